/*
 * Base node for one FMUX04E card site, placed under an AgentFMUX04E parent, which supplies rack,
 * card type, OID suffix, names and MIB values. Subclasses supply the LED layout, icons and the
 * property and function panels. paintLedIcon and getConfigurationPanel call those abstract hooks
 * to draw LEDs and build the site's configuration view. Site nodes never have equipment children
 * of their own.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04E;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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

public abstract class SiteFMUX04E extends DeviceNode {		
	
	/**
	 * Fixed at construction. getConfigurationPanel reads the current type from the agent again
	 * instead of using this field.
	 */
	private CardType cardType;
	
	public SiteFMUX04E(DeviceNode parentNode, int siteId, CardType cardType) {		
		super(parentNode, siteId);
		
		this.cardType = cardType;
	}
	
	@Override
	public int getRack() {		
		// The parent must be an AgentFMUX04E, or this cast throws.
		return ((AgentFMUX04E)getParent()).getRack();
	}
	
	@Override
	public int getSide() {
		// The inherited equipId serves as the site id for every agent lookup in this class.
		return equipId;
	}
	
	public CardType getCardType() {
		return cardType;
	}
	
	@Override
	protected void initNode() {	
		super.initNode(new SiteDescriptionFMUX04E());		
	}
	
	@Override
	protected void createEquipChildren() {
		// no impl
	}
	
	@Override
	protected boolean checkEquipChildren() {
		// Returning false reports that the child structure never changes.
		return false;
	}
	
	/**
	 * Draws LEDs top to bottom in columns. A NEXT_GROUP entry starts a new column
	 * getLedNextGroupPositionX pixels to the right. With axisY 10 and gapY 20, the first LED sits
	 * at y 10 and the next at 30. After NEXT_GROUP, startY resets to -10, so the next LED (i not
	 * 0) lands back at 10.
	 */
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		
		int siteId = getSide();
		String oidSuffix = ((AgentFMUX04E)agentNode).getCardSuffix(siteId);
		int startX = axisX;
		int startY = axisY;		
		
		LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			
			LED_NAME ledName = ledNames[i];
			if (ledName == LED_NAME.NEXT_GROUP) {
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;				
			} else {				
								
				ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);				
				g.drawImage(icon.getImage(), startX, startY += (i == 0 ? 0 : gapY), icon.getImageObserver());
				
				// The label is placed gapX to the right of the icon, with tuneY adjusting its
				// baseline relative to the icon's top.
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);				
			}
		}
	}
	
	protected abstract LED_NAME[] getLedNames();
	/**
	 * Default column spacing in pixels. Subclasses may override it.
	 */
	protected int getLedNextGroupPositionX() {
		
		return 80;
	}
	
	protected abstract ImageIcon getLedIcon(String prefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed);
	
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String propertySuffix, String oidSuffix);
	
	protected abstract MibFunctionPanel getFunctionPanel(String functionSuffix, String oidSuffix);
	
	@Override
	public JPanel getConfigurationPanel() {
		
		int siteId = getSide();
		AgentFMUX04E agentNode = (AgentFMUX04E)this.agentNode;
		
		CardType cardType = agentNode.getCardType(siteId);		
		String oidSuffix = agentNode.getCardSuffix(siteId);		
		// Unsupported or empty slots have no configuration view, so callers receive null.
		if (cardType == CardType.Unsupported || cardType == CardType.Empty) {
			
			return null;
		}
		
		//
		// MIB Configuration Panel
		JPanel panLed = new LedPanelFMUX04E(this);			
		
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();				
		
		String[][] title2 = new String[][] {			
				{Language.Name3, DeviceNode.getUIShortName(agentNode.getMibPropertyValue("Name"))},
				{Language.Site, agentNode.getCardSiteName(siteId)}				
		};		
		vtTitleNames.add(title2);
		
		String[][] title3 = new String[][] {
				{Language.HWVersion, agentNode.getMibPropertyValue("cardHWVer" + oidSuffix)},
				{Language.FWVersion, agentNode.getMibPropertyValue("cardFWVer" + oidSuffix)},
				{Language.CPLDVersion, agentNode.getMibPropertyValue("cardCPLDVer" + oidSuffix)},
				{Language.FPGAVersion, agentNode.getMibPropertyValue("cardFPGAVer" + oidSuffix)},
		};
		vtTitleNames.add(title3);		
		
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		
		// Both suffixes are passed as null. Subclass hooks build their OIDs from oidSuffix.
		String propertySuffix = null;
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(propertySuffix, oidSuffix);
		
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProperty:vtPropertyPanels) {
			
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}		
		
		// add listener
		tabPane.addChangeListener(new TabPaneChangeListener());
		
		String functionSuffix = null;
		MibFunctionPanel panFunction = getFunctionPanel(functionSuffix, oidSuffix);				
		// getFunctionPanel must not return null here.
		panFunction.setTabPane(tabPane);
		
		// config panel		
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if (alias != null)
			title += " [" + alias + "]";
		
		// set current active tab index
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, 1));
		
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		
		// The LED panel spans two rows at the left, beside the title row and the function row. The
		// strut and the tab pane then run full width below, and the tab pane takes all extra
		// vertical space.
		cs.gridwidth = 1;
		cs.gridheight = 2;		
		panTool.add(panLed, cs);		
		
		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);		
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);			
		
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panTool.add(Box.createVerticalStrut(5), cs);
		
		cs.weighty = 1;
		panTool.add(tabPane, cs);		
		
		return panTool;		
	}
}
