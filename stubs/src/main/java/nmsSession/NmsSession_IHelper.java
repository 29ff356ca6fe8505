// Stand-in for the Helper of the interface nmsSession::NmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package nmsSession;

/**
 * Unlike idlj's Helper, this has no type, insert or extract, so the reference cannot go into a
 * CORBA Any.
 */
abstract public class NmsSession_IHelper
{
  private static String  _id = "IDL:nmsSession/NmsSession_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static nmsSession.NmsSession_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof nmsSession.NmsSession_I)
      return (nmsSession.NmsSession_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      nmsSession._NmsSession_IStub stub = new nmsSession._NmsSession_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static nmsSession.NmsSession_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_NmsSession_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, nmsSession.NmsSession_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
