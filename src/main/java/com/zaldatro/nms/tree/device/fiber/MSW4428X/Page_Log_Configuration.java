/*
 * Builds the syslog server configuration page. It registers mode, address and level at instance
 * "0" and lays them out in one two-column table: a combo box for mode, a text field for the
 * address, and a combo box for level. checkInput validates the address only when IpHelper reports
 * it as a digit-form address; any other text passes.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Log_Configuration extends MibConfigPagePanel2
{
	public Page_Log_Configuration(int type, String id)
	{
		super(type, id);
		addMibParameters(new String[] {
				"SyslogConfigServerMode.0",
				"SyslogConfigServerAddress.0",
				"SyslogConfigServerLevel.0"
		});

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
			// The whole table is built once, during construction.
			init();
		}

		public void init()
		{
			JLabel labTitle = new TableTitleLabel("System Log Configuration");
			JLabel labServer = new TableHeaderLabelLeading("Server Mode");
			JLabel labAddress = new TableHeaderLabelLeading("Server Address");
			JLabel labLevel = new TableHeaderLabelLeading("Syslog Level");

			JTextField txtAddr = new MibTextFieldLeading("SyslogConfigServerAddress", "0", labAddress.getText(), "<no-address>");
			// The device values 1 and 2 are shown as Enabled and Disabled.
			MibComboBox boxServer = new MibComboBox("SyslogConfigServerMode", "0", labServer.getText(), new OptionItem[] {
					new OptionItem("1", "Enabled"),
					new OptionItem("2", "Disabled"),
			});
			// Only levels 3 to 6 are offered, as Error, Warning, Notice and Informational.
			MibComboBox boxLevel = new MibComboBox("SyslogConfigServerLevel", "0", labLevel.getText(), new OptionItem[] {
					new OptionItem("3", "Error"),
					new OptionItem("4", "Warning"),
					new OptionItem("5", "Notice"),
					new OptionItem("6", "Informational"),
			});

			// Widens the address field to 200 so longer addresses fit.
			setPrefferedWidth(txtAddr, 200);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// The title spans both columns. Each later row is a header label in column 0 followed
			// by a control that ends the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labServer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(boxServer, gc);
			gc.gridwidth = 1;
			add(labAddress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtAddr, gc);
			gc.gridwidth = 1;
			add(labLevel, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(boxLevel, gc);
		}

		/**
		 * Returns false only when the address is in digit form and InputChecker.checkIpAddress
		 * rejects it; that check is given the root pane and the parameter's label. Every other
		 * case returns true.
		 */
		public boolean checkInput()
		{
			Parameter paramServer = getParameter("SyslogConfigServerAddress", "0");
			String server = paramServer.getValue();
			if (IpHelper.isDigitAddress(server))
			{
				if (!InputChecker.checkIpAddress(getRootPane(), paramServer.getLabel(), server))
					return false;
			}

			return true;
		}
	}
}
