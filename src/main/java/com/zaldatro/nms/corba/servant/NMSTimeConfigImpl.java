/*
 * Concrete NMSTimeConfig that starts with an empty ntp string and empty arrays instead of nulls.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTimeConfigImpl extends NMSTimeConfig {
    public NMSTimeConfigImpl() {
        ntp = "";
        devices = new NMSTimeDevice[0];
        ntpDevices = new int[0];
        emsDevices = new int[0];
    }
}
