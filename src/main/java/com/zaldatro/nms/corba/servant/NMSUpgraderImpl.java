/*
 * Concrete NMSUpgrader that gives the job fields empty defaults and turns type codes and its
 * slot:side location into readable values. Card types come in two numeric groups: 0 to 14, and the
 * group based at TYPE_ID_SHIFT_R4, 1000.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;

public class NMSUpgraderImpl extends NMSUpgrader {
	static public final int STATUS_NONE = 0;
	static public final int STATUS_RUNNING = 1;

	public static final int TYPE_DEVICE = 0;
	public static final int TYPE_CARD_NMC = 1;
	public static final int TYPE_CARD_100I = 2;
	public static final int TYPE_CARD_1000EASX_1 = 3;
	public static final int TYPE_CARD_1000EASX = 4;
	public static final int TYPE_CARD_1000EASX_2F = 5;
	public static final int TYPE_CARD_100AS_1 = 6;
	public static final int TYPE_CARD_FOM01 = 7;
	public static final int TYPE_CARD_FOM01_FPGA = 8;
	public static final int TYPE_CARD_FOM04 = 9;
	public static final int TYPE_CARD_FOM04_FPGA = 10;
	public static final int TYPE_CARD_1000DS = 11;
	public static final int TYPE_CARD_10G_SXX = 12;
	public static final int TYPE_CARD_27G = 13;
	public static final int TYPE_CARD_4G = 14;

	public static final int TYPE_ID_SHIFT_R4 = 1000;
	public static final int TYPE_CARD_R4_12G3R = 1001;
	public static final int TYPE_CARD_R4_PROTECTION = 1002;
	public static final int TYPE_CARD_R4_NONE = 1050;
	public static final int TYPE_CARD_R4_NMC = 1999;

	/**
	 * Gives a new job empty strings and an empty agentDbIds array rather than nulls until its
	 * fields are set.
	 */
	public NMSUpgraderImpl() {
		location = "";
		tftpFile = "";
		tftpIp = "";
		agentDbIds = new int[0];
	}

	public String getTypeName() {
		return getTypeName(type);
	}

	/**
	 * Both NMC constants, 1 and 1999, return Language.NMC. Values with no case, such as
	 * TYPE_ID_SHIFT_R4 and TYPE_CARD_R4_NONE, return Language.Unknown.
	 */
	public static String getTypeName(int type) {
		switch (type) {
		case TYPE_DEVICE:
			return Language.Device;
		case TYPE_CARD_100AS_1:
			return "100AS-1";
		case TYPE_CARD_100I:
			return "10/100i";
		case TYPE_CARD_1000DS:
			return "1000DS";
		case TYPE_CARD_1000EASX:
			return "1000EAS/X";
		case TYPE_CARD_1000EASX_1:
			return "1000EAS/X-1";
		case TYPE_CARD_1000EASX_2F:
			return "1000EAS/X-2F";
		case TYPE_CARD_10G_SXX:
			return "10G-SXX";
		case TYPE_CARD_27G:
			return "2.7G-2S/3S";
		case TYPE_CARD_4G:
			return "4G-2S/3S";
		case TYPE_CARD_FOM01:
			return "FOM01";
		case TYPE_CARD_FOM01_FPGA:
			return "FOM01-FPGA";
		case TYPE_CARD_FOM04:
			return "FOM04";
		case TYPE_CARD_FOM04_FPGA:
			return "FOM04-FPGA";
		case TYPE_CARD_NMC:
			return Language.NMC;
		case TYPE_CARD_R4_12G3R:
			return "12G3R";
		case TYPE_CARD_R4_PROTECTION:
			return "Protection";
		case TYPE_CARD_R4_NMC:
			return Language.NMC;
		}
		return Language.Unknown;
	}

	/**
	 * Upgrader locations have two parts, slot:side, unlike the three-part rack:slot:side of
	 * NMSUpgradeImpl, so the slot is index 0 here.
	 */
	public static final String LOCATION_SYSTEM = "0:0";
	public static final int LOCATION_SLOTID_ALL = 100;

	/**
	 * For "5:1" this returns 5, and getLocationSideId returns 1. A missing or non-numeric part
	 * throws.
	 */
	public int getLocationSlotId() {
		return Integer.parseInt(location.split(":")[0]);
	}

	public int getLocationSideId() {
		return Integer.parseInt(location.split(":")[1]);
	}

}
