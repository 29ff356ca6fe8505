/*
 * Builds the tree label and text colour for a slot node from agent queries. A slot with child
 * remote-link slots lists every child card name in brackets. Any other slot shows one card name,
 * its alias and an unsupported-card note, plus the first alarm message and, for test cards, a
 * differing testing message, before the base class finishes the alarm update.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220 extends TreeNodeDescription
{
	public SlotDescriptionFRM220()
	{
		super();
		setIcon("images/theme/default/TreeNode/Slot.gif");
	}
	
	@Override
	public void updateAlarmStatus(AlarmNode node)
	{
		SlotFRM220 slotNode = (SlotFRM220)node;
		AgentFRM220 mibAgent = (AgentFRM220)slotNode.getAgentNode();
		int rackId = slotNode.getRackId();
		int siteId = slotNode.getSiteId();
		int slotId = slotNode.getSlotId();
		int remote_link_id = slotNode.getRemoteLinkId();
		
		boolean isActive = mibAgent.getCardActive(rackId, siteId, slotId, remote_link_id);
		// Inactive single cards are greyed out; null keeps the default colour, and slots with
		// remote-link children are never greyed.
		this.textNonSelectionColor = ( !isActive && !slotNode.hasChildRemoteLinkSlots() ) ? Color.LIGHT_GRAY : null;
		
		String slotName = "";
		String cardName = "";
		if(slotNode.hasChildRemoteLinkSlots())
		{
			// This loop reuses remote_link_id, so afterwards it equals remoteLinkNum; later uses
			// of it are guarded by hasChildRemoteLinkSlots.
			int remoteLinkNum = mibAgent.getCardLocalLinkNum(rackId, slotId);
			for(remote_link_id=0; remote_link_id<remoteLinkNum; remote_link_id++)
			{
				String childCardName = mibAgent.getCardName(rackId, siteId, slotId, remote_link_id);
				cardName += "[" + childCardName + "] ";
			}
			// Slot ids below 10 get two padding spaces so labels line up, for example slot 3 next
			// to slot 12.
			slotName = Language.Slot + (slotId<10?"  ":"") + slotId;
		}
		else
		{
			cardName = mibAgent.getCardName(rackId, siteId, slotId, remote_link_id);
			// A remote-link slot is labelled by letter: link 0 gives the Remote label plus A, and
			// link 1 gives B.
			if(slotNode.isRemoteLinkSlot())
				slotName = Language.Remote + (char)('A'+remote_link_id);
			else
				slotName = Language.Slot + (slotId<10?"  ":"") + slotId;
		}
		this.text = slotName + ": " + cardName;
		
		
		if(!slotNode.hasChildRemoteLinkSlots())
		{
			String aliasName = mibAgent.getCardAliasName(rackId, siteId, slotId, remote_link_id);
			if(aliasName!=null)
				this.text += " [" + aliasName + "]";
		}
		
		if(!slotNode.hasChildRemoteLinkSlots())
		{
			EmsAgentFRM220.CardType cardType = slotNode.getCardType();
			if(cardType==EmsAgentFRM220.CardType.Unsupported )
				this.text += ": " + Language.CardUnsupported;
		}

	
		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		if(alarmMsg!=null)
			this.text += ": " + alarmMsg;
		
		//判断是否是测试板卡，如果是测试板卡，显示测试告警信息等
		
		if(slotNode.isTest()){
			String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
			// The testing message is appended with no separator, and only when it differs from the
			// alarm message already shown.
			if(TestingMsg != null && !TestingMsg.equals(alarmMsg) )
			{
				this.text += TestingMsg;		
			}
		}
		
		
		super.updateAlarmStatus(slotNode);
	}
}
