package com.adventnet.snmp.snmp2;

import java.math.BigInteger;

/**
 * This class supports SNMP Counter64 datatype.
 * Counter64 is of size 64bits, and the value is
 * represented as an array of two unsigned numbers.
 * Low number in the value[0] and high number in value[1].
 */
public class SnmpCounter64 extends SnmpVar {
    /**
     * Stores the unsigned long value.
     */
    long[] value = new long[2]; //2 double words low, high
    byte[] byteValue;
    /**
     * Create a new instance with a specified value.
     */
    SnmpCounter64(long value1) {
	// The whole signed long goes in the low word; a negative input sets the high word to 1.
	value[0] = value1; //2 double words low
	//negative signed number
	if(value1 < 0) {
	    value[1] = 1; // set 1 to high word
	}else {
	    value[1] = 0; // set 0 to high word
	}
        Type = ASNTypes.COUNTER64;
    }

    /**
     * Used for creating a new instance with a specified value.
     * @param val BigInteger of 8 octet length
     */
    public SnmpCounter64(BigInteger val) {
     if(val != null) {
      // The high word takes all bits above 32, so values wider than 64 bits keep their upper bits
      // there.
      BigInteger temp = val.shiftRight(32);//get high word
      value[1] = temp.longValue();//high word
      temp = val.and(new BigInteger("FFFFFFFF", 16));//get low word
      value[0] = temp.longValue();
      }
      Type = ASNTypes.COUNTER64;
    }

    /**
     * Used for creating a new instance
     * with a specified value.
     *
     * @param value2 long array of size 2. value2[0] (low order
     * 32bit) , value2[1] (high order 32bit);
     */
    public SnmpCounter64(long[] value2) {
	if(value2 != null) {
	    value[0] = value2[0];
	    value[1] = value2[1];
	}
      Type = ASNTypes.COUNTER64;
   }

   /**
    * Computes the difference between this Counter and the argument provided,
    * returned as low and high 32bit words.
    **/
  public long[] counter64Diff(SnmpCounter64 snmpCount64) {
    long[] arr = new long[2];
    // Largest unsigned 64-bit value, 2^64 - 1; adding it plus one wraps a negative difference.
    BigInteger MAX64Bit = new BigInteger("FFFFFFFFFFFFFFFF", 16); //64Bit FFFF FFFF FFFF FFFF
    BigInteger MIN64Bit = new BigInteger("0000000000000000", 16); //64Bit 0000 0000 0000 0000
    BigInteger zero = new BigInteger("0");
    BigInteger one = new BigInteger("1");


    BigInteger this1 = getValue(this);
    BigInteger snmp1 = getValue(snmpCount64);

    int res1 = this1.compareTo(zero);
    int res2 = snmp1.compareTo(zero);

    if(res1>=0 && res2 >=0) {
      BigInteger result = this1.subtract(snmp1);

      if(result.compareTo(zero) == -1) {
	// Rollover: this - other + 2^64, e.g. this 5 and other 10 give 2^64 - 5.
	this1 = this1.add(MAX64Bit);
	this1 = this1.subtract(snmp1);
	this1 = this1.add(one);
      }
      else {
	this1 = result;
      }
    }
    else if(res1 <0 && res2 < 0) {
      this1 = snmp1.subtract(this1);
    }
    else if(res1 < 0) {
      BigInteger temp2 = this1.and(MAX64Bit);
      if(snmp1.compareTo(temp2) <= 0) {
	this1 = MIN64Bit;
      }
      else {
	this1 = MAX64Bit.subtract(snmp1);
	this1 = this1.add(temp2);
	this1 = this1.add(one);
      }
    }
    else if(res2<0) {
      BigInteger temp3 = snmp1.and(MAX64Bit);
      // When this is not larger, this1 is left unchanged as the result.
      if(this1.compareTo(snmp1.and(MAX64Bit)) == 1) {
	this1 = this1.subtract(temp3); //this-snmp
	this1 = this1.subtract(MAX64Bit); //-MAX
	this1 = this1.subtract(one); //-1
      }
    }
    else {
      // Unreachable, since the four branches above cover every sign combination.
      this1 = MIN64Bit;
    }

    // Splits the result into high and low 32-bit words in the same layout as value.
    BigInteger temp1 = this1.shiftRight(32);
    arr[1] = temp1.longValue();//high word

    temp1 = this1.and(new BigInteger("FFFFFFFF", 16));//low word
    arr[0] = temp1.longValue();
    return arr;
  }

   /**
    * Computes the difference between this Counter and the argument provided.
    * A negative result of the subtraction is treated as a rollover of the counter.
    * Returns Long.MIN_VALUE when no difference can be computed.
    */
    public long diff(SnmpCounter64 SnmpCount64) {
      long base = 0;
      long maxValue = Long.MAX_VALUE; // ie., 7FFF FFFF FFFF FFFF
       // Assumes the low word fits in 32 bits; a larger low word would overlap the high word in
       // the OR.
       long this1 = value[1] << 32 | value[0];
       long snmp1 = SnmpCount64.value[1] << 32 | SnmpCount64.value[0];
	if (this1 >= 0 && snmp1 >= 0) {
	    long result = this1 - snmp1;

	    if ( result < 0) {
	      base = maxValue - snmp1;
	      // Rollover across Long.MAX_VALUE, e.g. this 5 and other 10 give MAX - 10 + 5 + 1 = MAX -
	      // 4.
	      base = base + (this1&maxValue) + 1;

	      return base;
	    }
          else return result;
	}
	else if (this1 < 0 && snmp1 < 0) {
	    return snmp1 - this1;
	}
	else if (this1 < 0) {
	    // Returns Long.MIN_VALUE as the no-result marker.
	    if (snmp1 <= (this1&maxValue)) return Long.MIN_VALUE;
	    base = maxValue - snmp1;
	    base = base + (this1&maxValue) + 1;
	    return base;
	}
	else if (snmp1 < 0) {
	    if (this1 <= (snmp1&maxValue)) return Long.MIN_VALUE;
	    base = this1 - (snmp1&maxValue);
	    base = base - maxValue - 1;
	    return base;
	}
        return Long.MIN_VALUE;
    }

    /**
     * Encodes the value of this SnmpCounter64 into the given buffer.
     */
    int encode(byte[] buf, int cursor) throws ArrayIndexOutOfBoundsException{
	//encode as unsigned type
	return ASNTypes.encodeUInt(buf, cursor, value, ASNTypes.COUNTER64);
    }

  private BigInteger getValue(SnmpCounter64 SnmpCount64) {
    // Shifts the high word 32 bits left and ORs in the low word; a negative word yields a negative
    // BigInteger.
    BigInteger ret
      = new BigInteger(new Long(SnmpCount64.value[1]).toString()).shiftLeft(32);
    ret = ret.or(new BigInteger(new Long(SnmpCount64.value[0]).toString()));
    return ret;
  }

  /**
     * Returns the value of this SnmpCounter64 as a long array
      of low and high words.
     */
  public Object getVarObject() {
    return toValue();
  }

  public BigInteger toBigInteger() {
    return getValue(this);
  }
  public byte[] toBytes() {
    // Computed once and cached; the returned array is shared, not copied.
    if(byteValue == null) {
      BigInteger bigint = getValue(this);
      // Uses BigInteger two's-complement form, so the length varies and may carry a leading zero
      // byte.
      byteValue = bigint.toByteArray();
    }
    return byteValue;
  }
  public String toString() {
    return new StringBuffer("0x").append(toBigInteger().toString(16)).toString();
  }
  public String toTagString() {
    return new StringBuffer("COUNTER64: ").append(toString()).toString();
  }
  public Object toValue() {
    long ret[] = new long[2];
    ret[0] = value[0];
    ret[1] = value[1];
    return ret;
  }
}
