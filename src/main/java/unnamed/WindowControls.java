/*
 * Builds the strip of window buttons, each an AnimatedButton placed by edge constraints in a
 * LayoutContext. The close button is anchored to the right edge, and maximize, minimize and the
 * title bar toggle are each placed leftward from the button before it. Each anchor must therefore
 * be built first. The resize grip sits alone in the bottom-right corner, and each button's action
 * goes to a listener that holds the owner window.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * The small window buttons at the end of the button row: title bar off/on,
 * minimize, full screen and close along the top, the resize grip in the corner.
 */
final class WindowControls extends JPanel {
    AnimatedButton titleBarButton;
    AnimatedButton maximizeButton;
    FullScreenListener fullScreen;

    WindowControls(AlarmPanel owner) {
        setLayout(new LayoutContext());
        setBackground(Color.BLACK);
        AnimatedButton closeButton = addButton(IconType.CLOSE, "close",
                new LayoutOffset(100, -14), new LayoutOffset(100, -3), 3, 12);
        // The left edge is 15 and the right edge 4 pixels left of the close button's left side,
        // giving an 11-pixel button with a 4-pixel gap; the title bar button uses -22 for an
        // 18-pixel width.
        maximizeButton = addButton(IconType.MAXIMIZE, "full",
                new LayoutOffset(closeButton, -15, Side.LEFT), new LayoutOffset(closeButton, -4, Side.LEFT), 3, 12);
        AnimatedButton minimizeButton = addButton(IconType.MINIMIZE, "minimize",
                new LayoutOffset(maximizeButton, -15, Side.LEFT), new LayoutOffset(maximizeButton, -4, Side.LEFT), 3, 12);
        titleBarButton = addButton(owner.isUndecorated() ? IconType.ADD_TITLEBAR : IconType.REMOVE_TITLEBAR, "titlebar",
                new LayoutOffset(minimizeButton, -22, Side.LEFT), new LayoutOffset(minimizeButton, -4, Side.LEFT), 3, 12);
        AnimatedButton resizeButton = addButton(IconType.RESIZE, "resize",
                new LayoutOffset(100, -12), new LayoutOffset(100, -1), -12, -1);

        fullScreen = new FullScreenListener(owner);
        closeButton.addActionListener(new CloseListener(owner));
        maximizeButton.addActionListener(fullScreen);
        minimizeButton.addActionListener(new MinimizeListener(owner));
        titleBarButton.addActionListener(new TitleBarListener(owner, titleBarButton));
        ResizableView grip = new ResizableView(owner);
        // One ResizableView gets both the press and the motion events, so a drag on the grip
        // reaches the object that saw the press.
        resizeButton.addMouseListener(grip);
        resizeButton.addMouseMotionListener(grip);
    }

    // top and bottom: pixels from the top, or from the bottom when negative
    private AnimatedButton addButton(IconType type, String label, LayoutOffset left, LayoutOffset right, int top, int bottom) {
        AnimatedButton button = new AnimatedButton();
        button.setIconType(type);
        button.setButtonLabel(label);
        ThemeColors.setNeutralForeground(button);
        button.setFocusable(false);
        add(button, new ComponentEdges(new LayoutOffset(top < 0 ? 100 : 0, top), new LayoutOffset(bottom < 0 ? 100 : 0, bottom),
                left, right));
        return button;
    }
}
