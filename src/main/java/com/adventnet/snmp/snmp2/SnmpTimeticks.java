package com.adventnet.snmp.snmp2;

/**
  * The SnmpTimeticks class represents an SNMP timetick object.
  * The class has some convenience methods that can be used to
  * decode the timetick object into human readable values.
  * 
  * The short string of a timetick object returns a string
  * of the form 3d 02:21:23. The default string returns the same
  * value expressed in English-like terms.
  **/

public class SnmpTimeticks extends SnmpUnsignedInt
{
  public SnmpTimeticks (long a)
  {
    super(a);
    Type = 67;
  }

  int encode (byte[] octet, int index)
								throws ArrayIndexOutOfBoundsException
  {
    // Encodes with tag 67, the same tag the constructor puts in Type, instead of the parent's 66.
    return ASNTypes.encodeUInt (octet, index,(int)value , 67);
  }

  
  
  /**
   * Left-pads to two digits so each clock field keeps a fixed width. Example: 5 becomes "05",
   * while 123 stays "123".
   */
  String fmt (int a)
  {
    String s = String.valueOf (a);
    if (s.length() < 2)
      s = "0" + s;
    return s;
  }
  
  
  /**
   * Prints the timetick object in the form 3d 02:21:23 (3 days, 2hrs,
   * 21 min, 23 secs).
   **/

  public String toShortString ()
  {
    StringBuffer v = new StringBuffer();

    // Timeticks count hundredths of a second, so dividing by 100 gives whole seconds and drops the
    // fraction. Example: 26528300 ticks is 265283 s, which prints as 3d 01:41:23.
    long time = value;
    time = time / 100;
    
    int ndays = ((int)(time / (60 * 60 * 24)));
    long reminder = time % (60 * 60 * 24);
    int nhrs = (int)(reminder / (60 * 60));
    reminder = reminder % (60 * 60);
    int nmins = (int)(reminder / 60);
    reminder = reminder % 60;
    int nsec = (int)(reminder);

    // A zero day count is left out, so anything under a day prints as plain hh:mm:ss.
    if (ndays == 1)
      v.append("1d ");
    else if (ndays != 0)
      v.append(ndays + "d ");

    v.append (fmt(nhrs) + ":");
    v.append (fmt(nmins) + ":");
    v.append (fmt(nsec));
    return v.toString();
  }

  /**
   * Prints the timetick object spelled out in English.
   * Example: 3 days, 2 hours, 21 minutes, 23 seconds.
   **/
  
  public String toString ()
  {
    StringBuffer v = new StringBuffer();

    long time = value;
    // Uses the same split as toShortString. Example: 90061 s is 1 day, 1 hour, 1 minute, 1 second.
    time = time / 100;
    
    int ndays = (int)(time / (60 * 60 * 24));
    long reminder = time % (60 * 60 * 24);
    int nhrs = (int)(reminder / (60 * 60));
    reminder = reminder % (60 * 60);
    int nmins = (int)(reminder / 60);
    reminder = reminder % 60;
    int nsec = (int)(reminder);

    if (ndays == 1)
      v.append("1 day, ");
    else if (ndays != 0)
      v.append(ndays + " days, ");

    // Hours, minutes and seconds are always printed, even when zero, and the text ends with ". ".
    v.append (nhrs + " hours, ");
    v.append (nmins + " minutes, ");
    v.append (nsec + " seconds. ");
    return v.toString();
  }


  /**
    *   Prints the tag of the object.
    **/

  public String toTagString ()
  {
    return "TimeTicks: " + toString();
  }

}
