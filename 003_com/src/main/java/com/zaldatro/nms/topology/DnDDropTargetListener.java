/*
 * Handles drops onto the topology panel. drop() accepts the drop and reads the dragged tree node
 * through DnDTransferable.AGENTNODE_FLAVOR. If the node is an AgentNode, it places a new TopoNode
 * for that node's serverAgent at the drop point, then draws the temporary nodes and repaints the
 * layer. Any other node type brings up a warning dialog. The enter, over, exit and action-change
 * callbacks only print trace lines.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JOptionPane;

//拓扑图是一个JPanel，所以首先必须创建parentPanel，传进来
public class DnDDropTargetListener implements DropTargetListener{

	/**
	 * Supplies the topology that drop() adds nodes to, along with its layer and add-position
	 * value, so it must already be built when the listener is created.
	 */
	private NetworkPanel parentPanel;
	public DnDDropTargetListener(NetworkPanel parentPanel)
	{
		super();
		this.parentPanel=parentPanel;
	}
	@Override
	public void dragEnter(DropTargetDragEvent e) {
		System.out.println("===== DropTargetListener dragEnter");
	}

	@Override
	public void dragOver(DropTargetDragEvent e) {
		System.out.println("===== DropTargetListener dragOver");
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent e) {
		System.out.println("===== DropTargetListener dropActionChanged");
	}

	@Override
	public void dragExit(DropTargetEvent e) {
		System.out.println("===== DropTargetListener dragExit");
	}


	//用户松开鼠标放下拖动对象时，该方法被回调
	public void drop(DropTargetDropEvent e) {

			System.out.println("===== DropTargetListener drop");
			//取得数据	
			Transferable transfer=e.getTransferable(); 
			try
			{
				EmsTreeNode dragSource=null;
				// The drop is accepted with whatever action the source proposed before any data is
				// read; from here on, any exception from reading the data or from the topology
				// calls ends the drop with dropComplete(false).
				e.acceptDrop(e.getDropAction());
				if(transfer.isDataFlavorSupported(DnDTransferable.AGENTNODE_FLAVOR))
				{
					dragSource= (EmsTreeNode) transfer.getTransferData(DnDTransferable.AGENTNODE_FLAVOR);
					if (dragSource instanceof AgentNode) {
						//1.创建要拖动的节点对象
							TopoNode node = new TopoNode("node");
						//2.定位
						node.setLocation(e.getLocation());  //丢下的位置
						//3.添加到拓扑图中
						parentPanel.getTopoloy().addNode(((AgentNode) dragSource).serverAgent,node, parentPanel.getTopoloy().getLayer(),parentPanel.getTopoloy().getNodeAdd());
						//4.绘制拖动的节点
						parentPanel.getTopoloy().drawTempNodes();
						//5.重绘图层
						parentPanel.getTopoloy().getLayer().repaint();
				}else
				{
					// A non-agent tree node only produces this warning and still falls through to
					// dropComplete(true), as does a transferable that lacks the agent flavor.
					String msg = Language.MsgTreeNodeTopologyManagementNotSupport+".";
					JOptionPane.showMessageDialog(null, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
				
				}
			}catch(Exception ex)
			{
				e.dropComplete(false);  //拒绝拖动
				return;
				
			}
			// Reached on every path that did not throw, including drops that added nothing to the
			// topology.
			e.dropComplete(true); //允许拖动

		}

	}
