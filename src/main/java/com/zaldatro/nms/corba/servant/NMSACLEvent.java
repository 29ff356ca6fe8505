/*
 * Value type that adds a username to NMSEvent. _read and _write call the superclass first, so the
 * inherited fields come before the username on the stream, and both sides must keep that order;
 * the type code comes from NMSACLEventHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSACLEvent extends com.zaldatro.nms.corba.servant.NMSEvent
{
  public String username = null;

  public NMSACLEvent ()
  {
  } // ctor


  private static String[] _truncatable_ids = {
      NMSACLEventHelper.id ()
  };

  public String[] _truncatable_ids() { return _truncatable_ids; }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    super._read (istream);
    username = istream.read_wstring ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write (ostream);
    ostream.write_wstring (username);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSACLEventHelper.type ();
  }

} // class NMSACLEvent
