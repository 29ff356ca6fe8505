/*
 * Declares the twelve operations of an EmsManager_I: devices, the EMS record and cards; reading
 * and writing MIB values by device IP; trap and alarm queries with name-value filters; and ping
 * and logout. The skeleton's _invoke calls these on the servant.
 */
package com.zaldatro.nms.corba.ems;

public interface EmsManager_IOperations 
{
  /**
   * getDevices, getEms, ping and logout declare no FailureException, so the skeleton has no
   * exception-reply path for them.
   */
  com.zaldatro.nms.corba.ems.Device_T[] getDevices ();
  com.zaldatro.nms.corba.ems.Ems_T getEms ();
  void ping ();
  com.zaldatro.nms.corba.ems.Card_T[] getCards (String ip) throws com.zaldatro.nms.corba.ems.FailureException;
  com.zaldatro.nms.corba.ems.MibParameter_T[] getMibParameters (String ip, String[] oids) throws com.zaldatro.nms.corba.ems.FailureException;
  com.zaldatro.nms.corba.ems.MibParameter_T[] getMibTableParameters (String ip, String oid, String start, int count) throws com.zaldatro.nms.corba.ems.FailureException;
  void setMibParameters (String ip, NameValue_T[] parameters, int timeout) throws com.zaldatro.nms.corba.ems.FailureException;
  com.zaldatro.nms.corba.ems.Trap_T[] getTraps (String ip, NameValue_T[] filters, int start, int count) throws com.zaldatro.nms.corba.ems.FailureException;
  com.zaldatro.nms.corba.ems.Alarm_T[] getAlarms (String ip, NameValue_T[] filters, int start, int count) throws com.zaldatro.nms.corba.ems.FailureException;
  ActiveAlarm_T[] getActiveAlarms (String ip, NameValue_T[] filters) throws com.zaldatro.nms.corba.ems.FailureException;
  ActiveAlarm_T[] getAllActiveAlarms (NameValue_T[] filters) throws com.zaldatro.nms.corba.ems.FailureException;
  void logout ();
} // interface EmsManager_IOperations
