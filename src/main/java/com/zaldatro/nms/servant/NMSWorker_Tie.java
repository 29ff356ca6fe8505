/*
 * Adapts the generated worker base class to any NMSWorkerOperations implementation by forwarding
 * each call unchanged to a delegate.
 */
package com.zaldatro.nms.servant;

public class NMSWorker_Tie extends _NMSWorkerImplBase
{
  /**
   * Stays null after the no-arg constructor; every forwarding method dereferences it.
   */
  private NMSWorkerOperations _impl;

  // Constructors

  public NMSWorker_Tie ()
  {
  } // ctor

  public NMSWorker_Tie (NMSWorkerOperations delegate)
  {
    this._impl = delegate;
  } // ctor

	/**
	 * 
	 * addMessage 添加消息
	 * 
	 */
  public void addMessage (NMSMessage msg)
  {
    // Any exception from the delegate propagates to the caller.
    _impl.addMessage (msg);
  } // addMessage

  public String getIp ()
  {
    return _impl.getIp ();
  } // getIp

  public String getId ()
  {
    return _impl.getId ();
  } // getId

  public String getUsername ()
  {
    return _impl.getUsername ();
  } // getUsername

  public String getPassword ()
  {
    return _impl.getPassword ();
  } // getPassword

} // class NMSWorker_Tie
