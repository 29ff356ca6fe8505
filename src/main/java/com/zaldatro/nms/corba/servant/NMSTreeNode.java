/*
 * Describes a tree node as a CORBA valuetype built on NMSEventData, holding a tree id, its own id,
 * a parent id, a position index, a name and a type id. _read and _write first let NMSEventData
 * handle its fields, then stream these six in one fixed order.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTreeNode extends NMSEventData
{
  public int treeId = 0;
  public int id = 0;
  public int parentId = 0;
  public int index = 0;
  public String name = null;
  public int typeId = 0;

  private static String[] _truncatable_ids = { NMSTreeNodeHelper.id() };

  public String[] _truncatable_ids()
  {
    return _truncatable_ids;
  }

  public void _read(InputStream istream)
  {
    // Base fields come first on the wire; dropping the super call would shift every field that
    // follows.
    super._read(istream);
    this.treeId = istream.read_long();
    this.id = istream.read_long();
    this.parentId = istream.read_long();
    this.index = istream.read_long();
    this.name = istream.read_wstring();
    this.typeId = istream.read_long();
  }

  public void _write(OutputStream ostream)
  {
    super._write(ostream);
    ostream.write_long(this.treeId);
    ostream.write_long(this.id);
    ostream.write_long(this.parentId);
    ostream.write_long(this.index);
    ostream.write_wstring(this.name);
    ostream.write_long(this.typeId);
  }

  public TypeCode _type()
  {
    return NMSTreeNodeHelper.type();
  }
}
