/*
 * Shows a summary of the device in four titled sections: contact, name and location; hardware MAC
 * address; uptime; and firmware version and build date. Most values are bound to their OIDs
 * through MIB label fields. The MAC address is instead looked up once, during construction, from
 * the interface MAC address table. Every value is shown in a label-style field, and the page
 * defines no checkInput.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Information extends MibConfigPagePanel
{

    public Page_System_Information( MibConfigPanel root,AgentNode agent )
    {
        super(root,agent);

        init();
    }

    private void init()
    {
        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0,0,10,0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        this.add(panConfig,gc);
    }

    private class ConfigPanel extends TablePanel
    {

        public ConfigPanel()
        {
            init();
        }

        public void init()
        {
            // Stays null when the table has no indexes, and the field then shows an empty string.
            String macAddr = null;
            String[] indexes = agent.getMibTableIndexes(prefix+"IpStatusInterfacesLinkMacAddress");
            // Only the first index returned is used, so when there are several interfaces only one
            // address is shown.
            if( indexes.length != 0 ) macAddr =  agent.getMibPropertyValue(prefix+"IpStatusInterfacesLinkMacAddress."+indexes[0]);

            JLabel labTitleSystem = new TableTitleLabel("System");
            JLabel labTitleHardware = new TableTitleLabel("Hardware");
            JLabel labTitleTime = new TableTitleLabel("Time");
            JLabel labTitleSoftware = new TableTitleLabel("Software");

            JLabel labContact = new TableHeaderLabelLeading("Contact");
            JLabel labName = new TableHeaderLabelLeading("Name");
            JLabel labLocation = new TableHeaderLabelLeading("Location");

            JLabel labMacAddr = new TableHeaderLabelLeading("MAC Address");
            JLabel labTime = new TableHeaderLabelLeading("System Uptime");

            JLabel labSwVersion = new TableHeaderLabelLeading("Software Version");
            JLabel labSwDate = new TableHeaderLabelLeading("Software Date");

            JTextField txtContact = new MibLabelTextFieldLeading("sysContact.0");
            JTextField txtName = new MibLabelTextFieldLeading("sysName.0");
            JTextField txtLocation = new MibLabelTextFieldLeading("sysLocation.0");

            // The null check keeps a missing MAC address from reaching the field as null.
            JTextField txtMacAddr = new TableLabelTextFieldLeading( (macAddr==null) ? "" : macAddr );

            JTextField txtTime = new MibLabelTextFieldLeading("sysUpTime.0");

            // The firmware values use instance .1 under the device prefix, while the system values
            // use the standard .0 objects with no prefix.
            JTextField txtSwVersion = new MibLabelTextFieldLeading(prefix+"FirmwareStatusImageVersion.1");
            JTextField txtSwDate = new MibLabelTextFieldLeading(prefix+"FirmwareStatusSwitchBuiltDate.1");

            // Sets the width of the shared value column, and the other value fields stretch to
            // match it because fill is BOTH.
            setPrefferedWidth(txtContact,400);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitleSystem,gc);
            gc.gridwidth = 1;
            this.add(labContact,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtContact,gc);
            gc.gridwidth = 1;
            this.add(labName,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtName,gc);
            gc.gridwidth = 1;
            this.add(labLocation,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtLocation,gc);

            // gridwidth is still REMAINDER from the previous cell, so this title spans the whole
            // row; the same holds for the Software title further down.
            this.add(labTitleHardware,gc);
            gc.gridwidth = 1;
            this.add(labMacAddr,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtMacAddr,gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitleTime,gc);
            gc.gridwidth = 1;
            this.add(labTime,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtTime,gc);

            this.add(labTitleSoftware,gc);
            gc.gridwidth = 1;
            this.add(labSwVersion,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtSwVersion,gc);
            gc.gridwidth = 1;
            this.add(labSwDate,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtSwDate,gc);
        }

    }

}
