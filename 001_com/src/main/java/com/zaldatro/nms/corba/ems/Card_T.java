/*
 * Holds a card's id, type and version strings as public fields, which stay null until set by the
 * constructor or directly.
 */
package com.zaldatro.nms.corba.ems;

public final class Card_T
    implements
    org.omg.CORBA.portable.IDLEntity
{
    public java.lang.String id = null;
    public java.lang.String type = null;
    public java.lang.String version = null;

    public Card_T() {}

    public Card_T(
        java.lang.String id,
        java.lang.String type,
        java.lang.String version)
    {

        this.id = id;
        this.type = type;
        this.version = version;

    }
}
