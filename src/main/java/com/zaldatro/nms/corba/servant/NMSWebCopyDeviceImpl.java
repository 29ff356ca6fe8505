/*
 * Concrete NMSWebCopyDevice with -1 and empty defaults, a copying constructor and a short text
 * form.
 */
package com.zaldatro.nms.corba.servant;

/**
 * NMSWebCopy设备信息的缺省实现类。
 */
public class NMSWebCopyDeviceImpl extends NMSWebCopyDevice {

	/**
	 * Strings start empty, ints at -1 and destCheckedIds as the one-element array {-1}; agentId
	 * and isHTTPS keep the field defaults 0 and false.
	 */
	public NMSWebCopyDeviceImpl() {
		agentIP = "";
		deviceType = -1;
		webUserName = "";
		webUserPwd = "";
		srcRack = -1;
		srcSlot = -1;
		srcSide = -1;
		destRack = -1;
		destLocation = -1;
		destCheckedIds = new int[] {-1};
		destCards = "";
	}
	
	public NMSWebCopyDeviceImpl(NMSWebCopyDeviceImpl device) {
		this.agentIP = device.agentIP;
		this.deviceType = device.deviceType;
		this.webUserName = device.webUserName;
		this.webUserPwd = device.webUserPwd;
		this.srcRack = device.srcRack;
		this.srcSlot = device.srcSlot;
		this.srcSide = device.srcSide;
		this.destRack = device.destRack;
		this.destLocation = device.destLocation;
		// The array reference is shared with the source, so element changes show in both objects.
		this.destCheckedIds = device.destCheckedIds;
		this.destCards = device.destCards;
	}

	public String toString(){
		// Gives agentIP,srcRack,srcSlot,srcSide, for example ",-1,-1,-1" for a default instance; a
		// null agentIP prints as null.
		return new StringBuilder(String.valueOf(agentIP)).append(",").append(srcRack).append(",").append(srcSlot).append(",").append(srcSide).toString();
	}

}
