package com.adventnet.snmp.snmp2;

/**
 * This class contains the SNMP Null data type for the SnmpAPI.	
 */		

public class SnmpNull extends SnmpVar
{
	/**
	 * Holds an integer value of this SnmpNull.
	 */
	int value = 0;
	/**
	 * Holds the byteValue of this SnmpNull.
	 */
	byte byteValue[];

	/**
	 * Constructs the snmp null.
	 */
	public SnmpNull() 
	{
	    // Tag 5 is the ASN.1 NULL type.
	    Type = 5; // ASN.1 NULL
	}

	/**
	 * Constructs the null with error value from value that is entered.
	 * @param error The byte value that indicates the error
         *	set this as the varbinderrorvalue
	 */
	public SnmpNull(byte error)
	{
	    Type = 5; // ASN.1 NULL
	    // A non-zero error value takes the place of the NULL tag when the value is encoded, which
	    // is how a v2 varbind exception is carried.
	    varbindErrorVal = error;
	}

	/**
	 * This method encodes the snmpnull with the specified values.
	 * @param data the byte[] to which to encode into
	 * @param offset the offset at which the encoding has to begin 
         * @throws ArrayIndexOutOfBoundsException thrown when the length of
         * the result goes beyond the size of the data
	 */
	 int encode(byte data[], int offset)		 
				 throws ArrayIndexOutOfBoundsException
	{
	    // With no error value the standard NULL tag 5 is written. Otherwise the error byte is used
	    // as the tag.
	    return ((varbindErrorVal == 0) ? 
	    ASNTypes.encodeNull(data, offset, 5):
	ASNTypes.encodeNull(data,offset,varbindErrorVal));
	}

	/**
	 * This method returns null
	 * @return The null object
	 */
	public Object getVarObject()
	{
	    return toValue();
	}
	
	/**
	 * This method gives the byte[] of this SnmpNull object.
	 */
	public byte[] toBytes()
	{
	    // NULL has no content octets, so there is no byte form for it.
	    return null;
	}

	/**
	 * This method gives the String value of this SnmpNull object.
	 * @return String returns "NULL"
	 */
	public String toString() 
	{
	    return "NULL";
	}

	/**
	 * Returns the type and value in String format 
	 * @return String The it(internal type) and "NULL" joined by ':'
	 */
	public String toTagString() 
	{
	    // Type is set to 5 by both constructors, so "NULLOBJ: " is the normal result. A Type
	    // outside this list gives the literal prefix "null".
	    String it = null;
	    if (Type == 0x02)	it = "INTEGER: ";

	    if (Type == 0x04)	it = "STRING: ";
    
	    if (Type == 0x06)	it = "OBJID: ";
    
	    if (Type == 0x05)	it = "NULLOBJ: ";
    
	    if (Type == 0x40)	it = "IPADDRESS: ";
    
	    if (Type == 0x41) 	it = "COUNTER: ";
    
	    if (Type == 0x42) 	it = "GAUGE: ";
    
	    if (Type == 0x43) 	it = "TIMETICKS: ";
    
	    if (Type == 0x44) 	it = "OPAQUE: ";
	    	
	    // String.valueOf turns a null prefix into "null", so this line never throws.
	    return (new StringBuffer(String.valueOf(it)).append("NULL").toString());
	}

	/**
	 * This method gives the value of this SnmpNull object.
	 */
	public Object toValue()
	{
	    return null;
	}
}
