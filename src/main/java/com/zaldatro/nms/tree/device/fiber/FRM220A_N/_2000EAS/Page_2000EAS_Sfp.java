/*
 * Shows SFP module details for each fiber port of a 2000EAS card. The constructor registers eleven
 * MIB names per port, each suffixed with the card index and port number. It then adds one table
 * panel, side by side, for each port whose module value is "1". Each ConfigPanel lays out label
 * and value rows. It hides the second wavelength row unless isCtc holds, and the power,
 * sensitivity and temperature rows unless isDD holds.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_Sfp extends MibConfigPagePanel2 {

	public Page_2000EAS_Sfp(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		int fibers = card.getFibers();
		// Collects eleven names per port. With 2 fibers the list holds 22 entries, from
		// i2000easSfpModule.<index>.1 through i2000easSfpTemperature.<index>.2. With 0 fibers it
		// stays empty and no panels are added.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= fibers; i++) {
			ls.add("i2000easSfpModule." + index + "." + i);
			ls.add("i2000easSfpVendorName." + index + "." + i);
			ls.add("i2000easSfpVendorPartNumber." + index + "." + i);
			ls.add("i2000easSfpType." + index + "." + i);
			ls.add("i2000easSfpWaveLength." + index + "." + i);
			ls.add("i2000easSfpWaveLength2." + index + "." + i);
			ls.add("i2000easSfpLinkLength." + index + "." + i);
			ls.add("i2000easSfpTXPower." + index + "." + i);
			ls.add("i2000easSfpRXPower." + index + "." + i);
			ls.add("i2000easSfpRXSensitivity." + index + "." + i);
			ls.add("i2000easSfpTemperature." + index + "." + i);
		}
		
		// Registration comes before the layout loop, which asks for i2000easSfpModule of each port
		// using the same index.port suffix.
		addMibParameters(ls.toArray(new String[0]));
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// Leaves a 10 pixel gap below each port panel. GridBagLayout copies the constraints on
		// add, so changing gc afterwards affects only panels added later.
		gc.insets = new Insets(0, 0, 10, 0);
		for (int i = 1; i <= fibers; i++) {
			// Only ports whose module parameter matches "1" get a panel. Other ports leave no
			// empty slot in the row.
			if (getMibParamBoolean("i2000easSfpModule", index + "." + i, "1")) {
				JPanel panConfig = new ConfigPanel(index + "." + i);
				add(panConfig, gc);
				// Once the first panel is placed, each later panel gets a 5 pixel left inset. The
				// default relative gridx puts these panels in the same row.
				gc.insets.left = 5;
			}
		}
	}
	
	/**
	 * One port's table, built for the given index.port key from MIB parameters registered by the
	 * outer page.
	 */
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel(String index) {
			super();
			// Uses the fourth dot-separated part of the key as the port label, so the key must
			// have at least four parts.
			JLabel labTitle = new TableTitleLabel("Port " + index.split("\\.")[3]);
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
			
			JTextField txtVendor = new MibLabelTextFieldLeading("i2000easSfpVendorName", index);
			JTextField txtPart = new MibLabelTextFieldLeading("i2000easSfpVendorPartNumber", index);
			// The raw fiber type is shown through the option list: 0 as None, 1 as Multi, 2 as
			// Single.
			JTextField txtType = new MibLabelTextFieldLeading("i2000easSfpType", index, 
					new OptionItem[] {
				new OptionItem("0", "None"),
				new OptionItem("1", "Multi"),
				new OptionItem("2", "Single")});
			JTextField txtWave = new MibLabelTextFieldLeading("i2000easSfpWaveLength", index, "nm");
			JTextField txtWave2 = new MibLabelTextFieldLeading("i2000easSfpWaveLength2", index, "nm");
			JTextField txtLink = new MibLabelTextFieldLeading("i2000easSfpLinkLength", index, "km");
			JTextField txtTxPower = new MibLabelTextFieldLeading("i2000easSfpTXPower", index, "dBm");
			JTextField txtRxPower = new MibLabelTextFieldLeading("i2000easSfpRXPower", index, "dBm");
			// Rx sensitivity is formatted once here from the current value instead of using a
			// MIB-bound field, so a "0" reading can show as "--".
			JTextField txtRxSens = new TableLabelTextFieldLeading(getRxSensitivity(index));
			JTextField txtTemp = new MibLabelTextFieldLeading("i2000easSfpTemperature", index, "℃");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// Each row is a label with gridwidth 1 followed by a value with REMAINDER, which ends
			// the row; the title alone spans the first row.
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
			
			// The second wavelength row appears only when isCtc holds.
			if (isCtc(index)) {
				gc.gridwidth = 1;
				add(labWave2, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtWave2, gc);
			}
			
			gc.gridwidth = 1;
			add(labLink, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLink, gc);
			
			// Tx power, Rx power, Rx sensitivity and temperature rows appear only when isDD
			// reports a nonzero Tx power.
			if (isDD(index)) {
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
		 * Returns true only when both parameters exist, the vendor name starts with "CTC" and the
		 * second wavelength is not "0". For example, a vendor starting with "CTC" with a second
		 * wavelength of "0" gives false.
		 */
		private boolean isCtc(String index) {
			MibParameter paramVendor = getMibParameter("i2000easSfpVendorName", index);
			MibParameter paramWave2 = getMibParameter("i2000easSfpWaveLength2", index);
			
			if (null != paramVendor && null != paramWave2) {
				if (paramVendor.getValue().startsWith("CTC")
						&& !paramWave2.getValue().equals("0")) {
					return true;
				}
			} else {
				return false;
			}
			return false;
		}
		
		/**
		 * Returns true when the Tx power parameter exists and its value is not the string "0". A
		 * missing parameter or "0" hides the diagnostic rows.
		 */
		private boolean isDD(String index) {
			MibParameter param = getMibParameter("i2000easSfpTXPower", index);
			if (param != null) {
				if (!param.getValue().equals("0")) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Returns null when the parameter is missing and "--" when the value is "0". Otherwise it
		 * appends a dBm suffix, so "-28" becomes "-28 dBm".
		 */
		private String getRxSensitivity(String index) {
			MibParameter param = getMibParameter("i2000easSfpRXSensitivity", index);
			if (null == param) {
				return null;
			}
			String value = param.getValue();
			return value.equals("0") ? "--" : value + " dBm";
		}
	}

}
