// Stand-in for the MIB parser's token kinds (JavaCC shape) (com.adventnet.snmp.mibs.mibparser.MIBParserConstants), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

/**
 * Token kinds of the MIB lexer: 0 is the end of input; the images of the literal kinds are the
 * lexer's own literal table.
 */
public interface MIBParserConstants
{
    int EOF = 0;

    int DEFAULT = 0;

    String[] tokenImage = MIBParserTokenManager.jjstrLiteralImages;
}
