/*
 * Defines the CORBA value type for an upgrade job. It carries the target type, location, interval,
 * TFTP server address and file, status, the agent ids the job covers, and a scheduler flag and
 * time. _read and _write marshal the fields by hand in one fixed order, and that order must match
 * the member order in NMSUpgraderHelper.type.
 */
package com.zaldatro.nms.corba.servant;

abstract public class NMSUpgrader implements org.omg.CORBA.portable.StreamableValue
{
  public int type = (int)0;
  public String location = null;
  public int interval = (int)0;
  public String tftpIp = null;
  public String tftpFile = null;
  public int status = (int)0;
  public int agentDbIds[] = null;
  public boolean schedulerEnable = false;
  public long schedulerTime = (long)0;
  private static String _truncatable_ids[] = {
    com.zaldatro.nms.corba.servant.NMSUpgraderHelper.id()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  /**
   * Reads in exactly the order _write writes. IDL long is a 32-bit int, longlong is a 64-bit long
   * and wstring is a wide string, so reordering or retyping a field breaks exchange with peers.
   */
  public void _read(org.omg.CORBA.portable.InputStream istream)
  {
    type = istream.read_long ();
    location = istream.read_wstring ();
    interval = istream.read_long ();
    tftpIp = istream.read_wstring ();
    tftpFile = istream.read_wstring ();
    status = istream.read_long ();
    agentDbIds = IntegerListHelper.read (istream);
    schedulerEnable = istream.read_boolean ();
    schedulerTime = istream.read_longlong ();
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_long (type);
    ostream.write_wstring (location);
    ostream.write_long (interval);
    ostream.write_wstring (tftpIp);
    ostream.write_wstring (tftpFile);
    ostream.write_long (status);
    IntegerListHelper.write (ostream, agentDbIds);
    ostream.write_boolean (schedulerEnable);
    ostream.write_longlong (schedulerTime);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSUpgraderHelper.type ();
  }
} // class NMSUpgrader
