/*
 * Root of the event valuetype hierarchy with no state of its own. Its stream methods therefore
 * move nothing, and only its type code and truncatable id come from NMSEventHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSEvent implements org.omg.CORBA.portable.StreamableValue
{

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSEventHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }


  // Read and write methods for marshalling and unmarshalling

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {



  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {



  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventHelper.type ();
  }

} // class NMSEvent
