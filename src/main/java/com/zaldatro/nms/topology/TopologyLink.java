/*
 * Base type for a link between two topology nodes, with one DeviceInterface per end; the second
 * may be null for equipment. init stores both ends, then computes the linkers. For each end, the
 * linker is the child of the two ends' branch ancestor that lies on that end's path, and
 * TopologyLocation.getLinks uses it to decide which location owns the link. The nested Comparator
 * orders links by a device name joined with an interface name.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;

import java.util.Arrays;
import java.util.List;

public class TopologyLink {

	public static class Comparator implements java.util.Comparator<TopologyLink> {

		private TopologyDevice localDevice;

		public Comparator() {
		}

		public Comparator(TopologyDevice device) {
			this.localDevice = device;
		}

		/**
		 * Null links, or links with no usable text, compare as 0, which a TreeSet treats as equal
		 * to the other link.
		 */
		public int compare(TopologyLink o1, TopologyLink o2) {
			if (o1 == null || o2 == null) {
				return 0;
			}

			String txt1 = this.getText(o1);
			String txt2 = this.getText(o2);
			if (txt1 == null || txt2 == null) {
				return 0;
			}

			return txt1.compareTo(txt2);
		}

		private String getText(TopologyLink link) {
			String deviceName = null;
			String infName = null;

			// Device links use the comparator's local device and its interface on the link, so the
			// comparator must be built with a device, or getName fails on null. For example,
			// device "sw1" with interface "ge1" gives "sw1ge1".
			if (link.isDeviceLink()) {
				deviceName = this.localDevice.getName();

				NMSAgentImpl.DeviceInterface localInf = link.getInterface(this.localDevice);
				if (localInf != null) {
					infName = localInf.getName();
				}
			} else if (link.isEquipLink()) {
				// Equipment links always take their text from node1, the device end.
				deviceName = link.node1.getName();

				NMSAgentImpl.DeviceInterface inf = link.getInterface((TopologyDevice) link.node1);
				if (inf != null) {
					infName = inf.getName();
				}
			}

			if (deviceName == null || infName == null) {
				return null;
			}

			return deviceName + infName;
		}
	}

	private TopologyNode node1;
	private TopologyNode node2;
	private NMSAgentImpl.DeviceInterface interface1;
	private NMSAgentImpl.DeviceInterface interface2;
	private TopologyNode linker1;
	private TopologyNode linker2;

	public TopologyLink() {
	}

	public void init(TopologyNode node1, TopologyNode node2, NMSAgentImpl.DeviceInterface interface1, NMSAgentImpl.DeviceInterface interface2) {
		this.node1 = node1;
		this.node2 = node2;
		this.interface1 = interface1;
		this.interface2 = interface2;

		this.createLinker();
	}

	public String toString() {
		// Casts node1 to TopologyDevice; both subclasses put a device there.
		return this.getDescription((TopologyDevice) this.node1);
	}

	/**
	 * Scans the branch ancestor's direct children. The one on node1's path becomes linker1 and the
	 * one on node2's path becomes linker2. For example, if ancestor R has children A, leading to
	 * node1, and B, leading to node2, the linkers are A and B. Because of the else-if, a child on
	 * both paths is only taken as linker1.
	 */
	private void createLinker() {
		TopologyLocation ancestor = this.node1.getBranchAncestor(this.node2);
		List<TopologyNode> pathNodes1 = Arrays.asList(this.node1.getPath());
		List<TopologyNode> pathNodes2 = Arrays.asList(this.node2.getPath());

		TopologyNode linker1 = null;
		TopologyNode linker2 = null;

		for (TopologyNode node : ancestor.getChildren()) {
			if (pathNodes1.contains(node)) {
				linker1 = node;
			} else if (pathNodes2.contains(node)) {
				linker2 = node;
			}

			if (linker1 != null && linker2 != null) {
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
		return new TopologyNode[]{this.node1, this.node2};
	}

	/**
	 * Returns null when the given node is neither end.
	 */
	public TopologyNode getPeerNode(TopologyNode node) {
		if (node.equals(this.node1)) {
			return this.node2;
		} else if (node.equals(this.node2)) {
			return this.node1;
		}
		return null;
	}

	/**
	 * node1 is tested before node2, so when both ends lie under the location, node1 is returned;
	 * null means neither end does.
	 */
	public TopologyNode getNodeUnderLocation(TopologyLocation location) {
		for (TopologyNode node : this.getNodes()) {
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
		if (device.equals(this.node1)) {
			return this.interface1.getId();
		} else if (device.equals(this.node2)) {
			return this.interface2.getId();
		}
		return null;
	}

	public NMSAgentImpl.DeviceInterface getInterface(TopologyDevice device) {
		if (device.equals(this.node1)) {
			return this.interface1;
		} else if (device.equals(this.node2)) {
			return this.interface2;
		}
		return null;
	}

	/**
	 * Only status 2 counts as no alarm: any other status on interface1, or on a non-null
	 * interface2, reports an alarm.
	 */
	public boolean isAlarm() {
		if (this.interface1.getStatus() != 2) {
			return true;
		}

		if (this.interface2 != null && this.interface2.getStatus() != 2) {
			return true;
		}
		return false;
	}

	public TopologyNode getLinker(TopologyNode node) {
		if (node.equals(this.node1)) {
			return this.linker1;
		} else if (node.equals(this.node2)) {
			return this.linker2;
		}
		return null;
	}

	/**
	 * Builds "name interface <--> name interface", adding an interface only for device ends. For
	 * example, "sw1 ge1 <--> rack" for an equipment peer named "rack".
	 */
	public String getDescription(TopologyNode node) {
		TopologyNode peerNode = this.getPeerNode(node);

		String localText = node.getName();
		if (node.isDevice()) {
			localText += " " + this.getInterface((TopologyDevice) node).getName();
		}

		String remoteText = peerNode.getName();
		if (peerNode.isDevice()) {
			remoteText += " " + this.getInterface((TopologyDevice) peerNode).getName();
		}
		return localText + " <--> " + remoteText;
	}

}
