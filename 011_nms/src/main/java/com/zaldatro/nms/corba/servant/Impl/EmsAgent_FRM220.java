package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import java.util.HashMap;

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
	
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	/**
	 * Both template tables are static and shared, so every agent built this way fills the same two
	 * tables.
	 */
	public EmsAgent_FRM220(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
		
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	/**
	 * Fills the caller's tables instead. The template getters below still read only the shared
	 * static tables.
	 */
	public EmsAgent_FRM220(DbData.DbDataAgent dataAgent, HashMap<String, NMSMibPropImpl> hmByOidNum, HashMap<String, NMSMibPropImpl> hmByOidName) {
		super(dataAgent);
		initMibTemplate(hmByOidNum, hmByOidName);
	}

	/**
	 * This copy constructor does not fill any template table.
	 */
	public EmsAgent_FRM220(NMSAgentImpl agent)
	{
		super(agent);
	}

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
	 * Looks up the shared static table, so a template that was loaded only into caller-supplied
	 * tables is not found here.
	 */
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}

	/**
	 * Returns the slot count for the reported chassis type, for example 4 for both ch04 and ch04A.
	 * Any unlisted type gives 0. The chassis-type property must be present, because its value is
	 * compared directly.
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
	 * Maps a reported card type string to a card model, ignoring case. Several names can map to
	 * one model, and anything not listed comes back as unsupported. The type must not be null,
	 * because the first comparison calls a method on it.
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

	@Override
	public Card getCard(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCard(rackId, siteId, slotId, remoteLinkId, null);
	}
	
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
		if(siteId == 0)
		{
			cardTypeMibName = "localCardType." + rackId + "." + slotId;
		}
		else
		{
			switch(remoteLinkId)
			{
				// A remote link id of -1 is treated the same as 0, so both read the plain remote
				// card type rather than the B-side one.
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
				default:
				{
					// Only remote link ids -1, 0 and 1 select a card-type property; any other
					// remote link id is reported as an empty slot without reading a property.
					return Card.Empty;
				}
			}
		}
		
		// When an agent node is passed, the card type is read from that node's properties instead
		// of this agent's own, so callers can resolve cards against a different node.
		String type = (agentNode == null ? getMibPropertyValue(cardTypeMibName) : agentNode.getMibPropertyValue(cardTypeMibName));
		// A missing or blank card-type property means an empty slot, not an unsupported card; only
		// a non-empty value is passed to the name lookup.
		if(type == null || type.equals(""))
		{
			card = Card.Empty;
		}
		else
		{
			// Surrounding whitespace is stripped before matching, because the lookup compares
			// whole strings and a padded value would fall through to unsupported.
			type = type.trim();
			card = getCardType(type);
		}
		
		return card;
	}

	@Override
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent)
	{
		return getCard(rackId, siteId, slotId, remoteLinkId, agent).modelId;
	}

	/**
	 * Side ids 0, 1 and 2 read the local, remote and remote-B name properties. An unknown side, a
	 * blank value or the literal name "empty" gives null, and any other name is returned trimmed.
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
	
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode)
	{
		return getCard(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
	}

	@Override
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

}
