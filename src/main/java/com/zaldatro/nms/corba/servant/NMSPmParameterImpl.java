/*
 * Represents one performance-monitoring sample and holds the int codes for parameter kinds and
 * error states. It maps those codes to display names and sorts each parameter into a 15-minute
 * group, a 24-hour group or neither. isAddEmptyData encodes that grouping as three bits for both a
 * stored sample and the parameter shown on screen, and reports a match when they share a set bit.
 * For 24-hour parameters it first requires the stored time to be at least a day after a reference
 * time.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.language.Language;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NMSPmParameterImpl extends NMSPmParameter
{
  /**
   * The codes are not in declaration order: bias current is 21, between 20 and 22.
   */
  public static final int TYPE_FIBER_RMON_IN = 1;
  public static final int TYPE_FIBER_RMON_OUT = 2;
  public static final int TYPE_UTP_RMON_IN = 3;
  public static final int TYPE_UTP_RMON_OUT = 4;
  public static final int TYPE_FIBER_OAM_TX = 5;
  public static final int TYPE_FIBER_OAM_RX = 6;
  public static final int TYPE_FIBER_POWER_TX = 7;
  public static final int TYPE_FIBER_POWER_RX = 8;
  public static final int TYPE_FIBER_TEMPERATURE = 9;
  public static final int TYPE_FAN_RPM = 10;
  public static final int TYPE_FIBER_BIAS_CURRENT = 21;
  public static final int TYPE_PM15MIN_ES = 11;
  public static final int TYPE_PM24HR_ES = 12;
  public static final int TYPE_PM15MIN_SES = 13;
  public static final int TYPE_PM24HR_SES = 14;
  public static final int TYPE_PM15MIN_CV = 15;
  public static final int TYPE_PM24HR_CV = 16;
  public static final int TYPE_PM15MIN_UAS = 17;
  public static final int TYPE_PM24HR_UAS = 18;
  public static final int TYPE_PM15MIN_SN = 19;
  public static final int TYPE_PM24HR_SN = 20;
  public static final int TYPE_PM15MIN_TIME = 22;
  public static final int TYPE_PM15MIN_EFS = 23;
  public static final int TYPE_PM24HR_EFS = 24;

  public static final int ERR_NOERROR = 0;
  public static final int ERR_DISCONNECT = 1;
  public static final int ERR_TIMEOUT = 2;
  public static final int ERR_DISCARD = 3;
  public static final int ERR_INVALID_OID = 4;
  public static final int ERR_ERROR = 5;
  public static final int ERR_EMPTY_DATA = 6;

  /**
   * Strings start empty rather than null, so toString never prints "null" for these fields.
   */
  public NMSPmParameterImpl()
  {
    time = "";
    value = "";
    timeStamp = "";
  }
  
  public String toString()
  {
    // For agent 7, rack 1, slot 2, side 0, model 5, type 11, index 3 and value "0", the text after
    // the time reads "1:2:0:5:ES:3:0".
    return this.agentDbId + "," + this.time + "," +
           this.rack + ":" + this.slot + ":" + this.side + ":" + this.modelId + ":" + getName(this.type) + ":" +
           this.index + ":" + this.value;
  }

  public static String getErrorName(int error)
  {
    // ERR_NOERROR has no case of its own; it and every unlisted code fall to "No Error".
    switch (error)
    {
      case ERR_DISCONNECT :
        return "Disconnect";
      case ERR_TIMEOUT :
        return "Timeout";
      case ERR_DISCARD :
        return "Discard";
      case ERR_INVALID_OID :
        return "OID Invalid";
      case ERR_ERROR:
        return "Error";
      case ERR_EMPTY_DATA:
        return "Empty Data";
        default:
          return "No Error";
    }
  }

  public static String getName(int parameter)
  {
    // Codes 19, 20 and 22 have no case here and fall to Language.Unknown, even though they belong
    // to the 15-minute or 24-hour groups.
    switch (parameter)
    {
      case TYPE_FIBER_RMON_IN :
        return Language.FiberRMONIn;
      case TYPE_FIBER_RMON_OUT : 
        return Language.FiberRMONOut;
      case TYPE_UTP_RMON_IN : 
        return Language.UTPRMONIn;
      case TYPE_UTP_RMON_OUT :
        return Language.UTPRMONOut;
      case TYPE_FIBER_OAM_TX : 
        return Language.FiberOAMTx;
      case TYPE_FIBER_OAM_RX : 
        return Language.FiberOAMRx;
      case TYPE_FIBER_POWER_TX :
        return Language.FiberPowerTx;
      case TYPE_FIBER_POWER_RX :
        return Language.FiberPowerRx;
      case TYPE_FIBER_TEMPERATURE :
        return Language.FiberTemperature;
      case TYPE_FAN_RPM :
        return Language.FanRPM;
      case TYPE_PM15MIN_ES :
        return "ES";
      case TYPE_PM24HR_ES :
        return "Day-ES";
      case TYPE_PM15MIN_SES :
        return "SES";
      case TYPE_PM24HR_SES :
        return "Day-SES";
      case TYPE_PM15MIN_CV :
        return "CV";
      case TYPE_PM24HR_CV :
        return "Day-CV";
      case TYPE_PM15MIN_UAS :
        return "UAS";
      case TYPE_PM24HR_UAS :
        return "Day-UAS";
      case TYPE_FIBER_BIAS_CURRENT:
        return Language.FiberBiasCurrent;
      case TYPE_PM15MIN_EFS:
        return "EFS";
      case TYPE_PM24HR_EFS :
        return "Day-EFS";
      default:
        return Language.Unknown;
    }
    
  }
  
  public static boolean isG821(int parameter)
  {
    if (!isG821_15Min(parameter) && !isG821_24Hr(parameter))
      return false;
    
    return true;
  }
  
  /**
   * Code 22 belongs to the 15-minute group only; the 24-hour group has no matching entry.
   */
  public static boolean isG821_15Min(int parameter)
  {
    switch (parameter)
    {
      case TYPE_PM15MIN_ES :
      case TYPE_PM15MIN_SES :
      case TYPE_PM15MIN_CV :
      case TYPE_PM15MIN_UAS :
      case TYPE_PM15MIN_SN :
      case TYPE_PM15MIN_TIME:
      case TYPE_PM15MIN_EFS:
        return true;
    }
    return false;
  }
  
  public static boolean isG821_24Hr(int parameter)
  {
    switch (parameter)
    {
      case TYPE_PM24HR_ES :
      case TYPE_PM24HR_SES :
      case TYPE_PM24HR_CV :
      case TYPE_PM24HR_UAS :
      case TYPE_PM24HR_SN :
      case TYPE_PM24HR_EFS:
        return true;
    }
    return false;
  }
  
  /**
   * 返回参数的二进制字符串
   * @param parameter 参数类型
   * @return 长度为3的二进制字符串, 依次为24hr-15min-noG821
   */
  private static String getBinaryString(int parameter)
  {
    String b = "";
    b += isG821_24Hr(parameter) ? "1" : "0";
    b += isG821_15Min(parameter) ? "1" : "0";
    // The 15-minute and 24-hour groups share no code, so exactly one bit is set: 12 gives "100",
    // 11 gives "010" and 7 gives "001".
    b += !isG821(parameter) ? "1" : "0";
    return b;
  }
  
  private static String getBinaryString(int value, int digit)
  {
    // Pads with leading zeros to at least digit characters, so (2,3) gives "010" and (6,3) gives
    // "110".
    String s = Integer.toBinaryString(value);
    while (s.length() < digit)
      s = "0" + s;
    return s;
  }
  
  /*
   * 比较数据库中的参数类型与界面参数类型的二进制位，有共同的位时返回true
   */
  public static boolean isAddEmptyData(DbDataPmParameter dbData, int parameter, String timeMark)
  {
    // 24-hour parameters must first pass the one-day time check; other groups skip it.
    if (isG821_24Hr(parameter) && !isAddEmptyData_24Hr(dbData.time, timeMark))
      return false;
    
    // Since Java 8, split("") produces no leading empty element, so index 0 holds the first bit
    // and the loop starts at 0. On earlier JDKs a leading "" shifted the indexes.
    String[] dbTypeSp = getBinaryString(dbData.type, 3).split("");
    String[] uiTypeSp = getBinaryString(parameter).split("");
    
    // For a stored type of 6 ("110") and parameter 12 ("100"), index 0 is 1 in both, so the result
    // is true. Parameter 7 ("001") shares no bit with "110", so the result is false.
    for (int i = 0; i < uiTypeSp.length; i++)
      if (dbTypeSp[i].equals("1") && uiTypeSp[i].equals("1"))   // 界面有显示，数据库中存在的
        return true;
    
    return false;
  }
  
  /**
   * 判断一个值是否增加到列表
   * @return true 表示数据增加到显示列表
   */
  private static boolean isAddEmptyData_24Hr(String timeDb, String timeMark)
  {
    // Without a reference time, the row is always added.
    if (timeMark == null)
      return true;
    
    SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date dateDb, dateMark;
    try
    {
      dateDb = dateFormate.parse(timeDb);
      dateMark = dateFormate.parse(timeMark);
    }
    catch (ParseException e) {return true;}
    
    // The check subtracts the reference time from the stored time, so the stored time must be
    // later by at least 86,400,000 ms. A gap of exactly one day passes.
    if (dateDb.getTime() - dateMark.getTime() >= 24 * 60 * 60 * 1000)   // 时间差不小于24小时，才插入显示
      return true;
    else
      return false;
  }

  /**
   * Fiber interface count of a card model in a device type; 0 where none is known.
   */
  public static int getInterfaceNumFiber(int agentType, int mId)
  {
    // Only device type 83 with model 1049 is known, and it gives 4.
    switch (agentType)
    {
    case 83:
      switch (mId)
      {
      case 1049:
        return 4;
      default:
        return 0;
      }
    default:
      return 0;
    }
  }
}
