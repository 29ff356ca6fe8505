/*
 * Event payload that adds a device number and an NMSCard array to NMSEventData. _read and _write
 * handle the superclass part first, then device, then the card list, so both sides must keep that
 * field order.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSEventCards extends com.zaldatro.nms.corba.servant.NMSEventData
{

  public int device = 0;
  public com.zaldatro.nms.corba.servant.NMSCard cards[] = null;

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSEventCardsHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    super._read (istream);


    // read_long yields a 32-bit CORBA long, which matches the Java int field.
    device = istream.read_long ();
    cards = com.zaldatro.nms.corba.servant.NMSCardListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write (ostream);


    ostream.write_long (device);
    com.zaldatro.nms.corba.servant.NMSCardListHelper.write (ostream, cards);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventCardsHelper.type ();
  }

} // class NMSEventCards
