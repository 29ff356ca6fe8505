/*
 * Builds a page with one read-only information table for each of ports 25 to 28 that passes a
 * fiber-type check against codes '1' and '2'. The constructor names eleven parameters per port and
 * hands them to addMibParameters before running that check. Each ConfigPanel shows a header column
 * and a value column. It decides once, at construction, which optional rows to include: a second
 * wave length for vendors starting with CTC, and power, sensitivity and temperature rows when a DD
 * status check against '2' passes.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Sfp extends MibConfigPagePanel2 {

	public Page_Port_Sfp(int device, String name) {
		super(device, name);

		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 25; i <= 28; i++) {
			ls.add("portsVendor.0." + i);
			ls.add("portsPartNo.0." + i);
			ls.add("portsFiberType.0." + i);
			ls.add("portsWaveLen.0." + i);
			ls.add("portsWaveLen2.0." + i);
			ls.add("portsLinkLen.0." + i);
			ls.add("portsDDStatus.0." + i);
			ls.add("portsDDTxPWR.0." + i);
			ls.add("portsDDRxPWR.0." + i);
			ls.add("portsDDRxSens.0." + i);
			ls.add("portsDDTemp.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 0, 10, 0);

		// Codes 1 and 2 are the ones the type field labels Single and Multi, and 3 is None. The
		// panels share one row, side by side.
		for (int i = 25; i <= 28; i++) {
			boolean sfp = this.getMibParamBoolean("portsFiberType",
					"0." + i, new String[] { "1", "2" });
			if (sfp) {
				JPanel panConfig = new ConfigPanel(i);
				this.add(panConfig, gc);
				// Only the first panel added keeps a zero left inset. GridBagLayout copies the
				// constraints on add, so changing the shared Insets afterwards gives every later
				// panel a 5-pixel gap.
				gc.insets.left = 5;
			}
		}
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel(int port) {
			String index = "0." + port;

			// Read once here. If the check fails, the four DD rows below are left out, even though
			// their fields are still created.
			boolean dd = getMibParamBoolean("portsDDStatus", index, "2");

			JLabel labTitle = new TableTitleLabel("Port " + port);
			JLabel labName = new TableHeaderLabelLeading("Vendor Name");
			JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
			JLabel labType = new TableHeaderLabelLeading("Fiber Type");
			JLabel labWave = new TableHeaderLabelLeading("Wave Length");
			JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2 ");
			JLabel labLink = new TableHeaderLabelLeading("Link Length");
			JLabel labTxPower = new TableHeaderLabelLeading("TX Power");
			JLabel labRxPower = new TableHeaderLabelLeading("RX Power");
			JLabel labSens = new TableHeaderLabelLeading("RX Sensitivity");
			JLabel labTemp = new TableHeaderLabelLeading("Temperature");

			JTextField txtName = new MibLabelTextFieldLeading("portsVendor", index);
			JTextField txtPart = new MibLabelTextFieldLeading("portsPartNo", index);
			JTextField txtType = new MibLabelTextFieldLeading("portsFiberType", index,
					new OptionItem[] { new OptionItem("1", "Single"),
							new OptionItem("2", "Multi"),
							new OptionItem("3", "None") });
			JTextField txtWave = new MibLabelTextFieldLeading("portsWaveLen", index);
			JTextField txtWave2 = new MibLabelTextFieldLeading("portsWaveLen2", index);
			JTextField txtLink = new MibLabelTextFieldLeading("portsLinkLen", index);
			JTextField txtTxPower = new MibLabelTextFieldLeading("portsDDTxPWR", index);
			JTextField txtRxPower = new MibLabelTextFieldLeading("portsDDRxPWR", index);
			JTextField txtSens = new MibLabelTextFieldLeading("portsDDRxSens", index);
			// Unlike the fields above, temperature is a plain table field filled with text from
			// getTemperature. That text is null when no portsDDTemp parameter exists for this
			// index.
			JTextField txtTemp = new TableLabelTextFieldLeading(getTemperature(index));

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// Each row puts a header in column 0 and ends with a REMAINDER value cell. Rows
			// therefore stack in add order, and skipped rows leave no gap.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtName, gc);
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

			if (dd) {
				gc.gridwidth = 1;
				this.add(labTxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTxPower, gc);
				gc.gridwidth = 1;
				this.add(labRxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtRxPower, gc);
				gc.gridwidth = 1;
				this.add(labSens, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtSens, gc);
				gc.gridwidth = 1;
				this.add(labTemp, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTemp, gc);
			}
		}

		/**
		 * True only when a portsVendor parameter exists and its value starts with 'CTC'. A missing
		 * parameter counts as false.
		 */
		private boolean isCtc(String index) {
			MibParameter param = getMibParameter("portsVendor", index);
			if (param == null) {
				return false;
			}
			return param.getValue().startsWith("CTC");
		}

		/**
		 * Replaces the text 'degree Celsius' with the single ℃ sign, so '41 degree Celsius'
		 * becomes '41 ℃'. Other text passes through unchanged.
		 */
		private String getTemperature(String index) {
			MibParameter param = getMibParameter("portsDDTemp", index);
			if (param == null) {
				return null;
			}
			return param.getValue()
					.replace("degree Celsius", "\u2103");
		}
	}
}
