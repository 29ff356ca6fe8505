/*
 * Builds a Swing configuration page for one 12G TP fiber card, identified by `index`, on top of
 * MibConfigPagePanel2. The constructor first registers every MIB parameter name the page uses. It
 * then builds five stacked table panels whose Mib* widgets are bound to those names by name and
 * instance index. The two status panels show read-only values, and the two config panels show
 * combo boxes. The alarm panel is added only when at least one Rx power trap entry passes the same
 * filter that its rows use, and its checkInput validates the threshold pair of each row.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_12G_TP_Fiber extends MibConfigPagePanel2 {
    
    /**
     * Card index shared with every inner panel. The inner constructors read this field rather than
     * the constructor argument, so it must be assigned before any panel is created.
     */
    private String index;
    
    public Page_12G_TP_Fiber(int device, final String index, final String name) {
        super(device, name);
        
        // This assignment has to stay ahead of the panel construction below. Otherwise the inner
        // panels would build names from a null index.
        this.index = index;
        
        ArrayList<String> ls = new ArrayList<>();
        // Ports 1 to 4 each get nine per-port names, 36 in all, in the form name.index.port. For
        // example, index "5" and port 2 give "i12GTPFxSignal.5.2".
        for (int i = 1; i <= 4; i++) {
            ls.add("i12GTPFxSignal." + index + "." + i);
            ls.add("i12GTPFxCDRLock." + index + "." + i);
            ls.add("i12GTPFxTxFault." + index + "." + i);
            ls.add("i12GTPFxSFP." + index + "." + i);
            ls.add("i12GTPFxDD." + index + "." + i);
            ls.add("i12GTPLoopbackTest." + index + "." + i);
            ls.add("i12GTPLIPT." + index + "." + i);
            ls.add("i12GTPALS." + index + "." + i);
            ls.add("i12GTPLinkAlm." + index + "." + i);
        }
        // Card-level values carry only the card index with no port suffix. They feed Status2Panel
        // and Config2Panel.
        ls.add("i12GTPDataRateInfoCH1." + index);
        ls.add("i12GTPDataRateInfoCH2." + index);
        ls.add("i12GTPDataRateConfCH1." + index);
        ls.add("i12GTPDataRateConfCH2." + index);
        ls.add("i12GTPCH1Line." + index);
        ls.add("i12GTPCH1Client." + index);
        ls.add("i12GTPCH2Line." + index);
        ls.add("i12GTPCH2Client." + index);
        // These four families get "*" appended instead of a port number. Their instance indexes
        // are the ones the page later enumerates, such as the Rx power trap indexes read by
        // isAlarm and AlarmPanel.
        ls.add("i12GTPRxPwrStsTrap." + index + "*");
        ls.add("i12GTPLOSAssertAlm." + index + "*");
        ls.add("i12GTPDDAlarmThreshold." + index + "*");
        ls.add("i12GTPDDWarningThreshold." + index + "*");
        
        // Registration comes before any panel is built, because the widgets and isAlarm look
        // values up by these names.
        addMibParameters(ls.toArray(new String[0]));
        
        // All five panels are constructed here, but the alarm panel is only attached when isAlarm
        // allows it.
        JPanel panStatus1 = new Status1Panel();
        JPanel panConfig1 = new Config1Panel();
        JPanel panStatus2 = new Status2Panel();
        JPanel panConfig2 = new Config2Panel();
        JPanel panAlarm = new AlarmPanel();
        
        // Each panel takes a full row because gridwidth is REMAINDER. The panels are left-aligned
        // and separated by a 10-pixel bottom inset.
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 0, 10, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        
        this.add(panStatus1, c);
        this.add(panConfig1, c);
        this.add(panStatus2, c);
        this.add(panConfig2, c);
        // Without this check, a header-only alarm table would appear when every trap entry is
        // filtered out.
        if (isAlarm()) {
            this.add(panAlarm, c);
        }
    }
    
    /**
     * Walks the registered Rx power trap indexes and returns true at the first one whose value
     * does not test true against "3". It returns false when there are no indexes or when every
     * index tests true. This is the same test AlarmPanel uses to skip rows, so the panel is
     * attached only when it will contain at least one data row.
     */
    private boolean isAlarm() {
        for (String index : getMibParamIndexes("i12GTPRxPwrStsTrap")) {
            boolean b = getMibParamBoolean("i12GTPRxPwrStsTrap", index, "3");
            if (!b) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Table with one header row and one row per Rx power trap index that is not skipped by the "3"
     * test. Each row holds the SFP number, the port name, two checkboxes and two threshold fields,
     * each followed by a dBm label.
     */
    private class AlarmPanel extends TablePanel {
        
        public AlarmPanel () {
            super();
            
            JLabel labId = new TableHeaderLabel("SFP");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labPower = new TableHeaderLabel("Rx Power Trap");
            JLabel labLos = new TableHeaderLabel("Los Assert Alarm by Rx Power");
            JLabel labThreshold1 = new TableHeaderLabel("Warning Threshold");
            JLabel labThreshold2 = new TableHeaderLabel("Alarm Threshold");
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(1, 1, 1, 1);
            c.gridwidth = 1;
            this.add(labId, c);
            this.add(labPort, c);
            this.add(labPower, c);
            this.add(labLos, c);
            // Each threshold header spans two columns so it sits over both its text field and the
            // dBm label after it.
            c.gridwidth = 2;
            this.add(labThreshold1, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labThreshold2, c);
            
            for (String index : getMibParamIndexes("i12GTPRxPwrStsTrap")) {
                // The port number is the fourth dot-separated part of the instance index, so an
                // index like a.b.c.3 gives port "3". An index with fewer than four parts throws
                // ArrayIndexOutOfBoundsException, and a non-numeric fourth part throws
                // NumberFormatException in parseInt.
                String port = index.split("\\.")[3];
                String portName = CardIAccess_12G_TP.getPortName(Integer.parseInt(port));
                // Skips entries whose trap value tests true against "3", mirroring isAlarm. The
                // port number and name are computed before this test, so they are parsed even for
                // skipped entries.
                if (getMibParamBoolean("i12GTPRxPwrStsTrap", index, "3")) {
                    continue;
                }
                JTextField txtId = new TableLabelTextField(port);
                JTextField txtPort = new TableLabelTextField(portName);
                JCheckBox ckPower = new MibCheckBox("i12GTPRxPwrStsTrap", index, null, BooleanItem.BOOL_2_1);
                JCheckBox ckLos = new MibCheckBox("i12GTPLOSAssertAlm", index, null, BooleanItem.BOOL_2_1);
                // The label argument joins the port name and the header text, for example "<port
                // name> Warning Threshold". This keeps each row's field distinguishable.
                JTextField txtThreshold1 = new MibTextFieldLeading("i12GTPDDWarningThreshold", index, portName + " " + labThreshold1.getText());
                JTextField txtThreshold2 = new MibTextFieldLeading("i12GTPDDAlarmThreshold", index, portName + " " + labThreshold2.getText());
                JLabel labDbm1 = new JLabel("dBm");
                JLabel labDbm2 = new JLabel("dBm");
                
                // Fixes both threshold fields at 80 pixels wide so the columns stay uniform across
                // rows.
                setPrefferedWidth(txtThreshold1, 80);
                setPrefferedWidth(txtThreshold2, 80);
                
                // Seven cells of width one come first, and the second dBm label closes the row
                // with REMAINDER.
                c.gridwidth = 1;
                this.add(txtId, c);
                this.add(txtPort, c);
                this.add(ckPower, c);
                this.add(ckLos, c);
                this.add(txtThreshold1, c);
                this.add(labDbm1, c);
                this.add(txtThreshold2, c);
                c.gridwidth = GridBagConstraints.REMAINDER;
                this.add(labDbm2, c);
            }
        }
        
        /**
         * Checks every warning threshold index together with the alarm threshold at the same
         * index. Both values must be non-empty and lie within -60 to 10, and the warning value
         * must be at least the alarm value. It stops and returns false at the first failure, after
         * the checker or UIMessage has shown an error. It returns true when every pair passes or
         * when there are no indexes.
         */
        @Override
        protected boolean checkInput() {
            for (String index : getParamIndexes("i12GTPDDWarningThreshold")) {
                Parameter paramWarn = getParameter("i12GTPDDWarningThreshold", index);
                Parameter paramAlarm = getParameter("i12GTPDDAlarmThreshold", index);
                if (!InputChecker.checkStringEmpty(getRootPane(), paramWarn.getLabel(), paramWarn.getValue())
                        || !InputChecker.checkNumberRange(getRootPane(), paramWarn.getLabel(), paramWarn.getValue(), -60, 10)) {
                    return false;
                }
                if (!InputChecker.checkStringEmpty(getRootPane(), paramAlarm.getLabel(), paramAlarm.getValue())
                        || !InputChecker.checkNumberRange(getRootPane(), paramAlarm.getLabel(), paramAlarm.getValue(), -60, 10)) {
                    return false;
                }
                // Equal values pass because only a strictly smaller warning value is rejected. For
                // example, warning -5 with alarm -10 passes, while warning -12 with alarm -10
                // fails and reports the warning field's label and value.
                if (Integer.parseInt(paramWarn.getValue()) < Integer.parseInt(paramAlarm.getValue())) {
                    String msg = String.format("%s\n%s: %s", "Warning Threshold value must be greater than Alarm Threshold value.", paramWarn.getLabel(), paramWarn.getValue());
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }
            }
            
            return true;
        }
        
    }
    
    /**
     * Two-column form where each row is a label followed by a combo box bound to a card-level name
     * that uses only the card index.
     */
    private class Config2Panel extends TablePanel {
        
        public Config2Panel () {
            super();
            
            JLabel labRate1 = new TableHeaderLabelLeading("Client 1 Data Rate");
            JLabel labRate2 = new TableHeaderLabelLeading("Client 2 Data Rate");
            JLabel labLine1Active = new TableHeaderLabelLeading("Line 1 Active");
            JLabel labClient1Active = new TableHeaderLabelLeading("Client 1 Active");
            JLabel labLine2Active = new TableHeaderLabelLeading("Line 2 Active");
            JLabel labClient2Active = new TableHeaderLabelLeading("Client 2 Active");
            
            // Each call to getRate builds a fresh option array, so the two rate combo boxes do not
            // share one.
            JComboBox<OptionItem> cbRate1 = new MibComboBox("i12GTPDataRateConfCH1", index, null, getRate());
            JComboBox<OptionItem> cbRate2 = new MibComboBox("i12GTPDataRateConfCH2", index, null, getRate());
            // The four active settings use code 1 for Disable and code 2 for Enable.
            JComboBox<OptionItem> cbCh1Line = new MibComboBox("i12GTPCH1Line", index, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
            JComboBox<OptionItem> cbCh1Client = new MibComboBox("i12GTPCH1Client", index, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
            JComboBox<OptionItem> cbCh2Line = new MibComboBox("i12GTPCH2Line", index, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
            JComboBox<OptionItem> cbCh2Client = new MibComboBox("i12GTPCH2Client", index, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(1, 1, 1, 1);
            // Each label has width one and its combo box closes the row, which yields six label
            // and value rows.
            c.gridwidth = 1;
            this.add(labRate1, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cbRate1, c);
            c.gridwidth = 1;
            this.add(labRate2, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cbRate2, c);
            c.gridwidth = 1;
            this.add(labLine1Active, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cbCh1Line, c);
            c.gridwidth = 1;
            this.add(labClient1Active, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cbCh1Client, c);
            c.gridwidth = 1;
            this.add(labLine2Active, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cbCh2Line, c);
            c.gridwidth = 1;
            this.add(labClient2Active, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cbCh2Client, c);
        }
        
        /**
         * Returns six rate choices in a fixed display order. Their codes (1, 2, 26, 30, 33, 34)
         * are not contiguous, so a stored value outside this set has no matching entry.
         */
        private OptionItem[] getRate() {
            ArrayList<OptionItem> ls = new ArrayList<>();
            ls.add(new OptionItem("1", "Ethernet 10GE (10.3125 Gbps)"));
            ls.add(new OptionItem("2", "Ethernet 1GE (1.25 Gbps)"));
            ls.add(new OptionItem("26", "CPRI Option 7 (9.8304 Gbps)"));
            ls.add(new OptionItem("30", "CPRI Option 3 (2.4576 Gbps)"));
            ls.add(new OptionItem("33", "OBSAI 6.144Gbps"));
            ls.add(new OptionItem("34", "OBSAI 3.072Gbps"));
            return ls.toArray(new OptionItem[0]);
        }
        
    }
    
    /**
     * Two-column table with a header row and then one row of read-only text fields for the two
     * client data-rate values.
     */
    private class Status2Panel extends TablePanel {
        
        public Status2Panel () {
            super();
            
            JLabel labClient1 = new TableHeaderLabel("Client 1 Data Rate");
            JLabel labClient2 = new TableHeaderLabel("Client 2 Data Rate");
            
            // These fields get no OptionItem mapping, unlike the per-port status fields in
            // Status1Panel.
            JTextField txtClient1 = new MibLabelTextField("i12GTPDataRateInfoCH1", index);
            JTextField txtClient2 = new MibLabelTextField("i12GTPDataRateInfoCH2", index);
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(1, 1, 1, 1);
            c.gridwidth = 1;
            this.add(labClient1, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labClient2, c);
            c.gridwidth = 1;
            this.add(txtClient1, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtClient2, c);
        }
        
    }
    
    /**
     * Read-only table with a title row spanning every column, a header row, and then one row for
     * each of ports 1 to 4.
     */
    private class Status1Panel extends TablePanel {
        
        public Status1Panel() {
            super();
            
            JLabel labTitle = new TableTitleLabel("FX Information");
            JLabel labId = new TableHeaderLabel("SFP");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labSignal = new TableHeaderLabel("Optical Light");
            JLabel labCdr = new TableHeaderLabel("CDR Lock");
            JLabel labFault = new TableHeaderLabel("Tx Fault");
            JLabel labSfp = new TableHeaderLabel("SFP Exist");
            JLabel labDdm = new TableHeaderLabel("DDM");
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(1, 1, 1, 1);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, c);
            c.gridwidth = 1;
            this.add(labId, c);
            this.add(labPort, c);
            this.add(labSignal, c);
            this.add(labCdr, c);
            this.add(labFault, c);
            this.add(labSfp, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labDdm, c);
            // The SFP column shows the loop counter itself, and the port name comes from
            // CardIAccess_12G_TP for the same number.
            for (int i = 1; i <= 4; i++) {
                JTextField txtId = new TableLabelTextField("" + i);
                JTextField txtPort = new TableLabelTextField(CardIAccess_12G_TP.getPortName(i));
                // Each status field is given code-to-text pairs. For example, Optical Light maps 1
                // to Loss and 2 to Normal, while Tx Fault maps 1 to Normal and 2 to Failure.
                JTextField txtSignal = new MibLabelTextField("i12GTPFxSignal", index + "." + i, new OptionItem("1", "Loss"), new OptionItem("2", "Normal"));
                JTextField txtCdr = new MibLabelTextField("i12GTPFxCDRLock", index + "." + i, new OptionItem("1", "Not Locked"), new OptionItem("2", "Locked"));
                JTextField txtFault = new MibLabelTextField("i12GTPFxTxFault", index + "." + i, new OptionItem("1", "Normal"), new OptionItem("2", "Failure"));
                JTextField txtSfp = new MibLabelTextField("i12GTPFxSFP", index + "." + i, new OptionItem("1", "No"), new OptionItem("2", "Yes"));
                JTextField txtDd = new MibLabelTextField("i12GTPFxDD", index + "." + i, new OptionItem("1", "No"), new OptionItem("2", "Yes"));
                c.gridwidth = 1;
                this.add(txtId, c);
                this.add(txtPort, c);
                this.add(txtSignal, c);
                this.add(txtCdr, c);
                this.add(txtFault, c);
                this.add(txtSfp, c);
                c.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtDd, c);
            }
        }
        
    }
    
    private class Config1Panel extends TablePanel {
        
        public Config1Panel() {
            super();
            JLabel labLine1 = new TableHeaderLabel("Line 1");
            JLabel labClient1 = new TableHeaderLabel("Client 1");
            JLabel labLine2 = new TableHeaderLabel("Line 2");
            JLabel labClient2 = new TableHeaderLabel("Client 2");
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(1, 1, 1, 1);
            c.gridwidth = 1;
            // The empty header fills the row-label column so the four port headers line up over
            // the combo boxes.
            this.add(new TableHeaderLabel(""), c);
            this.add(labLine1, c);
            this.add(labClient1, c);
            this.add(labLine2, c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labClient2, c);
            
            JLabel labLoop = new TableHeaderLabelLeading("Loopback Test");
            JLabel labFault = new TableHeaderLabelLeading("Link Fault Pass Through");
            JLabel labAls = new TableHeaderLabelLeading("Auto Laser Shutdown");
            JLabel labAlarm = new TableHeaderLabelLeading("Link Alarm");
            
            c.gridwidth = 1;
            this.add(labLoop, c);
            for (int i = 1; i <= 4; i++) {
                // Loopback options differ by port, so each combo box gets its own list from
                // getLoop.
                JComboBox<OptionItem> cbLoop = new MibComboBox("i12GTPLoopbackTest", index + "." + i, null, getLoop(i));
                // The fourth combo box closes the row with REMAINDER, and the next label starts a
                // new row with width one.
                c.gridwidth = (i == 4) ? GridBagConstraints.REMAINDER : 1;
                this.add(cbLoop, c);
            }
            c.gridwidth = 1;
            this.add(labFault, c);
            for (int i = 1; i <= 4; i++) {
                JComboBox<OptionItem> cbFault = new MibComboBox("i12GTPLIPT", index + "." + i, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
                c.gridwidth = (i == 4) ? GridBagConstraints.REMAINDER : 1;
                this.add(cbFault, c);
            }
            c.gridwidth = 1;
            this.add(labAls, c);
            for (int i = 1; i <= 4; i++) {
                JComboBox<OptionItem> cbAls = new MibComboBox("i12GTPALS", index + "." + i, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
                c.gridwidth = (i == 4) ? GridBagConstraints.REMAINDER : 1;
                this.add(cbAls, c);
            }
            c.gridwidth = 1;
            this.add(labAlarm, c);
            for (int i = 1; i <= 4; i++) {
                JComboBox<OptionItem> cbAlarm = new MibComboBox("i12GTPLinkAlm", index + "." + i, null, new OptionItem("1", "Disable"), new OptionItem("2", "Enable"));
                c.gridwidth = (i == 4) ? GridBagConstraints.REMAINDER : 1;
                this.add(cbAlarm, c);
            }
        }
        
        /**
         * Always offers Release (code 1). Ports 1 and 3 add Far-End (code 2), and every other port
         * adds Near-End (code 3). For example, port 2 gives Release and Near-End, so no single
         * port offers both loopback modes.
         */
        private OptionItem[] getLoop(int port) {
            ArrayList<OptionItem> ls = new ArrayList<>();
            ls.add(new OptionItem("1", "Release"));
            if (port == 1 || port == 3) {
                ls.add(new OptionItem("2", "Far-End"));
            } else {
                ls.add(new OptionItem("3", "Near-End"));
            }
            return ls.toArray(new OptionItem[0]);
        }
        
    }
    
}
