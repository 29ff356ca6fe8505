/*
 * Builds the Swing management view for one switch agent: getConfigurationPanel stacks an LED
 * panel, a title block, global buttons and a tab pane filled by the getPropPanelX builders. Each
 * builder asks getTabIndex for the option remembered under its panel name, builds only that one
 * page, and nests further option bars the same way. Page contents are forms made from MIB
 * properties named prefix + property + index suffix, such as "cpePortLink.3". Link buttons and
 * combo boxes store a selection field here and call showToolView; the builders read those fields
 * on the next build, and paged tables keep their page number in property slot 0.
 */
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
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemOperator;
import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import com.zaldatro.nms.client.ClientFrame;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.FlowLayout;
import java.net.URL;
import javax.swing.JComboBox;
/**
 * Agent node for this switch model. It builds no equipment children; its work is turning the
 * agent's MIB properties into the nested configuration panels below. Port counts are read from the
 * server agent once, in the constructor, and every per-port table uses them.
 */
public class AgentGSW3208M2 extends AgentNode {

	/**
	 * Number of copper ports. They take port numbers 1..interfaceNumUTP, so the first fiber port
	 * is interfaceNumUTP + 1; getPortRowName and the fiber-only loops depend on this numbering.
	 */
	private int interfaceNumUTP = 0;
	/**
	 * Number of fiber ports. They are numbered after the copper ports, so with 8 copper and 2
	 * fiber ports the fiber ports are 9 and 10.
	 */
	private int interfaceNumFiber = 0;
	/**
	 * Total port count, fixed in the constructor as copper plus fiber. Every all-port table loops
	 * from 1 to this value, so it is also the number of rows those tables get.
	 */
	private int interfaceNum = 0;
	/**
	 * Name prefix, "ctc" or "cpe", put in front of every MIB property name built in this class. It
	 * is chosen once from the build version and never changes for this node.
	 */
	private String prefix;

	/**
	 * Paint modes handed to LedPanelGSW3208M2; getConfigurationPanel passes PAINT_SYSLED when it
	 * builds the LED panel.
	 */
	public static final int PAINT_SYSLED = 0;
	public static final int PAINT_OVERVIEW = 1;

	/**
	 * Keys for the property slot that holds a page number. The paged pages below read and write
	 * slot 0 directly, which is the value all three keys hold.
	 */
	protected static final int PROPERTY_KEY_SystemLogTablePage = 0;
	protected static final int PROPERTY_KEY_MacAddrTablePage = 0;
	protected static final int PROPERTY_KEY_VLANsTablePage = 0;

	/**
	 * Selection state shared between link buttons, combo boxes and the page builders. A widget
	 * writes one of these fields, then calls showToolView; the builder that owns the field reads
	 * it when the page is built again. Port-number selectors start at 1 and index selectors at 0.
	 */
	protected int scuNetDHCPPortNum = 1;
	protected int stpMSTINum = 1;
	protected int poeSchPortNum = 1;
	/**
	 * 0 means show the ACL list; any other value is the ACE row index whose detail page is built
	 * instead.
	 */
	protected int aclACEIdx = 0;
	/**
	 * 0 means the ingress classification overview for all ports; a port number opens that port's
	 * PCP/DEI mapping table.
	 */
	protected int qosTagMapRxPort = 0;
	/**
	 * 0 means the egress scheduler overview; a port number opens that port's scheduler and shaper
	 * detail.
	 */
	protected int qosSchedulerTxPort = 0;
	/**
	 * No initializer, so it starts at Java's default of 0, which the egress shaping page treats as
	 * its overview.
	 */
	protected int qosShapingTxPort;
	/**
	 * 0 means the tag remarking overview; a port number opens that port's remarking detail.
	 */
	protected int qosRemarkTxPort = 0;
	/**
	 * 0 means the QCE list; any other value is the QCE row index shown in detail.
	 */
	protected int qclQCEIdx = 0;
	/**
	 * -1 selects the PTP overview; ptpConfigInstJButton labels values of 4 or more as the ports
	 * configuration and smaller values as instance numbers.
	 */
	protected int ptpConfigInst = -1;
	protected int ptpStatusInst = -1;
	protected int l2cpPort = 1;

	/**
	 * Reads the port counts through agentNode.serverAgent, cast to EmsAgentIGS803; a server agent
	 * of any other type makes the cast throw ClassCastException and the node is not created.
	 */
	public AgentGSW3208M2(NMSAgentImpl serverAgent) {
		super(serverAgent);

		// set the interfaceNumUTP & interfaceNumFiber
		interfaceNumUTP = ((EmsAgentIGS803) agentNode.serverAgent).getInterfaceNumUTP();
		interfaceNumFiber = ((EmsAgentIGS803) agentNode.serverAgent).getInterfaceNumFiber();

		// Cached once, so every table loop during this node's life sees the same port count even
		// if the agent's counts change later.
		interfaceNum = interfaceNumUTP + interfaceNumFiber;
		// "ctc" for the CTCU or CHT build versions, "cpe" for all others. Every OID below starts
		// with it, for example "cpeBaseMacAddress.0" in a "cpe" build.
		String tempPrefix = MakeVersion.isVersionCTCU() || MakeVersion.isVersionCHT() ? "ctc" : "cpe";
		prefix = tempPrefix;
	}

	/**
	 * Package-visible accessor for the copper count; port naming and the fiber-only ranges are
	 * derived from it.
	 */
	int getInterfaceNumUTP() {
		return interfaceNumUTP;
	}

	/**
	 * Package-visible accessor for the fiber count.
	 */
	int getInterfaceNumFiber() {
		return interfaceNumFiber;
	}

	/**
	 * Private accessor for the cached total; the per-port loops call it instead of adding the two
	 * counts again.
	 */
	private int getInterfaceNum() {
		return interfaceNum;
	}

	/**
	 * No equipment children are built for this model; the method returns at once.
	 */
	@Override
	protected void createEquipChildren() {
		return;
	}

	/**
	 * Returns the inherited array as it stands; since createEquipChildren adds nothing, this is
	 * whatever the base class holds.
	 */
	@Override
	public DeviceNode[] getEquipChildren() {
		return equipChildren;
	}

	/**
	 * Reports false every time, whatever the inherited state.
	 */
	@Override
	protected boolean checkEquipChildren() {
		return false;
	}

	/**
	 * Parses a location made of space-separated "name:rest" tokens. If any token's name equals
	 * Language.Local, ignoring case, the site id becomes 0 and ":0" is appended to the agent's
	 * dbId. Example: dbId 17 with a Local token gives key "17:0"; without one the key is "17". The
	 * key is then looked up with getEquipment.
	 */
	@Override
	public DeviceNode getEquipByLocation(String location) {
		int siteId = -1;
		String equipName;
		// Only the text before the first colon is compared. An empty location splits into one
		// empty token, which never matches, so the key is the bare dbId.
		for (String equipment : location.split(" ")) {
			String[] equipParts = equipment.split(":");
			equipName = equipParts[0];
			if (equipName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			}
		}

		// String concatenation turns the numeric dbId into the start of the key.
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += siteId != -1 ? ":" + siteId : "";
		return getEquipment(equipStructureId);
	}

	/**
	 * Plain setters and getters for the selection fields. The setters do not rebuild anything
	 * themselves; the widgets that call them follow with showToolView.
	 */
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

	/**
	 * Writes the inherited tabIndex, which getConfigurationPanel uses to reselect the top-level
	 * tab after a rebuild.
	 */
	public void setTabIndex(int index) {
		tabIndex = index;
	}

	/**
	 * Writes the inherited tabSubIndex.
	 */
	public void setSubTabIndex(int index) {
		tabSubIndex = index;
	}

	/**
	 * Labels port i as UTP when i is at most the copper count and as Fiber above it. The number is
	 * the global port number, not restarted per type: with 8 copper ports, port 9 is shown as
	 * Fiber 9.
	 */
	private String getPortRowName(int i) {
		return i <= getInterfaceNumUTP() ? Language.UTP + " " + i : Language.Fiber + " " + i;
	}

	/**
	 * Builds the whole tool view: LED panel, title block with MAC and version values, function
	 * buttons, and one tab per feature area. Each area builder runs in its own try block, so an
	 * exception in one area leaves an empty page for that tab while the other tabs still render.
	 * Returns null for a disconnected agent.
	 */
	public JPanel getConfigurationPanel() {
		/*
		 * Handle the disconnect agent.
		 */
		if (this.getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) return null;

		// LED panel drawn in system-LED mode; it takes the first grid cell, left of the title
		// block.
		JPanel panLed = new LedPanelGSW3208M2(this, PAINT_SYSLED);

		// title1 becomes a single block of three label/value rows, the only entry in vtTitleNames.
		String[][] title1;
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// MAC address, hardware version and firmware version, each read from a .0 scalar under the
		// prefix.
		title1 = new String[3][];
		title1[0] = new String[] { Language.MACAddress,
				"  " + agentNode.getMibPropertyValue(prefix + "BaseMacAddress.0") + "  " };
		title1[1] = new String[] { Language.HWVersion, agentNode.getMibPropertyValue(prefix + "ChipRevision.0") };
		title1[2] = new String[] { Language.FWVersion, agentNode.getMibPropertyValue(prefix + "SoftWareVersion.0") };

		vtTitleNames.add(title1);

		// UIFormatter turns the vector of label/value blocks into the title panel.
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
		// The order of these adds fixes the tab order and therefore the meaning of tabIndex: 0
		// System, 1 power reduction, 2 thermal, 3 ports, 4 security, 5 loop protection, 6 MAC
		// table, 7 VLAN translation, 8 VLANs, 9 private VLAN, 10 VCL, 11 QoS, 12 mirror, 13 UPnP.
		try {
			vtPropertyPanels.add(getPropPanelSystem(Language.System1));
		} catch (Exception e) {
			// Any Exception from the builder lands here; the empty page keeps the tab with the
			// same name, so tab positions do not shift.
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
			// The VLAN translation tab title is built from "VLAN " plus the localized word, and
			// the fallback page uses the same text.
			vtPropertyPanels.add(getPropPanelVLANTr("VLAN " + Language.Translation));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("VLAN " + Language.Translation));
		}
		try {
			vtPropertyPanels.add(getPropPanelVLANS("VLANs"));
		} catch (Exception e) {
			vtPropertyPanels.add(agentNode.getEmptyMIBPage("VLANs"));
		}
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

		// The tab pane holds one scroll pane per area, so getComponentCount equals the number of
		// tabs, 14 here.
		JTabbedPane tabPane = new JTabbedPane();

		// checkMenuListDepth runs on each area panel before it is wrapped; the panel's own name
		// becomes the tab title.
		for (MibConfigPanel panProps : vtPropertyPanels) {
			panProps.checkMenuListDepth();
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		}
		// The change listener is added after all tabs, so adding the tabs does not reach it; the
		// setSelectedIndex below does, if it changes the selection.
		tabPane.addChangeListener(new TabPaneChangeListener());

		// Global buttons (restart, and factory defaults when present) come from getFunctionPanel;
		// the panel is then given the tab pane.
		MibFunctionPanel panFunction = getFunctionPanel();
		panFunction.setTabPane(tabPane);

		// Restores the remembered tab. An index at or beyond the tab count is ignored and the
		// first tab stays selected, so a stale index cannot throw.
		if (tabIndex < tabPane.getComponentCount()) tabPane.setSelectedIndex(tabIndex);

		// Title block above the function buttons; this pair is placed in the first row next to the
		// LED panel.
		JPanel panTitleBut = new JPanel(new BorderLayout());
		panTitleBut.add(panTitle, BorderLayout.NORTH);
		panTitleBut.add(panFunction, BorderLayout.CENTER);

		// Grid bag layout: LED panel in the first cell, title block taking the rest of that row,
		// then a 5-pixel strut and the tab pane on rows of their own.
		JPanel panTool = new JPanel(new GridBagLayout());
		// Border text is the Name property, a comma and a space, then the server agent's IP
		// address.
		String border = getMibPropertyValue("Name") + ", " + serverAgent.ipAddress;
		panTool.setBorder(UIFormatter.getTitleBorder(border, TitledBorder.LEFT));

		// One constraints object is reused for all adds; GridBagLayout copies it on each add, so
		// later changes only affect later components.
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;

		cs.gridwidth = 1;
		cs.gridheight = 1;
		panTool.add(panLed, cs);

		// weightx 1 makes the title block, not the LED panel, take spare width.
		cs.weightx = 1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The title block scrolls only horizontally; vertical scrolling is switched off so the row
		// keeps its natural height.
		panTool.add(new JScrollPane(panTitleBut, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		// Only the tab pane gets weighty 1, so it takes all spare height.
		cs.weighty = 1;
		panTool.add(tabPane, cs);

		return panTool;
	}

	/**
	 * System tab: an option bar over four or five sub-pages, of which only the selected one is
	 * built. The alarm option is offered only when the alarm property of port interfaceNumUTP + 1,
	 * the first fiber port, is not in condition "".
	 */
	private MibConfigPanel getPropPanelSystem(String panName) {

		MibConfigPanel panel = new MibConfigPanel(panName);
		boolean isAlarm = agentNode.isMibPropertyNotInCondition(prefix + "SystemPortAlarmEnabled." + (getInterfaceNumUTP() + 1), "");
		String[] options = null;
		if (isAlarm) {
			options = new String[] { "Auto Provision", Language.NTP, Language.Time2, Language.SystemLog, Language.Alarm3 };
		} else {
			options = new String[] { "Auto Provision", Language.NTP, Language.Time2, Language.SystemLog };
		}
		// The index remembered for this panel name selects both the highlighted option and the
		// case below, so the options array and the case numbers must stay in the same order.
		int optionIndex = getTabIndex(panName);

		// panOption is final; its name is reused as the name of the page panel created below.
		final MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		// The listener reacts to the user picking another option; the page itself is built only by
		// the switch below.
		panOption.addIndexChangeListener(new OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// An index with no matching case leaves panPage null, and then only the option bar is
		// shown.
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

		// The inner container of the MibConfigPanel; the option bar and the page are stacked in
		// it, then glue with weighty 1 pushes both to the top.
		JPanel panSys = panel.getConfigurationPanel();

		// Constraints for the first nesting level; second-level option pages further down pass 2.
		GridBagConstraints cs = getMibPanelCst_NotLeaf(panel, 1);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panSys.add(panOption, cs);

		if (panPage != null) {
			panPage.setBorder(null);
			panSys.add(panPage, cs);
		}

		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panSys.add(Box.createGlue(), cs);

		return panel;
	}

	/**
	 * Auto-provision page: mode, login mode, user name and password items, each read from a .0
	 * scalar and given an explicit label.
	 */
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

	/**
	 * NTP page: the mode item, then five server address items .1 to .5, labelled Server1 plus the
	 * index.
	 */
	private void getPropPanelSystem_NTP(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		// The three-argument form passes name, prefix and suffix separately and supplies no label.
		panPage.add(agentNode.getMibProperty("NtpMode", prefix, suffix).getMibItem());
		for (int i = 1; i <= 5; i++) {
			panPage.add(agentNode.getMibProperty(prefix + "NtpServerAddress." + i, Language.Server1 + i).getMibItem());
		}
	}

	/**
	 * Time page: time zone group, daylight-saving mode, start and end settings and an offset.
	 * Which start and end fields appear depends on the mode value read from the device.
	 */
	private void getPropPanelSystem_Time(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panZone = panel.getMibVerticalPanel(Language.TimeZoneConfiguration);
		panZone.add(agentNode.getMibProperty(prefix + "Timezone.0", Language.TimeZone2).getMibItem());
		panZone.add(agentNode.getMibProperty("TimezoneAcronym", prefix, suffix).getMibItem());

		JPanel panSaving = panel.getMibVerticalPanel(Language.DaylightSavingTimeConfiguration);
		panSaving.add(agentNode.getMibProperty("DaylightSavingTimeMode", prefix, suffix).getMibItem());

		// The mode is read once here; the start, end and offset groups below are all built from
		// this one value.
		String savingMode = agentNode.getMibPropertyValue(prefix + "DaylightSavingTimeMode.0");

		// Any mode string containing "disabled" keeps the start, end and offset groups off the
		// page; they are still built, only not added.
		boolean isDisableSaving = savingMode.contains("disabled");

		JPanel panStart = panel.getMibVerticalPanel(Language.StartTimeSetting);

		// A substring test, so "recurring" also matches "nonRecurring". In recurring mode the
		// start gets week and day; in non-recurring mode it gets week, day, date and year. Month,
		// hour and minute are always added.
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
		// Offset item with the hint " (1~1440 minutes)" shown after it; the null argument is
		// passed as given.
		panOffSet.add(agentNode.getMibProperty("DaylightSavingTimeOffset", prefix, suffix, null,
				" (1~1440 " + Language.Minutes + ")").getMibItem());

		// The page's layout is replaced with a grid bag, and each group is stacked full width with
		// 10-pixel struts between them.
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panZone, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panSaving, cs);

		// With saving disabled only the zone and mode groups remain.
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

	/**
	 * Log page: a table of syslog server settings, then a paged read-only list of messages with
	 * navigation buttons and a clear button.
	 */
	private void getPropPanelSystem_Log(JPanel panPage, MibConfigPanel panel) {

		String suffix = ".0";

		// When server mode index .1 is not in condition "", the device is treated as having
		// several servers and rows .1 to .3 are built; otherwise a single row .0 is shown.
		boolean isMultiServer = agentNode.isMibPropertyNotInCondition(prefix + "SystemLogServerMode.1", "");
		// log server configurations
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName = new Vector<String>();
		// Bounds: with several servers i runs 1..3, giving three rows; otherwise i runs 0..0,
		// giving one row named "0".
		for (int i = isMultiServer ? 1 : 0; i <= (isMultiServer ? 3 : 0); i++) {
			suffix = "." + i;
			rowName.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("SystemLogServerMode", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("SystemLogServerAddress", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("SystemLogLevel", prefix, suffix).getMibColumn());
			vtData.add(vtRowData);
		}
		// The first argument turns on the row header column only when there are several servers;
		// the single-server table has no row names shown.
		JPanel panConfig = panel.getMibHorizonTable(isMultiServer, 0, Language.Server1, Language.Configuration, rowName, null, vtData);

		// Collects the index suffix of every message row; each is appended straight after a
		// property name, for example "cpeSystemLogMessageLevel" + suffix.
		Vector<String> vtIndex = agentNode.getMibOIDIndex(prefix + "SystemLogMessageID", false, true);

		// Ten rows per page. Record counts and page numbers are 1-based here and converted to
		// 0-based list positions in the loop.
		int pageRow = 10; // page situation
		int record = vtIndex.size();
		int totalPage = SystemOperator.getTotalPage(record, pageRow);
		int pageNum = 1;
		// The stored page number in slot 0 is used if it lies in 1..totalPage, otherwise page 1. A
		// stored value that is not a number makes parseInt throw, and getConfigurationPanel then
		// shows an empty System tab.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			if (pageNum < 1 || pageNum > totalPage) {
				pageNum = 1;
			}
		}
		// The clamped page number is written back, so slot 0 never keeps an out-of-range value
		// after a build.
		setProperty(0, "" + pageNum);

		// 1-based record range of the page: page 2 covers records 11 to 20; with 23 records page 3
		// covers 21 to 30, and the loop stops at 23.
		int startIndex = (pageNum - 1) * pageRow + 1;
		int endIndex = pageNum * pageRow;

		// Shows the total number of messages, not the number on this page.
		JLabel counter = new JLabel(Language.Counters + ": " + record);
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);

		// button panel
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		// Each listener gets a mode code paired with its button here (0 first, 2 previous, 3 next,
		// 1 last), the value 0 and the page count.
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0, totalPage));

		JLabel labTo = new JLabel(Language.Page + ":"); // setting page
		JTextField txtTo = new JTextField(5);
		txtTo.setText("" + pageNum);
		// Typing a page number is handled by PageToListener, created with the same 0 as the
		// buttons.
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(0));

		JPanel panButton = new JPanel();
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo);
		panButton.add(txtTo);
		panButton.add(Box.createHorizontalStrut(50));
		// Clear button for the whole log, placed after a 50-pixel gap.
		panButton.add(agentNode.getMibProperty(prefix + "SystemLogClear.0", Language.Clear).getMibButton());

		// log information table panel
		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		// Walks the page's records, stopping at the list end; vtIndex is 0-based, so record i uses
		// vtIndex.get(i - 1). Row names stay 1-based record numbers.
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			suffix = vtIndex.get(i - 1);
			MibProperty prop2 = agentNode.getMibProperty(prefix + "SystemLogMessageLevel" + suffix, Language.Level);
			MibProperty prop3 = agentNode.getMibProperty(prefix + "SystemLogMessageTime" + suffix, Language.Time2);
			MibProperty prop4 = agentNode.getMibProperty(prefix + "SystemLogMessage" + suffix, Language.Message);
			// If any of the three properties is missing the loop stops, so the page shows only the
			// records before the first incomplete one.
			if (prop2 == null || prop3 == null || prop4 == null) {
				break;
			}
			rowNameMacTable.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// All three message columns are built with getMibColumn(10).
			vtRowData.add(prop2.getMibColumn(10));
			vtRowData.add(prop3.getMibColumn(10));
			vtRowData.add(prop4.getMibColumn(10));
			vtDataMacTable.add(vtRowData);
		}

		// The two-argument table form takes only row names and data.
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);
		JPanel panButTable = panel.getMibVerticalPanel(Language.Information);
		panButTable.add(panButton);
		panButTable.add(panLogTable);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cs);
	}

	/**
	 * Alarm page: one link-down checkbox per fiber port, ports interfaceNumUTP + 1 to the total;
	 * copper ports get no row.
	 */
	private void getPropPanelSystem_Alarm(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();

		// alarm settings for the fiber ports only
		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		for (int i = this.getInterfaceNumUTP() + 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			suffix = "." + i;
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty(prefix + "SystemPortAlarmEnabled" + suffix, Language.LinkDown).getMibCheckBox());
			vtData1.add(vtRowData1);
		}
		// Row names come from getPortRowName, so these rows read "Fiber 9", "Fiber 10" and so on
		// with 8 copper ports.
		JPanel pan2 = panel.getMibHorizonTable(true, 0, Language.Port2, null, rowName1, null, vtData1);

		panPage.add(pan2);
	}

	/**
	 * Power-reduction tab with LED and EEE pages, built with the same one-page-at-a-time option
	 * bar as the System tab.
	 */
	private MibConfigPanel getPropPanelGreen(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = new String[] { "LED", "EEE" };

		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
		case 0: // LED
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelGreen_Led(panPage, panel);
			break;
		case 1: // EEE
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelGreen_Config(panPage, panel);
			break;

		default:
			break;
		}

		JPanel panGreen = panel.getConfigurationPanel();

		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);

		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * LED page: add and delete timer forms, a table of the timers that exist, and the maintenance
	 * settings.
	 */
	private void getPropPanelGreen_Led(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		// The add and delete forms are built with getMibItem(false) and both fixed at 250 by 30
		// pixels so they line up side by side.
		MibPropertyForm formAdd = agentNode.getMibProperty("CreateLedTimer", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteLedTimer", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(20));
		panButton.add(formDel);

		// LED intensity timers
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Scans timer slots 1 to 24. A slot whose index property is in condition "" is skipped;
		// the others become rows named by slot number, so a gap keeps the later slots' numbers.
		for (int i = 1; i <= 24; i++) {
			if (!agentNode.isMibPropertyInCondition(prefix + "LedTimerIndex." + i, "")) {
				rowNameVlan2.add(i + "");
				suffix = "." + i;
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("LedPowerTime", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LedIntensity", prefix, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		JPanel panTimer = panel.getMibVerticalPanel(Language.LEDIntensityTimers);
		panTimer.add(panButton);
		panTimer.add(Box.createVerticalStrut(10));
		// The false first argument turns off the row header column for this table.
		panTimer.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

		JPanel panMaintain = panel.getMibVerticalPanel(Language.Maintenance);
		// Labels here are literal English strings rather than Language entries.
		panMaintain.add(agentNode.getMibProperty(prefix + "LedOnTime.0", "On time (Sec.)").getMibItem());
		panMaintain.add(agentNode.getMibProperty(prefix + "LedOnAtError.0", "On at errors").getMibItem());

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTimer, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panMaintain, cs);
	}

	/**
	 * EEE page: one row per copper port only, 1 to interfaceNumUTP, with an enable checkbox and a
	 * checkbox group for urgent queues 1 to 8.
	 */
	private void getPropPanelGreen_Config(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		// EEE port configurations
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= getInterfaceNumUTP(); i++) {
			rowNameVlan2.add(i + "");
			suffix = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "EeePortEnabled" + suffix, "EEE").getMibCheckBox());
			// The row is added to the table before its second column is appended; the table holds
			// the same vector, so it still receives both columns.
			vtDataVlan2.add(vtRowData);
			// The last flag is true when i % 8 == 1, that is for ports 1, 9, 17 and so on; the
			// other arguments are passed as given.
			vtRowData.add(agentNode.getMibProperty("EeeUrgentQueues", prefix, suffix).getMibCheckBoxGroup(1, 8, 0, "none", null, i % 8 == 1));
		}

		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cs);
	}

	/**
	 * Thermal protection tab with configuration and status pages, built with the same option bar
	 * pattern.
	 */
	private MibConfigPanel getPropPanelThermal(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = new String[] { Language.Configuration, Language.Status4 };

		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
		case 0: // Configuration
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelThermal_Config(panPage, panel);
			break;
		case 1: // Status
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelThermal_Status(panPage, panel);
			break;

		default:
			break;
		}

		JPanel panGreen = panel.getConfigurationPanel();

		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);

		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Configuration page: a table of four temperature settings for priorities 0 to 3, and beside
	 * it a table of the priority given to each port.
	 */
	private void getPropPanelThermal_Config(JPanel panPage, MibConfigPanel panel) {
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName = new Vector<String>();
		// Priority rows use suffixes .0 to .3, one temperature column each.
		for (int p = 0; p <= 3; p++) {
			rowName.add(p + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "ThermalTemperature" + "." + p, Language.Temperature3).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel pan1 = panel.getMibHorizonTable(true, 0, Language.Priority, null, rowName, null, vtData);

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();

		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		// One row per port, 1 to the total, with the priority assigned to that port.
		for (int i = 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty(prefix + "ThermalPortPriorityConfig" + "." + i, Language.Priority).getMibColumn());
			vtData1.add(vtRowData1);
		}
		JPanel pan2 = panel.getMibHorizonTable(true, 0, Language.Ports, null, rowName1, null, vtData1);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		// NORTH anchor keeps the shorter table level with the top of the longer one.
		cs.anchor = GridBagConstraints.NORTH;
		panPage.add(pan1, cs);
		panPage.add(Box.createHorizontalStrut(10), cs);
		// gridwidth is set to REMAINDER only before the second table, which ends the row after it;
		// the first table and the strut are added with the Leaf constraints as returned.
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(pan2, cs);
	}

	/**
	 * Status page: temperature and status columns for every port.
	 */
	private void getPropPanelThermal_Status(JPanel panPage, MibConfigPanel panel) {
		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();

		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		for (int i = 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty(prefix + "ThermalPortTemperature" + "." + i, Language.Temperature3).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix + "ThermalPortStatus" + "." + i, Language.Status4).getMibColumn());
			vtData1.add(vtRowData1);
		}
		JPanel pan1 = panel.getMibHorizonTable(true, 0, Language.Ports, null, rowName1, null, vtData1);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(pan1, cs);
	}

	/**
	 * Ports tab with six pages. Unlike the other tabs, each page builder returns its own panel,
	 * which is then named from the option bar name plus the option label.
	 */
	private MibConfigPanel getPropPanelPort(String panName) {

		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = new String[] { Language.Configuration, "ALS", "SFP", Language.Traffic, "QoS", "QCL" };

		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
		case 0: // Interface > Configuration
			panPage = getPropPanelPort_Config(panel);
			// Naming the returned page the same way getMibVerticalPanel names pages elsewhere
			// keeps nested lookups by name working for these pages too.
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 1: // Interface > ALS
			panPage = getPropPanelPort_ALS(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 2: // Interface > SFP
			panPage = getPropPanelPort_SFP(panel, options[optionIndex]);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 3: // Interface > Traffic
			panPage = getPropPanelPort_Traffic(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 4: // Interface > QoS
			panPage = getPropPanelPort_QoS(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 5: // Interface > QCL
			panPage = getPropPanelPort_QCL(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;

		default:
			break;
		}

		JPanel panConfig = panel.getConfigurationPanel();

		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);

		// panPage is null only when the index matches no case; then the tab shows just the option
		// bar.
		if (panPage != null) {
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	//--------------------------port-----------------------------
	private JPanel getPropPanelPort_Config(final MibConfigPanel panel){
		String oidPortSuffix = ".0";
		Vector<MibPropertyForm> vtRowData;
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNumUTP()+getInterfaceNumFiber();
		for(int i=1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			// The suffix is the port number, for example ".3" for port 3.
			oidPortSuffix = ("."+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"PortLink"+oidPortSuffix, Language.Link1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedCurrent"+oidPortSuffix, Language.Speed).getMibColumn());
			// Copper ports pass the filter list {"detection"} to the speed-mode column; fiber
			// ports pass the 10M half, 10M full and 100M half modes.
			if(i <= getInterfaceNumUTP()){
				String[] filterOptions = {"detection"};
				vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedMode"+oidPortSuffix, Language.Mode).getMibColumn(filterOptions));
			}else{
				String[] filterOptions = {"speed10Mhdx","speed10Mfdx","speed100Mhdx"};
				vtRowData.add(agentNode.getMibProperty(prefix+"PortSpeedMode"+oidPortSuffix, Language.Mode).getMibColumn(filterOptions));
			}
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlCurrentRx"+oidPortSuffix, Language.Rx).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlCurrentTx"+oidPortSuffix, Language.Tx).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"PortFlowCtrlEnabled"+oidPortSuffix, Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("PortMaxFrameSize", prefix, oidPortSuffix).getMibColumn());
			// Fiber rows use getMibFakeColumn on the last copper port's property (suffix "." +
			// interfaceNumUTP), so every row has the same number of columns.
			if(i <= getInterfaceNumUTP())
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode", prefix, oidPortSuffix).getMibColumn());
			else
				vtRowData.add(agentNode.getMibProperty("PortExcCollMode", prefix, "."+getInterfaceNumUTP()).getMibFakeColumn());
			vtData.add(vtRowData);
		}
		
		// The triple lines up with the row as three plain columns before the header (link, speed,
		// mode), three under it (Rx, Tx, enable) and two after (frame size, collision mode).
		String[] nameMrg={Language.FlowControl};
		int[][] numMrg={{3,3,2}};
		return panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowName, null, vtData);
	}
	
	/**
	 * ALS page: fiber ports only, with an enable checkbox and the laser on and off periods.
	 */
	private JPanel getPropPanelPort_ALS(final MibConfigPanel panel){
		String oidPortSuffix = ".0";
		Vector<MibPropertyForm> vtRowData;
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNumUTP()+getInterfaceNumFiber();
		for(int i=getInterfaceNumUTP()+1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			oidPortSuffix = ("."+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"AlsEnabled"+oidPortSuffix, Language.Mode).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix+"AlsLaserOnPeriod"+oidPortSuffix, Language.ON).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"AlsLaserOffPeriod"+oidPortSuffix, Language.OFF).getMibColumn());
			vtData.add(vtRowData);
		}
		
		// Period header says the values are in tenths of a second.
		String[] nameMrg={Language.Period+" (0.1 Sec)"};
		// One plain column (mode) before the Period header, two under it (on, off), none after.
		int[][] numMrg={{1,2,0}};
		return panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowName, null, vtData);
	}
	
	/**
	 * Traffic page: per-port packet, byte, error and drop counters for Rx and Tx; bit rate and
	 * utilization pairs are added to a row only when that port's received value is not in
	 * condition "", and a filtered count closes each row.
	 */
	private JPanel getPropPanelPort_Traffic(final MibConfigPanel panel){
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;

		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			String oidPortSuffix = ("."+i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedPackets"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedPackets"+oidPortSuffix, "Tx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedBytes"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedBytes"+oidPortSuffix, "Tx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedErrors"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedErrors"+oidPortSuffix, "Tx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedDrops"+oidPortSuffix, "Rx").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedDrops"+oidPortSuffix, "Tx").getMibColumn());
			// Tested per port, so a row gets the bit-rate pair only when that port reports it.
			boolean isBitRate = agentNode.isMibPropertyNotInCondition(prefix+"ReceivedBitrate"+oidPortSuffix,"");
			if(isBitRate){
				vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedBitrate"+oidPortSuffix, "Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedBitrate"+oidPortSuffix, "Tx").getMibColumn());
			}
			boolean isUtil = agentNode.isMibPropertyNotInCondition(prefix+"ReceivedUtilization"+oidPortSuffix,"");
			if(isUtil){
				vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedUtilization"+oidPortSuffix, "Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"TransmittedUtilization"+oidPortSuffix, "Tx").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix+"ReceivedFiltered"+oidPortSuffix, Language.RxFilters).getMibColumn());
			vtData.add(vtRowData);
		}
	
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		// The header layout is chosen from port 1 alone: both extras present for port 1 selects
		// six groups, otherwise four.
		boolean isBitRateUtil = agentNode.isMibPropertyNotInCondition(prefix+"ReceivedBitrate"+".1","")
				&& agentNode.isMibPropertyNotInCondition(prefix+"ReceivedUtilization"+".1","");
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if(isBitRateUtil){
			String[] nameMrg={"Packets", "Bytes", "Errors", "Drops", "Bit Rate", "Utilization"};
			// Six groups of two, with the filtered column after the last: 12 + 1 = 13 columns,
			// matching a row that has both extras.
			int[][] numMrg={{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,1}};
			panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowName,null,vtData), cs);
		}else{
			String[] nameMrg={"Packets", "Bytes", "Errors", "Drops"};
			// Four groups of two plus the filtered column: 8 + 1 = 9 columns, matching a row
			// without extras.
			int[][] numMrg={{0,2,0},{0,2,0},{0,2,0},{0,2,1}};
			panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowName,null,vtData), cs);
		}
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Clear button for all port traffic counters, under the table.
		panCom.add(agentNode.getMibProperty(prefix+"PortsTrafficClear"+".0", Language.Clear).getMibButton(), cs);
		return panCom;
	}
	
	/**
	 * Queue statistics page: per port, Rx and Tx packet counts for queues 0 to 7.
	 */
	private JPanel getPropPanelPort_QoS(final MibConfigPanel panel){
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;

		int portNum = getInterfaceNum();
		for(int i=1; i<=portNum; i++){
			rowName.add(getPortRowName(i));
			vtRowData = new Vector<MibPropertyForm>();
			for(int q=0; q<8; q++){
				// Two-part suffix port.queue, for example ".3.7" for port 3, queue 7; each queue
				// adds two columns, so a row has 16.
				String oidPortSuffix = ("."+i+"."+q);
				vtRowData.add(agentNode.getMibProperty(prefix+"QueueRxPackets"+oidPortSuffix, "Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QueueTxPackets"+oidPortSuffix, "Tx").getMibColumn());
			}
			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		String[] nameMrg={"Q0", "Q1", "Q2", "Q3", "Q4", "Q5", "Q6", "Q7"};
		// Eight groups of two columns, Q0 to Q7, with no plain columns before or after.
		int[][] numMrg={{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0},{0,2,0}};
		panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true,0,Language.Port2,null,rowName,null,vtData), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Clear button for the queue counters of all ports.
		panCom.add(agentNode.getMibProperty(prefix+"PortsQosStatisticsClear"+".0", Language.Clear).getMibButton(), cs);
		return panCom;
	}
	
	/**
	 * QCL status page: scans entries 1 to 240 and lists those whose status index is not in
	 * condition "", named by entry number.
	 */
	private JPanel getPropPanelPort_QCL(final MibConfigPanel panel){
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<MibPropertyForm> vtRowData;

		for(int i=1; i<=240; i++){
			boolean isExist = agentNode.isMibPropertyInCondition(prefix+"QclStatusIndex."+i,"");
			if(!isExist){
				rowName.add(""+i);
				vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix+"QclUser."+i, Language.User).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QCEntryNumber."+i, "QCE#").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclFrameType."+i, Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclPort."+i, Language.Port2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclActionClass."+i, "Class").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclActionDPL."+i, "DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclActionDSCP."+i, "DSCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"QclConflict."+i, Language.Conflict).getMibColumn());
				vtData.add(vtRowData);
			}
		}
		
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// With at least one entry the table and a resolve-conflict button are shown; with none, a
		// padded "No Entry" label takes their place.
		if(rowName.size()>0){
			String[] nameMrg={Language.Action2};
			// Four plain columns (user, QCE#, frame type, port), three under the Action header
			// (class, DPL, DSCP), one after (conflict).
			int[][] numMrg={{4,3,1}};
			panCom.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,rowName,vtData), cs);
			
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panCom.add(agentNode.getMibProperty("PortsQclResolveConflict", prefix, ".0").getMibButton(), cs);
		}else{
			panCom.add(new JLabel("No Entry                    "), cs);
		}
		
		return panCom;
	}
	
	/**
	 * SFP page: a vertical table with one column per fiber port that has a module, showing vendor,
	 * type, wavelengths, link length and diagnostics.
	 */
	private JPanel getPropPanelPort_SFP(final MibConfigPanel panel, String title){
		
		Vector<String> vtColumnNamesSfp = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSfp = new Vector<Vector<MibPropertyForm>>();

		for(int i=getInterfaceNumUTP()+1; i<=getInterfaceNum(); i++){	//SFP只能装在光口模块
			String oidPortSuffix = ("."+i);
			// A port whose SfpType is in condition "none" is left out entirely; the remaining
			// ports become columns named with getPortRowName.
			boolean isSfp = agentNode.isMibPropertyNotInCondition(prefix+"SfpType"+oidPortSuffix,"none");
			if(isSfp){
				vtColumnNamesSfp.add(getPortRowName(i));
				Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpVendorName"+oidPortSuffix, Language.VendorName).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpVendorPartNumber"+oidPortSuffix, Language.VendorPartNumber).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpType"+oidPortSuffix, Language.FiberType).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpWaveLength1"+oidPortSuffix, Language.WaveLength).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpWaveLength2"+oidPortSuffix, Language.WaveLength2).getMibColumn());
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpLinkLength"+oidPortSuffix, Language.LinkLength+" (m)").getMibColumn());
				// When SfpSupportedDDM is "no", the six diagnostic values are built as fake
				// columns, so every port column keeps the same rows.
				boolean isFake = agentNode.isMibPropertyInCondition(prefix+"SfpSupportedDDM"+oidPortSuffix,"no");
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpTxPower"+oidPortSuffix, Language.TxPower).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpRxPower"+oidPortSuffix, Language.RxPower).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpRxSensitivity"+oidPortSuffix, Language.RxSensitivity).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpTxBias"+oidPortSuffix, "Tx "+Language.Bias).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpSupplyVoltage"+oidPortSuffix, Language.Voltage).getMibFakeColumn(isFake));
				vtColumnData.add(agentNode.getMibProperty(prefix+"SfpTemperature"+oidPortSuffix, Language.Temperature3).getMibFakeColumn(isFake));
				vtDataSfp.add(vtColumnData);
			}
		}
		
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// With no modules a padded "No Entry" label replaces the table.
		if(vtColumnNamesSfp.size()>0){
			panCom.add(panel.getMibVerticalTable(vtColumnNamesSfp,vtDataSfp), cs);
		}else{
			panCom.add(new JLabel("No Entry                    "), cs);
		}
		return panCom;
	}
	// Builds the security property panel with its switch, network and RADIUS tabs.
	private MibConfigPanel getPropPanelSecurity(String panName){
		MibConfigPanel panel=new MibConfigPanel(panName);
		String strOptions[]={Language.Switch,Language.Network,"RADIUS"};
		int intLastIndex=getTabIndex(panName);
		// This getOptionPanel overload takes a leading label argument, null at the top level; the
		// nested levels pass the selected label of their parent option bar instead.
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(null, panName, strOptions, intLastIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage=null;
		switch(intLastIndex){
		case 0:
			panPage=panel.getMibVerticalPanel(panOption.getName(), strOptions[intLastIndex]);
			// getSelectedLab hands the highlighted label down to the next level's option bar.
			getPropPanelSecurity_Switch(panOption.getSelectedLab(), panPage, panel);
			break;
		case 1:
			panPage=panel.getMibVerticalPanel(panOption.getName(), strOptions[intLastIndex]);
			getPropPanelSecurity_Network(panOption.getSelectedLab(), panPage, panel);
			panPage.setBorder(null);
			break;
		case 2:
			panPage=panel.getMibVerticalPanel(panOption.getName(), strOptions[intLastIndex]);
			getPropPanelSecurity_RADIUS(panOption.getSelectedLab(), panPage, panel);
			break;
		}
		
		JPanel panSecurity=panel.getConfigurationPanel();
		GridBagConstraints consts=getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSecurity.add(panOption,consts);
		if(panPage!=null){
			panPage.setBorder(null);
			panSecurity.add(panPage,consts);
		}
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSecurity.add(Box.createGlue(),consts);
		return panel;
	}
	/**
	 * Switch security level: six pages (users, privilege, authentication, SSH, HTTPS, access
	 * management), nested under the Security option bar.
	 */
	private void getPropPanelSecurity_Switch(JLabel labUp,JPanel panSwitch,MibConfigPanel panel){
		String sels[]={Language.Users,Language.Privilege,Language.Authentication,"SSH","HTTPS",Language.AccessManagement};
		// The index is remembered under this page's own name, so each nesting level keeps its own
		// selection.
		int lastIndex= getTabIndex(panSwitch.getName());
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(labUp, panSwitch.getName(),sels, lastIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2=null;
		switch(lastIndex){
		case 0:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Users(panOption.getSelectedLab(), panPage2, panel);
			break;
		case 1:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Prv(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 2:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Auth(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 3:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_SSH(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 4:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_HTTPS(panOption.getSelectedLab(),panPage2,panel);
			break;
		case 5:
			panPage2=panel.getMibVerticalPanel(panOption.getName(), sels[lastIndex]);
			getPropPanelSecurity_Switch_Access(panOption.getSelectedLab(),panPage2,panel);
			break;
		}
		
		panSwitch.setLayout(new GridBagLayout());
		// Level 2 constraints, used by every second-level option page.
		GridBagConstraints consts=getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panSwitch.add(panOption,consts);
		if(panPage2!=null){
			panPage2.setBorder(null);
			panSwitch.add(panPage2,consts);
		}
	}
	/**
	 * Users page: add and delete forms, then a row for each of user slots 1 to 20 whose index is
	 * not in condition "".
	 */
	private void getPropPanelSecurity_Switch_Users(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		
		String suffix=".0";
		MibPropertyForm formAdd=agentNode.getMibProperty("AddUser", prefix, suffix).getMibItem(false),
			formDel=agentNode.getMibProperty("DeleteUser", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panButton=panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		for(int i=1;i<=20;i++){
			if(!agentNode.isMibPropertyInCondition(prefix+"UserIndex."+i, "")){
				rowNameVlan2.add(i+"");
				suffix=new StringBuilder(".").append(i).toString();
				Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty("UserName", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("UserPassword", prefix, suffix).getMibColumn());
				// The second flag is true only for user slot 1; the first is false for every row.
				vtRowData.add(agentNode.getMibProperty("UserPrivilegeLevel", prefix, suffix).getMibColumn(false, i==1));
				
				vtDataVlan2.add(vtRowData);
			}
		}
		
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panButton,cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2),cs);
	}
	/**
	 * Privilege page: scans group indices 0 to 998 and lists each group that exists, named by the
	 * group name's current value, with read-only and read/write levels for configuration and
	 * status.
	 */
	private void getPropPanelSecurity_Switch_Prv(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		for(int i=0;i<999;i++){
			if(!agentNode.isMibPropertyInCondition(prefix+"PrivilegeGroupID."+i,"")){
				// The row name is the group name's new value as text, not the index.
				rowNameVlan2.add(agentNode.getMibProperty(prefix+"PrivilegeGroupName."+i).getNewValue().toString());
				
				Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeConfigReadOnlyLevel."+i, "Read-Only").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeConfigReadWriteLevel."+i, "Read/Write").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeStatusReadOnlyLevel."+i, "Read-Only").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix+"PrivilegeStatusReadWriteLevel."+i, "Read/Write").getMibColumn());
				
				vtDataVlan2.add(vtRowData);
			}
		}
		
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		
		// One column under each of the first two headers and two under the last, four in all,
		// matching the four level columns.
		String[] nameMrg={"Configuration","Configuration/Execute","Status/Statistics"};
		int[][] numMrg={
				{0,1,0},
				{0,1,0},
				{0,2,0}
		};
		{
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable_MergeColumn(nameMrg,numMrg,true, 0, Language.GroupName, null, rowNameVlan2, null, vtDataVlan2),cs);
		}
	}
	/**
	 * Authentication page: three client rows named by their interface value, each with a method
	 * and a fallback checkbox.
	 */
	private void getPropPanelSecurity_Switch_Auth(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		for(int i=1;i<=3;i++){
			rowNameVlan2.add(agentNode.getMibProperty(prefix+"AuthenticationClientInterface."+i).getNewValue().toString());
			
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"AuthenticationMethod."+i,Language.Method).getMibColumn());
			// The fallback checkbox is editable only when the method is neither "none" nor
			// "local".
			boolean booEditable=agentNode.isMibPropertyNotInCondition(prefix+"AuthenticationMethod."+i,"none")
			&&agentNode.isMibPropertyNotInCondition(prefix+"AuthenticationMethod."+i,"local");
			
			vtRowData.add(agentNode.getMibProperty(prefix+"AuthenticationFallbackEnable."+i,Language.Fallback).getMibCheckBox(booEditable));
			
			vtDataVlan2.add(vtRowData);
		}
		
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Client, null, rowNameVlan2, null, vtDataVlan2),cs);

	}
	/**
	 * SSH page: a single mode item.
	 */
	private void getPropPanelSecurity_Switch_SSH(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(agentNode.getMibProperty("SshMode", prefix, ".0").getMibItem(),cs);
	}
	/**
	 * HTTPS page: the mode item, and the automatic-redirect item only when the mode is not
	 * "disabled".
	 */
	private void getPropPanelSecurity_Switch_HTTPS(JLabel labUp,JPanel panPage2,MibConfigPanel panel){
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(agentNode.getMibProperty("HttpsMode", prefix, ".0").getMibItem(),cs);

		boolean isEnable=agentNode.isMibPropertyNotInCondition(prefix+"HttpsMode.0", "disabled");
		if(isEnable){
			cs.gridwidth=GridBagConstraints.REMAINDER;
			panPage2.add(agentNode.getMibProperty("HttpsAutomaticRedirect", prefix, ".0").getMibItem(),cs);
		}
	}
	/**
	 * Access management level with protocol, ports and statistics pages, nested under the switch
	 * security option bar.
	 */
	private void getPropPanelSecurity_Switch_Access(JLabel labUp,JPanel panAccess,MibConfigPanel panel){
		String[] lastSels={Language.Protocol,Language.Ports,Language.Statistics};
		int lastIndex= getTabIndex(panAccess.getName());
		MibConfigPanel.OptionPanel panOption=panel.getOptionPanel(labUp, panAccess.getName(),lastSels, lastIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage3=null;
		switch(lastIndex){
		case 0:
			panPage3=panel.getMibVerticalPanel(panOption.getName(), lastSels[lastIndex]);
			getPropPanelSecurity_Switch_Access_Protocol(panPage3,panel);
			break;
		case 1:
			panPage3=panel.getMibVerticalPanel(panOption.getName(), lastSels[lastIndex]);
			getPropPanelSecurity_Switch_Access_Ports(panPage3,panel);
			break;
		case 2:
			panPage3=panel.getMibVerticalPanel(panOption.getName(), lastSels[lastIndex]);
			getPropPanelSecurity_Switch_Access_Statistics(panPage3,panel);
			break;
		}
		
		panAccess.setLayout(new GridBagLayout());
		GridBagConstraints consts=getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panAccess.add(panOption,consts);
		if(panPage3!=null){
			panPage3.setBorder(null);
			panAccess.add(panPage3,consts);
		}
	}
	/**
	 * Protocol page: the access mode, add and delete forms, and a row for each of entries 1 to 16
	 * that exists, with an IP range and HTTP/HTTPS, SNMP and TELNET/SSH checkboxes.
	 */
	private void getPropPanelSecurity_Switch_Access_Protocol(JPanel panPage,MibConfigPanel panel){
		JPanel panMode=panel.getMibVerticalPanel();
		panMode.add(agentNode.getMibProperty("AccessMgmtProtocolMode", prefix, ".0").getMibItem(false));
		
		MibPropertyForm formAdd=agentNode.getMibProperty("AddAccessMgmtProtocol", prefix, ".0").getMibItem(false),
			formDel=agentNode.getMibProperty("DeleteAccessMgmtProtocol", prefix, ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panAddDel=panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(20));
		panAddDel.add(formDel);
		
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();
		
		for(int i=1;i<=16;i++){
			if(!agentNode.isMibPropertyInCondition(prefix+"AccessMgmtID."+i, "")){
				rowNameVlan2.add(i+"");
				
				Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
				
				vtRowData.add(agentNode.getMibProperty("AccessMgmtProtocolStartIP", prefix, "."+i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AccessMgmtProtocolEndIP", prefix, "."+i).getMibColumn());
				
				vtRowData.add(agentNode.getMibProperty("AccessMgmtHttpHttpsEnable", prefix, "."+i).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty("AccessMgmtSnmpEnable", prefix, "."+i).getMibCheckBox());
				// Only this column gets an explicit label; the others are built with the
				// three-argument form.
				vtRowData.add(agentNode.getMibProperty(prefix+"AccessMgmtTelnetSshEnable."+i,"TELNET/SSH").getMibCheckBox());
				
				vtDataVlan2.add(vtRowData);
			}
		}
		
		JPanel panConfig=panel.getMibVerticalPanel();
		panConfig.add(panAddDel);
		panConfig.add(Box.createVerticalStrut(10));
		panConfig.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panMode,cs);
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panConfig,cs);
	}
	/**
	 * Ports page: the access mode for ports and an Allowed checkbox for every port.
	 */
	private void getPropPanelSecurity_Switch_Access_Ports(JPanel panPage,MibConfigPanel panel){
		JPanel panMode=panel.getMibVerticalPanel();
		panMode.add(agentNode.getMibProperty(prefix+"AccessMgmtPortsMode.0",Language.Mode).getMibItem(false));
		
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();

		for(int i=1;i<=getInterfaceNum();i++){
			rowNameVlan2.add(getPortRowName(i));
			
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix+"AccessMgmtPortAllowed"+"."+i,Language.Allowed).getMibCheckBox());
			
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel panConfig=panel.getMibHorizonTable(0, Language.Ports, null, rowNameVlan2, null, vtDataVlan2);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panMode,cs);
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panConfig,cs);
	}
	/**
	 * Statistics page: five interface rows named by their interface value, with received, allowed
	 * and discarded packet counts, and a clear button below.
	 */
	private void getPropPanelSecurity_Switch_Access_Statistics(JPanel panPage,MibConfigPanel panel){
		Vector<String> rowNameVlan2=new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2=new Vector<Vector<MibPropertyForm>>();

		for(int i=1;i<=5;i++){
			rowNameVlan2.add(agentNode.getMibProperty(prefix+"AccessMgmtInterface."+i).getNewValue().toString());
			
			Vector<MibPropertyForm> vtRowData=new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AccessMgmtReceivedPackets", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtAllowedPackets", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AccessMgmtDiscardedPackets", prefix, "."+i).getMibColumn());
			
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel panConfig=panel.getMibVerticalPanel();
		panConfig.add(panel.getMibHorizonTable(0, Language.Interface, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs=getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(panConfig,cs);
		
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10),cs);
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage.add(agentNode.getMibProperty("AccessMgmtStatisticsClear", prefix, ".0").getMibButton(),cs);
	}

    /**
     * Network security level with six pages: port security, NAS, ACL, DHCP, IP source guard and
     * ARP inspection.
     */
    private void getPropPanelSecurity_Network(JLabel labUp, JPanel panel,
	    MibConfigPanel panDetail) {

	String[] labels = { Language.PortSecurity, "NAS", "ACL", "DHCP",
		Language.IPSourceGuard, Language.ARPInspection };

	// compute third index.
	final int idx3rd = getTabIndex(panel.getName());
	MibConfigPanel.OptionPanel panOption = panDetail.getOptionPanel(labUp,
		panel.getName(), labels, idx3rd);
	panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
	panOption.setBorder(null);

	JPanel panPage2 = null;

	switch (idx3rd) {
	case 0:
		// Port Security
		panPage2 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx3rd]);
		getPropPanelSecurity_Network_Sec(panOption.getSelectedLab(),
			panPage2, panDetail);
		break;
	case 1:
		// NAS
		panPage2 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx3rd]);
		getPropPanelSecurity_Network_NAS(panOption.getSelectedLab(),
			panPage2, panDetail);
		break;
	case 2:
		// ACL
		panPage2 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx3rd]);
		getPropPanelSecurity_Network_ACL(panOption.getSelectedLab(),
			panPage2, panDetail);
		// This case clears the page border early; it is cleared again below for every non-null
		// page.
		panPage2.setBorder(null);
		break;
	case 3:
		// DHCP
		panPage2 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx3rd]);
		getPropPanelSecurity_Network_DHCP(panOption.getSelectedLab(),
			panPage2, panDetail);
		break;
	case 4:
		// IP Source Guard
		panPage2 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx3rd]);
		getPropPanelSecurity_Network_IPGuard(
			panOption.getSelectedLab(), panPage2, panDetail);
		break;
	case 5:
		// ARP Inspection
		panPage2 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx3rd]);
		getPropPanelSecurity_Network_ARP(panOption.getSelectedLab(),
			panPage2, panDetail);
		break;
	default:
		break;
	}

	panel.setLayout(new GridBagLayout());

	// add panels to parent.
	GridBagConstraints cons;

	cons = getMibPanelCst_NotLeaf(panDetail, 2);
	cons.gridwidth = GridBagConstraints.REMAINDER;

	panel.add(panOption, cons);
	if (panPage2 != null) {

		panPage2.setBorder(null);
		panel.add(panPage2, cons);
	}

    }

    /**
     * Port security level with limit control, switch status and port status pages.
     */
    private void getPropPanelSecurity_Network_Sec(JLabel labUp,
	    JPanel panNetwork, MibConfigPanel panDetail) {

	String[] labels = new String[] { Language.LimitControl,
		Language.SwitchStatus, Language.PortStatus };
	final int idx4th = getTabIndex(panNetwork.getName());
	MibConfigPanel.OptionPanel panOption = panDetail.getOptionPanel(labUp,
		panNetwork.getName(), labels, idx4th);
	panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
	panOption.setBorder(null);

	JPanel panPage3 = null;

	switch (idx4th) {
	case 0:
		// limit control
		panPage3 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx4th]);
		getPropPanelSecurity_Network_Sec_Limit(panPage3, panDetail);
		break;
	case 1:
		// switch status
		panPage3 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx4th]);
		getPropPanelSecurity_Network_Sec_Switch(panPage3, panDetail);
		break;
	case 2:
		// port status
		panPage3 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx4th]);
		getPropPanelSecurity_Network_Sec_Port(panPage3, panDetail);
		break;
	default:
		break;
	}

	panNetwork.setLayout(new GridBagLayout());

	// add panels to parent.
	GridBagConstraints cons;

	cons = getMibPanelCst_NotLeaf(panDetail, 2);
	cons.gridwidth = GridBagConstraints.REMAINDER;

	panNetwork.add(panOption, cons);
	if (panPage3 != null) {

		panPage3.setBorder(null);
		panNetwork.add(panPage3, cons);
	}

    }

    /**
     * Limit control page: system aging settings, then one row per port with mode, MAC limit,
     * action and a reopen button.
     */
    private void getPropPanelSecurity_Network_Sec_Limit(JPanel panPage,
	    MibConfigPanel panDetail) {

	// ---------- system config -----------------
	JPanel panIPConf = panDetail
		.getMibVerticalPanel(Language.SystemConfiguration);

	panIPConf.add(agentNode.getMibProperty("PsecLimitControlMode", prefix,
		".0").getMibItem());
	panIPConf.add(agentNode.getMibProperty("PsecLimitControlAgingEnabled",
		prefix, ".0").getMibItem());

	panIPConf.add(agentNode.getMibProperty("PsecLimitControlAgingPeriod",
		prefix, ".0").getMibItem());

	// ----------- port config ----------
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	int portNum = getInterfaceNum();
	for (int i = 1; i <= portNum; i++) {
		rowNameVlan2.add(getPortRowName(i));
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

		vtRowData.add(agentNode.getMibProperty("PsecLimitControlPortMode",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("PsecLimitControlMacLimit",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("PsecLimitControlAction",
			prefix, "." + i).getMibColumn());

		// The reopen control is a per-port button inside the table row.
		vtRowData.add(agentNode.getMibProperty("PsecLimitControlPortReopen",
			prefix, "." + i).getMibButton());

		vtDataVlan2.add(vtRowData);
	}

	JPanel panTable = panDetail
		.getMibVerticalPanel(Language.PortConfiguration);
	panTable.add(panDetail.getMibHorizonTable(0, Language.Port2, null,
		rowNameVlan2, null, vtDataVlan2));

	// compose page.
	panPage.setLayout(new GridBagLayout());
	GridBagConstraints cs = getMibPanelCst_Leaf();
	cs.gridwidth = GridBagConstraints.REMAINDER;
	panPage.add(panIPConf, cs);

	cs.gridwidth = GridBagConstraints.REMAINDER;

	panPage.add(panTable, cs);

    }

    /**
     * Switch status page: per-port user, state and MAC count columns.
     */
    private void getPropPanelSecurity_Network_Sec_Switch(JPanel panPage,
	    MibConfigPanel panDetail) {

	// ----------- port status ----------
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	int portNum = getInterfaceNum();
	for (int i = 1; i <= portNum; i++) {
		rowNameVlan2.add(getPortRowName(i));
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

		vtRowData.add(agentNode.getMibProperty("PsecSwitchStatusPortUsers",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("PsecSwitchStatusPortState",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("PsecSwitchStatusMacCount",
			prefix, "." + i).getMibColumn());

		vtDataVlan2.add(vtRowData);
	}

	JPanel panTable = panDetail.getMibVerticalPanel();
	panTable.add(panDetail.getMibHorizonTable(0, Language.Port2, null,
		rowNameVlan2, null, vtDataVlan2));

	// compose page.
	panPage.setLayout(new GridBagLayout());
	GridBagConstraints cs = getMibPanelCst_Leaf();
	cs.gridwidth = GridBagConstraints.REMAINDER;

	panPage.add(panTable, cs);

    }

    /**
     * Port status page: for each port, scans MAC entries 1 to 1024 and adds a row for each one
     * present. That is portNum times 1024 checks per build, 10240 for ten ports.
     */
    private void getPropPanelSecurity_Network_Sec_Port(JPanel panPage,
	    MibConfigPanel panDetail) {

	// ----------- port address ----------
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	String suffix = "";
	int portNum = getInterfaceNum();
	for (int i = 1; i <= portNum; i++) {
		for (int j = 1; j <= 1024; j++) {
			// Two-part suffix port.entry, for example ".3.17"; rows are named by port only, so one
			// port can give several rows with the same name.
			suffix = "." + i + "." + j;
			if (!agentNode.isMibPropertyInCondition(prefix
					+ "PsecMacAddress" + suffix, "")) {
				rowNameVlan2.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

				vtRowData.add(agentNode.getMibProperty("PsecMacAddress",
						prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("PsecMacVlanID",
						prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("PsecMacState",
						prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(
						"PsecMacAdditionTime", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("PsecMacAge",
						prefix, suffix).getMibColumn());

				vtDataVlan2.add(vtRowData);
			}
		}
	}

	JPanel panTable = panDetail.getMibVerticalPanel();
	panTable.add(panDetail.getMibHorizonTable(0, Language.Port2, null,
		rowNameVlan2, null, vtDataVlan2));

	// compose page.
	panPage.setLayout(new GridBagLayout());
	GridBagConstraints cs = getMibPanelCst_Leaf();
	cs.gridwidth = GridBagConstraints.REMAINDER;

	// No entries at all gives a padded "No Entry" label instead of the table.
	if (rowNameVlan2.size() > 0)
		panPage.add(panTable, cs);
	else
		panPage.add(new JLabel("No Entry       "), cs);
    }

    /*
     * 
     * Dot1X
     */
    private void getPropPanelSecurity_Network_NAS(JLabel labUp,
	    JPanel panNetwork, MibConfigPanel panDetail) {

	// NAS level with configuration, switch status and port statistics pages.
	String[] labels = { Language.Configuration, Language.SwitchStatus,
		Language.PortStatistics };
	final int idx4th = getTabIndex(panNetwork.getName());
	MibConfigPanel.OptionPanel panOption = panDetail.getOptionPanel(labUp,
		panNetwork.getName(), labels, idx4th);
	panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
	panOption.setBorder(null);

	JPanel panPage3 = null;

	switch (idx4th) {
	case 0:
		// Configuration
		panPage3 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx4th]);
		getPropPanelSecurity_Network_NAS_Config(panPage3, panDetail);
		break;
	case 1:
		// switch status
		panPage3 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx4th]);
		getPropPanelSecurity_Network_NAS_Switch(panPage3, panDetail);
		break;
	case 2:
		// port statistics
		panPage3 = panDetail.getMibVerticalPanel(panOption.getName(),
			labels[idx4th]);
		getPropPanelSecurity_Network_NAS_Port(panPage3, panDetail);
		break;
	default:
		break;
	}

	panNetwork.setLayout(new GridBagLayout());

	// add panels to parent.
	GridBagConstraints cons;

	cons = getMibPanelCst_NotLeaf(panDetail, 2);
	cons.gridwidth = GridBagConstraints.REMAINDER;

	panNetwork.add(panOption, cons);
	if (panPage3 != null) {

		panPage3.setBorder(null);
		panNetwork.add(panPage3, cons);
	}

    }

    /**
     * NAS configuration page: system settings, then per-port admin state, RADIUS-assigned QoS and
     * VLAN checkboxes, guest VLAN checkbox and two restart buttons.
     */
    private void getPropPanelSecurity_Network_NAS_Config(JPanel panPage,
	    MibConfigPanel panDetail) {

	JPanel panIPConf = panDetail
		.getMibVerticalPanel(Language.SystemConfiguration);

	panIPConf.add(agentNode.getMibProperty("NasMode", prefix, ".0")
		.getMibItem());
	panIPConf.add(agentNode.getMibProperty("NasReauthenticationEnabled", prefix,
		".0").getMibItem());

	// The reauthentication period appears only when reauthentication is "true".
	if (agentNode.isMibPropertyInCondition(prefix + "NasReauthenticationEnabled.0",
		"true"))
		panIPConf.add(agentNode.getMibProperty("NasReauthenticationPeriod",
			prefix, ".0").getMibItem());

	panIPConf.add(agentNode.getMibProperty("NasEapolTimeout", prefix, ".0")
		.getMibItem());
	panIPConf.add(agentNode.getMibProperty("NasAgingPeriod", prefix, ".0")
		.getMibItem());
	panIPConf.add(agentNode.getMibProperty("NasHoldTime", prefix, ".0")
		.getMibItem());
	panIPConf.add(agentNode.getMibProperty("NasRadiusAssignedQosEnabled",
		prefix, ".0").getMibItem());
	panIPConf.add(agentNode.getMibProperty("NasRadiusAssignedVlanEnabled",
		prefix, ".0").getMibItem());
	panIPConf.add(agentNode.getMibProperty("NasGuestVlanEnabled", prefix, ".0")
		.getMibItem());

	// The guest VLAN id, maximum reauthentication count and EAPOL-seen setting appear only when
	// the guest VLAN is "true".
	if (agentNode.isMibPropertyInCondition(prefix + "NasGuestVlanEnabled.0",
		"true")) {
		panIPConf.add(agentNode.getMibProperty("NasGuestVlanID", prefix, ".0")
			.getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasMaxReauthenticationCount",
			prefix, ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasAllowGuestVlanIfEapolSeen",
			prefix, ".0").getMibItem());

	}

	// ----------- port config ----------
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	int portNum = getInterfaceNum();
	for (int i = 1; i <= portNum; i++) {
		rowNameVlan2.add(getPortRowName(i));
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

		vtRowData.add(agentNode.getMibProperty("NasPortAdminState", prefix,
			"." + i).getMibColumn());

		vtRowData.add(agentNode.getMibProperty("NasPortRadiusAssignedQosEnabled",
			prefix, "." + i).getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty(
			"NasPortRadiusAssignedVlanEnabled", prefix, "." + i)
			.getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("NasPortGuestVlanEnabled",
			prefix, "." + i).getMibCheckBox());

		vtRowData.add(agentNode.getMibProperty("NasPortReauthenticateRestart",
			prefix, "." + i).getMibButton());
		vtRowData.add(agentNode.getMibProperty("NasPortReinitializeRestart",
			prefix, "." + i).getMibButton());

		vtDataVlan2.add(vtRowData);
	}

	JPanel panTable = panDetail
		.getMibVerticalPanel(Language.PortConfiguration);
	panTable.add(panDetail.getMibHorizonTable(0, Language.Port2, null,
		rowNameVlan2, null, vtDataVlan2));

	// compose page.
	panPage.setLayout(new GridBagLayout());
	GridBagConstraints cs = getMibPanelCst_Leaf();
	cs.gridwidth = GridBagConstraints.REMAINDER;
	panPage.add(panIPConf, cs);

	cs.gridwidth = GridBagConstraints.REMAINDER;

	panPage.add(panTable, cs);

    }

    /**
     * NAS switch status page: six read columns per port from admin state to VLAN id.
     */
    private void getPropPanelSecurity_Network_NAS_Switch(JPanel panPage,
	    MibConfigPanel panDetail) {

	// ----------- port status ----------
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	int portNum = getInterfaceNum();
	for (int i = 1; i <= portNum; i++) {
		rowNameVlan2.add(getPortRowName(i));
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

		vtRowData.add(agentNode.getMibProperty("NasSwitchPortAdminState",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("NasSwitchPortState", prefix,
			"." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("NasSwitchPortLastSource",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("NasSwitchPortLastID", prefix,
			"." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("NasSwitchPortQosClass", prefix,
			"." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("NasSwitchPortVlanID", prefix,
			"." + i).getMibColumn());

		vtDataVlan2.add(vtRowData);
	}

	JPanel panTable = panDetail.getMibVerticalPanel();
	panTable.add(panDetail.getMibHorizonTable(0, Language.Port2, null,
		rowNameVlan2, null, vtDataVlan2));

	// compose page.
	panPage.setLayout(new GridBagLayout());
	GridBagConstraints cs = getMibPanelCst_Leaf();
	cs.gridwidth = GridBagConstraints.REMAINDER;

	panPage.add(panTable, cs);

    }

    /**
     * Port statistics page: per port a clear-all button, seven Rx EAPOL counters and three Tx
     * EAPOL counters.
     */
    private void getPropPanelSecurity_Network_NAS_Port(JPanel panPage,
	    MibConfigPanel panDetail) {

	// ----------- port statistics ----------
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	int portNum = getInterfaceNum();

	for (int i = 1; i <= portNum; i++) {
		rowNameVlan2.add(getPortRowName(i));
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

		vtRowData.add(agentNode.getMibProperty(
				prefix + "NasPortStatisticsClearAll." + i,
				"Clear All").getMibButton());

		vtRowData.add(agentNode.getMibProperty(prefix + "NasRxEapolTotal." + i,
				"Total").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(
				prefix + "NasRxEapolResponseID." + i, "Response ID")
				.getMibColumn());
		vtRowData.add(agentNode.getMibProperty(
				prefix + "NasRxEapolResponses." + i, "Responses")
				.getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix + "NasRxEapolStart." + i,
				"Start").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(prefix + "NasRxEapolLogoff." + i,
				"Log Off").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(
				prefix + "NasRxEapolInvalidType." + i, "Invalid Type")
				.getMibColumn());

		vtRowData.add(agentNode.getMibProperty(
				prefix + "NasRxEapolInvalidLength." + i,
				"Invalid Length").getMibColumn());

		vtRowData.add(agentNode.getMibProperty(prefix + "NasTxEapolTotal." + i,
				"Total").getMibColumn());
		vtRowData.add(agentNode.getMibProperty(
				prefix + "NasTxEapolRequestID." + i, "Request ID")
				.getMibColumn());
		vtRowData.add(agentNode.getMibProperty(
				prefix + "NasTxEapolRequests." + i, "Requests")
				.getMibColumn());

		vtDataVlan2.add(vtRowData);
	}

	String nameMrg[] = { "Rx EAPOL", "Tx EAPOL" };

	// One plain column (clear button), seven under "Rx EAPOL", then three under "Tx EAPOL": 11
	// columns, the length of each row.
	int[][] numMrg = { { 1, 7, 0 }, { 0, 3, 0 } };

	JPanel panTable = panDetail.getMibVerticalPanel();
	panTable.add(panDetail.getMibHorizonTable_MergeColumn(nameMrg, numMrg,
		true, 0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

	// compose page.
	panPage.setLayout(new GridBagLayout());
	GridBagConstraints cs = getMibPanelCst_Leaf();
	cs.gridwidth = GridBagConstraints.REMAINDER;

	panPage.add(panTable, cs);

    }

	/**
	 * JButton for ACL.ACE, used for jump from ACL table to ACE panel
	 */
	private class aclACEJButton extends JButton {
		/**
		 * Row index the button opens; 0 returns to the ACL list.
		 */
		private int aceIdx = 0;
		public aclACEJButton(int aceIx, String aceId) {
			aceIdx = aceIx;
			// Index 0 is labelled with the access control list name, other values with the index
			// number; the HTML anchor makes the label look like a link.
			String txt = (aceIdx==0) ? Language.AccessControlList
					: (aceIdx + "");
			setText("<html><a href>" + txt + "</a></html>");
			// The hand cursor marks the button as clickable like a link.
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Stores the index, then calls showToolView;
					// getPropPanelSecurity_Network_ACL_ACL reads it on the next build to choose
					// list or detail.
					setACLACEIdx(aceIdx);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
}

	/**
	 * ACL level with port configuration and rate limiter pages, nested under the network option
	 * bar.
	 */
	private void getPropPanelSecurity_Network_ACL(JLabel labUp, JPanel panNetwork,
			MibConfigPanel panel) {
		String[] options = { Language.PortConfiguration, Language.RateLimiters };
		int tab4thIndex = getTabIndex(panNetwork.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panNetwork.getName(),
				options, tab4thIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage3 = null;
		switch (tab4thIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_Port(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_Limit(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_ACL(panPage3, panel);
			panPage3.setBorder(null);
			break;
		case 3:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_Status(panPage3, panel);
			break;
		}

		panNetwork.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		// 0 is the value of GridBagConstraints.REMAINDER, so this matches the other builders.
		consts.gridwidth = 0;
		panNetwork.add(panOption, consts);
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork.add(panPage3, consts);
		}
	}

	/**
	 * Port page: nine ACL columns per port, then a counter clear button below the table.
	 */
	private void getPropPanelSecurity_Network_ACL_Port(JPanel panPage,
			MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i ++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclPortPollcyID", prefix, "."
					+ i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortAction", prefix, "." + i)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRateLimiterID", prefix,
					"." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRedirectPorts", prefix,
					"." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortMirror", prefix, "." + i)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortLogging", prefix, "."
					+ i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortShutdown", prefix, "."
					+ i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortState", prefix, "." + i)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortCounter", prefix, "."
					+ i).getMibColumn());

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null,
				rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = 0;
		panPage.add(panTable, cs);
		cs.gridwidth = 0;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = 0;
		panPage.add(agentNode.getMibProperty("AclPortCounterClear", prefix, ".0")
				.getMibButton(), cs);

	}

	/**
	 * Rate limiter page: sixteen limiters, each with a rate and a unit.
	 */
	private void getPropPanelSecurity_Network_ACL_Limit(JPanel panPage,
			MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 16; i++) {
			rowNameVlan2.add(i+"");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclLimitedRate", prefix, "."
					+ i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclLimitedUnit", prefix, "."
					+ i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.RateLimiterID, null,
				rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = 0;
		panPage.add(panTable, cs);

	}

	/**
	 * Chooses between the ACL list and a single ACE by getACLACEIdx: 0 gives the list, any other
	 * value the detail of that row.
	 */
	private void getPropPanelSecurity_Network_ACL_ACL(JPanel panNetwork_ACL_ACL,
			MibConfigPanel panel) {
		JPanel panPage3 = null;
		int aceNum = getACLACEIdx();
		if (aceNum == 0) {
			panPage3 = panel.getMibVerticalPanel(panNetwork_ACL_ACL.getName(), "ACL "
					+ Language.Configuration);
			getPropPanelSecurity_Network_ACL_ACL_List(panPage3, panel);
		} else {
			panPage3 = panel.getMibVerticalPanel(panNetwork_ACL_ACL.getName(), "ACE "
					+ Language.Configuration);
			getPropPanelSecurity_Network_ACL_ACL_ACE(panPage3, panel);
		}

		panNetwork_ACL_ACL.setLayout(new GridBagLayout());
		// Uses the panel's default constraints rather than the Leaf or NotLeaf ones.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = 0;
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork_ACL_ACL.add(panPage3, consts);
		}
	}

	/**
	 * ACL list page: remove-all and clear-counter buttons, add, delete and move-down forms, then a
	 * row for each ACE slot 1 to 256 that exists.
	 */
	private void getPropPanelSecurity_Network_ACL_ACL_List(JPanel panPage,
			MibConfigPanel panel) {
		MibPropertyForm formRmv = agentNode.getMibProperty("RemoveAllACE", prefix,
				".0").getMibButton();
		MibPropertyForm formClear = agentNode.getMibProperty("AceCounterClear",
				prefix, ".0").getMibButton();
		JPanel panRmv = panel.getMibHorizonPanel();
		panRmv.add(formRmv);
		panRmv.add(Box.createHorizontalStrut(10));
		panRmv.add(formClear);

		MibProperty propMove = agentNode.getMibProperty("MoveAceDown", prefix, ".0");
		// The display name is overridden before the form is built from the property, so the form
		// uses the localized text.
		propMove.displayedName = Language.MoveACEDown ;
		MibPropertyForm formAdd = agentNode.getMibProperty("AddACE", prefix, ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteACE", prefix, ".0").getMibItem(false);
		MibPropertyForm formDwn = propMove.getMibItem(false);
		// Fixed widths of 135, 130 and 185 pixels keep the three forms on one line.
		formAdd.setPreferredSize(new Dimension(135,30));
		formDel.setPreferredSize(new Dimension(130,30));
		formDwn.setPreferredSize(new Dimension(185, 30));
		
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDwn);

		// One link button per present row, in the same order as rowNameVlan2; the table uses them
		// as row headers, and each opens that ACE's detail.
		Vector<JButton> rowACE = new Vector<JButton>();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 256; i++) {
			if ( !agentNode.isMibPropertyInCondition(prefix + "AceIndex." + i, "") ) {
				// Read per row and handed to the button constructor.
				String aceId = agentNode.getMibPropertyValue(prefix+"AceID." + i);
				rowACE.add(new aclACEJButton(i, aceId));
				rowNameVlan2.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("AceIndex", prefix, "." + i)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AceIngressPort", prefix, "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AcePolicyBitmask", prefix, "." + i)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AceFrameType", prefix,
						"." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AceAction", prefix, "." + i)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AceRateLimiterID", prefix,
						"." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AcePortRedirect", prefix,
						"." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AceMirror", prefix, "." + i)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AceLogging", prefix, "." + i)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AceShutdown", prefix, "." + i)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AclCounter", prefix, "." + i)
						.getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		JPanel panACL = panel.getMibVerticalPanel();
		panACL.add(panRmv);
		panACL.add(Box.createVerticalStrut(10));
		panACL.add(panAddDel);
		panACL.add(Box.createVerticalStrut(10));
		panACL.add(panel.getMibHorizonTable(0, Language.Item, null, rowNameVlan2, rowACE,
				vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = 0;
		panPage.add(panACL, cs);

	}
	
	/**
	 * ACE detail page: builds section tables for the selected ACE (general, MAC, VLAN, Ethernet,
	 * ARP, IP, ICMP, UDP, TCP) and then adds only the sections the frame type calls for. Optional
	 * columns appear according to the filter values read from the device.
	 */
	private void getPropPanelSecurity_Network_ACL_ACL_ACE(JPanel panPage, MibConfigPanel panel) {
		String suffix = "";
		int aceIndex = getACLACEIdx();
		// Used only in table titles, such as "ACE " plus this value plus " MAC".
		String aceId = agentNode.getMibPropertyValue(prefix + "AceID." + aceIndex);
		
		Vector<String> rowNameACE = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataACE = new Vector<Vector<MibPropertyForm>>();
		// Each section loop runs once, for i equal to aceIndex; continue leaves the vectors empty
		// when the row is absent.
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameACE.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AceIngressPort", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AcePolicyFilter", prefix, suffix).getMibColumn());
			// Value and bitmask columns appear only when the policy filter is "specific".
			if(agentNode.isMibPropertyInCondition(prefix + "AcePolicyFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty("AcePolicyValue", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("AcePolicyBitmask", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceFrameType", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceAction", prefix, suffix).getMibColumn());
			// The filter-port column appears only for action "filter", the redirect column only
			// for action "deny".
			if(agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "filter")) {
				vtRowData.add(agentNode.getMibProperty("AceFilterPort", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceRateLimiterID", prefix, suffix).getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceAction" + suffix, "deny")) {
				vtRowData.add(agentNode.getMibProperty("AcePortRedirect", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceMirror", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceLogging", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceShutdown", prefix, suffix).getMibColumn());
			vtDataACE.add(vtRowData);
		}
		JPanel panACE = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId, rowNameACE, null, vtDataACE);
		
		// suffix still holds "." + aceIndex: it is assigned before the continue check, so it is
		// set even when the row is absent.
		boolean isFrameAny = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "any");
		boolean isFrameIPv4 = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4");
		boolean isFrameEth = agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType");
		// Source MAC columns appear unless the frame type is "any" or "ipv4"; destination MAC
		// columns unless it is "any". So "arp" shows both and "ipv4" shows destination only.
		boolean isAddSMAC = !(isFrameAny || isFrameIPv4);
		boolean isAddDMAC = !isFrameAny;
		
		Vector<String> rowNameMAC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameMAC.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if(isAddSMAC) {
				vtRowData.add(agentNode.getMibProperty("AceSMacFilter", prefix, suffix).getMibColumn());
				if(agentNode.isMibPropertyInCondition(prefix + "AceSMacFilter" + suffix, "specific")) {
					vtRowData.add(agentNode.getMibProperty("AceSMacValue", prefix, suffix).getMibColumn());
				}
			}
			if(isAddDMAC) {
				// For frame types other than EtherType, the destination filter column gets the
				// filter list {"specific"}.
				if(isFrameEth) {
					vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn());
				} else {
					String[] filterOptions = new String[]{"specific"};
					vtRowData.add(agentNode.getMibProperty("AceDMacFilter", prefix, suffix).getMibColumn(filterOptions));
				}
				// A value column follows each MAC filter only when that filter is "specific".
				if(agentNode.isMibPropertyInCondition(prefix + "AceDMacFilter" + suffix, "specific")) {
					vtRowData.add(agentNode.getMibProperty("AceDMacValue", prefix, suffix).getMibColumn());
				}
			}
			vtDataMAC.add(vtRowData);
		}
		JPanel panMAC = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " MAC", rowNameMAC, null, vtDataMAC);
		
		Vector<String> rowNameVLAN = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVLAN = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameVLAN.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Ace802dot1qTagged", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceVlanIdFilter", prefix, suffix).getMibColumn());
			// The VLAN id column appears only when the VLAN id filter is "specific".
			if(agentNode.isMibPropertyInCondition(prefix + "AceVlanIdFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty("AceVlanID", prefix, suffix).getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty("AceTagPriority", prefix, suffix).getMibColumn());
			vtDataVLAN.add(vtRowData);
		}
		JPanel panVLAN = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " VLAN", rowNameVLAN, null, vtDataVLAN);
		
		// The MAC and VLAN tables sit side by side in one horizontal panel.
		JPanel panMACVLAN = panel.getMibHorizonPanel();
		panMACVLAN.add(panMAC);
		panMACVLAN.add(panVLAN);
		
		Vector<String> rowNameEthernet = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameEthernet.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeFilter" + suffix, "EtherType Filter").getMibColumn());
			// The EtherType value column appears only for the "specific" filter.
			if(agentNode.isMibPropertyInCondition(prefix + "AceEtherTypeFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceEtherTypeValue" + suffix, "EtherType Value").getMibColumn());
			}
			vtDataEthernet.add(vtRowData);
		}
		JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " Ethernet", rowNameEthernet, null, vtDataEthernet);
		
		Vector<String> rowNameARP1 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataARP1 = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameARP1.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagArpRarp" + suffix, "ARP/RARP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpFlagRequestRelay" + suffix, "Request/Reply").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpFilter" + suffix, "Sender IP Filter").getMibColumn());
			// An address column appears for any sender filter other than "any", and a mask column
			// as well only for "network". The target filter follows the same rule.
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceArpSenderIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpAddress" + suffix, "Sender IP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceArpSenderIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSenderIpMask" + suffix, "Sender IP Mask").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpFilter" + suffix, "Target IP Filter").getMibColumn());
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceArpTargetIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpAddress" + suffix, "Target IP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceArpTargetIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceArpTargetIpMask" + suffix, "Target IP Mask").getMibColumn());
			}
			vtDataARP1.add(vtRowData);
		}
		
		Vector<String> rowNameARP2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataARP2 = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameARP2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpSMacMatch" + suffix, "ARP Sender MAC Match").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceRarpDMacMatch" + suffix, "RARP Target MAC Match").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIpEthernetLength" + suffix, "IP/Ethernet Length").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpIp" + suffix, "IP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceArpEthernet" + suffix, "Ethernet").getMibColumn());
			vtDataARP2.add(vtRowData);
		}
		
		// The two ARP tables are stacked in one panel titled with the ACE id.
		JPanel panARP = panel.getMibVerticalPanel("ACE " + aceId + " ARP");
		panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP1, null, vtDataARP1));
		panARP.add(Box.createVerticalStrut(10));
		panARP.add(panel.getMibHorizonTable(false, 0, null, null, rowNameARP2, null, vtDataARP2));
		
		Vector<String> rowNameIP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameIP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolFilter" + suffix, "IP Protocol Filter").getMibColumn());
			// The protocol value column appears only for the "other" protocol filter.
			if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "other")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceIpProtocolValue" + suffix, "IP Protocol Value").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpTTL" + suffix, "IP TTL").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpFragment" + suffix, "IP Fragment").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIpOption" + suffix, "IP Option").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpFilter" + suffix, "SIP Filter").getMibColumn());
			// Source and destination IP follow the ARP rule: address unless "any", mask as well
			// for "network".
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceSIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpAddress" + suffix, "SIP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceSIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceSIpMask" + suffix, "SIP Mask").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpFilter" + suffix, "DIP Filter").getMibColumn());
			if(agentNode.isMibPropertyNotInCondition(prefix + "AceDIpFilter" + suffix, "any")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpAddress" + suffix, "DIP Address").getMibColumn());
			}
			if(agentNode.isMibPropertyInCondition(prefix + "AceDIpFilter" + suffix, "network")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceDIpMask" + suffix, "DIP Mask").getMibColumn());
			}
			vtDataIP.add(vtRowData);
		}
		
		Vector<String> rowNameICMP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataICMP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameICMP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeFilter" + suffix, "ICMP Type Filter").getMibColumn());
			// Type and code value columns appear only when their filter is "specific".
			if(agentNode.isMibPropertyInCondition(prefix + "AceIcmpTypeFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpTypeValue" + suffix, "ICMP Type Value").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeFilter" + suffix, "ICMP Code Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceIcmpCodeFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceIcmpCodeValue" + suffix, "ICMP Code Value").getMibColumn());
			}
			vtDataICMP.add(vtRowData);
		}
		
		Vector<String> rowNameUDP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameUDP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
			// Port filters: "specific" adds one port column, "range" adds start and end columns,
			// other values add none. TCP below follows the same rule and adds six flag columns.
			if(agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceUdpSPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceUdpDPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberStart" + suffix, "Dest. Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceUdpDPortNumberLast" + suffix, "Dest. Port Range End").getMibColumn());
			}
			vtDataUDP.add(vtRowData);
		}
		
		Vector<String> rowNameTCP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataTCP = new Vector<Vector<MibPropertyForm>>();
		for(int i=aceIndex; i<=aceIndex; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "AceIndex" + suffix, ""))
				continue;
			rowNameTCP.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortFilter" + suffix, "Source Port Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberSpecific" + suffix, "Source Port No.").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceTcpSPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberStart" + suffix, "Source Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSPortNumberLast" + suffix, "Source Port Range End").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortFilter" + suffix, "Dest. Port Filter").getMibColumn());
			if(agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "specific")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberSpecific" + suffix, "Dest. Port Filter").getMibColumn());
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceTcpDPortFilter" + suffix, "range")) {
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberStart" + suffix, "Dest. Port Range Start").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpDPortNumberLast" + suffix, "Dest. Port Range End").getMibColumn());
			}
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpFIN" + suffix, "TCP FIN").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpSYN" + suffix, "TCP SYN").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpRST" + suffix, "TCP RST").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpPSH" + suffix, "TCP PSH").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpACK" + suffix, "TCP ACK").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "AceTcpURG" + suffix, "TCP URG").getMibColumn());
			vtDataTCP.add(vtRowData);
		}
		
		JPanel panIP = panel.getMibVerticalPanel();
		panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " IP", rowNameIP, null, vtDataIP));
		// Protocol tables are shown only when neither IP fragment nor IP option is "yes"; then at
		// most one of ICMP, UDP or TCP is added, by the protocol filter.
		if(agentNode.isMibPropertyNotInCondition(prefix + "AceIpFragment" + suffix, "yes")
			&& agentNode.isMibPropertyNotInCondition(prefix + "AceIpOption" + suffix, "yes")) {
			if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "icmp")) {
				panIP.add(Box.createVerticalStrut(10));
				panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " ICMP", rowNameICMP, null, vtDataICMP));
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "udp")) {
				panIP.add(Box.createVerticalStrut(10));
				panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " UDP", rowNameUDP, null, vtDataUDP));
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceIpProtocolFilter" + suffix, "tcp")) {
				panIP.add(Box.createVerticalStrut(10));
				panIP.add(panel.getMibHorizonTable(false, 0, null, "ACE " + aceId + " TCP", rowNameTCP, null, vtDataTCP));
			}
		}
		/***** panel *****/
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Back link (index 0) at the top; a second one is added at the bottom when the row exists.
		panPage.add(new aclACEJButton(0, ""), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// When the ACE row is absent only a padded "No Entry" label follows the top link.
		if(rowNameACE.size()>0) {
			panPage.add(panACE, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panMACVLAN, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// One detail section follows the MAC/VLAN pair: Ethernet, ARP or IP, by frame type;
			// any other type gets none.
			if(agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ethernetType")) {
				panPage.add(panEthernet, cs);
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "arp")) {
				panPage.add(panARP, cs);
			} else if(agentNode.isMibPropertyInCondition(prefix + "AceFrameType" + suffix, "ipv4")) {
				panPage.add(panIP, cs);
			}
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new aclACEJButton(0, ""), cs);
		} else {
			panPage.add(new JLabel("No Entry                       "), cs);
		}
	}
	
	/**
	 * ACL status page: lists entries from 1 upward and stops at the first empty index, so entries
	 * after a gap are not shown.
	 */
	private void getPropPanelSecurity_Network_ACL_Status(JPanel panPage, MibConfigPanel panel){
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for( int i=1; i<=256; i++ ){
			if(agentNode.isMibPropertyInCondition(prefix+"AclStatusIndex."+i, "")) break;
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclUser", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclIngressPort", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclFrameType", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclAction", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclRateLimiter", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRedirect", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclMirror", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclToCPU", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclToCpuOnce", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclCounter", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclConflict", prefix, "."+i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// With no rows a padded "No Entry" label replaces the table.
		if(rowNameVlan2.size()>0)
			panPage.add(panTable, cs);
		else{
			JLabel lab = new JLabel("No Entry         ");
			panPage.add(lab, cs);
		}
	}
	
	/**
	 * DHCP level with snooping configuration, relay configuration and relay statistics pages.
	 */
	private void getPropPanelSecurity_Network_DHCP(JLabel labUp, JPanel panPage, MibConfigPanel panel){
		String[] options = {
				Language.SnoopingConfiguration,
				Language.RelayConfiguration,
				Language.RelayStatistics,
			};
		int tab3rdIndex = getTabIndex(panPage.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panPage.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage3 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_DHCP_SnoopConfig(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_DHCP_RelayConfig(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_DHCP_RelayStatistics(panPage3, panel);
			break;
		default:
			break;
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panOption, consts);
		if(panPage3 != null) {
			panPage3.setBorder(null);
			panPage.add(panPage3, consts);
		}
	}
	
	private void getPropPanelSecurity_Network_DHCP_SnoopConfig(JPanel panPage, MibConfigPanel panel){
		JPanel panIPConf = panel.getMibVerticalPanel();
		// The prefix is extended with "Dhcp", so the OID becomes for example
		// "cpeDhcpSnoopingMode.0".
		panIPConf.add(agentNode.getMibProperty("SnoopingMode", prefix+"Dhcp", ".0").getMibItem(false));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for( int i=1; i<=portNum; i++ ){
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// One snooping mode column per port, built with getMibColumn(false).
			vtRowData.add(agentNode.getMibProperty("SnoopingPortMode", prefix+"Dhcp", "."+i).getMibColumn(false));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
	/**
	 * Relay configuration page: four .0 scalars under the "Dhcp" prefix.
	 */
	private void getPropPanelSecurity_Network_DHCP_RelayConfig(JPanel panPage, MibConfigPanel panel){
		String px = prefix+"Dhcp";
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel();
		panConf.add(agentNode.getMibProperty("RelayMode", px, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("RelayServerIP", px, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("RelayInformationMode", px, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("RelayInformationPolicy", px, suffix).getMibItem());
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConf, cs);
	}
	
	/**
	 * Relay statistics page: a single-row server counter table and a single-row client counter
	 * table, each with an empty row name.
	 */
	private void getPropPanelSecurity_Network_DHCP_RelayStatistics(JPanel panPage, MibConfigPanel panel){
		String px = prefix+"Dhcp";
		String suffix = ".0";
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		rowNameVlan.add("");
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("RelayServerTxToServer", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerTxError", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxFromServer", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingAgentOption", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingCircuitID", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingRemoteID", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxBadCircuitID", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxBadRemoteID", px, suffix).getMibColumn());
		vtDataVlan.add(vtRowData);
		JPanel panTableServer = panel.getMibVerticalPanel(Language.Server1);
		panTableServer.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan, null, vtDataVlan));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		rowNameVlan2.add("");
		Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
		vtRowData2.add(agentNode.getMibProperty("RelayClientTxToClient", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientTxError", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientRxFromClient", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientRxAgentOption", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientReplaceAgentOption", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientKeepAgentOption", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientDropAgentOption", px, suffix).getMibColumn());
		vtDataVlan2.add(vtRowData2);
		JPanel panTableClient = panel.getMibVerticalPanel(Language.Client);
		panTableClient.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableServer, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableClient, cs);
	}
	
	/**
	 * IP source guard level with configuration, static table and dynamic table pages; this option
	 * bar uses the overload without a leading label.
	 */
	private void getPropPanelSecurity_Network_IPGuard(JLabel labUp, JPanel panPage, MibConfigPanel panel){
		String[] options = {
				Language.IPSourceGuard,
				Language.StaticTable,
				Language.DynamicTable,
			};
		int tab3rdIndex = getTabIndex(panPage.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPage.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage3 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_IPGuard_Config(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_IPGuard_Static(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_IPGuard_Dynamic(panPage3, panel);
			break;
		default:
			break;
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panOption, consts);
		if(panPage3 != null) {
			panPage3.setBorder(null);
			panPage.add(panPage3, consts);
		}
	}
	
	/**
	 * Configuration page: mode and a translate button, then per-port mode and maximum dynamic
	 * clients.
	 */
	private void getPropPanelSecurity_Network_IPGuard_Config(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel(Language.IPSourceGuardConfig);
		panConf.add(agentNode.getMibProperty("IpSourceGuardMode", prefix, suffix).getMibItem(false));
		panConf.add(Box.createVerticalStrut(10));
		panConf.add(agentNode.getMibProperty("IpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for( int i=1; i<=portNum; i++ ){
			suffix = "."+i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardPortMode", prefix, suffix).getMibColumn(false));
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardMaxDynamicClients", prefix, suffix).getMibColumn(false));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
	/**
	 * Static table page: add and delete forms, then entries read under the prefix plus "Static",
	 * for example "cpeStaticIpSourceGuardPort.3".
	 */
	private void getPropPanelSecurity_Network_IPGuard_Static(JPanel panPage, MibConfigPanel panel){
		MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticIpSourceGuard", prefix, ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticIpSourceGuard", prefix, ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		
		String px = prefix+"Static";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Up to 112 entries, stopping at the first empty index.
		for( int i=1; i<=112; i++ ){
			suffix = "."+i;
			if(agentNode.isMibPropertyInCondition(px+"IpSourceGuardIndex"+suffix, "")) break;
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", px, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panStatic = panel.getMibVerticalPanel();
		panStatic.add(panAddDel);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatic, cs);
	}
	
	/**
	 * Dynamic table page: entries under the prefix plus "Dynamic", up to 112, stopping at the
	 * first empty index; "No Entry" is shown when none exist.
	 */
	private void getPropPanelSecurity_Network_IPGuard_Dynamic(JPanel panPage, MibConfigPanel panel){
		String px = prefix+"Dynamic";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for( int i=1; i<=112; i++ ){
			suffix = "."+i;
			if(agentNode.isMibPropertyInCondition(px+"IpSourceGuardIndex"+suffix, "")) break;
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", px, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panDynamic = panel.getMibVerticalPanel();
		panDynamic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if(rowNameVlan2.size()>0)
			panPage.add(panDynamic, cs);
		else{
			JLabel lab = new JLabel("No Entry               ");
			panPage.add(lab, cs);
		}
	}
	
	/**
	 * ARP inspection level with port configuration, static table and dynamic table pages, the same
	 * layout as IP source guard.
	 */
	private void getPropPanelSecurity_Network_ARP(JLabel labUp, JPanel panPage, MibConfigPanel panel) {
		String[] options = {
				Language.PortConfiguration,
				Language.StaticTable,
				Language.DynamicTable,
			};
		int tab3rdIndex = getTabIndex(panPage.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPage.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage3 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_ARP_PortConfig(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_ARP_Static(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_ARP_Dynamic(panPage3, panel);
			break;
		default:
			break;
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panOption, consts);
		if(panPage3 != null) {
			panPage3.setBorder(null);
			panPage.add(panPage3, consts);
		}
	}
	
	/**
	 * Port configuration page: mode and a translate button, then one inspection mode column per
	 * port.
	 */
	private void getPropPanelSecurity_Network_ARP_PortConfig(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel(Language.ARPInspectionConfig);
		panConf.add(agentNode.getMibProperty("ArpInspectionMode", prefix, suffix).getMibItem(false));
		panConf.add(Box.createVerticalStrut(10));
		panConf.add(agentNode.getMibProperty("ArpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for( int i=1; i<=portNum; i++ ){
			suffix = "."+i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPortMode", prefix, suffix).getMibColumn(false));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
	// '网络安全→IP安全→ARP安全(ARP检测)→ARP安全(ARP检测)→静态绑定配置'内容
	private void getPropPanelSecurity_Network_ARP_Static(JPanel panPage, MibConfigPanel panel) {

		// Add & Delete
		MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticArpInspection", prefix, ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticArpInspection", prefix, ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);

		// Static
		String px = prefix + "Static";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Up to 256 static entries under the "Static" prefix, stopping at the first empty index.
		for (int i = 1; i <= 256; i++) {
			suffix = "." + i;
			if (agentNode.isMibPropertyInCondition(px + "ArpInspectionIndex" + suffix, "")) {
				break;
			}
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", px, suffix).getMibColumn());			
			vtDataVlan2.add(vtRowData);
		}

		JPanel panStatic = panel.getMibVerticalPanel();
		panStatic.add(panAddDel);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
				
		// 合并
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatic, cs);
	}

	// '网络安全→IP安全→ARP安全(ARP检测)→ARP安全(ARP检测)→动态信息'内容
	private void getPropPanelSecurity_Network_ARP_Dynamic(JPanel panPage, MibConfigPanel panel) {
		String px = prefix + "Dynamic";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Up to 256 dynamic entries under the "Dynamic" prefix, stopping at the first empty index;
		// "No Entry" replaces an empty table.
		for (int i = 1; i <= 256; i++) {
			suffix = "." + i;
			if (agentNode.isMibPropertyInCondition(px + "ArpInspectionIndex" + suffix, "")) {
				break;
			}
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", px, suffix).getMibColumn());			
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel panDynamic = panel.getMibVerticalPanel();
		panDynamic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
				
		// 合并
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if (rowNameVlan2.size() > 0) {
			panPage.add(panDynamic, cs);
		}
		else {
			JLabel lab = new JLabel("No Entry               ");
			panPage.add(lab, cs);
		}
	}

	// '系统安全→AAA'内容
	private void getPropPanelSecurity_RADIUS(JLabel labUp, JPanel panSwitch, MibConfigPanel panel) {
		// Three pages: configuration, overview and detail.
		String[] options = new String[] {
				Language.Configuration, 
				Language.Overview, Language.Detail };
		int tab3rdIndex = getTabIndex(panSwitch.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panSwitch.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage = null;
		switch (tab3rdIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Config(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Overview(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Detail(panPage, panel);
			break;
		}
		
		panSwitch.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panSwitch.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panSwitch.add(panPage, consts);
		}
	}

	// '系统安全→AAA→配置'内容
	private void getPropPanelSecurity_RADIUS_Config(JPanel panPage, MibConfigPanel panel) {
		// Configuration page: common timeout and dead time, then three five-row server tables for
		// RADIUS authentication, RADIUS accounting and TACACS+ authentication.
		String suffix = ".0";

		// All three server tables use this count, so they always have rows 1 to 5.
		int numServer = 5;
		
		// General
		
		JPanel panCommon = panel.getMibVerticalPanel(Language.CommonServer);
		panCommon.add(agentNode.getMibProperty(prefix + "AaaServerTimeout" + suffix, Language.Timeout).getMibItem());
		panCommon.add(agentNode.getMibProperty(prefix + "AaaServerDeadTime" + suffix, Language.DeadTime).getMibItem());
		
		// RADIUS Authentication Server
		
		Vector<String> rowNameVlan1 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan1 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= numServer; i++) {
			suffix = "." + i;
			rowNameVlan1.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthEnabled" + suffix,Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthServerAddress" + suffix, Language.IPAddress + "/" + Language.HostName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthServerPort" + suffix, Language.Port2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthSecret" + suffix, Language.Secret).getMibColumn());
			vtDataVlan1.add(vtRowData);
		}
		JPanel panRADIUSAuth = panel.getMibHorizonTable(0, Language.Server1, "RADIUS " + Language.AuthenticationServer, rowNameVlan1, null, vtDataVlan1);
		
		// RADIUS Accounting Server
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= numServer; i++) {
			suffix = "." + i;
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingEnabled" + suffix, Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingServerAddress" + suffix, Language.IPAddress + "/" + Language.HostName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingServerPort" + suffix, Language.Port2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingSecret" + suffix, Language.Secret).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panRADIUSAcc = panel.getMibHorizonTable(0, Language.Server1, "RADIUS " + Language.AccountingServer, rowNameVlan2, null, vtDataVlan2);

		// TACACS+ Authentication Server

		Vector<String> rowNameVlan3 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan3 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= numServer; i++) {
			suffix = "." + i;
			rowNameVlan3.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthEnabled" + suffix, Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthServerAddress" + suffix, Language.IPAddress + "/" + Language.HostName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthServerPort" + suffix, Language.Port2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthSecret" + suffix, Language.Secret).getMibColumn());
			vtDataVlan3.add(vtRowData);
		}
		JPanel panTACACS = panel.getMibHorizonTable(0, Language.Server1, "TACACS+ " + Language.AuthenticationServer, rowNameVlan3, null, vtDataVlan3);

		panPage.setLayout(new GridBagLayout());

		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panCommon, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panRADIUSAuth, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panRADIUSAcc, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTACACS, cs);
	}

	// '系统安全→AAA→概述'内容
	private void getPropPanelSecurity_RADIUS_Overview(JPanel panPage, MibConfigPanel panel) {
		// Overview page: address and state of RADIUS authentication servers 1 to 5, then of the
		// accounting servers.
		String suffix = ".0";
		
		// RADIUS Authentication Server
		
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 5; i++) {
			suffix = "." + i;
			rowNameVlan.add(Language.Server1 + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAuthIpAddress", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthState", prefix, suffix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel("RADIUS " + Language.AuthenticationServer);
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan, null, vtDataVlan));

		// RADIUS Accounting Server
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 5; i++) {
			suffix = "." + i;
			rowNameVlan2.add(Language.Server1 + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingIpAddress", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingState", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel("RADIUS " + Language.AccountingServer);
		panTable2.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		// The first table is added with the Leaf constraints as returned; REMAINDER is set only
		// before the second table.
		panPage.add(panTable, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable2, cs);
	}

	/**
	 * Detail page: four vertical tables with servers 1 to 5 as columns, for authentication and
	 * accounting transmit and receive counters, and a clear button per server.
	 */
	private void getPropPanelSecurity_RADIUS_Detail(JPanel panPage,
			MibConfigPanel panel) {
		Vector<String> vtColumnNameStatistics = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataStatistics1 = new Vector<>();
		for (int i = 1; i <= 5; i++) {
			// The same column name vector is shared by all four tables, so every table has the
			// same five server columns.
			vtColumnNameStatistics.add(Language.Server1 + " " + i);
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<>();
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthTxAccessRequests" + oidPortSuffix,
					"Access Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthTxAccessRetransmissions" + oidPortSuffix,
					"Access Retransmissions").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthTxPendingRequests" + oidPortSuffix,
					"Pending Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthTxTimeouts" + oidPortSuffix, "Timeouts")
					.getMibColumn());
			vtDataStatistics1.add(vtColumnData);
		}
		JPanel panTableStatistics1 = panel.getMibVerticalTable("RADIUS "
				+ Language.AuthenticationServer + " " + Language.TransmitPackets,
				vtColumnNameStatistics, vtDataStatistics1);

		Vector<Vector<MibPropertyForm>> vtDataStatistics2 = new Vector<>();
		for (int i = 1; i <= 5; i++) {
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<>();
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthRxAccessAccepts" + oidPortSuffix,
					"Access Accepts").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthRxAccessRejects" + oidPortSuffix,
					"Access Rejects").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthRxAccessChallenges" + oidPortSuffix,
					"Access Challenges").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthRxMalformedAccessRespones" + oidPortSuffix,
					"Malformed Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthRxBadAuthentications" + oidPortSuffix,
					"Bad Authenticators").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthRxUnknowTypes" + oidPortSuffix,
					"Unknown Types").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAuthRxDroppeds" + oidPortSuffix,
					"Packets Dropped").getMibColumn());
			vtDataStatistics2.add(vtColumnData);

		}
		JPanel panTableStatistics2 = panel.getMibVerticalTable("RADIUS "
				+ Language.AuthenticationServer + " " + Language.ReceivePackets,
				vtColumnNameStatistics, vtDataStatistics2);

		Vector<Vector<MibPropertyForm>> vtDataStatistics3 = new Vector<>();
		for (int i = 1; i <= 5; i++) {
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<>();
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingTxRequests" + oidPortSuffix, "Requests")
					.getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingTxRetransmissions" + oidPortSuffix,
					"Retransmissions").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingTxPendingRequests" + oidPortSuffix,
					"Pending Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingTxTimeouts" + oidPortSuffix, "Timeouts")
					.getMibColumn());
			vtDataStatistics3.add(vtColumnData);
		}
		JPanel panTableStatistics3 = panel.getMibVerticalTable("RADIUS "
				+ Language.AccountingServer + " " + Language.TransmitPackets,
				vtColumnNameStatistics, vtDataStatistics3);

		Vector<Vector<MibPropertyForm>> vtDataStatistics4 = new Vector<>();
		for (int i = 1; i <= 5; i++) {
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<>();
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingRxResponses" + oidPortSuffix,
					"Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingRxMalformedResponses" + oidPortSuffix,
					"Malformed Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingRxBadAuthentications" + oidPortSuffix,
					"Bad Authenticators").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingRxUnknowTypes" + oidPortSuffix,
					"Unknown Types").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix
					+ "RadiusAccountingRxDroppeds" + oidPortSuffix,
					"Packets Dropped").getMibColumn());
			vtDataStatistics4.add(vtColumnData);
		}
		JPanel panTableStatistics4 = panel.getMibVerticalTable("RADIUS "
				+ Language.AccountingServer + " " + Language.ReceivePackets,
				vtColumnNameStatistics, vtDataStatistics4);

		JPanel panClear = panel.getMibHorizonPanel(Language.ClearCounters);
		for (int i = 1; i <= 5; i++) {
			String oidPortSuffix = "." + i;
			panClear.add(agentNode.getMibProperty(prefix
					+ "RadiusStatisticsClear" + oidPortSuffix, Language.Server1
					+ i).getMibButton());
			panClear.add(Box.createHorizontalStrut(5));
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints c = getMibPanelCst_Leaf();
		c.gridwidth = GridBagConstraints.REMAINDER;
		// For each server type the receive table is added before the transmit table.
		panPage.add(panTableStatistics2, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics1, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics4, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics3, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panClear, c);
	}

	/**
	 * Loop protection tab with configuration and status pages.
	 */
	private MibConfigPanel getPropPanelLoop(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { Language.Configuration, Language.Status4 };
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName,
				options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(),
					options[optionIndex]);
			getPropPanelLoop_Config(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(),
					options[optionIndex]);
			getPropPanelLoop_Status(panPage, panel);
			break;
		default:
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private void getPropPanelLoop_Config(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panIPConf = panel.getMibVerticalPanel(Language.GlobalConfig);
		panIPConf.add(agentNode.getMibProperty("LoopProtectionEnable", prefix, suffix).getMibItem());
		// Transmit and shutdown times get a seconds hint after the item.
		panIPConf.add(agentNode.getMibProperty("LoopProtectionTxTime", prefix, suffix, null, " (" + Language.Seconds + ")").getMibItem());
		panIPConf.add(agentNode.getMibProperty("LoopProtectionShutdownTime", prefix, suffix, null, " (" + Language.Seconds + ")").getMibItem());

		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		int portNum = getInterfaceNum();
		// One row per port with enable checkbox, action and transmit mode.
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortAction", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortTxMode", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints c = getMibPanelCst_Leaf();
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, c);
	}

	/**
	 * Status page: rows only for ports whose loop count is not in condition "", with loops,
	 * status, loop and last loop columns.
	 */
	private void getPropPanelLoop_Status(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			if (!agentNode.isMibPropertyInCondition(prefix
					+ "LoopProtectionPortLoops" + suffix, "")) {
				rowNameVlan2.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData = new Vector<>();
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLoops", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortStatus", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLoop", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLastLoop", prefix, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null,
				rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints c = getMibPanelCst_Leaf();
		c.gridwidth = GridBagConstraints.REMAINDER;
		if (rowNameVlan2.size() > 0)
			panPage.add(panTable, c);
		else {
			JLabel lab = new JLabel("No Entry        ");
			panPage.add(lab, c);
		}
	}

	/**
	 * MAC table tab with configuration and address pages.
	 */
	private MibConfigPanel getPropPanelMACTable(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { Language.Configuration, Language.MACAddress };
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName,
				options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(),
					options[optionIndex]);
			getPropPanelMACTable_Config(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(),
					options[optionIndex]);
			getPropPanelMACTable_Addr(panPage, panel);
			break;
		default:
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private void getPropPanelMACTable_Config(JPanel panPage,
			MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panAging = panel.getMibVerticalPanel("Aging");
		// Automatic aging counts as on when DisableAutoAging is "false"; the aging time item then
		// gets false as its second flag.
		boolean isAutoAging = agentNode.isMibPropertyInCondition(prefix
				+ "DisableAutoAging" + suffix, "false");
		panAging.add(agentNode.getMibProperty(prefix + "DisableAutoAging" + suffix,
				Language.DisableAutomaticAging).getMibItem(false));
		panAging.add(agentNode.getMibProperty(prefix + "AgingTime" + suffix,
				Language.AgeTime).getMibItem(false, !isAutoAging));

		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		rowNameVlan.add("");
		Vector<MibPropertyForm> vtRowData = new Vector<>();
		String[] rowName = { Language.Auto, Language.Disable, Language.Secure };
		int portNum = getInterfaceNum();
		// All ports go into one row: each port's learning mode is a radio group labelled with its
		// number, with a leading space below 10, such as " 7" next to "12". Only port 1's group
		// gets the Auto, Disable and Secure names.
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			vtRowData.add(agentNode.getMibProperty(
					prefix + "PortLearningMode" + suffix,
					i > 9 ? "" + i : " " + i).getMibRadioBtGroup(true, false,
					i == 1 ? rowName : null, null));
		}
		vtDataVlan.add(vtRowData);
		// One merged Port Member header spans all portNum columns.
		JPanel panLearn = panel.getMibHorizonTable_MergeColumn(
				new String[] { Language.PortMember },
				new int[][] { { 0, portNum, 0 } }, false, 0, null,
				Language.MACLearning, rowNameVlan, null, vtDataVlan);

		suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty(
				"AddStaticMAC", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty(
				"DeleteStaticMAC", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		// Static entries come from the index list, so suffixes are the device's own indices; rows
		// are named 1, 2, 3 by position.
		Vector<String> vtIndex = agentNode.getMibOIDIndex(prefix + "StaticMacVlanID");
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 0; i < vtIndex.size(); i++) {
			suffix = vtIndex.get(i);
			rowNameVlan2.add("" + (i + 1));
			Vector<MibPropertyForm> vtRowData2 = new Vector<>();
			vtRowData2.add(agentNode.getMibProperty("StaticMacVlanID", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("StaticMacAddress", prefix, suffix).getMibColumn());
			// The flag is true for i = 0, 10, 20, that is rows 1, 11, 21.
			vtRowData2.add(agentNode.getMibProperty("StaticMacPortMembers", prefix, suffix).getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 0));
			vtDataVlan2.add(vtRowData2);
		}
		JPanel panStatic = panel.getMibVerticalPanel(Language.StaticMAC);
		panStatic.add(panButton);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2,
				null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints c = getMibPanelCst_Leaf();
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panAging, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panLearn, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatic, c);
	}

	/**
	 * Address page: a paged list of learned MAC entries, ten per page, with the same navigation as
	 * the log page and a flush button.
	 */
	private void getPropPanelMACTable_Addr(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		Vector<String> vtIndex = agentNode.getMibOIDIndex(prefix + "MacAddressVlanID");
		int pageRow = 10;
		int record = vtIndex.size();
		int totalPage = SystemOperator.getTotalPage(record, pageRow);
		int pageNum = 1;
		// The stored page in slot 0 is kept only within 1..totalPage, else page 1; the clamped
		// value is written back.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			if (pageNum < 1 || pageNum > totalPage)
				pageNum = 1;
		}
		setProperty(0, pageNum + "");
		int startIndex = (pageNum - 1) * pageRow + 1, endIndex = pageNum * pageRow;

		JLabel counter = new JLabel(Language.Counters + ": " + record);
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0, totalPage));
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum + "");
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(0));

		JPanel panButton = new JPanel();
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo);
		panButton.add(txtTo);

		panButton.add(Box.createHorizontalStrut(50));
		panButton.add(agentNode.getMibProperty(prefix + "FlushDynamicMacEntries.0", Language.Flush).getMibButton());

		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		MibProperty prop1, prop2, prop3, prop4;
		// Record i uses list entry i - 1; the loop stops at the page end or the list end.
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			suffix = vtIndex.get(i - 1);
			prop1 = agentNode.getMibProperty(prefix + "MacAddressType" + suffix, Language.Type);
			prop2 = agentNode.getMibProperty(prefix + "MacAddressVlanID" + suffix, Language.VLANID);
			prop3 = agentNode.getMibProperty(prefix + "MacAddress" + suffix, Language.MACAddress);
			prop4 = agentNode.getMibProperty(prefix + "MacAddressPortMembers" + suffix, Language.PortMember);
			// A missing property ends the loop, so the page shows only the entries before it.
			if (prop1 == null || prop2 == null || prop3 == null || prop4 == null)
				break;
			rowNameMacTable.add(i + "");
			int portNum = getInterfaceNum();
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop1.getMibColumn());
			vtRowData.add(prop2.getMibColumn());
			vtRowData.add(prop3.getMibColumn());
			// The flag is true when i % 10 == 1, which is the first record of each page (1, 11,
			// 21).
			vtRowData.add(prop4.getMibCheckBoxGroup(true, 1, portNum, 0, "None", null, (i % 10) == 1));
			vtDataMacTable.add(vtRowData);
		}
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);

		JPanel panButTable = panel.getMibVerticalPanel();
		panButTable.add(panButton);
		panButTable.add(panLogTable);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cs);
	}

	/**
	 * VLAN translation tab with port-to-group and VID mapping pages.
	 */
	private MibConfigPanel getPropPanelVLANTr(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { Language.PortToGroupMapping, Language.VIDTranslationMapping };
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANTr_Group(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANTr_VLAN(panPage, panel);
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private void getPropPanelVLANTr_Group(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddVlanTransPortToGroup", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);

		int i, portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// One row per port index whose group id is not in condition "", with an empty row name,
		// the group id and a port member group.
		for (i = 1; i <= portNum; i++) {
			suffix = "." + i;
			if (!agentNode.isMibPropertyInCondition(prefix + "VlanTransGroupID" + suffix, "")) {
				rowNameVlan2.add("");
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty("VlanTransGroupID", prefix, suffix).getMibColumn());
				// The flag is true when i % portNum == 1; with ten ports only for index 1, and
				// with a single port 1 % 1 is 0, so never.
				vtRowData2.add(agentNode.getMibProperty("VlanTransPortToGroupPortMembers", prefix, suffix)
						.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % portNum == 1));
				vtDataVlan2.add(vtRowData2);
			}
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelVLANTr_VLAN(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddVlanTransMapping", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteVlanTransMapping", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(200, 30));
		formDel.setPreferredSize(new Dimension(200, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		int i, j, portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Scans VIDs 1 to 4095 for every port: portNum times 4095 checks per build, 40950 for ten
		// ports.
		for (i = 1; i <= portNum; i++) {
			for (j = 1; j <= 4095; j++) {
				// Two-part suffix port.vid, for example ".2.100"; rows are named by port.
				suffix = "." + i + "." + j;
				if (!agentNode.isMibPropertyInCondition(prefix + "VlanTransMappedVID" + suffix, "")) {
					rowNameVlan2.add(i + "");
					Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
					vtRowData2.add(agentNode.getMibProperty("VlanTransMappedVID", prefix, suffix).getMibColumn());
					vtRowData2.add(agentNode.getMibProperty("VlanTranslatedToVID", prefix, suffix).getMibColumn());
					vtDataVlan2.add(vtRowData2);
				}
			}
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, Language.GroupID, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	/**
	 * VLANs tab with membership configuration, port configuration and membership status pages.
	 */
	private MibConfigPanel getPropPanelVLANS(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { Language.MembershipConfig, Language.PortConfiguration, Language.MembershipStatus };
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_MemConfig(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_PortConfig(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_MemStatus(panPage, panel);
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private void getPropPanelVLANS_MemConfig(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode
				.getMibProperty(prefix + "AddVlanID" + suffix, Language.AddVLANID).getMibItem(false);
		MibPropertyForm formDel = agentNode
				.getMibProperty(prefix + "DeleteVlanByID" + suffix, Language.DeleteVlanId)
				.getMibItem(false);
		formAdd.setPreferredSize(new Dimension(180, 30));
		formDel.setPreferredSize(new Dimension(190, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);

		int i;
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Scans VLAN ids 1 to 4095 and lists each one whose VlanID property is not in condition
		// "".
		for (i = 1; i <= 4095; i++) {
			suffix = "." + i;
			if (!agentNode.isMibPropertyInCondition(prefix + "VlanID" + suffix, "")) {
				rowNameVlan2.add(i + "");
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty(prefix + "VlanName" + suffix, "VLAN " + Language.Name)
						.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "VlanMembershipPorts" + suffix, "Allowed VLANs")
						.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "VlanForbiddenPorts" + suffix, "Forbidden VLANs")
						.getMibColumn());
				vtDataVlan2.add(vtRowData2);
			}
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.VLANID, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panAddDel, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	/**
	 * Port configuration page: port type, Rx filtering, frame type, port VLAN id, Tx tag and
	 * conflicts for each port.
	 */
	private void getPropPanelVLANS_PortConfig(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		int i, portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty("VlanPortType", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortRxFiltering", prefix, suffix).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty("VlanPortFrameType", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortVlanID", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortTxTag", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortConflicts", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData2);
		}
		suffix = ".0";
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	/**
	 * Membership status page: lists VLANs that have a status entry for port 1, ten per page, with
	 * the VLAN name and one icon checkbox per port.
	 */
	private void getPropPanelVLANS_MemStatus(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibProperty propID, propMem[];

		Vector<Integer> vtVID = new Vector<Integer>();
		for (int i = 1; i <= 4095; i++) {
			// A VLAN counts as present when its status for port 1 is not in condition ""; that
			// also fixes the total used for paging.
			if (agentNode.isMibPropertyNotInCondition(prefix + "VlanMembershipStatus." + i + ".1", ""))
				vtVID.add(i);
		}
		int pageRow = 10;
		int totalPage = SystemOperator.getTotalPage(vtVID.size(), pageRow);
		int pageNum = 1;
		// Same page clamping as the log: the stored page is kept only within 1..totalPage.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			if (pageNum < 1 || pageNum > totalPage)
				pageNum = 1;
		}
		setProperty(0, pageNum + "");
		int startIndex = (pageNum - 1) * pageRow + 1, endIndex = pageNum * pageRow;

		JLabel counter = new JLabel(Language.Counters + ": " + vtVID.size());
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0, totalPage));
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum + "");
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(0));
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(30));
		panButton.add(labTo);
		panButton.add(txtTo);

		String[] memberValue = { "nonMember", "member", "forbidden" };
		// Parallel arrays: "nonMember", "member" and "forbidden" each map to the icon at the same
		// position.
		URL[] urlIcon = { UIFormatter.URL_ICON_GSW3208M2VLANs_NonMem,
				UIFormatter.URL_ICON_GSW3208M2VLANs_Mem,
				UIFormatter.URL_ICON_GSW3208M2VLANs_Forbid };
		int i, p, portNum = getInterfaceNum();
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (i = startIndex; i <= endIndex && i <= vtVID.size(); i++) {
			// vtVID holds VLAN ids in rising order, so record i uses vtVID.get(i - 1) and the
			// suffix is that id, for example ".100".
			suffix = "." + vtVID.get(i - 1);
			boolean isNull = false;
			propID = agentNode.getMibProperty(prefix + "VlanMembershipStatus" + suffix + ".1");
			propMem = new MibProperty[portNum];
			for (p = 1; p <= portNum; p++) {
				propMem[p - 1] = agentNode.getMibProperty(prefix + "VlanMembershipStatus" + suffix + "." + p,
						p + "");
				// If any port's property is missing the VLAN is left off the page but stays in the
				// total, so a page can show fewer than ten rows.
				if (propMem[p - 1] == null) {
					isNull = true;
					break;
				}
			}
			if (propID != null && !isNull) {
				rowName.add(vtVID.get(i - 1) + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				// The name column is built with getMibColumn(false, true).
				vtRowData.add(agentNode.getMibProperty(prefix + "VlanName" + suffix, "VLAN " + Language.Name)
						.getMibColumn(false, true));
				for (p = 1; p <= portNum; p++)
					vtRowData.add(propMem[p - 1].getMibCheckBoxIcon(memberValue, urlIcon));
				vtData.add(vtRowData);
			}
		}

		// the port columns 1..portNum share one merged header
		String[] nameMrg = { Language.PortMember };
		int[][] numMrg = { { 1, portNum, 0 } };
		JPanel panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.VLANID, null, rowName,
				null, vtData);

		JPanel panButTable = panel.getMibVerticalPanel();
		panButTable.add(panButton);
		panButTable.add(panTable);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cs);
	}

	// ---------------------------------------------------------------------
	// private vlan
	// ---------------------------------------------------------------------
	private MibConfigPanel getPropPanelPrvVLAN(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {"PVLAN " + Language.Membership, Language.PortIsolation};
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;

		switch(optionIndex) {
		case 0: // private vlan membership
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelPrvVLAN_PVLAN(panPage, panel);
			break;
		case 1: // port isolation
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelPrvVLAN_Iso(panPage, panel);
			break;
		}

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if(panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}

	private void getPropPanelPrvVLAN_PVLAN(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		MibPropertyForm formAdd = agentNode.getMibProperty("AddPrivateVlanID", prefix, suffix)
			.getMibItem(false);//add
		MibPropertyForm formDel = agentNode.getMibProperty("DeletePrivateVlanID", prefix, suffix)
			.getMibItem(false);//delete
		formAdd.setPreferredSize(new Dimension(200,30));
		formDel.setPreferredSize(new Dimension(200,30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		// j numbers the visible rows 1, 2, 3 regardless of gaps in the VLAN ids; the flag is true
		// for rows 1, 11, 21.
		int j = 1;
		int portNum = getInterfaceNum();

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1; i <= 4095; i++) {
			suffix = "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix + "PrivateVlanID" + suffix, "")) {
				rowNameVlan2.add("" + j);
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty("PrivateVlanID", prefix, suffix)
					.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty("PrivateVlanPortMembers", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, j % 10 == 1));
				vtDataVlan2.add(vtRowData2);

				j++;
			}
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	/**
	 * Isolation page: a single row holding one checkbox group over all ports.
	 */
	private void getPropPanelPrvVLAN_Iso(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		int portNum = getInterfaceNum();

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();

		rowNameVlan2.add("");
		Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
		vtRowData2.add(agentNode.getMibProperty("IsolationPorts", prefix, suffix)
			.getMibCheckBoxGroup(1, portNum, 0, "None", null, true));
		vtDataVlan2.add(vtRowData2);

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
	// ---------------------------------------------------------------------
	// vlan classification
	// ---------------------------------------------------------------------
	private MibConfigPanel getPropPanelVCL(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options =
				{Language.MACbased, Language.ProtocolBasedVLAN, Language.IPSubnetBasedVLAN};
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;

		switch(optionIndex) {
		case 0: // vlan based on mac address
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVCL_Mac(panPage, panel);
			break;
		case 1: // protocol based vlan
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVCL_Protocol(panPage, panel);
			break;
		case 2: // ip subnet based vlan
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVCL_Subnet(panPage, panel);
			break;
		}

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if(panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * MAC-based level with membership configuration and status pages.
	 */
	private void getPropPanelVCL_Mac(JPanel panVCL, MibConfigPanel panel) {
		String[] options = {Language.MembershipConfig, Language.MembershipStatus};
		int tab3rdIndex = getTabIndex(panVCL.getName());

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panVCL.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage2 = null;
		switch(tab3rdIndex) {
		case 0: // mac address configuration
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Mac_Config(panPage2, panel);
			break;
		case 1: // mac address status
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Mac_Status(panPage2, panel);
			break;
		}

		panVCL.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panVCL.add(panOption, consts);
		if(panPage2 != null) {
			panPage2.setBorder(null);
			panVCL.add(panPage2, consts);
		}
	}
	
	private void getPropPanelVCL_Mac_Config(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		
		MibPropertyForm formAdd = agentNode.getMibProperty("AddMacBasedVLAN", prefix, suffix)
				.getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteMacBasedVLAN", prefix, suffix)
				.getMibItem(false);//delete
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(230, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// Up to 256 entries, stopping at the first empty index.
		for(int i = 1; i <= 256; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "MacBasedVlanConfigIndex" + suffix, ""))
				break;

			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressConfig", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDConfig", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersConfig", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 1));

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}
	
	private void getPropPanelVCL_Mac_Status(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= 256; i++) {
			suffix = "." + i;
			// Up to 256 status entries, stopping at the first empty index; "No Entry" replaces an
			// empty table.
			if(agentNode.isMibPropertyInCondition(prefix + "MacBasedVlanStatusIndex" + suffix, ""))
				break;

			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanUserType", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressStatus", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDStatus", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersStatus", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 1));

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null,
				vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;

		if (rowNameVlan2.size() > 0)
			panPage2.add(panTable, cs);
		else
			panPage2.add(new JLabel("No Entry                    "), cs);
	}
	
	/**
	 * Protocol-based level with protocol-to-group and group-to-VLAN pages.
	 */
	private void getPropPanelVCL_Protocol(JPanel panVCL, MibConfigPanel panel) {
		String[] options = {Language.ProtocoltoGroup, Language.GrouptoVLAN};
		int tab3rdIndex = getTabIndex(panVCL.getName());

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panVCL.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage2 = null;
		switch(tab3rdIndex) {
		case 0: // protocol to group mapping
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Protocol_Group(panPage2, panel);
			break;
		case 1: // group to vlan mapping
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Protocol_VLAN(panPage2, panel);
			break;
		}

		panVCL.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panVCL.add(panOption, consts);
		if(panPage2 != null) {
			panPage2.setBorder(null);
			panVCL.add(panPage2, consts);
		}
	}
	
	private void getPropPanelVCL_Protocol_Group(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
			
		// Three add and delete pairs, for Ethernet, SNAP and LLC protocols, stacked above the
		// table.
		MibPropertyForm formAdd1 = agentNode.getMibProperty("AddProtocolEthernetToGroup", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel1 = agentNode.getMibProperty("DeleteProtocolEthernetToGroup", prefix, suffix).getMibItem(false);
		formAdd1.setPreferredSize(new Dimension(250, 30));
		formDel1.setPreferredSize(new Dimension(250, 30));
		JPanel panButton1 = panel.getMibHorizonPanel();
		panButton1.add(formAdd1);
		panButton1.add(Box.createHorizontalStrut(10));
		panButton1.add(formDel1);
		
		MibPropertyForm formAdd2 = agentNode.getMibProperty("AddProtocolSnapToGroup", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel2 = agentNode.getMibProperty("DeleteProtocolSnapToGroup", prefix, suffix).getMibItem(false);
		formAdd2.setPreferredSize(new Dimension(250, 30));
		formDel2.setPreferredSize(new Dimension(250, 30));
		JPanel panButton2 = panel.getMibHorizonPanel();
		panButton2.add(formAdd2);
		panButton2.add(Box.createHorizontalStrut(10));
		panButton2.add(formDel2);
		
		MibPropertyForm formAdd3 = agentNode.getMibProperty("AddProtocolLlcToGroup", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel3 = agentNode.getMibProperty("DeleteProtocolLlcToGroup", prefix, suffix).getMibItem(false);
		formAdd3.setPreferredSize(new Dimension(250, 30));
		formDel3.setPreferredSize(new Dimension(250, 30));
		JPanel panButton3 = panel.getMibHorizonPanel();
		panButton3.add(formAdd3);
		panButton3.add(Box.createHorizontalStrut(10));
		panButton3.add(formDel3);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Up to 64 mappings, stopping at the first empty index.
		for(int i = 1; i <= 64; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "ProtocolToGroupMappingIndex" + suffix, ""))
				break;

			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupFrameType", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupValue", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupName", prefix, suffix).getMibColumn());
			
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton1);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton2);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton3);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}
	
	
	private void getPropPanelVCL_Protocol_VLAN(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		
		MibPropertyForm formAdd = agentNode.getMibProperty("AddProtocolGroupToVLAN", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteProtocolGroupToVLAN", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(230, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// Up to 128 mappings, stopping at the first empty index.
		for(int i = 1; i <= 128; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "GroupToVlanMappingIndex" + suffix, ""))
				break;


			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingGroupName", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingVlanID", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingPortMembers", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 1));

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	/**
	 * Subnet page: add and delete forms, then entries 1 to 128 that exist, with id, address, mask
	 * length, VLAN id and port members.
	 */
	private void getPropPanelVCL_Subnet(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		
		MibPropertyForm formAdd = agentNode.getMibProperty("AddIpSubnetBasedVce", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteIpSubnetBasedVce", prefix, suffix).getMibItem(false);//delete
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(230, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int j = 1;
		int portNum = getInterfaceNum();
		for(int i = 1; i <= 128; i++) {
			suffix = "." + i;
			// Gaps are skipped, and j numbers the shown rows consecutively.
			if(!agentNode.isMibPropertyInCondition(prefix + "IpSubnetBasedVceId" + suffix, "")) {
				rowNameVlan2.add("" + j);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceId", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceIpAddress", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceMaskLength", prefix, suffix)
						.getMibColumn());

				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceVlanId", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVcePortMembers", prefix, suffix)
						.getMibCheckBoxGroup(1, portNum, 0, "None", null, j % 10 == 1));

				vtDataVlan2.add(vtRowData);
				j++;
			}
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}
//Oid prefix

    private class qosRxTagMapJButton extends JButton
    {
        /**
         * 0 means the overview link, any other value a port number.
         */
        private int portNum;

        /** 获取port列Label组件JButton */
        public qosRxTagMapJButton(int port)
        {
            portNum = port;
            // The label is the overview text for port 0 and the port row name otherwise.
            String txt = portNum == 0 ? Language.Overview : getPortRowName(port);
            this.setText("<html><a href>" + txt + "</a></html>");
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));

            this.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Stores the port, then calls showToolView; getPropPanelQoS_Ingress_Classify
                    // reads it on the next build.
                    setQoSTagMapRxPort(portNum);
                    ClientFrame.getNetworkPanel().showToolView();
                }
            });
        }
}

    private class qosTxSchedulerJButton extends JButton
    {
        private int portNum;

        /** 获取port列Label组件JButton */
        public qosTxSchedulerJButton(int port)
        {
            // Same scheme as the ingress button: 0 for the overview, else a port.
            portNum = port;
            String txt = portNum == 0 ? Language.Overview : getPortRowName(port);
            this.setText("<html><a href>" + txt + "</a></html>");
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));

            this.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Stores the port for the egress scheduler page, then calls showToolView.
                    setQoSSchedulerTxPort(portNum);
                    ClientFrame.getNetworkPanel().showToolView();
                }
            });
        }
}
    /**
     * QoS tab with ingress, egress, DSCP and storm control pages.
     */
    private MibConfigPanel getPropPanelQoS(String panName)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);
        String[] options = {Language.Ingress, Language.Egress, "DSCP", Language.StormControl};
        int optionIndex = getTabIndex(panName);
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null; //the const page in this option
        switch (optionIndex)
        {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_Ingress(panPage, panel);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_Egress(panPage, panel);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_DSCP(panPage, panel);
            break;
        case 3:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_Storm(panPage, panel);
            break;
        }

        JPanel panGreen = panel.getConfigurationPanel();
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panGreen.add(panOption, consts);
        if (panPage != null)
        {
            panPage.setBorder(null);
            panGreen.add(panPage, consts);
        }
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panGreen.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Ingress level with port classification, shaping and policing pages.
     */
    private void getPropPanelQoS_Ingress(JPanel panPort, MibConfigPanel panel)
    {
        String[] options = {Language.PortClassification, Language.PortShaping, Language.PortPolicing};
        int tab3rdIndex = getTabIndex(panPort.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null; //the const page in this option
        switch (tab3rdIndex)
        {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Ingress_Classify(panPage, panel);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Ingress_Shap(panPage, panel);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Ingress_Policy(panPage, panel);
            break;
        }

        panPort.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panPort.add(panOption, consts);
        if (panPage != null)
        {
            panPage.setBorder(null);
            panPort.add(panPage, consts);
        }
    }

    /**
     * Classification page: with no port selected, a per-port table whose row headers link to each
     * port; with a port selected, that port's tag classification item and its PCP/DEI mapping
     * table.
     */
    private void getPropPanelQoS_Ingress_Classify(JPanel panPage, MibConfigPanel panel) //Rx
    {
        String numStr10;
        int tagMapPort = getQoSTagMapRxPort();
        JPanel panTable;

        if (tagMapPort == 0) //all Port
        {
            panTable = panel.getMibVerticalPanel();
            String oidSuffix = ".0";
            int num = 0;
            int portNum = getInterfaceNum();
            Vector<JButton> vtNameJButton = new Vector<JButton>();
            Vector<String> rowNameList = new Vector<String>();
            Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
            for (num=1; num <= portNum; num++)        //根据 Port 数目 添加Row
            {
                oidSuffix = "." + num;
                // Each row header is a link that opens that port's mapping page.
                vtNameJButton.add(new qosRxTagMapJButton(num));
                rowNameList.add(getPortRowName(num));
                Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortQosClass" + oidSuffix,
                    "QoS " + Language.Class).getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortDpLevel" + oidSuffix,
                    "DP " + Language.Level).getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPCP" + oidSuffix,
                    "PCP").getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortDEI" + oidSuffix,
                    "DEI").getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortTagClassified" + oidSuffix,
                    Language.TagClassification).getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortDscpBased" + oidSuffix,
                    Language.DSCPBased).getMibCheckBox());
                vtDataList.add(vtRowData2);
            }
            panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameList, vtNameJButton, vtDataList));
        }
        else //some Same Port
        {
            //Table1: tag classified
            panTable = panel.getMibVerticalPanel(getPortRowName(tagMapPort) + " " + Language.TagClassification);
            int tail1 = 0, tail2 = 0, tail3 = 0;
            Vector<String> rowNamePort = new Vector<String>();
            Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
            // Runs once for the selected port; 8 PCP values times 2 DEI values give 16 rows,
            // suffix port.pcp.dei, for example ".2.5.1".
            for (tail1 = tagMapPort; tail1 <= tagMapPort; tail1++) //[tagMapPort, tagMapPort]
            {
                for (tail2 = 0; tail2 <= 7; tail2++) //pcp
                {
                    for (tail3 = 0; tail3 <= 1; tail3++) //dei[0, 1]
                    {
                        numStr10 = "." + tagMapPort + "." + tail2 + "." + tail3;

                        rowNamePort.add(getPortRowName(tail1));
                        Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingOfPCP" + numStr10,
                            "PCP").getMibColumn());
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingOfDEI" + numStr10,
                            "DEI").getMibColumn());
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingToQosClass" + numStr10,
                            "QoS " + Language.Class).getMibColumn());
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingToDpLevel" + numStr10,
                            "DP " + Language.Level).getMibColumn());
                        vtDataPort.add(vtRowData2);
                    }
                }
            }

            // This panel's layout is replaced so the tag classification item sits above the
            // mapping table.
            panTable.setLayout(new GridBagLayout());
            GridBagConstraints cs = new GridBagConstraints();
            cs.anchor = GridBagConstraints.WEST;
            cs.fill = GridBagConstraints.NONE;
            // numStr10 is reused for the port-only suffix of the tag classification item.
            tail1 = tagMapPort;
            numStr10 = "." + tail1;
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panTable.add(agentNode.getMibProperty(prefix + "QosRxPortTagClassified" + numStr10,
                Language.TagClassification).getMibItem(false), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panTable.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panTable.add(panel.getMibHorizonTable(false, 0, null, Language.PCP_DEI_QoSClassDPLevelMapping,
                    rowNamePort, null, vtDataPort), cs);
        }
        // page box
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
        // In per-port mode a back link (port 0) is placed above and below the table.
        if (tagMapPort == 0)
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
        }
        else
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new qosRxTagMapJButton(0), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new qosRxTagMapJButton(0), cs);
        }
    }

    /**
     * Shaping page: enable checkbox, rate in kbps and burst size for each port.
     */
    private void getPropPanelQoS_Ingress_Shap(JPanel panPage, MibConfigPanel panel)
    {
        String numStr2 = ".0";
        JPanel panTable =  panel.getMibVerticalPanel();
        int tail1 = 0;
        int portNum = getInterfaceNum();
        Vector<String> rowNameList = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
        for (tail1 = 1; tail1 <= portNum; tail1++)        //根据 Port 数目 添加Row
        {
            numStr2 = "." + tail1;
            rowNameList.add(getPortRowName(tail1));
            Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortShaperEnabled" + numStr2,
                    Language.Enable).getMibCheckBox());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortShaperRate" + numStr2,
                    Language.Rate + " (kbps)").getMibColumn());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortShaperBurstSize" + numStr2,
                    "Burst " + Language.Size).getMibColumn());
            vtDataList.add(vtRowData2);
        }
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameList, null, vtDataList));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);

        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
    }

    /**
     * Policing page: enable, rate, unit and flow control for each port.
     */
    private void getPropPanelQoS_Ingress_Policy(JPanel panPage, MibConfigPanel panel)
    {
        String numStr2 = ".0";
        int portNum = getInterfaceNum();
        Vector<String> rowNameList = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
        for (int num=1; num <= portNum; num++)        //根据 Port 数目 添加Row
        {
            numStr2 = "." + num;
            rowNameList.add(getPortRowName(num));
            Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPolicyEnabled" + numStr2,
                Language.Enable).getMibCheckBox());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPolicyRate" + numStr2,
                Language.Rate).getMibColumn());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPolicyUnit" + numStr2,
                Language.Unit2).getMibColumn());
            vtRowData2.add(agentNode.getMibProperty(prefix +"QosRxPortPolicyFlowControl" + numStr2,
                Language.FlowControl).getMibCheckBox());
            vtDataList.add(vtRowData2);
        }
        JPanel panTable = panel.getMibHorizonTable(0, Language.Port2, null, rowNameList, null, vtDataList);
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
    }

    /**
     * Egress level with scheduler, shaping and tag remarking pages.
     */
    private void getPropPanelQoS_Egress(JPanel panPort, MibConfigPanel panel)
    {
        String[] options = {Language.PortScheduler, Language.PortShaping, Language.PortTagRemarking};
        int tab3rdIndex = getTabIndex(panPort.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null; //the const page in this option
        switch (tab3rdIndex)
        {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Egress_Schedule(panPage, panel);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Egress_Shap(panPage, panel);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Egress_Remark(panPage, panel);
            break;
        }

        panPort.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panPort.add(panOption, consts);
        if (panPage != null)
        {
            panPage.setBorder(null);
            panPort.add(panPage, consts);
        }
    }

    /**
     * Scheduler page: with no port selected, a per-port table of scheduler mode and queue
     * percentages Q0 to Q5; with a port selected, that port's scheduler and shaper detail.
     */
    private void getPropPanelQoS_Egress_Schedule(JPanel panPage, MibConfigPanel panel)
    {
        String numStr2 = ".0";
        int txPort = getQoSSchedulerTxPort();
        JPanel panTable;

        if (txPort == 0) //all Port
        {
            int tail1 = 0, tail2 = 0;
            int portNum = getInterfaceNum();
            Vector<JButton> vtNameJButton = new Vector<JButton>();
            Vector<String> rowNameList = new Vector<String>();
            Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
            for (tail1=1; tail1 <= portNum; tail1++)        //根据 Port 数目 添加Row
            {
                numStr2 = "." + tail1;
                vtNameJButton.add(new qosTxSchedulerJButton(tail1));
                rowNameList.add(getPortRowName(tail1));
                Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

                vtRowData2.add(agentNode.getMibProperty(prefix + "QosTxPortSchedulerMode" + numStr2,
                    Language.SchedulerMode).getMibColumn());
                for (tail2=0; tail2 <= 5; tail2++) //[0, 5]
                {
                    numStr2 = "." + tail1 + "." + tail2;
                    // Queue percent for queue tail2 of port tail1; its display name becomes "Q0"
                    // to "Q5".
                    MibProperty propQ = agentNode.getMibProperty(prefix + "QosTxPortQueuePercent" + numStr2);
                    propQ.displayedName = "Q" + tail2;
                    // When the port's mode is not "weighted", the returned property's newValue is
                    // set to "-" before the column is built, so the cell shows a dash.
                    if (agentNode.isMibPropertyNotInCondition(prefix + "QosTxPortSchedulerMode." + tail1, "weighted"))
                        propQ.newValue = "-";
                    vtRowData2.add(propQ.getMibColumn());
                }
                vtDataList.add(vtRowData2);
            }

            String[] nameMrg = {Language.Weight + " (%)"};
            // One plain column (mode) before the Weight header, six queue columns under it.
            int[][] numMrg = new int[][] {{1, 6, 0}};
            panTable = panel.getMibVerticalPanel();
            panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true,
                    0, Language.Port2, null, rowNameList, vtNameJButton, vtDataList));
        }
        else //some Same Port
        {
            panTable = panel.getMibVerticalPanel(getPortRowName(txPort) + " " + Language.SchedulerAndShaper);
            getPropPanelQoS_Egress_SchedulerShaper(panTable, panel, txPort);
        }
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        // In per-port mode back links (port 0) go above and below the detail panel.
        if (txPort == 0)
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
        }
        else
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new qosTxSchedulerJButton(0), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new qosTxSchedulerJButton(0), cs);
        }
    }
	
	/**
	 * Link button for the egress shaping page: 0 for the overview, any other value a port; a click
	 * stores it and calls showToolView.
	 */
	private class qosTxShapingJButton extends JButton {
		private int portNum;

		public qosTxShapingJButton(int port) {
			portNum = port; // Port Number
			String txt = (port == 0) ? Language.Overview : getPortRowName(port);
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// set property panel display mib node
					setQoSShapingTxPort(portNum);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
}

	/**
	 * Link button for the tag remarking page, same scheme: 0 for the overview, else a port.
	 */
	private class qosTxRemarkJButton extends JButton {
		private int portNum;

		public qosTxRemarkJButton(int port) {
			portNum = port; // Port Number
			String txt = (port == 0) ? Language.Overview : getPortRowName(port);
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// set property panel display mib node
					setQoSRemarkTxPort(portNum);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
}

	/**
	 * Per-port detail shared by the scheduler and shaping pages: a queue shaper table Q0 to Q7, a
	 * queue scheduler table Q0 to Q5 shown only in "weighted" mode, and a one-row port shaper
	 * table, under the port's scheduler mode item.
	 */
	private void getPropPanelQoS_Egress_SchedulerShaper(JPanel panTable,
			MibConfigPanel panel, int txPort) {
		String suffix = ".0"; // 网段号
		MibProperty propQ1, propQ2, propQ, propP1, propP2;

		// Queue Shaper
		Vector<String> rowNameQShap = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQShap = new Vector<Vector<MibPropertyForm>>();
		// The outer loops run once, for the given port; suffix is port.queue, for example ".4.6".
		for (int i = txPort; i <= txPort; i++) {
			for (int j = 0; j <= 7; j++) {
				suffix = "." + txPort + "." + j;
				rowNameQShap.add("Q" + j);
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

				// 最后跟着网段号
				propQ1 = agentNode.getMibProperty(prefix
						+ "QosTxPortQueueShaperEnabled" + suffix);
				// Display names are set on the returned properties before their forms are built.
				propQ1.displayedName = Language.Enable;
				vtRowData2.add(propQ1.getMibCheckBox());

				propQ2 = agentNode.getMibProperty(prefix
						+ "QosTxPortQueueShaperRate" + suffix);
				propQ2.displayedName = Language.Rate + " (kbps)";
				vtRowData2.add(propQ2.getMibColumn());

				vtRowData2.add(agentNode.getMibProperty(prefix
						+ "QosTxPortQueueShaperExcess" + suffix,
						Language.ExcessiveBandwidth).getMibCheckBox());
				vtDataQShap.add(vtRowData2);
			}
		}

		// Queue Sheduler
		Vector<String> rowNameQSheduler = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQScheduler = new Vector<Vector<MibPropertyForm>>();
		for (int i = txPort; i <= txPort; i++) {
			for (int j = 0; j <= 5; j++) {
				suffix = "." + txPort + "." + j;
				rowNameQSheduler.add("Q" + j);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

				// 最后跟着网段号
				vtRowData.add(agentNode.getMibProperty(prefix
						+ "QosTxPortQueueWeight" + suffix, Language.Weight)
						.getMibColumn());

				propQ = agentNode.getMibProperty(prefix
						+ "QosTxPortQueuePercent" + suffix);
				propQ.displayedName = Language.Percent + "(%)";
				vtRowData.add(propQ.getMibColumn());
				vtDataQScheduler.add(vtRowData);
			}
		}

		// Port Shaper
		Vector<String> rowNamePShaper = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPShaper = new Vector<Vector<MibPropertyForm>>();
		for (int i = txPort; i <= txPort; i++) {
			suffix = "." + txPort;
			// The single port shaper row is named "S".
			rowNamePShaper.add("S");

			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			// 最后跟着网段号
			propP1 = agentNode.getMibProperty(prefix + "QosTxPortShaperEnabled"
					+ suffix);
			propP1.displayedName = Language.Enable;
			vtRowData2.add(propP1.getMibCheckBox());

			propP2 = agentNode.getMibProperty(prefix + "QosTxPortShaperRate"
					+ suffix);
			propP2.displayedName = Language.Rate + " (kbps)";
			vtRowData2.add(propP2.getMibColumn());
			vtDataPShaper.add(vtRowData2);
		}

		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.setLayout(new GridBagLayout());
		// Fresh constraints with default gridwidth 1 place the queue tables side by side;
		// REMAINDER before the port shaper ends the row.
		GridBagConstraints cs2 = new GridBagConstraints(); // 约束变量
		cs2.anchor = GridBagConstraints.NORTH;
		cs2.fill = GridBagConstraints.NONE;

		// Queue Shaper
		panConfig.add(panel.getMibHorizonTable(0, null, Language.QueueShaper,
				rowNameQShap, null, vtDataQShap), cs2);

		// Queue Scheduler
		suffix = "." + txPort;
		// The suffix is reset to the port-only form for the mode check.
		if (agentNode.isMibPropertyInCondition(prefix
				+ "QosTxPortSchedulerMode" + suffix, "weighted")) {
			panConfig.add(panel.getMibHorizonTable(0, null,
					Language.QueueScheduler, rowNameQSheduler, null,
					vtDataQScheduler), cs2);
		}
		// Port Shaper
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panel.getMibHorizonTable(0, null, Language.PortShaper,
				rowNamePShaper, null, vtDataPShaper), cs2);

		panTable.setLayout(new GridBagLayout());
		GridBagConstraints cs3 = getMibPanelCst_Leaf();
		suffix = "." + txPort;
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(agentNode.getMibProperty(prefix
				+ "QosTxPortSchedulerMode" + suffix, Language.SchedulerMode)
				.getMibItem(false), cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(5), cs3);
		cs3.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panConfig, cs3);
	}

	/** 出端口整形 */
	private void getPropPanelQoS_Egress_Shap(JPanel panPage, MibConfigPanel panel) {
		// Shaping page: with no port selected, one row per port showing each queue and the port
		// itself; with a port selected, the shared scheduler and shaper detail.
		MibProperty propQ, propP;
		JPanel panTable;
		String suffix = ".0"; // 网段号
		int txPort = getQoSShapingTxPort(); // Tx Port Number
		if (txPort == 0) {
			// QoSShaping Overview
			int portNum = getInterfaceNum();
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= portNum; i++) {
				suffix = "." + i;
				vtNameJButton.add(new qosTxShapingJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				for (int j = 0; j <= 7; j++) {
					suffix = "." + i + "." + j;
					// A queue whose shaper is "true" shows its rate; otherwise the cell is the
					// enable checkbox. The port cell follows the same rule.
					if (agentNode
							.isMibPropertyInCondition(prefix
									+ "QosTxPortQueueShaperEnabled" + suffix,
									"true")) {
						propQ = agentNode.getMibProperty(prefix
								+ "QosTxPortQueueShaperRate" + suffix);
						vtRowData2.add(propQ.getMibColumn());
					} else {
						propQ = agentNode.getMibProperty(prefix
								+ "QosTxPortQueueShaperEnabled" + suffix);
						vtRowData2.add(propQ.getMibCheckBox());
					}
					// The display name "Q0" to "Q7" is set after the form was built from the
					// property.
					propQ.displayedName = "Q" + j;
				}
				suffix = "." + i;
				if (agentNode.isMibPropertyInCondition(prefix
						+ "QosTxPortShaperEnabled" + suffix, "true")) {
					propP = agentNode.getMibProperty(prefix
							+ "QosTxPortShaperRate" + suffix);
					vtRowData2.add(propP.getMibColumn());
				} else {
					propP = agentNode.getMibProperty(prefix
							+ "QosTxPortShaperEnabled" + suffix);
					vtRowData2.add(propP.getMibCheckBox());
				}
				propP.displayedName = Language.Port2;
				vtDataList.add(vtRowData2);
			}

			String[] nameMrg = { Language.Shaper };
			// All nine columns, eight queues plus the port, sit under one Shaper header.
			int[][] numMrg = { { 0, 9, 0 } };
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg,
					true, 0, Language.Port2, null, rowNameList, vtNameJButton,
					vtDataList));
		} else {
			// Queue and Port Shaper
			panTable = panel.getMibVerticalPanel(getPortRowName(txPort) + " "
					+ Language.SchedulerAndShaper);
			getPropPanelQoS_Egress_SchedulerShaper(panTable, panel, txPort);
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		if (txPort == 0) {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
		} else {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(15), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(15), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxShapingJButton(0), cs);
		}
	}

	/** 出端口 Tag重标记 */
	private void getPropPanelQoS_Egress_Remark(JPanel panPage,
			MibConfigPanel panel) {
		// Tag remarking page: with no port selected, a per-port mode column with link headers;
		// with a port selected, that port's mode and either the default PCP/DEI row or the 16-row
		// mapping table.
		MibProperty propQ;
		JPanel panTable;
		String suffix = ".0"; // 网段号
		int txPort = getQoSRemarkTxPort(); // Tx Port Number
		if (txPort == 0) {
			int portNum = getInterfaceNum();
			Vector<JButton> vtNameJButton = new Vector<JButton>();
			Vector<String> rowNameList = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= portNum; i++) {
				suffix = "." + i;
				vtNameJButton.add(new qosTxRemarkJButton(i));
				rowNameList.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				propQ = agentNode.getMibProperty(prefix
						+ "QosTxPortTagRemarkingMode" + suffix, Language.Mode);
				vtRowData2.add(propQ.getMibColumn());
				vtDataList.add(vtRowData2);
			}
			panTable = panel.getMibVerticalPanel();
			panTable.add(panel.getMibHorizonTable(0, Language.Port2, null,
					rowNameList, vtNameJButton, vtDataList));
		} else {
			panTable = panel.getMibVerticalPanel(getPortRowName(txPort) + " "
					+ Language.TagRemarking);

			Vector<String> rowNameDefault = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataDefault = new Vector<Vector<MibPropertyForm>>();
			for (int i = txPort; i <= txPort; i++) {
				suffix = "." + txPort;
				rowNameDefault.add("" + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix
						+ "QosTxPortDefaultPcpRemarking" + suffix,
						Language.Default + " PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix
						+ "QosTxPortDefaultDeiRemarking" + suffix,
						Language.Default + " DEI").getMibColumn());
				vtDataDefault.add(vtRowData);
			}
			Vector<String> rowNameMap = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataMap = new Vector<Vector<MibPropertyForm>>();
			// 8 QoS classes times 2 DP levels give 16 rows, suffix port.class.dpl, for example
			// ".3.7.1".
			for (int i = txPort; i <= txPort; i++) {
				for (int j = 0; j <= 7; j++) {
					for (int k = 0; k <= 1; k++) {
						suffix = "." + txPort + "." + j + "." + k;
						rowNameMap.add(getPortRowName(i));
						Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingOfQosClass" + suffix, "QoS "
								+ Language.Class).getMibColumn());
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingOfDpLevel" + suffix, "DP "
								+ Language.Level).getMibColumn());
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingToPCP" + suffix, "PCP")
								.getMibColumn());
						vtRowData2.add(agentNode.getMibProperty(prefix
								+ "QosTxPortMappingToDEI" + suffix, "DEI")
								.getMibColumn());
						vtDataMap.add(vtRowData2);
					}
				}
			}

			// Tag Remarking
			panTable.setLayout(new GridBagLayout());
			GridBagConstraints cs = new GridBagConstraints(); // 约束变量
			cs.anchor = GridBagConstraints.WEST;
			cs.fill = GridBagConstraints.NONE;

			suffix = "." + txPort;
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(agentNode.getMibProperty(prefix
					+ "QosTxPortTagRemarkingMode" + suffix,
					Language.TagClassification).getMibItem(), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			// Mode "default" adds the default table, "mapped" adds the mapping table, any other
			// mode adds neither.
			if (agentNode.isMibPropertyInCondition(prefix
					+ "QosTxPortTagRemarkingMode" + suffix, "default")) {
				panTable.add(panel.getMibHorizonTable(false, 0, null, "PCP/DEI "
						+ Language.Configuration, rowNameDefault, null,
						vtDataDefault), cs);
			} else if (agentNode.isMibPropertyInCondition(prefix
					+ "QosTxPortTagRemarkingMode" + suffix, "mapped")) {
				panTable.add(panel.getMibHorizonTable(false, 0, null,
						Language.QoSClassDPLevel_PCP_DEI_Mapping, rowNameMap,
						null, vtDataMap), cs);
			}
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		if (txPort == 0) {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);
		} else {
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxRemarkJButton(0), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panTable, cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);

			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qosTxRemarkJButton(0), cs);
		}
	}

	/**
	 * DSCP 属性
	 */
	private void getPropPanelQoS_DSCP(JPanel panPort, MibConfigPanel panel) {
		// DSCP level with port, DSCP-based QoS, translation and classification pages.
		String[] options = { Language.Port2 + " DSCP", Language.DSCPbasedQoS,
				"DSCP " + Language.Translation, "DSCP " + Language.Classification };
		int tab3rdIndex = getTabIndex(panPort.getName()); // 根据不同的标题显示不同

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(), options,
				tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage2 = null;
		switch (tab3rdIndex) {
		case 0: // 端口设置
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_Port(panPage2, panel);
			break;
		case 1: // 基于DSCP的QoS
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_QoS(panPage2, panel);
			break;
		case 2: // DSCP转换
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_Trans(panPage2, panel);
			break;
		case 3: // DSCPbased分类
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),
					options[tab3rdIndex]);
			getPropPanelQoS_DSCP_Classify(panPage2, panel);
			break;
		}

		panPort.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPort.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null); // 实现无边框
			panPort.add(panPage2, consts);
		}
	}

	/** port属性 */
	private void getPropPanelQoS_DSCP_Port(JPanel panPage, MibConfigPanel panel) {
		// Port DSCP page: ingress translation checkbox and classify mode, then the egress rewrite
		// mode, per port.
		MibProperty propQ;
		JPanel panTable;
		String suffix = ".0"; // 网段号
		int portNum = getInterfaceNum();
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameList.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

			propQ = agentNode.getMibProperty(prefix
					+ "QosPortDscpRxTranlateEnabled" + suffix,
					Language.Translation);
			vtRowData2.add(propQ.getMibCheckBox());

			propQ = agentNode.getMibProperty(prefix
					+ "QosPortDscpRxClassifyMode" + suffix, Language.Classify);
			vtRowData2.add(propQ.getMibColumn());

			propQ = agentNode.getMibProperty(prefix
					+ "QosPortDscpTxRewriteMode" + suffix,
					Language.EgressRewrite);
			vtRowData2.add(propQ.getMibColumn());
			vtDataList.add(vtRowData2);
		}

		String[] nameMrg = { Language.Ingress };
		// Two columns under the Ingress header, then one plain column (rewrite).
		int[][] numMrg = { { 0, 2, 1 } };
		panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg,
				true, 0, Language.Port2, null, rowNameList, null,
				vtDataList);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	// Link-style button that switches the QCL view to the given QCE (index 0 returns to the list)
	private class qclQCEJButton extends JButton{
		/**
		 * 0 means the QCE list link; any other value is the QCE row to open.
		 */
		private int index;
		private String qceNum;
		public qclQCEJButton(int i, String qNum){
			index = i;
			qceNum = qNum;
			// Index 0 is labelled with the QoS control list name, other values with the QCE id
			// read by the caller.
			String txt = i == 0 ? ("QoS " + Language.ControlList) : qceNum;
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// The outer call is written with AgentGSW3208M2.this; the effect is the same
					// as the plain calls in the other link buttons.
					AgentGSW3208M2.this.setQCLQCEIdx(index);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
}

	/**
	 * DSCP-based QoS page: 64 rows, DSCP 0 to 63, with trust, QoS class and DP level; rows are
	 * named by value plus any standard name, such as "46(EF)" or "13".
	 */
	private void getPropPanelQoS_DSCP_QoS(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=0; i<=63; i++){
			suffix = "." + i;
			rowNameList.add(i + getQoSDSCPString(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "QosDscpRxTrusted" + suffix, Language.Trust).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "QosDscpRxToQosClass" + suffix, "QoS " + Language.Class).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "QosDscpRxToDPL" + suffix, "DP " + Language.Level).getMibColumn());			
			vtDataList.add(vtRowData2);
		}		
		JPanel panTable = panel.getMibHorizonTable(0, "DSCP", Language.IngressClassification, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		// REMAINDER is a static field reached through the instance; the value is the same.
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panTable, cs);
	}
	/**
	 * Translation page: per DSCP value the ingress translation and classify flag, then the egress
	 * remap for DP0 and DP1, under two merged headers of two columns each.
	 */
	private void getPropPanelQoS_DSCP_Trans(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=0; i<=63; i++){
			suffix = "." + i;
			rowNameList.add(i + getQoSDSCPString(i) );
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "DscpRxTranslation" + suffix, Language.Translate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "DscpRxClassify" + suffix, Language.Classify).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty( prefix + "DscpTxRemapDP0" + suffix, Language.Remap + " DP0").getMibColumn() );	
			vtRowData2.add(agentNode.getMibProperty( prefix + "DscpTxRemapDP1" + suffix, Language.Remap + " DP1").getMibColumn() );
			vtDataList.add(vtRowData2);
		}
		String[] nameMrg = new String[]{Language.Ingress, Language.Egress};
		int[][] numMrg = new int[][]{{0, 2, 0},{0, 2, 0}};
		JPanel panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, "DSCP", null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panTable, cs);
	}
	/**
	 * Classification page: 16 rows, QoS class 0 to 7 times DP level 0 to 1, each naming the mapped
	 * DSCP; rows are named by class, so each name appears twice.
	 */
	private void getPropPanelQoS_DSCP_Classify(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		for(int i=0; i<=7; i++){
			for(int j=0; j<=1; j++){
				suffix = "." + i + "." + j;
				rowNameList.add(i+"");
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty(prefix + "MapedQosClass" + suffix, "QoS " + Language.Class).getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "MapedDPL" + suffix, "DP " + Language.Level).getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "ClassifyDSCP" + suffix, "DSCP").getMibColumn());
				vtDataList.add(vtRowData2);	
			}
		}
		JPanel panTable = panel.getMibHorizonTable(false, 0, null, null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panTable, cs);
	}
	/**
	 * Chooses between the QCE list and a single QCE by getQCLQCEIdx: 0 gives the list, other
	 * values the detail.
	 */
	private void getPropPanelQoS_QCL(JPanel panQoS, MibConfigPanel panel){
		JPanel panPage3 = null;
		int qceNum = this.getQCLQCEIdx();
		if(qceNum == 0){
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_List(panPage3, panel);
		}
		else{
			panPage3 = panel.getMibVerticalPanel();
			getPropPanelQoS_QCL_QCE(panPage3, panel);
		}	
		
		panQoS.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = consts.REMAINDER;
		if(panPage3 != null) panQoS.add(panPage3, consts);
	}
	/**
	 * QCE list page: insert, delete and move-down forms, then a row for each QCE slot 1 to 256
	 * that exists, with a link header opening its detail.
	 */
	private void getPropPanelQoS_QCL_List(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("InsertQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteQCE", prefix, suffix).getMibItem(false);
		MibPropertyForm formDwn = agentNode.getMibProperty("MoveQceDown", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(130, 30));
		formDel.setPreferredSize(new Dimension(140, 30));
		formDwn.setPreferredSize(new Dimension(175, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDwn);
		////QCEs
		Vector<JButton> rowACE = new Vector<JButton>();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();	
		for(int i=1; i<=256; i++){
			suffix = "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix + "QceIndex" + suffix, "")){
				String qceId = agentNode.getMibPropertyValue(prefix + "QceID" + suffix);
				rowACE.add(new qclQCEJButton(i, qceId));
				rowNameVlan2.add(i+"");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix + "QcePortMembers" + suffix, Language.PortMember).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyDMacType" + suffix, "DMAC").getMibColumn());
				// The display name is forced to "SMAC" on the returned property before its column
				// is built.
				MibProperty propSMACMode = agentNode.getMibProperty(prefix + "QceKeySMacMode" + suffix, "SMAC"); propSMACMode.displayedName = "SMAC";
				vtRowData.add(propSMACMode.getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyTagType" + suffix, Language.TagType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyVidMode" + suffix, "VID " + Language.Mode).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyPCP" + suffix, "PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyDEI" + suffix, "DEI").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceKeyFrameType" + suffix, Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceActionClass" + suffix, "CoS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceActionDPL" + suffix, "DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + "QceActionDSCP" + suffix, "DSCP").getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}
		JPanel panACL = panel.getMibVerticalPanel();
		panACL.add(panAddDel); panACL.add(Box.createVerticalStrut(10));
		// The merged header is built from the first row's column count, so the table is added only
		// when at least one row exists.
		if(rowNameVlan2.size() > 0){
			String[] nameMrg = new String[]{Language.Action2};
			// the last three columns are grouped under the action header
			int[][] numMrg = new int[][]{{vtDataVlan2.get(0).size()-3, 3, 0}};
			panACL.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, "QCE", null, rowNameVlan2, rowACE, vtDataVlan2));	
		}		
		panPage.setLayout(new GridBagLayout());		
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = cs.REMAINDER;
		panPage.add(panACL, cs);
		
	}
	/**
	 * QCE detail page: general keys, a VID and action table, and one frame-type section (Ethernet,
	 * LLC, SNAP, or IP with UDP/TCP ports), each with columns that depend on mode values read from
	 * the device.
	 */
	private void getPropPanelQoS_QCL_QCE(JPanel panPage, MibConfigPanel panel) 
	{	
		String suffix = "";
		int qceNum = getQCLQCEIdx();
		// qID is the QCE id used in the table titles, read from the property's newValue.
		String qID= agentNode.getMibProperty(""+prefix+"QceID."+ qceNum).newValue;
		int portNum = getInterfaceNum();
		//QCE SELECT
		Vector<String> rowNameQCE = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataQCE = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameQCE.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				// Port members as a checkbox group over ports 1 to portNum, with the last flag
				// true.
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QcePortMembers"+suffix,Language.PortMember).getMibCheckBoxGroup(1, portNum, 0 , "None" , null, true));//0
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyDMacType"+suffix,"DMAC").getMibColumn());//1
				MibProperty propSMACMode = agentNode.getMibProperty(""+prefix+"QceKeySMacMode"+suffix,"SMAC");
				propSMACMode.displayedName = "SMAC "+Language.Mode;
				vtRowData.add(propSMACMode.getMibColumn());//2
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeySMacMode"+suffix, "specific"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeySMacSpecific"+suffix,"SMAC").getMibColumn());
				vtDataQCE.add(vtRowData);
			}
		}
		JPanel panQCE = panel.getMibHorizonTable(false, 0, null, null, rowNameQCE, null, vtDataQCE);
		
		//VID
		int numVIDCol = 1;
		Vector<String> rowNameMAC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMAC = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameMAC.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyTagType"+suffix,Language.TagType).getMibColumn());//0
				MibProperty propVIDMode = agentNode.getMibProperty(""+prefix+"QceKeyVidMode"+suffix,"VID");
				propVIDMode.displayedName = Language.Mode;
				vtRowData.add(propVIDMode.getMibColumn());//1
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyVidSpecific"+suffix,"Value").getMibColumn());
					numVIDCol = 2;
				}
				else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyVidMode"+suffix, "range"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyVidStart"+suffix,"From").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyVidLast"+suffix,"To").getMibColumn());
					numVIDCol = 3;
				}
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyPCP"+suffix,"PCP").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyDEI"+suffix,"DEI").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameType"+suffix,Language.FrameType).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceActionClass"+suffix,"CoS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceActionDPL"+suffix,"DPL").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceActionDSCP"+suffix,"DSCP").getMibColumn());
				vtDataMAC.add(vtRowData);
			}
		}
		JPanel panKey = null;
		if(rowNameMAC.size() > 0)
		{
			String[] nameMrg = new String[]{"VID", Language.Action2};
			// Tag type before the VID group; then PCP, DEI and frame type as three plain columns
			// before the three action columns.
			int[][] numMrg = new int[][]{
					{1, numVIDCol, 0},
					{3, 3, 0}};
			panKey = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, false, 0, null, null, rowNameMAC, null, vtDataMAC);
		}

		JPanel panTable = panel.getMibVerticalPanel("QCE "+qID);
		panTable.setLayout(new GridBagLayout());
		GridBagConstraints gs = getMibPanelCst_Leaf();
		gs.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panQCE, gs);
		gs.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(10), gs);
		gs.gridwidth = GridBagConstraints.REMAINDER;
		if(panKey != null)
			panTable.add(panKey, gs);
		
		//Ethernet
		Vector<String> rowNameEthernet = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEthernet = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameEthernet.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameEtherTypeMode"+suffix,"Frame Ether Type").getMibColumn());//0
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameEtherTypeMode"+suffix, "specific"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameEtherTypeSpecific"+suffix,"Value").getMibColumn()); //1
				vtDataEthernet.add(vtRowData);
			}
		}
		JPanel panEthernet = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" Ethernet", rowNameEthernet, null, vtDataEthernet);

		//LLC
		int numSSAPCol = 1;
		int numDSAPCol = 1;
		int numCntrCol = 1;
		Vector<String> rowNameLLC = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLLC = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameLLC.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcSSapMode"+suffix,"Mode").getMibColumn());//0
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcSSapMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcSSapAddress"+suffix,"Value").getMibColumn(false,true)); //1
					numSSAPCol += 1;
				}
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcDSapMode"+suffix,"Mode").getMibColumn()); 
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcDSapMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcDSapAddress"+suffix,"Value").getMibColumn());
					numDSAPCol += 1;
				}
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcControlMode"+suffix,"Mode").getMibColumn()); 
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameLlcControlMode"+suffix, "specific"))
				{
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameLlcControl"+suffix,"Value").getMibColumn());
					numCntrCol += 1;
				}
				vtDataLLC.add(vtRowData);
			}
		}
		JPanel panLLC = null;
		if(rowNameLLC.size() > 0)
		{
			String[] nameMrgLLC = new String[]{"SSAP Address", "DSAP Address", "Control"};
			int[][] numMrgLLC = new int[][]{
					{0, numSSAPCol, 0},
					{0, numDSAPCol, 0},
					{0, numCntrCol, 0}};
			panLLC = panel.getMibHorizonTable_MergeColumn(nameMrgLLC, numMrgLLC, false, 0, null, "QCE "+qID+" LLC", rowNameLLC, null, vtDataLLC);
		}
		//Snap
		Vector<String> rowNameSNAP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSNAP = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			suffix= "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
			{
				rowNameSNAP.add(""+i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameSnapPidMode"+suffix,"PID MODE").getMibColumn());//0
				if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameSnapPidMode"+suffix, "specific"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrameSnapPidSpecific"+suffix,"Value").getMibColumn()); //1
				vtDataSNAP.add(vtRowData);
			}
		}
		JPanel panSNAP = panel.getMibHorizonTable(false, 0, null, "QCE "+qID+" SNAP", rowNameSNAP, null, vtDataSNAP);
		//IP
		String ipVer = null;
		// suffix still holds "." + qceNum from the loops above. ipVer becomes the OID infix, for
		// example "cpeQceKeyFrameIPv4Protocol.5"; for any other frame type it stays null and no IP
		// or port rows are built.
		if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv4"))	
			ipVer = "IPv4";
		else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv6"))
			ipVer = "IPv6";
		int numProtocolCol = 1;
		int numSIPCol = 1;
		int numDSCPCol = 1;
		Vector<String> rowNameIP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataIP = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			if(ipVer != null)
			{
				suffix= "." + i;
				if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
				{
					rowNameIP.add(""+i);
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"Mode").getMibColumn());//0
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"other"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"OtherValue"+suffix,"Value").getMibColumn());
						numProtocolCol = 2;
					}
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix,"Mode").getMibColumn());
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SourceIpMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SourceIP"+suffix,"Value").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SourceIpMask"+suffix,"Mask").getMibColumn());
						numSIPCol = 3;
					}
					// The fragment column exists only for IPv4; this is why the SIP group below
					// has one trailing column for IPv4 and none for IPv6.
					if(ipVer.contains("IPv4"))
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"FragmentOption"+suffix,"IP Fragment").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix,"Mode").getMibColumn());
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpSpecific"+suffix,"Value").getMibColumn());
						numDSCPCol = 2;
					}
					else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DscpMode"+suffix,"range"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpStart"+suffix,"From").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DscpLast"+suffix,"To").getMibColumn());
						numDSCPCol = 3;
					}
					vtDataIP.add(vtRowData);
				}
			}
		}
		// UDP
		int numSPortCol = 1;
		int numDPortCol = 1;
		Vector<String> rowNameUDP = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataUDP = new Vector<Vector<MibPropertyForm>>();
		for(int i = qceNum; i <= qceNum; i++)
		{
			if(ipVer != null)
			{
				suffix= "." + i;
				if(!agentNode.isMibPropertyInCondition(prefix+"QceIndex"+suffix, ""))
				{
					rowNameUDP.add(""+i);
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix,"Mode").getMibColumn());//0
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportSpecific"+suffix,"Value").getMibColumn());
						numSPortCol = 2;
					}
					else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"SportMode"+suffix,"range"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportStart"+suffix,"From").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"SportLast"+suffix,"To").getMibColumn());
						numSPortCol = 3;
					}
					vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix,"Mode").getMibColumn());
					if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix,"specific"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportSpecific"+suffix,"Value").getMibColumn());
						numDPortCol = 2;
					}
					else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"DportMode"+suffix,"range"))
					{
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportStart"+suffix,"From").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(""+prefix+"QceKeyFrame"+ipVer+"DportLast"+suffix,"To").getMibColumn());
						numDPortCol = 3;
					}
					vtDataUDP.add(vtRowData);
				}
			}
		}
		JPanel panIP = panel.getMibVerticalPanel();
		if(rowNameIP.size() > 0)
		{
			String[] nameMrgIP = new String[]{"Protocol", "SIP", "DSCP"};
			int[][] numMrgIP = new int[][]{
					{0, numProtocolCol, 0},
					{0, numSIPCol, ipVer.contains("v4") ? 1 : 0},
					{0, numDSCPCol, 0}};
			panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgIP, numMrgIP, false, 0, null, "QCE "+qID +" " + ipVer, rowNameIP, null, vtDataIP));
			// UDP and TCP share the same rows built from the Sport and Dport properties; only the
			// table title differs by protocol.
			if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"udp"))
			{
				panIP.add(Box.createVerticalStrut(5));
				String[] nameMrgUDP = new String[]{"Sport", "Dport"};
				int[][] numMrgUDP = new int[][]{
						{0, numSPortCol, 0},
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID +" UDP", rowNameUDP, null, vtDataUDP));
			}
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrame"+ipVer+"Protocol"+suffix,"tcp"))
			{
				panIP.add(Box.createVerticalStrut(5));
				String[] nameMrgUDP = new String[]{"Sport", "Dport"};
				int[][] numMrgUDP = new int[][]{
						{0, numSPortCol, 0},
						{0, numDPortCol, 0}};
				panIP.add(panel.getMibHorizonTable_MergeColumn(nameMrgUDP, numMrgUDP, false, 0, null, "QCE "+qID +" TCP", rowNameUDP, null, vtDataUDP));			
			}		
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(new qclQCEJButton(0, ""), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if(rowNameQCE.size() > 0)
		{
			panPage.add(panTable, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			// After the key table one section is added by frame type: Ethernet, LLC, SNAP, or the
			// IP panel for IPv4 and IPv6.
			if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ethernet"))
				panPage.add(panEthernet, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"llc"))
				panPage.add(panLLC, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"snap"))
				panPage.add(panSNAP, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv4"))
				panPage.add(panIP, cs);
			else if(agentNode.isMibPropertyInCondition(prefix+"QceKeyFrameType"+suffix,"ipv6"))
				panPage.add(panIP, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(new qclQCEJButton(0,""), cs);
		}
		else
			panPage.add(new JLabel("No Entry                       "), cs);
	}
	
	/**
	 * Storm control page: three rows, frame types 1 to 3, each with enable and rate in packets per
	 * second.
	 */
	private void getPropPanelQoS_Storm(JPanel panPage, MibConfigPanel panel) {											
		String suffix = ".0";
		Vector<MibPropertyForm> vtRowData2 = null;
		
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();				

		for (int i=1; i<=3; i++) {
			suffix = "." + i;
			rowNameList.add(i + "");
			vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlFrameType" + suffix, Language.FrameType).getMibColumn()); 
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlEnabled" + suffix, Language.Enable).getMibCheckBox()); 
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlRate" + suffix, Language.Rate + " (pps)").getMibColumn()); 
			vtDataList.add(vtRowData2);
		}

		JPanel panTable = panel.getMibHorizonTable(false, 0, "", null, rowNameList, null, vtDataList);		

		panPage.setLayout(new GridBagLayout()); 
		GridBagConstraints cs = getMibPanelCst_Leaf(); 
		// 0 is REMAINDER, so the table ends its row.
		cs.gridwidth = 0; 
		panPage.add(panTable, cs);
	}


	/**
	 * Mirror tab: no option bar, just the mirror-to port item and a mode table with one row per
	 * port plus a CPU row.
	 */
	private MibConfigPanel getPropPanelMirror(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		String suffix = ".0";

		JPanel panPage = panel.getMibVerticalPanel(panName);
		
		panPage.add(agentNode.getMibProperty("PortToMirrorOn", prefix, suffix).getMibItem());
		
		panPage.add(Box.createVerticalStrut(10));
		JPanel panTable = null;

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i ++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			
			vtRowData2.add(agentNode.getMibProperty("PortMirrorMode", prefix, suffix).getMibColumn()); 
			vtDataVlan2.add(vtRowData2);
		}

		// CPU 的处理
		suffix = ".0";
		// The CPU row uses the .0 scalar and comes after the last port row.
		rowNameVlan2.add("CPU");
		Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
		
		vtRowData2.add(agentNode.getMibProperty("PortMirrorCpuPortMode", prefix, suffix).getMibColumn()); 
		vtDataVlan2.add(vtRowData2);
		
		panTable = panel.getMibHorizonTable(0, Language.Port2, Language.MirrorPortConfig, rowNameVlan2, null, vtDataVlan2);		
			
		panPage.add(panTable);
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
	
		if (panPage != null)
			panGreen.add(panPage, consts);

		consts.weighty = 1.0; 
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}
	
	
	/**
	 * UPnP tab: mode, TTL and advertising duration items on a single page.
	 */
	private MibConfigPanel getPropPanelUPnP(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		String suffix = ".0";

		JPanel panPage = panel.getMibVerticalPanel(panName);
		
		panPage.add(agentNode.getMibProperty("UpnpMode", prefix, suffix).getMibItem());

		panPage.add(agentNode.getMibProperty("UpnpTTL", prefix, suffix).getMibItem());
		
		panPage.add(agentNode.getMibProperty("UpnpAdvertisingDuration", prefix, suffix).getMibItem());
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
	
		if (panPage != null)
			panGreen.add(panPage, consts);

		consts.weighty = 1.0; 
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}
	
	

	// Returns the per-hop behaviour name for a DSCP value, or an empty string.
	private String getQoSDSCPString(int i) {
		// Only the listed values get a name; callers append the result to the number, so 10
		// becomes "10(AF11)", 46 "46(EF)" and 13 just "13".
		String dscp = "";
		if (i == 0)
			dscp = "(BE)";
		else if (i == 8)
			dscp = "(CS1)";
		else if (i == 10)
			dscp = "(AF11)";
		else if (i == 12)
			dscp = "(AF12)";
		else if (i == 14)
			dscp = "(AF13)";
		else if (i == 16)
			dscp = "(CS2)";
		else if (i == 18)
			dscp = "(AF21)";
		else if (i == 20)
			dscp = "(AF22)";
		else if (i == 22)
			dscp = "(AF23)";
		else if (i == 24)
			dscp = "(CS3)";
		else if (i == 26)
			dscp = "(AF31)";
		else if (i == 28)
			dscp = "(AF32)";
		else if (i == 30)
			dscp = "(AF33)";
		else if (i == 32)
			dscp = "(CS4)";
		else if (i == 34)
			dscp = "(AF41)";
		else if (i == 36)
			dscp = "(AF42)";
		else if (i == 38)
			dscp = "(AF43)";
		else if (i == 40)
			dscp = "(CS5)";
		else if (i == 46)
			dscp = "(EF)";
		else if (i == 48)
			dscp = "(CS6)";
		else if (i == 56)
			dscp = "(CS7)";

		return dscp;
	}
	
	
	/**
	 * Button that stores the combo box's selected index plus one as the MSTI number, so the third
	 * entry gives 3, then calls showToolView.
	 */
	private class JButtonGetMSTINum extends JButton {
		private JComboBox boxMSTI;
		
		public JButtonGetMSTINum(JComboBox box) {
			setText("Get");
			
			boxMSTI = box;
			
			this.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setSTPMSTINum(boxMSTI.getSelectedIndex() + 1);
						ClientFrame.getNetworkPanel().showToolView();
					}
				}
			);
		}
	}
	
	
	/**
	 * Combo of copper ports 1 to interfaceNumUTP that preselects getPOESchPortNum() - 1. A stored
	 * number above the copper count makes setSelectedIndex throw IllegalArgumentException.
	 */
	private class JBoxGetPOESchPortNum extends JComboBox {
		public JBoxGetPOESchPortNum() {
			for (int i = 1; i <= getInterfaceNumUTP(); i ++)
				addItem(Language.Port2 + " " + i);
			
			setSelectedIndex(getPOESchPortNum() - 1);
			
			// The listener is added after the preselection, so that call does not fire it; later
			// picks store index plus one and rebuild.
			addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setPOESchPortNum(getSelectedIndex() + 1);
						ClientFrame.getNetworkPanel().showToolView();
					}
				}
			);
		}
	}
	
	
	/**
	 * Same scheme over all ports, 1 to interfaceNum, backed by the L2CP port field; a stored port
	 * above the total makes setSelectedIndex throw.
	 */
	private class JBoxL2CPPortNum extends JComboBox {
		public JBoxL2CPPortNum() {
			for (int i = 1; i <= getInterfaceNum(); i ++)
				addItem(Language.Port2 + " " + i);
			
			setSelectedIndex(getL2CPPort() - 1);
			
			addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						setL2CPPort(getSelectedIndex() + 1);
						ClientFrame.getNetworkPanel().showToolView();
					}
				}
			);

		}
	}
																		
	
	/**
	 * Link button for PTP configuration: -1 is labelled as the overview, 4 and above as the ports
	 * configuration, and 0 to 3 as "Instance n". A click stores the value and calls showToolView.
	 */
	private class ptpConfigInstJButton extends JButton {
		private int instNum; 
		
		public ptpConfigInstJButton(int inst) {
			instNum = inst;
			
			String txt = Language.Overview;
			if (inst == -1)
				txt = Language.Overview;
			else if (inst >= 4)
				txt = Language.PortsConfiguration;
			else
				txt = Language.Instance + " " + inst;					
				
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {								
						setPTPConfigInst(instNum);						
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}
		
	
	/**
	 * Same scheme for PTP status: -1 overview, 4 and above the ports monitor, 0 to 3 an instance.
	 */
	private class ptpStatusInstJButton extends JButton {
		private int instNum; 
		
		public ptpStatusInstJButton(int inst) {
			instNum = inst;
			
			String txt = Language.Overview;
			if (inst == -1)
				txt = Language.Overview;
			else if (inst >= 4)
				txt = Language.PortsMonitor;
			else
				txt = Language.Instance + " " + inst;					
				
			setText("<html><a href>" + txt + "</a></html>");	
			
			setCursor(new Cursor(Cursor.HAND_CURSOR));	
			
			addActionListener (
				new ActionListener() {					
					public void actionPerformed(ActionEvent e) {							
						setPTPStatusInst(instNum);
				
						ClientFrame.getNetworkPanel().showToolView();						
					}
				}
			);													
		}
	}
		
	
	/**
	 * Global buttons: factory defaults only when that property is not in condition "", and a
	 * restart button in every case, built with getMibButton(true).
	 */
	protected MibFunctionPanel getFunctionPanel() {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		if (isMibPropertyNotInCondition(prefix + "FactoryDefaults" + ".0", ""))
			vtGlobalButtons.add(agentNode.getMibProperty("FactoryDefaults", prefix, ".0").getMibButton());		
				
		vtGlobalButtons.add(agentNode.getMibProperty("RestartDevice", prefix, ".0").getMibButton(true));			
		
		return new MibFunctionPanel(vtGlobalButtons);
	}
}
