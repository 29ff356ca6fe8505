/*
 * Draws the front panel of an FRM220-100AS2 device as one or more card labels, each painted with a
 * card name and a column of LED icons. A label's state comes from the agent node's MIB property
 * values. The constructor picks the layout by node type. An agent node gets clickable Local and
 * Remote cards, plus a Remote B card when the first site's agent type is 2; clicking a card
 * selects that site in the network tree. A site node gets a single card that cannot be clicked.
 * checkCardStatus runs at init and on every repaint and sets the enabled state. getLEDIcon maps
 * each LED name to one of the LED_* icons inherited from LedPanel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220100AS2;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LEDPanelFRM220100AS2 extends LedPanel {

	LEDPanelFRM220100AS2(DeviceNode selectedNode) {
		if (selectedNode instanceof AgentFRM220100AS2) //ÕæÊµ×°ÖÃÍ¼
		{
			// GridLayout with a fixed row count computes its columns from the number of
			// components, so the two or three site panels added below sit side by side in one row.
			setLayout(new GridLayout(1,1));
			AgentFRM220100AS2 agentNode = (AgentFRM220100AS2) selectedNode;
			// The casts and indexes assume the agent has at least two equipment children, and
			// three when the Remote B branch below runs. Each site's getSide value becomes the
			// label's siteID.
			SiteFRM220100AS2[] sites = (SiteFRM220100AS2[]) agentNode.getEquipChildren();
		
			
			JPanel panLocal = new JPanel(new FlowLayout());
			panLocal.setBorder(BorderFactory.createTitledBorder(Language.Local));
			panLocal.add(new SiteLEDLabel(agentNode, sites[0].getSide(), sites[0].getAgentTypeID(),sites[0].getDeviceTypeID(), true));
			add(panLocal);
			
			JPanel panRemote = new JPanel(new FlowLayout());
			panRemote.setBorder(BorderFactory.createTitledBorder(Language.Remote));
			panRemote.add(new SiteLEDLabel(agentNode,  sites[1].getSide(), sites[1].getAgentTypeID(),sites[1].getDeviceTypeID(), true));
			add(panRemote);
			
			// The Remote panel already added keeps its place when the variable is reused. It is
			// only renamed "Remote A", and a new panel for sites[2] is appended after it.
			if(sites[0].getAgentTypeID()==2)
			{
				panRemote.setBorder(BorderFactory.createTitledBorder(Language.Remote+" A"));
				panRemote = new JPanel(new FlowLayout());
				panRemote.setBorder(BorderFactory.createTitledBorder(Language.Remote+" B"));
				panRemote.add(new SiteLEDLabel(agentNode, sites[2].getSide(), sites[2].getAgentTypeID(),sites[2].getDeviceTypeID(), true));
				add(panRemote);
			}
		} else if (selectedNode instanceof SiteFRM220100AS2) //×°ÖÃÍ¼
		{
			setLayout(new GridLayout(1,1));
			SiteFRM220100AS2 site = (SiteFRM220100AS2) selectedNode;
			add(new SiteLEDLabel(site));
		}
		// The listener is registered in both branches. A node of any other type leaves the panel
		// empty but still listened to.
		addAncestorListener(new LedAncestorListener());//Ìí¼Ó¼àÌýÆ÷

	}
	
	protected void initPanel() {
		 
		 
	}	
	
	/**
	 * ×°ÖÃ²å¿¨µÄLEDÃæ°å
	 */
	private class SiteLEDLabel extends JLabel {
		private static final long serialVersionUID = 1L;

		private AgentFRM220100AS2 agentNode;
		
		/**
		 * Selects which LED rows paintComponent draws (1 and 3 versus 2 and 4) and the colour of
		 * the 100 LEDs in getLEDIcon.
		 */
		private int deviceTypeID;

		/**
		 * Side index of the card: 0 is local, 1 remote A and 2 remote B. It picks the MIB property
		 * names and is also the index into the agent's equipment children.
		 */
		private int siteID;

		/**
		 * The site view reaches the agent through the site's getAgentNode, because all LED and
		 * model values are read from the agent. The card is built without the click handler or
		 * hover borders.
		 */
		SiteLEDLabel(SiteFRM220100AS2 siteNode) {
			this.agentNode = (AgentFRM220100AS2) siteNode.getAgentNode();
			this.deviceTypeID = siteNode.getDeviceTypeID();
			
			this.siteID = siteNode.getSide();
			init(false);
		}

		SiteLEDLabel(AgentFRM220100AS2 agentNode, int siteID, int agentTypeID, int deviceTypeID, boolean isClickable) {
			this.agentNode = agentNode;
			this.deviceTypeID = deviceTypeID;
			this.siteID = siteID;
			init(isClickable);
		}

		/**
		 * When the card image resource is not found, the label gets no icon, but the name and LEDs
		 * are still painted.
		 */
		private void init(boolean isClickable) {
			//Ìí¼Ó×°ÖÃÍ¼Æ¬
			String pic = "images/theme/default/FRM220100AS2/Card.gif";
			URL url = getClass().getClassLoader().getResource(pic);
			if (url != null) {
				setIcon(new ImageIcon(url));
			}
			// Called here only for its side effect on the enabled state; the returned name is
			// ignored.
			checkCardStatus();//¿¨ÄÚ
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				// This compound border must match the one restored in mouseExited, or hovering
				// would leave a different border behind.
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				addMouseListener(new LEDMouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		private class LEDMouseListener implements MouseListener {

			/**
			 * Looks up the site by siteID in the agent's current children and selects it in the
			 * tree. Any exception, such as a failed cast or an index past the array, turns into a
			 * warning dialog.
			 */
			public void mouseClicked(MouseEvent e) {
				try {
					SiteFRM220100AS2 siteNode = null;
					siteNode = (SiteFRM220100AS2) agentNode.getEquipChildren()[siteID];
					if (siteNode == null)
						return;
					// Ñ¡ÔñµÚ¶þ¸ö·çÐÐÕß½ÚµãSite
					ClientFrame.getNetworkPanel().setTreeSelectedNode(siteNode, true, false);
				} catch (Exception ex) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}
			public void mouseEntered(MouseEvent e) {
				setBorder(BorderFactory.createLineBorder(UserColor.GREEN, 3));
			}
			public void mouseExited(MouseEvent e) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			}
			public void mousePressed(MouseEvent e) {

			}
			public void mouseReleased(MouseEvent e) {
			}
		}

		/**
		 * Returns the name to paint and updates setEnabled as it goes. A "disconnected" Connect
		 * value (any case) stops the check at once. Otherwise the model property for this side is
		 * reduced to one of two display names or Language.Empty. For example, a localModel value
		 * ending in "100A" on side 0 becomes "10/100A". siteID must be 0, 1 or 2 here.
		 */
		private String checkCardStatus() {
			String cardName = null;

			//×°ÖÃÁªÍ¨ÐÔ
			String propValue = agentNode.getMibPropertyValue("Connect");
			if(propValue.equalsIgnoreCase("disconnected")){
				cardName = Language.Disconnect;
				setEnabled(false);
				return cardName;
			}else{
				switch (siteID) {
				case 0:
					cardName = agentNode.getMibPropertyValue("localModel");
					break;
				case 1:
					cardName = agentNode.getMibPropertyValue("remoteAModel");
					break;
				case 2:
					cardName = agentNode.getMibPropertyValue("remoteBModel");
					break;
				}

				// Matching is done on the lowercased suffix, so "…100AS2" and "…100as2" both map
				// to "10/100AS-2". Any other model, including an empty one, falls to
				// Language.Empty.
				if(cardName.toLowerCase().endsWith("100as2") ){
					cardName = "10/100AS-2";
				}else if(cardName.toLowerCase().endsWith("100a")){
					cardName = "10/100A";
				}
				else{
					cardName = Language.Empty;
				}
			
				
				// After the mapping above, cardName is never null. This test therefore only
				// catches the Empty outcome and leaves the card disabled.
				if (cardName == null || cardName.equalsIgnoreCase("Empty") ||cardName.equals("")) {
					cardName = Language.Empty;
					setEnabled(false);
					return cardName;
				} else {
					// A remote card with a known model is still shown as Empty and disabled when
					// getPortActive reports its port inactive. The local card is enabled whenever
					// its model is recognised.
					if(siteID!=0){
						if(agentNode.getPortActive(siteID)==false){
							cardName = Language.Empty;
							setEnabled(false);
						}else{
							setEnabled(true);
						}
					}else{
						setEnabled(true);
					}
					return cardName;
				}
			}
		}

		/**
		 * Status and LED colours are re-read from the agent on every paint, so a repaint is enough
		 * to show new MIB values.
		 */
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			int axisX = 20, axisY = 25;
			int hgap = 15, vgapStartGap = 6, vgap = 12, tune = 8;
			boolean isDrawLed = true;

			String cardName = checkCardStatus();
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Empty)||cardName.equals(Language.Unsupport)) {
				isDrawLed = false;
			}

			g.setColor(Color.WHITE);
			if (isDrawLed) {
				try {
					SiteFRM220100AS2 siteNode = (SiteFRM220100AS2) agentNode.getEquipChildren()[siteID];
					// Alarm colours apply to the card name only and are checked in priority order:
					// major red, then minor orange, then test cyan, else white. If the site lookup
					// throws, painting stops before the name is drawn.
					if (siteNode.isMajor()) {
						g.setColor(Color.RED);
					} else if (siteNode.isMinor()) {
						g.setColor(Color.orange);
					} else if (siteNode.isTest()) {
						g.setColor(Color.CYAN);
					}
				} catch (Exception e) {
					return;
				}
			}
			g.setFont(new Font(null, Font.PLAIN, 12));
			//ÉèÖÃµ¥¿¨Ãû³Æ×ø±ê
			if (cardName.equals(Language.Disconnect) || deviceTypeID == 1 || deviceTypeID == 3) {
				g.drawString(cardName, axisX - 8, axisY);
			} else if (cardName.equals(Language.Empty)) {
				g.drawString(cardName, axisX + 4, axisY);
			} else {
				g.drawString(cardName, axisX, axisY);
			}

			if (!isDrawLed)
				return;

			// The LED column starts at x 17, y 30. The first LED adds 6 and each later one adds
			// 12, and its label is drawn 15 to the right and 8 lower. For type 1 the rows fall at
			// 36 (Power), 48 (FX1), 60 (FX2), 72 to 108 for the four UTP rows, and 120 (TEST). A
			// type outside 1–4 skips the first LED, so FX1 lands at 42.
			axisX = 17;
			axisY = axisY + 5;

			//¸÷LED×ø±ê
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));
			ImageIcon icon = null;

			// PWRÇø
			if (deviceTypeID == 1 || deviceTypeID == 2) {

				icon = getLEDIcon("Power");
				g.drawImage(icon.getImage(), axisX, axisY += vgapStartGap, icon.getImageObserver());
				g.drawString("Power", axisX + hgap, axisY + tune);
			} else if (deviceTypeID == 3 || deviceTypeID == 4) {
				icon = getLEDIcon("ACT");
				g.drawImage(icon.getImage(), axisX, axisY += vgapStartGap, icon.getImageObserver());
				g.drawString("ACT", axisX + hgap, axisY + tune);
			}

			// FX1 Áô³ö¼äÏ¥
			icon = getLEDIcon("FX1 Link");
			g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
			g.drawString("FX1 Link", axisX + hgap, axisY + tune);

			// FX2 Áô³ö¼äÏ¥
			switch (deviceTypeID) {
			case 1:
			case 3:// 1+1£¬1+1E
				icon = getLEDIcon("FX2 Link");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("FX2 Link", axisX + hgap, axisY + tune);

				g.setFont(new Font(null, Font.PLAIN, 9));
				// UTP3Áô³ö¼äÏ¥ ºÍ ËÙÂÊ
				icon = getLEDIcon("UTP3-1 Link");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP3 Link", axisX + hgap, axisY + tune);

				icon = getLEDIcon("UTP3-1 100");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP3 100", axisX + hgap, axisY + tune);

				// UTP4Áô³ö¼äÏ¥ÓÉ Áô³öºÍËÙÂÊ
				icon = getLEDIcon("UTP4-2 Link");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP4 Link", axisX + hgap, axisY + tune);

				icon = getLEDIcon("UTP4-2 100");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP4 100", axisX + hgap, axisY + tune);
				
				break;
			case 2:
			case 4:// 2+0,2+0E
				g.setFont(new Font(null, Font.PLAIN, 9));

				// UTP2Áô³ö¼äÏ¥ ºÍ ËÙÂÊ
				icon = getLEDIcon("UTP2-1 Link");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP2 Link", axisX + hgap, axisY + tune);

				icon = getLEDIcon("UTP2-1 100");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP2 100", axisX + hgap, axisY + tune);

				// UTP3Áô³ö¼äÏ¥ÓÉ Áô³öºÍËÙÂÊ
				icon = getLEDIcon("UTP3-2 Link");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP3 Link", axisX + hgap, axisY + tune);

				icon = getLEDIcon("UTP3-2 100");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("UTP3 100", axisX + hgap, axisY + tune);
				
				break;
			}

			g.setFont(new Font(null, Font.PLAIN, 10));

			// TEST
			icon = getLEDIcon("TEST");
			g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
			g.drawString("TEST", axisX + hgap, axisY + tune);

			// PWR 1 and PWR 2
			if ( deviceTypeID == 3 || deviceTypeID==4) {
				icon = getLEDIcon("PWR 1");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("PWR 1", axisX + hgap, axisY + tune);
				
				icon = getLEDIcon("PWR 2");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("PWR 2", axisX + hgap, axisY + tune);
			}
		}

		/**
		 * Any LED whose conditions are not met, or whose name is not listed, falls through to
		 * LED_BLACK. Property names are a base name plus the side suffix; for example, "x1Link" on
		 * side 1 reads "x1LinkRemoteA".
		 */
		private ImageIcon getLEDIcon(String LedName) {
			String paras = "";
			String propValue = null;

			switch (siteID) {
			case 0:
				paras = "Local";
				break;
			case 1:
				paras = "RemoteA";
				break;
			case 2:
				paras = "RemoteB";
				break;
			}
			

			if (LedName.equalsIgnoreCase("Power")) {
				return LED_GREEN;
			}
			else if (LedName.equalsIgnoreCase("ACT")) {
				propValue = agentNode.getMibPropertyValue("Connect");
				// ACT lights only while the connection is up and isFlashLed is true, so its state
				// follows that inherited flag.
				if (propValue.equalsIgnoreCase("Connected")&&isFlashLed) {
					return LED_GREEN;
				} 
			}
			else if (LedName.equalsIgnoreCase("PWR 1")) {
				propValue = agentNode.getMibPropertyValue("power1Failure" + paras);
				if (propValue.equalsIgnoreCase("normal")) {
					return LED_GREEN;
				} 
			} else if (LedName.equalsIgnoreCase("PWR 2")) {
				propValue = agentNode.getMibPropertyValue("power2Failure" + paras);
				if (propValue.equalsIgnoreCase("normal")) {
					return LED_GREEN;
				} 
			}else if (LedName.equalsIgnoreCase("FX1 Link")) {
				String port1Active = agentNode.getMibPropertyValue("x1Active" + paras);
				propValue = agentNode.getMibPropertyValue("x1Link" + paras);
				String propValueFEF = agentNode.getMibPropertyValue("x1FEF" + paras);
				// A port that is enabled and linked lights steadily unless far-end fault is
				// "detect". With a fault it is green only while isFlashLed is true.
				if(port1Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")){
					if (!propValueFEF.equalsIgnoreCase("detect")) {
						return LED_GREEN;
					}else if(isFlashLed){
						return LED_GREEN;
					}
				}
			}
			else if (LedName.equalsIgnoreCase("FX2 Link")) {
				String port2Active = agentNode.getMibPropertyValue("x2Active" + paras);
				propValue = agentNode.getMibPropertyValue("x2Link" + paras);
				String propValueFEF = agentNode.getMibPropertyValue("x2FEF" + paras);
				if (port2Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")) {
					if (!propValueFEF.equalsIgnoreCase("detect")) {
						return LED_GREEN;
					}else if(isFlashLed){
						return LED_GREEN;
					}
				}
			}
			else if (LedName.equalsIgnoreCase("UTP2-1 Link") || LedName.equalsIgnoreCase("UTP3-1 Link")) {
				String port1Active = agentNode.getMibPropertyValue("utp1Active" + paras);
				propValue = agentNode.getMibPropertyValue("utp1Link" + paras);
				if(port1Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")){
					return LED_GREEN;
				}
			}
			else if (LedName.equalsIgnoreCase("UTP2-1 100") || LedName.equalsIgnoreCase("UTP3-1 100")) {
				String port1Active = agentNode.getMibPropertyValue("utp1Active" + paras);
				propValue = agentNode.getMibPropertyValue("utp1Link" + paras);
				if(port1Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")){
					propValue = agentNode.getMibPropertyValue("utp1SpeedStatus" + paras);
					// At 100 Mbps the LED is green for types 3 and 4 and orange for types 1 and 2.
					// At any other speed it stays black.
					if (propValue.equalsIgnoreCase("speed100")) {
						if(deviceTypeID==4||deviceTypeID==3){
							return LED_GREEN ;
						}
						return LED_ORANGE;
					}
				}
			}
			else if (LedName.equalsIgnoreCase("UTP3-2 Link") || LedName.equalsIgnoreCase("UTP4-2 Link")) {
				String port2Active = agentNode.getMibPropertyValue("utp2Active" + paras);
				propValue = agentNode.getMibPropertyValue("utp2Link" + paras);
				if(port2Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")){
					return LED_GREEN;
				}
			} 
			else if (LedName.equalsIgnoreCase("UTP3-2 100") || LedName.equalsIgnoreCase("UTP4-2 100")) {
				String port2Active = agentNode.getMibPropertyValue("utp2Active" + paras);
				propValue = agentNode.getMibPropertyValue("utp2Link" + paras);
				if(port2Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")){
					propValue = agentNode.getMibPropertyValue("utp2SpeedStatus" + paras);
					if (propValue.equalsIgnoreCase("speed100")) {
						if(deviceTypeID==4||deviceTypeID==3){
							return LED_GREEN ;
						}
						return LED_ORANGE;
					}
				}
			}
			else if (LedName.equalsIgnoreCase("TEST")) {

					// A remote loopback test in "action" on x1, or also on x2 for types 1 and 3,
					// makes TEST red before any link state is read.
					if((propValue = agentNode.getMibPropertyValue("x1RemoteLBTest" + paras)).equalsIgnoreCase("action")){
						return LED_RED;
					}
				if(deviceTypeID==1 || deviceTypeID==3){
					if((propValue = agentNode.getMibPropertyValue("x2RemoteLBTest" + paras)).equalsIgnoreCase("action")){
						return LED_RED;
					}
				}
				String port1Active = agentNode.getMibPropertyValue("x1Active" + paras);
				propValue = agentNode.getMibPropertyValue("x1Link" + paras);
				if(port1Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")){
					// The local side reads looped flags with no side suffix. Remote sides read the
					// x1Looped flag for their own side. Only these looped values are checked for
					// null; the other properties are assumed to be present.
					if(siteID == 0){
						propValue = agentNode.getMibPropertyValue("x1LoopedLocal");
						if(propValue!=null&&propValue.equalsIgnoreCase("on")){
							return LED_RED;
						}
						if(deviceTypeID==1 || deviceTypeID==3){
							propValue = agentNode.getMibPropertyValue("x2LoopedLocal");
							if(propValue!=null&&propValue.equalsIgnoreCase("on")){
								return LED_RED;
							}
						}
					}
					else{

						propValue=agentNode.getMibPropertyValue("x1Looped"+(siteID==1?"RemoteA":"RemoteB"));
						if(propValue!=null&&propValue.equalsIgnoreCase("on")){
							return LED_RED;
						}
					}
					
				}
				if(deviceTypeID==1 || deviceTypeID==3){
					String port2Active = agentNode.getMibPropertyValue("x2Active" + paras);
					propValue = agentNode.getMibPropertyValue("x2Link" + paras);
					// The second fiber port's link is checked separately. For the local side it
					// rechecks both looped flags, so TEST turns red when x2 is up and either port
					// is looped, even if x1 is down.
					if(port2Active.equalsIgnoreCase("enable") && propValue.equalsIgnoreCase("linkUp")){
						if(siteID == 0){
							propValue = agentNode.getMibPropertyValue("x1LoopedLocal");
							if(propValue!=null&&propValue.equalsIgnoreCase("on")){
								return LED_RED;
							}
							propValue = agentNode.getMibPropertyValue("x2LoopedLocal");
							if(propValue!=null&&propValue.equalsIgnoreCase("on")){
								return LED_RED;
							}
						}else{
							propValue=agentNode.getMibPropertyValue("x2Looped"+(siteID==1?"RemoteA":"RemoteB"));
							if(propValue!=null&&propValue.equalsIgnoreCase("on")){
								return LED_RED;
							}
						}
						
					}
				}
			
			} 

			return LED_BLACK;
		}
	}

	protected void clickToNode() {
		
	}

}
