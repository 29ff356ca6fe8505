/*
 * Builds the loop protection page for one device entry identified by index. The constructor
 * registers the object names, each ending in "." plus index: three global settings, and the mode,
 * action and status of ports 1 to 4. It then stacks two table panels. ConfigPanel edits the global
 * mode and the two times and validates them in checkInput. PortPanel shows one row per port. Both
 * inner panels read the outer index field, so it must be set before they are created.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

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

/**
 * Loop protection configuration
 */
public class Page_1000EASX_Loop extends MibConfigPagePanel2
{
    /**
     * Suffix shared by every registered object name and by every widget in the inner panels;
     * assigned once in the constructor.
     */
    private String index;

    /**
     * Constructor
     */
    public Page_1000EASX_Loop(int device, int side, String index, String name)
    {
        super(device, name);
        // Must be assigned before ConfigPanel and PortPanel are created below, because their
        // widgets are built with this index.
        this.index = index;

        // Collects 3 global names plus 3 per port for 4 ports, 15 in all; with index "3" the first
        // entry is "fa1000easxLoopGlobalMode.3".
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("fa1000easxLoopGlobalMode." + index);
        ls.add("fa1000easxLoopTransTime." + index);
        ls.add("fa1000easxLoopShutdownTime." + index);

        for (int i = 1; i <= 4; i++) {
            // The port number goes into the middle of the name, so i = 2 gives
            // "fa1000easxLoopP2Mode." before the index is appended.
            ls.add(String.format("fa1000easxLoopP%sMode.", i) + index);
            ls.add(String.format("fa1000easxLoopP%sAction.", i) + index);
            ls.add(String.format("fa1000easxLoopP%sStatus.", i) + index);
        }
        this.addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();
        JPanel panPort = new PortPanel();

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER ends the row after each component, so the two panels stack vertically with a
        // 10-pixel gap below each.
        gc.gridwidth = GridBagConstraints.REMAINDER;

        this.add(panConfig, gc);
        this.add(panPort, gc);
    }

    /**
     * Loop protection configuration Panel
     */
    private class ConfigPanel extends TablePanel
    {
        /**
         * Lays out a full-width title, then three rows in which the label takes gridwidth 1 and
         * the editor takes REMAINDER to close the row; resetting gridwidth before each label keeps
         * the label and editor paired on one line.
         */
        public ConfigPanel()
        {
            JLabel labTitle = new TableTitleLabel("Loop Protection Configuration");
            JLabel labMode = new TableHeaderLabelLeading("Global Loop Protection Mode");
            JLabel labTransmiss = new TableHeaderLabelLeading("Transmission Time (1 ~ 10)");
            JLabel labShutdown = new TableHeaderLabelLeading("Shutdown Time (0 ~ 604800)");

            // The device values "2" and "1" map to Disable and Enable, with Disable listed first.
            JComboBox<OptionItem> cbMode = new MibComboBox("fa1000easxLoopGlobalMode", index, null,
                new OptionItem("2", "Disable"), new OptionItem("1", "Enable"));

            JTextField txtTransmiss = new MibTextFieldLeading("fa1000easxLoopTransTime", index, labTransmiss.getText());
            JTextField txtShutdown = new MibTextFieldLeading("fa1000easxLoopShutdownTime", index, labShutdown.getText());

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();

            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitle, gc);

            gc.gridwidth = 1;
            this.add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cbMode, gc);                

            gc.gridwidth = 1;
            this.add(labTransmiss, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtTransmiss, gc);                

            gc.gridwidth = 1;
            this.add(labShutdown, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtShutdown, gc);                                
        }

        /**
         * Checks the transmission time and then the shutdown time, each first for emptiness and
         * then against its numeric bounds (1 and 10, then 0 and 604800). Because the ifs are
         * nested, each check runs only after the earlier ones pass, and true is returned only when
         * all four pass. For example, a transmission value of "12" fails the 1 to 10 check, the
         * shutdown value is never examined, and false is returned.
         */
        protected boolean checkInput()
        {
            Parameter paramTransmiss = getParameter("fa1000easxLoopTransTime", index);
            Parameter paramShutdown = getParameter("fa1000easxLoopShutdownTime", index);

            if (InputChecker.checkStringEmpty(getRootPane(), paramTransmiss.getLabel(), paramTransmiss.getValue()))
                if (InputChecker.checkNumberRange(getRootPane(), paramTransmiss.getLabel(), paramTransmiss.getValue(), 1, 10))
                    if (InputChecker.checkStringEmpty(getRootPane(), paramShutdown.getLabel(), paramShutdown.getValue()))
                        if (InputChecker.checkNumberRange(getRootPane(), paramShutdown.getLabel(), paramShutdown.getValue(), 0, 604800))
                            return true;
            return false;
        }

    }

    /**
     * Port configuration Panel
     */
    private class PortPanel extends TablePanel
    {
        /**
         * Lays out a title, a four-column header row, and then one row for each of ports 1 to 4;
         * the status column takes REMAINDER so each port starts a new row.
         */
        public PortPanel()
        {
            JLabel labTitle = new TableTitleLabel("Port Configuration");

            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labEnable = new TableHeaderLabel("Enable");
            JLabel labAction = new TableHeaderLabel("Action");
            JLabel labStatus = new TableHeaderLabel("Status");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();

            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labPort, gc);
            this.add(labEnable, gc);
            this.add(labAction, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labStatus, gc);

            for (int i = 1; i <= 4; i++) {
                // The port number is fixed text and is not bound to any object.
                JTextField txtPort = new TableLabelTextField(String.valueOf(i));

                // The checkbox is bound to the port's Mode object, e.g. "fa1000easxLoopP1Mode" for
                // port 1, using the same index as the other widgets.
                JCheckBox ckEnable = new MibCheckBox(String.format("fa1000easxLoopP%sMode", i), index, null, BooleanItem.TRUTHVLAUE);

                // Action values 1, 2 and 3 map to shutdown only, shutdown and log, and log only.
                JComboBox<OptionItem> cbAction
                    = new MibComboBox(String.format("fa1000easxLoopP%sAction", i), index, null,
                        new OptionItem("1", "Shutdown Port"), new OptionItem("2", "Shutdown Port and Log"), new OptionItem("3", "Log Only"));

                JTextField txtStatus = new MibLabelTextField(String.format("fa1000easxLoopP%sStatus", i), index);

                gc.gridwidth = 1;
                this.add(txtPort, gc);
                this.add(ckEnable, gc);
                this.add(cbAction, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtStatus, gc);
            }
        }
    }
}
