/*
 * Shows SFP transceiver details for each port of one card. The constructor builds eleven MIB keys
 * per port, each with the card index and port number as suffix, and registers them. It then adds
 * one ConfigPanel table per port whose module value passes the check against "1". Each table reads
 * parameters under the same key names and suffix to fill its fields. Its isCtc and isDD checks
 * decide whether the second-wavelength row and the power, sensitivity and temperature rows appear.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_Sfp extends MibConfigPagePanel2
{
	public Page_2000EAS_Sfp(Card_2000EAS card, int device, String index, String title)
	{
		super(device, title);

		// The keys are grouped by port, e.g. index "2", port 1 gives "i2000easSfpModule.2.1"
		// through "i2000easSfpTemperature.2.1".
		ArrayList<String> ls = new ArrayList<String>();
		// The last port is left out: with getPorts() returning 3 only ports 1 and 2 are listed,
		// and if it returns 1 or less no keys are built.
		for (int i = 1; i <= card.getPorts() - 1; i++) {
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
		// Registration comes before the layout loop because the loop and the tables look values up
		// by these same key names.
		addMibParameters(ls.toArray(new String[0]));

		// layout table panels
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 0, 10, 0);

		// layout tables
		for (int i = 1; i <= card.getPorts() - 1; i++) {
			// Ports whose module key fails the check against "1" get no table at all, so the page
			// can hold fewer tables than ports.
			if (getMibParamBoolean("i2000easSfpModule", index + "." + i, "1") == false) {
				continue;
			}
			// The passed index has the form "card.port", which ConfigPanel splits to get its
			// title.
			JPanel panConfig = new ConfigPanel(index + "." + i);
			add(panConfig, gc);
			// Only the first table keeps a left inset of 0. GridBagLayout copies the constraints
			// when a component is added, so changing the shared insets here affects later tables
			// only. With the default relative gridx the tables sit side by side in one row.
			gc.insets.left = 5;
		}
	}

	/**
	 * A two-column table of header labels and values for one port, built from the parameters under
	 * the given "card.port" index.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel(String index)
		{
			// Takes the part after the first dot, so index "2.3" is titled "Port 3".
			JLabel labTitle = new TableTitleLabel("Port " + index.split("\\.")[1]);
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
			// Shows the raw type code as text: 0 as None, 1 as Multi, 2 as Single.
			JTextField txtType = new MibLabelTextFieldLeading("i2000easSfpType", index, new OptionItem[] { new OptionItem("0", "None"), new OptionItem("1", "Multi"), new OptionItem("2", "Single") });
			JTextField txtWave = new MibLabelTextFieldLeading("i2000easSfpWaveLength", index, "nm");
			JTextField txtWave2 = new MibLabelTextFieldLeading("i2000easSfpWaveLength2", index, "nm");
			JTextField txtLink = new MibLabelTextFieldLeading("i2000easSfpLinkLength", index, "km");
			JTextField txtTxPower = new MibLabelTextFieldLeading("i2000easSfpTXPower", index, "dBm");
			JTextField txtRxPower = new MibLabelTextFieldLeading("i2000easSfpRXPower", index, "dBm");
			// Unlike the other fields, this one is built from a ready-made string with the unit
			// appended by getRxSensitivity, and it gets null text when that parameter is absent.
			JTextField txtRxSens = new TableLabelTextFieldLeading(getRxSensitivity(index));
			JTextField txtTemp = new MibLabelTextFieldLeading("i2000easSfpTemperature", index, "℃");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// REMAINDER makes the title span the whole row. In each pair below, the label with
			// width 1 opens a row and the REMAINDER value closes it.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			this.add(labVendor, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVendor, gc);

			gc.gridwidth = 1;
			this.add(labPart, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtPart, gc);

			gc.gridwidth = 1;
			this.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtType, gc);

			gc.gridwidth = 1;
			this.add(labWave, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtWave, gc);

			// The second wavelength row is shown only when isCtc holds.
			if (isCtc(index)) {
				gc.gridwidth = 1;
				this.add(labWave2, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtWave2, gc);
			}

			gc.gridwidth = 1;
			this.add(labLink, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtLink, gc);

			// The four rows below are shown only when isDD reports a non-zero TX power.
			if (isDD(index)) {
				gc.gridwidth = 1;
				this.add(labTxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTxPower, gc);

				gc.gridwidth = 1;
				this.add(labRxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtRxPower, gc);

				gc.gridwidth = 1;
				this.add(labRxSens, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtRxSens, gc);

				gc.gridwidth = 1;
				this.add(labTemp, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTemp, gc);
			}
		}

		/**
		 * True only when both parameters exist, the vendor name starts with "CTC" and the second
		 * wavelength is not the string "0".
		 */
		private boolean isCtc(String index)
		{
			MibParameter paramVendor = getMibParameter("i2000easSfpVendorName", index);
			MibParameter paramWave2 = getMibParameter("i2000easSfpWaveLength2", index);
			if (paramVendor == null || paramWave2 == null) return false;

			if (paramVendor.getValue().startsWith("CTC") && paramWave2.getValue().equals("0") == false) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * A missing TX power parameter or the exact value "0" means false, so those rows are
		 * hidden.
		 */
		private boolean isDD(String index)
		{
			MibParameter param = getMibParameter("i2000easSfpTXPower", index);
			if (param != null && param.getValue().equals("0") == false) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * E.g. a value of "-24" becomes "-24 dBm".
		 */
		private String getRxSensitivity(String index)
		{
			MibParameter param = getMibParameter("i2000easSfpRXSensitivity", index);
			if (param == null) return null;

			return param.getValue() + " dBm";
		}
	}
}
