package com.ctc.nms.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;

/**
 * Tokenizer of a console: each input line (everything but its CR/LF, blanks and backspaces
 * included) is one TT_WORD, followed by a TT_EOL, so the shell gets the whole command line.
 */
public class ConsoleStreamTokenizer extends StreamTokenizer
{
    public ConsoleStreamTokenizer(InputStream in)
    {
        super(new BufferedReader(new InputStreamReader(in)));
        resetSyntax();
        // Every char from 0 to 255 joins the word, and CR and LF are then made whitespace again.
        // Only line ends split the input, so blanks stay in the word.
        wordChars(0, 255);
        whitespaceChars('\r', '\r');
        whitespaceChars('\n', '\n');
        eolIsSignificant(true);
    }
}
