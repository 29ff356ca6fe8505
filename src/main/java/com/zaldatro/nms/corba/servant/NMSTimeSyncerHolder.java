/*
 * Wraps an NMSTimeSyncer for out and inout CORBA parameters. All stream and type work goes to
 * NMSTimeSyncerHelper, and value stays null until a constructor or _read sets it.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSTimeSyncerHolder
  implements Streamable
{
  public NMSTimeSyncer value = null;

  public NMSTimeSyncerHolder()
  {
  }

  public NMSTimeSyncerHolder(NMSTimeSyncer initialValue)
  {
    this.value = initialValue;
  }

  public void _read(InputStream i) {
    this.value = NMSTimeSyncerHelper.read(i);
  }

  public void _write(OutputStream o) {
    NMSTimeSyncerHelper.write(o, this.value);
  }

  public TypeCode _type() {
    return NMSTimeSyncerHelper.type();
  }
}
