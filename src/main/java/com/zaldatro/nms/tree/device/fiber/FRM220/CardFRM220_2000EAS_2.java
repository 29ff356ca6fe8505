/*
 * Builds the management pages for a card with four numbered ports, plus the page for its function
 * buttons and its front-panel LED icons. Every value comes from agentNode, looked up by a property
 * name made of the f2000EAS prefix, an optional port, interface or instance number, a field name
 * and the sideOid suffix. getPropertiesPanels calls one private builder per topic. Each builder
 * groups the properties into titled sections and port tables, then stacks them in a GridBagLayout
 * with glue at the bottom. Two fields hold the Link OAM port and the STP MSTI instance. Each is
 * written by its combo box listener before a network panel refresh and read when the matching page
 * is built again.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 2000EAS-2光纤
 */
public class CardFRM220_2000EAS_2 extends SlotFRM220 {
	
	/**
	 * Port number, 1 to 4, used by the single-port Link OAM tables. It starts at 1 for each card
	 * object. Only the OamPortComboBox listener writes it, and only with one of the items 1 to 4.
	 * getPropPanelLinkOam reads it into a local at the start of each build.
	 */
	private int oamPort = 1;
	/**
	 * MSTI instance, 1 to 7, used by the MSTI port tables on the STP page. It starts at 1. Only
	 * the StpMstiComboBox listener writes it, and getPropPanelStp reads it once per build.
	 */
	private int stpMsti = 1;

	/**
	 * Passes every argument to SlotFRM220 and does no setup of its own. The two selector fields
	 * keep their initial value of 1 until a combo box changes them.
	 */
	public CardFRM220_2000EAS_2(DeviceNode parentNode, int slot, int side,
			EmsAgent_FRM220.Card cardType) {
		super(parentNode, slot, side, cardType);
	}
	
	/**
	 * Builds the property tabs in a fixed order. Each tab is built in its own try block, so a
	 * failure in one tab puts an empty page with the same title in its place and the other tabs
	 * still appear. The SFP tab is added only when at least one fiber port reports a module.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String slotOid, String sideOid) {
		// Panels are appended in the order they are built: IP, Port, Aggregation, Link OAM, Loop
		// Protection, STP, VLAN, QoS, then SFP when present. The vector keeps that order for the
		// caller.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			// The catch takes Exception, so unchecked exceptions thrown anywhere inside
			// getPropPanelIP or the helpers it calls land here too. The fallback title is the same
			// string, leading and trailing spaces included.
			vtPanels.add(getPropPanelIP(" IP ", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(" IP "));
		}
		try {
			vtPanels.add(getPropPanelPort("Port", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("Port"));
		}
		try {
			vtPanels.add(getPropPanelAggregation("Aggregation", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("Aggregation"));
		}
		try {
			vtPanels.add(getPropPanelLinkOam("Link OAM", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("Link OAM"));
		}
		try {
			vtPanels.add(getPropPanelLoopProtect("Loop Protection", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("Loop Protection"));
		}
		try {
			vtPanels.add(getPropPanelStp("STP", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("STP"));
		}
		try {
			vtPanels.add(getPropPanelVlan("VLAN", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("VLAN"));
		}
		try {
			vtPanels.add(getPropPanelQos("QoS", sideOid));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("QoS"));
		}
		// SFP is the only tab that can be left out entirely rather than replaced by an empty page.
		// When hasSfp is false, the vector holds eight panels instead of nine.
		if(hasSfp(sideOid)) {
			try {
				vtPanels.add(getPropPanelSfp("SFP", sideOid));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage("SFP"));
			}
		}
		return vtPanels;
	}
	
	/**
	 * True when fiber port 1 or 2 reports an SFP module ("yes"); ports 3 and 4 are not checked
	 * here. getPropPanelSfp itself loops over ports 1 to 4.
	 */
	private boolean hasSfp(String sideOid) {
		// Returns on the first port that matches, so port 2 is read only when port 1 is not "yes".
		// For example, port 1 "no" and port 2 "yes" returns true on the second pass. If both ports
		// fail the test, the result is false.
		for(int i = 1; i <= 2; i ++) {
			// For port 1 this builds "f2000EASFx1DD" followed by sideOid. The same property fills
			// the SFP column of the port status table and the sfp test in getPropPanelSfp, so the
			// three places agree on whether a module is fitted.
			String prop = "f2000EASFx" + i + "DD" + sideOid;
			if(agentNode.isMibPropertyInCondition(prop, "yes")) {
				return true;
			}
		}
		return false;
	}
	
	private MibConfigPanel getPropPanelIP(String title, String sideOid) {
		// The title passed in becomes the tab title. getPropertiesPanels passes " IP ", the same
		// string its fallback page uses.
		MibConfigPanel panel = new MibConfigPanel(title);
		
		//IP - Global
		JPanel panIp = panel.getMibVerticalPanel("IP Configuration");
		{
			MibProperty prop;
			// The three global DNS items are added as single items, one after another, in the
			// order listed.
			prop = agentNode.getMibProperty("f2000EASDNSServerType" + sideOid, "DNS Server Type");
			panIp.add(prop.getMibItem());
			
			prop = agentNode.getMibProperty("f2000EASDNSServerSetting" + sideOid, "DNS Server Configured");
			panIp.add(prop.getMibItem());
			
			prop = agentNode.getMibProperty("f2000EASDNSproxy" + sideOid, "DNS Proxy");
			panIp.add(prop.getMibItem());
		}
		
		//IP Interface
		Vector<Vector<MibPropertyForm>> vtDataIp = new Vector<Vector<MibPropertyForm>>();
		// Builds one row for each IP interface, 1 to 4. Every row adds eleven cells in the same
		// order: VLAN, three IPv4 DHCP cells, address and mask, then three IPv6 DHCP cells,
		// address and mask length. The rows share one table, so any new column must be added to
		// each row at the same position.
		for(int i = 1; i <= 4; i ++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "VLAN" + sideOid, "VLAN");
			vtRowData.add(prop.getMibColumn());
			// Enable flags use check boxes and the other fields use plain columns. Labels wrapped
			// in html with a br tag render as two lines wherever Swing draws them as HTML text.
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "DHCP" + sideOid, "<html>IPv4 DHCP<br>Enable</html>");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "Fallback" + sideOid, "<html>IPv4 DHCP<br>Fallback</html>");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV4CurrentLease" + sideOid, "<html>IPv4 DHCP<br>Current lease</html>");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV4Address" + sideOid, "<html>IPv4<br>Address</html>");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV4MASKLen" + sideOid, "<html>IPv4<br>Mask</html>");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6DHCP" + sideOid, "<html>IPv6 DHCP<br>Enable</html>");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6RapidCommit" + sideOid, "<html>IPv6 DHCP<br>Rapid Commit</html>");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6CurrentLease" + sideOid, "<html>IPv6 DHCP<br>Current lease</html>");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6Address" + sideOid, "<html>IPv6<br>Address</html>");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6MASKLen" + sideOid, "<html>IPv6<br>Mask Length</html>");
			vtRowData.add(prop.getMibColumn());
			vtDataIp.add(vtRowData);
		}
		JPanel panInterface = panel.getMibVerticalPanel("IP Interfaces");
		// This table uses the seven-argument overload and passes null where the port tables pass
		// row names "1" to "4". No row names are given here.
		panInterface.add(panel.getMibHorizonTable(false, 0, null, null, null, null, vtDataIp));
		
		//IP Route
		Vector<Vector<MibPropertyForm>> vtDataRoute = new Vector<Vector<MibPropertyForm>>();
		// Builds four static route rows. Each has network, mask length, gateway and next hop VLAN,
		// taken from the numbered f2000EASIPRoutes properties.
		for(int i = 1; i <= 4; i ++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASIPRoutes" + i + "Network" + sideOid, "Network");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPRoutes" + i + "MASKLen" + sideOid, "Mask Length");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPRoutes" + i + "Getway" + sideOid, "Gateway");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASIPRoutes" + i + "HopVLAN" + sideOid, "Next Hop VLAN");
			vtRowData.add(prop.getMibColumn());
			vtDataRoute.add(vtRowData);
		}
		JPanel panRoute = panel.getMibVerticalPanel("IP Routes");
		panRoute.add(panel.getMibHorizonTable(false, 0, null, null, null, null, vtDataRoute));
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		// The default constraints come from the panel. Each builder changes only gridwidth and
		// weighty on its own copy before adding sections.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Each section fills a whole row, so the sections stack vertically in the order they are
		// added.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panIp, consts);
		panConfig.add(panInterface, consts);
		panConfig.add(panRoute, consts);
		// The final glue takes all the extra vertical space, which keeps the sections packed at
		// the top of the page.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	private MibConfigPanel getPropPanelPort(String title, String sideOid) {
		// The Port page has five sections: settings, status, configuration, link loss forwarding
		// and traffic counters. A clear counters button sits under them.
		MibConfigPanel panel = new MibConfigPanel(title);
		
		//Port - Setting
		JPanel panSetting = panel.getMibVerticalPanel("Setting");
		{
			MibProperty prop;
			// Side 0 shows the device active setting; any other side shows the remote hardware
			// reset acceptance item in its place, so each side has exactly one of the two.
			if(getSide() == 0) {
				prop = agentNode.getMibProperty("f2000EASDeviceActive" + sideOid, "Device Active");
			} else {
				prop = agentNode.getMibProperty("f2000EASAcceptRemoteHWReset" + sideOid, "Accept Remote H/W Reset");
			}
			// Whichever property the side test picked goes first in the settings section. The four
			// per-port link alarm items and remote TLPT follow it.
			panSetting.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASPort1LinkAlarm" + sideOid, "Port 1 Link Alarm");
			panSetting.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASPort2LinkAlarm" + sideOid, "Port 2 Link Alarm");
			panSetting.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASPort3LinkAlarm" + sideOid, "Port 3 Link Alarm");
			panSetting.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASPort4LinkAlarm" + sideOid, "Port 4 Link Alarm");
			panSetting.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASRemoteTLPT" + sideOid, "Remote TLPT");
			panSetting.add(prop.getMibItem());
		}
		
		//Port - Status
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();
		// Row names and row data are added in the same pass, so name k always labels the data row
		// for port k. The pattern repeats in every port table on this page.
		for(int i = 1; i <= 4; i ++) {
			vtRowNamePort.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASPort" + i + "Linksts" + sideOid, "Link");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "RemotePowerSts" + sideOid, "Remote Power");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "Speedsts" + sideOid, "Speed Status");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "Duplexsts" + sideOid, "Duplex");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "RxPausests" + sideOid, "Rx Pause");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "TxPausests" + sideOid, "Tx Pause");
			vtRowData.add(prop.getMibColumn());
			// The SFP and D/D columns show the same f2000EASFx properties that hasSfp and
			// getPropPanelSfp test, so this table shows module presence for all four ports.
			prop = agentNode.getMibProperty("f2000EASFx" + i + "DD" + sideOid, "SFP");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASFx" + i + "DDStatus" + sideOid, "D/D");
			vtRowData.add(prop.getMibColumn());
			vtDataPort.add(vtRowData);
		}
		JPanel panStatus = panel.getMibVerticalPanel("Port Status");
		// The four-argument table overload takes a header label, a title, row names and data. Here
		// the title is null because the table sits inside the titled "Port Status" section.
		panStatus.add(panel.getMibHorizonTable("Port", null, vtRowNamePort, vtDataPort));
		
		//Port - Configuration
		Vector<Vector<MibPropertyForm>> vtDataPort2 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort2 = new Vector<String>();
		// Port configuration rows hold eight cells each: speed, flow control, max frame, auto
		// laser shutdown, then four check boxes for frame length check, MAC learning, ping and
		// management access.
		for(int i = 1; i <= 4; i ++) {
			vtRowNamePort2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASPort" + i + "SpeedConf" + sideOid, "Speed");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "flowConrol" + sideOid, "Flow Control");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "MaxFrame" + sideOid, "Max Frame");
			vtRowData.add(prop.getMibColumn());
			// Auto Laser Shutdown is editable only on ports 1 and 2. Ports 3 and 4 still get a
			// placeholder column so every row has the same number of cells and the table stays
			// aligned.
			if(i <= 2) {
				prop = agentNode.getMibProperty("f2000EASPort" + i + "ALS" + sideOid, "Auto Laser Shutdown");
				vtRowData.add(prop.getMibColumn());
			} else {
				// Both branches look up the same ALS property for the port. Only the form differs:
				// a real column for ports 1 and 2, a placeholder column for ports 3 and 4.
				prop = agentNode.getMibProperty("f2000EASPort" + i + "ALS" + sideOid, "Auto Laser Shutdown");
				vtRowData.add(prop.getMibFakeColumn());
			}
			prop = agentNode.getMibProperty("f2000EASPort" + i + "FrameLengthCheck" + sideOid, "Frame Length Check");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "MACLearning" + sideOid, "MAC Learning");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "AllowPing" + sideOid, "Allow Ping");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "AllowMGMT" + sideOid, "Allow MGMT");
			vtRowData.add(prop.getMibCheckBox());
			vtDataPort2.add(vtRowData);
		}
		JPanel panPort = panel.getMibVerticalPanel("Port Configuration");
		panPort.add(panel.getMibHorizonTable("Port", null, vtRowNamePort2, vtDataPort2));
		
		//Port - Link Loss Forwarding Configuration
		Vector<Vector<MibPropertyForm>> vtDataLinkLoss = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameLinkLoss = new Vector<String>();
		// Each link loss forwarding row has five cells: the logic column, then one cell for each
		// port 1 to 4 in the same column order on every row.
		for(int i = 1; i <= 4; i ++) {
			vtRowNameLinkLoss.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LLFLogic" + sideOid, "Logic");
			vtRowData.add(prop.getMibColumn());
			// Builds one check box for each possible source port. The cell where a port would
			// point at itself (j == i) holds a placeholder bound to an unrelated property, so the
			// diagonal is not editable but the row keeps four cells.
			for(int j = 1; j <= 4; j ++) {
				// For example, row 3 gets real check boxes for ports 1, 2 and 4 and the
				// placeholder at port 3. Across the four rows the placeholders form the diagonal
				// of the four-by-four grid.
				if(j == i) {
					prop = agentNode.getMibProperty("f2000EASCardFWVer" + sideOid, "<html>Link/Rx Loss<br>Port 1<html>");
					vtRowData.add(prop.getMibFakeCheckBox());
				} else {
					// For row 2 and column 4 this reads "f2000EASPort2LLFLogicPort4" plus sideOid.
					// That is the setting for whether a loss on port 4 affects port 2 under this
					// row's logic.
					prop = agentNode.getMibProperty("f2000EASPort" + i + "LLFLogicPort" + j + sideOid, "<html>Link/Rx Loss<br>Port " + j + "<html>");
					vtRowData.add(prop.getMibCheckBox());
				}
			}
			vtDataLinkLoss.add(vtRowData);
		}
		JPanel panLinkLoss = panel.getMibVerticalPanel("Link Loss Forwarding Configuration");
		panLinkLoss.add(panel.getMibHorizonTable("Port", null, vtRowNameLinkLoss, vtDataLinkLoss));
		
		//Port - Traffic Overview
		Vector<Vector<MibPropertyForm>> vtDataTraffic = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameTraffic = new Vector<String>();
		// The traffic table has nine counter columns for each port. Every counter cell passes 11
		// to getMibColumn, the same argument used by the Link OAM statistics and status cells.
		for(int i = 1; i <= 4; i ++) {
			vtRowNameTraffic.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASPort" + i + "PacketsRx" + sideOid, "Packets Rx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "PacketsTx" + sideOid, "Packets Tx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "BytesRx" + sideOid, "Bytes Rx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "BytesTx" + sideOid, "Bytes Tx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "ErrorsRx" + sideOid, "Errors Rx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "ErrorsTx" + sideOid, "Errors Tx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "DropsRx" + sideOid, "Drops Rx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "DropsTx" + sideOid, "Drops Tx");
			vtRowData.add(prop.getMibColumn(11));
			prop = agentNode.getMibProperty("f2000EASPort" + i + "FilteredRx" + sideOid, "Filtered Rx");
			vtRowData.add(prop.getMibColumn(11));
			vtDataTraffic.add(vtRowData);
		}
		JPanel panTraffic = panel.getMibVerticalPanel("Traffic Overview");
		panTraffic.add(panel.getMibHorizonTable("Port", null, vtRowNameTraffic, vtDataTraffic));
		
		//Clear Port Counter
		MibPropertyForm btClear = agentNode.getMibProperty("f2000EASClearPortCounter" + sideOid, "Clear Port Counters").getMibButton();
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panStatus, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panLinkLoss, consts);
		panConfig.add(panTraffic, consts);
		// The button takes a full row of its own under the traffic table, because gridwidth is
		// still REMAINDER.
		panConfig.add(btClear, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	private MibConfigPanel getPropPanelAggregation(String title, String sideOid) {
		// The Aggregation page stacks four sections: hash mode items, group membership per port,
		// LACP port configuration and LACP status.
		MibConfigPanel panel = new MibConfigPanel(title);
		
		//Aggregation - Configuration
		JPanel panMode = panel.getMibVerticalPanel("Aggregation Mode Configuration");
		{
			MibProperty prop;
			// Four aggregation mode items, one for each field named in the property: source MAC,
			// destination MAC, IP address and TCP/UDP port number.
			prop = agentNode.getMibProperty("f2000EASAggrSourceMACAddr" + sideOid, "Source MAC Address");
			panMode.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASAggrDestinationMACAddr" + sideOid, "Destination MAC Address");
			panMode.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASAggrIPAddr" + sideOid, "IP Address");
			panMode.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASAggrTCPUDPPortNum" + sideOid, "TCP/UDP Port Number");
			panMode.add(prop.getMibItem());
		}
		
		JPanel panGroup = panel.getMibVerticalPanel("Aggregation Group Configuration");
		{
			MibProperty prop;
			// One group item per port, labelled "Port 1" to "Port 4". Each reads
			// "f2000EASAggrGroupPort" + i + "Conf" with the side suffix.
			for(int i = 1; i <= 4; i ++) {
				prop = agentNode.getMibProperty("f2000EASAggrGroupPort" + i + "Conf" + sideOid, "Port " + i);
				panGroup.add(prop.getMibItem());
			}
		}
		
		//Aggregation - LACP - Port
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();
		for(int i = 1; i <= 4; i ++) {
			vtRowNamePort.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPEnabled" + sideOid, "LACP");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPKEY" + sideOid, "Key");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPRole" + sideOid, "Role");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPTimeOut" + sideOid, "Time Out");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPPrio" + sideOid, "Priority");
			vtRowData.add(prop.getMibColumn());
			vtDataPort.add(vtRowData);
		}
		// Unlike the Port page, this table gets its title directly from the table call and is not
		// wrapped in a titled vertical section.
		JPanel panPort = panel.getMibHorizonTable("Port", "LACP Port Configuration", vtRowNamePort, vtDataPort);
		
		//Aggregation - LACP - Status
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatus = new Vector<String>();
		// Status rows hold six cells: LACP state, key, aggregation ID, and the partner's system
		// ID, port and priority. All come from properties ending in "sts".
		for(int i = 1; i <= 4; i ++) {
			vtRowNameStatus.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPsts" + sideOid, "LACP");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPKEYsts" + sideOid, "Key");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPAggrIDsts" + sideOid, "Aggr ID");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPParnterSysIDsts" + sideOid, "Parnter System ID");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPParnterPortsts" + sideOid, "Parnter Port");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASPort" + i + "LACPParnterProists" + sideOid, "Parnter Priority");
			vtRowData.add(prop.getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable("Port", "LACP Status", vtRowNameStatus, vtDataStatus);
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panMode, consts);
		panConfig.add(panGroup, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panStatus, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	private MibConfigPanel getPropPanelLinkOam(String title, String sideOid) {
		// The page has a four-port configuration table, a port selector, and event, statistics and
		// status tables for the one selected port. A clear counters button follows them.
		MibConfigPanel panel = new MibConfigPanel(title);
		// OAM enable check box is editable only on side 0; other sides show it read-only.
		boolean isActive = (getSide() == 0);
		
		//LinkOAM - Port(config, max 4)
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();
		// The configuration table always covers all four ports, whatever port the selector shows.
		// Only the tables built after the selector depend on oamPort.
		for(int i = 1; i <= 4; i ++) {
			vtRowNamePort.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASOAMPort" + i + "Enable" + sideOid, "OAM");
			vtRowData.add(prop.getMibCheckBox(isActive));
			prop = agentNode.getMibProperty("f2000EASOAMPort" + i + "Mode" + sideOid, "Mode");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASOAMPort" + i + "LoopBack" + sideOid, "Loopback");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASOAMPort" + i + "LinkMonitor" + sideOid, "Link Monitor");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASOAMPort" + i + "MIBRetrieval" + sideOid, "MIB Retrieval");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASOAMPort" + i + "LoopBackOP" + sideOid, "Loopback Operation");
			vtRowData.add(prop.getMibCheckBox());
			vtDataPort.add(vtRowData);
		}
		JPanel panPortConfig = panel.getMibHorizonTable("Port", "Port Configuration", vtRowNamePort, vtDataPort);
		
		//LinkOAM - Port(event, one)
		JPanel panPort = new JPanel();
		// A new label and combo box pair is made on every build. The combo box constructor reads
		// the oamPort field to pick its initial item.
		panPort.add(new JLabel("Port"));
		panPort.add(new OamPortComboBox());
		// The field is copied once into a local, so every property name below uses the same port
		// even if the combo box changes it while the page is being built. A new port only shows up
		// when the page is rebuilt after the refresh.
		int oamPort = this.oamPort;
		
		// Event rows each have an error window cell and an error threshold cell. The row name list
		// and the data list grow together, three entries each.
		Vector<String> vtRowNameEvent = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEvent = new Vector<Vector<MibPropertyForm>>();
		
		vtRowNameEvent.add("Error Frame Event");
		Vector<MibPropertyForm> vtRowDataEvent = new Vector<MibPropertyForm>();
		MibProperty prop;
		// Only this first event row passes labels. The next two rows call the one-argument
		// property lookup.
		prop = agentNode.getMibProperty("f2000EASPort" + oamPort + "EFEErrorWindow" + sideOid, "Error Window");
		vtRowDataEvent.add(prop.getMibColumn());
		prop = agentNode.getMibProperty("f2000EASPort" + oamPort + "EFEErrorThreshold" + sideOid, "Error Threshold");
		vtRowDataEvent.add(prop.getMibColumn());
		vtDataEvent.add(vtRowDataEvent);
		
		vtRowNameEvent.add("Symbol Period Error Event");
		vtRowDataEvent = new Vector<MibPropertyForm>();
		// With oamPort 3 this reads "f2000EASPort3SPEEErrorWindow" plus sideOid. Every name in the
		// event, statistics and status tables follows this pattern with the same port.
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "SPEEErrorWindow" + sideOid).getMibColumn());
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "SPEEErrorThreshold" + sideOid).getMibColumn());
		vtDataEvent.add(vtRowDataEvent);
		
		vtRowNameEvent.add("Seconds Summary Event");
		vtRowDataEvent = new Vector<MibPropertyForm>();
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "SSEErrorWindow" + sideOid).getMibColumn());
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "SSEErrorThreshold" + sideOid).getMibColumn());
		vtDataEvent.add(vtRowDataEvent);
		
		JPanel panEvent = panel.getMibHorizonTable("Event Name", "Link Event Configuration", vtRowNameEvent, vtDataEvent);
		
		//LinkOAM - Statistics
		Vector<String> vtRowNameStatistic = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatistic = new Vector<Vector<MibPropertyForm>>();
		
		// Each of the eleven statistics rows holds a receive cell and a transmit cell, from
		// properties with matching Rx and Tx names.
		vtRowNameStatistic.add("OAM Information PDU's");
		Vector<MibPropertyForm> vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxOAMInfoPDU" + sideOid, "Receive").getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxOAMInfoPDU" + sideOid, "Transmit").getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Unique Error Event Notification");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxUniqueErrorEvent" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxUniqueErrorEvent" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Duplicate Error Event Notification");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxDuplicateErrorEvent" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxDuplicateErrorEvent" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Loopback Control");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxLoopBackControl" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxLoopBackControl" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Variable Request");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxVariableRequest" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxVariableRequest" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Variable Response");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxVariableResponse" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxVariableResponse" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Org Specific PDU's");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		// This row passes an empty label to both lookups. The critical event row below does the
		// same.
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxOrgSpecificPDU" + sideOid, "").getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxOrgSpecificPDU" + sideOid, "").getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Unsupported Codes");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxUnsupportedCodes" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxUnsupportedCodes" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Link Fault PDU's");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxLinkFaultPDU" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxLinkFaultPDU" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Dying Gasp");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxDyingGasp" + sideOid).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxDyingGasp" + sideOid).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		vtRowNameStatistic.add("Critical Event PDU's");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "RxCriticalEventPDU" + sideOid, "").getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "TxCriticalEventPDU" + sideOid, "").getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);
		
		// The header argument is an empty string, so the row-name column has no heading. Each
		// row's counter name is its row name.
		JPanel panStatistics = panel.getMibHorizonTable("", "Link OAM Statistics", vtRowNameStatistic, vtDataStatistic);
		
		//LinkOAM - Status
		JPanel panStatus1 = panel.getMibHorizonPanel();
		{
			MibProperty prop2;
			prop2 = agentNode.getMibProperty("f2000EASPort" + oamPort + "PDUPermision" + sideOid, "PDU Permission");
			panStatus1.add(prop2.getMibItemStatus());
			prop2 = agentNode.getMibProperty("f2000EASPort" + oamPort + "DiscoveryState" + sideOid, "Discovery State");
			panStatus1.add(prop2.getMibItemStatus());
			prop2 = agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerMACAddr" + sideOid, "Peer MAC Address");
			panStatus1.add(prop2.getMibItemStatus());
		}
		
		Vector<String> vtRowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		
		// Status rows compare the local side in the first cell with the peer in the second cell.
		// The same pairing runs through all ten rows.
		vtRowNameStatus.add("Mode");
		Vector<MibPropertyForm> vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalMode" + sideOid, "Local").getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerMode" + sideOid, "Peer").getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("Unidirectional Operation Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalUnOperation" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerUnOperation" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("Remote Loopback Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalRemoteLb" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerRemoteLb" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("Link Monitoring Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalLM" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerLM" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("MIB Retrieval Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalMIBRetrieval" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerMIBRetrieval" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("MTU Size");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalMTUSize" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerMTUSize" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("Multiplexer State");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalMultiState" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerMultiState" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("Parser State");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalParserState" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerParserState" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("Organizational Unique Identification");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalOUI" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerOUI" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		vtRowNameStatus.add("PDU Revision");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "LocalPDURev" + sideOid).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + oamPort + "PeerPDURev" + sideOid).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);
		
		// The local and peer table has no title of its own. It goes into the titled "Link OAM
		// Status" section under the three status items.
		JPanel panStatus2 = panel.getMibHorizonTable("", null, vtRowNameStatus, vtDataStatus);
		JPanel panStatus = panel.getMibVerticalPanel("Link OAM Status");
		panStatus.add(panStatus1);
		// Box.createVerticalStrut adds a fixed 10-pixel gap between the status items and the
		// table.
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panStatus2);
		
		//Clear OAM Counter
		MibPropertyForm btClear = agentNode.getMibProperty("f2000EASCLEAROAMCOUNTER" + sideOid, "Clear OAM Counters").getMibButton();
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Sections go in this order: port configuration, port selector, events, statistics,
		// status, clear button. So the selector appears just above the tables it controls.
		panConfig.add(panPortConfig, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panEvent, consts);
		panConfig.add(panStatistics, consts);
		panConfig.add(panStatus, consts);
		panConfig.add(btClear, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	private MibConfigPanel getPropPanelLoopProtect(String title, String sideOid) {
		// The Loop Protection page shows global settings, a configuration row for every port, and
		// a status table limited to ports that report an action.
		MibConfigPanel panel = new MibConfigPanel(title);
		
		//Global Configuration
		JPanel panGlobal = panel.getMibVerticalPanel("Global Configuration");
		{
			MibProperty prop;
			// Three global items: the enable switch, the transmission time and the shutdown time.
			prop = agentNode.getMibProperty("f2000EASLoopProtectionEnable" + sideOid, "Enable Loop Protection");
			panGlobal.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionTxTime" + sideOid, "Transmission Time");
			panGlobal.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionShutdownTime" + sideOid, "Shutdown Time");
			panGlobal.add(prop.getMibItem());
		}
		
		//Port
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();
		// The configuration rows are not filtered. All four ports appear here, even ports that the
		// status table below leaves out.
		for(int i = 1; i <= 4; i ++) {
			vtRowNamePort.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "Enabled" + sideOid, "Enable");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "Action" + sideOid, "Action");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "TxMode" + sideOid, "Tx Mode");
			vtRowData.add(prop.getMibColumn());
			vtDataPort.add(vtRowData);
		}
		JPanel panPort = panel.getMibHorizonTable("Port", "Port Configuration", vtRowNamePort, vtDataPort);
		
		//Status
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatus = new Vector<String>();
		for(int i = 1; i <= 4; i ++) {
			// Ports whose action status is empty or "----" are left out of the status table. Row
			// names and row data are added together so they stay in step; if every port is
			// skipped, the table has no rows.
			String action = agentNode.getMibPropertyValue("f2000EASLoopProtectionPort" + i + "ActionSts" + sideOid);
			if(action.isEmpty() || action.equals("----")) {
				continue;
			}
			
			// For example, if ports 1 and 3 report "----", the row names are "2" and "4" and the
			// table has two rows, each with five cells.
			vtRowNameStatus.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			// The action status property read for the filter is fetched again here as the first
			// column of the row.
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "ActionSts" + sideOid, "Action");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "TransSts" + sideOid, "Transmit");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "LoopsSts" + sideOid, "Loops");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "Status" + sideOid, "Status");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "LoopSts" + sideOid, "Loop");
			vtRowData.add(prop.getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		// The table is built and added even when it has no rows, unlike the STP statistics table,
		// which is added only when it has rows.
		JPanel panStatus = panel.getMibHorizonTable("Port", "Loop Protection Status", vtRowNameStatus, vtDataStatus);

		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGlobal, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panStatus, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	private MibConfigPanel getPropPanelStp(String title, String sideOid) {
		// The STP page stacks bridge and MSTI settings, the CIST port tables, the MSTI selector
		// with its port tables, bridge status, port status, and statistics when any exist.
		MibConfigPanel panel = new MibConfigPanel(title);
		
		//STP - Bridge Configuration
		JPanel panBridge = panel.getMibVerticalPanel("STP Bridge Configuration");
		{
			MibProperty prop;
			// Nine bridge-wide items, from protocol version through port error recovery timeout,
			// added in the order listed.
			prop = agentNode.getMibProperty("f2000EASSTPProtocolVersion" + sideOid, "Protocol Version");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPBridgePriority" + sideOid, "Bridge Priority");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPForwardDelay" + sideOid, "Forward Delay");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPMaxAge" + sideOid, "Max Age");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPMaximumHopCount" + sideOid, "Maximum Hop Count");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPTransmitHoldCount" + sideOid, "Transmit Hold Count");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPEdgePortBPDUFiltering" + sideOid, "Edge Port BPDU Filtering");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPEdgePortBPDUGuard" + sideOid, "Edge Port BPDU Guard");
			panBridge.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASSTPPortErrorRecoveryTimeout" + sideOid, "Port Error Recovery Timeout");
			panBridge.add(prop.getMibItem());
		}
		
		//STP-MSTI Mapping
		JPanel panMapping = panel.getMibVerticalPanel("MSTI Mapping");
		{
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASMSTIConfigurationName" + sideOid, "Configuration Name");
			panMapping.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASMSTIConfigurationRevision" + sideOid, "Configuration Revision");
			panMapping.add(prop.getMibItem());
			// Seven VLAN mapping items, labelled "MSTI1" to "MSTI7", one for each instance the
			// selector can choose.
			for(int i = 1; i <= 7; i ++) {
				prop = agentNode.getMibProperty("f2000EASMSTI" + i + "VLANsMapping" + sideOid, "MSTI" + i);
				panMapping.add(prop.getMibItem());
			}
		}
		
		//STP - Setting
		JPanel panSetting = panel.getMibHorizonPanel();
		panSetting.add(panBridge);
		panSetting.add(panMapping);
		
		//CIST Aggregated Port Configuration
		Vector<Vector<MibPropertyForm>> vtDataCistAggregate = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameCistAggregate = new Vector<String>();
		// The aggregated port table has a single row named "-". Its nine cells match, in order,
		// the columns of the normal port table below.
		vtRowNameCistAggregate.add("-");
		Vector<MibPropertyForm> vtRowDataCistAggregate = new Vector<MibPropertyForm>();
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedSTPEnabled" + sideOid, "STP").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedPathCost" + sideOid, "Path Cost").getMibColumn());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedPriority" + sideOid, "Priority").getMibColumn());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedAdminEdge" + sideOid, "Admin Edge").getMibColumn());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedAutoEdge" + sideOid, "Auto Edge").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedRestrictedRole" + sideOid, "Role").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedRestrictedTCN" + sideOid, "TCN").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedBPDUGuard" + sideOid, "BPDU Guard").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedPointToPoint" + sideOid, "Point-to-point").getMibColumn());
		vtDataCistAggregate.add(vtRowDataCistAggregate);
		JPanel panCistAggregate = panel.getMibHorizonTable("Port", "CIST Aggregated Port Configuration", vtRowNameCistAggregate, vtDataCistAggregate);

		//CIST Normal Port Configuration
		Vector<Vector<MibPropertyForm>> vtDataCistNormal = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameCistNormal = new Vector<String>();
		// Normal CIST rows cover ports 1 to 4, each with the same nine cells as the aggregated
		// row.
		for(int i = 1; i <= 4; i ++) {
			vtRowNameCistNormal.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "STPEnabled" + sideOid, "STP");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "PathCost" + sideOid, "Path Cost");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "Priority" + sideOid, "Priority");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "AdminEdge" + sideOid, "Admin Edge");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "AutoEdge" + sideOid, "Auto Edge");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "RestrictedRole" + sideOid, "Role");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "RestrictedTCN" + sideOid, "TCN");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "BPDUGuard" + sideOid, "BPDU Guard");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASCISTPort" + i + "PointToPoint" + sideOid, "Point-to-point");
			vtRowData.add(prop.getMibColumn());
			vtDataCistNormal.add(vtRowData);
		}
		JPanel panCistNormal = panel.getMibHorizonTable("Port", "CIST Normal Port Configuration", vtRowNameCistNormal, vtDataCistNormal);
		
		//MSTI Port
		JPanel panPort = new JPanel();
		panPort.add(new JLabel("MSTI"));
		panPort.add(new StpMstiComboBox());
		
		// Read once so all MSTI port rows use the same instance; changing the combo box takes
		// effect only on the rebuild triggered by its listener.
		int m = stpMsti;
		Vector<Vector<MibPropertyForm>> vtDataMstiAggregate = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameMstiAggregate = new Vector<String>();
		vtRowNameMstiAggregate.add("-");
		Vector<MibPropertyForm> vtRowDataMstiAggregate = new Vector<MibPropertyForm>();
		// With m set to 5 this reads "f2000EASMSTI5AggregatedPathCost" plus sideOid. The
		// aggregated row has only path cost and priority.
		vtRowDataMstiAggregate.add(agentNode.getMibProperty("f2000EASMSTI" + m + "AggregatedPathCost" + sideOid, "Path Cost").getMibColumn());
		vtRowDataMstiAggregate.add(agentNode.getMibProperty("f2000EASMSTI" + m + "AggregatedPriority" + sideOid, "Priority").getMibColumn());
		vtDataMstiAggregate.add(vtRowDataMstiAggregate);
		JPanel panMstiAggregate = panel.getMibHorizonTable("Port", "MSTI Aggregated Ports Configuration", vtRowNameMstiAggregate, vtDataMstiAggregate);
		
		Vector<Vector<MibPropertyForm>> vtDataMstiNormal = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameMstiNormal = new Vector<String>();
		for(int i = 1; i <= 4; i ++) {
			vtRowNameMstiNormal.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			// With m 2 and port 4 this reads "f2000EASMSTI2Port4PathCost" plus sideOid. Each of
			// the four rows has path cost and priority.
			prop = agentNode.getMibProperty("f2000EASMSTI" + m + "Port" + i + "PathCost" + sideOid, "Path Cost");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASMSTI" + m + "Port" + i + "Priority" + sideOid, "Priority");
			vtRowData.add(prop.getMibColumn());
			vtDataMstiNormal.add(vtRowData);
		}
		JPanel panMstiNormal = panel.getMibHorizonTable("Port", "MSTI Normal Ports Configuration", vtRowNameMstiNormal, vtDataMstiNormal);
		
		// STP Bridges
		Vector<Vector<MibPropertyForm>> vtDataBridges = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameBridges = new Vector<String>();
		
		// The CIST row always comes first and is the only bridge row that passes labels. Its six
		// cells set the order used by the MSTI rows.
		vtRowNameBridges.add("CIST");
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTBridgeID" + sideOid, "Bridge ID").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTRootID" + sideOid, "Root ID").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTRootPort" + sideOid, "Root Port").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTRootCost" + sideOid, "Root Cost").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTTopologyFlag" + sideOid, "Topology Flag").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTTopologyChangeLast" + sideOid, "TopologyChange Last").getMibColumn());
		vtDataBridges.add(vtRowData);
		
		// CIST is always the first row; MSTI rows 1 to 7 are added only when that instance reports
		// a bridge ID other than empty or "----".
		for(int i = 1; i <= 7; i ++) {
			// For example, if only instances 2 and 5 report an ID, the table has the rows CIST,
			// MSTI2 and MSTI5. The rows do not follow the selector; they depend only on which
			// instances report an ID.
			String id = agentNode.getMibPropertyValue("f2000EASMSTI" + i + "BridgeID" + sideOid);
			if(id.isEmpty() || id.equals("----")) {
				continue;
			}
			
			vtRowNameBridges.add("MSTI" + i);
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			// The BridgeID property read for the test is fetched again as the first cell, followed
			// by the other five fields of the same instance.
			vtRowData2.add(agentNode.getMibProperty("f2000EASMSTI" + i + "BridgeID" + sideOid).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("f2000EASMSTI" + i + "RootID" + sideOid).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("f2000EASMSTI" + i + "RootPort" + sideOid).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("f2000EASMSTI" + i + "RootCost" + sideOid).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("f2000EASMSTI" + i + "TopologyFlag" + sideOid).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("f2000EASMSTI" + i + "TopologyChangeLast" + sideOid).getMibColumn());
			vtDataBridges.add(vtRowData2);
		}
		JPanel panBridges = panel.getMibHorizonTable("MSTI", "STP Bridges", vtRowNameBridges, vtDataBridges);
		
		// Port Status
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatus = new Vector<String>();
		
		// Port status rows are not filtered. Each port gets CIST role, CIST state and uptime from
		// the "Inst" properties numbered by port.
		for(int i = 1; i <= 4; i ++) {
			vtRowNameStatus.add("" + i);
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPPortStatusInst" + i + "CISTRole" + sideOid, "CIST Role").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPPortStatusInst" + i + "CISTState" + sideOid, "CIST State").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPPortStatusInst" + i + "Uptime" + sideOid, "Uptime").getMibColumn());
			vtDataStatus.add(vtRowData1);
		}
		JPanel panStatus = panel.getMibHorizonTable("Port", "STP Port Status", vtRowNameStatus, vtDataStatus);
		
		// Statistics
		Vector<Vector<MibPropertyForm>> vtDataStatistic = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatistic = new Vector<String>();
		
		// Only ports reporting a Tx MSTP counter get a statistics row. If none qualify, the table
		// and its clear button are left off the page below.
		for(int i = 1; i <= 4; i ++) {
			// For example, if ports 1 and 2 report a Tx MSTP value and ports 3 and 4 report
			// "----", the table has rows "1" and "2" with ten counter cells each.
			String mstp = agentNode.getMibPropertyValue("f2000EASSTPStatisticsPort" + i + "TxMSTP" + sideOid);
			if(mstp.isEmpty() || mstp.equals("----")) {
				continue;
			}
			
			vtRowNameStatistic.add("" + i);
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxMSTP" + sideOid, "<html>Transmitted<br>MSTP</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxRSTP" + sideOid, "<html>Transmitted<br>RSTP</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxSTP" + sideOid, "<html>Transmitted<br>STP</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxTCN" + sideOid, "<html>Transmitted<br>TCN</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxMSTP" + sideOid, "<html>Received<br>MSTP</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxRSTP" + sideOid, "<html>Received<br>RSTP</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxSTP" + sideOid, "<html>Received<br>STP</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxTCN" + sideOid, "<html>Received<br>TCN</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "DiscardUnknow" + sideOid, "<html>Discarded<br>Unknown</html>");
			vtRowData1.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "DiscardIllegal" + sideOid, "<html>Discarded<br>Illegal</html>");
			vtRowData1.add(prop.getMibColumn());
			vtDataStatistic.add(vtRowData1);
		}
		JPanel panStatistic = panel.getMibHorizonTable("Port", "STP Statistics", vtRowNameStatistic, vtDataStatistic);
		
		//Clear STP Counter
		MibPropertyForm btClear = agentNode.getMibProperty("f2000EASSTPStatisticsPortClearCounter" + sideOid, "Clear STP Counters").getMibButton();
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panCistAggregate, consts);
		panConfig.add(panCistNormal, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panMstiAggregate, consts);
		panConfig.add(panMstiNormal, consts);
		panConfig.add(panBridges, consts);
		panConfig.add(panStatus, consts);
		// Statistics and the clear button are shown only when at least one port row exists.
		if(!vtDataStatistic.isEmpty()) {
			panConfig.add(panStatistic, consts);
			panConfig.add(btClear, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	private MibConfigPanel getPropPanelVlan(String title, String sideOid) {
		// The VLAN page holds the global items and two port tables. Both tables are keyed by port,
		// and which cells are disabled depends on each port's VLAN mode value.
		MibConfigPanel panel = new MibConfigPanel(title);

		//VLAN - Global
		JPanel panGlobal = panel.getMibVerticalPanel("Global VLAN Configuration");
		{
			MibProperty prop;
			// Two global items: the allowed access VLANs and the Ethertype for custom S-ports.
			prop = agentNode.getMibProperty("f2000EASAllowedAccessVLANs" + sideOid, "Allowed Access VLANs");
			panGlobal.add(prop.getMibItem());
			prop = agentNode.getMibProperty("f2000EASVlanEthertype" + sideOid, "Ethertype for Custom S-ports");
			panGlobal.add(prop.getMibItem());
		}
		
		//VLAN - Port Configuration - Set 1
		Vector<Vector<MibPropertyForm>> vtDataVlan1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameVlan1 = new Vector<String>();
		for(int i = 1; i <= 4; i ++) {
			vtRowNameVlan1.add("" + i);
			
			// The VLAN mode decides which columns can be edited. Port type, tag pop count,
			// acceptance and the specific egress tags are editable only in hybrid mode. Egress
			// tagging and allowed VLANs are editable in trunk or hybrid mode.
			boolean trunkMode = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + sideOid).equals("trunk");
			// Worked through: "trunk" gives trunkMode true and hybridMode false, so
			// disablePortType is true and disableAllowedVlan is false. "hybrid" makes both disable
			// flags false. Any other value, including an empty one, makes both true.
			boolean hybridMode = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + sideOid).equals("hybrid");
			boolean disablePortType = !hybridMode;
			boolean disableAllowedVlan = !trunkMode && !hybridMode;
			
			String[] EgressTaggingFilter = null;
			// In trunk mode, egress tagging gets a one-entry filter list; in other modes the
			// filter stays null.
			if(trunkMode){
				EgressTaggingFilter = new String[]{"untag-all"};
			}
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Mode and port VLAN take no disable flag, so they are built the same way in every
			// mode.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanMode" + sideOid, "Mode").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanID" + sideOid, "Port VLAN").getMibColumn());
			// Here the boolean passed to getMibColumn is a disable flag. A true value, the case
			// whenever the mode is not hybrid, disables the port type column.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanType" + sideOid, "Port Type").getMibColumn(disablePortType));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "IngressTagPopCount" + sideOid, "Ingress Tag pop Count").getMibColumn(disablePortType));
			// The check box takes an enable flag, so the negation makes it editable in hybrid mode
			// only, matching the other port type columns.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanIngressFiltering" + sideOid, "Ingress filtering").getMibCheckBox(!disablePortType));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanIngressAcceptance" + sideOid, "Ingress Acceptance").getMibColumn(disablePortType));
			// Egress tagging takes the trunk-or-hybrid flag together with the filter list. In
			// trunk mode the list holds the single entry "untag-all"; otherwise it is null.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTagging" + sideOid, "Egress Tagging").getMibColumn(
					disableAllowedVlan, EgressTaggingFilter)
			);
			vtDataVlan1.add(vtRowData);
		}
		JPanel panVlan1 = panel.getMibHorizonTable("Port", "Port VLAN Configuration", vtRowNameVlan1, vtDataVlan1);
		
		//VLAN - Port Configuration - Set 2, same row name with set1
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameVlan2 = new Vector<String>();
		// Repeats the mode test per port because this table is built separately from set 1. Both
		// tables must use the same rules so each port row behaves alike.
		for(int i = 1; i <= 4; i ++) {
			vtRowNameVlan2.add("" + i);
			
			boolean trunkMode = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + sideOid).equals("trunk");
			boolean hybridMode = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + sideOid).equals("hybrid");
			boolean disablePortType = !hybridMode;
			boolean disableAllowedVlan = !trunkMode && !hybridMode;
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The four specific egress tag columns follow the hybrid-only rule. Allowed VLANs
			// follows the trunk-or-hybrid rule and passes 10 along with its flag.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallyUntag" + sideOid, "Egress Untag").getMibColumn(disablePortType));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallyCtag" + sideOid, "Egress C-Tag").getMibColumn(disablePortType));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallyStag" + sideOid, "Egress S-Tag").getMibColumn(disablePortType));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallySCtag" + sideOid, "Egress Custom S-Tag").getMibColumn(disablePortType));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "AllowedVLANS" + sideOid, "Allowed VLANs").getMibColumn(10, disableAllowedVlan));
			vtDataVlan2.add(vtRowData);
		}
		// Set 2 gets the same title and row names as set 1, so the two tables show the same four
		// ports under one heading text.
		JPanel panVlan2 = panel.getMibHorizonTable("Port", "Port VLAN Configuration", vtRowNameVlan2, vtDataVlan2);
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGlobal, consts);
		panConfig.add(panVlan1, consts);
		panConfig.add(panVlan2, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	private MibConfigPanel getPropPanelQos(String title, String sideOid) {
		// The QoS page has ingress shapers per port, egress shapers per port, and storm control
		// for unicast, multicast and broadcast.
		MibConfigPanel panel = new MibConfigPanel(title);
		
		//Ingress
		Vector<Vector<MibPropertyForm>> vtDataIngress = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameIngress = new Vector<String>();
		// Ingress rows hold four cells: enable check box, rate, unit with the fixed choices, and
		// burst size.
		for(int i = 1; i <= 4; i ++) {
			vtRowNameIngress.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASQOSPort" + i + "Ingress" + sideOid, "Enable");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASQOSPort" + i + "IngressRate" + sideOid, "Rate");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASQOSPort" + i + "IngressRateUnit" + sideOid, "Unit");
			// Ingress rate unit is given a fixed list of choices; egress unit uses the property's
			// own choices.
			vtRowData.add(prop.getMibColumn(new String[]{"fbps","kfps"}));
			prop = agentNode.getMibProperty("f2000EASQOSPort" + i + "IngressBurstSize" + sideOid, "Burst Size");
			vtRowData.add(prop.getMibColumn());
			vtDataIngress.add(vtRowData);
		}
		JPanel panIngress = panel.getMibHorizonTable("Port", "QoS Ingress Port Shapers", vtRowNameIngress, vtDataIngress);
		
		//Egress
		Vector<Vector<MibPropertyForm>> vtDataEgress = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameEgress = new Vector<String>();
		// Egress rows hold three cells: enable, rate and unit, with no burst size column.
		for(int i = 1; i <= 4; i ++) {
			vtRowNameEgress.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			MibProperty prop;
			prop = agentNode.getMibProperty("f2000EASQOSPort" + i + "Egress" + sideOid, "Enable");
			vtRowData.add(prop.getMibCheckBox());
			prop = agentNode.getMibProperty("f2000EASQOSPort" + i + "EgressRate" + sideOid, "Rate");
			vtRowData.add(prop.getMibColumn());
			prop = agentNode.getMibProperty("f2000EASQOSPort" + i + "EgressRateUnit" + sideOid, "Unit");
			vtRowData.add(prop.getMibColumn());
			vtDataEgress.add(vtRowData);
		}
		JPanel panEgress = panel.getMibHorizonTable("Port", "QoS Egress Port Shapers", vtRowNameEgress, vtDataEgress);
		
		//Storm
		Vector<Vector<MibPropertyForm>> vtDataStorm = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStorm = new Vector<String>();
		
		vtRowNameStorm.add("Unicast");
		// Only the unicast row passes labels, including "Rate (pps)". The multicast and broadcast
		// rows use the one-argument lookups.
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSUnicast" + sideOid, "Enable").getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSUnicastRate" + sideOid, "Rate (pps)").getMibColumn());
		// All three unit cells use the same three-argument getMibColumn call, with false, true and
		// null.
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSUnicastRateUnit" + sideOid, "Unit").getMibColumn(false, true, null));
		vtDataStorm.add(vtRowData);
		
		vtRowNameStorm.add("Multicast");
		vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSMulticast" + sideOid).getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSMulticastRate" + sideOid).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSMulticastRateUnit" + sideOid).getMibColumn(false, true, null));
		vtDataStorm.add(vtRowData);
		
		vtRowNameStorm.add("Broadcast   ");
		vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSBroadcast" + sideOid).getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSBroadcastRate" + sideOid).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSBroadcastRateUnit" + sideOid).getMibColumn(false, true, null));
		vtDataStorm.add(vtRowData);
		
		JPanel panStorm = panel.getMibHorizonTable("Type", "Storm Control Configuration", vtRowNameStorm, vtDataStorm);
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panIngress, consts);
		panConfig.add(panEgress, consts);
		panConfig.add(panStorm, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	private MibConfigPanel getPropPanelSfp(String title, String sideOid) {
		// One panel is built for each port that reports a fitted module. Each shows module data
		// and, if supported, digital diagnostic readings, all laid out in one GridBagLayout panel.
		MibConfigPanel panel = new MibConfigPanel(title);
		
		// With GridBagConstraints defaults for gridx, gridy and gridwidth, each added fiber panel
		// is placed after the previous one in the same row. HORIZONTAL fill stretches each panel
		// to its cell width, and NORTHWEST keeps panels at the top left of their cells.
		JPanel panSfp = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTHWEST;
		
		// This loop covers ports 1 to 4, but the page exists only when hasSfp found a module on
		// port 1 or 2. For example, if only port 3 reports "yes", this method is not called at
		// all.
		for(int i = 1; i <= 4; i ++) {
			MibProperty prop;
			
			// Both tests compare against "yes". The D/D test matters only inside the sfp branch
			// below.
			boolean sfp = agentNode.isMibPropertyInCondition("f2000EASFx" + i + "DD" + sideOid, "yes");
			boolean dd = agentNode.isMibPropertyInCondition("f2000EASFx" + i + "DDStatus" + sideOid, "yes");
			// The unit is read for every port, fitted or not, before the sfp test.
			String unit = agentNode.getMibPropertyValue("f2000EASFx" + i + "DDLenUnit" + sideOid);
			// Any unit other than "kilometer", including an empty value, is shown as meters.
			String unit2 = unit.equals("kilometer") ? "km" : "m";
			
			if(sfp) {
				JPanel panInfo = panel.getMibVerticalPanel("Fiber " + i);
				prop = agentNode.getMibProperty("f2000EASFx" + i + "DDVendor" + sideOid, "Vendor Name");
				// Every module field uses getMibForm with the same argument 2.
				panInfo.add(prop.getMibForm(2));
				prop = agentNode.getMibProperty("f2000EASFx" + i + "DDPartNo" + sideOid, "Vendor Part Number");
				panInfo.add(prop.getMibForm(2));
				prop = agentNode.getMibProperty("f2000EASFx" + i + "DDFiberType" + sideOid, "Fiber Type");
				panInfo.add(prop.getMibForm(2));
				prop = agentNode.getMibProperty("f2000EASFx" + i + "DDWaveLen" + sideOid, "Wave Length (nm)");	//unit: nm
				panInfo.add(prop.getMibForm(2));
				prop = agentNode.getMibProperty("f2000EASFx" + i + "DDWaveLen2" + sideOid, "Wave Length 2 (nm)");
				panInfo.add(prop.getMibForm(2));
				// For example, a unit value of "kilometer" gives the label "Link Length (km)"; any
				// other value gives "Link Length (m)".
				prop = agentNode.getMibProperty("f2000EASFx" + i + "DDLinkLen" + sideOid, "Link Length (" + unit2 + ")");
				panInfo.add(prop.getMibForm(2));
				// Digital diagnostic values are shown only when the port reports D/D support;
				// otherwise only the module information appears.
				if(dd) {
					// A centered heading from Language.DigitalDiagnostic separates the module
					// fields from the five diagnostic readings.
					panInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					prop = agentNode.getMibProperty("f2000EASFx" + i + "DDTxPWR" + sideOid, "Tx Power (dBm)");
					panInfo.add(prop.getMibForm(2));
					prop = agentNode.getMibProperty("f2000EASFx" + i + "DDRxPWR" + sideOid, "Rx Power (dBm)");
					panInfo.add(prop.getMibForm(2));
					prop = agentNode.getMibProperty("f2000EASFx" + i + "DDRxSens" + sideOid, "Rx Sensitivity (dBm)");
					panInfo.add(prop.getMibForm(2));
					prop = agentNode.getMibProperty("f2000EASFx" + i + "DDPWRMargin" + sideOid, "Rx Power Margin (dB)");
					panInfo.add(prop.getMibForm(2));
					prop = agentNode.getMibProperty("f2000EASFx" + i + "DDTemp" + sideOid, "Temperature (\u2103)");
					panInfo.add(prop.getMibForm(2));
				}
				// Each fitted module adds one panel to the grid; ports without a module add
				// nothing, so the grid may be empty.
				panSfp.add(panInfo, gc);
			}
		}
		
		//Layout
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The fiber grid is added as one row. The glue below keeps it at the top even when no port
		// added a panel.
		panConfig.add(panSfp, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Reset and set-to-default buttons appear on every side. Remote A and B hardware reset buttons
	 * are added only on side 0, so the panel has four buttons there and two elsewhere.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String slotOid, String sideOid) {
		int side = getSide();
		
		Vector<JPanel> buttons = new Vector<JPanel>();
		// Every function button is made with getMibButton(true). The order of the vector is the
		// order in which the buttons are passed to MibFunctionPanel.
		buttons.add(agentNode.getMibProperty("f2000EASPortReset" + sideOid, "Device Reset").getMibButton(true));
		buttons.add(agentNode.getMibProperty("f2000EASSetDefault" + sideOid, "Set to Default").getMibButton(true));
		// Remote A and B hardware reset buttons exist only on side 0.
		if(side == 0) {
			buttons.add(agentNode.getMibProperty("f2000EASRemoteAHWReset" + sideOid, "RemoteA H/W Reset").getMibButton(true));
			buttons.add(agentNode.getMibProperty("f2000EASRemoteBHWReset" + sideOid, "RemoteB H/W Reset").getMibButton(true));
		}
		return new MibFunctionPanel(buttons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Lists eight LEDs: power, two fiber link LEDs, link and speed for ports 3 and 4, and
		// test. getLedIcon has a case for each of these names.
		return new LedPanel.LED_NAME[] {
				LedPanel.LED_NAME.Power,
				LedPanel.LED_NAME.Fiber1_Link,
				LedPanel.LED_NAME.Fiber2_Link,
				LedPanel.LED_NAME.UTP3_Link,
				LedPanel.LED_NAME.UTP3_Speed,
				LedPanel.LED_NAME.UTP4_Link,
				LedPanel.LED_NAME.UTP4_Speed,
				LedPanel.LED_NAME.Test
			};
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		// Shifts the LED column 5 pixels left and narrows the horizontal gap by 3 before the
		// shared painter runs. For example, axisX 40 and gapX 12 are painted as 35 and 9.
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	@Override
	protected ImageIcon getLedIcon(String slotOid, String sideOid, LedPanel.LED_NAME name, boolean isFault) {
		// index is set from the LED name inside each port case and then used in the property name.
		// Cases that do not use a port leave it at 0.
		int index = 0;
		switch (name) {
		case Power:
			// Power does not read any property; it is always green.
			return LedPanel.LED_GREEN;
		case Test:
			// Test LED is read from a slot-level property rather than an f2000EAS one; it is red
			// when that property is "on" and black otherwise.
			boolean test = agentNode.isMibPropertyInCondition(slotOid + "Test" + sideOid, "on");
			if(test) {
				return LedPanel.LED_RED;
			}
			break;
		case Fiber1_Link:
		case Fiber2_Link:
			// getInterfaceIndex on the LED name gives the port number inserted into "f2000EASPort"
			// + index + "Linksts". A link value of "up" lights the LED green.
			index = name.getInterfaceIndex();
			boolean fiberLink = agentNode.isMibPropertyInCondition("f2000EASPort" + index + "Linksts" + sideOid, "up");
			if(fiberLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		case UTP3_Link:
		case UTP4_Link:
			// The copper link LEDs follow the same rule as the fiber ones: green when the port's
			// Linksts is "up", black otherwise.
			index = name.getInterfaceIndex();
			boolean utpLink = agentNode.isMibPropertyInCondition("f2000EASPort" + index + "Linksts" + sideOid, "up");
			if(utpLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		// The speed LED is orange for a 1G link and green for a 100M or 10M link. Any other speed,
		// or a link that is down, falls through to black.
		case UTP3_Speed:
		case UTP4_Speed:
			index = name.getInterfaceIndex();
			// All four properties are read before any test. For example, link "up" with speed "1G"
			// gives orange, and link "up" with "100M" gives green. A link that is not "up" gives
			// black whatever the speed value.
			boolean linkUp = agentNode.isMibPropertyInCondition("f2000EASPort" + index + "Linksts" + sideOid, "up");
			boolean speed1G = agentNode.isMibPropertyInCondition("f2000EASPort" + index + "Speedsts" + sideOid, "1G");
			boolean speed100 = agentNode.isMibPropertyInCondition("f2000EASPort" + index + "Speedsts" + sideOid, "100M");
			boolean speed10 = agentNode.isMibPropertyInCondition("f2000EASPort" + index + "Speedsts" + sideOid, "10M");
			if(linkUp) {
				if(speed1G) {
					return LedPanel.LED_ORANGE;
				}
				if(speed100 || speed10) {
					return LedPanel.LED_GREEN;
				}
			}
			break;
		// Names not listed in the switch also end as black.
		default:
			break;
		}
		// Any LED without a matching condition is shown dark.
		return LedPanel.LED_BLACK;
	}

	/**
	 * Port selector for the single-port Link OAM event, statistics and status tables. Choosing an
	 * item stores it in oamPort and asks the network panel to refresh, so the tables are rebuilt
	 * for the new port; the listener is added after setSelectedItem so the initial selection does
	 * not trigger a refresh.
	 */
	private class OamPortComboBox extends JComboBox<Integer> {
		public OamPortComboBox() {
			// The items are boxed Integers 1 to 4. setSelectedItem autoboxes oamPort to an
			// Integer, which equals the matching item, so that item is shown selected.
			for(int i = 1; i <= 4; i ++) {
				addItem(i);
			}
			setSelectedItem(oamPort);
			// The listener is added after the initial selection, as the class comment says, so
			// only later user choices fire it.
			addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					// The cast matches the Integer items added above. The field is written before
					// the refresh, so the rebuild reads the new port.
					oamPort = (Integer)getSelectedItem();
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
	
	/**
	 * MSTI selector, 1 to 7, for the MSTI aggregated and normal port tables. Choosing an item
	 * stores it in stpMsti and refreshes the network panel so the STP page is rebuilt for that
	 * instance; the listener is added after the initial selection so building the box does not
	 * itself refresh.
	 */
	private class StpMstiComboBox extends JComboBox<Integer> {
		public StpMstiComboBox() {
			// Seven boxed Integer items, matching the seven MSTI mapping items and the seven
			// bridge status rows on the STP page.
			for(int i = 1; i <= 7; i ++) {
				addItem(i);
			}
			// Autoboxing stpMsti gives an Integer equal to one of the items, so the current
			// instance is shown selected when the page is rebuilt.
			setSelectedItem(stpMsti);
			addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// The field is set before refreshTool is called, so the STP page built next
					// uses the chosen instance in its MSTI port table property names.
					stpMsti = (Integer)getSelectedItem();
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}
}
