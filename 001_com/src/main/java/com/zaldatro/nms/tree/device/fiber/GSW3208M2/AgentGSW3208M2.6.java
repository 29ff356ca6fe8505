package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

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

public class AgentGSW3208M2 extends AgentNode {
	private String prefix;

	/**
	 * JButton for ACL.ACE, used for jump from ACL table to ACE panel
	 */
	private class aclACEJButton extends JButton {
		/**
		 * Copied from aceIx; the click handler reads this field rather than the constructor
		 * argument.
		 */
		private int aceIdx;

		public aclACEJButton(int aceIx, String aceId) {
			aceIdx = aceIx;
			// Index 0 stands for the list itself, so a button made with 0 links back to the access
			// control list; any other index is shown as its own number.
			String txt = aceIx == 0 ? Language.AccessControlList : (aceIdx+"");
			setText("<html><a href>" + txt + "</a></html>");
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Records which ACE to show before the tool view is rebuilt;
					// getPropPanelSecurity_Network_ACL_ACL reads this index back and shows the ACE
					// page for any nonzero value, the ACL list for zero.
					setACLACEIdx(aceIdx);
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
	}

	/**
	 * Builds the ACL section of the network security tab: an option bar to choose the sub-page,
	 * then the chosen page beneath it.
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
		// Only 0 and 1 can be reached from the two option labels; the 2 and 3 cases still assume a
		// tab index is also a valid index into options, so adding either page means extending that
		// array first or options[tab4thIndex] throws.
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
		// A gridwidth of 0 ends the grid row, so the option bar and the page below each take a
		// full row.
		consts.gridwidth = 0;
		panNetwork.add(panOption, consts);
		// panPage3 stays null when the tab index matches no case, and then only the option bar is
		// added.
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork.add(panPage3, consts);
		}
	}

	private void getPropPanelSecurity_Network_ACL_Port(JPanel panPage,
			MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// Port rows use 1-based instance suffixes, so port i maps to the ".i" column of each ACL
		// port property.
		for (int i = 1; i <= portNum; i ++) {
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Column order here fixes the column order of the table; every row must add the same
			// properties in the same sequence.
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
		// The counter-clear button is a scalar with instance ".0", not a per-port column.
		panPage.add(agentNode.getMibProperty("AclPortCounterClear", prefix, ".0")
				.getMibButton(), cs);

	}

	private void getPropPanelSecurity_Network_ACL_Limit(JPanel panPage,
			MibConfigPanel panel) {
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Rate limiter IDs 1 to 16 are always shown, with the ID itself as the row name.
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

	private void getPropPanelSecurity_Network_ACL_ACL(JPanel panNetwork_ACL_ACL,
			MibConfigPanel panel) {
		JPanel panPage3 = null;
		// Zero selects the ACL list; any other value is taken as an ACE index chosen from a row
		// button.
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
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = 0;
		if (panPage3 != null) {
			panPage3.setBorder(null);
			panNetwork_ACL_ACL.add(panPage3, consts);
		}
	}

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
		// Overrides the label shown for the move-down item before its form is built, since
		// getMibItem below reads the property after this change.
		propMove.displayedName = Language.MoveACEDown ;
		MibPropertyForm formAdd = agentNode.getMibProperty("AddACE", prefix, ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteACE", prefix, ".0").getMibItem(false);
		MibPropertyForm formDwn = propMove.getMibItem(false);
		// Fixed widths keep the three add, delete and move items on one row; for example 135 + 130
		// + 185 plus two 10-pixel struts gives 470 pixels.
		formAdd.setPreferredSize(new Dimension(135,30));
		formDel.setPreferredSize(new Dimension(130,30));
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
		// Walks the fixed range of ACE slots 1 to 256 regardless of how many exist.
		for (int i = 1; i <= 256; i++) {
			// Only rows whose AceIndex is not in the empty condition are listed, so the table may
			// have fewer than 256 rows and gaps in numbering; the row name, the link button and
			// the data row are added together to keep the three vectors aligned.
			if ( !agentNode.isMibPropertyInCondition(prefix + "AceIndex." + i, "") ) {
				String aceId = agentNode.getMibPropertyValue(prefix+"AceID." + i);
				// aceId is passed in but the button labels itself from the index alone.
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

}
