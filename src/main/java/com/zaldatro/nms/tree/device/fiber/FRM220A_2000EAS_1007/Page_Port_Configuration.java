/*
 * Builds the port settings page for the device, stacking three panels: a per-port configuration
 * table, a single transparent link pass-through mode selector and a link loss forwarding matrix.
 * The constructor first registers every parameter the panels read, then builds the panels.
 * ConfigPanel and LlfPanel take their rows from the indexes of "iPortLink", and ConfigPanel picks
 * fiber or copper controls through the agent kept in the shared field. ConfigPanel checks frame
 * sizes in checkInput. LlfPanel marks each port's cell for itself as not configurable before
 * handing over to the inherited getInput.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;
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
	 * Kept so the inner panels can ask for the port count and each port's fiber or copper type
	 * while they are being built.
	 */
	private AgentFRM220A_2000EAS agent;
	
	public Page_Port_Configuration(AgentFRM220A_2000EAS agent, int device, String name){
		super(device,name);
		this.agent = agent;
		// pre-fetch parameters
		int ports = agent.getPorts();
		int fibers = agent.getFibers();
		ArrayList<String> ls = new ArrayList<String>();
		// A single scalar with index 0, read only by TlptPanel's combo box.
		ls.add("iTLPTMode.0");
		for(int i=1; i<=ports; i++){
			ls.add("iPortLink."+i);
			ls.add("iPortRemotePowerStatus."+i);
			ls.add("iPortSpeedCurrent."+i);
			ls.add("iPortSpeedMode."+i);
			ls.add("iPortFlowCtrlCurrentRx."+i);
			ls.add("iPortFlowCtrlCurrentTx."+i);
			ls.add("iPortFlowCtrlEnabled."+i);
			ls.add("iPortMaxFrameSize."+i);
			ls.add("iPortFrameLengthCheck."+i);
			// Registered only for copper ports. For fiber ports ConfigPanel shows a blank cell in
			// this column instead of the combo box.
			if(!agent.isFiber(i)) ls.add("iPortExcCollMode."+i);
			// LlfPanel reads iPortLLFP1 up to iPortLLFP<ports> for each port row.
			ls.add("iPortLLFLogic."+i);
			ls.add("iPortLLFP1."+i);
			ls.add("iPortLLFP2."+i);
			ls.add("iPortLLFP3."+i);
			ls.add("iPortLLFP4."+i);
			ls.add("iPortLLFP5."+i);
		}
		// ALS is indexed 1..fibers, separately from the port loop. ConfigPanel shows it only where
		// agent.isFiber(port) is true.
		for(int i=1; i<=fibers; i++){
			ls.add("iPortALS."+i);
		}
		// Must run before the panels below are built, since their constructors read these
		// parameters.
		addMibParameters(ls.toArray(new String[0]));
	
		// create panels
		JPanel panConfig = new ConfigPanel();
		JPanel panTlpt = new TlptPanel();
		JPanel panLlf = new LlfPanel();
		
		// add to layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// Panels are stacked top to bottom in this order, each on its own row because of
		// REMAINDER.
		add(panConfig,gc);
		add(panTlpt,gc);
		add(panLlf,gc);
	}
	
	private class ConfigPanel extends TablePanel{
		public ConfigPanel(){
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labPower = new TableHeaderLabel("Remote Power");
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
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			// Port, Link and Remote Power span two header rows. Speed spans the 2 sub-columns
			// Current and Configured, and Flow Control spans the 3 sub-columns Enable, Current Rx
			// and Current Tx.
			gc.gridheight = 2;
			add(labPort,gc);
			add(labLink,gc);
			add(labPower,gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labSpeed,gc);
			gc.gridwidth = 3;
			add(labFlowControl,gc);
			gc.gridheight = 2;
			gc.gridwidth = 1;
			add(labMaxFrame,gc);
			add(labCollision,gc);
			add(labAls,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labCheck,gc);
			
			//row 3
			gc.gridy = 2;
			gc.gridx = 3;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labCurrent,gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labConfigure,gc);
			add(labEnable,gc);
			add(labCurrentRx,gc);
			add(labCurrentTx, gc);

			// Each port row increments gridy from 2, so the first port lands on row 3, below both
			// header rows.
			for(String index:getMibParamIndexes("iPortLink")){
				int port = Integer.parseInt(index);
				String portName = "Port "+port;
				JTextField txtPort = new TableLabelTextField(port+"");
				JLabel iconLink = new MibImageLabel("iPortLink",index, new ImageItem[]{
						new ImageItem("1",UIFormatter.URL_ICON_LINK_GREEN),
						new ImageItem("2",UIFormatter.URL_ICON_LINK_RED),
						new ImageItem("3",UIFormatter.URL_ICON_LINK_RED),
						new ImageItem("4",UIFormatter.URL_ICON_LINK_RED)
				});
				JTextField txtPower = new MibLabelTextFieldLeading("iPortRemotePowerStatus",index, new OptionItem[]{
						new OptionItem("1","None"),
						new OptionItem("2","OK"),
						new OptionItem("3","Abnormal")
				});
				JTextField txtCurrent = new MibLabelTextFieldLeading("iPortSpeedCurrent",index, new OptionItem[]{
						new OptionItem("1","Down"),
						new OptionItem("2","10hdx"),
						new OptionItem("3","10fdx"),
						new OptionItem("4","100hdx"),
						new OptionItem("5","100fdx"),
						new OptionItem("6","1Gfdx")
				});
				// The speed choices depend on whether the port is fiber, see getSpeed.
				JComboBox<OptionItem> cbSpeed = new MibComboBox("iPortSpeedMode",index,null,getSpeed(port));
				JTextField txtCurrentRx = new MibLabelTextField("iPortFlowCtrlCurrentRx",index, new OptionItem[]{
						new OptionItem("1","V"),
						new OptionItem("2","X")
				});
				JTextField txtCurrentTx = new MibLabelTextField("iPortFlowCtrlCurrentTx",index, new OptionItem[]{
						new OptionItem("1","V"),
						new OptionItem("2","X")
				});
				JCheckBox ckFlow = new MibCheckBox("iPortFlowCtrlEnabled",index, null, BooleanItem.TRUTHVLAUE);
				// The header text, with its HTML removed and prefixed by the port name, becomes
				// the field label used in validation messages.
				JTextField txtMaxFrame = new MibTextFieldTrailing("iPortMaxFrameSize",index,TextHelper.removeHtml(portName+" "+labMaxFrame.getText()));
				JComboBox<OptionItem> cbCollision = new MibComboBox("iPortExcCollMode",index, null, new OptionItem[]{
						new OptionItem("1","Discard"),
						new OptionItem("2","Restart")
				});
				JComboBox<OptionItem> cbAls = new MibComboBox("iPortALS",index, null, new OptionItem[]{
						new OptionItem("1","Disable"),
						new OptionItem("2","Enable")
				});
				JCheckBox ckFrameCheck = new MibCheckBox("iPortFrameLengthCheck", index, null, BooleanItem.TRUTHVLAUE);
				gc.gridy++;
				gc.gridx = 0;
				add(txtPort,gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(iconLink,gc);
				add(txtPower,gc);
				add(txtCurrent,gc);
				add(cbSpeed,gc);
				add(ckFlow,gc);
				add(txtCurrentRx,gc);
				add(txtCurrentTx,gc);
				add(txtMaxFrame,gc);
				// Fiber ports get a blank collision cell and the ALS combo box, copper ports the
				// reverse. Either way every row keeps the same column count.
				add(agent.isFiber(port)? new TableLabelTextField("") : cbCollision,gc);
				add(agent.isFiber(port) ? cbAls : new TableLabelTextField(""),gc);
				add(ckFrameCheck,gc);
			}
		}
		/**
		 * Fiber ports skip codes 3–5, so their list goes "1", "2", "6", "7". Each entry keeps the
		 * device code as its value, whatever its position in the list.
		 */
		private OptionItem[] getSpeed(int port){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1","Disabled"));
			ls.add(new OptionItem("2","Auto"));
			if(agent.isFiber(port)){
				ls.add(new OptionItem("6","100Mbps FDX"));
				ls.add(new OptionItem("7","1Gbps FDX"));
			}else{
				ls.add(new OptionItem("3","10Mbps HDX"));
				ls.add(new OptionItem("4","10Mbps FDX"));
				ls.add(new OptionItem("5","100Mbps HDX"));
				ls.add(new OptionItem("6","100Mbps FDX"));
				ls.add(new OptionItem("7","1Gbps FDX"));
			}
			return ls.toArray(new OptionItem[0]);
		}
		/**
		 * Stops at the first port whose maximum frame size is empty or outside 1518–9600 and
		 * returns false. The checks pass the root pane, which InputChecker receives together with
		 * the field label.
		 */
		public boolean checkInput(){
			for(String index:getParamIndexes("iPortLink")){
				Parameter paramMaxFrame = getParameter("iPortMaxFrameSize",index);
				if(!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(),paramMaxFrame.getValue())) return false;
				if(!InputChecker.checkNumberRange(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue(),1518,9600)) return false;
			}
			return true;
		}
	}
	
	private class TlptPanel extends TablePanel{
		public TlptPanel(){
			JLabel labTitle = new TableTitleLabel("Transparent Link Pass Through");
			JLabel labMode = new TableHeaderLabel("TLPT Mode");
			JComboBox<OptionItem> cbMode = new MibComboBox("iTLPTMode","0",null,getMode());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			add(labMode,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbMode,gc);
		}
		/**
		 * RemoteB is offered only when the agent reports exactly 5 ports. Any other count offers
		 * just Disable and RemoteA.
		 */
		private OptionItem[] getMode(){
			int ports = agent.getPorts();
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1","Disable"));
			ls.add(new OptionItem("2","RemoteA"));
			if(ports==5) ls.add(new OptionItem("3","RemoteB"));
			return ls.toArray(new OptionItem[0]);
		}
	}
	
	@SuppressWarnings("serial")
	private class LlfPanel extends TablePanel{
		public LlfPanel(){
			int ports = agent.getPorts();
			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLogic = new TableHeaderLabel("Logic");
			JLabel labLoss = new TableHeaderLabel("Port Link/Rx Loss");
	
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort,gc);
			add(labLogic,gc);
			gc.gridheight = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLoss,gc);
			// Numbers the check-box columns 1..ports. The last one ends the header row.
			for(int i=1; i<=ports; i++){
				gc.gridwidth = i==ports ? GridBagConstraints.REMAINDER :1;
				add(new TableHeaderLabel(i+""),gc);
			}

			
			for(String index:getMibParamIndexes("iPortLink")){
				int port = Integer.parseInt(index);
				JTextField txtPort = new TableLabelTextField(port+"");
				JComboBox<OptionItem> cbLogic = new MibComboBox("iPortLLFLogic",index,null,new OptionItem[]{
						new OptionItem("1","AND"),
						new OptionItem("2","OR")
				});
				gc.gridwidth = 1;
				add(txtPort,gc);
				add(cbLogic,gc);
				for(int i=1;i<=ports; i++){
					// Column i of the row for port index is parameter iPortLLFP<i> at that index,
					// for example iPortLLFP2.4 for row 4, column 2.
					JCheckBox box = new MibCheckBox("iPortLLFP"+i,index,null, BooleanItem.BOOL_2_1);
					// A fixed width keeps the check-box columns even under their numeric headers.
					setPrefferedWidth(box,40);
					gc.gridwidth = i==ports ? GridBagConstraints.REMAINDER :1;
					add(box,gc);
				}
			}
		}
		/**
		 * The inner loop acts only when i equals port, so exactly the diagonal cell of each row
		 * (for example iPortLLFP3.3) is marked not configurable before super.getInput collects the
		 * values.
		 */
		protected Parameter[] getInput() {
			int ports = agent.getPorts();
			for(String index: getMibParamIndexes("iPortLink")){
				int port = Integer.parseInt(index);
				for(int i=1; i<=ports; i++){
					if(i==port) getParameter("iPortLLFP"+i,index).setConfiguable(false);
				}
			}
			return super.getInput();
		}
	}
}
