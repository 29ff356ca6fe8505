/*
 * Draws a small panel for one optical module, picked by site, port and module index: a title
 * "Optical n" and three LED icons (WK, LSR, LOS) whose colours come from the agent's MIB
 * properties. On each paint, getCheckCardName reads the agent's connect status and port-type map
 * first. A disconnected or empty module gets a light-gray background and no LEDs. Otherwise the
 * title colour follows the module node's alarm flags. When the panel is clickable,
 * LEDMouseListener turns the border green on hover and, on click, selects the matching node in the
 * network panel.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.EtchedBorder;

public class OeLedFMUX01APlus extends LedPanel
{
	/**
	 * siteID 0 means local and any other value means remote; the three zero-based ids index the
	 * agent's equipment tree as site, port and module.
	 */
	private int siteID;
	private int portID;
	private int oeID;

	/**
	 * Defaults to non-clickable: a light-blue border and no mouse listener.
	 */
	OeLedFMUX01APlus(OeFMUX01APlus oeNode)
	{
		this(oeNode, false);
	}

	OeLedFMUX01APlus(OeFMUX01APlus oeNode, boolean isClickable)
	{
		agentNode = (AgentFMUX01APlus) oeNode.getAgentNode();
		siteID = oeNode.getSide();
		portID = oeNode.getPortId();
		oeID = oeNode.getOeId();
		init(isClickable);
	}

	/**
	 * Built from raw ids rather than a node, and always clickable.
	 */
	OeLedFMUX01APlus(AgentFMUX01APlus agentNode, int siteID, int portID,
			int oeID)
	{
		this.agentNode = agentNode;
		this.siteID = siteID;
		this.portID = portID;
		this.oeID = oeID;
		init(true);
	}

	/**
	 * Left empty; each constructor sets the ids first and then calls init, which builds the panel.
	 */
	@Override
	protected void initPanel()
	{
	}

	private void init(boolean isClickable)
	{
		// A single-row grid lets the one label fill the whole panel.
		this.setLayout(new GridLayout(1, 0));
		add(new OeLedLabel());
		if (isClickable)
		{
			// This light-gray border is the same one mouseExited puts back.
			this.setBorder(BorderFactory.createLineBorder(UserColor.LIGHT_GRAY,
					3));
			this.addMouseListener(new LEDMouseListener());
		}
		else
		{
			this.setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,
					3));
		}
	}

	private class OeLedLabel extends JLabel
	{
		OeLedLabel()
		{
			this.setPreferredSize(new Dimension(70, 120));
			this.setBackground(Color.BLACK);
			this.setOpaque(true);
			this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			// Each line moves down by vgap, and tune lowers a caption to sit beside its icon: the
			// title is at y=20, then the WK icon at 32 (caption at 40), LSR at 44 and LOS at 56.
			// For a disconnected or empty card, the status text takes y=32 instead.
			int axisX = 10;
			int axisY = 20;
			int hgap = 15;
			int vgap = 12;
			int tune = 8;

			// White is the title colour when no alarm flag is set, or when the card is
			// disconnected or empty.
			g.setColor(Color.WHITE);

			boolean isDrawLed = true;

			// first get mib is equal disconnected or if the card is
			// equal empty, donot draw Led.
			String cardName = getCheckCardName();

			if (cardName.equalsIgnoreCase(Language.Disconnect)
					|| cardName.equalsIgnoreCase(Language.Empty))
			{
				isDrawLed = false;
			}
			else
			{
				try
				{
					// If any index is missing or the cast fails, painting stops after the
					// background, so neither the title nor the LEDs are drawn.
					OeFMUX01APlus oeNode = (OeFMUX01APlus) agentNode
							.getEquipChildren()[siteID]
							.getEquipChildren()[portID].getEquipChildren()[oeID];
					if (oeNode.isMajor())
					{
						g.setColor(Color.RED);
					}
					else if (oeNode.isMinor())
					{
						g.setColor(Color.orange);
					}
					else if (oeNode.isTest())
					{
						g.setColor(Color.CYAN);
					}

				}
				catch (Exception e)
				{
					return;
				}
			}

			// The title counts from one, so oeID 0 shows as "Optical 1".
			int mibOeID = oeID + 1;
			g.setFont(new Font(null, Font.PLAIN, 12));
			g.drawString(Language.Optical + " " + mibOeID, axisX, axisY);

			if (cardName.equalsIgnoreCase(Language.Disconnect)
					|| cardName.equalsIgnoreCase(Language.Empty))
			{
				g.setFont(new Font(null, Font.PLAIN, 10));
				g.drawString(cardName, axisX, axisY += vgap);//axisY = axisY + vgap
			}

			if (isDrawLed == false)
			{
				return;
			}

			// Sets white again so the LED captions do not take the alarm colour used for the
			// title.
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));
			ImageIcon icon = getLEDIcon("entOeModuleLedWork");
			g.drawImage(icon.getImage(), axisX, axisY += vgap,
					icon.getImageObserver());// axisY = axisY + vgap
			g.drawString("WK", axisX + hgap, axisY + tune);

			icon = getLEDIcon("entOeModuleLedLSR");
			g.drawImage(icon.getImage(), axisX, axisY += vgap,
					icon.getImageObserver());// axisY = axisY + vgap;
			g.drawString("LSR", axisX + hgap, axisY + tune);

			icon = getLEDIcon("entOeModuleLedLOS");
			g.drawImage(icon.getImage(), axisX, axisY += vgap,
					icon.getImageObserver());// axisY = axisY + vgap;
			g.drawString("LOS", axisX + hgap, axisY + tune);
		}

		private String getCheckCardName()
		{

			// first get mib is equal disconnected,if yes, return,if not
			// get the card name, if the card is equal empty, return,
			// get port led status
			String cardName = null;
			// Reads connect status first; when the agent is disconnected, the port-type map is not
			// consulted. The chosen background is applied through setBackground.
			String siteName = siteID == 0 ? "local" : "remote";

			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected"))
			{
				cardName = Language.Disconnect;
			}
			else
			{
				HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) agentNode)
						.getPortTypes();
				// Key example: remote site, port 3, module 1 gives "remote31".
				String portName = siteName + portID + oeID;
				cardName = hmPortTypes.get(portName);
			}

			if (cardName.equalsIgnoreCase(Language.Disconnect)
					|| cardName.equalsIgnoreCase(Language.Empty))
			{
				this.setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				this.setBackground(Color.BLACK);
			}
			return cardName;
		}

		// "entOeModuleLedLSR" + OID
		private ImageIcon getLEDIcon(String ledName)
		{
			// The MIB key uses one-based ids, so siteID 1 and oeID 0 give the suffix ".2.1", e.g.
			// "entOeModuleLedWork.2.1". "on-yellow" maps to the orange icon.
			int mibSiteID = siteID + 1;
			int mibOeID = oeID + 1;
			String suffix = "." + mibSiteID + "." + mibOeID;

			if (ledName.equalsIgnoreCase("entOeModuleLedWork"))
			{
				String work = agentNode.getMibPropertyValue("entOeModuleLedWork"
						+ suffix);
				if (work.equalsIgnoreCase("on-red"))
				{
					return LED_RED;
				}
				else if (work.equalsIgnoreCase("on-green"))
				{
					return LED_GREEN;
				}
				else if (work.equalsIgnoreCase("on-yellow"))
				{
					return LED_ORANGE;
				}
			}
			else if (ledName.equalsIgnoreCase("entOeModuleLedLSR"))
			{
				String LSR = agentNode.getMibPropertyValue("entOeModuleLedLSR"
						+ suffix);
				if (LSR.equalsIgnoreCase("on-red"))
				{
					return LED_RED;
				}
				else if (LSR.equalsIgnoreCase("on-green"))
				{
					return LED_GREEN;
				}
				else if (LSR.equalsIgnoreCase("on-yellow"))
				{
					return LED_ORANGE;
				}
			}
			else if (ledName.equalsIgnoreCase("entOeModuleLedLOS"))
			{
				String LOS = agentNode.getMibPropertyValue("entOeModuleLedLOS"
						+ suffix);
				if (LOS.equalsIgnoreCase("on-red"))
				{
					return LED_RED;
				}
				else if (LOS.equalsIgnoreCase("on-green"))
				{
					return LED_GREEN;
				}
				else if (LOS.equalsIgnoreCase("on-yellow"))
				{
					return LED_ORANGE;
				}
			}
			// Any unknown LED name, or any value other than the three "on-" colours, shows the
			// black LED.
			return LED_BLACK;
		}

	}

	/**
	 * Attached only to clickable panels.
	 */
	public class LEDMouseListener implements MouseListener
	{
		public void mouseClicked(MouseEvent e)
		{
			try
			{
				// Looks up the same tree path as paintComponent, at click time; a failed lookup
				// shows a warning dialog instead of selecting.
				OeFMUX01APlus oeNode = (OeFMUX01APlus) agentNode
						.getEquipChildren()[siteID]
						.getEquipChildren()[portID].getEquipChildren()[oeID];
				ClientFrame.getNetworkPanel().setSelectedNode(oeNode);
			}
			catch (Exception e2)
			{
				String msg = Language.MsgClient18;
				JOptionPane.showMessageDialog(getRootPane(), msg,
						Language.Warning, JOptionPane.WARNING_MESSAGE);
			}
		}

		public void mouseEntered(MouseEvent e)
		{
			// The green hover border is replaced on exit with the light-gray clickable border.
			setBorder(BorderFactory.createLineBorder(Color.GREEN, 3));
		}

		public void mouseExited(MouseEvent e)
		{
			setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 3));
		}

		public void mousePressed(MouseEvent e)
		{
		}

		public void mouseReleased(MouseEvent e)
		{
		}

	}
}
