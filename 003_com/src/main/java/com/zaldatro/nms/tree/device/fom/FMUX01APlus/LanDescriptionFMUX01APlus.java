/*
 * Builds the tree label and text color of a LAN port node: its number, or M for the third port,
 * then link speed and duplex when in service and connected, then alarm and test messages.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;

public class LanDescriptionFMUX01APlus extends TreeNodeDescription
{
	@Override
	protected void setTreeIcon()
	{
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		LanFMUX01APlus lanNode = (LanFMUX01APlus)alarmNode;
		AgentNode agentNode = lanNode.getAgentNode();

		int siteID = lanNode.getSiteId();
		int lanID = lanNode.getLanId();
		int mibSiteID = siteID + 1;
		int mibLanID = 		lanID + 1;
		
		// The third LAN port, MIB index 3, is labelled M and marked as management when in service.
		nodeText = Language.LanPort + " " + ((mibLanID == 3)?"M":mibLanID);
		
		String suffix = "." + mibSiteID		
							+ "." + mibLanID;
		String serviceMode = agentNode.getMibPropertyValue(
				"entTkEtherServiceMode" +  suffix);
		if (serviceMode.equalsIgnoreCase("servMode-InService"))
		{
			textNonSelectionColor = null;
			
			if(mibLanID == 3){
				nodeText += ": " + Language.Management;
			}
			
			String Link = agentNode.getMibPropertyValue(
					"entTrunkEthernetLink" +  suffix);	
			String speed = agentNode.getMibPropertyValue(
					"entTrunkEthernetSpeed" +  suffix);	
			
			String duplex = agentNode.getMibPropertyValue(
					"entTrunkEthernetDuplex" +  suffix);
			// Speed and duplex appear only when the link is connected and both values are
			// non-empty; their prefixes are stripped and the rest uppercased.
			if(Link.equalsIgnoreCase("link-Connect") && speed !="" && duplex !=""){
				if(speed.startsWith("speed-"))
					speed = speed.replace("speed-","").toUpperCase();
				if(duplex.startsWith("duplex-"))
					duplex = duplex.replace("duplex-","").toUpperCase();
				nodeText += ": " + speed +"-"+ duplex;
			}
		}
		else
		{
			textNonSelectionColor = Color.LIGHT_GRAY;		
		}
		
		String alarmMsg = lanNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
		{
			nodeText += ": " + alarmMsg;
		}
		if (lanNode.isTest())
		{
			String TestingMsg = lanNode.getFisrtTestingAlarmMsg();
			// The test message is skipped when it repeats the alarm message.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
			{
				nodeText += TestingMsg;
			}
		}		

		// Called last, once the label and color are final.
		super.updateAlarmStatus(alarmNode);
	}
}
