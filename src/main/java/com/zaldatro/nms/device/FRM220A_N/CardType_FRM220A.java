/*
 * Maps the numeric card codes reported by an FRM220A chassis to card kinds, and gives each kind a
 * model number, a multi-remote flag and display names. getCard maps the code first and then asks
 * the agent whether that model is allowed, so a known code can still come back as UNKNOWN.
 */
package com.zaldatro.nms.device.FRM220A_N;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;

public enum CardType_FRM220A {
	CARD_1000EASX,
	CARD_2000EAS_4F,
	CARD_2000EAS_2,
	CARD_2000EAS_1,
	UNKNOWN;
	
	public static CardType_FRM220A getCard(int type){
		// The map runs first, so allowCardType is also asked about UNKNOWN, with model 0.
		CardType_FRM220A cardType = CardType_FRM220A.getCard0(type);
		if(NMSAgentImpl.allowCardType(cardType.getModel()))
			return cardType;
		return UNKNOWN;
	}
	private static CardType_FRM220A getCard0(int type) {
		switch (type) {
		case 4300:
			return CardType_FRM220A.CARD_1000EASX;
		case 9300:
			return CardType_FRM220A.CARD_2000EAS_4F;
		case 9301:
			return CardType_FRM220A.CARD_2000EAS_2;
		case 9302:
			return CardType_FRM220A.CARD_2000EAS_1;
		default:
			return CardType_FRM220A.UNKNOWN;
		}
	}
	/**
	 * UNKNOWN falls through the switch and gets 0.
	 */
	public int getModel(){
		switch(this){
			case CARD_1000EASX:
				return 1002;
			case CARD_2000EAS_4F:
				return 2000;
			case CARD_2000EAS_2:
				return 2001;
			case CARD_2000EAS_1:
				return 2002;
		}
		return 0;
	}
	/**
	 * Only CARD_2000EAS_1 and UNKNOWN answer false.
	 */
	public boolean isMultiRemotes(){
		switch(this){
			case CARD_1000EASX:
			case CARD_2000EAS_4F:
			case CARD_2000EAS_2:
				return true;
		}
		return false;
	}
	public String getName() {
		return NMSAgentImpl.getTemplateCardTypeName(getModel());		
	}
	public String getShortName(){
		String name = getName();
		// Keeps the text after the first hyphen; with no hyphen indexOf gives -1, so the start is
		// 0 and the whole name is returned.
		return name.substring(name.indexOf("-") + 1);
	}
}
