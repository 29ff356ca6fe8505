// Stand-in for the MIB parser's token (JavaCC shape) (com.adventnet.snmp.mibs.mibparser.Token), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

/**
 * A token of the MIB lexer: its kind, text and position; next links the tokens already read,
 * specialToken the comments before it.
 */
public class Token
{
    public int kind;
    public int beginLine, beginColumn, endLine, endColumn;
    public String image;
    public Token next;
    public Token specialToken;

    public static Token newToken(int kind)
    {
        Token t = new Token();
        t.kind = kind;
        return t;
    }

    public String toString()
    {
        return image;
    }
}
