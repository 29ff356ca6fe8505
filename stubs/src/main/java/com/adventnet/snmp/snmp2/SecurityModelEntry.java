// Stand-in for the SNMP API's security model base (com.adventnet.snmp.snmp2.SecurityModelEntry), written from its callers.
package com.adventnet.snmp.snmp2;

/**
 * One principal of an SNMPv3 security model (USMUserEntry is the user-based one): the message
 * code hands it each outgoing and incoming Snmp3Message to secure, check, encrypt and decrypt.
 */
public abstract class SecurityModelEntry
{
    public abstract void authenticateMessageToSend(Snmp3Message message, SnmpSession session) throws SnmpException;

    public abstract int authenticateReceivedMessage(Snmp3Message message, SnmpSession session);

    public abstract SecurityModelEntry copy();

    public abstract void decodeMsgSecurityParams(Snmp3Message message, SnmpSession session, ASN1Parser ap)
        throws SnmpException, ArrayIndexOutOfBoundsException;

    public abstract boolean encodeMsgSecurityParams(Snmp3Message message, SnmpAPI api, ASN1Parser ap);

    public abstract void processEncodedMsg(Snmp3Message message, ASN1Parser ap);

    public abstract byte[] decrypt(byte[] encryptBuf, int offset, byte[] privKey, int privacyKey, byte[] privParams);

    public abstract int encrypt(byte[] encryptBuf, int offset, byte[] privKey, int privacyKey, byte[] privParams)
        throws SnmpException;

    public abstract byte[] getEngineID();

    public abstract Object getKey();

    public abstract byte[] getSecurityName();

    public abstract void setSecurityName(byte[] securityName);
}
