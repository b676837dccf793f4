package unnamed;

/** Repaints the view's component. */
final class RepaintTask implements Runnable {

        /**
         * Defer repaint for GUI component.
         *
         * @param owner view whose component is repainted
         */
        RepaintTask(final ResizableView owner) {
            this.owner = owner;
        }
        private ResizableView owner;

        @Override
        public final void run() {
            owner.component.repaint();
        }
    }
