/*
 * Drains Repainter's shared queue after a short pause, moving the components out under the lock
 * and then repainting each one.
 */
package unnamed;

final class DelayedFlush implements Runnable {
    DelayedFlush() {}
    
    public final void run() { // Wait briefly to allow more repaint calls to be added to the array
	try {
	    Thread.sleep(60L);
	} catch (InterruptedException e) {}
	
	int count;
	
	synchronized(Repainter.lock) {
	    // Cleared under the lock so that any component queued after this point schedules a new
	    // flush.
	    Repainter.flushScheduled = false;
	    count = Repainter.componentCount;
	    
	    for(int i = 0; i < Repainter.componentCount; i++) {
		Repainter.pendingComponents[i] = Repainter.components[i];
		Repainter.components[i] = null;
	    }
	    
	    Repainter.componentCount = 0;
	}
	
	// Repaints run outside the lock, so other threads can keep queueing while they happen.
	for(int i = 0; i < count; i++) {
	    Repainter.pendingComponents[i].repaint(0);
	    Repainter.pendingComponents[i] = null;
	}
    }
}
