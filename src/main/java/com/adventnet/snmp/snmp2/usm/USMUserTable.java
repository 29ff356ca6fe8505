package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.SecurityModelEntry;
import com.adventnet.snmp.snmp2.SecurityModelTable;
import com.adventnet.snmp.snmp2.SnmpEngineEntry;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *This class describes a table of USMUserEntry objects, and provides methods to serialize/unserialize, add/remove/modify entries.

 */

public class USMUserTable extends  SecurityModelTable  implements Serializable {
        /**
         * Values are stored under their own getKey(); deSerialize replaces this whole table object
         * rather than merging into it.
         */
        Hashtable userTable=new Hashtable();
        static final String serUserFileName="UserEntry.ser";

    /**
     * Adds an USMUserEntry object to the HashTable.
     * @param entry <code>SecurityModelEntry</code> to be added to the HashTable.
     * @return <code>true</code> if the entry is added successfully.
     *         <code>false</code> if there exists an entry with the same key as given entry.
     * @see com.adventnet.snmp.snmp2.SecurityModelTable#addEntry(SecurityModelEntry) 
     */

    public boolean addEntry(SecurityModelEntry entry){
        // A non-USM entry fails this cast with ClassCastException before anything is stored.
        USMUserEntry usmentry=(USMUserEntry)entry;
        Object key=entry.getKey();
        // An existing entry under the same key is left untouched; the new one is dropped and false
        // returned.
        if(userTable.get(key) == null){
            userTable.put(key,entry);
            return true;
        }
        return false;
    }

    /**
     *It reads/loads the objects from the file "UserEntry.ser" via ObjectInputStream and deserialize them into a UserTable hash table.
     */

    public void deSerialize(){
        try {
            FileInputStream is=new FileInputStream(serUserFileName);
            ObjectInputStream s=new ObjectInputStream(is);
            // The field is assigned only after readObject returns, so on any failure the previous
            // table stays in place.
            userTable=(Hashtable)s.readObject();
        }
        catch ( FileNotFoundException e) {
            // A missing file only logs; the table keeps its current contents.
            System.err.println("There is no serialized object");
        }
        catch ( Exception e) {
            System.err.println("Exception occured during serialization");
        }
    }

    /**
     *It reads/loads the objects from the ObjectInputStream and deserialize them into a UserTable hash table.
     *@param s an ObjectInputStream object to read objects from stream.
     */
    public void deSerialize(ObjectInputStream s){
        try{
                // The caller owns the stream; it is not closed here.
                userTable=(Hashtable)s.readObject();
        }
        catch(Exception e){
                System.err.println("Exception occured during serialization");
        }
    }

    /**
     *Retrieves the USMUserEntry object for the specified key.
     *@param key the specified key.
     *@return <code>SecurityModelEntry</code> the USMUserEntry object for the specified key, if the specified key is valid.
     *	      <CODE>null</CODE> otherwise.
     */

    public SecurityModelEntry getEntry(Object key){
        return (USMUserEntry)userTable.get(key);
    }


    /**
     *Retrieves the USMUserEntry object for the specified key.
     *@param engineID,engineID is the engine ID of SNMP device
     *@param userName,userName is the user name
     *@return <code>USMUserEntry</code> the USMUserEntry object for the specified key, if the specified key is valid.
     *        <CODE>null</CODE> otherwise.
     */

    public USMUserEntry getEntry(byte[] engineID,byte[] userName){
        // Looks up by the key USMUserEntry.getKey derives from the engine ID and user name pair.
        Object key=USMUserEntry.getKey(engineID,userName);
        return (USMUserEntry)userTable.get(key);
    }


    /**
     *Gets the values of the hashtable in <CODE>Enumeration</CODE> form.
     *@return <CODE>Enumeration</CODE> the Enumeration object for values of the hashtable.
     */

    public Enumeration getEnumeration(){
        return userTable.elements();
    }

    /**
     *Gets the USMUserEntry objects using the specified key.
     *@param engineAddress remote host for the session.
     *@param remotePort remote port for the session.
     *@return <CODE>Vector</CODE> the USMUserEntry objects using the specified key. The vector contains USMUserEntry objects.
     */

    public Vector getHashTableEntry(String engineAddress, int remotePort) {
    Vector ds = new Vector();
    USMUserEntry usmEntry;
    String currenthost = "";
    Enumeration eunm = userTable.elements();
    while(eunm.hasMoreElements()) {
        usmEntry = (USMUserEntry) eunm.nextElement();

        // Compares in resolved numeric form; if resolution fails, the address string is compared
        // exactly as given.
        String address = engineAddress;
        try
        {
            InetAddress ia = InetAddress.getByName(engineAddress);
            address = ia.getHostAddress();
        }
        catch(UnknownHostException ue)
        {
                // We do nothing
        }
        catch(SecurityException se){

        }

        // Both host and port must match. No match, or an empty table, yields an empty Vector,
        // never null.
        if((usmEntry.getEngineEntry().getRemoteHost().equals(address)) &&
            usmEntry.getEngineEntry().getRemotePort() == remotePort) {
        ds.addElement(usmEntry);
        }
    }

    return ds;
    }

    /**
     *Updates USMUserEntry object.
     *@param entry USMUserEntry object, to be updated.
     *@return <CODE>true</CODE> if the USMUserEntry object is updated successfully.
     *	      <CODE>false</CODE> if an exception occurs.
     */

    public synchronized boolean modifyEntry(SecurityModelEntry entry){
        int securityLevel=0;
        USMUserEntry usmuserentry=(USMUserEntry)entry;
        try{
                // Changes go onto the stored entry in place, not the argument. If no entry exists
                // for the key, the first setter throws, the catch logs it and false is returned.
                usmuserentry=(USMUserEntry)getEntry(usmuserentry.getKey());
                if(((USMUserEntry)entry).getAuthPassword() !=null && ((USMUserEntry)entry).getAuthPassword().length >0){
                usmuserentry.setAuthPassword(((USMUserEntry)entry).getAuthPassword());
                usmuserentry.setAuthKey(((USMUserEntry)entry).getAuthKey());
                usmuserentry.setAuthProtocol(((USMUserEntry)entry).getAuthProtocol());
                securityLevel=1;
                    // Privacy is only applied when an auth password is present. The level ends as
                    // 1 with auth only, 3 with auth and privacy, 0 otherwise.
                    if(((USMUserEntry)entry).getPrivPassword() !=null && ((USMUserEntry)entry).getPrivPassword().length >0){
                    usmuserentry.setPrivPassword(((USMUserEntry)entry).getPrivPassword());
                    usmuserentry.setPrivKey(((USMUserEntry)entry).getPrivKey());
                    usmuserentry.setPrivProtocol(((USMUserEntry)entry).getPrivProtocol());
                    securityLevel=3;
                    }
                }
                else {
                    // Stored passwords and keys are kept here; only the protocol and the level
                    // change.
                    usmuserentry.setAuthProtocol(20);
                }
                usmuserentry.setSecurityLevel((byte)securityLevel);
                return true;
        }
        catch(Exception e){
                System.err.println(new StringBuffer().append("Exception occured while modifying entry :").append(e).toString());
        }
        return false;
    }

    /**
     *Removes all the objects from the UserTable hashtable.
     */
    public void removeAllEntries(){
	userTable.clear();
    }

    /**
     *Removes an USMUserEntry object for the key.
     *@param entry USMUserEntry object to be removed from the hashtable.
     *@return <CODE>true</CODE> if USMUserEntry object is removed successfully.
     *	      <CODE>false</CODE> if there is no entry for the key.
     */

    public boolean removeEntry(SecurityModelEntry entry) {
        Object key=entry.getKey();
        // Hashtable holds no null values, so null here means the key was absent.
        if(userTable.remove(key) == null){
            return false;
        }
        return true;
    }


    /**
     *Removes an USMUserEntry object for the key.
     *@param engineID,engineID is the engine ID of SNMP device
     *@param userName,userName is the user name
     *@return <CODE>true</CODE> if USMUserEntry object is removed successfully.
     *        <CODE>false</CODE> if there is no entry for the key.
     */

    public boolean removeEntry(byte[] engineID,byte[] userName){
        Object key=USMUserEntry.getKey(engineID,userName);
        if(userTable.remove(key) == null){
            return false;
        }
        return true;
    }


    /**
     *It writes the objects into a file "UserEntry.ser" via ObjectOutputStream.
     */
    public void serialize(){
        try{
                // Relative name, so the file lands in the current working directory and overwrites
                // any earlier one.
                FileOutputStream os = new FileOutputStream(serUserFileName);
                ObjectOutputStream s=new ObjectOutputStream(os);
                s.writeObject(userTable);
                s.flush();
                s.close();
        }
        catch(IOException e){
                System.err.println("Exception occured during serialization");
        }
    }


    /**
     *It writes the objects into a file via ObjectOutputStream.
     *@param s the ObjectOutputStream to which the stream has to be written. It represents an output stream for java language object.
     */
    public void serialize(ObjectOutputStream s)
        {
        try{
        // The stream is neither flushed nor closed; the caller does that.
        s.writeObject(userTable);
        }
        catch(IOException e){
        System.err.println("Exception occured during serialization");
        }
    }
    /**
     * Points every user entry whose engine ID matches at the given engine entry, so later
     * getEngineEntry calls return it.
     */
    void updateEngineEntries(SnmpEngineEntry engineEntry)   {
        Enumeration eunm = userTable.elements();
        while(eunm.hasMoreElements()) {
            USMUserEntry ue = (USMUserEntry) eunm.nextElement();
            // Equal byte arrays always decode to equal strings here, since both sides use the same
            // default charset.
            if  (new String(ue.engineID).compareTo(new String(engineEntry.getEngineID())) == 0)
            {
                ue.engineEntry = engineEntry;
            }
        }
    }
}
