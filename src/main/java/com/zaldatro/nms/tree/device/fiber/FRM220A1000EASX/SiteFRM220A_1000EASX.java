/*
 * Abstract tree node for one card slot under an AgentFRM220A_1000EASX agent. Its slot number is
 * equipId, returned by getSide, and the agent uses it to supply the OID suffix, current card type
 * and names. The node has no children of its own. It draws the card's LEDs in columns from the LED
 * list and icons that subclasses provide, and it builds the configuration view from an LED panel,
 * a title block with version rows, tabbed property panels and a function panel. Subclasses supply
 * the LED names, icons, property panels and function panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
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

public abstract class SiteFRM220A_1000EASX extends DeviceNode {
	/**
	 * Fixed when the node is created, whereas getConfigurationPanel and the LED panel ask the
	 * agent for the current type.
	 */
	private EmsAgentFRM220A_1000EASX.CardType cardType;

	public SiteFRM220A_1000EASX(DeviceNode parentNode, int siteId,
			EmsAgentFRM220A_1000EASX.CardType cardType) {
		super(parentNode, siteId);
		this.cardType = cardType;
	}

	public int getRack() {
		return ((AgentFRM220A_1000EASX) getParent()).getRack();
	}

	public int getSide() {
		return equipId;
	}

	public EmsAgentFRM220A_1000EASX.CardType getCardType() {
		return cardType;
	}

	protected void initNode() {
		super.initNode(new SiteDescriptionFRM220A_1000EASX());
	}

	protected void createEquipChildren() {
	}

	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * LEDs stack downward gapY apart, with each label drawn gapX to the right of its icon and
	 * tuneY below the icon's top. A NEXT_GROUP marker moves startX right by
	 * getLedNextGroupPositionX and sets startY to axisY - gapY, so the next LED adds gapY and
	 * lands back on axisY. Example with axisY 38 and gapY 12: LEDs at 38 and 50, then after a
	 * marker the next LED is at 38, 80 pixels to the right.
	 */
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		int siteId = getSide();
		String oidSuffix = ((AgentFRM220A_1000EASX) agentNode)
				.getCardSuffix(siteId);

		int startX = axisX;
		int startY = axisY;
		LedPanel.LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			if (ledName == LedPanel.LED_NAME.NEXT_GROUP) {
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
			} else {
				ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);
				// Only index 0 skips the gap, so the first LED sits exactly at axisY.
				g.drawImage(icon.getImage(), startX, startY += i == 0 ? 0 : gapY,
						icon.getImageObserver());
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
	}
	
	protected abstract LedPanel.LED_NAME[] getLedNames();
	protected int getLedNextGroupPositionX() {
		return 80;
	}
	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed);
	
	
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);
	protected abstract MibFunctionPanel getFunctionPanel(String prefix, String suffix);
	
	/**
	 * Returns null for unsupported or empty cards, so callers must handle having no panel.
	 */
	public JPanel getConfigurationPanel() {
		int siteId = getSide();
		AgentFRM220A_1000EASX agentNode = (AgentFRM220A_1000EASX) this.agentNode;
		EmsAgentFRM220A_1000EASX.CardType cardType = agentNode.getCardType(siteId);
		String oidSuffix = agentNode.getCardSuffix(siteId);
		if ((cardType == EmsAgentFRM220A_1000EASX.CardType.Unsupported)
				|| (cardType == EmsAgentFRM220A_1000EASX.CardType.Empty)) {
			return null;
		}
		
		JPanel panLed = new LedPanelFRM220A_1000EASX(this);
				
		// MibTitlePane
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title2 = new String[][] {
				{ Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.Site, agentNode.getCardSiteName(siteId) } };
		vtTitleNames.add(title2);
		String[][] title3 = new String[][] {
				{ Language.HWVersion, agentNode.getMibPropertyValue("cardHWVer"+oidSuffix) },
				{ Language.FWVersion, agentNode.getMibPropertyValue("cardFWVer"+oidSuffix) },
				{ Language.CPLDVersion, agentNode.getMibPropertyValue("cardCPLDVer"+oidSuffix) },
				{ Language.FPGAVersion, agentNode.getMibPropertyValue("cardFPGAVer"+oidSuffix) }};
		vtTitleNames.add(title3);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels("",oidSuffix);
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProperty : vtPropertyPanels) {
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());

		// Container
		MibFunctionPanel panFunction = getFunctionPanel("", oidSuffix);
		// The function panel keeps a reference to the tab pane built just above, so the tab pane
		// has to be created before this call.
		panFunction.setTabPane(tabPane);
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if (alias != null)
			title += " [" + alias + "]";
		// tabIndex is inherited and brings back the earlier selected tab only while it is in
		// range; for example, tabIndex 3 with two tabs keeps the default first tab.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		
		// The LED panel fills column 0 across two rows, with the title and the function pane
		// stacked to its right. The strut and the tab pane then run full width below them. weightx
		// stays 1 from the title onward, and only the tab pane gets weighty, so it takes the spare
		// vertical space.
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));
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
		cs.weighty = 1;
		panTool.add(tabPane, cs);
		
		return panTool;
	}

}
