/*
 * Shows a read-only STP status table with one row per port, giving the port number, its CIST role
 * and its CIST state. The constructor registers stpRole and stpState for indexes 0.1 to 0.28.
 * PortPanel builds its rows from the registered stpRole indexes and turns each raw number into
 * text through the option lists.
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

public class Page_STP_Port extends MibConfigPagePanel2 {
	public Page_STP_Port(int device, String item) {
		super(device, item);
		
		// add MIB parameters
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 28; i++) {
			ls.add("stpRole.0." + i);
			ls.add("stpState.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panPort = new PortPanel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panPort, gc);
	}
	
	private class PortPanel extends TablePanel {
		public PortPanel() {
			JLabel labTitle = new TableTitleLabel("STP Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labRole = new TableHeaderLabel("CIST Role ");
			JLabel labState = new TableHeaderLabel("CIST State");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labRole, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labState, gc);
			
			for (String index : getMibParamIndexes("stpRole")) {
				// An index such as 0.12 yields port 12 for the first column.
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
				// Role codes 1 to 6 map to the texts below.
				JTextField txtRole = new MibLabelTextField("stpRole", index, new OptionItem[]{
						new OptionItem("1", "Disabled"),
						new OptionItem("2", "Alternate"),
						new OptionItem("3", "Backkup"),
						new OptionItem("4", "Root"),
						new OptionItem("5", "Designated Port"),
						new OptionItem("6", "Non-STP")
				});
				// State codes 1 to 5 use their own list, since their meanings differ from the role
				// codes.
				JTextField txtState = new MibLabelTextField("stpState", index, new OptionItem[] {
						new OptionItem("1", "Disabled"),
						new OptionItem("2", "Blocking"),
						new OptionItem("3", "Learning"),
						new OptionItem("4", "Forwarding"),
						new OptionItem("5", "Non-STP")
				});
				// Three columns per row; REMAINDER on the state cell ends the row, so the next
				// port starts a new one.
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtRole, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtState, gc);
			}
		}
	}
}
