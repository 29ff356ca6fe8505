/*
 * Builds the tree-node label text and colour for one FRM220A 1000EASX card slot, then hands them
 * to the base class. The text is assembled in this order: site name, card name, bracketed alias,
 * an unsupported note, the first alarm message, then a testing message. Each value is read from
 * the agent by slot number, so the label reflects the agent's current data each time the alarm
 * status updates.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionFRM220A_1000EASX extends TreeNodeDescription {
	public SiteDescriptionFRM220A_1000EASX() {
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
		setIcon(pathLeaf);
	}

	
	public void updateAlarmStatus(AlarmNode alarmNode) {
		
		SiteFRM220A_1000EASX siteNode = (SiteFRM220A_1000EASX) alarmNode;
		AgentFRM220A_1000EASX agentNode = (AgentFRM220A_1000EASX) siteNode.getAgentNode();
		int siteId = siteNode.getSide();
		boolean isActive = agentNode.getCardActive(siteId);
		// An inactive card is shown in light grey, while an active card sets the colour to null.
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;
		String siteName = agentNode.getCardSiteName(siteId);
		String cardName = agentNode.getCardName(siteId);
		// String.valueOf turns a null site name into "null"; a full label reads like "site: card
		// [alias]: alarm".
		text = new StringBuilder(String.valueOf(siteName)).append(": ").append(cardName).toString();
		String aliasName = agentNode.getCardAliasName(siteId);
		if(aliasName != null)
			text += " [" + aliasName + "]";
		EmsAgentFRM220A_1000EASX.CardType cardType = siteNode.getCardType();
		if (cardType == EmsAgentFRM220A_1000EASX.CardType.Unsupported)
			text += ": " + Language.CardUnsupported;
		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			text += ": " + alarmMsg;
		if (siteNode.isTest()) {
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// The testing message is appended with no separator, and only when it differs from the
			// alarm message, so the same text is not shown twice.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
				text += TestingMsg;
		}
		// text and the colour have to be set before the base class applies them.
		super.updateAlarmStatus(alarmNode);
	}

}
