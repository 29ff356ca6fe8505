/*
 * Builds the Swing LED view for FMUX01A device tree nodes. A site node gets a system LED strip
 * above six port labels, while a port or channel node gets one non-clickable label for its port.
 * Each label repaints by reading MIB property strings from the agent node (connection state,
 * status LED text, port types, per-channel service and LED status) and turning matching substrings
 * into LED icons inherited from LedPanel. The alarm state of the matching tree node picks the
 * title text colour, and clicking a label in the site view selects its site or port node in the
 * network tree through ClientFrame.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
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

public class LEDPanelFMUX01A extends LedPanel
{

	/**
	 * 构造函数 -- 站点、端口或通道
	 * @param selectedNode
	 */
	LEDPanelFMUX01A( DeviceNode selectedNode )
	{
		// Only these three node kinds fill the panel; any other DeviceNode leaves it empty apart
		// from the ancestor listener.
		if ( selectedNode instanceof SiteFMUX01A )
		{
			setLayout( new BorderLayout( 2 , 2 ) ) ;

			AgentFMUX01A agentNode = ( AgentFMUX01A ) selectedNode.getAgentNode( ) ;
			// getSide() picks the site: 0 is read as the local side and any other value as remote
			// by the labels below.
			int siteID = ( ( SiteFMUX01A ) selectedNode ).getSide( ) ;

			// 显示端口灯
			JPanel panPortLED = new JPanel( new GridLayout( 1 , 0  ) ) ;
			// Port indices 0 and 1 are the two optical ports, and 2 to 5 are shown as Port 1 to
			// Port 4 (portID - 1).
			for ( int portID = 0 ; portID < 6 ; portID++ )
			{
				panPortLED.add( new PortLEDLabel( agentNode, siteID, portID, true ) ) ;
			}

			add( new SystemLEDLabel( ( SiteFMUX01A ) selectedNode) , BorderLayout.NORTH ) ;
			add( panPortLED , BorderLayout.CENTER ) ;
			setBorder( BorderFactory.createLineBorder( UserColor.LightBlue , 2 ) ) ;
		}
		else if ( selectedNode instanceof PortFMUX01A )
		{
			setLayout( new GridLayout( 1 , 1  ) ) ;
			add( new PortLEDLabel( ( PortFMUX01A ) selectedNode ) ) ;
		}
		else if ( selectedNode instanceof ChanFMUX01A )
		{
			// A channel has no LED view of its own, so its parent port's label is shown; the
			// parent must be a PortFMUX01A or the cast throws.
			setLayout( new GridLayout( 1 , 1  ) ) ;
			EmsTreeNode portNode = selectedNode.getParent( ) ;
			add( new PortLEDLabel( ( PortFMUX01A ) portNode ) ) ;
		}
		
		addAncestorListener( new LedAncestorListener( ) ) ;
	}


	@Override
	protected void initPanel( )
	{
	
	}


	protected void clickToNode( )
	{
		
	}

	/******************************
	 *  系统灯
	 ******************************/
	private class SystemLEDLabel extends JLabel
	{
		private AgentFMUX01A agentNode ;
		int siteID ;

		/**
		 * Copies the agent and side from the site node, so later paints read live MIB values
		 * through the agent rather than through the site node.
		 */
		SystemLEDLabel( SiteFMUX01A siteNode )
		{
			agentNode = ( AgentFMUX01A ) siteNode.getAgentNode( ) ;
			siteID = siteNode.getSide( ) ;
			init( true ) ;
		}

		/**
		 * Only clickable labels get the grey frame and the mouse listener that swaps the frame
		 * colour and selects the tree node; non-clickable labels keep a static light blue frame.
		 */
		private void init( boolean isClickable )
		{
			setPreferredSize( new Dimension( 180 , 50 ) ) ;
			setBackground( Color.BLACK ) ;
			setOpaque( true ) ;

			if ( isClickable )
			{
				setBorder( BorderFactory.createLineBorder( UserColor.LIGHT_GRAY , 3 ) ) ;
				addMouseListener( new LEDMouseListener( ) ) ;
			}
			else
			{
				setBorder( BorderFactory.createLineBorder( UserColor.LightBlue , 3 ) ) ;
			}
		}
		/**
		 *  查看连接状态
		 */
		private String getCheckCardName( )
		{
			// Sets the background as a side effect: light grey when the agent reports
			// "disconnected" (matched case-insensitively), black otherwise. Because this runs
			// after super.paintComponent has filled the old colour, a change shows on the repaint
			// that setBackground requests.
			String cardName = null ;
			String connectStatus = agentNode.getMibPropertyValue( "Connect" ) ;
			if ( connectStatus.equalsIgnoreCase( "disconnected" ) )
			{
				cardName = "disconnected" ;
				setBackground( Color.LIGHT_GRAY ) ;
			}
			else
			{
				cardName = "system" ;
				setBackground( Color.BLACK ) ;
			}
			return cardName ;
		}
		private ImageIcon getLEDIcon( String LEDName ){
			// The MIB keys are prefixed by side, for example siteID 0 reads "local_Status-LED-1"
			// and "local_Status-LED-2".
			String site = siteID == 0?"local":"remote";
			String statusLED1 = agentNode.getMibPropertyValue(site+"_Status-LED-1");
			String statusLED2 = agentNode.getMibPropertyValue(site+"_Status-LED-2");

			// Power, PWR, Fail, optical, E1 and T1 states are read from Status-LED-1, and ACO,
			// Minor, Major, Far End and Near End from Status-LED-2; green wins over red when both
			// markers appear for one LED.
			if(LEDName.equalsIgnoreCase("System Failure") && statusLED1.contains("Fail:ON"))return LED_RED;
			if(LEDName.equalsIgnoreCase("Optical")){
				if(statusLED1.contains("Opti_G:ON"))return LED_GREEN;
				else if(statusLED1.contains("Opti_R:ON"))return LED_RED;
			}
			else if(LEDName.equalsIgnoreCase("T1")){
				if(statusLED1.contains("T1_G:ON"))return LED_GREEN;
				else if(statusLED1.contains("T1_R:ON"))return LED_RED;
			}
			else if(LEDName.equalsIgnoreCase("E1")){
				if(statusLED1.contains("E1_G:ON"))return LED_GREEN;
				else if(statusLED1.contains("E1_R:ON"))return LED_RED;
			}
			else{
				if(LEDName.equalsIgnoreCase("Power1") && statusLED1.contains("PWR1_G:ON"))return LED_GREEN;
				if(LEDName.equalsIgnoreCase("Power2") && statusLED1.contains("PWR2_G:ON"))return LED_GREEN;
				if(LEDName.equalsIgnoreCase("Audiable Alarm Cut-Off") && statusLED2.contains("ACO:ON"))return LED_ORANGE;
				if(LEDName.equalsIgnoreCase("Minor Alarm") && statusLED2.contains("Minor:ON"))return LED_ORANGE;
				if(LEDName.equalsIgnoreCase("Major Alarm") && statusLED2.contains("Major:ON"))return LED_RED;
				if(LEDName.equalsIgnoreCase("Far End Error") && statusLED2.contains("Far End:ON"))return LED_ORANGE;
				if(LEDName.equalsIgnoreCase("Near End Error") && statusLED2.contains("Near End:ON"))return LED_RED;
			}
			// Any LED whose marker is absent, or any unknown name, shows LED_BLACK.
			return LED_BLACK;
		}
		@Override
		protected void paintComponent( Graphics g )
		{
			super.paintComponent( g ) ;
			int axisX = 20 , axisY = 10 , hgap = 30 , vgap = 15 , tune=8;
			ImageIcon icon;

			boolean isDrawLed = true ;

			// 查看连接状态
			String cardName = getCheckCardName( ) ;
			// A disconnected agent, or an empty card name, stops the paint before any LED is
			// drawn.
			if ( cardName.equalsIgnoreCase( "disconnected" ) || cardName.equalsIgnoreCase( "" ) )
			{
				cardName = Language. Disconnect ;
				isDrawLed = false ;
			}

			// 按告警状态选择文字颜色
			g.setColor( Color.WHITE ) ;
			if ( isDrawLed )
			{
				try
				{
					// Looks up the site node by index in the agent's equipment children; any
					// failure (bad index, wrong type) ends the paint with no LEDs drawn.
					SiteFMUX01A siteNode = ( SiteFMUX01A ) agentNode.getEquipChildren( ) [ siteID ] ;
					if ( siteNode.isMajor( ) )
					{
						g.setColor( Color.RED ) ;
					}
					else if ( siteNode.isMinor( ) )
					{
						g.setColor( Color.orange ) ;
					}
					else if ( siteNode.isTest( ) )
					{
						g.setColor( Color.CYAN ) ;
					}
				}
				catch ( Exception e )
				{
					return ;
				}

			}
			g.setFont( new Font( null , Font.PLAIN , 12 ) ) ;

	
			// Skips the LED grid when the agent is disconnected.
			if ( ! isDrawLed )
			{
				return ;
			}

			// 描绘 灯的状态 
			g.setColor( Color.WHITE ) ;
			g.setFont( new Font( null , Font.PLAIN , 10 ) ) ;

			// LEDs are drawn in five columns of two: each column moves axisX by 3*hgap = 90 and
			// resets axisY, giving x = 20, 110, 200, 290, 380 with rows at y = 10 and y = 25; each
			// caption sits vgap = 15 right of its icon and tune = 8 lower.
			icon = getLEDIcon("Power1");
			g.drawImage(icon.getImage(),axisX,axisY,icon.getImageObserver());
			g.drawString("PWR1",axisX + vgap, axisY + tune);
			icon = getLEDIcon("Power2");
			g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
			g.drawString("PWR2",axisX + vgap, axisY + tune);

			icon = getLEDIcon("Minor Alarm");
			g.drawImage(icon.getImage(),axisX += 3*hgap,axisY -= vgap,icon.getImageObserver());
			g.drawString("Minor",axisX + vgap, axisY + tune);
			icon = getLEDIcon("Major Alarm");
			g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
			g.drawString("Major",axisX + vgap, axisY + tune);

			icon = getLEDIcon("Far End Error");
			g.drawImage(icon.getImage(),axisX += 3*hgap,axisY -= vgap,icon.getImageObserver());
			g.drawString("FarEnd",axisX + vgap, axisY + tune);
			icon = getLEDIcon("Near End Error");
			g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
			g.drawString("NearEnd",axisX + vgap, axisY + tune);

			icon = getLEDIcon("System Failure");
			g.drawImage(icon.getImage(),axisX += 3*hgap,axisY -= vgap,icon.getImageObserver());
			g.drawString("System",axisX + vgap, axisY + tune);
			icon = getLEDIcon("Optical");
			g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
			g.drawString("Optical",axisX + vgap, axisY + tune);

			icon = getLEDIcon("E1");
			g.drawImage(icon.getImage(),axisX += 3*hgap,axisY -= vgap,icon.getImageObserver());
			g.drawString("E1",axisX + vgap, axisY + tune);
			icon = getLEDIcon("T1");
			g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
			g.drawString("T1",axisX + vgap, axisY + tune);
		}

		private class LEDMouseListener implements MouseListener
		{

			@Override
			public void mouseClicked( MouseEvent e )
			{
				try
				{
					String msg ;
					// Clicking selects the site node at this side's index; a null entry or any
					// lookup failure shows the Language.MsgClient18 warning instead.
					SiteFMUX01A siteNode = ( SiteFMUX01A ) agentNode.getEquipChildren( ) [ siteID ] ;
					if ( siteNode == null )
					{
						msg = Language.MsgClient18 ;
						JOptionPane.showMessageDialog( getRootPane( ) , msg , Language.Warning , JOptionPane.WARNING_MESSAGE ) ;
						return ;
					}
					ClientFrame.getNetworkPanel( ).setTreeSelectedNode( siteNode , true , false ) ;
				}
				catch ( Exception e2 )
				{
					String msg = Language.MsgClient18 ;
					JOptionPane.showMessageDialog( getRootPane( ) , msg , Language.Warning , JOptionPane.WARNING_MESSAGE ) ;
				}
				return ;
			}

			@Override
			public void mouseEntered( MouseEvent e )
			{
				// Hover turns the frame green and leaving restores the grey frame set in init.
				setBorder( BorderFactory.createLineBorder( UserColor.green , 3 ) ) ;
			}

			@Override
			public void mouseExited( MouseEvent e )
			{
				setBorder( BorderFactory.createLineBorder( UserColor.LIGHT_GRAY , 3 ) ) ;
			}

			@Override
			public void mousePressed( MouseEvent e )
			{
			}

			@Override
			public void mouseReleased( MouseEvent e )
			{
			}
		}
	}
	/******************************
	 * 端口灯
	 ******************************/
	private class PortLEDLabel extends JLabel
	{
		/**
		 * Together, agentNode, siteID and portID locate both the MIB keys and the tree node used
		 * for alarm colour and selection.
		 */
		private AgentFMUX01A agentNode ;
		int siteID ;
		int portID ;

		/**
		 * Used for the single-port view, so it is never clickable.
		 */
		PortLEDLabel( PortFMUX01A portNode )
		{
			agentNode = ( AgentFMUX01A ) portNode.getAgentNode( ) ;
			siteID = portNode.getSide( ) ;
			portID = portNode.getPortId( ) ;
			init( false ) ;
		}

		PortLEDLabel( AgentFMUX01A agentNode , int siteID , int portID , boolean isClickable )
		{
			this.agentNode = agentNode ;
			this.siteID = siteID ;
			this.portID = portID ;
			
			init( isClickable ) ;
		}

		private void init( boolean isClickable )
		{
			// The clickable frame is a grey line around a lowered etched border; mouseExited
			// rebuilds this same compound border after hover.
			setPreferredSize( new Dimension( 70 , 120 ) ) ;
			setBackground( Color.BLACK ) ;
			setOpaque( true ) ;

			if ( isClickable )
			{
				Border borderOut = BorderFactory.createLineBorder( UserColor.LIGHT_GRAY , 3 ) ;
				Border borderIn = BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ) ;
				setBorder( BorderFactory.createCompoundBorder( borderOut , borderIn ) ) ;
				addMouseListener( new LEDMouseListener( ) ) ;
			}
			else
			{
				setBorder( BorderFactory.createLineBorder( UserColor.LightBlue , 3 ) ) ;
			}
		}

		/**
		 *  查看机盘类型
		 */
		private String getCheckCardName( )
		{
			// Returns the label's card name and, as a side effect, sets the background: grey for a
			// disconnected agent, a missing card, or an optical port whose state reads
			// "optical-1_Off" or "optical-2_Disable".
			String cardName = null ;
			String portActive = null ;
			String connectStatus = agentNode.getMibPropertyValue( "Connect" ) ;
			if ( connectStatus.equalsIgnoreCase( "disconnected" ) )
			{
				cardName = "disconnected" ;
				setBackground( Color.LIGHT_GRAY ) ;
				return cardName ;
			}
			
			HashMap<String,String> hmPortTypes = agentNode.getPortTypes();
			String siteName ;
			siteName = siteID == 0?"local":"remote";
			// Optical ports share one "<side>Opti" entry. It is kept only when it is "1 + 1" or
			// names this port (portID 1 needs "Opti 2"); any other value becomes "NoCard".
			if ( portID < 2 )
			{	//显示光口
				cardName = hmPortTypes.get( siteName+"Opti" ) ;
				if(!cardName.equalsIgnoreCase("1 + 1") && !cardName.equalsIgnoreCase("Opti " + (portID + 1)) )
					cardName = "NoCard" ;

				if(portID == 0)
					portActive = agentNode.getMibPropertyValue(siteName + "_Optical-1");
				else if(portID == 1)
					portActive = agentNode.getMibPropertyValue(siteName + "_Optical-2");
			}
			else
			{   //显示通道口
				// Channel ports use "<side>Port N" with N = portID - 1, and any text from " -"
				// onward is cut, so a value such as "E1 - x" shows as "E1".
				cardName = hmPortTypes.get( siteName+"Port " + (portID - 1) ) ;
				if ( cardName.contains( " -" ) )
				{
					cardName = cardName.substring( 0 , cardName.indexOf( " -" ) ) ;
				}
				// Channel ports carry no optical on/off state, so an empty string keeps the
				// comparison below from matching.
				portActive = "";
			}

			if ( cardName.equalsIgnoreCase( "NoCard" ) )
			{
				setBackground( Color.LIGHT_GRAY ) ;
			}
			else if ( portActive.equalsIgnoreCase( "optical-1_Off" ) || portActive.equalsIgnoreCase( "optical-2_Disable" )  )
			{
				setBackground( Color.LIGHT_GRAY ) ;
			}
			else
			{
				setBackground( Color.BLACK ) ;
			}
			
			return cardName ;
		}

		private ImageIcon getLEDIcon( String LEDName , int chanID ){
			
			HashMap<String,String> hmPortTypes = agentNode.getPortTypes();
			String siteName ;
			siteName = siteID == 0?"local":"remote";
			// Index 0 is empty so that channels 1 to 4 map to letters a to d in MIB keys; for
			// example siteID 1, portID 3, chanID 2 gives "remote_p2chb_e1t1_Service".
			String[] chanNames = {"","a","b","c","d"};

			String portActive = null,cardName = null;
			if ( portID < 2 )
			{	//显示光口

				// An optical port that is off or disabled shows every LED black before any LED
				// name is checked.
				portActive = agentNode.getMibPropertyValue(siteName + "_Optical-" + (portID + 1));
				if(portActive.equalsIgnoreCase("optical-1_Off") || portActive.equalsIgnoreCase("optical-2_Disable") )
					return LED_BLACK;
			}
			else
			{
				String serviceStatus = null;
				cardName = hmPortTypes.get(siteName + "Port " + (portID - 1));
				// The card type prefix picks the key family for the per-channel service state:
				// e1t1 for E1 or T1, data-comm for V.35, RS-530, HS-530 or RS-232, and none for
				// NoCard or LAN.
				if(cardName.startsWith("E1") || cardName.startsWith("T1"))
				{   //E1 or T1
					String oidChan = siteName + "_p" + (portID-1) + "ch" + chanNames[chanID] + "_e1t1_Service";
					serviceStatus = agentNode.getMibPropertyValue(oidChan);
				}
				else if(cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232") )
				{   //数据 卡
					String oidChan = siteName + "_p" + (portID-1) + "ch" + chanNames[chanID] + "_data-comm_Service";
					serviceStatus = agentNode.getMibPropertyValue(oidChan);
				}
				else if(cardName.startsWith("NoCard") || cardName.startsWith("LAN"))
				{   //NoCard or LAN
					serviceStatus = "";
				}

				// A channel whose service reads "service_Off" shows black whatever LED is asked
				// for.
				if(serviceStatus.equalsIgnoreCase("service_Off"))
				{   //服务关闭，则黑色
					return LED_BLACK;
				}
			}


			if ( portID < 2 )
			{
				if(LEDName.equalsIgnoreCase("Link"))
				{
					String statusLED2 = agentNode.getMibPropertyValue(siteName + "_Status-LED-2");
					// Link is orange when Status-LED-2 holds "Opti-N:ON". With ":FL" it is orange
					// only while isFlashLed is true, so successive paints make it blink; otherwise
					// it is black.
					if(statusLED2.contains("Opti-" + (portID + 1) + ":ON"))return LED_ORANGE;
					else if( statusLED2.contains("Opti-" + (portID + 1) + ":FL") && isFlashLed) return LED_ORANGE;
					else return LED_BLACK;
				}
				else if(LEDName.equalsIgnoreCase("Working"))
				{
					// Working and Standby both read "<side>_Optical_Active". For port 0 the value
					// "optical_1_Active" lights Working, any other value except a "None_Optical"
					// prefix lights Standby, and "None_Optical" darkens both.
					String working = agentNode.getMibPropertyValue(siteName + "_Optical_Active");
					if(working.startsWith("None_Optical") ) return LED_BLACK;
					if( working.equalsIgnoreCase("optical_" + (portID + 1) + "_Active")) return LED_GREEN;
				}
				else if(LEDName.equalsIgnoreCase("Standby"))
				{
					String working = agentNode.getMibPropertyValue(siteName + "_Optical_Active");
					if(working.startsWith("None_Optical") ) return LED_BLACK;
					if( !working.equalsIgnoreCase("optical_" + (portID + 1) + "_Active")) return LED_GREEN;
				}

			}
			else
			{
				cardName = hmPortTypes.get(siteName + "Port " + (portID - 1));
				// LAN state is read from the card name text itself. Link is red if it contains
				// "Loss" and green otherwise, and the speed LED is orange for "10M" and green for
				// "100M".
				if(cardName.contains("LAN"))
				{   //以太网
					if(LEDName.equalsIgnoreCase("Link"))
					{
						if(cardName.contains("Loss"))return LED_RED;
						else return LED_GREEN;
					}
					else if(LEDName.equalsIgnoreCase("10/100M"))
					{
						if(cardName.contains("10M"))return LED_ORANGE;
						else if(cardName.contains("100M")) return LED_GREEN;
					}
					else if( LEDName.equalsIgnoreCase("HALF") && cardName.contains("Half") )
					{
						return LED_GREEN;
					}
					else if( LEDName.equalsIgnoreCase("FULL") && cardName.contains("Full") )
					{
						return LED_GREEN;
					}
				}
				else
				{   //E1 or T1 or 数据 卡
						
					// Per-channel Link is green for "led_On", green only while isFlashLed is true
					// for "led_Blink", and black otherwise.
					if(LEDName.equalsIgnoreCase("Link"))
					{
						String LEDStatus = null;
						if(cardName.startsWith("E1") || cardName.startsWith("T1"))
						{   //E1 or T1
							String oidChan = siteName + "_p" + (portID-1) + "ch" + chanNames[chanID] + "_e1t1_LED-status";
							LEDStatus = agentNode.getMibPropertyValue(oidChan);
						}
						else if(cardName.startsWith("V.35") || cardName.startsWith("RS-530") || cardName.startsWith("HS-530") || cardName.startsWith("RS-232") )
						{   //数据 卡
							String oidChan = siteName + "_p" + (portID-1) + "ch" + chanNames[chanID] + "_data-comm_LED-Status";
							LEDStatus = agentNode.getMibPropertyValue(oidChan);
						}
						else if(cardName.startsWith("NoCard"))
						{   //NoCard
							LEDStatus = "";
						}

						if(LEDStatus.equalsIgnoreCase("led_On"))return LED_GREEN;
						else if(LEDStatus.equalsIgnoreCase("led_Blink") && isFlashLed) return LED_GREEN;
						else return LED_BLACK;
					}
				}
			}
			return LED_BLACK;
		}

		@Override
		protected void paintComponent( Graphics g )
		{
			super.paintComponent( g ) ;
			// Vertical layout: the title is drawn at y = 20, the card name at 32, and each LED row
			// vgap = 12 lower, with captions hgap = 15 right of the icon.
			int axisX = 10 , axisY = 20 , hgap = 15 , vgap = 12;
			int tune = 8;
			ImageIcon icon;

			boolean isDrawLed = true ;

			// 不存在的情况
			String cardName = getCheckCardName( ) ;
			// A disconnected agent shows Language.Disconnect and a missing card shows
			// Language.Empty. In both cases the text is still drawn but the LEDs are skipped.
			if ( cardName.equalsIgnoreCase( "disconnected" ) )
			{
				cardName = Language. Disconnect ;
				isDrawLed = false ;
			}
			if ( cardName.equalsIgnoreCase( "NoCard" ) || (cardName.equals("")) )
			{
				cardName = Language.Empty ;
				isDrawLed = false ;
			}

			// 按告警状态选择文字颜色
			g.setColor( Color.WHITE ) ;
			if ( isDrawLed )
			{
				try
				{
					// Looks up the port node under the site node by both indices. Any failure ends
					// the paint before even the title is drawn.
					PortFMUX01A portNode = ( PortFMUX01A ) agentNode.getEquipChildren( ) [ siteID ].getEquipChildren( ) [ portID ] ;
					if ( portNode.isMajor( ) )
					{
						g.setColor( Color.RED ) ;
					}
					else if ( portNode.isMinor( ) )
					{
						g.setColor( Color.orange ) ;
					}
					else if ( portNode.isTest( ) )
					{
						g.setColor( Color.CYAN ) ;
					}
				}
				catch ( Exception e )
				{
					return ;
				}
			}

			// 描绘通道口别名
			if(portID >=2 )
			{
				// Channel port aliases are spaced five entries apart: portID 2 reads index 1,
				// portID 3 reads index 6, so siteID 0, portID 3 reads "aliasLocal.0.6", drawn 10
				// pixels above the bottom edge.
				int indexID = (portID - 2) * 5 + 1;

				String aliasName = siteID == 0?"aliasLocal":"aliasRemote";
				aliasName += ".0." + indexID;

				String alias = agentNode.getMibPropertyValue(aliasName);
				g.setFont( new Font( null , Font.PLAIN , 12 ) ) ;
				g.drawString(alias,axisX,this.getHeight() - 10);
			}

			g.setFont( new Font( null , Font.PLAIN , 12 ) ) ;
			if (portID < 2)
			{
				g.drawString( Language.Optical + " "+(portID + 1) , axisX , axisY ) ;
			}
			else
			{
				g.drawString( Language.Port + " "+(portID -1) , axisX , axisY ) ;
			}

			g.setFont( new Font( null , Font.PLAIN , 10 ) ) ;
			g.drawString( cardName , axisX , axisY += vgap ) ;

			if ( ! isDrawLed )
			{
				return ;
			}

			// 描绘 灯的状态 
			g.setColor( Color.WHITE ) ;
			g.setFont( new Font( null , Font.PLAIN , 10 ) ) ;

			// Optical ports draw Link, Working and Standby at y = 44, 56 and 68, always asking for
			// channel 0.
			if(portID < 2 )
			{   //描绘光口灯

				icon = getLEDIcon("Link",0);
				g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
				g.drawString("Link",axisX + hgap, axisY + tune);

				icon = getLEDIcon("Working",0);
				g.drawImage(icon.getImage(),axisX,axisY+= vgap,icon.getImageObserver());
				g.drawString("Working",axisX + hgap, axisY + tune);
				icon = getLEDIcon("Standby",0);
				g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
				g.drawString("Standby",axisX + hgap, axisY + tune);
			}
			else
			{
				// Non-LAN cards draw one Link LED per channel A to D, passing chanID 1 to 4 so
				// getLEDIcon builds the keys for channels a to d.
				if(!cardName.contains("LAN"))
				{   //描绘 A B C D灯
					for(int chanID = 1 ; chanID <= 4 ; ++ chanID)
					{
						String[] chanNames = {"","A","B","C","D"};
						icon = getLEDIcon("Link", chanID);
						g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
						g.drawString("Ch " + chanNames[chanID],axisX + hgap, axisY + tune);
					}
				}
				else
				{   // 以太网
					icon = getLEDIcon("Link",0);
					// The LAN rows start half a step lower (32 + 6 = 38) and then move 12 per row.
					// "Half" matches the "HALF" check because getLEDIcon compares names ignoring
					// case.
					g.drawImage(icon.getImage(),axisX,axisY += vgap/2 ,icon.getImageObserver());
					g.drawString("Link",axisX + hgap, axisY + tune);

					icon = getLEDIcon("10/100M",0);
					g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
					g.drawString("10/100M",axisX + hgap, axisY + tune);

					icon = getLEDIcon("Half",0);
					g.drawImage(icon.getImage(),axisX,axisY+= vgap,icon.getImageObserver());
					g.drawString("HALF",axisX + hgap, axisY + tune);
					icon = getLEDIcon("FULL",0);
					g.drawImage(icon.getImage(),axisX,axisY += vgap,icon.getImageObserver());
					g.drawString("FULL",axisX + hgap, axisY + tune);
				}
			}
		}

		private class LEDMouseListener implements MouseListener
		{

			@Override
			public void mouseClicked( MouseEvent e )
			{
				try
				{
					// Clicking selects the port node at [siteID][portID] in the network tree; any
					// lookup or cast failure shows the Language.MsgClient18 warning.
					PortFMUX01A portNode = ( PortFMUX01A ) agentNode.getEquipChildren( ) [ siteID ].getEquipChildren( ) [ portID ] ;
					ClientFrame.getNetworkPanel( ).setTreeSelectedNode( portNode , true , false ) ;
				}
				catch ( Exception e2 )
				{
					String msg = Language.MsgClient18 ;
					JOptionPane.showMessageDialog( getRootPane( ) , msg , Language.Warning , JOptionPane.WARNING_MESSAGE ) ;
				}
				return ;
			}

			@Override
			public void mouseEntered( MouseEvent e )
			{
				setBorder( BorderFactory.createLineBorder( UserColor.GREEN , 3 ) ) ;
			}

			@Override
			public void mouseExited( MouseEvent e )
			{
				Border borderOut = BorderFactory.createLineBorder( UserColor.LIGHT_GRAY , 3 ) ;
				Border borderIn = BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ) ;
				setBorder( BorderFactory.createCompoundBorder( borderOut , borderIn ) ) ;
			}

			@Override
			public void mousePressed( MouseEvent e )
			{
			}

			@Override
			public void mouseReleased( MouseEvent e )
			{
			}
		}
	}
}
