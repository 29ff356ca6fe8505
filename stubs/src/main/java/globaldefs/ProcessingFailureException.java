// Stand-in for the exception globaldefs::ProcessingFailureException of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

public final class ProcessingFailureException extends org.omg.CORBA.UserException
{
  public globaldefs.ExceptionType_T exceptionType = null;
  public String errorReason = null;

  public ProcessingFailureException ()
  {
    super(ProcessingFailureExceptionHelper.id ());
  }

  public ProcessingFailureException (globaldefs.ExceptionType_T _exceptionType, String _errorReason)
  {
    super(ProcessingFailureExceptionHelper.id ());
    exceptionType = _exceptionType;
    errorReason = _errorReason;
  }
}
