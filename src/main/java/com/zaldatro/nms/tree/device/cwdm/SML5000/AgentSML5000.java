/*
 * Models one SML5000 agent in the device tree and reads its slot contents from MIB properties. An
 * 18-entry slot array starts empty, and checkEquipChildren fills or prunes it according to
 * snmpActive, each slot's card type and the brief-mode setting. getCardType turns the cardType.N
 * text into integer codes, which the name methods and the slot labels map to display text;
 * getCardType treats slot 0 as the control card without reading the MIB. Location strings resolve
 * to slot nodes by id, and a configuration panel is built only while the agent is not reported as
 * disconnected.
 */
package com.zaldatro.nms.tree.device.cwdm.SML5000;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Provide:
 * <li>structure update for slots</li>
 * <li>get equip by location</li>
 */
public class AgentSML5000 extends AgentNode {
	/**
	 * Returned by getCardType for any cardType text it does not recognise; the default branches of
	 * getCardName and getSimplifyCardName map it to Language.Unsupport.
	 */
	public static final int Card_Unsupported = -1;
	// 槽位为空，应该具体区分共用槽位情况
	public static final int Card_empty = 0;
	/**
	 * Returned when the MIB reports the text unknown; slot labels grey it out together with empty
	 * and unsupported cards.
	 */
	public static final int Card_unknown = 1;
	// 1.25g 1ch
	public static final int Card_transponder_1_25G_1CH = 2;
	// 1.25g 2ch
	public static final int Card_transponder_1_25G_2CH = 3;
	// 2.5g 1ch
	public static final int Card_transponder_2_5G_1CH = 4;
	// 2.5g 2ch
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
	//SNMP代理卡
	public static final int Card_sNMP = 24;
	//4路mux/demux卡 (带保护带插板)
	public static final int Card_muxDeMux4 = 25;
	//4路mux/demux卡 (不带保护带插板)
	public static final int Card_muxDeMux4_1 = 26;
	//控制卡 （模拟槽位）
	public static final int Card_Control = 27;	
	
	public AgentSML5000(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	/**
	 * Create 18 slot children
	 */
	@Override
	protected void createEquipChildren() {
		// Only sizes the array; entries stay null until checkEquipChildren creates them, and the
		// index is the slot id, with index 0 being the control card slot.
		equipChildren = new SlotSML5000[18];
	}

	/**
	 * <li>remove this device if no snmpActive</li>
	 * <li>Create slot with empty equipChildren or remove empty slot</li>
	 * 
	 * @return structure change
	 */
	@Override
	protected boolean checkEquipChildren() {
		boolean isStructureChanged = false;
		// A missing or empty snmpActive value takes the whole agent out of its parent and reports
		// a structure change at once, without touching the slot array.
		String snmpActive = getMibPropertyValue("snmpActive");
		if (snmpActive == null || snmpActive.equals("")) {
			getParent().remove(this);
			return isStructureChanged = true;
		}
		// Brief mode always keeps slot 0 and keeps other slots only while getCardType reports
		// something other than Card_empty, which also covers a missing cardType property; a slot
		// that has become empty is removed from this node.
		if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
			for (int i = 0; i < equipChildren.length; i++) {
				if (i==0){
					if (equipChildren[i] == null) {
						equipChildren[i] = new SlotSML5000(this, i);
						isStructureChanged = true;
					}
				}else if (getCardType(i) != AgentSML5000.Card_empty) {
					if (equipChildren[i] == null) {
						equipChildren[i] = new SlotSML5000(this, i);
						isStructureChanged = true;
					}
				} else {
					if (equipChildren[i] != null) {
						remove(equipChildren[i]);
						isStructureChanged = true;
					}
				}
			}
		} else {
			// Outside brief mode each of the 18 slots is created once and then kept, whatever card
			// it holds.
			for (int i = 0; i < equipChildren.length; i++) {
				if (equipChildren[i] == null) {
					equipChildren[i] = new SlotSML5000(this, i);
					isStructureChanged = true;
				}
			}
		}
		// True when any slot node was created or removed during this pass.
		return isStructureChanged;
	}// End of checkEquipChildren

	/**
	 * Each space-separated token is split at ':' into a name and an optional id. A name matching
	 * Language.ControlCardFans selects slot 0, and one matching Language.Slot takes the parsed id;
	 * later tokens override earlier ones. The lookup key is the server agent's dbId, with ':' and
	 * the slot appended when one was found, so dbId 7 with a slot token carrying id 3 looks up
	 * 7:3, while no matching token looks up plain 7.
	 */
	@Override
	public DeviceNode getEquipByLocation(String location) {
		int slotId = -1;
		for (String equipment : location.split(" ")) {
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipId = (equipParts.length >= 2) ? equipParts[1] : null;
			if (equipName.equalsIgnoreCase(Language.ControlCardFans)) {
				slotId = 0;
			} else if (equipName.equalsIgnoreCase(Language.Slot)) {
				// A slot token without a colon part leaves equipId null, and Integer.parseInt then
				// throws NumberFormatException.
				slotId = Integer.parseInt(equipId);
			}
		}
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += slotId != -1 ? (":" + slotId) : "";
		return getEquipment(equipStructureId);
	}

	@Override
	public JPanel getConfigurationPanel() {
		// A missing Connect property, or the value disconnected in any letter case, yields no
		// configuration panel at all.
		String connectStatus = getMibPropertyValue("Connect");
		if(connectStatus==null||connectStatus.equalsIgnoreCase("disconnected")){
			return null;
		}else{
			JPanel panLED = new LEDPanelSML5000(this);
			// Each entry is one header row of label/value pairs: name and IP on the first row, the
			// SNMP version on the second.
			Vector<String[][]> vtTitleNames = new Vector<String[][]>();
			// line1
			String[][] title1 = {
					{ Language.Name3, DeviceNode.getUIShortName(agentNode
							.getMibPropertyValue("Name")) },
					{ Language.IP, agentNode.serverAgent.ipAddress } };
			vtTitleNames.add(title1);
			// line2
			MibProperty properySNMPVersion = agentNode.getMibProperty("snmpVersion");
			String[][] title2 = { { properySNMPVersion.displayedName,properySNMPVersion.getNewValue().toString()} };
			vtTitleNames.add(title2);
			// The header
			JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
	
			JPanel panSite = new JPanel(new BorderLayout());
			panSite.add(panTitle, java.awt.BorderLayout.NORTH);
			panSite.add(panLED, java.awt.BorderLayout.CENTER);

			JScrollPane scrPaneSite = new JScrollPane(panSite);
			// The scroll pane asks for the content's preferred size plus 5 pixels each way, plus
			// room for a horizontal scrollbar in height; a 400 by 300 panel with a 17-pixel bar
			// requests 405 by 322.
			Dimension size = panSite.getPreferredSize();
			size.width += 5;
			size.height += scrPaneSite.getHorizontalScrollBar()
					.getPreferredSize().height
					+ 5;
			scrPaneSite.setPreferredSize(size);
	
			JPanel panTool = new JPanel(new BorderLayout());
			panTool.add(scrPaneSite);
			return panTool;
		}
	}

	@Override
	public JPanel getAlarmActivePanel() {
		return new AlarmActive_Device(this);
	}

	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}
	
	/**
	 * Slot 0 is always Card_Control. Other slots read cardType.N, trim it and compare it
	 * case-insensitively against the known names, so ' OADM_1551NM ' gives Card_oADM_1551nm (16).
	 * A missing property and the text empty both give Card_empty, and any text not listed gives
	 * Card_Unsupported.
	 */
	public int getCardType(int slotID) {
		String cardType = null;
		if (slotID==0){
			return Card_Control;
		}
		cardType = agentNode.getMibPropertyValue("cardType." + slotID);
		if (cardType == null) {
			return Card_empty;
		}
		cardType = cardType.trim();
		if (cardType.equalsIgnoreCase("empty")) {
			return Card_empty;
		}else if (cardType.equalsIgnoreCase("unknown")) {
			return Card_unknown;
		} else if (cardType.equalsIgnoreCase("transponder_1_25G_1CH")) {
			return Card_transponder_1_25G_1CH;
		} else if (cardType.equalsIgnoreCase("transponder_1_25G_2CH")) {
			return Card_transponder_1_25G_2CH;
		} else if (cardType.equalsIgnoreCase("transponder_2_5G_1CH")) {
			return Card_transponder_2_5G_1CH;
		} else if (cardType.equalsIgnoreCase("transponder_2_5G_2CH")) {
			return Card_transponder_2_5G_2CH;
		} else if (cardType.equalsIgnoreCase("muxDeMux4")) {
			return Card_muxDeMux4;
		} else if (cardType.equalsIgnoreCase("muxDeMux4_1")) {
			return Card_muxDeMux4_1;
		} else if (cardType.equalsIgnoreCase("muxDeMux8")) {
			return Card_muxDeMux8;
		} else if (cardType.equalsIgnoreCase("muxDeMux8_1")) {
			return Card_muxDeMux8_1;
		} else if (cardType.equalsIgnoreCase("protection")) {
			return Card_protection;
		} else if (cardType.equalsIgnoreCase("oADM_1310nm")) {
			return Card_oADM_1310nm;
		} else if (cardType.equalsIgnoreCase("oADM_1471nm")) {
			return Card_oADM_1471nm;
		} else if (cardType.equalsIgnoreCase("oADM_1491nm")) {
			return Card_oADM_1491nm;
		} else if (cardType.equalsIgnoreCase("oADM_1511nm")) {
			return Card_oADM_1511nm;
		} else if (cardType.equalsIgnoreCase("oADM_1531nm")) {
			return Card_oADM_1531nm;
		} else if (cardType.equalsIgnoreCase("oADM_1551nm")) {
			return Card_oADM_1551nm;
		} else if (cardType.equalsIgnoreCase("oADM_1571nm")) {
			return Card_oADM_1571nm;
		} else if (cardType.equalsIgnoreCase("oADM_1591nm")) {
			return Card_oADM_1591nm;
		} else if (cardType.equalsIgnoreCase("oADM_1611nm")) {
			return Card_oADM_1611nm;
		} else if (cardType.equalsIgnoreCase("oADM_1471_1491nm")) {
			return Card_oADM_1471_1491nm;
		} else if (cardType.equalsIgnoreCase("oADM_1511_1531nm")) {
			return Card_oADM_1511_1531nm;
		} else if (cardType.equalsIgnoreCase("oADM_1551_1571nm")) {
			return Card_oADM_1551_1571nm;
		} else if (cardType.equalsIgnoreCase("oADM_1591_1611nm")) {
			return Card_oADM_1591_1611nm;
		} else if (cardType.equalsIgnoreCase("sNMP")) {
			return Card_sNMP;
		} else if (cardType.equalsIgnoreCase("muxDeMux4")) {
			return Card_muxDeMux4;
		} else if (cardType.equalsIgnoreCase("muxDeMux4_1")) {
			return Card_muxDeMux4_1;
		}
		return Card_Unsupported;
	}
	
	/**
	 * Gives the full display name for a code from getCardType. The control card and the +1 mux
	 * variants use fixed literals rather than Language strings, and any code without a case,
	 * including Card_Unsupported, falls to Language.Unsupport.
	 */
	public String getCardName(int cardType){
		switch (cardType) {
		case AgentSML5000.Card_unknown:
				return Language.Unknown;
		case AgentSML5000.Card_empty:
				return Language.Empty;
		case AgentSML5000.Card_Control:
				return "Control Card";
		case AgentSML5000.Card_transponder_1_25G_1CH:
				return "Transponder_1_25G_1CH";
		case AgentSML5000.Card_transponder_1_25G_2CH:
				return "Transponder_1_25G_2CH";
		case AgentSML5000.Card_transponder_2_5G_1CH:
				return "Transponder_2_5G_1CH";
		case AgentSML5000.Card_transponder_2_5G_2CH:
				return "Transponder_2_5G_2CH";
		case AgentSML5000.Card_muxDeMux8:
				return "MuxDeMux8";
		case AgentSML5000.Card_muxDeMux8_1:
				return "MuxDeMux8+1";
		case AgentSML5000.Card_protection:
				return "Protection";
		case AgentSML5000.Card_oADM_1310nm:
				return "OADM_1310nm";
		case AgentSML5000.Card_oADM_1471nm:
				return "OADM_1471nm";
		case AgentSML5000.Card_oADM_1491nm:
				return "OADM_1491nm";
		case AgentSML5000.Card_oADM_1511nm:
				return "OADM_1511nm";
		case AgentSML5000.Card_oADM_1531nm:
				return "OADM_1531nm";
		case AgentSML5000.Card_oADM_1551nm:
				return "OADM_1551nm";
		case AgentSML5000.Card_oADM_1571nm:
				return "OADM_1571nm";
		case AgentSML5000.Card_oADM_1591nm:
				return "OADM_1591nm";
		case AgentSML5000.Card_oADM_1611nm:
				return "OADM_1611nm";
		case AgentSML5000.Card_oADM_1471_1491nm:
				return "OADM_1471_1491nm";
		case AgentSML5000.Card_oADM_1511_1531nm:
				return "OADM_1511_1531nm";
		case AgentSML5000.Card_oADM_1551_1571nm:
				return "OADM_1551_1571nm";
		case AgentSML5000.Card_oADM_1591_1611nm:
				return "OADM_1591_1611nm";
		case AgentSML5000.Card_sNMP:
				return "SNMP";
		case AgentSML5000.Card_muxDeMux4:
				return "MuxDeMux4";
		case AgentSML5000.Card_muxDeMux4_1:
				return "MuxDeMux4+1";				
		default:
			return Language.Unsupport;
		}
	}
	
	/**
	 * Collapses codes into card families for short labels: all four transponder codes 2 to 5 give
	 * Transponder, and all thirteen OADM codes 11 to 23 give OADM; unmatched codes give
	 * Language.Unsupport.
	 */
	public String getSimplifyCardName(int cardType){
	  switch (cardType) {
		case AgentSML5000.Card_empty:
				return Language.Empty;
		case AgentSML5000.Card_unknown:
				return Language.Unknown;
		case AgentSML5000.Card_Control:
				return "Control";
		case AgentSML5000.Card_protection:
				return "Protection";
		case AgentSML5000.Card_transponder_1_25G_1CH:
		case AgentSML5000.Card_transponder_1_25G_2CH:
		case AgentSML5000.Card_transponder_2_5G_1CH:
		case AgentSML5000.Card_transponder_2_5G_2CH:
				return "Transponder";
		case AgentSML5000.Card_muxDeMux8:
		case AgentSML5000.Card_muxDeMux8_1:
		case AgentSML5000.Card_muxDeMux4:
		case AgentSML5000.Card_muxDeMux4_1:
				return "MUX/DEMUX";
		case AgentSML5000.Card_oADM_1310nm:
		case AgentSML5000.Card_oADM_1471nm:
		case AgentSML5000.Card_oADM_1491nm:
		case AgentSML5000.Card_oADM_1511nm:
		case AgentSML5000.Card_oADM_1531nm:
		case AgentSML5000.Card_oADM_1551nm:
		case AgentSML5000.Card_oADM_1571nm:
		case AgentSML5000.Card_oADM_1591nm:
		case AgentSML5000.Card_oADM_1611nm:
		case AgentSML5000.Card_oADM_1471_1491nm:
		case AgentSML5000.Card_oADM_1511_1531nm:
		case AgentSML5000.Card_oADM_1551_1571nm:
		case AgentSML5000.Card_oADM_1591_1611nm:
				return "OADM";
		case AgentSML5000.Card_sNMP:
				return "SNMP";				
		default:
			return Language.Unsupport;
		}
	}

	/**
	 * Slot 0 reads controlPartNo and other slots read cardPartNo.N. The value counts as absent and
	 * gives "" when it is missing, or when trimming it and removing every hyphen leaves nothing,
	 * so "--" and " - " both give ""; otherwise the untrimmed property text is returned.
	 */
	public String getPartNo(int slotID){
		String partNo = null;
		if (slotID==0){
			partNo = agentNode.getMibPropertyValue("controlPartNo");
		}else{
			partNo = agentNode.getMibPropertyValue("cardPartNo." + slotID);
		}		
		if(partNo==null||partNo.trim().replace("-", "").equalsIgnoreCase("")){
			return "";
		}else{
			return partNo;
		}
	}
}
