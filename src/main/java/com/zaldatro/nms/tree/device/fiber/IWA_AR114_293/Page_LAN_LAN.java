/*
 * Builds a LAN configuration page with a primary LAN address and mask edited in place, plus a
 * table of additional IP entries at indexes 1 to 16 that is changed only through Add, Edit and
 * Delete buttons. The table and the buttons share the registered MIB values and the "item"
 * checkboxes placed in each table row. AddButton picks a free slot and EditButton one checked row,
 * and both hand the index to AdditionPanel.getAction, which runs a dialog and returns the
 * parameters to write. DeleteButton turns the checked rows into delete requests.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LAN_LAN extends MibConfigPagePanel2 {
    /**
     * Kept as a field so the Add and Edit buttons can call its getAction dialog.
     */
    private AdditionPanel panAddition;

    public Page_LAN_LAN(int device, String name) {
        super(device, name);

        // Registers 2 global names at index 0 and five names for each of indexes 1 to 16, giving 2
        // + 5 × 16 = 82 names.
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("ethernetLANConfigurationLANIPAddress.0");
        ls.add("ethernetLANConfigurationSubnetMask.0");

        for(int i = 1; i <= 16; i++) {
            ls.add("ethernetLANAdditionalIPName." + i);
            ls.add("ethernetLANAdditionalIPInterface." + i);
            ls.add("ethernetLANAdditionalIPIPAddress." + i);
            ls.add("ethernetLANAdditionalIPSubnetMask." + i);
            ls.add("ethernetLANAdditionalIPEnable." + i);
        }

        this.addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();
        panAddition = new AdditionPanel();
        JButton btAdd = new AddButton("Add");
        JButton btEdit = new EditButton("Edit");
        JButton btDel = new DeleteButton("Delete");
        JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg320);

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
        this.add(panAddition, gc);

        gc.gridwidth = 1;
        this.add(btAdd, gc);
        // Puts 5 pixels between the buttons. Later adds keep this left inset until it is set back
        // to 0 before the warning label.
        gc.insets.left = 5;
        this.add(btEdit, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(btDel, gc);

        gc.insets.left = 0;
        this.add(labWarn, gc);
    }

    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Configuration");
            JLabel labIp = new TableHeaderLabelLeading("LAN IP Address");
            JLabel labMask = new TableHeaderLabelLeading("Subnet Mask");
            JTextField txtIp = new MibTextFieldLeading("ethernetLANConfigurationLANIPAddress", "0", labIp.getText());
            JTextField txtMask = new MibTextFieldLeading("ethernetLANConfigurationSubnetMask", "0", labMask.getText());
            // Only the address field gets a preferred width of 120; the mask field keeps its
            // default size.
            setPrefferedWidth(txtIp, 120);

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labIp, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtIp, gc);

            gc.gridwidth = 1;
            this.add(labMask, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtMask, gc);
        }

        @Override
        protected boolean checkInput() {
            // Checks run in order (address not empty, address well formed, mask not empty) and
            // return false at the first failure; the mask is tested only for being non-empty.
            Parameter paramIp = getParameter("ethernetLANConfigurationLANIPAddress", "0");
            Parameter paramMask = getParameter("ethernetLANConfigurationSubnetMask", "0");

            if (!InputChecker.checkStringEmpty(getRootPane(), paramIp.getLabel(), paramIp.getValue())) return false;
            if (!InputChecker.checkIpAddress(getRootPane(), paramIp.getLabel(), paramIp.getValue())) return false;
            if (!InputChecker.checkStringEmpty(getRootPane(), paramMask.getLabel(), paramMask.getValue())) return false;
            return true;
        }
    }
    private class AdditionPanel extends TablePanel {
        public AdditionPanel() {
            JLabel labTitle = new TableTitleLabel("Additional IP");
            JLabel labDelete = new TableHeaderLabel("");
            JLabel labId = new TableHeaderLabel("ID");
            JLabel labName = new TableHeaderLabel("Name");
            JLabel labInf = new TableHeaderLabel("Interface");
            JLabel labIp = new TableHeaderLabel("IP Address");
            JLabel labMask = new TableHeaderLabel("Subnet Mask");
            JLabel labEnable = new TableHeaderLabel("Enable");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            gc.gridwidth = 1;
            this.add(labDelete, gc);
            this.add(labId, gc);
            this.add(labName, gc);
            this.add(labInf, gc);
            this.add(labIp, gc);
            this.add(labMask, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labEnable, gc);

            for(String index: getMibParamIndexes("ethernetLANAdditionalIPName")) {
                // Indexes for which getMibParamBoolean on the enable value with "-1" is true are
                // left out of the table; AddButton treats the same indexes as free slots to fill.
                if(getMibParamBoolean("ethernetLANAdditionalIPEnable", index, "-1")) continue;

                // Each row's checkbox is a non-MIB parameter named "item" at the row's index;
                // EditButton and DeleteButton read these to find the chosen rows.
                JCheckBox ckboxDelete = new ParamCheckBox("item", index, null);
                JTextField txtId = new TableLabelTextField(index);
                JTextField txtName = new MibLabelTextField("ethernetLANAdditionalIPName", index);
                // Stored interface ids "0", "1" and "2" are shown as "lo", "br0" and "br1".
                JTextField txtInf = new MibLabelTextField("ethernetLANAdditionalIPInterface", index,
                        new OptionItem("0", "lo"), new OptionItem("1", "br0"), new OptionItem("2", "br1"));
                JTextField txtIp = new MibLabelTextFieldLeading("ethernetLANAdditionalIPIPAddress", index);
                JTextField txtMask = new MibLabelTextFieldLeading("ethernetLANAdditionalIPSubnetMask", index);
                JCheckBox ckboxEnable = new MibLabelCheckBox("ethernetLANAdditionalIPEnable", index, BooleanItem.BOOL_1_0);
                setPrefferedWidth(txtIp, 120);
                setPrefferedWidth(txtMask, 120);

                gc.gridwidth = 1;
                this.add(ckboxDelete, gc);
                this.add(txtId, gc);
                this.add(txtName, gc);
                this.add(txtInf, gc);
                this.add(txtIp, gc);
                this.add(txtMask, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(ckboxEnable, gc);
            }
        }

        /**
         * Opens an Add or Edit dialog for one slot. It returns the five parameters to write at
         * that index, or an empty array when the user cancels.
         */
        private Parameter[] getAction(String index, boolean edit) {
            JLabel labName = new JLabel("Name:");
            JLabel labInf = new JLabel("Interface:");
            JLabel labIp = new JLabel("IP Address:");
            JLabel labMask = new JLabel("Subnet Mask:");
            JLabel labEnable = new JLabel("Enable:");
            JTextField txtName = new JTextField(20);
            // The dialog offers the same interfaces the table can display: "lo", "br0" and "br1".
            JComboBox<OptionItem> cbInf = new JComboBox<OptionItem>(new OptionItem[] {
                    new OptionItem("0", "lo"), new OptionItem("1", "br0"), new OptionItem("2", "br1"),
            });
            JTextField txtIp = new JTextField(20);
            JTextField txtMask = new JTextField(20);
            JCheckBox ckEnable = new JCheckBox();

            // In edit mode the fields are filled from the current MIB values. In add mode they
            // start empty, with the combo box on its first option "lo" and the box unchecked.
            // Enable is ticked only when the stored value is exactly "1".
            if (edit) {
                String name = getMibParameter("ethernetLANAdditionalIPName", index).getValue();
                String inf = getMibParameter("ethernetLANAdditionalIPInterface", index).getValue();
                String IP = getMibParameter("ethernetLANAdditionalIPIPAddress" , index).getValue();
                String mask = getMibParameter("ethernetLANAdditionalIPSubnetMask", index).getValue();
                String enable = getMibParameter("ethernetLANAdditionalIPEnable", index).getValue();

                txtName.setText(name);
                setComboBoxSelection(cbInf, inf);
                txtIp.setText(IP);
                txtMask.setText(mask);
                ckEnable.setSelected(enable.equals("1"));
            }

            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 2, 1, 2);

            gc.gridwidth = 1;
            panel.add(labName, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtName, gc);
            gc.gridwidth = 1;
            panel.add(labInf, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(cbInf, gc);
            gc.gridwidth = 1;
            panel.add(labIp, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtIp, gc);

            gc.gridwidth = 1;
            panel.add(labMask, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtMask, gc);

            gc.gridwidth = 1;
            panel.add(labEnable, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(ckEnable, gc);

            // The same panel is shown again after each failed check, so the user's entries are
            // kept. The loop ends only on cancel or when all four checks pass: a blank name
            // reopens the dialog, and a cancel then returns an empty array.
            while(true) {
                String title = edit ? "Edit" : "Add";
                if (!UIMessage.showDialogOkCanel(getRootPane(), title, panel)) {
                    return new Parameter[0];
                }

                if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())) continue;
                if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText())) continue;
                if (!InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText())) continue;
                if (!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText())) continue;
                break;
            }

            ArrayList<Parameter> ls = new ArrayList<Parameter>();
            ls.add(new Parameter("ethernetLANAdditionalIPName", index, txtName.getText()));
            // The MIB value written is the option id ("0", "1" or "2"), not the shown text.
            ls.add(new Parameter("ethernetLANAdditionalIPInterface", index, ((OptionItem)cbInf.getSelectedItem()).id));
            ls.add(new Parameter("ethernetLANAdditionalIPIPAddress", index, txtIp.getText()));
            ls.add(new Parameter("ethernetLANAdditionalIPSubnetMask", index, txtMask.getText()));
            // Enable is written as "1" when checked and "0" otherwise.
            ls.add(new Parameter("ethernetLANAdditionalIPEnable", index, ckEnable.isSelected() ? "1" : "0"));
            return ls.toArray(new Parameter[0]);
        }
    }

    private class AddButton extends MibButton {
        public AddButton(String text) {
            super(text, false);
        }

        @Override
        public Parameter[] getActions() {
            // Takes the first index, in the order getMibParamIndexes gives them, whose enable
            // value tests true against "-1". If no index qualifies, an empty array is returned
            // without opening a dialog.
            String index = null;
            for(String idx: getMibParamIndexes("ethernetLANAdditionalIPEnable")) {
                if(getMibParamBoolean("ethernetLANAdditionalIPEnable", idx, "-1")) {
                    index = idx;
                    break;
                }
            }
            if(index == null) {
                return new Parameter[0];
            }
            return panAddition.getAction(index, false);
        }
    }

    private class EditButton extends MibButton {
        public EditButton(String text) {
            super(text, false);
        }

        @Override
        public Parameter[] getActions() {
            // Counts the checked "item" boxes. More than one shows Msg213 and sends nothing, none
            // sends nothing, and exactly one opens the edit dialog for that index.
            int count = 0;
            String index = null;
            for(String idx: getParamIndexes(("item"))) {
                 if(getParameter("item", idx).getBooleanTrueFalse()) {
                    index = idx;
                    count++;
                }
            }

            if(count > 1) {
                UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
                return new Parameter[0];
            }
            if(index == null) {
                return new Parameter[0];
            }
            return panAddition.getAction(index, true);
        }
    }

    private class DeleteButton extends MibButton {
        public DeleteButton(String text) {
            super(text, false);
        }

        @Override
        public Parameter[] getActions() {
            ArrayList<Parameter> ls = new ArrayList<Parameter>();
            // Walks the checked rows from the last index to the first, so the requests are ordered
            // highest position first. Each request writes the row's index to
            // ethernetLANAdditionalIPTableDelete at index 0.
            String[] indexes = getParamIndexes("item");
            for(int i = indexes.length - 1; i >= 0; i--) {
                if(getParameter("item", indexes[i]).getBooleanTrueFalse()) {
                    ls.add(new Parameter("ethernetLANAdditionalIPTableDelete", "0", indexes[i]));
                }
            }
            // Asks for confirmation only when something is checked, and declining discards every
            // request. With nothing checked, the empty list is returned without a prompt.
            if(ls.size() != 0) {
                String msg = Language.Delete + "?";
                if(!UIMessage.showMsgOkCance(getRootPane(), msg)) {
                    return new Parameter[0];
                }
            }
            return ls.toArray(new Parameter[0]);
        }
    }
}
