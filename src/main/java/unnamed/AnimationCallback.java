/*
 * Empty lifecycle hooks; subclasses override only the events they need, since each default does
 * nothing.
 */
package unnamed;

public class AnimationCallback { // Default callback
    public void onShow() {}
    public void onHide() {}
    public void onEnable() {}
    public void onDisable() {}
    public void onStart() {}
    public void onStop() {}
    public void onFirstUpdate() {}
    public void onUpdate() {}
}
