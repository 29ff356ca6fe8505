/*
 * User exception carrying an Exception_T category and a text message. Each constructor passes the
 * repository id from FailureExceptionHelper to UserException as its Java message.
 */
package com.zaldatro.nms.corba.ems;

public final class FailureException extends org.omg.CORBA.UserException
{
  public Exception_T type = null;
  public String message = null;

  public FailureException ()
  {
    super(FailureExceptionHelper.id());
  } // ctor

  public FailureException (Exception_T _type, String _message)
  {
    super(FailureExceptionHelper.id());
    type = _type;
    message = _message;
  } // ctor


  public FailureException (String $reason, Exception_T _type, String _message)
  {
    // The reason is appended after the id, separated by two spaces.
    super(FailureExceptionHelper.id() + "  " + $reason);
    type = _type;
    message = _message;
  } // ctor

} // class FailureException
