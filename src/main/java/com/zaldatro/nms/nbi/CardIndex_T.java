package com.zaldatro.nms.nbi;

/**
 * Position of a card: the device address, chassis, slot and side (0 local, 1.. remote).
 */
public final class CardIndex_T implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * CardIndex_THelper marshals these four fields in this order, so the two must be kept in step.
   */
  public String ipAddress = null;
  public int chassis = 0;
  public int slot = 0;
  public int side = 0;

  public CardIndex_T ()
  {
  } // ctor

  public CardIndex_T (String _ipAddress, int _chassis, int _slot, int _side)
  {
    ipAddress = _ipAddress;
    chassis = _chassis;
    slot = _slot;
    side = _side;
  } // ctor

} // class CardIndex_T
