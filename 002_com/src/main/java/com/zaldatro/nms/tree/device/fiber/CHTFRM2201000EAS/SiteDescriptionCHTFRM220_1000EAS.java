/*
 * Builds the tree text and color for a card slot node from values held by its agent, then passes
 * on to the base alarm update.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionCHTFRM220_1000EAS extends TreeNodeDescription {

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteCHTFRM220_1000EAS siteNode = (SiteCHTFRM220_1000EAS) alarmNode;
		AgentCHTFRM220_1000EAS agentNode = (AgentCHTFRM220_1000EAS) siteNode.getAgentNode();

		int siteId = siteNode.getSide();
		boolean isActive = agentNode.getCardActive(siteId);
		// Inactive cards are shown light gray, and null leaves the default color.
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;

		String siteName = agentNode.getCardSiteName(siteId);
		String cardName = agentNode.getCardName(siteId);
		// The text grows as "site: card", then " [alias]", then ": " with the unsupported note,
		// then ": " with the first alarm message, for example "S1: C [A]: msg".
		text = siteName + ": " + cardName;

		String aliasName = agentNode.getCardAliasName(siteId);
		if (aliasName != null) {
			text += " [" + aliasName + "]";
		}

		CardType cardType = siteNode.getCardType();
		if (cardType == CardType.Unsupported) {
			text += ": " + Language.CardUnsupported;
		}

		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if (alarmMsg != null) {
			text += ": " + alarmMsg;
		}
		
		//Testing  StatusDescription
		if(siteNode.isTest()){
			String TestingMsg = ((SiteCHTFRM220_1000EAS)siteNode).getFisrtTestingAlarmMsg();
		  // The testing message is appended without a separator and is skipped when it repeats the
		  // alarm message.
		  if(TestingMsg != null && !TestingMsg.equals(alarmMsg)){
			text +=  TestingMsg;
		     }
		    }

		// The base update runs last, after the text and color are set.
		super.updateAlarmStatus(alarmNode);
	}

}
