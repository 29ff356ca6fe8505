/*
 * Acts as an abstract leaf tree node for one site of an IMC1000M agent. The id returned by getSide
 * is used as the site id when it queries the parent agent for card type, OID suffix, site name and
 * alias. Subclasses supply the LED names, LED icons, property panels and function panel. This
 * class lays out LEDs in columns on a Graphics context and builds the tool panel. That panel
 * combines an LED panel, a title form, the function panel and a tab pane of property panels.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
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
import javax.swing.border.TitledBorder;

public abstract class SiteIMC1000M extends DeviceNode {
	private CardType cardType;

	public SiteIMC1000M(DeviceNode parentNode, int siteId, CardType cardType) {
		super(parentNode, siteId);
		this.cardType = cardType;
	}

	@Override
	public int getRack() {
		// The rack number comes from the parent agent.
		return ((AgentIMC1000M)getParent()).getRack();
	}

	@Override
	public int getSide() {
		return equipId;
	}
	
	public CardType getCardType() {
		return cardType;
	}

	@Override
	protected void initNode() {
		super.initNode(new SiteDescriptionIMC1000M());
	}

	@Override
	protected void createEquipChildren() {
	}

	/**
	 * Sites create no equipment children: createEquipChildren does nothing and this check always
	 * reports false.
	 */
	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		int siteId = getSide();
		String oidSuffix = ((AgentIMC1000M)agentNode).getCardSuffix(siteId);

		// LEDs stack down a column, and a NEXT_GROUP entry starts a new column 80 px to the right.
		// For example, with axisY=38 and gapY=12, the first LEDs land at y=38 and 50. After
		// NEXT_GROUP, startY becomes 26, so the next LED lands back at 38.
		int startX = axisX, startY = axisY;
		LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LED_NAME ledName = ledNames[i];
			if (ledName == LED_NAME.NEXT_GROUP) {
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
			} else {
				ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);
				// Only index 0 skips the row step, so the first LED sits exactly at axisY.
				g.drawImage(icon.getImage(), startX, startY += (i == 0) ? 0 : gapY, icon.getImageObserver());
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
	}

	protected abstract LED_NAME[] getLedNames();

	protected int getLedNextGroupPositionX() {
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed);

	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);

	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix);

	public JPanel getNodeToolPanel() {
		// site + agent
		int siteId = getSide();
		AgentIMC1000M agentNode = (AgentIMC1000M)this.agentNode;
		// Card type and suffix are read live from the agent here, not from the type stored when
		// this node was built.
		CardType cardType = agentNode.getCardType(siteId);
		String oidSuffix = agentNode.getCardSuffix(siteId);
		// Unsupported or empty slots get no tool panel, and the method returns null.
		if (cardType == CardType.Unsupported || cardType == CardType.Empty)
			return null;
		// panel
		JPanel panLed = new LedPanelIMC1000M(this);
		// Site 0 reads the MIB property "descriptionLocal", and any other site reads
		// "descriptionRemote".
		String site = (siteId == 0) ? "Local" : "Remote";
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] titleRows = {
				{Language.Name3, agentNode.getMibPropertyValue("Name")}, 
				{Language.Model, agentNode.getMibPropertyValue("description"+site)}, 
				{Language.Site, agentNode.getCardSiteName(siteId)}
		};
		vtTitleNames.add(titleRows);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels("", oidSuffix);
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProperty : vtPropertyPanels)
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		tabPane.addChangeListener(new TabPaneChangeListener());
		MibFunctionPanel panFunction = getFunctionPanel("", oidSuffix);
		panFunction.setTabPane(tabPane);

		// combine
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if (alias != null)
			title += " [" + alias + "]";
		// The tab index kept from earlier is restored only if it is still within the new tab
		// pane's range.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}
		// The LED panel sits on the left across two rows. The title, the function panel
		// (horizontal scroll only) and a 5-px strut stack to its right. The property tabs take all
		// spare height through weighty 1.
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));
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
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);
		cs.weighty = 1;
		panTool.add(tabPane, cs);
		return panTool;
	}
}
