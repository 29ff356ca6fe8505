/*
 * Builds the STP bridge settings page as two stacked tables, basic and advanced, whose controls
 * are bound to MIB object names built from prefix. Each table's checkInput reads the values back
 * through getParameter under those same names, and it shows a message and stops at the first value
 * that fails. In the advanced table the recovery checkbox is bound to the local parameter
 * "recovery", not to a MIB name. Through RecoveryListener it drives the timeout field: unchecking
 * disables the field and writes 0, and checking enables it and makes checkInput require 30 to
 * 86400.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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

public class Page_STP_Bridge_Configuration extends MibConfigPagePanel
{

    public Page_STP_Bridge_Configuration(MibConfigPanel root, AgentNode agent)
    {
        super(root, agent);
        this.init();
    }

    /**
     * Stacks the basic table above the advanced one; REMAINDER puts each table on its own row, and
     * the bottom inset of 10 leaves a gap below each.
     */
    private void init()
    {
        JPanel panBasic = new BasicPanel();
        JPanel panAdvance = new AdvancePanel();

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panBasic, gc);
        this.add(panAdvance, gc);
    }
    
    /**
     * Two-column table in which each row adds its label with gridwidth 1 and then its control with
     * REMAINDER, which ends the row, so the order of the add calls sets the row order.
     */
    private class BasicPanel extends TablePanel
    {
        public BasicPanel()
        {
            JLabel labTitle = new TableTitleLabel("Basic Settings");
            JLabel labProtocol = new TableHeaderLabelLeading("Protocol Version");
            JLabel labPriority = new TableHeaderLabelLeading("Bridge Priority");
            JLabel labHello = new TableHeaderLabelLeading("Hello Time");
            JLabel labForward = new TableHeaderLabelLeading("Forward Delay");
            JLabel labMaxAge = new TableHeaderLabelLeading("Max Age");
            JLabel labMaxHop = new TableHeaderLabelLeading("Maximum Hop Count");
            JLabel labHold = new TableHeaderLabelLeading("Transmit Hold Count");

            // Sixteen priority choices in steps of 16, with the same stored value and text: i = 0
            // gives 0, and i = 15 gives 240.
            ArrayList<OptionItem> lsPrioritys = new ArrayList<OptionItem>();
            for (int i = 0; i < 16; i++)
            {
                lsPrioritys.add(new OptionItem(String.valueOf(i * 16), String.valueOf(i * 16)));
            }

            // Protocol choices store the lower-case value (stp, rstp, mstp) and display the
            // upper-case name.
            JComboBox<OptionItem> cboxProtocol = new MibComboBox(prefix + "MstpConfigBridgeParamsForceVersion.0", labProtocol.getText(),
                    new OptionItem[] { new OptionItem("stp", "STP"), new OptionItem("rstp", "RSTP"), new OptionItem("mstp", "MSTP") });
            JComboBox<OptionItem> cboxPriority = new MibComboBox(prefix + "MstpConfigMstiParamPriority.0", labProtocol.getText(),
                    lsPrioritys.toArray(new OptionItem[0]));

            JTextField txtHello = new MibTextFieldTrailing(prefix + "MstpConfigBridgeParamsBridgeHelloTime.0", labHello.getText());
            JTextField txtDelay = new MibTextFieldTrailing(prefix + "MstpConfigBridgeParamsBridgeForwardDelay.0", labForward.getText());
            JTextField txtAge = new MibTextFieldTrailing(prefix + "MstpConfigBridgeParamsBridgeMaxAge.0", labMaxAge.getText());
            JTextField txtHop = new MibTextFieldTrailing(prefix + "MstpConfigBridgeParamsMaxHops.0", labMaxHop.getText());
            JTextField txtHold = new MibTextFieldTrailing(prefix + "MstpConfigBridgeParamsTxHoldCount.0", labHold.getText());

            setPrefferedWidth(cboxProtocol, 100);

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            gc.gridwidth = 1;
            this.add(labProtocol, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cboxProtocol, gc);

            gc.gridwidth = 1;
            this.add(labPriority, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cboxPriority, gc);

            gc.gridwidth = 1;
            this.add(labHello, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtHello, gc);

            gc.gridwidth = 1;
            this.add(labForward, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtDelay, gc);

            gc.gridwidth = 1;
            this.add(labMaxAge, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtAge, gc);

            gc.gridwidth = 1;
            this.add(labMaxHop, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtHop, gc);

            gc.gridwidth = 1;
            this.add(labHold, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtHold, gc);
        }

        /**
         * Reads the five timing values back by the MIB names the text fields use and checks each
         * range in turn: hello 1-10, forward delay 4-30, max age 6-40, max hops 6-40, hold count
         * 1-10. The protocol and priority boxes are not checked.
         */
        @Override
        public boolean checkInput()
        {
            Parameter paramHello = getParameter(prefix + "MstpConfigBridgeParamsBridgeHelloTime.0");
            Parameter paramForward = getParameter(prefix + "MstpConfigBridgeParamsBridgeForwardDelay.0");
            Parameter paramMaxAge = getParameter(prefix + "MstpConfigBridgeParamsBridgeMaxAge.0");
            Parameter paramMaxHop = getParameter(prefix + "MstpConfigBridgeParamsMaxHops.0");
            Parameter paramHold = getParameter(prefix + "MstpConfigBridgeParamsTxHoldCount.0");

            String hello = paramHello.getValue();
            String forward = paramForward.getValue();
            String maxAge = paramMaxAge.getValue();
            String maxHop = paramMaxHop.getValue();
            String maxHold = paramHold.getValue();

            if (!InputChecker.checkNumberRange(getRootPane(), paramHello.getLabel(), hello, 1, 10))
            {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramForward.getLabel(), forward, 4, 30))
            {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxAge.getLabel(), maxAge, 6, 40))
            {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxHop.getLabel(), maxHop, 6, 40))
            {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramHold.getLabel(), maxHold, 1, 10))
            {
                return false;
            }

            // check 6 <= maxAge <= (forwardDelay - 1) * 2
            if (Integer.parseInt(maxAge) > (Integer.parseInt(forward) - 1) * 2)
            {
                // Runs only after both values have passed their range checks; for example, a
                // forward delay of 15 allows a max age of up to (15 - 1) * 2 = 28, so 30 is
                // rejected here with Language.Msg262.
                UIMessage.showErrorMsg(getRootPane(), Language.Msg262);
                return false;
            }

            return true;
        }
    }

    /**
     * Table of edge-port BPDU switches and port error recovery, laid out with the same
     * label-then-REMAINDER rows as the basic table.
     */
    private class AdvancePanel extends TablePanel
    {
        public AdvancePanel()
        {
            JLabel labTitle = new TableTitleLabel("Advanced Settings");
            JLabel labFilter = new TableHeaderLabelLeading("Edge Port BPDU Filtering");
            JLabel labGuard = new TableHeaderLabelLeading("Edge Port BPDU Guard");
            JLabel labRecovery = new TableHeaderLabelLeading("Port Error Recovery");
            JLabel labTimeout = new TableHeaderLabelLeading("Port Error Recovery Timeout");

            // Both BPDU checkboxes map their checked state through CheckItem.TRUE_FALSE.
            JCheckBox ckboxFilter = new MibCheckBoxLeading(prefix + "MstpConfigBridgeParamsBpduFiltering.0", labFilter.getText(),
                    CheckItem.TRUE_FALSE);
            JCheckBox ckboxGuard = new MibCheckBoxLeading(prefix + "MstpConfigBridgeParamsBpduGuard.0", labFilter.getText(),
                    CheckItem.TRUE_FALSE);
            
            // The recovery checkbox has no MIB object of its own; its starting state is taken from
            // the timeout field's text just below.
            final JCheckBox ckboxRecovery = new ParamCheckBoxLeading("recovery");
            final JTextField txtTimeout = new MibTextFieldTrailing(prefix + "MstpConfigBridgeParamsErrorRecoveryDelay.0", labTimeout.getText());

            // Any timeout text other than "0" counts as recovery being on, so "0" leaves the box
            // unchecked and, through the listener call below, the field disabled.
            if (!txtTimeout.getText().equals("0"))
            {
                ckboxRecovery.setSelected(true);
            }
            
            // apply the initial checkbox state to the timeout field
            ckboxRecovery.addItemListener(new RecoveryListener(txtTimeout));
            // The event id -1 is synthetic; RecoveryListener reads only getStateChange, so
            // SELECTED or DESELECTED, chosen from isSelected, decides whether the field starts
            // enabled or is disabled and set to 0.
            ckboxRecovery.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxRecovery, -1, null,
                    (ckboxRecovery.isSelected()) ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

            setPrefferedWidth(ckboxFilter, 80);

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            gc.gridwidth = 1;
            this.add(labFilter, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxFilter, gc);

            gc.gridwidth = 1;
            this.add(labGuard, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxGuard, gc);

            gc.gridwidth = 1;
            this.add(labRecovery, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxRecovery, gc);

            gc.gridwidth = 1;
            this.add(labTimeout, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtTimeout, gc);
        }

        /**
         * Checks the timeout only while recovery is on; when it is off the listener has already
         * set the field to 0, which would fail the 30 to 86400 range, so skipping the check lets 0
         * through. For example, 20 with recovery on fails and 300 passes.
         */
        @Override
        public boolean checkInput()
        {
            Parameter paramRecovery = getParameter("recovery");
            Parameter paramTimeout = getParameter(prefix + "MstpConfigBridgeParamsErrorRecoveryDelay.0");

            boolean recovery = paramRecovery.getBoolean();
            String timeout = paramTimeout.getValue();

            if (recovery && !InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), timeout, 30, 86400))
            {
                return false;
            }
            
            return true;
        }
    }

    /**
     * Keeps the timeout field in step with the recovery checkbox; it holds only the field it was
     * built with, and AdvancePanel's constructor also calls it once directly.
     */
    private class RecoveryListener implements ItemListener
    {
        private JTextField timeout;

        public RecoveryListener(JTextField timeout)
        {
            this.timeout = timeout;
        }

        @Override
        public void itemStateChanged(ItemEvent e)
        {
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                timeout.setEnabled(true);
            }
            else
            {
                // Deselecting overwrites any typed timeout with "0", so after re-selecting, the
                // user must enter a value of at least 30 to pass checkInput.
                timeout.setEnabled(false);
                timeout.setText("0");
            }
        }
    }
}
