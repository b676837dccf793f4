/*
 * Mouse handler for a resize grip. A press records the pointer's screen position and the
 * component's size. Each drag computes the new size from the pointer's offset since that press,
 * then queues a SizeUpdater and a RepaintTask on the event thread.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Resize grip: dragging it resizes the component (the frame) by the pointer's movement.
 */
final class ResizableView extends MouseAdapter {
    Component component;
    private Point startMouse;
    private Dimension startSize;
    private Dimension[] size = new Dimension[1];

    ResizableView(Component component) {
        this.component = component;
    }

    public final void mousePressed(MouseEvent e) {
        startMouse = e.getLocationOnScreen();
        startSize = component.getSize();
    }

    public final void mouseDragged(MouseEvent e) {
        Point p = e.getLocationOnScreen();
        // For example, a start size of 400×300 and a pointer moved by +50,−20 give 450×280. Each
        // drag overwrites the same one-element holder that is passed to every queued SizeUpdater.
        size[0] = new Dimension(startSize.width + p.x - startMouse.x, startSize.height + p.y - startMouse.y);
        SwingUtilities.invokeLater(new SizeUpdater(this, size));
        SwingUtilities.invokeLater(new RepaintTask(this));
    }
}
