/*
 * A TimerTask that polls the system clipboard for a license key while the product is unregistered.
 * Each run reads at most 1000 characters of clipboard text and skips it when it is empty or equal
 * to the text last seen, which is stored on the owning LicenseChecker. Otherwise it cuts out the
 * part between the marker lines and submits the result to LicenseManager only when
 * LicenseChecker.isValidKey accepts it.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.TimerTask;

public final class ClipboardWatcher extends TimerTask {
    private LicenseChecker owner;
    
    private ClipboardWatcher(LicenseChecker owner) {
        this.owner = owner;
    }

    public ClipboardWatcher(LicenseChecker owner, byte ignored) {
        this(owner);
    }

    @Override
    public void run() {
        // Every exception is swallowed here because one escaping run would end the java.util.Timer
        // thread and cancel all later polls.
        try {
            if(LicenseManager.getInstance().isRegistered()) return;
            
            String clip = readClipboard();
            if(clip.length() > 0) {
                if(!owner.lastClipboard.equals(clip)) {
                    String key = extractKey(clip);
                    
                    // The text is recorded before validation, so the same clipboard content is
                    // checked once even when its key is rejected.
                    owner.lastClipboard = clip;
                    
                    if(LicenseChecker.isValidKey(key)) {
                        LicenseManager.getInstance().submitKey(key);
                    }
                }
            }
        }
        catch(Exception ex) {
            // ignore
        }
    }

    // keeps the text between the "KEY BELOW" and "KEY ABOVE" marker lines,
    // then drops every character that cannot be part of a key
    static String extractKey(String text) {
        // Example: for "x KEY BELOW -\nAB12\n- KEY ABOVE" the first cut leaves "\nAB12\n- KEY
        // ABOVE", the second leaves "\nAB12", and the loop keeps only characters isKeyChar
        // accepts; with no markers the whole text goes to that loop.
        String key = text;
        int start = key.indexOf("KEY BELOW");
        if(start >= 0) {
            key = key.substring(start);
            int lineEnd = key.indexOf("\n");
            if(lineEnd >= 0) {
                key = key.substring(lineEnd);
            }
        }
        int end = key.indexOf("KEY ABOVE");
        if(end >= 0) {
            key = key.substring(0, end);
            int lineStart = key.lastIndexOf("\n");
            if(lineStart >= 0) {
                key = key.substring(0, lineStart);
            }
        }
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if(LicenseChecker.isKeyChar(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
    
    private static String readClipboard() {
        String result = "";
        Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable data = clip.getContents(null);
        
        // getContents can return null, and non-text contents fail the flavor check; in both cases
        // the initial empty result is returned, which run ignores.
        boolean available = (data != null)
            && data.isDataFlavorSupported(DataFlavor.stringFlavor);
            
        if(available) {
            try {
                result = (String)data.getTransferData(DataFlavor.stringFlavor);

                // limit how much we accept
                if(result.length() > 1000) {
                    result = result.substring(0, 1000);
                }
            }
            catch(Exception ex) {
                // ignore
            }
        }
        
        return result;
    }
}
