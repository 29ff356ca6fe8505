/*
 * Builds a Swing page for one optical unit that shows and edits MIB values. The constructor first
 * registers every parameter name, each suffixed with the given index. It then stacks three table
 * panels in one column, with two action buttons side by side on the last row. The inner panels
 * read the enclosing page's index and side fields while they are being built, which works because
 * the constructor assigns both before creating any panel. StatusPanel covers the two ports,
 * Status2Panel covers the working path and the error counter, and ConfigPanel holds the
 * protection, ALS and loopback selectors.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Optical_Optical extends MibConfigPagePanel2 {
    /**
     * Only checked by ConfigPanel: the value 1 makes the loopback selector read-only.
     */
    private int side;
    /**
     * Suffix joined to every MIB name with a dot, so an index of "3" yields names such as
     * "op1Preset.3".
     */
    private String index;

    public Page_Optical_Optical(int device, int side, String index, String name) {
        super(device, name);
        this.side = side;
        this.index = index;

        // 添加参数
        ArrayList<String> ls = new ArrayList<>();
        // Five per-port names for each of the two ports, plus the five unit-wide names below,
        // gives fifteen registered parameters.
        for (int i = 1; i <= 2; i++) {
            ls.add("op" + i + "Preset" + "." + index);
            ls.add("op" + i + "Type" + "." + index);
            ls.add("op" + i + "Link" + "." + index);
            ls.add("op" + i + "DDStatus" + "." + index);
            ls.add("op" + i + "TxFault" + "." + index);
        }
        ls.add("optiProtect." + index);
        ls.add("optiAls." + index);
        ls.add("optiLoopback." + index);
        ls.add("optiWorkPath." + index);
        ls.add("optiBitErrCount." + index);
        // Registration has to come before the panels are built, because StatusPanel looks up the
        // presence parameter during its own construction.
        addMibParameters(ls.toArray(new String[0]));

        JPanel panStatus = new StatusPanel();
        JPanel panStatus2 = new Status2Panel();
        JPanel panConfig = new ConfigPanel();
        JButton btInsert = new MibButton("optiInsBertError", index, "2", "Insert BERT Error");
        JButton btClear = new MibButton("optiClrBitError", index, "2", "Clear Bit Error");

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER ends the row after each panel, so the three panels stack vertically, with a
        // 10-pixel gap below each one.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panStatus, gc);
        add(panStatus2, gc);
        add(panConfig, gc);
        // The insert button takes one cell and the clear button closes the row, which puts them
        // next to each other. GridBagLayout copies the constraints at each add, so setting the
        // left inset to 5 only offsets the clear button.
        gc.gridwidth = 1;
        add(btInsert, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets.left = 5;
        add(btClear, gc);
    }

    private class StatusPanel extends TablePanel {
        public StatusPanel() {
            super();

            JLabel labOptical = new TableHeaderLabel("Optical");
            JLabel labExist = new TableHeaderLabel("Exist");
            JLabel labType = new TableHeaderLabel("Type");
            JLabel labLink = new TableHeaderLabel("Link");
            JLabel labDDM = new TableHeaderLabel("DDM");
            JLabel labFault = new TableHeaderLabel("Fault");

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            // Six header columns: five one-cell labels, and a sixth that ends the row.
            gc.gridwidth = 1;
            add(labOptical, gc);
            add(labExist, gc);
            add(labType, gc);
            add(labLink, gc);
            add(labDDM, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labFault, gc);

            for (int i = 1; i <= 2; i++) {
                // Each field shows the text mapped to the parameter's raw value through its
                // OptionItem table, for example "2" shows as "Yes".
                JTextField txtExist = new MibLabelTextField("op" + i + "Preset", index, new OptionItem[] {
                    new OptionItem("1", "No"),
                    new OptionItem("2", "Yes")
                });
                JTextField txtType = new MibLabelTextField("op" + i + "Type", index, new OptionItem[] {
                    new OptionItem("1", "1x9"),
                    new OptionItem("2", "SFP")
                });
                JTextField txtLink = new MibLabelTextField("op" + i + "Link", index, new OptionItem[] {
                    new OptionItem("1", "Down"),
                    new OptionItem("2", "Up")
                });
                JTextField txtDDM = new MibLabelTextField("op" + i + "DDStatus", index, new OptionItem[] {
                    new OptionItem("1", "No"),
                    new OptionItem("2", "Yes")
                });
                JTextField txtFault = new MibLabelTextField("op" + i + "TxFault", index, new OptionItem[] {
                    new OptionItem("1", "Fault"),
                    new OptionItem("2", "No")
                });

                // A port counts as present when its presence parameter can't be found or its value
                // is "2". A value of "1" falls to the dash branch.
                boolean exist = false;
                MibParameter paramExist = getMibParameter("op" + i + "Preset", index);
                if (paramExist == null || paramExist.getValue().equals("2")) {
                    exist = true;
                }

                gc.gridwidth = 1;
                // The first cell of each row is the port number, 1 or 2.
                add(new TableHeaderLabel(i + ""), gc);
                add(txtExist, gc);
                // This choice is made once, when the panel is built. Changing the presence value
                // later does not rebuild the row.
                if (exist) {
                    add(txtType, gc);
                    add(txtLink, gc);
                    add(txtDDM, gc);
                    gc.gridwidth = GridBagConstraints.REMAINDER;
                    add(txtFault, gc);
                } else {
                    // Four dash cells stand in for Type, Link, DDM and Fault, so the row keeps the
                    // six-column grid aligned with the header.
                    add(new TableLabelTextField("--"), gc);
                    add(new TableLabelTextField("--"), gc);
                    add(new TableLabelTextField("--"), gc);
                    gc.gridwidth = GridBagConstraints.REMAINDER;
                    add(new TableLabelTextField("--"), gc);
                }
            }

        }
    }

    private class Status2Panel extends TablePanel {
        public Status2Panel() {
            super();

            JLabel labPath = new TableHeaderLabel("Working Path");
            JLabel labError = new TableHeaderLabel("Bit Error Counter");

            // Despite its name, this field shows the working path, with "1" mapped to OP1 and "2"
            // to OP2.
            JTextField txtExist = new MibLabelTextField("optiWorkPath", index, new OptionItem[] {
                new OptionItem("1", "OP1"),
                new OptionItem("2", "OP2")
            });
            // No option table is given, so the counter's value is shown as it is.
            JTextField txtError = new MibLabelTextField("optiBitErrCount", index);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            // Two header cells side by side, then the two value fields on the next row below them.
            gc.gridwidth = 1;
            add(labPath, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labError, gc);

            gc.gridwidth = 1;
            add(txtExist, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtError, gc);
        }
    }

    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            super();

            JLabel labMode = new TableHeaderLabelLeading("Protection Mode");
            JLabel labAls = new TableHeaderLabelLeading("ALS");
            JLabel labLoopback = new TableHeaderLabelLeading("Loopback Test");

            // The null argument is passed through to MibComboBox unchanged. The selectable values
            // are "1" to "4", each shown with its label.
            JComboBox<OptionItem> cboxMode = new MibComboBox("optiProtect", index, null, new OptionItem[] {
                new OptionItem("1", "Auto, Non-Revert"),
                new OptionItem("2", "Auto, Revert"),
                new OptionItem("3", "Manual FX1"),
                new OptionItem("4", "Manual FX2")
            });
            JComboBox<OptionItem> cboxAls = new MibComboBox("optiAls", index, null, new OptionItem[] {
                new OptionItem("1", "Disable"),
                new OptionItem("2", "Enable")
            });
            JComboBox<OptionItem> cboxLoopback = new MibComboBox("optiLoopback", index, null, new OptionItem[] {
                new OptionItem("1", "Disable"),
                new OptionItem("2", "LLB"),
                new OptionItem("3", "RLB"),
                new OptionItem("4", "RRLB")
            });
            // With side 1 the loopback selector still shows its current value, but the user cannot
            // change it.
            if (side == 1) {
                cboxLoopback.setEnabled(false);
            }

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            // Each setting is a two-column row: a leading label in one cell, then its selector
            // ending the row.
            gc.gridwidth = 1;
            add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxMode, gc);

            gc.gridwidth = 1;
            add(labAls, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxAls, gc);

            gc.gridwidth = 1;
            add(labLoopback, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxLoopback, gc);
        }
    }
}
