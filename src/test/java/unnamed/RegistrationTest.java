/*
 * Covers the unregistered side of licensing only. A refused key typed into the about page's text
 * area must show the not-valid status and leave nothing saved, and the banner painted on the glass
 * pane must be gone after three banner ticks. A second test checks that the clipboard watcher
 * pulls a key out from between marker lines. Swing work runs through invokeAndWait, while polling
 * and pixel counting run on the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import countdowntimer.preferences.Preferences;

/** Registration; only the unregistered side is run, no key is ever made. */
public class RegistrationTest {

    /**
     * A key string the checks must refuse. It is also the exact result extractKey must give for
     * the clipboard text in the second test.
     */
    private static final String WRONG_KEY = "Tm90QUtleQ==";

    /**
     * Filled by the polling loop on the event thread and read afterwards on the test thread.
     */
    private JTextArea area;

    @Test
    public void wrongKeyOnAboutPageIsNotValidAndBannerShows() throws Exception {
        // With no settings file, no stored license key exists, so the unregistered state is what
        // gets tested.
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                MainWindow.start().execute("prefs");
                MainWindow.getInstance().alarmPanel.controller.showAboutPage();
            }
        });
        final PanelController controller = MainWindow.getInstance().alarmPanel.controller;
        // The about page may be built after the task that opened it, so the controller's direct
        // children are scanned up to 100 times, 50 ms apart.
        for (int i = 0; i < 100 && area == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Component[] rows = controller.getComponents();
                    for (int r = 0; r < rows.length; r++) {
                        if (rows[r] instanceof JTextArea) {
                            area = (JTextArea) rows[r];
                        }
                    }
                }
            });
        }
        // The status label is taken as the component right after the text area in the controller's
        // z-order list.
        final JLabel status = (JLabel) controller.getComponent(controller.getComponentZOrder(area) + 1);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // replaceSelection inserts the text as a paste would, so the area's document
                // listeners react before the status is read.
                area.replaceSelection(WRONG_KEY);
            }
        });
        assertEquals(Translations.get("PrefsPanel.LicenseNotValid"), status.getText());
        assertFalse(LicenseManager.getInstance().isRegistered());
        assertNull(Preferences.getInstance().getLicenseKey());

        CountdownGlassPane glassPane = MainWindow.getInstance().alarmPanel.glassPane;
        // More than 20 painted pixels in the banner strip counts as the banner being shown.
        assertTrue(bannerPixels(glassPane) > 20);
        for (int i = 0; i < 3; i++) {
            // The ticks are driven by hand with a null event rather than by a timer, so exactly
            // three run before the check.
            new BannerTickListener(glassPane).actionPerformed(null);
        }
        assertEquals(0, bannerPixels(glassPane));
    }

    /** Painted pixels where the banner's text goes, at the bottom left. */
    private static int bannerPixels(final CountdownGlassPane glassPane) throws Exception {
        // A new ARGB image starts fully transparent, so any pixel with non-zero alpha was painted
        // by the glass pane.
        final BufferedImage image = new BufferedImage(glassPane.getWidth(), glassPane.getHeight(),
                BufferedImage.TYPE_INT_ARGB);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Graphics g = image.getGraphics();
                glassPane.paint(g);
                g.dispose();
            }
        });
        int count = 0;
        // The strip is 20 rows by 160 columns (3200 pixels), from 25 to 5 pixels above the bottom
        // and x 40 to 199. The pane must be at least 200 wide and 25 high, or getRGB throws.
        for (int y = image.getHeight() - 25; y < image.getHeight() - 5; y++) {
            for (int x = 40; x < 200; x++) {
                if ((image.getRGB(x, y) >>> 24) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void clipboardKeyIsReadBetweenMarkersAndAWrongOneIsRefused() {
        // Between the two marker lines sits "Tm90 QUtl\teQ==*". For extractKey to return
        // WRONG_KEY, the space, the tab and the trailing asterisk must all be dropped.
        String clip = "Thank you!\r\n-- KEY BELOW --\r\nTm90 QUtl\teQ==*\r\n-- KEY ABOVE --\r\nBye";
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(clip), null);
        LicenseChecker checker = new LicenseChecker();
        // run() is called directly, so the watcher reads the clipboard once on this thread and
        // stores what it saw in lastClipboard.
        new ClipboardWatcher(checker, (byte) 0).run();
        assertEquals(clip, checker.lastClipboard);
        assertEquals(WRONG_KEY, ClipboardWatcher.extractKey(clip));
        assertFalse(LicenseManager.getInstance().isRegistered());
    }
}
