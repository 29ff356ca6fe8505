/*
 * Holds SNMP statistics counters and the authentication-trap switch, with a getter for every
 * counter. The three process methods classify a PDU by its command byte and error status and bump
 * the matching counters. A few incr methods bump counters that lie outside that path. Fields are
 * package-private, so classes in the same package can also update them directly.
 */
package com.adventnet.snmp.snmp2;

public class SnmpGroup
{
    static final int ENABLE_AUTHEN_TRAPS=1;
    static final int DISABLE_AUTHEN_TRAPS=2;

    long snmpInPkts=0;
    long snmpOutPkts=0;
    long snmpInBadVersions=0;
    long snmpInBadCommunityNames=0;
    long snmpInBadCommunityUses=0;
    long snmpInASNParseErrs=0;
    long snmpInTooBigs=0;
    long snmpInNoSuchNames=0;
    long snmpInBadValues=0;
    long snmpInReadOnlys=0;
    long snmpInGenErrs=0;
    long snmpInTotalReqVars=0;
    long snmpInTotalSetVars=0;
    long snmpInGetRequests=0;
    long snmpInGetNexts=0;
    long snmpInSetRequests=0;
    long snmpInGetResponses=0;
    long snmpInTraps=0;
    long snmpOutTooBigs=0;
    long snmpOutNoSuchNames=0;
    long snmpOutBadValues=0;
    long snmpOutGenErrs=0;
    long snmpOutGetRequests=0;
    long snmpOutGetNexts=0;
    long snmpOutSetRequests=0;
    long snmpOutGetResponses=0;
    long snmpOutTraps=0;
    /**
     * Starts disabled.
     */
    int snmpEnableAuthenTraps=DISABLE_AUTHEN_TRAPS;
    long snmpSilentDrops;
    long snmpProxyDrops;

    SnmpGroup()
    {
    }

    public int GetSnmpEnableAuthenTraps()
    {
        return snmpEnableAuthenTraps;
    }

    public void SetSnmpEnableAuthenTraps(int mode)
    {
        // Any value other than the two constants falls back to 2, the disabled setting, so this
        // setter only ever stores 1 or 2.
        if ((mode == ENABLE_AUTHEN_TRAPS) || (mode == DISABLE_AUTHEN_TRAPS))
        {
            snmpEnableAuthenTraps = mode;
        }
        else
        {
            snmpEnableAuthenTraps=2;
        }
    }

    public long getSnmpInASNParseErrs()
    {
        return snmpInASNParseErrs;
    }

    public long getSnmpInBadCommunityNames()
    {
        return snmpInBadCommunityNames;
    }

    public long getSnmpInBadCommunityUses()
    {
        return snmpInBadCommunityUses;
    }

    public long getSnmpInBadValues()
    {
        return snmpInBadValues;
    }

    public long getSnmpInBadVersions()
    {
        return snmpInBadVersions;
    }

    public long getSnmpInGenErrs()
    {
        return snmpInGenErrs;
    }

    public long getSnmpInGetNexts()
    {
        return snmpInGetNexts;
    }

    public long getSnmpInGetRequests()
    {
        return snmpInGetRequests;
    }

    public long getSnmpInGetResponses()
    {
        return snmpInGetResponses;
    }

    public long getSnmpInNoSuchNames()
    {
        return snmpInNoSuchNames;
    }

    public long getSnmpInPkts()
    {
        return snmpInPkts;
    }

    public long getSnmpInReadOnlys()
    {
        return snmpInReadOnlys;
    }

    public long getSnmpInSetRequests()
    {
        return snmpInSetRequests;
    }

    public long getSnmpInTooBigs()
    {
        return snmpInTooBigs;
    }

    public long getSnmpInTotalReqVars()
    {
        return snmpInTotalReqVars;
    }

    public long getSnmpInTotalSetVars()
    {
        return snmpInTotalSetVars;
    }

    public long getSnmpInTraps()
    {
        return snmpInTraps;
    }

    public long getSnmpOutBadValues()
    {
        return snmpOutBadValues;
    }

    public long getSnmpOutGenErrs()
    {
        return snmpOutGenErrs;
    }

    public long getSnmpOutGetNexts()
    {
        return snmpOutGetNexts;
    }

    public long getSnmpOutGetRequests()
    {
        return snmpOutGetRequests;
    }

    public long getSnmpOutGetResponses()
    {
        return snmpOutGetResponses;
    }

    public long getSnmpOutNoSuchNames()
    {
        return snmpOutNoSuchNames;
    }

    public long getSnmpOutPkts()
    {
        return snmpOutPkts;
    }

    public long getSnmpOutSetRequests()
    {
        return snmpOutSetRequests;
    }

    public long getSnmpOutTooBigs()
    {
        return snmpOutTooBigs;
    }

    public long getSnmpOutTraps()
    {
        return snmpOutTraps;
    }

    public long getSnmpProxyDrops()
    {
        return snmpProxyDrops;
    }

    public long getSnmpSilentDrops()
    {
        return snmpSilentDrops;
    }

    public void incrSnmpInBadCommunityNames()
    {
        snmpInBadCommunityNames++;
    }

    public void incrSnmpInBadCommunityUses()
    {
        snmpInBadCommunityUses++;
    }

    public void incrSnmpInBadVersions()
    {
        snmpInBadVersions++;
    }

    public void incrSnmpInTotalReqVars()
    {
        snmpInTotalReqVars++;
    }

    public void incrSnmpInTotalSetVars()
    {
        snmpInTotalSetVars++;
    }

    public void incrSnmpProxyDrops()
    {
        snmpProxyDrops++;
    }

    public void incrSnmpSilentDrops()
    {
        snmpSilentDrops++;
    }

    // -94 response, -96 get, -95 get-next, -93 set, -92 trap
    void processInCommands(SnmpPDU pdu)
    {
        // A command other than the five listed changes no counter, and snmpInPkts is not bumped
        // here.
        if(pdu.getCommand()==-94)
        {
            snmpInGetResponses++;
        }
        else if(pdu.getCommand()==-96)
        {
            snmpInGetRequests++;
        }
        else if(pdu.getCommand()==-95)
        {
            snmpInGetNexts++;
        }
        else if(pdu.getCommand()==-93)
        {
            snmpInSetRequests++;
        }
        else if(pdu.getCommand()==-92)
        {
            snmpInTraps++;
        }
    }

    void processInErrors(SnmpPDU pdu)
    {
        // Only responses are checked, and a status outside 1 to 5 changes no counter.
        if(pdu.getCommand()==-94)
        {
            switch(pdu.getErrstat())
            {
                case 1:     snmpInTooBigs++;
                            break;
                case 2:     snmpInNoSuchNames++;
                            break;
                case 3:     snmpInBadValues++;
                            break;
                case 4:     snmpInReadOnlys++;
                            break;
                case 5:     snmpInGenErrs++;
                            break;
            }

        }
    }

    void processOutPackets(SnmpPDU pdu)
    {
        // Every outgoing PDU counts toward the total before it is classified, even when its
        // command matches none of the branches.
        snmpOutPkts++;
        if(pdu.getCommand()==-94)
        {
            snmpOutGetResponses++;
            // A response with status 2 bumps snmpOutPkts, snmpOutGetResponses and
            // snmpOutNoSuchNames. There is no case for status 4, so such a response, like one with
            // status 0 or above 5, counts only in the first two.
            switch(pdu.getErrstat())
            {
                case 1:     snmpOutTooBigs++;
                            break;
                case 2:     snmpOutNoSuchNames++;
                            break;
                case 3:     snmpOutBadValues++;
                            break;
                case 5:     snmpOutGenErrs++;
                            break;
            }
        }
        else if(pdu.getCommand()==-96)
        {
            snmpOutGetRequests++;
        }
        else if(pdu.getCommand()==-95)
        {
            snmpOutGetNexts++;
        }
        else if(pdu.getCommand()==-93)
        {
            snmpOutSetRequests++;
        }
        else if(pdu.getCommand()==-92)
        {
            snmpOutTraps++;
        }
    }
}
