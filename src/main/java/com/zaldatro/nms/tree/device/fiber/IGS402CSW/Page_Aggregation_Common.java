/*
 * Builds a settings page with four global checkboxes that choose which packet fields (source MAC,
 * destination MAC, IP addresses, TCP/UDP ports) feed the aggregation hash. The constructor
 * registers the four index-0 parameters with the base page and then creates the inner table panel,
 * whose checkboxes bind to the same names. checkInput returns false when any of the four
 * parameters cannot be found, or when none of them is ticked.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>
 * Title: NMS System
 * </p>
 * <p>
 * Description: Page Aggregation Common
 * </p>
 * 
 */
public class Page_Aggregation_Common extends MibConfigPagePanel2 {

	public Page_Aggregation_Common(int device, String name) {
		super(device, name);
		// Names are registered with a ".0" suffix, while the checkboxes and checkInput refer to
		// the same values as the bare name plus index "0", so renaming one needs the matching
		// change in the others.
		addMibParameters(new String[] { "AggrConfigModeGlobalsSmacAddr.0",
				"AggrConfigModeGlobalsDmacAddr.0",
				"AggrConfigModeGlobalsSourceAndDestinationIpAddr.0",
				"AggrConfigModeGlobalsTcpOrUdpSportAndDportNo.0" });

		JPanel panConfig = new ConfigPanel();

		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;

		// A bottom inset of 10 leaves space under the table, and REMAINDER closes the row so the
		// table sits alone in it.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	/**
	 * Inner two-column table with a full-width title and one row per hash contributor: a header
	 * label on the left and its checkbox on the right.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Hash Code Contributors");

			JLabel labSource = new TableHeaderLabelLeading("Source MAC Address");
			JLabel labDest = new TableHeaderLabelLeading(
					"Destination MAC Address");
			JLabel labAddr = new TableHeaderLabelLeading("IP Address");
			JLabel labPort = new TableHeaderLabelLeading(
					"TCP/UDP Port Number");

			// Each checkbox is given its header's text as its label, so the header and the
			// checkbox label always read the same.
			JCheckBox ckboxSource = new MibCheckBox(
					"AggrConfigModeGlobalsSmacAddr", "0", labSource.getText(),
					MibConfigPagePanel2.BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxDest = new MibCheckBox(
					"AggrConfigModeGlobalsDmacAddr", "0", labDest.getText(),
					MibConfigPagePanel2.BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxAddr = new MibCheckBox(
					"AggrConfigModeGlobalsSourceAndDestinationIpAddr", "0",
					labAddr.getText(), MibConfigPagePanel2.BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxPort = new MibCheckBox(
					"AggrConfigModeGlobalsTcpOrUdpSportAndDportNo", "0",
					labPort.getText(), MibConfigPagePanel2.BooleanItem.TRUTHVLAUE);

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// The title spans the whole row. In each later pair, gridwidth 1 places the header and
			// REMAINDER places the checkbox and ends the row, giving four rows.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labSource, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxSource, gc);

			gc.gridwidth = 1;
			add(labDest, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxDest, gc);

			gc.gridwidth = 1;
			add(labAddr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxAddr, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxPort, gc);
		}

		/**
		 * Reads each parameter back by name and index "0". If any lookup returns null, it returns
		 * false without a message. If all four are false, for example with every box cleared, it
		 * shows an error and returns false, so at least one contributor has to stay selected.
		 */
		@Override
		protected boolean checkInput() {
			Parameter  paramSource = getParameter( "AggrConfigModeGlobalsSmacAddr", "0");
			Parameter  paramDest = getParameter( "AggrConfigModeGlobalsDmacAddr", "0");
			Parameter  paramAddr = getParameter("AggrConfigModeGlobalsSourceAndDestinationIpAddr", "0");
			Parameter  paramPort = getParameter("AggrConfigModeGlobalsTcpOrUdpSportAndDportNo", "0");

			if (paramSource == null || paramDest == null || paramAddr == null
					|| paramPort == null) {
				return false;
			}

			if (!paramSource.getBooleanTruthValue()
					&& !paramDest.getBooleanTruthValue()
					&& !paramAddr.getBooleanTruthValue()
					&& !paramPort.getBooleanTruthValue()) {
				String msg = "At least one hash code must be chosen.";
				UIMessage.showErrorMsg(getRootPane(), msg);
				return false;
			}

			return true;
		}
	}

}
