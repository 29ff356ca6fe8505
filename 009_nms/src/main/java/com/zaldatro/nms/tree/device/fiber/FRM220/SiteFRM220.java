/*
 * Represents one site of a rack as a tree node whose children are slot nodes, one array entry per
 * chassis slot reported by the agent. checkEquipChildren reconciles that array with the agent's
 * card types. It first detaches slots whose card type changed, then creates missing slot nodes
 * through the agent, and the Tree.BriefMode setting decides which slots appear. Any change fires a
 * single structure-changed event on the model. The site also supplies an LED flash period and a
 * tool panel holding a title form and LED view.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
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

public class SiteFRM220 extends DeviceNode
{
	public SiteFRM220(DeviceNode _parent, int _site_id)
	{
		super(_parent, _site_id);
	}

	@Override
	public int getRackId()
	{
		// The rack id is taken from the parent, so a site must sit under a RackFRM220 or this cast
		// fails.
		return  ((RackFRM220)getParent()).getRackId();
	}

	
	@Override
	public int getSiteId()
	{
		// equipId holds the site id given to the constructor; throughout this file 0 is treated as
		// the local site and any other value as remote.
		return  this.equipId;
	}

	@Override
	protected void initNode()
	{
		super.initNode(new SiteDescriptionFRM220());
	}
	
	@Override
	protected void createEquipChildren() 
	{
		// The array length is the agent's chassis slot count and index i stands for slot number
		// i+1; entries start null until checkEquipChildren fills them.
		this.equipChildren = new SlotFRM220[((AgentFRM220)this.agentNode).getChassisSlotNum()];
	}

	@Override
	protected void checkEquipChildren(EmsTreeModel model) 
	{
		int rackId = getRackId();
		int siteId = getSiteId();
		
		AgentFRM220 agent = (AgentFRM220)this.agentNode;
		boolean structureChanged = false;
		for(int i=0;i<equipChildren.length;i++)
		{
			if(equipChildren[i]!=null )
			{	
				// 对于支持1+1保护，具有子槽位，在此不需要检测卡类型
				if(!((SlotFRM220)equipChildren[i]).hasChildRemoteLinkSlots())
				{
					// The slot number is i+1 and the remote link id is -1; a type that differs
					// from the one the node was built with detaches the node so it can be rebuilt.
					EmsAgentFRM220.CardType cardType = agent.getCardType(rackId, siteId, i+1, -1);
					if(cardType!=((SlotFRM220)equipChildren[i]).getCardType())
					{
						super.remove(equipChildren[i]);
						structureChanged = true;
					}
				}
			}
			
			// In brief mode slot 1 is created only on the local site, and every other slot appears
			// only while the local site (site 0) reports a non-empty card there, even on a remote
			// site.
			if(ClientFrame.getPropSettingBoolean("Tree.BriefMode"))
			{
				if(i==0)
				{
					if(siteId==0 && equipChildren[0]==null)
					{
						equipChildren[0] = agent.createCard(this, i+1);
						structureChanged = true;
					}
				}
				else
				{
					EmsAgentFRM220.CardType cardTypeLocal = agent.getCardType(rackId, 0, i+1, -1);
					if(cardTypeLocal!=EmsAgentFRM220.CardType.Empty)
					{
						if(equipChildren[i]==null)
						{
							equipChildren[i] = agent.createCard(this, i+1);
							structureChanged = true;
						}
					}
					else
					{
						if(equipChildren[i]!=null)
						{
							super.remove(equipChildren[i]);
							structureChanged = true;
						}
					}
				}
			}
			else
			{
				// Outside brief mode every null entry gets a card node, except slot 1 on site 1.
				if(equipChildren[i]==null && (i!=0 || siteId!=1) )
				{
					equipChildren[i] = agent.createCard(this, i+1);
					structureChanged = true;
				}
			}
		}
		// Collecting changes in one flag fires a single nodeStructureChanged per pass instead of
		// one per slot.
		if(structureChanged)
			model.nodeStructureChanged(this);
	}


	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() 
	{
		// 板卡自身没有告警事件捕获
		return null;
	}
	
	
	/**
	 * Returns 100 if any non-null slot holds a CARD_16G_3R card and 800 otherwise; for example,
	 * slots typed [Empty, CARD_16G_3R] give 100.
	 */
	public int checkLedFlashFrequency()
	{
		Vector<EmsAgentFRM220.CardType> vt100msCards = new Vector<EmsAgentFRM220.CardType>();
		vt100msCards.add(EmsAgentFRM220.CardType.CARD_16G_3R);
		// The cast to SlotFRM220[] holds because createEquipChildren builds the array with that
		// element type.
		for(SlotFRM220 slotNode : (SlotFRM220[])this.getEquipChildren())
		{
			if(slotNode==null) continue;
			if(vt100msCards.contains(slotNode.getCardType()))
				return 100;
		}
		return 800;
		
	}
		

	@Override
	public JPanel getNodeToolPanel()
	{
		int rackId = getRackId();
		int siteId = getSiteId();
	
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = 
		{ 
			{ Language.Name3, getUIShortName(agentNode.getMibPropertyValue("Name")) }, 
			{ Language.IP, agentNode.serverAgent.ipAddress },
			{ Language.Rack, "" + this.getRackId() },
			{ Language.Site, this.equipId==0 ? Language.Local : Language.Remote  } };
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		
		JPanel panLed = new LedPanelFRM220(this);
		
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panLed, BorderLayout.WEST );
		
		
		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panC, BorderLayout.CENTER );
		
		JPanel panTool = new JPanel(new BorderLayout());
		// The border title joins the rack label, the rack id and the Local or Remote label with
		// spaces.
		String title = Language.Rack + " " + rackId + " " + (siteId==0 ? Language.Local : Language.Remote );
		panTool.setBorder(BorderFactory.createTitledBorder(title));
		panTool.add(new JScrollPane(panSite));
		
		return panTool;
	}

}
