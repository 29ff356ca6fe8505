package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Target-address rows keyed by the name string from SnmpTargetAddrEntry.getKey.
 */
public class SnmpTargetAddrTable implements Serializable
{
    Hashtable addrTable;
    SnmpTargetAddrTable() {
      addrTable = new Hashtable();
    }

    /* Adds entry to the Target Address Table
     * @param SnmpTargetAddrEntry
     */
    public boolean addEntry(SnmpTargetAddrEntry entry)
    {
      Object key = entry.getKey();
      // Returns false and leaves the existing row when the name is already present.
      if(addrTable.get(key) == null)
      {
        addrTable.put(key, entry);
        return true;
      }
      return false;
    }

    /* Obtains an entry from the list of targets
     * @param byte[]
     * @return SnmpTargetAddrEntry
     */
    public SnmpTargetAddrEntry getEntry(byte[] name)
    {
      Object key = SnmpTargetAddrEntry.getKey(name);
      return (SnmpTargetAddrEntry)addrTable.get(key);
    }

    public Enumeration getEnumeration() {
      return addrTable.elements();
    }

    public void removeAllEntries() {
      addrTable.clear();
    }

    public void removeEntry(SnmpTargetAddrEntry entry) {
      Object key = entry.getKey();
      addrTable.remove(key);
    }

    /* Removes an entry from the list of targets
     * @param byte[]
     */
    public void removeEntry(byte[] name) {
      Object key = SnmpTargetAddrEntry.getKey(name);
      addrTable.remove(key);
    }
}
