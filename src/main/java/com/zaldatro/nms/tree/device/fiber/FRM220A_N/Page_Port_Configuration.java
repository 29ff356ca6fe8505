/*
 * Builds a configuration page for ports 1 to 28 that shows each port's link state, current and
 * configured speed, flow control state, maximum frame size and, for ports 1 to 24, excessive
 * collision mode. The constructor first registers every MIB parameter name the page needs. It then
 * builds the inner table panel, whose constructor reads those parameters back by index to create
 * one row of widgets per port. The uplink flag is stored before the panel is built and decides
 * which speed options each port's combo box offers. checkInput requires every port's maximum frame
 * size to be a non-empty number between 1518 and 10240.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TextHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Configuration extends MibConfigPagePanel2 {
    
    /**
     * Chooses the speed option set used by getSpeed; it is assigned in the constructor before
     * ConfigPanel is created, because that panel's constructor reads it for every row.
     */
    private boolean is10GUplink;
    
    public Page_Port_Configuration(int device, boolean is10GUplink, String name) {
        super(device, name);
        
        this.is10GUplink = is10GUplink;
        
        // Seven per-port names, each suffixed with the port number, for ports 1 to 28, plus one
        // collision-mode name for ports 1 to 24, giving 7 × 28 + 24 = 220 names such as
        // "iPortLink.1".
        ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= 28; ++i) {
            ls.add("iPortLink." + i);
            ls.add("iPortSpeedCurrent." + i);
            ls.add("iPortSpeedMode." + i);
            ls.add("iPortFlowCtrlCurrentRx." + i);
            ls.add("iPortFlowCtrlCurrentTx." + i);
            ls.add("iPortFlowCtrlEnabled." + i);
            ls.add("iPortMaxFrameSize." + i);
        }
        // Excessive collision mode only exists on ports 1-24
        for (int i = 1; i <= 24; ++i) {
            ls.add("iPortExcCollMode." + i);
        }
        addMibParameters(ls.toArray(new String[0]));
        
        // Created only after addMibParameters, because the panel's constructor looks up the
        // registered parameters by index to build its rows.
        JPanel panConfig = new ConfigPanel();
        
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
    }
    
    /**
     * A title row, then a two-row header in which Speed spans Current and Configured and Flow
     * Control spans Enable, Current Rx and Current Tx, then one row per index of the "iPortLink"
     * parameter.
     */
    private class ConfigPanel extends TablePanel {
        
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labLink = new TableHeaderLabel("Link");
            JLabel labSpeed = new TableHeaderLabel("Speed");
            JLabel labFlowControl = new TableHeaderLabel("Flow Control");
            JLabel labMaxFrame = new TableHeaderLabel("<HTML><P align='center'>Maximum <BR>Frame Size");
            JLabel labCollision = new TableHeaderLabel("<HTML><P align='center'>Excessive <BR>Collision Mode");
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
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labCollision, gc);
            
            // The sub-header row is row 2, because the title occupies row 0 and the top header row
            // 1; gridx 2 skips the Port and Link columns, whose headers span both header rows.
            gc.gridy = 2;
            gc.gridx = 2;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            add(labCurrent, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            add(labConfigure, gc);
            // Enable comes before Current Rx and Current Tx, matching the order in which ckFlow,
            // txtCurrentRx and txtCurrentTx are added in each data row.
            add(labEnable1, gc);
            add(labCurrentRx, gc);
            add(labCurrentTx, gc);
            
            // Each index is the port number as text; the parsed number selects the speed options
            // and decides whether the collision cell is shown, and a non-numeric index would throw
            // NumberFormatException here.
            for (String index : getMibParamIndexes("iPortLink")) {
                int port = Integer.parseInt(index);
                String portName = "Port " + port;
                
                JTextField txtPort = new TableLabelTextField(port + "");
                JLabel iconLink = new MibImageLabel("iPortLink", index, new ImageItem[] {
                    new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN),
                    new ImageItem("2", UIFormatter.URL_ICON_LINK_RED),
                    new ImageItem("3", UIFormatter.URL_ICON_LINK_RED),
                });
                JTextField txtCurrent = new MibLabelTextFieldLeading("iPortSpeedCurrent", index, new OptionItem[] {
                    new OptionItem("1", "Down"),
                    new OptionItem("2", "10hdx"),
                    new OptionItem("3", "10fdx"),
                    new OptionItem("4", "100hdx"),
                    new OptionItem("5", "100fdx"),
                    new OptionItem("6", "1Gfdx"),
                });
                JComboBox cbSpeed = new MibComboBox("iPortSpeedMode", index, null, getSpeed(port));
                JTextField txtCurrentRx = new MibLabelTextField("iPortFlowCtrlCurrentRx", index, new OptionItem[] {
                    new OptionItem("1", "V"),
                    new OptionItem("2", "X"),
                });
                JTextField txtCurrentTx = new MibLabelTextField("iPortFlowCtrlCurrentTx", index, new OptionItem[] {
                    new OptionItem("1", "V"),
                    new OptionItem("2", "X"),
                });
                JCheckBox ckFlow = new MibCheckBox("iPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);
                // The field's name is the port name followed by the column header text with its
                // HTML removed by TextHelper.removeHtml.
                JTextField txtMaxFrame = new MibTextFieldTrailing("iPortMaxFrameSize", index, TextHelper.removeHtml(portName + " " + labMaxFrame.getText()));
                JComboBox cbCollision = new MibComboBox("iPortExcCollMode", index, null, new OptionItem[] {
                    new OptionItem("1", "Discard"),
                    new OptionItem("2", "Restart"),
                });
                
                // gridy is still 2 from the sub-header row, so the first port lands on row 3 and
                // each later port one row lower.
                gc.gridy++;
                gc.gridx = 0;
                add(txtPort, gc);
                gc.gridx = GridBagConstraints.RELATIVE;
                add(iconLink, gc);
                add(txtCurrent, gc);
                add(cbSpeed, gc);
                add(ckFlow, gc);
                add(txtCurrentRx, gc);
                add(txtCurrentTx, gc);
                add(txtMaxFrame, gc);
                // Ports above 24 have no collision-mode parameter registered, so they get an empty
                // cell that keeps the last column aligned.
                add((port <= 24) ? cbCollision : new TableLabelTextField(""), gc);
            }
        }
        
        /**
         * Returns the 10G set when the page was created with is10GUplink true, otherwise the 1G
         * set; both give ports 1 to 24 the same values "1" to "7".
         */
        private OptionItem[] getSpeed(int port) {
            if (is10GUplink) {
                return getSpeed_10G(port);
            } else {
                return getSpeed_1G(port);
            }
        }
        
        /** 返回1G的速率选项 */
        private OptionItem[] getSpeed_1G(int port) {
            // Ports 1 to 24 get all seven values; ports 25 to 28 skip "3" to "6", so port 26
            // offers only Disabled ("1"), Auto ("2") and 1Gbps FDX ("7").
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "Disabled"));
            ls.add(new OptionItem("2", "Auto"));
            if (port <= 24) {
                ls.add(new OptionItem("3", "10Mbps HDX"));
                ls.add(new OptionItem("4", "10Mbps FDX"));
                ls.add(new OptionItem("5", "100Mbps HDX"));
                ls.add(new OptionItem("6", "100Mbps FDX"));
                ls.add(new OptionItem("7", "1Gbps FDX"));
            } else {
                ls.add(new OptionItem("7", "1Gbps FDX"));
            }
            return ls.toArray(new OptionItem[0]);
        }
        
        /** 返回10G的速率选项 */
        private OptionItem[] getSpeed_10G(int port) {
            // Ports 25 to 28 lose Auto but gain "8", so port 26 offers Disabled ("1"), 1Gbps FDX
            // ("7") and 10Gbps FDX ("8").
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "Disabled"));
            if (port <= 24) {
                ls.add(new OptionItem("2", "Auto"));
                ls.add(new OptionItem("3", "10Mbps HDX"));
                ls.add(new OptionItem("4", "10Mbps FDX"));
                ls.add(new OptionItem("5", "100Mbps HDX"));
                ls.add(new OptionItem("6", "100Mbps FDX"));
                ls.add(new OptionItem("7", "1Gbps FDX"));
            } else {
                ls.add(new OptionItem("7", "1Gbps FDX"));
                ls.add(new OptionItem("8", "10Gbps FDX"));
            }
            return ls.toArray(new OptionItem[0]);
        }
        
        /**
         * Walks every port row and returns false at the first maximum frame size that is empty or
         * outside 1518 to 10240, handing InputChecker the root pane, the field's label and its
         * value; returns true only when every row passes.
         */
        @Override
        public boolean checkInput() {
            for (String index : getParamIndexes("iPortLink")) {
                Parameter paramMaxFrame = getParameter("iPortMaxFrameSize", index);
                if (!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())) {
                    return false;
                }
                if (!InputChecker.checkNumberRange(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue(), 1518, 10240)) {
                    return false;
                }
            }
            return true;
        }
    }
}
