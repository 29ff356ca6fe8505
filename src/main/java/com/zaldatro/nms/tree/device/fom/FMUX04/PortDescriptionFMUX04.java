/*
 * Builds the tree label and text colour for one port of the multiplexer agent from the agent's
 * port-type map and MIB values. The label reads "Optical 1: card" for port 0, or "Port N:
 * card[alias]" for other ports. It then adds the termination type (port 1 only), the first alarm
 * message and any distinct testing message. The superclass update runs last, after text and colour
 * are set.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.Color;
import java.util.HashMap;

public class PortDescriptionFMUX04 extends TreeNodeDescription {

	public PortDescriptionFMUX04(PortFMUX04 portNode) {
	}

	/**
	 * The label is rebuilt from scratch on each call, because the assignments in the next block
	 * replace text before anything is appended.
	 */
	public void updateAlarmStatus(AlarmNode nodeObject) {
		PortFMUX04 portNode = (PortFMUX04) nodeObject;
		AgentNode agentNode = portNode.getAgentNode();
		int siteID = portNode.getSide();
		int portID = portNode.getPortId();

		// Side 0 maps to the "local" key prefix and any other side to "remote", e.g. side 1, port
		// 2 looks up "remotePort 2".
		String siteName = siteID == 0 ? "local" : "remote";
		String terminationTypeStatus = "";
		HashMap<String, String> hmPortTypes = ((AgentFMUX04) agentNode)
				.getPortTypes();
		String cardName = "";
		// Port 0 is looked up under "Optical 1" and never reads a termination type, so
		// terminationTypeStatus stays empty for it.
		if (portID == 0) {
			cardName = hmPortTypes.get(siteName + "Optical 1");
			if (cardName.equalsIgnoreCase("NoCard")) {
				cardName = Language.Empty;
			}
		} else {
			cardName = hmPortTypes.get(siteName + "Port " + portID);
			// "NoCard" is turned into Language.Empty so the check further down greys the label
			// out.
			if (cardName.equalsIgnoreCase("NoCard")) {
				cardName = Language.Empty;
			} else {
				terminationTypeStatus = agentNode
						.getMibPropertyValue(siteName + "TerminationType");
			}
		}


		if (portID == 0) {
			// Port 0 is displayed as optical 1, hence portID + 1; other ports show their own ID.
			text = Language.Optical + " " + (portID + 1);
		} else {
			text = Language.Port + " " + portID;
		}

		if (portID == 0) {
			text += ": " + cardName;
		} else {
			text += ": " + cardName;

			int indexID = portID;
			String oidAlias;
			// The port ID is the alias index, e.g. remote port 3 reads "aliasRemote.0.3"; a null
			// or empty alias adds nothing.
			if (siteID == 0) {
				oidAlias = "aliasLocal.0." + indexID;
			} else {
				oidAlias = "aliasRemote.0." + indexID;
			}
			String aliasName = agentNode.getMibPropertyValue(oidAlias);
			if (aliasName != null && !aliasName.equals("")) {
				text += "[" + aliasName + "]";
			}
		}

		if (cardName.equalsIgnoreCase(Language.Empty)) {
			textNonSelectionColor = Color.LIGHT_GRAY;
		} else {
			// Resetting to null means a grey set by an earlier update does not stay once a card
			// appears.
			textNonSelectionColor = null;
			// The termination type is read for every fitted electrical port but shown only on port
			// 1.
			if (portID == 1 && !terminationTypeStatus.equals("")) {
				text += ": " + terminationTypeStatus;
			}
		}

		String alarmMsg = portNode.getFirstAlarmEventMsg();
		if (alarmMsg != null) {
			text += ": " + alarmMsg;
		}

		if (portNode.isTest()) {
			String TestingMsg = portNode.getFisrtTestingAlarmMsg();
			// A testing message equal to the alarm message is skipped so the same text is not
			// shown twice.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg)) {
				text += TestingMsg;
			}
		}

		super.updateAlarmStatus(nodeObject);
	}
}
