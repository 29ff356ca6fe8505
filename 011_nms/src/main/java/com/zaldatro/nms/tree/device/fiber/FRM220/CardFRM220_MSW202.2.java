package com.zaldatro.nms.tree.device.fiber.FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Property panels for the MSW202 card in an FRM220 chassis: port traffic counters, SFP
 * information, ring instances and link aggregation, all read from agentNode MIB properties named
 * by prefix + name + suffix.
 */
public class CardFRM220_MSW202 extends SlotFRM220 {
	
	/*************************************************************/
	/*       getPropPanelPort                                   **/
	/*************************************************************/
	private JPanel getPropPanelPort_Traffic(MibConfigPanel panel, String prefix, String suffix) {

		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();

		// Copper and fiber ports share one numbering for counters, so the table has one row per
		// port, 1 through UTP count plus fiber count; with both counts zero the table is empty but
		// the clear button is still added.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		for (int i = 1; i <= portNum; i++) {
			rowName.add("" + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The column order here must stay in step with the column headers the table builds;
			// all nine counters are added for every port so every row has the same width.
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "PacketsRx" + suffix, Language.RxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "PacketsTx" + suffix, Language.TxPackets).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "BytesRx" + suffix, Language.RxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "BytesTx" + suffix, Language.TxBytes).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "ErrorsRx" + suffix, Language.RxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "ErrorsTx" + suffix, Language.TxErrors).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "DropsRx" + suffix, Language.RxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "DropsTx" + suffix, Language.TxDrops).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "Port" + i + "FilteredRx" + suffix, Language.RxFilters).getMibColumn());

			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		// Traffic counters
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);

		// 清空流量统计
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button acts on all port counters of the card, not on a single row.
		panCom.add(agentNode.getMibProperty(prefix + "ClearPortCounter" + suffix, Language.Clear).getMibButton(), cs);

		return panCom;
	}
	
	private JPanel getPropPanelPort_SFP(MibConfigPanel panel, String oidPrefix, String oidSuffix) {

		JPanel panConfig = panel.getMibVerticalPanel();

		// b. Check whether any fiber port has an SFP
		int fiberNum = getCardType().getInterfaceNumFiber();
		boolean isSFP = false;
		for (int i = 1; i <= fiberNum; i++) {
			if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase("yes")) {
				isSFP = true;
				break;
			}
		}
		if (!isSFP) {
			panConfig.add(new JLabel(" No Entry  "));
			return panConfig;
		}

		// c. Status
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// The status table lists every fiber port, including ports without an SFP, so their DD and
		// DD status values stay visible.
		for (int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add( Language.Fiber + " " + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());

			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		// d. SFP Info
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		for (int i = 1; i <= fiberNum; i++) {

			String fiberName = Language.Fiber + " " + i;

			// Only ports whose DD value is "yes" get an info panel; the match ignores case, like
			// the check above.
			if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase("yes")) {
				isSFP = true;
				JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName + " " + Language.SFPInfo);

				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));

				// The diagnostic readings (power, sensitivity, margin, temperature) are added only
				// when DD status is also "yes"; otherwise just the module identity fields appear.
				if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DDStatus" + oidSuffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(Box.createVerticalStrut(10));
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));

					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[] { i }, null).getMibForm(2));
				}

				// gcFiberInfo keeps its default gridx, so each SFP panel is placed to the right of
				// the one before it.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(panStatus, consts);
		
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(panFiberInfo, consts);
		
		// auto stretch
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panConfig;
	}
	
	
	/*************************************************************/
	/*       RingNetwork                                      **/
	/*************************************************************/
	private MibConfigPanel getPropPanelRing(String panName, String prefix, String suffix) {

		MibConfigPanel panel = new MibConfigPanel(panName);

		String options[] = {
				Language.Configuration, 
				Language.Status4
		};

		// The option tab last chosen for this panel name is restored. Only the selected page is
		// built, so the MIB reads cover one page; an index other than 0 or 1 leaves panPage null
		// and shows just the tab strip.
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		// Changing the tab goes through the shared DeviceNode listener, which rebuilds the panel
		// for the new index.
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelRing_Config(panPage, panel, prefix, suffix);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelRing_Status(panPage, panel, prefix, suffix);
				break;
		}

		JPanel panConfig = panel.getConfigurationPanel();

		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.insets = UIFormatter.MibPanInsets_Lv1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panConfig.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}

		// auto stretch
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	private void getPropPanelRing_Config(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {

		// a. add/delete
		MibPropertyForm formAdd = agentNode.getMibProperty(prefix + "uRingInstanceAdd" + suffix, Language.Add).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty(prefix + "uRingInstanceDelete" + suffix, Language.Delete).getMibItem(false);
		// The fixed widths make the add and delete controls keep their size, whatever their label
		// lengths.
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(130, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		// b. Config
		JPanel panTable = panel.getMibVerticalPanel();
		GridBagConstraints cs2 = new GridBagConstraints();
		cs2.anchor = GridBagConstraints.WEST;
		cs2.fill = GridBagConstraints.NONE;

		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(panButton, cs2);

		// 间隔
		cs2.gridwidth = GridBagConstraints.REMAINDER;
		panTable.add(Box.createVerticalStrut(10), cs2);

		// Ring instances are probed by fixed index 1 and 2; a third instance on the card would not
		// be listed.
		int ringNum = 2;
		
		for (int i = 1; i <= ringNum; i++) {
			Vector<String> rowNameVlan2 = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();

			// existence if not '----'
			if (agentNode.isMibPropertyInCondition(prefix + "uRingInst" + i + "IDsts" + suffix, "----"))
				continue;
			// The row label is the instance ID status value itself, not the loop index.
			rowNameVlan2.add(agentNode.getMibPropertyValue (prefix + "uRingInst" + i + "IDsts" + suffix ) );
			
			int showType;
			// A type value containing "sub-ring" gives showType 0 (east port only), exactly
			// "u-ring" gives 1 (east and west ports), anything else gives 2 (both ports plus both
			// edge flags). The sub-ring test runs first, so a value that both contains "sub-ring"
			// and matches "u-ring" still takes the one-port layout.
			if (agentNode.getMibPropertyValue (prefix + "uRingInst" + i + "type" + suffix ).contains("sub-ring"))
				showType = 0;
			else if (agentNode.isMibPropertyInCondition(prefix + "uRingInst" + i + "type" + suffix, "u-ring"))
				showType = 1;
			else 
				showType = 2;

			// Port ; Master
			String filter[] = { "none" }; 
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "type" + suffix, Language.Type).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "master" + suffix, "Master").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastPort" + suffix, "East Port").getMibColumn(filter));
			
			// Row width depends on showType: 3 cells for a sub-ring, 4 for u-ring, 6 otherwise.
			// Each instance gets its own table below, so rows of different widths never share a
			// table.
			if (showType == 2)
				vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastEdge" + suffix, "East Edge").getMibCheckBox());
			if ( showType > 0) 
				vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestPort" + suffix, "West Port").getMibColumn(filter));
			if (showType == 2)
				vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestEdge" + suffix, "West Edge").getMibCheckBox());
			vtDataVlan2.add(vtRowData);

			cs2.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(panel.getMibHorizonTable(0, Language.Instance, null, rowNameVlan2, null, vtDataVlan2), cs2);

			// interval
			cs2.gridwidth = GridBagConstraints.REMAINDER;
			panTable.add(Box.createVerticalStrut(10), cs2);
		}

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	/**
	 * One row per existing ring instance, with its read-only status columns; "----" in the ID
	 * status again means the instance is absent.
	 */
	private void getPropPanelRing_Status(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();

		int ringNum = 2;
		for (int i = 1; i <= ringNum; i++) {

			// if not exist
			if (agentNode.isMibPropertyInCondition(prefix + "uRingInst" + i + "IDsts" + suffix, "----"))
				continue;
			rowNameVlan2.add(agentNode.getMibPropertyValue (prefix + "uRingInst" + i + "IDsts" + suffix ) );

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "typests" + suffix, Language.Type).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "rolests" + suffix, Language.Role).getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastPortsts" + suffix, "<html>East Port<br>Number</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "Eaststs" + suffix, "<html>East Port<br>State</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "EastEdgests" + suffix, "<html>East Port<br>Edge</html>").getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestPortsts" + suffix, "<html>West Port<br>Number</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "Weststs" + suffix, "<html>West Port<br>State</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "WestEdgests" + suffix, "<html>West Port<br>Edge</html>").getMibColumn());

			vtRowData.add(agentNode.getMibProperty(prefix + "uRingInst" + i + "healthysts" + suffix, Language.Healthy).getMibColumn());

			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibHorizonTable(47, Language.Instance, null, rowNameVlan2, null, vtDataVlan2);

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0);
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		// When no instance exists, a "No Entry" label is shown instead of an empty table.
		if (rowNameVlan2.size() > 0)
			panPage2.add(panTable, cs);
		else {
			panPage2.add(new JLabel("No Entry                     "), cs);
		}
	}
	
	
	/*************************************************************/
	/*       Aggregation                                      **/
	/*************************************************************/
	private MibConfigPanel getPropPanelAggregation(String panName, String oidPrefix, String oidSuffix) {

		MibConfigPanel panel = new MibConfigPanel(panName);

		String options[] = {
				Language.Static, 
				"LACP"
		};

		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelAggr_Static(panPage, panel, oidPrefix, oidSuffix);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelAggr_LACP(panPage, panel, oidPrefix, oidSuffix);
				break;
		}

		JPanel panGreen = panel.getConfigurationPanel();

		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.insets = UIFormatter.MibPanInsets_Lv1; 
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}

		// auto stretch
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER; 
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}
}
