/*
 * Builds the tree label for an FMUX160 card site on each alarm status update, using the agent's
 * current card data.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionFMUX160 extends TreeNodeDescription {

	public SiteDescriptionFMUX160() {
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
		setIcon(pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteFMUX160 siteNode = (SiteFMUX160) alarmNode;
		AgentFMUX160 agentNode = (AgentFMUX160) siteNode.getAgentNode();
		int siteId = siteNode.getSide();
		boolean isActive = agentNode.getCardActive(siteId);
		// Inactive cards are drawn light grey; active ones leave the text colour unset.
		this.textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;
		String siteName = agentNode.getCardSiteName(siteId);
		String cardName = agentNode.getCardName(siteId);
		// A remote FMUX80 card with an alias, for example, reads as the remote site name, then
		// FMUX80, then the alias in brackets.
		text = siteName + ": " + cardName;
		String aliasName = agentNode.getCardAliasName(siteId);
		if (aliasName != null) text += " [" + aliasName + "]";
		
		CardType cardType = siteNode.getCardType();
		if ( cardType == CardType.Unsupported ) text += ": " + Language.CardUnsupported;
		
		// Alarm Information
		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if (alarmMsg != null) text += ": " + alarmMsg;
		if ( siteNode.isTest() ) {
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// The testing message is appended only when it differs from the alarm message, so the
			// same text is not shown twice.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg)) text += TestingMsg;
		}

		// Called last so the base class works on the finished text.
		super.updateAlarmStatus(alarmNode);
	}	

}
