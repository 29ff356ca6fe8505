/*
 * Builds the firmware-upgrade form for the device selected in the tree: a device label, web login
 * fields, target combos (rack, NMC or line card, card type, slot) and single and group upgrade
 * buttons. A button click runs the base ButtonListener flow: pick a firmware file, pick device
 * ids, then getInputData reads the file and the form into a template NMSWebUpgradeDeviceImpl.
 * doJob then runs on a background thread, copies that template once per device, adds each device's
 * address, type, HTTPS mode and current firmware version, and sends one NMSWebRequestImpl through
 * the client worker. Only device type 83 is in the supported list, so only a connected type-83
 * device gets enabled controls.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSWebRequestImpl;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeDeviceImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class WebUpgradePanel extends WebPanel
{
	/**
	 * Device types whose upgrade controls may be enabled; the constructor adds only 83, and
	 * initDevice checks membership.
	 */
	private Vector<Integer> vtSupportedDevice;
	/**
	 * Read once in the constructor and used by initDevice, getNMCSlotNum and WebUpgradePan; a
	 * later change of tree selection does not reach this panel.
	 */
	private EmsTreeNode treeNode;
	private JButton btSingle;
	private JButton btGroup;
	
	/**
	 * panWebInfo, vtSupportedDevice and treeNode must be set before initLayout, because initLayout
	 * calls getDevicePan, which builds a WebUpgradePan that reads all three.
	 */
	public WebUpgradePanel(WebInfoPan pan)
	{
		this.panWebInfo = pan;
		
		this.vtSupportedDevice = new Vector<Integer>();
		this.vtSupportedDevice.add(83);
		
		this.treeNode = ClientFrame.getTreePanel().getSelectedNode();
		
		this.initLayout();
	}///////////////////////end of constructor

	/**
	 * Enables both buttons whenever no web job is running, then lets the base class refresh the
	 * info panel; the buttons exist only after initLayout has built the device pane.
	 */
	public void refreshButton()
	{
		btSingle.setEnabled(!panWebInfo.getRunning());
		btGroup.setEnabled(!panWebInfo.getRunning());
		super.refreshButton();
	}///////////////////////end of refreshButton
	
	JPanel getDevicePan()
	{
		return (new WebUpgradePan());
	}///////////////////////end of getDevicePan

	/**
	 * Fills the label and returns the device type, or -1 when unsupported. Example: a connected
	 * type-83 agent gives the label id dbId, the text "shortname (ip)", and returns 83; a
	 * disconnected one gives id -1, the Msg175 text, a disabled label and -1.
	 */
	private int initDevice(JLabelItem cboxAgents)
	{
		int dvcType = -1;
		AgentNode agentNode = null;
		boolean isSupported = false;
		
		if(this.treeNode != null && this.treeNode instanceof DeviceNode)
		{
			agentNode = ((DeviceNode)treeNode).getAgentNode();
			if(agentNode != null)
			{
				dvcType = agentNode.serverAgent.deviceType;
				// Support needs both a live connection and a listed device type.
				isSupported = agentNode.isConnected() && this.vtSupportedDevice.contains(dvcType);
			}/////////////////////end of if
		}/////////////////////end of if
		if(!isSupported)
		{
			cboxAgents.setItem(-1, Language.Msg175);
			cboxAgents.setEnabled(false);
			return -1;
		}/////////////////////end of if
		
		// The stored dbId is what getTreeAgentId later hands to the base listener as the starting
		// device.
		cboxAgents.setItem(agentNode.serverAgent.dbId, DeviceNode.getUIShortName(agentNode.serverAgent.name) + " (" + agentNode.serverAgent.ipAddress + ")");
		return dvcType;
	}///////////////////////end of initDevice

	/**
	 * The field is enabled only for a supported device, and the saved name is filled in only when
	 * enabled and non-empty; name must be non-null since length() is called on it.
	 */
	private JTextField initLogin_Name(boolean isEnable, String name)
	{
		JTextField txtName = new JTextField(15);
		txtName.setEnabled(isEnable);
		if(txtName.isEnabled() && name.length() > 0)
		{
			txtName.setText(name);
		}/////////////////////end of if
		return txtName;
	}///////////////////////end of initLogin_Name
	
	private JPasswordField initLogin_Pwd(boolean isEnable, String pwd)
	{
		JPasswordField txtPwd = new JPasswordField(15);
		txtPwd.setEnabled(isEnable);
		if(txtPwd.isEnabled() && pwd.length() > 0)
		{
			txtPwd.setText(pwd);
		}/////////////////////end of if
		return txtPwd;
	}///////////////////////end of initLogin_Pwd
	
	/**
	 * Maps the chassisType.0 value to a slot count by substring, first match wins: "ch02" gives 2,
	 * "ch04" 4, "ch08" 8, and anything else 20. It is reached only from the type-83 branch, which
	 * requires treeNode to be a DeviceNode.
	 */
	private int getNMCSlotNum()
	{
		AgentNode agtNode = ((DeviceNode)treeNode).getAgentNode();
		String chassis = agtNode.getMibPropertyValue("chassisType.0");
		if(chassis.contains("ch02"))
		{
			return 2;
		}/////////////////////end of if
		if(chassis.contains("ch04"))
		{
			return 4;
		}/////////////////////end of if
		if(chassis.contains("ch08"))
		{
			return 8;
		}/////////////////////end of if
		return 20;//max number of slots
	}///////////////////////end of getNMCSlotNum

	/**
	 * The id is the value getInputData sends to the server; toString supplies the text the combo
	 * shows.
	 */
	public class ComboBoxItem
	{
		private int id;
		private String name;
		
		public ComboBoxItem(int id, String name)
		{
			this.id = id;
			this.name = name;
		}///////////////////////end of constructor
		
		public String toString()
		{
			return this.name;
		}///////////////////////end of toString
	}///////////////////////end of class ComboBoxItem
	
	/**
	 * A label that also carries an agent id; the id stays -1 until setItem stores a real one.
	 */
	private class JLabelItem extends JLabel
	{
		private int id = -1;
		
		public void setItem(int id, String text)
		{
			this.id = id;
			this.setText(" " + text + " ");
			this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		}///////////////////////end of setItem
		
		private int getId()
		{
			return this.id;
		}///////////////////////end of getId
	}///////////////////////end of class JLabelItem

	private class WebUpgradePan extends JPanel
	{
		private JLabelItem labAgents;
		private JComboBox cboxRack;
		private JComboBox cboxLocation;
		private JComboBox cboxRemark1;
		private JComboBox cboxRemark2;
		private JTextField txtName;
		private JPasswordField txtPwd;
		
		public WebUpgradePan()
		{
			int rack = -1;
			if(WebUpgradePanel.this.treeNode != null && WebUpgradePanel.this.treeNode instanceof DeviceNode)
			{
				rack = ((DeviceNode)WebUpgradePanel.this.treeNode).getRack();
			}/////////////////////end of if
			this.init(rack);
		}///////////////////////end of constructor

		private void init(int rack)
		{
			this.removeAll();
			JLabel labDevice = new JLabel(Language.Device + ":");
			labAgents = new JLabelItem();
			// initDevice must run first: the login fields and the location combo take their
			// enabled state from labAgents.
			int dvcType = WebUpgradePanel.this.initDevice(labAgents);

			txtName = WebUpgradePanel.this.initLogin_Name(labAgents.isEnabled(), WebUpgradePanel.this.getWebUserName());
			txtPwd = WebUpgradePanel.this.initLogin_Pwd(labAgents.isEnabled(), WebUpgradePanel.this.getWebUserPwd());

			JLabel labLocation = new JLabel(Language.Destination + ":");
			// initLocation creates all four combos; init lays them out below, so this call must
			// come before they are added.
			this.initLocation(dvcType, rack);
			
			btSingle = UIFormatter.getButtonWidthDefault(Language.Upgrade);
			btGroup = UIFormatter.getButtonWidthDefault(Language.GroupUpgrade);
			
			// Listeners are added to both buttons, so a button disabled at build time and later
			// enabled by refreshButton still works.
			btSingle.setEnabled(!WebUpgradePanel.this.getWebRunning() && labAgents.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());
			btGroup.setEnabled(!WebUpgradePanel.this.getWebRunning() && labAgents.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());

			btSingle.addActionListener(new ButtonUpgradeListener(false));
			btGroup.addActionListener(new ButtonUpgradeListener(true));
			
			JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
			panButton.setBorder(null);
			panButton.add(btSingle);
			panButton.add(Box.createHorizontalStrut(5));
			panButton.add(btGroup);
			
			this.setBorder(null);
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			
			// First row: device label, the agent label spanning two columns, a gap, "Login:" and
			// "Username:" labels, and the name field, which ends the row.
			gc.gridwidth = 1;		this.add(labDevice, gc);
			gc.gridwidth = 2;		this.add(labAgents, gc);
			gc.gridwidth = 1;		this.add(Box.createHorizontalStrut(15), gc);
			this.add(new JLabel(Language.Login + ":"), gc);	this.add(new JLabel(Language.Username + ":"), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtName, gc);
			// The rack combo is enabled only when it offers more than one choice; every branch of
			// initLocation adds exactly one rack, so it ends up disabled.
			cboxRack.setEnabled(cboxRack.getItemCount() > 1);
			
			gc.gridwidth = 1;		this.add(labLocation, gc);
			this.add(cboxRack, gc);
			this.add(cboxLocation, gc);
			gc.gridwidth = 1;		this.add(Box.createHorizontalStrut(15), gc);
			this.add(new JLabel(" "), gc);	this.add(new JLabel(Language.Password + ":"), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtPwd, gc);
			
			// The remark combos are placed only for type 83; they start hidden and
			// ComboBoxLocationListener shows them when the line-card target is selected.
			if(dvcType == 83)
			{
				gc.gridwidth = 1;		this.add(new JLabel(" "), gc);
				this.add(cboxRemark1, gc);
				gc.gridwidth = 1;		this.add(cboxRemark2, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(new JLabel(""), gc);
				
				cboxRemark1.setVisible(false);//initial
				cboxRemark2.setVisible(false);//initial
			}/////////////////////end of if

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createVerticalStrut(20), gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(panButton, gc);
			
			this.setBorder(null);
		}///////////////////////end of init

		private void initLocation(int deviceType, int rack)
		{
			cboxRack = new JComboBox();
			cboxLocation = new JComboBox();
			cboxRemark1 = new JComboBox();
			cboxRemark2 = new JComboBox();

			// Type 72 gets a single "Switch" rack with id 100; every other type, including 83,
			// gets "Rack 0" with id 0.
			switch(deviceType)
			{
				case 72:
					cboxRack.addItem(new ComboBoxItem(100, Language.Switch));	break;
				default:
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " 0"));	break;
			}/////////////////////end of swtich

			switch(deviceType)
			{
				// NMC is id 100 and line card 101; card types are 1049 and 1050; slots are "all
				// slots" (id 0), then slot 2 up to the chassis count. Example: a ch04 chassis
				// gives All slots, Slot 2, Slot 3, Slot 4, since the loop runs while i < 4 + 1.
				case 83:
				{
					cboxLocation.addItem(new ComboBoxItem(100, "NMC"));
					cboxLocation.addItem(new ComboBoxItem(101, Language.LineCard));
					cboxRemark1.addItem(new ComboBoxItem(1049, "Card_TP"));
					cboxRemark1.addItem(new ComboBoxItem(1050, "Card_Protection"));
					
					cboxRemark2.addItem(new ComboBoxItem(0, Language.AllSlots));
					for(int i = 2; i < WebUpgradePanel.this.getNMCSlotNum() + 1; i ++)
					{
						cboxRemark2.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
					}/////////////////////end of for
					cboxRack.setEnabled(false);
					break;
				}
				default:	break;
			}/////////////////////end of switch
			cboxLocation.setEnabled(labAgents.isEnabled());
			
			// The listener is attached after the items, so the automatic selection of the first
			// item (NMC) fires no event and the remarks stay hidden.
			cboxLocation.addItemListener(new ComboBoxLocationListener(deviceType));
		}///////////////////////end of initLocation
		
		/**
		 * Reads the device's current firmware version from its MIB values. fwType 100 reads
		 * iSoftWareVersion.0; slot 200 returns ""; card type 1049 in slot 3 reads
		 * "f12g3rFWVer.0.3.1", and 1050 in slot 3 reads "proFWVer.0.3.1". Other types return
		 * "Unknown version".
		 */
		private String getFWVer(int fwType, AgentNode node, int slotId)
		{
			switch(node.serverAgent.deviceType)
			{
				case 83:
				{
					if(fwType == 100)
					{
						return node.getMibPropertyValue("iSoftWareVersion.0");
					}/////////////////////end of if
					
					if(slotId == 200)
					{
						return "";//multi cards
					}/////////////////////end of if
					
					String oidName;
					switch(fwType)
					{
						case 1049:
						{
							oidName = "f12g3rFWVer";
							break;
						}
						case 1050:
						{
							oidName = "proFWVer";
							break;
						}
						default:
						{
							return "Unknown version";
						}
					}/////////////////////end of switch
					oidName += (".0." + slotId + ".1");
					return node.getMibPropertyValue(oidName);
				}
				default:
				{
					return "Unknown version";
				}
			}/////////////////////end of switch
		}///////////////////////end of getFWVer
		
		private class ComboBoxLocationListener implements ItemListener
		{
			private int deviceType;
			
			public ComboBoxLocationListener(int dType)
			{
				this.deviceType = dType;
			}///////////////////////end of constructor
			
			public void itemStateChanged(ItemEvent e)
			{
				// Only SELECTED events act, so the paired DESELECTED event from the same change is
				// ignored.
				if(e.getStateChange() == ItemEvent.SELECTED)
				{
					ComboBoxItem item = (ComboBoxItem)e.getItem();
					switch(this.deviceType)
					{
						case 83:
						{
							// Line card (101) shows both remark combos; NMC (100) hides them
							// again.
							boolean isLineCard = (item.id == 101);
							cboxRemark1.setVisible(isLineCard);
							cboxRemark2.setVisible(isLineCard);
							break;
						}
					}/////////////////////end of switch
				}/////////////////////end of if
			}/////////////////////end of itemStateChanged
		}///////////////////////end of class ComboBoxLocationListener
		
		private class ButtonUpgradeListener extends ButtonListener
		{
			public ButtonUpgradeListener(boolean isGrp)
			{
				super(isGrp);
			}///////////////////////end of constructor
			
			protected File chooseFile()
			{
				// Makes sure the firmware path is a directory before the chooser opens there: a
				// plain file at that path is deleted and the directories are created. A null
				// return makes the base listener stop.
				File dir = new File(NMSWebUpgradeDeviceImpl.PATH_FW);
				
				if(dir.isFile())
				{
					dir.delete();
				}/////////////////////end of if
				if(!dir.exists())
				{
					dir.mkdirs();
				}/////////////////////end of if
				
				dir = UIFormatter.showFileChooser(WebUpgradePan.this.getRootPane(), 0, 0, dir.getAbsoluteFile());
				return dir;
			}///////////////////////end of chooseFile

			protected int getTreeAgentId()
			{
				return labAgents.getId();
			}///////////////////////end of getTreeAgentId
			
			/**
			 * Runs on the background thread that the base actionPerformed starts, after
			 * getInputData has set objImpl. Ids whose agent is no longer polled are skipped, and
			 * each remaining device gets an empty paramFile because the firmware bytes travel
			 * once, on the request.
			 */
			protected void doJob(Vector<Integer> vtJobIds)
			{
				//devices
				Vector<NMSWebUpgradeDeviceImpl> vtDevices = new Vector<NMSWebUpgradeDeviceImpl>();
				for(int agentId : vtJobIds)
				{
					AgentNode node = AgentNode.getPolledAgentNode(agentId);
					if(node != null)
					{
						NMSWebUpgradeDeviceImpl implDevice = new NMSWebUpgradeDeviceImpl((NMSWebUpgradeDeviceImpl)this.objImpl);
						implDevice.paramFile = new String("").getBytes();
						implDevice.agentId = node.serverAgent.dbId;
						implDevice.agentIP = node.serverAgent.ipAddress;
						implDevice.deviceType = node.serverAgent.deviceType;
						implDevice.isHTTPS = node.isMibPropertyInCondition("iHttpsMode.0", "enabled");
						// fwType, cardType and slot come from the copied settings, so the version
						// lookup matches the chosen target.
						implDevice.oldVersion = WebUpgradePan.this.getFWVer((implDevice.fwType == 100) ? implDevice.fwType : implDevice.cardType, node, implDevice.slot);
						vtDevices.add(implDevice);
					}/////////////////////end of if (node != null)
				}/////////////////////end of for (int agentId : vtJobIds)
				
				//request
				NMSWebRequestImpl implReq = new NMSWebRequestImpl();
				implReq.paramFile = ((NMSWebUpgradeDeviceImpl)this.objImpl).paramFile;
				implReq.devicesUpgrade = vtDevices.toArray(new NMSWebUpgradeDeviceImpl[vtDevices.size()]);
				// Only the group dialog calls setAtOnce, so a single upgrade sends whatever value
				// the last group dialog left.
				implReq.isAtOnce = WebUpgradePanel.this.getAtOnce();
				ClientFrame.getWorker().webRequest(implReq, 0);
			}///////////////////////end of doJob
			
			/**
			 * Called by the base listener after device selection and before doJob. It reads the
			 * whole file into a template, then copies the login and combo ids into it, stores the
			 * account, and sets objImpl, which doJob copies for each device.
			 */
			protected boolean getInputData(File file)
			{
				NMSWebUpgradeDeviceImpl impl = new NMSWebUpgradeDeviceImpl();
				// The buffer is sized from file.length(), so files over Integer.MAX_VALUE bytes
				// overflow the cast. A file that ends before the buffer is full is reported.
				impl.paramFile = new byte[(int)file.length()];
				
				InputStream ios = null;
				try
				{
					ios = new FileInputStream(file);
					// An empty file is rejected; readFully throws if the file ends early.
					if(impl.paramFile.length == 0)
					{
						UIMessage.showErrorMsg(WebUpgradePan.this.getRootPane(), "EOF.");
						return false;
					}/////////////////////end of if (impl.paramFile.length == 0)
					new DataInputStream(ios).readFully(impl.paramFile);
				}/////////////////////end of try
				catch(Exception ee)//exception
				{
					UIMessage.showErrorMsg(WebUpgradePan.this.getRootPane(), ee.toString());
					return false;
				}/////////////////////end of catch
				finally			//end
				{
					try
					{
						if(ios != null)
						{
							ios.close();
						}/////////////////////end of if
					}/////////////////////end of try
					catch(Exception ee)//exception
					{
						// A failure while closing also returns false, so the base listener stops
						// even though the data was read.
						return false;
					}/////////////////////end of catch
				}/////////////////////end of finally

				impl.webUserName = txtName.getText();
				impl.webUserPwd = String.valueOf(txtPwd.getPassword());
				impl.rack = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
				impl.fwType = ((ComboBoxItem)cboxLocation.getSelectedItem()).id;
				// The card type and slot are read from the remark combos even when NMC is chosen
				// and they are hidden; getFWVer ignores them for fwType 100.
				impl.cardType = ((ComboBoxItem)cboxRemark1.getSelectedItem()).id;
				impl.slot = ((ComboBoxItem)cboxRemark2.getSelectedItem()).id;
				
				// Saved so that the next build of this panel pre-fills the login fields through
				// getWebUserName and getWebUserPwd.
				WebUpgradePanel.this.setWebAccount(impl.webUserName, impl.webUserPwd);
				// The switch flag is true only when the NMC (100) target is chosen.
				WebUpgradePanel.this.setSwitchFW(impl.fwType == 100);
				
				this.objImpl = impl;
				return true;
			}///////////////////////end of getInputData
		}///////////////////////end of class ButtonUpgradeListener
	}///////////////////////end of class WebUpgradePan
}///////////////////////end of class WebUpgradePanel
