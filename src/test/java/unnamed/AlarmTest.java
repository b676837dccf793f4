/*
 * Checks the time-up alarm on the real main window, which is built once on the event thread and
 * shared by all tests. Sound is measured by counting the bytes `StandInLine.bytesPlayed()`
 * reports, after waiting for threads named "AudioPlayer" to end. Each run to zero pushes the
 * engine's offset past a one-second duration instead of waiting in real time. Tests change the
 * `Preferences` singleton (custom alarm path, sound off, flashing) and put the path and sound back
 * at the end, so later tests hear the built-in tone. Toast text is read from the layered pane, and
 * the digit flash timer is read by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

import countdowntimer.preferences.Preferences;
import soundstub.StandInLine;

/** Time's up and the custom alarm, heard through the stand-in sound device. */
public class AlarmTest {

    static MainWindow window;
    static AlarmPanel panel;
    /**
     * The built-in tone in bytes: 1 s × 11025 frames/s × 1 byte per 8-bit mono frame = 11025.
     */
    static final int TONE_BYTES = 11025; // sounds/alarm.wav: 1 s, 11025 Hz, 8 bit mono

    @BeforeClass
    public static void startProgram() throws Exception {
        // Deleting the saved properties in the home directory before `load()` makes every
        // preference start from its default, whatever an earlier run stored.
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        Preferences.getInstance().load();
        // The window must be built on the event thread; `invokeAndWait` blocks, so `window` and
        // `panel` are set before any test reads them.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window = MainWindow.start();
                panel = window.alarmPanel;
            }
        });
    }

    /** Sets a one-second countdown, starts it and lets it run to zero; returns the bytes then played. */
    static long runToZero() throws Exception {
        // The byte counter keeps growing across tests, so it is read first and the result is a
        // difference.
        long before = StandInLine.bytesPlayed();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Reset first so a countdown left running or at TIME UP by an earlier test does
                // not carry over.
                window.execute("reset");
                // Adding one minus the current whole seconds leaves exactly one second; e.g. a
                // 90000 ms duration gives 1 - 90 = -89 seconds added.
                window.model.addSeconds(1 - window.engine.getDuration() / 1000);
                window.execute("start");
                // Moving the offset 1500 ms forward makes the one-second countdown overrun by half
                // a second at once; the `refresh()` that follows sees zero and sets off the alarm.
                window.engine.setOffset(window.engine.getOffset() + 1500);
                window.refresh();
            }
        });
        // `playedSince` blocks until the player threads finish, so the count covers the whole
        // sound.
        return playedSince(before);
    }

    /** Waits for the sounds started so far to end; returns the bytes played since before. */
    static long playedSince(long before) throws Exception {
        // This is a snapshot of live threads, so only players already started are joined. The 20 s
        // cap makes a stuck player fail the byte assertion rather than hang the test.
        Thread[] threads = Thread.getAllStackTraces().keySet().toArray(new Thread[0]);
        for (int i = 0; i < threads.length; i++) {
            if ("AudioPlayer".equals(threads[i].getName())) {
                threads[i].join(20000);
            }
        }
        return StandInLine.bytesPlayed() - before;
    }

    /**
     * Reads the private `flashTimer` of the clock panel; it runs while the digits flash during an
     * overrun.
     */
    static boolean flashing() throws Exception {
        Field f = DigitalClockPanel.class.getDeclaredField("flashTimer");
        f.setAccessible(true);
        return ((Timer) f.get(panel.clockPanel)).isRunning();
    }

    /** The text of the newest toast in the window, or null. */
    static String toast() {
        // The loop keeps overwriting `text`, so the last `ToastMessage` in component order wins.
        // Its first child is taken as the label holding the text. The result is null when there is
        // no toast.
        String text = null;
        Component[] parts = panel.getLayeredPane().getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof ToastMessage) {
                text = ((JLabel) ((Container) parts[i]).getComponent(0)).getText();
            }
        }
        return text;
    }

    /**
     * Calls the drop listener's `onDropped` directly with a one-file list on the event thread, so
     * no real drag and drop is needed.
     */
    static void drop(final File file) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new FileDropListener(panel).onDropped(Collections.singletonList(file));
            }
        });
    }

    @Test
    public void timeUpSoundsBlinksFlashesAndResetStopsIt() throws Exception {
        // A null path selects the built-in alarm; flashing is switched on so `flashing()` can be
        // checked after the overrun.
        Preferences.getInstance().setCustomAlarmPath(null);
        Preferences.getInstance().setFlashDigitsWhenOverrunning(true);
        assertEquals(TONE_BYTES, runToZero());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                assertEquals("TIME UP", panel.clockPanel.getBottomLabel().getText());
                assertTrue(panel.blinkTimer.isRunning());
                boolean shown = panel.indicator.isVisible();
                // The blink timer's listener is called by hand twice. This checks that the
                // indicator flips and then flips back, without waiting for the timer.
                panel.blinkTimer.getActionListeners()[0].actionPerformed(null);
                assertEquals(!shown, panel.indicator.isVisible());
                panel.blinkTimer.getActionListeners()[0].actionPerformed(null);
                assertEquals(shown, panel.indicator.isVisible());
            }
        });
        assertTrue(flashing());

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window.execute("reset");
            }
        });
        // These reads run after the reset task has returned from the event thread.
        assertFalse(panel.blinkTimer.isRunning());
        assertFalse(panel.indicator.isVisible());
        assertFalse(flashing());

        // With sound off the countdown still reaches TIME UP, but zero bytes are played.
        Preferences.getInstance().setSoundOff(true);
        assertEquals(0, runToZero());
        assertEquals("TIME UP", panel.clockPanel.getBottomLabel().getText());
        // Restored so later tests hear the alarm.
        Preferences.getInstance().setSoundOff(false);
    }

    @Test
    public void droppedWavIsTheAlarmOtherFilesRefusedCtrlXBack() throws Exception {
        File wav = File.createTempFile("custom", ".wav");
        wav.deleteOnExit();
        // 4000 bytes of 16-bit mono is 2000 frames (the length passed below), which is 0.25 s at
        // 8000 Hz.
        byte[] quarterSecond = new byte[4000]; // 8000 Hz, 16 bit mono
        AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(quarterSecond), format, 2000),
                AudioFileFormat.Type.WAVE, wav);
        drop(wav);
        // A dropped WAV becomes the alarm by its absolute path, and the toast ends with the file
        // name.
        assertEquals(wav.getAbsolutePath(), Preferences.getInstance().getCustomAlarmPath());
        assertTrue(toast().endsWith(wav.getName()));
        // All 4000 PCM bytes play; the WAV header is not counted.
        assertEquals(4000, runToZero());

        File txt = File.createTempFile("notes", ".txt");
        txt.deleteOnExit();
        drop(txt);
        // A non-audio extension is refused with this message, and the earlier custom path stays.
        assertEquals("Custom alarms must be .wav or .mp3", toast());
        assertEquals(wav.getAbsolutePath(), Preferences.getInstance().getCustomAlarmPath());

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A hand-built Ctrl+X release, given to a fresh dispatcher, clears the custom
                // alarm; the toast then shows the translated built-in name and the built-in tone
                // plays again.
                new HotkeyDispatcher(window).dispatchKeyEvent(new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0,
                        InputEvent.CTRL_MASK, KeyEvent.VK_X, 'x'));
            }
        });
        assertNull(Preferences.getInstance().getCustomAlarmPath());
        assertEquals(Translations.get("PrefsPanel.AlarmBuiltIn"), toast());
        assertEquals(TONE_BYTES, runToZero());
    }

    @Test
    public void droppedMp3IsDecodedToPcmAndPlayed() throws Exception {
        // The extension is upper case; `validateSoundFile` still answers "mp3".
        File mp3 = File.createTempFile("beep", ".MP3");
        mp3.deleteOnExit();
        InputStream in = AlarmTest.class.getResourceAsStream("/sounds/beep.mp3"); // made with lame: 0.5 s, 8 kHz
        Files.copy(in, mp3.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertEquals("mp3", AlarmPanel.validateSoundFile(panel, mp3));
        drop(mp3);
        // the stand-in takes PCM only, as a real line: the MPEG frames play only once converted
        long played = runToZero();
        // More than 8000 bytes and an even count must reach the line, which only accepts PCM, so
        // the MPEG data was decoded rather than passed through.
        assertTrue(played > 8000);
        assertEquals(0, played % 2);
        // Restored so later tests hear the built-in tone.
        Preferences.getInstance().setCustomAlarmPath(null);
    }

    @Test
    public void aNewSoundEndsTheOneBefore() throws Exception {
        // The first tone is started, then this loop polls every 20 ms, for up to 2 s, until bytes
        // start moving. That makes the second `playSound` begin while the first is mid-tone.
        long before = StandInLine.bytesPlayed();
        SoundLoader.playSound("alarm.wav", false);
        for (int i = 0; i < 100 && StandInLine.bytesPlayed() == before; i++) {
            Thread.sleep(20);
        }
        SoundLoader.playSound("alarm.wav", false);
        long played = playedSince(before);
        // Two full tones would give 2 × 11025 bytes. More than one tone but less than two shows
        // the first was cut short when the second began.
        assertTrue(played > TONE_BYTES);
        assertTrue(played < 2 * TONE_BYTES);
    }
}
