/*
 * Builds the tree label and text colour for one FMUX01A channel node. It looks up the card type of
 * the channel's port in the agent's port-type map, then reads service and line-code or data-rate
 * values from MIB properties whose names are built from site, port and channel. Alias, first alarm
 * message and testing message are appended in that order before the superclass runs. A channel
 * whose service is not on is drawn light gray.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class ChanDescriptionFMUX01A extends TreeNodeDescription {

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		// The casts need the node to be a ChanFMUX01A whose agent is an AgentFMUX01A; anything
		// else throws ClassCastException.
		ChanFMUX01A chanNode = (ChanFMUX01A) alarmNode;
		AgentNode agentNode = chanNode.getAgentNode();
		int siteID = chanNode.getSide();
		// portID is one less than the node's port id, and that value is the suffix of the
		// port-type map key, such as "localPort 2".
		int portID = chanNode.getPortId() - 1;
		int chanID = chanNode.getChanId();
		String siteName = chanNode.getSide() == 0 ? "local" : "remote";
		// Index 0 is empty, so channel ids 1 to 4 give letters a to d; chanID 2 yields the label
		// "Channel B" and the name fragment "chb".
		String[] chanNames = new String[] { "", "a", "b", "c", "d" };
		text = Language.Channel+" "+ chanNames[chanID].toUpperCase();
		HashMap<String, String> hmPortTypes = ((AgentFMUX01A) agentNode)
				.getPortTypes();
		String serviceStatus = "";
		String lineStatus = "";
		String cardName = hmPortTypes.get(siteName + "Port " + portID);
		String oidChan = null;
		// LAN and NoCard cards leave both strings empty, so those channels always fall into the
		// gray branch below.
		if (cardName.startsWith("E1") || cardName.startsWith("T1")) {
			oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_e1t1_Service";
			serviceStatus = agentNode.getMibPropertyValue(oidChan);
			oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_e1t1_Line-Code";
			lineStatus = agentNode.getMibPropertyValue(oidChan);
		} else if (cardName.startsWith("V.35") || cardName.startsWith("RS-530")
				|| cardName.startsWith("HS-530")
				|| cardName.startsWith("RS-232")) {
			oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_data-comm_Service";
			serviceStatus = agentNode.getMibPropertyValue(oidChan);
			oidChan = siteName + "_p" + portID + "ch" + chanNames[chanID] + "_data-comm_Data-Rate";
			lineStatus = agentNode.getMibPropertyValue(oidChan);
		} else if (cardName.startsWith("LAN")) {
		} else if (cardName.startsWith("NoCard")) { 
		}
		// Only "service_On" in any case keeps the default colour; "line-code_X" shows as X and
		// "data-rate_X" as "Rate-X".
		if (serviceStatus.equalsIgnoreCase("service_On")) {
			textNonSelectionColor = null;
			if (!"".equals(lineStatus)) {
				if (lineStatus.startsWith("line-code")) {
					lineStatus = lineStatus.replace("line-code_", "");
				} else if (lineStatus.startsWith("data-rate")) {
					lineStatus = lineStatus.replace("data-rate_", "Rate-");
				} 
				text += ": " + lineStatus;
			}
		} else {
			textNonSelectionColor = Color.LIGHT_GRAY;
		}
		// Alias entries are indexed with five slots per port
		int indexID = (portID - 1) * 5 + 1 + chanID;
		String oidAlias = siteID == 0 ? "aliasLocal.0." + indexID
				: "aliasRemote.0." + indexID;
		String aliasName = agentNode.getMibPropertyValue(oidAlias);
		if (aliasName != null && (!aliasName.equals(""))) {
			text += ("["+aliasName+"]");
		}
		
		String alarmMsg = chanNode.getFirstAlarmEventMsg();
		if (alarmMsg != null) {
			text += ": " + alarmMsg;
		}
		// The testing message is added only when it differs from the alarm message already
		// appended, so the same text never shows twice.
		if (chanNode.isTest()) {
			String TestingMsg = chanNode.getFisrtTestingAlarmMsg();
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg)) {
				text += TestingMsg;
			}
		}

		// Runs last so the superclass sees the final text and textNonSelectionColor.
		super.updateAlarmStatus(alarmNode);
	}

}
