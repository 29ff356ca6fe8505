package com.adventnet.snmp.snmp2;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * This is a class to wrap SNMP String data types.
 * This class provides methods to create an instance of this type.
 * Also it provides the methods defined in SnmpVar
 * to convert to String form and to get the value directly.
 */

public class SnmpString extends SnmpVar
{
    String value;
    /**
     * Starts as the shared empty array, so a string built with the no-argument constructor or from
     * null encodes as zero-length octets.
     */
    byte[] byteValue = s_emptyString;
	String enc = null;


    /**
     * creates an empty string.
     */

    protected SnmpString( )
    {
    }

    SnmpDateAndTime dAndT = null;

    /**
     * Creates an instance of SnmpString object with the default encoding.
     */
    public SnmpString( String value)
    {
	this(value, null);
    }

    /**
     * This creates an instance of SnmpString object.
     *
     * @param value used to make the SnmpString object
     *  it accepts a few special strings to make this method
     *	aware of different data types it can represent
     * "!<date><time><syntaxType><sign><hours;<readableString>!"
     * e.g "!1995:10:01,13:58:58.1,+:5,30!" For the definition of readableString
     *  seeSnmpDateAndTime class
     * this converts this into a Byte string by converting the ':' separated to sequence bytes
     * Strings with "'" will be treated as a stream of Bytes separated
     * by ':' e.g '90:90:90' will be converted to byte stream of 90 90 and 90
     * and strings which do not have these can be passed normally like "simple string"
	 *
	 * enc - the encoding format. Like "SJIS"
     *
     */
    public SnmpString( String value,String enc)
    {
	try {
		// Input that parses as a date-and-time is stored in that encoding; any other input throws
		// and falls through to the plain-text handling below.
		dAndT = new SnmpDateAndTime( value );
		byteValue = dAndT.byteValue( );
		Type = 4;
	} catch(Exception e) {
		if (enc != null)
			this.enc = enc;
		Type = 4;
		if (value == null)
			return;
		// A quoted, colon-separated hex form, e.g. "'0a:ff:1'", becomes the bytes 0x0a, 0xff,
		// 0x01. A token longer than two characters drops back to treating the whole input as text.
		if (value.startsWith("'") && value.endsWith("'") &&
			(value.indexOf(":") != -1)) {
			try {
				String bytesPart = value.substring ( 1, value.length()-1 );
				StringTokenizer token = new StringTokenizer ( bytesPart, ":");
				byte[] tempByteValue = new byte[token.countTokens( )];
				int i = 0;
				while (token.hasMoreTokens( )) {
					String temp = token.nextToken( );
					if (temp.length( ) > 2)
						throw new Exception( );
					tempByteValue[i++] = (byte) Integer.parseInt(temp,16 );
				}
				byteValue = tempByteValue;
				// This deprecated constructor sets each char's high byte to 0, so the value lines
				// up one character per byte.
				this.value = new String(byteValue,0);
				return;
			}
			catch (Exception e1) {
				//Some unpredicted value .Give the value as string
			}
		}
		this.value = value;
		int length  = this.value.length( );
		byteValue = new byte [length];
		// With no encoding, the deprecated getBytes keeps only the low byte of each char.
		if (enc == null)
			this.value.getBytes(0,length,byteValue,0 );
		else {
			try {
				byteValue = this.value.getBytes(enc );
			} catch (UnsupportedEncodingException ue) {
				SnmpAPI.debugPrintLow("Encoding Not Supported "+
					ue.getMessage( )+" "+enc );
				// An unknown encoding falls back to the low-byte copy, so the same input gives the
				// same bytes as with no encoding.
				byteValue = new byte[length];
				this.value.getBytes(0,length,byteValue,0 );
			} catch(NoSuchMethodError nse) {
				SnmpAPI.debugPrintLow("Error getting method to encode "+
					nse.getMessage( )  );
				byteValue = new byte[length];
				this.value.getBytes(0,length,byteValue,0 );
			}

		}
	}
    }





    public SnmpString(byte[] value)
    {
	try {
		dAndT = new SnmpDateAndTime( value );
		byteValue = dAndT.byteValue( );
		Type = 4;
	} catch(Exception e) {
		Type = 4;
		if (value == null)
			return;
		// A copy is stored, so later changes to the caller's array do not reach this object.
		byteValue = new byte [value.length];
		System.arraycopy( value, 0,
					byteValue, 0, value.length );
	}
    }

    final static byte[] s_emptyString = new byte [0];

    /**
     * This internal method is overloaded from SnmpVar class.
     */
    int encode(byte[] b, int offset) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeOctets( b, offset,
					byteValue, 0, byteValue.length, 4);
    }

    /**
     * This internal method gives the object.
     */

    public Object getVarObject( )
    {
	return toValue( );
    }

    /**
     * Internal method used to make a new object using the byte array
     * used by agent side
     */

    static SnmpVar newInstance(byte[] value)
    {
        // Keeps the caller's array without copying and skips date parsing; value stays null until
        // toString fills it.
        SnmpString obj = new SnmpString( );
        obj.Type = 4;
        obj.byteValue = value;
        return obj;
    }


    /**
     * This method prints the string as sequence of Bytes separated by space
     */

    public String toByteString( )
    {
	String tempStr = null;
	StringBuffer str2 = new StringBuffer(byteValue.length*3);
	for (int i=0 ; i<byteValue.length ;i++) {
		tempStr = Integer.toString(((int) byteValue[i] & 0xff),16 );
		// Pads to two hex digits and puts a space after each byte, e.g. {0x0a,0xff} gives "0a ff
		// ".
		str2.append((tempStr.length( )==1?"0"+tempStr:tempStr ));
		str2.append(" ");
	}
	return str2.toString( );
    }


    /**
     * This method will return a copy of the byte array representing the
     * object.
     */

    public byte[] toBytes( )
    {
	byte[] temp = new byte[byteValue.length];
	System.arraycopy(byteValue,0,temp,0,byteValue.length);
	return temp;
    }


    /**
     * This methid returns the String form of this object.
     * it will represent the date and time field as colon separated
     * numbers and enclosed time within "!" marks.
     * All non date fields will be strung as normal strings
	 * This might have some problems if used with unicode strings
	 * the unicode strings will have two characters instead of one
     */

    public String toString( )
    {
	try	{
		// Bytes that parse as a date-and-time are printed in that form every time; otherwise the
		// text is built once and cached in value.
		dAndT = new SnmpDateAndTime( byteValue );
		return dAndT.toString( );
	} catch(Exception e)	{
		if (value == null)
			value = new String(byteValue,0 );
		return value;
	}

    }
    /**
     * creates the string appropriate for the tag flags.
     */

    public String toTagString( )
    {
        return new StringBuffer("STRING: ").append(toString( )).toString( );
    }

    /**
     * converts to the Object type.	This will return the String form of the
     * this object.
     */

    public Object toValue( )
    {
	return toString( );
    }

}
