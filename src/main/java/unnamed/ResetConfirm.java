/*
 * Runnable that, when run, passes its ResetPrompt's panel to PanelController.resetSettings.
 */
package unnamed;

final class ResetConfirm implements Runnable {
    private ResetPrompt parent;
    
    ResetConfirm(ResetPrompt parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        PanelController.resetSettings(parent.panel);
    }
}
