/*
 * Plain record of one monitored OID: its profile, polling interval, agent device and address, and
 * the OID itself.
 */
package com.zaldatro.nms.util;

public class MonitoredOIDInfo implements Cloneable {
    public String dbId;
    public int profileId;
    public String profileName;
    public int interval;
    public int agentId;
    public String device;
    public String ip;
    public String oidNum;
    public String oidName;
    public String remark;
}
