/*
 * Builds a read-only LACP status table from six per-port status MIB values registered for ports 1
 * to 28. The inner panel makes one row per iLacpPortEnabledState index, with the enabled state
 * shown as No, Yes or Standby for "1", "2" and "3". The key column is always filled. The
 * aggregation ID and the three partner columns are filled only when isAggrId finds an aggregation
 * ID above zero, and otherwise show "--". Each helper turns a device placeholder into "--" and
 * returns null when its parameter is missing.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_Port extends MibConfigPagePanel2 {

	public Page_LACP_Port(int device, String text) {
		super(device, text);
		
		ArrayList<String> ls = new ArrayList<String>();
		for (int i=1; i<=28; i++) {
			ls.add("iLacpPortEnabledState."+i);
			ls.add("iLacpPortKeyState."+i);
			ls.add("iLacpPortAggrID."+i);
			ls.add("iLacpPortPartnerSystemID."+i);
			ls.add("iLacpPortPartnerPort."+i);
			ls.add("iLacpPortPartnerPriority."+i);
		}
		
		addMibParameters(ls.toArray(new String[]{}));
		
		JPanel panConfig = new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;

		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("LACP Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labId = new TableHeaderLabel("Aggr ID");
			JLabel labParner = new TableHeaderLabel("Partner");
			JLabel labPartId = new TableHeaderLabel("System ID");
			JLabel labPartPort = new TableHeaderLabel("Port");
			JLabel labPartPrior = new TableHeaderLabel("Priority");
			setPrefferedWidth(labKey, 80);
			setPrefferedWidth(labId, 80);
			setPrefferedWidth(labPartPort, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// The first four headers span two rows. "Partner" ends the top row, so System ID, Port
			// and Priority fill the second header row beneath it.
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLacp, gc);
			add(labKey, gc);
			add(labId, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.gridheight = 1;
			add(labParner, gc);
			gc.gridwidth = 1;
			add(labPartId, gc);
			add(labPartPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPartPrior, gc);
			
			for (String index : getMibParamIndexes("iLacpPortEnabledState")) {
				// Decides once per row whether the four aggregation columns show values. A port
				// whose iLacpPortAggrID is "0" gets "--" there, whatever its partner values are.
				boolean aggred = isAggrId(index);
				
				JTextField txtPort = new TableLabelTextField(index);
				JTextField txtLacp = new MibLabelTextField("iLacpPortEnabledState", index, 
						new OptionItem[]{
								new OptionItem("1", "No"),
								new OptionItem("2", "Yes"),
								new OptionItem("3", "Standby")
						});
				
				JTextField txtKey = new TableLabelTextField(getKey(index));
				JTextField txtId = new TableLabelTextField(aggred ? getAggrId(index) : "--");
				JTextField txtPartId = new TableLabelTextField(aggred ? getPartnerId(index) : "--");
				JTextField txtPartPort = new TableLabelTextField(aggred ? getPartnerPort(index) : "--");
				JTextField txtPartPrior = new TableLabelTextField(aggred ? getPartnerPriority(index) : "--");
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtLacp, gc);
				add(txtKey, gc);
				add(txtId, gc);
				add(txtPartId, gc);
				add(txtPartPort, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtPartPrior, gc);
			}
		}
		
		/**
		 * A key of "0" is shown as "--"; any other value is shown as received.
		 */
		private String getKey(String index) {
			MibParameter param = getMibParameter("iLacpPortKeyState", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			if (value.equals("0")) {
				return "--";
			}
			return value;
		}
		/**
		 * True only for a numeric aggregation ID above zero; a non-numeric value makes
		 * Integer.parseInt throw NumberFormatException.
		 */
		private boolean isAggrId(String index) {
			MibParameter param = getMibParameter("iLacpPortAggrID", index);
			if (param == null) {
				return false;
			}
			if (Integer.parseInt(param.getValue()) <= 0) {
				return false;
			} else {
				return true;
			}
		}
		/**
		 * Repeats the above-zero test, so within the table its "--" branch is never reached,
		 * because it is only called when isAggrId is true.
		 */
		private String getAggrId(String index) {
			MibParameter param = getMibParameter("iLacpPortAggrID", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			if (Integer.parseInt(value) <= 0) {
				return "--";
			}
			return value;
		}
		/**
		 * The device reports "----" for a missing partner system ID; that value is shortened to
		 * "--" to match the other columns.
		 */
		private String getPartnerId(String index) {
			MibParameter param = getMibParameter("iLacpPortPartnerSystemID", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			if (value.equals("----")) {
				return "--";
			}
			return value;
		}
		private String getPartnerPort(String index) {
			MibParameter param = getMibParameter("iLacpPortPartnerPort", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			if (value.equals("0")) {
				return "--";
			}
			return value;
		}
		/**
		 * A partner priority of "0" is shown as "--", the same as a partner port of "0" above.
		 */
		private String getPartnerPriority(String index) {
			MibParameter param = getMibParameter("iLacpPortPartnerPriority", index);
			if (param == null) {
				return null;
			}
			String value = param.getValue();
			if (value.equals("0")) {
				return "--";
			}
			return value;
		}
	}
}
