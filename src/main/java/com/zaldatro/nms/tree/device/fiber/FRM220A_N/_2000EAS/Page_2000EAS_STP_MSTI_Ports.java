/*
 * Builds a per-MSTI spanning-tree port page that edits path cost and priority for the aggregated
 * port and for each of the card's ports under one instance, taken from an agent property. The
 * constructor fixes the instance index and registers the MIB parameters in write-back order. It
 * then builds a selector panel, an aggregated-port panel and a per-port panel. Each cost row pairs
 * an Auto/Specific combo box with a cost field: choosing Auto disables the field and sets it to 0,
 * and item listeners keep that pairing in step. Validation requires a cost from 1 to 200000000
 * only for rows set to Specific.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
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

public class Page_2000EAS_STP_MSTI_Ports extends MibConfigPagePanel2{
	
	////////////////////////////////////////////////////////
	// Spanning Tree, MST Instance Configuration
	////////////////////////////////////////////////////////
	private AgentNode agent;
	/**
	 * Selected MSTI number as a string, read from the agent's MSTI property with "1" passed as the
	 * default.
	 */
	private String msti;
	
	/**
	 * Page index with the MSTI appended; for example, index "1" and MSTI "3" give "1.3". Every MIB
	 * parameter on this page uses it.
	 */
	private String mstiIndex;
	
	/**
	 * Port count taken from the card; it sets how many per-port parameters are registered and how
	 * many rows PortPanel builds.
	 */
	private int ports;
	
	private ButtonPanel panButton;
	/**
	 * Kept as fields so the path-cost listeners can call back into the panel that owns the changed
	 * row.
	 */
	private AggregatePanel panAggregate;
	private PortPanel panPort;
	
	public Page_2000EAS_STP_MSTI_Ports(Card_2000EAS card,
			int device, AgentNode agent, String index, String name) {
		super(device, name);
		this.agent = agent;
		// Set base index
		msti = agent.getProperty(DeviceNode.Property.MSTI, "1");
		mstiIndex = index + "." + msti;

		ports = card.getPorts();
		
		// Add MIB parameters order for write back
		ArrayList<String> ls = new ArrayList<String>();
		// Write-back order is aggregated cost and priority first, then cost and priority for port
		// 1, port 2 and so on; with 4 ports that makes 10 parameters.
		ls.add("i2000easMSTIAggregatedPathCost." + mstiIndex);
		ls.add("i2000easMSTIAggregatedPriority." + mstiIndex);

		for(int x = 1; x <= ports; x++){
			ls.add(String.format("i2000easMSTIPort%sPathCost.%s", x, mstiIndex));
			ls.add(String.format("i2000easMSTIPort%sPriority.%s", x, mstiIndex));
		}
		addMibParameters(ls.toArray(new String[0]));
		
		// Build layout
		panButton = new ButtonPanel();
		panAggregate = new AggregatePanel();
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		
		add(panButton,gc);
		add(panAggregate,gc);
		add(panPort,gc);
	}
	
	/**
	 * Builds the 16 priority choices, each pairing i with (i-1)*16, so 1 goes with 0, 2 with 16
	 * and 16 with 240.
	 */
	private OptionItem[] getPriority(){
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		
		for(int i=1; i<=16; i++){
			ls.add(new OptionItem(i+"", ((i-1)*16)+""));
		}
		
		return ls.toArray(new OptionItem[0]);
	}
	
	////////////////////////////////////////////////////////
	// MSTI Selector Panel
	////////////////////////////////////////////////////////
	private class ButtonPanel extends JPanel{	
		private ButtonPanel(){
			JLabel labMsti = new JLabel("MSTI:");
			JComboBox<OptionItem> cbMsti = new JComboBox<OptionItem>();
			for(int i = 1; i <= 7; i++)
				cbMsti.addItem(new OptionItem(i + "", "MST" + i));				
			// Preselects the stored MSTI. A different selection goes to the agent's MSTI property
			// through its listener, while this page's mstiIndex stays as fixed at construction.
			setComboBoxSelection(cbMsti, msti);
			cbMsti.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI));
			
			// Build layout
			add(labMsti);
			add(cbMsti);
		}
	}
	
	////////////////////////////////////////////////////////
	// Aggregated Panel
	private class AggregatePanel extends TablePanel{
		private JComboBox<String> cbCost;		
		private JTextField txtCost;
		
		private AggregatePanel(){		
			JLabel labTitle = new TableTitleLabel("MSTI Aggregated Ports Configuration");					
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
						
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;				
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			
			add(labTitle,gc);
			gc.gridwidth=1;
			add(labPort, gc);
			gc.gridwidth=2;
			add(labCost, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			
				final String portName = "Aggregated Port";
			
				JTextField txtPort = new TableLabelTextField("--");
				// The Auto/Specific mode is a local "acost" parameter rather than one of the
				// registered MIB parameters, so it is not written back. Its initial choice is
				// derived from the stored cost.
				cbCost = new ParamComboBox(
						"acost",mstiIndex,
						labCost.getText(),
						new String[]{"Auto","Specific"}, getCost()
						);		
				txtCost = new MibTextFieldTrailing(
						"i2000easMSTIAggregatedPathCost", mstiIndex, portName + " " + labCost.getText());			
				JComboBox<OptionItem> cboxPrior = new MibComboBox(
						"i2000easMSTIAggregatedPriority", mstiIndex, null,
						getPriority());				
	
				// Called once before the listener is attached, so the field's enabled state and
				// value match the initial mode; the listener handles later changes.
				setCost();	
				cbCost.addItemListener(new PathCostListener1());	
				
				setPrefferedWidth(txtCost, 80);
				
				gc.gridwidth=1;
				add(txtPort, gc);				
				add(cbCost, gc);
				add(txtCost, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(cboxPrior, gc);		
		}
		
		/**
		 * Returns "Auto" when the stored aggregated cost is "0", "Specific" for any other value,
		 * and null when the parameter is not present.
		 */
		private String getCost() {
			MibParameter paramCost =  
					getMibParameter("i2000easMSTIAggregatedPathCost", mstiIndex);
			if(paramCost == null)
				return null;
			else{			
				String cost = paramCost.getValue();
				return cost.equals("0") ? "Auto" : "Specific";
			}
		}
		
		private void setCost(){
			// Auto forces the cost text to "0", which is the value getCost reads back as Auto.
			if(cbCost.getSelectedItem().equals("Auto")){
				txtCost.setEnabled(false);
				txtCost.setText("0");
			}
			else
				txtCost.setEnabled(true);
		}
		
		@Override
		public boolean checkInput() {
			// Input Check
			Parameter paramCost1 = getParameter("acost", mstiIndex);
			Parameter paramCost2 = getParameter("i2000easMSTIAggregatedPathCost", mstiIndex);
			// The cost is checked only in Specific mode, because in Auto mode it holds 0, which
			// lies outside 1..200000000.
			if(paramCost1.getValue().equals("Specific")){
				if(!InputChecker.checkStringEmpty(getRootPane(),
						paramCost2.getLabel(), paramCost2.getValue()))
					return false;				
				if(!InputChecker.checkNumberRange(getRootPane(),
						paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
					return false;	
			}
			
			return true;
		}	
	}
	
	////////////////////////////////////////////////////////
	// Port Panel
	private class PortPanel extends TablePanel{
		public PortPanel(){		
			JLabel labTitle = new TableTitleLabel("MSTI Normal Ports Configuration");					
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labCost = new TableHeaderLabel("Path Cost");
			JLabel labPrior = new TableHeaderLabel("Priority");
						
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;				
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			
			add(labTitle,gc);
			gc.gridwidth=1;
			add(labPort, gc);
			gc.gridwidth=2;
			add(labCost, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			
			for(int i = 1; i <= ports; i++){
				final String portName = "Port " + i;
			
				JTextField txtPort = new TableLabelTextField(i + "");
				// Mode combo boxes are indexed by port number, so checkInput can rebuild each
				// port's cost parameter name from that index.
				JComboBox<String> cbCost = new ParamComboBox(
						"cost", i + "", null,								
						new String[]{"Auto","Specific"}, getCost(i)
						);		
				JTextField txtCost = new MibTextFieldTrailing(
						String.format("i2000easMSTIPort%sPathCost", i), mstiIndex, portName + " " + labCost.getText());			
				JComboBox<OptionItem> cboxPrior = new MibComboBox(
						String.format("i2000easMSTIPort%sPriority", i), mstiIndex, null,
						getPriority());				
	
				// Same initial sync as the aggregated row, with the field passed in because each
				// port row has its own.
				setCost(cbCost, txtCost);     	
				cbCost.addItemListener(new PathCostListener2(txtCost));	
				
				setPrefferedWidth(txtCost, 80);
				
				gc.gridwidth=1;
				add(txtPort, gc);				
				add(cbCost, gc);
				add(txtCost, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(cboxPrior, gc);		
			}
		}
		
		/**
		 * Same rule as the aggregated getCost, applied to the given port's cost parameter: "0"
		 * gives Auto, anything else Specific, and a missing parameter gives null.
		 */
		private String getCost(int port) {
			MibParameter paramCost =  
					getMibParameter(String.format("i2000easMSTIPort%sPathCost", port), mstiIndex);
			if(paramCost == null)
				return null;
			else{
				String cost = paramCost.getValue();
				return cost.equals("0") ? "Auto" : "Specific";
			}
		}
		
		private void setCost(JComboBox<?> cbCost, JTextField txtCost){
			if(cbCost.getSelectedItem().equals("Auto")){
				txtCost.setEnabled(false);
				txtCost.setText("0");
			}
			else
				txtCost.setEnabled(true);
		}
		
		@Override
		public boolean checkInput() {
			// Input Check
			for(String index : getParamIndexes("cost")){
				Parameter paramCost1 = getParameter("cost", index);
				Parameter paramCost2 = 
						getParameter(String.format("i2000easMSTIPort%sPathCost", index), mstiIndex);
				if(paramCost1.getValue().equals("Specific")){
					if(!InputChecker.checkStringEmpty(getRootPane(),
							paramCost2.getLabel(), paramCost2.getValue()))
						return false;				
					if(!InputChecker.checkNumberRange(getRootPane(),
							paramCost2.getLabel(), paramCost2.getValue(), 1, 200000000))
						return false;	
				}
			}		
			
			return true;
		}	
	}
	
	////////////////////////////////////////////////////////
	// Listeners
	////////////////////////////////////////////////////////
	private class PathCostListener1 implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events act, so the deselect event a combo box also fires on each
			// change is ignored. panAggregate is assigned once its constructor returns, before any
			// user event can arrive.
			if(e.getStateChange() == ItemEvent.SELECTED)
				panAggregate.setCost();
		}
	}
	
	private class PathCostListener2 implements ItemListener {
		/**
		 * Cost field of the row this listener belongs to; the combo box itself is taken from the
		 * event source.
		 */
		private JTextField txtCost;
		
		public PathCostListener2(JTextField txtCost){
			this.txtCost = txtCost;		
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED)
				panPort.setCost((JComboBox<?>)e.getSource(), txtCost);
		}
	}
}
