/*
 * Comparators for sorting IP address strings, agent nodes and alarm events. IP and agent-node
 * ordering delegate to CompareHelper and NMSAgentImpl.Comparator. Both alarm comparators order by
 * ascending timestamp, then location, then message; the second adds a tie-break on each event's
 * agent, looked up through AgentNode.getPolledAgentNode.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.Comparator;

public class ComparatorHelper {
    public static class IpAddressComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return CompareHelper.compareIpAddress(o1, o2);
        }
    }

    public static class AgentNodeComparator implements Comparator<AgentNode> {
        @Override
        public int compare(AgentNode o1, AgentNode o2) {
            // Only serverAgent is compared, so two nodes with the same agent compare as equal.
            return NMSAgentImpl.Comparator.compareObject(o1.serverAgent, o2.serverAgent);
        }
    }

    public static class AlarmEventComparator implements Comparator<NMSAlarmEventImpl> {
        @Override
        public int compare(NMSAlarmEventImpl o1, NMSAlarmEventImpl o2) {
            // i keeps each key's result so that the first non-zero one decides the order.
            int i = 0;

            // timestamp, ascending.
            if ((i = new Long(o1.timestamp).compareTo(new Long(o2.timestamp))) != 0)
                return i;

            // 同时发生的Alarm,用location排序
            if ((i = o1.location.compareTo(o2.location)) != 0)
                return i;

            // 同location的Alarm，用message排序
            return o1.message.compareTo(o2.message);
        }
    }

    /**
     * Same keys as AlarmEventComparator, with the events' agents compared between timestamp and
     * location.
     */
    public static class AlarmEventComparator2 implements Comparator<NMSAlarmEventImpl> {
        @Override
        public int compare(NMSAlarmEventImpl o1, NMSAlarmEventImpl o2) {
            int i = 0;
            // timestamp, ascending.
            if ((i = new Long(o1.timestamp).compareTo(new Long(o2.timestamp))) != 0)
                return i;
            // Nodes are looked up by agentDbId for every comparison, so a node may come back null.
            AgentNode node1 = AgentNode.getPolledAgentNode(o1.agentDbId);
            AgentNode node2 = AgentNode.getPolledAgentNode(o2.agentDbId);
            // At equal times, events whose agent is no longer polled sort before the others;
            // among those, ordering continues with location and message.
            if ((node1 == null) || (node2 == null)) {
                // If only node1 is null the result is -1. If both are null they tie and location
                // decides.
                if (node1 != node2)
                    return (node1 == null) ? -1 : 1;
            }
            // 同时发生的Alarm,用Agent排序
            else if ((i = NMSAgentImpl.Comparator.compareObject(node1.serverAgent, node2.serverAgent)) != 0)
                return i;

            // 同Agent下的Alarm，用location排序
            if ((i = o1.location.compareTo(o2.location)) != 0)
                return i;

            // 同location下的Alarm，用message排序
            return o1.message.compareTo(o2.message);
        }
    }

}
