// Stand-in for the Helper of the sequence typedef globaldefs::NVSList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

abstract public class NVSList_THelper
{
  private static String  _id = "IDL:globaldefs/NVSList_T:1.0";

  public static String id ()
  {
    return _id;
  }

  public static globaldefs.NameAndStringValue_T[] read (org.omg.CORBA.portable.InputStream istream)
  {
    globaldefs.NameAndStringValue_T[] value = null;
    value = new globaldefs.NameAndStringValue_T[istream.read_long ()];
    for (int _o = 0; _o < value.length; ++_o)
      value[_o] = globaldefs.NameAndStringValue_THelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, globaldefs.NameAndStringValue_T[] value)
  {
    ostream.write_long (value.length);
    for (int _i = 0; _i < value.length; ++_i)
      globaldefs.NameAndStringValue_THelper.write (ostream, value[_i]);
  }
}
