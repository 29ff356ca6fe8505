// Stand-in for the Holder of the interface emsSession::EmsSession_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package emsSession;

/**
 * Unlike the idlj Holder, this does not implement Streamable, so it has no _read, _write or _type.
 */
public final class EmsSession_IHolder
{
  public emsSession.EmsSession_I value = null;

  public EmsSession_IHolder ()
  {
  }

  public EmsSession_IHolder (emsSession.EmsSession_I initialValue)
  {
    value = initialValue;
  }
}
