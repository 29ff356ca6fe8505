/*
 * Describes one card by slot and side. Static helpers decode raw type codes 4 and 12 into Card
 * values with a label, a model code and layout flags. After construction, only the firmware and
 * hardware strings change.
 */
package com.zaldatro.nms.device;

public class Card_IAccess {

	public enum Card {
		UNKNOWN, CARD_12G_TP, CARD_DMUX16SP
	};

	public Card type;
	public String hw;
	public String fw;
	public String name;
	public int slot;
	public int side;
	public int model;

	public Card_IAccess(int slot, int side, Card card, String fw, String hw, String defaultName) {
		this.slot = slot;
		this.side = side;
		this.type = card;
		this.fw = fw;
		this.hw = hw;
		// Known cards always take their fixed label, and defaultName is used only when the type is
		// UNKNOWN.
		this.name = (card == Card.UNKNOWN ? defaultName : getName(type));
		this.model = getModel(type);
	}

	public void update(String fw, String hw) {
		this.fw = fw;
		this.hw = hw;
	}

	public static Card getCard(int cardType) {
		switch (cardType) {
		case 4:
			return Card.CARD_12G_TP;
		case 12:
			return Card.CARD_DMUX16SP;
		default:
			return Card.UNKNOWN;
		}
	}

	public static String getName(Card card) {
		switch (card) {
		case CARD_12G_TP:
			return "12G TP";
		case CARD_DMUX16SP:
			return "Dmux16SP";
		default:
			return null;
		}
	}

	public static int getModel(Card card) {
		switch (card) {
		case CARD_12G_TP:
			// These codes match the ids that Card.getName names "FRM220-12G-TP" and
			// "FRM220-DMUX16SP".
			return 1057;
		case CARD_DMUX16SP:
			return 1058;
		default:
			return 0;
		}
	}

	public static boolean isMultiRemotes(Card card) {
		return false;
	}

	public static boolean isDoubleCard(Card card) {
		switch (card) {
		case CARD_DMUX16SP:
			return true;
		default:
			return false;
		}
	}

}
