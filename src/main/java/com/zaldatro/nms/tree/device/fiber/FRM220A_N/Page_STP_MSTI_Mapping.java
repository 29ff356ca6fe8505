/*
 * Edits a device's MSTI configuration: a configuration name and revision kept at index 0, and a
 * list of VLANs mapped to each MSTI index. The page registers the two scalar parameters and the
 * iVLANsMapped table. It then stacks a note, the identification panel and the mapping panel
 * vertically. Each panel overrides checkInput to validate its own fields. The mapping panel also
 * overrides getInput to rewrite the mapping values through BitHelper.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_MSTI_Mapping extends MibConfigPagePanel2 {

    /**
     * A two-row form for the configuration name and revision, both bound to index 0.
     */
    private class ConfigPanel extends TablePanel {

        @Override
        public boolean checkInput() {
            Parameter paramName = getParameter("iMSTIConfigurationName", "0");
            Parameter paramRevision = getParameter("iMSTIConfigurationRevision", "0");
            // The name may have at most 32 characters and the revision must lie in 0 through
            // 65535. The first failing check ends validation with false.
            if (!InputChecker.checkStringMax(getRootPane(), paramName.getLabel(), paramName.getValue(), 32))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramRevision.getLabel(), paramRevision.getValue(), 0, 65535))
                return false;

            return true;
        }

        ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Configuration Identification");
            JLabel labName = new TableHeaderLabelLeading("Configuration Name");
            JLabel labRevision = new TableHeaderLabelLeading("Configuration Revision");
            JTextField txtName = new MibTextFieldLeading("iMSTIConfigurationName", "0", labName.getText());
            JTextField txtRevision = new MibTextFieldLeading("iMSTIConfigurationRevision", "0", labRevision.getText());
            setPrefferedWidth(txtName, 200);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labName, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtName, gc);
            gc.gridwidth = 1;
            add(labRevision, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtRevision, gc);
        }

    }

    /**
     * Holds one row per MSTI index, each with a text field for that instance's VLAN list.
     */
    private class MappingPanel extends TablePanel {

        @Override
        protected Parameter[] getInput() {
            List<Parameter> inputs = new ArrayList<Parameter>();
            for (String index : getParamIndexes("iVLANsMapped")) {
                Parameter param = getParameter("iVLANsMapped", index);
                // Each value is parsed into VLAN numbers and written back in place in the bit-list
                // form that BitHelper.toBitList produces.
                String bitList = BitHelper.toBitList(BitHelper.toBitArray(param.getValue()));
                param.setValue(bitList);
            }
            return inputs.toArray(new Parameter[0]);
        }

        @Override
        protected boolean checkInput() {
            // The first pass collects every instance's VLAN numbers keyed by its numeric index, so
            // the second pass can compare each instance against all the others.
            HashMap<Integer, List<Integer>> vlansByMsti = new HashMap<Integer, List<Integer>>();
            for (String index : getParamIndexes("iVLANsMapped")) {
                List<Integer> vlans = Arrays.asList(BitHelper.toBitArray(getParameter("iVLANsMapped", index).getValue()));
                vlansByMsti.put(Integer.parseInt(index), vlans);
            }

            for (String index : getParamIndexes("iVLANsMapped")) {
                Parameter paramMapping = getParameter("iVLANsMapped", index);
                // Every VLAN must lie in 1 through 4094, and this range check runs for each
                // instance before its overlap check.
                if (!InputChecker.checkBitListRange(getRootPane(), paramMapping.getLabel(), paramMapping.getValue(), 1, 4094))
                    return false;

                // reject a VLAN that is already mapped to a lower-numbered MSTI
                for (Integer vlan : BitHelper.toBitArray(paramMapping.getValue())) {
                    for (Integer instance : vlansByMsti.keySet()) {
                        // Only lower-numbered instances are compared, so an overlap is reported
                        // once, at the higher index, and an instance is never compared with
                        // itself. For example, if MSTI1 and MSTI3 both list VLAN 10, the check
                        // fails when index 3 meets instance 1, and the message ends with MSTI3
                        // VLAN 10.
                        if (Integer.parseInt(index) > instance && vlansByMsti.get(instance).contains(vlan)) {
                            String msg = String.format("%s\n%s", Language.Msg263, "MSTI"+index+" VLAN "+vlan);
                            UIMessage.showErrorMsg(getRootPane(), msg);
                            return false;
                        }
                    }
                }
            }
            
            return true;
        }

        public MappingPanel() {
            JLabel labTitle = new TableTitleLabel("MSTI Mapping");
            JLabel labMsti = new TableHeaderLabel("MSTI");
            JLabel labMap = new TableHeaderLabel("VLANs Mapped");
            setPrefferedWidth(labMap, 350);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labMsti, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labMap, gc);

            for (String index : getMibParamIndexes("iVLANsMapped")) {
                // Index 2 gives MSTI2, and the same name starts the mapping field's label.
                String instanceName = "MSTI"+index;
                JTextField txtMsti = new TableLabelTextField(instanceName);
                JTextField txtMapping = new MibTextFieldLeading("iVLANsMapped", index, instanceName+" "+labMap.getText(), "No VLANs mapped");
                gc.gridwidth = 1;
                add(txtMsti, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtMapping, gc);

            }

        }

    }

    public Page_STP_MSTI_Mapping(int deviceId, String viewId) {
        super(deviceId, viewId);
        
        // The two scalar names carry the .0 suffix, matching the index 0 that ConfigPanel uses.
        // iVLANsMapped is given without an index because MappingPanel reads its indexes to build
        // one row each.
        String names[] = new String[]{"iMSTIConfigurationName.0", "iMSTIConfigurationRevision.0", "iVLANsMapped"};
        addMibParameters(names);

        JLabel label = new JLabel("Unmapped VLANs are mapped to the CIST. (The default bridge instance).");
        JPanel panConfig = new ConfigPanel();
        JPanel panMapping = new MappingPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        // The bottom inset of 10 and the REMAINDER width stack the note and both panels in one
        // column with a gap after each.
        gc.insets = new Insets(0,0,10,0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(label, gc);
        add(panConfig, gc);
        add(panMapping, gc);
    }

}
