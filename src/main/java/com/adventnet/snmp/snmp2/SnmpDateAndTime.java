/*
 * Converts a date-and-time value between the text form
 * "year-month-day,hour:minute:second.decisecond[,+hh:mm]" and an 8- or 11-byte octet form. It also
 * accepts a quoted, colon-separated hex byte string. Every constructor path checks each field with
 * the isValid methods, which throw IllegalArgumentException on a bad field. properArray splits
 * bytes into nibbles so that convBytesToString can rebuild the field numbers. toString returns the
 * text form and byteValue returns the byte form.
 */
package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.StringTokenizer;

class SnmpDateAndTime  implements Serializable {

//90-7-17,13:49:6.4,+5:30

  String dateStr = null;

  byte[] byteArr = null;

  public SnmpDateAndTime(String dateAndTime){

    // Input wrapped in single quotes and containing a colon is read as hex octets; any other input
    // is parsed as text.
    if (dateAndTime.startsWith("'") && dateAndTime.endsWith("'") && dateAndTime.indexOf(":")!=-1 ) {
	String strValue = dateAndTime.substring(1, dateAndTime.length()-1);

	StringTokenizer tokens = new StringTokenizer(strValue, ":");
	// One byte per token; once split into nibbles, convBytesToString accepts only 8 or 11
	// tokens.
	byte byteArray[] = new byte[tokens.countTokens()];
	int cursor=0;
	while(tokens.hasMoreTokens()){
	    // Each token is parsed as hex, and the cast keeps only its low byte. A token that is not
	    // hex throws NumberFormatException.
	    byteArray[cursor] = (byte) Integer.parseInt(tokens.nextToken(), 16);
	    cursor++;

	}
	// Each byte is split into its two nibbles before the fields
	// are rebuilt.
	dateStr=convBytesToString(properArray(byteArray));
	byteArr = new byte[byteArray.length];
	// byteArr keeps one byte per token.
	System.arraycopy(byteArray,0,byteArr,0,byteArray.length);
	return;
    }

    // The text is stored as given, not normalized. For example, "90-7-17,13:49:6.4,+5:30" stays
    // exactly as written, and year 90 is encoded as "005a".
    dateStr = dateAndTime;

    StringTokenizer tokens2 = new StringTokenizer(dateStr, ",");

    // A missing field makes nextToken throw NoSuchElementException, and a non-numeric field makes
    // parseInt throw NumberFormatException.
    String dT  = tokens2.nextToken();
    StringTokenizer tokens = new StringTokenizer(dT, "-");
    String year1 = tokens.nextToken();
    int year = Integer.parseInt(year1);
    isValidYear(year);
    year1 = (Integer.toHexString(year)).toString();

    StringBuffer sb = new StringBuffer(year1);
    // Pads the year to four hex digits (two bytes), while every other field is padded to two
    // digits (one byte). For example, 1990 becomes "7c6" and then "07c6".
    for (int i=0; i <(4 - year1.length()); i++){
		sb.insert(0, 0);
      }
    year1 = sb.toString();

    String month1 = tokens.nextToken();
    int month = Integer.parseInt(month1);
    isValidMonth(month);
    month1 = (Integer.toHexString(month)).toString();

     sb = new StringBuffer(month1);
    for (int i=0; i <(2 - month1.length()); i++){
		sb.insert(0, 0);
      }
    month1 = sb.toString();

    String day1 = 	tokens.nextToken();
    int day = Integer.parseInt(day1);
    isValidDay(day);
    day1 = (Integer.toHexString(day)).toString();

     sb = new StringBuffer(day1);
    for (int i=0; i <(2 - day1.length()); i++){
		sb.insert(0, 0);
      }
    day1 = sb.toString();

    String tt = 	tokens2.nextToken();
    // Splitting on both ':' and '.' makes the seconds and deciseconds the third and fourth tokens.
    tokens =  new StringTokenizer(tt, ":.");

    String hour1 = 	tokens.nextToken();
    int hour = Integer.parseInt(hour1);
    isValidHour(hour);
    hour1 = (Integer.toHexString(hour)).toString();

     sb = new StringBuffer(hour1);
    for (int i=0; i <(2 - hour1.length()); i++){
		sb.insert(0, 0);
      }
    hour1 = sb.toString();

    String minute1 = 	tokens.nextToken();
    int minute = Integer.parseInt(minute1);
    isValidMin(minute);
    minute1 = (Integer.toHexString(minute)).toString();

    sb = new StringBuffer(minute1);
    for (int i=0; i <(2 - minute1.length()); i++){
		sb.insert(0, 0);
      }
    minute1 = sb.toString();

    String sec1 = 	tokens.nextToken();
    int doce_second = Integer.parseInt(sec1);
    isValidSec(doce_second);
    sec1 = (Integer.toHexString(doce_second)).toString();

    sb = new StringBuffer(sec1);
    for (int i=0; i <(2 - sec1.length()); i++){
		sb.insert(0, 0);
      }
    sec1 = sb.toString();

    String dsec1 = 	tokens.nextToken();
    // The seconds variable is reused to hold the deciseconds.
    doce_second = Integer.parseInt(dsec1);
    isValidDsec(doce_second);
    dsec1 = (Integer.toHexString(doce_second)).toString();

    sb = new StringBuffer(dsec1);
    for (int i=0; i <(2 - dsec1.length()); i++){
		sb.insert(0, 0);
      }
    dsec1 = sb.toString();

    String s = null;
    if(tokens2.hasMoreTokens()) { // optional part
	String dir = tokens2.nextToken();
	char direction = ' ';
	// The first sign found picks the direction; "2b" and "2d" are the hex ASCII codes of '+' and
	// '-'. If neither sign is present, direction stays ' ' and isValidDir throws.
	if (dir.indexOf("+")!=-1) {
    	    s = "2b";
	    direction = '+';
	}
	else if (dir.indexOf("-")!=-1) {
	    s = "2d";
	    direction = '-';
        }
	isValidDir(direction);

	// The first character is dropped as the sign; the rest splits into the hours and minutes of
	// the offset.
	String utc = dir.substring(1);
	StringTokenizer tokens6 = new StringTokenizer(utc, ":");
	String hoursFromUTC1 = tokens6.nextToken();
	int hoursFromUTC = Integer.parseInt(hoursFromUTC1);
	isValidHutc(hoursFromUTC);
	hoursFromUTC1 = (Integer.toHexString(hoursFromUTC)).toString();

	StringBuffer sb1 = new StringBuffer(hoursFromUTC1);
	for (int i=0; i <(2 - hoursFromUTC1.length()); i++){
		sb1.insert(0, 0);
	}
	hoursFromUTC1 = sb1.toString();


	String minutesFromUTC1 = tokens6.nextToken();
	int minutesFromUTC = Integer.parseInt(minutesFromUTC1);
	isValidMutc(minutesFromUTC);
	minutesFromUTC1 = (Integer.toHexString(minutesFromUTC)).toString();

	sb1 = new StringBuffer(minutesFromUTC1);
	for (int i=0; i <(2 - minutesFromUTC1.length()); i++){
		sb1.insert(0, 0);
	}
	minutesFromUTC1 = sb1.toString();


	// The direction byte comes first, then the hour and minute bytes, giving the three extra bytes
	// of the 11-byte form.
	s +=  hoursFromUTC1 +  minutesFromUTC1;

	byteArr = new byte[11];

	s = year1+month1+day1+hour1+minute1+sec1+dsec1+s;
    }
    else{
       byteArr = new byte[8];
       s = year1+month1+day1+hour1+minute1+sec1+dsec1;
    }
    // Turns each pair of hex digits into one byte: "07c6..." gives byteArr[0]=0x07 and
    // byteArr[1]=0xc6. The index advances by two inside the substring call.
    for (int i=0; i < (s.length()-1); ) {
	byteArr[i/2] = (byte) Integer.parseInt(s.substring(i, i+=2), 16);
    }
  }

  /**
   * Validation happens through the nibble conversion before the bytes are copied, so a bad array
   * throws and is never stored.
   */
  SnmpDateAndTime(byte[] byteArr){
    byte mappedBytes[] = properArray(byteArr);
    dateStr = convBytesToString(mappedBytes);//validation
    this.byteArr = new byte[byteArr.length];
    System.arraycopy(byteArr,0,this.byteArr,0,byteArr.length);
  }
  /**
   * Returns the internal array itself, so changes a caller makes to it show in this object.
   */
  byte[] byteValue(){
    return byteArr;
  }
  /**
   * Expects one nibble per element. Every field except the year is rebuilt as high*16+low, so the
   * month nibbles 0 and c give 12.
   */
  String convBytesToString(byte bt[]){

    int length = bt.length;

   // 16 or 22 nibbles correspond to 8 or 11 original bytes, which is the count the message refers
   // to.
   if (length!=16 && length!=22){
    SnmpAPI.debugPrintMedium("Exception:SnmpDataAndTime:The byte [] length should be either 8 or 11");
    throw new IllegalArgumentException("The byte [] length should be either 8 or 11");
   }

   String str = "";

   int year = bt[0]*65536+bt[1]*256+bt[2]*16+bt[3];
   isValidYear(year);
   str+=year+"-";

   int month = bt[4]*16+bt[5];
   isValidMonth(month);
   str+=month+"-";

   int day = bt[6]*16+bt[7];
   isValidDay(day);
   str+=day+",";

   int hour = bt[8]*16+bt[9];
   isValidHour(hour);
   str+=hour+":";

   int minute = bt[10]*16+bt[11];
   isValidMin(minute);
   str+=minute+":";

   int doce_second = bt[12]*16+bt[13];
   isValidSec(doce_second);
   str+=doce_second+".";

   int deci_sec = bt[14]*16+bt[15];
   isValidDsec(deci_sec);
   str+=deci_sec+"";

   if (length > 16) {
    str+=",";

    // The two direction nibbles rebuild a character code, which must be '+' or '-'.
    char dir= (char)(bt[16]*16+bt[17]);
    isValidDir(dir);
    str+=dir;

    int hoursFromUTC = bt[18]*16+bt[19];
    isValidHutc(hoursFromUTC);
    str+=hoursFromUTC+":";

    int minutesFromUTC = bt[20]*16+bt[21];
    isValidMutc(minutesFromUTC);
    str+=minutesFromUTC+"";

   }


   return str;

  }

  private void isValidDay(int day){
    if(day<1 || day>31){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid date");
      throw new IllegalArgumentException("Not a valid date");
    }
  }
  private void isValidDir(char dir){
    if (!(dir == '+' || dir == '-')){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid direction");
      throw new IllegalArgumentException("Not a valid direction");
    }
  }
  private void isValidDsec(int dsec){
   if (!( dsec >= 0 && dsec <= 9)){
	   SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid deci second");
      throw new IllegalArgumentException("Not a valid deci second");

    }
  }

  private void isValidHour(int hour){
    if (!( hour >= 0 && hour <= 23)){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid hour");
      throw new IllegalArgumentException("Not a valid hour");
    }
  }

  private void isValidHutc(int hutc){
    if (!( hutc >= 0 && hutc <= 13)){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid hour");
      throw new IllegalArgumentException("Not a valid hour");
    }
  }

  private void isValidMin(int min){
    if (!( min >= 0 && min <= 59)){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid minute");
      throw new IllegalArgumentException("Not a valid minute");
    }
  }
  private void isValidMonth(int month){
    if (!( month >= 1 && month <= 12)){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid month");
      throw new IllegalArgumentException("Not a valid month");
    }
  }

  private void isValidMutc(int mutc){
        if (!( mutc >= 0 && mutc <= 59)){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid minute");
      throw new IllegalArgumentException("Not a valid minute");
    }
  }

//leap second is taken into account..

  private void isValidSec(int sec){
    if (!( sec >= 0 && sec <= 60)){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid second");
      throw new IllegalArgumentException("Not a valid second");
    }
  }

  private void isValidYear(int year){
    if (!(year >= 0 && year <= 65536)){
      SnmpAPI.debugPrintMedium("Exception: SnmpDataAndTime: Not a valid year");
      throw new IllegalArgumentException("Not a valid year");
    }
  }



  // splits every byte into its high and low nibble
  byte[] properArray(byte bt[]){

    // The output is twice the input length, with the high nibble first. The mask after the shift
    // matters because >> extends the sign: byte 0xc6 is -58, -58>>4 is -4, and -4&0x0f is 0x0c.
    byte mbytes[] = new byte[bt.length*2];
    int j=0;
    for (int i=0; i < bt.length; i++) {
      mbytes[j++]= (byte)((bt[i]>>4) & 0x0f);
      mbytes[j++]= (byte)(bt[i] & 0x0f);

    }
    return mbytes;
  }

  public String toString(){
    return dateStr;
  }

}
