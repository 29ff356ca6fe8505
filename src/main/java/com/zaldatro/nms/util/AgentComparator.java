/*
 * Builds sorted sets of the polled agent nodes, ordered by agent name or by IP address string. The
 * chosen order lives in the static ORDER_BY. Each getAgentOrder call sets it before filling its
 * set, and OrderComparator reads it on every comparison.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.Comparator;
import java.util.TreeSet;

public class AgentComparator {
	public static int ORDER_AgentName = 0;
	public static int ORDER_IPAddress = 1;

	private static int ORDER_BY = ORDER_AgentName;
	
	@SuppressWarnings("unchecked")
	public static TreeSet<AgentNode> getAgentOrder()
	{
		ORDER_BY = ORDER_AgentName;

		TreeSet tsAgents = new TreeSet(new OrderComparator());
		AgentNode[] agentNodes = AgentNode.getPolledAgentNodes();
		for (AgentNode agentNode : agentNodes) 
		{
			tsAgents.add(agentNode);
		}

		return tsAgents;
	}
	
	@SuppressWarnings("unchecked")
	public static TreeSet<AgentNode> getAgentOrder(int order)
	{
		ORDER_BY = order;

		TreeSet tsAgents = new TreeSet(new OrderComparator());
		for (AgentNode agentNode : AgentNode.getPolledAgentNodes())
			tsAgents.add(agentNode);
		return tsAgents;
	}


	private static class OrderComparator implements Comparator {
		public int compare(Object arg0, Object arg1) {
			AgentNode a1 = (AgentNode)arg0;
			AgentNode a2 = (AgentNode)arg1;

			// Equal names return 0, so the TreeSet keeps only the first node with a given name.
			if (ORDER_BY == ORDER_AgentName)
			{
				if (a1.serverAgent.name.compareTo(a2.serverAgent.name) < 0)
					return -1;
				if (a1.serverAgent.name.compareTo(a2.serverAgent.name) > 0)
					return 1;
			}
			else if (ORDER_BY == ORDER_IPAddress)
			{
				if (a1.serverAgent.ipAddress.compareTo(a2.serverAgent.ipAddress) < 0)
					return -1;
				if (a1.serverAgent.ipAddress.compareTo(a2.serverAgent.ipAddress) > 0)
					return 1;
				// When VERSION is 0, equal IP addresses compare as 1, so nodes that share an
				// address are all kept instead of collapsing into one.
				if (MakeVersion.VERSION == 0)
				{
					if (a1.serverAgent.ipAddress.compareTo(a2.serverAgent.ipAddress) == 0)
						return 1;
				}
			}

			// An order value other than the two constants makes every pair equal, leaving at most
			// one node in the set.
			return 0;
		}
	}		

}
