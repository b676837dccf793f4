package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Lays out each child by its ComponentEdges: offsets from the container's
 * top left corner (percent of its size plus pixels) or from an edge of another child.
 * e.g. panel.setLayout(layout); panel.add(clock, new ComponentEdges(new LayoutOffset(0, 0),
 * new LayoutOffset(100, -30), new LayoutOffset(0, 0), new LayoutOffset(100, 0)));
 */
public final class LayoutContext implements LayoutManager2 {
    /**
     * Maps each child to its ComponentEdges. A child with no entry is never moved by this layout.
     */
    private Map edges = new HashMap();

    public final ComponentEdges getEdges(JComponent component) {
        return (ComponentEdges) edges.get(component);
    }

    public final void addLayoutComponent(Component component, Object constraints) {
        // Constraints are cast to ComponentEdges at layout time. Null constraints leave the child
        // unplaced.
        edges.put(component, constraints);
    }

    public final void addLayoutComponent(String name, Component component) {
        // a child added by name only has no edges and is left where it is
    }

    public final void removeLayoutComponent(Component component) {
        edges.remove(component);
    }

    public final void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        // Offsets resolve against the inner size; the insets are added back when the bounds are
        // set.
        int width = parent.getWidth() - in.left - in.right;
        int height = parent.getHeight() - in.top - in.bottom;
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            ComponentEdges childEdges = (ComponentEdges) edges.get(children[i]);
            if (childEdges == null) {
                continue;
            }
            // Left and top are resolved first because width and height are right minus left and
            // bottom minus top. For example, left 10 and right 110 give width 100. Passing this
            // lets an offset refer to another child's edges.
            int x = childEdges.left.resolve(width, this);
            int y = childEdges.top.resolve(height, this);
            children[i].setBounds(in.left + x, in.top + y,
                    childEdges.right.resolve(width, this) - x, childEdges.bottom.resolve(height, this) - y);
        }
    }

    // The children fit whatever size the container is given.
    public final Dimension preferredLayoutSize(Container parent) {
        // Preferred size is whatever size the container already has.
        return parent.getSize();
    }

    public final Dimension minimumLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        // No room is needed beyond the insets.
        return new Dimension(in.left + in.right, in.top + in.bottom);
    }

    public final Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public final float getLayoutAlignmentX(Container parent) {
        // Centred on both axes.
        return Component.CENTER_ALIGNMENT;
    }

    public final float getLayoutAlignmentY(Container parent) {
        return Component.CENTER_ALIGNMENT;
    }

    public final void invalidateLayout(Container parent) {
        // offsets are resolved afresh by every layoutContainer; nothing is cached
    }
}
