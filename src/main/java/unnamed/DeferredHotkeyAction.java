/*
 * Runnable that calls submitCommand on the window held by the given dispatcher.
 */
package unnamed;

final class DeferredHotkeyAction implements Runnable {
    private HotkeyDispatcher dispatcher;

    DeferredHotkeyAction(HotkeyDispatcher hotkeyDispatcher) {
        this.dispatcher = hotkeyDispatcher;
    }

    @Override
    public final void run() {
        this.dispatcher.window.submitCommand();
    }
}
