/*
 * Card node for the 12G_TP card in an IAccess agent, with five tabs and Function_12G_TP as its
 * function panel. Each page is built from the agent dbId, the index passed in and the tab name.
 * Only the tab at the inherited tabIndex is filled; the rest stay empty panels with their titles.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.Card_IAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardIAccess_12G_TP extends SlotIAccess {

	public CardIAccess_12G_TP(DeviceNode parent, int slot, int side,
			Card_IAccess.Card type, String name, int model) {
		super(parent, slot, side, type, name, model);
	}

	
	public static String getPortName(int portId)
	{
		switch (portId)
		{
            case 1:
                return "Line 1";
            case 2:
                return "Client 1";
            case 3:
                return "Line 2";
            case 4:
                return "Client 2";
            default:
                return null;
		}
	}

	
    @Override
    protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 configPanel)
    {
    	// Hands the device, type, side, index and selected config page straight to
    	// Function_12G_TP.
    	return new Function_12G_TP(device,type,side,index,configPanel);
    }
    @Override
    public MibConfigPanel[] getConfigPanels(String index)
    {
    	
        ArrayList<String> lsNames = new ArrayList<String>();
        lsNames.add("Fx Information");
        lsNames.add("Device Information");
        lsNames.add("Performance Information");
        lsNames.add("Performance History");
        lsNames.add("DD Information");
        
        ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
        // Every name gets a MibConfigPanel, so all five tab titles appear in list order. The
        // position in lsNames is what tabIndex selects, so reordering the list changes which saved
        // tab opens.
        for (int i = 0; i < lsNames.size(); i++)
        {
        	String name = lsNames.get(i);
        	
            MibConfigPanel panel = new MibConfigPanel(agentNode.serverAgent.dbId, name);
            lsPanels.add(panel);
            if (i == tabIndex)
            {
            	JPanel panPage = null;
            	try
            	{
            		if (name.equals("Fx Information"))
                	{
            			panPage = new Page_12G_TP_Fiber(agentNode.serverAgent.dbId,index,name);
                	}
                	else if (name.equals("Device Information"))
                	{
                		panPage = new Page_12G_TP_Device(agentNode.serverAgent.dbId,index,name);
                	}
                	else if (name.equals("Performance Information"))
                	{
                			panPage = new Page_12G_TP_Performance(agentNode.serverAgent.dbId,index,name);
                	}
                	else if (name.equals("Performance History"))
                	{
                			panPage = new Page_12G_TP_History(agentNode.serverAgent.dbId,index,name);
                	}
                	else if (name.equals("DD Information"))
                	{
                			panPage = new Page_12G_TP_Sfp(agentNode.serverAgent.dbId,index,name);
                	}
            	}
            	catch (Exception e)
            	{
            		// A failing page constructor is printed and leaves panPage null, so the tab
            		// shows the no-property label instead.
            		e.printStackTrace();
            	}
            	
            	JPanel panConfig = panel.getConfigurationPanel();
                GridBagConstraints gc = panel.getDefaultGridBagConstraints();
                gc.gridwidth = GridBagConstraints.REMAINDER;
                
                // With no page, the label fills the spare height; otherwise glue below the page
                // takes that height and holds the page at the top.
                if (panPage == null)
                {
                    gc.fill = GridBagConstraints.BOTH;
                    gc.weighty = 1.0;
                    panConfig.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), gc);
                }
                else
                {
                    panConfig.add(panPage, gc);
                    gc.weighty = 1.0;
                    gc.gridwidth = GridBagConstraints.REMAINDER;
                    panConfig.add(Box.createGlue(), gc);
                }
            }
        }
        
        return lsPanels.toArray(new MibConfigPanel[0]);
    }
}
