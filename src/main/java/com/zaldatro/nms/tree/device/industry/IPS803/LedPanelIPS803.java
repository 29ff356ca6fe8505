/*
 * Renders a switch's LED panel in one of two modes fixed at construction. In the system view, a
 * single label paints a column list of named status LEDs with their text. In the port overview,
 * LED labels are layered over a faceplate image that is picked from the device's iModelType.0
 * value. Each PortLedLabel reads MIB properties through agentNode when it paints, picks an icon
 * from link speed, PoE, power or alarm state, and in overview mode moves itself to fixed pixel
 * coordinates chosen by serverAgent.deviceType. The deviceType codes drive the icon getters, the
 * position methods and getLedNames together, so supporting another code means adding cases in each
 * of them.
 */
package com.zaldatro.nms.tree.device.industry.IPS803;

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

/**
 * LedPanelIPS803 models the LED panel of the IGS803/IPS803 family and related industrial switches.
 * @see com.zaldatro.nms.tree.device.LedPanel
 */
public class LedPanelIPS803 extends LedPanel {

	/**
	 * Read by initPanel, PortLedLabel.init and paintComponent; any value other than 0 or 1 makes
	 * initPanel add no child and leaves labels without icons.
	 */
	private int paint_SysLed_OverView;//0=system view; 1=port overview
	
	/**
	 * Field initializers run after the superclass constructor returns and before initPanel is
	 * called below, so agentNode must already be set and be an AgentIPS803; the counts are read
	 * once and not refreshed later.
	 */
	private int ifNumUTP = ((AgentIPS803)agentNode).getInterfaceNumUTP();
	private int ifNumFiber =((AgentIPS803)agentNode).getInterfaceNumFiber();
	
	
	
	/**
	 * The paint mode must be passed here rather than set afterwards, because initPanel builds the
	 * children for that mode immediately.
	 */
	protected LedPanelIPS803(DeviceNode deviceNode, int paint) {
		super(deviceNode);
		this.paint_SysLed_OverView = paint;
		initPanel();
	}
	
	/**
	 * Narrows the inherited agentNode, which the rest of this class casts inline instead.
	 */
	protected AgentIPS803 getAgentNode() {
		return (AgentIPS803) this.agentNode;
	}
	
	
	@Override
	protected void initPanel() {
		// A 1x1 grid makes the single child added below fill the whole panel.
		this.setLayout(new GridLayout(1, 1));
		
		switch (paint_SysLed_OverView) {
		case 0:
			// The system view uses one label at the west edge, with port id 0 and no mouse
			// listeners; it draws every system LED itself in paintComponent.
			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());			 
			panel.add(new PortLedLabel(0, false), BorderLayout.WEST);
			add(panel);
			break;

		case 1:
			// JLayeredPane has no layout manager, so every child must get explicit bounds; the
			// background gets them in paintOverView and each LED label gets them from its
			// change*Icon method.
			JLayeredPane panLayer = new JLayeredPane();			
			paintOverView(panLayer);
			add(panLayer);
			break;

		default:
			break;
		}
		
		//register the ancestor listener only once
		if(this.getAncestorListeners().length==0) {
			// The check on existing listeners keeps a repeated initPanel call from stacking a
			// second LedAncestorListener on the same panel.
			this.addAncestorListener(new LedAncestorListener());
		}
	}

	/**
	 * Paint overview for IGS803 series products
	 */
	private void paintOverView(JLayeredPane panLayer) {
		
		//add background image of the model
		JLabel labBG = new JLabel();
		// Stays null unless one of the model strings below matches, and the sizing after the chain
		// needs a non-null icon, so every supported model must appear here.
		Icon icon = null;
		// Longer model strings such as the -8ph24 PoE variants are tested before their shorter
		// base names, so the first match in this chain wins.
		if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-803gsm-8ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_POE_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-803sm-8ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_POE_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-803gsm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-803sm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0", "ips-803gsm-ll")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_DD);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0", "ips-g803sm-ll")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_DD);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0", "ips-803gsm-hl")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_AD);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0", "ips-g803sm-hl")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_AD);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-402gsm-4ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS402_POE_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-402sm-4ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS402_POE_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-402gsm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS402_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-402sm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS402_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-404gsm-4ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS404_POE_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-404sm-4ph24")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS404_POE_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-404gsm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS404_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-404sm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS404_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-812gsm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS812_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-812sm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS812_BG);			
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "ifs-1604gsm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS1604_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "igs-1604sm")) {
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS1604_BG);
			
		// The "industrial-..." models share the faceplate images of the matching IFS/IGS models.
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-8x100BaseTX-3xGiga-SFP-8xPoE")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_POE_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-8x1000BaseT-3xGiga-SFP-8xPoE")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_POE_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-8x100BaseTX-3xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-8x1000BaseT-3xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","iec-61853-3-8x100BaseTX-3xGiga-SFP-LL")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_NL_DD);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","iec-61853-3-8x1000BaseT-3xGiga-SFP-LL")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_NL_DD);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","iec-61853-3-8x100BaseTX-3xGiga-SFP-HL")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_NL_AD);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","iec-61853-3-8x1000BaseT-3xGiga-SFP-HL")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_NL_AD);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x100BaseTX-2xGiga-SFP-4xPoE")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS402_POE_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x1000BaseT-2xGiga-SFP-4xPoE")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS402_POE_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x100BaseTX-2xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS402_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x1000BaseT-2xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS402_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x100BaseTX-4xGiga-SFP-4xPoE")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS404_POE_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x1000BaseT-4xGiga-SFP-4xPoE")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS404_POE_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x100BaseTX-4xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS404_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-4x1000BaseT-4xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS404_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-8x100BaseTX-12xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS812_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-8x1000BaseT-12xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS812_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-16x100BaseTX-4xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS1604_BG);
			
		}else if (agentNode.isMibPropertyInCondition("iModelType.0","industrial-16x1000BaseT-4xGiga-SFP-Switch")){
			icon = new ImageIcon(UIFormatter.URL_ICON_IGS1604_BG);
			
		} else if (agentNode.isMibPropertyInCondition("iModelType.0", "zes-2220s")) { 
			icon = new ImageIcon(UIFormatter.URL_ICON_IFS1604ZES_BG);
		}
		
		// The label's bounds come from the image itself, so the faceplate is drawn at its natural
		// size from the pane's top-left corner.
		labBG.setIcon(icon);
		labBG.setBounds(0, 0, icon.getIconWidth(), icon.getIconHeight());
		// The background goes on layer 1 and all LEDs go on layer 2, so the LEDs are painted on
		// top of the faceplate.
		panLayer.add(labBG, new Integer(1), 0);		
		
		// Without an explicit preferred size the layered pane would report none to the GridLayout
		// parent, so the panel would not be sized to the faceplate image.
		panLayer.setPreferredSize(new Dimension(labBG.getWidth(), labBG.getHeight()));
		
		//add UTP/FX port leds to layer		
		int portNum = (this.ifNumUTP + this.ifNumFiber);
		// Positive ids run from the last port down to 1, e.g. 11 down to 1 for 8 UTP plus 3 fibre
		// ports; each label positions itself, so the order only affects stacking within layer 2.
		for (int i = portNum; i >= 1; i--) {
			panLayer.add(new PortLedLabel(i, true), new Integer(2), 0);
		}
				
		//add PoE leds
		for (int i = ((AgentIPS803)agentNode).getInterfaceNumUTP(); i >= 1; i--) {
			// PoE LEDs reuse the UTP numbering with a negative sign, e.g. -8 to -1 for 8 UTP
			// ports; init sets their icon only for models ending in ph24 or PoE.
			panLayer.add(new PortLedLabel(-i, false), new Integer(2), 0);
		}
		//add power supply leds
				
		panLayer.add(new PortLedLabel("power1",false), new Integer(2), 0);
		// Named labels get port id 0, and the name alone selects their status OID and position in
		// the changePwrRingIcon_* methods.
		panLayer.add(new PortLedLabel("power2",false), new Integer(2), 0);
		String model = agentNode.getMibPropertyValue("iModelType.0");
		// A third power LED is added only when the model string contains hl or HL, matching the
		// POWER3 case in getLedNames for type 78.
		if(model.contains("hl") || model.contains("HL")){	
			   	
			panLayer.add(new PortLedLabel("power3",false), new Integer(2), 0);
			
		}
		
		// Fault, CPU and ring labels are added for every model; their placement depends on
		// changePwrRingIcon having a case for the device type.
		panLayer.add(new PortLedLabel("fault",false), new Integer(2), 0);		
		panLayer.add(new PortLedLabel("cpu",false), new Integer(2), 0);
		panLayer.add(new PortLedLabel("ring",false), new Integer(2), 0);

	
	}
	

	
	/** 
	 * Manages a Led label on the layer of LedPanel.
	 */
	private class PortLedLabel extends JLabel {
		
		private int portId;  //0 is for power/ring/fault/cpu, plus is for UTP/FX, minus is for POE
		private String name;
		/**
		 * Only the numbered port labels in the overview are created clickable, so only they
		 * receive the mouse listeners registered in init.
		 */
		private boolean isClickable;
		
		/**
		 * Used both for physical ports (positive id), PoE LEDs (negative id) and the system-view
		 * label (id 0); the name is fixed to "port".
		 */
		PortLedLabel(int portId, boolean isClickable) {
			this.portId = portId;
			this.name = "port";
			this.isClickable = isClickable;
			this.init();
		}
		
		/**
		 * Named LEDs always use port id 0, which sends them to the power/ring branch in init and
		 * paintComponent.
		 */
		PortLedLabel(String name, boolean isClickable) {
			this.portId = 0;
			this.name = name;
			this.isClickable = isClickable;
			this.init();
		}
		
		private void init() {
			// The model string is read once here and drives the PoE-or-not choice for both paint
			// modes.
			String model = agentNode.getMibPropertyValue("iModelType.0");
			switch (paint_SysLed_OverView) {
			case 0:
				// A model counts as PoE when its iModelType.0 ends in ph24 or PoE, the same test
				// used in getLedNames.
				if (model.endsWith("ph24") || model.endsWith("PoE")) {
					switch (agentNode.serverAgent.deviceType) {
					case 77:
						this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS404_SYSLED));
						break;

					default:
						this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_SYSLED));
						break;
					}
				} else{
					switch (agentNode.serverAgent.deviceType) {
					case 75:
					case 76:
						this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS812_SYSLED));
						break;
					case 77:	
						this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS404_SYSLED));
						break;
					case 78:
						this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IPS803_SYSLED));
						break;
					default:
						this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_SYSLED2));
						break;
					}
				}
				// Opaque with a black background so the white LED text drawn in paintComponent
				// stays readable over the label.
				this.setOpaque(true);
				this.setBackground(Color.BLACK);
				this.setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
				break;
				
			case 1:
				
				//set icon's ImageIcon
				if (portId > 0) {
					// Positive ids get their port icon and position now; paintComponent repeats
					// the same dispatch on every repaint, so the LEDs follow later MIB changes.
					changeUtpFxIcon();
				}else if (portId < 0){
					if (model.endsWith("ph24") || model.endsWith("PoE")) changePOEIcon();
				}else if (portId == 0){
					changePwrRingIcon();
				}
				//set icon Update
				this.setEnabled(false);
				// The label starts disabled and paintComponent enables it again in overview mode.
				this.repaint();
				break;
			}
			
			//register mouse listeners
			if (isClickable) {
				// Two separate listener instances are registered, one for button events and one
				// for motion events.
				this.addMouseListener(new LedIGS803MouseListener());
				this.addMouseMotionListener((MouseMotionListener)(new LedIGS803MouseListener()));
			}
			
		}	
		
		/**
		 * Change location of LedLabel and re-set ImageIcon, by device type
		 */
		private void changeUtpFxIcon() {
			// Selects the port layout by deviceType: 72, 73, 75/76, 77 and 78 each have their own
			// coordinates; any other code leaves the label without icon or position.
			switch (agentNode.serverAgent.deviceType) {
			case 72:
				changeUtpFxIcon_IGS803();
				break;
			case 73:
				changeUtpFxIcon_402();
				break;
			case 75:
			case 76:
				changeUtpFxIcon_812();
				break;
			case 77:
				changeUtpFxIcon_404();
				break;
			case 78:
				changeUtpFxIcon_IPS803();
				break;
			default:
				break;
			}
		}
		
		private void changePOEIcon() {

			// Only types 72, 73 and 77 place PoE LEDs; 73 and 77 share the four-port layout.
			switch (agentNode.serverAgent.deviceType) {
			case 72:
				changePOEIcon_803();
				break;
			case 73:
			case 77:
				changePOEIcon_402();
				break;
			default:
				break;
			}			
		}
		
		private void changePwrRingIcon() {
			// Types 75 and 76 share the 812 positions, 73 and 77 share the 402 positions; with no
			// default, other types leave named LEDs unplaced.
			switch (agentNode.serverAgent.deviceType) {
			case 72:
				changePwrRingIcon_IGS803();
				break;
			case 73:
			case 77:
				changePwrRingIcon_402();
				break;
			case 75:
			case 76:
				changePwrRingIcon_812();
				break;
			case 78:
				changePwrRingIcon_IPS803();
				break;
			}
		}

		/**
		 * Scales the port icon to 58x45 and lays out ports right to left. With 8 UTP and 3 fibre
		 * ports: port 1 is at x = 66 + (8-1)*58 + 25 = 497, port 8 at x = 66, both at y = 180.
		 * Fibre port 9 is at x = 273 + (11-9)*58 + (11-9)*47 = 483 and port 11 at x = 273, both at
		 * y = 80.
		 */
		private void changeUtpFxIcon_IGS803() {

			//change icon size
			ImageIcon icon = getUtpFxLedIcon(portId);		
			
			Image img =icon.getImage();			
			Image newimg =img.getScaledInstance(58, 45, java.awt.Image.SCALE_SMOOTH);
			
			this.setIcon(new ImageIcon(newimg));
			this.setSize(new Dimension(58, 45));
			
			//change Location
			int startX = (portId<9)?66:273;
			// Ports 1-8 sit on the lower row and ports 9 and up on the upper row.
			int startY = (portId<9)?180:80;
			int gap = 0;
			int offSet = 0;
			int portNum = ((AgentIPS803)agentNode).getInterfaceNumUTP();		
			// The extra 25 for ports 1-4 adds one gap between the two groups of four copper ports.
			if (1 <= portId && portId <= 8) {
				gap = portId<=4?25:0;
			} else if (9<=portId && portId<=11) {
				portNum += ((AgentIPS803)agentNode).getInterfaceNumFiber();
				// For fibre ports the count grows to include fibre, so the offset below counts
				// from the last fibre port, and each step adds 47 on top of the 58 icon width.
				gap = (portNum-portId)*47;
			}
			// Ports numbered above 11 skip both branches and so keep the UTP-only count in this
			// offset.
			offSet =  (portNum-portId) * (58);
			startX += offSet+gap;
			
			this.setLocation(startX, startY);
		}
		
		/**
		 * Same scheme as the IGS803 layout, with 59x45 icons and different origins. With 8 UTP and
		 * 3 fibre ports: port 1 is at x = 70 + 7*59 + 15 = 498, y = 221, and port 9 at x = 266 +
		 * 2*59 + 2*45 = 474, y = 135.
		 */
		private void changeUtpFxIcon_IPS803() {

			//change icon size
			ImageIcon icon = getUtpFxLedIcon(portId);		
			
			Image img =icon.getImage();
			Image newimg =img.getScaledInstance(59, 45, java.awt.Image.SCALE_SMOOTH);
			this.setIcon(new ImageIcon(newimg));
			this.setSize(new Dimension(59, 45));
			
			//change Location
			int startX = (portId<9)?70:266;
			int startY = (portId<9)?221:135;
			int gap = 0;
			int offSet = 0;
			int portNum = ((AgentIPS803)agentNode).getInterfaceNumUTP();		
			if (1 <= portId && portId <= 8) {
				gap = portId<=4?15:0;
			} else if (9<=portId && portId<=11) {
				portNum += ((AgentIPS803)agentNode).getInterfaceNumFiber();
				gap = (portNum-portId)*45;
			}
			// Port 10 is raised by one pixel, to y = 134.
			if(portId==10){
				startY-=1;
			}
			offSet =  (portNum-portId) * (59);
			startX += offSet+gap;
			
			this.setLocation(startX, startY);
		}
		
		/**
		 * Places ports on two rows by fixed coordinates. With 4 UTP ports: ports 1 and 2 go to x =
		 * 500, ports 3 and 4 to x = 423, port 5 to x = 253 and port 6 to x = 100. Even ports 2 and
		 * 4 go on the upper row at y = 80 and all others at y = 163.
		 */
		private void changeUtpFxIcon_402() {
			//change icon size
			ImageIcon icon = getUtpFxLedIcon(portId);		
			
			Image img =icon.getImage();
			
			Image newimg =img.getScaledInstance(58, 45, java.awt.Image.SCALE_SMOOTH);
			
			this.setIcon(new ImageIcon(newimg));
			this.setSize(new Dimension(58, 45));
			
			//change Location		
			int startX = (portId<=ifNumUTP)?423:100;
			// The upper-row ports 2 and 4 are the ones that getUtpFxLedIcon gives the _TOP icon
			// variants for types 73 and 77.
			int startY = (portId==2 || portId==4)?80:163;
			
			if (portId==1|| portId==2) {
				startX +=77;
			} else if(portId==5){
				startX +=153;
			} 

			this.setLocation(startX, startY);
		}
		
		/**
		 * Copper ports are placed as in the 402 layout, while fibre ports are spaced 76 apart
		 * leftward from x = 100. With 4 UTP plus 4 fibre ports, ports 5, 6, 7 and 8 land at x =
		 * 328, 252, 176 and 100, all at y = 163.
		 */
		private void changeUtpFxIcon_404() {
			//change icon size
			ImageIcon icon = getUtpFxLedIcon(portId);		
			
			Image img =icon.getImage();
			Image newimg =img.getScaledInstance(58, 45, java.awt.Image.SCALE_SMOOTH);
			this.setIcon(new ImageIcon(newimg));
			this.setSize(new Dimension(58, 45));
			
			//change Location		
			int startX = (portId<=ifNumUTP)?423:100;
			int startY = (portId==2 || portId==4)?80:163;
			
			if (portId==1|| portId==2) {
				startX +=77;
			} 
			int offset =0;
			// The bound is strict, so the last port gets no offset and stays at x = 100.
			if(ifNumUTP<portId && portId<(ifNumUTP+ifNumFiber)){
				offset=76*(ifNumUTP+ifNumFiber-portId);
			}
			startX+=offset;
			this.setLocation(startX, startY);
		}
		
		/**
		 * Lays out three rows of ports right to left: ports 1-8 at y = 179, 9-16 at y = 102 and
		 * 17-20 at y = 25. Port 1 and port 9 both land at x = 66 + 7*58 + 27 = 499, and port 17 at
		 * x = 325 + 3*58 = 499, so the rows line up on the right.
		 */
		private void changeUtpFxIcon_812() {
			//change icon size
			ImageIcon icon = getUtpFxLedIcon(portId);			
			
			Image img =icon.getImage();
			Image newimg =img.getScaledInstance(58, 45, java.awt.Image.SCALE_SMOOTH);
			this.setIcon(new ImageIcon(newimg));
			this.setSize(new Dimension(58, 45));
			
			//change Location
			int startX = (portId<=16)?66:325;
			// Ports above 20 take none of the branches below and stay at x = 325, y = 25.
			int startY = portId<=8?179:( portId<=16?102:25 );
			int gap = 0;
			int offSet = 0;
			 if (1 <= portId && portId <= 8) {
				gap = portId<=4?27:0;
				offSet = (8-portId)*58;
			} else if (9<=portId && portId<=16) {
				gap = portId<=12?27:0;
				offSet = (16-portId)*58;
			}else if(17<=portId && portId<=20){
				gap=0;
				 offSet = (20-portId) * 58;
			}
		
			startX += offSet+gap;			
			this.setLocation(startX, startY);
		}
		
		/**
		 * Places PoE LEDs right to left in one row at y = 30 using the PoE icon's own size. With 8
		 * UTP ports and icon width w, port 8 lands at x = 325 and port 7 at 325 + (w + 22).
		 */
		private void changePOEIcon_803() {
			int poePort = Math.abs(portId);

			ImageIcon icon = getPOELedIcon(poePort);

			this.setIcon(icon);
			this.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

			int startX = 325;
			int startY = 30;
			// The gap is chosen per port number, but it is multiplied by the port's distance from
			// the last port, so it has no effect for port 8, whose offset is 0 anyway.
			int gap = (poePort==8)?0:22;
			
			int portNum = ((AgentIPS803)agentNode).getInterfaceNumUTP();	
			int offSet =  (portNum-poePort) * (icon.getIconWidth()+gap);
			// Ports 5 to 1 are pulled left by 1, 2 or 5 pixels after the regular spacing.
			if(poePort==5||poePort==4){
				offSet-=1;
			}else if (poePort==3||poePort==2) {
				offSet-=2;
			} else if (poePort==1) {
				offSet-=5;
			}
			
			startX += offSet;
			this.setLocation(startX, startY);
		}
		
		/**
		 * Same scheme as the 803 PoE row at y = 23, starting from x = 423 with a 30-pixel gap.
		 * With 4 UTP ports, port 4 lands at x = 423 and port 1 at 423 + 3*(w + 30).
		 */
		private void changePOEIcon_402() {
			int poePort = Math.abs(portId);

			ImageIcon icon = getPOELedIcon(poePort);

			this.setIcon(icon);
			this.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

			int startX = 423;
			int startY = 23;
			int gap = (poePort==4)?0:30;
			
			int portNum = ((AgentIPS803)agentNode).getInterfaceNumUTP();	
			int offSet =  (portNum-poePort) * (icon.getIconWidth()+gap);

			
			startX += offSet;
			this.setLocation(startX, startY);
		}
		
		/**
		 * Uses fixed coordinates for each named LED. A name with no branch here, such as power3,
		 * gets an icon and size but keeps its default location.
		 */
		private void changePwrRingIcon_IGS803() {
			ImageIcon icon = getPwrRingLedIcon(name);

			this.setIcon(icon);
			this.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
	
			// Names are compared ignoring case, and the same name strings select the status OID in
			// getPwrRingLedIcon.
			if (name.equalsIgnoreCase("fault")){
				this.setLocation(15, 163);
			}else if (name.equalsIgnoreCase("power2")){
				this.setLocation(15, 185);
			}else if(name.equalsIgnoreCase("ring")){
				this.setLocation(36, 185);
			}else if(name.equalsIgnoreCase("power1")){
				this.setLocation(15, 210);
			}else if(name.equalsIgnoreCase("cpu")){
				this.setLocation(36, 210);
			}
		}
		
		/**
		 * The IPS803 layout is the only one with a power3 position; it uses two columns at x = 15
		 * and 38, with rows at y = 205, 225 and 250.
		 */
		private void changePwrRingIcon_IPS803() {
			ImageIcon icon = getPwrRingLedIcon(name);

			this.setIcon(icon);
			this.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
	
			if (name.equalsIgnoreCase("power1")){
				this.setLocation(15, 250);
			}else if (name.equalsIgnoreCase("power2")){
				this.setLocation(15, 225);
			}else if (name.equalsIgnoreCase("power3")){
				this.setLocation(15, 205);
			}else if(name.equalsIgnoreCase("cpu")){
				this.setLocation(38, 250);
			}else if(name.equalsIgnoreCase("ring")){
				this.setLocation(38, 225);
			}else if(name.equalsIgnoreCase("fault")){
				this.setLocation(38, 205);
			}
		}
		
		/**
		 * Same arrangement as the IGS803 layout, shifted 20 pixels right and 20 up, with the lower
		 * pair at y = 195.
		 */
		private void changePwrRingIcon_402() {
			ImageIcon icon = getPwrRingLedIcon(name);

			this.setIcon(icon);
			this.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
	
			if (name.equalsIgnoreCase("fault")){
				this.setLocation(35, 143);
			}else if (name.equalsIgnoreCase("power2")){
				this.setLocation(35, 165);
			}else if(name.equalsIgnoreCase("ring")){
				this.setLocation(56, 165);
			}else if(name.equalsIgnoreCase("power1")){
				this.setLocation(35, 195);
			}else if(name.equalsIgnoreCase("cpu")){
				this.setLocation(56, 195);
			}
		}
		
		/**
		 * Coordinates are identical to changePwrRingIcon_IGS803.
		 */
		private void changePwrRingIcon_812() {
			ImageIcon icon = getPwrRingLedIcon(name);

			this.setIcon(icon);
			this.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
	
			if (name.equalsIgnoreCase("fault")){
				this.setLocation(15, 163);
			}else if (name.equalsIgnoreCase("power2")){
				this.setLocation(15, 185);
			}else if(name.equalsIgnoreCase("ring")){
				this.setLocation(36, 185);
			}else if(name.equalsIgnoreCase("power1")){
				this.setLocation(15, 210);
			}else if(name.equalsIgnoreCase("cpu")){
				this.setLocation(36, 210);
			}
		}
		
		/**
		 * 	if 0 then paint sys_led for each components;
		 */
		@Override
		protected void paintComponent(Graphics g) {
			// The superclass paint draws the label's icon first, so the system-view LEDs and text
			// drawn below end up on top of it.
			super.paintComponent(g);

			// In mode 0 this label draws every system LED itself. In mode 1 it recomputes its own
			// icon and position on every paint, so its state follows the current MIB values.
			switch (paint_SysLed_OverView) {
			case 0:
				g.setColor(Color.WHITE);
				g.setFont(UIFormatter.FONT_Plain10);
				
				// Both branches pass the same spacing: origin (10, 11), text 13 to the right of
				// each LED, rows 15 apart and text raised 8 below the LED top.
				switch (agentNode.serverAgent.deviceType) {
				case 75:	
				case 76:
					paintSystemLedIcon(g, 10, 11, 13, 15, 8, isFlashLed);
					break;
				default:
					paintSystemLedIcon(g, 10, 11, 13, 15, 8, isFlashLed);
					break;
				}
			
				break;
			case 1:
				// Re-enables the label that init left disabled before the icon is refreshed.
				this.setEnabled(true);	
				
				// Each range check uses the port counts read when the panel was built, so ids
				// outside them, e.g. 12 with 8 UTP plus 3 fibre ports, are not refreshed.
				if (portId == 0) {	//pwr/ring/fault
					changePwrRingIcon();
					
				}else if (1 <= portId && portId <= ifNumUTP+ifNumFiber){	//UTP/FX
					changeUtpFxIcon();
					
				}else if (-ifNumUTP <= portId && portId <= -1){	//POE
					changePOEIcon();
				}
				break;
			}
		}

		/**
		 * Returns the UTP/FX port led icon for the port overview, chosen by port state and device type.
		 * @return null for unsupported device types.
		 */
		private ImageIcon getUtpFxLedIcon(int portId) {
			
			// The device type picks between the 803-style icons and the 402-style icons with a
			// separate upper-row variant.
			int deviceTyp = agentNode.serverAgent.deviceType;
			
			// A disabled port is checked first, so its icon wins over any speed value reported for
			// it.
			boolean isDisabled = agentNode.isMibPropertyInCondition("iPortSpeedMode."+portId, "disabled");
	
			// UTP and fibre are told apart only by portId <= ifNumUTP. For types 73 and 77,
			// even-numbered UTP ports get the _TOP variant used for the upper row.
			if (isDisabled) {
				switch(deviceTyp) {
					case 72:
					case 75:
					case 76:
					case 78:
						return (portId <= ifNumUTP) ? LED_IGS803_U_DIS : LED_IGS803_F_DIS;
					case 73:
					case 77:
						
						if(portId<=ifNumUTP){
							if(portId%2==0){
								return LED_IGS402_U_DIS_TOP;
							}else {
								return LED_IGS803_U_DIS;
							}
						}else{
							return LED_IGS803_F_DIS;
						}
						
				}
			}
	
			// A port counts as up unless the speed text contains linkDown; up ports with neither
			// speed marker below fall through to the down icon.
			String speed = agentNode.getMibPropertyValue("iPortSpeedCurrent."+portId);
	
			boolean isNodeOn = !speed.contains("linkDown");
	
			if (isNodeOn) {
				// link1Gfdx is tested before 0M, so a value is shown as 1G whenever it contains
				// both substrings.
				if (speed.contains("link1Gfdx")) {
					switch(deviceTyp) {
					case 72:
					case 75:
					case 76:
					case 78:
						return (portId <= ifNumUTP) ? LED_IGS803_U_1G : LED_IGS803_F_1G;	
					case 73:
					case 77:
							
						if(portId<=ifNumUTP){
							if(portId%2==0){
								return LED_IGS402_U_1G_TOP;
							}else {
								return LED_IGS803_U_1G;
							}
						}else{
							return LED_IGS803_F_1G;
						}
					}
				}
				else if (speed.contains("0M")) {
					// Any other up value containing 0M gets the 100M icon.
					switch(deviceTyp) {
					case 72:
					case 75:
					case 76:
					case 78:
						return (portId <= ifNumUTP) ? LED_IGS803_U_100M : LED_IGS803_F_100M;		
					case 73:
					case 77:
							
						if(portId<=ifNumUTP){
							if(portId%2==0){
								return LED_IGS402_U_100M_TOP;
							}else {
								return LED_IGS803_U_100M;
							}
						}else{
							return LED_IGS803_F_100M;
						}
					}
				}
			}
			
			//link down or unknown speed
			switch(deviceTyp) {
			// Reached for link-down, unknown speeds, and types that had no case in the blocks
			// above.
			case 72:
			case 75:
			case 76:
			case 78:
				return (portId <= ifNumUTP) ? LED_IGS803_U_DWN : LED_IGS803_F_DWN;
			case 73:
			case 77:
				if(portId<=ifNumUTP){
					
					if(portId%2==0){
						return LED_IGS402_U_DWN_TOP;
					}else {
						return LED_IGS803_U_DWN;
					}
				}else{
					return LED_IGS803_F_DWN;
				}
			}
			
			// Only a device type outside all listed cases reaches this null, and changeUtpFxIcon
			// never dispatches such types here.
			return null;
		}
		
		/**
		 * Returns the POE led icon: LED_GREEN when on, else LED_BLACK.
		 * @param portId
		 */
		private ImageIcon getPOELedIcon(int portId) {
			// Only the exact on condition gives green; any other status shows the black LED.
			boolean isOn = agentNode.isMibPropertyInCondition("iPortPoEStatus."+portId, "on");

			if (isOn) return LED_GREEN;
			else return LED_BLACK;
		}

		/**
		 * Get Led icon for power-ring-cpu-fault.
		 * @param name
		 */
		private ImageIcon getPwrRingLedIcon(String name) {
			// Each name maps to its own status OID with suffix .0; an unknown name, or any status
			// other than on, falls through to LED_BLACK.
			if (name.equalsIgnoreCase("power1")) {
				boolean isOn = agentNode.isMibPropertyInCondition("iPower1Status.0", "on");
				if(isOn){
					return LED_GREEN;
				}
			}else if (name.equalsIgnoreCase("power2")) {
				boolean isOn = agentNode.isMibPropertyInCondition("iPower2Status.0", "on");
				if(isOn){
					return LED_GREEN;
				}
			}else if (name.equalsIgnoreCase("power3")) {
				boolean isOn = agentNode.isMibPropertyInCondition("iPower3Status.0", "on");
				if(isOn){
					return LED_GREEN;
				}
			}else if (name.equalsIgnoreCase("fault")) {
				boolean isOn = agentNode.isMibPropertyInCondition("iFaultAlarmStatus.0", "on");
				if(isOn){
					return LED_IGS803_FAULT_ON;
				}
			}else if (name.equalsIgnoreCase("cpu")) {
				boolean isOn = agentNode.isMibPropertyInCondition("iCPUActiveStatus.0", "on");
				if (isOn) {
					// While the firmware status is anything but normal, the CPU LED is green only
					// while isFlashLed is true, so it turns on and off as isFlashLed changes.
					boolean isUpgrade = agentNode.isMibPropertyNotInCondition("iFirmwareUpgradeStatus.0", "normal");
					if (!isUpgrade) return LED_GREEN;
					else {
						if (isFlashLed) return LED_GREEN;
					}
				}
			}else if (name.equalsIgnoreCase("ring")) {
				boolean isOn = agentNode.isMibPropertyInCondition("iRingMasterStatus.0", "on");
				if(isOn){
					return LED_IGS803_RING_ON;
				}
			}
			
			
			return LED_BLACK;
		}
				
		/**
		 * Draws LEDs down a column, each gapY below the last, with the LED's text beside it. Group
		 * markers start a new column further right. With the arguments from paintComponent and
		 * type 72, POWER1 is at (10, 11), Fiber3 at (10, 116), and after NEXT_GROUP UTP1 is at
		 * (98, 11).
		 */
		private void paintSystemLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
			
			// Requires getLedNames to return an array, which it does only for the device types and
			// PoE/non-PoE combinations it lists.
			int startX = axisX;
			int startY =  axisY;
			LED_NAME[] ledNames = getLedNames();
			String oidPrefix, oidSuffix;
			
			for (int i = 0; i < ledNames.length; i++) {
				oidPrefix = "";
				oidSuffix = "";
				
				LED_NAME ledName = ledNames[i];
				// A marker draws nothing. It resets startY to one gap above axisY so that the next
				// LED's increment lands back on axisY. The four markers differ only in how far
				// they move right: 88, 75, 47 or 55.
				if (ledName == LED_NAME.NEXT_GROUP) {
					startX = startX + 88;
					startY = axisY - gapY;
					continue;
				}
				else if (ledName == LED_NAME.NEXT_GROUP1) {
					startX = startX + 75;
					startY = axisY - gapY;
					continue;
				}else if (ledName == LED_NAME.NEXT_GROUP2) {
					startX = startX + 47;
					startY = axisY - gapY;
					continue;
				}
				else if (ledName == LED_NAME.NEXT_GROUP3) {
					startX = startX + 55;
					startY = axisY - gapY;
					continue;
				}
				
				ImageIcon icon = getLedIcon(oidPrefix, oidSuffix, ledName, isFlashLed);	
				// startY is advanced inside the call, so the text drawn next uses the LED's new
				// row; only the very first entry skips the increment.
				g.drawImage(icon.getImage(), startX, startY+=(i==0?0:gapY), icon.getImageObserver());
				
				// The text is the LED_NAME value's string form, drawn gapX right of the LED and
				// tuneY down.
				g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
			}
		}
		
		/**
		 * defines each LedNames of diff devices' sys_LED
		 */
		protected LED_NAME[] getLedNames() {
			// Stays null for any deviceType or PoE/non-PoE combination without a case below, such
			// as a PoE model with type 75, 76 or 78.
			LED_NAME[] ledNames = null;
			String model = agentNode.getMibPropertyValue("iModelType.0");
			// Uses the same ph24/PoE suffix test as init, so both methods agree on whether PoE
			// LEDs are shown.
			if(!model.endsWith("ph24") && !model.endsWith("PoE") ){
				switch (agentNode.serverAgent.deviceType) {
				case 78:
					// As in paintOverView, a model string containing hl or HL adds POWER3, which
					// makes the first column one LED longer.
					if ( model.contains("hl") || model.contains("HL")){	
						ledNames = new LED_NAME[] {
								LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.POWER3, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
								LED_NAME.Fiber9_Speed, LED_NAME.Fiber10_Speed, LED_NAME.Fiber11_Speed, LED_NAME.NEXT_GROUP,
								LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed, LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed,
								LED_NAME.UTP5_Speed, LED_NAME.UTP6_Speed, LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed};
					}else{
						ledNames = new LED_NAME[] {
								LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
								LED_NAME.Fiber9_Speed, LED_NAME.Fiber10_Speed, LED_NAME.Fiber11_Speed, LED_NAME.NEXT_GROUP,
								LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed, LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed,
								LED_NAME.UTP5_Speed, LED_NAME.UTP6_Speed, LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed};
					}
					break;
				case 72:
					ledNames = new LED_NAME[] {
							LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
							LED_NAME.Fiber1_Speed, LED_NAME.Fiber2_Speed, LED_NAME.Fiber3_Speed, LED_NAME.NEXT_GROUP,
							LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed, LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed,
							LED_NAME.UTP5_Speed, LED_NAME.UTP6_Speed, LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed};  
					break;
				case 73:		
				case 77:
					ledNames = new LED_NAME[] {
							LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master, 
							LED_NAME.NEXT_GROUP, 
							LED_NAME.UTP1_Link, LED_NAME.UTP1_Speed, LED_NAME.UTP2_Link, LED_NAME.UTP2_Speed, LED_NAME.UTP3_Link,
							LED_NAME.UTP3_Speed, LED_NAME.UTP4_Link, LED_NAME.UTP4_Speed, LED_NAME.NEXT_GROUP,  
							LED_NAME.Fiber5_Speed, LED_NAME.Fiber6_Speed, LED_NAME.Fiber7_Speed, LED_NAME.Fiber8_Speed };
					break;
				case 75:
					ledNames = new LED_NAME[] {
							LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
							LED_NAME.NEXT_GROUP1,
							LED_NAME.UTP1, LED_NAME.UTP2, LED_NAME.UTP3, LED_NAME.UTP4, LED_NAME.UTP5, LED_NAME.UTP6,
							LED_NAME.UTP7, LED_NAME.UTP8,
							LED_NAME.NEXT_GROUP2,
							LED_NAME.Fiber9, LED_NAME.Fiber10, LED_NAME.Fiber11, LED_NAME.Fiber12,
							LED_NAME.Fiber13, LED_NAME.Fiber14, LED_NAME.Fiber15, LED_NAME.Fiber16,
							LED_NAME.NEXT_GROUP3,
							LED_NAME.Fiber17, LED_NAME.Fiber18, LED_NAME.Fiber19, LED_NAME.Fiber20};
					break;
				case 76:
					ledNames = new LED_NAME[] {
							LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
							LED_NAME.NEXT_GROUP1,
							LED_NAME.UTP1, LED_NAME.UTP2, LED_NAME.UTP3, LED_NAME.UTP4, LED_NAME.UTP5, LED_NAME.UTP6,
							LED_NAME.UTP7, LED_NAME.UTP8,
							LED_NAME.NEXT_GROUP2,
							LED_NAME.UTP9, LED_NAME.UTP10, LED_NAME.UTP11, LED_NAME.UTP12,
							LED_NAME.UTP13, LED_NAME.UTP14, LED_NAME.UTP15, LED_NAME.UTP16,
							LED_NAME.NEXT_GROUP3,
							LED_NAME.Fiber17, LED_NAME.Fiber18, LED_NAME.Fiber19, LED_NAME.Fiber20};
					break;
				}
				
			}else{  //PoE models
				// PoE models add a PoE column after the port LEDs; only types 72, 73 and 77 have a
				// PoE list.
				switch (agentNode.serverAgent.deviceType) {
				case 72:
					ledNames = new LED_NAME[] {
							LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
							LED_NAME.Fiber1_Speed, LED_NAME.Fiber2_Speed, LED_NAME.Fiber3_Speed, LED_NAME.NEXT_GROUP,
							LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed, LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed,
							LED_NAME.UTP5_Speed, LED_NAME.UTP6_Speed, LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed,
							LED_NAME.NEXT_GROUP,
							LED_NAME.PoE1, LED_NAME.PoE2, LED_NAME.PoE3, LED_NAME.PoE4, LED_NAME.PoE5, LED_NAME.PoE6, LED_NAME.PoE7, LED_NAME.PoE8};
					break;
				case 73:
					ledNames = new LED_NAME[] {
							LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
							LED_NAME.Fiber5_Speed,
							LED_NAME.Fiber6_Speed,LED_NAME.NEXT_GROUP,
							LED_NAME.UTP1_Link,LED_NAME.UTP1_Speed,LED_NAME.UTP2_Link,LED_NAME.UTP2_Speed,LED_NAME.UTP3_Link,LED_NAME.UTP3_Speed,LED_NAME.UTP4_Link,LED_NAME.UTP4_Speed,
							LED_NAME.NEXT_GROUP,
							LED_NAME.PoE1, LED_NAME.PoE2, LED_NAME.PoE3, LED_NAME.PoE4};
					break;
				case 77:
					// The PoE entries follow the fibre entries with no group marker, so for type
					// 77 they continue down the same column.
					ledNames = new LED_NAME[] {
							LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
							LED_NAME.NEXT_GROUP,
							LED_NAME.UTP1_Link, LED_NAME.UTP1_Speed,LED_NAME.UTP2_Link, LED_NAME.UTP2_Speed,LED_NAME.UTP3_Link, LED_NAME.UTP3_Speed,LED_NAME.UTP4_Link, LED_NAME.UTP4_Speed,
							LED_NAME.NEXT_GROUP,
							LED_NAME.Fiber5_Speed,
							LED_NAME.Fiber6_Speed ,LED_NAME.Fiber7_Speed, LED_NAME.Fiber8_Speed,
							LED_NAME.PoE1, LED_NAME.PoE2, LED_NAME.PoE3, LED_NAME.PoE4};
					break;
				}
			
			}
			
			// Arrays are built fresh on every call, and paintSystemLedIcon calls this on every
			// paint.
			return ledNames;
		}
		
		private ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {

			switch (ledName) {
			// Every case returns a coloured icon only when its condition holds; otherwise it
			// breaks to the shared LED_BLACK at the end.
			case CPU_ACT:
				boolean isCPUOn = agentNode.isMibPropertyInCondition("iCPUActiveStatus.0", "on");								
				if (isCPUOn) {
					//blinks while a firmware upgrade is in progress
					boolean isCPUNormal = agentNode.isMibPropertyInCondition("iFirmwareUpgradeStatus.0", "normal");
					if (!isCPUNormal) {
						// While the firmware status is not normal, green is returned only while
						// isFlashLed is true, so the LED turns on and off as isFlashLed changes.
						if (isFlashLed) return  LED_GREEN;
					}
					else {
						return LED_GREEN;
					}
				}
				break;

			case Fault:
				boolean isFaultOn = agentNode.isMibPropertyInCondition("iFaultAlarmStatus.0", "on");
				if(isFaultOn){
					return LED_IGS803_FAULT_ON;
				}
				break;
			
			case POWER1:
			case POWER2:
			case POWER3:
				// The OID is built from the enum's interface index, e.g. an index of 2 reads
				// iPower2Status.0, so the index must match the MIB's power numbering.
				int powerIndex = ledName.getInterfaceIndex();
				boolean isPowerOn = agentNode.isMibPropertyInCondition("iPower" + powerIndex + "Status.0", "on");
				if(isPowerOn){
					return LED_GREEN; 
				}
				break;
				
			case Ring_Master:
				boolean isRingOn = agentNode.isMibPropertyInCondition("iRingMasterStatus.0", "on");
				if(isRingOn){
					return LED_IGS803_RING_ON;
				}
				break;
			case Fiber17:
			case Fiber18:
			case Fiber19:
			case Fiber20:
			case UTP9:
			case UTP10:
			case UTP11:
			case UTP12:
			case UTP13:
			case UTP14:
			case UTP15:
			case UTP16:
			case UTP1:
			case UTP2:
			case UTP3:
			case UTP4:
			case UTP5:
			case UTP6:
			case UTP7:
			case UTP8:
			case UTP1_Speed:
			case UTP2_Speed:
			case UTP3_Speed:
			case UTP4_Speed:
			case UTP5_Speed:
			case UTP6_Speed:
			case UTP7_Speed:
			case UTP8_Speed:
			case Fiber9_Speed:
			case Fiber10_Speed:
			case Fiber11_Speed:
			case Fiber1_Speed:
			case Fiber2_Speed:
			case Fiber3_Speed:
			case Fiber5_Speed:
			case Fiber6_Speed:
			case Fiber7_Speed:
			case Fiber8_Speed:
			case Fiber9:
			case Fiber10:
			case Fiber11:
			case Fiber12:
			case Fiber13:
			case Fiber14:
			case Fiber15:
			case Fiber16:
				// The 72 branch uses the enum's interface index, adding ifNumUTP for Fiber1-3 so
				// they address the ports that follow the UTP ports. Every other type parses the
				// port number out of the constant's name.
				int portIndex = 0;
				switch (agentNode.serverAgent.deviceType) {
				case 72:
					portIndex = ledName.getInterfaceIndex();
					if(ledName == LED_NAME.Fiber1_Speed ||ledName == LED_NAME.Fiber2_Speed || ledName == LED_NAME.Fiber3_Speed){
						portIndex += ifNumUTP;						
					} 
					break;
					
					default:
						//the port number is taken from the led name
						String nam = ledName.name();
						// Stripping _Speed, Fiber and UTP leaves only the digits, e.g.
						// Fiber10_Speed becomes 10 and UTP16 becomes 16. A constant whose name
						// held anything else would make parseInt throw.
						nam = nam.replace("_Speed", "");
						nam = nam.replace("Fiber", "");
						nam = nam.replace("UTP", "");
						portIndex = Integer.parseInt(nam);
						break;
					}
				
				// A disabled port breaks straight to LED_BLACK without reading its speed.
				boolean isDisabled = agentNode.isMibPropertyInCondition("iPortSpeedMode." + portIndex, "disabled");

				if (isDisabled) {
					break;
				}
				String speed = agentNode.getMibPropertyValue("iPortSpeedCurrent." + portIndex);
				// In the system view, 1G is shown orange and any other up value containing 0M is
				// shown green; down or unrecognised speeds stay black.
				if (!speed.contains("linkDown")){
					if (speed.contains("link1Gfdx"))
						return LED_ORANGE;
					else if ( speed.contains("0M"))
						return LED_GREEN;
				}
				
				break;
				
			case UTP1_Link:
			case UTP2_Link:
			case UTP3_Link:
			case UTP4_Link:
				// Link LEDs read iPortLink rather than the speed OID and are green only for
				// linkUp.
				int linkPortIndex = ledName.getInterfaceIndex();						
				boolean isLinkUp = agentNode.isMibPropertyInCondition("iPortLink." + linkPortIndex, "linkUp");
				if (isLinkUp) return LED_GREEN; 
				break;

			case PoE1:
			case PoE2:
			case PoE3:
			case PoE4:
			case PoE5:
			case PoE6:
			case PoE7:
			case PoE8:
				// Reads the same iPortPoEStatus condition as getPOELedIcon, indexed by the enum's
				// interface index.
				int poeIndex = ledName.getInterfaceIndex();						
				boolean isPoEOn = agentNode.isMibPropertyInCondition("iPortPoEStatus." + poeIndex, "on");
				if (isPoEOn) return LED_GREEN; 
				break;
			}
			
			// The shared off state for every case whose condition failed and for any LED_NAME
			// without a case.
			return LED_BLACK;
		}
		
		/**
		 * Mouse listener for clickable port leds; all handlers do nothing.
		 */
		private class LedIGS803MouseListener extends LedMouseListener implements MouseMotionListener {
			/**
			 * The overrides replace the inherited handlers, so clicks and hovers on port LEDs
			 * trigger nothing here.
			 */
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
			public void mouseDragged(MouseEvent e) {}
			@Override
			public void mouseMoved(MouseEvent e) {}
		}

	}
}
