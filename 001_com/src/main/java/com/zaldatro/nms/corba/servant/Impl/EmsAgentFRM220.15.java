package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;

public class EmsAgentFRM220 extends NMSAgentImpl {
    
    public static enum CardType {
        ;
        
        // 快以太电接口个数
        public int getInterfaceNumUTP() {
            switch (this) {
            case CARD_100IS_2:
                return 2;
            case  CARD_FOM01:
                return 1;
            case  CARD_FOM04:
                return 1;
            case CARD_GFOM04:
                return 1;
            case CARD_GFOM08:
                return 1;
            case CARD_FSW103:
                return 3;   
            case CARD_1000EDS:
                return 2;
            case CARD_1000ES_1:
                return 1;
            case CARD_1000E_1:
                return 1;
            case CARD_1002ES:
                return 2;
            case  CARD_100I_2E:
                return 2;
            case  CARD_100A:
                return 2;
            case  CARD_100AS:
                return 2; 
            case  CARD_100M:
                return 1;
            case  CARD_100MS:
                return 1;
            case CARD_1000M:
                return 1;
            case CARD_1000MS:
                return 1;
            case CARD_IMC_100M:
                return 1;
            case   CARD_IMC_100MS:
                return 1;
            case    CARD_IMC_1000M:
                return 1;
            case     CARD_IMC_1000MS:
                return 1;
            case     CARD_1000EAS:
                return 2;
            case     CARD_1000EAS_1:
                return 1;
            case     CARD_1000EASX:
                return 2;
            case     CARD_1000EASX_1:
                return 1;
            case     CARD_1000EA_1:
                return 1;
            case     CARD_100AS_1:
                return 1;
            case     CARD_MSW202:
                return 2;
            case     CARD_MX210:
            	return 1;
            }
            // Any card type not listed has no fast Ethernet electrical ports, so the count is 0
            // rather than an error.
            return 0;
        }
        
        // E1 接口个数
        public int getInterfaceNumE1() {
            switch (this) {
            case CARD_IMUX4T:
            case CARD_IMUX4S:
            // FOM and GFOM cards also report one electrical Ethernet port, so one card can have
            // both E1 and Ethernet interfaces.
            case CARD_FOM04:
            case CARD_GFOM04:
            	return 4;
            case CARD_IMUX5T:
            case CARD_IMUX5S:
                return 5;
            case CARD_IMUX8T:
            case CARD_IMUX8S:
            case CARD_GFOM08:
            	return 8;
            case CARD_IMUX16T:
            case CARD_IMUX16S:
                return 16;
            case CARD_FOM01:
                return 1;
            }
            // Card types not listed have no E1 interfaces.
            return 0;
        }
        
        /**
         * Maps a 1-based fiber port number to its display name, or returns null when the card type
         * or port number has no fiber name, so callers must handle null.
         */
        public String getInterfaceNameFiber(int interfaceNum) {
            switch (this) {
            case CARD_2R4G_2S:
            case CARD_3R27G_2S:
            case CARD_3R10G_SS:
            case CARD_10G_SX:
            case CARD_10G_XX:
                // On two-port cards only port 1 is "Line" and every other number, including 0 or
                // out-of-range values, falls through to "Client".
                return (interfaceNum == 1) ? "Line" :"Client";
            case CARD_2R4G_3S:
            case CARD_3R27G_3S:
            case CARD_10G_SXX:
                // On three-port cards numbers outside 1 to 3 give null rather than a default name.
                return  (interfaceNum == 1) ? "Line" 
                      : (interfaceNum == 2) ? "Pri"
                      : (interfaceNum == 3) ? "Sec"
                      : null;
            }
            // Card types not listed above have no fiber port names.
            return null;
        }
        
    }
    
}
