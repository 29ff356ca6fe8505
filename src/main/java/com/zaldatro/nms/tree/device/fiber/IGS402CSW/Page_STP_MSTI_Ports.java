/*
 * Builds a configuration page for the path cost and port priority of the aggregated port and of
 * each normal port, for the MSTI held in the agent's MSTI property. The constructor first
 * registers the MIB parameter names. It then builds a selector row, an aggregate table and a
 * per-port table, and these look values up by those names and indexes. Each path cost row pairs an
 * Auto/Specific selector with a text field through PathCostListener, and each table's checkInput
 * validates the cost of every row set to Specific.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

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

public class Page_STP_MSTI_Ports extends MibConfigPagePanel2 {
	private AgentNode agent;
	/**
	 * MSTI number as a decimal string, read once at construction; every index built or matched on
	 * this page uses it, so one page shows one MSTI.
	 */
	private String msti;
	
	public Page_STP_MSTI_Ports(int device, AgentNode agent, int ports, String name) {
		super(device, name);
		this.agent = agent;
		// The value must parse as an integer, because the port indexes below pass it to
		// Integer.parseInt.
		this.msti = agent.getProperty(DeviceNode.Property.MSTI, "1");
		
		ArrayList<String> ls = new ArrayList<String>();
		// Aggregate parameters are registered for indexes 0 to 7, while the tables below read only
		// the current MSTI's entry; ButtonPanel builds its MSTI list from these indexes.
		for (int i=0; i<=7; i++) {
			ls.add("MstpConfigMstiAggrParamAdminPathCost." + i);
			ls.add("MstpConfigMstiAggrParamAdminPortPriority." + i);
		}
		// Interface index is "1000<port>.<msti>"
		for (int i=1; i<=ports; i++) {
			// For port 5 and MSTI "2" this yields index "1000005.2", which PortPanel later splits
			// back into port and MSTI.
			ls.add("MstpConfigMstiInterfaceParamAdminPathCost." + String.format("1000%03d.%d", i, Integer.parseInt(msti)));
			ls.add("MstpConfigMstiInterfaceParamAdminPortPriority." + String.format("1000%03d.%d", i, Integer.parseInt(msti)));
		}
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panButton = new ButtonPanel();
		JPanel panAggregate = new AggregatePanel();
		JPanel panPort = new PortPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		add(panAggregate, gc);
		add(panPort, gc);
	}

	/**
	 * Offers priorities 0, 16, ..., 240, with each shown label equal to the stored value.
	 */
	private OptionItem[] getPriorityOptions() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for (int i=0; i<16; i++) {
			ls.add(new OptionItem(i*16+"", i*16+""));
		}
		return ls.toArray(new OptionItem[0]);
	}

	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			JLabel labMSTI = new JLabel("MSTI:");
			JComboBox<String> cboxMSTI = new JComboBox<String>();
			// The choices come from the indexes found for the aggregate path cost, minus "0", so
			// with indexes 0 to 7 the list is 1 to 7.
			for (String index : getMibParamIndexes("MstpConfigMstiAggrParamAdminPathCost")) {
				if (!index.equals("0")) {
					cboxMSTI.addItem(index);
				}
			}
			cboxMSTI.setSelectedItem(msti);
			// A change of selection goes to the agent's MSTI property through this listener; this
			// page's msti field is not changed here.
			cboxMSTI.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI));
			add(labMSTI);
			add(cboxMSTI);
		}
	}
	
	private class AggregatePanel extends TablePanel {
		public AggregatePanel() {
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
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPrior, gc);

			String portName = "Aggregate Port";
			JTextField txtPort = new TableLabelTextField("--");
			// The "cost" selector is a page-side parameter, not a MIB one; the aggregate row uses
			// index "0" for it, which PortPanel.checkInput skips.
			JComboBox<String> cboxCost = new ParamComboBox("cost", "0", labCost.getText(), new String[]{"Auto", "Specific"}, getCostItem());
			JTextField txtCost = new MibTextFieldTrailing("MstpConfigMstiAggrParamAdminPathCost", msti, portName + " " + labCost.getText());
			JComboBox<OptionItem> cboxPrior = new MibComboBox("MstpConfigMstiAggrParamAdminPortPriority", msti, portName + " " + labPrior.getText(), getPriorityOptions());
			// The listener is added before the manual dispatch below, which takes element 0 of the
			// listener array; the synthetic event's id of -1 is never read, since PathCostListener
			// only checks the state change and item.
			cboxCost.addItemListener(new PathCostListener(txtCost));
			// Apply the initial selection to the cost field
			cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));
			setPrefferedWidth(txtCost, 80);
			gc.gridwidth = 1;
			add(txtPort, gc);
			add(cboxCost, gc);
			add(txtCost, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxPrior, gc);
		}
		
		/**
		 * Maps the stored cost to the selector's initial choice: "0" gives "Auto" and any other
		 * value, such as "20000", gives "Specific"; null is returned when the parameter is absent.
		 */
		private String getCostItem() {
			MibParameter paramCost = getMibParameter("MstpConfigMstiAggrParamAdminPathCost", msti);
			if (paramCost == null) {
				return null;
			}
			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}
		
		/**
		 * A Specific cost must be non-empty and lie in 1 to 200000000; the empty check runs first
		 * and short-circuits, so the range check never sees an empty string. Auto rows pass
		 * untouched.
		 */
		@Override
		public boolean checkInput() {
			Parameter paramCost1 = getParameter("cost", "0");
			Parameter paramCost2 = getParameter("MstpConfigMstiAggrParamAdminPathCost", msti);
			String cost1 = paramCost1.getValue();
			String cost2 = paramCost2.getValue();
			if (cost1.equals("Specific")
					&& (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), cost2)
							|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000))) {
				return false;
			}
			return true;
		}
	}
	
	private class PortPanel extends TablePanel {
		public PortPanel() {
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

			// Every registered port index is visited, but a row is added only when the part after
			// the dot equals the current MSTI.
			for (String index : getMibParamIndexes("MstpConfigMstiInterfaceParamAdminPathCost")) {
				// For index "1000005.2" this gives 1000005 % 1000 = 5, and the next line gives
				// MSTI "2".
				int port = Integer.parseInt(index.split("\\.")[0]) % 1000;
				String indexMsti = index.split("\\.")[1];
				if (indexMsti.equals(msti)) {
					String portName = "Port " + port;
					// Ports 5 and 6 are labelled as SFP ports.
					JTextField txtPort = new TableLabelTextField(port + " " + (port == 5 || port == 6 ? " (SFP)" : ""));
					JComboBox<String> cboxCost = new ParamComboBox("cost", index, null, new String[]{"Auto", "Specific"}, getCostItem(index));
					JTextField txtCost = new MibTextFieldTrailing("MstpConfigMstiInterfaceParamAdminPathCost", index, portName + " " + labCost.getText());
					JComboBox<OptionItem> cboxPrior = new MibComboBox("MstpConfigMstiInterfaceParamAdminPortPriority", index, portName + " " + labPrior.getText(), getPriorityOptions());
					cboxCost.addItemListener(new PathCostListener(txtCost));
					// Same initial dispatch as the aggregate row, so a row whose selector starts
					// on Auto gets a disabled field set to "0".
					cboxCost.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxCost, -1, cboxCost.getSelectedItem(), ItemEvent.SELECTED));
					setPrefferedWidth(txtCost, 80);
					gc.gridwidth = 1;
					add(txtPort, gc);
					add(cboxCost, gc);
					add(txtCost, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(cboxPrior, gc);
				}
			}
		}
		
		private String getCostItem(String index) {
			MibParameter paramCost = getMibParameter("MstpConfigMstiInterfaceParamAdminPathCost", index);
			if (paramCost == null) {
				return null;
			}
			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}
		
		/**
		 * Walks every index of the "cost" selector, skipping the aggregate row's "0", and stops at
		 * the first Specific row that fails the empty or 1 to 200000000 check.
		 */
		@Override
		public boolean checkInput() {
			for (String index : getParamIndexes("cost")) {
				if (!index.equals("0")) {
					Parameter paramCost1 = getParameter("cost", index);
					Parameter paramCost2 = getParameter("MstpConfigMstiInterfaceParamAdminPathCost", index);
					String cost1 = paramCost1.getValue();
					String cost2 = paramCost2.getValue();
					if (cost1.equals("Specific")
							&& (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), cost2)
									|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000))) {
						return false;
					}
				}
			}
			return true;
		}
	}
	
	/**
	 * Keeps a cost field in step with its Auto/Specific selector: Auto writes "0", the value
	 * getCostItem reads back as Auto, and disables editing. Specific re-enables the field but
	 * leaves its text, so a row switched from Auto still holds "0" and fails checkInput until
	 * edited.
	 */
	private class PathCostListener implements ItemListener {
		private JTextField pathCost;
		
		public PathCostListener(JTextField pathCost) {
			this.pathCost = pathCost;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Deselection events are ignored; a change of item also fires a SELECTED event for the
			// new item, which is the one handled.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (e.getItem().equals("Auto")) {
					pathCost.setEnabled(false);
					pathCost.setText("0");
				} else {
					pathCost.setEnabled(true);
				}
			}
		}
	}
}
