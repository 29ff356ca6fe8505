/*
 * Lists the SFP modules present on the device's ports, showing for each its port number, vendor
 * name, vendor part number and fiber type. It builds one table at construction from the agent's
 * SFP type table, adding a row only for ports whose type value is not "none". Each row has four
 * cells, the last marked REMAINDER so the next row starts on a new line.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Management page for Port > SFP in GSW3424FM
 */
@SuppressWarnings("serial")
public class Page_Port_SFP extends MibConfigPagePanel {

	public Page_Port_SFP(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	private void init() {
		final ConfigPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	@SuppressWarnings("serial")
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("SFP and D/D Information");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labVendorName = new TableHeaderLabel("Vendor Name");
			JLabel labVendorPart = new TableHeaderLabel("Vendor Part Number");
			JLabel labType = new TableHeaderLabel("Fiber Type");
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// The three narrow headers are followed by Fiber Type with REMAINDER, which closes the
			// header row.
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labVendorName, gc);
			add(labVendorPart, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labType, gc);
			for (String index : agent.getMibTableIndexes(prefix + "PortStatusInformationSFPType")) {
				// Ports whose SFP type is exactly "none" get no row at all, so the table can have
				// fewer rows than the device has ports.
				if (!agent.getMibPropertyValue(prefix + "PortStatusInformationSFPType." + index).equals("none")) {
					// The index is parsed as a whole integer, and only its value modulo 1000 is
					// shown, so index 1012 appears as port 12.
					JTextField txtPort = new TableLabelTextField((Integer.parseInt(index) % 1000) + "");
					JTextField txtName = new MibLabelTextFieldLeading(prefix + "PortStatusInformationSFPVendorName." + index);
					JTextField txtPart = new MibLabelTextFieldLeading(prefix + "PortStatusInformationSFPVendorPN." + index);
					JTextField txtType = new MibLabelTextFieldLeading(prefix + "PortStatusInformationSFPType." + index);
					// Every occurrence of "sfp" is removed from the displayed type, so a value
					// "sfpXY" shows as "XY"; the replacement is case-sensitive.
					txtType.setText(txtType.getText().replace("sfp", ""));

					gc.gridwidth = 1;
					add(txtPort, gc);
					add(txtName, gc);
					add(txtPart, gc);
					// The type cell takes the rest of the row so the next port begins on a new
					// line.
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(txtType, gc);
				}
			}
		}

	}

}
