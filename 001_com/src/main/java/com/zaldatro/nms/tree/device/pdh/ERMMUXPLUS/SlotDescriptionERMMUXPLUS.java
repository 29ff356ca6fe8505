/*
 * Builds the tree label and text colour for one card slot from the agent's per-card state, then
 * hands off to the base description. The label is the slot name, then the card name or an
 * unsupported marker, an optional alias, a standby tag, and the first alarm and testing messages.
 * Every agent lookup here passes site 0.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionERMMUXPLUS extends TreeNodeDescription {

	@Override
	protected void setTreeIcon() {
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SlotERMMUXPLUS slotNode = (SlotERMMUXPLUS) alarmNode;
		AgentERMMUXPLUS agentNode = (AgentERMMUXPLUS) slotNode.getAgentNode();
		int rackId = slotNode.getRackId();
		int slotId = slotNode.getSlotId();

		// Inactive cards get light grey text. Active cards get a null colour here, though standby
		// below can still grey them.
		boolean isActive = agentNode.getCardActive(rackId, 0, slotId);
		textNonSelectionColor = (isActive) ? null : Color.LIGHT_GRAY;

		String slotName = Language.Slot + " "
				+ agentNode.getSlotIdName(rackId, 0, slotId);

		CardType cardType = slotNode.getCardType();
		if (cardType == CardType.Unsupported) {
			nodeText = slotName + ": " + Language.CardUnsupported;
		} else {
			String cardName = agentNode.getCardName(rackId, 0, slotId);
			nodeText = slotName + ": " + cardName;
		}

		String aliasName = agentNode.getCardAliasName(rackId, 0, slotId);
		if (aliasName != null) {
			nodeText = nodeText + " [" + aliasName + "]";
		}
		String oidPrefix = agentNode.getCardOidPrefix(rackId, 0, slotId);
		String oidSuffix = agentNode.getCardOidSuffix(rackId, 0, slotId);

		boolean isCardStandby = false;
		// CPU cards read standby from a fixed property: slot 0 maps to cpu-a and any other slot to
		// cpu-b. E1 cards build the name from the card's prefix and suffix, so prefix P and suffix
		// S give PCardWorkStateS. Other card types are never marked standby.
		switch (cardType) {
		case CARD_CPU: {
			String oidNameCPU = slotId == 0 ? "cpu-a" : "cpu-b";
			isCardStandby = agentNode.isMibPropertyInCondition(oidNameCPU,
					"standby");
			break;
		}
		case CARD_2E1:
		case CARD_8E1:
			isCardStandby = agentNode.isMibPropertyInCondition(oidPrefix
					+ "CardWorkState" + oidSuffix, "standby");
			break;
		default:
			break;
		}

		// Standby overrides the activity colour, so a standby card is greyed even when it is
		// active.
		if (isCardStandby) {
			nodeText = nodeText + " (" + Language.Standby + ")";
			textNonSelectionColor = Color.LIGHT_GRAY;
		}

		// Whether there is an alarm
		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		String TestingMsg;
		if (alarmMsg != null) {
			nodeText = nodeText + ": " + alarmMsg;
		}
		if(slotNode.isTest()){
			TestingMsg = slotNode.getFisrtTestingAlarmMsg();
			// The testing message is skipped when it equals the alarm message, so the same text is
			// not shown twice. It is appended directly, with no separator.
			if(TestingMsg!=null && !TestingMsg.equals(alarmMsg)){
				nodeText = nodeText + TestingMsg;
			}
		}
		// Runs only after nodeText and textNonSelectionColor have their final values for this
		// update.
		super.updateAlarmStatus(alarmNode);
	}

}
