/*
 * Represents a location (group) on the topology map, backed by a DbNode. It holds child nodes
 * (devices, equipment and sub-locations) in a synchronized list, plus a background image name and
 * a zoom scale in percent. getDescendants walks the children breadth-first, and every descendant
 * lookup and getLinks builds on that walk. The view position is stored at 100% scale and converted
 * on each get and set. checkAlarm works like a device's, except that a location with no device
 * below it stays at level 0.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTopologyNode;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Point;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

public class TopologyLocation extends TopologyNode {

	private String imageName;
	private int scale;

	private boolean isRoot;
	private Point viewPosition;

	/**
	 * addChild and removeChild keep each child's parent location in step with membership in this
	 * list.
	 */
	private final List<TopologyNode> vtChildren = Collections.synchronizedList(new Vector<TopologyNode>());

	public TopologyLocation(NMSTopologyLocation data) {
		this.setIcon(this.getAlarmIcon());

		this.init(data);
	}

	public void initData(NMSTopologyNode data) {
		super.initData(data);

		this.imageName = ((NMSTopologyLocation) data).imageName;
		this.scale = ((NMSTopologyLocation) data).scale;

		// A zero scale from data becomes 100, so the default zoom is 100% and setViewPosition does
		// not divide by that zero.
		if (this.scale == 0) {
			this.scale = 100;
		}
	}

	public void reloadData(NMSTopologyNode data) {
		int oldScale = this.scale;
		String oldImageName = this.imageName;

		super.reloadData(data);

		// When the reloaded image name equals the previous one, the scale in use before the reload
		// is kept; a different image takes the scale left by the reload. For example, a user zoom
		// of 150 on "map1" survives a reload that still names "map1".
		if (this.imageName.equals(oldImageName)) {
			this.scale = oldScale;
		}
	}

	public DbNode getTreeNode() {
		return (DbNode) super.getTreeNode();
	}

	public String getName() {
		return this.getTreeNode().getDescription().getNodeText();
	}

	public boolean isRoot() {
		return this.isRoot;
	}

	public void setRoot(boolean isRoot) {
		this.isRoot = isRoot;
	}

	public void setScale(int scale) {
		this.scale = scale;

		// Only direct children are rescaled here; nodes inside sub-locations are not visited.
		for (TopologyNode node : this.getChildren()) {
			node.scaleIcon();
			node.scaleLocation();
		}
	}

	public String getImageName() {
		return this.imageName;
	}

	public void setImageName(String name) {
		this.imageName = name;
	}

	public Point getViewPosition() {
		if (this.viewPosition == null) {
			return null;
		}

		// Converts the stored 100% position to the current scale with integer division. For
		// example, a stored (200, 50) at scale 150 gives (300, 75).
		int x = this.viewPosition.x * this.scale / 100;
		int y = this.viewPosition.y * this.scale / 100;
		return new Point(x, y);
	}

	public void setViewPosition(Point point) {
		// Inverse of getViewPosition: (300, 75) at scale 150 is stored as (200, 50). Truncation
		// can lose a pixel on the round trip, for example 301 at scale 150 stores 200.
		int x = point.x * 100 / this.scale;
		int y = point.y * 100 / this.scale;
		this.viewPosition = new Point(x, y);
	}

	public int getScale() {
		return this.scale;
	}

	public int getChildCount() {
		return this.vtChildren.size();
	}

	public TopologyNode[] getChildren() {
		return this.vtChildren.toArray(new TopologyNode[0]);
	}

	public TopologyDevice[] getChildDevices() {
		Vector<TopologyDevice> vtNodes = new Vector<TopologyDevice>();
		for (TopologyNode node : this.vtChildren) {
			if (node.isDevice()) {
				vtNodes.add((TopologyDevice) node);
			}
		}
		return vtNodes.toArray(new TopologyDevice[0]);
	}

	public TopologyEquip[] getChildEquipments() {
		Vector<TopologyEquip> vtNodes = new Vector<TopologyEquip>();
		for (TopologyNode node : this.vtChildren) {
			if (node.isEquipment()) {
				vtNodes.add((TopologyEquip) node);
			}
		}
		return vtNodes.toArray(new TopologyEquip[0]);
	}

	public boolean hasChild(TopologyNode node) {
		return this.vtChildren.contains(node);
	}

	public void addChild(TopologyNode child) {
		// Duplicates are detected with the list's equals-based contains, so adding the same child
		// twice leaves a single entry.
		if (this.vtChildren.contains(child)) {
			return;
		}
		this.vtChildren.add(child);
		child.setPareLocation(this);
	}

	public void removeChild(TopologyNode child) {
		this.vtChildren.remove(child);
		child.setPareLocation(null);
	}

	/**
	 * Breadth-first walk: the list is seeded with the direct children, and the index loop reads
	 * size() on every pass while appending each location's children, so nodes are visited level by
	 * level. For example, children A (a location holding E) and D give [A, D, E].
	 */
	public TopologyNode[] getDescendants() {
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();
		for (TopologyNode node : this.vtChildren) {
			vtNodes.add(node);
		}

		for (int i = 0; i < vtNodes.size(); i++) {
			TopologyNode node = vtNodes.get(i);
			if (!node.isLocation()) {
				continue;
			}

			TopologyLocation location = (TopologyLocation) node;
			for (TopologyNode child : location.vtChildren) {
				vtNodes.add(child);
			}
		}
		return vtNodes.toArray(new TopologyNode[0]);
	}

	/**
	 * Returns the first location with this ID in breadth-first order, or null if none exists.
	 */
	public TopologyLocation getDescendLocation(int nodeId) {
		for (TopologyNode node : this.getDescendants()) {
			if (node.isLocation()) {
				if (node.getNodeId() == nodeId) {
					return (TopologyLocation) node;
				}
			}
		}
		return null;
	}

	public TopologyLocation[] getDescendLocations() {
		Vector<TopologyLocation> vtNodes = new Vector<TopologyLocation>();
		for (TopologyNode node : this.getDescendants()) {
			if (node.isLocation()) {
				vtNodes.add((TopologyLocation) node);
			}
		}
		return vtNodes.toArray(new TopologyLocation[0]);
	}

	/**
	 * Returns the first device with this node ID in breadth-first order, or null. The link
	 * constructors rely on this to resolve their endpoints.
	 */
	public TopologyDevice getDescendDevice(int nodeId) {
		for (TopologyNode node : this.getDescendants()) {
			if (node.isDevice()) {
				if (node.getNodeId() == nodeId) {
					return (TopologyDevice) node;
				}
			}
		}
		return null;
	}

	public TopologyDevice[] getDescendDevices() {
		Vector<TopologyDevice> vtDevices = new Vector<TopologyDevice>();
		for (TopologyNode node : this.getDescendants()) {
			if (node.isDevice()) {
				vtDevices.add((TopologyDevice) node);
			}
		}
		return vtDevices.toArray(new TopologyDevice[0]);
	}

	public TopologyEquip getDescendEquipment(int nodeId, String name) {
		for (TopologyNode node : this.getDescendants()) {
			if (node.isEquipment()) {
				TopologyEquip equip = (TopologyEquip) node;
				// Equipment is matched on node ID and name together, not on node ID alone.
				if (equip.getNodeId() == nodeId && equip.getName().equals(name)) {
					return equip;
				}
			}
		}
		return null;
	}

	public TopologyEquip[] getDescendEquipments() {
		Vector<TopologyEquip> vtNodes = new Vector<TopologyEquip>();
		for (TopologyNode node : this.getDescendants()) {
			if (node.isEquipment()) {
				vtNodes.add((TopologyEquip) node);
			}
		}
		return vtNodes.toArray(new TopologyEquip[0]);
	}

	/**
	 * Gathers links from every device and equipment below this location. A link is kept only when
	 * getLinker, for the end found under this location, returns this location itself. Links whose
	 * linker is a different node are skipped.
	 */
	public TopologyLink[] getLinks() {
		Vector<TopologyLink> vtLinks = new Vector<TopologyLink>();
		for (TopologyNode node : this.getDescendants()) {
			if (!node.isDevice() && !node.isEquipment()) {
				continue;
			}

			for (TopologyLink link : node.getLinks()) {
				TopologyNode localNode = link.getNodeUnderLocation(this);
				TopologyNode linker = link.getLinker(localNode);
				if (linker.equals(this)) {
					vtLinks.add(link);
				}
			}
		}
		return vtLinks.toArray(new TopologyLink[0]);
	}

	public ImageIcon getAlarmIcon() {
		URL url = null;
		switch (this.getAlarm()) {
		case 1:
			url = UIFormatter.URL_ICON_GroupRed;
			break;
		case 2:
			url = UIFormatter.URL_ICON_GroupOrange;
			break;
		case 3:
			url = UIFormatter.URL_ICON_GroupBlue;
			break;
		case 4:
			url = UIFormatter.URL_ICON_GroupGreen;
			break;
		default:
			url = UIFormatter.URL_ICON_GroupGray;
		}
		return UIFormatter.getIconFromResource(url);
	}

	public void checkAlarm() {
		AlarmNode node = this.getTreeNode();

		int alarm = 0;
		boolean hasDevice = false;

		// Stops at the first AgentNode found among the tree node's descendants.
		for (EmsTreeNode dNode : node.getDescendants()) {
			if (dNode instanceof AgentNode) {
				hasDevice = true;
				break;
			}
		}

		// A location with no device below it gets level 0, and so the gray icon, whatever its
		// flags say.
		if (!hasDevice) {
			alarm = 0;
		} else if (node.isUrgent()) {
			alarm = 1;
		} else if (node.isAlarm()) {
			alarm = 2;
		} else if (node.isTest()) {
			alarm = 3;
		} else {
			alarm = 4;
		}

		if (this.getAlarm() == alarm && this.getIcon() != null) {
			return;
		}

		this.setAlarm(alarm);
	}

}
