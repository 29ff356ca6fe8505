/*
 * Tie servant that passes each addMessage call from the ORB skeleton to a separate
 * NMSWorkerOperations object.
 */
package com.zaldatro.nms.corba.servant;

public class NMSWorker_Tie
    extends _NMSWorkerImplBase
{

  private NMSWorkerOperations _impl;
  
  /**
   * Leaves the target unset, so addMessage can only be called after an instance built with the
   * other constructor.
   */
  public NMSWorker_Tie ()
  {
  } // NMSWorker_Tie constructor

  public NMSWorker_Tie (NMSWorkerOperations impl)
  {
    _impl = impl;
  }

    /**
     * delegation operation
     */
  public void addMessage (com.zaldatro.nms.corba.servant.NMSMessage message)
  {
    // delegation
    _impl.addMessage (message);
  } // addMessage

} // class NMSWorker_Tie
