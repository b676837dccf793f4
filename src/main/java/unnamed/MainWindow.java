package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import countdowntimer.preferences.Preferences;

/** The start of the program: makes the timer and its window and keeps them ticking. */
public final class MainWindow {

    private static MainWindow instance;

    boolean hotkeysEnabled = true;
    AlarmPanel alarmPanel;
    List keyBindings = new ArrayList();
    TimerModel model;
    TimerCore engine;
    TimerHandle handle;
    Timer refreshTimer;
    FloatingPanel commandLine;
    MiniTimerFrame miniTimer;

    static final String COMMANDS = "start reset plus minus countdown stopwatch clock view prefs full mini";

    public static MainWindow getInstance() {
        return instance;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new StartTask());
    }

    /** Makes the parts; called on the event thread. */
    static MainWindow start() {
        TimeMode.setInstance(Preferences.getInstance());
        ThemeColors.applyThemeAndRepaint(Preferences.getInstance().getColorTheme(), 1f);
        MainWindow window = new MainWindow();
        instance = window;
        window.handle = TimerFactory.getInstance().createTimer(0);
        window.engine = TimerFactory.createEngine();
        window.handle.addListener(window.engine);
        window.model = new TimerModel(window.engine, window.handle, Preferences.getInstance().getClockSettings(0));
        window.alarmPanel = new AlarmPanel(window);
        window.engine.addListener(new EngineListener(window.alarmPanel));
        window.execute(Preferences.getInstance().getSelectedOption().toLowerCase());
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new HotkeyDispatcher(window));
        window.keyBindings.add(new KeyBinding(window, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "start"));
        window.keyBindings.add(new KeyBinding(window, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "reset"));
        window.keyBindings.add(new KeyBinding(window, KeyStroke.getKeyStroke('+'), "plus"));
        window.keyBindings.add(new KeyBinding(window, KeyStroke.getKeyStroke('-'), "minus"));
        window.keyBindings.add(new KeyBinding(window, KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), "full"));
        window.refreshTimer = new Timer(10, new WindowActionListener(window));
        window.refreshTimer.start();
        new LicenseChecker().start();
        window.alarmPanel.setVisible(true);
        return window;
    }

    /** Ticks the engine and shows its time. */
    void refresh() {
        engine.tick();
        if (miniTimer != null && miniTimer.isVisible()) {
            miniTimer.showTime();
        }
    }

    /** Runs one named command; false when the name is unknown. */
    boolean execute(String command) {
        if ("start".equals(command)) {
            model.step();
        } else if ("reset".equals(command)) {
            model.reset();
        } else if ("plus".equals(command)) {
            model.increment();
        } else if ("minus".equals(command)) {
            model.decrement();
        } else if ("countdown".equals(command)) {
            alarmPanel.setMode(TimerEngineImpl.MODE_COUNTDOWN);
        } else if ("stopwatch".equals(command)) {
            alarmPanel.setMode(TimerEngineImpl.MODE_STOPWATCH);
        } else if ("clock".equals(command)) {
            alarmPanel.setMode(TimerEngineImpl.MODE_CLOCK);
        } else if ("full".equals(command)) {
            alarmPanel.controls.fullScreen.actionPerformed(null);
        } else if ("view".equals(command)) {
            alarmPanel.views.nextView();
        } else if ("prefs".equals(command)) {
            alarmPanel.controller.showPanel();
        } else if ("mini".equals(command)) {
            setCompact(true);
        } else {
            return false;
        }
        alarmPanel.showTime();
        return true;
    }

    /** Switches between the main window and the mini timer; the timer runs on. */
    void setCompact(boolean compact) {
        if (miniTimer == null) {
            miniTimer = new MiniTimerFrame(this);
        }
        if (compact) {
            miniTimer.setLocation(alarmPanel.getLocation());
        }
        miniTimer.setVisible(compact);
        alarmPanel.setVisible(!compact);
        refresh();
    }

    /** Shows the command line empty, with the command names. */
    void showCommandLine() {
        if (commandLine != null) {
            FloatingPanel.handleClick(commandLine);
        }
        commandLine = FloatingPanel.show(alarmPanel, alarmPanel.clockPanel, COMMANDS);
    }

    /** A typed letter goes to the command line, opened if needed. */
    static void typeCharacter(char c) {
        MainWindow window = getInstance();
        if (window.commandLine == null || window.commandLine.fadeTask != null) {
            window.commandLine = FloatingPanel.show(window.alarmPanel, window.alarmPanel.clockPanel, "");
        }
        window.commandLine.type(c);
    }

    /** Enter: runs the word of the command line and fades it away; an unknown word gets a toast. */
    void submitCommand() {
        if (commandLine == null || commandLine.fadeTask != null) {
            return;
        }
        String word = commandLine.text.trim().toLowerCase();
        FloatingPanel.handleClick(commandLine);
        commandLine = null;
        if (word.length() > 0 && !execute(word)) {
            ToastMessage.show(alarmPanel, "Unknown command: " + word);
        }
    }

    /** The window or its full-screen backdrop got the focus: hints on, the window to the front. */
    void activate(ScreenHost host) {
        InformationStore.getInstance().setActivated(true);
        if (!host.isActive()) {
            host.toFront();
        }
    }

    /** The focus left the window or its backdrop: hints off. */
    void deactivate(ScreenHost host) {
        InformationStore.getInstance().setActivated(false);
    }
}
