/*
 * Builds a Swing panel that lets a user pick a connected device of a supported type, enter web
 * login details and a destination, choose a firmware file, and start a single or group web
 * upgrade. The outer panel stacks the upgrade form above the shared info panel, which also owns
 * the progress bar and a running flag that the form reads to disable its buttons. A button press
 * runs chooseFile, getSelectedIds and keepInputData in that order. A background thread then starts
 * one worker per device at fixed intervals, and each worker calls doJob and then procesResponse
 * while the bar advances once per second. Devices that never report are logged as timed out, the
 * running flag is cleared and the panel is rebuilt.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeEventImpl;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Panel for upgrading device firmware through the web interface.
 */
@SuppressWarnings("serial")
public class WebUpgradePanel extends JPanel{

	/**
	 * Only device type 83 is added in the constructor, so only connected agents of that type are
	 * offered in the device box.
	 */
	private Vector<Integer> vtSupportedDevice;
	/**
	 * Refreshed from the network tree selection in init; it may be null or a node that is not a
	 * DeviceNode, and the code checks for both.
	 */
	private EmsTreeNode treeNode;
	private NetworkPanel.WebInfoPan panWebInfo;
	/**
	 * Seconds of progress budget when the destination is NMC (id 100); the next constant is used
	 * for any other destination, as chosen in the background thread.
	 */
	private final int TIME_NMC_WEB_UPGRADE = 150;
	private final int TIME_TP_WEB_UPGRADE = 1200;
	public WebUpgradePanel(NetworkPanel.WebInfoPan pan) {
		panWebInfo = pan;
		vtSupportedDevice = new Vector<Integer>();
		vtSupportedDevice.add(83);
		init();
	}
	/**
	 * Reads the tree selection before building the form, because the WebUpgradePan constructor
	 * reads treeNode. removeAll lets the same info panel be re-added on every rebuild.
	 */
	protected void init() {
		{// init tree node
			EmsTree tree = ClientFrame.getNetworkTree();
			// With no tree available, treeNode keeps its previous value.
			if(tree!=null) treeNode = tree.getSelectedNode();
		}		
		removeAll();	
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(new WebUpgradePan(),BorderLayout.WEST);
		panN.setBorder(UIFormatter.getTitleBorder(Language.Upgrade, 3));
		JPanel panC = new JPanel(new BorderLayout());
		panC.add(panWebInfo,BorderLayout.WEST);
		panC.setBorder(UIFormatter.getTitleBorder(Language.Information, 3));
		JPanel panComp = new JPanel(new BorderLayout());
		panComp.add(panN,BorderLayout.NORTH);
		panComp.add(panC,BorderLayout.CENTER);
		
		setLayout(new BorderLayout());
		add(new MyJScrollPane(panComp), BorderLayout.CENTER);
		
	}
	
	/**
	 * Initializes the data for device combo box, and if no available device, disables the combo box. Returns the device type if successful.
	 * @param agtDbId the device id, -1 to indicates select based on current tree selected.
	 * @param cboxAgents combo box to be initialized.
	 * @return the device type integer.
	 */
	private int initDevice(int agtDbId,JComboBox cboxAgents){
		// With -1, the device must come from the tree selection and must be connected and
		// supported, or a disabled placeholder is shown. Either way the box is then filled with
		// every connected supported polled agent. For example, a selected connected type-83 node
		// fills the box, selects that node and returns 83.
		int dvcType = -1;
		AgentNode agentNode = null;
		
		if(agtDbId==-1){
			// select current selected device.
			boolean isSupported = false;
			if(treeNode!=null && treeNode instanceof DeviceNode){
				agentNode = ((DeviceNode)treeNode).getAgentNode();
				if(agentNode!=null){
					dvcType = agentNode.serverAgent.deviceType;
					isSupported = agentNode.isConnected() && vtSupportedDevice.contains(dvcType);
				}
			}
			if(!isSupported){
				// The placeholder carries id -1 so later casts of the selected item to
				// ComboBoxItem still succeed.
				cboxAgents.addItem(new ComboBoxItem(-1,Language.Msg175));
				cboxAgents.setEnabled(false);
				return -1;
			}
		}
		
		for (AgentNode agtNode : AgentNode.getPolledAgentNodes()) {
			if(agtNode.isConnected() && vtSupportedDevice.contains(agtNode.serverAgent.deviceType)){
				cboxAgents.addItem(new ComboBoxItem(agtNode.serverAgent.dbId, agtNode.serverAgent.name));
				// dvcType falls back to the first listed agent's type when no selected node has
				// supplied it.
				if(dvcType==-1) dvcType = agtNode.serverAgent.deviceType;
				// The node taken from the tree above is replaced only when an agent's dbId equals
				// agtDbId.
				if(agtDbId==agtNode.serverAgent.dbId) agentNode = agtNode;
			}
		}
		
		if(cboxAgents.getItemCount()==0){
			cboxAgents.addItem(new ComboBoxItem(-1,Language.Msg175));
			cboxAgents.setEnabled(false);
			return -1;
		}else if(agentNode!=null){
			// Adding the first item selects it, so the wanted node is selected explicitly here.
			setComBoxSelected(cboxAgents, agentNode.serverAgent.dbId);
			dvcType = agentNode.serverAgent.deviceType;
		}
		return dvcType;
	}
	
	/**
	 * The field is enabled only when real devices are listed, and the stored name is shown only
	 * then and when non-empty; name must not be null.
	 */
	private JTextField initLogin_Name(boolean isEnable,String name){
		JTextField txtName = new JTextField(15);
		txtName.setEnabled(isEnable);
		if(txtName.isEnabled() && name.length()>0) txtName.setText(name);
		return txtName;
	}
	
	private JPasswordField initLogin_Pwd(boolean isEnable,String pwd){
		JPasswordField txtPwd = new JPasswordField(15);
		txtPwd.setEnabled(isEnable);
		if(txtPwd.isEnabled() && pwd.length()>0) txtPwd.setText(pwd);
		return txtPwd;
	}
	
	

	/**
	 * Linear search by id that leaves the selection unchanged when nothing matches; every item
	 * must be a ComboBoxItem.
	 */
	private void setComBoxSelected(JComboBox box,int itemId){		
		for (int i=0;i<box.getItemCount();i++) {
			ComboBoxItem item = (ComboBoxItem) box.getItemAt(i);
			if(item.id==itemId){
				box.setSelectedIndex(i);
				break;
			}
		}
	}
	/**
	 * Get the number of slots of a chassis.
	 * @return number of slots. 2,4,8,20.
	 */
	private int getNMCSlotNum(){
		// Casts treeNode to DeviceNode, so it needs a device selection in the tree.
		return getNMCSlotNum(((DeviceNode)treeNode).getAgentNode());
	}
	
	/**
	 * Matches the chassisType.0 MIB value by substring in the order ch02, ch04, ch08, and any
	 * other value gives 20. For example, a value containing ch04 gives 4.
	 */
	private int getNMCSlotNum(AgentNode agtNode){
		String chassis = agtNode.getMibPropertyValue("chassisType.0");
		if(chassis.contains("ch02")) return 2;
		if(chassis.contains("ch04")) return 4;
		if(chassis.contains("ch08")) return 8;
		return 20;
	}
	
	/**
	 * toString supplies the visible text, and id is the value read back from the selected item.
	 */
	public class ComboBoxItem{
		private int id;
		private String name;
		public ComboBoxItem(int id, String name) {
			this.id = id; this.name = name;
		}
		public String toString() {
			return this.name;
		}
		
		
	}
	
	/**
	 * A preferred width of 0 leaves the width to the layout and fixes the preferred height at 400.
	 */
	private class MyJScrollPane extends JScrollPane{
		public MyJScrollPane(Component comPan) {
			super(comPan);
			setBorder(null);
			getHorizontalScrollBar().setUnitIncrement(50);
			setPreferredSize(new Dimension(0, 400));
		}		
	}
	

	/**
	 * The component fields are reassigned on every init, so listeners and keepInputData read the
	 * current widgets.
	 */
	private class WebUpgradePan extends JPanel{
		private JComboBox cboxAgents;
		private JComboBox cboxRack, cboxLocation, cboxRemark1, cboxRemark2;
		private JTextField txtName;
		private JPasswordField txtPwd;
		public WebUpgradePan(){
			int rack = -1;
			if (treeNode!=null && treeNode instanceof DeviceNode){
				rack = ((DeviceNode)treeNode).getRackId();
			}
			init(-1,rack);
			
		}
		
		
		
		/**
		 * Instantiates components, layout.
		 * @param agtDbId the default device id, -1 to indicates select based on current tree selected.
		 * @param rack default rack of tree selected. -1 to indicate not set.
		 */
		private void init(int agtDbId, int rack){
			
			////////// North panel //////////
			this.removeAll();
			
			////////////// Cbox Device //////////////
			JLabel labDevice = new JLabel(Language.Device+":");
			// A new box on each rebuild drops the old box's listener along with it.
			cboxAgents = new JComboBox();
			int dvcType = initDevice(agtDbId,cboxAgents);
			// Added after initDevice so that the items and selection it sets do not fire a
			// rebuild.
			cboxAgents.addItemListener(new ComboBoxDeviceListener());
			
			////////////// Cbox Name //////////////
			txtName = initLogin_Name(cboxAgents.isEnabled(),ClientFrame.getNetworkPanel().getWebLogin().upgName);
			
			////////////// Cbox Password //////////////
			txtPwd = initLogin_Pwd(cboxAgents.isEnabled(),ClientFrame.getNetworkPanel().getWebLogin().upgPwd);
			
			////////////// Associate device + module //////////////////
			JLabel labLocation = new JLabel(Language.Destination+":");
			// Must follow initDevice, because for type 83 it reads the selected device to count
			// slots.
			initLocation(dvcType, rack);
			
			////////////// button //////////////
			JButton btSingle = UIFormatter.getButtonWidthDefault(Language.SingleDeviceUpgrade);
			JButton btGroup = UIFormatter.getButtonWidthDefault(Language.GroupUpgrade);
			// Buttons are enabled only when no upgrade is running, real devices are listed and the
			// user has the device role. Listeners are attached only to enabled buttons.
			btSingle.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
			btGroup.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
			if(btSingle.isEnabled()) btSingle.addActionListener(new ButtonUpgradeListener(false));
			if(btGroup.isEnabled()) btGroup.addActionListener(new ButtonUpgradeListener(true));
			JPanel panButton = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
			panButton.setBorder(null);
			panButton.add(btSingle);
			panButton.add(Box.createHorizontalStrut(5));
			panButton.add(btGroup);

			///// linkage set //////
			setBorder(null);
			// A gridwidth of 0 is GridBagConstraints.REMAINDER, which ends each row.
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			////line 0
			gc.gridwidth=1;add(labDevice,gc);
			gc.gridwidth=2;add(cboxAgents,gc);
			gc.gridwidth=1;add(Box.createHorizontalStrut(15),gc);
			add(new JLabel(Language.Login+":"), gc);
			add(new JLabel(Language.Username+":"), gc);
			gc.gridwidth=0;add(txtName,gc);
			
			////line 1			
			if(cboxRack.getItemCount()>1) cboxRack.setEnabled(true);
			else cboxRack.setEnabled(false);
			gc.gridwidth=1;add(labLocation,gc);
			add(cboxRack,gc);
			add(cboxLocation,gc);
			
			
			gc.gridwidth=1;add(Box.createHorizontalStrut(15),gc);
			add(new JLabel(" "), gc);
			add(new JLabel(Language.Password+":"), gc);
			gc.gridwidth=0;add(txtPwd,gc);
			
			
			////line 3
			if(dvcType==83){
				gc.gridwidth=1;add(new JLabel(" "),gc);
				add(cboxRemark1,gc);
				gc.gridwidth=1;add(cboxRemark2,gc);
				gc.gridwidth=0;add(new JLabel(""),gc);
				
				cboxRemark1.setVisible(false);
				cboxRemark2.setVisible(false);
			}
			
			////line 4
			gc.gridwidth=0;add(Box.createVerticalStrut(20),gc);
			gc.gridwidth=0;add(panButton, gc);
			
			
		}
		/**
		 * Initializes associated components of rack+location according to the device type, and adds listener.
		 * @param deviceType the device type.
		 * @param rack the rack of the tree selection (unused).
		 */
		private void initLocation(int deviceType, int rack){

			// All four boxes are rebuilt on each call, which discards earlier items and listeners.
			cboxRack = new JComboBox();
			cboxLocation = new JComboBox();
			cboxRemark1 = new JComboBox();
			cboxRemark2 = new JComboBox();
			
			// Type 72 gets a single Switch entry with id 100, and every other type gets Rack 0
			// with id 0.
			switch (deviceType) {
			case 72:{// switch
				cboxRack.addItem(new ComboBoxItem(100, Language.Switch));
				break;
			}
			default:{
				cboxRack.addItem(new ComboBoxItem(0, Language.Rack+" 0"));
				break;
			}
			}// switch device type
			
			// Type 83 offers destinations NMC (100) and line card (101), the card types 1049 and
			// 1050, and slots: All with id 0, then 2 up to the slot count. A ch04 chassis gives
			// All, Slot 2, Slot 3 and Slot 4.
			switch (deviceType) {
			case 83:{
				cboxLocation.addItem(new ComboBoxItem(100, "NMC"));
				cboxLocation.addItem(new ComboBoxItem(101, Language.LineCard));
				
				cboxRemark1.addItem(new ComboBoxItem(1049, "Card_TP"));
				cboxRemark1.addItem(new ComboBoxItem(1050, "Card_Protection"));
				
				cboxRemark2.addItem(new ComboBoxItem(0, Language.AllSlots));
				AgentNode agentNode = AgentNode.getPolledAgentNode(((ComboBoxItem)cboxAgents.getSelectedItem()).id);
				for (int i = 2; i < WebUpgradePanel.this.getNMCSlotNum(agentNode)+1; i++) {
					cboxRemark2.addItem(new ComboBoxItem(i, Language.Slot+" "+i));
				}
				cboxRack.setEnabled(false);
				break;
			}
			default:
				break;
			}
			
			// The destination box follows the device box's enabled state.
			cboxLocation.setEnabled(cboxAgents.isEnabled());
			cboxLocation.addItemListener(new ComboBoxLocationListener(deviceType));	
		
		}
		
		/**
		 * Gives the current firmware version sent as oldVersion. For type 83, fwType 100 reads
		 * iSoftWareVersion.0, and slot 200 gives an empty string. Otherwise the OID is built from
		 * the card type and slot, so 1049 in slot 3 reads f12g3rFWVer.0.3.1. Any other fwType, or
		 * any other device type, gives Unknown version.
		 */
		private String getFWVer(int fwType,AgentNode node,int slotId){
			String oidName;
			switch (node.serverAgent.deviceType) {
			case 83 :{
				if(fwType==100){
					// Device version directly
					return node.getMibPropertyValue("iSoftWareVersion.0");
				}else{
					if(slotId==200){
						return "";
					}else{
						switch (fwType) {
						case 1049:
							oidName = "f12g3rFWVer";
							break;
						case 1050:
							oidName = "proFWVer";
							break;
						default:
							return "Unknown version";
						}
						oidName+=".0."+slotId+".1";
						 
						return node.getMibPropertyValue(oidName);
					}
				}
			}
			default :{
				return "Unknown version";
			}
			}
		}
		private class ComboBoxLocationListener implements ItemListener{
			private int deviceType;
			public ComboBoxLocationListener(int dType) {
				deviceType = dType;
			}
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Item listeners also fire on deselection, and only the selection event is acted
				// on.
				if(e.getStateChange()!=ItemEvent.SELECTED) return ;
				
				ComboBoxItem item = (ComboBoxItem) e.getItem();
				switch (deviceType) {
				case 83:{
					// Only the line card destination shows the card-type and slot boxes; other
					// device types ignore the change.
					boolean isLineCard = (item.id == 101);
					cboxRemark1.setVisible(isLineCard);
					cboxRemark2.setVisible(isLineCard);
					break;
				}			
				default:
					break;
				}
					
			}
			
		}
		private class ComboBoxDeviceListener implements ItemListener{
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange()!=ItemEvent.SELECTED) return ;				
				ComboBoxItem item = (ComboBoxItem) e.getItem();
				// Rebuilds the whole form around the chosen device, with rack -1 since no tree
				// rack applies.
				init(item.id, -1);
			}
			
		}
		/**
		 * Uses to select files. Keeps the input data. Processes response.
		 */
		private class ButtonUpgradeListener extends ButtonListener{
			/**
			 * @param isGrp true if group upgrade.
			 */
			public ButtonUpgradeListener(boolean isGrp) {
				super(isGrp);
			}

			@Override
			protected File chooseFile() {
				// Makes sure the firmware directory exists, deleting a plain file at that path,
				// and opens the chooser there; actionPerformed stops if this returns null.
				File dir = new File(NMSWebUpgradeEventImpl.PATH_FW);
				if(dir.isFile()) dir.delete();
				if(!dir.exists()) dir.mkdirs();
				dir = UIFormatter.showFileChooser(getRootPane(), JFileChooser.FILES_ONLY, JFileChooser.OPEN_DIALOG, dir.getAbsoluteFile());
				return dir;
			}
			@Override
			protected int getTreeAgentId() {
				return ((ComboBoxItem)cboxAgents.getSelectedItem()).id;
			}
			@Override
			protected NMSMessageImpl doJob(AgentNode node) {
				// A new request object is built from the template kept by keepInputData, and its
				// per-device fields are set, so each worker sets fields on its own object.
				NMSWebUpgradeImpl upgradeImpl = new NMSWebUpgradeImpl(this.upgradeImpl);
				upgradeImpl.agentIP = node.serverAgent.ipAddress;
				upgradeImpl.deviceType = node.serverAgent.deviceType;
				// HTTPS is chosen when the device's iHttpsMode.0 MIB property is in the enabled
				// condition.
				upgradeImpl.isHTTPS = node.isMibPropertyInCondition("iHttpsMode.0", "enabled");
				upgradeImpl.oldVersion = getFWVer(upgradeImpl.fwType, node, upgradeImpl.slot);
				
				return (NMSMessageImpl) ClientFrame.getWorker().webUpgrade(upgradeImpl);
			}
			@Override
			protected void procesResponse(NMSMessageImpl msg, AgentNode node, File dir, Vector<String> vtOKMsg, Vector<String> vtErMsg) {
				// Only the first event is read; toMessageType is called before the type is
				// compared.
				NMSWebUpgradeEventImpl eventImpl = (NMSWebUpgradeEventImpl) msg.events[0];
				String content;
				msg.toMessageType();
				// On success the credentials are stored in the shared web login, so the next form
				// rebuild pre-fills them.
				if(msg.type==NMSMessageImpl.TYPE.SERVER_PARAM_UPGRADE_SUCCEED){
					// save password
					ClientFrame.getNetworkPanel().getWebLogin().upgName = upgradeImpl.webUserName;
					ClientFrame.getNetworkPanel().getWebLogin().upgPwd = upgradeImpl.webUserPwd;
					
					if(isHtmlView()){
						// In HTML view, angle brackets in the device name become underscores, and
						// the name replaces the Upgrade Result heading in the message.
						String name = node.serverAgent.name.replace("<", "_").replace(">", "_");
						vtOKMsg.add(eventImpl.message.replace("Upgrade Result", name));
					}else{
						vtOKMsg.add(node.serverAgent.name+", "+eventImpl.message+"\n");
					}
					
				}else {
					vtErMsg.add(node.serverAgent.name+", "+eventImpl.message+"\n");
				}
				// The user action log records the node id with Done. for an HTML-view success,
				// otherwise with the event message.
				if(isHtmlView() && msg.type==NMSMessageImpl.TYPE.SERVER_PARAM_UPGRADE_SUCCEED)
					content = Language.ClientActContentCodeNode.id+":"+node.serverAgent.dbId+",Done.";
				else
					content = Language.ClientActContentCodeNode.id+":"+node.serverAgent.dbId+","+eventImpl.message;
				ClientFrame.getWorker().addUserActionLog(Language.ClientActCodeUpgrade.id,content);
				
			}
			@Override
			protected boolean keepInputData(File dir) {
				NMSWebUpgradeImpl impl = new NMSWebUpgradeImpl();

				// The buffer is sized from the file length and filled with one read call. An empty
				// file gives a zero-length read that returns 0, not -1, so it is accepted.
				impl.paramFile = new byte[(int) dir.length()];
				InputStream ios = null;
				try {
					// Read all bytes of File into a byte array.
					ios = new FileInputStream(dir);
					if (ios.read(impl.paramFile) == -1) {
						UIMessage.showErrorMsg(getRootPane(), "EOF.");
						return false;
					}
				}catch (Exception ee) {
					UIMessage.showErrorMsg(getRootPane(), ee.toString());
					return false;
				}
				finally {
					try {if (ios != null) ios.close();} catch (Exception e) {}
				}					
				
				// Form values are captured at click time, so the rebuilt form does not change a
				// running job.
				impl.webUserName = txtName.getText();
				impl.webUserPwd = String.valueOf(txtPwd.getPassword());
				impl.rack = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
				impl.fwType = ((ComboBoxItem)cboxLocation.getSelectedItem()).id;
				impl.cardType = ((ComboBoxItem)cboxRemark1.getSelectedItem()).id;
				impl.slot = ((ComboBoxItem)cboxRemark2.getSelectedItem()).id;

				// A line card destination switches results to HTML view, and isNMC selects the
				// time budget.
				if(impl.fwType==101) enableHtmlViewer();
				isNMC = (impl.fwType==100);
				this.upgradeImpl = impl;
				return true;
			}
		}
	}
	
	/**
	 * Subclasses supply the file choice, target id, input capture, per-device job and response
	 * handling. Each form rebuild creates new listeners, so isHtmlViewer starts false again.
	 */
	private abstract class ButtonListener implements ActionListener{
		private boolean isHtmlViewer=false;
		private boolean isGroup = false;
		protected boolean isNMC = true;
		protected NMSWebUpgradeImpl upgradeImpl;
		public ButtonListener(boolean isGrp) {
			isGroup = isGrp;
		}
		protected void enableHtmlViewer() {
			isHtmlViewer = true;
		}
		protected boolean isHtmlView() {
			return isHtmlViewer;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// A cancel or failure at any of these steps returns before the running flag is set.
			File file = chooseFile();
			if(file==null) return ;
			
			final Vector<Integer> vtJobIds = getSelectedIds(getTreeAgentId());
			if(vtJobIds==null || vtJobIds.size()==0) return ;
			if(!keepInputData(file)) return ;
			
			Thread totalJob = new Thread(){
				public void run(){
					int interval = 5;//sec
					int numJobs = vtJobIds.size();
					// For example, an NMC upgrade of 3 devices gets 150 + 2 × 5 = 160 seconds, and
					// one non-NMC device gets 1200.
					int secTotal = (isNMC ?TIME_NMC_WEB_UPGRADE : TIME_TP_WEB_UPGRADE)+(numJobs-1)*interval;
					int secProgress = 0;
					
					clearWebInfoText();// clean last log.
					getWebPrgBar().setMinimum(secProgress);
					getWebPrgBar().setMaximum(secTotal);
					getWebPrgBar().setValue(secProgress);
					final Vector<String> vtOKMsg = new Vector<String>();
					final Vector<String> vtErMsg = new Vector<String>();
					// Vector methods are synchronized, so the worker threads can add to these
					// lists concurrently.
					final Vector<Integer> vtDoneIds = new Vector<Integer>();
					for (int i = 0; i < vtJobIds.size(); i++) {
						final int agentId = vtJobIds.get(i); 
						Thread t = new Thread(){								
							public void run(){
								// 1. get agent node
								AgentNode node = AgentNode.getPolledAgentNode(agentId);
								// A vanished node returns without marking itself done; it is then
								// skipped in the timeout pass too if it is still missing.
								if(node==null) return ;
								
								// 2. process after do the job
								NMSMessageImpl msg = doJob(node);
								procesResponse(msg,node,file,vtOKMsg,vtErMsg);
								panWebInfo.updateText(vtOKMsg, vtErMsg, isHtmlView());
								vtDoneIds.add(node.serverAgent.dbId);
								
							}
						};
						t.start();
						// No pause follows the last launch, so n jobs add (n − 1) × 5 seconds,
						// matching the budget term.
						if(i==vtJobIds.size()-1) break;								
						try {Thread.sleep(interval*1000);} catch (InterruptedException e1) {}
						secProgress += interval;
						getWebPrgBar().setValue(secProgress);
					}// end for
					
					// Ticks once per second up to the budget and checks after each tick whether
					// every job id is done. When all are done, it jumps the bar to the maximum and
					// stops early.
					for (int i=secProgress;i<=secTotal;i++) {
						try {Thread.sleep(1000);} catch (InterruptedException e1) {}
						secProgress++;
						getWebPrgBar().setValue(secProgress);
						
						boolean isFinish = true;
						for (int jobId : vtJobIds) {
							if(!vtDoneIds.contains(jobId)){
								isFinish = false;
								break ;
							}
						}
						if(isFinish) {
							getWebPrgBar().setValue(secTotal);
							break;
						}
					}// end for
					// Each unfinished job gets a synthetic failed message carrying the Timeout
					// text, so procesResponse logs it as an error.
					for (int jobId : vtJobIds) {
						if(!vtDoneIds.contains(jobId)){
							AgentNode node = AgentNode.getPolledAgentNode(jobId);
							if(node==null) continue;
							
							NMSWebUpgradeEventImpl eventImpl = new NMSWebUpgradeEventImpl(Language.Timeout);
							NMSMessageImpl msgImpl = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_UPGRADE_FAILED,new NMSWebUpgradeEventImpl[]{eventImpl});
							procesResponse(msgImpl, node, file,vtOKMsg,vtErMsg);
						}
					}
					
					WebUpgradePanel.this.setWebRunning(false);
					panWebInfo.updateText(vtOKMsg, vtErMsg, isHtmlView());
					ClientFrame.getNetworkPanel().showToolView();

				}// end run
			};
			
			// Set before the rebuild so the rebuilt form's buttons come up disabled while the
			// upgrade runs.
			WebUpgradePanel.this.setWebRunning(true);
			totalJob.start();
			init();
		}
		
		/**
		 * Returns null when the target node is not polled. Single mode returns just that id. Group
		 * mode shows a device table for the user's agents, and cancelling the dialog returns null.
		 */
		private Vector<Integer> getSelectedIds(int agentId){
			AgentNode agtNode = AgentNode.getPolledAgentNode(agentId);
			if(agtNode==null) return null;
			
			if(!isGroup){
				Vector<Integer> vtId = new Vector<Integer>();
				vtId.add(agentId);
				return vtId;
			}else{
				GlobalAgentTable tableSelect = 
					new GlobalAgentTable(ClientFrame.getWorker().getAgentIdsByUsername(),agtNode);					
				GlobalAgentPanel tablePanel = 
					new GlobalAgentPanel(tableSelect);
				if(!UIMessage.showDialogOkCanel(getRootPane(), Language.SelectDevice, tablePanel)) return null;

				return tableSelect.getSelectedIds();
			}
			
		}
		
		
		protected abstract File chooseFile();		
		/**
		 * @return true if keep successfully
		 */
		protected abstract boolean keepInputData(File file);
		
		protected abstract int getTreeAgentId();
				
		/**
		 * called by total thread.
		 */
		protected abstract NMSMessageImpl doJob(AgentNode node);
		
		/**
		 * called by total thread.
		 */
		protected abstract void procesResponse(NMSMessageImpl msg,AgentNode node, File file, Vector<String> vtOKMsg, Vector<String> vtErMsg);
	}
	
	private JProgressBar getWebPrgBar(){
		return panWebInfo.getPrgBar();
	}
	
	private void clearWebInfoText(){
		// Clears the shown text by passing empty result lists in non-HTML mode.
		panWebInfo.updateText(new Vector<String>(), new Vector<String>(), false);
	}
	private void setWebRunning(boolean boo){
		panWebInfo.setRunning(boo);
	}
	private boolean getWebRunning(){
		return panWebInfo.getRunning();
	}
	
}
