/*
 * Remote broker interface that joins the NMSBrokerOperations methods with CORBA object and IDL
 * entity behaviour.
 */
package com.zaldatro.nms.servant;

public interface NMSBroker extends NMSBrokerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NMSBroker
