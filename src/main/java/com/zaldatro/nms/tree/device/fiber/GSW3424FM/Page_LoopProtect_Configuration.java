/*
 * Edits loop protection settings on the device. A global section holds the on/off switch,
 * transmission interval and shutdown period, and a per-port table holds the enable flag, the
 * action on a loop and the transmit mode. Each input is bound to a MIB object named by the shared
 * prefix plus an instance suffix: ".0" for the scalar globals and the table index for port rows.
 * The global panel also checks the two numeric fields against fixed ranges.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LoopProtect_Configuration extends MibConfigPagePanel {
	public Page_LoopProtect_Configuration(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	private void init() {
		JPanel panConfig = new ConfigPanel();
		JPanel panPort = new PortPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panPort, gc);
	}

	/**
	 * Global scalars; each field gets its header text as its label, which checkInput later uses
	 * when naming a bad value.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Global Configuration");
			JLabel labEnable = new TableHeaderLabelLeading("Enable Loop Protection");
			JLabel labTransmit = new TableHeaderLabelLeading("Transmission Time");
			JLabel labShutdown = new TableHeaderLabelLeading("Shutdown Time");
			
			JComboBox<OptionItem> cboxEnable = new MibComboBox(
					prefix + "LoopProtectionConfigGlobalsEnabled.0",
					labEnable.getText(), new OptionItem[] {
							new OptionItem("true", "Enable"),
							new OptionItem("false", "Disable")
					});
			JTextField txtTransmit = new MibTextFieldTrailing(prefix + "LoopProtectionConfigGlobalsTransmitInterval.0", labTransmit.getText());
			JTextField txtShutdown = new MibTextFieldTrailing(prefix + "LoopProtectionConfigGlobalsShutdownPeriod.0", labShutdown.getText());
			// Unit captions fill the last cell of the transmit and shutdown rows, so each number
			// field sits in the middle column.
			JTextField txtSec1 = new TableLabelTextField("Seconds");
			JTextField txtSec2 = new TableLabelTextField("Seconds");
			
			setPrefferedWidth(txtTransmit, 80);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the row; each later row ends with a REMAINDER constraint so the next
			// component starts a new row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxEnable, gc);
			gc.gridwidth = 1;
			add(labTransmit, gc);
			add(txtTransmit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSec1, gc);
			gc.gridwidth = 1;
			add(labShutdown, gc);
			add(txtShutdown, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSec2, gc);
		}
		
		/**
		 * Reads the current values of the two numeric objects and checks them in order. It returns
		 * false at the first value outside its range, so the shutdown value is not checked when
		 * the transmit value has already failed.
		 */
		public boolean checkInput() {
			Parameter paramTransmit = getParameter(prefix + "LoopProtectionConfigGlobalsTransmitInterval.0");
			Parameter paramShutdown = getParameter(prefix + "LoopProtectionConfigGlobalsShutdownPeriod.0");

			String transmit = paramTransmit.getValue();
			String shutdown = paramShutdown.getValue();
			// The transmit interval must lie between 1 and 10 and the shutdown period between 0
			// and 604800, the bounds passed to checkNumberRange.
			if (!InputChecker.checkNumberRange(getRootPane(), paramTransmit.getLabel(), transmit, 1, 10)) {
				return false;
			}
			if (!InputChecker.checkNumberRange(getRootPane(), paramShutdown.getLabel(), shutdown, 0, 604800)) {
				return false;
			}
			return true;
		}
	}

	private class PortPanel extends TablePanel {
		public PortPanel() {
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labMode = new TableHeaderLabel("Tx Mode");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labEnable, gc);
			add(labAction, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMode, gc);

			// One table row per index of the enabled column; the action and transmit columns are
			// addressed with the same index.
			String[] indexes = agent.getMibTableIndexes(prefix + "LoopProtectionConfigInterfaceParamEnabled");
			for (String index : indexes) {
				int portNo = Integer.parseInt(index);
				// The index is numeric and the port shown is its remainder by 1000; for example,
				// index 1005 gives port 5. A non-numeric index makes parseInt throw.
				int port = portNo % 1000;
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port + "");
				// The port name is put in front of each control's label, so the controls of
				// different ports carry distinct labels.
				JCheckBox ckEnable = new MibCheckBox(prefix + "LoopProtectionConfigInterfaceParamEnabled." + index, portName + " " + labEnable.getText(), CheckItem.TRUE_FALSE);
				JComboBox<OptionItem> cboxAction = new MibComboBox(
						prefix + "LoopProtectionConfigInterfaceParamAction." + index,
						portName + " " + labAction.getText(), new OptionItem[]{
								new OptionItem("shutdown", "Shutdown"),
								new OptionItem("shutdownAndLogEvent", "Shutdown and Log"),
								new OptionItem("logEvent", "Log")
						});
				JComboBox<OptionItem> cboxMode = new MibComboBox(
						prefix + "LoopProtectionConfigInterfaceParamTransmit." + index,
						portName + " " + labMode.getText(), new OptionItem[] {
								new OptionItem("true", "Enable"),
								new OptionItem("false", "Disable")
						});
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckEnable, gc);
				add(cboxAction, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxMode, gc);
			}
		}
	}
}
