/*
 * Builds a read-only table of spanning-tree bridge status, with one row per index that the device
 * reports for iBridgeID. The page constructor registers six MIB parameter names and then builds
 * the inner table panel. That panel binds each cell to a parameter name and index pair. Two header
 * rows sit above the data, with a Root heading that spans its ID, Port and Cost sub-headings.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Bridge_Status extends MibConfigPagePanel2 {
    /**
     * Lays out its cells on a GridBagLayout in the columns MSTI, Bridge ID, Root ID, Root Port,
     * Root Cost, Topology Flag and Topology Change Last.
     */
    private class ConfigPanel extends TablePanel {

        ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("STP Bridges");
            JLabel labInstance = new TableHeaderLabel("MSTI");
            JLabel labBridge = new TableHeaderLabel("Bridge ID");
            JLabel labRoot = new TableHeaderLabel("Root");
            JLabel labRootId = new TableHeaderLabel("ID");
            JLabel labRootPort = new TableHeaderLabel("Port");
            JLabel labRootCost = new TableHeaderLabel("Cost");
            JLabel labFlag = new TableHeaderLabel("<HTML><P align=center>Topology<BR>Flag");
            JLabel labChange = new TableHeaderLabel("<HTML><P align=center>Topology<BR> Change Last");

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            // Every header except Root is two rows tall, so it lines up with both the Root heading
            // and the sub-headings beneath it.
            gc.gridwidth = 1;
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

            // Sub-headings go on row 2 starting at column 2, which is the first of the three
            // columns spanned by Root.
            gc.gridy = 2;
            gc.gridx = 2;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            add(labRootId, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            add(labRootPort, gc);
            add(labRootCost, gc);
            // Placement goes back to relative, so data rows follow in the order they are added
            // instead of being pinned to row 2.
            gc.gridy = GridBagConstraints.RELATIVE;


            for (String index : getMibParamIndexes("iBridgeID")) {
                // Index 0 is shown as CIST and any other index n as MSTIn, so index 3 reads MSTI3.
                JTextField txtInstance = new TableLabelTextField(index.equals("0")? "CIST": "MSTI"+index);
                JTextField txtBridge = new MibLabelTextFieldTrailing("iBridgeID", index);
                JTextField txtRoot = new MibLabelTextFieldTrailing("iRootID", index);
                JTextField txtRootPort = new MibLabelTextFieldTrailing("iRootPort", index);
                JTextField txtRootCost = new MibLabelTextFieldTrailing("iRootCost", index);
                JTextField txtFlag = new MibLabelTextField("iTopologyFlag", index);
                JTextField txtChange = new MibLabelTextFieldTrailing("iTopologyChangeLast", index);

                gc.gridwidth = 1;
                add(txtInstance, gc);
                add(txtBridge, gc);
                add(txtRoot, gc);
                add(txtRootPort, gc);
                add(txtRootCost, gc);
                add(txtFlag, gc);

                // The last cell ends the row, so the next index starts a new one.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtChange, gc);
            }
        }

    }

    public Page_STP_Bridge_Status(int deviceId, String viewId) {
        super(deviceId, viewId);
        
        // These names are registered before ConfigPanel is built, because the panel reads the
        // iBridgeID indexes in its constructor.
        String names[] = new String[]{"iBridgeID", "iRootID", "iRootCost", "iRootPort", "iTopologyFlag", "iTopologyChangeLast"};
        addMibParameters(names);

        JPanel panConfig = new ConfigPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0,0,10,0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);

    }

}
