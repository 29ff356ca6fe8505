/*
 * Shows the traffic counters of each port of one device as a table and offers a button that resets
 * them. The constructor registers nine counter parameter names for every port, each under an index
 * of the form 1000NNN. It then builds ConfigPanel, which reads those registered parameters while
 * it is being built, so the registration has to come first. The panel turns each value into a
 * 64-bit counter string and lays out one row per index found under the received-packets name. The
 * Clear button sends one clear parameter for each of the same indexes.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Port counters information.
 */
public class Page_Ports_Traffics extends MibConfigPagePanel2 {
    /**
     * Create the page for traffics information.
     * 
     * @param device the device index
     * @param ports numbers of ports
     * @param title the title of page
     */
    public Page_Ports_Traffics(int device, int ports, String title) {
        super(device, title);

        // Holds nine names per port, in a fixed order. For example, ports = 4 gives 36 names, and
        // ports = 0 gives none, which leaves a table with only its header rows.
        ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= ports; i++) {
            // %03d pads the port number to three digits, so port 5 becomes the index "1000005",
            // and port 12 becomes "1000012".
            ls.add("PortStatisticsRmonStatisticsRxPkts." + String.format("1000%03d", i));
            ls.add("PortStatisticsRmonStatisticsTxPkts." + String.format("1000%03d", i));
            ls.add("PortStatisticsIfGroupStatisticsRxOctets." + String.format("1000%03d", i));
            ls.add("PortStatisticsIfGroupStatisticsTxOctets." + String.format("1000%03d", i));
            ls.add("PortStatisticsIfGroupStatisticsRxErrors." + String.format("1000%03d", i));
            ls.add("PortStatisticsIfGroupStatisticsTxErrorPkts." + String.format("1000%03d", i));
            ls.add("PortStatisticsIfGroupStatisticsRxDiscards." + String.format("1000%03d", i));
            ls.add("PortStatisticsIfGroupStatisticsTxDiscardPkts." + String.format("1000%03d", i));
            ls.add("PortStatisticsBridgeStatisticsRxBridgeDiscard." + String.format("1000%03d", i));
        }

        addMibParameters(ls.toArray(new String[0]));

        ConfigPanel panConfig = new ConfigPanel();
        // getActionClear runs here, once, so the clear parameters sent by the button reflect the
        // indexes known when the page was built.
        JButton btClear = new MibButton(panConfig.getActionClear(), "Clear");

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(btClear, gc);
        add(panConfig, gc);
    }

    /**
     * Builds a two-row header and then one data row per port. The Port header spans both header
     * rows, so the second header row fills columns 1 to 9 and each data row has ten cells.
     */
    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Port Statistics");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labPackets = new TableHeaderLabel("Packets");
            JLabel labBytes = new TableHeaderLabel("Bytes");
            JLabel labErrors = new TableHeaderLabel("Errors");
            JLabel labDrops = new TableHeaderLabel("Drops");
            JLabel labFiltered = new TableHeaderLabel("Filtered");
            JLabel labPacketsRx = new TableHeaderLabel("Received");
            JLabel labPacketsTx = new TableHeaderLabel("Transmitted");
            JLabel labBytesRx = new TableHeaderLabel("Received");
            JLabel labBytesTx = new TableHeaderLabel("Transmitted");
            JLabel labErrorsRx = new TableHeaderLabel("Received");
            JLabel labErrorsTx = new TableHeaderLabel("Transmitted");
            JLabel labDropsRx = new TableHeaderLabel("Received");
            JLabel labDropsTx = new TableHeaderLabel("Transmitted");
            JLabel labFilteredRx = new TableHeaderLabel("Received");

            setPrefferedWidth(labPacketsRx, 100);
            setPrefferedWidth(labPacketsTx, 100);
            setPrefferedWidth(labBytesRx, 100);
            setPrefferedWidth(labBytesTx, 100);
            setPrefferedWidth(labErrorsRx, 100);
            setPrefferedWidth(labErrorsTx, 100);
            setPrefferedWidth(labDropsRx, 100);
            setPrefferedWidth(labDropsTx, 100);
            setPrefferedWidth(labFilteredRx, 100);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            // gridheight 2 makes the Port cell also occupy column 0 of the next row. Because of
            // this, the Received/Transmitted labels added below start at column 1.
            gc.gridheight = 2;
            add(labPort, gc);

            // The Packets, Bytes, Errors and Drops headers each span two columns, one over
            // Received and one over Transmitted.
            gc.gridwidth = 2;
            gc.gridheight = 1;
            add(labPackets, gc);
            add(labBytes, gc);
            add(labErrors, gc);
            add(labDrops, gc);

            // Filtered has only a received column, so it ends the first header row as a single
            // cell.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labFiltered, gc);

            gc.gridwidth = 1;
            add(labPacketsRx, gc);
            add(labPacketsTx, gc);
            add(labBytesRx, gc);
            add(labBytesTx, gc);
            add(labErrorsRx, gc);
            add(labErrorsTx, gc);
            add(labDropsRx, gc);
            add(labDropsTx, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labFilteredRx, gc);

            // Rows come from the indexes registered under the received-packets name. The other
            // eight counters are looked up with the same index, so a port row exists only if that
            // name has the index.
            for (String index : getMibParamIndexes("PortStatisticsRmonStatisticsRxPkts")) {
                // indexes have the form 1000NNN, the last three digits are the port number
                int port = Integer.parseInt(index) % 1000;

                // Index "1000005" gives 1000005 % 1000 = 5, which is shown as "5 (SFP)". Ports 5
                // and 6 get that suffix and all others show the bare number.
                JTextField txtPort = new TableLabelTextField(port + (port == 5 || port == 6 ? " (SFP)" : ""));
                JTextField txtRxPackets = new TableLabelTextFieldTrailing(getCounter("PortStatisticsRmonStatisticsRxPkts", index));
                JTextField txtTxPackets = new TableLabelTextFieldTrailing(getCounter("PortStatisticsRmonStatisticsTxPkts", index));
                JTextField txtRxBytes = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsRxOctets", index));
                JTextField txtTxBytes = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsTxOctets", index));
                JTextField txtRxErrors = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsRxErrors", index));
                JTextField txtTxErrors = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsTxErrorPkts", index));
                JTextField txtRxDrops = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsRxDiscards", index));
                JTextField txtTxDrops = new TableLabelTextFieldTrailing(getCounter(
                        "PortStatisticsIfGroupStatisticsTxDiscardPkts", index));
                JTextField txtRxFilter = new TableLabelTextFieldTrailing(getCounter(
                        "PortStatisticsBridgeStatisticsRxBridgeDiscard", index));

                gc.gridwidth = 1;
                add(txtPort, gc);
                add(txtRxPackets, gc);
                add(txtTxPackets, gc);
                add(txtRxBytes, gc);
                add(txtTxBytes, gc);
                add(txtRxErrors, gc);
                add(txtTxErrors, gc);
                add(txtRxDrops, gc);
                add(txtTxDrops, gc);

                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtRxFilter, gc);

            }
        }

        /**
         * Looks up one registered parameter by name and index, and decodes its raw bytes with
         * MibHelper.getCounter64. When the lookup finds nothing it returns null, and that null
         * goes straight to the text field.
         */
        private String getCounter(String oid, String index) {
            MibParameter param = getMibParameter(oid, index);
            if (param == null) {
                return null;
            }
            return MibHelper.getCounter64(param.getBytes());
        }

        /**
         * Builds one Parameter per port index, each setting the clear object to "1" for that
         * index. Port membership is taken from the same received-packets index list that the table
         * uses.
         */
        private Parameter[] getActionClear() {
            ArrayList<Parameter> ls = new ArrayList<>();

            for (String index : getMibParamIndexes("PortStatisticsRmonStatisticsRxPkts")) {
                ls.add(new Parameter("PortControlStatisticsClearStatisticsClear", index, "1"));
            }

            return ls.toArray(new Parameter[0]);
        }
    }
}
