/*
 * Builds a header strip that shows a device's model, MAC address and software version in two rows:
 * three column headers, with the three values below them. The model text comes from the device
 * type passed to the constructor, and the other two values come from MIB parameters that the
 * constructor registers.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2
{
    /**
     * Assigned before ConfigPanel is created, because the panel's constructor reads it to get the
     * model name.
     */
    private int type;
    
    public Page_Title(int deviceID, int type)
    {
        // A null title is passed, unlike the other pages, which pass one in.
        super(deviceID, null);
        
        this.type=type;
        
        addDeviceMibParameters(new String[] {"iSoftWareVersion.0","iBaseMacAddress.0"});
        
        JPanel panConfig=new ConfigPanel();   
        setLayout(new GridBagLayout());
        GridBagConstraints gc=new GridBagConstraints();
        gc.anchor=GridBagConstraints.WEST;
        gc.fill=GridBagConstraints.BOTH;
        gc.weightx=1;
        gc.gridwidth=GridBagConstraints.REMAINDER;
        add(panConfig,gc);
    }

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labMode=new TableHeaderLabel("Model");
            JLabel labMac=new TableHeaderLabel("MAC Address");
            JLabel labVersion=new TableHeaderLabel("Software Version");
            
            JTextField txtMode=new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
            JTextField txtMac=new MibLabelTextField("iBaseMacAddress","0");
            JTextField txtVersion=new MibLabelTextField("iSoftWareVersion","0");
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);
            // weightx 1 on every cell, together with the outer panel's weightx, lets the three
            // columns share any extra width.
            gc.weightx=1;
            gc.gridwidth=1;
            add(labMode,gc);
            add(labMac,gc);
            // REMAINDER on the third header ends the first row, so the three values fill the
            // second row in the same columns.
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(labVersion,gc);
            gc.gridwidth=1;
            add(txtMode,gc);
            add(txtMac,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(txtVersion,gc);
        }
    }
}
