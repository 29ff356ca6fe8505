/*
 * Plain struct for a poller: an id, a name, four int settings and an array of NMSDevice1 entries.
 * All fields are public and default to 0 or null.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSPoller implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int) 0;
  public String name = null;
  public int interval = (int) 0;
  public int timeout = (int) 0;
  public int thread = (int) 0;
  public int device = (int) 0;
  public com.zaldatro.nms.corba.servant.NMSDevice1 devices[] = null;

  public NMSPoller()
  {
  } // ctor

  public NMSPoller(int _id, String _name, int _interval, int _timeout, int _thread, int _device,
      com.zaldatro.nms.corba.servant.NMSDevice1[] _devices)
  {
    id = _id;
    name = _name;
    interval = _interval;
    timeout = _timeout;
    thread = _thread;
    device = _device;
    // Stores the caller's array itself, so later changes to that array show through this struct.
    devices = _devices;
  } // ctor

} // class NMSPoller
