// Stand-in for the MIB parser's syntax interface (com.adventnet.snmp.mibs.mibparser.BaseSyntax), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A parsed syntax (number, string, OID, sequence, trap, ...): its type code, range and writer.
 */
public interface BaseSyntax
{
    int getType();

    BaseSyntax getSyntax();

    RangeList getRange();

    void setRange(RangeList range);

    void writeElements(DataOutputStream out, DataOutputStream out2) throws IOException;
}
