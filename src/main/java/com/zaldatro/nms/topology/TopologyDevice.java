/*
 * Models a network device on the topology map, backed by an AgentNode tree node that supplies its
 * name and IP address. Its links are kept in a synchronized set sorted by a comparator built for
 * this device. addLink rejects a device link or equipment link whose node ids and interface or
 * equipment name match one already stored. The alarm level is derived from the tree node's
 * severity flags and mapped to a colored device icon.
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

public class TopologyDevice extends TopologyNode
{
	/**
	 * Ordering and duplicate detection inside the TreeSet come from TopologyLink.Comparator bound
	 * to this device, and the wrapper's own monitor is the lock that addLink holds.
	 */
	private final Set<TopologyLink> tsLinks = Collections.synchronizedSet(
		new TreeSet<TopologyLink>(new TopologyLink.Comparator(this)));
	
	public TopologyDevice(NMSTopologyDevice data)
	{
		this.setIcon(this.getAlarmIcon());
		this.init(data);
	}
	
	public AgentNode getTreeNode()
	{
		return (AgentNode)super.getTreeNode();
	}
	
	public String getName()
	{
		return this.getTreeNode().serverAgent.name;
	}
	
	public String getIpAddress()
	{
		return this.getTreeNode().serverAgent.ipAddress;
	}
	
	public TopologyLink[] getLinks()
	{	
		// Returns a snapshot array, so callers such as the lookups below can loop over it without
		// holding the set's lock while other threads add or clear links.
		return tsLinks.toArray(new TopologyLink[0]);
	}

	public TopologyLink getDeviceLink(int nodeId1, String interfaceId1, int nodeId2, String interfaceId2)
	{	
		for (TopologyLink link : this.getLinks())
		{
			if (link.isDeviceLink() 
				&& link.getNodeId1() == nodeId1 && link.getInterfaceId1().equals(interfaceId1)
    			&& link.getNodeId2() == nodeId2 && link.getInterfaceId2().equals(interfaceId2))
			{
				return link;
			}
		}
		return null;
	}
	
	public TopologyLink getEquipLink(int nodeId1, String interfaceId1, int nodeId2, String equipName)
	{	
		for (TopologyLink link : this.getLinks())
		{
			if (link.isEquipLink())
			{
				String name = ((TopologyEquipLink)link).getEquipName();
				
				if (link.getNodeId1() == nodeId1 && link.getInterfaceId1().equals(interfaceId1)
	    			&& link.getNodeId2() == nodeId2 && name.equals(equipName))
				{
					return link;
				}
			}
		}
		return null;
	}
	
	public void addLink(TopologyLink link)
	{
		// The lookup and the add run under one lock, so two threads cannot both pass the duplicate
		// check and insert the same link. A link that is neither a device nor an equipment link
		// skips the check.
		synchronized (tsLinks)
		{
			int nodeId1 = link.getNodeId1();
			int nodeId2 = link.getNodeId2();
			String interfaceId1 = link.getInterfaceId1();
			
			if (link.isDeviceLink())
			{
				String interfaceId2 = link.getInterfaceId2();
				if (this.getDeviceLink(nodeId1, interfaceId1, nodeId2, interfaceId2) != null)
				{	return;
				}
			}
			else if (link.isEquipLink())
			{
				String equipName = ((TopologyEquipLink)link).getEquipName();
				if (this.getEquipLink(nodeId1, interfaceId1, nodeId2, equipName) != null)
				{	return;
				}
			}
				
			tsLinks.add(link);
		}
	}
	
	public void removeLinks()
	{
		tsLinks.clear();
	}
	
	// alarm levels: 1 critical, 2 major, 3 minor, 4 test, 5 clear, other unknown
	public ImageIcon getAlarmIcon()
	{
		URL url = null;
		switch (this.getAlarm())
		{
		case 1:
			url = UIFormatter.URL_ICON_DevicePurple;
     		break;
     	case 2:
     		url = UIFormatter.URL_ICON_DeviceRed;
     		break;
     	case 3:
     		url = UIFormatter.URL_ICON_DeviceOrange;
     		break;
     	case 4:
     		url = UIFormatter.URL_ICON_DeviceBlue;
     		break;
     	case 5:
     		url = UIFormatter.URL_ICON_DeviceGreen;
     		break;
     	default:
     		url = UIFormatter.URL_ICON_DeviceGray;
     		break;
		}
		return UIFormatter.getIconFromResource(url);
	}
	
	public void checkAlarm()
	{
		AlarmNode node = this.getTreeNode();
		int alarm = 0;

		// Severities are tested from most to least severe, so a node flagged both critical and
		// minor gets level 1, and a node with no flag set gets level 5.
		if (node.isCritical()) alarm = 1;
     	else if (node.isMajor()) alarm = 2;
     	else if (node.isMinor()) alarm = 3;
     	else if (node.isTest()) alarm = 4;
    	else alarm = 5;
		
		if (this.getAlarm() != alarm || this.getIcon() == null) this.setAlarm(alarm);
	}
}
