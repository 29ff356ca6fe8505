/*
 * Concrete NMSWebUpgrade whose constructor sets the five string fields to empty.
 */
package com.zaldatro.nms.corba.servant;

public class  NMSWebUpgradeImpl extends NMSWebUpgrade {

	public NMSWebUpgradeImpl()
	{
		this.agentIP = "";
		this.webUserName = "";
		this.webUserPwd = "";
		this.oldVersion = "";
		this.newVersion = "";
	}
}
