/*
 * Edits the global GVRP settings: an enable switch, three timers and a maximum VLAN count, each
 * bound to a scalar MIB object with index .0. ConfigPanel builds the fields and lays them out as
 * label/field pairs. It registers an EnableListener that locks the Max VLANs field whenever GVRP
 * is enabled. checkInput checks the four numeric values against fixed ranges and returns false at
 * the first value out of range.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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

public class Page_GVRP_Global extends MibConfigPagePanel {
    
    public Page_GVRP_Global(MibConfigPanel root, AgentNode agent) {
        super(root, agent);
        init();
    }

    private void init() 
    {
        JPanel panConfig = new ConfigPanel();
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER gives the panel a row of its own, and the inset of 10 adds space below it.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
    }

    /**
     * A two-column grid: each setting takes one row, with its label at width 1 and its field at
     * REMAINDER to end the row.
     */
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel() 
        {
            JLabel labTitle = new TableTitleLabel("GVRP Configuration");
            
            JLabel labEnable = new TableHeaderLabelLeading("Enable GVRP");
            JLabel labJoin = new TableHeaderLabelLeading("Join-time");
            JLabel labLeave = new TableHeaderLabelLeading("Leave-time");
            JLabel labLeaveAll = new TableHeaderLabelLeading("LeaveAll-time");
            JLabel labVlans = new TableHeaderLabelLeading("Max VLANs");
            
            // The option ids "true" and "false" are the values EnableListener compares against.
            // Like every field here, the combo gets its label's text as its second argument.
            JComboBox<OptionItem> cboxEnable = new MibComboBox(prefix+"GvrpConfigGlobalGlobalEnable.0", labEnable.getText(),
                        new OptionItem[] {new OptionItem("true", "Enable"), 
                                          new OptionItem("false", "Disable")});
            JTextField txtJoin = new MibTextFieldTrailing(prefix+"GvrpConfigGlobalJoinTimer.0", labJoin.getText());
            JTextField txtLeave = new MibTextFieldTrailing(prefix+"GvrpConfigGlobalLeaveTimer.0", labLeave.getText());
            JTextField txtLeaveAll = new MibTextFieldTrailing(prefix+"GvrpConfigGlobalLeaveAllTimer.0", labLeaveAll.getText());
            JTextField txtVlans = new MibTextFieldTrailing(prefix+"GvrpConfigGlobalMaxVlans.0", labVlans.getText());

            // addItemListener does not fire for a selection that already exists. So the next
            // statement calls the listener directly, with a synthetic SELECTED event (id -1)
            // carrying the current item. Without that call, Max VLANs would stay enabled whatever
            // value was loaded. That call reaches this listener only if it sits at index 0 of the
            // combo's listeners.
            EnableListener l = new EnableListener(txtVlans);
            cboxEnable.addItemListener(l);
            // apply the initial selection to the dependent field
            cboxEnable.getItemListeners()[0]
                    .itemStateChanged(new ItemEvent(cboxEnable, 
                                             -1, 
                                             cboxEnable.getSelectedItem(), 
                                             ItemEvent.SELECTED));

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            
            gc.gridwidth = 1;
            this.add(labEnable, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cboxEnable, gc);
            
            gc.gridwidth = 1;
            this.add(labJoin, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtJoin, gc);
            gc.gridwidth = 1;
            this.add(labLeave, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtLeave, gc);
            gc.gridwidth = 1;
            this.add(labLeaveAll, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtLeaveAll, gc);
            
            gc.gridwidth = 1;
            this.add(labVlans, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtVlans, gc);
        }
        
        /**
         * Reads the current value of each numeric parameter and tests the four in order against
         * inclusive ranges: join 1–20, leave 60–300, leaveAll 1000–5000 and max VLANs 1–4094. Each
         * test gets the root pane and the parameter's label. The first failing test returns false
         * and skips the rest. For example, a leave value of "50" fails the second test even when
         * join is valid.
         */
        @Override
        public boolean checkInput()
        {
            Parameter paramJoin = getParameter(prefix+"GvrpConfigGlobalJoinTimer.0");
            Parameter paramLeave = getParameter(prefix+"GvrpConfigGlobalLeaveTimer.0");
            Parameter paramLeaveAll = getParameter(prefix+"GvrpConfigGlobalLeaveAllTimer.0");
            Parameter paramVlans = getParameter(prefix+"GvrpConfigGlobalMaxVlans.0");
            
            String join = paramJoin.getValue();
            String leave = paramLeave.getValue();
            String leaveAll = paramLeaveAll.getValue();
            String vlans = paramVlans.getValue();

            if (!InputChecker.checkNumberRange(getRootPane(), paramJoin.getLabel(), join, 1, 20))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramLeave.getLabel(), leave, 60, 300))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramLeaveAll.getLabel(), leaveAll, 1000, 5000))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramVlans.getLabel(), vlans, 1, 4094))
                return false;

            return true;
        }
    }
    
    /**
     * Links the Max VLANs field to the enable combo, holding a reference to that one field.
     */
    private class EnableListener implements ItemListener
    {
        private JTextField vlan;
        
        public EnableListener(JTextField vlan) {
            this.vlan = vlan;
        }
        
        @Override
        public void itemStateChanged(ItemEvent e) 
        {
            // Only SELECTED events act, so the DESELECTED event Swing sends for the previous item
            // on each change is ignored.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // The field is editable only when the selected id is not "true". Choosing Enable
                // therefore locks Max VLANs, and choosing Disable unlocks it.
                vlan.setEnabled(!((OptionItem) e.getItem()).id.equals("true"));
            }
        }
    }
}
