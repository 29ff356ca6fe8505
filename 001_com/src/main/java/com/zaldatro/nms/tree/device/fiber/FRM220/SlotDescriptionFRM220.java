/*
 * Builds the tree label and text colour for an FRM220 slot node from the agent's card data. It
 * reads the slot's rack, site, slot and link ids and asks the agent whether the card is active and
 * what it is named. From these it composes the label: slot name, card names, alias, an unsupported
 * marker, then alarm and test messages. Only after the text is final does it hand the node to the
 * base class.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220 extends TreeNodeDescription
{
    protected void setTreeIcon()
	{
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
		this.setTreeIcon(pathOpen, pathClose, pathLeaf);		
	}
	
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		SlotFRM220 slotNode = (SlotFRM220)alarmNode;
		
		AgentFRM220 agentNode = (AgentFRM220)(slotNode.getAgentNode());
		int rackId = slotNode.getRackId();
		int siteId = slotNode.getSiteId();
		int slotId = slotNode.getSlotId();
		int remoteLinkId = slotNode.getRemoteLinkId();
		
		// The active flag is only used for the grey colour below; card names and the alias are
		// still read when the card is inactive.
		boolean isActive = agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId);
		
		// 卡不在位而且也没有子节点，则将其描述的字体颜色设为灰色。
		textNonSelectionColor = 
			(!isActive && !slotNode.hasChildRemoteLinkSlots()) ? Color.LIGHT_GRAY : null;
		
		// 插槽名称，卡名称
		String slotName = "";
		String cardName = "";
		if(slotNode.hasChildRemoteLinkSlots())
		{
			// 对于有子链路的插槽，显示该插槽下所有子链路插槽的所有卡名称，而且插槽名为Slot XX
			int remoteLinkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
			// This loop reuses remoteLinkId and leaves it at remoteLinkNum. The alias and
			// unsupported checks below run only when there are no child links, so they still see
			// the slot's own link id.
			for(remoteLinkId=0; remoteLinkId<remoteLinkNum; remoteLinkId++)
			{
				String childCardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
				cardName += "[" + childCardName + "] ";
			}
			// One space of padding aligns one-digit and two-digit slot numbers: slot 7 gives Slot
			// plus two spaces plus "7", while slot 12 gets no padding.
			slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
		}
		else
		{
			// 对于一般的卡 或 本地链路 插槽类型，一般为单个卡的
			cardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
			if(slotNode.isRemoteLinkSlot())
			{
				// 对于远程链路，插槽名称显示为Remote A、Remote B ...
				slotName = Language.Remote + (char)('A' + remoteLinkId);
			}
			else
			{
				// 对于本地链路，插槽名称显示为Slot XX
				slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
			}
		}
		// For a slot with two child links the label reads like "Slot 3: [A] [B] ", with the
		// trailing space left from the loop.
		this.nodeText = slotName + ": " + cardName;
		
		// 卡名别名
		if(!slotNode.hasChildRemoteLinkSlots())
		{
			// 对于一般的卡或远程链路，显示其别名
			// 对于有子链路的插槽，不显示任何内容
			String aliasName = agentNode.getCardAliasName(rackId, siteId, slotId, remoteLinkId);
			if(aliasName != null)
			{
				this.nodeText += " [" + aliasName + "]";
			}
		}
		
		// 不支持卡话术
		if(!slotNode.hasChildRemoteLinkSlots())
		{
			// 对于一般的卡或远程链路，如果卡不支持，显示"卡不支持"的话术
			// 对于有子链路的插槽，不显示任何内容
			EmsAgentFRM220.CardType cardType = slotNode.getCardType();
			if(cardType == EmsAgentFRM220.CardType.Unsupported)
			{
				this.nodeText += ": " + Language.CardUnsupported;
			}
		}
		
		// 告警事件Message
		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		if(alarmMsg != null)
		{
			this.nodeText += ": " + alarmMsg;
		}
		
		// 最近测试告警Message
		if(slotNode.isTest())
		{
			String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
			// The test message is skipped when it repeats the alarm message already appended. It
			// is appended with no separator.
			if(TestingMsg != null && !(TestingMsg.equals(alarmMsg)))
			{
				this.nodeText += TestingMsg;
			}
		}
		
		// The base class is called last, so it sees the finished nodeText and colour.
		super.updateAlarmStatus(alarmNode);    
	}
}
