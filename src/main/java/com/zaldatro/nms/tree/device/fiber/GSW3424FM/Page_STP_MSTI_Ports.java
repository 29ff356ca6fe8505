/*
 * Builds a page for per-MSTI port settings. It has an MSTI selector, an aggregate-port row and one
 * row for each normal port, and each row has a path cost and a priority bound to MIB objects
 * indexed by the selected MSTI. ButtonPanel sets the msti field from the stored agent property.
 * init builds ButtonPanel first, so AggregatePanel and PortPanel can use msti in their OIDs. Each
 * cost field is paired with an Auto/Specific combo through PathCostListener. checkInput
 * range-checks a cost only when its combo says Specific.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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

public class Page_STP_MSTI_Ports extends MibConfigPagePanel
{
	// ---------- 成员变量 ----------
	private String msti;

	// ---------- 成员函数 ----------
	public Page_STP_MSTI_Ports(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);

		init();
	}

	private void init()
	{
		// ButtonPanel must be built first because it assigns msti. Building AggregatePanel or
		// PortPanel earlier would put "null" into their OIDs.
		JPanel panButton = new ButtonPanel();
		JPanel panAggregate = new AggregatePanel();
		JPanel panPort = new PortPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panButton, gc);
		this.add(panAggregate, gc);
		this.add(panPort, gc);
	}

	// ---------- 内部类 ----------
	private class ButtonPanel extends JPanel
	{
		public ButtonPanel()
		{
			// "MSTI1" is the fallback value passed to getProperty.
			String property = agent.getProperty(DeviceNode.Property.MSTI, "MSTI1");

			JLabel labMSTI = new JLabel("MSTI:");
			JComboBox<String> cboxMSTI = new JComboBox<String>();
			for (String index : agent.getMibTableIndexes(prefix + "MstpConfigMstiParamPriority"))
			{
				if (index.equals("0"))
				{
					continue;
				}

				cboxMSTI.addItem("MSTI" + index);
			}
			// If the stored name is not among the items, a non-editable JComboBox keeps its
			// current selection. msti is still taken from the stored name.
			cboxMSTI.setSelectedItem(property);
			// The listener is added after setSelectedItem, so the initial selection does not
			// trigger it.
			cboxMSTI.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI));

			this.add(labMSTI);
			this.add(cboxMSTI);

			msti = property.replace("MSTI", "");
		}
	}

	private class AggregatePanel extends TablePanel
	{
		public AggregatePanel()
		{
			ArrayList<OptionItem> lsPrioritys = new ArrayList<OptionItem>();
			// Builds 16 priority options in steps of 16, from 0 to 240 (i = 15 gives 240).
			for (int i = 0; i < 16; i++)
			{
				lsPrioritys.add(new OptionItem(String.valueOf(i*16), String.valueOf(i*16)));
			}

			JLabel labTitle = new TableTitleLabel("MSTI Aggregated Ports Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			// The "Path Cost" header spans 2 columns so it sits above both the combo and the cost
			// field.
			gc.gridwidth = 2;
			this.add(labCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPrior, gc);

			String portName = "Aggregate Port";
			JTextField txtPort = new TableLabelTextField("--");
			// "cost" is a page parameter with no label. It only records the Auto/Specific choice.
			JComboBox<String> cboxCost = new ParamComboBox("cost", null, new String[]{"Auto", "Specific"});
			JTextField txtCost = new MibTextFieldTrailing(prefix + "MstpConfigMstiAggrParamAdminPathCost." + msti, portName + " " + labCost.getText());
			JComboBox<OptionItem> cboxPrior = new MibComboBox(prefix + "MstpConfigMstiAggrParamAdminPortPriority." + msti, portName + " " + labPrior.getText(), lsPrioritys.toArray(new OptionItem[0]));

			// A stored cost other than "0" selects Specific. Otherwise the combo's initial item
			// stays selected.
			if (!txtCost.getText().equals("0"))
			{
				cboxCost.setSelectedItem("Specific");
			}
			// The listener is registered after the initial selection is set, so that selection
			// does not fire it. The synthetic event below applies the selection instead.
			cboxCost.addItemListener(new PathCostListener(txtCost));
			// Apply the initial selection to the path cost field
			cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));
			Page_STP_MSTI_Ports.this.setPrefferedWidth(txtCost, 80);

			gc.gridwidth = 1;
			this.add(txtPort, gc);
			this.add(cboxCost, gc);
			this.add(txtCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxPrior, gc);
		}

		@Override public boolean checkInput()
		{
			Parameter paramCost1 = Page_STP_MSTI_Ports.this.getParameter("cost");
			Parameter paramCost2 = Page_STP_MSTI_Ports.this.getParameter(prefix + "MstpConfigMstiAggrParamAdminPathCost." + msti);

			String cost1 = paramCost1.getValue();
			String cost2 = paramCost2.getValue();

			if (cost1.equals("Specific"))
			{
				// Only a Specific cost must fall in 1..200000000. Auto writes "0" into the field,
				// so the check is skipped for it.
				if (!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000))
				{
					return false;
				}
			}

			return true;
		}
	}

	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			int portCount = agent.getInterfaceNumber();
			ArrayList<OptionItem> lsPrioritys = new ArrayList<OptionItem>();
			for (int i = 0; i < 16; i++)
			{
				lsPrioritys.add(new OptionItem(String.valueOf(i*16), String.valueOf(i*16)));
			}

			JLabel labTitle = new TableTitleLabel("MSTI Normal Ports Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			gc.gridwidth = 2;
			this.add(labCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPrior, gc);

			for (int i = 1; i <= portCount; i++)
			{
				String portName = "Port " + i;
				// Builds the port index, for example port 7 gives "1000007" and port 24 gives
				// "1000024". This index comes before msti in the OIDs below.
				String index = String.format("1000%03d", i);
				JTextField txtPort = new TableLabelTextField(String.valueOf(i));
				JComboBox<String> cboxCost = new ParamComboBox("cost." + index, null, new String[]{"Auto", "Specific"});
				// For example, port 3 with msti "2" uses the OID suffix ".1000003.2".
				JTextField txtCost = new MibTextFieldTrailing(prefix + "MstpConfigMstiInterfaceParamAdminPathCost." + index + "." + msti, portName + " " + labCost.getText());
				JComboBox<OptionItem> cboxPrior = new MibComboBox(prefix + "MstpConfigMstiInterfaceParamAdminPortPriority." + index + "." + msti, portName + " " + labPrior.getText(), lsPrioritys.toArray(new OptionItem[0]));

				if (!txtCost.getText().equals("0"))
				{
					cboxCost.setSelectedItem("Specific");
				}
				cboxCost.addItemListener(new PathCostListener(txtCost));
				// Apply the initial selection to the path cost field
				cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));
				Page_STP_MSTI_Ports.this.setPrefferedWidth(txtCost, 80);

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(cboxCost, gc);
				this.add(txtCost, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cboxPrior, gc);
			}
		}

		@Override public boolean checkInput()
		{
			// The interface count is read again here. It must match the count at construction so
			// that every parameter looked up below exists.
			int portCount = agent.getInterfaceNumber();
			for (int i = 1; i <= portCount; i++)
			{
				// This must build the index exactly as the constructor does, or the getParameter
				// lookups will not find the row's parameters.
				String index = String.format("1000%03d", i);
				Parameter paramCost1 = Page_STP_MSTI_Ports.this.getParameter("cost." + index);
				Parameter paramCost2 = Page_STP_MSTI_Ports.this.getParameter(prefix + "MstpConfigMstiInterfaceParamAdminPathCost." + index + "." + msti);

				String cost1 = paramCost1.getValue();
				String cost2 = paramCost2.getValue();

				if (cost1.equals("Specific"))
				{
					if (!InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000))
					{
						return false;
					}
				}
			}

			return true;
		}
	}

	private class PathCostListener implements ItemListener
	{
		/**
		 * The cost field that this listener enables or disables. Each combo gets its own listener
		 * instance.
		 */
		private JTextField pathCost;

		public PathCostListener(JTextField pathCost)
		{
			this.pathCost = pathCost;
		}

		@Override public void itemStateChanged(ItemEvent e)
		{
			// A selection change also fires a DESELECTED event for the old item, and that event is
			// ignored here.
			if (e.getStateChange() != ItemEvent.SELECTED)
			{
				return;
			}

			if (e.getItem().equals("Auto"))
			{
				// Auto disables the field and stores 0.
				pathCost.setEnabled(false);
				pathCost.setText("0");
			}
			else
			{
				// Specific only re-enables the field and keeps its text. So switching from Auto
				// leaves "0", which checkInput then rejects as below 1.
				pathCost.setEnabled(true);
			}
		}
	}
}
