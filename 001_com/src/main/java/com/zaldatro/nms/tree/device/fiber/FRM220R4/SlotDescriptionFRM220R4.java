/*
 * Supplies the tree icon and label for a slot node from card state held by the agent. The label is
 * built in this order: slot or remote-link name, card name, alias, an unsupported note, the first
 * alarm message, then a testing message. A slot with remote link children instead lists every
 * child card name and skips the alias and unsupported parts. Inactive cards without such children
 * are drawn light grey.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220R4 extends TreeNodeDescription
{
	@Override
	protected void setTreeIcon()
	{
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen  = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf  = "images/theme/default/TreeNode/Slot.gif";
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}

	@Override
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		SlotFRM220R4 slotNode = (SlotFRM220R4) alarmNode;
		AgentFRM220R4 agentNode = (AgentFRM220R4) slotNode.getAgentNode();
		int rackId = slotNode.getRackId();
		int siteId = slotNode.getSiteId();
		int slotId = slotNode.getSlotId();
		int remoteLinkId = slotNode.getRemoteLinkId();
		
		boolean isActive = agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId);
		
		// Grey out inactive cards that have no remote link children
		textNonSelectionColor = (isActive || slotNode.hasChildRemoteLinkSlots()) ? null : Color.LIGHT_GRAY;
		
		String slotName = "";
		String cardName = "";
		if(slotNode.hasChildRemoteLinkSlots())
		{
			// The loop reuses remoteLinkId as its counter. For example, two links whose cards are
			// named X and Y give "[X] [Y] " with a trailing space.
			int remoteLinkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
			for(remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++)
			{
				String childCardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
				cardName += "[" + childCardName + "] ";
			}
			
			// Ids below 10 get two padding spaces, so slot 7 and slot 12 line up.
			slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
		}
		else
		{
			cardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);

			if(slotNode.isRemoteLinkSlot())
			{
				// Remote links are lettered from A: link id 0 gives A and link id 1 gives B.
				slotName = Language.Remote + (char)('A' + remoteLinkId);
			}
			else
			{
				slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
			}
		}
		
		nodeText = slotName + ": " + cardName;

		if(!slotNode.hasChildRemoteLinkSlots())
		{
			String aliasName = agentNode.getCardAliasName(rackId, siteId, slotId, remoteLinkId);
			if(aliasName != null)
			{
				nodeText += " [" + aliasName + "]";
			}
		}

		if(!slotNode.hasChildRemoteLinkSlots())
		{
			EmsAgentFRM220R4.CardType cardType = slotNode.getCardType();
			if(cardType == EmsAgentFRM220R4.CardType.Unsupported)
			{
				nodeText += ": " + Language.CardUnsupported;
			}
		}
		
		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		if(alarmMsg != null)
		{
			nodeText += ": " + alarmMsg;
		}
		
		if(slotNode.isTest())
		{
			String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
			// The testing message is appended with no separator, and only when it differs from the
			// alarm message already shown.
			if(TestingMsg != null && !TestingMsg.equals(alarmMsg) )
				nodeText += TestingMsg;
		}

		super.updateAlarmStatus(alarmNode);
	}
}
