/*
 * Builds a configuration page for one spanning-tree instance, chosen by the agent's MSTI property
 * (default "1"), that shows path cost and priority for an aggregated port and for ports 1 to 28.
 * The constructor registers each MIB name, suffixed with the instance number, before creating the
 * panels, whose fields and getCost helpers look those parameters up by name and instance. Each row
 * pairs an Auto/Specific combo box with a path-cost text field: Auto disables the field and writes
 * 0, and Specific enables it. checkInput requires a cost from 1 to 200000000 only on Specific
 * rows.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_MSTI_Ports extends MibConfigPagePanel2
{
	private AgentNode agent;
	/**
	 * Instance number as text, used as the index suffix of every MIB parameter on this page; when
	 * it is "2", the constructor registers names such as "iMSTIPort3Priority.2".
	 */
	private String msti;
	private ButtonPanel panButton;
	private AggregatePanel panAggregate;
	private PortPanel panPort;

	public Page_STP_MSTI_Ports(int device, AgentNode agent, String name)
	{
		super(device, name);
		this.agent = agent;
		msti = agent.getProperty(DeviceNode.Property.MSTI, "1");

		ArrayList<String> ls = new ArrayList<String>();

		ls.add("iMSTIAggregatedPathCost." + msti);
		ls.add("iMSTIAggregatedPriority." + msti);

		// Two names per port for ports 1 to 28, so with the two aggregated names 58 parameters are
		// registered; PortPanel's loop uses the same port range.
		for (int x = 1; x <= 28; x += 1)
		{
			ls.add(String.format("iMSTIPort%sPathCost.%s", x, msti));
			ls.add(String.format("iMSTIPort%sPriority.%s", x, msti));
		}

		addMibParameters(ls.toArray(new String[0]));

		panButton = new ButtonPanel();
		panAggregate = new AggregatePanel();
		panPort = new PortPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each add, so the three panels stack vertically with 10
		// pixels below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panButton, gc);
		add(panAggregate, gc);
		add(panPort, gc);
	}

	/**
	 * Builds the 16 priority choices, pairing each i from 1 to 16 with (i - 1) * 16, so i = 1
	 * gives 0 and i = 16 gives 240; each priority combo gets its own array.
	 */
	private OptionItem[] getPriority()
	{
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();

		for (int i = 1; i <= 16; i += 1)
			ls.add(new OptionItem(i + "", ((i - 1) * 16) + ""));

		return ls.toArray(new OptionItem[0]);
	}

	private class ButtonPanel extends JPanel
	{
		private ButtonPanel()
		{
			JLabel labMsti = new JLabel("MSTI:");
			JComboBox<OptionItem> cbMsti = new JComboBox<OptionItem>();

			for (int i = 1; i <= 7; i += 1)
				cbMsti.addItem(new OptionItem(i + "", "MST" + i));

			setComboBoxSelection(cbMsti, msti);
			// Selection changes go to the agent's listener for the MSTI property, the same
			// property this page read its instance number from when it was constructed.
			cbMsti.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI));

			add(labMsti);
			add(cbMsti);
		}
	}

	private class AggregatePanel extends TablePanel
	{
		private JComboBox<String> cbCost;
		private JTextField txtCost;

		private AggregatePanel()
		{
			JLabel labTitle = new TableTitleLabel("MSTI Aggregated Ports Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);

			gc.gridwidth = 1;

			add(labPort, gc);

			// Path Cost spans two columns so it heads both the Auto/Specific combo and the cost
			// text field of each data row.
			gc.gridwidth = 2;

			add(labCost, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labPrior, gc);

			String portName = "Aggregated Port";
			JTextField txtPort = new TableLabelTextField("--");

			// This combo's parameter is keyed "acost" with the instance as its index, the key
			// checkInput reads back; its first choice comes from the stored cost through getCost.
			cbCost = new ParamComboBox("acost", msti, labCost.getText(), new String[] { "Auto", "Specific" }, getCost());
			txtCost = new MibTextFieldTrailing("iMSTIAggregatedPathCost", msti, portName + " " + labCost.getText());
			JComboBox<OptionItem> cboxPrior = new MibComboBox("iMSTIAggregatedPriority", msti, null, getPriority());
			
			// Runs once before the listener is attached so the text field's enabled state matches
			// the first choice; the listener only covers later changes.
			setCost();
			cbCost.addItemListener(new PathCostListener1());
			setPrefferedWidth(txtCost, 80);

			gc.gridwidth = 1;
			add(txtPort, gc);
			add(cbCost, gc);
			add(txtCost, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxPrior, gc);
		}

		/**
		 * Maps the stored cost to a mode: "0" means Auto and any other value Specific, so "20000"
		 * gives Specific; returns null when the parameter is not found.
		 */
		private String getCost()
		{
			MibParameter paramCost = getMibParameter("iMSTIAggregatedPathCost", msti);

			if (paramCost == null)
				return null;

			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}

		/**
		 * Auto also forces the text to "0", the same value getCost maps back to Auto.
		 */
		private void setCost()
		{
			if (cbCost.getSelectedItem().equals("Auto"))
			{
				txtCost.setEnabled(false);
				txtCost.setText("0");
			}
			else
				txtCost.setEnabled(true);
		}

		/**
		 * Validates only in Specific mode: the cost must be non-empty and then fall within 1 to
		 * 200000000, and the first failing check returns false.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter paramCost1 = getParameter("acost", msti);
			Parameter paramCost2 = getParameter("iMSTIAggregatedPathCost", msti);

			if (paramCost1.getValue().equals("Specific"))
			{
				if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue()))
					return false;
				if (!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
					return false;
			}

			return true;
		}
	}

	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			JLabel labTitle = new TableTitleLabel("MSTI Normal Ports Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);

			gc.gridwidth = 1;

			add(labPort, gc);

			gc.gridwidth = 2;

			add(labCost, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labPrior, gc);

			for (int i = 1; i <= 28; i += 1)
			{
				String portName = "Port " + i;

				JTextField txtPort = new TableLabelTextField(i + "");

				// The mode combo is keyed "cost" with the port number as its index, unlike the MIB
				// fields, which use the instance; checkInput depends on these port indexes.
				JComboBox<String> cbCost = new ParamComboBox("cost", i + "", null, new String[] { "Auto", "Specific" }, getCost(i));

				JTextField txtCost = new MibTextFieldTrailing(String.format("iMSTIPort%sPathCost", i), msti, portName + " " + labCost.getText());

				JComboBox<OptionItem> cboxPrior = new MibComboBox(String.format("iMSTIPort%sPriority", i), msti, null, getPriority());

				setCost(cbCost, txtCost);
				// Each row gets its own listener holding its text field, because the shared
				// setCost needs the matching combo and field pair.
				cbCost.addItemListener(new PathCostListener2(txtCost));
				setPrefferedWidth(txtCost, 80);

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cbCost, gc);
				add(txtCost, gc);

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxPrior, gc);
			}
		}

		private String getCost(int port)
		{
			MibParameter paramCost = getMibParameter(String.format("iMSTIPort%sPathCost", port), msti);

			if (paramCost == null)
				return null;

			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}

		private void setCost(JComboBox<?> cbCost, JTextField txtCost)
		{
			if (cbCost.getSelectedItem().equals("Auto"))
			{
				txtCost.setEnabled(false);
				txtCost.setText("0");
			}
			else
				txtCost.setEnabled(true);
		}

		@Override
		public boolean checkInput()
		{
			// Each index is a port number registered by the constructor's loop, so "5" pairs that
			// combo with iMSTIPort5PathCost at this instance; the loop stops at the first failing
			// port.
			for (String index : getParamIndexes("cost"))
			{
				Parameter paramCost1 = getParameter("cost", index);
				Parameter paramCost2 = getParameter(String.format("iMSTIPort%sPathCost", index), msti);

				if (paramCost1.getValue().equals("Specific"))
				{
					if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue()))
						return false;
					if (!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
						return false;
				}
			}

			return true;
		}
	}

	private class PathCostListener1 implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// JComboBox fires DESELECTED for the old item and SELECTED for the new one, so
			// reacting only to SELECTED runs setCost once per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
				panAggregate.setCost();
		}
	}

	private class PathCostListener2 implements ItemListener
	{
		private JTextField txtCost;

		public PathCostListener2(JTextField txtCost)
		{
			this.txtCost = txtCost;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// The event source is the row's combo box, passed with the stored text field to
			// PortPanel's setCost.
			if (e.getStateChange() == ItemEvent.SELECTED)
				panPort.setCost((JComboBox<?>) e.getSource(), txtCost);
		}
	}
}
