/*
 * A streamable value that adds one integer, id, to NMSEventObject. _read and _write handle the
 * base fields before id, the same order the NMSTreeHelper TypeCode describes.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTree extends NMSEventObject
{
  public int id = 0;

  private static String[] _truncatable_ids = { NMSTreeHelper.id() };

  public String[] _truncatable_ids()
  {
    return _truncatable_ids;
  }

  public void _read(InputStream istream)
  {
    // The base fields come first on the wire, so this call has to run before id is read, mirroring
    // _write.
    super._read(istream);
    this.id = istream.read_long();
  }

  public void _write(OutputStream ostream)
  {
    super._write(ostream);
    ostream.write_long(this.id);
  }

  public TypeCode _type()
  {
    return NMSTreeHelper.type();
  }
}
