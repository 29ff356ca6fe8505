package com.zaldatro.nms.tree;

import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;

/**
 * DB tree node that keeps a reference to its worker and describes itself with a
 * <code>NmsDBNodeDescription</code>.
 */
public class NmsDBMapNode extends DbNode
{
	public NMSWorkerImpl worker_impl = null;

	/**
	 * Constructor
	 * @param worker_impl
	 * @param treeDBId
	 * @param nodeDBId
	 * @param nodeDBTypeId
	 * @param text
	 */
	public NmsDBMapNode(NMSWorkerImpl worker_impl,int treeDBId, int nodeDBId, int nodeDBTypeId,
	        String text)
	{
		super(treeDBId,nodeDBId,nodeDBTypeId,text);
		this.worker_impl = worker_impl;
		// The description is built after the super constructor has run, because it reads the node
		// state.
		NmsDBNodeDescription description = new NmsDBNodeDescription(this,text,nodeDBId,nodeDBTypeId);
		setDescription(description);
	}

}
