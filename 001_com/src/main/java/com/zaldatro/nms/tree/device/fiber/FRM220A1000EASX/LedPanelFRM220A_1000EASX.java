/*
 * Draws the LED panel for an FRM220A 1000EASX chassis or for one of its cards. initPanel picks the
 * layout from the node the panel was built for. A site node gets one non-clickable label for its
 * own slot. An agent node gets one clickable label per equipment child. Each CardLedLabel works
 * out its card name again on every paint, from the agent's connection state and card type, and
 * that name decides whether the label is enabled, which colours it uses, and whether the site node
 * draws its LED icons. Clicking an enabled label selects that card's site node in the network
 * tree.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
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

public class LedPanelFRM220A_1000EASX extends LedPanel {
	protected LedPanelFRM220A_1000EASX(DeviceNode deviceNode) {
		super(deviceNode);
		initPanel();
	}

	/**
	 * Casts the inherited agentNode, so using this panel with any other agent type throws
	 * ClassCastException.
	 */
	protected AgentFRM220A_1000EASX getAgentNode() {
		return (AgentFRM220A_1000EASX) agentNode;
	}

	/**
	 * Runs from the constructor straight after super(deviceNode), so it relies on the inherited
	 * equipStructureId and agentNode fields already holding values; a node that is neither a site
	 * nor an agent leaves the panel empty.
	 */
	protected void initPanel() {
		DeviceNode deviceNode = getAgentNode().getEquipment(
				equipStructureId);
		if (deviceNode instanceof SiteFRM220A_1000EASX) {
			int siteId = deviceNode.getSiteId();
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId, false));
		} else if (deviceNode instanceof AgentFRM220A_1000EASX) {
			// GridLayout(1, 0) means one row with as many columns as labels added, so an agent
			// with four children shows four labels side by side.
			setLayout(new GridLayout(1, 0));
			int siteNum = ((AgentFRM220A_1000EASX) deviceNode)
					.getEquipChildren().length;
			// Site ids here are child array indexes from 0 to n-1, which is the same index
			// getCardName uses to fetch the child node.
			for (int siteId = 0; siteId < siteNum; siteId++) {
				add(new CardLedLabel(siteId, true));
			}
		}
		// The guard keeps a single LedAncestorListener even if initPanel is called more than once.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedAncestorListener());
		}
	}

	private class CardLedLabel extends JLabel {
		private SiteFRM220A_1000EASX siteNode;
		private int siteId;
		private boolean isClickable;
		/**
		 * Card type seen when the label was built; getCardName compares the current type against
		 * it to spot a card change and refresh the panel.
		 */
		private EmsAgentFRM220A_1000EASX.CardType oldCardType;

		CardLedLabel(int siteId, boolean isClickable) {
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}

		private void init() {
			EmsAgentFRM220A_1000EASX.CardType cardType = getAgentNode().getCardType(siteId);

			setIcon(UIFormatter
					.getIconFromResource(UIFormatter.URL_ICON_FRM220A1000EASXCard));
			this.oldCardType = cardType;
			// Starts disabled; paintComponent enables it only once getCardName returns a real card
			// name.
			setEnabled(false);
			repaint();

			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(
						UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory
						.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut,
						borderIn));

				// Two separate instances of the same listener class are registered, one receiving
				// click events and one receiving motion events for the tooltip.
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,
						3));
			}
		}
		/**
		 * The order of checks matters: disconnection is tested first, so a lost agent shows
		 * Disconnect whatever card type is cached. A type change then triggers refreshPanel before
		 * Unsupported and Empty are tested. As a side effect, the method sets siteNode, which
		 * paintComponent and the click handler read afterwards.
		 */
		private String getCardName() {
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected"))
				return Language.Disconnect;

			EmsAgentFRM220A_1000EASX.CardType cardType = getAgentNode().getCardType(siteId);
			if (cardType != oldCardType)
				refreshPanel(isClickable);
			if (cardType == EmsAgentFRM220A_1000EASX.CardType.Unsupported)
				return Language.Unsupport;
			if (cardType == EmsAgentFRM220A_1000EASX.CardType.Empty)
				return Language.Empty;
			// An index past the end of the children array, or a child that is not a
			// SiteFRM220A_1000EASX, ends up in the catch block and is shown as Empty.
			try {
				siteNode = (SiteFRM220A_1000EASX) agentNode.getEquipChildren()[siteId];
				if (siteNode == null)
					return Language.Empty;
			} catch (Exception e) {
				return Language.Empty;
			}
			return getAgentNode().getCardName(siteId);
		}
		/**
		 * The card name also acts as a status flag: any of the three placeholder names disables
		 * the label and skips the LEDs. siteNode is only dereferenced when getCardName has just
		 * assigned it.
		 */
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			boolean isHasLedStatus = true;
			String cardName = getCardName();
			if (cardName.equals(Language.Disconnect)
					|| cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			} else
				setEnabled(true);
			// Vertical layout: the site name sits at y=20, the card name at 32, and the LEDs start
			// at 32 + 12 - 6 = 38.
			int axisY = 20;
			int gapY = 12;
			// aliasName
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if (aliasName != null){
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight()-10);
			}
			
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);

			if (isHasLedStatus) {
				Color alarmColor = siteNode.getAlarmColor();
				if(alarmColor != null)
					g.setColor(alarmColor);
			}

			// siteNode name
			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);
			// cardName
			g.setFont(cardName.length() > 12 ? UIFormatter.FONT_Plain9
					: (cardName.length() > 10 ? UIFormatter.FONT_Plain11
							: UIFormatter.FONT_Plain12));
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);

			if (!isHasLedStatus)
				return;

			// Led status
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			siteNode.paintLedIcon(g, 13, axisY += gapY - 6, 15, gapY, 8,
					isFlashLed);
		}
		
		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {
			/**
			 * Disconnected, unsupported or empty cards leave the label disabled, so clicks are
			 * ignored; if tree selection throws, a warning dialog is shown instead.
			 */
			public void mouseClicked(final MouseEvent e) {
				if (!CardLedLabel.this.isEnabled())
					return;
				try {
					DeviceNode deviceNode = siteNode;
					ClientFrame.getNetworkPanel().setTreeSelectedNode(
							deviceNode, true, false);
				} catch (Exception e2) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg,
							Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}

			public void mouseMoved(final MouseEvent e) {
				// The alias is padded with two spaces on each side; without an alias, the earlier
				// tooltip text stays unchanged.
				String alaisName = getAgentNode().getCardAliasName(siteId);
				if (alaisName != null)
					setToolTipText("  " + alaisName + "  ");
			}
			public void mouseDragged(MouseEvent e) {
			}
		}
	}
}
