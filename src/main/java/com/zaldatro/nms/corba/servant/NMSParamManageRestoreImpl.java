/*
 * Defaults a restore request to empty strings, -1 identifiers, a one-element checked list holding
 * -1 and an empty parameter file; toString prints address, rack and location.
 */
package com.zaldatro.nms.corba.servant;

public class NMSParamManageRestoreImpl extends NMSParamManageRestore
{
	public NMSParamManageRestoreImpl() {
		agentIP = "";
		deviceType = -1;
		webUserName = "";
		webUserPwd = "";
		rack = -1;
		location = -1;
	    checkedIds = new int[] {
	      -1
	    };
	    cards = "";
	    paramFile = new String("").getBytes();
	}
	public String toString(){
		return agentIP+","+rack+","+location;
	}
}
