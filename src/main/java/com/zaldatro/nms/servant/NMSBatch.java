/*
 * Holds a batch record as a CORBA valuetype: an int id, two wide strings, four shorts and a nested
 * array of NMSBatchLine values. _read and _write walk the fields in the same order as the member
 * list in NMSBatchHelper. They pass the array to NMSBatchLineListHelper, which writes its count
 * and then each line.
 */
package com.zaldatro.nms.servant;

public abstract class NMSBatch implements org.omg.CORBA.portable.StreamableValue
{
  public int id = (int)0;
  public String name = null;
  public String worker_name = null;
  public short acl = (short)0;
  public short ppp = (short)0;
  public short prm = (short)0;
  public short doit = (short)0;
  public com.zaldatro.nms.servant.NMSBatchLine lines[] = null;

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.servant.NMSBatchHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    id = istream.read_long ();
    name = istream.read_wstring ();
    worker_name = istream.read_wstring ();
    acl = istream.read_short ();
    ppp = istream.read_short ();
    prm = istream.read_short ();
    doit = istream.read_short ();
    // The lines array is read last, after the four shorts, so the field order here must match
    // _write exactly.
    lines = com.zaldatro.nms.servant.NMSBatchLineListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (id);
    ostream.write_wstring (name);
    ostream.write_wstring (worker_name);
    ostream.write_short (acl);
    ostream.write_short (ppp);
    ostream.write_short (prm);
    ostream.write_short (doit);
    com.zaldatro.nms.servant.NMSBatchLineListHelper.write (ostream, lines);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSBatchHelper.type ();
  }
} // class NMSBatch
