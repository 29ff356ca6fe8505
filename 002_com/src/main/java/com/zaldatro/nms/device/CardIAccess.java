/*
 * Describes one card by slot and side with its firmware and hardware strings. The constructor
 * fills name and model from the Card type through the static lookups, and the static helpers also
 * turn a raw type code into a Card and flag double or multi-remote types.
 */
package com.zaldatro.nms.device;

public class CardIAccess {
	public enum Card {
		UNKNOWN,
		CARD_12G_TP,
		CARD_DMUX16SP,
	}
	
	public int slot;
	public int side;
	public Card type;
	
	public String fw;
	public String hw;
	
	public String name;
	public int model;
	
	public CardIAccess(int slot, int side, Card type, String fw, String hw, String name) {
		super();
		
		this.slot     = slot;
		this.side     = side;
		this.type     = type;
		
		this.fw       = fw;
		this.hw       = hw;
		
		// A recognised type always replaces the given name with the fixed one from getName. Only
		// for UNKNOWN, where getName would return null, is the caller's name kept.
		this.name    = type == Card.UNKNOWN ? name : getName(this.type);
		this.model   = getModel(this.type);
	}
	
	public void update(String fw, String hw) {
		this.fw = fw;
		this.hw = hw;
	}
	
	public static Card getCard(int type) {
		Card card = Card.UNKNOWN;
		
		switch (type) {
		// Code 4 maps to CARD_12G_TP and code 12 to CARD_DMUX16SP; anything else stays UNKNOWN.
		case 4: card = Card.CARD_12G_TP; break;
		case 12: card = Card.CARD_DMUX16SP; break;
		}
		
		return card;
	}
	
	/**
	 * Returns false for every type.
	 */
	public static boolean isMultiRemotes(Card type) {
		boolean isMultiRemotes = false;
		
		return isMultiRemotes;
	}
	
	public static String getName(Card type) {
		String card = null;
		
		switch (type) {
		case CARD_DMUX16SP: card = "Dmux16SP"; break;
		case CARD_12G_TP: card = "12G TP"; break;
		}
		
		return card;
	}
	
	public static int getModel(Card type) {
		int model = 0;

		// UNKNOWN matches no case and gives 0.
		switch (type) {
		case CARD_12G_TP: model = 1057; break;          
		case CARD_DMUX16SP: model = 1058; break;          
		}

		return model;
	}

	public static boolean isDoubleCard(Card type) {
		boolean isDoubleCard = false;
		
		switch (type) {
		case CARD_DMUX16SP: isDoubleCard = true; break;
		}
		
		return isDoubleCard;
	}
}
