/*
 * Builds the tree label and text color for an FRM220B slot node from card queries on the agent. A
 * remote-site slot with remote link children lists each child card name in brackets. Other slots
 * show their slot number or remote letter, then the card name, alias and an unsupported marker.
 * Alarm and testing messages follow, and then the base alarm update runs.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220B extends TreeNodeDescription {
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SlotFRM220B slotNode = (SlotFRM220B) alarmNode;
		AgentFRM220B agentNode = (AgentFRM220B) slotNode.getAgentNode();

		int rackId = slotNode.getRack();
		int siteId = slotNode.getSide();
		int slotId = slotNode.getSlot();
		int remoteLinkId = slotNode.getRemoteLinkId();

		// Inactive cards are grayed, except parent slots holding remote link children; null keeps
		// the default color.
		boolean isActive = agentNode.getCardActive(rackId, siteId, slotId,
				remoteLinkId);
		// update text color
		textNonSelectionColor = (!isActive && !slotNode
				.hasChildRemoteLinkSlots()) ? Color.LIGHT_GRAY : null;

		// update text
		String slotName = "";
		String cardName = "";
		if (slotNode.hasChildRemoteLinkSlots()) {
			int remoteLinkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
			// The loop reuses remoteLinkId, so its original value is lost, but the later alias
			// lookup is skipped for these parent slots.
			for (remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++) {
				String childCardName = agentNode.getCardName(rackId, siteId,
						slotId, remoteLinkId);
				cardName += "[" + childCardName + "] ";
			}
			// Single-digit slots get two padding spaces, so slot 3 reads as "  3" and lines up
			// with slot 10.
			slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
		} else {
			// slot name + card name
			cardName = agentNode.getCardName(rackId, siteId, slotId,
					remoteLinkId);
			if (slotNode.isRemoteLinkSlot()) {
				// Link ids map to letters: 0 gives A, 2 gives C.
				slotName = Language.Remote + (char) ('A' + remoteLinkId);
			} else {
				slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
			}
		}
		text = slotName + ": " + cardName;

		// card alias name
		if (!slotNode.hasChildRemoteLinkSlots()) {
			String aliasName = agentNode.getCardAliasName(rackId, siteId,
					slotId, remoteLinkId);
			text += (aliasName != null) ? (" [" + aliasName + "]") : "";
		}

		// unsupported card
		if (!slotNode.hasChildRemoteLinkSlots()) {
			EmsAgent_FRM220B.Card cardType = slotNode.getCardType();
			if (cardType == EmsAgent_FRM220B.Card.Unsupported) {
				text += ": " + Language.CardUnsupported;
			}
		}
		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			text += ": " + alarmMsg;

		if (slotNode.isTest() == true) {
			String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
			// Testing text is appended with no separator and is skipped when it repeats the alarm
			// message.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
				text += TestingMsg;
		}

		// update alarm
		super
				.updateAlarmStatus(alarmNode);
	}
}
