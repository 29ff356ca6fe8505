/*
 * Builds per-card inventory records for a chassis agent by reading MIB property values rack by
 * rack, and checks serial-number strings against fixed character rules. getOnLineCardInfo_FRM220
 * walks every rack, site, slot and link index. It skips racks with no hardware-version value and
 * cards reported empty or unsupported, fills one record per remaining card with identity,
 * location, versions, serial and alias, and returns them in a Vector. The if* helpers each test
 * one fixed span of a 21-character serial; ifSNFormat runs them in order and stops at the first
 * failure. isValid is the looser test the inventory walk uses to replace unusable serials with
 * "None".
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;

import java.util.Date;
import java.util.Vector;

/**
 * Plain record for one card; all fields are public and written directly by
 * getOnLineCardInfo_FRM220, so any it does not set stay null.
 */
public class ServerInventoryInfo implements Cloneable {

	public ServerInventoryInfo(){}
	
	public String dbId;
	public int agentId;
	public String device;
	public String ip;
	public String location;
	public String type;
	public String HW;
	public String FW;
	public String SN;
	public String alias;
	public String status;
	public Date date;
	public String identity;
	public String remark1;
	public String remark2;
	public String remark3;
	
	
//	获取inventory的cardtype等信息
	public static Vector<ServerInventoryInfo> getOnLineCardInfo_FRM220(NMSAgentImpl agent){
		// The alias list is fetched once, before the loops, and then searched linearly for every
		// card.
		Vector<AliasForMIB> vtAliasMIB = agent.getDBAlias(agent.dbId);
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		
		// Fixed scan bounds: racks 0-9, slot indexes 0-19 (slots 1-20), site 0 local and site 1
		// remote, and up to four link indexes at the remote site.
		int rackNum1 = 10;
		int slotNum1 = 20;
		int siteNum  = 2;
		int linkNum  = 4;
		for(int nRackIndex2 = 0; nRackIndex2 < rackNum1; nRackIndex2++)
		{
			int nSlotNum = agent.getChassisSlotNum(); 
			boolean bCH04A = agent.getMibPropValue("chassisType.0").equals("ch04A");
			// The rack-presence property name depends on chassis size and device type; for
			// example, an 8-slot chassis with deviceType 44 probes "f220bsnmpHWVerCH08.3" for rack
			// 3.
			String strTemp = (nSlotNum == 8) ? "snmpHWVerCH08" : (bCH04A ? "snmpHWVerCH04A" : "snmpHWVer");
			if(agent.deviceType == 44) strTemp = "f220b" + strTemp;
			else if(agent.deviceType == 83) strTemp = "chassisType";
			if(MakeVersion.isTestingMode()){
				if(agent.deviceType == 83) strTemp = "fanRPM1";//for test
			}
			String strHWVer = agent.getMibPropValue(strTemp + "." + nRackIndex2);
			// A rack whose probe value is null or empty is skipped with all its sites and slots.
			if(strHWVer == null || strHWVer.equals("")) continue;
			for(int nSiteIndex = 0; nSiteIndex < siteNum; nSiteIndex++ ){
				for(int nSlotIndex = 0; nSlotIndex < slotNum1; nSlotIndex++){
					// The local site has one link index and the remote site has four, so each slot
					// yields up to five records.
					int nTotalLinks = (nSiteIndex == 0) ? 1:linkNum;	//远端最大可插4块光卡
					for(int nLinkIndex = 0; nLinkIndex < nTotalLinks; nLinkIndex++){
						String strLocation = "";
						String strSLocation = "";
						// Location text is built from Language ids; for rack 2, slot index 4 at
						// the local site it reads "[rack-id:2][slot-id:5][local-id]".
						String strLocation2 = "[" + Language.AlarmLocationRack.id + ":" + nRackIndex2 + "]" + "[" + Language.AlarmLocationSlot.id + ":" + (nSlotIndex + 1) + "]";
						if(nSiteIndex == 0){
							strLocation2 += "[" + Language.AlarmLocationLocal.id + "]";
							strLocation = "local"; 
							strSLocation = "aliasLocal";
						}else if(nSiteIndex == 1){
							// When the slot reports exactly one local link, every remote link
							// index gets the plain "remote" labels. Otherwise each of the four
							// link indexes gets its own A-D label and property prefix.
							if(agent.getCardLocalLinkNum(nRackIndex2, (nSlotIndex + 1)) == 1){
								strLocation2 += "[" + Language.AlarmLocationRemote.id + "]";
								strLocation = "remote";
								strSLocation = "aliasRemote";
							}
							else{
								switch(nLinkIndex){
									case 0:
										strLocation2 += "[" + Language.AlarmLocationRemoteA.id + "]";
										strLocation = "remote";
										strSLocation = "aliasRemote";
										break;
									case 1:
										strLocation2 += "[" + Language.AlarmLocationRemoteB.id + "]";
										strLocation = "remoteB"; 
										strSLocation = "aliasRemoteB";
										break;
									case 2:
										strLocation2 += "[" + Language.AlarmLocationRemoteC.id + "]";
										strLocation = "remoteC"; 
										strSLocation = "aliasRemoteC";
										break;
									case 3:
										strLocation2 += "[" + Language.AlarmLocationRemoteD.id + "]";
										strLocation = "remoteD"; 
										strSLocation = "aliasRemoteD";
										break;
								}
							}
						}
						
						ServerInventoryInfo minfo = new ServerInventoryInfo();
						// The empty and unsupported checks run before the prefix is cut. The cut
						// keeps the text after the first underscore, and a type with no underscore
						// is kept whole because indexOf gives -1 and the cut starts at 0.
						minfo.type = agent.getCardType(nRackIndex2, nSiteIndex, nSlotIndex + 1, nLinkIndex).toString();
						if(minfo.type.equals(EmsAgentFRM220.CardType.Empty.toString()))
							continue;
						if(minfo.type.equals(EmsAgentFRM220.CardType.Unsupported.toString()))
							continue;
						minfo.type = minfo.type.substring(minfo.type.indexOf("_") + 1);
										
						minfo.agentId = agent.dbId;
						minfo.device = agent.name;
						minfo.ip = agent.ipAddress;
						minfo.location = strLocation2;
					
						String strCardName    = agent.getCardOidPrefix(nRackIndex2, nSiteIndex, nSlotIndex + 1, nLinkIndex);
						String strCardPostfix = agent.getCardOidSuffix(nRackIndex2, nSiteIndex, nSlotIndex + 1, nLinkIndex); 				
						int nCardIndex = nSlotIndex + 1;						
						// Only slot index 0 at the local site takes this branch. Its versions come
						// from chassis-level names with the chassis postfix, for example "CH08"
						// plus the card suffix on an 8-slot chassis.
						if(minfo.type.startsWith("NMC") && nSlotIndex == 0 && nSiteIndex == 0){
							//NMC	
							boolean bCH04AIndex = agent.getMibPropValue("chassisType.0").equals("ch04A");
							String strChassisPostfix = (agent.getChassisSlotNum() == 8) ? "CH08" + strCardPostfix : ( bCH04AIndex ?"CH04A" + strCardPostfix : "" + strCardPostfix);
							if(agent.deviceType == 44){
								minfo.HW = agent.getMibPropValue("f220bsnmpHWVer" + strChassisPostfix);
								minfo.FW = agent.getMibPropValue("f220bsnmpFWVer" + strChassisPostfix);
							}
							else if(agent.deviceType == 40){
								minfo.HW = agent.getMibPropValue("snmpHWVer" + strChassisPostfix);		  
								minfo.FW = agent.getMibPropValue("snmpFWVer" + strChassisPostfix);
								minfo.SN = agent.getMibPropValue("serialNumber" + strCardPostfix);
							}
							else if(agent.deviceType == 83){
								minfo.HW = agent.getMibPropValue("iHardWareVersion" + strCardPostfix);
								minfo.FW = agent.getMibPropValue("iSoftWareVersion" + strCardPostfix);
								minfo.SN = "None";
						    }
						}
						else{
							if(agent.deviceType == 83){
								minfo.HW = agent.getMibPropValue(strCardName + "HWVer" + strCardPostfix);
								minfo.FW = agent.getMibPropValue(strCardName + "FWVer" + strCardPostfix);
								String strCN = agent.getMibPropValue("cardName" + strCardPostfix);
								// A non-empty card name read from the device replaces the type
								// with its UI name.
								if(strCN.length() > 0)
									minfo.type = AgentFRM220R4.getCardName_GetUIName(strCN);
							}
							else{
								minfo.HW = agent.getMibPropValue(strCardName + "CardHWVer" + strCardPostfix);
								minfo.FW = agent.getMibPropValue(strCardName + "CardFWVer" + strCardPostfix);
								// The serial and name use the location prefix plus ".rack.slot",
								// for example "remoteBCardSerialNumber.1.3".
								minfo.SN = agent.getMibPropValue((strLocation+ "CardSerialNumber")+ "." + nRackIndex2 + "." + (nCardIndex));
								String strCN = agent.getMibPropValue((strLocation + "CardName") + "." + nRackIndex2 + "." + (nCardIndex));
								if(strCN.length() > 0)
									minfo.type = AgentFRM220.getCardName_GetUIName(strCN);
							}
						} 				
						
						// The null check must come first because isValid reads the length.
						// Branches that never set SN end up as "None" here.
						if(minfo.SN == null) minfo.SN = "None"; 
						if(!isValid(minfo.SN)) minfo.SN = "None";
					
						String strAlias = null;
						// The alias key is the site prefix plus ".rack.slot", for example
						// "aliasRemoteB.1.3", matched without regard to case; the first match
						// wins. For deviceType 41 the agent is cast and asked directly.
						if(agent.deviceType != 41){ 
							strSLocation = (strSLocation + "." + nRackIndex2 + "." + (nSlotIndex + 1));
							for(AliasForMIB mibAlias : vtAliasMIB){	
								if(mibAlias.key.equalsIgnoreCase(strSLocation)) { 
									strAlias = mibAlias.value;	
									break; 
								}
							}
						}else{
							strAlias = ((EmsAgentFRM220A)agent).getCardAlias(nRackIndex2, nSiteIndex, (nSlotIndex + 1), nLinkIndex, null);
						}
						
						minfo.alias = (strAlias == null) ? "" : strAlias;
						// These renames run after the alias lookup, so they change only the
						// reported type.
						if(minfo.type.toUpperCase().equals("12G3R")){ minfo.type = "TP";}
						else if(minfo.type.toUpperCase().equals("ACSC16D")){ minfo.type = "ACSC16DA";}
						vtCardMIB.add(minfo);
					}
				}
			}
		}
		return vtCardMIB;
	}
	
	/**
	 * Expected layout: chars 0-4 digits or A-Z, char 5 'V', 6-9 digits, 10-12 digits, 13-14 a year
	 * 13-99, 15 a month 1-9 or A-C, 16-20 digits. "AB12CV010000115A00001" passes. The length check
	 * makes the helpers' fixed substrings safe.
	 */
	public static boolean ifSNFormat(String inputSN){
		if(inputSN == null) return false;
		if(inputSN.length() != 21) return false;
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
	 * Each of the first five characters must be a digit or an uppercase letter; lowercase fails.
	 */
	public static boolean ifProductCode(String inputSN){
		for(int i = 0; i <= 4; i++){
			String ProductCode = inputSN.substring(i, i+1);
			if(!ifNumZeroToNine(ProductCode)){
				char c = ProductCode.charAt(0);
				if('A' <= c && c <= 'Z')
					continue;
				else
					return false;
			}
		}
		return true;
	}
	
	public static boolean ifFixedCode(String inputSN){
		String ProductCode = inputSN.substring(5, 6);
		if(ProductCode.equals("V"))
			return true;
		else
			return false;	
	}
	
	public static boolean ifSWCode(String inputSN){
		String SWCode = inputSN.substring(6, 10);
		return ifNumZeroToNine(SWCode);
	}
	
	public static boolean ifHWCode(String inputSN){
		String HWCode = inputSN.substring(10, 13);
		return ifNumZeroToNine(HWCode);
	}
	
	public static boolean ifYearCode(String inputSN){
		String YearCode = inputSN.substring(13, 15);
		
		// Parsing happens only after the digit check, so parseInt cannot throw here; "12" fails
		// the range and "13" passes.
		if(ifNumZeroToNine(YearCode)){
			int iYearCode = Integer.parseInt(YearCode);
			if(13 <= iYearCode && iYearCode <= 99) 
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	public static boolean ifMonthCode(String inputSN){
		String MonthCode = inputSN.substring(15, 16);
		char c = MonthCode.charAt(0);
		// '0' fails the digit branch, and only 'A' to 'C' pass the other branch, so twelve values
		// are accepted.
		if(ifNumZeroToNine(MonthCode)){
			if('1' <= c && c <= '9' )
				return true;
			else
				return false;
		}
		else{
			if('A' <= c && c <= 'C')
				return true;
			else
				return false;
		}
	}
	
	public static boolean ifIncrCode(String inputSN){
		// This takes everything from index 16 to the end, which is five digits when the length is
		// 21.
		String IncrCode = inputSN.substring(16);
		return ifNumZeroToNine(IncrCode);
	}
	
	/**
	 * An empty string passes because the loop never runs.
	 */
	public static boolean ifNumZeroToNine(String digit){
		for(int i=0;i<digit.length();i++){
			char c = digit.charAt(i);
			if('0'<=c && c <='9')
				continue;
			else
				return false;
		}
		return true;
	}
	
	/**
	 * Accepts 1-21 characters drawn only from digits and uppercase letters; a null argument would
	 * throw, so callers map null first.
	 */
	public static boolean isValid(String SN) {
		if(SN.length() == 0 || SN.length() > 21) {
			return false;
		}
		for (int i = 0; i < SN.length(); i++) {
			char c = SN.charAt(i);
			if ((c < '0' || c > '9') && (c < 'A' || c > 'Z')) 
				return false;
		}
		return true;
	}
}
