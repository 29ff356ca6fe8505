/*
 * Builds the LED front-panel view for one FRM220A device node: a single non-clickable slot label
 * when the node is a slot, or a vertical stack of titled sub-panels of slot labels when it is a
 * site. The node is looked up from the agent by its equipment structure id in initPanel. Each
 * SlotLedLabel queries the agent on every paint for connection state, card type, alias, activity
 * and MIB values, so the picture follows the agent's current data. A card type that differs from
 * the one seen at construction makes the label call refreshPanel. Clickable labels select their
 * tree node on click and show the alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A.CardType;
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

public class LedPanelFRM220A extends LedPanel {

	private AgentFRM220A agentNode;
	private String equipStructureId;

	/**
	 * Both fields must be assigned before initPanel runs, because initPanel reads them to find the
	 * node.
	 */
	protected LedPanelFRM220A(DeviceNode deviceNode) {
		agentNode = (AgentFRM220A) deviceNode.getAgentNode();
		equipStructureId = deviceNode.getEquipStructureId();
		initPanel();
	}

	@Override
	protected void initPanel() {
		// If the node is neither a slot nor a site, no label is added; only the ancestor listener
		// step below still runs.
		DeviceNode deviceNode = agentNode.getEquipment(equipStructureId);
		if (deviceNode instanceof SlotFRM220A) {
			int rackId = deviceNode.getRackId();
			int siteId = deviceNode.getSiteId();
			int slotId = deviceNode.getSlotId();
			int remoteLinkId = ((SlotFRM220A) deviceNode).getRemoteLinkId();

			// The slot view passes the slot's remote link id as the fourth argument, where the
			// site view passes siteNum.
			setLayout(new GridLayout(1, 1));
			add(new SlotLedLabel(rackId, siteId, slotId, remoteLinkId, false));

		} else if (deviceNode instanceof SiteFRM220A) {
			int rackId = deviceNode.getRackId();
			int siteId = deviceNode.getSiteId();

			// constrOut.gridy is incremented after each sub-panel, so sub-panels stack top to
			// bottom in one column.
			setLayout(new GridBagLayout());
			GridBagConstraints constrOut = new GridBagConstraints();
			constrOut.anchor = GridBagConstraints.NORTH;
			constrOut.weightx = 1;
			constrOut.weighty = 1;
			constrOut.gridy = 0;

			int totalSiteNum = 1;
			// The length of this child array sets how many slot labels each sub-panel gets.
			SlotFRM220A[] slotNodes = (SlotFRM220A[]) ((SiteFRM220A) deviceNode).getEquipChildren();
			// 如果是IDU側，則需要判斷面板上顯示多少個Sile Label
			if (siteId == 1) {
				// On the side with siteId 1, one sub-panel is shown for each remote link. The
				// count is the largest local link number reported for any slot, with a floor of 1.
				for (int slotId = 1; slotId <= slotNodes.length; slotId++) {
					int linkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
					if (linkNum > totalSiteNum) {
						totalSiteNum = linkNum;
					}
				}
			}

			// 面板上顯示totalSiteNum個Site Label
			for (int siteNum = 0; siteNum < totalSiteNum; siteNum++) {
				JPanel panel = new JPanel(new GridBagLayout());
				// siteId為0時 Site Title Name: Local，否則為 Remote
				String titleName = (siteId == 0) ? Language.Local : Language.Remote;
				// Worked example with totalSiteNum 3: the ternary yields "(A)" for index 0 and a
				// bare char otherwise, so titles are Remote(A), RemoteB, RemoteC.
				if (siteId == 1 && totalSiteNum > 1) {
					// IDU側 且為複數Site，Site Title Name依序加上 (A)、B、C...
					titleName = Language.Remote + (siteNum == 0 ? "(A)" : (char) ('A' + siteNum));
				}
				panel.setBorder(UIFormatter.getTitleBorder(titleName, TitledBorder.LEFT));

				GridBagConstraints constr = new GridBagConstraints();
				constr.anchor = GridBagConstraints.EAST;
				constr.weightx = 1;
				constr.weighty = 1;
				constr.gridwidth = 1;
				constr.gridy = 0;
				// 如果是ODU側 ，則在Slot Label第一行顯示SYS內容
				if (siteId == 0) {
					constr.fill = GridBagConstraints.HORIZONTAL;
					constr.gridwidth = GridBagConstraints.REMAINDER; // 本物件為當列最後一個物件
					panel.add(new SlotLedLabel(rackId, siteId, 0, 0, true), constr);
					constr.gridy++;
				}
				// 面板上顯示slotNodes.length個Slot Label
				constr.fill = GridBagConstraints.NONE;
				// Each slot increments gridx before placing, so starting at -1 puts the first
				// placement in column 0.
				constr.gridx = -1;
				for (int slotId = 1; slotId <= slotNodes.length; slotId++) {
					// 獲取卡件型號
					CardType cardType = agentNode.getCardType(rackId, siteId, slotId, siteNum);
					// 如果第1槽不是16E1卡而第11槽插入16E1卡,在第1槽左側插入1個空白Slot Label
					constr.gridwidth = 1;
					constr.gridheight = 1;
					// When slot 1 is not a 16E1 card but slot 11 is, the dummy takes column 0 and
					// slot 1 and the rest of row one start at column 1.
					if (slotId == 1) {
						switch (cardType) {
						case CARD_16E1ET100T:
						case CARD_16E1ET100S:
							break;
						default:
							CardType cardTypeSlot11 = agentNode.getCardType(rackId, siteId, 11, siteNum);
							switch (cardTypeSlot11) {
							case CARD_16E1ET100T:
							case CARD_16E1ET100S:
								constr.gridwidth = 1;
								constr.gridx++;
								panel.add(new DummySlot(), constr);
								break;
							}
							break;
						}
					}
					// 如果插入16E1卡,佔用其本身位置 + 下一個位置
					constr.gridx++;
					switch (cardType) {
					case CARD_16E1ET100T:
					case CARD_16E1ET100S:
						// Trace with a plain slot 2 at column 1 and a 16E1 in slot 3: gridx goes
						// to 2, slot 2's label (the last component added) is removed, gridx
						// returns to 1, the double-width label goes at column 1, then a dummy is
						// added at column 2.
						if (slotId != 1 && slotId != 11) {
							panel.remove(panel.getComponentCount() - 1);
							constr.gridx--;
						}
						constr.gridwidth = 2;
						panel.add(new SlotLedLabel(rackId, siteId, slotId, siteNum, true), constr);
						// 在下一個位置插入半個假的slot
						constr.gridx++;
						constr.gridwidth = 1;
						panel.add(new DummySlot(), constr);
						break;
					default:
						panel.add(new SlotLedLabel(rackId, siteId, slotId, siteNum, true), constr);
						break;
					}
					// 每行顯示10個slot
					if (slotId == 10) {
						constr.gridy++;
						constr.gridx = -1;
					}
				}
				// 在面板上擺放此panel
				add(panel, constrOut);
				constrOut.gridy++;
			}
		}
		// initPanel can run more than once on the same panel; this guard keeps a single
		// LedAncestorListener.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedAncestorListener());
		}
	}

	// A Dummy Slot
	private class DummySlot extends JLabel {
		/**
		 * Empty label sized like one card icon, used only to occupy a grid cell.
		 */
		DummySlot() {
			ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card);
			setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
		}
	}

	// SlotLedLabel
	private class SlotLedLabel extends JLabel {
		/**
		 * slotNode is assigned only inside getCardName when a card is present, so paintComponent
		 * and mouseClicked use the node found by the last paint.
		 */
		private SlotFRM220A slotNode;
		private int rackId;
		private int siteId;
		private int slotId;
		private int remoteLinkId;
		private boolean isClickable;
		/**
		 * Card type seen at construction; getCardName compares the live type against it to detect
		 * inserted or swapped cards.
		 */
		private CardType oldCardType;

		SlotLedLabel(int rackId, int siteId, int slotId, int remoteLinkId, boolean isClickable) {
			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.remoteLinkId = remoteLinkId;
			this.isClickable = isClickable;

			init();
		}

		private void init() {
			// The SYS strip has zero preferred width and relies on the HORIZONTAL fill set by
			// initPanel to stretch across the row.
			if (slotId == 0) {
				setPreferredSize(new Dimension(0, 80));
				setOpaque(true); // 不透明
				setBackground(Color.BLACK); // 全黑
			} else {
				CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
				switch (cardType) {
				case CARD_16E1ET100T:
				case CARD_16E1ET100S:
					setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card2));
					break;
				default:
					setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
					break;
				}
				oldCardType = cardType;
				// Labels start disabled; paintComponent sets the enabled state from card presence
				// and activity on each paint.
				setEnabled(false);
				repaint();
			}
			// The mouse listener and the motion listener are two separate instances of the same
			// class.
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

				addMouseListener(new LedFRM220AMouseListener());
				addMouseMotionListener(new LedFRM220AMouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		/**
		 * Checks run in a fixed order: a disconnected agent overrides everything, then the SYS
		 * strip, then change detection, then Unsupported and Empty, and only then the tree walk
		 * that sets slotNode.
		 */
		private String getCardName() {
			// 確認目前狀態是否進入未連線狀態
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}

			if (slotId == 0) {
				return Language.Empty;
			}

			// 檢測卡片是否插入或熱插拔等不定事件
			CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
			if (cardType != oldCardType) {
				refreshPanel(isClickable);
			}

			if (cardType == CardType.Unsupported) {
				return Language.Unsupport;
			} else if (cardType == CardType.Empty) {
				return Language.Empty;
			} else {
				try {
					// Walks agent, then rack, then site children; slot ids start at 1, so slot N
					// is child N-1. On site 1 a slot with remote-link children descends one more
					// level by remoteLinkId. Any index or cast failure is reported as Empty.
					slotNode = (SlotFRM220A) agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId]
							.getEquipChildren()[slotId - 1];
					if (siteId == 1 && slotNode.hasChildRemoteLinkSlots()) {
						slotNode = (SlotFRM220A) agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId]
								.getEquipChildren()[slotId - 1].getEquipChildren()[remoteLinkId];
					}
					if (slotNode == null) {
						return Language.Empty;
					}
				} catch (Exception e) {
					return Language.Empty;
				}
				// 返回卡名
				String cardName = agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
				return cardName;
			}
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g); // image

			// 如果是SYS
			if (slotId == 0) {
				paintSystemLedIcon(g);
				return;
			}

			// 如果是Slot
			boolean isHasLedStatus = true;
			// The three placeholder names mean no LED data, so the label stays disabled and the
			// slotNode LED block below is skipped.
			String cardName = getCardName();
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			} else {
				// 取得slot是否在線
				boolean isLinkup = agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId);
				setEnabled(isLinkup);
			}

			int axisY = 20;
			int gapY = 12;

			// Alias name
			String aliasName = agentNode.getCardAlias(rackId, siteId, slotId, remoteLinkId);
			if (aliasName != null) {
				// Enabled text is LightSkyBlue and disabled text is white; the alias sits 10 px
				// above the bottom, inside the band where mouseMoved shows the alias tooltip.
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}
			// SLOT Title
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			if (isHasLedStatus) {
				// isHasLedStatus is true only when getCardName returned a real card name, which
				// happens only after it set a non-null slotNode; an alarm colour then overrides
				// the title colour.
				Color alarmColor = slotNode.getAlarmColor();
				if (alarmColor != null) {
					g.setColor(alarmColor);
				}
			}
			String slotName = Language.Slot + " " + slotId;
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(slotName, getDrawStringPositionX(slotName, this), axisY);
			// Card Title
			g.setFont(UIFormatter.FONT_Plain12);
			// Vertical positions: slot title at y 20, card name at 32 (20 + 12), and the LED row
			// at 38 (32 + 12 - 6).
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);

			if (!isHasLedStatus) {
				return;
			}

			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);

			// LED
			slotNode.paintLedIcon(g, 17, (axisY += gapY - 6), 15, gapY, 8, isFlashLed);
		}

		private void paintSystemLedIcon(Graphics g) {
			// MIB property names here end in "." plus the rack id, for example "power1Type.1" for
			// rack 1.
			String oidIndex = "." + rackId;
			int imageX = 20; // image X position
			int imageY = 20; // image Y position
			int textX = imageX + 15; // text X position
			int textY = imageY + 8; // text Y postion
			int gapX = 60;

			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			// LEDs are drawn in pairs: even indexes on the top row, odd ones 20 px lower, then x
			// moves 60. PWR sits at x 20, FAN at 80, ALM at 140 and STK alone at 200, leaving
			// textX at 215.
			LED_NAME[] ledNames = { LED_NAME.PWR1, LED_NAME.PWR2, LED_NAME.FAN1, LED_NAME.FAN2, LED_NAME.ALM1,
					LED_NAME.ALM2, LED_NAME.STK };
			for (int i = 0; i < ledNames.length; i++) {
				LED_NAME ledName = ledNames[i];
				if (i % 2 == 0) {
					ImageIcon icon = getSystemLedIcon(ledName);
					g.drawImage(icon.getImage(), imageX, imageY, icon.getImageObserver());
					g.drawString(ledName.toString(), textX, textY);
				} else {
					ImageIcon icon = getSystemLedIcon(ledName);
					g.drawImage(icon.getImage(), imageX, imageY + 20, icon.getImageObserver());
					g.drawString(ledName.toString(), textX, textY + 20);

					imageX += gapX;
					textX += gapX;
				}
			}
			// POWER
			textX += gapX;
			for (int i = 1; i <= 2; i++) {
				String value = agentNode.getMibPropertyValue("power" + i + "Type" + oidIndex);
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString("POWER" + i, textX, textY);

				g.setColor(Color.GREEN);
				// The prefix match is case-sensitive; any value not starting with "ac" or "dc"
				// draws dashes.
				if (value.startsWith("ac")) {
					ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerAC);
					g.drawImage(icon.getImage(), textX, textY + 10, icon.getImageObserver());
					g.drawString("AC", textX, textY + 45);
				} else if (value.startsWith("dc")) {
					ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerDC);
					g.drawImage(icon.getImage(), textX, textY + 10, icon.getImageObserver());
					g.drawString("DC", textX, textY + 45);
				} else {
					g.drawString("-----", textX, textY + 20);
				}
				textX += gapX;
			}
			// FAN
			for (int i = 1; i <= 2; i++) {
				String value = agentNode.getMibPropertyValue("fan" + i + "Status" + oidIndex);
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString("FAN" + i, textX, textY);

				g.setColor(Color.GREEN);
				// RPM is read only when the fan status is ok; otherwise the column shows dashes.
				if (value.equalsIgnoreCase("ok")) {
					value = agentNode.getMibPropertyValue("fan" + i + "RPM" + oidIndex);
					ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
					g.drawImage(icon.getImage(), textX, textY + 10, icon.getImageObserver());
					g.drawString(value + " rpm", textX, textY + 45);
				} else {
					g.drawString("-----", textX, textY + 20);
				}
				textX += gapX;
			}
			// CPU Temp
			g.setColor(UserColor.LightSkyBlue);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString("CPU", textX, textY);

			g.setColor(Color.GREEN);
			String status = agentNode.getMibPropertyValue("cpuTempStatus" + oidIndex);
			// The temperature is drawn green unless its status reads fail, in which case it is
			// orange.
			if (status.equalsIgnoreCase("fail")) {
				g.setColor(Color.ORANGE);
			}
			String temp = agentNode.getMibPropertyValue("cpuTemperature" + oidIndex);
			g.drawString(temp + " °C", textX, textY + 20);
			textX += gapX;
			// BOARD Temp
			g.setColor(UserColor.LightSkyBlue);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString("BOARD", textX, textY);

			g.setColor(Color.GREEN);
			g.setColor(Color.GREEN);
			status = agentNode.getMibPropertyValue("boardTempStatus" + oidIndex);
			if (status.equalsIgnoreCase("fail")) {
				g.setColor(Color.ORANGE);
			}
			temp = agentNode.getMibPropertyValue("boardTemperature" + oidIndex);
			g.drawString(temp + " °C", textX, textY + 20);
		}

		/**
		 * PWR is green only when the supply is present (Type not "empty") and its status is ok;
		 * FAN is green on ok; ALM is red on active; STK is green on yes; every other case returns
		 * the black LED. ALM and STK property names carry no rack suffix.
		 */
		private ImageIcon getSystemLedIcon(LED_NAME ledName) {
			String oidIndex = "." + rackId;
			String ledStaus;
			switch (ledName) {
			case PWR1:
			case PWR2:
				// 檢查power是否插入
				ledStaus = agentNode.getMibPropertyValue("power" + (ledName == LED_NAME.PWR1 ? 1 : 2)
						+ "Type" + oidIndex);
				if (!ledStaus.equalsIgnoreCase("empty")) {
					// 檢查power status
					ledStaus = agentNode.getMibPropertyValue("power"
							+ (ledName == LED_NAME.PWR1 ? 1 : 2) + "Status" + oidIndex);
					if (ledStaus.equalsIgnoreCase("ok")) {
						return LED_GREEN;
					}
				}
				break;
			case FAN1:
			case FAN2:
				ledStaus = agentNode.getMibPropertyValue("fan" + (ledName == LED_NAME.FAN1 ? 1 : 2)
						+ "Status" + oidIndex);
				if (ledStaus.equalsIgnoreCase("ok")) {
					return LED_GREEN;
				}
				break;
			case ALM1:
			case ALM2:
				ledStaus = agentNode.getMibPropertyValue("alarm" + (ledName == LED_NAME.ALM1 ? 1 : 2) + "Status");
				if (ledStaus.equalsIgnoreCase("active")) {
					return LED_RED;
				}
				break;
			case STK:
				ledStaus = agentNode.getMibPropertyValue("stackIn");
				if (ledStaus.equalsIgnoreCase("yes")) {
					return LED_GREEN;
				}
				break;
			default:
				break;
			}
			return LED_BLACK;
		}

		// MouseListener for FRM220A
		private class LedFRM220AMouseListener extends LedMouseListener implements MouseMotionListener {

			/**
			 * Disabled labels ignore clicks. The SYS strip selects the agent node, slots select
			 * the slotNode found by the last paint, and any failure shows a warning dialog.
			 */
			@Override
			public void mouseClicked(MouseEvent e) {
				// not enable to click
				if (!isEnabled()) {
					return;
				}
				try {
					DeviceNode deviceNode = (slotId == 0) ? agentNode : slotNode;
					ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
				} catch (Exception e2) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				// Distance from the bottom edge; between 10 and 50 px, the band around the alias
				// text, the alias becomes the tooltip, and elsewhere the tooltip is cleared.
				int fromBottomY = ((JComponent) e.getSource()).getHeight() - e.getPoint().y;
				if (fromBottomY > 10 && fromBottomY < 50) {
					String alaisName = agentNode.getCardAlias(rackId, siteId, slotId, remoteLinkId);
					if (alaisName != null) {
						setToolTipText("  " + alaisName + "  ");
					}
				} else {
					setToolTipText(null);
				}
			}

		}
	}

}
