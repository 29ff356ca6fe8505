/*
 * Shows read-only LACP status for ports 1–28 as a table of port, LACP state, key, aggregation ID,
 * and partner system ID and port. The constructor registers five status objects per port, indexed
 * "0.<port>", before building ConfigPanel. The panel's helpers read those values and put "--" in
 * place of values that mean none. Each helper returns null when its parameter is missing, and the
 * constructor replaces a null partner field with a label field built from null text.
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

public class Page_LACP_Port extends MibConfigPagePanel2 {

	public Page_LACP_Port(int deviceIndex, String displayName) {
		super(deviceIndex, displayName);

		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 28; i++) {
			ls.add("lacpEnabledStatus.0." + i);
			ls.add("lacpKeyStatus.0." + i);
			ls.add("lacpAggrID.0." + i);
			ls.add("lacpPartnerID.0." + i);
			ls.add("lacpPartnerPort.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("LACP Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labId = new TableHeaderLabel("Aggr ID");
			JLabel labParner = new TableHeaderLabel("Partner");
			JLabel labPartId = new TableHeaderLabel("System ID");
			JLabel labPartPort = new TableHeaderLabel("Port");
			setPrefferedWidth(labKey, 80);
			setPrefferedWidth(labId, 80);
			setPrefferedWidth(labPartPort, 80);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			// The header uses two rows: the first four labels span both rows, and Partner takes
			// the upper row over the last two columns. System ID and Port then fill the lower row
			// beneath Partner.
			gc.gridheight = 2;
			this.add(labPort, gc);
			this.add(labLacp, gc);
			this.add(labKey, gc);
			this.add(labId, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.gridheight = 1;
			this.add(labParner, gc);
			gc.gridwidth = 1;
			this.add(labPartId, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPartPort, gc);

			// Rows follow the registered lacpEnabledStatus indexes, and element 1 of "0.<port>" is
			// the port number shown in the first column.
			for (String index : getMibParamIndexes("lacpEnabledStatus")) {
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
				// A value of 1 is shown as Yes and 2 as No.
				JTextField txtLacp = new MibLabelTextField("lacpEnabledStatus", index, new OptionItem[] {
						new OptionItem("1", "Yes"), new OptionItem("2", "No") });
				JTextField txtKey = new TableLabelTextField(getKey(index));
				JTextField txtId = new TableLabelTextField(getAggrId(index));
				// getPartnerId returns a whole field rather than a string, so the no-partner case
				// and a real ID can use different field types.
				JTextField txtPartId = getPartnerId(index);
				if (txtPartId == null) {
					// The cast selects the String overload of the constructor for the null
					// argument.
					txtPartId = new TableLabelTextField((String) null);
				}
				JTextField txtPartPort = new TableLabelTextField(getPartnerPort(index));

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtLacp, gc);
				this.add(txtKey, gc);
				this.add(txtId, gc);
				this.add(txtPartId, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtPartPort, gc);
			}
		}

		private String getKey(String index) {
			MibParameter param = getMibParameter("lacpKeyStatus", index);
			if (param == null) {
				return null;
			}

			String value = param.getValue();

			// A key of "0" is shown as "--".
			return value.equals("0") ? "--" : value;
		}

		private String getAggrId(String index) {
			MibParameter param = getMibParameter("lacpAggrID", index);

			if (param == null) {
				return null;
			}

			String value = param.getValue();

			// Unlike the key, the aggregation ID counts as absent when it is an empty string, not
			// when it is "0".
			return value.length() == 0 ? "--" : value;
		}

		// A partner port of 0 means there is no partner
		private JTextField getPartnerId(String index) {
			MibParameter paramPort = getMibParameter("lacpPartnerPort", index);
			MibParameter paramId = getMibParameter("lacpPartnerID", index);

			if (paramPort == null || paramId == null) {
				return null;
			}

			// The partner ID is judged by the partner port: a port of "0" gives "--" whatever the
			// ID value holds.
			if (paramPort.getValue().equals("0")) {
				return new TableLabelTextField("--");
			} else {
				return new TableLabelTextFieldLeading(paramId.getValue());
			}
		}

		private String getPartnerPort(String index) {
			MibParameter param = getMibParameter("lacpPartnerPort", index);
			if (param == null) {
				return null;
			}

			String value = param.getValue();

			// Same rule as getPartnerId: a partner port of "0" is shown as "--".
			return value.equals("0") ? "--" : value;
		}

	}

}
