/*
 * Translates a numeric card type id into the display name of a chassis card, and returns null for
 * any id that has no case. Most ids map to fixed literal strings. Four ids delegate to
 * Device.getName instead, so their text follows whatever name Device chose for that model when it
 * was initialized, including branded renames.
 */
package com.zaldatro.nms.device;

public class Card {
	
	/**
	 * Ids run from 1001 to 1063 and from 2000 to 2002, and they are not Device model codes. For
	 * example, id 1002 is looked up through Device.FRM220A_1000EASX, which is 42, while
	 * Device.getName(1002) itself would return null.
	 */
	public static String getName(int cardTypeId){
		switch (cardTypeId) {
		case 1001:
			return "FRM220-NMC";
		case 1002:
			// In builds where Device's static block takes the Teletechno branch, this returns
			// "TT-GS-M1" rather than a fixed literal.
			return Device.getName(Device.FRM220A_1000EASX);
		case 1003:
			return "FRM220-1000EAS";
		case 1004:
			return "FRM220-1000EAS-2F";
		case 1005:
			return "FRM220-1000EA-2F";
		case 1006:
			return "FRM220-1000EAS-1";
		case 1007:
			return "FRM220-1000EA-1";
		case 1008:
			return "FRM220-4G-2S";
		case 1009:
			return "FRM220-4G-3S";
		case 1010:
			return "FRM220-2.7G-2S";
		case 1011:
			return "FRM220-2.7G-3S";
		case 1012:
			return "FRM220-3R-10G-SS";
		case 1013:
			return "FRM220-10G-SX";
		case 1014:
			return "FRM220-10G-XX";
		case 1015:
			return "FRM220-10G-SXX";
		case 1016:
			return "FRM220-1000DS";
		case 1017:
			return "FRM220-100M";
		case 1018:
			return "FRM220-100MS";
		case 1019:
			return "FRM220-1000M";
		case 1020:
			return "FRM220-1000MS";
		case 1021:
			return "IMC-100M";
		case 1022:
			return "IMC-100MS";
		case 1023:
			return "IMC-1000M";
		case 1024:
			return "IMC-1000MS";
		case 1025:
			return "MSW-202";
		case 1026:
			return "MX210";
		case 1027:
			return "FRM220A-1000EAS/X-1";
		case 1028:
			return "FRM220-10/100i";
		case 1029:
			return "FMC-100I";
		case 1030:
			return "FRM220A-4E1/ET100T";
		case 1031:
			return "FRM220A-4E1/ET100S";
		case 1032:
			return "FRM220A-5E1/ET100T";
		case 1033:
			return "FRM220A-5E1/ET100S";
		case 1034:
			return "FRM220A-8E1/ET100T";
		case 1035:
			return "FRM220A-8E1/ET100S";
		case 1036:
			return "FRM220A-16E1/ET100T";
		case 1037:
			return "FRM220A-16E1/ET100S";
		case 1038:
			return "FRM220-1000T";
		case 1039:
			return "FRM220-1000TS";
		case 1040:
			return "FRM220-FTEC";
		case 1041:
			return "FRM220-FXO/FXS";
		case 1042:
			return "FRM220-FXO/FXS-4";
		case 1043:
			return "FRM220-GFOM04";
		case 1044:
			return "FRM220-GFOM08";
		case 1045:
			return "FRM220-100AS-1";
		case 1046:
			return "FRM220A-1000EAS/X-2F";
		case 1047:
			return "FRM220-16G-3R";
		case 1048:
			return "FRM220-NMC-R4";
		case 1049:
			return "FRM220-TP";
		case 1050:
			return "FRM220-PROTECTION";
		case 1051:
			return "FRM220-1000ES-1";
		case 1052:
			return "FRM220-Eoe1GS";
		case 1053:
			return "FRM220-OPS51";
		case 1054:
			return "FMC-1000MS";
		case 1055:
			return "FRM220-OAB15";
		case 1056:
			return "FRM220-E1/Data";
		case 1057:
			// Card_IAccess.getModel reports 1057 and 1058 for its two known card kinds, so those
			// models resolve to these two names.
			return "FRM220-12G-TP";
		case 1058:
			return "FRM220-DMUX16SP";
		case 1059:
			return "FRM220-40G-1Q4S";
		case 1060:
			return "FRM220-Eoe1G";
		case 1061:
			return "FRM220-E1/T1";
		case 1062:
			return "FRM220-Data";
		case 1063:
			return "FRM220-Serial";
		// Ids 2000 and 2001 reach Device names that can be rebranded, while 2002 reaches a final
		// Device name that never changes.
		case 2000:
			return Device.getName(Device.FRM220A_2000EAS_4F);
		case 2001:
			return Device.getName(Device.FRM220A_2000EAS_2);
		case 2002:
			return Device.getName(Device.FRM220A_2000EAS_1);
		default:
			return null;
		}
	}

}
