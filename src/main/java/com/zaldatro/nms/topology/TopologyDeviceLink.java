/*
 * Builds a link between two devices from CORBA data. It resolves both node IDs to devices under
 * the root location and wraps each interface name and status in a DeviceInterface typed by that
 * device's deviceType. It then hands everything to TopologyLink.init, which also computes the
 * linkers.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLink;

public class TopologyDeviceLink extends TopologyLink {

	public TopologyDeviceLink(TopologyLocation rootLocation, NMSTopologyDeviceLink data) {
		TopologyDevice device1 = rootLocation.getDescendDevice(data.nodeId1);
		TopologyDevice device2 = rootLocation.getDescendDevice(data.nodeId2);

		// If either device is missing under the root, init is never called, and the nodes,
		// interfaces and linkers stay null. Accessors such as getNodeId1 or getInterfaceId1 then
		// throw NullPointerException on this object.
		if (device1 == null || device2 == null) {
			return;
		}

		int deviceType1 = device1.getTreeNode().serverAgent.deviceType;
		int deviceType2 = device2.getTreeNode().serverAgent.deviceType;

		NMSAgentImpl.DeviceInterface interface1 = new NMSAgentImpl.DeviceInterface(deviceType1, data.interface1, data.status1);
		NMSAgentImpl.DeviceInterface interface2 = new NMSAgentImpl.DeviceInterface(deviceType2, data.interface2, data.status2);

		this.init(device1, device2, interface1, interface2);
	}

	public TopologyDevice getNode1() {
		return (TopologyDevice) super.getNode1();
	}

	public TopologyDevice getNode2() {
		return (TopologyDevice) super.getNode2();
	}

	public TopologyDevice[] getNodes() {
		return new TopologyDevice[]{this.getNode1(), this.getNode2()};
	}

}
