/*
 * Object reference type for the broker, joining its operations with CORBA Object and IDLEntity.
 */
package com.zaldatro.nms.corba.servant;

public interface NMSBroker
    extends com.zaldatro.nms.corba.servant.NMSBrokerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NMSBroker
