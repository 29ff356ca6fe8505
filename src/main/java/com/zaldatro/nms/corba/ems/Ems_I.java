/*
 * Makes Ems_I a CORBA object reference type that offers Ems_IOperations.
 */
package com.zaldatro.nms.corba.ems;

public interface Ems_I extends Ems_IOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface Ems_I
