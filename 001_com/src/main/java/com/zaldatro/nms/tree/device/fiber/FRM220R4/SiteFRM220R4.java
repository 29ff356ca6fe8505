/*
 * Site-level tree node with one slot child per chassis slot, as counted by the agent.
 * checkEquipChildren brings those children in line with the card types the agent reports, drops or
 * creates slots depending on the Tree.BriefMode setting, and notifies the tree model once when
 * anything changed. The rack id comes from the parent rack and the site id from equipId. The tool
 * panel combines a title form with a LED panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class SiteFRM220R4 extends DeviceNode
{
	public SiteFRM220R4(DeviceNode parentNode, int siteID)
	{
		super(parentNode, siteID);
	}
	
	@Override
	public int getRackId()
	{
		return ((RackFRM220R4) getParent()).getRackId();
	}
	
	@Override
	public int getSiteId()
	{
		return equipId;
	}
	
	@Override
	protected void initNode()
	{
		super.initNode(new SiteDescriptionFRM220R4());
	}
	
	@Override
	protected void createEquipChildren()
	{
		// Index i holds physical slot i+1, which is why the agent calls below pass slotId + 1.
		equipChildren = new SlotFRM220R4[((AgentFRM220R4) agentNode).getChassisSlotNum()];
	}
	
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel)
	{
		int rackId = getRackId();
		int siteId = getSiteId();
		AgentFRM220R4 agentNode = (AgentFRM220R4) this.agentNode;
		
		boolean isStructureChanged = false;
		for(int slotId = 0; slotId < equipChildren.length; slotId++)
		{
			// A slot with remote link children is left alone; any other slot whose reported card
			// type differs from its own is removed.
			if(equipChildren[slotId] != null && !((SlotFRM220R4) equipChildren[slotId]).hasChildRemoteLinkSlots())
			{
				EmsAgentFRM220R4.CardType cardType = agentNode.getCardType(rackId, siteId, slotId + 1, -1);
				if(cardType != ((SlotFRM220R4) equipChildren[slotId]).getCardType())
				{
					remove(equipChildren[slotId]);
					isStructureChanged = true;
				}
			}
			
			// In brief mode, slot 1 exists only on the local site, and every other slot follows
			// the card type reported for that slot on site 0. For example, if local slot 3 reports
			// Empty, slot 3 is removed on both sites.
			if(ClientFrame.getPropSettingBoolean("Tree.BriefMode"))
			{
				if(slotId == 0)
				{
					if(siteId == 0 && equipChildren[0] == null)
					{
						equipChildren[0] = agentNode.createCardSlot(this, slotId + 1);
						isStructureChanged = true;
					}
				}
				else
				{
					EmsAgentFRM220R4.CardType cardTypeLocal = agentNode.getCardType(rackId, 0, slotId + 1, -1);
					if(cardTypeLocal != EmsAgentFRM220R4.CardType.Empty)
					{
						if(equipChildren[slotId] == null)
						{
							equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
							isStructureChanged = true;
						}
					}
					else
					{
						if(equipChildren[slotId] != null)
						{
							remove(equipChildren[slotId]);
							isStructureChanged = true;
						}
					}
				}
			}
			else
			{
				// Outside brief mode every missing slot is created, except slot 1 on site 1.
				if(equipChildren[slotId] == null && !(slotId == 0 && siteId == 1))
				{
					equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
					isStructureChanged = true;
				}
			}
		}
		
		if(isStructureChanged)
		{
			treeModel.nodeStructureChanged(this);
		}
	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		return null;
	}
	
	public int checkLedFlashFrequency()
	{
		Vector<EmsAgentFRM220R4.CardType> vt100msCards = new Vector<EmsAgentFRM220R4.CardType>();
		vt100msCards.add(EmsAgentFRM220R4.CardType.CARD_TP);
		// This cast works because createEquipChildren allocates the array as SlotFRM220R4[].
		for(SlotFRM220R4 slotNode : (SlotFRM220R4[]) getEquipChildren())
		{
			if(slotNode != null && vt100msCards.contains(slotNode.getCardType()))
			{
				// Any CARD_TP card gives 100; otherwise the result is 800.
				return 100;
			}
		}
		
		return 800;
	}
	
	@Override
	public JPanel getNodeToolPanel()
	{
		int rackId = getRackId();
		int siteId = getSiteId();
		
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// The site row checks equipId, the same value getSiteId returns, to choose local or
		// remote.
		String title1[][] = {
							{ Language.Name3, agentNode.getMibPropertyValue("Name") },
							{ Language.IP, agentNode.serverAgent.ipAddress },
							{ Language.Rack, "" + getRackId() },
        					{ Language.Site, (equipId == 0) ? Language.Local : Language.Remote }
        					};
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		JPanel panLed = new LedPanelFRM220R4(this);
		
		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panLed, BorderLayout.CENTER);
		
		JPanel panTool = new JPanel(new BorderLayout());
		String borderName = Language.Rack + " " + rackId + " " + (siteId == 0 ? Language.Local : Language.Remote);
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(new JScrollPane(panSite));
		
		return panTool;
	}
}
