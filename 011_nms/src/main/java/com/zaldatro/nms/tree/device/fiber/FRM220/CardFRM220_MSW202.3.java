package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;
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

public class CardFRM220_MSW202 extends SlotFRM220 {

	private void getPropPanelAggr_Static(
			JPanel panPage, MibConfigPanel panel, String tableIdx, String tableCell)
	{
		// 1. 基本配置
		JPanel panConfig1 = panel.getMibVerticalPanel(Language.HashCodeContributors);
		{
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrSourceMACAddr" + tableCell,
					Language.SourceMACAddr).getMibItem());
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrDestinationMACAddr" + tableCell,
					Language.DestinationMACAddr).getMibItem());
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrIPAddr" + tableCell,
					Language.IPAddress).getMibItem());
			panConfig1.add(agentNode.getMibProperty(tableIdx + "AggrTCPUDPPortNum" + tableCell,
					Language.PortNumber).getMibItem());
		}
		
		// 2. 聚合组配置
		JPanel panConfig2 = null;
		{
			// The table has one row per UTP or fiber port, numbered from 1. If the card reports
			// zero ports, the table gets no rows.
			int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
			Vector<String> rowNameVlan2 = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= portNum; i++) {
				rowNameVlan2.add(i + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				// Each port has its own group object, which is named by putting the port number
				// inside the name, for example tableIdx + "AggrGroupPort3Conf" + tableCell. The
				// row label i + "" matches that number.
				vtRowData.add(agentNode.getMibProperty(tableIdx + "AggrGroupPort" + i + "Conf" + tableCell,
						"  " + Language.GroupID + "  "
						).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
			panConfig2 = panel.getMibVerticalPanel(Language.GroupConfiguration);
			panConfig2.add(panel.getMibHorizonTable(
					0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2
					));
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		
		// REMAINDER ends the grid row after each part is added, so the parts stack top to bottom
		// in the order they are added.
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig1, cs);
		{
			cs.gridwidth = GridBagConstraints.REMAINDER;
			panPage.add(Box.createVerticalStrut(10), cs);
		}
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig2, cs);
	}
	
	private void getPropPanelAggr_LACP(
			JPanel panLACP, MibConfigPanel panel, String facrOIDStart, String oidIdx)
	{
		String sOpCat[] = new String[]{Language.PortConfiguration, Language.PortStatus};
		
		// The saved index of the option page picks which sub-page is built. The listener on the
		// option panel changes this index and triggers a rebuild. Any other index builds only the
		// option bar.
		int tab3rdIndex = getTabIndex(panLACP.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(
				panLACP.getName(), sOpCat, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage2 = null;
		switch (tab3rdIndex) {
		case 0:
		{
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), sOpCat[tab3rdIndex]);
			getPropPanelAggr_LACP_PortConfig(panPage2, panel, facrOIDStart, oidIdx);
			break;
		}
		case 1:
		{
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), sOpCat[tab3rdIndex]);
			getPropPanelAggr_LACP_PortStatus(panPage2, panel, facrOIDStart, oidIdx);
			break;
		}
		}
		
		panLACP.setLayout(new GridBagLayout());
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.insets = UIFormatter.MibPanInsets_Lv2;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLACP.add(panOption, consts);

		// panPage2 stays null when the index matches no case. In that case nothing is added under
		// the option bar.
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLACP.add(panPage2, consts);
		}
	}
	
	private void getPropPanelAggr_LACP_PortConfig(
			JPanel panPage2, MibConfigPanel panel, String factorOIDS, String oidIdx)
	{
		// Each port gets one row with five cells, in the order enable, key, role, timeout and
		// priority. The cells must stay in this order so that they line up with the table columns.
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The name is put together as factorOIDS + "Port" + i + field + oidIdx. For port 2 the
			// enable object is factorOIDS + "Port2LACPEnabled" + oidIdx.
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPEnabled" + oidIdx,
					Language.Enable + " LACP").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPKEY" + oidIdx,
					Language.Key).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPRole" + oidIdx,
					Language.Role).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPTimeOut" + oidIdx,
					Language.Timeout).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPPrio" + oidIdx,
					Language.Priority).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(
				0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2
				), cs);
	}
	
	private void getPropPanelAggr_LACP_PortStatus(
			JPanel panPage2, MibConfigPanel panel, String factorOIDS, String oidIdx)
	{
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// These objects only show status values. Each one has a "sts" suffix, which keeps it
			// separate from the objects of the same name on the configuration page.
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPsts" + oidIdx,
					"LACP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPKEYsts" + oidIdx,
					Language.Key).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPAggrIDsts" + oidIdx,
					Language.AggrID).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPParnterSysIDsts" + oidIdx,
					Language.PartnerID).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPParnterPortsts" + oidIdx,
					Language.PartnerPort).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(factorOIDS + "Port" + i + "LACPParnterProists" + oidIdx,
					Language.PartnerPriority).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(
				0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2
				), cs);
	}

	// OAM
	private MibConfigPanel getPropPanelOAM(String tabName, String oidStart, String oidEnd)
	{
		MibConfigPanel panel = new MibConfigPanel(tabName);

		String[] sOpCat = new String[]{Language.PortConfiguration,Language.EventConfiguration,Language.PortStatistics,Language.PortStatus};
		// The option index picks one of the four pages. It must stay below sOpCat.length, because
		// it is also used to index sOpCat.
		int optionIndex = getTabIndex(tabName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(tabName, sOpCat, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
		case 0: // PortConfiguration
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_PortConfig(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		case 1:
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_EventConfig(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		case 2:
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_PortStatistics(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		case 3:// port Status
		{
			panPage = panel.getMibVerticalPanel(panOption.getName(), sOpCat[optionIndex]);
			JPanel panCom = getPropPanelOAM_PortStatus(panel, oidStart, oidEnd);
			panPage.add(panCom);
			break;
		}
		}

		// Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts;
		{
			consts = panel.getDefaultGridBagConstraints();
			consts.insets = UIFormatter.MibPanInsets_Lv1;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);

			// When the index matches no case, only the option bar and the glue are added.
			if (panPage != null) {
				panPage.setBorder(null);
				panConfig.add(panPage, consts);
			}

			// weighty is set after the content rows, so only the glue takes up the extra height
			// and the content stays at the top.
			consts.weighty = 1.0; // 保持界面在按钮靠上对齐
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}
		return panel;
	}

	// OAM port configuration
	private JPanel getPropPanelOAM_PortConfig(MibConfigPanel panel, String oidStart,
			String oidEnd)
	{
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		
		int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
		
		for (int i = 1; i <= portNum; i++) {
			rowName.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The OAM objects put the port between "OAMPort" and the field name. For port 1 the
			// mode object is oidStart + "OAMPort1Mode" + oidEnd.
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "Enable" + oidEnd,
					Language.Enable + " OAM").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "Mode" + oidEnd,
					Language.Mode).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "LoopBack" + oidEnd,
					Language.LoopbackSupport).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "LinkMonitor" + oidEnd,
					Language.LinkMonitor).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "MIBRetrieval" + oidEnd,
					Language.MIBRetrieval).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidStart + "OAMPort" + i + "LoopBackOP" + oidEnd,
					Language.LoopbackOperation).getMibCheckBox());
			vtData.add(vtRowData);
		}
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(
				0, Language.Port2, null, rowName, null, vtData
				), cs);
		
		return panCom;
	}
	
	// OAM Event Configuration Port Number
	private class JBoxOAMEventConfigPortNum extends JComboBox<String> {
		public JBoxOAMEventConfigPortNum() {
			for (int i = 1; i <= 4; i++)
				addItem(Language.Port2 + " " + i);

			// The stored port is 1-based and must lie in 1..4. The item index is the port minus
			// one, so port 3 selects index 2, and a value outside that range makes
			// setSelectedIndex throw IllegalArgumentException.
			setSelectedIndex(getOAMEventConfigPort() - 1);

			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The choice is saved before refreshTool runs, because the event page reads
					// getOAMEventConfigPort() while it is built. The rebuilt table then shows
					// object names for the new port.
					setOAMEventConfigPort(getSelectedIndex() + 1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	// OAM event Configuration
	private JPanel getPropPanelOAM_EventConfig(MibConfigPanel panel, String oidStart,
			String oidEnd) {
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		JBoxOAMEventConfigPortNum JOAMEventConfigPortNum = new JBoxOAMEventConfigPortNum();
		panSelect.add(JOAMEventConfigPortNum);
		// This is read once while the panel is built, so the object names and the table title stay
		// fixed to this port. Picking another port only takes effect through the rebuild started
		// by the combo box listener.
		int selectPort = getOAMEventConfigPort();

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		String name = "";
		// The three events are fixed, so there are always three rows, with i running from 1 to 3.
		// A fourth event would need its own label and short name.
		int eventNum = 3;
		
		for (int i = 1; i <= eventNum; i++) {
			name = i == 1 ? "Error Frame Event"
					: i == 2 ? "Symbol Period Error Event" : "Seconds Summary Event";
			rowNameVlan2.add(name);
			// The short name sits between the port and the field name. For port 2 and the second
			// event the name is oidStart + "Port2SPEEErrorWindow" + oidEnd. Row i always pairs
			// with the same short name, so the row label and the objects it shows match.
			name = i == 1 ? "EFE" : i == 2 ? "SPEE" : "SSE";
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(oidStart + "Port" + selectPort + name + "ErrorWindow" + oidEnd,
					Language.ErrorWindow).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidStart + "Port" + selectPort + name + "ErrorThreshold" + oidEnd,
					Language.ErrorThreshold).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel();
		panTable2.add(
				panel.getMibHorizonTable(0, Language.EventName, Language.Port2 + " "
				+ selectPort + " " + Language.EventConfiguration, rowNameVlan2, null,
				vtDataVlan2));

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		// The insets give five pixels of space above and on the left of each part, and none below
		// or on the right.
		cs.insets = new Insets(5, 5, 0, 0); // 上左下右
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panSelect, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panTable2, cs);

		return panCom;
	}
	
	// OAM Port Statistics Port Number
	private class JBoxOAMPortStatisticsPortNum extends JComboBox<String> {
		public JBoxOAMPortStatisticsPortNum() {
			for (int i = 1; i <= 4; i++)
				addItem(Language.Port2 + " " + i);

			// This follows the same 1..4 rule as the event selector, but it reads and writes the
			// statistics port. The two pages can therefore show different ports.
			setSelectedIndex(getOAMPortStatisticsPort() - 1);

			addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The port is saved before the refresh, so the rebuilt statistics page builds
					// its object names from the new port.
					setOAMPortStatisticsPort(getSelectedIndex() + 1);
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
		
	// OAM Port Statistics
	private JPanel getPropPanelOAM_PortStatistics(MibConfigPanel panel, String oidStart,String oidEnd) {
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		JBoxOAMPortStatisticsPortNum JOAMPortStatisticsPortNum = new JBoxOAMPortStatisticsPortNum();
		panSelect.add(JOAMPortStatisticsPortNum);
		int selectPort = getOAMPortStatisticsPort();

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		panFiberInfo.setBorder(UIFormatter.getTitleBorder(Language.Port2 + " " + selectPort
				+ " " + Language.Statistics, 2));
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL; // 水平方向填充组件
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;

		// for START 2循环： Rx/Tx
		for (int i = 1; i <= 2; i++) {
			String fiberName = i == 1 ? Language.ReceiveTotal : Language.TransmitTotal; // i=1: Rx  i=2: Tx
			String RxTx = i == 1 ? "Rx" : "Tx";

			JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName);
			// The pattern has two %s slots, filled in order from the array, port first and then Rx
			// or Tx. For port 1 on the receive pass the name comes out as "Port1RxOAMInfoPDU",
			// with oidStart and oidEnd around it.
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sOAMInfoPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sUniqueErrorEvent",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sDuplicateErrorEvent",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sLoopBackControl",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sVariableRequest",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sVariableResponse",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sOrgSpecificPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sUnsupportedCodes",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sLinkFaultPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sDyingGasp",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Port%s%sCriticalEventPDU",oidStart,oidEnd, new Object[]{selectPort,RxTx},null).getMibForm(2));

			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
		// for END

		// 2. layout
		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(5, 5, 0, 0); // 上左下右
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.NONE;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panSelect, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panFiberInfo, cs);

		return panCom;
	}

}
