/*
 * Builds the LED front-panel view for an SML2000 chassis or for one of its slots, painting each
 * slot as a black label with its number, card name, part number and rows of coloured LED icons.
 * The constructor picks the layout from the node type: an agent gets a system label above a
 * two-column grid of six slot labels, and a slot gets one label that fills the panel. Each label
 * keeps the agent node and slot number, and on every repaint it re-reads the card type and MIB
 * property values from the agent. getLEDIcon turns one named LED into a coloured icon from those
 * values. Clickable labels select the matching slot node in the network panel.
 */
package com.zaldatro.nms.tree.device.cwdm.SML2000;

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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LEDPanelSML2000 extends LedPanel {

	LEDPanelSML2000(DeviceNode selectedNode) {
		
		// Any other node type leaves the panel empty apart from the ancestor listener added below.
		if(selectedNode instanceof AgentSML2000) {
			
			this.setLayout(new BorderLayout());
			
			AgentSML2000 agentNode = (AgentSML2000)selectedNode;
			
			//System LED
			JPanel systemPane = new JPanel(new GridLayout(0, 1));
			// Slot 0 is the system label. It is clickable too, so a click on it selects equipment
			// child 0.
			systemPane.add( new SlotLEDLabel(agentNode, 0, true));
			
			//All Slot LED
			JPanel allSlotPane = new JPanel(new GridLayout(0,2));
			
			JPanel slotPane = null;
			// Each pass adds slot i and then slot i-3, so the two-column grid fills row by row as
			// (4,1), (5,2), (6,3). Slots 4 to 6 end up on the left and 1 to 3 on the right.
			for( int i=4; i<=6; i++ )
			{
				// Placing each label at NORTH of its own BorderLayout panel keeps it at its
				// preferred height instead of stretching it to the grid cell.
				slotPane = new JPanel(new BorderLayout());
				slotPane.add( new SlotLEDLabel(agentNode, i, true), BorderLayout.NORTH);
				allSlotPane.add(slotPane);
				
				slotPane = new JPanel(new BorderLayout());
				slotPane.add( new SlotLEDLabel(agentNode, i-3, true), BorderLayout.NORTH);
				allSlotPane.add(slotPane);
			}
			
			this.add(systemPane, BorderLayout.NORTH);
			this.add(allSlotPane, BorderLayout.CENTER);
			
		
		} else if(selectedNode instanceof SlotSML2000) {
			
			this.setLayout(new GridLayout(1,1));
			SlotSML2000 slot = (SlotSML2000)selectedNode;
			// A label built from a slot node is not clickable and gets the light-blue border.
			this.add( new LEDPanelSML2000.SlotLEDLabel(slot));
		
		}
		
		addAncestorListener( new LedAncestorListener() );
		
	}

	protected void initPanel() {
	}
	
	protected void clickToNode(){

	}
	
	/**
	 * Draws one slot, or the chassis for slot 0, entirely in paintComponent. The JLabel text is
	 * never set, so all visible content comes from the Graphics calls.
	 */
	private class SlotLEDLabel extends JLabel  {
	
		private static final long serialVersionUID = 1L;
	
		private AgentSML2000 agentNode;
		
		private int slotID;
		
		/**
		 * Holds the card type read at the start of the latest paint. It stays 0 until the first
		 * paint, and checkCardStatus reads it for its unsupported check.
		 */
		private int cardType;
	
		/**
		 * @param slotNode
		 */
		SlotLEDLabel(SlotSML2000 slotNode) {
			// Every MIB lookup goes through the agent node, and this cast throws
			// ClassCastException if the slot's agent is not an AgentSML2000.
			this.agentNode = (AgentSML2000)slotNode.getAgentNode();;
			this.slotID = slotNode.getSlotID();
			init(false);
		}
	
		/**
		 * @param agentNode
		 * @param slotID
		 * @param isClickable
		 */
		SlotLEDLabel(AgentSML2000 agentNode,int slotID, boolean isClickable) {
			this.agentNode = agentNode;
			this.slotID = slotID;
			init(isClickable);
		}
		
		private void init(boolean isClickable) {
	
			// 400 by 125 pixels leaves room for the slot label, the card name, up to three LED
			// rows and the part number drawn near the bottom edge.
			this.setPreferredSize(new Dimension(400, 125));
			this.setBackground(Color.BLACK);
			this.setOpaque(true);
			// Called here only to set the initial background. The returned name is ignored until
			// the first paint.
			checkCardStatus();
			if(isClickable) {
				// Clickable labels get a grey outer line around a lowered etched edge.
				// LEDMouseListener swaps this for a green line on hover and rebuilds it on exit.
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
		        Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
		        this.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				this.addMouseListener(new LEDMouseListener());
			} else {
				this.setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		// judge whether connect and return card name
		private String checkCardStatus() {
			
			// Returns the name to display and sets the background along the way: grey for
			// disconnected, unsupported, empty and the low card types, black for any other card.
			String cardName = null;
	
			// 1)检查是否断开连接
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			// The connection check runs first, so a disconnected agent greys every slot whatever
			// card it holds.
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				cardName = Language.Disconnect;
				this.setBackground(Color.LIGHT_GRAY);
				return cardName;
			}
	
			// 3)检查是否是未知卡
			if(this.cardType == -1) {
				cardName = Language.Unsupport;
				this.setBackground(Color.LIGHT_GRAY);
				return cardName;
			}
	
			// 4)检查卡类型：空卡|存在|不支持
			int cardType = agentNode.getCardType(slotID);
			cardName = agentNode.getSimplifyCardName(cardType);
	
			// A null or empty simplified name shows the Empty label on grey.
			if(cardName == null || cardName.equals(""))
			{
				cardName = Language.Empty;
				this.setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				// Types -1, 0 and 1 stay grey even when they have a name. Any other type, such as
				// 2, turns the background black.
				switch(cardType)
				{
					// unknown, empty and unsupported cards
					case -1:
					case 0:
					case 1:
						this.setBackground(Color.LIGHT_GRAY);
						break;
					default:
						this.setBackground(Color.BLACK);
						break;
				}
			}
			return cardName;
		}
	
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			
			// Refreshing cardType first means checkCardStatus, the LED switch below and getLEDIcon
			// all work from the same reading.
			cardType = agentNode.getCardType(slotID);
			
			// axisX and axisY give the text origin, vgap the row pitch, hgap the gap from an icon
			// to its caption, and hgap2 the column unit. tune drops the caption so it lines up
			// with the icon. Worked example: slot label at y=20, card name at 36, first LED row at
			// 52.
			int axisX = 20;
			int axisY = 20;
			int hgap = 15;
			int hgap2 = 10;
			int vgap = 16;
			int tune = 8;
	
			boolean isDrawLed = true;
			
			String cardName = checkCardStatus();
	
			// Any of these placeholder names means there is no live card to show. Only the slot
			// label, part number and name are drawn in that case.
			if(    cardName.equals(Language.Disconnect)
				|| cardName.equals(Language.Empty)
				|| cardName.equals(Language.Unsupport)
				|| cardName.equals(Language.Unknown)
			){
				isDrawLed = false;
			}
	
			g.setColor(Color.WHITE);
	
			// 根据告警级别改变字的颜色
			if(isDrawLed) {
				try {
					// Equipment children are indexed by slot number. The checks run Major, then
					// Minor, then Test, so the most severe alarm sets the text colour, and with no
					// alarm the text stays white.
					SlotSML2000 slotNode = (SlotSML2000) (agentNode.getEquipChildren()[slotID]);
					if (slotNode.isMajor()) {
						g.setColor(Color.RED);
					} else if (slotNode.isMinor()) {
						g.setColor(Color.orange);
					} else if (slotNode.isTest ()) {
						g.setColor(Color.CYAN);
					}
				} catch (Exception e) {
					// If the child is missing, out of range or not a SlotSML2000, painting stops
					// after the background and the label stays blank.
					return;
				}
			}
			// 显示槽位编号
			if(slotID == 0){
				g.setFont(new Font(null, Font.PLAIN, 12));
				g.drawString(Language.System1, axisX, axisY);
			}
			else{
				g.setFont(new Font(null, Font.PLAIN, 12));
				g.drawString(Language.Slot+ " " +slotID, axisX, axisY);
			}
			
			//显示料号
			if(!agentNode.getPartNo(slotID).equalsIgnoreCase("")) {
				g.setFont(new Font(null, Font.PLAIN, 10));
				g.drawString(agentNode.getPartNo(slotID), axisX+2, this.getHeight()-10);
			}
			
			// 显示卡名字
			g.setFont(new Font(null, Font.PLAIN, 10));
			// axisY += vgap moves the baseline to 36 and keeps it there, so every LED row below is
			// placed relative to the name line.
			g.drawString(cardName, axisX, axisY += vgap);
	
			if( !isDrawLed ) {
				return ;
			}
			// Icons start three pixels left of the text column, so the row captions at axisX + 3
			// line up with the name above.
			axisX = 17;
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));
			ImageIcon icon = null;
			
			// The chassis shows two rows. Power 1 status, fan and Major sit at y=52. Power 2
			// status, fan, Minor and Chassis Fan sit at y=68. Columns are axisX + hgap2*n; for
			// example, n=6 puts the icon at x=77 and its caption at 92.
			if(slotID == 0){
				icon = getLEDIcon("Power1_Status");
				g.drawImage(icon.getImage(), axisX + hgap2*6, axisY += vgap, icon.getImageObserver());
				g.drawString("Status", axisX + hgap + hgap2*6, axisY + tune);
				g.drawString("Power 1", axisX + 3, axisY + tune);
				
				icon = getLEDIcon("Power1_Fan");
				g.drawImage(icon.getImage(), axisX + hgap2*12, axisY, icon.getImageObserver());
				g.drawString("Fan", axisX + hgap + hgap2*12, axisY + tune);
				
				icon = getLEDIcon("Major");
				g.drawImage(icon.getImage(), axisX + hgap2*19, axisY, icon.getImageObserver());
				g.drawString("Major", axisX + hgap + hgap2*19, axisY + tune);
				
				icon = getLEDIcon("Power2_Status");
				g.drawImage(icon.getImage(), axisX + hgap2*6, axisY += vgap, icon.getImageObserver());
				g.drawString("Status", axisX + hgap + hgap2*6, axisY + tune);
				g.drawString("Power 2", axisX + 3, axisY + tune);
				
				icon = getLEDIcon("Power2_Fan");
				g.drawImage(icon.getImage(), axisX + hgap2*12, axisY, icon.getImageObserver());
				g.drawString("Fan", axisX + hgap + hgap2*12, axisY + tune);
				
				icon = getLEDIcon("Minor");
				g.drawImage(icon.getImage(), axisX + hgap2*19, axisY, icon.getImageObserver());
				g.drawString("Minor", axisX + hgap + hgap2*19, axisY + tune);
				
				icon = getLEDIcon("Chassis Fan");
				g.drawImage(icon.getImage(), axisX + hgap2*26, axisY, icon.getImageObserver());
				g.drawString("Chassis Fan", axisX + hgap + hgap2*26, axisY + tune);

			}
			else{
				
				// Every card slot shows a Power LED at y=52. The card-type rows below start 4
				// pixels further down, at y=72.
				icon = getLEDIcon("Power");
				g.drawImage(icon.getImage(), axisX, axisY += vgap, icon.getImageObserver());
				g.drawString("Power", axisX + hgap, axisY + tune);
				
				switch(cardType)
				{
				// single-channel cards
				case 2:
				case 4:
					icon = getLEDIcon("CH1_Client_Link");
					// Types 2 and 4 draw one CH1 row of four LEDs at columns 4, 12, 19 and 25,
					// which gives x = 57, 137, 207 and 267.
					g.drawImage(icon.getImage(), axisX + hgap2*4, axisY += vgap + 4, icon.getImageObserver());
					g.drawString("Client Link", axisX + hgap + hgap2*4, axisY + tune);
					g.drawString("CH1", axisX + 3, axisY + tune);
					
					icon = getLEDIcon("CH1_Line_Link");
					g.drawImage(icon.getImage(), axisX + hgap2*12, axisY, icon.getImageObserver());
					g.drawString("Line Link", axisX + hgap + hgap2*12, axisY + tune);
					
					icon = getLEDIcon("CH1_Active");
					g.drawImage(icon.getImage(), axisX + hgap2*19, axisY, icon.getImageObserver());
					g.drawString("Active", axisX + hgap + hgap2*19, axisY + tune);
					
					icon = getLEDIcon("CH1_Loopback");
					g.drawImage(icon.getImage(), axisX + hgap2*25, axisY, icon.getImageObserver());
					g.drawString("Loopback", axisX + hgap + hgap2*25, axisY + tune);
					
					break;
					
				// dual-channel cards
				case 3:
				case 5:
					// The CH1 row matches the single-channel case. CH2 follows one vgap lower, at
					// y=88, using the same four columns.
					icon = getLEDIcon("CH1_Client_Link");
					g.drawImage(icon.getImage(), axisX + hgap2*4, axisY += vgap + 4, icon.getImageObserver());
					g.drawString("Client Link", axisX + hgap + hgap2*4, axisY + tune);
					g.drawString("CH1", axisX + 3, axisY + tune);
					
					icon = getLEDIcon("CH1_Line_Link");
					g.drawImage(icon.getImage(), axisX + hgap2*12, axisY, icon.getImageObserver());
					g.drawString("Line Link", axisX + hgap + hgap2*12, axisY + tune);
					
					icon = getLEDIcon("CH1_Active");
					g.drawImage(icon.getImage(), axisX + hgap2*19, axisY, icon.getImageObserver());
					g.drawString("Active", axisX + hgap + hgap2*19, axisY + tune);
					
					icon = getLEDIcon("CH1_Loopback");
					g.drawImage(icon.getImage(), axisX + hgap2*25, axisY, icon.getImageObserver());
					g.drawString("Loopback", axisX + hgap + hgap2*25, axisY + tune);
					
					icon = getLEDIcon("CH2_Client_Link");
					g.drawImage(icon.getImage(), axisX + hgap2*4, axisY += vgap, icon.getImageObserver());
					g.drawString("Client Link", axisX + hgap + hgap2*4, axisY + tune);
					g.drawString("CH2", axisX + 3, axisY + tune);
					
					icon = getLEDIcon("CH2_Line_Link");
					g.drawImage(icon.getImage(), axisX + hgap2*12, axisY, icon.getImageObserver());
					g.drawString("Line Link", axisX + hgap + hgap2*12, axisY + tune);
					
					icon = getLEDIcon("CH2_Active");
					g.drawImage(icon.getImage(), axisX + hgap2*19, axisY, icon.getImageObserver());
					g.drawString("Active", axisX + hgap + hgap2*19, axisY + tune);
					
					icon = getLEDIcon("CH2_Loopback");
					g.drawImage(icon.getImage(), axisX + hgap2*25, axisY, icon.getImageObserver());
					g.drawString("Loopback", axisX + hgap + hgap2*25, axisY + tune);
					break;
					
				// protection switch card
				case 10:
					// The six switch LEDs share one row at y=72. Primary uses a fixed offset of
					// 265 (x=282), placing it between Secondary at 207 and System at 337.
					icon = getLEDIcon("Manual");
					g.drawImage(icon.getImage(), axisX, axisY += vgap + 4, icon.getImageObserver());
					g.drawString("Manual", axisX + hgap, axisY + tune);
					
					icon = getLEDIcon("Semi-Auto");
					g.drawImage(icon.getImage(), axisX + hgap2*6, axisY, icon.getImageObserver());
					g.drawString("Semi-Auto", axisX + hgap + hgap2*6, axisY + tune);
					
					icon = getLEDIcon("Auto");
					g.drawImage(icon.getImage(), axisX + hgap2*13, axisY, icon.getImageObserver());
					g.drawString("Auto", axisX + hgap + hgap2*13, axisY + tune);
					
					icon = getLEDIcon("Secondary");
					g.drawImage(icon.getImage(), axisX + hgap2*19, axisY, icon.getImageObserver());
					g.drawString("Secondary", axisX + hgap + hgap2*19, axisY + tune);
					
					icon = getLEDIcon("Primary");
					g.drawImage(icon.getImage(), axisX + 265, axisY, icon.getImageObserver());
					g.drawString("Primary", axisX + hgap + 265, axisY + tune);
					
					icon = getLEDIcon("System");
					g.drawImage(icon.getImage(), axisX  + hgap2*32, axisY, icon.getImageObserver());
					g.drawString("System", axisX + hgap + hgap2*32, axisY + tune);
					break;
	
				// west/east fiber card
				case 24:
					// West sits in the Power icon column and East 100 pixels to its right, both at
					// y=72.
					icon = getLEDIcon("West_Fiber_Link");
					g.drawImage(icon.getImage(), axisX, axisY += vgap + 4, icon.getImageObserver());
					g.drawString("West Fiber Link", axisX + hgap, axisY + tune);
	
					icon = getLEDIcon("East_Fiber_Link");
					g.drawImage(icon.getImage(), axisX + hgap2*10, axisY, icon.getImageObserver());
					g.drawString("East Fiber Link", axisX + hgap + hgap2*10, axisY + tune);
					break;

				// Any other card type shows only the Power LED.
				default:
					break;
				}
			}		
		}
		
		/**
		 * Returns the icon for one named LED from the agent's current MIB values. Any name or
		 * value not matched below falls through to LED_BLACK, the unlit icon.
		 */
		private ImageIcon getLEDIcon(String LedName){

			if(slotID == 0){
				if(LedName.equalsIgnoreCase("Power1_Status")) {
					String powerExist = agentNode.getMibPropertyValue("power1Exist");
					String powerVdet = agentNode.getMibPropertyValue("power1Vdet");
					// Each power supply lights green for a normal voltage reading and red for a
					// failure. An absent supply or any other reading stays black.
					if(powerExist.equalsIgnoreCase("exist")) {
						if(powerVdet.equalsIgnoreCase("normal")) {
							return LED_GREEN;
						} else if(powerVdet.equalsIgnoreCase("failure")) {
							return LED_RED;
						}
					}	
				}
				else if(LedName.equalsIgnoreCase("Power1_Fan")) {
					String powerExist = agentNode.getMibPropertyValue("power1Exist");
					String ledFanStatus = agentNode.getMibPropertyValue("power1FanRpm");
					if(powerExist.equalsIgnoreCase("exist")) {
						// Supply 1's fan turns red only when its speed reads exactly "0", while
						// supply 2 below uses a threshold.
						if(ledFanStatus.equalsIgnoreCase("0")) {
							return LED_RED;
						}
					}
				}
				else if(LedName.equalsIgnoreCase("Power2_Status")) {
					String powerExist = agentNode.getMibPropertyValue("power2Exist");
					String powerVdet = agentNode.getMibPropertyValue("power2Vdet");
					if(powerExist.equalsIgnoreCase("exist")) {
						if(powerVdet.equalsIgnoreCase("normal")) {
							return LED_GREEN;
						} else if(powerVdet.equalsIgnoreCase("failure")) {
							return LED_RED;
						}
					}	
				}
				else if(LedName.equalsIgnoreCase("Power2_Fan")) {
					String powerExist = agentNode.getMibPropertyValue("power2Exist");
					String ledFanStatus = agentNode.getMibPropertyValue("power2FanRpm");
					if(powerExist.equalsIgnoreCase("exist")) {
						// Red when the reported speed is 100 or less, for example "80". An empty
						// string skips the parse, but any other non-numeric value makes
						// Integer.parseInt throw NumberFormatException out of paintComponent.
						if(!ledFanStatus.equalsIgnoreCase("") && Integer.parseInt(ledFanStatus) <= 100) {
							return LED_RED;
						}
					}
				}
				else if(LedName.equalsIgnoreCase("Major")) {
					String ledStatus = agentNode.getMibPropertyValue("majorAlarm");
					// The Major and Minor LEDs light red when the matching alarm property reads
					// "nc".
					if(ledStatus.equalsIgnoreCase("nc")) {
						return LED_RED;
					}
				}
				else if(LedName.equalsIgnoreCase("Minor")) {
					String ledStatus = agentNode.getMibPropertyValue("minorAlarm");
					if(ledStatus.equalsIgnoreCase("nc")) {
						return LED_RED;
					}
				}
				else if(LedName.equalsIgnoreCase("Chassis Fan")) {
					String ledStatus = agentNode.getMibPropertyValue("fanStatus");
					String fan1Status = agentNode.getMibPropertyValue("fan1Rpm");
					String fan2Status = agentNode.getMibPropertyValue("fan2Rpm");
					// Checked only while fanStatus is on, and either fan at 100 or less turns it
					// red. Because && binds tighter than ||, each empty-string test guards only
					// its own parse.
					if(ledStatus.equalsIgnoreCase("on")) {
						if(!fan1Status.equalsIgnoreCase("") && Integer.parseInt(fan1Status) <= 100
							|| !fan2Status.equalsIgnoreCase("")	&& Integer.parseInt(fan2Status) <= 100) {
							return LED_RED;
						}
					}
				}
			}
			else if(LedName.equalsIgnoreCase("Power"))
				return LED_BLUE;
			else{
				// Per-slot properties append the slot number to the key; for example, slot 3 reads
				// "mode.3".
				switch(cardType){
					// protection switch card
					case 10:
			    		// Manual lights for either manual primary or manual secondary. For any
			    		// single mode value, at most one of the three mode LEDs is green.
			    		if(LedName.equalsIgnoreCase("Manual")) {
			    			String ledStatus = agentNode.getMibPropertyValue("mode." + slotID);
			    			if(ledStatus.equalsIgnoreCase("manualPri") || ledStatus.equalsIgnoreCase("manualSec")) {
								return LED_GREEN;	
			    			}
			    		}
			    		else if(LedName.equalsIgnoreCase("Semi-Auto")) {
			    			String ledStatus = agentNode.getMibPropertyValue("mode." + slotID);
			    			if(ledStatus.equalsIgnoreCase("semi")) {
								return LED_GREEN;	
			    			}
						}
			    		else if(LedName.equalsIgnoreCase("Auto")) {
			    			String ledStatus = agentNode.getMibPropertyValue("mode." + slotID);
			    			if(ledStatus.equalsIgnoreCase("auto")) {
								return LED_GREEN;	
			    			}
						}
			    		else if(LedName.equalsIgnoreCase("Secondary")) {
			    			// Secondary and Primary both read path.<slot> and light for "sec" and
			    			// "pri" respectively.
			    			String ledStatus = agentNode.getMibPropertyValue("path." + slotID);
			    			if(ledStatus.equalsIgnoreCase("sec")) {
								return LED_GREEN;	
			    			}
						}
			    		else if(LedName.equalsIgnoreCase("Primary")) {
			    			String ledStatus = agentNode.getMibPropertyValue("path." + slotID);
			    			if(ledStatus.equalsIgnoreCase("pri")) {
								return LED_GREEN;	
			    			}
						}
			    		else if(LedName.equalsIgnoreCase("System")) {
						}
			    		break;
		    		
		    		// single- and dual-channel cards
		    		case 2:
		    		case 3:
	    			case 4:
	    			case 5:
    					if(LedName.equalsIgnoreCase("CH1_Client_Link")) {
    						String ledStatus = agentNode.getMibPropertyValue("ch1ClientLink." + slotID);
    						if(ledStatus.equalsIgnoreCase("link")) return LED_GREEN;
		    			}
		    			else if(LedName.equalsIgnoreCase("CH1_Line_Link")) {
		    				String ledStatus = agentNode.getMibPropertyValue("ch1LineLink." + slotID);
		    				if(ledStatus.equalsIgnoreCase("link")) return LED_GREEN;
		    			}
		    			else if(LedName.equalsIgnoreCase("CH1_Active")) {
		    				String ledStatus = agentNode.getMibPropertyValue("ch1TxEnable." + slotID);
		    				if(ledStatus.equalsIgnoreCase("enable")) return LED_GREEN;
		    			}
		    			else if(LedName.equalsIgnoreCase("CH1_Loopback")) {
		    				String ledStatus = agentNode.getMibPropertyValue("ch1LBTest." + slotID);
		    				// Loopback works the other way round: any value other than "off",
		    				// including an empty one, lights red.
		    				if( !ledStatus.equalsIgnoreCase("off")) return LED_RED;
		    			}
		    			else if(LedName.equalsIgnoreCase("CH2_Client_Link")) {
		    				String ledStatus = agentNode.getMibPropertyValue("ch2ClientLink." + slotID);
		    				if(ledStatus.equalsIgnoreCase("link")) return LED_GREEN;
		    			}
		    			else if(LedName.equalsIgnoreCase("CH2_Line_Link")) {
		    				String ledStatus = agentNode.getMibPropertyValue("ch2LineLink." + slotID);
		    				if(ledStatus.equalsIgnoreCase("link")) return LED_GREEN;
		    			}
		    			else if(LedName.equalsIgnoreCase("CH2_Active")) {
		    				String ledStatus = agentNode.getMibPropertyValue("ch2TxEnable." + slotID);
		    				if(ledStatus.equalsIgnoreCase("enable")) return LED_GREEN;
		    			}
		    			else if(LedName.equalsIgnoreCase("CH2_Loopback")) {
		    				String ledStatus = agentNode.getMibPropertyValue("ch2LBTest." + slotID);
		    				if( !ledStatus.equalsIgnoreCase("off")) return LED_RED;
		    			}
		    			break;
		    		// west/east fiber card
		    		case 24:
		    			if(LedName.equalsIgnoreCase("West_Fiber_Link")){
		    				// These two keys carry no slot suffix, so they read the same property
		    				// names whatever the slot.
		    				String ledStatus = agentNode.getMibPropertyValue("westFxRxLOS");
		    				if(ledStatus.equalsIgnoreCase("link")) return LED_GREEN;
		    			}
		    			else if(LedName.equalsIgnoreCase("East_Fiber_Link")){
		    				String ledStatus = agentNode.getMibPropertyValue("eastFxRxLOS");
		    				if(ledStatus.equalsIgnoreCase("link")) return LED_GREEN;
		    			}
		    			break;
		    			
		    		default:
						break;
		    		}
			}
			return LED_BLACK;
		}
		
		/**
		 * to respond the mouse event
		 */
		private class LEDMouseListener implements MouseListener {
			public void mouseClicked(MouseEvent event) {			
			
				try {
					SlotSML2000 slotNode = null;
					
					slotNode = (SlotSML2000) (agentNode.getEquipChildren()[slotID]);
					// A null child returns quietly. A cast failure or an out-of-range slot lands
					// in the catch and shows a warning dialog over this label's root pane.
					if(slotNode == null) return;
					
					ClientFrame.getNetworkPanel().setSelectedNode(slotNode);
					
				} catch (Exception e) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(SlotLEDLabel.this.getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}
			public void mouseEntered(MouseEvent e) {
				SlotLEDLabel.this.setBorder(BorderFactory.createLineBorder(UserColor.GREEN, 3));
			}
			public void mouseExited(MouseEvent e) {
				// Rebuilds the same compound border that init set, so hovering leaves no lasting
				// change.
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
		        Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
		        SlotLEDLabel.this.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			}
			public void mousePressed(MouseEvent event) {
						
			}
			public void mouseReleased(MouseEvent event) {
				
			}
		}
		
	}

}
