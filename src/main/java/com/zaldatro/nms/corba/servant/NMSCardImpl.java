/*
 * Converts card objects of several device families into NMSCard values for transfer, and maps the
 * sent type number back to a family's card-type enum. Each constructor stores the card type as its
 * enum ordinal and turns null version and alias strings into empty ones. The toType methods scan
 * one family's constants for that ordinal and return null when none matches, so the caller must
 * choose the method for the right family.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.device.Card_1000EASX;
import com.zaldatro.nms.device.Card_IAccess;
import com.zaldatro.nms.device.FMUX1001.CardType_FMUX1001;
import com.zaldatro.nms.device.FMUX1001.Card_FMUX1001;
import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;
import com.zaldatro.nms.device.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.device.FRM220A_N.Card_FRM220A;

public class NMSCardImpl extends NMSCard
{
	/**
	 * Leaves every field at NMSCard's defaults: zeros and null strings.
	 */
	public NMSCardImpl()
	{
	}

	/**
	 * 构造函数
	 * @param card FMUX1001单板
	 */
	public NMSCardImpl(final Card_FMUX1001 card)
	{
		// Chassis and slot are set to 0 rather than copied, and model is not assigned, so it keeps
		// the default 0; this and the FRM220A constructor are the only ones that copy cpld and
		// fpga.
		this.chassis = 0;
		this.slot = 0;
		this.side = card.side;
		// The ordinal depends on the declaration order of CardType_FMUX1001, and toType_FMUX1001
		// reverses it, so reordering those constants changes what a received number means.
		this.type = card.type.ordinal();
		this.name = "";
		this.firmware = card.firmware == null ? "" : card.firmware;
		this.hardware = card.hardware == null ? "" : card.hardware;
		this.cpld = card.cpld == null ? "" : card.cpld;
		this.fpga = card.fpga == null ? "" : card.fpga;
		this.alias = card.alias == null ? "" : card.alias;
	}

	/**
	 * 构造函数
	 * @param card FRM220A单板
	 */
	public NMSCardImpl(final Card_FRM220A card)
	{
		this.chassis = 0;
		this.slot = card.slot;
		this.side = card.side;
		this.type = card.type.ordinal();
		this.name = "";
		this.firmware = card.firmware == null ? "" : card.firmware;
		this.hardware = card.hardware == null ? "" : card.hardware;
		this.cpld = card.cpld == null ? "" : card.cpld;
		this.fpga = card.fpga == null ? "" : card.fpga;
		this.alias = card.alias == null ? "" : card.alias;
		this.model = card.model;
	}

	/**
	 * 构造函数
	 * @param card FRM220A单板 (GSW agent)
	 */
	public NMSCardImpl(final CardFrm220A card)
	{
		this.chassis = 0;
		this.slot = card.slot;
		this.side = card.side;
		this.type = card.type.ordinal();
		this.name = "";
		this.firmware = card.fw == null ? "" : card.fw;
		this.hardware = card.hw == null ? "" : card.hw;
		// cpld and fpga are sent as empty strings for this card class.
		this.cpld = "";
		this.fpga = "";
		this.alias = card.alias == null ? "" : card.alias;
		this.model = card.model;
	}

	/**
	 * 构造函数
	 * @param card IAccess单板
	 */
	public NMSCardImpl(final Card_IAccess card)
	{
		this.chassis = 0;
		this.slot = card.slot;
		this.side = card.side;
		this.type = card.type.ordinal();
		this.name = "";
		this.firmware = card.fw == null ? "" : card.fw;
		this.hardware = card.hw == null ? "" : card.hw;
		this.cpld = "";
		this.fpga = "";
		// Alias is sent empty for IAccess cards.
		this.alias = "";
		this.model = card.model;
	}

	/**
	 * 构造函数
	 * @param card 1000EASX单板
	 */
	public NMSCardImpl(final Card_1000EASX card)
	{
		this.chassis = 0;
		this.slot = 0;
		this.side = card.side;
		this.type = card.type.ordinal();
		this.name = "";
		this.firmware = card.firmware == null ? "" : card.firmware;
		this.hardware = card.hardware == null ? "" : card.hardware;
		this.cpld = "";
		this.fpga = "";
		this.alias = card.alias == null ? "" : card.alias;
		this.model = card.model;
	}

	/**
	 * 构造函数
	 * @param card 2000EAS单板
	 */
	public NMSCardImpl(final Card_2000EAS card)
	{
		// As with FMUX1001, slot stays 0 and model keeps the default 0.
		this.chassis = 0;
		this.slot = 0;
		this.side = card.side;
		this.type = card.type.ordinal();
		this.name = "";
		this.firmware = card.firmware == null ? "" : card.firmware;
		this.hardware = card.hardware == null ? "" : card.hardware;
		this.cpld = "";
		this.fpga = "";
		this.alias = card.alias == null ? "" : card.alias;
	}

	public CardType_FRM220A toType_FRM220A()
	{
		// Example: a received type of 2 returns the third CardType_FRM220A constant, or null if
		// the enum has fewer than three.
		for (CardType_FRM220A type : CardType_FRM220A.values())
		{
			if (type.ordinal() == this.type)
				return type;
		}

		// The type number carries no family, so an ordinal taken from another family's enum maps
		// to whichever constant sits at that position here, or to null past the end.
		return null;
	}

	public Card_IAccess.Card toType_IAccess()
	{
		for (Card_IAccess.Card type : Card_IAccess.Card.values())
		{
			if (type.ordinal() == this.type)
				return type;
		}

		return null;
	}

	public Card_1000EASX.Card toType_1000EASX()
	{
		for (Card_1000EASX.Card type : Card_1000EASX.Card.values())
		{
			if (type.ordinal() == this.type)
				return type;
		}

		return null;
	}
	
	public CardType_2000EAS toType_2000EAS()
	{
		for (CardType_2000EAS type : CardType_2000EAS.values())
		{
			if (type.ordinal() == this.type)
				return type;
		}

		return null;
	}

	public CardType_FMUX1001 toType_FMUX1001()
	{
		for (CardType_FMUX1001 type : CardType_FMUX1001.values())
		{
			if (type.ordinal() == this.type)
				return type;
		}

		return null;
	}
}
