/*
 * Card node for the DMUX16SP card in an IAccess agent, with Work Mode, Device Information and
 * Optical Information tabs and Function_DMUX16SP as its function panel. Each page is built from
 * the agent dbId, the given index and the tab name. Only the tab at the inherited tabIndex gets a
 * page.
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

public class CardIAccess_DMUX16SP extends SlotIAccess {

	public CardIAccess_DMUX16SP(DeviceNode parent, int slot, int side,
			Card_IAccess.Card type, String name, int model) {
		super(parent, slot, side, type, name, model);
	}

    @Override
    protected JPanel getFunctionPanel(int device, int type, int side, String index, MibConfigPagePanel2 configPanel)
    {
    	// Passes the arguments through unchanged, including the config page found in the selected
    	// tab.
    	return new Function_DMUX16SP(device,type,side,index,configPanel);
    }
	
    @Override
    public MibConfigPanel[] getConfigPanels(String index)
    {
    	
        ArrayList<String> lsNames = new ArrayList<String>();
        lsNames.add("Work Mode");
        lsNames.add("Device Information");
        lsNames.add("Optical Information");
        
        ArrayList<MibConfigPanel> lsPanels = new ArrayList<MibConfigPanel>();
        // Tab order follows lsNames, so a tabIndex of 2 fills Optical Information; an index of 3
        // or more fills none of the three.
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
            		if (name.equals("Work Mode"))
                	{
            			panPage = new Page_DMUX16SP_Work(agentNode.serverAgent.dbId,index,name);
                	}
                	else if (name.equals("Device Information"))
                	{
                		panPage = new Page_DMUX16SP_Device(agentNode.serverAgent.dbId,index,name);
                	}
                	else if (name.equals("Optical Information"))
                	{
                			panPage = new Page_DMUX16SP_Optical(agentNode.serverAgent.dbId,index,name);
                	}
            	}
            	catch (Exception e)
            	{
            		// Exceptions from a page constructor are printed and leave panPage null, which
            		// gives the no-property label.
            		e.printStackTrace();
            	}
            	
            	JPanel panConfig = panel.getConfigurationPanel();
                GridBagConstraints gc = panel.getDefaultGridBagConstraints();
                gc.gridwidth = GridBagConstraints.REMAINDER;
                
                // No page means a centered label using all spare height; a page is followed by
                // weighted glue so it stays at the top.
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
