/*
 * Builds the VLAN page from two tables: a global one for the allowed access VLANs and the
 * ethertype, and a per-port one with one row per iVlanConfMode index. Each row's mode combo turns
 * the other row widgets on or off through setMode, once when the row is built and again through
 * ModeListener on each new selection. Before saving, checkInput validates VLAN numbers and lists.
 * The port panel's getInput marks settings that don't apply to the chosen mode as not
 * configurable. The global panel's getInput maps the edited ethertype text back to iVlanEthertype.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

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

public class Page_VLANs_Configuration extends MibConfigPagePanel2{

	public Page_VLANs_Configuration(int device_id,String name){
		super(device_id, name);
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iVlanAllowedAccessVLANs.0");
		ls.add("iVlanEthertype.0");
		// Eight per-port names for indexes 1 to 28 give 224 names; with the two globals, 226
		// parameters are registered.
		for (int i=1;i<=28;i++){
			ls.add("iVlanConfMode."+i);
			ls.add("iVlanConfVlanID."+i);
			ls.add("iVlanConfPortType."+i);
			ls.add("iVlanConfRxFiltering."+i);
			ls.add("iVlanConfRxAccept."+i);
			ls.add("iVlanConfTxtag."+i);
			ls.add("iVlanConfAllowVLANs."+i);
			ls.add("iVlanConfForbidVLANs."+i);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panGlobal = new GlobalPanel();
		// Kept in a field rather than a local because ModeListener calls panPort.setMode.
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panGlobal,gc);
		add(panPort,gc);
		
	}

	private class GlobalPanel extends TablePanel{
		
		public GlobalPanel(){
			super();
			JLabel labTitle = 
				new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = 
				new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = 
				new TableHeaderLabelLeading("Ethertype for Custom S-ports");
			
			JTextField txtVlan = new MibTextFieldLeading(
					"iVlanAllowedAccessVLANs","0",labAllow.getText());
			// The ethertype is edited through a plain parameter called "type", seeded from
			// getEtherType; getInput copies it back to iVlanEthertype.
			JTextField txtType = new ParamTextFieldLeading(
					"type","0",labType.getText(),getEtherType());
			setPrefferedWidth(txtVlan, 300);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			add(labAllow,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan,gc);
			gc.gridwidth = 1;
			add(labType,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType,gc);
			
		}
		
		/**
		 * Returns null when iVlanEthertype is not loaded. Otherwise it strips every "0x" and
		 * uppercases, so "0x88a8" is shown as "88A8".
		 */
		private String getEtherType(){
			MibParameter paramType = 
				getMibParameter("iVlanEthertype", "0");
			if (paramType == null){
				return null;
			}
			String type = paramType.getValue();
			return type.replace("0x","").toUpperCase();
		}

		@Override
		public boolean checkInput() {
			Parameter paramAllow = getParameter("iVlanAllowedAccessVLANs", "0");
			Parameter paramType = getParameter("type", "0");
			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			if (!InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow) ||
					!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095)){
				return false;
			}
			
			if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type) ||
					!InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 0x600, 0xFFFF)){
				return false;
			}
			return true;
		}
		
		@Override
		protected Parameter[] getInput(){
			ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
			lsParameters.add(new Parameter(
				"iVlanEthertype","0",getParameter("type", "0").getValue()));
			return lsParameters.toArray(new Parameter[0]);
		}

	}
	
	private PortPanel panPort;
	
	private class PortPanel extends TablePanel{

		public PortPanel(){
			super();
			JLabel labTitle = 
				new TableTitleLabel("Port VLAN Configuration");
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
			this.add(labTitle,gc);
			gc.gridwidth = 1;
			this.add(labPort,gc);
			this.add(labMode,gc);
			this.add(labPortVlan,gc);
			this.add(labAllow,gc);
			this.add(labType,gc);
			this.add(labFilter,gc);
			this.add(labAccept,gc);
			this.add(labTag,gc);
			this.add(labAllow,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labForbid,gc);
			
			// One row per index known for iVlanConfMode. The port number is the index mod 1000, so
			// index "1005" gives Port 5 and "3" gives Port 3.
			for (String index :getMibParamIndexes("iVlanConfMode")){
				int port = Integer.parseInt(index)%1000;
				String portName = "Port "+port;
				JTextField txtPort = new TableLabelTextField(""+port);
				JComboBox<OptionItem> cboxMode = new MibComboBox(
					"iVlanConfMode",index,portName+" "+labMode.getText(),
						new OptionItem[]{
						new OptionItem("1","Access"),
						new OptionItem("2","Trunk"),
						new OptionItem("3","Hybrid")
					});
				JTextField txtPortVlan = new MibTextField(
					"iVlanConfVlanID",index,portName+" "+labPortVlan.getText());
				JComboBox<OptionItem> cboxType = new MibComboBox(
					"iVlanConfPortType",index,portName+" "+labType.getText(),
						new OptionItem[]{
						new OptionItem("1","Unaware"),
						new OptionItem("2","C-Port"),
						new OptionItem("3","S-Port"),
						new OptionItem("4","S-Custom-Port")
					});
				JCheckBox ckboxFilter = new MibCheckBox(
					"iVlanConfRxFiltering",index,portName+" "+labFilter.getText(),BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = 
					new MibComboBox(
						"iVlanConfRxAccept",index,portName+" "+labAccept.getText(),
						new OptionItem[]{
							new OptionItem("1","Tagged and Untagged"),
							new OptionItem("2","Tagged Only"),
							new OptionItem("3","Untagged Only")
						});
				// The tagging options depend on the mode loaded from the device; see getTagging.
				JComboBox<OptionItem> cboxTag = new MibComboBox(
					"iVlanConfTxtag",index,portName+" "+labTag.getText(),
					getTagging(index));
				JTextField txtAllow = new MibTextFieldLeading(
					"iVlanConfAllowVLANs",index,portName+" "+labAllow.getText());
				JTextField txtForbid = new MibTextFieldLeading(
					"iVlanConfForbidVLANs",index,portName+" "+labForbid.getText());
				// Applies the loaded mode once so the row starts in the right enabled state; the
				// listener added next handles later changes.
				setMode(((OptionItem)cboxMode.getSelectedItem()).id, 
					txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow);
				cboxMode.addItemListener(new ModeListener(
					txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow));
				
				gc.gridwidth = 1;
				this.add(txtPort,gc);
				this.add(cboxMode,gc);
				this.add(txtPortVlan,gc);
				this.add(cboxType,gc);
				this.add(ckboxFilter,gc);
				this.add(cboxAccept,gc);
				this.add(cboxTag,gc);
				this.add(txtAllow,gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtForbid,gc);
				
			}
		}
		
		/**
		 * Returns no options when the mode is not loaded. Otherwise it offers two options, plus
		 * "Untag All" with id "3" only when the loaded mode is "3" (hybrid).
		 */
		private OptionItem[] getTagging(String index){
			MibParameter param = 
				getMibParameter("iVlanConfMode", index);
			if (param == null){
				return new OptionItem[0];
			}
			String mode = param.getValue();
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1","UnTag Port VLAN"));
			ls.add(new OptionItem("2","Tag All"));
			if (mode.equals("3")){
				ls.add(new OptionItem("3","Untag All"));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private void setMode(String mode, JTextField vlan, JComboBox<OptionItem> type,
			JCheckBox filter, JComboBox<OptionItem> accept, JComboBox<OptionItem> tag,
			JTextField allow){
			// Mode "1" leaves only the port VLAN editable. Mode "2" leaves only tagging and
			// allowed VLANs editable and drops the third tagging option. Mode "3" enables
			// everything and restores that option. Any other value changes nothing.
			if (mode.equals("1")){// access port
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(false);
				allow.setEnabled(false);
			}else if (mode.equals("2")){// trunk port
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(true);
				// Moves the selection to the first option before the third is removed. Otherwise,
				// removing the selected item from the combo's model would leave "Tag All" selected
				// instead.
				if (tag.getSelectedIndex() == 2)
					tag.setSelectedIndex(0);
				// The item-count checks here and in the hybrid branch keep repeated mode changes
				// from removing or adding "Untag All" twice.
				if (tag.getItemCount() == 3){
					tag.removeItemAt(2);
				}
				allow.setEnabled(true);
			}else if (mode.equals("3")){// hybrid port
				type.setEnabled(true);
				filter.setEnabled(true);
				accept.setEnabled(true);
				tag.setEnabled(true);
				if (tag.getItemCount() == 2){
					tag.addItem(new OptionItem("3","Untag All"));
				}
				allow.setEnabled(true);
			}
		}

		@Override
		protected boolean checkInput() {
			// Checks ports in index order and stops at the first failure. The port VLAN is
			// required and must be between 1 and 4095. The allowed and forbidden lists may be
			// empty, and are range-checked only when they are not.
			for (String index : getParamIndexes("iVlanConfMode")){
				Parameter paramPortVlan = getParameter("iVlanConfVlanID", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
				Parameter paramForbid = getParameter("iVlanConfForbidVLANs", index);
				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue()) ||
						!InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095)){
					return false;
				}
				if ((paramAllow.getValue().length() != 0) && (!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095))){
					return false;
				}
				if ((paramForbid.getValue().length() != 0) && (!InputChecker.checkBitListRange(getRootPane(), paramForbid.getLabel(), paramForbid.getValue(), 1, 4095))){
					return false;
				}
			}
			return true;
		}
		
		// Marks the settings that don't apply to a port's mode, or are unchanged, as not configurable
		@Override
		protected Parameter[] getInput(){
			// Changes only the configurable flags on the existing Parameter objects, then returns
			// an empty array, so it adds no parameters of its own. Mode "3" (hybrid) blocks
			// nothing here.
			for (String index : getParamIndexes("iVlanConfMode")){
				Parameter paramMode = getParameter("iVlanConfMode", index);
				Parameter paramType = getParameter("iVlanConfPortType", index);
				Parameter paramFilter = getParameter("iVlanConfRxFiltering", index);
				Parameter paramAccept = getParameter("iVlanConfRxAccept", index);
				Parameter paramTag = getParameter("iVlanConfTxtag", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
				Parameter paramForbid1 = getParameter("iVlanConfForbidVLANs", index);
				MibParameter paramForbid2 = getMibParameter("iVlanConfForbidVLANs", index);
				
				String mode = paramMode.getValue();
				if (mode.equals("1")){// access port
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramTag.setConfiguable(false);
					paramAllow.setConfiguable(false);
				}else if (mode.equals("2")){//trunk port
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
				}
				// Compares the edited forbidden list with the value held in the MIB parameter. If
				// both read "10-20", for example, the list is left out as unchanged.
				if (paramForbid1.getValue().equals(paramForbid2.getValue())){
					paramForbid1.setConfiguable(false);
				}
			}
			return new Parameter[0];
		}

	}
	
	/**
	 * Holds the widgets of one port row so a mode change updates only that row.
	 */
	private class ModeListener implements ItemListener{
		
		private JTextField vlan;
		private JComboBox<OptionItem> type;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<OptionItem> tag;
		private JTextField allow;

		public ModeListener(JTextField vlan, JComboBox<OptionItem> type,
				JCheckBox filter, JComboBox<OptionItem> accept,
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
			// A new combo selection fires DESELECTED for the old item and SELECTED for the new
			// one; only the latter is handled, and e.getItem() is then the new OptionItem.
			if(e.getStateChange() == ItemEvent.SELECTED){
				panPort.setMode(((OptionItem)e.getItem()).id,
					vlan, type, filter, accept, tag, allow);
			}
		}
		
	}

}
