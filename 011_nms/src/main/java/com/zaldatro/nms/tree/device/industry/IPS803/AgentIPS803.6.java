package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AgentIPS803 extends AgentNode {
	private class aclACEJButton extends JButton {
		private int aceIdx;

		public aclACEJButton(int aceIx, String aceId) {
			this.aceIdx = aceIx;
			// Index 0 is reserved for the link back to the whole list and shows the ACL caption.
			// Any other index shows its own number, so slot 5 reads "5".
			String txt = aceIx == 0 ? Language.AccessControlList : "" + aceIdx;
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));

			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The index is stored first because refreshTool rebuilds the panel, and the
					// ACL tab then reads it back through getACLACEIdx to choose between the list
					// and a single ACE. In that order, 0 returns to the list.
					setACLACEIdx(aceIdx);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}

	/**
	 * When set, the mirror columns (port and ACE) and the rate-limiter unit column are left out,
	 * and the move button gets a generic caption. Any header passed for these tables must follow
	 * the same column count.
	 */
	private boolean is10gCore;

	private void getPropPanelSecurity_Network_NAS_Config(JPanel panPage, MibConfigPanel panel) {
		JPanel panIPConf = panel.getMibVerticalPanel(Language.SystemConfiguration);
		panIPConf.add(agentNode.getMibProperty("NasMode", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasReauthenticationEnabled", "i", ".0").getMibItem());
		// This condition is checked only while the panel is built. A change to the enable flag
		// shows or hides the period field only after the panel is rebuilt.
		if (agentNode.isMibPropertyInCondition("iNasReauthenticationEnabled.0", "true"))
			panIPConf.add(agentNode.getMibProperty("NasReauthenticationPeriod", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasEapolTimeout", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasAgingPeriod", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasHoldTime", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasRadiusAssignedQosEnabled", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasRadiusAssignedVlanEnabled", "i", ".0").getMibItem());
		panIPConf.add(agentNode.getMibProperty("NasGuestVlanEnabled", "i", ".0").getMibItem());
		// The guest VLAN ID, retry count and EAPOL-seen option appear only while the guest VLAN is
		// enabled. Like the field above, they are evaluated at build time.
		if (agentNode.isMibPropertyInCondition("iNasGuestVlanEnabled.0", "true")) {
			panIPConf.add(agentNode.getMibProperty("NasGuestVlanID", "i", ".0").getMibItem());
			panIPConf.add(agentNode.getMibProperty("NasMaxReauthenticationCount", "i", ".0").getMibItem());
			panIPConf.add(agentNode.getMibProperty("NasAllowGuestVlanIfEapolSeen", "i", ".0").getMibItem());
		}

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// One row per interface, numbered from 1. The row number is also the OID suffix, so port 3
		// reads ".3". If the interface count is 0, the table has no rows.
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Every row must list its forms in the same order, because the table aligns them as
			// columns.
			vtRowData.add(agentNode.getMibProperty("NasPortAdminState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasPortRadiusAssignedQosEnabled", "i", "." + i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("NasPortRadiusAssignedVlanEnabled", "i", "." + i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("NasPortGuestVlanEnabled", "i", "." + i).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("NasPortReauthenticateRestart", "i", "." + i).getMibButton());
			vtRowData.add(agentNode.getMibProperty("NasPortReinitializeRestart", "i", "." + i).getMibButton());

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		// Each add uses REMAINDER, so every component takes its own full-width row and the parts
		// stack vertically in the order they are added.
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_NAS_Switch(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortAdminState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortLastSource", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortLastID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortQosClass", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("NasSwitchPortVlanID", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		// The NAS switch table is read-only status per port, so every cell is a plain column with
		// no buttons or checkboxes.
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_NAS_Port(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// This form takes the full OID key plus an explicit caption. The captions use HTML
			// line breaks so the long counter names wrap in two-line headers.
			vtRowData.add(agentNode.getMibProperty("iNasPortStatisticsClearAll." + i, "Clear All").getMibButton());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolTotal." + i, "<html>Rx EAPOL<br>Total</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolResponseID." + i, "<html>Rx EAPOL<br>Response ID</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolResponses." + i, "<html>Rx EAPOL<br>Responses</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolStart." + i, "<html>Rx EAPOL<br>Start</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolLogoff." + i, "<html>Rx EAPOL<br>Log Off</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolInvalidType." + i, "<html>Rx EAPOL<br>Invalid Type</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxEapolInvalidLength." + i, "<html>Rx EAPOL<br>Invalid Length</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxEapolTotal." + i, "<html>Tx EAPOL<br>Total</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxEapolRequestID." + i, "<html>Tx EAPOL<br>Request ID</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxEapolRequests." + i, "<html>Tx EAPOL<br>Requests</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendAccessChallenges." + i, "<html>Rx Backend<br>Access Challenges</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendOtherRequests." + i, "<html>Rx Backend<br>Other Requests</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendAuthSuccesses." + i, "<html>Rx Backend<br>Authentication Successes</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasRxBackendAuthFailures." + i, "<html>Rx Backend<br>Authentication Failures</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iNasTxBackendResponeses." + i, "<html>Tx Backend<br>Responeses</html>").getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(47, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_ACL(JLabel labUp, JPanel panNetwork, MibConfigPanel panel) {
		String[] options = { Language.PortConfiguration, Language.RateLimiters, Language.AccessControlList, Language.Status4 };
		// The saved sub-tab index picks which page is built below, and the option panel is created
		// with the same index so the selection and content match.
		int tab4thIndex = getTabIndex(panNetwork.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panNetwork.getName(), options, tab4thIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage3 = null;
		// The case numbers follow the order of the options array. An index outside 0 to 3 leaves
		// panPage3 null, so only the option strip is added.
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
			// The ACL page builds its own nested page, and its border is dropped here as well as
			// below.
			panPage3.setBorder(null);
			break;
		case 3:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[tab4thIndex]);
			getPropPanelSecurity_Network_ACL_Status(panPage3, panel);
			break;
		default:
			break;
		}

		panNetwork.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panNetwork.add(panOption, consts);
		// The page is added only when a known sub-tab was built.
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork.add(panPage3, consts);
		}
	}

	private void getPropPanelSecurity_Network_ACL_Port(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclPortPollcyID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortAction", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRateLimiterID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRedirectPorts", "i", "." + i).getMibColumn());
			// The mirror column is added only off the 10G core, so the columns after it shift left
			// by one there.
			if (!is10gCore)
				vtRowData.add(agentNode.getMibProperty("AclPortMirror", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortLogging", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortShutdown", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortState", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortCounter", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The strut only spaces the global counter-clear button away from the table. That button
		// acts on ".0", not on a port.
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(agentNode.getMibProperty("AclPortCounterClear", "i", ".0").getMibButton(), cs);
	}

	private void getPropPanelSecurity_Network_ACL_Limit(JPanel panPage, MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// There is always a fixed set of 16 rate limiters, whatever the port count. Row names are
		// the bare limiter numbers 1 to 16.
		for (int i = 1; i <= 16; i++) {
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclLimitedRate", "i", "." + i).getMibColumn());
			if (!is10gCore)
				vtRowData.add(agentNode.getMibProperty("AclLimitedUnit", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.RateLimiterID, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelSecurity_Network_ACL_ACL(JPanel panNetwork_ACL_ACL, MibConfigPanel panel) {
		JPanel panPage3 = null;
		int aceNum = getACLACEIdx();
		// Zero means no entry is selected, so the list is built. Any other value opens the ACE
		// view for that slot.
		if (aceNum == 0) {
			panPage3 = panel.getMibVerticalPanel(panNetwork_ACL_ACL.getName(), "ACL " + Language.Configuration);
			getPropPanelSecurity_Network_ACL_ACL_List(panPage3, panel);
		} else {
			panPage3 = panel.getMibVerticalPanel(panNetwork_ACL_ACL.getName(), "ACE " + Language.Configuration);
			getPropPanelSecurity_Network_ACL_ACL_ACE(panPage3, panel);
		}

		panNetwork_ACL_ACL.setLayout(new GridBagLayout());
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork_ACL_ACL.add(panPage3, consts);
		}
	}

	private void getPropPanelSecurity_Network_ACL_ACL_List(JPanel panPage, MibConfigPanel panel) {
		// Remove-all and counter-clear act on the whole list, so they use the scalar ".0" instance
		// rather than a row.
		MibPropertyForm formRmv = agentNode.getMibProperty("RemoveAllACE", "i", ".0").getMibButton();
		MibPropertyForm formClear = agentNode.getMibProperty("AceCounterClear", "i", ".0").getMibButton();
		JPanel panRmv = panel.getMibHorizonPanel();
		panRmv.add(formRmv);
		panRmv.add(Box.createHorizontalStrut(10));
		panRmv.add(formClear);

		MibProperty propMove = agentNode.getMibProperty("MoveAceDown", "i", ".0");
		// The caption is replaced before the form is made, so the form picks up the chosen text.
		propMove.displayedName = is10gCore ? Language.MoveItemDown : Language.MoveACEDown;
		MibPropertyForm formAdd = agentNode.getMibProperty("AddACE", "i", ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteACE", "i", ".0").getMibItem(false);
		MibPropertyForm formDwn = propMove.getMibItem(false);
		// Fixed widths keep the three action controls from resizing with their captions. The
		// widths differ to fit each caption.
		formAdd.setPreferredSize(new Dimension(135, 30));
		formDel.setPreferredSize(new Dimension(130, 30));
		formDwn.setPreferredSize(new Dimension(185, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDwn);

		Vector<JButton> rowACE = new Vector<JButton>();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Slots 1 to 256 are scanned, and any slot whose iAceIndex is empty is skipped. Each kept
		// slot adds exactly one entry to rowACE, rowNameVlan2 and vtDataVlan2, so the three
		// vectors stay the same length and line up row by row. A gap such as slots 1, 2 and 5
		// gives rows named "1", "2" and "5", not a renumbered 1 to 3.
		for (int i = 1; i <= 256; i++) {
			// skip entries without an ACE index
			if (agentNode.isMibPropertyInCondition("iAceIndex." + i, ""))
				continue;

			// The ACE ID is read from the slot here, before the row is built.
			String aceId = agentNode.getMibPropertyValue("iAceID." + i);
			rowACE.add(new aclACEJButton(i, aceId));
			rowNameVlan2.add("" + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AceID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceIngressPort", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AcePolicyBitmask", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceFrameType", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceAction", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AceRateLimiterID", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AcePortRedirect", "i", "." + i).getMibColumn());
			if (!is10gCore)
				vtRowData.add(agentNode.getMibProperty("AceMirror", "i", "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclCounter", "i", "." + i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panACL = panel.getMibVerticalPanel();
		panACL.add(panRmv);
		panACL.add(Box.createVerticalStrut(10));
		panACL.add(panAddDel);
		panACL.add(Box.createVerticalStrut(10));
		// rowACE supplies the clickable row headers that open each ACE. It must match rowNameVlan2
		// and vtDataVlan2 in length.
		panACL.add(panel.getMibHorizonTable(0, Language.Item, null, rowNameVlan2, rowACE, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panACL, cs);
	}

}
