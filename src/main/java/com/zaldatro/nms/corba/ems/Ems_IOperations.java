/*
 * Declares getEmsManager, which takes a username and password and returns an EmsManager_I
 * reference or throws FailureException.
 */
package com.zaldatro.nms.corba.ems;

public interface Ems_IOperations 
{
  com.zaldatro.nms.corba.ems.EmsManager_I getEmsManager (String username, String password) throws com.zaldatro.nms.corba.ems.FailureException;
} // interface Ems_IOperations
