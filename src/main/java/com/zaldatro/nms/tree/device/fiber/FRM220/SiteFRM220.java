/*
 * Represents one site of an FRM220 rack in the device tree, holding one slot node per chassis slot
 * as reported by the agent. checkEquipChildren reconciles those slot nodes with the card types the
 * agent reports, and getConfigurationPanel builds a titled Swing view with an LED panel. The rack
 * number comes from the parent rack node, and the site number comes from equipId.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SiteFRM220 extends DeviceNode
{
	public SiteFRM220(DeviceNode parentNode, int siteID)
	{
		super(parentNode, siteID);
	}

	@Override
	public int getRack()
	{
		// The parent must be a RackFRM220, or the cast throws.
		return ((RackFRM220) getParent()).getRack();
	}

	@Override
	public int getSide()
	{
		// The side is this node's equipId. The code shows 0 as the local site and any other value
		// as the remote site.
		return equipId;
	}

	@Override
	protected void initNode()
	{
		super.initNode(new SiteDescriptionFRM220());
	}

	@Override
	protected void createEquipChildren()
	{
		// There is one entry per chassis slot, and array index i holds slot number i + 1. The
		// array is created as SlotFRM220[], so the cast in checkLedFlashFrequency works.
		equipChildren = new SlotFRM220[((AgentFRM220) agentNode).getChassisSlot()];
	}

	@Override
	protected boolean checkEquipChildren()
	{
		int rackId = getRack();
		int siteId = getSide();
		AgentFRM220 agentNode = (AgentFRM220) this.agentNode;
		boolean isStructureChanged = false;
		for (int slotId = 0; slotId < equipChildren.length; slotId++)
		{
			// Card types are compared by identity. A slot whose reported type differs from its
			// node's type is removed, unless it is a remote multi-linker.
			if (equipChildren[slotId] != null && ((SlotFRM220) equipChildren[slotId]).isRemoteMultiLinker() == false)
			{
				Card cardType = agentNode.getCardType(rackId, siteId, slotId + 1, -1);
				if (cardType != ((SlotFRM220) equipChildren[slotId]).getCardType())
				{
					remove(equipChildren[slotId]);
					isStructureChanged = true;
				}
			}
			// In brief mode, slot 1 gets a card only on site 0. Every other slot follows the card
			// type of site 0, so remote slot 3 appears only while local slot 3 is not Empty.
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode") == true)
			{
				if (slotId == 0)
				{
					if (siteId == 0 && equipChildren[0] == null)
					{
						equipChildren[0] = agentNode.createCard(this, slotId + 1);
						isStructureChanged = true;
					}
				}
				else
				{
					Card cardTypeLocal = agentNode.getCardType(rackId, 0, slotId + 1, -1);
					if (cardTypeLocal != Card.Empty)
					{
						if (equipChildren[slotId] == null)
						{
							equipChildren[slotId] = agentNode.createCard(this, slotId + 1);
							isStructureChanged = true;
						}
					}
					else
					{
						if (equipChildren[slotId] != null)
						{
							remove(equipChildren[slotId]);
							isStructureChanged = true;
						}
					}
				}
			}
			else
			{
				if (equipChildren[slotId] == null)
				{
					// In full mode, every empty entry gets a card, except slot 1 of site 1.
					if (slotId == 0 && siteId == 1)
					{
						// the first slot of the remote site gets no card
					}
					else
					{
						equipChildren[slotId] = agentNode.createCard(this, slotId + 1);
						isStructureChanged = true;
					}
				}
			}
		}
		// Returns true if any slot node was added or removed in this pass.
		return isStructureChanged;
	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		return null;
	}

	public int checkLedFlashFrequency()
	{
		// CARD_16G_3R is the only type in the list. Any slot holding it gives 100; otherwise the
		// result is 800.
		Vector<Card> vt100msCards = new Vector<Card>();
		vt100msCards.add(Card.CARD_16G_3R);
		for (SlotFRM220 slotNode : (SlotFRM220[]) getEquipChildren())
		{
			if (slotNode != null && vt100msCards.contains(slotNode.getCardType()))
			{
				return 100;
			}
		}
		return 800;
	}

	@Override
	public JPanel getConfigurationPanel()
	{
		int rackId = getRack();
		int siteId = getSide();

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 =
		{
			{ Language.Name3, getUIShortName(agentNode.getMibPropertyValue("Name")) },
			{ Language.IP, agentNode.serverAgent.ipAddress },
			{ Language.Rack, new StringBuilder().append(getRack()).toString() },
			{ Language.Site, equipId == 0 ? Language.Local : Language.Remote }
		};
		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		JPanel panLed = new LedPanelFRM220(this);

		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panLed, BorderLayout.WEST);

		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panC, BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout());
		// This builds a border title such as "Rack 2 Remote" from the Language strings.
		String borderName = new StringBuilder().append(Language.Rack).append(" ").append(rackId).append(" ").append(siteId == 0 ? Language.Local : Language.Remote).toString();
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(new JScrollPane(panSite));
		return panTool;
	}

}
