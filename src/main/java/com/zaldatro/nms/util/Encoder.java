/*
 * Offers separate string transforms: a %uXXXX escape for non-ASCII characters and its reverse, AES
 * encryption and decryption under a key rebuilt from fixed seed text on every call, a reversible
 * hex encoding for short parameter lists, and an MD5 hex digest. The methods share only static
 * state: the hex lookup table used by decodeUnicode, and the key text and size read by both AES
 * methods, which must match between encrypting and decrypting. Most failures are caught, printed
 * as a stack trace and signalled by an empty string or null.
 */
package com.zaldatro.nms.util;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public class Encoder
{
	// hex digit lookup table: '0'-'9', 'A'-'F', 'a'-'f' map to their values, everything else to 63
	private static final byte[] val = {
			63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
             0,  1,  2,  3,  4,  5,  6,  7,  8,  9, 63, 63, 63, 63, 63, 63,
            63, 10, 11, 12, 13, 14, 15, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 10, 11, 12, 13, 14, 15, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
            63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63,
        };

	/**
	 * Both AES methods read this size and the key text below, so text encrypted under one pair
	 * decrypts only under the same pair.
	 */
	private static int key_size = 128;		//supports three values: 128, 192, 256
	private static String key = "KEY_PLACEHOLDER";

	//===============================================================================
	public static String encodeUnicode(String str) 
	{
        StringBuffer sbuf = new StringBuffer();
        int cha;
        for (int i = 0; i < str.length(); i++) {
              cha = str.charAt(i);
              if (cha <= 0x7F) { //不需要处理的字符直接添加入拼写的字符串中
                     sbuf.append((char) cha);
              } else {
                     // The loop walks UTF-16 chars, so 'é' (0xE9) becomes %u00E9, and a character
                     // outside the BMP yields two escapes, one per surrogate.
                     String unicode = "%u" + String.format("%04X", cha); 
                     sbuf.append(unicode);
              }
        }
        return sbuf.toString();
 	}
    
	public static String decodeUnicode(String str) 
	{ 
		// Without any %u there is nothing to decode, so the input string itself is returned.
		if(!str.contains("%u"))	return str;
		
	    StringBuffer sbuf = new StringBuffer();
	    int cha;
	    for(int i = 0; i < str.length(); i++) 
	    {
	       cha = str.charAt(i);
	       if(cha == '%' && i + 1 < str.length() && str.charAt(i + 1) == 'u')
	       {
	           try
	           {
		           cha = 0;
		           // The four characters after %u are mapped through the table and shifted in four
		           // bits at a time: %u4E2D gives 4, 14, 2, 13, which is 0x4E2D. Fewer than four
		           // characters left, or a character beyond the table's 256 entries, throws and
		           // lands in the catch.
		           cha = cha << 4 | val[str.charAt(i + 2)];
		           cha = cha << 4 | val[str.charAt(i + 3)];
		           cha = cha << 4 | val[str.charAt(i + 4)];
		           cha = cha << 4 | val[str.charAt(i + 5)];
		          
		           sbuf.append((char) cha);
		           // Together with the loop's own increment, this consumes the whole six-character
		           // escape. After the catch, i is not advanced, so the u and the characters after
		           // it are copied literally following the space.
		           i += 5;
	           }
	           catch(Exception e){sbuf.append(' ');}	//无法解析的 %u 序列用空格代替
	       }
	       else {sbuf.append((char) cha);}
	    }
	    return sbuf.toString();
	}    
	
	//===================================AES加解密========================================================
	public static String getEncryption(String value) 
	{
        String encrypted="";
        try 
        {
        	// A fresh key is generated on each call from a random source seeded with the same key
        	// text, so getDecryption regenerates an identical key.
        	KeyGenerator kgen = KeyGenerator.getInstance("AES");
        	kgen.init(key_size, getKeyRandom());
        	SecretKey skey = kgen.generateKey();
        	byte[] raw = skey.getEncoded();
        	SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        	
        	Cipher cipher = Cipher.getInstance("AES");
        	cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        	byte[] encrypt = cipher.doFinal(value.getBytes("UTF8"));
        	// The MIME encoder splits the Base64 text into lines, and a separator is appended. The
        	// MIME decoder in getDecryption skips these separators, so the output can be passed
        	// back unchanged.
        	encrypted = Base64.getMimeEncoder().encodeToString(encrypt) + System.lineSeparator();
        } 
        catch (Exception ex) {ex.printStackTrace();}
        
        return encrypted;
	}

	/**
	 * The key is derived from a random generator seeded with the key text; SHA1PRNG is named so the
	 * same seed gives the same key on every platform (a plain SecureRandom ignores the seed on Linux).
	 */
	private static SecureRandom getKeyRandom() throws Exception {
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		random.setSeed(key.getBytes());
		return random;
	}

	public static String getDecryption(String value) 
	{
        String decrypted="";
        try 
        {
        	KeyGenerator kgen = KeyGenerator.getInstance("AES");
        	kgen.init(key_size, getKeyRandom());
        	SecretKey skey = kgen.generateKey();
        	byte[] raw = skey.getEncoded();
        	SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        	
        	Cipher cipher = Cipher.getInstance("AES");
        	cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        	// A wrong key or damaged input makes decoding or doFinal throw, and the empty string
        	// is returned.
        	byte[] b = Base64.getMimeDecoder().decode(value);
        	byte[] decrypt = cipher.doFinal(b);
        	decrypted = new String(decrypt, "UTF8");
        } 
        catch (Exception ex) {ex.printStackTrace();}
        
        return decrypted;
	}	
	
	//==========================加密字符串============================
	/**
	 * Dummy encode. Used to encode simple parameters <br>
	 * @param parameters parameters to be encoded
	 */
	public static String getSimpleEncode(String[] parameters)
	{
		String code = "";
		for(String param : parameters)
		{		
			// Each parameter is written as its length in two hex digits, then one hex value per
			// character offset by i*5%100. For {"ab"}, the length 2 gives 02, 'a' is 0x61+0 giving
			// 61, and 'b' is 0x62+5 giving 67, so the result is 026167. Decoding reads fixed
			// two-digit pieces, so it works only for lengths under 256 and shifted values under
			// 0x100.
			code += String.format("%02x", param.length());		//俩字节存储每个参数长度
			
			for(int i=0; i<param.length(); i++)			
				code += String.format("%02x", param.codePointAt(i) + (i*5%100));
		}
		
		return code;
	}
	
	public static String[] getSimpleDecode(String code)
	{
		try
		{
			Vector<String> vtParams = new Vector<String>();
			Vector<String> vtElements = new Vector<String>();
			// An odd-length code makes substring throw, and the method returns null.
			for(int i=0; i<code.length(); i+=2)
				vtElements.add(code.substring(i, i+2));
						
			for(int i=0; i<vtElements.size(); i++)
			{
				// Each length piece n is followed by n character pieces. The inner loop consumes
				// them by advancing i and subtracts the same offset, so 026167 decodes back to
				// {"ab"}, and 00 yields an empty parameter. A count larger than the pieces left
				// throws and returns null.
				int n = Integer.parseInt(vtElements.get(i), 16);
				
				if(n == 0)
					vtParams.add("");
				else
				{	
					String s = "";
					for(int x=0; x<n; x++)	
					{				
						s += ((char)(Integer.parseInt(vtElements.get(i+1), 16) - (x*5%100)));
						i++;
					}
					vtParams.add(s);
				}				
			}
				
			return vtParams.toArray(new String[vtParams.size()]);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
    /**
     * Get value of specified parameter from encoded database connection string
     * @param dbCode 需要解码的字符串
     * @param paramName index of the parameter
     * @return 参数值, or null if the decoded string does not have 3 elements
     */
    public static String getDbParamValue(String dbCode, int paramName)
    {	       	
        // paramName is an index into the three decoded values, so only 0, 1 or 2 work. Any other
        // index throws instead of returning null.
        String params[] = getSimpleDecode(dbCode);
        if(params != null && params.length == 3)        //only encoded strings with 3 elements are accepted
        	return params[paramName];
        else
        	return null;
    }	
	
  //===================md5加密（不可逆）===========================
  	public static String encodeMD5(String str) 
  	{
  		try
  		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes("UTF-8"));
			byte[] data = md.digest();
			
			String text = "";
			// Each of the 16 digest bytes becomes two uppercase hex digits. Because %X treats a
			// negative byte as unsigned, the result is 32 characters.
			for (byte b : data) 
				text+=String.format("%02X", b);
			
			return text;
  		}
  		catch(Exception e)
  		{
  			e.printStackTrace();
  			return null;
  		}
 	}  	
};
