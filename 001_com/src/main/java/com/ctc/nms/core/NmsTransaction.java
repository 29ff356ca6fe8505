/*
 * Wraps one new value for a MIB property in a single-element property array and hands it, with the
 * owning agent's database id, to the client worker.
 */
package com.ctc.nms.core;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.MibProperty;

public class NmsTransaction
{
	public static void setAction(MibProperty mibProperty,String valueSet)
	{
		int agentDbId=mibProperty.agentNode.serverAgent.dbId;
	    NMSMibProp[] props=new NMSMibProp[1];
	    props[0] = new NMSMibPropImpl();
	    props[0].oid = mibProperty.oid;
	    props[0].oidName = mibProperty.oidName;
	    props[0].newValue=valueSet;
	   // With no worker the update is silently dropped.
	   if(ClientFrame.getWorker()!=null)
	   {
		   ClientFrame.getWorker().updateAgentConfig(agentDbId, props);
	   }
	}
}
