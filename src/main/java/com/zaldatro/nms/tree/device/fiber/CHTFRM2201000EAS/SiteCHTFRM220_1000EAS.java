/*
 * Base node for a card in one slot of the agent; the slot number is kept as equipId and returned
 * by getSide. Subclasses supply LED names, LED icons, property panels and the function panel. This
 * class lays out the LEDs for LedPanelCHTFRM220_1000EAS and assembles everything into the card's
 * configuration panel. Tree text comes from SiteDescriptionCHTFRM220_1000EAS, and the node creates
 * no equipment children.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS.CardType;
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

public abstract class SiteCHTFRM220_1000EAS extends DeviceNode {

	/**
	 * Card type given at construction, whereas getConfigurationPanel asks the agent instead.
	 */
	private CardType cardType;

	public SiteCHTFRM220_1000EAS(DeviceNode parentNode, int siteId, CardType cardType) {
		super(parentNode, siteId);
		this.cardType = cardType;
	}


	@Override
	public int getRack() {
		// The rack is taken from the parent, which must be an AgentCHTFRM220_1000EAS or the cast
		// fails.
		return ((AgentCHTFRM220_1000EAS)getParent()).getRack();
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
		super.initNode(new SiteDescriptionCHTFRM220_1000EAS());
	}

	/**
	 * A card has no equipment children, so nothing is created here.
	 */
	@Override
	protected void createEquipChildren() {

	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	protected abstract LedPanel.LED_NAME[] getLedNames();

	/**
	 * Horizontal step to the next LED column when NEXT_GROUP appears in getLedNames; subclasses
	 * may override it.
	 */
	protected int getLedNextGroupPositionX() {
		return 80;
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY,
			boolean isFlashLed) {
		int siteId = getSide();
		// The slot's OID suffix is passed to getLedIcon so the subclass can pick the icon for this
		// slot.
		String oidSuffix = ((AgentCHTFRM220_1000EAS)agentNode).getCardSuffix(siteId);

		int startX = axisX;
		int startY = axisY;
		LedPanel.LED_NAME[] ledNames = getLedNames();

		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];

			// NEXT_GROUP is a marker rather than an LED: it moves 80 pixels right and sets y one
			// gap above axisY, so the next LED lands back on axisY.
			if(ledName == LedPanel.LED_NAME.NEXT_GROUP){
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
			}else{
				ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);
				// y advances by gapY before every LED except index 0, so axisY 38 and gapY 12 give
				// 38, 50 and 62; the name is drawn gapX to the right and tuneY below the icon's
				// top.
				g.drawImage(icon.getImage(), startX, startY += (i == 0 ? 0 : gapY), icon.getImageObserver());
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
	}

	protected abstract ImageIcon getLedIcon(String prefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed);

	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String prefix, String oidSuffix);

	protected abstract MibFunctionPanel getFunctionPanel(String prefix, String oidSuffix);

	@Override
	public JPanel getConfigurationPanel() {
		// Card type and suffix are read fresh from the agent, not from the field set at
		// construction.
		int siteId = getSide();

		AgentCHTFRM220_1000EAS agentNode = (AgentCHTFRM220_1000EAS) this.agentNode;
		CardType cardType = agentNode.getCardType(siteId);
		String oidSuffix = agentNode.getCardSuffix(siteId);

		// Unsupported or Empty slots get no panel, and callers receive null.
		if (cardType == CardType.Unsupported || cardType == CardType.Empty) {
			return null;
		}

		// 按钮LED面板
		JPanel panLed = new LedPanelCHTFRM220_1000EAS(this);

		// 板卡信息面板
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();

		String[][] title2 = {
				{ Language.Name3,
						DeviceNode.getUIShortName(agentNode.getMibPropertyValue("Name")) },
				{ Language.Site, agentNode.getCardSiteName(siteId) } };

		vtTitleNames.add(title2);

		// Version rows read MIB keys formed from a base name plus the slot suffix.
		String[][] title3 = {
				{ Language.HWVersion, agentNode.getMibPropertyValue("cardHWVer" + oidSuffix) },
				{ Language.FWVersion, agentNode.getMibPropertyValue("cardFWVer" + oidSuffix) },
				{ Language.CPLDVersion, agentNode.getMibPropertyValue("cardCPLDVer" + oidSuffix) },
				{ Language.FPGAVersion, agentNode.getMibPropertyValue("cardFPGAVer" + oidSuffix) } };
		vtTitleNames.add(title3);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// 对应的配置面板
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels("", oidSuffix);
		JTabbedPane tabPane = new JTabbedPane();
		// Each property panel becomes one scrollable tab, titled by the panel's component name.
		for (JPanel panProperty : vtPropertyPanels) {
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}

		tabPane.addChangeListener(new TabPaneChangeListener());

		// 对应的功能面板
		MibFunctionPanel panFunction = getFunctionPanel("", oidSuffix);
		// The function panel receives the tab pane built above.
		panFunction.setTabPane(tabPane);

		// 设置面板主标题信息
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if (alias != null) {
			title += " [" + alias + "]";
		}

		// tabIndex re-selects the earlier tab only when the new pane has that many tabs; otherwise
		// the first tab stays selected.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		// 面板
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, 1));

		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;

		// The grid puts the LED panel on the left spanning two rows with the title form beside it;
		// the function panel, a 5-pixel strut and the tab pane each take a full row below.
		cs.gridwidth = 1;
		cs.gridheight = 2;
		panTool.add(panLed, cs);

		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panFunction, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		// Only the tab pane gets vertical weight, so it takes any extra height.
		cs.weighty = 1.0;

		panTool.add(tabPane, cs);
		return panTool;
	}

}
