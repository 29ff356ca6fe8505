// Stand-in for the MIB parser's lexer error (JavaCC shape) (com.adventnet.snmp.mibs.mibparser.TokenMgrError), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

/**
 * A lexical error of the MIB lexer.
 */
public class TokenMgrError extends Error
{
    static final int LEXICAL_ERROR = 0;
    static final int STATIC_LEXER_ERROR = 1;
    static final int INVALID_LEXICAL_STATE = 2;
    static final int LOOP_DETECTED = 3;

    int errorCode;

    public TokenMgrError(String message, int reason)
    {
        super(message);
        errorCode = reason;
    }

    public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn, String errorAfter, char curChar,
        int reason)
    {
        // Unlike the TokenMgrError that JavaCC generates, this stub puts curChar and errorAfter
        // into the message without escaping them.
        this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
            + (EOFSeen ? "<EOF> " : ("\"" + curChar + "\"") + " (" + (int) curChar + "), ") + "after : \"" + errorAfter
            + "\"", reason);
    }
}
