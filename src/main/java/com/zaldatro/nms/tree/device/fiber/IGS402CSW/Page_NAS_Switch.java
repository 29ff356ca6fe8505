/*
 * Shows a read-only table of per-port network access server status: admin mode, derived port
 * state, last supplicant MAC and identity, QoS class and VLAN. The constructor registers nine MIB
 * objects for each port under the index "1000" plus the three-digit port number. ConfigPanel then
 * builds one row per registered NasStatusStatus index. Most cells are plain text produced by
 * helper methods that combine several objects for the same index. Each helper returns null when a
 * needed object is missing or when the value does not apply to that port.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.MibHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_NAS_Switch extends MibConfigPagePanel2 {

	public Page_NAS_Switch(int device, int ports, String name) {

		super(device, name);

		// 初始化MIB请求
		ArrayList<String> ls = new ArrayList<String>();
		// Example: port 3 gives the index "1000003" for every object in this loop.
		for (int i = 1; i <= ports; i++) {
			ls.add("NasStatusStatus." + String.format("1000%03d", i));
			ls.add("NasStatusAuthCnt." + String.format("1000%03d", i));
			ls.add("NasStatusUnauthCnt." + String.format("1000%03d", i));
			ls.add("NasConfigReAuthAdminState."
					+ String.format("1000%03d", i));
			ls.add("NasStatusLastSupplicantMac."
					+ String.format("1000%03d", i));
			ls.add("NasStatusLastSupplicantIdentity."
					+ String.format("1000%03d", i));
			ls.add("NasStatusQosClass." + String.format("1000%03d", i));
			ls.add("NasStatusVlanId." + String.format("1000%03d", i));
			ls.add("NasStatusVlanType." + String.format("1000%03d", i));
		}
		addMibParameters(ls.toArray(new String[0]));

		// This page has no buttons, so ConfigPanel is its only component.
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

			JLabel labTitle = new TableTitleLabel(
					"Network Access Server Switch Status");

			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labAdmin = new TableHeaderLabel("Admin State");
			JLabel labState = new TableHeaderLabel("Port State");
			JLabel labSource = new TableHeaderLabel("Last Source ");
			JLabel labId = new TableHeaderLabel("Last ID");
			JLabel labQos = new TableHeaderLabel("QoS Class");
			JLabel labPortVlan = new TableHeaderLabel("Port VLAN ID");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			add(labAdmin, gc);
			add(labState, gc);
			add(labSource, gc);
			add(labId, gc);
			add(labQos, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPortVlan, gc);

			// Rows are driven by the status object, so the other objects are looked up by the same
			// index inside the helpers.
			for (String index : getMibParamIndexes("NasStatusStatus")) {

				// The remainder after dividing by 1000 gives the port, and ports 5 and 6 get the "
				// (SFP)" suffix.
				int port = Integer.parseInt(index) % 1000;
				JTextField txtPort = new TableLabelTextField(port
						+ ((port == 5 || port == 6) ? " (SFP)" : ""));
				// The admin mode is shown through an option list that maps the codes "1" to "6" to
				// mode names. Code "4" is the MAC-based mode that getMac and getId test for.
				JTextField txtAdmin = new MibLabelTextFieldLeading(
						"NasConfigReAuthAdminState", index, new OptionItem[] {
								new OptionItem("1", "Force Authorized"),
								new OptionItem("3", "Force Unauthorized"),
								new OptionItem("2", "Port-base 802.1X"),
								new OptionItem("5", "Single 802.1X"),
								new OptionItem("6", "Multi 802.1X"),
								new OptionItem("4", "MAC-based Auth.") });
				// These texts are computed by the helpers when the row is built, from the values
				// held at that moment.
				JTextField txtState = new TableLabelTextFieldLeading(
						getState(index));
				JTextField txtSource = new TableLabelTextFieldLeading(
						getMac(index));
				JTextField txtId = new TableLabelTextFieldLeading(getId(index));
				JTextField txtQos = new TableLabelTextFieldLeading(
						getQos(index));
				JTextField txtVlan = new TableLabelTextFieldLeading(
						getVlan(index));

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtAdmin, gc);
				add(txtState, gc);
				add(txtSource, gc);
				add(txtId, gc);
				add(txtQos, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtVlan, gc);
			}
		}

		/**
		 * Requires all three objects even though the counts are used only in the fallback branch.
		 * Codes 0 to 3 get fixed labels. Any other code shows the counts; for example, status "4"
		 * with counts "2" and "1" gives "2 Auth/1 Unauth".
		 */
		private String getState(String index) {

			MibParameter paramState = getMibParameter("NasStatusStatus", index);
			MibParameter paramAuthCount = getMibParameter("NasStatusAuthCnt",
					index);
			MibParameter paramUnauthCount = getMibParameter(
					"NasStatusUnauthCnt", index);

			if (paramState == null || paramAuthCount == null
					|| paramUnauthCount == null)
				return null;

			String state = paramState.getValue();

			if (state.equals("0"))
				return "Link Down";
			else if (state.equals("1"))
				return "Authorized";
			else if (state.equals("2"))
				return "Unauthorized";
			else if (state.equals("3"))
				return "Globally Disabled";
			else
				return String.format("%s Auth/%s Unauth",
						paramAuthCount.getValue(), paramUnauthCount.getValue());
		}

		/**
		 * Returns the formatted last supplicant MAC only when the admin mode is "4" and the status
		 * is neither "0" (Link Down) nor "3" (Globally Disabled). Otherwise the cell is left
		 * empty.
		 */
		private String getMac(String index) {

			MibParameter paramAdmin = getMibParameter("NasConfigReAuthAdminState", index);
			MibParameter paramStatus = getMibParameter("NasStatusStatus", index);
			MibParameter paramMac = getMibParameter("NasStatusLastSupplicantMac", index);

			if (paramAdmin == null || paramStatus == null || paramMac == null)
				return null;

			String admin = paramAdmin.getValue();
			String status = paramStatus.getValue();
			byte[] mac = paramMac.getBytes();

			if (admin.equals("4") && !status.equals("0") && !status.equals("3")) {

				return MibHelper.getMacAddress(mac);

			} else
				return null;
		}

		/**
		 * Uses the same admin and status condition as getMac, but returns the identity value as it
		 * is, without formatting.
		 */
		private String getId(String index) {

			MibParameter paramAdmin = getMibParameter(
					"NasConfigReAuthAdminState", index);
			MibParameter paramStatus = getMibParameter("NasStatusStatus", index);
			MibParameter paramId = getMibParameter(
					"NasStatusLastSupplicantIdentity", index);

			if (paramAdmin == null || paramStatus == null || paramId == null)
				return null;

			String admin = paramAdmin.getValue();
			String status = paramStatus.getValue();
			String id = paramId.getValue();

			if (admin.equals("4") && !status.equals("0") && !status.equals("3")) {

				return id;

			} else
				return null;
		}

		/**
		 * The exact string "4294967295" is treated as no class and gives an empty cell. Any other
		 * value is shown unchanged.
		 */
		private String getQos(String index) {

			MibParameter paramQos = getMibParameter("NasStatusQosClass", index);

			if (paramQos == null)
				return null;

			String qos = paramQos.getValue();

			if (qos.equals("4294967295"))
				return null;
			else
				return qos;
		}

		/**
		 * Type "0" hides the VLAN. Types "1" and "2" add a suffix, so VLAN "10" with type "1"
		 * shows as "10 (RADIUS-assigned)". Any other type shows the bare ID.
		 */
		private String getVlan(String index) {

			MibParameter paramType = getMibParameter("NasStatusVlanType", index);
			MibParameter paramVlan = getMibParameter("NasStatusVlanId", index);

			if (paramType == null || paramVlan == null)
				return null;

			String type = paramType.getValue();
			String vlan = paramVlan.getValue();

			if (type.equals("0"))
				return null;
			else if (type.equals("1"))
				return (vlan + " (RADIUS-assigned)");
			else if (type.equals("2"))
				return (vlan + " (Guest)");
			else
				return vlan;
		}
	}
}
