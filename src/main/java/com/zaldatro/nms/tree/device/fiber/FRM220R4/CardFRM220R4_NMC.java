/*
 * Builds the management views for one FRM220R4 NMC card: MIB configuration pages, a
 * function-button panel and a painted front-panel LED face. getPropertiesPanels builds a System
 * page and a Ports page; each page shows a tab strip and builds content only for the sub-tab that
 * getTabIndex reports as active. Every leaf panel pulls MibProperty forms from agentNode by name,
 * and also appends a hidden panel carrying the power, fan, alarm and port properties that
 * getLedIcon later reads. LED drawing runs getLedNames, then getLedIcon, which turns MIB values
 * into a colour, then paintLedIconHoriz, which maps that colour to images at fixed pixel
 * positions. The log tabs keep their current page number through getProperty/setProperty and take
 * page changes from inherited listener classes.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Overrides five hooks of SlotFRM220R4: getPropertiesPanels, getFunctionPanel, paintLedIcon,
 * getLedNames and getLedIcon. It relies on members it does not declare, namely agentNode,
 * getProperty/setProperty, getTabIndex and the getRack/getSide/getSlot/getRemoteLink location
 * getters. Many methods cast agentNode to AgentFRM220R4, so the card must sit under an agent of
 * that type.
 */
public class CardFRM220R4_NMC extends SlotFRM220R4 {

	/**
	 * Both page keys hold the value 0, so the access-log and card-log tables read and write their
	 * current page under the same property key.
	 */
	protected static final int PROPERTY_KEY_AccessLogTablePage = 0;
	protected static final int PROPERTY_KEY_CardLogTablePage = 0;
	
	/**
	 * Per-card selections (MSTI count, QoS port choices, QCE index) are held here for callers
	 * through the accessors below. qosShapingTxPort has no initializer and so also starts at
	 * Java's default of 0.
	 */
	protected int stpMSTINum = 1;
	protected int qosTagMapRxPort = 0;
	protected int qosSchedulerTxPort = 0;
	protected int qosShapingTxPort;
	protected int qosRemarkTxPort = 0;
	protected int qclQCEIdx = 0;

	/**
	 * Passes the parent node, slot, remote-link id and card type straight to SlotFRM220R4. All
	 * other state starts at the field defaults.
	 */
	public CardFRM220R4_NMC(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220R4.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}
	
	/**
	 * Fixed at two fiber ports. Ports 1..2 are fiber and ports 3..4 are UTP. getPortRowName, the
	 * port-config fiber/UTP branches and the SFP loop all split on this value.
	 */
	private int getInterfaceNumFiber(){
		return 2;
	}
	
	private int getInterfaceNumUTP(){
		return 2;
	}
	
	/**
	 * Gives 4, the row count of the port configuration, link-loss-forwarding and traffic tables.
	 */
	private int getPortNum(){
		return getInterfaceNumFiber()+getInterfaceNumUTP();
	}
	
	// for MIB --- port name
	private String getPortRowName(int portID){
		// Ports numbered up to the fiber count get the fiber label and the rest get the UTP label,
		// keeping the absolute port number. For example, portID 3 gives the Language.UTP text
		// followed by " 3".
		String name = ""; 
		if(portID<=getInterfaceNumFiber()) name += Language.Fiber+" "+portID;
		else name += Language.UTP+" "+portID;
		return name;
	}
	
	/**
	 * Plain setters and getters over the selection fields. No checks are made, so any int is
	 * stored as given.
	 */
	public void setSTPMSTINum(int num) {
		this.stpMSTINum = num;
	}
	public int getSTPMSTINum() {
		return stpMSTINum;
	}
	
	public void setQoSTagMapRxPort(int index) {
		this.qosTagMapRxPort = index;
	}

	public int getQoSTagMapRxPort() {
		return qosTagMapRxPort;
	}

	public void setQoSSchedulerTxPort(int index) {
		this.qosSchedulerTxPort = index;
	}

	public int getQoSSchedulerTxPort() {
		return qosSchedulerTxPort;
	}

	public void setQoSShapingTxPort(int index) {
		this.qosShapingTxPort = index;
	}

	public int getQoSShapingTxPort() {
		return qosShapingTxPort;
	}

	public void setQoSRemarkTxPort(int index) {
		this.qosRemarkTxPort = index;
	}

	public int getQoSRemarkTxPort() {
		return qosRemarkTxPort;
	}

	public void setQCLQCEIdx(int index) {
		this.qclQCEIdx = index;
	}

	public int getQCLQCEIdx() {
		return qclQCEIdx;
	}
			
	// *****************************************************************************
	// ******************** override - prepare MIB Panel ********************
	// *****************************************************************************

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// The arguments passed in are discarded. Every page is built with prefix "i" and suffix
		// ".0", so the sub-builders see names such as "iAddInterface.0" or "iPortsTrafficClear.0".
		oidPrefix = "i";oidSuffix = ".0"; // prefix+oid+.0 as instance
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// Each page is built in its own try. Any exception, for instance a null property value or
		// an unparsable stored page number, replaces only that page with an empty page of the same
		// title, and the other page is still built.
		try{
			vtPanels.add(getPropPanelSystem(Language.System1, oidPrefix, oidSuffix));
		} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.System1));}
		try{
			vtPanels.add(getPropPanelPort(Language.Ports, oidPrefix, oidSuffix));
		} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Ports));}

		return vtPanels;
	}

	// invisible panel holding the LED status properties
	private JPanel getHiddenLedPan(MibConfigPanel panConfig) {
		// Gathers the status properties that getLedIcon reads (both power statuses, four fan RPMs,
		// both alarm statuses, and link and current speed for ports 1..4) into a panel that is
		// never shown. Every leaf panel in this file appends one, so these properties stay
		// attached to whichever tab is on screen.
		JPanel jpanHidden = panConfig.getMibVerticalPanel();
		jpanHidden.add(agentNode.getMibProperty("pwrSts1.0").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("pwrSts2.0").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("fanRPM1.0").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("fanRPM2.0").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("fanRPM3.0").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("fanRPM4.0").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("alarmSts.0.1").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("alarmSts.0.2").getMibItem());
		jpanHidden.add(agentNode.getMibProperty("iPortLink.1").getMibItem());
        jpanHidden.add(agentNode.getMibProperty("iPortLink.2").getMibItem());
        jpanHidden.add(agentNode.getMibProperty("iPortLink.3").getMibItem());
        jpanHidden.add(agentNode.getMibProperty("iPortLink.4").getMibItem());
        jpanHidden.add(agentNode.getMibProperty("iPortSpeedCurrent.1").getMibItem());
        jpanHidden.add(agentNode.getMibProperty("iPortSpeedCurrent.2").getMibItem());
        jpanHidden.add(agentNode.getMibProperty("iPortSpeedCurrent.3").getMibItem());
        jpanHidden.add(agentNode.getMibProperty("iPortSpeedCurrent.4").getMibItem());
		// The panel is hidden only after all items are added. Its components still join the page
		// tree but take no space in the layout.
		jpanHidden.setVisible(false);
		return jpanHidden;
	}
	
	// MIB System
	private MibConfigPanel getPropPanelSystem(String mibMainTitle, String mibObjectName, String mibObjectIndex) {
		// Tab order in subTabNames must match the switch cases below. Index 4 builds IP and index
		// 7 builds the log view, so reordering the array without reordering the cases shows the
		// wrong content under a tab.
		MibConfigPanel panMain = new MibConfigPanel(mibMainTitle);
		
		String[] subTabNames = { Language.Information, Language.Alarm3, Language.SysLog, Language.Monitor1, "IP", "SNTP", Language.Time2, Language.SystemLog };
		// Only the active tab's content is built on each call. The OptionPanelListenter attached
		// below is how the user's tab choice reaches the next rebuild.
		int activeTab = getTabIndex(mibMainTitle);

		MibConfigPanel.OptionPanel jpanOption = panMain.getOptionPanel(mibMainTitle, subTabNames, activeTab);
		jpanOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		jpanOption.setBorder(null);

		// Stays null when the active index falls outside 0..7. In that case only the tab strip and
		// the trailing glue are added below.
		JPanel jpanSubTab = null;
		switch (activeTab) {
			case 0: // information
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				jpanSubTab.add(getPropPanelSystem_Info(panMain, mibObjectName, mibObjectIndex));
				break;
			case 1: // alarm conf
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				jpanSubTab.add(getPropPanelSystem_Alarm(panMain, mibObjectName, mibObjectIndex));
				break;
			case 2: // syslog
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				jpanSubTab.add(getPropPanelSystem_Syslog(panMain, mibObjectName, mibObjectIndex));
				break;
			case 3: // monitor
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				jpanSubTab.add(getPropPanelSystem_Monitor(panMain, mibObjectName, mibObjectIndex));
				break;
			case 4: // IP
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				jpanSubTab.add(getPropPanelSystem_IP(panMain, mibObjectName, mibObjectIndex));
				break;
			case 5: // NTP
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				jpanSubTab.add(getPropPanelSystem_NTP(panMain, mibObjectName, mibObjectIndex));
				break;
			case 6: // time
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				jpanSubTab.add(getPropPanelSystem_Time(panMain, mibObjectName, mibObjectIndex));
				break;
			case 7: // log
				jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
				// The log case works differently from the others. getPropPanelSystem_Log fills the
				// sub-tab panel itself with a second, nested tab strip instead of returning a
				// panel to add.
				getPropPanelSystem_Log(jpanSubTab,panMain);
				break;

		}
		
		// Tab strip first, then the active content, each with REMAINDER so each takes its own row.
		// Finally a glue with weighty 1.0 takes all spare vertical space, which keeps the content
		// pinned to the top of the page.
		JPanel jpanMain = panMain.getConfigurationPanel();
		GridBagConstraints gridConst = panMain.getDefaultGridBagConstraints();
		gridConst.insets = UIFormatter.MibPanInsets_Lv1;
		gridConst.gridwidth = GridBagConstraints.REMAINDER;
		jpanMain.add(jpanOption, gridConst);
		if (jpanSubTab != null) {
			jpanSubTab.setBorder(null);
			jpanMain.add(jpanSubTab, gridConst);
		}
		gridConst.weighty = 1.0;
		gridConst.gridwidth = GridBagConstraints.REMAINDER;
		jpanMain.add(Box.createGlue(), gridConst);
		
		return panMain;
	}
	
	// MIB System -- info
	private JPanel getPropPanelSystem_Info(MibConfigPanel panMain, String mibObjectName, String mibObjectIndex) {

		JPanel jpanIPConf = panMain.getMibVerticalPanel();
		// Read-only device information: base MAC, hardware and firmware versions, firmware date
		// and the device's current time, each as a labelled item.
		jpanIPConf.add(agentNode.getMibProperty("iBaseMacAddress.0",Language.MACAddress).getMibItem());
		jpanIPConf.add(agentNode.getMibProperty("iHardWareVersion.0",Language.HWVersion).getMibItem());
		jpanIPConf.add(agentNode.getMibProperty("iSoftWareVersion.0",Language.FWVersion).getMibItem());
		jpanIPConf.add(agentNode.getMibProperty("iSoftWareDate.0",Language.FWDate).getMibItem());
		jpanIPConf.add(agentNode.getMibProperty("iSystemDate.0",Language.CurrentTime).getMibItem());

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// The information list and the hidden LED panel are stacked in a GridBag column. The
		// hidden panel is always added last, the same as in every other leaf builder.
		jpanCom.add(jpanIPConf, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);

		return jpanCom;
	}
	
	// MIB System -- alarm
	private JPanel getPropPanelSystem_Alarm(MibConfigPanel panMain, String mibObjectName, String mibObjectIndex) {
		
		// current status
		JPanel jpanStatus = panMain.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// Live status of both alarm outputs is shown above the two definition blocks. alarmSts.0.1
		// and alarmSts.0.2 are the same properties that drive the ALM1 and ALM2 LEDs.
		jpanStatus.add(agentNode.getMibProperty("alarmSts.0.1",Language.Alarm3+" 1").getMibForm());
    	jpanStatus.add(agentNode.getMibProperty("alarmSts.0.2",Language.Alarm3+" 2").getMibForm());
		// The fan count is read once from the agent and decides whether fan 3 and fan 4 checkboxes
		// appear in every alarm definition.
		int fanNum = ((AgentFRM220R4)agentNode).getFanNum();
    	
		// alarm setting
		JPanel jpanDefine_1 = panMain.new ConfigPanel(Language.AlarmSetting+" 1", new GridBagLayout());
		JPanel jpanDefine_2 = panMain.new ConfigPanel(Language.AlarmSetting+" 2", new GridBagLayout());
		// Builds the two alarm definitions with the same layout. Iteration i writes into
		// jpanDefine_1 or jpanDefine_2 and uses MIB instance ".0.i".
		for(int i=1; i<=2; i++){
			
			// The unused mibObjectName parameter is reused as the instance suffix. With i = 2, the
			// first property below becomes "alarmMode.0.2".
			mibObjectName = ".0."+i;
	    	
	    	// set1-item1: mode				        						
	    	JPanel jpanSetting = panMain.new ConfigPanel(new GridLayout(0, 1));
	    	// The mode selector is placed alone in a one-column grid so it sits above the three
	    	// trigger groups.
	    	jpanSetting.add(agentNode.getMibProperty("alarmMode"+mibObjectName,Language.Mode).getMibForm(false, false));
	        
	    	// set1-item2: chassis
		    JPanel jpanChassis = panMain.new ConfigPanel(new GridLayout(0, 2, 5, 0));
		    jpanChassis.setBorder(BorderFactory.createEtchedBorder());
		    jpanChassis.setBackground(UIFormatter.COLOR_PANEL);
		    jpanChassis.add(agentNode.getMibProperty("chPower1"+mibObjectName,Language.Power+" 1").getMibCheckBoxColor(4));
		    jpanChassis.add(agentNode.getMibProperty("chPower2"+mibObjectName,Language.Power+" 2").getMibCheckBoxColor(4));
		    jpanChassis.add(agentNode.getMibProperty("chFan1"+mibObjectName,((AgentFRM220R4)agentNode).getFanName(1)).getMibCheckBoxColor(4));
		    jpanChassis.add(agentNode.getMibProperty("chFan2"+mibObjectName,((AgentFRM220R4)agentNode).getFanName(2)).getMibCheckBoxColor(4));
		    // Fans 3 and 4 are offered only on chassis reporting more than two fans. A two-fan
		    // chassis gets a four-checkbox chassis group, and a larger one gets six.
		    if(fanNum>2){
		    	jpanChassis.add(agentNode.getMibProperty("chFan3"+mibObjectName,((AgentFRM220R4)agentNode).getFanName(3)).getMibCheckBoxColor(4));
		    	jpanChassis.add(agentNode.getMibProperty("chFan4"+mibObjectName,((AgentFRM220R4)agentNode).getFanName(4)).getMibCheckBoxColor(4));   	
		    }
	    	
	    	// set1-item3: local
	    	JPanel jpanLocal = panMain.new ConfigPanel(new GridLayout(0, 2, 5, 0));
	    	jpanLocal.setBorder(BorderFactory.createEtchedBorder());
	    	jpanLocal.setBackground(UIFormatter.COLOR_PANEL);
	    	jpanLocal.add(agentNode.getMibProperty("localUtpLD"+mibObjectName,Language.UTPLinkDown).getMibCheckBoxColor(4));
	    	jpanLocal.add(agentNode.getMibProperty("localFxLD"+mibObjectName,Language.FiberLinkDown).getMibCheckBoxColor(4));
	    	jpanLocal.add(agentNode.getMibProperty("localFEF"+mibObjectName,Language.FEF).getMibCheckBoxColor(4));
	    	jpanLocal.add(agentNode.getMibProperty("localRmPWRfail"+mibObjectName,Language.RemotePowerFail).getMibCheckBoxColor(4));
	    	jpanLocal.add(agentNode.getMibProperty("localSignalLoss"+mibObjectName,Language.OpticalLightLoss).getMibCheckBoxColor(4));
	    	
	    	// set1-item4: remote
	    	JPanel jpanRemote = panMain.new ConfigPanel(new GridLayout(0, 2, 5, 0));
			jpanRemote.setBorder(BorderFactory.createEtchedBorder());
			jpanRemote.setBackground(UIFormatter.COLOR_PANEL);
			jpanRemote.add(agentNode.getMibProperty("remoteUtpLD"+mibObjectName,Language.UTPLinkDown).getMibCheckBoxColor(4));
			jpanRemote.add(agentNode.getMibProperty("remoteFxLD"+mibObjectName,Language.FiberLinkDown).getMibCheckBoxColor(4));
			jpanRemote.add(agentNode.getMibProperty("remoteSignalLoss"+mibObjectName,Language.OpticalLightLoss).getMibCheckBoxColor(4));
		    
			// generation
			JPanel jpanDefine =  (i==1)? jpanDefine_1 : jpanDefine_2;
			// A fresh constraint object is used per definition. The mode row and a 10-pixel strut
			// are added first with no fill, then fill, weights and ipady are switched on for the
			// label/group pairs, so only the three trigger rows stretch.
			GridBagConstraints g1 = new GridBagConstraints();
			g1.anchor = GridBagConstraints.NORTHWEST;
			g1.gridwidth = GridBagConstraints.REMAINDER;
			jpanDefine.add(jpanSetting, g1);
			jpanDefine.add(Box.createVerticalStrut(10), g1);
			g1.fill = GridBagConstraints.BOTH;
			g1.weightx = 1;
			g1.weighty = 1;
			g1.ipady = 20;
    		// Each group row is a one-cell label followed by its group with REMAINDER, which forms
    		// a two-column table of Chassis, Local and Remote.
    		g1.gridwidth = 1;
    		jpanDefine.add(UIFormatter.getLabel(Language.Chassis, SwingConstants.LEFT), g1);
    		g1.gridwidth = GridBagConstraints.REMAINDER;
    		jpanDefine.add(jpanChassis, g1);
    		g1.gridwidth = 1;
    		jpanDefine.add(UIFormatter.getLabel(Language.Local, SwingConstants.LEFT), g1);
    		g1.gridwidth = GridBagConstraints.REMAINDER;
    		jpanDefine.add(jpanLocal, g1);
    		g1.gridwidth = 1;
    		jpanDefine.add(UIFormatter.getLabel(Language.Remote, SwingConstants.LEFT), g1);
    		g1.gridwidth = GridBagConstraints.REMAINDER;
    		jpanDefine.add(jpanRemote, g1);		    

		}

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanStatus, gc);
		// gridwidth 1 for the first definition and REMAINDER for the second puts the two alarm
		// definitions side by side on one row, under the full-width status row.
		gc.gridwidth = 1;
		jpanCom.add(jpanDefine_1, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanDefine_2, gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);

		return jpanCom;
	}

	// MIB System -- Syslog
	private JPanel getPropPanelSystem_Syslog(MibConfigPanel panMain, String mibObjectName, String mibObjectIndex) {
		
		// server ip
		JPanel jpanServer = panMain.getMibVerticalPanel(Language.SyslogServerIP);
		// Three syslog server address fields, labelled "1" to "3", use properties
		// syslogServerIP1.0 to syslogServerIP3.0.
		for(int i=1; i<=3; i++){
	    	MibPropertyForm prop = agentNode.getMibProperty("syslogServerIP"+i+".0",i+"").getMibItem(false, false);
	    	// A fixed 250x30 preferred size gives the three address fields equal width whatever
	    	// their current content.
	    	prop.setPreferredSize(new Dimension(250, 30));
	    	
	    	jpanServer.add(prop);
		}
		
		// setting
		JPanel jpanSetting = panMain.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints g1 = new GridBagConstraints();
		g1.fill = GridBagConstraints.BOTH;
		//	 top line
		g1.gridwidth = 2;
		// The header row spans four cells: the Item heading takes two, Facility takes one, and
		// Severity closes the row. Each data row below uses the same 2/1/REMAINDER widths, so the
		// columns line up.
		jpanSetting.add(UIFormatter.getLabel(Language.Item, SwingConstants.CENTER, 2), g1);
		g1.gridwidth = 1;
		jpanSetting.add(UIFormatter.getLabel(Language.Facility, SwingConstants.CENTER, 2), g1);
		g1.gridwidth = GridBagConstraints.REMAINDER;
		jpanSetting.add(UIFormatter.getLabel(Language.Severity, SwingConstants.CENTER, 2), g1);
		//	each rows
		String[] items = {Language.Startup, Language.Restart, Language.Power, Language.Fan, Language.UTPLinkDown, Language.FiberLinkDown, Language.RemotePowerFail, Language.OpticalLightLoss, Language.CardPlug};
    	for(int i=1; i<=items.length; i++){
    		g1.gridwidth = 2;
    		jpanSetting.add(UIFormatter.getLabel(items[i-1], SwingConstants.LEFT), g1);
    		g1.gridwidth = 1;
    		jpanSetting.add(agentNode.getMibProperty("facility.0."+i, Language.Facility).getMibColumn(), g1);
    		g1.gridwidth = GridBagConstraints.REMAINDER;
    		jpanSetting.add(agentNode.getMibProperty("severity.0."+i, Language.Severity).getMibColumn(), g1);
    	}        

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanServer, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanSetting, gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);		

		return jpanCom;
	}
	
	// MIB System -- Monitor
	private JPanel getPropPanelSystem_Monitor(MibConfigPanel panMain, String mibObjectName, String mibObjectIndex) {

		//chassis type
		String chassisType = agentNode.getMibPropertyValue("chassisType.0");
		// The fan table gets an extra Mode column only for the chassis types ch08f, ch04ip55 and
		// ch20h. If chassisType.0 has no value, the equals call throws here and the System page
		// falls back to the empty page.
		boolean isNewRack = chassisType.equals("ch08f") || chassisType.equals("ch04ip55") || chassisType.equals("ch20h");
		
		// power
		Vector<String> vtRowName1 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 2; i++) {
			vtRowName1.add(Language.Power + " " + i);
			// The instance string is built as number-then-".0", so power 1 reads "pwrType1.0" and
			// "pwrSts1.0".
			mibObjectName = i+".0";
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("pwrType"+mibObjectName, Language.Type3).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("pwrSts"+mibObjectName, Language.Status4).getMibColumn());
			vtData1.add(vtRowData);
		}
		
		// fan
		Vector<String> vtRowName2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData2 = new Vector<Vector<MibPropertyForm>>();
		mibObjectName = ".0";
		// One row per fan reported by the agent, each named by getFanName. With isNewRack set, fan
		// 3 also gets "fan3Mode.0" next to "fanRPM3.0".
		for (int i = 1; i <= ((AgentFRM220R4)agentNode).getFanNum(); i++) {
			vtRowName2.add(((AgentFRM220R4)agentNode).getFanName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("fanRPM"+i+mibObjectName, Language.RPM).getMibColumn());
			if(isNewRack) vtRowData.addElement(agentNode.getMibProperty("fan"+i+"Mode"+mibObjectName, Language.Mode).getMibColumn());
			vtData2.add(vtRowData);
		}
		
		// temperture		 
		Vector<String> vtRowName3 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData3 = new Vector<Vector<MibPropertyForm>>();
		mibObjectName = ".0";
		// Exactly four temperature rows, each reading its own ".0" property: local, chip, t2 and
		// t3. The row captions are fixed English text rather than Language labels.
		for (int i = 1; i <= 4; i++) {
			vtRowName3.add((i==1)? "Local" : (i==2)? "Chip" : (i==3)? "T2" : "T3");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if(i==1) vtRowData.add(agentNode.getMibProperty("localTemp"+mibObjectName, Language.Temperature2).getMibColumn());
			else if(i==2) vtRowData.add(agentNode.getMibProperty("chipTemp"+mibObjectName, Language.Temperature2).getMibColumn());
			else if(i==3) vtRowData.add(agentNode.getMibProperty("t2Temp"+mibObjectName, Language.Temperature2).getMibColumn());
			else if(i==4) vtRowData.add(agentNode.getMibProperty("t3Temp"+mibObjectName, Language.Temperature2).getMibColumn());			
			vtData3.add(vtRowData);
		}		

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.gridwidth = 1;
		// The power, fan and temperature tables sit in one row, separated by 10-pixel struts. Only
		// the last table uses REMAINDER, so the hidden LED panel starts a new row.
		jpanCom.add(panMain.getMibHorizonTable(SwingConstants.CENTER, Language.ITEM, null, vtRowName1, null, vtData1), gc);
		gc.gridwidth = 1;
		jpanCom.add(Box.createHorizontalStrut(10), gc);
		gc.gridwidth = 1;
		jpanCom.add(panMain.getMibHorizonTable(SwingConstants.CENTER, Language.ITEM, null, vtRowName2, null, vtData2), gc);
		gc.gridwidth = 1;
		jpanCom.add(Box.createHorizontalStrut(10), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(panMain.getMibHorizonTable(SwingConstants.CENTER, Language.ITEM, null, vtRowName3, null, vtData3), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);
		
		return jpanCom;
	}

	// MIB System -- IP
	@SuppressWarnings("static-access")
	private JPanel getPropPanelSystem_IP(MibConfigPanel panMain, String mibMainTitle, String mibObjectName) {

		// IP configuration
		JPanel jpanIPConf = panMain.getMibVerticalPanel(Language.IPConfiguration);
		// Here mibMainTitle is "i" and mibObjectName is ".0". The three-argument getMibProperty
		// form builds each name from those parts, while the add/delete properties below
		// concatenate the pieces explicitly into "iAddInterface.0" and "iDeleteInterface.0".
		jpanIPConf.add(agentNode.getMibProperty("Mode", mibMainTitle, mibObjectName).getMibItem());
		jpanIPConf.add(agentNode.getMibProperty("DNSServerType", mibMainTitle, mibObjectName).getMibItem());
		jpanIPConf.add(agentNode.getMibProperty("DNSServerSetting", mibMainTitle, mibObjectName).getMibItem());
		jpanIPConf.add(agentNode.getMibProperty("DNSproxy", mibMainTitle, mibObjectName).getMibItem());
		MibPropertyForm propAdd = agentNode.getMibProperty(mibMainTitle + "AddInterface" + mibObjectName,Language.AddInterface).getMibItem(false);
    	MibPropertyForm propDel = agentNode.getMibProperty(mibMainTitle + "DeleteInterface" + mibObjectName,Language.DeleteInterface).getMibItem(false);
    	propAdd.setPreferredSize(new Dimension(250, 30));
    	propDel.setPreferredSize(new Dimension(250, 30));
    	JPanel jpanButton1 = panMain.getMibHorizonPanel();
    	jpanButton1.add(propAdd);
    	jpanButton1.add(Box.createHorizontalStrut(10));
    	jpanButton1.add(propDel);
        
		// IP interface
		Vector<String> vtRowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// Interface rows are numbered consecutively from 1, independent of VLAN id. If only VLANs
		// 1 and 100 have interfaces, the rows are captioned "1" and "2" but read iIPv4Address.1
		// and iIPv4Address.100.
		int mibRowIndex = 1;
		// Every VLAN id from 1 to 4095 is probed, one agent query per id on each rebuild of this
		// tab.
		for (int i = 1; i <= 4095; i++) {
			// A VLAN id is skipped when isMibPropertyInCondition matches its "iIPinterfaceVLAN"
			// entry against the empty string. Only ids with a non-empty entry produce a row.
			if (agentNode.isMibPropertyInCondition(mibMainTitle + "IPinterfaceVLAN."+i, "")) continue;
			vtRowNameVlan.add( "" + (mibRowIndex++) );
			// Seven cells per row in this fixed order: VLAN id, DHCP enable checkbox, current
			// lease, IPv4 address, IPv4 mask length, IPv6 address and IPv6 mask length. The merged
			// headers below depend on this order.
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("iIPinterfaceVLAN."+i, Language.VLANID).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iIPinterfaceDHCP."+i, Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("iIPv4CurrentLease."+i, Language.CurrentLease).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iIPv4Address."+i, Language.IPAddress).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iIPv4MaskLenth."+i, Language.MaskLength).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iIPv6Address."+i, Language.IPAddress).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iIPv6MaskLenth."+i, Language.MaskLength).getMibColumn());
			vtDataVlan.add(vtRowData);
		}		
		
		JPanel jpanInterface = panMain.getMibVerticalPanel(Language.IPInterfaces);
		jpanInterface.add(jpanButton1);
		jpanInterface.add(Box.createVerticalStrut(10));
    	
    	String[] colMrgNames = { "IPv4 DHCP", "IPv4", "IPv6" };
        int[][] colColumns = { {1,2,0} , {0,2,0} , {0,2,0} };                
        // The add/delete buttons and a 10-pixel gap sit above the interface table, and the table
        // is drawn with three merged group headers over the seven columns.
        jpanInterface.add(panMain.getMibHorizonTable_MergeColumn(colMrgNames, colColumns, true, SwingConstants.CENTER, null, null, vtRowNameVlan, null, vtDataVlan));

	    // IP route item
		propAdd = agentNode.getMibProperty("iAddRoutes.0",Language.AddRoute).getMibItem(false);
    	propDel = agentNode.getMibProperty("iDeleteRoutes.0",Language.DeleteRoute).getMibItem(false);
    	propAdd.setPreferredSize(new Dimension(250, 30));
    	propDel.setPreferredSize(new Dimension(250, 30));
    	JPanel jpanButton2 = panMain.getMibHorizonPanel();
    	jpanButton2.add(propAdd);
    	jpanButton2.add(Box.createHorizontalStrut(10));
    	jpanButton2.add(propDel);
        
    	// IP route table
		int mibRouteEntry = 8;
		Vector<String> vtRowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// At most eight route entries are probed, with the same empty-value test as the interface
		// loop.
		for (int i = 1; i <= mibRouteEntry; i++) {
			if (agentNode.isMibPropertyInCondition(mibMainTitle + "IProuteIndex."+i, "")) continue;
			// Unlike the interface rows, route rows are captioned with the entry index itself. If
			// only entries 2 and 5 exist, the captions are "2" and "5".
			vtRowNameVlan2.add( "" + i );
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("iNetwork."+i, Language.Network).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iMaskLenth."+i, Language.MaskLength).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iGateway."+i, Language.IPGateway).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNextHopVlan."+i, "Next Hop Vlan").getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel jpanRoute = panMain.getMibVerticalPanel(Language.IPRoutes);
		jpanRoute.add(jpanButton2);
		jpanRoute.add(Box.createVerticalStrut(10));
		jpanRoute.add(panMain.getMibHorizonTable(0, null, null, vtRowNameVlan2, null, vtDataVlan2));

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// IP configuration, interfaces and routes are stacked vertically with 10-pixel struts,
		// then the hidden LED panel is added.
		jpanCom.add(jpanIPConf, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(Box.createVerticalStrut(10), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanInterface, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(Box.createVerticalStrut(10), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanRoute, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);

		return jpanCom;
	}
	
	// MIB System -- NTP
	private JPanel getPropPanelSystem_NTP(MibConfigPanel panMain, String mibMainTitle, String mibObjectName) {

		// NTP configuration
		JPanel jpanIPConf = panMain.getMibVerticalPanel();
		jpanIPConf.add(agentNode.getMibProperty("NtpMode", mibMainTitle, mibObjectName).getMibItem());
		// Five server address items are shown, iNtpServerAddress.1 to .5, each labelled with the
		// Language server text followed by its number.
		for(int i=1; i<=5; i++) jpanIPConf.add(agentNode.getMibProperty("iNtpServerAddress."+i,Language.Server1+i).getMibItem());

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanIPConf, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(Box.createVerticalStrut(20), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// The sync button is placed below a 20-pixel gap, apart from the server list.
		jpanCom.add(agentNode.getMibProperty("iNtpSyncWithServer.0",Language.Sync).getMibButton(), gc);
		
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);

		return jpanCom;
	}

	// MIB System -- Time
	private JPanel getPropPanelSystem_Time(MibConfigPanel panMain, String mibMainTitle, String mibObjectName) {

		// timeZone
		JPanel jpanZone = panMain.getMibVerticalPanel(Language.TimeZoneConfiguration);
		jpanZone.add(agentNode.getMibProperty("iTimezone.0",Language.TimeZone2).getMibItem());
		jpanZone.add(agentNode.getMibProperty("TimezoneAcronym", mibMainTitle, mibObjectName).getMibItem());

		// daylightSaving
		JPanel jpanSaving = panMain.getMibVerticalPanel(Language.DaylightSavingTimeConfiguration);
		jpanSaving.add(agentNode.getMibProperty("DaylightSavingTimeMode", mibMainTitle, mibObjectName).getMibItem());
		// The daylight-saving mode text decides which start and end fields exist. If the property
		// has no value, contains throws and the System page falls back to the empty page.
		String savingMode = agentNode.getMibPropertyValue("iDaylightSavingTimeMode.0");
		boolean isDisableSaving = savingMode.contains("disabled");
		
		// startSetting
		JPanel jpanStart = panMain.getMibVerticalPanel(Language.StartTimeSetting);
		// The match is case-sensitive. A value containing "recurring" adds week and day fields,
		// while "nonRecurring" does not match it, because its R is upper case, and instead adds
		// date and year fields.
		if(savingMode.contains("recurring")){
			jpanStart.add(agentNode.getMibProperty("DaylightSavingStartingWeek", mibMainTitle, mibObjectName).getMibItem());
			jpanStart.add(agentNode.getMibProperty("DaylightSavingStartingDay", mibMainTitle, mibObjectName).getMibItem());
		}
		// Month, hour and minute are shown in every mode. With mode "nonRecurring", the start
		// block reads Month, Date, Year, Hour and Minute, in that order.
		jpanStart.add(agentNode.getMibProperty("DaylightSavingStartingMonth", mibMainTitle, mibObjectName).getMibItem());
		if(savingMode.contains("nonRecurring")){
			jpanStart.add(agentNode.getMibProperty("DaylightSavingStartingDate", mibMainTitle, mibObjectName).getMibItem());
			jpanStart.add(agentNode.getMibProperty("DaylightSavingStartingYear", mibMainTitle, mibObjectName).getMibItem());
		}
		jpanStart.add(agentNode.getMibProperty("DaylightSavingStartingHour", mibMainTitle, mibObjectName).getMibItem());
		jpanStart.add(agentNode.getMibProperty("DaylightSavingStartingMinute", mibMainTitle, mibObjectName).getMibItem());

		// endSetting
		JPanel jpanEnd = panMain.getMibVerticalPanel(Language.EndTimeSetting);
		if(savingMode.contains("recurring")){
			jpanEnd.add(agentNode.getMibProperty("DaylightSavingEndingWeek", mibMainTitle, mibObjectName).getMibItem());
			jpanEnd.add(agentNode.getMibProperty("DaylightSavingEndingDay", mibMainTitle, mibObjectName).getMibItem());
		}
		jpanEnd.add(agentNode.getMibProperty("DaylightSavingEndingMonth", mibMainTitle, mibObjectName).getMibItem());
		if(savingMode.contains("nonRecurring")){
			jpanEnd.add(agentNode.getMibProperty("DaylightSavingEndingDate", mibMainTitle, mibObjectName).getMibItem());
			jpanEnd.add(agentNode.getMibProperty("DaylightSavingEndingYear", mibMainTitle, mibObjectName).getMibItem());
		}
		jpanEnd.add(agentNode.getMibProperty("DaylightSavingEndingHour", mibMainTitle, mibObjectName).getMibItem());
		jpanEnd.add(agentNode.getMibProperty("DaylightSavingEndingMinute", mibMainTitle, mibObjectName).getMibItem());
		
		// timeOffset
		JPanel jpanOffSet = panMain.getMibVerticalPanel(Language.OffSetSetting);
		// The offset item carries a hint suffix showing the 1~1440 minute range next to the value.
		jpanOffSet.add(agentNode.getMibProperty("DaylightSavingTimeOffset", mibMainTitle, mibObjectName, null, " (1~1440 "+Language.Minutes+")").getMibItem());

		// set time
		JPanel jpanTime = panMain.getMibVerticalPanel(Language.CurrentTime);
		jpanTime.add(agentNode.getMibProperty("SetTime", mibMainTitle, mibObjectName, null, Language.DateTime).getMibItem());

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanZone, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(Box.createVerticalStrut(10), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanSaving, gc);
		// When the mode contains "disabled", the start, end and offset panels are still built but
		// never added, so only time zone, the mode selector and current time show.
		if(!isDisableSaving){
			gc.gridwidth = GridBagConstraints.REMAINDER;
			jpanCom.add(Box.createVerticalStrut(10), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			jpanCom.add(jpanStart, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			jpanCom.add(Box.createVerticalStrut(10), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			jpanCom.add(jpanEnd, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			jpanCom.add(Box.createVerticalStrut(10), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			jpanCom.add(jpanOffSet, gc);
		}
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(Box.createVerticalStrut(10), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(jpanTime, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);

		return jpanCom;
	}
	
	// MIB System -- Log -- sub tabbed pane
	private void getPropPanelSystem_Log(JPanel jpanConf, MibConfigPanel panMain) {
		String[] subTabNames2 = { Language.AccessLog, Language.CardLog };
		// The nested tab index is looked up by the name of the panel passed in rather than by the
		// System title, so the log sub-tab choice is kept apart from the outer tab choice.
		int activeTab2 = getTabIndex(jpanConf.getName());

		MibConfigPanel.OptionPanel jpanOption2 = panMain.getOptionPanel(jpanConf.getName(), subTabNames2, activeTab2);
		jpanOption2.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		jpanOption2.setBorder(null);

		JPanel jpanSubTab2 = null;
		// Each log view fills the sub-tab panel it is given instead of returning a new panel. An
		// index outside 0..1 leaves only the nested tab strip.
		switch (activeTab2) {
			case 0: // access log
				jpanSubTab2 = panMain.getMibVerticalPanel(jpanOption2.getName(), subTabNames2[activeTab2]);
				getPropPanelSystem_Log_Access(jpanSubTab2,panMain);
				break;
			case 1: // card log
				jpanSubTab2 = panMain.getMibVerticalPanel(jpanOption2.getName(), subTabNames2[activeTab2]);
				getPropPanelSystem_Log_Card(jpanSubTab2,panMain);
				break;
		}

		// jpanConf's layout is replaced here, so anything already added to it is laid out again by
		// GridBag with the non-leaf constraints.
		jpanConf.setLayout(new GridBagLayout());
		GridBagConstraints gridConst = agentNode.getMibPanelCst_NotLeaf(panMain, 2);
		gridConst.gridwidth = GridBagConstraints.REMAINDER;
		jpanConf.add(jpanOption2, gridConst);
		if (jpanSubTab2 != null) {
			jpanSubTab2.setBorder(null);
			jpanConf.add(jpanSubTab2, gridConst);
		}
	}
	
	// MIB System -- Log -- Access Log
	@SuppressWarnings("static-access")
	private void getPropPanelSystem_Log_Access(JPanel jpanConf,MibConfigPanel panMain) {
		// parameter of table
		Vector<String> vtIndex = agentNode.getMibOIDIndex("iAccessLogMessageID", false, true);
		// Ten log rows per page. SystemHelper.getTotalPage derives the page count from the record
		// count.
		int pageRow = 10; // each page 10 rows
		int record = vtIndex.size(); // total record
		int totalPage = SystemHelper.getTotalPage(record, pageRow); // total page
		int index = 1;
		// A stored page outside 1..totalPage, for example after the log was cleared, falls back to
		// page 1. A non-numeric stored value makes parseInt throw, and the System page then
		// becomes the empty page.
		if (getProperty(PROPERTY_KEY_AccessLogTablePage) != null) {
			index = Integer.parseInt(getProperty(PROPERTY_KEY_AccessLogTablePage));
			if (index < 1 || index > totalPage)
				index = 1;
		}
		// The checked page is written back so the page buttons and the page-to field start from
		// the page actually shown.
		setProperty(PROPERTY_KEY_AccessLogTablePage, "" + index);
		// Page numbers map to 1-based record positions. Page 3 covers records 21 to 30, and with
		// 23 records the loop below stops at 23.
		int startIndex = (index - 1) * pageRow + 1;
		int endIndex = index * pageRow;

		// create row name & column data		
		JLabel labCounter = new JLabel(Language.Counters + ": " + record );		
		JLabel labPage = new JLabel(Language.Page + ": " + index + " / "+ totalPage);
		JButton jcbTop = new JButton("|<");
		JButton jcbPrevious = new JButton("<");
		JButton jcbNext = new JButton(">");
		JButton jcbBottom = new JButton(">|");
		// page actions: 0 first, 1 last, 2 previous, 3 next
		jcbTop.addActionListener(new DeviceNode.PageButtonListener(0, PROPERTY_KEY_AccessLogTablePage, totalPage));
		jcbPrevious.addActionListener(new DeviceNode.PageButtonListener(2, PROPERTY_KEY_AccessLogTablePage, totalPage));
		jcbNext.addActionListener(new DeviceNode.PageButtonListener(3, PROPERTY_KEY_AccessLogTablePage, totalPage));
		jcbBottom.addActionListener(new DeviceNode.PageButtonListener(1, PROPERTY_KEY_AccessLogTablePage, totalPage));		
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField jtxtTo = new JTextField(5);	
		jtxtTo.setText(index + "");
		// Typing in the page field updates the stored page through PageToListener. The buttons
		// above get totalPage so they can bound their moves.
		jtxtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(PROPERTY_KEY_AccessLogTablePage));		
		JPanel jpanButton = new JPanel();
		jpanButton.add(labCounter);
		jpanButton.add(Box.createHorizontalStrut(10));
		jpanButton.add(labPage);
		jpanButton.add(Box.createHorizontalStrut(10));
		jpanButton.add(jcbTop);
		jpanButton.add(jcbPrevious);
		jpanButton.add(jcbNext);
		jpanButton.add(jcbBottom);
		jpanButton.add(Box.createHorizontalStrut(10));
		jpanButton.add(labTo);
		jpanButton.add(jtxtTo);
		jpanButton.add(Box.createHorizontalStrut(50));
		jpanButton.add(agentNode.getMibProperty("iSystemLogClear.0",Language.Clear).getMibButton());
		
		// data: log table		
		Vector<String> vtRowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		// Each index string is appended directly to the column name, so the strings from
		// getMibOIDIndex carry their own separator. Row captions are the absolute record position,
		// not the position on the page.
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			String idx = vtIndex.get(i-1);
			MibProperty prop2 = agentNode.getMibProperty("iAccessLogMessageTime"+idx, Language.Time2);
			MibProperty prop3 = agentNode.getMibProperty("iAccessLogMessage"+idx, Language.Message);
			// The page stops at the first record whose time or message property is missing, so
			// later records on the same page are not shown.
			if(prop2==null||prop3==null) break;
			else{
				vtRowNameMacTable.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(prop2.getMibColumn(10));
				vtRowData.add(prop3.getMibColumn(10));
				vtDataMacTable.add(vtRowData);
			}
		}
		// Only columns are passed to the table. The two cells per row are message time then
		// message text, each built with getMibColumn(10).
		JPanel jpanLogTable = panMain.getMibHorizonTable(vtRowNameMacTable, vtDataMacTable);

		// main panel
		JPanel jpanButTable = panMain.getMibVerticalPanel(Language.Information);
		jpanButTable.add(jpanButton);
		jpanButTable.add(jpanLogTable);	


		jpanConf.setLayout(new GridBagLayout());		
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanConf.add(jpanButTable, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanConf.add(getHiddenLedPan(panMain), gc);
	}
	
	// MIB System -- Log -- Card Log
	@SuppressWarnings("static-access")
	private void getPropPanelSystem_Log_Card(JPanel jpanConf,MibConfigPanel panMain) {
		// parameter of table
		Vector<String> vtIndex = agentNode.getMibOIDIndex("nmcSystemLogMessageID", false, true);
		// Same paging scheme as the access log, over nmcSystemLogMessageID indices. The page
		// number is stored under PROPERTY_KEY_CardLogTablePage, which has the same value as the
		// access-log key.
		int pageRow = 10; // each page 10 rows
		int record = vtIndex.size(); // total record
		int totalPage = SystemHelper.getTotalPage(record, pageRow); // total page
		int index = 1;
		if (getProperty(PROPERTY_KEY_CardLogTablePage) != null) {
			index = Integer.parseInt(getProperty(PROPERTY_KEY_CardLogTablePage));
			if (index < 1 || index > totalPage)
				index = 1;
		}
		setProperty(PROPERTY_KEY_CardLogTablePage, "" + index);
		int startIndex = (index - 1) * pageRow + 1;
		int endIndex = index * pageRow;

		// create row name & column data		
		JLabel labCounter = new JLabel(Language.Counters + ": " + record );
		JLabel labPage = new JLabel(Language.Page + ": " + index + " / "+ totalPage);
		JButton jcbTop = new JButton("|<");
		JButton jcbPrevious = new JButton("<");
		JButton jcbNext = new JButton(">");
		JButton jcbBottom = new JButton(">|");
		// page actions: 0 first, 1 last, 2 previous, 3 next
		jcbTop.addActionListener(new DeviceNode.PageButtonListener(0, PROPERTY_KEY_CardLogTablePage, totalPage));
		jcbPrevious.addActionListener(new DeviceNode.PageButtonListener(2, PROPERTY_KEY_CardLogTablePage, totalPage));
		jcbNext.addActionListener(new DeviceNode.PageButtonListener(3, PROPERTY_KEY_CardLogTablePage, totalPage));
		jcbBottom.addActionListener(new DeviceNode.PageButtonListener(1, PROPERTY_KEY_CardLogTablePage, totalPage));
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField jtxtTo = new JTextField(5);
		jtxtTo.setText(index + "");
		jtxtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(PROPERTY_KEY_CardLogTablePage));		
		JPanel jpanButton = new JPanel();
		jpanButton.add(labCounter);
		jpanButton.add(Box.createHorizontalStrut(10));
		jpanButton.add(labPage);
		jpanButton.add(Box.createHorizontalStrut(10));
		jpanButton.add(jcbTop);
		jpanButton.add(jcbPrevious);
		jpanButton.add(jcbNext);
		jpanButton.add(jcbBottom);
		jpanButton.add(Box.createHorizontalStrut(10));
		jpanButton.add(labTo);
		jpanButton.add(jtxtTo);
		jpanButton.add(Box.createHorizontalStrut(50));
		jpanButton.add(agentNode.getMibProperty("nmcSystemLogClear.0",Language.Clear).getMibButton());
		
		// data: log table	
		Vector<String> vtRowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		// Four cells per row (level, trigger time, clear time, message). The row is dropped, and
		// the page cut short, as soon as any of the four properties is missing.
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			String idx = vtIndex.get(i-1);
			MibProperty prop2 = agentNode.getMibProperty("nmcSystemLogMessageLevel"+idx, Language.Level);
			MibProperty prop3 = agentNode.getMibProperty("nmcSystemLogMessageTriggerTime"+idx, Language.StartTime);
			MibProperty prop4 = agentNode.getMibProperty("nmcSystemLogMessageClearTime"+idx, Language.EndTime);
			MibProperty prop5 = agentNode.getMibProperty("nmcSystemLogMessage"+idx, Language.Message);
			if(prop2==null||prop3==null||prop4==null||prop5==null) break;
			else{
				vtRowNameMacTable.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(prop2.getMibColumn(10));
				vtRowData.add(prop3.getMibColumn(10));
				vtRowData.add(prop4.getMibColumn(10));
				vtRowData.add(prop5.getMibColumn(10));
				vtDataMacTable.add(vtRowData);
			}
		}		
		JPanel jpanLogTable = panMain.getMibHorizonTable(vtRowNameMacTable, vtDataMacTable);

		// main panel
		JPanel jpanButTable = panMain.getMibVerticalPanel(Language.Information);
		jpanButTable.add(jpanButton);
		jpanButTable.add(jpanLogTable);	
		

		jpanConf.setLayout(new GridBagLayout());		
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanConf.add(jpanButTable, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanConf.add(getHiddenLedPan(panMain), gc);		
	}
		
	// MIB Port
	private MibConfigPanel getPropPanelPort(String mibMainTitle, String mibObjectName, String mibObjectIndex) {
		// Same tab-strip, active-content and glue structure as the System page, with three
		// sub-tabs: configuration, traffic and SFP.
		MibConfigPanel panMain = new MibConfigPanel(mibMainTitle);

		String[] subTabNames = { Language.Configuration, Language.Traffic, "SFP" };
		int activeTab = getTabIndex(mibMainTitle);

		MibConfigPanel.OptionPanel jpanOption = panMain.getOptionPanel(mibMainTitle, subTabNames, activeTab);
		jpanOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		jpanOption.setBorder(null);

		JPanel jpanSubTab = null;
		switch (activeTab) {
		case 0: // port
			jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
			// getPropPanelPort_Config declares its parameters as (mibObjectIndex, mibObjectName),
			// so the "i" prefix arrives in mibObjectIndex there.
			jpanSubTab.add(getPropPanelPort_Config(panMain, mibObjectName, mibObjectIndex));
			break;
		case 1: // traffic
			jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
			jpanSubTab.add(getPropPanelPort_Traffic(panMain, mibObjectName, mibObjectIndex));
			break;
		case 2: // sfp
			jpanSubTab = panMain.getMibVerticalPanel(jpanOption.getName(), subTabNames[activeTab]);
			jpanSubTab.add(getPropPanelPort_SFP(panMain, mibObjectName, mibObjectIndex));
			break;
		}

		JPanel jpanMain = panMain.getConfigurationPanel();
		GridBagConstraints gridConst = panMain.getDefaultGridBagConstraints();
		gridConst.insets = UIFormatter.MibPanInsets_Lv1;
		gridConst.gridwidth = GridBagConstraints.REMAINDER;
		jpanMain.add(jpanOption, gridConst);
		if (jpanSubTab != null) {
			jpanSubTab.setBorder(null);
			jpanMain.add(jpanSubTab, gridConst);
		}
		gridConst.weighty = 1.0;
		gridConst.gridwidth = GridBagConstraints.REMAINDER;
		jpanMain.add(Box.createGlue(), gridConst);		
		return panMain;
	}
	
	// MIB Port -- config
	private JPanel getPropPanelPort_Config(MibConfigPanel panMain, String mibObjectIndex, String mibObjectName) {
		
		// parameters
	    Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
	    Vector<String> vtRowNamePort = new Vector<String>();
	    
	    // each port
	    for(int i=1; i<=getPortNum(); i++){
	    	// Rows are captioned by media type plus port number. mibObjectName is overwritten with
	    	// the instance, so port 3 reads "iPortLink.3".
	    	vtRowNamePort.add(getPortRowName(i));
	    	mibObjectName = "."+i;
	    	Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(mibObjectIndex+"PortLink"+mibObjectName,Language.Link1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(mibObjectIndex+"PortSpeedCurrent"+mibObjectName,Language.Speed).getMibColumn());
			// Fiber rows and UTP rows pass different filter lists of speed-mode values to
			// getMibColumn. The fiber list names 10M and 100M half-duplex modes, and the UTP list
			// names the 2.5G mode.
			if(i<=getInterfaceNumFiber()){
				String[] filter = {"speed10Mhdx","speed10Mfdx","speed100Mhdx"};
				vtRowData.addElement(agentNode.getMibProperty(mibObjectIndex+"PortSpeedMode"+mibObjectName,Language.Mode).getMibColumn(filter));			
			}else{
				String[] filter2 = {"speed2-5Gfdx"};
				vtRowData.addElement(agentNode.getMibProperty(mibObjectIndex+"PortSpeedMode"+mibObjectName,Language.Mode).getMibColumn(filter2));
			}
			vtRowData.add(agentNode.getMibProperty(mibObjectIndex+"PortFlowCtrlCurrentRx"+mibObjectName,Language.Rx).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(mibObjectIndex+"PortFlowCtrlCurrentTx"+mibObjectName,Language.Tx).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(mibObjectIndex+"PortFlowCtrlEnabled"+mibObjectName,Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("PortMaxFrameSize",mibObjectIndex,mibObjectName).getMibColumn());
			// Both branches add the same number of cells (nine per row), so the table stays
			// rectangular. A fiber row shows a placeholder in the collision-mode column and a real
			// ALS cell, and a UTP row does the reverse.
			if(i<=getInterfaceNumFiber()){
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode",mibObjectIndex,mibObjectName).getMibFakeColumn()); 
				vtRowData.add(agentNode.getMibProperty("PortALS",mibObjectIndex,mibObjectName).getMibColumn());				 
			}else{
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode",mibObjectIndex,mibObjectName).getMibColumn());
				// The UTP row's ALS placeholder is built from instance ".1" rather than its own
				// port, since only its fake-column form is shown.
				vtRowData.add(agentNode.getMibProperty("PortALS",mibObjectIndex, ".1" ).getMibFakeColumn());
			}
			vtDataPort.add(vtRowData);

	    }
	    
	    // link loss forwarding
	    Vector<Vector<MibPropertyForm>> vtDataLLF = new Vector<Vector<MibPropertyForm>>();
	    Vector<String> vtRowNameLLF = new Vector<String>();
	    for(int i=1; i<=getPortNum(); i++){
	    	vtRowNameLLF.add(getPortRowName(i));
	    	mibObjectName = "."+i;
	    	Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
	    	// Link-loss-forwarding rows start with the logic selector, then one checkbox per other
	    	// port, using PortLLFP1..PortLLFP3 for each row.
	    	vtRowData.add(agentNode.getMibProperty(mibObjectIndex+"PortLLFLogic"+mibObjectName,Language.Logic).getMibColumn());
	    	// label the other ports, skipping the row's own port number
	    	int portLabel = 0;
	    	// The MIB column number j runs 1..3 in every row, while portLabel jumps over the row's
	    	// own port. For row 2, j=1 gives label 1, j=2 bumps portLabel from 2 to 3, and j=3
	    	// gives 4. For row 4, the labels are 1, 2 and 3.
	    	for(int j=1; j<=getPortNum()-1; j++){
	    		if(i==++portLabel) portLabel++;
	    		vtRowData.add(agentNode.getMibProperty(mibObjectIndex+"PortLLFP"+j+mibObjectName, portLabel+" ").getMibCheckBoxColor());
	    	}
	    	vtDataLLF.add(vtRowData);
	    }

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;		
		String[] colMrgNamePort = { Language.FlowControl };
		int[][] colColumnPort = { {3,3,3} };
		// The configuration table gets one merged Flow Control header, sized by colColumnPort,
		// over its Rx, Tx and enable cells.
		jpanCom.add(panMain.getMibHorizonTable_MergeColumn(colMrgNamePort, colColumnPort, true, SwingConstants.CENTER, Language.Port2, null, vtRowNamePort, null, vtDataPort), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(Box.createVerticalStrut(5), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		String[] colMrgNameLLF = { Language.LinkRxLossPort };
	    int[][] colColumnLLF = { {1,(getPortNum()-1),0} };
		boolean[] isLinkRx = {false,true};
		// The link-loss table's merged header spans the per-port checkboxes. Its width is computed
		// from getPortNum()-1, so it tracks the port count.
		jpanCom.add(panMain.getMibHorizonTable_MergeColumn(isLinkRx, colMrgNameLLF, colColumnLLF, true, SwingConstants.CENTER, Language.Port2, Language.LinkLossForwarding, vtRowNameLLF, null, vtDataLLF), gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);		
		return jpanCom;
	}
	
	// MIB Port -- traffic
	private JPanel getPropPanelPort_Traffic(MibConfigPanel panMain, String mibMainTitle, String mibObjectName) {
		
		// parameters
	    Vector<String> vtRowName = new Vector<String>();
	    Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
	    
	    // each port
	    for(int i=1; i<=getPortNum(); i++){
	    	// Traffic rows are captioned by bare port number, "1" to "4", unlike the media-type
	    	// names used on the configuration tab.
	    	vtRowName.add(i+"");
	    	mibObjectName = "."+i;
	    	Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Nine counters per port are read with the "i" prefix hard-coded rather than taken
			// from mibMainTitle, for example "iReceivedPackets.2" for port 2.
			vtRowData.add(agentNode.getMibProperty("iReceivedPackets"+mibObjectName,Language.RxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedPackets"+mibObjectName,Language.TxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedBytes"+mibObjectName,Language.RxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedBytes"+mibObjectName,Language.TxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedErrors"+mibObjectName,Language.RxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedErrors"+mibObjectName,Language.TxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivNIDrops"+mibObjectName,Language.RxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittNIDrops"+mibObjectName,Language.TxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedFiltered"+mibObjectName,Language.RxFilters).getMibColumn());
			vtData.add(vtRowData);
	    }
	    
	    // panel
	    JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		// This tab uses its own constraints, anchored WEST with no fill, instead of the leaf
		// defaults, so the counter table keeps its preferred width.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(panMain.getMibHorizonTable(0, Language.Port2, null, vtRowName, null, vtData), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(Box.createVerticalStrut(10), gc);
		// The instance switches to ".0" because the clear button is a single scalar,
		// "iPortsTrafficClear.0", that acts on all ports.
		mibObjectName = ".0";
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(agentNode.getMibProperty(mibMainTitle+"PortsTrafficClear"+mibObjectName,Language.Clear).getMibButton(), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);		
		return jpanCom;
	}
	
	// MIB Port -- sfp
	private JPanel getPropPanelPort_SFP(MibConfigPanel panMain, String mibObjectName, String mibObjectIndex) {
		
		// parameters
		Vector<String> vtColumnNamesSfp = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSfp = new Vector<Vector<MibPropertyForm>>();
		// Only the two fiber ports can hold SFPs. A port is listed only when iSfpModule for it is
		// "inserted", so the table can have zero, one or two columns.
		for (int i = 1; i <= getInterfaceNumFiber(); i++) {
			mibObjectName = "." + i;
			boolean exist = agentNode.isMibPropertyInCondition( "iSfpModule" + mibObjectName, "inserted");
			if (!exist) continue;
			// This builds a vertical table: each inserted module becomes a column captioned by its
			// port name, and the eleven properties become its rows.
			vtColumnNamesSfp.add(getPortRowName(i));
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			vtColumnData.add(agentNode.getMibProperty("iSfpVendorName" + mibObjectName, Language.VendorName).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpVendorPartNumber" + mibObjectName, Language.VendorPartNumber).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpType" + mibObjectName, Language.FiberType).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpWaveLength" + mibObjectName, Language.WaveLength).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpWaveLength2" + mibObjectName, Language.WaveLength2).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpLinkLength" + mibObjectName, Language.LinkLength).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpTXPower" + mibObjectName, Language.TxPower).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpRXPower" + mibObjectName, Language.RxPower).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpRXSensitivity" + mibObjectName, Language.RxSensitivity).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpTemperature" + mibObjectName, Language.Temperature3).getMibColumn());
			vtColumnData.add(agentNode.getMibProperty("iSfpBiasCurrent" + mibObjectName, Language.Bias).getMibColumn());
			vtDataSfp.add(vtColumnData);
		}

		JPanel jpanCom = panMain.getMibVerticalPanel();
		jpanCom.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = agentNode.getMibPanelCst_Leaf();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// With no inserted module, a padded "No Entry" label takes the table's place. Its trailing
		// spaces widen the label.
		if (vtColumnNamesSfp.size() > 0)
			jpanCom.add(panMain.getMibVerticalTable(vtColumnNamesSfp, vtDataSfp), gc);
		else
			jpanCom.add(new JLabel("No Entry                    "), gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		jpanCom.add(getHiddenLedPan(panMain), gc);
		return jpanCom;
	}
	
	// *****************************************************************************
	// ******************** override - prepare MIB Function Panel ***************************
	// *****************************************************************************
	
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		// Two global buttons are offered: save startup configuration and restart device. The
		// restart button is built through the getMibButton(boolean) form.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("iSaveStartupConfig.0",Language.SaveStartupConfiguration).getMibButton());
		vtGlobalButtons.add(agentNode.getMibProperty("iRestartDevice.0",Language.Restart).getMibButton(true));
		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);
		return panFunction;
	}
	

	// *****************************************************************************
	// ******************** override - paint LED Icon  ***************************
	// *****************************************************************************

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed, int flashCounter, boolean isSlotNode) {
		
		// Custom horizontal painting is used only when Version.isCHT() is true and the chassis
		// reports eight slots. Every other case goes to the inherited painter.
		if(Version.isCHT() && ((AgentFRM220R4)agentNode).getChassisSlotNum()==8){
			// rack name
			int[] xy = new int[2];
			// Painted as a slot node, the card image is drawn first and every later coordinate is
			// shifted by (-5, 30). Otherwise nothing is offset. For a slot node, the slot number
			// lands at (278, 56).
			if (isSlotNode){
				ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220R4);
				g.drawImage(icon.getImage(), 0, 34+1, icon.getImageObserver());
				xy[0] = -5; xy[1] = 30;
			}else xy[0] = xy[1] = 0;
						
			g.setFont(UIFormatter.FONT_Bold12);
			g.drawString(getSlot()+"", 283+xy[0], 26+xy[1]);

			// led
			int rack = getRack();
			int side = getSide();
			int slot = getSlot();
			int remoteLink = getRemoteLink();
			// The card's OID prefix and suffix come from its rack, side, slot and remote link.
			// getLedIcon uses the suffix for the power, fan and alarm names.
			String mibMainTitle = ((AgentFRM220R4)agentNode).getCardOidPrefix(rack, side, slot, remoteLink);
			String mibObjectName = ((AgentFRM220R4)agentNode).getCardOidSuffix(rack, side, slot, remoteLink);
			for (LedPanel.LED_NAME name : getLedNames()) {
				ImageIcon icon = null;
				// A flashCounter of -1 selects the boolean flash form of getLedIcon. Any other
				// value goes to the counter-taking overload, which this class inherits.
				if(flashCounter==-1) icon = getLedIcon(mibMainTitle, mibObjectName, name, isFlashLed);
				else icon = getLedIcon(mibMainTitle, mibObjectName, name, flashCounter);
				paintLedIconHoriz(g, name, icon, xy[0], xy[1]);
			}
			
			// The early return keeps the inherited painter from drawing a second LED layout over
			// the horizontal one.
			return;
		}
		
		
		super.paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, isFlashLed, flashCounter, false);
	}
	
	/**
	 * Draws one LED at fixed pixel offsets plus the shift (x, y). A name without a case here draws
	 * nothing, so getLedNames and this switch must list the same LEDs.
	 */
	private void paintLedIconHoriz(Graphics g,LED_NAME name, ImageIcon icon, int x, int y){
		switch (name) 
		{		
			// Alarm LEDs use the small dot images. ALM2 is drawn to the left of ALM1, at x 100
			// versus 142.
			case ALM1:
				icon = mapIconDot(icon);
				g.drawImage(icon.getImage(), 142+x, 68+y, icon.getImageObserver());
				break;
			case ALM2:
				icon = mapIconDot(icon);
				g.drawImage(icon.getImage(), 100+x, 68+y, icon.getImageObserver());
				break;
			// Fan and power LEDs are two-state rectangles. Only exact LED_GREEN lights them, and
			// any other colour, including orange or red, draws the black rectangle.
			case FAN1:
				icon = icon.equals(LedPanel.LED_GREEN)?LedPanel.LED_RectGREEN2:LedPanel.LED_RectBLACK2;
				g.drawImage(icon.getImage(), 140+x, 39+y, icon.getImageObserver());
				break;
			case FAN2:
				icon = icon.equals(LedPanel.LED_GREEN)?LedPanel.LED_RectGREEN2:LedPanel.LED_RectBLACK2;
				g.drawImage(icon.getImage(), 140+x, 48+y, icon.getImageObserver());
				break;
			// mapIconDot must run before getIconSFP, because getIconSFP compares against the
			// mapped LED_*2 images. Fiber1 draws its SFP cage at x 209 and its dot at 229, to the
			// right of Fiber2.
			case Fiber1:
				icon = mapIconDot(icon);
				ImageIcon iconSFP1 = getIconSFP(icon, 1);
				g.drawImage(iconSFP1.getImage(), 209+x, 25+y, icon.getImageObserver());
				g.drawImage(icon.getImage(), 229+x, 68+y, icon.getImageObserver());
				break;
			case Fiber2:
				icon = mapIconDot(icon);
				ImageIcon iconSFP2 = getIconSFP(icon, 2);
				g.drawImage(iconSFP2.getImage(), 161+x, 25+y, icon.getImageObserver());
				g.drawImage(icon.getImage(), 181+x, 68+y, icon.getImageObserver());
				break;
			case PWR1:
				icon = icon.equals(LedPanel.LED_GREEN)?LedPanel.LED_RectGREEN2:LedPanel.LED_RectBLACK2;
				g.drawImage(icon.getImage(), 140+x, 20+y, icon.getImageObserver());
				break;
			case PWR2:
				icon = icon.equals(LedPanel.LED_GREEN)?LedPanel.LED_RectGREEN2:LedPanel.LED_RectBLACK2;
				g.drawImage(icon.getImage(), 140+x, 29+y, icon.getImageObserver());
				break;
			// UTP icons are not passed through mapIconDot, since getIconUTP and drawUTP_1G_100M
			// compare against the unmapped LED_BLACK, LED_ORANGE and LED_GREEN. UTP3 sits at x 77,
			// and UTP4 further left at 23.
			case UTP3:
				ImageIcon iconUTP3 = getIconUTP(icon, 3);
				g.drawImage(iconUTP3.getImage(), 77+x, 11+y, icon.getImageObserver());
				drawUTP_1G_100M(g,icon,79+x,13+y);
				break;
			case UTP4:
				ImageIcon iconUTP4 = getIconUTP(icon, 4);
				g.drawImage(iconUTP4.getImage(), 23+x, 11+y, icon.getImageObserver());
				drawUTP_1G_100M(g,icon,25+x,13+y);
				break;
		}			
		
	}
	
	/**
	 * Converts a full-size LED colour to its dot variant. Any icon other than orange, green or
	 * red, including LED_BLACK, becomes LED_BLACK2.
	 */
	private ImageIcon mapIconDot(ImageIcon icon){
		if(icon.equals(LedPanel.LED_ORANGE)) icon = LedPanel.LED_ORANGE2;
		else if(icon.equals(LedPanel.LED_GREEN)) icon = LedPanel.LED_GREEN2;
		else if(icon.equals(LedPanel.LED_RED)) icon = LedPanel.LED_RED2;
		else icon = LedPanel.LED_BLACK2;
		return icon;
	}
	
	/**
	 * Chooses the SFP cage image for a fiber port from the mapped dot icon. Orange2 means a
	 * 1G/2.5G link and green2 a 100M link. Any other non-black input falls back to the down, empty
	 * image.
	 */
	private ImageIcon getIconSFP(ImageIcon icon, int idx){
		// For a dark port, two more MIB checks pick among four images: disabled or merely down,
		// and module inserted or empty. For example, a disabled port with an SFP inserted gives
		// LED_FX_DIS_SFP.
		if(icon.equals(LedPanel.LED_BLACK2)){ // no UP portion
			boolean isDisable = agentNode.isMibPropertyInCondition("iPortSpeedMode."+idx,"disabled");
			boolean isSFP = agentNode.isMibPropertyInCondition("iSfpModule."+idx,"inserted");
			if(isSFP) icon = (isDisable)?LedPanel.LED_FX_DIS_SFP:LedPanel.LED_FX_DWN_SFP;
			else icon = (isDisable)?LedPanel.LED_FX_DIS_EMPTY:LedPanel.LED_FX_DWN_EMPTY; 
		}
		else if(icon.equals(LedPanel.LED_ORANGE2)) icon = LedPanel.LED_FX_1G;
		else if(icon.equals(LedPanel.LED_GREEN2)) icon = LedPanel.LED_FX_100M;
		else icon = LedPanel.LED_FX_DWN_EMPTY;
		return icon;
	}
	
	/**
	 * The same idea for a UTP port's top image, using unmapped colours. A dark port shows the
	 * disabled or the down image depending on whether iPortSpeedMode for that port is "disabled".
	 */
	private ImageIcon getIconUTP(ImageIcon icon, int idx){
		if(icon.equals(LedPanel.LED_BLACK)){
			boolean isDisable = agentNode.isMibPropertyInCondition("iPortSpeedMode."+idx,"disabled");
			icon = (isDisable)? LedPanel.LED_R4_U_DIS_TOP : LedPanel.LED_R4_U_DWN_TOP; 
		}
		else if(icon.equals(LedPanel.LED_ORANGE)) icon = LedPanel.LED_R4_U_1G_TOP;
		else if(icon.equals(LedPanel.LED_GREEN)) icon = LedPanel.LED_R4_U_100M_TOP;
		else icon = LedPanel.LED_R4_U_DWN_TOP;
		return icon;
	}
	
	/**
	 * Splits one link colour into a pair of speed LEDs. The 100M LED is drawn at x and the 1G LED
	 * at x+38: orange lights only 1G, black lights neither, and anything else lights only 100M.
	 */
	private void drawUTP_1G_100M(Graphics g,ImageIcon icon,int x, int y){
		ImageIcon iconUTP_1G;
		ImageIcon iconUTP_100M;
		if(icon.equals(LedPanel.LED_BLACK)){
			iconUTP_1G = LedPanel.LED_BLACK;
			iconUTP_100M = LedPanel.LED_BLACK;
		}else if(icon.equals(LedPanel.LED_ORANGE)){
			iconUTP_1G = LedPanel.LED_ORANGE;
			iconUTP_100M = LedPanel.LED_BLACK;
		}else{ // 100M
			iconUTP_1G = LedPanel.LED_BLACK;
			iconUTP_100M = LedPanel.LED_GREEN;			
		}
		g.drawImage(iconUTP_100M.getImage(), x, y, icon.getImageObserver());
		g.drawImage(iconUTP_1G.getImage(), x+38, y, icon.getImageObserver());
	}
	
	// *****************************************************************************
	// ******************** override - LED Icon  ***************************
	// *****************************************************************************
	
	@Override
	protected LED_NAME[] getLedNames() {
		// Ten LEDs in painting order. UTP3 and UTP4 carry the absolute port numbers 3 and 4, which
		// follow the two fiber ports.
		LedPanel.LED_NAME[] names = {  LED_NAME.PWR1, LED_NAME.PWR2, LED_NAME.FAN1, LED_NAME.FAN2, 
				LED_NAME.ALM1, LED_NAME.ALM2, LED_NAME.Fiber1, LED_NAME.Fiber2, LED_NAME.UTP3, LED_NAME.UTP4 };
		return names;
	}

	/**
	 * Turns MIB state into one of four colours for each LED. Every path that does not return a
	 * colour breaks out to the final LED_BLACK, so black means off, down or unknown.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {					
		switch (ledName) 
		{
			case ALM1:
			case ALM2: //red
			{
				// The LED number becomes the alarm instance. ALM2 reads "alarmSts"+suffix+".2" and
				// turns red only when that value is "active".
				String alarmIdx = ledName.name().replace("ALM", "");
				if( agentNode.isMibPropertyInCondition("alarmSts"+oidSuffix+"."+alarmIdx, "active") ) return LedPanel.LED_RED;
			}
			break;
			case FAN1:
			case FAN2: //green
			{
				int fanIdx = Integer.parseInt(ledName.name().replace("FAN", ""));
				if(fanIdx==2) fanIdx=3; // FAN1 covers fans 1-2, FAN2 covers fans 3-4
				// A fan LED is green only when both fans of its pair report an RPM that is neither
				// empty nor "0". One stopped fan of the pair turns the LED black.
				boolean isFANa = ( agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "" ) && agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "0" ) );
				fanIdx++;
				boolean isFANb = ( agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "" ) && agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "0" ) );
				if( isFANa && isFANb ) return LedPanel.LED_GREEN; 
			}
			break;
			case Fiber1:
			case Fiber2: //green for 100M; orange for 1G/2.5G
			{
				String fiberIdx = ledName.name().replace("Fiber", "");
				// Fiber LEDs read fixed "iPortLink."/"iPortSpeedCurrent." names with the port
				// number, not the card prefix or suffix.
				boolean isFiberUP = agentNode.isMibPropertyInCondition("iPortLink."+fiberIdx, "linkUp");
				if(isFiberUP){
					// Either 1G or 2.5G full duplex makes a linked fiber port orange. Any other
					// speed on an up link gives green.
					boolean isFiberGiga = (agentNode.isMibPropertyInCondition("iPortSpeedCurrent."+fiberIdx, "link1Gfdx") || agentNode.isMibPropertyInCondition("iPortSpeedCurrent."+fiberIdx, "link2-5Gfdx"));
					if(isFiberGiga) return LedPanel.LED_ORANGE; else return LedPanel.LED_GREEN;					
				}
			}
			break;
			case PWR1: //green
			{
				boolean isPower1 = agentNode.isMibPropertyInCondition("pwrSts1"+oidSuffix, "on");
				// Any firmware upgrade status other than "normal" overrides the power reading.
				// During an upgrade PWR1 is green only on calls where isFlashLed is true and black
				// otherwise, even with power on.
				boolean isUpgrading = agentNode.isMibPropertyNotInCondition("iFirmwareUpgradeStatus.0", "normal");
				if(isUpgrading){
					if(isFlashLed) return LedPanel.LED_GREEN;
				}else if(isPower1) return LedPanel.LED_GREEN;
			}
			break;
			case PWR2:
			{
				boolean isPower2 = agentNode.isMibPropertyInCondition("pwrSts2"+oidSuffix, "on");
				if( isPower2 ) return LedPanel.LED_GREEN;
			}
			break;
			case UTP3:
			case UTP4: //green for 100M; orange for 1Gb/s 
			{
				String utpIdx = ledName.name().replace("UTP", "");
				// A UTP port is orange only at 1G full duplex. Every other speed on an up link,
				// 2.5G included, gives green.
				boolean isUTP = agentNode.isMibPropertyInCondition("iPortLink."+utpIdx, "linkUp");
				if(isUTP){
					boolean isUTP1G = agentNode.isMibPropertyInCondition("iPortSpeedCurrent."+utpIdx, "link1Gfdx"); 
					if(isUTP1G) return LedPanel.LED_ORANGE; else return LedPanel.LED_GREEN;					
				}
			}
			break;
			default:
			break;
		}
		// The fallback for every LED whose condition did not match, including any name outside the
		// cases above.
		return LedPanel.LED_BLACK;
	}
}
