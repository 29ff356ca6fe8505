package com.zaldatro.nms.nbi;

/**
 * EMS manager interface.
 */
public interface EmsManager_I extends EmsManager_IOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface EmsManager_I
