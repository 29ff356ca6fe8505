/*
 * Defaults a save request to empty strings and -1 numbers; toString prints the address, rack, slot
 * and side.
 */
package com.zaldatro.nms.corba.servant;

public class NMSParamManageSaveImpl extends NMSParamManageSave
{
	public NMSParamManageSaveImpl() {
		agentIP = "";
		deviceType = -1;
		webUserName = "";
		webUserPwd = "";
		rack = -1;
		slot = -1;
		side = -1;
		switchConfigType = "";
	}
	public String toString(){
		return agentIP+","+rack+","+slot+","+side;
	}
}
