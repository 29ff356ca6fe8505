/*
 * Draws a front-panel view of an SML5000 chassis, or of one of its cards, as a grid of tiles with
 * one tile per slot, each painted from property values read through the agent node. The
 * constructor picks the tiles from the selected tree node: every slot of an agent, or the single
 * slot of a slot node. Each paint rebuilds the tile. paintComponent reads the card type, gets the
 * text and background from checkCardStatus, sets a pen colour from the slot's alarm state, then
 * asks getLEDIcon for each lamp of that card type. Clickable tiles select their slot node in the
 * network panel and change border on hover.
 */
package com.zaldatro.nms.tree.device.cwdm.SML5000;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LEDPanelSML5000 extends LedPanel {

	/**
	 * A slot node gets one non-clickable tile. Any other node type leaves the panel with no tiles.
	 */
	LEDPanelSML5000(DeviceNode selectedNode) {

		if (selectedNode instanceof AgentSML5000) {
			// An agent gets 18 tiles in GridLayout(2, 0), which gives 9 columns. The top row holds
			// slots 9 down to 1, and the bottom row holds slot 0 followed by 17 down to 10.
			setLayout(new GridLayout(2, 0));
			AgentSML5000 agentNode = (AgentSML5000) selectedNode;
			for (int i = 9; i >= 1; i--) {
				add(new SlotLEDLabel(agentNode, i, true));
			}
			add(new SlotLEDLabel(agentNode, 0, true));
			for (int i = 17; i >= 10; i--) {
				add(new SlotLEDLabel(agentNode, i, true));
			}
		} else if (selectedNode instanceof SlotSML5000) {
			setLayout(new GridLayout(1, 1));
			SlotSML5000 slot = (SlotSML5000) selectedNode;
			add(new SlotLEDLabel(slot));
		}
		addAncestorListener(new LedAncestorListener());
	}

	/**
	 * Tile for one slot. It keeps only the agent and the slot number, so every paint reads fresh
	 * values through the agent.
	 */
	private class SlotLEDLabel extends JLabel {

		private static final long serialVersionUID = 1L;

		private AgentSML5000 agentNode;

		private int slotID;

		/**
		 * Card type read at the start of each paintComponent call and used by checkCardStatus and
		 * getLEDIcon. It is 0 until the first paint.
		 */
		private int cardType;

		/**
		 * Slot-node tile: takes the agent and slot number from the slot node, with the cast
		 * requiring the parent agent to be an AgentSML5000. It is never clickable.
		 */
		SlotLEDLabel(SlotSML5000 slotNode) {
			agentNode = (AgentSML5000) slotNode.getAgentNode();
			slotID = slotNode.getSlotID();
			init(false);
		}

		SlotLEDLabel(AgentSML5000 agentNode, int slotID, boolean isClickable) {
			this.agentNode = agentNode;
			this.slotID = slotID;
			init(isClickable);
		}

		private void init(boolean isClickable) {
			setPreferredSize(new Dimension(100, 250));
			setBackground(Color.BLACK);
			setOpaque(true);
			// Sets the starting background from the current connect and card state, replacing the
			// black set above. Every path through checkCardStatus sets a colour.
			checkCardStatus();
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(
						UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(
						EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut,
						borderIn));
				addMouseListener(new LEDMouseListener());
			} else {
				// Non-clickable tiles get a plain light-blue frame and no mouse listener.
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,
						3));
			}
		}

		/**
		 * Returns the text shown under the slot title and sets the tile background as a side
		 * effect. Checks run in order: a disconnected agent wins over everything, then a cached
		 * card type of -1, then the name from getSimplifyCardName. A null or empty name counts as
		 * an empty slot.
		 */
		private String checkCardStatus() {
			String cardName = null;
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				cardName = Language.Disconnect;
				setBackground(Color.LIGHT_GRAY);
				return cardName;
			}
			if (this.cardType == -1) {
				cardName = Language.Unsupport;
				setBackground(Color.LIGHT_GRAY);
				return cardName;
			}

			// Reads the card type afresh into a local that hides the field, so this branch does
			// not depend on an earlier paint.
			int cardType = agentNode.getCardType(slotID);
			cardName = agentNode.getSimplifyCardName(cardType);
			if (cardName == null || cardName.equals("")) {
				cardName = Language.Empty;
				setBackground(Color.LIGHT_GRAY);
			} else {
				// Types -1, 0 and 1 keep a light-grey tile even when they have a name, and every
				// other named type gets black. For example, type 10 shows black.
				switch (cardType) {
				case -1:
				case 0:
				case 1:
					setBackground(Color.LIGHT_GRAY);
					break;
				default:
					setBackground(Color.BLACK);
					break;
				}
			}
			return cardName;
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// Refreshed before checkCardStatus so that its -1 test and the getLEDIcon switch both
			// see this paint's type.
			cardType = agentNode.getCardType(slotID);
			int axisX = 20;
			int axisY = 20;
			// Layout constants in pixels: hgap moves a caption right of its icon, hgap2 adds space
			// before a new lamp group, vgap is the row step, and tune drops a caption to line up
			// with its icon.
			final int hgap = 15;
			final int hgap2 = 10;
			final int vgap = 16;
			final int tune = 8;

			boolean isDrawLed = true;
			String cardName = checkCardStatus();
			// No lamps are drawn in these states. Unknown can come only from the card name lookup.
			if (cardName.equals(Language.Disconnect)
					|| cardName.equals(Language.Empty)
					|| cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Unknown)) {
				isDrawLed = false;
			}
			// Pen colour for the title and card name. It is white by default and becomes red,
			// orange or cyan when the slot child reports a major, minor or test state, checked in
			// that priority.
			g.setColor(Color.WHITE);
			if (isDrawLed) {
				try {
					SlotSML5000 slotNode = (SlotSML5000) agentNode
							.getEquipChildren()[slotID];
					if (slotNode.isMajor()) {
						g.setColor(Color.RED);
					} else if (slotNode.isMinor()) {
						g.setColor(Color.orange);
					} else if (slotNode.isTest()) {
						g.setColor(Color.CYAN);
					}
				} catch (Exception e) {
					// If the slot child cannot be fetched or cast, nothing is painted beyond the
					// background and border.
					return;
				}
			}

			// Slot 0 gets the system title, and other slots show the slot word and their number.
			if (slotID == 0) {
				g.setFont(new Font(null, Font.PLAIN, 12));
				g.drawString(Language.System1, axisX, axisY);
			} else {
				g.setFont(new Font(null, Font.PLAIN, 12));
				g.drawString(Language.Slot + " " + slotID, axisX, axisY);
			}
			// The part number goes at the foot of the tile, 10 pixels above the bottom edge, so at
			// y 240 at the preferred 250-pixel height.
			if (!agentNode.getPartNo(slotID).equalsIgnoreCase("")) {
				g.setFont(new Font(null, Font.PLAIN, 10));
				g.drawString(agentNode.getPartNo(slotID), axisX + 2, getHeight()
						- 10);
			}

			g.setFont(new Font(null, Font.PLAIN, 10));
			// The card name sits one row below the title: axisY starts at 20, so it lands at 36.
			g.drawString(cardName, axisX, axisY += vgap);

			if (!isDrawLed) {
				return;
			}

			// Lamp rows start 3 pixels further left and are always drawn in white, whatever alarm
			// colour was used above.
			axisX = 17;
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));

			ImageIcon icon = null;
			if (slotID == 0) {

				// A group heading adds 5 extra pixels, and the first icon then sits 8 pixels short
				// of a full step. Heading at 57, icon at 65, caption at 73 (65 + tune), next icon
				// at 81.
				g.drawString("Power 1", axisX, axisY += vgap + 5);
				icon = getLEDIcon("Power1_Status");
				g.drawImage(icon.getImage(), axisX, axisY += vgap - 8, icon
						.getImageObserver());
				g.drawString("Status", axisX + hgap, axisY + tune);

				icon = getLEDIcon("Power1_Fan");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
						.getImageObserver());
				g.drawString("Fan", axisX + hgap, axisY + tune);

				g.drawString("Power 2", axisX, axisY += vgap + hgap2);
				icon = getLEDIcon("Power2_Status");
				g.drawImage(icon.getImage(), axisX, axisY += vgap - 8, icon
						.getImageObserver());
				g.drawString("Status", axisX + hgap, axisY + tune);

				icon = getLEDIcon("Power2_Fan");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
						.getImageObserver());
				g.drawString("Fan", axisX + hgap, axisY + tune);

				g.drawString("System", axisX, axisY += vgap + hgap2);
				icon = getLEDIcon("Major");
				g.drawImage(icon.getImage(), axisX, axisY += vgap - 8, icon
						.getImageObserver());
				g.drawString("Major", axisX + hgap, axisY + tune);

				icon = getLEDIcon("Minor");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
						.getImageObserver());
				g.drawString("Minor", axisX + hgap, axisY + tune);

				icon = getLEDIcon("Link");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
						.getImageObserver());
				g.drawString("Link", axisX + hgap, axisY + tune);

				icon = getLEDIcon("Chassis Fan");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
						.getImageObserver());
				g.drawString("Chassis Fan", axisX + hgap, axisY + tune);
			} else {
				// Every card slot that shows lamps first shows Power. Its icon sits one step below
				// the card name, at 52.
				icon = getLEDIcon("Power");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
						.getImageObserver());
				g.drawString("Power", axisX + hgap, axisY + tune);

				// Lamps depend on the card type. Types 2 and 4 show channel 1, types 3 and 5 show
				// channel 2 above channel 1, type 10 shows a system group and a mode group, and
				// type 24 shows east and west fiber link. Other types show only Power.
				switch (cardType) {
				case 2:
				case 4:
					g.drawString("CH1", axisX, axisY += vgap + hgap2);
					icon = getLEDIcon("CH1_Loopback");
					g.drawImage(icon.getImage(), axisX, axisY += vgap - 8, icon
							.getImageObserver());
					g.drawString("Loopback", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH1_Active");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Active", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH1_Line_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Line Link", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH1_Client_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Client Link", axisX + hgap, axisY + tune);

					break;
				case 3:
				case 5:
					g.drawString("CH2", axisX, axisY += vgap + hgap2);
					icon = getLEDIcon("CH2_Loopback");
					g.drawImage(icon.getImage(), axisX, axisY += vgap - 8, icon
							.getImageObserver());
					g.drawString("Loopback", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH2_Active");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Active", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH2_Line_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Line Link", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH2_Client_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Client Link", axisX + hgap, axisY + tune);

					g.drawString("CH1", axisX, axisY += vgap + hgap2);
					icon = getLEDIcon("CH1_Loopback");
					g.drawImage(icon.getImage(), axisX, axisY += vgap - 8, icon
							.getImageObserver());
					g.drawString("Loopback", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH1_Active");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Active", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH1_Line_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Line Link", axisX + hgap, axisY + tune);

					icon = getLEDIcon("CH1_Client_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Client Link", axisX + hgap, axisY + tune);
					break;
				case 10:
					icon = getLEDIcon("System");
					// Double steps leave a blank row before the system group and before the mode
					// group.
					g.drawImage(icon.getImage(), axisX, axisY += vgap * 2, icon
							.getImageObserver());
					g.drawString("System", axisX + hgap, axisY + tune);

					icon = getLEDIcon("Primary");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Primary", axisX + hgap, axisY + tune);

					icon = getLEDIcon("Secondary");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Secondary", axisX + hgap, axisY + tune);

					icon = getLEDIcon("Auto");
					g.drawImage(icon.getImage(), axisX, axisY += vgap * 2, icon
							.getImageObserver());
					g.drawString("Auto", axisX + hgap, axisY + tune);

					icon = getLEDIcon("Semi-Auto");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Semi-Auto", axisX + hgap, axisY + tune);

					icon = getLEDIcon("Manual");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("Manual", axisX + hgap, axisY + tune);
					break;
				case 24:
					// Captions span three lines: from icon y 68 they fall at 76, 88 and 100.
					icon = getLEDIcon("East_Fiber_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap, icon
							.getImageObserver());
					g.drawString("East", axisX + hgap, axisY + tune);
					g.drawString("Fiber", axisX + hgap, axisY + tune * 3 - 4);
					g.drawString("Link", axisX + hgap, axisY + tune * 4);

					icon = getLEDIcon("West_Fiber_Link");
					// The west icon skips past the three caption lines: 68 + 16 + 24 = 108.
					g
							.drawImage(icon.getImage(), axisX,
									axisY += vgap + tune * 3, icon
											.getImageObserver());
					g.drawString("West", axisX + hgap, axisY + tune);
					g.drawString("Fiber", axisX + hgap, axisY + tune * 3 - 4);
					g.drawString("Link", axisX + hgap, axisY + tune * 4);
					break;
				}
			}
		}

		/**
		 * Maps a lamp name to an icon from the agent's property values, comparing names without
		 * regard to case. A lamp whose condition is not met, or whose name has no rule for this
		 * slot and card type, falls through to LED_BLACK.
		 */
		private ImageIcon getLEDIcon(String LedName) {

			// Slot 0 lamps read chassis-wide properties. Card lamps read properties suffixed with
			// the slot number, apart from the type 24 fiber lamps.
			if (slotID == 0) {
				if (LedName.equalsIgnoreCase("Power1_Status")) {
					String powerExist = agentNode
							.getMibPropertyValue("power1Exist");
					String powerVdet = agentNode
							.getMibPropertyValue("power1Vdet");
					// A present supply is green on normal and red on failure. Any other reading,
					// or an absent supply, stays black.
					if (powerExist.equalsIgnoreCase("exist")) {
						if (powerVdet.equalsIgnoreCase("normal"))
							return LED_GREEN;
						else if (powerVdet.equalsIgnoreCase("failure"))
							return LED_RED;
					}

				} else if (LedName.equalsIgnoreCase("Power1_Fan")) {

					String powerExist = agentNode
							.getMibPropertyValue("power1Exist");
					String ledFanStatus = agentNode
							.getMibPropertyValue("power1FanRpm");
					// The supply fan lamp never shows green. It is red for a present supply whose
					// fan speed reads "0", and black otherwise.
					if (powerExist.equalsIgnoreCase("exist")
							&& ledFanStatus.equalsIgnoreCase("0")) {
						return LED_RED;
					}

				} else if (LedName.equalsIgnoreCase("Power2_Status")) {

					String powerExist = agentNode
							.getMibPropertyValue("power2Exist");
					String powerVdet = agentNode
							.getMibPropertyValue("power2Vdet");
					if (powerExist.equalsIgnoreCase("exist")) {
						if (powerVdet.equalsIgnoreCase("normal"))
							return LED_GREEN;
						else if (powerVdet.equalsIgnoreCase("failure"))
							return LED_RED;
					}

				} else if (LedName.equalsIgnoreCase("Power2_Fan")) {
					String powerExist = agentNode
							.getMibPropertyValue("power2Exist");
					String ledFanStatus = agentNode
							.getMibPropertyValue("power2FanRpm");
					if (powerExist.equalsIgnoreCase("exist")
							&& ledFanStatus.equalsIgnoreCase("0")) {
						return LED_RED;
					}
				} else if (LedName.equalsIgnoreCase("Major")) {
					String ledStatus = agentNode
							.getMibPropertyValue("majorAlarm");
					// Both alarm lamps light red when the alarm property reads "nc".
					if (ledStatus.equalsIgnoreCase("nc")) {
						return LED_RED;
					}
				} else if (LedName.equalsIgnoreCase("Minor")) {
					String ledStatus = agentNode
							.getMibPropertyValue("minorAlarm");
					if (ledStatus.equalsIgnoreCase("nc")) {
						return LED_RED;
					}
				} else if (LedName.equalsIgnoreCase("Link")) {
					String ledStatus = agentNode
							.getMibPropertyValue("chassisLink");
					if (ledStatus.equalsIgnoreCase("link")) {
						return LED_GREEN;
					}
				}else if (LedName.equalsIgnoreCase("Chassis Fan")) {
					String ledStatus = agentNode
							.getMibPropertyValue("fanStatus");
					String fan1Status = agentNode
							.getMibPropertyValue("fan1Rpm");
					String fan2Status = agentNode
							.getMibPropertyValue("fan2Rpm");
					String fan3Status = agentNode
							.getMibPropertyValue("fan3Rpm");
					String fan4Status = agentNode
							.getMibPropertyValue("fan4Rpm");
					String fan5Status = agentNode
							.getMibPropertyValue("fan5Rpm");
					// Red when the fan status is on and any fan reports a speed of 100 or less.
					// Empty readings are skipped before parsing, and the chain stops at the first
					// match. For example, readings of 1200, "" and 80 give red on fan 3.
					if (ledStatus.equalsIgnoreCase("on"))
					{
						if ((!fan1Status.equalsIgnoreCase("") && Integer.parseInt(fan1Status) <= 100)
							||(!fan2Status.equalsIgnoreCase("") && Integer.parseInt(fan2Status) <= 100)
							||(!fan3Status.equalsIgnoreCase("") && Integer.parseInt(fan3Status) <= 100)
							||(!fan4Status.equalsIgnoreCase("") && Integer.parseInt(fan4Status) <= 100)
							||(!fan5Status.equalsIgnoreCase("") && Integer.parseInt(fan5Status) <= 100)
						)
						{
							return LED_RED;
						}	
					}
				}
			} else {

			
				// Every card slot's Power lamp is blue, decided before the card type is looked at.
				if (LedName.equalsIgnoreCase("Power")) {
					return LED_BLUE;
				}
				// Uses the field set by the latest paint, so it matches the branch paintComponent
				// chose.
				switch (cardType) {
				case 2:
				case 3:
				case 4:
				case 5:
					if (LedName.equalsIgnoreCase("CH1_Client_Link")) {
						String ledStatus = agentNode
								.getMibPropertyValue("ch1ClientLink." + slotID);
						if (ledStatus.equalsIgnoreCase("link"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("CH1_Line_Link")) {
						String ledStatus = agentNode
								.getMibPropertyValue("ch1LineLink." + slotID);
						if (ledStatus.equalsIgnoreCase("link"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("CH1_Active")) {
						String ledStatus = agentNode
								.getMibPropertyValue("ch1TxEnable." + slotID);
						if (ledStatus.equalsIgnoreCase("enable"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("CH1_Loopback")) {
						String ledStatus = agentNode.getMibPropertyValue("ch1LBTest." + slotID);
						// Loopback is red for any value other than "off", including an empty
						// value.
						if (!ledStatus.equalsIgnoreCase("off"))
							return LED_RED;
					} else if (LedName.equalsIgnoreCase("CH2_Client_Link")) {
						String ledStatus = agentNode
								.getMibPropertyValue("ch2ClientLink." + slotID);
						if (ledStatus.equalsIgnoreCase("link"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("CH2_Line_Link")) {
						String ledStatus = agentNode
								.getMibPropertyValue("ch2LineLink." + slotID);
						if (ledStatus.equalsIgnoreCase("link"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("CH2_Active")) {
						String ledStatus = agentNode
								.getMibPropertyValue("ch2TxEnable." + slotID);
						if (ledStatus.equalsIgnoreCase("enable"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("CH2_Loopback")) {
						String ledStatus = agentNode
								.getMibPropertyValue("ch2LBTest." + slotID);
						if (!ledStatus.equalsIgnoreCase("off"))
							return LED_RED;
					}
					break;
				case 10:
					// The mode and path lamps share properties. "mode." plus the slot number
					// lights at most one of Manual (manualPri or manualSec), Semi-Auto or Auto,
					// and "path." plus the slot number lights Primary on pri or Secondary on sec.
					if (LedName.equalsIgnoreCase("Manual")) {
						String ledStatus = agentNode
								.getMibPropertyValue("mode." + slotID);
						if (ledStatus.equalsIgnoreCase("manualPri")
								|| ledStatus.equalsIgnoreCase("manualSec"))
							return LED_GREEN;

					} else if (LedName.equalsIgnoreCase("Semi-Auto")) {
						String ledStatus = agentNode
								.getMibPropertyValue("mode." + slotID);
						if (ledStatus.equalsIgnoreCase("semi")) {
							return LED_GREEN;
						}
					} else if (LedName.equalsIgnoreCase("Auto")) {
						String ledStatus = agentNode
								.getMibPropertyValue("mode." + slotID);
						if (ledStatus.equalsIgnoreCase("auto"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("Secondary")) {
						String ledStatus = agentNode
								.getMibPropertyValue("path." + slotID);
						if (ledStatus.equalsIgnoreCase("sec"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("Primary")) {
						String ledStatus = agentNode
								.getMibPropertyValue("path." + slotID);
						if (ledStatus.equalsIgnoreCase("pri"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("System")) {
						String ledStatus = agentNode
								.getMibPropertyValue("cardStatus." + slotID);
						if (ledStatus.equalsIgnoreCase("ok"))
							return LED_GREEN;
					}
					break;
				case 24:
					// These two lamps read properties without a slot suffix, so every type 24 card
					// shows the same values.
					if (LedName.equalsIgnoreCase("West_Fiber_Link")) {
						String ledStatus = agentNode
								.getMibPropertyValue("westFxRxLOS");
						if (ledStatus.equalsIgnoreCase("link"))
							return LED_GREEN;
					} else if (LedName.equalsIgnoreCase("East_Fiber_Link")) {
						String ledStatus = agentNode
								.getMibPropertyValue("eastFxRxLOS");
						if (ledStatus.equalsIgnoreCase("link"))
							return LED_GREEN;
					}
					break;

				default:
					break;
				}
			}

			return LED_BLACK;

		}

		/**
		 * Installed only on clickable tiles. Only click, enter and exit react.
		 */
		private class LEDMouseListener implements MouseListener {

			/**
			 * Selects the slot's child node in the network panel. A null child is ignored. Any
			 * failure to fetch it, such as an index past the child array or a child of another
			 * type, shows a warning dialog instead.
			 */
			public void mouseClicked(MouseEvent e) {
				try {
					SlotSML5000 slotNode = null;
					slotNode = (SlotSML5000) agentNode.getEquipChildren()[slotID];
					if (slotNode == null) {
						return;
					}
					ClientFrame.getNetworkPanel().setSelectedNode(slotNode);
				} catch (Exception ex) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg,
							Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}

			/**
			 * Green frame while the pointer is over the tile.
			 */
			public void mouseEntered(MouseEvent e) {
				setBorder(BorderFactory.createLineBorder(UserColor.GREEN, 3));
			}

			/**
			 * Restores the same compound border that init gives clickable tiles.
			 */
			public void mouseExited(MouseEvent e) {
				Border borderOut = BorderFactory.createLineBorder(
						UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(
						EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut,
						borderIn));

			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}
		}
	}

	/**
	 * Left empty; the tiles are built in the constructor.
	 */
	protected void initPanel() {
	}

	/**
	 * Left empty; clicks are handled per tile by LEDMouseListener.
	 */
	protected void clickToNode() {
	};
}
