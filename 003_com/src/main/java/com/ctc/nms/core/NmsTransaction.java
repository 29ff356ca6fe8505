/*
 * Sends one new value for a single MIB property to the agent's configuration. It wraps the
 * property's OID, OID name and new value in a one-element array, keyed by the agent's database id,
 * and skips the update when ClientFrame.worker is null.
 */
package com.ctc.nms.core;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.MibProperty;

/**
 * Class:	NmsTransaction
 */
public class NmsTransaction {

	public static void setAction(MibProperty mibProperty, String valueSet) {
		int dbId = mibProperty.agentNode.serverAgent.dbId;
		NMSMibProp[] mibProps = new NMSMibProp[1];
		mibProps[0] = new NMSMibPropImpl();
		mibProps[0].oid = mibProperty.oid;
		mibProps[0].oidName = mibProperty.oidName;
		mibProps[0].newValue = valueSet;

		if (ClientFrame.worker != null)
			ClientFrame.worker.updateAgentConfig(dbId, mibProps);
	}
}
