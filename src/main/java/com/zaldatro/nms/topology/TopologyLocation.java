/*
 * Models a location on the topology map: a group node backed by a DbNode tree node that holds
 * child topology nodes, a background image name and a zoom scale in percent. Children are kept in
 * a synchronized list, and addChild and removeChild also set or clear each child's parent
 * location. The descendant queries all start from a breadth-first walk through nested locations
 * and then filter by node kind, id or name. The alarm level comes from the tree node's severity
 * flags, but only when some descendant tree node is an AgentNode, and it selects a colored group
 * icon.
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

public class TopologyLocation extends TopologyNode
{	
	private String imageName;
	/**
	 * Zoom as a percentage, where 100 is the unscaled map. initData turns a stored 0 into 100, and
	 * setViewPosition divides by this value.
	 */
	private int scale;
	private boolean isRoot;
	/**
	 * Kept in unscaled coordinates, that is, as at a scale of 100, so it stays valid when the
	 * scale changes.
	 */
	private Point viewPosition;
	
	private final List<TopologyNode> vtChildren = Collections.synchronizedList(new Vector<TopologyNode>());
	
	public TopologyLocation(NMSTopologyLocation data)
	{
		this.setIcon(this.getAlarmIcon());
		this.init(data);
	}
	
	public void initData(NMSTopologyNode data)
	{
		super.initData(data);
		this.imageName = ((NMSTopologyLocation)data).imageName;
		this.scale = ((NMSTopologyLocation)data).scale;
		if (scale == 0) this.scale = 100;
	}
	
	public void reloadData(NMSTopologyNode data)
	{
		// The scale from before the reload is restored when the image name after super.reloadData
		// equals the one before it. Only a change of background image lets the reloaded scale take
		// effect.
		int oldScale = this.scale;
		String oldImageName = this.imageName;
		
		super.reloadData(data);
		if (this.imageName.equals(oldImageName)) this.scale = oldScale;
	}
	
	public DbNode getTreeNode()
	{
		return (DbNode)super.getTreeNode();
	}
	
	public String getName()
	{
		return this.getTreeNode().getDescription().getText();
	}
	
	public boolean isRoot()
	{
		return isRoot;
	}
	
	public void setRoot(boolean isRoot)
	{
		this.isRoot = isRoot;
	}
	
	public void setScale(int scale)
	{
		this.scale = scale;
		// Only direct children are rescaled here, and nodes inside nested locations are not
		// visited.
		for (TopologyNode node : this.getChildren())
		{
			node.scaleIcon();
			node.scaleLocation();
		}
	}
	
	public String getImageName()
	{
		return imageName;
	}
	
	public void setImageName(String name)
	{
		this.imageName = name;
	}
	
	public Point getViewPosition()
	{
		if (viewPosition == null) return null;
		// Converts the stored unscaled point to the current scale with integer arithmetic; for
		// example, (150, 50) at scale 50 gives (75, 25).
		int x = viewPosition.x * scale / 100;
		int y = viewPosition.y * scale / 100;
		return new Point(x, y);
	}
	
	public void setViewPosition(Point point)
	{
		// Stores the point at scale 100, so at scale 200 the point (300, 100) becomes (150, 50).
		// Integer division truncates, so at scale 300 an x of 100 is kept as 33 and read back as
		// 99.
		int x = point.x * 100 / scale;
		int y = point.y * 100 / scale;
		viewPosition = new Point(x, y);
	}
	
	public int getScale()
	{
		return this.scale;
	}
	
	public int getChildCount()
	{
		return vtChildren.size();
	}
	
	public TopologyNode[] getChildren()
	{
		return vtChildren.toArray(new TopologyNode[0]);
	}
	
	public TopologyDevice[] getChildDevices()
	{
		Vector<TopologyDevice> vtNodes = new Vector<TopologyDevice>();
		for (TopologyNode node : vtChildren)
		{
			if (node.isDevice()) vtNodes.add((TopologyDevice)node);
		}
		
		return vtNodes.toArray(new TopologyDevice[0]);
	}
	
	public TopologyEquip[] getChildEquipments()
	{
		Vector<TopologyEquip> vtNodes = new Vector<TopologyEquip>();
		for (TopologyNode node : vtChildren)
		{
			if (node.isEquipment()) vtNodes.add((TopologyEquip)node);
		}
		
		return vtNodes.toArray(new TopologyEquip[0]);
	}
	
	public boolean hasChild(TopologyNode node)
	{
		return vtChildren.contains(node);
	}
	
	public void addChild(TopologyNode child)
	{
		// A child already in the list is skipped, so adding it twice neither duplicates it nor
		// sets its parent location again.
		if (! vtChildren.contains(child))
		{
			vtChildren.add(child);
			child.setPareLocation(this);
		}
	}
	
	public void removeChild(TopologyNode child)
	{
		vtChildren.remove(child);
		// The parent location is cleared even when the node was not a child of this location.
		child.setPareLocation(null);
	}
	
	public TopologyNode[] getDescendants()
	{
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();
		for (TopologyNode node : vtChildren)
		{
			vtNodes.add(node);
		}
		
		// The list grows while it is walked by index, so each nested location's children are
		// appended and visited in turn. This gives a breadth-first order of every node below this
		// location, excluding the location itself.
		for(int i=0; i<vtNodes.size(); i++)
		{
			TopologyNode node = vtNodes.get(i);
			if (node.isLocation())
			{
				TopologyLocation location = (TopologyLocation)node;
				for (TopologyNode child : location.vtChildren)
				{
					vtNodes.add(child);
				}
			}
		}
		
		return vtNodes.toArray(new TopologyNode[0]);
	}
	
	public TopologyLocation getDescendLocation(int nodeId)
	{
		for (TopologyNode node : this.getDescendants())
		{
			if (node.isLocation() && node.getNodeId() == nodeId) 
				return (TopologyLocation)node;
		}
		return null;
	}
	
	public TopologyLocation[] getDescendLocations()
	{
		Vector<TopologyLocation> vtNodes = new Vector<TopologyLocation>();
		for (TopologyNode node : this.getDescendants())
		{
			if (node.isLocation()) vtNodes.add((TopologyLocation)node);
		}
		
		return vtNodes.toArray(new TopologyLocation[0]);
	}
	
	public TopologyDevice getDescendDevice(int nodeId)
	{
		for (TopologyNode node : this.getDescendants())
		{
			if (node.isDevice() && node.getNodeId() == nodeId) 
				return (TopologyDevice)node;
		}
		return null;
	}
	
	public TopologyDevice[] getDescendDevices()
	{
		Vector<TopologyDevice> vtDevices = new Vector<TopologyDevice>();
		for (TopologyNode node : this.getDescendants())
		{
			if (node.isDevice()) vtDevices.add((TopologyDevice)node);
		}
		
		return vtDevices.toArray(new TopologyDevice[0]);
	}
	
	public TopologyEquip getDescendEquipment(int nodeId, String name)
	{
		for (TopologyNode node : this.getDescendants())
		{
			if (node.isEquipment())
			{
				TopologyEquip equip = (TopologyEquip)node;
				if (equip.getNodeId() == nodeId && equip.getName().equals(name))
				{
					return equip;
				}
			}
		}
		return null;
	}
	
	public TopologyEquip[] getDescendEquipments()
	{
		Vector<TopologyEquip> vtNodes = new Vector<TopologyEquip>();
		for (TopologyNode node : this.getDescendants())
		{
			if (node.isEquipment()) vtNodes.add((TopologyEquip)node);
		}
		return vtNodes.toArray(new TopologyEquip[0]);
	}
	
	public TopologyLink[] getLinks()
	{
		Vector<TopologyLink> vtLinks = new Vector<TopologyLink>();
		
		for (TopologyNode node : this.getDescendants())
		{
			if (node.isDevice() || node.isEquipment())
			{
				for (TopologyLink link : node.getLinks())
				{
					// A link is kept only when its linker, resolved from the endpoint that
					// getNodeUnderLocation returns for this location, is this location itself.
					TopologyNode localNode = link.getNodeUnderLocation(this);
					TopologyNode linker = link.getLinker(localNode);
					
					if (linker.equals(this)) vtLinks.add(link);
				}
			}
		}
		
		return vtLinks.toArray(new TopologyLink[0]);
	}
	
	// alarm levels: 1 critical, 2 major, 3 minor, 4 test, 5 clear, other unknown
	public ImageIcon getAlarmIcon()
	{
		URL url = null;
		switch (this.getAlarm())
		{
		case 1:
			url = UIFormatter.URL_ICON_GroupPurple;
     		break;
     	case 2:
     		url = UIFormatter.URL_ICON_GroupRed;
     		break;
     	case 3:
     		url = UIFormatter.URL_ICON_GroupOrange;
     		break;
     	case 4:
     		url = UIFormatter.URL_ICON_GroupBlue;
     		break;
     	case 5:
     		url = UIFormatter.URL_ICON_GroupGreen;
     		break;
     	default:
     		url = UIFormatter.URL_ICON_GroupGray;
     		break;
		}
		return UIFormatter.getIconFromResource(url);
	}

	public void checkAlarm()
	{
		AlarmNode node = this.getTreeNode();
		
		int alarm = 0;
		
		boolean hasDevice = false;
		// Walks the tree node's descendants and stops at the first AgentNode found.
		for (EmsTreeNode dNode : node.getDescendants())
		{
			if (dNode instanceof AgentNode)
			{
				hasDevice = true;
				break;
			}
		}
		
		// a location without devices stays in the unknown state
		if (! hasDevice) alarm = 0;
		else if (node.isCritical()) alarm = 1;
		else if (node.isMajor()) alarm = 2;
     	else if (node.isMinor()) alarm = 3;
     	else if (node.isTest()) alarm = 4;
     	else alarm = 5;
				
		if (this.getAlarm() != alarm || this.getIcon() == null) this.setAlarm(alarm);
	}
}
