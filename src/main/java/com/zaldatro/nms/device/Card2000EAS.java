package com.zaldatro.nms.device;

import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;

/**
 * Card types drawn by the FRM220A-2000EAS 4F device panel, in the form of Card1000EASX.
 */
public class Card2000EAS {

	public enum Card {
		UNKNOWN,
		CARD_2000EAS_4F,
	}

	/**
	 * Only the raw code 1 (the four-fiber card) is recognised; every other code maps to UNKNOWN.
	 */
	public static Card getCard(int type) {
		return (type == 1) ? Card.CARD_2000EAS_4F : Card.UNKNOWN;
	}

	/**
	 * The device type name of the card, as CardType_2000EAS gives it; any other type is "unknown".
	 */
	public static String getName(Card type) {
		// UNKNOWN and null both fall through to "unknown".
		return (type == Card.CARD_2000EAS_4F) ? CardType_2000EAS.CARD_2000EAS_4F.getName() : "unknown";
	}
}
