/*
 * Holds the enterprise SNMP OID roots, device display names, OID-name tables and model-id lookup
 * maps as static state shared by every agent, plus per-instance G.821 counters. The static field
 * initializers run first with default values. The static block then rewrites the roots and names
 * according to the Version branding flags, and only after that fills the id-to-name and
 * card-template maps. Because those maps store the String held by each name field at the moment of
 * the put, a renamed device shows up under its branded name. The constructor only resets the
 * inherited identity fields and creates fresh G.821 state.
 */
package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.setup.Version;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Subclass of NMSAgent; the name, ipAddress and mibName fields assigned in the constructor are
 * inherited, not declared here.
 */
public class NMSAgentImpl extends NMSAgent {
	/**
	 * Left non-final so the static block can replace them per branding. The other roots are
	 * subtrees under MIBROOT, and the Zelax branch rewrites all five together so each still starts
	 * with the new MIBROOT prefix.
	 */
	public static  String MIBROOT = ".1.3.6.1.4.1.4756";
	public static  String MIBROOT_EMS = ".1.3.6.1.4.1.4756.154";
	public static  String MIBROOT_FRM220 = ".1.3.6.1.4.1.4756.20";
	public static  String MIBROOT_IGS812 = ".1.3.6.1.4.1.4756.132";
	public static  String MIBROOT_MSW202 = ".1.3.6.1.4.1.4756.101";

	/**
	 * Non-final so the static block can rename them before the lookup maps read them. Reassigning
	 * a name after the static block has run would not change entries already stored in the maps.
	 */
	public static  String DEVICENAME_FRM220 = "FRM220";
	public static  String DEVICENAME_FRM220A = "FRM220A";
	public static  String DEVICENAME_FRM220A_1000EASX = "FRM220A-1000EAS/X";
	public static  String DEVICENAME_GSW1005MS = "GSW-1005MS";
	public static  String DEVICENAME_GSW3208M2 = "GSW-3208M2";
	public static  String DEVICENAME_ICSG24S2X = "ICS-G24S2X";
	public static  String DEVICENAME_ICSG24S4X 	= "ICS-G24S4X";
	public static  String DEVICENAME_IFS1608GSM_8PH= "IFS-1608GSM-8PH";
	public static  String DEVICENAME_IGS402 = "IFS/IGS-402SM";
	public static  String DEVICENAME_IGS404 = "IFS/IGS-404SM";
	public static  String DEVICENAME_IGS803 = "IFS/IGS-803SM";
	public static  String DEVICENAME_IGS804 = "IFS/IGS-804SM";
	public static  String DEVICENAME_IGS812 = "IFS/IGS-812SM";
	public static  String DEVICENAME_IGS1604 = "IFS/IGS-1604SM";
	public static  String DEVICENAME_IGS1608SM_8PH = "IGS-1608SM-8PH";
    public static  String DEVICENAME_IGS1608SM_SE = "IGS-1608SM-SE";
	public static  String DEVICENAME_IGS2804 = "IGS-S2804TM";
	public static  String DEVICENAME_IMC100M = "IMC-100M";
	public static  String DEVICENAME_IMC1000M = "IMC-1000M";
	public static  String DEVICENAME_IPS803 = "IPS-803SM";
	public static  String DEVICENAME_ITP800M = "ITP-800M";
	public static  String DEVICENAME_ITP802SM = "ITP-802SM";
	public static  String DEVICENAME_ITP802TM = "ITP-802TM";
	public static  String DEVICENAME_MSW202 = "MSW202";
	public static  String DEVICENAME_MSW4424C = "MSW-4424C";
	public static  String DEVICENAME_MSW4424A = "MSW-4424A";
	public static  String DEVICENAME_MX210 = "MX210";
	
	// contains oid names whose value is Mac Address Type
	private static  String[] oidNameIGSMAC = new String[] {"iPsecMacAddress", "iStaticIpSourceGuardMAC",
												"iDynamicIpSourceGuardMAC", "iStaticArpInspectionMAC", "iDynamicArpInspectionMAC",
												"iStaticMacAddress", "iMacAddress",
												"iMacBasedVlanMacAddressConfig", "iMacBasedVlanMacAddressStatus",
												"iAceSMacValue", "iAceDMacValue", "iSfpControl"}; 
	/**
	 * Unlike oidNameIGSMAC, these entries have no leading "i" and also include BaseMacAddress.
	 */
	private static  String[] oidNameGSW3208M2MAC = new String[] { "BaseMacAddress", "PsecMacAddress",
		"StaticIpSourceGuardMAC", "DynamicIpSourceGuardMAC", "StaticArpInspectionMAC", "DynamicArpInspectionMAC",
		"StaticMacAddress", "MacAddress",
		"MacBasedVlanMacAddressConfig", "MacBasedVlanMacAddressStatus",
		"AceSMacValue", "AceDMacValue"};
	// contains oid names whose value is Float Type
	private static  String[] oidNameGSW3208M2Float = new String[] {"SfpTxPower", "SfpRxPower", "SfpRxSensitivity",
												"SfpSupplyVoltage", "SfpTemperature", "ReceivedUtilization",
												"TransmittedUtilization"};
	// contains oid names whose value is Counter64 Type
	private static  String[] oidNameGSW3208M2Count64 = new String[] {"ReceivedPackets", "TransmittedPackets",
												"ReceivedBytes", "TransmittedBytes", "ReceivedErrors",
												"TransmittedErrors", "ReceivedDrops",
												"TransmittedDrops", "ReceivedBitrate", "TransmittedBitrate",
												"ReceivedFiltered",
												"QueueRxPackets", "QueueTxPackets"};
	// contains oid names whose value is AddDel Type
	private static  String[] oidNameGSW3208M2AddDel = new String[] {"CreateLedTimer", "DeleteLedTimer",
												"AddUser", "DeleteUser", "AddAccessMgmtProtocol", "DeleteAccessMgmtProtocol",
												"AddACE", "DeleteACE", "MoveAceDown", 
												"AddStaticIpSourceGuard", "DeleteStaticIpSourceGuard",
												"AddStaticArpInspection", "DeleteStaticArpInspection",
												"AddStaticMAC", "DeleteStaticMAC",
												"AddVlanTransPortToGroup", "AddVlanTransMapping", "DeleteVlanTransMapping",
												"AddVlanID", "DeleteVlanByID", 
												"AddPrivateVlanID", "DeletePrivateVlanID", 
												"AddMacBasedVLAN", "DeleteMacBasedVLAN",
												"AddProtocolEthernetToGroup", "AddProtocolSnapToGroup", "AddProtocolLlcToGroup",
												"DeleteProtocolEthernetToGroup", "DeleteProtocolSnapToGroup", "DeleteProtocolLlcToGroup",
												"AddProtocolGroupToVLAN", "DeleteProtocolGroupToVLAN",
												"AddIpSubnetBasedVce", "DeleteIpSubnetBasedVce"};
	/**
	 * Each vector starts empty and is static, so it is shared by all instances; Vector
	 * synchronizes each individual call.
	 */
	private static  Vector<String> vtOidNumI1608MAC = new Vector<String>();
	private static  Vector<String> vtOidNumIGS803MAC = new Vector<String>();
	private static  Vector<String> vtOidNumIPS803MAC = new Vector<String>();
	private static  Vector<String> vtOidNumIGS804MAC = new Vector<String>();
	private static  Vector<String> vtOidNumIGS402MAC = new Vector<String>();
	private static  Vector<String> vtOidNumIGS404MAC = new Vector<String>();
	private static  Vector<String> vtOidNumIGS812MAC = new Vector<String>();
	private static  Vector<String> vtOidNumMSW202MAC = new Vector<String>();
	private static  Vector<String> vtOidNumMSW404MAC = new Vector<String>();
	private static  Vector<String> vtOidNumMSW4424AMAC = new Vector<String>();
	private static  Vector<String> vtOidNumMSW4424CMAC = new Vector<String>();
	private static  Vector<String> vtOidNumITP800MAC = new Vector<String>();
	private static  Vector<String> vtOidNumITP802MAC = new Vector<String>();
	private static  Vector<String> vtOidNumICSG24S4XMAC = new Vector<String>();	
	private static  Vector<String> vtOidNumICSG24S2XMAC = new Vector<String>();	
	private static  Vector<String> vtOidNumIGS2804MAC = new Vector<String>();
	
	// GSW-1005MS
	private static  Vector<String> vtOidNumGSW1005MSMAC = new Vector<String>();	
	private static  Vector<String> vtOidNumGSW1005MSFloat = new Vector<String>();	
	private static  Vector<String> vtOidNumGSW1005MSCount64 = new Vector<String>();	
	private static  Vector<String> vtOidNumGSW1005MSAddDel = new Vector<String>();	
	// GSW-3208M2
	private static  Vector<String> vtOidNumGSW3208M2MAC = new Vector<String>();	
	private static  Vector<String> vtOidNumGSW3208M2Float = new Vector<String>();	
	private static  Vector<String> vtOidNumGSW3208M2Count64 = new Vector<String>();	
	private static  Vector<String> vtOidNumGSW3208M2AddDel = new Vector<String>();	

	// OIDs to translate, grouped by TranslateType
	private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String> > > hmTranslateOids =
			new HashMap<Integer, HashMap<TranslateType, ArrayList<String> > >();
	/**
	 * One SnmpTarget instance is shared by every NMSAgentImpl.
	 */
	private static final SnmpTarget SNMP_TARGET = new SnmpTarget();
	// device model ids mapped to display names
	private static final HashMap<Integer, String> hmDeviceType_Telecom = new HashMap<Integer, String>();
	private static final HashMap<Integer, String> hmDeviceType_Industrial = new HashMap<Integer, String>();
	/**
	 * Maps a card model id to a card type name; filled from the EmsAgentFRM220 or EmsAgentFRM220R4
	 * card enums, depending on branding.
	 */
	private static final HashMap<Integer, String> hmTemplateCardType = new HashMap<Integer, String>();
	
	// the G.821 info (found alarm sn and round dif)
	private G821PM pmG821;
	// inner class, manage the G.821 info (found alarm sn and round dif).
	private class G821PM {
		/**
		 * Instance constants used as the first array index; their values 0 and 1 match the first
		 * dimension of size 2.
		 */
		public final int INDEX_15MIN = 0;
		public final int INDEX_24HR = 1;
		public final String INIT_SN = "-1";
		public final int INIT_ROUND_DIF = -1;
		
		// (SN, round dif)
		private String[][][] sn = new String[2][10][20];
		private int[][][] roundDifSN = new int[2][10][20];
		
		/**
		 * The triple loop visits 2 * 10 * 20 = 400 cells and sets each one in both arrays.
		 */
		public G821PM() {
			for (int i = 0; i < 2; i++) {
				for (int r = 0; r < 10; r++) {
					for (int s = 0; s < 20; s++) {
						sn[i][r][s] = INIT_SN;
						roundDifSN[i][r][s] = INIT_ROUND_DIF;
					}
				}
			}
		}
		
	}

	static {
		// A CHT build moves only the FRM220 root to the .125 subtree and keeps every other
		// default. Zelax replaces the whole enterprise prefix. Because this is an else-if, only
		// one of the two branches ever applies.
		if (Version.isCHT()) {
			NMSAgentImpl.MIBROOT_FRM220 = ".1.3.6.1.4.1.4756.125";
        } else if (Version.isZelax()) {
    		NMSAgentImpl.MIBROOT = ".1.3.6.1.4.1.7840";
    		NMSAgentImpl.MIBROOT_EMS = ".1.3.6.1.4.1.7840.1.154";
    		NMSAgentImpl.MIBROOT_FRM220 = ".1.3.6.1.4.1.7840.1.11";
    		NMSAgentImpl.MIBROOT_IGS812 = ".1.3.6.1.4.1.7840.1.14";
    		NMSAgentImpl.MIBROOT_MSW202 = ".1.3.6.1.4.1.7840.1.13";
        }
		
		// This block has to run before the map filling at the next if, because the puts read these
		// fields. In this else-if chain, NonLogo or NJ wins even when another flag is also set.
		if (Version.isNonLogo() || Version.isNJ()) {
			DEVICENAME_GSW1005MS = "CPE-6P";
			DEVICENAME_GSW3208M2 = "CPE-8C2F";
			DEVICENAME_ICSG24S2X = "Industrial-24+2x10G";
			DEVICENAME_ICSG24S4X	 = "Industrial-24+4x10G";
			DEVICENAME_IGS402 = "Industrial-402";
			DEVICENAME_IGS404 = "Industrial-404";
			DEVICENAME_IGS803 = "Industrial-803";
			DEVICENAME_IGS804 = "Industrial-804";
			DEVICENAME_IGS812 = "Industrial-812";
			DEVICENAME_IGS1604 = "Industrial-1604";
			DEVICENAME_IGS2804 = "28G-4Combo Core Switch";
			DEVICENAME_IMC100M = "Industrial-100M";
			DEVICENAME_IMC1000M = "Industrial-1000M";
			DEVICENAME_IPS803 = "IEC-803";
			DEVICENAME_MSW202 = "EDD202";
			DEVICENAME_MSW4424A = "MS-24F4TG";
			DEVICENAME_MSW4424C = "MS-20F4C4TG";
			DEVICENAME_MX210 = "EDD210";
        } else if (Version.isZelax()) {
    		DEVICENAME_FRM220 = "ZOS-MNT";
    		DEVICENAME_MX210 = "ZOS-MUX-2G";
        } else if (Version.isTeletechno()) {
    		DEVICENAME_FRM220A = "TT-48000A-CC";
    		DEVICENAME_FRM220A_1000EASX = "TT-GSA-M1";
        }
		
		// The first branch is for builds that are neither CTCU nor NonLogo, and it adds only a
		// small brand-specific set. For example, an NJ build gets 10 telecom and 11 industrial
		// entries, while a build matching none of CHT, NJ, Zelax or Teletechno leaves both maps
		// empty. The else branch, taken by CTCU or NonLogo builds, adds 27 telecom and 12
		// industrial ids, and CTCU adds 2 and 3 more for totals of 29 and 15.
		if (!Version.isCTCU() && !Version.isNonLogo()) {
			if (Version.isCHT()) {
				// This id is stored with a literal name rather than a DEVICENAME field, so
				// renaming logic above does not affect it.
				hmDeviceType_Telecom.put(83, "FRM220-R4");
			} else if (Version.isNJ()) {
				hmDeviceType_Telecom.put(40, NMSAgentImpl.DEVICENAME_FRM220);
				hmDeviceType_Telecom.put(80, "FRM220-100AS-1");
				hmDeviceType_Telecom.put(43, "FRM220-10/100AS-2");
				hmDeviceType_Telecom.put(81, "FRM220-1000EAS/X-2F");
				hmDeviceType_Telecom.put(41, NMSAgentImpl.DEVICENAME_FRM220A);
				hmDeviceType_Telecom.put(42, NMSAgentImpl.DEVICENAME_FRM220A_1000EASX);
				hmDeviceType_Telecom.put(45, "FRM220A-1000EAS/X-1");
				hmDeviceType_Telecom.put(44, "FRM220B");
				hmDeviceType_Telecom.put(48, NMSAgentImpl.DEVICENAME_MSW202);
				hmDeviceType_Telecom.put(49, NMSAgentImpl.DEVICENAME_MX210);
				hmDeviceType_Industrial.put(94, NMSAgentImpl.DEVICENAME_ICSG24S2X);
				hmDeviceType_Industrial.put(93, NMSAgentImpl.DEVICENAME_ICSG24S4X);
				hmDeviceType_Industrial.put(73, NMSAgentImpl.DEVICENAME_IGS402);
				hmDeviceType_Industrial.put(77, NMSAgentImpl.DEVICENAME_IGS404);
				hmDeviceType_Industrial.put(72, NMSAgentImpl.DEVICENAME_IGS803);
				hmDeviceType_Industrial.put(79, NMSAgentImpl.DEVICENAME_IGS804);
				hmDeviceType_Industrial.put(75, NMSAgentImpl.DEVICENAME_IGS812);
				hmDeviceType_Industrial.put(76, NMSAgentImpl.DEVICENAME_IGS1604);
				hmDeviceType_Industrial.put(74, NMSAgentImpl.DEVICENAME_IMC100M);
				hmDeviceType_Industrial.put(71, NMSAgentImpl.DEVICENAME_IMC1000M);
				hmDeviceType_Industrial.put(78, NMSAgentImpl.DEVICENAME_IPS803);
	        } else if (Version.isZelax()) {
				hmDeviceType_Telecom.put(40, NMSAgentImpl.DEVICENAME_FRM220);
				hmDeviceType_Telecom.put(49, NMSAgentImpl.DEVICENAME_MX210);
	        } else if (Version.isTeletechno()) {
				hmDeviceType_Telecom.put(41, NMSAgentImpl.DEVICENAME_FRM220A);
	        }
		} else {
			hmDeviceType_Telecom.put(25, "ERM-MUX/Plus");
			hmDeviceType_Telecom.put(21, "ETU01A");
			hmDeviceType_Telecom.put(30, "FMUX01A");
			hmDeviceType_Telecom.put(31, "FMUX01APlus");
			hmDeviceType_Telecom.put(32, "FMUX04");
			hmDeviceType_Telecom.put(33, "FMUX04E");
			hmDeviceType_Telecom.put(35, "FMUX80");
			hmDeviceType_Telecom.put(37, "FMUX800");
			hmDeviceType_Telecom.put(34, "FMUX160");
			hmDeviceType_Telecom.put(36, "FMUX1600");
			hmDeviceType_Telecom.put(40, NMSAgentImpl.DEVICENAME_FRM220);
			hmDeviceType_Telecom.put(80, "FRM220-100AS-1");
			hmDeviceType_Telecom.put(43, "FRM220-10/100AS-2");
			hmDeviceType_Telecom.put(81, "FRM220-1000EAS/X-2F");
			hmDeviceType_Telecom.put(41, NMSAgentImpl.DEVICENAME_FRM220A);
			hmDeviceType_Telecom.put(42, NMSAgentImpl.DEVICENAME_FRM220A_1000EASX);
			hmDeviceType_Telecom.put(45, "FRM220A-1000EAS/X-1");
			hmDeviceType_Telecom.put(44, "FRM220B");
			hmDeviceType_Telecom.put(87, NMSAgentImpl.DEVICENAME_GSW1005MS);
			hmDeviceType_Telecom.put(86, NMSAgentImpl.DEVICENAME_GSW3208M2);
			hmDeviceType_Telecom.put(48, NMSAgentImpl.DEVICENAME_MSW202); 
			hmDeviceType_Telecom.put(85, NMSAgentImpl.DEVICENAME_MSW4424A);
			hmDeviceType_Telecom.put(82, NMSAgentImpl.DEVICENAME_MSW4424C);
			hmDeviceType_Telecom.put(49, NMSAgentImpl.DEVICENAME_MX210);
			hmDeviceType_Telecom.put(46, "PHB200");
			hmDeviceType_Telecom.put(50, "SML2000");
			hmDeviceType_Telecom.put(51, "SML5000");
			hmDeviceType_Industrial.put(94, NMSAgentImpl.DEVICENAME_ICSG24S2X);
			hmDeviceType_Industrial.put(93, NMSAgentImpl.DEVICENAME_ICSG24S4X);
			hmDeviceType_Industrial.put(73, NMSAgentImpl.DEVICENAME_IGS402);
			hmDeviceType_Industrial.put(77, NMSAgentImpl.DEVICENAME_IGS404);
			hmDeviceType_Industrial.put(72, NMSAgentImpl.DEVICENAME_IGS803);
			hmDeviceType_Industrial.put(79, NMSAgentImpl.DEVICENAME_IGS804);
			hmDeviceType_Industrial.put(75, NMSAgentImpl.DEVICENAME_IGS812);
			hmDeviceType_Industrial.put(76, NMSAgentImpl.DEVICENAME_IGS1604);
			hmDeviceType_Industrial.put(95, NMSAgentImpl.DEVICENAME_IGS2804);
			hmDeviceType_Industrial.put(74, NMSAgentImpl.DEVICENAME_IMC100M);
			hmDeviceType_Industrial.put(71, NMSAgentImpl.DEVICENAME_IMC1000M);
			hmDeviceType_Industrial.put(78, NMSAgentImpl.DEVICENAME_IPS803);
			// Only CTCU gets these extra ids. NonLogo builds reach the else branch too but skip
			// this block.
			if(Version.isCTCU()){
				hmDeviceType_Telecom.put(99, "GSW-3424FM");	
				hmDeviceType_Telecom.put(84, "MSW404");
				hmDeviceType_Industrial.put(97, NMSAgentImpl.DEVICENAME_IFS1608GSM_8PH);
				hmDeviceType_Industrial.put(96, NMSAgentImpl.DEVICENAME_IGS1608SM_8PH);
		        hmDeviceType_Industrial.put(98, NMSAgentImpl.DEVICENAME_IGS1608SM_SE);

			}
        }
		
		// CTCU, NonLogo and NJ builds copy every FRM220 card type, and CHT copies every FRM220R4
		// card type, keyed by model id with the enum constant name as the value. Zelax and
		// Teletechno copy only a fixed subset. Because HashMap.put replaces existing keys, two
		// enum constants with the same model id leave only the later one in the map.
		if (Version.isCTCU() || Version.isNonLogo() || Version.isNJ()) {
			for (EmsAgentFRM220.CardType c : EmsAgentFRM220.CardType.values()) {
				// Card types whose model id is 0 or below are left out of the map.
				if (c.getModelId() > 0)
					hmTemplateCardType.put(c.getModelId(), c.name());
			}
		} else if (Version.isCHT()) {
			for (EmsAgentFRM220R4.CardType c : EmsAgentFRM220R4.CardType.values()) {
				if (c.getModelId() > 0)
					hmTemplateCardType.put(c.getModelId(), c.name());
			}
		} else if (Version.isZelax()) {
	        // Only these ten Zelax card types are registered.
	        EmsAgentFRM220.CardType[] sp = {EmsAgentFRM220.CardType.CARD_10G_SXX, EmsAgentFRM220.CardType.CARD_2R4G_2S,
        									EmsAgentFRM220.CardType.CARD_2R4G_3S, EmsAgentFRM220.CardType.CARD_3R27G_2S,
	        								EmsAgentFRM220.CardType.CARD_3R27G_3S, EmsAgentFRM220.CardType.CARD_3R10G_SS,
	        								EmsAgentFRM220.CardType.CARD_1000DS, EmsAgentFRM220.CardType.CARD_1000MS,
	        								EmsAgentFRM220.CardType.CARD_MX210, EmsAgentFRM220.CardType.CARD_NMC};

	        for (EmsAgentFRM220.CardType c : sp) {
				// This loop stores getName(c) instead of name() and has no model-id > 0 filter,
				// unlike the loops above.
				hmTemplateCardType.put(c.getModelId(), c.getName(c));
	        }
		} else if (Version.isTeletechno()) {
	        // A Teletechno build registers just this one card type.
	        EmsAgentFRM220.CardType[] sp = {EmsAgentFRM220.CardType.CARD_1000EASX};

	        for (EmsAgentFRM220.CardType c : sp) {
				hmTemplateCardType.put(c.getModelId(), c.getName(c));
	        }
		}
	}
	
	/**
	 * Static initialization has finished before any instance is built, so the shared tables are
	 * already populated by then. Each inherited identity field starts as an empty string rather
	 * than null, and a new G821PM gives this agent its own 400-cell arrays set to -1.
	 */
	public NMSAgentImpl() {
		name = "";
		ipAddress = "";
		mibName = "";
		pmG821 = new G821PM();
	}
}
