/*
 * Draws a device's card slots as labels, either a single slot or one per child slot of the whole
 * device, and repaints each label from live device data. initPanel resolves the panel's equipment
 * node and builds the CardLedLabel instances. On every paint, a label asks getCardName for the
 * slot state, and that call also sets the siteNode used for alarm colour, LED drawing and click
 * navigation. Clickable labels carry a listener that selects the slot's node in the network tree
 * and shows the alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * 表示FRM220A_1000EASX的Led面板，继承LedPanel，重新实现initPanel()方法，内部类CardLedLabel绘制板卡
 */
public class LedPanelFRM220A_1000EASX extends LedPanel {

	/**
	 * initPanel runs right after super, so the inherited agentNode and equipStructureId must
	 * already be set by the LedPanel constructor.
	 */
	protected LedPanelFRM220A_1000EASX(DeviceNode deviceNode) {
		super(deviceNode);
		initPanel();
	}

	//获取网元的节点对象
	protected AgentFRM220A_1000EASX getAgentNode() {
		return (AgentFRM220A_1000EASX) agentNode;
	}

	@Override
	protected void initPanel() {
		// The kind of node found decides the layout: a slot node gives one label, and the device
		// node gives one label per child slot.
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);

		if (deviceNode instanceof SiteFRM220A_1000EASX) {
			/** 槽位的Led灯 */
			int siteId = deviceNode.getSiteId();
			setLayout(new GridLayout(1, 1));
			// A label for a single slot gets no mouse listeners and keeps a plain light blue
			// border.
			add(new CardLedLabel(siteId, false));

		} else if (deviceNode instanceof AgentFRM220A_1000EASX) {
			/** 网元的Led灯 */
			setLayout(new GridLayout(1, 0));
			// The child array index doubles as siteId, so with four children the labels are slots
			// 0 to 3 in one row, since GridLayout(1, 0) means one row and any number of columns.
			int siteNum = ((AgentFRM220A_1000EASX) deviceNode).getEquipChildren().length;
			for (int siteId = 0; siteId < siteNum; siteId++) {
				add(new CardLedLabel(siteId, true));
			}
		}

		// This keeps this method from adding a second ancestor listener when one is already
		// registered.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedAncestorListener());
		}
	}

	private class CardLedLabel extends JLabel {
		private SiteFRM220A_1000EASX siteNode;
		private int siteId;
		private boolean isClickable;
		/**
		 * Card type seen at construction; getCardName compares each fresh reading against it to
		 * detect a card swap.
		 */
		private EmsAgentFRM220A_1000EASX.CardType oldCardType;

		CardLedLabel(int siteId, boolean isClickable) {
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}

		private void init() {
			EmsAgentFRM220A_1000EASX.CardType cardType = getAgentNode().getCardType(siteId);
			setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
			oldCardType = cardType;
			setEnabled(false);
			repaint();

			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		/**
		 * Returns either a status text (disconnected, unsupported, empty) or the real card name,
		 * and on the success path stores siteNode for the paint and click code.
		 */
		private String getCardName() {
			// 检测是否连接
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				// 设备未连接
				return Language.Disconnect;
			}

			EmsAgentFRM220A_1000EASX.CardType cardType = getAgentNode().getCardType(siteId);
			// A card type that differs from the one recorded in init hands off to refreshPanel.
			if (cardType != oldCardType) {
				refreshPanel(isClickable);
			}
			if (cardType == EmsAgentFRM220A_1000EASX.CardType.Unsupported) {
				return Language.Unsupport;

			} else if (cardType == EmsAgentFRM220A_1000EASX.CardType.Empty) {
				return Language.Empty;

			} else {
				try {
					// A bad index, a non-matching node type or a null entry all end up reported as
					// Empty instead of failing the paint.
					siteNode = (SiteFRM220A_1000EASX) agentNode.getEquipChildren()[siteId];
					if (siteNode == null) {
						return Language.Empty;
					}
				} catch (Exception e) {
					return Language.Empty;
				}
			}

			return getAgentNode().getCardName(siteId);
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			boolean isHasLedStatus = true;

			String cardName = getCardName();
			// Only a real card name enables the label, so clicks and the LED row depend on
			// getCardName having set siteNode.
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false); // 没有子设备的网元，其Led灯不能点击
			} else {
				setEnabled(true); // 有子设备的网元，其Led灯可以点击
			}

			// Text rows: the site name sits at y=20 and the card name at y=32, and the LED row
			// then starts at y=38 because gapY - 6 adds 6.
			int axisY = 20, gapY = 12;

			/** 绘制设备别名 */
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if (aliasName != null) {
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				// The alias is drawn 10 pixels above the bottom edge and centred horizontally.
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}

			/** 绘制槽位 */
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);

			if (isHasLedStatus) {
				// siteNode is non-null here because isHasLedStatus stays true only when
				// getCardName got past its lookup.
				Color alarmColor = siteNode.getAlarmColor();
				if (alarmColor != null) {
					g.setColor(alarmColor);
				}
			}

			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);

			/** 绘制板卡名称 */
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);

			if (!isHasLedStatus) {
				return;
			}

			/** 绘制板卡上的灯 */
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			siteNode.paintLedIcon(g, 17, axisY += gapY - 6, 15, gapY, 8, isFlashLed);
		}

		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {

			@Override
			public void mouseClicked(MouseEvent e) {
				if (!isEnabled()) {
					return;
				}

				try {
					// This uses the siteNode stored by the most recent paint.
					DeviceNode deviceNode = siteNode;
					ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
					return;
				} catch (Exception e2) {
					// 没有对应的子设备，无法选择
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
					return;
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				String alaisName = ((AgentFRM220A_1000EASX) agentNode).getCardAliasName(siteId);
				if (alaisName != null) {
					// The alias is padded with two spaces on each side for the tooltip.
					setToolTipText(new StringBuilder("  ").append(alaisName).append("  ").toString());
				}
			}
		}
	}
}
