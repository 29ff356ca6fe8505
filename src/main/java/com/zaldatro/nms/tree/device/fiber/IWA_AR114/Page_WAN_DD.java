/*
 * Shows transceiver diagnostic readings as a title row followed by six label/value rows, or a
 * short message instead. The constructor registers six parameters and always builds the table,
 * whose helpers turn each raw value into text with a unit. It then adds either the table or the
 * message, depending only on a getMibParamBoolean check of the TX power value against "N/A". The
 * other five readings never affect that choice.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_WAN_DD extends MibConfigPagePanel2 {

	public Page_WAN_DD(int device, String name) {
		super(device, name);

		// MIB parameters

		addMibParameters(new String[] { "sfpandDDInfoTXPower.0",
				"sfpandDDInfoRXPower.0", "sfpandDDInfoRXSensitivity.0",
				"sfpandDDInfoTxBias.0", "sfpandDDInfoSupplyVoltage.0",
				"sfpandDDInfoTemperature.0", });

		// GUI components

		JPanel panDD = new DDPanel();

		// Added instead of the table when the TX power check against "N/A" is true; only one of
		// the two is ever added.
		JLabel lab = new JLabel("No D/D infomration detected.");

		// GUI layout

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		if (getMibParamBoolean("sfpandDDInfoTXPower", "0", "N/A")) {
			add(lab, gc);
		} else {
			add(panDD, gc);
		}
	}

	/**
	 * Each helper below returns null when its parameter is absent, otherwise the raw value with a
	 * unit appended.
	 */
	private class DDPanel extends TablePanel {

		public DDPanel() {
			super();

			// Components

			JLabel labTitle = new TableTitleLabel("D/D Information");
			JLabel labTxPower = new TableHeaderLabelLeading("Tx Power");
			JLabel labRxPower = new TableHeaderLabelLeading("Rx Power");
			JLabel labRxSens = new TableHeaderLabelLeading("Rx Sensitivity");
			JLabel labTxBias = new TableHeaderLabelLeading("Tx Bias");
			JLabel labVoltage = new TableHeaderLabelLeading("Supply Voltage");
			JLabel labTemp = new TableHeaderLabelLeading("Temperature");

			JTextField txtTxPower = new TableLabelTextFieldLeading(getTxPower());
			JTextField txtRxPower = new TableLabelTextFieldLeading(getRxPower());
			JTextField txtRxSens = new TableLabelTextFieldLeading(
					getRxSensitivity());
			JTextField txtTxBias = new TableLabelTextFieldLeading(getTxBias());
			JTextField txtVoltage = new TableLabelTextFieldLeading(
					getTxVoltage());
			JTextField txtTemp = new TableLabelTextFieldLeading(
					getTemperature());

			// Fixes the title width at 200, which also sets the minimum width of the full-width
			// table.
			setPrefferedWidth(labTitle, 200);

			// Layout

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// The title spans the whole first row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// Each label takes one cell and its value ends the row with REMAINDER, giving a
			// two-column list.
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
			add(labTxBias, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxBias, gc);

			gc.gridwidth = 1;
			add(labVoltage, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVoltage, gc);

			gc.gridwidth = 1;
			add(labTemp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTemp, gc);
		}

		private String getTxPower() {
			MibParameter param = getMibParameter("sfpandDDInfoTXPower", "0");
			if (param == null) {
				return null;
			}
			// The value is not parsed: "-5.2" becomes "-5.2 dBm", and "N/A" would become "N/A
			// dBm".
			return param.getValue() + " dBm";
		}

		private String getRxPower() {
			MibParameter param = getMibParameter("sfpandDDInfoRXPower", "0");
			if (param == null) {
				return null;
			}
			return param.getValue() + " dBm";
		}

		private String getRxSensitivity() {
			MibParameter param = getMibParameter("sfpandDDInfoRXSensitivity",
					"0");
			if (param == null) {
				return null;
			}
			return param.getValue() + " dBm";
		}

		private String getTxBias() {
			MibParameter param = getMibParameter("sfpandDDInfoTxBias", "0");
			if (param == null) {
				return null;
			}
			// Bias is shown in milliamps, for example "12" becomes "12 mA".
			return param.getValue() + " mA";
		}

		/**
		 * Reads the supply voltage parameter and appends " V".
		 */
		private String getTxVoltage() {
			MibParameter param = getMibParameter("sfpandDDInfoSupplyVoltage",
					"0");
			if (param == null) {
				return null;
			}
			return param.getValue() + " V";
		}

		private String getTemperature() {
			MibParameter param = getMibParameter("sfpandDDInfoTemperature", "0");
			if (param == null) {
				return null;
			}
			// Appends a space, the degree sign and C, so "41" becomes "41 °C".
			return param.getValue() + " " + (char) 0x00B0 + "C";
		}
	}
}
