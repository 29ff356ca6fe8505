/*
 * Shows the role, state and uptime of each port for one chosen spanning-tree instance. ButtonPanel
 * fills an instance selector from the MSTI priority table and turns the stored selection into the
 * numeric suffix kept in msti. PortPanel then appends that suffix to every status OID. init must
 * build ButtonPanel before PortPanel; otherwise msti is still null and the lookups end in ".null".
 * The selector's item listener is an agent PropertyItemListener for MSTI1.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Port_Status extends MibConfigPagePanel {
	
	/**
	 * Holds the instance suffix for the status OIDs: "0" for CIST, otherwise the number after
	 * "MSTI". ButtonPanel sets it, and PortPanel reads it.
	 */
	private String msti;
	
	public Page_STP_Port_Status(MibConfigPanel rootPanel, AgentNode agent) {
		super(rootPanel, agent);
		init();
	}
	
	@Override
	protected void addViewOids() {
		addViewOid(prefix + "MstpStatusInterfaceEnabled");
		addViewOid(prefix + "MstpStatusInterfacePortRole");
		addViewOid(prefix + "MstpStatusInterfaceActive");
		addViewOid(prefix + "MstpStatusInterfacePortState");
		addViewOid(prefix + "MstpStatusInterfaceUpTime");
	}

	private void init() {
		JPanel panButton = new ButtonPanel();
		JPanel panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		add(panPort, gc);
	}
	
	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			// The saved MSTI1 property, or "CIST" if none is saved, decides both the selected item
			// and the msti value.
			String property = agent.getProperty(DeviceNode.Property.MSTI1, "CIST");
			JLabel labMSTI = new JLabel("MSTI:");
			JComboBox<String> cboxMSTI = new JComboBox<String>();
			for (String index : agent.getMibTableIndexes(prefix + "MstpConfigMstiParamPriority")) {
				cboxMSTI.addItem(index.equals("0") ? "CIST" : ("MSTI" + index));
			}
			cboxMSTI.setSelectedItem(property);
			cboxMSTI.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI1));
			add(labMSTI);
			add(cboxMSTI);
			// The suffix comes from the saved property rather than from the combo box, e.g.
			// "MSTI2" becomes "2".
			msti = property.equals("CIST") ? "0" : property.replace("MSTI", "");
		}
	}
	
	private class PortPanel extends TablePanel {
		public PortPanel() {
			super();
			int ports = agent.getInterfaceNumber();
			JLabel labTitle = new TableTitleLabel("STP Port Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labRole = new TableHeaderLabel("CIST Role");
			JLabel labState = new TableHeaderLabel("CIST State");
			JLabel labUptime = new TableHeaderLabel("Uptime");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labRole, gc);
			add(labState, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labUptime, gc);
			for (int i = 1; i <= ports; i++) {
				// Builds the interface index as "1000" plus the port number padded to three
				// digits, e.g. port 5 gives "1000005".
				String index = String.format("1000%03d", i);
				String enable = agent.getMibPropertyValue(prefix + "MstpStatusInterfaceEnabled." + index + "." + msti);
				String role = agent.getMibPropertyValue(prefix + "MstpStatusInterfacePortRole." + index + "." + msti);
				String active = agent.getMibPropertyValue(prefix + "MstpStatusInterfaceActive." + index + "." + msti);
				String state = agent.getMibPropertyValue(prefix + "MstpStatusInterfacePortState." + index + "." + msti);
				String time = agent.getMibPropertyValue(prefix + "MstpStatusInterfaceUpTime." + index + "." + msti);
				String displayRole = "";
				String displayState = "";
				// Only the exact string "true" counts as enabled or active. Enabled and active
				// shows the device role and state; enabled but not active shows Disabled and
				// Discarding; anything else shows Non-STP and Forwarding.
				if (enable.equals("true")) {
					if (active.equals("true")) {
						displayRole = role;
						// Upper-cases only the first letter, e.g. "forwarding" becomes
						// "Forwarding".
						displayState = state.substring(0, 1).toUpperCase() + state.substring(1);
					}
					else {
						displayRole = "Disabled";
						displayState = "Discarding";
					}
				}
				else {
					displayRole = "Non-STP";
					displayState = "Forwarding";
				}
				// An uptime of "0" is shown as "--". Any other value is parsed as an int and
				// formatted by TimeHelper.toDuration.
				String displayTime = time.equals("0") ? "--" : TimeHelper.toDuration(Integer.parseInt(time));
				JTextField txtPort = new TableLabelTextField(String.valueOf(i));
				JTextField txtRole = new TableLabelTextFieldLeading(displayRole);
				JTextField txtState = new TableLabelTextFieldLeading(displayState);
				JTextField txtTime = new TableLabelTextFieldLeading(displayTime);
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
