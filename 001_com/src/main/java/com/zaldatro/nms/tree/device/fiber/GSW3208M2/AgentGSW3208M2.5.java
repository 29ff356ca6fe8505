package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property pages for the Security > Network branch of this switch agent. Each level reads its
 * selected tab from the panel name, builds only the selected sub-page and stacks the option strip
 * above it.
 */
public class AgentGSW3208M2 extends AgentNode {
    private String prefix;

    /**
     * Builds the third-level tab strip. The order of labels must match the switch cases, because
     * idx3rd is used both as the selected tab and as the labels index.
     */
    private void getPropPanelSecurity_Network(JLabel labUp, JPanel panel,
	    MibConfigPanel panDetail) {

	String[] labels = { Language.PortSecurity, "NAS", "ACL", "DHCP",
		Language.IPSourceGuard, Language.ARPInspection };

	// compute third index.
	final int idx3rd = getTabIndex(panel.getName());
	// The option panel's listener rebuilds the tree when the user picks another tab. Only the page
	// for the current index is built here.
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
		// This border is also cleared again at line 92 for every case. The earlier call only
		// matters inside the ACL builder's own layout.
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
	// An index outside 0..5 leaves panPage2 null, and only the option strip is added.
	default:
		break;
	}

	// The layout is set after the children are built but before they are added, so both children
	// use the same REMAINDER constraints and stack vertically.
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
     * Fourth-level page for port security. Label order must match the switch cases, as in the
     * parent method.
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
	// An unknown index adds only the option strip.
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
     * Scalar settings use the ".0" instance. Per-port rows use ".i" for ports
     * 1..getInterfaceNum().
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
	// Each row's cells must stay in the same column order across ports, because the table takes
	// columns positionally. Row names come from getPortRowName, one per port.
	for (int i = 1; i <= portNum; i++) {
		rowNameVlan2.add(getPortRowName(i));
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

		vtRowData.add(agentNode.getMibProperty("PsecLimitControlPortMode",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("PsecLimitControlMacLimit",
			prefix, "." + i).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("PsecLimitControlAction",
			prefix, "." + i).getMibColumn());

		// Reopen is an action button per port, not a readable value.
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

	// The same constraints object is reused, so the table lands on the next row under the system
	// settings.
	cs.gridwidth = GridBagConstraints.REMAINDER;

	panPage.add(panTable, cs);

    }

    /**
     * Read-only status table per port with no titled section.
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
     * Table of learned MAC addresses indexed by port and slot, using the two-part suffix
     * ".port.slot".
     */
    private void getPropPanelSecurity_Network_Sec_Port(JPanel panPage,
	    MibConfigPanel panDetail) {

	// ----------- port address ----------
	Vector<String> rowNameVlan2 = new Vector<String>();
	Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
	String suffix = "";
	int portNum = getInterfaceNum();
	for (int i = 1; i <= portNum; i++) {
		// Scans a fixed 1024 MAC slots per port, so the lookup count is portNum * 1024 (8 ports
		// give 8192 condition checks) every time the page is built.
		for (int j = 1; j <= 1024; j++) {
			suffix = "." + i + "." + j;
			// A slot counts as present only when its PsecMacAddress value is not the empty string.
			// Empty slots are skipped, so a port may contribute zero or many rows, and row names
			// repeat the port name once per learned address.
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

	// With no learned addresses, a plain label is shown in place of an empty table.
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
     * System-wide NAS settings followed by a per-port configuration table.
     */
    private void getPropPanelSecurity_Network_NAS_Config(JPanel panPage,
	    MibConfigPanel panDetail) {

	JPanel panIPConf = panDetail
		.getMibVerticalPanel(Language.SystemConfiguration);

	panIPConf.add(agentNode.getMibProperty("NasMode", prefix, ".0")
		.getMibItem());
	panIPConf.add(agentNode.getMibProperty("NasReauthenticationEnabled", prefix,
		".0").getMibItem());

	// The reauthentication period row appears only while reauthentication reads "true" at build
	// time. Toggling the flag needs a rebuild of the page before the field shows or hides.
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

	// The guest VLAN ID, max reauth count and EAPOL-seen rows are shown only when guest VLAN is
	// enabled, under the same rebuild rule.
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

		// Boolean per-port options are check boxes, and restart actions are buttons.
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
     * EAPOL counters per port, shown under two merged header groups.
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

		// Statistics rows use the two-argument getMibProperty with the full OID name built from
		// prefix plus ".i" and an explicit column caption, unlike other tables that pass prefix
		// and suffix separately. The first cell is the per-port clear button.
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

	// Group captions. They must line up with the rows of numMrg.
	String nameMrg[] = { "Rx EAPOL", "Tx EAPOL" };

	// Merge spec for the header, one row per entry in nameMrg. Each triple reads like a start
	// column, a column count and a flag: "Rx EAPOL" covers 7 columns from column 1 (Total through
	// Invalid Length), and "Tx EAPOL" the next 3. Changing the number or order of cells added in
	// the loop above shifts these spans.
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

}
