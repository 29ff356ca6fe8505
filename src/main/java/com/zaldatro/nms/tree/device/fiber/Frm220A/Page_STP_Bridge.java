/*
 * Shows read-only RSTP bridge status for the device in one table. The six scalar values registered
 * at index 0 are laid out under a title and a two-row header, in which the Root group splits into
 * ID, Port and Cost. One data row follows for each gswActivePorts index. The page defines no input
 * checking or input collection of its own.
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

public class Page_STP_Bridge extends MibConfigPagePanel2 {
	public Page_STP_Bridge(int device, String item) {
		super(device, item);
		
		// add MIB parameters
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("gswActivePorts.0");
		ls.add("gswBridgeID.0");
		ls.add("gswRootID.0");
		ls.add("gswRootPort.0");
		ls.add("gswRootCost.0");
		ls.add("gswTopologyFlag.0");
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
			JLabel labTitle = new TableTitleLabel("RSTP Bridge Status");
			JLabel labInstance = new TableHeaderLabel("Active Ports");
			JLabel labBridge = new TableHeaderLabel("Bridge ID");
			JLabel labRoot = new TableHeaderLabel("Root");
			JLabel labRootId = new TableHeaderLabel("ID");
			JLabel labRootPort = new TableHeaderLabel("Port");
			JLabel labRootCost = new TableHeaderLabel("Cost");
			JLabel labFlag = new TableHeaderLabel("Topology Flag");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			// Active Ports and Bridge ID span both header rows, so they line up with their single
			// data cells.
			gc.gridheight = 2;
			this.add(labInstance, gc);
			this.add(labBridge, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			this.add(labRoot, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			// Topology Flag also spans two rows and ends the first header row; REMAINDER replaces
			// the gridwidth of 1 set just before.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labFlag, gc);
			// The title is row 0 and the headers are rows 1 and 2. Placing the Root sub-headers
			// explicitly at row 2, column 2 puts them under the three-column Root header, to the
			// right of the two-row cells in columns 0 and 1.
			gc.gridy = 2;
			gc.gridx = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			this.add(labRootId, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labRootPort, gc);
			this.add(labRootCost, gc);
			// Returns to relative placement so the data rows follow the header.
			gc.gridy = GridBagConstraints.RELATIVE;
			
			for (String index : getMibParamIndexes("gswActivePorts")) {
				JTextField txtPort = new MibLabelTextField("gswActivePorts", index);
				JTextField txtBridge = new MibLabelTextField("gswBridgeID", index);
				JTextField txtRoot = new MibLabelTextField("gswRootID", index);
				JTextField txtRootPort = new MibLabelTextField("gswRootPort", index);
				JTextField txtRootCost = new MibLabelTextField("gswRootCost", index);
				// The raw flag is shown as Steady for 1 and Changing for 2.
				JTextField txtChange = new MibLabelTextField("gswTopologyFlag", index, new OptionItem[]{
						new OptionItem("1", "Steady"),
						new OptionItem("2", "Changing")
				});
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtBridge, gc);
				this.add(txtRoot, gc);
				this.add(txtRootPort, gc);
				this.add(txtRootCost, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtChange, gc);
			}
		}
	}
}
