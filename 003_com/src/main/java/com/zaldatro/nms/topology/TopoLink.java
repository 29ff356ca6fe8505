/*
 * Holds a link between two topology nodes and picks the line colour from the two nodes that
 * monitor it. The colour reflects whether those nodes are disabled or untested, and their urgent,
 * alarm or test flags.
 */
package com.zaldatro.nms.topology;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * 拓扑连接信息类
 */
class TopoLink implements Serializable
{
	protected TopoNode linkNode1;
	protected TopoNode linkNode2;
	protected TopoNode linkMonitorNode1;
	protected TopoNode linkMonitorNode2;

	/**
	 * Both endpoints, kept as a list so callers can test membership and walk the ends;
	 * suspendMajor uses it to find neighbours.
	 */
	protected Vector<TopoNode> nodes = new Vector<TopoNode>();

	TopoLink(TopoNode n1, TopoNode n2)
	{
		linkNode1 = n1;
		linkNode2 = n2;

		nodes.add(n1);
		nodes.add(n2);
	}

	/**
	 * 通过监控端节点状态判断连接线状态
	 */
	public Color getLinkColor()
	{
		// Icons are compared by description, which for these file-loaded icons is the file path,
		// so any gray untested icon counts as no status.
		boolean n1nostatus = false;// 未测试
		if (linkMonitorNode1.type.equals("node"))
		{
			n1nostatus = linkMonitorNode1.getIcon().toString().equals(TopoNode.tempNode.toString());
		}
		else
		{
			n1nostatus = linkMonitorNode1.getIcon().toString().equals(TopoNode.tempGroup.toString());
		}
		boolean n2nostatus = false;
		if (linkMonitorNode2.type.equals("node"))
		{
			n2nostatus = linkMonitorNode2.getIcon().toString().equals(TopoNode.tempNode.toString());
		}
		else
		{
			n2nostatus = linkMonitorNode2.getIcon().toString().equals(TopoNode.tempGroup.toString());
		}

		// 取节点状态，分颜色及关系绘制节点连接线
		Color color = Color.GREEN;
		// getLinkColor needs both monitor nodes set, because the constructor sets only linkNode1
		// and linkNode2; a disabled or untested end makes the link light gray.
		if (!linkMonitorNode1.enable || !linkMonitorNode2.enable || n1nostatus || n2nostatus)
		{
			color = Color.LIGHT_GRAY;
		}
		else
		{
			if (linkMonitorNode1.major)
			{

				// Urgent on end 1 gives red whatever end 2 shows.
				if (linkMonitorNode2.major)
					color = Color.RED;
				else if (linkMonitorNode2.minor)
					color = Color.RED;
				else color = Color.RED;
			}
			else if (linkMonitorNode1.minor)
			{
				// Alarm on end 1 gives orange, unless end 2 is urgent, which gives red.
				if (linkMonitorNode2.major)
					color = Color.RED;
				else if (linkMonitorNode2.minor)
					color = Color.ORANGE;
				else color = Color.ORANGE;
			}
			else if (linkMonitorNode1.test)
			{
				// Test on end 1 gives cyan only if end 2 is also in test; with end 2 normal, the
				// colour stays green.
				if (linkMonitorNode2.major)
					color = Color.RED;
				else if (linkMonitorNode2.minor)
					color = Color.ORANGE;
				else if (linkMonitorNode2.test) color = Color.CYAN;
			}
			else if (linkMonitorNode2.major)
				color = Color.RED;
			else if (linkMonitorNode2.minor)
				color = Color.ORANGE;
		}

		return color;
	}
}
