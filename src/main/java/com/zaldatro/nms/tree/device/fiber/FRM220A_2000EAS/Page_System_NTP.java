/*
 * Edits the NTP mode and up to five NTP server addresses. The constructor requests iNtpMode at
 * index 0 and iNtpServerAddress at indexes 1 to 5, then builds a table with a mode combo box and
 * one labelled text field for each server index returned. checkInput goes through the server
 * values and returns false at the first address that fails validation.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_NTP extends MibConfigPagePanel2
{
    public Page_System_NTP(final int id, final String device) {
        super(id, device);
        final ArrayList<String> ls = new ArrayList<String>();
        ls.add("iNtpMode.0");
        for (int i = 1; i <= 5; ++i) {
            ls.add("iNtpServerAddress.".concat(String.valueOf(i)));
        }
        this.addMibParameters(ls.toArray(new String[0]));
        final JPanel panConfig = new ConfigPanel();
        this.setLayout(new GridBagLayout());
        final GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = 17;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = 0;
        this.add(panConfig, gc);
    }
    
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel() {
            final JLabel labTitle = new TableTitleLabel("NTP Configuration");
            final JLabel labMode = new TableHeaderLabelLeading("Mode");
            // The combo box maps stored value "1" to Enabled and "2" to Disabled; the third
            // argument passed is null.
            final MibComboBox cboxMode = new MibComboBox("iNtpMode", "0", null, new OptionItem[] { new OptionItem("1", "Enabled"), new OptionItem("2", "Disabled") });
            this.setLayout(new GridBagLayout());
            final GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = 17;
            gc.fill = 1;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = 0;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labMode, gc);
            gc.gridwidth = 0;
            this.add(cboxMode, gc);
            for (final String index : getMibParamIndexes("iNtpServerAddress")) {
                // The row label, such as "Server 3" for index 3, is built from the index and its
                // text is also passed to the field as its third argument.
                final JLabel labServer = new TableHeaderLabelLeading("Server " + index);
                final JTextField txtServer = new MibTextFieldLeading("iNtpServerAddress", index, labServer.getText());
                // Gives every server field a preferred width of 200, which sets the width of the
                // shared value column unless a wider cell exists.
                Page_System_NTP.this.setPrefferedWidth(txtServer, 200);
                gc.gridwidth = 1;
                this.add(labServer, gc);
                gc.gridwidth = 0;
                this.add(txtServer, gc);
            }
        }
        
        @Override
        public boolean checkInput() {
            for (final String index : Page_System_NTP.this.getParamIndexes("iNtpServerAddress")) {
                final Parameter paramServer = Page_System_NTP.this.getParameter("iNtpServerAddress", index);
                // Only values that isDigitAddress accepts are passed to checkIpAddress, and all
                // other values pass here unchecked. The first address that fails ends the loop and
                // returns false.
                if (IpHelper.isDigitAddress(paramServer.getValue()) && !InputChecker.checkIpAddress(this.getRootPane(), paramServer.getLabel(), paramServer.getValue())) {
                    return false;
                }
            }
            return true;
        }
    }
}
