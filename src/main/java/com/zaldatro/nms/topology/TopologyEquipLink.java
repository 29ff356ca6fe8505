/*
 * A link from a device interface to a piece of equipment, built from CORBA data. The device is
 * resolved by node ID and the equipment by node ID plus name, under the root location. Only the
 * device end gets a DeviceInterface; the equipment end has none.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLink;

public class TopologyEquipLink extends TopologyLink {

	private String equipName;

	public TopologyEquipLink(TopologyLocation rootLocation, NMSTopologyEquipLink data) {
		// The equipment name is stored before the lookups, so getEquipName works even when the
		// endpoints are not found and init is skipped.
		this.equipName = data.name2;

		TopologyDevice device = rootLocation.getDescendDevice(data.nodeId1);
		TopologyEquip equip = rootLocation.getDescendEquipment(data.nodeId2, data.name2);

		if (device == null || equip == null) {
			return;
		}

		int deviceType = device.getTreeNode().serverAgent.deviceType;
		NMSAgentImpl.DeviceInterface interface1 = new NMSAgentImpl.DeviceInterface(deviceType, data.interface1, data.status1);

		// A null second interface makes isAlarm check only the device side.
		this.init(device, equip, interface1, null);
	}

	public TopologyDevice getNode1() {
		return (TopologyDevice) super.getNode1();
	}

	public TopologyEquip getNode2() {
		return (TopologyEquip) super.getNode2();
	}

	/**
	 * Overridden because interface2 is null; the base version would throw NullPointerException.
	 */
	public String getInterfaceId2() {
		return null;
	}

	public String getEquipName() {
		return this.equipName;
	}

}
