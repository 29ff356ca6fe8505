/*
 * Builds a configuration page for CIST spanning-tree port settings, with one table row for the
 * aggregated port and one row per numbered port. The constructor first registers every MIB
 * parameter name, indexed ".0" for the aggregated port and ".1" up to the port count for the
 * others. It then builds the two table panels, which look those entries up by name and index. In
 * each row, an Auto/Specific combo registered under the name "cost" is paired with a path cost
 * text field, and item listeners keep that field disabled and at "0" while Auto is selected. Each
 * panel's checkInput rejects a Specific cost that is empty or outside 1 to 200000000.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Holds the two tables as fields so the path cost listeners can call back into the panel that owns
 * the row.
 */
public class Page_STP_CIST_Ports extends MibConfigPagePanel2 {
    private AggregatePanel panAggregate;
    private PortPanel panPort;

    /**
     * Takes the port count from the agent and delegates to the main constructor.
     */
    public Page_STP_CIST_Ports(AgentFRM220A_2000EAS agent, int device, String pageTitle) {
        this(device, agent.getPorts(), pageTitle);
    }

    /**
     * With ports of 0 only the nine aggregated names are registered; with ports of 8 there are 9 +
     * 8 * 9 = 81 names.
     */
    public Page_STP_CIST_Ports(int device, final int ports, String pageTitle) {
        super(device, pageTitle);

        // 生成参数列表
        String[] ss;
        ArrayList<String> ls = new ArrayList<String>();

        // 汇聚端口
        ls.add("iCISTAggregatedSTPEnabled.0");
        ls.add("iCISTAggregatedPathCost.0");
        ls.add("iCISTAggregatedPriority.0");
        ls.add("iCISTAggregatedAdminEdge.0");
        ls.add("iCISTAggregatedAutoEdge.0");
        ls.add("iCISTAggregatedRestrictedRole.0");
        ls.add("iCISTAggregatedRestrictedTCN.0");
        ls.add("iCISTAggregatedBPDUGuard.0");
        ls.add("iCISTAggregatedPointToPoint.0");

        // 普通端口
        for (int i = 1; i <= ports; i++) {
            ls.add("iCISTPortSTPEnabled." + i);
            ls.add("iCISTPortPathCost." + i);
            ls.add("iCISTPortPriority." + i);
            ls.add("iCISTPortAdminEdge." + i);
            ls.add("iCISTPortAutoEdge." + i);
            ls.add("iCISTPortRestrictedRole." + i);
            ls.add("iCISTPortRestrictedTCN." + i);
            ls.add("iCISTPortBPDUGuard." + i);
            ls.add("iCISTPortPointToPoint." + i);
        }

        // 生成参数表
        ss = ls.toArray(new String[0]);
        // Parameters are registered before the panels are created, because the panels'
        // constructors read them through getMibParameter and getMibParamIndexes.
        addMibParameters(ss);

        // 添加页面对象
        panAggregate = new AggregatePanel();
        panPort = new PortPanel();
        // REMAINDER ends the grid row after each panel, so the aggregated table sits above the
        // port table with a 10 pixel gap below each.
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panAggregate, gc);
        this.add(panPort, gc);
    }

    /**
     * Builds 16 priority options that pair i with (i - 1) * 16, so 1 goes with 0, 2 with 16 and 16
     * with 240.
     */
    private OptionItem[] getPriority() {
        ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
        for (int i = 1; i <= 16; i++) {
            ls.add(new OptionItem("" + i, "" + ((i - 1) * 16)));
        }
        return ls.toArray(new OptionItem[0]);
    }

    /**
     * 汇聚端口控制部分
     */
    private class AggregatePanel extends TablePanel {
        /**
         * Kept as fields rather than locals so setCost can reach them later, when
         * PathCostListener1 calls it.
         */
        private JComboBox<String> cbCost;
        private JTextField txtCost;

        // 构造器
        public AggregatePanel() {
            JLabel labTitle = new TableTitleLabel("CIST Aggregated Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labEnable = new TableHeaderLabel("STP Enabled");
            JLabel labCost = new TableHeaderLabel("Path Cost");
            JLabel labPrior = new TableHeaderLabel("Priority");
            JLabel labAdmin = new TableHeaderLabel("Admin Edge");
            JLabel labAuto = new TableHeaderLabel("Auto Edge");
            JLabel labRestrict = new TableHeaderLabel("Restricted");
            JLabel labRole = new TableHeaderLabel("Role");
            JLabel labTcn = new TableHeaderLabel("TCN");
            JLabel labGuard = new TableHeaderLabel("BPDU Guard");
            JLabel labPoint = new TableHeaderLabel("Point-to-Point");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            // The first header row uses height 2 for single-column headings, so they cover both
            // header rows. Path Cost spans two columns, one for the mode combo and one for the
            // text field.
            gc.gridwidth = 1;
            gc.gridheight = 2;
            this.add(labPort, gc);
            this.add(labEnable, gc);
            gc.gridwidth = 2;
            this.add(labCost, gc);
            gc.gridwidth = 1;
            this.add(labPrior, gc);
            this.add(labAdmin, gc);
            this.add(labAuto, gc);
            // Restricted is one row high and two columns wide, so Role and TCN can sit beneath it.
            gc.gridwidth = 2;
            gc.gridheight = 1;
            this.add(labRestrict, gc);
            gc.gridwidth = 1;
            gc.gridheight = 2;
            this.add(labGuard, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labPoint, gc);

            // Columns run Port 0, STP Enabled 1, Path Cost 2 to 3, Priority 4, Admin Edge 5, Auto
            // Edge 6, and Restricted 7 to 8. This puts Role at column 7 of grid row 2, under
            // Restricted, since the title is row 0 and the headers start at row 1.
            gc.gridy = 2;
            gc.gridx = 7;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            this.add(labRole, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            this.add(labTcn, gc);
            // Resetting gridy to RELATIVE lets the data row flow on after the header cells instead
            // of staying at row 2.
            gc.gridy = GridBagConstraints.RELATIVE;

            String portName = "Aggregate Port";
            JTextField txtPort = new TableLabelTextField("--");
            JCheckBox ckEnable = new MibCheckBox("iCISTAggregatedSTPEnabled", "0", portName + " " + labEnable.getText(), BooleanItem.TRUTHVLAUE);
            // The mode combo is a plain parameter named "cost" with index "0", not a MIB object.
            // Its starting choice comes from the stored path cost through getCost.
            cbCost = new ParamComboBox("cost", "0", labCost.getText(), new String[]{"Auto", "Specific"}, getCost());
            txtCost = new MibTextFieldTrailing("iCISTAggregatedPathCost", "0", portName + " " + labCost.getText());
            JComboBox<OptionItem> cbPrior = new MibComboBox("iCISTAggregatedPriority", "0", portName + " " + labPrior.getText(), getPriority());
            JComboBox<OptionItem> cbAdmin = new MibComboBox("iCISTAggregatedAdminEdge", "0", portName + " " + labAdmin.getText(), new OptionItem[]{new OptionItem("1", "Non-Edge"), new OptionItem("2", "Edge")});
            JCheckBox ckAuto = new MibCheckBox("iCISTAggregatedAutoEdge", "0", labAuto.getText(), BooleanItem.TRUTHVLAUE);
            JCheckBox ckRole = new MibCheckBox("iCISTAggregatedRestrictedRole", "0", labRole.getText(), BooleanItem.TRUTHVLAUE);
            JCheckBox ckTcn = new MibCheckBox("iCISTAggregatedRestrictedTCN", "0", labTcn.getText(), BooleanItem.TRUTHVLAUE);
            JCheckBox ckGuard = new MibCheckBox("iCISTAggregatedBPDUGuard", "0", labGuard.getText(), BooleanItem.TRUTHVLAUE);
            JComboBox<OptionItem> cboxPoint = new MibComboBox("iCISTAggregatedPointToPoint", "0", portName + " " + labPoint.getText(),
                    new OptionItem[]{new OptionItem("1", "Forced True"), new OptionItem("2", "Forced False"), new OptionItem("3", "Auto")});
            
            // Applies the starting mode once by hand, because the listener added next reacts only
            // to later selection changes.
            setCost();
            cbCost.addItemListener(new PathCostListener1());
            setPrefferedWidth(txtCost, 80);

            // A data row has eleven cells that line up with the header columns. The Point-to-Point
            // combo ends the row with REMAINDER.
            gc.gridwidth = 1;
            this.add(txtPort, gc);
            this.add(ckEnable, gc);
            this.add(cbCost, gc);
            this.add(txtCost, gc);
            this.add(cbPrior, gc);
            this.add(cbAdmin, gc);
            this.add(ckAuto, gc);
            this.add(ckRole, gc);
            this.add(ckTcn, gc);
            this.add(ckGuard, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cboxPoint, gc);
        }
        
        /**
         * Derives the cost mode from the stored value: "0" gives "Auto" and any other value, such
         * as "20000", gives "Specific". It returns null when no such parameter is registered.
         */
        private String getCost() {
            MibParameter paramCost = getMibParameter("iCISTAggregatedPathCost", "0");
            if (paramCost == null) {
               return null;
            }
            String cost = paramCost.getValue();
            return cost.equals("0") ? "Auto" : "Specific";
        }
        
        /**
         * Under Auto the field is disabled and set to "0", so the stored cost is zero. Under
         * Specific the field is only re-enabled and keeps its text. Switching from Auto therefore
         * leaves "0" in place, which checkInput then rejects because the range starts at 1.
         */
        private void setCost() {
            if (cbCost.getSelectedItem().equals("Auto")) {
                txtCost.setEnabled(false);
                txtCost.setText("0");
            } else {
                txtCost.setEnabled(true);
            }
        }
        
        /**
         * Validates only when the mode is Specific: first that the cost is not empty, then that it
         * is a number from 1 to 200000000. It returns false at the first failure, and Auto needs
         * no check because setCost has already written "0".
         */
        @Override
        public boolean checkInput() {
            Parameter paramCost1 = getParameter("cost", "0");
            Parameter paramCost2 = getParameter("iCISTAggregatedPathCost", "0");
            String cost1 = paramCost1.getValue();
            if (cost1.equals("Specific")) {
                if (!InputChecker.checkStringEmpty(this.getRootPane(),
                    paramCost2.getLabel(), paramCost2.getValue())) {
                    return false;
                }
                if (!InputChecker.checkNumberRange(this.getRootPane(),
                    paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 普通端口控制部分
     */
    private class PortPanel extends TablePanel {

        // 构造器
        public PortPanel() {
            // Uses the same two-row header layout as the aggregated table, so the column positions
            // match.
            JLabel labTitle = new TableTitleLabel("CIST Normal Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labEnable = new TableHeaderLabel("STP Enabled");
            JLabel labCost = new TableHeaderLabel("Path Cost");
            JLabel labPrior = new TableHeaderLabel("Priority");
            JLabel labAdmin = new TableHeaderLabel("Admin Edge");
            JLabel labAuto = new TableHeaderLabel("Auto Edge");
            JLabel labRestrict = new TableHeaderLabel("Restricted");
            JLabel labRole = new TableHeaderLabel("Role");
            JLabel labTcn = new TableHeaderLabel("TCN");
            JLabel labGuard = new TableHeaderLabel("BPDU Guard");
            JLabel labPoint = new TableHeaderLabel("Point-to-Point");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            gc.gridwidth = 1;
            gc.gridheight = 2;
            this.add(labPort, gc);
            this.add(labEnable, gc);
            gc.gridwidth = 2;
            this.add(labCost, gc);
            gc.gridwidth = 1;
            this.add(labPrior, gc);
            this.add(labAdmin, gc);
            this.add(labAuto, gc);
            gc.gridwidth = 2;
            gc.gridheight = 1;
            this.add(labRestrict, gc);
            gc.gridwidth = 1;
            gc.gridheight = 2;
            this.add(labGuard, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labPoint, gc);

            gc.gridy = 2;
            gc.gridx = 7;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            this.add(labRole, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            this.add(labTcn, gc);
            gc.gridy = GridBagConstraints.RELATIVE;

            // Adds one data row per index registered for iCISTPortSTPEnabled, which are "1" up to
            // the port count set in the outer constructor. If none are registered, only the
            // headers are shown.
            for (String index : getMibParamIndexes("iCISTPortSTPEnabled")) {
                String portName = "Port " + index;
                JTextField txtPort = new TableLabelTextField(index);
                JCheckBox ckEnable = new MibCheckBox("iCISTPortSTPEnabled", index, portName + " " + labEnable.getText(), BooleanItem.TRUTHVLAUE);
                // The mode combo and cost field are locals here, because each row needs its own
                // pair. The pair is handed to that row's listener below.
                JComboBox<String> cbCost = new ParamComboBox("cost", index, labCost.getText(), new String[]{"Auto", "Specific"}, getCost(index));
                JTextField txtCost = new MibTextFieldTrailing("iCISTPortPathCost", index, portName + " " + labCost.getText());
                JComboBox<OptionItem> cboxPrior = new MibComboBox("iCISTPortPriority", index, portName + " " + labPrior.getText(), getPriority());
                JComboBox<OptionItem> cboxAdmin = new MibComboBox("iCISTPortAdminEdge", index, portName + " " + labAdmin.getText(), new OptionItem[]{new OptionItem("1", "Non-Edge"), new OptionItem("2", "Edge")});
                JCheckBox ckAuto = new MibCheckBox("iCISTPortAutoEdge", index, labAuto.getText(), BooleanItem.TRUTHVLAUE);
                JCheckBox ckRole = new MibCheckBox("iCISTPortRestrictedRole", index, labRole.getText(), BooleanItem.TRUTHVLAUE);
                JCheckBox ckTcn = new MibCheckBox("iCISTPortRestrictedTCN", index, labTcn.getText(), BooleanItem.TRUTHVLAUE);
                JCheckBox ckGuard = new MibCheckBox("iCISTPortBPDUGuard", index, labGuard.getText(), BooleanItem.TRUTHVLAUE);
                JComboBox<OptionItem> cboxPoint = new MibComboBox("iCISTPortPointToPoint", index, portName + " " + labPoint.getText(),
                        new OptionItem[]{new OptionItem("1", "Forced True"), new OptionItem("2", "Forced False"), new OptionItem("3", "Auto")});
                
                // Sets the row's starting enabled state and text before the listener is attached,
                // as the aggregated panel does.
                setCost(cbCost, txtCost);
                cbCost.addItemListener(new PathCostListener2(cbCost, txtCost));
                setPrefferedWidth(txtCost, 80);

                gc.gridwidth = 1;
                this.add(txtPort, gc);
                this.add(ckEnable, gc);
                this.add(cbCost, gc);
                this.add(txtCost, gc);
                this.add(cboxPrior, gc);
                this.add(cboxAdmin, gc);
                this.add(ckAuto, gc);
                this.add(ckRole, gc);
                this.add(ckTcn, gc);
                this.add(ckGuard, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(cboxPoint, gc);
            }
        }
        
        /**
         * Same mapping as the aggregated version but for one port index, for example index "2"
         * with stored "0" gives "Auto".
         */
        private String getCost(String index) {
            MibParameter paramCost = getMibParameter("iCISTPortPathCost", index);
            if (paramCost == null) {
                return null;
            }
            String cost = paramCost.getValue();
            return cost.equals("0") ? "Auto" : "Specific";
        }
        
        /**
         * Takes the combo and field as arguments because the port rows share no fields. The Auto
         * and Specific handling matches the aggregated setCost.
         */
        private void setCost(JComboBox<String> cbCost, JTextField txtCost) {
            if (cbCost.getSelectedItem().equals("Auto")) {
                txtCost.setEnabled(false);
                txtCost.setText("0");
            } else {
                txtCost.setEnabled(true);
            }
        }
        
        /**
         * Walks every registered port index and applies the same Specific-only range check. It
         * stops at the first port whose cost is empty or out of range.
         */
        @Override
        public boolean checkInput() {
            String[] indexes;
            indexes = getParamIndexes("iCISTPortSTPEnabled");
            for (String index : indexes) {
                Parameter paramCost1 = getParameter("cost", index);
                Parameter paramCost2 = getParameter("iCISTPortPathCost", index);
                String cost1 = paramCost1.getValue();
                String cost2 = paramCost2.getValue();
                if (cost1.equals("Specific")) {
                    if (!InputChecker.checkStringEmpty(this.getRootPane(),
                        paramCost2.getLabel(), cost2)) {
                        return false;
                    }
                    if (!InputChecker.checkNumberRange(this.getRootPane(),
                        paramCost2.getLabel(), cost2, 1, 200000000)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }
    
    /**
     * A combo change fires DESELECTED for the old item and SELECTED for the new one, so the
     * listener acts only on SELECTED to update the aggregated row once per change.
     */
    private class PathCostListener1 implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                panAggregate.setCost();
            }
        }
    }
    
    /**
     * Holds the combo and text field of one port row, so a change in that row updates only its own
     * cost field.
     */
    private class PathCostListener2 implements ItemListener {
        private JComboBox<String> cbCost;
        private JTextField txtCost;
        
        public PathCostListener2(JComboBox<String> cbCost, JTextField txtCost) {
            this.cbCost = cbCost;
            this.txtCost = txtCost;
        }
        
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                panPort.setCost(cbCost, txtCost);
            }
        }
    }
}
