/*
 * Builds the tree label and text colour for one ERMMUXPLUS card slot from the agent's per-card
 * data, then hands off to the base description. The label is composed in a fixed order: slot name,
 * card name (or an unsupported marker), optional alias, a standby marker, the first alarm message
 * and a differing testing message. Inactive and standby cards are greyed. Every agent lookup here
 * passes side 0.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionERMMUXPLUS extends TreeNodeDescription {

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		// Both casts require a SlotERMMUXPLUS node whose agent is an AgentERMMUXPLUS; any other
		// node type throws ClassCastException.
		SlotERMMUXPLUS slotNode = (SlotERMMUXPLUS)alarmNode;
		AgentERMMUXPLUS agentNode = (AgentERMMUXPLUS)slotNode.getAgentNode();
		int rackId = slotNode.getRack();
		int slotId = slotNode.getSlot();
		
		boolean isActive = agentNode.getCardActive(rackId, 0, slotId);
		// A null colour keeps the default text colour for active cards; standby can still grey it
		// below.
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;

		String slotName = Language.Slot + " " + agentNode.getSlotIdName(rackId, 0, slotId);
		EmsAgent_ERMMUXPLUS.CardType cardType = slotNode.getCardType();
		if(cardType == EmsAgent_ERMMUXPLUS.CardType.Unsupported){
			text = slotName + ": " + Language.CardUnsupported;
		}
		else {
			String cardName = agentNode.getCardName(rackId, 0, slotId);	
			text = slotName + ": " + cardName;			
		}
		String aliasName = agentNode.getCardAliasName(rackId, 0, slotId);
		if(aliasName != null)
			text += " [" + aliasName + "]";
		
		String oidPrefix = agentNode.getCardOidPrefix(rackId, 0, slotId);
		String oidSuffix = agentNode.getCardOidSuffix(rackId, 0, slotId); 
		
		boolean isCardStandby = false;
		switch (cardType) {
		case CARD_2E1:
		case CARD_8E1:{
			isCardStandby = agentNode.isMibPropertyInCondition(oidPrefix + "CardWorkState" + oidSuffix, "standby");
			break;
		}
		case CARD_CPU:{
			// CPU standby is read from a plain property name rather than the card OID
			// prefix/suffix: slot 0 maps to "cpu-a" and every other slot to "cpu-b".
			String oidNameCPU = (slotId == 0) ? "cpu-a" : "cpu-b";
			isCardStandby = agentNode.isMibPropertyInCondition(oidNameCPU, "standby");
			break;
		}		
		default:{
			isCardStandby = false;
		}
		}
		if(isCardStandby) {
		    text += " (" + Language.Standby + ")";
		    textNonSelectionColor = Color.LIGHT_GRAY;
		}
		
		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		if(alarmMsg != null) {
			text += ": " + alarmMsg;
		}
		if(slotNode.isTest()){
		    String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
	        // The testing message is appended with no separator, and only when it differs from the
	        // alarm message already shown.
	        if (TestingMsg != null && !TestingMsg.equals(alarmMsg)){
	            text += TestingMsg;
	        }
		}
		
		// Runs last so the base class sees the finished text and colour.
		super.updateAlarmStatus(alarmNode);
	}

}
