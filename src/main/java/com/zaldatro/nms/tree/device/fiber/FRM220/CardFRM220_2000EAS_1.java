/*
 * Builds the management screens for one FRM220 card of the 2000EAS kind: a set of titled property
 * tabs, a row of function buttons and a LED strip, each filled with controls bound to agent
 * properties. Each property key used here is a fixed prefix, sometimes a port, interface, route or
 * MSTI number spliced into the middle, and then the oidInstance string passed in by the caller.
 * getPropertiesPanels calls the private tab builders in a fixed order and substitutes an empty
 * page for any builder that throws, so one failing section does not remove the others. Two fields,
 * oamPort and stpMsti, are shared between the Link OAM and STP builders and the two inner combo
 * boxes: the builders read them while laying out their tables, and the combo boxes overwrite them
 * on a user choice and then ask the network panel to refresh its tool view. The LED and
 * function-panel overrides read the same agent keys as the tabs, for example the port link status
 * shown in Port Status also drives the link LEDs.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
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
 * Card type (2000EAS) of FRM220
 */
public class CardFRM220_2000EAS_1 extends SlotFRM220
{
	/**
	 * Read only while the Link OAM tab is built, where the event, statistics and status sections
	 * all use it; OamPortComboBox overwrites it, so a new choice shows only after that tab is
	 * built again.
	 */
	private int	oamPort	= 1;// 1-2
	/**
	 * Selects which MSTI's keys the two MSTI port tables on the STP tab read; StpMstiComboBox sets
	 * it and, like oamPort, it is read only at build time.
	 */
	private int	stpMsti	= 1;// 1-7

	/**
	 * Passes the node, slot, logic index and card kind straight to SlotFRM220; apart from the two
	 * selection fields this class keeps no state of its own.
	 */
	public CardFRM220_2000EAS_1(DeviceNode deviceNode, int slot, int logicIndex, EmsAgent_FRM220.Card cardName)
	{
		super(deviceNode, slot, logicIndex, cardName);
	}

	// property panels
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidMainKey, String oidInstance)
	{
		// Tabs are appended in display order: IP, Port, Aggregation, Link OAM, Loop Protection,
		// STP, VLAN, QoS and, when present, SFP. oidMainKey is not used here; each builder needs
		// only oidInstance.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Each builder runs in its own try block, so any exception thrown while it reads
		// properties or lays out controls is caught and replaced by agentNode.getEmptyMIBPage with
		// the same title; the tab count and order stay as they would be on success.
		try
		{
			vtPanels.add(getPropPanelIP(" IP ", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(" IP "));
		}

		try
		{
			vtPanels.add(getPropPanelPort("Port", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("Port"));
		}

		try
		{
			vtPanels.add(getPropPanelAggregation("Aggregation", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("Aggregation"));
		}

		try
		{
			vtPanels.add(getPropPanelLinkOam("Link OAM", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("Link OAM"));
		}

		try
		{
			vtPanels.add(getPropPanelLoopProtect("Loop Protection", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("Loop Protection"));
		}

		try
		{
			vtPanels.add(getPropPanelStp("STP", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("STP"));
		}

		try
		{
			vtPanels.add(getPropPanelVlan("VLAN", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("VLAN"));
		}

		try
		{
			vtPanels.add(getPropPanelQos("QoS", oidInstance));
		}
		catch (Exception ex)
		{
			vtPanels.add(agentNode.getEmptyMIBPage("QoS"));
		}

		// The SFP tab is added only when at least one fiber reports its DD value as "yes";
		// otherwise no tab, not even an empty page, is added, so the vector holds eight or nine
		// panels.
		if (hasSfp(oidInstance))
		{
			try
			{
				vtPanels.add(getPropPanelSfp("SFP", oidInstance));
			}
			catch (Exception ex)
			{
				vtPanels.add(agentNode.getEmptyMIBPage("SFP"));
			}
		}

		// Never empty: each of the first eight sections adds either its built panel or an empty
		// page.
		return vtPanels;
	}

	// 1:IP
	private MibConfigPanel getPropPanelIP(String panName, String oidInstance)
	{
		// The IP tab stacks three sections: card-wide DNS items, a four-row interface table and a
		// four-row static route table.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// IP Configuration
		JPanel panIp = panel.getMibVerticalPanel("IP Configuration");
		// These three DNS values are card-wide, so their keys carry no index; getMibItem gives one
		// labelled control per property.
		panIp.add(agentNode.getMibProperty("f2000EASDNSServerType" + oidInstance, "DNS Server Type").getMibItem());
		panIp.add(agentNode.getMibProperty("f2000EASDNSServerSetting" + oidInstance, "DNS Server Configured").getMibItem());
		panIp.add(agentNode.getMibProperty("f2000EASDNSproxy" + oidInstance, "DNS Proxy").getMibItem());

		// IP Interfaces
		Vector<Vector<MibPropertyForm>> vtDataIp = new Vector<Vector<MibPropertyForm>>();

		// Interfaces 1 to 4 give one row each, with i spliced into the key, so interface 3 reads
		// keys such as f2000EASIPInterface3VLAN followed by oidInstance. Every row adds its eleven
		// cells in the same order so the columns line up across rows.
		for (int i = 1; i <= 4; i++)
		{
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "VLAN" + oidInstance, "VLAN").getMibColumn());
			// Enable and Rapid Commit flags become check box cells while addresses, masks and
			// leases are plain columns; the HTML labels split each title over two lines.
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "DHCP" + oidInstance, "<html>IPv4 DHCP<br>Enable</html>").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "Fallback" + oidInstance, "<html>IPv4 DHCP<br>Fallback</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV4CurrentLease" + oidInstance, "<html>IPv4 DHCP<br>Current lease</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV4Address" + oidInstance, "<html>IPv4<br>Address</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV4MASKLen" + oidInstance, "<html>IPv4<br>Mask</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6DHCP" + oidInstance, "<html>IPv6 DHCP<br>Enable</html>").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6RapidCommit" + oidInstance, "<html>IPv6 DHCP<br>Rapid Commit</html>").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6CurrentLease" + oidInstance, "<html>IPv6 DHCP<br>Current lease</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6Address" + oidInstance, "<html>IPv6<br>Address</html>").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPInterface" + i + "IPV6MASKLen" + oidInstance, "<html>IPv6<br>Mask Length</html>").getMibColumn());
			vtDataIp.add(vtRowData);
		}

		JPanel panInterface = panel.getMibVerticalPanel("IP Interfaces");
		// This overload of getMibHorizonTable is given no row names, unlike the port tables later
		// on, which pass a vector of names "1" and "2".
		panInterface.add(panel.getMibHorizonTable(false, 0, null, null, null, null, vtDataIp));

		// IP Routes
		Vector<Vector<MibPropertyForm>> vtDataRoute = new Vector<Vector<MibPropertyForm>>();

		// Routes 1 to 4 follow the same pattern as the interfaces, four cells per row keyed by the
		// route number.
		for (int i = 1; i <= 4; i++)
		{
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASIPRoutes" + i + "Network" + oidInstance, "Network").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPRoutes" + i + "MASKLen" + oidInstance, "Mask Length").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPRoutes" + i + "Getway" + oidInstance, "Gateway").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASIPRoutes" + i + "HopVLAN" + oidInstance, "Next Hop VLAN").getMibColumn());
			vtDataRoute.add(vtRowData);
		}

		JPanel panRoute = panel.getMibVerticalPanel("IP Routes");
		panRoute.add(panel.getMibHorizonTable(false, 0, null, null, null, null, vtDataRoute));

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		// One GridBagConstraints object is reused for every add; GridBagLayout stores a copy on
		// each add, so raising weighty afterwards affects only the glue, not the sections already
		// placed. gridwidth REMAINDER ends the row after each component, so each section gets a
		// row of its own.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panIp, consts);
		panConfig.add(panInterface, consts);
		panConfig.add(panRoute, consts);
		// The trailing glue gets weighty 1 so spare height collects below the last section instead
		// of between sections.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 2:Port
	private MibConfigPanel getPropPanelPort(String panName, String oidInstance)
	{
		// The Port tab shows card settings, per-port status, per-port configuration, link loss
		// forwarding, traffic counters and a button for the port counters, in that order.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Setting
		JPanel panSetting = panel.getMibVerticalPanel("Setting");

		// The side value picks the side-specific setting: side 0 shows Device Active, any other
		// value shows Accept Remote H/W Reset. The same test decides whether the function panel
		// offers Remote H/W Reset and whether the OAM enable check boxes are given true.
		int side = getSide();

		if (side == 0)
			panSetting.add(agentNode.getMibProperty("f2000EASDeviceActive" + oidInstance, "Device Active").getMibItem());
		else
			panSetting.add(agentNode.getMibProperty("f2000EASAcceptRemoteHWReset" + oidInstance, "Accept Remote H/W Reset").getMibItem());

		// The two link alarm items use fixed port numbers in their keys rather than a loop.
		panSetting.add(agentNode.getMibProperty("f2000EASPort1LinkAlarm" + oidInstance, "Port 1 Link Alarm").getMibItem());
		panSetting.add(agentNode.getMibProperty("f2000EASPort2LinkAlarm" + oidInstance, "Port 2 Link Alarm").getMibItem());
		// This getMibItem overload receives four flags and a list of six value names for Remote
		// TLPT; what the flags do is decided inside MibPropertyForm, and this list is the only
		// place those six names appear in this card.
		panSetting.add(agentNode.getMibProperty("f2000EASRemoteTLPT" + oidInstance, "Remote TLPT").getMibItem(0, true, true, false, false, new String[]
		{ "remoteB", "remoteA3", "remoteA4", "remoteB3", "remoteB4", "remoteA3B4" }));

		// Port Status
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();

		// Ports 1 and 2 each add a row name ("1", "2") and a row of eight cells; the name vector
		// and the data vector grow together so that row n is labelled n.
		for (int i = 1; i <= 2; i++)
		{
			vtRowNamePort.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "Linksts" + oidInstance, "Link").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "RemotePowerSts" + oidInstance, "Remote Power").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "Speedsts" + oidInstance, "Speed Status").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "Duplexsts" + oidInstance, "Duplex").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "RxPausests" + oidInstance, "Rx Pause").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "TxPausests" + oidInstance, "Tx Pause").getMibColumn());
			// The SFP and D/D columns read the f2000EASFx keys, the same values that hasSfp and
			// getPropPanelSfp compare with "yes".
			vtRowData.add(agentNode.getMibProperty("f2000EASFx" + i + "DD" + oidInstance, "SFP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASFx" + i + "DDStatus" + oidInstance, "D/D").getMibColumn());
			vtDataPort.add(vtRowData);
		}

		JPanel panStatus = panel.getMibVerticalPanel("Port Status");
		panStatus.add(panel.getMibHorizonTable("Port", null, vtRowNamePort, vtDataPort));

		// Port Configuration
		Vector<Vector<MibPropertyForm>> vtDataPort2 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort2 = new Vector<String>();

		// The configuration table uses the same two-port naming as the status table, with eight
		// cells per row.
		for (int i = 1; i <= 2; i++)
		{
			vtRowNamePort2.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "SpeedConf" + oidInstance, "Speed").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "flowConrol" + oidInstance, "Flow Control").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "MaxFrame" + oidInstance, "Max Frame").getMibColumn());

			// Only port 1 gets a live Auto Laser Shutdown column; port 2 gets getMibFakeColumn on
			// the same-shaped key, so its row still has eight cells and the check boxes after it
			// stay under the same headings as port 1's.
			if (i == 1)
				vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "ALS" + oidInstance, "Auto Laser Shutdown").getMibColumn());
			else
				vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "ALS" + oidInstance, "Auto Laser Shutdown").getMibFakeColumn());

			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "FrameLengthCheck" + oidInstance, "Frame Length Check").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "MACLearning" + oidInstance, "MAC Learning").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "AllowPing" + oidInstance, "Allow Ping").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "AllowMGMT" + oidInstance, "Allow MGMT").getMibCheckBox());
			vtDataPort2.add(vtRowData);
		}

		JPanel panPort = panel.getMibVerticalPanel("Port Configuration");
		panPort.add(panel.getMibHorizonTable("Port", null, vtRowNamePort2, vtDataPort2));

		// Link Loss Forwarding Configuration
		Vector<Vector<MibPropertyForm>> vtDataLinkLoss = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameLinkLoss = new Vector<String>();

		// Besides the Logic column, the link loss table is a two-by-two grid of ports: row i holds
		// the LLFLogicPort j settings of port i.
		for (int i = 1; i <= 2; i++)
		{
			vtRowNameLinkLoss.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LLFLogic" + oidInstance, "Logic").getMibColumn());

			// One cell per port j; no key of the form Port i LLFLogicPort i is read, and a fake
			// check box fills that diagonal cell instead. Trace: row 1 is Logic, placeholder,
			// Port1LLFLogicPort2; row 2 is Logic, Port2LLFLogicPort1, placeholder.
			for (int j = 1; j <= 2; j++)
			{
				if (j == i)
					vtRowData.add(agentNode.getMibProperty("f2000EASCardFWVer" + oidInstance, "<html>Link/Rx Loss<br>Port 1<html>").getMibFakeCheckBox());
				else
					vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LLFLogicPort" + j + oidInstance, "<html>Link/Rx Loss<br>Port " + j + "<html>").getMibCheckBox());
			}

			vtDataLinkLoss.add(vtRowData);
		}

		JPanel panLinkLoss = panel.getMibVerticalPanel("Link Loss Forwarding Configuration");
		panLinkLoss.add(panel.getMibHorizonTable("Port", null, vtRowNameLinkLoss, vtDataLinkLoss));

		// Traffic Overview
		Vector<Vector<MibPropertyForm>> vtDataTraffic = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameTraffic = new Vector<String>();

		// Traffic counters are read-only figures; all nine columns are built with
		// getMibColumn(11), the same call used for the OAM counters on the Link OAM tab.
		for (int i = 1; i <= 2; i++)
		{
			vtRowNameTraffic.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "PacketsRx" + oidInstance, "Packets Rx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "PacketsTx" + oidInstance, "Packets Tx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "BytesRx" + oidInstance, "Bytes Rx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "BytesTx" + oidInstance, "Bytes Tx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "ErrorsRx" + oidInstance, "Errors Rx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "ErrorsTx" + oidInstance, "Errors Tx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "DropsRx" + oidInstance, "Drops Rx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "DropsTx" + oidInstance, "Drops Tx").getMibColumn(11));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "FilteredRx" + oidInstance, "Filtered Rx").getMibColumn(11));
			vtDataTraffic.add(vtRowData);
		}

		JPanel panTraffic = panel.getMibVerticalPanel("Traffic Overview");
		panTraffic.add(panel.getMibHorizonTable("Port", null, vtRowNameTraffic, vtDataTraffic));

		// Clear Port Counters
		MibPropertyForm btClear = agentNode.getMibProperty("f2000EASClearPortCounter" + oidInstance, "Clear Port Counters").getMibButton();

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panStatus, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panLinkLoss, consts);
		panConfig.add(panTraffic, consts);

		// The button is added right after the traffic table and before the glue, so it sits
		// directly beneath the counters.
		panConfig.add(btClear, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 3:Aggregation
	private MibConfigPanel getPropPanelAggregation(String panName, String oidInstance)
	{
		// The Aggregation tab combines card-wide hash mode items, per-port group membership and
		// two LACP tables, one for configuration and one for status.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Aggregation Mode Configuration
		JPanel panMode = panel.getMibVerticalPanel("Aggregation Mode Configuration");
		panMode.add(agentNode.getMibProperty("f2000EASAggrSourceMACAddr" + oidInstance, "Source MAC Address").getMibItem());
		panMode.add(agentNode.getMibProperty("f2000EASAggrDestinationMACAddr" + oidInstance, "Destination MAC Address").getMibItem());
		panMode.add(agentNode.getMibProperty("f2000EASAggrIPAddr" + oidInstance, "IP Address").getMibItem());
		panMode.add(agentNode.getMibProperty("f2000EASAggrTCPUDPPortNum" + oidInstance, "TCP/UDP Port Number").getMibItem());

		// Aggregation Group Configuration
		JPanel panGroup = panel.getMibVerticalPanel("Aggregation Group Configuration");

		// Each port gets a group item through the same extended getMibItem overload as Remote
		// TLPT, here with a one-element list of value names.
		for (int i = 1; i <= 2; i++)
			panGroup.add(agentNode.getMibProperty("f2000EASAggrGroupPort" + i + "Conf" + oidInstance, "Port " + i)
					.getMibItem(0, true, true, false, false, new String[]
					{ "id2" }));

		// LACP Port Configuration
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNamePort.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPEnabled" + oidInstance, "LACP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPKEY" + oidInstance, "Key").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPRole" + oidInstance, "Role").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPTimeOut" + oidInstance, "Time Out").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPPrio" + oidInstance, "Priority").getMibColumn());
			vtDataPort.add(vtRowData);
		}

		// The section title is passed directly as the second argument and the result goes into
		// panConfig as is, whereas the Port tab passes null and wraps each table in
		// getMibVerticalPanel.
		JPanel panPort = panel.getMibHorizonTable("Port", "LACP Port Configuration", vtRowNamePort, vtDataPort);

		// LACP Status
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatus = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNameStatus.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The status table reads the sts-suffixed keys, separate from the configuration keys
			// in the table above, with six cells per port.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPsts" + oidInstance, "LACP").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPKEYsts" + oidInstance, "Key").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPAggrIDsts" + oidInstance, "Aggr ID").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPParnterSysIDsts" + oidInstance, "Parnter System ID").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPParnterPortsts" + oidInstance, "Parnter Port").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "LACPParnterProists" + oidInstance, "Parnter Priority").getMibColumn());
			vtDataStatus.add(vtRowData);
		}

		JPanel panStatus = panel.getMibHorizonTable("Port", "LACP Status", vtRowNameStatus, vtDataStatus);

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panMode, consts);
		panConfig.add(panGroup, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panStatus, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 4:Link OAM
	private MibConfigPanel getPropPanelLinkOam(String panName, String oidInstance)
	{
		// The Link OAM tab shows the two-port configuration table, then a port selector, then
		// event, statistics and status sections for the single port held in oamPort.
		MibConfigPanel panel = new MibConfigPanel(panName);
		int side = getSide();
		// isEnabled is true only on side 0 and is passed to the OAM enable check boxes of both
		// ports; the other check boxes in the row use the no-argument getMibCheckBox.
		boolean isEnabled = (side == 0);

		// Port Configuration
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNamePort.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASOAMPort" + i + "Enable" + oidInstance, "OAM").getMibCheckBox(isEnabled));
			vtRowData.add(agentNode.getMibProperty("f2000EASOAMPort" + i + "Mode" + oidInstance, "Mode").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASOAMPort" + i + "LoopBack" + oidInstance, "Loopback").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASOAMPort" + i + "LinkMonitor" + oidInstance, "Link Monitor").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASOAMPort" + i + "MIBRetrieval" + oidInstance, "MIB Retrieval").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASOAMPort" + i + "LoopBackOP" + oidInstance, "Loopback Operation").getMibCheckBox());
			vtDataPort.add(vtRowData);
		}

		JPanel panPortConfig = panel.getMibHorizonTable("Port", "Port Configuration", vtRowNamePort, vtDataPort);

		// Event Configuration
		JPanel panPort = new JPanel();
		// The selector row is a plain JPanel with a label and a fresh OamPortComboBox; a new combo
		// box is created on each build and starts at the current oamPort.
		panPort.add(new JLabel("Port"));
		panPort.add(new OamPortComboBox());

		// The port is read once here, so every key below is built for this one port; with oamPort
		// 2 the first event key is f2000EASPort2EFEErrorWindow followed by oidInstance.
		int i = oamPort;

		Vector<String> vtRowNameEvent = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataEvent = new Vector<Vector<MibPropertyForm>>();

		// Row names and data rows are appended in pairs, one name per row, so the event name stays
		// next to its window and threshold cells.
		vtRowNameEvent.add("Error Frame Event");
		Vector<MibPropertyForm> vtRowDataEvent = new Vector<MibPropertyForm>();
		// Only this first row gives labels ("Error Window", "Error Threshold"); the later rows use
		// the key-only getMibProperty overload.
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + i + "EFEErrorWindow" + oidInstance, "Error Window").getMibColumn());
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + i + "EFEErrorThreshold" + oidInstance, "Error Threshold").getMibColumn());
		vtDataEvent.add(vtRowDataEvent);

		vtRowNameEvent.add("Symbol Period Error Event");
		vtRowDataEvent = new Vector<MibPropertyForm>();
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + i + "SPEEErrorWindow" + oidInstance).getMibColumn());
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + i + "SPEEErrorThreshold" + oidInstance).getMibColumn());
		vtDataEvent.add(vtRowDataEvent);

		vtRowNameEvent.add("Seconds Summary Event");
		vtRowDataEvent = new Vector<MibPropertyForm>();
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + i + "SSEErrorWindow" + oidInstance).getMibColumn());
		vtRowDataEvent.add(agentNode.getMibProperty("f2000EASPort" + i + "SSEErrorThreshold" + oidInstance).getMibColumn());
		vtDataEvent.add(vtRowDataEvent);

		JPanel panEvent = panel.getMibHorizonTable("Event Name", "Link Event Configuration", vtRowNameEvent, vtDataEvent);

		// Statistics
		Vector<String> vtRowNameStatistic = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatistic = new Vector<Vector<MibPropertyForm>>();

		// Eleven statistics rows follow, each pairing a receive and a transmit counter of the
		// selected port, every cell made with getMibColumn(11).
		vtRowNameStatistic.add("OAM Information PDU's");
		Vector<MibPropertyForm> vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxOAMInfoPDU" + oidInstance, "Receive").getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxOAMInfoPDU" + oidInstance, "Transmit").getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Unique Error Event Notification");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxUniqueErrorEvent" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxUniqueErrorEvent" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Duplicate Error Event Notification");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxDuplicateErrorEvent" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxDuplicateErrorEvent" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Loopback Control");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxLoopBackControl" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxLoopBackControl" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Variable Request");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxVariableRequest" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxVariableRequest" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Variable Response");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxVariableResponse" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxVariableResponse" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Org Specific PDU's");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		// This row and the Critical Event row pass an empty label rather than using the key-only
		// overload.
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxOrgSpecificPDU" + oidInstance, "").getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxOrgSpecificPDU" + oidInstance, "").getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Unsupported Codes");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxUnsupportedCodes" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxUnsupportedCodes" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Link Fault PDU's");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxLinkFaultPDU" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxLinkFaultPDU" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Dying Gasp");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxDyingGasp" + oidInstance).getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxDyingGasp" + oidInstance).getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		vtRowNameStatistic.add("Critical Event PDU's");
		vtRowDataStatistic = new Vector<MibPropertyForm>();
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "RxCriticalEventPDU" + oidInstance, "").getMibColumn(11));
		vtRowDataStatistic.add(agentNode.getMibProperty("f2000EASPort" + i + "TxCriticalEventPDU" + oidInstance, "").getMibColumn(11));
		vtDataStatistic.add(vtRowDataStatistic);

		// An empty string is passed where other tables pass a heading such as "Port", since these
		// row names are counter names rather than port numbers.
		JPanel panStatistics = panel.getMibHorizonTable("", "Link OAM Statistics", vtRowNameStatistic, vtDataStatistic);

		// Link OAM Status
		JPanel panStatus1 = panel.getMibHorizonPanel();
		// Three single-value items for the selected port are laid out in a horizontal row, built
		// with getMibItemStatus instead of getMibItem.
		panStatus1.add(agentNode.getMibProperty("f2000EASPort" + i + "PDUPermision" + oidInstance, "PDU Permission").getMibItemStatus());
		panStatus1.add(agentNode.getMibProperty("f2000EASPort" + i + "DiscoveryState" + oidInstance, "Discovery State").getMibItemStatus());
		panStatus1.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerMACAddr" + oidInstance, "Peer MAC Address").getMibItemStatus());

		Vector<String> vtRowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();

		// Each of the ten status rows pairs the local value with the peer value of the same field,
		// local first.
		vtRowNameStatus.add("Mode");
		Vector<MibPropertyForm> vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalMode" + oidInstance, "Local").getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerMode" + oidInstance, "Peer").getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("Unidirectional Operation Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalUnOperation" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerUnOperation" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("Remote Loopback Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalRemoteLb" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerRemoteLb" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("Link Monitoring Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalLM" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerLM" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("MIB Retrieval Support");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalMIBRetrieval" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerMIBRetrieval" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("MTU Size");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalMTUSize" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerMTUSize" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("Multiplexer State");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalMultiState" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerMultiState" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("Parser State");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalParserState" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerParserState" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("Organizational Unique Identification");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalOUI" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerOUI" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		vtRowNameStatus.add("PDU Revision");
		vtRowDataStatus = new Vector<MibPropertyForm>();
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "LocalPDURev" + oidInstance).getMibColumn(11));
		vtRowDataStatus.add(agentNode.getMibProperty("f2000EASPort" + i + "PeerPDURev" + oidInstance).getMibColumn(11));
		vtDataStatus.add(vtRowDataStatus);

		JPanel panStatus2 = panel.getMibHorizonTable("", null, vtRowNameStatus, vtDataStatus);

		// The item row, a 10-pixel vertical strut and the local/peer table are stacked under one
		// Link OAM Status title.
		JPanel panStatus = panel.getMibVerticalPanel("Link OAM Status");
		panStatus.add(panStatus1);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panStatus2);

		// Clear OAM Counters
		MibPropertyForm btClear = agentNode.getMibProperty("f2000EASCLEAROAMCOUNTER" + oidInstance, "Clear OAM Counters").getMibButton();

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The add order is the screen order: the port selector sits after the two-port
		// configuration table and directly above the sections that depend on it.
		panConfig.add(panPortConfig, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panEvent, consts);
		panConfig.add(panStatistics, consts);
		panConfig.add(panStatus, consts);
		// The clear button is added after the status section and before the glue.
		panConfig.add(btClear, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 5:Loop Protection
	private MibConfigPanel getPropPanelLoopProtect(String panName, String oidInstance)
	{
		// The Loop Protection tab shows card-wide items, a two-port configuration table and a
		// status table holding only the ports that report an action.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Global Configuration
		JPanel panGlobal = panel.getMibVerticalPanel("Global Configuration");
		panGlobal.add(agentNode.getMibProperty("f2000EASLoopProtectionEnable" + oidInstance, "Enable Loop Protection").getMibItem());
		panGlobal.add(agentNode.getMibProperty("f2000EASLoopProtectionTxTime" + oidInstance, "Transmission Time").getMibItem());
		panGlobal.add(agentNode.getMibProperty("f2000EASLoopProtectionShutdownTime" + oidInstance, "Shutdown Time").getMibItem());

		// Port Configuration
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNamePort = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNamePort.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "Enabled" + oidInstance, "Enable").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "Action" + oidInstance, "Action").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "TxMode" + oidInstance, "Tx Mode").getMibColumn());
			vtDataPort.add(vtRowData);
		}

		JPanel panPort = panel.getMibHorizonTable("Port", "Port Configuration", vtRowNamePort, vtDataPort);

		// Loop Protection Status
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatus = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			// The ActionSts value decides whether a port appears: an empty string or "----" skips
			// it. Example: port 1 reads "----" and port 2 reads other text, so the table has one
			// row named "2"; if both are skipped the table is built with no rows.
			String action = agentNode.getMibPropertyValue("f2000EASLoopProtectionPort" + i + "ActionSts" + oidInstance);
			if (action.isEmpty() || action.equals("----"))
				continue;

			vtRowNameStatus.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The ActionSts key tested above is also the first column of the row, followed by
			// transmit, loops, status and loop cells.
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "ActionSts" + oidInstance, "Action").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "TransSts" + oidInstance, "Transmit").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "LoopsSts" + oidInstance, "Loops").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "Status" + oidInstance, "Status").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASLoopProtectionPort" + i + "LoopSts" + oidInstance, "Loop").getMibColumn());
			vtDataStatus.add(vtRowData);
		}

		JPanel panStatus = panel.getMibHorizonTable("Port", "Loop Protection Status", vtRowNameStatus, vtDataStatus);

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGlobal, consts);
		panConfig.add(panPort, consts);
		panConfig.add(panStatus, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 6:STP
	private MibConfigPanel getPropPanelStp(String panName, String oidInstance)
	{
		// The STP tab holds bridge settings beside the MSTI mapping, CIST port tables, an MSTI
		// selector with its port tables, a bridge table, per-port status and, when any port
		// reports them, statistics with a clear button.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// STP Setting
		JPanel panBridge = panel.getMibVerticalPanel("STP Bridge Configuration");
		panBridge.add(agentNode.getMibProperty("f2000EASSTPProtocolVersion" + oidInstance, "Protocol Version").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPBridgePriority" + oidInstance, "Bridge Priority").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPForwardDelay" + oidInstance, "Forward Delay").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPMaxAge" + oidInstance, "Max Age").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPMaximumHopCount" + oidInstance, "Maximum Hop Count").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPTransmitHoldCount" + oidInstance, "Transmit Hold Count").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPEdgePortBPDUFiltering" + oidInstance, "Edge Port BPDU Filtering").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPEdgePortBPDUGuard" + oidInstance, "Edge Port BPDU Guard").getMibItem());
		panBridge.add(agentNode.getMibProperty("f2000EASSTPPortErrorRecoveryTimeout" + oidInstance, "Port Error Recovery Timeout").getMibItem());

		JPanel panMapping = panel.getMibVerticalPanel("MSTI Mapping");
		panMapping.add(agentNode.getMibProperty("f2000EASMSTIConfigurationName" + oidInstance, "Configuration Name").getMibItem());
		panMapping.add(agentNode.getMibProperty("f2000EASMSTIConfigurationRevision" + oidInstance, "Configuration Revision").getMibItem());
		// MSTI 1 to 7 each get one VLAN mapping item; the bound matches the seven entries of
		// StpMstiComboBox and the seven MSTI rows tried in the bridge table.
		for (int i = 1; i <= 7; i++)
			panMapping.add(agentNode.getMibProperty("f2000EASMSTI" + i + "VLANsMapping" + oidInstance, "MSTI" + i).getMibItem());

		// panBridge and panMapping are placed side by side in one horizontal panel, which then
		// takes one row of the configuration panel.
		JPanel panSetting = panel.getMibHorizonPanel();
		panSetting.add(panBridge);
		panSetting.add(panMapping);

		// CIST Port Configuration
		Vector<Vector<MibPropertyForm>> vtDataCistAggregate = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameCistAggregate = new Vector<String>();

		// The aggregated table has a single row named "-" built from card-wide CIST keys with no
		// port number, using the same nine columns as the normal port table below.
		vtRowNameCistAggregate.add("-");
		Vector<MibPropertyForm> vtRowDataCistAggregate = new Vector<MibPropertyForm>();
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedSTPEnabled" + oidInstance, "STP").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedPathCost" + oidInstance, "Path Cost").getMibColumn());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedPriority" + oidInstance, "Priority").getMibColumn());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedAdminEdge" + oidInstance, "Admin Edge").getMibColumn());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedAutoEdge" + oidInstance, "Auto Edge").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedRestrictedRole" + oidInstance, "Role").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedRestrictedTCN" + oidInstance, "TCN").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedBPDUGuard" + oidInstance, "BPDU Guard").getMibCheckBox());
		vtRowDataCistAggregate.add(agentNode.getMibProperty("f2000EASCISTAggregatedPointToPoint" + oidInstance, "Point-to-point").getMibColumn());
		vtDataCistAggregate.add(vtRowDataCistAggregate);
		JPanel panCistAggregate = panel.getMibHorizonTable("Port", "CIST Aggregated Port Configuration", vtRowNameCistAggregate, vtDataCistAggregate);

		Vector<Vector<MibPropertyForm>> vtDataCistNormal = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameCistNormal = new Vector<String>();

		// Normal CIST rows are per port: port 2 reads keys such as f2000EASCISTPort2STPEnabled
		// followed by oidInstance.
		for (int i = 1; i <= 2; i++)
		{
			vtRowNameCistNormal.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "STPEnabled" + oidInstance, "STP").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "PathCost" + oidInstance, "Path Cost").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "Priority" + oidInstance, "Priority").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "AdminEdge" + oidInstance, "Admin Edge").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "AutoEdge" + oidInstance, "Auto Edge").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "RestrictedRole" + oidInstance, "Role").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "RestrictedTCN" + oidInstance, "TCN").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "BPDUGuard" + oidInstance, "BPDU Guard").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASCISTPort" + i + "PointToPoint" + oidInstance, "Point-to-point").getMibColumn());
			vtDataCistNormal.add(vtRowData);
		}

		JPanel panCistNormal = panel.getMibHorizonTable("Port", "CIST Normal Port Configuration", vtRowNameCistNormal, vtDataCistNormal);

		// MSTI Port Configuration
		JPanel panPort = new JPanel();
		panPort.add(new JLabel("MSTI"));
		// A new StpMstiComboBox is built on each pass and starts at stpMsti.
		panPort.add(new StpMstiComboBox());

		// m fixes the MSTI for both tables below: with stpMsti 3 the aggregated row reads
		// f2000EASMSTI3AggregatedPathCost and port 2 reads f2000EASMSTI3Port2PathCost, each
		// followed by oidInstance.
		int m = stpMsti;

		Vector<Vector<MibPropertyForm>> vtDataMstiAggregate = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameMstiAggregate = new Vector<String>();

		vtRowNameMstiAggregate.add("-");
		Vector<MibPropertyForm> vtRowDataMstiAggregate = new Vector<MibPropertyForm>();
		vtRowDataMstiAggregate.add(agentNode.getMibProperty("f2000EASMSTI" + m + "AggregatedPathCost" + oidInstance, "Path Cost").getMibColumn());
		vtRowDataMstiAggregate.add(agentNode.getMibProperty("f2000EASMSTI" + m + "AggregatedPriority" + oidInstance, "Priority").getMibColumn());
		vtDataMstiAggregate.add(vtRowDataMstiAggregate);

		JPanel panMstiAggregate = panel.getMibHorizonTable("Port", "MSTI Aggregated Ports Configuration", vtRowNameMstiAggregate, vtDataMstiAggregate);

		Vector<Vector<MibPropertyForm>> vtDataMstiNormal = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameMstiNormal = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNameMstiNormal.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + m + "Port" + i + "PathCost" + oidInstance, "Path Cost").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + m + "Port" + i + "Priority" + oidInstance, "Priority").getMibColumn());
			vtDataMstiNormal.add(vtRowData);
		}

		JPanel panMstiNormal = panel.getMibHorizonTable("Port", "MSTI Normal Ports Configuration", vtRowNameMstiNormal, vtDataMstiNormal);

		// STP Bridges
		Vector<Vector<MibPropertyForm>> vtDataBridges = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameBridges = new Vector<String>();

		// The CIST row is always present; vtRowData is later reassigned to a new vector for each
		// MSTI row, so rows already added are not changed.
		vtRowNameBridges.add("CIST");
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTBridgeID" + oidInstance, "Bridge ID").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTRootID" + oidInstance, "Root ID").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTRootPort" + oidInstance, "Root Port").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTRootCost" + oidInstance, "Root Cost").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTTopologyFlag" + oidInstance, "Topology Flag").getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASCISTTopologyChangeLast" + oidInstance, "TopologyChange Last").getMibColumn());
		vtDataBridges.add(vtRowData);

		// MSTI rows are added only for instances whose BridgeID value is neither empty nor "----".
		// Example: if only MSTI 2 and 5 report an ID, the rows are CIST, MSTI2 and MSTI5; names
		// come from i, so they keep the instance number despite the gaps.
		for (int i = 1; i <= 7; i++)
		{
			String id = agentNode.getMibPropertyValue("f2000EASMSTI" + i + "BridgeID" + oidInstance);
			if (id.isEmpty() || id.equals("----"))
				continue;

			vtRowNameBridges.add("MSTI" + i);
			vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + i + "BridgeID" + oidInstance).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + i + "RootID" + oidInstance).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + i + "RootPort" + oidInstance).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + i + "RootCost" + oidInstance).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + i + "TopologyFlag" + oidInstance).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASMSTI" + i + "TopologyChangeLast" + oidInstance).getMibColumn());
			vtDataBridges.add(vtRowData);
		}

		JPanel panBridges = panel.getMibHorizonTable("MSTI", "STP Bridges", vtRowNameBridges, vtDataBridges);

		// STP Port Status
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatus = new Vector<String>();

		// Status rows are added for both ports with no value check, unlike the statistics rows
		// below.
		for (int i = 1; i <= 2; i++)
		{
			vtRowNameStatus.add(i + "");

			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPPortStatusInst" + i + "CISTRole" + oidInstance, "CIST Role").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPPortStatusInst" + i + "CISTState" + oidInstance, "CIST State").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPPortStatusInst" + i + "Uptime" + oidInstance, "Uptime").getMibColumn());
			vtDataStatus.add(vtRowData1);
		}

		JPanel panStatus = panel.getMibHorizonTable("Port", "STP Port Status", vtRowNameStatus, vtDataStatus);

		// STP Statistics
		Vector<Vector<MibPropertyForm>> vtDataStatistic = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStatistic = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			// A port's statistics row appears only when its TxMSTP value is neither empty nor
			// "----"; that one value decides for all ten cells of the row.
			String mstp = agentNode.getMibPropertyValue("f2000EASSTPStatisticsPort" + i + "TxMSTP" + oidInstance);
			if (mstp.isEmpty() || mstp.equals("----"))
				continue;

			vtRowNameStatistic.add(i + "");

			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxMSTP" + oidInstance, "<html>Transmitted<br>MSTP</html>").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxRSTP" + oidInstance, "<html>Transmitted<br>RSTP</html>").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxSTP" + oidInstance, "<html>Transmitted<br>STP</html>").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "TxTCN" + oidInstance, "<html>Transmitted<br>TCN</html>").getMibColumn());

			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxMSTP" + oidInstance, "<html>Received<br>MSTP</html>").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxRSTP" + oidInstance, "<html>Received<br>RSTP</html>").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxSTP" + oidInstance, "<html>Received<br>STP</html>").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "RxTCN" + oidInstance, "<html>Received<br>TCN</html>").getMibColumn());

			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "DiscardUnknow" + oidInstance, "<html>Discarded<br>Unknown</html>").getMibColumn());
			vtRowData1.add(agentNode.getMibProperty("f2000EASSTPStatisticsPort" + i + "DiscardIllegal" + oidInstance, "<html>Discarded<br>Illegal</html>").getMibColumn());
			vtDataStatistic.add(vtRowData1);
		}

		// The statistics table is built even when it has no rows; whether it is shown is decided
		// when panConfig is filled.
		JPanel panStatistic = panel.getMibHorizonTable("Port", "STP Statistics", vtRowNameStatistic, vtDataStatistic);

		// Clear STP Counters
		MibPropertyForm btClear = agentNode.getMibProperty("f2000EASSTPStatisticsPortClearCounter" + oidInstance, "Clear STP Counters").getMibButton();

		// Configuration Panel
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
		// The statistics table and its clear button are added only when at least one port passed
		// the TxMSTP check; with none, both are left out and the glue follows the port status
		// table.
		if (!vtDataStatistic.isEmpty())
		{
			panConfig.add(panStatistic, consts);
			panConfig.add(btClear, consts);
		}

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 7: VLAN
	private MibConfigPanel getPropPanelVlan(String panName, String oidInstance)
	{
		// The VLAN tab shows two card-wide items and two per-port tables; the flags passed to each
		// cell in a row depend on that port's VlanMode value.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Global VLAN Configuration
		JPanel panGlobal = panel.getMibVerticalPanel("Global VLAN Configuration");
		panGlobal.add(agentNode.getMibProperty("f2000EASAllowedAccessVLANs" + oidInstance, "Allowed Access VLANs").getMibItem());
		panGlobal.add(agentNode.getMibProperty("f2000EASVlanEthertype" + oidInstance, "Ethertype for Custom S-ports").getMibItem());

		// Port VLAN Configuration 1
		Vector<Vector<MibPropertyForm>> vtDataVlan1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameVlan1 = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNameVlan1.add(i + "");

			// trunk and hybrid come from exact string matches on VlanMode; any other value leaves
			// both false.
			boolean trunk = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + oidInstance).equals("trunk");
			boolean hybrid = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + oidInstance).equals("hybrid");

			// disabled1 is true unless the port is hybrid; disabled2 is true unless it is trunk or
			// hybrid. Traced: hybrid gives false and false, trunk gives true and false, any other
			// mode gives true and true.
			boolean disabled1 = !hybrid;
			boolean disabled2 = !trunk && !hybrid;

			// Only trunk ports pass a one-element list holding "untag-all" to the Egress Tagging
			// column; hybrid and other modes pass null.
			String[] EgressTaggingFilter = trunk ?
				new String[]
					{ "untag-all" }
				:
				null;

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanMode" + oidInstance, "Mode").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanID" + oidInstance, "Port VLAN").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanType" + oidInstance, "Port Type").getMibColumn(disabled1));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "IngressTagPopCount" + oidInstance, "Ingress Tag pop Count").getMibColumn(disabled1));
			// The check box takes the opposite flag, !disabled1, which is true only for hybrid
			// ports, while the column cells in this row take disabled1 itself; keep this polarity
			// when editing either call.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanIngressFiltering" + oidInstance, "Ingress filtering").getMibCheckBox(!disabled1));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanIngressAcceptance" + oidInstance, "Ingress Acceptance").getMibColumn(disabled1));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTagging" + oidInstance, "Egress Tagging").getMibColumn(disabled2, EgressTaggingFilter));
			vtDataVlan1.add(vtRowData);
		}

		JPanel panVlan1 = panel.getMibHorizonTable("Port", "Port VLAN Configuration", vtRowNameVlan1, vtDataVlan1);

		// Port VLAN Configuration 2
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameVlan2 = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNameVlan2.add(i + "");

			// The mode is read again because this loop builds a separate table; the two flags are
			// derived exactly as in the first loop.
			boolean trunk = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + oidInstance).equals("trunk");
			boolean hybrid = agentNode.getMibPropertyValue("f2000EASPort" + i + "VlanMode" + oidInstance).equals("hybrid");

			boolean disabled1 = !hybrid;
			boolean disabled2 = !trunk && !hybrid;

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallyUntag" + oidInstance, "Egress Untag").getMibColumn(disabled1));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallyCtag" + oidInstance, "Egress C-Tag").getMibColumn(disabled1));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallyStag" + oidInstance, "Egress S-Tag").getMibColumn(disabled1));
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "VlanEgressTaggedSpecificallySCtag" + oidInstance, "Egress Custom S-Tag").getMibColumn(disabled1));
			// Allowed VLANs receives disabled2, false for both trunk and hybrid ports, while the
			// four egress columns before it receive disabled1, false only for hybrid.
			vtRowData.add(agentNode.getMibProperty("f2000EASPort" + i + "AllowedVLANS" + oidInstance, "Allowed VLANs").getMibColumn(10, disabled2));
			vtDataVlan2.add(vtRowData);
		}

		// Both VLAN tables carry the same title; row n of this table belongs to the same port as
		// row n of the first.
		JPanel panVlan2 = panel.getMibHorizonTable("Port", "Port VLAN Configuration", vtRowNameVlan2, vtDataVlan2);

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panGlobal, consts);
		panConfig.add(panVlan1, consts);
		panConfig.add(panVlan2, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 8: QoS
	private MibConfigPanel getPropPanelQos(String panName, String oidInstance)
	{
		// The QoS tab has ingress and egress shaper tables for both ports and a storm control
		// table with one row per traffic type.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// QoS Ingress Port Shapers
		Vector<Vector<MibPropertyForm>> vtDataIngress = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameIngress = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNameIngress.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASQOSPort" + i + "Ingress" + oidInstance, "Enable").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASQOSPort" + i + "IngressRate" + oidInstance, "Rate").getMibColumn());
			// Only the ingress Unit column is given a list of value names ("fbps", "kfps"); the
			// egress Unit column uses the plain getMibColumn.
			vtRowData.add(agentNode.getMibProperty("f2000EASQOSPort" + i + "IngressRateUnit" + oidInstance, "Unit").getMibColumn(new String[]
			{ "fbps", "kfps" }));
			vtRowData.add(agentNode.getMibProperty("f2000EASQOSPort" + i + "IngressBurstSize" + oidInstance, "Burst Size").getMibColumn());
			vtDataIngress.add(vtRowData);
		}

		JPanel panIngress = panel.getMibHorizonTable("Port", "QoS Ingress Port Shapers", vtRowNameIngress, vtDataIngress);

		// QoS Egress Port Shapers
		Vector<Vector<MibPropertyForm>> vtDataEgress = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameEgress = new Vector<String>();

		for (int i = 1; i <= 2; i++)
		{
			vtRowNameEgress.add(i + "");

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("f2000EASQOSPort" + i + "Egress" + oidInstance, "Enable").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("f2000EASQOSPort" + i + "EgressRate" + oidInstance, "Rate").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("f2000EASQOSPort" + i + "EgressRateUnit" + oidInstance, "Unit").getMibColumn());
			vtDataEgress.add(vtRowData);
		}

		JPanel panEgress = panel.getMibHorizonTable("Port", "QoS Egress Port Shapers", vtRowNameEgress, vtDataEgress);

		// Storm Control Configuration
		Vector<Vector<MibPropertyForm>> vtDataStorm = new Vector<Vector<MibPropertyForm>>();
		Vector<String> vtRowNameStorm = new Vector<String>();

		vtRowNameStorm.add("Unicast");
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		// Storm control keys are card-wide, so the three rows are named by traffic type instead of
		// port; only the Unicast row gives labels.
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSUnicast" + oidInstance, "Enable").getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSUnicastRate" + oidInstance, "Rate (pps)").getMibColumn());
		// Each Unit cell in this table is built with the same getMibColumn(false, true, null)
		// call.
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSUnicastRateUnit" + oidInstance, "Unit").getMibColumn(false, true, null));
		vtDataStorm.add(vtRowData);

		vtRowNameStorm.add("Multicast");
		vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSMulticast" + oidInstance).getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSMulticastRate" + oidInstance).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSMulticastRateUnit" + oidInstance).getMibColumn(false, true, null));
		vtDataStorm.add(vtRowData);

		vtRowNameStorm.add("Broadcast   ");
		vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSBroadcast" + oidInstance).getMibCheckBox());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSBroadcastRate" + oidInstance).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("f2000EASQOSBroadcastRateUnit" + oidInstance).getMibColumn(false, true, null));
		vtDataStorm.add(vtRowData);

		JPanel panStorm = panel.getMibHorizonTable("Type", "Storm Control Configuration", vtRowNameStorm, vtDataStorm);

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panIngress, consts);
		panConfig.add(panEgress, consts);
		panConfig.add(panStorm, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// 9:SFP of slot
	private MibConfigPanel getPropPanelSfp(String panName, String oidInstance)
	{
		// The SFP tab holds one panel per fiber that reports a module, placed left to right in a
		// GridBagLayout whose constraints fill horizontally and anchor top-left.
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panSfp = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTHWEST;

		for (int i = 1; i <= 2; i++)
		{
			// Both tests compare fiber i's values with "yes"; the Link Length unit is "km" only
			// when DDLenUnit reads "kilometer" and "m" for any other value, so a fiber reporting
			// "kilometer" shows "Link Length (km)".
			boolean sfp = agentNode.isMibPropertyInCondition("f2000EASFx" + i + "DD" + oidInstance, "yes");
			boolean dd = agentNode.isMibPropertyInCondition("f2000EASFx" + i + "DDStatus" + oidInstance, "yes");
			String unit = agentNode.getMibPropertyValue("f2000EASFx" + i + "DDLenUnit" + oidInstance);
			String unit2 = unit.equals("kilometer") ? "km" : "m";

			// A fiber without a module adds nothing, so with only fiber 2 present the panel holds
			// one column; getPropertiesPanels calls this builder only after hasSfp has found at
			// least one.
			if (sfp)
			{
				JPanel panInfo = panel.getMibVerticalPanel("Fiber " + i);
				panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDVendor" + oidInstance, "Vendor Name").getMibForm(2));
				panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDPartNo" + oidInstance, "Vendor Part Number").getMibForm(2));
				panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDFiberType" + oidInstance, "Fiber Type").getMibForm(2));
				panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDWaveLen" + oidInstance, "Wave Length (nm)").getMibForm(2));
				panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDWaveLen2" + oidInstance, "Wave Length 2 (nm)").getMibForm(2));
				panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDLinkLen" + oidInstance, "Link Length (" + unit2 + ")").getMibForm(2));

				// The diagnostic heading and readings are added only when DDStatus is also "yes";
				// otherwise the fiber panel ends with Link Length.
				if (dd)
				{
					panInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDTxPWR" + oidInstance, "Tx Power (dBm)").getMibForm(2));
					panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDRxPWR" + oidInstance, "Rx Power (dBm)").getMibForm(2));
					panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDRxSens" + oidInstance, "Rx Sensitivity (dBm)").getMibForm(2));
					panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDPWRMargin" + oidInstance, "Rx Power Margin (dB)").getMibForm(2));
					panInfo.add(agentNode.getMibProperty("f2000EASFx" + i + "DDTemp" + oidInstance, "Temperature (℃)").getMibForm(2));
				}

				panSfp.add(panInfo, gc);
			}
		}

		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// panSfp takes one full row of the configuration panel, with the glue below it.
		panConfig.add(panSfp, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	// 10:Function Panel
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidMainKey, String oidInstance)
	{
		// Device Reset and Set to Default are always offered; Remote H/W Reset is added only on
		// side 0, the same side that shows Device Active on the Port tab.
		int side = getSide();
		Vector<JPanel> buttons = new Vector<JPanel>();

		// These buttons use getMibButton(true), while the clear buttons on the tabs use the
		// no-argument form.
		buttons.add(agentNode.getMibProperty("f2000EASPortReset" + oidInstance, "Device Reset").getMibButton(true));
		buttons.add(agentNode.getMibProperty("f2000EASSetDefault" + oidInstance, "Set to Default").getMibButton(true));

		if (side == 0)
			buttons.add(agentNode.getMibProperty("f2000EASRemoteAHWReset" + oidInstance, "Remote H/W Reset").getMibButton(true));

		return new MibFunctionPanel(buttons);
	}

	// 11:LEDs
	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// Five LEDs in this order; getLedIcon below has a case for each of them.
		return new LedPanel.LED_NAME[]
		{ LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed, LedPanel.LED_NAME.Test };
	}

	@Override
	protected void paintLedIcon(Graphics g, int iconX, int iconY, int textX, int textY, int ascentY, boolean isName)
	{
		// Draws through the base class with the icon shifted 5 pixels and the text 3 pixels to the
		// left; the other arguments pass through unchanged.
		super.paintLedIcon(g, iconX - 5, iconY, textX - 3, textY, ascentY, isName);
	}

	@Override
	protected ImageIcon getLedIcon(String oidMainKey, String oidInstance, LedPanel.LED_NAME led, boolean isName)
	{

		// Each LED maps agent values to a colour; oidMainKey and isName are not used here.
		switch (led)
		{
			// Power is always green and reads nothing from the agent.
			case Power:
				return LedPanel.LED_GREEN;

			// Fiber_Link follows port 1's link status and UTP_Link follows port 2's: green when
			// the value is "up", black otherwise.
			case Fiber_Link:
				boolean port1Link = agentNode.isMibPropertyInCondition("f2000EASPort1Linksts" + oidInstance, "up");
				if (port1Link)
					return LedPanel.LED_GREEN;
				else
					return LedPanel.LED_BLACK;

			case UTP_Link:
				boolean port2Link = agentNode.isMibPropertyInCondition("f2000EASPort2Linksts" + oidInstance, "up");
				if (port2Link)
					return LedPanel.LED_GREEN;
				else
					return LedPanel.LED_BLACK;

			// UTP_Speed reflects port 2 only: link up at "1G" gives orange, link up at "100M" or
			// "10M" gives green. A down link, or any other speed value, leaves the switch and ends
			// at the black return. Example: "up" with "1G" returns orange.
			case UTP_Speed:
				boolean linkUp = agentNode.isMibPropertyInCondition("f2000EASPort2Linksts" + oidInstance, "up");
				boolean speed1G = agentNode.isMibPropertyInCondition("f2000EASPort2Speedsts" + oidInstance, "1G");
				boolean speed100 = agentNode.isMibPropertyInCondition("f2000EASPort2Speedsts" + oidInstance, "100M");
				boolean speed10 = agentNode.isMibPropertyInCondition("f2000EASPort2Speedsts" + oidInstance, "10M");

				if (linkUp)
				{
					if (speed1G)
						return LedPanel.LED_ORANGE;

					else if (speed100 || speed10)
						return LedPanel.LED_GREEN;
				}

				// Reached only when no speed case returned, so control goes on to the black return
				// after the switch.
				break;

			case Test:
				// Test is red when f2000EASTest reads "on", black otherwise.
				boolean test = agentNode.isMibPropertyInCondition("f2000EASTest" + oidInstance, "on");
				if (test)
					return LedPanel.LED_RED;
				else
					return LedPanel.LED_BLACK;

			default:
				break;
		}

		// Shared fallback for UTP_Speed without a matching case and for any LED name not handled
		// above.
		return LedPanel.LED_BLACK;
	}

	// Local methods
	private boolean hasSfp(String oidInstance)
	{
		// Checks fiber 1, then fiber 2, and returns true on the first DD value that is "yes";
		// false only when neither is. It uses the same key and value as the per-fiber test in
		// getPropPanelSfp, so while the values are unchanged the SFP tab holds at least one fiber
		// panel.
		for (int i = 1; i <= 2; i++)
		{
			if (agentNode.isMibPropertyInCondition("f2000EASFx" + i + "DD" + oidInstance, "yes"))
				return true;
		}

		return false;
	}

	/**
	 * Port picker shown on the Link OAM tab; it reads and writes the outer oamPort field.
	 */
	private class OamPortComboBox extends JComboBox<Integer>
	{
		public OamPortComboBox()
		{
			for (int i = 1; i <= 2; i++)
				addItem(i);

			// The stored port is selected before the listener is registered, so restoring it
			// triggers neither a write nor a refresh.
			setSelectedItem(oamPort);

			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Stores the chosen port, then asks the network panel to refresh its tool
					// view; the Link OAM keys use the new port only when the tab is built again.
					oamPort = (int) getSelectedItem();
					ClientFrame.getNetworkPanel().refreshTool(); // refresh tool panel
				}
			});
		}
	}

	/**
	 * MSTI picker for the STP tab, offering instances 1 to 7 and writing the outer stpMsti field.
	 */
	private class StpMstiComboBox extends JComboBox<Integer>
	{
		public StpMstiComboBox()
		{
			for (int i = 1; i <= 7; i++)
				addItem(i);

			// As in OamPortComboBox, the selection is restored before the listener exists, so it
			// does not fire.
			setSelectedItem(stpMsti);

			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Saves the chosen instance and triggers the same refresh as the OAM picker;
					// the MSTI tables read stpMsti only at build time.
					stpMsti = (int) getSelectedItem();
					ClientFrame.getNetworkPanel().refreshTool(); // refresh tool panel
				}
			});
		}
	}
}
