/*
 * Holds one trap record as a struct of public fields: time, description, an acknowledged flag, the
 * acknowledgement time and the actor. Trap_THelper marshals these fields in declaration order.
 */
package com.zaldatro.nms.corba.ems;

public final class Trap_T
        implements org.omg.CORBA.portable.IDLEntity {
    public java.lang.String time = null;
    public java.lang.String description = null;
    public boolean acknowleged = (boolean) false;
    public java.lang.String ackTime = null;
    public java.lang.String actor = null;

    public Trap_T() {
    }

    /**
     * Copies each argument into its field without checks; null strings are kept as given.
     */
    public Trap_T(
            java.lang.String time,
            java.lang.String description,
            boolean acknowleged,
            java.lang.String ackTime,
            java.lang.String actor) {

        this.time = time;
        this.description = description;
        this.acknowleged = acknowleged;
        this.ackTime = ackTime;
        this.actor = actor;

    }
}
