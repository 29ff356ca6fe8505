/*
 * Builds a device page with two stacked tables: per-port settings and link loss forwarding. The
 * constructor first registers the MIB parameter names for every port, and for ALS every fiber
 * index; the inner panels then look those parameters up by index, so registration must come first.
 * ConfigPanel lays out one row per index reported for iPortLink. It chooses the speed options and
 * the collision or ALS cell by agent.isFiber, and checkInput validates the maximum frame size.
 * LlfPanel draws a port-by-port checkbox matrix, and its getInput disables each port's own cell
 * before handing collection to the superclass.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TextHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Configuration extends MibConfigPagePanel2 {
	/**
	 * Kept so the inner panels can call getPorts and isFiber while building rows and collecting
	 * input.
	 */
	private AgentFRM220A_2000EAS agent;
	
	public Page_Port_Configuration(AgentFRM220A_2000EAS agent, int devId, String title) {
		super(devId, title);
		this.agent = agent;
		
		int ports = agent.getPorts();
		int fibers = agent.getFibers();		
		
		// Each name is "parameter.index", so port 3 yields "iPortLink.3", "iPortSpeedMode.3" and
		// so on.
		ArrayList<String> ls = new ArrayList<String>();
		for(int i = 1; i <=ports; i++) {
			ls.add("iPortLink."+i);			
			ls.add("iPortSpeedCurrent."+i);
			ls.add("iPortSpeedMode."+i);			
			ls.add("iPortFlowCtrlCurrentRx."+i);
			ls.add("iPortFlowCtrlCurrentTx."+i);
			ls.add("iPortFlowCtrlEnabled."+i);
			ls.add("iPortMaxFrameSize."+i);
			ls.add("iPortFrameLengthCheck."+i);
			// Collision mode is requested only for non-fiber ports. ConfigPanel builds the combo
			// for every port but adds it only for these ports.
			if(!agent.isFiber(i)) {
				ls.add("iPortExcCollMode."+i);				
			}
			ls.add("iPortLLFLogic."+i);
			ls.add("iPortLLFP1."+i);
			ls.add("iPortLLFP2."+i);
			ls.add("iPortLLFP3."+i);
			ls.add("iPortLLFP4."+i);
			ls.add("iPortLLFP5."+i);
		}		
		// ALS entries are indexed 1 through the fiber count, independently of which port numbers
		// isFiber reports as fiber.
		for(int i = 1; i <=fibers; i++) {	
			ls.add("iPortALS."+i);
		}
		
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		JPanel panLlf = new LlfPanel();
		
		setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each panel, so the configuration table sits above the LLF
		// table.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panLlf, gc);
	}	
	
	
	@SuppressWarnings("unchecked")
	private class ConfigPanel extends TablePanel {		
		
		@SuppressWarnings("rawtypes")
		public ConfigPanel() {					
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			
			JLabel labPort = new TableHeaderLabel("Port");			
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labFlowControl = new TableHeaderLabel("Flow Control");
			JLabel labMaxFrame = new TableHeaderLabel("<HTML><P align='center'>Maximum <BR>Frame Size");
			JLabel labCollision = new TableHeaderLabel("<HTML><P align='center'>Excessive <BR>Collision Mode");			
			JLabel labAls = new TableHeaderLabel("<HTML><P align='center'>Auto Laser <BR>Shutdown");
			JLabel labCheck = new TableHeaderLabel("<HTML><P align='center'>Frame Length <BR>Check");	
			
			JLabel labCurrent = new TableHeaderLabel("Current");
			JLabel labConfigure = new TableHeaderLabel("Configured");
			JLabel labCurrentRx = new TableHeaderLabel("Current Rx");
			JLabel labCurrentTx = new TableHeaderLabel("Current Tx");
			JLabel labEnable = new TableHeaderLabel("Enable");
						
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// The title spans the whole width in row 0. Port and Link then span two header rows,
			// Speed spans two columns and Flow Control spans three. The last four headers span
			// both rows, and the final one closes the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLink, gc);
			
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labSpeed, gc);
			
			gc.gridwidth = 3;
			add(labFlowControl, gc);
			
			gc.gridheight = 2;
			gc.gridwidth = 1;
			add(labMaxFrame, gc);								
			add(labCollision, gc);			
			add(labAls, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labCheck, gc);						
			
			// Sub-headers go in row 2, starting at column 2 after Port (column 0) and Link (column
			// 1). Current and Configured fill columns 2–3 under Speed, and Enable, Current Rx and
			// Current Tx fill 4–6 under Flow Control.
			gc.gridy = 2;
			gc.gridx = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labConfigure, gc);
			add(labEnable, gc);			
			add(labCurrentRx, gc);
			add(labCurrentTx, gc);
			
			// Each reported index adds one data row; gridy starts at 2 and is incremented first,
			// so the first port lands in row 3.
			for (String index : getMibParamIndexes("iPortLink")) {
				int port = Integer.parseInt(index);
				String portName = "Port " + port;	
								
				JTextField txtPort = new TableLabelTextField(port+"");
				// Link value 1 shows the green icon, and values 2, 3 and 4 show the red one.
				JLabel iconLink = new MibImageLabel("iPortLink", index,
						new ImageItem[] { 
						new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN), 
						new ImageItem("2", UIFormatter.URL_ICON_LINK_RED),
						new ImageItem("3", UIFormatter.URL_ICON_LINK_RED), 
						new ImageItem("4", UIFormatter.URL_ICON_LINK_RED) });					
				JTextField txtCurrent = new MibLabelTextFieldLeading(
						"iPortSpeedCurrent",
						index,
						new OptionItem[] {new OptionItem("1", "Down"), 
										  new OptionItem("2", "10hdx"),
										  new OptionItem("3", "10fdx"),
										  new OptionItem("4", "100hdx"),
										  new OptionItem("5", "100fdx"),
										  new OptionItem("6", "1Gfdx")});	
				
				// The configurable speed list depends on whether the port is fiber; see getSpeed.
				JComboBox<OptionItem> cbSpeed = new MibComboBox("iPortSpeedMode", index, null, getSpeed(port));
				JTextField txtCurrentRx = new MibLabelTextField("iPortFlowCtrlCurrentRx", index,
						new OptionItem[]{new OptionItem("1", "V"), new OptionItem("2", "X")});
				JTextField txtCurrentTx = new MibLabelTextField("iPortFlowCtrlCurrentTx", index,
						new OptionItem[]{new OptionItem("1", "V"), new OptionItem("2", "X")});
				JCheckBox ckFlow = new MibCheckBox("iPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);	
				// The field's label combines the port name with the header text, HTML stripped.
				// checkInput uses it in its messages.
				JTextField txtMaxFrame = new MibTextFieldTrailing("iPortMaxFrameSize", index, TextHelper.removeHtml(portName + " " + labMaxFrame.getText()));
				JComboBox<OptionItem> cbCollision = new MibComboBox("iPortExcCollMode", index, null,
						new OptionItem[]{new OptionItem("1", "Discard"), new OptionItem("2", "Restart")});				
				JComboBox<OptionItem> cbAls = new MibComboBox("iPortALS", index, null, new OptionItem[]{
						new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
				JCheckBox ckFrameCheck = new MibCheckBox("iPortFrameLengthCheck", index, null, BooleanItem.TRUTHVLAUE);				
				
				gc.gridy++;
				gc.gridx = 0;
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(iconLink, gc);
				add(txtCurrent, gc);
				add(cbSpeed, gc);
				add(ckFlow, gc);				
				add(txtCurrentRx, gc);
				add(txtCurrentTx, gc);	
				add(txtMaxFrame, gc);
				
				// Both cells are always added so every row keeps the same column count. A fiber
				// port gets a blank collision cell and an ALS combo; a copper port gets the
				// reverse.
				add(agent.isFiber(port) ? new TableLabelTextField("") : cbCollision, gc);		
				add(agent.isFiber(port) ? cbAls : new TableLabelTextField(""), gc);
				add(ckFrameCheck, gc);				
			}
		}

		/**
		 * Fiber ports offer codes 1, 2, 6 and 7; other ports offer 1 through 7. Codes 6 and 7
		 * carry the same text in both lists.
		 */
		private OptionItem[] getSpeed(int port) {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Disabled"));
			ls.add(new OptionItem("2", "Auto"));
			if(agent.isFiber(port)) {
				ls.add(new OptionItem("6", "100Mbps FDX"));
				ls.add(new OptionItem("7", "1Gbps FDX"));
			} else {
				ls.add(new OptionItem("3", "10Mbps HDX"));
				ls.add(new OptionItem("4", "10Mbps FDX"));
				ls.add(new OptionItem("5", "100Mbps HDX"));
				ls.add(new OptionItem("6", "100Mbps FDX"));
				ls.add(new OptionItem("7", "1Gbps FDX"));				
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Stops at the first port whose maximum frame size is empty or outside 1518 to 9600,
		 * returning false. For example, 1000 fails the range check.
		 */
		@Override
		public boolean checkInput() {
			for (String index : getParamIndexes("iPortLink")) {
				Parameter paramMaxFrame = getParameter("iPortMaxFrameSize", index);
				if (!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(),
								paramMaxFrame.getLabel(), paramMaxFrame.getValue(), 1518, 9600)) {
					return false;
				}
			}
			return true;		
		}		
	}
	
	/**
	 * One row per port, with an AND/OR logic combo and one checkbox per port column. Column j of a
	 * row is bound to parameter iPortLLFPj at that row's index.
	 */
	private class LlfPanel extends TablePanel {
		public LlfPanel() {		
			int ports = agent.getPorts();
			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Configuration");
			
			JLabel labPort = new TableHeaderLabel("Port");			
			JLabel labLogic = new TableHeaderLabel("Logic");
			JLabel labLoss = new TableHeaderLabel("Port Link/Rx Loss");
						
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
			add(labLogic, gc);		
			
			gc.gridheight = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLoss, gc);			
			
			// Numbered column headers 1..ports sit under "Port Link/Rx Loss"; the last one ends
			// the header row.
			for(int i = 1; i<=ports; i++) {
				gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i+""), gc);
			}
			
			for (String index : getMibParamIndexes("iPortLink")) {
				int port = Integer.parseInt(index);
										
				JTextField txtPort = new TableLabelTextField(port+"");				
				JComboBox<OptionItem> cbLogic = new MibComboBox("iPortLLFLogic", index, null,
						new OptionItem[]{new OptionItem("1", "AND"), new OptionItem("2", "OR")});			
								
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cbLogic, gc);
				
				
				// Closing the row at column ports keeps each port's matrix row aligned with the
				// numbered headers.
				for(int j = 1; j<=ports; j++) {
					JCheckBox box = new MibCheckBox("iPortLLFP"+j, index, null, BooleanItem.BOOL_2_1);
					setPrefferedWidth(box, 40);
					gc.gridwidth = j == ports ? GridBagConstraints.REMAINDER : 1;
					add(box, gc);
				}				
			}
		}
		
		/**
		 * Runs on every collection. A row's cell for its own port number, for example port 2's
		 * column 2, is marked non-configurable before super.getInput gathers the parameters.
		 */
		@Override
		protected Parameter[] getInput() {
			int ports = agent.getPorts();
			for (String index : getMibParamIndexes("iPortLink")) {
				int port = Integer.parseInt(index);	
								
				// a port's own loss-forwarding flag is never written
				for(int j = 1; j<=ports; j++) {
					if(j == port) {
						getParameter("iPortLLFP"+j, index).setConfiguable(false);
					}
				}
			}
			return super.getInput();
		}
	}
}
