/*
 * Models one SNMP-managed device for the server and serves as the base for the per-model agent
 * classes that createAgent and createServerAgent build by numeric device type. Static initialisers
 * choose OID roots, display names, offered device types and template card types from the Version
 * flags, and per-type OID lists are resolved from loaded MIB templates into shared static fields.
 * Each instance keeps its polled MIB properties and parameters, alarm definitions reconciled with
 * the database, maintained alarm events, inventory records and interface states. Poll results
 * enter through updateMibProperties or updateMibProperties1, which convert values with
 * translateSnmpValue, add, change or drop cached properties and post client messages.
 * checkAlarmEvent compares freshly computed alarm events with the maintained set and reports what
 * was raised and cleared. Many instance methods are hooks that return null, 0, false or empty
 * arrays here.
 */
package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.zaldatro.nms.server.Inventory;
import com.zaldatro.nms.snmp.MibParameter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.setup.Version;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.UIMessage;
import java.io.File;
import java.util.Enumeration;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.FileReaderWriter;
import java.io.FileNotFoundException;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.MibOid;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.SnmpHelper;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Iterator;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentETU01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX01APLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220_100AS2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW1005MS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3208M2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3424FM;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_Generic;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_I1608;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ICSG24S2X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ICSG24S4X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS2804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS812;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC100M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IPS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ITP800;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ITP802;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW202;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4424A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4424C;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentPHB200;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentSML2000;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentSML5000;
import java.util.HashSet;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.IpHelper;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import com.zaldatro.nms.device.Card_1000EASX;
import com.zaldatro.nms.device.Card_IAccess;
import com.zaldatro.nms.device.FRM220A_N.Card_FRM220A;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;
import java.util.TreeSet;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.util.CompareHelper;
/**
 * Methods across this class switch on literal device-type and card-model numbers rather than on
 * the DEVICE_ and MODEL_ constants below. Adding a type therefore means updating by hand each
 * switch that should recognise it, including createAgent, createServerAgent, getMibName,
 * getProuctOid, initMib and initMibTemplate.
 */
public class NMSAgentImpl extends NMSAgent {

	public static final String MIBNAMETAIL_NOPTP = "_NoPTP";
	
	public static final String MIB_COLUMN_MARK = "*";
	
	public static final String MIBPATH = "mibs";
	/**
	 * MIBPATH_SEARCH joins its parts with the platform separator, while initMib, getMibFile and
	 * getMibWalkList build their paths from the literal text "mibs" and "/".
	 */
	public static final String MIBPATH_SEARCH = MIBPATH + File.separator + "common";
	/**
	 * Not final because the first static initialiser replaces it when Version.isZelax() holds.
	 * addMibProperty uses it as the OID where its upward template search stops for every device
	 * type except 0.
	 */
	public static String MIBROOT = ".1.3.6.1.4.1.4756";
	
	public static final String MIBROOT_ETU01A 		= ".1.3.6.1.4.1.4756.1";
	public static final String MIBROOT_ERMMUXPLUS 	= ".1.3.6.1.4.1.4756.11";
	public static final String MIBROOT_FMUX01A 		= ".1.3.6.1.4.1.4756.10";
	public static final String MIBROOT_FMUX01APLUS 	= ".1.3.6.1.4.1.4756.29";
	public static final String MIBROOT_FMUX04 		= ".1.3.6.1.4.1.4756.13";
	
	public static final String MIBROOT_FMUX04E		= ".1.3.6.1.4.1.4756.47";
	public static final String MIBROOT_FMUX160		= ".1.3.6.1.4.1.4756.124";
	/**
	 * Replaced under Version.isZelax(). MIBROOT_FRM220 below is also replaced under
	 * Version.isCHT(), and getProuctOid returns its current value for type 40.
	 */
	public static String MIBROOT_EMS = ".1.3.6.1.4.1.4756.154";
    public static String MIBROOT_FRM220 = ".1.3.6.1.4.1.4756.20";
	public static final String MIBROOT_FRM220_100AS2	= ".1.3.6.1.4.1.4756.33";
	public static final String MIBROOT_FRM220_1000EAS	= ".1.3.6.1.4.1.4756.126";
	public static final String MIBROOT_FRM220A_1000EASX	= ".1.3.6.1.4.1.4756.100";
	public static final String MIBROOT_FRM220B	= ".1.3.6.1.4.1.4756.119";
	public static final String MIBROOT_FRM220R4 = ".1.3.6.1.4.1.4756.148";
	
	public static final String MIBROOT_GSW1005MS = ".1.3.6.1.4.1.4756.103";
	
	public static final String MIBROOT_GSW3208M2 = ".1.3.6.1.4.1.4756.146";
	public static final String MIBROOT_GSW3424FM = ".1.3.6.1.4.1.4756.156";
	public static final String MIBROOT_I1608 = ".1.3.6.1.4.1.4756.153";
	public static final String MIBROOT_ICSG24S4X = ".1.3.6.1.4.1.4756.149";
	public static final String MIBROOT_ICSG24S2X = ".1.3.6.1.4.1.4756.150";
	public static final String MIBROOT_IGS402 = ".1.3.6.1.4.1.4756.127";
	public static final String MIBROOT_IGS404 = ".1.3.6.1.4.1.4756.128";
	public static final String MIBROOT_IGS803 = ".1.3.6.1.4.1.4756.121";
	public static final String MIBROOT_IGS804 = ".1.3.6.1.4.1.4756.143";
	/**
	 * Not final for the same static replacement. getProuctOid returns it for types 75 and 76, and
	 * returns MIBROOT_MSW202 for types 48 and 49.
	 */
	public static String MIBROOT_IGS812 = ".1.3.6.1.4.1.4756.132";
	public static final String MIBROOT_IGS2804 = ".1.3.6.1.4.1.4756.151";
	public static final String MIBROOT_IMC100M = ".1.3.6.1.4.1.4756.131";
	public static final String MIBROOT_IMC1000M = ".1.3.6.1.4.1.4756.105";
	public static final String MIBROOT_IPS803 = ".1.3.6.1.4.1.4756.133";
	
	public static final String MIBROOT_ITP800 = ".1.3.6.1.4.1.4756.144";
	public static final String MIBROOT_ITP802 = ".1.3.6.1.4.1.4756.145";
	public static String MIBROOT_MSW202 = ".1.3.6.1.4.1.4756.101";
	public static final String MIBROOT_MSW404 = ".1.3.6.1.4.1.4756.138";
	public static final String MIBROOT_MSW4424A = ".1.3.6.1.4.1.4756.108";
	public static final String MIBROOT_MSW4424C = ".1.3.6.1.4.1.4756.136";
	public static final String MIBROOT_PHB200 	= ".1.3.6.1.4.1.4756.120";
	
	public static final String MIBROOT_SML2000 	= ".1.3.6.1.4.1.4756.15";
	public static final String MIBROOT_SML5000 	= ".1.3.6.1.4.1.4756.14";
	
	/**
	 * No switch in this class handles these negative codes. getDeviceType returns -2 when a name
	 * matches no table entry and is not "Generic".
	 */
	public static final int DEVICE_SYSTEM 	= -1;
	public static final int DEVICE_UNKNOWN	= -2;
	/**
	 * Device type codes stored in deviceType. The switches below test the literal numbers, so a
	 * code here and its case labels must be kept equal by hand.
	 */
	public static final int DEVICE_GENERIC 		= 0;
	public static final int DEVICE_ETU01A 		= 21;
	public static final int DEVICE_ERM01 		= 22;
	public static final int DEVICE_ERM04		= 23;
	public static final int DEVICE_ELINK 		= 24;
	public static final int DEVICE_ERMMUXPLUS 	= 25;
	public static final int DEVICE_FMUX01A 		= 30;
	public static final int DEVICE_FMUX01APLUS 	= 31;
	public static final int DEVICE_FMUX04		= 32;
	public static final int DEVICE_FMUX04E		= 33;
	public static final int DEVICE_FMUX160 		= 34;
	public static final int DEVICE_FMUX80 		= 35;
	public static final int DEVICE_FMUX1600 	= 36;
	public static final int DEVICE_FMUX800 		= 37;
	public static final int DEVICE_FRM220 		= 40;
	public static final int DEVICE_FRM220A 		= 41;
	public static final int DEVICE_FRM220A_1000EASX		= 42;
	public static final int DEVICE_FRM220_100AS2		= 43;
	public static final int DEVICE_FRM220B		= 44;
	public static final int DEVICE_PHB200 	= 46;
	public static final int DEVICE_FRM220_1000EAS     = 47;
    public static final int DEVICE_MSW202	= 48;
    public static final int DEVICE_MX210 = 49;
    public static final int DEVICE_SML2000  = 50;
    public static final int DEVICE_SML5000  = 51;
	public static final int DEVICE_IMC1000M	= 71;
	public static final int DEVICE_IGS803	= 72;
	public static final int DEVICE_IGS402	= 73;
	public static final int DEVICE_IMC100M	= 74;
	public static final int DEVICE_IGS812	= 75;
	public static final int DEVICE_IGS1604	= 76;
	public static final int DEVICE_IGS404	= 77;
	public static final int DEVICE_IPS803	= 78;
	public static final int DEVICE_IGS804	= 79;
	public static final int DEVICE_MSW4424C	= 82;
	public static final int DEVICE_FRM220R4 = 83;
	public static final int DEVICE_MSW404 	= 84;
	public static final int DEVICE_MSW4424A = 85;
	
	public static final int DEVICE_GSW3208M2 = 86;
	public static final int DEVICE_GSW1005MS = 87;
	
	public static final int DEVICE_ITP800M	= 90;
	public static final int DEVICE_ITP802TM	= 91;
	public static final int DEVICE_ITP802SM	= 92;
	public static final int DEVICE_ICSG24S4X= 93;
	public static final int DEVICE_ICSG24S2X = 94;
	public static final int DEVICE_IGS2804 = 95;
	public static final int DEVICE_IGS1608SM_8PH	= 96;
	public static final int DEVICE_IFS1608GSM_8PH	= 97;
	public static final int DEVICE_IGS1608SM_SE     = 98;
	public static final int DEVICE_GSW3424FM     	= 99;
	public static final int DEVICE_MSW4428X     	= 100;
	public static final int DEVICE_IWA_AR114     	= 101;
	public static final int DEVICE_IACCESS			= 102;
	public static final int DEVICE_FRM220A_N        = 103;
	
	public static final int DEVICE_ERMMUXPLUS_SLOT	= 14;
	public static final int DEVICE_FMUX01A_PORT 	= 6;
	public static final int DEVICE_FMUX01A_CHAN 	= 4;
	public static final int DEVICE_FMUX01APLUS_PORT = 6;
	public static final int DEVICE_FMUX01APLUS_OE 	= 2;
	public static final int DEVICE_FMUX01APLUS_LAN 	= 3;
	public static final int DEVICE_FMUX01APLUS_CHAN = 4;
	public static final int DEVICE_FMUX04_PORT		= 2;
	public static final int DEVICE_FMUX04_CHAN		= 4;
	public static final int DEVICE_FRM220_RACK		= 10;
	public static final int DEVICE_FRM220_SLOT		= 20;
	public static final int DEVICE_FRM220_REMOTELINK= 4;
	public static final int DEVICE_FRM220A_RACK		= 10;
	public static final int DEVICE_FRM220A_SLOT		= 20;
	public static final int DEVICE_FRM220A_REMOTELINK= 4;
	public static final int DEVICE_FRM220A_SWITCHPORT = 28;
	public static final int DEVICE_PHB200_PORT		= 20;
	public static final int DEVICE_SML2000_SLOT 	= 7;
	public static final int DEVICE_SML5000_SLOT 	= 18;
	
	public static final String DEVICENAME_ELINK = "ELINK";
	public static final String DEVICENAME_ERMMUXPLUS = "ERM-MUX/Plus";
	public static final String DEVICENAME_ETU01A = "ETU01A";
	public static final String DEVICENAME_FMUX01A = "FMUX01A";
	public static final String DEVICENAME_FMUX01APLUS = "FMUX01APlus";
	public static final String DEVICENAME_FMUX04 = "FMUX04";
	public static final String DEVICENAME_FMUX04E = "FMUX04E";
	public static final String DEVICENAME_FMUX160 = "FMUX160";
	public static final String DEVICENAME_FMUX1600= "FMUX1600";
	public static final String DEVICENAME_FMUX80= "FMUX80";
	public static final String DEVICENAME_FMUX800= "FMUX800";
	
    /**
     * The DEVICENAME fields that are not final are renamed by the first static initialiser before
     * it fills the device type tables. The tables keep the string that is current at put time, so
     * the renaming has to come first.
     */
    public static String DEVICENAME_FRM220 = "FRM220";
	public static final String DEVICENAME_FRM220_100AS1	= "FRM220-100AS-1";
	public static final String DEVICENAME_FRM220_1000EAS	= "FRM220-1000EAS";
	public static final String DEVICENAME_FRM220_1000EASX2F	= "FRM220-1000EAS/X-2F";
	
	public static final String DEVICENAME_FRM220100AS2	= "FRM220-10/100AS-2";
    public static String DEVICENAME_FRM220A = "FRM220A";
	public static final String DEVICENAME_FRM220A_N		= "FRM220A-N";
    public static String DEVICENAME_FRM220A_1000EASX = "FRM220A-1000EAS/X";
	public static final String DEVICENAME_FRM220A_1000EASX1	= "FRM220A-1000EAS/X-1";
	public static final String DEVICENAME_FRM220B		= "FRM220B";
	public static final String DEVICENAME_FRM220R4 = "FRM220-R4";
	public static final String DEVICENAME_GENERIC = "Generic";
    public static String DEVICENAME_GSW1005MS = "GSW-1005MS";
    public static String DEVICENAME_GSW3208M2 = "GSW-3208M2";
	public static final String DEVICENAME_GSW3424FM	= "GSW-3424FM";
	public static String DEVICENAME_ICSG24S4X = "ICS-G24S4X";
	public static String DEVICENAME_ICSG24S2X = "ICS-G24S2X";
	public static String DEVICENAME_IGS402 = "IFS/IGS-402SM";
	public static String DEVICENAME_IGS404 = "IFS/IGS-404SM";
	public static String DEVICENAME_IGS803 = "IFS/IGS-803SM";
	public static String DEVICENAME_IGS804 = "IFS/IGS-804SM";
	public static String DEVICENAME_IGS812 = "IFS/IGS-812SM";
	public static String DEVICENAME_IGS1604 = "IFS/IGS-1604SM";
	public static String DEVICENAME_IMC100M = "IMC-100M";
	public static String DEVICENAME_IMC1000M = "IMC-1000M";
	public static String DEVICENAME_IPS803 = "IPS-803SM";
	public static final String DEVICENAME_UNKNOWN = "Unknown";
	public static String DEVICENAME_MSW202 = "MSW202";
	public static String DEVICENAME_IGS2804 = "IGS-S2804TM";
	public static final String DEVICENAME_MSW404 = "MSW404";
	public static String DEVICENAME_MSW4424A = "MSW-4424A";
	public static String DEVICENAME_MSW4424C = "MSW-4424C";
	public static final String DEVICENAME_MSW4428X = "MSW-4428X";
	public static final String DEVICENAME_PHB200 = "PHB200";
	public static String DEVICENAME_MX210 = "MX210";
    public static final String DEVICENAME_SML2000 = "SML2000";
    public static final String DEVICENAME_SML5000 = "SML5000";
    public static final String DEVICENAME_IWA_AR114 = "IWA-AR114";
	public static final String DEVICENAME_IGS1608SM_SE = "IGS-1608SM-SE";
	public static final String DEVICENAME_IACCESS = "IACCESS";
	public static final String DEVICENAME_IGS1608SM_8PH = "IGS-1608SM-8PH";
	public static final String DEVICENAME_IFS1608GSM_8PH = "IFS-1608GSM-8PH";
	public static String DEVICENAME_ITP800M = "ITP-800M";
	public static String DEVICENAME_ITP802TM = "ITP-802TM";
	public static String DEVICENAME_ITP802SM = "ITP-802SM";
	
	/**
	 * Card model codes start at 1001, above every device type code. This lets getInterfaceNumber
	 * and getInterfacePortId accept either kind of number in one switch.
	 */
	public static final int MODEL_NMC		= 1001;
	public static final int MODEL_1000EASX	= 1002;
	public static final int MODEL_1000EAS		= 1003;
	public static final int MODEL_1000EAS_2F	= 1004;
	public static final int MODEL_1000EA_2F	= 1005;
	public static final int MODEL_1000EAS_1	= 1006;
	public static final int MODEL_1000EA_1	= 1007;
	public static final int MODEL_2R4G_2S		= 1008;
	public static final int MODEL_2R4G_3S		= 1009;
	public static final int MODEL_3R27G_2S	= 1010;
	public static final int MODEL_3R27G_3S	= 1011;
	public static final int MODEL_3R10G_SS	= 1012;
	public static final int MODEL_10G_SX		= 1013;
	public static final int MODEL_10G_XX		= 1014;
	public static final int MODEL_10G_SXX		= 1015;
	public static final int MODEL_1000DS		= 1016;
	public static final int MODEL_100M		= 1017;
	public static final int MODEL_100MS		= 1018;
	public static final int MODEL_1000M		= 1019;
	public static final int MODEL_1000MS		= 1020;
	public static final int MODEL_IMC_100M		= 1021;
	public static final int MODEL_IMC_100MS	= 1022;
	public static final int MODEL_IMC_1000M	= 1023;
	public static final int MODEL_IMC_1000MS	= 1024;
	public static final int MODEL_MSW202		= 1025;
	public static final int MODEL_MX210	    = 1026;
	public static final int MODEL_1000EASX_1	= 1027;
	public static final int MODEL_100I		= 1028;
	public static final int MODEL_FMC_100I	= 1029;
	public static final int MODEL_IMUX4T		= 1030;
	public static final int MODEL_IMUX4S		= 1031;
	public static final int MODEL_IMUX5T		= 1032;
	public static final int MODEL_IMUX5S		= 1033;
	public static final int MODEL_IMUX8T		= 1034;
	public static final int MODEL_IMUX8S		= 1035;
	public static final int MODEL_IMUX16T		= 1036;
	public static final int MODEL_IMUX16S		= 1037;
	public static final int MODEL_1000T		= 1038;
	public static final int MODEL_1000TS		= 1039;
	public static final int MODEL_FTEC		= 1040;
	public static final int MODEL_FXOFXS		= 1041;
	public static final int MODEL_FXOFXS4		= 1042;
	public static final int MODEL_GFOM04		= 1043;
	public static final int MODEL_GFOM08		= 1044;
	public static final int MODEL_100AS_1		= 1045;
	public static final int MODEL_1000EASX_2F		= 1046;
	public static final int MODEL_16G_3R		= 1047;
	public static final int MODEL_NMC_R4		= 1048;
	public static final int MODEL_TP			= 1049;
	public static final int MODEL_PROTECTION	= 1050;
	public static final int MODEL_EOE1GS		= 1052;
	public static final int MODEL_1000ES_1	= 1051;
	public static final int MODEL_OPS51		= 1053;
	public static final int MODEL_FMC1000MS	= 1054;
	public static final int MODEL_OAB15		= 1055;
	public static final int MODEL_E1DATA		= 1056;
	public static final int MODEL_12G_TP		= 1057;
	public static final int MODEL_DMUX16SP	= 1058;
	public static final int MODEL_LAST		= 1059;
	
	/**
	 * Interface type codes passed as the type argument of getInterfaceNumber, getInterfacePortId
	 * and getInterfaceTypeName, which test the literals 1 to 5.
	 */
	public static final int IFTYPE_UTP = 1;
	public static final int IFTYPE_FIBER = 2;
	public static final int IFTYPE_E1 = 3;
	public static final int IFTYPE_ifIndex = 4;
	
	// The interface for port.
	public static final int IFTYPE_PORT = 5;
	
	// The interface unknown status.
	public static final int IFSTATUS_UNKNOWN = 0;
	
	// The interface down status.
	public static final int IFSTATUS_DOWN = 1;
	
	// The interface up status.
	public static final int IFSTATUS_UP = 2;

	/**
	 * Numbered OIDs resolved from template names by initMibTemplate and read by
	 * translateSnmpValue. Being static, they are shared by every agent and hold whatever the last
	 * initialising agent of the matching type resolved.
	 */
	private static String oidNumFmux01APlusEntSysInfoSystemDateAndTime;
	
	private static String oidNumPHB200MacAddress;
	private static String oidNumFMUX160MacAddress;
	private static String oidNumIMC1000MMacAddressLocal;
	private static String oidNumIMC1000MMacAddressRemote;
	private static String oidNumIMC100MMacAddressLocal;
	private static String oidNumIMC100MMacAddressRemote;
					
	private static String oidNumMIB2ifPhysAddress;
    
	/**
	 * Object names whose values translateSnmpValue shows as colon-separated hex. getOidMac_IGS
	 * resolves them per device type and skips names the type's MIB lacks.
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
	/**
	 * Names without a prefix. getOid_GSW3208M2 prepends "ctc" or "cpe" by Version before looking
	 * each one up, and the same four name lists serve types 86 and 87.
	 */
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
	/**
	 * Values under these objects are raw bytes that toFloatString decodes as a 32-bit IEEE 754
	 * float.
	 */
	private static String[] oidNameGSW3208M2Float = {
		"SfpTxPower",
		"SfpRxPower",
		"SfpRxSensitivity",
		"SfpSupplyVoltage",
		"SfpTemperature",
		"ReceivedUtilization",
		"TransmittedUtilization"
	};
	/**
	 * Values under these objects are decoded by toCounter64String as one big-endian hex number.
	 */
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
	/**
	 * Values under these action objects are shown as an empty string.
	 */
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
     * Static OID lists, filled once per device type by getOidMac_IGS or getOid_GSW3208M2.
     * translateSnmpValue reads them in place without copying, and types 48/49, 75/76, 91/92 and
     * 96-98 each share one list.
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
		
	/**
	 * Conversion that translateSnmpValue and translateSnmpSetValue apply when an OID falls under a
	 * listed object. OCTER changes only the value being written; on read the text is left as it
	 * is.
	 */
	private enum TranslateType {
		COUNTER64,
		DATEUNSIGNED64,
		DATEANDTIME,
		ETHERTYPE,
		INETADDRESSIPV6,
		MACADDRESS,
		OCTER,
		PORTLIST,
		STPBRIDGE,
		VLANLIST
	};
	
    //card_type, oid_type, oid_name
	private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String>>> hmTranslateOids = new HashMap<Integer, HashMap<TranslateType, ArrayList<String>>>();
    
    /**
     * One shared SnmpTarget whose MibOperations holds every loaded MIB module, so modules loaded
     * for one agent are visible to all agents.
     */
    private static final SnmpTarget SNMP_TARGET = new SnmpTarget();
    
	/**
	 * Maps device type code to display name, filled by the first static initialiser according to
	 * the Version flags. getDeviceType, getDeviceTypeName and allowDeviceType read only these two
	 * tables, so createAgent cannot create a type absent from both unless it is 0.
	 */
	private static final HashMap<Integer, String> hmDeviceType_Telecom = new HashMap<Integer, String>();
	private static final HashMap<Integer, String> hmDeviceType_Industrial = new HashMap<Integer, String>();
    
	/**
	 * Maps card model code to card name, filled by the second static initialiser; allowCardType
	 * and getTemplateCardTypeName read it.
	 */
	private static final HashMap<Integer, String> hmTemplateCardType = new HashMap<Integer, String>();

	/**
	 * Currently raised alarm events, grouped under the event's severity string. checkAlarmEvent
	 * keeps it in step with the latest evaluation, and getAlarmStatus looks severities up by their
	 * id text.
	 */
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents =
			Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
	
	/**
	 * Alarm definitions for this agent, one per rack, slot, side, type and idx. initAlarm and
	 * checkAlarmModel load them and keep them in step with the database.
	 */
	private List<NMSDeviceAlarmImpl> vtAlarms = Collections.synchronizedList(new Vector<NMSDeviceAlarmImpl>());

	/**
	 * Interface states keyed by the "rack:slot:side:model:type:index" id that setInterface builds.
	 */
	private Map<String, DeviceInterface> hmInterfaces = Collections.synchronizedMap(new HashMap<String, DeviceInterface>());

	/**
	 * SNMP version number as stored; update narrows its int argument to short.
	 */
	public short snmp;
	public int snmpPort;
	public int trapPort;
	public String readCommunity;
	public String writeCommunity;
	public String trapCommunity;
	public short repetition;

	private boolean isPmEnabled = false;
	
	/**
	 * Time mode copied from the stored record's syncTime; getTimeMode and setTimeMode expose it.
	 */
	private int time = 0;
	
	/**
	 * Starts as POLLING_TIMEOUT. Until a caller sets NONE through setError,
	 * checkSeverityAlarmEvent reports a single critical device alarm and skips the device-specific
	 * checks.
	 */
	private ErrorType error = ErrorType.POLLING_TIMEOUT;
	
	/**
	 * Serial-number and round bookkeeping used by isInsertPM. The two data constructors create it
	 * through this(); the copy constructor does not.
	 */
	private G821PM pmG821;
	
	/**
	 * Polled MIB values keyed by full instance OID, for example a template OID plus ".0" for a
	 * scalar. setConnected(false) empties it.
	 */
	private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap<String, NMSMibPropImpl>());
	/**
	 * Parameter values keyed by instance OID, replaced as a whole by updateMibParameters.
	 */
	private Map<String, MibParameter> hmMibParameters = Collections.synchronizedMap(new HashMap<String, MibParameter>());
	
	private long pmTimestamp;
	/**
	 * Inventory records keyed by location text, loaded from the database and updated by
	 * checkInventory.
	 */
	private Map<String, Inventory> hmInventories = Collections.synchronizedMap(new HashMap<String, Inventory>());
	/**
	 * This device's LLDP chassis id, set by checkTopology. getLldpAgent compares it with the
	 * remote chassis ids that other agents report.
	 */
	private String lldpId;
	
	/**
	 * Poll outcome stored by setError. checkSeverityAlarmEvent maps each value other than NONE to
	 * one critical device alarm text.
	 */
	public enum ErrorType {
		NONE,
		POLLING_TIMEOUT,
		POLLING_ERROR,
		POLLING_WRONGTYPE,
		POLLING_NOPROTPERY
	}
	
	/**
	 * Per-agent state for deciding PM inserts, indexed [period][rack][slot-1], with period 0 for
	 * 15 minutes and 1 for 24 hours. rackId must therefore lie in 0..9 and slotId in 1..20.
	 */
	private class G821PM {
		public final int INDEX_15MIN = 0;
		public final int INDEX_24HR = 1;
		public final String INIT_SN = "-1";
		public final int INIT_ROUND_DIF = -1;
		// round, k_port, port
		private String[][][] sn = new String[2][10][20];
		/**
		 * Round number of the last insert per cell. The starting -1 makes the first elapsed-time
		 * check compare roundCur + 1 against the threshold.
		 */
		private int[][][] roundDifSN = new int[2][10][20];
		
		/**
		 * Fills every cell with "-1" and -1, which isInsertPM reads as a slot with no serial
		 * number seen yet and no insert made yet.
		 */
		public G821PM() {
			sn = new String[2][10][20];
			roundDifSN = new int[2][10][20];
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
		// Java runs static blocks in text order, so this block runs before the second one. It sets
		// OID roots first, then display names, then the device type tables that are built from
		// those names.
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
		
		// When neither Version.isNonLogo() nor Version.isNJ() holds, the Version.isZelax() and
		// Version.isTeletechno() builds rename a few products. When either flag holds, the generic
		// names in the else branch replace the defaults.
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
		
		// CTCU and non-logo builds share the full lists in the else branch, and CTCU adds extra
		// types. Other builds offer only the short list for their flag, and a build matching no
		// flag offers nothing beyond Generic.
		if (!Version.isCTCU() && !Version.isNonLogo()) {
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
			// The CTCU-only types are added first. The shared puts that follow use different keys,
			// so none of these entries is overwritten.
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
	
	static {
		// Card templates come from the EmsAgent_FRM220 or EmsAgent_FRM220R4 card enum, skipping
		// cards whose model id is not positive. The Version.isZelax() and Version.isTeletechno()
		// builds list a fixed subset and store the card's display name instead of the enum name.
		if (Version.isCTCU() || Version.isNonLogo() || Version.isNJ()) {
			for (EmsAgent_FRM220.Card card : EmsAgent_FRM220.Card.values()) {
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
			// The Version.isCHT() build also offers two CardIAccess cards under their model ids.
			hmTemplateCardType.put(CardIAccess.getModel(CardIAccess.Card.CARD_12G_TP), CardIAccess.getName(CardIAccess.Card.CARD_12G_TP));
			hmTemplateCardType.put(CardIAccess.getModel(CardIAccess.Card.CARD_DMUX16SP), CardIAccess.getName(CardIAccess.Card.CARD_DMUX16SP));
		}
		else if (Version.isZelax()) {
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
     * Empty strings mean that toString and the Comparator, which calls compareTo on name, do not
     * meet null in a fresh agent.
     */
    public NMSAgentImpl() {
		name = "";
		ipAddress = "";
    	firmware = "";
    	mibName = "";

		pmG821 = new G821PM();
    }

	/**
	 * Copies the stored record and then runs init inside this constructor. Any hook a subclass
	 * overrides is therefore called before that subclass's own field initialisers and constructor
	 * body run.
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent) {
		this();
		// getMibName returns null for types it does not list, such as 48 or 72, and mibName is
		// then empty.
		String mib = getMibName(dataAgent.deviceType);
		dbId = dataAgent.dbId;
		name = dataAgent.agentName;
		ipAddress = dataAgent.ipAddress;
		deviceType = dataAgent.deviceType;
		mibName = mib == null ? "" : mib;
		snmp = dataAgent.snmp;
		snmpPort = dataAgent.snmpPort;
		trapPort = dataAgent.trapPort;
		readCommunity = dataAgent.readCommunity;
		writeCommunity = dataAgent.writeCommunity;
		trapCommunity = dataAgent.trapCommunity;
		repetition = dataAgent.repetition;
		isPmEnabled = dataAgent.isPmEnabled;
		time = dataAgent.syncTime;
		init();
	}

	/**
	 * MIB外掛
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent, String mibFile) {
		this();
		dbId = dataAgent.dbId;
		name = dataAgent.agentName;
		ipAddress = dataAgent.ipAddress;
		deviceType = dataAgent.deviceType;
		// String.valueOf turns a null mibFile into the text "null", so mibName is never null here.
		mibName = new StringBuilder(String.valueOf(mibFile)).append(".MIB").toString();
		snmp = dataAgent.snmp;
		snmpPort = dataAgent.snmpPort;
		trapPort = dataAgent.trapPort;
		readCommunity = dataAgent.readCommunity;
		writeCommunity = dataAgent.writeCommunity;
		trapCommunity = dataAgent.trapCommunity;
		repetition = dataAgent.repetition;
		isPmEnabled = dataAgent.isPmEnabled;
		time = dataAgent.syncTime;
		init();
	}

	/**
	 * Copies identity fields only and calls neither this() nor init. pmG821 therefore stays null,
	 * the property, alarm and interface caches start empty, and rackSlots carries over the
	 * source's connected state.
	 */
	public NMSAgentImpl(NMSAgentImpl agent) {
		dbId = agent.dbId;
		name = agent.name;
		ipAddress = agent.ipAddress;
		deviceType = agent.deviceType;
		rackSlots = agent.rackSlots;
		mibName = agent.mibName;
		firmware = agent.firmware;
	}

	@Override
	public String toString() {
		return new StringBuilder("[").append(name).append("(").append(dbId).append(")]: deviceType:").append(deviceType).append(", ").append(isConnected() ? "Connected" : "Disconnected")
				.toString();
	}

	/**
	 * Loads MIB modules, then alarm definitions and inventory from the database, and evaluates
	 * alarm events last so that evaluation sees the loaded definitions.
	 */
	private void init() {
		initMibModule();
		initAlarm();
		initInventory();
		checkAlarmEvent();
	}

	/**
	 * Builds one template property for each leaf node of this device's MIB files, plus the
	 * standard MIBs some types need. A module that fails to resolve shows an error naming the file
	 * and exits the server.
	 */
	private NMSMibPropImpl[] initMibTemplate() {
		File file = new File(new StringBuilder("mibs/").append(mibName).toString());
		ArrayList<String> lsFiles = new ArrayList<String>();
		// When the device MIB is a directory of modules, every file in it is read; otherwise
		// mibName is a single file name.
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				lsFiles.add(f.getName());
			}
		} else {
			lsFiles.add(file.getName());
		}
		// extra standard MIBs needed by some device types
		switch (deviceType) {
		case 0:
			lsFiles.add("IF-MIB");
			break;
		case 31:
			lsFiles.add("DS1-MIB");
			break;
		case 48:
		case 49:
		case 73:
		case 76:
		case 77:
		case 78:
		case 82:
		case 84:
		case 85:
		case 86:
		case 87:
		case 93:
		case 94:
		case 95:
		case 96:
		case 97:
		case 98:
		case 99:
			lsFiles.add("RFC1213-MIB");
			lsFiles.add("SNMPv2-MIB");
			break;
		case 72:
		case 75:
			lsFiles.add("RFC1213-MIB");
			lsFiles.add("SNMPv2-MIB");
			lsFiles.add("LLDP-MIB");
			break;
		default:
			break;
		}
		MibOperations op = SNMP_TARGET.getMibOperations();
		ArrayList<NMSMibPropImpl> lsProps = new ArrayList<NMSMibPropImpl>();
		for (String name : lsFiles) {
			try {
				// getMibFile returns null when the name exists in none of the search directories.
				// The resulting exception lands in the catch below, which ends the server.
				MibModule module = op.getMibModule(op.getModuleNameDefinition(getMibFile(name).getPath()));
				Enumeration<?> enu = module.getDefinedNodes();
				while (enu.hasMoreElements()) {
					MibNode node = (MibNode) enu.nextElement();
					// Tables and groups do not become properties; only leaves carry values.
					if (!node.isLeaf()) {
						continue;
					}
					ArrayList<NMSSystemEventImpl> lsOptions = new ArrayList<NMSSystemEventImpl>();
					LeafSyntax syntax = node.getSyntax();
					// getEnumint is null for syntaxes without named values, which leaves the
					// option list empty.
					int[] integers = syntax.getEnumint();
					if (integers != null) {
						for (int i = 0; i < integers.length; i++) {
							// Each option pairs the enumeration integer with its label, with empty
							// text in between.
							lsOptions.add(new NMSSystemEventImpl(integers[i], "", syntax.getLabel(integers[i])));
						}
					}
					NMSMibPropImpl prop = new NMSMibPropImpl();
					prop.oid = node.getNumberedOIDString();
					prop.oidName = node.getLabel();
					prop.isReadOnly = node.getAccess() == 0xAAAA;
					// Tabs are removed from descriptions; other whitespace stays.
					prop.description = node.getDescription().replaceAll("\\t", "");
					prop.valueOptions = lsOptions.toArray(new NMSSystemEventImpl[0]);
					lsProps.add(prop);
				}
			} catch (Exception e) {
				e.printStackTrace();
				UIMessage.showErrorMsg(ServerFrame.getFrame().getRootPane(), Language.getMessage(Language.Msg240, name));
				ServerFrame.getFrame().exit();
			}
		}
		// number of sides whose alias is offered as an extra read-only property
		int siteNum = 0;
		// Sets how many alias sides are offered as extra properties. For example, type 83 gets
		// five (aliasLocal through aliasRemoteD) and type 40 gets three; types not listed get
		// none.
		switch (deviceType) {
		case 83:
			siteNum = 5;
			break;
		case 0:
		case 46:
		case 48:
		case 49:
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 84:
		case 85:
		case 86:
		case 87:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
			siteNum = 1;
			break;
		case 40:
		case 42:
		case 44:
		case 47:
			siteNum = 3;
			break;
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 43:
		case 50:
		case 51:
		case 71:
		case 74:
		case 82:
			siteNum = 2;
			break;
		default:
			break;
		}
		// getAliasSide covers sides 0 to 4, so each side up to siteNum yields one property. Its
		// OID is the non-numeric text "Addition-" plus the alias name, for example
		// "Addition-aliasRemote".
		for (int side = 0; side < siteNum; side++) {
			String name = getAliasSide(side);
			if (name != null) {
				NMSMibPropImpl prop = new NMSMibPropImpl();
				prop.oid = new StringBuilder("Addition-").append(name).toString();
				prop.oidName = name;
				prop.isReadOnly = true;
				lsProps.add(prop);
			}
		}
		return lsProps.toArray(new NMSMibPropImpl[0]);
	}

	/**
	 * Fills the caller's two template maps once. A non-empty OID map means the work is already
	 * done, so repeat calls return at once.
	 */
	protected void initMibTemplate(HashMap<String, NMSMibPropImpl> hmOidTemplate, HashMap<String, NMSMibPropImpl> hmNameTemplate){
		if (hmOidTemplate.size() != 0) {
			//Initialized
			return;
		}
		// initMib has to load the modules first, because initMibTemplate reads their nodes from
		// the same MibOperations.
		initMib();
		for (NMSMibPropImpl prop : initMibTemplate()) {
			hmOidTemplate.put(prop.oid, prop);
			hmNameTemplate.put(prop.oidName, prop);
		}
		Debug.print("Create mib template, %s, size:%s", ipAddress, hmOidTemplate.size());

		//for model specific
		switch (deviceType) {
			case 0:
				// The lookups in this switch read getMibTemplateByName(...).oid directly. Each
				// named object must exist in that device type's template, otherwise a
				// NullPointerException stops initialisation.
				oidNumMIB2ifPhysAddress = getMibTemplateByName("ifPhysAddress").oid;
				break;
			case 31:
				oidNumFmux01APlusEntSysInfoSystemDateAndTime = getMibTemplateByName("entSysInfoSystemDateAndTime").oid;
				break;
			case 34:
			case 35:
			case 36:
			case 37:
				oidNumFMUX160MacAddress = getMibTemplateByName("macAddress").oid;
				break;
			case 46: oidNumPHB200MacAddress = getMibTemplateByName("macAddress").oid; break;
			case 48:
			// Types 48 and 49 share one MAC list, as do 75/76, 91/92 and 96-98 below.
			case 49: getOidMac_IGS(vtOidNumMSW202MAC); break;
			case 71:
				oidNumIMC1000MMacAddressLocal = getMibTemplateByName("macAddrLocal").oid;
				oidNumIMC1000MMacAddressRemote = getMibTemplateByName("macAddrRemote").oid;
				break;
			case 72: getOidMac_IGS(vtOidNumIGS803MAC); break;
			case 73: getOidMac_IGS(vtOidNumIGS402MAC); break;
			case 74:
				oidNumIMC100MMacAddressLocal = getMibTemplateByName("macAddrLocal").oid;
				oidNumIMC100MMacAddressRemote = getMibTemplateByName("macAddrRemote").oid;
				break;
			case 75:
			case 76: getOidMac_IGS(vtOidNumIGS812MAC); break;
			case 77: getOidMac_IGS(vtOidNumIGS404MAC); break;
			case 78: getOidMac_IGS(vtOidNumIPS803MAC); break;
			case 79: getOidMac_IGS(vtOidNumIGS804MAC); break;
			case 82: getOidMac_IGS(vtOidNumMSW4424CMAC); break;
			case 84: getOidMac_IGS(vtOidNumMSW404MAC); break;
			case 85: getOidMac_IGS(vtOidNumMSW4424AMAC); break;
			case 86:
				// Types 86 and 87 both resolve the same four name lists, each into its own
				// vectors.
				getOid_GSW3208M2(vtOidNumGSW3208M2MAC, oidNameGSW3208M2MAC);
				getOid_GSW3208M2(vtOidNumGSW3208M2Float, oidNameGSW3208M2Float);
				getOid_GSW3208M2(vtOidNumGSW3208M2Count64, oidNameGSW3208M2Count64);
				getOid_GSW3208M2(vtOidNumGSW3208M2AddDel, oidNameGSW3208M2AddDel);
				break;
			case 87:
				getOid_GSW3208M2(vtOidNumGSW1005MSMAC, oidNameGSW3208M2MAC);
				getOid_GSW3208M2(vtOidNumGSW1005MSFloat, oidNameGSW3208M2Float);
				getOid_GSW3208M2(vtOidNumGSW1005MSCount64, oidNameGSW3208M2Count64);
				getOid_GSW3208M2(vtOidNumGSW1005MSAddDel, oidNameGSW3208M2AddDel);
				break;
			case 90: getOidMac_IGS(vtOidNumITP800MAC); break;
			case 91:
			case 92: getOidMac_IGS(vtOidNumITP802MAC); break;
			case 93: getOidMac_IGS(vtOidNumICSG24S4XMAC); break;
			case 94: getOidMac_IGS(vtOidNumICSG24S2XMAC); break;
			case 95: getOidMac_IGS(vtOidNumIGS2804MAC); break;
			case 96:
			case 97:
			case 98: getOidMac_IGS(vtOidNumI1608MAC); break;
		}

		//for enterprise specific
		HashMap<TranslateType, String[]> hmOids = new HashMap<>();
		// The enterprise names are this agent's getMibOidPrefix text plus a fixed suffix, for
		// example prefix + "VlanConfigGlobalsMainAccessVlans0To1K".
		String prefix = getMibOidPrefix();
		switch (deviceType) {
			// Only type 99 defines conversion lists. For other types hmOids stays empty and no
			// hmTranslateOids entry is made.
			case 99:
				hmOids.put(TranslateType.COUNTER64, new String[]{
					prefix + "PortStatisticsRmonStatisticsRxPkts",
					prefix + "PortStatisticsRmonStatisticsTxPkts",
					prefix + "PortStatisticsIfGroupStatisticsRxOctets",
					prefix + "PortStatisticsIfGroupStatisticsTxOctets",
					prefix + "PortStatisticsIfGroupStatisticsRxErrors",
					prefix + "PortStatisticsIfGroupStatisticsTxErrorPkts",
					prefix + "PortStatisticsIfGroupStatisticsRxDiscards",
					prefix + "PortStatisticsIfGroupStatisticsTxDiscardPkts",
					prefix + "PortStatisticsBridgeStatisticsRxBridgeDiscard",
					prefix + "PortStatisticsQueuesStatisticsRxPrio",
					prefix + "PortStatisticsQueuesStatisticsTxPrio",
					prefix + "LacpStatisticsPortDot3adAggrRxFrames",
					prefix + "LacpStatisticsPortDot3adAggrTxFrames",
					prefix + "LacpStatisticsPortDot3adAggrRxUnknownFrames",
					prefix + "LacpStatisticsPortDot3adAggrRxIllegalFrames"
				});
				hmOids.put(TranslateType.DATEANDTIME, new String[]{
					prefix + "SyslogStatusHistoryMsgTimeStamp"
				});
				hmOids.put(TranslateType.ETHERTYPE, new String[]{
					prefix + "VlanConfigGlobalsMainCustomSPortEtherType"
				});
				hmOids.put(TranslateType.DATEUNSIGNED64, new String[]{
					prefix + "LoopProtectionStatusInterfaceLastLoop"
				});
				hmOids.put(TranslateType.INETADDRESSIPV6, new String[]{
					prefix + "IpConfigInterfacesIpv6Ipv6Address",
					prefix + "IpConfigRoutesIpv6RowEditorNetworkAddress", 
					prefix + "IpConfigRoutesIpv6RowEditorNextHop"
				});
				hmOids.put(TranslateType.MACADDRESS, new String[]{
					prefix + "NasStatusLastSupplicantMac",
					prefix + "IpStatusInterfacesLinkMacAddress",
					prefix + "LacpStatusSystemDot3adAggrPartnerSystemID",
					prefix + "MacConfigFdbTableRowEditorMacAddress",
					prefix + "VclConfigMacRowEditorMacAddress"
				});
				hmOids.put(TranslateType.OCTER, new String[]{
					prefix + "VclConfigProtocolProtoRowEditorProtocolEncapsulation"
				});
				hmOids.put(TranslateType.PORTLIST, new String[]{
					prefix + "AggrConfigGroupPortMembers",
					prefix + "AggrConfigGroupTableRowEditorPortMembers",
					prefix + "AggrStatusGroupConfiguredPorts",
					prefix + "AggrStatusGroupAggregatedPorts",
					prefix + "LacpStatusSystemDot3adAggrLocalPorts",
					prefix + "AclConfigInterfaceConfigRedirectPortList",
					prefix + "MacConfigFdbPortList",
					prefix + "MacConfigFdbTableRowEditorPortList",
					prefix + "MacStatusFdbPortList",
					prefix + "VlanStatusMembershipsVlanPortList",
					prefix + "VclConfigMacPortList",
					prefix + "VclConfigMacRowEditorPortList",
					prefix + "VclConfigProtocolGroupPortList",
					prefix + "VclConfigProtocolGroupRowEditorPortList",
					prefix + "VclConfigIpPortList",
					prefix + "VclConfigIpRowEditorPortList"
				});
				hmOids.put(TranslateType.VLANLIST, new String[]{
					prefix + "VlanConfigGlobalsMainAccessVlans0To1K",
					prefix + "VlanConfigGlobalsMainAccessVlans1KTo2K",
					prefix + "VlanConfigGlobalsMainAccessVlans2KTo3K",
					prefix + "VlanConfigGlobalsMainAccessVlans3KTo4K",
					prefix + "VlanConfigInterfacesTrunkVlans0KTo1K",
					prefix + "VlanConfigInterfacesTrunkVlans1KTo2K",
					prefix + "VlanConfigInterfacesTrunkVlans2KTo3K",
					prefix + "VlanConfigInterfacesTrunkVlans3KTo4K",
					prefix + "VlanConfigInterfacesHybridVlans0KTo1K",
					prefix + "VlanConfigInterfacesHybridVlans1KTo2K",
					prefix + "VlanConfigInterfacesHybridVlans2KTo3K",
					prefix + "VlanConfigInterfacesHybridVlans3KTo4K",
					prefix + "VlanConfigInterfacesForbiddenVlans0KTo1K",
					prefix + "VlanConfigInterfacesForbiddenVlans1KTo2K",
					prefix + "VlanConfigInterfacesForbiddenVlans2KTo3K",
					prefix + "VlanConfigInterfacesForbiddenVlans3KTo4K"
				});
				hmOids.put(TranslateType.STPBRIDGE, new String[]{
					prefix + "MstpStatusBridgeBridgeId",
					prefix + "MstpStatusBridgeDesignatedRoot"
				});
				break;
		}
		// Names the template lacks are dropped from their list. The device type's entry in
		// hmTranslateOids is replaced as a whole.
		if (hmOids.size() != 0) {
			HashMap<TranslateType, ArrayList<String>> hmOids2 = new HashMap<>();
			for (TranslateType type : hmOids.keySet()) {
				ArrayList<String> lsOids = new ArrayList<>();
				for (String name : hmOids.get(type)) {
					NMSMibPropImpl prop = getMibTemplateByName(name);
					if (prop != null) {
						lsOids.add(prop.oid);
					}
				}
				hmOids2.put(type, lsOids);
			}
			hmTranslateOids.put(deviceType, hmOids2);
		}
	}

	/**
	 * Loads this device's MIB files, plus the standard MIBs its type needs, into the shared
	 * MibOperations. Any load failure shows an error and exits the server.
	 */
	private void initMib() {
		File file = new File("mibs/" + mibName);
		ArrayList<String> lsFiles = new ArrayList<>();
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				lsFiles.add(f.getName());
			}
		}
		else
			lsFiles.add(file.getName());

		//for model specific
		switch (deviceType) {
			// These cases have no break after adding RFC1213-MIB, so they also add every file
			// listed under case 0.
			case 48:
			case 49:
			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
				lsFiles.add("RFC1213-MIB");
			case 0:
				lsFiles.add("SNMPv2-MIB");
				lsFiles.add("IF-MIB");
				lsFiles.add("LLDP-MIB");
                lsFiles.add("LLDP-EXT-MED-MIB");
				lsFiles.add("BRIDGE-MIB");
				lsFiles.add("RMON-MIB");
				lsFiles.add("ENTITY-MIB");
				lsFiles.add("FLOAT-TC-MIB");
				break;
			// Type 31 loads its trap definitions as a separate module.
			case 31: lsFiles.add("FMUX01APlus_trap.MIB"); break;
			case 96:
			case 97:
			case 98:
			case 99:
				lsFiles.add("RFC1213-MIB");
				lsFiles.add("SNMPv2-MIB");
				break;
		}

		MibOperations op = SNMP_TARGET.getMibOperations();
		// Search path entries are separated by "|". The device directory is added only when
		// mibName names a directory.
		op.setMibPath("mibs|mibs/common" + (file.isDirectory()? ("|" + file.getPath()) : ""));//mibs/MSW1604C|mibs/common
		for (String name : lsFiles) {
			try {
				op.loadMibModule(name);
			} catch (Exception e) {
				e.printStackTrace();
				UIMessage.showErrorMsg(ServerFrame.getFrame().getRootPane(), 
					Language.getMessage((e instanceof FileNotFoundException)? Language.Msg241 : Language.Msg240, name));
				ServerFrame.getFrame().exit();
			}
		}
	}

	/**
	 * Replaces every connection setting. Returns true only when the trap port differs from the
	 * previous one; the other fields are not compared.
	 */
	public boolean update(String name, String ip, int version, int snmpPort, int trapPort, String readComm, String writeComm, String trapComm, int repetition) {
		boolean changed = this.trapPort != trapPort;
		this.name = name;
		this.ipAddress = ip;
		this.snmp = (short)version;
		this.snmpPort = snmpPort;
		this.trapPort = trapPort;
		this.readCommunity = readComm;
		this.writeCommunity = writeComm;
		this.trapCommunity = trapComm;
		this.repetition = (short)repetition;
		return changed;
	}

	/**
	 * A base agent reports no cards.
	 */
	public NMSCard[] getCards() {
		return new NMSCard[0];
	}

	/**
	 * "-1" is the starting serial number in every G.821 cell.
	 */
	public String getG821_INIT_SN() {
		return pmG821.INIT_SN;
	}
	/**
	 * Reads the 15-minute cell. slotId is 1-based, so slot 1 is array index 0.
	 */
	public String getPM15MinNextSN(int rackId, int slotId) {
		return pmG821.sn[0][rackId][slotId-1];
	}
	public void setPM15MinNextSN(int rackId, int slotId, String n) {
		pmG821.sn[0][rackId][slotId-1] = n;
	}

	/**
	 * Logs the stored 24-hour serial number, then applies isInsertPM to period index 1.
	 */
	public boolean isInsertPM_24Hr(int rackId, int slotId, String sn24Hr, int roundCur, int snmpErrLastRound) {
		FileReaderWriter.log("NMSAgentImpl isInsertPM24Hr(), slot"+slotId+" 24Hr SN:"+pmG821.sn[1][rackId][slotId-1]);
		return isInsertPM(1, rackId, slotId, sn24Hr, roundCur, snmpErrLastRound);
	}
	
	// 是否符合插入 G.821 PM 之條件
	private boolean isInsertPM(int arrayIdx, int rackId, int slotId, String snMIB, int roundCur, int snmpErrLastRound) {
		// Decides whether to insert a PM record for one slot, and records the round and serial
		// number it used. Only type 83 is evaluated; every other type gets false with no state
		// change.
		if (deviceType != 83) return false;
		
		// An insert triggered by elapsed time needs 3 rounds for the 15-minute period, or 288
		// rounds for the 24-hour period, since the last recorded insert.
		final int roundReach = arrayIdx==0 ? 3 : 288;
		
		// For example, with the starting round -1 and roundCur 287, 287 - (-1) = 288 reaches the
		// 24-hour threshold.
		boolean isReachTime = (roundCur - pmG821.roundDifSN[arrayIdx][rackId][slotId-1]) >= roundReach;
		boolean isSNChanged = false;
		
		String snAgent = pmG821.sn[arrayIdx][rackId][slotId-1];
		
		// Null, empty, and the text "null" in any letter case all count as no serial number.
		boolean isAgentSlotSNnull = snAgent == null 
				|| snAgent.length() == 0 || snAgent.equalsIgnoreCase("null");
		boolean isMIBSlotSNnull = snMIB == null 
				|| snMIB.length() == 0 || snMIB.equalsIgnoreCase("null");
		
		// A stored "-1" means no serial number has been seen yet. In that state the cell takes a
		// value only once the MIB reports one.
		boolean isAgentSlotRolling = true;
		if (isAgentSlotSNnull) {
			isAgentSlotRolling = true;
		} else {
			// SN 為 "-1" 時不 roll
			isAgentSlotRolling = snAgent.equals("-1")==false;
		}
		
		FileReaderWriter.log("isAgentSlotRolling:"+isAgentSlotRolling);
		FileReaderWriter.log("isAgentSlotSNnull:"+isAgentSlotSNnull);
		FileReaderWriter.log("isMIBSlotSNnull:"+isMIBSlotSNnull);
		
		// When a real value is stored, any difference counts as a change, including a serial
		// number disappearing. Letter case is ignored when both values are present.
		if (isAgentSlotRolling) {
			if (isAgentSlotSNnull){
				if (!isMIBSlotSNnull) {
					isSNChanged = true;
				}
			} else {
				if (isMIBSlotSNnull){
					isSNChanged = true;
				} else {
					isSNChanged = !snAgent.equalsIgnoreCase(snMIB);
				}
			}
		} else {
			// snAgent 為 -1 時, 當 snMIB 存在, 就改寫要新增 pm 和新的 sn
			if (!isMIBSlotSNnull) {
				isSNChanged = true;
				isAgentSlotRolling = true;
			}
		}
		
		// 三條件
		// 1. 有錯誤狀況
		// 2. 有新插卡之SN
		// 3. 符合時間差
		boolean isInsert = (snmpErrLastRound != 0 && isReachTime) || isSNChanged;
		if (isInsert) {
			// The round is recorded only when an insert happens, so the elapsed-time test counts
			// from the last actual insert.
			pmG821.roundDifSN[arrayIdx][rackId][slotId-1] = roundCur;
		}
		
		// While rolling, the MIB value is stored even when it is empty, so a card that reappears
		// later counts as a change.
		if (isAgentSlotRolling) pmG821.sn[arrayIdx][rackId][slotId-1] = snMIB;

		FileReaderWriter.log("isInsert:"+isInsert);
		FileReaderWriter.log("new SN:"+pmG821.sn[arrayIdx][rackId][slotId-1]);
		return isInsert;
	}

	// 如果上一次的插入時間與這一次的插入時間，超過指定的輪次，回傳 true
	public boolean isInsertOverTimeLastRound_24Hr(int rackId, int slotId, int roundLast) {
		return isInsertOverTimeLastRound(1, rackId, slotId, roundLast);
	}
	// 如果上一次的插入時間與這一次的插入時間，超過指定的輪次，回傳 true
	private boolean isInsertOverTimeLastRound(int arrayIdx, int rackId, int slotId, int roundLast) {
		// Time-only variant of isInsertPM for type 83. It is true when roundLast is at least 3 or
		// 288 rounds past the last recorded insert, and it then records roundLast; serial numbers
		// are neither read nor changed.
		if (deviceType != 83) return false;
		final int roundReach = arrayIdx==0 ? 3 : 288;
		
		boolean isInsert = (roundLast - pmG821.roundDifSN[arrayIdx][rackId][slotId-1]) >= roundReach;
		if (isInsert) {
			pmG821.roundDifSN[arrayIdx][rackId][slotId-1] = roundLast;
		}
		return isInsert;
	}
	
	/**
	 * A base agent is not quick-polled.
	 */
	public boolean isQuickPoll() {
		return false;
	}

	// Devices that answer only one variable binding per request override this with false.
	public boolean isSnmpMultiVariableBinding() {
		return true;
	}
	
	/**
	 * Looks for name in mibs, then mibs/common, then the device's own MIB directory, and returns
	 * the first file that exists or null. A file of the same name in mibs therefore wins over one
	 * in the device directory.
	 */
	public File getMibFile(String name) {
		File file = new File("mibs/" + mibName);
		ArrayList<String> lsPaths = new ArrayList<String>();
		lsPaths.add("mibs");
		lsPaths.add("mibs/common");
		if (file.isDirectory())
			lsPaths.add(file.getPath());

		for (String path : lsPaths) {
			File f = new File(path + "/" + name);
			if (f.exists()) {
				return f;
			}
		}
		return null;
	}
	
	/**
	 * MIB file or directory name per device type; types not listed give null. Type 42 turns
	 * "FRM220A-1000EAS/X" into "FRM220A-1000EASX.MIB" when no rename applies. Type 99's name has
	 * no extension and is read as a directory when one exists under mibs.
	 */
	private String getMibName(int type) {
		switch (type) {
			case 0 :
				return "common" + File.separator + "RFC1213-MIB";
			case 25 :
				return "ERMMUXPLUS.MIB";
			case 24 :
				return "ELINK.MIB";
			case 21:
				return "ETU01A.MIB";
			case 96 :
			case 97:
			case 98:
				return "I1608.MIB";
			case 83:
				return "FRM220-R4.MIB";
			case 99 :
				return "GSW-3424FM";
			case 46 :
				return "PHB200.MIB";
			case 50 :
				return "SML2000.MIB";
			case 51 :
				return "SML5000.MIB";
			case 30 :
				return "FMUX01A.MIB";
			case 32 :
				return "FMUX04.MIB";
			case 33 :
				return "FMUX04E.MIB";
			case 34 :
			case 35 :
			case 36 :
			case 37 :
				return "FMUX160.MIB";
			case 42 :
				if (Version.isTeletechno()) {
					return "TT-GSA-M1.MIB";
				}
				return DEVICENAME_FRM220A_1000EASX.replace("/", "") + ".MIB";
			case 40 :
				// Type 40's file name follows the Version flags and the DEVICENAME_FRM220 value,
				// which the static initialiser may have renamed.
				if (Version.isCHT())
					return "CHT-" + DEVICENAME_FRM220 + ".MIB" ;
				if (Version.isZelax())
					return "ZOS.MIB";
				return DEVICENAME_FRM220 + ".MIB";
			case 43 :
				return "FRM220-100AS2.MIB";
			case 31 :
				return "FMUX01APlus.MIB";
			case 47 :
				if (Version.isCHT())
					return "CHT-FRM220-1000EAS.MIB";
				return "FRM220-1000EAS.MIB";
			case 44:
				return "FRM220B.MIB";
			case 74 :
				return DEVICENAME_IMC100M + ".MIB";
			case 71 :
				return DEVICENAME_IMC1000M + ".MIB";
		}
		return null;
	}
	
	/**
	 * A base agent passes no MIB version to Mib.get.
	 */
	protected String getMibVersion() {
		return null;
	}
	
	/**
	 * Resolves a MIB object name through the Mib registry using this agent's version and modules;
	 * a base agent lists no modules. An unknown name gives null after a debug line.
	 */
	public String getMibOid(String name) {
		MibOid oid = Mib.get(name, getMibVersion(), getMibModules());
		if (oid == null) {
			Debug.print("Mib oid not found, name:" + name);
			return null;
		}
		return oid.oid;
	}
	
	public MibOid getMibOidObject(String name) {
		MibOid oid = Mib.get(name, getMibVersion(), getMibModules());
		if (oid == null) {
			Debug.print("Mib oid not found, name:" + name);
			return null;
		}
		return oid;
	}

	/**
	 * Initialises only the modules Mib.containsModule does not already report, so later agents of
	 * the same model skip them.
	 */
	protected void initMibModule() {
		for (Mib.Module module : getMibModules()) {
			if (!Mib.containsModule(module))
				Mib.initModule(module);
		}
	}

	protected Mib.Module[] getMibModules() {
		return new Mib.Module[0];
	}
	
	/**
	 * Names for a second walk derived from the first walk's results; none unless a device needs one.
	 */
	public String[] getMibWalkList2(MibParameter[] parameters) {
		return new String[0];
	}
	
	/**
	 * Returns the root OIDs to walk when polling. Types 0, 21/24 and 30 have fixed roots; other
	 * types use the module identity of each of the device's MIB files, plus standard subtrees some
	 * types need. Any failure reading a module gives null rather than an empty array.
	 */
	public String[] getMibWalkList() {
		MibOperations op = SNMP_TARGET.getMibOperations();
		ArrayList<String> lsOids = new ArrayList<String>();
		
		switch (deviceType) {
		case 0:
			lsOids.add(".1.3.6.1.2.1.1");
			lsOids.add(".1.3.6.1.2.1.2");
			break;
		case 21:
		case 24:
			lsOids.add(".1.3.6.1.4.1.4756.1");
			break;
		case 30:
			lsOids.add(".1.3.6.1.4.1.4756.10");
			break;
		default:
			// 根據 mib name, 取得 module
			File file = new File("mibs/" + mibName);
			ArrayList<File> lsFiles = new ArrayList<File>();
			if (file.isDirectory()) {
				// In a MIB directory, files ending in -SMI.MIB or -TC.MIB (compared in upper case)
				// are skipped and add no walk root.
				FileFilter filter = new FileFilter() {
					public boolean accept(File pathname) {
						String[] filters = new String[] {"-SMI.MIB", "-TC.MIB"};
						for (String filter : filters) {
							if (pathname.getName().toUpperCase().endsWith(filter))
								return false;
						}
						return true;
					}
				};
				for (File f : file.listFiles(filter)) {
					lsFiles.add(f);
				}
			} else {
				lsFiles.add(file);
			}
			try {
				for (File f : lsFiles) {
					String module = op.getModuleNameDefinition(f.getPath());
					lsOids.add(op.getMibModule(module).getModuleIdentity().getNumberedOIDString());
				}
			} catch (Exception e) {
				return null;
			}
		}
		// 根據 deviceType, 補上需要資訊
		switch (deviceType) {
		case 31:
			lsOids.add(".1.3.6.1.2.1.10.18.7");
			break;
		case 48:
		case 49:
		case 73:
		case 76:
		case 77:
		case 78:
		case 82:
		case 84:
		case 96:
		case 97:
		case 98:
		case 99:
			lsOids.add(".1.3.6.1.2.1.1"); // sysName, sysLocation
			break;
		case 72:
		case 75:
			lsOids.add(".1.3.6.1.2.1.1"); // sysName, sysLocation
			lsOids.add(".1.0.8802.1.1.2.1.3.2"); // lldpLocChassisId
			lsOids.add(".1.0.8802.1.1.2.1.4.1.1.5"); // lldpRemChassisId
			lsOids.add(".1.0.8802.1.1.2.1.4.1.1.7"); // lldpRemPortId
			break;
		}
		return lsOids.toArray(new String[0]);
	}
	
	public NMSMibPropImpl getMibProperty(String oid) {
		return hmMibPropsByOidNumber.get(oid);
	}

	public NMSMibPropImpl[] getMibProperties() {
		return hmMibPropsByOidNumber.values().toArray(new NMSMibPropImpl[0]);
	}
	
	/**
	 * Splits at the first dot, so "portStatus.3" becomes template name "portStatus" and index
	 * ".3". A bare name gets ".0", the scalar instance.
	 */
	public NMSMibPropImpl getMibPropertyByName(String name) {
		String propName = null, index = null;
		if (name.contains(".")) {
			propName = name.substring(0, name.indexOf("."));
			index = name.substring(name.indexOf("."));
		} else {
			propName = name;
			index = ".0";
		}
		// The template supplies the object's numbered OID, and the index is appended to it for the
		// cache lookup.
		NMSMibPropImpl prop = getMibTemplateByName(propName);
		if (prop == null) {
			return null;
		}
		return getMibProperty(prop.oid + index);
	}
	
	/**
	 * Gives "" rather than null for an unknown name or an uncached instance; the isMibInCondition
	 * checks rely on this.
	 */
	public String getMibPropertyValue(String name) {
		NMSMibPropImpl mibProp = getMibPropertyByName(name);
		if (mibProp == null)
			return "";
		return mibProp.newValue;
	}
	
	/**
	 * Returns the instance suffix of every cached property whose name starts with name, for
	 * example "0.10.1" from "lldpRemChassisId.0.10.1". The prefix test also accepts longer object
	 * names that begin with the same text.
	 */
	private String[] getMibPropertyIndex(String name) {
		NMSMibPropImpl template = getMibTemplateByName(name);
		if (template == null)
			return new String[0];
		ArrayList<String> ls = new ArrayList<String>();
		synchronized (hmMibPropsByOidNumber) {
			for (NMSMibPropImpl prop : hmMibPropsByOidNumber.values()) {
				if (prop.oidName.startsWith(name)) {
					ls.add(prop.oidName.substring(prop.oidName.indexOf(".")+1));
				}
			}
		}
		return ls.toArray(new String[0]);
	}
	
	// 加上name, value row
	public Vector<NMSSystemEventImpl> getMibBriefProperties() {
		// Adds a name/value row for every cached property, followed by this agent's stored
		// aliases.
		Vector<NMSSystemEventImpl> vtMsgProps = new Vector<NMSSystemEventImpl>();
		synchronized (hmMibPropsByOidNumber) {
			for (NMSMibPropImpl mibProp : hmMibPropsByOidNumber.values()) {
				NMSSystemEventImpl item = new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue);
				vtMsgProps.add(item);
			}
		}
		for (AliasForMIB a : getDBAlias(dbId)) {
			vtMsgProps.add(new NMSSystemEventImpl(0, a.key, a.value));
		}
		return vtMsgProps;
	}

	public int getMibPropertiesSize(){
		return hmMibPropsByOidNumber.size();
	}
	
	/**
	 * Adds a cache entry for a new instance OID by finding its template. It trims one trailing arc
	 * at a time until a template matches or the device's root OID is reached. For example,
	 * template T and instance T.2.5 give index ".2.5" and name label.2.5. Returns false when no
	 * template matches.
	 */
	private boolean addMibProperty(String oid, String value) {
		String root = deviceType == 0 ? ".1.3.6.1.2.1" : MIBROOT;
		NMSMibPropImpl template = null;
		if (oid.contains(".")) {
			String id = oid;
			do {
				template = getMibTemplate(id);
				if (template != null) break;
				id = id.substring(0, id.lastIndexOf("."));
			} while (id.length() != 0 && !id.equals(root));
		}
		if (template == null) {
			Debug.printThread("MIB template not found. %s, %s", ipAddress, oid);
			return false;
		}
		
		// When another polled agent of the same type already holds this OID, the new entry reuses
		// that agent's oid and oidName strings.
		NMSMibPropImpl refer = null;
		for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents()) {
			if (agent.deviceType == deviceType && (refer=agent.getMibProperty(oid)) != null)
				break;
		}
		
		// replace removes every occurrence of the template OID text, which leaves the trailing
		// instance part.
		String index = oid.replace(template.oid, "");
		NMSMibPropImpl prop = template.clone();
		prop.oid = refer==null ? template.oid + index : refer.oid;
		prop.oidName = refer==null ? template.oidName + index : refer.oidName;
		prop.setValue(value, 0);
		hmMibPropsByOidNumber.put(prop.oid, prop);
		Debug.print(false, (refer==null ? "Property added" : "Property reference added") + " %s, %s",
				ipAddress, prop.oidName);
		return true;
	}

	/**
	 * Applies a full poll result. It converts every varbind, updates or adds the matching
	 * properties, then removes cached properties that the result no longer contains. The OIDs and
	 * subtrees in list are neither updated nor removed here.
	 */
	public void updateMibProperties(SnmpVarBind[] varBinds, String[] list) {
		ArrayList<String> lsFilters = new ArrayList<String>();
		// For type 83, the fTPHistoryCV and fTPDayCV tables are filtered out: each column OID's
		// parent is taken, and every varbind under it is ignored.
		if (deviceType == 83) {
			NMSMibPropImpl historyCV = getMibTemplateByName("fTPHistoryCV");
			if (historyCV != null)
				lsFilters.add(historyCV.oid.substring(0, historyCV.oid.lastIndexOf(".")));
			NMSMibPropImpl dayCV = getMibTemplateByName("fTPDayCV");
			if (dayCV != null)
				lsFilters.add(dayCV.oid.substring(0, dayCV.oid.lastIndexOf(".")));
		}
		
		HashMap<String, String> hmValues = new HashMap<String, String>();
		for (SnmpVarBind varBind : varBinds) {
			String oid = varBind.getObjectID().toString();
			String value = translateSnmpValue(varBind);
			
			boolean ignore = false;
			for (String filter : lsFilters) {
				if (SnmpHelper.isSubOid(filter, oid)) {
					ignore = true;
					break;
				}
			}
			if (!ignore)
				hmValues.put(oid, value);
		}
		
		// contains is overridden so an OID counts as listed when it equals an entry or lies under
		// one.
		ArrayList<String> lsLists = new ArrayList<String>(Arrays.asList(list)) {
			public boolean contains(Object o) {
				for (String s : this)
					if (o.equals(s) || SnmpHelper.isSubOid(s, o.toString()))
						return true;
				return false;
			}
		};
		ArrayList<NMSSystemEventImpl> lsChanges = new ArrayList<NMSSystemEventImpl>();
		for (String oid : hmValues.keySet()) {
			if (lsLists.contains(oid))
				continue;
			
			String value = hmValues.get(oid);
			NMSMibPropImpl prop = getMibProperty(oid);
			// An unknown OID becomes a new property when a template matches and is reported as a
			// change; an OID with no template is dropped.
			if (prop == null) {
				if (addMibProperty(oid, value)) {
					prop = getMibProperty(oid);
					lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
				}
				continue;
			}
			if (prop.setValue(value, 0)) {
				lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
				Debug.printThread(false, "Property changed, %s, %s, value:%s->%s",
						ipAddress, prop.oidName, prop.oldValue, prop.newValue);
			}
		}
		ArrayList<NMSSystemEventImpl> lsRemoves = new ArrayList<NMSSystemEventImpl>();
		// Removal takes the map's own lock because it walks the values while deleting through the
		// iterator.
		synchronized (hmMibPropsByOidNumber) {
            for (Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator(); it.hasNext();) {
                NMSMibPropImpl prop = it.next();
                if (lsLists.contains(prop.oid))
                    continue;
                if (hmValues.containsKey(prop.oid))
                    continue;
                it.remove();
                lsRemoves.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
                Debug.printThread(false, "Property removed, %s, %s", ipAddress, prop.oidName);
            }
		}

		// Clients are told about changes and removals only while the agent counts as connected.
		if (lsChanges.size() != 0 && isConnected()) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this, 
					lsChanges.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
		if (lsRemoves.size() != 0 && isConnected()) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this, 
					lsRemoves.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
	}
	
	/**
	 * Applies a partial result, where list names the subtrees that were queried. A cached property
	 * is removed only when it lies under one of them and is missing from the result. Messages are
	 * posted whatever the connection state, and alarms are re-evaluated afterwards if the broker
	 * has a polled agent with this dbId.
	 */
	public void updateMibProperties1(SnmpVarBind[] varBinds, String[] list) {
		HashMap<String, String> hmValues = new HashMap<String, String>();
		for (SnmpVarBind varBind : varBinds) {
			String oid = varBind.getObjectID().toString();
			String value = translateSnmpValue(varBind);
			hmValues.put(oid, value);
		}
		ArrayList<NMSSystemEventImpl> lsChanges = new ArrayList<NMSSystemEventImpl>();
		for (String oid : hmValues.keySet()) {
			String value = hmValues.get(oid);
			NMSMibPropImpl prop = getMibProperty(oid);
			if (prop == null) {
				if (addMibProperty(oid, value)) {
					prop = getMibProperty(oid);
					lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
				}
				continue;
			}
			if (prop.setValue(value, 0)) {
				lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
			}
		}
		// remove if table not contains oid
		ArrayList<NMSSystemEventImpl> lsRemoves = new ArrayList<NMSSystemEventImpl>();
		synchronized (hmMibPropsByOidNumber) {
			for(Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator(); it.hasNext();) {
				NMSMibPropImpl prop = it.next();
				if (hmValues.containsKey(prop.oid))
					continue;
				
				for (String oid : list) {
					if (prop.oid.equals(oid) || SnmpHelper.isSubOid(oid, prop.oid)) {
						it.remove();
						lsRemoves.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
						Debug.print(false, "Property removed, %s, %s", ipAddress, prop.oidName);
						break;
					}
				}
			}
		}
		if (lsChanges.size() != 0) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this, 
					lsChanges.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
		if (lsRemoves.size() != 0) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this, 
					lsRemoves.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
		
		if (lsChanges.size() != 0 || lsRemoves.size() != 0) {
			NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(dbId);
			if (agent != null) {
				checkAlarmEvent();
			}
		}
	}
	/**
	 * Rack, slot and side counts per device type, built by getDeviceStructure. editAlarms prints a
	 * part of the location only when its count is above 1.
	 */
	public static class DeviceStructure
	{
		public int racks;
		public int slots;
		public int sides;
		public DeviceStructure(int rackNum, int slotNum, int sideNum) {
			this.racks = rackNum;
			this.slots = slotNum;
			this.sides = sideNum;			
		}
}
	
	/**
	 * True only when every name/value pair matches, ignoring case; an empty array gives true. An
	 * uncached property reads as "", which matches only an empty condition value.
	 */
	protected boolean isMibInCondition(String[][] conditions)
	{
		for(String[] condition: conditions)
		{
			String conditionName = condition[0];
			String conditionValue= condition[1];
			if(!getMibPropertyValue(conditionName).equalsIgnoreCase(conditionValue))
				return false;
		}
		return true;
	}
	
	protected boolean isMibInCondition(String name, String condition)
	{
		return getMibPropertyValue(name).equalsIgnoreCase(condition);
	}
	
	/**
	 * A matching exception pair makes the result true before the conditions are checked.
	 */
	protected boolean isMibInCondition(String[][] conditions, String[][] exceptions)
	{
		for(String[] exception: exceptions)
		{
			String conditionName = exception[0];
			String conditionValue= exception[1];
			if(getMibPropertyValue(conditionName).equalsIgnoreCase(conditionValue))
				return true;
		}
		return isMibInCondition(conditions);
	}
	
	/**
	 * Formats the name with each integer from beginIndex through beginIndex+indexNum-1 and
	 * requires every one to match. For example, "portLink.%d" with 1 and 3 checks portLink.1 to
	 * portLink.3; indexNum 0 gives true.
	 */
	protected boolean isMibInConditionMultiIndex(String formatOidName, String condition, int beginIndex, int indexNum)
	{
		for(int i=beginIndex; i<=(beginIndex+indexNum-1); i++)
		{
			if(!isMibInCondition(String.format(formatOidName, i), condition)) return false;
		}
		return true;
	}

	/**
	 * 只有有值且不相同的属性才返回true
	 */
	protected boolean isMibNotInCondition(String oidName, String condition)
	{
		String propValue = getMibPropertyValue(oidName);
		if(propValue.equals("")) return false;
		return !propValue.equalsIgnoreCase(condition);
	}
	
	/**
	 * Template lookups return null in a base agent, so the name- and OID-based lookups above find
	 * nothing unless the agent supplies a template.
	 */
	public NMSMibPropImpl getMibTemplate(String oid)
	{
		return null;
	}

	public NMSMibPropImpl getMibTemplateByName(String name)
	{
		return null;
	}
	
	public NMSMibPropImpl[] getMibTemplates()
	{
		return null;
	}

	/**
	 * Returns clones, so callers can change the copies without touching the map's templates.
	 */
	protected NMSMibPropImpl[] getMibTemplates( HashMap<String,NMSMibPropImpl> hmTemplateMibProps)
	{		
		Vector<NMSMibPropImpl> vtMibProps = new Vector<NMSMibPropImpl>();
		for( NMSMibPropImpl mibProp : hmTemplateMibProps.values() )
		{
			NMSMibPropImpl mibPropClone = mibProp.clone();
			vtMibProps.add( mibPropClone );
		}
		NMSMibPropImpl[] mibProps = new NMSMibPropImpl[vtMibProps.size()];
		return vtMibProps.toArray( mibProps );
	}

	/**
	 * Builds the key from the resolved OID, a ".", and index; for example OID O and index "2" give
	 * "O.2". Returns null when the name does not resolve.
	 */
	public MibParameter getMibParameter(String name, String index)
	{
		String oid = getMibOid(name);
		if(oid == null) return null;
		else return hmMibParameters.get(oid + "." + index);
	}

	/**
	 * Compares the stored text exactly, letter case included, unlike the property checks above.
	 */
	protected boolean getMibParamBoolean(String name, String index, String value)
	{
		MibParameter param = getMibParameter(name, index);
		if(param!=null && param.value.equals(value)) return true;
		else return false;
	}

	/**
	 * True when the parameter exists and equals any one of values.
	 */
	protected boolean getMibParamBoolean(String name, String index, String[] values)
	{
		MibParameter param = getMibParameter(name, index);
		if(param!=null)
		{
			for(String value: values)
				if(param.value.equals(value)) return true;
			return false;
		}
		else return false;
	}

	public int getMibParamCount()
	{
		return hmMibParameters.size();
	}

	// Names the newer callers use for the parameter checks and count above.
	public String getMibParameterValue(String name, String index)
	{
		MibParameter param = getMibParameter(name, index);
		return param == null ? null : param.value;
	}

	public boolean isMibParameter(String name, String index, String value)
	{
		return getMibParamBoolean(name, index, value);
	}

	public boolean isMibParameter(String name, String index, String[] values)
	{
		return getMibParamBoolean(name, index, values);
	}

	public int getMibParameterCount()
	{
		return getMibParamCount();
	}
	
	/**
	 * Replaces the parameter set. Every given parameter is stored under its OID, with the last one
	 * winning on a repeated OID, and stored OIDs absent from parameters are removed.
	 */
	public void updateMibParameters(MibParameter[] parameters)
	{
		HashSet<String> hsOids = new HashSet<String>();
		for(MibParameter param: parameters)
		{
			hsOids.add(param.oid);
			hmMibParameters.put(param.oid, param);
		}
		Iterator<String> it = hmMibParameters.keySet().iterator();
		while(it.hasNext())
		{
			if(!hsOids.contains(it.next()))
				it.remove();
		}
	}

	/**
	 * Changes the value of an existing parameter only; an unknown OID is ignored.
	 */
	public void setMibParameter(String oid, String value)
	{
		MibParameter param = hmMibParameters.get(oid);
		if(param!=null)
		{
			param.value = value;
		}
	}
	/**
	 * Product OID per device type. Types 40, 48/49 and 75/76 follow the Version-dependent roots;
	 * types not listed, including 0, give null.
	 */
	public String getProuctOid()
	{
		switch(deviceType)
		{
		case 21:
		case 24:					return ".1.3.6.1.4.1.4756.1";
		case 25:					return ".1.3.6.1.4.1.4756.11";
		case 30:					return ".1.3.6.1.4.1.4756.10";
		case 31:					return ".1.3.6.1.4.1.4756.29";
		case 32:					return ".1.3.6.1.4.1.4756.13";
		case 33:					return ".1.3.6.1.4.1.4756.47";
		case 34:
		case 35:
		case 36:
		case 37:					return ".1.3.6.1.4.1.4756.124";
		case 40:					return MIBROOT_FRM220;
		case 41:					return ".1.3.6.1.4.1.4756.42";
		case 42:					return ".1.3.6.1.4.1.4756.100";
		case 43:					return ".1.3.6.1.4.1.4756.33";
		case 44:					return ".1.3.6.1.4.1.4756.119";
		case 46:					return ".1.3.6.1.4.1.4756.120";
		case 47:					return ".1.3.6.1.4.1.4756.126";
		case 48:
		case 49:					return MIBROOT_MSW202;
		case 50:					return ".1.3.6.1.4.1.4756.15";
		case 51:					return ".1.3.6.1.4.1.4756.14";
		case 71:					return ".1.3.6.1.4.1.4756.105";
		case 72:					return ".1.3.6.1.4.1.4756.121";
		case 73:					return ".1.3.6.1.4.1.4756.127";
		case 74:					return ".1.3.6.1.4.1.4756.131";
		case 75:
		case 76:					return MIBROOT_IGS812;
		case 77:					return ".1.3.6.1.4.1.4756.128";
		case 78:					return ".1.3.6.1.4.1.4756.133";
		case 79:					return ".1.3.6.1.4.1.4756.143";
		case 82:					return ".1.3.6.1.4.1.4756.136";
		case 83:					return ".1.3.6.1.4.1.4756.148";
		case 84:					return ".1.3.6.1.4.1.4756.138";
		case 85:					return ".1.3.6.1.4.1.4756.108";
		case 86:					return ".1.3.6.1.4.1.4756.146";
		case 87:					return ".1.3.6.1.4.1.4756.103";
		case 90:					return ".1.3.6.1.4.1.4756.144";
		case 91:
		case 92:					return ".1.3.6.1.4.1.4756.145";
		case 93:					return ".1.3.6.1.4.1.4756.149";
		case 94:					return ".1.3.6.1.4.1.4756.150";
		case 95:					return ".1.3.6.1.4.1.4756.151";
		case 96:
		case 97:
		case 98:					return ".1.3.6.1.4.1.4756.153";
		case 99:					return ".1.3.6.1.4.1.4756.156";
		case 100:					return ".1.3.6.1.4.1.4756.171";
		case 101:					return ".1.3.6.1.4.1.4756.170";
		case 102:					return ".1.3.6.1.4.1.4756.174";
		case 103:					return ".1.3.6.1.4.1.4756.176";
		}
		return null;
	}
	
	public String getVersionOid()
	{
		return null;
	}
	
	/**
	 * A base agent shows the version text unchanged.
	 */
	public String getVersion(String version)
	{
		return version;
	}
	
	/**
	 * A base agent has no enterprise name prefix. initMibTemplate and toDateUnsigned64 prepend the
	 * agent's value to object names.
	 */
	public String getMibOidPrefix()
	{
		return null;
	}
	
	/**
	 * Format for DateAndTime values: year, month, day, hours, minutes, seconds and one further
	 * field, filled in by toDateAndTime.
	 */
	protected String getMibDateAndTimeFormat()
	{
		return "%d-%02d-%02d,%02d:%02d:%02d.%d";
	}

	/**
	 * Creates the agent subclass for a stored record. The type is turned into its display name and
	 * back, so a type missing from the current device type tables becomes -2 and gives null. Type
	 * 0 survives through "Generic", and any constructor exception also gives null.
	 */
	public static NMSAgentImpl createAgent(DbData.DbDataAgent dataAgent)
	{
		String typeName = getDeviceTypeName(dataAgent.deviceType);
		int type = getDeviceType(typeName);
		try
		{
			switch(type)
			{
				case 0:						return new EmsAgent_Generic(dataAgent);
				case 21:
				case 24:					return new EmsAgentETU01A(dataAgent);
				case 25:					return new EmsAgent_ERMMUXPLUS(dataAgent);
				case 30:					return new EmsAgentFMUX01A(dataAgent);
				case 31:					return new EmsAgentFMUX01APLUS(dataAgent);
				case 32:					return new EmsAgentFMUX04(dataAgent);
				case 33:					return new EmsAgentFMUX04E(dataAgent);
				case 34:
				case 35:
				case 36:
				case 37:					return new EmsAgentFMUX160(dataAgent);
				// Under Version.isCHT(), type 40 uses EmsAgentCHTFRM220 instead of
				// EmsAgent_FRM220.
				case 40:					if(Version.isCHT()) 	
												return new EmsAgentCHTFRM220(dataAgent);
											else return new EmsAgent_FRM220(dataAgent);
				case 41:					return new EmsAgent_FRM220A(dataAgent);
				case 42:					return new EmsAgent_FRM220A_1000EASX(dataAgent);
				case 43:					return new EmsAgentFRM220_100AS2(dataAgent);
				case 44:					return new EmsAgent_FRM220B(dataAgent);
				case 46:					return new EmsAgentPHB200(dataAgent);
				case 47:					return new EmsAgentCHTFRM220_1000EAS(dataAgent);
				case 48:
				case 49:					return new EmsAgent_MSW202(dataAgent);
				case 50:					return new EmsAgentSML2000(dataAgent);
				case 51:					return new EmsAgentSML5000(dataAgent);
				case 71:					return new EmsAgentIMC1000M(dataAgent);
				case 72:					return new EmsAgent_IGS803(dataAgent);
				case 73:					return new EmsAgent_IGS402(dataAgent);
				case 74:					return new EmsAgentIMC100M(dataAgent);
				case 75:
				case 76:					return new EmsAgent_IGS812(dataAgent);
				case 77:					return new EmsAgent_IGS404(dataAgent);
				case 78: 					return new EmsAgent_IPS803(dataAgent);
				case 79:					return new EmsAgent_IGS804(dataAgent);
				case 82:					return new EmsAgent_MSW4424C(dataAgent);
				case 83:					return new EmsAgent_FRM220R4(dataAgent);
				case 84:					return new EmsAgent_MSW404(dataAgent);
				case 85:					return new EmsAgent_MSW4424A(dataAgent);
				case 86:					return new EmsAgent_GSW3208M2(dataAgent);
				case 87:					return new EmsAgent_GSW1005MS(dataAgent);
				case 90:					return new EmsAgent_ITP800(dataAgent);
				case 91:
				case 92:					return new EmsAgent_ITP802(dataAgent);
				case 93:					return new EmsAgent_ICSG24S4X(dataAgent);
				case 94:					return new EmsAgent_ICSG24S2X(dataAgent);
				case 95:					return new EmsAgent_IGS2804(dataAgent);
				case 96:
				case 97:
				case 98:					return new EmsAgent_I1608(dataAgent);
				case 99:					return new EmsAgent_GSW3424FM(dataAgent);
				case 100:					return new EmsAgent_MSW4428X(dataAgent);
				case 101:					return new EmsAgent_IWA_AR114(dataAgent);
				case 102:					return new EmsAgent_IACCESS(dataAgent);
				case 103:					return new EmsAgent_FRM220A_N(dataAgent);
				default:					return null;
			}
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Builds an agent of the same subclass from the given one, using each class's constructor that
	 * takes an agent. Types not listed, such as 21, 30 or 50, fall back to a plain NMSAgentImpl
	 * copy.
	 */
	public NMSAgentImpl createServerAgent(NMSAgentImpl agent)
	{
		switch(agent.deviceType)
		{
			case 0:						return new EmsAgent_Generic(agent);
			case 25:					return new EmsAgent_ERMMUXPLUS(agent);
			case 33:					return new EmsAgentFMUX04E(agent);
			case 34:
			case 35:
			case 36:
			case 37:					return new EmsAgentFMUX160(agent);
			case 40:					if(Version.isCHT()) 	
											return new EmsAgentCHTFRM220(agent);
										else return new EmsAgent_FRM220(agent);
			case 41:					return new EmsAgent_FRM220A(agent);
			case 42:					return new EmsAgent_FRM220A_1000EASX(agent);
			case 44:					return new EmsAgent_FRM220B(agent);
			case 46:					return new EmsAgentPHB200(agent);
			case 47:					return new EmsAgentCHTFRM220_1000EAS(agent);
			case 48:
			case 49:					return new EmsAgent_MSW202(agent);
			case 71:					return new EmsAgentIMC1000M(agent);
			case 72:					return new EmsAgent_IGS803(agent);
			case 73:					return new EmsAgent_IGS402(agent);
			case 74:					return new EmsAgentIMC100M(agent);
			case 75:
			case 76:					return new EmsAgent_IGS812(agent);
			case 77:					return new EmsAgent_IGS404(agent);
			case 78: 					return new EmsAgent_IPS803(agent);
			case 79:					return new EmsAgent_IGS804(agent);
			case 82:					return new EmsAgent_MSW4424C(agent);
			case 83:					return new EmsAgent_FRM220R4(agent);
			case 84:					return new EmsAgent_MSW404(agent);
			case 85:					return new EmsAgent_MSW4424A(agent);
			case 86:					return new EmsAgent_GSW3208M2(agent);
			case 87:					return new EmsAgent_GSW1005MS(agent);
			case 90:					return new EmsAgent_ITP800(agent);
			case 91:
			case 92:					return new EmsAgent_ITP802(agent);
			case 93:					return new EmsAgent_ICSG24S4X(agent);
			case 94:					return new EmsAgent_ICSG24S2X(agent);
			case 95:					return new EmsAgent_IGS2804(agent);
			case 96:
			case 97:
			case 98:					return new EmsAgent_I1608(agent);
			case 99:					return new EmsAgent_GSW3424FM(agent);
			case 100:					return new EmsAgent_MSW4428X(agent);
			case 101:					return new EmsAgent_IWA_AR114(agent);
			case 102:					return new EmsAgent_IACCESS(agent);
			case 103:					return new EmsAgent_FRM220A_N(agent);
		}
		return new NMSAgentImpl(agent);
	}

	/**
	 * Defaults to one rack, one slot and one side. For example, type 83 has 10 racks, 21 slots and
	 * 5 sides, and type 25 has one rack, 10 slots and 2 sides.
	 */
	public static DeviceStructure getDeviceStructure(int deviceType)
	{
		int rackNum = 1;
		int slotNum = 1;
		int sideNum = 1;
		switch(deviceType)
		{
		case 21:
		case 24:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 71:
		case 74:
			rackNum = 1;
			slotNum = 1;
			sideNum = 2;
			break;
		case 25:
			rackNum = 1;
			slotNum = 10;
			sideNum = 2;
			break;
		case 30:
		case 31:
			rackNum = 1;
			slotNum = 5;
			sideNum = 2;
			break;
		case 40:
		case 44:
			rackNum = 10;
			slotNum = 21;
			sideNum = 3;
			break;
		case 41:
		case 102:
		case 103:
			rackNum = 1;
			slotNum = 21;
			sideNum = 5;
			break;
		case 42:
		case 43:
		case 47:
			rackNum = 1;
			slotNum = 1;
			sideNum = 3;
			break;
		case 50:
			rackNum = 1;
			slotNum = 6;
			sideNum = 1;
			break;
		case 51:
			rackNum = 1;
			slotNum = 17;
			sideNum = 1;
			break;
		case 83:
			rackNum = 10;
			slotNum = 21;
			sideNum = 5;
			break;
		}
		return new DeviceStructure(rackNum, slotNum, sideNum);
	}

	/**
	 * Side numbers 0 to 4 map to the alias property names for the local end and remotes A to D;
	 * other sides give null.
	 */
	public String getAliasSide(int side)
	{
		switch(side)
		{
			case 0:	return "aliasLocal";
			case 1:	return "aliasRemote";
			case 2:	return "aliasRemoteB";
			case 3:	return "aliasRemoteC";
			case 4:	return "aliasRemoteD";
		}
		return null;
	}
	/**
	 * Fills the list only while it is empty, so the first agent of a device type resolves the MAC
	 * objects and later agents reuse them. Names the template lacks are skipped.
	 */
	private void getOidMac_IGS(Vector<String> vtOidNumIGS)
	{
		if(vtOidNumIGS.size()==0)
		{
			for(int i=0; i<oidNameIGSMAC.length; i++)
			{
				NMSMibPropImpl mibPropIGS = getMibTemplateByName(oidNameIGSMAC[i]);
				if(mibPropIGS!=null) vtOidNumIGS.add(mibPropIGS.oid);
			}
		}
	}
	
	private void getOid_GSW3208M2(Vector<String> vtOidNum, String[] oidNameList)
	{
		if(vtOidNum.size()==0)
		{
			for(int i=0; i<oidNameList.length; i++)
			{
				// For example, "BaseMacAddress" is looked up as "ctcBaseMacAddress" when
				// Version.isCTCU() or Version.isCHT() holds, and as "cpeBaseMacAddress" otherwise.
				NMSMibPropImpl mibPropIGS = getMibTemplateByName(((Version.isCTCU() || Version.isCHT())?"ctc":"cpe") + oidNameList[i]);
				if(mibPropIGS!=null) vtOidNum.add(mibPropIGS.oid);
			}
		}
	}

  /**
   * Turns a varbind into display text. It starts from the variable's own text, then applies the
   * device type's MAC, float, Counter64 and add/delete rules, and finally any hmTranslateOids
   * rule; each later match replaces the text of an earlier one.
   */
  public String translateSnmpValue(SnmpVarBind varBinds)
  {
    String oid = varBinds.getObjectID().toString();
    String txt = varBinds.getVariable().toString();

    Vector<String> vtMACOIDNum = new Vector<String>();
    Vector<String> vtFloatOIDNum = new Vector<String>();
    Vector<String> vtCount64OIDNum = new Vector<String>();
    Vector<String> vtAddDelOIDNum = new Vector<String>();

    // For most types the vectors are replaced by the shared static lists rather than filled, so
    // the loops below only read them.
    switch (this.deviceType)
    {
    case 0:
      vtMACOIDNum.add(oidNumMIB2ifPhysAddress);
      break;
    case 34:
    case 35:
    case 36:
    case 37:
      vtMACOIDNum.add(oidNumFMUX160MacAddress);
      break;
    case 46:
      vtMACOIDNum.add(oidNumPHB200MacAddress);
      break;
    case 31:
      // initMibTemplate must have set the date OID before type 31 values are translated, because
      // startsWith needs a non-null prefix.
      if (oid.startsWith(oidNumFmux01APlusEntSysInfoSystemDateAndTime))
        txt = toDateAndTime(varBinds.getVariable()); 
      break;
    case 48:
    case 49:
      vtMACOIDNum = vtOidNumMSW202MAC;
      break;
    case 71:
      vtMACOIDNum.add(oidNumIMC1000MMacAddressLocal);
      vtMACOIDNum.add(oidNumIMC1000MMacAddressRemote);
      break;
    case 72:
      vtMACOIDNum = vtOidNumIGS803MAC;
      break;
    case 73:
      vtMACOIDNum = vtOidNumIGS402MAC;
      break;
    case 74:
      vtMACOIDNum.add(oidNumIMC100MMacAddressLocal);
      vtMACOIDNum.add(oidNumIMC100MMacAddressRemote);
      break;
    case 75:
    case 76:
      vtMACOIDNum = vtOidNumIGS812MAC;
      break;
    case 77:
      vtMACOIDNum = vtOidNumIGS404MAC;
      break;
    case 78:
      vtMACOIDNum = vtOidNumIPS803MAC;
      break;
    case 79:
      vtMACOIDNum = vtOidNumIGS804MAC;
      break;
    case 82:
      vtMACOIDNum = vtOidNumMSW4424CMAC;
      break;
    case 84:
      vtMACOIDNum = vtOidNumMSW404MAC;
      break;
    case 85:
      vtMACOIDNum = vtOidNumMSW4424AMAC;
      break;
    case 86:
      vtMACOIDNum = vtOidNumGSW3208M2MAC;
      vtFloatOIDNum = vtOidNumGSW3208M2Float;
      vtCount64OIDNum = vtOidNumGSW3208M2Count64;
      vtAddDelOIDNum = vtOidNumGSW3208M2AddDel;
      break;
    case 87:
      vtMACOIDNum = vtOidNumGSW1005MSMAC;
      vtFloatOIDNum = vtOidNumGSW1005MSFloat;
      vtCount64OIDNum = vtOidNumGSW1005MSCount64;
      vtAddDelOIDNum = vtOidNumGSW1005MSAddDel;
      break;
    case 90:
      vtMACOIDNum = vtOidNumITP800MAC;
      break;
    case 91:
    case 92:
      vtMACOIDNum = vtOidNumITP802MAC;
      break;
    case 93:
      vtMACOIDNum = vtOidNumICSG24S4XMAC;
      break;
    case 94:
      vtMACOIDNum = vtOidNumICSG24S2XMAC;
      break;
    case 95:
      vtMACOIDNum = vtOidNumIGS2804MAC;
      break;
    case 96:
    case 97:
    case 98:
      vtMACOIDNum = vtOidNumI1608MAC;
      break;
    default:
      break;
    }

    for (String macNum : vtMACOIDNum)
    {
      // Adding "." keeps sibling objects apart: object ".1.2.3" matches instance ".1.2.3.1" but
      // not ".1.2.30.1".
      if (oid.startsWith(macNum + "."))
      {
        txt = toMacAddressString(varBinds.getVariable());

        break;
      }
    }

    for (String floatNum : vtFloatOIDNum)
    {
      if (oid.startsWith(floatNum + "."))
      {
        txt = toFloatString(varBinds.getVariable());

        break;
      }
    }

    for (String cnt64Num : vtCount64OIDNum)
    {
      if (oid.startsWith(cnt64Num + "."))
      {
        txt = toCounter64String(varBinds.getVariable());

        break;
      }
    }

    for (String addDelNum : vtAddDelOIDNum)
    {
      if (oid.startsWith(addDelNum + "."))
      {
        // Action objects read back as empty text.
        txt = "";

        break;
      }
    }

    // The first list containing an object that covers the OID decides the conversion; HashMap
    // order decides which conversion type is tried first.
    if (hmTranslateOids.containsKey(Integer.valueOf(this.deviceType)))
    {
      NMSAgentImpl.TranslateType type = null;
      HashMap<TranslateType, ArrayList<String>> hmOids = hmTranslateOids.get(Integer.valueOf(this.deviceType));

      for (TranslateType key : hmOids.keySet()) {
        for (String oid2 : hmOids.get(key)) {
          if (oid.startsWith(oid2 + "."))
          {
            type = key;

            break;
          }

        }

        if (type != null) {
          break;
        }
      }
      if (type != null) {
        switch (type)
        {
        case ETHERTYPE:
          // Shows the decimal value in upper-case hex, so "4660" becomes "1234".
          txt = String.format("%X", new Object[] { Integer.valueOf(Integer.parseInt(txt)) });

          break;
        case MACADDRESS:
          txt = toMacAddress(varBinds.getVariable());

          break;
        case PORTLIST:
          txt = toPortList(varBinds.getVariable());

          break;
        case VLANLIST:
          txt = toVlanList(varBinds.getVariable());

          break;
        case COUNTER64:
          // Counter64 text such as "0x1F" loses its "0x" and is read as hex, giving "31".
          txt = new BigInteger(txt.replace("0x", ""), 16) + "";

          break;
        case DATEANDTIME:
          txt = toDateAndTime(varBinds.getVariable());

          break;
        case DATEUNSIGNED64:
          txt = toDateUnsigned64(varBinds.getVariable());

          break;
        case INETADDRESSIPV6:
          txt = toIp6Address(varBinds.getVariable());

          break;
        case STPBRIDGE:
          txt = toStpBridge(varBinds.getVariable());

          break;
        case OCTER:
          break;
        }
       }
    }

    return txt;
  }

  /**
   * Reverses the read conversions for a value about to be written. Returns the input unchanged
   * when the device type has no list, the OID matches none, or the matched type has no write
   * conversion.
   */
  public String translateSnmpSetValue(String oid, String value)
  {
    String val = null;
    if (hmTranslateOids.containsKey(Integer.valueOf(this.deviceType))) {
      NMSAgentImpl.TranslateType type = null;
      HashMap<TranslateType, ArrayList<String>> hmOids = hmTranslateOids.get(Integer.valueOf(this.deviceType));

      for (TranslateType key : hmOids.keySet()) {
        for (String oid2 : hmOids.get(key)) {
          if (oid.startsWith(oid2 + "."))
          {
            type = key;

            break;
          }

        }

        if (type != null) {
          break;
        }
      }
      if (type != null) {
        switch (type)
        {
        case ETHERTYPE:
          // For example, "1234" is read as hex and written as "4660".
          val = Integer.parseInt(value, 16) + "";

          break;
        case MACADDRESS:
          val = toMacAddressValue(value);

          break;
        case PORTLIST:
          val = toPortListValue(value);

          break;
        case VLANLIST:
          val = toVlanListValue(value);

          break;
        case OCTER:
          val = toOcterValue(value);

          break;
        default:
          break;
        }
      }
    }

    return val == null ? value : val;
  }

  /**
   * Reads a bridge id: the first two bytes give a big-endian priority and the next six are joined
   * as dash-separated hex. For example, first bytes 0x80 0x00 give priority 32768. The value needs
   * at least 8 bytes.
   */
  private String toStpBridge(SnmpVar snmpVar)
  {
    byte[] bytes = snmpVar.toBytes();

    int priority = 0;
    priority = (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF;

    String mac = "";
    for (int i = 2; i <= 7; i++) {
      mac = mac + (i == 2 ? "" : "-") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }
    return priority + "." + mac;
  }

  /**
   * Reads a DateAndTime of 7 or 8 bytes. The first two bytes give a big-endian year (0x01 0x02
   * gives 258), the next five fill the format directly, and the last field is 0 when the eighth
   * byte is absent. Other lengths fall back to the variable's text.
   */
  private String toDateAndTime(SnmpVar snmpVar)
  {
    String dateTime = null;
    byte[] bytes = snmpVar.toBytes();
    if ((bytes.length == 7) || (bytes.length == 8)) {
      int year = ((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF);
      dateTime = String.format(getMibDateAndTimeFormat(), new Object[] { Integer.valueOf(year), Byte.valueOf(bytes[2]), Byte.valueOf(bytes[3]), Byte.valueOf(bytes[4]), Byte.valueOf(bytes[5]), Byte.valueOf(bytes[6]), Byte.valueOf(bytes.length == 7 ? 0 : bytes[7]) });
    }
    else {
      dateTime = snmpVar.toString();
    }
    return dateTime;
  }

  // Seconds value whose two 4-byte halves are each little-endian, shifted by the
  // device's time zone offset in minutes and shown in UTC.
  private String toDateUnsigned64(SnmpVar snmpVar) {
    byte[] b = snmpVar.toBytes();
    long value = 0L;

    // For example, bytes 01 00 00 00 02 00 00 00 give 1 in the high half and 2 in the low half, so
    // value is 4294967298.
    for (int i = 0; i < 4; i++) {
      value |= (b[i] & 0xFFL) << 8 * i;
    }

    value <<= 32;

    for (int i = 4; i < 8; i++) {
      value |= (b[i] & 0xFFL) << 8 * (i - 4);
    }
    // The offset property holds minutes, so 60 minutes add 3600 seconds before the conversion to
    // milliseconds. A missing or non-numeric value leaves the offset at 0.
    int offset = 0;
    try {
      offset = Integer.parseInt(getMibPropertyValue(getMibOidPrefix() + "DaylightSavingConfigGlobalsTimeZoneOffset.0"));
    }
    catch (Exception e) {  }
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis((value + offset * 60) * 1000L);

    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    df.setTimeZone(TimeZone.getTimeZone("UTC"));

    return df.format(cal.getTime());
  }

  /**
   * Joins every byte as two lower-case hex digits separated by colons. A null variable gives null
   * and an empty one gives "".
   */
  private String toMacAddressString(SnmpVar snmpVar)
  {
    if (snmpVar == null)
      return null;
    String macAddr = "";
    byte[] bytes = snmpVar.toBytes();
    for (int i = 0; i < bytes.length; i++) {
      int hex = bytes[i] & 0xFF;
      if (i == 0)
        macAddr = macAddr + String.format("%02x", new Object[] { Integer.valueOf(hex) });
      else {
        macAddr = macAddr + String.format(":%02x", new Object[] { Integer.valueOf(hex) });
      }
    }
    return macAddr;
  }

  /**
   * Same as toMacAddressString but with dashes; toMacAddressValue turns the dashes back into
   * colons for writing.
   */
  private String toMacAddress(SnmpVar snmpVar)
  {
    byte[] bytes = snmpVar.toBytes();
    String addr = "";
    for (int i = 0; i < bytes.length; i++) {
      addr = addr + (i == 0 ? "" : "-") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }
    return addr;
  }

  private String toMacAddressValue(String value) {
    return value.replace("-", ":");
  }

  private String toIp6Address(SnmpVar snmpVar) {
    return IpHelper.toAddress(snmpVar.toBytes());
  }

  private String toPortList(SnmpVar snmpVar) {
    return BitHelper.toBitList(snmpVar.toBytes());
  }

  /**
   * Builds a quoted, colon-separated hex octet string from the port list. A result of two
   * characters or fewer gets ":00" appended, so a single octet 0x80 becomes "'80:00'".
   */
  private String toPortListValue(String value) {
    byte[] bytes = BitHelper.bitBytes(value);
    String txt = "";
    for (int i = 0; i < bytes.length; i++) {
      txt = txt + (i == 0 ? "" : ":") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }
    if (txt.length() <= 2) {
      txt = txt + ":00";
    }
    return "'" + txt + "'";
  }

  private String toVlanList(SnmpVar snmpVar) {
    return BitHelper.toBitList(snmpVar.toBytes());
  }

  /**
   * Pads the VLAN bitmap with "00" octets up to 128 octets, so 2 octets get 126 more. Longer input
   * is not shortened.
   */
  private String toVlanListValue(String value) {
    byte[] bytes = BitHelper.bitBytes(value);
    String txt = "";
    for (int i = 0; i < bytes.length; i++) {
      txt = txt + (i == 0 ? "" : ":") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }

    // pad to 128 bytes
    for (int i = 0; i < 128 - bytes.length; i++)
      txt = txt + (txt.length() == 0 ? "" : ":") + "00";
    return "'" + txt + "'";
  }

  private String toOcterValue(String value) {
    return "'" + value + "'";
  }

  /**
   * Reads the bytes as hex and reinterprets the low 32 bits as a float, so 3F 80 00 00 gives
   * "1.0". An empty value, or one too large for a signed long, makes parseLong throw
   * NumberFormatException.
   */
  private String toFloatString(SnmpVar snmpVar)
  {
    String hexString = getSnmpHexString(snmpVar);
    if (hexString == null) return null;

    Long i = Long.valueOf(Long.parseLong(hexString, 16));
    Float f = Float.valueOf(Float.intBitsToFloat(i.intValue()));
    return f + "";
  }

  /**
   * Reads the bytes as one hex number, so 01 00 gives "256". An empty value, or one above
   * Long.MAX_VALUE, makes parseLong throw NumberFormatException.
   */
  private String toCounter64String(SnmpVar snmpVar)
  {
    String hexString = getSnmpHexString(snmpVar);
    if (hexString == null) return null;

    Long i = Long.valueOf(Long.parseLong(hexString, 16));
    return i + "";
  }

  /**
   * Produces two lower-case hex digits per byte; a null variable gives null.
   */
  private String getSnmpHexString(SnmpVar snmpVar)
  {
    if (snmpVar == null) return null;
    String hexString = "";
    byte[] bytes = snmpVar.toBytes();
    for (int i = 0; i < bytes.length; i++) {
      int hex = bytes[i] & 0xFF;
      hexString = hexString + String.format("%02x", new Object[] { Integer.valueOf(hex) });
    }
    return hexString;
  }

  /**
   * Any non-zero rackSlots counts as connected. The copy constructor copies rackSlots, so a copy
   * starts in its source's state.
   */
  public boolean isConnected()
  {
    if (this.rackSlots != 0) {
      return true;
    }
    return false;
  }

  // rackSlots doubles as the connection flag
  public void setConnected(boolean connected)
  {
    // Disconnecting drops cached properties, parameters, interface states and maintained alarm
    // events without sending messages; alarm definitions and inventory stay.
    if (connected) {
      this.rackSlots = 1;
    }
    else {
      this.rackSlots = 0;
      this.hmMibPropsByOidNumber.clear();
      this.hmMibParameters.clear();
      this.hmInterfaces.clear();
      this.hmMaintainedAlarmEvents.clear();
    }
  }

  /**
   * Matches stored alarm definitions against the database defaults and loads them into vtAlarms.
   * When there is no stored list, nothing is loaded; an empty list gets the device defaults;
   * otherwise each location gains missing defaults and loses rows its defaults lack. Any failed
   * database write returns at once, before anything is loaded.
   */
  private void initAlarm()
  {
    DbDriver dbDriver = ServerFrame.getDbDriver();

    Vector<NMSDeviceAlarmImpl> vtDbAlarms = dbDriver.getAlarms(this.dbId);
    if (vtDbAlarms == null) {
      return;
    }
    if (vtDbAlarms.size() == 0) {
      Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = dbDriver.getDefaultAlarms(this.dbId, this.deviceType);
      for (NMSDeviceAlarmImpl alarm : vtDefaultAlarms) {
        if (!dbDriver.addDeviceAlarm(alarm))
          return;
      }
    }
    else {
      int rack = -1;
      int slot = -1;
      int side = -1;

      Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = null;
      for (NMSDeviceAlarmImpl dbAlarm : vtDbAlarms) {
        // Defaults are fetched again whenever a row's location differs from the previous row's, so
        // only consecutive rows of one location share a fetch.
        if ((dbAlarm.rack != rack) || (dbAlarm.slot != slot) || (dbAlarm.side != side)) {
          vtDefaultAlarms = null;
          int modelId = 0;
          // The listed types use the model stored on each row; all other types use the device
          // type.
          switch (this.deviceType)
          {
          case 34:
          case 35:
          case 36:
          case 37:
          case 40:
          case 41:
          case 42:
          case 47:
          case 83:
          case 103:
            modelId = dbAlarm.modelId;

            break;
          default:
            modelId = this.deviceType;
            break;
          }

          vtDefaultAlarms = dbDriver.getDefaultAlarms(this.dbId, this.deviceType, dbAlarm.rack, dbAlarm.slot, dbAlarm.side, modelId);

          for (NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms) {
            boolean isExisted = false;

            for (NMSDeviceAlarmImpl alarm : vtDbAlarms) {
              if ((dfAlarm.rack == alarm.rack) && (dfAlarm.slot == alarm.slot) && (dfAlarm.side == alarm.side) && (dfAlarm.type == alarm.type) && (dfAlarm.idx == alarm.idx)) {
                isExisted = true;

                break;
              }
            }

            if ((!isExisted) && 
              (!dbDriver.addDeviceAlarm(dfAlarm))) {
              return;
            }
          }

          rack = dbAlarm.rack;
          slot = dbAlarm.slot;
          side = dbAlarm.side;
        }

        boolean isExisted = false;

        for (NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms) {
          if ((dbAlarm.rack == dfAlarm.rack) && (dbAlarm.slot == dfAlarm.slot) && (dbAlarm.side == dfAlarm.side) && (dbAlarm.type == dfAlarm.type) && (dbAlarm.idx == dfAlarm.idx)) {
            isExisted = true;

            break;
          }
        }

        if ((!isExisted) && 
          (!dbDriver.deleteAlarm(dbAlarm.agentId, dbAlarm.rack, dbAlarm.slot, dbAlarm.side, dbAlarm.type, dbAlarm.idx))) {
          return;
        }
      }
    }

    // Reloads after the inserts and deletes, and adds each row not already held in memory.
    vtDbAlarms = dbDriver.getAlarms(this.dbId);
    for (NMSDeviceAlarmImpl dbAlarm : vtDbAlarms) {
      if (getAlarm(dbAlarm.rack, dbAlarm.slot, dbAlarm.side, dbAlarm.type, dbAlarm.idx) == null)
        this.vtAlarms.add(dbAlarm);
    }
  }
		
	
	
	
	
	
	//////////////////////////////////////////////////////////////////////////////
	// Alarm
	//////////////////////////////////////////////////////////////////////////////
	public boolean checkAlarmModel(int rack, int slot, int side, int tplId) {
		// Unless the broker's polled agent for this dbId equals this instance, returns true
		// without changing anything.
		NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(this.dbId);
		if (agent == null || !agent.equals(this)) {
			return true;
		}
		
		NMSDeviceAlarmImpl[] alarms = this.getAlarms(rack, slot, side);
		// If the location's alarms already use the template's model, nothing is needed. A
		// different model means the location's alarms are replaced by the new model's defaults.
		if (alarms.length > 0 && alarms[0].modelId == tplId) {
			return true;
		} else if (alarms.length > 0) {
			boolean isRemoved = false;
			synchronized (vtAlarms) {
				for (int i = 0; i < vtAlarms.size(); i++) {
					NMSDeviceAlarm alarm = vtAlarms.get(i);
					boolean isExisted = false;
					// Side 0 clears every side of the rack and slot, not only side 0.
					if (side == 0) {
						if (alarm.rack == rack && alarm.slot == slot) {
							isExisted = true;
						}
					} else {
						if (alarm.rack == rack && alarm.slot == slot && alarm.side == side) {
							isExisted = true;
						}
					}
					if (isExisted) {
						vtAlarms.remove(i);
						isRemoved = true;
						i--;
					}
				}
			}
			
			if (isRemoved) {
				if (!ServerFrame.getDbDriver().deleteAlarm(this.dbId, rack, slot, side)) {					
					return false;
				}
			}
		}
		
		// Adds each default the location lacks, in memory first and then in the database. Returns
		// false on the first failed insert.
		Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = this.getDefaultAlarms(rack, slot, side);
		for (NMSDeviceAlarmImpl alarm : vtDefaultAlarms) {
			if (this.getAlarm(alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx) == null) {
				vtAlarms.add(alarm);
				if (!ServerFrame.getDbDriver().addDeviceAlarm(alarm)) {
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Returns the alarm definitions at one exact rack, slot and side.
	 */
	public NMSDeviceAlarmImpl[] getAlarms(int rack, int slot, int side) {
		Vector<NMSDeviceAlarmImpl> vtTempAlarms = new Vector<NMSDeviceAlarmImpl>();
		synchronized (vtAlarms) {
			for (NMSDeviceAlarmImpl alarm : vtAlarms) {
				if (alarm.rack == rack && alarm.slot == slot && alarm.side == side) {
					vtTempAlarms.add(alarm);
				}
			}
		}
		return vtTempAlarms.toArray(new NMSDeviceAlarmImpl[vtTempAlarms.size()]);
	}
	
	public NMSDeviceAlarmImpl getAlarm(int rack, int slot, int side, int type, int idx) {
		synchronized (vtAlarms) {
			for (NMSDeviceAlarmImpl alarm : vtAlarms) {
				if (alarm.rack == rack && alarm.slot == slot && alarm.side == side
					&& alarm.type == type && alarm.idx == idx) {
					return alarm;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns all alarm definitions whose model is tplId, across every location.
	 */
	public NMSDeviceAlarmImpl[] getAlarms(int tplId) {
		Vector<NMSDeviceAlarmImpl> vtTempAlarms = new Vector<NMSDeviceAlarmImpl>();
		synchronized (vtAlarms) {
			for (NMSDeviceAlarmImpl alarm : vtAlarms) {
				if (alarm.modelId == tplId) {
					vtTempAlarms.add(alarm);
				}
			}
		}
		return vtTempAlarms.toArray(new NMSDeviceAlarmImpl[vtTempAlarms.size()]);
	}
	
	/**
	 * Picks the model whose defaults apply at a location. Types 34-37, 40, 47 and 83 ask
	 * getCardType with remoteLinkId side - 1. Types 41, 102 and 103 look up the card at slot and
	 * side + 1, except at slot 0 side 0. Type 42 looks up by side + 1. A missing card gives model
	 * 0.
	 */
	public Vector<NMSDeviceAlarmImpl> getDefaultAlarms(int rack, int slot, int side) {
		int remoteLinkId = side - 1;
		int model = 0;
		switch (deviceType) {
			case 34:
			case 35:
			case 36:
			case 37:
			case 40:
			case 47:
			case 83:
				model = getCardType(rack, side, slot, remoteLinkId, null);
				break;
			case 41:
				if (slot == 0 && side == 0) {
					model = deviceType;
				} else {
					// The casts require the instance to be that subclass, which createAgent and
					// createServerAgent produce for these types.
					EmsAgent_FRM220A frmAgent = (EmsAgent_FRM220A)this;
					Card_FRM220A card = frmAgent.getCard(slot, side + 1);
					if (card != null) {
						model = card.model;
					}
				}
				break;
			case 42:
				EmsAgent_FRM220A_1000EASX easx_frmAgent = (EmsAgent_FRM220A_1000EASX)this;
				Card_1000EASX easx_card = easx_frmAgent.getCard(side + 1);
				if (easx_card != null) {
					model = easx_card.model;
				}
				break;
			case 103:
				if (slot == 0 && side == 0) {
					model = deviceType;
				} else {
					EmsAgent_FRM220A_N iumFrmAgent = (EmsAgent_FRM220A_N)this;
					Card_FRM220A frm220aCard = iumFrmAgent.getCard(slot, side + 1);
					if (frm220aCard != null) {
						model = frm220aCard.model;
					}
				}
				break;
			case 102:
				if (slot == 0 && side == 0) {
					model = deviceType;
				} else {
					EmsAgent_IACCESS iaccessAgent = (EmsAgent_IACCESS)this;
					Card_IAccess iaccess = iaccessAgent.getCard(slot, side + 1);
					if (iaccess != null) {
						model = iaccess.model;
					}
				}
				break;
			default:
				model = deviceType;
				break;
		}
		
		return ServerFrame.getDbDriver().getDefaultAlarms(this.dbId, this.deviceType, rack, slot, side, model);
	}
	
	/**
	 * Applies edited alarm settings, skipping alarms of other agents and unknown locations. An
	 * edit counts when its model matches the stored one or equals the device type, and only
	 * changed alarms are written. Alarm events are re-evaluated either way, and one user action
	 * entry is logged for the last changed alarm.
	 */
	public void editAlarms(NMSDeviceAlarm[] alarms, String username) {
		DeviceStructure structure = getDeviceStructure(deviceType);
		int actionId = Language.ClientActCodeEdtDeviceAlarm.id;
		
		NMSDeviceAlarm logAlarm = null;
		for (NMSDeviceAlarm newAlarm : alarms) {
			if (newAlarm.agentId != this.dbId) {
				continue;
			}
			
			NMSDeviceAlarmImpl alarm = getAlarm(newAlarm.rack, newAlarm.slot, newAlarm.side, newAlarm.type, newAlarm.idx);
			if (alarm == null) {
				continue;
			}
			
			if (newAlarm.modelId == alarm.modelId || newAlarm.modelId == deviceType) {
				if (alarm.severity != newAlarm.severity
					|| alarm.isEnable != newAlarm.isEnable
					|| !alarm.param.equals(newAlarm.param)) {
					alarm.severity = newAlarm.severity;
					alarm.isEnable = newAlarm.isEnable;
					alarm.param = newAlarm.param;
					ServerFrame.getDbDriver().editDeviceAlarm(alarm);
					logAlarm = newAlarm;
				}
			}
		}
		this.checkAlarmEvent();
		
		if (logAlarm == null) {
			return;
		}
			
		// The location text lists only the parts the device has more than one of. For example,
		// type 83 with rack 2, slot 5 and side 1 gets rack, slot and remote A parts, while a
		// device with one rack, slot and side gets the device label.
		String location = "";
		if (structure.racks > 1) {
			location += ("[" + Language.AlarmLocationRack.id + ":" + logAlarm.rack + "]");
		}
		if (structure.slots > 1) {
			location += ("[" + Language.AlarmLocationSlot.id + ":" + logAlarm.slot + "]");
		}
		if (structure.sides > 1) {
			if (logAlarm.side == 0) {
				location += ("[" + Language.AlarmLocationLocal.id + "]");
			} else if (logAlarm.side == 1) {
				location += ("[" + Language.AlarmLocationRemoteA.id + "]");
			} else if (logAlarm.side == 2) {
				location += ("[" + Language.AlarmLocationRemoteB.id + "]");
			} else if (logAlarm.side == 3) {
				location += ("[" + Language.AlarmLocationRemoteC.id + "]");
			} else if (logAlarm.side == 4) {
				location += ("[" + Language.AlarmLocationRemoteD.id + "]");
			}
		}
		if (location.length() == 0) {
			location += ("[" + Language.AlarmLocationDevice.id + "]");
		}
		String content = Language.ClientActContentCodeNode.id + ":" + this.dbId + ","
					   + Language.ClientActContentCodeLocation.id + ":" + location;
		
		ServerFrame.getDbDriver().addUserActionLog(username, actionId, content);
	}
	
	/**
	 * Copies the settings onto every in-memory alarm whose model is that of alarms[0] and whose
	 * type and idx match, across all locations. alarms must be non-empty, and nothing is written
	 * to the database here.
	 */
	public void updateAlarms_Global(NMSDeviceAlarm[] alarms) {
		NMSDeviceAlarmImpl[] alarmsByModel = getAlarms(alarms[0].modelId);
		if (alarmsByModel.length == 0) {
			return;
		}
		
		synchronized (alarmsByModel) {
			for (NMSDeviceAlarmImpl alarm : alarmsByModel) {
				for (NMSDeviceAlarm newAlarm : alarms) {
					if (alarm.type == newAlarm.type && alarm.idx == newAlarm.idx) {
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
	 * Creates the list for a severity the first time it is used.
	 */
	private void addMaintainedAlarmEvent(NMSAlarmEventImpl alarm) {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarms = hmMaintainedAlarmEvents.get(alarm.severity);
			if (vtAlarms == null) {
				vtAlarms = new Vector<NMSAlarmEventImpl>();
				hmMaintainedAlarmEvents.put(alarm.severity, vtAlarms);
			}
			vtAlarms.add(alarm);
		}
	}
	
	/**
	 * Removal relies on the event's equals; an unknown severity is ignored.
	 */
	private void removeMaintainedAlarmEvent(NMSAlarmEventImpl alarm) {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarms = hmMaintainedAlarmEvents.get(alarm.severity);
			if (vtAlarms == null) {
				return;
			}
			vtAlarms.remove(alarm);
		}
	}
	
	/**
	 * Returns a new flat list across all severities, ordered by the map's severity order.
	 */
	public Vector<NMSAlarmEventImpl> getAlarmEvents() {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
			
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtSeverityAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				for (NMSAlarmEventImpl alarmEvent : vtSeverityAlarmEvents) {
					vtAlarmEvents.add(alarmEvent);
				}
			}
			return vtAlarmEvents;
		}
	}
	
	/**
	 * Sets the acknowledgement on the first maintained event with the same dbId and announces it
	 * as coming from client. Returns false when no event matches.
	 */
	public boolean ackAlarmEvent(NMSAlarmEventImpl alarmEvent,  ClientSession client) {
		synchronized (hmMaintainedAlarmEvents) {
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				if (vtAlarmEvents == null) {
					continue;
				}
				
				for (NMSAlarmEventImpl maintainedEvent : vtAlarmEvents) {
					if (maintainedEvent.dbId == alarmEvent.dbId) {
						maintainedEvent.isAck = alarmEvent.isAck;
						
						NMSEvent[] events = new NMSEvent[]{maintainedEvent};
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ACKED, this, events);
						message.announcer = client.id;
						
						ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public void checkCard() {
	}
	
	/**
	 * Recomputes alarm events and reports the difference from the maintained set. Events no longer
	 * present are cleared with a trap, a closed log entry and an off message; new events are added
	 * with a trap, a log entry and an on message. The types listed in the switch raise no events
	 * here.
	 */
	public void checkAlarmEvent() {		
		switch (deviceType) {
			case 21:
			case 22:
			case 23:
			case 24:
			case 30:
			case 31:
			case 32:
			case 43:
			case 50:
			case 51:
				return;
			default:
				break;
		}
		
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarms = checkSeverityAlarmEvent();
			ArrayList<NMSAlarmEventImpl> lsAddedAlarms = new ArrayList<NMSAlarmEventImpl>();
			ArrayList<NMSAlarmEventImpl> lsRemovedAlarms = new ArrayList<NMSAlarmEventImpl>();
			
			for (NMSAlarmEventImpl alarm : vtAlarms) {
				Vector<NMSAlarmEventImpl> vt = hmMaintainedAlarmEvents.get(alarm.severity);
				// Membership uses NMSAlarmEventImpl.equals, so an event counts as new only when no
				// equal event is maintained under its severity.
				if (vt == null || !vt.contains(alarm)) {
					lsAddedAlarms.add(alarm);
				}
			}	
			
			for (Vector<NMSAlarmEventImpl> vt : hmMaintainedAlarmEvents.values()) {
				for (NMSAlarmEventImpl alarm : vt) {
					if (!vtAlarms.contains(alarm)) {
						lsRemovedAlarms.add(alarm);
					}
				}
			}
			
			// Clearings are handled before additions. Cleared events get the current time for the
			// trap and log, while raised events get a null time.
			if (lsRemovedAlarms.size() != 0) {
				for (NMSAlarmEventImpl alarm : lsRemovedAlarms) {
					this.removeMaintainedAlarmEvent(alarm);
				}
				NMSAlarmEventImpl[] alarms = lsRemovedAlarms.toArray(new NMSAlarmEventImpl[0]);
				String time = TimeHelper.getCurrentTime();
				ServerFrame.getBroker().sendTrapEvent(this, alarms, time);
				ServerFrame.getDbDriver().editAlarmLog(alarms, time);
				
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_OFF, this, alarms);
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
			}
			
			if (lsAddedAlarms.size() != 0) {
				for (NMSAlarmEventImpl alarm : lsAddedAlarms) {
					this.addMaintainedAlarmEvent(alarm);
				}
				NMSAlarmEventImpl[] alarms = lsAddedAlarms.toArray(new NMSAlarmEventImpl[0]);
				ServerFrame.getBroker().sendTrapEvent(this, alarms, null);
				ServerFrame.getDbDriver().addAlarmLog(this.dbId, alarms);
				
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ON, this, alarms);
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
			}
			
			int size = 0;
			for (Vector<NMSAlarmEventImpl> vt : hmMaintainedAlarmEvents.values()) {
				size += vt.size();
			}
			
			Debug.print(false, "Check alarm, %s, alarms:%s", new Object[]{this.ipAddress, Integer.valueOf(size)});
			
			// Any interface whose status differs from its previous report triggers one
			// interface-changed event.
			if (this.checkInterfaces()) {
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.DEVICE_INTERFACE_CHANGED, null, null);
			}
		}
	}
	
	/**
	 * A polling error replaces the device checks with a single critical device alarm. Otherwise
	 * the device checks run, and if they throw, the exception is logged and any events added
	 * before it are kept.
	 */
	private Vector<NMSAlarmEventImpl> checkSeverityAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();		
		if (error != ErrorType.NONE) {
			Language.LangObject msg = null;
			switch (error) {
				case POLLING_TIMEOUT:
					msg = Language.AlarmMsg1;
					break;
				case POLLING_ERROR:
					msg = Language.AlarmMsg174;
					break;
				case POLLING_WRONGTYPE:
					msg = Language.AlarmMsg175;
					break;
				case POLLING_NOPROTPERY:
					msg = Language.AlarmMsg176;
					break;
				default:
					break;
			}
			if (msg != null) {
				String location = "[" + Language.AlarmLocationDevice.id + "]";
				addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_CRITICAL, location, msg);
				return vtAlarmEvents;
			}
		}
		
		try {
			this.checkSeverityAlarmEvent(vtAlarmEvents);
		} catch (Exception e) {
			e.printStackTrace();
			Debug.print(String.format("Check alarm event failed. %s, %s", this.ipAddress, this.name));
		}
		return vtAlarmEvents;
	}
	
	/**
	 * Hook for the device checks; a base agent adds no events.
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) throws Exception {
		//do nothing
	}
	
	/**
	 * Returns the highest severity among maintained events, critical before major before minor, or
	 * null when there are none.
	 */
	public Language.LangObject getAlarmStatus() {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.id + "");
			if (vtCriticalAlarms != null && vtCriticalAlarms.size() > 0) {
				return NMSAlarmEventImpl.SEVERITY_CRITICAL;
			} else {
				Vector<NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.id + "");
				if (vtMajorAlarms != null && vtMajorAlarms.size() > 0) {
					return NMSAlarmEventImpl.SEVERITY_MAJOR;
				} else {
					Vector<NMSAlarmEventImpl> vMinorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.id + "");
					if (vMinorAlarms != null && vMinorAlarms.size() > 0) {
						return NMSAlarmEventImpl.SEVERITY_MINOR;
					}
				}
			}
		}
		return null;
	}


	/**
	 * Same ordering, but counting only events whose location text equals location exactly.
	 */
	public Language.LangObject getAlarmStatus(String location)
	{
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get("" + NMSAlarmEventImpl.SEVERITY_CRITICAL.id);
			if ((vtCriticalAlarms != null) && (vtCriticalAlarms.size() > 0))
				for (NMSAlarmEventImpl alarmEvent : vtCriticalAlarms)
					if (alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_CRITICAL;

			Vector<NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get("" + NMSAlarmEventImpl.SEVERITY_MAJOR.id);
			if ((vtMajorAlarms != null) && (vtMajorAlarms.size() > 0))
				for (NMSAlarmEventImpl alarmEvent : vtMajorAlarms)
					if (alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_MAJOR;

			Vector<NMSAlarmEventImpl> vtMinorAlarms = hmMaintainedAlarmEvents.get("" + NMSAlarmEventImpl.SEVERITY_MINOR.id);
			if ((vtMinorAlarms != null) && (vtMinorAlarms.size() > 0))
				for (NMSAlarmEventImpl alarmEvent : vtMinorAlarms)
					if (alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_MINOR;

			return null;
		}
	}

	/**
	 * oldStatus changes only in setInterface, so an interface keeps reporting a change until its
	 * next report.
	 */
	protected boolean checkInterfaces()
	{
		for (DeviceInterface inf : hmInterfaces.values())
			if (inf.isStatusChanged())
				return true;

		return false;
	}

	/**
	 * Loads stored inventory keyed by location; a later record for the same location replaces an
	 * earlier one.
	 */
	private void initInventory()
	{
		Inventory[] ivs = ServerFrame.getDbDriver().getInventory(dbId);
		if (ivs == null)
			return;
		for (Inventory iv : ivs)
			hmInventories.put(iv.getLocation(), iv);
	}

	/**
	 * Compares the device's current inventory with the stored records. Known locations are marked
	 * on or off line, new ones are stored with status 1, changed fields are saved, and one message
	 * goes to clients when anything changed. A null inventory, as from the base getInventory,
	 * skips everything.
	 */
	public void checkInventory()
	{
		Vector<ServerInventoryInfo> infos = getInventory();
		if (infos == null)
			return;
		HashSet<String> hsInfos = new HashSet<String>();
		for (ServerInventoryInfo info : infos)
			hsInfos.add(info.location);
		boolean changed = false;
		synchronized (hmInventories) {
			for (Inventory iv : hmInventories.values()) {
				if (hsInfos.contains(iv.getLocation())) {
					if (!iv.isOnLine()) {
						iv.setOnLine(true);
						ServerFrame.getDbDriver().setInventory(iv.getId(), iv.getStatus());
						changed = true;
					}
				} else {
					if (iv.isOnLine()) {
						iv.setOnLine(false);
						ServerFrame.getDbDriver().setInventory(iv.getId(), iv.getStatus());
						changed = true;
					}
				}
			}
			for (ServerInventoryInfo info : infos) {
				Inventory iv = hmInventories.get(info.location);
				if (iv == null) {
					int id = ServerFrame.getDbDriver().addInventory(dbId, info.location, info.type, info.hw, info.fw, info.sn, info.alias, 1);
					// A failed insert (id -1) still counts as a change but leaves no cache entry,
					// so the next call tries to add the location again.
					if (id != -1) {
						Inventory iv1 = new Inventory(id, info.location, info.type, info.hw, info.fw, info.sn, info.alias, 1);
						hmInventories.put(info.location, iv1);
					}
					changed = true;
				} else if (iv.update(info.type, info.hw, info.fw, info.sn, info.alias)) {
					ServerFrame.getDbDriver().setInventory(iv.getId(), iv.getType(), iv.getHw(), iv.getFw(), iv.getSn(), iv.getAlias(), iv.getStatus());
					changed = true;
				}
			}
		}
		if (changed) {
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
	}

	public void removeInventory(String location)
	{
		hmInventories.remove(location);
	}

	/**
	 * Rebuilds LLDP links from cached LLDP properties, starting from this device's
	 * lldpLocChassisId.0. For each remote entry it finds the local interface, the polled agent
	 * with that remote chassis id, and that agent's interface. It stores the link in both
	 * interfaces and the database when the link changed.
	 */
	public void checkTopology()
	{
		String chassis = getMibPropertyValue("lldpLocChassisId.0");
		if (chassis.equals(""))
			return;
		lldpId = chassis;

		ArrayList<DeviceInterface> lsInterfaces = new ArrayList<DeviceInterface>();
		boolean changed = false;
		for (String index : getMibPropertyIndex("lldpRemChassisId")) {
			// lldpRemChassisId.0.64.2
			String remoteChassis = getMibPropertyValue("lldpRemChassisId." + index);
			String remotePort = getMibPropertyValue("lldpRemPortId." + index);
			// The second index arc is the local port. For example, index "0.10.1" gives port 10,
			// which types 72 and 75 map to fiber interface 2; other types map to -1 and find no
			// interface.
			int port = Integer.parseInt(index.split("\\.")[1]);
			int type = getInterfacePortType(deviceType, port);
			int idx = getInterfacePortIndex(deviceType, port);
			DeviceInterface inf = getInterface(type, idx);
			if (inf == null)
				continue;
			NMSAgentImpl remoteAgent = getLldpAgent(remoteChassis);
			if (remoteAgent == null) {
				inf.resetRemote();
				continue;
			}
			// The remote port id must be numeric text, since Integer.parseInt throws otherwise.
			int remoteType = getInterfacePortType(remoteAgent.deviceType, Integer.parseInt(remotePort));
			int remoteIndex = getInterfacePortIndex(remoteAgent.deviceType, Integer.parseInt(remotePort));
			DeviceInterface remoteInf = remoteAgent.getInterface(remoteType, remoteIndex);
			if (remoteInf == null) {
				inf.resetRemote();
				continue;
			}
			if ((inf.remoteDevice != remoteAgent.dbId) || (!remoteInf.id.equals(inf.remoteInterface))) {
				// The link is updated while holding the database driver's lock.
				synchronized (ServerFrame.getDbDriver()) {
					inf.remoteDevice = remoteAgent.dbId;
					inf.remoteInterface = remoteInf.id;
					remoteInf.remoteDevice = dbId;
					remoteInf.remoteInterface = inf.id;
					ServerFrame.getDbDriver().addTopologyDeviceLink(dbId, inf.id, remoteAgent.dbId, remoteInf.id);
					Debug.printThread(String.format("Topology link changed, %s port %s to %s port %s", name, port, remoteAgent.name, remotePort));
					changed = true;
				}
			}
			lsInterfaces.add(inf);
		}
		if (changed) {
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_CHANGED, null, null);
		}
		// Interfaces without a current LLDP entry lose their remote link in memory; the database
		// link is not removed here.
		for (DeviceInterface inf : hmInterfaces.values()) {
			if (!lsInterfaces.contains(inf)) {
				inf.remoteDevice = 0;
				inf.remoteInterface = null;
			}
		}
	}

	/**
	 * Returns the first polled agent whose stored chassis id equals lldp. An agent that has not
	 * run checkTopology has a null id and never matches.
	 */
	private NMSAgentImpl getLldpAgent(String lldp)
	{
		for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents())
			if (lldp.equals(agent.lldpId))
				return agent;
		return null;
	}

	/**
	 * A base agent reports no inventory, which makes checkInventory do nothing.
	 */
	public Vector<ServerInventoryInfo> getInventory()
	{
		return null;
	}

	public int getChassisSlotNum()
	{
		return 0;
	}

	public int getChassisSlot()
	{
		return getChassisSlotNum();
	}

	public int getCardLocalLinkNum(int rackId, int slotId)
	{
		return 0;
	}

	public Object getCard(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}

	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent)
	{
		return 0;
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}

	/**
	 * Returns the type codes offered for the chosen families, telecom first, with 0 (Generic)
	 * appended except under Version.isZelax().
	 */
	public static Integer[] getDeviceTypes(boolean telecom, boolean industrial)
	{
		ArrayList<Integer> lsTypes = new ArrayList<Integer>();
		if (telecom)
			lsTypes.addAll(hmDeviceType_Telecom.keySet());
		if (industrial)
			lsTypes.addAll(hmDeviceType_Industrial.keySet());
		if (!Version.isZelax())
				lsTypes.add(0);

		return lsTypes.toArray(new Integer[0]);
	}

	/**
	 * Matches name against both tables ignoring case, telecom first. "Generic" must match exactly
	 * to give 0, and unmatched names give -2.
	 */
	public static int getDeviceType(String name)
	{
		for (int type : hmDeviceType_Telecom.keySet())
			if (hmDeviceType_Telecom.get(type).equalsIgnoreCase(name))
				return type;

		for (int type : hmDeviceType_Industrial.keySet())
			if (hmDeviceType_Industrial.get(type).equalsIgnoreCase(name))
				return type;

		if (name.equals("Generic"))
			return 0;

		return -2;
	}

	/**
	 * Returns display names sorted and de-duplicated by the TreeSet, with "Generic" appended after
	 * them except under Version.isZelax().
	 */
	public static String[] getDeviceTypeNames(boolean telecom, boolean industrial)
	{
		TreeSet<String> ts = new TreeSet<String>();
		if (telecom)
			ts.addAll(hmDeviceType_Telecom.values());
		if (industrial)
			ts.addAll(hmDeviceType_Industrial.values());

		ArrayList<String> lsNames = new ArrayList<String>(ts);
		if (!Version.isZelax())
				lsNames.add("Generic");

		return lsNames.toArray(new String[0]);
	}

	/**
	 * Returns "Unknown" for any type outside both tables other than 0.
	 */
	public static String getDeviceTypeName(int type)
	{
		String name = null;

		if ((name = hmDeviceType_Telecom.get(type)) != null)
			return name;
		else if ((name = hmDeviceType_Industrial.get(type)) != null)
			return name;

		if (type == 0)
			return "Generic";
		return "Unknown";
	}

	// A device type is allowed when one of the device type tables lists it.
	public static boolean allowDeviceType(int type)
	{
		return hmDeviceType_Telecom.containsKey(type) || hmDeviceType_Industrial.containsKey(type);
	}

	// A card type is allowed when the template card type table lists it.
	public static boolean allowCardType(int type)
	{
		return hmTemplateCardType.containsKey(type);
	}

	/**
	 * Returns true for the device types that have an alarm template.
	 */
	public static boolean hasAlarmTemplate(int type)
	{
		return (type == 34) || (type == 35) || (type == 36) || (type == 37) || (type == 41) || (type == 42) ||
			(type == 48) || (type == 49) || (type == 72) || (type == 73) || (type == 75) || (type == 76) || (type == 77) ||
			(type == 78) || (type == 79) || (type == 82) || (type == 84) || (type == 85) || (type == 86) || (type == 87) ||
			(type == 93) || (type == 94) || (type == 95) || (type == 96) || (type == 97) || (type == 98) || (type == 99) ||
			(type == 100) || (type == 101) || (type == 102) || (type == 103);
	}

	public static Vector<Integer> getTemplateCardTypes()
	{
		Vector<Integer> vtTypes = new Vector<Integer>();
		for (int type : hmTemplateCardType.keySet())
			vtTypes.add(type);

		return vtTypes;
	}

	public static String getTemplateCardTypeName(int type)
	{
		return hmTemplateCardType.get(type);
	}

	// Names the newer callers use for the template card types.
	public static Vector<Integer> getCardTypes()
	{
		return getTemplateCardTypes();
	}

	public static String getCardTypeName(int type)
	{
		return getTemplateCardTypeName(type);
	}


	/**
	 * Default SNMP version number per type: 2 for the listed types and 1 otherwise.
	 */
	public static int getSnmpVersion(int type)
	{
		return (type == 41) || (type == 48) || (type == 49) || (type == 72) || (type == 73) || (type == 75) || (type == 76) || (type == 77) ||
			(type == 78) || (type == 79) || (type == 82) || (type == 83) || (type == 84) || (type == 85) || (type == 86) || (type == 87) ||
			(type == 90) || (type == 91) || (type == 92) || (type == 93) || (type == 94) || (type == 95) || (type == 96) || (type == 97) ||
			(type == 98) || (type == 99) || (type == 100) || (type == 102) || (type == 103) ? 2 : 1;
	}

	/**
	 * Default read community per type.
	 */
	public static String getReadCommunity(int type)
	{
		return (type == 83) || (type == 102) ? "cwdm" : "public";
	}

	/**
	 * Default write community per type; types in neither list fall back to "public".
	 */
	public static String getWriteCommunity(int type)
	{
		return (type == 41) || (type == 48) || (type == 49) || (type == 71) || (type == 72) || (type == 73) || (type == 74) || (type == 75) ||
			(type == 76) || (type == 77) || (type == 78) || (type == 79) || (type == 82) || (type == 84) || (type == 85) || (type == 86) ||
			(type == 87) || (type == 90) || (type == 91) || (type == 92) || (type == 93) || (type == 94) || (type == 95) || (type == 96) ||
			(type == 97) || (type == 98) || (type == 99) || (type == 100) || (type == 101) || (type == 103) ? "private" :
				type == 83 ? "cwdm" : type == 102 ? "cwdm" : "public";
	}

	/**
	 * Default trap community per type. The listed types use a capitalised value that differs from
	 * the "public" fallback.
	 */
	public static String getTrapCommunity(int type)
	{
		return (type == 48) || (type == 49) || (type == 82) || (type == 84) || (type == 85) || (type == 90) || (type == 91) || (type == 92) || (type == 93) || (type == 94) ||
			(type == 95) || (type == 99) ? "Public" :
				type == 83 ? "cwdm" : type == 102 ? "cwdm" : "public";
	}

	/**
	 * A model counts as PoE when getPoeNumber gives a non-zero port count, which holds only for 96
	 * and 97.
	 */
	public static boolean isPoe(int model)
	{
		if (getPoeNumber(model) != 0)
			return true;
		return false;
	}

	public boolean isPoE()
	{
		return isPoe(deviceType);
	}

	public static int getPoeNumber(int model)
	{
		switch (model)
		{
			case 96:
				return 8;
			case 97:
				return 8;
			default:
				return 0;
		}
	}

	public int getPoeNumber()
	{
		return getPoeNumber(deviceType);
	}

	public boolean isSyncE()
	{
		switch (deviceType)
		{
			case 98:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Ring count is 5 for 96, 97 and 98, and 0 otherwise.
	 */
	public static int getRingNumber(int model)
	{
		switch (model)
		{
			case 96:
				return 5;
			case 97:
				return 5;
			case 98:
				return 5;
			default:
				return 0;
		}
	}

	public int getRingNumber()
	{
		return getRingNumber(deviceType);
	}

	public boolean isUtpGiga()
	{
		switch (deviceType)
		{
			case 96:
			case 98:
				return true;
			default:
				return false;
		}
	}

	public boolean isFunctionTimeNtp()
	{
		return false;
	}

	public boolean isFunctionTimeEms()
	{
		return false;
	}

	public boolean isFunctionParameterBackup()
	{
		return false;
	}

	public boolean isFunctionPerformance()
	{
		return false;
	}

	public boolean isFunctionParameterCopy()
	{
		return false;
	}

	public boolean isFunctionTopologyNetworkLink()
	{
		return false;
	}

	/**
	 * Returns the number of interfaces of one type on a device type or card model. For example,
	 * type 99 has 5 UTP (type 1) and 28 fiber (type 2), and model 1036 has one UTP and 16 E1.
	 * Anything not listed gives 0, and types 100 to 102 ask their agent classes.
	 */
	public static int getInterfaceNumber(int model, int type)
	{
		switch (model)
		{
			case 42:
			case 47:
			case 1002:
			case 1003:
				return (type == 1) ? 2 :
					(type == 2) ? 2 : 0;
			case 1017:
				return (type == 1) ? 1 : (type == 2) ? 1 : 0;
			case 1028:
				return (type == 1) ? 1 : (type == 2) ? 1 : 0;
			case 1045:
				return (type == 1) ? 1 : (type == 2) ? 1 : 0;
			case 1011:
				return (type == 1) ? 0 :
					(type == 2) ? 3 : 0;
			case 1030:
				return (type == 1) ? 1 :
					(type == 3) ? 4 : 0;
			case 1031:
				return (type == 2) ? 1 :
					(type == 3) ? 4 : 0;
			case 1032:
				return (type == 1) ? 1 :
					(type == 3) ? 5 : 0;
			case 1033:
				return (type == 2) ? 1 :
					(type == 3) ? 5 : 0;
			case 1034:
				return (type == 1) ? 1 :
					(type == 3) ? 8 : 0;
			case 1035:
				return (type == 2) ? 1 :
					(type == 3) ? 8 : 0;
			case 1036:
				return (type == 1) ? 1 :
					(type == 3) ? 16 : 0;
			case 1037:
				return (type == 2) ? 1 :
					(type == 3) ? 16 : 0;
			case 48:
				return (type == 1) ? 3 :
					(type == 2) ? 2 : 0;
			case 73:
				return (type == 1) ? 4 :
					(type == 2) ? 2 : 0;
			case 99:
				return (type == 1) ? 5 :
					(type == 2) ? 28 : 0;
			case 79:
				return (type == 1) ? 8 :
					(type == 2) ? 4 : 0;
			case 96:
			case 97:
			case 98:
				return (type == 1) ? 16 :
					(type == 2) ? 8 : 0;
			case 93:
			case 95:
			case 82:
				return (type == 5) ? 29 : 0;
			case 94:
				return (type == 5) ? 27 : 0;
			case 78:
			case 72:
				return (type == 1) ? 8 :
					(type == 2) ? 3 : 0;
			case 75:
				return (type == 1) ? 8 :
					(type == 2) ? 12 : 0;
			case 76:
				return (type == 1) ? 16 :
					(type == 2) ? 4 : 0;
			case 77:
				return (type == 1) ? 4 :
					(type == 2) ? 4 : 0;
			case 85:
				return (type == 2) ? 28 : 0;
			case 86:
				return (type == 1) ? 8 :
					(type == 2) ? 2 : 0;
			case 84:
				return (type == 1) ? 4 :
					(type == 2) ? 4 : 0;
			case 87:
				return (type == 1) ? 5 :
					(type == 2) ? 1 : 0;
			case 90:
				return (type == 1) ? 8 :
					(type == 2) ? 0 : 0;
			case 91:
				return (type == 1) ? 10 :
					(type == 2) ? 0 : 0;
			case 92:
				return (type == 1) ? 8 :
					(type == 2) ? 2 : 0;
			case 1027:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1046:
				return (type == 1) ? 0 :
					(type == 2) ? 2 : 0;
			case 1050:
			case 1053:
				return (type == 1) ? 0 :
					(type == 2) ? 2 : 0;
			case 1048:
				return (type == 1) ? 2 :
					(type == 2) ? 2 : 0;
			case 1052:
				return (type == 2) ? 1 :
					(type == 3) ? 1 : 0;
			case 100:
				return EmsAgent_MSW4428X.getInterfaceNumber(type);
			case 102:
				return EmsAgent_IACCESS.getInterfaceNumber(type);
			case 101:
				return EmsAgent_IWA_AR114.getInterfaceNumber(type);
			case 1018:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1019:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1020:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1049:
				return (type == 1) ? 0 :
					(type == 2) ? 4 : 0;
			case 1054:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1051:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1057:
				return (type == 2) ? 4 : 0;
			case 1058:
				return (type == 2) ? 2 :
					(type == 3) ? 1 : 0;

			default:
				return 0;
		}
	}

	/**
	 * Gives a total only for types 96 to 99, as UTP plus fiber (16 + 8 = 24 for type 96); other
	 * types give 0.
	 */
	public int getInterfaceNumber() {
		int number = 0;
		switch (deviceType) {
		case 96:
		case 97:
		case 98:
		case 99:
			number = getInterfaceUtpNumber() + getInterfaceFiberNumber();
			break;
		}
		return number;
	}

	public int getInterfaceUtpNumber() {
		return getInterfaceNumber(deviceType, 1);
	}

	public int getInterfaceFiberNumber() {
		return getInterfaceNumber(deviceType, 2);
	}

	/**
	 * Returns the printed port id for an interface type and index. Where fiber ports are numbered
	 * first, a UTP index is shifted by the fiber count, so type 48 UTP 1 gives "3". Where UTP
	 * comes first, a fiber index is shifted by the UTP count, so type 73 fiber 1 gives "5".
	 * Unhandled combinations give Language.Unknown.
	 */
	public static String getInterfacePortId(int deviceType, int typ, int index) {
		int fiberNumber = getInterfaceNumber(deviceType, 2);
		int utpNumber = getInterfaceNumber(deviceType, 1);

		switch (deviceType) {
		case 0:
			switch (typ) {
			case 4:
				return index + "";
			}
			break;
		case 42:
		case 47:
		case 48:
		case 84:
		case 1002:
		case 1003:
		case 1046:
		case 1048:
			switch (typ) {
			case 1:
				return (index + fiberNumber) + "";
			case 2:
				return index + "";
			}
			break;
		case 72:
		case 82:
		case 85:
		case 93:
		case 94:
		case 95:
			return index + "";
		case 73:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 86:
		case 87:
		case 90:
		case 91:
		case 92:
		case 96:
		case 97:
		case 98:
			switch (typ) {
			case 1:
				return index + "";
			case 2:
				return (index + utpNumber) + "";
			}
			break;
		// Type 99 keeps fiber ports 1-24 as they are and moves higher ones up by 4, so 25 gives
		// "29". UTP ports 1-4 become 25-28, and UTP 5 is "33".
		case 99:
			if (typ == 2) {
				if (index <= 24) {
					return index + "";
				}
				return (index + 4) + "";
			} else if (typ == 1) {
				if (index == 5) {
					return "33";
				}
				return (index + 24) + "";
			}
			break;
		case 100:
			return EmsAgent_MSW4428X.getInterfacePortId(typ,index);
		case 101:
			return EmsAgent_IWA_AR114.getInterfacePortId(typ, index);
		case 102:
			return EmsAgent_IACCESS.getInterfacePortId(typ, index);
		case 1011:
		case 1049:
			switch (typ) {
			case 2:
				return index + "";
			}
			break;
		case 1017:
		case 1018:
		case 1019:
		case 1020:
		case 1027:
		case 1028:
		case 1045:
		case 1051:
		case 1052:
		case 1054:
			// These card models show no port number.
			return "";
		case 1030:
		case 1031:
		case 1032:
		case 1033:
		case 1034:
		case 1035:
		case 1036:
		case 1037:
			switch (typ) {
			case 1:
				return "";
			case 2:
				return "";
			case 3:
				return index + "";
			}
			break;
		case 1050:
		case 1053:
		case 1058:
			if (typ == 2) {
				// These models name their two fiber ports Primary and Secondary.
				if (index == 1) {
					return "Primary";
				} else if (index == 2) {
					return "Secondary";
				}
			}
			break;
		case 1057:
			if (typ == 2) {
				return EmsAgent_IACCESS.getCardTpPortName(index);
			}
			break;
		}
		return Language.Unknown;

	}

	/**
	 * Types 72 and 75 count ports 1-8 as UTP and later ones as fiber; other types give -1.
	 */
	private int getInterfacePortType(int model, int port) {
		switch (model) {
		case 72:
		case 75:
			return port <= 8 ? 1 : 2;
		default:
			return -1;
		}
	}

	/**
	 * For example, port 10 on type 72 is fiber index 2.
	 */
	private int getInterfacePortIndex(int model, int port) {
		switch (model) {
		case 72:
		case 75:
			return port <= 8 ? port : port - 8;
		default:
			return -1;
		}
	}

	public static String getInterfaceTypeName(int type) {
		switch (type) {
		case 1:
			return Language.UTP;
		case 2:
			return Language.Fiber;
		case 3:
			return Language.E1;
		case 4:
			return "Index";
		case 5:
			return Language.Port2;
		}
		return Language.Unknown;
	}

	public static String getInterfaceStatusName(int status) {
		switch (status) {
		case 1:
			return Language.Down1;
		case 2:
			return Language.Up1;
		}
		return Language.Unknown;
	}

	/**
	 * One monitored interface, identified by its "rack:slot:side:model:type:index" id. status and
	 * oldStatus hold the latest and previous link state (0 unknown, 1 down, 2 up), and
	 * remoteDevice 0 with a null remoteInterface means no LLDP link.
	 */
	public static class DeviceInterface {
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
		private int remoteDevice;
		private String remoteInterface;

		public DeviceInterface(int deviceType, String id) {
			this.deviceType = deviceType;
			this.id = id;

			// id has the form rack:slot:side:model:type:index
			String ss[] = id.split(":");
			// An id without exactly six parts leaves the numeric fields at 0; a non-numeric part
			// makes parseInt throw.
			if (ss.length == 6) {
				this.rack = Integer.parseInt(ss[0]);
				this.slot = Integer.parseInt(ss[1]);
				this.side = Integer.parseInt(ss[2]);
				this.model = Integer.parseInt(ss[3]);
				this.type = Integer.parseInt(ss[4]);
				this.index = Integer.parseInt(ss[5]);
			}
			this.status = 0;
			this.oldStatus = 0;
		}

		public DeviceInterface(int deviceType, String id, int status) {
			this(deviceType, id);
			this.status = status;
		}

		@Override
		public String toString() {
			String s = "Rack:" + this.rack + " slot:" + this.slot
					+ " side:" + this.side + " model:" + this.model + " "
					+ getName();
			return s;
		}

		public String getId() {
			return id;
		}

		public int getRack() {
			return rack;
		}

		public int getSlot() {
			return slot;
		}

		public int getSide() {
			return side;
		}

		public int getModel() {
			return model;
		}

		public int getType() {
			return type;
		}

		public int getIndex() {
			return index;
		}

		/**
		 * On type 40 or 83, an E1 interface of an E1 card model prints the rack and slot, "E1" and
		 * the channel id. Type 102 cards in slots above 0 print the rack, slot and port id.
		 * Everything else prints the type name followed directly by the port id.
		 */
		public String getName() {
			String rackSlot = Language.Rack + ":" + this.rack + " "
					+ Language.Slot + ":" + this.slot;
			String interfaceName = getInterfaceTypeName(this.type);
			String interfaceId = getInterfacePortId(this.model, this.type, this.index);
			switch (this.deviceType) {
			case 40:
			case 83:
				switch (this.model) {
				case 1030:
				case 1031:
				case 1032:
				case 1033:
				case 1034:
				case 1035:
				case 1036:
				case 1037:
				case 1048:
				case 1049:
					// Listed models whose interface is not E1 fall through to the default
					// rack-and-slot form.
					if (this.type == 3) {
						return rackSlot + " E1 " + Language.CH
								+ interfaceId;
					}
				default:
					return rackSlot + " " + interfaceName + interfaceId;
				}

			case 102:
				if (this.slot > 0 ) {
					return rackSlot + " " + interfaceId;
				}
				break;
			}

			return interfaceName + interfaceId;
		}

		public boolean isStatusChanged() {
			if (this.status != this.oldStatus) {
				return true;
			} else {
				return false;
			}
		}

		public int getStatus() {
			return this.status;
		}

		public String getStatusName() {
			return getInterfaceStatusName(this.status);
		}

		public void resetRemote() {
			this.remoteDevice = 0;
			this.remoteInterface = null;
		}
	}

	/**
	 * Returns a snapshot, so callers can iterate without holding the map's lock.
	 */
	public Vector<DeviceInterface> getInterfaces() {
		return new Vector<DeviceInterface>(hmInterfaces.values());
	}

	/**
	 * Matches on the id, which is also the map key.
	 */
	public DeviceInterface getInterface(String id) {
		for (DeviceInterface inf : hmInterfaces.values()) {
			if (inf.id.equals(id)) {
				return inf;
			}
		}
		return null;
	}

	/**
	 * Returns the first interface with this type and index, on any rack, slot or side.
	 */
	private DeviceInterface getInterface(int type, int index) {
		for (DeviceInterface inf : hmInterfaces.values()) {
			if (inf.type == type && inf.index == index) {
				return inf;
			}
		}
		return null;
	}

	/**
	 * A disconnected agent or an unknown id reads as down (1).
	 */
	public int getInterfaceStatus(String id) {
		if (!this.isConnected()) {
			return 1;
		}
		DeviceInterface inf = hmInterfaces.get(id);
		if (inf == null) {
			return 1;
		}
		return inf.status;
	}

	/**
	 * Records a link report for a local-side interface; reports for remote sides (side above 0)
	 * are ignored. The first report creates the interface, and each report moves status into
	 * oldStatus. For example, a first up report goes from 0 to 2, so isStatusChanged stays true
	 * until the next report.
	 */
	public void setInterface(int rack, int slot, int side, int model, int type,
			int index, boolean isLinkDown) {
		if (side > 0) {
			return;
		}
		String id = rack + ":" + slot + ":" + side + ":" + model + ":" + type + ":" + index;
		DeviceInterface inf = hmInterfaces.get(id);
		if (inf == null) {
			inf = new DeviceInterface(deviceType, id);
			hmInterfaces.put(id, inf);
		}
		inf.oldStatus = inf.status;
		inf.status = isLinkDown ? 1 : 2;

	}

	public void removeInterface(String interfaceId) {
		hmInterfaces.remove(interfaceId);
	}

	/**
	 * Reads this node's aliases and turns each row into a property-style key; for example, site 1,
	 * rack 2 and idx 3 give "aliasRemote.2.3". An unlisted site id gives a key starting with ".".
	 * Row 0 of the result is skipped, and a null result gives an empty list.
	 */
	public Vector<AliasForMIB> getDBAlias(int agentId) {
		Vector<AliasForMIB> vtAlias = new Vector<AliasForMIB>();
		String sqlAlias = "select rack_id, site_id, idx, name from alias where node_id="
				+ agentId;
		String[][] querySql = ServerFrame.getDbDriver().dbQuery(sqlAlias);

		if (querySql == null) {
			return vtAlias;
		}

		for (int i = 1; i < querySql.length; i++) {

			AliasForMIB alias = new AliasForMIB();
			int alais_rack_id = Integer.parseInt(querySql[i][0]);
			int alias_site_id = Integer.parseInt(querySql[i][1]);
			int alias_idx = Integer.parseInt(querySql[i][2]);
			String alais_name = querySql[i][3];
			
			String mibProperty = "";
			switch (alias_site_id) {
			case 0:
				mibProperty = "aliasLocal";
				break;
			case 1:
				mibProperty = "aliasRemote";
				break;
			case 2:
				mibProperty = "aliasRemoteB";
				break;
			case 3:
				mibProperty = "aliasRemoteC";
				break;
			case 4:
				mibProperty = "aliasRemoteD";
				break;
			}
			mibProperty += "." + alais_rack_id + "." + alias_idx;
			alias.key = mibProperty;
			alias.value = alais_name;
			vtAlias.add(alias);
		}

		return vtAlias;
	}

	/**
	 * New events carry this agent's dbId and no format argument.
	 */
	public void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Language.LangObject severity, String objLocation, Language.LangObject message) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, objLocation,
				message, null));
	}

	public void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Language.LangObject severity, String objLocation,
			Language.LangObject formattedMessage, Object formatPatten) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, objLocation,
				formattedMessage, formatPatten));
	}

	/**
	 * Adds the event only when the named property equals operator, ignoring case, and reports
	 * whether it did.
	 */
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String mibName, String operator, Language.LangObject severity,
			String objLocation, Language.LangObject message) {
		if (isMibInCondition(mibName, operator)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation, message);
			return true;
		}
		return false;
	}

	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String[][] conditions, Language.LangObject severity, String objLocation,
			Language.LangObject message) {
		if (isMibInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation, message);
			return true;
		}
		return false;
	}

	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String mibName, String operator, Language.LangObject severity,
			String objLocation, Language.LangObject formattedMessage, Object formatPattern) {
		if (isMibInCondition(mibName, operator)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation,
					formattedMessage, formatPattern);
			return true;
		}

		return false;
	}

	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String[][] conditions, Language.LangObject severity, String objLocation,
			Language.LangObject formattedMessage, Object formatPattern) {
		if (isMibInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation,
					formattedMessage, formatPattern);
			return true;
		}
		return false;
	}

	/**
	 * Repeats the check for infNum interfaces starting at beginInfIndex, formatting every
	 * condition name with the interface number i and passing i as the message argument. For
	 * example, start 1 and count 2 with "portLink.%d" check portLink.1 and portLink.2.
	 * formattedConditions must not be empty.
	 */
	protected void addAlarmEventMutiInterface(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] formattedConditions,
			Language.LangObject severity, String objLocation, Language.LangObject message,
			int beginInfIndex, int infNum) {
		for (int i = beginInfIndex; i < beginInfIndex + infNum; i++) {
			String[][] conditions = new String[formattedConditions.length][formattedConditions[0].length];
			for (int j = 0; j < formattedConditions.length; j++) {
				conditions[j][0] = String.format(formattedConditions[j][0], i);
				conditions[j][1] = formattedConditions[j][1];
			}
			if (isMibInCondition(conditions)) {
				addAlarmEvent(vtAlarmEvents, severity, objLocation, message, i);
			}
		}
	}

	public long getPMTimestamp() {
		return this.pmTimestamp;
	}

	public void setPMTimestamp(long pmTimestamp) {
		this.pmTimestamp = pmTimestamp;
	}

	public boolean isPmEnabled() {
		return isPmEnabled;
	}

	public void setPmEnabled(boolean isPmEnabled) {
		this.isPmEnabled = isPmEnabled;
	}

	/**
	 * A base agent gives no text for traps or notifications.
	 */
	public String getSnmpTrap(SnmpPDU trap) {
		return null;
	}

	public String getSnmpNotification(SnmpPDU note) {
		return null;
	}

	public int getTimeMode() {
		return this.time;
	}

	public void setTimeMode(int time) {
		this.time = time;
	}

	public ErrorType getError() {
		return this.error;
	}

	public void setError(ErrorType error) {
		this.error = error;
	}

	/**
	 * Orders agents by name then IP address, or by IP address then name. compare uses order, which
	 * starts as ORDER_NAME.
	 */
	public static class Comparator implements java.util.Comparator<NMSAgentImpl> {
		public static final int ORDER_NAME = 0;
		public static final int ORDER_IPADDRESS = 1;

		private int order = ORDER_NAME;

		@Override
		public int compare(NMSAgentImpl o1, NMSAgentImpl o2) {
			return compareObject(o1, o2, this.order);
		}

		public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2) {
			return compareObject(o1, o2, ORDER_NAME);
		}

		public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2,
				int order) {
			// A null on either side compares as equal.
			if (o1 == null || o2 == null) {
				return 0;
			}
			int compare = 0;
			switch (order) {
			case ORDER_NAME:
				// Compares names case-sensitively in String order.
				compare = o1.name.compareTo(o2.name);
				if (compare == 0) {
					compare = CompareHelper.compareIpAddress(o1.ipAddress,
							o2.ipAddress);
				}
				break;
			case ORDER_IPADDRESS:
				compare = CompareHelper.compareIpAddress(o1.ipAddress,
						o2.ipAddress);
				if (compare == 0) {
					compare = o1.name.compareTo(o2.name);
				}
				break;
			}
			return compare;
		}
	}
}
