/*
 * Runnable that main queues on the Swing event thread so that MainWindow.start runs there.
 */
package unnamed;

final class StartTask implements Runnable {

    public final void run() {
        MainWindow.start();
    }
}
