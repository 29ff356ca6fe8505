/*
 * Builds the page for an E1/T1 card on one port, showing four channels A to D. The constructor
 * registers every parameter name the three sub-panels bind to. It then stacks a status table, a
 * card-wide mode selector and a per-channel settings table in one column. The inner panels read
 * port and index from the enclosing page, so those fields are assigned before any panel is
 * created. Every widget names its parameter as portN plus a per-channel suffix, with index passed
 * separately.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_E1T1 extends MibConfigPagePanel2 {
	private int port;
	/**
	 * Set for the BNC card; ConfigPanel then disables the mode selector.
	 */
	private boolean modeless;
	private String index;
	
	public Page_Port_E1T1(int device, int port, boolean modeless, String index, String name) {
		super(device, name);
		this.port = port;
		this.index = index;
		this.modeless = modeless;
		
		// Registers 1 + 4 × 9 = 37 names: one mode name and nine per channel. The panels below
		// bind to these same names, given without the "." + index suffix.
		ArrayList<String> ls = new ArrayList<String>();
		// Only channel A carries a mode name, and ConfigPanel uses it as the single mode for the
		// whole card.
		ls.add("port" + port + "E1T1ChAMode" + "." + index);
		// 'A' to 'D' inclusive gives four channels. For example, port 2, index "1" and channel B
		// yield "port2E1T1ChBRxLoss.1".
		for(char ch = 'A'; ch <= 'D'; ch++) {
			ls.add("port" + port + "E1T1Ch" + ch + "RxLoss" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "AIS" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "TxFail" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "Performance" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "Service" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "LineCode" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "AutoAIS" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "Loopback" + "." + index);
			ls.add("port" + port + "E1T1Ch" + ch + "ClrPMCount" + "." + index);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		JPanel panConfig = new ConfigPanel();
		JPanel panConfig2 = new Config2Panel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
		add(panConfig, gc);
		add(panConfig2, gc);
	}
	
	private class StatusPanel extends TablePanel {
		public StatusPanel() {
			JLabel labChannel = new TableHeaderLabel("Channel");
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labAis = new TableHeaderLabel("AIS");
			JLabel labFault = new TableHeaderLabel("Tx Fault");
			JLabel labPerformance = new TableHeaderLabel("Performance");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Rows have five columns: gridwidth 1 for each cell and REMAINDER on the last cell,
			// which ends the row.
			gc.gridwidth = 1;
			add(labChannel, gc);
			add(labLink, gc);
			add(labAis, gc);
			add(labFault, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPerformance, gc);
			
			for(char ch = 'A'; ch <= 'D'; ch++) {
				// Raw values "1" and "2" are mapped to text through the option lists; Performance
				// gets no list.
				JTextField txtLink = new MibLabelTextField(
						"port" + port + "E1T1Ch"  + ch + "RxLoss", index, 
						new OptionItem[]{new OptionItem("1", "Normal"), new OptionItem("2", "Loss")});
				JTextField txtAis = new MibLabelTextField(
						"port" + port + "E1T1Ch"  + ch + "AIS", index, 
						new OptionItem[]{new OptionItem("1", "Normal"), new OptionItem("2", "Failure")});
				JTextField txtFault = new MibLabelTextField(
						"port" + port + "E1T1Ch"  + ch + "TxFail", index, 
						new OptionItem[]{new OptionItem("1", "Normal"), new OptionItem("2", "Failure")});
				JTextField txtPerformance = new MibLabelTextField(
						"port" + port + "E1T1Ch"  + ch + "Performance", index);
				
				gc.gridwidth = 1;
				add(new TableHeaderLabel("CH " + ch), gc);
				add(txtLink, gc);
				add(txtAis, gc);
				add(txtFault, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtPerformance, gc);
			}
		}
	}
	
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labMode = new TableHeaderLabel("E1 / T1 Mode");
			JComboBox<OptionItem> cbboxMode = new MibComboBox(
					"port" + port + "E1T1ChAMode", index, null, 
					new OptionItem[]{
							new OptionItem("1", "E1 75 ohm"), 
							new OptionItem("2", "E1 120 ohm"), 
							new OptionItem("3", "T1 100 ohm")
				});
			// modeless is set only for the BNC card, by Page_Port.
			if(modeless) {
				cbboxMode.setEnabled(false);
			}
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbboxMode, gc);
		}
	}
	
	private class Config2Panel extends TablePanel {
		public Config2Panel() {
			JLabel labChannel = new TableHeaderLabel("Channel");
			JLabel labService = new TableHeaderLabel("Service");
			JLabel labCode = new TableHeaderLabel("Line Code");
			JLabel labAis = new TableHeaderLabel("Auto AIS");
			JLabel labLoopback = new TableHeaderLabel("Loopback");
			JLabel labClear = new TableHeaderLabel("Clear PM");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labChannel, gc);
			add(labService, gc);
			add(labCode, gc);
			add(labAis, gc);
			add(labLoopback, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labClear, gc);
			
			// Each channel row has six cells: a header label, four selectors and a clear button
			// that ends the row.
			for(char ch = 'A'; ch <= 'D'; ch++) {
				JComboBox<OptionItem> cboxService = new MibComboBox(
						"port" + port + "E1T1Ch"  + ch + "Service", index, null, 
						new OptionItem[]{
								new OptionItem("1", "Disable"), 
								new OptionItem("2", "Enable")
					});
				JComboBox<OptionItem> cboxCode = new MibComboBox(
						"port" + port + "E1T1Ch"  + ch + "LineCode", index, null, 
						new OptionItem[]{
								new OptionItem("1", "HDB3/B8ZS"), 
								new OptionItem("2", "AMI")
					});
				JComboBox<OptionItem> cboxAis = new MibComboBox(
						"port" + port + "E1T1Ch"  + ch + "AutoAIS", index, null, 
						new OptionItem[]{
								new OptionItem("1", "Disable"), 
								new OptionItem("2", "Enable")
					});
				// Loopback takes four codes: "1" for disabled, and "2" to "4" for the named loop
				// types.
				JComboBox<OptionItem> cboxLoopback = new MibComboBox(
						"port" + port + "E1T1Ch"  + ch + "Loopback", index, null, 
						new OptionItem[]{
								new OptionItem("1", "Disable"), 
								new OptionItem("2", "LLB"), 
								new OptionItem("3", "RLB"), 
								new OptionItem("4", "RRLB")
					});
				// Unlike the selectors, the button is tied to ClrPMCount with the fixed value "2".
				JButton btClear = new MibButton(
						"port" + port + "E1T1Ch"  + ch + "ClrPMCount", index, "2", "Clear");
				
				gc.gridwidth = 1;
				add(new TableHeaderLabel("CH " + ch), gc);
				add(cboxService, gc);
				add(cboxCode, gc);
				add(cboxAis, gc);
				add(cboxLoopback, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(btClear, gc);
			}
		}
	}
}
