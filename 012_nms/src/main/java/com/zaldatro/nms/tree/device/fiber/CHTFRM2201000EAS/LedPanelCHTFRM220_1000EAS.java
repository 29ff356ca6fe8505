/*
 * Draws a row of card labels for a CHTFRM220 agent, or a single label when the node shown is one
 * site. initPanel picks the layout by node type. Each CardLedLabel rebuilds its text on every
 * paint by asking the agent for connection state, card type, alias and site name, and draws the
 * site node's alarm colour and LED icons. The agent view's clickable labels select their site node
 * in the network tree. When a card type differs from the one seen at creation, painting calls
 * refreshPanel.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentCHTFRM220_1000EAS.CardType;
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

public class LedPanelCHTFRM220_1000EAS extends LedPanel
{
	protected LedPanelCHTFRM220_1000EAS(DeviceNode deviceNode)
	{
		super(deviceNode);
		initPanel();
	}

	protected AgentCHTFRM220_1000EAS getAgentNode()
	{
		return (AgentCHTFRM220_1000EAS) agentNode;
	}

	@Override
	protected void initPanel()
	{
		// The node is looked up through the inherited equipStructureId. A site gets one
		// non-clickable label. An agent gets one clickable label per entry of its child array. Any
		// other node type adds no labels.
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		if (deviceNode instanceof SiteCHTFRM220_1000EAS)
		{
			int siteId = deviceNode.getSiteId();
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId, false));
		}
		else if (deviceNode instanceof AgentCHTFRM220_1000EAS)
		{
			setLayout(new GridLayout(1, 0));
			// GridLayout(1, 0) means one row with as many columns as labels are added.
			int siteNum = ((AgentCHTFRM220_1000EAS) deviceNode).getEquipChildren().length;
			for (int siteId = 0; siteId < siteNum; siteId++)
				add(new CardLedLabel(siteId, true));

		}

		// 只可以添加一个Listener
		if (getAncestorListeners().length == 0)
			addAncestorListener(new LedAncestorListener());
	}

	private class CardLedLabel extends JLabel
	{
		/**
		 * Set only by getCardName when the site lookup succeeds and stays null until then;
		 * paintComponent and mouseClicked rely on it only after a real card name was found.
		 */
		private SiteCHTFRM220_1000EAS	siteNode;
		private int								siteId;
		private boolean						isClickable;
		/**
		 * Card type seen at construction; each paint compares the current type against it to
		 * notice a changed card.
		 */
		private CardType						oldCardType;

		CardLedLabel(int siteId, boolean isClickable)
		{
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}

		private void init()
		{
			CardType cardType = getAgentNode().getCardType(siteId);
			setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
			oldCardType = cardType;
			// Starts disabled; paintComponent enables the label only once getCardName returns a
			// real card name.
			setEnabled(false);
			repaint();
			if (isClickable)
			{
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

				// Two separate listener instances are registered, one receiving clicks and one
				// receiving motion events for the tooltip.
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());
			}
			else
			{
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		private String getCardName()
		{
			// Checks run in order: disconnected agent first, then a card-type change (which
			// triggers refreshPanel), then Unsupported or Empty, then the site node lookup. Each
			// early exit returns one of three marker strings that paintComponent tests for.
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected"))
				return Language.Disconnect;

			CardType cardType = getAgentNode().getCardType(siteId);
			if (cardType != oldCardType)
				refreshPanel(isClickable);
			if (cardType == CardType.Unsupported)
				return Language.Unsupport;
			if (cardType == CardType.Empty)
				return Language.Empty;

			try
			{
				// An index past the child array or a failed cast lands in the catch and reads as
				// Empty; success stores siteNode for later drawing and clicks.
				siteNode = (SiteCHTFRM220_1000EAS) agentNode.getEquipChildren()[siteId];
				if (siteNode == null)
					return Language.Empty;
			}
			catch (Exception e)
			{
				return Language.Empty;
			}

			return getAgentNode().getCardName(siteId);
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			// awt标准的处理，见api说明paintComponent相关内容
			super.paintComponent(g);
			boolean isHasLedStatus = true;

			String cardName = getCardName();
			// Matching is by string equality with the marker texts, so a card name equal to one of
			// them would also hide the LEDs.
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty))
			{
				isHasLedStatus = false;
				setEnabled(false);
			}
			else
			{
				setEnabled(true);
			}

			// 绘制槽位信息
			int axisY = 20;
			// Vertical layout: the site name sits at y=20, the card name at 20+12=32, and the LED
			// row starts at 32+6=38; the alias is drawn 10 pixels above the bottom edge.
			int gapY = 12;

			// Card(Slot) alias-name
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if (aliasName != null)
			{
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}

			// Card(Site)
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			if (isHasLedStatus)
			{
				// The alarm colour replaces the default colour only for the site name; the card
				// name that follows is drawn in the same colour.
				Color alarmColor = siteNode.getAlarmColor();
				if (alarmColor != null)
					g.setColor(alarmColor);
			}
			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);

			// Card Type
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);

			// Link Slot
			if (!isHasLedStatus)
				return;

			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			// isFlashLed is the inherited blink flag passed through to the site node's LED
			// painter.
			siteNode.paintLedIcon(g, 17, axisY += (gapY - 6), 15, gapY, 8, isFlashLed);
		}

		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener
		{
			public void mouseClicked(MouseEvent e)
			{
				// A disabled label has no resolved site node, so the click is ignored.
				if (!isEnabled())
					return;

				try
				{
					DeviceNode deviceNode = siteNode;
					ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
				}
				catch (Exception ex)
				{
					String msg = Language.MsgClient18;
					// Any failure while selecting the tree node is reported as a warning dialog
					// instead of propagating.
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}

			public void mouseDragged(MouseEvent e)
			{
			}

			public void mouseMoved(MouseEvent e)
			{
				// 设置提示标签
				String alaisName = ((AgentCHTFRM220_1000EAS) agentNode).getCardAliasName(siteId);
				// Without an alias no tooltip is set, so any earlier tooltip text remains.
				if (alaisName != null)
					setToolTipText("  " + alaisName + "  ");
			}
		}
	}
}
