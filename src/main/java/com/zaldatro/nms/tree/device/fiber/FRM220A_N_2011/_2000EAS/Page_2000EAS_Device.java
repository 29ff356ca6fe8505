/*
 * Builds a settings page that shows and edits the MAC table learning mode of each port on a
 * 2000EAS card. The constructor registers one learning parameter per port, then adds a
 * LearningPanel. That panel shows a grid with one row per mode and one column per port, with a
 * radio button in each cell. On input, each selected button becomes a parameter holding that
 * port's mode value.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;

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
	
	/**
	 * Port count taken from the card; it sizes the parameter list, the button groups and the
	 * header columns.
	 */
	private int ports;
	
	public Page_2000EAS_Device(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		ports = card.getPorts();
		
		ArrayList<String> ls = new ArrayList<String>();
		for (int i=1; i<=ports; i++)
			ls.add("i2000easMACLearning." + index + "." + i);
		// Must run before LearningPanel is created, because its constructor reads these indexes
		// back.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panLearning = new LearningPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panLearning, gc);
	}

	private class LearningPanel extends TablePanel {
		
		public LearningPanel() {
			String[] indexes = getMibParamIndexes("i2000easMACLearning");
			
			// One group per port, so each port column allows only one selected mode; port n uses
			// group n-1.
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for (int i=0; i<ports; i++)
				bgroups[i] = new ButtonGroup();
			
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
			
			gc.gridwidth = 1;
			add(new TableHeaderLabel(""), gc);
			for (int i=1; i<=ports; i++) {
				// The last port column takes REMAINDER, which ends the header row.
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(String.valueOf(i)), gc);
			}

			// mode value 1 = Auto, 2 = Disable
			String[] modes = new String[] { "Auto", "Disable" };
			for (int i=1; i<=modes.length; i++) {
				JTextField txtMode = new TableLabelTextField(modes[i-1]);
				gc.gridwidth = 1;
				add(txtMode, gc);
				
				for (String index : indexes) {
					// The fourth dot-separated part is taken as the port number, which must lie in
					// 1..ports for bgroups[port-1] to exist.
					int port = Integer.parseInt(index.split("\\.")[3]);
					
					// The key is "mode.port", so "2.3" is Disable for port 3; getInput reads the
					// same keys.
					JRadioButton btPort = new ParamRadioButton("port", i + "." + port, null);
					bgroups[port-1].add(btPort);
					
					btPort.setSelected(getMibParamBoolean("i2000easMACLearning", index, String.valueOf(i)));
					
					gc.gridwidth = (port == ports) ? GridBagConstraints.REMAINDER : 1;
					add(btPort, gc);
				}
			}
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			// The bound 2 matches the two modes, so mode values 1 and 2 are checked for every
			// port.
			for (int i=1; i<=2; i++) {
				for (String index : getMibParamIndexes("i2000easMACLearning")) {
					int port = Integer.parseInt(index.split("\\.")[3]);
					
					if (getParameter("port", i + "." + port).getBooleanTrueFalse()) {
						ls.add(new Parameter("i2000easMACLearning", index, String.valueOf(i)));
					}
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
}
