/*
 * Computes the tree label text and unselected text colour for an optical module node, then hands
 * the node to the superclass. The label is "Optical n" followed by one of three states: the card
 * name for an empty slot, Working for the current working module, or Standby. Then come the first
 * alarm message and, during a test, a differing testing message.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class OeDescriptionFMUX01APlus extends TreeNodeDescription {

	public void updateAlarmStatus(AlarmNode alarmNode) {
		OeFMUX01APlus oeNode = (OeFMUX01APlus) alarmNode;

		int siteID = oeNode.getSide();
		int portID = oeNode.getPortId();
		int oeID = oeNode.getOeId();

		int mibSiteID = siteID + 1;
		int mibOeID = oeID + 1;
		// Index used only for the working-module lookup: 5 on the local side and 29 on the remote
		// side.
		int ifAgID = 0 == siteID ? 5 : 29;

		text = Language.Optical + " " + mibOeID;
		AgentNode agentNode = oeNode.getAgentNode();
		HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) agentNode)
				.getPortTypes();
		String siteName = siteID == 0 ? "local" : "remote";
		// Key into the agent's port-type map, joining the side name with the port and module ids.
		// For example, remote, port 1, module 2 gives "remote12".
		String oeName = siteName + portID + oeID;
		String cardName = hmPortTypes.get(oeName);
		// An empty slot is greyed and labelled with the card name, and no working or standby state
		// is read.
		if ((cardName).equalsIgnoreCase(Language.Empty)) {
			textNonSelectionColor = Color.LIGHT_GRAY;
			text += ": " + cardName;
		} else {
			textNonSelectionColor = null;
			String workingOe = agentNode
					.getMibPropertyValue("entOeProtectionSwithcCurrentWorkingOe."
							+ ifAgID);
			// The working module value is compared with "oeMod-" plus the one-based module id,
			// ignoring case.
			if (workingOe.equalsIgnoreCase("oeMod-" + mibOeID)) {
				text += ": " + Language.Working;
			} else {
				// Standby optical module service switched off
				String stanbyOeService = agentNode
						.getMibPropertyValue("entAggregateConfigStandbyOeService."
								+ mibSiteID);
				// With standby service off, a non-working module is greyed and gets no state
				// suffix.
				if (stanbyOeService.equalsIgnoreCase("off")) {
					textNonSelectionColor = Color.LIGHT_GRAY;
				} else {
					text += ": " + Language.Standby;
				}
			}
		}

		String alarmMsg = oeNode.getFirstAlarmEventMsg();
		if (alarmMsg != null) {
			text += ": " + alarmMsg;
		}

		if (oeNode.isTest()) {
			String TestingMsg = oeNode.getFisrtTestingAlarmMsg();
			// The testing message is appended only when present and different from the alarm
			// message, and it is appended without a separator.
			if (TestingMsg == null || TestingMsg.equals(alarmMsg)) {
				// Do nothing
			} else {
				text += TestingMsg;
			}
		}
		// Called last so the superclass sees the final text and colour.
		super.updateAlarmStatus(alarmNode);
	}

}
