/*
 * Renders a site in the device tree with a slot icon and a label built from the agent's card data.
 * The label gives site name and card name, then alias, unsupported note, first alarm and testing
 * message when present. Inactive cards are shown light gray, and the base class is updated
 * afterwards.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionIMC1000M extends TreeNodeDescription {

	public SiteDescriptionIMC1000M() {
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
		setIcon(pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteIMC1000M siteNode = (SiteIMC1000M)alarmNode;

		AgentIMC1000M agentNode = (AgentIMC1000M)siteNode.getAgentNode();
		
		int siteId = siteNode.getSide();
		boolean isActive = agentNode.getCardActive(siteId);
		// Inactive cards get light-gray text, and active ones get null.
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;
		String siteName = agentNode.getCardSiteName(siteId);
		String cardName = agentNode.getCardName(siteId);
		// For example, site "A" with card "B" and alias "x" gives "A: B [x]", and an alarm message
		// is appended after a further ": ".
		text = siteName + ": " + cardName;
		String aliasName = agentNode.getCardAliasName(siteId);
		if (aliasName != null) {
			text = text + " [" + aliasName + "]";
		}
		// This uses the card type stored when the node was created, not the agent's live value.
		CardType cardType = siteNode.getCardType();
		if (cardType == CardType.Unsupported)
			text = text + ": " + Language.CardUnsupported;

		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if(alarmMsg != null) {
			text = text + ": " + alarmMsg;
		}
		if(siteNode.isTest()) {
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// The testing message is appended without a separator, and only if it differs from the
			// alarm message already shown.
			if(TestingMsg != null && !TestingMsg.equals(alarmMsg))
				text = text + TestingMsg;
		}
		// Called last so that the base class sees the finished text and color.
		super.updateAlarmStatus(alarmNode);
	}
}
