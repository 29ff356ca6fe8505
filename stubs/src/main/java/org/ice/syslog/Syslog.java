/*
 * Stand-in for org.ice.syslog.Syslog, the syslog client class of an outside library that no
 * registry serves. Written from its callers (server/ThreadEventSender, server/EventSender): it
 * sends each message for real as one UDP datagram in the BSD syslog form of RFC 3164.
 */
package org.ice.syslog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A syslog sender tagged with an identity. Options as in openlog(3): LOG_PID puts the process id
 * after the tag, LOG_CONS prints a message that could not be sent on the console.
 */
public class Syslog {
	public static final int LOG_PID = 1;
	public static final int LOG_CONS = 2;

	private final String ident;
	private final int flags;

	public Syslog(String ident, int flags) {
		this.ident = ident;
		this.flags = flags;
	}

	/**
	 * Sends "&lt;PRI&gt;Mmm dd hh:mm:ss HOSTNAME TAG: MSG" to host:port, PRI being facility * 8 +
	 * severity (facility 0-23, severity 0-7).
	 */
	public void syslog(InetAddress host, int port, int facility, int severity, String msg) throws IOException {
		String tag = ident + ((flags & LOG_PID) != 0 ? "[" + ProcessHandle.current().pid() + "]" : "");
		String stamp = new SimpleDateFormat("MMM dd HH:mm:ss", Locale.ENGLISH).format(new Date());
		if (stamp.charAt(4) == '0') {
			stamp = stamp.substring(0, 4) + ' ' + stamp.substring(5);
		}
		String hostname;
		try {
			hostname = InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			hostname = "localhost";
		}
		String line = "<" + ((facility & 0x1f) * 8 + (severity & 7)) + ">" + stamp + " " + hostname + " " + tag + ": " + msg;
		byte[] data = line.getBytes(StandardCharsets.UTF_8);
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.send(new DatagramPacket(data, Math.min(data.length, 1024), host, port));
		} catch (IOException e) {
			if ((flags & LOG_CONS) != 0) {
				System.err.println(line);
			}
			throw e;
		}
	}
}
