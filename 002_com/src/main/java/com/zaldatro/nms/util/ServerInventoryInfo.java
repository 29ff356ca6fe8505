/*
 * Holds one inventory row for a card, and builds such rows by walking the rack, site, slot and
 * remote-link positions of an FRM220-style agent and reading its MIB property values.
 * getOnLineCardInfo_FRM220 reads the agent's stored aliases once. For each rack that reports a
 * chassis value, it probes every position, skips empty or unsupported cards, and fills in type,
 * hardware and firmware versions, serial, location text and alias. Serials are screened with
 * isValid, which checks only length and characters. The ifSNFormat chain checks the 21-character
 * field layout, and each of its helpers reads fixed substrings that assume that length.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;

import java.util.Date;
import java.util.Vector;

public class ServerInventoryInfo implements Cloneable
{
	/**
	 * id, status, date, identity and the three remarks are not set by getOnLineCardInfo_FRM220 and
	 * keep these defaults there.
	 */
	public int id = 0;
	public int agentId = 0;
	public String name = null;
	public String ip = null;
	public String location = null;
	public String type = null;
	public String hw = null;
	public String fw = null;
	public String sn = null;
	public String alias = null;
	public String status = null;
	public Date date = null;
	public String identity = null;
	public String remark1 = null;
	public String remark2 = null;
	public String remark3 = null;
	
	/**
	 * id, type, sn and alias are left out of this text.
	 */
	public String toString()
	{
		return agentId + ", "
			+ name + ", "
			+ ip + ", "
			+ location + ", "
			+ hw + ", "
			+ fw;
	}
	
	public static Vector<ServerInventoryInfo> getOnLineCardInfo_FRM220(NMSAgentImpl agent)
	{
		Vector<AliasForMIB> aliases = agent.getDBAlias(agent.dbId);

		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		// Up to 10 racks are probed, and a rack whose chassis property is null or empty is skipped
		// entirely.
		for (int rackId = 0; rackId < 10; rackId++)
		{
			// 判斷是否有機箱
			int chassisSlotNum = agent.getChassisSlotNum();
			boolean isCh04A = agent.getMibPropertyValue("chassisType.0").equals("ch04A");
	        // The property name depends on the chassis. An 8-slot chassis uses snmpHWVerCH08,
	        // ch04A uses snmpHWVerCH04A, and any other uses snmpHWVer. deviceType 44 adds the
	        // "f220b" prefix, and deviceType 83 uses chassisType instead (fanRPM1 under
	        // Version.TEST). The rack is then appended, for example "snmpHWVer.3".
	        String propName = (chassisSlotNum==8) ? "snmpHWVerCH08" : (isCh04A ? "snmpHWVerCH04A" : "snmpHWVer");
	        if (agent.deviceType==44)
	        {
	        	propName = "f220b" + propName;
	        }
	        else if (agent.deviceType==83)
	        {
	        	propName = "chassisType";
	        }
			
	        if (Version.TEST && agent.deviceType==83)
	        {
	        	propName = "fanRPM1";
	        }
			String snmpHWVer = agent.getMibPropertyValue(propName + "." + rackId);
			// 不是有效的MIB值，表示沒有找到對應的機箱 
			if (snmpHWVer==null || snmpHWVer.equals(""))
				continue;
			
			// Site 0 is local and site 1 is remote. The 20 slots are counted from 0 here but
			// numbered 1 to 20 in the MIB keys and location text.
			for (int siteId = 0; siteId < 2; siteId++)
			{
				for (int slotId = 0; slotId < 20; slotId++)
				{
					int remoteLinkNum = (siteId==0) ? 1 : 4;
					for (int remoteLinkId=0; remoteLinkId < remoteLinkNum; remoteLinkId++)
					{
						String locationForSN = "";
						String locationForAlias = "";
						String location = "[" + Language.AlarmLocationRack.id + ":" + rackId + "][" + Language.AlarmLocationSlot.id + ":" + (slotId + 1) + "]";
						if (siteId==0)
						{
							location += "[" + Language.AlarmLocationLocal.id + "]";
							locationForSN = "local";
							locationForAlias = "aliasLocal";
						}
						else if (siteId==1)
						{
							// A card with one local link is labelled plain Remote. Otherwise the
							// link index picks A to D, along with the prefix used for the serial,
							// name and alias keys.
							if (agent.getCardLocalLinkNum(rackId, slotId + 1)==1)
							{
								location += "[" + Language.AlarmLocationRemote.id + "]";
								locationForSN = "remote";
								locationForAlias = "aliasRemote";
							}
							else
							{
								switch(remoteLinkId)
								{
								case 0:
									location += "[" + Language.AlarmLocationRemoteA.id + "]";
									locationForSN = "remote";
									locationForAlias = "aliasRemote";
									break;
								case 1:
									location += "[" + Language.AlarmLocationRemoteB.id + "]";
									locationForSN = "remoteB";
									locationForAlias = "aliasRemoteB";
									break;
								case 2:
									location += "[" + Language.AlarmLocationRemoteC.id + "]";
									locationForSN = "remoteC";
									locationForAlias = "aliasRemoteC";
									break;
								case 3:
									location += "[" + Language.AlarmLocationRemoteD.id + "]";
									locationForSN = "remoteD";
									locationForAlias = "aliasRemoteD";
									break;
								}
							}
							
						}
						
						ServerInventoryInfo info = null;
						info = new ServerInventoryInfo();
						
						info.type = agent.getCard(rackId, siteId, slotId + 1, remoteLinkId).toString();
						if (info.type.equals(EmsAgent_FRM220.Card.Empty.toString()) || 
							info.type.equals(EmsAgent_FRM220.Card.Unsupported.toString()))
						{
							continue;
						}

						// Only the text after the first underscore is kept, so "X_Y" becomes "Y".
						// With no underscore, indexOf gives -1, and -1 + 1 = 0 keeps the whole
						// string.
						info.type = info.type.substring(info.type.indexOf("_")+1);
						info.agentId = agent.dbId;
						info.name = agent.name;
						info.ip = agent.ipAddress;
						info.location = location;
						
						String oidPrefix = agent.getCardOidPrefix(rackId, siteId, slotId + 1, remoteLinkId);
						String oidSuffix = agent.getCardOidSuffix(rackId, siteId, slotId + 1, remoteLinkId);
						
						int slot = slotId + 1;
						// An NMC card in slot 1 of the local site reports chassis-level versions.
						// The suffix gets "CH08" in front for an 8-slot chassis, "CH04A" for
						// ch04A, and nothing otherwise. Only deviceType 40 and 83 set a serial
						// here.
						if (info.type.startsWith("NMC") && slotId==0 && siteId==0)
						{
							boolean is04A = agent.getMibPropertyValue("chassisType.0").equals("ch04A");
							String oidSuffixChassis = (agent.getChassisSlotNum()==8) ? "CH08"+oidSuffix : (is04A ? "CH04A"+oidSuffix : oidSuffix+"");
							if (agent.deviceType==44)
							{
								info.hw = agent.getMibPropertyValue("f220bsnmpHWVer" + oidSuffixChassis);
								info.fw = agent.getMibPropertyValue("f220bsnmpFWVer" + oidSuffixChassis);
							}
							else if (agent.deviceType==40)
							{
								info.hw = agent.getMibPropertyValue("snmpHWVer" + oidSuffixChassis);
								info.fw = agent.getMibPropertyValue("snmpFWVer" + oidSuffixChassis);
								info.sn = agent.getMibPropertyValue("serialNumber" + oidSuffix);
							}
							else if (agent.deviceType==83)
							{
								info.hw = agent.getMibPropertyValue("iHardWareVersion" + oidSuffix);
								info.fw = agent.getMibPropertyValue("iSoftWareVersion" + oidSuffix);
								info.sn = "";
							}
						}
						else
						{
							// For the other cards, the version keys are built from the card's OID
							// prefix and suffix. Outside deviceType 83, the serial and name are
							// keyed by site prefix, rack and slot number, for example
							// "remoteBCardSerialNumber.2.5". A non-empty card name replaces the
							// type with its UI name.
							if (agent.deviceType==83)
							{
								info.hw = agent.getMibPropertyValue(oidPrefix + "HWVer" + oidSuffix);
								info.fw = agent.getMibPropertyValue(oidPrefix + "FWVer" + oidSuffix);
								String cName = agent.getMibPropertyValue("cardName" + oidSuffix);
								if (cName.length()>0)
								{
									info.type =  AgentFRM220R4.getCardName_GetUIName(cName);
								}
							}
							else
							{
								info.hw = agent.getMibPropertyValue(oidPrefix + "CardHWVer" + oidSuffix);
								info.fw = agent.getMibPropertyValue(oidPrefix + "CardFWVer" + oidSuffix);
								info.sn = agent.getMibPropertyValue(locationForSN + "CardSerialNumber." + rackId + "." + slot);
								String cName = agent.getMibPropertyValue(locationForSN + "CardName." + rackId + "." + slot);
								if (cName.length()>0)
								{
									info.type =  AgentFRM220.getCardName_GetUIName(cName);
								}
							}
						}
						// Check SN
						if (info.sn==null)
						{
	        				info.sn="";
	        			}
						if(!ServerInventoryInfo.isValid(info.sn))
	       			 	{
	        				info.sn="";
	        			}
						// 找別名
						String alias = null;
						// This builds the alias key, for example "aliasRemoteB.2.5". The first
						// stored alias whose key matches it ignoring case wins; with no match the
						// alias is "".
						locationForAlias = locationForAlias + "." + rackId + "." + (slotId + 1);
						for (AliasForMIB a : aliases) {
							if (a.key.equalsIgnoreCase(locationForAlias))
							{
								alias = a.value;
								break;
							}
						}
						info.alias = (alias == null) ? "" : alias;
						
						// These two type names are renamed, matched case-insensitively, after any
						// card-name mapping.
						if (info.type.toUpperCase().equals("12G3R"))
						{
							info.type = "TP";
						}
						else if (info.type.toUpperCase().equals("ACSC16D"))
						{
							info.type = "ACSC16DA";
						}
						
						vtCardMIB.add(info);
					}
				}
			}
		}
		
		return vtCardMIB;
	}
	
	
	/**
	 * 檢查SN是否符合格式
	 * 長度=21
	 * 母板廠牌製造代號 5字段
	 * V（SN編碼規則為“V”字形） 1 V
	 * 主軟件版本代號  4  0~9
	 * 硬件版本號 3    0~9
	 * YY 年週期2位    13~99
	 * M  月週期 1位  1~9及A, B, C
	 * 流水號 5	         0~9
	 */
	public static boolean ifSNFormat(String inputSN)
	{
		// The length check comes first so that the fixed substrings in the helpers stay in range;
		// checking stops at the first failure. For example, "ABC12V000100213500001" passes every
		// step.
		if(inputSN==null || inputSN.length()!=21)
		{
			return false;
		}
		if(!ifProductCode(inputSN)) return false;
		if(!ifFixedCode(inputSN)) return false;
		if(!ifSWCode(inputSN)) return false;
		if(!ifHWCode(inputSN)) return false;
		if(!ifYearCode(inputSN)) return false;
		if(!ifMonthCode(inputSN)) return false;
		if(!ifIncrCode(inputSN)) return false;
		
		return true;
	}
	/**
	 * 5个字符每一个都是字母A-Z或数字
	 */
	public static boolean ifProductCode(String inputSN)
	{
		// Positions 0 to 4 must each be a digit or an uppercase A to Z; lowercase letters fail
		// here, unlike in isValid.
		for(int i=0;i<=4;i++)
		{
			String str=inputSN.substring(i,i+1);
			if(!ifNumZeroToNine(str))
			{
				char c=str.charAt(0);
				if(c<'A' || c>'Z')
					return false;
			}
		}
		return true;
	}
	public static boolean ifFixedCode(String inputSN)
	{
		// Position 5 must be exactly uppercase V.
		String code=inputSN.substring(5,6);
		if(!code.equals("V"))
		{
			return false;
		}
			
		return true;
	}	
	public static boolean ifSWCode(String inputSN)
	{
		// Positions 6 to 9 must all be digits.
		String str=inputSN.substring(6,10);
		if(!ifNumZeroToNine(str))
		{
			return false;
		}
		return true;
	}
	public static boolean ifHWCode(String inputSN)
	{
		// Positions 10 to 12 must all be digits.
		String str=inputSN.substring(10,13);
		if(!ifNumZeroToNine(str))
		{
			return false;
		}
		return true;
	}
	public static boolean ifYearCode(String inputSN)
	{
		// Positions 13 and 14 are parsed only after the digit check, so parseInt cannot throw.
		// "12" fails, and "13" through "99" pass.
		String str=inputSN.substring(13,15);
		if(ifNumZeroToNine(str))
		{
			int year=Integer.parseInt(str);
			if(13<=year && year <=99)
			{
				return true;
			}
		}
		return false;
		
	}
	public static boolean ifMonthCode(String inputSN)
	{
		// Position 15 must be '1' to '9' or 'A' to 'C'. '0' is a digit but fails the range, and
		// lowercase 'a' fails too.
		String str=inputSN.substring(15,16);
		char firstMonthCharacter=str.charAt(0);
		if(ifNumZeroToNine(str))
		{
			if('1'<=firstMonthCharacter && firstMonthCharacter<='9')
			{
				return true;
			}
		}
		else
		{
			//當为英文ABC时
			if('A'<=firstMonthCharacter && firstMonthCharacter<='C')
				{
					return true;
				}
		}
		return false;
	}
	public static boolean ifIncrCode(String inputSN)
	{
		// Everything from position 16 to the end, which is five digits in a 21-character serial,
		// must be digits.
		String str=inputSN.substring(16);
		if(!ifNumZeroToNine(str))
		{
			return false;
		}
		return true;
	}
	/**
	 * 判斷是否從0~9 
	 * @param digit 传入的String
	 * @return 每一个字符都是0~9
	 */
	public static boolean ifNumZeroToNine(String digit)
	{
		// An empty string passes, so callers depend on their fixed substring lengths.
		for(int i=0;i<digit.length();i++)
		{
			char c=digit.charAt(i);
			if(c<'0' || c>'9')
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * 是否是允许的字符
	 */
	public static boolean isValid(String SN)
	{
		// SN為空或過長
		if(SN.length()==0 || SN.length()>21)
		{
			return false;
		}
		for (int i = 0; i < SN.length(); ++i)
		{
			char c = SN.charAt(i); 
			if((c<'0'||c>'9')  && (c<'A'||c>'Z')&&(c<'a'||c>'z'))
			{
				return false;
			}
		}
		return true;
	}
}
