// Stand-in for the Helper of the interface notifications::EventIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package notifications;

/**
 * Lacks idlj's type, insert and extract; no Any support.
 */
abstract public class EventIterator_IHelper
{
  private static String  _id = "IDL:notifications/EventIterator_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static notifications.EventIterator_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof notifications.EventIterator_I)
      return (notifications.EventIterator_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      notifications._EventIterator_IStub stub = new notifications._EventIterator_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static notifications.EventIterator_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_EventIterator_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, notifications.EventIterator_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
