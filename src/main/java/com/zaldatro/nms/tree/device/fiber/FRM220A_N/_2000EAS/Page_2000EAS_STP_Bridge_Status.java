/*
 * Builds a read-only spanning-tree bridge status table for one device index. The constructor
 * registers six MIB names for each of the sub-indexes 1 to 8. ConfigPanel then lays out a two-row
 * header, with "Root" spanning ID, Port and Cost. It adds one row for each bridge-ID parameter
 * index whose value is not "none". Cells come either from MIB-bound fields or from fixed text
 * produced by getString, which shows "none" as "--".
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_Bridge_Status extends MibConfigPagePanel2 {

    // Constructor
    public Page_2000EAS_STP_Bridge_Status(int device, String index, String name) {
        super(device, name);

        // Produces 48 names, grouped by sub-index i; the trailing numbers give each name's
        // position within its group of six, not in the whole list.
        ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= 8; i++) {
            ls.add("i2000easBridgeID." + index + "." + i); // 0
            ls.add("i2000easRootID." + index + "." + i); // 1
            ls.add("i2000easRootCost." + index + "." + i); // 2
            ls.add("i2000easRootPort." + index + "." + i); // 3
            ls.add("i2000easTopologyFlag." + index + "." + i); // 4
            ls.add("i2000easTopologyChangeLast." + index + "." + i); // 5
        }
        addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();

        // Initialize main panel
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
    }

    // -------------------------------------------------------------
    // Inner class: Config Panel
    private class ConfigPanel extends TablePanel {

        // Constructor
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("STP Bridges");
            JLabel labInstance = new TableHeaderLabel("MSTI");
            JLabel labBridge = new TableHeaderLabel("Bridge ID");
            JLabel labRoot = new TableHeaderLabel("Root");
            JLabel labRootId = new TableHeaderLabel("ID");
            JLabel labRootPort = new TableHeaderLabel("Port");
            JLabel labRootCost = new TableHeaderLabel("Cost");
            JLabel labFlag = new TableHeaderLabel("<HTML><P align=center>Topology<BR>Flag");
            JLabel labChange = new TableHeaderLabel("<HTML><P align=center>Topology<BR>Change Last");

            // Initialize panel
            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            // MSTI and Bridge ID span both header rows, while Root spans three columns of the
            // first header row only. Topology Flag and Topology Change Last also span both rows,
            // and REMAINDER on the last one closes the first header row.
            gc.gridheight = 2;
            add(labInstance, gc);
            add(labBridge, gc);
            gc.gridwidth = 3;
            gc.gridheight = 1;
            add(labRoot, gc);
            gc.gridwidth = 1;
            gc.gridheight = 2;
            add(labFlag, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labChange, gc);
            // Explicit placement at row 2, column 2 puts ID, Port and Cost under "Root", because
            // columns 0 and 1 are already taken by the two-row MSTI and Bridge ID headers.
            gc.gridy = 2;
            gc.gridx = 2;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            add(labRootId, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            add(labRootPort, gc);
            add(labRootCost, gc);

            // Switching back to RELATIVE lets each data row follow the header rows instead of
            // stacking on row 2.
            gc.gridy = GridBagConstraints.RELATIVE;
            for (String index : getMibParamIndexes("i2000easBridgeID")) {

                // An index whose bridge ID value is "none" gets no row at all.
                if (getMibParamBoolean("i2000easBridgeID", index, "none")) {
                    continue;
                }

                // The fourth dot-separated part of the parameter index is the instance number. "1"
                // is shown as CIST, and any other number n as "MSTI" + (n - 1), so "3" becomes
                // "MSTI2". A non-numeric part would make Integer.parseInt throw.
                String msti = index.split("\\.")[3];
                JTextField txtMsti = new TableLabelTextField(msti.equals("1") ? "CIST" : "MSTI" + (Integer.parseInt(msti) - 1));
                // Bridge ID and root cost use MIB-bound fields, while the other cells are fixed
                // text taken from getString when the table is built.
                JTextField txtBridge = new MibLabelTextFieldTrailing("i2000easBridgeID", index);
                JTextField txtRoot = new TableLabelTextField(getString("i2000easRootID", index));
                JTextField txtRootPort = new TableLabelTextField(getString("i2000easRootPort", index));
                JTextField txtRootCost = new MibLabelTextFieldTrailing("i2000easRootCost", index);
                JTextField txtFlag = new TableLabelTextField(getString("i2000easTopologyFlag", index));
                JTextField txtChange = new TableLabelTextField(getString("i2000easTopologyChangeLast", index));

                gc.gridwidth = 1;
                add(txtMsti, gc);
                add(txtBridge, gc);
                add(txtRoot, gc);
                add(txtRootPort, gc);
                add(txtRootCost, gc);
                add(txtFlag, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtChange, gc);
            }
        }

        /**
         * Returns null when no parameter exists for the name and index, "--" when its value is
         * "none", and the raw value otherwise.
         */
        private String getString(String name, String index) {
            MibParameter param = getMibParameter(name, index);
            if (param == null) {
                return null;
            }
            if (param.getValue().equals("none")) {
                return "--";
            }
            return param.getValue();
        }
    }
}
