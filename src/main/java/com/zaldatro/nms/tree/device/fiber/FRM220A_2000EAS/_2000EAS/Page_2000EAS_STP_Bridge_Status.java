/*
 * Builds a read-only STP bridge status table for one bridge index, with one row for each of up to
 * eight spanning-tree instances. The constructor registers six status objects per instance under
 * the suffix index.i, for i from 1 to 8. ConfigPanel then lays out a two-level header and one
 * text-field row for each bridge ID index found. Rows whose bridge ID check against "none" is true
 * are skipped. The getString helper turns a missing object into null and the value "none" into
 * "--" for display.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_Bridge_Status extends MibConfigPagePanel2
{
	public Page_2000EAS_STP_Bridge_Status(int device, String index, String name)
	{
		super(device, name);

		ArrayList<String> ls = new ArrayList<String>();
		// Instance numbers 1 to 8 become the last index part, for example "i2000easRootID." +
		// index + ".3".
		for (int i = 1; i <= 8; i++)
		{
			ls.add("i2000easBridgeID." + index + "." + i);
			ls.add("i2000easRootID." + index + "." + i);
			ls.add("i2000easRootCost." + index + "." + i);
			ls.add("i2000easRootPort." + index + "." + i);
			ls.add("i2000easTopologyFlag." + index + "." + i);
			ls.add("i2000easTopologyChangeLast." + index + "." + i);
		}
		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();

			JLabel labTitle = new TableTitleLabel("STP Bridges");
			JLabel labInstance = new TableHeaderLabel("MSTI");
			JLabel labBridge = new TableHeaderLabel("Bridge ID");
			JLabel labRoot = new TableHeaderLabel("Root");
			JLabel labRootId = new TableHeaderLabel("ID");
			JLabel labRootPort = new TableHeaderLabel("Port");
			JLabel labRootCost = new TableHeaderLabel("Cost");
			JLabel labFlag = new TableHeaderLabel("<HTML><P align=center>Topology<BR>Flag");
			JLabel labChange = new TableHeaderLabel("<HTML><P align=center>Topology<BR>Change Last");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// MSTI and Bridge ID span two header rows, Root spans three columns of the first row,
			// and the two topology labels span two rows, with the last one closing the row.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labInstance, gc);
			add(labBridge, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labRoot, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labFlag, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labChange, gc);

			// The ID, Port and Cost sub-headers go in the second header row (gridy 2), starting at
			// column 2 so that they sit under the three columns spanned by Root.
			gc.gridy = 2;

			gc.gridx = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labRootId, gc);

			gc.gridx = GridBagConstraints.RELATIVE;
			add(labRootPort, gc);
			add(labRootCost, gc);

			// From here on, each data row starts on a new line after the component with a
			// REMAINDER width.
			gc.gridy = GridBagConstraints.RELATIVE;

			for (String index : getMibParamIndexes("i2000easBridgeID"))
			{
				// Instances whose bridge ID check against "none" is true get no row at all.
				if (getMibParamBoolean("i2000easBridgeID", index, "none")) continue;

				// The second dot-separated part of the index is taken as the instance number: "1"
				// is shown as "CIST" and "3" as "MSTI2".
				String msti = index.split("\\.")[1];
				JTextField txtMsti = new TableLabelTextField(msti.equals("1") ? "CIST" : "MSTI" + (Integer.parseInt(msti) - 1 + ""));
				JTextField txtBridge = new MibLabelTextFieldTrailing("i2000easBridgeID", index);
				// Root ID, port, flag and change time go through getString, so "none" is shown as
				// "--"; bridge ID and root cost are bound directly through
				// MibLabelTextFieldTrailing instead.
				JTextField txtRoot = new TableLabelTextField(getString("i2000easRootID", index));
				JTextField txtRootPort = new TableLabelTextField(getString("i2000easRootPort", index));
				JTextField txtRootCost = new MibLabelTextFieldTrailing("i2000easRootCost", index);
				JTextField txtFlag = new TableLabelTextField(getString("i2000easTopologyFlag", index));
				JTextField txtChange = new TableLabelTextField(getString("i2000easTopologyChangeLast", index));

				gc.gridwidth = 1;
				add(txtMsti, gc);
				add(txtBridge, gc);
				add(txtRoot, gc);
				add(txtRootPort, gc);
				add(txtRootCost, gc);
				add(txtFlag, gc);

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtChange, gc);
			}
		}
	}

	/**
	 * Returns null when the object is not registered, "--" when its value is the string "none",
	 * and otherwise the raw value.
	 */
	private String getString(String name, String index)
	{
		MibParameter param = getMibParameter(name, index);
		if (param == null) return null;
		if (param.getValue().equals("none")) return "--";
		return param.getValue();
	}
}
