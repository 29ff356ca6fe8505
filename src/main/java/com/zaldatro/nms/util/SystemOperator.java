package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Provide relative methods for system operation
 */
public class SystemOperator {
	/**
	 * Returns the IPv4 addresses of the local host
	 * 
	 * @param shownComponent
	 *            the component an information-dialog is shown based on
	 * @param isIPv4Only
	 *            true to collect IPv4 addresses; false collects no address
	 * @return String[] IPAddress, or null if no address is collected
	 */
	public static String[] getHostAddresses(Component shownComponent,
			boolean isIPv4Only) {
		String localhost = null;
		// The local host may have several addresses
		Vector<String> vtAddress = new Vector<String>();

		try {
			localhost = InetAddress.getLocalHost().getHostName();
			// Only addresses that the local host name resolves to are listed; if the name does not
			// resolve, the catch runs and the result is null.
			for (InetAddress inetAddr : InetAddress.getAllByName(localhost)) {
				if (isIPv4Only) { // set 'isIPv4Only' true to show IPv4 only
					if (inetAddr instanceof Inet4Address) {
						vtAddress.add(inetAddr.getHostAddress());
					}
				}
			}
		} catch (UnknownHostException e) {
			Debugger.print(e.getMessage());
			if (shownComponent != null) {
				UIMessage.showErrorMsg(shownComponent, Language.Msg61);
			}
		}
		// An empty result is returned as null, never as an empty array, so callers must check for
		// null.
		if (vtAddress.size() == 0)
			return null;
		else
			return vtAddress.toArray(new String[vtAddress.size()]);
	}

	/**
	 * Check whether the service port is in used
	 * 
	 * @param shownComponent
	 * @param portNum
	 * @return true(port is used), false(port is not used)
	 */
	public static boolean isServicePortInUsed(Component shownComponent,
			String portNum) {
		ServerSocket serverSocket = null;
		try {
			// Any failure is reported as in use, including a port that does not parse as a number
			// or is out of range.
			serverSocket = new ServerSocket(Integer.parseInt(portNum));
			// close the socket
			serverSocket.close();
			serverSocket = null;
			return false;
		} catch (Exception e) {
			Debugger.print(e.getMessage());
			if (shownComponent != null) {
				UIMessage
						.showErrorMsg(shownComponent, Language
								.getMessage(Language.Msg70, portNum));
			}
			return true;
		}
	}

	/**
	 * Returns total pages
	 * 
	 * @param records
	 * @param pageRow
	 * @return
	 */
	public static int getTotalPage(int records, int pageRow) {
		// pageRow must not be zero. A partial last page counts as a page: 25 records at 10 per
		// page gives 2 remainder 5, so 3 pages.
		int pageNum = records / pageRow;
		if (records % pageRow == 0) {
			return pageNum;
		} else {
			return ++pageNum;
		}
	}
}
