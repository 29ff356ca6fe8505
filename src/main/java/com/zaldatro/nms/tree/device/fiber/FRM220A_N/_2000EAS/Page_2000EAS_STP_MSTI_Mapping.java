/*
 * Builds a spanning-tree configuration page for one index that edits the MST configuration name
 * and revision and the VLAN list mapped to each of seven MSTIs. The constructor registers the MIB
 * parameters in write-back order before building the two panels, whose fields bind to those
 * parameters by name and index. ConfigPanel checks name length and revision range. MappingPanel
 * checks VLAN ranges, rejects a VLAN already mapped to a lower-numbered MSTI, and rewrites each
 * mapping into BitHelper's bit-list form before write-back.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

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

public class Page_2000EAS_STP_MSTI_Mapping extends MibConfigPagePanel2{	
	
	////////////////////////////////////////////////////////
	// MST Configuration Identification , MSTI Mapping
	////////////////////////////////////////////////////////
	private String index;
	
	public Page_2000EAS_STP_MSTI_Mapping(
			int device, String index, String name){
		super(device, name);	
		this.index = index;
		
		// Add MIB parameters order for write back
		ArrayList<String> ls = new ArrayList<String>();
		// The order of this list sets the write-back order: name, then revision, then the VLAN
		// mapping for MSTI 1 through 7.
		ls.add("i2000easMSTIConfigurationName." + index);
		ls.add("i2000easMSTIConfigurationRevision." + index);

		for(int i = 1; i <= 7; i++){
			ls.add("i2000easVLANsMapped." + index + "." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		// Build layout
		JPanel panConfig = new ConfigPanel();
		JPanel panMapping = new MappingPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		
		add(panConfig,gc);
		add(panMapping,gc);
	}
	
	////////////////////////////////////////////////////////
	// MSTI Configuration Identification Panel
	private class ConfigPanel extends TablePanel{
		public ConfigPanel(){		
			JLabel labTitle = new TableTitleLabel("Configuration Identification");
			JLabel labName = new TableHeaderLabelLeading("Configuration Name");					
			JLabel labRevision = new TableHeaderLabelLeading("Configuration Revision");
			
			// Both fields bind to the parameters registered in the constructor through the same
			// name and index, so a name changed here must also change there.
			JTextField txtName = new MibTextFieldLeading("i2000easMSTIConfigurationName", index, labName.getText()); 
			JTextField txtRevision = new MibTextFieldLeading("i2000easMSTIConfigurationRevision", index, labRevision.getText());
			setPrefferedWidth(txtName, 200);
					
			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;				
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			
			add(labTitle,gc);
			gc.gridwidth=1;
			add(labName, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(txtName, gc);
			gc.gridwidth=1;
			add(labRevision, gc);	
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(txtRevision, gc);			
		}
		
		@Override
		public boolean checkInput() {
			// Input Check
			Parameter paramName = getParameter("i2000easMSTIConfigurationName", index);
			Parameter paramRevision = getParameter("i2000easMSTIConfigurationRevision", index);
			// The name may be at most 32 characters and the revision must be a number from 0 to
			// 65535; the first failing check ends validation with false.
			if(!InputChecker.checkStringMax(getRootPane(),
						paramName.getLabel(), paramName.getValue(), 32))
					return false;			
			if(!InputChecker.checkNumberRange(getRootPane(),
						paramRevision.getLabel(), paramRevision.getValue(), 0, 65535))
					return false;		
			
			return true;
		}
	}
	
	// MSTI Mapping Panel
	private class MappingPanel extends TablePanel{
		public MappingPanel(){		
			JLabel labTitle = new TableTitleLabel("MSTI Mapping");
			JLabel labMsti = new TableHeaderLabel("MSTI");			
			JLabel labMap = new TableHeaderLabel("VLANs Mapped");			
					
			setPrefferedWidth(labMap, 350);
			
			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;				
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			
			add(labTitle,gc);
			gc.gridwidth=1;
			add(labMsti, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labMap, gc);
			
			// One row is built per registered VLAN-mapping index, and the fourth dot-separated
			// field of the index is used as the MSTI number, so if that field is 3 the row label
			// is MSTI3.
			for(String index : getMibParamIndexes("i2000easVLANsMapped")){
				String mstiName = "MSTI" + index.split("\\.")[3];			
			
				JTextField txtMsti = new TableLabelTextField(mstiName);
				JTextField txtMapping = new MibTextFieldLeading("i2000easVLANsMapped", index, mstiName + " " + labMap.getText());
				gc.gridwidth=1;
				add(txtMsti, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(txtMapping, gc);	
			}			
		}

		
		@Override
		protected boolean checkInput() {	
			// A first pass maps each MSTI number to the VLANs currently entered for it, so the
			// second pass can compare every instance against all the others.
			HashMap<Integer, List<Integer>> mstiVlans = new HashMap<Integer, List<Integer>>();
			
			for(String index : getParamIndexes("i2000easVLANsMapped")){
				String msti = index.split("\\.")[3]; 
				List<Integer> vlans = Arrays.asList(BitHelper.toBitArray(getParameter("i2000easVLANsMapped", index).getValue()));
				mstiVlans.put(Integer.parseInt(msti), vlans);
			}
						
			for(String index : getParamIndexes("i2000easVLANsMapped")){
				String msti = index.split("\\.")[3];
				
				Parameter paramMapping = getParameter("i2000easVLANsMapped", index);
				// VLAN IDs must lie in 1..4094, and this check runs before the overlap test, so an
				// out-of-range entry is reported first.
				if(!InputChecker.checkBitListRange(getRootPane(),
						paramMapping.getLabel(), paramMapping.getValue(), 1, 4094))
					return false;		
				
				for(int vlan : BitHelper.toBitArray(paramMapping.getValue())){
					for(Integer key : mstiVlans.keySet()){
						// Only instances with a smaller number are compared, so an instance never
						// matches itself. For example, if MSTI1 and MSTI3 both list VLAN 10, the
						// error is reported once, as "MSTI3 VLAN 10".
						if(Integer.parseInt(msti) > key && 								
								mstiVlans.get(key).contains(vlan)){
							String msg = String.format("%s\n%s",
									Language.Msg263,
									"MSTI" + msti + " VLAN " + vlan);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;									
						}						
					}					 
				}
			}
		
			// passed
			return true;
		}
		
		@Override
		protected Parameter[] getInput() {
			// reflect 1 -> 1,2,...
			ArrayList<Parameter> ls = new ArrayList<Parameter>(); 
			
			for(String index : getParamIndexes("i2000easVLANsMapped")){
				Parameter param = getParameter("i2000easVLANsMapped", index);					
				// Converting to a bit array and back rewrites each mapping value in place in the
				// form toBitList produces. ls is never filled, so the returned array is empty.
				String member = BitHelper.toBitList(
						BitHelper.toBitArray(param.getValue()));
				
				param.setValue(member);
			}
			
			return ls.toArray(new Parameter[0]);
		}
		
	};

}
