/*
 * Shows the 802.1X status of each switch port as a grid: a title, a header row, then one row for
 * each index the agent reports for the status column. Each field in a row gets the property name
 * prefix + column + "." + index. Admin state and port state are translated from raw values to
 * display text through OptionItem lists. After a row's fields are built, some are blanked
 * depending on other values of the same row, and then the row is added.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Security_Network_NAS_Switch extends MibConfigPagePanel {

	public Page_Security_Network_NAS_Switch(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	private void init() {
		// The page holds a single child, the status table.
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
			JLabel labTitle = new TableTitleLabel("Network Access Server Switch Status");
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

			// The title spans the full width, and every header label except the last has width 1.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			add(labAdmin, gc);
			add(labState, gc);
			add(labSource, gc);
			add(labId, gc);
			add(labQos, gc);
			// The last header ends the row, so each data row below begins at column zero.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPortVlan, gc);
			
			
			// The status column's indexes drive the rows, and the admin-state and other columns
			// are read with the same index.
			String[] indexes = agent.getMibTableIndexes(prefix+"NasStatusStatus");
			for (String index : indexes) {
				// port number is the table index modulo 1000
				JTextField txtPort = new TableLabelTextField(Integer.parseInt(index) % 1000 + "");
				// Each OptionItem pairs a raw value with the label shown, so "auto", for example,
				// appears as "Port-base 802.1X".
				JTextField txtAdmin = new MibLabelTextFieldLeading(prefix+"NasConfigReAuthAdminState."+index, new OptionItem[]{
						new OptionItem("forceAuthorized", "Force Authorized"),
						new OptionItem("forceUnAuthorized", "Force Unauthorized"),
						new OptionItem("auto", "Port-base 802.1X"),
						new OptionItem("dot1xSingle", "Single 802.1X"),
						new OptionItem("dot1xmulti", "Multi 802.1X"),
						new OptionItem("macBased", "MAC-based Auth.")});
				JTextField txtState = new MibLabelTextFieldLeading(prefix+"NasStatusStatus."+index,new OptionItem[]{
						new OptionItem("linkDown", "Link Down"),
						new OptionItem("authorized", "Authorized"),
						new OptionItem("unAuthorized", "Unauthorized"),
						new OptionItem("disabled", "Globally Disabled")});
				JTextField txtSource = new MibLabelTextFieldLeading(prefix+"NasStatusLastSupplicantMac."+index);
				JTextField txtId = new MibLabelTextFieldLeading(prefix+"NasStatusLastSupplicantIdentity."+index);
				JTextField txtQos = new MibLabelTextFieldLeading(prefix+"NasStatusQosClass."+index);
				JTextField txtVlan = new MibLabelTextFieldLeading(prefix+"NasStatusVlanId."+index);
				
				// last supplicant is only shown for MAC-based ports that are up and enabled
				if (!agent.isMibPropertyInCondition(prefix+"NasConfigReAuthAdminState."+index,"macBased") ||
						agent.isMibPropertyInCondition(prefix+"NasStatusStatus."+index,"linkDown") ||
						agent.isMibPropertyInCondition(prefix+"NasStatusStatus."+index,"disabled")) {
					// A macBased port whose status is authorized keeps both fields. A
					// forceAuthorized port, or a macBased port in linkDown, shows them empty.
					txtSource.setText(null);
					txtId.setText(null);
				}
				
				
				
				// Only a VLAN ID of exactly "0" is shown as an empty cell; any other text is kept
				// as read.
				if (txtVlan.getText().equals("0")){
					txtVlan.setText(null);
				}
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtAdmin, gc);
				add(txtState, gc);
				add(txtSource, gc);
				add(txtId, gc);
				add(txtQos, gc);
				// The VLAN field closes the row with REMAINDER, which keeps its seven cells under
				// the seven headers.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtVlan, gc);
			}
		}
	}
}
