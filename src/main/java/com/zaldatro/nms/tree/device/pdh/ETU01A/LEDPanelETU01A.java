/*
 * Draws the ETU01A front-panel LED strip for the local side as one custom-painted label. The
 * constructor adds the label only when the site's side is 0, so a remote site gets an empty panel.
 * On each repaint the label asks getLEDIcon about eight named LEDs. getLEDIcon reads the matching
 * status property from the site's agent node, and each icon is painted with its caption in a fixed
 * row.
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class LEDPanelETU01A extends LedPanel
{

	LEDPanelETU01A(DeviceNode selectedNode)
	{
		setLayout(new GridLayout(1, 1));

		// The cast requires the caller to pass a SiteETU01A; any other DeviceNode throws
		// ClassCastException here.
		SiteETU01A siteNode = (SiteETU01A) selectedNode;
		// A remote side returns before adding the label or the ancestor listener, leaving an empty
		// one-cell grid.
		if (siteNode.getSide() != 0)
			return;

		add(new LEDLabel(siteNode));
		addAncestorListener(new LedAncestorListener());
	}

	@Override
	protected void initPanel()
	{
	}

	private class LEDLabel extends JLabel
	{
		/**
		 * Taken once from the site node at construction; every repaint reads LED states through
		 * it.
		 */
		private AgentNode	agentNode;

		LEDLabel(SiteETU01A siteNode)
		{
			agentNode = siteNode.getAgentNode();
			init();
		}

		private void init()
		{
			// 430 pixels wide fits the eight LEDs: the last one starts at x = 390.
			setPreferredSize(new Dimension(430, 40));
			setBackground(Color.BLACK);
			setOpaque(true);
			setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 2));
		}

		/**
		 * Power is always green. The other LEDs light red, or orange for TD and RD, only when
		 * their status reads "oN" in any letter case. Any other status, or an unknown LED name,
		 * falls through to black.
		 */
		private ImageIcon getLEDIcon(String LEDName)
		{
			String ledStatus;
			if (LEDName.equalsIgnoreCase("Power"))
			{
				return LED_GREEN;
			}
			else if (LEDName.equalsIgnoreCase("SigLoss"))
			{
				ledStatus = agentNode.getMibPropertyValue("signalLossStatus");
				if (ledStatus.equalsIgnoreCase("oN"))
					return LED_RED;
			}
			else if (LEDName.equalsIgnoreCase("SyncLoss"))
			{
				ledStatus = agentNode.getMibPropertyValue("syncLossStatus");
				if (ledStatus.equalsIgnoreCase("oN"))
					return LED_RED;
			}
			else if (LEDName.equalsIgnoreCase("Alarm"))
			{
				ledStatus = agentNode.getMibPropertyValue("alarmStatus");
				if (ledStatus.equalsIgnoreCase("oN"))
					return LED_RED;
			}
			else if (LEDName.equalsIgnoreCase("TD"))
			{
				ledStatus = agentNode.getMibPropertyValue("tdStatus");
				if (ledStatus.equalsIgnoreCase("oN"))
					return LED_ORANGE;
			}
			else if (LEDName.equalsIgnoreCase("RD"))
			{
				ledStatus = agentNode.getMibPropertyValue("rdStatus");
				if (ledStatus.equalsIgnoreCase("oN"))
					return LED_ORANGE;
			}
			else if (LEDName.equalsIgnoreCase("Error"))
			{
				ledStatus = agentNode.getMibPropertyValue("errorStatus");
				if (ledStatus.equalsIgnoreCase("oN"))
					return LED_RED;
			}
			else if (LEDName.equalsIgnoreCase("Test"))
			{
				ledStatus = agentNode.getMibPropertyValue("testStatus");
				if (ledStatus.equalsIgnoreCase("oN"))
					return LED_RED;
			}
			return LED_BLACK;
		}

		/**
		 * LED states are looked up again on every paint, so a repaint alone picks up new MIB
		 * values.
		 */
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			g.setColor(Color.WHITE);
			g.setFont(new Font(null, Font.PLAIN, 10));

			// Captions sit 25 pixels below each icon's top edge, at y = 45.
			int axisX = 20;
			int axisY = 20;
			int textGap = 25;
			int hgap = 50;

			ImageIcon icon = getLEDIcon("Power");
			g.drawImage(icon.getImage(), axisX, axisY, icon.getImageObserver());
			g.drawString("Power", axisX, axisY + textGap);

			icon = getLEDIcon("SigLoss");
			// The first step is 20 pixels wider than the rest, so icons start at x = 20, 90, 140,
			// 190, 240, 290, 340 and 390.
			g.drawImage(icon.getImage(), axisX += (hgap + 20), axisY, icon.getImageObserver());
			g.drawString("SigLoss", axisX, axisY + textGap);

			icon = getLEDIcon("SyncLoss");
			g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
			g.drawString("SyncLoss", axisX, axisY + textGap);

			icon = getLEDIcon("Alarm");
			g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
			g.drawString("Alarm", axisX, axisY + textGap);

			icon = getLEDIcon("TD");
			g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
			g.drawString("TD", axisX, axisY + textGap);

			icon = getLEDIcon("RD");
			g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
			g.drawString("RD", axisX, axisY + textGap);

			icon = getLEDIcon("Error");
			g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
			g.drawString("Error", axisX, axisY + textGap);

			icon = getLEDIcon("Test");
			g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
			g.drawString("Test", axisX, axisY + textGap);
		}
	}

	/**
	 * Left empty, so clicking the LED panel does nothing for this device.
	 */
	protected void clickToNode()
	{
	}

}
