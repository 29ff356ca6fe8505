/*
 * Builds a VLAN settings page for a device agent with two stacked sections: a global section for
 * the allowed access VLAN list and the custom S-port Ethertype, and a port table with one row per
 * port. The constructor first registers the MIB parameter names for index 0 and for each port from
 * 1 to the agent's port count. The panels are created after that, because they look those
 * parameters up while building their fields. In each port row, the mode combo box uses a listener
 * to decide which of the row's other controls are enabled and how many egress tagging choices are
 * offered.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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

public class Page_VLANs_Configuration extends MibConfigPagePanel2
{
	/**
	 * Kept as a field so that ModeListener can call setMode on the port panel when a row's mode
	 * changes.
	 */
	private PortPanel panPort;
	
	public Page_VLANs_Configuration(AgentFRM220A_2000EAS agent, int device, String name)
	{
		super(device, name);
		
		// The port count sets how many per-port name sets are registered; with 4 ports the list
		// holds 2 + 4 × 8 = 34 names.
		int ports = agent.getPorts();
		
		ArrayList<String> ls = new ArrayList<String>();
		
		ls.add("iVlanAllowedAccessVLANs.0");
		ls.add("iVlanEthertype.0");
		for(int i=1;i<=ports;i++)
		{
			ls.add("iVlanConfMode." + i);
			ls.add("iVlanConfVlanID." + i);
			ls.add("iVlanConfPortType." + i);
			ls.add("iVlanConfRxFiltering." + i);
			ls.add("iVlanConfRxAccept." + i);
			ls.add("iVlanConfTxtag." + i);
			ls.add("iVlanConfAllowVLANs." + i);
			ls.add("iVlanConfForbidVLANs." + i);
		}
		
		// This must run before the panels are constructed, because their fields, getEtherType and
		// getTagging all read the parameters registered here.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panGlobal = new GlobalPanel();
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		
		// REMAINDER ends the row after each add, so the global panel sits above the port panel.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panGlobal, gc);
		add(panPort, gc);
	}
	
	private class GlobalPanel extends TablePanel
	{
		public GlobalPanel()
		{
			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");
			
			// Reuses the label text as the parameter label, so input-check messages name the field
			// the way its header does.
			JTextField txtVlan = new MibTextFieldLeading("iVlanAllowedAccessVLANs", "0", labAllow.getText());
			// "type" is a page-local parameter rather than a MIB name; it is seeded with the
			// current Ethertype in bare hex, and getInput maps it back to iVlanEthertype.
			JTextField txtType = new ParamTextFieldLeading("type", "0", labType.getText(), getEtherType());
			
			setPrefferedWidth(txtVlan, 300);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, gc);
			
			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, gc);
		}
		
		/**
		 * Returns null when the Ethertype parameter is absent; otherwise it removes every "0x" and
		 * upper-cases the rest, so "0x88a8" becomes "88A8".
		 */
		private String getEtherType()
		{
			MibParameter paramType = getMibParameter("iVlanEthertype", "0");
			if(paramType == null)
				return null;
			
			String type = paramType.getValue();
			return type.replace("0x", "").toUpperCase();
		}
		
		/**
		 * The checks run in order and stop at the first failure: the allowed list must be
		 * non-empty and within 1 to 4095, then the Ethertype text must be non-empty and pass the
		 * hex range check with bounds 1536 and 65535.
		 */
		public boolean checkInput()
		{
			Parameter paramAllow = getParameter("iVlanAllowedAccessVLANs", "0");
			Parameter paramType = getParameter("type", "0");
			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			
			if(InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow) && InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095))
			{
				if(!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type) || !InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 1536, 65535))
					return false;
			}
			else
				return false;
			
			return true;
		}
		
		/**
		 * Emits only the Ethertype, taking the text of the local "type" field and sending it under
		 * iVlanEthertype index 0; the allowed access VLANs value is not added here.
		 */
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
			lsParameters.add(new Parameter("iVlanEthertype", "0", getParameter("type", "0").getValue()));
			return lsParameters.toArray(new Parameter[0]);
		}
	}
	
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
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// The header row uses width-1 cells, and the final REMAINDER cell closes the row so
			// that port rows start on a new line.
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labMode, gc);
			add(labPortVlan, gc);
			add(labAllow, gc);
			add(labType, gc);
			add(labFilter, gc);
			add(labAccept, gc);
			add(labTag, gc);
			add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labForbid, gc);

			// Each index registered for iVlanConfMode produces one table row, so the row order
			// follows the parameter indexes.
			for(String index : getMibParamIndexes("iVlanConfMode"))
			{
				// The modulo keeps only the last three digits for the displayed port number; index
				// "1005" shows as 5, while "3" stays 3.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				
				JTextField txtPort = new TableLabelTextField("" + port);
				JComboBox<OptionItem> cboxMode = new MibComboBox("iVlanConfMode", index, portName + " " + labMode.getText(), new OptionItem[] {
					new OptionItem("1", "Access"),
					new OptionItem("2", "Trunk"),
					new OptionItem("3", "Hybrid")});
				JTextField txtPortVlan = new MibTextField("iVlanConfVlanID", index, portName + " " + labPortVlan.getText());
				JComboBox<OptionItem> cboxType = new MibComboBox("iVlanConfPortType", index, portName + " " + labType.getText(), new OptionItem[] {
					new OptionItem("1", "Unaware"),
					new OptionItem("2", "C-Port"),
					new OptionItem("3", "S-Port"),
					new OptionItem("4", "S-Custom-Port")});
				JCheckBox ckboxFilter = new MibCheckBox("iVlanConfRxFiltering", index, portName + " " + labFilter.getText(), BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox("iVlanConfRxAccept", index, portName + " " + labAccept.getText(), new OptionItem[] {
					new OptionItem("1", "Tagged and Untagged"),
					new OptionItem("2", "Tagged Only"),
					new OptionItem("3", "Untagged Only")});
				// The tagging choices depend on the mode when the page is built: Hybrid ("3") gets
				// three options and other modes get two.
				JComboBox<OptionItem> cboxTag = new MibComboBox("iVlanConfTxtag", index, portName + " " + labTag.getText(), getTagging(index));
				JTextField txtAllow = new MibTextFieldLeading("iVlanConfAllowVLANs", index, portName + " " + labAllow.getText());
				JTextField txtForbid = new MibTextFieldLeading("iVlanConfForbidVLANs", index, portName + " " + labForbid.getText());
				
				// The mode state is applied once before the listener is attached, so each row
				// opens with the correct controls enabled for its stored mode.
				setMode(((OptionItem)cboxMode.getSelectedItem()).id, txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow);
				cboxMode.addItemListener(new ModeListener(txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow));
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cboxMode, gc);
				add(txtPortVlan, gc);
				add(cboxType, gc);
				add(ckboxFilter, gc);
				add(cboxAccept, gc);
				add(cboxTag, gc);
				add(txtAllow, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtForbid, gc);
			}
		}
		
		/**
		 * If the mode parameter is missing, this returns an empty array, which leaves the tagging
		 * combo with no options.
		 */
		private OptionItem[] getTagging(String index)
		{
			MibParameter param = getMibParameter("iVlanConfMode", index);
			if(param == null)
				return new OptionItem[0];
			
			String mode = param.getValue();
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			
			ls.add(new OptionItem("1", "UnTag Port VLAN"));
			ls.add(new OptionItem("2", "Tag All"));
			
			if(mode.equals("3"))
				ls.add(new OptionItem("3", "Untag All"));
			
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Access disables every control passed in except the port VLAN field. Trunk enables
		 * tagging and the allowed VLANs and drops the third tagging item. Hybrid enables
		 * everything and restores "Untag All". The vlan argument is never changed here.
		 */
		private void setMode(String mode, JTextField vlan, JComboBox<OptionItem> type, JCheckBox filter, JComboBox<OptionItem> accept, JComboBox<OptionItem> tag, JTextField allow)
		{
			if(mode.equals("1"))// Access
			{
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(false);
				allow.setEnabled(false);
			}
			else if(mode.equals("2"))// Trunk
			{
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(true);
				// The selection moves back to the first item before the third item is removed, so
				// the combo is not left pointing at an item that is gone.
				if (tag.getSelectedIndex() == 2)
					tag.setSelectedIndex(0);
				if(tag.getItemCount() == 3)
					tag.removeItemAt(2);
				allow.setEnabled(true);
			}
			else if(mode.equals("3"))// Hybrid
			{
				type.setEnabled(true);
				filter.setEnabled(true);
				accept.setEnabled(true);
				tag.setEnabled(true);
				// The item-count check stops "Untag All" from being added a second time when
				// Hybrid is chosen again.
				if(tag.getItemCount() == 2)
					tag.addItem(new OptionItem("3", "Untag All"));
				allow.setEnabled(true);
			}
		}
		
		/**
		 * For every port, the port VLAN must be non-empty and between 1 and 4095. The allowed and
		 * forbidden lists may be empty and are range-checked only when they contain text. The
		 * first failure returns false.
		 */
		protected boolean checkInput()
		{
			for(String index : getParamIndexes("iVlanConfMode"))
			{
				Parameter paramPortVlan = getParameter("iVlanConfVlanID", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
				Parameter paramForbid = getParameter("iVlanConfForbidVLANs", index);
				
				if(!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue()) || !InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095))
					return false;
				if(paramAllow.getValue().length() != 0)
				{
					if(!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095))
						return false;
				}
				if(paramForbid.getValue().length() != 0)
				{
					if(!InputChecker.checkBitListRange(getRootPane(), paramForbid.getLabel(), paramForbid.getValue(), 1, 4095))
						return false;
				}
			}
			return true;
		}
		
		/**
		 * Returns no new parameters and instead marks fields as not configurable for each port.
		 * Access excludes type, filtering, acceptance, tagging and allowed VLANs; Trunk excludes
		 * type, filtering and acceptance; Hybrid excludes none of them.
		 */
		protected Parameter[] getInput()
		{
			for(String index : getParamIndexes("iVlanConfMode"))
			{
				Parameter paramMode = getParameter("iVlanConfMode", index);
				Parameter paramType = getParameter("iVlanConfPortType", index);
				Parameter paramFilter = getParameter("iVlanConfRxFiltering", index);
				Parameter paramAccept = getParameter("iVlanConfRxAccept", index);
				Parameter paramTag = getParameter("iVlanConfTxtag", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
				Parameter paramForbid1 = getParameter("iVlanConfForbidVLANs", index);
				MibParameter paramForbid2 = getMibParameter("iVlanConfForbidVLANs", index);
				
				String mode = paramMode.getValue();
				if(mode.equals("1"))
				{
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramTag.setConfiguable(false);
					paramAllow.setConfiguable(false);
				}
				else if(mode.equals("2"))
				{
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
				}
				
				// The forbidden list is marked not configurable when its entered text equals the
				// MIB parameter's current value.
				if(paramForbid1.getValue().equals(paramForbid2.getValue()))
					paramForbid1.setConfiguable(false);
			}
			
			return new Parameter[0];
		}
	}
	
	/**
	 * Each port row gets its own listener instance that holds references to that row's controls.
	 */
	private class ModeListener implements ItemListener
	{
		private JTextField vlan;
		private JComboBox<OptionItem> type;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<OptionItem> tag;
		private JTextField allow;
		
		public ModeListener(JTextField vlan, JComboBox<OptionItem> type, JCheckBox filter, JComboBox<OptionItem> accept, JComboBox<OptionItem> tag, JTextField allow)
		{
			this.vlan = vlan;
			this.type = type;
			this.filter = filter;
			this.accept = accept;
			this.tag = tag;
			this.allow = allow;
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			// A combo change fires DESELECTED for the old item and SELECTED for the new one, so
			// only the newly chosen mode is applied.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				panPort.setMode(((OptionItem)e.getItem()).id, vlan, type, filter, accept, tag, allow);
			}
		}
	}
}
