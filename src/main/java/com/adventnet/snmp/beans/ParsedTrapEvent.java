/*
 * Holds one trap as public fields, such as text, category, severity, uptime and arrival date, and
 * renders them in several forms. encodeObj and decodeObj write and read a fixed binary field
 * order. toLogString gives a colon-delimited line with colons in values escaped, and getStr looks
 * fields up by name for display. Severity is mapped between the numbers 0–7 and names or colors.
 * openWD and closeWD share a cached frame to switch a wait cursor on and off.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpTimeticks;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;

/**
 *The ParsedTrapEvent represents a trap.
 *
 */

public
class ParsedTrapEvent extends EventObject
{
	/**
	 * Callers set these fields directly; severity uses the scale of severityStr and severityInt,
	 * where 0 means none.
	 */
	public int id, severity, remotePort = 0, specificType, trapType;
	public String text, category = null, domain = null, entity = null, eoid;
	public String node = null, network = null, helpURL = null, source = null;

	/**
	 * time is the uptime in timeticks; date is the arrival moment set by the constructor.
	 */
	long time=0;
	public Date date = null;

	/**
	 * The frame cached by openWD and reset to the default cursor by closeWD.
	 */
	Frame f = null;

	/**
 	 *	Constructor. Creates a <I>ParsedTrapEvent</I> from the given
 	 *	<I>TrapEvent</I>, taking its uptime and the current date.
 	 *	@param e TrapEvent
 	 *
 	 */
	public ParsedTrapEvent(TrapEvent e)
	{
		// The TrapEvent itself becomes the event source.
		super(e);
		time = e.getUpTime();
		date = new Date();
	}


	void closeWD()
	{
		if (f != null)
			f.setCursor(Frame.DEFAULT_CURSOR);
	}

	/**
	 * Returns the date of the trap as a <I>String</I>.
 	 */

	public String dateString()
	{
		return dateToStr(this.date);
	}

	String dateToStr(Date d)
	{
		if(d == null)
			return "Invalid Date";
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		StringBuffer sb = new StringBuffer();
		// Calendar.MONTH is zero-based, hence the +1. No field is padded, so March 5 at 09:05:07
		// gives "3/5/", then the year, then " 9:5:7".
		sb.append(calendar.get(Calendar.MONTH)+1).append("/");

		sb.append(calendar.get(Calendar.DATE)).append("/");
		sb.append(calendar.get(Calendar.YEAR)).append(" ");

		sb.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":");
		sb.append(calendar.get(Calendar.MINUTE)).append(":");
		sb.append(calendar.get(Calendar.SECOND));

		return sb.toString();
	}

	public void decodeObj(byte[] b) throws IOException
	{
		// Reads in exactly the order encodeObj writes: id, text, category, domain, network, node,
		// entity, severity, time, source, helpURL. remotePort, specificType, trapType, eoid and
		// date are not carried, and truncated input raises EOFException.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));

		this.id = in.readInt();
		this.text = in.readUTF();

		if( this.text.equals("")) this.text = "";
		this.category = in.readUTF();

		// Empty strings are turned back into null, except text, which stays "".
		if( this.category.equals("")) this.category = null;

		this.domain = in.readUTF();
 		if( this.domain.equals("")) this.domain = null;

		this.network = in.readUTF();
 		if( this.network.equals("")) this.network = null;

		this.node = in.readUTF();
 		if( this.node.equals("")) this.node = null;

		this.entity = in.readUTF();
 		if( this.entity.equals("")) this.entity = null;

		this.severity = in.readInt();
		this.time = in.readLong();

		this.source = in.readUTF();
 		if( this.source.equals("")) this.source = null;

		this.helpURL = in.readUTF();
 		if( this.helpURL.equals("")) this.helpURL = null;
	}

	public byte[] encodeObj()
	{
		// Null strings are written as "", so null and "" look the same once decoded. If writeUTF
		// fails, for example on a string over 65535 encoded bytes, the error is printed and the
		// bytes written so far are returned.
		ByteArrayOutputStream bo = new ByteArrayOutputStream(100);
		DataOutputStream out = new DataOutputStream(bo);

		try
		{
			out.writeInt(this.id);

			if( this.text != null)
				out.writeUTF(this.text);
			else out.writeUTF("");

			if( this.category != null)
				out.writeUTF(this.category);
			else out.writeUTF("");

			if( this.domain != null)
				out.writeUTF(this.domain);
			else out.writeUTF("");

			if( this.network!= null)
				out.writeUTF(this.network);
			else out.writeUTF("");

			if( this.node != null)
				out.writeUTF(this.node);
			else out.writeUTF("");

			if( this.entity != null)
				out.writeUTF(this.entity);
			else out.writeUTF("");

			out.writeInt(this.severity);
			out.writeLong(this.time);

			if( this.source != null)
				out.writeUTF(this.source);
			else out.writeUTF("");

			if( this.helpURL != null)
				out.writeUTF(this.helpURL);
			else out.writeUTF("");

	  	}
		catch(IOException e)
		{
			System.err.println("Error encoding EventManager:"+e);
	  	}

		return bo.toByteArray();
	}

	static String fmt(int t)
	{
		// Pads one digit to two: 7 becomes "07" and 12 is unchanged.
		String s = String.valueOf(t);

		if (s.length() < 2)
			s = "0"+s;

		return s;
	}

	/**
	 * Returns the color corresponding to the severity.
 	 */

	public Color getColor()
	{
		// Severities 1–5 map to colors; 0, 6 and any other value give white.
		if(severity == 1)
			return Color.red;
		if(severity == 2)
			return Color.orange;
		if(severity == 3)
			return Color.yellow;
		if(severity == 4)
			return Color.cyan;
		if(severity == 5)
			return Color.green;
		return Color.white;
	}

	Frame getFrame(Component c)
	{
		// Checks c itself first, then walks up its parents; returns null when no Frame encloses
		// it.
		if (c instanceof Frame)
			return (Frame)c;

		Component parent = c.getParent();

		while (parent != null)
		{
			if (parent instanceof Frame)
				return (Frame)parent;

			parent = parent.getParent();
		}
		return null;
	}

	/**
 	 * Returns the parsed time given a date object.
 	 */

	public static long getParsedTime(Date date)
	{
		// Milliseconds since the epoch; date must not be null.
		return date.getTime();
	}

	/**
 	 * Returns the severity of the parsedTrap.
 	 */

	public int getSeverity()
	{
		return severity;
	}
	public String getStr(String name)
	{
		// Names are case-sensitive, an unknown name falls back to text, and a null result becomes
		// "".
		String str = this.text;

		if ( name.equals("category")) str = this.category;
		else if (name.equals("remoteport")) str = String.valueOf(this.remotePort);
		else if ( name.equals("text")) str = this.text;
		else if ( name.equals("domain")) str = this.domain;
		else if ( name.equals("network")) str = this.network;
		else if ( name.equals("node")) str = this.node;
		else if ( name.equals("entity")) str = this.entity;
		else if ( name.equals("source")) str = this.source;
		else if ( name.equals("ST")) str = String.valueOf(this.specificType);
		else if ( name.equals("GT")) str = String.valueOf(this.trapType);
		else if ( name.equals("helpURL")) str = this.helpURL;
		else if ( name.equals("enterprise")) str = this.eoid;
		else if( name.equals("severity"))
		{
			// Severity 0 shows as "" rather than a name.
			if( this.severity == 0) str = "";
			else str = ParsedTrapEvent.severityStr(this.severity);
		}
		else if( name.equals("timeStamp"))
		{
			if( this.date != null)
				str = this.getTimeStamp();
			else str = "";
		}
		else if(name.equals("timeReceived"))
		{
			if( this.date != null)
				str = this.dateString();
			else str = "";
		}
		if (str == null) str = "";
		return str;
	}

	/**
 	 * Return the timeStamp for this parsedTrap.
 	 */

	public String getTimeStamp()
	{
		// Formats the stored uptime through SnmpTimeticks.
		SnmpTimeticks timestamp = new SnmpTimeticks(time);
		return timestamp.toString();
	}

	/**
 	  * Returns the source of the trap.
 	  */
	public String getTrapSource()
	{
		return source;
	}

	/**
 	  * Returns the uptime in timeticks
 	  */
	public long getUpTime()
	{
		return time;
	}

	String logStr(String text)
	{
		int index = -1;
		String lstr = "";
		String str = text;
		// Null or blank text is logged as "null"; otherwise each colon gets a backslash, so
		// "a:b:c" becomes "a\:b\:c" and cannot be confused with the field separators.
		if( str == null) return "null";
		if( str.trim().equals("")) return "null";

		if( (index = str.indexOf(":")) != -1 )
		{
			String substr = str;

			while( true )
			{
				index = substr.indexOf(":");
				if( index != -1 )
				{
					lstr = lstr+substr.substring(0 , index)+"\\:";
					substr = substr.substring(index +1);
				}
				else
					break;
			}
			lstr = lstr + substr;
		}
		else
			lstr = str;
		return lstr;
	}

	void openWD(Component c)
	{
		// The first frame found is cached, and later calls reuse it even when passed a different
		// component.
		if (f == null)
			f = getFrame (c);

		if (f != null)
			f.setCursor (Frame.WAIT_CURSOR);
	}


	public static int severityInt(String severityStr)
	{
		// Accepts either the name or the digit. Any other string gives 7, which severityStr shows
		// as "Info"; a null argument throws NullPointerException.
		if(severityStr.equals("") || severityStr.equals("0"))
			return 0;
		if(severityStr.equals("All") || severityStr.equals("1"))
			return 1;
		if(severityStr.equals("Critical") || severityStr.equals("2"))
			return 2;
		if(severityStr.equals("Major") || severityStr.equals("3"))
			return 3;
		if(severityStr.equals("Minor") || severityStr.equals("4"))
			return 4;
		if(severityStr.equals("Warning") || severityStr.equals("5"))
			return 5;
		if(severityStr.equals("Clear") || severityStr.equals("6"))
			return 6;
		return 7;
	}

	public String severityStr()
	{
		return ParsedTrapEvent.severityStr(this.severity);
	}
	/**
 	  * Returns the string representation of the severity of the trap.
 	  */

	public static String severityStr(int severityInt)
	{
		// The reverse of severityInt; 0 maps to "" and any value outside 1–6 maps to "Info".
		if(severityInt == 0 )
			return new String("");
		if(severityInt == 1 )
			return "All";
		if(severityInt == 2 )
			return "Critical";
		if(severityInt == 3 )
			return "Major";
		if(severityInt == 4 )
			return "Minor";
		if(severityInt == 5 )
			return "Warning";
		if(severityInt == 6 )
			return "Clear";
		return "Info";
	}

	/**
 	 * Returns the colon separated string representation of this trap.
 	 */
	public String toLogString()
	{
		// Each field is preceded by a colon, so the line starts with ':'. The order is id,
		// severity, time, source, helpURL, category, domain, network, node, entity, text and then
		// a newline, which differs from the encodeObj order.
		StringBuffer lstr = new StringBuffer();

		String field = ":"+this.id;
		lstr.append(field);
		field= ":"+this.severity;
		lstr.append(field);
		field= ":"+this.time;
		lstr.append(field);
		field= ":"+logStr(this.source);
		lstr.append(field);
		field= ":"+logStr(this.helpURL);
		lstr.append(field);
		field= ":"+logStr(this.category);
		lstr.append(field);
		field= ":"+logStr(this.domain);
		lstr.append(field);
		field= ":"+logStr(this.network);
		lstr.append(field);
		field= ":"+logStr(this.node);
		lstr.append(field);
		field= ":"+logStr(this.entity);
		lstr.append(field);
		field= ":"+logStr(this.text)+"\n";
		lstr.append(field);
		return lstr.toString();
	}

	/**
 	 * Returns the text part of the parsedTrap
 	 */

	public String toString()
	{
		// text must be non-null here.
		return new String(this.text);
	}
}
