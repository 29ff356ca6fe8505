/*
 * Builds a read-only page summarising the switch: contact, name and location, MAC address, system
 * date and uptime, and firmware version and build date. The constructor requests eight MIB
 * parameters, then lays out ConfigPanel as four titled sections of label and value rows. Values
 * usable as stored are bound directly by parameter name and index. The MAC address, uptime and
 * version are first converted by helper methods from raw bytes or strings. The firmware parameters
 * use index 1, and all others use index 0.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Information extends MibConfigPagePanel2
{
    public Page_System_Information(int device, String name)
    {
        super(device, name);

        addMibParameters(new String[] {
                "sysUpTime.0",
                "sysContact.0",
                "sysName.0",
                "sysLocation.0",
                "SysutilStatusBoardInfoBoardMacAddress.0",
                "FirmwareStatusSwitchVersion.1",
                "FirmwareStatusSwitchBuiltDate.1",
                "SysutilConfigSystemTimeSystemCurTime.0"});

        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labTitleSystem = new TableTitleLabel("System");
            JLabel labTitleHardware = new TableTitleLabel("Hardware");
            JLabel labTitleTime = new TableTitleLabel("Time");
            JLabel labTitleSoftware = new TableTitleLabel("Software");
            JLabel labContact = new TableHeaderLabelLeading("Contact");
            JLabel labName = new TableHeaderLabelLeading("Name");
            JLabel labLocation = new TableHeaderLabelLeading("Location");
            JLabel labMacAddr = new TableHeaderLabelLeading("MAC Address");
            JLabel labDate = new TableHeaderLabelLeading("System Date");
            JLabel labUptime = new TableHeaderLabelLeading("System Uptime");
            JLabel labSwVersion = new TableHeaderLabelLeading("Software Version");
            JLabel labSwDate = new TableHeaderLabelLeading("Software Date");

            // These fields take a parameter name and index and show that parameter's value without
            // conversion.
            JTextField txtContact = new MibLabelTextFieldLeading("sysContact", "0");
            JTextField txtName = new MibLabelTextFieldLeading("sysName", "0");
            JTextField txtLocation = new MibLabelTextFieldLeading("sysLocation", "0");
            // The MAC address, uptime and version are computed before layout and passed in as
            // fixed text.
            JTextField txtMacAddr = new TableLabelTextFieldLeading(getMacAddr());
            JTextField txtDate = new MibLabelTextFieldLeading("SysutilConfigSystemTimeSystemCurTime", "0");
            JTextField txtUptime = new TableLabelTextFieldLeading(getUpTime());
            JTextField txtSwVersion = new TableLabelTextFieldLeading(getVersion());
            JTextField txtSwDate = new MibLabelTextFieldLeading("FirmwareStatusSwitchBuiltDate", "1");

            // Widens the value column; fill BOTH stretches every other value field in it to match.
            setPrefferedWidth(txtContact, 400);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            // Layout pattern: a title spans the whole row, then each row is a label with gridwidth
            // 1 and a value with REMAINDER, which ends the row.
            add(labTitleSystem, gc);
            gc.gridwidth = 1;
            add(labContact, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtContact, gc);
            gc.gridwidth = 1;
            add(labName, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtName, gc);
            gc.gridwidth = 1;
            add(labLocation, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtLocation, gc);
            // gridwidth is still REMAINDER from the previous value field, so this title takes a
            // full row without resetting it.
            add(labTitleHardware, gc);
            gc.gridwidth = 1;
            add(labMacAddr, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtMacAddr, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitleTime, gc);
            gc.gridwidth = 1;
            add(labDate, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtDate, gc);
            gc.gridwidth = 1;
            add(labUptime, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtUptime, gc);
            add(labTitleSoftware, gc);
            gc.gridwidth = 1;
            add(labSwVersion, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtSwVersion, gc);
            gc.gridwidth = 1;
            add(labSwDate, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtSwDate, gc);
        }

        /**
         * Returns null when the MAC parameter is missing. Otherwise its raw bytes are formatted by
         * MibHelper.getMacAddress.
         */
        private String getMacAddr()
        {
            MibParameter param = getMibParameter("SysutilStatusBoardInfoBoardMacAddress", "0");

            if (param == null)
                return null;

            return MibHelper.getMacAddress(param.getBytes());
        }

        /**
         * Passes the version string from index 1 through Mib_IGS402CSW.getVersion for display, or
         * returns null if it is missing.
         */
        private String getVersion()
        {
            MibParameter param = getMibParameter("FirmwareStatusSwitchVersion", "1");

            if (param == null)
                return null;

            return Mib_IGS402CSW.getVersion(param.getValue());
        }

        /**
         * sysUpTime is read as raw bytes and turned into text by MibHelper.getUpTime. The result
         * is null when the parameter is missing.
         */
        private String getUpTime()
        {
            MibParameter param = getMibParameter("sysUpTime", "0");

            if (param == null)
                return null;

            return MibHelper.getUpTime(param.getBytes());
        }
    }
}
