/*
 * NMSEventData payload that bundles an array of NMSEventItem. After the superclass part, which
 * moves nothing, it marshals only that array through NMSEventItemListHelper.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSEventItems extends com.zaldatro.nms.corba.servant.NMSEventData
{

  public com.zaldatro.nms.corba.servant.NMSEventItem items[] = null;

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSEventItemsHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    super._read (istream);


    // The array comes back as whatever NMSEventItemListHelper builds. It replaces the empty array
    // that the NMSEventItemsImpl no-arg constructor sets when the default factory creates the
    // instance.
    items = com.zaldatro.nms.corba.servant.NMSEventItemListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write (ostream);


    com.zaldatro.nms.corba.servant.NMSEventItemListHelper.write (ostream, items);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSEventItemsHelper.type ();
  }

} // class NMSEventItems
