/*
 * Builds a performance page for one card, identified by pid, showing current and day error
 * counters per port and a Clear button. The constructor first registers the MIB parameter patterns
 * for both counter sets with addMibParameters, and only then creates the two table panels. Their
 * constructors look up the indexes of the CV counter to decide which rows to draw. Each row pairs
 * the port number and its name from CardIAccess_12G_TP.getPortName with fields bound by parameter
 * name to the counters at that index.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_12G_TP_Performance extends MibConfigPagePanel2  {
    
    public Page_12G_TP_Performance(int did, String pid, String name) {
        super(did, name);
        // Each pattern is a parameter name, a dot, the pid and a trailing *; the panels below use
        // the same names without the suffix, so a name changed here must change there too.
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("i12GTPCurrCV."+pid+"*");
        ls.add("i12GTPCurrES."+pid+"*");
        ls.add("i12GTPCurrUAS."+pid+"*");
        ls.add("i12GTPCurrSES."+pid+"*");
        ls.add("i12GTPCurrEFS."+pid+"*");
        ls.add("i12GTPDayCV."+pid+"*");
        ls.add("i12GTPDayES."+pid+"*");
        ls.add("i12GTPDayUAS."+pid+"*");
        ls.add("i12GTPDaySES."+pid+"*");
        ls.add("i12GTPDayEFS."+pid+"*");
        ls.add("i12GTPDayTime."+pid+"*");
        addMibParameters(ls.toArray(new String[0]));
        
        // The panels are built after addMibParameters because their constructors query the indexes
        // of parameters registered just above.
        JPanel panCurrent = new CurrentPanel();
        JPanel panDay = new DayPanel();
        JButton btClear = new MibButton("i12GTPClearPM", pid, "1", "Clear");
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER ends the row after each component, so the current table, the day table and the
        // button stack vertically, left-aligned with a 10-pixel gap below each.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panCurrent, gc);
        this.add(panDay, gc);
        this.add(btClear, gc);
    }
    
    private class CurrentPanel extends TablePanel {
        public CurrentPanel() {
            JLabel labTitle = new TableTitleLabel("Current Performance Information");
            JLabel labSfp = new TableHeaderLabel("SFP");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labCv = new TableHeaderLabel("CV");
            JLabel labEs = new TableHeaderLabel("ES");
            JLabel labSes = new TableHeaderLabel("SES");
            JLabel labUas = new TableHeaderLabel("UAS");
            JLabel labEfs = new TableHeaderLabel("EFS");
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // The title takes the whole first row; width then drops to 1 for the headers, and EFS
            // closes the header row with REMAINDER, giving seven columns.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labSfp, gc);
            this.add(labPort, gc);
            // Columns follow add order (CV, ES, SES, UAS, EFS), not the order the parameters were
            // registered in; the data rows must add their fields in this same order to stay under
            // their headers.
            this.add(labCv, gc);
            this.add(labEs, gc);
            this.add(labSes, gc);
            this.add(labUas, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labEfs, gc);
            
            // Rows follow the indexes reported for i12GTPCurrCV alone, and the other four counters
            // are bound with the same index, so a port appears only if it has a CV entry.
            for(String index : getMibParamIndexes("i12GTPCurrCV")) {
                String port = index.split("\\.")[3];
                
                JTextField txtId = new TableLabelTextField(port+"");
                JTextField txtPort = new TableLabelTextField(CardIAccess_12G_TP.getPortName(Integer.parseInt(port)));
                
                JTextField txtCv = new MibLabelTextFieldTrailing("i12GTPCurrCV", index);
                JTextField txtEs = new MibLabelTextFieldTrailing("i12GTPCurrES", index);
                JTextField txtSes = new MibLabelTextFieldTrailing("i12GTPCurrSES", index);
                JTextField txtUas = new MibLabelTextFieldTrailing("i12GTPCurrUAS", index);
                JTextField txtEfs = new MibLabelTextFieldTrailing("i12GTPCurrEFS", index);
                // The previous row left gridwidth at REMAINDER, so it is reset to 1 before each
                // row's first cell.
                gc.gridwidth = 1;
                this.add(txtId, gc);
                this.add(txtPort, gc);
                this.add(txtCv, gc);
                this.add(txtEs, gc);
                this.add(txtSes, gc);
                this.add(txtUas, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtEfs, gc);
            }
        }
    }
    
    /**
     * Same layout as the current table plus a Time column, with rows driven by the indexes of
     * i12GTPDayCV.
     */
    private class DayPanel extends TablePanel {
        public DayPanel() {
            JLabel labTitle = new TableTitleLabel("Day Performance Information");
            JLabel labSfp = new TableHeaderLabel("SFP");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labCv = new TableHeaderLabel("CV");
            JLabel labEs = new TableHeaderLabel("ES");
            JLabel labSes = new TableHeaderLabel("SES");
            JLabel labUas = new TableHeaderLabel("UAS");
            JLabel labEfs = new TableHeaderLabel("EFS");
            JLabel labTime = new TableHeaderLabel("Time");
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labSfp, gc);
            this.add(labPort, gc);
            this.add(labCv, gc);
            this.add(labEs, gc);
            this.add(labSes, gc);
            this.add(labUas, gc);
            // EFS keeps width 1 here because Time is the last column and closes the header row;
            // each data row ends on txtTime the same way.
            this.add(labEfs, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTime, gc);
            
            for(String index : getMibParamIndexes("i12GTPDayCV")) {
                String port = index.split("\\.")[3];
                
                JTextField txtId = new TableLabelTextField(port+"");
                JTextField txtPort = new TableLabelTextField(CardIAccess_12G_TP.getPortName(Integer.parseInt(port)));
                
                JTextField txtCv = new MibLabelTextFieldTrailing("i12GTPDayCV", index);
                JTextField txtEs = new MibLabelTextFieldTrailing("i12GTPDayES", index);
                JTextField txtSes = new MibLabelTextFieldTrailing("i12GTPDaySES", index);
                JTextField txtUas = new MibLabelTextFieldTrailing("i12GTPDayUAS", index);
                JTextField txtEfs = new MibLabelTextFieldTrailing("i12GTPDayEFS", index);
                JTextField txtTime = new MibLabelTextFieldTrailing("i12GTPDayTime", index);
                gc.gridwidth = 1;
                this.add(txtId, gc);
                this.add(txtPort, gc);
                this.add(txtCv, gc);
                this.add(txtEs, gc);
                this.add(txtSes, gc);
                this.add(txtUas, gc);
                this.add(txtEfs, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtTime, gc);
            }
        }
    }

}
