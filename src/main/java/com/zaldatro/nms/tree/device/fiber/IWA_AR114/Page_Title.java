/*
 * Shows a one-row device summary table with the device type name, one MAC address and the firmware
 * version. The constructor registers seven MIB parameters and then builds the inner panel, which
 * looks those parameters up while it is being constructed, so registration comes first. The panel
 * picks which MAC to show by comparing the stored IP address with the device's two interface IP
 * values.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2 {

	/**
	 * Device type code, turned into the model text through NMSAgentImpl.getDeviceTypeName.
	 */
	private int type;
	/**
	 * Address matched against the interface IPs in getMacAddr; if all six lookups there succeed, a
	 * null value would throw NullPointerException at the equals call.
	 */
	private String ipAddress;

	public Page_Title(int device, int type, String ipAddress) {
		super(device, null);

		this.type = type;
		this.ipAddress = ipAddress;

		// MIB parameters

		addDeviceMibParameters(new String[] {
				"sysinfoSystemInformationFWVersion.0", "statusIPv4IPAddr1.0",
				"statusIPv4MACAddress1.0", "statusIPv4IPAddr2.0",
				"statusIPv4MACAddress2.0", "statusIPv4Address.0",
				"statusLANMACAddress.0", });

		// GUI components

		JPanel panConfig = new ConfigPanel();

		// GUI layout

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;

		// REMAINDER gives the table a row of its own, stretched horizontally by weightx 1.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);

	}

	/**
	 * Two rows of three cells: a header row, then the matching value row.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

			// Components

			JLabel labMode = new TableHeaderLabel(Language.Model);
			JLabel labMac = new TableHeaderLabel(Language.MACAddress);
			JLabel labVersion = new TableHeaderLabel(Language.FWVersion);

			JTextField txtMode = new TableLabelTextField(
					NMSAgentImpl.getDeviceTypeName(type));
			JTextField txtMac = new TableLabelTextField(getMacAddr());
			JTextField txtVersion = new MibLabelTextField(
					"sysinfoSystemInformationFWVersion", "0");

			// Layout

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;

			gc.gridwidth = 1;
			add(labMode, gc);
			add(labMac, gc);
			// Ending each row on the third component puts the values directly under their headers.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);

			gc.gridwidth = 1;
			add(txtMode, gc);
			add(txtMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
		}

		/**
		 * Returns the MAC paired with ipAddress: IP1 gives MAC1, otherwise IP2 gives MAC2,
		 * otherwise the LAN MAC; for example, if ipAddress equals the IP2 value but not the IP1
		 * value, the MAC2 value is shown.
		 */
		private String getMacAddr() {
			MibParameter paramIp1 = getMibParameter("statusIPv4IPAddr1", "0");
			MibParameter paramMac1 = getMibParameter("statusIPv4MACAddress1",
					"0");

			MibParameter paramIp2 = getMibParameter("statusIPv4IPAddr2", "0");
			MibParameter paramMac2 = getMibParameter("statusIPv4MACAddress2",
					"0");

			MibParameter paramIp = getMibParameter("statusIPv4Address", "0");
			MibParameter paramMac = getMibParameter("statusLANMACAddress", "0");

			// statusIPv4Address is only checked for presence here; any one missing lookup makes
			// the cell text null.
			if (paramIp == null || paramIp1 == null || paramIp2 == null
					|| paramMac == null || paramMac1 == null || paramMac2 == null) {
				return null;
			}

			String ip1 = paramIp1.getValue();
			String ip2 = paramIp2.getValue();

			String addr = null;
			if (ipAddress.equals(ip1)) {
				addr = paramMac1.getValue();
			} else if (ipAddress.equals(ip2)) {
				addr = paramMac2.getValue();
			} else {
				addr = paramMac.getValue();
			}
			return addr;
		}
	}
}
