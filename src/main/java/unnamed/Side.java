/*
 * Names the anchor edge that LayoutOffset.resolve reads from a component's edges.
 */
package unnamed;

public enum Side {

    TOP, BOTTOM, LEFT, RIGHT
}
