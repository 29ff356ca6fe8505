// Stand-in for the Helper of the interface emsMgr::EMSMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsMgr;

abstract public class EMSMgr_IHelper
{
  private static String  _id = "IDL:emsMgr/EMSMgr_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static emsMgr.EMSMgr_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof emsMgr.EMSMgr_I)
      return (emsMgr.EMSMgr_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      emsMgr._EMSMgr_IStub stub = new emsMgr._EMSMgr_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static emsMgr.EMSMgr_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_EMSMgr_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, emsMgr.EMSMgr_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
