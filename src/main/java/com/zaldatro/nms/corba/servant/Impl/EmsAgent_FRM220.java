/*
 * Works out which plug-in card sits in each rack, side and slot of a chassis from this agent's MIB
 * properties, builds the MIB names for that card, and turns card state into alarm events and
 * interface link states. checkSeverityAlarmEvent walks the racks, sides, slots and remote links.
 * It asks getCard for a Card constant, filters out absent, unsupported, inactive and
 * model-mismatched cards, and dispatches to one handler per card family through a position table.
 * Handlers build names from the card's OID prefix, a field word and the suffix from
 * getCardOidSuffix, and append events to a shared vector. The time methods read and write chassis
 * time over SNMP.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import java.util.HashMap;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import java.util.Vector;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.util.ServerInventoryInfo;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.snmp.SnmpHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
/**
 * All instances share the two static template maps below. getMibTemplate, getMibTemplateByName and
 * getMibTemplates read only those static maps, including for an instance built with the
 * constructor that fills caller-supplied maps.
 */
public class EmsAgent_FRM220 extends NMSAgentImpl
{
	/**
	 * 板卡活动状态的可能取值。
	 */
	private static final String ACTIVE_NAME_NonActive = "NonActive";
	private static final String ACTIVE_NAME_PortActive = "PortActive";
	private static final String ACTIVE_NAME_FxPortActive = "FxPortActive";
	private static final String ACTIVE_NAME_DeviceActive = "DeviceActive";
	private static final String ACTIVE_VALUE_Enable = "enable";
	private static final String ACTIVE_VALUE_Active = "active";
	
	/**
	 * Static template properties keyed by numeric OID string. They are handed to initMibTemplate
	 * by the first constructor and read back by getMibTemplate and getMibTemplates.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	
	/**
	 * Static template properties keyed by OID name. getTime, setTimeNtp and setTimeEms look up
	 * names such as "chassisType" and "thisChassisID" here and read .oid straight from the result,
	 * so a missing name ends in a NullPointerException rather than a null return.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	/**
	 * Every construction through this path passes the shared static maps to initMibTemplate, so
	 * all agents of this class fill the same two maps.
	 */
	public EmsAgent_FRM220(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
		
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	/**
	 * Fills the maps the caller supplies instead of the static ones; the lookup methods of this
	 * class still read the static maps.
	 */
	public EmsAgent_FRM220(DbData.DbDataAgent dataAgent, HashMap<String, NMSMibPropImpl> hmByOidNum, HashMap<String, NMSMibPropImpl> hmByOidName) {
		super(dataAgent);
		initMibTemplate(hmByOidNum, hmByOidName);
	}

	/**
	 * Does not call initMibTemplate, so template lookups on this instance see whatever the static
	 * maps already hold from earlier constructions.
	 */
	public EmsAgent_FRM220(NMSAgentImpl agent)
	{
		super(agent);
	}

	/**
	 * Together with the five overrides that follow, answers true with no condition, so the base
	 * class offers NTP time, EMS time, parameter backup and copy, performance, and topology
	 * network links for every agent of this type.
	 */
	@Override
	public boolean isFunctionTimeNtp()
	{
		return true;
	}

	@Override
	public boolean isFunctionTimeEms()
	{
		return true;
	}

	@Override
	public boolean isFunctionParameterBackup()
	{
		return true;
	}
	
	@Override
	public boolean isFunctionParameterCopy()
	{
		return true;
	}

	@Override
	public boolean isFunctionPerformance()
	{
		return true;
	}

	@Override
	public boolean isFunctionTopologyNetworkLink()
	{
		return true;
	}
	
	/**
	 * Plain map lookup by numeric OID string; gives null when the template has no such entry.
	 */
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	/**
	 * Plain map lookup by OID name; gives null for unknown names, and the time methods below read
	 * .oid from this result without a null check.
	 */
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	/**
	 * Delegates to the superclass helper with the static numeric-OID map, so the array reflects
	 * the shared templates.
	 */
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}

	/**
	 * Maps the chassisType text to a slot count by exact, case-sensitive comparison. For example
	 * "ch04A" gives 4 and "ch20" gives 20, while any other text, including an empty value, gives
	 * 0.
	 */
	@Override
	public int getChassisSlot()
	{
		String type = getMibPropertyValue("chassisType");
		if(type.equals("ch02") || type.equals("ch02smt"))
		{
			return 2;
		}
		else if(type.equals("ch04") || type.equals("ch04A"))
		{
			return 4;
		}
		else if(type.equals("ch08"))
		{
			return 8;
		}
		else if(type.equals("ch20"))
		{
			return 20;
		}
		return 0;
	}

	/**
	 * Each of the six isCh* tests re-reads chassisType and compares it exactly. "ch04" and "ch04A"
	 * are distinct values, so isCh04 is false on a ch04A chassis, and the same holds for ch02 and
	 * ch02smt.
	 */
	public boolean isCh02()
	{
		return getMibPropertyValue("chassisType").equals("ch02");
	}

	public boolean isCh02SMT()
	{
		return getMibPropertyValue("chassisType").equals("ch02smt");
	}

	public boolean isCh04()
	{
		return getMibPropertyValue("chassisType").equals("ch04");
	}

	public boolean isCh04A()
	{
		return getMibPropertyValue("chassisType").equals("ch04A");
	}

	public boolean isCh08()
	{
		return getMibPropertyValue("chassisType").equals("ch08");
	}

	public boolean isCh20()
	{
		return getMibPropertyValue("chassisType").equals("ch20");
	}

	/**
	 * 按机箱类型读取对应的硬件版本属性，有值即表示该机箱存在。
	 * 
	 * @param chassis
	 * @return
	 */
	public boolean hasChassis(int chassis)
	{
		// Chooses the hardware-version property family from the chassis type. ch02, ch04, ch20 and
		// unrecognised types all fall to the plain snmpHWVer family.
		String name = null;
		
		if(isCh02SMT())
		{
			name = "snmpHWVerCH02SMT";
		}
		else if(isCh04A())
		{
			name = "snmpHWVerCH04A";
		}
		else if(isCh08())
		{
			name = "snmpHWVerCH08";
		}
		else
		{
			name = "snmpHWVer";
		}
		
		// Appends the chassis number as the index. For example chassis 2 on a ch08 chassis reads
		// "snmpHWVerCH08.2", and a null or empty value means no chassis there.
		String hw = getMibPropertyValue(name + "." + chassis);
		if(hw == null || hw.equals(""))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 根据板卡的本地链路数量，远端侧显示为Remote，或分为RemoteA和RemoteB。
	 * 
	 * @param chassis
	 * @param slot
	 * @param side
	 * @return
	 */
	public String getSideName(int chassis, int slot, int side)
	{
		// Side 0 is always "Local" and side 2 is always "RemoteB". Side 1 asks getCardLocalLinkNum
		// for this chassis and slot: a single-link card gives "Remote" and a two-link card gives
		// "RemoteA". Any other side number gives null.
		switch(side)
		{
			case 0:
			{
				return "Local";
			}
			case 1:
			{
				return getCardLocalLinkNum(chassis, slot) <= 1 ? "Remote" : "RemoteA";
			}
			case 2:
			{
				return "RemoteB";
			}
		}
		return null;
	}

	/**
	 * Turns the card-type text reported by the chassis into a Card constant by case-insensitive
	 * comparison; the first matching branch wins. Several branches test other names when
	 * Version.VERSION is 4. Text that matches nothing, plus "unknown" and "snmp", gives
	 * Unsupported; only "empty" gives Empty. A null argument throws, so getCard filters null and
	 * empty text before calling here.
	 */
	public static Card getCardType(String type)
	{
		if(type.equalsIgnoreCase("empty"))
		{
			return Card.Empty;
		}
		else if(type.equalsIgnoreCase("unknown") || type.equalsIgnoreCase("snmp"))
		{
			return Card.Unsupported;
		}
		else if(type.equalsIgnoreCase("frm220-2-Edge-WDM"))
		{
			return Card.CARD_2CH_Edge_WDMM;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "tr10g" : "frm220-3R10g-SS")
				|| type.equalsIgnoreCase(Version.VERSION == 4 ? "tr10g" : "frm220-3R10g-SX")
				|| type.equalsIgnoreCase(Version.VERSION == 4 ? "tr10g" : "frm220-3R10g-XX")
				|| type.equalsIgnoreCase("frm220-10g-SS"))
		{
			return Card.CARD_3R10G_SS;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "tr4g" : "frm220-4g2s"))
		{
			return Card.CARD_2R4G_2S;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "tr4g-r" : "frm220-4g3s"))
		{
			return Card.CARD_2R4G_3S;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "tr2g" : "frm220-27g2s"))
		{
			return Card.CARD_3R27G_2S;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "tr2g-r" : "frm220-27g3s"))
		{
			return Card.CARD_3R27G_3S;
		}
		else if(type.equalsIgnoreCase("frm220-10GETS"))
		{
			return Card.CARD_10GE_TS;
		}
		else if(type.equalsIgnoreCase("frm220-10GETX"))
		{
			return Card.CARD_10GE_TX;
		}
		else if(type.equalsIgnoreCase("frm220-10G-SX"))
		{
			return Card.CARD_10G_SX;
		}
		else if(type.equalsIgnoreCase("frm220-10G-XX"))
		{
			return Card.CARD_10G_XX;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "tr10g-r" : "frm220-10G-SXX"))
		{
			return Card.CARD_10G_SXX;
		}
		else if(type.equalsIgnoreCase("frm220-16G-3R"))
		{
			return Card.CARD_16G_3R;
		}
		else if(type.equalsIgnoreCase("frm220-40G1Q4S"))
		{
			return Card.CARD_40G_1Q4S;
		}
		else if(type.equalsIgnoreCase("frm220-100A"))
		{
			return Card.CARD_100A;
		}
		else if(type.equalsIgnoreCase("frm220-100AS"))
		{
			return Card.CARD_100AS;
		}
		else if(type.equalsIgnoreCase("frm220-100AS-1"))
		{
			return Card.CARD_100AS_1;
		}
		else if(type.equalsIgnoreCase("frm220-100I"))
		{
			return Card.CARD_100I;
		}
		else if(type.equalsIgnoreCase("frm220-100i2E"))
		{
			return Card.CARD_100I_2E;
		}
		else if(type.equalsIgnoreCase("frm220-100iS2"))
		{
			return Card.CARD_100IS_2;
		}
		else if(type.equalsIgnoreCase("frm220-100M"))
		{
			return Card.CARD_100M;
		}
		else if(type.equalsIgnoreCase("frm220-100MS"))
		{
			return Card.CARD_100MS;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "tr1g" : "frm220-1000DS"))
		{
			return Card.CARD_1000DS;
		}
		else if(type.equalsIgnoreCase("frm220-1000E1"))
		{
			return Card.CARD_1000E_1;
		}
		else if(type.equalsIgnoreCase("frm220-1000E2F"))
		{
			return Card.CARD_1000E_2F;
		}
		else if(type.equalsIgnoreCase("frm220-1000EDS"))
		{
			return Card.CARD_1000EDS;
		}
		else if(type.equalsIgnoreCase("frm220-1000ES1"))
		{
			return Card.CARD_1000ES_1;
		}
		else if(type.equalsIgnoreCase("frm220-1000ES2F"))
		{
			return Card.CARD_1000ES_2F;
		}
		else if(type.equalsIgnoreCase("frm220A-1002ES"))
		{
			return Card.CARD_1002ES;
		}
		else if(type.equalsIgnoreCase("frm220-1000EA1"))
		{
			return Card.CARD_1000EA_1;
		}
		else if(type.equalsIgnoreCase("frm220-1000EA2F"))
		{
			return Card.CARD_1000EA_2F;
		}
		else if(type.equalsIgnoreCase("frm220-1000EAS"))
		{
			return Card.CARD_1000EAS;
		}
		else if(type.equalsIgnoreCase("frm220-1000EAS1"))
		{
			return Card.CARD_1000EAS_1;
		}
		else if(type.equalsIgnoreCase("frm220-1000EAS2F"))
		{
			return Card.CARD_1000EAS_2F;
		}
		else if(type.equalsIgnoreCase("frm220A-1000EAS-X"))
		{
			return Card.CARD_1000EASX;
		}
		else if(type.equalsIgnoreCase("frm220-1000EAS-X-1"))
		{
			return Card.CARD_1000EASX_1;
		}
		else if(type.equalsIgnoreCase("frm220-1000EAS-X-2F"))
		{
			return Card.CARD_1000EASX_2F;
		}
		else if(type.equalsIgnoreCase("frm220-1000M"))
		{
			return Card.CARD_1000M;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "mc-1gm" : "frm220-1000MS"))
		{
			return Card.CARD_1000MS;
		}
		else if(type.equalsIgnoreCase("frm220-fmc1000MS"))
		{
			return Card.CARD_FMC1000MS;
		}
		else if(type.equalsIgnoreCase("frm220-1000T"))
		{
			return Card.CARD_1000T;
		}
		else if(type.equalsIgnoreCase("frm220-1000TS"))
		{
			return Card.CARD_1000TS;
		}
		else if(type.equalsIgnoreCase("frm220A-2000EAS-1"))
		{
			return Card.CARD_2000EAS_1;
		}
		else if(type.equalsIgnoreCase("frm220A-2000EAS-2"))
		{
			return Card.CARD_2000EAS_2;
		}
		else if(type.equalsIgnoreCase("frm220-CWDM8-MUX"))
		{
			return Card.CARD_CWDM8_MUX;
		}
		else if(type.equalsIgnoreCase("frm220-CWDM8-MUXOE"))
		{
			return Card.CARD_CWDM8_MUXOE;
		}
		else if(type.equalsIgnoreCase("frm220-CWDM16-DMUX"))
		{
			return Card.CARD_CWDM16_DMUX;
		}
		else if(type.equalsIgnoreCase("frm220-CWDM16-MUX"))
		{
			return Card.CARD_CWDM16_MUX;
		}
		else if(type.equalsIgnoreCase("frm220-Data"))
		{
			return Card.CARD_DATA;
		}
		else if(type.equalsIgnoreCase("frm220-DS3-E3"))
		{
			return Card.CARD_DS3E3;
		}
		else if(type.equalsIgnoreCase("frm220-DWDM"))
		{
			return Card.CARD_DWDM;
		}
		else if(type.equalsIgnoreCase("frm220-E1T1"))
		{
			return Card.CARD_E1T1;
		}
		else if(type.equalsIgnoreCase("frm220-E1data"))
		{
			return Card.CARD_E1DATA;
		}
		else if(type.equalsIgnoreCase("frm220A-Eoe1"))
		{
			return Card.CARD_EOE1;
		}
		else if(type.equalsIgnoreCase("frm220A-Eoe1G"))
		{
			return Card.CARD_EOE1G;
		}
		else if(type.equalsIgnoreCase("frm220-Eoe1GS"))
		{
			return Card.CARD_EOE1GS;
		}
		else if(type.equalsIgnoreCase("frm220-ET100"))
		{
			return Card.CARD_ET100;
		}
		else if(type.equalsIgnoreCase("frm220-Fom01"))
		{
			return Card.CARD_FOM01;
		}
		else if(type.equalsIgnoreCase("frm220-fom04"))
		{
			return Card.CARD_FOM04;
		}
		else if(type.equalsIgnoreCase("frm220A-Fsw103"))
		{
			return Card.CARD_FSW103;
		}
		else if(type.equalsIgnoreCase("frm220-ftec"))
		{
			return Card.CARD_FTEC;
		}
		else if(type.equalsIgnoreCase("frm220-FXO-4"))
		{
			return Card.CARD_FXOFXS4;
		}
		else if(type.equalsIgnoreCase("frm220-FXS-4"))
		{
			return Card.CARD_FXOFXS4;
		}
		else if(type.equalsIgnoreCase("frm220-Fxofxs"))
		{
			return Card.CARD_FXOFXS;
		}
		else if(type.equalsIgnoreCase("frm220-GFOM04"))
		{
			return Card.CARD_GFOM04;
		}
		else if(type.equalsIgnoreCase("frm220-GFOM08"))
		{
			return Card.CARD_GFOM08;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux4T"))
		{
			return Card.CARD_IMUX4T;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux4S"))
		{
			return Card.CARD_IMUX4S;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux5T"))
		{
			return Card.CARD_IMUX5T;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux5S"))
		{
			return Card.CARD_IMUX5S;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux8T"))
		{
			return Card.CARD_IMUX8T;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux8S"))
		{
			return Card.CARD_IMUX8S;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux16T"))
		{
			return Card.CARD_IMUX16T;
		}
		else if(type.equalsIgnoreCase("frm220A-iMux16S"))
		{
			return Card.CARD_IMUX16S;
		}
		else if(type.equalsIgnoreCase("cwmd40-klmn")
				|| type.equalsIgnoreCase("frm220-Md40-5157"))
		{
			return Card.CARD_MD40_5157;
		}
		else if(type.equalsIgnoreCase("cwmd40-mnop")
				|| type.equalsIgnoreCase("frm220-Md40-5561"))
		{
			return Card.CARD_MD40_5561;
		}
		else if(type.equalsIgnoreCase("cwmd40a-ikmo")
				|| type.equalsIgnoreCase("frm220-Md40-WA"))
		{
			return Card.CARD_MD40_WA;
		}
		else if(type.equalsIgnoreCase("cwmd40b-jlnp")
				|| type.equalsIgnoreCase("frm220-Md40-WB"))
		{
			return Card.CARD_MD40_WB;
		}
		else if(type.equalsIgnoreCase("frm220-Md40up02"))
		{
			return Card.CARD_MD40_UP02;
		}
		else if(type.equalsIgnoreCase("cwmd41a-ikmo")
				|| type.equalsIgnoreCase("frm220-Md41-WA"))
		{
			return Card.CARD_MD41_WA;
		}
		else if(type.equalsIgnoreCase("cwmd41b-jlnp")
				|| type.equalsIgnoreCase("frm220-Md41-WB"))
		{
			return Card.CARD_MD41_WB;
		}
		else if(type.equalsIgnoreCase("cwmd80-ijklmnop")
				|| type.equalsIgnoreCase("frm220-Md80"))
		{
			return Card.CARD_MD80;
		}
		else if(type.equalsIgnoreCase("cwmd82-ijklmnop")
				|| type.equalsIgnoreCase("frm220-Md80up01"))
		{
			return Card.CARD_MD80_UP01;
		}
		else if(type.equalsIgnoreCase("frm220-MSW202"))
		{
			return Card.CARD_MSW202;
		}
		else if(type.equalsIgnoreCase(Version.VERSION == 4 ? "mux-2g" : "frm220-MX210") && Version.VERSION != 6)
		{
			return Card.CARD_MX210;
		}
		else if(type.equalsIgnoreCase("frm220-Protection"))
		{
			return Card.CARD_Protection;
		}
		else if(type.equalsIgnoreCase("frm220-OAB15"))
		{
			return Card.CARD_OAB15;
		}
		else if(type.equalsIgnoreCase("frm220-OPS51"))
		{
			return Card.CARD_OPS51;
		}
		else if(type.equalsIgnoreCase("frm220-OPS52"))
		{
			return Card.CARD_Protection;
		}
		else if(type.equalsIgnoreCase("frm220-Serial"))
		{
			return Card.CARD_SERIAL;
		}
		else if(type.equalsIgnoreCase("fmc-100I"))
		{
			return Card.CARD_FMC_100I;
		}
		else if(type.equalsIgnoreCase("imc-100M"))
		{
			return Card.CARD_IMC_100M;
		}
		else if(type.equalsIgnoreCase("imc-100MS"))
		{
			return Card.CARD_IMC_100MS;
		}
		else if(type.equalsIgnoreCase("imc-1000M"))
		{
			return Card.CARD_IMC_1000M;
		}
		else if(type.equalsIgnoreCase("imc-1000MS"))
		{
			return Card.CARD_IMC_1000MS;
		}
		else
		{
			return Card.Unsupported;
		}
	}

	/**
	 * Reads card types from this agent's own MIB properties by passing a null node to the overload
	 * below.
	 */
	@Override
	public Card getCard(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCard(rackId, siteId, slotId, remoteLinkId, null);
	}
	
	/**
	 * Resolves the Card at one rack, side and slot for one remote link. Slot 1 is fixed without
	 * any MIB read: the management card on the local side and Empty on any remote side. Callers
	 * pass slot numbers starting at 1.
	 */
	public Card getCard(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode)
	{
		Card card;
		
		// 槽位1为网管卡，仅本地侧存在
		if(slotId == 1)
		{
			card = (siteId == 0 ? Card.CARD_NMC : Card.Empty);
			return card;
		}

		String cardTypeMibName = null;
		// Site 0 reads the localCardType table. A remote site reads remoteCardType for link -1 or
		// 0 and remoteBCardType for link 1. For example rack 0, remote site, slot 5, link 1 reads
		// "remoteBCardType.0.5".
		if(siteId == 0)
		{
			cardTypeMibName = "localCardType." + rackId + "." + slotId;
		}
		else
		{
			switch(remoteLinkId)
			{
				case -1:
				case 0:
				{
					cardTypeMibName = "remoteCardType." + rackId + "." + slotId;
					break;
				}
				case 1:
				{
					cardTypeMibName = "remoteBCardType." + rackId + "." + slotId;
					break;
				}
				// Links 2 and up return Empty at once. That is why the remote links 2 and 3
				// scanned by checkSeverityAlarmEvent never reach a handler.
				default:
				{
					return Card.Empty;
				}
			}
		}
		
		// When a tree node is given, its property store is read instead of this agent's, so a card
		// can be classified from the node's copy of the values.
		String type = (agentNode == null ? getMibPropertyValue(cardTypeMibName) : agentNode.getMibPropertyValue(cardTypeMibName));
		if(type == null || type.equals(""))
		{
			card = Card.Empty;
		}
		else
		{
			// Trims the text first so padding around the device value does not defeat the exact
			// name matching in getCardType.
			type = type.trim();
			card = getCardType(type);
		}
		
		return card;
	}

	/**
	 * Returns the resolved card's model id. This is 0 for Empty, Unsupported and every other
	 * constant declared without a model id.
	 */
	@Override
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent)
	{
		return getCard(rackId, siteId, slotId, remoteLinkId, agent).modelId;
	}

	/**
	 * Reads the user-visible card name for side 0 (local), 1 (remote) or 2 (remote B). Any other
	 * side, an empty value, and the text "empty" in any case after trimming all give null.
	 */
	public String getCardName(int rackId, int slotId, int sideId)
	{
		String nameMibName = null;
		switch(sideId)
		{
			case 0:
			{
				nameMibName = "localCardName." + rackId + "." + slotId;
				break;
			}
			case 1:
			{
				nameMibName = "remoteCardName." + rackId + "." + slotId;
				break;
			}
			case 2:
			{
				nameMibName = "remoteBCardName." + rackId + "." + slotId;
				break;
			}
			default:
			{
				return null;
			}
		}
		String name = getMibPropertyValue(nameMibName);
		if(name == null || name.equals(""))
		{
			return null;
		}
		else
		{
			name = name.trim();
			if(name.equalsIgnoreCase("empty"))
			{
				return null;
			}
		}
		
		return name;
	}

	@Override
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}
	
	/**
	 * Gives the resolved card's OID prefix. It is null for constants built with only a model id,
	 * such as Empty and CARD_NMC.
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode)
	{
		return getCard(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
	}

	@Override
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

	// The switch values below are 1-based positions of the Card constants.
	public String getCardOidSuffix(int rack, int shelf, int slot, int remoteLink, AgentNode agentNode){
		// Slot 1 ends here with only a dot and the rack, for example ".0". No side word and no
		// slot number are added, which matches the management-card MIB names used in
		// cardNMC_alarm.
		if (slot==1)
			return new StringBuilder(".").append(rack).toString();
		String oidPrefix = null;
		Card card = getCard(rack, shelf, slot, remoteLink, agentNode);
		// The position number from cardSwitchTable picks the side word. Position N is the Card
		// whose ordinal is N-1; for example 32 is CARD_1000EAS, 62 is CARD_FMC_100I and 94 is
		// CARD_MSW202.
		switch (cardSwitchTable()[card.ordinal()]) {
			case 19:
			case 20:
			case 21:
			case 24:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 47:
			case 48:
			case 94:
			case 95:
				// Two-link cards use "RemoteB" for remote link 1 and "RemoteA" for any other
				// remote link. For example CARD_1000EAS on the remote side of rack 0, slot 3, link
				// 1 gives "RemoteB.0.3".
				oidPrefix = (shelf == 0 ? "Local" : (remoteLink == 1 ? "RemoteB" : "RemoteA"));
				break;
			case 22:
			case 62:
				// CARD_100I and CARD_FMC_100I name the first remote link plain "Remote" but still
				// use "RemoteB" for link 1.
				oidPrefix = (shelf == 0 ? "Local" : (remoteLink == 1 ? "RemoteB" : "Remote"));
				break;
			case 23:
			case 25:
			case 26:
			case 42:
			case 43:
			case 53:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 63:
			case 65:
			case 66:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 99:
				// Single-link cards only tell local from remote. The link number is ignored, so
				// links 0 and 1 give the same "Remote" suffix.
				oidPrefix = (shelf == 0 ? "Local" : "Remote");
				break;
			default:
				// Every unlisted position gets no side word, so the suffix starts with the dot.
				// This covers the fMD-prefixed cards, CARD_DWDM, CARD_NMC and the 2R4G, 3R27G and
				// 10G families.
				oidPrefix = "";
				break;
		}

		// With Version.VERSION 6, positions 94 and 95 (CARD_MSW202 and CARD_MX210) also lose their
		// side word, so local and remote use the same suffix.
		if (Version.VERSION == 6) {
			switch (cardSwitchTable()[card.ordinal()]){
				case 94:
				case 95:
					oidPrefix="";
					break;
				default:
					break;
			}
		}

		// For example side word "Local", rack 1 and slot 7 give "Local.1.7", and the empty side
		// word gives ".1.7".
		return (oidPrefix+"."+rack+"."+slot);
	}

	/**
	 * Reads activity from this agent's own properties by passing a null node to the overload
	 * below.
	 */
	public boolean getCardActive(int rack, int shelf, int slot, int remoteLink){
		return getCardActive(rack, shelf, slot, remoteLink, null);
	}

	/**
	 * Decides whether a card counts as active. Some positions are active by rule. Constants
	 * without an activity field count as inactive and "NonActive" constants count as active.
	 * Everything else reads prefix + activity field + suffix and compares it, ignoring case, with
	 * the card's activity value.
	 */
	public boolean getCardActive(int rack, int shelf, int slot, int remoteLink, AgentNode agentNode){
		Card card = getCard(rack, shelf, slot, remoteLink, agentNode);
		// Position 5 is CARD_NMC and is always active. The listed positions, for example 21
		// (CARD_100AS_1) and 94 (CARD_MSW202), are taken as active without a MIB read when shelf
		// is 1, the remote site as passed by checkSeverityAlarmEvent.
		switch (cardSwitchTable()[card.ordinal()]){
			case 5:
				return true;
			case 21:
			case 25:
			case 26:
			case 35:
			case 36:
			case 37:
			case 42:
			case 43:
			case 47:
			case 48:
			case 55:
			case 61:
			case 63:
			case 65:
			case 73:
			case 74:
			case 75:
			case 76:
			case 94:
			case 95:
				if(shelf == 1){
					return true;
				}
				break;
			default:
				break;
		}
		// The first check covers Unsupported, Empty, Unknown and Snmp, which have no activity
		// field. The "NonActive" check covers the fMD cards, CARD_DWDM, CARD_100IS_2, CARD_EOE1G
		// and CARD_EOE1GS.
		if (card.oidActiveName == null)
			return false;
		if (card.oidActiveName.equals("NonActive"))
			return true;

		// For example CARD_100M on the local side of rack 0, slot 4 gets suffix "Local.0.4". It
		// reads "f100mPortActiveLocal.0.4" and is active when that value equals "enable", ignoring
		// case.
		String oidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink, agentNode);
		String oid = card.oidPrefix + card.oidActiveName + oidSuffix;
		String status = agentNode == null ? getMibPropertyValue(oid) : agentNode.getMibPropertyValue(oid);
		return status.equalsIgnoreCase(card.oidActiveValue);
	}

	/**
	 * Reads the local side of this agent's own properties by passing a null node to the overload
	 * below.
	 */
	@Override
	public int getCardLocalLinkNum(int rack, int slot){
		return getCardLocalLinkNum(rack, slot, null);
	}

	/**
	 * Always classifies the local card, with site 0 and link -1, whatever the remote side holds.
	 */
	public int getCardLocalLinkNum(int rack, int slot, AgentNode agentNode){
		Card card = getCard(rack, 0, slot, -1, agentNode);
		// Positions 20, 24, 31, 32, 34, 35, 37, 48, 94 and 95 have two links; among them are
		// CARD_100AS, CARD_100IS_2, CARD_1000EAS, CARD_1000EASX, CARD_2000EAS_2 and CARD_MX210.
		// Every other card, including Empty, has one link.
		switch (cardSwitchTable()[card.ordinal()]) {
			case 20:
				return 2;
			case 24:
				return 2;
			case 31:
			case 32:
			case 34:
			case 35:
			case 37:
			case 48:
				return 2;
			case 94:
			case 95:
				return 2;
			default:
				return 1;
		}
	}

	/**
	 * Builds the name as card prefix + "CardHWVer" + suffix. For example CARD_1000EASX on the
	 * local side of rack 0, slot 2 reads "f1000EASXCardHWVerLocal.0.2". A card without a prefix
	 * returns null through the guard. An empty value gives null, and any other value is trimmed.
	 */
	public String getCardVersionHW(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String HWVer = getMibPropertyValue(cardVerOidPrefix + "CardHWVer" + cardVerOidSuffix);
		return HWVer.equals("")? null:HWVer.trim(); //If Card not found return null
	}
	/**
	 * Same scheme as the hardware version, with the field word "CardFWVer".
	 */
	public String getCardVersionFW(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String FWVer = getMibPropertyValue(cardVerOidPrefix + "CardFWVer" + cardVerOidSuffix);
		return FWVer.equals("")? null:FWVer.trim(); //If Card not found return null
	}
	/**
	 * Same scheme again, with the field word "CardCPLDVer".
	 */
	public String getCardVersionCPLD(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String CPLDVer = getMibPropertyValue(cardVerOidPrefix + "CardCPLDVer" + cardVerOidSuffix);
		return CPLDVer.equals("")? null:CPLDVer.trim(); //If Card not found return null
	}
	/**
	 * Same scheme again, with the field word "CardFPGAVer".
	 */
	public String getCardVersionFPGA(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String FPGAVer = getMibPropertyValue(cardVerOidPrefix + "CardFPGAVer" + cardVerOidSuffix);
		return FPGAVer.equals("")? null:FPGAVer.trim(); //If Card not found return null
	}
	//get the versions from element agent
	public String getCardVersionHW_NMC(int rack){
		// The CH02SMT family and the plain family take the rack as index, while CH04A and CH08
		// always use index 0. An unrecognised chassis type returns null before anything is read.
		String oid=null;
		if(this.isCh02SMT()){
			oid = new StringBuilder("snmpHWVerCH02SMT.").append(rack).toString();
		}else if(this.isCh04A()){
			oid = "snmpHWVerCH04A.0";
		}else if(this.isCh08()){
			oid = "snmpHWVerCH08.0";
		}else if(this.isCh02()||this.isCh04()||this.isCh20()){
			oid = new StringBuilder("snmpHWVer.").append(rack).toString();
		}else {
			return null;
		}
		String HWVer = getMibPropertyValue(oid);
		return HWVer.equals("")? null:HWVer.trim();
	}
	//get the versions from element agent
	public String getCardVersionFW_NMC(int rack){
		// Unlike the hardware variant, CH02SMT uses index 0 here. Only the plain snmpFWVer family,
		// shared by ch02, ch04 and ch20, takes the rack number.
		String oid=null;
		if(this.isCh02SMT()){
			oid = "snmpFWVerCH02SMT.0";
		}else if(this.isCh04A()){
			oid = "snmpFWVerCH04A.0";
		}else if(this.isCh08()){
			oid = "snmpFWVerCH08.0";
		}else if(this.isCh02()||this.isCh04()||this.isCh20()){
			oid = new StringBuilder("snmpFWVer.").append(rack).toString();
		}else{
			return null;
		}
		String FWVer = getMibPropertyValue(oid);
		return FWVer.equals("")? null:FWVer.trim();
	}

	/**
	 * Fills vtAlarmEvents for every card in up to ten racks, numbered 0 to 9. Each card passes
	 * through presence, support, activity and alarm-model checks before its handler runs.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		// 檢查全部機櫃
		for(int rackId=0; rackId<10; rackId++) {
			// Chooses the hardware-version family from the chassis type, as hasChassis does. A
			// rack whose version value is null or empty is skipped entirely, so racks that are
			// absent add no events.
			String mibTag = null;
			if(isCh02SMT())
				mibTag = "snmpHWVerCH02SMT";
			else if(isCh04A())
				mibTag = "snmpHWVerCH04A";
			else if(isCh08())
				mibTag = "snmpHWVerCH08";
			else if(isCh02() || isCh04() || isCh20())
				mibTag = "snmpHWVer";

			String temp = getMibPropertyValue(mibTag+"."+rackId);
			if(temp == null || temp.equals("")) {
				continue;
			}

			// 檢查單一機櫃的所有單元
			for (int siteId = 0; siteId < 2; siteId++) {
				// Slots are scanned as 0 to 19 and passed on as 1 to 20, matching the 1-based slot
				// numbers in the MIB names. Slot 1 then gives the management card on the local
				// side and Empty on the remote side.
				for(int slotId=0; slotId<20; slotId++) {

					// The local side scans link 0 only and the remote side scans links 0 to 3.
					// getCard returns Empty for links 2 and 3, so only remote links 0 and 1 get
					// past the Empty check.
					int localRemoteLinkNum = (siteId==0)? 1: 4;
					for(int remoteLinkId=0; remoteLinkId<localRemoteLinkNum; remoteLinkId++) {
						Card cardType = getCard(rackId, siteId, slotId+1, remoteLinkId);
						if(cardType == Card.Empty) {
							continue;
						}

						// The location starts as the rack and slot tags built from Language ids,
						// for example rack 0 slot 3 as "[rack id:0][slot id:3]" with the actual
						// ids. A side tag is then appended.
						String alarmLocation = "["+Language.AlarmLocationRack.id+":"+rackId+"]" +
						"["+Language.AlarmLocationSlot.id+":"+(slotId+1)+"]";

						if(siteId == 0) {
							// 本地卡片
							alarmLocation += "["+Language.AlarmLocationLocal.id+"]";
						} else if(siteId == 1){
							// 遠地卡片
							// 判斷是否為實體雙連線
							if(getCardLocalLinkNum(rackId, slotId+1)==1){
								// 實體單連線
								alarmLocation += "["+Language.AlarmLocationRemote.id+"]";
							}else{
								switch(remoteLinkId) {
									case 0:
										alarmLocation += "["+Language.AlarmLocationRemoteA.id+"]";
										break;
									case 1:
										alarmLocation += "["+Language.AlarmLocationRemoteB.id+"]";
										break;
									case 2:
										alarmLocation += "["+Language.AlarmLocationRemoteC.id+"]";
										break;
									case 3:
										alarmLocation += "["+Language.AlarmLocationRemoteD.id+"]";
										break;
								}
							}
						}


						// 判斷SLOT的卡是否佈建
						if(cardType == Card.Unsupported)
							continue;
						if(!getCardActive(rackId, siteId, slotId+1, remoteLinkId)) //已移除不需在做後續判斷
						{
							addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, alarmLocation,
									Language.AlarmMsg3);
							continue;
						}


						// 取得MIB OID
						String oidPrefix = getCardOidPrefix(rackId, siteId, slotId+1, remoteLinkId);
						String oidSuffix = getCardOidSuffix(rackId, siteId, slotId+1, remoteLinkId);

						// 告警的網路側索引(本地為0,遠地依連線編號)
						int net_side_type_index = (siteId==0)?0:(siteId+remoteLinkId);

						// 判斷告警時,卡型模組是否符合
						if(!checkAlarmModel(rackId, slotId+1, net_side_type_index, cardType.modelId))
							continue;

						// 確認卡片的告警狀態(依卡型對照表的編號分派)
						switch(cardSwitchTable()[cardType.ordinal()]) {
							case 5:
								cardNMC_alarm(rackId, slotId+1, net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 7:
							case 8:
								card2R4G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 9:
							case 10:
								card3R27G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 11:
								card3R10G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 12:
							case 13:
							case 14:
								card10G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 15:
							case 16:
								// Positions 15 and 16 are CARD_10GE_TS and CARD_10GE_TX. The four
								// calls run in severity order, and each raises only the checks of
								// its own level.
								card10GE_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card10GE_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card10GE_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card10GE_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 17:
								card16G_3R_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 18:
								card40G_1Q4S_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 19:
							case 20:
								// Positions 19 and 20 are CARD_100A and CARD_100AS. siteId is
								// passed so the fiber-link check can run at major severity on the
								// local side and at warning severity on the remote side.
								card100A_alarmMajor(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100A_alarmMinor(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card100A_alarmWarning(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card100A_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 21:
								card100AS_1_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 22:
							case 62:
								// Positions 22 and 62 are CARD_100I and CARD_FMC_100I, which share
								// one handler with per-alarm severities.
								card100I_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 23:
								card100I2E_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100I2E_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card100I2E_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card100I2E_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 24:
								// CARD_100IS_2 gets siteId at every level, and its handlers name
								// it cardAlarmMode: 0 selects per-port checks and 1 selects
								// card-wide checks.
								card100IS2_alarmMajor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100IS2_alarmMinor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card100IS2_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card100IS2_alarmTesting(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 25:
							case 26:
							case 42:
							case 43:
							case 63:
							case 73:
							case 74:
							case 75:
							case 76:
								// These positions are the 100M and 1000M converters, including the
								// IMC cards at 73 to 76, and all share card100M_alarm.
								card100M_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 28:
							case 29:
							case 38:
							case 39:
							case 40:
								// Positions 28, 29, 38, 39 and 40 are the 1000E and 1000ES
								// variants and CARD_1000EDS. Only the major level also gets rack,
								// slot and side, because it records interface states for one
								// model.
								card1000EDS_alarmMajor(rackId, slotId+1,
										net_side_type_index, vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EDS_alarmMinor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EDS_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EDS_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 30:// 型態整併(CHT & non_CHT)
							case 31:
							case 32:
							case 33:
							case 34:
								// Positions 30 to 34 are the 1000EA and 1000EAS variants. With
								// Version.VERSION 6 they use the handler whose names contain
								// "Fiber" and "link-down" instead of "Fx" and "down".
								switch(Version.VERSION){
									case 6:
										cardCHT1000EAS_alarm(rackId, slotId+1,
												net_side_type_index,
												cardType, oidPrefix,
												oidSuffix, alarmLocation,
												vtAlarmEvents);
										break;
									default:
										card1000EAS_alarm(rackId, slotId+1,
												net_side_type_index,
												cardType, oidPrefix,
												oidSuffix, alarmLocation,
												vtAlarmEvents);
								}
								break;
							case 35:
								card1000EASX_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 36:
								card1000EASX_1_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 37:
								card1000EASX_2F_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 41:
								card1000DS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 44:
							case 45:
								card1000TS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 46:
								card1002ES_alarmMajor(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1002ES_alarmMinor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card1002ES_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card1002ES_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 47:
								card2000EAS_1_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 48:
								card2000EAS_2_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 53:
								cardData_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 55:
								// CARD_DS3E3 gets siteId at every level except minor. Its major
								// and warning levels split the same link checks by side.
								cardDS3E3_alarmMajor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardDS3E3_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardDS3E3_alarmWarning(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardDS3E3_alarmTesting(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 56:
								cardE1Data_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 57:
								cardE1T1_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 58:
								cardEoe1_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardEoe1_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardEoe1_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardEoe1_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 59:
								cardEOE1G_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 60:
								cardEOE1GS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 61:
								cardET100_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardET100_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardET100_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardET100_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 65:
								cardFOM01_alarmMajor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM01_alarmMinor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM01_alarmWarning(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM01_alarmTesting(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 66:
								cardFOM04_alarmMajor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM04_alarmMinor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM04_alarmWarning(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM04_alarmTesting(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 67:
								cardFSW_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFSW_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFSW_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFSW_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 68:
								cardFTEC_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 69:
								cardFXOFXS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 70:
								cardFXOFXS4_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 71:
							case 72:
								// Positions 71 and 72 are CARD_GFOM04 and CARD_GFOM08; the handler
								// reads each card's fiber, UTP and E1 counts.
								cardGFOM04_alarm(rackId, slotId+1, net_side_type_index, cardType,oidPrefix,oidSuffix,
										alarmLocation,vtAlarmEvents);
								break;
							case 77:
							case 78:
							case 79:
							case 80:
							case 81:
							case 82:
							case 83:
							case 84:
								// Positions 77 to 84 are the four IMUX sizes, each in S and T
								// form; the handler reads the S/T split from the same position
								// numbers.
								card4_5_8_16E1ET100_alarm(rackId, slotId+1, net_side_type_index,cardType,
										oidPrefix,oidSuffix, alarmLocation,vtAlarmEvents);
								break;
							case 94:
							case 95:
								// Positions 94 and 95 are CARD_MSW202 and CARD_MX210.
								cardEDD_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 96:
								cardOAB15_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 97:
								cardOPS51_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 98:
								cardProtection_alarmMajor(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardProtection_alarmMinor(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_MINOR);
								cardProtection_alarmWarning(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_WARNING);
								cardProtection_alarmTesting(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 99:
								cardSerial_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							// Positions not listed, for example the fMD cards, CARD_DWDM and
							// CARD_2CH_Edge_WDMM, raise nothing beyond the inactive warning above.
							default:
								// 不需告警資料
								break;

						}

					}
				}
			}
		}
	}

	/**
	 * Cached table from Card ordinal to position number; built on first use by the method below.
	 */
	private static int[] cardSwitchTable;
	/**
	 * Builds the table lazily, mapping each ordinal to ordinal + 1; for example CARD_NMC, ordinal
	 * 4, maps to 5. Every position switch in this file reads it. Concurrent first calls each build
	 * the same content, and the last assignment stays.
	 */
	private static int[] cardSwitchTable() {
		if (cardSwitchTable == null) {
			int[] table = new int[Card.values().length];
			for (Card t : Card.values())
				table[t.ordinal()] = t.ordinal() + 1;
			cardSwitchTable = table;
		}
		return cardSwitchTable;
	}
	
	/**
	 * Runs only while connected. It removes each registered interface whose slot now reads Empty
	 * or inactive, or whose card model id differs from the one stored with the interface.
	 */
	protected boolean checkInterfaces() {
		boolean bModified = false;
		if (isConnected()) {
			Vector<DeviceInterface> vtInterfaces = getInterfaces();		
			for(DeviceInterface inf:vtInterfaces){
				int nRack = inf.getRack();
				int nSlot = inf.getSlot();
				int nSide = inf.getSide();
				int nModel = inf.getModel();
				// The interface's side is passed as the site with link 0, so a card on remote link
				// 1 is judged by the card on remote link 0 of the same slot.
				Card cardType = getCard(nRack, nSide, nSlot, 0);
				if (cardType==Card.Empty || !getCardActive(nRack, nSide, nSlot, 0) || cardType.getModelId()!=nModel){
					removeInterface(inf.getId());
					bModified = true;
				}
			}			
		}

		// When this pass removed anything, the short-circuit skips super.checkInterfaces for this
		// call. Otherwise the superclass result decides the return value.
		if (bModified || super.checkInterfaces())
			return true;
		else
			return false;
	}

	
	/**
	 * Delegates the list of online cards to ServerInventoryInfo, which receives this agent.
	 */
	public Vector<ServerInventoryInfo> getInventory(){
		return ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}
	
	
	/**
	 * Management-card checks. nShelf is the side index and mibParamAlias is the slot-1 suffix,
	 * just a dot and the rack. Power, fan and alarm-input checks each run for index 1 and 2 under
	 * alarm types 1, 8 and 9. For example power 1 on a CH08 chassis in rack 0 reads
	 * "power1StatusCH08.0".
	 */
	private void cardNMC_alarm(int nRack, int nSlot, int nShelf, Card cardType, String mibAlias, String mibParamAlias, String cardName, Vector<NMSAlarmEventImpl> vtAlarmEvents){
		// Power checks exist for CH02SMT, CH04A, CH08 and CH20. A CH02 or CH04 chassis gets none
		// here.
		if(isCh02SMT()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"StatusCH02SMT"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		else if(isCh04A()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"StatusCH04A"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		else if(isCh08()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"StatusCH08"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		else if(isCh20()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"Status"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		
		// Fan checks cover CH02SMT, CH08 and CH20 only. CH02SMT reports a fan as "OFF" or "Fail";
		// the two tests are combined here and the event is added without condition rows.
		if(isCh02SMT()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 8, i);
				if(typeAlarm.isEnable){
					boolean isOFF = isMibInCondition("fan"+i+"StatusCH02SMT"+mibParamAlias, "OFF");
					boolean isFail = isMibInCondition("fan"+i+"StatusCH02SMT"+mibParamAlias, "Fail");
					if(isOFF || isFail){
						addAlarmEvent(vtAlarmEvents, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
										 i);
					}
				}
			}
		}
		else if(isCh08()){
			// CH08 has an a and a b fan for each index. They are tested separately and reported
			// with "1a", "1b", "2a" or "2b" as the message argument.
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 8, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"fan"+i+"aStatusCH08"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
									 i+"a");
					
					String conditions2[][] = {{"fan"+i+"bStatusCH08"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions2, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
									 i+"b");
				}
			}
		}
		else if(isCh20()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 8, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"fan"+i+"Status"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
									 i);
				}
			}
		}
		
		// Alarm-input checks run for every recognised chassis type. CH02, CH04 and CH20 share the
		// plain "alarmNStatus" names.
		if(isCh02SMT()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"StatusCH02SMT"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}
		else if(isCh04A()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"StatusCH04A"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}
		else if(isCh08()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"StatusCH08"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}
		else if(isCh02() || isCh04() || isCh20()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"Status"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}

	}
	
	/**
	 * Raises signal loss, sync loss and UTP link down, each from one name/value pair at the fixed
	 * severity. There is no configured-alarm gate, so all three are evaluated on every scan.
	 */
	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){
		String conditionSigLoss[][] = {{mibAlias+"Signal"+mibParamAlias, "signal-loss"}};		
		addAlarmEvent(vtAlarmEvents, conditionSigLoss, serverity, cardName, Language.AlarmMsg18);
		String conditionSyncLoss[][] = {{mibAlias+"Sync"+mibParamAlias, "sync-loss"}};
		addAlarmEvent(vtAlarmEvents, conditionSyncLoss, serverity, cardName, Language.AlarmMsg19);
		String conditionUtpLink[][] = {{mibAlias+"Utp1Link"+mibParamAlias, "down"}};
		addAlarmEvent(vtAlarmEvents, conditionUtpLink, serverity, cardName, Language.AlarmMsg30);
	}
	
	/**
	 * The single minor check raises AlarmMsg16 when AlarmSTS reads "have".
	 */
	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){		
		String conditionAlarm[][] = {{mibAlias+"AlarmSTS"+mibParamAlias, "have"}};
		addAlarmEvent(vtAlarmEvents, conditionAlarm, serverity, cardName, Language.AlarmMsg16);
	}
	
	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){
		//no alarm item;
	}
;
	
	/**
	 * A loopback setting other than "off" raises AlarmMsg41 directly. The three-row set is then
	 * passed for the in-test state with loopback "off" and BERT "disable". BERT "enable" raises
	 * AlarmMsg42, and the two-row set adds AlarmMsg43 when a BERT error is also reported.
	 */
	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){
		boolean isLoopback=isMibNotInCondition(mibAlias+"Lbsetting"+mibParamAlias, "off");
		if(isLoopback){
			addAlarmEvent(vtAlarmEvents, serverity, cardName, Language.AlarmMsg41);
		}
		String conditionTest[][] = {{mibAlias+"Lbsetting"+mibParamAlias, "off"},{mibAlias+"Bert"+mibParamAlias, "disable"},{mibAlias+"TestSTS"+mibParamAlias, "in-test"}};
		addAlarmEvent(vtAlarmEvents, conditionTest, serverity, cardName, Language.AlarmMsg41);
		
		String conditionBert[][] = {{mibAlias+"Bert"+mibParamAlias, "enable"}};
		addAlarmEvent(vtAlarmEvents, conditionBert, serverity, cardName, Language.AlarmMsg42);
		String conditionBertErr[][] = {{mibAlias+"Bert"+mibParamAlias, "enable"}, {mibAlias+"BertErr"+mibParamAlias, "have"}};
		addAlarmEvent(vtAlarmEvents, conditionBertErr, serverity, cardName, Language.AlarmMsg43);
	}
	
	
	/**
	 * nShelf is the side index from the dispatcher, 0 for local. Each check fetches its configured
	 * alarm with index 1 and uses that alarm's own severity only when it is enabled.
	 */
	private void cardEOE1G_alarm(int nRack, int nSlot, int nShelf, Card cardType, String mibAlias, String mibParamAlias, String cardName, Vector<NMSAlarmEventImpl> vtAlarmEvents){
		NMSDeviceAlarmImpl ei;
//////////////////////EOE 1G////////////////////////////////////////////////////////
		ei = getAlarm(nRack, nSlot, nShelf, 63, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"LOS"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg18);
		}
		
		ei = getAlarm(nRack, nSlot, nShelf, 64, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"LOF"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg19);
		}		
		ei = getAlarm(nRack, nSlot, nShelf, 2, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"UtpLink"+mibParamAlias, "down"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg138);
		}

		ei = getAlarm(nRack, nSlot, nShelf, 28, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"AIS"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg94);
		}
		ei = getAlarm(nRack, nSlot, nShelf, 29, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"RAI"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg95);
		}
		ei = getAlarm(nRack, nSlot, nShelf, 62, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"BPV"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg96);
		}
		ei = getAlarm(nRack, nSlot, nShelf, 61, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"CRC"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg97);
		}		
							
		// A loopback setting other than "off" raises at once. Otherwise a LoopStatus of "yes" is
		// checked; on the local side (nShelf 0) it is passed together with BertFUN "disable", on a
		// remote side on its own.
		ei = getAlarm(nRack, nSlot, nShelf, 58, 1);
		if (ei.isEnable){
			boolean isLoopback=isMibNotInCondition(mibAlias+"E1LoopBack"+mibParamAlias, "off");
			if(isLoopback){
				addAlarmEvent(vtAlarmEvents, ei.getServerityObject(), cardName, Language.AlarmMsg41);
			}else{		
				String conditionTest[][];
				if(nShelf==0){
					conditionTest= new String[][]{{mibAlias+"BertFUN"+mibParamAlias, "disable"},{mibAlias+"LoopStatus"+mibParamAlias, "yes"}};
				}else{
					conditionTest= new String[][]{{mibAlias+"LoopStatus"+mibParamAlias, "yes"}};
				}
				addAlarmEvent(vtAlarmEvents, conditionTest, ei.getServerityObject(), cardName, Language.AlarmMsg41);
			}
		}

		// BertFUN "enable" raises AlarmMsg42 under alarm type 59; this handler has no BERT
		// error-count check.
		ei = getAlarm(nRack, nSlot, nShelf, 59, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"BertFUN"+mibParamAlias, "enable"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg42);
		}

	}

    /**
     * module is the side index, and indexFx and indexE1 are the card's OID prefix and suffix.
     * Besides events, it records interface kind 2 from the fiber link and kind 3 from the E1 line,
     * both with index 1.
     */
    private void cardEOE1GS_alarm(int rack, int slot, int module, Card card, String indexFx,
            String indexE1, String warnText,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        NMSDeviceAlarmImpl alarm;
        String[][] conditionTest;
        // ---判断光口电平丢失-------------------------------------------------------
        boolean isFxdown = isMibInCondition(indexFx + "FxLink" + indexE1,
                "down");
        // The fiber interface state is recorded before any alarm check, so it is kept even when
        // every alarm for this card is disabled.
        setInterface(rack, slot, module, card.getModelId(),
                2, 1, isFxdown);

        // The link-down event needs the alarm enabled, FxActive "enable" and the link down, all
        // three.
        alarm = getAlarm(rack, slot, module, 3, 1);
        // 如果光口关闭,则不报警
        if (alarm.isEnable
                && isMibInCondition(indexFx + "FxActive" + indexE1,
                        "enable") && isFxdown)
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                    warnText, Language.AlarmMsg123, "");
        // ---判断光口收光功率低-------------------------------------------------------
        String rxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                + "FxDDRxPower" + indexE1));
        alarm = getAlarm(rack, slot, module, 12, 1);
        // No separate isEnable test is made before this call; the configured alarm's threshold
        // method alone decides.
        if (alarm.isFiberRxPowerLow(rxPower))
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg135, "");
        // ---判断光口收光过低-------------------------------------------------------
        String rxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                + "FxDDRxSens" + indexE1));
        alarm = getAlarm(rack, slot, module, 13, 1);
        if (alarm.isFiberRxPowerError(rxPower, rxSens))
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg134, "");
        // ---判断光口模块温度过高-------------------------------------------------------
        String temp = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                + "FxDDTemp" + indexE1));
        alarm = getAlarm(rack, slot, module, 14, 1);
        if (alarm.isEnableAndValueEqualLargerThanParam(temp))
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg118, "");
        // ---端口连接状态------------------------------------------------------------------
        boolean isE1down = isMibInCondition(indexFx + "LOS" + indexE1, "yes")
                || isMibInCondition(indexFx + "LOF" + indexE1, "yes");
        setInterface(rack, slot, module, card.getModelId(),
                3, 1, isE1down);
        // ---端口连通性------------------------------------------------------------------------------------------
        alarm = this.getAlarm(rack, slot, module, 63, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "LOS" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg189, "");
        }
        // ---端口连通性------------------------------------------------------------------------------------------
        alarm = this.getAlarm(rack, slot, module, 64, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "LOF" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg190, "");
        }
        alarm = this.getAlarm(rack, slot, module, 28, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "AIS" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg94, "");
        }
        alarm = this.getAlarm(rack, slot, module, 29, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "RAI" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg95, "");
        }
        alarm = this.getAlarm(rack, slot, module, 61, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "CRC" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg97, "");
        }
        alarm = this.getAlarm(rack, slot, module, 62, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "BPV" + indexE1, "yes"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg96, "");
        }
        // ---E1环回----------------------------------------------------------------------------------------------
        boolean isLoopback = isMibNotInCondition(indexFx + "E1LoopBack" + indexE1,
                "off");
        alarm = getAlarm(rack, slot, module, 58, 1);
        if (alarm.isEnable) {
            if (isLoopback)
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                        warnText, Language.AlarmMsg41);
            else {
                if (module == 0)
                    conditionTest = new String[][]{
                                new String[]{indexFx + "BertFUN" + indexE1, "disable"},
                                {indexFx + "LoopStatus" + indexE1, "yes"}};
                else
                    conditionTest = new String[][]{{indexFx + "LoopStatus"
                            + indexE1, "yes"}};
                addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(),
                        warnText, Language.AlarmMsg41);
            }
        }
        // ---E1开启误码测试----------------------------------------------------------------------------------------------
        alarm = getAlarm(rack, slot, module, 59, 1);
        if (alarm.isEnable) {
            conditionTest = new String[][]{{indexFx + "BertFUN" + indexE1, "enable"}};
            addAlarmEvent(vtAlarmEvents, conditionTest, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg42);
        }
        // ---E1误码----------------------------------------------------------------------------------------------
        alarm = getAlarm(rack, slot, module, 60, 1);
        if (alarm.isEnable) {
            boolean isBertEnable = isMibInCondition(indexFx + "BertFUN" + indexE1,
                    "enable");
            // Errored-second and severely-errored-second counters count only when they are not
            // "0". They raise AlarmMsg43 only while BERT is enabled.
            boolean isES = isMibNotInCondition(indexFx + "LSBToES" + indexE1, "0");
            boolean isSES = isMibNotInCondition(indexFx + "LSBToSES" + indexE1, "0");
            boolean isBERTERROR = isBertEnable && (isES || isSES);
            if (isBERTERROR)
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                        warnText, Language.AlarmMsg43);
        }
    }

    /**
     * Serves the IMUX 4, 5, 8 and 16 cards. number is the card's E1 channel count, 4, 5, 8 or 16,
     * and every per-channel loop below uses the channel number as the alarm and interface index.
     */
    private void card4_5_8_16E1ET100_alarm(int rack, int slot, int module, Card card,
            String indexFx, String indexUtp, String warnText,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        NMSDeviceAlarmImpl alarm;
        String[][] condition;
        boolean isEnable, isLinkDown;
        int number = card.getInterfaceNumE1();
        // ---远供---------------------------------------------------------------------------------------
        alarm = getAlarm(rack, slot, module, 10, 1);
        if (alarm.isEnable) {
            condition = new String[][]{{indexFx + "RemotePower" + indexUtp, "off"}};
            addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), warnText,
                    Language.AlarmMsg136);
        }

        // 光口UTP选择模式（按卡类型在枚举中的位置区分光口卡和电口卡）
        switch (cardSwitchTable()[card.ordinal()]) {
            case 77:
            case 79:
            case 81:
            case 83:
                isEnable = isMibInCondition(indexFx + "FxActive" + indexUtp,
                        "active");
                isLinkDown = isMibInCondition(indexFx + "FxLink" + indexUtp,
                        "down");
                // The link-down event needs the port active and the link down. The interface
                // state, kind 2, index 1, is recorded either way.
                if (isEnable && isLinkDown) {
                    alarm = getAlarm(rack, slot, module,
                            3, 1);
                    if (alarm.isEnable)
                        addAlarmEvent(vtAlarmEvents,
                                alarm.getServerityObject(), warnText,
                                Language.AlarmMsg137);
                }
                setInterface(rack, slot, module, card.getModelId(),
                        2, 1, isLinkDown);
                // ---接口连接状态 故障告警------------------------------------------------------------------------------------------------------------------------
                alarm = getAlarm(rack, slot, module, 26, 1);
                if (alarm.isEnable) {
                    condition = new String[][]{
                                {indexFx + "FxActive" + indexUtp, "active"},
                                new String[]{indexFx + "FxSignal" + indexUtp, "unplugged"}};
                    addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg32);
                }
                // ---判断光口收光功率低-------------------------------------------------------
                String rxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                        + "DDRxPower" + indexUtp));
                alarm = getAlarm(rack, slot, module, 12, 1);
                if (alarm.isFiberRxPowerLow(rxPower))
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg142);
                // ---判断光口收光过低-------------------------------------------------------
                String rxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                        + "DDRxSens" + indexUtp));
                alarm = getAlarm(rack, slot, module, 13,
                        1);
                if (alarm.isFiberRxPowerError(rxPower, rxSens))
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg143);
                // ---判断光口模块温度过高-------------------------------------------------------
                String temp = RrdOperator.removeOidValueUnit(getMibPropertyValue(indexFx
                        + "DDTemp" + indexUtp));
                alarm = getAlarm(rack, slot, module, 14, 1);
                if (alarm.isEnableAndValueEqualLargerThanParam(temp))
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg144);
                break;
            case 78:
            case 80:
            case 82:
            case 84:
                // A UTP port counts as enabled for any UtpMode other than "disable". Its interface
                // is kind 1, index 1.
                isEnable = isMibNotInCondition(indexFx + "UtpMode" + indexUtp,
                        "disable");
                isLinkDown = isMibInCondition(indexFx + "UtpLink" + indexUtp,
                        "down");
                if (isEnable && isLinkDown) {
                    alarm = getAlarm(rack, slot, module,
                            2, 1);
                    if (alarm.isEnable)
                        addAlarmEvent(vtAlarmEvents, alarm
                                .getServerityObject(), warnText,
                                Language.AlarmMsg138);
                }
                setInterface(rack, slot, module, card.getModelId(),
                        1, 1, isLinkDown);
                break;
        }

        // ---判断E1通道环回-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            alarm = getAlarm(rack, slot, module, 34,
                    i);
            if (alarm.isEnable) {
                // A channel loopback of "rlb" or a per-channel loop flag of "yes" raises
                // AlarmMsg20 with the channel number.
                boolean isCH = isMibInCondition(indexFx + "E1Ch" + i + "LoopBack"
                        + indexUtp, "rlb");
                boolean islp = isMibInCondition(indexFx + "LoopCh" + i + indexUtp,
                        "yes");
                if (isCH || islp)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg20, i);
            }
        }

        // ---判断E1BER测试-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            alarm = getAlarm(rack, slot, module, 35, i);
            if (alarm.isEnable) {
                // BERT runs on one channel at a time. Channel i raises only when BERT is enabled
                // and BertE1Channel equals "e1Channel" plus i, for example "e1Channel3". The error
                // check is nested, so it raises only for the channel under test, but ErrSec and
                // ServErrSec are card-wide names.
                boolean isOn = isMibInCondition(indexFx + "BertFunction" + indexUtp,
                        "enable")
                        && isMibInCondition(indexFx + "BertE1Channel" + indexUtp,
                                "e1Channel" + i);
                if (isOn) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg150, i);

                    // ---E1误码-------------------------------------------------------
                    alarm = getAlarm(rack, slot, module, 36, i);
                    if (alarm.isEnable) {
                        boolean isES = isMibNotInCondition(indexFx + "ErrSec" + indexUtp,
                                "0");
                        boolean isSES = isMibNotInCondition(indexFx + "ServErrSec"
                                + indexUtp, "0");

                        if (isES || isSES)
                            addAlarmEvent(vtAlarmEvents,
                                    alarm.getServerityObject(), warnText,
                                    Language.AlarmMsg151, i);
                    }
                }
            }
        }
        // ---判断E1信号丢失-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            // Signal loss raises only for active channels. The names and value keep the spelling
            // "Singal" and "singalLoss" exactly, because they are matched as text.
            isEnable = isMibInCondition(indexFx + "E1Ch" + i + "Active" + indexUtp,
                    "active");
            boolean isSingalLoss = isMibInCondition(indexFx + "E1Ch" + i
                    + "Singal" + indexUtp, "singalLoss");
            if (isEnable && isSingalLoss) {
                alarm = getAlarm(rack, slot, module, 32, i);
                if (alarm.isEnable)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg25, i);
            }
        }
        // ---判断E1同步丢失-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            // Sync loss uses the same active-channel rule, under alarm type 33 with the channel as
            // index.
            isEnable = isMibInCondition(indexFx + "E1Ch" + i + "Active" + indexUtp,
                    "active");
            boolean isSyncLoss = isMibInCondition(indexFx + "E1Ch" + i + "Sync"
                    + indexUtp, "syncLoss");
            if (isEnable && isSyncLoss) {
                alarm = getAlarm(rack, slot, module, 33, i);
                if (alarm.isEnable)
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            warnText, Language.AlarmMsg26, i);
            }
        }
        // ---接口连接状态 （接口E1丢信号或失步，则认为E1断开）-----------------------------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            // Interface kind 3, index i, goes down on signal loss or sync loss, whatever the
            // channel's active flag and alarm settings are.
            boolean isSingalLoss = isMibInCondition(indexFx + "E1Ch" + i
                    + "Singal" + indexUtp, "singalLoss");
            boolean isSyncLoss = isMibInCondition(indexFx + "E1Ch" + i + "Sync"
                    + indexUtp, "syncLoss");
            isLinkDown = isSingalLoss || isSyncLoss;
            setInterface(rack, slot, module, card.getModelId(),
                    3, i, isLinkDown);
        }
        // ---判断AIS-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            // The AIS, RAI, LOM and channel-defect loops below each pass the channel's Active
            // "active" row together with its status row, under alarm types 28 to 31.
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    28, i);
            if (alm.isEnable) {
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1Ch" + i + "RecvAIS" + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg27, i);
            }
        }
        // ---判断RAI-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    29, i);
            if (alm.isEnable) {
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1Ch" + i + "RAI" + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg28, i);
            }
        }
        // ---判断LOM-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    30, i);
            if (alm.isEnable) {
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1Ch" + i + "LOMF" + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg29, i);
            }
        }
        // ---信道缺陷-------------------------------------------------------
        for (int i = 1; i <= number; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(rack, slot, module,
                    31, i);
            if (alm.isEnable) {
                condition = new String[][]{
                            new String[]{indexFx + "E1Ch" + i + "Active" + indexUtp, "active"},
                            new String[]{indexFx + "E1ChDefectCh" + i + indexUtp, "yes"}};
                addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(),
                        warnText, Language.AlarmMsg40, i);
            }
        }
    }
    //************************************************************
    //* private function
    //************************************************************
    private void cardFTEC_alarm(int slotid, int cardServId, int portid, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Vector<NMSAlarmEventImpl> vtObj) {
        //E1 信号丧失
        String condition;
        // slotid, cardServId and portid receive the rack, slot and side index from the dispatcher.
        // Each check is gated by its configured alarm with index 1 and raised at that alarm's
        // severity.
        Language.LangObject severity;
        NMSDeviceAlarmImpl almE1Sig = getAlarm(slotid, cardServId, portid, 32, 1);
        if (almE1Sig.isEnable) {
            condition = deviceOidPrefix + "E1SignalSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Sig.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg152);
        }
        //E1 帧同步丧失
        NMSDeviceAlarmImpl almE1Sync = getAlarm(slotid, cardServId, portid, 33, 1);
        if (almE1Sync.isEnable) {
            condition = deviceOidPrefix + "E1SyncSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Sync.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg153);
        }
        //E1 远端告警指示
        NMSDeviceAlarmImpl almE1Alarm = getAlarm(slotid, cardServId, portid, 27, 1);
        if (almE1Alarm.isEnable) {
            condition = deviceOidPrefix + "E1AlarmSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Alarm.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg154);
        }
        //E1 AIS 告警指示
        NMSDeviceAlarmImpl almE1AIS = getAlarm(slotid, cardServId, portid, 28, 1);
        if (almE1AIS.isEnable) {
            condition = deviceOidPrefix + "E1AisSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1AIS.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg155);
        }
        //E1 环回
        NMSDeviceAlarmImpl almE1Loop = getAlarm(slotid, cardServId, portid, 34, 1);
        // Loopback counts for any setting other than "off", checked directly without condition
        // rows. The T1 loopback below follows the same rule.
        if (almE1Loop.isEnable) {
            condition = deviceOidPrefix + "E1Loopback" + deviceOidSuffix;
            String value = "off";
            boolean isE1Loopback = isMibNotInCondition(condition, value);
            if (isE1Loopback) {
                addAlarmEvent(vtObj, almE1Loop.getServerityObject(), languageExtparm, Language.AlarmMsg156);
            }
        }
        //T1 信号丧失
        NMSDeviceAlarmImpl almT1Sig = getAlarm(slotid, cardServId, portid, 37, 1);
        if (almT1Sig.isEnable) {
            condition = deviceOidPrefix + "T1SignalSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1Sig.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg157);
        }
        //T1 帧同步丧失
        NMSDeviceAlarmImpl almT1Sync = getAlarm(slotid, cardServId, portid, 38, 1);
        if (almT1Sync.isEnable) {
            condition = deviceOidPrefix + "T1SyncSTS" + deviceOidSuffix;
            String value = "loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1Sync.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg158);
        }
        //T1 远端告警指示
        NMSDeviceAlarmImpl almT1Alarm = getAlarm(slotid, cardServId, portid, 39, 1);
        if (almT1Alarm.isEnable) {
            condition = deviceOidPrefix + "T1AlarmSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1Alarm.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg159);
        }
        //T1 AIS 告警指示
        NMSDeviceAlarmImpl almT1AIS = getAlarm(slotid, cardServId, portid, 40, 1);
        if (almT1AIS.isEnable) {
            condition = deviceOidPrefix + "T1AisSTS" + deviceOidSuffix;
            String value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = almT1AIS.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg160);
        }
        //T1 环回
        NMSDeviceAlarmImpl almT1Loop = getAlarm(slotid, cardServId, portid, 41, 1);
        if (almT1Loop.isEnable) {
            condition = deviceOidPrefix + "T1Loopback" + deviceOidSuffix;
            String value = "off";
            boolean isT1Loopback = isMibNotInCondition(condition, value);
            if (isT1Loopback) {
                addAlarmEvent(vtObj, almT1Loop.getServerityObject(), languageExtparm, Language.AlarmMsg161);
            }
        }
        //板件前面板环回
        NMSDeviceAlarmImpl almFrontLoop = getAlarm(slotid, cardServId, portid, 42, 1);
        // The front-panel loopback, by contrast, needs the exact value "enable".
        if (almFrontLoop.isEnable) {
            condition = deviceOidPrefix + "FrontpanelLoopback" + deviceOidSuffix;
            String value = "enable";
            boolean isFrontLoopback = isMibInCondition(condition, value);
            if (isFrontLoopback) {
                addAlarmEvent(vtObj, almFrontLoop.getServerityObject(), languageExtparm, Language.AlarmMsg162);
            }
        }
    }

    /**
     * Handles CARD_100I and CARD_FMC_100I; slotid, cardServId and portid are the rack, slot and
     * side index. Link state is read before the alarm is consulted, so interface kinds 2 (fiber)
     * and 1 (UTP) follow the raw link state even with alarms disabled.
     */
    private void card100I_alarm(int slotid, int cardServId, int portid, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Vector<NMSAlarmEventImpl> vtObj) {
        //远端供电异常
        NMSDeviceAlarmImpl alarmPwrOff = getAlarm(slotid, cardServId, portid, 10, 1);
        if (alarmPwrOff.isEnable) {
            String condition = deviceOidPrefix + "FxRemoPWRAb" + deviceOidSuffix;
            String value = "abnormal";
            String[][] alarmCondition = {{condition, value}};
            Language.LangObject severity = alarmPwrOff.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg136);
        }
        //光链路故障
        String condition;
        Language.LangObject severity;
        String[][] alarmCondition;
        condition = deviceOidPrefix + "FxLink" + deviceOidSuffix;
        String value = "down";
        boolean isFiberLinkDown = isMibInCondition(condition, value);
        // The fiber link event has no activity row: a down link raises whenever alarm type 3 is
        // enabled.
        if (isFiberLinkDown) {
            NMSDeviceAlarmImpl alarmFiberDown = getAlarm(slotid, cardServId, portid, 3, 1);
            if (alarmFiberDown.isEnable) {
                severity = alarmFiberDown.getServerityObject();
                addAlarmEvent(vtObj, severity, languageExtparm, Language.AlarmMsg137);
            }
        }
        //设置接口状态
        setInterface(slotid, cardServId, portid, card.getModelId(), 2, 1, isFiberLinkDown);
        //以太网链路故障
        condition = deviceOidPrefix + "UtpLink" + deviceOidSuffix;
        value = "down";
        boolean isUTPLinkDown = isMibInCondition(condition, value);
        if (isUTPLinkDown) {
            NMSDeviceAlarmImpl alarmUtpDown = getAlarm(slotid, cardServId, portid, 2, 1);
            if (alarmUtpDown.isEnable) {
                severity = alarmUtpDown.getServerityObject();
                addAlarmEvent(vtObj, severity, languageExtparm, Language.AlarmMsg138);
            }
        }
        //设置接口状态
        setInterface(slotid, cardServId, portid, card.getModelId(), 1, 1, isUTPLinkDown);
        //光远端故障告警
        NMSDeviceAlarmImpl alarmFiberFEFOn=getAlarm(slotid,cardServId,portid,20,1);
        // Far-end fault "detected" and loopback test "action" each raise under their own
        // configured alarm, types 20 and 11.
        if(alarmFiberFEFOn.isEnable){
        	condition=deviceOidPrefix+"FxFEF"+deviceOidSuffix;
        	value="detected";
        	alarmCondition=new String[][]{{condition,value}};
        	severity=alarmFiberFEFOn.getServerityObject();
        	addAlarmEvent(vtObj, alarmCondition, severity,languageExtparm,Language.AlarmMsg141);
        }
        //光环路测试
        NMSDeviceAlarmImpl alarmLoopTest=getAlarm(slotid,cardServId,portid,11,1);
        if(alarmLoopTest.isEnable){
        	condition=deviceOidPrefix+"FxLBTest"+deviceOidSuffix;
        	value="action";
        	alarmCondition=new String[][]{{condition,value}};
        	severity=alarmLoopTest.getServerityObject();
        	addAlarmEvent(vtObj, alarmCondition, severity,languageExtparm,Language.AlarmMsg139);
        }
        //光接收功率过低
        condition=deviceOidPrefix+"DDRxPWR"+deviceOidSuffix;
        // The unit-stripped receive power is kept in value0 and reused for the sensitivity
        // comparison two steps later.
        String value0=RrdOperator.removeOidValueUnit(getMibPropertyValue(condition));
        NMSDeviceAlarmImpl alarmFiberRxPowerLow=getAlarm(slotid,cardServId,portid,12,1);
        if(alarmFiberRxPowerLow.isFiberRxPowerLow(value0)){
        	addAlarmEvent(vtObj, alarmFiberRxPowerLow.getServerityObject(), languageExtparm,Language.AlarmMsg142);	
        }
        //光接收功率劣化
        condition=deviceOidPrefix+"DDRxSens"+deviceOidSuffix;
        String value1=RrdOperator.removeOidValueUnit(getMibPropertyValue(condition));
        NMSDeviceAlarmImpl alarmFiberRxPowerError=getAlarm(slotid,cardServId,portid,13,1);
        if(alarmFiberRxPowerError.isFiberRxPowerError(value0, value1)){
        	addAlarmEvent(vtObj, alarmFiberRxPowerError.getServerityObject(), languageExtparm,Language.AlarmMsg143);
        }
        //光模块温度超过门限
        condition=deviceOidPrefix+"DDTemp"+deviceOidSuffix;
        String paramTemperature=RrdOperator.removeOidValueUnit(getMibPropertyValue(condition));
        NMSDeviceAlarmImpl alarmFiberTemp=getAlarm(slotid,cardServId,portid,14,1);
        if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(paramTemperature)){
        	addAlarmEvent(vtObj, alarmFiberTemp.getServerityObject(), languageExtparm,Language.AlarmMsg144);
        }

    }

    /**
     * cardAlarmMode is the site id, so the local side (0) checks each fiber port and each UTP
     * port, and a remote side checks only the single FxLink and UtpLink. With two fibers the UTP
     * ports are numbered 3 and 4, and UTP port i uses the activity of fiber i minus 2.
     */
    private void card100IS2_alarmMajor(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        int upstreamNum = card.getInterfaceNumFiber();
        int downStreamNum = card.getInterfaceNumUTP();
        if (cardAlarmMode == 0) {
            //各光口链路故障：端口已启用且链路断开
            for (int i = 1; i <= upstreamNum; i++) {
                final String linkCondition = deviceOidPrefix + "Fx" + i + "Link" + deviceOidSuffix;
                final String linkValue = "down";
                final String activeCondition = deviceOidPrefix + "Fx" + i + "PortActive" + deviceOidSuffix;
                final String activeValue = "active";
                final String[][] alarmCondition = {{activeCondition, activeValue}, {linkCondition, linkValue}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg56, i);
            }
        } else {
            //光链路故障
            String condition = deviceOidPrefix + "FxLink" + deviceOidSuffix;
            String value = "down";
            String[][] alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg31);
        }
        if (cardAlarmMode == 0) {
            //各以太网口链路故障：对应光口已启用且链路断开
            for (int i = upstreamNum + 1; i <= upstreamNum + downStreamNum; i++) {
                final String linkCondition = deviceOidPrefix + "Utp" + i + "Link" + deviceOidSuffix;
                final String linkValue = "down";
                final String activeCondition = deviceOidPrefix + "Fx" + (i - upstreamNum) + "PortActive" + deviceOidSuffix;
                final String activeValue = "active";
                final String[][] alarmCondition = {{activeCondition, activeValue}, {linkCondition, linkValue}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg76, i);
            }
        } else {
            //以太网链路故障
            String condition = deviceOidPrefix + "UtpLink" + deviceOidSuffix;
            String value = "down";
            String[][] alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg30);
        }
    }

    /**
     * Per-port far-end fault checks are local-only. A remote side checks the single FxFEF name
     * with the unnumbered message AlarmMsg45.
     */
    private void card100IS2_alarmMinor(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        //光远端故障告警
        String condition;
        String[][] alarmCondition;
        int upstreamNum = card.getInterfaceNumFiber();
        if (cardAlarmMode == 0) {
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "FEF" + deviceOidSuffix;
                String value = "detected";
                alarmCondition = new String[][]{{condition, value}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg71, i);
            }
        } else {
            condition = deviceOidPrefix + "FxFEF" + deviceOidSuffix;
            String value = "detected";
            alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg45);
        }
        //远端供电异常
        if (cardAlarmMode == 0) {
            String value;
            //端口依次以字母 A、B、C… 标识
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "RemoPWRAb" + deviceOidSuffix;
                value = "abnormal";
                alarmCondition = new String[][]{{condition, value}};
                // Ports get letters in the message: fiber 1 is 'A' and fiber 2 is 'B'.
                char portType = (char) ('A' + (i - 1));
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg23, portType);
            }
        } else {
            condition = deviceOidPrefix + "RemoPWRAb" + deviceOidSuffix;
            String value = "abnormal";
            alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg49);
        }

    }

    /**
     * Inactive fiber ports are reported on both sides. Disabled in-band management is reported per
     * fiber port on the local side only.
     */
    private void card100IS2_alarmWarning(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        //光口未启用
        String condition;
        String[][] alarmCondition;
        String value;
        int upstreamNum = card.getInterfaceNumFiber();
        for (int i = 1; i <= upstreamNum; i++) {
            condition = deviceOidPrefix + "Fx" + i + "PortActive" + deviceOidSuffix;
            value = "inactive";
            alarmCondition = new String[][]{{condition, value}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg52, i);
        }
        //带内管理未启用
        if (cardAlarmMode == 0) {
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "InBandManag" + deviceOidSuffix;
                value = "disable";
                alarmCondition = new String[][]{{condition, value}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg88, i);
            }
        }

    }

    /**
     * Each loopback status raises AlarmMsg2 (locally) or AlarmMsg41 (remotely) for "ok", and
     * AlarmMsg65 or AlarmMsg47 for "fail"; any other status raises neither.
     */
    private void card100IS2_alarmTesting(Vector<NMSAlarmEventImpl> vtObj, int cardAlarmMode, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Language.LangObject severity) {
        //光环路测试结果：ok / fail
        String condition;
        String[][] alarmCondition;
        int upstreamNum = card.getInterfaceNumFiber();
        if (cardAlarmMode == 0) {
            for (int i = 1; i <= upstreamNum; i++) {
                condition = deviceOidPrefix + "Fx" + i + "LBStatus" + deviceOidSuffix;
                String value1 = "ok";
                alarmCondition = new String[][]{{condition, value1}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg2, i);
                String value2 = "fail";
                alarmCondition = new String[][]{{condition, value2}};
                addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg65, i);
            }
        } else {
            condition = deviceOidPrefix + "FxLBStatus" + deviceOidSuffix;
            String value1 = "ok";
            alarmCondition = new String[][]{{condition, value1}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg41);
            String value2 = "fail";
            alarmCondition = new String[][]{{condition, value2}};
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg47);
        }

    }

    //E1
    private void cardE1Data_alarm(int slotId, int cardServId, int iPortNm, Card card, String deviceOidPrefix, String deviceOidSuffix, String languageExtparm, Vector<NMSAlarmEventImpl> vtObj) {
        // slotId, cardServId and iPortNm receive the rack, slot and side index. Every check is
        // gated by its configured alarm, with index 1, and uses that alarm's severity.
        String condition;
        String value;
        //远端供电异常
        Language.LangObject severity;
        NMSDeviceAlarmImpl alarmRemotePower = getAlarm(slotId, cardServId, iPortNm, 10, 1);
        if (alarmRemotePower.isEnable) {
            condition = deviceOidPrefix + "RemoPwAb" + deviceOidSuffix;
            value = "fail";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmRemotePower.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg136);
        }
        //E1 信号丧失
        NMSDeviceAlarmImpl almE1Sig = getAlarm(slotId, cardServId, iPortNm, 32, 1);
        if (almE1Sig.isEnable) {
            condition = deviceOidPrefix + "Signal" + deviceOidSuffix;
            value = "signal-loss";
            String[][] alarmCondition = {{condition, value}};
            severity = almE1Sig.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg152);
        }
        //E1 帧同步丧失
        NMSDeviceAlarmImpl alarmSyncLoss = getAlarm(slotId, cardServId, iPortNm, 33, 1);
        if (alarmSyncLoss.isEnable) {
            condition = deviceOidPrefix + "Sync" + deviceOidSuffix;
            value = "sync-loss";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmSyncLoss.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg153);
        }
        //远端告警指示
        NMSDeviceAlarmImpl alarmAlarm = getAlarm(slotId, cardServId, iPortNm, 27, 1);
        if (alarmAlarm.isEnable) {
            condition = deviceOidPrefix + "E1Alarm" + deviceOidSuffix;
            value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmAlarm.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg154);
        }
        //复帧丧失（LOMF）
        NMSDeviceAlarmImpl alarmLomf = getAlarm(slotId, cardServId, iPortNm, 30, 1);
        if (alarmLomf.isEnable) {
            condition = deviceOidPrefix + "LOMF" + deviceOidSuffix;
            value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmLomf.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg194);
        }
        //AIS 告警指示
        NMSDeviceAlarmImpl alarmAis = getAlarm(slotId, cardServId, iPortNm, 28, 1);
        if (alarmAis.isEnable) {
            condition = deviceOidPrefix + "ReAis" + deviceOidSuffix;
            value = "have";
            String[][] alarmCondition = {{condition, value}};
            severity = alarmAis.getServerityObject();
            addAlarmEvent(vtObj, alarmCondition, severity, languageExtparm, Language.AlarmMsg22);
        }
        //E1 环回
        NMSDeviceAlarmImpl alarmLoopback = getAlarm(slotId, cardServId, iPortNm, 58, 1);
        // Loopback counts for any Lbsetting other than "off" and is raised without condition rows.
        if (alarmLoopback.isEnable) {
            condition = deviceOidPrefix + "Lbsetting" + deviceOidSuffix;
            value = "off";
            boolean isLbAction = isMibNotInCondition(condition, value);
            if (isLbAction) {
                severity = alarmLoopback.getServerityObject();
                addAlarmEvent(vtObj, severity, languageExtparm, Language.AlarmMsg41);
            }
        }
    }

    /**
     * sim, rule and cpu receive the rack, slot and side index from the dispatcher. Each of the
     * seven checks is gated by its configured alarm, with index 1, and raised at that alarm's
     * severity.
     */
    private void cardE1T1_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1);
        if (ndai_fxLink.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxLink" + moduleID, "down" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fxSignal = getAlarm(sim, rule, cpu,
                67, 1);
        if (ndai_fxSignal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxSignal" + moduleID, "no" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxSignal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg209);
        }

        NMSDeviceAlarmImpl ndai_signal = getAlarm(sim, rule, cpu,
                85, 1);
        if (ndai_signal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "Signal" + moduleID, "signal-loss" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_signal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg50);
        }

        // Sync loss under alarm type 86 is passed together with FullFractional "fraction-e1t1".
        NMSDeviceAlarmImpl ndai_sync = getAlarm(sim, rule, cpu,
                86, 1);
        if (ndai_sync.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FullFractional" + moduleID,
                            "fraction-e1t1" },
                    { opticalModulePort + "Sync" + moduleID, "sync-loss" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_sync
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg46);
        }

        NMSDeviceAlarmImpl ndai_fef = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fef.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxFEF" + moduleID, "detected" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fef
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg141);
        }

        NMSDeviceAlarmImpl ndai_ais = getAlarm(sim, rule, cpu,
                22, 1);
        if (ndai_ais.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "ReAIS" + moduleID, "yes" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_ais
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg210);
        }

        // The test state comes from Teststate "at-test-mode", not from a loopback setting.
        NMSDeviceAlarmImpl ndai_loop = getAlarm(sim, rule, cpu,
                58, 1);
        if (ndai_loop.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "Teststate" + moduleID,
                            "at-test-mode" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_loop
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg41);
        }
    }

    /**
     * Same rack, slot and side mapping as the E1/T1 handler, with the same fiber link, fiber
     * signal and far-end fault checks. The test state comes from TmState "on".
     */
    private void cardData_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1);
        if (ndai_fxLink.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxLink" + moduleID, "down" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fxSignal = getAlarm(sim, rule, cpu,
                67, 1);
        if (ndai_fxSignal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxSignal" + moduleID, "no" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxSignal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg209);
        }

        NMSDeviceAlarmImpl ndai_fef = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fef.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxFEF" + moduleID, "detected" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fef
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg141);
        }

        NMSDeviceAlarmImpl ndai_loop = getAlarm(sim, rule, cpu,
                58, 1);
        if (ndai_loop.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "TmState" + moduleID, "on" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_loop
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg41);
        }
    }

    /**
     * Uses the addAlarmEvent form that takes one MIB name and one value. The four checks raise at
     * the fixed major severity with no configured-alarm gate.
     */
    private void cardET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "SYSLed" + moduleID,
                "off", severity, serverObjectLocation, Language.AlarmMsg15);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "FxLink" + moduleID,
                "down", severity, serverObjectLocation, Language.AlarmMsg31);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "FxSignal" + moduleID,
                "no", severity, serverObjectLocation, Language.AlarmMsg32);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "UtpLink" + moduleID,
                "down", severity, serverObjectLocation, Language.AlarmMsg54);
    }

    /**
     * An alarm LED "on" and a far-end fault "detected" each raise at the fixed minor severity.
     */
    private void cardET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {

        addAlarmEvent(vtAlarmEvents, opticalModulePort + "AlarmLed" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg84);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "FEF" + moduleID,
                "detected", severity, serverObjectLocation, Language.AlarmMsg45);

    }

    private void cardET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {

    }

    /**
     * The only test-level check is the test LED reading "on".
     */
    private void cardET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID, 
            String serverObjectLocation,
            Language.LangObject severity) {

        addAlarmEvent(vtAlarmEvents, opticalModulePort + "TestLed" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg41);
    }
    
    /**
     * portType is the site id. Only the local side (0) raises fiber and coax link loss at this
     * severity, and only with DeviceActive "enable". The remote side gets the same two checks at
     * warning level, without the activity row.
     */
    private void cardDS3E3_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int portType, Card card, String opticalModulePort,
            String moduleID, 
            String serverObjectLocation, Language.LangObject severity) {

        if (portType == 0) {
            String[][] conditionFiberLink = {
                    {opticalModulePort + "DeviceActive" + moduleID, "enable"},
                    {opticalModulePort + "Fx1Link" + moduleID, "down"}};
            addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, serverObjectLocation, Language.AlarmMsg31);

            String[][] conditionCoaxLink = {
                    {opticalModulePort + "DeviceActive" + moduleID, "enable"},
                    {opticalModulePort + "CoaxLink" + moduleID, "off"}};
            addAlarmEvent(vtAlarmEvents, conditionCoaxLink, severity, serverObjectLocation, Language.AlarmMsg107);
        }
    }

    /**
     * The fiber far-end fault and the coax AIS are checked on both sides, because this level gets
     * no site id.
     */
    private void cardDS3E3_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card card, String opticalModulePort, String moduleID,
            String serverObjectLocation, Language.LangObject severity) {
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "Fx1FEF" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg45);
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "CoaxRxAIS" + moduleID,
                "on", severity, serverObjectLocation, Language.AlarmMsg104);
    }

    private void cardDS3E3_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int portType, Card card, String opticalModulePort,
            String moduleID,
            String serverObjectLocation, Language.LangObject severity) {

        // Remote-side counterpart of the major link checks, without the DeviceActive row.
        if (portType == 1) {
            String[][] conditionFiberLink = {
                    {opticalModulePort + "Fx1Link" + moduleID, "down"}};
            addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, serverObjectLocation, Language.AlarmMsg31);

            String[][] conditionCoaxLink = {
                    {opticalModulePort + "CoaxLink" + moduleID, "off"}};
            addAlarmEvent(vtAlarmEvents, conditionCoaxLink, severity, serverObjectLocation, Language.AlarmMsg107);
        }
    }

    private void cardDS3E3_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int portType, Card card, String opticalModulePort,
            String moduleID, 
            String serverObjectLocation, Language.LangObject severity) {

        // Loopback is active whenever the loopback function is not "off"
        boolean isLoopback = isMibNotInCondition(opticalModulePort + "LoopBackFun" + moduleID, "off");

        if (isLoopback) {
            // With loopback on, the local side reports fiber or coax loopback according to
            // LoopBackSelect. The remote side raises the coax loopback message without reading the
            // selector.
            if (portType == 0) {
                addAlarmEvent(vtAlarmEvents, opticalModulePort + "LoopBackSelect" + moduleID, "fiber", severity, serverObjectLocation, Language.AlarmMsg21);
                addAlarmEvent(vtAlarmEvents, opticalModulePort + "LoopBackSelect" + moduleID, "coax", severity, serverObjectLocation, Language.AlarmMsg105);
            }

            else {
                addAlarmEvent(vtAlarmEvents, severity, serverObjectLocation, Language.AlarmMsg105);
            }
        }

        // PRBS "enable" is checked on both sides, with or without loopback.
        addAlarmEvent(vtAlarmEvents, opticalModulePort + "PRBS" + moduleID, "enable", severity, serverObjectLocation, Language.AlarmMsg106);
    }

    /**
     * Same rack, slot and side mapping and the same fiber link, fiber signal and far-end fault
     * checks as cardE1T1_alarm, without the line or test checks.
     */
    private void cardSerial_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1);
        if (ndai_fxLink.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxLink" + moduleID, "down" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fxSignal = getAlarm(sim, rule, cpu,
                67, 1);
        if (ndai_fxSignal.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxSignal" + moduleID, "no" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxSignal
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg209);
        }

        NMSDeviceAlarmImpl ndai_fef = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fef.isEnable) {// 若点为enable
            String[][] condition = {
                    // 这里是告警软件需监控点的mib,
                    // 本例注意如果设备中名字改了,这里也要对应。
                    { opticalModulePort + "FxFEF" + moduleID, "detected" }
            };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fef
                    .getServerityObject(), serverObjectLocation,
                    Language.AlarmMsg141);
        }

    }

    /**
     * Fiber link down is passed together with PortActive "active". The diagnostic names use
     * "DDRxPwr" with lower-case "wr", and must keep that spelling to match.
     */
    private void cardFXOFXS_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1); // 线路物理点告警
        if (ndai_fxLink.isEnable) {
            String condition[][] = {{opticalModulePort + "PortActive"+moduleID,"active"}
                , {opticalModulePort + "FxLink"+moduleID, "down"}
                };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fiberFEF_On = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fiberFEF_On.isEnable) {
            String[][] condition = {{opticalModulePort + "FxFEF" + moduleID,
                                    "detected"}};
            addAlarmEvent(vtAlarmEvents, condition,
                          ndai_fiberFEF_On.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg141);
        }

        // Power, sensitivity and temperature lose their unit first. Power is reused in the
        // sensitivity test, and the threshold methods of the configured alarms under types 12 to
        // 14 decide whether to raise.
        String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxPwr" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberRxPowerLow = getAlarm(sim, rule, cpu,
                12, 1);
        if (ndai_fiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerLow.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg142);
        }

        String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxSens" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberRxPowerError = getAlarm(sim, rule, cpu,
                13, 1);
        if (ndai_fiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerError.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg143);
        }

        String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDTemp" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberTemp = getAlarm(sim, rule, cpu,
                14, 1);
        if (ndai_fiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberTemp.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg144);
        }

    }
    
    /**
     * Same as cardFXOFXS_alarm, except that fiber activity comes from FxPortActive "enable",
     * matching the activity field of CARD_FXOFXS4.
     */
    private void cardFXOFXS4_alarm(int sim, int rule, int cpu, Card card,
            String opticalModulePort, String moduleID,
            String serverObjectLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        NMSDeviceAlarmImpl ndai_fxLink = getAlarm(sim, rule, cpu,
                3, 1); // 线路物理点告警
        if (ndai_fxLink.isEnable) {
            String condition[][] = {{opticalModulePort + "FxPortActive"+moduleID,"enable"}
                , {opticalModulePort + "FxLink"+moduleID, "down"}
                };
            addAlarmEvent(vtAlarmEvents, condition, ndai_fxLink.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg137);
        }

        NMSDeviceAlarmImpl ndai_fiberFEF_On = getAlarm(sim, rule, cpu,
                20, 1);
        if (ndai_fiberFEF_On.isEnable) {
            String[][] condition = {{opticalModulePort + "FxFEF" + moduleID,
                                    "detected"}};
            addAlarmEvent(vtAlarmEvents, condition,
                          ndai_fiberFEF_On.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg141);
        }

        String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxPwr" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberRxPowerLow = getAlarm(sim, rule, cpu,
                12, 1);
        if (ndai_fiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerLow.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg142);
        }

        String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDRxSens" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberRxPowerError = getAlarm(sim, rule, cpu,
                13, 1);
        if (ndai_fiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberRxPowerError.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg143);
        }

        String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                opticalModulePort + "DDTemp" + moduleID));
        NMSDeviceAlarmImpl ndai_fiberTemp = getAlarm(sim, rule, cpu,
                14, 1);
        if (ndai_fiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
            addAlarmEvent(vtAlarmEvents, ndai_fiberTemp.getServerityObject(),
                          serverObjectLocation, Language.AlarmMsg144);
        }

    }

	/**
	 * FOM04告警分类
	 */
	private void cardFOM04_alarmMajor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		// For CARD_FOM04: 2 fibers, 4 E1 channels, 1 UTP port. AlarmMsg68 is raised once, without
		// rows, when the multi-index check over Fx%sRxLink for range 1 to fiberNum reports "down".
		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		boolean isFxAllDown = isMibInConditionMultiIndex(oidPrefix
				+ "Fx%sRxLink" + oidSuffix, "down", 1, fiberNum);
		if (isFxAllDown)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg68);

		String[][] ConditionE1CH = new String[][] {
				{ oidPrefix + "E1T1CH%sActive" + oidSuffix, "enable" },
				{ oidPrefix + "E1T1CH%sLink" + oidSuffix, "down" } };
		// The %s in each name is filled per index over 1 to e1Num by addAlarmEventMutiInterface,
		// each index paired with its Active "enable" row.
		addAlarmEventMutiInterface(vtAlarmEvents, ConditionE1CH, severity,
				location, Language.AlarmMsg58, 1, e1Num);

		String[][] conditionRS232 = {
				{ oidPrefix + "RS232Active" + oidSuffix, "enable" },
				{ oidPrefix + "RS232DataActive" + oidSuffix, "off" } };
		addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location,
				Language.AlarmMsg60);

		String[][] conditionLan = {
				{ oidPrefix + "Utp%sActive" + oidSuffix, "enable" },
				{ oidPrefix + "Utp%sLink" + oidSuffix, "down" } };
		// One UTP port takes the single-port message AlarmMsg30; more than one takes the numbered
		// AlarmMsg76.
		Language.LangObject msgUTP = (utpNum == 1 ? Language.AlarmMsg30 : Language.AlarmMsg76);
		addAlarmEventMutiInterface(vtAlarmEvents, conditionLan, severity,
				location, msgUTP, 1, utpNum);

	}

	private void cardFOM04_alarmMinor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		// Power supplies 1 and 2 are always checked, for any card. Remote power "abnormal" and
		// per-channel AIS and bipolar-violation errors follow.
		int e1Num = cardType.getInterfaceNumE1();
		String[][] conditionPower = { { oidPrefix + "PWR%s" + oidSuffix,
				"fail" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionPower, severity,
				location, Language.AlarmMsg75, 1, 2);

		addAlarmEvent(vtAlarmEvents, oidPrefix + "RemotePWR" + oidSuffix,
				"abnormal", severity, location, Language.AlarmMsg49);

		String[][] conditionE1ChAIS = { { oidPrefix + "E1T1CH%sRevAIS"
				+ oidSuffix, "on" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChAIS, severity,
				location, Language.AlarmMsg27, 1, e1Num);

		String[][] conditionE1ChBVP = { { oidPrefix + "E1T1CH%sBVPError"
				+ oidSuffix, "error" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChBVP, severity,
				location, Language.AlarmMsg55, 1, e1Num);

		// Any ESCounter value other than "0" raises AlarmMsg64.
		boolean isESError = isMibNotInCondition(oidPrefix + "ESCounter"
				+ oidSuffix, "0");
		if (isESError)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg64);

	}

	private void cardFOM04_alarmWarning(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		// Reports each fiber with RxLink "down", without an activity row, plus each disabled E1
		// channel, RS-232, UTP port and phone port.
		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();

		String[][] conditionFxLink = { { oidPrefix + "Fx%sRxLink" + oidSuffix,
				"down" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity,
				location, Language.AlarmMsg56, 1, fiberNum);

		String[][] conditionE1Ch = { { oidPrefix + "E1T1CH%sActive"
				+ oidSuffix, "disable" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1Ch, severity,
				location, Language.AlarmMsg7, 1, e1Num);

		String[][] conditionRS232 = { { oidPrefix + "RS232Active" + oidSuffix,
				"disable" } };
		addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location,
				Language.AlarmMsg61);

		String[][] conditionUTP = { { oidPrefix + "Utp%sActive" + oidSuffix,
				"disable" } };
		Language.LangObject msgLan = (utpNum == 1 ? Language.AlarmMsg6 : Language.AlarmMsg77);
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity,
				location, msgLan, 1, utpNum);

		String[][] conditionPhone = { { oidPrefix + "PhoneActive" + oidSuffix,
				"disable" } };
		addAlarmEvent(vtAlarmEvents, conditionPhone, severity, location,
				Language.AlarmMsg73);

	}

	private void cardFOM04_alarmTesting(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		// Fiber loopback, each E1 channel's ELB and RS-232 loopback count for any setting other
		// than "disable".
		int e1Num = cardType.getInterfaceNumE1();

		boolean isFxLB = isMibNotInCondition(oidPrefix + "FxLBSetting"
				+ oidSuffix, "disable");
		if (isFxLB)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);

		for (int i = 1; i <= e1Num; i++) {
			boolean isE1ChLB = isMibNotInCondition(oidPrefix + "E1T1CH" + i
					+ "ELB" + oidSuffix, "disable");
			if (isE1ChLB)
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, i);
		}

		boolean isRS232Lb = isMibNotInCondition(oidPrefix + "RS232LBSetting"
				+ oidSuffix, "disable");
		if (isRS232Lb)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg17);

	}

	/**
	 * FOM01告警分类
	 */
	private void cardFOM01_alarmMajor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		// Single-port FOM01 checks. The E1/T1 and UTP link events are passed with their Active
		// "enable" rows; the fiber link event has no activity row.
		String[][] conditionFxLink = { { oidPrefix + "FxLink" + oidSuffix,
				"down" } };
		addAlarmEvent(vtAlarmEvents, conditionFxLink, severity, location,
				Language.AlarmMsg31);

		String[][] conditionE1Link = { { oidPrefix + "E1T1Active" + oidSuffix,
				"enable" }, { oidPrefix + "E1T1Link" + oidSuffix, "down" } };
		addAlarmEvent(vtAlarmEvents, conditionE1Link, severity, location,
				Language.AlarmMsg50);

		String[][] conditionUtpLink = {
				{ oidPrefix + "UtpActive" + oidSuffix, "enable" },
				{ oidPrefix + "UtpLink" + oidSuffix, "down" } };
		addAlarmEvent(vtAlarmEvents, conditionUtpLink, severity, location,
				Language.AlarmMsg30);
	}

	private void cardFOM01_alarmMinor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		// Remote power "abnormal" and an E1/T1 bipolar-violation error each raise at the fixed
		// minor severity.
		String[][] conditionRemotePWR = { { oidPrefix + "RemotePWR"
				+ oidSuffix, "abnormal" } };
		addAlarmEvent(vtAlarmEvents, conditionRemotePWR, severity, location,
				Language.AlarmMsg49);

		String[][] conditionE1T1BVP = { { oidPrefix + "E1T1BVPError"
				+ oidSuffix, "error" } };
		addAlarmEvent(vtAlarmEvents, conditionE1T1BVP, severity, location,
				Language.AlarmMsg85);
	}

	private void cardFOM01_alarmWarning(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		// A disabled E1/T1 port and a disabled UTP port each raise at the fixed warning severity.
		String[][] conditionE1Ch = { { oidPrefix + "E1T1Active" + oidSuffix,
				"disable" } };
		addAlarmEvent(vtAlarmEvents, conditionE1Ch, severity, location,
				Language.AlarmMsg86);
		String[][] conditionUTPActive = { { oidPrefix + "UtpActive"
				+ oidSuffix, "disable" } };
		addAlarmEvent(vtAlarmEvents, conditionUTPActive, severity, location,
				Language.AlarmMsg6);
	}

	private void cardFOM01_alarmTesting(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		// Fiber and E1/T1 loopback count for any setting other than "disable".
		boolean isFxLB = isMibNotInCondition(oidPrefix + "FxLBSetting"
				+ oidSuffix, "disable");
		if (isFxLB)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);
		boolean isE1LB = isMibNotInCondition(oidPrefix + "E1T1LBSetting"
				+ oidSuffix, "disable");
		if (isE1LB)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg87);
	}

	/**
	 * GFOM04 告警
	 */
	private void cardGFOM04_alarm(int rack, int slot, int side, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		// Handles CARD_GFOM04 and CARD_GFOM08: 2 fibers, 1 UTP port and 4 or 8 E1 channels. side
		// is the side index, 0 for local, and every check is gated by its configured alarm.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		int e1ChNum = cardType.getInterfaceNumE1();
		// 10 RemotePowerOff 远程供电异常或无供电
		NMSDeviceAlarmImpl alarmRemotePowerOff = this.getAlarm(rack, slot, side,
				10, 1);
		if (alarmRemotePowerOff.isEnable) {
			String[][] condition = { { oidPrefix + "RemotePower" + oidSuffix,
					"abnormal" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmRemotePowerOff
					.getServerityObject(), location, Language.AlarmMsg136);
		}
		// 20 FiberFEFOn 连接远端为FEF,FEF为光纤远程故障指示
		NMSDeviceAlarmImpl alarmFiberFEFOn = this.getAlarm(rack, slot, side,
				20, 1);
		if (alarmFiberFEFOn.isEnable) {
			String[][] condition = { { oidPrefix + "FEF" + oidSuffix,
					"detected" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn
					.getServerityObject(), location, Language.AlarmMsg141);
		}
		// 25 BitError 光纤误码计数不为0
		NMSDeviceAlarmImpl alarmBit = this.getAlarm(rack, slot, side, 25, 1);
		// Any fiber bit-error counter value other than "0" raises AlarmMsg145.
		if (alarmBit.isEnable) {
			boolean isESError = isMibNotInCondition(oidPrefix
					+ "FxBitErrorCounter" + oidSuffix, "0");
			if (isESError)
				addAlarmEvent(vtAlarmEvents, alarmBit.getServerityObject(),
						location, Language.AlarmMsg145);
		}

		// 15 FiberTxFault 光模块发送故障
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 15, i);
			if (alarm.isEnable) {
				String[][] conditionFiber = {
						{ oidPrefix + "Fx" + i + "TxFault" + oidSuffix,
								"fault" } };
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarm
						.getServerityObject(), location, Language.AlarmMsg70, i);
			}
		}

		// 3 FiberLink 光口LINK状态
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable) {
				String[][] conditionFiber = { { oidPrefix + "Fx" + i + "Link"
						+ oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarm
						.getServerityObject(), location, Language.AlarmMsg123, i);
			}
		}

		// 2 EthernetLink UTP口LINK状态
		for (int i = 1; i <= utpNum; i++) {
			// Iterates per UTP port but reads the card-wide UTPPortActive and UTPLinkStatus names.
			// With the one UTP port of these cards it runs once.
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 2, i);
			if (alarm.isEnable) {
				String[][] conditionUTP = {
						{ oidPrefix + "UTPPortActive" + oidSuffix, "enable" },
						{ oidPrefix + "UTPLinkStatus" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionUTP, alarm
						.getServerityObject(), location, Language.AlarmMsg138);
			}

		}

		// 11 FiberLoopBack 光模块进入环回测试告警
		NMSDeviceAlarmImpl alarmFxLB = this.getAlarm(rack, slot, side, 11, 1);
		if (alarmFxLB.isEnable) {
			boolean isLoopback = isMibNotInCondition(oidPrefix
					+ "FxLoopbackTest" + oidSuffix, "disable");
			if (isLoopback)
				addAlarmEvent(vtAlarmEvents, alarmFxLB.getServerityObject(),
						location, Language.AlarmMsg139);
		}
		// 21 E1Link E1链路状态
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 21, i);
			if (alarm.isEnable) {
				// The link check matches the exact text "Rx Loss of Signal", and the next loops
				// match "AIS Detected" and "Tx Driver Failure", so the values must equal the
				// device strings.
				String[][] condition = {
						{
								oidPrefix + "E1T1Channel" + i + "Active"
										+ oidSuffix, "enable" },
						{
								oidPrefix + "E1T1Channel" + i + "LinkStatus"
										+ oidSuffix, "Rx Loss of Signal" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location, Language.AlarmMsg146, i);
			}
		}

		// 22 E1AISStatus E1信号通道的AIS信号
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 22, i);
			if (alarm.isEnable) {
				String[][] condition = { { oidPrefix + "E1T1Channel" + i
						+ "AISStatus" + oidSuffix, "AIS Detected" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location, Language.AlarmMsg147, i);
			}
		}

		// 23 E1TxDriverFailure E1发送通道驱动失败
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 23, i);
			if (alarm.isEnable) {
				String[][] condition = {
						{
								oidPrefix + "E1T1Channel" + i + "Active"
										+ oidSuffix, "enable" },
						{
								oidPrefix + "E1T1Channel" + i
										+ "TxDriverFailure" + oidSuffix,
								"Tx Driver Failure" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location, Language.AlarmMsg148, i);
			}
		}

		// 24 E1LoopBack E1光模块进入环回测试告警
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 24, i);
			if (alarm.isEnable) {
				boolean isLoopback = isMibNotInCondition(oidPrefix
						+ "E1T1Channel" + i + "LoopBack" + oidSuffix, "disable");
				if (isLoopback)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg149, i);
				else { // remote loopback (rrlb) is set on the opposite side
					// The opposite side's name is built by hand. For example on the local side of
					// rack 0, slot 5, channel 2 reads "gfomE1T1Channel2LoopBackRemote.0.5",
					// bypassing the suffix from getCardOidSuffix.
					String siteName = (side == 0 ? "Remote" : "Local");
					boolean isRLB = isMibInCondition(oidPrefix
							+ "E1T1Channel" + i + "LoopBack" + siteName + "."
							+ rack + "." + slot, "rrlb");
					if (isRLB)
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
								location, Language.AlarmMsg149, i);
				}
			}
		}

		// 12 FiberRxPowerLow 收发功率阈
		// 13 FiberRxPowerError 光模块收发功率预警
		// 14 FiberTempAlarm 光模块温度告警
		for (int i = 1; i <= fiberNum; i++) {
			// Per fiber, receive power, sensitivity and temperature lose their unit. Power is
			// reused in the sensitivity test, and alarm types 12 to 14 use the fiber number as
			// index.
			String fiberRxPower = RrdOperator
					.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx"
							+ i + "DDRxPwr" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot,
					side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
						.getServerityObject(), location, Language.AlarmMsg135, i);
			}
			String fiberRxSens = RrdOperator
					.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx"
							+ i + "DDRxSens" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(rack,
					slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
					fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
						.getServerityObject(), location, Language.AlarmMsg134, i);
			}
			String fiberTemp = RrdOperator
					.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx"
							+ i + "DDTemp" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot, side,
					14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp
						.getServerityObject(), location, Language.AlarmMsg118, i);
			}
		}

	}

	/**
	 * CARD_FSW103 has three UTP ports. Each is reported when Active is "enable" and Link is
	 * "down"; the single fiber link has no activity row.
	 */
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Fiber Link	
		String[][] conditionFiber = {
				{oidPrefix + "FxLink" + oidSuffix, "down"}
		};				
		addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg31);
	
		// UTP Link	
		String[][] conditionUTP = {
				{oidPrefix + "Utp%sActive" + oidSuffix, "enable"},							
				{oidPrefix + "Utp%sLink" + oidSuffix, "down"}
		};		
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 1, utpNum);				
	}
	
	
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// None		
	}
	
	
	/**
	 * Reports each disabled UTP port at the fixed warning severity.
	 */
	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		// UTP Active	
		String[][] conditionUTP = {
				{oidPrefix + "Utp%sActive" + oidSuffix, "disable"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, 1, utpNum);				
	}
		
	
	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// None
	}
		
	
	/**
	 * The fiber link is checked at major severity only on the local side; the remote side raises
	 * the same condition from card100A_alarmWarning. UTP ports are numbered after the fibers, so
	 * with CARD_100AS's 2 fibers UTP 1 is reported as port 3.
	 */
	private void card100A_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();		
		
		if (siteId==0) {
			// Fx Link					
			String[][] conditionFxLink = {
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"}
					};					
			addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg56, 1, fiberNum);			
		}
	
		//53. UTP Link	
		for (int i=1; i<=utpNum; i++){
			String[][] conditionUTP = {
				{oidPrefix+"Utp"+i+"Active"+oidSuffix, "enable"},							
				{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i+fiberNum);				
		}		
	}

	/**
	 * A single-fiber card (CARD_100A) uses the unnumbered messages. With several fibers, remote
	 * power is labelled by letter (65 is 'A', so fiber 2 is 'B') and far-end fault by number.
	 */
	private void card100A_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//23. Fx Remote Power Abnormal	
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx" + i + "RemoPwrAb" + oidSuffix, "abnormal" } };
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg49);//49. Remote Power Abnormal
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg23, (char) (65 + (i-1)));
			}
		}
		
		//71. Fx Remote Fault
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx" + i + "FEF" + oidSuffix, "detected" } };
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg45); //45. Fiber Remote Fault
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg71, i);
			}
		}
	}
	
	
	/**
	 * Fiber and UTP activity use the same numbering as the major level. OAM mode names use
	 * letters, so fiber 1 reads "OamChAMode".
	 */
	private void card100A_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		if (siteId==1) {
			// Fx Active Link								
			String[][] conditionFxLink = {
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"}
					};					
			addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg56, 1, fiberNum);			
		}
		
		//52. Fx Active		
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditionFiber = new String[][] {
					{ oidPrefix + "Fx"+i+"Active" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location,
					Language.AlarmMsg52, i);
		}	
		
		// UTP Active
		for(int i=1; i<=utpNum; i++) {
			String[][] conditionUTP = new String[][] {
					{ oidPrefix + "Utp"+i+"Active" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
					Language.AlarmMsg39, i+fiberNum);
		}
		
		//66. OAM Mode
		for(int i=1; i<=fiberNum; i++) {
			char chanId = (char) (65 + (i-1));
			String[][] conditionUTP = new String[][] {
					{ oidPrefix + "OamCh"+chanId+"Mode" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
					Language.AlarmMsg66, i);
		}
	}
	

	/**
	 * An OAM loopback status of "ok" or a looped flag of "on" raises AlarmMsg2. A status of "fail"
	 * raises AlarmMsg65 on its own, so both can appear when looped and failed.
	 */
	private void card100A_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();		
			
		// OAM Test
		for (int i=1; i<=fiberNum; i++){
			boolean isOAMLBOk = isMibInCondition(oidPrefix+"Fx"+ i + "OAMRLBStatus"+oidSuffix, "ok");
			boolean isOAMLBFail = isMibInCondition(oidPrefix+"Fx"+ i + "OAMRLBStatus"+oidSuffix, "fail");
			boolean isOAMLoop = isMibInCondition(oidPrefix+"Fx"+ i + "OAMLooped"+oidSuffix, "on");
			if (isOAMLBOk || isOAMLoop){
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2, i);//Cable Test
			}
			if (isOAMLBFail){
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg65, i);//OAM loopback Fail
			}
		}				
	}
	
	
//	1000EDS/1000ED
	private void card1000EDS_alarmMajor(int rackId, int alarmSlotId, int alarmSideId, Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// Handles CARD_1000E_1, CARD_1000E_2F, CARD_1000EDS, CARD_1000ES_1 and CARD_1000ES_2F.
		// With several UTP ports they are numbered i + 2, so the two UTP ports of CARD_1000EDS are
		// reported as 3 and 4.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1; i<=fiberNum; i++){
			// Fiber Link		
			String[][] conditionFiber = {
					{oidPrefix + "Fx"+ i + "Active" +oidSuffix, "enable"},
					{oidPrefix + "Fx"+ i + "Link" +oidSuffix, "down"}
			};
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg31);	//Fiber Link
			}else{
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg56, i);	//Fiber Link
			}
		}
		
		// 53. UTP Link		
		for(int i=1; i<=utpNum; i++){
			String[][] conditionUTP = {
					{oidPrefix + "Utp"+ i + "Active" +oidSuffix, "enable"},
					{oidPrefix + "Utp"+ i + "Link" +oidSuffix, "down"}
			};	
			if (utpNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg54);	// UTP Link
			}else{
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i+2);	// UTP Link
			}
		}
		
		// *******1051*******
		if(cardType.modelId == 1051){
			boolean isFiberDown = isMibInCondition(oidPrefix + "Fx1Link" + oidSuffix, "down");
			boolean isUtpDown = isMibInCondition(oidPrefix + "Utp1Link" + oidSuffix, "down");
			
			setInterface(rackId, alarmSlotId, alarmSideId, cardType.getModelId(), 2, 1, isFiberDown);
			setInterface(rackId, alarmSlotId, alarmSideId, cardType.getModelId(), 1, 1, isUtpDown);
		}
	}
	
	
	/**
	 * One fiber uses the unnumbered messages. Several fibers use the numbered fault message and
	 * lettered remote-power labels, 65 being 'A'.
	 */
	private void card1000EDS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx" + i + "FEF" + oidSuffix, "detected" } };
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg45);	//Fiber Remote Fault
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg71, i);	//Fiber Remote Fault
			}
		}
		
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditions = new String[][] {
					{ oidPrefix + "Fx"+ i + "RemoPwrAb"+oidSuffix, "abnormal" } };
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg49);	//Remote Power Abnormal
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, severity, location,
						Language.AlarmMsg23, (char)(65 + (i-1)));	//Remote Power Abnormal
			}			
		}	
	}
	

	/**
	 * Single-port messages AlarmMsg4 and AlarmMsg51 apply when there is one port of a kind.
	 * Several UTP ports are numbered i + 2, as at the major level.
	 */
	private void card1000EDS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
  		// 52. Fiber Active
		for(int i=1; i<=fiberNum; i++) {
			String[][] conditionFiber = new String[][] {
					{ oidPrefix + "Fx"+i+"Active" + oidSuffix, "disable" } };
			if (fiberNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location,
						Language.AlarmMsg4);
			}else{
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location,
						Language.AlarmMsg52,i);
			}
		}
		
		// UTP Active	
		for(int i=1; i<=utpNum; i++) {
			String[][] conditionUTP = new String[][] {
					{ oidPrefix + "Utp"+i+"Active" + oidSuffix, "disable" } };
			if (utpNum == 1){
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
						Language.AlarmMsg51);
			}else{
				addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location,
						Language.AlarmMsg39, i+2);
			}
		}
	}
	
	
	private void card1000EDS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
	}
	
//1002ES  
	private void card1002ES_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// CARD_1002ES has 2 fibers and 2 UTP ports. Fibers use the "Fiber" name stem, and UTP
		// ports continue the numbering, so they read Utp3 and Utp4 and are reported as ports 3 and
		// 4.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Fiber Active AND Link
		for (int i = 1; i <= fiberNum; i++) {	
			String[][] conditionFiber1Link = {
					{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable"},
					{oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down"}
			};

			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, i);
		}
		
		// UTP Active AND Link
		for (int i = fiberNum + 1; i <= fiberNum + utpNum; i++) {	
			String[][] conditionUTP = {
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable"},
					{oidPrefix + "Utp" + i + "Link" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i);
		}
	}
	
	private void card1002ES_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
	}
	
	private void card1002ES_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// Disabled ports use the same numbering as the major level, fibers 1 and 2 and UTP ports 3
		// and 4.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Fiber Active
		for (int i = 1; i <= fiberNum; i++) {	
			String[][] conditionFiber = {
					{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable"}
			};
			
			addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, i);
		}
		
		// UTP Active
		for (int i = fiberNum + 1; i <= fiberNum + utpNum; i++) {	
			String[][] conditionUTP = {
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable"}
			};

			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, i);
		}
	}
	
	private void card1002ES_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
	        Card cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// A loopback test reading "action" raises AlarmMsg2 for fibers and AlarmMsg89 for UTP
		// ports, with the same port numbering.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// fiber
		for (int i = 1; i <= fiberNum; i++) {
			String[][] condition = {
					{ oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action" } };
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg2, i);	
		}
		// utp
		for (int i = fiberNum + 1; i <= fiberNum + utpNum; i++) {
			String[][] condition = {
					{ oidPrefix + "Utp" + i + "LBTest" + oidSuffix, "action" } };
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg89, i);	
		}
	}

	
	
	//EAS Card alarms
	private void card1000EAS_alarm(int rackId, int shelfId, int slotId, Card card, String strSnmpPrefix, String strRackShelfSlotId, String strAlarmLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		// shelfId and slotId receive the slot and the side index from the dispatcher. Serves the
		// 1000EA and 1000EAS positions outside Version 6. Interface states are kind 2 for each
		// fiber and kind 1 for each UTP port, taken from the raw link state.
		int fiberNum = card.getInterfaceNumFiber();
		int utpNum = card.getInterfaceNumUTP();
		
		// Remote Power Fail (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			NMSDeviceAlarmImpl nmsDeviceAlarm_remotePowerFail = getAlarm(rackId, shelfId, slotId, 10 /*remote power fail*/, i);
			if (nmsDeviceAlarm_remotePowerFail.isEnable) {
				String strRemotePowerState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "Fx" + i + "RemoPwrAb" + strRackShelfSlotId, "abnormal"};
				String conditions[][] = new String[][]{strRemotePowerState_oidSuffixAndValue};
				
				// One fiber uses the unnumbered message AlarmMsg136. With more, the fibers are
				// labelled by letter, 'A' for fiber 1 and 'B' for fiber 2.
				if (fiberNum == 1) {
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg136);
				} else {
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg132, (char)('A'+(i-1)));
				}
			}
		}
		
		// Fiber Link Down (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			String strPortStatus_fiber_oidSuffix = strSnmpPrefix + "Fx" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_fiber_oidSuffix = strSnmpPrefix + "Fx" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_fiber = isMibInCondition(strPortStatus_fiber_oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition(strLinkStatus_fiber_oidSuffix, "down");
			
			// The event needs the port enabled, the link down and the alarm enabled. setInterface
			// runs afterwards whatever the outcome.
			if (portStatus_fiber && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 3 /*fiber interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg137);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg123, i);
					}
				}
			}
			//registration network topology (2 = fiber interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 2, i, isLinkDown);
		}
		
		// UTP Link Down (UTP a)
		for (int i=1; i<=utpNum; i++) {
			String strPortStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_UTP = isMibInCondition(strPortStatus_UTP_oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition(strLinkStatus_UTP_oidSuffix, "down");
			if (portStatus_UTP && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 2 /*UTP interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (utpNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg138);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg122, (i+2)); //fiber i=1,2 for utp i=3,4
					}
				}
			}
			
			//registration network topology (1 = UTP interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 1, i, isLinkDown);
		}
		
		//Loopback (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {

			NMSDeviceAlarmImpl nmsDeviceAlarm_loopback = getAlarm(rackId, shelfId, slotId, 11 /*Loopback*/, i);
			if (nmsDeviceAlarm_loopback.isEnable) {
				String strFxXLBTest_oidSuffix = strSnmpPrefix + "Fx" + i + "LBTest" + strRackShelfSlotId;
				String strFxXOAMLooped_oidSuffix = strSnmpPrefix + "Fx" + i + "OAMLooped" + strRackShelfSlotId;
				boolean fxXLBTest = isMibInCondition(strFxXLBTest_oidSuffix, "action");
				boolean fxXOAMLooped = isMibInCondition(strFxXOAMLooped_oidSuffix, "on");
				// A loopback test of "action" or an OAM looped flag of "on" raises the loopback
				// message, unnumbered for a single fiber.
				if (fxXLBTest || fxXOAMLooped) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_loopback.getServerityObject(), strAlarmLocation, Language.AlarmMsg139);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_loopback.getServerityObject(), strAlarmLocation, Language.AlarmMsg133, i);
					}
				}
			}			
		}//end of Loopback
		// Diagnostic thresholds run for each fiber under alarm types 12 to 14, with the fiber as
		// index. Power is reused for the sensitivity comparison.
		for (int i=1; i<=fiberNum; i++) {

			// Rx Power Low (fiber a,b,c,d)
			String strFxXDDRxPWR_oidSuffix = strSnmpPrefix + "Fx" + i + "DDRxPWR" + strRackShelfSlotId;
			String fiberXDDRxPWR = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFxXDDRxPWR_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerLow = getAlarm(rackId, shelfId, slotId, 12 /*Rx power low*/, i);
			
			
			if (nmsAlarmFiberRxPowerLow.isFiberRxPowerLow(fiberXDDRxPWR)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerLow.getServerityObject(), strAlarmLocation, Language.AlarmMsg135, i);
			}
			
			// Rx Power below sensitivity
			String strFxXDDRxSens_oidSuffix = strSnmpPrefix + "Fx" + i + "DDRxSens" + strRackShelfSlotId;
			String fiberXDDRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFxXDDRxSens_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerError = getAlarm(rackId, shelfId, slotId, 13 /*Rx power too low (below sensitivity)*/, i);
			
			if (nmsAlarmFiberRxPowerError.isFiberRxPowerError(fiberXDDRxPWR, fiberXDDRxSens)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerError.getServerityObject(), strAlarmLocation, Language.AlarmMsg134, i);
			}
			
			// Temperature too high (fiber a,b,c,d)
			String strFxXDDTemp_oidSuffix = strSnmpPrefix + "Fx" + i + "DDTemp" + strRackShelfSlotId;
			String fiberXDDTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFxXDDTemp_oidSuffix)); // "xxx ℃" --> "xxx"
			NMSDeviceAlarmImpl nmsAlarmTemperatureHigh = getAlarm(rackId, shelfId, slotId, 14 /*temperature too high*/, i);
			
			if (nmsAlarmTemperatureHigh.isEnableAndValueEqualLargerThanParam(fiberXDDTemp)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmTemperatureHigh.getServerityObject(), strAlarmLocation, Language.AlarmMsg118, i);
			}
		}//end of parameter check
	}




	//CHT 1000EAS Card alarms
	private void cardCHT1000EAS_alarm(int rackId, int shelfId, int slotId, Card card, String strSnmpPrefix, String strRackShelfSlotId, String strAlarmLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		// Version 6 counterpart of card1000EAS_alarm, with the same checks, messages and interface
		// kinds. Names use "Fiber" instead of "Fx", link down reads "link-down", and loopback
		// reads OutSrvLB instead of LBTest.
		int fiberNum = card.getInterfaceNumFiber();
		int utpNum = card.getInterfaceNumUTP();
		
		// Remote Power Fail (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			NMSDeviceAlarmImpl nmsDeviceAlarm_remotePowerFail = getAlarm(rackId, shelfId, slotId, 10 /*remote power fail*/, i);
			if (nmsDeviceAlarm_remotePowerFail.isEnable) {
				String strRemotePowerState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "Fiber" + i + "RemoPwrAb" + strRackShelfSlotId, "abnormal"};
				String conditions[][] = new String[][]{strRemotePowerState_oidSuffixAndValue};
				
				if (fiberNum == 1) {
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg136);
				} else {
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg132, (char)('A'+(i-1)));
				}
			}
		}
		
		// Fiber Link Down (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			String strPortStatus_fiber_oidSuffix = strSnmpPrefix + "Fiber" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_fiber_oidSuffix = strSnmpPrefix + "Fiber" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_fiber = isMibInCondition(strPortStatus_fiber_oidSuffix, "enable");
			// This check matches "link-down" where the non-Version-6 handler matches "down".
			// Interface kind 2 follows this value.
			boolean isLinkDown = isMibInCondition(strLinkStatus_fiber_oidSuffix, "link-down");
			
			if (portStatus_fiber && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 3 /*fiber interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg137);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg123, i);
					}
				}
			}
			//registration network topology (2 = fiber interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 2, i, isLinkDown);
		}
		
		// UTP Link Down (UTP a)
		for (int i=1; i<=utpNum; i++) {
			String strPortStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_UTP = isMibInCondition(strPortStatus_UTP_oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition(strLinkStatus_UTP_oidSuffix, "link-down");
			if (portStatus_UTP && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 2 /*UTP interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (utpNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg138);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg122, (i+2)); //fiber i=1,2 for utp i=3,4
					}
				}
			}
			
			//registration network topology (1 = UTP interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 1, i, isLinkDown);
		}
		
		//OAM LB
		for (int i=1; i<=fiberNum; i++) {
			NMSDeviceAlarmImpl nmsDeviceAlarm_oamlb = getAlarm(rackId, shelfId, slotId, 11 /*OAM LB*/, i);
			if (nmsDeviceAlarm_oamlb.isEnable) {
				String strFiberXOutSrvLB_oidSuffix = strSnmpPrefix + "Fiber" + i + "OutSrvLB" + strRackShelfSlotId;
				String strFiberXOAMLooped_oidSuffix = strSnmpPrefix + "Fiber" + i + "OAMLooped" + strRackShelfSlotId;
				boolean isOutSrvLB = isMibInCondition(strFiberXOutSrvLB_oidSuffix, "action");
				boolean isOAMLooped = isMibInCondition(strFiberXOAMLooped_oidSuffix, "on");
				if (isOutSrvLB || isOAMLooped) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_oamlb.getServerityObject(), strAlarmLocation, Language.AlarmMsg139);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_oamlb.getServerityObject(), strAlarmLocation, Language.AlarmMsg133, i);
					}
				}
			}	
		}//end of OAM LB
		for (int i=1; i<=fiberNum; i++) {

			// Rx Power Low (fiber a,b,c,d)
			String strFiberXDDRxPWR_oidSuffix = strSnmpPrefix + "Fiber" + i + "DDRxPWR" + strRackShelfSlotId;
			String fiberXDDRxPWR = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberXDDRxPWR_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerLow = getAlarm(rackId, shelfId, slotId, 12 /*Rx power low*/, i);
			
			if (nmsAlarmFiberRxPowerLow.isFiberRxPowerLow(fiberXDDRxPWR)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerLow.getServerityObject(), strAlarmLocation, Language.AlarmMsg135, i);
			}
			
			// Rx Power below sensitivity
			String strFiberXDDRxSens_oidSuffix = strSnmpPrefix + "Fiber" + i + "DDRxSens" + strRackShelfSlotId;
			String fiberXDDRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberXDDRxSens_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerError = getAlarm(rackId, shelfId, slotId, 13 /*Rx power too low (below sensitivity)*/, i);
			
			if (nmsAlarmFiberRxPowerError.isFiberRxPowerError(fiberXDDRxPWR, fiberXDDRxSens)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerError.getServerityObject(), strAlarmLocation, Language.AlarmMsg134, i);
			}
			
			// Temperature too high (fiber a,b,c,d)
			String strFiberXDDTemp_oidSuffix = strSnmpPrefix + "Fiber" + i + "DDTemp" + strRackShelfSlotId;
			String fiberXDDTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberXDDTemp_oidSuffix)); // "xxx ℃" --> "xxx"
			NMSDeviceAlarmImpl nmsAlarmTemperatureHigh = getAlarm(rackId, shelfId, slotId, 14 /*temperature too high*/, i);
			
			if (nmsAlarmTemperatureHigh.isEnableAndValueEqualLargerThanParam(fiberXDDTemp)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmTemperatureHigh.getServerityObject(), strAlarmLocation, Language.AlarmMsg118, i);
			}
		}//end of parameter check
	}
	
	
	
	/**
	 * Handles CARD_1000T and CARD_1000TS; shelfId and slotId again receive the slot and the side
	 * index. Both link events are passed together with the card-wide PortActive "active" row.
	 */
	private void card1000TS_alarm(int rackId, int shelfId, int slotId, Card card, String strSnmpPrefix, String strRackShelfSlotId, String strAlarmLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		// Remote Power Fail
		NMSDeviceAlarmImpl nmsDeviceAlarm_remotePowerFail = getAlarm(rackId, shelfId, slotId, 10 /*remote power fail*/, 1);
		if (nmsDeviceAlarm_remotePowerFail.isEnable) {
			String strRemotePowerState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "FxRemoPWRAb" + strRackShelfSlotId, "abnormal"};
			String conditions[][] = new String[][]{strRemotePowerState_oidSuffixAndValue};
			
			addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg136);

		}
		
		// Fiber Link Down
		NMSDeviceAlarmImpl nmsDeviceAlarm_fxlinkDown = getAlarm(rackId, shelfId, slotId, 3 /*link down*/, 1);
		if (nmsDeviceAlarm_fxlinkDown.isEnable) {
			String strFxLinkState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "PortActive" + strRackShelfSlotId, "active"};
			String strFxLink_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "FxLink" + strRackShelfSlotId, "down"};
			String conditionFiber[][] = new String[][]{strFxLinkState_oidSuffixAndValue, strFxLink_oidSuffixAndValue};

			addAlarmEvent(vtAlarmEvents, conditionFiber, nmsDeviceAlarm_fxlinkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg137);

		}
		
		// UTP Link Down
		NMSDeviceAlarmImpl nmsDeviceAlarm_utplinkDown = getAlarm(rackId, shelfId, slotId, 2 /*link down*/, 1);
		if (nmsDeviceAlarm_utplinkDown.isEnable) {
			String strUTPLinkState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "PortActive" + strRackShelfSlotId, "active"};
			String strUTPLink_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "UtpLink" + strRackShelfSlotId, "down"};
			String conditionUTP[][] = new String[][]{strUTPLinkState_oidSuffixAndValue, strUTPLink_oidSuffixAndValue};

			addAlarmEvent(vtAlarmEvents, conditionUTP, nmsDeviceAlarm_utplinkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg138);
		}
		
		// 1000T cards have no fiber diagnostics
		if (card == Card.CARD_1000T) return;
		// Fiber Rx Power Low
		String strFiberDDRxPWR_oidSuffix = strSnmpPrefix + "DDRxPWR" + strRackShelfSlotId;
		// Diagnostic values use the card-wide unnumbered names, for example
		// "f1000TSDDRxPWRLocal.0.4" for a local card in rack 0, slot 4.
		String fiberDDRxPWR = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberDDRxPWR_oidSuffix)); // "-29.349 dBm" --> "-29.349"
		NMSDeviceAlarmImpl nmsAlarmFiberRxPowerLow = getAlarm(rackId, shelfId, slotId, 12 /*Rx power low*/, 1);
		
		if (nmsAlarmFiberRxPowerLow.isFiberRxPowerLow(fiberDDRxPWR)) {
			addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerLow.getServerityObject(), strAlarmLocation, Language.AlarmMsg142);

		}
		
		// Rx Power below sensitivity
		String strFiberDDRxSens_oidSuffix = strSnmpPrefix + "DDRxSens" + strRackShelfSlotId;
		String fiberDDRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberDDRxSens_oidSuffix)); // "-29.349 dBm" --> "-29.349"
		NMSDeviceAlarmImpl nmsAlarmFiberRxPowerError = getAlarm(rackId, shelfId, slotId, 13 /*Rx power too low (below sensitivity)*/, 1);
		
		if (nmsAlarmFiberRxPowerError.isFiberRxPowerError(fiberDDRxPWR, fiberDDRxSens)) {
			addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerError.getServerityObject(), strAlarmLocation, Language.AlarmMsg143);
		}
		
		// Temperature too high
		String strFiberDDTemp_oidSuffix = strSnmpPrefix + "DDTemp" + strRackShelfSlotId;
		String fiberDDTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberDDTemp_oidSuffix)); // "xxx ℃" --> "xxx"
		NMSDeviceAlarmImpl nmsAlarmTemperatureHigh = getAlarm(rackId, shelfId, slotId, 14 /*temperature too high*/, 1);
		if (nmsAlarmTemperatureHigh.isEnableAndValueEqualLargerThanParam(fiberDDTemp)) {
			addAlarmEvent(vtAlarmEvents, nmsAlarmTemperatureHigh.getServerityObject(), strAlarmLocation, Language.AlarmMsg144);
		}
	}
    
    /**
     * Serves the converter positions 25, 26, 42, 43, 63 and 73 to 76. shelf and slot receive the
     * slot and the side index. Each card has one fiber and one UTP port, so each per-port loop
     * runs once, and the MIB names carry no port number.
     */
    private void card100M_alarm(int rack, int shelf, int slot, Card cardType,String oidPrefix,String oidSuffix,
            String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        
        int fiberQuantity = cardType.getInterfaceNumFiber();
        int eleQuantity = cardType.getInterfaceNumUTP();
        
        // 电源故障、板卡故障（仅部分卡型）
        switch(cardSwitchTable()[cardType.ordinal()]){
        case 73:
        case 74:
        case 75:
        case 76:
            for(int i = 1; i <= 2; i++){
                NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 1, i);
                
                if(alarm.isEnable){
                    String[][] parameter = {{oidPrefix+"Power"+i+"Status" +oidSuffix,"off"}};
                    addAlarmEvent(vtAlarmEvents, parameter, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
                }
            }
            
            // 板卡故障告警
            NMSDeviceAlarmImpl alarm_Fault = getAlarm(rack, shelf, slot, 4, 1);
            
            if(alarm_Fault.isEnable){
                String[][] parameter = {{oidPrefix+"FaultStatus" +oidSuffix,"on"}};
                addAlarmEvent(vtAlarmEvents, parameter, alarm_Fault.getServerityObject(), location, Language.AlarmMsg126);
            }
            break;
        default:
            break;
        }
        
        // 光口远程电源故障告警
        for(int i = 1; i <= fiberQuantity; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, i);
            
            if(alarm.isEnable){
                String[][] conditions = { { oidPrefix + "RemotePWR"+oidSuffix, "abnormal" } };
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg136);
            }
        }
        // 光口连接中断告警
        for(int i = 1; i <= fiberQuantity; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 3, i);
            
            if(alarm.isEnable){
                String[][] conditions = {
                        { oidPrefix + "FxActive" +oidSuffix, "enable" },
                        { oidPrefix + "FxLink" +oidSuffix, "down" } };
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg137);
            }
            
            // 端口状态信息
            boolean isFxLinkDown = isMibInCondition(oidPrefix + "FxLink" +oidSuffix, "down");
            setInterface(rack, shelf, slot, cardType.getModelId(), 2, i, isFxLinkDown);
        }
        
        // 电口连接中断告警
        for(int i = 1; i <= eleQuantity; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 2, i);
            
            if(alarm.isEnable){
                String[][] conditions = {
                        { oidPrefix + "UtpActive" +oidSuffix, "enable" },
                        { oidPrefix + "UtpLink" +oidSuffix, "down" } };
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg138);
            }
            
            // 端口状态信息
            boolean isUtpLinkDown = isMibInCondition(oidPrefix + "UtpLink" +oidSuffix, "down");
            setInterface(rack, shelf, slot, cardType.getModelId(), 1, i, isUtpLinkDown);
        }
        
        // 光口接收光功率过低告警
        String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxPWR" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12, 1);
        
        if (alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location,
                    Language.AlarmMsg142);
        }
        
        // 光口接收光功率超出范围告警
        String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxSens" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot, 13, 1);
        
        if (alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location,
                    Language.AlarmMsg143);
        }
        
        // 光口温度过高告警
        String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDTemp" + oidSuffix));
        NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot, 14, 1);
        
        if(alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)){
            addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location, Language.AlarmMsg144);
        }
    }
    
    /**
     * slot receives the side index, so fiber activity is read only on the local side (0), and
     * remote fibers always count as active. UTP names continue after the fibers: with 2 fibers,
     * UTP 1 reads "Utp3Active", but its alarm and interface index stays 1.
     */
    private void card1000EASX_alarm(int rack, int shelf, int slot, Card cardType,String oidPrefix,String oidSuffix,
            String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        
        int interface_fiber = cardType.getInterfaceNumFiber();
        int interface_ethernet = cardType.getInterfaceNumUTP();
        
        // 光口远程电源故障告警
        for(int i = 1; i <= interface_fiber; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, i);
            
            if(alarm.isEnable){
                String[][] conditions = { { oidPrefix + "Fiber" + i + "RemoPwrAb" + oidSuffix, "abnormal" } };
                // Remote power is labelled by letter, 'A' for fiber 1 and 'B' for fiber 2,
                // whatever the fiber count.
                addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),location, Language.AlarmMsg132, (char)('A' + i - 1));
            }
        }
        
        // 光口连接中断告警
        for(int i = 1; i <= interface_fiber; i++){
            boolean isFiberActive = slot == 0 ? isMibInCondition(oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable") : true;
            boolean isFiberLinkDown = isMibInCondition(oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down");
            
            if(isFiberActive && isFiberLinkDown){
                NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 3, i);
                
                if(alarm.isEnable){
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
                }
            }
            
            // 端口状态信息
            setInterface(rack, shelf, slot, cardType.getModelId(), 2, i, isFiberLinkDown);
        }
        
        // 电口连接中断告警
        for(int i = 1; i <= interface_ethernet; i++){
            int port = i + interface_fiber;
            boolean isUtpActive = isMibInCondition(oidPrefix + "Utp" + port + "Active" + oidSuffix, "enable");
            boolean isUtpLinkDown = isMibInCondition(oidPrefix + "Utp" + port + "Link" + oidSuffix, "down");
            
            if(isUtpActive && isUtpLinkDown){
                NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 2, i);
                
                if(alarm.isEnable){
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
                }
            }
            
            // 端口状态信息
            setInterface(rack, shelf, slot, cardType.getModelId(), 1, i, isUtpLinkDown);
        }
        
        // 光口环回测试告警
        for(int i = 1; i <= interface_fiber; i++){
            NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 11, i);
            
            if(alarm.isEnable){
                boolean isFiberLBTest = isMibInCondition(oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action");
                boolean isFiberLoop = isMibInCondition(oidPrefix + "Fiber" + i + "OAMLooped" + oidSuffix, "on");
                
                if(isFiberLBTest || isFiberLoop){
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
                }
            }
        }
        
        // 光口接收光功率过低告警
        for(int i = 1; i <= interface_fiber; i++){
            String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDRxPWR" + oidSuffix));
            NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12, i);
            
            if(alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)){
                addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location, Language.AlarmMsg135, i);
            }
            
            // 光口接收光功率超出范围告警
            String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDRxSens" + oidSuffix));
            NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot, 13, i);
            if(alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)){
                addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location, Language.AlarmMsg134, i);
            }
            
            // 光口温度过高告警
            String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDTemp" + oidSuffix));
            NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot, 14, i);
            if(alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)){
                addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location, Language.AlarmMsg118, i);
            }
        }
        
    }
    
    /**
     * 1000Mbps光/电转换模块告警
     */
    private void card1000EASX_1_alarm(int rack, int shelf, int slot, Card cardType, String oidPrefix,String oidSuffix,
            String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // 光口远程电故障告警
        NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, 1);

        // Single-port variant with unnumbered Fiber and Utp names. slot is again the side index,
        // so remote fibers skip the activity read.
        if (alarm.isEnable) {
            String[][] conditions = { { oidPrefix + "FiberRemoPwrAb" + oidSuffix, "abnormal" } };
            addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),
                    location, Language.AlarmMsg136);
        }

        // 光口连接中断告警
        boolean isFiberActive = slot == 0 ? isMibInCondition(oidPrefix + "FiberActive" + oidSuffix, "enable")
                : true;
        boolean isFiberLinkDown = isMibInCondition(oidPrefix + "FiberLink" + oidSuffix, "down");

        if (isFiberActive && isFiberLinkDown) {
            alarm = getAlarm(rack, shelf, slot, 3, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg137);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 2, 1, isFiberLinkDown);

        // 电口连接中断告警
        boolean isUtpActive = isMibInCondition(oidPrefix + "UtpActive" + oidSuffix, "enable");
        boolean isUtpLinkDown = isMibInCondition(oidPrefix + "UtpLink" + oidSuffix, "down");

        if (isUtpActive && isUtpLinkDown) {
            alarm = getAlarm(rack, shelf, slot, 2, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg138);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 1, 1, isUtpLinkDown);

        // 光口环回测试告警
        alarm = getAlarm(rack, shelf, slot, 11, 1);

        if (alarm.isEnable) {
            boolean isFiberLBTest = isMibInCondition(oidPrefix + "FiberLBTest" + oidSuffix, "action");
            boolean isFiberLoop = isMibInCondition(oidPrefix + "FiberOAMLooped" + oidSuffix, "on");

            if (isFiberLBTest || isFiberLoop) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg139);
            }
        }

        // 光口接收光功率过低告警
        String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxPWR" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12,
                1);

        if (alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location,
                    Language.AlarmMsg142);
        }

        // 光口接收光功率超出范围告警
        String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxSens" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot,
                13, 1);
        if (alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location,
                    Language.AlarmMsg143);
        }

        // 光口温度过高告警
        String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDTemp" + oidSuffix));
        NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot,
                14, 1);
        if (alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location,
                    Language.AlarmMsg144);
        }

    }
    
    /**
     * 100M单板的告警
     */
    private void card100AS_1_alarm(int rack, int shelf, int slot, Card cardType, String oidPrefix,
            String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // 光口远程电故障告警
        NMSDeviceAlarmImpl alarm = getAlarm(rack, shelf, slot, 10, 1);

        // Same shape and names as card1000EASX_1_alarm. slot is the side index, so the FiberActive
        // read happens only on the local side.
        if (alarm.isEnable) {
            String[][] conditions = { { oidPrefix + "FiberRemoPwrAb" + oidSuffix, "abnormal" } };
            addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(),
                    location, Language.AlarmMsg136);
        }

        // 光口连接中断告警
        boolean isFiberActive = slot == 0 ? isMibInCondition(oidPrefix + "FiberActive" + oidSuffix, "enable")
                : true;
        boolean isFiberLinkDown = isMibInCondition(oidPrefix + "FiberLink" + oidSuffix, "down");

        if (isFiberActive && isFiberLinkDown) {
            alarm = getAlarm(rack, shelf, slot, 3, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg137);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 2, 1, isFiberLinkDown);

        // 电口连接中断告警
        boolean isUtpActive = isMibInCondition(oidPrefix + "UtpActive" + oidSuffix, "enable");
        boolean isUtpLinkDown = isMibInCondition(oidPrefix + "UtpLink" + oidSuffix, "down");

        if (isUtpActive && isUtpLinkDown) {
            alarm = getAlarm(rack, shelf, slot, 2, 1);

            if (alarm.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg138);
            }
        }

        // 端口状态信息
        setInterface(rack, shelf, slot, cardType.getModelId(), 1, 1, isUtpLinkDown);

        // 光口环回测试告警
        alarm = getAlarm(rack, shelf, slot, 11, 1);

        if (alarm.isEnable) {
            boolean isFiberLBTest = isMibInCondition(oidPrefix + "FiberLBTest" + oidSuffix, "action");
            boolean isFiberLoop = isMibInCondition(oidPrefix + "FiberOAMLooped" + oidSuffix, "on");

            if (isFiberLBTest || isFiberLoop) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                        Language.AlarmMsg139);
            }
        }

        // 光口接收光功率过低告警
        String rxPowerValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxPWR" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMLow = getAlarm(rack, shelf, slot, 12,
                1);

        if (alarm_RxDBMLow.isFiberRxPowerLow(rxPowerValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMLow.getServerityObject(), location,
                    Language.AlarmMsg142);
        }

        // 光口接收光功率超出范围告警
        String rxSensValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDRxSens" + oidSuffix));
        NMSDeviceAlarmImpl alarm_RxDBMError = getAlarm(rack, shelf, slot,
                13, 1);
        if (alarm_RxDBMError.isFiberRxPowerError(rxPowerValue, rxSensValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_RxDBMError.getServerityObject(), location,
                    Language.AlarmMsg143);
        }

        // 光口温度过高告警
        String tempValue = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "FiberDDTemp" + oidSuffix));
        NMSDeviceAlarmImpl alarm_TemperatureNotFit = getAlarm(rack, shelf, slot,
                14, 1);
        if (alarm_TemperatureNotFit.isEnableAndValueEqualLargerThanParam(tempValue)) {
            addAlarmEvent(vtAlarmEvents, alarm_TemperatureNotFit.getServerityObject(), location,
                    Language.AlarmMsg144);
        }
    }

	/**
	 * subslot is the side index. The card has 2 fibers and no UTP ports. Remote power uses letter
	 * labels, and fiber activity is read only when subslot is 0.
	 */
	private void card1000EASX_2F_alarm(final int rack, final int slot,
			final int subslot, final Card card, final String oidPre,
			final String oidSuffix, final String location,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		NMSDeviceAlarmImpl alarm = null;
		final int fiberNumber = card.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNumber; i++)
		{
			alarm = this.getAlarm(rack, slot, subslot, 10, i);
			if (alarm.isEnable)
			{
				final String[][] condition =
				{
					{ new StringBuilder().append(oidPre).append("Fiber")
							.append(i).append("RemoPwrAb").append(oidSuffix)
							.toString(), "abnormal" },
				};
				this.addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location,
						Language.AlarmMsg132, (char) ('A' + (i - 1)));
			}

		} // end of for(int i = 1; i <= fiberNumber; i++)

		for (int i = 1; i <= fiberNumber; i++)
		{
			final boolean isEnabled = subslot == 0 ? this
					.isMibInCondition(new StringBuilder().append(oidPre)
							.append("Fiber").append(i).append("Active").append(
									oidSuffix).toString(), "enable") : true;

			final boolean isLinkDown = this.isMibInCondition(new StringBuilder()
					.append(oidPre).append("Fiber").append(i).append("Link")
					.append(oidSuffix).toString(), "down");

			if (isEnabled && isLinkDown)
			{
				alarm = this.getAlarm(rack, slot, subslot, 3, i);
				if (alarm.isEnable)
				{
					this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg123, i);
				}
			}
			// Interface kind 2 follows the raw link state for each fiber, whatever the activity.
			this.setInterface(rack, slot, subslot, card.getModelId(), 2, i,
					isLinkDown);
		} // end of for(int i = 1; i <= fiberNumber; i++)

		for (int i = 1; i <= fiberNumber; i++)
		{
			alarm = this.getAlarm(rack, slot, subslot, 11, i);
			if (alarm.isEnable)
			{
				final boolean isLoopback = this.isMibInCondition(new StringBuilder()
						.append(oidPre).append("Fiber").append(i).append(
								"LBTest").append(oidSuffix).toString(), "action");
				final boolean isInLoop = this.isMibInCondition(new StringBuilder()
						.append(oidPre).append("Fiber").append(i).append(
								"OAMLooped").append(oidSuffix).toString(), "on");
				if (isLoopback || isInLoop)
				{
					this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg133, i);
				}
			}

		} // end of for(int i = 1; i <= fiberNumber; i++)

		for (int i = 1; i <= fiberNumber; i++)
		{
			final String fiberRxPower = RrdOperator
					.removeOidValueUnit(this.getMibPropertyValue(new StringBuilder()
							.append(oidPre).append("Fiber").append(i).append(
									"DDRxPWR").append(oidSuffix).toString()));

			NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot,
					subslot, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
						.getServerityObject(), location, Language.AlarmMsg135, i);
			}

			final String fiberRxSens = RrdOperator
					.removeOidValueUnit(this.getMibPropertyValue(new StringBuilder()
							.append(oidPre).append("Fiber").append(i).append(
									"DDRxSens").append(oidSuffix).toString()));
			final NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(
					rack, slot, subslot, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
					fiberRxSens))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
						.getServerityObject(), location, Language.AlarmMsg134, i);
			}
			final String fiberTemp = RrdOperator
					.removeOidValueUnit(this.getMibPropertyValue(new StringBuilder()
							.append(oidPre).append("Fiber").append(i).append(
									"DDTemp").append(oidSuffix).toString()));
			final NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot,
					subslot, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp
						.getServerityObject(), location, Language.AlarmMsg118, i);
			}
		}
	}

	/**
	 * Reads fixed "f2000EAS" names with the suffix and does not use oidPre. Port 1 is the fiber
	 * (interface kind 2) and port 2 the UTP port (kind 1). A port counts as configured for any
	 * SpeedConf other than "disable".
	 */
	private void card2000EAS_1_alarm(final int rack, final int slot,
			final int subslot, final Card card, final String oidPre,
			final String oidSuffix, final String location,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{

		boolean isDown = false;
		NMSDeviceAlarmImpl alarm = null;
		// Diagnostic names are fixed to fiber 1. Their values are passed without unit stripping,
		// unlike the other handlers.
		final String oid1 = "f2000EASFx1DDRxPWR";
		final String oid2 = "f2000EASFx1DDRxSens";
		final String oid3 = "f2000EASFx1DDTemp";
		boolean isEnable = false;
		
		alarm = this.getAlarm(rack, slot, subslot, 10, 1);
		if(alarm.isEnable)
		{
			final String[][] condition = {{"f2000EASPort1RemotePowerSts"+ oidSuffix,"abnormal"}};
			this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg136);
		}
		isDown = this.isMibInCondition("f2000EASPort1Linksts" + oidSuffix, "down");
		alarm = this.getAlarm(rack, slot, subslot, 3, 1);
		if(alarm.isEnable)
		{	isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");	
			if(isEnable)
			{	if(isDown)
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg137);
			}
		}
		// Interface states follow the raw link state even when the port is not configured or the
		// alarm is disabled.
		this.setInterface(rack, slot, subslot, card.getModelId(), 2, 1, isDown);
		
		isDown = this.isMibInCondition("f2000EASPort2Linksts" + oidSuffix, "down");
		alarm = this.getAlarm(rack, slot, subslot, 2, 1);
		if(alarm.isEnable)
		{	isEnable = isMibNotInCondition("f2000EASPort2SpeedConf" + oidSuffix, "disable");	
			if(isEnable)
			{	if(isDown)
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg138);
			}
		}
		this.setInterface(rack, slot, subslot, card.getModelId(), 1, 1, isDown);
		
		//告警12-接收光功率过低
		alarm = this.getAlarm(rack, slot, subslot, 12, 1);
		if(alarm.isEnable)
		{
			isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");
			if(isEnable)
			{
				try
				{
					final String fiberRxPower = this.getMibPropertyValue(oid1 + oidSuffix);
					// Empty values and "---" are skipped. Any exception from the threshold call is
					// caught and dropped, so an unparsable value skips only this check.
					if(!fiberRxPower.equals("")&&!fiberRxPower.equals("---"))
					{
						final boolean isFiberRxPowerLow = alarm.isFiberRxPowerLow(fiberRxPower);
						if(isFiberRxPowerLow)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg142);
						}
					}
				}catch(Exception e){}
			}
		}
		
		//告警13-接收光功率异常
		alarm = this.getAlarm(rack, slot, subslot, 13, 1);
		if(alarm.isEnable)
		{
			isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");
			if(isEnable)
			{
				try
				{
					final String fiberRxPower = this.getMibPropertyValue(oid1 + oidSuffix);
					final String fiberRxSens = this.getMibPropertyValue(oid2 + oidSuffix);
				 
					if(!fiberRxPower.equals("") && !fiberRxPower.equals("---")
							&& !fiberRxSens.equals("") && !fiberRxSens.equals("---"))
					{
						final boolean isFiberRxPowerError = alarm.isFiberRxPowerError(fiberRxPower, fiberRxSens);
						if(isFiberRxPowerError)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg143);
						}
					}
				}catch(Exception e){}
			}
		}
		
		//告警14-光模块温度异常
		alarm = this.getAlarm(rack, slot, subslot, 14, 1);
		if(alarm.isEnable)
		{
			isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");
			if(isEnable)
			{
				try
				{
					final String fiberRxTemperature = this.getMibPropertyValue(oid3 +  oidSuffix);
					if(!fiberRxTemperature.equals("") && !fiberRxTemperature.equals("---"))
					{
						final boolean isAbNormal = alarm.isEnableAndValueEqualLargerThanParam(fiberRxTemperature);
						if(isAbNormal)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg144);
						}
					}
				}catch(Exception e){}
			}
		}
		//告警58-测试中
		alarm = this.getAlarm(rack, slot, subslot, 58, 1);
		if(alarm.isEnable)
		{
			// The test state "on" raises AlarmMsg41 under alarm type 58.
			final boolean isTest = this.isMibInCondition("f2000EASTest" + oidSuffix, "on");
			if(isTest)
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg41);
		}
	}

	/**
	 * Ports 1 and 2 are fibers and ports 3 and 4 are UTP. UTP port p uses alarm and interface
	 * index p minus 2, so Port3 maps to index 1. The other rules are as in card2000EAS_1_alarm.
	 */
	private void card2000EAS_2_alarm(final int rack, final int slot,
			final int subslot, final Card card, final String oidPre,
			final String oidSuffix, final String location,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		boolean isDown = false;
		boolean isEnable = false;
		NMSDeviceAlarmImpl alarm = null;

		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 10, i);
			if(alarm.isEnable)
			{
				final String[][] condition = {{"f2000EASPort"+ i +"RemotePowerSts"+ oidSuffix,"abnormal"}};
				// Remote power is labelled 'A' for port 1 and 'B' for port 2.
				this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, 
						Language.AlarmMsg132,(char)('A'+(i-1)));
			}	
		}
		//告警3-端口Linkdown
		for(int i=1; i<=2; ++i)
		{
			isDown = this.isMibInCondition("f2000EASPort" + i + "Linksts"+ oidSuffix, "down");
			alarm = this.getAlarm(rack, slot, subslot, 3, i);
			if(alarm.isEnable)
			{	
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{	if(isDown)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123,i);
				}					
			}
			this.setInterface(rack, slot, subslot, card.getModelId(), 2, i, isDown);
		}
		for(int i=1; i<=2; ++i)
		{
			final int port = i+2;
			isDown = this.isMibInCondition("f2000EASPort" + port + "Linksts" + oidSuffix, "down");
			alarm = this.getAlarm(rack, slot, subslot, 2, i);
			if(alarm.isEnable)
			{	
				isEnable = isMibNotInCondition("f2000EASPort" + port + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{	if(isDown)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122,port);
				}		
			}
			this.setInterface(rack, slot, subslot, card.getModelId(), 1, i, isDown);
		}

		//告警12-接收光功率过低
		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 12, i);
			if(alarm.isEnable)
			{
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{
					try
					{
						final String fiberRxPower = this.getMibPropertyValue("f2000EASFx" + i +"DDRxPWR" + oidSuffix);
						if(!fiberRxPower.equals("")&&!fiberRxPower.equals("---"))
						{
							final boolean isFiberRxPowerLow = alarm.isFiberRxPowerLow(fiberRxPower);
							if(isFiberRxPowerLow)
							{
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135,i);
							}
						}
					}catch(Exception e){}
				}
			}
		}
		//告警13-接收光功率异常
		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 13, i);
			if(alarm.isEnable)
			{
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{
					try
					{
						final String fiberRxPower = this.getMibPropertyValue("f2000EASFx" + i +"DDRxPWR" + oidSuffix);
						final String fiberRxSens = this.getMibPropertyValue("f2000EASFx" + i +"DDRxSens" + oidSuffix);
					 
						if(!fiberRxPower.equals("") && !fiberRxPower.equals("---")
								&& !fiberRxSens.equals("") && !fiberRxSens.equals("---"))
						{
							final boolean isFiberRxPowerError = alarm.isFiberRxPowerError(fiberRxPower, fiberRxSens);
							if(isFiberRxPowerError)
							{
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134,i);
							}
						}
					}catch(Exception e){}
				}
			}
		}
		//告警14-光模块温度异常
		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 14, i);
			if(alarm.isEnable)
			{
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{
					try
					{
						final String fiberRxTemperature = this.getMibPropertyValue("f2000EASFx"+ i +"DDTemp" +  oidSuffix);
						if(!fiberRxTemperature.equals("") && !fiberRxTemperature.equals("---"))
						{
							final boolean isAbNormal = alarm.isEnableAndValueEqualLargerThanParam(fiberRxTemperature);
							if(isAbNormal)
							{
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118,i);
							}
						}
					}catch(Exception e){}
				}
			}
		}

		//告警58-测试中
		alarm = this.getAlarm(rack, slot, subslot, 58, 1);
		if(alarm.isEnable)
		{
			final boolean isTest = this.isMibInCondition("f2000EASTest" + oidSuffix, "on");
			if(isTest)
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg41);
		}

	}
	
	/**
	 * shelf, frame and slot receive the rack, slot and side index. CARD_2R4G_2S (position 7) has
	 * Line and Client fibers, and CARD_2R4G_3S (position 8) has Line, Pri and Sec. The hex alarm
	 * types equal the decimal ones used elsewhere: 0x0F is 15, 0x03 is 3, 0x0b is 11 and 0x0c to
	 * 0x0e are 12 to 14.
	 */
	private void card2R4G_alarm(int shelf,int frame,int slot,Card card,String head,String tail,String deviceName,Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int frameNum = card.getInterfaceNumFiber();
		for(int i=1;i<=frameNum;i++) {
			NMSDeviceAlarmImpl disableAlarm = getAlarm(shelf, frame, slot, 0x0F, i);
			if(disableAlarm.isEnable) {
				String [][] condition= {
						{head+"Fx"+i+"TxFail"+tail,"fail"}
				};
				// The message argument is a space and the fiber's label from
				// getInterfaceNameFiber, for example " Client".
				addAlarmEvent(vtAlarmEvents,condition,disableAlarm.getServerityObject(),deviceName, Language.AlarmMsg70,
						" "+card.getInterfaceNameFiber(i));
			}
		}
		
		// case values are the card's entries in the Card switch table
		switch(cardSwitchTable()[card.ordinal()]) {
		case 7:{
			for(int i=1;i<=frameNum;i++) {
				NMSDeviceAlarmImpl alarmLink = getAlarm(shelf, frame, slot, 0x03, i);
				if(alarmLink.isEnable) {
					String [][] condition= {
							{head+"Fx"+i+"Link"+tail,"down"}
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLink.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		case 8:{
			NMSDeviceAlarmImpl alarmLink1 = getAlarm(shelf, frame, slot, 0x03, 1);
			if(alarmLink1.isEnable) {
				String [][] condition= {
						{head+"Fx1Link"+tail,"down"}
				};
				addAlarmEvent(vtAlarmEvents,condition,alarmLink1.getServerityObject(),deviceName, Language.AlarmMsg123,
						" "+card.getInterfaceNameFiber(1));
			}
			// With protection "manual" on the three-fiber card, Pri and Sec are reported only
			// while ActivePath names them. Otherwise fibers 2 to frameNum are reported only when
			// the multi-index check from index 2 reports them down.
			boolean isOpticProOn = isMibInCondition(head+"OpticFxPro"+tail, "manual");
			if(isOpticProOn) {
				//primary
				NMSDeviceAlarmImpl alarmLinkPri = getAlarm(shelf, frame, slot, 0x03, 2);
				if(alarmLinkPri.isEnable) {
					String [][] condition= {
							{head+"Fx2Link"+tail,"down"},
							{head+"ActivePath"+tail,"primary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkPri.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(2));
				}
				//secondary
				NMSDeviceAlarmImpl alarmLinkSec = getAlarm(shelf, frame, slot, 0x03, 3);
				if(alarmLinkSec.isEnable) {
					String [][] condition= {
							{head+"Fx3Link"+tail,"down"},
							{head+"ActivePath"+tail,"secondary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkSec.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(3));
				}
			}else {
				boolean isAllDown=isMibInConditionMultiIndex(head+"Fx%sLink"+tail,"down",2,frameNum-1);
				if(isAllDown) {
					for(int i=2;i<=frameNum;i++) {
						NMSDeviceAlarmImpl alarmLinkAll = getAlarm(shelf, frame, slot, 0x03, i);
						if(alarmLinkAll.isEnable) {
							String [][] condition= {
									{head+"Fx"+i+"Link"+tail,"down"}
							};
							addAlarmEvent(vtAlarmEvents,condition,alarmLinkAll.getServerityObject(),deviceName, Language.AlarmMsg123,
									" "+card.getInterfaceNameFiber(i));
						}
					}
				}
			}
		}
		}
		{
			// "all-enable" covers both sides. Line-side loopback uses index 1 and the Line label;
			// client-side loopback uses index 2.
			boolean isAllLBEnable = isMibInCondition(head+"Lbsetting"+tail, "all-enable");
			boolean isLineLBEnable = isMibInCondition(head+"Lbsetting"+tail, "line-side-enable");
			boolean isClientLBEnable = isMibInCondition(head+"Lbsetting"+tail, "primary-secondary-enable");
			//line
			if(isAllLBEnable ||isLineLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 1);
				if(alarmLB.isEnable) {
					addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
							" "+card.getInterfaceNameFiber(1));
				}
			}	
			
			//client LB
			if(isAllLBEnable ||isClientLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 2);
				if(alarmLB.isEnable) {
					// Client loopback on the three-fiber card raises AlarmMsg140 without a label.
					// The two-fiber card raises AlarmMsg133 with the Client label.
					switch(cardSwitchTable()[card.ordinal()]) {
					case 8:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg140);
						break;
					}
					case 7:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
								" "+card.getInterfaceNameFiber(2));
						break;
					}
					}
				}
			}
		}
		//光功率告警
		for(int i=1;i<=frameNum;i++) {
			String rxPowStr =RrdOperator.removeOidValueUnit( getMibPropertyValue(head+"Fx"+i+"DDRxPWR"+tail)); 
			NMSDeviceAlarmImpl alarmLow = getAlarm(shelf, frame, slot, 0x0c, i);
			if(alarmLow.isFiberRxPowerLow(rxPowStr)) {
				addAlarmEvent(vtAlarmEvents,alarmLow.getServerityObject(),deviceName, Language.AlarmMsg135,
						" "+card.getInterfaceNameFiber(i));
			}
			String rxSensStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDRxSens"+tail));
			NMSDeviceAlarmImpl alarmError = getAlarm(shelf, frame, slot, 0x0d, i);
			if(alarmError.isFiberRxPowerError(rxPowStr, rxSensStr)) {
				addAlarmEvent(vtAlarmEvents,alarmError.getServerityObject(),deviceName, Language.AlarmMsg134,
						" "+card.getInterfaceNameFiber(i));
			}
			String tmpStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDTemp"+tail));
			NMSDeviceAlarmImpl alarmtmp = getAlarm(shelf, frame, slot, 0x0e, i);
			if(alarmtmp.isEnableAndValueEqualLargerThanParam(tmpStr)) {
				addAlarmEvent(vtAlarmEvents,alarmtmp.getServerityObject(),deviceName, Language.AlarmMsg118,
						" "+card.getInterfaceNameFiber(i));
			}
		}
	}
	/**
	 * Same layout as card2R4G_alarm, for CARD_3R27G_2S (position 9) and CARD_3R27G_3S (position
	 * 10). Here protection "on" selects the down-together test and any other value the per-path
	 * test, and the loopback values are "line-client-enable" and "client-side-enable".
	 */
	private void card3R27G_alarm(int shelf,int frame,int slot,Card card,String head,String tail,String deviceName,Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int frameNum = card.getInterfaceNumFiber();
		for(int i=1;i<=frameNum;i++) {
			NMSDeviceAlarmImpl disableAlarm = getAlarm(shelf, frame, slot, 0x0F, i);
			if(disableAlarm.isEnable) {
				String [][] condition= {
						{head+"Fx"+i+"TxFail"+tail,"fail"}
				};
				addAlarmEvent(vtAlarmEvents,condition,disableAlarm.getServerityObject(),deviceName, Language.AlarmMsg70,
						" "+card.getInterfaceNameFiber(i));
			}
		}
		
		// case values are the card's entries in the Card switch table
		switch(cardSwitchTable()[card.ordinal()]) {
		case 9:{
			for(int i=1;i<=frameNum;i++) {
				NMSDeviceAlarmImpl alarmLink = getAlarm(shelf, frame, slot, 0x03, i);
				if(alarmLink.isEnable) {
					String [][] condition= {
							{head+"Fx"+i+"Link"+tail,"down"}
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLink.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		case 10:{
			NMSDeviceAlarmImpl alarmLink1 = getAlarm(shelf, frame, slot, 0x03, 1);
			if(alarmLink1.isEnable) {
				String [][] condition= {
						{head+"Fx1Link"+tail,"down"}
				};
				addAlarmEvent(vtAlarmEvents,condition,alarmLink1.getServerityObject(),deviceName, Language.AlarmMsg123,
						" "+card.getInterfaceNameFiber(1));
			}
			boolean isOpticProOn = isMibInCondition(head+"OpticFxPro"+tail, "on");
			if(isOpticProOn) {
				boolean isAllDown=isMibInConditionMultiIndex(head+"Fx%sLink"+tail,"down",2,frameNum-1);
				if(isAllDown) {
					for(int i=2;i<=frameNum;i++) {
						NMSDeviceAlarmImpl alarmLinkAll = getAlarm(shelf, frame, slot, 0x03, i);
						if(alarmLinkAll.isEnable) {
							String [][] condition= {
									{head+"Fx"+i+"Link"+tail,"down"}
							};
							addAlarmEvent(vtAlarmEvents,condition,alarmLinkAll.getServerityObject(),deviceName, Language.AlarmMsg123,
									" "+card.getInterfaceNameFiber(i));
						}
					}
				}
			}else{
				//primary
				NMSDeviceAlarmImpl alarmLinkPri = getAlarm(shelf, frame, slot, 0x03, 2);
				if(alarmLinkPri.isEnable) {
					String [][] condition= {
							{head+"Fx2Link"+tail,"down"},
							{head+"ActivePath"+tail,"primary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkPri.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(2));
				}
				//secondary
				NMSDeviceAlarmImpl alarmLinkSec = getAlarm(shelf, frame, slot, 0x03, 3);
				if(alarmLinkSec.isEnable) {
					String [][] condition= {
							{head+"Fx3Link"+tail,"down"},
							{head+"ActivePath"+tail,"secondary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkSec.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(3));
				}
			}
			// interface link state
			for(int i=1;i<=frameNum;i++) {
				boolean isInterfaceLinkDown=isMibInCondition(head+"Fx"+i+"Link"+tail, "down");
				setInterface(shelf,frame,slot, card.getModelId(), 2, i, isInterfaceLinkDown);
			}
		}
		}
		{
			boolean isAllLBEnable = isMibInCondition(head+"Lbsetting"+tail, "line-client-enable");
			boolean isLineLBEnable = isMibInCondition(head+"Lbsetting"+tail, "line-side-enable");
			boolean isClientLBEnable = isMibInCondition(head+"Lbsetting"+tail, "client-side-enable");
			//line
			if(isAllLBEnable ||isLineLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 1);
				if(alarmLB.isEnable) {
					addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
							" "+card.getInterfaceNameFiber(1));
				}
			}	
			
			//client LB
			if(isAllLBEnable ||isClientLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 2);
				if(alarmLB.isEnable) {
					switch(cardSwitchTable()[card.ordinal()]) {
					case 10:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg140);
						break;
					}
					case 9:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
								" "+card.getInterfaceNameFiber(2));
						break;
					}
					}
				}
			}
		}
		//光功率告警
		for(int i=1;i<=frameNum;i++) {
			String rxPowStr =RrdOperator.removeOidValueUnit( getMibPropertyValue(head+"Fx"+i+"DDRxPWR"+tail)); 
			NMSDeviceAlarmImpl alarmLow = getAlarm(shelf, frame, slot, 0x0c, i);
			if(alarmLow.isFiberRxPowerLow(rxPowStr)) {
				addAlarmEvent(vtAlarmEvents,alarmLow.getServerityObject(),deviceName, Language.AlarmMsg135,
						" "+card.getInterfaceNameFiber(i));
			}
			String rxSensStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDRxSens"+tail));
			NMSDeviceAlarmImpl alarmError = getAlarm(shelf, frame, slot, 0x0d, i);
			if(alarmError.isFiberRxPowerError(rxPowStr, rxSensStr)) {
				addAlarmEvent(vtAlarmEvents,alarmError.getServerityObject(),deviceName, Language.AlarmMsg134,
						" "+card.getInterfaceNameFiber(i));
			}
			String tmpStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDTemp"+tail));
			NMSDeviceAlarmImpl alarmtmp = getAlarm(shelf, frame, slot, 0x0e, i);
			if(alarmtmp.isEnableAndValueEqualLargerThanParam(tmpStr)) {
				addAlarmEvent(vtAlarmEvents,alarmtmp.getServerityObject(),deviceName, Language.AlarmMsg118,
						" "+card.getInterfaceNameFiber(i));
			}
		}
	}
	
	/**
	 * CARD_3R10G_SS has Line and Client fibers. A system failure is raised under alarm type 18,
	 * and a fiber loopback is passed together with LbEnable "enable" and that fiber's Lbsetting
	 * "on".
	 */
	private void card3R10G_alarm(int rack, int slot, int side, Card cardType, 
			String baseOid, String suffixOid, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = cardType.getInterfaceNumFiber();
		NMSDeviceAlarmImpl alm;
		
		// 系统状态
		alm = getAlarm(rack, slot, side, 18, 1);
		if (alm.isEnable) {
			String[][] conditionSystem = {{baseOid+"SystemOK"+suffixOid, "failure"}};
			addAlarmEvent(vtAlarmEvents, conditionSystem, alm.getServerityObject(), location, Language.AlarmMsg15);
		}
		
		// 发送失效
		for (int i = 1; i <= fiberNum; i++) {
			alm = getAlarm(rack, slot, side, 15, i);

			if (alm.isEnable) {
				String[][] conditionTxFail = {{baseOid+"Fx"+i+"TxFail"+suffixOid, "fail"}};
				addAlarmEvent(vtAlarmEvents, conditionTxFail, alm.getServerityObject(), location, Language.AlarmMsg70, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}
		
		// 线路失效
		for (int i = 1; i <= fiberNum; i++) {
			alm = getAlarm(rack, slot, side, 3, i);

			if (alm.isEnable) {
				String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, alm.getServerityObject(), location, Language.AlarmMsg123, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}
		
		// 环回模式激活
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl almLoop = getAlarm(rack, slot, side, 11, i);
			if (almLoop.isEnable) {
				String[][] conditionLB = {
						{baseOid+"LbEnable"+suffixOid, "enable"},
						{baseOid+"Fx"+i+"Lbsetting"+suffixOid, "on"}
				};
				addAlarmEvent(vtAlarmEvents, conditionLB, almLoop.getServerityObject(), location, Language.AlarmMsg133, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}
		
		// 接收光功率门限
		for (int i = 1; i <= fiberNum; i++) {
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxPWR"+suffixOid));
			
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxSens"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDTemp"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}

	}
	
	/***
	 * 1000DS 告警
	 */
	private void card1000DS_alarm(int rack, int slot, int side, Card cardType, 
			String baseOid, String suffixOid, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		// CARD_1000DS has 2 fibers. Tx-fail and link messages get the fiber number as an Integer.
		// The diagnostic names use "DDRxPwr" with lower-case "wr".
		int fiberNum = cardType.getInterfaceNumFiber();
		NMSDeviceAlarmImpl alarm;
		
		// 发送失效
		for (int i = 1; i <= fiberNum; i++) {
			alarm = getAlarm(rack, slot, side, 15, i);

			if (alarm.isEnable) {
				String[][] conditionTxFail = {{baseOid+"Fx"+i+"TxFail"+suffixOid, "fail"}};
				addAlarmEvent(vtAlarmEvents, conditionTxFail, alarm.getServerityObject(), location, Language.AlarmMsg70, Integer.valueOf(i));
			}
		}
		
		// 线路失效
		for (int i = 1; i <= fiberNum; i++) {
			alarm = getAlarm(rack, slot, side, 3, i);

			if (alarm.isEnable) {
				String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, alarm.getServerityObject(), location, Language.AlarmMsg123, Integer.valueOf(i));
			}
		}
		
		// 接收光功率门限
		for (int i = 1; i <= fiberNum; i++) {
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxPwr"+suffixOid));

			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxSens"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDTemp"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}

	}
	
	/**
	 * Positions 12 and 14 (CARD_10G_SX and CARD_10G_XX) check every fiber's link. Position 13
	 * (CARD_10G_SXX) applies protection rules. A system failure is raised under alarm type 18 for
	 * all three.
	 */
	private void card10G_alarm(int rack, int slot, int side, Card cardType, 
			String baseOid, String suffixOid, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = cardType.getInterfaceNumFiber();
		NMSDeviceAlarmImpl alm;
		// 系统状态
		alm = getAlarm(rack, slot, side, 18, 1);
		if (alm.isEnable) {
			String[][] conditionSystem = {{baseOid+"SystemOK"+suffixOid, "failure"}};
			addAlarmEvent(vtAlarmEvents, conditionSystem, alm.getServerityObject(), location, Language.AlarmMsg15);
		}
		
		// 线路失效
		switch (cardSwitchTable()[cardType.ordinal()]) {
		case 12:
		case 14:
			for (int i = 1; i <= fiberNum; i++) {
				alm = getAlarm(rack, slot, side, 3, i);

				if (alm.isEnable) {
					String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
					addAlarmEvent(vtAlarmEvents, conditionFiberLink, alm.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(i));
				}
			}
			break;
		case 13: {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, 1);
			if (alarm.isEnable) {
				String[][] conditionFiber1Link = {{baseOid+"Fx1Link"+suffixOid, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiber1Link, alarm.getServerityObject(), location, Language.AlarmMsg123, 
						" "+cardType.getInterfaceNameFiber(1));
			}
			
			// 光口保护模式: 手动时只对当前工作路径告警, 自动时所有备份光口都断开才告警
			String opMode = getMibPropertyValue(baseOid+"OpticFxPro"+suffixOid);
			// "semi-auto" counts as auto. For any other mode, neither branch breaks out, so the
			// loop after them checks fibers 2 and 3 without a path row.
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");
			if (isManual) {
				NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 3, 2);
				if (alarmPri.isEnable) {
					String[][] conditionManulPri = {
							{baseOid+"Fx2Link"+suffixOid, "down"},
							{baseOid+"ActivePath"+suffixOid, "primary"}
					};
					addAlarmEvent(vtAlarmEvents, conditionManulPri, alarmPri.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(2));
				}
				NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 3, 3);
				if (alarmSec.isEnable) {
					String[][] conditionManulSec = {
							{baseOid+"Fx3Link"+suffixOid, "down"},
							{baseOid+"ActivePath"+suffixOid, "second"}
					};
					addAlarmEvent(vtAlarmEvents, conditionManulSec, alarmSec.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(3));
				}
				// This break leaves the whole switch, so manual mode skips the automatic and
				// fallback checks.
				break;
			}
			if (isAuto) {
				boolean isFxAllDown = isMibInConditionMultiIndex(baseOid+"Fx%sLink"+suffixOid, "down", 2, fiberNum - 1);
				if (isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						NMSDeviceAlarmImpl alarmAuto = getAlarm(rack, slot, side, 3, i);
						if (alarmAuto.isEnable) {
							String[][] conditionManulPriLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
							addAlarmEvent(vtAlarmEvents, conditionManulPriLink, alarmAuto.getServerityObject(), location, Language.AlarmMsg123, 
									" "+cardType.getInterfaceNameFiber(i));
						}
					}
				}
				break;
			}
			for (int i = 2; i <= fiberNum; i++) {
				NMSDeviceAlarmImpl almElse = getAlarm(rack, slot, side, 3, i);
				if (almElse.isEnable) {
					String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
					addAlarmEvent(vtAlarmEvents, conditionFiberLink, almElse.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		default:
			break;
		}
		
		// A loopback raises when LbEnable is "enable" for the whole card or the fiber's Lbsetting
		// is "on". The 3R10G handler instead passes both rows together.
		boolean isLBAll = isMibInCondition(baseOid+"LbEnable"+suffixOid, "enable");
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl almLoop = getAlarm(rack, slot, side, 11, i);
			if (almLoop.isEnable) {
				boolean isLB = isMibInCondition(baseOid+"Fx"+i+"Lbsetting"+suffixOid, "on");
				if (isLBAll || isLB) {
					addAlarmEvent(vtAlarmEvents, almLoop.getServerityObject(), location, Language.AlarmMsg133, 
							" "+cardType.getInterfaceNameFiber(i));
				}
			}
		}
		
		// 发送误码状态
		if (Version.VERSION == 6) {
			// Index 1 is the Line side and 2 the Client side, and the label is placed in the BERT
			// name, for example "BertLineTxMode".
			for (int i = 1; i <= 2; i++) {
				NMSDeviceAlarmImpl almTx = getAlarm(rack, slot, side, 16, i);
				
				if (almTx.isEnable) {
					String LineClient = i==1?"Line":"Client";
					boolean isTxBERT = isMibInCondition(baseOid+"Bert"+LineClient+"TxMode"+suffixOid, "enable");
					if (isTxBERT) {
						addAlarmEvent(vtAlarmEvents, almTx.getServerityObject(), location, Language.AlarmMsg119, 
	    						" "+LineClient);
					}
				}
			}
		}
		
		// 接收误码状态
		if (Version.VERSION == 6) {
			for (int i = 1; i <= 2; i++) {
				NMSDeviceAlarmImpl almRx = getAlarm(rack, slot, side, 17, i);
				
				if (almRx.isEnable) {
					String LineClient = i==1?"Line":"Client";
					boolean isRxBERT = isMibInCondition(baseOid+"Bert"+LineClient+"RxMode"+suffixOid, "enable");
					if (isRxBERT) {
						addAlarmEvent(vtAlarmEvents, almRx.getServerityObject(), location, Language.AlarmMsg120, 
	    						" "+LineClient);
					}
				}
			}
		}
		
		// 波长不一致(从第二路光口开始检查)
		if (Version.VERSION == 6) {
			// Wavelength status is examined only for fibers 2 and up, and only when the DD, DD
			// status and tunable flags all read "yes".
			for (int i = 2; i <= fiberNum; i++) {
				NMSDeviceAlarmImpl almWave = getAlarm(rack, slot, side, 19, i);
				
				if (almWave.isEnable) {
					boolean isSFP = isMibInCondition(baseOid+"Fx"+i+"DD"+suffixOid, "yes");
					boolean isDD = isMibInCondition(baseOid+"Fx"+i+"DDStatus"+suffixOid, "yes");
					boolean isTunable = isMibInCondition(baseOid+"TunableXFP"+i+suffixOid, "yes");
					if (isSFP && isDD && isTunable) {
						String[][] conditionWaveAb = {{baseOid+"XFP"+i+"WaveLengthStatus"+suffixOid, "abnormal"}};
						addAlarmEvent(vtAlarmEvents, conditionWaveAb, almWave.getServerityObject(), location, Language.AlarmMsg117, 
	    						" "+cardType.getInterfaceNameFiber(i));
					}
				}
			}		
		}
		
		// 接收光功率门限
		for (int i = 1; i <= fiberNum; i++) {
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxPWR"+suffixOid));
			
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxSens"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDTemp"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}

	}

    /**
     * CARD_16G_3R has 4 fibers. In "protection" work mode only 3 are checked. Fibers 2 and 3 are
     * then reported only while WorkingPathStatus names them, and fiber 1 always.
     */
    private void card16G_3R_alarm(int rack, int slot, int side, Card cardType,
            String head_oid, String tail_oid, String location,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        int fiberNum = cardType.getInterfaceNumFiber();

        String WKMODE = ("WorkMode");
        String wkMode1 = getMibPropertyValue(head_oid + WKMODE + tail_oid);

        // protection mode always uses three fiber paths (line, primary, secondary)
        if (wkMode1.equals("protection"))
            fiberNum = 3;

        // Tx fault matches "failure", and each message gets the fiber number rather than a label.
        for (int i = 1; i <= fiberNum; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 15, i);
            if (!alarm.isEnable)
                continue;

            String[][] conditionTxFail = { { head_oid + "Fx" + i + "TxFault"
                    + tail_oid, "failure" } };
            addAlarmEvent(vtAlarmEvents, conditionTxFail,
                    alarm.getServerityObject(), location,
                    Language.AlarmMsg70, i);
        }

        if (!wkMode1.equals("protection")) {
            for (int i = 1; i <= fiberNum; ++i) {
                NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
                if (!alarm.isEnable)
                    continue;

                String[][] conditionFiber1Link = { { head_oid + "Fx" + i + "Link"
                        + tail_oid, "down" } };
                addAlarmEvent(vtAlarmEvents, conditionFiber1Link,
                        alarm.getServerityObject(), location,
                        Language.AlarmMsg123, i);
            }
        } else {
            NMSDeviceAlarmImpl alarmLine = getAlarm(rack, slot, side, 3, 1);
            if (alarmLine.isEnable) {
                String[][] conditionLine = { { head_oid + "Fx1Link"
                        + tail_oid, "down" } };
                addAlarmEvent(vtAlarmEvents, conditionLine,
                        alarmLine.getServerityObject(), location,
                        Language.AlarmMsg123, 1);
            }

            NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 3, 2);
            if (alarmPri.isEnable) {
                String[][] conditionManulPri = { { head_oid + "Fx2Link"
                        + tail_oid, "down" },
                        { head_oid + "WorkingPathStatus" + tail_oid,
                                "primary" } };
                addAlarmEvent(vtAlarmEvents, conditionManulPri,
                        alarmPri.getServerityObject(), location,
                        Language.AlarmMsg123, 2);
            }
            NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 3, 3);
            if (alarmSec.isEnable) {
                String[][] conditionManulSec = { { head_oid + "Fx3Link"
                        + tail_oid, "down" },
                        { head_oid + "WorkingPathStatus" + tail_oid,
                                "secondary" } };
                addAlarmEvent(vtAlarmEvents, conditionManulSec,
                        alarmSec.getServerityObject(), location,
                        Language.AlarmMsg123, 3);
            }
        }

        for (int i = 1; i <= fiberNum; ++i) {
            NMSDeviceAlarmImpl almLoop = getAlarm(rack, slot, side, 11, i);
            if (almLoop.isEnable) {
                boolean isLB = isMibInCondition(head_oid + "Fx" + i
                        + "Lbsetting" + tail_oid, "enable");
                if (isLB) {
                    addAlarmEvent(vtAlarmEvents,almLoop.getServerityObject(), location,
                            Language.AlarmMsg133, i);
                }
            }
        }

        for (int i = 1; i <= fiberNum; i++) {
            String fiberRxPower = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(head_oid + "Fx" + i + "DDRxPWR"+tail_oid)
            );
            NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
            if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
                addAlarmEvent(vtAlarmEvents,alarmFiberRxPowerLow.getServerityObject(), location,
                        Language.AlarmMsg135, i);
            }

            String fiberRxSens = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(head_oid + "Fx" + i + "DDRxSens"+tail_oid)
            );
            NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
            if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
                addAlarmEvent(vtAlarmEvents,alarmFiberRxPowerError.getServerityObject(), location,
                        Language.AlarmMsg134, i);
            }

            String fiberTemp = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(head_oid + "Fx" + i + "DDTemp"+tail_oid)
            );
            NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
            if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location,
                        Language.AlarmMsg118, i);
            }
        }
    }

    /**
     * Reads fixed "f40G1Q4S" names with the suffix, for four QSFP+ and four SFP+ modules, and
     * every fault check needs Present "have". Threshold checks take the text before the first
     * space as a float and compare it with the alarm's param parsed as an integer. A reading of
     * 51.2 against param "50" raises the temperature alarm. "---", empty values and parse failures
     * skip the check.
     */
    private void card40G_1Q4S_alarm(int rack, int slot, int side,Card card,
                                    String head_oid, String tail_oid, String location,
                                    Vector<NMSAlarmEventImpl> vtAlarmEvents) {

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 72, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SQSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SQSFPP" + i + "TxFault" + tail_oid, "failure"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg182, "QSFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 73, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SQSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SQSFPP" + i + "LOS" + tail_oid, "yes"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg197, "QSFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 74, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SQSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SQSFPP" + i + "CDRLock" + tail_oid, "not-locked"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg184, "QSFP+ " + i);
        }
        {
            // The QSFP+ temperature is a single card-wide value under alarm type 78, index 1.
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 78, 1);
            if (alarm.isEnable) {
                String temp = getMibPropertyValue("f40G1Q4SQSFPPTemp" + tail_oid);
                if (temp.length() != 0) {
                    try {
                        String value = temp.split(" ")[0];
                        if (!value.equals("---")) {
                            if (Float.parseFloat(value) >= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg188, "QSFP+");

                            }
                        }
                    }catch (Exception ex){}
                }
            }
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 69, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SSFPP" + i + "TxFault" + tail_oid, "failure"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(), location,
                    Language.AlarmMsg182, "SFP+ " + i);
        }

        for (int i = 1; i <= 4; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 70, i);
            if (!alarm.isEnable) continue;

            String[][] conditions = {
                    {"f40G1Q4SSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SSFPP" + i + "LOS" + tail_oid, "yes"}
            };
            addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location,
                    Language.AlarmMsg197, "SFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 71, i);
            if (!alarm.isEnable)continue;

            String[][]conditions = {
                    {"f40G1Q4SSFPP" + i + "Present" + tail_oid, "have"},
                    {"f40G1Q4SSFPP" + i + "CDRLock" + tail_oid, "not-locked"}
            };
            addAlarmEvent(vtAlarmEvents,conditions,alarm.getServerityObject(),location,
                    Language.AlarmMsg184, "SFP+ " + i);
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 75, i);
            if (alarm.isEnable) {
                // Receive power at or below the param raises AlarmMsg198 for that SFP+ module.
                String power = getMibPropertyValue("f40G1Q4SSFPP" + i + "RxPower" + tail_oid);
                if (power.length() != 0) {
                    try {
                        String value = power.split(" ")[0];
                        if (!value.equals("---")) {
                            if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg198, "SFP+ " + i);
                            }
                        }
                    }catch(Exception ex){}
                }
            }
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 76, i);
            if (alarm.isEnable) {
                // The sensitivity string is read even when a param is set; it is used only when
                // the param is empty.
                String power = getMibPropertyValue("f40G1Q4SSFPP" + i + "RxPower" + tail_oid);
                String sens = getMibPropertyValue("f40G1Q4SSFPP" + i + "RxSens" + tail_oid);
                if (power.length() != 0) {
                    try {
                        String value = power.split(" ")[0];
                        if (!value.equals("---")) {
                            // without a configured threshold, compare against the reported sensitivity
                            if (alarm.param.length() == 0) {
                                if (sens.length() != 0) {
                                    String value1 = sens.split(" ")[0];
                                    if (!value1.equals("---")) {
                                        if (Float.parseFloat(value) <= Float.parseFloat(value1)) {
                                            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                                    Language.AlarmMsg199, "SFP+ " + i);
                                        }
                                    }
                                }
                            } else if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg199, "SFP+ " + i);
                            }
                        }
                    }catch(Exception ex){}
                }
            }
        }

        for(int i = 1; i <=4 ; ++i) {
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 77, i);
            if (alarm.isEnable) {
                String temp = getMibPropertyValue("f40G1Q4SSFPP" + i + "Temp" + tail_oid);
                if (temp.length() != 0) {
                    try {
                        String value = temp.split(" ")[0];
                        if (!value.equals("---")) {
                            if (Float.parseFloat(value) >= Integer.parseInt(alarm.param)) {
                                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                                        Language.AlarmMsg188, "SFP+ " + i);
                            }
                        }
                    }catch (Exception ex){}
                }
            }
        }

        {
            // Any of the three loopback settings reading "enable" raises AlarmMsg41 once under
            // alarm type 58.
            NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 58, 1);
            if (alarm.isEnable) {
                boolean lb1 = isMibInCondition("f40G1Q4SSFPLBT" + tail_oid, "enable");
                boolean lb2 = isMibInCondition("f40G1Q4SQSFPLBT" + tail_oid, "enable");
                boolean lb3 = isMibInCondition("f40G1Q4SSFPQSFPLBT" + tail_oid, "enable");
                if (lb1 || lb2 || lb3) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
                            Language.AlarmMsg41);
                }
            }
        }
    }

    /**
     * CARD_10GE_TS and CARD_10GE_TX. Fiber link down, UTP link down and temperature "over" raise
     * at the fixed major severity with no configured-alarm gate.
     */
    private void card10GE_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {

        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxLink" + oid_msg_str, "down",
                severty, location, Language.AlarmMsg31);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "UtpLink" + oid_msg_str, "down",
                severty, location, Language.AlarmMsg54);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "TempSTS" + oid_msg_str, "over",
                severty, location, Language.AlarmMsg92);

    }

    /**
     * A fiber transmit failure reading "detect" is the only minor check.
     */
    private void card10GE_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxTxFail" + oid_msg_str, "detect",
                severty, location, Language.AlarmMsg91);
    }

    /**
     * A disabled fiber port or UTP port raises at the fixed warning severity.
     */
    private void card10GE_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxActive" + oid_msg_str, "disable",
                severty, location, Language.AlarmMsg4);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "UtpActive" + oid_msg_str, "disable",
                severty, location, Language.AlarmMsg51);
    }

    /**
     * Fiber and UTP loopback each count only for the exact value "enable".
     */
    private void card10GE_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxLoopback" + oid_msg_str, "enable",
                severty, location, Language.AlarmMsg21);
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "UtpLoopback" + oid_msg_str, "enable",
                severty, location, Language.AlarmMsg93);
    }

    /**
     * CARD_100I_2E has 2 UTP ports. The per-port UTP link message is raised at major severity only
     * when the multi-index check over 1 to utpNum reports "down"; otherwise
     * card100I2E_alarmWarning raises it at warning severity.
     */
    private void card100I2E_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
        int utpNum = cardType.getInterfaceNumUTP();
        addAlarmEvent(vtAlarmEvents, oid_optical_str + "FxLink" + oid_msg_str, "down",
                severty, location, Language.AlarmMsg31);
        boolean isUTPAllDown = isMibInConditionMultiIndex(oid_optical_str + "Utp%sLink" + oid_msg_str
                , "down", 1, utpNum);
        if (isUTPAllDown) {
			String[][] conditionUTP = {{oid_optical_str + "Utp%sLink" + oid_msg_str, "down"},};
            addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP
                    , severty, location, Language.AlarmMsg53, 1, utpNum);
        }
    }

    private void card100I2E_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {

		// Far-end fault "detected" and fiber remote power "abnormal" raise at the fixed minor
		// severity.
		String[][] conditionFEF = {{oid_optical_str + "FxFEF" + oid_msg_str, "detected"},};
        addAlarmEvent(vtAlarmEvents, conditionFEF, severty, location, Language.AlarmMsg45);

		String[][] conditionPower = {{oid_optical_str + "FxRemoPWRAb" + oid_msg_str, "abnormal"},};
        addAlarmEvent(vtAlarmEvents, conditionPower, severty, location, Language.AlarmMsg49);
    }

    /**
     * The per-port UTP check runs here only when the all-ports check is false. Disabled in-band
     * management is reported on the local side (site_id 0) only.
     */
    private void card100I2E_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            int site_id, Card cardType, String oid_optical_str,
            String oid_msg_str, String location, Language.LangObject severty) {
        int utpNum = cardType .getInterfaceNumUTP();
        boolean isUTPAllDown = isMibInConditionMultiIndex(oid_optical_str + "Utp%sLink" + oid_msg_str
                                , "down", 1, utpNum);
        if (!isUTPAllDown) {
			String[][] conditionUTP = {{oid_optical_str + "Utp%sLink" + oid_msg_str, "down"},};
            addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP
                    , severty, location, Language.AlarmMsg53, 1, utpNum);
        }

        if (site_id == 0) {
			String[][] condition = {{oid_optical_str + "InBandManag" + oid_msg_str, "disable"},};
            addAlarmEvent( vtAlarmEvents, condition, severty, location, Language.AlarmMsg48);
        }
    }

    private void card100I2E_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
            Card cardType, String oid_optical_str, String oid_msg_str,
            String location, Language.LangObject severty) {
    }
	/**
	 * Serves CARD_Protection, including the OPS52 text. Primary or secondary signal loss is passed
	 * together with WorkingPath naming that path. Both signals lost raises AlarmMsg102 whatever
	 * the working path is.
	 */
	private void cardProtection_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
		//check1
		this.addAlarmEvent(vtAlarmEvents, 
				oidPrefix + "SystemOkLED" + oidSuffix, // mib name
				"off", 								   // condition
				severity, location, Language.AlarmMsg15);
		
		//check2
		String[][] conditionPriLoss = new String[][]{
				{oidPrefix + "WorkingPath"   + oidSuffix, "primary" },
				{oidPrefix + "PrimarySignal" + oidSuffix, "signalLoss"}
				};
		this.addAlarmEvent(vtAlarmEvents, conditionPriLoss, severity, location, Language.AlarmMsg100);

		//check3
		String[][] conditionSecLoss = new String[][]{
				{oidPrefix + "WorkingPath"    + oidSuffix, "secondary" },
				{oidPrefix + "SecondarySignal" + oidSuffix, "signalLoss"}
				};
		this.addAlarmEvent(vtAlarmEvents, conditionSecLoss, severity, location, Language.AlarmMsg101);

		//check4
		String[][] conditionBothLoss = new String[][]{
				{oidPrefix + "PrimarySignal"   + oidSuffix, "signalLoss"},
				{oidPrefix + "SecondarySignal" + oidSuffix, "signalLoss"}
				};
		this.addAlarmEvent(vtAlarmEvents, conditionBothLoss, severity, location, Language.AlarmMsg102);
		
	}
	
	private void cardProtection_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
	}
	
	private void cardProtection_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
	}
	
	private void cardProtection_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
		
	}
	
	/**
	 * Handles CARD_OAB15. The alarm register text is parsed in base 2, so "0100" gives 4 and
	 * raises AlarmMsg192, while text that is not binary is caught and raises nothing.
	 */
	private void cardOAB15_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
										
			// alarm register, read as a binary string
			NMSDeviceAlarmImpl alarmOn = getAlarm(rack, slot, side, 9, 1);
			if (alarmOn.isEnable) {
				try {
					int Alarm = Integer.parseInt(this.getMibPropertyValue(oidPrefix+"Alarm" + oidSuffix), 2);
					if (Alarm != 0) {
						this.addAlarmEvent(vtAlarmEvents, alarmOn.getServerityObject(), location, Language.AlarmMsg192);
					}
				} catch (Exception ex) {			
				}
			}

			// pump power status
			NMSDeviceAlarmImpl pumpInactive = getAlarm(rack, slot, side, 66, 1);
			// A pump power status of "0" raises AlarmMsg193 when alarm type 66 is enabled.
			if (pumpInactive.isEnable && this.isMibInCondition(	oidPrefix+"PumpPowerStatus"	+ oidSuffix, "0") ) {					
				this.addAlarmEvent(vtAlarmEvents, pumpInactive.getServerityObject(), location, Language.AlarmMsg193);
			}					
	

	}
	
	

	
	/**
	 * Handles CARD_OPS51. Working-path loss needs the working path to be the one whose signal is
	 * lost. Primary and secondary loss raise independently, under alarm types 54 and 55.
	 */
	private void cardOPS51_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) 
	{
		boolean isPriLoss = this.isMibInCondition(oidPrefix + "PrimarySignal"   + oidSuffix, "signalLoss");
		boolean isSecLoss = this.isMibInCondition(oidPrefix + "SecondarySignal" + oidSuffix, "signalLoss");
		
		NMSDeviceAlarmImpl alarmWorLoss = getAlarm(rack, slot, side, 53, 1);	
		if (alarmWorLoss.isEnable) 
		{
			boolean isPri = this.isMibInCondition(oidPrefix + "WorkingPath"    + oidSuffix, "primary");
			boolean isSec = this.isMibInCondition(oidPrefix + "WorkingPath"    + oidSuffix, "secondary");
			
			if ((isPri && isPriLoss) || (isSec && isSecLoss))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmWorLoss.getServerityObject(), location, Language.AlarmMsg177);
			}
		}
		
		NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 54, 1);	
		if (alarmPri.isEnable && isPriLoss)
		{
			this.addAlarmEvent(vtAlarmEvents, alarmPri.getServerityObject(), location, Language.AlarmMsg178);
		}
		
		NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 55, 1);	
		if (alarmSec.isEnable && isSecLoss)
		{
			this.addAlarmEvent(vtAlarmEvents, alarmSec.getServerityObject(), location, Language.AlarmMsg179);
		}		
		
		// set the link status 
		for(int i = 1; i <= 2; i++) 
		{
			
			// Interface kind 2 with index 1 follows the primary signal and index 2 the secondary
			// signal.
			String propName = (i==1)?oidPrefix + "PrimarySignal" + oidSuffix:
			oidPrefix + "SecondarySignal" + oidSuffix;  //option 2 is Secondary

			boolean isLinkDown = this.isMibInCondition(propName, "signalLoss");
										
			setInterface(rack, slot, side, cardType.getModelId(), 2 /*Protection*/, i /*Option*/, isLinkDown);

		}			

		
	}
		

		
	/**
	 * Handles CARD_MSW202 and CARD_MX210 (2 fibers; 2 or 1 UTP ports). Ports are numbered across
	 * both kinds, so with 2 fibers the UTP ports read Port3 and Port4, and the UTP alarm index is
	 * the port number minus the fiber count.
	 */
	private void cardEDD_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) 
	{
		
		int fiberNum = cardType.getInterfaceNumFiber();
		int   utpNum = cardType.getInterfaceNumUTP();
		
		// 光接口
		for(int i = 1; i <= fiberNum; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable) 
			{
				
				// A port with SpeedConf "disable" is skipped; any other setting lets its Linksts
				// "down" raise.
				boolean isDisabled = this.isMibInCondition(oidPrefix + "Port" + i + "SpeedConf" + oidSuffix, "disable");
				
				if (!isDisabled) 
				{		
					String[][] condition = new String[][]{
							{oidPrefix + "Port" + i + "Linksts" + oidSuffix, "down"}
							};
	
					this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
		}
		
		// 电接口
		for(int i = fiberNum + 1; i <= fiberNum+utpNum; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i - fiberNum);	
			if (alarm.isEnable) 
			{
				
				boolean isDisabled = this.isMibInCondition(oidPrefix + "Port" + i + "SpeedConf" + oidSuffix, "disable");
				
				if (!isDisabled) 
				{							
					String[][] condition = new String[][]
							{
							 {oidPrefix + "Port" + i + "Linksts" + oidSuffix, "down"}							
							};
					
					this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg122, i);
				}
			}
		}
		
		// RING
		int ringNum = 2;
		for(int i = 1; i <= ringNum; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, i);
			if (alarm.isEnable) 
			{
				// A ring instance counts as configured when its ID is not "----". Its healthy
				// status "Fault" then raises AlarmMsg129 with the ID text as argument.
				boolean isRing = this.isMibNotInCondition(oidPrefix + "uRingInst"   + i + "IDsts" + oidSuffix, "----");
				
				if (isRing) 
				{		
					String[][] condition = new String[][]
							{
							 {oidPrefix + "uRingInst"   + i + "healthysts" + oidSuffix, "Fault"}							
							};
					
					String instID = getMibPropertyValue(oidPrefix + "uRingInst"   + i + "IDsts" + oidSuffix);
					
					this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129, instID);
				}
			}
		}
		
		// FX光功率过高, 过低, 温度
		for(int i = 1; i <= fiberNum; i++) 
		{	
			// 光功率
			String   fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDRxPWR"  + oidSuffix));
			
			// 低
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 			
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);
			}
			
			String   fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDRxSens"  + oidSuffix));
			
			// 过高
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i); 
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) 			
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);
			}
																			
			//光模块温度
			String  fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDTemp"   + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);		
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);	
			}
		}

	}
	
	/**
	 * Reads the chassis id and type code over SNMP, then the current-time OID of that family
	 * indexed by chassis id. Type code "3" selects CH08, "4" CH04A and "5" CH02SMT, and anything
	 * else the plain names. A null result from either read gives null, and a non-numeric chassis
	 * id throws NumberFormatException.
	 */
	public String getTime(SnmpHelper snmp)
	{
		String[] oids = {
				getMibTemplateByName("thisChassisID").oid + ".0",
				getMibTemplateByName("chassisType").oid + ".0",
		};
		
		MibParameter[] params = snmp.getOids(oids);
		if (params == null)
		{
			return null;
		}
		
		int        chassis = Integer.parseInt(params[0].value);
		boolean        CH8 = params[1].value.equals("3");
		boolean       CH04A = params[1].value.equals("4");
		boolean    CH02SMT = params[1].value.equals("5");	
		
		ArrayList<String> lsOids = new ArrayList<String>();	
		if (CH02SMT)
		{
			lsOids.add(getMibTemplateByName("curDateTimeCH02SMT").oid + "." + chassis);			
		}
		else if (CH04A)
		{
			lsOids.add(getMibTemplateByName("curDateTimeCH04A").oid + "." + chassis);			
		}		
		else if (CH8)
		{
			lsOids.add(getMibTemplateByName("curDateTimeCH08").oid + "." + chassis);
		}
		else
		{
			lsOids.add(getMibTemplateByName("curDateTime").oid + "." + chassis);
		}
		
		MibParameter[] params1 = snmp.getOids(lsOids.toArray(new String[0]));
		if (params1 == null)
		{
			return null;
		}
		
		// Returns the first value of the second read as the device sends it, unparsed.
		return params1[0].value;
	}
	
	public TimeConfig.Status setTimeNtp(SnmpHelper snmp, int timezone, String ntp) 
	{
		// timezone is an hhmm integer with sign. For example 530 gives "+05:30", -800 gives
		// "-08:00" and 0 gives "+00:00".
		String zone = String.format("%s%02d:%02d", (timezone >= 0)?"+":"-", Math.abs(timezone) / 100, Math.abs(timezone) % 100);
		
		String[] oids = {
				getMibTemplateByName("thisChassisID").oid + ".0",
				getMibTemplateByName("chassisType").oid + ".0",
		};
		
		MibParameter[] params = snmp.getOids(oids);
		if (params == null)
		{
			return TimeConfig.Status.FAILED;
		}
		
		// The chassis id and type code are read fresh from the device, so the OID family can
		// differ from the cached chassisType property.
		int               chassis = Integer.parseInt(params[0].value);
		boolean    CH8 = params[1].value.equals("3");
		boolean    CH04A = params[1].value.equals("4");
		boolean    CH02SMT = params[1].value.equals("5");
		
		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();
		
		if (CH02SMT)
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZoneCH02SMT").oid   + "." + chassis, zone, 4));
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIPCH02SMT").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTimeCH02SMT").oid       + "." + chassis, "1", 2));
		}
		else if (CH04A)
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZoneCH04A").oid   + "." + chassis, zone, 4));
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIPCH04A").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTimeCH04A").oid       + "." + chassis, "1", 2));
		}		
		else if (CH8)
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZoneCH08").oid   + "." + chassis, zone, 4));
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIPCH08").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTimeCH08").oid       + "." + chassis, "1", 2));
		}
		else
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZone").oid   + "." + chassis, zone, 4));
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIP").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTime").oid       + "." + chassis, "1", 2));			
		}
		
		// Zone and server are written before the sync trigger, so the sync runs with the new
		// settings; a set the device does not answer or refuses is reported as FAILED.
		boolean set = true;
		// Each set result is ANDed in, so one failed set gives FAILED. The loop still attempts the
		// remaining sets after a failure.
		for(MibParameter param : lsOids)
		{		
			set &= snmp.setMibOid(param);
		}
		
		return set ? TimeConfig.Status.COMPLETED : TimeConfig.Status.FAILED;
	}
	
	public TimeConfig.Status setTimeEms(SnmpHelper snmp, int timezone, String ntp) 
	{
		// Formats the server's current local time with this exact pattern; the device value is
		// written in the timezone this JVM uses, and the timezone argument is not used.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
		String       time = formatter.format(new Date()); 
		
		String[] oids = {
				getMibTemplateByName("thisChassisID").oid + ".0",
				getMibTemplateByName("chassisType").oid + ".0",
		};
		
		MibParameter[] params = snmp.getOids(oids);
		if (params == null)
		{
			return TimeConfig.Status.FAILED;
		}

		int               chassis = Integer.parseInt(params[0].value);
		boolean    CH8 = params[1].value.equals("3");
		boolean    CH04A = params[1].value.equals("4");
		boolean    CH02SMT = params[1].value.equals("5");
		
		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();

		if (CH02SMT)
		{		
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTimeCH02SMT").oid   + "." + chassis, time, 4));			
		}
		else if (CH04A)
		{	
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTimeCH04A").oid   + "." + chassis, time, 4));			
		}		
		else if (CH8)
		{	
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTimeCH08").oid   + "." + chassis, time, 4));
		}
		else
		{
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTime").oid   + "." + chassis, time, 4));
		}
		
		// Only one OID is set here, so the status is that single set's result.
		boolean set = true;
		for(MibParameter param : lsOids)
		{		

			set &= snmp.setMibOid(param);
		}
		
		return set ? TimeConfig.Status.COMPLETED : TimeConfig.Status.FAILED;
	}
    // Card types with their model IDs, OID prefix and the OID name/value that marks the card active.
    public enum Card {

        /**
         * Declaration order matters: cardSwitchTable numbers each constant by ordinal + 1, and
         * every position switch in the agent uses those numbers. A new constant must go at the
         * end, or every case has to be renumbered. The first five constants use the model-id-only
         * constructor and have no OID prefix or activity field.
         */
        Unsupported(0),
        Empty(0),
        Unknown(0),
        Snmp(0),
        CARD_NMC(1001),
        /**
         * Model id 0 is shared by many constants, so Card.getCardType(int) cannot tell them apart
         * and returns the first, Unsupported.
         */
        CARD_2CH_Edge_WDMM(0, "fMD", "NonActive", null),

        //转发卡组
        CARD_2R4G_2S(1008, Version.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"),
        CARD_2R4G_3S(1009, Version.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"),
        CARD_3R27G_2S(1010, Version.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"),
        CARD_3R27G_3S(1011, Version.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"),
        CARD_3R10G_SS(1012, Version.VERSION == 4 ? "tr10G" : "f3R10G", "DeviceActive", "active"),

        //10G 板组
        CARD_10G_SX(1013, "f10G", "DeviceActive", "active"),
        CARD_10G_SXX(1015, Version.VERSION == 4 ? "tr10Gr" : "f10G", "DeviceActive", "active"),
        CARD_10G_XX(1014, "f10G", "DeviceActive", "active"),
        /**
         * The activity value differs between families, "active" for some and "enable" for others,
         * and getCardActive compares against it ignoring case.
         */
        CARD_10GE_TS(0, "f10GE", "PortActive", "active"),
        CARD_10GE_TX(0, "f10GE", "PortActive", "active"),
        CARD_16G_3R(1047, "f16G3R", "DeviceActive", "active"),
        CARD_40G_1Q4S(1059, "f40G1Q4S", "PortActive", "enable"),
        CARD_100A(0, "f100AS", "DeviceActive", "enable"),
        CARD_100AS(0, "f100AS", "DeviceActive", "enable"),
        CARD_100AS_1(1045, "f100AS1", "DeviceActive", "enable"),
        CARD_100I(1028, "f100I", "PortActive", "active"),
        CARD_100I_2E(0, "f100I2E", "PortActive", "active"),
        CARD_100IS_2(0, "f100IS", "NonActive", null),
        CARD_100M(1017, "f100m", "PortActive", "enable"),
        CARD_100MS(1018, "f100m", "PortActive", "enable"),
        CARD_155MS(0, "f155MS", "PortActive", "active"),
        CARD_1000E_1(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000E_2F(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000EA_1(1007, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EA_2F(1005, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS(1003, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_1(1006, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_2F(1004, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EASX(1002, "f1000EASX", "DeviceActive", "enable"),
        CARD_1000EASX_1(1027, "f1000EASX1", "DeviceActive", "enable"),
        CARD_1000EASX_2F(1046, "f1000EASX2F", "DeviceActive", "enable"),
        CARD_1000EDS(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_1(1051, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_2F(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000DS(1016, Version.VERSION == 4 ? "tr1g" : "f1000DS", "PortActive", "enable"),
        CARD_1000M(1019, "f100m", "PortActive", "enable"),
        CARD_1000MS(1020, Version.VERSION == 4 ? "mc1Gm" : "f100m", "PortActive", "enable"),

        //1000T板组
        CARD_1000T(1038, "f1000TS", "PortActive", "active"),
        CARD_1000TS(1039, "f1000TS", "PortActive", "active"),

        CARD_1002ES(0, "f1002ES", "DeviceActive", "enable"),
        CARD_2000EAS_1(2002, "f2000EAS", "DeviceActive", "enable"),
        CARD_2000EAS_2(2001, "f2000EAS", "DeviceActive", "enable"),
        CARD_CWDM8_MUX(0, "fMD", "NonActive", null),
        CARD_CWDM8_MUXOE(0, "fMD", "NonActive", null),
        CARD_CWDM16_DMUX(0, "fMD", "NonActive", null),
        CARD_CWDM16_MUX(0, "fMD", "NonActive", null),
        CARD_DATA(1062, "fDATA", "PortActive", "active"),
        CARD_DWDM(0, "fDWDM", "NonActive", null),
        CARD_DS3E3(0, "fDS3E3", "DeviceActive", "enable"),
        CARD_E1DATA(1056, "fE1DATA", "PortActive", "enable"),
        CARD_E1T1(1061, "fE1T1", "PortActive", "active"),
        CARD_EOE1(0, "fE1", "PortActive", "enable"),
        CARD_EOE1G(1060, "eoe1G", "NonActive", null),
        CARD_EOE1GS(1052, "eoe1GS", "NonActive", null),
        CARD_ET100(0, "fet100", "PortActive", "enable"),
        CARD_FMC_100I(1029, "f100I", "PortActive", "active"),
        CARD_FMC1000MS(1054, "f100m", "PortActive", "enable"),
        CARD_FMUX04E(0, "fom04", "PortActive", "enable"),
        CARD_FOM01(0, "fom01", "PortActive", "enable"),
        CARD_FOM04(0, "fom04", "PortActive", "enable"),
        CARD_FSW103(0, "fsw", "DeviceActive", "enable"),
        CARD_FTEC(1040, "fTEC", "PortActive", "enable"),
        CARD_FXOFXS(1041, "fxoFXS", "PortActive", "active"),
        CARD_FXOFXS4(1042, "fxofxs4", "FxPortActive", "enable"),
        CARD_GFOM04(1043, "gfom", "DeviceActive", "enable"),
        CARD_GFOM08(1044, "gfom", "DeviceActive", "enable"),

        //IMC 板组
        CARD_IMC_100M(1021, "f100m", "PortActive", "enable"),
        CARD_IMC_100MS(1022, "f100m", "PortActive", "enable"),
        CARD_IMC_1000M(1023, "f100m", "PortActive", "enable"),
        CARD_IMC_1000MS(1024, "f100m", "PortActive", "enable"),

        CARD_IMUX4S(1031, "fa4e1et100", "DeviceActive", "enable"),
        CARD_IMUX4T(1030, "fa4e1et100", "DeviceActive", "enable"),
        CARD_IMUX5S(1033, "fa5e1et100", "DeviceActive", "enable"),
        CARD_IMUX5T(1032, "fa5e1et100", "DeviceActive", "enable"),
        CARD_IMUX8S(1035, "fa8e1et100", "DeviceActive", "enable"),
        CARD_IMUX8T(1034, "fa8e1et100", "DeviceActive", "enable"),
        CARD_IMUX16S(1037, "fa16e1et100", "DeviceActive", "enable"),
        CARD_IMUX16T(1036, "fa16e1et100", "DeviceActive", "enable"),
        CARD_MD40_5157(0, "fMD", "NonActive", null),
        CARD_MD40_5561(0, "fMD", "NonActive", null),
        CARD_MD40_UP02(0, "fMD", "NonActive", null),
        CARD_MD40_WA(0, "fMD", "NonActive", null),
        CARD_MD40_WB(0, "fMD", "NonActive", null),
        CARD_MD41_WA(0, "fMD", "NonActive", null),
        CARD_MD41_WB(0, "fMD", "NonActive", null),
        CARD_MD80(0, "fMD", "NonActive", null),
        CARD_MD80_UP01(0, "fMD", "NonActive", null),
        CARD_MSW202(1025, "edd", "DeviceActive", "enable"),
        CARD_MX210(1026, Version.VERSION == 4 ? "mux2g" : "edd", "DeviceActive", "enable"),
        CARD_OAB15(1055, "oab15", "DeviceActive", "enable"),
        CARD_OPS51(1053, "protection", "PortActive", "enable"),
        CARD_Protection(0, "protection", "PortActive", "enable"),
        CARD_SERIAL(1063, "fSERIAL", "PortActive", "active");
		
		/**
		 * Leaves oidPrefix, oidActiveName and oidActiveValue null. getCardActive then reports the
		 * card inactive unless an earlier rule decides, and getCardOidPrefix returns null.
		 */
		private Card(int modelId) {
			this.modelId = modelId;
		}

        /**
         * Sets all four fields. oidActiveName is appended to the prefix to form the activity name,
         * and oidActiveValue is the text that means active.
         */
        Card(int modelId, String oidPrefix, String oidActiveName, String oidActiveValue) {
            this.modelId = modelId;
            this.oidPrefix = oidPrefix;
            this.oidActiveName = oidActiveName; // 状态
            this.oidActiveValue = oidActiveValue; // 活动值
        }

        private int modelId;
        private String oidPrefix;
        private String oidActiveName;
        private String oidActiveValue;
		;
		
		/**
		 * Model id used by checkAlarmModel, by setInterface calls and by the interface model
		 * comparison in checkInterfaces.
		 */
		public int getModelId() {
			return modelId;
		}

		
		public String getOIDPrefix() {
			return oidPrefix;
		}
		
		/**
		 * Linear search in declaration order that returns the first match. 0 gives Unsupported,
		 * 1017 gives CARD_100M, and an id no constant uses gives null.
		 */
		public static Card getCardType(int id) {
			for(Card type:values()){
				if(type.modelId == id) return type;
			}
			return null;
		}
		
		/**
		 * Names the card argument, not this constant. When the Version brand check is false it
		 * returns the constant name. When true, the ten listed cards get their alternative labels
		 * and the rest keep their constant names.
		 */
		public String getName(Card card) {
			if(!Version.isZelax())return card.name();
			// Zelax builds show their own product names for these cards
			switch(card){
			case CARD_NMC:
				return "CARD_MNT";
			case CARD_2R4G_2S:
				return "CARD_TR-4G";
			case CARD_2R4G_3S:
				return "CARD_TR-4G-R";
			case CARD_3R27G_2S:
				return "CARD_TR-2G";
			case CARD_3R27G_3S:
				return "CARD_TR-2G-R";
			case CARD_3R10G_SS:
				return "CARD_TR-10G";
			case CARD_10G_SXX:
				return "CARD_TR-10G-R";
			case CARD_1000DS:
				return "CARD_TR-1G";
			case CARD_1000MS:
				return "CARD_MC-1GM";
			case CARD_MX210:
				return "CARD_MUX-2G";
			default:
				break;
			}
			return card.name();
		}
		
		/**
		 * Fiber port counts that bound the per-port loops in the handlers. Unlisted cards, for
		 * example CARD_1000T and the IMUX cards, return 0, so those loops run zero times.
		 */
		public int getInterfaceNumFiber() {
			switch(this){
			case CARD_2R4G_2S:
				return 2;
			case CARD_2R4G_3S:
				return 3;
			case CARD_3R27G_2S:
				return 2;
			case CARD_3R27G_3S:
				return 3;
			case CARD_3R10G_SS:
				return 2;
			case CARD_10G_SX:
			case CARD_10G_XX:
				return 2;
			case CARD_10G_SXX:
				return 3;
			case CARD_16G_3R:
				return 4;
			case CARD_100A:
				return 1;
			case CARD_100AS:
				return 2;
			case CARD_100AS_1:
			case CARD_1000EASX_1:
				return 1;
			case CARD_100IS_2:
				return 2;
			case CARD_100M:
			case CARD_100MS:
			case CARD_1000M:
			case CARD_1000MS:
			case CARD_FMC1000MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				return 1;
			case CARD_1000E_1:
			case CARD_1000ES_1:
				return 1;
			case CARD_1000E_2F:
			case CARD_1000EDS:
			case CARD_1000ES_2F:
				return 2;
			case CARD_1000EA_1:
			case CARD_1000EAS_1:
				return 1;
			case CARD_1000EA_2F:
			case CARD_1000EAS:
			case CARD_1000EAS_2F:
				return 2;
			case CARD_1000EASX:
			case CARD_1000EASX_2F:
				return 2;
			case CARD_1000DS:
				return 2;
			case CARD_1002ES:
				return 2;
			case CARD_DS3E3:
				return 1;
			case CARD_FOM01:
				return 1;
			case CARD_FOM04:
			case CARD_GFOM04:
			case CARD_GFOM08:
				return 2;
			case CARD_MSW202:
				return 2;
			case CARD_MX210:
				return 3;
			default:
				break;
			}
			return 0;
		}
		
		/**
		 * UTP port counts. Unlisted cards return 0, and handlers that number UTP ports after the
		 * fibers add these to the fiber count.
		 */
		public int getInterfaceNumUTP() {
			switch(this){
			case CARD_100A:
				return 2;
			case CARD_100AS:
				return 2;
			case CARD_100AS_1:
			case CARD_1000EASX_1:
				return 1;
			case CARD_100I_2E:
				return 2;
			case CARD_100IS_2:
				return 2;
			case CARD_100M:
			case CARD_100MS:
			case CARD_1000M:
			case CARD_1000MS:
			case CARD_FMC1000MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				return 1;
			case CARD_1000E_1:
			case CARD_1000ES_1:
				return 1;
			case CARD_1000EA_1:
			case CARD_1000EAS_1:
				return 1;
			case CARD_1000EAS:
				return 2;
			case CARD_1000EASX:
				return 2;
			case CARD_1000EDS:
				return 2;
			case CARD_1002ES:
				return 2;
			case CARD_FOM01:
				return 1;
			case CARD_FOM04:
			case CARD_GFOM04:
			case CARD_GFOM08:
				return 1;
			case CARD_FSW103:
				return 3;
			case CARD_MSW202:
				return 2;
			case CARD_MX210:
				return 1;
			default:
				return 0;
			}
		}
		
		/**
		 * E1 channel counts: CARD_FOM01 has 1; FOM04, GFOM04 and the IMUX4 cards 4; the IMUX5
		 * cards 5; GFOM08 and the IMUX8 cards 8; the IMUX16 cards 16; every other card 0.
		 */
		public int getInterfaceNumE1() {
			switch(this){
			case CARD_FOM01: 
				return 1;
			case CARD_FOM04:
			case CARD_GFOM04:
			case CARD_IMUX4S:
		    case CARD_IMUX4T:
				return 4;
			case CARD_GFOM08:
			case CARD_IMUX8S:
			case CARD_IMUX8T:
				return 8;
			case CARD_IMUX5S:
		    case CARD_IMUX5T:
				return 5;
			case CARD_IMUX16S:
			case CARD_IMUX16T:
				return 16;
			default:
				return 0;
			}
		}
		
		/**
		 * Labels placed in the 2R4G, 3R27G, 3R10G and 10G messages. Two-fiber cards call index 1
		 * "Line" and every other index "Client". Three-fiber cards use "Line", "Pri" and "Sec" and
		 * give null past 3. Other cards give null.
		 */
		public String getInterfaceNameFiber(int index) {
			switch(this){
			case CARD_2R4G_2S:
			case CARD_3R27G_2S:
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_XX:
				return index==1?"Line":"Client";
			case CARD_2R4G_3S:
			case CARD_3R27G_3S:
			case CARD_10G_SXX:
				switch (index) {
				case 1:
					return "Line";
				case 2:
					return "Pri";
				case 3:
					return "Sec";
				default:
					return null;
				}
			default:
				return null;
			}
		}
}
}
