/*
 * Builds a Swing page showing the OAM receive and transmit counters for one device port, with a
 * port chooser above and a clear button below. The constructor reads the chosen port from the
 * agent's stored property, falling back to "1". It registers 22 MIB names for that port with the
 * base page. It then stacks three parts vertically: the chooser, the counter table and the button.
 * Changing the chooser writes the new choice back to that agent property through the agent's
 * listener.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_OAM_Port_Statistics extends MibConfigPagePanel2 {
	/**
	 * Supplies the stored port property, the port count and the listener class the chooser uses.
	 */
	private AgentFRM220A_2000EAS agent;
	private String port; // current port to display
	/**
	 * Upper bound of the chooser's entries, taken from the agent once at construction.
	 */
	private int ports;

	private ButtonPanel panButton;

	public Page_OAM_Port_Statistics(AgentFRM220A_2000EAS agent, int devip, String hostname) {
		super(devip,hostname);
		// Must be read before the name list is built, since every registered name and every table
		// field is suffixed with this value.
		port = agent.getProperty(DeviceNode.Property.OAM_PORT1, "1");
		this.agent = agent;
		ports = agent.getPorts();
		
		// Names take the form "<object>.<port>", e.g. port "2" gives "iLinkOAMRxInformation.2".
		// There are 11 receive names then 11 transmit names, one per text field in the table
		// below.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iLinkOAMRxInformation."+port);
		ls.add("iLinkOAMRxUniqueEvent."+port);
		ls.add("iLinkOAMRxDuplicateEvent."+port);
		ls.add("iLinkOAMRxLBControl."+port);
		ls.add("iLinkOAMRxVarRequest."+port);
		ls.add("iLinkOAMRxVarResponse."+port);
		ls.add("iLinkOAMRxOrg."+port);
		ls.add("iLinkOAMRxUnsupported."+port);
		ls.add("iLinkOAMRxLinkFault."+port);
		ls.add("iLinkOAMRxDyingGasp."+port);
		ls.add("iLinkOAMRxCritical."+port);
		ls.add("iLinkOAMTxInformation."+port);
		ls.add("iLinkOAMTxUniqueEvent."+port);
		ls.add("iLinkOAMTxDuplicateEvent."+port);
		ls.add("iLinkOAMTxLBControl."+port);
		ls.add("iLinkOAMTxVarRequest."+port);
		ls.add("iLinkOAMTxVarResponse."+port);
		ls.add("iLinkOAMTxOrg."+port);
		ls.add("iLinkOAMTxUnsupported."+port);
		ls.add("iLinkOAMTxLinkFault."+port);
		ls.add("iLinkOAMTxDyingGasp."+port);
		ls.add("iLinkOAMTxCritical."+port);
		
		addMibParameters(ls.toArray(new String[0]));

		// The inner panels read port, ports and agent, so those fields must already be assigned
		// when these constructors run.
		panButton = new ButtonPanel();
		JPanel panStatistics = new StasticsPanel();
		// Bound to iLinkOAMClearStatistics and labelled "Clear"; it is not tied to the current
		// port suffix.
		JButton btClear = new MibButton("iLinkOAMClearStatistics", "0", "1", "Clear");

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER makes each added component end its row, so the three parts stack top to
		// bottom, left-aligned with a 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		add(panStatistics, gc);
		add(btClear, gc);
	}

	private class ButtonPanel extends JPanel {
		private ButtonPanel() {
			JLabel labPort = new JLabel("Port:");

			JComboBox<OptionItem> cbPorts = new JComboBox<OptionItem>();
			// Item values run "1" to ports, e.g. ports = 4 gives "Port 1" to "Port 4"; if ports is
			// 0 or less the chooser is empty.
			for (int i = 1; i <= ports; i++) {
				cbPorts.addItem(new OptionItem("" + i, "Port " + i));
			}
			// Preselects the item whose value equals the stored port.
			setComboBoxSelection(cbPorts, port);
			// Added after the preselection, so that initial selection does not reach the listener
			// and does not rewrite the property.
			cbPorts.addItemListener(agent.new PropertyItemListener(
					DeviceNode.Property.OAM_PORT1));

			add(labPort);
			add(cbPorts);
		}
	}

	/**
	 * Three-column grid: a full-width title, a header row, then 11 counter rows. Each counter row
	 * has a label, then the receive value, then the transmit value.
	 */
	private class StasticsPanel extends TablePanel {
		public StasticsPanel() {
			JLabel labTitle = new TableTitleLabel("Port Statistics");
			JLabel labReceive = new TableHeaderLabel("Receive");
			JLabel labTransmit = new TableHeaderLabel("Transmit");
			JLabel labInform = new TableHeaderLabelLeading("OAM Information PDUs");
			JLabel labUnique = new TableHeaderLabelLeading("Unique Error Event Notification");
			JLabel labDuplicate = new TableHeaderLabelLeading("Duplicate Error Event Notification");
			JLabel labLoopback = new TableHeaderLabelLeading("Loopback Control");
			JLabel labRequest = new TableHeaderLabelLeading("Variable Request");
			JLabel labResponse = new TableHeaderLabelLeading("Variable Response");
			JLabel labSpecific = new TableHeaderLabelLeading("Org Specific PDUs");
			JLabel labUnsupport = new TableHeaderLabelLeading("Unsupported Codes");
			JLabel labFault = new TableHeaderLabelLeading("Link Fault PDUs");
			JLabel labDying = new TableHeaderLabelLeading("Dying Gasp");
			JLabel labCritical = new TableHeaderLabelLeading("Critical Event PDUs");

			// Fields ending in 1 are receive counters (Receive column) and fields ending in 2 are
			// transmit counters (Transmit column). All are bound to the same port as the
			// registered names.
			JTextField txtInform1 = new MibLabelTextFieldTrailing("iLinkOAMRxInformation", port);
			JTextField txtInform2 = new MibLabelTextFieldTrailing("iLinkOAMTxInformation", port);
			JTextField txtUnique1 = new MibLabelTextFieldTrailing("iLinkOAMRxUniqueEvent", port);
			JTextField txtUnique2 = new MibLabelTextFieldTrailing("iLinkOAMTxUniqueEvent", port);
			JTextField txtDuplicate1 = new MibLabelTextFieldTrailing("iLinkOAMRxDuplicateEvent", port);
			JTextField txtDuplicate2 = new MibLabelTextFieldTrailing("iLinkOAMTxDuplicateEvent", port);
			JTextField txtLoopback1 = new MibLabelTextFieldTrailing("iLinkOAMRxLBControl", port);
			JTextField txtLoopback2 = new MibLabelTextFieldTrailing("iLinkOAMTxLBControl", port);
			JTextField txtRequest1 = new MibLabelTextFieldTrailing("iLinkOAMRxVarRequest", port);
			JTextField txtRequest2 = new MibLabelTextFieldTrailing("iLinkOAMTxVarRequest", port);
			JTextField txtResponse1 = new MibLabelTextFieldTrailing("iLinkOAMRxVarResponse", port);
			JTextField txtResponse2 = new MibLabelTextFieldTrailing("iLinkOAMTxVarResponse", port);
			JTextField txtSpecific1 = new MibLabelTextFieldTrailing("iLinkOAMRxOrg", port);
			JTextField txtSpecific2 = new MibLabelTextFieldTrailing("iLinkOAMTxOrg", port);
			JTextField txtUnsupport1 = new MibLabelTextFieldTrailing("iLinkOAMRxUnsupported", port);
			JTextField txtUnsupport2 = new MibLabelTextFieldTrailing("iLinkOAMTxUnsupported", port);
			JTextField txtFault1 = new MibLabelTextFieldTrailing("iLinkOAMRxLinkFault", port);
			JTextField txtFault2 = new MibLabelTextFieldTrailing("iLinkOAMTxLinkFault", port);
			JTextField txtDying1 = new MibLabelTextFieldTrailing("iLinkOAMRxDyingGasp", port);
			JTextField txtDying2 = new MibLabelTextFieldTrailing("iLinkOAMTxDyingGasp", port);
			JTextField txtCritical1 = new MibLabelTextFieldTrailing("iLinkOAMRxCritical", port);
			JTextField txtCritical2 = new MibLabelTextFieldTrailing("iLinkOAMTxCritical", port);

			// GridBag sizes a column by its widest preferred component, so these two widths set
			// the minimum width of both value columns.
			setPrefferedWidth(labReceive, 100);
			setPrefferedWidth(labTransmit, 100);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the whole first row; gridwidth is then reset to 1 so later cells
			// share rows.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// Empty top-left cell so the two headers sit above the value columns rather than the
			// label column.
			add(new TableHeaderLabelLeading(""), gc);
			add(labReceive, gc);
			// Each row follows the same pattern: two cells at width 1, then the third at REMAINDER
			// to close the row. Dropping a reset to 1 would put each later cell on its own row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTransmit, gc);
			gc.gridwidth = 1;
			add(labInform, gc);
			add(txtInform1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtInform2, gc);
			gc.gridwidth = 1;
			add(labUnique, gc);
			add(txtUnique1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUnique2, gc);
			gc.gridwidth = 1;
			add(labDuplicate, gc);
			add(txtDuplicate1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDuplicate2, gc);
			gc.gridwidth = 1;
			add(labLoopback, gc);
			add(txtLoopback1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLoopback2, gc);
			gc.gridwidth = 1;
			add(labRequest, gc);
			add(txtRequest1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtRequest2, gc);
			gc.gridwidth = 1;
			add(labResponse, gc);
			add(txtResponse1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtResponse2, gc);
			gc.gridwidth = 1;
			add(labSpecific, gc);
			add(txtSpecific1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSpecific2, gc);
			gc.gridwidth = 1;
			add(labUnsupport, gc);
			add(txtUnsupport1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUnsupport2, gc);
			gc.gridwidth = 1;
			add(labFault, gc);
			add(txtFault1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtFault2, gc);
			gc.gridwidth = 1;
			add(labDying, gc);
			add(txtDying1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDying2, gc);
			gc.gridwidth = 1;
			add(labCritical, gc);
			add(txtCritical1, gc);
			// Closes the last counter row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtCritical2, gc);
		}
	}
}
