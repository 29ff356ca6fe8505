/*
 * Abstract tree node for one side of a CHTFRM220_1000EAS agent. It has no child nodes, and it
 * reads its rack from the parent agent node. The node paints its card's LEDs and builds a tool
 * panel out of an LED panel, a title form, a function panel and tabbed property panels. Subclasses
 * supply the LED names, LED icons, property tabs and function panel. The card type given to the
 * constructor is kept for getCardType, but getNodeToolPanel asks the agent for the current type
 * and returns null when that type is Unsupported or Empty.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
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

public abstract class SiteCHTFRM220_1000EAS extends DeviceNode  {
	/**
	 * Set once at construction. getNodeToolPanel does not use this field; it reads the card type
	 * from the agent each time, so the two sources can differ.
	 */
	private EmsAgentCHTFRM220_1000EAS.CardType cardType;

	public SiteCHTFRM220_1000EAS(DeviceNode parentNode, int siteId, EmsAgentCHTFRM220_1000EAS.CardType cardType) {
		super(parentNode, siteId);
		this.cardType = cardType;
	}

	public int getRack() {
		return ((AgentCHTFRM220_1000EAS) this.getParent()).getRack();
	}

	public int getSide() {
		// The id passed to the constructor also serves as the side number used for every card
		// lookup on the agent.
		return equipId;
	}
	
	public EmsAgentCHTFRM220_1000EAS.CardType getCardType() {
		return cardType;
	}

	protected void initNode() {
		super.initNode(new SiteDescriptionCHTFRM220_1000EAS());
	}

	/**
	 * This node never has equipment children, so checkEquipChildren always reports that the
	 * structure is unchanged.
	 */
	protected void createEquipChildren() {

	}

	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * Draws the LEDs top-down in columns. A NEXT_GROUP entry starts a new column
	 * getLedNextGroupPositionX pixels to the right and resets Y to axisY - gapY, so the next LED
	 * lands back on axisY. Example with axisY=10 and gapY=15: LEDs at Y 10 and 25, then
	 * NEXT_GROUP, then the next LED at 10 again.
	 */
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		int siteId = this.getSide();
		String oidSuffix = ((AgentCHTFRM220_1000EAS)agentNode).getCardSuffix(siteId);
		int startX = axisX, startY = axisY;
		LedPanel.LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			if (ledName == LedPanel.LED_NAME.NEXT_GROUP) {
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
				continue;
			}
			ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);
			// startY is advanced inside the call, except for the first entry. The label is drawn
			// gapX to the right of the icon and tuneY below the icon's top.
			g.drawImage(icon.getImage(), startX, startY += (i == 0 ? 0 : gapY), icon.getImageObserver());
			g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
		}
	}

	protected abstract LedPanel.LED_NAME[] getLedNames();

	/**
	 * Default column offset of 80 pixels; subclasses may override it.
	 */
	protected int getLedNextGroupPositionX() {
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName,
			boolean isFlashLed);

	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);

	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix);

	public JPanel getNodeToolPanel() {
		int siteId = getSide();
		AgentCHTFRM220_1000EAS agentNode = (AgentCHTFRM220_1000EAS) this.agentNode;
		EmsAgentCHTFRM220_1000EAS.CardType cardType = agentNode.getCardType(siteId);
		String oidSuffix = agentNode.getCardSuffix(siteId);

		// Empty or unsupported slots produce no tool panel, so callers receive null.
		if (cardType == EmsAgentCHTFRM220_1000EAS.CardType.Unsupported || cardType == EmsAgentCHTFRM220_1000EAS.CardType.Empty)
			return null;

		JPanel panLed = new LedPanelCHTFRM220_1000EAS(this);

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// The first title block holds the device name and the site name. The second block holds
		// the version properties, whose keys end in the card suffix, for example "cardHWVer" +
		// oidSuffix.
		String[][] title2 = new String[][] { { Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.Site, agentNode.getCardSiteName(siteId) } };
		vtTitleNames.add(title2);
		String[][] title3 = new String[][] { { Language.HWVersion, agentNode.getMibPropertyValue("cardHWVer"+ oidSuffix) },
				{ Language.FWVersion, agentNode.getMibPropertyValue("cardFWVer" + oidSuffix) },
				{ Language.CPLDVersion, agentNode.getMibPropertyValue("cardCPLDVer" + oidSuffix) },
				{ Language.FPGAVersion, agentNode.getMibPropertyValue("cardFPGAVer" + oidSuffix) }};
		vtTitleNames.add(title3);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels("", oidSuffix);

		JTabbedPane tabPane = new JTabbedPane();
		// Each property panel becomes a scrollable tab titled with the panel's own name.
		for (JPanel panProperty : vtPropertyPanels) {
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());

		MibFunctionPanel panFunction = getFunctionPanel("", oidSuffix);
		panFunction.setTabPane(tabPane);
		
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if (alias != null)
			title += " [" + alias + "]";
		// Restores the previously selected tab only while that index is still inside the rebuilt
		// tab pane.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, 1));

		// The LED panel takes the left cell and spans two rows at its preferred width. The
		// components after it get weightx 1.0, and only the tab pane gets weighty, so any extra
		// height goes to the tabs.
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.gridwidth = 1;
		cs.gridheight = 2;
		panTool.add(panLed, cs);
		cs.weightx = 1.0;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);
		cs.weighty = 1.0;
		panTool.add(tabPane, cs);

		return panTool;
	}
}
