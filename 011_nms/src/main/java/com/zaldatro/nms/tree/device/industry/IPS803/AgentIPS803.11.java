package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Agent node for the IPS803 that builds the STP redundancy property pages: bridge settings, MSTI
 * mapping and priorities, CIST and MSTI port settings, and bridge and port status.
 */
public class AgentIPS803 extends AgentNode
{
	/**
	 * Chooses the MSTI count used across the pages: 7 instances when set, 15 otherwise.
	 */
	private boolean	is10gCore;

	/**
	 * Button that stores the MSTI chosen in its combo box and refreshes the tool view so the MSTI
	 * port page reloads for that instance.
	 */
	private class JButtonGetMSTINum extends JButton
	{
		private JComboBox	boxMSTI;

		public JButtonGetMSTINum(JComboBox box)
		{
			super();
			setText("Get");
			boxMSTI = box;
			addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// The combo index is zero-based while MSTI numbers start at 1, so index 0
					// selects MSTI 1; the refresh rebuilds the panel so the tables are requeried
					// for the new instance.
					AgentIPS803.this.setSTPMSTINum(JButtonGetMSTINum.this.boxMSTI.getSelectedIndex() + 1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}

	/**
	 * Builds the STP tab: an option bar with eight sub-pages and, below it, the page for the
	 * currently selected option.
	 */
	private void getPropPanelRedundency_STP(JPanel panLoop, MibConfigPanel panel)
	{
		String[] options =
		{ Language.BridgeConfiguration, Language.MSTIMapping, Language.MSTIPriorities, Language.CISTPorts, Language.MSTIPorts,
				Language.BridgeStatus, Language.PortStatus, Language.PortStatistics };
		// The saved tab index picks which sub-page is built; only that one page is constructed per
		// call.
		int tab3rdIndex = getTabIndex(panLoop.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2 = null;
		switch (tab3rdIndex)
		{
		case 0:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_BridgeConfig(panPage2, panel);
			break;
		case 1:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_MSTIMap(panPage2, panel);
			break;
		case 2:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_MSTIPriority(panPage2, panel);
			break;
		case 3:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_CIST(panPage2, panel);
			break;
		case 4:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_MSTIPort(panPage2, panel);
			break;
		case 5:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_BridgeStatus(panPage2, panel);
			break;
		case 6:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_PortStatus(panPage2, panel);
			break;
		case 7:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_STP_PortStatistics(panPage2, panel);
			break;
		// An index outside 0..7 builds no sub-page, so only the option bar is shown.
		default:
			break;
		}
		panLoop.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLoop.add(panOption, consts);
		// panPage2 stays null for an unknown index, so it is added only when a page was built.
		if (panPage2 != null)
		{
			panPage2.setBorder(null);
			panLoop.add(panPage2, consts);
		}
	}

	/**
	 * Scalar bridge settings all use the ".0" instance suffix.
	 */
	private void getPropPanelRedundency_STP_BridgeConfig(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = ".0";
		JPanel panConfig1 = panel.getMibVerticalPanel(Language.BasicSettings);
		panConfig1.add(agentNode.getMibProperty("ProtocolVersion", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("BridgePriority", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("ForwardDelay", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("MaxAge", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("MaximumHopCount", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("TransmitHoldCount", prefix, suffix).getMibItem());
		JPanel panConfig2 = panel.getMibVerticalPanel(Language.AdvancedSettings);
		panConfig2.add(agentNode.getMibProperty("EdgePortBPDUFiltering", prefix, suffix).getMibItem());
		panConfig2.add(agentNode.getMibProperty("EdgePortBPDUGuard", prefix, suffix).getMibItem());
		panConfig2.add(agentNode.getMibProperty("PortErrorRecovery", prefix, suffix).getMibItem());
		panConfig2.add(agentNode.getMibProperty("PortErrorRecoveryTimeout", prefix, suffix).getMibItem());
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panConfig1, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Each block takes a full row via REMAINDER, with a 10-pixel strut separating the two
		// groups.
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panConfig2, cs);
	}

	private void getPropPanelRedundency_STP_MSTIMap(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel(Language.ConfigurationIdentification);
		panConf.add(agentNode.getMibProperty("MSTIConfigurationName", prefix, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("MSTIConfigurationRevision", prefix, suffix).getMibItem());
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// MSTI mapping starts at 1 because the CIST has no VLAN mapping row here; 10G core shows 7
		// instances, others 15.
		for (int i = 1; i <= (is10gCore ? 7 : 15); i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add(new StringBuilder("MSTI").append(i).toString());
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("VLANsMapped", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.MSTIMapping);
		panTable.add(panel.getMibHorizonTable(0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	private void getPropPanelRedundency_STP_MSTIPriority(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Starts at 0 because index 0 is the CIST row; rows 1..7 (10G core) or 1..15 are the
		// MSTIs, giving 8 or 16 rows.
		for (int i = 0; i <= (is10gCore ? 7 : 15); i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add((i == 0) ? "CIST" : new StringBuilder("MSTI").append(i).toString());
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MSTIPriorities", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	/**
	 * CIST port page: one aggregated-port row at index 0 above a table with one row per interface.
	 */
	private void getPropPanelRedundency_STP_CIST(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// Runs exactly once; the single aggregated row uses suffix ".0" and a "-" row label.
		for (int i = 0; i <= 0; i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedSTPEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPathCost", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPriority", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedAdminEdge", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedAutoEdge", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedRestrictedRole", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedRestrictedTCN", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedBPDUGuard", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTAggregatedPointToPoint", prefix, suffix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.AggregatedPort, rowNameVlan, null, vtDataVlan));
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Interface rows are numbered from 1, matching the ".1", ".2" suffixes of the per-port
		// properties.
		for (int i = 1; i <= portNum; i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("CISTPortSTPEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortPathCost", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPortPriority", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPortAdminEdge", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPortAutoEdge", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortRestrictedRole", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortRestrictedTCN", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortBPDUGuard", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPortPointToPoint", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	/**
	 * MSTI port page: a selector for the MSTI, then aggregated and per-port path cost and priority
	 * for the selected instance.
	 */
	private void getPropPanelRedundency_STP_MSTIPort(JPanel panPage2, MibConfigPanel panel)
	{
		JComboBox boxMSTI = new JComboBox();
		for (int i = 1; i <= (is10gCore ? 7 : 15); i++)
		{
			boxMSTI.addItem(new StringBuilder("MST").append(i).toString());
		}
		// The combo lists MST1..MSTn at indices 0..n-1, so the stored MSTI number is shifted down
		// by one; a stored value of 0 or above the instance count (7 on 10G core, 15 otherwise)
		// would make this index invalid.
		boxMSTI.setSelectedIndex(getSTPMSTINum() - 1);
		JButtonGetMSTINum butMSTI = new JButtonGetMSTINum(boxMSTI);
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(new StringBuilder(String.valueOf(Language.Select)).append(":").toString()));
		panSelect.add(boxMSTI);
		panSelect.add(butMSTI);
		String prefix = "i";
		String suffix = "";
		// Read once so every row in both tables uses the same MSTI number.
		int mstiNum = getSTPMSTINum();
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		for (int i = 0; i <= 0; i++)
		{
			// Every row here uses the selected MSTI number as the index, not the loop counter, so
			// the aggregated row reads e.g. ".3" when MSTI 3 is selected.
			suffix = new StringBuilder(".").append(mstiNum).toString();
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MSTIAggregatedPathCost", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTIAggregatedPriority", prefix, suffix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.AggregatedPort, rowNameVlan, null, vtDataVlan));
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++)
		{
			// The port number is not in the suffix; it is formatted into the property name through
			// %s, and the suffix carries the MSTI number, so port 2 of MSTI 3 reads
			// "MSTIPort2PathCost" with ".3".
			suffix = new StringBuilder(".").append(mstiNum).toString();
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MSTIPort%sPathCost", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTIPort%sPriority", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panSelect, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	/**
	 * Bridge status page with one row per instance that has a non-empty MSTI name.
	 */
	private void getPropPanelRedundency_STP_BridgeStatus(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Index 0 is included so the CIST bridge status is listed alongside the MSTIs.
		for (int i = 0; i <= (is10gCore ? 7 : 15); i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			// skip instances whose MSTI name is empty
			if (agentNode.isMibPropertyInCondition(new StringBuilder("iBridgeStatusMSTIName.").append(i).toString(), ""))
			{
				continue;
			}
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// These properties are looked up by the full name with prefix and index already
			// joined, with the column title passed directly, unlike the prefix/suffix form used
			// elsewhere.
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("BridgeStatusMSTIName").append(suffix).toString(), "MSTI").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("BridgeID").append(suffix).toString(), "Bridge ID").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("RootID").append(suffix).toString(), "Root ID").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("RootPort").append(suffix).toString(), "Root Port").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("RootCost").append(suffix).toString(), "Root Cost").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("TopologyFlag").append(suffix).toString(), "Topology Flag").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(new StringBuilder(prefix).append("TopologyChangeLast").append(suffix).toString(), "Topology Change Last").getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// When every instance was skipped the table would be empty, so a plain label is shown
		// instead.
		if (rowNameVlan2.size() > 0)
		{
			panPage2.add(panTable2, cs);
		}
		else
		{
			panPage2.add(new JLabel("No Entry          "), cs);
		}
	}

	/**
	 * Port status page listing CIST role, state and uptime for each interface, numbered from 1.
	 */
	private void getPropPanelRedundency_STP_PortStatus(JPanel panPage2, MibConfigPanel panel)
	{
		String prefix = "i";
		String suffix = "";
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++)
		{
			suffix = new StringBuilder(".").append(i).toString();
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("PortCISTRole", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortCISTState", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortCISTUptime", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

}
