/*
 * Abstract tree node for one card slot, which paints the card's LEDs and builds the slot's tool
 * panel. It keeps the card type fixed at construction and takes its rack id from its parent, which
 * must be a RackERMMUXPLUS for the cast to succeed. LED drawing and the tool panel both use the
 * agent's per-card OID prefix and suffix. Subclasses supply the LED list, the LED icons, the
 * property tabs and the function panel. The tree label comes from SlotDescriptionERMMUXPLUS,
 * attached in initNode.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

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

public abstract class SlotERMMUXPLUS extends DeviceNode {
	/**
	 * Card type captured when the node was created. The rack compares it with the agent's current
	 * type to detect a card swap and drop this node.
	 */
	private CardType cardType;

	public SlotERMMUXPLUS(DeviceNode parentNode, int slotId, CardType cardType) {
		super(parentNode, slotId);
		this.cardType = cardType;
	}

	@Override
	public int getRackId() {
		return ((RackERMMUXPLUS)getParent()).getRackId();
	}

	public int getSlotId() {
		return equipId;
	}

	public CardType getCardType() {
		return cardType;
	}

	@Override
	protected void initNode() {
		super.initNode(new SlotDescriptionERMMUXPLUS());
	}

	/**
	 * Slots have no equipment children, so nothing is created or checked below a slot.
	 */
	protected void createEquipChildren() {

	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
	}

	/**
	 * Draws LEDs top-down in columns starting at (axisX, axisY). Each label is drawn gapX to the
	 * right of its icon and tuneY below the icon's top.
	 */
	protected void paintLedIcon(Graphics g,
			int axisX, int axisY, int gapX, int gapY, int tuneY,boolean isFlashLed) {
		int rackId = getRackId();
		int siteId = getSiteId();
		int slotId = getSlotId();
		String oidPrefix = ((AgentERMMUXPLUS)agentNode).getCardOidPrefix(rackId, siteId, slotId);
		String oidSuffix = ((AgentERMMUXPLUS)agentNode).getCardOidSuffix(rackId, siteId, slotId);
		
		int startX = axisX;
		int startY = axisY;

		LedPanel.LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			// NEXT_GROUP starts a new column of LEDs
			if (ledName == LedPanel.LED_NAME.NEXT_GROUP) {
				// NEXT_GROUP draws nothing. It shifts x by one group width and resets y to axisY -
				// gapY, so the next LED's += gapY lands back on axisY. For example, with axisY 10
				// and gapY 15, y resets to -5 and the next LED is drawn at 10.
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
				continue;
			} else {
				// When the card is inactive, every LED is drawn black and the subclass icon is
				// ignored.
				boolean isCardActive = ((AgentERMMUXPLUS)agentNode).getCardActive(rackId, siteId, slotId);
				ImageIcon icon = isCardActive ? getLedIcon(oidPrefix,oidSuffix,ledName,isFlashLed)
						: LedPanel.LED_BLACK;
				// Only the element at index 0 is drawn without advancing y. Every later LED moves
				// down by gapY before drawing.
				g.drawImage(icon.getImage(), startX, startY+=((i==0)?0:gapY), icon.getImageObserver());
				g.drawString(ledName.toString(), startX+gapX, startY+tuneY);
			}
		}
	}

	protected abstract LedPanel.LED_NAME[] getLedNames(); 
	
	/**
	 * Default horizontal distance between LED columns, which subclasses may override.
	 */
	protected int getLedNextGroupPositionX() {
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix,LedPanel.LED_NAME ledName,boolean isFlashLed); 
	
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);

	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix);

	/**
	 * Returns null for unsupported or empty slots. Otherwise it lays out the LED panel on the left
	 * across two rows, with the title form and function strip to its right and the property tabs
	 * below.
	 */
	public JPanel getNodeToolPanel() {
		int rackId = getRackId();
		int slotId = getSlotId();

		AgentERMMUXPLUS agentNode = (AgentERMMUXPLUS) this.agentNode;
		// Reads the agent's current card type rather than the cached field, so a swapped card is
		// reflected here.
		CardType cardType = agentNode.getCardType(rackId, 0, slotId);

		String oidPrefix = agentNode.getCardOidPrefix(rackId, 0, slotId);
		String oidSuffix = agentNode.getCardOidSuffix(rackId, 0, slotId);
		

		if (cardType == CardType.Unsupported || cardType == CardType.Empty) {
			return null;
		}

		JPanel panLed = new LedPanelERMMUXPLUS(this);

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		
		// CPU cards show the device address and versions from fixed property names. Other cards
		// show a card version read from a property built from the card's prefix and suffix.
		if( cardType == CardType.CARD_CPU ){
		    String[][] title2 = { { Language.Name3,  agentNode.getMibPropertyValue("Name")},
                                  { Language.Rack,   String.valueOf(rackId) },
                                  { Language.Slot,   agentNode.getSlotIdName(rackId, 0, slotId)}};
		    vtTitleNames.add(title2);
		    String[][] title3 = { { Language.DeviceAddress,  agentNode.getMibPropertyValue("device_address") },
                                  { Language.DeviceVersion,  agentNode.getMibPropertyValue("deviceVersion") },
                                  { Language.SWVersion,      agentNode.getMibPropertyValue("snmpVersion") }};
		    vtTitleNames.add(title3);   
			
		}else{
		    String[][] title2 = {{ Language.Name3,      agentNode.getMibPropertyValue("Name") },
	                             { Language.Rack,       String.valueOf(rackId) },
	                             { Language.Slot,       agentNode.getSlotIdName(rackId, 0, slotId) },
	                             { Language.CardVersion,
	                               agentNode.getMibPropertyValue(oidPrefix + "CardVer" + oidSuffix) }
             };
            vtTitleNames.add(title2);
		}
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(oidPrefix,oidSuffix);
		JTabbedPane tabPane = new JTabbedPane();
		// Each property panel's name becomes its tab title.
		for (JPanel panProperty : vtPropertyPanels) {
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		 MibFunctionPanel panFunction = getFunctionPanel(oidPrefix,oidSuffix);
		 panFunction.setTabPane(tabPane);
		
		String title = Language.Slot + " "+ agentNode.getSlotIdName(rackId, 0, slotId);
		// The alias key follows the pattern aliasLocal.<rack>.<slot>, so rack 1, slot 3 gives
		// aliasLocal.1.3. A null or empty alias is left out of the title.
		String propName = "aliasLocal." + rackId + "." + slotId;
		String alias = agentNode.getMibPropertyValue(propName);
		if (alias != null && !alias.equals("")) {
			title = title + " [" + alias + "]";
		}
		// The saved tab index is restored only when it is within range for the tab set just built,
		// since a different card may have fewer tabs.
		if (tabIndex < tabPane.getComponentCount()) {

			tabPane.setSelectedIndex(tabIndex);
		}
		JPanel panTool = new JPanel(new GridBagLayout());

		panTool.setBorder(UIFormatter.getTitleBorder(title,TitledBorder.LEFT));

		GridBagConstraints cs = new GridBagConstraints();

		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;

		cs.gridwidth = 1;
		cs.gridheight = 2;
		panTool.add(panLed, cs);

		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panFunction, 
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		// Only the tab pane gets vertical weight, so it takes up any extra height.
		cs.weighty = 1;
		panTool.add(tabPane, cs);
		
		return panTool;
	}

}
