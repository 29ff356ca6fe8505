/*
 * Marshals a tree node valuetype by hand: the NMSEventData base state comes first, then six node
 * fields, in the same order on read and on write.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSTreeNode extends com.zaldatro.nms.corba.servant.NMSEventData
{
  public int treeId = (int)0;
  public int id = (int)0;
  public int parentId = (int)0;
  public int index = (int)0;
  public String name = null;
  public int type = (int)0;

  private static String [] __truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSTreeNodeHelper.id ()
  };

  public String[] _truncatable_ids() {
    return __truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Base state must come first, because the peer reads it first; reversing this with the lines
    // below would shift every later value on the wire.
    super._read(istream);
    // Each int travels as a 32-bit CORBA long, in the same order _write emits them.
    treeId = istream.read_long ();
    id = istream.read_long ();
    parentId = istream.read_long ();
    index = istream.read_long ();
    name = istream.read_wstring ();
    type = istream.read_long ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write(ostream);
    ostream.write_long (treeId);
    ostream.write_long (id);
    ostream.write_long (parentId);
    ostream.write_long (index);
    ostream.write_wstring (name);
    ostream.write_long (type);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSTreeNodeHelper.type ();
  }
} // class NMSTreeNode
