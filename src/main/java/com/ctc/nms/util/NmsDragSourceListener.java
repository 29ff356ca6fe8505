/*
 * Makes one component a source of move drags that carry a tree node description encoded as hex
 * text. On a recognized gesture it takes the JTree's selected last path node as an EmsTreeNode. It
 * encodes that node's description with NmsDnDSupport.packObject and starts a drag with a
 * StringSelection. Every DragSourceListener callback is empty, so nothing changes at the source
 * after a drop.
 */
package com.ctc.nms.util;

import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class NmsDragSourceListener implements DragSourceListener, DragGestureListener {
  Component component = null;
  DragSource dragSource = null;

  public NmsDragSourceListener(Component c) {
    super();
    component = c;
    dragSource = new DragSource();
    dragSource.createDefaultDragGestureRecognizer(component,DnDConstants.ACTION_MOVE,this);
  }

  public Object getSelectedObject() {
    if (component instanceof JTree) {
      TreePath tp = ((JTree)component).getSelectionPath();
      if (tp != null)
        return ((JTree)component).getSelectionPath().getLastPathComponent();
      else
        return null;
    }
    else
      return null;
  }

  public void dragGestureRecognized(DragGestureEvent e) {
    Object object = getSelectedObject();
    try {
      if (object != null) {
        // Precondition: the selected node must be an EmsTreeNode. Any other node type raises a
        // ClassCastException, which the catch below does not handle.
        TreeNodeDescription tnd = ((EmsTreeNode)object).getDescription();

        // A StringSelection offers the string flavor, which a string-accepting drop handler such
        // as NmsDnDListener.drop takes. The receiver can rebuild the object with unpackObject.
        Transferable transferable = new StringSelection(NmsDnDSupport.packObject(tnd));
        dragSource.startDrag(e, DragSource.DefaultMoveDrop, transferable, this);

      }
    }
    catch (InvalidDnDOperationException exc) {
      System.out.println(exc);
    }
  }

  public void dragDropEnd(DragSourceDropEvent e) {
  }


  public void dragEnter(DragSourceDragEvent e) {}

  public void dragExit(DragSourceEvent e) {}
  public void dragOver(DragSourceDragEvent e) {}
  public void dropActionChanged(DragSourceDragEvent e) {}


}
