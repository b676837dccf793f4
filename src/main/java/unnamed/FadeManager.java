/*
 * Drives fade animations. Targets passed to activate step toward visible, and targets passed to
 * deactivate step toward hidden, on each refresh; both lists are guarded by lock. Removal requests
 * queue separately under listLock and take effect only at the end of refresh, after both lists
 * have been iterated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public final class FadeManager {
    
    private Object lock = new Object();
    private Object listLock = new Object();
    private List activeTasks = new ArrayList();
    private List fadingTasks = new ArrayList();
    private List pendingRemoval = new ArrayList();
    private Timer timer = new Timer("FadeTimer", true);
    private RefreshTimerTask task = new RefreshTimerTask(this);

    private static FadeManager instance = new FadeManager();

    public static FadeManager getInstance() {
        return instance;
    }
    
    public FadeManager() {
        // Each instance, the shared one included, starts its own daemon timer that runs the task
        // every 100 ms after a 100 ms delay, so it never keeps the JVM alive.
        timer.scheduleAtFixedRate(task, 100, 100);
    }

    public final void activate(AnimationTarget animationTask) {
        synchronized (lock) {
            activeTasks.add(animationTask);
            fadingTasks.remove(animationTask);
        }
    }

    public final void deactivate(AnimationTarget animationTask) {
        synchronized (lock) {
            fadingTasks.add(animationTask);
            activeTasks.remove(animationTask);
        }
    }

    public final void scheduleRemoval(AnimationTarget animationTask) {
        synchronized (listLock) {
            pendingRemoval.add(animationTask);
        }
    }
    
    public final void refresh() {
        synchronized (lock) {
            Iterator itr = activeTasks.iterator();
            while (itr.hasNext()) {
                AnimationTarget aTask = (AnimationTarget) itr.next();
                aTask.stepFadeIn();
            }
            itr = fadingTasks.iterator();
            while (itr.hasNext()) {
                AnimationTarget aTask = (AnimationTarget) itr.next();
                aTask.stepFadeOut();
            }
            // Removals are applied only here, after both loops, so neither list changes while its
            // iterator is in use; lock is taken before listLock.
            synchronized (listLock) {
                activeTasks.removeAll(pendingRemoval);
                fadingTasks.removeAll(pendingRemoval);
                pendingRemoval.clear();
            }
        }
    }
}
