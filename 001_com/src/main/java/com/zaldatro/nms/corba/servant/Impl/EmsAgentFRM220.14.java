package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.MakeVersion;

public class EmsAgentFRM220 extends NMSAgentImpl {

	public enum CardType {
		/**
		 * These four constants use the one-argument constructor, so their oidPrefix, oidActiveName
		 * and oidActiveValue stay null. Code that reads the prefix must allow for null here.
		 */
		Unsupported(0), Empty(0), Unknown(0), Snmp(0),
		CARD_NMC(1001), CARD_E1DATA(0, "fE1DATA", "PortActive", "enable"), CARD_EOE1(0, "fE1", "PortActive", "enable"), CARD_EOE1G(
				0, "eoe1G", "NonActive", null),

		CARD_IMUX4T(1030, "fa4e1et100", "DeviceActive", "enable"), CARD_IMUX4S(1031, "fa4e1et100", "DeviceActive",
				"enable"), CARD_IMUX5T(1032, "fa5e1et100", "DeviceActive", "enable"), CARD_IMUX5S(1033, "fa5e1et100",
				"DeviceActive", "enable"), CARD_IMUX8T(1034, "fa8e1et100", "DeviceActive", "enable"), CARD_IMUX8S(1035,
				"fa8e1et100", "DeviceActive", "enable"), CARD_IMUX16T(1036, "fa16e1et100", "DeviceActive", "enable"), CARD_IMUX16S(
				1037, "fa16e1et100", "DeviceActive", "enable"), CARD_FTEC(1040, "fTEC", "PortActive", "enable"), CARD_E1T1(
				0, "fE1T1", "PortActive", "active"), CARD_DATA(0, "fDATA", "PortActive", "active"), CARD_ET100(0,
				"fet100", "PortActive", "enable"), CARD_DS3E3(0, "fDS3E3", "DeviceActive", "enable"), CARD_SERIAL(0,
				"fSERIAL", "PortActive", "active"), CARD_FXOFXS(1041, "fxoFXS", "PortActive", "active"), CARD_FXOFXS4(
				1042, "fxofxs4", "FxPortActive", "enable"),

		CARD_100I(1028, "f100I", "PortActive", "active"), CARD_FMC_100I(1029, "f100I", "PortActive", "active"), CARD_100IS_2(
				0, "f100IS", "NonActive", null), CARD_10GE_TX(0, "f10GE", "PortActive", "active"), CARD_10GE_TS(0,
				"f10GE", "PortActive", "active"), CARD_1000TS(1039, "f1000TS", "PortActive", "active"), CARD_1000T(
				1038, "f1000TS", "PortActive", "active"),

		CARD_FOM01(0, "fom01", "PortActive", "enable"), CARD_FOM04(0, "fom04", "PortActive", "enable"), CARD_FMUX04E(0,
				"fom04", "PortActive", "enable"), CARD_GFOM04(1043, "gfom", "DeviceActive", "enable"), CARD_GFOM08(1044,
				"gfom", "DeviceActive", "enable"),

		CARD_MD40_5157(0, "fMD", "NonActive", null), CARD_MD40_5561(0, "fMD", "NonActive", null), CARD_MD40_UP02(0,
				"fMD", "NonActive", null), CARD_MD40_WA(0, "fMD", "NonActive", null), CARD_MD40_WB(0, "fMD",
				"NonActive", null), CARD_MD41_WA(0, "fMD", "NonActive", null), CARD_MD41_WB(0, "fMD", "NonActive",
				null), CARD_MD80(0, "fMD", "NonActive", null), CARD_MD80_UP01(0, "fMD", "NonActive", null), CARD_2CH_Edge_WDMM(
				0, "fMD", "NonActive", null), CARD_CWDM8_MUX(0, "fMD", "NonActive", null), CARD_CWDM8_MUXOE(0, "fMD",
				"NonActive", null), CARD_CWDM16_MUX(0, "fMD", "NonActive", null), CARD_CWDM16_DMUX(0, "fMD",
				"NonActive", null),

		CARD_Protection(0, "protection", "PortActive", "enable"), CARD_155MS(0, "f155MS", "PortActive", "active"),

		/**
		 * The OID prefix of these cards is fixed when the enum class initialises, using
		 * MakeVersion.VERSION at that moment: 4 selects the first prefix and any other value the
		 * second. Changing the version later does not change prefixes already stored.
		 */
		CARD_2R4G_2S(1008, MakeVersion.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"), CARD_2R4G_3S(1009,
				MakeVersion.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"), CARD_3R27G_2S(1010,
				MakeVersion.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"), CARD_3R27G_3S(1011,
				MakeVersion.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"), CARD_3R10G_SS(1012,
				MakeVersion.VERSION == 4 ? "tr10G" : "f3R10G", "DeviceActive", "active"), CARD_1000DS(1016,
				MakeVersion.VERSION == 4 ? "tr1g" : "f1000DS", "PortActive", "enable"), CARD_10G_SX(1013, "f10G",
				"DeviceActive", "active"), CARD_10G_XX(1014, "f10G", "DeviceActive", "active"), CARD_10G_SXX(1015,
				MakeVersion.VERSION == 4 ? "tr10Gr" : "f10G", "DeviceActive", "active"), CARD_16G_3R(1047, "f16G3R",
				"DeviceActive", "active"),

		CARD_FSW103(0, "fsw", "DeviceActive", "enable"),

		CARD_1000EDS(0, "f1000EDS", "DeviceActive", "enable"), CARD_1000ES_2F(0, "f1000EDS", "DeviceActive", "enable"), CARD_1000ES_1(
				1051, "f1000EDS", "DeviceActive", "enable"), CARD_1000E_2F(0, "f1000EDS", "DeviceActive", "enable"), CARD_1000E_1(
				0, "f1000EDS", "DeviceActive", "enable"), CARD_1002ES(0, "f1002ES", "DeviceActive", "enable"),

		CARD_100I_2E(0, "f100I2E", "PortActive", "active"),

		CARD_100A(0, "f100AS", "DeviceActive", "enable"), CARD_100AS(0, "f100AS", "DeviceActive", "enable"), CARD_100M(
				1017, "f100m", "PortActive", "enable"), CARD_100MS(1018, "f100m", "PortActive", "enable"), CARD_1000M(
				1019, "f100m", "PortActive", "enable"), CARD_1000MS(1020,
				MakeVersion.VERSION == 4 ? "mc1Gm" : "f100m", "PortActive", "enable"),

		CARD_IMC_100M(1021, "f100m", "PortActive", "enable"), CARD_IMC_100MS(1022, "f100m", "PortActive", "enable"), CARD_IMC_1000M(
				1023, "f100m", "PortActive", "enable"), CARD_IMC_1000MS(1024, "f100m", "PortActive", "enable"),

		CARD_1000EAS(1003, "f1000EAS", "DeviceActive", "enable"), CARD_1000EAS_1(1006, "f1000EAS", "DeviceActive",
				"enable"), CARD_1000EAS_2F(1004, "f1000EAS", "DeviceActive", "enable"), CARD_1000EA_1(1007,
				"f1000EAS", "DeviceActive", "enable"), CARD_1000EA_2F(1005, "f1000EAS", "DeviceActive", "enable"),

		CARD_1000EASX(1002, "f1000EASX", "DeviceActive", "enable"),
		CARD_1000EASX_1(1027, "f1000EASX1", "DeviceActive", "enable"),
		CARD_100AS_1(1045, "f100AS1", "DeviceActive", "enable"),
		CARD_1000EASX_2F(1046, "f1000EASX2F", "DeviceActive", "enable"),

		CARD_MSW202(1025, "edd", "DeviceActive", "enable"),
		CARD_MX210(1026, MakeVersion.VERSION == 4 ? "mux2g" : "edd", "DeviceActive", "enable");

		/**
		 * Not unique: 0 is shared by many constants, and only nonzero ids map back to one card
		 * through getCardType.
		 */
		private int modelId;
		// 指示板卡的OID前缀
		private String oidPrefix;
		// 指示板卡激活指令的basename
		private String oidActiveName;
		// 指示板卡激活指令的值
		private String oidActiveValue;

		private CardType(int modelId) {
			this.modelId = modelId;
		}

		private CardType(int modelId, String oidPrefix, String oidActive, String oidValue) {
			this.modelId = modelId;
			this.oidPrefix = oidPrefix;
			this.oidActiveName = oidActive;
			this.oidActiveValue = oidValue;
		}

		public int getModelId() {
			return modelId;
		}

		/**
		 * 获取板卡的OID前缀
		 */
		public String getOIDPrefix() {
			return oidPrefix;
		}

		/**
		 * Linear scan in declaration order, so when several constants share an id the first
		 * declared wins. Every constant built with 0 as its model id (Unsupported, Empty, Unknown,
		 * Snmp, CARD_E1DATA and many more) makes getCardType(0) return Unsupported. Ids with no
		 * match return null, so callers must check before use.
		 */
		public static CardType getCardType(int id) {
			for (CardType type : CardType.values()) {
				if (type.modelId == id)
					return type;
			}
			return null;
		}
		
		/**
		 * 获取板卡上的光接口端口数
		 */
		 public int getInterfaceNumFiber(){
		 	switch(this){
		 		case CARD_DS3E3:
		 			return 1;
		 		case CARD_100IS_2:
		 			return 2;
		 		case CARD_FOM01:
		 			return 1;
		 		case CARD_FOM04:
				// These cases fall through, so CARD_FOM04, CARD_GFOM04 and CARD_GFOM08 all return
				// 2.
				case CARD_GFOM04:
				case CARD_GFOM08:
				    return 2;
		 		case CARD_2R4G_2S:
		 			return 2;
		 		case CARD_2R4G_3S:
		 			return 3;
				case CARD_3R27G_2S:
		 			return 2;
		 		case CARD_3R27G_3S:
		 			return 3;
		 		case CARD_3R10G_SS:
		 			return 2;
		 		case CARD_1000DS:
		 			return 2;
		 		case CARD_10G_SX:
		 		case CARD_10G_XX:
		 			return 2;
		 		case CARD_10G_SXX:
		 			return 3;
				case CARD_16G_3R:
		 			return 4;
		 		case CARD_1000EDS:
		 		case CARD_1000ES_2F:
		 		case CARD_1000E_2F:
		 			return 2;
		 		case CARD_1000ES_1:
		 		case CARD_1000E_1:
		 			return 1;
		 		case CARD_1002ES:
		 			return 2;
		 		case CARD_100A:
		 			return 1;
		 		case CARD_100AS:
		 			return 2;
		 		case CARD_100M:
		 		case CARD_100MS:
		 		case CARD_1000M:
		 		case CARD_1000MS:
		 			return 1;
		 		case CARD_IMC_100M:
		 		case CARD_IMC_100MS:
		 		case CARD_IMC_1000M:
		 		case CARD_IMC_1000MS:
		 			return 1;
		 		case CARD_1000EAS:
		 		case CARD_1000EAS_2F:
		 		case CARD_1000EA_2F:
		 			return 2;
		 		case CARD_1000EAS_1:
		 		case CARD_1000EA_1:
		 			return 1;
				case CARD_1000EASX:
		 		case CARD_1000EASX_2F:
		 			return 2;
				case CARD_1000EASX_1:
		 		case CARD_100AS_1:
		 			return 1;
		 		case CARD_MSW202:
		 			return 2;
		 		case CARD_MX210:
		 			return 3;
		 		default:
		 			return 0;
		 	}
		 }
	}
}
