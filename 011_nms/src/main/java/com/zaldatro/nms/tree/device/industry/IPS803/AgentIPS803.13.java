package com.zaldatro.nms.tree.device.industry.IPS803;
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

public class AgentIPS803 extends AgentNode {

	/**
	 * Builds the ERPS ID page: add and delete controls on top, then one table row per ERPS
	 * instance present in 1..64.
	 */
	private void getPropPanelRedundency_ERPS_ERPS(JPanel panPage, MibConfigPanel panel) {
        String tabName = "i", rowFix;
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        // The add and delete items are scalars with suffix ".0". Only the table rows below use a
        // per-instance suffix.
        MibPropertyForm valueItem1 = agentNode.getMibProperty("AddNewERPSID", tabName, rowFix).getMibItem(false);
        MibPropertyForm valueItem2 = agentNode.getMibProperty("DeleteERPSID", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(280, 30));
        valueItem2.setPreferredSize(new Dimension(280, 30));
        JPanel panButton = panel.getMibHorizonPanel();
        panButton.add(valueItem1);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(valueItem2);
        
        // 上2边是增加和删除条目工具条. 下面是表格形式.
		Vector<String> rowNameVlan = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			// Index 1..64 is kept only when isMibPropertyInCondition returns false for the
			// iERPSIDIndex entry with an empty condition; a true result skips the index, so row
			// headers can have gaps (for example 1, 3, 7).
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan.add("" + index);
			rowFix = "." + index; //.0, x指定第二个索引值.
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("ERPSIDIndex", tabName, rowFix).getMibColumn());
			// The format overload fills %s with the given argument, so one column name serves both
			// ports; the trailing 0 and 1 select port 0 and port 1.
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{0}, 0).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{1}, 1).getMibColumn());
			// The MEP columns are built from a full name (tabName, column, rowFix) plus an
			// explicit HTML header, so the header wraps onto two lines. The other columns take
			// their header from the property itself.
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0APSMEP"+rowFix, "<html>"+Language.Port2+"0<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1APSMEP"+rowFix, "<html>"+Language.Port2+"1<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0SFMEP"+rowFix, "<html>"+Language.Port2+"0<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1SFMEP"+rowFix, "<html>"+Language.Port2+"1<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDRingType", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDInterconnectedNode", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDVirtualChannel", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDMajorID", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDAlarm", tabName, rowFix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		// The mask 0x0F|0x20 is passed through to the table builder unchanged. The same mask is
		// used for the Instance Data and Instance State tables below, while the Configuration and
		// RPL tables pass 0.
		panTable.add(panel.getMibHorizonTable(false, 0x0F|0x20, null, null, rowNameVlan, null, vtDataVlan));

		// 添加到Tab3页, GridBagLayout界面
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf(); //单列
		// REMAINDER makes each added panel end its own row, so sections stack vertically in a
		// single column.
		cs.gridwidth=cs.REMAINDER;
		panPage.add(panTable, cs);
	}

	/**
	 * Builds four stacked sections (instance data, instance configuration, RPL configuration,
	 * instance state). Each section repeats the same 1..64 scan, so its row headers line up with
	 * the other sections.
	 */
	private void getPropPanelRedundency_ERPS_Config(JPanel panPage, MibConfigPanel panel) {
        String tabName = "i", rowFix;
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        
        // Instance Data
		Vector<String> rowNameVlan = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan.add("" + index);
			rowFix = "." + index;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("ERPSIDIndex", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{0}, 0).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDPort%s", tabName, rowFix, new Object[]{1}, 1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0APSMEP"+rowFix, "<html>"+Language.Port2+"0<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1APSMEP"+rowFix, "<html>"+Language.Port2+"1<br>APS MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort0SFMEP"+rowFix, "<html>"+Language.Port2+"0<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"ERPSIDPort1SFMEP"+rowFix, "<html>"+Language.Port2+"1<br>SF MEP</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSIDRingType", tabName, rowFix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panData = panel.getMibHorizonTable(false, 0x0F|0x20, null, Language.InstanceData, rowNameVlan, null, vtDataVlan);
		
        // Instance Configuration
		Vector<String> rowNameVlan2 = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan2 =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan2.add("" + index);
			rowFix = "." + index;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("ERPSConfigStatus", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSGuardTime", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSWTRTime", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSHoldOffTime", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ERPSVersion", tabName, rowFix).getMibColumn());
			// Revertive is shown as a check box. Every other column in this table is a plain
			// column.
			vtRowData.add(agentNode.getMibProperty("ERPSRevertive", tabName, rowFix).getMibCheckBox());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panConfig = panel.getMibHorizonTable(0, "ERPS ID", Language.InstanceConfiguration, rowNameVlan2, null, vtDataVlan2);
		
		//　RPL Configuration
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        MibPropertyForm valueItem1 = agentNode.getMibProperty("RPLOwnerSetting", tabName, rowFix).getMibItem(false);
        MibPropertyForm valueItem2 = agentNode.getMibProperty("RPLOwnerClear", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(210, 25));
        valueItem2.setPreferredSize(new Dimension(210, 25));
        JPanel panAdd = panel.getMibHorizonPanel();
        panAdd.add(valueItem1);
        panAdd.add(Box.createHorizontalStrut(10));
        panAdd.add(valueItem2);

        valueItem1 = agentNode.getMibProperty("RPLNeighbourSetting", tabName, rowFix).getMibItem(false);
        valueItem2 = agentNode.getMibProperty("RPLNeighbourClear", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(210, 25));
        valueItem2.setPreferredSize(new Dimension(210, 25));
        JPanel panDel = panel.getMibHorizonPanel();
        panDel.add(valueItem1);
        panDel.add(Box.createHorizontalStrut(10));
        panDel.add(valueItem2);

		Vector<String> rowNameVlan3 = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan3 =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			rowNameVlan3.add("" + index);
			rowFix = "." + index;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty("RPLRole", tabName, rowFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RPLPort", tabName, rowFix).getMibColumn());
			vtDataVlan3.add(vtRowData);
		}
		JPanel panRPL = panel.getMibVerticalPanel("RPL "+Language.Configuration);
		panRPL.add(panAdd);
		panRPL.add(Box.createVerticalStrut(10));
		panRPL.add(panDel);
		panRPL.add(Box.createVerticalStrut(10));
		panRPL.add(panel.getMibHorizonTable(0, "ERPS ID", null, rowNameVlan3, null, vtDataVlan3));
		
		//　Instance State
		Vector<String> rowNameVlan4 = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan4 =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int index = 1; index <= 64; index++) {
			if (agentNode.isMibPropertyInCondition("iERPSIDIndex." + index + "", "")) continue; // 无此条目
			// Here rowFix is set before the header is added, unlike the other loops. The order
			// does not matter because the header uses the index directly.
			rowFix = "." + index;
			rowNameVlan4.add("" + index);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
			vtRowData.add(agentNode.getMibProperty(tabName+"ProtectionState"+rowFix, Language.ProtectionState).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port0State"+rowFix, Language.Port2+"0").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port1State"+rowFix, Language.Port2+"1").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"TransmitAPS"+rowFix, Language.Tx+" APS").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port0ReceiveAPS"+rowFix, "<html>"+Language.Port2+"0<br>"+Language.Rx+" APS</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port1ReceiveAPS"+rowFix, "<html>"+Language.Port2+"1<br>"+Language.Rx+" APS</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"WTRRemaining"+rowFix, "WTR Remaining").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"RPLunblocked"+rowFix, "RPL Un-blocked").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"NoAPSReceived"+rowFix, "No APS Received").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port0BlockStatus"+rowFix, "<html>"+Language.Port2+"0<br>Block "+Language.Status4+"</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"Port1BlockStatus"+rowFix, "<html>"+Language.Port2+"1<br>Block "+Language.Status4+"</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(tabName+"FOPAlarm"+rowFix, "FOP "+Language.Alarm3).getMibColumn());
			vtDataVlan4.add(vtRowData);
		}
		JPanel panState = panel.getMibHorizonTable(0x0F|0x20, "ERPS ID", Language.InstanceState, rowNameVlan4, null, vtDataVlan4);

		// 添加到Tab3页, GridBagLayout界面
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=cs.REMAINDER;
		// Shows a single "No Entry" label only when all four tables are empty; otherwise each
		// section is added only if its own loop found at least one row. All four loops apply the
		// same skip test, so in practice the tables are either all empty or all filled.
		if (rowNameVlan.size()+rowNameVlan2.size()+rowNameVlan3.size()+rowNameVlan4.size() == 0)
			panPage.add(new JLabel("No Entry                   "), cs);
		else {
			if (rowNameVlan.size()>0) panPage.add(panData, cs);
			// gridwidth is reset before every add even though nothing in between changes it; keep
			// all of these together if the constraints are edited.
			cs.gridwidth=cs.REMAINDER;
			if (rowNameVlan2.size()>0) panPage.add(panConfig, cs);
			cs.gridwidth=cs.REMAINDER;
			if (rowNameVlan3.size()>0) panPage.add(panRPL, cs);
			cs.gridwidth=cs.REMAINDER;
			if (rowNameVlan4.size()>0) panPage.add(panState, cs);
		}
	}

	/**
	 * Lists VLAN members per ERPS instance using a two-part index: ERPS ID 1..64 followed by VLAN
	 * slot 1..63.
	 */
	private void getPropPanelRedundency_ERPS_VLAN(JPanel panPage, MibConfigPanel panel) {
        String tabName = "i", rowFix;
        rowFix = ".0"; // rowFix表示前面是否要加.表示还有第二个索引.　
        MibPropertyForm valueItem1 = agentNode.getMibProperty("AddERPSVID", tabName, rowFix).getMibItem(false);
        MibPropertyForm valueItem2 = agentNode.getMibProperty("DeleteERPSVID", tabName, rowFix).getMibItem(false);
        valueItem1.setPreferredSize(new Dimension(180, 30));
        valueItem2.setPreferredSize(new Dimension(180, 30));
        JPanel panButton = panel.getMibHorizonPanel();
        panButton.add(valueItem1);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(valueItem2);
        
		Vector<String> rowNameVlan = new Vector<String>(); // 行头Vector
		Vector<Vector<MibPropertyForm>> vtDataVlan =new Vector<Vector<MibPropertyForm>>(); // 内容多维向量
		for (int indexERPSID = 1; indexERPSID <= 64; indexERPSID++) {
			for (int indexVLANID = 1; indexVLANID <= 63; indexVLANID++) {
				// For example, ERPS 2 with VLAN slot 5 gives ".2.5". Unlike the other pages, the
				// presence check here uses this full two-part suffix.
				rowFix = "." + indexERPSID + "." + indexVLANID;
				if (agentNode.isMibPropertyInCondition(tabName+"ERPSVLANIDIndex" + rowFix + "", "")) continue; // 无此条目
				// The row header is the ERPS ID only, so one ERPS ID repeats once for each VLAN it
				// holds.
				rowNameVlan.add("" + indexERPSID);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>(); // 每条目多维向量
				vtRowData.add(agentNode.getMibProperty("ERPSVLANID", tabName, rowFix).getMibColumn());
				vtDataVlan.add(vtRowData);
			}
		}
		JPanel panVLAN = panel.getMibVerticalPanel();
		panVLAN.add(panButton);
		panVLAN.add(Box.createVerticalStrut(10));
		panVLAN.add(panel.getMibHorizonTable(0, "ERPS ID", null, rowNameVlan, null, vtDataVlan));

		// 添加到Tab3页, GridBagLayout界面
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=cs.REMAINDER;
		panPage.add(panVLAN, cs);
	}
	
	
	/**
	 * Builds the ring page as a two-tab option panel (configuration and status). Only the tab
	 * currently selected by getTabIndex is built.
	 */
	private void getPropPanelRedundency_Ring(JPanel panLoop, MibConfigPanel panel) {
        String[] tabName = new String[]{Language.Configuration, Language.Status4};
		int tab3rdIndex = getTabIndex(panLoop.getName());

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), tabName, tab3rdIndex);
        // The listener is attached before the content is built, so switching tabs goes through
        // DeviceNode's handler.
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        // Borders are removed from both the option panel and the page so that no nested frame
        // appears inside panLoop.
        panOption.setBorder(null);
        JPanel panPage2 = null;
        // Any index other than 0 or 1 leaves panPage2 null, so only the option panel is added.
        switch(tab3rdIndex) {
        	case 0:
        		panPage2 = panel.getMibVerticalPanel(panOption.getName(), tabName[tab3rdIndex]);
        		getPropPanelRedundency_Ring_Config(panPage2, panel);
        		break; 
        	case 1:
        		panPage2 = panel.getMibVerticalPanel(panOption.getName(), tabName[tab3rdIndex]);
        		getPropPanelRedundency_Ring_Status(panPage2, panel);
        		break; 
        }
        panLoop.setLayout(new GridBagLayout());
        // The NotLeaf constraints with column count 2 are used for this container page. The ERPS
        // leaf pages use getMibPanelCst_Leaf instead.
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth=consts.REMAINDER;
		panLoop.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLoop.add(panPage2, consts);
		}
	}
	
}
