/*
 * Builds a configuration page for spanning-tree CIST port settings: one row for the aggregated
 * port and one row per physical port, each bound to device MIB parameters. The constructor first
 * registers every parameter name the page needs, then creates the aggregate panel and the per-port
 * panel, which read those registered parameters to build their widgets. In each row, a "cost"
 * selector switches between automatic and specific path cost. Item listeners keep the cost text
 * field in step with that selector, and each panel's checkInput rejects an out-of-range specific
 * cost.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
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

@SuppressWarnings("serial")
public class Page_2000EAS_STP_CIST_Ports extends MibConfigPagePanel2{
	
	/**
	 * Instance suffix appended to every parameter name; the aggregate row uses it alone, and port
	 * rows use it followed by the port number.
	 */
	private String index;
	private AggregatePanel panAggregate;
	private PortPanel panPort;

	public Page_2000EAS_STP_CIST_Ports(Card_2000EAS card, int device, String index, String name){
		super(device, name);
		
		this.index = index;
		
		// Nine aggregated names are added first, then nine per port for ports 1 through
		// card.getPorts(). With index "1" and 2 ports, that gives names such as
		// "i2000easCISTNormalPathCost.1.2", 27 names in all.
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
		
		for(int i = 1; i <= card.getPorts(); i++){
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
		
		// Registration must come before the panels are created, since both panels look up these
		// parameters (getMibParameter, getMibParamIndexes) inside their constructors.
		addMibParameters(ls.toArray(new String[0]));
		
		panAggregate = new AggregatePanel();
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.anchor = GridBagConstraints.WEST;
		// REMAINDER puts each panel on its own row, and the 10-pixel bottom inset separates the
		// aggregate table from the port table.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(panAggregate, gc);
		add(panPort, gc);
	}
	
	// Priority options: labels 1..16 map to values 0, 16, ..., 240
	private OptionItem[] getPriority(){
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();

		for(int i = 1; i <= 16; i++){
			ls.add(new OptionItem("" + i, "" + ((i - 1) * 16)));
		}
		
		return ls.toArray(new OptionItem[0]);
	}
	
	/**
	 * Lays out one row per port found among the registered STPEnabled parameters. Each row gets
	 * its own cost selector and text field, so the pair is handed to PathCostListener2 rather than
	 * kept in fields.
	 */
	private class PortPanel extends TablePanel{
		
		public PortPanel() {
		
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
			
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// The header takes two grid rows. Most headers span both rows, while "Restricted"
			// spans one row and two columns so that "Role" and "TCN" can sit beneath it.
			gc.gridheight = 2;
			
			add(labPort, gc);
			add(labEnable, gc);
			
			// Path Cost spans two columns because each data row puts the Auto/Specific selector
			// and the cost text field under it.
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
			
			// Columns run Port 0, STP 1, cost 2-3, Priority 4, Admin 5, Auto 6, Restricted 7-8,
			// Guard 9, Point-to-Point 10, so gridx 7 on grid row 2 places Role under Restricted,
			// with TCN placed after it.
			gc.gridy = 2;
			gc.gridx = 7;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			
			add(labRole, gc);
			
			gc.gridx = GridBagConstraints.RELATIVE;
			
			add(labTcn, gc);
			
			// From here gridy is RELATIVE, so every data row starts below the two header rows.
			gc.gridy = GridBagConstraints.RELATIVE;
			
			for(String index: getMibParamIndexes("i2000easCISTNormalSTPEnabled")){
				// Takes the second dot-separated segment as the port number; for an index of
				// "1.3", this gives "3".
				String port = index.split("\\.")[1];
				String portName = "Port " + port;
				
				TableLabelTextField txtPort = new TableLabelTextField(port);
				MibCheckBox ckEnable = new MibCheckBox("i2000easCISTNormalSTPEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// The "cost" parameter is page-local rather than a MIB object. Its starting choice
				// is derived from the stored path cost by getCost.
				ParamComboBox cbCost = new ParamComboBox("cost", index, labCost.getText(), 
										new String[]{"Auto", "Specific"}, getCost(index));
				MibTextFieldTrailing txtCost = new MibTextFieldTrailing("i2000easCISTNormalPathCost", index, portName + " " + labCost.getText());
				MibComboBox cboxPrior = new MibComboBox("i2000easCISTNormalPriority", index, null, getPriority());
				MibComboBox cboxAdmin = new MibComboBox("i2000easCISTNormalAdminEdge", index, null, 
													new OptionItem[]{new OptionItem("1", "Non-Edge"), 
													new OptionItem("2", "Edge")});
				MibCheckBox ckAuto = new MibCheckBox("i2000easCISTNormalAutoEdge", index, null, BooleanItem.TRUTHVLAUE);
				MibCheckBox ckRole = new MibCheckBox("i2000easCISTNormalRestrictedRole", index, null, BooleanItem.TRUTHVLAUE);
				MibCheckBox ckTcn = new MibCheckBox("i2000easCISTNormalRestrictedTCN", index, null, BooleanItem.TRUTHVLAUE);
				MibCheckBox ckGuard = new MibCheckBox("i2000easCISTNormalBPDUGuard", index, null, BooleanItem.TRUTHVLAUE);
				MibComboBox cboxPoint = new MibComboBox("i2000easCISTNormalPointToPoint", index, null, 
													new OptionItem[]{new OptionItem("1", "Forced True"), 
													new OptionItem("2", "Forced False"),
													new OptionItem("3", "Auto")});
				
				// Applied once before the listener is attached so that the field's enabled state
				// and text match the initial selection.
				setCost(cbCost, txtCost);
				cbCost.addItemListener(new PathCostListener2(cbCost, txtCost));
				setPrefferedWidth(txtCost, 80);
				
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
				
				// The eleventh component closes the row, which matches the eleven columns set up
				// by the header.
				gc.gridwidth = GridBagConstraints.REMAINDER;

				add(cboxPoint, gc);
			}
		}
	
		/**
		 * Returns null when no path-cost parameter is registered for the index. A stored cost of
		 * "0" maps to "Auto", and any other value maps to "Specific".
		 */
		private String getCost(String index){
			MibParameter paramCost = getMibParameter("i2000easCISTNormalPathCost", index);
			
			if(paramCost == null){
				return null;
			}
			
			String cost = paramCost.getValue();
			
			return cost.equals("0") ? "Auto" : "Specific";
		}
		
		/**
		 * Choosing Auto locks the field and writes "0", the value getCost reads back as Auto.
		 * Choosing Specific only unlocks the field, so a field still holding "0" fails the range
		 * check in checkInput until the user enters a cost.
		 */
		private void setCost(JComboBox<String> cbCost, JTextField txtCost){
			if(cbCost.getSelectedItem().equals("Auto")){
				txtCost.setEnabled(false);
				txtCost.setText("0");
			}else{
				txtCost.setEnabled(true);
			}
		}
		
		/**
		 * Specific costs must be non-empty and lie between 1 and 200000000. The method returns
		 * false at the first port that fails and skips the remaining ports. Auto rows are not
		 * checked because their field is forced to "0".
		 */
		@Override
		public boolean checkInput() {
			
			for(String index: getParamIndexes("i2000easCISTNormalSTPEnabled")){
				Parameter paramCost1 = getParameter("cost", index);
				Parameter paramCost2 = getParameter("i2000easCISTNormalPathCost", index);
				
				String cost1 = paramCost1.getValue();
				String cost2 = paramCost2.getValue();
				
				if(cost1.equals("Specific")){
					if(!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), cost2) 
					|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), cost2, 1, 200000000)){
						return false;
					}
				}
			}
			
			return true;
		}
	}
	
	/**
	 * Single-row counterpart of PortPanel for the aggregated port. It uses the bare index with no
	 * port suffix and shows "--" in the Port column.
	 */
	private class AggregatePanel extends TablePanel{
		
		/**
		 * These are kept as fields because PathCostListener1 calls setCost() with no arguments;
		 * there is only one selector and field pair on this panel.
		 */
		private JComboBox<String> cbCost;
		private JTextField txtCost;
		
		public AggregatePanel() {
			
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
			
			String portName = "Aggregate Port";
			TableLabelTextField txtPort = new TableLabelTextField("--");
			MibCheckBox ckEnable = new MibCheckBox("i2000easCISTAggregatedSTPEnabled", index, null, BooleanItem.TRUTHVLAUE);
			cbCost = new ParamComboBox("cost", index, labCost.getText(), 
									new String[]{"Auto", "Specific"}, getCost());
			txtCost = new MibTextFieldTrailing("i2000easCISTAggregatedPathCost", index, portName + " " + labCost.getText());
			MibComboBox cbPrior = new MibComboBox("i2000easCISTAggregatedPriority", index, null, getPriority());
			MibComboBox cbAdmin = new MibComboBox("i2000easCISTAggregatedAdminEdge", index, null, 
												new OptionItem[]{new OptionItem("1", "Non-Edge"), new OptionItem("2", "Edge")});
			JCheckBox ckAuto = new MibCheckBox("i2000easCISTAggregatedAutoEdge", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckRole = new MibCheckBox("i2000easCISTAggregatedRestrictedRole", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckTcn = new MibCheckBox("i2000easCISTAggregatedRestrictedTCN", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckGuard = new MibCheckBox("i2000easCISTAggregatedBPDUGuard", index, null, BooleanItem.TRUTHVLAUE);
			MibComboBox cboxPoint = new MibComboBox("i2000easCISTAggregatedPointToPoint", index, null, 
												new OptionItem[]{new OptionItem("1", "Forced True"), 
												new OptionItem("2", "Forced False"), 
												new OptionItem("3", "Auto")});
			
			setCost();
			cbCost.addItemListener(new PathCostListener1());
			setPrefferedWidth(txtCost, 80);
			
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
		
		private String getCost(){
			MibParameter paramCost = getMibParameter("i2000easCISTAggregatedPathCost", index);
			
			if(paramCost == null){
				return null;
			}
			
			String cost = paramCost.getValue();
			
			return cost.equals("0") ? "Auto" : "Specific";
		}
		
		/**
		 * Same Auto/Specific rule as PortPanel.setCost, applied to the stored selector and field.
		 */
		private void setCost(){
			if(cbCost.getSelectedItem().equals("Auto")){
				txtCost.setEnabled(false);
				txtCost.setText("0");
			}else{
				txtCost.setEnabled(true);
			}
		}
		
		/**
		 * Validates only the aggregated cost: when Specific is chosen, the value must be non-empty
		 * and lie between 1 and 200000000.
		 */
		@Override
		public boolean checkInput() {
			
			Parameter paramCost1 = getParameter("cost", index);
			Parameter paramCost2 = getParameter("i2000easCISTAggregatedPathCost", index);
			
			if(paramCost1.getValue().equals("Specific")){
				if(!InputChecker.checkStringEmpty(getRootPane(), paramCost2.getLabel(), paramCost2.getValue()) 
				|| !InputChecker.checkNumberRange(getRootPane(), paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000)){
					return false;
				}
			}

			return true;
		}
	}
	
	/**
	 * Uses the outer field panAggregate, which is assigned before any selection event can reach
	 * this listener.
	 */
	private class PathCostListener1 implements ItemListener{
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Reacting only to SELECTED ignores the DESELECTED event that also fires for the
			// previous item, so setCost runs once per change.
			if(e.getStateChange() == ItemEvent.SELECTED){
				panAggregate.setCost();
			}
		}
	}
	
	/**
	 * Holds one port row's selector and text field, so each row's listener updates only its own
	 * cost field through panPort.
	 */
	private class PathCostListener2 implements ItemListener{
		
		private JComboBox<String> cbCost;
		private JTextField txtCost;
		
		public PathCostListener2(JComboBox<String> cbCost, JTextField txtCost) {
			this.cbCost = cbCost;
			this.txtCost = txtCost;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// As with the aggregate listener, only the newly selected item triggers an update.
			if(e.getStateChange() == ItemEvent.SELECTED){
				panPort.setCost(cbCost, txtCost);
			}
		}
	}
}
