/*
 * Builds the Swing configuration screens, action buttons and LED icons for one FRM220R4 NMC card
 * slot, reading and writing device values through agentNode MIB properties. getPropertiesPanels
 * assembles two tabbed pages, System and Ports. Each page asks getTabIndex for the selected option
 * and builds only that sub-page; the Log sub-page nests a second option panel the same way. The
 * two log tables page through their rows using a page number saved with setProperty and read back
 * with getProperty. getLedIcon maps each LED from getLedNames to a colour by checking alarm, fan,
 * power and port-link values, and falls back to black.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Dimension;
import java.awt.FlowLayout;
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

/**
 * Card view for the NMC slot, with a fixed layout of two fiber ports followed by two UTP ports
 * (ports 1-2 fiber, 3-4 UTP). Every OID it builds uses the "i" prefix or plain chassis names.
 */
public class CardFRM220R4_NMC extends SlotFRM220R4
{	
	/**
	 * Key under which the card-log table's current page number is saved with setProperty and read
	 * back with getProperty, so the chosen page survives a rebuild of the panel.
	 */
	protected static final int PROPERTY_KEY_CardLogTablePage = 0;
	/**
	 * Key under which the access-log table's current page number is saved and restored between
	 * rebuilds of the Log page.
	 */
	protected static final int PROPERTY_KEY_AccessLogTablePage = 0;
	
	/**
	 * The MSTI number starts at 1, and the QoS port indices and the QCE index start at 0. They
	 * change only through the setters below.
	 */
	protected int stpMSTINum,qosTagMapRxPort, qosSchedulerTxPort, qosShapingTxPort, qosRemarkTxPort, qclQCEIdx;
	/**
	 * Hands slot and link identity to SlotFRM220R4 first, then sets the defaults for the per-card
	 * selection state.
	 */
	public CardFRM220R4_NMC(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220R4.CardType cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
		stpMSTINum = 1;
		qosTagMapRxPort = qosSchedulerTxPort = qosShapingTxPort = qosRemarkTxPort = qclQCEIdx = 0;
	}

	/**
	 * Fiber port count. getPortRowName, getPropPanelPort_Config and getPropPanelPort_SFP use it as
	 * the boundary: ports 1..this count are fiber, the rest UTP.
	 */
	private int getInterfaceNumFiber() {
		return 2;
	}
	
	/**
	 * UTP port count; these ports are numbered after the fiber ports.
	 */
	private int getInterfaceNumUTP() {
		return 2;
	}
	
	/**
	 * Total port count (2 + 2 = 4). It bounds every per-port loop, and minus one it gives the
	 * number of link-loss-forwarding partner columns.
	 */
	private int getPortNum() {
		return getInterfaceNumFiber() +  getInterfaceNumUTP();
	}
	
	/**
	 * Builds a row label from the fiber/UTP boundary while keeping the absolute port number.
	 * Counter 2 gives "Fiber 2", but counter 3 gives "UTP 3", not "UTP 1".
	 */
	private String getPortRowName(int counter) {
		String rowName = "";
		if (counter <= getInterfaceNumFiber()) {
			rowName += Language.Fiber + " " + counter;
		} else {
			rowName += Language.UTP + " " + counter;
		}
		return rowName;
	}
	
	public void setSTPMSTINum(int mstiNum) {
		stpMSTINum = mstiNum;
	}
	
	public int getSTPMSTINum() {
		return stpMSTINum;
	}
	
	public void setQoSTagMapRxPort(int ifIndex) {
		qosTagMapRxPort = ifIndex;
	}
	
	public int getQoSTagMapRxPort() {
		return qosTagMapRxPort;
	}
	
	public void setQoSSchedulerTxPort(int ifIndex) {
		qosSchedulerTxPort = ifIndex;
	}
	
	public int getQoSSchedulerTxPort() {
		return qosSchedulerTxPort;
	}
	
	public void setQoSShapingTxPort(int ifIndex) {
		qosShapingTxPort = ifIndex;
	}
	
	public int getQoSShapingTxPort() {
		return qosShapingTxPort;
	}
	
	public void setQoSRemarkTxPort(int ifIndex) {
		qosRemarkTxPort = ifIndex;
	}
	
	public int getQoSRemarkTxPort() {
		return qosRemarkTxPort;
	}
	
	public void setQCLQCEIdx(int qceIdx) {
		qclQCEIdx = qceIdx;
	}
	
	public int getQCLQCEIdx() {
		return qclQCEIdx;
	}
	
	/**
	 * Ignores the prefix and suffix it is passed and forces "i" and ".0", so every builder below
	 * works with the "i" OID namespace. Each page is built in its own try block, so an exception
	 * in one page puts an empty MIB page under that title and the other page still appears.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		oidPrefix = "i";
		oidSuffix = ".0";
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		//System configuration
		try {
			vtPanels.add(getPropPanelSystem(Language.System1, oidPrefix, oidSuffix));} 
		catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.System1));}
		
		//Ports configuration
		try {
			vtPanels.add(getPropPanelPort(Language.Ports, oidPrefix, oidSuffix));} 
		catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Ports));}
		
		return vtPanels;
	}
	
	/**
	 * Builds the System tab: an option strip with eight choices, and below it the page for
	 * whichever option getTabIndex reports. Only that one page is built, so MIB values for the
	 * other seven are not fetched.
	 */
	private MibConfigPanel getPropPanelSystem(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//Option
		String[] options = new String[]{Language.Alarm3, Language.SysLog, Language.Monitor1, "IP", "NTP", Language.Time2, Language.SystemLog, Language.LoadFirmware};
		// The saved tab index chooses which switch case runs. An index outside 0-7 reaches the
		// default case and leaves panPage null, so only the option strip is shown.
		int optionIndex = getTabIndex(panName); //default select index
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		// The option panel gets an index-change listener; the saved tab index read above is what
		// decides the page on each build.
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		//Display panel
		JPanel panPage = null;
		switch (optionIndex)
		{
		case 0: //Alarm Setting
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelSystem_Alarm(panel, oidPrefix, oidSuffix));
			break;
			
		case 1: //SysLog Setting
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelSystem_Syslog(panel, oidPrefix, oidSuffix));
			break;
			
		case 2: //Monitor Setting
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelSystem_Monitor(panel, oidPrefix, oidSuffix));
			break;
			
		case 3: //IP Setting
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelSystem_IP(panel, oidPrefix, oidSuffix));
			break;
			
		case 4: //NTP Setting
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelSystem_NTP(panel, oidPrefix, oidSuffix));
			break;
		
		case 5: //Time Setting
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelSystem_Time(panel, oidPrefix, oidSuffix));
			break;
			
		case 6: //Log
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			// The Log case is the only one that fills panPage in place instead of adding a
			// returned panel, because getPropPanelSystem_Log sets its own layout on the page it is
			// given.
			getPropPanelSystem_Log(panPage, panel);
			break;
		
		case 7: //Load Firmware
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelSystem_Load(panel, oidPrefix, oidSuffix));
			break;
			
		default:
			break;
		}
		
		//Place panel together
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.insets = UIFormatter.MibPanInsets_Lv1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);
		// panPage is null only when the default case ran, so this guard keeps an unknown index
		// from adding a null component.
		if (panPage != null) {
			panPage.setBorder(null); //Don't need border for page
			panConfig.add(panPage, consts);
		}
		
		//Layout: occupy whole area
		consts.weighty = 1; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Alarm page: a status row for alarms 1 and 2, then two matching setting blocks side by side.
	 * Each block holds a mode selector and chassis, local and remote check boxes.
	 */
	private JPanel getPropPanelSystem_Alarm(MibConfigPanel panel, String prefix, String oidSuffix)
	{
		//Power/Fan/LinkDown Alarm Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("alarmSts.0.1", Language.Alarm3+" 1").getMibForm());
		panStatus.add(agentNode.getMibProperty("alarmSts.0.2", Language.Alarm3+" 2").getMibForm());
		
		// DEFINE Alarm Settings
		int fanNum = ((AgentFRM220R4)agentNode).getFanNum();
		JPanel panDefine1 = panel.new ConfigPanel(Language.AlarmSetting+" 1", new GridBagLayout());
		JPanel panDefine2 = panel.new ConfigPanel(Language.AlarmSetting+" 2", new GridBagLayout()); 
		for (int i = 1; i <= 2; i++) {
			// Rebuilds the suffix per alarm number, so block 1 binds names such as "alarmMode.0.1"
			// and block 2 binds "alarmMode.0.2". The suffix passed in is overwritten and not used.
			oidSuffix = ".0" + "." + i;
			
			// Alarm Alert Mode
			JPanel panSetting = panel.new ConfigPanel(new GridLayout(0,1));
			panSetting.add(agentNode.getMibProperty("alarmMode" + oidSuffix, Language.Mode).getMibForm(false, false));
			
			// Chassis
			JPanel panChassis = panel.new ConfigPanel(new GridLayout(0,2, 5, 0)); panChassis.setBorder(BorderFactory.createEtchedBorder());
			panChassis.setBackground(UIFormatter.COLOR_PANEL);
			panChassis.add(agentNode.getMibProperty("chPower1" + oidSuffix, Language.Power+" 1").getMibCheckBoxColor(4));
			panChassis.add(agentNode.getMibProperty("chPower2" + oidSuffix, Language.Power+" 2").getMibCheckBoxColor(4));
			panChassis.add(agentNode.getMibProperty("chFan1" + oidSuffix, ((AgentFRM220R4)agentNode).getFanName(1)).getMibCheckBoxColor(4));
			panChassis.add(agentNode.getMibProperty("chFan2" + oidSuffix, ((AgentFRM220R4)agentNode).getFanName(2)).getMibCheckBoxColor(4));
			// Fans 3 and 4 are added only when the chassis reports more than two fans. With two
			// fans the chassis grid holds four check boxes in two rows.
			if (fanNum > 2) {
				panChassis.add(agentNode.getMibProperty("chFan3" + oidSuffix, ((AgentFRM220R4)agentNode).getFanName(3)).getMibCheckBoxColor(4));
				panChassis.add(agentNode.getMibProperty("chFan4" + oidSuffix, ((AgentFRM220R4)agentNode).getFanName(4)).getMibCheckBoxColor(4));
			}
			
			// Local
			JPanel panLocal = panel.new ConfigPanel(new GridLayout(0,2, 5, 0)); panLocal.setBorder(BorderFactory.createEtchedBorder());
			panLocal.setBackground(UIFormatter.COLOR_PANEL);
			panLocal.add(agentNode.getMibProperty("localUtpLD" + oidSuffix, Language.UTPLinkDown).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("localFxLD" + oidSuffix, Language.FiberLinkDown).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("localFEF" + oidSuffix, Language.FEF).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("localRmPWRfail" + oidSuffix, Language.RemotePowerFail).getMibCheckBoxColor(4));
			panLocal.add(agentNode.getMibProperty("localSignalLoss" + oidSuffix, Language.SignalLoss).getMibCheckBoxColor(4));
			
			// Remote
			JPanel panRemote = panel.new ConfigPanel(new GridLayout(0,2, 5, 0)); panRemote.setBorder(BorderFactory.createEtchedBorder());
			panRemote.setBackground(UIFormatter.COLOR_PANEL);
			panRemote.add(agentNode.getMibProperty("remoteUtpLD" + oidSuffix, Language.UTPLinkDown).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("remoteFxLD" + oidSuffix, Language.FiberLinkDown).getMibCheckBoxColor(4));
			panRemote.add(agentNode.getMibProperty("remoteSignalLoss" + oidSuffix, Language.SignalLoss).getMibCheckBoxColor(4));
			
			// place together
			JPanel panDefine = (i == 1) ? panDefine1 : panDefine2;
			// A fresh constraints object per block stops fill and weight settings from the
			// previous block leaking into the mode selector at the top of the next one.
			GridBagConstraints consts = new GridBagConstraints();
			consts.anchor = GridBagConstraints.NORTHWEST; consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panSetting, consts);
			panDefine.add(Box.createVerticalStrut(10), consts);
			
			// From here each section label takes one cell and its check-box panel ends the row.
			// The fill, weights and ipady set here apply to all three label/panel pairs.
			consts.fill = GridBagConstraints.BOTH; consts.weightx = 1; consts.weighty = 1; consts.ipady = 20;
			consts.gridwidth = 1; panDefine.add(UIFormatter.getLabel(Language.Chassis, JLabel.LEFT), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER; panDefine.add(panChassis, consts);
			consts.gridwidth = 1; panDefine.add(UIFormatter.getLabel(Language.Local, JLabel.LEFT), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER; panDefine.add(panLocal, consts);
			consts.gridwidth = 1; panDefine.add(UIFormatter.getLabel(Language.Remote, JLabel.LEFT), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER; panDefine.add(panRemote, consts);
		}

		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panStatus, cs);
		// Block 1 takes one cell and block 2 ends the row, which places the two alarm settings
		// side by side under the full-width status row.
		cs.gridwidth = 1;
		panCom.add(panDefine1, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panDefine2, cs);
		
		return panCom;
	}
	
	/**
	 * Syslog page: three server-address fields, then a table with one row per event type, each
	 * with a facility and a severity selector.
	 */
	private JPanel getPropPanelSystem_Syslog(MibConfigPanel panel, String prefix, String oidSuffix)
	{
		// Syslog Server Address
		JPanel panServer = panel.getMibVerticalPanel(Language.SyslogServerIP);
		for (int i = 1; i <= 3; i++) 
		{
			// Binds "syslogServerIP1.0" through "syslogServerIP3.0", each labelled only by its
			// number.
			MibPropertyForm mibProp = agentNode.getMibProperty("syslogServerIP" + i + ".0", i+"").getMibItem(false, false);
			mibProp.setPreferredSize(new Dimension(250, 30));
			panServer.add(mibProp);
		}
		
		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		
		// The header row uses the same column spans as the data rows below: item label over two
		// cells, facility over one, severity closing the row.
		gc.gridwidth = 2; panSetting.add(UIFormatter.getLabel(Language.Item, JLabel.CENTER, JLabel.LEFT), gc);
		gc.gridwidth = 1; panSetting.add(UIFormatter.getLabel(Language.Facility, JLabel.CENTER, JLabel.LEFT), gc);
		gc.gridwidth = GridBagConstraints.REMAINDER; panSetting.add(UIFormatter.getLabel(Language.Severity, JLabel.CENTER, JLabel.LEFT), gc);
		
		String labs[] = new String[]{Language.Startup, Language.Restart, Language.Power, Language.Fan, Language.UTPLinkDown, Language.FiberLinkDown, Language.RemotePowerFail, Language.SignalLoss, Language.CardPlug};
		// Event i (1-based) binds "facility.0.i" and "severity.0.i", so the order of labs fixes
		// which OID index each label shows. For example, the Fan row is i = 4 and uses
		// "facility.0.4".
		for(int i = 1; i <= labs.length; i++)
		{
			gc.gridwidth = 2; panSetting.add(UIFormatter.getLabel(labs[i-1], JLabel.LEFT), gc);
			gc.gridwidth = 1; panSetting.add(agentNode.getMibProperty("facility"+".0."+i, Language.Facility).getMibColumn(), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER; panSetting.add(agentNode.getMibProperty("severity"+".0."+i, Language.Severity).getMibColumn(), gc);
		}
		
		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panServer, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panSetting, cs);
		
		return panCom;
	}
	
	/**
	 * Monitor page: three read-only tables placed side by side for power supplies, fans and card
	 * temperatures.
	 */
	private JPanel getPropPanelSystem_Monitor(MibConfigPanel panel, String prefix, String oidSuffix)
	{
		String rackType = agentNode.getMibPropertyValue("chassisType.0");
		// Only the three listed chassis types count as new racks, and only those get an extra
		// fan-mode column. The match is exact and case-sensitive.
		boolean isNewRack = rackType.equals("ch08f") || rackType.equals("ch04ip55") || rackType.equals("ch20h");
		
		//Power Supply
		Vector<String> rowName1 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 2; i++) //Power 1 - 2
		{
			rowName1.add(Language.Power+" "+i);
			// The index comes before ".0", giving names such as "pwrType1.0" and "pwrSts2.0".
			oidSuffix = i + ".0";
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			//Column1 Type
			vtRowData.add(agentNode.getMibProperty("pwrType" + oidSuffix, Language.Type3).getMibColumn());
			
			vtRowData.add(agentNode.getMibProperty("pwrSts" + oidSuffix, Language.Status4).getMibColumn());
			
			vtData1.add(vtRowData);
		}
		
		//Fan Speed (rpm) Column: name  RPM
		Vector<String> rowName2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData2 = new Vector<Vector<MibPropertyForm>>();
		oidSuffix = ".0";
		// One row per fan reported by the agent. Fan i reads "fanRPM" + i + ".0", and on new racks
		// also "fan" + i + "Mode.0".
		for (int i = 1; i <= ((AgentFRM220R4)agentNode).getFanNum(); i++)
		{
			rowName2.add(((AgentFRM220R4)agentNode).getFanName(i));
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("fanRPM" + i + oidSuffix, Language.RPM).getMibColumn());
			if (isNewRack)
				vtRowData.add(agentNode.getMibProperty("fan" + i  + "Mode" + oidSuffix, Language.Mode).getMibColumn());
			
			vtData2.add(vtRowData);
		}
		//Card Temperature
		Vector<String> rowName3 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData3 = new Vector<Vector<MibPropertyForm>>();
		oidSuffix = ".0";
		// Four fixed temperature rows in order Local, Chip, T2 and T3, each bound to its own ".0"
		// scalar.
		for (int i = 1; i <= 4; i++)
		{
			rowName3.add(i==1?("Local"):(i==2?("Chip"):(i==3?("T2"):("T3"))));
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if (i==1)
				vtRowData.add(agentNode.getMibProperty("localTemp" +oidSuffix, Language.Temperature2).getMibColumn());
			else if (i==2)
				vtRowData.add(agentNode.getMibProperty("chipTemp" +oidSuffix, Language.Temperature2).getMibColumn());
			else if (i==3)
				vtRowData.add(agentNode.getMibProperty("t2Temp" +oidSuffix, Language.Temperature2).getMibColumn());
			else if (i==4)
				vtRowData.add(agentNode.getMibProperty("t3Temp" +oidSuffix, Language.Temperature2).getMibColumn());
			
			vtData3.add(vtRowData);
		}
		
		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();

		//Left
		cs.anchor = GridBagConstraints.NORTHWEST;
		cs.gridwidth = 1;
		// The power, fan and temperature tables each take one cell with 10-pixel struts between
		// them. Only the last table sets REMAINDER, so all five components share a single row.
		panCom.add(panel.getMibHorizonTable(0, Language.ITEM, null, rowName1, null, vtData1), cs);
		//Middle
		cs.gridwidth = 1;
		panCom.add(Box.createHorizontalStrut(10), cs);
		//Center
		cs.gridwidth = 1;
		panCom.add(panel.getMibHorizonTable(0, Language.ITEM, null, rowName2, null, vtData2), cs);
		//Middle
		cs.gridwidth = 1;
		panCom.add(Box.createHorizontalStrut(10), cs);
		//Right
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.ITEM, null, rowName3, null, vtData3), cs);
		
		return panCom;
	}
	
	/**
	 * IP page: scalar IP and DNS settings, then an interface table with add/delete controls, then
	 * a route table with add/delete controls, stacked vertically with 10-pixel gaps.
	 */
	private JPanel getPropPanelSystem_IP(MibConfigPanel panel, String prefix, String suffix)
	{

		// IP Configuration
		JPanel panIPConf = panel.getMibVerticalPanel(Language.IPConfiguration);
		
		// This overload takes the base name with prefix and suffix separately, unlike the
		// add/delete forms below, which get names joined by hand.
		panIPConf.add(agentNode.getMibProperty("Mode", prefix, suffix).getMibItem());
		panIPConf.add(agentNode.getMibProperty("DNSServerType", prefix, suffix).getMibItem());
		panIPConf.add(agentNode.getMibProperty("DNSServerSetting", prefix, suffix).getMibItem());
		panIPConf.add(agentNode.getMibProperty("DNSproxy", prefix, suffix).getMibItem());
		
		//Add + Del
		MibPropertyForm formAdd = agentNode.getMibProperty(prefix+"AddInterface"+suffix, Language.AddInterface).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty(prefix+"DeleteInterface"+suffix, Language.DeleteInterface).getMibItem(false);
		// Both action forms get the same fixed size so they line up when placed next to each
		// other.
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		
		//place together
		JPanel panButton1 = panel.getMibHorizonPanel();
		panButton1.add(formAdd);
		panButton1.add(Box.createHorizontalStrut(10));
		panButton1.add(formDel);
		
		//Table
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		
		// j numbers displayed rows consecutively, apart from the scanned index i. If only indices
		// 1 and 10 hold entries, the rows are labelled 1 and 2 while their cells bind ".1" and
		// ".10".
		int j = 1;
		// Scans every possible VLAN index from 1 to 4095, and keeps only indices whose
		// IPinterfaceVLAN entry does not match the empty condition.
		for (int i = 1; i <= 4095; i++)
		{
			if (!agentNode.isMibPropertyInCondition(prefix+"IPinterfaceVLAN." + i, "")) {
				rowNameVlan.add(j +"");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
				// The cell names here hard-code the "i" prefix, while the check above uses the
				// prefix variable; getPropertiesPanels always sets it to "i", so both refer to the
				// same names.
				vtRowData.add(agentNode.getMibProperty("iIPinterfaceVLAN." + i, Language.VLANID).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPinterfaceDHCP." + i, Language.Enable).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty("iIPv4CurrentLease." + i, Language.CurrentLease).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv4Address." + i, Language.IPAddress).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv4MaskLenth." + i, Language.MaskLength).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv6Address." + i, Language.IPAddress).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv6MaskLenth." + i, Language.MaskLength).getMibColumn());
				
				vtDataVlan.add(vtRowData);
				j++;
			}
		}
		
		JPanel panInterface = panel.getMibVerticalPanel(Language.IPInterfaces);
		panInterface.add(panButton1);
		panInterface.add(Box.createVerticalStrut(10));
		// Group headers for the seven columns. Each int triple in numMrg goes with the group name
		// at the same position, as getMibHorizonTable_MergeColumn expects.
		String[] nameMrg = new String[]{"IPv4 DHCP", "IPv4", "IPv6"};
		int numMrg[][] = new int[3][];
		numMrg[0] = new int[]{1, 2, 0};
		numMrg[1] = new int[]{0, 2, 0};
		numMrg[2] = new int[]{0, 2, 0};
		
		panInterface.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, null, null, rowNameVlan, null, vtDataVlan));
		
		//Add + Del
		MibPropertyForm formAdd2 = agentNode.getMibProperty("iAddRoutes.0", Language.AddRoute).getMibItem(false);
		MibPropertyForm formDel2 = agentNode.getMibProperty("iDeleteRoutes.0", Language.DeleteRoute).getMibItem(false);
		formAdd2.setPreferredSize(new Dimension(250, 30));
		formDel2.setPreferredSize(new Dimension(250, 30));
		
		//place together
		JPanel panButton2 = panel.getMibHorizonPanel();
		panButton2.add(formAdd2);
		panButton2.add(Box.createHorizontalStrut(10));
		panButton2.add(formDel2);
		
		//Table
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		
			// Route slots 1 to 8. Unlike the interface table, the row label is the route index
			// itself, so gaps in numbering stay visible.
			for (int i = 1; i <= 8; i++)
			{
				String propName = "iIProuteIndex." + i;
				// A slot whose route index matches the empty condition is skipped and gets no row.
				if(agentNode.isMibPropertyInCondition(propName, "")) 
					continue;
				rowNameVlan2.add(i +"");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			
				vtRowData.add(agentNode.getMibProperty("iNetwork." + i, Language.Network).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iMaskLenth." + i, Language.MaskLength).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iGateway." + i, Language.IPGateway).getMibColumn());
			
				vtDataVlan2.add(vtRowData);
				
				
			}
		
		
		JPanel panRoute = panel.getMibVerticalPanel(Language.IPRoutes);
		panRoute.add(panButton2);
		panRoute.add(Box.createVerticalStrut(10));
		panRoute.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		//Place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panInterface, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panRoute, cs);
		
		return panCom;
	}
	
	/**
	 * NTP page: the NTP mode selector and five server-address fields bound to
	 * "iNtpServerAddress.1" through ".5", wrapped in a single grid cell.
	 */
	private JPanel getPropPanelSystem_NTP(MibConfigPanel panel, String prefix, String oidSuffix)
	{
		// NTP Configuration
		JPanel panIPConf = panel.getMibVerticalPanel();
		
		panIPConf.add(agentNode.getMibProperty("NtpMode", prefix, oidSuffix).getMibItem());
		for(int i = 1; i <= 5; i++){
			panIPConf.add(agentNode.getMibProperty("iNtpServerAddress."+i, Language.Server1+i).getMibItem());
		}

		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panIPConf, cs);
		
		return panCom;
	}
	
	/**
	 * Time page: time zone settings and the daylight saving mode. The start, end and offset
	 * sections appear only when the mode value does not contain "disabled".
	 */
	private JPanel getPropPanelSystem_Time(MibConfigPanel panel, String prefix, String oidSuffix)
	{
		// Time Zone Configuration
		JPanel panZone = panel.getMibVerticalPanel(Language.TimeZoneConfiguration);
		panZone.add(agentNode.getMibProperty("iTimezone.0", Language.TimeZone2).getMibItem());
		panZone.add(agentNode.getMibProperty("TimezoneAcronym", prefix, oidSuffix).getMibItem());
		
		// Daylight Saving Time Setting
		//Mode
		JPanel panSaving = panel.getMibVerticalPanel(Language.DaylightSavingTimeConfiguration);
		panSaving.add(agentNode.getMibProperty("DaylightSavingTimeMode", prefix, oidSuffix).getMibItem());
		// The mode value is read once and decides both which fields go into the start/end sections
		// and whether those sections are added at all.
		String savingMode = agentNode.getMibPropertyValue("iDaylightSavingTimeMode.0");
		boolean isDisableSaving = savingMode.contains("disabled");
		
		//Start
		JPanel panStart = panel.getMibVerticalPanel(Language.StartTimeSetting);
		
		// String.contains is case-sensitive, so a value containing "nonRecurring" does not match
		// "recurring". A recurring mode shows week, day, month, hour and minute; a non-recurring
		// mode shows month, date, year, hour and minute.
		if (savingMode.contains("recurring")) {
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingWeek", prefix, oidSuffix).getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingDay", prefix, oidSuffix).getMibItem());
		}
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMonth", prefix, oidSuffix).getMibItem());
		if (savingMode.contains("nonRecurring")) {
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingDate", prefix, oidSuffix).getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingYear", prefix, oidSuffix).getMibItem());
		}
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingHour", prefix, oidSuffix).getMibItem());
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMinute", prefix, oidSuffix).getMibItem());
		
		//End
		JPanel panEnd = panel.getMibVerticalPanel(Language.EndTimeSetting);

		// The end section repeats the start section's field choice, so both sides always show the
		// same set of fields for a given mode.
		if (savingMode.contains("recurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingWeek", prefix, oidSuffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDay", prefix, oidSuffix).getMibItem());
		}
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMonth", prefix, oidSuffix).getMibItem());
		if (savingMode.contains("nonRecurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDate", prefix, oidSuffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingYear", prefix, oidSuffix).getMibItem());
		}
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingHour", prefix, oidSuffix).getMibItem());
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMinute", prefix, oidSuffix).getMibItem());
		
		//OffSet
		JPanel panOffSet = panel.getMibVerticalPanel(Language.OffSetSetting);
		// The fifth argument adds a unit hint to the label showing the accepted range of 1 to 1440
		// minutes.
		panOffSet.add(agentNode.getMibProperty("DaylightSavingTimeOffset", prefix, oidSuffix, null, " (1~1440 "+Language.Minutes+")").getMibItem());
		
		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panZone, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panSaving, cs);
		// When saving is disabled, the start, end and offset panels are still built but never
		// added, so only time zone and mode are visible.
		if (!isDisableSaving)
		{
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(panStart, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(panEnd, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(panOffSet, cs);
		}
		
		return panCom;
	}
	
	/**
	 * Log sub-page: a second option strip choosing the access log or the card log. The selected
	 * table is built into a nested page inside panLog.
	 */
	private void getPropPanelSystem_Log(JPanel panLog, MibConfigPanel panel)
	{
		//Option
		String[] options = new String[]{Language.AccessLog, Language.CardLog};
		// The nested tab index is looked up by the Log page's own component name, so it is stored
		// apart from the System tab's index.
		int tab3rdIndex = getTabIndex(panLog.getName()); //default select index
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLog.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		//Display panel
		JPanel panPage2 = null;
		// Index 0 builds the access log, 1 the card log. Any other value leaves panPage2 null, and
		// only the option strip is added.
		switch (tab3rdIndex) {
		case 0: //Access Log --- AccessLogTablePage
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSystem_Log_Access(panPage2, panel);
			break;
			
		case 1: //Card Log --- CardLogTablePage
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSystem_Log_Card(panPage2, panel);
			break;
			
		default:
			break;
		}
		
		//Place panel together
		panLog.setLayout(new GridBagLayout());
		// Constraints come from getMibPanelCst_NotLeaf with the config panel and a level of 2,
		// unlike the leaf constraints the pages themselves use.
		GridBagConstraints consts = agentNode.getMibPanelCst_NotLeaf(panel, 2);
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLog.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null); //Don't need border for page
			panLog.add(panPage2, consts);
		}
	}
	
	/**
	 * Access log table: ten rows per page with a record counter, page label,
	 * first/previous/next/last buttons, a page-number field and a clear-log button above the
	 * table.
	 */
	private void getPropPanelSystem_Log_Access(JPanel panPage2, MibConfigPanel panel)
	{
		//@iAccessLogMessageID, @iAccessLogMessageTime, @iAccessLogMessage
		//@iSystemLogClear.0
		
		//Get all indices
		Vector<String> vtIndex = agentNode.getMibOIDIndex("iAccessLogMessageID", false, true);
		
		//Pagination - calculate page/line properties
		int pageRow = 10;
		int record = vtIndex.size(); //total rows
		int totalPage = SystemOperator.getTotalPage(record, pageRow); //total page
		int pageNum = 1; //default: 1 page is possible
		
		//Pagination variables
		if (getProperty(PROPERTY_KEY_AccessLogTablePage) != null)
		{
			// A saved page outside 1..totalPage falls back to 1. This covers a log that shrank
			// since the page was saved, for example page 4 saved and then the log cleared.
			pageNum = Integer.parseInt(getProperty(PROPERTY_KEY_AccessLogTablePage));
			if (pageNum < 1 || pageNum > totalPage)
				pageNum = 1;
		}
		// The checked page number is written back before building, so the buttons and field work
		// from the page actually shown.
		setProperty(PROPERTY_KEY_AccessLogTablePage, pageNum+""); //Save page number
		// Page n covers record positions (n-1)*10+1 through n*10. Page 3 gives 21..30, and with 25
		// records the loop bound below cuts it to 21..25.
		int startIndex = (pageNum-1)*pageRow+1;
		int endIndex = pageNum*pageRow;
		
		//Pagination - labels
		JLabel counter = new JLabel(Language.Counters+": "+record);
		JLabel labPage = new JLabel(Language.Page+": "+pageNum+" / "+totalPage);
		//Pagination - buttons
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		// Each button gets a different mode code plus the page key and totalPage, so the listener
		// can move within the range calculated for this build.
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, PROPERTY_KEY_AccessLogTablePage, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, PROPERTY_KEY_AccessLogTablePage, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, PROPERTY_KEY_AccessLogTablePage, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, PROPERTY_KEY_AccessLogTablePage, totalPage));
		//Pagination - input
		JLabel labTo = new JLabel(Language.Page+":");
		JTextField txtTo = new JTextField(5);
		// The text is set before the document listener is attached, so filling in the current page
		// does not fire a page change.
		txtTo.setText(pageNum+""); //not trigger event
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(PROPERTY_KEY_AccessLogTablePage));
		
		//System Log Clear
		JPanel panButton = new JPanel(); //place together
		panButton.add(counter); panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage); panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop); panButton.add(btPrevious); panButton.add(btNext); panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo); panButton.add(txtTo); panButton.add(Box.createHorizontalStrut(50));
		// The clear-log button sits after a 50-pixel gap so it stands apart from the paging
		// controls.
		panButton.add(agentNode.getMibProperty("iSystemLogClear.0", Language.Clear).getMibButton());
		
		//Log Table
		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		// The loop stops at endIndex or at the last collected index, whichever is reached first.
		// vtIndex is 0-based, hence i-1 below.
		for (int i = startIndex; (i <= endIndex) && (i <= vtIndex.size()); i++)
		{
			//Get row
			//@iAccessLogMessageID -1, @iAccessLogMessageTime -2, @iAccessLogMessage - 3
			String suffix = vtIndex.get(i-1);
			MibProperty prop2 = agentNode.getMibProperty("iAccessLogMessageTime"+suffix, Language.Time2);
			MibProperty prop3 = agentNode.getMibProperty("iAccessLogMessage"+suffix, Language.Message);
			
			//Error: No entries - stop immediately!
			if ((prop2 == null) || (prop3 == null))
				break;
			
			//Show row number
			rowNameMacTable.add(i+"");
			//Show row data
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop2.getMibColumn(10));
			vtRowData.add(prop3.getMibColumn(10));
			vtDataMacTable.add(vtRowData);
		}
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);
		
		//Place together - 1st panel
		JPanel panButTable = panel.getMibVerticalPanel(Language.Information);
		panButTable.add(panButton);
		panButTable.add(panLogTable);
		
		//Place together - 2nd panel
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panButTable, cs);
	}
	
	/**
	 * Card log table: the same paging and layout as the access log, but over the card's system log
	 * with three columns (level, time, message) and its own clear button and page key.
	 */
	private void getPropPanelSystem_Log_Card(JPanel panPage2, MibConfigPanel panel)
	{		
		//@nmcSystemLogMessageID, @nmcSystemLogMessageLevel, @nmcSystemLogMessageTime, @nmcSystemLogMessage
		//@nmcSystemLogClear.0
		
		//Get all indices
		Vector<String> vtIndex  = agentNode.getMibOIDIndex("nmcSystemLogMessageID", false, true);
		
		//Pagination - calculate page/line properties
		int pageRow = 10;
		int record = vtIndex.size(); //total rows
		int totalPage = SystemOperator.getTotalPage(record, pageRow); //total page
		int pageNum = 1; //default: 1 page is possible
		
		//Pagination variables
		if (getProperty(PROPERTY_KEY_CardLogTablePage) != null)
		{
			// An out-of-range saved page resets to 1, as in the access log.
			pageNum = Integer.parseInt(getProperty(PROPERTY_KEY_CardLogTablePage));
			if (pageNum < 1 || pageNum > totalPage)
				pageNum = 1;
		}
		setProperty(PROPERTY_KEY_CardLogTablePage, pageNum+""); //Save page number
		// Page n covers positions (n-1)*10+1 through n*10; page 2 of 14 records shows positions
		// 11..14.
		int startIndex = (pageNum-1)*pageRow+1;
		int endIndex = pageNum*pageRow;
		
		//Pagination - labels
		JLabel counter = new JLabel(Language.Counters+": "+record);
		JLabel labPage = new JLabel(Language.Page+": "+pageNum+" / "+totalPage);
		//Pagination - buttons
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, PROPERTY_KEY_CardLogTablePage, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, PROPERTY_KEY_CardLogTablePage, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, PROPERTY_KEY_CardLogTablePage, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, PROPERTY_KEY_CardLogTablePage, totalPage));
		//Pagination - input
		JLabel labTo = new JLabel(Language.Page+":");
		JTextField txtTo = new JTextField(5);
		// Set before the listener is attached, so the initial page number does not fire a page
		// change.
		txtTo.setText(pageNum+""); //not trigger
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(PROPERTY_KEY_CardLogTablePage));
		
		//System Log Clear
		JPanel panButton = new JPanel(); //place together
		panButton.add(counter); panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage); panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop); panButton.add(btPrevious); panButton.add(btNext); panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo); panButton.add(txtTo); panButton.add(Box.createHorizontalStrut(50));
		panButton.add(agentNode.getMibProperty("nmcSystemLogClear.0", Language.Clear).getMibButton());
		
		//Log Table
		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		for (int i = startIndex; (i <= endIndex) && (i <= vtIndex.size()); i++)
		{
			//Get row
			//Column: level  time message
			String suffix = vtIndex.get(i-1);
			
			MibProperty prop2 = agentNode.getMibProperty("nmcSystemLogMessageLevel"+suffix, Language.Level);
			MibProperty prop3 = agentNode.getMibProperty("nmcSystemLogMessageTime"+suffix, Language.Time2);
			MibProperty prop4 = agentNode.getMibProperty("nmcSystemLogMessage"+suffix, Language.Message);
			
			//Error: No entries - stop immediately!
			if ((prop2 == null) || (prop3 == null) || (prop4 == null))
				break;
			
			//Show row number
			rowNameMacTable.add(i+"");
			//Show row data
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop2.getMibColumn(10));
			vtRowData.add(prop3.getMibColumn(10));
			vtRowData.add(prop4.getMibColumn(10));
			vtDataMacTable.add(vtRowData);
		}
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);
		
		//Place together - 1st panel
		JPanel panButTable = panel.getMibVerticalPanel(Language.Information);
		panButTable.add(panButton);
		panButTable.add(panLogTable);
		
		//Place together - 2nd panel
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panButTable, cs);
	}
	
	/**
	 * Firmware load page: the current upgrade status, then IPv4 and IPv6 load forms stacked under
	 * a load heading.
	 */
	private JPanel getPropPanelSystem_Load(MibConfigPanel panel, String prefix, String oidSuffix)
	{
		// Load Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("iFirmwareUpgradeStatus", Language.UpgradeStatus).getMibForm());
		// The status is checked once. While it is anything but "normal", both load forms get true
		// as their second flag.
		boolean isNormal = agentNode.isMibPropertyInCondition("iFirmwareUpgradeStatus", "normal");
		
		// Load Firmware
		MibPropertyForm formIPv4 = agentNode.getMibProperty("iIPv4LoadFirmware", "IPv4").getMibItem(false, !isNormal);
		MibPropertyForm formIPv6 = agentNode.getMibProperty("iIPv6LoadFirmware", "IPv6").getMibItem(false, !isNormal);
		formIPv4.setPreferredSize(new Dimension(250, 30));
		formIPv6.setPreferredSize(new Dimension(250, 30));

		//Load
		JPanel panLoad = panel.getMibVerticalPanel(Language.LoadFirmware);
		panLoad.add(formIPv4);
		panLoad.add(formIPv6);
		
		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panStatus, cs);
		
		panCom.add(Box.createVerticalStrut(5), cs);
		
		panCom.add(panLoad, cs);
		
		return panCom;
	}
	
	/**
	 * Builds the Ports tab: an option strip for configuration, traffic and SFP, with only the
	 * selected page built below it. It is arranged the same way as getPropPanelSystem.
	 */
	private MibConfigPanel getPropPanelPort(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		//Option
		String[] options = new String[]{Language.Configuration, Language.Traffic, "SFP"};
		int optionIndex = getTabIndex(panName); //default select index
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		//Display panel
		JPanel panPage = null;
		// Any index outside 0-2 falls through to the default case and leaves panPage null, so the
		// null check below skips the page.
		switch (optionIndex)
		{
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_Config(panel, oidPrefix, oidSuffix));
			break;
			
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_Traffic(panel, oidPrefix, oidSuffix));
			break;
			
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_SFP(panel, oidPrefix, oidSuffix));
			break;
		
		default:
			break;
		}
		
		//Place panel together
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.insets = UIFormatter.MibPanInsets_Lv1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null); //Don't need border for page
			panConfig.add(panPage, consts);
		}
		
		//Layout: occupy whole area
		consts.weighty = 1; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Port configuration: a nine-column settings table with one row per port, then a
	 * link-loss-forwarding table in which each port row has a logic selector and one check box per
	 * other port.
	 */
	private JPanel getPropPanelPort_Config(MibConfigPanel panel, String prefix, String oidSuffix)
	{
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNamePort = new Vector<String>();
		
		for (int i = 1; i <= getPortNum(); i++)
		{
			//row name
			rowNamePort.add(getPortRowName(i));
			//column data
			oidSuffix = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			//Column1 Link
			vtRowData.add(agentNode.getMibProperty(prefix+"PortLink"+oidSuffix, Language.Link1).getMibColumn());
			
			//Column2 Speed Current
			vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedCurrent"+oidSuffix, Language.Speed).getMibColumn());
			
			//Column3 speed Mode
			if (i <= getInterfaceNumFiber()) {
				String filter[] = new String[]{"speed10Mhdx", "speed10Mfdx", "speed100Mhdx"};
				vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedMode"+oidSuffix, Language.Mode).getMibColumn(filter));
			} else {
				String filterOptions[] = new String[]{"speed2-5Gfdx"};
				vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedMode"+oidSuffix, Language.Mode).getMibColumn(filterOptions));
			}

			//Column4 Flow Control -Flow Control Current Rx
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlCurrentRx"+oidSuffix, Language.Rx).getMibColumn());
			
			//Column5 Flow Control -Flow Control Current Tx
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlCurrentTx"+oidSuffix, Language.Tx).getMibColumn());
			
			//Column6 Flow Control -Enable
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlEnabled"+oidSuffix, Language.Enable).getMibCheckBox());
			
			//Column7 Max Frame Size
			vtRowData.add(agentNode.getMibProperty("PortMaxFrameSize", prefix, oidSuffix).getMibColumn());
			
			//Column8 Excessive Collision Mode
			if (i <= getInterfaceNumFiber()) {
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode",prefix, oidSuffix).getMibFakeColumn());
			}else {
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode",prefix, oidSuffix).getMibColumn());
			}
			
			//Column9 ALS
			if (i <= getInterfaceNumFiber()) 
				vtRowData.add(agentNode.getMibProperty("PortALS",prefix, oidSuffix).getMibColumn());
			else
				vtRowData.add(agentNode.getMibProperty("PortALS",prefix, ".1").getMibFakeColumn()); //fake
			vtDataPort.add(vtRowData);
		}
		
		Vector<Vector<MibPropertyForm>> vtDataLLF = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowNameLLF = new Vector<String>();
		
		for (int i = 1; i <= getPortNum(); i++)
		{
			//row name
			rowNameLLF.add(getPortRowName(i));
			//column data
			oidSuffix = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"PortLLFLogic"+oidSuffix, Language.Logic).getMibColumn());
			
			// text walks port numbers 1..4 and skips the row's own port, so llf slot k is labelled
			// with the k-th other port. For row 2: llf 1 gives label 1, llf 2 bumps text past 2 to
			// label 3, and llf 3 gives label 4.
			int text = 0;
			for (int llf = 1; llf <= getPortNum()-1; llf++) {
				if (i == ++text) //skip the row's own port number
					++text;
				// The OID uses the slot number llf, not the displayed port number. Row 2's check
				// box labelled 3 binds "iPortLLFP2.2".
				vtRowData.add(agentNode.getMibProperty(prefix+"PortLLFP" +llf+oidSuffix, text+" ").getMibCheckBoxColor());
			}
			
			vtDataLLF.add(vtRowData);
		}
		
		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		String[] nameMrgPort = new String[]{Language.FlowControl};
		// The triple goes with the single group name, as getMibHorizonTable_MergeColumn expects.
		int numMrgPort[][] = new int[][]{{3, 3, 3}};
		panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrgPort, numMrgPort, true, 0, Language.Port2, null, rowNamePort, null, vtDataPort), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(5), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Per-column flags for sub-column headers, one for each column group of the
		// link-loss-forwarding table.
		boolean isShowSubColumn[] = new boolean[]{false, true};
		String[] nameMrgLLF = new String[]{Language.LinkRxLossPort};
		// The merged header spans getPortNum()-1 columns, which is 3 here, to cover exactly the
		// partner check boxes built above.
		int numMrgLLF[][] = new int[][]{{1, getPortNum()-1, 0}};
		panCom.add(panel.getMibHorizonTable_MergeColumn(isShowSubColumn, nameMrgLLF, numMrgLLF, true, 0, Language.Port2, Language.LinkLossForwarding, rowNameLLF, null, vtDataLLF), cs);
		
		return panCom;
	}
	
	/**
	 * Traffic page: a table of nine counters (packets, bytes, errors, drops, filtered) per port,
	 * with a clear-counters button below.
	 */
	private JPanel getPropPanelPort_Traffic(MibConfigPanel panel, String prefix, String oidPortSuffix)
	{
		//Traffic
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		
		for (int i = 1; i <= getPortNum(); i++)
		{
			//row name
			rowName.add(i+"");
			//column data
			oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			//Column1 - Rx Packets
			vtRowData.add(agentNode.getMibProperty("iReceivedPackets"+oidPortSuffix, Language.RxPackets).getMibColumn());
			//Column2 - Tx Packets
			vtRowData.add(agentNode.getMibProperty("iTransmittedPackets"+oidPortSuffix, Language.TxPackets).getMibColumn());
			//Column3 - Rx Bytes
			vtRowData.add(agentNode.getMibProperty("iReceivedBytes"+oidPortSuffix, Language.RxBytes).getMibColumn());
			//Column4 - Tx Bytes
			vtRowData.add(agentNode.getMibProperty("iTransmittedBytes"+oidPortSuffix, Language.TxBytes).getMibColumn());
			//Column5 - Rx Errors
			vtRowData.add(agentNode.getMibProperty("iReceivedErrors"+oidPortSuffix, Language.RxErrors).getMibColumn());
			//Column6 - Tx Errors
			vtRowData.add(agentNode.getMibProperty("iTransmittedErrors"+oidPortSuffix, Language.TxErrors).getMibColumn());
			//Column7 - Rx Drops
			vtRowData.add(agentNode.getMibProperty("iReceivNIDrops"+oidPortSuffix, Language.RxDrops).getMibColumn());
			//Column8 - Tx Drops
			vtRowData.add(agentNode.getMibProperty("iTransmittNIDrops"+oidPortSuffix, Language.TxDrops).getMibColumn());
			//Column9 - Rx Filters
			vtRowData.add(agentNode.getMibProperty("iReceivedFiltered"+oidPortSuffix, Language.RxFilters).getMibColumn());
			vtData.add(vtRowData);
		}
		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		// Uses its own constraints instead of the shared leaf constraints: anchored west with no
		// fill, so the table keeps its natural size.
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		
		//Clear button
		oidPortSuffix = ".0";
		//Clear : Ethernet - control Traffic Clear Button  iPortsTrafficClear
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(agentNode.getMibProperty(prefix+"PortsTrafficClear"+oidPortSuffix, Language.Clear).getMibButton(), cs);
		
		return panCom;
	}
	
	/**
	 * SFP page: a vertical table with one column per fiber port that reports an inserted module,
	 * each showing eleven module values.
	 */
	private JPanel getPropPanelPort_SFP(MibConfigPanel panel, String oidPrefix, String oidSuffix)
	{
		Vector<String> vtColumnNamesSfp = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSfp = new Vector<Vector<MibPropertyForm>>();
		
		// Only fiber ports are checked, since UTP ports have no SFP cage in this layout.
		for (int i = 1; i <= getInterfaceNumFiber(); i++)
		{
			//Only show available SFP
			String oidPortSuffix = "." + i;
			// Ports whose module status does not match "inserted" are skipped entirely, so no
			// empty column is left.
			boolean isSfp = agentNode.isMibPropertyInCondition("iSfpModule" + oidPortSuffix, "inserted");
			if (!isSfp)
				continue;
			
			//Display 
			vtColumnNamesSfp.add(getPortRowName(i));
			
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			//colunm1
			vtColumnData.add(agentNode.getMibProperty("iSfpVendorName" + oidPortSuffix, Language.VendorName).getMibColumn());
			//colunm2
			vtColumnData.add(agentNode.getMibProperty("iSfpVendorPartNumber" + oidPortSuffix, Language.VendorPartNumber).getMibColumn());
			//colunm3
			vtColumnData.add(agentNode.getMibProperty("iSfpType" + oidPortSuffix, Language.FiberType).getMibColumn());
			//colunm4
			vtColumnData.add(agentNode.getMibProperty("iSfpWaveLength" + oidPortSuffix, Language.WaveLength).getMibColumn());
			//colunm5
			vtColumnData.add(agentNode.getMibProperty("iSfpWaveLength2" + oidPortSuffix, Language.WaveLength2).getMibColumn());
			//colunm6
			vtColumnData.add(agentNode.getMibProperty("iSfpLinkLength" + oidPortSuffix, Language.LinkLength).getMibColumn());
			//colunm7
			vtColumnData.add(agentNode.getMibProperty("iSfpTXPower" + oidPortSuffix, Language.TxPower).getMibColumn());
			//colunm8
			vtColumnData.add(agentNode.getMibProperty("iSfpRXPower" + oidPortSuffix, Language.RxPower).getMibColumn());
			//colunm9
			vtColumnData.add(agentNode.getMibProperty("iSfpRXSensitivity" + oidPortSuffix, Language.RxSensitivity).getMibColumn());
			//colunm10
			vtColumnData.add(agentNode.getMibProperty("iSfpTemperature" + oidPortSuffix, Language.Temperature3).getMibColumn());
			//colunm11
			vtColumnData.add(agentNode.getMibProperty("iSfpBiasCurrent" + oidPortSuffix, Language.BIAS).getMibColumn());
			vtDataSfp.add(vtColumnData);
		}

		//place together
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = agentNode.getMibPanelCst_Leaf();
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// With no inserted module the table is replaced by a padded "No Entry" label.
		if (vtColumnNamesSfp.size() > 0)
			panCom.add(panel.getMibVerticalTable(vtColumnNamesSfp, vtDataSfp), cs);
		else
			panCom.add(new JLabel("No Entry                    "), cs);
		
		return panCom;
	}
	
	/**
	 * Card-wide action buttons: save startup configuration and restart device. The restart button
	 * is built through the getMibButton overload that takes a boolean.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>(); //System Level Buttons
		vtGlobalButtons.add(agentNode.getMibProperty("iSaveStartupConfig.0", Language.SaveStartupConfiguration).getMibButton());
		vtGlobalButtons.add(agentNode.getMibProperty("iRestartDevice.0", Language.Restart).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	/**
	 * LED order for the card's front view: two power, two fan, two alarm, two fiber and two UTP
	 * indicators. The UTP LEDs are numbered 3 and 4 to match port numbers.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2, LedPanel.LED_NAME.FAN1, LedPanel.LED_NAME.FAN2, LedPanel.LED_NAME.ALM1, LedPanel.LED_NAME.ALM2, LedPanel.LED_NAME.Fiber1, LedPanel.LED_NAME.Fiber2, LedPanel.LED_NAME.UTP3, LedPanel.LED_NAME.UTP4};
	}
	
	/**
	 * Picks an icon for one LED from current MIB values. A matching condition returns a colour at
	 * once; anything else breaks out of the switch to the black icon at the end.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		switch (ledName)
		{
		case ALM1: //Alarm Status
		case ALM2:
			// The digit after "ALM" selects the alarm, so ALM2 with suffix ".0" checks
			// "alarmSts.0.2".
			String alarmIdx = ledName.name().replace("ALM", "");
			boolean isAlarm = agentNode.isMibPropertyInCondition("alarmSts"+oidSuffix+"."+alarmIdx, "active");
			if (isAlarm)
				return LedPanel.LED_RED;
			break;
			
		case FAN1: //Fan Status
		case FAN2:
			// Each fan LED covers a pair of fans: FAN1 checks fans 1 and 2, and FAN2 is remapped
			// to start at 3, so it checks fans 3 and 4.
			int fanIdx = Integer.parseInt(ledName.name().replace("FAN", ""));
			if (fanIdx == 2) fanIdx = 3;
			// A fan counts as running only if its RPM value matches neither the empty condition
			// nor "0". The LED turns green only when both fans of the pair pass.
			boolean isFANa = agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "") && agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "0");
			fanIdx++;
			boolean isFANb = agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "") && agentNode.isMibPropertyNotInCondition("fanRPM"+fanIdx+oidSuffix, "0");
			if (isFANa && isFANb)
				return LedPanel.LED_GREEN;
			break;
		case Fiber1: //Fiber Port Status
		case Fiber2:
			// The fiber number is also the port index, since fiber ports are 1 and 2.
			String fiberIdx = ledName.name().replace("Fiber", "");
			boolean isFiberUP = agentNode.isMibPropertyInCondition("iPortLink."+fiberIdx, "linkUp");
			if (isFiberUP) {
				// Fiber shows orange at 1G or 2.5G full duplex and green for any other speed while
				// the link is up. A down link leaves the LED black.
				boolean isFiberGiga = agentNode.isMibPropertyInCondition("iPortSpeedCurrent."+fiberIdx, "link1Gfdx") || agentNode.isMibPropertyInCondition("iPortSpeedCurrent."+fiberIdx, "link2-5Gfdx");
				if (isFiberGiga)
					return LedPanel.LED_ORANGE;
				return LedPanel.LED_GREEN;
			}
			break;
		case PWR1: //Power Status
		case PWR2:
			// The digit after "PWR" picks the supply, so PWR1 with suffix ".0" checks "pwrSts1.0".
			String powerIdx = ledName.name().replace("PWR", "");
			boolean isPower = agentNode.isMibPropertyInCondition("pwrSts"+powerIdx+oidSuffix, "on");
			if (isPower)
				return LedPanel.LED_GREEN;
			break;
		case UTP3: //Ethernet Port Status
		case UTP4:
			// UTP3 and UTP4 map directly to port indices 3 and 4.
			String utpIdx = ledName.name().replace("UTP", "");
			boolean isUTP = agentNode.isMibPropertyInCondition("iPortLink."+utpIdx, "linkUp");
			if (isUTP) {
				// Only 1G full duplex turns a UTP LED orange; any other speed on an up link,
				// including 2.5G, shows green.
				boolean isUTP1G = agentNode.isMibPropertyInCondition("iPortSpeedCurrent."+utpIdx, "link1Gfdx");
				if (isUTP1G)
					return LedPanel.LED_ORANGE;
				return LedPanel.LED_GREEN;
			}
			break;
			
		default:
			break;
		}
		// Black is the result for a down or inactive state and for any LED name without a case
		// above.
		return LedPanel.LED_BLACK;
	}
}
