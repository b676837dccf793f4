/*
 * Handles file drags for an AlarmPanel. Enter and exit are only logged. On a drop, the first file
 * is checked with validateSoundFile, then either loaded as a custom alarm or rejected with a toast
 * message.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class FileDropListener {
    public final AlarmPanel owner;

    public void onDragEnter() {
        System.out.println("DROP-LISTENER-> ON DROP ENTER");
    }

    /**
     * An empty list does nothing. Any exception, including a ClassCastException when the first
     * element is not a File, is printed rather than thrown.
     */
    public void onDropped(List list) {
        try {
            System.out.println("DROP-LISTENER-> ON DROPPED " + list);
            if (!list.isEmpty()) {
                File file = (File) list.get(0);
                String soundType = AlarmPanel.validateSoundFile(this.owner, file);
                if (soundType != null) {
                    this.owner.loadCustomAlarm(file, soundType);
                } else {
                    ToastMessage.showWideAtBottom(this.owner, "Custom alarms must be .wav or .mp3");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDragExit() {
        System.out.println("DROP-LISTENER-> ON DROP FINISHED");
    }

    public FileDropListener(AlarmPanel alarmPanel) {
        this.owner = alarmPanel;
    }
}
