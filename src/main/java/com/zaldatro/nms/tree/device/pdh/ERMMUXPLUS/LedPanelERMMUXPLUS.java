/*
 * Builds the LED view for one ERMMUXPLUS device node, shown inside the monitoring tree's
 * right-hand panel. initPanel looks up the equipment picked by equipStructureId. A single slot
 * gets one non-clickable label. A rack gets a titled panel with a black power strip on top and one
 * clickable label per slot. Each SlotLedLabel redraws itself from agent queries (card type, name,
 * alias, active state, alarm colour) and calls refreshPanel when the card type changes. Clicking
 * an enabled label selects its slot node in the network tree, and hovering near the bottom shows
 * the alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

// 本类绘制设备的LED面板
// 嵌入到主监控树界面右边面板的LED面板显示Tab中
public class LedPanelERMMUXPLUS extends LedPanel {
	/**
	 * Children are built right after the base constructor, so equipStructureId must already be set
	 * by LedPanel.
	 */
	protected LedPanelERMMUXPLUS(DeviceNode agentNode) {
		super(agentNode);
		initPanel();
	}

	/**
	 * This panel only works for an AgentERMMUXPLUS node; any other node type throws
	 * ClassCastException here.
	 */
	protected AgentERMMUXPLUS getAgentNode() {
		return (AgentERMMUXPLUS) agentNode;
	}

	// 构造面板
	protected void initPanel() {
		// If the node is neither a slot nor a rack, no label is added, but the ancestor listener
		// below is still attached.
		DeviceNode node = getAgentNode().getEquipment(
				equipStructureId);

		if (node instanceof SlotERMMUXPLUS) {// 单个槽设备
			int rackId = node.getRackId();
			int slotId = node.getSlotId();

			setLayout(new GridLayout(1, 1));
			// The site index is always 0. Passing false gives this label a light blue border and
			// no mouse listeners.
			add(new SlotLedLabel(rackId, 0, slotId, false));

		} else if (node instanceof RackERMMUXPLUS) {// 整个机箱
			int rackId = node.getRackId();

			setLayout(new GridBagLayout());
			GridBagConstraints constrOut = new GridBagConstraints();
			constrOut.anchor = GridBagConstraints.NORTH;
			constrOut.weightx = 1.0d;
			constrOut.weighty = 1.0d;
			// Everything goes into row 0, so the titled rack panel is the only outer cell and
			// stays anchored at the top.
			constrOut.gridy = 0;

			JPanel pnl = new JPanel(new GridBagLayout());
			pnl
					.setBorder(UIFormatter.getTitleBorder(Language.Rack + " "
							+ rackId, TitledBorder.LEFT));

			GridBagConstraints constr = new GridBagConstraints();
			constr.anchor = GridBagConstraints.EAST;
			constr.weightx = 1.0d;
			constr.weighty = 1.0d;
			constr.gridwidth = 1;
			constr.gridy = 0;

			// 放置系统电源灯
			constr.fill = GridBagConstraints.HORIZONTAL;
			// REMAINDER makes the power strip span the whole first row.
			constr.gridwidth = GridBagConstraints.REMAINDER;
			pnl.add(new SlotLedLabel(rackId, 0, -1, true), constr);

			// Slot labels start on row 1.
			constr.gridy++;
			constr.fill = GridBagConstraints.NONE;

			// 放置所有槽的面板
			SlotERMMUXPLUS[] slots = (SlotERMMUXPLUS[]) ((RackERMMUXPLUS) node)
					.getEquipChildren();
			// Slots 0 to 3 are placed whatever the child count is. The second loop carries on from
			// 4 up to the number of children.
			for (int i = 0; i < 4; i++) {
				constr.gridwidth = 1;
				constr.gridheight = 1;
				pnl.add(new SlotLedLabel(rackId, 0, i, true), constr);
			}
			for (int i = 4; i < slots.length; i++) {
				// With 10 children, row 1 holds slots 0 to 6 and row 2 holds slots 7 to 9.
				if (i == 7)
					constr.gridy++;
				constr.gridwidth = 1;
				constr.gridheight = 1;
				pnl.add(new SlotLedLabel(rackId, 0, i, true), constr);
			}

			add(pnl, constrOut);
		}

		// Adds the listener only when none is attached, so running initPanel again does not stack
		// listeners.
		if (getAncestorListeners().length == 0)
			addAncestorListener(new LedAncestorListener());
	}

	/**
	 * One label per slot. A slotId of -1 marks the rack's power strip instead.
	 */
	private class SlotLedLabel extends JLabel {
		private SlotERMMUXPLUS slotNode;
		private int rackId;
		private int siteId;
		private int slotId;
		private boolean isClickable;
		/**
		 * Card type captured at init; getCardName compares against it to detect a card swap.
		 */
		private EmsAgent_ERMMUXPLUS.CardType oldCardType;

		SlotLedLabel(int rackId, int siteId, int slotId, boolean isClickable) {
			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.isClickable = isClickable;
			init();
		}

		// 初始化信息
		private void init() {
			if (slotId == -1) {
				// Width 0 is enough because the HORIZONTAL fill stretches the strip across the
				// rack panel.
				setPreferredSize(new Dimension(0, 60));
				setOpaque(true);
				setBackground(Color.BLACK);

			} else {
				EmsAgent_ERMMUXPLUS.CardType type = getAgentNode().getCardType(rackId, siteId,
						slotId);
				setIcon(UIFormatter
						.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
				oldCardType = type;
				// Starts disabled; paintComponent sets the real state from the card on each paint.
				setEnabled(false);
				repaint();
			}

			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(
						UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(
						EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut,
						borderIn));

				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());

			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,
						3));
			}
		}

		// 获得槽名称
		private String getCardName() {
			// Disconnection is checked first, so no card is queried while the link is down.
			String connectStatus = agentNode
					.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected"))
				return Language.Disconnect;
			
			EmsAgent_ERMMUXPLUS.CardType type = getAgentNode().getCardType(rackId, siteId, slotId);
			// A changed card type makes the panel rebuild, keeping this label's clickability,
			// while painting is still in progress.
			if (type != oldCardType)
				refreshPanel(isClickable);

			if (type == EmsAgent_ERMMUXPLUS.CardType.Unsupported)
				return Language.Unsupport;
			else if (type == EmsAgent_ERMMUXPLUS.CardType.Empty)
				return Language.Empty;

			try {
				// The slot node is found by rack index, then slot index. Any lookup or cast
				// exception, or a null entry, is shown as Empty.
				slotNode = (SlotERMMUXPLUS) agentNode.getEquipChildren()[rackId]
						.getEquipChildren()[slotId];
				if (slotNode == null)
					return Language.Empty;
			} catch (Exception e) {
				return Language.Empty;
			}

			return getAgentNode().getCardName(rackId, siteId, slotId);
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			if (slotId == -1) {
				paintSystemLedIcon(g);
				// Points the power strip at slot 0 of the rack, so clicking the strip selects that
				// slot.
				slotNode = (SlotERMMUXPLUS) agentNode.getEquipChildren()[rackId]
						.getEquipChildren()[0];
				return;
			}

			boolean isHasLedStatus = true;
			String cardName = getCardName();
			// These three names mean the card has no LEDs to draw, so the label is disabled.
			if (cardName.equals(Language.Disconnect)
					|| cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			} else {
				setEnabled(getAgentNode().getCardActive(rackId, siteId, slotId));
			}

			// Slot name baseline is y=20, card name y=32, LED row starts at y=38.
			int axisY = 20, gapY = 12;

			// 绘制别名
			String aliasName = getAgentNode().getCardAliasName(rackId, siteId,
					slotId);
			// The alias sits 10 px above the bottom edge; mouseMoved uses that band for the
			// tooltip.
			if (aliasName != null) {
				g
						.setColor(isEnabled() ? UserColor.LightSkyBlue
								: Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this),
						getHeight() - 10);
			}

			// 绘制槽号
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			if (isHasLedStatus) {
				// An alarm colour overrides the slot-name colour only for cards with LED status.
				// slotNode was set by getCardName just before.
				Color alarmColor = slotNode.getAlarmColor();
				if (alarmColor != null) {
					g.setColor(alarmColor);
				}
			}
			String slotName = Language.Slot + " "
					+ getAgentNode().getSlotIdName(rackId, siteId, slotId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(slotName, getDrawStringPositionX(slotName, this),
					axisY);

			// 绘制卡名称
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this),
					axisY += gapY);

			if (!isHasLedStatus)
				return;

			g.setColor(Color.WHITE);
			// 绘制LED灯
			g.setFont(UIFormatter.FONT_Plain10);
			// 具体绘制交给具体的模块实现
			slotNode.paintLedIcon(g, 17, axisY += (gapY - 6), 15, gapY, 8,
					isFlashLed);
		}

		private void paintSystemLedIcon(Graphics g) {
			// Supplies A and B are drawn 100 px apart, at x=30 and x=130.
			int originX = 30, originY = 20, gapX = 100;
			int gapNameX = 10, gapNameY = 25, gapImageY = 10;
			int gapWarnX = gapNameX, gapWarnY = gapNameY - 10;

			for (int i = 0; i < 2; i++) {
				// A supply counts as present unless its property is "empty", and as OK only when
				// it is "normal".
				boolean isPower = agentNode.isMibPropertyNotInCondition("power-"
						+ (char) ('a' + i), "empty");
				boolean isStatusOK = agentNode
						.isMibPropertyInCondition("power-" + (char) ('a' + i),
								"normal");

				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(Language.Power + (char) ('A' + i), originX,
						originY);

				g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);

				ImageIcon icon = UIFormatter
						.getIconFromResource(UIFormatter.URL_ICON_PowerAC);
				ImageIcon iconWarn = UIFormatter
						.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				if (isPower) {
					g.drawImage(icon.getImage(), originX, originY + gapImageY,
							icon.getImageObserver());

					if (isStatusOK) {
						// The status LED sits 10 px right of the AC icon, at y=20+25-10=35.
						g.drawImage(LED_GREEN.getImage(), originX
								+ icon.getIconWidth() + gapNameX, originY
								+ gapNameY - 10, icon.getImageObserver());
					} else {
						g.drawImage(LED_ORANGE.getImage(), originX
								+ icon.getIconWidth() + gapNameX, originY
								+ gapNameY - 10, icon.getImageObserver());
					}
				} else {
					// No power, then show "Warning!!!"
					if (isFlashLed) {
						// A missing supply's AC icon appears only while isFlashLed is true, so it
						// blinks. The warning icon is drawn every time.
						g.drawImage(icon.getImage(), originX, originY
								+ gapImageY, icon.getImageObserver());
					}

					g.drawImage(iconWarn.getImage(), originX
							+ icon.getIconWidth() + gapWarnX, originY
							+ gapWarnY, icon.getImageObserver());
				}

				originX += gapX;
			}
		}

		// 鼠标监听器，点击时在树中选中相关节点
		private class LedFRM220MouseListener extends LedMouseListener
				implements MouseMotionListener {

			public void mouseClicked(MouseEvent e) {
				// Clicks are ignored on labels that are empty, unsupported, inactive or
				// disconnected.
				if (!SlotLedLabel.this.isEnabled())
					return;

				try {
					DeviceNode node = (DeviceNode) slotNode;
					ClientFrame.getNetworkPanel().setTreeSelectedNode(node,
							true, false);
				} catch (Exception ex) {
					// Any failure while selecting the node shows a warning dialog over this
					// label's root pane.
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(
							SlotLedLabel.this.getRootPane(), msg,
							Language.Warning, JOptionPane.WARNING_MESSAGE);
					return;
				}
			}

			public void mouseMoved(MouseEvent e) {
				// Distance from the bottom edge. With height 120 and y=90 this gives 30, so the
				// tooltip is shown. The band is 11 to 49 px.
				int translateY = ((JComponent) e.getSource()).getHeight()
						- e.getPoint().y;
				if (translateY > 10 && translateY < 50) {
					String alaisName = getAgentNode().getCardAliasName(rackId,
							siteId, slotId);
					// A null alias leaves any earlier tooltip in place.
					if (alaisName != null)
						SlotLedLabel.this.setToolTipText("  " + alaisName
								+ "  ");

				} else
					SlotLedLabel.this.setToolTipText(null);
			}

			/**
			 * Empty body required by MouseMotionListener; dragging has no effect.
			 */
			public void mouseDragged(MouseEvent e) {
			}
		}
	}
}
