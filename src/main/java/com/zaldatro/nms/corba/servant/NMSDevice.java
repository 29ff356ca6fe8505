/*
 * Plain data holder for one device record with eleven public fields, exchanged as a CORBA IDL
 * entity; ints default to 0 and strings to null.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSDevice implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int)0;
  public String name = null;
  public int type = (int)0;
  public String ip = null;
  public int version = (int)0;
  public int snmpPort = (int)0;
  public int trapPort = (int)0;
  public String readComm = null;
  public String writeComm = null;
  public String trapComm = null;
  public int repetition = (int)0;

  public NMSDevice ()
  {
  } // ctor

  /**
   * Assigns each field from the argument in the matching position, with no checks.
   */
  public NMSDevice (int _id, String _name, int _type, String _ip, int _version, int _snmpPort, int _trapPort, String _readComm, String _writeComm, String _trapComm, int _repetition)
  {
    id = _id;
    name = _name;
    type = _type;
    ip = _ip;
    version = _version;
    snmpPort = _snmpPort;
    trapPort = _trapPort;
    readComm = _readComm;
    writeComm = _writeComm;
    trapComm = _trapComm;
    repetition = _repetition;
  } // ctor

} // class NMSDevice
