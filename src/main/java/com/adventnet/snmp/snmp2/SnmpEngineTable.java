/*
 * Keeps SnmpEngineEntry objects in a Hashtable keyed by each entry's getHashKey. Lookups and
 * removals by host and port rebuild the same key through SnmpEngineEntry.getKey, or by engine name
 * alone when the port is -1. The whole table can be written to and read back from the file named
 * by serEngineFileName, which is resolved against the working directory.
 */
package com.adventnet.snmp.snmp2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The <code>SnmpEngineTable</code> class holds the EngineID of the Agents. This is used in SnmpV3 session.
 */
public class SnmpEngineTable  implements Serializable
{
    Hashtable engineTable= new Hashtable();
            static final String serEngineFileName = "EngineEntry.ser";
    /**
     * Constructor for <code>SnmpEngineTable</code>
     */
    SnmpEngineTable()
    {
    }
    /**
     * Adds a new entry is the id table.
     * @param entry The entry to be added in the EngineTable
     * @return True if the addition is successful and false if the addition fails.
     */
    public boolean addEntry(SnmpEngineEntry entry)
    {
        Object key=entry.getHashKey();
        // An existing entry under the same key is kept rather than replaced, and false is
        // returned.
        if(engineTable.get(key)==null)
        {
            engineTable.put(key,entry);
            return true;
        }
        return false;
    }

    public void deSerialize()
    {
       try
        {
            FileInputStream istream = new FileInputStream(serEngineFileName);
            // The stream resolves only Hashtable, SnmpEngineEntry, String and byte array (JVM name
            // "[B") classes and rejects every proxy class, so any other type in the file makes
            // readObject throw.
            ObjectInputStream ostream = new ObjectInputStream(istream)
            {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    if(!name.equals(Hashtable.class.getName())
                        && !name.equals(SnmpEngineEntry.class.getName())
                        && !name.equals(String.class.getName())
                        && !name.equals("[B"))
                    {
                        throw new InvalidClassException(name, "Unexpected class in engine table");
                    }
                    return super.resolveClass(desc);
                }

                protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
                {
                    throw new InvalidClassException("Unexpected proxy class in engine table");
                }
            };
            // The table is replaced wholesale; on any exception the current table is left as it
            // was and only a message is printed.
            engineTable = (Hashtable) ostream.readObject();
        }
        catch(Exception e)
        {
            System.err.println("Exception occured during serialization");
        }
    }

    public SnmpEngineEntry getEntry(String host,int port)
    {
        Object key=null;
        // Port -1 selects the name-only key used by transport-provider entries.
        if(port != -1)
            key=SnmpEngineEntry.getKey(host,port);
        else
            key = SnmpEngineEntry.getKey(host);
        return (SnmpEngineEntry) engineTable.get(key);
    }

    public Enumeration getEnumeration()
    {
        return engineTable.elements();
    }

     public void removeEntry(SnmpEngineEntry entry)
    {
        Object key=entry.getHashKey();
        engineTable.remove(key);
    }

     public void removeEntry(String host,int port)
    {
        Object key=null;
        if(port != -1)
            key=SnmpEngineEntry.getKey(host,port);
        else
            key = SnmpEngineEntry.getKey(host);
        engineTable.remove(key);
    }


    public void serialize()
    {
        try
        {
            // Overwrites the file each time; an I/O failure prints a message and is not rethrown.
            FileOutputStream ostream = new FileOutputStream(serEngineFileName);
            ObjectOutputStream p = new ObjectOutputStream(ostream);
            p.writeObject(engineTable);
            p.flush();
            p.close();

        }
        catch(IOException e)
        {
            System.err.println("Exception occured during serialization");
        }
    }

    public void setNullTable()
    {
        // Empties the table in place, so enumerations and later lookups see no entries.
        engineTable.clear();
    }

}
