/*
 * Shows the spanning-tree CIST role, state and uptime for each port and aggregation group. The
 * constructor registers three names for each of the ports+groups positions and then builds
 * PortPanel. PortPanel walks the registered role indexes and skips any position for which
 * getMibParamBoolean returns true against "none". Each remaining position gets a four-column row.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_Port_Status extends MibConfigPagePanel2 {
	
	/**
	 * Physical port count that PortPanel uses to label positions beyond it as LLAG groups. It is
	 * set before PortPanel is built because that constructor reads it.
	 */
	private int ports;
	
	public Page_2000EAS_STP_Port_Status(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		
		this.ports = card.getPorts();
		int groups = card.getAggregateGroups();
		// For example, 8 ports and 2 groups give positions 1 to 10 and 30 registered names.
		int total = ports + groups;

		ArrayList<String> ls = new ArrayList<String>();
		for(int i=1; i<=total; i++) {
			ls.add("i2000easPortCISTRole." + index + "." + i);
			ls.add("i2000easPortCISTState." + index + "." + i);
			ls.add("i2000easPortCISTUptime." + index + "." + i);					
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panPort = new PortPanel();
			
		// layout
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;		
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panPort, gc);
	}
	
	
	private class PortPanel extends TablePanel {
		
		public PortPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("STP Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labRole = new TableHeaderLabel("CIST Role");
			JLabel labState = new TableHeaderLabel("CIST State");
			JLabel labUptime = new TableHeaderLabel("Uptime");
						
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
			this.add(labState, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labUptime, gc);
			
			for(String index : getMibParamIndexes("i2000easPortCISTRole")) {
				// A true result skips the row, so the table can hold fewer rows than registered
				// positions.
				boolean boolRole = getMibParamBoolean("i2000easPortCISTRole", index, "none");
				if(boolRole)
					continue;
				
				int port = Integer.parseInt(index.split("\\.")[3]);
				// With 8 ports, position 9 shows "LLAG1" and position 8 shows "8".
				String portName = (port > ports) ? "LLAG" + (port-ports) : "" + port;
				
				JTextField txtPort = new TableLabelTextField(portName);
				JTextField txtRole = new MibLabelTextField("i2000easPortCISTRole", index);
				JTextField txtState = new MibLabelTextField("i2000easPortCISTState", index);
				// The uptime text is fetched once through getString, so a "none" value shows as
				// "--". Role and state go through MibLabelTextField instead.
				JTextField txtTime = new TableLabelTextField(getString("i2000easPortCISTUptime", index));
				
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtRole, gc);
				this.add(txtState, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTime, gc);
			}
		}
		
		/**
		 * Returns null when no parameter exists for the name and index. It maps the value "none"
		 * to "--" and returns any other value unchanged.
		 */
		private String getString(String name, String index) {
			MibParameter param = getMibParameter(name, index);
			if(param == null)
				return null;
			
			String value = param.getValue();
			if(value.equals("none"))
				value = "--";
			
			return value;
		}
	}

}
