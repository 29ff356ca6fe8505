// Stand-in for the Helper of the exception globaldefs::ProcessingFailureException of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

abstract public class ProcessingFailureExceptionHelper
{
  private static String  _id = "IDL:globaldefs/ProcessingFailureException:1.0";

  public static String id ()
  {
    return _id;
  }

  public static globaldefs.ProcessingFailureException read (org.omg.CORBA.portable.InputStream istream)
  {
    istream.read_string ();  // the repository id
    globaldefs.ProcessingFailureException value = new globaldefs.ProcessingFailureException ();
    value.exceptionType = globaldefs.ExceptionType_THelper.read (istream);
    value.errorReason = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, globaldefs.ProcessingFailureException value)
  {
    ostream.write_string (id ());
    globaldefs.ExceptionType_THelper.write (ostream, value.exceptionType);
    ostream.write_string (value.errorReason);
  }
}
