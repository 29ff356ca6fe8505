/*
 * Describes a 1000EASX card on one side, with hardware, firmware, serial and alias strings and a
 * model number derived from its type. The static helpers map the raw type code, give a display
 * name that depends on Version.isTeletechno(), strip that vendor prefix back off, and give the
 * model. update refreshes the strings and reports only whether the alias changed.
 */
package com.zaldatro.nms.device;

import com.zaldatro.nms.setup.Version;

//======================================================================================================================
//
//  Card1000EASX
//
//======================================================================================================================

public class Card1000EASX {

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

	public int    side;
	public Card   type;
	public String name;
	
	public String hardware;
	public String firmware;
	public String serial;
	public String alias;
	
	public int    model;

	//------------------------------------------------------------------------------------------------------------------
	//
	//  method
	//
	//------------------------------------------------------------------------------------------------------------------

	public Card1000EASX(int side, Card type, String name, String hardware, String firmware, String serial, String alias) {
		super();
		
		this.side     = side;
		this.type     = type;
		this.name     = name;
		this.hardware = hardware;
		this.firmware = firmware;
		this.serial   = serial;
		this.alias    = alias;
		
		// This reads the type parameter, so a null type throws NullPointerException in the switch.
		model = getModel(type);
	}

	/**
	 * Hardware, firmware and serial changes are stored but never reported. It returns true only
	 * when the alias differs once null is taken as "", so null to "" returns false.
	 */
	public boolean update(String hardware, String firmware, String serial, String alias) {
		// a missing alias counts as empty when comparing old and new
		String oldAlias = this.alias == null ? "" : this.alias;
		String newAlias = alias == null ? "" : alias;
		
		this.hardware = hardware;
		this.firmware = firmware;
		this.serial   = serial;
		this.alias    = alias;
		
		boolean isChanged = false;
		if (!oldAlias.equals(newAlias)) {
			isChanged = true;
		}
		
		return isChanged;	
	}

	public static Card getCard(int type) {
		Card card = Card.UNKNOWN;
		
		switch (type) {
		// Only code 1 is recognised; other codes give UNKNOWN, and CARD_TT_GSA_M1 is never
		// produced here.
		case 1: card = Card.CARD_1000EASX; break;
		}
		
		return card;
	}
	
	public static String getName(Card type) {
		// Only CARD_1000EASX has a name; UNKNOWN and CARD_TT_GSA_M1 both return "unknown" in
		// either branch.
		String card = "unknown";
		
		if (Version.isTeletechno()) {
			switch (type) {
			case CARD_1000EASX: card = "TT-GSA-M1"; break;
			}
		}
		else {
			switch (type) {
			case CARD_1000EASX: card = "FRM220A-1000EAS/X"; break;
			}
		}
		
		return card;
	}
	
	public static String getSimpleName(String name) {
		// With Teletechno, "TT-GSA-M1" from getName becomes "GSA-M1"; otherwise
		// "FRM220A-1000EAS/X" becomes "1000EAS/X". The prefix removed matches the one getName
		// adds.
		String prefix = Version.isTeletechno() ? "TT-" : "FRM220A-";
		
		return name == null ? null : name.replace(prefix, "");
	}
	
	public static int getModel(Card type) {
		int model = 0;

		switch (type) {
		// Both card types give 42, and UNKNOWN gives 0.
		case CARD_1000EASX: model = 42; break;
		case CARD_TT_GSA_M1: model = 42; break;
		}

		return model;
	}
	
}
