package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel builders for the spanning tree pages (CIST, MSTI, port and bridge
 * status and statistics) and the VLAN page, plus a selector for the MSTI number.
 */
public class CardFRM220_MSW202 extends SlotFRM220
{
	/**
	 * Drop-down that picks which MSTI instance the MSTI page shows. Items are "MSTI 1" to "MSTI
	 * 7", so the list index is always the MSTI number minus one.
	 */
	private class JBoxMSTINum extends JComboBox<String>
	{
		public JBoxMSTINum()
		{
			for (int i = 1; i <= 7; i++)
				addItem("MSTI " + i);
			// The stored MSTI number must stay within 1..7. A value of 0 or above 7 gives an index
			// outside the list.
			setSelectedIndex(getSTPMSTINum() - 1);

			addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Store the number as 1-based, then redraw the tool so the page is rebuilt
					// with properties for the newly chosen instance. For example, index 2 stores
					// MSTI 3.
					setSTPMSTINum(JBoxMSTINum.this.getSelectedIndex() + 1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}

	/**
	 * Builds the CIST port page. It has one table for the aggregated port, with a single row named
	 * "-", and one table with a row per physical port. Column order is the same in both tables and
	 * must match across rows.
	 */
	private void getPropPanelSTP_CIST(JPanel panPage2, MibConfigPanel panel,
			String prefix, String suffix)
	{
		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		// This loop runs exactly once and yields the single aggregated-port row.
		for (int i = 0; i <= 0; i++)
		{
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<>();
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

		// Port count is UTP plus fiber interfaces. For example, 8 UTP plus 2 fiber gives rows "1"
		// to "10". A count of zero leaves the second table empty.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			// The %s in each name is filled with the 1-based port number i. The checkbox and
			// column choice per field must line up with the same field in the aggregated row.
			vtRowData.add(agentNode.getMibProperty("CISTPort%sSTPEnabled", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sPathCost", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sPriority", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sAdminEdge", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sAutoEdge", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sRestrictedRole", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sRestrictedTCN", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sBPDUGuard", prefix, suffix, new Object[]
			{ i }, null).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("CISTPort%sPointToPoint", prefix, suffix, new Object[]
			{ i }, null).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		// REMAINDER ends the row after each component, so the tables and the strut stack
		// vertically in add order.
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	/**
	 * Builds the MSTI page for the instance currently chosen in the selector. The selector is
	 * placed above a table of aggregated and per-port cost and priority.
	 */
	private void getPropPanelSTP_MSTIPort(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		panSelect.add(new JBoxMSTINum());

		// The instance number is read once here. Changing the selection only shows up after the
		// page is rebuilt through refreshTool.
		int mstiNum = getSTPMSTINum();
		Vector<String> rowNameVlan = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<>();
		for (int i = 0; i <= 0; i++)
		{
			rowNameVlan.add("-");
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty("MSTI%sAggregatedPathCost", prefix, suffix, new Object[]
			{ mstiNum }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTI%sAggregatedPriority", prefix, suffix, new Object[]
			{ mstiNum }, null).getMibColumn());
			vtDataVlan.add(vtRowData);
		}

		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			// The format takes two arguments in order: the MSTI number first, then the port
			// number.
			vtRowData.add(agentNode.getMibProperty("MSTI%sPort%sPathCost", prefix, suffix, new Object[]
			{ mstiNum, i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MSTI%sPort%sPriority", prefix, suffix, new Object[]
			{ mstiNum, i }, null).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		// The title carries the instance number, so the reader can see which MSTI the values
		// belong to.
		JPanel panTable = panel.getMibVerticalPanel("MSTI " + mstiNum + " " + Language.Configuration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.AggregatedPort, rowNameVlan, null, vtDataVlan));
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.NormalPort, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panSelect, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	/**
	 * Status table with one possible row for CIST (i = 0) and one for each of MSTI1 to MSTI7. A
	 * row is shown only when its BridgeID is not "----".
	 */
	private void getPropPanelSTP_BridgeStatus(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		// i = 0 is CIST. Names are built as prefix + "CIST"/"MSTIn" + field + suffix, for example
		// prefix + "MSTI3BridgeID" + suffix.
		for (int i = 0; i <= 7; i++)
		{
			String CISTMSTI;
			if (i == 0)
				CISTMSTI = "CIST";
			else
				CISTMSTI = "MSTI" + i;

			// Instances whose BridgeID reads "----" are skipped entirely, so rows can be
			// non-contiguous, such as CIST, MSTI2, MSTI5.
			if (!agentNode.isMibPropertyInCondition(prefix + CISTMSTI + "BridgeID" + suffix, "----"))
			{
				rowNameVlan2.add(CISTMSTI);
				Vector<MibPropertyForm> vtRowData = new Vector<>();
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "BridgeID" + suffix, "Bridge ID").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "RootID" + suffix, "Root ID").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "RootPort" + suffix, "Root Port").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "RootCost" + suffix, "Root Cost").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "TopologyFlag" + suffix, "Topology Flag").getMibColumn());
				vtRowData.add(agentNode.getMibProperty(prefix + CISTMSTI + "TopologyChangeLast" + suffix, "Topology Change Last").getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(true, 0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// When every instance was skipped, a text label stands in for the empty table. The
		// trailing spaces widen the label.
		if (rowNameVlan2.size() > 0)
			panPage2.add(panTable2, cs);
		else
			panPage2.add(new JLabel("No Entry          "), cs);
	}

	/**
	 * Per-port STP status. Every port gets a row here, with no "----" filter, unlike the bridge
	 * and statistics pages.
	 */
	private void getPropPanelSTP_PortStatus(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			// Per-port names follow prefix + "STPPortStatusInst" + i + field + suffix.
			String px = "STPPortStatusInst" + i;
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<>();
			vtRowData.add(agentNode.getMibProperty(prefix + px + "CISTRole" + suffix, "CIST " + Language.Role).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + px + "CISTState" + suffix, "CIST " + Language.State).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + px + "Uptime" + suffix, Language.UpTime).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable2, cs);
	}

	/**
	 * Per-port BPDU counters. Ports whose TxMSTP reads "----" are left out, so row names keep the
	 * real port numbers even when there are gaps.
	 */
	private void getPropPanelSTP_PortStatistics(JPanel panPage2,
			MibConfigPanel panel, String prefix, String suffix)
	{
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			String px = "STPStatisticsPort" + i;

			if (!agentNode.isMibPropertyInCondition(prefix + px + "TxMSTP" + suffix, "----"))
			{
				rowNameVlan2.add("" + i);
				Vector<MibPropertyForm> vtRowData = new Vector<>();
				// Here the port part goes into the prefix argument of the three-argument lookup,
				// unlike the status page, which concatenates the full name.
				vtRowData.add(agentNode.getMibProperty("TxMSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("TxRSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("TxSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("TxTCN", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxMSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxRSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxSTP", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RxTCN", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("DiscardUnknow", prefix + px, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("DiscardIllegal", prefix + px, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear-counter button is added only when at least one port row exists. Otherwise only
		// the "No Entry" label appears.
		if (rowNameVlan2.size() > 0)
		{
			panPage2.add(panTable2, cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage2.add(Box.createVerticalStrut(5), cs);
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage2.add(agentNode.getMibProperty("STPStatisticsPortClearCounter", prefix, suffix).getMibButton(), cs);
		}
		else
		{
			panPage2.add(new JLabel("No Entry          "), cs);
		}
	}

	
	/**
	 * Builds the VLAN page. Global settings go on top, then a per-port table whose editable
	 * columns depend on each port's current VLAN mode.
	 */
	private MibConfigPanel getPropPanelVLANS(String panName, String prefix,
			String suffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panGlobal = panel.getMibVerticalPanel(Language.GlobalVLANConfiguration);
		panGlobal.add(agentNode.getMibProperty(prefix + "AllowedAccessVLANs" + suffix, "Allowed Access VLANs").getMibItem());
		panGlobal.add(agentNode.getMibProperty(prefix + "VlanEthertype" + suffix, "Ethertype for Custom S-ports\t").getMibItem());

		int portNum = getCardType().getInterfaceNumUTP()
				+ getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<>();
		for (int i = 1; i <= portNum; i++)
		{
			rowNameVlan2.add("" + i);
			// Defaults apply to any mode other than trunk or hybrid. In that case Rx Filter is
			// read-only, and Port Type, Rx Acceptance, Tx Tag and Allowed VLANs are editable.
			boolean booPortType = true;
			boolean booRxFilt = false;
			boolean booRxAcc = true;
			boolean booTxTag = true;
			boolean booAllowVlan = true;
			// Trunk mode makes Tx Tag and Allowed VLANs read-only.
			if (agentNode.isMibPropertyInCondition(prefix + "Port" + i + "VlanMode" + suffix, "trunk"))
			{
				booTxTag = false;
				booAllowVlan = false;
			}
			else if (agentNode.isMibPropertyInCondition(prefix + "Port" + i + "VlanMode" + suffix, "hybrid"))
			{
				booPortType = false;
				booRxFilt = true;
				booRxAcc = false;
				booTxTag = false;
				booAllowVlan = false;
			}

			Vector<MibPropertyForm> vtRowData2 = new Vector<>();
			// Mode, Port VLAN and Forbidden VLANs are added without a flag, so they do not change
			// with the mode.
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanMode" + suffix, Language.Mode).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanID" + suffix, Language.PortVLAN).getMibColumn());
			// The boolean picks the editability worked out above for this row. The mode read here
			// is the one cached when the panel is built, so a mode change takes effect only after
			// a rebuild.
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanType" + suffix, Language.PortType).getMibColumn(booPortType));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanIngressFiltering" + suffix, "Rx Filter").getMibCheckBox(booRxFilt));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanIngressAcceptance" + suffix, "Rx Acceptance").getMibColumn(booRxAcc));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "VlanEgressTagging" + suffix, Language.TxTag).getMibColumn(booTxTag));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "AllowedVLANS" + suffix, "Allowed VLANs").getMibColumn(booAllowVlan));
			vtRowData2.add(agentNode.getMibProperty(prefix + "Port" + i + "ForbiddenVLANS" + suffix, "Forbidden VLANs").getMibColumn());
			vtDataVlan2.add(vtRowData2);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, Language.PortVLANConfiguration, rowNameVlan2, null, vtDataVlan2));

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panGlobal, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panTable, consts);
		// The glue takes all spare vertical space, which keeps the global panel and table pinned
		// to the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(javax.swing.Box.createGlue(), consts);
		return panel;
	}

}
