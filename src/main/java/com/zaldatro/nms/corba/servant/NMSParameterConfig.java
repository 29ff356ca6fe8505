/*
 * Abstract CORBA value type that marshals its own state field by field. The state is username and
 * password strings, an int type, two target strings, a byte array file and an int array of
 * devices. _read and _write use the same order, which also matches the member order in
 * NMSParameterConfigHelper.type(), so a change to one means changing all three. _type hands back
 * that helper's cached TypeCode.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSParameterConfig implements org.omg.CORBA.portable.StreamableValue
{
  public String username = null;
  public String password = null;
  public int type = (int)0;
  public String target1 = null;
  public String target2 = null;
  public byte file[] = null;
  public int devices[] = null;

  /**
   * This array holds only this type's own repository ID, so no base ID is offered for truncation.
   */
  private static String[] _truncatable_ids = {
    com.zaldatro.nms.corba.servant.NMSParameterConfigHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    username = istream.read_wstring ();
    password = istream.read_wstring ();
    type = istream.read_long ();
    target1 = istream.read_wstring ();
    target2 = istream.read_wstring ();
    // file and devices are length-prefixed sequences, read through their list helpers.
    file = com.zaldatro.nms.corba.servant.ByteListHelper.read (istream);
    devices = com.zaldatro.nms.corba.servant.IntegerListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    ostream.write_wstring (username);
    ostream.write_wstring (password);
    ostream.write_long (type);
    ostream.write_wstring (target1);
    ostream.write_wstring (target2);
    com.zaldatro.nms.corba.servant.ByteListHelper.write (ostream, file);
    com.zaldatro.nms.corba.servant.IntegerListHelper.write (ostream, devices);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.corba.servant.NMSParameterConfigHelper.type ();
  }
} // class NMSParameterConfig
