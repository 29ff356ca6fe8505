/*
 * Is the abstract tree node for one card slot under an FRM220A agent. Its equipId serves as the
 * slot number, and its rack is taken from the parent agent. The node has no children and uses the
 * slot description for its tree label. It draws its LEDs in columns from names and icons that
 * subclasses supply. getConfigurationPanel assembles the slot's tool panel from the LED panel,
 * version titles, the subclass function panel and the property tabs, all keyed by the card's OID
 * suffix.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1.CardType;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public abstract class SiteFRM220A_1000EASX_1 extends DeviceNode {

	/**
	 * The type is fixed at construction; getConfigurationPanel asks the agent for the current type
	 * instead.
	 */
	private CardType cardType;

	/** 构造方法 */
	public SiteFRM220A_1000EASX_1(DeviceNode parentNode, int siteId, CardType cardType) {
		super(parentNode, siteId);
		this.cardType = cardType;
	}

	@Override
	public int getRack() {
		// The rack comes from the parent, which must be an AgentFRM220A_1000EASX_1 or the cast
		// fails.
		return ((AgentFRM220A_1000EASX_1)getParent()).getRack();
	}
	
	@Override
	public int getSide() {
		return equipId;
	}

	public CardType getCardType() {
		return cardType;
	}
	

	/** 初始化节点 */
	@Override
	protected void initNode() 
	{
		super.initNode(new SiteDescriptionFRM220A_1000EASX_1());
	}
	
	@Override
	protected void createEquipChildren() {
		// 无子节点
	}

	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	/** 画Led灯区域 */
	protected void paintLedIcon(Graphics g, int x, int y, int gap, int ledHeight, int tune, boolean isFlashLed) {
		// -获得槽位索引及指标内容
		int siteId = getSide();
		String oidSuffix = ((AgentFRM220A_1000EASX_1) agentNode).getCardSuffix(siteId);
		// LEDs stack downward one ledHeight apart, with the first drawn at y. A NEXT_GROUP marker
		// moves to a new column and resets startY to y - ledHeight, so the next LED lands back at
		// y. For example, with x=17, y=38 and ledHeight=12, LEDs go to (17,38), (17,50), then
		// after the marker (97,38).
		int startX = x, startY = y;
		LedPanel.LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			if (ledName == LedPanel.LED_NAME.NEXT_GROUP) {
				startX += getLedNextGroupPositionX();
				startY = y - ledHeight;
			} else {
				ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);
				g.drawImage(icon.getImage(), startX, startY += (i == 0 ? 0 : ledHeight), icon.getImageObserver());
				g.drawString(ledName.toString(), startX + gap, startY + tune);
			}
		}
	}

	protected abstract LedPanel.LED_NAME[] getLedNames();

	/**
	 * Column spacing for NEXT_GROUP; subclasses can override the 80 pixels.
	 */
	protected int getLedNextGroupPositionX() {
		return 80;
	}

	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed);

	/** 获得节点属性面板 */
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);

	/** 获得节点功能面板 */
	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix);

	/** 获得节点工具面板 */
	public JPanel getConfigurationPanel() {
		int siteId = getSide();
		AgentFRM220A_1000EASX_1 agentNode = (AgentFRM220A_1000EASX_1) this.agentNode;
		CardType cardType = agentNode.getCardType(siteId);
		String oidSuffix = agentNode.getCardSuffix(siteId);// Mib节点名称后缀
		// Unsupported or empty slots, judged by the agent's current card type, get no panel, so
		// callers must handle null.
		if (cardType == CardType.Unsupported || cardType == CardType.Empty) {
			return null;
		}

		// The LED panel is built for this slot node; when it resolves to a slot, it shows one
		// non-clickable label.
		LedPanel panLed = new LedPanelFRM220A_1000EASX_1(this);

		// Two title groups are built: device name with slot, then hardware, firmware, CPLD and
		// FPGA versions read from MIB properties carrying this card's suffix.
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title2 = {
				{ Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.Site, agentNode.getCardSiteName(siteId) },
		};
		vtTitleNames.add(title2);
		String[][] title3 = {
				{ Language.HWVersion, agentNode.getMibPropertyValue("cardHWVer" + oidSuffix) },
				{ Language.FWVersion, agentNode.getMibPropertyValue("cardFWVer" + oidSuffix) },
				{ Language.CPLDVersion, agentNode.getMibPropertyValue("cardCPLDVer" + oidSuffix) },
				{ Language.FPGAVersion, agentNode.getMibPropertyValue("cardFPGAVer" + oidSuffix) }
		};
		vtTitleNames.add(title3);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// -创建节点属性面板
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels("", oidSuffix);
		JTabbedPane tabPane = new JTabbedPane();
		// Each property panel becomes a tab named by its getName, wrapped in a scroll pane.
		for (JPanel panProperty : vtPropertyPanels) {
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}

		tabPane.addChangeListener(new TabPaneChangeListener());
		MibFunctionPanel panFunction = getFunctionPanel("", oidSuffix);
		// The function panel gets a reference to the tab pane holding the property panels.
		panFunction.setTabPane(tabPane);

		// -创建工具面板
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if (alias != null) {
			title += " [" + alias + "]";
		}

		// The stored tabIndex is restored only when that tab exists.
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;

		// The LED panel spans two rows at the left, beside the title and function rows, which take
		// the remaining width.
		cs.gridwidth = 1;
		cs.gridheight = 2;
		panTool.add(panLed, cs);

		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The function panel scrolls only horizontally.
		panTool.add(new JScrollPane(panFunction, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		// Only the tab pane has weighty 1, so it takes all spare vertical space, below a 5-pixel
		// strut.
		cs.weighty = 1;
		panTool.add(tabPane, cs);

		return panTool;
	}
}
