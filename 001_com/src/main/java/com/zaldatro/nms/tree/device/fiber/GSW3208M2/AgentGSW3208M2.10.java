package com.zaldatro.nms.tree.device.fiber.GSW3208M2;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the property pages for this device type. Every OID is the field prefix plus an object
 * name plus an index suffix.
 */
public class AgentGSW3208M2 extends AgentNode {

	private String prefix;

	/**
	 * Builds four RADIUS counter tables, for authentication and accounting in each direction, plus
	 * a row of clear buttons. Each table has one column per server, indexes 1 to 5.
	 */
	private void getPropPanelSecurity_RADIUS_Detail(JPanel panPage,
			MibConfigPanel panel) {
		// The four tables share these column headers, but only the first loop fills them. All four
		// loops must therefore run over the same 1 to 5 range, or the headers and columns will not
		// line up.
		Vector<String> vtColumnNameStatistics = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataStatistics1 = new Vector<>();
		for (int i = 1; i <= 5; i++) {
			vtColumnNameStatistics.add(Language.Server1 + " " + i);
			// The server number becomes the OID index. For example, server 3 reads
			// "...RadiusAuthTxTimeouts.3".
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

		// Adds one clear button per server, using the same 1 to 5 index as the tables. Its label
		// joins the text and the number with no space, for example Server1 text followed by "3".
		JPanel panClear = panel.getMibHorizonPanel(Language.ClearCounters);
		for (int i = 1; i <= 5; i++) {
			String oidPortSuffix = "." + i;
			panClear.add(agentNode.getMibProperty(prefix
					+ "RadiusStatisticsClear" + oidPortSuffix, Language.Server1
					+ i).getMibButton());
			panClear.add(Box.createHorizontalStrut(5));
		}

		// Each component takes a full row. Receive tables go above their transmit tables, which is
		// the reverse of the order they are built in.
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints c = getMibPanelCst_Leaf();
		c.gridwidth = GridBagConstraints.REMAINDER;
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
	 * The sub-tab index picks which page is built: 0 is configuration and 1 is status. Any other
	 * index leaves panPage null, so only the option bar and the glue are added.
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
		// The glue takes all the extra vertical space, so the page content stays at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * The global loop protection items use index ".0". The per-port rows then reuse suffix as ".1"
	 * to ".n".
	 */
	private void getPropPanelLoop_Config(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panIPConf = panel.getMibVerticalPanel(Language.GlobalConfig);
		panIPConf.add(agentNode.getMibProperty("LoopProtectionEnable", prefix, suffix).getMibItem());
		panIPConf.add(agentNode.getMibProperty("LoopProtectionTxTime", prefix, suffix, null, " (" + Language.Seconds + ")").getMibItem());
		panIPConf.add(agentNode.getMibProperty("LoopProtectionShutdownTime", prefix, suffix, null, " (" + Language.Seconds + ")").getMibItem());

		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		int portNum = getInterfaceNum();
		// This adds one row per interface, numbered from 1. If getInterfaceNum returns 0 or less,
		// the table has no rows.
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
	 * Lists loop protection status only for ports whose LoopProtectionPortLoops value fails the
	 * condition check. When every port is filtered out, the page shows the "No Entry" label
	 * instead of an empty table.
	 */
	private void getPropPanelLoop_Status(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// This is checked before any form is created, so filtered ports add no row name and no
			// data. That keeps rowNameVlan2 and vtDataVlan2 the same length.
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
		// This tests the row-name count, which always matches the number of data rows.
		if (rowNameVlan2.size() > 0)
			panPage.add(panTable, c);
		else {
			JLabel lab = new JLabel("No Entry        ");
			panPage.add(lab, c);
		}
	}

	/**
	 * Has the same tab handling as getPropPanelLoop: 0 is configuration and 1 is the MAC address
	 * page. Any other index adds no page body.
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

	/**
	 * Builds the aging settings, the per-port learning mode row and the static MAC table.
	 */
	private void getPropPanelMACTable_Config(JPanel panPage,
			MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panAging = panel.getMibVerticalPanel("Aging");
		// The current DisableAutoAging value is read before the forms are built, because the aging
		// time item's second flag depends on it.
		boolean isAutoAging = agentNode.isMibPropertyInCondition(prefix
				+ "DisableAutoAging" + suffix, "false");
		panAging.add(agentNode.getMibProperty(prefix + "DisableAutoAging" + suffix,
				Language.DisableAutomaticAging).getMibItem(false));
		panAging.add(agentNode.getMibProperty(prefix + "AgingTime" + suffix,
				Language.AgeTime).getMibItem(false, !isAutoAging));

		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		// Learning mode is one row with an empty name. Each port is a column in that row.
		rowNameVlan.add("");
		Vector<MibPropertyForm> vtRowData = new Vector<>();
		String[] rowName = { Language.Auto, Language.Disable, Language.Secure };
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// Port labels are padded to two characters so the columns line up: port 5 gives " 5"
			// and port 12 gives "12". The Auto, Disable and Secure option names are passed only
			// for port 1, so they show once for the whole row.
			vtRowData.add(agentNode.getMibProperty(
					prefix + "PortLearningMode" + suffix,
					i > 9 ? "" + i : " " + i).getMibRadioBtGroup(true, false,
					i == 1 ? rowName : null, null));
		}
		vtDataVlan.add(vtRowData);
		// The merge spec spans the header column from 0 to portNum, so that one "Port Member"
		// heading sits above all the port columns.
		JPanel panLearn = panel.getMibHorizonTable_MergeColumn(
				new String[] { Language.PortMember },
				new int[][] { { 0, portNum, 0 } }, false, 0, null,
				Language.MACLearning, rowNameVlan, null, vtDataVlan);

		// The loop above left suffix as ".<portNum>". It must go back to ".0" for the add and
		// delete controls.
		suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty(
				"AddStaticMAC", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty(
				"DeleteStaticMAC", prefix, suffix).getMibItem(false);
		// Both forms get the same fixed size so the two controls sit evenly side by side.
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		// Static MAC rows follow the indexes the agent reports for StaticMacVlanID. The VLAN ID,
		// address and port members of a row all share that index as their suffix.
		Vector<String> vtIndex = agentNode.getMibOIDIndex(prefix + "StaticMacVlanID");
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 0; i < vtIndex.size(); i++) {
			suffix = vtIndex.get(i);
			// Row names are display positions counted from 1, not the OID index.
			rowNameVlan2.add("" + (i + 1));
			Vector<MibPropertyForm> vtRowData2 = new Vector<>();
			vtRowData2.add(agentNode.getMibProperty("StaticMacVlanID", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("StaticMacAddress", prefix, suffix).getMibColumn());
			// The last flag is true for rows 0, 10, 20 and so on, that is, every tenth row
			// starting with the first.
			vtRowData2.add(agentNode.getMibProperty("StaticMacPortMembers", prefix, suffix).getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 0));
			vtDataVlan2.add(vtRowData2);
		}
		JPanel panStatic = panel.getMibVerticalPanel(Language.StaticMAC);
		panStatic.add(panButton);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2,
				null, vtDataVlan2));

		// Aging, learning and static MAC each take a full row, in that order.
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints c = getMibPanelCst_Leaf();
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panAging, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panLearn, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatic, c);
	}

}
