/*
 * Declares the operations an EmsManager_I servant implements: EMS and device lookup, MIB parameter
 * reads and writes for an address, and alarm and trap queries. Every operation except getEms and
 * getDevices may throw FailureException, which the dispatcher sends back as an exception reply.
 */
package com.zaldatro.nms.corba.ems;

public interface EmsManager_IOperations {
    Ems_T getEms();

    Device_T[] getDevices();

    Card_T[] getCards(String ip)
        throws FailureException;

    NameValue_T[] getMibParameters(String ip,
                                        String[] parameters)
        throws FailureException;

    NameValue_T[] getMibTableParameters(String ip,
                                             String parameter,
                                             String index,
                                             int rows)
        throws FailureException;

    void setMibParameters(String ip,
                          NameValue_T[] parameters,
                          int timeout)
        throws FailureException;

    ActiveAlarm_T[] getActiveAlarms(String parameter,
                                         NameValue_T[] filters)
        throws FailureException;
    
    /**
     * The dispatcher decodes the arguments in this order: a string, a NameValue_T list, then two
     * 32-bit ints; getTraps follows the same layout.
     */
    Alarm_T[] getAlarms(String parameter,
                         NameValue_T[] filter,
                         int row,
                         int rows)
        throws FailureException;
    
    Trap_T[] getTraps(String parameter,
                    NameValue_T[] filter,
                    int row,
                    int rows)
        throws FailureException ;

}
