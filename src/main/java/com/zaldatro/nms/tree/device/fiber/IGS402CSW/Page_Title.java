/*
 * Builds a compact header strip: one row of headings for model, MAC address and firmware version,
 * above one row of their values. The model name comes from the device type code through
 * NMSAgentImpl.getDeviceTypeName, not from the MIB. The MAC and version are fetched with
 * addDeviceMibParameters and converted by the panel's helper methods. The page passes a null name
 * to the superclass.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2
{
    /**
     * Device type code, read by ConfigPanel to look up the model name.
     */
    private int type;

    public Page_Title(int device, int type)
    {
        super(device, null);

        // Assigned before the panel is built below, because the panel's constructor reads it.
        this.type = type;

        addDeviceMibParameters(new String[] {
                "SysutilStatusBoardInfoBoardMacAddress.0",
                "FirmwareStatusSwitchVersion.1"});

        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        // weightx 1 lets the header panel take all spare horizontal width.
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labMode = new TableHeaderLabel(Language.Model);
            JLabel labMac = new TableHeaderLabel(Language.MACAddress);
            JLabel labVersion = new TableHeaderLabel(Language.FWVersion);

            JTextField txtMode = new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
            JTextField txtMac = new TableLabelTextField(getMacAddr());
            JTextField txtVersion = new TableLabelTextField(getVersion());

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();

            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // Every cell has weightx 1, so the three columns share extra width equally.
            gc.weightx = 1;
            gc.gridwidth = 1;

            add(labMode, gc);
            add(labMac, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labVersion, gc);

            gc.gridwidth = 1;

            add(txtMode, gc);
            add(txtMac, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtVersion, gc);
        }

        /**
         * Returns null if the version parameter at index 1 is missing. Otherwise it formats the
         * value with Mib_IGS402CSW.getVersion.
         */
        private String getVersion()
        {
            MibParameter param = getMibParameter("FirmwareStatusSwitchVersion", "1");

            if (param == null)
                return null;

            return Mib_IGS402CSW.getVersion(param.getValue());
        }

        /**
         * Returns null when the MAC parameter is absent, or else MibHelper's text form of its raw
         * bytes.
         */
        private String getMacAddr()
        {
            MibParameter param = getMibParameter("SysutilStatusBoardInfoBoardMacAddress", "0");

            if (param == null)
                return null;

            return MibHelper.getMacAddress(param.getBytes());
        }
    }
}
