/*
 * Shows read-only details of the SFP modules in ports 25 to 28, with one table per port where a
 * module is present, placed side by side. The constructor registers twelve parameter names per
 * port. It then checks each port's module parameter and builds a ConfigPanel only for ports where
 * that check passes against "1". Each panel lists vendor and fiber details as label and value
 * rows. It adds a second wavelength row only for modules whose vendor name starts with "CTC", and
 * a digital diagnostic section only when a transmit power value is reported.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Sfp extends MibConfigPagePanel2 {
    
    public Page_Port_Sfp(int device, String name) {
        super(device, name);
        
        // SFP ports are 25-28
        ArrayList<String> ls = new ArrayList<String>();
        // Twelve names for each of four ports, 48 in total, each suffixed with the port number,
        // for example "iSfpModule.25".
        for (int i = 25; i <= 28; ++i) {
            ls.add("iSfpModule." + i);
            ls.add("iSfpVendorName." + i);
            ls.add("iSfpVendorPartNumber." + i);
            ls.add("iSfpVendorSerialNumber." + i);
            ls.add("iSfpType." + i);
            ls.add("iSfpWaveLength." + i);
            ls.add("iSfpWaveLength2." + i);
            ls.add("iSfpLinkLength." + i);
            ls.add("iSfpTXPower." + i);
            ls.add("iSfpRXPower." + i);
            ls.add("iSfpRXSensitivity." + i);
            ls.add("iSfpTemperature." + i);
        }
        addMibParameters(ls.toArray(new String[0]));
        
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // Every panel is added with the same constraints and the default relative gridx and gridy,
        // so each lands to the right of the previous one in a single row; ports that fail the
        // module check leave no gap.
        for (int i = 25; i <= 28; ++i) {
            if (getMibParamBoolean("iSfpModule", i + "", "1")) {
                JPanel panConfig = new ConfigPanel(i);
                add(panConfig, gc);
                // Set after the first add, so the first panel keeps a left inset of 0 and each
                // later one gets 5; this works because GridBagLayout stores a copy of the
                // constraints when a component is added.
                gc.insets.left = 5;
            }
        }
    }
    
    /**
     * Two-column table: each row puts a leading label in column 0 and a value that fills the rest
     * of the row, because gridwidth is switched to REMAINDER before every value.
     */
    private class ConfigPanel extends TablePanel {
        
        public ConfigPanel(int port) {
            String index = port + "";
            JLabel labTitle = new TableTitleLabel("Port " + port);
            JLabel labVendor = new TableHeaderLabelLeading("Vendor Name");
            JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
            JLabel labSerial = new TableHeaderLabelLeading("Vendor Serial Number");
            JLabel labType = new TableHeaderLabelLeading("Fiber Type");
            JLabel labWave = new TableHeaderLabelLeading("Wave Length");
            JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2");
            JLabel labLink = new TableHeaderLabelLeading("Link Length");
            JLabel labDd = new TableTitleLabel("Digital Diagnostic");
            JLabel labTxPower = new TableHeaderLabelLeading("Tx Power");
            JLabel labRxPower = new TableHeaderLabelLeading("Rx Power");
            JLabel labRxSens = new TableHeaderLabelLeading("Rx Sensitivity");
            JLabel labTemp = new TableHeaderLabelLeading("Temperature");
            
            JTextField txtVendor = new MibLabelTextFieldLeading("iSfpVendorName", index);
            JTextField txtPart = new MibLabelTextFieldLeading("iSfpVendorPartNumber", index);
            JTextField txtSerial = new MibLabelTextFieldLeading("iSfpVendorSerialNumber", index);
            JTextField txtType = new MibLabelTextFieldLeading("iSfpType", index, new OptionItem[] {
                new OptionItem("0", "None"),
                new OptionItem("1", "Multi"),
                new OptionItem("2", "Single"),
            });
            JTextField txtWave = new MibLabelTextFieldLeading("iSfpWaveLength", index);
            JTextField txtWave2 = new MibLabelTextFieldLeading("iSfpWaveLength2", index);
            JTextField txtLink = new MibLabelTextFieldLeading("iSfpLinkLength", index);
            JTextField txtTxPower = new MibLabelTextFieldLeading("iSfpTXPower", index);
            JTextField txtRxPower = new MibLabelTextFieldLeading("iSfpRXPower", index);
            JTextField txtRxSens = new MibLabelTextFieldLeading("iSfpRXSensitivity", index);
            // Built from the text returned by getTemperature rather than from a parameter name and
            // index like the other fields.
            JTextField txtTemp = new TableLabelTextFieldLeading(getTemperature(index));
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            
            gc.gridwidth = 1;
            add(labVendor, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtVendor, gc);
            
            gc.gridwidth = 1;
            add(labPart, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtPart, gc);
            
            gc.gridwidth = 1;
            add(labSerial, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtSerial, gc);
            
            gc.gridwidth = 1;
            add(labType, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtType, gc);
            
            gc.gridwidth = 1;
            add(labWave, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtWave, gc);
            
            // The Wave Length 2 row appears only for modules that isCtc accepts; txtWave2 is
            // created either way but is left off the panel otherwise.
            if (isCtc(index)) {
                gc.gridwidth = 1;
                add(labWave2, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtWave2, gc);
            }
            
            gc.gridwidth = 1;
            add(labLink, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtLink, gc);
            
            // The diagnostic title and its four rows are added only when isDD finds a transmit
            // power value.
            if (isDD(index)) {
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(labDd, gc);
                
                gc.gridwidth = 1;
                add(labTxPower, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtTxPower, gc);
                
                gc.gridwidth = 1;
                add(labRxPower, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtRxPower, gc);
                
                gc.gridwidth = 1;
                add(labRxSens, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtRxSens, gc);
                
                gc.gridwidth = 1;
                add(labTemp, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtTemp, gc);
            }
        }
        
        /**
         * True only when both parameters exist, the vendor name starts with "CTC", and the second
         * wavelength is not the literal text "None"; a "CTC" vendor whose second wavelength is
         * "None" gives false.
         */
        private boolean isCtc(String index) {
            MibParameter paramVendor = getMibParameter("iSfpVendorName", index);
            MibParameter paramWave2 = getMibParameter("iSfpWaveLength2", index);
            if (paramVendor == null || paramWave2 == null) {
                return false;
            }
            
            if (paramVendor.getValue().startsWith("CTC") && !paramWave2.getValue().equals("None")) {
                return true;
            }
            return false;
        }
        
        /**
         * The transmit power value serves as the marker for digital diagnostics: a missing
         * parameter or the text "None" hides the section.
         */
        private boolean isDD(String index) {
            MibParameter param = getMibParameter("iSfpTXPower", index);
            if (param != null && !param.getValue().equals("None")) {
                return true;
            }
            return false;
        }
        
        /**
         * Replaces the text "degree C" with the ℃ sign, so "35 degree C" becomes "35 ℃"; returns
         * null when the temperature parameter is missing.
         */
        private String getTemperature(String index) {
            MibParameter param = getMibParameter("iSfpTemperature", index);
            if (param==null) return null;
            return param.getValue().replace("degree C", "℃");
        }
    }
}
