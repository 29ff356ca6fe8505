/*
 * Builds the per-MSTI port settings page: an instance selector, a row for the aggregated port, and
 * one row per physical port, each with a cost mode, a cost value and a priority. The constructor
 * reads the port count and the current MSTI from the agent and registers only that instance's MIB
 * parameters before building the panels, whose constructors read these fields. Choosing Auto in a
 * cost combo disables its text field and sets it to 0. Choosing Specific enables it, and
 * checkInput then requires a cost from 1 to 200000000. The selector passes changes to the agent's
 * listener for the MSTI property.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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

public class Page_STP_MSTI_Ports extends MibConfigPagePanel2 {

	private AgentFRM220A_2000EAS agent;
	private int ports;
	/**
	 * Index of the instance being edited, kept as a string and used as the MIB index of every
	 * parameter on this page; it is read once, in the constructor.
	 */
	private String msti;
	private ButtonPanel panButton;
	private AggregatePanel panAggregate;
	private PortPanel panPort;
	
	@SuppressWarnings("serial")
	private class ButtonPanel extends JPanel {
		
		private ButtonPanel() {
			
			JLabel labMsti = new JLabel("MSTI:");
			JComboBox<OptionItem> cbMsti = new JComboBox<OptionItem>();
			// Offers instances 1 to 7, pairing "1" with "MST1" and so on, then preselects the
			// instance this page was built for.
			for (int i = 1; i <= 7; i++)
				cbMsti.addItem(new OptionItem(
						new StringBuilder().append(i).toString(),
						new StringBuilder("MST").append(i).toString()));
			setComboBoxSelection(cbMsti, msti);
			// Selection changes go to the agent's listener for the MSTI property, the same
			// property the page constructor reads to choose which instance's parameters to load.
			cbMsti.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI));

			add(labMsti);
			add(cbMsti);
		}
		
	}
	

	@SuppressWarnings("serial")
	private class AggregatePanel extends TablePanel {
		
		private JComboBox<String> cbCost;
		private JTextField txtCost;
		
		private AggregatePanel() {
			
			// title
			JLabel labTitle = new TableTitleLabel("MSTI Aggregated Ports Configuration");
			
			// header
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost"); 
			JLabel labPrior = new TableHeaderLabel("Priority"); 			
			
			// headers
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			// The Path Cost header spans two columns, so it sits over both the mode combo and the
			// cost field of each row, which gives four columns in all.
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			
			// values
			String portName = "Aggregated Port";
			JTextField txtPort = new TableLabelTextField("--");
			// acost is indexed by the MSTI but is not among the names registered with
			// addMibParameters; its initial choice comes from getCost.
			cbCost = new ParamComboBox("acost", msti, labCost.getText(),
					new String[]{"Auto", "Specific"}, getCost());
			txtCost = new MibTextFieldTrailing("iMSTIAggregatedPathCost", msti, 
					portName + " " + labCost.getText());
			JComboBox<?> cboxPrior = new MibComboBox("iMSTIAggregatedPriority", msti,
					null, getPriority());
			// Called once here so the field's enabled state matches the initial choice; after
			// that, PathCostListener1 applies it again on each new selection.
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
		
		
		private String getCost() {
			MibParameter paramCost = getMibParameter("iMSTIAggregatedPathCost", msti);
			// A missing parameter yields null; otherwise a stored cost of "0" maps to Auto and any
			// other value, such as "20000", maps to Specific.
			if (paramCost == null) 
				return null;
			
			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}
		
		
		private void setCost() {
			// Auto writes "0", the value getCost reads back as Auto, and disables the field so the
			// user cannot edit it.
			if (cbCost.getSelectedItem().equals("Auto")) {
				txtCost.setEnabled(false);
				txtCost.setText("0");
			} else {
				txtCost.setEnabled(true);
			}
		}
		
		
		@Override
		public boolean checkInput() {
			Parameter paramCost1 = getParameter("acost", msti);
			Parameter paramCost2 = getParameter("iMSTIAggregatedPathCost", msti);
			// Only Specific is validated: the cost must be non-empty and within 1..200000000, so
			// "0" fails here even though Auto stores 0.
			if (paramCost1.getValue().equals("Specific")) {
				if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
					return false;
			}
			
			return true;
		}
		
	}
	
	
	@SuppressWarnings("serial")
	private class PortPanel extends TablePanel {

		public PortPanel() {
			
			JLabel labTitle = new TableTitleLabel("MSTI Normal Ports Configuration");
			
			// header
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			
			// headers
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
			
			// port table
			for (int i = 1; i <= ports; i++) {
				String portName = "Port " + i;
				JTextField txtPort = new TableLabelTextField(new StringBuilder().append(i).toString()); 
				JComboBox<String> cbCost = new ParamComboBox("cost", new StringBuilder().append(i).toString(), 
						null, new String[]{"Auto", "Specific"}, getCost(i));
				JTextField txtCost = new MibTextFieldTrailing(String.format("iMSTIPort%sPathCost", i), msti,
						portName + " " + labCost.getText());
				JComboBox<?> cboxPrior = new MibComboBox(String.format("iMSTIPort%sPriority", i), msti,
						null, getPriority());
				setCost(cbCost, txtCost);
			    // Each row gets its own listener that holds that row's text field, because the
			    // event carries only the combo.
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
		
		
		private String getCost(int port) {
			MibParameter paramCost = getMibParameter(
					String.format("iMSTIPort%sPathCost", port), msti);
			if (paramCost == null) 
				return null;
			
			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}
		
		
		private void setCost(JComboBox<?> cbCost, JTextField txtCost) {
			if (cbCost.getSelectedItem().equals("Auto")) {
				txtCost.setEnabled(false);
				txtCost.setText("0");
			} else {
				txtCost.setEnabled(true);
			}
		}
		
		
		@Override
		public boolean checkInput() {
			// The cost indexes are port numbers, so each is paired with that port's path cost at
			// the current MSTI; the loop stops at the first Specific row whose cost is empty or
			// outside 1..200000000.
			for (String port : getParamIndexes("cost")) {
				Parameter paramCost1 = getParameter("cost", port);
				Parameter paramCost2 = getParameter(String.format("iMSTIPort%sPathCost", port), msti);
				if (paramCost1.getValue().equals("Specific")) {
					if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue())
							|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
						return false;
				}
			}
			
			return true;
		}
		
	}

	
	
	public Page_STP_MSTI_Ports(AgentFRM220A_2000EAS agent, int device, String parent) {
		super(device, parent);
		
		this.agent = agent;
		ports = agent.getPorts();
		// With "1" as the fallback, the page opens on MSTI 1 when the agent holds no MSTI
		// property.
		msti = agent.getProperty(DeviceNode.Property.MSTI, "1");  
		
		// initialize the table parameters
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iMSTIAggregatedPathCost." + msti);
		ls.add("iMSTIAggregatedPriority." + msti);
		
		// Two entries per port plus the two aggregated ones: with 8 ports and MSTI 2 this
		// registers 18 names, the last being iMSTIPort8Priority.2.
		for (int x = 1; x <= ports; x++) {
			ls.add(String.format("iMSTIPort%sPathCost.%s", x, msti)); 
			ls.add(String.format("iMSTIPort%sPriority.%s", x, msti)); 
		}
		String[] allParameters = ls.toArray(new String[0]);
		addMibParameters(allParameters);
		
		// initialize the panel components
		panButton = new ButtonPanel();
		panAggregate = new AggregatePanel();
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		add(panAggregate, gc);
		add(panPort, gc);
	}
	
	
	private OptionItem[] getPriority() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		// Sixteen choices pairing "1" to "16" with (i-1)*16, so i=1 gives 0 and i=16 gives 240;
		// both the aggregated and the per-port priority combos use this list.
		for (int i = 1; i <= 16; i++)
			ls.add(new OptionItem(
					new StringBuilder().append(i).toString(),
					new StringBuilder().append((i - 1) * 16).toString()));
		
		return ls.toArray(new OptionItem[0]);
	}

	
	private class PathCostListener1 implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED is handled, because a combo change also fires DESELECTED for the old
			// item. panAggregate is assigned only after its constructor returns, which is why the
			// listener reads it at event time.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panAggregate.setCost();
			}
		}
	};	

	
	private class PathCostListener2 implements ItemListener {
		private JTextField txtCost;
		
		public PathCostListener2(JTextField txtCost) {
			this.txtCost = txtCost;
		}
		
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The source is this row's combo, so the shared PortPanel.setCost updates exactly
				// the field this listener was built with.
				panPort.setCost((JComboBox<?>) e.getSource(), txtCost);
			}
		}
	};	
	
}
