package com.zaldatro.nms.tree.device.fiber.GSW3208M2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS803;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

public class AgentGSW3208M2 extends AgentNode {

	/**
	 * The port counts come from the server agent in the constructor. interfaceNum is their sum.
	 */
	private int interfaceNumUTP = 0;
	private int interfaceNumFiber = 0;
	private int interfaceNum = 0;
	private String prefix;

	public static final int PAINT_SYSLED = 0;
	public static final int PAINT_OVERVIEW = 1;

	protected static final int PROPERTY_KEY_SystemLogTablePage = 0;
	protected static final int PROPERTY_KEY_MacAddrTablePage = 0;
	protected static final int PROPERTY_KEY_VLANsTablePage = 0;

	/**
	 * These hold the current selection on table pages (port, instance, entry index). They are kept
	 * here so a rebuilt tool panel can reopen on the same entry. PTP instances start at -1, and
	 * the others start at 0 or 1.
	 */
	protected int scuNetDHCPPortNum = 1;
	protected int stpMSTINum = 1;
	protected int poeSchPortNum = 1;
	protected int aclACEIdx = 0;
	protected int qosTagMapRxPort = 0;
	protected int qosSchedulerTxPort = 0;
	protected int qosShapingTxPort;
	protected int qosRemarkTxPort = 0;
	protected int qclQCEIdx = 0;
	protected int ptpConfigInst = -1;
	protected int ptpStatusInst = -1;
	protected int l2cpPort = 1;

	public AgentGSW3208M2(NMSAgentImpl serverAgent) {
		super(serverAgent);

		// set the interfaceNumUTP & interfaceNumFiber
		interfaceNumUTP = ((EmsAgentIGS803) agentNode.serverAgent).getInterfaceNumUTP();
		interfaceNumFiber = ((EmsAgentIGS803) agentNode.serverAgent).getInterfaceNumFiber();

		// The port total is fixed at construction and is not refreshed if the agent later reports
		// different counts.
		interfaceNum = interfaceNumUTP + interfaceNumFiber;
		// Every MIB key read in this class begins with this prefix: "ctc" for the CTCU and CHT
		// builds, and "cpe" for all others.
		String tempPrefix = MakeVersion.isVersionCTCU() || MakeVersion.isVersionCHT() ? "ctc" : "cpe";
		prefix = tempPrefix;
	}

	int getInterfaceNumUTP() {
		return interfaceNumUTP;
	}

	int getInterfaceNumFiber() {
		return interfaceNumFiber;
	}

	private int getInterfaceNum() {
		return interfaceNum;
	}

	@Override
	protected void createEquipChildren() {
		return;
	}

	@Override
	public DeviceNode[] getEquipChildren() {
		return equipChildren;
	}

	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		return;
	}

	@Override
	public DeviceNode getEquipByLocation(String location) {
		// A location is a space-separated list of "name:..." tokens. Only a token named
		// Language.Local sets the site to 0, and the text after the colon is ignored. Without such
		// a token the lookup key is just the database id. For example, id 7 gives "7", or "7:0"
		// when a Local token is present.
		int siteId = -1;
		String equipName;
		for (String equipment : location.split(" ")) {
			String[] equipParts = equipment.split(":");
			equipName = equipParts[0];
			if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			}
		}

		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += siteId != -1 ? ":" + siteId : "";
		return getEquipment(equipStructureId);
	}

	public void setScuNetDHCPPortNum(int i) {
		scuNetDHCPPortNum = i;
	}

	public int getScuNetDHCPPortNum() {
		return scuNetDHCPPortNum;
	}

	public void setSTPMSTINum(int i) {
		stpMSTINum = i;
	}

	public int getSTPMSTINum() {
		return stpMSTINum;
	}

	public void setPOESchPortNum(int i) {
		poeSchPortNum = i;
	}

	public int getPOESchPortNum() {
		return poeSchPortNum;
	}

	public void setACLACEIdx(int i) {
		aclACEIdx = i;
	}

	public int getACLACEIdx() {
		return aclACEIdx;
	}

	public void setQoSTagMapRxPort(int i) {
		qosTagMapRxPort = i;
	}

	public int getQoSTagMapRxPort() {
		return qosTagMapRxPort;
	}

	public void setQoSSchedulerTxPort(int i) {
		qosSchedulerTxPort = i;
	}

	public int getQoSSchedulerTxPort() {
		return qosSchedulerTxPort;
	}

	public void setQoSShapingTxPort(int i) {
		qosShapingTxPort = i;
	}

	public int getQoSShapingTxPort() {
		return qosShapingTxPort;
	}

	public void setQoSRemarkTxPort(int i) {
		qosRemarkTxPort = i;
	}

	public int getQoSRemarkTxPort() {
		return qosRemarkTxPort;
	}

	public void setQCLQCEIdx(int i) {
		qclQCEIdx = i;
	}

	public int getQCLQCEIdx() {
		return qclQCEIdx;
	}

	public void setPTPConfigInst(int i) {
		ptpConfigInst = i;
	}

	public int getPTPConfigInst() {
		return ptpConfigInst;
	}

	public void setPTPStatusInst(int i) {
		ptpStatusInst = i;
	}

	public int getPTPStatusInst() {
		return ptpStatusInst;
	}

	public void setL2CPPort(int i) {
		l2cpPort = i;
	}

	public int getL2CPPort() {
		return l2cpPort;
	}

	public void setTabIndex(int index) {
		tabIndex = index;
	}

	public void setSubTabIndex(int index) {
		tabSubIndex = index;
	}

	private String getPortRowName(int i) {
		// Ports are numbered from 1, UTP first. Indexes up to the UTP count are labelled UTP and
		// any higher index is labelled Fiber. The number shown is the overall index, not a count
		// within the fiber group.
		return i <= getInterfaceNumUTP() ? Language.UTP + " " + i : Language.Fiber + " " + i;
	}

	@Override
	public JPanel getNodeToolPanel() {
		/*
		 * Handle the disconnect agent.
		 */
		if (this.getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) return null;

		JPanel panLed = new LedPanelGSW3208M2(this, PAINT_SYSLED);

		String[][] title1;
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		title1 = new String[3][];
		title1[0] = new String[] { Language.MACAddress,
				"  " + agentNode.getMibPropertyValue(prefix + "BaseMacAddress.0") + "  " };
		title1[1] = new String[] { Language.HWVersion, agentNode.getMibPropertyValue(prefix + "ChipRevision.0") };
		title1[2] = new String[] { Language.FWVersion, agentNode.getMibPropertyValue(prefix + "SoftWareVersion.0") };

		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
		// Each tab is built in its own try block, so a failure in one MIB section puts an empty
		// page in its place. The tab order and count then stay the same for tabIndex.
		try {
			vtPropertyPanels.add(getPropPanelSystem(Language.System1));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.System1));
		}
		try {
			vtPropertyPanels.add(getPropPanelGreen(Language.PowerReduction));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.PowerReduction));
		}
		try {
			vtPropertyPanels.add(getPropPanelThermal(Language.ThermalProtection));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.ThermalProtection));
		}
		try {
			vtPropertyPanels.add(getPropPanelPort(Language.Ports));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Ports));
		}
		try {
			vtPropertyPanels.add(getPropPanelSecurity(Language.Security));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Security));
		}
		try {
			vtPropertyPanels.add(getPropPanelLoop(Language.LoopProtection));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.LoopProtection));
		}
		try {
			vtPropertyPanels.add(getPropPanelMACTable(Language.MACTable));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.MACTable));
		}
		try {
			vtPropertyPanels.add(getPropPanelVLANTr("VLAN " + Language.Translation));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("VLAN " + Language.Translation));
		}
		vtPropertyPanels.add(getPropPanelVLANS("VLANs"));
		try {
			vtPropertyPanels.add(getPropPanelPrvVLAN(Language.Private2 + " VLAN"));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Private2 + " VLAN"));
		}
		try {
			vtPropertyPanels.add(getPropPanelVCL("VCL"));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("VCL"));
		}
		try {
			vtPropertyPanels.add(getPropPanelQoS("QoS"));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("QoS"));
		}
		try {
			vtPropertyPanels.add(getPropPanelMirror(Language.Mirror));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Mirror));
		}
		try {  
			vtPropertyPanels.add(getPropPanelUPnP("UPnP"));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("UPnP"));
		}

		JTabbedPane tabPane = new JTabbedPane();

		// checkMenuListDepth runs before the panel is wrapped and added, so each tab is prepared
		// before it is shown.
		for (MibConfigPanel panProps : vtPropertyPanels) {
			panProps.checkMenuListDepth();
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// The function panel is given the tab pane so its actions can see the current tab.
		MibFunctionPanel panFunction = getFunctionPanel();
		panFunction.setTabPane(tabPane);

		// The stored tab index is applied only when it falls within the tabs just built. This
		// keeps an index from another device layout from selecting a missing tab.
		if (tabIndex < tabPane.getComponentCount()) tabPane.setSelectedIndex(tabIndex);

		JPanel panTitleBut = new JPanel(new BorderLayout());
		panTitleBut.add(panTitle, BorderLayout.NORTH);
		panTitleBut.add(panFunction, BorderLayout.CENTER);

		JPanel panTool = new JPanel(new GridBagLayout());
		String border = getMibPropertyValue("Name") + ", " + serverAgent.ipAddress;
		panTool.setBorder(UIFormatter.getTitleBorder(border, TitledBorder.LEFT));

		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;

		cs.gridwidth = 1;
		cs.gridheight = 1;
		panTool.add(panLed, cs);

		// The LED panel keeps its natural width, and the title/function strip takes the remaining
		// horizontal space. The strip never scrolls vertically.
		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane(panTitleBut, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		// Only the tab pane gets vertical weight, so it absorbs any extra height.
		cs.weighty = 1;
		panTool.add(tabPane, cs);

		return panTool;
	}

	private MibConfigPanel getPropPanelSystem(String panName) {

		MibConfigPanel panel = new MibConfigPanel(panName);
		// The alarm option appears only when the alarm property of the first port after the UTP
		// ports meets the isMibPropertyNotInCondition test. For example, with 4 UTP ports the key
		// ends in ".5".
		boolean isAlarm = agentNode.isMibPropertyNotInCondition(prefix + "SystemPortAlarmEnabled." + (getInterfaceNumUTP() + 1), "");
		String[] options = null;
		if (isAlarm) {
			options = new String[] { "Auto Provision", Language.NTP, Language.Time2, Language.SystemLog, Language.Alarm3 };
		} else {
			options = new String[] { "Auto Provision", Language.NTP, Language.Time2, Language.SystemLog };
		}
		// The saved sub-option for this tab decides which single page is built. Only the selected
		// page is read from the MIB.
		int optionIndex = getTabIndex(panName);

		final MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		// Changing the option calls the listener, which is expected to rebuild the panel with the
		// new index.
		panOption.addIndexChangeListener(new OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// The case numbers must match the positions in options. Case 4 can only be reached when
		// the five-entry alarm list was built. Any other index leaves panPage null and adds only
		// the option selector.
		switch (optionIndex) {
			case 0:// Provision
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelSystem_Provision(panPage, panel);
				break;
			case 1:// ntp
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelSystem_NTP(panPage, panel);
				break;
			case 2:// time
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelSystem_Time(panPage, panel);
				break;
			case 3:// Log
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelSystem_Log(panPage, panel);
				break;
			case 4:// System Alarm
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelSystem_Alarm(panPage, panel);
				break;
		}

		JPanel panSys = panel.getConfigurationPanel();

		GridBagConstraints cs = getMibPanelCst_NotLeaf(panel, 1);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panSys.add(panOption, cs);

		if (panPage != null) {
			panPage.setBorder(null);
			panSys.add(panPage, cs);
		}

		// The glue with weighty 1 keeps the option selector and page at the top of the panel.
		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panSys.add(Box.createGlue(), cs);

		return panel;
	}

	private void getPropPanelSystem_Provision(JPanel panPage, MibConfigPanel panel) {
		panPage.add(agentNode.getMibProperty(prefix + "AutoProvisionMode.0", "Auto Provision " + Language.Mode)
				.getMibItem());
		panPage.add(agentNode.getMibProperty(prefix + "AutoProvisionHttpFtpLoginMode.0",
				"HTTP/FTP " + Language.Login).getMibItem());
		panPage.add(agentNode.getMibProperty(prefix + "AutoProvisionHttpFtpUserName.0", "HTTP/FTP " + Language.Username)
				.getMibItem());
		panPage.add(agentNode.getMibProperty(prefix + "AutoProvisionHttpFtpPassword.0", "HTTP/FTP " + Language.Password)
				.getMibItem());

	}

	private void getPropPanelSystem_NTP(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		panPage.add(agentNode.getMibProperty("NtpMode", prefix, suffix).getMibItem());
		// NTP server addresses use instances 1 through 5, and each one is labelled with its
		// instance number.
		for (int i = 1; i <= 5; i++) {
			panPage.add(agentNode.getMibProperty(prefix + "NtpServerAddress." + i, Language.Server1 + i).getMibItem());
		}
	}

	private void getPropPanelSystem_Time(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panZone = panel.getMibVerticalPanel(Language.TimeZoneConfiguration);
		panZone.add(agentNode.getMibProperty(prefix + "Timezone.0", Language.TimeZone2).getMibItem());
		panZone.add(agentNode.getMibProperty("TimezoneAcronym", prefix, suffix).getMibItem());

		JPanel panSaving = panel.getMibVerticalPanel(Language.DaylightSavingTimeConfiguration);
		panSaving.add(agentNode.getMibProperty("DaylightSavingTimeMode", prefix, suffix).getMibItem());

		String savingMode = agentNode.getMibPropertyValue(prefix + "DaylightSavingTimeMode.0");

		// Both checks are case-sensitive, so "nonRecurring" does not match "recurring". Recurring
		// mode adds week and day rows, non-recurring mode adds date and year rows, and month, hour
		// and minute rows are always shown.
		boolean isDisableSaving = savingMode.contains("disabled");

		JPanel panStart = panel.getMibVerticalPanel(Language.StartTimeSetting);

		if (savingMode.contains("recurring")) {
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingWeek", prefix, suffix).getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingDay", prefix, suffix).getMibItem());
		}
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMonth", prefix, suffix).getMibItem());
		if (savingMode.contains("nonRecurring")) {
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingDate", prefix, suffix).getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingYear", prefix, suffix).getMibItem());
		}
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingHour", prefix, suffix).getMibItem());
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMinute", prefix, suffix).getMibItem());

		JPanel panEnd = panel.getMibVerticalPanel(Language.EndTimeSetting);
		if (savingMode.contains("recurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingWeek", prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDay", prefix, suffix).getMibItem());
		}
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMonth", prefix, suffix).getMibItem());
		if (savingMode.contains("nonRecurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDate", prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingYear", prefix, suffix).getMibItem());
		}
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingHour", prefix, suffix).getMibItem());
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMinute", prefix, suffix).getMibItem());

		JPanel panOffSet = panel.getMibVerticalPanel(Language.OffSetSetting);
		// The offset label shows the accepted range of 1 to 1440 minutes, which is up to one day.
		panOffSet.add(agentNode.getMibProperty("DaylightSavingTimeOffset", prefix, suffix, null,
				" (1~1440 " + Language.Minutes + ")").getMibItem());

		// The page is switched to GridBagLayout so the zone, saving, start, end and offset
		// sections stack as full-width rows separated by struts.
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panZone, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panSaving, cs);

		// When daylight saving is disabled, only the zone and mode sections are laid out. The
		// start, end and offset panels are still built but never added.
		if (!isDisableSaving) {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panStart, cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panEnd, cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panOffSet, cs);
		}

	}

}
