// Stand-in for the Helper of the interface performance::PMDataIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

/**
 * Lacks idlj's type, insert and extract; no Any support.
 */
abstract public class PMDataIterator_IHelper
{
  private static String  _id = "IDL:performance/PMDataIterator_I:1.0";

  public static String id ()
  {
    return _id;
  }

  public static performance.PMDataIterator_I narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof performance.PMDataIterator_I)
      return (performance.PMDataIterator_I)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      performance._PMDataIterator_IStub stub = new performance._PMDataIterator_IStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static performance.PMDataIterator_I read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_PMDataIterator_IStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, performance.PMDataIterator_I value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }
}
