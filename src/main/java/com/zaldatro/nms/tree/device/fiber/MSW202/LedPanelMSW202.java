/*
 * Draws a device's LED view in one of two modes chosen by the paint argument. Mode 0 shows one
 * bordered label that paints the system LEDs (power, per-port speed, test) over a device image.
 * Mode 1 stacks a background image in a layered pane, with one port label per interface placed
 * over it. Both modes get the port count from the agent node's UTP plus fiber interface numbers,
 * and read MIB speed-mode and current-speed properties to pick icons. A count above 5 selects the
 * larger images and the two-row layout.
 */
package com.zaldatro.nms.tree.device.fiber.MSW202;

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

public class LedPanelMSW202 extends LedPanel
{
	/**
	 * Mode selector: 0 paints system LEDs, 1 paints the port overview, and any other value leaves
	 * the panel empty. It must be set before initPanel runs, because both initPanel and
	 * PortLedLabel.init switch on it.
	 */
	private int paint_SysLed_OverView;
	
	protected LedPanelMSW202(DeviceNode deviceNode, int paint)
	{
		super(deviceNode);
		paint_SysLed_OverView = paint;
		initPanel();
	}
	
	protected AgentMSW202 getAgentNode()
	{
		return (AgentMSW202)agentNode;
	}

	@Override
	protected void initPanel()
	{	
		this.setLayout(new GridLayout(1, 1));	
		switch (paint_SysLed_OverView)
		{
			case 0:
				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout());
				panel.add(new PortLedLabel(0, false), BorderLayout.WEST);
				add(panel);				
				break;
			case 1:
				JLayeredPane panLayer = new JLayeredPane();
				paintOverView(panLayer);
				add(panLayer);
				break;
			default:
				break;
		}
		// The check keeps a repeated initPanel call from registering a second ancestor listener.
		if(getAncestorListeners().length == 0)
			addAncestorListener(new LedAncestorListener());
	}
	
	private void paintOverView(JLayeredPane panLayer)
	{
		int portNum = ((AgentMSW202)agentNode).getInterfaceNumUTP() + ((AgentMSW202)agentNode).getInterfaceNumFiber();			
		JLabel labBG = new JLabel();
		Icon icon = new ImageIcon(portNum > 5 ? UIFormatter.URL_ICON_MSW404_BG : UIFormatter.URL_ICON_MSW202_BG);
		labBG.setIcon(icon);		
		labBG.setBounds(0, 0, icon.getIconWidth(), icon.getIconHeight());
		// The background goes on layer 1 and the ports on layer 2, so the port icons draw above
		// it. The pane's preferred size is taken from the background image.
		panLayer.add(labBG, Integer.valueOf(1), 0);
		panLayer.setPreferredSize(new Dimension(labBG.getWidth(), labBG.getHeight()));		
		// Each port is added at index 0 of layer 2, and the loop runs from the highest port down
		// to port 1.
		for (int i = portNum; i >= 1; i--)
			panLayer.add(new PortLedLabel(i, true), 2, 0);		
	}
	
	private class PortLedLabel extends JLabel
	{
		private int portId;
		private boolean isClickable;
		PortLedLabel(int portId, boolean isClickable)
		{
			this.portId = portId;
			this.isClickable = isClickable;
			init();
		}
		
		private void init() 
		{
			switch (paint_SysLed_OverView)
			{
				case 0:
					int portNum = ((AgentMSW202)agentNode).getInterfaceNumUTP() + ((AgentMSW202)agentNode).getInterfaceNumFiber();
					this.setIcon( UIFormatter.getIconFromResource(portNum > 5 ? UIFormatter.URL_ICON_MSW404_SYSLED :
						UIFormatter.URL_ICON_MSW202_SYSLED));	
					this.setOpaque(true);
					this.setBackground(Color.BLACK);
					this.setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
					break;
				case 1:
					changeUtpFxIcon();
					// The label starts disabled, and paintComponent re-enables it on its first
					// paint in mode 1.
					this.setEnabled(false);
					repaint();					
					break;
				default:
					break;
			}		
			// Only overview port labels get the mouse listeners. The mode 0 label is built with
			// isClickable false.
			if(isClickable)
			{
				addMouseListener(new LedIGS803MouseListener());
				addMouseMotionListener(new LedIGS803MouseListener());
			}			
		}
		
		private void changeUtpFxIcon()
		{
			int portNum = ((AgentMSW202)agentNode).getInterfaceNumUTP() + ((AgentMSW202)agentNode).getInterfaceNumFiber();
			// Ports are 38 pixels wide in the 8-port layout and 35 otherwise, and 25 pixels tall
			// in both.
			int iconWidth = (portNum > 5 ? 38 : 35);
			ImageIcon icon = getUtpFxLedIcon(portId);
			Image img = icon.getImage();
			Image newimg = img.getScaledInstance(iconWidth, 25, Image.SCALE_SMOOTH);
			setIcon(new ImageIcon(newimg));
			setSize(new Dimension(iconWidth, 25));	
			if(portNum > 5)
				setIconLocation_8Ports(portNum);
			else
				setIconLocation_5Ports(portNum);
		}
		
		// Ports are laid out right to left in a single row
		private void setIconLocation_5Ports(int portNum)
		{
			int startX = 49, startY = 35, offSet = 0, gap = 0, tune = 0;	
			// For portNum 5, port 5 has no offset, so x is 49. Port 1 gets gap 108, offset 140 and
			// tune -1, so x is 296, which puts port 1 rightmost.
			gap = (portNum - portId) * 27;
			offSet = (portNum - portId) * 35;
			if(portId < 3)
				tune = -1;	
			setLocation(startX + offSet + gap + tune, startY);
		}
		
		// Ports are laid out right to left in two rows, even ports on top
		private void setIconLocation_8Ports(int portNum)
		{
			// Ports pair into columns: ports 1 and 2 are column 0, and ports 7 and 8 are column 3.
			// For example, port 1 sits at (273, 75), and port 8 at 273 - 114 - 38 = 121, y 20. The
			// extra 38 adds a space between ports 4 and 5.
			int column = (portId - 1) / 2;
			int startX = 273, startY = (portId %2 == 0 ? 20 : 75), offSet = column * 38, gap = (portId > 4 ? 38 : 0);	
			setLocation(startX - offSet - gap, startY);
		}
		
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			switch (paint_SysLed_OverView)
			{
				case 0:
					g.setColor(Color.WHITE);
					g.setFont(UIFormatter.FONT_Plain10);
					paintSystemLedIcon(g, 10, 15, 13, 15, 8, isFlashLed);
					break;
				case 1:
					// In mode 1 every repaint recomputes the icon and position from current MIB
					// values, so state changes appear on the next paint. The case falls through to
					// default's break.
					setEnabled(true);
					changeUtpFxIcon();
				default:
					break;
			}
		}
		
		private ImageIcon getUtpFxLedIcon(int portId)
		{
			int fiberNum = ((AgentMSW202)agentNode).getInterfaceNumFiber();	
			// Port numbers up to the fiber count use fiber icons, and higher numbers use UTP
			// icons. Port speed mode "disabled" takes precedence over the current speed.
			boolean isDisabled = agentNode.isMibPropertyInCondition("iPortSpeedMode." + portId, "disabled");
			if(isDisabled)
			{
				return (portId <= fiberNum ? LedPanel.LED_IGS803_F_DIS : LedPanel.LED_IGS803_U_DIS);
			}
			else
			{
				String speed = agentNode.getMibPropertyValue("iPortSpeedCurrent." + portId);
				// The checks run in order, and the 2.5G check comes before the 1G check. Any value
				// containing "linkDown", or matching none of the checks, falls through to the down
				// icon.
				if(!speed.contains("linkDown"))
				{					
					if(speed.contains("link2-5Gfdx"))
						return LedPanel.LED_IGS803_F_2_5G;					
					if(speed.contains("link1Gfdx"))
						return (portId <= fiberNum ? LedPanel.LED_IGS803_F_1G : LedPanel.LED_IGS803_U_1G);					
					if(speed.contains("0M"))
						return (portId <= fiberNum ? LedPanel.LED_IGS803_F_100M : LedPanel.LED_IGS803_U_100M);					
				}
				return (portId <= fiberNum ? LedPanel.LED_IGS803_F_DWN : LedPanel.LED_IGS803_U_DWN);
			}
		}
		
		private void paintSystemLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed)
		{	
			int startX = axisX, startY = axisY;
			int portNum = ((AgentMSW202)agentNode).getInterfaceNumUTP() + ((AgentMSW202)agentNode).getInterfaceNumFiber();
			// The 8-port image starts the LED column higher, at y 6 instead of axisY.
			if(portNum > 5)
				startY = 6;		
			LED_NAME[] ledNames = getLedNames();
			// Fiber counts other than 2, 3 or 4 have no LED list, so nothing is drawn.
			if(ledNames == null)
				return;
			for (int i = 0; i < ledNames.length; i++)
			{
				LED_NAME ledName = ledNames[i];
				// Marker entries only move the drawing cursor: a group marker shifts 58 pixels
				// right and resets y, and a line marker moves down one row.
				if (ledName == LED_NAME.NEXT_GROUP)
				{
					startX += 58;
					startY = axisY - gapY;
				} 
				else if (ledName == LED_NAME.NEXT_LINE)
				{
					startY += gapY;
				}
				else
				{
					ImageIcon icon = getLedIcon("", "", ledName, isFlashLed);
					// The first entry stays at startY, and each later one is drawn gapY lower.
					// With the 5-port call values, Power is at y 15 and the next LED at y 30. Each
					// label is written gapX to the right and tuneY below the icon's top.
					g.drawImage(icon.getImage(), startX, startY += (i == 0 ? 0 : gapY), icon.getImageObserver());				
					g.drawString(ledName.toString(), startX + gapX, startY + tuneY);					
				}
			}	
		}
		
		protected LED_NAME[] getLedNames()
		{
			int fiberNum = ((AgentMSW202)agentNode).getInterfaceNumFiber();
			// Each list is Power, then the per-port LEDs in port order. With 2 fibers, a Test LED
			// is added at the end.
			if(fiberNum == 2 )
			{
				return new LED_NAME[]
				{	
					LED_NAME.Power, LED_NAME.Fiber1_Speed, LED_NAME.Fiber2_Speed, 
					LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed, LED_NAME.UTP5_Speed,
					LED_NAME.Test
				};
			}
			else if(fiberNum == 3)
			{
				return new LED_NAME[]
				{	
					LED_NAME.Power, LED_NAME.Fiber1_Speed, LED_NAME.Fiber2_Speed, LED_NAME.Fiber3_Speed,
					LED_NAME.UTP4_Speed, LED_NAME.UTP5_Speed
				};
			}
			else if(fiberNum == 4)
			{
				return new LED_NAME[]
				{	
					LED_NAME.Power, LED_NAME.Fiber1, LED_NAME.Fiber2, LED_NAME.Fiber3, LED_NAME.Fiber4, 
					LED_NAME.UTP5, LED_NAME.UTP6, LED_NAME.UTP7, LED_NAME.UTP8
				};
			}
			else
			{
				return null;
			}
		}
		
		private ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed)
		{	
			// Power is always green. A port LED shows yellow, orange or green by current speed,
			// and black when disabled or down. Test shows red when the test-LED status is on, and
			// otherwise falls through to black.
			switch (ledName)
			{	
				case Power:
					return LED_GREEN;
				case Fiber1_Speed:
				case Fiber2_Speed:
				case Fiber3_Speed:
				case UTP3_Speed:
				case UTP4_Speed:
				case UTP5_Speed:
				case Fiber1:
				case Fiber2:
				case Fiber3:
				case Fiber4:
				case UTP5:
				case UTP6:
				case UTP7:
				case UTP8:
					int portIndex = ledName.getInterfaceIndex();
					boolean isDisabled = agentNode.isMibPropertyInCondition("iPortSpeedMode." + portIndex, "disabled");
					if(!isDisabled)
					{
						String speed = agentNode.getMibPropertyValue("iPortSpeedCurrent." + portIndex);
						if(!speed.contains("linkDown"))
						{					
							if(speed.contains("link2-5Gfdx"))
								return LED_YELLOW;					
							if(speed.contains("link1Gfdx"))
								return LED_ORANGE;					
							if(speed.contains("0M"))
								return LED_GREEN;					
						}
						
					}
					break;
				case Test:			
					boolean isTest = agentNode.isMibPropertyInCondition("iPortsTestLedStatus", "on");
					if(isTest)
						return LED_RED;
				default:
					break;
			}
			return LED_BLACK;
		}
		
		/**
		 * The click, enter, exit, drag and move handlers do nothing. Any other mouse events are
		 * handled by LedMouseListener.
		 */
		private class LedIGS803MouseListener extends LedMouseListener implements MouseMotionListener
		{	
			public void mouseClicked(MouseEvent e)
			{}
		
			public void mouseEntered(MouseEvent e) 
			{}
		
			public void mouseExited(MouseEvent e) 
			{	}
			
			public void mouseDragged(MouseEvent e)
			{	}
			public void mouseMoved(MouseEvent e)
			{ 	}	
		}
	}
}
