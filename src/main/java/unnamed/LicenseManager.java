/*
 * Holds the program's registration state, loaded from the licence key saved in Preferences when
 * the lazily created singleton is first requested. readKey validates a key with LicenseChecker,
 * then decodes it a second time to copy its four strings, in order, into the registered fields and
 * set the flag. submitKey uses the same path and saves the key only when it reads successfully. An
 * invalid submission leaves both the fields and the saved key unchanged.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

/**
 * The registration state: registered when the saved licence key is valid.
 */
public final class LicenseManager {

    private static LicenseManager instance;

    /**
     * volatile so that isRegistered, which is not synchronized, sees a registration made on
     * another thread.
     */
    private volatile boolean registered;
    private String registeredTo = "";
    private String registeredName = "";
    private String registeredEmail = "";
    private String registeredOrder = "";

    private LicenseManager() {
        readKey(Preferences.getInstance().getLicenseKey());
    }

    public static synchronized LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Saves a valid key and registers the program with it; an invalid key is ignored.
     *
     * @param key the licence key
     */
    public synchronized void submitKey(String key) {
        if (readKey(key)) {
            Preferences.getInstance().setLicenseKey(key);
        }
    }

    private boolean readKey(String key) {
        if (!LicenseChecker.isValidKey(key)) {
            return false;
        }
        BitStringDecoder decoder = new BitStringDecoder(key);
        registeredTo = decoder.readString();
        registeredName = decoder.readString();
        registeredEmail = decoder.readString();
        registeredOrder = decoder.readString();
        // Set last, after the fields; nothing in this class ever clears it.
        registered = true;
        return true;
    }

    public String getRegisteredTo() {
        return registeredTo;
    }

    public String getRegisteredName() {
        return registeredName;
    }

    public String getRegisteredEmail() {
        return registeredEmail;
    }

    public String getRegisteredOrder() {
        return registeredOrder;
    }
}
