// Stand-in for the Helper of the interface managedElementManager::ManagedElementMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElementManager;

/**
 * Unlike idlj's Helper, this has no type, insert or extract, so the reference cannot go into a
 * CORBA Any.
 */
abstract public class ManagedElementMgr_IHelper
{
  private static String  _id = "IDL:managedElementManager/ManagedElementMgr_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static managedElementManager.ManagedElementMgr_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof managedElementManager.ManagedElementMgr_I)
      return (managedElementManager.ManagedElementMgr_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      managedElementManager._ManagedElementMgr_IStub stub = new managedElementManager._ManagedElementMgr_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static managedElementManager.ManagedElementMgr_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ManagedElementMgr_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, managedElementManager.ManagedElementMgr_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
