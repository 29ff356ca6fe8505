/*
 * Handles drops onto the network panel. The four drag-tracking callbacks only print a trace line
 * to standard output. drop accepts the drop, reads any agent-node flavored data and shows a
 * warning dialog when the dragged tree node is not an AgentNode. The drop is reported as complete
 * in every case except when reading the transfer throws.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JOptionPane;

public class DnDDropTargetListener implements DropTargetListener
{
	private NetworkPanel parentPanel;
	
	public DnDDropTargetListener(NetworkPanel parent)
	{
		this.parentPanel = parent;  
	}
	
   public void dragEnter(DropTargetDragEvent e) {
	   System.out.println("===== DropTargetListener dragEnter");
   }
   public void dragOver(DropTargetDragEvent e) {
	   System.out.println("===== DropTargetListener dragOver");
   }
   public void dropActionChanged(DropTargetDragEvent e) {
	   System.out.println("===== DropTargetListener dropActionChanged");
   }
   public void dragExit(DropTargetEvent e) {
	   System.out.println("===== DropTargetListener dragExit");
   }   
   public void drop(DropTargetDropEvent e)
   {
	  System.out.println("===== DropTargetListener drop");
	  
      Transferable transfer = e.getTransferable();      
      try
      {
    	 EmsTreeNode dragSource = null;
    	 // The drop is accepted with the source's proposed action before the flavor check, so a
    	 // drop without the agent-node flavor is still accepted and then completed successfully.
    	 e.acceptDrop(e.getDropAction());
    	 if (transfer.isDataFlavorSupported(DnDTransferable.AGENTNODE_FLAVOR))
    	 {
    		 dragSource = (EmsTreeNode)transfer.getTransferData(DnDTransferable.AGENTNODE_FLAVOR);
    		 if (! (dragSource instanceof AgentNode))
    		 {
    			String msg = Language.MsgTreeNodeTopologyManagementNotSupport;
    			msg += ".";
    			JOptionPane.showMessageDialog(null, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);  
    		 }      	 
    	 }
      }
      catch (Exception exp)
      {
    	 // Any exception, such as a failed getTransferData or a failed cast to EmsTreeNode, ends
    	 // the drop as failed and skips the success report below.
    	 e.dropComplete(false); 
  		 return;
      }

      e.dropComplete(true);
   }  
}
