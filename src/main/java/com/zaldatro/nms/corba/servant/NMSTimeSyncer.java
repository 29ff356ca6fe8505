/*
 * Carries an NTP server address and two integer lists as a CORBA valuetype, the lists named for
 * agents synchronised by NTP and by EMS. _read and _write handle the address and then both lists
 * in the same order, with IntegerListHelper encoding each list.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

public abstract class NMSTimeSyncer implements StreamableValue
{
  public String ntpServerIP = null;
  public int[] agentSyncByNTP = null;
  public int[] agentSyncByEMS = null;
  private static String[] _truncatable_ids = { NMSTimeSyncerHelper.id() };

  public String[] _truncatable_ids()
  {
    return _truncatable_ids;
  }

  public void _read(InputStream istream)
  {
    this.ntpServerIP = istream.read_wstring();
    this.agentSyncByNTP = IntegerListHelper.read(istream);
    this.agentSyncByEMS = IntegerListHelper.read(istream);
  }

  public void _write(OutputStream ostream)
  {
    ostream.write_wstring(this.ntpServerIP);
    IntegerListHelper.write(ostream, this.agentSyncByNTP);
    IntegerListHelper.write(ostream, this.agentSyncByEMS);
  }

  public TypeCode _type()
  {
    return NMSTimeSyncerHelper.type();
  }
}
