/*
 * Inventory event that adds five wide-string fields to NMSEvent: dbId, time, userId, remark and
 * message. _read and _write call the superclass first, which moves nothing, then handle the five
 * strings in that order, so that order is the wire format.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSInventoryEvent extends com.zaldatro.nms.corba.servant.NMSEvent
{

  public String dbId = null;
  public String time = null;
  public String userId = null;
  public String remark = null;
  public String message = null;

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSInventoryEventHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    super._read (istream);


    // Each field is read as a separate wide string; none is checked or parsed here, so time stays
    // plain text.
    dbId = istream.read_wstring ();
    time = istream.read_wstring ();
    userId = istream.read_wstring ();
    remark = istream.read_wstring ();
    message = istream.read_wstring ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write (ostream);


    ostream.write_wstring (dbId);
    ostream.write_wstring (time);
    ostream.write_wstring (userId);
    ostream.write_wstring (remark);
    ostream.write_wstring (message);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSInventoryEventHelper.type ();
  }

} // class NMSInventoryEvent
