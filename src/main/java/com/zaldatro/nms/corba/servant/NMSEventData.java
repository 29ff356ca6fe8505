/*
 * Base of the event payload valuetypes, with no fields. Its _read and _write move nothing, so
 * super calls from subclasses add nothing to the stream. Its id and type code come from
 * NMSEventDataHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSEventData implements org.omg.CORBA.portable.StreamableValue
{

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSEventDataHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }


  // Read/Write/Type

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {



  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {



  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventDataHelper.type ();
  }

} // class NMSEventData
