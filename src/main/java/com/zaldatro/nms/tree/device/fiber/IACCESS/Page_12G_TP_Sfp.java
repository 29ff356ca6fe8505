/*
 * Builds a page of SFP module details for one card, with one panel per port from 1 to 4 that
 * reports a vendor name, placed side by side. The constructor registers the parameter patterns for
 * the card's pid first, then probes each port's vendor-name parameter to decide which panels to
 * create. Each panel lists module data as label/value rows. It adds the second wave length row and
 * the digital diagnostic rows only when values read at construction pass the isCtc and isSfp
 * tests.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_12G_TP_Sfp extends MibConfigPagePanel2  {
    /**
     * The card's pid, kept so each inner panel can build its per-port index as pid.port.
     */
    private String index;
    
    public Page_12G_TP_Sfp(int did, String pid, String name) {
        super(did, name);
        index = pid;
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("i12GTPDDVenderName."+index+"*");
        ls.add("i12GTPDDVenderPartNumber."+index+"*");
        ls.add("i12GTPDDFiberType."+index+"*");
        ls.add("i12GTPDDWaveLength."+index+"*");
        ls.add("i12GTPDDWaveLength2."+index+"*");
        ls.add("i12GTPDDLinkLength."+index+"*");
        ls.add("i12GTPDDTxPower."+index+"*");
        ls.add("i12GTPDDRxPower."+index+"*");
        ls.add("i12GTPDDRxSensitivity."+index+"*");
        ls.add("i12GTPDDTemperature."+index+"*");
        ls.add("i12GTPDDRxPwrSts."+index+"*");
        ls.add("i12GTPDDBiasCurrent."+index+"*");
        addMibParameters(ls.toArray(new String[0]));
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // A port whose vendor-name parameter is absent gets no panel; e.g. with only ports 1 and 3
        // present, two panels appear next to each other, since gridwidth stays at its default of 1
        // and each add goes into the next column.
        for(int port=1; port<=4; port++) {
            if(getMibParameter("i12GTPDDVenderName",index+"."+port) != null) {
                JPanel panConfig = new ConfigPanel(port);
                this.add(panConfig, gc);
                // GridBagLayout copies the constraints on each add, so the first panel keeps a
                // zero left inset and each later one gets 5 pixels from its neighbour.
                gc.insets.left = 5;
            }
        }
    }
    
    /**
     * Two-column table for one port: each label sits in the first column and its value field
     * closes the row.
     */
    private class ConfigPanel extends TablePanel {
        public ConfigPanel(int port) {
            // Shadows the outer field and appends the port, e.g. port 2 gives pid.2, the same key
            // the outer loop probed.
            String index = Page_12G_TP_Sfp.this.index+"."+port;
            
            JLabel labTitle = new TableTitleLabel(CardIAccess_12G_TP.getPortName(port));
            JLabel labVendor = new TableHeaderLabelLeading("Vendor Name");
            JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
            JLabel labType = new TableHeaderLabelLeading("Fiber Type");
            JLabel labWave = new TableHeaderLabelLeading("Wave Length");
            JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2");
            JLabel labLink = new TableHeaderLabelLeading("Link Length");
            JLabel labDd = new TableTitleLabel("Digital Diagnostic");
            JLabel labTxPower = new TableHeaderLabelLeading("Tx Power");
            JLabel labRxPower = new TableHeaderLabelLeading("Rx Power");
            JLabel labRxSens = new TableHeaderLabelLeading("Rx Sensitivity");
            JLabel labRxPower1 = new TableHeaderLabelLeading("Rx Power Status");
            JLabel labTemp = new TableHeaderLabelLeading("Temperature");
            JLabel labBias = new TableHeaderLabelLeading("Bias Current");
            
            JTextField txtVendor = new MibLabelTextFieldLeading("i12GTPDDVenderName", index);
            JTextField txtPart = new MibLabelTextFieldLeading("i12GTPDDVenderPartNumber", index);
            // Fiber type gets option pairs mapping code 1 to Multi and 2 to Single.
            JTextField txtType = new MibLabelTextFieldLeading("i12GTPDDFiberType", index, new OptionItem[]{
                    new OptionItem("1", "Multi"),
                    new OptionItem("2", "Single")
                });
            JTextField txtWave = new MibLabelTextFieldLeading("i12GTPDDWaveLength", index);
            JTextField txtWave2 = new MibLabelTextFieldLeading("i12GTPDDWaveLength2", index);
            JTextField txtLink = new MibLabelTextFieldLeading("i12GTPDDLinkLength", index);
            JTextField txtTxPower = new MibLabelTextFieldLeading("i12GTPDDTxPower", index);
            JTextField txtRxPower = new MibLabelTextFieldLeading("i12GTPDDRxPower", index);
            JTextField txtRxSens = new MibLabelTextFieldLeading("i12GTPDDRxSensitivity", index);
            JTextField txtRxPower1 = new MibLabelTextFieldLeading("i12GTPDDRxPwrSts", index);
            // Temperature is the only value built as a plain text field from a string computed
            // once by getTemperature, not bound by parameter name like the others.
            JTextField txtTemp = new TableLabelTextFieldLeading(getTemperature(index));
            // Every field is created up front, but the Wave Length 2 and diagnostic fields are
            // added only when the checks below pass.
            JTextField txtBias = new MibLabelTextFieldLeading("i12GTPDDBiasCurrent", index);
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labVendor, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtVendor, gc);
            gc.gridwidth = 1;
            this.add(labPart, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtPart, gc);
            gc.gridwidth = 1;
            this.add(labType, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtType, gc);
            gc.gridwidth = 1;
            this.add(labWave, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtWave, gc);
            if(isCtc(index)) {
                gc.gridwidth = 1;
                this.add(labWave2, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtWave2, gc);
            }
            gc.gridwidth = 1;
            this.add(labLink, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtLink, gc);
            // Without diagnostics the panel ends after Link Length.
            if(isSfp(index)) {
                // The section title spans a full row before the label/value pairs resume.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(labDd, gc);
                gc.gridwidth = 1;
                this.add(labTxPower, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtTxPower, gc);
                gc.gridwidth = 1;
                this.add(labRxPower, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtRxPower, gc);
                gc.gridwidth = 1;
                this.add(labRxSens, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtRxSens, gc);
                gc.gridwidth = 1;
                this.add(labRxPower1, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtRxPower1, gc);
                gc.gridwidth = 1;
                this.add(labTemp, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtTemp, gc);
                gc.gridwidth = 1;
                this.add(labBias, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtBias, gc);
            }
        }
        
        /**
         * True only when the vendor-name parameter exists and its value starts with CTC; checked
         * once, while the panel is built.
         */
        private boolean isCtc(String index) {
            MibParameter param = getMibParameter("i12GTPDDVenderName", index);
            if(param!=null && param.getValue().startsWith("CTC"))
                return true;
            return false;
        }
        
        /**
         * True when the Tx Power parameter exists and its value is anything other than exactly
         * None.
         */
        private boolean isSfp(String index) {
            MibParameter param = getMibParameter("i12GTPDDTxPower", index);
            if(param!=null && !param.getValue().equals("None"))
                return true;
            return false;
        }
        
        /**
         * Returns null when there is no temperature parameter; otherwise swaps the text degree C
         * for the ℃ sign, so 35 degree C becomes 35 ℃.
         */
        private String getTemperature(String index) {
            MibParameter param = getMibParameter("i12GTPDDTemperature", index);
            if(param == null)
                return null;
            return param.getValue().replace("degree C", "℃");
        }
    }
}
