/*
 * Edits spanning-tree path cost and priority for one MSTI: first for the aggregated port, then for
 * each normal port of the card. The MSTI comes from the agent's MSTI property, and every MIB name
 * is indexed by the page index joined with that MSTI. Each cost row pairs an Auto/Specific combo
 * with a text field. Choosing Auto disables the field and sets it to 0. The two listener classes
 * keep field and combo in step through the panels held in the outer fields. Validation applies
 * only to Specific costs, which must be non-empty and within 1 to 200000000.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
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

public class Page_2000EAS_STP_MSTI_Ports extends MibConfigPagePanel2
{
	private AgentNode agent;
	/**
	 * MSTI number as text, read from the agent property once, when the page is built.
	 */
	private String msti;
	/**
	 * Combined index used by every MIB name on this page, e.g. index "1" and MSTI "3" give "1.3".
	 */
	private String index1;
	/**
	 * Number of normal ports on the card; it sets how many per-port names and rows are created.
	 */
	private int ports;
	private ButtonPanel panButton;
	private AggregatePanel panAggregate;
	private PortPanel panPort;

	public Page_2000EAS_STP_MSTI_Ports(Card_2000EAS card, int device, String index, String name)
	{
		super(device, name);
		this.agent = card.getAgentNode();
		// Falls back to MSTI "1" when the agent has no stored MSTI property.
		this.msti = agent.getProperty(DeviceNode.Property.MSTI, "1");
		this.index1 = index + "." + msti;
		this.ports = card.getPorts();

		ArrayList<String> params = new ArrayList<String>();
		params.add("i2000easMSTIAggregatedPathCost." + index1);
		params.add("i2000easMSTIAggregatedPriority." + index1);
		// Two names per port; for port 2 these are "i2000easMSTIPort2PathCost.<index1>" and
		// "i2000easMSTIPort2Priority.<index1>".
		for (int x = 1; x <= ports; x++)
		{
			params.add(String.format("i2000easMSTIPort%sPathCost.%s", x, index1));
			params.add(String.format("i2000easMSTIPort%sPriority.%s", x, index1));
		}
		this.addMibParameters(params.toArray(new String[0]));

		panButton = new ButtonPanel();
		panAggregate = new AggregatePanel();
		panPort = new PortPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panButton, gc);
		this.add(panAggregate, gc);
		this.add(panPort, gc);
	}

	/**
	 * Builds 16 options, pairing i from 1 to 16 with (i - 1) * 16, so they run 1/0, 2/16, and so
	 * on up to 16/240.
	 */
	private OptionItem[] getPriority()
	{
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		for (int i = 1; i <= 16; i++)
			items.add(new OptionItem("" + i, "" + (i - 1) * 16));
		return items.toArray(new OptionItem[0]);
	}

	private class ButtonPanel extends JPanel
	{
		private ButtonPanel()
		{
			JLabel labMsti = new JLabel("MSTI:");
			JComboBox<OptionItem> cbMsti = new JComboBox<OptionItem>();
			// Offers MSTI 1 to 7, keyed "1" to "7", so the stored msti text can preselect the
			// matching entry.
			for (int i = 1; i <= 7; i++)
				cbMsti.addItem(new OptionItem(i + "", "MST" + i));
			setComboBoxSelection(cbMsti, msti);
			// Selection changes go to the agent's listener for the MSTI property rather than to
			// this page.
			cbMsti.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI));
			this.add(labMsti);
			this.add(cbMsti);
		}
	}
	
	private class AggregatePanel extends MibConfigPagePanel2.TablePanel
	{
		/**
		 * Kept as fields so that setCost and PathCostListener1 can reach the same combo and field
		 * after construction.
		 */
		private JComboBox<String> cbCost;
		private JTextField txtCost;
		
		private AggregatePanel()
		{
			super();
			JLabel labTitle = new MibConfigPagePanel2.TableTitleLabel("MSTI Aggregated Ports Configuration");
			JLabel labPort = new MibConfigPagePanel2.TableHeaderLabel("Port");
			JLabel labCost = new MibConfigPagePanel2.TableHeaderLabel("Path Cost");
			JLabel labPrior = new MibConfigPagePanel2.TableHeaderLabel("Priority");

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

			String portName = "Aggregated Port";
			JTextField txtPort = new MibConfigPagePanel2.TableLabelTextField("--");
			// "acost" is a page-only parameter that is not among the registered MIB names; its
			// starting choice is derived from the stored cost by getCost.
			cbCost = new MibConfigPagePanel2.ParamComboBox("acost", index1, labCost.getText(), new String[] { "Auto", "Specific" }, getCost());
			txtCost = new MibConfigPagePanel2.MibTextFieldTrailing("i2000easMSTIAggregatedPathCost", index1, portName + " " + labCost.getText());
			JComboBox<OptionItem> cboxPrior = new MibConfigPagePanel2.MibComboBox(
					"i2000easMSTIAggregatedPriority", index1, null, getPriority());
			// Brings the text field into line with the combo's starting choice before the panel is
			// shown.
			setCost();
			// The listener reaches this panel through the outer panAggregate field, which is
			// assigned only when this constructor returns, so it serves later user changes only.
			cbCost.addItemListener(new PathCostListener1());		
			setPrefferedWidth(txtCost, 80);
			
			gc.gridwidth = 1;
			this.add(txtPort, gc);
			this.add(cbCost, gc);
			this.add(txtCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxPrior, gc);
		}
		
		/**
		 * Maps the stored cost to a combo choice: "0" gives "Auto" and any other value gives
		 * "Specific"; it returns null if the parameter has not been loaded.
		 */
		private String getCost()
		{
			MibParameter paramCost = getMibParameter("i2000easMSTIAggregatedPathCost", index1);
			if (paramCost == null)
				return null;
			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}

		/**
		 * Auto disables the field and writes "0" into it, so the value sent for Auto is always 0;
		 * Specific re-enables the field and keeps its current text.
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
		 * An Auto cost is not checked at all; a Specific cost must be non-empty, and only then is
		 * it range-checked, because || stops at the first failure.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter paramCost1 = getParameter("acost", index1);
			Parameter paramCost2 = getParameter("i2000easMSTIAggregatedPathCost", index1);

			if (paramCost1.getValue().equals("Specific"))
			{
				if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue())
					|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
					return false;
			}

			return true;
		}
	}

	private class PortPanel extends MibConfigPagePanel2.TablePanel
	{
		public PortPanel()
		{
			super();
			JLabel labTitle = new MibConfigPagePanel2.TableTitleLabel("MSTI Normal Ports Configuration");
			JLabel labPort = new MibConfigPagePanel2.TableHeaderLabel("Port");
			JLabel labCost = new MibConfigPagePanel2.TableHeaderLabel("Path Cost");
			JLabel labPrior = new MibConfigPagePanel2.TableHeaderLabel("Priority");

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

			for (int i = 1; i <= ports; i++)
			{
				String portName = "Port " + i;
				JTextField txtPort = new MibConfigPagePanel2.TableLabelTextField("" + i);
				// The "cost" pseudo-parameter is indexed by the bare port number, which lets
				// checkInput rebuild the matching MIB name from it.
				JComboBox<String> cbCost = new MibConfigPagePanel2.ParamComboBox("cost", "" + i, null, new String[] { "Auto", "Specific" }, getCost(i));
				JTextField txtCost = new MibConfigPagePanel2.MibTextFieldTrailing(String.format("i2000easMSTIPort%sPathCost", i), index1, portName + " " + labCost.getText());
				JComboBox<OptionItem> cboxPrior = new MibConfigPagePanel2.MibComboBox(
						String.format("i2000easMSTIPort%sPriority", i), index1, null, getPriority());
				// As in the aggregated row, the field is brought into line with the starting
				// choice before the listener is attached.
				setCost(cbCost, txtCost);
				cbCost.addItemListener(new PathCostListener2(txtCost));		
				setPrefferedWidth(txtCost, 80);
				
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(cbCost, gc);
				this.add(txtCost, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cboxPrior, gc);
			}
		}
		
		private String getCost(int port)
		{
			MibParameter paramCost = getMibParameter(String.format("i2000easMSTIPort%sPathCost", port), index1);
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
			// Each index is a port number, so port 3 checks "cost" at index "3" against
			// "i2000easMSTIPort3PathCost" at index1.
			for (String index : getParamIndexes("cost"))
			{
				Parameter paramCost1 = getParameter("cost", index);
				Parameter paramCost2 = getParameter(String.format("i2000easMSTIPort%sPathCost", index), index1);

				if (paramCost1.getValue().equals("Specific"))
				{
					if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
						return false;
				}
			}

			return true;
		}
	}

	/**
	 * Serves the single aggregated row, so it needs no state of its own.
	 */
	private class PathCostListener1 implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Combo boxes also fire DESELECTED for the old choice; reacting only to SELECTED runs
			// setCost once per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
				panAggregate.setCost();
		}
	}
	
	/**
	 * Holds the text field of one port row, since panPort has no per-row fields to look it up
	 * from.
	 */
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
			if (e.getStateChange() == ItemEvent.SELECTED)
				panPort.setCost((JComboBox<?>) e.getSource(), txtCost);
		}
	}
}
