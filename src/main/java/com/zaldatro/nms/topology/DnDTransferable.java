/*
 * Carries one EmsTreeNode from the tree to the topology drop target. It advertises a single flavor
 * whose representation class is AgentNode, and it hands back the same node for any request.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class DnDTransferable implements Transferable {

	public DnDTransferable(EmsTreeNode treeNode) {
		this.treeNode=treeNode;
	}
	//数据.拖动就是将这些数据由一方传给另一方
	private EmsTreeNode treeNode;
	
	/**
	 * The drop target checks for this shared static flavor, so both sides must use this constant.
	 */
	public static final DataFlavor AGENTNODE_FLAVOR=new DataFlavor(AgentNode.class,"AgentNode instance");
	/**
	 * This public array is what isDataFlavorSupported searches; changing it changes which flavors
	 * are reported as supported.
	 */
	public DataFlavor[] flavors = {AGENTNODE_FLAVOR};
	//返回该对象所支持的数据格式数组
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}
	//判断对象是否支持某种格式
	@Override
	public boolean isDataFlavorSupported(DataFlavor df) {
		for(DataFlavor f:flavors)
		{
			if(f.equals(df)) return true;
		}
		return false;
	}
	@Override
	public Object getTransferData(DataFlavor df)
			throws UnsupportedFlavorException, IOException {
		// The flavor is not checked, so UnsupportedFlavorException is never thrown. The node may
		// be any EmsTreeNode, not only an AgentNode, which is why the drop target tests its type.
		return treeNode;
	}

}
