package com.adventnet.snmp.snmp2;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class SecurityProvider {

Hashtable providerTable = new Hashtable();
Hashtable modelTable    = new Hashtable();

SecurityProvider() {}

// Table Class and Entry Class are separated by this
private static final String DELIMIT = new String("##");
/**
 * Index into the array returned by getClassNames.
 */
public static final int TABLE_CLASS = 0;
public static final int ENTRY_CLASS = 1;

/**
 * Joins the two names with "##". StringTokenizer splits on either '#' character, so class names
 * must not contain '#'.
 */
private String constructClassNames(String tableClass, String entryClass) {

   return new String(tableClass + DELIMIT + entryClass);
}

// create the corresponding table
public Object createTable(int index) throws SnmpException {
   
   // Only one table instance per index; a second call fails until unRegisterSecurityModel removes
   // it.
   if ( modelTable.get(getInteger(index)) != null ) 
      throw new SnmpException("Security Model Table Object already created ");

   // Throws NullPointerException when the index is not registered, since getClassNames returns
   // null.
   String tableClass = (getClassNames(index)[0]);
   try {
      Object tableObject = Class.forName(tableClass).newInstance();
      modelTable.put(getInteger(index), tableObject);
      return tableObject;   
   }
   catch( ClassNotFoundException ex) {
      throw new SnmpException("could not create the table " + ex);
   }
   catch( InstantiationException ex) {
      throw new SnmpException("could not create the table " + ex);
   }
   catch( IllegalAccessException ex) {
      throw new SnmpException("could not create the table " + ex);
   }
}

// returns the class names of the table and entry classes
public String [] getClassNames(int index) {
 
   String [] classNames = new String[2];
  
   String combinedClassNames = (String)providerTable.get(getInteger(index));

   // check for support of the security model
   if (combinedClassNames == null ) return null;

   // Expects exactly two tokens; a name list without the delimiter throws NoSuchElementException.
   StringTokenizer str = new StringTokenizer (combinedClassNames, DELIMIT);
   classNames[0] = str.nextToken();
   classNames[1] = str.nextToken();
  
   return classNames;
}

// gets the corresponding Integer Object of Integer int
private Integer getInteger(int index) { return new Integer(index); }

// returns the table Object
public Object getTable(int index) {
   return modelTable.get(getInteger(index));
}

// checks whether the security Model is supported by the Snmp or not
public boolean isSupportedSecurityModel(int index) {

   if (providerTable.get(getInteger(index)) == null ) 
       return false;
   return true; 
}

// adds the Table and Entrys Class names to the Security Provider 
// Database
// returns false incase this index is already registred
public boolean registerSecurityModel(int index, String tableClass, 
					String entryClass) {
   Integer obj = getInteger(index);
   String combinedClassNames =  constructClassNames(tableClass, 
						    entryClass);
   
   // check whether it is already registred....
   if (providerTable.get(obj) == null) {
       providerTable.put(obj, combinedClassNames);
       return true; 
   }
   return false;
}

// delete the corresponding table from the provider
public boolean unRegisterSecurityModel(int index) {
   Integer obj = getInteger(index);

   // check for its existance
   String removed = (String)providerTable.remove(obj);
   if (removed == null) return false;
   
   // Unregistering also drops any table already created, so createTable can run again.
   modelTable.remove(obj);
   return true;
}
}
