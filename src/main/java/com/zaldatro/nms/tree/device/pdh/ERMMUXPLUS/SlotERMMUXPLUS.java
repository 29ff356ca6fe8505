/*
 * Abstract tree node for one card slot in an ERMMUXPLUS rack, holding the card type given at
 * construction and taking its rack number from the parent rack node. It uses
 * SlotDescriptionERMMUXPLUS for its label and has no child nodes. Subclasses supply the LED names,
 * LED icons, property panels and function panel. paintLedIcon draws the LEDs in columns, and
 * getConfigurationPanel combines the LEDs, title tables, function panel and property tabs into one
 * panel.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public abstract class SlotERMMUXPLUS extends DeviceNode {
	
	/**
	 * Used for the tree label; getConfigurationPanel instead queries the agent for the current
	 * card type.
	 */
	private EmsAgent_ERMMUXPLUS.CardType cardType;

	public SlotERMMUXPLUS(DeviceNode parentNode, int slotId
			, EmsAgent_ERMMUXPLUS.CardType cardType) {
		super(parentNode, slotId);
		this.cardType = cardType;
	}
	
	@Override
	public int getRack() {
		// Requires the parent to be a RackERMMUXPLUS.
		return ((RackERMMUXPLUS)getParent()).getRack();
	}
	
	@Override
	public int getSlot() {
		return equipId;
	}
	
	public EmsAgent_ERMMUXPLUS.CardType getCardType() {
		return cardType;
	}

	@Override
	protected void initNode() {
		super.initNode(new SlotDescriptionERMMUXPLUS());
	}

	@Override
	protected void createEquipChildren() { }

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}
	
	/**
	 * LEDs are stacked downward by gapY, and the name is drawn gapX to the right. A NEXT_GROUP
	 * entry starts a new column.
	 */
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		int rackId = getRack();
		// Unlike the rest of this class, which passes side 0, the LED lookups use getSide().
		int siteId = getSide();
		int slotId = getSlot();
		String oidPrefix = ((AgentERMMUXPLUS)agentNode).getCardOidPrefix(rackId, siteId, slotId);
		String oidSuffix = ((AgentERMMUXPLUS)agentNode).getCardOidSuffix(rackId, siteId, slotId); 
		
		int startX = axisX, startY = axisY;
		LedPanel.LED_NAME[] ledNames = getLedNames();
		for(int i=0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName =  ledNames[i];
			if(ledName == LedPanel.LED_NAME.NEXT_GROUP){
				startX += getLedNextGroupPositionX();
				// Backs startY up one gap so the next LED's += gapY lands on axisY again; with
				// axisY 10 and gapY 15 the columns read 10, 25, 40 then 10, 25.
				startY = axisY - gapY; //validate startY
			}
			else {
				boolean isCardActive = ((AgentERMMUXPLUS)agentNode).getCardActive(rackId, siteId, slotId);
				// Inactive cards show every LED black regardless of its state.
				ImageIcon icon = isCardActive ? getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed) : LedPanel.LED_BLACK;
				// Only the entry at array index 0 skips the gap, so the first LED sits exactly at
				// axisY.
				g.drawImage(icon.getImage(), startX, startY+=(i==0?0:gapY), icon.getImageObserver());				
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
	}
		
	protected abstract LedPanel.LED_NAME[] getLedNames();
	protected int getLedNextGroupPositionX() {
		// Default horizontal offset in pixels between LED columns; subclasses may override it.
		return 80;
	}
	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed);
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);
	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix);
	
	@Override
	public JPanel getConfigurationPanel() {
		int rackId = getRack();
		int slotId = getSlot();
		AgentERMMUXPLUS agentNode = (AgentERMMUXPLUS)this.agentNode;

		EmsAgent_ERMMUXPLUS.CardType cardType = agentNode.getCardType(rackId, 0, slotId);
		String oidPrefix = agentNode.getCardOidPrefix(rackId, 0, slotId);
		String oidSuffix = agentNode.getCardOidSuffix(rackId, 0, slotId);
		if ((cardType == EmsAgent_ERMMUXPLUS.CardType.Unsupported) || (cardType ==
			EmsAgent_ERMMUXPLUS.CardType.Empty)) {
			// Unsupported and empty slots get no configuration panel at all, so callers must
			// handle null.
			return null;
		}
		JPanel panLed = new LedPanelERMMUXPLUS(this);
		
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// CPU cards show two title tables (name, rack, slot; then address, device and software
		// versions); other cards show one table with the card version from prefix + "CardVer" +
		// suffix.
		if (cardType == EmsAgent_ERMMUXPLUS.CardType.CARD_CPU) {
			String[][] title2 = {
			{Language.Name3, agentNode.getMibPropertyValue("Name")},
			{Language.Rack, rackId + ""},
			{Language.Slot, agentNode.getSlotIdName(rackId, 0, slotId)},			
			};
			vtTitleNames.add(title2);	
			String[][] title3 = {
			{Language.DeviceAddress, agentNode.getMibPropertyValue("device_address")},
			{Language.DeviceVersion, agentNode.getMibPropertyValue("deviceVersion")},
			{Language.SWVersion, agentNode.getMibPropertyValue("snmpVersion")},
			};
			vtTitleNames.add(title3);			
		}
		else {
			String[][] title2 = {
			{Language.Name3, agentNode.getMibPropertyValue("Name")},
			{Language.Rack, rackId + ""},
			{Language.Slot, agentNode.getSlotIdName(rackId, 0, slotId)},
			{Language.CardVersion, agentNode.getMibPropertyValue(oidPrefix + "CardVer" + oidSuffix)},			
			};
			vtTitleNames.add(title2);			
		}
        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
        
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(oidPrefix, oidSuffix);
		//config tabbed panel
		JTabbedPane tabPane = new JTabbedPane();
		// Each property panel is wrapped in a scroll pane, and its tab title comes from the
		// panel's name.
		for(JPanel panProperty : vtPropertyPanels)
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		tabPane.addChangeListener(new TabPaneChangeListener());
		MibFunctionPanel panFunction = getFunctionPanel(oidPrefix, oidSuffix);
		// The function panel gets the tab pane so it can work with the property tabs.
		panFunction.setTabPane(tabPane);
		
		String title = Language.Slot + " " + agentNode.getSlotIdName(rackId, 0, slotId);
		// Alias property key, e.g. rack 1 slot 3 gives "aliasLocal.1.3"; it is appended only when
		// non-empty.
		String propName = "aliasLocal." + rackId + "." + slotId;
		String alias = agentNode.getMibPropertyValue(propName);
		if (alias != null && !alias.equals(""))
			title += " [" + alias + "]";
		// Reselects the previously remembered tab only when that index still exists.
		if(tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.gridwidth = 1;
		// The LED panel spans two rows on the left, beside the title and function rows.
		cs.gridheight = 2;
		panTool.add(panLed, cs);
		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The function strip scrolls horizontally only, never vertically.
		panTool.add(new JScrollPane(panFunction, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
				, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);
		// Only the tab pane takes extra vertical space, so it grows with the window.
		cs.weighty = 1;
		panTool.add(tabPane, cs);

		return panTool;
	}	
}
