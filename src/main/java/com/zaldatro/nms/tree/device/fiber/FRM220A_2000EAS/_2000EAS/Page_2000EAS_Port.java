/*
 * Builds a Swing page for a card's ports: a configuration table, a link loss forwarding table, a
 * statistics table and a Clear button, stacked vertically. The constructor first registers 25 MIB
 * parameter names per port, each ending in the card index and the port number. The three inner
 * panels then read the registered indexes back, build one row per port, and bind each cell to one
 * parameter by name and index. The card object is shared with the panels, which ask it whether a
 * port is fiber so they can pick widgets and speed choices. ConfigPanel's checkInput validates
 * maximum frame sizes, and LlfPanel's getInput marks each port's own link-loss flag as not
 * configurable before handing off to the base class.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TextHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_Port extends MibConfigPagePanel2 {
    /**
     * Shared with the inner panels, which ask it for the port count and for which ports are fiber.
     */
    private Card_2000EAS card;
    /**
     * Port count read once at construction; it sets how many groups of parameter names are
     * registered. LlfPanel reads the count from the card again instead of using this field.
     */
    private int ports;
    
    /**
     * index is the card's table index, and every parameter name gets ".<index>.<port>" appended:
     * index "3" and port 2 give "i2000easPortLink.3.2". device and name go only to the base class.
     */
    public Page_2000EAS_Port(Card_2000EAS card, int device, String index, String name) {
        super(device, name);
        this.card = card;
        ports = card.getPorts();
        
        // Collects 25 names per port, so a 4-port card registers 100 names.
        ArrayList<String> ls = new ArrayList<String>();
        for (int i=1; i<=ports; i++) {
            ls.add("i2000easPortLink." + index + "." + i);
            ls.add("i2000easPortSpeedCurrent." + index + "." + i);
            ls.add("i2000easPortSpeedMode." + index + "." + i);
            ls.add("i2000easPortFlowCtrlEnabled." + index + "." + i);
            ls.add("i2000easPortFlowCtrlCurrentRx." + index + "." + i);
            ls.add("i2000easPortFlowCtrlCurrentTx." + index + "." + i);
            ls.add("i2000easPortMaxFrameSize." + index + "." + i);
            ls.add("i2000easPortExcCollMode." + index + "." + i);
            ls.add("i2000easPortALS." + index + "." + i);
            ls.add("i2000easPortFrameLengthCheck." + index + "." + i);
            ls.add("i2000easPortLLFLogic." + index + "." + i);
            ls.add("i2000easPortLLFP1." + index + "." + i);
            ls.add("i2000easPortLLFP2." + index + "." + i);
            ls.add("i2000easPortLLFP3." + index + "." + i);
            ls.add("i2000easPortLLFP4." + index + "." + i);
            ls.add("i2000easPortLLFP5." + index + "." + i);
            ls.add("i2000easReceivedPackets." + index + "." + i);
            ls.add("i2000easTransmittedPackets." + index + "." + i);
            ls.add("i2000easReceivedBytes." + index + "." + i);
            ls.add("i2000easTransmittedBytes." + index + "." + i);
            ls.add("i2000easReceivedErrors." + index + "." + i);
            ls.add("i2000easTransmittedErrors." + index + "." + i);
            ls.add("i2000easReceivedDrops." + index + "." + i);
            ls.add("i2000easTransmittedDrops." + index + "." + i);
            ls.add("i2000easReceivedFiltered." + index + "." + i);
        }
        // Registration comes before the panels below are built, because each panel lists its rows
        // through getMibParamIndexes.
        addMibParameters(ls.toArray(new String[0]));
        
        JPanel panConfig = new ConfigPanel();
        JPanel panLlf = new LlfPanel();
        JPanel panStatistics = new StatisticsPanel();
        
        // Bound to i2000easPortsTrafficClear with "1" as its value, using the card index alone
        // rather than a per-port index. It is not among the names registered above.
        JButton btClear = new MibButton("i2000easPortsTrafficClear", index, "1", "Clear");
        
        // With REMAINDER as the width, each component ends its row, so the three tables and the
        // button stack vertically, left-aligned, with a 10-pixel gap below each.
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
        add(panLlf, gc);
        add(panStatistics, gc);
        add(btClear, gc);
    }
    
    /**
     * 端口配置面板
     */
    private class ConfigPanel extends TablePanel {
        /**
         * Lays out 11 columns: Port, Link, current and configured Speed, Flow Control enable with
         * current Rx and Tx, Maximum Frame Size, Excessive Collision Mode, Auto Laser Shutdown and
         * Frame Length Check.
         */
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labLink = new TableHeaderLabel("Link");
            JLabel labSpeed = new TableHeaderLabel("Speed");
            JLabel labFlowControl = new TableHeaderLabel("Flow Control");
            JLabel labMaxFrame = new TableHeaderLabel("<HTML><P align='center'>Maximum <BR>Frame Size");
            JLabel labCollision = new TableHeaderLabel("<HTML><P align='center'>Excessive <BR>Collision Mode");
            JLabel labAls = new TableHeaderLabel("<HTML><P align='center'>Auto Laser <BR>Shutdown");
            JLabel labCheck = new TableHeaderLabel("<HTML><P align='center'>Frame Length <BR>Check");
            
            JLabel labCurrent = new TableHeaderLabel("Current");
            JLabel labConfigure = new TableHeaderLabel("Configured");
            JLabel labCurrentRx = new TableHeaderLabel("Current Rx");
            JLabel labCurrentTx = new TableHeaderLabel("Current Tx");
            JLabel labEnable1 = new TableHeaderLabel("Enable");
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            
            gc.gridwidth = 1;
            // Port and Link span both header rows. Speed covers two columns and Flow Control
            // three, so their sub-headers fit underneath them.
            gc.gridheight = 2;
            add(labPort, gc);
            add(labLink, gc);
            gc.gridwidth = 2;
            gc.gridheight = 1;
            add(labSpeed, gc);
            gc.gridwidth = 3;
            add(labFlowControl, gc);
            gc.gridheight = 2;
            gc.gridwidth = 1;
            add(labMaxFrame, gc);
            add(labCollision, gc);
            add(labAls, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labCheck, gc);
            
            // The second header row is placed explicitly at row 2, column 2, so Current sits under
            // Speed and skips the two columns that Port and Link fill from the row above. A gridx
            // of -1 (RELATIVE) then puts each following sub-header in the next column.
            gc.gridy = 2;
            gc.gridx = 2;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            add(labCurrent, gc);
            gc.gridx = -1;
            add(labConfigure, gc);
            add(labEnable1, gc);
            add(labCurrentRx, gc);
            add(labCurrentTx, gc);
            
            // Builds one row per registered link index. The port number is the second
            // dot-separated field, so "3.2" gives port 2.
            for (String index : getMibParamIndexes("i2000easPortLink")) {
                int port = Integer.parseInt(index.split("\\.")[1]);
                String portName = "Port " + port;
                
                JTextField txtPort = new TableLabelTextField("" + port);
                JLabel iconLink = new MibImageLabel("i2000easPortLink", index,
                        new ImageItem[] {
                            new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN),
                            new ImageItem("2", UIFormatter.URL_ICON_LINK_RED)
                        });
                JTextField txtCurrent = new MibLabelTextFieldLeading("i2000easPortSpeedCurrent", index, 
                        new OptionItem[] {
                            new OptionItem("1", "Down"), new OptionItem("2", "10hdx"), new OptionItem("3", "10fdx"),
                            new OptionItem("4", "100hdx"), new OptionItem("5", "100fdx"), new OptionItem("6", "1Gfdx")
                        });
                // The offered speeds depend on whether this port is fiber; see getSpeed.
                JComboBox<OptionItem> cbSpeed = new MibComboBox("i2000easPortSpeedMode", index, null, getSpeed(port));
                JCheckBox ckFlow = new MibCheckBox("i2000easPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);
                JTextField txtCurrentRx = new MibLabelTextField("i2000easPortFlowCtrlCurrentRx", index,
                        new OptionItem[] {new OptionItem("1", "V"), new OptionItem("2", "X")});
                JTextField txtCurrentTx = new MibLabelTextField("i2000easPortFlowCtrlCurrentTx", index,
                        new OptionItem[] {new OptionItem("1", "V"), new OptionItem("2", "X")});
                // The third argument is a per-port name: "Port 2 " followed by the header words
                // with the HTML tags removed, so each row's field carries its own name.
                JTextField txtMaxFrame = new MibTextFieldTrailing("i2000easPortMaxFrameSize", index, 
                        TextHelper.removeHtml(portName + " " + labMaxFrame.getText()));
                // Only codes 2 and 3 are offered here; no item with code 1 is listed.
                JComboBox<OptionItem> cbCollision = new MibComboBox("i2000easPortExcCollMode", index, null, 
                        new OptionItem[] {new OptionItem("2", "Discard"), new OptionItem("3", "Restart")});
                JComboBox<OptionItem> cbAls = new MibComboBox("i2000easPortALS", index, null, 
                        new OptionItem[] {new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
                JCheckBox ckFrameCheck = new MibCheckBox("i2000easPortFrameLengthCheck", index, null, 
                        BooleanItem.BOOL_2_1);
                
                // Because gridy was set explicitly above, rows must be advanced by hand. The first
                // port lands on row 3, below both header rows.
                gc.gridy ++;
                
                // Column 0 is set for the port cell so each row starts at the left edge; the other
                // cells follow with RELATIVE placement.
                gc.gridx = 0;
                add(txtPort, gc);
                gc.gridx = -1;
                add(iconLink, gc);
                add(txtCurrent, gc);
                add(cbSpeed, gc);
                add(ckFlow, gc);
                add(txtCurrentRx, gc);
                add(txtCurrentTx, gc);
                add(txtMaxFrame, gc);
                // Fiber ports show ALS instead of the excessive collision mode
                add(card.isFiber(port) ? new TableLabelTextField("") : cbCollision, gc);
                // On copper ports the ALS cell holds an empty label, just as fiber ports get an
                // empty collision cell, so every row fills all 11 columns.
                add(card.isFiber(port) ? cbAls : new TableLabelTextField(""), gc);
                add(ckFrameCheck, gc);
            }
        }
        
        /**
         * Builds the speed-mode choices for one port. Both lists start with Disabled (1) and Auto
         * (2). Fiber ports add only 100Mbps FDX (6) and 1Gbps FDX (7). Copper ports also get codes
         * 3 to 5 for the 10Mbps modes and 100Mbps half duplex. Codes 6 and 7 mean the same thing
         * in both lists.
         */
        private OptionItem[] getSpeed(int port) {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "Disabled"));
            ls.add(new OptionItem("2", "Auto"));
            if (card.isFiber(port)) {
                ls.add(new OptionItem("6", "100Mbps FDX"));
                ls.add(new OptionItem("7", "1Gbps FDX"));
            } else {
                ls.add(new OptionItem("3", "10Mbps HDX"));
                ls.add(new OptionItem("4", "10Mbps FDX"));
                ls.add(new OptionItem("5", "100Mbps HDX"));
                ls.add(new OptionItem("6", "100Mbps FDX"));
                ls.add(new OptionItem("7", "1Gbps FDX"));
            }
            
            return ls.toArray(new OptionItem[0]);
        }
        
        /**
         * Checks every port's maximum frame size: it must be non-empty and lie within 1518 to
         * 9600. The first failing port ends the loop with false, so ports after it are not
         * checked. True means every port passed.
         */
        @Override
        public boolean checkInput() {
            for (String index : getParamIndexes("i2000easPortLink")) {
                Parameter paramMaxFrame = getParameter("i2000easPortMaxFrameSize", index);
                // Short-circuiting means the range check runs only once the empty check has
                // passed.
                if (!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())
                        || !InputChecker.checkNumberRange(getRootPane(), paramMaxFrame.getLabel(), 
                                paramMaxFrame.getValue(), 1518, 9600)) {
                    return false;
                }
            }
            return true;
        }
    }
    
    /**
     * LLF参数配置
     */
    private class LlfPanel extends TablePanel {
        /**
         * Builds Port and Logic columns, followed by one checkbox column per port. The checkbox in
         * the row for port r and column c is bound to i2000easPortLLFP<c> at port r's index.
         */
        public LlfPanel() {
            int ports = card.getPorts();
            
            JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labLogic = new TableHeaderLabel("Logic");
            JLabel labLoss = new TableHeaderLabel("Port Link/Rx Loss");
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            
            gc.gridwidth = 1;
            gc.gridheight = 2;
            add(labPort, gc);
            add(labLogic, gc);
            gc.gridheight = 1;
            // The Link/Rx Loss header takes the rest of the first header row, and the numbered
            // sub-headers below it fall under it.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labLoss, gc);
            
            for (int i=1; i<=ports; i++) {
                // Only the last numbered header ends the row. With 4 ports, headers 1 to 3 take
                // one column each and header 4 takes REMAINDER.
                gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
                add(new TableHeaderLabel("" + i), gc);
            }
            
            for (String index : getMibParamIndexes("i2000easPortLink")) {
                int port = Integer.parseInt(index.split("\\.")[1]);
                
                JTextField txtPort = new TableLabelTextField("" + port);
                JComboBox<OptionItem> cbLogic = new MibComboBox("i2000easPortLLFLogic", index, null, 
                        new OptionItem[] {new OptionItem("1", "AND"), new OptionItem("2", "OR")});
                
                // Width is reset to 1 because the previous row ended with REMAINDER.
                gc.gridwidth = 1;
                add(txtPort, gc);
                add(cbLogic, gc);
                for (int i=1; i<=ports; i++) {
                    JCheckBox box = new MibCheckBox("i2000easPortLLFP" + i, index, 
                            null, BooleanItem.BOOL_2_1);
                    // A fixed 40-pixel width keeps the checkbox columns narrow.
                    setPrefferedWidth(box, 40);
                    gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
                    add(box, gc);
                }
            }
        }
        
        /**
         * Before the base class collects the values, marks the flag a port would set for itself as
         * not configurable, so only the other ports' flags are passed on. For example, the row for
         * port 2 drops i2000easPortLLFP2. The inner loop matches exactly once per row, and nothing
         * here sets the flag back to configurable.
         */
        @Override
        protected Parameter[] getInput() {
            int ports = card.getPorts();
            for (String index : getMibParamIndexes("i2000easPortLink")) {
                int port = Integer.parseInt(index.split("\\.")[1]);
                for (int i=1; i<=ports; i++) {
                    if (i == port) {
                        getParameter("i2000easPortLLFP" + i, index).setConfiguable(false);
                    }
                }
            }
            return super.getInput();
        }
    }
    
    /**
     * 端口统计信息
     */
    private class StatisticsPanel extends TablePanel {
        /**
         * Shows traffic counters read-only. Packets, Bytes, Errors and Drops each get Received and
         * Transmitted columns, and Filtered gets only Received, making 10 columns including Port.
         */
        public StatisticsPanel() {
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

            // Widens the sub-headers to 100 pixels; the counter fields below share their columns.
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
            gc.gridheight = 2;
            add(labPort, gc);
            gc.gridwidth = 2;
            gc.gridheight = 1;
            add(labPackets, gc);
            add(labBytes, gc);
            add(labErrors, gc);
            add(labDrops, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labFiltered, gc);
            
            // Nine sub-headers match the nine counter columns; Filtered has just the one Received
            // column, which ends the header row.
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
            
            // Rows follow the indexes registered for i2000easReceivedPackets. The port cell shows
            // the index's second dot-separated field as text, without parsing it.
            for (String index : getMibParamIndexes("i2000easReceivedPackets")) {
                JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
                JTextField txtRxPackets = new MibLabelTextFieldTrailing("i2000easReceivedPackets", index);
                JTextField txtTxPackets = new MibLabelTextFieldTrailing("i2000easTransmittedPackets", index);
                JTextField txtRxBytes = new MibLabelTextFieldTrailing("i2000easReceivedBytes", index);
                JTextField txtTxBytes = new MibLabelTextFieldTrailing("i2000easTransmittedBytes", index);
                JTextField txtRxErrors = new MibLabelTextFieldTrailing("i2000easReceivedErrors", index);
                JTextField txtTxErrors = new MibLabelTextFieldTrailing("i2000easTransmittedErrors", index);
                JTextField txtRxDrops = new MibLabelTextFieldTrailing("i2000easReceivedDrops", index);
                JTextField txtTxDrops = new MibLabelTextFieldTrailing("i2000easTransmittedDrops", index);
                JTextField txtRxFilter = new MibLabelTextFieldTrailing("i2000easReceivedFiltered", index);
                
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
                // The filtered counter closes each row with REMAINDER, so the next port starts on
                // a new row.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtRxFilter, gc);
            }
        }
    }
}
