package com.adventnet.snmp.snmp2;

/**
 * This class represents the SNMP BitString datatype.
 */
public class SnmpBitstring extends SnmpVar {
  /**
   * Zero length byte array
   */
  static final byte[] s_emptyString = new byte[0];
  /**
   * The bytestring of the SnmpBitString. The first byte specifies
   * how many bits are padding in the last octet.
   */
  byte[] byteValue = s_emptyString;
  /**
   * String representation of the SnmpBitString.
   */
  String value = null;

  /**
   * Default constructor used to get instance of a SnmpBitstring.
   */
  SnmpBitstring() {
  }

  /**
   * Creates a new SnmpBitstring Object from string.
   * @param s The Bitstring as a String object.
   */
  public SnmpBitstring(String s) {
    Type = ASNTypes.BITSTRING;
    if(s == null) {
      return;
    }
    value = s;
    // The string's bytes in the platform default charset become the encoded value as they are,
    // with no leading padding-count byte.
    byteValue = value.getBytes();
  }

  /**
   * Creates a new SnmpBitstring Object from byte array.
   * The bytes are copied as they are; no padding byte is added.
   * For proper SnmpBitstring byte[] use SnmpVar.createVariable().
   * @param bytes The Bitstring as a bytestring.
   */
  public SnmpBitstring(byte[] bytes) {
    Type = ASNTypes.BITSTRING;
    if(bytes == null) {
      return;
    }
      byteValue = new byte[bytes.length];
      System.arraycopy(bytes,0,byteValue,0,bytes.length);
    }

  /**
   * Creates a new SnmpBitstring object for the given byte array and
   * the size of the bitstring.
   * @param bytes Byte array of the Bitstring.
   * @param size Size of the Bitstring in number of bits.
   * @throws SnmpException if Size is more than array limits.
   */
  public SnmpBitstring(byte[] bytes, int size) throws SnmpException {
    Type = ASNTypes.BITSTRING;
    // Throws NullPointerException when bytes is null; size must fit in the given array, e.g. 3
    // bytes allow at most 24 bits.
    if((bytes.length) * 8  < size) {
	SnmpAPI.debugPrintMedium("SnmpBitString: Size less than array limits.");
	throw new SnmpException("Size less than array limits.");
    }
    int last = size % 8; // used bits in the last octet
    // Octets needed to hold size bits, e.g. size 12 gives last 4 and req 2.
    int req  = size / 8 + ((last > 0)? 1 : 0);
    byteValue = new byte[req + 1];  // 1 extra leading byte for the padding count
    // Unused bits in the last octet, e.g. last 4 gives 4 and last 0 gives 0, so the count stays in
    // 0..7.
    byteValue[0] = (byte) ((8 - last) & 7); // number of unused bits in the last octet
    // Copies only the first req bytes of the input; later bytes are ignored and the unused bits
    // are copied unchanged.
    System.arraycopy(bytes, 0, byteValue,1,req);
  }

  /**
   * Encodes the value of this Object into the given buffer.
   *
   * @param buf Byte array where to put the encoded bytes.
   * @param cursor Position in the buf from where to put.
   * @return Number of bytes consumed from the buf.
   */
  int encode(byte buf[], int cursor) throws ArrayIndexOutOfBoundsException {
     // A missing or out-of-range padding count is only logged; the bytes are still encoded as they
     // are.
     if(byteValue.length < 1 || byteValue[0]<0 || byteValue[0]>7) {
	SnmpAPI.debugPrintLow("Invalid Bitsting: Cannot encode");
     }
    return ASNTypes.encodeOctets(buf, cursor, byteValue, 0, byteValue.length, ASNTypes.BITSTRING);
  }

  /**
   * Returns the string value of this SnmpBitstring.
   */
  public Object getVarObject() {
    return toValue();
  }

  /**
   * creates a new SnmpBitstring Object for given byte array.
     byte[] must be proper SnmpBitstring (padded and all).
   *
   * @param bytes Byte array representation of the SNMP Variable.
   * For e.g param is byte[] used by SnmpVarBind.
   * @return This will return a SnmpVar object initialized from
   * the given bytestring.
   */
  static SnmpVar newInstance(byte bytes[]) {
    SnmpBitstring p = new SnmpBitstring();
    p.Type = ASNTypes.BITSTRING;
    // The array is kept, not copied, so changes by the caller show through this object.
    p.byteValue = bytes; // Byte array needs to be padded proper
    return p;
  }

  /**
   * Obtains a copy of the byte array of this SnmpBitstring
   * variable, with the first byte specifying how many bits are
   * padding in the last octet.
   * @return byte[] byte array representation of the variable.
   * @see #SnmpBitstring(byte[])
   * @see #newInstance(byte[])
   */
  public byte[] toBytes() {
    byte[] b = new byte[byteValue.length];
    System.arraycopy(byteValue, 0, b,0,byteValue.length);
    return b;
  }

  /**
   * Returns String representation for this SnmpBitstring.
   * This will contain bytes together in a String.
   */
  public String toString() {
    if(value == null) {
      // Built once and cached; later calls return the same string, even though toBytes and the
      // constructors never change value afterwards.
      value = new String(byteValue);
    }
    return value;
  }

  /**
   * Returns String representation of this SnmpBitstring. The string
   * will display the data type.
   */
  public String toTagString() {
    return new StringBuffer("BITSTRING: ").append(toString()).toString();
  }

  public Object toValue() {
    return toString();
  }
}
