package com.ctc.nms.util;

import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * Drop target of the map: a tree node dragged onto it (a packed TreeNodeDescription, see
 * NmsDragSourceListener, or plain text) is placed as a label at the drop point, on the palette
 * layer of the map's layered pane, where it can be dragged about or into the trash.
 */
public class NmsDropTargetListener implements DropTargetListener {

  Component component = null;
  DropTarget dropTarget = null;

  public NmsDropTargetListener(Component c) {
    component = c;
    // Creating the DropTarget registers this listener with the component.
    dropTarget = new DropTarget(component, this);
  }

  public void dragEnter(DropTargetDragEvent e) {
    // Drags are accepted only as moves.
    e.acceptDrag(DnDConstants.ACTION_MOVE);
  }

  public void dragOver(DropTargetDragEvent e) {
  }

  public void dropActionChanged(DropTargetDragEvent e) {
  }

  public void dragExit(DropTargetEvent e) {
  }

  public void drop(DropTargetDropEvent e) {
    try {
      // Only text can be dropped; any other data is rejected.
      if (!e.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        e.rejectDrop();
        return;
      }
      // The drop is accepted before its data is read, as the drop protocol asks.
      e.acceptDrop(DnDConstants.ACTION_MOVE);
      String s = (String) e.getTransferable().getTransferData(DataFlavor.stringFlavor);
      // Only text made of hex byte pairs is unpacked. Other text, or an object that is not a
      // TreeNodeDescription, stays a plain text label.
      Object o = s.matches("([0-9A-F]{2})+") ? NmsDnDSupport.unpackObject(s) : null;
      JLabel label = new JLabel(s);
      if (o instanceof TreeNodeDescription) {
        TreeNodeDescription description = (TreeNodeDescription) o;
        label = new JLabel(description.getText(), description.getIcon(), JLabel.LEADING);
      }
      // The label goes on the component's parent, so the drop point is converted into the parent's
      // coordinates.
      Container pane = component.getParent();
      Point p = SwingUtilities.convertPoint(component, e.getLocation(), pane);
      label.setBounds(p.x, p.y, label.getPreferredSize().width, label.getPreferredSize().height);
      if (pane instanceof JLayeredPane) {
        pane.add(label, JLayeredPane.PALETTE_LAYER);
      } else {
        // Not a layered pane: index 0 puts the label in front of its siblings.
        pane.add(label, 0);
      }
      pane.repaint();
      e.getDropTargetContext().dropComplete(true);
    } catch (Exception ex) {
      System.err.println("Exception " + ex.getMessage());
      e.dropComplete(false);
    }
  }
}
