package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Params rows keyed by SnmpTargetParamsEntry.getKey, which turns the name bytes into a String.
 */
public class SnmpTargetParamsTable implements Serializable
{
    Hashtable paramsTable;

    SnmpTargetParamsTable() {
      paramsTable = new Hashtable();
    }

    /* Adds entry to the Target Params Table
     * @param SnmpTargetParamsEntry
     */
    public boolean addEntry(SnmpTargetParamsEntry entry)
    {
      Object key = entry.getKey();
      // An existing row with the same name is kept and false is returned.
      if(paramsTable.get(key) == null)
      {
        paramsTable.put(key,entry);
        return true;
      }
      return false;
    }

    /* Obtains an entry from the list of target params
     * @param byte[]
     * @return SnmpTargetParamsEntry
     */
    public SnmpTargetParamsEntry getEntry(byte[] name)
    {
      Object key = SnmpTargetParamsEntry.getKey(name);
      return (SnmpTargetParamsEntry)paramsTable.get(key);
    }

    public Enumeration getEnumeration() {
      return paramsTable.elements();
    }

    public void removeAllEntries() {
      paramsTable.clear();
    }

    public void removeEntry(SnmpTargetParamsEntry entry) {
      Object key = entry.getKey();
      paramsTable.remove(key);
    }

    /* Removes an entry from the list of target params
     * @param byte[]
     */
    public void removeEntry(byte[] name) {
      Object key = SnmpTargetParamsEntry.getKey(name);
      paramsTable.remove(key);
    }
}
