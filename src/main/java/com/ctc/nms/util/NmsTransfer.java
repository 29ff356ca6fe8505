/*
 * Wraps a tree node description as drag data that offers only one flavor, a plain string holding
 * the description's text.
 */
package com.ctc.nms.util;

import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Carries a dragged tree node as the text of its description (string flavor only).
 */
public class NmsTransfer implements Transferable {

  private String text;

  public NmsTransfer(TreeNodeDescription description) {
    // A null description gives an empty string, so a drop still receives text rather than null.
    text = description == null ? "" : description.getText();
  }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] {DataFlavor.stringFlavor};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return DataFlavor.stringFlavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    // Any flavor but string is refused, matching the single flavor listed above.
    if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
    return text;
  }
}
