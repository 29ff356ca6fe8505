/*
 * Builds an editable table of per-port VLAN settings for ports 1 to 28. The constructor registers
 * three MIB variables per port with the instance ".0.<port>". The inner table panel then adds one
 * row per port index found for the filtering variable, mixing MIB-bound controls with a local
 * "mode" combo. A listener keeps the mode combo and the VLAN ID field in step. checkInput
 * validates the ID only for ports in Specific mode, and getInput writes "0" as the ID of trunking
 * ports before the base class collects the values.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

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
import javax.swing.JTextField;

public class Page_VLAN_Configuration extends MibConfigPagePanel2{
	
	private ConfigPanel		panConfig;
	
	public Page_VLAN_Configuration(int device, String name) {
		super(device, name);
		
		ArrayList<String> ls = new ArrayList<String>();
		
		// Three names per port over 28 ports registers 84 parameters; for example, port 5 yields
		// "gswVlanPortVlanID.0.5".
		for( int i = 1; i <= 28; i ++ ){
			ls.add("gswVlanPortRxFiltering" + ".0." + i);
			ls.add("gswVlanPortFrameType" + ".0." + i);
			ls.add("gswVlanPortVlanID" + ".0." + i);
		}
		
		addMibParameters( ls.toArray(new String[0]) );
		
		panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
			
		gc.anchor = GridBagConstraints.WEST;	
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
			
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel{
		
		public ConfigPanel(){
			JLabel labTitle	= new TableTitleLabel("VLAN Port Configuration");	
			
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labFilter = new TableHeaderLabel("Ingress Filtering");
			JLabel labType = new TableHeaderLabel("Frame Type");
			JLabel labVlan = new TableHeaderLabel("Port VLAN");
				
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labId = new TableHeaderLabel("ID");
						
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;	
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// The first three headers span two rows so that "Port VLAN" can sit on the top row
			// above its "Mode" and "ID" sub-headers on the second row.
			gc.gridheight = 2;
		
			add(labPort, gc);
			add(labFilter, gc);
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.gridheight = 1;
			add(labVlan, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labId, gc);
			
			for(String index : getMibParamIndexes( "gswVlanPortRxFiltering" )){
				
				// For an index such as "0.7", the second dot-separated field, "7", is the port
				// number shown in the first column.
				String port = index.split("\\.")[1];
				String portName = "Port " + port;
				
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckFilter = new MibCheckBox("gswVlanPortRxFiltering", index, null, BooleanItem.BOOL_1_2);
				JComboBox<OptionItem> cbType = new MibComboBox("gswVlanPortFrameType", index, null, 
						new OptionItem[]{new OptionItem("1", "All"), new OptionItem("2", "Tagged")});
				// "mode" is a local parameter, not a MIB variable; its starting selection comes
				// from getMode, and getInput later turns it into the stored VLAN ID.
				JComboBox<String> cbMode = new ParamComboBox("mode", index, null, new String[]{"Trunking", "Specific"}, getMode(index));				
				JTextField txtVlan = new MibTextFieldTrailing("gswVlanPortVlanID", index, portName + " " + labVlan.getText());
				
				// A port VLAN ID of 0 means trunking mode
				if( getMibParamBoolean("gswVlanPortVlanID", index, "0")){
					txtVlan.setText("");
					txtVlan.setEnabled(false);					
				}
				else{
					cbMode.setSelectedItem("Specific");
					txtVlan.setEnabled(true);
				}
				// The listener is attached only after the initial state is set, so the
				// setSelectedItem call above does not fire it and replace the loaded VLAN ID with
				// "1".
				cbMode.addItemListener(new VlanListener(txtVlan));				
				setPrefferedWidth(txtVlan, 80);
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckFilter, gc);
				add(cbType, gc);
				add(cbMode, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtVlan, gc);
			}
		}
		
		/**
		 * Gives the same Trunking/Specific decision as the constructor's check on the stored VLAN
		 * ID.
		 */
		private String getMode(String index){
			if( getMibParamBoolean("gswVlanPortVlanID", index, "0") )
				return "Trunking";
			else
				return "Specific";
		}
		
		@Override
		protected boolean checkInput() {
			// Trunking ports are skipped because their field is empty and disabled; checking stops
			// at the first Specific port whose ID is empty or outside 1 to 4095.
			for (String index : getParamIndexes("gswVlanPortRxFiltering")) {
				if ( getParamBoolean("mode", index, "Specific")) {
					Parameter param = getParameter("gswVlanPortVlanID", index);

					if (!InputChecker.checkStringEmpty(getRootPane(),
							param.getLabel(), param.getValue()))
						return false;

					if (!InputChecker.checkNumberRange(getRootPane(),
							param.getLabel(), param.getValue(), 1, 4095))
						return false;
				}
			}
			
			return true;
		}
		
		@Override
		protected Parameter[] getInput() {
			// Trunking ports are written with VLAN ID 0
			for(String index : getParamIndexes( "gswVlanPortRxFiltering"))
				if( getParamBoolean("mode", index, "Trunking") )
					getParameter("gswVlanPortVlanID", index).setValue("0");
			
			// The "0" values must be assigned before this call so that the base class collects
			// them instead of the empty fields.
			return super.getInput();
		}
	}

	/**
	 * Ties one port's mode combo to that port's VLAN ID field.
	 */
	private class VlanListener implements ItemListener
	{
		private JTextField vlan;
		
		public VlanListener(JTextField vlan){
			this.vlan = vlan;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo change also fires DESELECTED for the old item; handling only SELECTED makes
			// each change act once.
			if( e.getStateChange() == ItemEvent.SELECTED ){
				if( e.getItem().equals("Trunking") ){				
					vlan.setText("");
					vlan.setEnabled(false);
				}
				else{
					// "1" is the lowest ID that checkInput accepts, so switching to Specific
					// starts from a value that passes validation.
					vlan.setText("1");
					vlan.setEnabled(true);
				}
			}			
		}
	}
}
