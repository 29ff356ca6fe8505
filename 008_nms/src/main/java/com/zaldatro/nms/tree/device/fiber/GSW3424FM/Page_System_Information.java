/*
 * Shows a switch agent's system, hardware, time and software details as one titled grid of
 * label/value rows. The page constructor builds a single inner table panel. That panel's init
 * first resolves a MAC address from the agent's MIB table, then creates header labels and fields
 * keyed by MIB property names, and adds them in section order. The MAC address is looked up only
 * once, while the panel is being constructed.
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

public class Page_System_Information extends MibConfigPagePanel {
	public Page_System_Information(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	/**
	 * Puts the single ConfigPanel on a row of its own (REMAINDER), aligned left, with a 10-pixel
	 * gap below it.
	 */
	private void init() {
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
			super();
			// Inside ConfigPanel this call resolves to ConfigPanel's own public init, not to the
			// outer page's private init of the same name.
			init();
		}

		public void init() {
			String macAddr = null;
			// Only the first returned index is used, so with several interfaces the MAC of the one
			// listed first is shown. When the table has no indexes, macAddr stays null and the
			// field below falls back to an empty string.
			String[] indexes = agent
					.getMibTableIndexes(prefix
							+ "IpStatusInterfacesLinkMacAddress"); //$NON-NLS-1$
			if (indexes.length != 0) {
				macAddr = agent.getMibPropertyValue(prefix
						+ "IpStatusInterfacesLinkMacAddress." //$NON-NLS-1$
						+ indexes[0]);
			}

			JLabel labTitleSystem = new TableTitleLabel("System");
			JLabel labTitleHardware = new TableTitleLabel("Hardware");
			JLabel labTitleTime = new TableTitleLabel("Time");
			JLabel labTitleSoftware = new TableTitleLabel("Software");
			JLabel labContact = new TableHeaderLabelLeading("Contact");
			JLabel labName = new TableHeaderLabelLeading("Name");
			JLabel labLocation = new TableHeaderLabelLeading("Location");
			JLabel labMacAddr = new TableHeaderLabelLeading("MAC Address");
			JLabel labTime = new TableHeaderLabelLeading("System Uptime");
			JLabel labSwVersion = new TableHeaderLabelLeading(
					"Software Version");
			JLabel labSwDate = new TableHeaderLabelLeading(
					"Software Date");
			JTextField txtContact = new MibLabelTextFieldLeading("sysContact.0"); //$NON-NLS-1$
			JTextField txtName = new MibLabelTextFieldLeading("sysName.0"); //$NON-NLS-1$
			JTextField txtLocation = new MibLabelTextFieldLeading(
					"sysLocation.0"); //$NON-NLS-1$
			JTextField txtMacAddr = new TableLabelTextFieldLeading(
					macAddr == null ? "" : macAddr); //$NON-NLS-1$
			JTextField txtTime = new MibLabelTextFieldLeading("sysUpTime.0"); //$NON-NLS-1$
			JTextField txtSwVersion = new MibLabelTextFieldLeading(prefix
					+ "FirmwareStatusSwitchVersion.1"); //$NON-NLS-1$
			JTextField txtSwDate = new MibLabelTextFieldLeading(prefix
					+ "FirmwareStatusSwitchBuiltDate.1"); //$NON-NLS-1$

			// Every value field sits in the same grid column with fill BOTH, so giving the contact
			// field 400 pixels widens the whole value column to at least that width.
			setPrefferedWidth(txtContact, 400);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Rows follow the order of the add calls: a title at REMAINDER spans a full row, while
			// a label at gridwidth 1 followed by a field at REMAINDER makes one two-cell row.
			add(labTitleSystem, gc);
			gc.gridwidth = 1;
			add(labContact, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtContact, gc);
			gc.gridwidth = 1;
			add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtName, gc);
			gc.gridwidth = 1;
			add(labLocation, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLocation, gc);

			// gridwidth is still REMAINDER from the location field, so this title gets a full row
			// without being reset first.
			add(labTitleHardware, gc);
			gc.gridwidth = 1;
			add(labMacAddr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMacAddr, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitleTime, gc);
			gc.gridwidth = 1;
			add(labTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTime, gc);

			add(labTitleSoftware, gc);
			gc.gridwidth = 1;
			add(labSwVersion, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSwVersion, gc);

			gc.gridwidth = 1;
			add(labSwDate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSwDate, gc);
		}
	}
}
