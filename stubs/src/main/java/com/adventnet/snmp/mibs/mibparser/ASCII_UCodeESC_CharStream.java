// Stand-in for the MIB parser's character stream (JavaCC shape, static) (com.adventnet.snmp.mibs.mibparser.ASCII_UCodeESC_CharStream), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The static character stream the MIB lexer reads: the whole input is read at once, \\uXXXX
 * escapes are turned into their characters, and each character keeps its line and column.
 */
public final class ASCII_UCodeESC_CharStream
{
    public static final boolean staticFlag = true;
    static char[] buf = new char[0];
    static int[] lines = new int[0];
    static int[] columns = new int[0];
    static int len, pos, tokenBegin;

    public ASCII_UCodeESC_CharStream(InputStream in, int startLine, int startColumn)
    {
        this(new InputStreamReader(in, java.nio.charset.StandardCharsets.ISO_8859_1), startLine, startColumn);
    }

    public ASCII_UCodeESC_CharStream(Reader in, int startLine, int startColumn)
    {
        ReInit(in, startLine, startColumn);
    }

    public static void ReInit(Reader in, int startLine, int startColumn)
    {
        StringBuilder sb = new StringBuilder();
        try {
            char[] b = new char[8192];
            int n;
            while ((n = in.read(b)) > 0)
                sb.append(b, 0, n);
        } catch (IOException e) {
            // what was read so far is parsed
        }
        buf = new char[sb.length()];
        lines = new int[sb.length()];
        columns = new int[sb.length()];
        len = 0;
        int line = startLine, col = startColumn - 1;
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c == '\\' && i + 5 < sb.length() && sb.charAt(i + 1) == 'u') {
                try {
                    c = (char) Integer.parseInt(sb.substring(i + 2, i + 6), 16);
                    i += 5;
                } catch (NumberFormatException e) {
                    // not an escape: the backslash stays
                }
            }
            col++;
            buf[len] = c;
            lines[len] = line;
            columns[len] = col;
            len++;
            // Only \n ends a line and a tab counts as one column, while JavaCC's stream also ends
            // lines at \r and advances tabs to the next multiple of eight.
            if (c == '\n') {
                line++;
                col = 0;
            }
        }
        pos = 0;
        tokenBegin = 0;
    }

    public static void ReInit(InputStream in, int startLine, int startColumn)
    {
        ReInit(new InputStreamReader(in, java.nio.charset.StandardCharsets.ISO_8859_1), startLine, startColumn);
    }

    public static char readChar() throws IOException
    {
        if (pos >= len)
            throw new IOException("end of input");
        return buf[pos++];
    }

    public static char BeginToken() throws IOException
    {
        tokenBegin = pos;
        return readChar();
    }

    public static void backup(int amount)
    {
        pos -= amount;
    }

    public static String GetImage()
    {
        return new String(buf, tokenBegin, pos - tokenBegin);
    }

    public static int getBeginLine()
    {
        return len == 0 ? 1 : lines[Math.min(tokenBegin, len - 1)];
    }

    public static int getBeginColumn()
    {
        return len == 0 ? 1 : columns[Math.min(tokenBegin, len - 1)];
    }

    public static int getEndLine()
    {
        return pos == 0 ? 1 : lines[pos - 1];
    }

    public static int getEndColumn()
    {
        return pos == 0 ? 1 : columns[pos - 1];
    }
}
