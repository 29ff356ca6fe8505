/*
 * Concrete topology whose constructor sets all five lists to empty arrays, so a new instance has
 * no null lists.
 */
package com.zaldatro.nms.servant;

public class NMSTopologyImpl extends NMSTopology {
	
	public NMSTopologyImpl(){
		super();
		locations = new NMSTopologyLocationImpl[0];
		devices = new NMSTopologyDeviceImpl[0];
		equips = new NMSTopologyEquipImpl[0];
		deviceLinks = new NMSTopologyDeviceLinkImpl[0];
		equipLinks = new NMSTopologyEquipLinkImpl[0];
    }
}
