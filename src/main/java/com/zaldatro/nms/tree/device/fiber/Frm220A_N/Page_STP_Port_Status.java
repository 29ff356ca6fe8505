/*
 * Shows each port's CIST role, state and uptime as a four-column table. The constructor registers
 * the three values for indexes 1 through 28 and then builds PortPanel. PortPanel's rows come from
 * the indexes that getMibParamIndexes reports for iPortCISTRole.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Port_Status extends MibConfigPagePanel2 {

	public Page_STP_Port_Status(int device, String filePath) {
		super(device, filePath);

		ArrayList<String> ls = new ArrayList<String>();
		// Each pass adds three indexed names, 84 in all. For i = 3 these are iPortCISTRole.3,
		// iPortCISTState.3 and iPortCISTUptime.3.
		for (int i = 1; i <= 28; i++) {
			ls.add("iPortCISTRole." + i);
			ls.add("iPortCISTState." + i);
			ls.add("iPortCISTUptime." + i);
		}
		addMibParameters(ls.toArray(new String[0]));

		// Components
		JPanel panPort = new PortPanel();

		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panPort, gc);
	}

	private class PortPanel extends TablePanel {

		public PortPanel() {

			// Components
			JLabel labTitle = new TableTitleLabel("STP Port Status");

			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labRole = new TableHeaderLabel("CIST Role");
			JLabel labState = new TableHeaderLabel("CIST State");
			JLabel labUptime = new TableHeaderLabel("Uptime");

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// Port, CIST Role and CIST State take one column each, and Uptime closes the header
			// row.
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labRole, gc);
			add(labState, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labUptime, gc);

			// One row per reported index: the index as the port label, then the three values read
			// at that index, with uptime ending the row.
			for (String index : getMibParamIndexes("iPortCISTRole")) {

				// Components
				JTextField txtPort = new TableLabelTextField(index);
				JTextField txtRole = new MibLabelTextField("iPortCISTRole", index);
				JTextField txtState = new MibLabelTextField("iPortCISTState", index);
				JTextField txtTime = new MibLabelTextField("iPortCISTUptime", index);

				// Layout
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtRole, gc);
				add(txtState, gc);

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtTime, gc);
			}
		}
	}
}
