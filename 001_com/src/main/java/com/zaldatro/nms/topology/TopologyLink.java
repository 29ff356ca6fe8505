/*
 * Represents a connection between two topology nodes, each end with its device interface, and
 * finds the child of the nodes' common branch ancestor that leads toward each end. init must run
 * before any other method, because it sets the nodes and then calls createLinker, which reads
 * them. Lookups by node compare the argument with node1 and then node2 using equals, and return
 * null when neither matches. The nested Comparator orders links by the text of a device name
 * followed by an interface name.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSAgentImpl.DeviceInterface;

import java.util.Arrays;
import java.util.List;

public class TopologyLink {

	/**
	 * A null link, or a link whose text cannot be built, compares as 0 against any other link.
	 */
	public static class Comparator implements java.util.Comparator<TopologyLink> {
		/**
		 * Only the one-argument constructor sets this field, and getText reads it for device
		 * links.
		 */
		private TopologyDevice localDevice;

		public Comparator() {
		}

		public Comparator(TopologyDevice device) {
			this.localDevice = device;
		}

		public int compare(TopologyLink o1, TopologyLink o2) {
			if (o1 == null || o2 == null) {
				return 0;
			}
			String txt1 = getText(o1);
			String txt2 = getText(o2);
			if (txt1 == null || txt2 == null) {
				return 0;
			}
			return txt1.compareTo(txt2);
		}

		/**
		 * Joins the device name and interface name with no separator, so device "A" with interface
		 * "eth1" gives "Aeth1". Device links use the comparator's local device, and equipment
		 * links use node1. It returns null when either part is missing or the link is neither
		 * subtype.
		 */
		private String getText(TopologyLink link) {
			String deviceName = null;
			String infName = null;
			if (link.isDeviceLink()) {
				deviceName = this.localDevice.getName();
				DeviceInterface localInf = link.getInterface(this.localDevice);
				if (localInf != null) {
					infName = localInf.getName();
				}
			} else if (link.isEquipLink()) {
				deviceName = link.node1.getName();
				DeviceInterface inf = link
						.getInterface((TopologyDevice)link.node1);
				if (inf != null) {
					infName = inf.getName();
				}
			}
			if (deviceName != null && infName != null) {
				return deviceName + infName;
			} else {
				return null;
			}
		}
	}

	private TopologyNode node1;
	private TopologyNode node2;
	private DeviceInterface interface1;
	private DeviceInterface interface2;

	/**
	 * The child of the common branch ancestor that lies on node1's path, or null if createLinker
	 * found none.
	 */
	private TopologyNode linker1;

	private TopologyNode linker2;

	public void init(TopologyNode node1, TopologyNode node2,
			DeviceInterface interface1, DeviceInterface interface2) {
		this.node1 = node1;
		this.node2 = node2;
		this.interface1 = interface1;
		this.interface2 = interface2;
		// Runs after the assignments because it reads node1 and node2.
		createLinker();
	}

	public String toString() {
		return getDescription((TopologyDevice) this.node1);
	}

	/**
	 * Scans the children of the common ancestor. A child on node1's path becomes linker1;
	 * otherwise a child on node2's path becomes linker2. The scan stops once both are set. Because
	 * of the else-if, a child on both paths counts only for node1. Example: children [X, Y], with
	 * X on node1's path and Y on node2's, give linker1 = X and linker2 = Y.
	 */
	private void createLinker() {
		TopologyLocation ancestor = this.node1.getBranchAncestor(this.node2);
		List<TopologyNode> pathNodes1 = Arrays.asList(this.node1.getPath());
		List<TopologyNode> pathNodes2 = Arrays.asList(this.node2.getPath());

		TopologyNode linker1 = null;
		TopologyNode linker2 = null;
		for (TopologyNode node : ancestor.getChildren()) {
			if (pathNodes1.contains(node))
				linker1 = node;
			else if (pathNodes2.contains(node)) {
				linker2 = node;
			}
			if ((linker1 != null) && (linker2 != null)) {
				break;
			}
		}
		this.linker1 = linker1;
		this.linker2 = linker2;
	}

	public boolean isDeviceLink() {
		return this instanceof TopologyDeviceLink;
	}

	public boolean isEquipLink() {
		return this instanceof TopologyEquipLink;
	}

	public int getTreeId() {
		return this.node1.getTreeId();
	}

	public TopologyNode getNode1() {
		return this.node1;
	}

	public TopologyNode getNode2() {
		return this.node2;
	}

	public TopologyNode[] getNodes() {
		return new TopologyNode[] { this.node1, this.node2 };
	}

	public TopologyNode getPeerNode(TopologyNode node) {
		if (node.equals(this.node1))
			return this.node2;
		if (node.equals(this.node2)) {
			return this.node1;
		}
		return null;
	}

	/**
	 * Tries node1 and then node2, and returns the first one found below the location. Devices are
	 * looked up by id, equipment by id and name, and any other node is skipped.
	 */
	public TopologyNode getNodeUnderLocation(TopologyLocation location) {
		for (TopologyNode node : getNodes()) {
			if (node.isDevice()) {
				int nodeId = node.getNodeId();
				if (location.getDescendDevice(nodeId) != null) {
					return node;
				}
			} else if (node.isEquipment()) {
				int nodeId = node.getNodeId();
				String equipName = node.getName();
				if (location.getDescendEquipment(nodeId, equipName) != null) {
					return node;
				}
			}
		}
		return null;
	}

	public int getNodeId1() {
		return this.node1.getNodeId();
	}

	public int getNodeId2() {
		return this.node2.getNodeId();
	}

	public String getInterfaceId1() {
		return this.interface1.getId();
	}

	public String getInterfaceId2() {
		return this.interface2.getId();
	}

	public String getInterfaceId(TopologyDevice device) {
		if (device.equals(this.node1))
			return this.interface1.getId();
		if (device.equals(this.node2)) {
			return this.interface2.getId();
		}
		return null;
	}

	public DeviceInterface getInterface(TopologyDevice device) {
		if (device.equals(this.node1))
			return this.interface1;
		if (device.equals(this.node2)) {
			return this.interface2;
		}
		return null;
	}

	/**
	 * Reports an alarm when either interface's status is not 2. When interface2 is null, only
	 * interface1 counts.
	 */
	public boolean isAlarm() {
		if (this.interface1.getStatus() != 2) {
			return true;
		}
		if ((this.interface2 != null)
				&& (this.interface2.getStatus() != 2)) {
			return true;
		}
		return false;
	}

	public TopologyNode getLinker(TopologyNode node) {
		if (node.equals(this.node1))
			return this.linker1;
		if (node.equals(this.node2)) {
			return this.linker2;
		}
		return null;
	}

	/**
	 * Builds "local <--> remote", where each device side is followed by a space and its interface
	 * name. Example: device "R1" with interface "p1" linked to equipment "E" gives "R1 p1 <--> E".
	 * The node must be one of the link's two ends.
	 */
	public String getDescription(TopologyNode node) {
		TopologyNode peerNode = getPeerNode(node);
		String localText = node.getName();
		if (node.isDevice()) {
			localText = localText
					+ " "
					+ getInterface((TopologyDevice) node).getName();
		}
		String remoteText = peerNode.getName();
		if (peerNode.isDevice()) {
			remoteText = remoteText
					+ " "
					+ getInterface((TopologyDevice) peerNode).getName();
		}
		return localText + " <--> " + remoteText;
	}
}
