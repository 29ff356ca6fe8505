// Stand-in for the SNMP beans' customiser interface (com.adventnet.snmp.beans.CustomizerTemplate), written from its callers.
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.usm.USMUserTable;

/**
 * What a bean customiser sets and reads on a request bean: target, version and SNMPv3 user.
 */
public interface CustomizerTemplate
{
    int create_v3_tables();

    SnmpEngineTable getSnmpEngineTable();

    String getTargetHost();

    int getTargetPort();

    USMUserTable getUSMTable();

    void initSecurityProvider() throws SnmpException;

    boolean isSerialize();

    boolean isSupportedSecurityModel(int model);

    void manage_v3_tables();

    void setAuthPassword(String authPassword);

    void setAuthProtocol(int authProtocol);

    void setPrincipal(String principal);

    void setPrivPassword(String privPassword);

    void setSecurityLevel(byte securityLevel);

    void setSnmpVersion(int version);

    void setTargetHost(String targetHost);

    void setTargetPort(int port);
}
