/*
 * Holds one currently active alarm as a struct of public fields: four strings and an acknowledged
 * flag. ActiveAlarm_THelper reads and writes these fields in declaration order.
 */
package com.zaldatro.nms.corba.ems;

public final class ActiveAlarm_T
    implements
    org.omg.CORBA.portable.IDLEntity
{
    public java.lang.String time = null;
    public java.lang.String location = null;
    public java.lang.String description = null;
    public java.lang.String severity = null;
    public boolean acknowleged = (boolean) false;

    public ActiveAlarm_T() {}

    /**
     * Copies each argument into its field without checks, so null strings are kept as given.
     */
    public ActiveAlarm_T(
        java.lang.String time,
        java.lang.String location,
        java.lang.String description,
        java.lang.String severity,
        boolean acknowleged)
    {

        this.time = time;
        this.location = location;
        this.description = description;
        this.severity = severity;
        this.acknowleged = acknowleged;

    }
}
