/*
 * Shows device identity, hardware, time and software values as a read-only two-column table
 * grouped under four titles. The constructor requests nine scalar parameters at index 0, then
 * builds the table. Every value except uptime is a field bound by parameter name and index "0".
 * Uptime is converted once from the raw bytes of sysUpTime into text.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Information extends MibConfigPagePanel2
{
    public Page_System_Information(final int id, final String device) {
        super(id, device);
        final ArrayList<String> ls = new ArrayList<String>();
        ls.add("sysContact.0");
        ls.add("sysName.0");
        ls.add("sysLocation.0");
        ls.add("sysUpTime.0");
        ls.add("iBaseMacAddress.0");
        ls.add("iHardWareVersion.0");
        ls.add("iSystemDate.0");
        ls.add("iSoftWareVersion.0");
        ls.add("iSoftWareDate.0");
        this.addMibParameters(ls.toArray(new String[0]));
        final JPanel panConfig = new ConfigPanel();
        this.setLayout(new GridBagLayout());
        final GridBagConstraints gc = new GridBagConstraints();
        // The WEST anchor and REMAINDER width place the table on its own left-aligned row with 10
        // pixels below.
        gc.anchor = 17;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = 0;
        this.add(panConfig, gc);
    }
    
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel() {
            final JLabel labTitleSystem = new TableTitleLabel("System");
            final JLabel labTitleHardware = new TableTitleLabel("Hardware");
            final JLabel labTitleTime = new TableTitleLabel("Time");
            final JLabel labTitleSoftware = new TableTitleLabel("Software");
            final JLabel labContact = new TableHeaderLabelLeading("Contact");
            final JLabel labName = new TableHeaderLabelLeading("Name");
            final JLabel labLocation = new TableHeaderLabelLeading("Location");
            final JLabel labMacAddr = new TableHeaderLabelLeading("MAC Address");
            final JLabel labHardware = new TableHeaderLabelLeading("Hardware Version");
            final JLabel labDate = new TableHeaderLabelLeading("System Date");
            final JLabel labUptime = new TableHeaderLabelLeading("System Uptime");
            final JLabel labSwVersion = new TableHeaderLabelLeading("Software Version");
            final JLabel labSwDate = new TableHeaderLabelLeading("Software Date");
            final JTextField txtContact = new MibLabelTextFieldLeading("sysContact", "0");
            final JTextField txtName = new MibLabelTextFieldLeading("sysName", "0");
            final JTextField txtLocation = new MibLabelTextFieldLeading("sysLocation", "0");
            final JTextField txtMacAddr = new MibLabelTextFieldLeading("iBaseMacAddress", "0");
            final JTextField txtHardware = new MibLabelTextFieldLeading("iHardWareVersion", "0");
            final JTextField txtDate = new MibLabelTextFieldLeading("iSystemDate", "0");
            final JTextField txtUptime = new TableLabelTextFieldLeading(this.getUpTime());
            final JTextField txtSwVersion = new MibLabelTextFieldLeading("iSoftWareVersion", "0");
            final JTextField txtSwDate = new MibLabelTextFieldLeading("iSoftWareDate", "0");
            // The width set on the contact field affects the whole value column, because
            // GridBagLayout sizes a column to its widest cell and fill is BOTH.
            Page_System_Information.this.setPrefferedWidth(txtContact, 400);
            this.setLayout(new GridBagLayout());
            final GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = 17;
            gc.fill = 1;
            gc.insets = new Insets(1, 1, 1, 1);
            // Each title row spans the full width. Each data row is a label of width 1 followed by
            // a value that takes the rest of the row.
            gc.gridwidth = 0;
            this.add(labTitleSystem, gc);
            gc.gridwidth = 1;
            this.add(labContact, gc);
            gc.gridwidth = 0;
            this.add(txtContact, gc);
            gc.gridwidth = 1;
            this.add(labName, gc);
            gc.gridwidth = 0;
            this.add(txtName, gc);
            gc.gridwidth = 1;
            this.add(labLocation, gc);
            gc.gridwidth = 0;
            this.add(txtLocation, gc);
            // gridwidth is still REMAINDER from the location value, so the Hardware title gets a
            // full row of its own.
            this.add(labTitleHardware, gc);
            gc.gridwidth = 1;
            this.add(labMacAddr, gc);
            gc.gridwidth = 0;
            this.add(txtMacAddr, gc);
            gc.gridwidth = 1;
            this.add(labHardware, gc);
            gc.gridwidth = 0;
            this.add(txtHardware, gc);
            gc.gridwidth = 0;
            this.add(labTitleTime, gc);
            gc.gridwidth = 1;
            this.add(labDate, gc);
            gc.gridwidth = 0;
            this.add(txtDate, gc);
            gc.gridwidth = 1;
            this.add(labUptime, gc);
            gc.gridwidth = 0;
            this.add(txtUptime, gc);
            // gridwidth is still REMAINDER after the uptime value, so the Software title also
            // spans the full row.
            this.add(labTitleSoftware, gc);
            gc.gridwidth = 1;
            this.add(labSwVersion, gc);
            gc.gridwidth = 0;
            this.add(txtSwVersion, gc);
            gc.gridwidth = 1;
            this.add(labSwDate, gc);
            gc.gridwidth = 0;
            this.add(txtSwDate, gc);
        }
        
        /**
         * Returns null when sysUpTime is not found. Otherwise MibHelper.getUpTime turns the
         * parameter's raw bytes into the displayed text.
         */
        private String getUpTime() {
            final MibParameter param = getMibParameter("sysUpTime", "0");
            return (param == null) ? null : MibHelper.getUpTime(param.getBytes());
        }
    }
}
