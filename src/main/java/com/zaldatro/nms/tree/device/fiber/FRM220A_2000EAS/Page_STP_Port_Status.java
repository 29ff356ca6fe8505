/*
 * Shows a read-only table of CIST role, state and uptime for each port and each aggregation group.
 * The constructor requests three indexed parameters for every index from 1 to the port count plus
 * the aggregate group count, then builds the table. The table adds a row for each index returned
 * for iPortCISTRole, except those for which getMibParamBoolean against "none" returns true. Rows
 * past the physical ports are named with the LLAG prefix.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Port_Status extends MibConfigPagePanel2
{
    private int ports;
    
    public Page_STP_Port_Status(final AgentFRM220A_2000EAS agent, final int id, final String device) {
        super(id, device);
        this.ports = agent.getPorts();
        // With 8 ports and 2 groups, total is 10 and the loop builds 30 names, from
        // iPortCISTRole.1 through iPortCISTUptime.10.
        final int total = agent.getPorts() + agent.getAggregateGroups();
        final ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= total; ++i) {
            ls.add("iPortCISTRole.".concat(String.valueOf(i)));
            ls.add("iPortCISTState.".concat(String.valueOf(i)));
            ls.add("iPortCISTUptime.".concat(String.valueOf(i)));
        }
        this.addMibParameters(ls.toArray(new String[0]));
        final JPanel panPort = new PortPanel();
        this.setLayout(new GridBagLayout());
        final GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = 17;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = 0;
        this.add(panPort, gc);
    }
    
    private class PortPanel extends TablePanel
    {
        public PortPanel() {
            final JLabel labTitle = new TableTitleLabel("STP Port Status");
            final JLabel labPort = new TableHeaderLabel("Port");
            final JLabel labRole = new TableHeaderLabel("CIST Role");
            final JLabel labState = new TableHeaderLabel("CIST State");
            final JLabel labUptime = new TableHeaderLabel("Uptime");
            this.setLayout(new GridBagLayout());
            final GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = 17;
            gc.fill = 1;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = 0;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labPort, gc);
            this.add(labRole, gc);
            this.add(labState, gc);
            gc.gridwidth = 0;
            this.add(labUptime, gc);
            for (final String index : getMibParamIndexes("iPortCISTRole")) {
                if (getMibParamBoolean("iPortCISTRole", index, "none")) {
                    continue;
                }
                final int port = Integer.parseInt(index);
                // Uses the same naming rule as the statistics page: with 8 ports, index 9 shows as
                // LLAG1 and index 3 as 3.
                final String portName = (port > Page_STP_Port_Status.this.ports) ? ("LLAG" + (port - Page_STP_Port_Status.this.ports)) : ("" + port);
                final JTextField txtPort = new TableLabelTextField(portName);
                final JTextField txtRole = new MibLabelTextFieldLeading("iPortCISTRole", index);
                final JTextField txtState = new MibLabelTextFieldLeading("iPortCISTState", index);
                // Uptime is read once here as plain text through getString instead of being bound
                // by name like role and state. The field gets null when the parameter is missing.
                final JTextField txtTime = new TableLabelTextField(this.getString("iPortCISTUptime", index));
                gc.gridwidth = 1;
                this.add(txtPort, gc);
                this.add(txtRole, gc);
                this.add(txtState, gc);
                gc.gridwidth = 0;
                this.add(txtTime, gc);
            }
        }
        
        /**
         * Returns null when no parameter exists for the name and index. Otherwise it returns the
         * value, with "none" replaced by "--" for display.
         */
        private String getString(final String name, final String index) {
            final MibParameter param = getMibParameter(name, index);
            if (param == null) {
                return null;
            }
            final String value = param.getValue();
            return (value.equals("none")) ? "--" : value;
        }
    }
}
