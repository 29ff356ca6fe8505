/*
 * Builds the VLAN configuration page for one card. The constructor registers the MIB parameter
 * names for the card-wide settings and for each port's settings, then stacks a global table above
 * a per-port table. GlobalPanel edits and validates the two card-wide values. PortPanel builds one
 * row of controls per port, and each row's Mode combo decides which other controls are enabled,
 * through setMode and ModeListener. PortPanel.checkInput validates each port's VLAN fields, and
 * getInput clears the configurable flag on values the chosen mode does not use.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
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

/**
 * 2000EAS VLAN配置页.
 * 
 */
public class Page_2000EAS_VLAN extends MibConfigPagePanel2
{
    /**
     * Card index appended to every MIB parameter name and passed to every parameter lookup on this
     * page; the inner panels read it directly.
     */
    private String index;
    /**
     * Kept as a field so ModeListener, which is not nested inside PortPanel, can reach
     * PortPanel.setMode.
     */
    private PortPanel panPort;
    
    /**
     * card supplies the port count, index selects this card's parameter rows, and device and
     * pageTitle go to the superclass.
     */
    public Page_2000EAS_VLAN(Card_2000EAS card, int device, String index, String pageTitle)
    {
        super(device, pageTitle);
        this.index = index;
        
        // The two card-wide names end with the index and a dot but no port number. Each port then
        // adds eight names ending in index.port, so a card with 4 ports registers 2 + 4 × 8 = 34
        // names.
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("i2000easVlanAllowedAccessVLANs." + index + ".");
        ls.add("i2000easVlanEthertype." + index + ".");
        // Ports are numbered from 1 up to and including card.getPorts().
        for (int i = 1; i <= card.getPorts(); i++)
        {
            ls.add("i2000easVlanConfMode." + index + "." + i);
            ls.add("i2000easVlanConfVlanID." + index + "." + i);
            ls.add("i2000easVlanConfPortType." + index + "." + i);
            ls.add("i2000easVlanConfRxFiltering." + index + "." + i);
            ls.add("i2000easVlanConfRxAccept." + index + "." + i);
            ls.add("i2000easVlanConfTxtag." + index + "." + i);
            ls.add("i2000easVlanConfAllowVLANs." + index + "." + i);
            ls.add("i2000easVlanConfForbidVLANs." + index + "." + i);
        }
        
        this.addMibParameters(ls.toArray(new String[0]));
        
        JPanel panGlobal = new GlobalPanel();
        panPort = new PortPanel();
        
        // Each table takes a full row (REMAINDER), so the global table sits above the port table,
        // left-aligned, with a 10-pixel gap below each.
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panGlobal, gc);
        this.add(panPort, gc);        
    }
    
    /**
     * Table of the two card-wide settings: a title row, then one label/field row for each setting.
     */
    private class GlobalPanel extends TablePanel
    {        
        public GlobalPanel()
        {
            JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
            JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
            JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");
            
            // The header text is passed as the field's label, and checkInput later reads it back
            // through the parameter's getLabel.
            JTextField txtVlan = new MibTextFieldLeading("i2000easVlanAllowedAccessVLANs", index, labAllow.getText());
            JTextField txtType = new MibTextFieldLeading("i2000easVlanEthertype", index, labType.getText());
            setPrefferedWidth(txtVlan, 300);
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            
            this.add(labTitle, gc);
            
            // gridwidth 1 for the label and then REMAINDER for the field puts each label/field
            // pair on a row of its own.
            gc.gridwidth = 1;
            this.add(labAllow, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtVlan, gc);
            
            gc.gridwidth = 1;
            this.add(labType, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtType, gc);
        }
        
        /**
         * Checks both fields in order and returns false at the first failure. Allowed Access VLANs
         * must be non-empty and a bit list within 1..4095. Ethertype must be non-empty and a
         * hexadecimal number from 0x0600 (1536) to 0xffff (65535). Emptiness is tested first, so
         * an empty entry fails there rather than in the range check.
         */
        @Override
        public boolean checkInput()
        {
            Parameter paramAllow = getParameter("i2000easVlanAllowedAccessVLANs", index);
            Parameter paramType = getParameter("i2000easVlanEthertype", index);
            String allow = paramAllow.getValue();
            String type = paramType.getValue();
            
            if (InputChecker.checkStringEmpty(this.getRootPane(), paramAllow.getLabel(), allow) == false)
            {
                return false;
            }
            if (InputChecker.checkBitListRange(this.getRootPane(), paramAllow.getLabel(), allow, 1, 4095) == false)
            {
                return false;
            }
            
            if (InputChecker.checkStringEmpty(this.getRootPane(), paramType.getLabel(), type) == false)
            {
                return false;
            }
            // For example, 0x0500 is below the lower bound and fails, while 0x0600 itself passes.
            if (InputChecker.checkHexNumberRange(this.getRootPane(), paramType.getLabel(), type, 0x0600, 0xffff) == false)
            {
                return false;
            }
            
            return true;
        }
    }
    
    /**
     * Table with a title row, a header row, and one row of nine controls per port.
     */
    private class PortPanel extends TablePanel
    {        
        public PortPanel()
        {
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
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            
            this.add(labTitle, gc);
            
            gc.gridwidth = 1;
            this.add(labPort, gc);
            this.add(labMode, gc);
            this.add(labPortVlan, gc);
            this.add(labAllow, gc);
            this.add(labType, gc);
            this.add(labFilter, gc);
            this.add(labAccept, gc);
            this.add(labTag, gc);
            this.add(labAllow, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labForbid, gc);
            
            // One row is built for each index returned for the mode parameter. The loop variable
            // shadows the page's index field, so inside the loop index means the port's full
            // index.
            String[] indexes = getMibParamIndexes("i2000easVlanConfMode");
            
            for (String index : indexes)
            {
                // The port number is the second dot-separated part of the index: for "1.3", split
                // gives ["1", "3"] and port is "3".
                String port = index.split("\\.")[1];
                
                String portName = "Port " + port;
                
                JTextField txtPort = new TableLabelTextField(port + "");
                JComboBox<OptionItem> cboxMode = new MibComboBox("i2000easVlanConfMode", index, null,
                    new OptionItem("1", "Access"),
                    new OptionItem("2", "Trunk"),
                    new OptionItem("3", "Hybrid")
                );
                
                JTextField txtPortVlan = new MibTextField("i2000easVlanConfVlanID", index, portName + " " + labPortVlan.getText());
                JComboBox<OptionItem> cboxType = new MibComboBox("i2000easVlanConfPortType", index, null,
                    new OptionItem("1", "Unaware"),
                    new OptionItem("2", "C-Port"),
                    new OptionItem("3", "S-Port"),
                    new OptionItem("4", "S-Custom-Port")
                );
                JCheckBox ckboxFilter = new MibCheckBox("i2000easVlanConfRxFiltering", index, null, BooleanItem.TRUTHVLAUE);
                JComboBox<OptionItem> cboxAccept = new MibComboBox("i2000easVlanConfRxAccept", index, null,
                    new OptionItem("1", "Tagged and Untagged"),
                    new OptionItem("2", "Tagged Only"),
                    new OptionItem("3", "Untagged Only")
                );
                // The tagging choices are fixed from the mode value held when the row is built:
                // three for Hybrid, two otherwise.
                JComboBox<OptionItem> cboxTag = new MibComboBox("i2000easVlanConfTxtag", index, null, getTagging(index));
                JTextField txtAllow = new MibTextFieldLeading("i2000easVlanConfAllowVLANs", index, portName + " " + labAllow.getText());
                JTextField txtForbid = new MibTextFieldLeading("i2000easVlanConfForbidVLANs", index, portName + " " + labForbid.getText());
                
                // setMode runs once with the initial mode so the row starts in the right enabled
                // state; the listener repeats it on each later mode change.
                setMode(((OptionItem) cboxMode.getSelectedItem()).id, txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow);
                cboxMode.addItemListener(new ModeListener(txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow));
                
                // The first eight cells take one column each, and Forbidden VLANs ends the row.
                gc.gridwidth = 1;
                this.add(txtPort, gc);
                this.add(cboxMode, gc);
                this.add(txtPortVlan, gc);
                this.add(cboxType, gc);
                this.add(ckboxFilter, gc);
                this.add(cboxAccept, gc);
                this.add(cboxTag, gc);
                this.add(txtAllow, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtForbid, gc);
            }
        }
        
        /**
         * Builds the Egress Tagging options for one port from the current value of its mode
         * parameter.
         */
        private OptionItem[] getTagging(String index)
        {
            MibParameter param = getMibParameter("i2000easVlanConfMode", index);
            // With no mode parameter for this index, the combo gets no options at all.
            if (param == null)
            {
                return new OptionItem[0];
            }
            
            String mode = param.getValue();
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "UnTag Port VLAN"));
            ls.add(new OptionItem("2", "Tag All"));
            // Untag All is offered only in Hybrid mode ("3"); setMode adds or removes it when the
            // mode changes later.
            if (mode.equals("3"))
            {
                ls.add(new OptionItem("3", "Untag All"));
            }
            return ls.toArray(new OptionItem[0]);
        }
        
        /**
         * Sets which controls of one port row are editable for a mode id. Access ("1") disables
         * every control passed except the port VLAN field, which setMode never changes. Trunk
         * ("2") enables tagging and allowed VLANs. Hybrid ("3") enables all of them. Any other id
         * leaves the controls as they are. getInput applies the same split when clearing
         * configurable flags.
         */
        private void setMode(String mode, 
            JTextField vlan,
            JComboBox<OptionItem> type,
            JCheckBox filter,
            JComboBox<OptionItem> accept,
            JComboBox<OptionItem> tag,
            JTextField allow)
        {
            if (mode.equals("1"))
            {
                type.setEnabled(false);
                filter.setEnabled(false);
                accept.setEnabled(false);
                tag.setEnabled(false);
                allow.setEnabled(false);
            }
            else if (mode.equals("2"))
            {
                type.setEnabled(false);
                filter.setEnabled(false);
                accept.setEnabled(false);
                tag.setEnabled(true);
                // Resets the selection before removing Untag All. If that entry were selected,
                // this makes the choice fall back to UnTag Port VLAN rather than to whichever
                // entry the combo would pick when its selected item is removed.
                if (tag.getSelectedIndex() == 2)
                    tag.setSelectedIndex(0);
                // The count check removes Untag All only when it is present, for example on a
                // switch from Hybrid to Trunk, so repeated Trunk selections do nothing further.
                if (tag.getItemCount() == 3)
                {
                    tag.removeItemAt(2);
                }
                allow.setEnabled(true);
            }
            else if (mode.equals("3"))
            {
                type.setEnabled(true);
                filter.setEnabled(true);
                accept.setEnabled(true);
                tag.setEnabled(true);
                // Adds Untag All back only when it is missing, so selecting Hybrid more than once
                // never creates a duplicate entry.
                if (tag.getItemCount() == 2)
                {
                    tag.addItem(new OptionItem("3", "Untag All"));
                }
                allow.setEnabled(true);
            }
        }

        /**
         * Checks each port in index order and returns false at the first failing field. Port VLAN
         * must be non-empty and within 1..4095. Allowed and Forbidden VLANs may be empty, but if
         * filled they must be bit lists within 1..4095. Values are checked whatever the mode, so a
         * field disabled by setMode is still validated.
         */
        @Override
        protected boolean checkInput()
        {
            String[] indexes = getParamIndexes("i2000easVlanConfMode");
            for (String index : indexes)
            {
                Parameter paramPortVlan = getParameter("i2000easVlanConfVlanID", index);
                Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);
                Parameter paramForbid = getParameter("i2000easVlanConfForbidVLANs", index);
                
                if (InputChecker.checkStringEmpty(this.getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue()) == false)
                {
                    return false;
                }
                if (InputChecker.checkNumberRange(this.getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095) == false)
                {
                    return false;
                }
                
                // length() != 0 is tested first, so the range check runs only on non-empty input.
                if (paramAllow.getValue().length() != 0
                        && InputChecker.checkBitListRange(this.getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095) == false)
                {
                    return false;
                }
                
                if (paramForbid.getValue().length() != 0
                        && InputChecker.checkBitListRange(this.getRootPane(), paramForbid.getLabel(), paramForbid.getValue(), 1, 4095) == false)
                {
                    return false;
                }
            }
            return true;
        }


        /**
         * Collects no values. It clears the configurable flag on parameters the port's mode does
         * not use and returns an empty array. Access clears port type, filtering, acceptance,
         * tagging and allowed VLANs. Trunk clears port type, filtering and acceptance. Hybrid
         * clears none of these. Mode and port VLAN are never cleared here.
         */
        @Override
        protected Parameter[] getInput()
        {
            String[] indexes = getParamIndexes("i2000easVlanConfMode");
            for (String index : indexes)
            {
                Parameter paramMode = getParameter("i2000easVlanConfMode", index);
                Parameter paramType = getParameter("i2000easVlanConfPortType", index);
                Parameter paramFilter = getParameter("i2000easVlanConfRxFiltering", index);
                Parameter paramAccept = getParameter("i2000easVlanConfRxAccept", index);
                Parameter paramTag = getParameter("i2000easVlanConfTxtag", index);
                Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);
                Parameter paramForbid = getParameter("i2000easVlanConfForbidVLANs", index);
                MibParameter mibForbid = getMibParameter("i2000easVlanConfForbidVLANs", index);
                
                String mode = paramMode.getValue();
                if (mode.equals("1"))
                {
                    paramType.setConfiguable(false);
                    paramFilter.setConfiguable(false);
                    paramAccept.setConfiguable(false);            
                    paramTag.setConfiguable(false);
                    paramAllow.setConfiguable(false);
                }
                else if (mode.equals("2"))
                {
                    paramType.setConfiguable(false);
                    paramFilter.setConfiguable(false);
                    paramAccept.setConfiguable(false);            
                }
                
                // Forbidden VLANs stays configurable only when the edited value differs from the
                // value held by the MIB parameter. For example, if both are "10", the flag is
                // cleared.
                if (paramForbid.getValue().equals(mibForbid.getValue()))
                {
                    paramForbid.setConfiguable(false);
                }
            }
            return new Parameter[0];
        }
    }
    
    /**
     * Holds one port row's controls, so a mode change re-runs setMode on that row only.
     */
    private class ModeListener implements ItemListener
    {
        private JTextField vlan;
        private JComboBox<OptionItem> type;
        private JCheckBox filter;
        private JComboBox<OptionItem> accept;
        private JComboBox<OptionItem> tag;
        private JTextField allow;
        
        public ModeListener(JTextField vlan,
            JComboBox<OptionItem> type,
            JCheckBox filter,
            JComboBox<OptionItem> accept,
            JComboBox<OptionItem> tag,
            JTextField allow)
        {
            this.vlan = vlan;
            this.type = type;
            this.filter = filter;
            this.accept = accept;
            this.tag = tag;
            this.allow = allow;
        }

        @Override
        public void itemStateChanged(ItemEvent e)
        {
            // A selection change fires DESELECTED for the old item and SELECTED for the new one.
            // Reacting only to SELECTED runs setMode once, with the new mode's id.
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                panPort.setMode(((OptionItem) e.getItem()).id, vlan, type, filter, accept, tag, allow);
            }    
        }     
    }
}
