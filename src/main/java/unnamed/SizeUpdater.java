/*
 * A Runnable that sizes the view's component to the first Dimension in a shared array, read when
 * it runs rather than when it is built.
 */
package unnamed;

import java.awt.Dimension;

/** Applies the first size to the view's component. */
final class SizeUpdater implements Runnable {

        SizeUpdater(final ResizableView owner, final Dimension size[]) {
            this.owner = owner;
            this.size = size;
        }

        @Override
        public final void run() {
            // Only element 0 is used, so the array must hold a non-null entry there when this
            // runs.
            owner.component.setSize(size[0].width, size[0].height);
        }
        private ResizableView owner;
        private Dimension[] size;
    }
