/*
 * Maps a card's hardware code to one of three known card kinds and gives fixed figures for each
 * kind: model number, port, fiber and aggregate-group counts, and which port numbers are fiber
 * ports. getType resolves the code first. It then falls back to UNKNOWN when the agent does not
 * allow that model, so every name and count lookup goes through the constant it returns.
 */
package com.zaldatro.nms.device.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;

public enum CardType_2000EAS {
	CARD_2000EAS_1,     // 单光口板卡
	CARD_2000EAS_2,		// 双光口板卡
	CARD_2000EAS_4F,	// 四光口板卡
	UNKNOWN;
	
	public static CardType_2000EAS getType(int type) {
		CardType_2000EAS cardType = getType0(type);
		// An unrecognised code yields UNKNOWN, whose model is 0, so the agent's allow check is
		// also asked about model 0 in that case.
		return NMSAgentImpl.allowDeviceType(cardType.getModel())? cardType : CardType_2000EAS.UNKNOWN;
	}
	
	private static CardType_2000EAS getType0(int type) {
		// 根据板卡硬件代码获取板卡型号
		switch(type) {
		case 9300:
			return CARD_2000EAS_4F;
		case 9301:
			return CARD_2000EAS_2;
		case 9302:
			return CARD_2000EAS_1;
		default:
			return UNKNOWN;
		}
	}
	
	public String getName() {
		if(this == CardType_2000EAS.UNKNOWN)
			return NMSAgentImpl.getDeviceTypeName(-2);
		return NMSAgentImpl.getDeviceTypeName(getModel());
	}
	
	public String getShortName() {
		String name = getName();
		// When the name has no dash, indexOf gives -1 and the whole name is kept; "AB-CD" gives
		// "CD".
		return name.substring(name.indexOf("-")+1);
	}
	
	public int getModel() {
		switch(this) {
		case CARD_2000EAS_1:
			return 106;
		case CARD_2000EAS_2:
			return 105;
		case CARD_2000EAS_4F:
			return 104;
		default:
			return 0;
		}
	}
	
	public int getPorts() {
		switch(this) {
		case CARD_2000EAS_1:
			return 3;
		case CARD_2000EAS_2:
			return 5;
		case CARD_2000EAS_4F:
			return 5;
		default:
			return 0;
		}
	}
	
	public int getFibers() {
		switch(this) {
		case CARD_2000EAS_1:
			return 1;
		case CARD_2000EAS_2:
			return 2;
		case CARD_2000EAS_4F:
			return 4;
		default:
			return 0;
		}
	}
	
	public boolean isFiber(int port) {
		switch(this) {
		case CARD_2000EAS_1:
			if(port == 1) return true;
			return false;
		case CARD_2000EAS_2:
			if(port <= 2) return true;
			return false;
		case CARD_2000EAS_4F:
			if(port <= 4) return true;
			return false;
		default:
			return false;
		}
	}
	
	public int getAggregateGroups() {
		switch(this) {
		case CARD_2000EAS_1:
			return 1;
		case CARD_2000EAS_2:
			return 2;
		case CARD_2000EAS_4F:
			return 2;
		default:
			return 0;
		}
	}
}
