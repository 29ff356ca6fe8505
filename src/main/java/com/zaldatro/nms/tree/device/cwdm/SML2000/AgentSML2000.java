/*
 * Models an SML2000 CWDM chassis agent in the device tree, with seven slot children where slot 0
 * is the control card. checkEquipChildren keeps the slot nodes in step with the MIB: it detaches
 * the agent when snmpActive is empty and, in brief mode, creates nodes only for the control card
 * and occupied slots. Card identity flows from the cardType.n MIB string through getCardType to an
 * integer code, which getCardName and getSimplifyCardName turn into full or family labels.
 * getEquipByLocation parses a location string into a slot key, and getConfigurationPanel shows a
 * title form above an LED view.
 */
package com.zaldatro.nms.tree.device.cwdm.SML2000;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentSML2000 extends AgentNode
{
	/**
	 * Card codes are compared by value in getCardType, getCardName and getSimplifyCardName; 6 and
	 * 7 are not assigned, and any value without a case falls through to the unsupported label.
	 */
	public static final int Card_Unsupported = -1;
	public static final int Card_empty = 0;
	public static final int Card_unknown = 1;
	public static final int Card_transponder_1_25G_1CH = 2;
	public static final int Card_transponder_1_25G_2CH = 3;
	public static final int Card_transponder_2_5G_1CH = 4;
	public static final int Card_transponder_2_5G_2CH = 5;
	public static final int Card_muxDeMux8 = 8;
	public static final int Card_muxDeMux8_1 = 9;
	public static final int Card_protection = 10;
	public static final int Card_oADM_1310nm = 11;
	public static final int Card_oADM_1471nm = 12;
	public static final int Card_oADM_1491nm = 13;
	public static final int Card_oADM_1511nm = 14;
	public static final int Card_oADM_1531nm = 15;
	public static final int Card_oADM_1551nm = 16;
	public static final int Card_oADM_1571nm = 17;
	public static final int Card_oADM_1591nm = 18;
	public static final int Card_oADM_1611nm = 19;
	public static final int Card_oADM_1471_1491nm = 20;
	public static final int Card_oADM_1511_1531nm = 21;
	public static final int Card_oADM_1551_1571nm = 22;
	public static final int Card_oADM_1591_1611nm = 23;
	public static final int Card_sNMP = 24;
	public static final int Card_muxDeMux4 = 25;
	public static final int Card_muxDeMux4_1 = 26;
	public static final int Card_Control = 27;

	public AgentSML2000(final NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}

	protected void createEquipChildren()
	{
		// Index 0 is the control card and 1..6 are card slots; entries start null and are filled
		// in by checkEquipChildren.
		equipChildren = new SlotSML2000[7];
	}

	protected boolean checkEquipChildren()
	{
		boolean isStructureChanged = false;
		String snmpActive = getMibPropertyValue("snmpActive");

		// An agent with no snmpActive value removes itself from its parent, and no slot nodes are
		// touched.
		if (snmpActive == null || snmpActive.equals(""))
		{
			getParent().remove(this);
			isStructureChanged = true;
		}
		else
		{
			// In brief mode slot 0 is always created, while slots 1..6 get a node only when
			// getCardType reports a card. An existing node for a slot that is now empty is removed
			// from the tree.
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode"))
			{
				for (int i = 0; i < equipChildren.length; i++)
				{
					if (i == 0)
					{
						if (equipChildren[i] == null)
						{
							equipChildren[i] = new SlotSML2000(this, i);
							isStructureChanged = true;
						}
					}
					else
					{
						if (getCardType(i) != Card_empty)
						{
							if (equipChildren[i] == null)
							{
								equipChildren[i] = new SlotSML2000(this, i);
								isStructureChanged = true;
							}
						}
						else
						{
							if (equipChildren[i] != null)
							{
								remove(equipChildren[i]);
								isStructureChanged = true;
							}
						}
					}
				}
			}
			else
			{
				// In full mode every slot gets a node whether or not a card is present.
				for (int i = 0; i < equipChildren.length; i++)
				{
					if (equipChildren[i] == null)
					{
						equipChildren[i] = new SlotSML2000(this, i);
						isStructureChanged = true;
					}
				}
			}
		}
		// True when any node was added or removed, including removal of the agent itself.
		return isStructureChanged;
	}

	public DeviceNode getEquipByLocation(final String location)
	{
		// -1 means no slot token was found, so the key is the bare database id.
		int slotId = -1;
		// The location is a space-separated list of name or name:id tokens, and a later token
		// overrides an earlier one. For example, "Slot:3" gives slotId 3 and the key "<dbId>:3",
		// while the control card/fans token gives slot 0. A Slot token without an id passes null
		// to Integer.parseInt, which throws NumberFormatException.
		for (String equipment : location.split(" "))
		{
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipId = equipParts.length >= 2 ? equipParts[1] : null;
			if (equipName.equalsIgnoreCase(Language.ControlCardFans))
			{
				slotId = 0;
			}
			else if (equipName.equalsIgnoreCase(Language.Slot))
			{
				slotId = Integer.parseInt(equipId);
			}
		}
		String equipStructureId = "" + serverAgent.dbId;
		equipStructureId += slotId != -1 ? ":" + slotId : "";
		return getEquipment(equipStructureId);
	}

	/**
	 * @see com.zaldatro.nms.tree.EmsTreeNode#getConfigurationPanel()
	 */
	public JPanel getConfigurationPanel()
	{
		String connectStatus = getMibPropertyValue("Connect");
		// A null or disconnected status yields no panel.
		if(connectStatus == null || connectStatus.equalsIgnoreCase("disconnected"))
			return null;

		JPanel panLED = new LEDPanelSML2000(this);

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 =
			{
				{ Language.Name3, agentNode.getMibPropertyValue("Name") },
				{ Language.IP, agentNode.serverAgent.ipAddress } };
		vtTitleNames.add(title1);
		
		// The SNMP version row uses the property's displayed name and the toString of its new
		// value.
		MibProperty properySNMPVersion = agentNode.getMibProperty("snmpVersion");
		String[][] title2 =
		{
			{ properySNMPVersion.displayedName, properySNMPVersion.getNewValue().toString()}
		};
		vtTitleNames.add(title2);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panLED, BorderLayout.CENTER);

		JScrollPane scrPaneSite = new JScrollPane(panSite);
		// The scroll pane's preferred size is the content's size plus 5 pixels each way and the
		// height of a horizontal scroll bar, so the content still fits vertically when that bar
		// appears.
		Dimension size = panSite.getPreferredSize();
		size.width += 5;
		size.height +=
			scrPaneSite.getHorizontalScrollBar().getPreferredSize().height + 5;
		scrPaneSite.setPreferredSize(size);

		JPanel panTool = new JPanel(new BorderLayout());

		panTool.add(scrPaneSite);
		return panTool;
	}

	public int getCardType(final int slotID)
	{
		String cardType = null;
		// Slot 0 is always the control card and is resolved without a MIB read.
		if (slotID == 0)
			return Card_Control;
		else
			cardType =
					agentNode.getMibPropertyValue("cardType." + slotID);
		// A missing cardType value counts as an empty slot.
		if (cardType == null)
			return Card_empty;
		// Values are trimmed and compared case-insensitively, so " OADM_1471NM " maps to 12; a
		// string matching no branch returns Card_Unsupported.
		cardType = cardType.trim();
		if (cardType.equalsIgnoreCase("empty"))
		{
			return Card_empty;
		}
		if (cardType.equalsIgnoreCase("unknown"))
		{
			return Card_unknown;
		}
		if (cardType.equalsIgnoreCase("transponder_1_25G_1CH"))
		{
			return Card_transponder_1_25G_1CH;
		}
		if (cardType.equalsIgnoreCase("transponder_1_25G_2CH"))
		{
			return Card_transponder_1_25G_2CH;
		}
		if (cardType.equalsIgnoreCase("transponder_2_5G_1CH"))
		{
			return Card_transponder_2_5G_1CH;
		}
		if (cardType.equalsIgnoreCase("transponder_2_5G_2CH"))
		{
			return Card_transponder_2_5G_2CH;
		}
		if (cardType.equalsIgnoreCase("muxDeMux4"))
		{
			return Card_muxDeMux4;
		}
		if (cardType.equalsIgnoreCase("muxDeMux4_1"))
		{
			return Card_muxDeMux4_1;
		}
		if (cardType.equalsIgnoreCase("muxDeMux8"))
		{
			return Card_muxDeMux8;
		}
		if (cardType.equalsIgnoreCase("muxDeMux8_1"))
		{
			return Card_muxDeMux8_1;
		}
		if (cardType.equalsIgnoreCase("protection"))
		{
			return Card_protection;
		}
		if (cardType.equalsIgnoreCase("oADM_1310nm"))
		{
			return Card_oADM_1310nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1471nm"))
		{
			return Card_oADM_1471nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1491nm"))
		{
			return Card_oADM_1491nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1511nm"))
		{
			return Card_oADM_1511nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1531nm"))
		{
			return Card_oADM_1531nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1551nm"))
		{
			return Card_oADM_1551nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1571nm"))
		{
			return Card_oADM_1571nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1591nm"))
		{
			return Card_oADM_1591nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1611nm"))
		{
			return Card_oADM_1611nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1471_1491nm"))
		{
			return Card_oADM_1471_1491nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1511_1531nm"))
		{
			return Card_oADM_1511_1531nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1551_1571nm"))
		{
			return Card_oADM_1551_1571nm;
		}
		if (cardType.equalsIgnoreCase("oADM_1591_1611nm"))
		{
			return Card_oADM_1591_1611nm;
		}
		if (cardType.equalsIgnoreCase("sNMP"))
		{
			return Card_sNMP;
		}
		if (cardType.equalsIgnoreCase("muxDeMux4"))
		{
			return Card_muxDeMux4;
		}
		if (cardType.equalsIgnoreCase("muxDeMux4_1"))
		{
			return Card_muxDeMux4_1;
		}
		return Card_Unsupported;
	}

	public String getCardName(final int cardType)
	{
		// Empty and unknown use Language strings, and the other known codes use fixed labels.
		// Card_Unsupported and any unmatched value return Language.Unsupport.
		switch (cardType)
		{
		case Card_empty:
			return Language.Empty;
		case Card_unknown:
			return Language.Unknown;
		case Card_transponder_1_25G_1CH:
			return "Transponder_1_25G_1CH";
		case Card_transponder_1_25G_2CH:
			return "Transponder_1_25G_2CH";
		case Card_transponder_2_5G_1CH:
			return "Transponder_2_5G_1CH";
		case Card_transponder_2_5G_2CH:
			return "Transponder_2_5G_2CH";
		case Card_muxDeMux8:
			return "MuxDeMux8";
		case Card_muxDeMux8_1:
			return "MuxDeMux8+1";
		case Card_protection:
			return "Protection";
		case Card_oADM_1310nm:
			return "OADM_1310nm";
		case Card_oADM_1471nm:
			return "OADM_1471nm";
		case Card_oADM_1491nm:
			return "OADM_1491nm";
		case Card_oADM_1511nm:
			return "OADM_1511nm";
		case Card_oADM_1531nm:
			return "OADM_1531nm";
		case Card_oADM_1551nm:
			return "OADM_1551nm";
		case Card_oADM_1571nm:
			return "OADM_1571nm";
		case Card_oADM_1591nm:
			return "OADM_1591nm";
		case Card_oADM_1611nm:
			return "OADM_1611nm";
		case Card_oADM_1471_1491nm:
			return "OADM_1471_1491nm";
		case Card_oADM_1511_1531nm:
			return "OADM_1511_1531nm";
		case Card_oADM_1551_1571nm:
			return "OADM_1551_1571nm";
		case Card_oADM_1591_1611nm:
			return "OADM_1591_1611nm";
		case Card_sNMP:
			return "SNMP"; 
		case Card_muxDeMux4:
			return "MuxDeMux4";
		case Card_muxDeMux4_1:
			return "MuxDeMux4+1";
		case Card_Control:
			return "Control Card";
		default:
			return Language.Unsupport;
		}
	}
	
	public String getSimplifyCardName(final int cardType)
	{
		// Collapses variants into families: all four transponders, all four mux/demux cards and
		// all thirteen OADMs each share one label.
		switch (cardType)
		{
		case Card_empty:
			return Language.Empty;
		case Card_unknown:
			return Language.Unknown;
		case Card_transponder_1_25G_1CH:
		case Card_transponder_1_25G_2CH:
		case Card_transponder_2_5G_1CH:
		case Card_transponder_2_5G_2CH:
			return "Transponder";
		case Card_muxDeMux8:
		case Card_muxDeMux8_1:
		case Card_muxDeMux4:
		case Card_muxDeMux4_1:
			return "MUX/DEMUX";
		case Card_protection:
			return "Protection";
		case Card_oADM_1310nm:
		case Card_oADM_1471nm:
		case Card_oADM_1491nm:
		case Card_oADM_1511nm:
		case Card_oADM_1531nm:
		case Card_oADM_1551nm:
		case Card_oADM_1571nm:
		case Card_oADM_1591nm:
		case Card_oADM_1611nm:
		case Card_oADM_1471_1491nm:
		case Card_oADM_1511_1531nm:
		case Card_oADM_1551_1571nm:
		case Card_oADM_1591_1611nm:
			return "OADM";
		case Card_sNMP:
			return "SNMP";
		case Card_Control:
			return "Control";
		default:
			return Language.Unsupport;
		}
	}
	
	public String getPartNo(final int slotID)
	{
		String partNo = null;
		// Slot 0 reads controlPartNo, while other slots read cardPartNo.n.
		if (slotID == 0)
			partNo =
					agentNode.getMibPropertyValue("controlPartNo");
		else
			partNo =
					agentNode.getMibPropertyValue("cardPartNo." + slotID);
		// A null value, or one that is empty after trimming and deleting dashes (such as "---"),
		// returns ""; otherwise the untrimmed original is returned.
		if (partNo == null || partNo.trim().replace("-", "").equalsIgnoreCase(""))
		{
			return "";
		}
		return partNo;
	}
}
