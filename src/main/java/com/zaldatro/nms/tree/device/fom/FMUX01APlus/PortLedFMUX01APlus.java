/*
 * Draws the LED panel for one port of one side of an FMUX01APlus agent: port 1 is the trunk, shown
 * with three Ethernet link LEDs, and ports 2 and up are tributary cards, numbered from 1, shown
 * with a card LED and four channel alarm LEDs. Each repaint looks up the card name in the agent's
 * port-type map and the LED states in its MIB properties, choosing the channel service-mode
 * property by the card type. A disconnected agent or an empty slot shows a grey panel with the
 * text but no LEDs. Clickable panels select the matching port node in the network panel.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;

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
import javax.swing.border.EtchedBorder;

public class PortLedFMUX01APlus extends LedPanel
{
	/**
	 * Side index (0 local, else remote) and port index within that side; both index the agent's
	 * equipment children, and port 1 is the trunk.
	 */
	int siteID;
	int portID;
	
	PortLedFMUX01APlus(PortFMUX01APlus portNode)
	{
		this(portNode, false);
	}
	
	PortLedFMUX01APlus(PortFMUX01APlus portNode, boolean isClickable)
	{
		agentNode = (AgentFMUX01APlus)portNode.getAgentNode();
		siteID = portNode.getSide();
		portID = portNode.getPortId();
		init(isClickable);
	}
	
	/**
	 * Builds a panel straight from the agent and indices, without a port node; such panels are
	 * always clickable.
	 */
	PortLedFMUX01APlus(AgentFMUX01APlus agentNode, int siteID, int portID)
	{
		this.agentNode = agentNode;
		this.siteID = siteID;
		this.portID = portID;
		init(true);
	}
	
	/**
	 * Left empty; the panel is built by init instead.
	 */
	@Override
	protected void initPanel()
	{
		
	}
	
	
	private void init(boolean isClickable)
	{
		setLayout(new GridLayout(1,0));
		add(new PortLedLabel());
				
		setBorder(BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3));
		
		if(isClickable)
			addMouseListener(new LEDMouseListener());
	}
	
	private class PortLedLabel extends JLabel
	{
		PortLedLabel()
		{
			// Fixed size of 70 by 130 pixels fits a header, a card name and up to five LED rows.
			setPreferredSize(new Dimension(70,130));
			setBackground(Color.BLACK);
			
			setOpaque(true);
			setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		}
		
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			
			int axisX = 10;
			int axisY = 20;
			int hgap = 15;
			int vgap = 12;
			int tune = 8;
			
			g.setColor(Color.WHITE);
			
			boolean isDrawLed = true;
			String cardName = getCheckCardName();
			// Disconnected agents and empty slots get only the header text, with no LEDs.
			if( cardName.equalsIgnoreCase(Language.Disconnect) || cardName.equalsIgnoreCase(Language.Empty) )
			{
				isDrawLed = false;
			}
			
			else
			{
				try{
					// If the port node at siteID/portID cannot be fetched or cast, painting stops
					// with only the background.
					PortFMUX01APlus portNode = (PortFMUX01APlus)agentNode.getEquipChildren()[siteID].getEquipChildren()[portID];
					if(portNode.isMajor())
						g.setColor(Color.RED);
					else if(portNode.isMinor())
						g.setColor(Color.orange);
					else if(portNode.isTest())
						g.setColor(Color.CYAN);
				}catch(Exception e){return;}
			}	
			
			
			// Tributary ports show their alias at the bottom; each port spans 5 alias indices, so
			// portID 3 gives mibPortID 2 and indexID 1 + 5*1 = 6, read from "aliasLocal.0.6" on
			// side 0.
			if (portID >= 2)
			{
				int mibPortID = portID - 1;
				int indexID = 1 + 5*(mibPortID-1);
				String oidAlias = (siteID == 0)? ("aliasLocal.0."+indexID): ("aliasRemote.0."+indexID);
				String aliasName = agentNode.getMibPropertyValue(oidAlias);
				g.setFont(new Font(null,Font.PLAIN,12));
				g.drawString(aliasName,axisX,getHeight()-10);
			}
			
	
			g.setFont(new Font(null,Font.PLAIN,12));
			if(portID == 1) 
				g.drawString(Language.Trunk,axisX,axisY);
			else
			{
				int mibPortID = portID - 1;
				g.drawString(Language.Port +" "+mibPortID,axisX,axisY);
			}
			
			
			// A name with exactly one hyphen is shortened to the part after it, e.g. "ab-cd" shows
			// as "cd"; names with more hyphens stay whole.
			if( cardName.contains("-")  )
			{
				String[] splits = cardName.split("-");
				if( splits.length == 2)
					cardName = splits[1];
			}
			
			g.setFont(new Font(null,Font.PLAIN,10));
			// The card name goes on the second row, at y 20 + 12 = 32.
			g.drawString(cardName,axisX,axisY+=vgap);	
			
			if(!isDrawLed)
				return;
			
			//draw led
			g.setColor(Color.WHITE);
			g.setFont(new Font(null,Font.PLAIN,10));
			ImageIcon icon=null;
			// Each LED row adds vgap 12 to y, so the trunk draws Lan 1, Lan 2 and Lan M at y 44,
			// 56 and 68, and a tributary draws Port at 44 and Ch 1 to Ch 4 at 56 to 92; captions
			// sit 15 pixels right of each icon.
			switch(portID)
			{
			case 1:
				for(int mibLanID=1; mibLanID<=3; mibLanID++)
				{
					icon = getLEDIcon("entTrunkEthernetLink", mibLanID);
					g.drawImage(icon.getImage(),axisX,axisY+=vgap,icon.getImageObserver());
					g.drawString("Lan "+((mibLanID==3)?"M":mibLanID),axisX+hgap,axisY+tune);
				}
				break;
				
			default:
				// The index 0 is unused for this LED; only the site and port form its suffix.
				icon = getLEDIcon("entTributaryCardTbLed", 0);
				g.drawImage(icon.getImage(),axisX,axisY+=vgap,icon.getImageObserver());
				g.drawString("Port",axisX+hgap,axisY+tune);
				
				for(int mibChanID=1; mibChanID<=4; mibChanID++)
				{
					icon = getLEDIcon("entTributaryCardServiceAlarmLed", mibChanID);
					g.drawImage(icon.getImage(),axisX,axisY+=vgap,icon.getImageObserver());
					g.drawString("Ch "+mibChanID,axisX+hgap,axisY+tune);
				}
				
				break;
			}
		}
		
		
		
		private String getCheckCardName()
		{
			String cardName = null;
			String siteName = (siteID == 0) ? "local" : "remote";
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if(connectStatus.equalsIgnoreCase("disconnected"))
				cardName = Language.Disconnect;
			else
			{
				HashMap<String,String>  hmPortTypes = ((AgentFMUX01APlus)agentNode).getPortTypes();
				// Port entries are keyed by side name plus portID, e.g. "remote3".
				String portName = siteName + portID;
				cardName = hmPortTypes.get(portName);
			}
			
			// Greys the background for the two states in which no LEDs are drawn.
			if( cardName.equalsIgnoreCase(Language.Disconnect) || cardName.equalsIgnoreCase(Language.Empty) )
				setBackground(Color.LIGHT_GRAY);				
			else
				setBackground(Color.BLACK);	
			
			return cardName;
		}
	 
		
		private ImageIcon getLEDIcon(String ledName, int index)
		{
			int mibSiteID = siteID + 1;
			// Ports 0 and 1 keep their own number, higher ports drop by one, so portID 4 on side 0
			// gives the suffix ".1.3".
			int mibPortID = (portID<=1? portID: portID-1 );
			
			HashMap<String,String> hmPortTypes = ((AgentFMUX01APlus)agentNode).getPortTypes();
			String siteName = (siteID == 0) ? "local" : "remote";
			
			if( ledName.equalsIgnoreCase("entTrunkEthernetLink") )
			{
				int mibLanID = index;
				String suffix = "."+mibSiteID+"."+mibLanID;
				String link = agentNode.getMibPropertyValue("entTrunkEthernetLink"+suffix);	
				
				// A trunk link is green only when it reports "link-Connect"; any other value is
				// unlit.
				if(link.equalsIgnoreCase("link-Connect"))
					return LED_GREEN;
			}
			
			else if( ledName.equalsIgnoreCase("entTributaryCardTbLed") )
			{
				String suffix = "."+mibSiteID+"."+mibPortID;
				String TbLed = agentNode.getMibPropertyValue("entTributaryCardTbLed"+suffix);	
				
				if(TbLed.equalsIgnoreCase("on-red"))
					return LED_RED;
				else if(TbLed.equalsIgnoreCase("on-green"))
					return LED_GREEN;
				else if(TbLed.equalsIgnoreCase("on-yellow"))
					return LED_ORANGE;
			}
			
			else if(ledName.equalsIgnoreCase("entTributaryCardServiceAlarmLed"))
			{
				int mibChanID = index;
				String suffix = "."+mibSiteID+"."+mibPortID+"."+mibChanID;
				
				String portName = siteName + portID;
				String cardName = hmPortTypes.get(portName);
				
				String serviceMode = "";
				// The card name picks which service-mode property family to read; if no type
				// matches, the mode stays empty and only the alarm LED value decides.
				if(cardName.contains("E1"))
					serviceMode = agentNode.getMibPropertyValue("entE1ConfigServiceMode"+suffix);
				else if(cardName.contains("T1"))
					serviceMode = agentNode.getMibPropertyValue("entT1ConfigServiceMode"+suffix);
				else if(cardName.contains("V35") || cardName.contains("RS530") || cardName.contains("X21"))
					serviceMode = agentNode.getMibPropertyValue("entV35ConfigServiceMode"+suffix);
				else if(cardName.contains("RS232"))
					serviceMode = agentNode.getMibPropertyValue("entRs232ServiceMode"+suffix);
				else if(cardName.contains("FXO") || cardName.contains("FXS"))
					serviceMode = agentNode.getMibPropertyValue("entFxoFxsServiceMode"+suffix);
				
				// An out-of-service channel shows unlit whatever its alarm LED reports.
				if(serviceMode.equalsIgnoreCase("servMode-OutOfService"))
					return LED_BLACK;
				
				String ServiceAlarmLed = agentNode.getMibPropertyValue("entTributaryCardServiceAlarmLed"+suffix);				
				if(ServiceAlarmLed.equalsIgnoreCase("on-red"))
					return LED_RED;
				else if(ServiceAlarmLed.equalsIgnoreCase("on-green"))
					return LED_GREEN;
				else if(ServiceAlarmLed.equalsIgnoreCase("on-yellow"))
					return LED_ORANGE;
			}
			

			// Unknown LED names and unmatched values fall back to an unlit LED.
			return LED_BLACK;
		}
		
	}

	
	public class LEDMouseListener implements MouseListener 
	{
		@Override
		public void mouseClicked(MouseEvent e) 
		{
			try
			{
			// Selects the port node at siteID/portID; if the lookup or cast throws, a warning
			// dialog is shown instead.
			PortFMUX01APlus portNode = (PortFMUX01APlus)agentNode.getEquipChildren()[siteID].getEquipChildren()[portID];
			ClientFrame.getNetworkPanel().setSelectedNode(portNode);
			}catch(Exception io){
				String msg = Language.MsgClient18;
				JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			// Green border on hover, restored to light grey on exit.
			PortLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(Color.GREEN, 3));
		}

		@Override
		public void mouseExited(MouseEvent e) 
		{
			PortLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 3));
		}

		@Override
		public void mousePressed(MouseEvent e) {}

		@Override
		public void mouseReleased(MouseEvent e) {}
	}
	
}
