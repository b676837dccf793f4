/*
 * Tracks whether the user is idle by polling the pointer position and an activity counter every
 * 250 ms, and tells registered idle listeners when idleness starts, continues and ends.
 * Registering the first listener creates three Swing timers but starts only the poll timer; the
 * idle timer runs from the start of idleness and counts one-second ticks, and the move timer
 * serves one component move at a time. Both lists are copy-on-write, so callbacks iterate a
 * snapshot and may add or remove listeners while being notified. The last polled pointer position
 * is shared by idle detection and isMouseNear. beginMoveTracking needs a prior addListener,
 * because the move timer is created there.
 */
package unnamed;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.Timer;

public final class AnimationManager
{    
    private static final AnimationManager instance = new AnimationManager();
    
    /**
     * Components whose on-screen area must contain the pointer for activity to resume after
     * idleness.
     */
    private List                      trackedComponents;
    private List                      idleListeners;
    
    private Timer                     pollTimer;
    private Timer                     idleTimer;
    private Timer                     moveTimer;
    
    /**
     * One-second ticks counted since idleness began; reset to zero each time idleness starts.
     */
    private int                       idleTicks;
    /**
     * Pointer position seen at the previous poll, in screen coordinates.
     */
    private Point                     lastMouse;
    private boolean                   active;
    /**
     * activityCount is raised by recordActivity, and lastActivityCount is its value at the last
     * poll, so a difference means activity happened between two polls.
     */
    private int                       lastActivityCount;
    private int                       activityCount;

    private Robot                     robot;
    /**
     * Component watched by beginMoveTracking, with its screen location and the pointer location
     * taken when tracking began.
     */
    private Component                 movingComponent;
    private Point                     startLocation;
    private Point                     startMouse;
    
    public static AnimationManager getInstance()
    {
        return instance;
    }

    public AnimationManager()
    {
        this.trackedComponents = new CopyOnWriteArrayList();
        this.idleListeners = new CopyOnWriteArrayList();
        this.lastMouse = new Point(0, 0);
        this.active = true;
        this.lastActivityCount = 0;
        this.activityCount = 0;
    }
    
    public final void addListener(final IdleListener idleListener)
    {
        this.idleListeners.add(idleListener);
        // A null poll timer means no timers were made yet or the last listener was removed; in
        // both cases all three timers are created afresh.
        if (this.pollTimer == null)
        {
            this.pollTimer = new Timer(250, new MousePollListener(this));
            this.idleTimer = new Timer(1000, new IdleTickListener(this));
            this.pollTimer.start();
            this.moveTimer = new Timer(250, new MouseRestoreListener(this));
        }
    }
    
    public final void removeListener(final IdleListener idleListener)
    {
        this.idleListeners.remove(idleListener);
        // When the last listener goes away, polling and idle ticking stop, and the null poll timer
        // makes the next addListener rebuild the timers.
        if (this.idleListeners.isEmpty())
        {
            this.pollTimer.stop();
            this.pollTimer = null;
            this.idleTimer.stop();
        }
    }
    
    /**
     * Tests the last polled pointer position, not the live one, against the component's screen
     * bounds grown by distance on every side, with strict comparisons; e.g. a 50 px wide component
     * at x 100 with distance 10 accepts x from 91 to 159. A component that is not showing always
     * gives false.
     */
    public final boolean isMouseNear(JComponent component, int distance)
    {
        if (!component.isShowing())
        {
            return false;
        }
        Point loc = component.getLocationOnScreen();
        int w = component.getWidth();
        int h = component.getHeight();
        if (this.lastMouse.x > loc.x - distance && this.lastMouse.x < loc.x + w + distance
                && this.lastMouse.y > loc.y - distance && this.lastMouse.y < loc.y + h + distance)
        {
            return true;
        }
        return false;
    }
    
    public final void trackComponent(Component component)
    {
        this.trackedComponents.add(component);
    }
    
    protected final void pollMouse()
    {
        Point point = MouseInfo.getPointerInfo().getLocation();
        // Idle means the pointer sits where it was at the last poll and recordActivity was not
        // called since.
        if (this.lastMouse.equals(point) && this.activityCount == this.lastActivityCount)
        {
            // Only the first idle poll notifies; later idle polls change nothing until activity
            // resumes.
            if (this.active)
            {
                this.active = false;
                
                // listeners that fail are dropped
                List failed = new ArrayList();
                
                Iterator i = this.idleListeners.iterator();
                while (i.hasNext())
                {
                    IdleListener idleListener = (IdleListener)i.next();
                    try
                    {
                        idleListener.onIdleStarted();
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                        failed.add(idleListener);
                    }
                }
                
                // The tick counter restarts at zero so the idle timer's later callbacks count from
                // this moment. Listeners that threw are removed after the loop, which runs over a
                // snapshot.
                this.idleTicks = 0;
                this.idleTimer.start();
                this.idleListeners.removeAll(failed);
            }
        }
        else
        {
            // Any movement or recorded activity refreshes the baseline, even when idleness does
            // not end.
            this.lastMouse = point;
            this.lastActivityCount = this.activityCount;
            // Idleness ends only when the pointer is over a tracked component; recordActivity
            // alone, with the pointer elsewhere, keeps the state idle. Listeners that throw here
            // are printed but stay registered.
            if (!this.active && this.isOverTrackedComponent(point))
            {
                this.active = true;
                Iterator i = this.idleListeners.iterator();
                while (i.hasNext())
                {
                    IdleListener idleListener = (IdleListener)i.next();
                    try
                    {
                        idleListener.onActivityResumed();
                        continue;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                this.idleTimer.stop();
            }
        }
        this.lastMouse = point;
    }
    
    public final void recordActivity()
    {
        this.activityCount++;
    }
    
    /**
     * Strict containment test against each displayable tracked component; any exception while
     * reading screen locations, such as from a component that is displayable but not showing,
     * counts as being over a component, so activity resumes.
     */
    private boolean isOverTrackedComponent(Point point)
    {
        try
        {
            Iterator i = this.trackedComponents.iterator();
            while (i.hasNext())
            {
                Component component;
                if ((component = (Component)i.next()).isDisplayable())
                {
                    Point pt = component.getLocationOnScreen();
                    int w = component.getWidth();
                    int h = component.getHeight();
                    if (point.x > pt.x && point.x < pt.x + w && point.y > pt.y && point.y < pt.y + h)
                    {
                        return true;
                    }
                }
            }
        }
        catch (Exception e)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Tick 3 calls onIdleContinued, tick 6 calls onIdleExtended, other ticks call nothing, and
     * tick 7 stops the timer, so each idle period fires each callback at most once. Exceptions are
     * printed and the listener is kept.
     */
    protected final void onIdleTick()
    {
        this.idleTicks++;
        if (this.idleTicks == 7)
        {
            this.idleTimer.stop();
            return;
        }
        Iterator i = this.idleListeners.iterator();
        while (i.hasNext())
        {
            IdleListener idleListener = (IdleListener)i.next();
            try
            {
                if (this.idleTicks != 1)
                {
                    if (this.idleTicks != 2)
                    {
                        if (this.idleTicks != 3)
                        {
                            if (this.idleTicks != 4)
                            {
                                if (this.idleTicks != 5)
                                {
                                    if (this.idleTicks == 6)
                                    {
                                        idleListener.onIdleExtended();
                                    }
                                }
                            }
                        }
                        else
                        {
                            idleListener.onIdleContinued();
                            continue;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        } 
        
    }
    
    /**
     * Records the component's and the pointer's screen positions and starts the move timer; calls
     * while the timer runs are ignored, so the first recorded start stays. Without a prior
     * addListener the move timer is null, and the resulting exception is caught and printed.
     */
    public final void beginMoveTracking(Component component)
    {
        try
        {
            if (this.moveTimer.isRunning())
            {
                return;
            }
            this.startLocation = component.getLocationOnScreen();
            this.movingComponent = component;
            this.startMouse = MouseInfo.getPointerInfo().getLocation();
            this.moveTimer.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Stops the move timer so this runs once per tracking, then, if the component moved, shifts
     * the pointer by the same amount. E.g. a component moved from (100,100) to (130,90) gives dx
     * -30 and dy 10, so a start pointer at (200,200) ends at (230,190). getLocation returns a
     * copy, so startMouse itself is unchanged.
     */
    protected final void restoreMousePosition()
    {
        this.moveTimer.stop();
        Point endLocation;
        if ((endLocation = this.movingComponent.getLocationOnScreen()).equals(this.startLocation))
        {
            return;
        }
        // shift the pointer by the same offset the component was moved
        int dx = this.startLocation.x - endLocation.x;
        int dy = this.startLocation.y - endLocation.y;
        (endLocation = this.startMouse.getLocation()).translate(-dx, -dy);
        int x = endLocation.x;
        int y = endLocation.y;
        System.out.println("Moving mouse to " + x + "," + y);
        try
        {
            // The Robot is made lazily; if creating it throws, robot stays null, the pointer is
            // not moved and creation is tried again next time.
            if (this.robot == null)
            {
                this.robot = new Robot();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (this.robot != null)
        {
            this.robot.mouseMove(x, y);
        }
    }
    
}
