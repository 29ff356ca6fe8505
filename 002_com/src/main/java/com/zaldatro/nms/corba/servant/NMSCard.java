/*
 * Holds one card's position (chassis, slot, side), its type, its model and its name, alias and
 * firmware strings as a CORBA value. _write streams the eight fields in a fixed order, and _read
 * fills them back in that same order.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSCard
  implements StreamableValue
{
  public int chassis = 0;
  public int slot = 0;
  public int side = 0;
  public int type = 0;
  public String name = null;
  public String alias = null;
  public int model = 0;
  public String firmware = null;
  /**
   * Static, so every instance hands out the same one-element array, built from NMSCardHelper.id().
   */
  private static String[] _truncatable_ids = { NMSCardHelper.id() };

  public String[] _truncatable_ids()
  {
    return _truncatable_ids;
  }

  /**
   * The sequence must stay exactly as in _write (four longs, two wide strings, a long, a wide
   * string), or the fields will not read back into the right places.
   */
  public void _read(InputStream istream)
  {
    this.chassis = istream.read_long();
    this.slot = istream.read_long();
    this.side = istream.read_long();
    this.type = istream.read_long();
    this.name = istream.read_wstring();
    this.alias = istream.read_wstring();
    this.model = istream.read_long();
    this.firmware = istream.read_wstring();
  }

  public void _write(OutputStream ostream)
  {
    ostream.write_long(this.chassis);
    ostream.write_long(this.slot);
    ostream.write_long(this.side);
    ostream.write_long(this.type);
    ostream.write_wstring(this.name);
    ostream.write_wstring(this.alias);
    ostream.write_long(this.model);
    ostream.write_wstring(this.firmware);
  }

  public TypeCode _type()
  {
    return NMSCardHelper.type();
  }
}
