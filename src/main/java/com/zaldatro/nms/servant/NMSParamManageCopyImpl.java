/*
 * Gives the copy request sentinel defaults: -1 for each number and a one-element {-1} checked-ID
 * list, with strings set empty.
 */
package com.zaldatro.nms.servant;

public class NMSParamManageCopyImpl extends NMSParamManageCopy {
	
	public NMSParamManageCopyImpl() {
		super();
		this.agentIP = "";
		this.deviceType = -1;
		this.webUserName = "";
		this.webUserPwd = "";
		
		this.srcRack = -1;
		this.srcSlot = -1;
		this.srcSide = -1;
		
		this.destRack = -1;
		this.destLocation = -1;
		this.destCheckedIds = new int[]{-1};
		this.destCards = "";
	}
	
 	/**
 	 * Shows only agentIP and the source rack, slot and side, joined by commas.
 	 */
 	public String toString() {
		return agentIP + "," + srcRack + "," + srcSlot + "," + srcSide;
	}
}
