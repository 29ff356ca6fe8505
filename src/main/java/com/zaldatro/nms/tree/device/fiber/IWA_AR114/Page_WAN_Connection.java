package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Internet connection of one WAN port (wan is 1 or 2, the row index of the nwInternetSetup tables):
 * its connection type and the settings of the type now in use. A changed type shows its own
 * settings once the page is read again after apply.
 */
public class Page_WAN_Connection extends MibConfigPagePanel2 {

	/**
	 * MIB name of the connection type; like every name on this page it is read and set with the
	 * row suffix "." + wan.
	 */
	private static final String TYPE = "nwInternetSetupInternetConnConfWANType";

	/** Settings of each connection type, by the type's code (0 Dynamic IP ... 4 L2TP). */
	private static final String[][] SETTINGS = {
		{ "DynamicIPWANTypeConf", "HostName", "ISPRegisteredMACAddress", "ConnectionControl", "MaximumIdleTime", "MTU", "NAT" },
		{ "StaticIPWANTypeConf", "WANIPAddress", "WANSubnetMask", "WANGateway", "PrimaryDNS", "SecondaryDNS", "MTU", "NAT" },
		{ "PPPoEWANTypeConf", "Account", "Password", "PrimaryDNS", "SecondaryDNS", "ConnectionControl", "MaximumIdleTime",
				"ServiceName", "AssignedIPAddress", "MTU", "NAT" },
		{ "PPTPWANTypeConf", "IPMode", "StaticIPWANIPAddress", "StaticIPWANSubnetMask", "StaticIPWANGateway",
				"ServerIPAddressName", "Account", "Password", "ConnectionID", "ConnectionControl", "MaximumIdleTime", "MTU",
				"MPPE", "NAT" },
		{ "L2TPWANTypeConf", "IPMode", "StaticIPWANIPAddress", "StaticIPWANSubnetMask", "StaticIPWANGateway",
				"ServerIPAddressName", "Account", "Password", "ConnectionControl", "MaximumIdleTime", "MTU", "ServicePort",
				"MPPE", "NAT" },
	};

	private int wan;

	public Page_WAN_Connection(int device, int wan, String name) {
		super(device, name);
		this.wan = wan;

		setApplyDelay(40);

		// Every type's settings are registered, not just those of the type in use. Entry 0 of each
		// row is the table prefix, so both loops start at 1. For example, StaticIPWANTypeConf and
		// WANGateway on wan 2 give "nwInternetSetupStaticIPWANTypeConfWANGateway.2".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add(TYPE + "." + wan);
		for (String[] settings : SETTINGS) {
			for (int i = 1; i < settings.length; i++) {
				ls.add("nwInternetSetup" + settings[0] + settings[i] + "." + wan);
			}
		}
		addMibParameters(ls.toArray(new String[0]));

		// Built after addMibParameters, because its constructor looks up the type parameter
		// registered above.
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
			JLabel labTitle = new TableTitleLabel("Connection Configuration WAN " + wan);
			JLabel labType = new TableHeaderLabelLeading("WAN Type");
			// The type codes are those the device reports in statusIPv4WANType.
			JComboBox<OptionItem> cboxType = new MibComboBox(TYPE, "" + wan, labType.getText(), new OptionItem[] {
				new OptionItem("0", "Dynamic IP"),
				new OptionItem("1", "Static IP"),
				new OptionItem("2", "PPPoE"),
				new OptionItem("3", "PPTP"),
				new OptionItem("4", "L2TP")
			});

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxType, gc);

			// Only the settings of the type in use are shown; an unknown type shows none.
			MibParameter type = getMibParameter(TYPE, "" + wan);
			// A value that is missing or not a number is caught and leaves code at -1.
			int code = -1;
			try {
				code = Integer.parseInt(type.getValue());
			} catch (Exception e) {
			}
			if (code < 0 || code >= SETTINGS.length)
				return;
			String[] settings = SETTINGS[code];
			for (int i = 1; i < settings.length; i++) {
				String mib = "nwInternetSetup" + settings[0] + settings[i];
				JLabel label = new TableHeaderLabelLeading(settings[i]);
				// Only an exact, case-sensitive "Password" gets a masked field. That is the PPPoE,
				// PPTP and L2TP rows.
				JTextField field = settings[i].equals("Password")
						? new MibPasswordFieldLeading(mib, "" + wan, label.getText(), "")
						: new MibTextFieldLeading(mib, "" + wan, label.getText(), "");
				gc.gridwidth = 1;
				add(label, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(field, gc);
			}
		}

		/**
		 * Sets nwInternetSetupApply of this WAN to 1 with the input, so the device takes the new
		 * connection settings.
		 */
		@Override
		protected Parameter[] getInput() {
			return new Parameter[] { new Parameter("nwInternetSetupApply", "" + wan, "1") };
		}
	}
}
