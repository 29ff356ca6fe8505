/*
 * Edits the spanning-tree settings of a bridge. It registers ten bridge parameters, all under
 * index 0, and then stacks a basic panel and an advanced panel. Each panel overrides checkInput to
 * validate its own fields: ranges for the timers and counts, and a limit tying max age to forward
 * delay. The advanced panel adds a local "recovery" check box that is not one of the registered
 * parameters. Through RecoveryListener, that box enables the recovery-delay field, or disables it
 * and writes "0". When the page is built, the box starts checked only if a stored delay exists and
 * is not "0".
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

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

/**
 * The spanning tree bridge configuration.
 */
public class Page_STP_Bridge_Configuration extends MibConfigPagePanel2 {
    public Page_STP_Bridge_Configuration(int device, String title) {
        super(device, title);
        // Every name here is read back below with index "0". A control whose name is missing from
        // this list would find no parameter.
        addMibParameters(new String[] { "MstpConfigBridgeParamsForceVersion.0", "MstpConfigBridgeParamsBridgeHelloTime.0",
                "MstpConfigBridgeParamsBridgeForwardDelay.0", "MstpConfigBridgeParamsBridgeMaxAge.0", "MstpConfigBridgeParamsMaxHops.0",
                "MstpConfigBridgeParamsTxHoldCount.0", "MstpConfigBridgeParamsBpduFiltering.0", "MstpConfigBridgeParamsBpduGuard.0",
                "MstpConfigBridgeParamsErrorRecoveryDelay.0", "MstpConfigMstiParamPriority.0" });

        JPanel panBasic = new BasicPanel();
        JPanel panAdvance = new AdvancePanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panBasic, gc);
        add(panAdvance, gc);
    }

    /**
     * Basic bridge configuration.
     */
    private class BasicPanel extends TablePanel {
        public BasicPanel() {
            JLabel labTitle = new TableTitleLabel("Basic Settings");
            JLabel labProtocol = new TableHeaderLabelLeading("Protocol Version");
            JLabel labPriority = new TableHeaderLabelLeading("Bridge Priority");
            JLabel labHello = new TableHeaderLabelLeading("Hello Time");
            JLabel labForward = new TableHeaderLabelLeading("Forward Delay");
            JLabel labMaxAge = new TableHeaderLabelLeading("Max Age");
            JLabel labMaxHop = new TableHeaderLabelLeading("Maximum Hop Count");
            JLabel labHold = new TableHeaderLabelLeading("Transmit Hold Count");

            // The first OptionItem argument is the value, for example "2", and the second is the
            // text shown, for example "RSTP".
            JComboBox<OptionItem> cboxProtocol = new MibComboBox("MstpConfigBridgeParamsForceVersion", "0", labProtocol.getText(),
                    new OptionItem[] { new OptionItem("0", "STP"), new OptionItem("2", "RSTP"), new OptionItem("3", "MSTP") });
            JComboBox<OptionItem> cboxPriority = new MibComboBox("MstpConfigMstiParamPriority", "0", labProtocol.getText(),
                    getPriorityOptions());
            JTextField txtHello = new MibTextFieldLeading("MstpConfigBridgeParamsBridgeHelloTime", "0", labHello.getText());
            JTextField txtDelay = new MibTextFieldLeading("MstpConfigBridgeParamsBridgeForwardDelay", "0", labForward.getText());
            JTextField txtAge = new MibTextFieldLeading("MstpConfigBridgeParamsBridgeMaxAge", "0", labMaxAge.getText());
            JTextField txtHop = new MibTextFieldLeading("MstpConfigBridgeParamsMaxHops", "0", labMaxHop.getText());
            JTextField txtHold = new MibTextFieldLeading("MstpConfigBridgeParamsTxHoldCount", "0", labHold.getText());

            setPrefferedWidth(cboxProtocol, 100);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labProtocol, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxProtocol, gc);
            gc.gridwidth = 1;
            add(labPriority, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxPriority, gc);
            gc.gridwidth = 1;
            add(labHello, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtHello, gc);
            gc.gridwidth = 1;
            add(labForward, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtDelay, gc);
            gc.gridwidth = 1;
            add(labMaxAge, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtAge, gc);
            gc.gridwidth = 1;
            add(labMaxHop, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtHop, gc);
            gc.gridwidth = 1;
            add(labHold, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtHold, gc);
        }

        /**
         * Builds 16 options. Entry i has the value i*16 and shows i*16*256. For example, i = 2
         * gives the value "32" displayed as "8192", and i = 15 gives "240" displayed as "61440".
         */
        private OptionItem[] getPriorityOptions() {
            ArrayList<OptionItem> ls = new ArrayList<Page_STP_Bridge_Configuration.OptionItem>();
            for (int i = 0; i < 16; i++) {
                ls.add(new OptionItem(i * 16 + "", i * 16 * 256 + ""));
            }
            return ls.toArray(new OptionItem[0]);
        }

        /**
         * Checks the five basic fields in order and stops at the first failure, returning false so
         * the caller does not proceed. Each failure is reported through InputChecker or UIMessage
         * on this root pane.
         */
        @Override
        public boolean checkInput() {
            Parameter paramHello = getParameter("MstpConfigBridgeParamsBridgeHelloTime", "0");
            Parameter paramForward = getParameter("MstpConfigBridgeParamsBridgeForwardDelay", "0");
            Parameter paramMaxAge = getParameter("MstpConfigBridgeParamsBridgeMaxAge", "0");
            Parameter paramMaxHop = getParameter("MstpConfigBridgeParamsMaxHops", "0");
            Parameter paramHold = getParameter("MstpConfigBridgeParamsTxHoldCount", "0");

            String hello = paramHello.getValue();
            String forward = paramForward.getValue();
            String maxAge = paramMaxAge.getValue();
            String maxHop = paramMaxHop.getValue();
            String maxHold = paramHold.getValue();

            if (!InputChecker.checkNumberRange(getRootPane(), paramHello.getLabel(), hello, 1, 10)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramForward.getLabel(), forward, 4, 30)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxAge.getLabel(), maxAge, 6, 40)) {
                return false;
            }

            // Max hop count uses the same 6 to 40 bounds as max age.
            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxHop.getLabel(), maxHop, 6, 40)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramHold.getLabel(), maxHold, 1, 10)) {
                return false;
            }

            // Runs only after all range checks pass, so both values are within their ranges when
            // parsed. Max age must not exceed twice the forward delay minus one. For example,
            // forward 15 allows a max age up to 28: 20 passes and 30 is rejected with Msg262. The
            // hello time does not take part in this check.
            if (Integer.parseInt(maxAge) > (Integer.parseInt(forward) - 1) * 2) {
                UIMessage.showErrorMsg(getRootPane(), Language.Msg262);
                return false;
            }

            return true;
        }
    }

    /**
     * Advanced bridge configuration.
     */
    private class AdvancePanel extends TablePanel {
        public AdvancePanel() {
            JLabel labTitle = new TableTitleLabel("Advanced Settings");
            JLabel labFilter = new TableHeaderLabelLeading("Edge Port BPDU Filtering");
            JLabel labGuard = new TableHeaderLabelLeading("Edge Port BPDU Guard");
            JLabel labRecovery = new TableHeaderLabelLeading("Port Error Recovery");
            JLabel labTimeout = new TableHeaderLabelLeading("Port Error Recovery Timeout");

            JCheckBox ckboxFilter = new MibCheckBoxLeading("MstpConfigBridgeParamsBpduFiltering", "0", labFilter.getText(),
                    BooleanItem.TRUTHVLAUE);
            JCheckBox ckboxGuard = new MibCheckBoxLeading("MstpConfigBridgeParamsBpduGuard", "0", labFilter.getText(),
                    BooleanItem.TRUTHVLAUE);
            // The "recovery" parameter exists only on this page. Its initial state comes from
            // isRecovery rather than from the device.
            JCheckBox ckboxRecovery = new ParamCheckBoxLeading("recovery", "0", labRecovery.getText(), isRecovery());
            JTextField txtTimeout = new MibTextFieldLeading("MstpConfigBridgeParamsErrorRecoveryDelay", "0", labTimeout.getText());

            // The listener must be added before the synthetic event below. That event is sent to
            // the first registered listener, which is expected to be this one.
            ckboxRecovery.addItemListener(new RecoveryListener(txtTimeout));
            // apply the initial state of the check box to the timeout field
            ckboxRecovery.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxRecovery, -1, null,
                    ckboxRecovery.isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

            setPrefferedWidth(ckboxFilter, 80);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labFilter, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxFilter, gc);
            gc.gridwidth = 1;
            add(labGuard, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxGuard, gc);
            gc.gridwidth = 1;
            add(labRecovery, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxRecovery, gc);
            gc.gridwidth = 1;
            add(labTimeout, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtTimeout, gc);
        }

        /**
         * Treats recovery as on when the delay parameter exists and its value is not "0". A
         * missing parameter or a value of "0" both mean off.
         */
        private boolean isRecovery() {
            MibParameter paramTimeout = getMibParameter("MstpConfigBridgeParamsErrorRecoveryDelay", "0");
            if (paramTimeout == null) {
                return false;
            }

            if (paramTimeout.getValue().equals("0")) {
                return false;
            }

            return true;
        }

        /**
         * Validates the timeout only while recovery is checked. When it is unchecked, the listener
         * has already written "0" into the field, so that value is accepted without a range check.
         * When checked, the field must be non-empty and between 30 and 86400.
         */
        @Override
        public boolean checkInput() {
            Parameter paramRecovery = getParameter("recovery", "0");
            Parameter paramTimeout = getParameter("MstpConfigBridgeParamsErrorRecoveryDelay", "0");

            boolean recovery = paramRecovery.getBooleanTrueFalse();
            String timeout = paramTimeout.getValue();

            if (recovery) {
                if (!InputChecker.checkStringEmpty(getRootPane(), paramTimeout.getLabel(), timeout)) {
                    return false;
                }

                if (!InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), timeout, 30, 86400)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Ties the recovery check box to the timeout field. Selecting the box makes the field
     * editable, and any other state change disables the field and resets it to "0".
     */
    private class RecoveryListener implements ItemListener {
        private JTextField timeout;

        public RecoveryListener(JTextField timeout) {
            this.timeout = timeout;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                timeout.setEnabled(true);
            } else {
                timeout.setEnabled(false);
                // Writing "0" makes the stored delay match the off state, which isRecovery reads
                // back as unchecked when the page is built again.
                timeout.setText("0");
            }
        }
    }
}
