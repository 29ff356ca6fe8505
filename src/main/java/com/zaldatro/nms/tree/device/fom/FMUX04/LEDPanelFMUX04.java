/*
 * Builds the LED front-panel view for an FMUX04 device node, painting each LED from status strings
 * read off the agent node's MIB properties. The constructor picks the layout from the selected
 * node: a site gets a system strip above a row of two clickable port panels, while a port or a
 * channel gets one non-clickable panel for a single port. Both inner label classes turn their site
 * index into a "local" or "remote" property prefix, work out a card name while painting, then draw
 * text and LED icons at fixed pixel offsets. A flashing LED is drawn lit only on paints where
 * isFlashLed is true. Clicking a clickable label selects the matching site or port node in the
 * network tree.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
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
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LEDPanelFMUX04 extends LedPanel
{
	/**
	 * Only SiteFMUX04, PortFMUX04 and ChanFMUX04 nodes get content; any other node leaves the
	 * panel empty apart from the ancestor listener added at the end.
	 */
	LEDPanelFMUX04(DeviceNode selectedNode) {
		if (selectedNode instanceof SiteFMUX04) {
			setLayout(new BorderLayout(2, 2));
			AgentFMUX04 agentNode = (AgentFMUX04) selectedNode.getAgentNode();
			// The site's side is handed to both port labels, so they read the same site's
			// properties as the strip above them.
			int siteID = ((SiteFMUX04) selectedNode).getSide();
			JPanel panPortLED = new JPanel(new GridLayout(1, 0));
			
			// Port 0 is shown as the optical port and port 1 as the channel port; PortLEDLabel
			// branches on exactly these two indices.
			for (int portID = 0; portID < 2; portID++) {
				PortLEDLabel portLabelID = new PortLEDLabel(agentNode, siteID, portID, true);
				panPortLED.add(portLabelID);
			}
			SystemLEDLabel systemLabel = new SystemLEDLabel((SiteFMUX04)selectedNode);
			
			add(systemLabel, BorderLayout.NORTH);
			add(panPortLED, BorderLayout.CENTER);
			setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 2));
			
		} else if (selectedNode instanceof PortFMUX04) {
			setLayout(new GridLayout(1, 1));
			PortLEDLabel portLabelID = new PortLEDLabel((PortFMUX04) selectedNode);
			add(portLabelID);

		} else if (selectedNode instanceof ChanFMUX04) {
			setLayout(new GridLayout(1, 1));

			// A channel has no panel of its own: the label is built for its parent, which must be
			// a PortFMUX04 or the cast throws.
			PortLEDLabel portLabelID = new PortLEDLabel((PortFMUX04) selectedNode.getParent());
			add(portLabelID);
		}
		
		// Registered for every node type, including a node that added no label.
		this.addAncestorListener(new LedPanel.LedAncestorListener());
		
	}
	protected void clickToNode() {
		
	}
	@Override
	protected void initPanel() {
		
	}
	
	/**
	 * Black strip at the top of a site view showing the card state and the site's Power, E1 Mode
	 * and Phone Active LEDs.
	 */
	private class SystemLEDLabel extends JLabel
	{
		private AgentFMUX04 agentNode;
		/**
		 * Index of the site among the agent's equipment children; 0 selects the "local" property
		 * prefix and any other value "remote".
		 */
		int siteID;

		SystemLEDLabel(SiteFMUX04 siteNode) {
			this.agentNode = (AgentFMUX04) siteNode.getAgentNode();
			this.siteID = siteNode.getSide();
			
			init(true);
		}
		
		/**
		 * Fixes the strip at 180 by 40 and makes it opaque so the black background is painted; a
		 * clickable strip gets a gray border that the listener swaps to green on hover.
		 */
		private void init(boolean isClickable) {
			this.setPreferredSize(new Dimension(180, 40));
			this.setBackground(Color.BLACK);
			this.setOpaque(true);
			if(isClickable) {
				this.setBorder(BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3));
				this.addMouseListener(new LEDMouseListener());
			} else {
				this.setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		private class LEDMouseListener implements MouseListener
		{
			public void mouseClicked(MouseEvent e) {
				// The site is looked up again by index at click time; a null entry, an index past
				// the array's end, or a child that is not a SiteFMUX04 all end in the same warning
				// dialog.
				try {
					SiteFMUX04 siteNode = (SiteFMUX04) agentNode.getEquipChildren()[siteID];

					if(siteNode == null) {
						String msg = Language.MsgClient18;

						JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
						return;
					}
					ClientFrame.getNetworkPanel().setTreeSelectedNode(siteNode, true, false);
				} catch (Exception e2) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}

			}
			
			public void mousePressed(MouseEvent e) {}

			public void mouseReleased(MouseEvent e) {			
			}
			
			/**
			 * Hover swaps the gray border for green; mouseExited restores the same gray border
			 * that init set.
			 */
			public void mouseEntered(MouseEvent e) {
				setBorder(BorderFactory.createLineBorder(UserColor.green, 3));
			}

			public void mouseExited(MouseEvent e) {
				setBorder(BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3));
			}
		}
		
		/**
		 * Works out the text to show and sets the background as a side effect. An agent whose
		 * Connect property reads "disconnected" yields that word; otherwise the optical card type
		 * is looked up under a key such as "localOptical 1" for site 0 or "remoteOptical 1" for
		 * site 1, and "NoCard" becomes RemoteLoss.
		 */
		private String getCheckCardName() {
			String cardName = null;
			String siteName = (siteID == 0) ? "local" : "remote";
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				cardName = "disconnected";
				setBackground(Color.LIGHT_GRAY);
			} else {
				// The map must hold an entry for this key, because the result is dereferenced
				// right after.
				HashMap<String, String> hmPortTypes = agentNode.getPortTypes();
				
				cardName = hmPortTypes.get(siteName + "Optical 1");

				if(cardName.equalsIgnoreCase("NoCard"))
					cardName = Language.RemoteLoss;
			}
			// Gray marks a strip whose LEDs will not be drawn, and every other card name keeps
			// black. paintComponent calls this after its super call, so a new colour appears from
			// the next paint, which setBackground requests when the colour changes.
			if (cardName.equalsIgnoreCase(Language.Disconnect) || cardName.equalsIgnoreCase(Language.RemoteLoss))
				setBackground(Color.LIGHT_GRAY);
			else
				setBackground(Color.BLACK);

			return cardName;
		}
		
		/**
		 * Maps one LED name to an icon from its status string. A power status of "off" blacks out
		 * every LED. A status containing "green" or "red" picks that colour, with green tested
		 * first, and one also containing "flash" shows it only while isFlashLed is true. Example:
		 * "remoteLedPhoneActive" reading "red flash" gives LED_RED when isFlashLed is true and
		 * LED_BLACK otherwise; an unhandled name also gives LED_BLACK.
		 */
		private ImageIcon getLEDIcon(String LEDName) {
			String site = (siteID == 0) ? "local" : "remote";
			// Power status is read first for every LED because it gates all the others.
			String statusPowerLED = agentNode.getMibPropertyValue(site + "LedPower");
			String statusLED = "";

			if (statusPowerLED.equalsIgnoreCase("off")) {
				return LED_BLACK;
			}
			// The Power LED reuses the status already read instead of looking it up a second time.
			if (LEDName.equalsIgnoreCase("Power")) {
				if (statusPowerLED.contains("green")) {
					if (!statusPowerLED.contains("flash"))
						return LED_GREEN;
					else {
						if (isFlashLed)
							return LED_GREEN;
					}
				} else if (statusPowerLED.contains("red")) {
					if (!statusPowerLED.contains("flash"))
						return LED_RED;
					else {
						if (isFlashLed)
							return LED_RED;
					}
				} 
			} else if (LEDName.equalsIgnoreCase("E1 Mode")) {
				statusLED = agentNode.getMibPropertyValue(site + "LedE1T1Mode");
				if (statusLED.contains("green")) {
					if (!statusLED.contains("flash"))
						return LED_GREEN;
					else {
						if (isFlashLed)
							return LED_GREEN;
					}
				} else if (statusLED.contains("red")) {
					if (!statusLED.contains("flash"))
						return LED_RED;
					else {
						if (isFlashLed)
							return LED_RED;
					}
				}
			} else if (LEDName.equalsIgnoreCase("Phone Active")) {
				statusLED = agentNode.getMibPropertyValue(site + "LedPhoneActive");
				if (statusLED.contains("green")) {
					if (!statusLED.contains("flash"))
						return LED_GREEN;
					else {
						if (isFlashLed)
							return LED_GREEN;
					}
				} else if (statusLED.contains("red")) {
					if (!statusLED.contains("flash"))
						return LED_RED;
					else {
						if (isFlashLed)
							return LED_RED;
					}
				}
			} 
			return LED_BLACK;
		}
		
		/**
		 * Paints either a red disconnect or remote-loss message, or a row of three LEDs, each an
		 * icon with its caption 15 pixels to the right and 8 pixels lower.
		 */
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);

			int axisX = 20;
			int axisY = 15;
			int hgap = 30, vgap = 15, tune = 8;
			boolean isDrawLed = true;

			String cardName = getCheckCardName();

			// An empty card name is treated like a lost connection, so no LEDs are drawn.
			if (cardName.equalsIgnoreCase("disconnected") || cardName.equalsIgnoreCase("")) {
				cardName = Language.Disconnect;
				isDrawLed = false;
			}

			g.setColor(Color.WHITE);
			if (!cardName.equalsIgnoreCase(Language.Disconnect) && !cardName.equalsIgnoreCase(Language.RemoteLoss)) {
				// Looking up the site node can fail for the same reasons as a click; painting then
				// stops after the background, with no text or LEDs.
				try {
					SiteFMUX04 siteNode = (SiteFMUX04) agentNode.getEquipChildren()[siteID];
					if(siteNode.isMajor()) {
						g.setColor(Color.RED);
					} else if(siteNode.isMinor()) {
						g.setColor(Color.orange);
					} else if(siteNode.isTest()) {
						g.setColor(Color.CYAN);
					}
				} catch (Exception e) {
					return;
				}
			} else
				isDrawLed = false;

			g.setFont(new Font(null, Font.PLAIN, 12));
			if (cardName.equalsIgnoreCase(Language.Disconnect)) {
				g.setColor(Color.RED);
				g.setFont(new Font(null, Font.PLAIN, 12));
				// The message baseline lands at y 23 (15 + 8).
				axisY += tune;				
				g.drawString(cardName, axisX, axisY);
			} else if (cardName.equalsIgnoreCase(Language.RemoteLoss)) {				
				g.setColor(Color.RED);				
				g.setFont(new Font(null, Font.PLAIN, 12));				
				axisY += tune;				
				g.drawString(cardName, axisX, axisY);
			}

			if (!isDrawLed)
				return;

			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));
			
			ImageIcon icon = getLEDIcon("Power");
			g.drawImage(icon.getImage(), axisX, axisY, icon.getImageObserver());
			g.drawString("Power", axisX + vgap, axisY + tune);
			
			icon = getLEDIcon("E1 Mode");
			// Each LED moves 90 pixels right (3 × 30), so the icons sit at x 20, 110 and 200 on
			// the row at y 15.
			axisX = axisX + 3 * hgap;
			g.drawImage(icon.getImage(), axisX, axisY, icon.getImageObserver());
			g.drawString("E1 Mode", axisX + vgap, axisY + tune);
			
			icon = getLEDIcon("Phone Active");
			axisX = axisX + 3 * hgap;
			g.drawImage(icon.getImage(), axisX, axisY, icon.getImageObserver());
			g.drawString("Phone Active", axisX + vgap, axisY + tune);
		}
	}
	
	/**
	 * Panel for one port of one site: the optical port (index 0) shows Remote Error, BER and Link
	 * LEDs, and port 1 shows the channel LEDs Ch 1 to Ch 4, plus the card type and, for port 1, an
	 * alias.
	 */
	private class PortLEDLabel extends JLabel
	{
		private AgentFMUX04 agentNode;
		int siteID;
		/**
		 * portID 0 takes the optical branches everywhere below; any other value takes the channel
		 * branches.
		 */
		int portID;		
		
		/**
		 * Used for a single port view: the site and port indices come from the node, and the panel
		 * is not clickable.
		 */
		PortLEDLabel(PortFMUX04 portNode) {
			this.agentNode = (AgentFMUX04) portNode.getAgentNode();
			this.siteID = portNode.getSide();
			this.portID = portNode.getPortId();

			init(false);
		}
		
		/**
		 * Used by the site view, which supplies the indices directly.
		 */
		PortLEDLabel(AgentFMUX04 agentNode, int siteID, int portID, boolean isClickable) {
			this.agentNode = agentNode;
			this.siteID = siteID;
			this.portID = portID;
			
			init(isClickable);
		}
		
		private void init(boolean isClickable) {
			// 125 pixels of height leaves room for the title, card name, up to four LED rows and
			// the alias line near the bottom.
			this.setPreferredSize(new Dimension(100, 125));
			this.setBackground(Color.BLACK);
			this.setOpaque(true);
			if(isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				this.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				this.addMouseListener(new LEDMouseListener());
			} else {
				this.setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		private class LEDMouseListener implements MouseListener
		{
			public void mouseClicked(MouseEvent e) {
				try {
					// Walks from agent to site to port by index at click time; an out-of-range
					// index or a child of another type is caught and shown as the warning dialog.
					PortFMUX04 portNode = (PortFMUX04) agentNode.getEquipChildren()[siteID].getEquipChildren()[portID];
					ClientFrame.getNetworkPanel().setTreeSelectedNode(portNode, true, false);
				} catch (Exception e2) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}

			}
			
			public void mousePressed(MouseEvent e) {}

			public void mouseReleased(MouseEvent e) {			
			}
			
			/**
			 * Hover replaces the compound border with a plain green line, dropping the etched
			 * inner border until mouseExited rebuilds it.
			 */
			public void mouseEntered(MouseEvent e) {
				setBorder(BorderFactory.createLineBorder(UserColor.GREEN, 3));
			}

			public void mouseExited(MouseEvent e) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			}
		}
		
		/**
		 * Same scheme as the system strip, but the key depends on the port: "Optical 1" for port 0
		 * and "Port 1" otherwise, so site 1 port 1 reads "remotePort 1". Here "NoCard" becomes
		 * Language.Empty, and the disconnected branch sets no background itself.
		 */
		private String getCheckCardName() {
			String cardName = null;
			String siteName = (siteID == 0) ? "local" : "remote";
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				cardName = "disconnected";

			} else {
				HashMap<String, String> hmPortTypes = agentNode.getPortTypes();
				
				if(portID == 0) 
					cardName = hmPortTypes.get(siteName + "Optical 1");
				else 
					cardName = hmPortTypes.get(siteName + "Port 1");
				if(cardName.equalsIgnoreCase("NoCard"))
					cardName = Language.Empty;
			}
			// Gray marks a panel whose LEDs will not be drawn; this check alone decides the
			// background.
			if (cardName.equalsIgnoreCase(Language.Disconnect) || cardName.equalsIgnoreCase(Language.Empty))
				setBackground(Color.LIGHT_GRAY);
			else
				setBackground(Color.BLACK);

			return cardName;
		}
		
		/**
		 * Same colour and flash rules as the system strip; port 0 answers only Remote Error, BER
		 * and Link, other ports only Ch 1 to Ch 4, and any other pairing gives LED_BLACK.
		 */
		private ImageIcon getLEDIcon(String LEDName) {
			String site = (siteID == 0) ? "local" : "remote";
			String statusPowerLED = agentNode.getMibPropertyValue(site + "LedPower");
			String statusLED = "";

			if (statusPowerLED.equalsIgnoreCase("off")) {
				return LED_BLACK;
			}
			if(portID == 0) {
				if (LEDName.equalsIgnoreCase("Remote Error")) {
					statusLED = agentNode.getMibPropertyValue(site + "LedRemoteError");
					if (statusLED.contains("green")) {
						if (!statusLED.contains("flash"))
							return LED_GREEN;
						else {
							if (isFlashLed)
								return LED_GREEN;
						}
					} else if (statusLED.contains("red")) {
						if (!statusLED.contains("flash"))
							return LED_RED;
						else {
							if (isFlashLed)
								return LED_RED;
						}
					}
				} else if (LEDName.equalsIgnoreCase("BER")) {
					// BER reads the "LedBert" property, for example "localLedBert" on site 0.
					statusLED = agentNode.getMibPropertyValue(site + "LedBert");
					if (statusLED.contains("green")) {
						if (!statusLED.contains("flash"))
							return LED_GREEN;
						else {
							if (isFlashLed)
								return LED_GREEN;
						}
					} else if (statusLED.contains("red")) {
						if (!statusLED.contains("flash"))
							return LED_RED;
						else {
							if (isFlashLed)
								return LED_RED;
						}
					} 
				} else if (LEDName.equalsIgnoreCase("Link")) {
					statusLED = agentNode.getMibPropertyValue(site + "LedOpticalLink");
					if (statusLED.contains("green")) {
						if (!statusLED.contains("flash"))
							return LED_GREEN;
						else {
							if (isFlashLed)
								return LED_GREEN;
						}
					} else if (statusLED.contains("red")) {
						if (!statusLED.contains("flash"))
							return LED_RED;
						else {
							if (isFlashLed)
								return LED_RED;
						}
					}
				}
			} else {
				// Channel n reads "LedChn" under the site prefix, for example "remoteLedCh3" for
				// Ch 3 on site 1.
				if (LEDName.equalsIgnoreCase("Ch 1")) {
					statusLED = agentNode.getMibPropertyValue(site + "LedCh1");
					if (statusLED.contains("green")) {
						if (!statusLED.contains("flash"))
							return LED_GREEN;
						else {
							if (isFlashLed)
								return LED_GREEN;
						}
					} else if (statusLED.contains("red")) {
						if (!statusLED.contains("flash"))
							return LED_RED;
						else {
							if (isFlashLed)
								return LED_RED;
						}
					}
				} else if (LEDName.equalsIgnoreCase("Ch 2")) {
					statusLED = agentNode.getMibPropertyValue(site + "LedCh2");
					if (statusLED.contains("green")) {
						if (!statusLED.contains("flash"))
							return LED_GREEN;
						else {
							if (isFlashLed)
								return LED_GREEN;
						}
					} else if (statusLED.contains("red")) {
						if (!statusLED.contains("flash"))
							return LED_RED;
						else {
							if (isFlashLed)
								return LED_RED;
						}
					}
				} else if (LEDName.equalsIgnoreCase("Ch 3")) {
					statusLED = agentNode.getMibPropertyValue(site + "LedCh3");
					if (statusLED.contains("green")) {
						if (!statusLED.contains("flash"))
							return LED_GREEN;
						else {
							if (isFlashLed)
								return LED_GREEN;
						}
					} else if (statusLED.contains("red")) {
						if (!statusLED.contains("flash"))
							return LED_RED;
						else {
							if (isFlashLed)
								return LED_RED;
						}
					} 
				} else if (LEDName.equalsIgnoreCase("Ch 4")) {
					statusLED = agentNode.getMibPropertyValue(site + "LedCh4");
					if (statusLED.contains("green")) {
						if (!statusLED.contains("flash"))
							return LED_GREEN;
						else {
							if (isFlashLed)
								return LED_GREEN;
						}
					} else if (statusLED.contains("red")) {
						if (!statusLED.contains("flash"))
							return LED_RED;
						else {
							if (isFlashLed)
								return LED_RED;
						}
					}
				}
			}
			return LED_BLACK;			
		}
		
		/**
		 * Draws the alias, title and card name, then a column of LEDs unless the card is
		 * disconnected or empty.
		 */
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			boolean isDrawLed = true;
			int hgap = 15;
			int axisX = 10;
			int axisY = 20;
			int tune = 8;
			int vgap = 13;
			
			String cardName = getCheckCardName();
			// Only the disconnected state is remapped here; an Empty card still gets its title and
			// card name drawn, but no LEDs.
			if (cardName.equalsIgnoreCase("disconnected")) {
				cardName = Language.Disconnect;
				isDrawLed = false;
			}

			g.setColor(Color.WHITE);
			if (!cardName.equalsIgnoreCase(Language.Disconnect) && !cardName.equalsIgnoreCase(Language.Empty)) {
				try {					
					// The alarm colour picked here (red for major, then orange for minor, then
					// cyan for test) is used for the alias, title and card name text; the LEDs are
					// captioned in white.
					PortFMUX04 portNode = (PortFMUX04) agentNode.getEquipChildren()[siteID].getEquipChildren()[portID];
					
					if (portNode.isMajor()) {
						g.setColor(Color.RED);
					} else if (portNode.isMinor()) {
						g.setColor(Color.orange);
					} else if (portNode.isTest()) {
						g.setColor(Color.CYAN);
					}
				} catch (Exception e) {
					return;
				}
			} else
				isDrawLed = false;

			if (portID == 1) {
				int indexID = portID;

				// The alias key is built from the site prefix and the port index, for example
				// "aliasRemote.0.1" for site 1 port 1.
				String aliasName = siteID == 0 ? "aliasLocal" : "aliasRemote";
				aliasName = aliasName + ".0." + indexID;
				String alias = agentNode.getMibPropertyValue(aliasName);

				g.setFont(new Font(null, Font.PLAIN, 12));
				// Drawn 10 pixels above the bottom edge, so it follows the label's actual height
				// rather than a fixed y.
				g.drawString(alias, axisX, getHeight() - 10);
			}

			g.setFont(new Font(null, Font.PLAIN, 12));
			// Both branches show the number 1: port 0 prints portID + 1 and port 1 prints portID.
			if(portID == 0)
				g.drawString(Language.Optical + " " + (portID+1), axisX, axisY);
			else 
				g.drawString(Language.Port + " " + portID, axisX, axisY);
			g.setFont(new Font(null, Font.PLAIN, 10));
			// The compound assignment moves axisY to 33 before drawing, and the LED rows continue
			// from there.
			g.drawString(cardName, axisX, axisY += vgap);

			if (!isDrawLed)
				return;						
			
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));
			
			ImageIcon icon = null;
			if(portID == 0) {
				icon = getLEDIcon("Remote Error");
				// Each row first steps axisY down 13 pixels, so icons land at y 46, 59, 72 and,
				// for Ch 4, 85, with captions at x 25.
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("Remote Error", axisX + hgap, axisY + tune);				
				
				icon = getLEDIcon("BER");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("BER", axisX + hgap, axisY + tune);				
				
				icon = getLEDIcon("Link");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("Link", axisX + hgap, axisY + tune);				
				
			} else {
				icon = getLEDIcon("Ch 1");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("Ch 1", axisX + hgap, axisY + tune);
				
				icon = getLEDIcon("Ch 2");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("Ch 2", axisX + hgap, axisY + tune);
				
				icon = getLEDIcon("Ch 3");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("Ch 3", axisX + hgap, axisY + tune);
				
				icon = getLEDIcon("Ch 4");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("Ch 4", axisX + hgap, axisY + tune);
			}
		}
	}
	
	
}
