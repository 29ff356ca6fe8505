/*
 * Supplies comparators for sorting: IP strings go through CompareHelper.compareIpAddress, agent
 * nodes compare by their serverAgent through NMSAgentImpl.Comparator, and alarm events order by
 * timestamp, then location, then message.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.Comparator;

public class ComparatorHelper {
	
	public static class IpAddressComparator implements Comparator<String> {
		public int compare(String o1, String o2) {
			return CompareHelper.compareIpAddress(o1, o2);
		}		
	}
	
	public static class AgentNodeComparator implements Comparator<AgentNode>{
		public int compare(AgentNode o1, AgentNode o2) {		
			return NMSAgentImpl.Comparator.compareObject(o1.serverAgent, o2.serverAgent);
		}
	}
	
	public static class AlarmEventComparator implements Comparator<NMSAlarmEventImpl> {
		public int compare(NMSAlarmEventImpl o1, NMSAlarmEventImpl o2) {
			int i = 0;
			// Example: equal timestamps with locations A and B put A first; the message decides
			// only when both earlier keys match.
			if((i = (new Long(o1.timestamp)).compareTo(new Long(o2.timestamp))) != 0)
				return i;
					
			if((i = o1.location.compareTo(o2.location)) != 0)
				return i;
			
			return o1.message.compareTo(o2.message);
		}	
	}
}
