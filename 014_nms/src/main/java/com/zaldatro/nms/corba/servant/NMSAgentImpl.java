package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentERMMUXPLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentETU01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX01APLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220B;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220_100AS2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentGeneric;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentICSG24S2X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentICSG24S4X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS2804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS402;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS812;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC100M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIPS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentITP800;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentITP802;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentMSW202;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentMSW404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentMSW4424A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentPHB200;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentSML2000;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentSML5000;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.ServerInventoryInfo;
import com.zaldatro.nms.util.SnmpHelper;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;
import com.zaldatro.nms.util.UserComparator;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent
{
	// constants
	public static final String MIBPATH = "mibs";
	/**
	 * Fallback folder for MIB files, searched after MIBPATH by createTemplateMibProps and also
	 * given to MibOperations as its search path before modules are loaded.
	 */
	public static final String MIBPATH_SEARCH = MIBPATH + File.separator + "common";
	public static final String MIBNAMETAIL_NOPTP = "_NoPTP";
	/**
	 * MIB-2 root; for DEVICE_Generic agents addMibProp stops stripping arcs when it reaches this
	 * prefix instead of the enterprise root.
	 */
	public static final String MIBROOT_MIB2 = ".1.3.6.1.2.1";
	public static final String MIBROOT_MIB2_SYSTEM = MIBROOT_MIB2 + ".1";
	public static final String MIBROOT_MIB2_INTERFACES = MIBROOT_MIB2 + ".2";
	/**
	 * Not final: the static block reassigns it for version 4, but the final MIBROOT_* constants
	 * below are initialised earlier in textual order and so keep the original root; only the
	 * non-final FRM220, MSW202 and IGS812 roots are recomputed there.
	 */
	public static String MIBROOT = ".1.3.6.1.4.1.4756";
	public static final String MIBROOT_ETU01A = MIBROOT + ".1";
	public static final String MIBROOT_ERMMUXPLUS = MIBROOT + ".11";
	public static final String MIBROOT_FMUX01A = MIBROOT + ".10";
	public static final String MIBROOT_FMUX01APLUS = MIBROOT + ".29";
	public static final String MIBROOT_FMUX04 = MIBROOT + ".13";
	public static final String MIBROOT_FMUX04E = MIBROOT + ".47";
	public static final String MIBROOT_FMUX160 = MIBROOT + ".124";
	public static String MIBROOT_FRM220 = MIBROOT + ".20";
	public static final String MIBROOT_FRM220R4 = MIBROOT + ".148";
	public static final String MIBROOT_FRM220B = MIBROOT + ".119";
	public static final String MIBROOT_FRM220A = MIBROOT + ".42";
	public static final String MIBROOT_FRM220100AS2 = MIBROOT + ".33";
	public static final String MIBROOT_FRM2201000EAS = MIBROOT + ".126";
	public static final String MIBROOT_FRM220A1000EASX = MIBROOT + ".100";
	public static final String MIBROOT_FRM220A1000EASX1 = MIBROOT + ".106";
	public static final String MIBROOT_PHB200 = MIBROOT + ".120";
	public static String MIBROOT_MSW202 = MIBROOT + ".101";
	public static final String MIBROOT_MSW404 = MIBROOT + ".138";
	/**
	 * This type is rooted under the MIB-2 interfaces subtree rather than the enterprise root, and
	 * getProuctOid has no case for it, so it returns null for this type.
	 */
	public static final String MIBROOT_MSW4424C = MIBROOT_MIB2_INTERFACES;
	public static final String MIBROOT_MSW4424A = MIBROOT + ".108";
	public static final String MIBROOT_SML2000 = MIBROOT + ".15";
	public static final String MIBROOT_SML5000 = MIBROOT + ".14";
	public static final String MIBROOT_IMC1000M = MIBROOT + ".105";
	public static final String MIBROOT_IMC100M = MIBROOT + ".131";
	public static final String MIBROOT_IGS803 = MIBROOT + ".121";
	public static final String MIBROOT_IGS402 = MIBROOT + ".127";
	public static final String MIBROOT_IGS404 = MIBROOT + ".128";
	public static String MIBROOT_IGS812 = MIBROOT + ".132";
	public static final String MIBROOT_IPS803 = MIBROOT + ".133";
	public static final String MIBROOT_IGS804 = MIBROOT + ".143";
	public static final String MIBROOT_ITP800 = MIBROOT + ".144";
	public static final String MIBROOT_ITP802 = MIBROOT + ".145";
	public static final String MIBROOT_ICSG24S4X = MIBROOT + ".149";//ICS-G24S4X
	public static final String MIBROOT_ICSG24S2X = MIBROOT + ".150";//ICS-G24S2X
	public static final String MIBROOT_IGS2804 = MIBROOT + ".151";//IGS-S2804TM
	/**
	 * Negative codes keep these apart from real device types; getDeviceType returns DEVICE_UNKNOWN
	 * when no registered name matches.
	 */
	public final static int DEVICE_SYSTEM   = -1;
	public final static int DEVICE_UNKNOWN  = -2;
	
	/**
	 * Device type codes arrive from the database record (DbDataAgent.deviceType) and key every
	 * switch and the two type maps, so changing an existing value would mismatch stored agents.
	 * ERM01, ERM04 and a few others are never put into the type maps, so createAgent yields null
	 * for them.
	 */
	public final static int DEVICE_ETU01A   = 21;
	public final static int DEVICE_ERM01    = 22;
	public final static int DEVICE_ERM04    = 23;
	public final static int DEVICE_ELINK    = 24;
	public final static int DEVICE_ERMMUXPLUS    = 25;
	
	public final static int DEVICE_FMUX01A  = 30;
	public final static int DEVICE_FMUX01APLUS  = 31;
	public final static int DEVICE_FMUX04   = 32;
	public final static int DEVICE_FMUX04E  = 33;
	public final static int DEVICE_FMUX160  = 34;
	public final static int DEVICE_FMUX80  = 35;
	public final static int DEVICE_FMUX1600  = 36;
	public final static int DEVICE_FMUX800  = 37;	
	
	public final static int DEVICE_FRM220 = 40;
	public final static int DEVICE_FRM220A = 41;
	public final static int DEVICE_FRM220A_1000EASX = 42;
	public final static int DEVICE_FRM220100AS2 = 43;
	public final static int DEVICE_FRM220B = 44;
	public final static int DEVICE_FRM220A_1000EASX1=45;
	public final static int DEVICE_PHB200 = 46;
	public final static int DEVICE_FRM220_1000EAS = 47;
	public final static int DEVICE_MSW202 = 48;
	public final static int DEVICE_MX210 = 49;
	public final static int DEVICE_FRM220_100AS1 = 80;
	public final static int DEVICE_FRM220_1000EASX2F = 81;
	public final static int DEVICE_MSW4424C = 82;
	public final static int DEVICE_FRM220R4 = 83;
	public final static int DEVICE_MSW404 = 84;
	public final static int DEVICE_MSW4424A = 85;
	
	public final static int DEVICE_SML2000 = 50;
	public final static int DEVICE_SML5000 = 51;
	
	/**
	 * Generic is registered in both the telecom and the industrial map in non-4 versions;
	 * getDeviceTypeNames moves it to the end of the list and getDeviceTypes returns it once per
	 * selected map.
	 */
	public final static int DEVICE_Generic    = 0;
	public final static int DEVICE_IMC1000M   = 71;
	public final static int DEVICE_IGS803   = 72;
	public final static int DEVICE_IGS402   = 73;
	public final static int DEVICE_IMC100M   = 74;
	public final static int DEVICE_IGS812   = 75;
	public final static int DEVICE_IGS1604   = 76;
	public final static int DEVICE_IGS404   = 77;
	public final static int DEVICE_IPS803   = 78;
	public final static int DEVICE_IGS804   = 79;
	public final static int DEVICE_ITP800M   = 90;
	public final static int DEVICE_ITP802TM   = 91;
	public final static int DEVICE_ITP802SM   = 92;
	public final static int DEVICE_ICSG24S4X   = 93;
	public final static int DEVICE_ICSG24S2X   = 94;
	public final static int DEVICE_IGS2804   = 95;
	
	public final static int DEVICE_ERMMUXPLUS_SLOT = 14;
	
	public final static int DEVICE_FMUX01A_PORT = 6;
	public final static int DEVICE_FMUX01A_CHAN = 4;
	
	public final static int DEVICE_FMUX01APLUS_PORT = 6;
	public final static int DEVICE_FMUX01APLUS_OE   = 2;
	public final static int DEVICE_FMUX01APLUS_LAN  = 3;
	public final static int DEVICE_FMUX01APLUS_CHAN = 4;
	
	public final static int DEVICE_FMUX04_PORT = 2;
	public final static int DEVICE_FMUX04_CHAN = 4;
	
	/**
	 * These shape constants feed getDeviceStructure (FRM220 and FRM220A report SLOT + 1 = 21
	 * slots, and FRM220A reports REMOTELINK + 1 = 5 sides), and the G821PM arrays are sized for
	 * the same 10 racks and 20 slots.
	 */
	public final static int DEVICE_FRM220_RACK = 10;
	public final static int DEVICE_FRM220_SLOT = 20;
	public final static int DEVICE_FRM220_REMOTELINK = 4;
	
	public final static int DEVICE_FRM220A_RACK = 10;
	public final static int DEVICE_FRM220A_SLOT = 20;
	public final static int DEVICE_FRM220A_REMOTELINK = 4;
	public final static int DEVICE_FRM220A_SWITCHPORT = 28;
	
	public final static int DEVICE_PHB200_PORT = 20; 
	
	public final static int DEVICE_SML2000_SLOT = 7;
	public final static int DEVICE_SML5000_SLOT = 18;
	
	/**
	 * Display names double as lookup keys for getDeviceType (case-insensitive) and as MIB file
	 * base names in getMibFileName; the non-final ones are renamed per version in the static
	 * block, which runs before the type maps are filled.
	 */
	public final static String DEVICENAME_UNKNOWN    = "Unknown";
	public final static String DEVICENAME_Generic    = "Generic";
	public final static String DEVICENAME_ETU01A     = "ETU01A";
	public final static String DEVICENAME_ELINK     = "ELINK";
	public final static String DEVICENAME_ERMMUXPLUS     = "ERM-MUX/Plus";
	
	public final static String DEVICENAME_FMUX01A     = "FMUX01A";
	public final static String DEVICENAME_FMUX01APLUS     = "FMUX01APlus";
	public final static String DEVICENAME_FMUX04     = "FMUX04";
	public final static String DEVICENAME_FMUX04E     = "FMUX04E";
	public final static String DEVICENAME_FMUX160     = "FMUX160";
	public final static String DEVICENAME_FMUX80     = "FMUX80";
	public final static String DEVICENAME_FMUX1600     = "FMUX1600";
	public final static String DEVICENAME_FMUX800     = "FMUX800";
	
	public static String DEVICENAME_FRM220 = "FRM220";
	public final static String DEVICENAME_FRM220R4 = "FRM220-R4";
	public final static String DEVICENAME_FRM220B = "FRM220B";
	public final static String DEVICENAME_FRM220A = "FRM220A";
	public final static String DEVICENAME_FRM220100AS2 = "FRM220-10/100AS-2";
	public final static String DEVICENAME_FRM220_1000EAS = "FRM220-1000EAS";
	public final static String DEVICENAME_FRM220A_1000EASX = "FRM220A-1000EAS/X";
	public final static String DEVICENAME_FRM220A_1000EASX1 = "FRM220A-1000EAS/X-1";
	public final static String DEVICENAME_FRM220_100AS1 = "FRM220-100AS-1";
	public final static String DEVICENAME_FRM220_1000EASX2F = "FRM220-1000EAS/X-2F";
	public final static String DEVICENAME_PHB200 = "PHB200";
	
	public static String DEVICENAME_MSW202 = "MSW202";
	public static String DEVICENAME_MX210 = "MX210";
	public final static String DEVICENAME_MSW404 = "MSW404";
	public final static String DEVICENAME_MSW4424C = "MSW-4424C";
	public static String DEVICENAME_MSW4424A = "MSW-4424A";
	
	
	public final static String DEVICENAME_SML2000 = "SML2000";
	public final static String DEVICENAME_SML5000 = "SML5000";
	
	public static String DEVICENAME_IMC1000M = "IMC-1000M";
	public static String DEVICENAME_IMC100M = "IMC-100M";
	public static String DEVICENAME_IGS803 = "IFS/IGS-803SM";
	public static String DEVICENAME_IPS803 = "IPS-803SM";
	public static String DEVICENAME_IGS402 = "IFS/IGS-402SM";
	public static String DEVICENAME_IGS404 = "IFS/IGS-404SM";
	public static String DEVICENAME_IGS812 = "IFS/IGS-812SM";
	public static String DEVICENAME_IGS1604 = "IFS/IGS-1604SM";
	public static String DEVICENAME_IGS804 = "IFS/IGS-804SM";
	public static String DEVICENAME_ITP800M = "ITP-800M";
	public static String DEVICENAME_ITP802TM = "ITP-802TM";
	public static String DEVICENAME_ITP802SM = "ITP-802SM";
	public static String DEVICENAME_ICSG24S4X = "ICS-G24S4X";
	public static String DEVICENAME_ICSG24S2X = "ICS-G24S2X";
	public static String DEVICENAME_IGS2804 = "IGS-S2804TM";
	
	/**
	 * Card model codes start at 1001, so they can share switches with the DEVICE_* codes in
	 * getInterfaceNumber and getInterfacePortId without colliding; a new model code must stay
	 * clear of every device code.
	 */
	public final static int MODEL_NMC = 1001;
	public final static int MODEL_NMC_R4 = 1048;
	public final static int MODEL_100I = 1028;
	public final static int MODEL_FMC_100I = 1029;
	public final static int MODEL_1000EASX = 1002;
	public final static int MODEL_1000EASX_1 = 1027;
	public final static int MODEL_100AS_1 = 1045;
	public final static int MODEL_1000EASX_2F = 1046;
	public final static int MODEL_1000EAS = 1003;
	public final static int MODEL_1000EAS_2F = 1004;
	public final static int MODEL_1000EA_2F = 1005;
	public final static int MODEL_1000EAS_1 = 1006;
	public final static int MODEL_1000EA_1 = 1007;
	public final static int MODEL_1000ES_1 = 1051;
	public final static int MODEL_2R4G_2S = 1008;
	public final static int MODEL_2R4G_3S = 1009;
	public final static int MODEL_3R27G_2S = 1010;
	public final static int MODEL_3R27G_3S = 1011;
	public final static int MODEL_3R10G_SS = 1012;
	public final static int MODEL_10G_SX = 1013;
	public final static int MODEL_10G_XX = 1014;
	public final static int MODEL_10G_SXX = 1015;
	public final static int MODEL_1000DS = 1016;
	public final static int MODEL_16G_3R = 1047;
	public final static int MODEL_TP = 1049;
	public final static int MODEL_PROTECTION = 1050;
	public final static int MODEL_100M = 1017;
	public final static int MODEL_100MS = 1018;
	public final static int MODEL_1000M = 1019;
	public final static int MODEL_1000MS = 1020;
	public final static int MODEL_IMC_100M = 1021;
	public final static int MODEL_IMC_100MS = 1022;
	public final static int MODEL_IMC_1000M = 1023;
	public final static int MODEL_IMC_1000MS = 1024;
	public final static int MODEL_MSW202 = 1025;
	public final static int MODEL_MX210 = 1026;
	public final static int MODEL_IMUX4T = 1030;
	public final static int MODEL_IMUX4S = 1031;
	public final static int MODEL_IMUX5T = 1032;
	public final static int MODEL_IMUX5S = 1033;
	public final static int MODEL_IMUX8T = 1034;
	public final static int MODEL_IMUX8S = 1035;
	public final static int MODEL_IMUX16T = 1036;
	public final static int MODEL_IMUX16S = 1037;
	public final static int MODEL_1000T = 1038;
	public final static int MODEL_1000TS = 1039;
	public final static int MODEL_FTEC = 1040;
	public final static int MODEL_FXOFXS = 1041;
	public final static int MODEL_FXOFXS4 = 1042;
	public final static int MODEL_GFOM04 = 1043;
	public final static int MODEL_GFOM08 = 1044;
	
	/**
	 * Interface kinds; the value is the type field of an interface id and selects the numbering
	 * rule in getInterfacePortId.
	 */
	public final static int IFTYPE_UTP = 1;
	public final static int IFTYPE_FIBER = 2;
	public final static int IFTYPE_E1 = 3;
	public final static int IFTYPE_ifIndex = 4;
	public final static int IFTYPE_PORT = 5;
	
	/**
	 * Interface states; a DeviceInterface starts at IFSTATUS_UNKNOWN until setInterfaceStatus
	 * first sets it.
	 */
	public final static int IFSTATUS_UNKNOWN = 0;
	public final static int IFSTATUS_DOWN = 1;
	public final static int IFSTATUS_UP = 2;
	
	/**
	 * Static caches of template OID numbers for MAC-address and date columns, set by
	 * createTemplateMibProps and read by translateSnmpOidValue; they are shared by all agents of a
	 * type, and translateSnmpOidValue reads them, so the template must be built before values of
	 * that type are translated.
	 */
	private static String oidNumFmux01APlusEntSysInfoSystemDateAndTime;
	private static String oidNumFrm220AMacAddress;
	private static String oidNumFrm220AMacStaticMacAddress;
	private static String oidNumFrm220AMacDynamicMacAddress;
	private static String oidNumPHB200MacAddress;
	private static String oidNumFMUX160MacAddress;
	private static String oidNumIMC1000MMacAddressLocal;
	private static String oidNumIMC1000MMacAddressRemote;
	private static String oidNumIMC100MMacAddressLocal;
	private static String oidNumIMC100MMacAddressRemote;
	private static String oidNumMIB2ifPhysAddress;
	// IGS MAC OID
	private static String[] oidNameIGSMAC = {
		  "iPsecMacAddress","iStaticIpSourceGuardMAC","iDynamicIpSourceGuardMAC"
		, "iStaticArpInspectionMAC","iDynamicArpInspectionMAC","iStaticMacAddress"
		, "iMacAddress","iMacBasedVlanMacAddressConfig","iMacBasedVlanMacAddressStatus"
		, "iAceSMacValue","iAceDMacValue","iSfpControl"};
	/**
	 * Per-type lists of MAC column OID numbers, filled once by getOidNumIGSMAC from the
	 * oidNameIGSMAC names that the loaded MIB defines; translateSnmpOidValue iterates the same
	 * vector instances directly.
	 */
	private static Vector <String> vtOidNumIGS803MAC = new Vector<String>();
	private static Vector <String> vtOidNumIPS803MAC = new Vector<String>();
	private static Vector <String> vtOidNumIGS804MAC = new Vector<String>();
	private static Vector <String> vtOidNumIGS402MAC = new Vector<String>();
	private static Vector <String> vtOidNumIGS404MAC = new Vector<String>();
	private static Vector <String> vtOidNumIGS812MAC = new Vector<String>();
	private static Vector <String> vtOidNumMSW202MAC = new Vector<String>();
	private static Vector <String> vtOidNumMSW404MAC = new Vector<String>();
	private static Vector <String> vtOidNumMSW4424AMAC = new Vector<String>();
	private static Vector <String> vtOidNumITP800MAC = new Vector<String>();
	private static Vector <String> vtOidNumITP802MAC = new Vector<String>();
	private static Vector <String> vtOidNumICSG24S4XMAC = new Vector<String>();//ICS-G24S4X
	private static Vector <String> vtOidNumICSG24S2XMAC = new Vector<String>();//ICS-G24S2X
	private static Vector <String> vtOidNumIGS2804MAC = new Vector<String>();//IGS-S2804TM
	
	
	/**
	 * Type code to display name, split into telecom and industrial lists; getDeviceTypeName
	 * searches the telecom map first, so a code present in both resolves through it.
	 */
	private final static HashMap <Integer, String> hmDeviceType_Telecom;
	private final static HashMap <Integer, String> hmDeviceType_Industrial;
	/**
	 * Card model id to card-type enum constant name, used for alarm template selection and reverse
	 * lookups by getTemplateCardType.
	 */
	private final static HashMap <Integer, String> hmTemplateCardType;
	/**
	 * Two passes run here after every static field initialiser above: the first switch renames
	 * roots and device names for the build version, and the second fills the maps, so the maps
	 * capture the renamed strings.
	 */
	static
	{
		// Version 4 changes the enterprise root and three names, versions 5 and 2 only rename
		// devices, and version 6 moves the FRM220 subtree; any other version keeps the declared
		// values.
		switch(MakeVersion.VERSION)
		{
		case 4:
			MIBROOT = ".1.3.6.1.4.1.7840";
			MIBROOT_FRM220 = MIBROOT + ".1.11";
			DEVICENAME_FRM220 = "ZOS-MNT";
			MIBROOT_MSW202 = MIBROOT + ".1.13";
			DEVICENAME_MX210 = "ZOS-MUX-2G";
			MIBROOT_IGS812 = MIBROOT + ".1.14";
			DEVICENAME_IGS1604 = "ZES-2220S";
			break;
		case 5:
			DEVICENAME_IGS803 = "Industrial-803";
			DEVICENAME_IPS803 = "IEC-803";
			DEVICENAME_IGS402 = "Industrial-402";
			DEVICENAME_IGS404 = "Industrial-404";
			DEVICENAME_IGS812 = "Industrial-812";
			DEVICENAME_IGS1604 = "Industrial-1604";
			DEVICENAME_IGS804 = "Industrial-804";
			DEVICENAME_IMC100M = "Industrial-100M";
			DEVICENAME_IMC1000M = "Industrial-1000M";
			DEVICENAME_ICSG24S4X = "Industrial-24+4x10G";
			DEVICENAME_ICSG24S2X = "Industrial-24+2x10G";
			DEVICENAME_IGS2804 = "28G-4Combo Core Switch" ;
			break;
		case 6:
			MIBROOT_FRM220 = MIBROOT + ".125";
			break;
		case 2:
			DEVICENAME_MSW202 = "EDD202";
			DEVICENAME_MX210 = "EDD210";
			DEVICENAME_MSW4424A ="MS-24F4TG";
			DEVICENAME_IGS803 = "Industrial-803";
			DEVICENAME_IPS803 = "IEC-803";
			DEVICENAME_IGS402 = "Industrial-402";
			DEVICENAME_IGS404 = "Industrial-404";
			DEVICENAME_IGS812 = "Industrial-812";
			DEVICENAME_IGS1604 = "Industrial-1604";
			DEVICENAME_IGS804 = "Industrial-804";
			DEVICENAME_IMC100M = "Industrial-100M";
			DEVICENAME_IMC1000M = "Industrial-1000M";
			DEVICENAME_ICSG24S4X = "Industrial-24+4x10G";
			DEVICENAME_ICSG24S2X = "Industrial-24+2x10G";
			DEVICENAME_IGS2804 = "28G-4Combo Core Switch" ;
			break;
		}
		
		hmDeviceType_Telecom  = new HashMap<Integer, String>();
		hmDeviceType_Industrial  = new HashMap<Integer, String>();
		hmTemplateCardType = new HashMap<Integer, String>();
		// Version 4 registers only three device types and a fixed subset of card types; every
		// other version registers the full catalogue.
		switch(MakeVersion.VERSION)
		{
		case 4:
			hmDeviceType_Telecom.put(DEVICE_FRM220, DEVICENAME_FRM220);
			hmDeviceType_Telecom.put(DEVICE_MX210, DEVICENAME_MX210);
			hmDeviceType_Industrial.put(DEVICE_IGS1604, DEVICENAME_IGS1604);
			// The same ten card types are the ones getTemplateCardTypeName relabels when its
			// version check is true.
			EmsAgentFRM220.CardType[] zosType = {
					EmsAgentFRM220.CardType.CARD_NMC, 
					EmsAgentFRM220.CardType.CARD_10G_SXX, 
					EmsAgentFRM220.CardType.CARD_3R10G_SS,
					EmsAgentFRM220.CardType.CARD_2R4G_2S, 
					EmsAgentFRM220.CardType.CARD_2R4G_3S, 
					EmsAgentFRM220.CardType.CARD_3R27G_2S,
					EmsAgentFRM220.CardType.CARD_3R27G_3S,
					EmsAgentFRM220.CardType.CARD_1000DS,
					EmsAgentFRM220.CardType.CARD_1000MS,
					EmsAgentFRM220.CardType.CARD_MX210,
				};
			for( EmsAgentFRM220.CardType cType : zosType)
			{
				hmTemplateCardType.put(cType.getModelId(), cType.name());
			}
			break;
		default:
			// Telecom
			hmDeviceType_Telecom.put(DEVICE_Generic, DEVICENAME_Generic);
			hmDeviceType_Telecom.put(DEVICE_ETU01A, DEVICENAME_ETU01A);
			hmDeviceType_Telecom.put(DEVICE_ELINK, DEVICENAME_ELINK);
			hmDeviceType_Telecom.put(DEVICE_ERMMUXPLUS, DEVICENAME_ERMMUXPLUS);
			
			hmDeviceType_Telecom.put(DEVICE_FMUX01A, DEVICENAME_FMUX01A);
			hmDeviceType_Telecom.put(DEVICE_FMUX01APLUS, DEVICENAME_FMUX01APLUS);
			hmDeviceType_Telecom.put(DEVICE_FMUX04, DEVICENAME_FMUX04);
			hmDeviceType_Telecom.put(DEVICE_FMUX04E, DEVICENAME_FMUX04E);
			hmDeviceType_Telecom.put(DEVICE_FMUX160, DEVICENAME_FMUX160);
			hmDeviceType_Telecom.put(DEVICE_FMUX80, DEVICENAME_FMUX80);
			hmDeviceType_Telecom.put(DEVICE_FMUX1600, DEVICENAME_FMUX1600);
			hmDeviceType_Telecom.put(DEVICE_FMUX800, DEVICENAME_FMUX800);
			
			hmDeviceType_Telecom.put(DEVICE_FRM220, DEVICENAME_FRM220);
			hmDeviceType_Telecom.put(DEVICE_FRM220R4, DEVICENAME_FRM220R4);
			hmDeviceType_Telecom.put(DEVICE_FRM220A, DEVICENAME_FRM220A);
			hmDeviceType_Telecom.put(DEVICE_FRM220B, DEVICENAME_FRM220B);
			
			// This type is registered only for version 6; elsewhere getDeviceTypeName returns
			// "Unknown" for it, so createAgent returns null.
			if(MakeVersion.VERSION == 6)
				hmDeviceType_Telecom.put(DEVICE_FRM220_1000EAS, DEVICENAME_FRM220_1000EAS);
	
			hmDeviceType_Telecom.put(DEVICE_FRM220A_1000EASX, DEVICENAME_FRM220A_1000EASX);
			hmDeviceType_Telecom.put(DEVICE_FRM220A_1000EASX1, DEVICENAME_FRM220A_1000EASX1);
			
			hmDeviceType_Telecom.put(DEVICE_FRM220_100AS1, DEVICENAME_FRM220_100AS1);
			hmDeviceType_Telecom.put(DEVICE_FRM220_1000EASX2F, DEVICENAME_FRM220_1000EASX2F);
			hmDeviceType_Telecom.put(DEVICE_FRM220100AS2, DEVICENAME_FRM220100AS2);
			
			hmDeviceType_Telecom.put(DEVICE_SML2000, DEVICENAME_SML2000);
			hmDeviceType_Telecom.put(DEVICE_SML5000, DEVICENAME_SML5000);
			hmDeviceType_Telecom.put(DEVICE_PHB200, DEVICENAME_PHB200);
			
			hmDeviceType_Telecom.put(DEVICE_MSW202, DEVICENAME_MSW202);
			hmDeviceType_Telecom.put(DEVICE_MX210, DEVICENAME_MX210);
			hmDeviceType_Telecom.put(DEVICE_MSW404, DEVICENAME_MSW404);
			hmDeviceType_Telecom.put(DEVICE_MSW4424C, DEVICENAME_MSW4424C);
			hmDeviceType_Telecom.put(DEVICE_MSW4424A, DEVICENAME_MSW4424A);
			
			hmDeviceType_Industrial.put(DEVICE_Generic, DEVICENAME_Generic);
			hmDeviceType_Industrial.put(DEVICE_IMC1000M, DEVICENAME_IMC1000M);
			hmDeviceType_Industrial.put(DEVICE_IMC100M, DEVICENAME_IMC100M);
			hmDeviceType_Industrial.put(DEVICE_IGS803, DEVICENAME_IGS803);
			hmDeviceType_Industrial.put(DEVICE_IPS803, DEVICENAME_IPS803);
			hmDeviceType_Industrial.put(DEVICE_IGS402, DEVICENAME_IGS402);
			hmDeviceType_Industrial.put(DEVICE_IGS404, DEVICENAME_IGS404);
			hmDeviceType_Industrial.put(DEVICE_IGS812, DEVICENAME_IGS812);
			hmDeviceType_Industrial.put(DEVICE_IGS1604, DEVICENAME_IGS1604);
			hmDeviceType_Industrial.put(DEVICE_IGS804, DEVICENAME_IGS804);
			hmDeviceType_Industrial.put(DEVICE_ICSG24S4X, DEVICENAME_ICSG24S4X);
			hmDeviceType_Industrial.put(DEVICE_ICSG24S2X, DEVICENAME_ICSG24S2X);
			hmDeviceType_Industrial.put(DEVICE_IGS2804, DEVICENAME_IGS2804);
			
			// Card types whose model id is 0 or less are skipped; the FRM220R4 loop runs second,
			// so if an id appears in both enums the R4 constant name is what the map keeps.
			for( EmsAgentFRM220.CardType cType : EmsAgentFRM220.CardType.values())
			{
				if(cType.getModelId() > 0)
				hmTemplateCardType.put(cType.getModelId(), cType.name());
			}
			for( EmsAgentFRM220R4.CardType cType : EmsAgentFRM220R4.CardType.values())
			{
				if(cType.getModelId() > 0)
				hmTemplateCardType.put(cType.getModelId(), cType.name());
			}
			break;
		}
	}
	
	/**
	 * Active alarm events grouped by the event's severity string; the map is a synchronized
	 * wrapper, and compound operations below lock on it explicitly.
	 */
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents = Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());	
	/**
	 * Alarm configuration rows for this agent, one per rack, slot, side, type and idx; callers
	 * check getAlarm before adding so a location and alarm pair is held once.
	 */
	private List <NMSDeviceAlarmImpl> vtAlarms = Collections.synchronizedList(new Vector <NMSDeviceAlarmImpl>());
	/**
	 * Interface states keyed by "rack:slot:side:model:type:index", as built in setInterfaceStatus.
	 */
	private Map <String, DeviceInterface> hmInterfaces = Collections.synchronizedMap(new HashMap <String, DeviceInterface>());
	
	/**
	 * SNMP settings copied from the database record by the DbDataAgent constructors; the copy
	 * constructor leaves them at their defaults.
	 */
	public short version;
	public int	 snmpPort;
	public int	 trapPort;
	public String readCommunity;
	public String writeCommunity;
	public String trapCommunity;
	public short repetition;
	
	/* local use */
	private boolean isPmEnabled;
	/**
	 * Starts at POLLING_TIMEOUT, so a new agent reports the single critical device alarm until
	 * updateMibProps connects it or setConnected(true) sets NONE.
	 */
	private ErrorType error = ErrorType.POLLING_TIMEOUT;
	
	/**
	 * Serial-number tracking for G.821 performance records, indexed [period][rack][slot - 1] with
	 * period 0 for 15 minutes and 1 for 24 hours; rackId must be 0..9 and slotId 1..20, otherwise
	 * the array access throws.
	 */
	private class G821PM
	{
		public final int INDEX_15MIN = 0;
		public final int INDEX_24HR = 1;
		/**
		 * INIT_SN marks a slot whose serial has never been seen; INIT_ROUND_DIF of -1 means the
		 * first timed check passes once roundCur reaches roundReach - 1, for example 287 - (-1) =
		 * 288 for the 24-hour period.
		 */
		public final String INIT_SN = "-1";
		public final int INIT_ROUND_DIF = -1;
		private String[][][] sn = new String[2][10][20];
		private int [][][] roundDifSN = new int[2][10][20]; // difference of round between PM data collection & SN change
		
		/**
		 * Fills every cell of both 2 x 10 x 20 arrays, 400 each, with the initial markers.
		 */
		public G821PM()
		{
			for(int i=0; i<2; i++)
				for(int r=0; r<10; r++)
					for(int s=0; s<20; s++)
					{
						sn[i][r][s] = INIT_SN;
						roundDifSN[i][r][s] = INIT_ROUND_DIF;
					}
		}
	};
	
	/**
	 * Created only by the no-argument constructor; agents made through the copy constructor have
	 * it null, so the PM methods must not be used on them.
	 */
	private G821PM pmG821;
	/**
	 * Live properties keyed by full instance OID, which is the template OID plus the index arcs
	 * that addMibProp appends.
	 */
	private Map <String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap <String, NMSMibPropImpl>());
	private long pmTimestamp;
	/**
	 * OIDs dropped by a table-scoped update (modifier 1); addMibProp ignores them during the next
	 * full update, after which the list is cleared.
	 */
	private Vector <String> vtAgentViewRemovedOids = new Vector <String>();
	
	/**
	 * Cached result of getAgentDBRows with column names in row 0; null means the next
	 * updateInventoryInfo call reloads it.
	 */
	private String[][] inventoryDBRows = null;
	/**
	 * Agent ids flagged by InventoryModified; the value -1 stands for a change affecting all
	 * nodes.
	 */
	private Vector <Integer> vtInventoryModified = new Vector <Integer>();
	
	/**
	 * Empty strings keep toString and the name comparator from hitting null before real values are
	 * assigned.
	 */
	public NMSAgentImpl() {
		name = "";
		ipAddress = "";
		mibName = "";
		pmG821 = new G821PM();
	}
	
	/**
	 * deviceType must be assigned before getMibFileName, which switches on it; init then needs
	 * ServerFrame's database driver and broker to be available.
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent)
	{
		this();
		dbId = dataAgent.dbId;
		name = dataAgent.agentName;
		ipAddress = dataAgent.ipAddress;
		deviceType = dataAgent.deviceType;
		
		mibName = getMibFileName();
		version = dataAgent.version;
		snmpPort = dataAgent.snmpPort;
		trapPort = dataAgent.trapPort;
		readCommunity = dataAgent.readCommunity;
		writeCommunity = dataAgent.writeCommunity;
		trapCommunity = dataAgent.trapCommunity;
		repetition = dataAgent.repetition;
		isPmEnabled = dataAgent.isPmEnabled;
		
		init();
	}
	
	/**
	 * Same as the record constructor, except the MIB file name comes from the caller with ".MIB"
	 * appended instead of being derived from the device type.
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent, String mibFile)
	{
		this();
		dbId = dataAgent.dbId;
		name = dataAgent.agentName;
		ipAddress = dataAgent.ipAddress;
		deviceType = dataAgent.deviceType;
		
		mibName = mibFile + ".MIB";
		version = dataAgent.version;
		snmpPort = dataAgent.snmpPort;
		trapPort = dataAgent.trapPort;
		readCommunity = dataAgent.readCommunity;
		writeCommunity = dataAgent.writeCommunity;
		trapCommunity = dataAgent.trapCommunity;
		repetition = dataAgent.repetition;
		isPmEnabled = dataAgent.isPmEnabled;
		
		init();
	}
	
	/**
	 * Copies only identity, rackSlots and mibName and does not chain to this(), so SNMP settings,
	 * alarms, properties and the PM tracker stay unset; createServerAgent uses it for types
	 * without a dedicated subclass.
	 */
	public NMSAgentImpl(NMSAgentImpl agent)
	{
		dbId= agent.dbId;
		name = agent.name;
		ipAddress = agent.ipAddress;
		deviceType = agent.deviceType;
		rackSlots = agent.rackSlots;

		mibName = agent.mibName;
	}
	
	private void init()
	{
		// Alarm configuration is loaded first, then events are evaluated; while error is still
		// POLLING_TIMEOUT that evaluation yields only the critical device event.
		initAlarm();
		checkAlarmEvent();
	}
	
	public String toString()
	{
		// Used in log and debug output.
		return "[" + name + "(" + dbId + ")]: deviceType:" + deviceType + ", rackSlots:" + rackSlots;
	}
	
	/**
	 * Lets callers compare a stored serial against the "never seen" marker.
	 */
	public String getG821_INIT_SN()
	{
		return pmG821.INIT_SN;
	}
	
	/**
	 * Reads the stored 15-minute serial; slotId is 1-based and converted to the 0-based array
	 * index here.
	 */
	public String getPM15MinNextSN(int rackId, int slotId)
	{
		return pmG821.sn[pmG821.INDEX_15MIN][rackId][slotId-1];
	}
	
	public void setPM15MinNextSN(int rackId, int slotId, String n)
	{
		pmG821.sn[pmG821.INDEX_15MIN][rackId][slotId-1] = n;
	}
	
	/**
	 * Logs the stored 24-hour serial before isInsertPM may overwrite it, then delegates with the
	 * 24-hour period index.
	 */
	public boolean isInsertPM_24Hr(int rackId, int slotId, String sn24Hr, int roundCur, int snmpErrLastRound)
	{
		FileReaderWriter.log("NMSAgentImpl isInsertPM24Hr(), slot" + slotId + " 24Hr SN:" + pmG821.sn[pmG821.INDEX_24HR][rackId][slotId-1]);
		return isInsertPM(pmG821.INDEX_24HR, rackId, slotId, sn24Hr, roundCur, snmpErrLastRound);
	}
	
	/**
	 * Decides whether a performance record should be written for a slot. Example: stored "-1" and
	 * snMIB "S1" counts as a change, so it returns true, stores "S1" and records roundCur; the
	 * next call with "S1" and a zero error count returns false; a later "S2" returns true again.
	 */
	private boolean isInsertPM(final int arrayIdx, final int rackId, final int slotId, String snMIB, int roundCur, int snmpErrLastRound)
	{
		// Only DEVICE_FRM220R4 agents track PM serials; every other type always gets false.
		if(deviceType != DEVICE_FRM220R4)
			return false;
		// Rounds that must pass before a timed insert: 3 for the 15-minute period and 60/5 * 24 =
		// 12 * 24 = 288 for the 24-hour period.
		int roundReach = (arrayIdx == pmG821.INDEX_15MIN) ? 3 : 60/5 * 24;
		boolean isReachTime = ((roundCur - pmG821.roundDifSN[arrayIdx][rackId][slotId-1]) >= roundReach);
		boolean isSNChanged = false;
		
		String snAgent = pmG821.sn[arrayIdx][rackId][slotId-1];
		
		// A null, empty or literal "null" (any case) serial is treated as missing, both for the
		// stored value and for the one read from the MIB.
		boolean isAgentSlotSNnull = (snAgent == null || snAgent.length()==0 || snAgent.equalsIgnoreCase("null"));
		boolean isMIBSlotSNnull = (snMIB == null || snMIB.length()==0 || snMIB.equalsIgnoreCase("null"));
		// "Rolling" is false only when the stored serial is exactly INIT_SN "-1"; a missing stored
		// serial also counts as rolling.
		boolean isAgentSlotRolling = (!isAgentSlotSNnull && !snAgent.equals(pmG821.INIT_SN)) || isAgentSlotSNnull;
		FileReaderWriter.log("isAgentSlotRolling:"+isAgentSlotRolling);
		FileReaderWriter.log("isAgentSlotSNnull:"+isAgentSlotSNnull);
		FileReaderWriter.log("isMIBSlotSNnull:"+isMIBSlotSNnull);
		
		// While rolling, a missing stored serial changes only if the MIB now reports one; a
		// present stored serial changes if the MIB serial is missing or differs ignoring case.
		if(isAgentSlotRolling)
		{
			if(isAgentSlotSNnull)
				isSNChanged = (!isMIBSlotSNnull);
			else
				isSNChanged = isMIBSlotSNnull ? true:(!snAgent.equalsIgnoreCase(snMIB));
		}
		else
		{
			// Still at "-1": the first real MIB serial starts tracking and counts as a change,
			// while a missing MIB serial leaves "-1" and reports no change.
			if(!isMIBSlotSNnull)
			{
				isAgentSlotRolling = true;
				isSNChanged = true;
			}
		}
		
		// Insert on a serial change, or when the last round had a non-zero SNMP error count and
		// roundReach rounds have passed; recording roundCur restarts the wait for the next timed
		// insert.
		boolean isInsert = (snmpErrLastRound != 0 && isReachTime) || isSNChanged;
		if(isInsert)
			pmG821.roundDifSN[arrayIdx][rackId][slotId-1] = roundCur;
		// The MIB serial is stored whenever rolling, even when it is missing, so a vanished serial
		// replaces the stored one and a later reappearance counts as a change.
		if(isAgentSlotRolling)
			pmG821.sn[arrayIdx][rackId][slotId-1] = snMIB;
		FileReaderWriter.log("isInsert:" + isInsert);
		FileReaderWriter.log("new SN:" + pmG821.sn[arrayIdx][rackId][slotId-1]);
		return isInsert;
	}
	
	/**
	 * 24-hour wrapper for the time-only check.
	 */
	public boolean isInsertOverTimeLastRound_24Hr(int rackId, int slotId, int roundLast)
	{
		return isInsertOverTimeLastRound(pmG821.INDEX_24HR, rackId, slotId, roundLast);
	}
	
	/**
	 * Time-only variant of isInsertPM that ignores serials. Example for the 24-hour period:
	 * roundDif 10 and roundLast 298 give 288 >= 288, so it returns true and roundDif becomes 298.
	 */
	private boolean isInsertOverTimeLastRound(final int arrayIdx, final int rackId, final int slotId, int roundLast)
	{
		if(deviceType != DEVICE_FRM220R4)
			return false;
		int roundReach = (arrayIdx == pmG821.INDEX_15MIN) ? 3 : 60/5 * 24;
		boolean isInsert = ((roundLast - pmG821.roundDifSN[arrayIdx][rackId][slotId-1]) >= roundReach);
		if(isInsert)
			pmG821.roundDifSN[arrayIdx][rackId][slotId-1] = roundLast;
		return isInsert;
	}
	
	/**
	 * Builds a file name relative to MIBPATH; DEVICE_Generic returns the common RFC1213 module
	 * path without an extension, and any type without a case yields just ".MIB".
	 */
	private String getMibFileName()
	{
		String fileName = "";
		switch(this.deviceType)
		{
		case DEVICE_Generic:
			return "common" + File.separator + "RFC1213-MIB";
		case DEVICE_ETU01A:
			fileName = DEVICENAME_ETU01A;
			break;
		case DEVICE_ELINK:
			fileName = DEVICENAME_ELINK;
			break;
		case DEVICE_ERMMUXPLUS:
			fileName = "ERMMUXPLUS";
			break;
		case DEVICE_FMUX01A:
			fileName = DEVICENAME_FMUX01A;
			break;
		case DEVICE_FMUX01APLUS:
			fileName = DEVICENAME_FMUX01APLUS;
			break;
		case DEVICE_FMUX04:
			fileName = DEVICENAME_FMUX04;
			break;
		case DEVICE_FMUX04E:
			fileName = DEVICENAME_FMUX04E;
			break;
		// All four FMUX variants load one MIB file.
		case DEVICE_FMUX160:
		case DEVICE_FMUX80:
		case DEVICE_FMUX1600:
		case DEVICE_FMUX800:
			fileName = DEVICENAME_FMUX160;
			break;
		case DEVICE_FRM220:
			fileName = DEVICENAME_FRM220;
			// Two MakeVersion flavour checks either prefix the FRM220 name or replace it with a
			// fixed name.
			if(MakeVersion.isVersionCHT())
				fileName = "CHT-" + fileName;
			else if(MakeVersion.isVersionZelax())
				fileName = "ZOS";
			break;
		case DEVICE_FRM220R4:
			fileName = DEVICENAME_FRM220R4; // FRM220-R4.MIB
			break;
		case DEVICE_FRM220B:
			fileName = DEVICENAME_FRM220B;
			break;
		// These two types load the 1000EAS/X MIB: "FRM220A-1000EAS/X" with the slash removed gives
		// "FRM220A-1000EASX.MIB".
		case DEVICE_FRM220_100AS1:
			fileName = DEVICENAME_FRM220A_1000EASX.replace("/", "");
			break;
		case DEVICE_FRM220_1000EASX2F:
			fileName = DEVICENAME_FRM220A_1000EASX.replace("/", "");
			break;
		case DEVICE_FRM220A:
			fileName = DEVICENAME_FRM220A;
			break;
		case DEVICE_FRM220A_1000EASX:
			fileName = DEVICENAME_FRM220A_1000EASX.replace("/", "");
			break;
		case DEVICE_FRM220A_1000EASX1:
			// "FRM220A-1000EAS/X-1" becomes "FRM220A-1000EASX1", so the file is
			// "FRM220A-1000EASX1.MIB".
			fileName = DEVICENAME_FRM220A_1000EASX1.replace("/X-1", "X1");
			break;
		case DEVICE_FRM220_1000EAS:
			fileName = DEVICENAME_FRM220_1000EAS;
			if(MakeVersion.VERSION == 6)
				fileName = "CHT-" + fileName;
			break;
		case DEVICE_PHB200:
			fileName = DEVICENAME_PHB200;
			break;
		case DEVICE_FRM220100AS2:
			fileName = "FRM220-100AS2";
			break;
		case DEVICE_SML2000:
			fileName = "SML2000";
			break;
		case DEVICE_SML5000:
			fileName = "SML5000";
			break;
		case DEVICE_IMC1000M:
			fileName = DEVICENAME_IMC1000M;
			break;
		case DEVICE_IMC100M:
			fileName = DEVICENAME_IMC100M;
			break;
		}
		return fileName + ".MIB";
	}
	
	/**
	 * Returns the enterprise subtree for the type; several types share one (ETU01A and ELINK, the
	 * FMUX family, MSW202 and MX210, IGS812 and IGS1604, ITP802TM and ITP802SM), and Generic,
	 * MSW4424C and unlisted types get null.
	 */
	public String getProuctOid()
	{
		switch(this.deviceType)
		{
		case DEVICE_ETU01A:
		case DEVICE_ELINK:
			return MIBROOT_ETU01A;
		case DEVICE_ERMMUXPLUS:
			return MIBROOT_ERMMUXPLUS;
		case DEVICE_FMUX01A:
			return MIBROOT_FMUX01A;
		case DEVICE_FMUX01APLUS:
			return MIBROOT_FMUX01APLUS;
		case DEVICE_FMUX04:
			return MIBROOT_FMUX04;
		case DEVICE_FMUX04E:
			return MIBROOT_FMUX04E;
		case DEVICE_FMUX160:
		case DEVICE_FMUX80:
		case DEVICE_FMUX1600:
		case DEVICE_FMUX800:
			return MIBROOT_FMUX160;
		case DEVICE_FRM220:
			return MIBROOT_FRM220;
		case DEVICE_FRM220R4:
			return MIBROOT_FRM220R4;
		case DEVICE_FRM220B:
			return MIBROOT_FRM220B;
		case DEVICE_FRM220A:
			return MIBROOT_FRM220A;
		case DEVICE_FRM220A_1000EASX:
			return MIBROOT_FRM220A1000EASX;
		case DEVICE_FRM220_1000EAS:
			return MIBROOT_FRM2201000EAS;
		case DEVICE_FRM220A_1000EASX1:
			return MIBROOT_FRM220A1000EASX1;
		case DEVICE_PHB200:
			return MIBROOT_PHB200;
		case DEVICE_FRM220_100AS1:
		case DEVICE_FRM220_1000EASX2F:
			return MIBROOT_FRM220A1000EASX;
		case DEVICE_FRM220100AS2:
			return MIBROOT_FRM220100AS2;
		case DEVICE_SML2000:
			return MIBROOT_SML2000;
		case DEVICE_SML5000:
			return MIBROOT_SML5000;
		case DEVICE_IMC1000M:
			return MIBROOT_IMC1000M;
		case DEVICE_IMC100M:
			return MIBROOT_IMC100M;
		case DEVICE_MSW202:
		case DEVICE_MX210:
			return MIBROOT_MSW202;
		case DEVICE_MSW404:
			return MIBROOT_MSW404;
		case DEVICE_MSW4424A:
			return MIBROOT_MSW4424A;
		case DEVICE_IGS803:
			return MIBROOT_IGS803;
		case DEVICE_IPS803:
			return MIBROOT_IPS803;
		case DEVICE_IGS804:
			return MIBROOT_IGS804;
		case DEVICE_IGS402:
			return MIBROOT_IGS402;
		case DEVICE_IGS404:
			return MIBROOT_IGS404;
		case DEVICE_IGS812:
		case DEVICE_IGS1604:
			return MIBROOT_IGS812;
		case DEVICE_ITP800M:
			return MIBROOT_ITP800;
		case DEVICE_ITP802TM:
		case DEVICE_ITP802SM:
			return MIBROOT_ITP802;
		case DEVICE_ICSG24S4X:
			return MIBROOT_ICSG24S4X;
		case DEVICE_ICSG24S2X:
			return MIBROOT_ICSG24S2X;
		case DEVICE_IGS2804:
			return MIBROOT_IGS2804;
		}
		
		return null;
	}
	
	/**
	 * Factory for polled agents. The type code is mapped to its registered name and back, so a
	 * type not registered for this build maps to DEVICE_UNKNOWN and falls to the default branch;
	 * callers must handle null.
	 */
	public static NMSAgentImpl createAgent(DbData.DbDataAgent dataAgent)
	{
		String typeName = NMSAgentImpl.getDeviceTypeName(dataAgent.deviceType);
		// Example: DEVICE_ERM01 (22) has no map entry, getDeviceTypeName gives "Unknown",
		// getDeviceType gives -2, and the switch returns null.
		int type = NMSAgentImpl.getDeviceType(typeName);
		try
		{
			switch(type)
			{
			case DEVICE_Generic:
				return new EmsAgentGeneric(dataAgent);
			
			case DEVICE_ETU01A:
			case DEVICE_ELINK:
				return new EmsAgentETU01A(dataAgent);
				
			case DEVICE_ERMMUXPLUS:
				return new EmsAgentERMMUXPLUS(dataAgent);
	
			case DEVICE_FMUX01A:
				return new EmsAgentFMUX01A(dataAgent);
				
			case DEVICE_FMUX01APLUS:
				return new EmsAgentFMUX01APLUS(dataAgent);
				
			case DEVICE_FMUX04:
				return new EmsAgentFMUX04(dataAgent);
				
			case DEVICE_FMUX04E:
				return new EmsAgentFMUX04E(dataAgent);
				
			case DEVICE_FMUX160:
				
			case DEVICE_FMUX80:
				
			case DEVICE_FMUX1600:
				
			case DEVICE_FMUX800:
				return new EmsAgentFMUX160(dataAgent);
			case DEVICE_FRM220:
				// Version 6 builds FRM220 agents with a separate implementation class.
				switch(MakeVersion.VERSION)
				{
				case 6:
					return new EmsAgentCHTFRM220(dataAgent);
				default:
					return new EmsAgentFRM220(dataAgent);
				}
			case DEVICE_FRM220R4:
				return new EmsAgentFRM220R4(dataAgent);
			case DEVICE_FRM220B:
				return new EmsAgentFRM220B(dataAgent);
			case DEVICE_FRM220A:
				return new EmsAgentFRM220A(dataAgent);
			case DEVICE_FRM220_1000EAS:
				return new EmsAgentCHTFRM220_1000EAS(dataAgent);
				
			case DEVICE_FRM220A_1000EASX:
			case DEVICE_FRM220_100AS1:
			case DEVICE_FRM220_1000EASX2F:
				return new EmsAgentFRM220A_1000EASX(dataAgent);
			case DEVICE_FRM220A_1000EASX1:
				return new EmsAgentFRM220A_1000EASX_1(dataAgent);
				
			case DEVICE_FRM220100AS2:
				return new EmsAgentFRM220_100AS2(dataAgent);
				
			case DEVICE_PHB200:
				return new EmsAgentPHB200(dataAgent);
				
			case DEVICE_SML2000:
				return new EmsAgentSML2000(dataAgent);
				
			case DEVICE_SML5000:
				return new EmsAgentSML5000(dataAgent);
			case DEVICE_IMC1000M:
				return new EmsAgentIMC1000M(dataAgent);
			case DEVICE_IMC100M:
				return new EmsAgentIMC100M(dataAgent);
			case DEVICE_MSW202:
			case DEVICE_MX210:
				return new EmsAgentMSW202(dataAgent);
			case DEVICE_MSW404:
				return new EmsAgentMSW404(dataAgent);
			case DEVICE_MSW4424A:
				return new EmsAgentMSW4424A(dataAgent);
			case DEVICE_IGS803:
				return new EmsAgentIGS803(dataAgent);
			case DEVICE_IPS803:
				return new EmsAgentIPS803(dataAgent);
			case DEVICE_IGS804:
				return new EmsAgentIGS804(dataAgent);
			case DEVICE_IGS402:
				return new EmsAgentIGS402(dataAgent);
			case DEVICE_IGS404:
				return new EmsAgentIGS404(dataAgent);
			case DEVICE_IGS812:
			case DEVICE_IGS1604:
				return new EmsAgentIGS812(dataAgent);
			case DEVICE_ITP800M:
				return new EmsAgentITP800(dataAgent);
			case DEVICE_ITP802TM:
			case DEVICE_ITP802SM:
				return new EmsAgentITP802(dataAgent);
			case DEVICE_ICSG24S4X:
				return new EmsAgentICSG24S4X(dataAgent);
			case DEVICE_ICSG24S2X:
				return new EmsAgentICSG24S2X(dataAgent);
			case DEVICE_IGS2804:
				return new EmsAgentIGS2804(dataAgent);
			default:
				return null;
			}
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Builds a server-side copy of an existing agent through the subclasses' copy constructors and
	 * uses only the argument, not this. Types with no dedicated subclass here, including ETU01A,
	 * FMUX01A, FRM220100AS2 and SML2000, and any unknown type get a plain NMSAgentImpl copy.
	 */
	public NMSAgentImpl createServerAgent(NMSAgentImpl agent)
	{
		switch(agent.deviceType)
		{
		case DEVICE_Generic:
			return new EmsAgentGeneric(agent);
			
		case DEVICE_ETU01A:
		case DEVICE_ELINK:
			return new NMSAgentImpl(agent);
			
		case DEVICE_ERMMUXPLUS:
			return new EmsAgentERMMUXPLUS(agent);

		case DEVICE_FMUX01A:
			return new NMSAgentImpl(agent);
			
		case DEVICE_FMUX01APLUS:
			return new NMSAgentImpl(agent);
			
		case DEVICE_FMUX04:
			return new NMSAgentImpl(agent);
			
		case DEVICE_FMUX04E:
			return new EmsAgentFMUX04E(agent);
			
		case DEVICE_FMUX160:
			
		case DEVICE_FMUX80:
			
		case DEVICE_FMUX1600:
			
		case DEVICE_FMUX800:
			return new EmsAgentFMUX160(agent);
			
		case DEVICE_FRM220:
			switch(MakeVersion.VERSION)
			{
			case 6:
				return new EmsAgentCHTFRM220(agent);
			default:
				return new EmsAgentFRM220(agent);
			}
		case DEVICE_FRM220A:
			return new EmsAgentFRM220A(agent);
		case DEVICE_FRM220B:
			return new EmsAgentFRM220B(agent);
		case DEVICE_FRM220A_1000EASX:
		case DEVICE_FRM220_100AS1:
		case DEVICE_FRM220_1000EASX2F:
			return new EmsAgentFRM220A_1000EASX(agent);
		case DEVICE_FRM220A_1000EASX1:
			return new EmsAgentFRM220A_1000EASX_1(agent);
		case DEVICE_FRM220_1000EAS:
			return new EmsAgentCHTFRM220_1000EAS(agent);
			
		case DEVICE_FRM220100AS2:
			return new NMSAgentImpl(agent);
			
		case DEVICE_PHB200:
			return new EmsAgentPHB200(agent);
			
		case DEVICE_FRM220R4:
			return new EmsAgentFRM220R4(agent);
		case DEVICE_SML2000:
			return new NMSAgentImpl(agent);
			
		case DEVICE_SML5000:
			return new NMSAgentImpl(agent);
			
		case DEVICE_IMC1000M:
			return new EmsAgentIMC1000M(agent);
		case DEVICE_IMC100M:
			return new EmsAgentIMC100M(agent);
			
		case DEVICE_MSW202:
		case DEVICE_MX210:
			return new EmsAgentMSW202(agent);
		case DEVICE_MSW404:
			return new EmsAgentMSW404(agent);
		case DEVICE_MSW4424A:
			return new EmsAgentMSW4424A(agent);
		case DEVICE_IGS803:
			return new EmsAgentIGS803(agent);
		case DEVICE_IPS803:
			return new EmsAgentIPS803(agent);
		case DEVICE_IGS804:
			return new EmsAgentIGS804(agent);
		case DEVICE_IGS402:
			return new EmsAgentIGS402(agent);
		case DEVICE_IGS404:
			return new EmsAgentIGS404(agent);
		case DEVICE_IGS812:
		case DEVICE_IGS1604:
			return new EmsAgentIGS812(agent);
		case DEVICE_ITP800M:
			return new EmsAgentITP800(agent);
		case DEVICE_ITP802TM:
		case DEVICE_ITP802SM:
			return new EmsAgentITP802(agent);
		case DEVICE_ICSG24S4X:
			return new EmsAgentICSG24S4X(agent);
		case DEVICE_ICSG24S2X:
			return new EmsAgentICSG24S2X(agent);
		case DEVICE_IGS2804:
			return new EmsAgentIGS2804(agent);
		default:
			return new NMSAgentImpl(agent);
		}
	}
		
	/**
	 * Rack, slot and side counts for a device type; unlisted types such as Generic and the switch
	 * families stay 1 x 1 x 1. editAlarms uses these counts to decide which parts of a location to
	 * print.
	 */
	static public DeviceStructure getDeviceStructure(int deviceType)
	{
		int rackNum = 1;
		int slotNum = 1;
		int sideNum = 1; // side0: local, side 1: remote
		
		switch(deviceType)
		{
		case DEVICE_ETU01A: case DEVICE_ELINK: 
		case DEVICE_FMUX04: case DEVICE_FMUX04E: 
		case DEVICE_FMUX160:
		case DEVICE_FMUX80:
		case DEVICE_FMUX1600:
		case DEVICE_FMUX800:
		case DEVICE_FRM220A_1000EASX1:
		case DEVICE_IMC1000M:
		case DEVICE_IMC100M:
		case DEVICE_FRM220_100AS1:
			rackNum = 1; slotNum = 1; sideNum = 2; break;
		case DEVICE_ERMMUXPLUS:
			rackNum = 1; slotNum = 10; sideNum= 2; break;
		case DEVICE_FMUX01A: case DEVICE_FMUX01APLUS:
			rackNum = 1; slotNum = 5; sideNum= 2; break;
		// FRM220 and FRM220B: 10 racks, 20 + 1 = 21 slots and 3 sides.
		case DEVICE_FRM220: case DEVICE_FRM220B:
			rackNum = DEVICE_FRM220_RACK; slotNum = DEVICE_FRM220_SLOT + 1; sideNum= 3; break;
		case DEVICE_FRM220R4: case DEVICE_FRM220A:
			rackNum = DEVICE_FRM220A_RACK; slotNum = DEVICE_FRM220A_SLOT + 1; sideNum= DEVICE_FRM220A_REMOTELINK+1; break;
		case DEVICE_FRM220A_1000EASX:
		case DEVICE_FRM220100AS2:
		case DEVICE_FRM220_1000EASX2F:
		case DEVICE_FRM220_1000EAS:
			rackNum = 1; slotNum = 1; sideNum= 3; break;
		case DEVICE_SML2000:
			rackNum = 1; slotNum = 6; sideNum= 1; break;
		case DEVICE_SML5000:
			rackNum = 1; slotNum = 17; sideNum= 1; break;
		}
		
		return new DeviceStructure(rackNum, slotNum, sideNum);
	}
	
	/**
	 * Builds the shared template maps from MIB files, once per map; subclasses pass in their own
	 * per-type maps, so the first agent of a type pays the cost and later agents return at once.
	 */
	protected void createTemplateMibProps(HashMap <String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber, HashMap <String, NMSMibPropImpl> hmTemplateMibPropsByOidName)
	{
		// ensure create template only once because all agents shared same oid number for its type
		if(hmTemplateMibPropsByOidNumber.size() != 0)
			return;

		// getMibFile shows an error dialog and returns null when the folder or file is missing;
		// the template stays empty, so a later call tries again.
		File mibFile = getMibFile();
		if(mibFile == null)
			return;
		Vector <String> vtMibs = new Vector<String>();
		// The device's own MIB is loaded first, followed by the extra standard modules its type
		// needs.
		vtMibs.add(getMibFile().getName());
		// add addition mibs
		switch(deviceType)
		{
		case DEVICE_Generic:
			vtMibs.add("IF-MIB");
			break;
		case DEVICE_FMUX01APLUS:
			vtMibs.add("DS1-MIB");
			break;
		case DEVICE_MSW202:
	    case DEVICE_MX210:
		case DEVICE_IGS803:
		case DEVICE_IGS402:
		case DEVICE_IGS812:
		case DEVICE_IGS1604:
		case DEVICE_IGS404:
		case DEVICE_IPS803:
		case DEVICE_MSW404:
		case DEVICE_MSW4424A:
		case DEVICE_ICSG24S4X:
		case DEVICE_ICSG24S2X:
		case DEVICE_IGS2804:
			vtMibs.add("RFC1213-MIB");
			vtMibs.add("SNMPv2-MIB");
			break;
		}
		
		Vector<MibModule> vtModules = new Vector<MibModule>();
		
		MibOperations mibOps = new MibOperations();
		mibOps.setMibPath(MIBPATH_SEARCH);
		
		// load mib module
		for(String mib : vtMibs)
		{
			// Each module is looked up under MIBPATH first and then under the common folder; a
			// file found in neither place is skipped without a message.
			File file = new File(MIBPATH + "\\" + mib);
			if(!file.exists())
			{
				file = new File(MIBPATH_SEARCH + "\\" + mib);
				if(!file.exists())
					continue;
			}
			
			try
			{
				// A module already loaded into this MibOperations instance under its definition
				// name is reused; otherwise the file is loaded.
				MibModule module = mibOps.getMibModule(mibOps.getModuleNameDefinition(file.getPath()));
				if(module == null)
					module = mibOps.loadMibModule(file.getPath());
				vtModules.add(module);
			}
			catch(Exception e)
			{
				// A load failure shows an error and returns before any node is added, so the maps
				// stay empty and the next call retries the whole load.
				String msg = Language.MsgLoadMiBFail + ": " + file.getName() + ".";
				UIMessage.showErrorMsg(ServerFrame.getFrame_2(), msg);
				return;
			}
		}
		
		// look for mib node to create mib prop template
		for(MibModule module : vtModules)
		{
			Enumeration <?> enu = module.getDefinedNodes();
			while(enu.hasMoreElements())
			{
				MibNode node = (MibNode)enu.nextElement();
				// Only leaf nodes become properties; tables and entries are skipped here and
				// reached through their columns' instance OIDs.
				if(!node.isLeaf())
					continue;
				

				String oid = node.getNumberedOIDString();
				String oidName = node.getLabel();
				// The printed access string decides read-only; only when printAccess() is null
				// does it fall back to comparing the numeric access code.
				boolean isRead = (node.printAccess() != null) ? (node.printAccess().equalsIgnoreCase("read-only")) : (node.getAccess() == 43690);
				// Tabs are stripped from descriptions before they are stored.
				String description = node.getDescription().replaceAll("\\t", "");
				
				// value options for enumerated syntax
				NMSSystemEventImpl[] valueOptions = new NMSSystemEventImpl[0];
				LeafSyntax syntax = node.getSyntax();
				// Enumerated syntaxes get one option per enum value with its label; other syntaxes
				// keep an empty array rather than null.
				if(syntax.isEnumerated())
				{
					int[] enumInt = syntax.getEnumint();
					valueOptions = new NMSSystemEventImpl[enumInt.length];
					
					for(int i=0; i<enumInt.length; i++)
					{
						NMSSystemEventImpl item = new NMSSystemEventImpl();
						item.id = enumInt[i];
						item.value = syntax.getLabel(enumInt[i]);
						valueOptions[i] = item;
					}
				}
				
				NMSMibPropImpl mibProp = new NMSMibPropImpl();
				mibProp.oid = oid;
				mibProp.oidName = oidName;
				mibProp.isReadOnly = isRead;
				mibProp.description = description;
				mibProp.valueOptions = valueOptions;
				// If the same label exists in two loaded modules, the by-name map keeps the later
				// node while the by-number map holds both OIDs.
				hmTemplateMibPropsByOidNumber.put(oid, mibProp);
				hmTemplateMibPropsByOidName.put(oidName, mibProp);
			}
		}
		
		//  create addition oid
		int siteNum = 2;
		// Alias pseudo-properties are created per site: the default of 2 gives aliasLocal and
		// aliasRemote, the single-site types get aliasLocal only, and FRM220A or FRM220R4 get
		// REMOTELINK + 1 = 5, aliasLocal through aliasRemoteD.
		switch(this.deviceType)
		{
		case DEVICE_Generic:
		case DEVICE_MSW202:
	    case DEVICE_MX210:
		case DEVICE_IGS803:
		case DEVICE_IGS402:
		case DEVICE_IGS812:
		case DEVICE_IGS1604:
		case DEVICE_IGS404:
		case DEVICE_IPS803:
		case DEVICE_IGS804:
		case DEVICE_PHB200:
		case DEVICE_MSW404:
		case DEVICE_MSW4424A:
		case DEVICE_ITP800M:
		case DEVICE_ITP802TM:
		case DEVICE_ITP802SM:
		case DEVICE_ICSG24S4X:
		case DEVICE_ICSG24S2X:
		case DEVICE_IGS2804:
		{
			siteNum = 1;
			break;
		}
		case DEVICE_FRM220B:
		case DEVICE_FRM220_1000EAS:
		case DEVICE_FRM220A_1000EASX:
		case DEVICE_FRM220_1000EASX2F:
		case DEVICE_FRM220:
		{
			siteNum = 3;
			break;
		}
		case DEVICE_FRM220A:
		case DEVICE_FRM220R4:
		{
			siteNum = DEVICE_FRM220A_REMOTELINK + 1;
			break;
		}
		}
		for(int siteId=0; siteId<siteNum; siteId++)
		{
			String name = "";
			switch(siteId)
			{
			case 0:		name = "aliasLocal";		break;
			case 1:		name = "aliasRemote";		break;
			case 2:		name = "aliasRemoteB";		break;
			case 3:		name = "aliasRemoteC";		break;
			case 4:		name = "aliasRemoteD";		break;
			}
			
			// These "Addition-" entries go only into the by-number map and are read-only.
			NMSMibPropImpl mibProp = new NMSMibPropImpl();
			mibProp.oid = "Addition-" + name;
			mibProp.oidName = name;
			mibProp.isReadOnly = true;
			hmTemplateMibPropsByOidNumber.put(mibProp.oid, mibProp);
		}
		Debugger.print("Create mib template for <" + name + ">, size:" + hmTemplateMibPropsByOidNumber.size());
		// Caches the OID numbers of MAC and date columns for translateSnmpOidValue. This goes
		// through getTemplateMibPropByName, which the base class answers with null, so it depends
		// on the subclass override, and the named column must exist in the loaded MIB because .oid
		// is dereferenced directly.
		switch(deviceType)
		{
		case DEVICE_Generic:
			oidNumMIB2ifPhysAddress = getTemplateMibPropByName("ifPhysAddress").oid;
			break;
		case DEVICE_FMUX01APLUS:
			oidNumFmux01APlusEntSysInfoSystemDateAndTime = getTemplateMibPropByName("entSysInfoSystemDateAndTime").oid;
			break;
		case DEVICE_FMUX160:
		case DEVICE_FMUX80:
		case DEVICE_FMUX1600:
		case DEVICE_FMUX800:
			oidNumFMUX160MacAddress = getTemplateMibPropByName("macAddress").oid;
			break;
		case DEVICE_FRM220A:
			oidNumFrm220AMacAddress = getTemplateMibPropByName("macAddress").oid;
			oidNumFrm220AMacStaticMacAddress = getTemplateMibPropByName("macStaticMacAddress").oid;
			oidNumFrm220AMacDynamicMacAddress = getTemplateMibPropByName("macDynamicMacAddress").oid;
			break;
		case DEVICE_PHB200:
			oidNumPHB200MacAddress = getTemplateMibPropByName("macAddress").oid;
			break;
		case DEVICE_IMC1000M:
			oidNumIMC1000MMacAddressLocal = getTemplateMibPropByName("macAddrLocal").oid;
			oidNumIMC1000MMacAddressRemote = getTemplateMibPropByName("macAddrRemote").oid;
			break;
		case DEVICE_IGS803:
			getOidNumIGSMAC(vtOidNumIGS803MAC);break;
		case DEVICE_IGS402:
			getOidNumIGSMAC(vtOidNumIGS402MAC);break;
		case DEVICE_IMC100M:
			oidNumIMC100MMacAddressLocal = getTemplateMibPropByName("macAddrLocal").oid;
			oidNumIMC100MMacAddressRemote = getTemplateMibPropByName("macAddrRemote").oid;
			break;
		case DEVICE_IGS812: 
		case DEVICE_IGS1604:
			getOidNumIGSMAC(vtOidNumIGS812MAC);break;
		case DEVICE_MSW202:
	    case DEVICE_MX210:
			getOidNumIGSMAC(vtOidNumMSW202MAC);break;
		case DEVICE_MSW404:
			getOidNumIGSMAC(vtOidNumMSW404MAC);break;
		case DEVICE_MSW4424A:
			getOidNumIGSMAC(vtOidNumMSW4424AMAC);break;
		case DEVICE_IGS404: getOidNumIGSMAC(vtOidNumIGS404MAC);break;
		case DEVICE_IPS803: getOidNumIGSMAC(vtOidNumIPS803MAC);break;
		case DEVICE_IGS804: getOidNumIGSMAC(vtOidNumIGS804MAC);break;
		case DEVICE_ITP800M: getOidNumIGSMAC(vtOidNumITP800MAC);break;
		case DEVICE_ITP802TM:
		case DEVICE_ITP802SM: getOidNumIGSMAC(vtOidNumITP802MAC);break;
		case DEVICE_ICSG24S4X: getOidNumIGSMAC(vtOidNumICSG24S4XMAC);break;
		case DEVICE_ICSG24S2X: getOidNumIGSMAC(vtOidNumICSG24S2XMAC);break;
		case DEVICE_IGS2804: getOidNumIGSMAC(vtOidNumIGS2804MAC);break;
		default:
				break;
			
		}
	}
	   /**
	    * Fills a per-type MAC OID list only while it is empty, so later agents of the same type
	    * reuse it; names the MIB lacks are skipped.
	    */
	   private void getOidNumIGSMAC(Vector <String> vtOidNumIGS)
	   {
		   	if(vtOidNumIGS.size() == 0)
			{
				for(int i = 0; i <oidNameIGSMAC.length; i++)
				{
					NMSMibPropImpl mibPropIGS = getTemplateMibPropByName(oidNameIGSMAC[i]);
					if(  mibPropIGS != null)
						vtOidNumIGS.add(mibPropIGS.oid);
				}
				return;
			}
	   }
	/**
	 * Base hook returning null; subclasses answer from their per-type template. addMibProp depends
	 * on it, so an agent of the base class never adds properties.
	 */
	public NMSMibPropImpl getTemplateMibProp(String oidNumber)
	{
		return null;
	}
	
	/**
	 * Base hook returning null; subclasses look the name up in their by-name template.
	 */
	public NMSMibPropImpl getTemplateMibPropByName(String oidName)
	{
		return null;
	}
	
	
	/**
	 * Base hook returning null; subclasses pass their template map to the protected overload
	 * below.
	 */
	public NMSMibPropImpl[] getTemplateMibProps()
	{
		return null;
	}
	
	/**
	 * Returns clones so callers can edit values without touching the shared template.
	 */
	protected NMSMibPropImpl[] getTemplateMibProps(HashMap <String, NMSMibPropImpl> hmTemplateMibProps)
	{
		// create a new array to store template to guarantee the template fixed.
		Vector <NMSMibPropImpl> vtMibProps = new Vector <NMSMibPropImpl>();
		for(NMSMibPropImpl mibProp : hmTemplateMibProps.values())
		{
			NMSMibPropImpl mibPropClone = mibProp.clone();
			vtMibProps.add(mibPropClone);
		}
		NMSMibPropImpl[] mibProps = new NMSMibPropImpl[vtMibProps.size()];
		return  vtMibProps.toArray(mibProps);
	}
	
	public int getMibPropSize()
	{
		return hmMibPropsByOidNumber.size();
	}
	
	/**
	 * The key must be the full instance OID, for example a template OID followed by ".0" for a
	 * scalar.
	 */
	public NMSMibPropImpl getMibProp(String oidNumber)
	{
		return hmMibPropsByOidNumber.get(oidNumber);
	}
	
	/**
	 * Maps a label with optional index to a live property. Example: "ifDescr.3" splits at the
	 * first dot into "ifDescr" and ".3", and a plain "sysName" gets ".0"; the template OID plus
	 * that index is then looked up in the live map.
	 */
	private NMSMibPropImpl getMibPropByName(String oidName)
	{
		String name = null;
		String tableIndex = null;
		if(oidName.contains("."))
		{
			name = oidName.substring(0, oidName.indexOf("."));
			tableIndex = oidName.substring(oidName.indexOf("."));
		}
		else
		{
			name = oidName;
			tableIndex = ".0";
		}
		NMSMibPropImpl templateMibProp = getTemplateMibPropByName(name);
		if(templateMibProp == null)
		{
			return null;
		}
		return getMibProp(templateMibProp.oid + tableIndex);
	}
		
	/**
	 * Snapshot array; later changes to the map do not show in it.
	 */
	public NMSMibPropImpl[] getMibProps()
	{
		return hmMibPropsByOidNumber.values().toArray(new NMSMibPropImpl[0]);
	}
	
	/**
	 * An absent property yields "" rather than null, so a condition value of "" matches a property
	 * the device has not reported.
	 */
	public String getMibPropValue(String oidName)
	{
		NMSMibPropImpl mibProp = getMibPropByName(oidName);
		if(mibProp == null)
		{
			return "";
		}
		
		return mibProp.newValue;
	}
	
	/**
	 * Compares ignoring case against the current value.
	 */
	protected boolean isMibPropInCondition(final String oidName, final String condition)
	{
		return this.getMibPropValue(oidName).equalsIgnoreCase(condition);
	}
	
	/**
	 * Each row is {name, value}; every row must match, and an empty array returns true.
	 */
	protected boolean isMibPropInCondition(String[][] conditions)
	{
		for(String[] condition : conditions)
		{
			String conditionName = condition[0];
			String conditionValue = condition[1];
			if(!this.getMibPropValue(conditionName).equalsIgnoreCase(conditionValue))
				return false;
		}
		return true;
	}
	
	/**
	 * Any matching exception row returns true before the conditions are checked.
	 */
	protected boolean isMibPropInCondition(String[][] conditions, String[][] exceptions)
	{
		for(String[] exception : exceptions)
		{
			String conditionName = exception[0];
			String conditionValue = exception[1];
			if(this.getMibPropValue(conditionName).equalsIgnoreCase(conditionValue))
				return true;
		}	
		return this.isMibPropInCondition(conditions);
	}
	
	/**
	 * Checks a run of indexed names. Example: "x.%d", 1 and 3 test x.1, x.2 and x.3; an indexNum
	 * of 0 tests nothing and returns true.
	 */
	protected boolean isMibPropInConditionMultiIndex(final String formatOidName, final String condition, final int beginIndex, final int indexNum)
	{
		for( int i = beginIndex; i <= beginIndex + indexNum - 1; i++)
		{
			if(!this.isMibPropInCondition(String.format(formatOidName, i), condition))
				return false;
		}
		return true;
	}
	
	/**
	 * Unlike !isMibPropInCondition, a missing property returns false here, so an absent value
	 * never counts as "not in condition".
	 */
	protected boolean isMibPropNotInCondition(final String oidName, final String condition)
	{
		String propValue = this.getMibPropValue(oidName);
		if(propValue.equals(""))
			return false;
		
		return !propValue.equalsIgnoreCase(condition);
	}
	
	/**
	 * Creates a live property from a polled OID by finding its template ancestor and appending the
	 * remaining arcs as the instance index.
	 */
	private boolean addMibProp(String oid, String value, int modifier)
	{
		// An OID with no dot cannot be split into template part and index.
		if(!oid.contains("."))
			return false;
		
		// agent view removed item, skip it
		if(modifier == 0 && vtAgentViewRemovedOids.contains(oid))
			return false;

		NMSMibPropImpl tempProperty = null;
		String id = oid;
		// Generic agents stop the search at the MIB-2 root, all others at the enterprise root.
		String mibRoot = (deviceType == DEVICE_Generic) ? MIBROOT_MIB2 : MIBROOT;
		// Strips one trailing arc per pass until a template matches. Example: ".1.2.3.4.5" tries
		// ".1.2.3.4", then ".1.2.3", and if ".1.2.3" is a column its index is ".4.5".
		do
		{
			id = id.substring(0, id.lastIndexOf("."));
			if(id.equals(mibRoot) || id.length() == 0)
				break;
			tempProperty = getTemplateMibProp(id);
		}while(tempProperty == null);
		
		// Reaching the root or an empty prefix without a template drops the OID with a debug
		// message.
		if(tempProperty == null)
		{
			Debugger.print(String.format("%s not found in MIB template.", oid));
			return false;
		}
		else
		{
			String index = oid.replace(id, "");
			
			NMSMibPropImpl property = tempProperty.clone();
			property.oid = tempProperty.oid + index;
			property.oidName = tempProperty.oidName + index;
			// The value goes through setNewValue with the same modifier as in updateMibProps.
			property.setNewValue(value, modifier);
			hmMibPropsByOidNumber.put(property.oid, property);
		}
		
		return true;
	}
	
	
	/**
	 * Flattens properties (id 0) and database aliases into name and value pairs; each alias item
	 * gets id 1.
	 */
	public Vector <NMSSystemEventImpl> getMibPropBriefInfo()
	{
		Vector <NMSSystemEventImpl> vtMsgProps = new Vector <NMSSystemEventImpl>();
		
		synchronized(hmMibPropsByOidNumber)
		{
			// add mib property
			for(NMSMibPropImpl mibProp : hmMibPropsByOidNumber.values())
			{
				NMSSystemEventImpl item = new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue);
				vtMsgProps.add(item);
			}
		}
		
		// add mib alias
		for(AliasForMIB alias : getDBAlias(this.dbId))
		{
			int i = 1;
			NMSSystemEventImpl item = new NMSSystemEventImpl((short)i, alias.key, alias.value);
			vtMsgProps.add(item);
			i++;
		}
		
		return vtMsgProps;
	}
	
	/**
	 * Applies one poll result. modifier 0 treats the varbinds as complete, and any property
	 * missing from them is removed; modifier 1 removes only properties under the given table OIDs.
	 * Change and removal messages are broadcast, and alarms are re-evaluated when anything
	 * changed.
	 */
	public void updateMibProps(Vector <SnmpVarBind> vtOidVarBinds, Vector <String> vtTableOidNums, int modifier)
	{
		// preserve PM parameter tables
		Vector <String> vtFilters = new Vector <String>();
		// For FRM220R4 the PM history and day tables are kept out of the live properties; the
		// parent of each template column (its OID minus the last arc) becomes a filter prefix.
		if(deviceType == DEVICE_FRM220R4)
		{
			NMSMibPropImpl prop_f12g3rHistoryCV = getTemplateMibPropByName("fTPHistoryCV");
			NMSMibPropImpl prop_f12g3rDayCV = getTemplateMibPropByName("fTPDayCV");
			
			if(prop_f12g3rHistoryCV != null)
				vtFilters.add(prop_f12g3rHistoryCV.oid.substring(0, prop_f12g3rHistoryCV.oid.lastIndexOf(".")));
			if(prop_f12g3rDayCV != null)
				vtFilters.add(prop_f12g3rDayCV.oid.substring(0, prop_f12g3rDayCV.oid.lastIndexOf(".")));
		}
		
		// normalize VarBinds to HashMap
		HashMap <String, String> hmOidValues = new HashMap <String, String>();
		// Later varbinds with the same OID overwrite earlier ones in the map.
		for(SnmpVarBind varBind : vtOidVarBinds)
		{
			String oidNum = varBind.getObjectID().toString();
			String oidValue = translateSnmpOidValue(varBind);
			
			boolean ignore = false;
			for(String filter : vtFilters)
			{
				if(SnmpHelper.isSubOid(filter, oidNum))
				{
					ignore = true;
					break;
				}
			}
			if(!ignore)
				hmOidValues.put(oidNum, oidValue);
		}
		
		// compare agent property with updated varbinds
		Vector <NMSMibPropImpl> vtNewProperties = new Vector <NMSMibPropImpl>();
		Vector <NMSSystemEventImpl> vtMibPropChangedEvents = new Vector <NMSSystemEventImpl>();
		// The map is locked for the whole compare, so readers never see a partly applied poll.
		synchronized(hmMibPropsByOidNumber)
		{
			for(String oidNum : hmOidValues.keySet())
			{
				String oidValue = hmOidValues.get(oidNum);
				NMSMibPropImpl mibProp = this.getMibProp(oidNum);
				
				// Unknown instances go through addMibProp; only a successful add produces a
				// changed event.
				if(mibProp == null)
				{
					boolean isPropAdded = addMibProp(oidNum, oidValue, modifier);
					
					if(isPropAdded)
					{
						mibProp = this.getMibProp(oidNum);
						vtNewProperties.add(mibProp);
						
						vtMibPropChangedEvents.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
					}
				}
				else
				{
					// setNewValue reports whether the stored value actually changed, so repeated
					// identical polls raise no events.
					boolean changed = mibProp.setNewValue(oidValue, modifier);
					if(changed)
					{
						vtMibPropChangedEvents.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
						
						String debugMsg = "agent props value changed... name:" + mibProp.oidName + ", value:" + mibProp.oldValue + " --> " + mibProp.newValue;
						Debugger.print(debugMsg, false);
					}
				}
			}
		}
		
		// compare new property with existing ones to see for value reference mib property
		for(NMSMibPropImpl prop : vtNewProperties)
		{
			// Each newly added property is matched against other polled agents holding the same
			// OID; the first one found supplies the oid and oidName, and the property is stored
			// again under that oid.
			NMSMibPropImpl refProperty = null;
			for(NMSAgentImpl agent : ServerFrame.getBorker().getPolledAgents())
			{
				if(agent.equals(this))
					continue;
				
				refProperty = agent.getMibProp(prop.oid);
				if(refProperty != null)
					break;
			}
			
			if(refProperty != null)
			{
				prop.oid = refProperty.oid;
				prop.oidName = refProperty.oidName;
				synchronized(hmMibPropsByOidNumber)
				{
					hmMibPropsByOidNumber.remove(prop.oid);
					hmMibPropsByOidNumber.put(prop.oid, prop);
				}
			}
		}
		
		// if old properties not found in new VarBinds, remove it
		Vector <NMSSystemEventImpl> vtMibPropRemovedEvents = new Vector <NMSSystemEventImpl>();
		// The removal pass uses the locked map's own iterator so it.remove() is permitted.
		synchronized(hmMibPropsByOidNumber)
		{
			Iterator <NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator();
			while(it.hasNext())
			{
				NMSMibPropImpl mibProp = it.next();
				if(!hmOidValues.containsKey(mibProp.oid))
				{
					boolean isRemoved = false;
					switch(modifier)
					{
					case 0:
						isRemoved = true;
						break;
					// Table-scoped removal compares arcs one by one. Example: table
					// ".1.3.6.1.2.1.2.2" matches property ".1.3.6.1.2.1.2.2.1.2.3"; a property
					// with fewer arcs than a table stops the search for that property.
					case 1:
						for(String oidNum : vtTableOidNums)
						{
							String[] elementPropOidNum = mibProp.oid.split("\\.");
							String[] elementTableOidNum = oidNum.split("\\.");
							if(elementPropOidNum.length == 0 || elementTableOidNum.length == 0 || elementPropOidNum.length < elementTableOidNum.length)
								break;
							
							boolean isTable = true;
							for(int i=0; i<elementTableOidNum.length; i++)
								if(!elementPropOidNum[i].equals(elementTableOidNum[i]))
								{
									isTable = false;
									break;
								}
							
							if(isTable)
							{
								// Remembered so the following full update does not add it straight
								// back.
								vtAgentViewRemovedOids.add(mibProp.oid);
								isRemoved = true;
								break;
							}
						}
						break;
					}
					if(isRemoved)
					{
						it.remove();
						vtMibPropRemovedEvents.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
						
						String msg = "agent props removed... name:" + mibProp.oidName;
						Debugger.print(msg, false);
					}
				}
			}
		}
		
		// Cleared after a full update, so a view-removed OID is skipped by exactly one full
		// update.
		if(modifier == 0)
			vtAgentViewRemovedOids.clear();
		
		// Messages go out only when something changed, so an unchanged poll is silent.
		if(vtMibPropChangedEvents.size() != 0)
		{
			//increase rack slots if it not connected
			if(rackSlots == 0 && modifier == 0)
			{
				// The first changed property on a full update while disconnected marks the agent
				// connected and announces it before the property-changed message.
				rackSlots = 1;
				error = ErrorType.NONE;
				
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, this, null);
				ServerFrame.getBorker().newMessage(message);
			}
			
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[vtMibPropChangedEvents.size()];
			vtMibPropChangedEvents.toArray(events);
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this, events);
			ServerFrame.getBorker().newMessage(message);
		}
		if(vtMibPropRemovedEvents.size() != 0)
		{
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[vtMibPropRemovedEvents.size()];
			vtMibPropRemovedEvents.toArray(events);
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this, events);
			ServerFrame.getBorker().newMessage(message);
		}
		
		if(vtMibPropChangedEvents.size() != 0 || vtMibPropRemovedEvents.size() != 0 ) 
		{
			// Alarms are re-checked only while an agent with this dbId is still polled, so a
			// deleted agent raises no new events.
			NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(dbId);
			if(agent != null)
				this.checkAlarmEvent();
		}
	}
	
	/**
	 * Resolves "mibs/<mibName>"; a missing folder or file shows an error dialog and returns null.
	 */
	public File getMibFile()
	{
		File mibDir = new File(MIBPATH);
		File mibFile = new File(mibDir.getName() + File.separator + mibName);
		if(mibDir.exists() && mibDir.isDirectory())
		{
			if(!mibFile.exists())
			{
				String msg = Language.MsgSystem_File + ": " + mibName + " !!";
				UIMessage.showErrorMsg(ServerFrame.getFrame_2(), msg);
				return null;
			}
		}
		else
		{
			String msg = Language.MsgFolderNotFound + ": " + mibDir.getName() + " !!";
			UIMessage.showErrorMsg(ServerFrame.getFrame_2(), msg);
			return null;
		}
		
		return mibFile;
	}
	

	// mib translation when snmp get
	public String translateSnmpOidValue(SnmpVarBind varBinds)
	{
		String oidNum = varBinds.getObjectID().toString();
		String oidValue = varBinds.getVariable().toString();
		
		Vector<String> vtMACOIDNum = new Vector<String>();
		switch(this.deviceType)
		{
		case DEVICE_Generic:
			vtMACOIDNum.add(oidNumMIB2ifPhysAddress);
			break;
		case DEVICE_FMUX01APLUS:
			// Prefix match against the cached date column OID, which createTemplateMibProps must
			// already have set.
			if(oidNum.startsWith(oidNumFmux01APlusEntSysInfoSystemDateAndTime))
			{
				oidValue = this.toDateAndTimeString(varBinds.getVariable());
			}
			break;
		case DEVICE_FMUX160:
		case DEVICE_FMUX80:
		case DEVICE_FMUX1600:
		case DEVICE_FMUX800:
			vtMACOIDNum.add(oidNumFMUX160MacAddress);
			break;
		case DEVICE_FRM220A:
			vtMACOIDNum.add(oidNumFrm220AMacAddress);
			vtMACOIDNum.add(oidNumFrm220AMacStaticMacAddress);
			vtMACOIDNum.add(oidNumFrm220AMacDynamicMacAddress);
			break;
		case DEVICE_PHB200:
			vtMACOIDNum.add(oidNumPHB200MacAddress);
			break;
		case DEVICE_IMC1000M:
			vtMACOIDNum.add(oidNumIMC1000MMacAddressLocal);
			vtMACOIDNum.add(oidNumIMC1000MMacAddressRemote);
			break;
		case DEVICE_IMC100M:
			vtMACOIDNum.add(oidNumIMC100MMacAddressLocal);
			vtMACOIDNum.add(oidNumIMC100MMacAddressRemote);
			break;
		case DEVICE_MSW202:
		case DEVICE_MX210:
			// The static per-type vector is used by reference and only read here.
			vtMACOIDNum = vtOidNumMSW202MAC;break;
		case DEVICE_IGS803:
			vtMACOIDNum = vtOidNumIGS803MAC;break;
		case DEVICE_IPS803:
			vtMACOIDNum = vtOidNumIPS803MAC;break;
		case DEVICE_IGS804:
			vtMACOIDNum = vtOidNumIGS804MAC;break;
		case DEVICE_IGS402:
			vtMACOIDNum = vtOidNumIGS402MAC;break;
		case DEVICE_IGS404:
			vtMACOIDNum = vtOidNumIGS404MAC;break;
		case DEVICE_IGS812:
		case DEVICE_IGS1604:
			vtMACOIDNum = vtOidNumIGS812MAC;break;
		case DEVICE_MSW404:
			vtMACOIDNum = vtOidNumMSW404MAC;break;
		case DEVICE_MSW4424A:
			vtMACOIDNum = vtOidNumMSW4424AMAC;break;
		case DEVICE_ITP800M:
			vtMACOIDNum = vtOidNumITP800MAC;break;
		case DEVICE_ITP802TM:
		case DEVICE_ITP802SM:
			vtMACOIDNum = vtOidNumITP802MAC;break;
		case DEVICE_ICSG24S4X:
			vtMACOIDNum = vtOidNumICSG24S4XMAC;break;
		case DEVICE_ICSG24S2X:
			vtMACOIDNum = vtOidNumICSG24S2XMAC;break;
		case DEVICE_IGS2804:
			vtMACOIDNum = vtOidNumIGS2804MAC;break;
		}
		// The first matching MAC prefix wins.
		for(String macNum : vtMACOIDNum)
		{
			if(oidNum.startsWith(macNum))
			{
				oidValue = this.toMacAddressString(varBinds.getVariable());
				break;
			}
		}
		
		return oidValue;
	}
	
	/**
	 * Formats a 7-octet value as "year-mm-dd,hh:mm:ss.0" with the year built big-endian from the
	 * first two octets, for example bytes 0x01 0x02 give 1*256 + 2 = 258; any other length falls
	 * back to toString.
	 */
	private String toDateAndTimeString(SnmpVar snmpVar)
	{
		if(snmpVar == null)
			return null;
		
		String dateTime = null;
		byte[] octets = snmpVar.toBytes();
		if(octets.length == 7)
		{
			int year = ((octets[0]&0xff)<<8)+(octets[1]&0xff);
			// The remaining octets are passed as signed byte values to %02d.
			dateTime = String.format("%d-%02d-%02d,%02d:%02d:%02d.0", year, octets[2], octets[3], octets[4], octets[5], octets[6]);
		}
		else
		{
			dateTime = snmpVar.toString();
		}
		
		return dateTime;
	}
	
	/**
	 * Example: bytes 0x00, 0x1A, 0xFF give "00:1a:ff"; an empty value gives "".
	 */
	private String toMacAddressString(SnmpVar snmpVar)
	{
		if(snmpVar == null)
			return null;
		
		String macAddr = "";
		byte[] bytes = snmpVar.toBytes();
		for(int i=0; i<bytes.length; i++)
		{
			int hex = bytes[i] & 0xff;
			if(i == 0)
				macAddr += String.format("%02x", hex);
			else
				macAddr += String.format(":%02x", hex);
		}
		return macAddr;
	}
	
	/**
	 * Plain holder for the counts built by getDeviceStructure.
	 */
	public static class DeviceStructure
	{
		public int racks;
		public int slots;
		public int sides;
		
		public DeviceStructure(int rackNum, int slotNum, int sideNum)
		{
			racks = rackNum;
			slots = slotNum;
			sides = sideNum;
		}
	}
	
	/**
	 * Connection is tracked through rackSlots: 0 means disconnected, anything else connected.
	 */
	public boolean isConnected()
	{
		if(rackSlots == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Connecting only sets rackSlots and clears the error. Disconnecting announces the loss, then
	 * clears properties and interfaces, so the next full poll re-adds everything as changes and
	 * updateMibProps reconnects the agent.
	 */
	public void setConnected(boolean isConnected)
	{
		if(isConnected)
		{
			rackSlots = 1;
			error = ErrorType.NONE;
		}
		else
		{
			// event for client GUI
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED, this, null);
			ServerFrame.getBorker().newMessage(message);
			ServerFrame.getBorker().addClientEvent(NMSClientEventImpl.TYPE.DEVICE_DISCONNECTED, null, null);
			
			// reset server values
			rackSlots = 0;
			error = ErrorType.POLLING_TIMEOUT;
			hmMibPropsByOidNumber.clear();
			hmInterfaces.clear();
		}
	}
	
	public void initAlarm()
	{
		DbDriver dbDriver = ServerFrame.getDbDriver();
		Vector <NMSDeviceAlarmImpl> vtDbAlarms = dbDriver.getAlarms(this.dbId);
		// A null list means the alarm query failed; vtAlarms is left as it was.
		if(vtDbAlarms == null)
			return;
		
		// set default db alarm for new agent or update alarm when version update
		if(vtDbAlarms.size() == 0)
		{
			Vector <NMSDeviceAlarmImpl> vtDefaultAlarms =  dbDriver.getDefaultAlarms(this.dbId, this.deviceType);
			for(NMSDeviceAlarmImpl alarm : vtDefaultAlarms)
			{
				if(!dbDriver.addDeviceAlarm(alarm))
					return;
			}
		}
		else // insert new alarm and remove invalid alarm from database for the affected location 
		{
			// -1 sentinels force a defaults fetch for the first alarm.
			int rack = -1;
			int slot = -1;
			int side = -1;
			Vector <NMSDeviceAlarmImpl> vtDefaultAlarms = null;
			for(NMSDeviceAlarm alarm : vtDbAlarms)
			{
				// Defaults are fetched once per run of consecutive alarms at one location, so the
				// list is expected to be grouped by rack, slot and side.
				if(alarm.rack != rack || alarm.slot != slot || alarm.side != side)
				{
					vtDefaultAlarms = null;
					int modelId = 0;
					// Card-based types take the model from the stored alarm; all others use the
					// device type as the model.
					switch(this.deviceType)
					{
					case DEVICE_FMUX160: case DEVICE_FMUX80: case DEVICE_FMUX1600: case DEVICE_FMUX800:
					case DEVICE_FRM220: case DEVICE_FRM220A: case DEVICE_FRM220A_1000EASX: case DEVICE_FRM220A_1000EASX1: case DEVICE_FRM220_1000EAS: case DEVICE_FRM220_100AS1: case DEVICE_FRM220_1000EASX2F: case DEVICE_FRM220R4:
						modelId = alarm.modelId;
						break;
					default:
						modelId = this.deviceType;
						break;
					}
					vtDefaultAlarms = dbDriver.getDefaultAlarms(this.dbId, this.deviceType, alarm.rack, alarm.slot, alarm.side, modelId);
					// add missing default alarms to database
					for(NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms)
					{
						boolean isExisted = false;
						for(NMSDeviceAlarmImpl dbAlarm : vtDbAlarms)
						{
							if(dfAlarm.rack == dbAlarm.rack && dfAlarm.slot == dbAlarm.slot && dfAlarm.side == dbAlarm.side && dfAlarm.type == dbAlarm.type && dfAlarm.idx == dbAlarm.idx)
							{
								isExisted = true;
								break;
							}
						}
						
						if(!isExisted)
							if(!dbDriver.addDeviceAlarm(dfAlarm))
								return;
					}
					rack = alarm.rack;
					slot = alarm.slot;
					side = alarm.side;
				}
				// remove non-existed alarm from database
				boolean isExisted = false;
				for(NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms)
				{
					if(alarm.rack == dfAlarm.rack && alarm.slot == dfAlarm.slot && alarm.side == dfAlarm.side && alarm.type == dfAlarm.type && alarm.idx == dfAlarm.idx)
					{
						isExisted = true;
						break;
					}
				}
				
				if(!isExisted)
					if(!dbDriver.deleteAlarm(alarm.agentId, alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx))
						return;
			}
		}
		
		// Reloads from the database and adds each row to memory unless an alarm with the same
		// location, type and idx is already held.
		vtDbAlarms = dbDriver.getAlarms(this.dbId);
		for(NMSDeviceAlarmImpl alarm : vtDbAlarms)
		{
			if(getAlarm(alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx) == null)
				vtAlarms.add(alarm);
		}
	}
	
	/**
	 * Replaces a location's alarms when its card model changed; returns false only on a database
	 * failure.
	 */
	public boolean checkAlarmModel(int rack, int slot, int side, int tplId)
	{
		// check this agent is deleted
		if(!this.equals(ServerFrame.getBorker().getPolledAgent(this.dbId)))
			return true;
		
		NMSDeviceAlarmImpl[] alarms = getAlarms(rack, slot, side);
		// The first alarm's modelId stands for the whole location; a match means nothing changed.
		if(alarms.length > 0 && alarms[0].modelId == tplId)
			return true;
		
		// delete all alarms for this agent location
		if(alarms.length > 0)
		{
			boolean isRemoved = false;
			synchronized(vtAlarms)
			{
				for(int i=0; i<vtAlarms.size(); i++) // can NOT use for(T item:list) because remove cause ConcurrentModificationException
				{
					NMSDeviceAlarm alarm = vtAlarms.get(i);
					boolean isExisted = false;
					// Side 0 clears every side of the rack and slot; any other side clears only
					// itself. After a removal i is decremented so the shifted element is not
					// skipped.
					if(side == 0)
					{
						if(alarm.rack == rack && alarm.slot == slot)
							isExisted = true;
					}
					else
					{
						if(alarm.rack == rack && alarm.slot == slot && alarm.side == side)
							isExisted = true;
					}
					if(isExisted)
					{
						vtAlarms.remove(i);
						isRemoved = true;
						i--;
					}
				}
			}
			
			// The database delete runs only when something was removed in memory.
			if(isRemoved)
				if(!ServerFrame.getDbDriver().deleteAlarm(this.dbId, rack, slot, side))
					return false;
		}
		
		// insert new alarm
		Vector <NMSDeviceAlarmImpl> vtDefaultAlarms = getDefaultAlarms(rack, slot, side);
		for(NMSDeviceAlarmImpl alarm : vtDefaultAlarms)
		{
			if(getAlarm(alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx) == null)
			{
				vtAlarms.add(alarm);
				if(!ServerFrame.getDbDriver().addDeviceAlarm(alarm))
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns a copy of the alarms at one location.
	 */
	public NMSDeviceAlarmImpl[] getAlarms(int rack, int slot, int side)
	{
		Vector <NMSDeviceAlarmImpl> vtTempAlarms = new Vector <NMSDeviceAlarmImpl>();
		synchronized(vtAlarms)
		{
			for(NMSDeviceAlarmImpl alarm : vtAlarms)
				if(alarm.rack == rack && alarm.slot == slot && alarm.side == side)
					vtTempAlarms.add(alarm);
		}
		
		return vtTempAlarms.toArray(new NMSDeviceAlarmImpl[vtTempAlarms.size()]);
	}
	
	/**
	 * First alarm matching all five keys, or null.
	 */
	public NMSDeviceAlarmImpl getAlarm(int rack, int slot, int side, int type, int idx)
	{
		synchronized(vtAlarms)
		{
			for(NMSDeviceAlarmImpl alarm : vtAlarms)
				if(alarm.rack == rack && alarm.slot == slot && alarm.side == side && alarm.type == type && alarm.idx == idx)
					return alarm;
		}
		return null;
	}
	
	/**
	 * All alarms using a model, across every location.
	 */
	public NMSDeviceAlarmImpl[] getAlarms(int tplId)
	{
		Vector <NMSDeviceAlarmImpl> vtTempAlarms = new Vector <NMSDeviceAlarmImpl>();
		synchronized(vtAlarms)
		{
			for(NMSDeviceAlarmImpl alarm : vtAlarms)
				if(alarm.modelId == tplId)
					vtTempAlarms.add(alarm);
		}
		
		return vtTempAlarms.toArray(new NMSDeviceAlarmImpl[vtTempAlarms.size()]);
	}
	
	/**
	 * Alarm defaults for one location. remoteLinkId is side - 1, so -1 for the local side;
	 * card-based types get their model from getCardTypeId (0 in the base class), and other types
	 * use the device type.
	 */
	public Vector <NMSDeviceAlarmImpl> getDefaultAlarms(int rack, int slot, int side)
	{
		int remoteLinkId = side - 1;
		
		int modelId = 0;
		switch(this.deviceType)
		{
		case DEVICE_FMUX160: case DEVICE_FMUX80: case DEVICE_FMUX1600: case DEVICE_FMUX800:
		case DEVICE_FRM220: case DEVICE_FRM220A: case DEVICE_FRM220A_1000EASX: case DEVICE_FRM220A_1000EASX1: case DEVICE_FRM220_1000EAS: case DEVICE_FRM220_100AS1: case DEVICE_FRM220_1000EASX2F: case DEVICE_FRM220R4:
			modelId = getCardTypeId(rack, side, slot, remoteLinkId, null);
			break;
		default:
			modelId = this.deviceType;
			break;
		}

		return ServerFrame.getDbDriver().getDefaultAlarms(this.dbId, this.deviceType, rack, slot, side, modelId);
	}
	
	/**
	 * Applies edited alarm settings that belong to this agent, writes each changed one to the
	 * database, re-evaluates events and logs one user action for the last changed alarm.
	 */
	public void editAlarms(NMSDeviceAlarm alarms[], String username)
	{
		DeviceStructure structure = NMSAgentImpl.getDeviceStructure(this.deviceType);
		int actionId = Language.ClientActCodeEdtDeviceAlarm.id;
		
		NMSDeviceAlarm logAlarm = null;
		for(NMSDeviceAlarm newAlarm : alarms)
		{
			if(newAlarm.agentId != this.dbId)
				continue;
			
			NMSDeviceAlarmImpl alarm = this.getAlarm(newAlarm.rack, newAlarm.slot, newAlarm.side, newAlarm.type, newAlarm.idx);
			// An edit applies when its model matches the stored alarm or equals the device type.
			if(alarm != null && (newAlarm.modelId == alarm.modelId || newAlarm.modelId == this.deviceType))
			{
				// Unchanged alarms cause no database write; logAlarm ends up holding the last
				// alarm that changed.
				if(alarm.severity != newAlarm.severity || alarm.isEnable != newAlarm.isEnable || !alarm.param.equals(newAlarm.param))
				{
					alarm.severity = newAlarm.severity;
					alarm.isEnable = newAlarm.isEnable;
					alarm.param = newAlarm.param;
					
					ServerFrame.getDbDriver().editDeviceAlarm(alarm);
					logAlarm = newAlarm;
				}
			}
		}
		
		// Events are re-evaluated even when nothing changed.
		this.checkAlarmEvent();
		
		if(logAlarm == null)
			return;

		// Only dimensions with more than one unit appear. Example for FRM220A (10 racks, 21 slots,
		// 5 sides): rack 2, slot 3, side 1 gives the rack, slot and remote-A parts, while a 1 x 1
		// x 1 device gets the device location.
		String location = "";
    	if(structure.racks > 1)
    		location += "[" + Language.AlarmLocationRack.id + ":" + logAlarm.rack + "]";
    	if(structure.slots > 1)
    		location += "[" + Language.AlarmLocationSlot.id + ":" + logAlarm.slot + "]";
    	if(structure.sides > 1)
    	{
    		if(logAlarm.side == 0)
    			location += "[" + Language.AlarmLocationLocal.id + "]";
    		else if(logAlarm.side == 1)
    			location += "[" + Language.AlarmLocationRemoteA.id + "]";
    		else if(logAlarm.side == 2)
    			location += "[" + Language.AlarmLocationRemoteB.id + "]";
    		else if(logAlarm.side == 3)
    			location += "[" + Language.AlarmLocationRemoteC.id + "]";
    		else if(logAlarm.side == 4)
    			location += "[" + Language.AlarmLocationRemoteD.id + "]";
    	}
    	if(location.length() == 0)
    		location += "[" + Language.AlarmLocationDevice.id + "]";
    		
    	// Built from Language code ids rather than display text, in the form
    	// node:dbId,location:[...].
    	String content = Language.ClientActContentCodeNode.id + ":" + this.dbId + "," + Language.ClientActContentCodeLocation.id + ":" + location;
		DbDriver dbDriver = ServerFrame.getDbDriver();
		dbDriver.addUserActionLog(username, actionId, content);
	}
	
	/**
	 * Copies settings onto every held alarm of one model; these changes stay in memory, as no
	 * database call is made here.
	 */
	public void updateAlarms_Global(NMSDeviceAlarm alarms[])
	{
		// The array must not be empty; its first element's modelId chooses the alarms to update.
		NMSDeviceAlarmImpl[] alarmsByModel = getAlarms(alarms[0].modelId);
		if(alarmsByModel.length == 0)
			return;
		
		synchronized(alarmsByModel)
		{
			for(NMSDeviceAlarmImpl alarm : alarmsByModel)
			{
				for(NMSDeviceAlarm newAlarm : alarms)
				{
					// Matching uses type and idx only, so the same setting reaches every location
					// of that model; the first matching entry wins.
					if(alarm.type == newAlarm.type && alarm.idx == newAlarm.idx)
					{
						alarm.param = newAlarm.param;
						alarm.severity = newAlarm.severity;
						alarm.isEnable = newAlarm.isEnable;
						break;
					}
				}
			}
		}
		
		this.checkAlarmEvent();
	}
	
	/**
	 * Adds an event under its severity key, creating the group on first use.
	 */
	private void addMaintainedAlarmEvent(NMSAlarmEventImpl alarmEvent)
	{
		synchronized(hmMaintainedAlarmEvents)
		{
			Vector <NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(alarmEvent.severity);
			if(vtAlarmEvents == null)
			{
				vtAlarmEvents = new Vector <NMSAlarmEventImpl>();
				hmMaintainedAlarmEvents.put(alarmEvent.severity, vtAlarmEvents);
			}
			vtAlarmEvents.add(alarmEvent);
		}
	}
	
	/**
	 * Removal relies on the event's equals.
	 */
	private void removeMaintainedAlarmEvent(NMSAlarmEventImpl alarmEvent)
	{
		synchronized(hmMaintainedAlarmEvents)
		{
			Vector <NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(alarmEvent.severity);
			if(vtAlarmEvents == null)
				return;
			
			vtAlarmEvents.remove(alarmEvent);
		}
	}
	
	/**
	 * Flattened copy across all severity groups.
	 */
	public Vector <NMSAlarmEventImpl> getAlarmEvents()
	{
		synchronized(hmMaintainedAlarmEvents)
		{
			Vector <NMSAlarmEventImpl> vtAlarmEvents = new Vector <NMSAlarmEventImpl>();
			for(Vector <NMSAlarmEventImpl> vtSeverityAlarmEvents : hmMaintainedAlarmEvents.values())
			{
				for(NMSAlarmEventImpl alarmEvent : vtSeverityAlarmEvents)
					vtAlarmEvents.add(alarmEvent);
			}
			return vtAlarmEvents;
		}
	}
	
	/**
	 * Copies the ack flag to the first maintained event with the same dbId and announces it as
	 * coming from the client; false if none matches.
	 */
	public boolean ackAlarmEvent(NMSAlarmEventImpl alarmEvent, ClientSession client)
	{
		synchronized(hmMaintainedAlarmEvents)
		{
			for(String severity : hmMaintainedAlarmEvents.keySet())
			{
				Vector <NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				if(vtAlarmEvents == null)
					continue;
				for(NMSAlarmEventImpl maintainedEvent : vtAlarmEvents)
				{
					if(maintainedEvent.dbId == alarmEvent.dbId)
					{
						maintainedEvent.isAck = alarmEvent.isAck;
						NMSEvent[] events = {maintainedEvent};
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ACKED, this, events);
						message.announcer = client.id;
						ServerFrame.getBorker().newMessage(message);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Recomputes this agent's alarm events, raises new ones and clears vanished ones, each with a
	 * trap, a log entry and a broadcast message, then reports interface changes.
	 */
	public void checkAlarmEvent()
	{
		// These types skip event evaluation entirely, including the interface change notice.
		switch(this.deviceType)
		{
		case NMSAgentImpl.DEVICE_ELINK:
		case NMSAgentImpl.DEVICE_FMUX01A:
		case NMSAgentImpl.DEVICE_FMUX01APLUS:
		case NMSAgentImpl.DEVICE_FMUX04:
		case NMSAgentImpl.DEVICE_ETU01A:
		case NMSAgentImpl.DEVICE_ERM01:
		case NMSAgentImpl.DEVICE_ERM04:
		case NMSAgentImpl.DEVICE_FRM220100AS2:
		case NMSAgentImpl.DEVICE_SML2000:
		case NMSAgentImpl.DEVICE_SML5000:
			return;
		}
		// Current events come from the error state or from the subclass check.
		Vector <NMSAlarmEventImpl> vtCurrentAlarmEvents = checkSeverityAlarmEvent();
		
		Vector <NMSAlarmEventImpl> vtAddedEvents = new Vector <NMSAlarmEventImpl>();
		Vector <NMSAlarmEventImpl> vtRemovedEvents = new Vector <NMSAlarmEventImpl>();
		
		// compare current events with old events(maintain list) to find out added events and removed events
		for(NMSAlarmEventImpl newEvent : vtCurrentAlarmEvents)
		{
			// An event is new when its severity group lacks an equal event.
			Vector <NMSAlarmEventImpl> vtSeverityAlarmOldEvents = hmMaintainedAlarmEvents.get(newEvent.severity);
			if(vtSeverityAlarmOldEvents != null && vtSeverityAlarmOldEvents.contains(newEvent))
				continue;
			
			vtAddedEvents.add(newEvent);
		}
		
		// Old events with no equal in the current set are cleared.
		synchronized(hmMaintainedAlarmEvents)
		{
			for(String severity : hmMaintainedAlarmEvents.keySet())
			{
				Vector <NMSAlarmEventImpl> vtSeverittAlarmOldEvents = hmMaintainedAlarmEvents.get(severity);
				for(NMSAlarmEventImpl oldEvent : vtSeverittAlarmOldEvents)
					if(!vtCurrentAlarmEvents.contains(oldEvent))
						vtRemovedEvents.add(oldEvent);
			}
		}
		
		// update new added alarm events to database and trigger event
		if(vtAddedEvents.size() != 0)
		{
			// New events are tracked and trapped first; the ON message goes out only if the alarm
			// log insert succeeds.
			for(NMSAlarmEventImpl newEvent : vtAddedEvents)
				addMaintainedAlarmEvent(newEvent);
			
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAddedEvents.size()];
			vtAddedEvents.toArray(events);
			
			// send trap for the added events
			ServerFrame.getBorker().sendTrapEvent(events, false);
			
			if(ServerFrame.getDbDriver().addAlarmLog(this.dbId, events))
			{
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ON, this, events);
				ServerFrame.getBorker().newMessage(message);
			}
			else
			{
				Debugger.print("alarm events insert failed!");
			}
		}
		
		// update removed alarm events to database and trigger event
		if(vtRemovedEvents.size() != 0)
		{
			// Cleared events are untracked and trapped; the log rows are closed with the current
			// time, and the OFF message depends on that update.
			for(NMSAlarmEventImpl elaspedEvent : vtRemovedEvents)
				removeMaintainedAlarmEvent(elaspedEvent);
			
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtRemovedEvents.size()];
			vtRemovedEvents.toArray(events);
			
			// send trap for the removed events
			ServerFrame.getBorker().sendTrapEvent(events, true);
			
			String time = TimeFormatter.getCurrentTime();
			if(ServerFrame.getDbDriver().editAlarmLog(this.dbId, events, time))
			{
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_OFF, this, events);
				ServerFrame.getBorker().newMessage(message);
			}
		}
		
		// notify clients when interface status changed
		if(checkInterfaceChanged())
			ServerFrame.getBorker().addClientEvent(NMSClientEventImpl.TYPE.DEVICE_INTERFACE_CHANGED, null, null);
	}
	
	/**
	 * Highest active severity for the agent, critical before major before minor; null when none is
	 * active.
	 */
	public Language.LangObject getAlarmStatus()
	{
		synchronized(hmMaintainedAlarmEvents)
		{
			Vector <NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get(String.valueOf(NMSAlarmEventImpl.SEVERITY_CRITICAL.id));
			if(vtCriticalAlarms != null && vtCriticalAlarms.size() > 0)
				return NMSAlarmEventImpl.SEVERITY_CRITICAL;
			
			Vector <NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get(String.valueOf(NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			if(vtMajorAlarms != null && vtMajorAlarms.size() > 0)
				return NMSAlarmEventImpl.SEVERITY_MAJOR;
			
			Vector <NMSAlarmEventImpl> vtMinorAlarms = hmMaintainedAlarmEvents.get(String.valueOf(NMSAlarmEventImpl.SEVERITY_MINOR.id));
			if(vtMinorAlarms != null && vtMinorAlarms.size() > 0)
				return NMSAlarmEventImpl.SEVERITY_MINOR;
			
			return null;
		}
	}
	
	/**
	 * Same ordering restricted to events whose location string matches exactly.
	 */
	public Language.LangObject getAlarmStatus(String location)
	{
		synchronized(hmMaintainedAlarmEvents)
		{
			Vector <NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get(String.valueOf(NMSAlarmEventImpl.SEVERITY_CRITICAL.id));
			if(vtCriticalAlarms != null && vtCriticalAlarms.size() > 0)
			{
				for(NMSAlarmEventImpl alarmEvent : vtCriticalAlarms)
					if(alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_CRITICAL;
			}
			
			Vector <NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get(String.valueOf(NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			if(vtMajorAlarms != null && vtMajorAlarms.size() > 0)
			{
				for(NMSAlarmEventImpl alarmEvent : vtMajorAlarms)
					if(alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_MAJOR;
			}
			
			Vector <NMSAlarmEventImpl> vtMinorAlarms = hmMaintainedAlarmEvents.get(String.valueOf(NMSAlarmEventImpl.SEVERITY_MINOR.id));
			if(vtMinorAlarms != null && vtMinorAlarms.size() > 0)
			{
				for(NMSAlarmEventImpl alarmEvent : vtMinorAlarms)
					if(alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_MINOR;
			}
			
			return null;
		}
	}
	
	/**
	 * Poll state; checkSeverityAlarmEvent turns any value other than NONE into one critical device
	 * event.
	 */
	public enum ErrorType
	{
		NONE,
		POLLING_TIMEOUT,
		POLLING_ERROR,
		POLLING_WRONGTYPE,
		POLLING_NOPROTPERY
	}
	
	/**
	 * Events are built with this agent's dbId.
	 */
	protected void addAlarmEvent(Vector <NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String location, Language.LangObject message)
	{
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, location, message, null));
	}
	
	protected void addAlarmEvent(Vector <NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPatten)
	{
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, location, formattedMessage, formatPatten));
	}
	
	// wrapper of addAlarmEvent(...) to reduce code
	protected boolean addAlarmEvent(Vector <NMSAlarmEventImpl> vtAlarmEvents, String oid, String condition, Language.LangObject severity, String location, Language.LangObject message)
	{
		// Adds the event only when the named property equals the condition.
		if(this.isMibPropInCondition(oid, condition))
		{
			addAlarmEvent(vtAlarmEvents, severity, location, message);
			return true;
		}
		return false;
	}
	
	/**
	 * Adds the event only when every condition row holds.
	 */
	protected boolean addAlarmEvent(Vector <NMSAlarmEventImpl> vtAlarmEvents, String[][] conditions,  Language.LangObject severity, String location, Language.LangObject message)
	{
		if(this.isMibPropInCondition(conditions))
		{
			addAlarmEvent(vtAlarmEvents, severity, location, message);
			return true;
		}
		return false;
	}
	
	/**
	 * Conditional variant that passes a format argument for the message.
	 */
	protected boolean addAlarmEvent(Vector <NMSAlarmEventImpl> vtAlarmEvents, String oid, String condition, Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPattern)
	{
		if(this.isMibPropInCondition(oid, condition))
		{
			addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, formatPattern);
			return true;
		}
		return false;
	}
	
	/**
	 * Multi-condition variant with a format argument.
	 */
	protected boolean addAlarmEvent(Vector <NMSAlarmEventImpl> vtAlarmEvents, String[][] conditions, Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPattern)
	{
		if(this.isMibPropInCondition(conditions))
		{
			addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, formatPattern);
			return true;
		}
		return false;
	}
	
	/**
	 * Runs the conditions once per interface index. Example: {{"x.%d", "2"}}, begin 1 and count 2
	 * test x.1 and x.2, and each index that matches adds an event formatted with that index.
	 */
	protected void addAlarmEventMutiInterface(Vector <NMSAlarmEventImpl> vtAlarmEvents, final String[][] formattedConditions, Language.LangObject severity, String location, Language.LangObject message, final int beginInfIndex, final int infNum)
	{
		for( int i = beginInfIndex; i < beginInfIndex + infNum; i++)
		{
			// Each row must be {nameFormat, value}; only the name is formatted with the index.
			String[][] conditions = new String[formattedConditions.length][formattedConditions[0].length];
			for(int j=0; j<formattedConditions.length;j++)
			{
				conditions[j][0] = String.format(formattedConditions[j][0], i);
				conditions[j][1] = formattedConditions[j][1];
			}
			if(isMibPropInCondition(conditions))
				addAlarmEvent(vtAlarmEvents, severity, location, message, i);
		}
	}
	
	/**
	 * Subclass hook that appends the device's alarm events; the base adds none.
	 */
	protected void checkSeverityAlarmEvent(Vector <NMSAlarmEventImpl> vtAlarmEvents) throws Exception
	{
	}
	
	/**
	 * Returns only the critical device event while the poll error is set; otherwise it runs the
	 * subclass hook.
	 */
	private Vector <NMSAlarmEventImpl> checkSeverityAlarmEvent()
	{
		Vector <NMSAlarmEventImpl> vtAlarmEvents = new Vector <NMSAlarmEventImpl>();
		
		Language.LangObject msg = null;
		switch(this.error)
		{
		case POLLING_TIMEOUT:
			msg = Language.AlarmMsg1; break;
		case POLLING_ERROR:
			msg = Language.AlarmMsg174; break;
		case POLLING_WRONGTYPE:
			msg = Language.AlarmMsg175; break;
		case POLLING_NOPROTPERY:
			msg = Language.AlarmMsg176; break;
		}
		
		// The error short-circuits the hook, so device-specific alarms vanish while polling fails.
		if(msg != null)
		{
			String location = "[" + Language.AlarmLocationDevice.id + "]";
			addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_CRITICAL, location, msg);
			return vtAlarmEvents;
		}
		
		try
		{
			checkSeverityAlarmEvent(vtAlarmEvents);
		}
		catch(Exception e)
		{
			// A failing hook is reported, and the events gathered before the failure are still
			// returned.
			String msg1 = "Agent <" + this.name + "> check alarm event failed!";
			UIMessage.printServerErrorMsg(msg1);
		}
		
		return vtAlarmEvents;
	}
	
	/**
	 * Orders agents by name and then IP address, or by IP address and then name.
	 */
	public static class Comparator implements java.util.Comparator <NMSAgentImpl>
	{
		public static final int ORDER_NAME = 0;
		public static final int ORDER_IPADDRESS = 1;
		
		private int order = ORDER_NAME;
		
		public int compare(NMSAgentImpl o1, NMSAgentImpl o2)
		{
			return compareObject(o1, o2, this.order);
		}
		
		public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2)
		{
			return compareObject(o1, o2, ORDER_NAME);
		}
		
		public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2, int order)
		{
			// A null on either side counts as equal.
			if(o1 == null || o2 == null)
				return 0;
			
			int compare = 0;
			switch(order)
			{
			case ORDER_NAME:
				compare = o1.name.compareTo(o2.name);
				if(compare == 0)
					compare = UserComparator.compareIpAddress(o1.ipAddress, o2.ipAddress);
				break;
			case ORDER_IPADDRESS:
				compare = UserComparator.compareIpAddress(o1.ipAddress, o2.ipAddress);
				if(compare == 0)
					compare = o1.name.compareTo(o2.name);
				break;
			}
			return compare;
		}
	}
	
	/**
	 * Base hooks returning 0; subclasses with chassis or cards override them.
	 */
	public int getChassisSlotNum()
	{
		return 0;
	}
	
	public int getCardLocalLinkNum(int rackId, int slotId)
	{
		return 0;
	}
	
	/**
	 * Reconciles the online cards a subclass reports with the stored inventory and broadcasts one
	 * edit message when any row changed.
	 */
	public void updateInventoryInfo()
	{
		// The base getOnLineCardInfo returns null, so inventory tracking only happens in
		// subclasses.
		Vector <ServerInventoryInfo> vtCardMIB = getOnLineCardInfo();
		if(vtCardMIB == null)
			return;
		
		if(inventoryDBRows == null || vtInventoryModified.size() > 0)
		{
			// A -1 flag drops the cache and skips the compare this round, so the next call
			// reloads; any other flag reloads now.
			synchronized(vtInventoryModified)
			{
				//For all Nodes Changed
				if(vtInventoryModified.contains(-1))
					inventoryDBRows = null;

				else
					inventoryDBRows = getAgentDBRows();
				
				vtInventoryModified.removeAllElements();
			}
		}
		
		boolean booModified = false;
		// Compares only when rows are cached and the agent is still polled.
		if(inventoryDBRows != null)
		{ 
			//Node might be deleted before loading card module,
			//possibly caused error. Make sure agent exists.
			if(ServerFrame.getBorker().getPolledAgent(this.dbId) != null)
				booModified = compareList(inventoryDBRows, vtCardMIB);
		}
		
		if(booModified)
		{
			// Clearing the cache makes the next call reload rows that reflect the statements just
			// run.
			clearAgentInventoryDBRows();
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED, new NMSInventoryEventImpl[]{new NMSInventoryEventImpl()});
			message.announcer = "server_edited";
			ServerFrame.getBorker().newMessage(message);
		}
	}
	
	public void clearAgentInventoryDBRows()
	{
		inventoryDBRows = null;
	}
	
	/**
	 * Flags that inventory rows changed; the next updateInventoryInfo reloads them.
	 */
	public void InventoryModified(int agentId)
	{
		synchronized(vtInventoryModified)
		{
			vtInventoryModified.add(agentId);
		}	
	}
	
	public Vector <ServerInventoryInfo> getOnLineCardInfo()
	{
		return null;
	}
	
	/**
	 * compareList treats row 0 of the result as column names; an empty array makes it return false
	 * at once.
	 */
	public String[][] getAgentDBRows()
	{
		String[][] result = ServerFrame.getDbDriver().dbQuery("SELECT * FROM inventoryListByServer WHERE agent_id='" + dbId + "'");
		if(result == null)
			return new String[0][0];
		else
			return result;
	}

	/**
	 * Interface counts per kind for device or card codes; combinations not listed give 0.
	 */
	public static int getInterfaceNumber(int model, int type)
	{
		switch(model)
		{
		case DEVICE_FRM220A_1000EASX:
		case DEVICE_FRM220_1000EAS:
		case MODEL_1000EASX:
		case MODEL_1000EAS:
			switch(type)
			{
			case IFTYPE_UTP: 	return 2;
			case IFTYPE_FIBER: 	return 2;
			} 
			break;
			
		case DEVICE_FRM220A_1000EASX1:
		case DEVICE_FRM220_100AS1:
		case MODEL_100M:
		case MODEL_100MS:
		case MODEL_1000M:
		case MODEL_1000MS:
		case MODEL_1000EASX_1:
		case MODEL_100AS_1:
		case MODEL_1000ES_1:
			switch(type)
			{
			case IFTYPE_UTP: 	return 1;
			case IFTYPE_FIBER: 	return 1;
			} 
			break;
			
		case DEVICE_MSW202:
			switch(type)
			{
			case IFTYPE_UTP: 	return 3;
			case IFTYPE_FIBER: 	return 2;
			}
			break;
			
		case DEVICE_IGS803:
		case DEVICE_IPS803:
			switch(type)
			{
			case IFTYPE_UTP: 	return 8;
			case IFTYPE_FIBER: 	return 3;
			}
			break;
		case DEVICE_IGS402:
			switch(type)
			{
			case IFTYPE_UTP: 	return 4;
			case IFTYPE_FIBER: 	return 2;			
			} 
			break;
		case DEVICE_IGS812:
			switch(type)
			{
			case IFTYPE_UTP: 	return 8;
			case IFTYPE_FIBER: 	return 12;			
			}
			break;
		case DEVICE_IGS1604:
			switch(type)
			{
			case IFTYPE_UTP:	return 16;
			case IFTYPE_FIBER: 	return 4;			
			}
			break;
		case DEVICE_IGS404:
			switch(type)
			{
			case IFTYPE_UTP: 	return 4;
			case IFTYPE_FIBER: 	return 4;			
			}
			break;
		case DEVICE_IGS804:
			switch(type)
			{
			case IFTYPE_UTP: 	return 8;
			case IFTYPE_FIBER: 	return 4;			
			}
			break;
		case DEVICE_FRM220_1000EASX2F:
		case MODEL_1000EASX_2F:
			switch(type)
			{
			case IFTYPE_UTP: 	return 0;
			case IFTYPE_FIBER:	return 2;
			} 
			break;
		case DEVICE_MSW404:
			switch(type)
			{
			case IFTYPE_UTP: 	return 4;
			case IFTYPE_FIBER: 	return 4;			
			} 
			break;
		case DEVICE_MSW4424A:
			switch(type)
			{
			case IFTYPE_FIBER: 	return 28;
			} 
			break;
		case DEVICE_ITP800M:
			switch(type)
			{
			case IFTYPE_UTP: 	return 8;
			case IFTYPE_FIBER: 	return 0;			
			} 
			break;
		case DEVICE_ITP802TM:
			switch(type)
			{
			case IFTYPE_UTP: 	return 10;
			case IFTYPE_FIBER: 	return 0;			
			} 
			break;
		case DEVICE_ITP802SM:
			switch(type)
			{
			case IFTYPE_UTP: 	return 8;
			case IFTYPE_FIBER: 	return 2;			
			} 
			break;
		case DEVICE_ICSG24S4X:
		case DEVICE_IGS2804:
			switch(type)
			{
			case IFTYPE_PORT:	return 29;			
			}
			break;
		case DEVICE_ICSG24S2X:
			switch(type)
			{
			case IFTYPE_PORT:	return 27;			
			}
			break;
		case MODEL_3R27G_3S:
			switch(type)
			{
			case IFTYPE_UTP: 	return 0;
			case IFTYPE_FIBER: 	return 3;			
			} 
			break;
		case MODEL_100I:
			switch(type)
			{
			case IFTYPE_UTP: 	return 1;
			case IFTYPE_FIBER: 	return 1;
			}
			break;
		case MODEL_IMUX4T:
			switch(type)
			{
			case IFTYPE_UTP: 	return 1;
			case IFTYPE_E1: 	return 4;			
			} 
			break;
		case MODEL_IMUX4S:
			switch(type)
			{
			case IFTYPE_FIBER: 	return 1;
			case IFTYPE_E1: 	return 4;			
			} 
			break;
		case MODEL_IMUX5T:
			switch(type)
			{
			case IFTYPE_UTP: 	return 1;
			case IFTYPE_E1: 	return 5;			
			} 
			break;
		case MODEL_IMUX5S:
			switch(type)
			{
			case IFTYPE_FIBER: 	return 1;
			case IFTYPE_E1: 	return 5;			
			} 
			break;
		case MODEL_IMUX8T:
			switch(type)
			{
			case IFTYPE_UTP: 	return 1;
			case IFTYPE_E1: 	return 8;			
			} 
			break;
		case MODEL_IMUX8S:
			switch(type)
			{
			case IFTYPE_FIBER: 	return 1;
			case IFTYPE_E1: 	return 8;			
			} 
			break;
		case MODEL_IMUX16T:
			switch(type)
			{
			case IFTYPE_UTP: 	return 1;
			case IFTYPE_E1: 	return 16;			
			} 
			break;
		case MODEL_IMUX16S:
			switch(type)
			{
			case IFTYPE_FIBER: 	return 1;
			case IFTYPE_E1: 	return 16;			
			} 
			break;
		case MODEL_NMC_R4:
			switch(type)
			{
			case IFTYPE_UTP: 	return 2;
			case IFTYPE_FIBER: 	return 2;
			}
			break;
		case MODEL_TP:
			switch(type)
			{
			case IFTYPE_UTP: 	return 0;
			case IFTYPE_FIBER: 	return 4;			
			} 
			break;
		case MODEL_PROTECTION:
			switch(type)
			{
			case IFTYPE_UTP: 	return 0;
			case IFTYPE_FIBER: 	return 2;			
			} 
			break;
		}
		
		return 0;
	}
	
	/**
	 * Builds the printed port id for an interface from its model, kind and 1-based index,
	 * offsetting one kind by the count of the other.
	 */
	public static String getInterfacePortId(int model, int type, int index)
	{
		int utpNum = getInterfaceNumber(model, IFTYPE_UTP);
		int fiberNum = getInterfaceNumber(model, IFTYPE_FIBER);
		
		switch(model)
		{
		case DEVICE_Generic:
		case DEVICE_MSW4424C:
			switch(type)
			{
			case IFTYPE_ifIndex: 	return new String("" + index);		
			}
			break;
			
		// UTP, SFP
		case DEVICE_FRM220A_1000EASX:
		case DEVICE_FRM220_1000EAS:
		case DEVICE_FRM220_1000EASX2F:
		case MODEL_1000EASX:
		case MODEL_1000EAS:
		case MODEL_1000EASX_2F:
		case MODEL_NMC_R4:
			switch(type)
			{
			// Fiber ports come first here. Example for MSW202 (2 fiber): fiber 1 is "1", while UTP
			// 1 is 1 + 2 = "3".
			case IFTYPE_UTP: 	return new String("" + (index + fiberNum));	
			case IFTYPE_FIBER: 	return new String("" + index);
			} 
			break;
			
		case DEVICE_FRM220A_1000EASX1:
		case DEVICE_FRM220_100AS1:
		case MODEL_100M:
		case MODEL_100MS:
		case MODEL_1000M:
		case MODEL_1000MS:
		case MODEL_1000EASX_1:
		case MODEL_100I:
		case MODEL_100AS_1:
		case MODEL_1000ES_1:
			// Single-port models print no port id.
			return "";
			
		case DEVICE_MSW202:
		case DEVICE_MSW404:
			switch(type)
			{
			case IFTYPE_UTP: 	return new String("" + (index + fiberNum));	
			case IFTYPE_FIBER: 	return new String("" + index);
			} 
			break;
			
		case DEVICE_IGS803:
		case DEVICE_MSW4424A:
		case DEVICE_ICSG24S4X:
		case DEVICE_ICSG24S2X:
		case DEVICE_IGS2804:
			// These models number all ports directly by index.
			return new String("" + index);
			
		case DEVICE_IGS402:
		case DEVICE_IGS812:
		case DEVICE_IGS1604:
		case DEVICE_IGS404:
		case DEVICE_IPS803:
		case DEVICE_IGS804:
		case DEVICE_ITP800M:
		case DEVICE_ITP802TM:
		case DEVICE_ITP802SM:
			switch(type)
			{
			// UTP ports come first here. Example for IGS402 (4 UTP): fiber 1 is 1 + 4 = "5".
			case IFTYPE_UTP:	return new String("" + (index));
			case IFTYPE_FIBER: 	return new String("" + (index + utpNum));			
			}
			break;
			
		case MODEL_3R27G_3S:
			switch(type)
			{
			case IFTYPE_FIBER: 	return new String("" + index);
			} 
			break;
			
		case MODEL_IMUX4T:
		case MODEL_IMUX4S:
		case MODEL_IMUX5T:
		case MODEL_IMUX5S:
		case MODEL_IMUX8T:
		case MODEL_IMUX8S:
		case MODEL_IMUX16T:
		case MODEL_IMUX16S:
			switch(type)
			{
			case IFTYPE_UTP: 	return "";
			case IFTYPE_FIBER: 	return "";
			case IFTYPE_E1: 	return new String(""+index);			
			} 
			break;
			
		case MODEL_TP:
			switch(type)
			{
			case IFTYPE_FIBER: 	return new String("" + index);	
			} 
			break;
		case MODEL_PROTECTION:
			switch(type)
			{
			// Protection cards name fibers "Pri" and "Sec"; any other index falls through to
			// Unknown.
			case IFTYPE_FIBER: 	
				if(index == 1)
					return "Pri";
				else if(index == 2)
					return "Sec";
			} 
			break;
		}
		
		// Unlisted models or kinds print the localized Unknown text.
		return Language.Unknown;
	}
	
	public static String getInterfaceTypeName(int type)
	{
		switch(type)
		{
		case IFTYPE_UTP: 	return Language.UTP;	    
		case IFTYPE_FIBER: 	return Language.Fiber;
		case IFTYPE_E1: 	return Language.E1;
		case IFTYPE_ifIndex:return "Index";
		case IFTYPE_PORT: 	return Language.Port2;
		}
		
		return Language.Unknown;
	}
	
	public static String getInterfaceStatusName(int status)
	{
		switch(status)
		{
		case IFSTATUS_DOWN: 	return Language.Down1;	    
		case IFSTATUS_UP: 	return Language.Up1;
		}
		
		return Language.Unknown;
	}
	
	/**
	 * Copy of the current interfaces.
	 */
	public Vector <DeviceInterface> getInterfaces()
	{
		return new Vector <DeviceInterface>(hmInterfaces.values());					
	}
	
	/**
	 * A disconnected agent reports every interface down, as does an id it does not hold.
	 */
	public int getInterfaceStatus(String id)
	{
		if(!isConnected())
			return IFSTATUS_DOWN;
		
		DeviceInterface inf = hmInterfaces.get(id);
		if(inf == null)
			return IFSTATUS_DOWN;
		else
			return inf.status;
	}

	/**
	 * Records a local interface state; remote sides are skipped. Example id: rack 1, slot 3, side
	 * 0, model 1002, fiber, index 1 gives "1:3:0:1002:2:1".
	 */
	public void setInterfaceStatus(int rack, int slot, int side, int model, int type, int index, boolean isLinkDown) 
	{
		if(side > 0) // skip remote interface status
			return;
		
		String id = rack + ":" + slot + ":" + side + ":" + model + ":" + type + ":" + index;
		DeviceInterface inf = hmInterfaces.get(id);
		if(inf == null)
		{
			inf = new DeviceInterface(this.deviceType, id);
			hmInterfaces.put(id, inf);
		}
		// The previous status is kept, so a new interface moves from UNKNOWN and counts as changed
		// on its first set.
		inf.oldStatus = inf.status;
		inf.status = isLinkDown ? IFSTATUS_DOWN : IFSTATUS_UP;
	}
	
	public void removeInterface(String interfaceId)
	{
		hmInterfaces.remove(interfaceId);
	}
	
	/**
	 * Reports a change while any interface's last two recorded states differ; the flag stays until
	 * that interface is set again, so repeated checks keep reporting it.
	 */
	protected boolean checkInterfaceChanged()
	{
		for(DeviceInterface inf : hmInterfaces.values())
			if(inf.isStatusChanged())
				return true;
		
		return false;
	}
	
	/**
	 * Reads aliases for an agent and keys them like the alias pseudo-properties.
	 */
	public Vector <AliasForMIB> getDBAlias(int agentId)
	{
		Vector <AliasForMIB> vtAlias = new Vector <AliasForMIB>();
		
		String query = "select rack_id, site_id, idx, name from alias where node_id=" + agentId;
		String[][] result = ServerFrame.getDbDriver().dbQuery(query);
		
		if(result== null)
			return vtAlias;
		
		// Row 0 holds column names, so data starts at 1; non-numeric ids throw from parseInt.
		for( int i=1; i<result.length; i++)
		{
			final AliasForMIB alias = new AliasForMIB();
			final int rackId = Integer.parseInt(result[i][0]);
			final int siteId = Integer.parseInt(result[i][1]);
			final int indexId = Integer.parseInt(result[i][2]);
			final String name = result[i][3];
			
			String propName = "";
			switch(siteId)
			{
			case 0:
				propName = "aliasLocal";
				break;
			case 1:
				propName = "aliasRemote";
				break;
			case 2:
				propName = "aliasRemoteB";
				break;
			case 3:
				propName = "aliasRemoteC";
				break;
			case 4:
				propName = "aliasRemoteD";
				break;
			}
			// Example: site 1, rack 2, idx 3 gives "aliasRemote.2.3"; a site outside 0..4 leaves
			// only ".2.3".
			propName = propName + "." + rackId + "." + indexId;
			
			alias.key = propName;
			alias.value = name;
			
			vtAlias.add(alias);
		}

		return vtAlias;
	}
	
	/**
	 * Sorted, de-duplicated names for the chosen categories, with Generic moved to the end except
	 * in version 4. Example: {"SML2000", "Generic", "FRM220"} becomes FRM220, SML2000, Generic.
	 */
	public static Vector <String> getDeviceTypeNames(boolean isTelecom, boolean isIndustrial)
	{
		Object[] namesTel = hmDeviceType_Telecom.values().toArray();
		Object[] namesInd = hmDeviceType_Industrial.values().toArray();
		
		TreeSet <String> set = new TreeSet <String>();
		if(isTelecom)
			for( Object name : namesTel)
				set.add((String)name);
		if(isIndustrial)
			for( Object name : namesInd)
				set.add((String)name);
		
		Vector <String> vtNames = new Vector <String>();
		for(String name : set)
		{
			if(!name.equalsIgnoreCase(DEVICENAME_Generic))
				vtNames.add(name);
		}
		
		if(MakeVersion.VERSION != 4)
			vtNames.add(DEVICENAME_Generic);
		return vtNames;
	}
	
	/**
	 * Telecom map first, then industrial; "Unknown" when neither holds the code.
	 */
	public static String getDeviceTypeName(int type)
	{
		String name = hmDeviceType_Telecom.get(type);
		
		if(name == null)
			name = hmDeviceType_Industrial.get(type);
		
		if(name == null)
			
			return DEVICENAME_UNKNOWN;
			
		else
			return name;
	}
	
	/**
	 * Codes are not de-duplicated, so a code present in both maps appears twice when both flags
	 * are set.
	 */
	public static Vector <Integer> getDeviceTypes(boolean isTelecom, boolean isIndustrial)
	{
		Object[] typesTel = hmDeviceType_Telecom.keySet().toArray();
		Object[] typesInd = hmDeviceType_Industrial.keySet().toArray();
		
		Vector <Integer> vtTypes = new Vector <Integer>();
		if(isTelecom)
			for( Object type : typesTel)
				vtTypes.add((Integer)type);
		if(isIndustrial)
			for( Object type : typesInd)
				vtTypes.add((Integer)type);
		return vtTypes;
	}
	
		/**
		 * Case-insensitive reverse lookup; if two codes share a name, HashMap iteration order
		 * decides which one is returned.
		 */
		public static int getDeviceType(String name)
	{
		for( int type : hmDeviceType_Telecom.keySet())
			if(hmDeviceType_Telecom.get(type).equalsIgnoreCase(name))
				return type;
		
		for( int type : hmDeviceType_Industrial.keySet())
			if(hmDeviceType_Industrial.get(type).equalsIgnoreCase(name))
				return type;
		
		return DEVICE_UNKNOWN;
	}
	
	/**
	 * Base hooks for card-aware subclasses; the base returns 0 or null.
	 */
	public int getCardTypeId(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent)
	{
		return 0;
	}
	
	public Object getCardType(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}
	
	/**
	 * Registered card model ids in map iteration order.
	 */
	public static Vector <Integer> getTemplateCardTypes()
	{
		Object[] types = hmTemplateCardType.keySet().toArray();
		Vector <Integer> vtTypes = new Vector <Integer>();
		for( Object type : types)
			vtTypes.add((Integer)type);
		return vtTypes;
	}
	
	/**
	 * Outside the special version this returns the enum name; there, the ten registered card ids
	 * map to fixed labels and any other id gives null.
	 */
	public static String getTemplateCardTypeName(int type)
	{
		if(!MakeVersion.isVersionZelax())
			return hmTemplateCardType.get(type);
		
		else
		{
			if(type == EmsAgentFRM220.CardType.CARD_NMC.getModelId())
				return "CARD_MNT";
			if(type == EmsAgentFRM220.CardType.CARD_10G_SXX.getModelId())
				return "CARD_TR-10G-R";
			if(type == EmsAgentFRM220.CardType.CARD_3R10G_SS.getModelId())
				return "CARD_TR-10G";
			if(type == EmsAgentFRM220.CardType.CARD_2R4G_2S.getModelId())
				return "CARD_TR-4G";
			if(type == EmsAgentFRM220.CardType.CARD_2R4G_3S.getModelId())
				return "CARD_TR-4G-R";
			if(type == EmsAgentFRM220.CardType.CARD_3R27G_2S.getModelId())
				return "CARD_TR-2G";
			if(type == EmsAgentFRM220.CardType.CARD_3R27G_3S.getModelId())
				return "CARD_TR-2G-R";
			if(type == EmsAgentFRM220.CardType.CARD_1000DS.getModelId())
				return "CARD_TR-1G";
			if(type == EmsAgentFRM220.CardType.CARD_1000MS.getModelId())
				return "CARD_MC-1GM";
			if(type == EmsAgentFRM220.CardType.CARD_MX210.getModelId())
				return "CARD_MUX-2G";
			
			return null;
		}
	}
	
	/**
	 * Case-insensitive lookup by enum name; 0 when no card type matches.
	 */
	public static int getTemplateCardType(String name)
	{
		for( int type : hmTemplateCardType.keySet())
			if(hmTemplateCardType.get(type).equalsIgnoreCase(name))
				return type;
		
		return 0;
	}
	
	/**
	 * Base hooks for card OID building; subclasses override them.
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}
	
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}
	
	/**
	 * One interface parsed from its id, with its current and previous status.
	 */
	public static class DeviceInterface
	{
		private int deviceType;
		private String id;
		private int rack;
		private int slot;
		private int side;
		private int model;
		private int type;
		private int index;
		private int status;
		private int oldStatus;
		
		/**
		 * Fields are parsed only from a 6-part id; any other shape leaves them 0.
		 */
		public DeviceInterface(int deviceType, String id)
		{
			this.deviceType = deviceType;
			this.id = id;
			String[] elements = id.split(":");
			if(elements.length==6)
			{
				rack = Integer.parseInt(elements[0]);
				slot = Integer.parseInt(elements[1]);;
				side = Integer.parseInt(elements[2]);;
				model = Integer.parseInt(elements[3]);
				type = Integer.parseInt(elements[4]);
				index = Integer.parseInt(elements[5]);
			}
			
			status = NMSAgentImpl.IFSTATUS_UNKNOWN;
			oldStatus = NMSAgentImpl.IFSTATUS_UNKNOWN;
		}
		
		public DeviceInterface(int deviceType, String id, int status)
		{
			this(deviceType, id);
			this.status = status;
		}
		
		public String toString()
		{
			return "Rack:" + rack + " slot:" + slot + " side:" + side + " model:" + model + " " + getName();
		}
		
		public String getId()
		{
			return id;
		}
		
		public int getRack()
		{
			return rack;
		}
		
		public int getSlot()
		{
			return slot;
		}
		
		public int getSide()
		{
			return side;
		}
		
		public int getModel()
		{
			return model;
		}
		
		public int getType()
		{
			return type;
		}
		
		public int getIndex()
		{
			return index;
		}
		
		/**
		 * FRM220 and FRM220R4 names carry the rack and slot; E1 ports of the listed models print
		 * as channels, and all other combinations fall through to type name plus port id.
		 */
		public String getName()
		{
			String location = Language.Rack + ":" + rack + " " + Language.Slot + ":" + slot;
			String name = NMSAgentImpl.getInterfaceTypeName(type);
			String portId = NMSAgentImpl.getInterfacePortId(model, type, index);
			
			switch(deviceType)
			{
			case DEVICE_FRM220R4:
			case DEVICE_FRM220:
				switch(this.model)
				{
				case MODEL_IMUX4T:
				case MODEL_IMUX4S:
				case MODEL_IMUX5T:
				case MODEL_IMUX5S:
				case MODEL_IMUX8T:
				case MODEL_IMUX8S:
				case MODEL_IMUX16T:
				case MODEL_IMUX16S:
				case MODEL_NMC_R4:
				case MODEL_TP:
					if(type == IFTYPE_E1)
						return location + " " + "E1" + " " + Language.CH + portId;
				}
				return location + " " + name + portId;
				
			default:
				return name + portId;
			}
		}
		
		/**
		 * True when the last update changed the status.
		 */
		public boolean isStatusChanged()
		{
			if(status != oldStatus)
				return true;
			else
				return false;
		}
		
		public int getStatus()
		{
			return status;
		}
		
		public String getStatusName()
		{
			return NMSAgentImpl.getInterfaceStatusName(status);
		}
	}

	// quote a value for use inside a single-quoted SQL literal
	private static String escapeSql(String value)
	{
		// Doubles single quotes for use inside '...' literals, for example a'b becomes a''b; null
		// is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Writes inventory changes for the online cards against the cached rows: it removes stale
	 * offline duplicates by serial, updates or inserts online cards, then marks missing cards
	 * offline, and returns true if any statement succeeded.
	 */
	private boolean compareList(String[][] result, Vector <ServerInventoryInfo>vtCardMIB)
	{
		// check if it is modified or not
		boolean booModified = false;
		 
		// No rows means nothing is compared.
		if(result == null || result.length == 0)
			return false;
		
		int indexInventoryAgentId = -1;
		int indexInventoryLocation = -1;
		int indexInventoryType = -1;
		int indexInventoryHW = -1;
		int indexInventoryFW = -1;
		int indexInventorySN = -1;
		int indexInventoryAlias = -1;
		int indexInventoryStatus = -1;
		
		String strInventoryAgentId = "";
		String strInventoryLocation = "";
		String strInventoryType = "";
		String strInventoryHW = "";
		String strInventoryFW = "";
		String strInventorySN = "";
		String strInventoryAlias = "";
		String srtInventoryStatus = "";
		
		// Columns are located by name, ignoring case; a missing column keeps index -1, and reading
		// it would throw.
		String[] dbColumnNames = result[0];
		for (int i = 0; i < dbColumnNames.length; i++)
		{
			if(dbColumnNames[i].equalsIgnoreCase("agent_id"))
			{
				indexInventoryAgentId = i;
			}
			else if(dbColumnNames[i].equalsIgnoreCase("location"))
			{
				indexInventoryLocation = i;
			}
			else if(dbColumnNames[i].equalsIgnoreCase("type"))
			{
				indexInventoryType = i;
			}
			else if(dbColumnNames[i].equalsIgnoreCase("hw"))
			{
				indexInventoryHW = i;
			}
			else if(dbColumnNames[i].equalsIgnoreCase("fw"))
			{
				indexInventoryFW = i;
			}
			else if(dbColumnNames[i].equalsIgnoreCase("sn"))
			{
				indexInventorySN = i;
			}
			else if(dbColumnNames[i].equalsIgnoreCase("alias"))
			{
				indexInventoryAlias = i;
			}
			else if(dbColumnNames[i].equalsIgnoreCase("status"))
			{
				indexInventoryStatus = i;
			}
		}
		
		for(ServerInventoryInfo onlineCard : vtCardMIB)
		{
			// skip invalid SN "None"
			if(ServerFrame.getFrame_2().isCheckSN()&& onlineCard.SN.length()>1 && !onlineCard.SN.equalsIgnoreCase("None"))
			{
				// When serial checking is on and the serial is real, offline rows at other
				// locations with the same serial are deleted.
				String query = "SELECT agent_id, location FROM inventoryListByServer " +
				"WHERE sn='" + escapeSql(onlineCard.SN) + "' " +
				"AND status='"+ Language.Offline + "' ";
				String[][] duplication = ServerFrame.getDbDriver().dbQuery(query);
				
				if(duplication != null && ServerFrame.getBorker().getPolledAgent(onlineCard.agentId) != null)
				{
					for(int row=1; row<duplication.length; row++)
					{
						// The card's own location is kept.
						if((duplication[row][0] + "," + duplication[row][1]).equalsIgnoreCase(onlineCard.agentId + "," + onlineCard.location))
							continue;
						String del = "DELETE FROM inventoryListByServer " +
								"WHERE agent_id='" + escapeSql(duplication[row][0].toString()) + "' " +
								"AND location='" + escapeSql(duplication[row][1].toString()) + "'";
						if(ServerFrame.getDbDriver().dbExecute(del))
							booModified = true;
					}
				}
			}
			
			String sql = "";
			// Rows are matched by "agentId,location", ignoring case.
			String key = new StringBuilder().append(onlineCard.agentId).append(",").append(onlineCard.location).toString();
			boolean booInDB = false;
			 
			for(int i = 1; i < result.length; i++)
			{
				strInventoryAgentId = result[i][indexInventoryAgentId];
				strInventoryLocation = result[i][indexInventoryLocation];
				String keyInDB = new StringBuilder().append(strInventoryAgentId).append(",").append(strInventoryLocation).toString(); 
				if(!key.equalsIgnoreCase(keyInDB))
					continue;
			
				booInDB = true;
				srtInventoryStatus = result[i][indexInventoryStatus];
				// An offline row that is online again gets every field rewritten along with the
				// status.
				if(srtInventoryStatus.equalsIgnoreCase(Language.Offline))
				{
					sql = "UPDATE inventoryListByServer SET status='" + Language.Online + "', " +
							"type='" + escapeSql(onlineCard.type) + "', " +
							"hw='" + escapeSql(onlineCard.HW) + "', " +
							"fw='" + escapeSql(onlineCard.FW) + "', " +
							"sn='" + escapeSql(onlineCard.SN) + "', " +
							"alias='" + escapeSql(onlineCard.alias) + "' ";
				}
				else
				{
					// Empty HW, FW or SN reported by the card take the stored values; this changes
					// the caller's card objects, and an identical row is left alone.
					strInventoryType = result[i][indexInventoryType];
					strInventoryHW = result[i][indexInventoryHW];
					strInventoryFW = result[i][indexInventoryFW];
					strInventorySN = result[i][indexInventorySN];
					strInventoryAlias = result[i][indexInventoryAlias];
					
					// keep stored values when the card reports empty ones
					if(onlineCard.HW.length() == 0)
						onlineCard.HW = strInventoryHW;
					if(onlineCard.FW.length() == 0)
						onlineCard.FW = strInventoryFW;
					if(onlineCard.SN.length() == 0)
						onlineCard.SN = strInventorySN;
					
					if (strInventoryType.equalsIgnoreCase(onlineCard.type)&&
							strInventoryHW.equalsIgnoreCase(onlineCard.HW)&&
							strInventoryFW.equalsIgnoreCase(onlineCard.FW)&&
							strInventorySN.equalsIgnoreCase(onlineCard.SN)&&
							strInventoryAlias.equalsIgnoreCase(onlineCard.alias))
					break;				
					else
					{
						sql = "UPDATE inventoryListByServer SET type='" + escapeSql(onlineCard.type) + "', " +
						"hw='" + escapeSql(onlineCard.HW) + "', " +
						"fw='" + escapeSql(onlineCard.FW) + "', " +
						"sn='" + escapeSql(onlineCard.SN) + "', " +
						"alias='" + escapeSql(onlineCard.alias) + "' ";
					}
				}
				
				// The WHERE clause targets the matched row; the loop stops at the first match.
				if(sql.length()>0)
				{
					sql = sql + "WHERE agent_id='" + escapeSql(strInventoryAgentId) + "' "+
						"AND location='" + escapeSql(strInventoryLocation) + "'";
					
					if(ServerFrame.getDbDriver().dbExecute(sql))
						booModified = true;
				}
				break;
			}
			
			
			//Record is not in DB
			if(!booInDB)
			{
				//Node may be deleted while searching for cards.
				sql = "INSERT INTO inventoryListByServer " +
				"(agent_id, location, type, hw, fw, sn, alias, status, date) " +
				"VALUES " +
				"('"+ onlineCard.agentId +  "','" + escapeSql(onlineCard.location) + "','" + escapeSql(onlineCard.type)+ "','" + escapeSql(onlineCard.HW) + "','" + escapeSql(onlineCard.FW) + 
				"','" + escapeSql(onlineCard.SN) + "','" + escapeSql(onlineCard.alias) + "','" + Language.Online + "','" +  TimeFormatter.getCurrentTime() + "');";
				
				// Inserts only while the card's agent is still polled.
				if(ServerFrame.getBorker().getPolledAgent(onlineCard.agentId)!= null && ServerFrame.getDbDriver().dbExecute(sql))
					booModified = true;
				
			}
		}
		
		//Update Status for offline cards
		//New Offline Cards or Card changed Slot.
		for(int i = 1; i < result.length; i++)
		{	
			// Online rows whose key is absent from the reported cards are set offline; statuses
			// come from the cached rows, so changes made earlier in this call do not affect this
			// pass.
			String sql = "";
			srtInventoryStatus = result[i][indexInventoryStatus];
			boolean booOnLine = false;
			if(srtInventoryStatus.equalsIgnoreCase(Language.Online))
			{
				strInventoryAgentId = result[i][indexInventoryAgentId];
				strInventoryLocation = result[i][indexInventoryLocation];
				
				for(ServerInventoryInfo onlineCard : vtCardMIB)
				{
					String key = new StringBuilder().append(onlineCard.agentId).append(",").append(onlineCard.location).toString();
					String keyInDB = new StringBuilder().append(strInventoryAgentId).append(",").append(strInventoryLocation).toString();
					if(key.equalsIgnoreCase(keyInDB) )
					{
						booOnLine = true;
						break;
					}
				}
				
				if(!booOnLine)
				{
					sql = "UPDATE inventoryListByServer SET status='" + Language.Offline + "' " +
					"WHERE agent_id='" + escapeSql(strInventoryAgentId) + "' " +
					"AND location='" + escapeSql(strInventoryLocation) + "'";
					
					if(ServerFrame.getDbDriver().dbExecute(sql))
						booModified = true;
				}	
			}
		}

		// True when at least one statement succeeded; updateInventoryInfo then clears the cache
		// and broadcasts.
		return booModified;		
	}
}
