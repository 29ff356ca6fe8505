/*
 * Paints the box for a single optical module: its number and, when a card is present, the WK, LSR
 * and LOS LEDs, coloured from the agent's MIB values. Each box is tied to zero-based site, port
 * and module indexes, taken either from an existing node or passed in directly. On each paint and
 * click the module node is looked up again through the agent's child arrays (site, then port, then
 * module), so a box can exist before its node does. Clickable boxes select that node in the
 * network tree and change their border colour on hover.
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

public class OeLedFMUX01APlus extends LedPanel
{

    /**
     * The zero-based indexes serve both as positions in the child arrays and, plus one, as MIB
     * suffixes.
     */
    private int siteID;

    private int portID;

    private int oeID;

    OeLedFMUX01APlus(OeFMUX01APlus oeNode)
    {
	this(oeNode, false);
    }


    /**
     * isClickable decides the border colour and whether the mouse listener is attached.
     */
    OeLedFMUX01APlus(OeFMUX01APlus oeNode, boolean isClickable)
    {
	agentNode = (AgentFMUX01APlus) oeNode.getAgentNode();
	siteID = oeNode.getSiteId();
	portID = oeNode.getPortId();
	oeID = oeNode.getOeId();
	init(isClickable);
    }


    /**
     * Used when no module node exists yet; these boxes are always clickable.
     */
    OeLedFMUX01APlus(AgentFMUX01APlus agentNode, int siteID, int portID,
	    int oeID)
    {
	this.agentNode = agentNode;
	this.siteID = siteID;
	this.portID = portID;
	this.oeID = oeID;
	init(true);
    }


    protected void initPanel()
    {
    }


    private void init(boolean isClickable)
    {
	// One LED label fills the panel.
	setLayout(new GridLayout(1, 0));
	add(new OeLedLabel());
	if (isClickable)
	{
	    setBorder(BorderFactory.createLineBorder(UserColor.LIGHT_GRAY,
		    3));
	    addMouseListener(new LEDMouseListener());
	}
	else
	{
	    setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,
		    3));
	}
    }

    private class OeLedLabel extends JLabel
    {
	OeLedLabel()
	{
	    setPreferredSize(new Dimension(70, 120));
	    setBackground(Color.BLACK);
	    setOpaque(true);
	    setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
	}


	protected void paintComponent(Graphics g)
	{
	    super.paintComponent(g);

	    // Layout trace: the module title is at y=20, and each later row moves down by vgap, so WK,
	    // LSR and LOS sit at y=32, 44 and 56. Captions are hgap=15 to the right of the icon and
	    // tune=8 lower.
	    int axisX = 10, axisY = 20;
	    final int hgap = 15, vgap = 12;
	    final int tune = 8;

	    // for LED color
	    g.setColor(Color.WHITE);

	    boolean isDrawLed = true;
	    // getCheckCardName also sets the label background: light gray for Disconnect or Empty,
	    // black otherwise.
	    String cardName = getCheckCardName();
	    if (!cardName.equalsIgnoreCase(Language.Disconnect)
		    && !cardName.equalsIgnoreCase(Language.Empty))
	    {
		try
		{
		    // The title colour follows the node's state, checked in this order: urgent red, alarm
		    // orange, test cyan, otherwise white. If the lookup or cast fails, painting stops
		    // after the background.
		    OeFMUX01APlus oeNode = (OeFMUX01APlus) (((AgentFMUX01APlus) agentNode)
			    .getEquipChildren()[siteID].getEquipChildren()[portID]
			    .getEquipChildren()[oeID]);
		    if (oeNode.isUrgent())
		    {
			g.setColor(Color.RED);
		    }
		    else if (oeNode.isAlarm())
		    {
			g.setColor(Color.orange);
		    }
		    else if (oeNode.isTest())
		    {
			g.setColor(Color.CYAN);
		    }
		}
		catch (Exception e)
		{
		    // Node is not available, nothing to draw
		    return;
		}
	    }
	    else
	    {
		isDrawLed = false;
	    }

	    // Draw Oe ID at axis
	    int mibOeID = oeID + 1;
	    g.setFont(new Font(null, Font.PLAIN, 12));
	    g.drawString(Language.Optical + " " + mibOeID, axisX, axisY);
	    // With no card present, the card name is drawn under the title and the LEDs are skipped.
	    if (cardName.equalsIgnoreCase(Language.Disconnect)
		    || cardName.equalsIgnoreCase(Language.Empty))
	    {
		g.setFont(new Font(null, Font.PLAIN, 10));
		g.drawString(cardName, axisX, axisY += vgap);
	    }

	    if (!isDrawLed)
	    {
		return;
	    }

	    ImageIcon icon;
	    // Resets the colour so that only the title carries the alarm colour.
	    g.setColor(Color.WHITE);
	    g.setFont(new Font(null, Font.PLAIN, 10));
	    // draw WK
	    icon = getLEDIcon("entOeModuleLedWork");
	    g.drawImage(icon.getImage(), axisX, axisY += vgap,
		    icon.getImageObserver());
	    g.drawString("WK", axisX + hgap, axisY + tune);
	    // draw LSR
	    icon = getLEDIcon("entOeModuleLedLSR");
	    g.drawImage(icon.getImage(), axisX, axisY += vgap,
		    icon.getImageObserver());
	    g.drawString("LSR", axisX + hgap, axisY + tune);
	    // draw LOS
	    icon = getLEDIcon("entOeModuleLedLOS");
	    g.drawImage(icon.getImage(), axisX, axisY += vgap,
		    icon.getImageObserver());
	    g.drawString("LOS", axisX + hgap, axisY + tune);
	}


	private String getCheckCardName()
	{
	    String cardName = null;
	    String siteName = (siteID == 0 ? "local" : "remote");

	    // A "disconnected" Connect value overrides the port-type lookup, whose key is formed as in
	    // the module node, e.g. "local00".
	    String connectStatus = agentNode.getMibPropertyValue("Connect");
	    if (connectStatus.equalsIgnoreCase("disconnected"))
	    {
		cardName = Language.Disconnect;
	    }
	    else
	    {
		HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) agentNode)
			.getPortTypes();
		String portName = siteName + portID + oeID;
		cardName = hmPortTypes.get(portName);
	    }

	    if (cardName.equalsIgnoreCase(Language.Disconnect)
		    || cardName.equalsIgnoreCase(Language.Empty))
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
	 * Maps on-red, on-green and on-yellow to the red, green and orange icons. Any other value, or
	 * an unknown LED name, gives LED_BLACK. Example: side 1, module 0 reads the LSR value with
	 * suffix ".2.1".
	 */
	private ImageIcon getLEDIcon(String ledName)
	{
	    int mibSiteID = siteID + 1;
	    int mibOeID = oeID + 1;
	    String suffix = "." + mibSiteID + "." + mibOeID;

	    if (ledName.equalsIgnoreCase("entOeModuleLedWork"))
	    {
		String work = agentNode.getMibPropertyValue("entOeModuleLedWork"
			+ suffix);
		if (work.equalsIgnoreCase("on-red"))
		    return LED_RED;
		else if (work.equalsIgnoreCase("on-green"))
		    return LED_GREEN;
		else if (work.equalsIgnoreCase("on-yellow"))
		    return LED_ORANGE;
	    }
	    else if (ledName.equalsIgnoreCase("entOeModuleLedLSR"))
	    {
		String LSR = agentNode
			.getMibPropertyValue("entOeModuleLedLSR" + suffix);
		if (LSR.equalsIgnoreCase("on-red"))
		    return LED_RED;
		else if (LSR.equalsIgnoreCase("on-green"))
		    return LED_GREEN;
		else if (LSR.equalsIgnoreCase("on-yellow"))
		    return LED_ORANGE;
	    }
	    else if (ledName.equalsIgnoreCase("entOeModuleLedLOS"))
	    {
		String LOS = agentNode
			.getMibPropertyValue("entOeModuleLedLOS" + suffix);
		if (LOS.equalsIgnoreCase("on-red"))
		    return LED_RED;
		else if (LOS.equalsIgnoreCase("on-green"))
		    return LED_GREEN;
		else if (LOS.equalsIgnoreCase("on-yellow"))
		    return LED_ORANGE;
	    }
	    return LED_BLACK;
	}
    }

    public class LEDMouseListener implements MouseListener
    {
	public void mouseClicked(MouseEvent e)
	{
	    try
	    {
		// A click resolves the module node afresh; if it cannot be found, a warning dialog is
		// shown instead of a selection.
		OeFMUX01APlus oeNode = (OeFMUX01APlus) (((AgentFMUX01APlus) agentNode)
			.getEquipChildren()[siteID].getEquipChildren()[portID]
			.getEquipChildren()[oeID]);
		ClientFrame.getNetworkPanel().setTreeSelectedNode(oeNode, true,
			false);
	    }
	    catch (Exception ex)
	    {
		String msg = Language.MsgClient18;
		JOptionPane.showMessageDialog(OeLedFMUX01APlus.this
			.getRootPane(), msg, Language.Warning,
			JOptionPane.WARNING_MESSAGE);
	    }
	}


	public void mouseEntered(MouseEvent e)
	{
	    // Hover turns the border green, and leaving restores the light gray used for clickable
	    // boxes in init.
	    OeLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(
		    Color.GREEN, 3));
	}


	public void mouseExited(MouseEvent e)
	{
	    OeLedFMUX01APlus.this.setBorder(BorderFactory.createLineBorder(
		    Color.LIGHT_GRAY, 3));
	}


	public void mousePressed(MouseEvent e)
	{
	}


	public void mouseReleased(MouseEvent e)
	{
	}
    }
}
