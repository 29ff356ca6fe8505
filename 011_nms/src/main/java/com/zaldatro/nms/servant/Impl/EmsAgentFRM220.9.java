package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.servant.NMSAgentImpl;

/**
 *
 * <p>Title: FRM220特有的功能</p>
 */
public class EmsAgentFRM220 extends NMSAgentImpl {

    /**
     * Card kinds of an FRM220 chassis; the first five carry no OID data, so their oidPrefix,
     * oidActiveName and oidActiveValue stay null.
     */
    public enum CardType {
        Unsupported, //不支持的板卡
        Empty, //空卡
        Unknown, //没有判断出的
        Snmp, //网管卡
        CARD_NMC, //主控单元

        /**
         * Several constants share one prefix (for example the S and T variants of 5E1ET100 both
         * use "fa5e1et100"), so the prefix alone cannot tell the card kind apart.
         */
        CARD_E1DATA("fE1DATA", "PortActive", "enable"),
        CARD_EOE1("fE1", "PortActive", "enable"),
        CARD_5E1ET100T("fa5e1et100", "DeviceActive", "enable"),
        CARD_5E1ET100S("fa5e1et100", "DeviceActive", "enable"),
        CARD_8E1ET100T("fa8e1et100", "DeviceActive", "enable"),
        CARD_8E1ET100S("fa8e1et100", "DeviceActive", "enable"),
        CARD_16E1ET100T("fa16e1et100", "DeviceActive", "enable"),
        CARD_16E1ET100S("fa16e1et100", "DeviceActive", "enable"),
        /**
         * Active value is "active" here but "enable" for CARD_E1DATA; the value follows each card,
         * not the name "PortActive".
         */
        CARD_E1T1("fE1T1", "PortActive", "active"), //CES电路板卡
        CARD_DATA("fDATA", "PortActive", "active"), //广域网板卡
        CARD_ET100("fet100", "PortActive", "enable"),
        CARD_SERIAL("fSERIAL", "PortActive", "active"), //64K收发单元

        CARD_FXOFXS("fxoFXS", "PortActive", "active"), //4FXS_4FXO
        CARD_100I("f100I", "PortActive", "active"), //10/100M以太网单板
        CARD_FMC_100I("f100I", "PortActive", "active"), //10/100M以太网单板
        /**
         * "NonActive" with a null value marks a card that has no activation OID; code reading
         * oidActiveValue must allow null for these and for the first five constants.
         */
        CARD_100IS_2("f100IS", "NonActive", null), //100M以太网光板

        CARD_FOM01("fom01", "PortActive", "enable"),
        CARD_FOM04("fom04", "PortActive", "enable"),
        CARD_FMUX04E("fom04", "PortActive", "enable"),

        CARD_MD40_5157("fMD", "NonActive", null),
        CARD_MD40_5561("fMD", "NonActive", null),
        CARD_MD40_UP02("fMD", "NonActive", null),
        CARD_MD40_WA("fMD", "NonActive", null),
        CARD_MD40_WB("fMD", "NonActive", null),
        CARD_MD80("fMD", "NonActive", null),
        CARD_MD80_UP01("fMD", "NonActive", null),

        CARD_155MS("f155MS","PortActive","active"), //155M

        CARD_2R4G_2S("f2R4G", "DeviceActive", "active"),
        CARD_2R4G_3S("f2R4G", "DeviceActive", "active"),
        CARD_3R27G_2S("f3R27G", "DeviceActive", "active"),
        CARD_3R27G_3S("f3R27G", "DeviceActive", "active"),
        CARD_3R10G_SS("f3R10G", "DeviceActive", "active"),
        CARD_10G_SX("f10G", "DeviceActive", "active"),
        CARD_10G_XX("f10G", "DeviceActive", "active"),
        CARD_10G_SXX("f10G", "DeviceActive", "active"),
        CARD_FSW103("fsw", "DeviceActive", "enable"),
        CARD_1000EDS("f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_2F("f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_1("f1000EDS", "DeviceActive", "enable"),
        CARD_1000E_2F("f1000EDS", "DeviceActive", "enable"),
        CARD_1000E_1("f1000EDS", "DeviceActive", "enable"),
        CARD_1002ES("f1002ES", "DeviceActive", "enable"),
        CARD_1000TS("f1000TS", "PortActive", "active"),
        CARD_1000T("f1000TS", "PortActive", "active"), // 1000BASE-T协议板卡
        CARD_100I_2E("f100I2E", "PortActive", "active"),
        CARD_100A("f100AS", "DeviceActive", "enable"),
        CARD_100AS("f100AS", "DeviceActive", "enable"),
        CARD_100M("f100m", "PortActive", "enable"), //10/100M以太网单板
        CARD_100MS("f100m", "PortActive", "enable"), //10/100M以太网电板
        CARD_1000M("f100m", "PortActive", "enable"), //Gigabit Ethernet单板
        CARD_1000MS("f100m", "PortActive", "enable"), //Gigabit Ethernet电板

        CARD_1000EAS("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_1("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_2F("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EA_1("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EA_2F("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EASX("f1000EASX", "DeviceActive", "enable");

        /**
         * OID名称前缀
         */
        private String oidPrefix;

        /**
         * 激活状态对应的OID名称
         */
        private String oidActiveName;

        /**
         * 激活状态对应的值
         */
        private String oidActiveValue;

        CardType() {
        }

        /**
         * Arguments are stored as given, with no null check; CARD_100IS_2 and the MD40/MD80 cards
         * pass null for the value.
         */
        CardType(String oidPrefix, String oidActive, String oidValue) {
            this.oidPrefix = oidPrefix;
            this.oidActiveName = oidActive;
            this.oidActiveValue = oidValue;
        }

        /**
         * getInterfaceNumFiber:(使用enum表示板卡属性，光端口数量). <br/>
         */
        public int getInterfaceNumFiber() {
            // Counts are fixed per card kind; a kind not listed gets 0, so a new fiber card must
            // be added here or it reports no fiber ports.
            switch (this) {
                case CARD_100IS_2:
                    return 2;
                case CARD_FOM01:
                    return 1;
                case CARD_FOM04:
                    // CARD_FMUX04E shares the "fom04" prefix but is not listed, so it reports 0
                    // fiber ports while CARD_FOM04 reports 2.
                    return 2;
                case CARD_2R4G_2S:
                    return 2;
                case CARD_2R4G_3S:
                    return 3;
                case CARD_3R27G_2S:
                    return 2;
                case CARD_3R27G_3S:
                    return 3;
                // 3R10G两光口板卡
                case CARD_3R10G_SS:
                    return 2;
                case CARD_10G_SX:
                case CARD_10G_XX:
                    return 2;
                case CARD_10G_SXX:
                    return 3;
                // CARD_1000EDS has 2 fiber and 2 UTP ports, for 4 in total.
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
                // EAS版本GE板卡
                case CARD_1000EAS:
                case CARD_1000EAS_2F:
                case CARD_1000EA_2F:
                    return 2;
                case CARD_1000EAS_1:
                case CARD_1000EA_1:
                    return 1;
                case CARD_1000EASX:
                    return 2;
                default:
                    return 0;
            }
        }

        /**
         * getInterfaceNumUTP:(使用enum 表示板卡属性，电端口数量). <br/>
         */
        public int getInterfaceNumUTP() {
            // Default 0 means no UTP port; CARD_1000ES_2F, CARD_1000E_2F and the EAS 2F cards fall
            // here despite sharing a prefix with cards that do have UTP ports.
            switch (this) {
                case CARD_100IS_2:
                    return 2;
                case CARD_FOM01:
                    return 1;
                // FOM04，电口是1个
                case CARD_FOM04:
                    return 1;
                // FSW103，电口是3个
                case CARD_FSW103:
                    return 3;
                // 1000EDS 电口是2个
                case CARD_1000EDS:
                    return 2;
                case CARD_1000ES_1:
                case CARD_1000E_1:
                    return 1;
                // 1002ES的电口数量
                case CARD_1002ES:
                    return 2;
                case CARD_100I_2E:
                    return 2;
                case CARD_100A:
                    return 2;
                case CARD_100AS:
                    return 2;
                // EAS版本GE板卡
                case CARD_1000EAS:
                    return 2;
                case CARD_1000EAS_1:
                case CARD_1000EA_1:
                    return 1;
                case CARD_1000EASX:
                    return 2;
                default:
                    return 0;
            }
        }

        /**
         * getInterfaceNumE1:(使用enum表示板卡属性，E1端口数量). <br/>
         */
        public int getInterfaceNumE1() {
            // CARD_FOM04 reports 4 E1, 2 fiber and 1 UTP port; the three counts are independent,
            // so none is derived from another.
            switch (this) {
                case CARD_5E1ET100T:
                    return 5;
                case CARD_5E1ET100S:
                    return 5;
                case CARD_8E1ET100T:
                    return 8;
                case CARD_8E1ET100S:
                    return 8;
                case CARD_16E1ET100T:
                    return 16;
                case CARD_16E1ET100S:
                    return 16;
                case CARD_FOM01:
                    return 1;
                case CARD_FOM04:
                    return 4;
                default:
                    return 0;
            }
        }

        /**
         * getInterfaceNameFiber:(使用enum表示板卡属性光端口的名字). <br/>
         *
         * @param idx 光端口序号，从1开始
         * @return 光端口名字，无对应时为null
         */
        public String getInterfaceNameFiber(int idx) {
            // Names follow the fiber index from getInterfaceNumFiber: for a 3-port card, idx 1 is
            // "Line", 2 "Pri" and 3 "Sec".
            switch (this) {
                case CARD_2R4G_2S:
                case CARD_3R27G_2S:
                    // 3R10G两光口板卡与2R4G和3R27G同理
                case CARD_3R10G_SS:
                case CARD_10G_SX:
                case CARD_10G_XX:
                    // Any idx other than 1 gives "Client", so 0, 3 or a negative index still
                    // yields a name rather than null.
                    return (idx == 1) ? "Line" : "Client";
                case CARD_2R4G_3S:
                case CARD_3R27G_3S:
                case CARD_10G_SXX:
                    // An idx outside 1..3 falls through to the final return null.
                    switch (idx) {
                        case 1:
                            return "Line";//$NON-NLS-1$
                        case 2:
                            return "Pri";//$NON-NLS-1$
                        case 3:
                            return "Sec";//$NON-NLS-1$
                    }
            }
            // Reached by every card not listed above, even CARD_FOM01 and CARD_100IS_2 which do
            // report fiber ports.
            return null;
        }
    } ;
    
}
