/*
 * Describes one card by slot and side, keeping its type, names and version strings, and derives a
 * model number from the type at construction. The static helpers turn a raw numeric type code into
 * a Card, tell whether a card type takes multiple remotes, and strip the vendor prefix from a
 * display name. update refreshes the version strings and alias, and reports only whether the alias
 * changed.
 */
package com.zaldatro.nms.device;

import com.zaldatro.nms.setup.Version;

//======================================================================================================================
//
//  CardFrm220A
//
//======================================================================================================================

public class CardFrm220A {

	//------------------------------------------------------------------------------------------------------------------
	//
	//  enum
	//
	//------------------------------------------------------------------------------------------------------------------

	public enum Card {
		UNKNOWN,
		CARD_1000EASX,
		CARD_TT_GSA_M1,
	}

	//------------------------------------------------------------------------------------------------------------------
	//
	//  field
	//
	//------------------------------------------------------------------------------------------------------------------

	public int    slot;
	public int    side;
	public Card   type;
	public String name;
	
	public String firmware;
	public String hardware;
	public String alias;
	
	public int    model;

	//------------------------------------------------------------------------------------------------------------------
	//
	//  method
	//
	//------------------------------------------------------------------------------------------------------------------

	public CardFrm220A(int slot, int side, Card type, String name, String firmware, String hardware, String alias) {
		super();
		
		this.slot = slot;
		this.side     = side;
		this.type     = type;
		this.name     = name;
		this.firmware = firmware;
		this.hardware = hardware;
		this.alias    = alias;
		
		// This must follow the assignment of type, because getModel switches on this.type; a null
		// type throws NullPointerException in that switch.
		this.model    = getModel();
	}

	/**
	 * Both known types give 1002, while UNKNOWN matches no case and keeps 0.
	 */
	private int getModel() {
		int model = 0;

		switch (type) {
		case CARD_1000EASX: model = 1002; break;
		case CARD_TT_GSA_M1: model = 1002; break;                    
		}

		return model;
	}
	
	/**
	 * Firmware and hardware are overwritten but never affect the result. It returns true only when
	 * the alias differs after null is mapped to "", so null to "" returns false while "a" to "b"
	 * returns true.
	 */
	public boolean update(String firmware, String hardware, String alias) {
		// a missing alias counts as empty when comparing old and new
		String oldAlias = this.alias == null ? "" : this.alias;
		String newAlias = alias == null ? "" : alias;
		
		this.firmware = firmware;
		this.hardware = hardware;
		this.alias    = alias;
		
		boolean isChanged = false;
		if (!oldAlias.equals(newAlias)) {
			isChanged = true;
		}
		
		return isChanged;	
	}

	public static Card getCard(int type) {
		Card card = Card.UNKNOWN;
		
		// Only code 4300 is recognised; every other code yields UNKNOWN, so CARD_TT_GSA_M1 is
		// never produced here.
		switch (type) {
		case 4300: card = Card.CARD_1000EASX; break;
		}
		
		return card;
	}

	public static boolean isMultiRemotes(Card type) {
		boolean isMultiRemotes = false;
		
		switch (type) {
		case CARD_1000EASX: isMultiRemotes = true; break;
		case CARD_TT_GSA_M1: isMultiRemotes = true; break;
		}
		
		return isMultiRemotes;
	}
	
	public static String getSimpleName(String name) {
		// String.replace removes every occurrence, so with the non-Teletechno prefix
		// "FRM220A-1000EAS/X" becomes "1000EAS/X"; a null name is returned as null.
		String prefix = Version.isTeletechno() ? "TT-" : "FRM220A-";
		
		return name == null ? null : name.replace(prefix, "");
	}
	
}
