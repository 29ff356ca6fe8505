/*
 * Registers one component as both a drop target and a source of move drags. A drag starts only if
 * the component is a JTree whose selected last path node is an EmsTreeNode; that node's
 * description is wrapped in an NmsTransfer and dragged. A drop is accepted only when it offers
 * string data. The string goes to addElement, and the source side calls removeElement after a
 * successful drop. Both hooks only print a message here, as do most other callbacks.
 */
package com.ctc.nms.util;

import com.zaldatro.nms.tree.EmsTreeNode;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class NmsDnDListener implements DropTargetListener, DragSourceListener, DragGestureListener {

  Component component = null;

  DropTarget dropTarget = null;
  DragSource dragSource = null;
  static int raz = 0;

  public NmsDnDListener(Component c) {
    super();
    component = c;
    // Creating the DropTarget with this listener routes all drop events for the component here.
    // The DragSource belongs to this instance alone.
    dropTarget = new DropTarget(component,this);
    dragSource = new DragSource();
    // The recognizer reports only move-action gestures, which then reach dragGestureRecognized.
    dragSource.createDefaultDragGestureRecognizer(component,DnDConstants.ACTION_MOVE,this);
    System.out.println("Kitty drag&drop " + dragSource + " " + dropTarget);
  }

  public void dragEnter(DropTargetDragEvent e) {
    System.out.println("ToolPanel dragEnter");
    // Accepting the move on entry shows the drag as allowed over the component. The data flavor is
    // only checked later, in drop.
    e.acceptDrag(DnDConstants.ACTION_MOVE);
  }

  public void dragExit(DropTargetEvent e) {
    System.out.println("ToolPanel dragExit");
  }

  public void dragOver(DropTargetDragEvent e) {
    // The carriage return without a newline rewrites a single console line on each dragOver event
    // instead of adding a new one.
    System.out.print("\rToolPanel dragOver " + e.getSource());
  }

  public void drop(DropTargetDropEvent e) {
    try {
      Transferable transferable = e.getTransferable();
      // Anything without a string flavor is rejected, and addElement is not called.
      if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        // The drop is accepted before its data is read. The later dropComplete(true) reports
        // success to the drag source, whose dragDropEnd then sees getDropSuccess as true.
        e.acceptDrop(DnDConstants.ACTION_MOVE);
        String s = (String)transferable.getTransferData(DataFlavor.stringFlavor);
        addElement(s);
        e.getDropTargetContext().dropComplete(true);
      }
      else {
        e.rejectDrop();
      }
    }
    catch (IOException exception) {
      exception.printStackTrace();
      System.err.println("Exception"+exception.getMessage());
      e.rejectDrop();
    }
    catch (UnsupportedFlavorException ufException ) {
      ufException.printStackTrace();
      System.err.println("Exception"+ufException.getMessage());
      e.rejectDrop();
    }
  }

  public void dropActionChanged(DropTargetDragEvent e) {
  }

  public void dragGestureRecognized(DragGestureEvent e) {
    Object object = getSelectedObject();
    try {
      if ((object != null) && (object instanceof EmsTreeNode)) {
        NmsTransfer transferable = new NmsTransfer(((EmsTreeNode)object).getDescription());
        // Passing this object as the source listener means dragDropEnd below receives the outcome
        // of this drag.
        dragSource.startDrag(e, DragSource.DefaultMoveDrop, transferable, this);
      }
      else
        System.out.println("nothing was selected");
    }
    catch (InvalidDnDOperationException exc) {
      // startDrag throws this when a drag cannot start, for example while another drag is in
      // progress. The exception is only logged.
      System.out.println("Error InvalidDnDOperationException");
    }
  }
  public void dragDropEnd(DragSourceDropEvent e) {
    System.out.println("ToolPanel dragDropEnd");
    // removeElement runs only when the target confirmed the drop with dropComplete(true).
    if (e.getDropSuccess()) {
      removeElement();
    }
  }

  public void dragEnter(DragSourceDragEvent e) {
    System.out.println("ToolPanel dragEnter");
  }

  public void dragExit(DragSourceEvent e) {
    System.out.println("ToolPanel dragExit");
  }

  public void dragOver(DragSourceDragEvent e) {
    System.out.print("\rToolPanel dragOver "+e.getSource());
  }

  public void dropActionChanged(DragSourceDragEvent e) {
    System.out.println("ToolPanel dropActionChanged");
  }

  public void addElement(Object o) {
    System.out.println("ToolPanel addElement");
  }

  public void removeElement() {
    System.out.println("ToolPanel removeElement");
  }

  public Object getSelectedObject() {
    // A component that is not a JTree never yields a selection, so no drag ever starts from it.
    if (component instanceof JTree) {
      TreePath tp = ((JTree)component).getSelectionPath();
      if (tp != null)
        return tp.getLastPathComponent();
      else
        return null;
    }
    else
      return null;
  }


}
