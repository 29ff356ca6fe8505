/*
 * Tree node for an FRM220 card slot, or, when its parent is another slot node, for one remote link
 * card inside that slot. Rack, side and slot are found by walking up the tree: a nested node asks
 * its parent slot, and a top-level node asks its SiteFRM220 parent. checkEquipChildren keeps a
 * fixed four-entry child array in step with the card types the agent reports, adding and removing
 * remote link nodes. getConfigurationPanel builds either one tab per remote link child or a full
 * card tool panel, using subclass hooks for the LEDs, property panels and function panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.alarm.AlarmActive_FRM220;
import com.zaldatro.nms.client.alarm.AlarmHistory_FRM220;
import com.zaldatro.nms.client.performance.Performance_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

// 卡插槽节点
public abstract class SlotFRM220 extends DeviceNode {

	// 卡类型
	private EmsAgent_FRM220.Card cardType;

	public SlotFRM220(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		// A node under another slot passes its remote link id to the superclass, and any other
		// node passes its slot id; getSlot and getRemoteLink read equipId using the same parent
		// test.
		super(parentNode, (parentNode instanceof SlotFRM220) ? remoteLinkId : slotId);
		this.cardType = cardType;
	}

	@Override
	public int getRack() {
		EmsTreeNode parent = this.getParent();
		if (parent instanceof SlotFRM220) {
			return ((SlotFRM220) parent).getRack();
		}
		// Any parent that is not a slot node must be a SiteFRM220, or this cast throws.
		return ((SiteFRM220) this.getParent()).getRack();
	}

	@Override
	public int getSide() {
		EmsTreeNode parent = this.getParent();
		if (parent instanceof SlotFRM220) {
			return ((SlotFRM220) parent).getSide();
		}
		return ((SiteFRM220) parent).getSide();
	}

	@Override
	public int getSlot() {
		EmsTreeNode parent = this.getParent();
		if (parent instanceof SlotFRM220) {
			return ((SlotFRM220) parent).getSlot();
		}
		// A top-level slot reports equipId + 1, so equipId 0 is slot 1.
		return equipId + 1;
	}

	public int getRemoteLink() {
		EmsTreeNode parent = this.getParent();
		if (parent instanceof SlotFRM220) {
			// Only a node nested under another slot has a link index; -1 means the node is not a
			// remote link card.
			return equipId;
		}
		return -1;
	}

	public EmsAgent_FRM220.Card getCardType() {
		return cardType;
	}

	// 判断是否为远端卡节点
	public boolean isRemoteMultiLinkSlot() {
		if (getRemoteLink() >= 0)
			return true;
		return false;
	}

	// 判断是否为远端卡槽节点
	public boolean isRemoteMultiLinker() {
		// Side 1 is shown as Remote in the title. So this is a top-level remote slot that
		// currently holds remote link children.
		if (this.getSide() == 1 && this.getRemoteLink() == -1 && this.getChildCount() > 0)
			return true;
		return false;
	}

	// 判断是否为堆叠主节点
	public boolean isRackStackMaster() {
		if (isRackStack()) {
			// In a stack, rack 0 counts as the master.
			if (this.getRack() == 0)
				return true;
			return false;
		}
		return false;
	}

	// 判断是否为堆叠
	public boolean isRackStack() {
		try {
			// A chassisNo.0 value above 1 means stacked. A value that is missing or not a number
			// is treated as not stacked.
			if (Integer.parseInt(agentNode.getMibPropertyValue("chassisNo.0")) > 1)
				return true;
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void initNode() {
		super.initNode(new SlotDescriptionFRM220());
	}

	@Override
	protected void createEquipChildren() {
		int siteId = this.getSide();
		// Only a top-level remote slot gets the four-entry array; other nodes leave equipChildren
		// unchanged. checkEquipChildren only indexes the array after ruling out side 0 and remote
		// link nodes.
		if (siteId == 1 && this.getRemoteLink() == -1) {
			// 远端卡槽创建远端卡节点集合对象，默认4个远端端口，动态增删节点
			equipChildren = new SlotFRM220[4];
		}
	}

	@Override
	protected boolean checkEquipChildren() {
		int rackId = this.getRack();
		int siteId = this.getSide();
		int slotId = this.getSlot();
		AgentFRM220 agentNode = (AgentFRM220) this.agentNode;
		if (siteId == 0) {// 本地槽位电源是固定节点
			return false;
		} else if (isRemoteMultiLinkSlot()) {
			return false;
		}
		boolean isStructureChanged = false;
		// 远端卡槽
		if (agentNode.getCardLocalLinkNum(rackId, slotId) > 1) {
			EmsAgent_FRM220.Card card;
			// 创建/删除远端卡节点
			for (int remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++) {
				// 取卡类型
				card = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
				// 删除卡类型变更后的卡节点
				if (equipChildren[remoteLinkId] != null
						&& card != ((SlotFRM220) equipChildren[remoteLinkId]).getCardType()) {
					// A child whose stored card type no longer matches is removed before the Empty
					// check below decides whether a node should exist at this index.
					this.remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}
				// 若已识别卡，创建卡节点
				if (card != Card.Empty) {
					if (equipChildren[remoteLinkId] == null) {
						equipChildren[remoteLinkId] = agentNode.createCard(this, slotId, remoteLinkId);
						isStructureChanged = true;
					}
				} else if (equipChildren[remoteLinkId] != null) {
					// 删除未识别卡
					this.remove(equipChildren[remoteLinkId]);
					// For example, if link 2 now reports Empty but still has a node, that node is
					// removed and the method reports a structure change.
					isStructureChanged = true;
				}
			}
			return isStructureChanged;
		}

		else {
			// 删除卡节点
			for (int remoteLinkId = 0; remoteLinkId < equipChildren.length; remoteLinkId++) {
				// With one local link or none, any remote link children left over from an earlier
				// multi-link state are dropped.
				if (equipChildren[remoteLinkId] != null) {
					this.remove(equipChildren[remoteLinkId]);
					isStructureChanged = true;
				}
			}
			return isStructureChanged;
		}
	}

	// 获得板卡指示灯图像
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		// A flashCounter of -1 selects the boolean-flash form of getLedIcon in the shared painter.
		paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, isFlashLed, -1);
	}

	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, int flashCounter) {
		// This path always passes false for isFlashLed; the counter decides the icon.
		paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, false, flashCounter);
	}

	// 获得板卡指示灯图像
	private void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed,
			int flashCounter) {
		int rackId = this.getRack();
		int siteId = this.getSide();
		int slotId = this.getSlot();
		int remoteLinkId = this.getRemoteLink();
		String oidPrefix = ((AgentFRM220) agentNode).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidSuffix = ((AgentFRM220) agentNode).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
		int startX = axisX;
		int startY = axisY;
		LedPanel.LED_NAME[] ledNames = getLedNames();
		for (int i = 0; i < ledNames.length; i++) {
			LED_NAME ledName = ledNames[i];
			// NEXT_GROUP draws nothing and starts a new column. For example, with axisX 10 the
			// next column is at x 90 with the default offset. Resetting startY to axisY - gapY
			// makes the next LED land back at axisY, because a non-first LED adds gapY.
			if (ledName == LED_NAME.NEXT_GROUP) {
				startX += getLedNextGroupPositionX();
				startY = axisY - gapY;
				continue;
			}
			// An inactive card shows every LED as LED_BLACK, whatever the subclass would return.
			boolean isCardActive = ((AgentFRM220) agentNode).getCardActive(rackId, siteId, slotId, remoteLinkId);
			ImageIcon icon = null;
			if (isCardActive) {
				if (flashCounter == -1) {
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);
				} else {
					icon = getLedIcon(oidPrefix, oidSuffix, ledName, flashCounter);
				}
			} else {
				icon = LedPanel.LED_BLACK;
			}
			// The first LED is drawn at axisY and each later one gapY lower. Its label sits gapX
			// to the right, shifted down by tuneY.
			g.drawImage(icon.getImage(), startX, startY += ((i == 0) ? 0 : gapY), icon.getImageObserver());
			g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
		}
	}

	// 获得板卡指示灯名称
	protected abstract LED_NAME[] getLedNames();

	// 获得GroupNext指示灯距离指示图标水平距离
	protected int getLedNextGroupPositionX() {
		return 80;
	}

	// 获得闪烁指示图像
	protected abstract ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed);

	// 获得脉冲慢时闪烁控制指示图像
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, int flashCounter) {
		// Returns null by default. A subclass painted with a flashCounter other than -1 must
		// override this, or icon.getImage() above throws.
		return null;
	}

	// 获取卡配置面板
	@SuppressWarnings("unchecked")
	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix);

	// 获取卡功能面板
	protected abstract MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix);

	// 远端多分光槽接面板
	private JPanel getMultiRemoteLinkSlotPanel() {
		JTabbedPane tabPane = new JTabbedPane();
		for (int i = 0; i < this.getChildCount(); i++) {
			SlotFRM220 slotNode = (SlotFRM220) this.getChildAt(i);
			// The tab letter comes from the link index: link 0 gives A and link 2 gives C, after
			// the Language.Remote prefix.
			String tabName = Language.Remote + (char) ('A' + slotNode.getRemoteLink());
			tabPane.add(tabName, slotNode.getConfigurationPanel());
		}
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(tabPane);
		return panel;
	}

	// 获取卡配置对话框
	@SuppressWarnings("unchecked")
	@Override
	public JPanel getConfigurationPanel() {
		// 筛选远端多分光卡槽
		if (isRemoteMultiLinker()) {
			// A remote slot with link children shows their panels as tabs instead of its own card
			// panel.
			return getMultiRemoteLinkSlotPanel();
		}
		int rackId = this.getRack();
		int siteId = this.getSide();
		int slotId = this.getSlot();
		int remoteLinkId = this.getRemoteLink();
		AgentFRM220 agent = (AgentFRM220) agentNode;
		EmsAgent_FRM220.Card cardType = agent.getCardType(rackId, siteId, slotId, remoteLinkId);
		String oidPrefix = agent.getCardOidPrefix(rackId, siteId, slotId, remoteLinkId);
		String oidSuffix = agent.getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
		// 未认卡和不支持卡不创建工具菜单
		if (cardType == Card.Unsupported || cardType == Card.Empty) {
			// Callers must handle null here: empty or unsupported cards get no tool panel.
			return null;
		}
		// 通用卡面板
		// 指示灯和仪表板
		JPanel panLed = null;
		switch (cardType) {
		case CARD_16G_3R:
			panLed = new LedPanelFRM220(this, 100);
			break;
		default:
			panLed = new LedPanelFRM220(this);
		}
		// 卡版本信息
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title2 = { { Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.Rack, "" + rackId }, { Language.Slot, "" + slotId },
				{ Language.Site, (siteId == 0) ? Language.Local : Language.Remote } };
		vtTitleNames.add(title2);
		// Slot 1 is the power card. On the local side, the chassis model picks the version
		// property suffix; for example, a CH08 chassis reads snmpHWVerCH08 plus oidSuffix. The
		// serial number uses the plain oidSuffix. A remote slot 1 adds no version rows.
		if (slotId == 1) {// 电源板卡
			if (siteId == 0) // 电源板卡硬件版本
			{
				String suffix = null;
				if (agent.isCh02SMT()) {
					suffix = "CH02SMT" + oidSuffix;
				} else if (agent.isCh04A()) {
					suffix = "CH04A" + oidSuffix;
				} else if (agent.isCh08()) {
					suffix = "CH08" + oidSuffix;
				} else {
					suffix = oidSuffix;
				}
				String[][] title3 = { { Language.HWVersion, agentNode.getMibPropertyValue("snmpHWVer" + suffix) },
						{ Language.FWVersion, agentNode.getMibPropertyValue("snmpFWVer" + suffix) },
						{ Language.SerialNumber, agentNode.getMibPropertyValue("serialNumber" + oidSuffix) } };
				vtTitleNames.add(title3);
			}
		} else {
			// 一般板卡硬件版本
			String[][] title3 = { { Language.HWVersion, agentNode.getMibPropertyValue(oidPrefix + "CardHWVer" + oidSuffix) },
					{ Language.FWVersion, agentNode.getMibPropertyValue(oidPrefix + "CardFWVer" + oidSuffix) },
					{ Language.CPLDVersion, agentNode.getMibPropertyValue(oidPrefix + "CardCPLDVer" + oidSuffix) },
					{ Language.FPGAVersion, agentNode.getMibPropertyValue(oidPrefix + "CardFPGAVer" + oidSuffix) } };
			vtTitleNames.add(title3);
		}
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		// 卡配置选项卡
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels(oidPrefix, oidSuffix);
		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panProperty : vtPropertyPanels) {
			// This switch uses the stored card type from construction, not the cardType just read
			// from the agent. Only MX210 and MSW202 panels run checkMenuListDepth.
			switch (getCardType()) {
			case CARD_MX210:
			case CARD_MSW202:
				panProperty.checkMenuListDepth();
				break;
			}
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
		// 卡功能面板
		MibFunctionPanel panFunction = getFunctionPanel(oidPrefix, oidSuffix);
		// getFunctionPanel must return a panel, because it is used here without a null check.
		panFunction.setTabPane(tabPane);
		// 创建带插槽号和网络标签的板卡工具框
		String title = Language.Slot + " " + slotId;
		// The alias key joins side, rack and slot; for example, local rack 2, slot 5 reads
		// aliasLocal.2.5, giving the title Slot 5 [alias].
		String propName = ((siteId == 0) ? "aliasLocal" : "aliasRemote") + "." + rackId + "." + slotId;
		String alias = agentNode.getMibPropertyValue(propName);
		if (alias != null && !alias.equals(""))
			title += " [" + alias + "]";
		// tabIndex is applied only when it is inside the range of the new tabs, so a smaller set
		// of tabs keeps the default selection.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.LEFT));
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		// 发光二极管显示面板
		cs.gridwidth = 1;
		// The LED panel spans two rows in the first column, next to the title row and the function
		// row.
		cs.gridheight = 2;
		panTool.add(panLed, cs);
		// 板卡信息特征面板
		cs.weightx = 1.0;
		cs.gridheight = 1;
		// REMAINDER ends each row, so the title and the function panel each fill the rest of their
		// row.
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);
		// 功能面板
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panFunction, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
		// 卡配置页面
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);
		// Only the config tabs get vertical weight, so extra height goes to them and not to the
		// header panels.
		cs.weighty = 1.0;
		panTool.add(tabPane, cs);
		return panTool;
	}

	@Override
	public JPanel getPerformancePanel() {
		// A slot with children is only a container for remote link nodes, so it has no performance
		// view of its own; the alarm panels below follow the same rule.
		if (getChildCount() != 0)
			return null;
		return new Performance_FRM220(this);
	}

	@Override
	public JPanel getAlarmActivePanel() {
		if (getChildCount() != 0)
			return null;
		return new AlarmActive_FRM220(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		if (getChildCount() != 0)
			return null;
		return new AlarmHistory_FRM220(this);
	}
}
