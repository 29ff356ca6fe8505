/*
 * Builds a read-only table of per-port spanning-tree counters, with a clear button below it. The
 * constructor stores the physical port count from the agent, hands ten counter names to
 * addMibParameters and then builds the inner table. The table adds one row for each index that
 * getMibParamIndexes returns for iTransmittedMSTP and uses the stored port count to name each row.
 * The port count is set before the table is constructed, and the table depends on that order.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Port_Statistics extends MibConfigPagePanel2
{
    /**
     * Number of physical ports reported by the agent; any row index above it is shown with the
     * LLAG prefix instead of as a port number.
     */
    private int ports;
    
    public Page_STP_Port_Statistics(final AgentFRM220A_2000EAS agent, final int id, final String device) {
        super(id, device);
        this.ports = agent.getPorts();
        final ArrayList<String> ls = new ArrayList<String>();
        ls.add("iTransmittedMSTP");
        ls.add("iTransmittedRSTP");
        ls.add("iTransmittedSTP");
        ls.add("iTransmittedTCN");
        ls.add("iReceivedMSTP");
        ls.add("iReceivedRSTP");
        ls.add("iReceivedSTP");
        ls.add("iReceivedTCN");
        ls.add("iDiscardedUnknown");
        ls.add("iDiscardedIllegal");
        // These names have no index suffix, unlike the names built on the status page. The table
        // reads its row indexes back for iTransmittedMSTP only, so that counter alone decides
        // which rows appear.
        this.addMibParameters(ls.toArray(new String[0]));
        final JPanel panConfig = new ConfigPanel();
        final JButton btClear = new MibButton("iSTPStatisticsClear", "0", "1", "Clear");
        this.setLayout(new GridBagLayout());
        final GridBagConstraints gc = new GridBagConstraints();
        // 17 is GridBagConstraints.WEST and a gridwidth of 0 is REMAINDER, so the table and then
        // the button each take a full, left-aligned row with 10 pixels below.
        gc.anchor = 17;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = 0;
        this.add(panConfig, gc);
        this.add(btClear, gc);
    }
    
    /**
     * Lays the counters out in an 11-column grid: Port, then four transmitted, four received and
     * two discarded counters.
     */
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel() {
            final JLabel labTitle = new TableTitleLabel("STP Statistics");
            final JLabel labPort = new TableHeaderLabel("Port");
            final JLabel labTransmit = new TableHeaderLabel("Transmitted");
            final JLabel labReceive = new TableHeaderLabel("Received");
            final JLabel labDiscard = new TableHeaderLabel("Discarded");
            final JLabel labMstp1 = new TableHeaderLabel("MSTP");
            final JLabel labRstp1 = new TableHeaderLabel("RSTP");
            final JLabel labStp1 = new TableHeaderLabel("STP");
            final JLabel labTcn1 = new TableHeaderLabel("TCN");
            final JLabel labMstp2 = new TableHeaderLabel("MSTP");
            final JLabel labRstp2 = new TableHeaderLabel("RSTP");
            final JLabel labStp2 = new TableHeaderLabel("STP");
            final JLabel labTcn2 = new TableHeaderLabel("TCN");
            final JLabel labUnknown = new TableHeaderLabel("Unknown");
            final JLabel labIllegal = new TableHeaderLabel("Illegal");
            this.setLayout(new GridBagLayout());
            final GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = 17;
            gc.fill = 1;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = 0;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            // Port spans both header rows, so the second header row starts one column in, directly
            // under Transmitted.
            gc.gridheight = 2;
            this.add(labPort, gc);
            // Transmitted and Received each span four columns. Discarded takes the rest of the
            // row, which comes to two columns once the second header row fills in.
            gc.gridwidth = 4;
            gc.gridheight = 1;
            this.add(labTransmit, gc);
            this.add(labReceive, gc);
            gc.gridwidth = 0;
            this.add(labDiscard, gc);
            gc.gridwidth = 1;
            this.add(labMstp1, gc);
            this.add(labRstp1, gc);
            this.add(labStp1, gc);
            this.add(labTcn1, gc);
            this.add(labMstp2, gc);
            this.add(labRstp2, gc);
            this.add(labStp2, gc);
            this.add(labTcn2, gc);
            this.add(labUnknown, gc);
            gc.gridwidth = 0;
            this.add(labIllegal, gc);
            // Each index must parse as an integer. Otherwise parseInt throws NumberFormatException
            // and the panel is never built.
            for (final String index : getMibParamIndexes("iTransmittedMSTP")) {
                final int port = Integer.parseInt(index);
                // Indexes past the physical ports are renumbered from 1. With ports at 10, index
                // 12 becomes LLAG2, while index 7 stays 7.
                final String portName = (port > Page_STP_Port_Statistics.this.ports) ? ("LLAG" + (port - Page_STP_Port_Statistics.this.ports)) : ("" + port);
                final JTextField txtPort = new TableLabelTextField(portName);
                final JTextField txtMstpTx = new MibLabelTextFieldTrailing("iTransmittedMSTP", index);
                final JTextField txtRstpTx = new MibLabelTextFieldTrailing("iTransmittedRSTP", index);
                final JTextField txtStpTx = new MibLabelTextFieldTrailing("iTransmittedSTP", index);
                final JTextField txtTcnTx = new MibLabelTextFieldTrailing("iTransmittedTCN", index);
                final JTextField txtMstpRx = new MibLabelTextFieldTrailing("iReceivedMSTP", index);
                final JTextField txtRstpRx = new MibLabelTextFieldTrailing("iReceivedRSTP", index);
                final JTextField txtStpRx = new MibLabelTextFieldTrailing("iReceivedSTP", index);
                final JTextField txtTcnRx = new MibLabelTextFieldTrailing("iReceivedTCN", index);
                final JTextField txtUnknown = new MibLabelTextFieldTrailing("iDiscardedUnknown", index);
                final JTextField txtIllegal = new MibLabelTextFieldTrailing("iDiscardedIllegal", index);
                // Ten cells of width 1, followed by the Illegal cell as REMAINDER, close the row
                // and match the 11 header columns.
                gc.gridwidth = 1;
                this.add(txtPort, gc);
                this.add(txtMstpTx, gc);
                this.add(txtRstpTx, gc);
                this.add(txtStpTx, gc);
                this.add(txtTcnTx, gc);
                this.add(txtMstpRx, gc);
                this.add(txtRstpRx, gc);
                this.add(txtStpRx, gc);
                this.add(txtTcnRx, gc);
                this.add(txtUnknown, gc);
                gc.gridwidth = 0;
                this.add(txtIllegal, gc);
            }
        }
    }
}
