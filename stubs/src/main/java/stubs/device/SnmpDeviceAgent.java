// Stand-in for a managed device (an SNMP agent on a host that can't be had): answers get, get-next,
// get-bulk and set (SNMPv1 and v2c, any community) on a loopback address and UDP port (127.0.0.1, or
// 127.0.0.2 ... on Linux, so that several devices have addresses of their own) from a table of OIDs and
// values, and sends traps from that address. Built on SNMP4J.
package stubs.device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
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
 * [TABLE_FILE]} sends one SNMPv1 trap (community public) from ADDRESS carrying the table's values, then ends.
 */
public class SnmpDeviceAgent implements CommandResponder
{
    private final SortedMap<OID, Variable> table = new TreeMap<OID, Variable>();
    private Snmp snmp;
    private DefaultUdpTransportMapping transport;
    private InetAddress address; // the device's address; null: 127.0.0.1, traps from any address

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

    public synchronized void stop() throws IOException
    {
        if (snmp != null)
            snmp.close();
        snmp = null;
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

    synchronized PDU answer(PDU req, boolean v1)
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
        if (args.length != 2) {
            System.err.println("usage: SnmpDeviceAgent [ADDRESS] PORT TABLE_FILE | [ADDRESS] trap HOST PORT ENTERPRISE GENERIC SPECIFIC [TABLE_FILE]");
            System.exit(2);
        }
        SnmpDeviceAgent agent = new SnmpDeviceAgent(readTable(args[1]));
        if (address == null)
            address = "127.0.0.1";
        System.out.println("SnmpDeviceAgent on " + address + ":" + agent.start(address, Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }
}
