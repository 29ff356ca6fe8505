/*
 * Builds the Swing tool panel for a generic SNMP agent node that has no equipment children.
 * getNodeToolPanel reads agent MIB values into a title form (name, IP address, sysDescr) and three
 * tabs: port settings, RX traffic and TX traffic. It calls getPropPanel once per tab to build a
 * table with one row per MIB-II interface, and getFunctionPanel for an empty button bar. The
 * inherited tabIndex field picks which tab is selected again when the panel is rebuilt.
 */
package com.zaldatro.nms.tree.device.Generic;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

public class AgentGeneric extends AgentNode
{
	public AgentGeneric(final NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}

	protected void createEquipChildren()
	{ }

	public DeviceNode[] getEquipChildren(){
		return equipChildren;
	}

	protected void checkEquipChildren(final EmsTreeModel treeModel)
	{ }

	public DeviceNode getEquipByLocation(final String location)
	{
		// The lookup key is the agent's database id alone, with no slot suffix, so the result is
		// whatever getEquipment holds under that key.
		String equipStructureId = "" + serverAgent.dbId;
		return getEquipment(equipStructureId);
	}

	/**
	 * @see com.zaldatro.nms.tree.device.DeviceNode#getNodeToolPanel()
	 */
	public JPanel getNodeToolPanel()
	{
		// A disconnected agent gets no tool panel; callers receive null.
		if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
		{
			return null;
		}
		String desc = getMibPropertyValue("sysDescr.0");
		// An empty sysDescr.0 is shown as "None" in the Model row.
		if (desc.length() == 0)
		{
			desc = "None";
		}
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 =
			{
				{ Language.Name3, getMibPropertyValue("Name") },
				{ Language.IPAddress, serverAgent.ipAddress },
				{ Language.Model, desc } };
		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		// Each entry is {{tab title}, {MIB column names}}; getPropPanel appends ".n" per interface
		// to each name.
		String[][][] tableColumn =
			{
				{ { Language.Ports },
					{
						"ifType",
						"ifMtu",
						"ifSpeed",
						"ifPhysAddress",
						"ifAdminStatus",
						"ifOperStatus",
						"ifLastChange" } },
				{ { "RX " + Language.Traffic },
					{
						"ifInOctets",
						"ifInUcastPkts",
						"ifInDiscards",
						"ifInErrors",
						"ifInUnknownProtos" } },
				{ { "TX " + Language.Traffic },
					{
						"ifOutOctets",
						"ifOutUcastPkts",
						"ifOutDiscards",
						"ifOutErrors" } } };
		int portNum = getMIB2_InterfacePortNum();

		Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
		for (int i = 0; i < tableColumn.length; i++)
		{
			// If building one tab throws, an empty Ports MIB page takes its place so the remaining
			// tabs are still added.
			try
			{
				vtPropertyPanels.add(getPropPanel(tableColumn[i][0][0], portNum, tableColumn[i][1]));
			}
			catch (Exception e)
			{
				vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Ports));
			}
		}

		JTabbedPane tabPane = new JTabbedPane();
		for (MibConfigPanel panProps : vtPropertyPanels)
		{
			panProps.checkMenuListDepth();
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		MibFunctionPanel panFunction = getFunctionPanel();
		panFunction.setTabPane(tabPane);
		// Without this guard, a tabIndex left over from a panel with more tabs would make
		// setSelectedIndex throw IndexOutOfBoundsException.
		if (tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}

		JPanel panTool = new JPanel(new BorderLayout());

		String border = getMibPropertyValue("Name");
		panTool.setBorder(UIFormatter.getTitleBorder(border, TitledBorder.LEFT));

		// With zero interfaces, the tabs and function panel built above are not shown; an empty
		// Ports page fills the centre instead.
		if (portNum == 0)
		{
			panTool.add(panTitle, BorderLayout.NORTH);
			panTool.add(agentNode.getEmptyMIBPage(Language.Ports), BorderLayout.CENTER);
		}
		else
		{
			JPanel panTitleBut = new JPanel(new BorderLayout());
			panTitleBut.add(panTitle, BorderLayout.NORTH);
			panTitleBut.add(panFunction, BorderLayout.CENTER);

			panTool.add(panTitleBut, BorderLayout.NORTH);
			panTool.add(tabPane, BorderLayout.CENTER);
		}
		return panTool;
	}

	private MibConfigPanel getPropPanel(
			final String panName,
			final int portNum,
			final String[] column)
	{
		// Rows are interfaces 1..portNum, labelled by ifDescr.n, and columns are the given MIB
		// names; for example portNum 2 with column {"ifMtu"} reads ifMtu.1 and ifMtu.2. When
		// portNum is 0 the table has no rows.
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panPage = panel.getMibVerticalPanel();
		String suffix = "";

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++)
		{
			suffix = "." + i;
			rowNameVlan2.add(agentNode.getMibPropertyValue("ifDescr" + suffix));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			for (String name : column)
			{
				vtRowData.add(agentNode.getMibProperty(name + suffix, name).getMibColumn());
			}
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2);
		panPage.add(panTable);

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panPage != null)
		{
			panGreen.add(panPage, consts);
		}
		// Glue with weighty 1.0 takes up the leftover vertical space, so the table stays at the
		// top of the configuration panel.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}

	protected MibFunctionPanel getFunctionPanel()
	{
		// No global buttons are supplied, so the function panel starts empty.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		return new MibFunctionPanel(vtGlobalButtons);
	}
}
