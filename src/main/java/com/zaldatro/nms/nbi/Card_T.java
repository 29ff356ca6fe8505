package com.zaldatro.nms.nbi;

/**
 * One card of a device: its index, name, number of remote links and alarm status.
 */
public final class Card_T implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * index stays null until it is set. Card_THelper.write reads its fields directly, so it must be
   * set before sending.
   */
  public CardIndex_T index = null;
  public String name = null;
  public int remoteNumber = 0;
  public int alarmStaus = 0;

  public Card_T ()
  {
  } // ctor

  public Card_T (CardIndex_T _index, String _name, int _remoteNumber, int _alarmStaus)
  {
    index = _index;
    name = _name;
    remoteNumber = _remoteNumber;
    alarmStaus = _alarmStaus;
  } // ctor

} // class Card_T
