package unnamed;

import java.awt.Component;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Static utility for queueing and flushing
 * component repaints.
 */
public final class Repainter {
    static Component[] components = new Component[150];
    static int componentCount = 0;
    static Object        lock        = new Object();
    static boolean       flushScheduled = false;
    /**
     * Flushes run one at a time.
     */
    private static Executor executor   = Executors.newSingleThreadExecutor();
    private static Runnable flushTask = new DelayedFlush();
    
    // Buffer the queued components are moved into before they are repainted
    static Component[] pendingComponents = new Component[150];
    
    /**
     * Queues the specified component for a batched
     * repaint, or repaints it directly if the queue is full.
     * 
     * @param c The component to repaint
     */
    public static void queueRepaint(Component c) {
	synchronized(lock) {
	    // With the buffer full, the component falls through and is repainted immediately, outside
	    // the lock.
	    if(componentCount < components.length) {
		components[componentCount] = c;
		componentCount++;
		
		// The flag keeps only one flush queued until it is reset.
		if(!flushScheduled) {
		    executor.execute(flushTask);
		    flushScheduled = true;
		}
		return;
	    }
	}
	
	c.repaint(0);
    }
}
