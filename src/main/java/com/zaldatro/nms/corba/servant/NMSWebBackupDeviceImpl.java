/*
 * Concrete NMSWebBackupDevice that starts device type, rack, slot and side at -1 and the text
 * fields empty. It has a copy constructor and prints as IP,rack,slot,side.
 */
package com.zaldatro.nms.corba.servant;

public class NMSWebBackupDeviceImpl extends NMSWebBackupDevice {
	public NMSWebBackupDeviceImpl() {
		agentIP = "";
		deviceType = -1;
		webUserName = "";
		webUserPwd = "";

		rack = -1;
		slot = -1;
		side = -1;
		switchConfigType = "";
	}

	/**
	 * agentId and isHTTPS are not copied.
	 */
	public NMSWebBackupDeviceImpl(NMSWebBackupDeviceImpl clone) {
		agentIP = clone.agentIP;
		webUserName = clone.webUserName;
		webUserPwd = clone.webUserPwd;
		deviceType = clone.deviceType;

		rack = clone.rack;
		slot = clone.slot;
		side = clone.side;
		switchConfigType = clone.switchConfigType;
	}

	@Override
	public String toString() {
		// With the defaults from the no-argument constructor this gives ",-1,-1,-1".
		return agentIP + "," + rack + "," + slot + "," + side;
	}

}
