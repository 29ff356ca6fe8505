package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.Version;

public class EmsAgent_FRM220 extends NMSAgentImpl {
    // Card types with their model IDs, OID prefix and the OID name/value that marks the card active.
    public enum Card {

        /**
         * Model ID 0 is shared by these four states and by many cards below, so a lookup by
         * modelId cannot tell them apart. Only nonzero IDs identify a single constant.
         */
        Unsupported(0),
        Empty(0),
        Unknown(0),
        Snmp(0),
        CARD_NMC(1001),
        /**
         * Cards marked "NonActive" carry a null active value, so there is no value to compare
         * against for them.
         */
        CARD_2CH_Edge_WDMM(0, "fMD", "NonActive", null),

        //转发卡组
        CARD_2R4G_2S(1008, Version.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"),
        CARD_2R4G_3S(1009, Version.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"),
        CARD_3R27G_2S(1010, Version.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"),
        CARD_3R27G_3S(1011, Version.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"),
        CARD_3R10G_SS(1012, Version.VERSION == 4 ? "tr10G" : "f3R10G", "DeviceActive", "active"),

        //10G 板组
        CARD_10G_SX(1013, "f10G", "DeviceActive", "active"),
        /**
         * With VERSION 4 this card's prefix is "tr10Gr", which differs from CARD_10G_SX and
         * CARD_10G_XX. Outside version 4 all three share "f10G".
         */
        CARD_10G_SXX(1015, Version.VERSION == 4 ? "tr10Gr" : "f10G", "DeviceActive", "active"),
        CARD_10G_XX(1014, "f10G", "DeviceActive", "active"),
        /**
         * Several cards share one prefix and active rule, here CARD_10GE_TS and CARD_10GE_TX. The
         * prefix alone therefore does not identify the card type; modelId or the constant itself
         * does.
         */
        CARD_10GE_TS(0, "f10GE", "PortActive", "active"),
        CARD_10GE_TX(0, "f10GE", "PortActive", "active"),
        CARD_16G_3R(1047, "f16G3R", "DeviceActive", "active"),
        /**
         * The active value differs by card: some use "active", others "enable". It must match what
         * this card reports under oidActiveName.
         */
        CARD_40G_1Q4S(1059, "f40G1Q4S", "PortActive", "enable"),
        CARD_100A(0, "f100AS", "DeviceActive", "enable"),
        CARD_100AS(0, "f100AS", "DeviceActive", "enable"),
        CARD_100AS_1(1045, "f100AS1", "DeviceActive", "enable"),
        CARD_100I(1028, "f100I", "PortActive", "active"),
        CARD_100I_2E(0, "f100I2E", "PortActive", "active"),
        CARD_100IS_2(0, "f100IS", "NonActive", null),
        CARD_100M(1017, "f100m", "PortActive", "enable"),
        CARD_100MS(1018, "f100m", "PortActive", "enable"),
        CARD_155MS(0, "f155MS", "PortActive", "active"),
        CARD_1000E_1(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000E_2F(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000EA_1(1007, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EA_2F(1005, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS(1003, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_1(1006, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_2F(1004, "f1000EAS", "DeviceActive", "enable"),
        CARD_1000EASX(1002, "f1000EASX", "DeviceActive", "enable"),
        CARD_1000EASX_1(1027, "f1000EASX1", "DeviceActive", "enable"),
        CARD_1000EASX_2F(1046, "f1000EASX2F", "DeviceActive", "enable"),
        CARD_1000EDS(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_1(1051, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_2F(0, "f1000EDS", "DeviceActive", "enable"),
        CARD_1000DS(1016, Version.VERSION == 4 ? "tr1g" : "f1000DS", "PortActive", "enable"),
        CARD_1000M(1019, "f100m", "PortActive", "enable"),
        /**
         * With VERSION 4 this card uses "mc1Gm", while CARD_1000M keeps "f100m" in every version.
         */
        CARD_1000MS(1020, Version.VERSION == 4 ? "mc1Gm" : "f100m", "PortActive", "enable"),

        //1000T板组
        CARD_1000T(1038, "f1000TS", "PortActive", "active"),
        CARD_1000TS(1039, "f1000TS", "PortActive", "active"),

        CARD_1002ES(0, "f1002ES", "DeviceActive", "enable"),
        /**
         * Model IDs are not ordered by declaration: 2002 comes before 2001 here, and 1015 comes
         * before 1014 above. Do not derive a model ID from the ordinal or from neighbouring
         * entries.
         */
        CARD_2000EAS_1(2002, "f2000EAS", "DeviceActive", "enable"),
        CARD_2000EAS_2(2001, "f2000EAS", "DeviceActive", "enable"),
        CARD_CWDM8_MUX(0, "fMD", "NonActive", null),
        CARD_CWDM8_MUXOE(0, "fMD", "NonActive", null),
        CARD_CWDM16_DMUX(0, "fMD", "NonActive", null),
        CARD_CWDM16_MUX(0, "fMD", "NonActive", null),
        CARD_DATA(1062, "fDATA", "PortActive", "active"),
        CARD_DWDM(0, "fDWDM", "NonActive", null),
        CARD_DS3E3(0, "fDS3E3", "DeviceActive", "enable"),
        CARD_E1DATA(1056, "fE1DATA", "PortActive", "enable"),
        CARD_E1T1(1061, "fE1T1", "PortActive", "active"),
        CARD_EOE1(0, "fE1", "PortActive", "enable"),
        CARD_EOE1G(1060, "eoe1G", "NonActive", null),
        CARD_EOE1GS(1052, "eoe1GS", "NonActive", null),
        CARD_ET100(0, "fet100", "PortActive", "enable"),
        CARD_FMC_100I(1029, "f100I", "PortActive", "active"),
        CARD_FMC1000MS(1054, "f100m", "PortActive", "enable"),
        CARD_FMUX04E(0, "fom04", "PortActive", "enable"),
        CARD_FOM01(0, "fom01", "PortActive", "enable"),
        CARD_FOM04(0, "fom04", "PortActive", "enable"),
        CARD_FSW103(0, "fsw", "DeviceActive", "enable"),
        CARD_FTEC(1040, "fTEC", "PortActive", "enable"),
        CARD_FXOFXS(1041, "fxoFXS", "PortActive", "active"),
        /**
         * This is the only card whose active state is read from "FxPortActive" instead of
         * "PortActive" or "DeviceActive".
         */
        CARD_FXOFXS4(1042, "fxofxs4", "FxPortActive", "enable"),
        CARD_GFOM04(1043, "gfom", "DeviceActive", "enable"),
        CARD_GFOM08(1044, "gfom", "DeviceActive", "enable"),

        //IMC 板组
        CARD_IMC_100M(1021, "f100m", "PortActive", "enable"),
        CARD_IMC_100MS(1022, "f100m", "PortActive", "enable"),
        CARD_IMC_1000M(1023, "f100m", "PortActive", "enable"),
        CARD_IMC_1000MS(1024, "f100m", "PortActive", "enable"),

        CARD_IMUX4S(1031, "fa4e1et100", "DeviceActive", "enable"),
        CARD_IMUX4T(1030, "fa4e1et100", "DeviceActive", "enable"),
        CARD_IMUX5S(1033, "fa5e1et100", "DeviceActive", "enable"),
        CARD_IMUX5T(1032, "fa5e1et100", "DeviceActive", "enable"),
        CARD_IMUX8S(1035, "fa8e1et100", "DeviceActive", "enable"),
        CARD_IMUX8T(1034, "fa8e1et100", "DeviceActive", "enable"),
        CARD_IMUX16S(1037, "fa16e1et100", "DeviceActive", "enable"),
        CARD_IMUX16T(1036, "fa16e1et100", "DeviceActive", "enable"),
        CARD_MD40_5157(0, "fMD", "NonActive", null),
        CARD_MD40_5561(0, "fMD", "NonActive", null),
        CARD_MD40_UP02(0, "fMD", "NonActive", null),
        CARD_MD40_WA(0, "fMD", "NonActive", null),
        CARD_MD40_WB(0, "fMD", "NonActive", null),
        CARD_MD41_WA(0, "fMD", "NonActive", null),
        CARD_MD41_WB(0, "fMD", "NonActive", null),
        CARD_MD80(0, "fMD", "NonActive", null),
        CARD_MD80_UP01(0, "fMD", "NonActive", null),
        CARD_MSW202(1025, "edd", "DeviceActive", "enable"),
        /**
         * With VERSION 4 this card uses "mux2g"; otherwise it shares "edd" with CARD_MSW202.
         */
        CARD_MX210(1026, Version.VERSION == 4 ? "mux2g" : "edd", "DeviceActive", "enable"),
        CARD_OAB15(1055, "oab15", "DeviceActive", "enable"),
        CARD_OPS51(1053, "protection", "PortActive", "enable"),
        CARD_Protection(0, "protection", "PortActive", "enable"),
        CARD_SERIAL(1063, "fSERIAL", "PortActive", "active");

        /**
         * Only the placeholder states and CARD_NMC use this constructor, so their oidPrefix,
         * oidActiveName and oidActiveValue stay null; any code reading those fields has to handle
         * null for them.
         */
        Card(int modelId) {
            this.modelId = modelId;
        }

        /**
         * oidActiveName is the status object to read, and oidActiveValue is the value that means
         * the card is active.
         */
        Card(int modelId, String oidPrefix, String oidActiveName, String oidActiveValue) {
            this.modelId = modelId;
            this.oidPrefix = oidPrefix;
            this.oidActiveName = oidActiveName; // 状态
            this.oidActiveValue = oidActiveValue; // 活动值
        }

        private int modelId;
        private String oidPrefix;
        private String oidActiveName;
        private String oidActiveValue;
    }

}
