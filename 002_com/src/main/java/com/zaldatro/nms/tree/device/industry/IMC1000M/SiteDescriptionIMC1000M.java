/*
 * Builds the tree label for one card slot of the agent. Text is greyed when the slot's card is
 * inactive, and the label is built as site name and card name, then the optional alias, an
 * unsupported marker, the first alarm message and any testing message. The superclass is called
 * only after that.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SiteDescriptionIMC1000M extends TreeNodeDescription{
	@Override
	public void updateAlarmStatus(AlarmNode alarmNode) {
		SiteIMC1000M siteNode = (SiteIMC1000M)alarmNode;
		AgentIMC1000M agentNode = (AgentIMC1000M)siteNode.getAgentNode();
		int siteId = siteNode.getSide();

		// 根据板卡是否存在设置说明为灰色
		boolean isActive = agentNode.getCardActive(siteId);
		// A null colour leaves the default colour, so only inactive slots are drawn in light grey.
		textNonSelectionColor = isActive ? null : Color.LIGHT_GRAY;

		// 获取显示文本
		String siteName = agentNode.getCardSiteName(siteId);
		String cardName = agentNode.getCardName(siteId);
		this.text = siteName + ": " + cardName;

		// 是否设置了别名
		String aliasName = agentNode.getCardAliasName(siteId);
		if(aliasName!=null)
			this.text += " [" +aliasName + "]";

		// 不支持的板卡类型，显示相关信息
		EmsAgentIMC1000M.CardType cardType = siteNode.getCardType();
		if(cardType == EmsAgentIMC1000M.CardType.Unsupported)
			this.text += ": " + Language.CardUnsupported;

		// 设置第一主要的告警事件
		String alarmMsg = siteNode.getFirstAlarmEventMsg();
		if(alarmMsg!=null)
			this.text += ": " + alarmMsg;

		// 如果正在测试，则显示测试过程中的信息
		if( siteNode.isTest() ){
			String TestingMsg = siteNode.getFisrtTestingAlarmMsg();
			// A testing message equal to the alarm message already appended is skipped, so it is
			// not shown twice.
			if( (TestingMsg!=null) && (! TestingMsg.equals(alarmMsg)) ){
				this.text += TestingMsg;
			}
		}

		// Runs last so the superclass sees the finished text and colour.
		super.updateAlarmStatus(alarmNode);
	}

}
