/*
 * Holds one alarm record as a struct of public fields: start and end times, location, description,
 * severity, an acknowledged flag, the acknowledgement time and the actor. Alarm_THelper marshals
 * these fields in this declaration order, so reordering them here alone changes nothing on the
 * wire.
 */
package com.zaldatro.nms.corba.ems;

public final class Alarm_T
    implements
    org.omg.CORBA.portable.IDLEntity
{
    public java.lang.String starTime = null;
    public java.lang.String endTime = null;
    public java.lang.String location = null;
    public java.lang.String description = null;
    public java.lang.String severity = null;
    public boolean acknowleged = (boolean) false;
    public java.lang.String ackTime = null;
    public java.lang.String actor = null;

    public Alarm_T() {}

    /**
     * Copies all eight arguments into their fields without checks; null strings are stored as
     * given.
     */
    public Alarm_T(
        java.lang.String starTime,
        java.lang.String endTime,
        java.lang.String location,
        java.lang.String description,
        java.lang.String severity,
        boolean acknowleged,
        java.lang.String ackTime,
        java.lang.String actor)
    {

        this.starTime = starTime;
        this.endTime = endTime;
        this.location = location;
        this.description = description;
        this.severity = severity;
        this.acknowleged = acknowleged;
        this.ackTime = ackTime;
        this.actor = actor;

    }
}
