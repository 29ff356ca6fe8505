package com.zaldatro.nms.servant;

/**
 * Forwards calls to a delegate. The no-argument constructor leaves the delegate null, so
 * addMessage then throws NullPointerException.
 */
public class NMSWorker_Tie extends _NMSWorkerImplBase
{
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
    _impl.addMessage (msg);
  } // addMessage

} // class NMSWorker_Tie
