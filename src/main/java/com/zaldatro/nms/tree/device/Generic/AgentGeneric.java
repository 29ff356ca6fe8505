/*
 * Builds the management view for a generic SNMP agent that has no child equipment.
 * getConfigurationPanel reads cached MIB values through getMibPropertyValue and builds a title
 * block. It turns the standard interface table into three tabs (ports, RX traffic, TX traffic)
 * through getPropPanel, with one row per interface index. getFunctionPanel supplies the
 * Apply/Refresh bar, which is handed the tab pane so its buttons act on the selected tab. Alarm
 * views are delegated to the device alarm panels built around this node.
 */
package com.zaldatro.nms.tree.device.Generic;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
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
	
	public AgentGeneric(NMSAgentImpl serverAgent){
		super(serverAgent);
	}
	
	/**
	 * This agent type adds no equipment children, so creation does nothing and the check below
	 * reports false.
	 */
	@Override
	protected void createEquipChildren()
	{
	}
	
	@Override
	protected boolean checkEquipChildren()
	{
		return false;
	}
	
	/**
	 * Returns the inherited equipChildren array as it stands; this class never fills it.
	 */
	@Override
	public DeviceNode[] getEquipChildren()
	{
		return equipChildren;
	}
	
	
	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		// The location argument is ignored: the key is always the agent's database id as a string,
		// so a dbId of 42 looks up "42".
		String equipStructureId = serverAgent.dbId + "";
		return getEquipment(equipStructureId);
	}
	
	@Override
	public JPanel getConfigurationPanel() 
	{
		// A disconnected agent gets no configuration panel, and callers receive null; the
		// comparison ignores case.
		if(getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
			return null;

		String desc = getMibPropertyValue("sysDescr.0");
		// An empty sysDescr.0 is shown as "None" in the Model row.
		if(desc.length() == 0)
			desc = "None";

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = new String[][] 
		               		{
		               		{ Language.Name3, getUIShortName(getMibPropertyValue("Name")) },
		               		{ Language.IPAddress, serverAgent.ipAddress},
		               		{Language.Model, desc}
		               		};

		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		//MIB-II
		String[][][] tableColumn = new String[][][] 
		    		{ 
		        	  { {Language.Ports}, {"ifType", "ifMtu", 
		        	  "ifSpeed", "ifPhysAddress", "ifAdminStatus", "ifOperStatus", "ifLastChange"} }, 
		        	  { {"RX " + Language.Traffic}, {"ifInOctets", "ifInUcastPkts", "ifInDiscards", "ifInErrors", "ifInUnknownProtos"} }, 
		          	  { {"TX " + Language.Traffic}, {"ifOutOctets", "ifOutUcastPkts", "ifOutDiscards", "ifOutErrors"} } 
		    		};
		
		// Number of interface rows. With 0 the tabs are still built, but further down the view
		// shows an empty page instead of them.
		int portNum = getMIB2_InterfacePortNum();
		
		Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
		for(int i = 0; i < tableColumn.length; i++)
		{
			// A failure while building one tab is contained: an empty MIB page takes its place, so
			// the other tabs still appear.
			try
			{
				vtPropertyPanels.add(getPropPanel(tableColumn[i][0][0], portNum, tableColumn[i][1]));
			}
			catch(Exception e)
			{
				vtPropertyPanels.add(agentNode.getEmptyMIBPage(Language.Ports));
			}
		}
		
		JTabbedPane tabPane = new JTabbedPane();
		for(MibConfigPanel panProps : vtPropertyPanels)
		{
			// Each page is wrapped in a JScrollPane because MibFunctionPanel finds the selected
			// page through exactly that nesting (scroll pane, viewport, first component).
			panProps.checkMenuListDepth();
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		}
		tabPane.addChangeListener(new DeviceNode.TabPaneChangeListener());
		MibFunctionPanel panFunction = getFunctionPanel();
		// The function panel must receive the tab pane before any click, since both of its buttons
		// read the selected tab from it.
		panFunction.setTabPane(tabPane);

		// Restores the previously selected tab only when that index exists in this tab pane.
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);

		JPanel panTool = new JPanel(new BorderLayout());
		String border = getMibPropertyValue("Name");
		panTool.setBorder(UIFormatter.getTitleBorder(border,
					TitledBorder.LEFT));

		// With no ports, the function bar and tabs are left out and only the title and an empty
		// page are shown.
		if(portNum == 0)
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

	//alarm
	@Override
	public JPanel getAlarmActivePanel() 
	{
		return new AlarmActive_Device(this);
	}
	
	@Override
	public JPanel getAlarmPanel() 
	{
		return new AlarmHistory_Device(this);
	}

	/*
	 * 不区分层级的MIB属性展示界面
	 * */
	private MibConfigPanel getPropPanel(String panName, int portNum, String[] column)
	{
		// Builds one tab as a table with one row per interface and one column per MIB object name
		// in column.
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panPage = panel.getMibVerticalPanel();
		String suffix = "";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Interface indexes run from 1 to portNum. For port 3 the suffix is ".3", the row label
		// comes from ifDescr.3, and a column such as ifInOctets reads ifInOctets.3.
		for(int i = 1; i <= portNum; i++)
		{
			suffix = "." + i;
			rowNameVlan2.add(agentNode.getMibPropertyValue("ifDescr" + suffix));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			for(String name : column)
			{
				// 列对齐方式
				int align = 0;
				// Alignment code is 11 for every column of a traffic tab, 10 for ifLastChange on
				// other tabs, and 0 otherwise.
				if(panName.contains(Language.Traffic))
					align = 11;
				else
				{
					if(name.equals("ifLastChange"))
						align = 10;
				}
				vtRowData.add(agentNode.getMibProperty(name + suffix, name).getMibColumn(align));
			}
			
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibHorizonTable(0, null, null, 
				rowNameVlan2, null , vtDataVlan2);
		panPage.add(panTable);
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER makes the table page end its grid row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if(panPage != null)
			panGreen.add(panPage, consts);
		
		// Glue with weighty 1.0 takes the remaining vertical space, which keeps the table at the
		// top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;//结束行
		panGreen.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	protected MibFunctionPanel getFunctionPanel() 
	{
		// The extra-button list is empty, so the bar holds only Apply and Refresh; subclasses can
		// override this to add buttons.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		return new MibFunctionPanel(vtGlobalButtons);
	}

}
