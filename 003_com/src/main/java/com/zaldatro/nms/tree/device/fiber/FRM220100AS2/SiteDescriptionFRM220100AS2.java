/*
 * Builds a tree label, text colour and icon for one site of an agent. updateAlarmStatus maps the
 * site id to a local or remote label and reads that site's model string from the agent's MIB
 * properties. It reduces the model to one of four card names, greys inactive sites, and appends
 * the first alarm and any differing testing message.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220100AS2;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionFRM220100AS2 extends TreeNodeDescription{
	
	/**
	 * All three states use one image, so the icon does not change when the node opens, closes or
	 * is a leaf.
	 */
	protected void setTreeIcon() {
		String pathClose = "images/theme/default/TreeNode/Standalone.gif";
		String pathOpen = "images/theme/default/TreeNode/Standalone.gif";
		String pathLeaf = "images/theme/default/TreeNode/Standalone.gif";
		
		this.setTreeIcon(pathOpen, pathClose, pathLeaf);
	}
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteFRM220100AS2 siteNode = (SiteFRM220100AS2) alarmNode;
		AgentFRM220100AS2 agentNode = (AgentFRM220100AS2) siteNode.getAgentNode();
		
		int siteID = siteNode.getSiteId();
		int agentTypeID = siteNode.getAgentTypeID();
		int deviceTypeID = siteNode.getDeviceTypeID();
				
		String cardName = "";
		String site = null;
		// Site 0 is local; sites 1 and 2 are remote ports, read only while the agent reports that
		// port active.
		switch (siteID) {
		case 0:
			site = Language.Local;
			cardName = agentNode.getMibPropertyValue("localModel").trim();
			break;
		case 1:
			site = (agentTypeID == 1) ? Language.Remote : Language.RemoteA;
			if (agentNode.getPortActive(siteID)) {
				cardName = agentNode.getMibPropertyValue("remoteAModel").trim();
			} else {
				cardName = Language.Empty;
			}
			break;
		case 2:
			site = Language.RemoteB;
			if (agentNode.getPortActive(siteID)) {
				cardName = agentNode.getMibPropertyValue("remoteBModel").trim();
			} else {
				cardName = Language.Empty;
			}
			break;
		}
		
		// Example: "ofc-10/100as2" becomes "FRM220 OFC-10/100AS2"; any other model, including
		// Empty, falls to Language.Empty.
		if (cardName.toLowerCase().endsWith("100as2")) {
			if (cardName.toLowerCase().contains("ofc")) {
				cardName = "FRM220 OFC-10/100AS2";
			} else {
				cardName = "FRM220-10/100AS2";
			}
		} else if (cardName.toLowerCase().endsWith("100a")) {
			if (cardName.toLowerCase().contains("ofc")) {
				cardName = "FRM220 OFC-10/100A";
			} else {
				cardName = "FRM220-10/100A";
			}
		} else {
			cardName = Language.Empty;
		}

		// Device type 0 always greys the label; otherwise null keeps the default colour for active
		// ports.
		if (deviceTypeID == 0) {
			textNonSelectionColor = Color.LIGHT_GRAY;
		} else {
			textNonSelectionColor = (agentNode.getPortActive(siteID)) ? null : Color.LIGHT_GRAY;
		}
		
		nodeText = site;
		if (cardName.equalsIgnoreCase("Empty")) {
			cardName = Language.Empty;
		}
		nodeText += ": " + cardName;
		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if (alarmMsg != null) {
			nodeText += ": " + alarmMsg;
		}
		if (siteNode.isTest()) {
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// Skipped when equal to the alarm message so it is not shown twice; appended with no
			// separator.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg)) {
				nodeText += TestingMsg;
			}
		}

		super.updateAlarmStatus(siteNode);
	}	
}
