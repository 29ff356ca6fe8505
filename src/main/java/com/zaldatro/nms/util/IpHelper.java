/*
 * Converts IP addresses between text, byte arrays, unsigned int arrays and 32-bit longs, and lists
 * the local host's addresses. Conversions go through InetAddress, whose getByName parses literals
 * directly but may do a DNS lookup for a host name. Most failures return null, or -1 from
 * toLongValue, instead of throwing. getHostAddresses and getHostAddresses6 share one collection
 * path: first the local host name's addresses, then those of every up, non-loopback interface,
 * then a filter by address family.
 */
package com.zaldatro.nms.util;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class IpHelper {
  /**
   * Checks the character set only: a dot with nothing but digits and dots, or a colon with nothing
   * but hex digits and colons; octet ranges and group counts are not checked, so "999.1" also
   * passes.
   */
  public static boolean isDigitAddress(String addr) {
    if (addr.contains(".") && addr.matches("[0-9\\.]*") == true) {
      return true;
    }

    if (addr.contains(":") && addr.matches("[0-9A-Fa-f\\:]*") == true) {
      return true;
    }

    return false;
  }

  /**
   * True only when getByName yields an Inet6Address; an unresolvable name logs a stack trace and
   * gives false.
   */
  public static boolean isIp6Address(String addr) {
    try {
      InetAddress in = InetAddress.getByName(addr);

      if (in instanceof Inet6Address == false) {
        return false;
      }
    } catch (UnknownHostException e) {
      e.printStackTrace();
      return false;
    }

    return true;
  }  

  public static byte[] toBytes(String inetAddr) {
    byte[] b = null;

    try {
      InetAddress in = InetAddress.getByName(inetAddr);
      b = in.getAddress();
    } catch (UnknownHostException e) {
      e.printStackTrace();
    }

    return b;
  }

  public static int[] toIntegers(String inetAddr) {
    int[] addrs;

    try {
      InetAddress in = InetAddress.getByName(inetAddr);
      byte[] a = in.getAddress();

      addrs = new int[a.length];

      for (int i = 0; i < addrs.length; ++i) {
        // Masking turns the signed byte into 0..255, so byte -64 becomes 192.
        addrs[i] = a[i] & 0xFF;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    return addrs;
  }

  public static long toLongValue(String inetAddr) {
    try {
      InetAddress in = InetAddress.getByName(inetAddr);
      byte[] addr = in.getAddress();

      long ipad = 0;
      ipad += (addr[0] & 0xFFL) << 24;
      ipad += (addr[1] & 0xFFL) << 16;
      ipad += (addr[2] & 0xFFL) << 8;
      ipad += (addr[3] & 0xFFL);

      return ipad;
    } catch (Exception e) {
      return -1;
    }
  }

  public static String toAddress(byte[] addr) {
    String inetAddr = null;

    try {
      InetAddress in = InetAddress.getByAddress(addr);
      inetAddr = in.getHostAddress();
    } catch (UnknownHostException e) {
      e.printStackTrace();
    }

    return inetAddr;
  }

  public static String toAddress(String[] addrs) {
    String inetAddr = null;

    try {
      byte bs[] = new byte[addrs.length];

      for (int i = 0; i < bs.length; ++i) {
        // Each decimal string is cast to a byte, so 256 wraps to 0; a non-numeric element throws
        // NumberFormatException out of this method, while an array of other than 4 or 16 elements
        // gives null.
        bs[i] = (byte) Integer.parseInt(addrs[i]);
      }

      InetAddress in = InetAddress.getByAddress(bs);
      inetAddr = in.getHostAddress();
    } catch (UnknownHostException e) {
      e.printStackTrace();
    }

    return inetAddr;
  }

  public static String toAddress(long l) {
    byte[] addr = new byte[4];

    try {
      addr[0] = (byte) ((l >> 24) & 0xFF);
      addr[1] = (byte) ((l >> 16) & 0xFF);
      addr[2] = (byte) ((l >> 8) & 0xFF);
      addr[3] = (byte) (l & 0xFF);

      InetAddress in = InetAddress.getByAddress(addr);
      return in.getHostAddress();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * If any address of the local host name is not bound to a local interface, the whole result is
   * null, so callers fall back to getHostAddresses2.
   */
  private static String[] getHostAddresses1() {
    try {
      ArrayList<String> ls = new ArrayList<String>();
      InetAddress addrs[] = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());

      for (InetAddress addr : addrs) {
        if (java.net.NetworkInterface.getByInetAddress(addr) == null) {
          return null;
        }

        ls.add(addr.getHostAddress());
      }

      return (ls.size() == 0 ? null : ls.toArray(new String[0]));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Collects every address, IPv4 and IPv6, of each interface that is up and not loopback; null
   * when none are found.
   */
  private static String[] getHostAddresses2() {
    try {
      ArrayList<String> ls = new ArrayList<String>();
      Enumeration<NetworkInterface> enu = NetworkInterface.getNetworkInterfaces();

      if (enu == null) {
        return null;
      }

      while (enu.hasMoreElements()) {
        NetworkInterface inf = enu.nextElement();

        if (inf.isUp() == true && inf.isLoopback() == false) {
          Enumeration<InetAddress> enu1 = inf.getInetAddresses();

          while (enu1.hasMoreElements()) {
            ls.add(enu1.nextElement().getHostAddress());
          }
        }
      }

      return (ls.size() == 0 ? null : ls.toArray(new String[0]));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * If both lookups return null, an empty array is returned.
   */
  public static String[] getHostAddresses() {
    String[] addrs = null;

    addrs = getHostAddresses1();

    if (addrs == null) {
      addrs = getHostAddresses2();
    }

    if (addrs == null) {
      addrs = new String[0];
    }

    // Keeps only IPv4 strings; entries that fail to parse are skipped.
    ArrayList<String> lsAddrs = new ArrayList<String>();

    for (String addr : addrs) {
      try {
        InetAddress in = InetAddress.getByName(addr);

        if (in instanceof Inet4Address == true) {
          lsAddrs.add(addr);
        }
      } catch (Exception ex) {
        continue;
      }
    }

    return (lsAddrs.toArray(new String[0]));
  }

  public static String[] getHostAddresses6() {
    String[] addrs = null;

    addrs = getHostAddresses1();

    if (addrs == null) {
      addrs = getHostAddresses2();
    }

    if (addrs == null) {
      addrs = new String[0];
    }

    // Same lookup and fallback as getHostAddresses, keeping only IPv6 entries.
    Vector<String> lsAddrs = new Vector<String>();

    for (String addr : addrs) {
      try {
        InetAddress in = InetAddress.getByName(addr);

        if (in instanceof Inet6Address == true) {
          lsAddrs.add(addr);
        }
      } catch (Exception ex) {
        continue;
      }
    }

    return (lsAddrs.toArray(new String[0]));
  }
}
