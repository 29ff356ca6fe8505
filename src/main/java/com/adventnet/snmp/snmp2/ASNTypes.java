/*
 * Builds BER tag-length-value encodings for SNMP by writing backwards: each encoder fills the
 * bytes just before endindex and returns the new start offset. Callers therefore encode a
 * structure's contents first, then prepend its header with encodeSequence once the content length
 * is known. Running past the start of buf throws ArrayIndexOutOfBoundsException, which
 * encodeVariable catches to retry with a larger buffer.
 */
package com.adventnet.snmp.snmp2;

/**
 *ASNTypes contains the static final fields and the methods required for encoding various types of 
 *data into TLV form
 */
 	class ASNTypes 
{


	/**
	 * ASN_BOOLEAN
	 */
	final static byte ASN_BOOLEAN		= 0x01;
	/**
	 * ASN_INTEGER
	 */
	final static byte ASN_INTEGER		= 0x02;
	/**
	 * ASN_BIT_STR
	 */
	final static byte ASN_BIT_STR		= 0x03;
	/**
	 * ASN_OCTET_STR
	 */
	final static byte ASN_OCTET_STR		= 0x04;
	/**
	 * ASN_NULL
	 */
	final static byte ASN_NULL		= 0x05;
	/**
	 * ASN_OBJECT_ID
	 */
	final static byte ASN_OBJECT_ID		= 0x06;
	/**
	 * ASN_SEQUENCE
	 */
	final static byte ASN_SEQUENCE		= 0x10;
	final static byte BITSTRING		= SnmpAPI.BITSTRING;
	final static byte COUNTER64		= SnmpAPI.COUNTER64;
	final static byte ASN_SET		= 0x11;
	final static byte ASN_UNIVERSAL		= 0x00;
	final static byte ASN_APPLICATION	= 0x40;
	final static byte ASN_CONTEXT		= (byte)0x80;
	final static byte ASN_PRIVATE		= (byte)0xC0;
	final static int ASN_EXCEPTION          = 0x80;

	final static byte ASN_PRIMITIVE		= 0x00;
	/**
	 * ASN_CONSTRUCTOR
	 */
	final static byte ASN_CONSTRUCTOR	= 0x20;
	final static byte ASN_LONG_LEN		= (byte)0x80;
	final static byte ASN_EXTENSION_ID	= 0x1F;
	final static byte ASN_BIT8		= (byte)0x80;

	static boolean IS_CONSTRUCTOR( byte x ) {
		return (x & ASN_CONSTRUCTOR) != 0;
	}

	static boolean IS_EXTENSION_ID( byte x ) {
		return (x & ASN_EXTENSION_ID) == ASN_EXTENSION_ID;
	}

	static int byteToInt(byte b) {
		return (int)b & 0xff;
	}	

	static int encodeInt(byte buf[], int endindex, int val, int type)
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;
		int intsize = 0;
		int mask = 0;

		// For negatives the loop stops once the remaining bits are only sign copies, so -1 encodes
		// as the single byte 0xFF; for 200 it writes 0xC8, shifts, writes 0x00 and stops, giving
		// 02 02 00 C8.
		if( val < 0 ) {
			mask = ~0x7f;
		}
		do {
			buf[--endoffset] = (byte)(val & 0xff);
			intsize++;
			if( (val & ~0x7f) == mask ) {
				break;
			}
			val = val >> 8;
		} while( true );

		buf[--endoffset] = (byte)intsize;
		buf[--endoffset] = (byte)type;

		return endoffset;
	}

	private static int encodeLength(byte buf[], int endindex, int len)
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;

		// Lengths under 128 take one byte; otherwise long form, e.g. 300 writes 0x2C, 0x01, then
		// 0x82.
		if( len < 0x80 ) {
			buf[--endoffset] = (byte)len;
		}
		else {
			int length = 0;
			do {
				buf[--endoffset] = (byte)(len & 0xff);
				len = len >>> 8;
				length++;
			} while( len != 0 );

			buf[--endoffset] = (byte)(length | 0x80);
		}

		return endoffset;
	}

	static int encodeNull(byte buf[], int endindex, int type) 
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;

		buf[--endoffset] = 0;
		buf[--endoffset] = (byte)type;

		return endoffset;
	}

	static int encodeOctets(byte buf[], int endindex, byte oct[], 
		int start, int end, int type)
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;
		// end is used as the byte count, not an end index; a null array encodes as an empty value.
		int length = end;
		if (oct != null)
			System.arraycopy(oct, start, buf, endoffset - length, length);
		else
			length = 0;

		endoffset = encodeLength(buf, endoffset - length, length);

		buf[--endoffset] = (byte)type;

		return endoffset;
	}

	static int encodeOid(byte buf[], int endindex, int oid[], int end, int type)
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;
		int length    = 1; /* always atleast 1 char from subids 0 .. 2 */

		if( end < 2 ) {
			buf[--endoffset] = 0; /* hack for defective oids */
		}
		else {
			// Subids from the last down to the third go out in base 128, low seven bits first
			// since writing runs backwards, with 0x80 set on all but the final byte, e.g. 300
			// becomes 82 2C; the first two combine into one byte, e.g. 1.3 gives 43.
			for( int x = end - 1; x > 1; x-- ) {
				int subid = oid[x];

				buf[--endoffset] = (byte)(subid & 0x7f);
				length++;

				while( (subid & ~0x7f) != 0) {
					subid = subid >>> 7;
					buf[--endoffset] = (byte)((subid & 0x7f) | 0x80);
					length++;
				}
			}

		// handle sub-id pairs
			buf[--endoffset] = (byte)((oid[0]*40) + oid[1]);
		}

		endoffset=encodeLength(buf, endoffset, length);

		buf[--endoffset] = (byte)type;

		return endoffset;
	}

	static int encodeSequence(byte buf[], int endindex, int length, int type)
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;

		endoffset = encodeLength(buf, endoffset, length);

		buf[--endoffset] = (byte)type;

		return endoffset;
	}

	static int encodeString(byte buf[], int endindex, String str, int start,
		int len, int type)
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;
		int length = len;
		if( str != null ) {
			// This getBytes overload keeps only the low eight bits of each char.
			str.getBytes(start, start + len, buf, endoffset - length);
		}
		else {
			length = 0;
		}

		endoffset = encodeLength(buf, endoffset - length, length);

		buf[--endoffset] = (byte)type;

		return endoffset;
	}

	static int encodeUInt(byte buf[], int endindex, int uival, int type)
		throws ArrayIndexOutOfBoundsException
	{
		int endoffset = endindex;
		int uilen = 0;
		int val = uival;

		// The unsigned shift stops only when the rest fits in seven bits, so a leading 0x00 is
		// added when the top bit is set, e.g. 0xFFFFFFFF gives length 5: 00 FF FF FF FF.
		do {
			buf[--endoffset] = (byte)(val & 0xff);
			uilen++;
			if( (val & ~0x7f) == 0 ) {
				break;
			}
			val = val >>> 8;
		} while( true );

		buf[--endoffset] = (byte)uilen;
		buf[--endoffset] = (byte)type;

		return endoffset;
	}

/*
 *Encodes an unsigned 64-bit value, held as two 32-bit halves (low word at
 *index 0, high word at index 1), into TLV format.
 */
     
    static int encodeUInt(byte buf[], int endindex, long uival[], int type)
	throws ArrayIndexOutOfBoundsException
    {
	int endoffset = endindex;
	int uilen = 0;
	int lowcount = 0;

	long lmbpart = uival[1];
	// Cloned so the shifts leave the caller's array unchanged.
	long[] val = uival.clone();

	// At most four low bytes; when the high word is nonzero the break never fires, so exactly four
	// are written beneath the high bytes.
	do {
	    buf[--endoffset] = (byte)(val[0] & 0xff);
	    uilen++;
	    if (((val[0] & ~0x7fL) == 0) && (val[1] == 0))
		break;
	    val[0] = (val[0] >>> 8L);
	} while( ++lowcount <= 3 );
	int highcount = 0;
	if (val[1] != 0){
	    do {
		uilen++;
		buf[--endoffset] = (byte)(val[1] & 0xff);
		if( (val[1] & ~0x7fL) == 0 )
		    break;
		val[1] = (val[1] >>> 8L);
	    } while( ++highcount <= 3 );
	}
	// Adds a leading zero byte when the high word's unsigned value exceeds Integer.MAX_VALUE, or
	// equals it with the low word all ones.
	if (((lmbpart & 0xFFFFFFFFL) > ((long)Integer.MAX_VALUE)) || 
	    (((lmbpart & 0xFFFFFFFFL) == Integer.MAX_VALUE) && 
	     ((uival[0] & 0xFFFFFFFFL) == 0xFFFFFFFFL))){
	    buf[--endoffset] = 0;
	    uilen++;	
	}
	    
	buf[--endoffset] = (byte)uilen;
	buf[--endoffset] = (byte)type;
	    
	return endoffset;
    }

	static byte[] encodeVariable(SnmpVar var) {
		// Starts at ten bytes and doubles after each overflow from encode, retrying from scratch;
		// the encoding runs from the returned offset to the end of buf, and that slice is copied
		// out.
		byte[] buf = new byte[10];
		boolean bufsizeok = false;
		int offset = 0;

		while( ! bufsizeok ) {
			try {
				offset = var.encode(buf, buf.length);
				bufsizeok = true;
			}
			catch( ArrayIndexOutOfBoundsException ae ) {
				byte[] tmp = new byte[buf.length+buf.length];
				buf = tmp;
			}
		}

		byte[] retbuf = new byte[buf.length-offset];
		System.arraycopy(buf, offset , retbuf, 0, retbuf.length);
		return retbuf;
	}

	static int MAX_SUBID=-1; //No I18N
	static int MAX_OID_LEN=64; //No I18N
}
