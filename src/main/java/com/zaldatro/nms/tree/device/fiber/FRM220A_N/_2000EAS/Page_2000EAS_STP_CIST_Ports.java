/*
 * Builds a Swing configuration page for the CIST spanning-tree port settings of a 2000EAS card,
 * with one table row for the aggregated port and one row per normal port. The constructor
 * registers every MIB name, suffixed with the page index and, for normal ports, the port number,
 * before it creates the two panels. The panels then look those names up through getMibParameter
 * and getMibParamIndexes. In each row an Auto/Specific "cost" combo box drives a path cost text
 * field through an item listener that calls the owning panel's setCost. Each panel's checkInput
 * validates the cost only where Specific is chosen.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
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
import javax.swing.JTextField;

/*************************************************************** 
 * 2000EAS STP CIST端口配置页
 */
public class Page_2000EAS_STP_CIST_Ports extends MibConfigPagePanel2
{
	/**
	 * Suffix appended to every MIB name on this page; the aggregate panel also uses it as the
	 * index of all its controls, including its "cost" combo box.
	 */
	private String index;
	/**
	 * Held in fields so the path cost listeners can reach the panels' setCost methods after
	 * construction.
	 */
	private AggregatePanel panAggregate;
	private PortPanel panPort;

	public Page_2000EAS_STP_CIST_Ports(Card_2000EAS card, int device, String index, String name)
	{
		super(device, name);
		this.index = index;

		// The card's port count fixes how many normal-port rows exist; with 4 ports, 9 aggregate
		// names plus 4 × 9 normal names give 45 registered parameters.
		int ports = card.getPorts();
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easCISTAggregatedSTPEnabled." + index);
		ls.add("i2000easCISTAggregatedPathCost." + index);
		ls.add("i2000easCISTAggregatedPriority." + index);
		ls.add("i2000easCISTAggregatedAdminEdge." + index);
		ls.add("i2000easCISTAggregatedAutoEdge." + index);
		ls.add("i2000easCISTAggregatedRestrictedRole." + index);
		ls.add("i2000easCISTAggregatedRestrictedTCN." + index);
		ls.add("i2000easCISTAggregatedBPDUGuard." + index);
		ls.add("i2000easCISTAggregatedPointToPoint." + index);
		for (int i = 1; i <= ports; i++)
		{
			// The per-port name is the index, a dot and the port number; with index "1" and port 3
			// this gives "i2000easCISTNormalSTPEnabled.1.3".
			ls.add("i2000easCISTNormalSTPEnabled." + index + "." + i);
			ls.add("i2000easCISTNormalPathCost." + index + "." + i);
			ls.add("i2000easCISTNormalPriority." + index + "." + i);
			ls.add("i2000easCISTNormalAdminEdge." + index + "." + i);
			ls.add("i2000easCISTNormalAutoEdge." + index + "." + i);
			ls.add("i2000easCISTNormalRestrictedRole." + index + "." + i);
			ls.add("i2000easCISTNormalRestrictedTCN." + index + "." + i);
			ls.add("i2000easCISTNormalBPDUGuard." + index + "." + i);
			ls.add("i2000easCISTNormalPointToPoint." + index + "." + i);
		}
		// Registration has to come before the panels are built, because their constructors read
		// the registered parameters to pick initial cost modes and to enumerate port rows.
		addMibParameters(ls.toArray(new String[0]));

		panAggregate = new AggregatePanel();
		panPort = new PortPanel();

		// REMAINDER gives each panel a full row of its own, so the aggregate table sits above the
		// port table, with a 10-pixel bottom inset between them.
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panAggregate, gc);
		add(panPort, gc);
	}

	/**
	 * Sixteen options, where value i is shown as (i - 1) × 16; for example value "5" is labelled
	 * "64", value "1" is "0" and value "16" is "240".
	 */
	private OptionItem[] getPriority()
	{
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for (int i = 1; i <= 16; i++)
		{
			ls.add(new OptionItem(i + "", (i - 1) * 16 + ""));
		}
		return ls.toArray(new OptionItem[0]);
	}

	/**Aggregate port panel**/
	private class AggregatePanel extends TablePanel
	{
		/**
		 * Kept as fields, unlike the other controls, because setCost reads the combo's selection
		 * and updates the text field later from the listener.
		 */
		private JComboBox<String> cbCost; //Path Cost下拉列表
		private JTextField txtCost; //Path Cost配置文本框

		public AggregatePanel()
		{
			/* ------------------------------------------------------创建表头控件 */
			JLabel labTitle = new TableTitleLabel("CIST Aggregated Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("STP");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labAdmin = new TableHeaderLabel("Admin Edge");
			JLabel labAuto = new TableHeaderLabel("Auto Edge");
			JLabel labRestrict = new TableHeaderLabel("Restricted");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTcn = new TableHeaderLabel("TCN");
			JLabel labGuard = new TableHeaderLabel("BPDU Guard");
			JLabel labPoint = new TableHeaderLabel("Point-to-Point");

			/* ------------------------------------------------------设置表头控件布局 */
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// Header grid: Port and STP span two rows, Path Cost spans two columns over the combo
			// and text field, and Restricted spans two columns on the first header row only.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = 1;
			add(labPrior, gc);
			add(labAdmin, gc);
			add(labAuto, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labRestrict, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPoint, gc);
			// Row 0 holds the title and rows 1–2 hold the headers; column 7 is where Restricted
			// starts (Port 0, STP 1, Path Cost 2–3, Priority 4, Admin 5, Auto 6), so Role and TCN
			// land under it.
			gc.gridy = 2;
			gc.gridx = 7;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labRole, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labTcn, gc);
			// Switching gridy back to RELATIVE lets the data row flow after the two header rows
			// instead of staying on row 2.
			gc.gridy = GridBagConstraints.RELATIVE;

			/* ------------------------------------------------------创建表格控件 */
			String portName = "Aggregate Port";
			JTextField txtPort = new TableLabelTextField("--");
			JCheckBox ckEnable = new MibCheckBox("i2000easCISTAggregatedSTPEnabled", Page_2000EAS_STP_CIST_Ports.this.index,
					null, BooleanItem.TRUTHVLAUE);
			// "cost" is a page-side parameter next to the MIB path cost; checkInput reads it back
			// under the same index to decide whether to validate.
			cbCost = new ParamComboBox("cost", Page_2000EAS_STP_CIST_Ports.this.index, labCost.getText(),
					new String[] { "Auto", "Specific" }, getCost());
			txtCost = new MibTextFieldTrailing("i2000easCISTAggregatedPathCost", Page_2000EAS_STP_CIST_Ports.this.index,
					portName + " " + labCost.getText());
			JComboBox<OptionItem> cbPrior = new MibComboBox("i2000easCISTAggregatedPriority", Page_2000EAS_STP_CIST_Ports.this.index,
					null, getPriority());
			JComboBox<OptionItem> cbAdmin = new MibComboBox("i2000easCISTAggregatedAdminEdge", 
					Page_2000EAS_STP_CIST_Ports.this.index, null, new OptionItem[] {
					new OptionItem("1", "Non-Edge"),
					new OptionItem("2", "Edge") });
			JCheckBox ckAuto = new MibCheckBox("i2000easCISTAggregatedAutoEdge", Page_2000EAS_STP_CIST_Ports.this.index,
					null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckRole = new MibCheckBox("i2000easCISTAggregatedRestrictedRole", Page_2000EAS_STP_CIST_Ports.this.index,
					null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckTcn = new MibCheckBox("i2000easCISTAggregatedRestrictedTCN", Page_2000EAS_STP_CIST_Ports.this.index,
					null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckGuard = new MibCheckBox("i2000easCISTAggregatedBPDUGuard", Page_2000EAS_STP_CIST_Ports.this.index,
					null, BooleanItem.TRUTHVLAUE);
			JComboBox<OptionItem> cboxPoint = new MibComboBox("i2000easCISTAggregatedPointToPoint", Page_2000EAS_STP_CIST_Ports.this.index, null, 
					new OptionItem[] {
						new OptionItem("1", "Forced True"),
						new OptionItem("2", "Forced False"),
						new OptionItem("3", "Auto") });

			// Called before the listener is attached so the text field's initial state matches the
			// value read from the MIB: a cost of 0 shows as a disabled "0".
			setCost();
			cbCost.addItemListener(new PathCostListener1());
			setPrefferedWidth(txtCost, 80);

			/* ------------------------------------------------------设置表格控件布局 */
			gc.gridwidth = 1;
			add(txtPort, gc);
			add(ckEnable, gc);
			add(cbCost, gc);
			add(txtCost, gc);
			add(cbPrior, gc);
			add(cbAdmin, gc);
			add(ckAuto, gc);
			add(ckRole, gc);
			add(ckTcn, gc);
			add(ckGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxPoint, gc);
		}

		//根据MIB参数值得到Path Cost下拉列表的初始选项
		private String getCost()
		{
			// Maps the stored path cost onto the combo box choice: "0" selects Auto, any other
			// value, such as "20000", selects Specific, and null comes back if the parameter is
			// not registered.
			MibParameter paramCost = getMibParameter("i2000easCISTAggregatedPathCost", Page_2000EAS_STP_CIST_Ports.this.index);
			if (paramCost == null)
			{
				return null;
			}
			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific"; //0 -> Auto，其他 -> Specific
		}

		//根据Auto/Specific设置Path Cost文本框
		private void setCost()
		{
			// On Auto the field is locked and forced to "0", the value getCost maps back to Auto;
			// choosing Specific only re-enables it and leaves the "0" there for the user to
			// replace.
			if (cbCost.getSelectedItem().equals("Auto"))
			{
				txtCost.setEnabled(false);
				txtCost.setText("0"); //Auto -> 0
			}
			else
			{
				txtCost.setEnabled(true);
			}
		}

		/**
		 * Only a Specific cost is checked: the empty check runs first, and the range check from 1
		 * to 200000000 runs only if it passed; the first failure makes the method return false.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter paramCost1 = getParameter("cost", Page_2000EAS_STP_CIST_Ports.this.index);
			Parameter paramCost2 = getParameter("i2000easCISTAggregatedPathCost", Page_2000EAS_STP_CIST_Ports.this.index);
			if (paramCost1.getValue().equals("Specific"))
			{
				if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
				{
					return false;
				}
			}
			return true;
		}
	}

	/**Port panel**/
	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			/* ------------------------------------------------------创建表头控件 */
			JLabel labTitle = new TableTitleLabel("CIST Normal Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("STP");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
			JLabel labAdmin = new TableHeaderLabel("Admin Edge");
			JLabel labAuto = new TableHeaderLabel("Auto Edge");
			JLabel labRestrict = new TableHeaderLabel("Restricted");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTcn = new TableHeaderLabel("TCN");
			JLabel labGuard = new TableHeaderLabel("BPDU Guard");
			JLabel labPoint = new TableHeaderLabel("Point-to-Point");

			/* ------------------------------------------------------设置表头控件布局 */
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			gc.gridwidth = 2;
			add(labCost, gc);
			gc.gridwidth = 1;
			add(labPrior, gc);
			add(labAdmin, gc);
			add(labAuto, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labRestrict, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labGuard, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPoint, gc);
			gc.gridy = 2;
			gc.gridx = 7;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labRole, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labTcn, gc);
			gc.gridy = GridBagConstraints.RELATIVE;

			/* ------------------------------------------------------创建表格控件 */
			for (String index : getMibParamIndexes("i2000easCISTNormalSTPEnabled"))
			{
				// The fourth dot-separated field of the row index is shown as the port number and
				// used in the cost field's label.
				String port = index.split("\\.")[3];
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable = new MibCheckBox("i2000easCISTNormalSTPEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// Each row gets its own "cost" parameter keyed by that row's index, so
				// Auto/Specific is tracked per port.
				JComboBox<String> cbCost = new ParamComboBox("cost", index, labCost.getText(), new String[] { "Auto", "Specific" }, getCost(index));
				JTextField txtCost = new MibTextFieldTrailing("i2000easCISTNormalPathCost", index, portName + " " + labCost.getText());
				JComboBox<OptionItem> cboxPrior = new MibComboBox("i2000easCISTNormalPriority", index, null, getPriority());
				JComboBox<OptionItem> cboxAdmin = new MibComboBox("i2000easCISTNormalAdminEdge", index, null, new OptionItem[] {
						new OptionItem("1", "Non-Edge"),
						new OptionItem("2", "Edge") });
				JCheckBox ckAuto = new MibCheckBox("i2000easCISTNormalAutoEdge", index, null, BooleanItem.TRUTHVLAUE);
				JCheckBox ckRole = new MibCheckBox("i2000easCISTNormalRestrictedRole", index, null, BooleanItem.TRUTHVLAUE);
				JCheckBox ckTcn = new MibCheckBox("i2000easCISTNormalRestrictedTCN", index, null, BooleanItem.TRUTHVLAUE);
				JCheckBox ckGuard = new MibCheckBox("i2000easCISTNormalBPDUGuard", index, null, BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxPoint = new MibComboBox("i2000easCISTNormalPointToPoint", index, null, 
						new OptionItem[] {
							new OptionItem("1", "Forced True"),
							new OptionItem("2", "Forced False"),
							new OptionItem("3", "Auto") });

				// The same initial sync as in the aggregate panel, applied to this row's own pair
				// of controls, which exist only as locals.
				setCost(cbCost, txtCost);
				// The listener captures this row's combo box and text field, because the panel
				// keeps no fields for them.
				cbCost.addItemListener(new PathCostListener2(cbCost, txtCost));
				setPrefferedWidth(txtCost, 80);
	
				/* ------------------------------------------------------设置表格控件布局 */
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckEnable, gc);
				add(cbCost, gc);
				add(txtCost, gc);
				add(cboxPrior, gc);
				add(cboxAdmin, gc);
				add(ckAuto, gc);
				add(ckRole, gc);
				add(ckTcn, gc);
				add(ckGuard, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxPoint, gc);
			}
		}

		//根据MIB参数值得到Path Cost下拉列表的初始选项
		private String getCost(String index)
		{
			MibParameter paramCost = getMibParameter("i2000easCISTNormalPathCost", index);
			if (paramCost == null)
			{
				return null;
			}
			String cost = paramCost.getValue();
			return cost.equals("0") ? "Auto" : "Specific";
		}

		//根据Auto/Specific设置Path Cost文本框
		private void setCost(JComboBox<String> cbCost, JTextField txtCost)
		{
			if (cbCost.getSelectedItem().equals("Auto"))
			{
				txtCost.setEnabled(false);
				txtCost.setText("0");
			}
			else
			{
				txtCost.setEnabled(true);
			}
		}

		@Override
		public boolean checkInput()
		{
			// Walks every port row and stops at the first one whose Specific cost is empty or
			// outside 1 to 200000000, so later rows are left unchecked.
			for (String index : getParamIndexes("i2000easCISTNormalSTPEnabled"))
			{
				Parameter paramCost1 = getParameter("cost", index);
				Parameter paramCost2 = getParameter("i2000easCISTNormalPathCost", index);
				String cost1 = paramCost1.getValue();
				String cost2 = paramCost2.getValue();
				if (cost1.equals("Specific"))
				{
					if (!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), cost2)
							|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000))
					{
						return false;
					}
				}
			}
			return true;
		}
	}

	//聚集口Path Cost监听器
	private class PathCostListener1 implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// A change of selection fires DESELECTED for the old item and SELECTED for the new
			// one; reacting only to SELECTED runs setCost once per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// Holds no state of its own and reaches the single aggregate row through the outer
				// panAggregate field.
				panAggregate.setCost();
			}
		}
	}

	//端口Path Cost监听器
	private class PathCostListener2 implements ItemListener
	{
		/**
		 * The combo box and text field of the one port row this listener was attached to.
		 */
		private JComboBox<String> cbCost;
		private JTextField txtCost;

		public PathCostListener2(JComboBox<String> cbCost, JTextField txtCost)
		{
			this.cbCost = cbCost;
			this.txtCost = txtCost;
		}

		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// Forwards to the port panel so the Auto/Specific rule lives in one place for all
				// rows.
				panPort.setCost(cbCost, txtCost);
			}
		}
	}
}
