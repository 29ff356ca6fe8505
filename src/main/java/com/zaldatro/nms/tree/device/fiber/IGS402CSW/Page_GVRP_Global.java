/*
 * Builds a single-table page for the switch's global GVRP settings. The table has one mode
 * selector and four numeric fields, each bound to the index-0 instance of a GVRP MIB object
 * registered in the constructor. A listener ties the mode selector to whether the max-VLAN field
 * is enabled. checkInput rejects the page at the first number outside its allowed range.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_GVRP_Global extends MibConfigPagePanel2 {

    public Page_GVRP_Global(int device, String name) {
        super(device, name);

        // Each entry is an object name plus the ".0" instance. The widgets below refer to the same
        // objects by name with index "0", so the two must match.
        addMibParameters(new String[] {
            "GvrpConfigGlobalsMode.0",
            "GvrpConfigGlobalsJoinTime.0",
            "GvrpConfigGlobalsLeaveTime.0",
            "GvrpConfigGlobalsLeaveAllTime.0",
            "GvrpConfigGlobalsMaxVlans.0"
        });

        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            super();

            JLabel labTitle = new TableTitleLabel("GVRP Configuration");
            JLabel labEnable = new TableHeaderLabelLeading("Enable GVRP");
            JLabel labJoin = new TableHeaderLabelLeading("Join-time");
            JLabel labLeave = new TableHeaderLabelLeading("Leave-time");
            JLabel labLeaveAll = new TableHeaderLabelLeading("LeaveAll-time");
            JLabel labVlans = new TableHeaderLabelLeading("Max VLANs");

            // Option ids "1" and "2" are the values matched against the mode object. The item text
            // is only what the user sees.
            JComboBox<OptionItem> cboxEnable = new MibComboBox(
                "GvrpConfigGlobalsMode", "0", labEnable.getText(),
                new OptionItem[] {
                    new OptionItem("1", "Enable"),
                    new OptionItem("2", "Disable")
                }
            );

            JTextField txtJoin = new MibTextFieldLeading("GvrpConfigGlobalsJoinTime", "0", labJoin.getText());
            JTextField txtLeave = new MibTextFieldLeading("GvrpConfigGlobalsLeaveTime", "0", labLeave.getText());
            JTextField txtLeaveAll = new MibTextFieldLeading("GvrpConfigGlobalsLeaveAllTime", "0", labLeaveAll.getText());
            JTextField txtVlans = new MibTextFieldLeading("GvrpConfigGlobalsMaxVlans", "0", labVlans.getText());

            // Apply the initial selection to the dependent field
            cboxEnable.addItemListener(new EnableListener(txtVlans));
            // addItemListener reacts only to later selection changes. A synthetic SELECTED event
            // carrying the current item is therefore sent to the listener at index 0, so the VLAN
            // field's state follows the loaded value. Without it, the field would keep its initial
            // state whatever the device reports.
            cboxEnable.getItemListeners()[0].itemStateChanged(new ItemEvent(
                cboxEnable, -1, cboxEnable.getSelectedItem(), ItemEvent.SELECTED
            ));

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labEnable, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxEnable, gc);

            gc.gridwidth = 1;
            add(labJoin, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtJoin, gc);

            gc.gridwidth = 1;
            add(labLeave, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtLeave, gc);

            gc.gridwidth = 1;
            add(labLeaveAll, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtLeaveAll, gc);

            gc.gridwidth = 1;
            add(labVlans, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtVlans, gc);
        }

        @Override
        public boolean checkInput() {
            Parameter paramJoin = getParameter("GvrpConfigGlobalsJoinTime", "0");
            Parameter paramLeave = getParameter("GvrpConfigGlobalsLeaveTime", "0");
            Parameter paramLeaveAll = getParameter("GvrpConfigGlobalsLeaveAllTime", "0");
            Parameter paramVlans = getParameter("GvrpConfigGlobalsMaxVlans", "0");
            String join = paramJoin.getValue();
            String leave = paramLeave.getValue();
            String leaveAll = paramLeaveAll.getValue();
            String vlans = paramVlans.getValue();

            if (!InputChecker.checkNumberRange(getRootPane(), paramJoin.getLabel(), join, 1, 20)) return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramLeave.getLabel(), leave, 60, 300)) return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramLeaveAll.getLabel(), leaveAll, 1000, 5000)) return false;
            // This check runs even while the listener has disabled the field, so a disabled field
            // still needs a value in 1–4094.
            if (!InputChecker.checkNumberRange(getRootPane(), paramVlans.getLabel(), vlans, 1, 4094)) return false;

            return true;
        }
    }

    /**
     * Holds the max-VLAN field and sets its enabled state from the selected mode option.
     */
    private class EnableListener implements ItemListener {
        private JTextField vlan;

        public EnableListener(JTextField vlan) {
            this.vlan = vlan;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Only SELECTED events are acted on. The DESELECTED event that a combo box fires for
            // the old item is ignored, so the field changes once per selection.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // The field is enabled exactly when the chosen id is not "1". Choosing id "1"
                // disables it; choosing "2" enables it.
                boolean enabled = ((OptionItem)e.getItem()).id.equals("1");
                vlan.setEnabled(!enabled);
            }
        }
    }
}
