/*
 * Shows a read-only table with one row per spanning tree instance: bridge ID, root ID, root port,
 * root path cost and the time since the last topology change. The rows come from the indexes the
 * agent reports for the bridge ID column, read once when the panel is built. Bridge ID, root ID
 * and cost are bound through Mib label fields. The instance name, root port and change time are
 * instead read with getMibPropertyValue and formatted here, falling back to "--". checkInput
 * accepts everything, since nothing here is editable.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Bridge_Status extends MibConfigPagePanel
{
    public Page_STP_Bridge_Status(MibConfigPanel root, AgentNode agent)
    {
        super(root, agent);
        this.init();
    }

    /**
     * Registers the root port and topology change columns, the two whose values the table reads
     * raw with getMibPropertyValue rather than through Mib fields.
     */
    @Override
    protected void addViewOids()
    {
        this.addViewOid(prefix + "MstpStatusBridgeRootPort");
        this.addViewOid(prefix + "MstpStatusBridgeTimeSinceTopologyChange");
    }

    private void init()
    {
        JPanel panConfig = new ConfigPanel();

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
    }

    /**
     * Single table with a two-row header followed by one data row per instance index.
     */
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labTitle = new TableTitleLabel("STP Bridges");
            JLabel labInstance = new TableHeaderLabelLeading("MSTI");
            JLabel labBridge = new TableHeaderLabelLeading("Bridge ID");
            JLabel labRoot = new TableHeaderLabelLeading("Root");
            JLabel labChange = new TableHeaderLabelLeading("Topology Change Last");

            JLabel labRootId = new TableHeaderLabelLeading("ID");
            JLabel labRootPort = new TableHeaderLabelLeading("Port");
            JLabel labRootCost = new TableHeaderLabelLeading("Cost");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            
            // First header row: MSTI and Bridge ID span both header rows, Root spans three
            // columns, and Topology Change Last spans both rows and ends the row.
            gc.gridwidth = 1;
            gc.gridheight = 2;
            this.add(labInstance, gc);
            
            this.add(labBridge, gc);
            
            gc.gridwidth = 3;
            gc.gridheight = 1;
            this.add(labRoot, gc);
            gc.gridwidth = 1;
            
            gc.gridheight = 2;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labChange, gc);
            
            // ID, Port and Cost go under Root: ID is pinned at column 2 of row 2, then gridx -1
            // (RELATIVE) places Port and Cost to its right, in columns 3 and 4.
            gc.gridy = 2;
            gc.gridx = 2;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            this.add(labRootId, gc);
            gc.gridx = -1;
            
            this.add(labRootPort, gc);
            this.add(labRootCost,gc);
            // Resetting gridy to RELATIVE lets the data rows follow below the header instead of
            // staying on row 2.
            gc.gridy = -1;

            String[] mibTableIndexes = agent.getMibTableIndexes(prefix + "MstpStatusBridgeBridgeId");

            for (String index : mibTableIndexes)
            {
                // Index 0 is labelled CIST, and any other index n is labelled MSTIn; for example,
                // 3 gives MSTI3.
                String instance = index.equals("0") ? "CIST" : "MSTI" + index;
                String rootPort = "--";
                String change = "--";

                try
                {
                    String port = agent.getMibPropertyValue(prefix + "MstpStatusBridgeRootPort." + index);
                    // A port value of 65535 keeps "--", and any other value is shown plus one, so
                    // 0 appears as 1; a missing or non-numeric value is caught below and also
                    // keeps "--".
                    if (!port.equals("65535"))
                    {
                        rootPort = String.valueOf(Integer.parseInt(port) + 1);
                    }
                }
                catch (Exception e)
                {

                }

                try
                {
                    String ch = agent.getMibPropertyValue(prefix + "MstpStatusBridgeTimeSinceTopologyChange." + index);
                    // 4294967295 is the largest unsigned 32-bit value and is shown as "--".
                    if (!ch.equals("4294967295"))
                    {
                        // The raw count is formatted by TimeHelper.toDuration; a parse or lookup
                        // failure leaves "--".
                        change = TimeHelper.toDuration(Long.parseLong(ch));
                    }
                }
                catch (Exception e)
                {

                }
                
                JTextField txtInstance = new TableLabelTextField(instance);
                JTextField txtBridge = new MibLabelTextField(prefix + "MstpStatusBridgeBridgeId." + index);
                JTextField txtRoot = new MibLabelTextField(prefix + "MstpStatusBridgeDesignatedRoot." + index);
                JTextField txtRootPort = new TableLabelTextField(rootPort);
                JTextField txtRootCost = new MibLabelTextFieldTrailing(prefix + "MstpStatusBridgeRootPathCost." + index);
                JTextField txtChange = new TableLabelTextFieldTrailing(change);
                
                // Five cells of width 1, then the change cell with REMAINDER, close each
                // six-column row, matching the header's columns.
                gc.gridwidth = 1;
                this.add(txtInstance, gc);
                this.add(txtBridge, gc);
                this.add(txtRoot, gc);
                this.add(txtRootPort, gc);
                this.add(txtRootCost, gc);
                
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtChange, gc);
            }
        }

        @Override
        public boolean checkInput()
        {
            return true;
        }
    }
}
