package unnamed;

public class AnimationCallback { // Default callback
    public void onShow() {}
    public void onHide() {}
    public void onEnable() {}
    public void onDisable() {}
}
