/*
 * Decodes and encodes SNMP messages in ASN.1 BER over one byte array. Decoding moves the cursor
 * m_idx forward: a type check or getTag consumes the tag byte, then a decoder reads the length and
 * contents. Encoding runs backwards from the end of the array, with spaceLeft marking where the
 * encoded bytes start. Each encoder prepends its element, and a sequence is wrapped only after its
 * contents exist, so its length is known. prepareToSend trims the array to the message,
 * createSpace grows it for a fresh attempt, and decrypt swaps in plaintext for further decoding.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Vector;

/** This class decodes and encodes the ASN.1 bytes 
 */
public class ASN1Parser implements Serializable{
	 byte[] data;
	/**
	 * m_idx is the read cursor; spaceLeft is the first used byte of the encoded tail, so
	 * dataLength-spaceLeft bytes are encoded; bookMark saves a spaceLeft value.
	 */
	int m_idx,spaceLeft,bookMark,dataLength;
	int requiredSize=1024;
	boolean DEBUG=false;

	void setDebug(boolean debug)
	{
		DEBUG=debug;
	}
	/**
	 * Constructor which creates a 1024 byte long byte[]
	 */
	ASN1Parser()
	{
		data=new byte[requiredSize];
		dataLength=spaceLeft=data.length;
		bookMark=0;
	}

	void init()
	{
		data=new byte[requiredSize];
		dataLength=spaceLeft=data.length;
		bookMark=0;
		m_idx=0;
	}

	/**
         * Constructor which works on the given byte[]
         */
	ASN1Parser(byte[] d)
	{
		data=d;
		dataLength=spaceLeft=data.length;
		bookMark=0;
		m_idx=0;
	}

	//------------------------------------------------------------------------
	// decoders
	//------------------------------------------------------------------------
	public int decodeLength() throws ArrayIndexOutOfBoundsException
	{
		// A byte with the high bit clear is the length itself, e.g. 0x05 gives 5; otherwise its
		// low seven bits count the big-endian length bytes that follow, e.g. 0x82 0x01 0x00 gives
		// 256.
		int length=data[m_idx++];
		if(length < 0)
		{
			int bcount=length & 0x7F; // remove the top bit
			length=0;
			while(bcount-->0) // count number of bytes
				length=(length<<8) | ((int)data[m_idx++] & 0x00FF);
		}
		return length;
	}

	public int decodeInteger() throws ArrayIndexOutOfBoundsException
	{
		int length=decodeLength();
		// The first content byte is taken signed and later bytes unsigned, giving two's
		// complement: contents 0xFF give -1, contents 0x00 0xFF give 255.
		int value=data[m_idx++];
		while(--length>0)
			value=(value<<8) | ((int)data[m_idx++] & 0x00FF);
		return value;
	}
	/**
	 * Returns two parts: index 0 holds the last four content bytes and index 1 the bytes before
	 * them, masked to 32 bits so a leading 0x00 drops out; contents 0x01 0x00 0x00 0x00 0x02 give
	 * [2, 1].
	 */
	public long []decodeLong() throws ArrayIndexOutOfBoundsException
	{
		int length=decodeLength();
		long []value=new long[2];
		int idx=1;
		if(length>4)
		{
			value[idx]=data[m_idx++];
			while(--length>4)
				value[idx]=(value[idx]<<8) | ((int)data[m_idx++] & 0x00FF); 
			value[idx] &= 0xFFFFFFFFL;
		}
		idx=0;
		while(length>0)
		{
			value[idx]=(value[idx]<<8) | ((int)data[m_idx++] & 0x00FF); 
			length--;
		}
		return value;
	}
	private void checkContentLength(int length) throws ArrayIndexOutOfBoundsException
	{
		// Rejects a negative length, which a four-byte long form with its top bit set produces,
		// and any length running past the end of the array.
		if(length < 0 || length > data.length - m_idx)
			throw new ArrayIndexOutOfBoundsException("Invalid length: "+length);
	}
	public byte[] decodeOctetString() throws ArrayIndexOutOfBoundsException
	{
		int length=decodeLength();
		checkContentLength(length);
		byte[] value=new byte[length];
		System.arraycopy(data,m_idx, value, 0, length);
		m_idx+=length;
		return value;
	}
	public int[] decodeOID() throws ArrayIndexOutOfBoundsException
	{
		int[] oid;
		int length=decodeLength();
		checkContentLength(length);
		int i=0,value;
		int top=m_idx+length;

		// Empty contents decode as 0.0.
		if(length==0)
		{
			oid=new int[2];
			oid[1]=0;
			oid[0]=0;
			return oid;
		}
		else
		{
			//look for high bit bytes
			int cpLength=length+1,idx=m_idx;
			int count=length;
			while(count>0)
			{
				if(data[idx]<0)
				cpLength--;
				count--;
				idx++;
			}

			oid=new int[cpLength];
			// Subidentifiers are base 128 with the high bit marking that more bytes follow, e.g.
			// 0x81 0x00 gives 128.
			value=data[m_idx++];
			if(value < 0)
			{
				value&=0x7F;
				byte b;
				do
				{
					value=(value<<7) | ((b=data[m_idx++])&0x7F);
				}while(b < 0);
			}
			// The first subidentifier packs two components as 40*X+Y: contents 0x2B 0x06 0x01 give
			// 43, then 6 and 1, so the OID is 1.3.6.1.
			oid[0] = (value/40);
			oid[1] = (value%40);
			i=2;
			while(m_idx<top)
			{
				value=data[m_idx++];
				if(value<0)
				{
					value&=0x7F;
					byte b;
					do
					{
						value=(value<<7) | ((b=data[m_idx++])&0x7F);
					}
					while(b<0);
				}
				oid[i]=value;
				i++;
			}
			return oid;
		}
	}

	//------------------------------------------------------------------------
	// data type checking
	//------------------------------------------------------------------------
	public boolean isMessageSequence()
	{
		// Each check consumes the tag byte even when it fails, so the cursor has moved past it
		// either way.
		if(data[m_idx++] != 48) // check the types
			return false;
		return true;
	}
        public boolean isInteger()
        {
                if(data[m_idx++] != 2)
			return false;
		return true;
        }
        public boolean isOctetString()
        {
                if(data[m_idx++] != 4)
            		return false;
		return true;
        }
        public boolean isOID()
        {
                if(data[m_idx++] != 6)
            		return false;
		return true;
        }
        public boolean isIPAddress()
        {
                if(data[m_idx++] != 64)
                    return false;
		return true;
        }
        public boolean isTimeTicks()
        {
                if(data[m_idx++] != 67)
                    return false;
		return true;
        }
        public byte getTag()
        {
               return data[m_idx++];
        }

	//------------------------------------------------------------------------
	// bulk (element) decoders
	//------------------------------------------------------------------------
	public void decodeVarBindList(Vector elements) throws SnmpException
	{
		int length=decodeLength(); // length of the VarBindList sequence
		// The loop reads varbinds until the cursor reaches top; each varbind's own sequence length
		// is read only to skip it.
		int top=m_idx+length;

		while(m_idx<top)
		{
			// for all varBind types
			if(isMessageSequence() == false)
			{
				SnmpAPI.debugPrintMedium("Parse Auth: Incorrect VarBind");
				throw new SnmpException("Parse Auth: Incorrect VarBind");
			}
			decodeLength(); //length
			// for each single var bind
			// get the oid which should be an objectid data type
			SnmpVarBind vb=new SnmpVarBind();

			if(isOID() == false)
			{
				SnmpAPI.debugPrintMedium("Parse Error: Decoding enterprise.");
				throw new SnmpException("Parse Error: Decoding enterprise.");
			}
			vb.oid = SnmpOID.newInstance(decodeOID());
		
			SnmpVar var=decodeVariable();
			// A null value, including the exception values, stores the low eight bits of its
			// varbindErrorVal as an unsigned number in varbindErrindex.
			if (var instanceof SnmpNull)
				vb.varbindErrindex=var.varbindErrorVal&0xff;

			vb.variable=var;
			elements.addElement(vb);
		}
	}                           

	//------------------------------------------------------------------------
	// encoders               
	//------------------------------------------------------------------------
	public void encodeSequence()
	{
		// Wraps everything encoded so far, dataLength-spaceLeft bytes, in a SEQUENCE header (0x30)
		// placed before it.
		spaceLeft=ASNTypes.encodeSequence(data,spaceLeft, dataLength-spaceLeft,(byte)0x30);
	}  
	public void setBookMark()
	{
		// Saving spaceLeft lets encodeSequence(int) later wrap only what is encoded after this
		// point.
		bookMark=spaceLeft;
	}                               
	public int getBookMark()
	{
		return bookMark;
	}                               
	public int getPosition()
	{
		return dataLength-spaceLeft;
	}                               
	public int getIndex()
	{
		return m_idx;
	}                               
	public void encodeSequence(byte type)
	{
		spaceLeft=ASNTypes.encodeSequence(data,spaceLeft, dataLength-spaceLeft,type);
	}
	public void encodeSequence(int bookmark)
	{
		// With bookmark 900 and spaceLeft 880, only the 20 bytes encoded since the bookmark get
		// the header.
		spaceLeft=ASNTypes.encodeSequence(data,spaceLeft, bookmark-spaceLeft,(byte)0x30);
	}
	public void encodeSequence(int bookmark,byte type)
	{
		spaceLeft=ASNTypes.encodeSequence(data,spaceLeft, bookmark-spaceLeft, type);
	}
        public void encodeInt(int value)
        {
                spaceLeft=ASNTypes.encodeInt(data,spaceLeft,value,(byte)2);
        }
        public void encodeUInt(int value)
        {
                spaceLeft=ASNTypes.encodeUInt(data,spaceLeft,value,(byte)67);
        }
	public void encodeString(String str)
	{
		spaceLeft=ASNTypes.encodeString(data,spaceLeft,str,0,str !=null? str.length():0,(byte)4);
	}
	public void encodeOctets(byte []str,int length)
	{
		spaceLeft=ASNTypes.encodeOctets(data,spaceLeft,str,0,length,(byte)4);
	}
        public void encodeIPAddress(SnmpString str)
        {
                spaceLeft=ASNTypes.encodeString(data,spaceLeft,(String)str.toValue(),0,4,(byte)64);
        }
        public void encodeEnterprise(SnmpOID enterprise)
        {
                spaceLeft=enterprise.encode(data,spaceLeft);
        }
        public void encodeCommand(byte command)
        {
                spaceLeft=ASNTypes.encodeSequence(data,spaceLeft,dataLength-spaceLeft,command);
        }
        public void encodeVarBindList(Vector elements)
        {
                int i;
		int before=dataLength;
                // Encoding prepends, so walking from the last varbind to the first leaves them in
                // list order in the buffer.
                for(i=elements.size()-1; i>=0; i--)
                {
                        spaceLeft=((SnmpVarBind)elements.elementAt(i)).encode(data, spaceLeft);
			int after=spaceLeft;
                }
        }

	void prepareToSend()
	{
		// Copies just the encoded tail into an exact-size array; with spaceLeft 0 afterwards, the
		// whole array is the message.
		byte bytes[]=new byte[dataLength-spaceLeft];
		System.arraycopy(data,spaceLeft, bytes, 0,(dataLength-spaceLeft));
		data=bytes;
		dataLength=data.length;
		spaceLeft=0;
	}
	
	boolean createSpace()
	{
		// Growth stops once the buffer reaches 65536 bytes, which doubling from 1024 hits after
		// six steps.
		if(dataLength>=65536)
		{
			SnmpAPI.debugPrintLow("Trying to allocate a VERY BIG PDU");
			return false;
		}
		// The new array is empty and spaceLeft is set to its full length, so previously encoded
		// bytes are gone and encoding must begin again.
		byte [] bytes=new byte[dataLength*2];
		spaceLeft=(dataLength*=2);
		data=bytes;
		requiredSize=dataLength; // init(), which starts the next try, takes the grown size
		return true;
	}

	void print()
	{
		System.out.println("dataLength = "+dataLength);
		System.out.println("spaceLeft = "+spaceLeft);
		System.out.println("data.length = "+data.length);
	}

	/**
	 * Encrypts the scoped PDU
	 *
	 */

	public void encrypt(byte[] privPasswordBytes,byte[] encryptSalt, int secModel,
		 SecurityModelEntry secModelObj) throws SnmpException
	{
		int index=-1;
		try
		{
			// The security model encrypts the bytes from spaceLeft and returns the new start of
			// the output, or -1 on failure; the result is then wrapped as an OCTET STRING.
			index=secModelObj.encrypt(data, spaceLeft,privPasswordBytes, secModel, encryptSalt);
		}
		catch(SnmpException e)
		{
			throw new SnmpException("ASN1Parser:encrypt:Encryption Failed:"+e);
		}
		if(index==-1)
		{	
			System.err.println("ASN1Parser:encrypt:Encryption Failed");
			throw new SnmpException("Encryption Failed");
		}
		spaceLeft=index;
		encodeSequence((byte)4);
	}
	boolean useDec=false;
	byte[] originalData;
	public void decrypt(byte[] privPasswordBytes,byte[] encryptSalt, int secModel, 
		SecurityModelEntry secModelObj) throws SnmpException
	{
		// Keeping the received bytes lets getReceivedData return them after data is replaced by
		// the plaintext, which is read from index 0.
		originalData=data;
		useDec=true;
		data=secModelObj.decrypt(data, m_idx, privPasswordBytes, secModel, encryptSalt);

		if(data==null)
		{
			data=originalData;
			throw new SnmpException("ASN1Parser:decrypt:Decryption error");
		}
		m_idx=0;
	}           

	public byte[] getReceivedData()
	{
		return useDec? originalData:data;
	}
	
	public byte[] getData()
	{
		return data;
	}
        SnmpVar decodeVariable() throws SnmpException
        {
                byte t = getTag();
                SnmpVar v=null;

                switch(t)
                {
                case 2 :
                        v=new SnmpInt(decodeInteger());
			break;
                case 65 :
                        // Unsigned 32-bit types are decoded as int and masked in a long, so
                        // contents 0xFF 0xFF 0xFF 0xFF give 4294967295 rather than -1.
                        v=new SnmpCounter((long)decodeInteger()&0xFFFFFFFFL);
			break;
                case 66 :
                        v=new SnmpGauge((long)decodeInteger()&0xFFFFFFFFL);
			break;
                case 67 :
                        v=new SnmpTimeticks((long)decodeInteger()&0xFFFFFFFFL);
			break;
                case 68 :
                        v=SnmpOpaque.newInstance(decodeOctetString());
			break;
		case 70 :
			v=new SnmpCounter64(decodeLong());
			break;
		case 3 :
			v=SnmpBitstring.newInstance(decodeOctetString());
			break;
		case 69 :
			v=SnmpNsap.newInstance(decodeOctetString());
			break;
                case 71 :
                        v=new SnmpUnsignedInt((long)decodeInteger()&0xFFFFFFFFL);
			break;
                case 6 :
                        v=SnmpOID.newInstance(decodeOID());
			break;
                case 64 :
                        v=SnmpIpAddress.newInstance(decodeOctetString());
			break;
                case 4 :
                        v=SnmpString.newInstance(decodeOctetString());
			break;
                // These types carry no contents; the single skipped byte is their length, expected
                // to be 0.
                case 5 : // NULL
			v=new SnmpNull();
			m_idx++; //increment index for the 0 length
			break;
                case -128 : // noSuchObject
			v=new SnmpNull((byte)-128);
			m_idx++; //increment index for the 0 length
			break;
                case -127 : // noSuchInstance
			v=new SnmpNull((byte)-127);
			m_idx++; //increment index for the 0 length
			break;
                case -126 : // endOfMibView
			v=new SnmpNull((byte)-126);
			m_idx++; //increment index for the 0 length
                        break;
                default :
                        SnmpAPI.debugPrintMedium("Cannot decode ASN Type: "+Integer.toString(t,16));
                        throw new SnmpException("Cannot decode ASN Type: "+Integer.toString(t,16));
                }
                return v;
        }
	static SnmpVar decodeVariable(byte data[]) throws SnmpException
        {
		// Reads a standalone encoding from cursor 0 and turns a read past its end into
		// SnmpException.
		ASN1Parser parser=new ASN1Parser(data);
		try
		{
			return parser.decodeVariable();
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			SnmpAPI.debugPrintMedium("Error decoding variable");
			throw new SnmpException("Error decoding variable");
		}
	}
}
