package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.Version;

public class EmsAgent_FRM220 extends NMSAgentImpl {
	
	public enum Card {
		;
		private int modelId;
		private String oidPrefix;
		private String oidActiveName;
		private String oidActiveValue;
		
		/**
		 * Leaves the OID prefix and active name/value null, so getOIDPrefix returns null for cards
		 * built this way.
		 */
		private Card(int modelId) {
			this.modelId = modelId;
		}
		
		private Card(int modelId, String oidPrefix, String oidActive, String oidValue) {
			this.modelId = modelId;
			this.oidPrefix = oidPrefix;
			this.oidActiveName = oidActive;
			this.oidActiveValue = oidValue;
		}
		
		public int getModelId() {
			return modelId;
		}

		
		public String getOIDPrefix() {
			return oidPrefix;
		}
		
		/**
		 * Linear scan in declaration order; the first card whose model id matches wins. Returns
		 * null for an unknown id, so callers must check before using the result.
		 */
		public static Card getCardType(int id) {
			for(Card type:values()){
				if(type.modelId == id) return type;
			}
			return null;
		}
		
		/**
		 * Names the card passed in, not this one. Outside Zelax builds, and for any card without a
		 * mapping below, this is the enum constant name.
		 */
		public String getName(Card card) {
			if(!Version.isZelax())return card.name();
			// Zelax builds show their own product names for these cards
			switch(card){
			case CARD_NMC:
				return "CARD_MNT";
			case CARD_2R4G_2S:
				return "CARD_TR-4G";
			case CARD_2R4G_3S:
				return "CARD_TR-4G-R";
			case CARD_3R27G_2S:
				return "CARD_TR-2G";
			case CARD_3R27G_3S:
				return "CARD_TR-2G-R";
			case CARD_3R10G_SS:
				return "CARD_TR-10G";
			case CARD_10G_SXX:
				return "CARD_TR-10G-R";
			case CARD_1000DS:
				return "CARD_TR-1G";
			case CARD_1000MS:
				return "CARD_MC-1GM";
			case CARD_MX210:
				return "CARD_MUX-2G";
			default:
				break;
			}
			return card.name();
		}
		
		/**
		 * Cards not listed have no fiber ports and report 0. Keep this in step with
		 * getInterfaceNameFiber, which names ports 1..n for the transponder cards.
		 */
		public int getInterfaceNumFiber() {
			switch(this){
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
			case CARD_10G_SX:
			case CARD_10G_XX:
				return 2;
			case CARD_10G_SXX:
				return 3;
			case CARD_16G_3R:
				return 4;
			case CARD_100A:
				return 1;
			case CARD_100AS:
				return 2;
			case CARD_100AS_1:
			case CARD_1000EASX_1:
				return 1;
			case CARD_100IS_2:
				return 2;
			case CARD_100M:
			case CARD_100MS:
			case CARD_1000M:
			case CARD_1000MS:
			case CARD_FMC1000MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				return 1;
			case CARD_1000E_1:
			case CARD_1000ES_1:
				return 1;
			case CARD_1000E_2F:
			case CARD_1000EDS:
			case CARD_1000ES_2F:
				return 2;
			case CARD_1000EA_1:
			case CARD_1000EAS_1:
				return 1;
			case CARD_1000EA_2F:
			case CARD_1000EAS:
			case CARD_1000EAS_2F:
				return 2;
			case CARD_1000EASX:
			case CARD_1000EASX_2F:
				return 2;
			case CARD_1000DS:
				return 2;
			case CARD_1002ES:
				return 2;
			case CARD_DS3E3:
				return 1;
			case CARD_FOM01:
				return 1;
			case CARD_FOM04:
			case CARD_GFOM04:
			case CARD_GFOM08:
				return 2;
			case CARD_MSW202:
				return 2;
			case CARD_MX210:
				return 3;
			default:
				break;
			}
			return 0;
		}
		
		/**
		 * Unlisted cards report 0 UTP ports. A card can have both fiber and UTP ports; the two
		 * counts are separate.
		 */
		public int getInterfaceNumUTP() {
			switch(this){
			case CARD_100A:
				return 2;
			case CARD_100AS:
				return 2;
			case CARD_100AS_1:
			case CARD_1000EASX_1:
				return 1;
			case CARD_100I_2E:
				return 2;
			case CARD_100IS_2:
				return 2;
			case CARD_100M:
			case CARD_100MS:
			case CARD_1000M:
			case CARD_1000MS:
			case CARD_FMC1000MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				return 1;
			case CARD_1000E_1:
			case CARD_1000ES_1:
				return 1;
			case CARD_1000EA_1:
			case CARD_1000EAS_1:
				return 1;
			case CARD_1000EAS:
				return 2;
			case CARD_1000EASX:
				return 2;
			case CARD_1000EDS:
				return 2;
			case CARD_1002ES:
				return 2;
			case CARD_FOM01:
				return 1;
			case CARD_FOM04:
			case CARD_GFOM04:
			case CARD_GFOM08:
				return 1;
			case CARD_FSW103:
				return 3;
			case CARD_MSW202:
				return 2;
			case CARD_MX210:
				return 1;
			default:
				return 0;
			}
		}
		
		/**
		 * E1 tributary count; 0 for cards without E1 ports.
		 */
		public int getInterfaceNumE1() {
			switch(this){
			case CARD_FOM01: 
				return 1;
			case CARD_FOM04:
			case CARD_GFOM04:
			case CARD_IMUX4S:
		    case CARD_IMUX4T:
				return 4;
			case CARD_GFOM08:
			case CARD_IMUX8S:
			case CARD_IMUX8T:
				return 8;
			case CARD_IMUX5S:
		    case CARD_IMUX5T:
				return 5;
			case CARD_IMUX16S:
			case CARD_IMUX16T:
				return 16;
			default:
				return 0;
			}
		}
		
		/**
		 * Port index is 1-based and 1 is always "Line". On two-port cards any index other than 1
		 * gives "Client", even 0 or out of range. On three-port cards, indexes outside 1..3 give
		 * null, as do all other cards.
		 */
		public String getInterfaceNameFiber(int index) {
			switch(this){
			case CARD_2R4G_2S:
			case CARD_3R27G_2S:
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_XX:
				return index==1?"Line":"Client";
			case CARD_2R4G_3S:
			case CARD_3R27G_3S:
			case CARD_10G_SXX:
				switch (index) {
				case 1:
					return "Line";
				case 2:
					return "Pri";
				case 3:
					return "Sec";
				default:
					return null;
				}
			default:
				return null;
			}
		}
	}
}
