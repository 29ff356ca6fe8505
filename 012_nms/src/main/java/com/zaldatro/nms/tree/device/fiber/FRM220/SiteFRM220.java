/*
 * Tree node for one site of an FRM220 rack, holding one child slot node per chassis slot.
 * createEquipChildren only sizes the slot array. checkEquipChildren then fills or prunes it from
 * the agent's card types and the Tree.BriefMode setting, and sends the tree model one
 * structure-change notice if anything moved. checkLedFlashFrequency chooses the LED blink value
 * from the installed cards. getNodeToolPanel builds the site's title form and LED panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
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
    public SiteFRM220(DeviceNode parentNode, int siteID)
    {
        super(parentNode, siteID);
    }
    
	public int getRackId()
	{
		// Assumes the parent node is a RackFRM220; any other parent fails the cast.
		return ((RackFRM220) getParent()).getRackId();
	}
	
	public int getSiteId()
	{
		return equipId;
	}

    protected void initNode() 
    {
		super.initNode(new SiteDescriptionFRM220());
    }
    
    protected void createEquipChildren()
    {       
		// All entries start null; checkEquipChildren creates the slot nodes.
		equipChildren = new SlotFRM220[((AgentFRM220) agentNode).getChassisSlotNum()];
    }
    
    protected void checkEquipChildren(EmsTreeModel treeModel)
    {
		int rackId = getRackId();
    	int siteId = getSiteId();
    	AgentFRM220 agentNode = (AgentFRM220) this.agentNode;
    	
    	/** 槽位没有子remoteLink槽位且卡类型有变化时，直接移除槽位节点 **/
    	boolean isStructureChanged = false;
        // Array index slotId maps to agent slot number slotId + 1, so index 0 is slot 1.
        for (int slotId = 0; slotId < equipChildren.length; slotId++)
        {
            // A slot node with remote-link child slots is kept even when its card type has
            // changed.
            if (equipChildren[slotId] != null
            		&& !((SlotFRM220) equipChildren[slotId]).hasChildRemoteLinkSlots())
            {
                CardType cardType = agentNode.getCardType(rackId, siteId, slotId + 1, -1);
                if(cardType != ((SlotFRM220) equipChildren[slotId]).getCardType()) 
                {
                    remove(equipChildren[slotId]);
                    isStructureChanged = true;
                }
            }
            
            /** 简洁模式 **/
            if(ClientFrame.getPropSettingBoolean("Tree.BriefMode"))
            {            	
            	// In brief mode, index 0 is created only at the local site 0. Other indexes follow
            	// the local site: if site 0 has a card in slot 3, index 2 is created at this site,
            	// otherwise it is removed.
            	if(slotId == 0)
            	{
            		/** 0号槽位仅在本地站点添加 **/
                    if(siteId == 0 && equipChildren[0] == null)
                    {
                    	equipChildren[0] = agentNode.createCardSlot(this, slotId + 1);
                        isStructureChanged = true;
                    }
            	}
            	else
            	{
            		/** 按本地站点同一槽位是否有卡决定添加或移除 **/
                	if(agentNode.getCardType(rackId, 0, slotId + 1, -1) != CardType.Empty) 
            		{
            			if(equipChildren[slotId] == null) 
                		{
                			equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
                            isStructureChanged = true;
                		}
            		}
            		else if(equipChildren[slotId] != null) 
            		{
            			remove(equipChildren[slotId]);
                    	isStructureChanged = true;
            		}
            	}
            }
            else if (equipChildren[slotId] == null && !(slotId == 0 && siteId == 1))
            {
            	/** 站点1的0号槽位不添加 **/
            	equipChildren[slotId] = agentNode.createCardSlot(this, slotId + 1);
            	isStructureChanged = true;
            }
        }
        // One notification after the loop covers every change made to the slot nodes.
        if (isStructureChanged) {
			treeModel.nodeStructureChanged(this);
		}
    }

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		// Returns null rather than an empty vector.
		return null;
	}	
	
	public int checkLedFlashFrequency()
	{
		// Returns 100 if any slot holds a CARD_16G_3R card and 800 otherwise; empty slots are
		// skipped.
		Vector<CardType> vt100msCards = new Vector<CardType>();
		vt100msCards.add(CardType.CARD_16G_3R);

		int i, length;
		// The cast holds because createEquipChildren builds the array as SlotFRM220[].
		SlotFRM220[] devices = (SlotFRM220[]) getEquipChildren();
		for (i = 0, length = devices.length; i < length; i++)
		{
			SlotFRM220 slotNode = devices[i];
			if (slotNode != null && vt100msCards.contains(slotNode.getCardType()))
			{
				return 100;
			}
		}
		return 800;
	}	
    
	/** 节点工具面板 **/
	public JPanel getNodeToolPanel()
	{
		int rackId = getRackId();
		int siteId = getSiteId();
		
		// 资产属性(名称\IP)
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// Site 0 is labelled Local; every other site id is labelled Remote.
		String[][] title1 = {
				{ Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.IP, agentNode.serverAgent.ipAddress },
				{ Language.Rack, getRackId() + "" },
				{ Language.Site, equipId == 0 ?  Language.Local : Language.Remote }
		};
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// LED图标面板
		JPanel panLed = new LedPanelFRM220(this);

		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panLed, BorderLayout.WEST);

		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panC, BorderLayout.CENTER);

		JPanel panTool = new JPanel(new BorderLayout());
		// For rack 2 and site 0 the title reads the Rack text, then 2, then the Local text.
		String borderName = Language.Rack + " " + rackId + " " + (siteId == 0 ? Language.Local : Language.Remote);
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(new JScrollPane(panSite));
		return panTool;
	}
}
