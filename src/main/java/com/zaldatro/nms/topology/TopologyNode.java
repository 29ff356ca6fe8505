/*
 * An abstract Swing panel that draws one topology node: an icon label, with either a name label
 * below it or the name as a tooltip. Icon size and location are stored at 100% scale. Each change
 * of icon, alarm or parent scale recomputes the scaled icon, the panel size and the on-screen
 * position from those stored values. Parent pointers form a tree of TopologyLocation objects, and
 * path, root, common-ancestor and neighbour lookups walk that tree. Order matters: subclasses set
 * the icon before init, a parent location must be set before scaling does anything, and
 * setTreeNode supplies the data behind the name and alarm.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.corba.servant.NMSTopologyNode;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public abstract class TopologyNode extends JPanel {

	/**
	 * The alarm field starts at 0, so a new node has ALARM_NONE until setAlarm is called.
	 */
	public static final int ALARM_NONE = 0;
	public static final int ALARM_CRITICAL = 1;
	public static final int ALARM_MAJOR = 2;
	public static final int ALARM_MINOR = 3;
	public static final int ALARM_TEST = 4;
	public static final int ALARM_NORMAL = 5;

	/**
	 * This padding goes on each side of the icon and is scaled along with it.
	 */
	private static final int BORDER_THICKNESS = 5;

	private int treeId;
	/**
	 * These values are at 100% scale; the current size and position are derived from them using
	 * the parent location's scale.
	 */
	private int initIconWidth;
	private int initIconHeight;
	private int initIconLocationX;
	private int initIconLocationY;
	private ImageIcon icon;
	private EmsTreeNode treeNode;
	private TopologyLocation parentLocation;
	private Point mousePressedPosition;
	private int alarm;
	private JLabel labIcon;
	private JLabel labName;

	public abstract String getName();

	public abstract ImageIcon getAlarmIcon();

	public abstract void checkAlarm();

	public abstract TopologyLink[] getLinks();
	
	public String toString() {
		return getName() + ", id:" //$NON-NLS-1$
				+ getTreeId() + ":" + getNodeId() //$NON-NLS-1$
				+ ", location:" + getX() + ":" + getY(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * initData runs before labIcon exists, so it must not touch the labels. labIcon is created
	 * before initLayout, which adds it to the panel.
	 */
	protected void init(NMSTopologyNode data) {
		initData(data);
		labIcon = new JLabel();
		labIcon.setHorizontalAlignment(JLabel.CENTER);
		setOpaque(false);
		initLayout(true);
	}

	/**
	 * REMAINDER gives each label its own row, so the name sits under the icon. A null labName
	 * means the name is shown as a tooltip instead.
	 */
	private void initLayout(boolean isName) {
		labName = isName ? new JLabel() : null;
		if (labName != null) {
			labName.setHorizontalAlignment(JLabel.CENTER);
			labName.setBackground(Color.WHITE);
			labName.setOpaque(true);
		}
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(labIcon, gc);
		if (labName != null) {
			add(labName, gc);
		}
	}

	public void initData(NMSTopologyNode data) {
		treeId = data.treeId;
		initIconLocationX = data.locationX;
		initIconLocationY = data.locationY;
		initIconWidth = data.width;
		initIconHeight = data.height;
		// A zero size in the data falls back to the icon's own size, so the icon must already be
		// set.
		if (initIconWidth == 0) {
			initIconWidth = icon.getIconWidth();
		}
		if (initIconHeight == 0) {
			initIconHeight = icon.getIconHeight();
		}
	}

	public void reloadData(NMSTopologyNode data) {
		initData(data);
	}

	public EmsTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * The name is set before checkAlarm, and both read the new tree node.
	 */
	public void setTreeNode(EmsTreeNode treeNode) {
		this.treeNode = treeNode;
		setNodeName();
		checkAlarm();
	}

	public int getTreeId() {
		return treeId;
	}

	public int getNodeId() {
		return treeNode.getId();
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
		scaleIcon();
	}

	/**
	 * Does nothing until the node has a parent location. For example, a 32x32 icon at scale 150
	 * becomes 48x48, the border is 5*2*150/100 = 15, and the preferred size is 63x63.
	 */
	public void scaleIcon() {
		if (parentLocation == null) {
			return;
		}
		int scale = parentLocation.getScale();
		int width = (int) (initIconWidth * scale / 100.0f);
		int height = (int) (initIconHeight * scale / 100.0f);
		Image newImage = icon.getImage().getScaledInstance(width, height,
				Image.SCALE_DEFAULT);
		labIcon.setIcon(new ImageIcon(newImage));
		int border = (int) (BORDER_THICKNESS * 2 * scale / 100.0f);
		int prefWidth = width + border;
		int prefHeight = height + border;
		labIcon.setPreferredSize(new Dimension(prefWidth, prefHeight));
		updateSize();
	}

	/**
	 * The stored location is the icon's, but the panel can be wider than the icon when the name is
	 * longer, so the panel is shifted left by half the difference. For example, a stored x of 100
	 * at scale 200 gives 200; a panel width of 80 and an icon width of 40 give a shift of 20, so x
	 * is 180.
	 */
	public void scaleLocation() {
		if (parentLocation == null) {
			return;
		}
		int scale = parentLocation.getScale();
		float iconX = initIconLocationX * scale / 100.0f;
		float iconY = initIconLocationY * scale / 100.0f;
		float distance = TopologyNode.this.getWidth() / 2.0f
				- labIcon.getPreferredSize().width / 2.0f;
		int x = (int) (iconX - distance);
		int y = (int) iconY;
		setLocation(x, y);
	}

	/**
	 * Stores the unscaled icon location for a panel position given in scaled coordinates. A parent
	 * location is required, because getInitIconLocationAt returns null without one.
	 */
	public void setNodeLocation(int x, int y) {
		Point iconLocation = getInitIconLocationAt(x, y);
		setInitIconLocation(iconLocation.x, iconLocation.y);
		setLocation(x, y);
	}

	private void setNodeName() {
		if (labName == null) {
			labIcon.setToolTipText(getName());
		} else {
			labIcon.setToolTipText(null);
			Font font = null;
			String txt = null;
			// Devices show the name and IP address on two lines using Swing's HTML label support.
			if (isDevice()) {
				font = UIFormatter.FONT_Plain10;
				txt = "<HTML>" + getName() + "<BR>" //$NON-NLS-1$ //$NON-NLS-2$
						+ ((TopologyDevice) this).getIpAddress() + "</HTML>"; //$NON-NLS-1$
			} else {
				font = UIFormatter.FONT_Plain12;
				txt = getName();
			}
			labName.setFont(font);
			// The preferred size is cleared so that the label measures the new text; 10 px is then
			// added to its width as margin.
			labName.setPreferredSize(null);
			labName.setText(txt);
			Dimension dimension = labName.getPreferredSize();
			dimension.width += 10;
			labName.setPreferredSize(dimension);
		}
		updateSize();
	}

	private void updateSize() {
		Dimension prefIcon = labIcon.getPreferredSize();
		Dimension prefName = labName == null ? new Dimension(0, 0) : labName
				.getPreferredSize();
		// The panel is as wide as its wider label and as tall as both labels stacked.
		int maxWidth = Math.max(prefIcon.width, prefName.width);
		int maxHeight = prefIcon.height + prefName.height;
		setSize(maxWidth, maxHeight);
	}

	public boolean isLocation() {
		return this instanceof TopologyLocation;
	}

	public boolean isDevice() {
		return this instanceof TopologyDevice;
	}

	public boolean isEquipment() {
		return this instanceof TopologyEquip;
	}

	public TopologyLocation getParentLocation() {
		return parentLocation;
	}

	/**
	 * Only this side of the link is set; TopologyLocation.addChild and removeChild keep both sides
	 * in step.
	 */
	public void setPareLocation(TopologyLocation location) {
		parentLocation = location;
	}

	public TopologyLocation getRootLocation() {
		TopologyNode[] nodes = getPath();
		// The first element of the path is the topmost ancestor; it is returned only if it is
		// flagged as root.
		if (nodes[0].isLocation()) {
			TopologyLocation location = (TopologyLocation) nodes[0];
			if (location.isRoot()) {
				return location;
			}
		}
		return null;
	}

	/**
	 * key:快照内的邻居设备/设备组(不包括快照外的邻居)<br>
	 * value:Vector&lt;TopologyLink&gt;
	 */
	public HashMap<TopologyNode, Vector<TopologyLink>> getNeighborLinks() {
		HashMap<TopologyNode, Vector<TopologyLink>> hmLinks = new HashMap<TopologyNode, Vector<TopologyLink>>();
		for (TopologyLink link : getLinks()) {
			TopologyNode localNode = null;
			if (isLocation()) {
				// For a location, the local end of a link is the node under it; the link counts
				// only if that end's linker is this node. The result is grouped by the far end's
				// linker.
				localNode = link.getNodeUnderLocation((TopologyLocation) this);
			} else if (isDevice() || isEquipment()) {
				localNode = this;
			}
			TopologyNode localLinker = link.getLinker(localNode);
			if (localLinker.equals(this)) {
				TopologyNode remoteNode = link.getPeerNode(localNode);
				TopologyNode remoteLinker = link.getLinker(remoteNode);
				Vector<TopologyLink> vtLinks = hmLinks.get(remoteLinker);
				if (vtLinks == null) {
					vtLinks = new Vector<TopologyLink>();
					hmLinks.put(remoteLinker, vtLinks);
				}
				vtLinks.add(link);
			}
		}
		return hmLinks;
	}

	public Dimension getInitIconSize() {
		return new Dimension(initIconWidth, initIconHeight);
	}

	public Point getInitIconLocation() {
		return new Point(initIconLocationX, initIconLocationY);
	}

	/**
	 * This inverts scaleLocation. For example, x 180 with a shift of 20 at scale 200 gives
	 * (180+20)*100/200 = 100.
	 */
	public Point getInitIconLocationAt(int x, int y) {
		if (parentLocation == null) {
			return null;
		}
		int scale = parentLocation.getScale();
		float distance = TopologyNode.this.getWidth() / 2.0f
				- labIcon.getPreferredSize().width / 2.0f;
		int iconLocationX = (int) ((x + distance) * 100.0f / scale);
		int iconLocationY = y * 100 / scale;
		return new Point(iconLocationX, iconLocationY);
	}

	public void setInitIconLocation(int x, int y) {
		initIconLocationX = x;
		initIconLocationY = y;
	}

	public Point getIconCenterLocation() {
		// labIcon's position is relative to this panel, so the panel origin is added to give
		// parent coordinates.
		int x = getX() + labIcon.getX() + labIcon.getPreferredSize().width / 2;
		int y = getY() + labIcon.getY() + labIcon.getPreferredSize().height / 2;
		return new Point(x, y);
	}

	public Point getIconLocation() {
		int x = getX() + labIcon.getX();
		int y = getY() + labIcon.getY();
		return new Point(x, y);
	}

	public Dimension getIconSize() {
		return labIcon.getPreferredSize();
	}

	public Point getMousePressedPosition() {
		return mousePressedPosition;
	}

	public void setMousePressedPosition(int x, int y) {
		mousePressedPosition = new Point(x, y);
	}

	public TopologyLocation getBranchAncestor(TopologyNode node) {
		List<TopologyNode> pathNodes1 = Arrays.asList(this.getPath());
		List<TopologyNode> pathNodes2 = Arrays.asList(node.getPath());
		// Walks this node's path from itself upward; the first node that is also on the other
		// node's path is the nearest shared one. Returns null when the two paths share nothing.
		for (int i = pathNodes1.size() - 1; i >= 0; i--) {
			TopologyNode pathNode = pathNodes1.get(i);
			if (pathNodes2.contains(pathNode)) {
				return (TopologyLocation) pathNode;
			}
		}
		return null;
	}

	public TopologyNode[] getPath() {
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();
		vtNodes.add(this);
		TopologyNode parentGroup = this;
		// Inserting at index 0 puts the topmost ancestor first and this node last.
		while ((parentGroup = parentGroup.parentLocation) != null) {
			vtNodes.add(0, parentGroup);
		}
		return vtNodes.toArray(new TopologyNode[0]);
	}

	/**
	 * @return 例：中国\四川\成都
	 */
	public String getPathString() {
		TopologyNode[] pathNodes = getPath();
		String path = ""; //$NON-NLS-1$
		for (int i = 0; i < pathNodes.length; i++) {
			TopologyNode node = pathNodes[i];
			// Joins the names from the top down with backslashes.
			path += (i == 0 ? "" : "\\") + node.getName(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return path;
	}

	public void setSelected(boolean isSelected) {
		if (isSelected && getParent() != null) {
			// Z-order 0 draws the selected node above its siblings.
			getParent().setComponentZOrder(this, 0);
		}
		Border border = isSelected ? BorderFactory.createLineBorder(Color.GREEN,
				3) : null;
		labIcon.setBorder(border);
		labIcon.setOpaque(isSelected);
	}

	public boolean isInSelectionWindow(int minX, int maxX, int minY, int maxY) {
		int x1 = getX() + labIcon.getX();
		int y1 = getY() + labIcon.getY();
		int x2 = x1 + labIcon.getWidth();
		int y2 = y1 + labIcon.getHeight();
		// The test is strict, so an icon with an edge exactly on the window boundary is not
		// selected.
		if (x1 > minX && x1 < maxX && y1 > minY && y1 < maxY && x2 > minX
				&& x2 < maxX && y2 > minY && y2 < maxY) {
			return true;
		}
		return false;
	}

	public int getAlarm() {
		return alarm;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
		// The subclass maps the level to an icon, and setIcon rescales it for the current parent
		// scale.
		setIcon(getAlarmIcon());
	}

	public void addIconMouseListener(MouseListener l) {
		labIcon.addMouseListener(l);
	}

	public boolean hasIconMouseListener() {
		for (MouseListener listener : labIcon.getMouseListeners()) {
			// Only the TopologyPanel listener types are counted, so other listeners do not hide a
			// missing one.
			if (listener instanceof TopologyPanel.NodeMouseListener) {
				return true;
			}
		}
		return false;
	}

	public void addIconMouseMotionListener(MouseMotionListener l) {
		labIcon.addMouseMotionListener(l);
	}

	public boolean hasIconMouseMotionListener() {
		for (MouseMotionListener listener : labIcon.getMouseMotionListeners()) {
			if (listener instanceof TopologyPanel.NodeMouseMotionListener) {
				return true;
			}
		}
		return false;
	}

	public void removeIconMouseMotionListener() {
		for (MouseMotionListener listener : labIcon.getMouseMotionListeners()) {
			if (listener instanceof TopologyPanel.NodeMouseMotionListener) {
				labIcon.removeMouseMotionListener(listener);
			}
		}
	}

	public void showName(boolean isName) {
		// The panel is rebuilt only when the mode changes. removeAll also drops labIcon, so
		// initLayout adds it again before the name and size are refreshed.
		if ((isName && labName == null)
				|| (!isName && labName != null)) {
			removeAll();
			initLayout(isName);
			setNodeName();
			validate();
			repaint();
		}
	}

}
