/*
 * Represents one side of an FMUX04 device in the tree: equipId 0 is the local side and 1 the
 * remote side, and every status value is read from the parent agent's MIB properties under a
 * "local" or "remote" name prefix. checkEquipChildren keeps two port children in step with the
 * optical link LED. checkEquipAlarmEvent turns LED and configuration values into alarm events.
 * getConfigurationPanel builds a Swing panel from a title block, an LED panel and tabs of property
 * panels, using getAlarmRecordToVector to split each raw alarm record into table cells.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class SiteFMUX04 extends DeviceNode
{
	public SiteFMUX04(AgentNode parentNode, int siteID)
	{
		super(parentNode, siteID);
	}

	@Override
	public int getSide()
	{
		// The side is the equipment id; the methods below map 0 to the "local" prefix and any
		// other value to "remote".
		return equipId;
	}

	@Override
	protected void initNode()
	{
		super.initNode(new SiteDescriptionFMUX04());
	}

	@Override
	protected void createEquipChildren()
	{
		// Two port slots start empty and are filled by checkEquipChildren once the optical link is
		// up.
		equipChildren = new PortFMUX04[2];
	}

	@Override
	protected boolean checkEquipChildren()
	{
		int siteID = getSide();
		String siteName = (siteID == 0) ? "local" : "remote";
		boolean isStructureChanged = false;
		// The link LED decides whether the ports exist: "error_unlink" or "off" means there is no
		// link.
		String optiName = agentNode.getMibPropertyValue(siteName + "LedOpticalLink");
		if (optiName.equalsIgnoreCase("error_unlink") || optiName.equalsIgnoreCase("off"))
		{
			for (int i = 0; i < equipChildren.length; i++)
			{
				if (equipChildren[i] != null)
				{
					// Returning true tells the caller the tree structure changed.
					remove(equipChildren[i]);
					isStructureChanged = true;
				}
			}
		}
		else
		{
			for (int i = 0; i < equipChildren.length; i++)
			{
				if (equipChildren[i] == null)
				{
					// A port is created only in an empty slot, with its slot index 0 or 1, so
					// repeated calls while the link stays up return false.
					equipChildren[i] = new PortFMUX04(this, i);
					isStructureChanged = true;
				}
			}
		}
		return isStructureChanged;
	}

	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
	{
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		String siteName = equipId == 0 ? "local" : "remote";
		String location = getSide() == 0 ? Language.Local : Language.Remote;
		String statusLED = agentNode.getMibPropertyValue(siteName + "LedPower");
		// If the power LED is off or unlinked on the remote side, only this one major alarm is
		// returned and the other LEDs are not checked.
		if (equipId == 1 && (statusLED.equalsIgnoreCase("error_unlink") || statusLED.equalsIgnoreCase("off")))
		{
			String msg = Language.MsgAlarm9A + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			return vtAlarmEvents;
		}
		String ledStatus = "";
		ledStatus = agentNode.getMibPropertyValue(siteName + "LedE1T1Mode");
		// Any E1/T1 mode value starting with "red", such as a steady or flashing red, raises a
		// major alarm.
		if (!ledStatus.equals("") && ledStatus.startsWith("red"))
		{
			String msg = Language.AlarmMsg1_FMUX04 + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
		}
		ledStatus = agentNode.getMibPropertyValue(siteName + "LedPhoneActive");
		if (ledStatus != "" && ledStatus.startsWith("red"))
		{
			// A red value ending in "flash" selects the second message and any other red value the
			// third, so each check adds at most one phone alarm.
			if (ledStatus.endsWith("flash"))
			{
				String msg = Language.AlarmMsg2_FMUX04 + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
			else
			{
				String msg = Language.AlarmMsg3_FMUX04 + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
			}
		}
		String serviceStatus = "";
		serviceStatus = agentNode.getMibPropertyValue(siteName + "PhoneConfig");
		// A disabled phone or alarm relay setting is reported as a warning rather than a major
		// alarm.
		if (serviceStatus.equalsIgnoreCase("disable"))
		{
			String msg = Language.AlarmMsg9_FMUX04 + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		}
		serviceStatus = agentNode.getMibPropertyValue(siteName + "AlarmRelayConfig");
		if (serviceStatus.equalsIgnoreCase("disable"))
		{
			String msg = Language.AlarmMsg10_FMUX04 + ".";
			vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
		}
		return vtAlarmEvents;
	}

	public JPanel getConfigurationPanel()
	{
		int siteID = getSide();
		String siteName = (siteID == 0) ? "local" : "remote";
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// Each title row is a label and value pair that UIFormatter lays out as a form.
		String[][] title1 = new String[][]
			{
				{ Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.IP + "", agentNode.serverAgent.ipAddress } };
		vtTitleNames.add(title1);
		String oidFWVersion = siteName + "MainVersion";
		String oidSNMPVersion = siteName + "SnmpVersion";
		String oidFPGAVersion = siteName + "FpgaVersion";
		String[][] title2 = new String[][]
			{
				{ agentNode.getMibProperty(oidFWVersion).displayedName, agentNode.getMibPropertyValue(oidFWVersion) },
				{ agentNode.getMibProperty(oidSNMPVersion).displayedName, agentNode.getMibPropertyValue(oidSNMPVersion) },
				{ agentNode.getMibProperty(oidFPGAVersion).displayedName, agentNode.getMibPropertyValue(oidFPGAVersion) },
				{ Language.Site + "", siteID == 0 ? Language.Local + "" : Language.Remote + "" } };
		vtTitleNames.add(title2);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		String cardType = agentNode.getMibPropertyValue(siteName + "LedOpticalLink");
		// Property tabs are built only while the optical link is up; otherwise vtPanProps stays
		// empty and the "no property" label is shown further down.
		if (!cardType.equalsIgnoreCase("off") && !cardType.equalsIgnoreCase("error_unlink"))
		{
			try
			{
				JPanel panSystem = new JPanel(new GridLayout(0, 1, 1, 1));
				panSystem.setName(Language.System1);
				panSystem.add(agentNode.getMibProperty(siteName + "SaveUserSetting").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "LoadUserSetting").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "LoadDefaultSetting").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "LoadSnmpDefault").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "ClearAlarmRecord").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "AlarmRelayConfig").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "AlarmRelayStatus").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "Date").getPanel());
				panSystem.add(agentNode.getMibProperty(siteName + "Time").getPanel());
				JPanel panPhone = new JPanel(new GridLayout(0, 1, 1, 1));
				panPhone.setName(Language.Phone);
				panPhone.add(agentNode.getMibProperty(siteName + "PhoneModule").getPanel());
				panPhone.add(agentNode.getMibProperty(siteName + "PhoneConfig").getPanel());
				panPhone.add(agentNode.getMibProperty(siteName + "PhoneStatus").getPanel());
				Vector<Object> vtColumnNamesAlarmRecord = new Vector<Object>();
				
				vtColumnNamesAlarmRecord.add(Language.Index);
				vtColumnNamesAlarmRecord.add(Language.Channel);
				vtColumnNamesAlarmRecord.add(Language.AlarmType);
				vtColumnNamesAlarmRecord.add(Language.ONOFF);
				vtColumnNamesAlarmRecord.add(Language.Date);
				vtColumnNamesAlarmRecord.add(Language.Time);

				Vector<Object> vtRowsDataAlarmRecord = new Vector<Object>();

				String record;

				// Alarm records 1 to 100 are read in turn. A record whose trimmed text contains
				// only dashes, such as "----", becomes "" once the dashes are removed and is
				// skipped.
				for (int index = 1; index <= 100; index++)
				{
					record = agentNode.getMibPropertyValue(siteName + "AlarmRecord" + index);
					if (record != null && !record.trim().replace("-","").equals(""))
					{
						Vector<String> vRowData = new Vector<String>();
						vRowData = getAlarmRecordToVector(index, record);
						vtRowsDataAlarmRecord.add(vRowData);
					}
				}
				JTable tbAlarmRecord = new JTable(new ToolTableModel(vtRowsDataAlarmRecord, vtColumnNamesAlarmRecord));
				tbAlarmRecord.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// The widths are capped for Index, Channel, ON/OFF, Date and Time, so the alarm
				// type column takes the remaining width.
				tbAlarmRecord.getColumnModel().getColumn(0).setMaxWidth(45);
				tbAlarmRecord.getColumnModel().getColumn(1).setMaxWidth(65);
				tbAlarmRecord.getColumnModel().getColumn(3).setMaxWidth(50);
				tbAlarmRecord.getColumnModel().getColumn(4).setMaxWidth(80);
				tbAlarmRecord.getColumnModel().getColumn(5).setMaxWidth(80);
				JPanel panAlarmRecord = new JPanel(new BorderLayout());
				// The "table-" prefix marks a panel that fills its tab directly instead of sitting
				// at the top of a scroll pane; the prefix is removed again for the tab title.
				panAlarmRecord.setName("table-" + Language.AlarmRecord);
				panAlarmRecord.setBorder(BorderFactory.createTitledBorder(Language.AlarmRecord));
				panAlarmRecord.add(new JScrollPane(tbAlarmRecord));
				vtPanProps.add(panSystem);
				vtPanProps.add(panPhone);
				vtPanProps.add(panAlarmRecord);
			}
			catch (Exception e)
			{
				// Any exception while building the tabs replaces all three with empty pages under
				// the same names, including the "table-" prefix, so the tab layout stays the same.
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.System1));
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Phone));
				vtPanProps.add(agentNode.getEmptyMIBPage("table-" + Language.AlarmRecord));
			}
		}
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPanProps)
		{
			JPanel panel = new JPanel(new BorderLayout());
			String panPropName = panProps.getName();
			if (panPropName.startsWith("table-"))
			{
				panPropName = panPropName.replace("table-", "");
				panel.add(panProps);
				tabPane.add(panPropName, panel);
			}
			else
			{
				panel.add(panProps, BorderLayout.NORTH);
				tabPane.add(panProps.getName(), new JScrollPane(panel));
			}
		}
		// The stored tabIndex is applied only when it exists, because the number of tabs varies
		// with the link state.
		if (tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}
		tabPane.addChangeListener(new TabPaneChangeListener());
		JPanel panLED = new LEDPanelFMUX04(this);
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panTitle, BorderLayout.NORTH);
		panN.add(panLED, BorderLayout.CENTER);
		JScrollPane scrPane = new JScrollPane(panN);
		Dimension size = panN.getPreferredSize();
		// The height is padded by a horizontal scroll bar's height plus 5 pixels, so a bar that
		// appears does not cover the title and LED area.
		size.height += scrPane.getHorizontalScrollBar().getPreferredSize().height + 5;
		scrPane.setPreferredSize(size);
		String borderName = null;
		if (equipId == 0)
		{
			borderName = Language.Local;
		}
		else
		{
			borderName = Language.Remote;
		}
		JPanel panTool = new JPanel(new BorderLayout());
		panTool.setBorder(BorderFactory.createTitledBorder(borderName));
		panTool.add(scrPane, BorderLayout.NORTH);
		// No tabs means the link was down, so a centred message is shown instead of an empty tab
		// pane.
		if (tabPane.getTabCount() != 0)
		{
			panTool.add(tabPane, BorderLayout.CENTER);
		}
		else
		{
			panTool.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), BorderLayout.CENTER);
		}
		return panTool;
	}

	/**
	 * Splits a record on single spaces into date, time, channel, alarm type words and, when
	 * present, a trailing ON/OFF word. The returned cells are ordered index, channel, type,
	 * ON/OFF, date, time, matching the table columns.
	 */
	private static Vector<String> getAlarmRecordToVector(int index, String record)
	{
		boolean alarmChannelIsEmpty = false;
		boolean alarmOnOffIsEmpty = false;
		// a double space at position 19 means the record has no channel field
		int idxAlarmType = record.indexOf("  ");
		// An empty channel leaves two adjacent spaces, so the split produces "" at position 2 and
		// the alarm type still starts at position 3.
		if (idxAlarmType != -1 && idxAlarmType == 19) { alarmChannelIsEmpty = true; }
		String[] aryRecord = record.split(" ");
		int idxOfAlarmType = 3;
		// With a channel, the last token is the ON/OFF field and is excluded from the type.
		// Without one, the type runs to the end: tokens d, t, "", A, B give channel "", type "A B"
		// and an empty ON/OFF cell.
		int lastIdxOfAlarmType = alarmChannelIsEmpty ? aryRecord.length : aryRecord.length - 1;		
		Vector<String> result = new Vector<String>();
		result.add(String.valueOf(index));
		if (aryRecord[2].equals(""))
		{
			result.add("");
		}
		else if (!aryRecord[2].equals(""))
		{
			result.add(aryRecord[2]);			
		}
		String alarmType = aryRecord[idxOfAlarmType];
		if (aryRecord[idxOfAlarmType].equalsIgnoreCase("loopback") || aryRecord[idxOfAlarmType].equalsIgnoreCase("phone"))
		{
			alarmOnOffIsEmpty = true;
			// Loopback and phone records have no ON/OFF word, so the type extends to the last
			// token: d, t, 3, loopback, X gives type "loopback X".
			if (!alarmChannelIsEmpty) { lastIdxOfAlarmType++; }
		}
		// join an alarm type that spans several words
		for (int i = idxOfAlarmType + 1; i < lastIdxOfAlarmType; i++) { alarmType += " " + aryRecord[i]; }
		result.add(alarmType);
		if (alarmChannelIsEmpty || alarmOnOffIsEmpty) { result.add(""); }
		else { if (!aryRecord[aryRecord.length - 1].equals("")) { result.add(aryRecord[aryRecord.length - 1]); } }
		// Date and time come first in the raw record but are appended last, to match the column
		// order.
		result.add(aryRecord[0]);
		result.add(aryRecord[1]);
		return result;
	}
}
