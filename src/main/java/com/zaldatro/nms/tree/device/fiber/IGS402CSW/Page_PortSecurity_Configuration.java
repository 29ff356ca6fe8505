/*
 * Builds a Swing page for a device's port security settings, bound to named MIB parameters. The
 * constructor registers the global aging and hold-time parameters and seven per-port parameters,
 * and only then creates the two table panels, which look those parameters up by name and index.
 * Item listeners tie a checkbox or combo box selection to whether dependent fields are enabled.
 * Each listener is also called once by hand after it is attached, so the starting enabled state
 * matches the loaded values. Each panel's checkInput rejects empty or out-of-range numbers through
 * InputChecker and stops at the first failing field.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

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

public class Page_PortSecurity_Configuration extends MibConfigPagePanel2
{
	/**
	 * With ports at zero or below, the loop adds nothing and only the three global parameters are
	 * registered.
	 */
	public Page_PortSecurity_Configuration(int device, int ports, String name)
	{
		super(device, name);
		final ArrayList<String> ls = new ArrayList<>();

		ls.add("PsecConfigGlobalsMainEnableAging.0");
		ls.add("PsecConfigGlobalsMainAgingPeriodSecs.0");
		ls.add("PsecConfigGlobalsMainHoldTimeSecs.0");

		// Interface indexes are "1000" followed by the three-digit port number
		for(int i = 1; i <= ports; i++)
		{
			// Each port adds seven names: five configuration values and two status values. With
			// ports = 6 that gives 3 + 42 = 45 parameter names in total.
			ls.add(new StringBuilder().append("PsecConfigInterfacesEnabled.").append(String.format("1000%03d", i)).toString());
			ls.add(new StringBuilder().append("PsecConfigInterfacesLimit.").append(String.format("1000%03d", i)).toString());
			ls.add(new StringBuilder().append("PsecConfigInterfacesViolationMode.").append(String.format("1000%03d", i)).toString());
			ls.add(new StringBuilder().append("PsecConfigInterfacesViolateLimit.").append(String.format("1000%03d", i)).toString());
			ls.add(new StringBuilder().append("PsecConfigInterfacesSticky.").append(String.format("1000%03d", i)).toString());
			ls.add(new StringBuilder().append("PsecStatusInterfacesLimitReached.").append(String.format("1000%03d", i)).toString());
			ls.add(new StringBuilder().append("PsecStatusInterfacesNotificationShutDown.").append(String.format("1000%03d", i)).toString());
		}

		addMibParameters(ls.toArray(new String[0]));

		final JPanel panSystem = new SystemPanel();
		final JPanel panPort = new PortPanel();

		// REMAINDER ends the row after each panel, so the global table sits above the port table,
		// with a 10-pixel gap beneath each.
		setLayout(new GridBagLayout());
		final GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panSystem, gc);
		add(panPort, gc);
	}

	/**
	 * Global table with rows for aging enable, aging period and hold time; the two time fields are
	 * followed by a fixed "seconds" unit label.
	 */
	private class SystemPanel extends TablePanel
	{
		public SystemPanel() 
		{
			JLabel labTitle = new TableTitleLabel("Port Security Configuration");
			JLabel labAging = new TableHeaderLabelLeading("Aging Enabled");
			JLabel labPeriod = new TableHeaderLabelLeading("Aging Period");
			JLabel labHold = new TableHeaderLabelLeading("Hold Time");
			JTextField txtSecs1 = new TableLabelTextField("seconds");
			JTextField txtSecs2 = new TableLabelTextField("seconds");
			JCheckBox ckboxAging = new MibCheckBoxLeading("PsecConfigGlobalsMainEnableAging", "0", labAging.getText(), BooleanItem.TRUTHVLAUE);
			JTextField txtPeriod = new MibTextFieldLeading("PsecConfigGlobalsMainAgingPeriodSecs", "0", labPeriod.getText());
			JTextField txtHold = new MibTextFieldLeading("PsecConfigGlobalsMainHoldTimeSecs", "0", labHold.getText());

			setPrefferedWidth(txtPeriod, 80);
			
			// Apply the initial enabled state of the aging period field
			ckboxAging.addItemListener(new AgingEnableListener(txtPeriod));
			// Builds an event whose state comes from isSelected() and passes it to the first
			// registered listener, so the period field goes through the same path as a user
			// toggle.
			ckboxAging.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxAging, -1, null, ckboxAging.isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// A component added with REMAINDER closes its row, so each row is a label followed by
			// its value, and by a unit where there is one.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labAging, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxAging, gc);
			gc.gridwidth = 1;
			add(labPeriod, gc);
			add(txtPeriod, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSecs1, gc);
			gc.gridwidth = 1;
			add(labHold, gc);
			add(txtHold, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSecs2, gc);
		}

		@Override
		public boolean checkInput()
		{
			Parameter paramPeriod = getParameter("PsecConfigGlobalsMainAgingPeriodSecs", "0");
			Parameter paramHold = getParameter("PsecConfigGlobalsMainHoldTimeSecs", "0");
			
			String period = paramPeriod.getValue();
			String hold = paramHold.getValue();
			
			if (!InputChecker.checkStringEmpty(getRootPane(), paramPeriod.getLabel(), period))
				return false;
			
			if (!InputChecker.checkNumberRange(getRootPane(), paramPeriod.getLabel(), period, 10, 10000000))
				return false;
			
			if (!InputChecker.checkStringEmpty(getRootPane(), paramHold.getLabel(), hold))
				return false;
			
			if (!InputChecker.checkNumberRange(getRootPane(), paramHold.getLabel(), hold, 10, 10000000))
				return false;
			
			return true;
		}
	}

	/**
	 * Port table with one row per registered index of PsecConfigInterfacesEnabled, under a header
	 * row of seven columns.
	 */
	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labLimit = new TableHeaderLabel("Limit");
			JLabel labVMode = new TableHeaderLabel("Violation Mode");
			JLabel labVLimit = new TableHeaderLabel("Violation Limit");
			JLabel labSticky = new TableHeaderLabel("Sticky");
			JLabel labState = new TableHeaderLabel("State");

			setPrefferedWidth(labLimit, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labMode, gc);
			add(labLimit, gc);
			add(labVMode, gc);
			add(labVLimit, gc);
			add(labSticky, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labState, gc);

			for(String index : getMibParamIndexes("PsecConfigInterfacesEnabled"))
			{
				// The port number is the last three digits of the index, for example 1000005 %
				// 1000 = 5.
				int port = Integer.parseInt(index) % 1000;
				String portName = new StringBuilder().append("Port ").append(port).toString();

				// Ports 5 and 6 get an " (SFP)" suffix on their row label.
				JTextField txtPort = new TableLabelTextField(new StringBuilder().append(port).append((port == 5 || port == 6) ? " (SFP)" : "").toString());
				// Each control's label joins the port name and the column header, for example
				// "Port 3 Mode".
				JComboBox<?> cboxMode = new MibComboBox("PsecConfigInterfacesEnabled", index, new StringBuilder().append(portName).append(" ").append(labMode.getText()).toString(),
						new OptionItem[] { new OptionItem("1", "Enabled"), new OptionItem("2", "Disabled") });
				JTextField txtLimit = new MibTextFieldTrailing("PsecConfigInterfacesLimit", index, new StringBuilder().append(portName).append(" ").append(labLimit.getText()).toString());
				JComboBox<?> cboxVMode = new MibComboBox("PsecConfigInterfacesViolationMode", index, new StringBuilder().append(portName).append(" ").append(labVMode.getText()).toString(),
						new OptionItem[] { new OptionItem("0", "Protect"), new OptionItem("1", "Restrict"), new OptionItem("2", "Shutdown") });
				JTextField txtVLimit = new MibTextFieldTrailing("PsecConfigInterfacesViolateLimit", index, new StringBuilder().append(portName).append(" ").append(labVLimit.getText()).toString());
				JCheckBox ckboxAging = new MibCheckBox("PsecConfigInterfacesSticky", index, new StringBuilder().append(portName).append(" ").append(labSticky.getText()).toString(),
						BooleanItem.TRUTHVLAUE);
				// The state text is computed once, when the row is built; none of the listeners
				// recompute it.
				JTextField txtState = new TableLabelTextFieldLeading(getState(index));

				// Apply the initial enabled state of the dependent fields
				cboxMode.addItemListener(new PortModeListener(index, txtLimit, cboxVMode, txtVLimit));
				// The mode listener runs first. It sets whether the violation-mode box is enabled,
				// and the violation-mode listener then reads that with isEnabled(), so a disabled
				// port keeps its violation limit disabled.
				cboxMode.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxMode, -1, cboxMode.getSelectedItem(), ItemEvent.SELECTED));
				cboxVMode.addItemListener(new ViolationModeListener(txtVLimit));
				cboxVMode.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxVMode, -1, cboxVMode.getSelectedItem(), ItemEvent.SELECTED));

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cboxMode, gc);
				add(txtLimit, gc);
				add(cboxVMode, gc);
				add(txtVLimit, gc);
				add(ckboxAging, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtState, gc);
			}
		}

		/**
		 * Returns null if any of the three parameters is missing for the index. For an enabled
		 * port, "Limit Reached" takes precedence over "Shutdown". For example, enabled, reached
		 * and shutdown all true gives "Limit Reached"; a port that is not enabled is "Disabled"
		 * whatever its status flags.
		 */
		private String getState(String index)
		{
			MibParameter paramEnable = getMibParameter("PsecConfigInterfacesEnabled", index);
			MibParameter paramReached = getMibParameter("PsecStatusInterfacesLimitReached", index);
			MibParameter paramShutdown = getMibParameter("PsecStatusInterfacesNotificationShutDown", index);
			
			if(paramEnable == null || paramReached == null || paramShutdown == null)
				return null;
			
			boolean enabled = paramEnable.getBooleanTruthValue();
			boolean reached = paramReached.getBooleanTruthValue();
			boolean shutdown = paramShutdown.getBooleanTruthValue();
			
			if(enabled)
			{
				if(reached)
					return "Limit Reached";

				if(shutdown)
					return "Shutdown";

				return "Ready";
			}
			
			return "Disabled";
		}

		@Override
		protected boolean checkInput()
		{
			for(String index : getParamIndexes("PsecConfigInterfacesEnabled"))
			{
				Parameter paramLimit = getParameter("PsecConfigInterfacesLimit", index);
				Parameter paramVLimit = getParameter("PsecConfigInterfacesViolateLimit", index);
				
				String limit = paramLimit.getValue();
				String vlimit = paramVLimit.getValue();
				
				if (!InputChecker.checkNumberRange(getRootPane(), paramLimit.getLabel(), limit, 0, 1023))
					return false;
				
				if (!InputChecker.checkNumberRange(getRootPane(), paramVLimit.getLabel(), vlimit, 1, 1023))
					return false;
			}
			
			return true;
		}
	}

	/**
	 * Enables the aging period field only while the aging checkbox is selected.
	 */
	private class AgingEnableListener implements ItemListener
	{
		private JTextField period;

		public AgingEnableListener(JTextField period)
		{
			this.period = period;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			period.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
		}
	}

	/**
	 * Holds the controls of one port row so that the mode selection can enable or disable them
	 * together.
	 */
	private class PortModeListener implements ItemListener
	{
		private String index;
		private JTextField limit;
		private JComboBox<?> vmode;
		private JTextField vlimit;

		public PortModeListener(String index, JTextField limit, JComboBox<?> vmode, JTextField vlimit)
		{
			this.index = index;
			this.limit = limit;
			this.vmode = vmode;
			this.vlimit = vlimit;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A combo box change fires both a deselect for the old item and a select for the new
			// one; only the select is handled.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// The violation mode is read from the port's stored parameter, not from the combo
				// box.
				String vimode = getParameter("PsecConfigInterfacesViolationMode", index).getValue();
				// Option "1" means Enabled: the limit and the violation mode follow it, and the
				// violation limit also needs the violation mode to be "1" (Restrict).
				boolean enabled = ((OptionItem) e.getItem()).id.equals("1");
				boolean restrict = vimode.equals("1");
				limit.setEnabled(enabled);
				vmode.setEnabled(enabled);
				vlimit.setEnabled(enabled && restrict);
			}
		}
	}

	/**
	 * Enables the violation limit field only when Restrict ("1") is chosen.
	 */
	private class ViolationModeListener implements ItemListener
	{
		private JTextField limit;

		public ViolationModeListener(JTextField limit)
		{
			this.limit = limit;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			JComboBox<?> cbox = (JComboBox<?>) e.getSource();
			
			// Nothing is changed while the combo box is disabled, so a port set to Disabled keeps
			// its violation limit disabled.
			if (cbox.isEnabled() && e.getStateChange() == ItemEvent.SELECTED)
				limit.setEnabled(((OptionItem) e.getItem()).id.equals("1"));
		}
	}
}
