/*
 * Shows spanning tree BPDU counters for every physical port and aggregate group of one card, with
 * a button bound to i2000easSTPClearStatistics. The constructor builds eleven parameter names per
 * position, adds them, then lays out a table whose rows come back from the uptime names. Each
 * row's counters are looked up by the same index, and rows whose uptime reads "none" are left out.
 * Positions above the card's port count are labelled as aggregate groups.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_Port_Statistics extends MibConfigPagePanel2 {
    /**
     * Number of physical ports on the card, kept so the inner table can tell ports from aggregate
     * groups when naming rows.
     */
    private int ports;
    // 构造函数
    public Page_2000EAS_STP_Port_Statistics(Card_2000EAS card, int device, String index, String name) {
        super(device, name);
        ports = card.getPorts();
        int groups = card.getAggregateGroups();
        // Positions 1 to ports are physical ports and ports + 1 to total are groups; with 8 ports
        // and 2 groups, 10 positions times 11 names gives 110 names.
        int total = ports + groups;
        ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= total; i ++) {
            ls.add("i2000easPortCISTUptime." + index + "." + i);
            ls.add("i2000easTransmittedMSTP." + index + "." + i);
            ls.add("i2000easTransmittedRSTP." + index + "." + i);
            ls.add("i2000easTransmittedSTP." + index + "." + i);
            ls.add("i2000easTransmittedTCN." + index + "." + i);
            ls.add("i2000easReceivedMSTP." + index + "." + i);
            ls.add("i2000easReceivedRSTP." + index + "." + i);
            ls.add("i2000easReceivedSTP." + index + "." + i);
            ls.add("i2000easReceivedTCN." + index + "." + i);
            ls.add("i2000easDiscardedUnknown." + index + "." + i);
            ls.add("i2000easDiscardedIllegal." + index + "." + i);
        }
        // The names are added before the table is built because the table reads its rows back
        // through getMibParamIndexes and getMibParameter.
        addMibParameters(ls.toArray(new String[0]));
        JPanel panConfig = new ConfigPanel();
        // The button carries the page index and the value "1" for the clear parameter, and is
        // placed on its own row under the table.
        JButton btClear = new MibButton("i2000easSTPClearStatistics", index, "1", "Clear");
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
        add(btClear, gc);
    }
    
    // 内部类/统计表
    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("STP Statistics");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labTransmit = new TableHeaderLabel("Transmitted");
            JLabel labReceive = new TableHeaderLabel("Received");
            JLabel labDiscard = new TableHeaderLabel("Discarded");
            JLabel labMstp1 = new TableHeaderLabel("MSTP");
            JLabel labRstp1 = new TableHeaderLabel("RSTP");
            JLabel labStp1 = new TableHeaderLabel("STP");
            JLabel labTcn1 = new TableHeaderLabel("TCN");
            JLabel labMstp2 = new TableHeaderLabel("MSTP");
            JLabel labRstp2 = new TableHeaderLabel("RSTP");
            JLabel labStp2 = new TableHeaderLabel("STP");
            JLabel labTcn2 = new TableHeaderLabel("TCN");
            JLabel labUnknown = new TableHeaderLabel("Unknown");
            JLabel labIllegal = new TableHeaderLabel("Illegal");
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1 ,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            // The Port header spans both header rows, so the sub-headers on the next row start in
            // the second column.
            gc.gridheight = 2;
            add(labPort, gc);
            // Transmitted and Received each span four columns for MSTP, RSTP, STP and TCN.
            // Discarded takes the remaining columns, which end up holding Unknown and Illegal,
            // giving eleven columns in all.
            gc.gridwidth = 4;
            // gridheight goes back to 1 here, otherwise every later header and data cell would
            // also span two rows.
            gc.gridheight = 1;
            add(labTransmit, gc);
            add(labReceive, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labDiscard, gc);
            gc.gridwidth = 1;
            add(labMstp1, gc);
            add(labRstp1, gc);
            add(labStp1, gc);
            add(labTcn1, gc);
            add(labMstp2, gc);
            add(labRstp2, gc);
            add(labStp2, gc);
            add(labTcn2, gc);
            add(labUnknown, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labIllegal, gc);
            // Every row has eleven cells matching the eleven columns: the port name and ten
            // counters, with the last one closing the row through REMAINDER.
            for (String index: getMibParamIndexes("i2000easPortCISTUptime")) {
                MibParameter paramUptime = getMibParameter("i2000easPortCISTUptime", index);
                // A position whose uptime value is "none" gets no row, while its counter names
                // stay in the parameter list.
                if (paramUptime.getValue().equals("none"))
                    continue;
                int port = Integer.parseInt(index.split("\\.")[1]);
                // With 8 ports, position 5 is labelled "5" and position 10 is labelled "LLAG2".
                String portName = (port > Page_2000EAS_STP_Port_Statistics.this.ports) ? ("LLAG" + (port - Page_2000EAS_STP_Port_Statistics.this.ports)) : ("" + port);
                JTextField txtPort = new TableLabelTextField(portName);
                JTextField txtMstpTx = new MibLabelTextFieldTrailing("i2000easTransmittedMSTP", index);
                JTextField txtRstpTx = new MibLabelTextFieldTrailing("i2000easTransmittedRSTP", index);
                JTextField txtStpTx = new MibLabelTextFieldTrailing("i2000easTransmittedSTP", index);
                JTextField txtTcnTx = new MibLabelTextFieldTrailing("i2000easTransmittedTCN", index);
                JTextField txtMstpRx = new MibLabelTextFieldTrailing("i2000easReceivedMSTP", index);
                JTextField txtRstpRx = new MibLabelTextFieldTrailing("i2000easReceivedRSTP", index);
                JTextField txtStpRx = new MibLabelTextFieldTrailing("i2000easReceivedSTP", index);
                JTextField txtTcnRx = new MibLabelTextFieldTrailing("i2000easReceivedTCN", index);
                JTextField txtUnknown = new MibLabelTextFieldTrailing("i2000easDiscardedUnknown", index);
                JTextField txtIllegal = new MibLabelTextFieldTrailing("i2000easDiscardedIllegal", index);
                gc.gridwidth = 1;
                add(txtPort, gc);
                add(txtMstpTx, gc);
                add(txtRstpTx, gc);
                add(txtStpTx, gc);
                add(txtTcnTx, gc);
                add(txtMstpRx, gc);
                add(txtRstpRx, gc);
                add(txtStpRx, gc);
                add(txtTcnRx, gc);
                add(txtUnknown, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtIllegal, gc);
            }
        }
    }
}
