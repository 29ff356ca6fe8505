/*
 * Builds an editable loop-protection page for a switch. The constructor registers three global MIB
 * parameters and three per-port parameters with the base panel, then stacks two table panels. The
 * global panel binds a combo box and two text fields to the global parameters and range-checks the
 * numeric ones in checkInput. The port panel takes its rows from the indexes getMibParamIndexes
 * reports for the per-port enabled name. Registration comes first in the constructor, before
 * either panel is created.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LoopProtect_Configuration extends MibConfigPagePanel2 {

	public Page_LoopProtect_Configuration(int ctcuDeviceType, int portCount, String pageName) {

		super(ctcuDeviceType, pageName);

		// Each entry is "name.index"; the global parameters use index 0.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("LoopProtectionConfigGlobalsEnabled.0");
		ls.add("LoopProtectionConfigGlobalsTransmitInterval.0");
		ls.add("LoopProtectionConfigGlobalsShutdownPeriod.0");
		// interface index is 1000 followed by the three-digit port number
		for (int i = 1; i <= portCount; i++) {
			// For i = 7, the format yields "1000007", so this entry becomes
			// "LoopProtectionConfigInterfaceParamEnabled.1000007"; a port number above 999 would
			// give four digits after the 1000.
			ls.add("LoopProtectionConfigInterfaceParamEnabled."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionConfigInterfaceParamAction."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionConfigInterfaceParamTransmit."
					+ String.format("1000%03d", i));
		}
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();
		JPanel panPort = new PortPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// The bottom inset of 10 separates the two tables, and REMAINDER puts each panel on its
		// own row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(panPort, gc);

	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {

			super();

			JLabel labTitle = new TableTitleLabel("Global Configuration");
			JLabel labEnable = new TableHeaderLabelLeading("Enable Loop Protection");
			JLabel labTransmit = new TableHeaderLabelLeading("Transmission Time");
			JLabel labShutdown = new TableHeaderLabelLeading("Shutdown Time");

			// The option values "1" and "2" are the stored values, and "Enable" and "Disable" are
			// only their display text; the header text is passed along as the field's label.
			JComboBox<OptionItem> cboxEnable = new MibComboBox(
					"LoopProtectionConfigGlobalsEnabled", "0", labEnable.getText(),
					new OptionItem[] { new OptionItem("1", "Enable"),
							new OptionItem("2", "Disable") });
			JTextField txtTransmit = new MibTextFieldLeading(
					"LoopProtectionConfigGlobalsTransmitInterval", "0", labTransmit.getText());
			JTextField txtShutdown = new MibTextFieldLeading(
					"LoopProtectionConfigGlobalsShutdownPeriod", "0", labShutdown.getText());

			// These read-only cells only show the unit for the two time fields.
			JTextField txtSec1 = new TableLabelTextField("Seconds");
			JTextField txtSec2 = new TableLabelTextField("Seconds");

			// Only the transmit field gets the fixed preferred width of 80.
			setPrefferedWidth(txtTransmit, 80);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Cells added with gridwidth 1 share a row, and a REMAINDER cell closes it. That gives
			// a full-width title, a two-cell enable row and three-cell rows for the two times.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxEnable, gc);
			gc.gridwidth = 1;
			this.add(labTransmit, gc);
			this.add(txtTransmit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtSec1, gc);
			gc.gridwidth = 1;
			this.add(labShutdown, gc);
			this.add(txtShutdown, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtSec2, gc);

		}

		/**
		 * The transmit interval must lie in 1..10 and the shutdown period in 0..604800 seconds (7
		 * days). The method returns false at the first failure, so the shutdown value is not
		 * checked when the transmit value is out of range.
		 */
		@Override
		public boolean checkInput() {

			Parameter paramTransmit = getParameter(
					"LoopProtectionConfigGlobalsTransmitInterval", "0");
			Parameter paramShutdown = getParameter(
					"LoopProtectionConfigGlobalsShutdownPeriod", "0");
			String transmit = paramTransmit.getValue();
			String shutdown = paramShutdown.getValue();
			if (!InputChecker.checkNumberRange(getRootPane(),
					paramTransmit.getLabel(), transmit, 1, 10)) {
				return false;
			}
			if (!InputChecker.checkNumberRange(getRootPane(),
					paramShutdown.getLabel(), shutdown, 0, 604800)) {
				return false;
			}

			return true;

		}

	}

	private class PortPanel extends TablePanel {

		public PortPanel() {

			super();

			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labMode = new TableHeaderLabel("Tx Mode");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labEnable, gc);
			this.add(labAction, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMode, gc);

			// The port number is the index modulo 1000; for example, "1000007" gives 7 and the row
			// name "Port 7". Ports 5 and 6 get an " (SFP)" suffix after the number and its
			// trailing space.
			for (String index : getMibParamIndexes("LoopProtectionConfigInterfaceParamEnabled")) {
				int portIndex = Integer.parseInt(index) % 1000;
				String portName = "Port " + portIndex;

				JTextField txtPort = new TableLabelTextField(portIndex + " "
						+ (portIndex == 5 || portIndex == 6 ? " (SFP)" : ""));
				// The checkbox maps the parameter through BooleanItem.TRUTHVLAUE. Its label
				// combines the port name and header, such as "Port 7 Enable".
				JCheckBox ckEnable = new MibCheckBox(
						"LoopProtectionConfigInterfaceParamEnabled", index, portName + " "
								+ labEnable.getText(), BooleanItem.TRUTHVLAUE);
				// Action values start at "0", while the Tx Mode values below use "1" and "2".
				JComboBox<OptionItem> cboxAction = new MibComboBox(
						"LoopProtectionConfigInterfaceParamAction", index, portName + " "
								+ labAction.getText(),
						new OptionItem[] { new OptionItem("0", "Shutdown Port"),
								new OptionItem("1", "Shutdown Port and Log"),
								new OptionItem("2", "Log Only") });
				JComboBox<OptionItem> cboxMode = new MibComboBox(
						"LoopProtectionConfigInterfaceParamTransmit", index, portName + " "
								+ labMode.getText(),
						new OptionItem[] { new OptionItem("1", "Enable"),
								new OptionItem("2", "Disable") });

				// Each port row has four cells, matching the four header labels above.
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(ckEnable, gc);
				this.add(cboxAction, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cboxMode, gc);

			}

		}

	}

}
