/*
 * Operations an Ems_I servant implements: obtain a manager, and ping.
 */
package com.zaldatro.nms.corba.ems;

public interface Ems_IOperations {
    EmsManager_I getEmsManager(String password)
        throws FailureException;

    void ping();
}
