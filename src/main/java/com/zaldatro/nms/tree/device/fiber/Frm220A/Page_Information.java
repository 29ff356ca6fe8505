/*
 * Builds a read-only device information page. The constructor registers six MIB object names with
 * the base page, then adds one table panel. That panel lays out labelled fields for those objects
 * in three groups: hardware, firmware and software. Most fields read their value through
 * MibLabelTextFieldLeading by object name and index "0". The MAC field instead gets text computed
 * once, at construction, from the raw bytes of macAddress via MacHelper. ConfigPanel looks up
 * parameters that the outer constructor registers, so addMibParameters has to run before the panel
 * is created.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MacHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Information extends MibConfigPagePanel2 {

	public Page_Information(int deviceIndex, String displayName) {
		super(deviceIndex, displayName);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("snmpHWVer.0");
		ls.add("snmpFWVer.0");
		ls.add("snmpEPLDVer.0");
		ls.add("snmpFPGAVer.0");
		ls.add("macAddress.0");
		ls.add("softWareDate.0");
		// Each name carries the ".0" instance suffix, and the panel later looks them up as the
		// bare name plus index "0".
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// REMAINDER puts the panel alone on its row, and the 10-pixel bottom inset spaces it from
		// anything added below.
		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

			JLabel labHw = new TableTitleLabel("Hardware");
			JLabel labHwVer = new TableHeaderLabelLeading("Hardware Version");
			JLabel labMac = new TableHeaderLabelLeading("MAC Address");

			JLabel labFw = new TableTitleLabel("Firmware");
			JLabel labEpld = new TableHeaderLabelLeading("EPLD Version");
			JLabel labFpga = new TableHeaderLabelLeading("FPGA Version");

			JLabel labSw = new TableTitleLabel("Software");
			JLabel labSwVer = new TableHeaderLabelLeading("Software Version");
			JLabel labSwDate = new TableHeaderLabelLeading("Software Date");

			JTextField txtHwVer = new MibLabelTextFieldLeading("snmpHWVer", "0");
			JTextField txtMac = new TableLabelTextFieldLeading(getMacAddr());
			JTextField txtEpld = new MibLabelTextFieldLeading("snmpEPLDVer", "0");
			JTextField txtFpga = new MibLabelTextFieldLeading("snmpFPGAVer", "0");
			JTextField txtSwVer = new MibLabelTextFieldLeading("snmpFWVer", "0");
			JTextField txtSwDate = new MibLabelTextFieldLeading("softWareDate", "0");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Layout rule: each group title uses REMAINDER to take a full row, and each value
			// field ends its row after a one-column header label, giving a two-column table.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labHw, gc);

			gc.gridwidth = 1;
			this.add(labHwVer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtHwVer, gc);

			gc.gridwidth = 1;
			this.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMac, gc);

			// gridwidth is still REMAINDER from the previous field, so the Firmware title takes a
			// full row without being reset.
			this.add(labFw, gc);
			gc.gridwidth = 1;
			this.add(labEpld, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtEpld, gc);
			gc.gridwidth = 1;
			this.add(labFpga, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtFpga, gc);

			this.add(labSw, gc);
			gc.gridwidth = 1;
			this.add(labSwVer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtSwVer, gc);
			gc.gridwidth = 1;
			this.add(labSwDate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtSwDate, gc);
		}

		/**
		 * Returns null when no macAddress parameter is found, so the MAC field is then built with
		 * null text. Otherwise the raw byte value is formatted by MacHelper rather than shown as a
		 * plain string.
		 */
		private String getMacAddr() {
			MibParameter param = getMibParameter("macAddress", "0");
			if (param == null) {
				return null;
			}

			return MacHelper.toAddress(param.getBytes());
		}
	}

}
