/*
 * Represents one card slot of an FRM220A chassis in the device tree and builds its tool panel and
 * LED drawing. A top-level slot hangs under a site node. On site 1 it may own up to four child
 * slots, one per remote link. Rack, site and slot ids are read through the parent chain, and the
 * remote link id comes from the node's own equipment id. checkEquipChildren keeps those children
 * in line with the card types the agent reports. Card-specific LEDs, property tabs and function
 * panel come from abstract hooks that subclasses supply.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

public abstract class SlotFRM220A extends DeviceNode
{
	/**
	 * Card type fixed at construction; checkEquipChildren compares it with the agent's current
	 * type to detect a swapped card.
	 */
	private EmsAgentFRM220A.CardType cardType;

	// Under a slot parent the equipment id is the remote link id, otherwise it is the slot index
	public SlotFRM220A(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220A.CardType cardTypeId)
	{
		super(parentNode, parentNode instanceof SlotFRM220A ? remoteLinkId : slotId);
		cardType = cardTypeId;
	}

	public int getRackId()
	{
		EmsTreeNode parent = getParent();
		if(parent instanceof SlotFRM220A) 
			return ((SlotFRM220A)parent).getRackId();
		// A top-level slot must sit directly under a SiteFRM220A, or this cast fails.
		return ((SiteFRM220A)getParent()).getRackId();
	}
	
	public int getSiteId()
	{
		EmsTreeNode parent = getParent();
		if(parent instanceof SlotFRM220A) 
			return ((SlotFRM220A)parent).getSiteId();
		return ((SiteFRM220A)parent).getSiteId();
	}
	
	
	public int getSlotId()
	{
		EmsTreeNode parent = getParent();
		if(parent instanceof SlotFRM220A) 
			return ((SlotFRM220A)parent).getSlotId();
		// equipId is zero-based and slot ids are one-based, so equipId 0 gives slot 1; a
		// remote-link child reports its parent's slot.
		return equipId + 1;
	}
	
	public int getRemoteLinkId()
	{
		EmsTreeNode parent = getParent();
		// Only a child slot carries a remote link id (its equipId); a top-level slot reports -1.
		if(parent instanceof SlotFRM220A) 
			return equipId;
		else return -1;	
	}
	
	
	public EmsAgentFRM220A.CardType getCardType()
	{
		return cardType;
	}

	public boolean isRemoteLinkSlot()
	{
		if(getRemoteLinkId() >= 0) return true;
		return false;
	}

	public boolean hasChildRemoteLinkSlots()
	{
		// True only for a top-level slot on site 1 that currently has children, which is the case
		// shown as a multi-link slot.
		if(getSiteId() == 1 && getRemoteLinkId() == -1 && getChildCount() > 0) return true;
		return false;
	}

	protected void initNode()
	{
		super.initNode(new SlotDescriptionFRM220A());
	}
    
	protected void createEquipChildren()
	{
		int siteId = getSiteId();

		// Only site-1 top-level slots get a child array, sized for remote links A to D.
		if(siteId == 1 && getRemoteLinkId() == -1) 
			equipChildren = new SlotFRM220A[4];
	}
    

	protected void checkEquipChildren(EmsTreeModel treeModel)
	{
		int rackId = getRackId();
		int siteId = getSiteId();
		int slotId = getSlotId();

		AgentFRM220A agentNode = (AgentFRM220A)this.agentNode;

		// Local-site and remote-link slots never own children, and the child array is only
		// allocated for site-1 top-level slots, so both return early.
		if(siteId == 0) return;
		if(isRemoteLinkSlot()) return;

		boolean isStructureChanged = false;
		// With more than one local link, each of the four positions is checked against the agent;
		// otherwise every existing child is removed.
		if(agentNode.getCardLocalLinkNum(rackId, slotId) > 1)
		{
			for(int remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++)
			{
				EmsAgentFRM220A.CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);

				// A child whose stored card type no longer matches the agent's type is removed and
				// the structure is flagged as changed.
				if(equipChildren[remoteLinkId] != null && cardType != ((SlotFRM220A)equipChildren[remoteLinkId]).getCardType())
				{
					remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}
                
				if(cardType != EmsAgentFRM220A.CardType.Empty) 
				{
					if(equipChildren[remoteLinkId] == null)
					{
						// A missing child for a non-empty position is created by the agent with
						// this slot as parent.
						equipChildren[remoteLinkId] = agentNode.createCardSlot(this, slotId, remoteLinkId);
	                    isStructureChanged = true;
					}
				} 
				else if(equipChildren[remoteLinkId] != null)
				{
					remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}
			}
		}
		else
			{
				for(int remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++)
				{
					if(equipChildren[remoteLinkId] != null)
					{
						remove(equipChildren[remoteLinkId]);
						isStructureChanged = true;
					}
				}
			}

		// One structure-change event is sent per call, and only when a child was added or removed.
		if(isStructureChanged)
			treeModel.nodeStructureChanged(this);
	}
	
	public AgentNode getAgentNode() { return agentNode; }

	public String getHW()
	{
		// The hardware version OID is the card prefix, then "CardHWVer", then the card suffix;
		// getFW builds its OID the same way with "CardFWVer".
		String oidPrefix = ((AgentFRM220A)agentNode).getCardOidPrefix(getRackId(), getSiteId(), getSlotId(), getRemoteLinkId());
		String oidSuffix = ((AgentFRM220A)agentNode).getCardOidSuffix(getRackId(), getSiteId(), getSlotId(), getRemoteLinkId());
		return agentNode.getMibPropertyValue(oidPrefix + "CardHWVer" + oidSuffix);
	}
	
	public String getFW()
	{
		String oidPrefix = ((AgentFRM220A)agentNode).getCardOidPrefix(getRackId(), getSiteId(), getSlotId(), getRemoteLinkId());
		String oidSuffix = ((AgentFRM220A)agentNode).getCardOidSuffix(getRackId(), getSiteId(), getSlotId(), getRemoteLinkId());		
		return agentNode.getMibPropertyValue(oidPrefix + "CardFWVer" + oidSuffix);
	}
	
	
	public String getAgentName() { return agentNode.serverAgent.name; }
	public String getAgentIP()  { return agentNode.serverAgent.ipAddress; }

	
	public String getLocation()
	{
		// Only CARD_1000EASX is counted as having two local links here. That decides whether a
		// remote location names a link letter.
		int iCardLocalLinkNum = 1;
		
		switch(getCardType())
		{
		case CARD_1000EASX:
			iCardLocalLinkNum = 2;
			break;			
		default:
			break;
		}
		
		String location = Language.AlarmLocationRack.langName + ":"+ getRackId() + " "
		                + Language.AlarmLocationSlot.langName + ":"+ getSlotId() + " ";
		
		if (getSiteId() == 0)
			location += Language.AlarmLocationLocal.langName;
		else if (getSiteId() == 1){
			// On site 1, a single-link card gives the plain remote label. A multi-link card maps
			// remote link 0 to 3 onto labels A to D. A top-level slot (-1) adds no remote label.
			if (iCardLocalLinkNum ==1)
				location += Language.AlarmLocationRemote.langName;
			else{
				switch(getRemoteLinkId())
				{
				case 0:
					location += Language.AlarmLocationRemoteA.langName;
					break;
				case 1:
					location += Language.AlarmLocationRemoteB.langName;
					break;
				case 2:
					location += Language.AlarmLocationRemoteC.langName;
					break;
				case 3:
					location += Language.AlarmLocationRemoteD.langName;
					break;
				default:
					break;
				}
			}
		}
		return location;
	}
	
	public String getCardName()
	{
		String name = ((AgentFRM220A)agentNode).getCardName(getRackId(), getSiteId(), getSlotId(), getRemoteLinkId());
		// A missing card name becomes the empty string, so callers never see null.
		if(name == null) name = "";
		return name;
	}

	abstract protected LedPanel.LED_NAME[] getLedNames();
	abstract protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed);
	abstract protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String oidIndex);
	abstract protected MibFunctionPanel getFunctionPanel(String prefix, String oidIndex);

	public JPanel getNodeToolPanel()
	{
		// A slot with remote-link children shows a tab per child instead of its own card panel.
		if(hasChildRemoteLinkSlots()) return getMultiRemoteLinkSlotPanel();

		int rackId = getRackId();
		int siteId = getSiteId();
		int slotId = getSlotId();
		int remoteLinkId = getRemoteLinkId();
		
		EmsAgentFRM220A.CardType cardType = ((AgentFRM220A)agentNode).getCardType(rackId, siteId, slotId, remoteLinkId);

		String prefix = ((AgentFRM220A)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidIndex = ((AgentFRM220A)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);

		// Unsupported or empty cards yield no panel, so callers must handle null.
		if(cardType == EmsAgentFRM220A.CardType.Unsupported || cardType == EmsAgentFRM220A.CardType.Empty)
			return null;
		else
		{
			JPanel panLED = new LedPanelFRM220A(this);

			Vector<String[][]> vtTitleNames = new Vector<String[][]>();
			String[][] title2 = {{Language.Name3, agentNode.getMibPropertyValue("Name")},
					{Language.Rack, rackId + ""}, 
					{Language.Slot, slotId + ""},
					{Language.Site, siteId == 0 ? Language.Local : Language.Remote}};
			vtTitleNames.add(title2);

			String[][] title3 = {{Language.HWVersion, agentNode.getMibPropertyValue(prefix + "CardHWVer" + oidIndex)},
					{Language.FWVersion, agentNode.getMibPropertyValue(prefix + "CardFWVer" + oidIndex)},
					{Language.CPLDVersion, agentNode.getMibPropertyValue(prefix + "CardCPLDVer" + oidIndex)},
					{Language.FPGAVersion, agentNode.getMibPropertyValue(prefix + "CardFPGAVer" + oidIndex)}};
			vtTitleNames.add(title3);

			JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

			Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(prefix, oidIndex);
			JTabbedPane tabPane = new JTabbedPane();
			for(JPanel panProperty : vtPropertyPanels)
				tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
			tabPane.addChangeListener(new TabPaneChangeListener());

			MibFunctionPanel panFunction = getFunctionPanel(prefix, oidIndex);
			panFunction.setTabPane(tabPane);

			String title = Language.Slot + " " + slotId;
			// The alias key is built from site, rack and slot; for example, rack 1, slot 3 on the
			// remote site reads "aliasRemote.1.3".
			String propName = (siteId == 0 ? "aliasLocal" : "aliasRemote") + "." + rackId + "." + slotId;
			String alias = agentNode.getMibPropertyValue(propName);
			if(alias != null && !alias.equals("")) title += " [" + alias + "]";

			// Reselects the stored tab index only if it is still in range for this card's tabs.
			if(tabIndex < tabPane.getComponentCount())
				tabPane.setSelectedIndex(tabIndex);

			JPanel panTool = new JPanel(new GridBagLayout());			
			panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));

			GridBagConstraints cs = new GridBagConstraints();
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.BOTH;

			// The LED panel spans two rows on the left. The title and function panel fill the rest
			// of those rows, and a 5-pixel strut separates them from the tabs.
			cs.gridwidth = 1;
			cs.gridheight = 2;
			panTool.add(panLED, cs);

			cs.weightx = 1.0;
			cs.gridheight = 1;
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTool.add(panTitle, cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTool.add(Box.createVerticalStrut(5), cs);

			// Only the tab pane has vertical weight, so it takes any extra height.
			cs.weighty = 1.0;
			panTool.add(tabPane, cs);

			return panTool;
		}
	}

	private JPanel getMultiRemoteLinkSlotPanel()
	{
		JTabbedPane tabPane = new JTabbedPane();
		for(int i = 0; i < getChildCount(); i++)
		{
			SlotFRM220A slotNode = (SlotFRM220A)getChildAt(i);
			// Tabs are named by remote link letter, for example link 1 gives tab B.
			String tabName = Language.Remote + (char)('A' + slotNode.getRemoteLinkId());
			tabPane.add(tabName, slotNode.getNodeToolPanel());
		}
        
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(tabPane);
		return panel;
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
	{
		int rackId = getRackId();
		int siteId = getSiteId();
		int slotId = getSlotId();
		int remoteLinkId = getRemoteLinkId();

		String oidPrefix = ((AgentFRM220A)agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidSuffix = ((AgentFRM220A)agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);

		int startX = axisX;
		int startY = axisY;

		LedPanel.LED_NAME[] ledNames = getLedNames();
		for(int i = 0; i < ledNames.length; i++)
		{
			LedPanel.LED_NAME ledName = ledNames[i];
			// NEXT_GROUP starts a new column 70 pixels to the right. startY is reset one gap above
			// axisY, so the next LED's added gap lands it back at axisY.
			if(ledName == LedPanel.LED_NAME.NEXT_GROUP) 
			{
				startX += 70;
				startY = axisY - gapY;
			} 
			else
			{
				boolean isCardActive = ((AgentFRM220A)agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId);
				// LEDs of an inactive card are drawn black rather than read from the agent.
				ImageIcon icon = isCardActive ? getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed) : LedPanel.LED_BLACK;

				// The very first LED is drawn at axisY itself, and each later one moves down by
				// gapY.
				startY += (i == 0) ? 0 : gapY;
				g.drawImage(icon.getImage(), startX, startY, icon.getImageObserver());
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
	}
}
