/*
 * Builds a device configuration page with two stacked tables, one for per-port settings and one
 * for link loss forwarding, both backed by MIB parameters keyed as name plus "." plus index. The
 * constructor registers every key first, then creates ConfigPanel and LlfPanel, each of which lays
 * out one row for each index that getMibParamIndexes returns for "iPortLink". Both inner panels
 * read the shared agent field for the port count and for whether a port is fiber. ConfigPanel
 * checks the maximum frame size before input is accepted. LlfPanel marks each port's
 * self-referencing LLF checkbox as not configurable before its input is collected.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1004;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;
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

public class Page_Port_Configuration extends MibConfigPagePanel2
{
    /**
     * Shared with both inner panels, which call getPorts and isFiber on it while building rows and
     * collecting input.
     */
    private AgentFRM220A_2000EAS agent;

    public Page_Port_Configuration(AgentFRM220A_2000EAS agent, int id, String name)
    {
        super(id, name);
        this.agent = agent;
        int ports = agent.getPorts();
        int fibers = agent.getFibers();

        ArrayList<String> ls = new ArrayList<String>();
        // Port indexes are 1-based and inclusive, so with ports = 4 this registers iPortLink.1
        // through iPortLink.4 and likewise for every other per-port key.
        for (int i = 1; i <= ports; i++)
        {
            ls.add("iPortLink." + i);
            ls.add("iPortRemotePowerStatus." + i);
            ls.add("iPortSpeedCurrent." + i);
            ls.add("iPortSpeedMode." + i);
            ls.add("iPortFlowCtrlCurrentRx." + i);
            ls.add("iPortFlowCtrlCurrentTx." + i);
            ls.add("iPortFlowCtrlEnabled." + i);
            ls.add("iPortMaxFrameSize." + i);
            ls.add("iPortFrameLengthCheck." + i);
            // The excessive collision key is registered only for non-fiber ports, which matches
            // ConfigPanel putting a blank cell in that column for fiber ports.
            if (!agent.isFiber(i))
            {
                ls.add("iPortExcCollMode." + i);
            }
            // Five LLF member keys, P1 through P5, are registered for every port regardless of the
            // port count.
            ls.add("iPortLLFLogic." + i);
            ls.add("iPortLLFP1." + i);
            ls.add("iPortLLFP2." + i);
            ls.add("iPortLLFP3." + i);
            ls.add("iPortLLFP4." + i);
            ls.add("iPortLLFP5." + i);
        }
        // ALS keys use their own 1-based range, running from 1 to the fiber count instead of over
        // the port indexes.
        for (int i = 1; i <= fibers; i++)
        {
            ls.add("iPortALS." + i);
        }
        String[] keys = ls.toArray(new String[0]);
        // Registration happens before the panels are built below, and those panels look up their
        // rows through these keys.
        this.addMibParameters(keys);

        JPanel panConfig = new ConfigPanel();
        JPanel panLlf = new LlfPanel();

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER ends the row after each panel, so the two tables stack vertically, and the
        // bottom inset of 10 separates them.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
        this.add(panLlf, gc);
    }

    // ///////////////////////////////////////////
    // //////// Class: ConfigPanel ////////
    // ///////////////////////////////////////////
    private class ConfigPanel extends TablePanel
    {
        /**
         * Builds a two-row header and then one data row per port, each row holding the same twelve
         * columns in order.
         */
        public ConfigPanel()
        {
            super();
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labLink = new TableHeaderLabel("Link");
            JLabel labPower = new TableHeaderLabel("Remote Power");
            JLabel labSpeed = new TableHeaderLabel("Speed");
            JLabel labFlowControl = new TableHeaderLabel("Flow Control");
            JLabel labMaxFrame = new TableHeaderLabel("<HTML><P align='center'>Maximum <BR>Frame Size");
            JLabel labCollision = new TableHeaderLabel("<HTML><P align='center'>Excessive <BR>Collision Mode");
            JLabel labAls = new TableHeaderLabel("<HTML><P align='center'>Auto Laser <BR>Shutdown");
            JLabel labCheck = new TableHeaderLabel("<HTML><P align='center'>Frame Length <BR>Check");

            JLabel labCurrent = new TableHeaderLabel("Current");
            JLabel labConfigure = new TableHeaderLabel("Configured");
            JLabel labCurrentRx = new TableHeaderLabel("Current Rx");
            JLabel labCurrentTx = new TableHeaderLabel("Current Tx");
            JLabel labEnable1 = new TableHeaderLabel("Enable");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            // Port, Link and Remote Power span both header rows, Speed spans two columns (3 and 4)
            // and Flow Control spans three (5 to 7), so the sub-headers below must fill exactly
            // those five columns.
            gc.gridwidth = 1;
            gc.gridheight = 2;
            this.add(labPort, gc);
            this.add(labLink, gc);
            this.add(labPower, gc);
            gc.gridwidth = 2;
            gc.gridheight = 1;
            this.add(labSpeed, gc);
            gc.gridwidth = 3;
            this.add(labFlowControl, gc);
            gc.gridheight = 2;
            gc.gridwidth = 1;
            this.add(labMaxFrame, gc);
            this.add(labCollision, gc);
            this.add(labAls, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labCheck, gc);

            // The title sits on row 0 and the tall headers start on row 1, so the sub-headers go
            // on row 2 starting at column 3, under Speed and Flow Control.
            gc.gridy = 2;
            gc.gridx = 3;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            this.add(labCurrent, gc);
            // RELATIVE places each following label just right of the previous one, giving
            // Configured column 4 and Enable, Current Rx and Current Tx columns 5 to 7.
            gc.gridx = GridBagConstraints.RELATIVE; // default
            this.add(labConfigure, gc);
            this.add(labEnable1, gc);
            this.add(labCurrentRx, gc);
            this.add(labCurrentTx, gc);

            String[] indexes = getMibParamIndexes("iPortLink");
            for (String index : indexes)
            {
                // Each index is parsed as an int, so a non-numeric index would throw
                // NumberFormatException here.
                int port = Integer.parseInt(index);
                String portName = "Port " + port;
                JTextField txtPort = new TableLabelTextField(port + "");
                // Link value 1 shows the green icon, while values 2, 3 and 4 all show the red one.
                JLabel iconLink = new MibImageLabel("iPortLink", index, new ImageItem(
                        "1", UIFormatter.URL_ICON_LINK_GREEN), new ImageItem("2", UIFormatter.URL_ICON_LINK_RED),
                        new ImageItem("3", UIFormatter.URL_ICON_LINK_RED),
                        new ImageItem("4", UIFormatter.URL_ICON_LINK_RED));
                JTextField txtPower = new MibLabelTextFieldLeading(
                        "iPortRemotePowerStatus", index, new OptionItem("1", "None"), new OptionItem("2", "OK"),
                        new OptionItem("3", "Abnormal"));
                JTextField txtCurrent = new MibLabelTextFieldLeading("iPortSpeedCurrent", index, new OptionItem("1",
                        "Down"), new OptionItem("2", "10hdx"), new OptionItem("3", "10fdx"),
                        new OptionItem("4", "100hdx"), new OptionItem("5", "100fdx"),
                        new OptionItem("6", "1Gfdx"));
                // The speed choices depend on the port type; see getSpeed.
                JComboBox<OptionItem> cbSpeed = new MibComboBox("iPortSpeedMode", index, null, getSpeed(port));

                JTextField txtCurrentRx = new MibLabelTextField("iPortFlowCtrlCurrentRx", index, new OptionItem("1",
                        "V"), new OptionItem("2", "X"));
                JTextField txtCurrentTx = new MibLabelTextField("iPortFlowCtrlCurrentTx", index, new OptionItem("1",
                        "V"), new OptionItem("2", "X"));
                JCheckBox ckFlow = new MibCheckBox("iPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);

                // The third argument is built from the port name and the header text with its HTML
                // removed, so for port 3 it starts with "Port 3 Maximum".
                JTextField txtMaxFrame = new MibTextFieldTrailing("iPortMaxFrameSize", index, TextHelper
                        .removeHtml(portName + " " + labMaxFrame.getText()));

                JComboBox<OptionItem> cbCollision = new MibComboBox("iPortExcCollMode", index, null, new OptionItem(
                        "1", "Discard"), new OptionItem("2", "Restart"));
                JComboBox<OptionItem> cbAls = new MibComboBox("iPortALS", index, null, new OptionItem("1", "Disable"),
                        new OptionItem("2", "Enable"));
                JCheckBox ckFrameCheck = new MibCheckBox("iPortFrameLengthCheck", index, null, BooleanItem.TRUTHVLAUE);

                // The first data row lands on row 3, directly under the sub-header row, and each
                // later port moves down one row.
                gc.gridy++;
                // Resetting the column to 0 starts every port's row at the Port column.
                gc.gridx = 0;
                this.add(txtPort, gc);
                gc.gridx = GridBagConstraints.RELATIVE; // default
                this.add(iconLink, gc);
                this.add(txtPower, gc);
                this.add(txtCurrent, gc);
                this.add(cbSpeed, gc);
                this.add(ckFlow, gc);
                this.add(txtCurrentRx, gc);
                this.add(txtCurrentTx, gc);
                this.add(txtMaxFrame, gc);
                // Fiber ports get an empty text cell in the collision column and the ALS combo in
                // the next one, while other ports get the reverse, so every row keeps its cells
                // aligned under the headers.
                this.add(agent.isFiber(port) ? new TableLabelTextField("") : cbCollision, gc);
                this.add(agent.isFiber(port) ? cbAls : new TableLabelTextField(""), gc);
                this.add(ckFrameCheck, gc);
            }
        }

        /**
         * Returns the speed mode choices in display order. Codes 1 and 2 are shared by both port
         * types, fiber ports skip codes 3 to 5, and 6 and 7 keep the same meaning on both types.
         */
        private OptionItem[] getSpeed(int port)
        {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "Disabled")); // disable
            ls.add(new OptionItem("2", "Auto")); // auto

            if (agent.isFiber(port))
            {
                ls.add(new OptionItem("6", "100Mbps FDX")); // 100M normal
                ls.add(new OptionItem("7", "1Gbps FDX")); // 1Gb normal
            }
            else
            {
                ls.add(new OptionItem("3", "10Mbps HDX")); // 10M HD
                ls.add(new OptionItem("4", "10Mbps FDX")); // 10M FD
                ls.add(new OptionItem("5", "100Mbps HDX")); // 100M HD
                ls.add(new OptionItem("6", "100Mbps FDX")); // 100M normal
                ls.add(new OptionItem("7", "1Gbps FDX")); // 1Gb normal
            }
            return ls.toArray(new OptionItem[0]);
        }

        @Override
        public boolean checkInput()
        {
            // Each port is checked in turn, and the first failure returns false, so later ports
            // are not checked after an error.
            String[] indexes = getParamIndexes("iPortLink");
            for (String index : indexes)
            {
                Parameter paramMaxFrame = getParameter("iPortMaxFrameSize", index);
                // The empty check runs before the range check, so a blank field is reported as
                // empty rather than as out of range.
                if (!InputChecker.checkStringEmpty(this.getRootPane(), paramMaxFrame.getLabel(),
                        paramMaxFrame.getValue()))
                {
                    return false;
                }
                if (!InputChecker.checkNumberRange(this.getRootPane(), paramMaxFrame.getLabel(),
                        paramMaxFrame.getValue(), 1518, 9600))
                {
                    return false;
                }
            }
            return true;
        }
    }

    // ///////////////////////////////////////////
    // //////// Class: LlfPanel ////////
    // ///////////////////////////////////////////
    private class LlfPanel extends TablePanel
    {
        /**
         * Builds a port-by-port matrix in which each row holds a port's AND/OR logic followed by
         * one checkbox per port, in column j for port j.
         */
        public LlfPanel()
        {
            super();
            int ports = agent.getPorts();
            JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labLogic = new TableHeaderLabel("Logic");
            JLabel labLoss = new TableHeaderLabel("Port Link/Rx Loss");
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            gc.gridheight = 2;
            this.add(labPort, gc);
            this.add(labLogic, gc);
            gc.gridheight = 1;
            // REMAINDER ends the first header row after the "Port Link/Rx Loss" label, so the
            // numbered port headers start the second header row beside the tall Port and Logic
            // labels.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labLoss, gc);
            for (int i = 1; i <= ports; i++)
            {
                // Only the last port header takes REMAINDER, which closes the header row; with 4
                // ports, headers 1 to 3 get width 1 and header 4 ends the row.
                gc.gridwidth = (i == ports ? GridBagConstraints.REMAINDER : 1);
                this.add(new TableHeaderLabel(i + ""), gc);
            }

            String[] indexes = getMibParamIndexes("iPortLink");
            for (String index : indexes)
            {
                int port = Integer.parseInt(index);
                JTextField txtPort = new TableLabelTextField(port + "");
                JComboBox<OptionItem> cbLogic = new MibComboBox("iPortLLFLogic", index, null, new OptionItem("1",
                        "AND"), new OptionItem("2", "OR"));
                // The width is reset to 1 because the previous row or header ended with REMAINDER.
                gc.gridwidth = 1;
                this.add(txtPort, gc);
                this.add(cbLogic, gc);
                for (int j = 1; j <= ports; j++)
                {
                    // The checkbox in row index, column j is bound to key iPortLLFP<j>.<index>.
                    JCheckBox box = new MibCheckBox("iPortLLFP" + j, index, null, BooleanItem.BOOL_2_1);
                    setPrefferedWidth(box, 40);
                    // As in the header, only the last checkbox ends the row, so each data row has
                    // the same column count as the numbered header.
                    gc.gridwidth = (j == ports ? GridBagConstraints.REMAINDER : 1);
                    this.add(box, gc);
                }
            }
        }

        @Override
        protected Parameter[] getInput()
        {
            // The port count sets how many LLF columns exist per row, matching the matrix built in
            // the constructor.
            int ports = agent.getPorts();

            // a port's own LLF checkbox is never sent to the agent
            String[] indexes = getMibParamIndexes("iPortLink");
            for (String index : indexes)
            {
                int port = Integer.parseInt(index);
                for (int j = 1; j <= ports; j++)
                {
                    // Only the diagonal cell matches; for port 2 of 4, only iPortLLFP2.2 is
                    // marked.
                    if (j == port)
                    {
                        getParameter("iPortLLFP" + j, index).setConfiguable(false);
                    }
                }
            }
            // The flags are set before the parent collects input, so marked parameters are already
            // excluded when the input array is built.
            return super.getInput();
        }
    }
}
