/*
 * Shows read-only SFP module details, one table per fiber index 1 through the fiber count. The
 * constructor registers eleven SFP parameters per index. It then adds a ConfigPanel only for
 * indexes whose iSfpModule value matches "1", placing the panels side by side along one row. Each
 * ConfigPanel is a two-column label/value table. The second wavelength row appears only when isCtc
 * holds, and the power, sensitivity and temperature rows only when isDD holds.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Sfp extends MibConfigPagePanel2 {
	public Page_Port_Sfp(AgentFRM220A_2000EAS agent, int devId, String title) {
		super(devId, title);
		int ports = agent.getFibers();	
		ArrayList<String> ls = new ArrayList<String>();
		for(int i = 1; i<=ports; i++) {
			ls.add("iSfpModule."+i);
			ls.add("iSfpVendorName."+i);
			ls.add("iSfpVendorPartNumber."+i);
			ls.add("iSfpType."+i);
			ls.add("iSfpWaveLength."+i);
			ls.add("iSfpWaveLength2."+i);
			ls.add("iSfpLinkLength."+i);
			ls.add("iSfpTXPower."+i);
			ls.add("iSfpRXPower."+i);
			ls.add("iSfpRXSensitivity."+i);
			ls.add("iSfpTemperature."+i);			
		}
		addMibParameters(ls.toArray(new String[0]));
		
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		// Ports whose module check fails get no panel, so the panels shown may skip port numbers.
		for(int i = 1; i<= ports;i++) {
			if(getMibParamBoolean("iSfpModule", i+"", "1")) {
				JPanel panConfig = new ConfigPanel(i);
				add(panConfig, gc);
				// The shared insets object is mutated after the first panel, so only panels after
				// the first get a 5-pixel left gap.
				gc.insets.left = 5;
			}		
		}		
	}	
	
	private class ConfigPanel extends TablePanel {
		public ConfigPanel(int port) {				
			String index = port+"";
			JLabel labTitle = new TableTitleLabel("Port " + port);
			JLabel labVendor = new TableHeaderLabelLeading("Vendor Name");
			JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
			JLabel labType = new TableHeaderLabelLeading("Fiber Type");
			JLabel labWave = new TableHeaderLabelLeading("Wave Length");
			JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2");
			JLabel labLink = new TableHeaderLabelLeading("Link Length");
			JLabel labTxPower = new TableHeaderLabelLeading("Tx Power");
			JLabel labRxPower = new TableHeaderLabelLeading("Rx Power");
			JLabel labRxSens = new TableHeaderLabelLeading("Rx Sensitivity");
			JLabel labTemp = new TableHeaderLabelLeading("Temperature");
			
			// Every row pairs a one-column label with a value that ends the row through REMAINDER.
			JTextField txtVendor = new MibLabelTextFieldLeading("iSfpVendorName", index);
			JTextField txtPart = new MibLabelTextFieldLeading("iSfpVendorPartNumber", index);
			JTextField txtType = new MibLabelTextFieldLeading("iSfpType", index, 
					new OptionItem[]{new OptionItem("0", "None"), new OptionItem("1", "Multi"), new OptionItem("2", "Single")});
			JTextField txtWave = new MibLabelTextFieldLeading("iSfpWaveLength", index);
			JTextField txtWave2 = new MibLabelTextFieldLeading("iSfpWaveLength2", index);
			JTextField txtLink = new MibLabelTextFieldLeading("iSfpLinkLength", index);
			JTextField txtTxPower = new MibLabelTextFieldLeading("iSfpTXPower", index);
			JTextField txtRxPower = new MibLabelTextFieldLeading("iSfpRXPower", index);
			// Sensitivity and temperature use plain text fields holding reworked strings from the
			// helpers below, not fields bound to a parameter.
			JTextField txtRxSens = new TableLabelTextFieldLeading(getRxSensitivity(index));
			JTextField txtTemp = new TableLabelTextFieldLeading(getTemperature(index));
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labVendor, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVendor, gc);
			
			gc.gridwidth = 1;
			add(labPart, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtPart, gc);
			
			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, gc);
			
			gc.gridwidth = 1;
			add(labWave, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtWave, gc);			
			
			// The second wavelength is shown only for modules passing isCtc.
			if(isCtc(index)) {
				gc.gridwidth = 1;
				add(labWave2, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtWave2, gc);
			}
			
			gc.gridwidth = 1;
			add(labLink, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLink, gc);		
			
			// Tx power, Rx power, sensitivity and temperature are shown together, only when isDD
			// finds a Tx power value.
			if(isDD(index)) {
				gc.gridwidth = 1;
				add(labTxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtTxPower, gc);
				
				gc.gridwidth = 1;
				add(labRxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxPower, gc);
				
				gc.gridwidth = 1;
				add(labRxSens, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxSens, gc);
				
				gc.gridwidth = 1;
				add(labTemp, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtTemp, gc);
			}
		}

		/**
		 * True only when both parameters exist, the vendor name starts with "CTC", and the second
		 * wavelength is not "None".
		 */
		private boolean isCtc(String index) {
			MibParameter paramVendor = getMibParameter("iSfpVendorName", index);
			MibParameter paramWave2 = getMibParameter("iSfpWaveLength2", index);
			if(paramVendor == null || paramWave2 == null) {
				return false;
			}
			if(paramVendor.getValue().startsWith("CTC") && !paramWave2.getValue().equals("None")) {
				return true;
			}			
			return false;
		}
		
		/**
		 * False when the Tx power parameter is missing or reads "None"; any other value counts.
		 */
		private boolean isDD(String index) {
			MibParameter param = getMibParameter("iSfpTXPower", index);
			if(param == null || param.getValue().equals("None")) {
				return false;
			}	
			return true;
		}
		
		/**
		 * Returns null when the parameter is missing, and shows a reading of exactly "0 dBm" as
		 * "--".
		 */
		private String getRxSensitivity(String index) {
			MibParameter param = getMibParameter("iSfpRXSensitivity", index);
			if(param == null) {
				return null;
			}
			String value = param.getValue();
			if(value.equals("0 dBm")) {
				return "--";
			}
			return value;
		}
		
		/**
		 * Replaces the text "degree C" with the single ℃ character, so "35 degree C" becomes "35
		 * ℃". Returns null if the parameter is missing.
		 */
		private String getTemperature(String index) {
			MibParameter param = getMibParameter("iSfpTemperature", index);
			if(param == null) {
				return null;
			}
			return param.getValue().replace("degree C", "\u2103");
		}
	}
}
