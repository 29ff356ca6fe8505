/*
 * Paints one port slot of an FMUX01APlus front panel: a bordered panel holding a single label
 * whose paint reads the agent's MIB values and draws the port title, alias, card model and LED
 * icons. Each repaint first calls getCheckCardName, which also sets the label background, then
 * takes the text color from the port node's alarm state and maps each LED's MIB string to an image
 * through getLEDIcon. Port index 1 is the trunk slot, and indices from 2 up are tributary cards,
 * numbered one lower in MIB keys and labels. When the panel is clickable, a click selects the
 * matching port node in the network tree.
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

/**
 * 端口面板的LED
 */
public class PortLedFMUX01APlus extends LedPanel
{

	int siteID; // 站点索引（0 为本端）
	
	/**
	 * Value 1 draws the trunk layout, and any other value draws the tributary layout with MIB port
	 * number portID - 1.
	 */
	int portID; // 端口索引
	

	

	/**
	 * Panels built this way show status only: there is no hover border and no click selection.
	 */
	PortLedFMUX01APlus(PortFMUX01APlus portNode)
	{
		this(portNode,false);
	}
	
	PortLedFMUX01APlus(PortFMUX01APlus portNode,boolean isClickable)
	{
		// agentNode is inherited from LedPanel, and every MIB read in painting and clicking goes
		// through it, so it must be set before the label first paints.
		agentNode = (AgentFMUX01APlus) portNode.getAgentNode();
		siteID = portNode.getSiteId();
		portID  = portNode.getPortId();
		init(isClickable);
	}
	
	/**
	 * Builds a clickable LED from indices alone; the port node is looked up by these indices only
	 * when painting or clicking.
	 */
	PortLedFMUX01APlus(AgentFMUX01APlus agentNode,int siteID,int portID)
	{
		this.agentNode = agentNode;
		this.siteID = siteID;
		this.portID  = portID;
		init(true);
	}

	
	@Override
	protected void initPanel()
	{
		
	}


	private void init(boolean isClickable)
	{
		
		// 画边框
		setLayout(new GridLayout(1, 0));
		this.add(new PortLedLabel());
		this.setBorder(BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3));
		// Only clickable panels get the hover border and click-to-select listener.
		if(isClickable) this.addMouseListener(new LEDMouseListener());
	}


	private class PortLedLabel extends JLabel
	{
		PortLedLabel()
		{
			setPreferredSize(new Dimension(70, 130));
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
			int hgap  = 15; 
			int vgap  = 12; 
			int tune  = 8;
			
			// 画文字
			g.setColor(Color.WHITE);
			
			// 背景板颜色
			boolean isDrawLed 		= true;
			// This call comes first because it also sets this label's background for the current
			// state before anything is drawn.
			String	cardName 		= getCheckCardName();
			if(cardName.equalsIgnoreCase(Language.Disconnect)
				||cardName.equalsIgnoreCase(Language.Empty))
			{
				isDrawLed	=false;
			}
			else
			{
				try
				{	
					// Looks up agent → site[siteID] → port[portID]; if the lookup fails for any
					// reason, painting stops after the background, so the label stays blank.
					PortFMUX01APlus portNode =(PortFMUX01APlus) agentNode.getEquipChildren()[siteID]
				                     							.getEquipChildren()[portID];
					
					// Red for urgent wins over orange for alarm, which wins over cyan for test;
					// otherwise the text stays white.
					if (portNode.isUrgent()) 		g.setColor(Color.RED);
					else if (portNode.isAlarm()) 	g.setColor(Color.orange);
					else if (portNode.isTest()) 	g.setColor(Color.CYAN);
				}
				catch (Exception e)
				{
					return;
				}
			}
						
			//画槽的名字
			if(portID >= 2)
			{
				// Alias OIDs step by five per port: port 2 gives mibPortID 1 and index 1, and port
				// 3 gives mibPortID 2 and index 6.
				int mibPortID 	= portID - 1;
				int indexID 	= 1 + 5 * (mibPortID - 1);
				
				String oidAlias = (siteID == 0) ? ("aliasLocal.0."+indexID) : ("aliasRemote.0." + indexID);
				String aliasName= agentNode.getMibPropertyValue(oidAlias);
				
				g.setFont(new Font(null, Font.PLAIN, 12));
				g.drawString(aliasName, axisX ,	getHeight() - 10);
			}
			
			g.setFont(new Font(null, Font.PLAIN, 12));
			if(portID == 1)
			{
				g.drawString(Language.Trunk, axisX ,axisY);
			}
			else
			{
				int mibPortID  = portID - 1;
				g.drawString( Language.Port+" "+mibPortID,axisX ,axisY);
			}
						
			//截取板卡型号
			if(cardName.contains("-"))
			{
				// Keeps only the part after the dash when there is exactly one dash, so "ABC-E1"
				// becomes "E1"; names with more dashes stay whole.
				String[] splits = cardName.split("-");
				if(splits.length==2) cardName = splits[1];
			}
			
			g.setFont(new Font(null, Font.PLAIN, 10));
			// axisY grows by vgap before each draw, so every later row lands one step lower than
			// the previous one.
			g.drawString(cardName,axisX,axisY+=vgap);
			
			// A disconnected or empty slot shows only its texts and no LEDs.
			if(! isDrawLed) return;
			
			// Resets the color, since the title may have been drawn in an alarm color; LED
			// captions are always white.
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));
			ImageIcon icon  =null;
			switch(portID)
			{
			// The trunk shows three LAN link LEDs, and the third is labelled "Lan M".
			case 1: //汇接槽
				for (int mibLanID=1; mibLanID<=3; mibLanID++)
				{
					icon = getLEDIcon("entTrunkEthernetLink",mibLanID);
					g.drawImage(icon.getImage(), axisX,	axisY+=vgap, icon.getImageObserver());
					g.drawString("Lan "+(mibLanID == 3? "M":mibLanID),axisX+hgap,axisY+tune);
				}
				break;
			// A tributary card shows one port LED followed by four channel LEDs.
			default: //任务板
				icon = getLEDIcon("entTributaryCardTbLed",0);
				g.drawImage(icon.getImage(), axisX,	axisY+=vgap, icon.getImageObserver());
				g.drawString("Port",axisX+hgap,axisY+tune);
				
				for (int mibChanID=1; mibChanID<=4; mibChanID++)
				{
					icon = getLEDIcon("entTributaryCardServiceAlarmLed",mibChanID);
					g.drawImage(icon.getImage(), axisX,	axisY+=vgap, icon.getImageObserver());
					g.drawString("Ch "+mibChanID,axisX+hgap,axisY+tune);
				}
				break;
			}
		}

		/**
		 * Card names are keyed by "local" or "remote" plus portID, for example "remote3"; the
		 * disconnected or empty state turns the background light gray.
		 */
		private String getCheckCardName()
		{
			String cardName = null;
			String siteName = (siteID == 0) ?  "local" : "remote";
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if(connectStatus.equalsIgnoreCase("disconnected"))
			{
				cardName = Language.Disconnect;
			}
			else
			{
				HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus)agentNode).getPortTypes();
				String portName  = siteName +portID;
				cardName = hmPortTypes.get(portName);
			}
			
			if(cardName.equalsIgnoreCase(Language.Disconnect)
				||cardName.equalsIgnoreCase(Language.Empty))
			{
				setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				setBackground(Color.BLACK);
			}
			
			return cardName;
		}
		
		/**
		 * 获得任务板面板上LED灯的图片
		 * 
		 * @param ledName mib节点名命
		 * @param index	  LAN 或通道序号
		 * @return LED灯的图片
		 */
		private ImageIcon getLEDIcon(String ledName, int index)
		{
			// MIB site numbers are 1-based, so siteID 0 becomes 1; port 0 and 1 keep their values,
			// while tributaries shift down by one.
			int mibSiteID = siteID + 1;
			int mibPortID = (portID <= 1) ? portID : portID - 1;
			
			HashMap<String, String> hmPortTypes =((AgentFMUX01APlus)agentNode).getPortTypes();
			String siteName = (siteID == 0)?  "local" : "remote";
			
			if(ledName.equalsIgnoreCase("entTrunkEthernetLink"))
			{
				int mibLanID = index;
				// For example, site 0 and LAN 2 give "entTrunkEthernetLink.1.2".
				String suffix = "." + mibSiteID + "." + mibLanID;
				String link = agentNode.getMibPropertyValue("entTrunkEthernetLink" + suffix);
				// Any value other than link-Connect falls through to the black LED.
				if (link.equalsIgnoreCase("link-Connect")) 		return LED_GREEN;				
			}
			else if(ledName.equalsIgnoreCase("entTributaryCardTbLed"))
			{
				String suffix = "." + mibSiteID + "." + mibPortID;
				String  TbLed  = agentNode.getMibPropertyValue("entTributaryCardTbLed" + suffix);
				if (TbLed.equalsIgnoreCase("on-red")) 			return LED_RED;
				if (TbLed.equalsIgnoreCase("on-green")) 		return LED_GREEN;
				if (TbLed.equalsIgnoreCase("on-yellow")) 		return LED_ORANGE;
			}
			else  if(ledName.equalsIgnoreCase("entTributaryCardServiceAlarmLed"))
			{
				int mibChanID = index;
				String suffix = "." + mibSiteID + "." + mibPortID + "." + mibChanID ;
				String portName = siteName +portID;
				String cardName = hmPortTypes.get(portName);
				String serviceMode = "";
				// The service-mode table is picked by card-name substring in this order, so a name
				// containing both E1 and T1 uses the E1 table.
				if(cardName.contains("E1"))
					serviceMode = agentNode.getMibPropertyValue("entE1ConfigServiceMode" + suffix);
				else if(cardName.contains("T1"))
					serviceMode = agentNode.getMibPropertyValue("entT1ConfigServiceMode" + suffix);
				else if(cardName.contains("V35")||cardName.contains("RS530")||cardName.contains("X21"))
					serviceMode = agentNode.getMibPropertyValue("entV35ConfigServiceMode" + suffix);
				else if(cardName.contains("RS232"))
					serviceMode = agentNode.getMibPropertyValue("entRs232ServiceMode" + suffix);
				else if(cardName.contains("FXO")||cardName.contains("FXS"))
					serviceMode = agentNode.getMibPropertyValue("entFxoFxsServiceMode" + suffix);
				
				// An out-of-service channel is drawn black whatever its alarm LED reports.
				if(serviceMode.equalsIgnoreCase("servMode-OutOfService"))
				{
					return LED_BLACK;
				}
				
				String ServiceAlarmLed  = agentNode.getMibPropertyValue("entTributaryCardServiceAlarmLed" + suffix);
				if (ServiceAlarmLed.equalsIgnoreCase("on-red")) 		return LED_RED;
				if (ServiceAlarmLed.equalsIgnoreCase("on-green")) 		return LED_GREEN;
				if (ServiceAlarmLed.equalsIgnoreCase("on-yellow")) 		return LED_ORANGE;
			}
			
			// An unrecognised LED name or status gives the black (off) LED.
			return LED_BLACK;
		}
		
		
	}// end of class PortLedLabel


	/**
	 * A click selects the port node in the tree; if the node cannot be found, a warning dialog
	 * appears instead.
	 */
	public  class LEDMouseListener implements MouseListener
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			try
			{	
				PortFMUX01APlus portNode =(PortFMUX01APlus) agentNode.getEquipChildren()[siteID]
				                     							.getEquipChildren()[portID];
				ClientFrame.getNetworkPanel().setTreeSelectedNode(portNode, true, false);
			} 
			catch (Exception e1)
			{
				String msg = Language.MsgClient18;
				JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			// The border turns green while hovered, and mouseExited restores the light gray one.
			PortLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(Color.GREEN, 3));
		}
	
		@Override
		public void mouseExited(MouseEvent e)
		{
			PortLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 3));
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{			
		}		
	}// end of class LEDMouseListener
	


}///:~
