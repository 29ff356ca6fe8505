// Stand-in for a managed device (an SNMP agent on a host that can't be had): answers get, get-next,
// get-bulk and set (SNMPv1 and v2c, any community) on a loopback address and UDP port (127.0.0.1, or
// 127.0.0.2 ... on Linux, so that several devices have addresses of their own) from a table of OIDs and
// values, and sends traps from that address. Built on SNMP4J. Its web side (startWeb) stands in for the
// device's web server as far as the server's parameter backup and restore use it.
package stubs.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.List;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The table file has one object a line: {@code OID TYPE VALUE}, TYPE one of i (INTEGER), u (Gauge32 /
 * Unsigned32), c (Counter32), C (Counter64), t (TimeTicks), s (OCTET STRING), x (hex OCTET STRING),
 * o (OBJECT IDENTIFIER), a (IpAddress), n (NULL); lines starting with # are comments. Example:
 * {@code 1.3.6.1.2.1.1.5.0 s switch-1}.
 * <p>
 * Usage: {@code SnmpDeviceAgent [ADDRESS] PORT TABLE_FILE} runs the agent on ADDRESS:PORT (ADDRESS
 * 127.0.0.1 if not given); {@code SnmpDeviceAgent [ADDRESS] trap HOST PORT ENTERPRISE_OID GENERIC SPECIFIC
 * [TABLE_FILE]} sends one SNMPv1 trap (community public) from ADDRESS carrying the table's values, then ends;
 * {@code SnmpDeviceAgent [ADDRESS] PORT TABLE_FILE USER PASSWORD CONFIG_DIR} also starts the web side (startWeb).
 */
public class SnmpDeviceAgent implements CommandResponder
{
    private final SortedMap<OID, Variable> table = new TreeMap<OID, Variable>();
    private Snmp snmp;
    private DefaultUdpTransportMapping transport;
    private InetAddress address; // the device's address; null: 127.0.0.1, traps from any address
    private ServerSocket web;

    public SnmpDeviceAgent(Map<OID, Variable> values)
    {
        table.putAll(values);
    }

    /** Reads a table file. */
    public static SortedMap<OID, Variable> readTable(String file) throws IOException
    {
        SortedMap<OID, Variable> t = new TreeMap<OID, Variable>();
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                String[] f = line.split("\\s+", 3);
                t.put(new OID(f[0].startsWith(".") ? f[0].substring(1) : f[0]), value(f[1], f.length > 2 ? f[2] : ""));
            }
        }
        return t;
    }

    public static Variable value(String type, String v)
    {
        switch (type.charAt(0)) {
        case 'i': return new Integer32(Integer.parseInt(v.trim()));
        case 'u': return new Gauge32(Long.parseLong(v.trim()));
        case 'c': return new Counter32(Long.parseLong(v.trim()));
        case 'C': return new Counter64(Long.parseLong(v.trim()));
        case 't': return new TimeTicks(Long.parseLong(v.trim()));
        case 'x': return OctetString.fromHexString(v.trim().replace(" ", ":"));
        case 'o': return new OID(v.trim().startsWith(".") ? v.trim().substring(1) : v.trim());
        case 'a': return new IpAddress(v.trim());
        case 'n': return new Null();
        default: return new OctetString(v);
        }
    }

    /** Starts answering on 127.0.0.1:port (0 takes a free port); returns the port. */
    public int start(int port) throws IOException
    {
        return start("127.0.0.1", port);
    }

    /** Starts answering on address:port, address a loopback address (127.0.0.2 ... on Linux); returns the port. */
    public synchronized int start(String address, int port) throws IOException
    {
        this.address = InetAddress.getByName(address);
        transport = new DefaultUdpTransportMapping(new UdpAddress(this.address, port));
        snmp = new Snmp(transport);
        snmp.addCommandResponder(this);
        snmp.listen();
        return transport.getListenAddress().getPort();
    }

    /** Not synchronized: closing waits for the listen thread, which may be waiting to enter answer. */
    public void stop() throws IOException
    {
        if (snmp != null)
            snmp.close();
        snmp = null;
        if (web != null)
            web.close();
        web = null;
    }

    /**
     * Also answers, on port 80 of the device's address (started first), the HTTP requests of the server's parameter
     * backup and restore (server.parameter.Parameter_IWA_AR114 and Parameter_MSW4428X): the device's user and
     * password are these; its stored configurations are the files of dir, named as the device names them
     * (IWA-AR114: config.bin; MSW4428X: running-config, startup-config, default-config): a backup reads one, a
     * restore replaces it. Plain sockets: the JDK's HTTP server writes the header Set-Cookie as Set-cookie, which the
     * caller's case-sensitive look-up misses.
     */
    public synchronized void startWeb(String user, String password, File dir) throws IOException
    {
        ServerSocket server = web = new ServerSocket(80, 50, address);
        Thread t = new Thread(() -> {
            while (!server.isClosed())
                try (Socket s = server.accept()) {
                    answerWeb(s, user, password, dir);
                } catch (Exception e) {
                    if (!server.isClosed())
                        System.err.println("SnmpDeviceAgent: web: " + e);
                }
        });
        t.setDaemon(true);
        t.start();
    }

    /** One request and its answer (HTTP/1.1, one request a connection). */
    private static void answerWeb(Socket s, String user, String password, File dir) throws IOException
    {
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; )
            head.append((char) c);
        String[] lines = head.toString().split("\r\n");
        Map<String, String> headers = new HashMap<String, String>();
        for (int i = 1; i < lines.length; i++)
            headers.put(lines[i].substring(0, lines[i].indexOf(':')).toLowerCase(), lines[i].substring(lines[i].indexOf(':') + 1).trim());
        byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
        String path = lines[0].split(" ")[1], query = path.contains("?") ? URLDecoder.decode(path.substring(path.indexOf('?') + 1), "UTF-8") : "";
        path = path.replaceAll("\\?.*", "");
        boolean session = "AMSESSIONID=1".equals(headers.get("cookie"));
        String basic = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
        byte[] answer = new byte[0];
        String code = "200 OK", more = "";
        if (path.equals("/log/in")) { // IWA-AR114: a session cookie for the right user and password
            code = "303 See Other";
            if (query.equals("un=" + user + "&pw=" + password))
                more = "Set-Cookie: AMSESSIONID=1\r\n";
        } else if (path.equals("/bakset/config.bin") && session)
            answer = Files.readAllBytes(new File(dir, "config.bin").toPath());
        else if (path.equals("/fwupg/upg") && session) {
            Files.write(new File(dir, "config.bin").toPath(), parts(headers.get("content-type"), body).get("fn"));
            code = "303 See Other";
            more = "Location: /uir/rebo.htm\r\n";
        } else if (path.equals("/uir/rebo.htm") && session)
            answer = "<h2 id='titlemsg'><span>Upgrade successful!</span></h2>".getBytes();
        else if (!basic.equals(headers.get("authorization"))) // MSW4428X: basic authentication
            code = "401 Unauthorized";
        else if (path.equals("/config/icfg_conf_download"))
            answer = Files.readAllBytes(new File(dir, new String(body).replaceAll(".*file_name=([^&]*).*", "$1")).toPath());
        else if (path.equals("/config/icfg_conf_upload")) {
            Map<String, byte[]> parts = parts(headers.get("content-type"), body);
            Files.write(new File(dir, new String(parts.get("file_name"))).toPath(), parts.get("source_file"));
            if (parts.containsKey("merge_mode_radio")) { // running-config: activated, then asked for its status
                code = "302 Found";
                more = "Location: /icfg_conf_running.htm\r\n";
            } else
                answer = "Upload successfully completed.".getBytes();
        } else if (path.equals("/config/icfg_conf_activate"))
            answer = "DONE".getBytes();
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + code + "\r\n" + more + "Content-Length: " + answer.length + "\r\nConnection: close\r\n\r\n").getBytes());
        out.write(answer);
        out.flush();
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parts(String type, byte[] body)
    {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        String all = new String(body, StandardCharsets.ISO_8859_1); // byte for byte
        for (String part : all.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.contains(" name=\""))
                parts.put(part.replaceAll("(?s).*? name=\"([^\"]*)\".*", "$1"),
                    part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    public synchronized Variable get(OID oid)
    {
        return table.get(oid);
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> e)
    {
        PDU req = e.getPDU();
        if (req == null || !(req.getType() == PDU.GET || req.getType() == PDU.GETNEXT || req.getType() == PDU.GETBULK
            || req.getType() == PDU.SET))
            return;
        boolean v1 = e.getMessageProcessingModel() == org.snmp4j.mp.MessageProcessingModel.MPv1;
        PDU resp = answer(req, v1);
        try {
            e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
                e.getSecurityName(), e.getSecurityLevel(), resp, e.getMaxSizeResponsePDU(), e.getStateReference(),
                new StatusInformation());
        } catch (MessageException ex) {
            System.err.println("SnmpDeviceAgent: cannot answer: " + ex);
        }
        e.setProcessed(true);
    }

    protected synchronized PDU answer(PDU req, boolean v1)
    {
        PDU resp = v1 ? new PDUv1() : new PDU();
        resp.setType(PDU.RESPONSE);
        resp.setRequestID(req.getRequestID());
        List<? extends VariableBinding> vbs = req.getVariableBindings();
        int nonRep = req.getType() == PDU.GETBULK ? Math.max(0, req.getNonRepeaters()) : vbs.size();
        int reps = req.getType() == PDU.GETBULK ? Math.max(0, req.getMaxRepetitions()) : 1;
        for (int i = 0; i < vbs.size(); i++) {
            OID oid = vbs.get(i).getOid();
            if (req.getType() == PDU.GET) {
                Variable v = table.get(oid);
                if (v == null && v1)
                    return error(req, resp, PDU.noSuchName, i);
                resp.add(new VariableBinding(oid, v != null ? v : Null.noSuchObject));
            } else if (req.getType() == PDU.SET) {
                Variable old = table.get(oid);
                if (old == null)
                    return error(req, resp, v1 ? PDU.noSuchName : PDU.notWritable, i);
                if (old.getSyntax() != vbs.get(i).getVariable().getSyntax())
                    return error(req, resp, v1 ? PDU.badValue : PDU.wrongType, i);
                resp.add(vbs.get(i));
            } else {
                int n = i < nonRep ? 1 : reps;
                OID at = oid;
                for (int k = 0; k < n; k++) {
                    SortedMap<OID, Variable> tail = table.tailMap(at.successor());
                    if (tail.isEmpty()) {
                        if (v1)
                            return error(req, resp, PDU.noSuchName, i);
                        resp.add(new VariableBinding(at, Null.endOfMibView));
                        break;
                    }
                    at = tail.firstKey();
                    resp.add(new VariableBinding(at, tail.get(at)));
                }
            }
        }
        if (req.getType() == PDU.SET)
            for (VariableBinding vb : vbs)
                table.put(vb.getOid(), vb.getVariable());
        return resp;
    }

    private static PDU error(PDU req, PDU resp, int status, int index)
    {
        resp.clear(); // this also clears the request id
        resp.setRequestID(req.getRequestID());
        resp.addAll(req.getVariableBindings());
        resp.setErrorStatus(status);
        resp.setErrorIndex(index + 1);
        return resp;
    }

    /** Sends an SNMPv1 trap to host:port carrying the values of the given OIDs of the table. */
    public synchronized void sendTrap(String host, int port, String community, String enterprise, int generic,
        int specific, long upTime, OID... oids) throws IOException
    {
        PDUv1 trap = new PDUv1();
        trap.setType(PDU.V1TRAP);
        trap.setEnterprise(new OID(enterprise.startsWith(".") ? enterprise.substring(1) : enterprise));
        trap.setGenericTrap(generic);
        trap.setSpecificTrap(specific);
        trap.setTimestamp(upTime);
        trap.setAgentAddress(new IpAddress(address != null ? address : InetAddress.getLoopbackAddress()));
        for (OID o : oids)
            if (table.containsKey(o))
                trap.add(new VariableBinding(o, table.get(o)));
        CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(new UdpAddress(InetAddress.getByName(host), port),
            new OctetString(community));
        target.setVersion(SnmpConstants.version1);
        Snmp s = snmp != null ? snmp
            : new Snmp(address != null ? new DefaultUdpTransportMapping(new UdpAddress(address, 0)) : new DefaultUdpTransportMapping());
        s.send(trap, target);
        if (s != snmp)
            s.close();
    }

    public static void main(String[] args) throws Exception
    {
        String address = args.length > 0 && args[0].contains(".") ? args[0] : null;
        if (address != null)
            args = java.util.Arrays.copyOfRange(args, 1, args.length);
        if (args.length >= 6 && args[0].equals("trap")) {
            SortedMap<OID, Variable> t = args.length > 6 ? readTable(args[6]) : new TreeMap<OID, Variable>();
            SnmpDeviceAgent agent = new SnmpDeviceAgent(t);
            if (address != null)
                agent.address = InetAddress.getByName(address);
            agent.sendTrap(args[1], Integer.parseInt(args[2]), "public", args[3],
                Integer.parseInt(args[4]), Integer.parseInt(args[5]), System.currentTimeMillis() / 10 % 0x7fffffffL,
                t.keySet().toArray(new OID[0]));
            return;
        }
        if (args.length != 2 && args.length != 5) {
            System.err.println("usage: SnmpDeviceAgent [ADDRESS] PORT TABLE_FILE [USER PASSWORD CONFIG_DIR] | [ADDRESS] trap HOST PORT ENTERPRISE GENERIC SPECIFIC [TABLE_FILE]");
            System.exit(2);
        }
        SnmpDeviceAgent agent = new SnmpDeviceAgent(readTable(args[1]));
        if (address == null)
            address = "127.0.0.1";
        System.out.println("SnmpDeviceAgent on " + address + ":" + agent.start(address, Integer.parseInt(args[0])));
        if (args.length == 5)
            agent.startWeb(args[2], args[3], new File(args[4]));
        Thread.currentThread().join();
    }
}
