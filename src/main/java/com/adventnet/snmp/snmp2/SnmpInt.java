package com.adventnet.snmp.snmp2;

/**
 * The <code>SnmpInt</code> object contains 32 bit
 * integer type.
 */
public class SnmpInt extends SnmpVar
{

    int value=0;
    byte byteValue[];

    /**
     * Constructs with an integer value.
     * @param val a <code>int</code> value
     */
    public SnmpInt(int val)
    {
        value=val;
        // 2 is the ASN.1 INTEGER tag.
        Type=2;
    }

    int encode(byte[] buffer,int pos) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeInt(buffer,pos,value,2);
    }

    /**
     * Returns the <code>SnmpInt</code> object value as an
     * <code>Integer</code> object.
     * @return an <code>Integer</code> object
     * @see #toValue
     */
    public Object getVarObject()
    {
        return toValue();
    }

    /**
     * Returns the <code>SnmpInt</code> object value as an int data.
     * @return the value as <code>int</code>
     */
    public int intValue()
    {
        return value;
    }

    /**
     * Returns the <code>SnmpInt</code> object value as an byte array.
     * @return the value as <code>byte[]</code>
     */
    public byte[] toBytes()
    {
        // Built on the first call and cached, so later changes to value are not reflected.
        if(byteValue==null)
        {
            byteValue=new byte[4];
            int v = value;
            // Big-endian in four bytes with leading zeros kept, e.g. 258 gives {0,0,1,2}. The
            // unsigned shift ends the loop for negatives, so -1 gives four 0xFF bytes, and 0
            // leaves four zeros.
            for(int i = byteValue.length; v!=0; v >>>= 8)
                byteValue[--i] = (byte) (v&0xff);
        }
        return byteValue;
    }

    /**
     * String representation of this object.
     */
    public String toString()
    {
        return Integer.toString(value);
    }

    /**
     * Returns the string representation of the object
     * along with its type.
     */
    public String toTagString()
    {
        StringBuffer sb=new StringBuffer("INTEGER: ");
        sb.append(Integer.toString(value));
        return sb.toString();
    }

    /**
     * Returns the <code>SnmpInt</code> object value as an
     * <code>Integer</code> object.
     * @see #getVarObject
     */
    public Object toValue()
    {
        return new Integer(value);
    }
}
