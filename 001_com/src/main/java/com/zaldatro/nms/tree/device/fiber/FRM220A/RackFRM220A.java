/*
 * Models one rack of an FRM220A chassis in the device tree and builds the Swing view used to
 * inspect and configure it. The rack owns two site child nodes, which checkEquipChildren creates
 * on demand, and getNodeToolPanel assembles a title, a reset button and eleven tabs, filling only
 * the tab at the inherited tabIndex through one of the getPropPanel builders. Each builder reads
 * values through agentNode, naming each entry by a base name plus "." and the rack id, and for
 * per-port or per-entry values a further "." and index. The inherited tabSubIndex picks a
 * builder's sub-page. Numbered properties 0, 1 and 2 keep the MAC page, the VLAN page and the
 * chosen QCL between rebuilds.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * A DeviceNode for one rack whose equipChildren are SiteFRM220A nodes; every view it builds reads
 * its values from the inherited agentNode rather than from fields of its own.
 */
public class RackFRM220A extends DeviceNode
{
	/**
	 * The rack id goes to the superclass as this node's equipment id, and getRackId hands it back
	 * from equipId.
	 */
	public RackFRM220A(DeviceNode parentNode, int rackId) {
		super(parentNode, rackId);
	}

	/**
	 * Returns the inherited equipId, which is the rackId given to the constructor.
	 * getNodeToolPanel uses it for the title, the border text and the "." plus id suffix that
	 * addresses every entry of this rack.
	 */
	@Override
	public int getRackId() {
		return equipId;
	}

	/**
	 * Initialises the node with a new RackDescriptionFRM220A, so each rack gets its own
	 * description object rather than a shared one.
	 */
	@Override
	protected void initNode() {
		super.initNode(new RackDescriptionFRM220A());
	}

	/**
	 * Only allocates two empty slots. The SiteFRM220A objects themselves are made by
	 * checkEquipChildren, so any code that reads the array before that call finds null entries.
	 */
	@Override
	protected void createEquipChildren() {
		equipChildren = new SiteFRM220A[2];
	}

	/**
	 * Fills each empty slot with a SiteFRM220A whose index is the slot number, 0 or 1, and leaves
	 * filled slots untouched. The tree model gets a single nodeStructureChanged for this node, and
	 * only if at least one slot was filled. A second call therefore adds nothing and fires no
	 * event.
	 */
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		boolean isStructureChanged = false;
		for (int i=0;i<equipChildren.length;i++) {
			if (equipChildren[i] == null) {
				equipChildren[i] = new SiteFRM220A(this, i);
				isStructureChanged = true;
			}
		}
		if (isStructureChanged) treeModel.nodeStructureChanged(this);
	}

	/**
	 * Builds the rack's tool view. The title, the reset button and eleven empty placeholder tabs
	 * are made first, and then only the tab at tabIndex is replaced with real content. The other
	 * ten tabs stay as empty panels in the returned view, so each view built here shows the
	 * content of one tab only.
	 */
	@Override
	public JPanel getNodeToolPanel() {
		int rackId = getRackId();

		// One title block with three label and value rows: the agent's Name value, the IP address
		// of the agent's server connection and the rack number. The vector allows several blocks,
		// but only this one is added.
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = {{Language.Name3, agentNode.getMibPropertyValue("Name")},
							{Language.IP, agentNode.serverAgent.ipAddress},
				{Language.Rack, String.valueOf(rackId)}};
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// The tab order must match the case numbers of the switch below: position 0 is Site and
		// position 10 is Mirror. Inserting, removing or reordering a name means renumbering those
		// cases, or a tab would show another tab's content.
		String[] tabNames = new String[] {Language.Site, Language.System1, Language.Authentication, Language.Port2,
				Language.Aggregation, Language.LACP, Language.SPanningTree, Language.MACTable, Language.VLAN1,
				Language.QoS, Language.Mirror};
		// Each tab starts as a plain JPanel, so the tab count, eleven, is fixed before tabIndex is
		// checked against getComponentCount.
		JTabbedPane tabPane = new JTabbedPane();
		for (String tabName : tabNames) {
			tabPane.add(tabName, new JPanel());
		}

		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// The reset button is bound to resetDevice with suffix "." plus the rack id, so for rack 3
		// the suffix is ".3" and the button addresses only this rack.
		vtGlobalButtons.add(agentNode.getMibProperty("resetDevice", null,
				new StringBuilder(".").append(rackId).toString()).getMibButton(true));
		// The function panel gets the buttons and is handed the same tab pane that is later added
		// to panTool.
		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);
		panFunction.setTabPane(tabPane);

		// When tabIndex is 11 or more, no tab is built, none is selected here and no change
		// listener is added, so every tab stays empty.
		if (tabIndex < tabPane.getComponentCount()) {
			JPanel panTab = null;
			// The Site tab takes the rack id as a number. The other ten builders take a null
			// prefix and the suffix "." plus the rack id, which they extend with a port or entry
			// index, so port 5 of rack 1 becomes ".1.5".
			try {
				switch (tabIndex) {
					case 0: panTab = getPropPanelSite(rackId); break;
					case 1: panTab = getPropPanelSystem(null, new StringBuilder(".").append(rackId).toString()); break;
					case 2: panTab = getPropPanelAuthentication(null, new StringBuilder(".").append(rackId).toString()); break;
					case 3: panTab = getPropPanelPort(null, new StringBuilder(".").append(rackId).toString()); break;
					case 4: panTab = getPropPanelAggregation(null, new StringBuilder(".").append(rackId).toString()); break;
					case 5: panTab = getPropPanelLACP(null, new StringBuilder(".").append(rackId).toString()); break;
					case 6: panTab = getPropPanelSTP(null, new StringBuilder(".").append(rackId).toString()); break;
					case 7: panTab = getPropPanelMAC(null, new StringBuilder(".").append(rackId).toString()); break;
					case 8: panTab = getPropPanelVlan(null, new StringBuilder(".").append(rackId).toString()); break;
					case 9: panTab = getPropPanelQos(null, new StringBuilder(".").append(rackId).toString()); break;
					case 10: panTab = getPropPanelMirror(null, new StringBuilder(".").append(rackId).toString()); break;
				}
			} catch (Exception e) {
				panTab = new JPanel(new BorderLayout());
				panTab.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));
			}

			// The page is wrapped in a scroll pane so that tall pages, such as the 28-port tables,
			// can be scrolled inside the tab.
			tabPane.setComponentAt(tabIndex, new JScrollPane(panTab));
			// The tab is selected before the change listener is registered. Swing notifies only
			// the listeners present at the time of selection, so this programmatic selection does
			// not reach the new listener.
			tabPane.setSelectedIndex(tabIndex);
			tabPane.addChangeListener(new TabPaneChangeListener());
		}

		// Each part takes a full row of its own because gridwidth is REMAINDER, and BOTH fill with
		// weightx 1 stretches it to the panel's width. The border title is the Rack word, a space
		// and the id.
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(new StringBuilder(Language.Rack)
				.append(" ").append(rackId).toString(), TitledBorder.LEFT));
		GridBagConstraints cs = new GridBagConstraints();

		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.weightx = 1.0;

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panFunction, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);
		// Only the tab pane gets vertical weight, so all spare height goes to it while the title,
		// the function row and the 5-pixel strut keep their preferred heights.
		cs.weighty = 1.0;
		panTool.add(tabPane, cs);

		return panTool;
	}

	/**
	 * Stacks the tool views of this rack's two sites, each followed by a 20-pixel gap. The sites
	 * are reached through the agent's child at index rackId, not through this node's own array.
	 * That index must therefore match this rack's position among the agent's children, and both
	 * site slots must already be filled. Any failure here reaches the catch in getNodeToolPanel.
	 */
	private JPanel getPropPanelSite(int rackId) {
		MibConfigPanel panel = new MibConfigPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// The bound of 1 matches the two slots made by createEquipChildren. The cast assumes each
		// of those children is a SiteFRM220A.
		for (int siteId=0;siteId<=1;siteId++) {
			SiteFRM220A siteNode = (SiteFRM220A) agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId];
			panel.add(siteNode.getNodeToolPanel());
			panel.add(Box.createVerticalStrut(20));
		}

		return panel;
	}

	/**
	 * A mostly read-only system view. An Information box holds version and identity values, and a
	 * Status row below holds small tables for the two power supplies, the two fans and the CPU and
	 * board temperatures. oidPrefix is forwarded unchanged to each lookup, and in this class every
	 * caller passes null.
	 */
	private MibConfigPanel getPropPanelSystem(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();

		// Information
		JPanel panInfo1 = panel.getMibHorizonPanel();
		{
			// Four version values share the first row. They are looked up by base name with the
			// prefix and suffix passed separately, unlike the later builders, which append the
			// suffix to the name themselves.
			panInfo1.add(agentNode.getMibProperty("snmpHWVer", oidPrefix, oidSuffix).getMibItemStatus());
			panInfo1.add(agentNode.getMibProperty("snmpFWVer", oidPrefix, oidSuffix).getMibItemStatus());
			panInfo1.add(agentNode.getMibProperty("snmpEPLDVer", oidPrefix, oidSuffix).getMibItemStatus());
			panInfo1.add(agentNode.getMibProperty("snmpFPGAVer", oidPrefix, oidSuffix).getMibItemStatus());
		}

		// The second row holds the software date and the MAC address, and is stacked under the
		// first inside panInfo.
		JPanel panInfo2 = panel.getMibHorizonPanel();
		{
			panInfo2.add(agentNode.getMibProperty("softWareDate", oidPrefix, oidSuffix).getMibItemStatus());
			panInfo2.add(agentNode.getMibProperty("macAddress", oidPrefix, oidSuffix).getMibItemStatus());
		}

		// panInfo is an inner ConfigPanel of this MibConfigPanel, titled Information. Its
		// constraints give the first row, a 10-pixel strut and the second row one grid line each.
		JPanel panInfo = panel.new ConfigPanel(Language.Information, new GridBagLayout());
		{
			GridBagConstraints csInfo = new GridBagConstraints();
			csInfo.fill = GridBagConstraints.BOTH;
			csInfo.gridwidth = GridBagConstraints.REMAINDER;
			panInfo.add(panInfo1, csInfo);
			panInfo.add(Box.createVerticalStrut(10), csInfo);
			panInfo.add(panInfo2, csInfo);
		}

		// Power
		Vector<String> rowNamePower = new Vector<String>();
		// In the power rows each name pattern holds %s and the row number goes in the argument
		// array. Row 2 therefore asks for power%sType and power%sStatus with argument 2, and its
		// row label is the Power word followed by " 2".
		Vector<Vector<MibPropertyForm>> vtDataPower = new Vector<Vector<MibPropertyForm>>();
		// Two rows, with the type column followed by the status column, form one horizontal table.
		// The fan table below repeats the same shape with RPM and status.
		for (int i=1;i<=2;i++){
			rowNamePower.add(new StringBuilder(Language.Power).append(" ").append(i).toString());

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("power%sType", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("power%sStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());

			vtDataPower.add(vtRowData);
		}
		JPanel panPower = panel.getMibHorizonTable(rowNamePower, vtDataPower);

		// Fan
		Vector<String> rowNameFan = new Vector<String>();
		// The fan rows follow the power pattern: for row i, the fan%sRPM and fan%sStatus patterns
		// are resolved with i, for i equal to 1 and 2.
		Vector<Vector<MibPropertyForm>> vtDataFan = new Vector<Vector<MibPropertyForm>>();
		for (int i=1;i<=2;i++){
			rowNameFan.add(new StringBuilder(Language.Fan).append(" ").append(i).toString());

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("fan%sRPM", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("fan%sStatus", oidPrefix, oidSuffix, new Object[]{i}, null).getMibColumn());

			vtDataFan.add(vtRowData);
		}
		JPanel panFan = panel.getMibHorizonTable(rowNameFan, vtDataFan);

		// Other
		Vector<String> rowNameOther = new Vector<String>();
		// The Other table has two fixed rows, CPU then Board, and each row has a temperature
		// column and a status column.
		Vector<Vector<MibPropertyForm>> vtDataOther = new Vector<Vector<MibPropertyForm>>();
		rowNameOther.add(Language.CPU);
		// The first row's vector is filled here. It must be replaced before the Board row, which
		// happens below.
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("cpuTemperature", oidPrefix, oidSuffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("cpuTempStatus", oidPrefix, oidSuffix).getMibColumn());
		vtDataOther.add(vtRowData);

		rowNameOther.add(Language.Board);
		// vtRowData gets a new vector for the Board row. Reusing the CPU vector would append the
		// board cells to the row already in vtDataOther, leaving one four-cell row and a shared
		// second row.
		vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("boardTemperature", oidPrefix, oidSuffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("boardTempStatus", oidPrefix, oidSuffix).getMibColumn());
		vtDataOther.add(vtRowData);

		JPanel panOther = panel.getMibHorizonTable(rowNameOther, vtDataOther);

		// Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		{
			// The three status tables sit side by side in one titled horizontal panel, with
			// 10-pixel struts between them.
			panStatus.add(panPower);
			panStatus.add(Box.createHorizontalStrut(10));
			panStatus.add(panFan);
			panStatus.add(Box.createHorizontalStrut(10));
			panStatus.add(panOther);
		}

		// Assembly shared by every builder: each part takes a full row, and a glue component with
		// weighty 1 goes last so it absorbs spare height and keeps the content pinned to the top.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panInfo, consts);
			panConfig.add(panStatus, consts);
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Three sub-pages, picked by tabSubIndex: RADIUS server settings, the authentication method
	 * and fallback for Telnet and Web, and per-server counters. From here on, names are formed by
	 * appending oidSuffix or a longer suffix to the base name, and the label is passed as a
	 * separate argument.
	 */
	private MibConfigPanel getPropPanelAuthentication(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();
		// The option labels double as page titles through options[tabSubIndex], so their order
		// must match the case numbers of the switch.
		String[] options = new String[]{Language.RADIUSServer, Language.RADIUSClient, Language.Statistics};
		// The option bar shows tabSubIndex as its current choice, and an OptionPanelListenter is
		// attached to its index changes.
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(options, tabSubIndex);
		panOption.addIndexChangeListener(new OptionPanelListenter());

		JPanel panPage = null;
		// A tabSubIndex outside 0 to 2 matches no case. panPage then stays null and only the
		// option bar and glue are added below, and the same holds in every builder with an option
		// bar.
		switch (tabSubIndex) {
			case 0: // RADIUS Server
			{
				JPanel panServer1 = panel.getMibHorizonPanel();
				{
					// The two server-wide values share one row above the table. Their names are
					// the base plus the rack suffix, so rack 1 reads gswServTimeout.1 and
					// gswDeadTime.1.
					panServer1.add(agentNode.getMibProperty(new StringBuilder("gswServTimeout").append(oidSuffix).toString(),
							new StringBuilder(Language.Timeout).append(" *").toString()).getMibItem(false));
					panServer1.add(Box.createHorizontalStrut(10));
					panServer1.add(agentNode.getMibProperty(new StringBuilder("gswDeadTime").append(oidSuffix).toString(),
							new StringBuilder(Language.DeadTime).append(" *").toString()).getMibItem(false));
				}

				Vector<String> rowNameServer = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataServer = new Vector<Vector<MibPropertyForm>>();
				// Five server rows. Row i uses the rack suffix plus "." and i, so server 4 on rack
				// 1 reads authIPAddr.1.4, authPort.1.4, authSecret.1.4 and authEnable.1.4. The
				// enable cell is a check box and the others are columns.
				for (int i=1;i<=5;i++) {
					rowNameServer.add(new StringBuilder(Language.Server1).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("authIPAddr").append(oidPortSuffix).toString(), Language.IPAddress).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("authPort").append(oidPortSuffix).toString(), Language.Port1).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("authSecret").append(oidPortSuffix).toString(), Language.Secret).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("authEnable").append(oidPortSuffix).toString(), Language.Enable).getMibCheckBox());

					vtDataServer.add(vtRowData);
				}
				JPanel panServer2 = panel.getMibHorizonTable(rowNameServer, vtDataServer);

				// The page stacks the settings row, the server table and two message labels, with
				// 10-pixel gaps between them.
				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panServer1);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(panServer2);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(UIFormatter.getLabel(Language.Msg149, 3));
					panPage.add(UIFormatter.getLabel(Language.Msg150, 3));
				}

				break;
			}
			case 1: // RADIUS Client
			{
				// Each flag is true when that login type's authentication value meets the "radius"
				// condition. It is passed to the matching fallback check box, so each fallback
				// control is built knowing whether its own row uses radius.
				boolean isTelnetRadius = agentNode.isMibPropertyInCondition(new StringBuilder("gswTelnetAuth").append(oidSuffix).toString(), "radius");
				boolean isWebRadius = agentNode.isMibPropertyInCondition(new StringBuilder("gswWebAuth").append(oidSuffix).toString(), "radius");

				Vector<String> rowNameClient = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataClient = new Vector<Vector<MibPropertyForm>>();
				// The row names are literal and the rows are added in the same order, Telnet then
				// Web. Only the Telnet row's properties are given display labels.
				rowNameClient.add("Telnet");
				rowNameClient.add("Web");

				Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
				vtRowData1.add(agentNode.getMibProperty(new StringBuilder("gswTelnetAuth").append(oidSuffix).toString(), Language.Authentication).getMibColumn());
				// The Telnet fallback check box gets isTelnetRadius and the Web one gets
				// isWebRadius, so the two rows are never conditioned on each other's method.
				vtRowData1.add(agentNode.getMibProperty(new StringBuilder("gswTelnetFallback").append(oidSuffix).toString(), "Fallback").getMibCheckBox(isTelnetRadius));
				vtDataClient.add(vtRowData1);

				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty(new StringBuilder("gswWebAuth").append(oidSuffix).toString()).getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(new StringBuilder("gswWebFallback").append(oidSuffix).toString()).getMibCheckBox(isWebRadius));
				vtDataClient.add(vtRowData2);

				// This page is the titled table itself, with no extra labels around it.
				panPage = panel.getMibHorizonTable(options[tabSubIndex], rowNameClient, vtDataClient);

				break;
			}
			case 2: // Statistics
			{
				// Statistics uses vertical tables. Each inner vector is one server's counters and
				// is matched by position to a name in vtColumnNameStatistics.
				Vector<String> vtColumnNameStatistics = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataStatistics1 = new Vector<Vector<MibPropertyForm>>();
				// First pass: the four transmit counters for servers 1 to 5, each read with the
				// rack suffix plus the server number.
				for (int i=1;i<=5;i++) {
					vtColumnNameStatistics.add(new StringBuilder(Language.Server1).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authTxRequests").append(oidPortSuffix).toString(), "Access Requests").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authTxRetran").append(oidPortSuffix).toString(), "Access Retransmissions").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authTxPending").append(oidPortSuffix).toString(), "Pending Requests").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authTxTimeouts").append(oidPortSuffix).toString(), "Timeouts").getMibColumn());

					vtDataStatistics1.add(vtColumnData);
				}
				JPanel panTableStatistics1 = panel.getMibVerticalTable(vtColumnNameStatistics, vtDataStatistics1);

				Vector<Vector<MibPropertyForm>> vtDataStatistics2 = new Vector<Vector<MibPropertyForm>>();
				// Second pass over the same five servers for the seven receive counters. It adds
				// no names, because the receive table reuses the heading vector filled by the
				// first pass.
				for (int i=1;i<=5;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authRxAccepts").append(oidPortSuffix).toString(), "Access Accepts").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authRxRejects").append(oidPortSuffix).toString(), "Access Rejects").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authRxChallenges").append(oidPortSuffix).toString(), "Access Challenges").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authRxMalfor").append(oidPortSuffix).toString(), "Malformed Responses").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authRxBadAuth").append(oidPortSuffix).toString(), "Bad Authenticators").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authRxUnknown").append(oidPortSuffix).toString(), "Unknown Types").getMibColumn());
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authRxDrops").append(oidPortSuffix).toString(), "Packets Dropped").getMibColumn());
					// The last cell of each receive column is a clear button bound to that
					// server's authClrCnt entry, so each server's counters are cleared separately.
					vtColumnData.add(agentNode.getMibProperty(new StringBuilder("authClrCnt").append(oidPortSuffix).toString(), Language.Clear).getMibButton());

					vtDataStatistics2.add(vtColumnData);
				}

				// Both statistics tables take the same heading vector, so they always show the
				// same five server headings in the same order.
				JPanel panTableStatistics2 = panel.getMibVerticalTable(vtColumnNameStatistics, vtDataStatistics2);

				// Centred Transmit and Receive labels head the two tables on this page.
				panPage = panel.getMibVerticalPanel(options[tabSubIndex]);
				{
					panPage.add(new JLabel(Language.TransmitPackets, JLabel.CENTER));
					panPage.add(panTableStatistics1);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(new JLabel(Language.ReceivePackets, JLabel.CENTER));
					panPage.add(panTableStatistics2);
				}
				break;
			}
		}

		// The option bar comes first, then the page, but only if a case set it.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if (panPage != null) {
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Three sub-pages for ports 1 to 28: per-port settings, traffic counters with one clear
	 * button, and optical module details limited to ports 25 to 28.
	 */
	private MibConfigPanel getPropPanelPort(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();
		String[] options = new String[]{Language.Setting, Language.Statistics, Language.SFP};
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(options, tabSubIndex);
		panOption.addIndexChangeListener(new OptionPanelListenter());

		JPanel panPage = null;
		switch (tabSubIndex) {
			case 0: // Setting
			{
				// Ports 1 to 24 give their speed column filterOptions1, and ports 25 to 28 give it
				// filterOptions2, so the two port groups build that column from different option
				// lists.
				String[] filterOptions1 = new String[]{"f2-5gfdx"};
				String[] filterOptions2 = new String[]{"f100fdx", "f100hdx", "f10fdx", "f10hdx"};

				Vector<String> rowNameConfig = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataConfig = new Vector<Vector<MibPropertyForm>>();
				// Every row keeps nine cells so the table stays rectangular. Ports 25 to 28 skip
				// the excessive-collision and power-control properties and add null in their
				// places.
				for (int i=1;i<=28;i++) {
					rowNameConfig.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidSuffixIndex = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsLink").append(oidSuffixIndex).toString(), Language.Link1).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsSpeedStatus").append(oidSuffixIndex).toString(), Language.Status4).getMibColumn());
					// The test i < 25 splits the ports into 1 to 24 and 25 to 28. It appears twice
					// in this loop and both must stay in step.
					if (i < 25) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsSpeedConf").append(oidSuffixIndex).toString(), Language.Speed).getMibColumn(filterOptions1));
					} else {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsSpeedConf").append(oidSuffixIndex).toString(), Language.Speed).getMibColumn(filterOptions2));
					}
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsRxPause").append(oidSuffixIndex).toString(), "Rx Pause").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsTxPause").append(oidSuffixIndex).toString(), "Tx Pause").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsFlowCtrl").append(oidSuffixIndex).toString(), Language.FlowControl).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsMaxFrame").append(oidSuffixIndex).toString(), new StringBuilder(Language.MaximumFrame).append(" *").toString()).getMibColumn());
					if (i < 25) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsExceCol").append(oidSuffixIndex).toString(), Language.ExcessiveCollision).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsPwrCtrl").append(oidSuffixIndex).toString(), Language.PowerControl).getMibColumn());
					} else {
						// Two null cells keep columns eight and nine aligned for ports 25 to 28.
						// getMibHorizonTable receives these rows with null entries.
						vtRowData.add(null);
						vtRowData.add(null);
					}

					vtDataConfig.add(vtRowData);
				}
				// The 28-row table goes on the page followed by the Msg148 label.
				JPanel panPortConfig = panel.getMibHorizonTable(rowNameConfig, vtDataConfig);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex]);
				{
					panPage.add(panPortConfig);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(UIFormatter.getLabel(Language.Msg148, 3));
				}

				break;
			}
			case 1: // Statistics
			{
				Vector<String> rowName = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
				// Nine counters per port, one row per port. The page then adds one clear button
				// bound to gswPortsClrCnt plus the rack suffix, which covers all ports of the
				// rack.
				for (int i=1;i<=28;i++) {
					rowName.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsPacketsRx").append(oidPortSuffix).toString(), Language.RxPackets).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsPacketsTx").append(oidPortSuffix).toString(), Language.TxPackets).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsBytesRx").append(oidPortSuffix).toString(), Language.RxBytes).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsBytesTx").append(oidPortSuffix).toString(), Language.TxBytes).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsErrorsRx").append(oidPortSuffix).toString(), Language.RxErrors).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsErrorsTx").append(oidPortSuffix).toString(), Language.TxErrors).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsDropsRx").append(oidPortSuffix).toString(), Language.RxDrops).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsDropsTx").append(oidPortSuffix).toString(), Language.TxDrops).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("portsFilterRx").append(oidPortSuffix).toString(), Language.RxFilters).getMibColumn());

					vtData.add(vtRowData);
				}
				JPanel panStatisticTable = panel.getMibHorizonTable(rowName, vtData);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panStatisticTable);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswPortsClrCnt").append(oidSuffix).toString(), Language.Clear).getMibButton());
				}
				break;
			}
			case 2: // SFP
			{
				Vector<String> vtColumnNamesSfp = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataSfp = new Vector<Vector<MibPropertyForm>>();
				// Only ports 25 to 28 are examined for module details.
				for (int i=25;i<=28;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					// A port gets a column only when its portsVendor value is not the empty
					// string. The table can therefore have zero to four columns, and the headings
					// name only the ports that qualified, so port 27 can follow port 25 directly.
					boolean isSfp = agentNode.isMibPropertyNotInCondition("portsVendor" + oidPortSuffix, "");
					if (isSfp) {
						vtColumnNamesSfp.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());
						Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsVendor").append(oidPortSuffix).toString(), Language.VendorName).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsPartNo").append(oidPortSuffix).toString(), Language.VendorPartNumber).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsFiberType").append(oidPortSuffix).toString(), Language.FiberType).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsWaveLen").append(oidPortSuffix).toString(), Language.WaveLength).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsWaveLen2").append(oidPortSuffix).toString(), Language.WaveLength2).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsLinkLen").append(oidPortSuffix).toString(), Language.LinkLength).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsDDStatus").append(oidPortSuffix).toString(), Language.DD).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsDDTxPWR").append(oidPortSuffix).toString(), Language.TxPower).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsDDRxPWR").append(oidPortSuffix).toString(), Language.RxPower).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsDDRxSens").append(oidPortSuffix).toString(), Language.RxSensitivity).getMibColumn());
						vtColumnData.add(agentNode.getMibProperty(new StringBuilder("portsDDTemp").append(oidPortSuffix).toString(), Language.Temperature3).getMibColumn());

						vtDataSfp.add(vtColumnData);
					}
				}

				// The table is built even when no port qualified.
				panPage = panel.getMibVerticalTable(options[tabSubIndex], vtColumnNamesSfp, vtDataSfp);
				// When the returned panel holds no child components, a Msg156 label with a
				// 10-pixel empty border is added in place of the table.
				if (panPage.getComponentCount() == 0) {
					JLabel label = new JLabel(Language.Msg156);
					label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
					panPage.add(label);
				}
				break;
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if (panPage != null) {
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * A single page with no option bar, so tabSubIndex is not read here. It holds seven group
	 * rows, and each row is a check-box group over ports 1 to 28.
	 */
	private MibConfigPanel getPropPanelAggregation(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();

		// Setting
		Vector<String> rowNameConfig = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataConfig = new Vector<Vector<MibPropertyForm>>();
		// Group i reads aggrMemberPort with the rack suffix plus i, so group 7 on rack 1 reads
		// aggrMemberPort.1.7.
		for (int i=1;i<=7;i++) {
			String oidSuffixIndex = new StringBuilder(oidSuffix).append(".").append(i).toString();
			rowNameConfig.add(new StringBuilder(Language.Group).append(" ").append(i).toString());

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The check-box group arguments 1, 28, 0, "None" and null are the same for every
			// port-member group in this class. Only the last flag varies, and here it is true for
			// group 1 alone.
			vtRowData.add(agentNode.getMibProperty(new StringBuilder("aggrMemberPort").append(oidSuffixIndex).toString(),
					Language.PortMember)
					.getMibCheckBoxGroup(1, 28, 0, "None", null, (i == 1) ? true : false));
			vtDataConfig.add(vtRowData);
		}
		JPanel panPortConfig = panel.getMibHorizonTable(rowNameConfig, vtDataConfig);

		// The table is wrapped in a Setting-titled panel, and that panel is the only part added
		// before the glue.
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		{
			panSetting.add(panPortConfig);
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panSetting, consts);
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Four LACP sub-pages: per-port settings, aggregation status for ports that belong to one,
	 * per-port status, and counters with a clear button.
	 */
	private MibConfigPanel getPropPanelLACP(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();
		String[] options = new String[]{Language.Setting, Language.Status4, Language.PortStatus, Language.Statistics};
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(options, tabSubIndex);
		panOption.addIndexChangeListener(new OptionPanelListenter());

		JPanel panPage = null;
		switch (tabSubIndex) {
			case 0: // Setting
			{
				Vector<String> rowNameConfig = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataConfig = new Vector<Vector<MibPropertyForm>>();
				// Each of the 28 rows holds an enable check box, a key column and a role column,
				// read with the rack suffix plus the port number.
				for (int i=1;i<=28;i++) {
					String oidSuffixIndex = new StringBuilder(oidSuffix).append(".").append(i).toString();
					rowNameConfig.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpEnabledConf").append(oidSuffixIndex).toString(), Language.Enable).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpKeyConf").append(oidSuffixIndex).toString(), new StringBuilder(Language.Key).append(" *").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpRoleConf").append(oidSuffixIndex).toString(), Language.Role).getMibColumn());

					vtDataConfig.add(vtRowData);
				}
				JPanel panConfig = panel.getMibHorizonTable(rowNameConfig, vtDataConfig);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panConfig);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(UIFormatter.getLabel(Language.Msg158, 3));
				}
				break;
			}
			case 1: // Status
			{
				Vector<String> rowNameStatus = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
				// The status rows are not contiguous by port.
				for (int i=1;i<=28;i++) {
					String oidSuffixIndex = new StringBuilder(oidSuffix).append(".").append(i).toString();

					// A port is listed only when its lacpSysAggrID value is not empty. Empty ports
					// are skipped rather than ending the loop, so the listed rows can have gaps,
					// for example Port 3 followed by Port 9.
					boolean isNull = agentNode.isMibPropertyInCondition("lacpSysAggrID" + oidSuffixIndex, "");
					if (!isNull) {
						rowNameStatus.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

						Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpSysAggrID").append(oidSuffixIndex).toString(), "Aggr ID").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpSysPartnerID").append(oidSuffixIndex).toString(), "Partner ID").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpSysPartnerKey").append(oidSuffixIndex).toString(), "Partner Key").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpSysLastChanged").append(oidSuffixIndex).toString(), "Last Changed").getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpSysLoaclPorts").append(oidSuffixIndex).toString(), "Local Ports").getMibColumn());

						vtDataStatus.add(vtRowData);
					}
				}
				// The table is built even when no row qualified, and the choice below decides
				// whether it is shown.
				JPanel panStatus = panel.getMibHorizonTable(rowNameStatus, vtDataStatus);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					// With no rows, the Msg159 label is shown instead of the empty table.
					if (rowNameStatus.size() != 0) {
						panPage.add(panStatus);
					} else {
						panPage.add(new JLabel(Language.Msg159));
					}
				}
				break;
			}
			case 2: // Port Status
			{
				Vector<String> rowNamePortStatus = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataPortStatus = new Vector<Vector<MibPropertyForm>>();
				for (int i=1;i<=28;i++) {
					String oidSuffixIndex = new StringBuilder(oidSuffix).append(".").append(i).toString();
					rowNamePortStatus.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpEnabledStatus").append(oidSuffixIndex).toString(), Language.Enable).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpKeyStatus").append(oidSuffixIndex).toString(), Language.Key).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpAggrID").append(oidSuffixIndex).toString(), Language.AggrID).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpPartnerID").append(oidSuffixIndex).toString(), Language.PartnerID).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpPartnerPort").append(oidSuffixIndex).toString(), Language.PartnerPort).getMibColumn());

					vtDataPortStatus.add(vtRowData);
				}
				// Port Status uses the titled table directly as the page, with a row for each of
				// the 28 ports.
				panPage = panel.getMibHorizonTable(options[tabSubIndex], rowNamePortStatus, vtDataPortStatus);
				break;
			}
			case 3: // Statistics
			{
				Vector<String> rowNameStatistic = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataStatistics = new Vector<Vector<MibPropertyForm>>();
				// Four counters per port, with the Rx and Tx labels suffixed by " LACP". The clear
				// button below is looked up by base name alone.
				for (int i=1;i<=28;i++) {
					String oidSuffixIndex = new StringBuilder(oidSuffix).append(".").append(i).toString();
					rowNameStatistic.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpRx").append(oidSuffixIndex).toString(), new StringBuilder(Language.Rx).append(" LACP").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpTx").append(oidSuffixIndex).toString(), new StringBuilder(Language.Tx).append(" LACP").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpUnknown").append(oidSuffixIndex).toString(), Language.Unknown).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("lacpIllegal").append(oidSuffixIndex).toString(), Language.Illegal).getMibColumn());

					vtDataStatistics.add(vtRowData);
				}
				JPanel panStatistic = panel.getMibHorizonTable(rowNameStatistic, vtDataStatistics);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panStatistic);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(agentNode.getMibProperty("gswLACPClrCnt", Language.Clear).getMibButton());
				}
				break;
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if (panPage != null) {
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Five spanning-tree sub-pages: bridge-wide RSTP values, per-port and aggregate-port settings,
	 * bridge status, per-port role and state, and per-port BPDU counters.
	 */
	private MibConfigPanel getPropPanelSTP(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();
		String[] options = new String[]{Language.RSTPSetting, Language.PortSetting, Language.BridgeStatus, Language.PortStatus, Language.Statistics};
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(options, tabSubIndex);
		panOption.addIndexChangeListener(new OptionPanelListenter());

		JPanel panPage = null;
		switch (tabSubIndex) {
			case 0: // RSTP Setting
			{
				// Four bridge-wide items are stacked on a titled vertical page, each read with the
				// rack suffix, followed by the Msg151 and Msg16 labels.
				panPage = panel.getMibVerticalPanel(options[tabSubIndex]);
				{
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswSysProirity").append(oidSuffix).toString(), Language.SystemPriority).getMibItem());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswMaxAge").append(oidSuffix).toString(), new StringBuilder(Language.MaximumAge).append(" *").toString()).getMibItem());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswForwardDelay").append(oidSuffix).toString(), new StringBuilder(Language.ForwardDelay).append(" *").toString()).getMibItem());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswVersion").append(oidSuffix).toString(), Language.ProtocolVersion).getMibItem());
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(UIFormatter.getLabel(Language.Msg151, 3));
					panPage.add(UIFormatter.getLabel(Language.Msg16, 3));
				}
				break;
			}
			case 1: // Port Setting
			{
				Vector<String> rowNameAggregation = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataAggregation = new Vector<Vector<MibPropertyForm>>();

				// The aggregate-port settings form a one-row table of their own above the per-port
				// table. Its three properties are looked up by base name with no suffix.
				rowNameAggregation.add(Language.AggregatePort);
				Vector<MibPropertyForm> vtRowDataAggregation = new Vector<MibPropertyForm>();
				vtRowDataAggregation.add(agentNode.getMibProperty("gswAggrPortEnable", Language.Enable).getMibCheckBox());
				vtRowDataAggregation.add(agentNode.getMibProperty("gswAggrPortPathCost", new StringBuilder(Language.PathCost).append(" *").toString()).getMibColumn());
				vtRowDataAggregation.add(agentNode.getMibProperty("gswAggrPortPriority", Language.Priority).getMibColumn());
				vtDataAggregation.add(vtRowDataAggregation);
				JPanel panAggregationConfig = panel.getMibHorizonTable(rowNameAggregation, vtDataAggregation);

				Vector<String> rowNamePortConfig = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataConfig = new Vector<Vector<MibPropertyForm>>();
				// For each of the 28 ports: enable and edge check boxes plus path-cost, priority
				// and point-to-point columns.
				for (int i=1;i<=28;i++) {
					rowNamePortConfig.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpEnable").append(oidPortSuffix).toString(), Language.Enable).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpPathCostConf").append(oidPortSuffix).toString(), new StringBuilder(Language.PathCost).append(" *").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpPriorityConf").append(oidPortSuffix).toString(), Language.Priority).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpEdgeConf").append(oidPortSuffix).toString(), Language.Edge).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpP2PConf").append(oidPortSuffix).toString(), Language.PointToPoint).getMibColumn());

					vtDataConfig.add(vtRowData);
				}
				JPanel panPhysicalConfig = panel.getMibHorizonTable(rowNamePortConfig, vtDataConfig);

				// The page stacks the aggregate table and the port table with 10-pixel gaps, and
				// the Msg152 label goes last.
				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(panAggregationConfig);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(panPhysicalConfig);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(UIFormatter.getLabel(Language.Msg152, 3));
				}
				break;
			}
			case 2: // Status
			{
				// Bridge status is a titled horizontal panel of six status items rather than a
				// table, since these values exist once per rack.
				panPage = panel.getMibHorizonPanel(options[tabSubIndex]);
				{
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswActivePorts").append(oidSuffix).toString(), Language.ActivePort).getMibItemStatus());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswBridgeID").append(oidSuffix).toString(), Language.BridgeID).getMibItemStatus());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswRootID").append(oidSuffix).toString(), Language.RootID).getMibItemStatus());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswRootPort").append(oidSuffix).toString(), Language.RootPort).getMibItemStatus());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswRootCost").append(oidSuffix).toString(), Language.RootPathCost).getMibItemStatus());
					panPage.add(agentNode.getMibProperty(new StringBuilder("gswTopologyFlag").append(oidSuffix).toString(), Language.TopologyFlag).getMibItemStatus());
				}
				break;
			}
			case 3: // Port Status
			{
				Vector<String> rowNamePortStatus = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataPortStatus = new Vector<Vector<MibPropertyForm>>();
				// The role and state columns for each port form a titled table that is the whole
				// page.
				for (int i=1;i<=28;i++) {
					rowNamePortStatus.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpRole").append(oidPortSuffix).toString(), Language.Role).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpState").append(oidPortSuffix).toString(), Language.Status4).getMibColumn());

					vtDataPortStatus.add(vtRowData);
				}
				panPage = panel.getMibHorizonTable(options[tabSubIndex], rowNamePortStatus, vtDataPortStatus);
				break;
			}
			case 4: // Statistics
			{
				Vector<String> rowNameStatistic = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataStatistic = new Vector<Vector<MibPropertyForm>>();
				// Eight counters per port, covering RSTP, STP and TCN in both directions plus
				// unknown and illegal counts, with labels built from the Tx or Rx word and the
				// protocol name.
				for (int i=1;i<=28;i++) {
					rowNameStatistic.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpTxRSTP").append(oidPortSuffix).toString(), new StringBuilder(Language.Tx).append(" RSTP").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpTxSTP").append(oidPortSuffix).toString(), new StringBuilder(Language.Tx).append(" STP").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpTxTCN").append(oidPortSuffix).toString(), new StringBuilder(Language.Tx).append(" TCN").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpRxRSTP").append(oidPortSuffix).toString(), new StringBuilder(Language.Rx).append(" RSTP").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpRxSTP").append(oidPortSuffix).toString(), new StringBuilder(Language.Rx).append(" STP").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpRxTCN").append(oidPortSuffix).toString(), new StringBuilder(Language.Rx).append(" TCN").toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpUnknown").append(oidPortSuffix).toString(), Language.Unknown).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("stpIllegal").append(oidPortSuffix).toString(), Language.Illegal).getMibColumn());

					vtDataStatistic.add(vtRowData);
				}
				panPage = panel.getMibHorizonTable(options[tabSubIndex], rowNameStatistic, vtDataStatistic);
				break;
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if (panPage != null) {
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Three sub-pages: aging and learning settings, static MAC entries, and the dynamic MAC table,
	 * which is paged ten rows at a time with its page number kept in property slot 0.
	 */
	private MibConfigPanel getPropPanelMAC(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();
		String[] options = new String[]{Language.Setting, Language.StaticMAC, Language.MACTable};
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(options, tabSubIndex);
		panOption.addIndexChangeListener(new OptionPanelListenter());

		JPanel panPage = null;
		switch (tabSubIndex) {
			case 0: // Setting
			{
				// isAutoAging is true when the disable-aging value meets the "false" condition.
				// The aging-time item gets !isAutoAging as its second argument, so that argument
				// is true whenever the disable value is anything else.
				boolean isAutoAging = agentNode.isMibPropertyInCondition(new StringBuilder("gswDisableAutoAging").append(oidSuffix).toString(), "false");
				JPanel panMacConfig1 = panel.getMibVerticalPanel();
				{
					panMacConfig1.add(agentNode.getMibProperty(new StringBuilder("gswDisableAutoAging").append(oidSuffix).toString(),
							Language.DisableAutomaticAging).getMibItem());
					// Both items read the same rack-suffixed gswDisableAutoAging entry, once for
					// the condition and once for the displayed item.
					panMacConfig1.add(agentNode.getMibProperty(new StringBuilder("gswAgingTime").append(oidSuffix).toString(),
							new StringBuilder(Language.AgeTime).append(" *").toString()).getMibItem(true, !isAutoAging));
					panMacConfig1.add(Box.createVerticalStrut(10));
					panMacConfig1.add(UIFormatter.getLabel(Language.Msg153, 3));
				}

				Vector<String> rowNamePortMode = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataPortMode = new Vector<Vector<MibPropertyForm>>();
				for (int i=1;i<=28;i++) {
					rowNamePortMode.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("macPortLearningMode").append(oidPortSuffix).toString(), Language.LearningMode).getMibColumn());

					vtDataPortMode.add(vtRowData);
				}
				JPanel panPortMode = panel.getMibHorizonTable(rowNamePortMode, vtDataPortMode);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panMacConfig1);
					panPage.add(Box.createVerticalStrut(20));
					panPage.add(panPortMode);
				}
				break;
			}
			case 1: // Static MAC
			{
				// The add and delete items are forced to 250 by 30 pixels so both have the same
				// size on their shared row.
				MibPropertyForm formAdd = agentNode.getMibProperty(new StringBuilder("gswAddStaticMAC").append(oidSuffix).toString(), Language.AddStaticMAC).getMibItem(false);
				MibPropertyForm formDel = agentNode.getMibProperty(new StringBuilder("gswDeleteStaticMAC").append(oidSuffix).toString(), Language.DeleteStaticMAC).getMibItem(false);
				formAdd.setPreferredSize(new Dimension(250, 30));
				formDel.setPreferredSize(new Dimension(250, 30));

				JPanel panStaticMac1 = panel.getMibHorizonPanel();
				{
					panStaticMac1.add(formAdd);
					panStaticMac1.add(Box.createHorizontalStrut(10));
					panStaticMac1.add(formDel);
				}

				Vector<String> rowNameStaticMac = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataStaticMac = new Vector<Vector<MibPropertyForm>>();
				// Up to 64 static entries are read in index order.
				for (int i=1;i<=64;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();

					// The scan stops at the first entry whose VLAN ID is empty, so any entry after
					// a gap is not shown.
					boolean isNull = agentNode.isMibPropertyInCondition("macStaticMacVlanID" + oidPortSuffix, "");
					if (isNull) break;

					// Row names are the bare entry numbers, with no Port word.
					rowNameStaticMac.add(new StringBuilder(String.valueOf(i)).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("macStaticMacVlanID").append(oidPortSuffix).toString(), Language.VLANID).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("macStaticMacAddress").append(oidPortSuffix).toString(), Language.MACAddress).getMibColumn());
					// The last check-box-group flag is true for entries 1, 11, 21, 31, 41, 51 and
					// 61, by the same i % 10 == 1 rule that the paged tables use.
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("macStaticMacPortMembers").append(oidPortSuffix).toString(), Language.PortMember)
							.getMibCheckBoxGroup(1, 28, 0, "None", null, (i % 10 == 1) ? true : false));

					vtDataStaticMac.add(vtRowData);
				}
				JPanel panStaticMac2 = panel.getMibHorizonTable(rowNameStaticMac, vtDataStaticMac);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panStaticMac1);
					panPage.add(Box.createVerticalStrut(10));
					// The static table is added only when at least one entry was read. Otherwise
					// the page shows just the add and delete row.
					if (vtDataStaticMac.size() != 0) {
						panPage.add(panStaticMac2);
					}
				}
				break;
			}
			case 2: // MAC Table
			{
				// Ten rows per page. The start and end arithmetic below depends on this value.
				int pageRow = 10;

				int record = 0;
				// The loop counts leading entries up to 8192 and stops at the first index whose
				// VLAN ID is empty. record is therefore the number of contiguous entries from
				// index 1, and it drives both the counter label and the page count.
				for (int i=1;i<=8192;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();

					boolean isNull = agentNode.isMibPropertyInCondition("macDynamicMacVlanID" + oidPortSuffix, "");
					if (isNull) break;

					record++;
				}

				// The page count comes from SystemOperator for record entries at ten per page.
				int totalPage = SystemOperator.getTotalPage(record, pageRow);
				int pageNum = 1;
				// The page number lives in property slot 0 across rebuilds. A stored value below 1
				// or above totalPage falls back to 1, and a non-numeric value makes parseInt
				// throw, which getNodeToolPanel catches.
				if (this.getProperty(0) != null) {
					pageNum = Integer.parseInt(this.getProperty(0));
					if (pageNum < 1 || pageNum > totalPage) {
						pageNum = 1;
					}
				}
				// The checked page number is written back, so slot 0 holds the page actually shown
				// even after a fallback to 1.
				this.setProperty(0, String.valueOf(pageNum));

				// Page n covers indexes (n-1)*10+1 to n*10, so page 3 shows entries 21 to 30. On
				// the last page endIndex can pass record, and the row loop then stops early.
				int startIndex = (pageNum-1) * pageRow + 1;
				int endIndex = pageNum * pageRow;

				JLabel counter = new JLabel(new StringBuilder(Language.Counters).append(": ").append(record).toString());
				JLabel labPage = new JLabel(new StringBuilder(Language.Page).append(": ").append(pageNum).append(" / ").append(totalPage).toString());
				JButton btTop = new JButton("|<");
				JButton btPrevious = new JButton("<");
				JButton btNext = new JButton(">");
				JButton btBottom = new JButton(">|");
				// The first constructor argument differs per button: 0 for first, 2 for previous,
				// 3 for next and 1 for last. The second is 0, the slot this page reads, and the
				// third is the page count computed above.
				btTop.addActionListener(new PageButtonListener(0, 0, totalPage));
				btPrevious.addActionListener(new PageButtonListener(2, 0, totalPage));
				btNext.addActionListener(new PageButtonListener(3, 0, totalPage));
				btBottom.addActionListener(new PageButtonListener(1, 0, totalPage));
				JLabel labTo = new JLabel(new StringBuilder(Language.Page).append(":").toString());
				// The page field starts at the current page number and reports edits to a
				// PageToListener tied to slot 0.
				JTextField txtTo = new JTextField(5);
				txtTo.setText(String.valueOf(pageNum));
				txtTo.getDocument().addDocumentListener(new PageToListener(0));


				// The paging row holds the counter, the page label, four navigation buttons and
				// the page field, and ends with the flush button after a 50-pixel gap.
				JPanel panButton = new JPanel();
				{
					panButton.add(counter);
					panButton.add(Box.createHorizontalStrut(10));
					panButton.add(labPage);
					panButton.add(Box.createHorizontalStrut(10));
					panButton.add(btTop);
					panButton.add(btPrevious);
					panButton.add(btNext);
					panButton.add(btBottom);
					panButton.add(Box.createHorizontalStrut(10));
					panButton.add(labTo);
					panButton.add(txtTo);
					panButton.add(Box.createHorizontalStrut(50));
					panButton.add(agentNode.getMibProperty(new StringBuilder("gswFlushDynamicMacEntries").append(oidSuffix).toString(), Language.Flush).getMibButton());
				}

				Vector<String> rowNameMacTable = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
				// Only the current page's index range is read.
				for (int i=startIndex;i<=endIndex;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();

					MibProperty prop1 = agentNode.getMibProperty(new StringBuilder("macDynamicMacType").append(oidPortSuffix).toString(), Language.Type);
					MibProperty prop2 = agentNode.getMibProperty(new StringBuilder("macDynamicMacVlanID").append(oidPortSuffix).toString(), Language.VLANID);
					MibProperty prop3 = agentNode.getMibProperty(new StringBuilder("macDynamicMacAddress").append(oidPortSuffix).toString(), Language.MACAddress);
					MibProperty prop4 = agentNode.getMibProperty(new StringBuilder("macDynamicCopyToCPU").append(oidPortSuffix).toString(), "CPU");
					MibProperty prop5 = agentNode.getMibProperty(new StringBuilder("macDynamicMacPortMembers").append(oidPortSuffix).toString(), Language.PortMember);

					// A row is added only when all five properties exist, and the first index
					// lacking any of them ends the page. Row names are absolute indexes, so page 3
					// starts at 21.
					if (prop1 == null || prop2 == null || prop3 == null || prop4 == null || prop5 == null) break;

					rowNameMacTable.add(new StringBuilder(String.valueOf(i)).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(prop1.getMibColumn());
					vtRowData.add(prop2.getMibColumn());
					vtRowData.add(prop3.getMibColumn());
					vtRowData.add(prop4.getMibCheckBox());
					// The check-box-group flag is true for the first row of each page, because
					// every page starts at an index where i % 10 == 1.
					vtRowData.add(prop5.getMibCheckBoxGroup(1, 28, 0, "None", null, (i % 10 == 1) ? true : false));

					vtDataMacTable.add(vtRowData);
				}
				JPanel panMacTable1 = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);


				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panButton);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(panMacTable1);
				}
				break;
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if (panPage != null) {
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Two VLAN sub-pages. The VLAN list is paged ten rows at a time with its page in property slot
	 * 1, and the port settings cover all 28 ports.
	 */
	private MibConfigPanel getPropPanelVlan(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();
		String[] options = new String[]{Language.Setting, Language.PortSetting};
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(options, tabSubIndex);
		panOption.addIndexChangeListener(new OptionPanelListenter());

		JPanel panPage = null;
		switch (tabSubIndex) {
			case 0: // Setting
			{
				// The paging below mirrors the MAC table, but with slot 1 and a different entry
				// name.
				int pageRow = 10;

				int record = 0;
				// The loop counts contiguous VLAN entries from index 1, up to 4095, stopping at
				// the first empty gswVlanID.
				for (int i=1;i<=4095;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();

					boolean isNull = agentNode.isMibPropertyInCondition("gswVlanID" + oidPortSuffix, "");
					if (isNull) break;

					record++;
				}

				int totalPage = SystemOperator.getTotalPage(record, pageRow);
				int pageNum = 1;
				// Slot 1 gets the same handling as slot 0 on the MAC page: values outside 1 to
				// totalPage fall back to 1, and the result is stored back.
				if (this.getProperty(1) != null) {
					pageNum = Integer.parseInt(this.getProperty(1));
					if (pageNum < 1 || pageNum > totalPage) {
						pageNum = 1;
					}
				}
				this.setProperty(1, String.valueOf(pageNum));

				// The arithmetic matches the MAC page: page 2 covers entries 11 to 20.
				int startIndex = (pageNum-1) * pageRow + 1;
				int endIndex = pageNum * pageRow;

				JLabel counter = new JLabel(new StringBuilder(Language.Counters).append(": ").append(record).toString());
				JLabel labPage = new JLabel(new StringBuilder(Language.Page).append(": ").append(pageNum).append(" / ").append(totalPage).toString());
				JButton btTop = new JButton("|<");
				JButton btPrevious = new JButton("<");
				JButton btNext = new JButton(">");
				JButton btBottom = new JButton(">|");
				// Every paging listener and the page field use slot 1, so the VLAN page and the
				// MAC page keep separate page numbers.
				btTop.addActionListener(new PageButtonListener(0, 1, totalPage));
				btPrevious.addActionListener(new PageButtonListener(2, 1, totalPage));
				btNext.addActionListener(new PageButtonListener(3, 1, totalPage));
				btBottom.addActionListener(new PageButtonListener(1, 1, totalPage));
				JLabel labTo = new JLabel(new StringBuilder(Language.Page).append(":").toString());
				JTextField txtTo = new JTextField(5);
				txtTo.setText(String.valueOf(pageNum));
				txtTo.getDocument().addDocumentListener(new PageToListener(1));


				JPanel panButton = new JPanel();
				{
					panButton.add(counter);
					panButton.add(Box.createHorizontalStrut(10));
					panButton.add(labPage);
					panButton.add(Box.createHorizontalStrut(10));
					panButton.add(btTop);
					panButton.add(btPrevious);
					panButton.add(btNext);
					panButton.add(btBottom);
					panButton.add(Box.createHorizontalStrut(10));
					panButton.add(labTo);
					panButton.add(txtTo);
				}

				// The create and delete items sit together in their own vertical panel between the
				// paging row and the VLAN table.
				JPanel panVlan1 = panel.getMibVerticalPanel(null, 2);
				{
					panVlan1.add(agentNode.getMibProperty(new StringBuilder("gswAddVlanID").append(oidSuffix).toString(), Language.CreateVlanId).getMibItem(false));
					panVlan1.add(agentNode.getMibProperty(new StringBuilder("gswDeleteVlanByID").append(oidSuffix).toString(), Language.DeleteVlanId).getMibItem(false));
				}

				Vector<String> rowNameVlan = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
				// Rows stop at the first empty gswVlanID, while the MAC page stops at the first
				// missing property.
				for (int i=startIndex;i<=endIndex;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();

					boolean isNull = agentNode.isMibPropertyInCondition("gswVlanID" + oidPortSuffix, "");
					if (isNull) break;

					rowNameVlan.add(new StringBuilder(String.valueOf(i)).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("gswVlanID").append(oidPortSuffix).toString(), new StringBuilder(Language.VLANID).append(" *").toString()).getMibColumn());
					// The flag is true for the first row of each page, by the i % 10 == 1 rule.
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("gswVlanMembershipPorts").append(oidPortSuffix).toString(), Language.PortMember)
							.getMibCheckBoxGroup(1, 28, 0, "None", null, (i % 10 == 1 ) ? true : false));

					vtDataVlan.add(vtRowData);
				}
				JPanel panVlan2 = panel.getMibHorizonTable(rowNameVlan, vtDataVlan);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panButton);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(panVlan1);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(panVlan2);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(UIFormatter.getLabel(Language.Msg155, 3));
				}
				break;
			}
			case 1: // Port Setting
			{
				Vector<String> rowNameConfig = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataConfig = new Vector<Vector<MibPropertyForm>>();
				// Per port: an ingress-filter check box, a frame-type column and a port VLAN id
				// column.
				for (int i=1;i<=28;i++) {
					rowNameConfig.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("gswVlanPortRxFiltering").append(oidPortSuffix).toString(), Language.IngressFilter).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("gswVlanPortFrameType").append(oidPortSuffix).toString(), Language.FrameType).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("gswVlanPortVlanID").append(oidPortSuffix).toString(), new StringBuilder(Language.PortVID).append(" *").toString()).getMibColumn());

					vtDataConfig.add(vtRowData);
				}
				JPanel panPortConfig1 = panel.getMibHorizonTable(rowNameConfig, vtDataConfig);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex]);
				{
					panPage.add(panPortConfig1);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(UIFormatter.getLabel(Language.Msg154, 3));
				}
				break;
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if (panPage != null) {
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Five QoS sub-pages: per-port queuing settings, the entries of one chosen QCL, policer and
	 * shaper limits, storm control, and per-port priority counters.
	 */
	private MibConfigPanel getPropPanelQos(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();
		String[] options = new String[]{Language.Setting, Language.QoSControlList, Language.RateLimit, Language.StormControl, Language.Statistics};
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(options, tabSubIndex);
		panOption.addIndexChangeListener(new OptionPanelListenter());

		JPanel panPage = null;
		switch (tabSubIndex) {
			case 0: // Setting
			{
				Vector<String> rowNameConfig = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataConfig = new Vector<Vector<MibPropertyForm>>();
				// Each of the 28 rows reads its own queuing mode before it builds the row's cells.
				for (int i=1;i<=28;i++) {
					rowNameConfig.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();

					// isWeightMode is true when the port's queuing mode meets the "weighted"
					// condition. The four weight columns get !isWeightMode as their second
					// argument.
					boolean isWeightMode = agentNode.isMibPropertyInCondition("qosQueuingMode" + oidPortSuffix, "weighted");

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosDefClass").append(oidPortSuffix).toString(), Language.DefaultClass).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosQCL").append(oidPortSuffix).toString(), "QCL").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosPriority").append(oidPortSuffix).toString(), Language.Priority).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosQueuingMode").append(oidPortSuffix).toString(), Language.QueuingMode).getMibColumn());
					// The four weight columns differ only in entry name and label. Their first
					// argument is false and their second is !isWeightMode, decided for each port
					// separately.
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosWeightedLow").append(oidPortSuffix).toString(), new StringBuilder(Language.Weight).append(" ").append(Language.Low).toString()).getMibColumn(false, !isWeightMode));
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosWeightedNormal").append(oidPortSuffix).toString(), new StringBuilder(Language.Weight).append(" ").append(Language.Normal).toString()).getMibColumn(false, !isWeightMode));
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosWeightedMedium").append(oidPortSuffix).toString(), new StringBuilder(Language.Weight).append(" ").append(Language.Medium).toString()).getMibColumn(false, !isWeightMode));
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosWeightedHigh").append(oidPortSuffix).toString(), new StringBuilder(Language.Weight).append(" ").append(Language.High).toString()).getMibColumn(false, !isWeightMode));

					vtDataConfig.add(vtRowData);
				}
				panPage = panel.getMibHorizonTable(options[tabSubIndex], rowNameConfig, vtDataConfig);
				break;
			}
			case 1: // QCL
			{
				// The chosen QCL, 1 to 28, lives in property slot 2. A stored value outside that
				// range falls back to 1, and QclListener writes the slot when the combo box
				// changes.
				int maxQcl = 28;
				int qcl = 1;
				if (this.getProperty(2) != null) {
					qcl = Integer.parseInt(this.getProperty(2));
					if (qcl < 1 || qcl > maxQcl) {
						qcl = 1;
					}
				}
				// The checked number is stored back, so slot 2 always holds the list actually
				// displayed.
				this.setProperty(2, String.valueOf(qcl));

				// qcl
				Vector<Integer> vtItems = new Vector<Integer>();
				// The combo items are the integers 1 to maxQcl, matching the accepted range of
				// slot 2.
				for (int i=1;i<=maxQcl;i++) {
					vtItems.add(i);
				}
				JComboBox cboxQcl = new JComboBox(vtItems);
				// Items start at 1, so the selected index is qcl - 1: QCL 5 is index 4.
				cboxQcl.setSelectedIndex(qcl-1);
				// The listener is added after the selection is set, so this initial selection does
				// not reach QclListener and does not trigger a refresh.
				cboxQcl.addItemListener(new QclListener());

				JPanel panQce1 = panel.getMibHorizonPanel();
				{
					panQce1.add(new JLabel("QCL: "));
					panQce1.add(cboxQcl);
					panQce1.add(Box.createHorizontalStrut(50));
					// The insert, delete and move-down items are bound to the current list through
					// the rack suffix plus the qcl number, so list 5 on rack 1 uses
					// qosInsertQCE.1.5.
					panQce1.add(agentNode.getMibProperty(new StringBuilder("qosInsertQCE").append(oidSuffix).append(".").append(qcl).toString(), new StringBuilder(Language.Insert).append(" QCE").toString()).getMibItem(false));
					panQce1.add(Box.createHorizontalStrut(10));
					panQce1.add(agentNode.getMibProperty(new StringBuilder("qosDeleteQCE").append(oidSuffix).append(".").append(qcl).toString(), new StringBuilder(Language.Delete).append(" QCE").toString()).getMibItem(false));
					panQce1.add(Box.createHorizontalStrut(10));
					panQce1.add(agentNode.getMibProperty(new StringBuilder("qosMoveQceDown").append(oidSuffix).append(".").append(qcl).toString(), new StringBuilder(Language.MoveDown).append(" QCE").toString()).getMibItem(false));
				}

				// A container for one small table per entry, stacked vertically.
				JPanel panQce2 = panel.getMibVerticalPanel(null, false);
				// Up to 24 entries of the chosen list are scanned.
				for (int i=1;i<=24;i++) {
					// The entry suffix is oidSuffix + "." + qcl + "." + index, for example
					// ".1.3.5" for entry 5 of list 3 on rack 1.
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(qcl).append(".").append(i).toString();

					boolean isNull1 = agentNode.isMibPropertyInCondition("gswQceId" + oidPortSuffix, "");
					boolean isNull2 = agentNode.isMibPropertyInCondition("qosQceType" + oidPortSuffix, "");
					// An entry missing its ID or its type is skipped with continue rather than
					// ending the scan, so later entries still appear.
					if (isNull1 || isNull2) {
						continue;
					}

					// table condition
					boolean isEthernet = agentNode.isMibPropertyInCondition("qosQceType" + oidPortSuffix, "ethernet");
					// Each flag tests the same qosQceType value against a different string. The
					// if-else chain below takes the first true one, and a type that matches none
					// gets only the ID and type cells.
					boolean isVlan = agentNode.isMibPropertyInCondition("qosQceType" + oidPortSuffix, "vlan");
					boolean isPort = agentNode.isMibPropertyInCondition("qosQceType" + oidPortSuffix, "port");
					boolean isDscp = agentNode.isMibPropertyInCondition("qosQceType" + oidPortSuffix, "dscp");
					boolean isTos = agentNode.isMibPropertyInCondition("qosQceType" + oidPortSuffix, "tos");
					boolean isTag = agentNode.isMibPropertyInCondition("qosQceType" + oidPortSuffix, "tag");
					boolean isPortRange = agentNode.isMibPropertyInCondition("qosPortMode" + oidPortSuffix, "range");

					// Each entry gets its own one-row table because the number of cells depends on
					// the type: ethernet, VLAN and DSCP add two, port adds four, and ToS and tag
					// add eight.
					Vector<String> rowNameQce = new Vector<String>();
					Vector<Vector<MibPropertyForm>> vtDataQce = new Vector<Vector<MibPropertyForm>>();

					rowNameQce.add(new StringBuilder().append(i).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("gswQceId").append(oidPortSuffix).toString(), "QCE").getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosQceType").append(oidPortSuffix).toString(), Language.Type).getMibColumn());
					// The first two cells, QCE id and type, are shared by every type. The
					// type-specific cells follow.
					if (isEthernet) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosEthernetValue").append(oidPortSuffix).toString(), Language.Value).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosEthernetClass").append(oidPortSuffix).toString(), Language.TrafficClass).getMibColumn());
					} else if (isVlan) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosVLANID").append(oidPortSuffix).toString(), Language.VLANID).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosVLANClass").append(oidPortSuffix).toString(), Language.VLANClass).getMibColumn());
					} else if (isPort) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosPortMode").append(oidPortSuffix).toString(), Language.Mode).getMibColumn());
						// In port mode the specific-port column gets isPortRange and the start and
						// end columns get !isPortRange, so the flag is set either for the
						// single-port column or for the start and end pair, never for both.
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosPortSpecific").append(oidPortSuffix).toString(), Language.Port1).getMibColumn(false, isPortRange));
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosPortStart").append(oidPortSuffix).toString(), Language.PortFrom).getMibColumn(false, !isPortRange));
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosPortEnd").append(oidPortSuffix).toString(), Language.PortTo).getMibColumn(false, !isPortRange));
					} else if (isDscp) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosDSCPValue").append(oidPortSuffix).toString(), Language.Value).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosDSCPClass").append(oidPortSuffix).toString(), Language.TrafficClass).getMibColumn());
					} else if (isTos) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP0Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 0").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP1Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 1").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP2Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 2").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP3Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 3").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP4Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 4").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP5Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 5").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP6Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 6").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosToSP7Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 7").toString()).getMibColumn());
					} else if (isTag) {
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP0Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 0").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP1Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 1").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP2Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 2").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP3Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 3").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP4Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 4").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP5Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 5").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP6Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 6").toString()).getMibColumn());
						vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosTagP7Class").append(oidPortSuffix).toString(),
								new StringBuilder(Language.Priority).append(" 7").toString()).getMibColumn());
					}

					vtDataQce.add(vtRowData);

					// A table is built and added, followed by a 10-pixel gap, only for entries
					// that passed the checks above.
					JPanel panQceTable = panel.getMibHorizonTable(rowNameQce, vtDataQce);
					panQce2.add(panQceTable);
					panQce2.add(Box.createVerticalStrut(10));
				}

				// The page title is "QCL " plus the number, so the chosen list is named in the
				// frame around its entries.
				panPage = panel.getMibVerticalPanel("QCL " + qcl, false);
				{
					panPage.add(panQce1);
					panPage.add(Box.createVerticalStrut(10));
					panPage.add(panQce2);
				}

				break;
			}
			case 2: // Rate Limit
			{
				// The policer table has a row for each of the 28 ports, with an enable check box
				// and a rate column.
				Vector<String> rowNameRate1 = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataRate1 = new Vector<Vector<MibPropertyForm>>();
				for (int i=1;i<=28;i++) {
					rowNameRate1.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosPolicerEnabled").append(oidPortSuffix).toString(), Language.Enable).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosPolicerRate").append(oidPortSuffix).toString(), new StringBuilder(Language.Rate).append(" *").toString()).getMibColumn());

					vtDataRate1.add(vtRowData);
				}
				// The policer title is the RateLimit word plus " Policer". The shaper table below
				// is built the same way from the shaper entries.
				JPanel panRate1 = panel.getMibHorizonTable(new StringBuilder(Language.RateLimit).append(" ").append("Policer").toString(), rowNameRate1, vtDataRate1);

				Vector<String> rowNameRate2 = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataRate2 = new Vector<Vector<MibPropertyForm>>();
				for (int i=1;i<=28;i++) {
					rowNameRate2.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosShaperEnabled").append(oidPortSuffix).toString(), Language.Enable).getMibCheckBox());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosShaperRate").append(oidPortSuffix).toString(), new StringBuilder(Language.Rate).append(" *").toString()).getMibColumn());

					vtDataRate2.add(vtRowData);
				}
				JPanel panRate2 = panel.getMibHorizonTable(new StringBuilder(Language.RateLimit).append(" ").append("Shaper").toString(), rowNameRate2, vtDataRate2);

				// A plain GridBag panel is used instead of a vertical page so the two tables can
				// sit side by side.
				panPage = new JPanel(new GridBagLayout());
				{
					GridBagConstraints gc = new GridBagConstraints();
					gc.anchor = GridBagConstraints.NORTHWEST;

					// The policer table takes the first cell, and the shaper table ends that row
					// with REMAINDER. The Msg157 label, added with the same constraints, lands on
					// the next row. NORTHWEST keeps both tables at the top left of their cells.
					panPage.add(panRate1, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panPage.add(panRate2, gc);
					panPage.add(UIFormatter.getLabel(Language.Msg157, 3), gc);
				}
				break;
			}
			case 3: // Storm Control
			{
				// Three fixed rows, unicast, multicast and broadcast, each with an enable check
				// box and a rate, all read with the rack suffix.
				Vector<String> rowNameStorm = new Vector<String>();
				rowNameStorm.add(Language.Unicast);
				rowNameStorm.add(Language.Multicast);
				rowNameStorm.add(Language.Broadcast);

				Vector<Vector<MibPropertyForm>> vtDataStorm = new Vector<Vector<MibPropertyForm>>();

				Vector<MibPropertyForm> vtRowDataStorm = new Vector<MibPropertyForm>();
				// Only the unicast row passes labels, and its rate label carries " (pps)".
				vtRowDataStorm.add(agentNode.getMibProperty(new StringBuilder("gswStormUcStatus").append(oidSuffix).toString(), Language.Enable).getMibCheckBox());
				vtRowDataStorm.add(agentNode.getMibProperty(new StringBuilder("gswStormUcRate").append(oidSuffix).toString(), new StringBuilder(Language.Rate).append(" (pps)").toString()).getMibColumn());
				vtDataStorm.add(vtRowDataStorm);

				vtRowDataStorm = new Vector<MibPropertyForm>();
				vtRowDataStorm.add(agentNode.getMibProperty(new StringBuilder("gswStormMcStatus").append(oidSuffix).toString()).getMibCheckBox());
				vtRowDataStorm.add(agentNode.getMibProperty(new StringBuilder("gswStormMcRate").append(oidSuffix).toString()).getMibColumn());
				vtDataStorm.add(vtRowDataStorm);

				vtRowDataStorm = new Vector<MibPropertyForm>();
				vtRowDataStorm.add(agentNode.getMibProperty(new StringBuilder("gswStormBcStatus").append(oidSuffix).toString()).getMibCheckBox());
				vtRowDataStorm.add(agentNode.getMibProperty(new StringBuilder("gswStormBcRate").append(oidSuffix).toString()).getMibColumn());
				vtDataStorm.add(vtRowDataStorm);

				// The titled storm table is the whole page.
				panPage = panel.getMibHorizonTable(options[tabSubIndex], rowNameStorm, vtDataStorm);
				break;
			}
			case 4: // Statistics
			{
				Vector<String> rowNameStatistic = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataStatistic = new Vector<Vector<MibPropertyForm>>();
				// Eight counters per port, receive and transmit for each of the Low, Normal,
				// Medium and High priorities.
				for (int i=1;i<=28;i++) {
					String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
					rowNameStatistic.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosLowRx").append(oidPortSuffix).toString(), new StringBuilder(Language.Low).append(" ").append(Language.Rx).toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosLowTx").append(oidPortSuffix).toString(), new StringBuilder(Language.Low).append(" ").append(Language.Tx).toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosNormalRx").append(oidPortSuffix).toString(), new StringBuilder(Language.Normal).append(" ").append(Language.Rx).toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosNormalTx").append(oidPortSuffix).toString(), new StringBuilder(Language.Normal).append(" ").append(Language.Tx).toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosMediumRx").append(oidPortSuffix).toString(), new StringBuilder(Language.Medium).append(" ").append(Language.Rx).toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosMediumTx").append(oidPortSuffix).toString(), new StringBuilder(Language.Medium).append(" ").append(Language.Tx).toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosHighRx").append(oidPortSuffix).toString(), new StringBuilder(Language.High).append(" ").append(Language.Rx).toString()).getMibColumn());
					vtRowData.add(agentNode.getMibProperty(new StringBuilder("qosHighTx").append(oidPortSuffix).toString(), new StringBuilder(Language.High).append(" ").append(Language.Tx).toString()).getMibColumn());

					vtDataStatistic.add(vtRowData);
				}
				JPanel panStatistics = panel.getMibHorizonTable(rowNameStatistic, vtDataStatistic);

				panPage = panel.getMibVerticalPanel(options[tabSubIndex], false);
				{
					panPage.add(panStatistics);
					panPage.add(Box.createVerticalStrut(10));
					// One clear button under the table, looked up by base name alone.
					panPage.add(agentNode.getMibProperty("gswQosCntClear", Language.Clear).getMibButton());
				}
				break;
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panOption, consts);
			if (panPage != null) {
				panConfig.add(panPage, consts);
			}
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * A single page with no option bar, so tabSubIndex is not read here. It holds a mirror-to-port
	 * item and a 28-row table of per-port mirror modes.
	 */
	private MibConfigPanel getPropPanelMirror(String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel();

		// Port
		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		// Each port's mode is read with the rack suffix plus the port number and forms a
		// one-column row.
		for (int i=1;i<=28;i++) {
			String oidPortSuffix = new StringBuilder(oidSuffix).append(".").append(i).toString();
			rowNamePort.add(new StringBuilder(Language.Port2).append(" ").append(i).toString());

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(new StringBuilder("mirrPortMirrorMode").append(oidPortSuffix).toString(), Language.Mode).getMibColumn());

			vtDataPort.add(vtRowData);
		}
		JPanel panPort = panel.getMibHorizonTable(rowNamePort, vtDataPort);


		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		{
			// The destination item sits above the port table, separated by a 10-pixel strut.
			panSetting.add(agentNode.getMibProperty("gswPortToMirrorOn", Language.MirrorToPort).getMibItem(false));
			panSetting.add(Box.createVerticalStrut(10));
			panSetting.add(panPort);
		}

		// The Setting panel is the only content, followed by the glue.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		{
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panSetting, consts);
			consts.weighty = 1.0;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(Box.createGlue(), consts);
		}

		return panel;
	}

	/**
	 * Listens to the QCL combo box. It stores the chosen list in slot 2 and then rebuilds the
	 * view, and that rebuild reads slot 2 when it builds the QCL page.
	 */
	private class QclListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled. Swing also sends DESELECTED for the old item on
			// each change, so without this test the view would refresh twice.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The combo items are Integer objects, so the item unboxes directly to the list
				// number.
				int qcl = (Integer) e.getItem();
				setProperty(2, String.valueOf(qcl));
				// The slot is written before the refresh is requested, so the rebuilt QCL page
				// shows the newly chosen list rather than the old one.
				refreshNetworkToolView();
			}
		}
	}
}
