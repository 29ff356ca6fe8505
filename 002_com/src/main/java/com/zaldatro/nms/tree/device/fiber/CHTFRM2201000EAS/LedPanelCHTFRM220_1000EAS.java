/*
 * Draws the slot cards of an agent as labels showing slot name, card name, alias and LED states.
 * initPanel picks the layout from the equipment node under equipStructureId: a site gets one plain
 * label, and the agent gets one clickable label per child in a single row. Each label re-reads
 * connection state and card type on every paint and sets its enabled state from them. It hands LED
 * drawing to the site node, and clicks on an enabled label select that site in the network panel.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS.CardType;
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

public class LedPanelCHTFRM220_1000EAS extends LedPanel {

	protected LedPanelCHTFRM220_1000EAS(DeviceNode deviceNode) {
		super(deviceNode);
		initPanel();
	}

	protected AgentCHTFRM220_1000EAS getAgentNode() {
		return (AgentCHTFRM220_1000EAS) agentNode;
	}

	@Override
	protected void initPanel() {
		// Equipment that is neither a site nor the agent matches no branch, which leaves the panel
		// without labels.
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		int siteId = -1;
		if (deviceNode instanceof SiteCHTFRM220_1000EAS) {
			siteId = deviceNode.getSide();
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId,false));
		} else if (deviceNode instanceof AgentCHTFRM220_1000EAS) {
			setLayout(new GridLayout(1, 0));
			// GridLayout(1, 0) is one row with as many columns as labels, one per equipment child,
			// and the child index is the slot id; four children give slot ids 0 to 3.
			int siteNum = ((AgentCHTFRM220_1000EAS) deviceNode).getEquipChildren().length;
			for (siteId = 0; siteId < siteNum; siteId++) {
				add(new CardLedLabel(siteId,true));
			}
		}

		// The check keeps a single LedAncestorListener if initPanel runs more than once on this
		// panel.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedAncestorListener());
		}
	}

	private class CardLedLabel extends JLabel {

		/**
		 * siteNode is assigned only in getCardName when a real card is present, so it stays null
		 * until the label has painted such a card.
		 */
		private SiteCHTFRM220_1000EAS siteNode;
		private int siteId;
		private boolean isClickable;
		/**
		 * Card type seen in init; getCardName compares the current type against it to detect a
		 * changed slot.
		 */
		private CardType oldCardType;

		CardLedLabel(int siteId, boolean isClickable) {

			this.siteId = siteId;
			this.isClickable =isClickable;
			init();
		}

		private void init() {
			CardType cardType = getAgentNode().getCardType(siteId);
			switch(cardType){
			case CARDCHT_1000EAS:
				break;
			case Unsupported:
				break;
			case Empty:
				break;
			}

			setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
			oldCardType = cardType;
			// Starts disabled, and paintComponent enables it once getCardName returns a real card
			// name.
			setEnabled(false);
			repaint();

			// Only labels in the agent-wide row get the etched border and mouse listeners; a lone
			// site label gets a flat blue border and ignores the mouse.
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

				// Two separate listener instances are registered, one for clicks and one for
				// motion.
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A disabled label, meaning a disconnected agent or an empty or unsupported slot,
				// ignores clicks.
				if (!isEnabled()) {
					return;
				}
				try {
					DeviceNode deviceNode = siteNode;

					ClientFrame.getNetworkPanel().setSelectedNode(deviceNode);
				} catch (Exception ex) {
					// A failure while selecting the node shows a warning dialog instead of
					// propagating.
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning,
							JOptionPane.WARNING_MESSAGE);
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				// The tooltip is refreshed on every move so alias changes show up, and without an
				// alias the previous tooltip stays.
				String alaisName = ((AgentCHTFRM220_1000EAS) agentNode).getCardAliasName(siteId);
				if (alaisName != null) {
					CardLedLabel.this.setToolTipText("  " + alaisName + "  ");
				}
			}

		}

		private String getCardName() {
			// Connection is checked first, so a disconnected agent yields Language.Disconnect
			// before the card type is read.
			String connectStatus = (String) agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}

			CardType cardType = getAgentNode().getCardType(siteId);
			// A type that differs from the one seen in init calls refreshPanel with this label's
			// clickable flag.
			if (cardType != oldCardType) { // if Site Equipments changes
				refreshPanel(isClickable);
			}

			if (cardType == CardType.Unsupported) {
				return Language.Unsupport;
			} else if (cardType == CardType.Empty) {
				return Language.Empty;
			} else {
				try {
					// The site node is taken from the agent's child array at the slot index, and a
					// null entry or a failed lookup is reported as Empty.
					siteNode = (SiteCHTFRM220_1000EAS) ((AgentCHTFRM220_1000EAS) agentNode)
							.getEquipChildren()[siteId];
					if (siteNode == null)
						return Language.Empty;
				} catch (Exception e) {
					return Language.Empty;
				}
				return getAgentNode().getCardName(siteId);
			}
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			boolean isHasLedStatus = true;
			// The three sentinel strings from getCardName mark a slot without LED status; they
			// disable the label and stop drawing after the text.
			String cardName = getCardName();
			if (cardName.equals(Language.Disconnect)
					|| cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			} else {
				setEnabled(true);
			}

			// Vertical layout puts the site name baseline at 20, the card name 12 below at 32 and
			// the LEDs 6 further at 38; the alias sits 10 above the bottom edge.
			final int axisY = 20;
			final int gapY = 12;
			int drawPosX, drawPosY;

			// draw 网元别名
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if (aliasName != null) {
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				drawPosX = getDrawStringPositionX(aliasName, this);
				drawPosY = getHeight() - 10;
				g.drawString(aliasName, drawPosX, drawPosY);
			}

			// draw 板卡位置 , 板卡类型
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			if (isHasLedStatus) {
				// When present, the site's alarm color replaces the text color for the site and
				// card names.
				Color alarmColor = siteNode.getAlarmColor();
				if (alarmColor != null)
					g.setColor(alarmColor);
			}
			String str = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			drawPosX = getDrawStringPositionX(str, this);
			drawPosY = axisY;
			g.drawString(str, drawPosX, drawPosY);

			g.setFont(UIFormatter.FONT_Plain12);
			drawPosX = getDrawStringPositionX(cardName, this);
			drawPosY = drawPosY + gapY;
			g.drawString(cardName, drawPosX, drawPosY);

			if (!isHasLedStatus)
				return;

			// draw LEDS
			final int axisX = 17;
			final int gapX = 15;
			final int tuneY = gapY - 6;

			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			drawPosY = drawPosY + tuneY;
			// The LED column starts at x 17; gapX 15 places each LED's name to the right of its
			// icon, and 8 lowers the name from the icon's top.
			siteNode.paintLedIcon(g, axisX, drawPosY, gapX, gapY, 8, isFlashLed);
		}
	}

}
