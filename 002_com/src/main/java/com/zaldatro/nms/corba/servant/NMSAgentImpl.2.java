package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.setup.Version;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	public static String MIBROOT = ".1.3.6.1.4.1.4756";
	public static String MIBROOT_EMS = ".1.3.6.1.4.1.4756.154";
    public static String MIBROOT_FRM220 = ".1.3.6.1.4.1.4756.20";
	public static String MIBROOT_IGS812 = ".1.3.6.1.4.1.4756.132";
	public static String MIBROOT_MSW202 = ".1.3.6.1.4.1.4756.101";
	
    public static String DEVICENAME_FRM220 = "FRM220";
    public static String DEVICENAME_FRM220A = "FRM220A";
    public static String DEVICENAME_FRM220A_1000EASX = "FRM220A-1000EAS/X";
    public static String DEVICENAME_GSW1005MS = "GSW-1005MS";
    public static String DEVICENAME_GSW3208M2 = "GSW-3208M2";
	public static String DEVICENAME_ICSG24S2X = "ICS-G24S2X";
	public static String DEVICENAME_ICSG24S4X = "ICS-G24S4X";
	public static String DEVICENAME_IGS402 = "IFS/IGS-402SM";
	public static String DEVICENAME_IGS404 = "IFS/IGS-404SM";
	public static String DEVICENAME_IGS803 = "IFS/IGS-803SM";
	public static String DEVICENAME_IGS804 = "IFS/IGS-804SM";
	public static String DEVICENAME_IGS812 = "IFS/IGS-812SM";
	public static String DEVICENAME_IGS1604 = "IFS/IGS-1604SM";
	public static String DEVICENAME_IGS2804 = "IGS-S2804TM";
	public static String DEVICENAME_IMC100M = "IMC-100M";
	public static String DEVICENAME_IMC1000M = "IMC-1000M";
	public static String DEVICENAME_IPS803 = "IPS-803SM";
	public static String DEVICENAME_ITP800M = "ITP-800M";
	public static String DEVICENAME_ITP802SM = "ITP-802SM";
	public static String DEVICENAME_ITP802TM = "ITP-802TM";
	public static String DEVICENAME_MSW202 = "MSW202";
	public static String DEVICENAME_MSW4424A = "MSW-4424A";
	public static String DEVICENAME_MSW4424C = "MSW-4424C";
	public static String DEVICENAME_MX210 = "MX210";
    
	/**
	 * The order of names in these arrays is the order the OID lists are built in. The array for
	 * IGS models uses an "i" prefix on each name, while the GSW3208M2 arrays have no prefix.
	 */
	private static String[] oidNameIGSMAC = {
		"iPsecMacAddress",
		"iStaticIpSourceGuardMAC",
		"iDynamicIpSourceGuardMAC",
		"iStaticArpInspectionMAC",
		"iDynamicArpInspectionMAC",
		"iStaticMacAddress",
		"iMacAddress",
		"iMacBasedVlanMacAddressConfig",
		"iMacBasedVlanMacAddressStatus",
		"iAceSMacValue",
		"iAceDMacValue",
		"iSfpControl"		
	};
	private static String[] oidNameGSW3208M2MAC = {
		"BaseMacAddress",
		"PsecMacAddress",
		"StaticIpSourceGuardMAC",
		"DynamicIpSourceGuardMAC",
		"StaticArpInspectionMAC",
		"DynamicArpInspectionMAC",
		"StaticMacAddress",
		"MacAddress",
		"MacBasedVlanMacAddressConfig",
		"MacBasedVlanMacAddressStatus",
		"AceSMacValue",
		"AceDMacValue"
	};
	private static String[] oidNameGSW3208M2Float = {
		"SfpTxPower",
		"SfpRxPower",
		"SfpRxSensitivity",
		"SfpSupplyVoltage",
		"SfpTemperature",
		"ReceivedUtilization",
		"TransmittedUtilization"
	};
	private static String[] oidNameGSW3208M2Count64 = {
		"ReceivedPackets",
		"TransmittedPackets",
		"ReceivedBytes",
		"TransmittedBytes",
		"ReceivedErrors",
		"TransmittedErrors",
		"ReceivedDrops",
		"TransmittedDrops",
		"ReceivedBitrate",
		"TransmittedBitrate",
		"ReceivedFiltered",
		"QueueRxPackets",
		"QueueTxPackets"
	};
	private static String[] oidNameGSW3208M2AddDel = {
		"CreateLedTimer",
		"DeleteLedTimer",
		"AddUser",
		"DeleteUser",
		"AddAccessMgmtProtocol",
		"DeleteAccessMgmtProtocol",
		"AddACE",
		"DeleteACE",
		"MoveAceDown",
		"AddStaticIpSourceGuard",
		"DeleteStaticIpSourceGuard",
		"AddStaticArpInspection",
		"DeleteStaticArpInspection",
		"AddStaticMAC",
		"DeleteStaticMAC",
		"AddVlanTransPortToGroup",
		"AddVlanTransMapping",
		"DeleteVlanTransMapping",
		"AddVlanID",
		"DeleteVlanByID",
		"AddPrivateVlanID",
		"DeletePrivateVlanID",
		"AddMacBasedVLAN",
		"DeleteMacBasedVLAN",
		"AddProtocolEthernetToGroup",
		"AddProtocolSnapToGroup",
		"AddProtocolLlcToGroup",
		"DeleteProtocolEthernetToGroup",
		"DeleteProtocolSnapToGroup",
		"DeleteProtocolLlcToGroup",
		"AddProtocolGroupToVLAN",
		"DeleteProtocolGroupToVLAN",
		"AddIpSubnetBasedVce",
		"DeleteIpSubnetBasedVce"		
	};


    /**
     * These per-model OID lists start empty, and nothing in this file fills them. Any code that
     * reads them must cope with an empty Vector.
     */
    private static Vector<String> vtOidNumI1608MAC = new Vector<String>();
    private static Vector<String> vtOidNumIGS803MAC = new Vector<String>();
    private static Vector<String> vtOidNumIPS803MAC = new Vector<String>();
    private static Vector<String> vtOidNumIGS804MAC = new Vector<String>();
    private static Vector<String> vtOidNumIGS402MAC = new Vector<String>();
    private static Vector<String> vtOidNumIGS404MAC = new Vector<String>();
    private static Vector<String> vtOidNumIGS812MAC = new Vector<String>();

    private static Vector<String> vtOidNumMSW202MAC = new Vector<String>();
    private static Vector<String> vtOidNumMSW404MAC = new Vector<String>();
	private static Vector<String> vtOidNumMSW4424AMAC = new Vector<String>();
	private static Vector<String> vtOidNumMSW4424CMAC = new Vector<String>();

    private static Vector<String> vtOidNumITP800MAC = new Vector<String>();
    private static Vector<String> vtOidNumITP802MAC = new Vector<String>();
    private static Vector<String> vtOidNumICSG24S4XMAC = new Vector<String>();
    private static Vector<String> vtOidNumICSG24S2XMAC = new Vector<String>();

	private static Vector<String> vtOidNumIGS2804MAC = new Vector<String>();
	private static Vector<String> vtOidNumGSW1005MSMAC = new Vector<String>();
	private static Vector<String> vtOidNumGSW1005MSFloat = new Vector<String>();
	private static Vector<String> vtOidNumGSW1005MSCount64 = new Vector<String>();
	private static Vector<String> vtOidNumGSW1005MSAddDel = new Vector<String>();
	
	private static Vector<String> vtOidNumGSW3208M2MAC = new Vector<String>();
	private static Vector<String> vtOidNumGSW3208M2Float = new Vector<String>();
	private static Vector<String> vtOidNumGSW3208M2Count64 = new Vector<String>();
	private static Vector<String> vtOidNumGSW3208M2AddDel = new Vector<String>();
	
    //card_type, oid_type, oid_name
	private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String>>> hmTranslateOids = new HashMap<Integer, HashMap<TranslateType, ArrayList<String>>>();
    
    /**
     * A single SnmpTarget is shared by every agent instance, because the field is static.
     */
    private static final SnmpTarget SNMP_TARGET = new SnmpTarget();
    
	private static final HashMap<Integer, String> hmDeviceType_Telecom = new HashMap<Integer, String>();
	private static final HashMap<Integer, String> hmDeviceType_Industrial = new HashMap<Integer, String>();
	
	static {
		// Mutable public statics are rewritten here before anything below reads them. The
		// device-type maps further down copy the DEVICENAME_ values at put time, so every rename
		// must stay above the map filling, or the maps keep the default names.
		if (Version.isCHT()) {
			MIBROOT_FRM220 = ".1.3.6.1.4.1.4756.125";
		}
		else if (Version.isZelax()) {
			MIBROOT = ".1.3.6.1.4.1.7840";
			MIBROOT_EMS = ".1.3.6.1.4.1.7840.1.154";
			MIBROOT_FRM220 = ".1.3.6.1.4.1.7840.1.11";
			MIBROOT_IGS812 = ".1.3.6.1.4.1.7840.1.14";
			MIBROOT_MSW202 = ".1.3.6.1.4.1.7840.1.13";
		}
		
		// The rename branches are keyed on different flags than the map branches at 215. A build
		// can get renamed devices in one block and a different map set in the other, so change
		// both conditions together.
		if (!Version.isNonLogo() && !Version.isNJ()) {
			if (Version.isZelax()) {
				DEVICENAME_FRM220 = "ZOS-MNT";
        		DEVICENAME_MX210 = "ZOS-MUX-2G";
			}
			else if (Version.isTeletechno()) {
				DEVICENAME_FRM220A = "TT-48000A-CC";
				DEVICENAME_FRM220A_1000EASX = "TT-GSA-M1";
			}
		}
		else {
			DEVICENAME_GSW1005MS = "CPE-6P";
			DEVICENAME_GSW3208M2 = "CPE-8C2F";
			DEVICENAME_ICSG24S2X = "Industrial-24+2x10G";
			DEVICENAME_ICSG24S4X = "Industrial-24+4x10G";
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
		}
		
		// CHT, NJ, Zelax and Teletechno builds each get only their own short list. CTCU and
		// NonLogo builds fall to the else branch and get the full list. A build matching none of
		// these flags leaves both maps empty.
		if (!Version.isCTCU() && !Version.isNonLogo()) {
			// A CHT build registers only this single telecom type and no industrial types.
			if (Version.isCHT()) {
				hmDeviceType_Telecom.put(83, "FRM220-R4");
			}
			else if (Version.isNJ()) {				
				hmDeviceType_Telecom.put(40, DEVICENAME_FRM220);
				hmDeviceType_Telecom.put(43, "FRM220-10/100AS-2");
				hmDeviceType_Telecom.put(41, DEVICENAME_FRM220A);
				hmDeviceType_Telecom.put(42, DEVICENAME_FRM220A_1000EASX);
				hmDeviceType_Telecom.put(44, "FRM220B");
				hmDeviceType_Telecom.put(48, DEVICENAME_MSW202);
				hmDeviceType_Telecom.put(49, DEVICENAME_MX210);
				
				hmDeviceType_Industrial.put(94, DEVICENAME_ICSG24S2X);
				hmDeviceType_Industrial.put(93, DEVICENAME_ICSG24S4X);
				hmDeviceType_Industrial.put(73, DEVICENAME_IGS402);     		
				hmDeviceType_Industrial.put(77, DEVICENAME_IGS404);     		
				hmDeviceType_Industrial.put(72, DEVICENAME_IGS803);     		
				hmDeviceType_Industrial.put(79, DEVICENAME_IGS804);     		
				hmDeviceType_Industrial.put(75, DEVICENAME_IGS812);     		
				hmDeviceType_Industrial.put(76, DEVICENAME_IGS1604);     		
				hmDeviceType_Industrial.put(74, DEVICENAME_IMC100M);     		
				hmDeviceType_Industrial.put(71, DEVICENAME_IMC1000M);
				hmDeviceType_Industrial.put(78, DEVICENAME_IPS803);     		
			}
			else if (Version.isZelax()){
				hmDeviceType_Telecom.put(40, DEVICENAME_FRM220);
				hmDeviceType_Telecom.put(49, DEVICENAME_MX210);
			}
			else if (Version.isTeletechno()) {
				hmDeviceType_Telecom.put(41, DEVICENAME_FRM220A);
				hmDeviceType_Telecom.put(42, DEVICENAME_FRM220A_1000EASX);
			}
		}	
		else {
			// CTCU adds these extra models on top of the shared list below. A key that is also put
			// later is overwritten by the later put.
			if(Version.isCTCU()) {
				hmDeviceType_Telecom.put(103, "FRM220A-N");       		
				hmDeviceType_Telecom.put(99, "GSW-3424FM");
				hmDeviceType_Telecom.put(84, "MSW404");
				hmDeviceType_Telecom.put(100, "MSW-4428X");
				
				hmDeviceType_Industrial.put(97, "IFS-1608GSM-8PH");
				hmDeviceType_Industrial.put(96, "IGS-1608SM-8PH");
				hmDeviceType_Industrial.put(98, "IGS-1608SM-SE");
				hmDeviceType_Industrial.put(101, "IWA-AR114");
				
			}
			// HashMap.put replaces any earlier value for the same key. Keys must stay unique
			// across both puts here, or the last name wins silently.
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
			hmDeviceType_Telecom.put(40, DEVICENAME_FRM220);
			hmDeviceType_Telecom.put(43, "FRM220-10/100AS-2");
			hmDeviceType_Telecom.put(41, DEVICENAME_FRM220A);
			hmDeviceType_Telecom.put(42, DEVICENAME_FRM220A_1000EASX);
			hmDeviceType_Telecom.put(44, "FRM220B");
			hmDeviceType_Telecom.put(87, DEVICENAME_GSW1005MS);
			hmDeviceType_Telecom.put(86, DEVICENAME_GSW3208M2);
			hmDeviceType_Telecom.put(48, DEVICENAME_MSW202);
			hmDeviceType_Telecom.put(85, DEVICENAME_MSW4424A);
			hmDeviceType_Telecom.put(82, DEVICENAME_MSW4424C);
			hmDeviceType_Telecom.put(49, DEVICENAME_MX210);
			hmDeviceType_Telecom.put(46, "PHB200");
			hmDeviceType_Telecom.put(50, "SML2000");
			hmDeviceType_Telecom.put(51, "SML5000");
	
			hmDeviceType_Industrial.put(94, DEVICENAME_ICSG24S2X);
			hmDeviceType_Industrial.put(93, DEVICENAME_ICSG24S4X);
			hmDeviceType_Industrial.put(73, DEVICENAME_IGS402);     		
			hmDeviceType_Industrial.put(77, DEVICENAME_IGS404);     		
			hmDeviceType_Industrial.put(72, DEVICENAME_IGS803);     		
			hmDeviceType_Industrial.put(79, DEVICENAME_IGS804);     		
			hmDeviceType_Industrial.put(75, DEVICENAME_IGS812);     		
			hmDeviceType_Industrial.put(76, DEVICENAME_IGS1604);     		
			hmDeviceType_Industrial.put(95, DEVICENAME_IGS2804);     		
			hmDeviceType_Industrial.put(74, DEVICENAME_IMC100M);     		
			hmDeviceType_Industrial.put(71, DEVICENAME_IMC1000M);
			hmDeviceType_Industrial.put(78, DEVICENAME_IPS803);     		
		}
    }
    
	/**
	 * This map is declared after the first static block, so it is filled only by the static block
	 * that follows it. Static initialisers run in textual order.
	 */
	private static final HashMap<Integer, String> hmTemplateCardType = new HashMap<Integer, String>();
	
	static {
		// The branch order matters. A build flagged as both CTCU and CHT takes the FRM220 card
		// set, because this test comes first.
		if (Version.isCTCU() || Version.isNonLogo() || Version.isNJ()) {
			for (EmsAgent_FRM220.Card card : EmsAgent_FRM220.Card.values()) {
				// Only positive model ids become keys. Cards with a zero or negative id are left
				// out, so they cannot share a key.
				if (card.getModelId() > 0) {
					hmTemplateCardType.put(card.getModelId(), card.name());   		
    			}
    		}	       		
		}
		else if (Version.isCHT()) {
			for (EmsAgent_FRM220R4.Card card : EmsAgent_FRM220R4.Card.values()) {
				if (card.getModelId() > 0) {
					hmTemplateCardType.put(card.getModelId(), card.name());   		
    			}
    		}	
			// These two cards from the device layer are added after the enum loop. If either model
			// id equals an enum card's id, this name replaces the enum name.
			hmTemplateCardType.put(CardIAccess.getModel(CardIAccess.Card.CARD_12G_TP), CardIAccess.getName(CardIAccess.Card.CARD_12G_TP));
			hmTemplateCardType.put(CardIAccess.getModel(CardIAccess.Card.CARD_DMUX16SP), CardIAccess.getName(CardIAccess.Card.CARD_DMUX16SP));
		}
		else if (Version.isZelax()) {
			// Zelax uses a fixed subset of cards. Unlike the loops above, there is no positive-id
			// filter, and the value comes from getName rather than the enum constant name.
			EmsAgent_FRM220.Card[] cards = new EmsAgent_FRM220.Card[] { EmsAgent_FRM220.Card.CARD_10G_SXX,
    		EmsAgent_FRM220.Card.CARD_2R4G_2S, EmsAgent_FRM220.Card.CARD_2R4G_3S, 
    		EmsAgent_FRM220.Card.CARD_3R27G_2S, EmsAgent_FRM220.Card.CARD_3R27G_3S, EmsAgent_FRM220.Card.CARD_3R10G_SS,
    		EmsAgent_FRM220.Card.CARD_1000DS, EmsAgent_FRM220.Card.CARD_1000MS, EmsAgent_FRM220.Card.CARD_MX210,
    		EmsAgent_FRM220.Card.CARD_NMC };
			
			for (EmsAgent_FRM220.Card card : cards) {
				hmTemplateCardType.put(card.getModelId(), card.getName(card));
    		}
		}
		else if (Version.isTeletechno()) {
			EmsAgent_FRM220.Card[] cards = new EmsAgent_FRM220.Card[] { EmsAgent_FRM220.Card.CARD_1000EASX };
			
			for (EmsAgent_FRM220.Card card : cards) {
				hmTemplateCardType.put(card.getModelId(), card.getName(card));
    		}
		}
	}
	
	/**
	 * Holds per-round, per-slot, per-port state, indexed [round][k_port][port]. Round 0 is the
	 * 15-minute period and round 1 is the 24-hour period, as INDEX_15MIN and INDEX_24HR say. This
	 * is a non-static inner class, so each instance belongs to one NMSAgentImpl.
	 */
	private class G821PM {
		public G821PM() {
			// The loop bounds 2, 10 and 20 must match the array sizes at 359 and 360. Growing an
			// array without changing the loop leaves its new cells null or 0 instead of the
			// sentinel. Shrinking an array without changing the loop throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < 2; i++) {
				for (int r = 0; r < 10; r++) {
					for (int s = 0; s < 20; s++) {
						// Instance field initialisers run before the constructor body, even though
						// they appear below it, so sn and roundDifSN are already allocated here.
						// Every cell starts at the sentinel, "-1" or -1, meaning no sample has
						// been stored yet.
						sn[i][r][s] = INIT_SN;
						roundDifSN[i][r][s] = INIT_ROUND_DIF;
					}
				}
			}
		}
		
		public final int INDEX_15MIN = 0;
		public final int INDEX_24HR = 1;
		
		/**
		 * The sentinel is a String, because sn stores values as text. Compare with equals, not ==.
		 */
		public final String INIT_SN = "-1";
		public final int INIT_ROUND_DIF = -1;
		// round, k_port, port
		private String[][][] sn = new String[2][10][20];
		private int[][][] roundDifSN = new int[2][10][20];
	}

	/**
	 * Created once per agent in the constructor and never replaced in the code shown.
	 */
	private G821PM pmG821;


    public NMSAgentImpl() {
		// Starts the inherited descriptive fields as empty strings rather than null, so readers
		// can call String methods on them before a device has been queried.
		name = "";
		ipAddress = "";
    	firmware = "";
    	mibName = "";

		// Each agent gets its own table of 2 x 10 x 20 = 400 cells per array.
		pmG821 = new G821PM();
    }

}
