/*
 * Converts each of three device card classes into the transportable card record by copying their
 * fields into the inherited members. The card kind is stored as its enum ordinal, and null strings
 * become "", so the marshalled strings are never null. The stored int does not record which device
 * family it came from. Callers therefore pick the to... method that matches the family they
 * already know.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.device.Card1000EASX;
import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.device.CardIAccess;

public class NMSCardImpl extends com.zaldatro.nms.corba.servant.NMSCard
{
  public NMSCardImpl()
  {
  }

  public NMSCardImpl(CardFrm220A card)
  {
    chassis = 0;
    slot = card.slot;
    side = card.side;
    type = card.type.ordinal();
    name = card.name == null ? "" : card.name;
    firmware = card.firmware == null ? "" : card.firmware;
    alias = card.alias == null ? "" : card.alias;
    model = card.model;
  }

  public NMSCardImpl(CardIAccess card)
  {
    chassis = 0;
    slot = card.slot;
    side = card.side;
    type = card.type.ordinal();
    name = card.name == null ? "" : card.name;
    // This card class names its firmware field fw, and it has no alias, so alias is left empty.
    firmware = card.fw == null ? "" : card.fw;
    alias = "";
    model = card.model;
  }

  public NMSCardImpl(Card1000EASX card)
  {
    chassis = 0;
    // This card class supplies no slot, so slot is fixed at 0; chassis is 0 for all three sources.
    slot = 0;
    side = card.side;
    type = card.type.ordinal();
    name = card.name == null ? "" : card.name;
    firmware = card.firmware == null ? "" : card.firmware;
    alias = card.alias == null ? "" : card.alias;
    model = card.model;
  }

  /**
   * Scans the enum for the constant whose ordinal equals type; type 2 yields the third constant,
   * and an out-of-range value such as -1 yields null.
   */
  public CardFrm220A.Card toCardFrm220A()
  {
    for (CardFrm220A.Card card : CardFrm220A.Card.values())
      if (card.ordinal() == this.type)
        return card;
    return null;
  }

  public CardIAccess.Card toCardIAccess()
  {
    for (CardIAccess.Card card : CardIAccess.Card.values())
      if (card.ordinal() == this.type)
        return card;
    return null;
  }

  public Card1000EASX.Card toCard1000EASX()
  {
    for (Card1000EASX.Card card : Card1000EASX.Card.values())
      if (card.ordinal() == this.type)
        return card;
    return null;
  }
}
