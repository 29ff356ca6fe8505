/*
 * Shows a read-only header row for the whole device: the model name derived from the device type,
 * plus the MAC address and firmware version from two scalar MIB objects at instance 0. The
 * constructor registers both objects before building ConfigPanel, whose constructor reads them
 * through getMacAddr and getVersion.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2 {
	/**
	 * The device type code is used only to look up the model name through NMSAgentImpl.
	 */
	private int type;

	public Page_Title(int device, int type) {
		super(device, null);
		this.type = type;
		addDeviceMibParameters(new String[] { "snmpFWVer.0", "macAddress.0" });
		
		JPanel panConfig = new ConfigPanel();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}
	


	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labMode = new TableHeaderLabel(Language.Model);
			JLabel labMac = new TableHeaderLabel(Language.MACAddress);
			JLabel labVersion = new TableHeaderLabel(Language.FWVersion);
			
			JTextField txtMode = new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
			JTextField txtMac = new TableLabelTextField(getMacAddr());
			JTextField txtVersion = new TableLabelTextField(getVersion());
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1.0;
			
			// Three header labels fill the first row, and their values fill the second, each row
			// ended by a gridwidth of REMAINDER.
			gc.gridwidth = 1;
			this.add(labMode, gc);
			this.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labVersion, gc);
			
			gc.gridwidth = 1;
			this.add(txtMode, gc);
			this.add(txtMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVersion, gc);
		}

		private String getVersion() {
			MibParameter param = getMibParameter("snmpFWVer", "0");
			// A missing parameter leaves the version cell with null text.
			if (param == null) {
				return null;
			}
			return param.getValue();
		}

		private String getMacAddr() {
			MibParameter param = getMibParameter("macAddress", "0");
			if (param == null) {
				return null;
			}
			// The MAC address comes from the parameter's raw bytes, formatted by MibHelper, rather
			// than from its string value.
			return MibHelper.getMacAddress(param.getBytes());
		}
	}
}
