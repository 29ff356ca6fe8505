/*
 * Builds an LACP page with a system-priority table and a per-port table for six ports. The
 * constructor registers the global priority, three per-port objects for each port and two
 * per-group objects for three aggregation groups. The port table reads the group objects to mark
 * which ports belong to an LACP group, and reads the admin-state object to decide whether each row
 * is editable. Each panel's checkInput stops at the first priority outside 1–65535.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_Configuration extends MibConfigPagePanel2 {

    public Page_LACP_Configuration(int device, String name) {
        super(device, name);

        ArrayList<String> ls = new ArrayList<String>();
        // The name ends in ".0", the index at which the system panel looks the value up.
        ls.add("LacpConfigGlobalsDot3adAggrSystemPriority.0");

        // The port count is fixed at six here. Each index is "1000" plus the three-digit port
        // number, so port 3 is "1000003".
        for (int i = 1; i <= 6; i++) {
            ls.add("LacpConfigPortDot3adAggrTimeout." + String.format("1000%03d", i));
            ls.add("LacpConfigPortDot3adAggrPortPriority." + String.format("1000%03d", i));
            ls.add("NasConfigReAuthAdminState." + String.format("1000%03d", i));
        }

        // Groups use a "1005" prefix instead, so group 2 is "1005002". These objects feed
        // getMembers rather than any widget.
        for (int i = 1; i <= 3; i++) {
            ls.add("AggrConfigGroupAggrMode." + String.format("1005%03d", i));
            ls.add("AggrConfigGroupPortMembers." + String.format("1005%03d", i));
        }

        addMibParameters(ls.toArray(new String[0]));

        JPanel panSystem = new SystemPanel();
        JPanel panPort = new PortPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panSystem, gc);
        this.add(panPort, gc);
    }

    private class SystemPanel extends TablePanel {
        public SystemPanel() {
            super();

            JLabel labTitle = new TableTitleLabel("LACP System Configuration");
            JLabel labPrior = new TableHeaderLabel("System Priority");

            JTextField txtPrior = new MibTextFieldLeading("LacpConfigGlobalsDot3adAggrSystemPriority", "0", labPrior.getText());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labPrior, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtPrior, gc);
        }

        /**
         * Only the system priority is checked, and it must lie within 1–65535 for the panel to
         * return true.
         */
        @Override
        public boolean checkInput() {
            Parameter paramPrior = getParameter("LacpConfigGlobalsDot3adAggrSystemPriority", "0");
            String priority = paramPrior.getValue();

            if (!InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), priority, 1, 65535)) return false;

            return true;
        }
    }

    private class PortPanel extends TablePanel {
        public PortPanel() {
            super();

            JLabel labTitle = new TableTitleLabel("LACP Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labLacp = new TableHeaderLabel("LACP");
            JLabel labTimeout = new TableHeaderLabel("Timeout");
            JLabel labPriority = new TableHeaderLabel("Priority");

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labPort, gc);
            add(labLacp, gc);
            add(labTimeout, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labPriority, gc);

            // Built once before the rows, so every row's LACP column reflects the group settings
            // as loaded.
            List<Integer> lsMembers = Arrays.asList(getMembers());

            for (String index : getMibParamIndexes("LacpConfigPortDot3adAggrTimeout")) {
                // The index modulo 1000 recovers the port number, so "1000005" gives 5. Ports 5
                // and 6 get an SFP tag in their label.
                int port = Integer.parseInt(index)%1000;
                String portName = "Port " + port;
                JTextField txtPort = new TableLabelTextField("" + port + " " + ((port == 5 || port == 6) ? " (SFP)" : ""));
                JTextField txtLacp = new TableLabelTextField(lsMembers.contains(port) ? "Yes" : "No");

                Component compTimeout = null;
                Component compPriority = null;
                // Editable only when the port's admin state is enabled; otherwise shown read-only
                if (getMibParamBoolean("NasConfigReAuthAdminState", String.format("1000%03d", port), "1")) {
                    compTimeout = new MibComboBox(
                        "LacpConfigPortDot3adAggrTimeout", index,  portName + " " + labTimeout.getText(),
                        new OptionItem[] {
                            new OptionItem("1", "Fast"),
                            new OptionItem("2", "Slow")
                        }
                    );
                    compPriority = new MibTextFieldTrailing(
                        "LacpConfigPortDot3adAggrPortPriority", index,  portName + " " + labPriority.getText()
                    );
                }
                else {
                    // The read-only branch shows the timeout through a plain parameter combo named
                    // "timeout" rather than the MIB widget. Its text is preselected from
                    // getTimeout, which is null when the value is missing or is neither "1" nor
                    // "2".
                    compTimeout = new ParamComboBox(
                        "timeout", index, null, new String[] { "Fast", "Slow" }, getTimeout(index)
                    );
                    compPriority = new MibLabelTextFieldTrailing(
                        "LacpConfigPortDot3adAggrPortPriority", index
                    );

                    // All three value cells of a non-editable row are disabled, including the LACP
                    // yes/no cell.
                    txtLacp.setEnabled(false);
                    compTimeout.setEnabled(false);
                    compPriority.setEnabled(false);
                }

                gc.gridwidth = 1;
                add(txtPort, gc);
                add(txtLacp, gc);
                add(compTimeout, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(compPriority, gc);
            }
        }

        /**
         * Collects the ports that belong to LACP groups. For every group index it reads the mode
         * and member objects and skips the group if either is absent. When the mode is "3" or "4",
         * it adds the integers BitHelper.toBitArray yields for the member bytes. A port in several
         * such groups appears more than once, which does not affect contains().
         */
        private Integer[] getMembers() {
            ArrayList<Integer> lsPorts = new ArrayList<Integer>();
            for (String index : getMibParamIndexes("AggrConfigGroupPortMembers")) {
                MibParameter paramMode = getMibParameter("AggrConfigGroupAggrMode", index);
                MibParameter paramMembers = getMibParameter("AggrConfigGroupPortMembers", index);

                if (paramMode == null || paramMembers == null) continue;

                String mode = paramMode.getValue();
                byte[] members = paramMembers.getBytes();

                if (mode.equals("3") || mode.equals("4")) lsPorts.addAll(Arrays.asList(BitHelper.toBitArray(members)));
            }

            return lsPorts.toArray(new Integer[0]);
        }

        /**
         * Maps the stored timeout "1" to "Fast" and "2" to "Slow", the same pairing the editable
         * combo uses. Missing or other values give null.
         */
        private String getTimeout(String index) {
            MibParameter paramTimeout = getMibParameter("LacpConfigPortDot3adAggrTimeout", index);

            if (paramTimeout == null) return null;

            String timeout = paramTimeout.getValue();
            if (timeout.equals("1")) return "Fast";
            if (timeout.equals("2")) return "Slow";

            return null;
        }

        /**
         * Walks the indexes that getParamIndexes reports for the timeout object and checks each
         * row's priority within 1–65535. It returns false at the first bad row, so later ports go
         * unchecked.
         */
        @Override
        public boolean checkInput() {
            for (String index : getParamIndexes("LacpConfigPortDot3adAggrTimeout")) {
                Parameter paramPrior = getParameter("LacpConfigPortDot3adAggrPortPriority", index);
                String priority = paramPrior.getValue();

                if (!InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), priority, 1, 65535)) return false;
            }

            return true;
        }
    }
}
