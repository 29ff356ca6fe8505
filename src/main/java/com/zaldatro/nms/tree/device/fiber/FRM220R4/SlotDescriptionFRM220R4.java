/*
 * Builds the tree label for an FRM220R4 slot from the agent's card data, then lets the base
 * description apply alarm state. A slot grouping remote links lists each link's card name; other
 * slots show their own card, alias and unsupported marker, and every slot appends its first alarm
 * and testing messages.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionFRM220R4 extends TreeNodeDescription
{
	public void updateAlarmStatus(AlarmNode alarmNode)
	{
		SlotFRM220R4 slotNode = (SlotFRM220R4) alarmNode;
		AgentFRM220R4 agentNode = (AgentFRM220R4) slotNode.getAgentNode();

		int rackId = slotNode.getRack();
		int siteId = slotNode.getSide();
		int slotId = slotNode.getSlot();
		int remoteLinkId = slotNode.getRemoteLink();

		boolean isActive = agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId);
		// Light gray marks an inactive card; null keeps the default color. A grouping slot is
		// never grayed.
		textNonSelectionColor = (!isActive && !slotNode.isRemoteMultiLinker()) ? Color.LIGHT_GRAY : null;

		String slotName = "", cardName = "";
		if (slotNode.isRemoteMultiLinker())
		{
			int remoteLinkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
			// remoteLinkId is reused as the counter, e.g. two links give "[X] [Y] ". The alias and
			// unsupported lookups below skip grouping slots, so its final value is unused.
			for (remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++)
			{
				String childCardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
				cardName += "[" + childCardName + "] ";
			}
			slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
		} else
		{
			cardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);

			if (slotNode.isRemoteMultiLinkSlot())
			{
				// Link 0 is labeled Remote plus 'A', link 1 gives 'B', and so on.
				slotName = Language.Remote + (char) ('A' + remoteLinkId);
			} else
			{
				slotName = Language.Slot + (slotId < 10 ? "  " : "") + slotId;
			}
		}

		text = slotName + ": " + cardName;

		// remark the card...
		if (!slotNode.isRemoteMultiLinker())
		{
			String aliasName = agentNode.getCardAliasName(rackId, siteId, slotId, remoteLinkId);
			if (aliasName != null)
			{
				text += " [" + aliasName + "]";
			}
		}

		if (!slotNode.isRemoteMultiLinker())
		{
			EmsAgent_FRM220R4.Card cardType = slotNode.getCardType();
			if (cardType == EmsAgent_FRM220R4.Card.Unsupported)
			{
				text += ": " + Language.CardUnsupported;
			}
		}

		String alarmMsg = slotNode.getFirstAlarmEventMsg();
		if (alarmMsg != null)
		{
			text += ": " + alarmMsg;
		}

		if (slotNode.isTest())
		{
			String TestingMsg = slotNode.getFisrtTestingAlarmMsg();
			// A testing message equal to the shown alarm message is not repeated; it is appended
			// without the ": " separator.
			if (TestingMsg != null && !TestingMsg.equals(alarmMsg))
			{
				text += TestingMsg;
			}
		}
		super.updateAlarmStatus(alarmNode);
	}
}
