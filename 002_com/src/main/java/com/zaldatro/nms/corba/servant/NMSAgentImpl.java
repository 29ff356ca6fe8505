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

/**
 * Agent servant for one managed device: holds the device's SNMP settings plus the alarms,
 * interfaces, MIB properties and inventories collected for it, and shares class-wide tables of MIB
 * roots, device codes and names.
 */
public class NMSAgentImpl extends NMSAgent {

	/**
	 * Appended to a MIB name to mark the variant without PTP.
	 */
	public static final String MIBNAMETAIL_NOPTP = "_NoPTP";
	
	/**
	 * Marker that tags an entry as a MIB table column rather than a scalar.
	 */
	public static final String MIB_COLUMN_MARK = "*";
	
	/**
	 * Not final and set nowhere in this class, so it stays null until assigned elsewhere; any code
	 * that reads it must run after that assignment.
	 */
	public static String MIBROOT;
	
	/**
	 * Every MIB root shares the same enterprise prefix and differs only in the last arc, so each
	 * device family is told apart by that final number.
	 */
	public static final String MIBROOT_ETU01A 		= ".1.3.6.1.4.1.4756.1";
	public static final String MIBROOT_ERMMUXPLUS 	= ".1.3.6.1.4.1.4756.11";
	public static final String MIBROOT_FMUX01A 		= ".1.3.6.1.4.1.4756.10";
	public static final String MIBROOT_FMUX01APLUS 	= ".1.3.6.1.4.1.4756.29";
	public static final String MIBROOT_FMUX04 		= ".1.3.6.1.4.1.4756.13";	
	public static final String MIBROOT_FMUX04E		= ".1.3.6.1.4.1.4756.47";
	public static final String MIBROOT_FMUX160		= ".1.3.6.1.4.1.4756.124";
	
	/**
	 * Like the other non-final roots and names below, this is null until assigned from outside
	 * this class.
	 */
	public static String MIBROOT_EMS;
	
	public static String MIBROOT_FRM220;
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
	public static String MIBROOT_IGS812;
	public static final String MIBROOT_IGS2804 = ".1.3.6.1.4.1.4756.151";
	public static final String MIBROOT_IMC100M = ".1.3.6.1.4.1.4756.131";
	public static final String MIBROOT_IMC1000M = ".1.3.6.1.4.1.4756.105";
	public static final String MIBROOT_IPS803 = ".1.3.6.1.4.1.4756.133";
	
	public static final String MIBROOT_ITP800 = ".1.3.6.1.4.1.4756.144";
	public static final String MIBROOT_ITP802 = ".1.3.6.1.4.1.4756.145";
	
	public static String MIBROOT_MSW202;
	public static final String MIBROOT_MSW404 = ".1.3.6.1.4.1.4756.138";
	public static final String MIBROOT_MSW4424A = ".1.3.6.1.4.1.4756.108";
	public static final String MIBROOT_MSW4424C = ".1.3.6.1.4.1.4756.136";
	public static final String MIBROOT_PHB200 	= ".1.3.6.1.4.1.4756.120";
	
	public static final String MIBROOT_SML2000 	= ".1.3.6.1.4.1.4756.15";
	public static final String MIBROOT_SML5000 	= ".1.3.6.1.4.1.4756.14";
	
	/**
	 * Negative codes are reserved for the system itself and for an unrecognized device, so real
	 * device codes are zero or above.
	 */
	public static final int DEVICE_SYSTEM 	= -1;
	public static final int DEVICE_UNKNOWN	= -2;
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
	/**
	 * Device codes are grouped by family, with gaps left between the groups, so a new model should
	 * take a free value in its own group and must not reuse an existing code.
	 */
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
	
	/**
	 * Slot, port, channel and rack counts give how many units each chassis holds and bound the
	 * indexes used per device.
	 */
	public static final int DEVICE_ERMMUXPLUS_SLOT	= 14;
	public static final int DEVICE_FMUX01A_PORT 	= 6;
	public static final int DEVICE_FMUX01A_CHAN 	= 4;
	public static final int DEVICE_FMUX01APLUS_PORT = 6;
	public static final int DEVICE_FMUX01APLUS_OE 	= 2;
	public static final int DEVICE_FMUX01APLUS_LAN 	= 3;
	public static final int DEVICE_FMUX01APLUS_CHAN = 4;
	public static final int DEVICE_FMUX04_PORT		= 2;
	public static final int DEVICE_FMUX04_CHAN		= 4;
	/**
	 * Ten racks by twenty slots is the same shape as the G821PM arrays below, which hold one entry
	 * per rack and slot.
	 */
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
	
	/**
	 * Display names for the device codes above; the ones without a final initializer are filled in
	 * elsewhere and read as null until then.
	 */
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
	public static String DEVICENAME_FRM220;
	public static final String DEVICENAME_FRM220_100AS1	= "FRM220-100AS-1";
	public static final String DEVICENAME_FRM220_1000EAS	= "FRM220-1000EAS";
	public static final String DEVICENAME_FRM220_1000EASX2F	= "FRM220-1000EAS/X-2F";
	
	public static final String DEVICENAME_FRM220100AS2	= "FRM220-10/100AS-2";	
	public static String DEVICENAME_FRM220A;
	public static final String DEVICENAME_FRM220A_N		= "FRM220A-N";
	public static String DEVICENAME_FRM220A_1000EASX;
	public static final String DEVICENAME_FRM220A_1000EASX1	= "FRM220A-1000EAS/X-1";
	public static final String DEVICENAME_FRM220B		= "FRM220B";
	public static final String DEVICENAME_FRM220R4 = "FRM220-R4";
	public static final String DEVICENAME_GENERIC = "Generic";
	
	public static String DEVICENAME_GSW1005MS;
	
	public static String DEVICENAME_GSW3208M2;
	public static final String DEVICENAME_GSW3424FM	= "GSW-3424FM";
	public static String DEVICENAME_ICSG24S4X;
	public static String DEVICENAME_ICSG24S2X;
	public static String DEVICENAME_IGS402;
	public static String DEVICENAME_IGS404;
	public static String DEVICENAME_IGS803;
	public static String DEVICENAME_IGS804;
	public static String DEVICENAME_IGS812;
	public static String DEVICENAME_IGS1604;
	
	public static String DEVICENAME_IMC100M;
	public static String DEVICENAME_IMC1000M;
	public static String DEVICENAME_IPS803;
	public static final String DEVICENAME_UNKNOWN = "Unknown";
	public static String DEVICENAME_MSW202;
	public static String DEVICENAME_IGS2804;
	public static final String DEVICENAME_MSW404 = "MSW404";
	public static String DEVICENAME_MSW4424A;
	public static String DEVICENAME_MSW4424C;
	public static final String DEVICENAME_MSW4428X = "MSW-4428X";
	public static final String DEVICENAME_PHB200 = "PHB200";
    public static String DEVICENAME_MX210;
    public static final String DEVICENAME_SML2000 = "SML2000";
    public static final String DEVICENAME_SML5000 = "SML5000";
    public static final String DEVICENAME_IWA_AR114 = "IWA-AR114";
	public static final String DEVICENAME_IGS1608SM_SE = "IGS-1608SM-SE";
	public static final String DEVICENAME_IACCESS = "IACCESS";
	public static final String DEVICENAME_IGS1608SM_8PH = "IGS-1608SM-8PH";
	public static final String DEVICENAME_IFS1608GSM_8PH = "IFS-1608GSM-8PH";
	public static String DEVICENAME_ITP800M;
	public static String DEVICENAME_ITP802TM;
	public static String DEVICENAME_ITP802SM;
	
	/**
	 * Card model codes begin at 1001 so they never clash with the device codes below 1000.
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
	/**
	 * The values 1051 and 1052 appear in reverse order of their lines; each code is still unique.
	 */
	public static final int MODEL_EOE1GS		= 1052;
	public static final int MODEL_1000ES_1	= 1051;
	public static final int MODEL_OPS51		= 1053;
	public static final int MODEL_FMC1000MS	= 1054;
	public static final int MODEL_OAB15		= 1055;
	public static final int MODEL_E1DATA		= 1056;
	public static final int MODEL_12G_TP		= 1057;
	public static final int MODEL_DMUX16SP	= 1058;
	/**
	 * Upper bound just past the last model, used as a limit when a new model is added; it must
	 * stay one above the highest model code.
	 */
	public static final int MODEL_LAST		= 1059;
	
	public static final int IFTYPE_UTP = 1;
	public static final int IFTYPE_FIBER = 2;
	public static final int IFTYPE_E1 = 3;
	/**
	 * Interface kinds; zero is not used for any of them.
	 */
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
	 * Numeric OIDs whose values need conversion before display, for example date-and-time or MAC
	 * address bytes.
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
	 * MIB object names per family, with matching numeric OIDs kept in the vectors below, so each
	 * name list and its numeric list must describe the same objects.
	 */
	private static String[] oidNameIGSMAC;

	private static String[] oidNameGSW3208M2MAC;
	private static String[] oidNameGSW3208M2Float;
	private static String[] oidNameGSW3208M2Count64;
	private static String[] oidNameGSW3208M2AddDel;
	
	private static Vector<String> vtOidNumI1608MAC;
	private static Vector<String> vtOidNumIGS803MAC;
	private static Vector<String> vtOidNumIPS803MAC;
	private static Vector<String> vtOidNumIGS804MAC;
	private static Vector<String> vtOidNumIGS402MAC;
	private static Vector<String> vtOidNumIGS404MAC;
	private static Vector<String> vtOidNumIGS812MAC;
	private static Vector<String> vtOidNumMSW202MAC;
	private static Vector<String> vtOidNumMSW404MAC;
	private static Vector<String> vtOidNumMSW4424AMAC;
	private static Vector<String> vtOidNumMSW4424CMAC;
	
	private static Vector<String> vtOidNumITP800MAC;
	private static Vector<String> vtOidNumITP802MAC;
	
	private static Vector<String> vtOidNumICSG24S4XMAC;
	private static Vector<String> vtOidNumICSG24S2XMAC;
	
	private static Vector<String> vtOidNumIGS2804MAC;
	
	private static Vector<String> vtOidNumGSW1005MSMAC;
	private static Vector<String> vtOidNumGSW1005MSFloat;
	private static Vector<String> vtOidNumGSW1005MSCount64;
	private static Vector<String> vtOidNumGSW1005MSAddDel;
	
	private static Vector<String> vtOidNumGSW3208M2MAC;
	private static Vector<String> vtOidNumGSW3208M2Float;
	private static Vector<String> vtOidNumGSW3208M2Count64;
	private static Vector<String> vtOidNumGSW3208M2AddDel;
		
	/**
	 * Conversion needed to turn a raw SNMP value into readable text.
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
	
	/**
	 * For each device code, the OIDs grouped by the conversion they need; an absent entry means no
	 * conversion for that device or type.
	 */
	private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String>>> hmTranslateOids;
		
	/**
	 * One SNMP target shared by every instance, so concurrent requests on it must not overwrite
	 * each other's settings.
	 */
	private static final SnmpTarget SNMP_TARGET;

	/**
	 * Device code to display name, kept separately for telecom and industrial families.
	 */
	private static final HashMap<Integer, String> hmDeviceType_Telecom;
	
	private static final HashMap<Integer, String> hmDeviceType_Industrial;
	
	private static final HashMap<Integer, String> hmTemplateCardType;

	/**
	 * Wrapped so polling and CORBA request threads can share it; iteration still needs a lock on
	 * the map itself.
	 */
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents =
			Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
	
	/**
	 * Wrapped for the same reason; any loop over it must hold the list's lock to avoid a
	 * concurrent modification error.
	 */
	private List<NMSDeviceAlarmImpl> vtAlarms = Collections.synchronizedList(new Vector<NMSDeviceAlarmImpl>());

	private Map<String, DeviceInterface> hmInterfaces = Collections.synchronizedMap(new HashMap<String, DeviceInterface>());

	/**
	 * Public SNMP settings for this device, read directly by callers rather than through
	 * accessors.
	 */
	public short snmp;
	public int snmpPort;
	public int trapPort;
	public String readCommunity;
	public String writeCommunity;
	public String trapCommunity;
	public short repetition;
	private boolean isPmEnabled;
	private int time;
	
	/**
	 * Starts as a polling timeout, so a device that has never answered is reported as unreachable
	 * until a poll succeeds.
	 */
	private ErrorType error = ErrorType.POLLING_TIMEOUT;
	
	private G821PM pmG821;
	
	/**
	 * Keyed by numeric OID, so two properties with the same OID would replace each other.
	 */
	private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap<String, NMSMibPropImpl>());
	private Map<String, MibParameter> hmMibParameters = Collections.synchronizedMap(new HashMap<String, MibParameter>());
	
	/**
	 * Time of the last performance sample for this device.
	 */
	private long pmTimestamp;
	private Map<String, Inventory> hmInventories = Collections.synchronizedMap(new HashMap<String, Inventory>());
	private String lldpId;
	
	public enum ErrorType {
		NONE,
		POLLING_TIMEOUT,
		POLLING_ERROR,
		POLLING_WRONGTYPE,
		POLLING_NOPROTPERY
	}
	
	/**
	 * G.821 error counters kept per period, rack and slot. The first index is the period (0 for 15
	 * minutes, 1 for 24 hours), the second the rack (0 to 9), the third the slot (0 to 19), for 2
	 * x 10 x 20 = 400 entries in each array.
	 */
	private class G821PM {
		public final int INDEX_15MIN = 0;
		public final int INDEX_24HR = 1;
		/**
		 * Marks an entry with no sequence number read yet, so the first reading is stored and not
		 * compared.
		 */
		public final String INIT_SN = "-1";
		/**
		 * Marks an entry whose round difference has not been worked out yet.
		 */
		public final int INIT_ROUND_DIF = -1;
		
		private String[][][] sn;
		private int[][][] roundDifSN;
		
		public G821PM() {
			// Sizes match the two period indexes and the FRM220 rack and slot counts; a larger
			// rack or slot index would throw an out-of-bounds exception.
			sn = new String[2][10][20];
			roundDifSN = new int[2][10][20];
			// Every entry is filled with the initial markers so a later read never meets a null
			// sequence number or a zero that could look like real data.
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


}
