/*
 * Supplies the slot icon and the tree label for a CHTFRM220_1000EAS site node. On each alarm
 * update it greys out inactive cards. It then builds the label in this order: site name, card
 * name, optional alias, an unsupported notice, the first alarm message, and a testing message when
 * the node is under test.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionCHTFRM220_1000EAS extends TreeNodeDescription {

	public SiteDescriptionCHTFRM220_1000EAS() {
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";

		setIcon(pathLeaf);
	}

	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteCHTFRM220_1000EAS siteNode = (SiteCHTFRM220_1000EAS) alarmNode;
		AgentCHTFRM220_1000EAS agentNode = (AgentCHTFRM220_1000EAS) siteNode.getAgentNode();
		int siteId = siteNode.getSide();

		boolean isActive = agentNode.getCardActive(siteId);
		// Active cards get null and inactive cards get light grey.
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;

		String siteName = agentNode.getCardSiteName(siteId);
		String cardName = agentNode.getCardName(siteId);
		// Example: site "A", card "B" and alias "x" give "A: B [x]".
		text = siteName + ": " + cardName;
		String aliasName = agentNode.getCardAliasName(siteId);
		if (aliasName != null)
			text += " [" + aliasName + "]";
		EmsAgentCHTFRM220_1000EAS.CardType cardType = siteNode.getCardType();
		if (cardType == EmsAgentCHTFRM220_1000EAS.CardType.Unsupported)
			text += ": " + Language.CardUnsupported;
		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			text += ": " + alarmMsg;
		
		if(siteNode.isTest()){
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// The testing message is appended with no separator, and only when it differs from the
			// alarm message.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
				text += TestingMsg;
		}
		
		// Called last so the base class sees the text built here.
		super.updateAlarmStatus(alarmNode);
	}
}
