/*
 * Builds the tree label and text color of a channel node on a tributary port. It looks up the card
 * type AgentFMUX01APlus stored for the channel's site and port, reads the MIB service mode plus
 * the line, rate or hook details that fit that card, and appends an alias, the first alarm message
 * and any differing test message before handing off to the base class.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class ChanDescriptionFMUX01APlus extends TreeNodeDescription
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
		ChanFMUX01APlus chanNode = (ChanFMUX01APlus)alarmNode;
		AgentNode agentNode = chanNode.getAgentNode();

		int siteID = chanNode.getSiteId();
		int portID = chanNode.getPortId();
		int chanID = chanNode.getChanId();
		
		int mibSiteID = siteID + 1;
		// Tree ports 2 to 5 become card slots 1 to 4 and channels become 1-based; site 0, port 3,
		// channel 1 gives the suffix ".1.2.2".
		int mibPortID = portID - 1; 
		int mibChanID = chanID + 1;

		String siteName = (chanNode.getSiteId() == 0) ? "local" : "remote";

		nodeText = Language.Channel + " " + mibChanID;
		/* Determine what type of port card is installed */
		HashMap<String,String>hmPortTypes = 
			((AgentFMUX01APlus)agentNode).getPortTypes();					
		// The key matches what AgentFMUX01APlus.checkEquipChildren stored, so that pass must have
		// run before this lookup.
		String portName = siteName + portID;
		String cardName = hmPortTypes.get(portName);
		
		String suffix = "." + mibSiteID + "." + mibPortID 
								   + "." + mibChanID;
		String serviceMode = "";		
        String lineType = "";
        String lineCode = "";
        String dataRate = "";
        String hookStatus = "";	
		// The first matching card family picks which MIB columns are read; columns not read stay
		// empty and decide which detail is shown below.
		if(cardName.contains("E1")){
			serviceMode = agentNode.getMibPropertyValue(
					"entE1ConfigServiceMode" +  suffix);
			lineType = agentNode.getMibPropertyValue(
					"entE1ConfigLineType" +  suffix);
			lineCode = agentNode.getMibPropertyValue(
					"entE1ConfigLineCoding" +  suffix);		
		}else if(cardName.contains("T1")){
			serviceMode = agentNode.getMibPropertyValue(
					"entT1ConfigServiceMode" +  suffix);
			lineType = agentNode.getMibPropertyValue(
					"entT1ConfigLineType" +  suffix);
			lineCode = agentNode.getMibPropertyValue(
					"entT1ConfigLineCoding" +  suffix);			
		}else if(cardName.contains("V35")||(cardName.contains("RS530"))||(cardName.contains("X21"))){
			serviceMode = agentNode.getMibPropertyValue(
					"entV35ConfigServiceMode" +  suffix);
			dataRate = agentNode.getMibPropertyValue(
					"entV35DateRate" +  suffix);		
		} else if(cardName.contains("RS232")){
			serviceMode = agentNode.getMibPropertyValue(
					"entRs232ServiceMode" +  suffix);
			
		} 
		
		else if(cardName.contains("FXO")||(cardName.contains("FXS"))){
			serviceMode = agentNode.getMibPropertyValue(
					"entFxoFxsServiceMode" +  suffix);
			
			int ifPortID;			
			if (siteID == 0)
			{
				// Four interfaces per slot counted from IF_TB1: slot 2, channel 2 gives 13 + 4 + 1
				// = 18 locally, and the remote site adds IF_REMOTE for 42.
				ifPortID = AgentFMUX01APlus.IF_TB1 + 4*(mibPortID-1) + (mibChanID - 1);
			}
			else
			{
				ifPortID = AgentFMUX01APlus.IF_TB1 + 4*(mibPortID-1) + (mibChanID - 1) + AgentFMUX01APlus.IF_REMOTE;
			}
					
			hookStatus = agentNode.getMibPropertyValue(
					"entFxoFxsStateStatus." +  ifPortID);		
		}
		
		// Any other mode greys the text and shows no details.
		if (serviceMode.equalsIgnoreCase("servMode-InService"))
		{
			textNonSelectionColor = null;
			if(lineType != "" && lineCode != ""){
                // String.replace removes every occurrence of the prefix, not only the leading one.
                if(lineType.startsWith("dsx1"))
                    lineType = lineType.replace("dsx1","");
                else if(lineType.startsWith("dsx2"))
                    lineType = lineType.replace("dsx2","");
                if(lineCode.startsWith("dsx1"))
                    lineCode = lineCode.replace("dsx1","");
                nodeText += ": " + lineType +"-"+ lineCode;					            
            }
			else if(dataRate != ""){
                if(dataRate.startsWith("rate"))
                    dataRate = dataRate.replace("rate","Rate");
				nodeText += ": " + dataRate ;	                
			}
			else if(hookStatus != ""){
				nodeText += ": " + hookStatus ;	              
			}
		}
		else
		{
			textNonSelectionColor = Color.LIGHT_GRAY;
		}
		
		// The alias index uses a stride of 5 per slot: slot 2, channel 2 gives 1 + (5 + 2) = 8,
		// read from aliasLocal.0.8 on the local site.
		int indexID = 1 + ((mibPortID -1) * 5 + mibChanID) ; 
		String oidAlias	= 	siteID == 0 ?"aliasLocal.0."+indexID : "aliasRemote.0."+indexID;
		String aliasName = agentNode.getMibPropertyValue(oidAlias);

		if(aliasName !=null && !(aliasName.equals(""))){
			nodeText += "["+aliasName+"]";
		}
		
		String alarmMsg = chanNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
		{
			nodeText += ": " + alarmMsg;
		}
		if (chanNode.isTest())
		{
			String TestingMsg = chanNode.getFisrtTestingAlarmMsg();
			// The test message is skipped when it repeats the alarm message already appended.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
			{
				nodeText += TestingMsg;
			}
		}		

		// Called last, after nodeText and textNonSelectionColor are final.
		super.updateAlarmStatus(alarmNode);
	}

}
