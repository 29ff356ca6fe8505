/*
 * Copies a process stream into a text area line by line, each line prefixed with type, until the
 * stream ends. Once any line contains catchMessage, chkCatchMessage turns true; a null or empty
 * catchMessage never matches. Each run starts with the flag false. A read error is printed to
 * standard output and ends the loop.
 */
package com.zaldatro.nms.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JTextArea;

public class ConsoleStream extends Thread {

	JTextArea output;
	InputStream is;
	String type;
	String catchMessage;
	boolean chkCatchMessage = false;
	boolean logAction = false;

	public ConsoleStream(JTextArea output, InputStream is, String type, String catchMessage, boolean logAction) {
		this.output = output;
		this.is = is;
		this.type = type;
		this.catchMessage = catchMessage;
		this.logAction = logAction;
	}

	public boolean getCheckCatchMessage(){
		return this.chkCatchMessage;
	}

	@Override
	public void run() {
		try {
			chkCatchMessage = false;
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				output.append(type + line + "\n");

				if(catchMessage!=null&&!catchMessage.equals("")&&line.contains(catchMessage)){
					chkCatchMessage = true;
				}
			}

		} catch (IOException ioe) {
			System.out.println("IOException: " + ioe.toString());
		}
	}
}
