/*
 * Builds a VLAN settings page with two stacked tables: a global one for the allowed access VLAN
 * list and the custom S-port ethertype, and a per-port one. The constructor registers every MIB
 * parameter before building the panels, because both panels read those parameters while they
 * construct their fields. In each port row, the Mode combo box decides which of that row's
 * controls are enabled and which egress tagging choices appear. It does this through setMode, once
 * when the row is built and again through ModeListener on each later selection.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VLANs_Configuration extends MibConfigPagePanel2 {
    /**
     * Kept as a field so that ModeListener instances can call setMode on the port panel.
     */
    private PortPanel panPort;

    public Page_VLANs_Configuration(int dbId, String name) {
        super(dbId, name);

        ArrayList<String> ls = new ArrayList<String>();
        ls.add("iVlanAllowedAccessVLANs.0");
        ls.add("iVlanEthertype.0");
        // Ports 1 to 28 each get eight parameters, so with the two global ones the page registers
        // 2 + 28 × 8 = 226 names.
        for (int i = 1; i <= 28; i++) {
            ls.add("iVlanConfMode." + i);
            ls.add("iVlanConfVlanID." + i);
            ls.add("iVlanConfPortType." + i);
            ls.add("iVlanConfRxFiltering." + i);
            ls.add("iVlanConfRxAccept." + i);
            ls.add("iVlanConfTxtag." + i);
            ls.add("iVlanConfAllowVLANs." + i);
            ls.add("iVlanConfForbidVLANs." + i);
        }
        // Must run before the panels are created, since their constructors look up these
        // parameters to fill fields and to enumerate port indexes.
        addMibParameters(ls.toArray(new String[0]));

        JPanel panGlobal = new GlobalPanel();
        panPort = new PortPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER ends the row after each add, so the global panel sits above the port panel,
        // with a 10-pixel gap below each.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panGlobal, gc);
        add(panPort, gc);
    }

    /**
     * Top table: one editable allowed-VLAN list and one ethertype field, both at index 0.
     */
    private class GlobalPanel extends TablePanel {
        public GlobalPanel() {
            super();

            JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
            JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
            JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");

            JTextField txtVlan = new MibTextFieldLeading("iVlanAllowedAccessVLANs", "0", labAllow.getText());
            // "type" is a page-side parameter, not one of the registered MIB names; it is seeded
            // with the device ethertype in bare uppercase hex, and getInput maps it back to
            // iVlanEthertype.
            JTextField txtType = new ParamTextFieldLeading("type", "0", labType.getText(), getEtherType());
            setPrefferedWidth(txtVlan, 300);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labAllow, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtVlan, gc);
            gc.gridwidth = 1;
            add(labType, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtType, gc);
        }

        /**
         * Strips the "0x" prefix and uppercases the rest, so a stored "0x1a2b" is shown as "1A2B".
         */
        private String getEtherType() {
            MibParameter paramType = getMibParameter("iVlanEthertype", "0");
            // Returns null when the parameter was not loaded, and the text field is then built
            // with null as its value.
            if (paramType == null) return null;
            String type = paramType.getValue();

            return type.replace("0x", "").toUpperCase();
        }

        @Override
        public boolean checkInput() {
            // Because the checks are chained with &&, each one runs only if the one before it
            // passed. The method stops at the first failure and returns false.
            Parameter paramAllow = getParameter("iVlanAllowedAccessVLANs", "0");
            Parameter paramType = getParameter("type", "0");
            String allow = paramAllow.getValue();
            String type = paramType.getValue();

            if (InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow)
                    && InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095)) {
                if (InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type)
                        && InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 1536, 65535)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        protected Parameter[] getInput() {
            ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();

            // Only the ethertype is returned here, copied from the page-side "type" field into the
            // iVlanEthertype MIB name at index 0.
            lsParameters.add(new Parameter("iVlanEthertype", "0", getParameter("type", "0").getValue()));

            return lsParameters.toArray(new Parameter[0]);
        }
    }

    /**
     * Port table: a header row, then one row per iVlanConfMode index, with nine cells each.
     */
    private class PortPanel extends TablePanel {
        public PortPanel() {
            super();

            JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labMode = new TableHeaderLabel("Mode");
            JLabel labPortVlan = new TableHeaderLabel("Port VLAN");
            JLabel labType = new TableHeaderLabel("Port Type");
            JLabel labFilter = new TableHeaderLabel("Ingress Filtering");
            JLabel labAccept = new TableHeaderLabel("Ingress Acceptance");
            JLabel labTag = new TableHeaderLabel("Egress Tagging");
            JLabel labAllow = new TableHeaderLabel("Allowed VLANs");
            JLabel labForbid = new TableHeaderLabel("Forbidden VLANs");

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            // Header cells share one row at width 1, and REMAINDER on the last header closes the
            // row.
            gc.gridwidth = 1;
            add(labPort, gc);
            add(labMode, gc);
            add(labPortVlan, gc);
            add(labAllow, gc);
            add(labType, gc);
            add(labFilter, gc);
            add(labAccept, gc);
            add(labTag, gc);
            add(labAllow, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labForbid, gc);

            for (String index : getMibParamIndexes("iVlanConfMode")) {
                // Only the remainder modulo 1000 is shown as the port number, so an index of
                // "1005" would display as port 5.
                int port = Integer.parseInt(index) % 1000;
                String portName = "Port " + port;

                JTextField txtPort = new TableLabelTextField(port + "");
                JComboBox<OptionItem> cboxMode = new MibComboBox("iVlanConfMode", index, portName + " " + labMode.getText(),
                        new OptionItem[] {new OptionItem("1", "Access"), new OptionItem("2", "Trunk"), new OptionItem("3", "Hybrid")});
                JTextField txtPortVlan = new MibTextField("iVlanConfVlanID", index, portName + " " + labPortVlan.getText());
                JComboBox<OptionItem> cboxType = new MibComboBox("iVlanConfPortType", index, portName + " " + labType.getText(),
                        new OptionItem[] {new OptionItem("1", "Unaware"), new OptionItem("2", "C-Port"), new OptionItem("3", "S-Port"),
                                new OptionItem("4", "S-Custom-Port")});
                JCheckBox ckboxFilter = new MibCheckBox("iVlanConfRxFiltering", index, portName + " " + labFilter.getText(), BooleanItem.TRUTHVLAUE);
                JComboBox<OptionItem> cboxAccept = new MibComboBox("iVlanConfRxAccept", index, portName + " " + labAccept.getText(),
                        new OptionItem[] {new OptionItem("1", "Tagged and Untagged"), new OptionItem("2", "Tagged Only"),
                                new OptionItem("3", "Untagged Only")});
                // The tagging choices come from the mode stored on the device, not from the combo
                // box, so a Hybrid port starts with three options and other ports with two.
                JComboBox<OptionItem> cboxTag = new MibComboBox("iVlanConfTxtag", index, portName + " " + labTag.getText(), getTagging(index));
                JTextField txtAllow = new MibTextFieldLeading("iVlanConfAllowVLANs", index, portName + " " + labAllow.getText());
                JTextField txtForbid = new MibTextFieldLeading("iVlanConfForbidVLANs", index, portName + " " + labForbid.getText());
                // Applies the current mode once so the row's enabled state and tagging options
                // match it before any user change.
                setMode(((OptionItem)cboxMode.getSelectedItem()).id, txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow);
                cboxMode.addItemListener(new ModeListener(txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow));

                gc.gridwidth = 1;
                add(txtPort, gc);
                add(cboxMode, gc);
                add(txtPortVlan, gc);
                add(cboxType, gc);
                add(ckboxFilter, gc);
                add(cboxAccept, gc);
                add(cboxTag, gc);
                add(txtAllow, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtForbid, gc);
            }
        }

        /**
         * Returns an empty array when the mode parameter is missing; otherwise it returns two
         * options, plus "Untag All" only when the stored mode is "3".
         */
        private OptionItem[] getTagging(String index) {
            MibParameter param = getMibParameter("iVlanConfMode", index);
            if (param == null) return new OptionItem[0];
            String mode = param.getValue();

            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "UnTag Port VLAN"));
            ls.add(new OptionItem("2", "Tag All"));
            if (mode.equals("3")) {
                ls.add(new OptionItem("3", "Untag All"));
            }

            return ls.toArray(new OptionItem[0]);
        }

        /**
         * The mode ids "1", "2" and "3" are the Access, Trunk and Hybrid entries of the Mode combo
         * box. Any other id leaves every control unchanged, and the vlan field is never touched
         * here.
         */
        private void setMode(String mode, JTextField vlan, JComboBox<OptionItem> type, JCheckBox filter,
                JComboBox<OptionItem> accept, JComboBox<OptionItem> tag, JTextField allow) {
            // Access disables everything but the port VLAN and leaves the tagging items as they
            // are.
            if (mode.equals("1")) {
                type.setEnabled(false);
                filter.setEnabled(false);
                accept.setEnabled(false);
                tag.setEnabled(false);
                allow.setEnabled(false);
            }
            else if (mode.equals("2")) {
                type.setEnabled(false);
                filter.setEnabled(false);
                accept.setEnabled(false);
                tag.setEnabled(true);
                // The selection is moved off "Untag All" before that item is removed, so Trunk
                // always falls back to the first tagging choice.
                if (tag.getSelectedIndex() == 2) tag.setSelectedIndex(0);
                // The item count guards against removing a third item that is not there, which
                // keeps repeated Trunk selections harmless.
                if (tag.getItemCount() == 3) tag.removeItemAt(2);
                allow.setEnabled(true);
            }
            else if (mode.equals("3")) {
                type.setEnabled(true);
                filter.setEnabled(true);
                accept.setEnabled(true);
                tag.setEnabled(true);
                // Adds "Untag All" back only when exactly two items exist, so switching to Hybrid
                // repeatedly never adds it twice.
                if (tag.getItemCount() == 2) tag.addItem(new OptionItem("3", "Untag All"));
                allow.setEnabled(true);
            }
        }

        @Override
        protected boolean checkInput() {
            // For each port, the port VLAN must be non-empty and in 1 to 4095. The allowed and
            // forbidden lists may be empty, but when filled they must be lists within 1 to 4095.
            // The first failure returns false.
            for (String index : getParamIndexes("iVlanConfMode")) {
                Parameter paramPortVlan = getParameter("iVlanConfVlanID", index);
                Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
                Parameter paramForbid = getParameter("iVlanConfForbidVLANs", index);

                if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue())
                        || !InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095)) {
                    return false;
                }
                if (paramAllow.getValue().length() != 0
                        && !InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095)) {
                    return false;
                }
                if (paramForbid.getValue().length() != 0
                        && !InputChecker.checkBitListRange(getRootPane(), paramForbid.getLabel(), paramForbid.getValue(), 1, 4095)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        protected Parameter[] getInput() {
            // This loop adds nothing to the returned array. For each port it calls
            // setConfiguable(false) on the parameters that the port's current mode leaves unused.
            for (String index : getParamIndexes("iVlanConfMode")) {
                Parameter paramMode = getParameter("iVlanConfMode", index);
                Parameter paramType = getParameter("iVlanConfPortType", index);
                Parameter paramFilter = getParameter("iVlanConfRxFiltering", index);
                Parameter paramAccept = getParameter("iVlanConfRxAccept", index);
                Parameter paramTag = getParameter("iVlanConfTxtag", index);
                Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
                Parameter paramForbid1 = getParameter("iVlanConfForbidVLANs", index);

                // The forbidden list is compared with the value loaded from the device. When they
                // are equal, setConfiguable(false) is called on the page-side parameter.
                MibParameter paramForbid2 = getMibParameter("iVlanConfForbidVLANs", index);

                String mode = paramMode.getValue();
                if (mode.equals("1")) {
                    paramType.setConfiguable(false);
                    paramFilter.setConfiguable(false);
                    paramAccept.setConfiguable(false);
                    paramTag.setConfiguable(false);
                    paramAllow.setConfiguable(false);
                }
                else if (mode.equals("2")) {
                    paramType.setConfiguable(false);
                    paramFilter.setConfiguable(false);
                    paramAccept.setConfiguable(false);
                }

                if (paramForbid1.getValue().equals(paramForbid2.getValue())) paramForbid1.setConfiguable(false);
            }

            // Always returns an empty array; the loop above only changes flags on the existing
            // parameters.
            return new Parameter[0];
        }
    }

    /**
     * Holds one port row's controls so that a Mode change can re-run setMode on exactly that row.
     */
    private class ModeListener implements ItemListener {
        private JTextField vlan;
        private JComboBox<OptionItem> type;
        private JCheckBox filter;
        private JComboBox<OptionItem> accept;
        private JComboBox<OptionItem> tag;
        private JTextField allow;

        public ModeListener(JTextField vlan, JComboBox<OptionItem> type, JCheckBox filter, JComboBox<OptionItem> accept,
                JComboBox<OptionItem> tag, JTextField allow) {
            super();

            this.vlan = vlan;
            this.type = type;
            this.filter = filter;
            this.accept = accept;
            this.tag = tag;
            this.allow = allow;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // A combo box change also fires DESELECTED for the old item, so only the SELECTED
            // event is acted on, once per change.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                panPort.setMode(((OptionItem)e.getItem()).id, vlan, type, filter, accept, tag, allow);
            }
        }
    }
}
