/*
 * Stacks three timer views in one panel, shows one at a time and passes time, duration and state
 * calls on to the visible view. Each setter records its value first, so showView can replay the
 * full state onto a view that was hidden while the values changed. With the null layout,
 * ChildResizeListener resizes every child to the panel's size.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * JPanel that acts as the container for different timer views. It switches
 * between the views and passes the messages on to the currently visible view.
 */
public final class ViewSwitcherPanel extends TimerView {

    /**
     * The order fixes the indexes used by showView and nextView: 0 is the circle, 1 the clock and
     * 2 the slider bar.
     */
    List views = new ArrayList();
    private TimerView currentView;
    private boolean active;
    private int day;
    private long offset;
    private long hundredths;
    private long duration;
    private boolean paused;

    public ViewSwitcherPanel(TimerModel model) {
        // With no layout manager, children are placed and sized only by showView and
        // ChildResizeListener.
        this.setLayout(null);

        this.setBackground(Color.BLACK);

        this.views.add(new CircleTimerView());
        ClockView clockView = new ClockView();
        clockView.setBackground(Color.BLACK);

        this.views.add(clockView);

        SliderBarView sliderBar = new SliderBarView(model);
        this.views.add(sliderBar);

        this.currentView = (TimerView) this.views.get(0);

        for (TimerView view : (List<TimerView>) views) {
            this.add(view);
        }

        this.addComponentListener(new ChildResizeListener(this));
        this.showView(0);
    }

    /**
     * Sets the currently active view component to be the view at the given index
     * and synchronizes the new view with the current time states.
     */
    public void showView(int index) {
        for (TimerView view : (List<TimerView>) this.views) {
            view.setLocation(0, 0);
            view.setSize(0, 0);
            // Hidden views are also disabled, and SliderBarView's mouse listeners check this
            // before they act.
            view.setEnabled(false);
            view.setVisible(false);
        }

        this.currentView = (TimerView) this.views.get(index);
        // Replaying the recorded state brings the view up to date even if the timer changed while
        // it was hidden.
        this.currentView.setActive(this.active);
        this.currentView.setRunning(this.running);
        this.currentView.setPaused(this.paused);
        this.currentView.setTime(this.day, this.hundredths, this.offset);
        this.currentView.setDuration(this.duration);
        this.currentView.setVisible(true);
        this.currentView.setEnabled(true);
        this.currentView.setLocation(0, 0);
        this.currentView.setSize(this.getSize());
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;

        if (this.currentView != null) {
            this.currentView.setActive(active);
        }
    }

    /**
     * Shows the view after the current one (after the last, the first).
     */
    public void nextView() {
        // Wraps around: with three views, index 2 goes to (2 + 1) % 3 = 0.
        this.showView((this.views.indexOf(this.currentView) + 1) % this.views.size());
    }

    @Override
    public void setRunning(boolean running) {
        if (running == this.running) {
            return; // views repaint on a change only
        }
        this.running = running;

        if (this.currentView != null) {
            this.currentView.setRunning(running);
        }
    }

    @Override
    public void reset() {
        if (this.currentView != null) {
            this.currentView.reset();
        }
    }

    @Override
    public void setPaused(boolean paused) {
        // A repeated value is not forwarded, so the visible view is only told about real changes.
        if (paused == this.paused) {
            return;
        }
        this.paused = paused;

        if (this.currentView != null) {
            this.currentView.setPaused(paused);
        }
    }

    @Override
    public void setTime(int day, long hundredths, long offset) {
        // Time is always recorded and forwarded, unlike running, paused and duration, which skip
        // repeated values.
        this.day = day;
        this.hundredths = hundredths;
        this.offset = offset;

        if (this.currentView != null) {
            this.currentView.setTime(day, hundredths, offset);
        }
    }

    @Override
    public void setDuration(long duration) {
        // Skipping an unchanged duration avoids the view recomputing divisions and repainting.
        if (duration == this.duration) {
            return;
        }
        this.duration = duration;

        if (this.currentView != null) {
            this.currentView.setDuration(duration);
        }
    }
}
