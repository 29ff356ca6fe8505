/*
 * Finds this machine's IPv4 addresses, checks whether a TCP port can be bound, and computes page
 * counts for paged lists. The address lookup first resolves the local host name. If that yields
 * nothing or fails, it walks every network interface that is up and not loopback. The helpers
 * share no state.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;

import java.awt.Component;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Enumeration;

public class SystemHelper {

	public static String[] getHostAddresses() {
		String[] addrs = getHostAddresses1();
		if (addrs == null) {
			addrs = getHostAddresses2();
		}
		return addrs;
	}

	private static String[] getHostAddresses1() {
		ArrayList<String> ls = new ArrayList<String>();
		try {
			InetAddress[] addrs = InetAddress.getAllByName(InetAddress
					.getLocalHost().getHostName());
			for (InetAddress addr : addrs) {
				if (addr instanceof Inet4Address) {
					NetworkInterface inf = NetworkInterface
							.getByInetAddress(addr);
					// Any IPv4 address of the host name that matches no local interface sends the
					// whole lookup to the fallback instead of being skipped.
					if (inf == null) {
						return null;
					}
					ls.add(addr.getHostAddress());
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// An empty result becomes null so that getHostAddresses tries the interface walk.
		return ls.size() == 0 ? null : ls.toArray(new String[0]);
	}

	private static String[] getHostAddresses2() {
		ArrayList<String> ls = new ArrayList<String>();
		try {
			Enumeration<NetworkInterface> enu = NetworkInterface
					.getNetworkInterfaces();
			if (enu == null) {
				return null;
			}
			while (enu.hasMoreElements()) {
				NetworkInterface inf = enu.nextElement();
				if (!inf.isLoopback() && inf.isUp()) {
					Enumeration<InetAddress> enu1 = inf.getInetAddresses();
					while (enu1.hasMoreElements()) {
						InetAddress addr = enu1.nextElement();
						if (addr instanceof Inet4Address) {
							ls.add(addr.getHostAddress());
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.size() == 0 ? null : ls.toArray(new String[0]);
	}

	public static boolean isServicePortInUsed(Component shownComponent,
			String portNum) {
		try {
			// Binding and closing at once probes the port. A non-numeric portNum also lands in the
			// catch and counts as in use.
			ServerSocket serverSocket = new ServerSocket(Integer
					.parseInt(portNum));
			serverSocket.close();
			return false;
		}
		catch (Exception e) {
			Debug.print(e.getMessage());
			if (shownComponent != null) UIMessage.showErrorMsg(shownComponent, Language.getMessage(
					Language.Msg70, portNum));
			return true;
		}
	}

	public static int getTotalPage(int records, int pageRow) {
		// Zero records still gives one page. A pageRow of zero throws ArithmeticException.
		if (records == 0)
			return 1;

		int pageNum = records / pageRow;
		int i;
		// A remainder adds one page: 25 records at 10 per page gives 2, then 3.
		if ((records % pageRow) == 0) {
			i = pageNum;
		}
		else {
			i = ++pageNum;
		}

		return i;
	}
}
