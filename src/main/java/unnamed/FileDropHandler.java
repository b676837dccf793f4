/*
 * Forwards drag-and-drop events on the window to a FileDropListener: entering and leaving a drag
 * become onDragEnter and onDragExit. A drop that carries a file list is accepted as a copy, and
 * its list is passed to onDropped. Any other drop is rejected before anything is read. Each
 * accepted drop, whether it completes or fails, ends with onDragExit.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.IOException;
import java.util.List;

/** The window's drop target: hands file drags and drops to the FileDropListener. */
final class FileDropHandler extends DropTargetAdapter {

    private final FileDropListener owner;

    FileDropHandler(FileDropListener owner) {
        this.owner = owner;
    }

    @Override
    public final void dragEnter(DropTargetDragEvent event) {
        owner.onDragEnter();
    }

    @Override
    public final void dragExit(DropTargetEvent event) {
        owner.onDragExit();
    }

    @Override
    public final void drop(DropTargetDropEvent event) {
        // A rejected drop returns here without calling onDragExit.
        if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY);
        try {
            owner.onDropped((List) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor));
            event.dropComplete(true);
        } catch (UnsupportedFlavorException e) {
            e.printStackTrace();
            event.dropComplete(false);
        } catch (IOException e) {
            e.printStackTrace();
            event.dropComplete(false);
        }
        owner.onDragExit();
    }
}
