/*
 * Builds the tree label and text colour for an FRM220A slot node from the card data held by its
 * agent node, then hands off to the superclass. The label is assembled in a fixed order: the slot
 * or remote-link name, then the card name or names, an alias, an unsupported-card note, the first
 * alarm message and any differing testing message. A slot that holds remote-link children lists
 * each child's card name and skips the alias and card-type checks.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220A extends TreeNodeDescription
{
	
	protected void setTreeIcon()
	{
		String pathClose = "images/theme/default/TreeNode/Slot.gif";
		String pathOpen = "images/theme/default/TreeNode/Slot.gif";
		String pathLeaf = "images/theme/default/TreeNode/Slot.gif";
		setTreeIcon(pathOpen, pathClose, pathLeaf);
	}

	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		SlotFRM220A slotNode = (SlotFRM220A)alarmNode;
		AgentFRM220A  agentNode = (AgentFRM220A)slotNode.getAgentNode();

		int rackId = slotNode.getRackId();
		int siteId = slotNode.getSiteId();
		int slotId = slotNode.getSlotId();
		int remoteLinkId = slotNode.getRemoteLinkId();
        
		boolean isActive = agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId);

		// Inactive cards are drawn light grey, but a slot that holds remote-link children keeps
		// the default colour even when its own card reports inactive.
		textNonSelectionColor = (isActive || slotNode.hasChildRemoteLinkSlots()) ? null : Color.LIGHT_GRAY;

		String slotName = "";
		String cardName = "";
		if(slotNode.hasChildRemoteLinkSlots()) 
		{
			int remoteLinkNum = agentNode.getCardLocalLinkNum(rackId, slotId);

			// Reuses remoteLinkId as the loop counter over the local links, so two links give
			// "[nameA] [nameB] "; the per-card alias and type checks below are skipped for this
			// branch.
			for(remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++)
			{
				String childCardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
				cardName += "[" + childCardName + "] ";
			}
			// Two spaces pad single-digit slot ids so that, for example, slot 3 and slot 12 line
			// up in the tree.
			slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
		} 
		else 
		{
			cardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
			// A remote-link child is named by letter: link 0 gives A and link 2 gives C.
			if(slotNode.isRemoteLinkSlot()) slotName = Language.Remote + (char)('A' + remoteLinkId);
			else slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
		}
        
		nodeText = slotName + ": " + cardName;
		if(!slotNode.hasChildRemoteLinkSlots())
		{
			String alias = agentNode.getCardAlias(rackId, siteId, slotId, remoteLinkId);
			if(alias != null) nodeText += " [" + alias + "]";
		}
		
		if(!slotNode.hasChildRemoteLinkSlots())
			{
				EmsAgentFRM220A.CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
                
                if(cardType == EmsAgentFRM220A.CardType.Unsupported)
                {
                    nodeText += ": " + Language.CardUnsupported;
                }
			}
        
		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
			nodeText += ": " + alarmMsg;
        
		if(slotNode.isTest())
		{
			String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
			// The testing message is added only when it differs from the alarm message already
			// shown, so the same text does not appear twice.
			if(TestingMsg != null && !TestingMsg.equals(alarmMsg))
				nodeText += TestingMsg;
		}
        
		// The superclass is called after nodeText and the colour are set, so it sees the finished
		// label.
		super.updateAlarmStatus(alarmNode);
	}

}
