package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * All SNMP objects are derived from the SnmpVar class.
 **/

public abstract class SnmpVar implements Serializable
{
  byte Type;
  byte varbindErrorVal;

  SnmpVar ()
  {
  }
  
  abstract int  encode (byte octet[], int index) throws
    ArrayIndexOutOfBoundsException;

  /**
   * To create an SNMP Object with value as String passed by the user.
   * NOTE: type ASN_OCTET_STR is not an SNMP_NULL object, till it has
   * something it won't be a null.
   *
   * @param value the string rep of the snmp object
   * @param type object type
   * @return creates an SnmpVar object
   * @exception Throws SnmpException
   */
  public static SnmpVar createVariable (String value, byte type)
    throws SnmpException
  {
    // Chooses the SnmpVar subclass from the ASN type tag. Tags that are not listed fall through to
    // a null return, not an exception.
    if (type == 4) {
      return new SnmpString (value);
    } else if (type == 3) {
      return new SnmpBitstring (value);
    } else if (type == 69) {
      return new SnmpNsap (value);
    } else if (type == 64) {
      return new SnmpIpAddress (value);
    } else if (type == 6) { 
        SnmpVar v = new SnmpOID (value);
	SnmpOID objid = (SnmpOID)v;
	// The SnmpOID constructor leaves value null on malformed input, so that case is turned into an
	// SnmpException here.
	if(objid.value == null){
	  SnmpAPI.debugPrintLow(
				"Invalid OID format: "+value+
				" while creating SnmpVar");
	  throw new SnmpException("Invalid OID format: "+
				  value);
	}
	else return v;
    } else if (type == 68) {
      return new SnmpOpaque (value);
    } else if (type == 2) {
      int temp;
      try{
	// Integer parsing rejects anything outside the int range and non-numeric text, and those raise
	// an SnmpException.
	temp = new Integer(value).intValue();
      }
      catch(NumberFormatException ne){
	SnmpAPI.debugPrintLow(
			      "Invalid OID format: "+value+
			      " while creating SnmpVar");
	throw new SnmpException("Invalid format for : "+value);
      }
      return new SnmpInt(temp);
    } else if (type == 67) {
      long temp;
      try{
	// Timeticks, counter and gauge values are parsed as a long with no range check against 32
	// bits.
	temp = new Long(value).longValue();
      }
      catch(NumberFormatException ne){
	SnmpAPI.debugPrintLow(
			      "Invalid OID format: "+value+
			      " while creating SnmpVar");
	throw new SnmpException("Invalid format for : "+value);
      }
      long tmp = temp;
      return new SnmpTimeticks(tmp);
    } else if (type == 65) {
      long temp;
      try{
	temp = new Long(value).longValue();
      }
      catch(NumberFormatException ne){
	SnmpAPI.debugPrintLow(
			      "Invalid OID format: "+value+
			      " while creating SnmpVar");
	throw new SnmpException("Invalid format for : "+value);
      }
      long tmp = temp;
      return new SnmpCounter(tmp);
    } else if (type == 70) {
      BigInteger bi;
      long[] temp = new long[2];
      try{
	bi = new BigInteger (value);
	// A Counter64 must be non-negative and fit in 64 bits. A negative value or a wider one is
	// refused.
	if (bi.bitLength() > 64 || bi.compareTo(new BigInteger("0")) == -1)
	    throw new SnmpException("Invalid format for : "+value);
	// The value is split into 32-bit halves, with the high half in index 1 and the low half in
	// index 0. Example: 2^32+5 gives high 1 and low 5.
	temp[1] = bi.shiftRight(32).longValue(); //high  
	temp[0] = (bi.and(new BigInteger("FFFFFFFF",16))).longValue(); //low 
      }
      catch(NumberFormatException ne){
	SnmpAPI.debugPrintLow(
			      "Invalid OID format: "+value+
			      " while creating SnmpVar");
	throw new SnmpException("Invalid format for : "+value);
      }
      return new SnmpCounter64(temp);
    } else if (type == 66) {
      long temp;
      try{
	temp = new Long(value).longValue();
      }
      catch(NumberFormatException ne){
	SnmpAPI.debugPrintLow(
			      "Invalid OID format: "+value+
			      " while creating SnmpVar");
	throw new SnmpException("Invalid format for : "+value);
      }
      long tmp = temp;
      return new SnmpGauge(tmp);
    }
    return null; // unsupported type
  }

  /**
   * Returns the Error in this snmp variable
   */
  public byte getError ()
  {
    return varbindErrorVal;
  }
  
  /**
   * Returns the type of the value contained in this snmp var.
   */
  public byte getType ()
  {
    return Type;
  }

  /**
   * Returns the data type of this SnmpVar as a string.
   * 
   **/
  
  public String getTypeString ()
  {
    // Type 66 returns "GAUGE" first, so the later 66 branch for "UNSIGNED32" is never reached.
    if (Type == 2)
      return "INTEGER";
    else if (Type == 4)
      return "STRING";
    else if (Type == 6)
      return "OBJID";
    else if (Type == 5)
      return "NULLOBJ";
    else if (Type == 64)
      return "IPADDRESS";
    else if (Type == 3)
      return "BITSTRING";
    else if (Type == 65)
	return "COUNTER";
    else if (Type == 66)
	return "GAUGE";
    else if (Type == 66)
      return "UNSIGNED32";
    else if (Type == 67)
      return "TIMETICKS";
    else if (Type == 68)
      return "OPAQUE";
    else if (Type == 69)
      return "NSAP";
    else if (Type == 70)
      return "COUNTER64";
    else if (Type == 71)
      return "UINTEGER32";
    else 
      return "UNKNOWN";
  }

  /**
   * Returns the value of this object.
   * 
   **/

  public abstract Object getVarObject();

  /**
   * Returns a byte[] that represents the object.
   * 
   **/

  public abstract byte[] toBytes ();

  /**
   * Returns a string representation of the object.
   * 
   **/
  
  public abstract String toString ();

  /**
   * Prints the tag and the object.
   * This method is to be used in conjunction with the SnmpOID.toTagString().
   */

  public abstract String toTagString();
  
  /**
    * Returns a "boxed" version of this object. 
    * 
    **/
  
  public abstract Object toValue();
}
