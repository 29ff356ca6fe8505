/*
 * Converts text to ASCII-only forms and back in three ways: %uXXXX escapes for non-ASCII
 * characters, AES encryption wrapped in Base64, and a hex code that packs a list of strings with
 * shifted character values. getEncrypt and getDecrypt each derive their key by the same steps from
 * the key field. getDbParamValue reads one field from a three-string list made by
 * getSimpleEncryption. No method writes the static fields.
 */
package com.zaldatro.nms.util;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class Encoder {

    /**
     * Indexed by char code 0 to 255, it gives a hex digit's value in either letter case; only
     * decodeUnicode reads it.
     */
    private static final byte[] val;

    static {
        val = new byte[256];
        Arrays.fill(val, (byte) 63); // 非十六進位字元對應為 63
        val['0'] = 00;
        val['1'] = 01;
        val['2'] = 02;
        val['3'] = 03;
        val['4'] = 04;
        val['5'] = 05;
        val['6'] = 06;
        val['7'] = 07;
        val['8'] = 8;
        val['9'] = 9;
        val['a'] = 10;
        val['b'] = 11;
        val['c'] = 12;
        val['d'] = 13;
        val['e'] = 14;
        val['f'] = 15;
        val['A'] = 10;
        val['B'] = 11;
        val['C'] = 12;
        val['D'] = 13;
        val['E'] = 14;
        val['F'] = 15;
    }

   /**
    * encodeUnicode: 將字元轉成 Unicode, 並回傳
    *
    * @param a_strings String
    * @return String
    */
   public static String encodeUnicode(String a_strings) {
        // Characters up to 127 are copied as they are; any other UTF-16 unit, e.g. U+4E2D, becomes
        // "%u4E2D" with four uppercase hex digits.
        StringBuffer sbuf = new StringBuffer();
        int code;
        String tmp;

        for (int i = 0; i < a_strings.length(); i++) {
            code = a_strings.charAt(i);
            if (code <= 127) { // 前127個字元與一般ASCII字元集相同
               sbuf.append((char)code);
            } else {
                tmp = "%u" + String.format("%04X", code);
                sbuf.append(tmp);
            }
        }
        return sbuf.toString();
    }

   /**
    * decodeUnicode: 將 Unicode 字元串解碼, 並回傳
    *
    * @param a_strings String
    * @return String
    */
   public static String decodeUnicode(String a_strings) {
       if( a_strings.contains("%u") == false ){
           return a_strings;
       }

       StringBuffer sbuf = new StringBuffer();
       int code;

       for (int i = 0; i < a_strings.length(); i++) {
           code = a_strings.charAt(i);
           if (code == '%' && i + 1 < a_strings.length() && a_strings.charAt(i + 1) == 'u') {
               try {
                   int value = 0;
                   // The four hex digits after "%u" are shifted in, most significant first, so
                   // "%u4E2D" gives 0x4E2D; i then skips the five consumed characters.
                   value = (value << 4) | val[a_strings.charAt(i + 2)];
                   value = (value << 4) | val[a_strings.charAt(i + 3)];
                   value = (value << 4) | val[a_strings.charAt(i + 4)];
                   value = (value << 4) | val[a_strings.charAt(i + 5)];
                   sbuf.append((char) value);
                   i += 5;
                } catch (Exception e) {
                    // A truncated escape or a char above 255 throws; only the '%' becomes a space,
                    // and the characters after it are copied as plain text.
                    sbuf.append(' '); // 解碼失敗則填入空白字元
                }
           } else {
               sbuf.append((char) code);
           }
       }
       return sbuf.toString();
   }

  private static int key_size = 128;
  private static String key = "ENCRYPTION_KEY_PLACEHOLDER";

  /**
   * 加密字串
   * @param str String
   * @return String
   */
  public static String getEncrypt(String str) {
    String encryptString = "";
    try {
      //產生加密金鑰
      KeyGenerator kgen = KeyGenerator.getInstance("AES"); //AES Advanced Encyption Standard
      // getDecrypt repeats these steps with the same seed bytes, key_size and transformation to
      // get its key, so a change here must be made there too.
      kgen.init(key_size, new SecureRandom(key.getBytes()));
      SecretKey skey = kgen.generateKey();
      //金鑰轉換
      byte[] raw = skey.getEncoded();
      SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
      //加密處理
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
      byte[] encrypt = cipher.doFinal(str.getBytes("UTF8"));
      //Base64
      encryptString = new BASE64Encoder().encodeBuffer(encrypt);
    }
    catch (Exception ex) {
      // Failures are printed and yield the empty string, as in getDecrypt.
      ex.printStackTrace();
    }
    return encryptString;
  }

  /**
   * 解密字串
   * @param str String 加密字串
   * @return String
   */
  public static String getDecrypt(String str) {
    String decryptString = "";
    try {
      //產生加密金鑰
      KeyGenerator kgen = KeyGenerator.getInstance("AES"); //AES Advanced Encyption Standard
      kgen.init(key_size, new SecureRandom(key.getBytes()));
      SecretKey skey = kgen.generateKey();
      //金鑰轉換
      byte[] raw = skey.getEncoded();
      SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
      //解密處理
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.DECRYPT_MODE, skeySpec);
      byte[] b = new BASE64Decoder().decodeBuffer(str);
      byte[] decrypt = cipher.doFinal(b);
      decryptString = new String(decrypt, "UTF8");
    }
    catch (Exception ex) {
        ex.printStackTrace();
      }
    return decryptString;
  }

  /**
   * 將參數加密，轉換成字串
   * @param parameters String[]
   * @return String
   */
  public static String getSimpleEncryption(final String[] parameters) { //做簡單加密
    // For {"ab"}, length 2 gives "02", 'a' (97) plus 0 gives "61" and 'b' (98) plus 5 gives "67",
    // so the code is "026167". Decoding reads fixed two-digit fields, so lengths and shifted
    // values must not exceed 255.
    String code = ""; //參數轉換碼
    int checkSum = 0; //加總

    for (String param : parameters) { //取出每一個參數，做簡單加密
      code += String.format("%02x", param.length());
      for (int j = 0; j < param.length(); j++) { //取出每一個字
        checkSum += param.codePointAt(j);
        code += String.format("%02x", param.codePointAt(j)+(j*5)%100);
      }
    }

    return code;
  }

  /**
   * 解密 parameters
   * @param code String 參數
   * @return String[] 解密後的參數集
   */
  public static String[] getSimpleDecryption(final String code) {
    try {
      Vector<String> vtParams = new Vector<String>();
      Vector<String> vtElements = new Vector<String>(); //分解每個元素

      for(int i=0; i <code.length(); i+=2) //Vector紀錄每個元素
        vtElements.add(code.substring(i, i+2));

      for(int i=0; i <vtElements.size(); i++) {
          // Each length field is followed by that many character fields, and the inner loop
          // advances i over them. For "026167", n=2, then 0x61-0 and 0x67-5 give "ab".
          int n = Integer.parseInt(vtElements.get(i), 16);//一個參數的長度
          if(n!=0) {
            String s = "";
            for(int x=0; x <n; x++) {
              s += (char)(Integer.parseInt(vtElements.get(i+1), 16) - (x*5)%100);
              i++;
            }
            vtParams.add(s);
          }
          else
            vtParams.add("");
      }
      return vtParams.toArray(new String[vtParams.size()]);
    } catch(Exception e) {
      e.printStackTrace();
    }
    // Odd-length or truncated codes throw above and end here as null.
    return null;
  }

  public static String getDbParamValue(final String dbCode, int paramName) {
    String[] params = Encoder.getSimpleDecryption(dbCode);
    // paramName is an index that must be 0 to 2; only a code holding exactly three strings is
    // read.
    if (params != null && params.length == 3)
      return params[paramName];
    else {
      return null;
    }
  }
}
