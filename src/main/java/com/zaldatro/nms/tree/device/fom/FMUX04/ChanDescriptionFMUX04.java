/*
 * Builds the tree label and colour for a channel node from the agent's MIB values. The label holds
 * the channel number, then the line code when the service is on, an alias in brackets, the first
 * alarm message and any distinct testing message. After that the base class applies its own alarm
 * handling.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;

public class ChanDescriptionFMUX04 extends TreeNodeDescription {
	
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		ChanFMUX04 chanNode = (ChanFMUX04)alarmNode;
		AgentNode agentNode = chanNode.getAgentNode();
		int siteID = chanNode.getSide();
		int chanID = chanNode.getChanId();
		String siteName = (chanNode.getSide() == 0) ? "local" : "remote";
		// Index 0 is empty so chanID can index the table directly as 1 to 4. For local channel 2
		// the lookups are "localCh2Service" and "localCh2Linecode".
		String[] chanNames = {"", "1", "2", "3", "4"};
		
		this.text = Language.Channel + " " + chanNames[chanID].toUpperCase();
		String serviceStatus = "";
		String lineStatus = "";
		String oidChan = siteName + "Ch" + chanNames[chanID] + "Service";
		serviceStatus = agentNode.getMibPropertyValue(oidChan);
		oidChan = siteName + "Ch" + chanNames[chanID] + "Linecode";
		lineStatus = agentNode.getMibPropertyValue(oidChan);
		
		
		if (serviceStatus.equalsIgnoreCase("on")) {
			this.textNonSelectionColor = null;
			if (!"".equals(lineStatus)) {
				this.text += ": " + lineStatus;
			}
		}
		else {
			// With the service not on, the label is greyed and the line code is left out.
			this.textNonSelectionColor = Color.LIGHT_GRAY;
		}
		
		
	    int indexID = 1 + chanID;
		// The alias index is chanID plus one, so remote channel 2 reads "aliasRemote.0.3".
		String oidAlias = (siteID == 0) ? "aliasLocal.0." + indexID : "aliasRemote.0." + indexID;
		String aliasName = agentNode.getMibPropertyValue(oidAlias);
		if (aliasName != null && !aliasName.equals("")) this.text += "[" + aliasName + "]";
		
		String alarmMsg = chanNode.getFirstAlarmEventMsg();
		
		if (alarmMsg != null) this.text += ": " + alarmMsg;
		
		if (chanNode.isTest()){
			 String TestingMsg =  chanNode.getFisrtTestingAlarmMsg();
			// The testing message is appended with no separator, and only when it differs from the
			// alarm text already shown.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
			this.text += TestingMsg;
		}
	    

		super.updateAlarmStatus(alarmNode);
	}

}
