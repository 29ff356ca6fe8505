/*
 * Shows the CIST role, state and uptime of each physical port and aggregate group of one card. The
 * constructor adds three parameter names per position, from 1 to ports plus groups, and then
 * builds a table that lists rows from the role names. It skips positions that getMibParamBoolean
 * flags against "none", and names positions past the port count as aggregate groups. Uptime text
 * goes through getString, so a "none" value shows as "--".
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_Port_Status extends MibConfigPagePanel2 {
    /**
     * Physical port count, read by the inner table to split positions into port numbers and group
     * numbers.
     */
    private int ports;
    
    // 构造函数
    public Page_2000EAS_STP_Port_Status(Card_2000EAS card, int device, String index, String name) {
        super(device, name);
        ports = card.getPorts();
        // With 4 ports and 2 groups, positions 1 to 6 each get a role, state and uptime name, 18
        // names in all.
        int total = card.getPorts() + card.getAggregateGroups();
        ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= total; i ++) {
            ls.add("i2000easPortCISTRole." + index + "." + i);
            ls.add("i2000easPortCISTState." + index + "." + i);
            ls.add("i2000easPortCISTUptime." + index + "." + i);
        }
        addMibParameters(ls.toArray(new String[0]));
        JPanel panPort = new PortPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panPort, gc);
    }

    // 内部类, 端口表
    private class PortPanel extends TablePanel {
        public PortPanel() {
            JLabel labTitle = new TableTitleLabel("STP Port Status");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labRole = new TableHeaderLabel("CIST Role");
            JLabel labState = new TableHeaderLabel("CIST State");
            JLabel labUptime = new TableHeaderLabel("Uptime");
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1 ,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labPort, gc);
            add(labRole, gc);
            add(labState, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labUptime, gc);
            for (String index: getMibParamIndexes("i2000easPortCISTRole")) {
                // When the call returns true for the role against "none", the whole position is
                // left out, so its role, state and uptime are not shown either.
                if (getMibParamBoolean("i2000easPortCISTRole", index, "none"))
                    continue;
                int port = Integer.parseInt(index.split("\\.")[1]);
                // With 4 ports, position 6 becomes "LLAG2" while position 3 stays "3".
                String portName = port > Page_2000EAS_STP_Port_Status.this.ports ? ("LLAG" + (port - Page_2000EAS_STP_Port_Status.this.ports)) : ("" + port);
                JTextField txtPort = new TableLabelTextField(portName);
                JTextField txtRole = new MibLabelTextFieldLeading("i2000easPortCISTRole", index);
                JTextField txtState = new MibLabelTextField("i2000easPortCISTState", index);
                // Uptime text comes from getString rather than a MIB field, so a "none" value
                // appears as "--" here.
                JTextField txtTime = new TableLabelTextField(getString("i2000easPortCISTUptime", index));
                gc.gridwidth = 1;
                add(txtPort, gc);
                add(txtRole, gc);
                add(txtState, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtTime, gc);
            }
        }
        /**
         * Returns null when no parameter exists for the name and index, "--" when its value is
         * "none", and the raw value otherwise.
         */
        private String getString(String name, String index) {
            MibParameter param = getMibParameter(name, index);
            if (param == null)
                return null;
            String value = param.getValue();
            if (value.equals("none"))
                return "--";
            else
                return value;
        }
    }
}
