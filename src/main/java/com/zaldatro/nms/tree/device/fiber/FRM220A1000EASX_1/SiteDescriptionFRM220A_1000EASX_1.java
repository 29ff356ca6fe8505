/*
 * Gives a card slot its tree icon and label. On every alarm update it rebuilds the label text from
 * the agent's slot name, card name and alias, then appends an unsupported-card note and the first
 * alarm and testing messages. Inactive cards get light gray text. The result is passed on to the
 * base class.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionFRM220A_1000EASX_1 extends TreeNodeDescription {
	
	public SiteDescriptionFRM220A_1000EASX_1() {
		String pathClose = "images/theme/default/TreeNode/Slot.gif"; // 关闭图标路径
		String pathOpen = "images/theme/default/TreeNode/Slot.gif"; // 打开图标路径
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif"; // 叶子图标路径

		setIcon(pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteFRM220A_1000EASX_1 siteNode = (SiteFRM220A_1000EASX_1) alarmNode;
		AgentFRM220A_1000EASX_1 agentNode = (AgentFRM220A_1000EASX_1) siteNode.getAgentNode();
		int siteId = siteNode.getSide();
		boolean isActive = agentNode.getCardActive(siteId);
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;
		// 通过槽位索引取槽位名称
		String siteName = agentNode.getCardSiteName(siteId); 
		String cardName = agentNode.getCardName(siteId);
		// For example, this produces "siteName: cardName [alias]: CardUnsupported: alarmMsg" when
		// every part is present.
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

		if (siteNode.isTest()) {
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// The testing message is added only when it differs from the alarm message already
			// shown, and it is appended with no separator.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg)) {
				text += TestingMsg;
			}
		}

		// The base update runs last, so it sees the text and color built above.
		super.updateAlarmStatus(alarmNode);
	}
}
