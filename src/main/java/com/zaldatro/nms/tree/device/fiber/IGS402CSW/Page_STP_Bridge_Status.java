/*
 * Builds a read-only Swing page that shows the spanning tree status of each bridge instance, from
 * the five MIB parameters named in the constructor. The page holds one table panel laid out with
 * GridBagLayout. The table has a title row, then a two-row header in which "Root" spans the ID,
 * Port and Cost columns, then one row for each index of the bridge ID parameter. Three private
 * helpers turn raw MIB bytes and values into the text for each cell.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Bridge_Status extends MibConfigPagePanel2
{
    public Page_STP_Bridge_Status(final int deviceId, final String pageId)
    {
        super(deviceId, pageId);

        // MIB parameters
        addMibParameters(new String[] {
                "MstpStatusBridgeBridgeId",
                "MstpStatusBridgeDesignatedRoot",
                "MstpStatusBridgeRootPort",
                "MstpStatusBridgeRootPathCost",
                "MstpStatusBridgeTimeSinceTopologyChange",
        });
        
        // Main Panel
        JPanel panConfig = new ConfigPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0,0,10,0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            super();

            // Labels
            JLabel labTitle = new TableTitleLabel("STP Bridges");
            JLabel labInstance = new TableHeaderLabel("MSTI");
            JLabel labBridge = new TableHeaderLabel("Bridge ID");
            JLabel labRoot = new TableHeaderLabel("Root");
            JLabel labRootId = new TableHeaderLabel("ID");
            JLabel labRootPort = new TableHeaderLabel("Port");
            JLabel labRootCost = new TableHeaderLabel("Cost");
            JLabel labChange = new TableHeaderLabel("<HTML><P align=center>Topology<BR> Change Last");
            
            // Layout
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            // A grid height of 2 lets the MSTI and Bridge ID headers span both header rows.
            gc.gridheight = 2;
            add(labInstance, gc);
            add(labBridge, gc);
            // Root spans three columns so that its ID, Port and Cost sub-headers sit directly
            // beneath it.
            gc.gridwidth = 3;
            gc.gridheight = 1;
            add(labRoot, gc);
            gc.gridwidth = 1;
            gc.gridheight = 2;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labChange, gc);
            // The second header row is placed at row 2, starting at column 2, because columns 0
            // and 1 are already filled by the two-row-tall headers to the left.
            gc.gridy = 2; gc.gridx = 2;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            add(labRootId, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            add(labRootPort, gc);
            add(labRootCost, gc);
            // Going back to relative placement lets each data row follow the header, and the
            // REMAINDER cell ends each row.
            gc.gridy = GridBagConstraints.RELATIVE;

            // Table
            for(String index: getMibParamIndexes("MstpStatusBridgeBridgeId"))
            {
                // Index "0" is shown as CIST, and any other index gets an MSTI prefix, so "3"
                // becomes "MSTI3".
                JTextField txtInstance = new TableLabelTextField(index.equals("0") ? "CIST" : "MSTI" + index);
                JTextField txtBridge = new TableLabelTextFieldTrailing(getDviceId("MstpStatusBridgeBridgeId", index));
                JTextField txtRoot = new TableLabelTextFieldTrailing(getDviceId("MstpStatusBridgeDesignatedRoot", index));
                JTextField txtRootPort = new TableLabelTextFieldTrailing(getRootPort(index));
                JTextField txtRootCost = new MibLabelTextFieldTrailing("MstpStatusBridgeRootPathCost", index);
                JTextField txtChange = new TableLabelTextFieldTrailing(getChange(index));
                gc.gridwidth = 1;
                add(txtInstance, gc);
                add(txtBridge, gc);
                add(txtRoot, gc);
                add(txtRootPort, gc);
                add(txtRootCost, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtChange, gc);
            }        
        }

        /**
         * Formats a bridge ID (2 bytes priority followed by 6 bytes MAC) as "priority.xx-xx-xx-xx-xx-xx".
         */
        private String getDviceId(String parameter, String index)
        {
            MibParameter param = getMibParameter(parameter, index);
            // A missing parameter gives null, and the cell is built with that null text.
            if (param == null) return null;
            byte[] bytes = param.getBytes();
            int priority = 0;
            // The priority is read big-endian from the first two bytes, so 0x80 then 0x00 gives
            // 32768; the array must hold at least eight bytes.
            priority = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            String mac = "";
            // Bytes 2 to 7 become two-digit lowercase hex joined by hyphens, with no hyphen before
            // the first byte.
            for(int i=2; i<=7; i++) mac += (i == 2 ? "" : "-") + String.format("%02x", bytes[i]);
            return priority + "." + mac;
        }

        /**
         * Returns the 1-based root port, or "--" when the device reports 65535.
         */
        private String getRootPort(String index)
        {
            MibParameter paramRoot = getMibParameter("MstpStatusBridgeRootPort", index);
            if (paramRoot == null) return null;
            String root = paramRoot.getValue();
            // The value 65535 is shown as "--"; any other value is treated as zero-based and
            // shifted up by one, so "0" displays as "1".
            if (root.equals("65535")) return "--";
            return "" + (Integer.parseInt(root) + 1);
        }

        /**
         * Returns the time since the last topology change, or "--" when the device reports 4294967295.
         */
        private String getChange(String index)
        {
            MibParameter paramChange = getMibParameter("MstpStatusBridgeTimeSinceTopologyChange", index);
            if (paramChange == null) return null;
            String change = paramChange.getValue();
            // The value 4294967295 is shown as "--"; any other value is parsed as a long, since it
            // can exceed the int range, and then formatted by TimeHelper.
            if (change.equals("4294967295")) return "--";
            return TimeHelper.toDuration(Long.parseLong(change));
        }
    }    
}
