/*
 * Plain struct for a polled device with six public fields that default to 0 or null. The full
 * constructor assigns each argument to its field as given.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPollDevice implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int) 0;
  public String name = null;
  public String ip = null;
  public int type = (int) 0;
  public int pid = (int) 0;
  public String pname = null;

  public NMSPollDevice()
  {
  } // ctor

  public NMSPollDevice(int _id, String _name, String _ip, int _type, int _pid, String _pname)
  {
    id = _id;
    name = _name;
    ip = _ip;
    type = _type;
    pid = _pid;
    pname = _pname;
  } // ctor

} // class NMSPollDevice
