/*
 * Assigns integer codes to device models and maps each code to a display name through getName.
 * Name strings sit in static fields, and the non-final ones can be replaced once, at class
 * initialization, by a static block that consults Version and applies at most one branded naming
 * set. Because that block runs only once, later changes in what Version reports do not alter any
 * name, and callers such as Card.getName all see the same text. Codes without a case, including
 * card ids such as 1002, yield null.
 */
package com.zaldatro.nms.device;

import com.zaldatro.nms.setup.Version;

public class Device {
	/**
	 * Final name fields keep the same text in every build; only the fields left non-final are
	 * reassigned by the static block below.
	 */
	private static final String DEVICENAME_GENERIC = "Generic";
	private static final String DEVICENAME_ETU01A = "ETU01A";
	private static final String DEVICENAME_FMUX01A = "FMUX01A";
	private static final String DEVICENAME_FMUX01APLUS = "FMUX01APlus";
	private static final String DEVICENAME_FMUX04 = "FMUX04";
	private static final String DEVICENAME_FMUX04E = "FMUX04E";
	private static final String DEVICENAME_FMUX80 = "FMUX80";
	private static final String DEVICENAME_FMUX800 = "FMUX800";
	private static final String DEVICENAME_FMUX160 = "FMUX160";
	private static final String DEVICENAME_FMUX1600 = "FMUX1600";
	private static final String DEVICENAME_FMUX1001 = "FMUX1001";
	/**
	 * Non-final so that the Zelax branch can replace it with "ZOS-MNT".
	 */
	private static String DEVICENAME_FRM220 = "FRM220";
	private static final String DEVICENAME_FRM220A = "FRM220A";
	/**
	 * Non-final so that the Teletechno branch can set it to "TT-GS-M1", which Card.getName also
	 * returns for card id 1002.
	 */
	private static String DEVICENAME_FRM220A_1000EASX = "FRM220A-1000EAS/X";
	private static final String DEVICENAME_FRM220B = "FRM220B";
	private static final String DEVICENAME_FRM220_1000EAS = "FRM220-1000EAS";
	private static final String DEVICENAME_FRM220100AS2 = "FRM220-10/100AS-2";
	private static final String DEVICENAME_FRM220R4 = "FRM220-R4";
	private static final String DEVICENAME_PHB200 = "PHB200";
	/**
	 * The two IMC names become "Industrial-100M" and "Industrial-1000M" in NonLogo or NJ builds.
	 */
	private static String DEVICENAME_IMC100M = "IMC-100M";
	private static String DEVICENAME_IMC1000M = "IMC-1000M";
	private static String DEVICENAME_MSW202 = "MSW202";
	private static final String DEVICENAME_SML2000 = "SML2000";
	private static final String DEVICENAME_SML5000 = "SML5000";

	/**
	 * MX210 has two possible replacements: "EDD210" for NonLogo or NJ builds and "ZOS-MUX-2G" for
	 * Zelax. MSW-4424C likewise has one replacement in the NonLogo or NJ branch and another in the
	 * Teletechno branch.
	 */
	private static String DEVICENAME_MX210 = "MX210";
	private static String DEVICENAME_GSW3208M2 = "GSW-3208M2";
	private static String DEVICENAME_GSW1005MS = "GSW-1005MS";
	private static String DEVICENAME_ICSG24S4X = "ICS-G24S4X";
	private static String DEVICENAME_ICSG24S2X = "ICS-G24S2X";
	private static final String DEVICENAME_ELINK = "ELINK";
	private static String DEVICENAME_IGS2804 = "IGS-S2804TM";
	private static final String DEVICENAME_ERMMUXPLUS = "ERM-MUX/Plus";
	private static String DEVICENAME_IGS804 = "IFS/IGS-804SM";
	private static String DEVICENAME_IGS402 = "IFS/IGS-402SM";
	private static String DEVICENAME_IGS404 = "IFS/IGS-404SM";
	private static String DEVICENAME_IGS1604 = "IFS/IGS-1604SM";
	private static String DEVICENAME_IGS812 = "IFS/IGS-812SM";
	private static String DEVICENAME_IGS803 = "IFS/IGS-803SM";
	private static final String DEVICENAME_IGS1608SM_8PH = "IGS-1608SM-8PH";
	private static final String DEVICENAME_IFS1608GSM_8PH = "IFS-1608GSM-8PH";
	private static final String DEVICENAME_IGS1608SM_SE = "IGS-1608SM-SE";
	private static final String DEVICENAME_GSW3424FM = "GSW-3424FM";
	private static String DEVICENAME_IPS803 = "IPS-803SM";
	private static String DEVICENAME_MSW4424C = "MSW-4424C";
	private static String DEVICENAME_MSW4424A = "MSW-4424A";
	private static final String DEVICENAME_MSW404 = "MSW404";
	private static final String DEVICENAME_MSW4428X = "MSW-4428X";
	private static final String DEVICENAME_IWA_AR114 = "IWA-AR114";
	private static final String DEVICENAME_IACCESS = "IACCESS";
	private static String DEVICENAME_FRM220A_GSW_N = "FRM220A-GSW-N";
	private static String DEVICENAME_FRM220A_GSW_10G = "FRM220A-GSW-10G";
	private static String DEVICENAME_FRM220A_2000EAS_4F = "FRM220A-2000EAS/4F";
	private static String DEVICENAME_FRM220A_2000EAS_2 = "FRM220A-2000EAS/2";
	private static final String DEVICENAME_FRM220A_2000EAS_1 = "FRM220A-2000EAS/1";
	private static final String DEVICENAME_IGS402CSW = "IGS-402CSW";

	/**
	 * Model codes are unique but neither contiguous nor ordered by name; for example, FMUX160 is
	 * 34 while FMUX80 is 35. Gaps such as 45 have no case in getName.
	 */
	public static final int UNKNOWN = -2;
	public static final int GENERIC = 0;
	public static final int FMUX01A = 30;
	public static final int FMUX01APlus = 31;
	public static final int FMUX04 = 32;
	public static final int FMUX04E = 33;
	public static final int FMUX80 = 35;
	public static final int FMUX800 = 37;
	public static final int FMUX160 = 34;
	public static final int FMUX1600 = 36;
	public static final int FMUX1001 = 108;
	public static final int ELINK = 24;
	public static final int ERM_MUXPLUS = 25;
	public static final int ETU01A = 21;
	public static final int FRM220 = 40;
	public static final int FRM220A = 41;
	public static final int FRM220B = 44;
	/**
	 * Card_1000EASX.getModel returns this code for its single known card, and NMSAgentImpl is
	 * asked whether that code is allowed.
	 */
	public static final int FRM220A_1000EASX = 42;
	public static final int FRM220_1000EAS = 47;
	public static final int FRM220_100AS2 = 43;
	public static final int FRM220_R4 = 83;
	public static final int PHB200 = 46;
	public static final int IMC1000M = 71;
	public static final int IMC100M = 74;
	public static final int IGS803 = 72;
	public static final int IGS402 = 73;
	public static final int IGS404 = 77;
	public static final int IGS812 = 75;
	public static final int IGS1604 = 76;
	public static final int IGS1608GSM = 96;
	public static final int IFS1608GSM = 97;
	public static final int IGS1608SMSE = 98;
	public static final int IGS402CSW = 109;
	public static final int IPS803 = 78;
	public static final int IGS804 = 79;
	public static final int SML2000 = 50;
	public static final int SML5000 = 51;
	public static final int MSW202 = 48;
	public static final int MX210 = 49;
	public static final int MSW4424C = 82;
	public static final int MSW404 = 84;
	public static final int MSW4424A = 85;
	public static final int MSW4428X = 100;
	public static final int GSW3208M2 = 86;
	public static final int GSW1005MS = 87;
	public static final int ICSG24S4X = 93;
	public static final int ICSG24S2X = 94;
	public static final int IGS2804 = 95;
	public static final int IWA_AR114 = 101;
	public static final int IACCESS = 102;
	public static final int FRM220A_GSW_N = 103;
	public static final int GSW3424FM = 99;

	/**
	 * The three 2000EAS codes are the ones Card.getName ids 2000, 2001 and 2002 resolve through.
	 */
	public static final int FRM220A_GSW_10G = 107;
	public static final int FRM220A_2000EAS_4F = 104;
	public static final int FRM220A_2000EAS_2 = 105;
	public static final int FRM220A_2000EAS_1 = 106;

	static {
		// The branches form an else-if chain, so only the first matching brand applies. A build
		// that reports both NonLogo and Zelax gets the Industrial and EDD names and never
		// "ZOS-MNT".
		if (Version.isNonLogo() || Version.isNJ()) {
			// This set renames switches, media converters and MX210 but leaves every FRM220 name
			// untouched.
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
		}else if (Version.isZelax()) {
			// Zelax changes only the FRM220 chassis name and the MX210 name.
			DEVICENAME_FRM220 = "ZOS-MNT";
			DEVICENAME_MX210 = "ZOS-MUX-2G";
		} else if(Version.isTeletechno()) {
			// Teletechno renames the FRM220A switch cards, two of the 2000EAS cards, the 1000EAS/X
			// card and MSW4424C. FRM220A_2000EAS_1 is final, so it keeps its name.
			DEVICENAME_FRM220A_GSW_N = "TT-EA-GSC";
			DEVICENAME_FRM220A_GSW_10G = "TT-EA-10GSC";
			DEVICENAME_FRM220A_1000EASX = "TT-GS-M1";
			DEVICENAME_FRM220A_2000EAS_2 = "TT-GS-M2";
			DEVICENAME_FRM220A_2000EAS_4F = "TT-GS-M4";
			DEVICENAME_MSW4424C = "TT-24GS";
		}
	}

	/**
	 * Returns the current text for a model code, which depends on which static-block branch ran.
	 * Card.getName calls it for card ids that share a model with a standalone device.
	 */
	public static String getName(int type) {
		switch (type) {
		case GENERIC:
			return DEVICENAME_GENERIC;
		case ETU01A:
			return DEVICENAME_ETU01A;
		case ELINK:
			return DEVICENAME_ELINK;
		case ERM_MUXPLUS:
			return DEVICENAME_ERMMUXPLUS;
		case FMUX01A:
			return DEVICENAME_FMUX01A;
		case FMUX01APlus:
			return DEVICENAME_FMUX01APLUS;
		case FMUX04:
			return DEVICENAME_FMUX04;
		case FMUX04E:
			return DEVICENAME_FMUX04E;
		case FMUX160:
			return DEVICENAME_FMUX160;
		case FMUX80:
			return DEVICENAME_FMUX80;
		case FMUX800:
			return DEVICENAME_FMUX800;
		case FMUX1600:
			return DEVICENAME_FMUX1600;
		case FMUX1001:
			return DEVICENAME_FMUX1001;
		case FRM220:
			return DEVICENAME_FRM220;
		case FRM220A:
			return DEVICENAME_FRM220A;
		case FRM220A_1000EASX:
			return DEVICENAME_FRM220A_1000EASX;
		case FRM220_1000EAS:
			return DEVICENAME_FRM220_1000EAS;
		case FRM220_100AS2:
			return DEVICENAME_FRM220100AS2;
		case FRM220B:
			return DEVICENAME_FRM220B;
		case FRM220_R4:
			return DEVICENAME_FRM220R4;
		case PHB200:
			return DEVICENAME_PHB200;
		case IMC100M:
			return DEVICENAME_IMC100M;
		case IMC1000M:
			return DEVICENAME_IMC1000M;
		case IPS803:
			return DEVICENAME_IPS803;
		case SML2000:
			return DEVICENAME_SML2000;
		case SML5000:
			return DEVICENAME_SML5000;
		case MX210:
			return DEVICENAME_MX210;
		case IGS803:
			return DEVICENAME_IGS803;
		case IGS402:
			return DEVICENAME_IGS402;
		case IGS404:
			return DEVICENAME_IGS404;
		case IGS812:
			return DEVICENAME_IGS812;
		case IGS1604:
			return DEVICENAME_IGS1604;
		case MSW202:
			return DEVICENAME_MSW202;
		case MSW4424C:
			return DEVICENAME_MSW4424C;
		case MSW4424A:
			return DEVICENAME_MSW4424A;
		case IGS804:
			return DEVICENAME_IGS804;
		case GSW1005MS:
			return DEVICENAME_GSW1005MS;
		case GSW3208M2:
			return DEVICENAME_GSW3208M2;
		case ICSG24S2X:
			return DEVICENAME_ICSG24S2X;
		case ICSG24S4X:
			return DEVICENAME_ICSG24S4X;
		case IGS2804:
			return DEVICENAME_IGS2804;
		case MSW404:
			return DEVICENAME_MSW404;
		// Case labels and field names differ here: IGS1608GSM returns the "IGS-1608SM-8PH" text,
		// and IGS1608SMSE returns the "-SE" text.
		case IGS1608GSM:
			return DEVICENAME_IGS1608SM_8PH;
		case IFS1608GSM:
			return DEVICENAME_IFS1608GSM_8PH;
		case IGS1608SMSE:
			return DEVICENAME_IGS1608SM_SE;
		case GSW3424FM:
			return DEVICENAME_GSW3424FM;
		case MSW4428X:
			return DEVICENAME_MSW4428X;
		case IWA_AR114:
			return DEVICENAME_IWA_AR114;
		case IACCESS:
			return DEVICENAME_IACCESS;
		case FRM220A_GSW_N:
			return DEVICENAME_FRM220A_GSW_N;
		case FRM220A_GSW_10G:
			return DEVICENAME_FRM220A_GSW_10G;
		case FRM220A_2000EAS_4F:
			return DEVICENAME_FRM220A_2000EAS_4F;
		case FRM220A_2000EAS_2:
			return DEVICENAME_FRM220A_2000EAS_2;
		case FRM220A_2000EAS_1:
			return DEVICENAME_FRM220A_2000EAS_1;
		case IGS402CSW:
			return DEVICENAME_IGS402CSW;
		// UNKNOWN (-2) gets a real label, unlike codes that have no case.
		case UNKNOWN:
			return DEVICENAME_UNKNOWN;
		// Codes with no case, such as the 1000-range card ids or gaps like 45, give null, so
		// callers cannot assume a non-null string.
		default:
			return null;
		}
	}

	/**
	 * A static final String initialized with a literal is a compile-time constant. Its place after
	 * getName and the static block therefore does not change the value getName returns.
	 */
	private static final String DEVICENAME_UNKNOWN = "Unknown";
}
