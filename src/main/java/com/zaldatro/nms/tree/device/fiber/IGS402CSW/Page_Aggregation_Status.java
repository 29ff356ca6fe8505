/*
 * Shows a table of aggregation-group status with one row per index reported for
 * AggrStatusGroupType. Each row holds the group number, type, speed, configured ports and
 * aggregated ports. The constructor registers the four status columns before ConfigPanel builds
 * the rows from their values. Neither class overrides checkInput or getInput.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * Title: NMS System
 * </p>
 * <p>
 * Description: Page Aggregation Status
 * </p>
 * 
 */
public class Page_Aggregation_Status extends MibConfigPagePanel2 {

	public Page_Aggregation_Status(int device, String name) {
		super(device, name);
		// Registered as bare column names with no instance suffix. ConfigPanel later finds the row
		// indexes with getMibParamIndexes.
		addMibParameters(new String[] { "AggrStatusGroupType",
				"AggrStatusGroupSpeed", "AggrStatusGroupConfiguredPorts",
				"AggrStatusGroupAggregatedPorts" });

		JPanel panConfig = new ConfigPanel();

		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;

		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Aggregation Status");

			JLabel labId = new TableHeaderLabel("Aggr ID");
			JLabel labType = new TableHeaderLabel("Type");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labConfigPorts = new TableHeaderLabel("Configured Ports");
			JLabel labAggrPorts = new TableHeaderLabel("Aggregated Ports");

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labId, gc);
			add(labType, gc);
			add(labSpeed, gc);
			add(labConfigPorts, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labAggrPorts, gc);

			// One row per index of AggrStatusGroupType, in the order getMibParamIndexes returns
			// them. With no indexes, only the title and headers appear.
			for (String index : getMibParamIndexes("AggrStatusGroupType")) {
				// The ID shown is the index modulo 1000, so "1005002" displays as 2. A non-numeric
				// index would make parseInt throw.
				JTextField txtId = new TableLabelTextField(Integer
						.parseInt(index) % 1000
						+ "");
				JTextField txtType = new MibLabelTextFieldTrailing("AggrStatusGroupType", index);
				// Maps the speed code to text, so 3 shows "1G" and 6 shows "10G".
				JTextField txtSpeed = new MibLabelTextFieldTrailing("AggrStatusGroupSpeed", index,
						new OptionItem[] { new OptionItem("0", "Undefined"),
								new OptionItem("1", "10M"),
								new OptionItem("2", "100M"),
								new OptionItem("3", "1G"),
								new OptionItem("4", "2.5G"),
								new OptionItem("5", "5G"),
								new OptionItem("6", "10G"),
								new OptionItem("7", "12G") });
				JTextField txtConfigPorts = new TableLabelTextFieldTrailing(
						getConfigPorts(index));
				JTextField txtAggrPorts = new TableLabelTextFieldTrailing(
						getAggrPorts(index));

				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtType, gc);
				add(txtSpeed, gc);
				add(txtConfigPorts, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtAggrPorts, gc);
			}
		}

		/**
		 * Returns null when the parameter is absent and "None" when the decoded port list is
		 * empty. Otherwise it returns the text from getCTCPortList. getAggrPorts applies the same
		 * rules to the aggregated-ports column.
		 */
		private String getConfigPorts(String index) {
			MibParameter  paramPorts = getMibParameter(
					"AggrStatusGroupConfiguredPorts", index);
			if (paramPorts == null) {
				return null;
			}

			String ports = Mib_IGS402CSW.getCTCPortList(paramPorts
					.getBytes());

			return ports.length() == 0 ? "None" : ports;
		}

		private String getAggrPorts(String index) {
			MibParameter  paramPorts = getMibParameter(
					"AggrStatusGroupAggregatedPorts", index);
			if (paramPorts == null) {
				return null;
			}

			String ports = Mib_IGS402CSW.getCTCPortList(paramPorts
					.getBytes());

			return ports.length() == 0 ? "None" : ports;
		}

	}

}
