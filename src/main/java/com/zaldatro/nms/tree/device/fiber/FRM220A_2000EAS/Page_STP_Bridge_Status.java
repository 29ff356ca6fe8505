/*
 * Displays a spanning tree bridge status table with one row per instance index: bridge ID, root
 * ID, root port, root cost, topology flag and last topology change. The constructor registers the
 * six parameter names with no index suffix. ConfigPanel builds one row for each index reported for
 * iBridgeID.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Bridge_Status extends MibConfigPagePanel2 {

	public Page_STP_Bridge_Status(int device, String name) {
		super(device, name);
		
		ArrayList<String> ls = new ArrayList<String>();
		
		//显示
		ls.add("iBridgeID");
		ls.add("iRootID");
		ls.add("iRootCost");
		ls.add("iRootPort");
		ls.add("iTopologyFlag");
		ls.add("iTopologyChangeLast");
		
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		
		
		//布局
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(panConfig, gc);
	}
	
	
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("STP Bridges");
			JLabel labInstance = new TableHeaderLabel("MSTI");
			JLabel labBridge = new TableHeaderLabel("Bridge ID");
			JLabel labRoot = new TableHeaderLabel("Root");
			JLabel labRootId = new TableHeaderLabel("ID");
			JLabel labRootPort = new TableHeaderLabel("Port");
			JLabel labRootCost = new TableHeaderLabel("Cost");
			JLabel labFlag = new TableHeaderLabel("<HTML><P align=center>Topology<BR>Flag");
			JLabel labChange = new TableHeaderLabel("<HTML><P align=center>Topology<BR>Change Last");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			// In the two-row header, MSTI, Bridge ID and both Topology columns span rows 1 and 2,
			// while Root spans three columns of row 1 only.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labInstance, gc);
			this.add(labBridge, gc);
			
			gc.gridwidth = 3;
			gc.gridheight = 1;
			this.add(labRoot, gc);
			
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labFlag, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labChange, gc);
			
			// The sub-headers start at column 2 of row 2 because the two-row MSTI and Bridge ID
			// headers fill columns 0 and 1. ID, Port and Cost therefore sit under Root.
			gc.gridy = 2;
			gc.gridx = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			this.add(labRootId, gc);
			
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labRootPort, gc);
			this.add(labRootCost, gc);
			
			// Switches back to relative rows so the data rows follow the headers instead of
			// staying on row 2.
			gc.gridy = GridBagConstraints.RELATIVE;
			
			for (String index: getMibParamIndexes("iBridgeID")) {
				// Index 1 is shown as CIST and higher indexes as MSTI plus index - 1, e.g. index 3
				// shows MSTI2. A non-numeric index throws NumberFormatException.
				int port = Integer.parseInt(index) - 1;
				
				JTextField txtInstance = new TableLabelTextField(port == 0 ? "CIST" : "MSTI" + port);
				JTextField txtBridge = new MibLabelTextFieldTrailing("iBridgeID", index);
				JTextField txtRoot = new MibLabelTextFieldTrailing("iRootID", index);
				JTextField txtRootPort = new MibLabelTextFieldTrailing("iRootPort", index);
				JTextField txtRootCost = new MibLabelTextFieldTrailing("iRootCost", index);
				JTextField txtFlag = new MibLabelTextField("iTopologyFlag", index);
				JTextField txtChange = new MibLabelTextFieldTrailing("iTopologyChangeLast", index);
				
				// Cells go in header order, with root ID, port and cost under their sub-headers.
				// REMAINDER on the last cell ends the row.
				gc.gridwidth = 1;
				this.add(txtInstance, gc);
				this.add(txtBridge, gc);
				this.add(txtRoot, gc);
				this.add(txtRootPort, gc);
				this.add(txtRootCost, gc);
				this.add(txtFlag, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtChange, gc);
			}
		}
	}
}
