/*
 * Draws the front-panel LEDs of a switch with device type 86 or 87 in one of two modes fixed at
 * construction. Mode 0 builds a single label that paints a column of port and alarm LEDs with
 * their names. Mode 1 builds a layered picture: the model's background image with one positioned
 * LED label for each port, plus labels for power and alarm. Each icon is worked out from the agent
 * node's MIB properties. The inner label class reads the outer panel's mode, interface counts and
 * prefix directly.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class LedPanelGSW3208M2 extends LedPanel {

	/**
	 * Display mode shared with every PortLedLabel: 0 paints the system-LED strip, 1 the overview
	 * picture, and any other value adds nothing to the panel.
	 */
	private int paint_SysLed_OverView;
	private int ifNumUTP;
	private int ifNumFiber;
	/**
	 * Total port count; in the overview it sets how many port labels are created, while ifNumUTP
	 * alone decides which port ids count as copper.
	 */
	private int ifNum;
	/**
	 * "cpe" unless the build is CTCU or CHT, in which case "ctc"; it forms the PortSpeedCurrent
	 * OID read for link-up icons.
	 */
	private String prefix;

	protected LedPanelGSW3208M2(DeviceNode deviceNode, int paint_SysLed_OverView) {
		super(deviceNode);
		this.paint_SysLed_OverView = paint_SysLed_OverView;
		ifNumUTP = getAgentNode().getInterfaceNumUTP();
		ifNumFiber = getAgentNode().getInterfaceNumFiber();
		ifNum = ifNumUTP+ifNumFiber;
		prefix = (!Version.isCTCU() && !Version.isCHT()) ? "cpe" : "ctc";
		// initPanel runs last because it, and the labels it creates, read the mode, interface
		// counts and prefix set above.
		initPanel();
	}
	/**
	 * Narrows the inherited agent node for its interface-count getters; any other node type throws
	 * ClassCastException here.
	 */
	protected AgentGSW3208M2 getAgentNode(){
		return (AgentGSW3208M2)agentNode;
	}

	@Override
	protected void initPanel() {
		// The one-cell grid makes the single child, a plain panel or a layered pane, fill the
		// whole LED panel.
		setLayout(new GridLayout(1, 1));
		switch (paint_SysLed_OverView) {
				//System Led
			case 0: {
				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout());
				// In mode 0 this one label, with port id 0 and no click handling, paints every
				// system LED itself in paintComponent.
				panel.add(new PortLedLabel(0, false), BorderLayout.WEST);
				add(panel);
				break;
			}
			//OverView
			case 1:
				JLayeredPane panLayer = new JLayeredPane();
				paintOverView(panLayer);
				add(panLayer);
				break;
			default:
		}

		// The listener is added only when none is registered yet, so a repeated initPanel call
		// does not stack duplicates.
		if(getAncestorListeners().length == 0){
			addAncestorListener(new LedAncestorListener());
		}
	}
	private void paintOverView(JLayeredPane panLayer) {
		// BACKGROUND
		JLabel labBG = new JLabel();
		Icon icon = null;
		// The first model string that matches iModelType.0 picks the background, and the PoE
		// variants are tested before the plain ones.
		if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-803gsm-8ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_POE_BG);
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-803sm-8ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_POE_BG);
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-803gsm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_BG);
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-803sm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_BG);
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "industrial-8x100BaseTX-3xGiga-SFP-8xPoE")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803NL_POE_BG);
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "industrial-8x1000BaseT-3xGiga-SFP-8xPoE")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803NL_POE_BG);
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "industrial-8x100BaseTX-3xGiga-SFP-Switch")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803NL_BG);
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "industrial-8x1000BaseT-3xGiga-SFP-Switch")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803NL_BG);
		}
		labBG.setIcon(icon);
		// The label's bounds and the pane's preferred size come from the image, so the port
		// coordinates used later are pixel offsets into that picture.
		labBG.setBounds(0, 0, icon.getIconWidth(), icon.getIconHeight());
		// The background sits on layer 1 and every LED on layer 2, so LEDs always draw over the
		// picture.
		panLayer.add(labBG, Integer.valueOf(1), 0);
		panLayer.setPreferredSize(new Dimension(labBG.getWidth(), labBG.getHeight()));

		// one JLabel per port
		int portNum = ifNum;
		// Each label places itself, so the adding order only sets stacking inside layer 2; with
		// ifNum 11 this creates ports 11 down to 1.
		for (int i=portNum; i>=1; i--) {
			panLayer.add(new PortLedLabel(i, true), Integer.valueOf(2), 0);
		}

		// Alm and Pwr LED
		panLayer.add(new PortLedLabel("power", false), Integer.valueOf(2), 0);
		panLayer.add(new PortLedLabel("alm", false), Integer.valueOf(2), 0);
	}

	private class PortLedLabel extends JLabel {
		private int portId;
		private String name;
		private boolean isClickable;
		PortLedLabel(int portId, boolean isClickable) {
			super();
			this.portId = portId;
			this.name = "port";
			this.isClickable = isClickable;;
			init();
		}
		PortLedLabel(String name, boolean isClickable) {
			super();
			this.portId = 0;//为了SystemLed赋值
			this.name = name;
			this.isClickable = isClickable;;
			init();
		}
		private void init() {
			// 显示为系统灯
			switch (paint_SysLed_OverView) {
				// Only types 86 and 87 get a system-LED icon, but every type gets the black
				// background and light-blue border.
				case 0:
					// 系统灯多园形情况
					switch (agentNode.serverAgent.deviceType) {
						case 86: // GSW3208M2
							setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_GSW3208M2_SYSLED));
							break;
						case 87: // GSW1005MS
							setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_GSW1005MS_SYSLED));
							break;
					}
					setOpaque(true);
					setBackground(Color.BLACK);
					setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
					break;
					// 以端口灯情况
				case 1:
					if (portId > 0) {// 端口灯
						changeUtpFxIcon();
					} else if (portId == 0) {// System Led
						changePwrRingIcon();
					}
					// The label starts disabled; paintComponent enables it and recomputes its icon
					// and position on each paint.
					setEnabled(false);
					repaint();
			}

			if (isClickable) {
				// add listener when LedPanel need ActionEvent
				addMouseListener(new LedIGS803MouseListener());
				addMouseMotionListener(new LedIGS803MouseListener());
			}
		}

		private void changeUtpFxIcon() {
			switch (agentNode.serverAgent.deviceType) {
				case 86:
				case 87:
					changeUtpFxIcon_GSW3208M2();
					break;
				default:
					break;
			}
		}
		private void changePwrRingIcon() {
			switch (agentNode.serverAgent.deviceType) {
				case 86:
				case 87:
					changePwrRingIcon_GSW3208M2();
					break;
				default:
					break;
			}
		}
		private void changeUtpFxIcon_GSW3208M2(){
			ImageIcon icon = getUtpFxLedIcon(portId);
			Image img = icon.getImage();
			// Port images are scaled to 58x45, and that 58-pixel width is also the step between
			// neighbouring ports below.
			Image newimg = img.getScaledInstance(58, 45, java.awt.Image.SCALE_SMOOTH);
			setIcon(new ImageIcon(newimg));
			setSize(new Dimension(58, 45));
			int startX = portId<9? 66: 273;
			int startY = portId<9? 180: 80;
			int gap =0;
			int offSet =0;
			int portNum= ((AgentGSW3208M2)agentNode).getInterfaceNumUTP();
			if(1<=portId && portId<=8){
				// Ports 1 to 4 get an extra 25 pixels, which opens a gap between them and ports 5
				// to 8.
				gap = (portId<=4)? 25:0;
			}else if(9<=portId && portId<=11){
				portNum+=((AgentGSW3208M2)agentNode).getInterfaceNumFiber();
				gap = (portNum-portId)*47;
			}
			// Higher port numbers sit further left. With 8 UTP and 3 fiber ports: port 8 at x 66,
			// port 5 at 66+174=240, port 4 at 66+232+25=323, port 1 at 66+406+25=497; fiber port
			// 11 at 273, port 9 at 273+116+94=483.
			offSet = (portNum-portId)*58;
			setLocation(startX+offSet+gap, startY);
		}
		private void changePwrRingIcon_GSW3208M2(){
			ImageIcon icon = getPwrRingLedIcon(name);
			setIcon(icon);
			setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
			// Sizes come from the unscaled icon; power and alarm are stacked 22 pixels apart at
			// the left edge.
			if(name.equalsIgnoreCase("power")){
				setLocation(15, 163);
			}else if(name.equalsIgnoreCase("alm")){
				setLocation(15, 185);
			}
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			switch (paint_SysLed_OverView) {
				case 0:
					// print LED names
					g.setColor(Color.WHITE);
					g.setFont(UIFormatter.FONT_Plain10);
					switch (agentNode.serverAgent.deviceType) {
						case 87:
							paintSystemLedIcon(g, 15, 20, 17, 17, 8, isFlashLed);
							break;
						default:
							paintSystemLedIcon(g, 10, 15, 15, 15, 8, isFlashLed);
							break;
					}
					break;
				case 1:
					// Mode 1 re-reads MIB values and re-lays the label out on every paint, then
					// falls into the empty default.
					setEnabled(true);
					if(portId==0){
						changePwrRingIcon();
					}else{
						changeUtpFxIcon();
					}

				default:
			}
		}

		private ImageIcon getUtpFxLedIcon(int portId) {
			int oidPortId = portId;
			// A disabled port shows the disabled icon whatever its link state; otherwise any
			// iPortLink value without "Down" counts as up.
			boolean isDisabled =  agentNode.isMibPropertyInCondition("iPortSpeedMode." + oidPortId, "disabled");
			if(isDisabled)
				return getUtpFxLedIcon_disable(portId);
			String link =  agentNode.getMibPropertyValue("iPortLink." + oidPortId);
			if (!link.contains("Down"))
				return getUtpFxLedIcon_linkUp(portId); //Up
			return getUtpFxLedIcon_linkDown(portId); //Down
		}
		private ImageIcon getUtpFxLedIcon_disable(int portId) {
			int deviceTyp = agentNode.serverAgent.deviceType;
			switch (deviceTyp) {
				case 86:
				case 87:
					// Ports up to ifNumUTP are copper and the rest fiber; even-numbered copper
					// ports use the TOP variant.
					if (portId <= ifNumUTP) {
						return (portId % 2 == 0) ? LED_IGS402_U_DIS_TOP : LED_IGS803_U_DIS;//双数行上
					} else {
						return LED_IGS803_F_DIS;
					}
				default:
			}
			return null;
		}
		private ImageIcon getUtpFxLedIcon_linkUp(int portId) {
			int deviceTyp = agentNode.serverAgent.deviceType;
			// Unlike the disabled and link checks, which use the fixed "i" OID prefix, the speed
			// OID uses the prefix chosen in the constructor.
			String speed =  agentNode.getMibPropertyValue(prefix+"PortSpeedCurrent."+portId);
			// Only device types 86 and 87 have link-up icons; for other types, or for a speed value
			// with neither text, this returns null and the later getImage call fails.
			if(speed.contains("link1Gfdx")){
				switch (deviceTyp) {
					case 86:
					case 87:
						if (portId <= ifNumUTP) {
							return (portId % 2 == 0) ? LED_IGS402_U_1G_TOP : LED_IGS803_U_1G;
						} else {
							return LED_IGS803_F_1G;
						}
				}
			}else if(speed.contains("0M")){
				switch (deviceTyp) {
					case 86:
					case 87:
						if (portId <= ifNumUTP) {
							return (portId % 2 == 0) ? LED_IGS402_U_100M_TOP : LED_IGS803_U_100M;
						} else {
							return LED_IGS803_F_100M;
						}
				}
			}
			return null;
		}

		private ImageIcon getUtpFxLedIcon_linkDown(int portId) {
			int deviceTyp = agentNode.serverAgent.deviceType;
			switch (deviceTyp) {
				case 86:
				case 87:
					if (portId <= ifNumUTP) {
						return (portId % 2 == 0) ? LED_IGS402_U_DWN_TOP : LED_IGS803_U_DWN;
					} else {
						return LED_IGS803_F_DWN;
					}
			}
			return null;
		}
		private ImageIcon getPwrRingLedIcon(String name) {
			// "power" and "power1" read power 1, "alm" and "fault" read the fault alarm, and
			// "power3" reads power 3; any other name gets LED_BLACK.
			if(name.equalsIgnoreCase("power1") || name.equalsIgnoreCase("power")){
				boolean isOn1 =  agentNode.isMibPropertyInCondition("iPower1Status.0", "on");
				if(isOn1) return LED_GREEN;
			}else if(name.equalsIgnoreCase("power3")){
				boolean isOn3 =  agentNode.isMibPropertyInCondition("iPower3Status.0", "on");
				if(isOn3) return LED_GREEN;
			}else if(name.equalsIgnoreCase("fault") || name.equalsIgnoreCase("alm")){
				boolean isOn3 =  agentNode.isMibPropertyInCondition("iFaultAlarmStatus.0", "on");
				if(isOn3) return LED_IGS803_FAULT_ON;
			}
			// Also reached when the name matches but the status read is not "on".
			return LED_BLACK;
		}

		private void paintSystemLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY,
																		boolean isFlashLed) {
			int startX = axisX;
			int startY = axisY;
			LED_NAME[] ledNames = getLedNames();
			for (int i = 0; i < ledNames.length; i++) {
				LED_NAME ledName = ledNames[i];
				// 分行显示
				if (ledName == LED_NAME.NEXT_GROUP) {
					startX += 60;
					startY = axisY - gapY;
				}
				// 单行显示
				else {
					ImageIcon icon = getLedIcon((!Version.isCTCU() && !Version.isCHT()) ? "cpe" : "ctc", "", ledName, isFlashLed);
					// y grows by gapY before every draw except the first. For type 86 with axis 15
					// and gap 15, UTP1 to UTP8 fall at 15 to 120, then Fiber9, Fiber10 and Alarm
					// at 15, 30 and 45 in the next column.
					g.drawImage(icon.getImage(), startX, startY += (i == 0 ? 0 : gapY), icon.getImageObserver());
					g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
				}
			}
		}

		/**
		 * Type 86 lists eight UTP LEDs, a column break, Fiber9, Fiber10 and Alarm. Type 87 lists
		 * five UTP LEDs and Fiber6. Any other type gets null.
		 */
		protected LED_NAME[] getLedNames() {
			switch (agentNode.serverAgent.deviceType) {
				case 86:
					return new LED_NAME[] { LED_NAME.UTP1, LED_NAME.UTP2, LED_NAME.UTP3, LED_NAME.UTP4,
							LED_NAME.UTP5, LED_NAME.UTP6, LED_NAME.UTP7, LED_NAME.UTP8, LED_NAME.NEXT_GROUP,
							LED_NAME.Fiber9, LED_NAME.Fiber10, LED_NAME.Alarm };
				case 87:
					return new LED_NAME[] { LED_NAME.UTP1, LED_NAME.UTP2, LED_NAME.UTP3, LED_NAME.UTP4,
							LED_NAME.UTP5, LED_NAME.Fiber6 };
			}
			return null;
		}

		private ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {
			switch (ledName) {
				case Alarm:// 端口告警
					// Alarm turns orange when port 9 or port 10 has its alarm enabled and reports
					// linkDown; otherwise the break leads to LED_BLACK.
					for (int p = (9); p <= 10; p++) {
						// if system alarm enabled
						boolean isAlarm = agentNode.isMibPropertyInCondition(//
								oidPrefix + "SystemPortAlarmEnabled." + p,"true");
						// if down
						if (isAlarm
								&& agentNode.isMibPropertyInCondition(oidPrefix + "PortSpeedCurrent." + p, "linkDown")) {
							return LED_ORANGE;
						}
					}
					break;
				case UTP1:
				case UTP2:
				case UTP3:
				case UTP4:
				case UTP5:
				case UTP6:
				case UTP7:
				case UTP8:
				case Fiber6:
				case Fiber9:
				case Fiber10:
					// The port number is taken from the enum name, for example Fiber10 becomes
					// "10" and then 10.
					String nam = ledName.name();
					nam = nam.replace("Fiber", "");
					nam = nam.replace("UTP", "");
					int portIndex = Integer.parseInt(nam);
					boolean isDisabled = agentNode.isMibPropertyInCondition(oidPrefix + "PortSpeedMode."+ portIndex, "disabled");
					if (isDisabled) return LED_BLACK;
					String speed = agentNode.getMibPropertyValue(oidPrefix + "PortSpeedCurrent."+ portIndex);
					// The checks run in order: disabled, then linkDown, then 1G (orange), then any
					// "0M" speed (green), and anything else stays black.
					if (speed.contains("linkDown")) return LED_BLACK;
					else if(speed.contains("link1Gfdx"))return LED_ORANGE;
					else if(speed.contains("0M"))return LED_GREEN;
					else return LED_BLACK;
			}
			return LED_BLACK;
		}

		/**
		 * Click, enter, exit, drag and move are all overridden with empty bodies.
		 */
		private class LedIGS803MouseListener extends LedMouseListener implements MouseMotionListener {
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
			}
			@Override
			public void mouseExited(MouseEvent e) {
			}
			@Override
			public void mouseDragged(MouseEvent e) {
			}
			@Override
			public void mouseMoved(MouseEvent e) {
			}
		}
	}
}
