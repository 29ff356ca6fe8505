/*
 * Builds the LED area for an FMUX01APlus tree node, choosing its content by the node's type. A
 * site shows its site LED above one row of six port entries. A port shows its modules or its own
 * LED, a module shows one box, and LAN or channel nodes show their parent port's LED. Where a port
 * or module node is null, LEDs are built from indexes instead, so the row keeps its full size.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class LedPanelFMUX01APlus extends LedPanel
{


    LedPanelFMUX01APlus(DeviceNode deviceNode)
    {
	AgentFMUX01APlus agentNode = (AgentFMUX01APlus) deviceNode
		.getAgentNode();

	if (deviceNode instanceof SiteFMUX01APlus)
	{
	    SiteFMUX01APlus siteNode = (SiteFMUX01APlus) deviceNode;
	    int siteID = siteNode.getSide();
	    JPanel panPortLed = new JPanel(new GridLayout(1, 0));
	    // The site row always has six ports. Port 0 contributes two module boxes and each other
	    // port one LED, giving seven entries.
	    for (int portID = 0; portID < 6; portID++)
	    {
		PortFMUX01APlus portNode = (PortFMUX01APlus) siteNode
			.getEquipChildren()[portID];
		if (portID == 0)
		{
		    for (int oeID = 0; oeID < 2; oeID++)
		    {
			OeFMUX01APlus oeNode = null;
			// A missing port or module still gets an index-based box, which finds its node when it
			// is painted or clicked.
			if (portNode != null)
			{
			    if ((oeNode = (OeFMUX01APlus) portNode
				    .getEquipChildren()[oeID]) != null)
			    {
				panPortLed.add(new OeLedFMUX01APlus(oeNode, true));
			    }
			    else
			    {
				panPortLed.add(new OeLedFMUX01APlus(agentNode, siteID,
					portID, oeID));
			    }
			}
			else
			{
			    panPortLed.add(new OeLedFMUX01APlus(agentNode, siteID,
				    portID, oeID));
			}
		    }
		}
		else
		{
		    if (portNode == null)
		    {
			panPortLed.add(new PortLedFMUX01APlus(agentNode,
				siteID, portID));
		    }
		    else
		    {
			panPortLed.add(new PortLedFMUX01APlus(portNode, true));
		    }
		}
	    }

	    setLayout(new BorderLayout(2, 2));
	    add(new SiteLedFMUX01APlus(siteNode, true), BorderLayout.NORTH);
	    add(panPortLed, BorderLayout.CENTER);
	}
	else if (deviceNode instanceof PortFMUX01APlus)
	{
	    PortFMUX01APlus portNode = (PortFMUX01APlus) deviceNode;
	    int siteID = portNode.getSide();
	    int portID = portNode.getPortId();

	    setLayout(new GridLayout(1, 0));
	    // Only port 0 holds optical modules; other ports show a single port LED.
	    if (portID == 0)
	    {
		for (int oeID = 0; oeID < 2; oeID++)
		{
		    OeFMUX01APlus oeNode = (OeFMUX01APlus) portNode
			    .getEquipChildren()[oeID];
		    if (oeNode == null)
		    {
			add(new OeLedFMUX01APlus(agentNode, siteID, portID, oeID));
		    }
		    else
		    {
			add(new OeLedFMUX01APlus(oeNode, true));
		    }
		}
	    }
	    else
	    {
		add(new PortLedFMUX01APlus(portNode));
	    }

	}
	else if (deviceNode instanceof OeFMUX01APlus)
	{
	    OeFMUX01APlus oeNode = (OeFMUX01APlus) deviceNode;
	    int siteID = oeNode.getSide();
	    int portID = oeNode.getPortId();
	    int oeID = oeNode.getOeId();

	    setLayout(new GridLayout(1, 0));
	    // The module view is built from indexes, so its box is clickable.
	    add(new OeLedFMUX01APlus(agentNode, siteID, portID, oeID));
	}
	else if (deviceNode instanceof LanFMUX01APlus
		|| deviceNode instanceof ChanFMUX01APlus)
	{
	    // LAN and channel nodes must have a PortFMUX01APlus parent for this cast.
	    PortFMUX01APlus portNode = (PortFMUX01APlus) deviceNode.getParent();
	    setLayout(new GridLayout(1, 0));
	    add(new PortLedFMUX01APlus(portNode));
	}

	// The border and ancestor listener are added for every node type, including one that matches
	// no branch and leaves the panel empty.
	setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,
		3 - 1));
	this.addAncestorListener(new LedAncestorListener());
    }


    protected void initPanel()
    {
    }

}
