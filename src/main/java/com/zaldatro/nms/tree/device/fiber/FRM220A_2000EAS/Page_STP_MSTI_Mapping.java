/*
 * Builds a settings page for the MSTI region identity and for which VLANs belong to each MSTI,
 * binding Swing fields to MIB parameters registered in the constructor. The constructor registers
 * the configuration name, the revision and the iVLANsMapped table, then creates ConfigPanel and
 * MappingPanel, whose constructors create one bound field per value. ConfigPanel limits the name
 * length and the revision range. MappingPanel checks each VLAN list's range and rejects a VLAN
 * listed under more than one MSTI. A note above the panels says that unmapped VLANs fall to the
 * CIST.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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

	
	@SuppressWarnings("serial")
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			
			// title
			JLabel labTitle = new TableTitleLabel("Configuration Identification");
			
			// headers
			JLabel labName = new TableHeaderLabelLeading("Configuration Name");
			JLabel labRevision = new TableHeaderLabelLeading("Configuration Revision");
			
			// values
			JTextField txtName = new MibTextFieldLeading("iMSTIConfigurationName", "0", labName.getText());
			JTextField txtRevision = new MibTextFieldLeading("iMSTIConfigurationRevision", "0", labRevision.getText());
			setPrefferedWidth(txtName, 200);
			
			// add components to the panel
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// REMAINDER ends the grid row, so the title spans the full width and each label/field
			// pair below forms its own two-column row.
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

		
		@Override
		public boolean checkInput() {
			// Checks run in order and stop at the first failure: the name is held to a maximum of
			// 32 by checkStringMax, and the revision must be a number from 0 to 65535.
			Parameter paramName = getParameter("iMSTIConfigurationName", "0");
			Parameter paramRevision = getParameter("iMSTIConfigurationRevision", "0");
			
			if (!InputChecker.checkStringMax(
					getRootPane(), paramName.getLabel(), paramName.getValue(), 32)) 
				return false;
			
			if (!InputChecker.checkNumberRange(
					getRootPane(), paramRevision.getLabel(), paramRevision.getValue(), 0, 65535)) 
				return false;
			
			return true;
		}
		
	}
	
	
	@SuppressWarnings("serial")
	private class MappingPanel extends TablePanel {
		
		public MappingPanel() {
			
			// title
			JLabel labTitle = new TableTitleLabel("MSTI Mapping");
			
			// headers
			JLabel labMsti = new TableHeaderLabel("MSTI");
			JLabel labMap = new TableHeaderLabel("VLANs Mapped");
			setPrefferedWidth(labMap, 350);
			
			// headers
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labMsti, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMap, gc);

			// values
			for (String index : getMibParamIndexes("iVLANsMapped")) {
				// One row per existing iVLANsMapped index; index 2, for example, gives the label
				// MSTI2 and a field bound to iVLANsMapped.2 labelled "MSTI2 VLANs Mapped", the
				// label that validation passes to InputChecker.
				String instanceName = "MSTI" + index;
				JTextField txtMsti = new TableLabelTextField(instanceName); 
				JTextField txtMapping = new MibTextFieldLeading("iVLANsMapped", index,
						instanceName + " " + labMap.getText(), "No VLANs mapped");

				gc.gridwidth = 1;
				add(txtMsti, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMapping, gc);
			}
			
		}

		
		protected boolean checkInput() {
			
			// First pass decodes every MSTI's value into VLAN numbers keyed by its numeric index,
			// so the second pass can compare each instance against the others.
			HashMap<Integer, List<Integer>> mappedVlans = new HashMap<Integer, List<Integer>>();
			
			// for each MSTI to be added
			for (String index : getParamIndexes("iVLANsMapped")) {
				
				Integer[] bits = BitHelper.toBitArray(getParameter("iVLANsMapped", index).getValue());
				List<Integer> bitList = Arrays.asList(bits);
				mappedVlans.put(Integer.parseInt(index), bitList);
			}
			
			
			// check all mapped VLAN list
			for (String index : getParamIndexes("iVLANsMapped")) {
				Parameter paramMapping = getParameter("iVLANsMapped", index);
				// Each MSTI's VLAN numbers must lie in 1..4094; this runs before that MSTI's
				// duplicate check.
				if (!InputChecker.checkBitListRange(getRootPane(), paramMapping.getLabel(), 
						paramMapping.getValue(), 1, 4094))
					return false;
				
				// check if a VLAN to be mapped has been mapped
				for (Integer vlan : BitHelper.toBitArray(paramMapping.getValue())) {
					for (Integer msti : mappedVlans.keySet()) {
						// Only instances with a smaller index are compared, so each clash is
						// reported once, against the higher-numbered MSTI: if MSTI1 and MSTI3 both
						// list VLAN 10, MSTI1 skips MSTI3, but MSTI3 finds 10 in MSTI1 and the
						// message names MSTI3 VLAN 10. Skipping the equal index also keeps an
						// instance from matching itself.
						if (Integer.parseInt(index) <= msti.intValue()) continue;
						
						if (mappedVlans.get(msti).contains(vlan)) {
							
							String msg = String.format("%s\n%s", Language.Msg263, "MSTI" + index + " VLAN " + vlan);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
			}
			
			return true;
		}
		
		
		protected Parameter[] getInput() {
			
			ArrayList<Parameter> params = new ArrayList<Parameter>();
			
			// loop to get new parameters
			for (String index : getParamIndexes("iVLANsMapped")) {
				// Each value is decoded to VLAN numbers and re-encoded with BitHelper.toBitList,
				// and the result is written back into the same Parameter object in place.
				Parameter param = getParameter("iVLANsMapped", index);
				
				// reassemble the bit list
				Integer[] bits = BitHelper.toBitArray(param.getValue());
				String bitString = BitHelper.toBitList(bits);
				param.setValue(bitString);
			}
			
			// return values
			return params.toArray(new Parameter[0]);
		}
		
	}
	
	
	public Page_STP_MSTI_Mapping(int device, String parent) {
		super(device, parent);
		
		String[] allParameters = {
				"iMSTIConfigurationName.0",
				"iMSTIConfigurationRevision.0",
				"iVLANsMapped" };
		// Registration comes before the panels are built: ConfigPanel binds to the .0 entries, and
		// MappingPanel enumerates the indexes of the unindexed iVLANsMapped entry to create its
		// rows.
		addMibParameters(allParameters); 
		
		// information
		JLabel label = new JLabel("Unmapped VLANs are mapped to the CIST. (The default bridge instance).");
		
		// panels
		JPanel panConfig = new ConfigPanel();
		JPanel panMapping = new MappingPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(label, gc);
		add(panConfig, gc);
		add(panMapping, gc);
	}

}
