/*
 * Adds status and card-type constants to the NMSUpgrader value and gives its fields non-null
 * defaults. It maps type codes to display names and splits location into slot and side numbers.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.language.Language;

public class NMSUpgraderImpl extends NMSUpgrader {

	public static final int STATUS_NONE = 0;
	public static final int STATUS_RUNNING = 1;
	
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

	/**
	 * Strings become empty and the id list becomes empty, so none is null on a fresh object; type
	 * and status keep 0, which is TYPE_DEVICE and STATUS_NONE.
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
	 * Cases follow the TYPE_ constants, so 13 gives "2.7G-2S/3S"; any value outside 0 to 14 gives
	 * Language.Unknown.
	 */
	public static String getTypeName(int type) {
		switch(type) {
		case 0: return Language.Device;
		
		case 1: return Language.NMC;
		
		case 2: return "10/100i";
		
		case 3: return "1000EAS/X-1";
		
		case 4: return "1000EAS/X";
		
		case 5: return "1000EAS/X-2F";
		
		case 6: return "100AS-1";

		case 7: return "FOM01";
		
		case 8: return "FOM01-FPGA";
		
		case 9: return "FOM04";

		case 10: return "FOM04-FPGA";

		case 11: return "1000DS";

		case 12: return "10G-SXX";

		case 13: return "2.7G-2S/3S";

		case 14: return "4G-2S/3S";

		}
		
		return Language.Unknown;
	}

	/**
	 * The value "0:0" parses to slot 0 and side 0.
	 */
	public static final String LOCATION_SYSTEM = "0:0";
	public static final int LOCATION_SLOTID_ALL = 100;

	/**
	 * location must read "slot:side", so "3:1" gives slot 3; the empty default makes parseInt
	 * throw NumberFormatException.
	 */
	public int getLocationSlotId() {
		return Integer.parseInt(location.split(":")[0]);
	}
	
	/**
	 * Takes the second field, giving 1 for "3:1"; a location without a colon throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getLocationSideId() {
		return Integer.parseInt(location.split(":")[1]);
	}
}
