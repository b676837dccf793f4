package unnamed;

import java.util.Timer;

/**
 * Licence key rules, and the clipboard watch that picks up a copied key while
 * the program is unregistered.
 */
final class LicenseChecker {

    /** The clipboard text seen last, so that each text is checked once. */
    String lastClipboard = "";

    /**
     * Watches the clipboard every few seconds while unregistered.
     */
    void start() {
        if (!LicenseManager.getInstance().isRegistered()) {
            Timer timer = new Timer("clipboard watch", true);
            timer.schedule(new ClipboardWatcher(this, (byte) 0), 1000, 3000);
        }
    }

    /**
     * A key is valid when its registered fields read and its hash holds.
     *
     * @param key the licence key
     * @return true for a valid key; false for anything else, never an exception
     */
    static boolean isValidKey(String key) {
        try {
            BitStringDecoder decoder = new BitStringDecoder(key);
            decoder.readString();
            decoder.readString();
            decoder.readString();
            decoder.readString();
            return decoder.checkHash();
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * @param c a character
     * @return true when c can be part of a key (the Base64 alphabet and '=')
     */
    static boolean isKeyChar(char c) {
        return c < 128 && Base64Codec.DECODE_TABLE[c] > -5;
    }
}
