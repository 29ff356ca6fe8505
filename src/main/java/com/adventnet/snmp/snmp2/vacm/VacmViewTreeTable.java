package com.adventnet.snmp.snmp2.vacm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Represents the table corresponding to vacmViewTable of the MIB.
 * Entries(VacmViewTreeEntry) of this table are stored in a Hashtable
 * and the key to each entry is obtained from the vacmViewName by the
 * getKey() method in VacmViewTreeEntry
 */
public class VacmViewTreeTable{
    /**
     * Maps the key from VacmViewTreeEntry.getKey(viewName) to that view's entry; an entry is
     * removed once its family list becomes empty.
     */
    Hashtable familyTable = new Hashtable();
    /**
     * Static, so every instance shares one counter; a change succeeds only when the caller passes
     * the current value, and each accepted attempt bumps it by one.
     */
    static int spinLock = 0;

    VacmViewTreeTable(){
    }
     /**
    * Adds an entry to the table
    */
    public synchronized boolean addEntry(VacmFamilyEntry familyEntry, byte[] viewName, int l){
        // The counter is bumped before the insert is tried, so a duplicate rejected further down
        // still uses up the caller's value.
        if (l != spinLock)
            return false;
        else
            spinLock++;
        VacmViewTreeEntry vEntry = getEntry(viewName);
        if (vEntry == null){
            VacmViewTreeEntry ventry = new VacmViewTreeEntry(viewName);
            ventry.addElement(familyEntry);
            // The key is rebuilt from the byte array because arrays hash by identity; getEntry
            // must derive the same key to find the entry.
            Object key = VacmViewTreeEntry.getKey(viewName);
            familyTable.put(key,ventry);
        }
        else{
            if (!addToSortedList(vEntry, familyEntry))
                return false;
        }
        return true;
    }
    
    /*
     * Family Enteries are stored in a sorted manner whenever a new
     * family entry is added or deleted
     */ 
   private boolean addToSortedList(VacmViewTreeEntry vEntry, VacmFamilyEntry familyEntry){
        // The list is kept ordered so that an entry comparing greater goes ahead of the ones it
        // beats; a new entry that beats none is appended.
        for (Enumeration e=vEntry.familyVector.elements(); e.hasMoreElements();){
            VacmFamilyEntry fEntry = (VacmFamilyEntry)e.nextElement();
            // if entry is a duplicate return failure
            if (fEntry.equals(familyEntry))
                return false;
            // insert before the first entry the new family compares greater than
            else if ((familyEntry.compareLexicographically(fEntry.familySubTree))>0){
                // The index is looked up by equality, and equality was already ruled out for every
                // earlier element, so it is the position of fEntry itself.
                int index = vEntry.familyVector.indexOf(fEntry);
                vEntry.familyVector.insertElementAt(familyEntry,index);
                return true;
            }
        }
        vEntry.familyVector.addElement(familyEntry);
        return true;
    }
    
    /**
     * Used to transfer a Hashtable object from a Stream
     * to this object using Java Serialization
     */
    public void deSerialize(ObjectInputStream objStream){
        try {
            // On any failure the existing table is kept and only a message is printed; callers
            // cannot tell the load failed.
            this.familyTable =(Hashtable)objStream.readObject();
        }
        catch (Exception e){
            System.err.println("Exception occured during serialization");
        }
    }
    
    /**
     * Used to get an Entry, given the viewName as a byte array
     */
    public VacmViewTreeEntry getEntry(byte[] viewName){
     Object key = VacmViewTreeEntry.getKey(viewName);
     return (VacmViewTreeEntry)familyTable.get(key);
    }
    
    /**
     * returns an enumeration of all vacmViewTreeEntry of
     * the table
     */
    public Enumeration getEnumeration(){
        return familyTable.elements();
    }
    
    /**
     * returns the spinlock of this Table 
     */
    public int getSpinLock(){
        return spinLock;
    }
    
    /**
     * Removes all entries in this table
     */
   public void removeAllEntries(){
       this.familyTable.clear();
    }
    
    /**
    * Removes an entry from the table
    */

    public boolean removeEntry(VacmFamilyEntry familyEntry, byte[]viewName, int l){
        // A view name with no entry gives null here and is rejected before the counter is used.
        VacmViewTreeEntry vEntry = getEntry(viewName);
        if (vEntry == null)
            return false;
        // Unlike addEntry this method is not synchronized, so the check and the increment are not
        // atomic with respect to it.
        if (l == spinLock)
            this.spinLock++;          
        else 
            return false;
        
        // Remove the first matching family entry; succeeds even if none matches
        for (Enumeration e = vEntry.familyVector.elements(); e.hasMoreElements();){
           VacmFamilyEntry fEntry = (VacmFamilyEntry)e.nextElement(); 
           if (familyEntry.equals(fEntry)){
                vEntry.familyVector.removeElement(fEntry);
                // The key is dropped with the last family so getEntry reports the view as absent
                // again.
                if (vEntry.familyVector.size() == 0)
                    familyTable.remove(VacmViewTreeEntry.getKey(viewName));
                return true;
            }
            
        }
        return true;
    }
    
    /**
     * Used to relate this table with a Stream
     * using Java Serialization
     */
    public void serialize(ObjectOutputStream objStream){
        try {
            objStream.writeObject(this.familyTable);
        }
        catch (IOException e){
            System.err.println("Exception occured during serialization");
        }
    }
}
