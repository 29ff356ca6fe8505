/*
 * Stores either the ranges or the labelled enumeration values allowed by a syntax; the choice is
 * made by isEnum in the constructor. Ranges are kept in the parallel arrays max, min and
 * rangetype, filled up to rangecount, and enumerations in values and labels, filled up to
 * labelcount. getInstance builds a list from the parser's RangeList or from a stream. The list is
 * then used to check values, map labels to numbers and produce MIB text. The arrays have a fixed
 * size, so expandSize must be called before adding more entries than they hold.
 */
package com.adventnet.snmp.mibs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * RangeList holds the information about the range and enumeration
 * values that are available for a particular syntax
 */

class RangeList implements Cloneable, Serializable
{
    /**
     * True selects the range arrays; false means the list is an enumeration.
     */
    boolean isRanged;
    long values[];
    String labels[];
    long max[];
    long min[];
    /**
     * True marks a min..max pair. For a single value, max and min hold the same number.
     */
    boolean rangetype[]; // used to identify the range. false - a single value 
    boolean preDefinedRange = false;
    /**
     * Controls whether toString wraps the ranges in SIZE ( ... ).
     */
    boolean addSizeTag = true;
    /**
     * Each count is both the number of filled slots and the index the next add writes to.
     */
    int labelcount;
    int rangecount;
    
    /**
     * Returns a copy of the labels array. It is null for a ranged list, and its slots past
     * labelcount are null when the array was allocated larger than needed.
     */
    public String[] getEnumlabels()
    {
       if(this.isEnumerated())
       {
           return labels.clone();
       }
       else
       {
           return null;
       }
    }
    
    public int[] getEnumint()
    {
        if(this.isEnumerated())
        {
            int[] values1 = new int[this.values.length];
            for(int i=0;i<this.values.length;i++)
            {
                // Each value is cast to int, so a value outside the int range wraps around. The
                // result has the length of the array, not of labelcount.
                values1[i] = (int)values[i];
            }
            return values1;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * constructor
     */
    public RangeList(int size, boolean isEnum)
    {
	// Only the arrays of the chosen kind are allocated and the others stay null, so addEnum works
	// only on an enumerated list and addRange only on a ranged one.
	isRanged = !isEnum; // values and labels for an enumerated type

	if(isRanged) // Ranged values
	{
	    max = new long[size];
	    min = new long[size];
	    rangetype = new boolean[size];
	}
	else
	{
	    values = new long[size];
	    labels = new String[size];
	}
    }
    
    public boolean isEnumerated()
    {
	if(isRanged == true)
	{
	    return false;
	}
	else
	{
	    return true;
	}
    }

    public boolean isRanged()
    {
	return isRanged;
    }

    public void addEnum(String label, long value)
    {
	// There is no bounds check, so labelcount must be below the array length or an
	// ArrayIndexOutOfBoundsException is thrown.
	labels[labelcount] = label;
	values[labelcount] = value;
	labelcount ++;
    }
    /**
	 * For adding Range.
	 * @param upper lower upper and lower value respectively.
	 */
    public void addRange(long upper, long lower)
    {
	// The upper bound comes first, and getInstance passes (max, min) to match.
	max[rangecount] = upper;
	min[rangecount] = lower;
	rangetype[rangecount] = true;
	rangecount++;
    }

    /**
	 * Range with a single Value
	 * @param upper the value.
	 */

    public void addRange(long upper)
    {
	// Also marks the list as ranged, so isEnumerated returns false afterwards.
	isRanged = true;
	max[rangecount] = upper;
	min[rangecount] = upper;
	rangetype[rangecount] = false;
	rangecount++;
    }

    public String getLabel(long value)
    {
	if(isEnumerated())
	{
	    for(int i=0;i<labelcount;i++)
	    {
		if(values[i] == value)
		    return labels[i];
	    }
	    return null;
	}
	else
	{
	    return null; //similar to OCTET STRING (SIZE (65507))
	}
    }
    
    /**
     * Checks a bit string of '0'/'1' characters against an enumeration of bit labels. Its length
     * may reach labelcount rounded up to a whole octet: with labelcount 10, 10 % 8 is 2, cmpNumb
     * becomes 6 and up to 16 characters are allowed. val ends as the 1-based position of the last
     * '1', and it must not pass labelcount. A '1' at index 10 gives val 11, which is greater than
     * 10, so the result is false. An empty string gives val 0, which is accepted.
     */
    boolean getRange(String bitRange)
    {
        if(this.isEnumerated())
        {
            int val = 0;
            int slen = bitRange.length();
            char chr;
            int cmpNumb = (labelcount%8);
            if(cmpNumb == 0)
            {
                cmpNumb = 8;
            }
            cmpNumb = 8-cmpNumb;
            if(slen > labelcount+cmpNumb ) //so many fold octets.
            {
                return false;
            }
            for(int i=0;i<slen;i++)
            {
                chr = bitRange.charAt(i);
                if(chr != '0' && chr != '1')
                {
                    return false;
                }
                else if(chr == '1')
                {
                    val = (i+1);
                }
            }
            if(val <= labelcount)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
	return false;
    }
	
    /**
     * Returns -1 both when the label is not found and when the list is ranged, so a label whose
     * real value is -1 looks the same as a missing one.
     */
    public int getEnumInt(String label)
    {
	if(isEnumerated())
	{
	    for(int i=0;i<labelcount;i++)
	    {
		if(labels[i].equals(label))
		    return (int)values[i];
	    }
	    return -1;
	}
	else
	{
	    return -1; //similar to OCTET STRING (SIZE (65507))
	}
    }
    
    /**
     * Enumerations need an exact match. A range entry accepts values within min..max inclusive,
     * and a single-value entry only its own number: for (0..255 | 1024), 300 fails and 1024
     * passes.
     */
    public boolean isValid(long value)
    {
	if(isEnumerated())
	{
	    for(int i=0;i<labelcount;i++)
	    {
		if(values[i] == value)
		    return true;
	    }
	    return false;
	}	
	else if(isRanged())
	{
	    for(int i=0;i<rangecount;i++)
	    {
		if(rangetype[i]) //range specified
		{
		    if(value <= max[i] && value >= min[i])
			return true;
		}
		else // single value specified
		{
		    if(value == max[i])
			return true;
		}
	    }
	    return false;
	}
	return false; //This should never occur
    }
    
    public boolean isValid(String label)
    {
	if(isEnumerated())
	{
	    if(getEnumInt(label) != -1)
		return true;
	    else
		return false;
	}
	else
	{
	    // It has no significance for an octet string
	    // character would be allowed. Only length 
	    // needs to be verified.
	    return isValid(((long)label.length())); 
	}
    }
    
    public String toString()
    {
	// Ranges 1..8 and 16 with addSizeTag give " ( SIZE ( 1 .. 8 | 16  ) ) ". Labels up=1 and
	// down=2 give " { up ( 1 ) , down ( 2 ) } ".
	StringBuffer buf = new StringBuffer();

	if(isRanged())
	{
	    if(addSizeTag)
	    buf.append(" ( SIZE ( ");
	    else buf.append( " ( ");
	    for(int i=0;i<rangecount;i++)
	    {
		if(rangetype[i])
		    buf.append(min[i] + " .. " + max[i] + " ");
		else
		    buf.append(max[i] + " ");
		if( (i+1) < rangecount)
		    buf.append("| ");
		
	    }
	    if(addSizeTag)
	    buf.append(" ) ) ");
	    else buf.append( " ) ");
	    return buf.toString();
	}
	else if(isEnumerated())
	{
	    buf.append(" { ");
	    for(int i=0;i<labelcount;i++)
	    {
		buf.append(labels[i] + " ( " + values[i] + " ) ");
		if( (i+1) < labelcount)
		    buf.append(", ");
	    }
	    buf.append("} ");
	    return buf.toString();
	}
	
	return "";
    }
    
    /**
     * Replaces the arrays with new ones of the given size; earlier entries are copied over and
     * the counters are not reset.
     */
    public void expandSize(int size, boolean isRange)
    {
	// The isRange argument picks which pair of arrays is replaced, whatever isRanged is set to.
	if(isRange)
	{
	    long[] tempmax = new long[size];
	    long[] tempmin = new long[size];
	    boolean[] temprange = new boolean[size];
	    if(max != null)
	    {
		// Only the filled entries are copied, and no more than the new size, so a smaller size
		// drops the entries past it.
		int n = Math.min(rangecount, size);
		System.arraycopy(max, 0, tempmax, 0, n);
		System.arraycopy(min, 0, tempmin, 0, n);
		System.arraycopy(rangetype, 0, temprange, 0, n);
	    }
	    
	    max = tempmax;
	    min = tempmin;
	    rangetype = temprange;
	    return;
	}
	else
	{
	    long[] tempvalues = new long[size];
	    String[] templabel = new String[size];
	    if(values != null)
	    {
		int n = Math.min(labelcount, size);
		System.arraycopy(values, 0, tempvalues, 0, n);
		System.arraycopy(labels, 0, templabel, 0, n);
	    }
	    
	    values = tempvalues;
	    labels = templabel;
	}
    }
	
    /**
     * Passes null as rl; the stream version does not read rl.
     */
    static RangeList getInstance(DataInputStream dis) throws IOException
	{
	return getInstance(dis, null);
	}
    public static RangeList getInstance(DataInputStream dis, RangeList rl ) throws IOException
    {
	// The stream layout is the preDefinedRange, isRanged and isEnum flags, an int count, then the
	// entries. An enumeration entry is a UTF label and a long; a range entry is a boolean pair
	// flag and two longs.
	boolean preDefinedRange = dis.readBoolean(); // to identify rangelist of predefined leafsyntax.
	boolean isRanged = dis.readBoolean();
	boolean isEnum   = dis.readBoolean();
	int len = dis.readInt();
	RangeList rangelist = new RangeList(len, isEnum);
	rangelist.preDefinedRange = preDefinedRange;
	if(isEnum)
	{
	    for(int i=0;i<len;i++)
	    {
		String label = dis.readUTF();
		long value = dis.readLong();
		rangelist.addEnum(label, value);
	    }
	    return rangelist;
	}
	else
	{
	    // When neither flag is set, the list still has empty range arrays and reports itself as
	    // ranged, so isValid rejects every value.
	    if(isRanged)
	    {
		for(int i=0;i<len;i++)
		{
		    long min = -1;
		    boolean isTwoval = dis.readBoolean();
		    // both values are always stored, even for a single value
		    long max = dis.readLong();
		    min = dis.readLong();
		    if(isTwoval)
		    {
			rangelist.addRange(max, min);
		    }
		    else
		    {
			rangelist.addRange(max);
		    }
		}
		return rangelist;
	    }
	    else
	    {
		return rangelist;
	    }
	}
    }
    public static RangeList getInstance(com.adventnet.snmp.mibs.mibparser.RangeList range, RangeList rl)
    {
	boolean isRanged = range.isRanged();
	boolean isEnum = range.isEnumerated();
	if(isEnum)
	    {
	    // Only the filled part of the parser's arrays is copied, so the new arrays are exactly
	    // labelcount or rangecount long.
	    int len = range.labelcount;
	    RangeList rangelist = new RangeList(len, isEnum);
	    rangelist.preDefinedRange = range.preDefinedRange;
	    for(int i=0;i<len;i++)
		{
		String label =  range.labels[i];
		long value = range.values[i];
		rangelist.addEnum(label, value);
		}
	    return rangelist;		
	    }
	else if(isRanged)
	    {
	    int len = range.rangecount;
	    RangeList rangelist = new RangeList(len, isEnum);
	    rangelist.preDefinedRange = range.preDefinedRange;
	    for(int i=0;i<len;i++)
		{
		long min = -1;
		boolean isTwoval = range.rangetype[i];//true for range case.
		long max = range.max[i];
		min = range.min[i];
		if(isTwoval)
		    rangelist.addRange(max, min);
		else
		    rangelist.addRange(max);
		}
	    return rangelist;		
	    }
	else
	    {
	    return rl;//empty literal value range like { }
	    }	    
	}

	/**
	 * The arrays are copied as well, so adding to or expanding the clone leaves the original's
	 * entries unchanged.
	 */
	protected Object clone() throws CloneNotSupportedException {
		RangeList theClone = (RangeList) super.clone();
		if (values != null) {
			theClone.values = values.clone();
		}
		if (labels != null) {
			theClone.labels = labels.clone();
		}
		if (max != null) {
			theClone.max = max.clone();
		}
		if (min != null) {
			theClone.min = min.clone();
		}
		if (rangetype != null) {
			theClone.rangetype = rangetype.clone();
		}
		return theClone;
	}

}
