/*
 * Builds the tree label text and colour for one port of the agent. The name comes from the port
 * index (0 aggregate, 1 trunk, n≥2 shown as "Port n-1"), followed by the card type from the
 * agent's port-type map and, for ordinary ports, an alias from the MIB. The first alarm message
 * and any testing message are appended, then the base class is called.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class PortDescriptionFMUX01APlus extends TreeNodeDescription {
	
	@Override
	public void updateAlarmStatus(AlarmNode nodeObject)
	{
		PortFMUX01APlus portNode = (PortFMUX01APlus) nodeObject;
		int siteID = portNode.getSide();
		int portID = portNode.getPortId();
		AgentNode agentNode = portNode.getAgentNode();
		
		String siteName = siteID==0? "local":"remote";
		// Key like "local2", from the same map the OE LED uses but without the module digit.
		String portName = siteName + portID;
		
		HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) agentNode).getPortTypes();
		String cardName = hmPortTypes.get(portName);
		if(cardName.equalsIgnoreCase(Language.Empty))
		{
			textNonSelectionColor = Color.LIGHT_GRAY;
		}
		else
		{
			textNonSelectionColor = null; // back to default color
		}
				
		if (portID == 0)
		{
			text = Language.Aggregate;
		}
		else if (portID == 1)
		{
			text = Language.Trunk;
		}
		else
		{
			int mibPortID = portID - 1;
			text = Language.Port + " " + mibPortID;
		}
		
		// A card name with exactly one hyphen keeps the part after it ("A-B" becomes "B"); names
		// with more hyphens are left whole.
		if (cardName.contains("-")) {
			String[] splits = cardName.split("-");
			if (splits.length == 2) {
				cardName = splits[1];
			}
		}
		
		if (portID < 2) {
			text = text + ": " + cardName;
		} else {
			text = text + ": " + cardName;
			int mibPortID = portID - 1;
			// The alias index steps by 5 per port: port 2 gives mibPortID 1 and index 1, and port
			// 3 gives index 6.
			int indexID = 1 + (mibPortID - 1) * 5;
			String oidAlias = siteID==0 ? "aliasLocal.0." + indexID : "aliasRemote.0." + indexID;
			String aliasName = agentNode.getMibPropertyValue(oidAlias);
			if (aliasName != null && !aliasName.equals("")) {
				text = text + "[" + aliasName + "]";
			}
		}

		String alarmMsg = portNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
		{
			text += ": " + alarmMsg;
		}
		if(portNode.isTest())
		{
			String TestingMsg = portNode.getFisrtTestingAlarmMsg();
			// The testing message is added only when it differs from the alarm message, and it is
			// joined with no separator.
			if(TestingMsg != null && !TestingMsg.equals(alarmMsg))
			{
				text += TestingMsg;
			}
		}
		// Called last, so the base class sees the finished text and colour.
		super.updateAlarmStatus(nodeObject);
		

	}
	
}
