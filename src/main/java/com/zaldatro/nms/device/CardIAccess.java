/*
 * Describes one card by slot, side, type and version strings, and turns numeric codes into card
 * types, display names, model numbers and side labels. getCard maps a raw type code to the Card
 * enum, and the constructor derives name and model from that enum through the static lookups.
 * Types the switches do not list give a null name and model 0.
 */
package com.zaldatro.nms.device;

import com.zaldatro.nms.language.Language;

public class CardIAccess {
	public static enum Card {
		UNKNOWN,
		CARD_12G_TP,
		CARD_DMUX16SP,
	}

	public int slot;
	public int side;
	public Card type;
	public String fw;  // firmware version
	public String hw;  // hardware version
	public String name;
	public int model;

	/** <p>card: card type
	 * <p>fw: firmware version
	 * <p>hw: hardware version
	 * <p>name: card name, used only for unknown card types
	 */
	public CardIAccess(int slot, int side, Card card, String fw, String hw, String name) {
		this.slot = slot;
		this.side = side;
		this.type = card;
		this.fw = fw;  // firmware version
		this.hw = hw;  // hardware version
		// The passed name is kept only for UNKNOWN cards; known types take their fixed name. type
		// is assigned above because both getName() and getModel() read it.
		this.name = (card == Card.UNKNOWN) ? name : getName();
		this.model = getModel();
	}

	/** update firmware and hardware version */
	public void update(String fw, String hw) {
		this.fw = fw;  // firmware version
		this.hw = hw;  // hardware version
	}


	/**
	 * Only codes 4 and 12 are recognised; every other code, including 0 and negatives, gives
	 * UNKNOWN.
	 */
	public static Card getCard(int type) {
		Card card = Card.UNKNOWN;

		switch (type) {
		case 4:
			card = Card.CARD_12G_TP;
			break;
		case 12:
			card = Card.CARD_DMUX16SP;
			break;
		default:
		}

		return card;
	}

	private String getName() {
		return getName(type);
	}
	public static String getName(Card card) {
		String cardName = null;

		switch (card) {
		case CARD_12G_TP:
			cardName = "12G TP";
			break;
		case CARD_DMUX16SP:
			cardName = "Dmux16SP";
			break;
		default:
		}

		return cardName;
	}

	private int getModel() {
		return getModel(type);
	}
	public static int getModel(Card card) {
		int model = 0;

		switch (card) {
		case CARD_12G_TP:
			model = 1057;
			break;
		case CARD_DMUX16SP:
			model = 1058;
			break;
		default:
		}

		return model;
	}

	public boolean isMultiRemotes() {
		return isMultiRemotes(type);
	}
	public static boolean isMultiRemotes(Card card) {
		boolean has = false;

		return has;
	}

	public static boolean isDoubleCard(Card card) {
		boolean has = false;

		switch (card) {
		case CARD_DMUX16SP:
			has = true;
		default:
		}

		return has;
	}

	/**
	 * Side codes 1 to 5 map to local and remote labels, and any other code returns null. Side 2
	 * gets the A suffix only when isMultiRemotes reports true for the card.
	 */
	public static String getSideName(int side, Card card) {
		String name = null;

		switch (side) {
		case 0x01:
			name = Language.Local;
			break;
		case 0x02:
			name = isMultiRemotes(card) ? (Language.Remote + "A") : Language.Remote;
			break;
		case 0x03:
			name = Language.Remote + "B";
			break;
		case 0x04:
			name = Language.Remote + "C";
			break;
		case 0x05:
			name = Language.Remote + "D";
			break;
		default:
		}

		return name;
	}
}
