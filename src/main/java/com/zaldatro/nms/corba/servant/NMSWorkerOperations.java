/*
 * Declares the single operation an NMSWorker accepts, adding one message.
 */
package com.zaldatro.nms.corba.servant;

public interface NMSWorkerOperations
{
  void addMessage(com.zaldatro.nms.corba.servant.NMSMessage message);
} // interface NMSWorkerOperations
