/*
 * Defines the user exception that carries an ExceptionType, and uses the repository id from
 * NMSExceptionHelper as the base of its message.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSException extends org.omg.CORBA.UserException
{
  public com.zaldatro.nms.corba.servant.ExceptionType type = null;

  public NMSException()
  {
    super(NMSExceptionHelper.id());
  } // ctor

  public NMSException(com.zaldatro.nms.corba.servant.ExceptionType _type)
  {
    super(NMSExceptionHelper.id());
    type = _type;
  } // ctor

  public NMSException(String $reason, com.zaldatro.nms.corba.servant.ExceptionType _type)
  {
    // The reason follows the id after two spaces, so the reason "timeout" gives the id followed by
    // "  timeout".
    super(NMSExceptionHelper.id() + "  " + $reason);
    type = _type;
  } // ctor

} // class NMSException
