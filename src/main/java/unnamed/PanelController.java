package unnamed;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import countdowntimer.preferences.Preferences;

/**
 * The preferences panel shown over the clock: a menu of pages, each built of
 * rows that slide in from the right; page changes fade.
 */
public final class PanelController extends AnimatedPanel {

    /**
     * Values of page. buildPage builds the menu for MENU and for any value it does not know.
     */
    static final int MENU = 0;
    static final int GENERAL = 1;
    static final int DISPLAY = 2;
    static final int COLORS = 3;
    static final int SOUND = 4;
    static final int ALARM = 5;
    static final int ABOUT = 6;

    /**
     * Alpha 230 of 255, so the clock shows faintly through the panel.
     */
    private static final Color BACKGROUND = new Color(0, 0, 0, 230);
    private static final Color TEXT = new Color(200, 200, 200);
    private static final Color FADED = new Color(90, 90, 90);
    private static final Color LINK_HOVER = Color.WHITE;

    final AlarmPanel owner;

    /** Back to the page the section was opened from. */
    Runnable backPanel;

    /** Back to the menu. */
    Runnable backAction;

    /** The panel whose tabs were used last. */
    JPanel currentPanel;

    /** The link clicked last; it fades last when the page changes. */
    JLabel hoveredLabel;

    boolean windowFrontAvailable;
    boolean fullScreenAvailable;

    /** Ticks the fade away (TickListener). */
    Timer refreshTimer;

    /** Milliseconds until the panel is hidden. */
    int countdown;

    /**
     * Read by buildPage; set before each rebuild.
     */
    private int page = MENU;
    /**
     * The section on show, or null while a whole page is shown. reload rebuilds whichever it is.
     */
    private Runnable section;
    private float alpha = 1f;
    /**
     * Set while a text setting is stored. No reload happens then.
     */
    private boolean updating;
    /**
     * True while a PanelUpdater is queued, so several refreshes in one event give one reload.
     */
    private boolean reloadQueued;

    PanelController(AlarmPanel owner) {
        this.owner = owner;
        setVisible(false);
        backAction = new ShowMenuAction(this);
        backPanel = new ShowSectionAction(this, null);
        // Fade tick of 30 ms.
        refreshTimer = new Timer(30, new TickListener(this));
        windowFrontAvailable = Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.NORMAL);
        // Headless is checked first, because asking for the screen device in a headless
        // environment throws HeadlessException.
        fullScreenAvailable = !GraphicsEnvironment.isHeadless()
                && GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isFullScreenSupported();
        PanelMouseListener mouseListener = new PanelMouseListener(this);
        addMouseListener(mouseListener);
        // One listener takes both clicks and motion.
        addMouseMotionListener(mouseListener);
        owner.getContentPane().addComponentListener(new PanelResizeListener(this));
    }

    // showing and hiding

    /**
     * Opens the panel over the clock with the menu; while shown the bar's
     * mouse, the hints and the hotkeys are off.
     */
    void showPanel() {
        // A fade still running is stopped and the panel made fully opaque, so it is not hidden
        // just as it opens.
        refreshTimer.stop();
        alpha = 1f;
        // Bounds are set before the rows are built, because row height and fonts depend on the
        // panel height.
        fitToWindow();
        ClockView.warmUp();
        SliderBarView.disableMouse();
        CountdownGlassPane.setSuppressed(true);
        owner.window.hotkeysEnabled = false;
        // Always opens on the menu, whatever page was shown last.
        page = MENU;
        setVisible(true);
        // Builds straight away, without a fade from a previous page.
        new PanelRebuild(this).run();
    }

    /** Called when the panel has faded away: everything back as it was. */
    void panelHidden() {
        // Hotkeys were turned off in showPanel.
        owner.window.hotkeysEnabled = true;
        owner.repaint();
    }

    /** Covers the window's content. */
    void fitToWindow() {
        setBounds(owner.content.getBounds());
    }

    /**
     * Fades the panel away and hides it after the given time.
     */
    void hideAfter(int millis) {
        // Starts the fade over with the full time, even if one was already running.
        countdown = millis;
        refreshTimer.restart();
    }

    /** One fade tick: the panel fades during its last half second. */
    void advanceFade(int millis) {
        countdown -= millis;
        // Alpha is countdown / 500, clamped to 0..1. For example, hideAfter(2000) stays opaque for
        // 1500 ms and is at 0.5 with 250 ms left.
        alpha = Math.max(0f, Math.min(1f, countdown / 500f));
    }

    @Override
    public void paint(Graphics g) {
        // Wrapping super.paint applies the fade to the background and every row together. The copy
        // keeps the caller's composite.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        super.paint(g2);
        g2.dispose();
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(BACKGROUND);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    // pages

    void showGeneralPage() {
        showPage(GENERAL);
    }

    void showDisplayPage() {
        showPage(DISPLAY);
    }

    void showColorsPage() {
        showPage(COLORS);
    }

    void showSoundPage() {
        showPage(SOUND);
    }

    void showAlarmPage() {
        showPage(ALARM);
    }

    void showAboutPage() {
        showPage(ABOUT);
    }

    void showMenu() {
        showPage(MENU);
    }

    private void showPage(int newPage) {
        page = newPage;
        // The page is set before the transition so the rebuild builds the new one. The link
        // clicked last fades last.
        transitionTo(hoveredLabel, new PanelRebuild(this));
    }

    /**
     * Shows one section of the current page; null shows the page itself.
     */
    void showSection(Runnable newSection) {
        // Null returns to the page itself; section is then cleared by buildPage.
        if (newSection == null) {
            transitionTo(hoveredLabel, new PanelRebuild(this));
        }
        else {
            section = newSection;
            transitionTo(hoveredLabel, new RunWithRefresh(this, newSection));
        }
    }

    @Override
    public void removeAll() {
        super.removeAll();
        // The label was a child and is gone, so it must not be faded later.
        hoveredLabel = null;
    }

    /** Adds the rows of the current page. */
    void buildPage() {
        // Cleared so a later reload rebuilds this page and not an older section.
        section = null;
        if (page == GENERAL) {
            setTitle(Translations.get("PrefsPanel.General"));
            addTab(Translations.get("PrefsPanel.WindowSettings"), new WindowSettingsSection(this));
            addTab(Translations.get("PrefsPanel.NewVersionCheckingHeading"), new NewVersionCheckSection(this));
            addTab(Translations.get("PrefsPanel.ResetToDefaults"), new ResetPrompt(this));
            addSpacing();
            addButton(Translations.get("PrefsPanel.BackButton"), backAction);
        }
        else if (page == DISPLAY) {
            setTitle(Translations.get("PrefsPanel.Display"));
            addTab(Translations.get("PrefsPanel.LedDisplayHeading"), new LedDisplaySection(this));
            addTab(Translations.get("PrefsPanel.MiniTimerHeading"), new MiniTimerSection(this));
            addSpacing();
            addButton(Translations.get("PrefsPanel.BackButton"), backAction);
        }
        else if (page == COLORS) {
            buildColorsPage();
        }
        else if (page == SOUND) {
            setTitle(Translations.get("PrefsPanel.Sound"));
            addHeading(Translations.get("PrefsPanel.SoundHeading"));
            addCheckbox(Translations.get("PrefsPanel.SoundOff"), new SoundOffSetting(this));
            addSpacing();
            addButton(Translations.get("PrefsPanel.BackButton"), backAction);
        }
        else if (page == ALARM) {
            buildAlarmPage();
        }
        else if (page == ABOUT) {
            buildAboutPage();
        }
        else {
            setTitle(Translations.get("PrefsPanel.Title"));
            addLink(Translations.get("PrefsPanel.General"), new ShowGeneralPageAction(this));
            addLink(Translations.get("PrefsPanel.Display"), new ShowDisplayPageAction(this));
            addLink(Translations.get("PrefsPanel.Colors"), new ShowColorsPageAction(this));
            addLink(Translations.get("PrefsPanel.Sound"), new ShowSoundPageAction(this));
            addLink(Translations.get("PrefsPanel.Alarm"), new ShowAlarmPageAction(this));
            addLink(Translations.get("PrefsPanel.About"), new ShowAboutPageAction(this));
            addSpacing();
            addLink(Translations.get("PrefsPanel.Close"), new ClosePanelAction(this));
        }
    }

    private void buildColorsPage() {
        setTitle(Translations.get("PrefsPanel.Colors"));
        addHeading(Translations.get("PrefsPanel.ColorsHeading"));
        ButtonGroup group = new ButtonGroup();
        ColorTheme[] themes = ColorTheme.values();
        for (int i = 0; i < themes.length; i++) {
            // The text key comes from the theme's enum name: "PrefsPanel." followed by the name.
            JRadioButton radio = addSettingRadio(Translations.get("PrefsPanel." + themes[i].name()), group,
                    new ThemeSetting(this, themes[i]));
            // the page takes the new colours too
            radio.addActionListener(new RefreshAction(this));
        }
        addSpacing();
        addButton(Translations.get("PrefsPanel.BackButton"), backAction);
    }

    private void buildAlarmPage() {
        setTitle(Translations.get("PrefsPanel.Alarm"));
        addHeading(Translations.get("PrefsPanel.AlarmHeading"));
        String path = Preferences.getInstance().getCustomAlarmPath();
        // A null path means the built-in alarm.
        if (path == null) {
            addLine(Translations.get("PrefsPanel.AlarmBuiltIn"), TEXT);
        }
        else {
            addLine(Translations.get("PrefsPanel.AlarmCustom"), TEXT);
            // Only the file name is shown, not the folder.
            addLine(new File(path).getName(), ThemeColors.primaryLightColor);
        }
        // Puts a gap between the current-alarm lines and the instructions.
        clearContent();
        showMessage(Translations.get("PrefsPanel.AlarmHowToSet"));
        showMessage(Translations.get("PrefsPanel.AlarmHowToDrop"));
        addSpacing();
        addButton(Translations.get("PrefsPanel.BackButton"), backAction);
    }

    private void buildAboutPage() {
        setTitle(Translations.get("PrefsPanel.About"));
        // A registered copy gets the registration info instead of the key field.
        if (LicenseManager.getInstance().isRegistered()) {
            new RegisteredInfoUpdater(this).run();
            return;
        }
        addLine(Translations.get("PrefsPanel.AboutHeading"), ThemeColors.primaryLightColor);
        addHeading(Translations.get("PrefsPanel.EnterKey"));
        JTextArea area = new JTextArea();
        area.setLineWrap(true);
        area.setBackground(Color.BLACK);
        area.setForeground(Color.WHITE);
        area.setCaretColor(Color.WHITE);
        area.setBorder(BorderFactory.createLineBorder(FADED));
        JLabel status = new JLabel(" ");
        status.setForeground(ThemeColors.primaryLightColor);
        area.addFocusListener(new PasteOnFocus(this, area));
        area.getDocument().addDocumentListener(new LicenseFieldListener(this, area, status));
        add(area);
        add(status);
        clearContent();
        addButton(Translations.get("PrefsPanel.BackButton"), backAction);
    }

    // rows

    void setTitle(String text) {
        JLabel label = new JLabel(text);
        label.setForeground(Color.WHITE);
        // fitFonts reads the names "title" and "heading" to pick bold and size.
        label.setName("title");
        add(label);
    }

    void addHeading(String text) {
        JLabel label = new JLabel(text);
        label.setForeground(ThemeColors.primaryColor);
        label.setName("heading");
        add(label);
    }

    void addLine(String text, Color color) {
        JLabel label = new JLabel(text);
        label.setForeground(color);
        add(label);
    }

    void showMessage(String text) {
        // The html wrapper lets a long message wrap over several lines.
        JLabel label = new JLabel("<html>" + text + "</html>");
        label.setForeground(TEXT);
        add(label);
    }

    void addSpacing() {
        // Left unnamed, so clearContent still adds a "gap" after it.
        add(new JLabel(" "));
    }

    /**
     * Ends a block of rows with a gap; never a gap at the top or two in a row.
     */
    void clearContent() {
        int count = getComponentCount();
        // Adds a gap only after some row that is not a gap already. An empty panel or a trailing
        // gap gets none.
        if (count > 0 && !"gap".equals(getComponent(count - 1).getName())) {
            JLabel gap = new JLabel(" ");
            gap.setName("gap");
            add(gap);
        }
    }

    /** A link of the menu. */
    private void addLink(String text, Runnable action) {
        JLabel label = new JLabel(text);
        label.setForeground(ThemeColors.primaryLightColor);
        // Turns LINK_HOVER under the pointer and back to the theme colour after.
        label.addMouseListener(new LinkHoverListener(this, label, action, LINK_HOVER, ThemeColors.primaryLightColor));
        add(label);
    }

    /** A tab of a page, opening one of its sections. */
    private void addTab(String text, Runnable content) {
        JLabel label = new JLabel(text);
        label.setForeground(ThemeColors.primaryLightColor);
        label.addMouseListener(new TabClickListener(this, this, new ShowSectionAction(this, content), label, LINK_HOVER,
                ThemeColors.primaryLightColor));
        add(label);
    }

    void addButton(String text, Runnable action) {
        JLabel label = new JLabel(text);
        label.setForeground(TEXT);
        label.addMouseListener(new LinkHoverListener(this, label, action, LINK_HOVER, TEXT));
        add(label);
    }

    void addQuestion(String question, String linkText, Runnable action) {
        showMessage(question);
        addLink(linkText, action);
    }

    void addCheckbox(String text, PreferenceToggle setting) {
        // Starts in the setting's stored state.
        JCheckBox checkbox = new JCheckBox(text, setting.isSelected());
        style(checkbox);
        checkbox.addActionListener(new CheckBoxListener(this, setting, checkbox));
        add(checkbox);
    }

    /** A checkbox for a setting this platform cannot offer. */
    void addFadedCheckbox(String text) {
        JCheckBox checkbox = new JCheckBox(text);
        style(checkbox);
        checkbox.setEnabled(false);
        checkbox.setForeground(FADED);
        add(checkbox);
    }

    /** A radio of the start-up mode group. */
    void addRadio(String text, ButtonGroup group, String value) {
        addSettingRadio(text, group, new PreferenceValueToggle(this, value));
    }

    /** A radio of the mini timer group. */
    void addRadioOption(String text, ButtonGroup group, String value) {
        addSettingRadio(text, group, new RadioSetting(this, value, true));
    }

    JRadioButton addSettingRadio(String text, ButtonGroup group, PreferenceToggle setting) {
        JRadioButton radio = new JRadioButton(text, setting.isSelected());
        style(radio);
        group.add(radio);
        radio.addActionListener(new RadioListener(this, radio, setting));
        add(radio);
        return radio;
    }

    void addTextField(String text, StringSetting setting) {
        FadePanel row = new FadePanel();
        row.setLayout(new BorderLayout(8, 0));
        row.setOpaque(false);
        JLabel label = new JLabel(text);
        label.setForeground(TEXT);
        // Starts with the stored value; each edit goes to the setting through TextFieldListener.
        JTextField field = new JTextField(setting.getValue());
        field.setBackground(Color.BLACK);
        field.setForeground(Color.WHITE);
        field.setCaretColor(Color.WHITE);
        field.getDocument().addDocumentListener(new TextFieldListener(this, field, setting));
        field.addFocusListener(new FieldFocusHighlighter(this, field));
        row.add(label, BorderLayout.WEST);
        row.add(field, BorderLayout.CENTER);
        add(row);
    }

    private static void style(AbstractButton button) {
        button.setOpaque(false);
        button.setFocusPainted(false);
        button.setForeground(TEXT);
    }

    // layout

    /** Places the rows right of the panel and slides them in. */
    void layoutAll() {
        // Order matters: rows start off screen, fonts need the final row count, the column needs
        // the fonts, and the slide needs the column positions.
        moveComponentsOffscreen();
        fitFonts();
        layoutComponentsInColumn();
        slideInComponents();
    }

    /** Row fonts follow the row height. */
    private void fitFonts() {
        // One row height per component plus one. For example, height 400 with 9 rows gives 40, 40
        // * 3 / 5 = 24, clamped to 18; a title gets 21. Height 200 with 19 rows gives 10, then 6,
        // raised to 9.
        int rowHeight = getHeight() / (getComponentCount() + 1);
        int size = Math.max(9, Math.min(18, rowHeight * 3 / 5));
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            int style = "title".equals(components[i].getName()) || "heading".equals(components[i].getName()) ? Font.BOLD : Font.PLAIN;
            int rowSize = "title".equals(components[i].getName()) ? size + 3 : size;
            Font font = new Font(ThemeColors.fontName, style, rowSize);
            components[i].setFont(font);
            // Row panels pass the font to their label and field.
            if (components[i] instanceof JPanel) {
                Component[] parts = ((JPanel) components[i]).getComponents();
                for (int j = 0; j < parts.length; j++) {
                    parts[j].setFont(font);
                }
            }
        }
    }

    void revalidatePanel() {
        revalidate();
        repaint();
    }

    // reloading

    /** After a change the page shows: rebuild it once the events are done. */
    void refresh() {
        // Rebuilding waits until the current events are done. Repeated calls before then queue
        // only one reload, and none while a text setting is stored.
        if (!updating && !reloadQueued) {
            reloadQueued = true;
            SwingUtilities.invokeLater(new PanelUpdater(this));
        }
    }

    /** Rebuilds what is shown in place, without sliding. */
    void reload() {
        // Cleared first, so a change during this reload can queue the next one.
        reloadQueued = false;
        // Skipped while a text setting is being stored, since rebuilding would replace the field
        // being typed into, and also while hidden.
        if (updating || !isVisible()) {
            return;
        }
        // Rebuilds the section on show, or the whole page when none is.
        Runnable shown = section;
        removeAll();
        if (shown != null) {
            section = shown;
            shown.run();
        }
        else {
            buildPage();
        }
        moveComponentsOffscreen();
        fitFonts();
        layoutComponentsInColumn();
        // Rows go straight to their final places, with no slide. For example, height 300 with 5
        // rows gives y of 50, 100 and so on, at a sixth of the width.
        int height = getHeight() / (getComponentCount() + 1);
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            components[i].setLocation(getWidth() / 6, height * (i + 1));
        }
        revalidatePanel();
        SwingUtilities.invokeLater(new PanelRefreshTask(this));
    }

    /** The window around the panel repaints (new theme colours). */
    void refreshPanel() {
        owner.getContentPane().repaint();
        repaint();
    }

    /** The content changed underneath (a key was accepted): show the page anew. */
    void reloadContent() {
        // A null label: no link is singled out to fade last.
        transitionTo(null, new PanelRebuild(this));
    }

    /** While a text setting is being stored the page is not rebuilt. */
    void setUpdating(boolean updating) {
        this.updating = updating;
    }

    // reset

    /**
     * Back to the default settings: they take effect, the message shows and
     * the panel fades away.
     */
    static void resetSettings(PanelController panel) {
        // Defaults are stored first so the theme read back is the default one. It is applied at
        // full strength before the page changes.
        Preferences.getInstance().resetToDefaults();
        ThemeColors.applyThemeAndRepaint(Preferences.getInstance().getColorTheme(), 1f);
        panel.transitionTo(panel.hoveredLabel, new SettingsResetTask(panel));
    }

    // registration

    /**
     * The key as the clipboard watch reads it: only what lies between the KEY BELOW
     * and KEY ABOVE lines, without white space or other characters a key cannot hold.
     */
    String cleanKey(String text) {
        return ClipboardWatcher.extractKey(text);
    }

    static boolean isValidLicense(String key) {
        return LicenseChecker.isValidKey(key);
    }

    /** Registers with the key, then the About page shows the registration. */
    void saveLicense(String key) {
        LicenseManager.getInstance().submitKey(key);
        // Queued, so the page is rebuilt only after the current event, such as the edit that
        // supplied the key, has finished.
        SwingUtilities.invokeLater(new ContentReloader(this));
    }
}
