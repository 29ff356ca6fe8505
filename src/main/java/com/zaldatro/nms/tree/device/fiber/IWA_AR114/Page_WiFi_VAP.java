/*
 * Registers the module enable scalar and eleven Virtual AP status columns for rows 1 to 8, then
 * shows them as one nine-column table with a row per band index. Most cells are bound directly to
 * one parameter. Three cells instead combine parameters through helper methods: the Enable
 * checkbox mixes the module switch with the per-VAP flag, Channel joins the channel with the
 * auto-selected number, and Auth.&Security joins two codes into text. The helpers read current
 * values with getMibParameter, so the parameters must be registered before VapPanel is built.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class Page_WiFi_VAP extends MibConfigPagePanel2 {

	public Page_WiFi_VAP(int device, String name) {
		super(device, name);
		
		// 1 scalar plus 11 columns times 8 rows gives 89 names. Channel, AutoChannel, Auth and
		// Security have no columns of their own; they feed getChannel and getAuth.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("wifiModuleOneConfWiFiModuleEnable.0");
		for (int i = 1; i<=8; i++) {
			ls.add("wifiModuleOneVirtualAPStatusOPBand." + i);
			ls.add("wifiModuleOneVirtualAPStatusVAPID." + i);
			ls.add("wifiModuleOneVirtualAPStatusWiFiEnable." + i);
			ls.add("wifiModuleOneVirtualAPStatusOPMode." + i);
			ls.add("wifiModuleOneVirtualAPStatusSSID." + i);
			ls.add("wifiModuleOneVirtualAPStatusChannel." + i);
			ls.add("wifiModuleOneVirtualAPStatusWiFiSystem." + i);
			ls.add("wifiModuleOneVirtualAPStatusAuth." + i);
			ls.add("wifiModuleOneVirtualAPStatusSecurity." + i);
			ls.add("wifiModuleOneVirtualAPStatusMACAddress." + i);
			ls.add("wifiModuleOneVirtualAPStatusAutoChannel." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panVap = new VapPanel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panVap, gc);
	}

	/**
	 * Title row, nine header labels, then one row of cells per VAP index.
	 */
	private class VapPanel extends TablePanel {

		public VapPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("WiFi Module One Virtual AP");
			JLabel labBand = new TableHeaderLabel("Op. Band");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labMode = new TableHeaderLabel("Op. Mode");
			JLabel labSSID = new TableHeaderLabel("SSID");
			JLabel labChannel = new TableHeaderLabel("Channel");
			JLabel labSystem = new TableHeaderLabel("WiFi System");
			JLabel labAuth = new TableHeaderLabel("Auth.&Security");
			JLabel labMac = new TableHeaderLabel("MAC Address");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labBand, gc);
			this.add(labId, gc);
			this.add(labEnable, gc);
			this.add(labMode, gc);
			this.add(labSSID, gc);
			this.add(labChannel, gc);
			this.add(labSystem, gc);
			this.add(labAuth, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMac, gc);

			// Row count comes from the indexes reported for the band column, and every other cell
			// in the row uses the same index.
			for (String index : getMibParamIndexes("wifiModuleOneVirtualAPStatusOPBand")) {
				JTextField txtBand = new MibLabelTextField("wifiModuleOneVirtualAPStatusOPBand", index);
				JTextField txtId = new MibLabelTextField("wifiModuleOneVirtualAPStatusVAPID", index);
				// The last argument is the initial state from isWifiEnable, so the box shows
				// unchecked whenever the module itself is off.
				JCheckBox ckEnable = new MibLabelCheckBox("wifiModuleOneVirtualAPStatusWiFiEnable", index, MibConfigPagePanel2.BooleanItem.BOOL_1_0, isWifiEnable(index));
				// Translates the raw mode code into a label, e.g. "5" shows as "Universal
				// Repeater".
				JTextField txtMode = new MibLabelTextField("wifiModuleOneVirtualAPStatusOPMode", index, new OptionItem[]{
					new OptionItem("0", "AP Router"),
					new OptionItem("1", "AP Only"),
					new OptionItem("2", "WDS Hybrid"),
					new OptionItem("3", "WDS Only"),
					new OptionItem("5", "Universal Repeater"),
					new OptionItem("8", "WISP Mode")
				});
				JTextField txtSsid = new MibLabelTextField("wifiModuleOneVirtualAPStatusSSID", index);
				// This is plain text rather than a bound field. The text is computed once here and
				// is null if either channel parameter is absent.
				JTextField txtChannel = new TableLabelTextField(getChannel(index));
				// Codes "6" and "11" both display as "n Only", so the label alone does not reveal
				// which code the device reported.
				JTextField txtSystem = new MibLabelTextField("wifiModuleOneVirtualAPStatusWiFiSystem", index, new OptionItem[]{
					new OptionItem("0", "b/g Mixed"),
					new OptionItem("1", "b Only"),
					new OptionItem("2", "a Only"),
					new OptionItem("4", "g Only"),
					new OptionItem("6", "n Only"),
					new OptionItem("7", "g/n Mixed"),
					new OptionItem("8", "a/n Mixed"),
					new OptionItem("9", "b/g/n Mixed"),
					new OptionItem("11", "n Only"),
					new OptionItem("14", "a/n/ac Mixed")
				});
				// Computed once from two codes. It is null when a parameter is absent or either
				// code is unrecognised.
				JTextField txtAuth = new TableLabelTextField(getAuth(index));
				JTextField txtMac = new MibLabelTextField("wifiModuleOneVirtualAPStatusMACAddress", index);
						
				// The width is reset to 1 each row, because the previous row ended with REMAINDER.
				gc.gridwidth = 1;
				this.add(txtBand, gc);
				this.add(txtId, gc);
				this.add(ckEnable, gc);
				this.add(txtMode, gc);
				this.add(txtSsid, gc);
				this.add(txtChannel, gc);
				this.add(txtSystem, gc);
				this.add(txtAuth, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtMac, gc);
			}
		}
		
		/**
		 * Returns false if either parameter is missing. A module value of "0" forces false
		 * regardless of the VAP flag. Otherwise the result is true only when the VAP flag is
		 * exactly "1": module "1" with VAP "1" gives true, and module "0" with VAP "1" gives
		 * false.
		 */
		private boolean isWifiEnable(String index) {
			MibParameter paramModule = getMibParameter("wifiModuleOneConfWiFiModuleEnable", "0");
			MibParameter paramWifi = getMibParameter("wifiModuleOneVirtualAPStatusWiFiEnable", index);
			if (paramModule == null || paramWifi == null)
				return false;
			
			if (paramModule.getValue().equals("0"))
				return false;
			else
				return paramWifi.getValue().equals("1");
		}
		
		/**
		 * Returns null when either parameter is missing. Example: channel "0" with auto value "6"
		 * gives "Auto(6)", while channel "11" gives "11" and the auto value is ignored.
		 */
		private String getChannel(String index) {
			MibParameter paramChannel = getMibParameter("wifiModuleOneVirtualAPStatusChannel", index);
			MibParameter paramNo = getMibParameter("wifiModuleOneVirtualAPStatusAutoChannel", index);
			if (paramChannel == null || paramNo == null)
				return null;
			
			String channel = paramChannel.getValue();
			String no = paramNo.getValue();
			// channel "0" means auto selection; show the channel actually chosen
			if (channel.equals("0"))
				return "Auto(" + no + ")";
			else
				return channel;
		}
		
		/**
		 * Maps the auth code, then the security code, to names and joins them as auth(security).
		 * An unknown code in either step returns null, not a partial string. Example: auth "5"
		 * with security "3" gives "WPA2-PSK(AES)", while auth "9" gives null.
		 */
		private String getAuth(String index) {
			MibParameter paramAuth = getMibParameter("wifiModuleOneVirtualAPStatusAuth", index);
			MibParameter paramSecurity = getMibParameter("wifiModuleOneVirtualAPStatusSecurity", index);
			if (paramAuth == null || paramSecurity == null)
				return null;
			
			String auth = paramAuth.getValue();
			String security = paramSecurity.getValue();
			String authName;
			String securityName;
			
			if (auth.equals("0"))
				authName = "Open";
			else if (auth.equals("1"))
				authName = "Shared";
			else if (auth.equals("2"))
				authName = "Auto";
			else if (auth.equals("3"))
				authName = "WPA-PSK";
			else if (auth.equals("4"))
				authName = "WPA";
			else if (auth.equals("5"))
				authName = "WPA2-PSK";
			else if (auth.equals("6"))
				authName = "WPA2";
			else if (auth.equals("7"))
				authName = "WPAPSK / WPA2PSK";
			else if (auth.equals("8"))
				authName = "WPA / WPA2";
			else
				return null;
			
			// This check is reached only after the auth code matched, so both names are set by the
			// return below.
			if (security.equals("0"))
				securityName = "None";
			else if (security.equals("1"))
				securityName = "WEP";
			else if (security.equals("2"))
				securityName = "TKIP";
			else if (security.equals("3"))
				securityName = "AES";
			else if (security.equals("4"))
				securityName = "TKIP-AES";
			else
				return null;
				
			return authName + "(" + securityName + ")";
		}
	}
	
}
