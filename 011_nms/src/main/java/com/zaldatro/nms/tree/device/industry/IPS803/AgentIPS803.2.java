package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemHelper;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Swing configuration pages for this agent; each builder fills a caller-supplied panel with
 * MIB-bound forms and lays the sections out top to bottom.
 */
public class AgentIPS803 extends AgentNode {

	/**
	 * Builds the IP page: global settings, the interface table with add and delete forms, and the
	 * static route table.
	 */
	private void getPropPanelSystem_IP(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";
		MibPropertyForm form;

		JPanel panIPConf = panel.getMibVerticalPanel(Language.IPConfiguration);

		panIPConf.add(agentNode.getMibProperty("Mode", prefix, suffix)
				.getMibItem());
		panIPConf.add(agentNode.getMibProperty("DNSServerType", prefix, suffix)
				.getMibItem());
		panIPConf.add(agentNode.getMibProperty("DNSServerSetting", prefix,
				suffix).getMibItem());
		panIPConf.add(agentNode
				.getMibProperty("DNSproxy", prefix, suffix).getMibItem());

		JPanel panInterface = panel.getMibVerticalPanel(Language.IPInterfaces);

		MibPropertyForm formAdd = agentNode.getMibProperty(
				prefix + "AddInterface" + suffix, Language.AddInterface)
				.getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty(
				prefix + "DeleteInterface" + suffix, Language.DeleteInterface)
				.getMibItem(false);

		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));

		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		// k numbers only the rows actually shown, so labels stay 1, 2, 3 even when VLAN indices
		// skip, e.g. VLANs 1 and 100 become rows 1 and 2.
		int k = 1;
		// Scans every possible VLAN index from 1 to 4095; only indices whose VLAN property is
		// non-empty produce a row.
		for (int i = 1; i <= 4095; i++) {
			if (!agentNode.isMibPropertyInCondition(prefix
					+ "IPinterfaceVLAN." + i, "")) {
				rowNameVlan.add(k + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(
						"iIPinterfaceVLAN." + i, Language.VLANID)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPinterfaceDHCP." + i,
						Language.Enable).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty(
						"iIPv4CurrentLease." + i, Language.CurrentLease)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv4Address." + i,
						Language.IPAddress).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv4MaskLenth." + i,
						Language.MaskLength).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv6Address." + i,
						Language.IPAddress).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iIPv6MaskLenth." + i,
						Language.MaskLength).getMibColumn());
				vtDataVlan.add(vtRowData);
				k++;
			}
		}

		// Column-group headers over the interface table and how the columns are merged under them
		String[] nameMrg = { "IPv4 DHCP", "IPv4", "IPv6" };
		// The three headers span the seven data columns in order: DHCP over enable and lease, IPv4
		// over address and mask, IPv6 over address and mask, leaving the VLAN column outside any
		// group.
		int[][] numMrg = {{1, 2, 0}, {0, 2, 0}, {0, 2, 0}};
		JPanel panVlan = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg,
				true, 0, null, null, rowNameVlan, null, vtDataVlan);
        panInterface.add(panButton);
        panInterface.add(Box.createVerticalStrut(10));
		panInterface.add(panVlan);

		JPanel panRoute = panel.getMibVerticalPanel(Language.IPRoutes);
		form = agentNode.getMibProperty(prefix + "AddRoutes" + suffix, Language.AddRoute).getMibItem(false);
		// The route forms reuse the interface form variables; the interface ones are already added
		// to their panel, so only the new references change.
		formAdd = form;
		form = agentNode.getMibProperty(prefix + "DeleteRoutes" + suffix, Language.DeleteRoute).getMibItem(false);
		formDel = form;
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		// Up to eight route slots are checked; rows are labelled by slot number, so gaps show as
		// missing numbers.
		for (int i = 1; i <= 8; i++) {
			if (!agentNode.isMibPropertyInCondition("iIProuteIndex." + i, "")) {
				rowNameVlan2.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("iNetwork." + i,
						Language.Network).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iMaskLenth." + i,
						Language.MaskLength).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iGateway." + i,
						Language.IPGateway).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		panRoute.add(panButton);
        panRoute.add(Box.createVerticalStrut(10));
		panRoute.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2,
				null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panInterface, cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panRoute, cst);
	}

	/**
	 * Lists the NTP mode followed by five server address fields, indexed 1 to 5.
	 */
	private void getPropPanelSystem_NTP(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";

		panPage.add(agentNode.getMibProperty("NtpMode", prefix, suffix)
				.getMibItem());
		for (int i = 1; i <= 5; i++) {
			panPage.add(agentNode.getMibProperty(
					"iNtpServerAddress."
							+ i, Language.Server1 + i).getMibItem());
		}
	}

	/**
	 * Builds the time page; which start and end fields appear depends on the daylight saving mode
	 * text read once from the agent.
	 */
	private void getPropPanelSystem_Time(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";

		JPanel panZone = panel
				.getMibVerticalPanel(Language.TimeZoneConfiguration);

		panZone.add(agentNode.getMibProperty("iTimezone.0", Language.TimeZone2)
				.getMibItem());
		panZone.add(agentNode.getMibProperty("TimezoneAcronym", prefix, suffix)
				.getMibItem());

		JPanel panSaving = panel
				.getMibVerticalPanel(Language.DaylightSavingTimeConfiguration);

		panSaving.add(agentNode.getMibProperty("DaylightSavingTimeMode",
				prefix, suffix).getMibItem());

		String savingMode = agentNode
				.getMibPropertyValue("iDaylightSavingTimeMode.0");
		// Containment checks on the mode text: with "disabled" the start, end and offset sections
		// are built but never added to the page.
		boolean isDisableSaving = savingMode.contains("disabled");

		JPanel panStart = panel.getMibVerticalPanel(Language.StartTimeSetting);
		// Week and day fields apply only when the mode text contains "recurring"; note that
		// "nonRecurring" does not contain it, because the case differs.
		if (savingMode.contains("recurring")) {
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingWeek",
					prefix, suffix).getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingDay",
					prefix, suffix).getMibItem());
		}

		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMonth",
				prefix, suffix).getMibItem());
		// Date and year fields appear only for a fixed, one-time daylight saving period.
		if (savingMode.contains("nonRecurring")) {
			panStart.add(agentNode.getMibProperty(
                            "DaylightSavingStartingDate", prefix, suffix)
                    .getMibItem());
			panStart.add(agentNode.getMibProperty("DaylightSavingStartingYear",
					prefix, suffix)
                    .getMibItem());
		}
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingHour",
				prefix, suffix).getMibItem());
		panStart.add(agentNode.getMibProperty("DaylightSavingStartingMinute",
				prefix, suffix).getMibItem());

		JPanel panEnd = panel.getMibVerticalPanel(Language.EndTimeSetting);
		if (savingMode.contains("recurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingWeek",
					prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDay",
					prefix, suffix).getMibItem());
		}
		panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMonth",
				prefix, suffix).getMibItem());
		if (savingMode.contains("nonRecurring")) {
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingDate",
					prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingYear",
					prefix, suffix).getMibItem());

		}
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingHour",
					prefix, suffix).getMibItem());
			panEnd.add(agentNode.getMibProperty("DaylightSavingEndingMinute",
					prefix, suffix).getMibItem());

		JPanel panOffSet = panel
				.getMibVerticalPanel(Language.OffSetSetting);
		// The trailing text only labels the accepted range of 1 to 1440 minutes; nothing here
		// checks the value.
		panOffSet.add(agentNode.getMibProperty("DaylightSavingTimeOffset",
				prefix, suffix, null," (1~1440 " + Language.Minutes + ")").getMibItem());

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();

		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panZone, cst);
        cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panSaving, cst);

		if (!isDisableSaving) {
            cst.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cst);
			cst.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panStart, cst);
            cst.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cst);
			cst.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panEnd, cst);
            cst.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(10), cst);
			cst.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(panOffSet, cst);
		}

	}

	private void getPropPanelSystem_Log(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i", suffix = ".0";

		int boxNum = 3;

		JPanel panConfig;
		// A value at the first indexed server slot marks the agent as using one indexed table for
		// all log servers.
		boolean isMultiServer = agentNode.isMibPropertyNotInCondition(
				"iSystemLogServIdx.1", "");
		if (isMultiServer) {
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			Vector<String> rowName = new Vector<String>();
			for (int i = 1; i <= boxNum; i++) {
				// Rows here take the ".n" index instead of ".0"; suffix is reused later for log
				// entry indices.
				suffix = "." + i;
				rowName.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("SystemLogServerMode",
						prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty(
						"SystemLogServerAddress", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("SystemLogLevel",
						prefix, suffix).getMibColumn());
				vtData.add(vtRowData);
			}
			panConfig = panel.getMibHorizonTable(0, Language.Server1,
					Language.Configuration, rowName, null, vtData);
		} else if (agentNode.getMibProperty("SystemLogServer2Mode", prefix,
				suffix) != null) {
			Vector<String> vtNames = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= boxNum; i++) {
				vtNames.add(i + "");
				// The first server's properties carry no index in their names
				String index = (i == 1) ? "" : i + "";
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("SystemLogServer"
						+ index + "Mode", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("SystemLogServer"
						+ index + "Address", prefix, suffix).getMibColumn(10));
				
				vtRowData.add(agentNode.getMibProperty("SystemLogLevel" + index,
						prefix, suffix).getMibColumn());
				vtData.add(vtRowData);
			}
			panConfig = panel.getMibHorizonTable(0, Language.Server1,
					Language.Configuration, vtNames, null, vtData);
		} else {
			panConfig = panel.getMibVerticalPanel(Language.Configuration);
			panConfig.add(agentNode.getMibProperty("SystemLogServerMode",
					prefix, suffix).getMibItem());
			MibPropertyForm form = agentNode.getMibProperty(
					"SystemLogServerAddress", prefix, suffix).getMibItem();
			panConfig.add(form);
			panConfig.add(agentNode.getMibProperty("SystemLogLevel", prefix,
					suffix).getMibItem());
		}

		// Each returned entry is an OID index suffix for one log message; its count drives the
		// counter label and the page total.
		Vector<String> vtIndex = agentNode.getMibOIDIndex("iSystemLogMessageID", false,
				true);
		int pageRow = 10;
		int record = vtIndex.size();
		int totalPage = SystemHelper.getTotalPage(record, pageRow);
		int pageNum = 1;
		// A stored page outside 1..totalPage falls back to page 1, so a shrinking log never leaves
		// the view on a page that no longer exists.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			if (pageNum < 1 || pageNum > totalPage) {
				pageNum = 1;
			}
		}
		// The clamped page is written back so the paging buttons and the text field start from the
		// page actually shown.
		setProperty(0, pageNum + "");

		// Page bounds are 1-based and inclusive, e.g. page 3 with 10 rows covers entries 21 to 30;
		// the loop below also stops at the last index, so a short final page is allowed.
		int startIndex = (pageNum - 1) * pageRow + 1;
		int endIndex = (pageNum) * pageRow;

		JLabel counter = new JLabel(Language.Counters + ": " + record);
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / "
				+ totalPage);
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0,
				totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0,
				totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0,
				totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0,
				totalPage));
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum + "");
		txtTo.getDocument().addDocumentListener(
				new DeviceNode.PageToListener(0));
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

		panButton.add(agentNode.getMibProperty("iSystemLogClear.0",
				Language.Clear).getMibButton());

		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		MibProperty prop2, prop3, prop4;
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			suffix = vtIndex.get(i - 1);
			prop2 = agentNode.getMibProperty("iSystemLogMessageLevel" + suffix,
					Language.Level);
			prop3 = agentNode.getMibProperty("iSystemLogMessageTime" + suffix,
					Language.Time2);
			prop4 = agentNode.getMibProperty("iSystemLogMessage" + suffix,
					Language.Message);
			// Stops at the first entry missing any of its three properties; later entries on the
			// page are not shown even if they exist.
			if (prop2 == null || prop3 == null || prop4 == null) {
				break;
			}
			// Row labels are the running entry number across all pages, not the OID index suffix.
			rowNameMacTable.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop2.getMibColumn(10));
			vtRowData.add(prop3.getMibColumn(10));
			vtRowData.add(prop4.getMibColumn(10));
			vtDataMacTable.add(vtRowData);
		}
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable,
				vtDataMacTable);
		JPanel panButTable = panel.getMibVerticalPanel(Language.Information);
		panButTable.add(panButton);
		panButTable.add(panLogTable);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cst);
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cst);
        cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cst);
	}

	/**
	 * Builds the firmware page: the current upgrade status and separate IPv4 and IPv6 load forms.
	 */
	private void getPropPanelSystem_Load(JPanel panPage, MibConfigPanel panel) {
		JPanel panLoad;

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		MibPropertyForm formStatus;
		formStatus = agentNode.getMibProperty("iFirmwareUpgradeStatus",
				Language.UpgradeStatus).getMibForm();
		panStatus.add(formStatus);

		// The load forms are disabled while the upgrade status is anything other than "normal",
		// blocking a second load during an upgrade in progress.
		boolean isNormal = agentNode.isMibPropertyInCondition(
				"iFirmwareUpgradeStatus", "normal");

		MibPropertyForm formIPv4, formIPv6;
		String flag = "iIPv4LoadFirmware";
		formIPv4 = agentNode.getMibProperty(flag, "IPv4").getMibItem(false,
				!isNormal);

		flag = "iIPv6LoadFirmware";
		formIPv6 = agentNode.getMibProperty(flag, "IPv6")
				.getMibItem(false, !isNormal);

		formIPv4.setPreferredSize(new Dimension(250, 30));
		formIPv6.setPreferredSize(new Dimension(250, 30));

		panLoad = panel.getMibVerticalPanel(Language.LoadFirmware);
		panLoad.add(formIPv4);
		panLoad.add(formIPv6);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();

		// Set once here; every following add in this method reuses the same full-row width.
		cst.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatus, cst);
		panPage.add(Box.createVerticalStrut(5), cst);
		panPage.add(panLoad, cst);

	}
	
	/**
	 * Builds the green tab, where the option panel selects between the LED page and the port
	 * configuration page.
	 */
	private MibConfigPanel getPropPanelGreen(String panName) {
		int index;
		JPanel panPage = null;

		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { "LED", Language.PortConfiguration };
		// The selected index comes from the tab state; an index outside 0..1 leaves panPage null,
		// and only the option panel and glue are added.
		index = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName,
				options, index);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		switch (index) {
		case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[index]);
            getPropPanelGreen_Led(panPage, panel);
            break;
		case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[index]);
            getPropPanelGreen_Config(panPage, panel);
            break;
		}

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints cts = getMibPanelCst_NotLeaf(panel, 1);
		cts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, cts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, cts);
		}
		// Trailing glue takes the remaining vertical space so the content stays at the top.
		cts.weighty = 1;
		cts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), cts);

		return panel;
	}
}
