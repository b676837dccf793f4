package unnamed;

/**
 * The window an OverlayFrame backs (the main frame).
 */
public interface ScreenHost {
    void toFront();
    boolean isActive();
}
