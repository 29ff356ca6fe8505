/*
 * Builds an editable STP bridge settings page for one bridge index, made of two stacked tables.
 * The page registers eleven MIB objects, each suffixed with that index, and the field and
 * check-box widgets in both panels are bound to them by object name and index. Each panel
 * overrides checkInput to check its own fields by range and cross-field rules before they are
 * accepted. A listener on the port error recovery check box keeps the timeout field enabled or
 * disabled to match its state.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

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

public class Page_2000EAS_STP_Bridge_Settings extends MibConfigPagePanel2
{
	/**
	 * Bridge index suffix shared by the inner panels, so that their widgets and getParameter
	 * lookups address the same objects registered in the constructor.
	 */
	private String index;
	/**
	 * Kept as a field so that RecoveryListener can reach the advanced panel's setTimeout after
	 * construction.
	 */
	private AdvancePanel panAdvance;

	public Page_2000EAS_STP_Bridge_Settings(int device, String index, String name)
	{
		super(device, name);

		this.index = index;

		// Each object name gets the index suffix, for example "i2000easMaxAge." plus index, and is
		// handed to the base class in one addMibParameters call before any widget that reads these
		// objects is created.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easProtocolVersion." + index);
		ls.add("i2000easBridgePriority." + index);
		ls.add("i2000easHelloTime." + index);
		ls.add("i2000easForwardDelay." + index);
		ls.add("i2000easMaxAge." + index);
		ls.add("i2000easMaximumHopCount." + index);
		ls.add("i2000easTransmitHoldCount." + index);

		ls.add("i2000easEdgePortBPDUFiltering." + index);
		ls.add("i2000easEdgePortBPDUGuard." + index);

		ls.add("i2000easPortErrorRecovery." + index);
		ls.add("i2000easPortErrorRecoveryTimeout." + index);

		addMibParameters(ls.toArray(new String[0]));

		JPanel panBasic = new BasicPanel();
		panAdvance = new AdvancePanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// With REMAINDER as the grid width, each panel ends its row, so the basic table sits above
		// the advanced table, with a 10-pixel gap below each.
		add(panBasic, gc);
		add(panAdvance, gc);
	}

	/**
	 * Table of the seven core spanning-tree timers and settings, laid out as label/value rows
	 * under a title row.
	 */
	private class BasicPanel extends TablePanel
	{
		public BasicPanel()
		{
			super();

			JLabel labTitle = new TableTitleLabel("Basic Settings");
			JLabel labProtocol = new TableHeaderLabelLeading("Protocol Version");
			JLabel labPriority = new TableHeaderLabelLeading("Bridge Priority");
			JLabel labHello = new TableHeaderLabelLeading("Hello Time");
			JLabel labForward = new TableHeaderLabelLeading("Forward Delay");
			JLabel labMaxAge = new TableHeaderLabelLeading("Max Age");
			JLabel labMaxHop = new TableHeaderLabelLeading("Maximum Hop Count");
			JLabel labHold = new TableHeaderLabelLeading("Transmit Hold Count");

			// The first OptionItem argument is the value and the second is the shown text, so
			// choosing "RSTP" stands for the value "2".
			JComboBox<OptionItem> cboxProtocol = new MibComboBox("i2000easProtocolVersion", index, null, new OptionItem[] { new OptionItem("1", "STP"),
																															new OptionItem("2", "RSTP"),
																															new OptionItem("3", "MSTP") });
			// Priority is picked from a fixed list instead of being typed, so only the sixteen
			// values built by getPriority can be chosen.
			JComboBox<OptionItem> cboxPriority = new MibComboBox("i2000easBridgePriority", index, null, getPriority());
			JTextField txtHello = new MibTextFieldLeading("i2000easHelloTime", index, labHello.getText());
			JTextField txtDelay = new MibTextFieldLeading("i2000easForwardDelay", index, labForward.getText());
			JTextField txtAge = new MibTextFieldLeading("i2000easMaxAge", index, labMaxAge.getText());
			JTextField txtHop = new MibTextFieldLeading("i2000easMaximumHopCount", index, labMaxHop.getText());
			JTextField txtHold = new MibTextFieldLeading("i2000easTransmitHoldCount", index, labHold.getText());

			setPrefferedWidth(cboxProtocol, 100);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// A width of 1 puts the label in the left column, and the REMAINDER width set before
			// the field closes the row; the same pair of steps repeats for every row.
			gc.gridwidth = 1;
			add(labProtocol, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxProtocol, gc);

			gc.gridwidth = 1;
			add(labPriority, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxPriority, gc);

			gc.gridwidth = 1;
			add(labHello, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtHello, gc);

			gc.gridwidth = 1;
			add(labForward, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDelay, gc);

			gc.gridwidth = 1;
			add(labMaxAge, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtAge, gc);

			gc.gridwidth = 1;
			add(labMaxHop, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtHop, gc);

			gc.gridwidth = 1;
			add(labHold, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtHold, gc);
		}

		/**
		 * Builds the sixteen priority options in 4096 steps.
		 */
		private OptionItem[] getPriority()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= 16; i++)
			{
				// The value is the loop counter and the text is the priority, so i=1 gives value
				// "1" shown as "0", and i=16 gives value "16" shown as "61440".
				ls.add(new OptionItem(i + "", (i - 1) * 4096 + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Rejects the page on the first failing field, which then stops the later checks and the
		 * cross-field rule.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter paramHello = getParameter("i2000easHelloTime", index);
			Parameter paramForward = getParameter("i2000easForwardDelay", index);
			Parameter paramMaxAge = getParameter("i2000easMaxAge", index);
			Parameter paramMaxHop = getParameter("i2000easMaximumHopCount", index);
			Parameter paramHold = getParameter("i2000easTransmitHoldCount", index);

			// Ranges are checked in order: hello 1–10, forward delay 4–30, max age 6–40, hop count
			// 6–40, hold count 1–10.
			if (!InputChecker.checkNumberRange(getRootPane(), paramHello.getLabel(), paramHello.getValue(), 1, 10)) return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramForward.getLabel(), paramForward.getValue(), 4, 30)) return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramMaxAge.getLabel(), paramMaxAge.getValue(), 6, 40)) return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramMaxHop.getLabel(), paramMaxHop.getValue(), 6, 40)) return false;
			if (!InputChecker.checkNumberRange(getRootPane(), paramHold.getLabel(), paramHold.getValue(), 1, 10)) return false;

			// Max age may not exceed twice the forward delay minus one. With forward delay 15 the
			// limit is (15−1)×2 = 28, so max age 20 passes and 30 is rejected. The parsing runs
			// only after the range checks above have returned true.
			if (Integer.parseInt(paramMaxAge.getValue()) > (Integer.parseInt(paramForward.getValue()) - 1) * 2)
			{
				UIMessage.showErrorMsg(getRootPane(), Language.Msg262);
				return false;
			}

			return true;
		}
	}

	/**
	 * Table of edge-port BPDU options and port error recovery, where the recovery timeout field
	 * depends on the recovery check box.
	 */
	private class AdvancePanel extends TablePanel
	{
		/**
		 * The recovery check box and timeout field are fields, not locals, because setTimeout
		 * reads and changes them after the constructor ends.
		 */
		private JCheckBox ckboxRecovery;
		private JTextField txtTimeout;

		public AdvancePanel()
		{
			super();

			JLabel labTitle = new TableTitleLabel("Advanced Settings");
			JLabel labFilter = new TableHeaderLabelLeading("Edge Port BPDU Filtering");
			JLabel labGuard = new TableHeaderLabelLeading("Edge Port BPDU Guard");
			JLabel labRecovery = new TableHeaderLabelLeading("Port Error Recovery");
			JLabel labTimeout = new TableHeaderLabelLeading("Port Error Recovery Timeout");

			JCheckBox ckboxFilter = new MibCheckBoxLeading("i2000easEdgePortBPDUFiltering", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxGuard = new MibCheckBoxLeading("i2000easEdgePortBPDUGuard", index, null, BooleanItem.TRUTHVLAUE);
			ckboxRecovery = new MibCheckBoxLeading("i2000easPortErrorRecovery", index, null, BooleanItem.TRUTHVLAUE);
			txtTimeout = new MibTextFieldLeading("i2000easPortErrorRecoveryTimeout", index, labTimeout.getText());
			// Called only after both ckboxRecovery and txtTimeout have been assigned, so that the
			// timeout field's first state matches the loaded check box value.
			setTimeout();

			// Later toggles go through RecoveryListener, which reaches this panel through the
			// outer panAdvance field.
			ckboxRecovery.addItemListener(new RecoveryListener());

			setPrefferedWidth(ckboxFilter, 80);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labFilter, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxFilter, gc);

			gc.gridwidth = 1;
			add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxGuard, gc);

			gc.gridwidth = 1;
			add(labRecovery, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxRecovery, gc);

			gc.gridwidth = 1;
			add(labTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTimeout, gc);
		}

		/**
		 * While recovery is unchecked, the timeout field is locked and set to "0"; checking the
		 * box again enables it but keeps "0" until the user edits it.
		 */
		private void setTimeout()
		{
			if (ckboxRecovery.isSelected())
			{
				txtTimeout.setEnabled(true);
			}
			else
			{
				txtTimeout.setEnabled(false);
				txtTimeout.setText("0");
			}
		}

		/**
		 * The timeout is checked only while recovery is on: it must then be non-empty and within
		 * 30–86400. When recovery is off, the "0" written by setTimeout is never range-checked.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter paramRecovery = getParameter("i2000easPortErrorRecovery", index);
			Parameter paramTimeout = getParameter("i2000easPortErrorRecoveryTimeout", index);

			if (paramRecovery.getBooleanTruthValue())
			{
				if (!InputChecker.checkStringEmpty(getRootPane(), paramTimeout.getLabel(), paramTimeout.getValue())) return false;
				if (!InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), paramTimeout.getValue(), 30, 86400)) return false;
			}
			return true;
		}
	}

	/**
	 * Runs on both selection and deselection, since setTimeout handles both states.
	 */
	private class RecoveryListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			panAdvance.setTimeout();
		}
	}
}
