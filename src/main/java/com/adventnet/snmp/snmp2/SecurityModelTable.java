package com.adventnet.snmp.snmp2;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

/**
 * This is the abstract class which acts as public security model level Table, for public security model.
 */

public abstract class SecurityModelTable {

public SecurityModelTable() {}

/**
 * Implementations return false when the change cannot be applied.
 */
public abstract boolean addEntry(SecurityModelEntry sme);

public abstract boolean modifyEntry(SecurityModelEntry sme_new);

public abstract boolean removeEntry(SecurityModelEntry sme);

/**
 * Looks up an entry by an implementation-defined key.
 */
public abstract SecurityModelEntry getEntry(Object sme_rep_key);

public abstract Enumeration getEnumeration();

// serialization of the class
public abstract void serialize(ObjectOutputStream sout);

// deserialization of the class
public abstract void deSerialize(ObjectInputStream sin);
}
