/*
 * Builds one front-panel view of a PHB200 device in one of four modes fixed at construction:
 * system LEDs, power and fan status, a twenty-port LED grid with number rows, or the single port
 * stored on the agent. initPanel wraps everything in one inner panel, and each PortLedLabel reads
 * the mode field again in both init and paintComponent to choose its icon, background and drawing.
 * Every paint queries the agent's MIB properties, so the colours follow the values current at that
 * repaint, and the inherited isFlashLed flag is passed down to alternate flashing states. Clicking
 * a port label stores its id on the agent and selects the agent in the network panel.
 */
package com.zaldatro.nms.tree.device.fiber.PHB200;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/***********************************************************************
 * LedPanelPHB200 responsible for painting system infomation and port-LEDs. 
 **********************************************************************/

public class LedPanelPHB200 extends LedPanel {
	/** 0: Paint System LEDs, 1: Power and Fan, 2: Paint All 20 Port LEDs, 3: Paint Selected Port LED */
	private int paint_SysLed_PwrFan_Port; 

	protected LedPanelPHB200(DeviceNode deviceNode, int paint) {
		super(deviceNode);
		// Must be set before initPanel, because both the layout switch and every PortLedLabel
		// created there read this mode.
		this.paint_SysLed_PwrFan_Port = paint;  
		initPanel();
	}

	/**
	 * The cast throws ClassCastException if the inherited agentNode is not an AgentPHB200.
	 */
	protected AgentPHB200 getAgentNode() {
		return (AgentPHB200)agentNode;
	}
	
	@Override
	protected void initPanel() { 
		
		// A one-cell grid makes the single inner panel fill the whole LedPanel.
		setLayout(new GridLayout(1, 1));
		
		JPanel panel = new JPanel();
		// Any mode other than 0 to 3 falls to the empty default and leaves the inner panel blank.
		switch(this.paint_SysLed_PwrFan_Port){
		case 0:
			panel.setLayout(new BorderLayout());
			panel.add(new PortLedLabel(0,false),BorderLayout.WEST);
			
			break;
		case 1:
			panel.setLayout(new BorderLayout());
			panel.add(new PortLedLabel(0,false), BorderLayout.NORTH);
			
			break;
		case 2:
			this.paint_20Port_LED(panel);
			break;
		case 3:
			panel.setLayout(new BorderLayout());
			// Mode 3 shows whichever port id a click last stored on the agent; this label is not
			// clickable.
			panel.add(new PortLedLabel(this.getAgentNode().getPortIdtoDisplay(),false),BorderLayout.WEST);
			break;
		default:
		}
		
		
		add(panel);
		// The guard keeps a repeated initPanel call from stacking a second ancestor listener.
		if (getAncestorListeners().length == 0)
			addAncestorListener(new LedAncestorListener());
	}
	
	private void paint_20Port_LED(JPanel panel) {
		panel.setLayout(new GridBagLayout());		// Set Panel layout
		
		// Set LEDPanel Format
		GridBagConstraints constr = new GridBagConstraints();
		
		constr.anchor = GridBagConstraints.WEST;
		constr.weightx = 1.0;		// Distribute extra space
		constr.weighty = 1.0;	// among the cells
		constr.gridwidth = 1;	// Set width of a particular GridBagConstraint
		// object
		constr.gridheight = 1;	// Set height of a particular GridBagConstraint
		// object
		constr.gridx = 0;	// The coordinate origin of an object, the right
		// is positive, the left is negative
		constr.gridy = 0;	// The coordinate origin of an object, the down
		// is positive, the up is negative
		constr.fill = GridBagConstraints.HORIZONTAL;
		panel.add(new JLabel(" "), constr);
		constr.gridy++;
		constr.gridx = 0;
		panel.add(new JLabel(" "));
		
		constr.gridx ++;
		constr.gridwidth = 10;
		// Port id 0 here is the power and fan strip, spanning ten columns above the port grid.
		panel.add(new PortLedLabel(0,false), constr);
		constr.gridx ++;
		constr.gridy ++;
		constr.gridx = 0;
		// addDescText leaves gridx at 1 on a fresh row, so ports 1 to 10 land in columns 1 to 10
		// under their number labels.
		addDescText(panel, constr, 1, 10);
		
		// Create port LED labels
		for (int portId = 1; portId <= 20; portId ++) {
			constr.gridwidth = 1;
			constr.gridheight = 1;
			panel.add(new PortLedLabel(portId, true), constr);
			constr.gridx ++;
			
			// After the tenth port the grid restarts at column 0 on a new row, and ports 11 to 20
			// follow a second number row.
			if (portId == 10) {
				constr.gridx = 0;
				constr.gridy ++;
				addDescText(panel, constr, 11, 20);
			}
		}

		panel.add(Box.createHorizontalStrut(20), constr);
		constr.gridx ++;
		panel.add(Box.createHorizontalStrut(150), constr);
		constr.gridwidth = GridBagConstraints.REMAINDER;
		// Port id -1 is the two-column system LED block, placed on the last port row after two
		// horizontal struts and taking the remaining width.
		panel.add(new PortLedLabel(-1,false), constr);
	}
	
	private void addDescText(JPanel panel, GridBagConstraints constr,
			int startPort, int endPort) {
		panel.add(new JLabel(" "), constr);
		constr.gridy ++;
		constr.gridx = 0;
		constr.gridwidth = 1;
		constr.gridheight = 1;
		panel.add(new JLabel(" "), constr);
		constr.gridx ++;

		for (int i = startPort; i <= endPort; i++) {
			// The last number of a row uses REMAINDER so the next component starts a new row.
			constr.gridwidth = i < endPort ? 1 : GridBagConstraints.REMAINDER;
			constr.gridheight = 1;
			// Ports below 10 get a leading zero: i = 5 gives "   05", while i = 12 gives "   12".
			panel.add(new JLabel(i % 10 == 0 || i >= 10 ? "   " + i : "   0" + i), constr);
			constr.gridx ++;
		}

		constr.gridy ++;
		constr.gridx = 0;
		constr.gridwidth = 1;
		constr.gridheight = 1;
		panel.add(new JLabel("<html><font size=2>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;UTP<br>SPD/DUP<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;SFP<br>SPD/LNK</font></html>"));
		constr.gridx ++;
	}
	
	/*******************************************************************************
	 * Inner class - PortLedLabel 
	 ******************************************************************************/
	private class PortLedLabel extends JLabel {
		/**
		 * In mode 2, -1 means system LEDs, 0 means power and fan, and 1 to 20 are ports; in mode 3
		 * it is the agent's stored port.
		 */
		private int portId;
		/**
		 * Only the twenty grid port labels are created with true.
		 */
		private boolean isClickable;
		PortLedLabel(int portId, boolean isClickable) {
			super();
			this.portId = portId;
			this.isClickable = isClickable;
			init();
		}
		
		private void init() {
			switch(paint_SysLed_PwrFan_Port){
			case 0:
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PHB200Title));
				setOpaque(true);								// set the label opaque
				setBackground(Color.BLACK);						// so that the background can be drawn out
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
				break;
			case 1:
				// Zero preferred width with height 60 reserves vertical room and leaves the width
				// to the layout.
				setPreferredSize(new Dimension(0, 60));
				setOpaque(true);								// set the label opaque
				setBackground(Color.BLACK);						// so that the background can be drawn out
				break;
			case 2:
				if(portId == -1){
					setPreferredSize(new Dimension(0, 60));
					setOpaque(true);								// set the label opaque
					setBackground(Color.BLACK);	
					break;
				}
				if(portId == 0){
					setPreferredSize(new Dimension(0, 60));
					setOpaque(true);								// set the label opaque
					setBackground(Color.BLACK);	
					break;
				}
				// Port labels use the port icon as a backdrop and start disabled; paintComponent
				// enables them when it draws.
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PHB200Port));
				setEnabled(false);
				repaint();
				break;
			case 3:
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PHB200Title2));
				setOpaque(true);								// set the label opaque
				setBackground(Color.BLACK);						// so that the background can be drawn out
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
				break;
		    default:
		    	break;
			}
			
			// Two separate listener instances are registered, one for clicks and one for motion.
			if (isClickable) {
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());
			}
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			// The superclass paints the icon and background first, so the LED drawing lands on
			// top.
			super.paintComponent(g);

			switch(paint_SysLed_PwrFan_Port){
			case 0:
				g.setColor(Color.WHITE);
				g.setFont(UIFormatter.FONT_Plain10);
				// Starts at (10,10) with text 13 px right of each icon, rows 15 px apart, and the
				// text baseline 8 px below the icon top.
				paintSystemLedIcon(g, 10, 10, 13, 15, 8, isFlashLed);
				break;					// constants refer to gap size of icon-text-icon
			case 1:
				paintSystemPowerFan(g);
				break;
			case 2:
				if(portId == -1){
					g.setColor(Color.WHITE);
					g.setFont(UIFormatter.FONT_Plain10);
					paintSystemLedIcon(g, 10, 10, 13, 15, 8, isFlashLed);
					break;					// constants refer to gap size of icon-text-icon
					}
				if(portId == 0){
					paintSystemPowerFan(g);
					break;
				}
				setEnabled(true);
				g.setColor(isEnabled() ?  UserColor.LightSkyBlue: Color.WHITE);
				g.setColor(Color.WHITE);
				g.setFont(UIFormatter.FONT_Plain10);
				// Drawing of the port's own LED is delegated to the agent, given this label's port
				// id and the current flash phase.
				getAgentNode().paintLedIcon(g, portId, 15, isFlashLed, false);
				break;
			case 3:
				g.setColor(Color.WHITE);
				g.setFont(UIFormatter.FONT_Plain10);
				getAgentNode().paintLedIcon(g, portId, 85, isFlashLed, true);
				break;
			default:
				break;
			}
		

		}
		
		/*****************************************************************************
		 * Paint System Power and Fan Status 
		 ****************************************************************************/
		private void paintSystemPowerFan(Graphics g) {
			/*---------------------------------------------------------------------
			 * Power icons and texts
			 *--------------------------------------------------------------------*/
			int originX = 20, originY = 20;
			// Each power or fan unit takes a 110 px column; the warning icon sits 15 px below the
			// origin (25 minus 10).
			final int gapX = 110, gapNameX = 10, gapNameY = 25, gapImageY = 10;
			final int gapWarnX = gapNameX, gapWarnY = gapNameY - gapImageY;
			
			for (int i = 1; i <= 2; i++) {
				// A supply counts as present when its type is not "empty", and as OK only when
				// present and its status is "up".
				boolean isPower = getAgentNode().isMibPropertyNotInCondition("power"+i+"Type.0","empty");
				boolean isStatusOK = isPower && 
					getAgentNode().isMibPropertyInCondition("power"+i+"Status.0", "up");
				String powerType = getAgentNode().getMibPropertyValue("power"+i+"Type.0");
				
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(Language.Power + i, originX, originY);
				
				g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);
				ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerAC);
				ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				String text = "";
				// The AC icon is the default, so a type starting with neither "ac" nor "dc" keeps
				// it but gets empty text.
				if (powerType.startsWith("ac")) {
					text = "AC";
				} else if (powerType.startsWith("dc")) {
					icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerDC);
					text = "DC";
				}
				
				
				boolean booPwrEmpty = getAgentNode().getMibPropertyValue("power" + i + "Type.0").equalsIgnoreCase("empty");
				// An OK supply shows its icon steadily; a present but down supply shows it only on
				// flash phases, so it blinks; an empty slot never shows one.
				if ((isStatusOK || isFlashLed) && !booPwrEmpty) {
					g.drawImage(icon.getImage(), originX, originY + gapImageY, icon.getImageObserver());
				} 
				
				if (isStatusOK) {
					g.drawString(text, originX + icon.getIconWidth() + gapNameX, originY + gapNameY);
				} else {
					// With no power icon in an empty slot, the warning moves left to originX + 10
					// instead of sitting after the icon width.
					if (booPwrEmpty) {
						g.drawImage(iconWarn.getImage(), originX + gapWarnX, originY + gapWarnY, icon.getImageObserver());
					} else {
						g.drawImage(iconWarn.getImage(), originX + icon.getIconWidth() + gapWarnX, originY + gapWarnY, icon.getImageObserver());
					}
				}
					
				// Power 1 is drawn at x = 20 and power 2 at x = 130, so the fans start at x = 240.
				originX += gapX;
			}
			
			/*---------------------------------------------------------------------
			 * Fan icons and texts
			 *--------------------------------------------------------------------*/
			for (int i = 1; i <= 2; i++) {
				boolean booFanRpm = getAgentNode().getMibPropertyValue("fan"+i+"RpmFunc.0").equalsIgnoreCase("rpm");
				// Only fans reporting "rpm" are drawn, and originX advances only for them, so a
				// skipped fan leaves no gap.
				if(booFanRpm){
				boolean isStatusOK = getAgentNode().isMibPropertyInCondition("fan"+i+"Status.0", "up");
				

				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString("FAN" + i, originX, originY);
				
				g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);
				ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
				ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				
				// A fan that is not up blinks its icon on flash phases and always shows the
				// warning icon after it.
				if (isStatusOK || isFlashLed) {
					g.drawImage(icon.getImage(), originX, originY + gapImageY, icon.getImageObserver());
				}
				if (isStatusOK) {
					String rpm = getAgentNode().getMibPropertyValue("fan"+i+"Rpm.0");
					g.drawString(rpm + " rpm", originX + icon.getIconWidth() + gapNameX, originY + gapNameY);
				} else {
					g.drawImage(iconWarn.getImage(), originX + icon.getIconWidth() + gapWarnX, originY + gapWarnY, iconWarn.getImageObserver());
				}
				
				originX += gapX;
				}
			}
		}
	
		/*****************************************************************************
		 * Paint System LED Icon with color and text in string format
		 * @param axisX X-axis to start the drawing
		 * @param axisY Y-axis to start the drawing
		 * @param gapX Gap between images and descriptions
		 * @param gapY vertical gap between different images
		 * @param isFlashLed Flag for whether paint flash LEDs
		 ****************************************************************************/
		private void paintSystemLedIcon(Graphics g, 
				int axisX, int axisY, 
				int gapX, int gapY, int tuneY,
				boolean isFlashLed) {
			int startX = axisX;
			int startY = axisY;
			LED_NAME[] ledNames = getSystemLedNames();
			for (int i = 0; i < ledNames.length; i ++) {
				LED_NAME ledName = ledNames[i];
				// NEXT_GROUP moves 70 px right and sets startY one gap above axisY, so the next
				// increment lands back on axisY.
				if (ledName == LED_NAME.NEXT_GROUP) {
					startX += 70;
					startY = axisY - gapY;
				} else {
					ImageIcon icon =  getSystemLedIcon("", "", ledName, isFlashLed);
	
					// Trace with axisY 10 and gapY 15: POWER1 at 10, System 25, SNMP 40, then
					// NEXT_GROUP gives -5, so POWER2 is at 10 again; only index 0 skips the
					// increment.
					g.drawImage(icon.getImage(), startX, 
							startY += (i == 0 ? 0 : gapY), 
							icon.getImageObserver());
					g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
				}
			}
		}
		
		private LED_NAME[] getSystemLedNames() {
			// Mode 0 labels use port id 0 and get one column of six LEDs; the mode 2 label with -1
			// gets two columns of three.
			if (portId == 0) {
			return new LED_NAME[] {LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.System, 
					LED_NAME.SNMP, LED_NAME.RESV, LED_NAME.Alarm};
			} else {
			return new LED_NAME[] {LED_NAME.POWER1, LED_NAME.System, 
					LED_NAME.SNMP, LED_NAME.NEXT_GROUP, LED_NAME.POWER2, 
					LED_NAME.RESV, LED_NAME.Alarm};
			}
		}
		
		/*****************************************************************************
		 * Get the System LED Icon for the given LED
		 * @param nmsOIDHead unused
		 * @param oidNameExists unused
		 * @param ledName the name of the LED to display on the front panel
		 * @param isFlashLed Flag for whether paint flash LEDs
		 * @return correct Led Icon
		****************************************************************************/
		private ImageIcon getSystemLedIcon( 
							String nmsOIDHead, 
							String oidNameExists, 
							LED_NAME ledName, 
							boolean isFlashLed) {
			// Each LED returns black unless its MIB state lights it; NEXT_GROUP never reaches
			// here, since the caller skips it.
			switch (ledName) {
			case System: 
				boolean isSystemOn = getAgentNode().isMibPropertyInCondition("ledSYS.0", "on");
				if (isSystemOn) return LED_GREEN;
				// A flashing System LED is green only during flash phases and black otherwise,
				// which produces the blink.
				boolean isSystemFlash = getAgentNode().isMibPropertyInCondition("ledSYS.0", "flash");
				if (isSystemFlash && isFlashLed) return LED_GREEN;
				break;
			case POWER1:
				boolean isPower1OK = getAgentNode().isMibPropertyInCondition("ledPWR1.0", "on");
				if (isPower1OK) return LED_GREEN;
				break;
			case POWER2:
				boolean isPower2OK = getAgentNode().isMibPropertyInCondition("ledPWR2.0", "on");
				if (isPower2OK) return LED_GREEN;
				break; 
			case SNMP:
				boolean isSNMPOK = getAgentNode().isMibPropertyInCondition("ledSNMP.0", "on");
				if (isSNMPOK) return LED_GREEN;
				break;
			case RESV:
				// The reserved LED lights only when flashing and only during a flash phase, so it
				// is never steadily green.
				boolean isResv = getAgentNode().isMibPropertyInCondition("ledReserv.0", "flash");
				if (isResv && isFlashLed) return LED_GREEN;
				break;
			case Alarm:
				boolean isAlarm = getAgentNode().isMibPropertyInCondition("ledALM.0", "on");
				// Alarm is the only LED drawn red.
				if (isAlarm) return LED_RED;
				break;
			default:
				break;
			}
			return LED_BLACK;
		}
		
		/*****************************************************************************
		 * Inner class - listener for LED panel 
		 ****************************************************************************/
		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {
			
			
			/**
			 * Empty bodies satisfy MouseMotionListener; this class is registered as a motion
			 * listener only to meet that interface.
			 */
			public void mouseDragged(MouseEvent e) {}
			
			public void mouseMoved(MouseEvent e) {}
	
			@Override
			public void mouseClicked(MouseEvent e) {
				// The agent is selected while the clicked id is still stored, and ids below 1 are
				// reset to 0 only after selection.
				getAgentNode().setPortIdtoDisplay(portId);
				ClientFrame.getNetworkPanel().setSelectedNode(getAgentNode());
					if(portId < 1) getAgentNode().setPortIdtoDisplay(0);
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				// Checking the current cursor first avoids setting the same cursor again on each
				// entry.
				if (getCursor().getType() != Cursor.HAND_CURSOR) {
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
			}
			@Override
			public void mouseExited(MouseEvent e) {
				// Restores the default cursor on exit, unless it is already set.
				if (getCursor().getType() != Cursor.DEFAULT_CURSOR) {
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}
	}
}
