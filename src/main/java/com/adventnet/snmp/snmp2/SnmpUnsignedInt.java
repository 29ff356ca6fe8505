package com.adventnet.snmp.snmp2;

/**
 * The SnmpUnsignedInt class represents an SNMP unsigned int object.
 * Note: The value is represented as a long since there is no
 * unsigned int in Java.
 * 
 **/

public class SnmpUnsignedInt extends SnmpVar
{
  long value = 0;
  byte byteValue[];
  /**
   * Creates a SnmpUnsignedInt object with the specified value.
   * 
   * @param value The long object to be converted to an SNMP unsigned int.
   **/
  
  public SnmpUnsignedInt(long value)
  {
    this.value = value;
    Type = 66;
  }

  int encode (byte[] octet, int index)
    throws ArrayIndexOutOfBoundsException
  {
    // Only the low 32 bits of value are passed on, so the long has to fit the unsigned 32-bit
    // range.
    return ASNTypes.encodeUInt (octet, index, (int)value, 66);
  }

  /**
   * Returns the long object wrapped by this SnmpUnsignedInt object.
   * 
   **/
  public Object getVarObject()
  {
    return toValue();
  }

  /**
   * Returns the value of this object as a long.
   * 
   **/
  
  public long longValue ()
  {
    return value;
  }

  /**
   * Returns an array of bytes that represents this object.
   * 
   **/

  public byte[] toBytes ()
  {
    // The encoding is built once and cached, so a later change to value is not reflected here.
    if (byteValue == null){
      // The result is always four bytes, big-endian, using the low 32 bits of value.
      byteValue = new byte[4];
      int a = (int)value;
      int tmp = byteValue.length;
      // Bytes are filled from the right, and unfilled leading bytes stay zero. Example: 258 gives
      // 00 00 01 02, and 0 gives four zero bytes.
      while(a != 0){
	byteValue[--tmp] = (byte)(0xff & a);
	// The unsigned shift makes the loop stop for negative ints too, after at most four steps.
	a = a >>> 8;
      }
    }
    return byteValue;
  }

  public String toString ()
  {
    return Long.toString(value);
  }

  /**
    * Prints the tag of the object. 
    *
    **/

  
  public String toTagString ()
  {
    return "UNSIGNED: " + Long.toString(value);
  }

  /**
   * Returns a Long object that "boxes" this SnmpUnsignedInt object.
   * 
   **/

  public Object toValue()
  {
    return new Long(value);
  }
}
