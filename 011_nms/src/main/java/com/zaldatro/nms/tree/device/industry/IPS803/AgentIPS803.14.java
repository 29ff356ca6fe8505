package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AgentIPS803 extends AgentNode
{
	/**
	 * This is a port selector for the PoE schedule page. Item index i stands for port i+1.
	 */
	private class JBoxGetPOESchPortNum extends JComboBox
	{

		public JBoxGetPOESchPortNum()
		{
			for(int i = 1; i <= getInterfaceNumUTP(); i++)
				addItem((new StringBuilder(String.valueOf(Language.Port2))).append(" ").append(i).toString());

			// The stored port number is 1-based, so it is converted to a 0-based index. It must
			// lie between 1 and the UTP port count, or the selection is out of range.
			setSelectedIndex(getPOESchPortNum() - 1);
			addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// Storing the new port and then refreshing rebuilds the schedule page
							// for the chosen port.
							setPOESchPortNum(getSelectedIndex() + 1);
							ClientFrame.getNetworkPanel().refreshTool();
						}
					}
			);
		}
	}

	private void getPropPanelRedundency_Ring_Config(JPanel panPage, MibConfigPanel panConfig)
	{
		// The MIB group prefix is "u" for CTCU or CHT builds and "i" for everything else. The
		// status page repeats the same rule, so both must change together.
		String groupName = "u";
		String instName = ".0";
		if(!Version.isCTCU() && !Version.isCHT())
			groupName = "i";

		// Add and delete are bound to instance ".0", while the table rows below use instances ".1"
		// onward.
		MibPropertyForm mpfRingInstanceAdd = agentNode.getMibProperty("RingInstanceAdd", groupName, instName).getMibItem(false);
		MibPropertyForm mpfRingInstanceDelete = agentNode.getMibProperty("RingInstanceDelete", groupName, instName).getMibItem(false);
		mpfRingInstanceAdd.setPreferredSize(new Dimension(230, 30));
		mpfRingInstanceDelete.setPreferredSize(new Dimension(130, 30));
		JPanel panButton = panConfig.getMibHorizonPanel();
		panButton.add(mpfRingInstanceAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(mpfRingInstanceDelete);
		JPanel panTable = panConfig.getMibVerticalPanel();
		GridBagConstraints cstTable = new GridBagConstraints();
		// The value 17 is GridBagConstraints.WEST, 0 for fill is NONE, and 0 for gridwidth is
		// REMAINDER. So each component sits on its own row and is left-aligned.
		cstTable.anchor = 17;
		cstTable.fill = 0;
		cstTable.gridwidth = 0;
		panTable.add(panButton, cstTable);
		cstTable.gridwidth = 0;
		panTable.add(Box.createVerticalStrut(10), cstTable);
		// Ring instances are probed from 1 to half the interface count. With 8 interfaces,
		// instances 1 to 4 are checked, and with an odd count the remainder is dropped, so 9 still
		// gives 4.
		int rowCount = getInterfaceNum() / 2;
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= rowCount; i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			// A row is built only when the RingInstance property for that index is not in the ""
			// condition. Skipped indices leave gaps, so rowMrg holds the instance numbers as shown
			// and not a running row count.
			if(!agentNode.isMibPropertyInCondition((new StringBuilder(String.valueOf(groupName))).append("RingInstance").append(instName).toString(), ""))
			{
				rowMrg.add((new StringBuilder()).append(i).toString());
				int ringRole;
				// The role comes from substrings of the RingType value, checked in the order
				// "sub", "chain", "obey". Any other value falls to 1. A value containing two of
				// these words takes the first one that matches.
				if(agentNode.getMibPropertyValue((new StringBuilder(String.valueOf(groupName))).append("RingType").append(instName).toString()).contains("sub"))
					ringRole = 0;
				else
				if(agentNode.getMibPropertyValue((new StringBuilder(String.valueOf(groupName))).append("RingType").append(instName).toString()).contains("chain"))
					ringRole = 2;
				else
				if(agentNode.getMibPropertyValue((new StringBuilder(String.valueOf(groupName))).append("RingType").append(instName).toString()).contains("obey"))
					ringRole = 3;
				else
					ringRole = 1;
				String portNumList[] = {
					"none"
				};
				Vector<MibPropertyForm> vtRowData = new Vector();
				vtRowData.add(agentNode.getMibProperty("RingType", groupName, instName).getMibColumn());
				// The master checkbox is live only while ringRole is below 3, so an "obey" ring
				// gets a disabled master box.
				vtRowData.add(agentNode.getMibProperty("RingMaster", groupName, instName).getMibCheckBox(ringRole < 3));
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortEast").append(instName).toString(), Language.Port2).getMibColumn(portNumList));
				// Only a "chain" ring (role 2) gets editable edge checkboxes. Every other role
				// shows a fake checkbox, so each row keeps the same column count.
				if(ringRole == 2)
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortEastEdge").append(instName).toString(), Language.Edge2).getMibCheckBox());
				else
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortEastEdge").append(instName).toString(), Language.Edge2).getMibFakeCheckBox());
				// A "sub" ring (role 0) shows the west port as a fake column, while every other
				// role can edit it. The row still has six cells either way, which the merge layout
				// below depends on.
				if(ringRole > 0)
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWest").append(instName).toString(), Language.Port2).getMibColumn(portNumList));
				else
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWest").append(instName).toString(), Language.Port2).getMibFakeColumn());
				if(ringRole == 2)
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWestEdge").append(instName).toString(), Language.Edge2).getMibCheckBox());
				else
					vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingPortWestEdge").append(instName).toString(), Language.Edge2).getMibFakeCheckBox());
				vtData.add(vtRowData);
			}
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		// When no ring instance is present, the table is left out and only the add/delete buttons
		// and spacing are shown.
		if(rowMrg.size() > 0)
		{
			cstTable.gridwidth = 0;
			String nameMrg[] = {
					Language.East, Language.West
			};
			// Each row of numMrg lines up with one entry of nameMrg. These counts must stay
			// consistent with the six cells added per row above, so changing the cell order or
			// count means updating this table too.
			int numMrg[][] = {
					{
							2, 2, 0
					}, {
							0, 2, 0
					}
			};
			panTable.add(panConfig.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Instance, null, rowMrg, null, vtData));
		}
		cstTable.gridwidth = 0;
		panTable.add(Box.createVerticalStrut(10), cstTable);
		cst.gridwidth = 0;
		panPage.add(panTable, cst);
	}

	private void getPropPanelRedundency_Ring_Status(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "u";
		String instName = ".0";
		if(!Version.isCTCU() && !Version.isCHT())
			groupName = "i";
		int rowCount = getInterfaceNum() / 2;
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= rowCount; i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			if(!agentNode.isMibPropertyInCondition((new StringBuilder(String.valueOf(groupName))).append("RingInstance").append(instName).toString(), ""))
			{
				rowMrg.add((new StringBuilder()).append(i).toString());
				Vector<MibPropertyForm> vtRowData = new Vector();
				vtRowData.add(agentNode.getMibProperty("RingStatusType", groupName, instName).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RingStatusRole", groupName, instName).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusEastPortNumber").append(instName).toString(), Language.Port2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusEastPortState").append(instName).toString(), Language.State).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusEastPortEdge").append(instName).toString(), Language.Edge2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusWestPortNumber").append(instName).toString(), Language.Port2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusWestPortState").append(instName).toString(), Language.State).getMibColumn());
				vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("RingStatusWestPortEdge").append(instName).toString(), Language.Edge2).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("RingStatusHealthy", groupName, instName).getMibColumn());
				vtData.add(vtRowData);
			}
		}

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		if(rowMrg.size() > 0)
		{
			String nameMrg[] = {
					Language.East, Language.West
			};
			// These merge counts match the nine status cells per row, so they must change together
			// with the cells added in the loop above.
			int numMrg[][] = {
					{
							2, 3, 0
					}, {
							0, 3, 1
					}
			};
			JPanel panTable = panConfig.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Instance, null, rowMrg, null, vtData);
			panPage.add(panTable, cst);
		} else
		{
			// The trailing spaces pad the label so it takes up width in the layout.
			panPage.add(new JLabel("No Entry                     "), cst);
		}
	}

	/**
	 * This builds the PoE page. It has four tabs, and the tab index chooses which sub-page fills
	 * panPage.
	 */
	private MibConfigPanel getPropPanelPOE(String panName)
	{
		MibConfigPanel panConfig = new MibConfigPanel(panName);
		String poeOption[] = {
				Language.Configuration, (new StringBuilder("PoE ")).append(Language.Check).toString(), (new StringBuilder("PoE ")).append(Language.Schedule).toString(), Language.Status4
		};
		int selectedIdx = getTabIndex(panName);
		com.zaldatro.nms.tree.device.MibConfigPanel.OptionPanel panOption = panConfig.getOptionPanel(panName, poeOption, selectedIdx);
		panOption.addIndexChangeListener(new com.zaldatro.nms.tree.device.DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		// If the index is outside 0 to 3, panPage stays null and only the option bar and glue are
		// added.
		switch(selectedIdx)
		{
			case 0:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Config(panPage, panConfig);
				break;

			case 1:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Check(panPage, panConfig);
				break;

			case 2:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Schedule(panPage, panConfig);
				break;

			case 3:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), poeOption[selectedIdx]);
				getPropPanelPOE_Status(panPage, panConfig);
				break;
		}
		JPanel panGreen = panConfig.getConfigurationPanel();
		GridBagConstraints cst = getMibPanelCst_NotLeaf(panConfig, 1);
		cst.gridwidth = 0;
		panGreen.add(panOption, cst);
		if(panPage != null)
		{
			panPage.setBorder(null);
			panGreen.add(panPage, cst);
		}
		// The glue is added last with weighty 1 so it takes up the extra vertical space and keeps
		// the content pinned to the top.
		cst.weighty = 1.0D;
		cst.gridwidth = 0;
		panGreen.add(Box.createGlue(), cst);
		return panConfig;
	}

	private void getPropPanelPOE_Config(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "i";
		String instName = ".0";
		JPanel panConfig1 = panConfig.getMibVerticalPanel(Language.PowerConfiguration);
		panConfig1.add(agentNode.getMibProperty("PowerManagerMode", groupName, instName).getMibItem());
		panConfig1.add(agentNode.getMibProperty("ReservedPowerdeterminedby", groupName, instName).getMibItem());
		panConfig1.add(agentNode.getMibProperty("PrimaryPowerSupply", groupName, instName).getMibItem());
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		// PoE rows cover only UTP ports, using instances ".1" up to getInterfaceNumUTP().
		for(int i = 1; i <= getInterfaceNumUTP(); i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			rowMrg.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector();
			vtRowData.add(agentNode.getMibProperty("PortPoEMode", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortPoEPriority", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PortPoEMaximumPower", groupName, instName).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel(Language.PortConfiguration);
		panConfig2.add(panConfig.getMibHorizonTable(0, Language.Port2, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panConfig1, cst);
		cst.gridwidth = 0;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	private void getPropPanelPOE_Check(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "i";
		String instName = ".0";
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= getInterfaceNumUTP(); i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			rowMrg.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector();
			vtRowData.add(agentNode.getMibProperty("PoEcheckMode", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEcheckIPaddress", groupName, instName).getMibColumn());
			// The column headers show the ranges accepted for each field: 1 to 10 cycles, 10 to
			// 300 seconds, and 60 to 120 seconds. These are labels only and do not validate input.
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckTimeOutCycles").append(instName).toString(), (new StringBuilder("<html>")).append(Language.NoResponseTimeOut).append("<br>(").append(Language.Cycles).append(" 1~10)</html>").toString()).getMibColumn());
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckInterval").append(instName).toString(), (new StringBuilder("<html>")).append(Language.CheckInterval).append("<br>(10~300 ").append(Language.Seconds).append(")</html>").toString()).getMibColumn());
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckNoResponseAction").append(instName).toString(), (new StringBuilder("<html>")).append(Language.NoResponseAction).append("<br>").append("</html>").toString()).getMibColumn());
			vtRowData.add(agentNode.getMibProperty((new StringBuilder(String.valueOf(groupName))).append("PoEcheckRebootTime").append(instName).toString(), (new StringBuilder("<html>")).append(Language.RebootTime).append("<br>(60~120 ").append(Language.Seconds).append(")</html>").toString()).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel();
		panConfig2.add(panConfig.getMibHorizonTable(47, Language.Port2, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	private void getPropPanelPOE_Schedule(JPanel panPage, MibConfigPanel panConfig)
	{
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel((new StringBuilder(String.valueOf(Language.Select))).append(":").toString()));
		panSelect.add(new JBoxGetPOESchPortNum());
		// The port number is read after the selector is built. Both reflect the same stored value,
		// and instName for every schedule property is "." plus that port.
		int portNum = getPOESchPortNum();
		String groupName = "i";
		String instName = (new StringBuilder(".")).append(portNum).toString();
		Vector<String> rowMrg = new Vector();
		rowMrg.add(Language.Sunday);
		rowMrg.add(Language.Monday);
		rowMrg.add(Language.Tuesday);
		rowMrg.add(Language.Wednesday);
		rowMrg.add(Language.Thursday);
		rowMrg.add(Language.Friday);
		rowMrg.add(Language.Saturday);
		// weekList holds untranslated day names that are substituted into the "%s" property
		// patterns, for example "PoEScheduleSundayMode". Its order must match the translated row
		// labels in rowMrg.
		String weekList[] = {
				"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
		};
		String week = "";
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 0; i < rowMrg.size(); i++)
		{
			week = weekList[i];
			Vector<MibPropertyForm> vtRowData = new Vector();
			// The Object array fills the "%s" in the property name pattern.
			vtRowData.add(agentNode.getMibProperty("PoESchedule%sMode", groupName, instName, new Object[] {
					week
			}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoESchedule%sStartTime", groupName, instName, new Object[] {
					week
			}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoESchedule%sEndTime", groupName, instName, new Object[] {
					week
			}, null).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel((new StringBuilder(String.valueOf(Language.Port2))).append(" ").append(portNum).append(" ").append(Language.Configuration).toString());
		panConfig2.add(panConfig.getMibHorizonTable(0, Language.Week, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panSelect, cst);
		cst.gridwidth = 0;
		panPage.add(Box.createVerticalStrut(10), cst);
		cst.gridwidth = 0;
		panPage.add(agentNode.getMibProperty("PoESchedulePortMode", groupName, instName).getMibItem(false), cst);
		cst.gridwidth = 0;
		panPage.add(Box.createVerticalStrut(5), cst);
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	private void getPropPanelPOE_Status(JPanel panPage, MibConfigPanel panConfig)
	{
		String groupName = "i";
		String instName = ".0";
		Vector<String> rowMrg = new Vector();
		Vector<Vector<MibPropertyForm>> vtData = new Vector();
		for(int i = 1; i <= getInterfaceNumUTP(); i++)
		{
			instName = (new StringBuilder(".")).append(i).toString();
			rowMrg.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector();
			vtRowData.add(agentNode.getMibProperty("PoEpdClass", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpsePowerRequested", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpsePowerAllocated", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpdPowerUsed", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpdCurrentUsed", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpsePriority", groupName, instName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("PoEpdPortStatus", groupName, instName).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panConfig2 = panConfig.getMibVerticalPanel();
		panConfig2.add(panConfig.getMibHorizonTable(0, Language.Port2, null, rowMrg, null, vtData));
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cst = getMibPanelCst_Leaf();
		cst.gridwidth = 0;
		panPage.add(panConfig2, cst);
	}

	/**
	 * This builds the MAC table page with two tabs. Any other tab index leaves panPage null.
	 */
	private MibConfigPanel getPropPanelMACTable(String panName)
	{
		MibConfigPanel panConfig = new MibConfigPanel(panName);
		String arpOptions[] = {
				Language.Configuration, Language.MACAddress
		};
		int selectedIdx = getTabIndex(panName);
		com.zaldatro.nms.tree.device.MibConfigPanel.OptionPanel panOption = panConfig.getOptionPanel(panName, arpOptions, selectedIdx);
		panOption.addIndexChangeListener(new com.zaldatro.nms.tree.device.DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch(selectedIdx)
		{
			case 0:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), arpOptions[selectedIdx]);
				getPropPanelMACTable_Config(panPage, panConfig);
				break;

			case 1:
				panPage = panConfig.getMibVerticalPanel(panOption.getName(), arpOptions[selectedIdx]);
				getPropPanelMACTable_Addr(panPage, panConfig);
				break;
		}
		JPanel panGreen = panConfig.getConfigurationPanel();
		GridBagConstraints cst = getMibPanelCst_NotLeaf(panConfig, 1);
		cst.gridwidth = 0;
		panGreen.add(panOption, cst);
		if(panPage != null)
		{
			panPage.setBorder(null);
			panGreen.add(panPage, cst);
		}
		cst.weighty = 1.0D;
		cst.gridwidth = 0;
		panGreen.add(Box.createGlue(), cst);
		return panConfig;
	}


}
