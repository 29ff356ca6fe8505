/*
 * Adds a name to the common node fields as a CORBA value type, marshalling the six inherited
 * integers first and the name after them.
 */
package com.zaldatro.nms.servant;

public abstract class NMSTopologyEquip extends com.zaldatro.nms.servant.NMSTopologyNode
{
  public String name = null;
  private static String[] _truncatable_ids = {
    com.zaldatro.nms.servant.NMSTopologyEquipHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Base fields must come before name, as they do in _write, or every later field would be
    // misread.
    super._read(istream);
    name = istream.read_wstring ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write(ostream);
    ostream.write_wstring (name);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyEquipHelper.type ();
  }
} // class NMSTopologyEquip
