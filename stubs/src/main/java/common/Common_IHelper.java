// Stand-in for the Helper of the interface common::Common_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package common;

abstract public class Common_IHelper
{
  private static String  _id = "IDL:common/Common_I:1.0";

  public static String id ()
  {
    return _id;
  }

  /**
   * Lacks idlj's insert, extract and type, so no Any or TypeCode.
   */
  public static common.Common_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof common.Common_I)
      return (common.Common_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      common._Common_IStub stub = new common._Common_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static common.Common_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_Common_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, common.Common_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
