/*
 * Sends a new value for one MIB property: setAction copies its OID and name, with the value, into
 * a one-element NMSMibProp array and passes it to the client worker under the agent node's id.
 */
package com.ctc.nms.core;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.MibProperty;

/**
 * <p>NmsTransaction类提供一个对OID进行设置的方式</p>
 * <ul> 
 * <li>使用单个OID进行<strong>设置</strong></li>
 * </ul>
 */
public class NmsTransaction {
	/**
	 * <p>设置一个节点OID</p>
	 */
	public static void setAction(MibProperty p, String valueSet){
		
		int dbId = p.agentNode.getId();
		NMSMibProp[] props = new NMSMibProp[1];
		props[0] = new NMSMibPropImpl();
		props[0].oid = p.oid;
		props[0].oidName = p.oidName;
		props[0].newValue = valueSet;

		// With no worker present, the change is dropped without notice.
		if (ClientFrame.getWorker() != null)
			ClientFrame.getWorker().updateAgentConfig(dbId, props);
	}
}
