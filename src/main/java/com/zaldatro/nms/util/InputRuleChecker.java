/*
 * Validates text typed into the UI: IPv4 addresses, names, integers and ranges, ports, timestamps
 * and empty fields. Each check that fails shows an error dialog through UIMessage, anchored at the
 * given component. The dialog holds a Language message and the offending input. The check then
 * returns false, or null for checkIpFormat.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.text.SimpleDateFormat;

public class InputRuleChecker {

  /**
   * IP 是否合法
   * @param startComp Component
   * @return int[]
   */
  public static int[] checkIpFormat(final Component startComp, final String inIP) {
    String ipAddress = inIP;
    try {
      ipAddress = ipAddress.trim();       // 去空格
      int commaCount = 0;                     // 計算有幾個 '.'
      int pos = 0;

      // Counting stops at four dots; exactly three are needed before the string is split.
      while ((pos = ipAddress.indexOf(".", pos)) != -1) {
        pos++;
        commaCount++;
        
        if (commaCount >= 4) {
          break;
        }
      }

      if (commaCount != 3) {
          final String errMsg = Language.MsgSystem_CheckIP2;
          throw new Exception(errMsg);
      }
      
      String[] digits = ipAddress.split("\\.");
      
      // 拆解後應有4區段
      if (digits.length != 4) {
          // split drops trailing empty pieces, so "1.2.3." yields three parts and fails here.
          final String errMsg = Language.MsgSystem_CheckIP1;
          throw new Exception(errMsg);
      }

      int[] ipDigits = new int[4];

      // Each part must have at most three characters, parse as an int and lie in 0 to 255; an
      // empty part, as in "1..2.3", fails the parse.
      for(int i = 0; i<digits.length; i++) {
        if( digits[i].length() >3 ){
          final String errMsg = Language.MsgSystem_CheckIP3;
          
          throw new Exception(errMsg);
        }
        
        try {
            ipDigits[i] = Integer.parseInt(digits[i]);
        } catch (NumberFormatException e) {
          final String errMsg = Language.MsgSystem_CheckNum1;
          throw new Exception(errMsg);
        }
 
        if (ipDigits[i] < 0 || 255 < ipDigits[i]) {
          final String errMsg = Language.MsgSystem_CheckIP3;
          
          throw new Exception(errMsg);
        }
      }

      return ipDigits;
    }
    catch (Exception e) {
      // Every failure is reported here with the trimmed address, and the method returns null.
      final String msg = e.getMessage() + "\n" + Language.IPAddress + " : " + ipAddress;
      UIMessage.showErrorMsg(startComp, msg, e);
    }
    
    return null;
  }

  /**
   * 輸入名稱是否合法
   * @param startComp Component
   * @return boolean
   */
  public static boolean checkNameFormat(final Component startComp, final String name) {
    // The limit counts UTF-16 units, so at most 16 chars pass.
    if (name.length() > 16) {
        UIMessage.showErrorMsg(startComp, Language.MsgSystem_CheckName1);
        return false;
    }

    return true;
  }

   /**
   * 輸入數字是否合法
   * @param startComp Component
   * @return boolean
   */
  public static boolean checkNumberFormat(final Component startComp, final String inStr) {
    try {
        // Any int that Integer.parseInt accepts passes, including a leading minus; null or values
        // outside the int range fail.
        Integer.parseInt(inStr);
        return true;
    } catch (Exception e) {
      final String msg = Language.MsgSystem_CheckNum1 + "\n" + Language.Number + " : " + inStr;
      
      UIMessage.showErrorMsg(startComp, msg, e);
      return false;
    }
  }

  public static boolean checkNumberFormat(final Component startComp,
                                          final String inStr,
                                          final int min, final int max) {
      // The first check shows its own message, so the range message appears only for valid
      // integers. Both bounds are inclusive, e.g. "0" fails the port check of 1 to 65535.
      if (! InputRuleChecker.checkNumberFormat(startComp, inStr) ) {
          return false;
      }

      int value = Integer.parseInt(inStr);

      if (value < min || value > max) {
          // 輸入數字不正確 應為 ({0}~{1})
          final String msg = Language.MsgSystem_CheckNum2 + " ( " +min + " - " + max + " )\n"+
                             Language.Number + " : " + inStr;
          UIMessage.showErrorMsg(startComp, msg);
          return false;
      }

      return true;

  }

  /**
   * 服務埠號是否合法 (1 - 65535)
   * @param startComp Component
   * @param inStr String
   * @return boolean
   */
  public static boolean checkNumberServicePort(final Component startComp, final String inStr) {
      return checkNumberFormat(startComp, inStr, 1, 65535);
  }


  public static boolean checkTimeFormat(final Component startComp, String inS) {
      String timePattern = "yyyy-MM-dd HH:mm:ss";

      try {
          // Only text of at most 19 characters, made of digits, '-', ':' and space, gets past this
          // filter before SimpleDateFormat parses it against yyyy-MM-dd HH:mm:ss. Text with only
          // the date part fails the parse at the missing space.
          if (inS.length() > timePattern.length()) {
              throw new Exception();
          } else {
              for ( int i = 0 ; i < inS.length(); i++ ) {
                  final char c = inS.charAt(i);
                  if( c != '-' && c != ':' && c != ' '&&
                      !(c >= '0' && c <= '9') ) {
                      throw new Exception();
                  }

              }
          }


          SimpleDateFormat smp = new SimpleDateFormat(timePattern);
          smp.parse(inS);
      } catch (Exception ex) {
          final String msg = Language.MsgSystem_Time + "\n" +Language.Time2+  " : " + inS;

          UIMessage.showErrorMsg(startComp, msg, ex);
          return false;
      }

      return true;

  }

  /**
  * 輸入為空
  * @return boolean
  */
 public static boolean checkEmptyInput(final Component startComp, final String msgName,
                                       final String msgValue ){
   // Only the empty string fails, so text of spaces passes; the message is Msg43 filled with
   // msgName.
   if( msgValue.length() == 0 ){
       String msg = Language.getMessage(Language.Msg43, msgName);

       UIMessage.showErrorMsg(startComp, msg);
       return false;
   }
   return true;
 }


}
