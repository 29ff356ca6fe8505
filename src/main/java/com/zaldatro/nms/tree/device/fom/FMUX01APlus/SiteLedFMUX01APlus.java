/*
 * Paints the system status of one FMUX01APlus site, local or remote: a bordered panel with one
 * label whose paint reads the connection state and eight system LEDs from the agent's MIB values.
 * Each repaint calls getCheckCardName, which maps a "loss" type to the remote-loss text and grays
 * the background when the site is disconnected or lost. In those two states, only the state text
 * is drawn in red and no LEDs appear. Otherwise, getLEDIcon turns each LED's MIB string into an
 * image. When clickable, the panel selects the site node in the network tree.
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
 * 系统面板的LED
 */
public class SiteLedFMUX01APlus extends LedPanel
{

	/**
	 * Taken from the site node's getSide, and used both as the tree child index and, plus one, as
	 * the MIB suffix.
	 */
	private int siteID; // 站点索引（0 为本端）
	
	

	

	/**
	 * Panels built this way show status only, with no hover border or click selection.
	 */
	SiteLedFMUX01APlus(SiteFMUX01APlus siteNode)
	{
		this(siteNode,false);
	}
	
	SiteLedFMUX01APlus(SiteFMUX01APlus siteNode,boolean isClickable)
	{
		agentNode = (AgentFMUX01APlus) siteNode.getAgentNode();
		siteID = siteNode.getSide();
		init(isClickable);
	}

	@Override
	protected void initPanel()
	{
		
	}

	private void init(boolean isClickable)
	{
		
		// 画边框
		setLayout(new GridLayout(1, 0));
		this.add(new SiteLedLabel());
		this.setBorder(BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3));

		if(isClickable) this.addMouseListener(new LEDMouseListener());
		
	}


	private class SiteLedLabel extends JLabel
	{
		SiteLedLabel()
		{
			// Only the height of 50 matters; the panel's GridLayout stretches the width.
			setPreferredSize(new Dimension(0, 50));
			setBackground(Color.BLACK);
			setOpaque(true);
			setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		}

		@Override
		protected void paintComponent(Graphics g)
		{

			super.paintComponent(g);
			
			int axisX = 20;
			int axisY = 10; 
			int hgap  = 30; 
			int vgap  = 15; 
			int tune  = 8;
			
			// 画文字
			g.setColor(Color.WHITE);
			
			// 背景板颜色
			boolean isDrawLed 		= true;
			String	cardName 		= getCheckCardName();
			if(cardName.equalsIgnoreCase(Language.Disconnect)
				||cardName.equalsIgnoreCase(Language.RemoteLoss))
			{
				isDrawLed	=false;
			}
			else
			{
				try
				{	
					// If the site node lookup fails, painting stops after the background and
					// nothing else is drawn.
					SiteFMUX01APlus siteNode =(SiteFMUX01APlus) agentNode.getEquipChildren()[siteID];
					
					if (siteNode.isMajor()) 		g.setColor(Color.RED);
					else if (siteNode.isMinor()) 	g.setColor(Color.orange);
					else if (siteNode.isTest()) 	g.setColor(Color.CYAN);
				}
				catch (Exception e)
				{
					return;
				}
			}
						
			//画连接状态
			
			if(cardName.equalsIgnoreCase(Language.Disconnect)
					||cardName.equalsIgnoreCase(Language.RemoteLoss))
			{
				g.setColor(Color.RED);
				g.setFont(new Font(null, Font.PLAIN, 12));
				g.drawString(cardName,axisX,axisY+=vgap);
			}
			
			if(! isDrawLed) return;
			
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));
			// The LEDs form four columns of two. Each column starts at the same top row, and its
			// second LED sits vgap lower. Each later column moves right by 3*hgap (90 px), giving
			// x positions 20, 110, 200 and 290. Each caption sits 15 px to the right of its icon.
			ImageIcon icon = getLEDIcon("entSystemStatusLedPower");
			g.drawImage(icon.getImage(), axisX,	axisY, icon.getImageObserver());
			g.drawString("PWR",axisX+vgap,axisY+tune);
			
			icon = getLEDIcon("entSystemStatusLedMajorAlarm");
			g.drawImage(icon.getImage(), axisX,	axisY+=vgap, icon.getImageObserver());
			g.drawString("MAJ",axisX+vgap,axisY+tune);
			
			icon = getLEDIcon("entSystemStatusLedLCK");
			g.drawImage(icon.getImage(), axisX+=3*hgap,	axisY-=vgap, icon.getImageObserver());
			g.drawString("LCK",axisX+vgap,axisY+tune);
			
			icon = getLEDIcon("entSystemStatusLedMinorAlarm");
			g.drawImage(icon.getImage(), axisX,	axisY+=vgap, icon.getImageObserver());
			g.drawString("MIN",axisX+vgap,axisY+tune);
			
			icon = getLEDIcon("entSystemStatusLedRNG");
			g.drawImage(icon.getImage(), axisX+=3*hgap,	axisY-=vgap, icon.getImageObserver());
			g.drawString("RNG",axisX+vgap,axisY+tune);
			
			icon = getLEDIcon("entSystemStatusLedLBK");
			g.drawImage(icon.getImage(), axisX,	axisY+=vgap, icon.getImageObserver());
			g.drawString("LBK",axisX+vgap,axisY+tune);
			
			icon = getLEDIcon("entSystemStatusLedACO");
			g.drawImage(icon.getImage(), axisX+=3*hgap,	axisY-=vgap, icon.getImageObserver());
			g.drawString("ACO",axisX+vgap,axisY+tune);
			
			icon = getLEDIcon("entSystemStatusLedRDI");
			g.drawImage(icon.getImage(), axisX,	axisY+=vgap, icon.getImageObserver());
			g.drawString("RDI",axisX+vgap,axisY+tune);
		}

		/**
		 * The type is keyed by "local" or "remote" alone, not by any port number.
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
				String portName  = siteName;
				cardName = hmPortTypes.get(portName);
				// "loss" is replaced so that paintComponent and the background check below can
				// both compare against the remote-loss text.
				if(cardName.equalsIgnoreCase("loss"))
				{
					cardName = Language.RemoteLoss;
				}
			}
			
			if(cardName.equalsIgnoreCase(Language.Disconnect)
				||cardName.equalsIgnoreCase(Language.RemoteLoss))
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
		 * 获得系统面板上LED灯的图片
		 * 
		 * @param ledName mib节点名命
		 * @return LED灯的图片
		 */
		private ImageIcon getLEDIcon(String ledName)
		{
			// For example, siteID 1 reads "entSystemStatusLedPower.2".
			int mibSiteID = siteID + 1;
			
			String suffix = "." + mibSiteID ;
			String ledStatus = agentNode.getMibPropertyValue(ledName + suffix);
			if (ledStatus.equalsIgnoreCase("on-red")) 		return LED_RED;
			if (ledStatus.equalsIgnoreCase("on-green")) 	return LED_GREEN;
			if (ledStatus.equalsIgnoreCase("on-yellow")) 	return LED_ORANGE;
			
			// Any other status value is shown as the black (off) LED.
			return LED_BLACK;
		}
		

		
		

	}// end of class SiteLedLabel


	/**
	 * A click selects the site node in the tree; if the lookup fails, a warning dialog appears
	 * instead.
	 */
	public  class LEDMouseListener implements MouseListener
	{
		@Override
		public void mouseClicked(MouseEvent e)
		{
			try
			{	
				SiteFMUX01APlus oeNode =(SiteFMUX01APlus) agentNode.getEquipChildren()[siteID];
				ClientFrame.getNetworkPanel().setTreeSelectedNode(oeNode, true, false);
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
			// The border turns green while hovered, and mouseExited puts back the light gray one.
			SiteLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(Color.GREEN, 3));
		}
	
		@Override
		public void mouseExited(MouseEvent e)
		{
			SiteLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 3));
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
