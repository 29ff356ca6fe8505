/*
 * Builds the tree label and unselected text color for an FMUX160 site node from its agent's card
 * data, then lets the base class finish the alarm update.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionFMUX160 extends TreeNodeDescription {
	
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {		
		
		// Set Selection/NonSelection and Text 		
		SiteFMUX160 siteNode = (SiteFMUX160)alarmNode;
		AgentFMUX160 agentNode = (AgentFMUX160)siteNode.getAgentNode();
		
		int siteId = siteNode.getSide();
		boolean isActive = agentNode.getCardActive(siteId);
		// Inactive cards are drawn light gray. Active ones set the color to null rather than to a
		// fixed color.
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;
		
		String siteName = agentNode.getCardSiteName(siteId);
		String cardName = agentNode.getCardName(siteId);		
		// For example, site 0 holding CARD_FMUX160 with alias "A" gives "<local name>: FMUX160
		// [A]". Unsupported or alarm texts are then appended after ": ".
		text = siteName + ": " + cardName;
			
		String aliasName = agentNode.getCardAliasName(siteId); 
		if (aliasName != null)
			text += " [" + aliasName + "]";
		
		// if unsupported, render specific alarm text
		CardType cardType = siteNode.getCardType();
		if (cardType == CardType.Unsupported)
			text += ": " + Language.CardUnsupported;		
		
		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			text += ": " + alarmMsg;
		
		// append testing message
		if(siteNode.isTest()) {
			
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// The testing message is appended only when it differs from the alarm message already
			// added, so the same text is not shown twice. No separator is inserted before it.
			if(TestingMsg != null && !TestingMsg.equals(alarmMsg))
				text += TestingMsg;
		}		
		
		// after set text, then call superclass
		super.updateAlarmStatus(alarmNode);
		
	}
}
