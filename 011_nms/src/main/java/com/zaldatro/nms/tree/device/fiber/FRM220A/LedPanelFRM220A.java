/*
 * Builds the LED view for one FRM220A equipment node: either a single slot label, or a stack of
 * titled groups of slot labels for a site, one group per link. The constructor stores the agent
 * and structure id, then initPanel looks the node up and picks the layout from its runtime type.
 * Each SlotLedLabel reads agent property values on every paint, so card changes are noticed while
 * painting and trigger refreshPanel. Slot id 0 stands for the chassis and draws power, fan, CPU
 * and board readings instead of a card. Clickable labels select the matching tree node on click
 * and show the alias as a tooltip.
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
	
	protected LedPanelFRM220A(DeviceNode deviceNode) {
		this.agentNode = (AgentFRM220A) deviceNode.getAgentNode();
		this.equipStructureId = deviceNode.getEquipStructureId();
		this.initPanel();
	}

	@Override
	protected void initPanel() {
		// If the node is neither a slot nor a site, no labels are added, but the ancestor listener
		// below is still registered.
		DeviceNode deviceNode = this.agentNode.getEquipment(this.equipStructureId);
		if (deviceNode instanceof SlotFRM220A) {
			int rackId = deviceNode.getRackId();
			int siteId = deviceNode.getSiteId();
			int slotId = deviceNode.getSlotId();
			int remoteLinkId = ((SlotFRM220A)deviceNode).getRemoteLinkId();
			setLayout(new GridLayout(1, 1));
			// A lone slot view has no click handling and gets the plain blue border chosen in
			// init.
			add(new SlotLedLabel(rackId, siteId, slotId, remoteLinkId, false));
		} else if (deviceNode instanceof SiteFRM220A) {
			int rackId = deviceNode.getRackId();
			int siteId = deviceNode.getSiteId();
			setLayout(new GridBagLayout());
			GridBagConstraints constrOut = new GridBagConstraints();
			constrOut.anchor = GridBagConstraints.NORTH;
			constrOut.weightx = 1.0;
			constrOut.weighty = 1.0;
			constrOut.gridy = 0;
			
			// Number of groups to build. Site 0 always gets one group; site 1 takes the largest
			// local link count over its slots, e.g. counts 1, 3, 2 give three groups.
			int totalSiteNum = 1;
			// The cast needs the runtime array type to be SlotFRM220A[]. Its length is used as the
			// slot count, with slot ids running from 1.
			SlotFRM220A[] slotNodes = (SlotFRM220A[])((SiteFRM220A)deviceNode).getEquipChildren();
			if (siteId == 1) {
				for (int slotId = 1; slotId <= slotNodes.length; slotId++) {
					int linkNum = this.agentNode.getCardLocalLinkNum(rackId, slotId);
					if (linkNum > totalSiteNum) {
						totalSiteNum = linkNum;
					}
				}
			}
			
			for (int siteNum = 0; siteNum < totalSiteNum; siteNum++) {
            	JPanel panel = new JPanel(new GridBagLayout());
            	
            	String titleName = (siteId == 0) ? Language.Local : Language.Remote;
            	if (siteId == 1 && totalSiteNum > 1) {
            		// Group 0 gets "(A)"; later groups get a bare letter, e.g. siteNum 2 appends
            		// "C".
            		titleName += (siteNum == 0) ? "(A)" : "" + (char)('A' + siteNum);
				}
            	panel.setBorder(UIFormatter.getTitleBorder(titleName, TitledBorder.LEFT));
            	
            	GridBagConstraints constr = new GridBagConstraints();
            	constr.anchor = GridBagConstraints.EAST;
            	constr.weightx = 1.0;
            	constr.weighty = 1.0;
        		constr.gridwidth = 1;
            	constr.gridy = 0;
            	// The local site puts a full-width chassis strip, slot id 0, on row 0, so the slot
            	// rows start one row lower.
            	if (siteId == 0) {
            		constr.fill = GridBagConstraints.HORIZONTAL;
                	constr.gridwidth = GridBagConstraints.REMAINDER;
                	panel.add(new SlotLedLabel(rackId, siteId, 0, 0, true), constr);
    				constr.gridy++;
				}
            	constr.fill = GridBagConstraints.NONE;
				for (int slotId = 1; slotId <= slotNodes.length; slotId++) {
					constr.gridwidth = 1;
					constr.gridheight = 1;
					
					CardType cardType = this.agentNode.getCardType(rackId, siteId, slotId, siteNum);
					// Double-width cards in any slot but 11 replace the label added just before
					// them and span two grid columns, covering that neighbour's place.
					switch (cardType) {
					case CARD_16E1ET100T:
					case CARD_16E1ET100S:
						if (slotId != 11) {
							panel.remove(panel.getComponentCount() - 1);
							constr.gridwidth = 2;
						}
						break;
					default:
						break;
					}
					
					panel.add(new SlotLedLabel(rackId, siteId, slotId, siteNum, true), constr);
					// Slots 1 to 10 share one row; slot 11 onward starts the next row, since
					// columns follow in add order.
					if (slotId == 10) {
						constr.gridy++;
					}
				}
				
				add(panel, constrOut);
				constrOut.gridy++;
			}
		}
		// Registers the listener only once, so repeated calls to initPanel don't stack listeners.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedPanel.LedAncestorListener());
		}
	}
	
	// 表示Slot上的指示灯，以及槽位名和单板名等信息
	private class SlotLedLabel extends JLabel {
		/**
		 * Set by getCardName when the card is found in the equipment tree; paintComponent and the
		 * click handler then use the last value resolved.
		 */
		private SlotFRM220A slotNode;
		private int rackId;
		private int siteId;
		private int slotId;
		private int remoteLinkId;
		private boolean isClickable;
		
		/**
		 * Card type seen at init; getCardName compares against it to detect a card swap.
		 */
		private CardType oldCardType;
		
		SlotLedLabel(int rackId, int siteId, int slotId, int remoteLinkId, boolean isClickable) {
			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.remoteLinkId = remoteLinkId;
			this.isClickable = isClickable;
			this.init();
		}
		
		private void init() {
			// Slot id 0 is the chassis strip: fixed 80 px height, black background, no card icon.
			if (slotId == 0) {
				setPreferredSize(new Dimension(0, 80));
				setOpaque(true);
				setBackground(Color.BLACK);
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
				// Starts disabled; paintComponent sets the enabled state from the card's active
				// flag on each paint.
				setEnabled(false);
				repaint();
			}
			
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				
				// Two separate listener instances are registered; only the motion one receives
				// mouseMoved.
				addMouseListener(new LedFRM220AMouseListener());
				addMouseMotionListener(new LedFRM220AMouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		private String getCardName() {
			// 获取单板名，若Equipment已与Agent断开连接
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			// Checked before the slot id, so a disconnected agent shows Disconnect even for the
			// chassis strip. The returned Language strings act as markers that paintComponent
			// compares with equals.
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}
			
			if (slotId == 0) {
				return Language.Empty;
			}
			
			// 获取单板名，不通过Equipment对象
			CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
			// After calling refreshPanel, the method still goes on to use the newly read type.
			if (cardType != oldCardType) {
				// 重新设置状态及显示信息
				refreshPanel(this.isClickable);
			}
			if (cardType == CardType.Unsupported) {
				return Language.Unsupport;
			} else if (cardType == CardType.Empty) {
				return Language.Empty;
			}
			
			// 获取单板名，通过Equipment对象
			try {
				// Walks agent to rack to site to slot, with slotId - 1 as the zero-based index. On
				// site 1, a slot that has link children is replaced by the child at remoteLinkId.
				// Any index or cast failure maps to Empty, so no LEDs are drawn.
				slotNode = (SlotFRM220A)agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId].getEquipChildren()[slotId - 1];
				if (siteId == 1 && slotNode.hasChildRemoteLinkSlots()) {
					slotNode = (SlotFRM220A)agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId].getEquipChildren()[slotId - 1].getEquipChildren()[remoteLinkId];
				}
				if (slotNode == null) {
					return Language.Empty;
				}
			} catch (Exception e) {
				return Language.Empty;
			}

			return agentNode.getCardName(rackId, siteId, slotId, remoteLinkId);
		}
		
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			
			// The chassis strip draws only system LEDs and readings; none of the card text below.
			if (slotId == 0) {
				paintSystemLedIcon(g);
				return;
			}
			
			boolean isHasLedStatus = true;
			String cardName = getCardName();
			// Labels without a real card are drawn disabled and skip alarm colour and LEDs.
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			} else {
				setEnabled(agentNode.getCardActive(rackId, siteId, slotId, remoteLinkId));
			}
			int axisY = 20;
			int gapY = 12;
			
			// The alias sits 10 px above the bottom edge; the tooltip band in mouseMoved covers
			// this area.
			String aliasName = agentNode.getCardAliasName(rackId, siteId, slotId, remoteLinkId);
			if (aliasName != null) {
				Color color = isEnabled() ? UserColor.LightSkyBlue : Color.WHITE;
				g.setColor(color);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}
			
        	Color color = isEnabled() ? UserColor.LightSkyBlue : Color.WHITE;
			g.setColor(color);
			
			if (isHasLedStatus) {
				// The alarm colour, when present, replaces the default colour for both the slot
				// name and the card name.
				Color alarmColor = slotNode.getAlarmColor();
				if (alarmColor != null) {
					g.setColor(alarmColor);
				}
			}
			String slotName = Language.Slot + " " + slotId;
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(slotName, getDrawStringPositionX(slotName, this), axisY);
			
			g.setFont(UIFormatter.FONT_Plain12);
			// Slot name is drawn at y 20 and card name at y 32; the LEDs then start at 32 + (12 -
			// 6) = 38.
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);
        	
			if (!isHasLedStatus) {
				return;
			}
			
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			slotNode.paintLedIcon(g, 17, axisY += gapY - 6, 15, gapY, 8, isFlashLed);
		}
		
		private void paintSystemLedIcon(Graphics g) {
			// Suffix that indexes rack-scoped property names, e.g. rack 1 reads "power1Type.1".
			String oidIndex = "." + rackId;
			int imageX = 20;
			int imageY = 20;
			int textX = imageX + 15;
			int textY = imageY + 8;
			int gapX = 60;
			
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			
			LED_NAME[] ledNames = new LED_NAME[]{
					LED_NAME.PWR1, LED_NAME.PWR2,
					LED_NAME.FAN1, LED_NAME.FAN2,
					LED_NAME.ALM1, LED_NAME.ALM2, LED_NAME.STK};
			for (int i = 0; i < ledNames.length; i++) {
				LED_NAME ledName = ledNames[i];
				// LEDs are drawn in pairs: even entries on the top row at y 20, odd entries 20 px
				// lower, then x moves 60 px. PWR, FAN and ALM fill columns at x 20, 80 and 140;
				// STK sits alone in the top row at x 200.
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
    		
    		// After the loop textX is 215, the STK text column; this extra step moves to 275, so
    		// the power columns sit at 275 and 335.
    		textX += gapX;
    		for (int i = 1; i <= 2; i++) {
    			String value = agentNode.getMibPropertyValue("power" + i + "Type" + oidIndex);
    			g.setColor(UserColor.LightSkyBlue);
    			g.setFont(UIFormatter.FONT_Plain12);
    			g.drawString("POWER" + i, textX, textY);
    			g.setColor(Color.GREEN);
    			// The type value is matched only by its "ac" or "dc" prefix; any other value shows
    			// dashes.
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
    		
    		for (int i = 1; i <= 2; i++) {
    			String value = agentNode.getMibPropertyValue("fan" + i + "Status" + oidIndex);
    			g.setColor(UserColor.LightSkyBlue);
    			g.setFont(UIFormatter.FONT_Plain12);
    			g.drawString("FAN" + i, textX, textY);
    			g.setColor(Color.GREEN);
    			if (value.equalsIgnoreCase("ok")) {
    				// The RPM is read only when the fan reports ok.
    				value = agentNode.getMibPropertyValue("fan" + i + "RPM" + oidIndex);
    				ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
					g.drawImage(icon.getImage(), textX, textY + 10, icon.getImageObserver());
					g.drawString(value + " rpm", textX, textY + 45);
				} else {
					g.drawString("-----", textX, textY + 20);
				}
    			textX += gapX;
    		}
    		
    		// CPU
    		g.setColor(UserColor.LightSkyBlue);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString("CPU", textX, textY);
    		g.setColor(Color.GREEN);
    		String status = agentNode.getMibPropertyValue("cpuTempStatus" + oidIndex);
    		// Temperature text turns orange only when the status is "fail"; other status values
    		// stay green.
    		if (status.equalsIgnoreCase("fail")) {
    			g.setColor(Color.ORANGE);
    		}
    		String temp = agentNode.getMibPropertyValue("cpuTemperature" + oidIndex);
			g.drawString(temp + " \u00B0C", textX, textY + 20);
			
    		// Board
    		textX += gapX;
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
			g.drawString(temp + " \u00B0C", textX, textY + 20);
		}
		
		private ImageIcon getSystemLedIcon(LED_NAME ledName) {			
			String oidIndex = "." + rackId;
			String ledStaus;
			switch (ledName) {
			case PWR1:
			case PWR2:
				ledStaus = agentNode.getMibPropertyValue("power" + (ledName == LED_NAME.PWR1 ? 1 : 2) + "Type" + oidIndex);
				// A power LED is green only when the supply type is not "empty" and its status is
				// "ok".
				if (!ledStaus.equalsIgnoreCase("empty")) {
					ledStaus = agentNode.getMibPropertyValue("power" + (ledName == LED_NAME.PWR1 ? 1 : 2) + "Status" + oidIndex);
					if (ledStaus.equalsIgnoreCase("ok")) {
						return LED_GREEN;
					}
				}
				return LED_BLACK;
			case ALM1:
			case ALM2:
				// Alarm and stack lookups use property names without the rack suffix.
				ledStaus = agentNode.getMibPropertyValue("alarm" + (ledName == LED_NAME.ALM1 ? 1 : 2) + "Status");
				if (ledStaus.equalsIgnoreCase("active")) {
					return LED_RED;
				} else {
					return LED_BLACK;
				}
			case FAN1:
			case FAN2:
				ledStaus = agentNode.getMibPropertyValue("fan" + (ledName == LED_NAME.FAN1 ? 1 : 2) + "Status" + oidIndex);
				if (ledStaus.equalsIgnoreCase("ok")) {
					return LED_GREEN;
				} else {
					return LED_BLACK;
				}
			case STK:
				ledStaus = agentNode.getMibPropertyValue("stackIn");
				if (ledStaus.equalsIgnoreCase("yes")) {
					return LED_GREEN;
				} else {
					return LED_BLACK;
				}
			}
			// Reached only for LED names not listed in the switch.
			return LED_BLACK;
		}
		
		private class LedFRM220AMouseListener extends LedMouseListener implements MouseMotionListener {

			public void mouseClicked(MouseEvent e) {
				// Disabled labels, i.e. empty, unsupported, disconnected or inactive cards, ignore
				// clicks.
				if (!isEnabled()) {
					return;
				}
				
				try {
					// The chassis strip selects the agent node; a card label selects the slot node
					// last resolved in getCardName.
					DeviceNode deviceNode = (slotId == 0) ? agentNode : slotNode;
					ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
				} catch (Exception e1) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}

			public void mouseDragged(MouseEvent e) {}

			public void mouseMoved(MouseEvent e) {
				// Distance from the bottom edge, e.g. height 120 and y 100 give 20, which is
				// inside the 10 to 50 px alias band.
				int fromBottomY = ((JComponent)e.getSource()).getHeight() - e.getPoint().y;
				if (fromBottomY > 10 && fromBottomY < 50) {
					String alaisName = agentNode.getCardAliasName(rackId, siteId, slotId, remoteLinkId);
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
