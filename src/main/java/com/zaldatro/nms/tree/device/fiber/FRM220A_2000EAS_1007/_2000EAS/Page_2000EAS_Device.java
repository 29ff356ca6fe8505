/*
 * Builds a config page for a card that lets each port's MAC table learning be set to Auto or
 * Disable, with one MIB parameter per port. The constructor registers a parameter name for each
 * port before creating the inner panel, which reads those parameters back to build one row of
 * radio buttons per mode and to preselect the current values. getInput turns each selected button
 * into a parameter whose value is that button's row number.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_2000EAS_Device extends MibConfigPagePanel2 {
	private int ports;

	public Page_2000EAS_Device(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		ports = card.getPorts();
		
		// One name per port, for example index "3" on a 4-port card gives i2000easMacLearning.3.1
		// through i2000easMacLearning.3.4.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= ports; ++i) {
			ls.add(new StringBuilder().append("i2000easMacLearning.").append(index).append(".").append(i).toString());
		}
		// Registered before LearningPanel is created, because its constructor reads these
		// parameters' indexes and values.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panLearning = new LearningPanel();
		
		// assemble
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panLearning, gc);
	}

	private class LearningPanel extends TablePanel {
		public LearningPanel() {
			super();
			
			String[] indexes = getMibParamIndexes("i2000easMacLearning");
			
			// One group per port, so a port's Auto and Disable buttons in the two rows exclude
			// each other.
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for (int i = 0; i < ports; ++i) {
				bgroups[i] = new ButtonGroup();
			}
			
			JLabel labTitle = new TableTitleLabel("MAC Table Learning");
			JLabel labMember = new TableHeaderLabel("Port Members");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			add(labMember, gc);
			{
				gc.gridwidth = 1;
				add(new TableHeaderLabel(""), gc);
				for (int i = 1; i <= ports; ++i) {
					// The last port's header ends the row, so the mode rows start on a new line.
					gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
					add(new TableHeaderLabel(new StringBuilder().append(i).toString()), gc);
				}
				
				// Row 1 is Auto and row 2 is Disable, and the row number doubles as the value
				// written and compared.
				for (int i = 1; i <= 2; ++i) {
					JTextField txtMode = new TableLabelTextField(new String[] { "Auto", "Disable" }[i - 1]);
					gc.gridwidth = 1;
					add(txtMode, gc);

					for (String index : indexes) {
						// The second dot-separated field is the port, so "3.2" gives port 2, which
						// also selects bgroups[1].
						int port = Integer.parseInt(index.split("\\.")[1]);
						JRadioButton btPort = new ParamRadioButton("port", new StringBuilder().append(i).append(".").append(port).toString(), null);
						bgroups[port - 1].add(btPort);
						// The button starts selected when the port's current value equals this
						// row's number.
						btPort.setSelected(getMibParamBoolean("i2000easMacLearning", index, new StringBuilder().append(i).toString()));
						gc.gridwidth = port == ports ? GridBagConstraints.REMAINDER : 1;
						add(btPort, gc);
					}
				}
			}
		}
		
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (int i = 1; i <= 2; ++i) {
				for (String index : getMibParamIndexes("i2000easMacLearning")) {
					int port = Integer.parseInt(index.split("\\.")[1]);
					// For example, a selected Disable button on port 2 yields value "2" for that
					// port's index.
					if (getParameter("port", new StringBuilder().append(i).append(".").append(port).toString()).getBooleanTrueFalse() == true) {
						ls.add(new Parameter("i2000easMacLearning", index, new StringBuilder().append(i).toString()));
					}
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
}
