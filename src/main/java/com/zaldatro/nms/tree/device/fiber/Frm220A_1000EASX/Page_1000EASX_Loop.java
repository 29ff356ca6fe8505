/*
 * Builds a loop protection settings page with two stacked tables: global settings and a four-row
 * port table. The constructor registers every MIB parameter name with the base page, each formed
 * from a base name, the suffix and an instance index. It then creates the two inner panels, whose
 * widgets are given the same base names and indexes. The inner panels read the outer suffix field,
 * so it has to be set before they are built.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Loop extends MibConfigPagePanel2 {
    /**
     * Appended to every parameter name on this page and read by both inner panels.
     */
    private String suffix;

    public Page_1000EASX_Loop(int device, int side, String suffix, String name) {
        super(device, name);
        // Must be assigned before the panels are created below; otherwise their names would be
        // built with a null suffix.
        this.suffix = suffix;
        // Scalar settings use instance ".0" and per-port settings use the port number, so with
        // suffix S port 2 gives "loopProtectionPortModeS.2".
        ArrayList<String> ls = new ArrayList<>();
        ls.add("globalLoopProtectionMode" + suffix + ".0");
        ls.add("transmissionTime" + suffix + ".0");
        ls.add("shutdownTime" + suffix + ".0");
        // The port count of four is repeated in PortPanel's row loop; both must change together.
        for (int i = 1; i <= 4; ++i) {
            ls.add("loopProtectionPortMode" + suffix + "." + i);
            ls.add("loopProtectionPortAction" + suffix + "." + i);
            ls.add("loopProtectionPortStatus" + suffix + "." + i);
        }
        // Registers 15 names in all: three scalars plus three per port.
        addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();
        JPanel panPort = new PortPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER puts each panel on its own row, and the bottom inset of 10 adds a gap between
        // the two tables.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
        add(panPort, gc);
    }

    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Loop Protection Configuration");
            JLabel labMode = new TableHeaderLabelLeading("Global Loop Protection Mode");
            JLabel labTransmiss = new TableHeaderLabelLeading("Transmission Time");
            JLabel labShutdown = new TableHeaderLabelLeading("Shutdown Time");
            // The name is passed without its instance and the index "0" is passed separately,
            // pairing with the ".0" entries registered above.
            JComboBox<OptionItem> cbMode = new MibComboBox("globalLoopProtectionMode" + suffix, "0", null, new OptionItem[] {
                    new OptionItem("0", "Disable"),
                    new OptionItem("1", "Enable")
            });
            JTextField txtTransmiss = new MibTextFieldLeading("transmissionTime" + suffix, "0", labTransmiss.getText());
            JTextField txtShutdown = new MibTextFieldLeading("shutdownTime" + suffix, "0", labShutdown.getText());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // Alternating a width of 1 and REMAINDER gives each row a label column followed by a
            // value column.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbMode, gc);
            gc.gridwidth = 1;
            add(labTransmiss, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtTransmiss, gc);
            gc.gridwidth = 1;
            add(labShutdown, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtShutdown, gc);
        }

        @Override
        protected boolean checkInput() {
            // Looked up with the same name and index as the text fields above.
            Parameter paramTransmiss = getParameter("transmissionTime" + suffix, "0");
            Parameter paramShutdown = getParameter("shutdownTime" + suffix, "0");
            // Transmission time must be non-empty and in 1..10, and shutdown time non-empty and in
            // 0..604800. The && and the nested if stop at the first failure, so a transmission
            // value of "0" fails its range check and shutdown time is never checked.
            if (InputChecker.checkStringEmpty(getRootPane(), paramTransmiss.getLabel(), paramTransmiss.getValue())
                    && InputChecker.checkNumberRange(getRootPane(), paramTransmiss.getLabel(), paramTransmiss.getValue(), 1, 10))
                if (InputChecker.checkStringEmpty(getRootPane(), paramShutdown.getLabel(), paramShutdown.getValue())
                        && InputChecker.checkNumberRange(getRootPane(), paramShutdown.getLabel(), paramShutdown.getValue(), 0, 604800))
                    return true;
            // Reached when any of the four checks fails.
            return false;
        }
    }

    private class PortPanel extends TablePanel {
        public PortPanel() {
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labEnable = new TableHeaderLabel("Enable");
            JLabel labAction = new TableHeaderLabel("Action");
            JLabel labStatus = new TableHeaderLabel("Status");

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labPort, gc);
            add(labEnable, gc);
            add(labAction, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labStatus, gc);

            // The index String.valueOf(i) matches the ".i" instances registered in the outer
            // constructor. Status values 0 and 1 are shown as "---" and "Loop".
            for (int i = 1; i <= 4; ++i) {
                JTextField txtPort = new TableLabelTextField(String.valueOf(i));
                JCheckBox ckEnable = new MibCheckBox("loopProtectionPortMode" + suffix, String.valueOf(i), null, BooleanItem.BOOL_1_0);
                JComboBox<OptionItem> cbAction = new MibComboBox("loopProtectionPortAction" + suffix, String.valueOf(i), null, new OptionItem[]{
                        new OptionItem("0", "Shutdown Port"),
                        new OptionItem("1", "Shutdown Port and Log"),
                        new OptionItem("2", "Log Only"),
                });
                JTextField txtStatus = new MibLabelTextField("loopProtectionPortStatus" + suffix, String.valueOf(i), new OptionItem[]{
                        new OptionItem("0", "---"),
                        new OptionItem("1", "Loop")
                });
                // Reset on each pass because the previous row ended with REMAINDER; the status
                // cell then closes the row.
                gc.gridwidth = 1;
                add(txtPort, gc);
                add(ckEnable, gc);
                add(cbAction, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtStatus, gc);
            }

        }
    }
}
