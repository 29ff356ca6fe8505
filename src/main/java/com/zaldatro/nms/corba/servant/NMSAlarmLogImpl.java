/*
 * Concrete NMSAlarmLog with no extra behaviour, which the default factory instantiates for
 * unmarshalling.
 */
package com.zaldatro.nms.corba.servant;

public class NMSAlarmLogImpl extends NMSAlarmLog {}
