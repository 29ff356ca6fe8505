/*
 * Location node value type that adds a scale and an image name after the inherited node fields on
 * the wire.
 */
package com.zaldatro.nms.servant;

public abstract class NMSTopologyLocation extends com.zaldatro.nms.servant.NMSTopologyNode
{
  public int scale = 0;
  public String imageName = null;
  private static String[] _truncatable_ids = {
    com.zaldatro.nms.servant.NMSTopologyLocationHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Inherited fields are read first so the order matches _write: six base integers, then scale,
    // then imageName.
    super._read(istream);
    scale = istream.read_long ();
    imageName = istream.read_wstring ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    super._write(ostream);
    ostream.write_long (scale);
    ostream.write_wstring (imageName);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.zaldatro.nms.servant.NMSTopologyLocationHelper.type ();
  }
} // class NMSTopologyLocation
