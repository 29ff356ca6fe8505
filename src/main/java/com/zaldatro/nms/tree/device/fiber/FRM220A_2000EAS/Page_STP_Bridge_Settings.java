/*
 * Shows spanning tree bridge settings in two tables backed by scalar parameters at index 0.
 * BasicPanel holds the protocol version, priority and timer and count fields; AdvancePanel holds
 * the edge port BPDU options and port error recovery. Each panel checks its own fields in
 * checkInput. The recovery checkbox drives the timeout field through RecoveryListener, which
 * reaches AdvancePanel through the panAdvance field. AdvancePanel's getInput takes the timeout out
 * of configuration when recovery is off and adds no parameters of its own.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Bridge_Settings extends MibConfigPagePanel2 {

	/**
	 * Kept so RecoveryListener can call setTimeout. It is assigned only after the AdvancePanel
	 * constructor returns; nothing in that constructor toggles the checkbox after the listener is
	 * attached, so no event arrives while it is still null.
	 */
	private AdvancePanel panAdvance;
	
	public Page_STP_Bridge_Settings(int device, String name) {
		super(device, name);
		
		addMibParameters(new String[] { 
				"iProtocolVersion.0", "iBridgePriority.0", "iHelloTime.0", "iForwardDelay.0", "iMaxAge.0", "iMaximumHopCount.0",
				"iTransmitHoldCount.0", "iEdgePortBPDUFiltering.0", "iEdgePortBPDUGuard.0", "iPortErrorRecovery.0", "iPortErrorRecoveryTimeout.0" } );
		
		JPanel panBasic = new BasicPanel();
		panAdvance = new AdvancePanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		this.add(panBasic, gc);
		this.add(panAdvance, gc);
	}
	
	private class BasicPanel extends TablePanel {

		public BasicPanel() {
			JLabel labTitle = new TableTitleLabel("Basic Settings");
			JLabel labProtocol = new TableHeaderLabelLeading("Protocol Version");
			JLabel labPriority = new TableHeaderLabelLeading("Bridge Priority");
			JLabel labHello = new TableHeaderLabelLeading("Hello Time");
			JLabel labForward = new TableHeaderLabelLeading("Forward Delay");
			JLabel labMaxAge = new TableHeaderLabelLeading("Max Age");
			JLabel labMaxHop = new TableHeaderLabelLeading("Maximum Hop Count");
			JLabel labHold = new TableHeaderLabelLeading("Transmit Hold Count");
			
			// Protocol codes 1, 2 and 3 are stored, with STP, RSTP and MSTP as the shown texts.
			JComboBox<OptionItem> cboxProtocol = new MibComboBox("iProtocolVersion", "0", labProtocol.getText(), new OptionItem[] {
					new OptionItem("1", "STP"),
					new OptionItem("2", "RSTP"),
					new OptionItem("3", "MSTP") });
			JComboBox<OptionItem> cboxPriority = new MibComboBox("iBridgePriority", "0", labProtocol.getText(), getPriority());
			JTextField txtHello = new MibTextFieldLeading("iHelloTime", "0", labHello.getText());
			JTextField txtDelay = new MibTextFieldLeading("iForwardDelay", "0", labForward.getText());
			JTextField txtAge = new MibTextFieldLeading("iMaxAge", "0", labMaxAge.getText());
			JTextField txtHop = new MibTextFieldLeading("iMaximumHopCount", "0", labMaxHop.getText());
			JTextField txtHold = new MibTextFieldLeading("iTransmitHoldCount", "0", labHold.getText());
			
			setPrefferedWidth(cboxProtocol, 100);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labProtocol, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxProtocol, gc);
			
			gc.gridwidth = 1;
			this.add(labPriority, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxPriority, gc);
			
			gc.gridwidth = 1;
			this.add(labHello, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtHello, gc);
			
			gc.gridwidth = 1;
			this.add(labForward, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDelay, gc);

			gc.gridwidth = 1;
			this.add(labMaxAge, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtAge, gc);
			
			gc.gridwidth = 1;
			this.add(labMaxHop, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtHop, gc);
			
			gc.gridwidth = 1;
			this.add(labHold, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtHold, gc);
		}
		
		/**
		 * Builds 16 choices whose stored value is the position 1..16 and whose shown text is
		 * (position - 1) * 4096. Position 1 shows 0, 9 shows 32768 and 16 shows 61440.
		 */
		private OptionItem[] getPriority() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			
			for (int i = 1; i <= 16; i++) {
				ls.add(new OptionItem(i + "", "" + ((i-1) * 4096)));
			}
			
			return ls.toArray(new OptionItem[0]);
		}
		
		@Override
		public boolean checkInput() {
			Parameter paramHello = getParameter("iHelloTime", "0");
			Parameter paramForward = getParameter("iForwardDelay", "0");
			Parameter paramMaxAge = getParameter("iMaxAge", "0");
			Parameter paramMaxHop = getParameter("iMaximumHopCount", "0");
			Parameter paramHold = getParameter("iTransmitHoldCount", "0");
			
			// The range checks run first and return on the first failure, so the cross-check below
			// only parses values that have already passed their ranges.
			if (!InputChecker.checkNumberRange(getRootPane(), paramHello.getLabel(), paramHello.getValue(), 1, 10))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramForward.getLabel(), paramForward.getValue(), 4, 30))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramMaxAge.getLabel(), paramMaxAge.getValue(), 6, 40))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramMaxHop.getLabel(), paramMaxHop.getValue(), 6, 40))
				return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramHold.getLabel(), paramHold.getValue(), 1, 10))
				return false;
			
			// Max Age may be at most 2 * (Forward Delay - 1). Forward Delay 15 allows up to 28, so
			// Max Age 30 shows Msg262 and fails, while 20 passes.
			if (Integer.parseInt(paramMaxAge.getValue()) > (Integer.parseInt(paramForward.getValue()) - 1) * 2) {
				UIMessage.showErrorMsg(getRootPane(), Language.Msg262);
				return false;
			}
			
			return true;
		}
	}
	
	private class AdvancePanel extends TablePanel {

		private JCheckBox ckboxRecovery;
		private JTextField txtTimeout;
		
		public AdvancePanel() {
			JLabel labTitle = new TableTitleLabel("Advanced Settings");
			JLabel labFilter = new TableHeaderLabelLeading("Edge Port BPDU Filtering");
			JLabel labGuard = new TableHeaderLabelLeading("Edge Port BPDU Guard");
			JLabel labRecovery = new TableHeaderLabelLeading("Port Error Recovery");
			JLabel labTimeout = new TableHeaderLabelLeading("Port Error Recovery Timeout");
			
			JCheckBox ckboxFilter = new MibCheckBoxLeading("iEdgePortBPDUFiltering", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxGuard = new MibCheckBoxLeading("iEdgePortBPDUGuard", "0", null, BooleanItem.TRUTHVLAUE);
			ckboxRecovery = new MibCheckBoxLeading("iPortErrorRecovery", "0", null, BooleanItem.TRUTHVLAUE);
			txtTimeout = new MibTextFieldLeading("iPortErrorRecoveryTimeout", "0", labTimeout.getText());
			
			// Matches the timeout field to the checkbox's starting state before the listener is
			// attached. A page that opens with recovery off starts with a disabled field reading
			// 0.
			setTimeout();
			
			ckboxRecovery.addItemListener(new RecoveryListener());
			
			setPrefferedWidth(ckboxFilter, 80);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labFilter, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxFilter, gc);

			gc.gridwidth = 1;
			this.add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxGuard, gc);
			
			gc.gridwidth = 1;
			this.add(labRecovery, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckboxRecovery, gc);
			
			gc.gridwidth = 1;
			this.add(labTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtTimeout, gc);
		}
		
		/**
		 * With recovery checked the timeout field is enabled. With it unchecked the field is
		 * disabled and overwritten with 0, so the earlier value is cleared from the field.
		 */
		private void setTimeout() {
			if (ckboxRecovery.isSelected()) {
				txtTimeout.setEnabled(true);
			} else {
				txtTimeout.setEnabled(false);
				txtTimeout.setText("0");
			}
		}
		
		/**
		 * The timeout is checked only when recovery is on; it must then be non-empty and within
		 * 30..86400. With recovery off the 0 written by setTimeout is accepted.
		 */
		@Override
		public boolean checkInput() {
			Parameter paramRecovery = getParameter("iPortErrorRecovery", "0");
			Parameter paramTimeout = getParameter("iPortErrorRecoveryTimeout", "0");
			
			if (paramRecovery.getBooleanTruthValue()) {
				if (!InputChecker.checkStringEmpty(getRootPane(), paramTimeout.getLabel(), paramTimeout.getValue()) ||
						!InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), paramTimeout.getValue(), 30, 86400)) {
					return false;
				}
			}
			return true;
		}
		
		/**
		 * Returns no extra parameters. Its only effect is clearing the configurable flag on the
		 * timeout when recovery is off.
		 */
		@Override
		protected Parameter[] getInput() {
			Parameter paramRecovery = getParameter("iPortErrorRecovery", "0");
			Parameter paramTimeout = getParameter("iPortErrorRecoveryTimeout", "0");
			
			if (!paramRecovery.getBooleanTruthValue()) {
				paramTimeout.setConfiguable(false);
			}
			
			return new Parameter[] {};
		}
	}
	
	/**
	 * Runs setTimeout again on every item event from the recovery checkbox, both select and
	 * deselect.
	 */
	private class RecoveryListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			panAdvance.setTimeout();
		}
		
	}
}
