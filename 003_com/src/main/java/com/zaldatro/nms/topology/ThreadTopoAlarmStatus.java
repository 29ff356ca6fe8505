/*
 * Every 2 seconds, refreshes the alarm state of every node on the topology panel and redraws the
 * map and table. Each node's urgent, alarm and test flags come from its polled agent, or from the
 * node's name when it is in testing mode. The node then sets its own icon and pushes the change up
 * through its ancestor groups. After each pass, suspendMajor hides the status of urgent nodes that
 * are enclosed by other urgent nodes. Those hidden states show up on the next pass.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.DaemonThread;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 拓扑图监控
 */
public class ThreadTopoAlarmStatus extends DaemonThread
{
	/**
	 * Panel supplying the node list, current group, map, table and properties that this thread
	 * reads and refreshes.
	 */
	TopologyPanel topoPanel;

	public ThreadTopoAlarmStatus(TopologyPanel topo)
	{
		super(SysParam.ThreadConfig.THREAD_TopoAlarmStatus);
		topoPanel = topo;
	}

	@Override
	public void run()
	{
		int timerSleep = 2000;
		// The flag is checked once per pass, so a stop request can take a full pass plus the sleep
		// to take effect.
		while (isThreadEnabled)
		{
			Enumeration<TopoNode> enu = topoPanel.vtTopoNodes.elements();
			while (enu.hasMoreElements())
			{
				TopoNode topoNode = enu.nextElement();
				paintStatus(topoNode);
			}

			// This runs after painting, so the paintStatus flags it sets are applied by showStatus
			// only on the next pass.
			suspendMajor();

			try
			{
				Thread.sleep(timerSleep);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void paintStatus(TopoNode topoNode)
	{
		AgentNode agentNode = AgentNode.getPolledAgentNode(topoNode.dbId);

		if (!topoNode.enable) return;

		// A live node with no polled agent gets the gray untested icon and neither updates its
		// parent's lists nor triggers a repaint.
		if (agentNode == null && !topoNode.isTesting)
		{
			topoNode.setIcon(TopoNode.tempNode);
			return;
		}

		// Simulated nodes take flags from their names, checked in the order "Urgent", "Alarm",
		// "Testing"; only the first match is set.
		if (topoNode.isTesting)
		{
			// 模拟状态：按节点名称设置状态标志
			if (topoNode.name.contains("Urgent"))
				topoNode.major = true;
			else if (topoNode.name.contains("Alarm"))
				topoNode.minor = true;
			else if (topoNode.name.contains("Testing")) topoNode.test = true;
		}
		else
		{
			topoNode.major = agentNode.isUrgent();
			topoNode.minor = agentNode.isAlarm();
			topoNode.test = agentNode.isTest();
		}

		// showStatus sets this node's icon and registers it in the parent's lists; trigger then
		// recomputes every enabled ancestor from those lists.
		topoNode.showStatus();
		topoNode.trigger();
		topoPanel.layermap.repaint();
		topoPanel.drawTable(false);
	}

	/**
	 * 相连的故障节点中只显示与非故障节点相邻的节点状态
	 */
	public void suspendMajor()
	{
		// Every child of the current group is first reset to painted, and the urgent ones are
		// collected.
		Vector<TopoNode> vMajor = new Vector<TopoNode>();
		for (int i = 0; i < topoPanel.currentGroup.children.size(); i++)
		{
			TopoNode group = topoPanel.currentGroup.children.elementAt(i);
			group.paintStatus = true;
			if (group.major) vMajor.add(group);
		}
		// parseBoolean yields false for a missing property, so without the option no urgent node
		// is hidden.
		if (!Boolean.parseBoolean(topoPanel.systemProperty.getProperty("opt_showkeynode"))) { return; }
		// If every child is urgent, none borders a normal node, so all of them stay painted.
		if (vMajor.size() == topoPanel.currentGroup.children.size()) return;
		for (int i = 0; i < vMajor.size(); i++)
		{
			TopoNode topoNode = vMajor.elementAt(i);
			// Neighbours are rebuilt from the current group's links on each pass; a node on
			// several links can be listed more than once.
			topoNode.neighbor.removeAllElements();
			for (int j = 0; j < topoPanel.currentGroup.links.size(); j++)
			{
				TopoLink link = topoPanel.currentGroup.links.elementAt(j);
				if (link.nodes.contains(topoNode))
				{
					Enumeration<TopoNode> enu = link.nodes.elements();
					while (enu.hasMoreElements())
					{
						TopoNode linknode = enu.nextElement();
						if (!linknode.equals(topoNode)) topoNode.neighbor.add(linknode);
					}
				}
			}
		}
		for (int i = 0; i < vMajor.size(); i++)
		{
			// sameLink grows as urgent neighbours are found, flooding across the whole connected
			// urgent cluster.
			Vector<TopoNode> sameLink = new Vector<TopoNode>();
			boolean paintall = true;
			TopoNode nodeMajor = vMajor.elementAt(i);
			sameLink.add(nodeMajor);
			for (int k = 0; k < sameLink.size(); k++)
			{
				TopoNode node = sameLink.get(k);
				node.paintStatus = false;
				for (int j = 0; j < node.neighbor.size(); j++)
				{
					TopoNode nbor = node.neighbor.get(j);
					// A node is painted only when it touches a non-urgent neighbour. The break
					// stops adding that node's remaining neighbours.
					if (!nbor.major)
					{
						node.paintStatus = true;
						paintall = false;
						break;
					}
					else if (!sameLink.contains(nbor)) sameLink.add(nbor);
					// 相邻节点为故障节点，去除待检查的列表
					if (vMajor.contains(nbor))
					{
						// Removing an entry at or before position i shifts later entries left, so
						// i is decremented to keep the outer loop from skipping one.
						if (vMajor.indexOf(nbor) <= i) i--;
						vMajor.remove(nbor);
					}
				}
			}

			// If the cluster touches no normal node, all its members are shown. Chain A-B-C with A
			// and B urgent: B touches C and is shown, while A stays hidden.
			if (paintall)
			{
				for (int x = 0; x < sameLink.size(); x++)
				{
					TopoNode nodemajor = sameLink.get(x);
					nodemajor.paintStatus = true;
				}
			}
		}
	}
}
