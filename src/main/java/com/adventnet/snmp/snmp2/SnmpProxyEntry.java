package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 * One proxy-forwarding row: the context and parameter names a request must match, plus the targets
 * it is forwarded to. Byte arrays are copied on the way in and out.
 */
public class SnmpProxyEntry implements Serializable
{
    static byte USM_SECURITY_MODEL = 3;

    byte[] snmpProxyContextID,
           snmpProxyContextName,
           proxyName,
           proxyTargetParamsIn,
           proxySingleTargetOut,
           proxyMultipleTargetOut;
    /**
     * 1 = read requests, 2 = set, 3 = traps, 4 = informs; see ifTypeMatches.
     */
    byte   proxyType = 1; //by default

    /* SnmpProxyEntry constructor
     */
    public SnmpProxyEntry(byte[] name) {
      proxyName = name.clone();
    }

    /* Get the Proxy Multiple Target Out MIB object value
     * @return byte[]
     */
    public byte[] getProxyMultipleTargetOut() {
      // Throws NullPointerException if the value was never set; the same holds for the other array
      // getters apart from the name.
      return proxyMultipleTargetOut.clone();
    }

    /* Get the Proxy Name MIB object value
     * @return byte[]
     */
    public byte[] getProxyName() {
      return proxyName.clone();
    }

    /* Get the Proxy Single Target Out MIB object value
     * @return byte[]
     */
    public byte[] getProxySingleTargetOut() {
      return proxySingleTargetOut.clone();
    }

    /* Get the Proxy Target Params In MIB object value
     * @return byte[]
     */
    public byte[] getProxyTargetParamsIn() {
      return proxyTargetParamsIn.clone();
    }

    /* Get the Proxy Type MIB object value
     * @return byte
     */
    public byte getProxyType() {
      return proxyType;
    }

    /* Get the Snmp Proxy Context ID MIB object value
     * @return byte[]
     */
    public byte[] getSnmpProxyContextID() {
      return snmpProxyContextID.clone();
    }

    /* Get the Snmp Proxy Context Name  MIB object value
     * @return byte[]
     */
    public byte[] getSnmpProxyContextName() {
      return snmpProxyContextName.clone();
    }

    /**
     * True only when every check passes: PDU type, context ID and name, then the referenced params
     * entry's MP model, security model, security level and security name.
     */
    public boolean ifProxyEntryMatches(SnmpPDU pdu, SnmpTargetParamsTable paramsTable)
    {
        byte pduType = pdu.getCommand();
        byte[] contextID = pdu.getContextID();
        byte[] contextName = pdu.getContextName();
        byte[] securityName = pdu.getUserName();
        int version = pdu.getVersion();
        // Always the USM model value 3, whatever model the PDU used.
        byte securityModel = USM_SECURITY_MODEL;
        // The low two bits of msgFlags hold the security level. The cast needs an Snmp3Message, so
        // a message of another class throws ClassCastException.
        byte securityLevel =
          (byte)(((Snmp3Message)(pdu.getMsg())).getMsgFlags() & 0x03);

        if (!ifTypeMatches(pduType)) {
          return false;
        }
        if (SnmpProxyModule.compareTo(contextID,snmpProxyContextID) != 0) {
          return false;
        }
        if (SnmpProxyModule.compareTo(contextName,snmpProxyContextName) != 0) {
          return false;
        }
        SnmpTargetParamsEntry paramsIn = paramsTable.getEntry(proxyTargetParamsIn);
        // A params name with no row in the table never matches.
        if (paramsIn == null) {
          return false;
        }
        if ((version != paramsIn.paramsMPModel) ||
            (securityModel != paramsIn.paramsSecModel) ||
            (securityLevel != paramsIn.paramsSecurityLevel))
        {
          return false;
        }
        if (SnmpProxyModule.compareTo(securityName,paramsIn.paramsSecurityName) != 0) {
          return false;
        }
        return true;
    }

    /**
     * Maps the PDU tag to the proxy type it needs; any tag not listed never matches.
     */
    private boolean ifTypeMatches(byte pduCmd)
    {
        boolean matched = false;
        switch (pduCmd) {
          case (byte)0xA0: // GetRequest
          case (byte)0xA1: // GetNextRequest
          case (byte)0xA5: // GetBulkRequest
            if(proxyType == 1)
            {
              matched = true;
            }
            break;

          case (byte)0xA3: // SetRequest
            if(proxyType == 2)
            {
              matched = true;
            }
            break;

          case (byte)0xA4: // Trap
          case (byte)0xA7: // SNMPv2 Trap
            if(proxyType == 3)
            {
              matched = true;
            }
            break;
          case (byte)0xA6: // InformRequest
            if(proxyType == 4)
            {
              matched = true;
            }
            break;
          default: break;
        }
        return matched;
    }

    /* Set the Proxy Multiple Target Out MIB object value
     * @param byte[]
     */
    public boolean setProxyMultipleTargetOut(byte[] newValue) {
      // Leaves the old value in place and returns false when the tag fails validation.
      if(!SnmpProxyModule.validateTagValue(newValue)) {
        return false;
      }else {
        proxyMultipleTargetOut = newValue.clone();
        return true;
      }
    }

    /* Set the Proxy Single Target Out MIB object value
     * @param byte[]
     */
    public void setProxySingleTargetOut(byte[] newValue) {
      proxySingleTargetOut = newValue.clone();
    }

    /* Set the Proxy Target Params In MIB object value
     * @param byte[]
     */
    public void setProxyTargetParamsIn(byte[] newValue) {
      proxyTargetParamsIn = newValue.clone();
    }

    /* Set the Proxy Type MIB object value
     * @param byte
     */
    public void setProxyType(byte newValue) {
      proxyType = newValue;
    }

    /* Set the Snmp Proxy Context ID MIB object value
     * @param byte[]
     */
    public void setSnmpProxyContextID(byte[] newValue) {
      snmpProxyContextID = newValue.clone();
    }

    /* Set the Snmp Proxy Context Name  MIB object value
     * @param byte[]
     */
    public void setSnmpProxyContextName(byte[] newValue) {
      snmpProxyContextName = newValue.clone();
    }

}
