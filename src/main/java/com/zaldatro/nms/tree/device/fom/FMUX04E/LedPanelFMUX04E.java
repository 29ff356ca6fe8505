/*
 * Shows each card slot of a multiplexer device as a card label, and in the whole-device view adds
 * a black system-LED strip under each slot that draws power supply state. initPanel resolves the
 * panel's equipment node and builds the labels. Every paint goes through getCardName, which checks
 * the connection and card type and stores siteNode as a side effect. After that, the card part
 * draws text, alarm colour and LEDs, and the strip draws up to two power icons from MIB
 * properties. Mouse listeners on the device view select the slot's node in the network tree and
 * show the alias tooltip near the bottom of a label.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04E;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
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

/**
 * 表示FMUX04E的Led面板，继承LedPanel，重新实现initPanel()方法，内部类CardLedLabel绘制板卡
 */
public class LedPanelFMUX04E extends LedPanel {

	/**
	 * initPanel runs right after super, so the inherited agentNode and equipStructureId must
	 * already be set.
	 */
	protected LedPanelFMUX04E(DeviceNode deviceNode) {
		super(deviceNode);
		initPanel();
	}

	//获取网元的节点对象
	protected AgentFMUX04E getAgentNode() {
		return (AgentFMUX04E) agentNode;
	}

	@Override
	protected void initPanel() {
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);

		// A slot node gets one non-clickable card label without a system strip.
		if (deviceNode instanceof SiteFMUX04E) {
			/** 槽位的Led灯 */
			int siteId = deviceNode.getSiteId();
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId, false, false));

		} else if (deviceNode instanceof AgentFMUX04E) {
			/** 网元的Led灯 */
			setLayout(new GridLayout(1, 0));
			// Each child index becomes a siteId, and each slot is a BorderLayout panel holding the
			// card label in the centre and the system strip at SOUTH. GridLayout(1, 0) lays the
			// slot panels out in a single row.
			int siteNum = ((AgentFMUX04E) deviceNode).getEquipChildren().length;
			for (int siteId = 0; siteId < siteNum; siteId++) {
				JPanel panSite = new JPanel(new BorderLayout());
				panSite.add(new CardLedLabel(siteId, true, false));
				panSite.add(new CardLedLabel(siteId, true, true), BorderLayout.SOUTH);
				add(panSite);
			}
		}

		// This keeps this method from registering a second ancestor listener when one already
		// exists.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedAncestorListener());
		}
	}

	private class CardLedLabel extends JLabel {
		private SiteFMUX04E siteNode;
		private int siteId;
		private boolean isClickable;
		private EmsAgentFMUX04E.CardType oldCardType;
		/**
		 * When this is true, the label is the power strip under a slot, not the card drawing.
		 */
		private boolean isSystemLed;

		CardLedLabel(int siteId, boolean isClickable, boolean isSystemLed) {
			this.siteId = siteId;
			this.isClickable = isClickable;
			this.isSystemLed = isSystemLed;
			init();
		}

		private void init() {
			EmsAgentFMUX04E.CardType cardType = getAgentNode().getCardType(siteId);
			if (isSystemLed) {
				// A zero preferred width lets BorderLayout stretch the strip across the slot, with
				// 60 pixels of height. Opaque black gives it a filled background.
				setPreferredSize(new Dimension(0, 60));
				setOpaque(true);
				setBackground(Color.BLACK);

			} else {
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card2));
			}
			// Card type recorded here is compared with later readings in getCardName to notice a
			// card change.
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
		 * Returns a status text (disconnected, unsupported, empty) or the card name, and on
		 * success stores siteNode for painting and clicks.
		 */
		private String getCardName() {
			// 检测是否连接
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				// 设备未连接
				return Language.Disconnect;
			}

			EmsAgentFMUX04E.CardType cardType = getAgentNode().getCardType(siteId);
			// A card type that differs from the init snapshot hands off to refreshPanel.
			if (cardType != oldCardType) {
				refreshPanel(isClickable);
			}
			if (cardType == EmsAgentFMUX04E.CardType.Unsupported) {
				return Language.Unsupport;

			} else if (cardType == EmsAgentFMUX04E.CardType.Empty) {
				return Language.Empty;

			} else {
				try {
					// A bad index, a non-matching node type or a null entry all end up reported as
					// Empty.
					siteNode = (SiteFMUX04E) agentNode.getEquipChildren()[siteId];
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
			// Only a real card name enables the label, so the LED row and clicks depend on
			// siteNode having been set above.
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false); // 没有子设备的网元，其Led灯不能点击
			} else {
				setEnabled(true); // 有子设备的网元，其Led灯可以点击
			}

			// The strip draws power icons only while the slot has a card. Otherwise its background
			// turns gray and nothing else is painted.
			if (isSystemLed) {
				if (isEnabled()) {
					paintSystemLedIcon(g);
				} else {
					setBackground(Color.GRAY);
				}
				return;
			}

			// Text rows: the site name sits at y=20 and the card name at y=32, and the LED row
			// starts at y=38 because gapY - 6 adds 6.
			int axisY = 20, gapY = 12;

			/** 绘制设备别名 */
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if (aliasName != null) {
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				// The alias baseline is 10 pixels above the bottom edge, which is the band
				// mouseMoved tests for the tooltip.
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}

			/** 绘制槽位 */
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);

			if (isHasLedStatus) {
				// siteNode is non-null here because isHasLedStatus stays true only when
				// getCardName completed its lookup.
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

		/**
		 * Draws one column per installed supply. Each column holds a label, an icon, and then
		 * either the supply type text or a warning icon.
		 */
		private void paintSystemLedIcon(Graphics g) {
			int originX = 20, originY = 20;
			int gapX = 80;
			int gapNameX = 10, gapNameY = 25, gapImageY = 10;
			int gapWarnX = gapNameX, gapWarnY = gapNameY - 10;

			// Slot 0 reads the Local properties and any other slot reads Remote, so supply 2 of
			// slot 1 reads devPower2stsRemote.
			String oidSuffix = (siteId==0) ? "Local" : "Remote";
			int powerNum = 0;
			// Counted first so the label can drop the index. With one or no installed supply the
			// label is plain Power; with two, they read Power1 and Power2.
			for (int i = 1; i <= 2; i++) {
				// A supply counts as installed when its status property is not in the None
				// condition.
				if (agentNode.isMibPropertyNotInCondition("devPower"+i+"sts"+oidSuffix,"None")) {
					powerNum++;
				}
			}

			for (int i = 1; i <= 2; i++) {
				boolean isPower = agentNode.isMibPropertyNotInCondition("devPower"+i+"sts"+oidSuffix,"None");
				if (isPower) {
					g.setColor(UserColor.LightSkyBlue);
					g.setFont(UIFormatter.FONT_Plain12);
					g.drawString((powerNum <= 1) ? Language.Power : Language.Power+i, originX, originY);
					g.setColor(Color.GREEN);

					String text = (i == 1) ? "AC" : "DC";
					// Supply 1 is always shown as AC and supply 2 as DC, each with its matching
					// icon.
					ImageIcon icon = UIFormatter.getIconFromResource((i == 1) ? UIFormatter.URL_ICON_PowerAC : UIFormatter.URL_ICON_PowerDC);
					ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);

					// 绘制图层
					boolean isStatusOK = agentNode.isMibPropertyInCondition("devPower"+i+"sts"+oidSuffix,"ok");
					// A failed supply's icon appears only on frames where isFlashLed is true, so
					// it blinks, while an ok supply's icon stays on.
					if (isStatusOK || isFlashLed) {
						// 正常或闪烁时显示电源灯光背景图标
						g.drawImage(icon.getImage(), originX, originY + gapImageY, icon.getImageObserver());
					}
					if (isStatusOK) {// 正常情况下添加
						// 绘制电源类型
						g.drawString(text, originX + icon.getIconWidth() + gapNameX, originY + gapNameY);
					} else {
						// 绘制告警图标
						g.drawImage(iconWarn.getImage(), originX + icon.getIconWidth() + gapWarnX, originY + gapWarnY,
								icon.getImageObserver());
					}

					// Only supplies that drew anything advance x, so with two installed supplies
					// they sit at x=20 and x=100 with no gap left for a missing one.
					originX += gapX;
				}
			}
		}

		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {

			@Override
			public void mouseClicked(MouseEvent e) {
				if (!isEnabled()) {
					return;
				}

				try {
					// This starts from the siteNode stored by the last paint of this label.
					DeviceNode deviceNode = siteNode;
					if (isSystemLed) {
						try {
							// For the strip, the node is looked up by index instead. On failure,
							// the value from the previous line stays in place.
							deviceNode = agentNode.getEquipChildren()[siteId];
						} catch (Exception e1) {}
					}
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
				// Distance of the pointer from the label's bottom edge: at y=170 on a 200-pixel
				// label it is 30, inside the 10 to 50 band, so the alias tooltip is shown.
				int fromBottomY = ((JComponent) e.getSource()).getHeight() - e.getPoint().y;
				if (fromBottomY > 10 && fromBottomY < 50) {
					String aliasName = ((AgentFMUX04E) agentNode).getCardAliasName(siteId);
					if (aliasName != null) {
						setToolTipText(new StringBuilder("  ").append(aliasName).append("  ").toString());
					}
				} else {
					// Outside that band the tooltip is cleared, so it only appears near the alias
					// text.
					setToolTipText(null);
				}
			}
		}
	}
}
