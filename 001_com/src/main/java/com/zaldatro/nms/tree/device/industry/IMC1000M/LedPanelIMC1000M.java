/*
 * Draws the LED panel for an IMC1000M device. For a site node it shows one fixed, non-clickable
 * label. For an agent or rack node it shows one row of clickable labels, one per equipment child,
 * with site ids 0 to n-1. Each label works out its state again on every paint: connection status,
 * card type, card name, alias, alarm colour and LED icons. It reads these from the agent and from
 * the site node that its getCardName call caches. Clicking an enabled label selects that site in
 * the network tree, and hovering shows the card alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M.CardType;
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

public class LedPanelIMC1000M extends LedPanel {
	protected LedPanelIMC1000M(DeviceNode agentNode) {
		super(agentNode);
		initPanel();
	}

	protected AgentIMC1000M getAgentNode() {
		return (AgentIMC1000M)agentNode;
	}

	@Override
	protected void initPanel() {
		// The node looked up for this panel's equipStructureId decides the layout: a site node
		// gets a single label, and an agent node gets one label per site.
		DeviceNode node = getAgentNode().getEquipment(equipStructureId);
		if (node instanceof SiteIMC1000M) { // site
			int siteId = node.getSiteId();
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId, false));
		} else if (node instanceof AgentIMC1000M) { // rack or agent
			// GridLayout(1, 0) means one row with as many columns as labels are added. For
			// example, an agent with 2 equipment children gets labels for sites 0 and 1 side by
			// side.
			setLayout(new GridLayout(1, 0));
			int siteNum = ((AgentIMC1000M)node).getEquipChildren().length;
			for (int siteId = 0; siteId < siteNum; siteId++)
				add(new CardLedLabel(siteId, true));
		}
		// If initPanel runs again on the same panel, this check stops a second ancestor listener
		// from being registered.
		if (getAncestorListeners().length == 0)
			addAncestorListener(new LedAncestorListener());
	}

	private class CardLedLabel extends JLabel {
		private SiteIMC1000M siteNode;
		private int siteId;
		private boolean isClickable;
		private CardType oldCardType;
		
		CardLedLabel(int siteId, boolean isClickable) {
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}
		
		private void init() {
			CardType cardType = getAgentNode().getCardType(siteId);
			// The switch has only a default branch, so every card type currently gets the same
			// icon.
			switch (cardType) {
			default:
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
			}
			// The type seen here is kept so getCardName can spot a later change of card and
			// trigger a refresh.
			oldCardType = cardType;
			// Each label starts disabled, and paintComponent enables it once getCardName returns a
			// real card name.
			setEnabled(false);
			repaint();
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				// Click and motion handling is only wired for labels in the agent or rack view.
				// The site view gets a plain light-blue border and no listeners.
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		// card name to show, or a status text when there is no card to render
		private String getCardName(){
			// A disconnected agent returns early, before the card type is checked or siteNode is
			// set. The match on "disconnected" ignores case.
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}
			CardType cardType = getAgentNode().getCardType(siteId);
			if (cardType != oldCardType) {
				refreshPanel(isClickable);
			}
			if (cardType == CardType.Unsupported)
				return Language.Unsupport;
			else if (cardType == CardType.Empty)
				return Language.Empty;
			try {
				// Only this method assigns siteNode. paintComponent and the click handler depend
				// on it being set by an earlier call. An index past the children array or a child
				// of another type is caught and reported as Empty.
				siteNode = (SiteIMC1000M)(agentNode.getEquipChildren())[siteId];
				if (siteNode == null)
					return Language.Empty;
			} catch (Exception e) {
				return Language.Empty;
			}
			return getAgentNode().getCardName(siteId);
		}
		
		protected void paintComponent(Graphics g) {
			
			super.paintComponent(g);
			boolean isHasLedStatus = true;
			// getCardName must run before siteNode is read below, because it is what sets
			// siteNode.
			String cardName = getCardName();
			if (!cardName.equals(Language.Disconnect) && !cardName.equals(Language.Unsupport) && !cardName.equals(Language.Empty))
				setEnabled(true);
			else {
				isHasLedStatus = false;
				setEnabled(false);
			}
			// alias of card 
			int axisY = 20, gapY = 12;
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if (aliasName != null) {
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				// The alias is drawn 10 px above the bottom edge, horizontally positioned by
				// getDrawStringPositionX.
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}

			// slot + card type
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			if (isHasLedStatus) {
				// The alarm colour only replaces the text colour when the label has a real card.
				// In that case siteNode has been set.
				Color alarmColor = siteNode.getAlarmColor();
				if (alarmColor != null)
					g.setColor(alarmColor);
			}
			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);
			// Disconnected, unsupported and empty slots show only their text and no LEDs.
			if (!isHasLedStatus) {
				return;
			}

			// led icons
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			// The LEDs start at x=17. Each label sits 15 px right of its icon and 8 px below the
			// icon top, and rows are 12 px apart.
			siteNode.paintLedIcon(g, 17, axisY += gapY - 6, 15, gapY, 8, isFlashLed);
		}
		
		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {

			public void mouseClicked(MouseEvent e) {
				// A label is enabled only after a paint found a real card, so siteNode is set
				// whenever the click goes on.
				if (!isEnabled())
					return;
				try {
					DeviceNode subNode = siteNode;
					// If selecting the site in the tree throws, a warning dialog is shown instead.
					ClientFrame.getNetworkPanel().setTreeSelectedNode(subNode, true, false);
				} catch (Exception ex) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
					return;
				}
			}

			public void mouseDragged(MouseEvent e) {
			}
			public void mouseMoved(MouseEvent e) {
				// The tooltip is set only when an alias exists. Otherwise whatever tooltip was set
				// earlier stays.
				String alaisName = ((AgentIMC1000M)agentNode).getCardAliasName(siteId);
				if (alaisName != null) {
					setToolTipText("  " + alaisName + "  ");
				}
			}
		}
	}

}
