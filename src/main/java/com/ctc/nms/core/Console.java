/*
 * Runs a line-oriented command session over a socket or a pair of streams on its own thread. start
 * registers the console in the shared list and launches run, which writes the greeting and prompt
 * and then reads tokens: each word has backspaces applied and goes to proceed, end of line
 * re-prompts, and end of input calls stop. proceed ends the session on quit or exit and otherwise
 * passes the text to the Shell with this console's streams.
 */
package com.ctc.nms.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

public class Console implements Runnable
{
    /**
     * Consoles are added here by start and removed by stop; the list is shared by all instances.
     */
    public static Vector<Console> console = new Vector<Console>();

    /**
     * Non-null while the session should go on; stop sets it to null, which ends the read loop in
     * run.
     */
    Thread thread = null;
    protected Socket socket = null;
    protected DataInputStream in = new DataInputStream(System.in);
    protected DataOutputStream ot = new DataOutputStream(System.out);
    protected Shell shell = new Shell();

    public String welcom = "\r\nConsole with shell " + Shell.version + " activated\r\n";
    public String prompt = ">";

    public Console()
    {
        this(new DataInputStream(System.in), new DataOutputStream(System.out));
    }

    /**
     * If the socket streams cannot be obtained, the error is printed and the standard in and out
     * streams from the field initialisers stay in use.
     */
    public Console(Socket s)
    {
        socket = s;
        try {
            in = new DataInputStream(socket.getInputStream());
            ot = new DataOutputStream(socket.getOutputStream());
        } catch(IOException e) {
            System.out.println("Error " + e.toString());
        }
    }

    public Console(InputStream i, OutputStream o)
    {
        socket = null;
        in = new DataInputStream(i);
        ot = new DataOutputStream(o);
    }

    public DataInputStream setInputStream(InputStream i)
    {
        return in = new DataInputStream(i);
    }

    public DataInputStream getInputStream()
    {
        return in;
    }

    public DataOutputStream setOutputStream(OutputStream o)
    {
        return ot = new DataOutputStream(o);
    }

    public DataOutputStream getOutputStream()
    {
        return ot;
    }

    public void setShell(Shell s)
    {
        shell = s;
    }

    public Shell getShell()
    {
        return shell;
    }

    /**
     * A second call adds the console to the list again but does not start a second thread.
     */
    public void start()
    {
        console.addElement(this);
        System.out.println("Copyright, 2003");

        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void stop() {
        console.removeElement(this);
        System.out.println("I'l miss you...");
        // Only socket consoles close their streams and socket; stream-based consoles leave them
        // open.
        if(socket != null && in != null && ot != null)
        {
            try {
                in.close();
                ot.close();
                socket.close();
            } catch(IOException ex) {
                System.out.println("Error " + ex.toString());
            }
        }
        if (thread != null) {
            thread = null;
        }
    }

    @Override
    public void run() {
        ConsoleStreamTokenizer st = new ConsoleStreamTokenizer(in);

    if (thread == null && in == null && ot == null) return;

        try {
            ot.write(welcom.getBytes());
            ot.write(prompt.getBytes());
            ot.flush();
            // The loop ends once stop clears thread or the tokenizer reports end of input.
            while (thread != null && st.ttype != ConsoleStreamTokenizer.TT_EOF)
            {
                switch (st.nextToken())
                {
                    case ConsoleStreamTokenizer.TT_WORD:
                        proceed(refine(st.sval));
                        break;
                    case ConsoleStreamTokenizer.TT_EOF:
                        stop();
                        break;
                    case ConsoleStreamTokenizer.TT_EOL:
                        ot.write(prompt.getBytes());
                        ot.flush();
                        break;
                }
            }
        } catch(IOException ex) {
            // A peer reset also unregisters the console; any I/O error ends run.
            if(ex.toString().indexOf("Connection reset by peer") != -1)
                stop();
            System.out.println("Error " + ex.toString());
        }
    }

    /**
     * Applies backspaces: each '\b' removes itself and the character before it, and a leading one
     * is simply dropped. Example: "ab\bc" finds the backspace at 2, keeps "a", appends "c", giving
     * "ac".
     */
    String refine(String s)
    {
        int index;
        while((index = s.indexOf('\b')) != -1)
        {
            if(index == 0) s = s.substring(1);
            else s= s.substring(0, index - 1).concat(s.substring(index).substring(1));
        }
        return s;
    }

    public void proceed(String s)
      {
      if ((thread == null) && (in == null) && (ot == null)) {
        return;
      }
      // Only the first four characters are compared, case-insensitively, so "Exit" or "quitting"
      // end the session while input shorter than four characters never does.
      if ((s.toLowerCase().regionMatches(0, "quit", 0, 4)) ||
        (s.toLowerCase().regionMatches(0, "exit", 0, 4)))
        stop();
      else
        this.shell.execute(s, this.in, this.ot);
    }
}
