// Stand-in for the Helper of the interface globaldefs::NamingAttributesIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

abstract public class NamingAttributesIterator_IHelper
{
  private static String  _id = "IDL:globaldefs/NamingAttributesIterator_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static globaldefs.NamingAttributesIterator_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof globaldefs.NamingAttributesIterator_I)
      return (globaldefs.NamingAttributesIterator_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      globaldefs._NamingAttributesIterator_IStub stub = new globaldefs._NamingAttributesIterator_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static globaldefs.NamingAttributesIterator_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_NamingAttributesIterator_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, globaldefs.NamingAttributesIterator_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
