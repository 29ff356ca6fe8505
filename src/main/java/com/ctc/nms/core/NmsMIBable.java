/*
 * Exposes an agent, a field and an oid as strings.
 */
package com.ctc.nms.core;

public interface NmsMIBable
{
    public String getAgent();
    public String getField();
    public String getOid();
}
