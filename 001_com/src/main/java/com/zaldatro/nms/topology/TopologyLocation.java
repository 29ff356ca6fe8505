/*
 * A map area in the topology view that holds child nodes (devices, equipment and nested
 * locations), a background image name and a zoom scale in percent that its children use to size
 * and place themselves. Children are kept in a synchronized list, and addChild/removeChild also
 * set each child's parent pointer. The descend* lookups all run on getDescendants, a breadth-first
 * walk through nested locations. The alarm level comes from the backing tree node: checkAlarm
 * picks a level, and setAlarm turns it into one of the coloured group icons from getAlarmIcon.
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
	 * Direct children only; deeper nodes are reached through nested locations' own lists.
	 */
	private final List<TopologyNode> vtChildren = Collections.synchronizedList(new Vector<TopologyNode>());

	public TopologyLocation(NMSTopologyLocation data) {
		// The icon must be set before init, because initData falls back to the icon's size when
		// the data gives a zero width or height. setIcon's rescale returns early here because
		// there is no parent location yet. The alarm is still 0 (ALARM_NONE), so this is the gray
		// icon.
		setIcon(getAlarmIcon());
		init(data);
	}

	public void initData(NMSTopologyNode data) {
		super.initData(data);
		imageName = ((NMSTopologyLocation) data).imageName;
		scale = ((NMSTopologyLocation) data).scale;
		// A stored scale of 0 is read as 100%, which keeps the divisions in setViewPosition from
		// dividing by zero.
		scale = scale == 0 ? 100 : scale;
	}

	/**
	 * super.reloadData calls this class's initData, which overwrites imageName and scale. If the
	 * image is unchanged, the scale from before the reload is put back.
	 */
	public void reloadData(NMSTopologyNode data) {
		int oldScale = scale;
		String oldImageName = imageName;
		super.reloadData(data);
		if (imageName.equals(oldImageName)) {
			scale = oldScale;
		}
	}

	public DbNode getTreeNode() {
		return (DbNode) super.getTreeNode();
	}

	public String getName() {
		return getTreeNode().getDescription().getNodeText();
	}

	public boolean isRoot() {
		return isRoot;
	}

	public void setRoot(boolean isRoot) {
		this.isRoot = isRoot;
	}

	public void setScale(int scale) {
		this.scale = scale;
		// Each child's icon is resized before it is moved, because scaleLocation centres on the
		// icon's new preferred width.
		for (TopologyNode node : getChildren()) {
			node.scaleIcon();
			node.scaleLocation();
		}
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String name) {
		imageName = name;
	}

	/**
	 * The position is stored at 100% scale and scaled on the way out. For example, a stored
	 * (200,100) at scale 150 gives (300,150).
	 */
	public Point getViewPosition() {
		if (viewPosition == null) {
			return null;
		}
		int x = viewPosition.x * scale / 100;
		int y = viewPosition.y * scale / 100;
		return new Point(x, y);
	}

	/**
	 * This is the inverse of getViewPosition and uses integer division, so some precision is lost.
	 * For example, (300,150) at scale 150 is stored as (200,100).
	 */
	public void setViewPosition(Point point) {
		int x = point.x * 100 / scale;
		int y = point.y * 100 / scale;
		viewPosition = new Point(x, y);
	}

	public int getScale() {
		return scale;
	}

	public int getChildCount() {
		return vtChildren.size();
	}

	/**
	 * Returns a snapshot array, so callers can change the children while they iterate over it.
	 */
	public TopologyNode[] getChildren() {
		return vtChildren.toArray(new TopologyNode[0]);
	}

	public TopologyDevice[] getChildDevices() {
		Vector<TopologyDevice> vtNodes = new Vector<TopologyDevice>();
		for (TopologyNode node : vtChildren) {
			if (node.isDevice()) {
				vtNodes.add((TopologyDevice) node);
			}
		}
		return vtNodes.toArray(new TopologyDevice[0]);
	}

	public TopologyEquip[] getChildEquipments() {
		Vector<TopologyEquip> vtNodes = new Vector<TopologyEquip>();
		for (TopologyNode node : vtChildren) {
			if (node.isEquipment()) {
				vtNodes.add((TopologyEquip) node);
			}
		}
		return vtNodes.toArray(new TopologyEquip[0]);
	}

	public boolean hasChild(TopologyNode node) {
		return vtChildren.contains(node);
	}

	public void addChild(TopologyNode child) {
		// Duplicates are ignored, so the parent pointer is set only when the child is first added.
		if (!vtChildren.contains(child)) {
			vtChildren.add(child);
			child.setPareLocation(this);
		}
	}

	public void removeChild(TopologyNode child) {
		vtChildren.remove(child);
		child.setPareLocation(null);
	}

	public TopologyNode[] getDescendants() {
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();
		for (TopologyNode node : vtChildren) {
			vtNodes.add(node);
		}
		// The size is read again on every pass, so children appended from nested locations are
		// visited too. The result is breadth-first: direct children first, then their children,
		// and so on.
		for (int i = 0; i < vtNodes.size(); i++) {
			TopologyNode node = vtNodes.get(i);
			if (node.isLocation()) {
				TopologyLocation location = (TopologyLocation) node;
				for (TopologyNode child : location.vtChildren) {
					vtNodes.add(child);
				}
			}
		}
		return vtNodes.toArray(new TopologyNode[0]);
	}

	public TopologyLocation getDescendLocation(int nodeId) {
		for (TopologyNode node : getDescendants()) {
			if (node.isLocation() && node.getNodeId() == nodeId) {
				return (TopologyLocation) node;
			}
		}
		return null;
	}

	public TopologyLocation[] getDescendLocations() {
		Vector<TopologyLocation> vtNodes = new Vector<TopologyLocation>();
		for (TopologyNode node : getDescendants()) {
			if (node.isLocation()) {
				vtNodes.add((TopologyLocation) node);
			}
		}
		return vtNodes.toArray(new TopologyLocation[0]);
	}

	public TopologyDevice getDescendDevice(int nodeId) {
		for (TopologyNode node : getDescendants()) {
			if (node.isDevice() && node.getNodeId() == nodeId) {
				return (TopologyDevice) node;
			}
		}
		return null;
	}

	public TopologyDevice[] getDescendDevices() {
		Vector<TopologyDevice> vtDevices = new Vector<TopologyDevice>();
		for (TopologyNode node : getDescendants()) {
			if (node.isDevice()) {
				vtDevices.add((TopologyDevice) node);
			}
		}
		return vtDevices.toArray(new TopologyDevice[0]);
	}

	/**
	 * Equipment is matched on both node id and name, so several pieces of equipment can share one
	 * node id.
	 */
	public TopologyEquip getDescendEquipment(int nodeId, String name) {
		for (TopologyNode node : getDescendants()) {
			if (node.isEquipment()) {
				TopologyEquip equip = (TopologyEquip) node;
				if (equip.getNodeId() == nodeId && equip.getName().equals(name)) {
					return equip;
				}
			}
		}
		return null;
	}

	public TopologyEquip[] getDescendEquipments() {
		Vector<TopologyEquip> vtNodes = new Vector<TopologyEquip>();
		for (TopologyNode node : getDescendants()) {
			if (node.isEquipment()) {
				vtNodes.add((TopologyEquip) node);
			}
		}
		return vtNodes.toArray(new TopologyEquip[0]);
	}

	/**
	 * Gathers the links of every descendant device or equipment. It keeps a link only when
	 * getLinker, given the end that getNodeUnderLocation returns for this location, returns this
	 * location.
	 */
	public TopologyLink[] getLinks() {
		Vector<TopologyLink> vtLinks = new Vector<TopologyLink>();
		for (TopologyNode node : getDescendants()) {
			if (node.isDevice() || node.isEquipment()) {
				for (TopologyLink link : node.getLinks()) {
					TopologyNode localNode = link.getNodeUnderLocation(this);
					TopologyNode linker = link.getLinker(localNode);
					if (linker.equals(this)) {
						vtLinks.add(link);
					}
				}
			}
		}
		return vtLinks.toArray(new TopologyLink[0]);
	}

	public ImageIcon getAlarmIcon() {
		URL url = null;
		switch (getAlarm()) {
		case ALARM_CRITICAL:
			url = UIFormatter.URL_ICON_GroupPurple;
			break;
		case ALARM_MAJOR:
			url = UIFormatter.URL_ICON_GroupRed;
			break;
		case ALARM_MINOR:
			url = UIFormatter.URL_ICON_GroupOrange;
			break;
		case ALARM_TEST:
			url = UIFormatter.URL_ICON_GroupBlue;
			break;
		case ALARM_NORMAL:
			url = UIFormatter.URL_ICON_GroupGreen;
			break;
		// ALARM_NONE and any unknown value both fall through to gray.
		default:
			url = UIFormatter.URL_ICON_GroupGray;
			break;
		}
		return UIFormatter.getIconFromResource(url);
	}

	public void checkAlarm() {
		AlarmNode node = getTreeNode();
		int alarm = 0;
		boolean hasDevice = false;
		// The search stops at the first AgentNode. A location with no agent below it in the tree
		// gets ALARM_NONE whatever its alarm flags say.
		for (EmsTreeNode dNode : node.getDescendants()) {
			if (dNode instanceof AgentNode) {
				hasDevice = true;
				break;
			}
		}
		if (!hasDevice) {
			alarm = ALARM_NONE;
		} else if (node.isCritical()) {
			alarm = ALARM_CRITICAL;
		} else if (node.isUrgent()) {
			alarm = ALARM_MAJOR;
		} else if (node.isAlarm()) {
			alarm = ALARM_MINOR;
		} else if (node.isTest()) {
			alarm = ALARM_TEST;
		} else {
			alarm = ALARM_NORMAL;
		}
		// When the level is unchanged and an icon already exists, the icon is not rebuilt and
		// rescaled. A null icon always forces setAlarm.
		if (getAlarm() == alarm && getIcon() != null) {
			return;
		}
		setAlarm(alarm);
	}

}
