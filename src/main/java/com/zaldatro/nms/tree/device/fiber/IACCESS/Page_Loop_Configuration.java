/*
 * Builds the loop-protection settings page: the constructor registers the MIB parameter names it
 * needs, then stacks a general-settings table above a per-port table. Widgets refer to those
 * parameters by base name plus index. Global values use index "0", and port rows use indexes 1 to
 * 4. The general table's checkInput reads the current values back with getParameter and checks
 * them in a fixed order, stopping at the first failure.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Loop_Configuration extends MibConfigPagePanel2 {

	public Page_Loop_Configuration(int device, String name) {
		super(device, name);

		// Global scalars carry the ".0" suffix; the loop adds three per-port columns for ports 1
		// to 4, giving 3 + 4 * 3 = 15 names in all.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iLoopProtectionEnable.0");
		ls.add("iLoopProtectionTxTime.0");
		ls.add("iLoopProtectionShutdownTime.0");
		// The port count here must agree with the loop in PortPanel, which creates widgets for the
		// same indexes 1 to 4.
		for (int i = 1; i <= 4; i++) {
			ls.add("iLoopProtectionPortEnabled." + i);
			ls.add("iLoopProtectionPortAction." + i);
			ls.add("iLoopProtectionPortTxMode." + i);
		}

		addMibParameters(ls.toArray(new String[0]));

		JPanel panGlobal = new GlobalPanel();
		JPanel panPort = new PortPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER closes the row after each panel, so the two tables sit one above the other,
		// separated by the 10-pixel bottom inset.
		gc.gridwidth = GridBagConstraints.REMAINDER;

		this.add(panGlobal, gc);
		this.add(panPort, gc);
	}

	private class GlobalPanel extends TablePanel {

		public GlobalPanel() {

			JLabel labTitle = new TableTitleLabel("General Settings");

			JLabel labEnale = new TableHeaderLabelLeading("Loop Protection");
			JLabel labTransmit = new TableHeaderLabelLeading("Transmission Time");
			JLabel labShutdown = new TableHeaderLabelLeading("Shutdown Time");

			// In each OptionItem the first string is the stored value and the second is the text
			// shown, so "1" displays as Enabled.
			MibComboBox cbEnable = new MibComboBox("iLoopProtectionEnable", "0",
					null, new OptionItem("1", "Enabled"), new OptionItem("2",
							"Disabled"));
			JTextField txtTransmit = new MibTextFieldLeading(
					"iLoopProtectionTxTime", "0", labTransmit.getText());
			JTextField txtShutdown = new MibTextFieldLeading(
					"iLoopProtectionShutdownTime", "0", labShutdown.getText());

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			// The title takes a whole row; each following row pairs a label at gridwidth 1 with a
			// control at REMAINDER, which ends that row.
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			this.add(labEnale, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbEnable, gc);

			gc.gridwidth = 1;
			this.add(labTransmit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtTransmit, gc);

			gc.gridwidth = 1;
			this.add(labShutdown, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtShutdown, gc);
		}

		/**
		 * Each InputChecker call receives the root pane and the parameter label so it can report
		 * its own message; a false result makes this method return false at once.
		 */
		public boolean checkInput() {
			Parameter paramTransmit = getParameter("iLoopProtectionTxTime", "0");
			Parameter paramShutdown = getParameter(
					"iLoopProtectionShutdownTime", "0");

			// Emptiness is checked before range, so a blank field is reported as empty rather than
			// as out of range.
			if (!InputChecker.checkStringEmpty(getRootPane(),
					paramTransmit.getLabel(), paramTransmit.getValue())) {
				return false;
			}
			// Transmission time is checked against bounds 1 and 10, and shutdown time below
			// against 0 and 604800.
			if (!InputChecker.checkNumberRange(getRootPane(),
					paramTransmit.getLabel(), paramTransmit.getValue(), 1, 10)) {
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(),
					paramShutdown.getLabel(), paramShutdown.getValue())) {
				return false;
			}
			if (!InputChecker.checkNumberRange(getRootPane(),
					paramShutdown.getLabel(), paramShutdown.getValue(), 0,
					604800)) {
				return false;
			}

			return true;
		}
	}

	private class PortPanel extends TablePanel {

		public PortPanel() {

			JLabel labTitle = new TableTitleLabel("Port Configuration");

			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labMode = new TableHeaderLabel("Tx Mode");

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			this.add(labTitle, gc);

			// Header row: three cells at width 1, then the Tx Mode header at REMAINDER, giving
			// four columns.
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labEnable, gc);
			this.add(labAction, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMode, gc);

			// Each pass emits one four-cell row. The value of i serves as the port label and as
			// the index that binds the row's widgets to the ".i" parameters registered in the
			// constructor.
			for (int i = 1; i <= 4; i++) {
				JTextField txtPort = new TableLabelTextField(i + "");
				JCheckBox ckEnable = new MibCheckBox("iLoopProtectionPortEnabled",
						i + "", null, BooleanItem.TRUTHVLAUE);
				MibComboBox cbAction = new MibComboBox(
						"iLoopProtectionPortAction", i + "", null,
						new OptionItem("1", "Shutdown Port"), new OptionItem(
								"2", "Shutdown Port and Log"), new OptionItem(
								"3", "Log Only"));
				MibComboBox cbMode = new MibComboBox(
						"iLoopProtectionPortTxMode", i + "", null,
						new OptionItem("1", "Enabled"), new OptionItem("2",
								"Disabled"));

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(ckEnable, gc);
				this.add(cbAction, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbMode, gc);
			}
		}
	}

}
