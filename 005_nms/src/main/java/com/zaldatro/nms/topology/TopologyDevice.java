/*
 * Represents one managed device on the topology map, backed by an AgentNode tree node whose
 * serverAgent supplies the name and IP address. The device keeps its links in a synchronized set
 * sorted by a TopologyLink.Comparator bound to this device. addLink refuses a link when one with
 * the same endpoints already exists. checkAlarm turns the tree node's urgent, alarm and test flags
 * into a level from 1 to 4, and getAlarmIcon maps that level to a coloured icon.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.UIFormatter;

import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ImageIcon;

public class TopologyDevice extends TopologyNode {

	/**
	 * The comparator orders links by this device's name plus its own interface name on each link.
	 * A TreeSet drops any link that compares equal to one already stored, and compare returns 0
	 * when either text is null, so such links can also be dropped.
	 */
	private final Set<TopologyLink> tsLinks = Collections.synchronizedSet(new TreeSet<TopologyLink>(new TopologyLink.Comparator(this)));

	public TopologyDevice(NMSTopologyDevice data) {
		// The icon is set before init(data) runs, so it reflects whatever alarm value the node
		// holds at construction.
		this.setIcon(this.getAlarmIcon());

		this.init(data);
	}

	public AgentNode getTreeNode() {
		return (AgentNode) super.getTreeNode();
	}

	public String getName() {
		return this.getTreeNode().serverAgent.name;
	}

	public String getIpAddress() {
		return this.getTreeNode().serverAgent.ipAddress;
	}

	public TopologyLink[] getLinks() {
		return this.tsLinks.toArray(new TopologyLink[0]);
	}

	/**
	 * Works on a snapshot array, so it does not hold the set's lock. It matches only device links,
	 * and all four values must match in order, so a link stored with its ends swapped is not
	 * found.
	 */
	public TopologyLink getDeviceLink(int nodeId1, String interfaceId1, int nodeId2, String interfaceId2) {
		for (TopologyLink link : this.getLinks()) {
			if (link.isDeviceLink() == false) {
				continue;
			}

			if (link.getNodeId1() == nodeId1 && link.getInterfaceId1().equals(interfaceId1) && link.getNodeId2() == nodeId2 && link.getInterfaceId2().equals(interfaceId2)) {
				return link;
			}
		}
		return null;
	}

	/**
	 * Same lookup as getDeviceLink, but for equipment links, where the far end is identified by
	 * node ID plus equipment name instead of an interface ID.
	 */
	public TopologyLink getEquipLink(int nodeId1, String interfaceId1, int nodeId2, String equipName) {
		for (TopologyLink link : this.getLinks()) {
			if (!link.isEquipLink()) {
				continue;
			}

			String name = ((TopologyEquipLink) link).getEquipName();
			if (link.getNodeId1() == nodeId1 && link.getInterfaceId1().equals(interfaceId1) && link.getNodeId2() == nodeId2 && name.equals(equipName)) {
				return link;
			}
		}
		return null;
	}

	public void addLink(TopologyLink link) {
		// Holding the set's lock across the lookup and the add makes check-then-add atomic against
		// other addLink calls; the lock is reentrant, so the synchronized toArray inside getLinks
		// does not block.
		synchronized (this.tsLinks) {
			int nodeId1 = link.getNodeId1();
			int nodeId2 = link.getNodeId2();
			String interfaceId1 = link.getInterfaceId1();

			if (link.isDeviceLink()) {
				String interfaceId2 = link.getInterfaceId2();
				if (this.getDeviceLink(nodeId1, interfaceId1, nodeId2, interfaceId2) != null) {
					return;
				}
			} else if (link.isEquipLink()) {
				String equipName = ((TopologyEquipLink) link).getEquipName();
				if (this.getEquipLink(nodeId1, interfaceId1, nodeId2, equipName) != null) {
					return;
				}
			}

			// A link that is neither a device link nor an equipment link skips the duplicate check
			// entirely.
			this.tsLinks.add(link);
		}
	}

	public void removeLinks() {
		this.tsLinks.clear();
	}

	public ImageIcon getAlarmIcon() {
		URL url = null;

		// Level 1 gives red, 2 orange, 3 blue and 4 green; 0 or any other value falls to gray.
		switch (this.getAlarm()) {
		case 1:
			url = UIFormatter.URL_ICON_DeviceRed;
			break;
		case 2:
			url = UIFormatter.URL_ICON_DeviceOrange;
			break;
		case 3:
			url = UIFormatter.URL_ICON_DeviceBlue;
			break;
		case 4:
			url = UIFormatter.URL_ICON_DeviceGreen;
			break;
		default:
			url = UIFormatter.URL_ICON_DeviceGray;
		}
		return UIFormatter.getIconFromResource(url);
	}

	public void checkAlarm() {
		AlarmNode node = this.getTreeNode();

		int alarm = 0;

		// The flags are tested in order, so the first true one wins: a node that is both urgent
		// and alarmed gets level 1.
		if (node.isUrgent()) {
			alarm = 1;
		} else if (node.isAlarm()) {
			alarm = 2;
		} else if (node.isTest()) {
			alarm = 3;
		} else {
			alarm = 4;
		}

		// setAlarm is skipped only when the level is unchanged and an icon already exists; a null
		// icon forces the call even at the same level.
		if (this.getAlarm() == alarm && this.getIcon() != null) {
			return;
		}

		this.setAlarm(alarm);
	}

}
