/*
 * CORBA object interface combining the NMSWorker operations with the CORBA object contract.
 */
package com.zaldatro.nms.corba.servant;

public interface NMSWorker
    extends com.zaldatro.nms.corba.servant.NMSWorkerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NMSWorker
