/*
 * Base tree node for one card site under an FMUX04E agent. It keeps the card type it was built
 * with and uses its side as the site id. Concrete subclasses supply the LED names, LED icons,
 * property tabs and function panel. paintLedIcon and getNodeToolPanel drive those hooks with the
 * card's OID suffix, which they fetch from the agent. The node builds no equipment children, and
 * it reads its rack from the parent, which must be an AgentFMUX04E.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04E;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E.CardType;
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

public abstract class SiteFMUX04E extends DeviceNode {
	/**
	 * Set at construction and returned by getCardType. getNodeToolPanel does not use it and reads
	 * the current type from the agent instead.
	 */
	private CardType cardType;

	public SiteFMUX04E(DeviceNode parentNode, int siteId, CardType cardType) {
		super(parentNode, siteId);
		this.cardType = cardType;
	}
	
	@Override
	public int getRack() {
		return ((AgentFMUX04E) getParent()).getRack();
	}
	
	/**
	 * The side is the node's equipId, and this class passes it to the agent as the site id.
	 */
	@Override
	public int getSide() {
		return equipId;
	}
	
	public CardType getCardType() {
		return cardType;
	}
	
	@Override
	protected void initNode() {
		super.initNode(new SiteDescriptionFMUX04E());
	}
	
	/**
	 * A site is a leaf: it creates no children and reports no change in them.
	 */
	@Override
	protected void createEquipChildren() {
	}
	
	@Override
	protected boolean checkEquipChildren() {
		return false;
	}
	
	/**
	 * Draws each LED as an icon with its name beside it, moving down by gapY for each LED. A
	 * NEXT_GROUP entry starts a new column: it shifts right by getLedNextGroupPositionX and sets
	 * startY to axisY - gapY, so the next LED, after its gapY step, lands back at axisY. With
	 * axisY 10 and gapY 20 the LEDs sit at 10 and 30, and after a NEXT_GROUP again at 10.
	 */
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		int siteId = getSide();
		String oidSuffix = ((AgentFMUX04E) agentNode).getCardSuffix(siteId);
		int startX = axisX, startY = axisY;
		LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LED_NAME ledName = ledNames[i];
			if (ledName == LED_NAME.NEXT_GROUP) {
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
			} else {
				ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);
				// Only entry 0 skips the gapY step, so the first LED is drawn exactly at axisY.
				g.drawImage(icon.getImage(), startX, startY += ((i == 0) ? 0 : gapY), icon.getImageObserver());
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
	}
	
	protected abstract LED_NAME[] getLedNames();
	/**
	 * Horizontal offset added for each NEXT_GROUP entry. Subclasses may override it to change
	 * column spacing.
	 */
	protected int getLedNextGroupPositionX() {
		return 80;
	}
	protected abstract ImageIcon getLedIcon(String dbName, String oidSuffix, LED_NAME ledName, boolean isFlashLed);
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String dbName, String oidSuffix);
	protected abstract MibFunctionPanel getFunctionPanel(String dbName, String oidSuffix);
	
	public JPanel getNodeToolPanel() {
		int siteId = getSide();
		AgentFMUX04E agentNode = (AgentFMUX04E) this.agentNode;
		CardType cardType = agentNode.getCardType(siteId);
		String oidSuffix = agentNode.getCardSuffix(siteId);
		// An empty or unsupported slot gets no tool panel, and the caller receives null.
		if (cardType == CardType.Unsupported || cardType == CardType.Empty) return null;
		// Panel Led
		JPanel panLed = new LedPanelFMUX04E(this);
		
		// Title Information
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		
		String title1[][] = { 
				{ Language.Name3, agentNode.getMibPropertyValue("Name") }, 
				{ Language.Site, agentNode.getCardSiteName(siteId) }, 
				};
		vtTitleNames.add(title1);

		String title3[][] = {
				{ Language.HWVersion, agentNode.getMibPropertyValue("cardHWVer" + oidSuffix) }, 
				{ Language.FWVersion, agentNode.getMibPropertyValue("cardFWVer" + oidSuffix) },
				{ Language.CPLDVersion, agentNode.getMibPropertyValue("cardCPLDVer" + oidSuffix) },
				{ Language.FPGAVersion, agentNode.getMibPropertyValue("cardFPGAVer" + oidSuffix) }
				};
		vtTitleNames.add(title3);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// Properties Form
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(null, oidSuffix);
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProperty : vtPropertyPanels) {
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// Function Panel
		MibFunctionPanel panFunction = getFunctionPanel(null, oidSuffix);
		panFunction.setTabPane(tabPane);

		// Border Title
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if (alias != null) title += " [" + alias + "]";

		// Restores the tab at tabIndex only when this card has that many tabs. An index left from
		// a card with more tabs is ignored.
		if (tabIndex < tabPane.getComponentCount()) tabPane.setSelectedIndex(tabIndex);

		// Left: Led Panel Form.  Right: Title, Function, Tabpane
		JPanel panTool = new JPanel(new GridBagLayout());

		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));

		GridBagConstraints cs = new GridBagConstraints();

		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.gridwidth = 1;
		// The LED panel spans two rows on the left, beside the title row and the function row.
		cs.gridheight = 2;
		panTool.add(panLed, cs);

		// weightx is set only after the LED panel is added, so extra width goes to the right-hand
		// column.
		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		// Only the tab pane has weighty, so it takes all extra height below the strut.
		cs.weighty = 1;
		panTool.add(tabPane, cs);

		return panTool;
	}
}
