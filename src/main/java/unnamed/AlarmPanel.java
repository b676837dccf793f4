/*
 * Builds and drives the timer's main window: a digit panel on top, with a visualiser and a row of
 * command buttons below, a glass pane for hints, and a controller layer above them. Each button
 * sends its command name to MainWindow.execute. showTime, setPlaying and timeUp take the engine's
 * state: showTime turns milliseconds into days, seconds and hundredths for the digits, status
 * labels, visualiser and title. timeUp starts the alarm sound, the ALARM label blink and optional
 * flashing, and showTime calls stopAlarm once the engine is no longer finished. Settings are read
 * from Preferences each time they are used.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import countdowntimer.preferences.Preferences;

/** The main window: the digits, the visualiser, the button row and the glass pane. */
public final class AlarmPanel extends JFrame implements ScreenHost {

    /**
     * Indexed by the engine's mode number in showTime, so this order must match the mode numbers.
     */
    static final String[] MODE_NAMES = { "COUNTDOWN", "STOPWATCH", "CLOCK" };

    final MainWindow window;
    DigitalClockPanel clockPanel;
    ViewSwitcherPanel views;
    CountdownGlassPane glassPane;
    PanelController controller;
    JPanel content;
    JPanel buttonRow;
    AnimatedButton playButton;
    AnimatedButton plusButton;
    AnimatedButton minusButton;
    AnimatedButton countdownButton;
    AnimatedButton stopwatchButton;
    AnimatedButton clockButton;
    WindowControls controls;

    /**
     * The colon blink state last applied, so showTime starts or stops the blink only when it
     * changes.
     */
    boolean blinking;
    /**
     * The hidden-hour setting last applied; a change makes showTime refresh the digits once.
     */
    boolean hoursHidden;

    int clickCount;
    /**
     * Set to 20 by timeUp and cleared by stopAlarm.
     */
    int blinkCount;
    JComponent indicator;
    Timer blinkTimer;

    AlarmPanel(MainWindow window) {
        super("Countdown Timer");
        this.window = window;
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setBackground(Color.BLACK);

        clockPanel = new DigitalClockPanel(window.model);
        clockPanel.setResizeAware(true);
        clockPanel.setOverlayVisible(true);
        // The colon starts still; showTime starts the blink only in clock mode with blinking
        // enabled.
        clockPanel.stopColonBlink();
        views = new ViewSwitcherPanel(window.model);
        views.setPreferredSize(new Dimension(600, 90));

        buttonRow = new JPanel(new GridLayout(1, 0));
        buttonRow.setBackground(Color.BLACK);
        addButtons();

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.setBackground(Color.BLACK);
        bottom.add(views, BorderLayout.CENTER);
        bottom.add(buttonRow, BorderLayout.SOUTH);

        content = new JPanel(new BorderLayout());
        content.setBackground(Color.BLACK);
        content.add(clockPanel, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        getContentPane().add(content, BorderLayout.CENTER);
        if (!LicenseManager.getInstance().isRegistered()) {
            ((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(0, 0, 18, 0)); // room for the glass pane's banner
        }

        glassPane = new CountdownGlassPane();
        setGlassPane(glassPane);
        glassPane.setVisible(true);
        controller = new PanelController(this);
        getLayeredPane().add(controller, JLayeredPane.MODAL_LAYER); // above the ALARM label

        setSize(800, 450);
        setLocationRelativeTo(null);
        // This runs after addButtons and after the glass pane exists, because it registers a hint
        // for every button with glassPane and adds playButton as a pulse target.
        addWindowControls();
        // showTime and stopAlarm use indicator and blinkTimer, so these must exist before the
        // first time update.
        addAlarm();
    }

    /** The alarm indicator (blinked by blinkTimer), the drop target for custom alarms, the click counter. */
    private void addAlarm() {
        JLabel label = new JLabel(" ALARM ");
        label.setOpaque(true);
        label.setBackground(Color.RED);
        label.setForeground(Color.WHITE);
        label.setFont(new Font(ThemeColors.fontName, Font.BOLD, 14));
        // Absolute bounds, because a JLayeredPane places its children without a layout manager.
        label.setBounds(8, 8, label.getPreferredSize().width, label.getPreferredSize().height);
        label.setVisible(false);
        indicator = label;
        getLayeredPane().add(indicator, JLayeredPane.PALETTE_LAYER);
        blinkTimer = new Timer(400, new BlinkListener(this));
        // The DropTarget attaches itself to this frame, so the object need not be kept.
        new DropTarget(this, new FileDropHandler(new FileDropListener(this)));
        addMouseListener(new ClickCounterAdapter(this));
    }

    /** "wav" or "mp3" for a sound file the alarm can play, null for any other file. */
    static String validateSoundFile(AlarmPanel panel, File file) {
        // Lower-cased so that ALARM.WAV also matches; only the name's extension is checked.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".wav")) {
            return "wav";
        } else if (name.endsWith(".mp3")) {
            return "mp3";
        }
        return null;
    }

    /** The dropped sound file becomes the alarm, kept in the settings. */
    void loadCustomAlarm(File file, String type) {
        // The absolute path is stored, so timeUp finds the file whatever the working directory is.
        Preferences.getInstance().setCustomAlarmPath(file.getAbsolutePath());
        ToastMessage.showWideAtBottom(this, Translations.get("PrefsPanel.AlarmCustom") + " " + file.getName());
        controller.refresh();
    }

    /** Ctrl+X: back to the built-in alarm. */
    void onCtrlX() {
        // A null path removes the key, which timeUp reads as the built-in alarm.
        Preferences.getInstance().setCustomAlarmPath(null);
        ToastMessage.showWideAtBottom(this, Translations.get("PrefsPanel.AlarmBuiltIn"));
        controller.refresh();
    }

    /** The countdown is no longer up (reset, mode change, more time): the blinking and flashing stop. */
    void stopAlarm() {
        blinkTimer.stop();
        blinkCount = 0;
        indicator.setVisible(false);
        clockPanel.stopFlashing();
    }

    /** The window buttons, the saved position, idle fading and the hints of every button. */
    private void addWindowControls() {
        controls = new WindowControls(this);
        buttonRow.add(controls);
        Point position = Preferences.getInstance().getWindowPosition();
        // The saved position applies only when remembering is on and both coordinates were saved;
        // otherwise the centred location set in the constructor stays.
        if (Preferences.getInstance().isRememberPosition() && position != null) {
            setLocation(position);
        }
        addWindowListener(new CloseListener(this));
        addWindowFocusListener(new FrameFocusListener(this));
        AnimationManager.getInstance().trackComponent(this);
        AnimationManager.getInstance().addListener(new PointerHideListener(this));
        addIdleAndHints(buttonRow.getComponents());
        glassPane.addPulseTarget(playButton);
        glassPane.startTimers();
        addWindowListener(new PulseOnOpenListener(this));
    }

    /**
     * Walks the button row recursively. Each AnimatedButton gets a 2 s fade delay, idle animation
     * and a hint keyed by its command, for example Hint.start.Title and Hint.start.Text. Any other
     * component is searched as a container.
     */
    private void addIdleAndHints(Component[] buttons) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] instanceof AnimatedButton) {
                AnimatedButton button = (AnimatedButton) buttons[i];
                button.setFadeDelay(2000);
                AnimationManager.getInstance().addListener(button);
                String key = "Hint." + button.getButtonLabel();
                glassPane.addHint(button, Translations.get(key + ".Title"), Translations.get(key + ".Text"));
            } else { // a TEXT button's cell, the window controls
                addIdleAndHints(((Container) buttons[i]).getComponents());
            }
        }
    }

    /** The button row: each button's owner adds it here. */
    private void addButtons() {
        // The order of these calls is the left-to-right order in the row; addWindowControls later
        // appends the window controls after them.
        playButton = addButton(IconType.PLAY, "", "start");
        minusButton = addButton(IconType.MINUS, "", "minus");
        minusButton.addCallback(new RepeatStepCallback(window, "minus"));
        plusButton = addButton(IconType.PLUS, "", "plus");
        plusButton.addCallback(new RepeatStepCallback(window, "plus"));
        countdownButton = addButton(IconType.TEXT, "COUNTDOWN", "countdown");
        stopwatchButton = addButton(IconType.TEXT, "STOPWATCH", "stopwatch");
        clockButton = addButton(IconType.TEXT, "CLOCK", "clock");
        addButton(IconType.TEXT, "VIEW", "view");
        addButton(IconType.TEXT, "TWEAK", "prefs");
        addButton(IconType.COMPACT_MODE, "", "mini");
    }

    AnimatedButton addButton(IconType type, String text, String command) {
        AnimatedButton button = new AnimatedButton(text);
        button.setIconType(type);
        ThemeColors.setAccentForeground(button);
        button.setBackground(Color.BLACK);
        button.setFont(new Font(Palette.fontName, Font.BOLD, 10));
        button.setFocusable(false);
        button.setPreferredSize(new Dimension(60, 36));
        button.addActionListener(new CommandButtonListener(window, command));
        button.setButtonLabel(command);
        if (type == IconType.TEXT) { // the label is drawn on height / 2, its highlight one font height from the top
            // Example: an ascent of 10 gives a 60 by 20 button with 8 px above and below, 36 px in
            // all, which is the height of the icon buttons.
            int ascent = button.getFontMetrics(button.getFont()).getAscent();
            button.setPreferredSize(new Dimension(60, 2 * ascent));
            JPanel cell = new JPanel(new BorderLayout());
            cell.setBackground(Color.BLACK);
            cell.setBorder(BorderFactory.createEmptyBorder(18 - ascent, 0, 18 - ascent, 0));
            cell.add(button);
            buttonRow.add(cell);
        } else {
            buttonRow.add(button);
        }
        return button;
    }

    /** Switches the engine and the display to countdown, stopwatch or clock. */
    void setMode(int mode) {
        // The model switches first. The display then shows hundredths only for the stopwatch,
        // exactly one of the three mode buttons is highlighted, and rebuildImages redraws each of
        // them with its new highlight.
        window.model.setMode(mode);
        clockPanel.setShowHundredths(mode == TimerEngineImpl.MODE_STOPWATCH);
        countdownButton.setTextHighlighted(mode == TimerEngineImpl.MODE_COUNTDOWN);
        stopwatchButton.setTextHighlighted(mode == TimerEngineImpl.MODE_STOPWATCH);
        clockButton.setTextHighlighted(mode == TimerEngineImpl.MODE_CLOCK);
        countdownButton.rebuildImages();
        stopwatchButton.rebuildImages();
        clockButton.rebuildImages();
    }

    /** PLAY while stopped or paused, PAUSE while running. */
    void setPlaying(boolean playing) {
        playButton.setIconType(playing ? IconType.PAUSE : IconType.PLAY);
        playButton.rebuildImages();
        playButton.repaint();
    }

    /** Called once when the countdown reaches zero; the overrun goes on counting. */
    void timeUp() {
        // The time is shown first, so the digits are current before the sound plays and the window
        // comes forward.
        showTime();
        Preferences prefs = Preferences.getInstance();
        String custom = prefs.getCustomAlarmPath();
        // With no custom path the built-in alarm.wav plays; a custom file plays only when sound is
        // not switched off.
        if (custom == null) {
            SoundLoader.playSound("alarm.wav", false);
        } else if (!prefs.isSoundOff()) {
            try {
                // The path becomes a file URL; a malformed one is printed, and the label and
                // flashing still start.
                AudioPlayer.play(new File(custom).toURI().toURL(), 0, true);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // blinkCount starts at 20, and restart begins the 400 ms ticks from now even if the timer
        // was already running.
        blinkCount = 20;
        indicator.setVisible(true);
        blinkTimer.restart();
        if (prefs.isBringWindowFrontOnAlarm()) {
            // setState(NORMAL) restores a minimised window before toFront raises it.
            setState(NORMAL);
            toFront();
        }
        if (prefs.isFlashDigitsWhenOverrunning()) {
            clockPanel.startFlashing();
        }
    }

    /** Shows the engine's time on the digits, status rows, visualiser and title. */
    void showTime() {
        TimerCore engine = window.engine;
        int mode = window.model.mode;
        long hundredths;
        // Stopwatch and clock: elapsed 83456 ms gives 8345 hundredths. An expired countdown shows
        // the overrun: elapsed 65000 and duration 60000 give 500, which is 5 s.
        if (mode != TimerEngineImpl.MODE_COUNTDOWN) {
            hundredths = engine.getElapsed() / 10;
        } else if (engine.isExpired()) {
            hundredths = (engine.getElapsed() - engine.getDuration()) / 10;
        } else {
            // Remaining time is rounded up to whole seconds: 1 ms gives (1 + 999) / 1000 * 100 =
            // 100, so 1 s shows until the remaining time reaches 0.
            hundredths = (engine.getRemaining() + 999) / 1000 * 100;
        }
        long seconds = hundredths / 100;
        // Example: 90061 s gives 1 day and 3661 s, passed on as seconds % 86400.
        int days = (int) (seconds / 86400);
        if (hoursHidden != TimeMode.getInstance().isLeadingZeroSuppressed()) {
            hoursHidden = !hoursHidden;
            clockPanel.refreshDigits();
        }
        clockPanel.displayTime(days, seconds % 86400, hundredths, mode == TimerEngineImpl.MODE_CLOCK);
        boolean blink = mode == TimerEngineImpl.MODE_CLOCK && TimeMode.getInstance().isBlinkEnabled();
        if (blink != blinking) {
            blinking = blink;
            if (blink) {
                clockPanel.startColonBlink();
            } else {
                clockPanel.stopColonBlink();
            }
        }

        clockPanel.getTopLabel().setText(MODE_NAMES[mode]);
        String state = "";
        // An alarm that is still blinking or showing is stopped once the engine is no longer
        // finished, for example after a reset or after time is added.
        if (!engine.isFinished() && (blinkTimer.isRunning() || indicator.isVisible())) {
            stopAlarm();
        }
        // TIME UP wins over PAUSED, which wins over RUNNING; clock mode never shows RUNNING.
        if (mode == TimerEngineImpl.MODE_COUNTDOWN && engine.isFinished()) {
            state = "TIME UP";
        } else if (engine.isPaused()) {
            state = "PAUSED";
        } else if (engine.isRunning() && mode != TimerEngineImpl.MODE_CLOCK) {
            state = "RUNNING";
        }
        clockPanel.getBottomLabel().setText(state);

        views.setRunning(engine.isRunning());
        views.setPaused(engine.isPaused());
        views.setDuration(engine.getTotal() / 1000);
        // The visualiser gets unrounded hundredths for a running countdown (remaining / 10), while
        // the digits use whole seconds; 8640000 hundredths make one day.
        long exact = mode == TimerEngineImpl.MODE_COUNTDOWN && !engine.isExpired() ? engine.getRemaining() / 10 : hundredths;
        views.setTime(days, exact % 8640000, engine.getElapsed() / 10);

        updateTitle(TimeFormatter.format((int) seconds));
    }

    /** The window title, with the shown time when the title settings ask for it. */
    void updateTitle(String time) {
        // The titles come from slider 1's settings whatever the mode. Example: timer title Talk
        // and time text T give Talk T - Countdown Timer; an empty timer title leaves T - Countdown
        // Timer.
        ClockSettings settings = Preferences.getInstance().getModeSettings(1);
        String title = settings.getWindowTitle();
        if (Preferences.getInstance().isIncludeTimerInTitle()) {
            String timerTitle = settings.getTimerTitle();
            title = (timerTitle.length() > 0 ? timerTitle + " " : "") + time + " - " + title;
        }
        // setTitle is skipped when nothing changed, since showTime calls this on every refresh.
        if (!title.equals(getTitle())) {
            setTitle(title);
        }
    }
}
