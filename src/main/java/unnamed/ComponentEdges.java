package unnamed;

/**
 * The four edges of a component laid out by a LayoutContext.
 */
public final class ComponentEdges {
    LayoutOffset top;
    LayoutOffset bottom;
    LayoutOffset left;
    LayoutOffset right;

    public ComponentEdges(LayoutOffset top, LayoutOffset bottom, LayoutOffset left, LayoutOffset right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }
}
