// Stand-in for the Helper of the interface emsSession::EmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSession;

abstract public class EmsSession_IHelper
{
  private static String  _id = "IDL:emsSession/EmsSession_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static emsSession.EmsSession_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof emsSession.EmsSession_I)
      return (emsSession.EmsSession_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      emsSession._EmsSession_IStub stub = new emsSession._EmsSession_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static emsSession.EmsSession_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_EmsSession_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, emsSession.EmsSession_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
