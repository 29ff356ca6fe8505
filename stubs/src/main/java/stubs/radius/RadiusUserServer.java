// Stand-in for the RADIUS server that the admin console's RADIUS settings point at (a host that can't be had):
// tinyradius's own RadiusServer on 127.0.0.1 and a UDP port, with one shared secret, accepting the users given
// as name:password[:privilege] (PAP) and refusing others; the Access-Accept of a user given with a privilege
// carries CTCU-User-Privilege = privilege (the attribute of the dictionary src/main/resources/tinyradius_dictionary).
//
//     java stubs.radius.RadiusUserServer 1812 secret oper1:pw1:2 guest1:pw2
package stubs.radius;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.tinyradius.packet.AccessRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusException;
import org.tinyradius.util.RadiusServer;

public class RadiusUserServer extends RadiusServer {

	private final String secret;
	private final Map<String, String[]> users = new HashMap<>();

	public RadiusUserServer(int port, String secret, String... users) {
		this.secret = secret;
		for (String user : users)
			this.users.put(user.split(":")[0], user.split(":"));
		setAuthPort(port);
		// Binds to loopback only, so only clients on the same host reach it; tinyradius's
		// RadiusServer otherwise listens on all local addresses.
		setListenAddress(InetAddress.getLoopbackAddress());
	}

	@Override
	public String getSharedSecret(InetSocketAddress client) {
		return secret;
	}

	@Override
	public String getUserPassword(String userName) {
		String[] user = users.get(userName);
		return user == null ? null : user[1];
	}

	@Override
	public RadiusPacket accessRequestReceived(AccessRequest request, InetSocketAddress client) throws RadiusException {
		RadiusPacket answer = super.accessRequestReceived(request, client);
		String[] user = users.get(request.getUserName());
		if (answer.getPacketType() == RadiusPacket.ACCESS_ACCEPT && user.length > 2)
			answer.addAttribute("CTCU-User-Privilege", user[2]);
		return answer;
	}

	public static void main(String[] args) {
		new RadiusUserServer(Integer.parseInt(args[0]), args[1], Arrays.copyOfRange(args, 2, args.length)).start(true, false);
	}
}
