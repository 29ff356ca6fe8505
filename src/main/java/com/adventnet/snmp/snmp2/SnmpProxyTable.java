/*
 * Keeps proxy entries in one Vector, ordered by SnmpProxyModule.compareTo on proxyName. addEntry
 * walks the list to reject a duplicate name or find the insertion point. getEntry and the
 * name-based removeEntry are linear scans that compare names as default-charset strings instead.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class SnmpProxyTable implements Serializable
{
    Vector  proxyList;
    SnmpProxyTable() {
      proxyList = new Vector();
    }

    /* Adds entry to the Proxy Table
     * @param SnmpProxyEntry
     */
    public boolean addEntry(SnmpProxyEntry entry)
    {
      SnmpProxyEntry thisProxyEntry;
      Enumeration entries = proxyList.elements();
      int snegResult = 0;
      int i = 0;
      while(entries.hasMoreElements()) {
        thisProxyEntry = (SnmpProxyEntry)entries.nextElement();
        snegResult = SnmpProxyModule.compareTo(thisProxyEntry.proxyName,entry.proxyName);
        // Zero means the name is taken: nothing is added and false is returned.
        if(snegResult == 0) {
          return false; //Element already exists
        }else if(snegResult < 0) {
          // The new entry takes the first slot whose entry compares below zero against it, pushing
          // that entry and the rest down one.
          i = proxyList.indexOf(thisProxyEntry);
          proxyList.insertElementAt(entry,i);
          return true;
        }
      }
      // Reached on an empty list or when nothing compares below zero, so the entry goes last.
      proxyList.addElement(entry);
      return true;
    }

    /* Obtains an entry from the list of Proxies
     * @param byte[]
     * @return SnmpProxyEntry
     */
    public SnmpProxyEntry getEntry(byte[] name)
    {
      SnmpProxyEntry thisProxyEntry;
      Enumeration entries = proxyList.elements();
      while(entries.hasMoreElements()) {
        thisProxyEntry = (SnmpProxyEntry)entries.nextElement();
        if((new String(name).equals(new String(thisProxyEntry.getProxyName()))))
          return thisProxyEntry;
      }
      return null;
    }

    public Enumeration getEnumeration() {
      return proxyList.elements();
    }

    public void removeAllEntries() {
      proxyList.removeAllElements();
    }

    public void removeEntry(SnmpProxyEntry entry) {
      proxyList.removeElement(entry);
    }

    /* Removes an entry from the list of Proxies
     * @param byte[]
     */
    public void removeEntry(byte[] name) {
      // An unknown name finds nothing and leaves the list as it is.
      SnmpProxyEntry entry = getEntry(name);
      if(entry != null) {
        removeEntry(entry);
      }
    }
}
