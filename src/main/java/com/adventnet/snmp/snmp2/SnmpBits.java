package com.adventnet.snmp.snmp2;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
  * The <code>SnmpBits</code> class which extends the <code>SnmpString</code> class.
  * Used for Bit String data type interpretation.
  */

public class SnmpBits extends SnmpString
{

	SnmpBits()	{ }

	/**
      * Creates a <code>SnmpBits</code> value with bits passed in string.
	  * There are two ways in which bits can be passed or set.One includes 
	  * passing bits as a string of 0s and 1s It also needs to specify the radix 
	  * value which is 2 in this case.The other method is to pass a Hex string
	  * and specify the radix as 16. A hex string can be passed in two valid
	  * formats. One format is where the hex string does'nt have any special
	  * charecters and the other format is where the bytes are separated by a
	  * ":" sign.	
	  * eg : "011010000111111" ,2 is valid.
	  * "5472efEA" , 16 is valid and "'a5:ff:cc'", 16 is valid input.
	  * @param item The string that contains the bits. The input string should 
	  * be either binary or hex with a valid radix value.
	  * @param radix The radix value which is 2 for binary input or 16 for hex input
      */
	public SnmpBits(String item, int radix) throws SnmpException
	{
		// Bits are carried with the STRING type tag, not BITSTRING.
		Type=SnmpAPI.STRING;				//specify the type
		// A null item leaves byteValue unset and throws no exception.
		if(item == null)
			return;
		if(radix ==2)			//implying a binary value representation is to be done
		{
			if((!item.startsWith("0"))&&(!item.startsWith("1")))	//needs to be a bit value of either 1 or 0
				throw new SnmpException("Invalid Binary Value");

			int length = item.length();
			for(int index =0;index < length ; index++)
			{
				if((item.charAt(index) < '0')||(item.charAt(index) > '1'))
					throw new SnmpException("Invalid Binary Value");
			}
			stringToByteArray(item);//creating a byte array
		}	
		else if(radix ==16) //implying a hex value representation is to be done
		{
			// The quoted, colon-separated form must contain at least one colon. A quoted string
			// without a colon falls to the plain hex check and fails on the quote.
			if(item.startsWith("'") && item.endsWith("'")&&(item.indexOf(":") !=-1))
			{
				try
				{
					String input = item.substring(1,item.length()-1);
					StringTokenizer tok = new StringTokenizer(input,":");
					StringBuffer temp  = new StringBuffer();
					while(tok.hasMoreTokens())
					{
						String temp1 = tok.nextToken();
						// A token longer than two characters is rejected as an invalid value.
						if(temp1.length() >2)
							throw new SnmpException("Trying to set an invalid value");
						temp.append(temp1);
					}
					item = temp.toString();
					
					// An odd digit count is rejected only for the colon form. For example, 'a:ff'
					// gives "aff" and fails here.
					if(item.length()%2 !=0)
						throw new SnmpException("Trying to set an invalid value");
				}
				catch(Exception e)
				{
					if(e.getMessage().startsWith("Trying to set an invalid"))
						throw new SnmpException(e.getMessage());
				}
			}
			else
			{
				int length = item.length();	
				for(int index =0;index<length;index++)		//iterate through the string to see if the string is valid hex
				{
					if((item.charAt(index)<'A'||item.charAt(index)>'F')&&(item.charAt(index)<'a'||item.charAt(index)>'f')&&(item.charAt(index)<'0'||item.charAt(index)>'9'))
						throw new SnmpException("Invalid Hex Argument");
				}
			}

			
			// Only the colon form's length and the plain form's characters are validated before
			// this conversion.
			item = hexToBin(item);		//converting a hex value to a binary format
			if(item == null)
				throw new SnmpException("Invalid Hex Argument");
			stringToByteArray(item);	//creating a byte array for the value
		}
		else	//radix is invalid
			throw new SnmpException("Invalid Radix");
	}

	/**
      * Creates a <code>SnmpBits</code> from the <code>byte</code> array.
      * This constructor is to create a <code>SnmpBits</code> from 
	  * decoded SNMP object.
	  * @param item The <code>byte</code> array of Bit values
      */
	public SnmpBits(byte[] item)
	{
		super(item);
	}
	
	private String hexToBin(String item)
	{
		int length = item.length();
		StringBuffer binaryString = null;	

		BigInteger temp = null;
		try
		{
			// BigInteger parses hex strings of any length. A string that does not parse
			// gives null, which the caller reports as invalid.
			temp = new BigInteger(item,16);		
		}
		catch(NumberFormatException ne)	
		{
			System.out.println("Value is invalid : "+ne.getMessage());
			return null;
		}

		binaryString = new StringBuffer(temp.toString(2));
		// Leading zeros lost in parsing are restored, so "0f" gives "00001111" rather than "1111".
		if(binaryString.length() < length * 4)	//pad with leading zeros to four bits per hex digit
		{
			int difference = (length*4) - binaryString.length();
			StringBuffer prefixString = new StringBuffer();
			for(int repeat = 0;repeat <difference;repeat++)
				prefixString.append('0');
			binaryString = prefixString.append(binaryString);
		}
	
		return binaryString.toString();
	}

	private void stringToByteArray(String item)
	{
		int length = item.length();
		StringBuffer temp = new StringBuffer();
		temp.append(item);
		if(length % 8 !=0)
		{
			// Missing bits are added as zeros on the right, so "101" becomes "10100000". The bit
			// positions start from the most significant bit of the first byte.
			int count = 8 -  (length % 8);		//pad to a multiple of 8 bits
			for(int index=0;index <count ;index++)		//fill the missing bits with 0s
				temp.append("0");					//to the right
			item = temp.toString();		//assign the modified value back to value
			length = item.length();		//need to  calculate length once again
		}

		if(length % 8 ==0)
			byteValue = new byte [length/8];
		else
			byteValue = new byte[(length/8)+1];

		// The bits are gathered into p and stored one byte at a time, so input of any length
		// comes out correctly.
		long p =0;
		for(int i=0;i < length;i++)
		{
			if (item.charAt(i) == '1')
				p = (p << 1) | 1;
			else
				p = (p << 1);
			if (i % 8 == 7)
			{
				byteValue[i/8] = (byte)p;
				p = 0;
			}
		}
	
		// Every full byte has been stored above, so p is zero here and no bytes remain to fill.
		for(int k=byteValue.length-1;p > 0;k--)
		{
			byteValue[k] = (byte)(p & 255);
			p = p >> 8;
		}
	}
}
