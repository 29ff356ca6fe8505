/*
 * Builds inventory records for the cards of an FRM220-family agent, and checks serial-number
 * strings. getOnLineCardInfo_FRM220 walks racks, local and remote sides, slots and links. For each
 * card it reads the type, versions, serial number and name from the agent's MIB properties, and it
 * takes the alias either from the agent or from the database alias list. Serial numbers that fail
 * isValid are replaced with "None". ifSNFormat combines the position-based field checks, which
 * share ifNumZeroToNine for their digit tests.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class ServerInventoryInfo implements Cloneable
{
	public String dbId;
	
	/**
	 * Set from the agent's dbId when a card record is built.
	 */
	public int agentId;
	
	/* 设备名称 */
	public String device;
	
	/* 设备地址 */
	public String ip;
	
	/*位置*/
	public String location;
	
	/* 单板类型 */
	public String type;
	
	/* 硬件版本 */
	public String HW;
	
	/* 软件版本 */
	public String FW;
	
	public String SN;

	/* 别名 */
	public String alias;
	
	/* 状态 */
	public String status;
	
	public Date date;
	
	public String identity;
	
	public String remark1;
	public String remark2;
	public String remark3;
	
	/**
	 * Returns one record per present card, in the order rack 0-9, local side then remote side,
	 * slot 1-20, link. A rack is skipped when its hardware-version property is null or empty.
	 * Empty and unsupported cards are skipped, so the result can be empty but is never null.
	 */
	public static Vector<ServerInventoryInfo> getOnLineCardInfo_FRM220(NMSAgentImpl agent) 
	{
		String cardAlias = null;
		//get alias
		Vector<AliasForMIB> aliases = agent.getDBAlias(agent.dbId);
		
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		for (int rack = 0; rack < 10; rack++)
		{
			int ch08 = agent.getChassisSlotNum();
			boolean hasCh04A  = agent.getMibPropValue("chassisType.0").equals("ch04A") ? true : false; 
			// An 8-slot chassis reads snmpHWVerCH08, a ch04A chassis reads snmpHWVerCH04A, and any
			// other chassis reads snmpHWVer. Device type 44 adds "f220b" in front, so rack 2 on an
			// 8-slot type-44 chassis reads "f220bsnmpHWVerCH08.2".
			String propName = ch08 == 8? "snmpHWVerCH08" : (hasCh04A ? "snmpHWVerCH04A" : "snmpHWVer");
			if (agent.deviceType == 44){
				propName = "f220b" + propName;
			}
			String hwver = agent.getMibPropValue(propName + "." + rack);
			if (hwver == null || hwver.equals("")) continue;
			
			for (int localOrRemote = 0; localOrRemote < 2; localOrRemote++)
			{
				for (int slot = 0; slot < 20; slot++)
				{
					// The local side is probed with one link and the remote side with up to four,
					// labelled A to D.
					int linkNum = localOrRemote == 0 ? 1 : 4;
					for (int linkId = 0; linkId < linkNum; linkId++)
					{
						String propsnSN = "";
						
						String alarmLocation = "";
						// The slot is shown 1-based, so slot index 2 appears as ":3" after the
						// slot label id.
						String locationDisplay = String.format("[%s:%d][%s:%d]", 
								Language.AlarmLocationRack.id, rack, 
								Language.AlarmLocationSlot.id, slot + 1);
						
						if (localOrRemote == 0)
						{
							locationDisplay += "[" + Language.AlarmLocationLocal.id + "]";
							propsnSN = "local";
							alarmLocation = "aliasLocal";
						}
						else if (localOrRemote == 1)
						{
							// When the local card reports one link, every linkId gets the plain
							// remote label, serial prefix and alias key.
							if (agent.getCardLocalLinkNum(rack, slot + 1) == 1)
							{
								locationDisplay += "[" + Language.AlarmLocationRemote.id + "]";
								propsnSN = "remote";
								alarmLocation = "aliasRemote";
							}
							else
							{	
								// Picks the serial-number prefix and alias key for each remote
								// link, for example "remoteB" and "aliasRemoteB" for link 1.
								switch (linkId)
								{
									case 0:
										locationDisplay += "[" + Language.AlarmLocationRemoteA.id + "]";
										propsnSN = "remote";
										alarmLocation = "aliasRemote";
										break;
									case 1:
										locationDisplay += "[" + Language.AlarmLocationRemoteB.id + "]";
										propsnSN = "remoteB";
										alarmLocation = "aliasRemoteB";
										break;
									case 2:
										locationDisplay += "[" + Language.AlarmLocationRemoteC.id + "]";
										propsnSN = "remoteC";
										alarmLocation = "aliasRemoteC";
										break;
									case 3:
										locationDisplay += "[" + Language.AlarmLocationRemoteD.id + "]";
										propsnSN = "remoteD";
										alarmLocation = "aliasRemoteD";
										break;
								}
							}
						}
						
						ServerInventoryInfo cardInfo = new ServerInventoryInfo();
						
						cardInfo.type = (agent.getCardType(rack, localOrRemote, slot + 1, linkId)).toString();
						if (cardInfo.type.equals(EmsAgentFRM220.CardType.Empty.toString())
								|| cardInfo.type.equals(EmsAgentFRM220.CardType.Unsupported.toString())) continue;
						
						// Drops everything up to and including the first underscore, so "X_NMC"
						// becomes "NMC". With no underscore indexOf gives -1 and the type is
						// unchanged.
						cardInfo.type = cardInfo.type.substring(cardInfo.type.indexOf("_") + 1);
						/* 设备ID */
						cardInfo.agentId = agent.dbId;
						
						/* 设备名称 */
						cardInfo.device = agent.name;
						
						/* 设备地址 */
						cardInfo.ip = agent.ipAddress;				
						
						String prefix = agent.getCardOidPrefix(rack, localOrRemote, slot + 1, linkId);
						
						String suffix = agent.getCardOidSuffix(rack, localOrRemote, slot + 1, linkId);
						
						cardAlias = null;
						cardInfo.location = locationDisplay;
						
						int agentSlot = slot + 1;
						
						// An NMC in the first local slot takes its versions from chassis-level
						// properties, not card properties. Only device types 44 and 40 fill them,
						// and only type 40 reads a serial number here.
						if (cardInfo.type.equalsIgnoreCase("NMC") 
								&& slot == 0 && localOrRemote == 0)
						{
							boolean hasCh04A1  = agent.getMibPropValue("chassisType.0").equals("ch04A") ? true : false;
							// chassis-level versions are read from the chassis-specific OIDs
							String suffix1 = (agent.getChassisSlotNum() == 8 ? "CH08" : (hasCh04A1 ? "CH04A" : "")) + suffix; 
							if (agent.deviceType == 44)
							{
								cardInfo.HW = agent.getMibPropValue("f220bsnmpHWVer" + suffix1);
								cardInfo.FW = agent.getMibPropValue("f220bsnmpFWVer" + suffix1);
							}
							else if(agent.deviceType == 40)
							{
								cardInfo.HW = agent.getMibPropValue("snmpHWVer" + suffix1);
								cardInfo.FW = agent.getMibPropValue("snmpFWVer" + suffix1);
								cardInfo.SN = agent.getMibPropValue("serialNumber" + suffix);
							}
						}
						else {
							// Versions come from the card's OID prefix and suffix. Serial number
							// and name are keyed by side prefix, rack and 1-based slot, for
							// example "remoteBCardSerialNumber.0.3". A non-empty name replaces the
							// type with its UI name.
							cardInfo.HW = agent.getMibPropValue(prefix + "CardHWVer" + suffix);
							cardInfo.FW = agent.getMibPropValue(prefix + "CardFWVer" + suffix);
							cardInfo.SN = agent.getMibPropValue(propsnSN + "CardSerialNumber." + rack + "." + agentSlot );
							String cName = agent.getMibPropValue(propsnSN + "CardName." + rack + "." + agentSlot);
							if(cName.length()>0)
							cardInfo.type = AgentFRM220.getCardName_GetUIName(cName);						
						}
						
						// The null check comes first because isValid calls length() on its
						// argument.
						if (cardInfo.SN == null) cardInfo.SN = "None";
						if (!isValid(cardInfo.SN)) cardInfo.SN = "None";
								
						// Device type 41 asks the agent for the alias. Other types look up a key
						// such as "aliasRemoteB.0.3" in the database aliases, ignoring case, and
						// the first match wins.
						if (agent.deviceType == 41)
						{
								cardAlias = ((EmsAgentFRM220A)agent).getCardAlias(rack, localOrRemote, slot + 1, linkId, null);
								
						}
						else
						{
							alarmLocation += "." + rack + "." + agentSlot;
							
							for(AliasForMIB aliasEntry : aliases)
							{
								if (aliasEntry.key.equalsIgnoreCase(alarmLocation))
								{
									cardAlias = aliasEntry.value;
									break;
								}
							}
						}
						cardInfo.alias = cardAlias == null ? "" : cardAlias; 
						vtCardMIB.add(cardInfo);
					}
				}
			}
		}
		return vtCardMIB;
	}
	
	/**
	 * The 21-character layout is: 0-4 digits or A-Z, 5 'V', 6-9 digits, 10-12 digits, 13-14 a year
	 * 13-99, 15 1-9 or A-C, and 16-20 digits. The length check must pass first, because each
	 * helper indexes fixed positions and would throw on shorter input.
	 */
	public static boolean ifSNFormat (String inputSN)
	{
		if (inputSN == null || inputSN.length() != 21)
			return false;
		else
		{
			if (ifProductCode(inputSN) && ifFixedCode(inputSN) && ifSWCode(inputSN) &&
					ifHWCode(inputSN) && ifYearCode(inputSN) && ifMonthCode(inputSN) &&
					ifIncrCode(inputSN))
				return true;
			else
				return false;
		}
	}
	
	public static boolean ifProductCode (String inputSN)
	{
		for (int i =0; i<=4; i++)
		{
			String substring = inputSN.substring(i, i+1);
			if (ifNumZeroToNine(substring))
				continue;
			else
			{
				char c = substring.charAt(0);
				if (c >= 'A' && c <= 'Z')
					continue;
				else
					return false;
			}
		}
		return true;
	}
	
	public static boolean ifFixedCode (String inputSN)
	{
		String substring = inputSN.substring(5, 6);
		if (substring.equals("V"))
			return true;
		else
			return false;
	}
	
	public static boolean ifSWCode (String inputSN)
	{
		String substring = inputSN.substring(6, 10);
		if (ifNumZeroToNine(substring))
			return true;
		else
			return false;
	}
	
	public static boolean ifHWCode (String inputSN)
	{
		String substring = inputSN.substring(10, 13);
		if (ifNumZeroToNine(substring))
			return true;
		else
			return false;
	}
	
	public static boolean ifYearCode (String inputSN)
	{
		String substring = inputSN.substring(13, 15);
		if (ifNumZeroToNine(substring))
		{
			// Parsing cannot fail here, because both characters were checked as digits. "12" is
			// rejected and "13" is accepted.
			int year = Integer.parseInt(inputSN.substring(13, 15));
			if ( 13 <= year && year <= 99)
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	
	public static boolean ifMonthCode (String inputSN)
	{
		// Accepts '1' to '9' or 'A' to 'C'. '0' and any other letter are rejected.
		String substring = inputSN.substring(15, 16);
		char c = substring.charAt(0);

		if (ifNumZeroToNine(substring))
		{
			if ('1' <= c && c <= '9')
				return true;
			else
				return false;
		}
		else
		{
			if ('A' <= c && c <= 'C')
				return true;
			else
				return false;
		}
	}
	
	public static boolean ifIncrCode (String inputSN)
	{
		// Takes everything from position 16 on, which is five digits for a 21-character string.
		String substring = inputSN.substring(16);
		if (ifNumZeroToNine(substring))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns true for an empty string, because the loop never runs.
	 */
	public static boolean ifNumZeroToNine (String substring)
	{
		for (int i=0; i<substring.length(); i++)
		{
			char c = substring.charAt(i);
			if (c < '0' || c >'9')
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Accepts 1 to 21 characters, each a digit or an uppercase A-Z. Lowercase letters, spaces and
	 * punctuation make it false. A null argument throws NullPointerException.
	 */
	public static boolean isValid (String SN)
	{
		if (SN.length() == 0 || SN.length()>21)
			return false;
		for (int i=0; i<SN.length(); i++)
		{
			char aChar = SN.charAt(i);
			if (aChar >= '0' && aChar<= '9')
				continue;
			else
			{
				if (aChar>= 'A' && aChar <= 'Z')
					continue;
				else
					return false;
			}
		}
		return true;
	}
}
