/*
 * A streamable value with no base type that carries four integers: parentId, childId, level and
 * index. _read and _write handle them in that order, the same order the members have in the
 * NMSTreeLinkHelper TypeCode.
 */
package com.zaldatro.nms.servant;

public abstract class NMSTreeLink implements org.omg.CORBA.portable.StreamableValue
{
  public int parentId = (int)0;
  public int childId = (int)0;
  public int level = (int)0;
  public int index = (int)0;

  private static String[] _truncatable_ids = {
    com.zaldatro.nms.servant.NMSTreeLinkHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  /**
   * Fields must be read in exactly the order _write emits them, since the stream holds only the
   * raw 32-bit values.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    parentId = istream.read_long ();
    childId = istream.read_long ();
    level = istream.read_long ();
    index = istream.read_long ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (parentId);
    ostream.write_long (childId);
    ostream.write_long (level);
    ostream.write_long (index);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTreeLinkHelper.type ();
  }
} // class NMSTreeLink
