package com.zaldatro.nms.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.PDUv1;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;

/**
 * The server's event forwarding, set up as the admin console sets it up: the event settings written to sysProperty and
 * ADMIN_SYSPROPERTY_CHANGED sent to the broker (EventPanel), an SMTP server, an SMS gateway and messengers bound to
 * the device (MessengerPanel's rows). A login then goes out as a syslog datagram; a device trap is forwarded as a trap
 * and mailed and sent as SMS to the messengers whose keyword it matches.
 */
class EventForwardTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static DatagramSocket syslog, upstream;
	static ServerSocket sms, smtp;
	static final List<String> smsTexts = new CopyOnWriteArrayList<>(), mails = new CopyOnWriteArrayList<>();

	@BeforeAll
	static void startServer() throws Exception {
		// The device, the server and the trap port come from TrapReceiverTest's static setup; its
		// work folder must be set before it starts.
		TrapReceiverTest.work = work; // the polled device and its trap port, set up as TrapReceiverTest does
		TrapReceiverTest.startServer();
		server = TrapReceiverTest.server;
		syslog = new DatagramSocket(0);
		upstream = new DatagramSocket(0);
		// Each listener records one entry per connection: the SMS gateway everything it receives,
		// the SMTP server only the DATA part.
		sms = listen(new ServerSocket(0), false, smsTexts);
		smtp = listen(new ServerSocket(0), true, mails);
		// the rows MessengerPanel's add actions and "apply to all agents" write (plain JDBC: a failing row fails here)
		try (Connection c = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1;databaseName=ems", "sa", "secret"); Statement db = c.createStatement()) {
			// The SMTP row keeps its port inside host as "address:port"; the SMS row has a
			// separate port column.
			db.execute("insert into messengerSMTP(name, host, user_account, auth_account, auth_password, enable) values('mail','127.0.0.1:" + smtp.getLocalPort() + "','nms@localhost','','','1')");
			db.execute("insert into messengerSMS(name, host, port, auth_account, auth_password, enable) values('gw','127.0.0.1'," + sms.getLocalPort() + ",'','','1')");
			// An empty keyword matches every trap; 'downs' below gets only traps whose message
			// contains "down".
			db.execute("insert into messenger(name, type, send_mail, send_phone, work_time, keyword, enable) values('all','SMTP/SMS','ops@localhost','111','00:00-23:59','','1')");
			db.execute("insert into messenger(name, type, send_mail, send_phone, work_time, keyword, enable) values('downs','SMS','','222','00:00-23:59','down','1')");
			// Binds each messenger to the agents, as "apply to all agents" does; without this no
			// trap reaches them.
			db.execute("exec admin_messengerAgentAdd 'all'");
			db.execute("exec admin_messengerAgentAdd 'downs'");
		}

		Properties p = new Properties(); // what EventPanel's two apply() write, then its change message
		// Map.of takes at most ten pairs, so the sixteen settings go in as two maps.
		p.putAll(Map.of("trapEnable", "1", "trapReceiverIP", "127.0.0.1", "trapPort", "" + upstream.getLocalPort(),
				"trapCommunity", "north", "trapDeviceName", "1", "trapDeviceDisconnect", "1", "trapForwarding", "1", "trapDeviceAlarm", "1"));
		p.putAll(Map.of("syslogEnable", "1", "syslogAddress", "127.0.0.1", "syslogPort", "" + syslog.getLocalPort(),
				"syslogLogin", "1", "syslogLogout", "1", "syslogConfigParam", "1", "syslogFacLogin", "4", "syslogSevLogin", "5"));
		assertTrue(server.db().updateSysProperty(p));
		// The settings are written after the server started; this message is how EventPanel tells
		// the running broker to take them up.
		server.loggedIn("admin", "admin").getBroker().addMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
	}

	/** Accepts connections, keeping what each sends (for SMTP: answering as a mail server and keeping the DATA). */
	static ServerSocket listen(ServerSocket ss, boolean isSmtp, List<String> got) {
		Thread t = new Thread(() -> {
			while (!ss.isClosed())
				try (Socket s = ss.accept(); BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
						PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
					StringBuilder sb = new StringBuilder();
					// The SMS gateway starts in data mode and gets no replies, so every line it
					// receives is kept.
					boolean data = !isSmtp;
					String reply = isSmtp ? "220 test" : null;
					for (String l; ; ) {
						// Each reply is sent before the next line is read, which makes the 220
						// greeting go out first.
						if (reply != null) { out.print(reply + "\r\n"); out.flush(); }
						if ((l = in.readLine()) == null) break;
						String c = l.toUpperCase();
						// In SMTP command mode DATA gets 354, QUIT gets 221 and anything else gets
						// 250. In data mode a lone "." gets 250, and every other line gets no
						// reply and is kept.
						reply = data ? (isSmtp && l.equals(".") ? "250 ok" : null) : c.startsWith("DATA") ? "354 go" : c.startsWith("QUIT") ? "221 bye" : "250 ok";
						if (data && reply == null) sb.append(l).append('\n');
						// Data mode ends at the reply to "." and starts after DATA; for the SMS
						// side reply is always null, so it never ends.
						data = data ? reply == null : c.startsWith("DATA");
					}
					// Added when the client closes the connection; an SMTP session without DATA
					// adds an empty entry.
					got.add(sb.toString());
				} catch (Exception e) { /* closed */ }
		});
		// Daemon, so the thread never holds the JVM open; it ends when the closed socket makes
		// accept throw.
		t.setDaemon(true);
		t.start();
		return ss;
	}

	@AfterAll
	static void stopServer() throws Exception {
		TrapReceiverTest.stopServer();
		for (AutoCloseable c : new AutoCloseable[] { syslog, upstream, sms, smtp })
			if (c != null) c.close();
	}

	/** A user logging in is sent to the syslog host with the facility and severity set for logins. */
	@Test
	void loginGoesToSyslog() throws Exception {
		assertEquals("SERVER_LOGIN_SUCCEED", server.login(InstalledServer.worker(), "admin", "admin"));
		DatagramPacket d = new DatagramPacket(new byte[2048], 2048);
		// If no datagram arrives within 15 s, receive throws SocketTimeoutException and the test
		// fails.
		syslog.setSoTimeout(15000);
		String line;
		// Lines for other events are skipped until the login line arrives.
		do {
			syslog.receive(d);
			line = new String(d.getData(), 0, d.getLength(), StandardCharsets.UTF_8);
		} while (!line.contains("log in"));
		// PRI is facility × 8 + severity: 4 × 8 + 5 = 37, so the line starts with "<37>".
		assertTrue(line.startsWith("<" + (4 * 8 + 5) + ">") && line.contains(" EMS: User admin log in, "), line);
	}

	/** A device trap is forwarded to the upstream NMS with the device's name, mailed and sent as SMS. */
	@Test
	void trapIsForwardedMailedAndSentAsSms() throws Exception {
		// Generic trap 3 is linkUp.
		PDUv1 trap = awaitForwarded(3);
		assertEquals("1.3.6.1.4.1.9999", trap.getEnterprise().toDottedString());
		assertTrue(trap.getVariableBindings().stream().anyMatch(v -> v.getOid().toDottedString().endsWith(".990.3.0")
				&& v.getVariable().toString().equals("device-1")), trap.toString());
		// The gateway gets "phone<TAB>…text" per message; 111 is messenger 'all'.
		assertTrue(smsTexts.stream().anyMatch(s -> s.matches("111\t.* Link up,device-1\n")), smsTexts.toString());
		assertTrue(mails.stream().anyMatch(m -> m.contains("To: ops@localhost") && m.contains("Link up,device-1")), mails.toString());
	}

	/** A messenger with a keyword gets only the traps whose message contains it. */
	@Test
	void smsOnlyForMatchingKeyword() throws Exception {
		// linkUp is sent before linkDown, so 'downs' has seen both and the check that it got no
		// "Link up" holds whatever the test order.
		awaitForwarded(3);
		awaitForwarded(2);
		assertTrue(smsTexts.stream().anyMatch(s -> s.matches("222\t.* Link down,device-1\n")), smsTexts.toString());
		assertTrue(smsTexts.stream().noneMatch(s -> s.startsWith("222") && s.contains("Link up")), smsTexts.toString());
	}

	/** Sends the device's trap until the upstream NMS gets it forwarded (community "north"); by then it has been handled. */
	static PDUv1 awaitForwarded(int generic) throws Exception {
		// Each of up to 60 rounds resends the trap and reads forwarded traps for up to 500 ms. The
		// early sends may come before the server's trap port and forwarding are live.
		upstream.setSoTimeout(500);
		for (int i = 0; i < 60; i++) {
			TrapReceiverTest.device.sendTrap("127.0.0.1", TrapReceiverTest.trapPort, "public", ".1.3.6.1.4.1.9999", generic, 0, 100, TrapReceiverTest.SYS_NAME);
			try {
				// receive shrinks the packet's length to the datagram it got, so the length is
				// reset to 4096 before the next receive.
				for (DatagramPacket d = new DatagramPacket(new byte[4096], 4096);; d.setLength(4096)) {
					upstream.receive(d);
					// An SNMPv1 message is a SEQUENCE of version, community and PDU; the header
					// and version are read past to reach the community and the PDU.
					BERInputStream in = new BERInputStream(ByteBuffer.wrap(d.getData(), 0, d.getLength()));
					BER.decodeHeader(in, new BER.MutableByte());
					new Integer32().decodeBER(in);
					OctetString community = new OctetString();
					community.decodeBER(in);
					PDUv1 pdu = new PDUv1();
					pdu.decodeBER(in);
					// Forwarded traps of another generic type, such as earlier rounds' or the
					// other test's, are skipped; "north" is the trapCommunity set above.
					if (pdu.getGenericTrap() == generic && community.toString().equals("north")) {
						Thread.sleep(1000); // the SMS and mail of the trap went out before it was forwarded
						return pdu;
					}
				}
			} catch (SocketTimeoutException e) { /* not yet */ }
		}
		throw new AssertionError("no trap forwarded; server output: " + server.log());
	}
}
