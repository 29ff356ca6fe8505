/*
 * Shows card status for an FRM220A agent or one of its slots as a panel of card-shaped labels. A
 * slot node gets one non-clickable label, and the agent node gets one clickable label per
 * equipment child. Each label reads its state from the agent on every repaint: connection, card
 * type, card name, alias and slot name. It then hands LED drawing to the slot node's paintLedIcon.
 * getCardName must run before any LED drawing or click handling, because it is what assigns the
 * label's siteNode.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1.CardType;
import com.zaldatro.nms.language.Language;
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

public class LedPanelFRM220A_1000EASX_1 extends LedPanel {

	/**
	 * initPanel runs right after the base constructor and reads the inherited agentNode and
	 * equipStructureId.
	 */
	protected LedPanelFRM220A_1000EASX_1(DeviceNode deviceNode) {
		super(deviceNode);
		initPanel();
	}

	/**
	 * The cast assumes the panel sits under an AgentFRM220A_1000EASX_1; any other agent type
	 * throws ClassCastException here.
	 */
	protected AgentFRM220A_1000EASX_1 getAgentNode() {
		return (AgentFRM220A_1000EASX_1) agentNode;
	}

	@Override
	protected void initPanel() {
		// A slot node yields a single 1x1 cell for its own id. The agent yields one row, where
		// GridLayout(1, 0) adds a column per label. Any other node type leaves the panel empty.
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		if (deviceNode instanceof SiteFRM220A_1000EASX_1) {
			int siteId = deviceNode.getSiteId();
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId, false));
		} else if (deviceNode instanceof AgentFRM220A_1000EASX_1) {
			setLayout(new GridLayout(1, 0));
			// Label ids run from 0 to length-1 and later index the same getEquipChildren array in
			// getCardName.
			int siteNum = ((AgentFRM220A_1000EASX_1) deviceNode).getEquipChildren().length;
			for (int siteId = 0; siteId < siteNum; siteId++) {
				add(new CardLedLabel(siteId, true));
			}
		}

		// Only the first call adds the listener, so running initPanel again does not stack a
		// second one.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedAncestorListener());
		}
	}

	private class CardLedLabel extends JLabel {
		/**
		 * siteNode stays null until getCardName finds a matching child; paintComponent and the
		 * click handler both read it.
		 */
		private SiteFRM220A_1000EASX_1 siteNode;
		private int siteId;
		private boolean isClickable;
		/**
		 * oldCardType is set only in init, so it holds the type seen when the label was built.
		 */
		private CardType oldCardType;

		CardLedLabel(int siteId, boolean isClickable) {
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}

		private void init() {
			CardType cardType = getAgentNode().getCardType(siteId);
			switch (cardType) {
			case CARD_1000EASX:
			case CARD_1000EASX_1: {
				break;
			}
			}
			setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
			oldCardType = cardType;
			// Labels start disabled; paintComponent switches them on once a real card name is
			// found.
			setEnabled(false);
			repaint();

			// Clickable labels get a gray line around a lowered etched border, plus two separate
			// listener instances for clicks and for motion.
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

		/** 得到单板 名称 */
		private String getCardName() {
			// The connection check comes first, so a disconnected agent shows Disconnect whatever
			// the card type.
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}

			CardType cardType = getAgentNode().getCardType(siteId);
			// If the card type has changed since init, refreshPanel(isClickable) is called before
			// the name is worked out.
			if (cardType != oldCardType) {
				refreshPanel(isClickable);
			}

			if (cardType == CardType.Unsupported) {
				return Language.Unsupport;
			} else if (cardType == CardType.Empty) {
				return Language.Empty;
			}

			// A null entry, an index past the array or a failed cast all give Empty; only a
			// successful lookup leaves siteNode set.
			try {
				siteNode = (SiteFRM220A_1000EASX_1) agentNode.getEquipChildren()[siteId];
				if (siteNode == null) {
					return Language.Empty;
				}
			} catch (Exception e) {
				return Language.Empty;
			}

			return getAgentNode().getCardName(siteId);
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			boolean isHasLedStatus = true;
			// -获得单板名称
			String cardName = getCardName();
			// The three marker strings disable the label and suppress LED drawing, which also
			// keeps a null siteNode from being used below.
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			} else {
				setEnabled(true);
			}

			// -画单板别名
			int axisY = 20, gapY = 12;
			String aliasName = getAgentNode().getCardAliasName(siteId); // 单板别名
			if (aliasName != null) {
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				// The alias is drawn 10 pixels above the bottom edge, centred by
				// getDrawStringPositionX.
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}

			// -画槽位及单板名称
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			// The slot name takes the slot's alarm color when LEDs are shown and that color is not
			// null; otherwise it keeps the sky blue or white set above.
			if (isHasLedStatus) {
				Color alarmColor = siteNode.getAlarmColor();
				if (alarmColor != null) {
					g.setColor(alarmColor);
				}
			}

			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);
			//--设置字体大小及颜色
			g.setFont(cardName.length() > 12 ? UIFormatter.FONT_Plain9 : cardName.length() > 10 ? UIFormatter.FONT_Plain11 : UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY); // 单板名称

			if (!isHasLedStatus) {
				return;
			}

			// -画单板Led灯
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			// axisY steps from 20 for the slot name to 32 for the card name, then to 38 here,
			// where the LED column starts.
			siteNode.paintLedIcon(g, 17, axisY += gapY - 6, 15, gapY, 8, isFlashLed);
		}

		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {
			// --鼠标点击
			@Override
			public void mouseClicked(MouseEvent e) {
				if (!isEnabled()) {
					return;
				}
				// Any failure while selecting siteNode in the tree is reported as a warning dialog
				// instead of being thrown.
				try {
					DeviceNode deviceNode = siteNode;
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
				// The tooltip is padded with two spaces; when there is no alias, whatever tooltip
				// was set before stays.
				String alaisName = ((AgentFRM220A_1000EASX_1) agentNode).getCardAliasName(siteId);
				if (alaisName != null) {
					setToolTipText("  " + alaisName + "  ");
				}
			}

		}
	}

}
