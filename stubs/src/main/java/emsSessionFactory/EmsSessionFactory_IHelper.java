// Stand-in for the Helper of the interface emsSessionFactory::EmsSessionFactory_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSessionFactory;

abstract public class EmsSessionFactory_IHelper
{
  private static String  _id = "IDL:emsSessionFactory/EmsSessionFactory_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static emsSessionFactory.EmsSessionFactory_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof emsSessionFactory.EmsSessionFactory_I)
      return (emsSessionFactory.EmsSessionFactory_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      emsSessionFactory._EmsSessionFactory_IStub stub = new emsSessionFactory._EmsSessionFactory_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static emsSessionFactory.EmsSessionFactory_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_EmsSessionFactory_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, emsSessionFactory.EmsSessionFactory_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
