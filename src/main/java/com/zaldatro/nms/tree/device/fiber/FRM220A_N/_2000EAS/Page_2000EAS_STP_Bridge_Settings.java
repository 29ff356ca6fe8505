/*
 * Builds a spanning-tree settings page for one device index by registering eleven MIB parameter
 * names, each suffixed with that index, and stacking a basic panel over an advanced panel. Every
 * widget in both panels is bound by MIB name plus the same index. Each panel checks its own input,
 * stopping at the first bad value. The advanced panel keeps the timeout field's enabled state and
 * text in step with the recovery checkbox through RecoveryListener, which reaches it through
 * panAdvance.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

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

public class Page_2000EAS_STP_Bridge_Settings extends MibConfigPagePanel2 {

    // Member variables
    private String index;
    /**
     * Held as a field so RecoveryListener, which has no other reference to the advanced panel, can
     * call setTimeout on it.
     */
    private AdvancePanel panAdvance;

    // Constructor
    public Page_2000EAS_STP_Bridge_Settings(int device, String index, String name) {
        super(device, name);
        // Kept because the inner panels read it both when binding widgets and when looking up
        // parameters in checkInput.
        this.index = index;

        // Each name is the MIB object plus "." and the index, so index "1" gives
        // "i2000easHelloTime.1"; the trailing numbers give each name's position in the list.
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("i2000easProtocolVersion." + index); // 0
        ls.add("i2000easBridgePriority." + index); // 1
        ls.add("i2000easHelloTime." + index); // 2
        ls.add("i2000easForwardDelay." + index); // 3
        ls.add("i2000easMaxAge." + index); // 4
        ls.add("i2000easMaximumHopCount." + index); // 5
        ls.add("i2000easTransmitHoldCount." + index); // 6
        ls.add("i2000easEdgePortBPDUFiltering." + index); // 7
        ls.add("i2000easEdgePortBPDUGuard." + index); // 8
        ls.add("i2000easPortErrorRecovery." + index); // 9
        ls.add("i2000easPortErrorRecoveryTimeout." + index); // 10
        // The widgets and checkInput lookups below use these same object names with the same
        // index.
        addMibParameters(ls.toArray(new String[0]));

        JPanel panBasic = new BasicPanel();
        this.panAdvance = new AdvancePanel();

        // Initialize main panel
        setLayout(new GridBagLayout());
        // REMAINDER ends the row after each panel, so the basic panel sits above the advanced one,
        // both left-aligned with a 10-pixel gap below.
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panBasic, gc);
        add(this.panAdvance, gc);
    }

    // -------------------------------------------------------------
    // Inner class: BasicPanel
    private class BasicPanel extends TablePanel {

        // Constructor
        public BasicPanel() {
            JLabel labTitle = new TableTitleLabel("Basic Settings");
            JLabel labProtocol = new TableHeaderLabelLeading("Protocol Version");
            JLabel labPriority = new TableHeaderLabelLeading("Bridge Priority");
            JLabel labHello = new TableHeaderLabelLeading("Hello Time");
            JLabel labForward = new TableHeaderLabelLeading("Forward Delay");
            JLabel labMaxAge = new TableHeaderLabelLeading("Max Age");
            JLabel labMaxHop = new TableHeaderLabelLeading("Maximum Hop Count");
            JLabel labHold = new TableHeaderLabelLeading("Transmit Hold Count");

            // The stored values are "1", "2" and "3", shown as STP, RSTP and MSTP.
            JComboBox<OptionItem> cboxProtocol = new MibComboBox("i2000easProtocolVersion", index, null, new OptionItem[]{new OptionItem("1", "STP"), new OptionItem("2", "RSTP"), new OptionItem("3", "MSTP")});
            JComboBox<OptionItem> cboxPriority = new MibComboBox("i2000easBridgePriority", index, null, getPriority());
            // The header label's text is passed to each text field as its label.
            JTextField txtHello = new MibTextFieldLeading("i2000easHelloTime", index, labHello.getText());
            JTextField txtDelay = new MibTextFieldLeading("i2000easForwardDelay", index, labForward.getText());
            JTextField txtAge = new MibTextFieldLeading("i2000easMaxAge", index, labMaxAge.getText());
            JTextField txtHop = new MibTextFieldLeading("i2000easMaximumHopCount", index, labMaxHop.getText());
            JTextField txtHold = new MibTextFieldLeading("i2000easTransmitHoldCount", index, labHold.getText());

            setPrefferedWidth(cboxProtocol, 100);

            // Initialize panel
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // Each row pairs a label (gridwidth 1) with a widget whose REMAINDER width closes the
            // row, giving a two-column table under the full-width title.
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
         * Builds 16 options whose stored value is i and whose shown text is (i - 1) * 4096. For
         * example, i = 1 stores "1" and shows "0", and i = 16 stores "16" and shows "61440".
         */
        private OptionItem[] getPriority() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            for (int i = 1; i <= 16; i++) {
                ls.add(new OptionItem(i + "", ((i - 1) * 4096) + ""));
            }
            return ls.toArray(new OptionItem[0]);
        }

        /**
         * Range checks run in field order and return false at the first failure. Integer.parseInt
         * in the cross-field rule below therefore runs only after forward delay and max age have
         * both passed their ranges.
         */
        @Override
        public boolean checkInput() {
            Parameter paramHello = getParameter("i2000easHelloTime", index);
            Parameter paramForward = getParameter("i2000easForwardDelay", index);
            Parameter paramMaxAge = getParameter("i2000easMaxAge", index);
            Parameter paramMaxHop = getParameter("i2000easMaximumHopCount", index);
            Parameter paramHold = getParameter("i2000easTransmitHoldCount", index);

            if (!InputChecker.checkNumberRange(getRootPane(), paramHello.getLabel(), paramHello.getValue(), 1, 10)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramForward.getLabel(), paramForward.getValue(), 4, 30)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxAge.getLabel(), paramMaxAge.getValue(), 6, 40)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxHop.getLabel(), paramMaxHop.getValue(), 6, 40)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramHold.getLabel(), paramHold.getValue(), 1, 10)) {
                return false;
            }

            // (Forward delay - 1) * 2 >= Max Age
            if (Integer.parseInt(paramMaxAge.getValue()) > (Integer.parseInt(paramForward.getValue()) - 1) * 2) {
                // With forward delay 4 the limit is (4 - 1) * 2 = 6, so max age 6 passes and max
                // age 7 shows Msg262. At forward delay 21 or more the limit is at least 40, so
                // every max age that passed its range is accepted.
                UIMessage.showErrorMsg(getRootPane(), Language.Msg262);
                return false;
            }
            return true;
        }
    }

    // -------------------------------------------------------------
    // Inner class: AdvancePanel
    private class AdvancePanel extends TablePanel {

        // Components
        private JCheckBox ckboxRecovery;
        /**
         * Both controls are fields because setTimeout reads them again whenever the listener
         * fires, long after the constructor has returned.
         */
        private JTextField txtTimeout;

        // Constructor
        public AdvancePanel() {
            JLabel labTitle = new TableTitleLabel("Advanced Settings");
            JLabel labFilter = new TableHeaderLabelLeading("Edge Port BPDU Filtering");
            JLabel labGuard = new TableHeaderLabelLeading("Edge Port BPDU Guard");
            JLabel labRecovery = new TableHeaderLabelLeading("Port Error Recovery");
            JLabel labTimeout = new TableHeaderLabelLeading("Port Error Recovery Timeout");

            JCheckBox ckboxFilter = new MibCheckBoxLeading("i2000easEdgePortBPDUFiltering", index, null, BooleanItem.TRUTHVLAUE);
            JCheckBox ckboxGuard = new MibCheckBoxLeading("i2000easEdgePortBPDUGuard", index, null, BooleanItem.TRUTHVLAUE);
            this.ckboxRecovery = new MibCheckBoxLeading("i2000easPortErrorRecovery", index, null, BooleanItem.TRUTHVLAUE);
            this.txtTimeout = new MibTextFieldLeading("i2000easPortErrorRecoveryTimeout", index, labTimeout.getText());

            // Called once before the listener is added, so the timeout field starts in step with
            // the checkbox's state at construction; later changes go through RecoveryListener.
            setTimeout();
            ckboxRecovery.addItemListener(new RecoveryListener());

            setPrefferedWidth(ckboxFilter, 80);

            // Initialize panel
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
            add(this.ckboxRecovery, gc);
            gc.gridwidth = 1;
            add(labTimeout, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(this.txtTimeout, gc);
        }

        // Enable/disable text field according to the checkbox status
        private void setTimeout() {
            // Unchecking disables the field and overwrites its text with "0". Checking again
            // enables it but keeps that "0", which the 30–86400 range check rejects until the user
            // enters a new value.
            if (this.ckboxRecovery.isSelected()) {
                this.txtTimeout.setEnabled(true);
            } else {
                this.txtTimeout.setEnabled(false);
                this.txtTimeout.setText("0");
            }
        }

        /**
         * Validation depends on the recovery parameter's truth value, not on the checkbox
         * directly. When recovery is off, the timeout is not checked at all, so the "0" written by
         * setTimeout is accepted. When recovery is on, the timeout must be non-empty and then
         * within 30–86400.
         */
        @Override
        public boolean checkInput() {
            Parameter paramRecovery = getParameter("i2000easPortErrorRecovery", index);
            Parameter paramTimeout = getParameter("i2000easPortErrorRecoveryTimeout", index);

            if (paramRecovery.getBooleanTruthValue()) {
                if (!InputChecker.checkStringEmpty(getRootPane(), paramTimeout.getLabel(), paramTimeout.getValue())) {
                    return false;
                }
                if (!InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), paramTimeout.getValue(), 30, 86400)) {
                    return false;
                }
            }
            return true;
        }
    }

    // -------------------------------------------------------------
    // Inner class: RecoveryListener
    // Called when the recovery CheckBox is selected/unselected
    private class RecoveryListener implements ItemListener {

        /**
         * Fires on both selection and deselection; setTimeout reads the checkbox itself, so the
         * event's own state is not used.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            panAdvance.setTimeout();
        }
    }
}
