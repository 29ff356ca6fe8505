/*
 * Represents a piece of equipment on the map, identified by its node ID together with the name
 * read in initData. Its equipment links sit in a synchronized set sorted by a comparator with no
 * local device. addLink refuses a link that matches an existing one on node IDs, interface and
 * equipment name. The icon is fixed, and checkAlarm does nothing.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyNode;
import com.zaldatro.nms.util.UIFormatter;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ImageIcon;

public class TopologyEquip extends TopologyNode {

	private String name;
	/**
	 * Because the comparator has no local device, ordering uses the link's first node, the device,
	 * with that device's interface name. Two links from the same device interface compare equal,
	 * so the second is not stored.
	 */
	private final Set<TopologyEquipLink> tsLinks = Collections.synchronizedSet(new TreeSet<TopologyEquipLink>(new TopologyLink.Comparator()));

	public TopologyEquip(NMSTopologyEquip data) {
		this.setIcon(this.getAlarmIcon());

		this.init(data);
	}

	public void initData(NMSTopologyNode data) {
		super.initData(data);

		this.name = ((NMSTopologyEquip) data).name;
	}

	public String getName() {
		return this.name;
	}

	public TopologyLink[] getLinks() {
		return this.tsLinks.toArray(new TopologyLink[0]);
	}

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

	public void addLink(TopologyEquipLink link) {
		// The lock spans the lookup and the add, so two concurrent calls cannot both insert the
		// same link.
		synchronized (this.tsLinks) {
			int nodeId1 = link.getNodeId1();
			int nodeId2 = link.getNodeId2();
			String interfaceId1 = link.getInterfaceId1();
			String equipName = link.getEquipName();

			if (this.getEquipLink(nodeId1, interfaceId1, nodeId2, equipName) != null) {
				return;
			}

			this.tsLinks.add(link);
		}
	}

	public void removeLinks() {
		this.tsLinks.clear();
	}

	public ImageIcon getAlarmIcon() {
		return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Equip);
	}

	/**
	 * Left empty, so equipment never changes its alarm level or icon from here; the icon stays the
	 * one set in the constructor.
	 */
	public void checkAlarm() {
	}

}
