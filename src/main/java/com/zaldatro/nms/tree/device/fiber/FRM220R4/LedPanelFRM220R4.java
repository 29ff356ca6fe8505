/*
 * Builds the LED front-panel view of an FRM220R4 chassis for the Swing client. A slot node gets
 * one card label, and a site node gets a grid of card labels with one titled sub-panel per remote
 * link. initPanel picks the layout from the node type, and uses a two-row horizontal arrangement
 * for an 8-slot chassis when Version.isCHT() holds. Each SlotLedLabel reads its card type from the
 * agent when built and again on every paint, and calls refreshPanel if the type has changed.
 * Painting draws slot and card text, alarm colour and LED icons, or power and fan status for slot
 * 0, and a click selects the matching node in the network panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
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

public class LedPanelFRM220R4 extends LedPanel {

	/**
	 * Set in initPanel before any SlotLedLabel is built, because each label reads it in init and
	 * paintComponent to choose icons and text.
	 */
	private boolean isPanelHoriz;

	/**
	 * Both constructors let the superclass set up the node fields first, since initPanel reads
	 * agentNode, equipStructureId and deviceNode.
	 */
	protected LedPanelFRM220R4(DeviceNode deviceNode) {
		super(deviceNode);
		initPanel();
	}

	protected LedPanelFRM220R4(DeviceNode deviceNode, int mode) {
		super(deviceNode, mode);
		initPanel();
	}

	protected AgentFRM220R4 getAgentNode() {
		return (AgentFRM220R4) agentNode;
	}

	@Override
	protected void initPanel() {
		DeviceNode mainNode = getAgentNode().getEquipment(equipStructureId);
		int maxSlot = ((AgentFRM220R4) mainNode.getAgentNode()).getChassisSlotNum();

		// The horizontal layout is used only when both conditions hold; any other chassis size
		// uses the ten-per-row grid of initPanel_Site.
		isPanelHoriz = Version.isCHT() && maxSlot == 8;

		if (mainNode instanceof SlotFRM220R4) {
			int rId = mainNode.getRack();
			int sId = mainNode.getSide();
			int slot = mainNode.getSlot();
			int link = ((SlotFRM220R4) mainNode).getRemoteLink();

			// A slot node fills the whole panel with a single label that is not clickable and uses
			// the slot-view images.
			setLayout(new GridLayout(1, 1));
			add(new SlotLedLabel(maxSlot, rId, sId, slot, link, false, true));

		} else if (mainNode instanceof SiteFRM220R4){

			/* Panel Layout */
			if (isPanelHoriz) {
				initPanel_Site_Ch08_Horiz();
			} else {
				initPanel_Site(maxSlot);
			}
		}
		// Keeps a repeated initPanel call on the same panel from adding a second ancestor
		// listener.
		if (getAncestorListeners().length == 0){
			addAncestorListener(new LedAncestorListener());
		}
	}

	protected void initPanel_Site(int maxSlot) {
		int rId = deviceNode.getRack();
		int sId = deviceNode.getSide();
		SlotFRM220R4[] slotNodes;

		setLayout(new GridBagLayout());
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.anchor = GridBagConstraints.NORTH;
		gbc_panel.weightx = 1.0d;
		gbc_panel.weighty = 1.0d;
		gbc_panel.gridy = 0;

		// On the remote side (sId 1) the panel count is the largest local link count over all
		// slots. For example, counts 1, 2, 1 give maxLink 2 and two stacked sub-panels; the local
		// side always gets one.
		int maxLink = 1;
		slotNodes = (SlotFRM220R4[]) ((SiteFRM220R4) deviceNode).getEquipChildren();
		if (sId == 1) { // RS InterLink.
			for (int i = 1; i <= slotNodes.length; i++) {
				int localLinkNum = getAgentNode().getCardLocalLinkNum(rId, i);
				if (localLinkNum > maxLink) {
					maxLink = localLinkNum;
				}
			}
		}

		for (int rs_n = 0; rs_n < maxLink; rs_n++) { /* Create RS(A,B) Panel */

			JPanel gbp = new JPanel(new GridBagLayout());

			String sTitle = (sId == 0) ? Language.Local : Language.Remote;
			if ((sId == 1) && (maxLink > 1)) {
				// When there are several links, rs_n 0 appends "(A)" and rs_n 1 appends the bare
				// letter B.
				sTitle += (rs_n == 0) ? "(A)"  : (char)('A' + rs_n);
			}

			gbp.setBorder(UIFormatter.getTitleBorder(sTitle, TitledBorder.LEFT));

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.EAST;
			gbc.weightx = 1.0d;
			gbc.weighty = 1.0d;
			gbc.gridwidth = 1;
			gbc.gridy = 0;

			// The local side starts with a full-width slot-0 label that spans every column and
			// shows the power supplies and fans.
			if (sId == 0) {
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbp.add(new SlotLedLabel(maxSlot, rId, sId, 0, 0, true), gbc);
				gbc.gridy++;
			}

			gbc.fill = GridBagConstraints.NONE;
			// Starts one column to the left so the first gridx += 1 lands on column 0.
			gbc.gridx = -1;

			for (int slot = 1; slot <= slotNodes.length; slot++) {
				Card card  = getAgentNode().getCardType(rId, sId, slot, rs_n);

				gbc.gridwidth = 1;
				gbc.gridheight = 1;
				// If slot 11 holds a C16MS/D card, a DummySlot is placed at column 0 before slot
				// 1, which shifts the whole first row one column to the right.
				if (slot == 1) { // Recover Space, ACS-C16MS/D
					Card cardBelow = getAgentNode().getCardType(rId, sId, 11, rs_n);
					switch(cardBelow) {
					case CARD_ACSC16MS:
					case CARD_ACSC16D:
						gbc.gridwidth = 1;
						gbc.gridx += 1;
						gbp.add(new DummySlot(), gbc);
						break;
					default:
						break;
					}
				}
				gbc.gridx += 1;

				switch(card) {
				case CARD_ACSC16MS:
				case CARD_ACSC16D:
					// For a C16MS/D card outside slot 11, the component added just before it is
					// removed and the column steps back. For example, arriving at gridx 3, the
					// card label goes at column 2 with width 2, and a DummySlot is then added at
					// column 3.
					if (slot != 11) {
						/* Recover Space, ACS-C16MS/D */
						gbp.remove(gbp.getComponentCount() - 1);
						gbc.gridx -= 1;
					}
					gbc.gridwidth = 2;
					gbp.add(new SlotLedLabel(maxSlot, rId, sId, slot, rs_n, true), gbc);
					gbc.gridx += 1;
					/* Recover Space, ACS-C16MS/D */
					gbc.gridwidth = 1;
					gbp.add(new DummySlot(), gbc);
					break;
				default:
					gbp.add(new SlotLedLabel(maxSlot, rId, sId, slot, rs_n, true), gbc);
					break;
				}
				// After slot 10 the next slot starts a new row at column 0.
				if (slot == 10) {
					gbc.gridy += 1;
					gbc.gridx = -1;
				}
			}

			// Each link's sub-panel is stacked one row below the previous one.
			add(gbp, gbc_panel);
			gbc_panel.gridy += 1;
		}
	}


	protected void initPanel_Site_Ch08_Horiz() {
		// Odd slots 1, 3, 5, 7 form the top row, and the even slot below each one shares its
		// column in the second row.
		int maxSlot = 8;
		int rId = deviceNode.getRack();
		int sId = deviceNode.getSide();
		SlotFRM220R4[] slotNodes;

		setLayout(new GridBagLayout());
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.anchor = GridBagConstraints.NORTH;
		gbc_panel.weightx = 1.0d;
		gbc_panel.weighty = 1.0d;
		gbc_panel.gridy = 0;

		int maxLink = 1;
		slotNodes = (SlotFRM220R4[]) ((SiteFRM220R4) deviceNode).getEquipChildren();
		if (sId == 1) { // RS InterLink.
			for (int i = 1; i <= slotNodes.length; i++) {
				int localLinkNum = getAgentNode().getCardLocalLinkNum(rId, i);
				if (localLinkNum > maxLink) {
					maxLink = localLinkNum;
				}
			}
		}

		for (int rs_n = 0; rs_n < maxLink; rs_n++) { /* Create RS(A,B) Panel */

			JPanel gbp = new JPanel(new GridBagLayout());

			String sTitle = (sId == 0) ? Language.Local : Language.Remote;
			if ((sId == 1) && (maxLink > 1)) {
				sTitle += (rs_n == 0) ? "(A)"  : (char)('A' + rs_n);
			}

			gbp.setBorder(UIFormatter.getTitleBorder(sTitle, TitledBorder.LEFT));

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.EAST;
			gbc.weightx = 1.0d;
			gbc.weighty = 1.0d;
			gbc.gridwidth = 1;
			gbc.gridy = 0;

			if (sId == 0) {
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbp.add(new SlotLedLabel(maxSlot, rId, sId, 0, 0, true), gbc);
				gbc.gridy++;
			}

			gbc.fill = GridBagConstraints.NONE;
			gbc.gridx = -1;

			// The upper bound is fixed at 7, while the bottom row loop uses slotNodes.length.
			for (int slot = 1; slot <= 8 - 1; slot += 2) {
				gbc.gridx += 1;
				gbc.gridwidth = 1;
				
				Card cardBelow = getAgentNode().getCardType(rId, sId, slot + 1, rs_n);

				// When the even slot below holds a C16MS/D card, the top cell shows that even
				// slot's label two rows high and the odd slot gets no label. For example, with a
				// C16MS in slot 4, column 1 shows slot 4 across both rows.
				switch(cardBelow) {
				case CARD_ACSC16MS:
				case CARD_ACSC16D:
					gbc.gridheight = 2;
					gbp.add(new SlotLedLabel(maxSlot, rId, sId, slot + 1, rs_n, true), gbc);
					break;
				default:
					gbc.gridheight = 1;
					gbp.add(new SlotLedLabel(maxSlot, rId, sId, slot, rs_n, true), gbc);
					break;
				}
			}

			gbc.gridy += 1;
			gbc.gridx = -1;
			
			// C16MS/D slots are skipped here because the top row already covers their cell, but
			// gridx still advances so later slots stay in their own columns.
			for (int slot = 2; slot <= slotNodes.length; slot += 2) {
				Card card  = getAgentNode().getCardType(rId, sId, slot, rs_n);

				gbc.gridwidth = 1;
				gbc.gridheight = 1;
				gbc.gridx += 1;

				switch(card) {
				case CARD_ACSC16MS:
				case CARD_ACSC16D:
					break;
				default:
					gbp.add(new SlotLedLabel(maxSlot, rId, sId, slot, rs_n, true), gbc);
					break;
				}
			}
			
			add(gbp, gbc_panel);
			gbc_panel.gridy += 1;
		}
	}

	private class SlotLedLabel extends JLabel {
		/**
		 * Set only in getCardName, which returns a real card name only after assigning a non-null
		 * node. paintComponent therefore reads it only when LED status is present.
		 */
		private SlotFRM220R4 slotNode;
		private int rackId, siteId, slotId, remoteLinkId;
		private boolean isClickable;
		/**
		 * Records the card type used to pick the icon, so getCardName can detect a card swap.
		 */
		private Card oldCardType;
		private boolean isSlotNode;

		SlotLedLabel(int maxSlot, int rackId, int siteId, int slotId, int remoteLinkId, boolean isClickable) {

			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.remoteLinkId = remoteLinkId;
			this.isClickable = isClickable;

			// The six-argument form is the one the site grids use, and it always builds a label
			// that is not a slot node.
			init(false);
		}

		SlotLedLabel(int maxSlot, int rackId, int siteId, int slotId, int remoteLinkId, boolean isClickable, boolean isSlotNode) {

			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.remoteLinkId = remoteLinkId;
			this.isClickable = isClickable;

			init(isSlotNode);
		}

		private void init(boolean isSlot) {

			isSlotNode = isSlot;

			// Slot 0 is the system row. Its zero preferred width lets the HORIZONTAL fill stretch
			// it, its height is fixed at 60, and it is made opaque so the black background is
			// actually painted.
			if (slotId == 0) {

				// image
				setPreferredSize(new Dimension(0, 60));
				setOpaque(true);
				setBackground(Color.BLACK);

			} else {

				Card cardType = getAgentNode().getCardType(rackId, siteId, slotId, remoteLinkId);

				if (isPanelHoriz) { // Ch08

					// In the slot-node view every card type gets the generic horizontal slot
					// image, with the double-size image for C16MS/D. The site view gets the card's
					// own image, and unknown types get a blank row.
					switch(cardType) {
					case CARD_NMC_R4:
						// image
						setIcon(UIFormatter.getIconFromResource((isSlotNode)?UIFormatter.URL_ICON_Horiz_Slot1:UIFormatter.URL_ICON_FRM220R4));
						break;
					case CARD_TP:
						// image
						setIcon(UIFormatter.getIconFromResource((isSlotNode)?UIFormatter.URL_ICON_Horiz_Slot1:UIFormatter.URL_ICON_FRM220TP));
						break;
					case CARD_ACSC16MS:
						// image
						setIcon(UIFormatter.getIconFromResource((isSlotNode)?UIFormatter.URL_ICON_Horiz_Slot2:UIFormatter.URL_ICON_FRM220ACSC16MS));
						break;
					case CARD_ACSC16D:
						// image
						setIcon(UIFormatter.getIconFromResource((isSlotNode)?UIFormatter.URL_ICON_Horiz_Slot2:UIFormatter.URL_ICON_FRM220ACSC16DA));
						break;
					case CARD_PROTECTION:
						// image
						setIcon(UIFormatter.getIconFromResource((isSlotNode)?UIFormatter.URL_ICON_Horiz_Slot1:UIFormatter.URL_ICON_FRM220Protec));
						break;
					default:
						// image
						setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220BlankRow));
						break;
					}

				} else {

					// In the vertical layout only two images exist: double-width for C16MS/D and
					// single-width for everything else.
					switch(cardType) {
					case CARD_ACSC16MS:
					case CARD_ACSC16D:
						// image
						setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card2));
						break;
					default:
						// image
						setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
						break;
					}
				}

				oldCardType = cardType;

				setEnabled(true);
				repaint();
			}

			// Clickable site labels get a gray and etched compound border plus click and motion
			// listeners, while non-clickable labels get a light blue frame and no listeners.
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn  = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());

			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		private String getCardName() {

			// NMC name
			String sName;

			// Connect
			String connectName = agentNode.getMibPropertyValue("Connect");
			// The disconnect check comes first, so a disconnected agent reports Disconnect even
			// for slot 0 or empty slots.
			if (connectName.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}

			if (slotId == 0) {
				return Language.Empty;
			}

			Card cardType = getAgentNode().getCardType(rackId, siteId, slotId, remoteLinkId);

			/**
			 * Update the Panel for Card refresh
			 */
			if (cardType != oldCardType) {
				refreshPanel(isClickable);
			}

			if (cardType == Card.Unsupported) {
				return Language.Unsupport;
			}

			if (cardType == Card.Empty) {
				return Language.Empty;
			}

			// Resolves the node by walking rack, then site, then slot (slotId is 1-based, hence
			// slotId - 1). Any index, cast or null failure in the walk makes the slot read as
			// Empty.
			try {
				// Get Card Mib Node by slot
				slotNode =
					(SlotFRM220R4)agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId].getEquipChildren()[slotId - 1];

				// On the remote side, a multi-link card keeps one child per link, so the node is
				// taken one level deeper using remoteLinkId.
				if ((siteId == 1) && slotNode.isRemoteMultiLinker()) {
					slotNode =
						(SlotFRM220R4)agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId].getEquipChildren()[slotId - 1].getEquipChildren()[remoteLinkId];
				}

				if (slotNode == null) {
					return Language.Empty;
				}

			} catch (Exception ex) {
				return Language.Empty;
			}

			sName = getAgentNode().getCardName(rackId, siteId, slotId, remoteLinkId);

			return sName;
		}

		@Override
		protected void paintComponent(Graphics g) {

			// The superclass paints the background and icon first, so all the text below is drawn
			// over the card image.
			super.paintComponent(g);

			if (slotId == 0) {
				paintSystemLedIcon(g);
				return;
			}

			/* 設備不正常、連線中斷、未知裝置、空裝置 */
			boolean isHasLedStatus = true;

			// The returned string acts as a status value: Disconnect, Unsupport or Empty means no
			// LED drawing. The label is also disabled, which greys the icon and makes clicks
			// ignored; only init sets it enabled again.
			String cardName = getCardName();
			if (cardName.equals(Language.Disconnect) ||
					cardName.equals(Language.Unsupport) ||
					cardName.equals(Language.Empty)) {

				isHasLedStatus = false;
				setEnabled(false);
			}

			// Text baselines advance down the card: slot name at y 20, card name at 32, and the
			// LED block from 38.
			int axisY = 20, gapY = 12;

			// The horizontal layout draws no names, only the slot number at a fixed point, and
			// only when there is no LED status.
			if (isPanelHoriz) {

				/* Panel Horiz - slot number */
				if(!isHasLedStatus) {
					g.setColor(Color.WHITE);
					g.setFont(UIFormatter.FONT_Bold12);
					g.drawString("" + slotId, 283, 26);
				}

			} else {

				String aliasName = getAgentNode().getCardAliasName(rackId,
						siteId, slotId, remoteLinkId);

				if (aliasName != null) {
					// Card Alias Name

					g.setColor(isEnabled() ?
							UserColor.LightSkyBlue : Color.WHITE); // LightSkyBlue

					g.setFont(UIFormatter.FONT_Bold12);

					// The alias sits 10 px above the bottom edge, inside the band where mouseMoved
					// shows the alias tooltip.
					g.drawString(
							aliasName,
							getDrawStringPositionX(aliasName, this),
							getHeight() - 10
					);
				}

				// Card slot name

				/*** 警報燈號顏色 ***/
				g.setColor(isEnabled() ?
						UserColor.LightSkyBlue : Color.WHITE); // LightSkyBlue

				// The alarm colour replaces the default slot-name colour only when the node
				// provides one.
				if (isHasLedStatus) {
					Color mainLedColor = slotNode.getAlarmColor();

					if (mainLedColor != null) {
						g.setColor(mainLedColor);
					}
				}
				String sSlotName = Language.Slot + " " + slotId;

				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(sSlotName, getDrawStringPositionX(sSlotName, this), axisY);

			    // Long names get smaller fonts: more than 12 characters uses FONT_Plain9, 11 or 12
			    // uses FONT_Plain11, and anything shorter uses FONT_Plain12. For example, an
			    // 11-character name gets FONT_Plain11.
			    g.setFont(cardName.length() > 12 ?
						UIFormatter.FONT_Plain9 : ((cardName.length() > 10) ?
								UIFormatter.FONT_Plain11 : UIFormatter.FONT_Plain12));

				g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);
			}

			if (!isHasLedStatus) {
				return;
			}
			/**
			 * Text Color
			 */
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);

			/**
			 * Paint Main Card LED Icon
			 */
			switch (slotNode.getCardType()) {
			// TP cards receive an integer counter rather than the isFlashLed flag. Integer
			// division truncates, so flashCounter 7 becomes 2 outside the slot view.
			case CARD_TP:
				/**
				 * Paint main LED Icon: outside the slot view the flash counter runs at 40%
				 */
				int flashCount = (isSlotNode) ? flashCounter : flashCounter * 40 / 100;
				slotNode.paintLedIcon(g, 15, axisY += (gapY - 6), 15, gapY, 8, flashCount, isSlotNode);
				break;
				
			default:
				// Paint main LED Icon
				slotNode.paintLedIcon(g, 15, axisY += (gapY - 6), 15, gapY, 8, isFlashLed, isSlotNode);				
				break;
			}
		}

		private void paintSystemLedIcon(Graphics g) {
			// Every MIB property name gets the rack as a suffix, so rack 0 reads "pwrSts1.0" and
			// "pwrType1.0".
			String oidChType = "." + rackId;
			// Power columns start at x 30 and are 100 px apart, so fans begin at x 230 and then
			// step 110 px: 230, 340, and so on.
			int gapX = 100, gapX_Name = 10;
			int gapY_Name = 25, gapY_Image = 10;
			int gapX_Warn = gapX_Name, gapY_Warn = gapY_Name - 10;
			int axisX = 30, axisY = 20;
			boolean isPower;
			boolean isAC;
			boolean isBasic;
			boolean isEmpty;
			String powerType;

			/* 電源裝置 */
			for (int i = 1; i <= 2; ++i) { // Set power LED icon

				isPower = agentNode.isMibPropertyInCondition("pwrSts" + i + oidChType, "on");
				powerType = agentNode.getMibPropertyValue("pwrType" + i + oidChType);
				// The power type is classified by substring, and in the label text Basic wins over
				// AC.
				isBasic = powerType.contains("Basic");
				isAC = powerType.contains("AC");
				isEmpty = powerType.startsWith("Empty");

				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString((Language.Power + i), axisX, axisY);

				g.setColor(isPower ? Color.GREEN : Color.WHITE);

				ImageIcon warnIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				if (isEmpty) {
					g.drawString("Empty", axisX, axisY + gapY_Image + 15);
					g.drawImage(warnIcon.getImage(), axisX + warnIcon.getIconWidth() + gapX_Warn + 15, axisY + gapY_Warn, warnIcon.getImageObserver());
				} else {
					// Inside this branch isEmpty is false, so the DC icon is drawn whenever the
					// type does not contain AC.
					ImageIcon pwrIcon = UIFormatter.getIconFromResource((!isAC && !isEmpty) ? UIFormatter.URL_ICON_PowerDC : UIFormatter.URL_ICON_PowerAC);
					g.drawImage(pwrIcon.getImage(), axisX, axisY + gapY_Image, pwrIcon.getImageObserver());

					if (isPower) {
						g.drawString((isBasic ? "Basic" : (isAC ? "AC" : "DC")), axisX + pwrIcon.getIconWidth() + gapX_Name, axisY + gapY_Name);
					}else {
						g.drawImage(warnIcon.getImage(), axisX + pwrIcon.getIconWidth() + gapX_Warn, axisY + gapY_Warn, pwrIcon.getImageObserver());
					}
				}

				axisX += gapX;
			}

			int numFan = ((AgentFRM220R4) agentNode).getFanNum();

			/* Ch 智慧型風扇 */
			for (int i = 1; i <= numFan; ++i) { // Set fan LED icon

				int idxPower = 0;
				// With four fans, fans 1 and 2 follow power supply 1 and fans 3 and 4 follow
				// supply 2; otherwise fan i follows supply i. A fan whose supply is Empty is shown
				// as Empty.
				if (numFan == 4) {
					idxPower = (i > 2) ? 2 : 1;
				} else {
					idxPower = i;
				}

				powerType = agentNode.getMibPropertyValue("pwrType" + idxPower + oidChType);
				isEmpty = powerType.startsWith("Empty");

				// A fan counts as OK only when its RPM value is neither empty nor "0".
				boolean isStatusOK = agentNode.isMibPropertyNotInCondition("fanRPM" + i + oidChType, "") && 
						agentNode.isMibPropertyNotInCondition("fanRPM" + i + oidChType, "0");

				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(((AgentFRM220R4) agentNode).getFanName(i), axisX, axisY);

				g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);
				int sw = 0;

				ImageIcon warnIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				if (isEmpty) {
					g.drawString("Empty", axisX, axisY + gapY_Image + 15);
					g.drawImage(warnIcon.getImage(), axisX + warnIcon.getIconWidth() + gapX_Warn + 15, axisY + gapY_Warn, warnIcon.getImageObserver());
				} else {
					String rpm = agentNode.getMibPropertyValue("fanRPM" + i + oidChType);

					ImageIcon fanIcon;
					if (rpm.equals("") || rpm.equals("0")) {
						fanIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan2);
					} else {
						/* fan LED rotation by rotate speed */
						if(rpm.compareTo("11700") > 0) {
							// Fast fans change frame every tick (0, 1, 2). Slower fans hold each
							// frame for two ticks, because flashCounter % 6 / 2 gives 0, 0, 1, 1,
							// 2, 2; for example, counter 5 gives 5 / 2 = 2.
							sw = flashCounter % 3;
						} else  {
							sw = flashCounter % 6 / 2;
						}

						switch (sw) {
						case 0 :
							fanIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan2);
							break;
						case 1 :
							fanIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan3);
							break;
						case 2 :
							fanIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan4);
							break;
						default:
							fanIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan2);
							break;
						}
					}
					g.drawImage(fanIcon.getImage(), axisX, axisY + gapY_Image, fanIcon.getImageObserver());

					if (isStatusOK) {
						g.drawString((rpm + " rpm"), axisX + fanIcon.getIconWidth() + gapX_Name, axisY + gapY_Name);
					} else {
						g.drawImage(warnIcon.getImage(), axisX + fanIcon.getIconWidth() + gapX_Warn, axisY + gapY_Warn, fanIcon.getImageObserver());
					}
				}

				axisX += (gapX + 10);
			}
		}

		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {

			/**
			 * Event: mouse clicked
			 */
			@Override
			public void mouseClicked(MouseEvent e) {

				// Labels disabled during painting (no card, unsupported or disconnected) ignore
				// clicks.
				if (!isEnabled()) {
					return;
				}

				try {

					DeviceNode deviceNode = slotNode;
					// The system label has no slot node, so it selects the first child three
					// levels down. If that lookup throws, the current slotNode is kept.
					if (slotId == 0) {
						try {
							deviceNode = agentNode.getEquipChildren()[0].getEquipChildren()[0].getEquipChildren()[0];
						} catch(Exception ex) {
						}
					}

					ClientFrame.getNetworkPanel().setSelectedNode(deviceNode);

				} catch (Exception ex) {

					// Show warning message
					String msgNoData = Language.MsgClient18;
					// Any failure while selecting the node is reported to the user as a warning
					// dialog instead of being thrown.
					JOptionPane.showMessageDialog(
							getRootPane(),
							msgNoData,
							Language.Warning,
							JOptionPane.WARNING_MESSAGE
					);
				}
			}
			@Override
			public void mouseDragged(MouseEvent e) {}

			@Override
			public void mouseMoved(MouseEvent e) {

				/* Card Slot form Alias Name, moved tooltip for Card Slot */
				int pointMax = ((JComponent) e.getSource()).getHeight();
				// Measured from the bottom edge, so the 10 to 50 px band covers the alias text
				// drawn 10 px above the bottom.
				int pointMoved = pointMax - e.getPoint().y;

				if ((pointMoved > 10) && (pointMoved < 50)) {
					String alaisName = ((AgentFRM220R4)agentNode).getCardAliasName(rackId, siteId, slotId, remoteLinkId);
					// When no alias exists inside the band, the tooltip is left as it was rather
					// than cleared.
					if (alaisName != null) {
						setToolTipText("  " + alaisName + "  ");
					}
				} else {
					setToolTipText(null);
				}
			}
		}
	}

	/**
	 * An invisible placeholder sized like the single-width card image, so a grid cell keeps its
	 * width without drawing anything.
	 */
	private class DummySlot extends JLabel {
		DummySlot() {
			ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card);
			setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
		}
	}
}
