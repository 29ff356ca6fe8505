/*
 * Holds the identity and inventory strings of one card, keyed by side. Static helpers turn a raw
 * card type into a Card value, a Device model code, and names that are looked up through
 * NMSAgentImpl.
 */
package com.zaldatro.nms.device;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;

public class Card_1000EASX {

	public enum Card {
		UNKNOWN, CARD_1000EASX
	};

	public Card type;
	public String hardware;
	public String firmware;
	public String serial;
	public String alias;
	public int side;
	public int model;

	public Card_1000EASX(int side, Card card, String hardware, String fw, String sn, String alias) {
		this.side = side;
		this.type = card;
		this.hardware = hardware;
		this.firmware = fw;
		this.serial = sn;
		this.alias = alias;
		model = getModel(card);
	}

	// returns true when the alias has changed
	public boolean update(String hardware, String firmware, String serial, String alias) {
		// A null alias counts as empty, so going from null to "" reports no change.
		String oldAlias = (this.alias == null ? "" : this.alias);
		String newAlias = (alias == null ? "" : alias);

		this.hardware = hardware;
		this.firmware = firmware;
		this.serial = serial;
		this.alias = alias;
		return !oldAlias.equals(newAlias);
	}

	public static Card getCard(int cardType) {
		Card c = getCard0(cardType);
		// Raw type 1 passes only if NMSAgentImpl allows model code 42 (Device.FRM220A_1000EASX).
		// In every other case the result is UNKNOWN.
		return (NMSAgentImpl.allowDeviceType(getModel(c)) ? c : Card.UNKNOWN);
	}

	private static Card getCard0(int cardType) {
		switch (cardType) {
		case 1:
			return Card.CARD_1000EASX;
		default:
			return Card.UNKNOWN;
		}
	}

	public static String getName(Card card) {
		return card == Card.UNKNOWN ? NMSAgentImpl.getDeviceTypeName(Device.UNKNOWN) : NMSAgentImpl
				.getDeviceTypeName(getModel(card));
	}

	public static String getShortName(Card card) {
		String name = getName(card);
		// Drops everything up to and including the first hyphen, so "FRM220A-1000EAS/X" becomes
		// "1000EAS/X". A name with no hyphen comes back whole, because indexOf gives -1 and the
		// substring starts at 0.
		return name.substring(name.indexOf("-") + 1);
	}

	public static int getModel(Card card) {
		switch (card) {
		case CARD_1000EASX:
			return Device.FRM220A_1000EASX;
		default:
			return 0;
		}
	}

}
