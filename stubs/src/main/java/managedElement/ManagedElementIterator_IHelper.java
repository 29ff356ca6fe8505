// Stand-in for the Helper of the interface managedElement::ManagedElementIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

abstract public class ManagedElementIterator_IHelper
{
  private static String  _id = "IDL:managedElement/ManagedElementIterator_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static managedElement.ManagedElementIterator_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof managedElement.ManagedElementIterator_I)
      return (managedElement.ManagedElementIterator_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      managedElement._ManagedElementIterator_IStub stub = new managedElement._ManagedElementIterator_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static managedElement.ManagedElementIterator_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ManagedElementIterator_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, managedElement.ManagedElementIterator_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
