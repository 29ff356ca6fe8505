/*
 * Holds the constraint on a MIB value: label/value enumerations, ranges, or both, kept in parallel
 * arrays that double when full. The constructor fills them from parser vectors through addRanges
 * and addEnums; isValid and getLabel then search the arrays linearly, and writeElements serializes
 * the flags followed by one of the two lists. Only indexes below labelcount and rangecount are in
 * use.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
* Contains info. about the range. Contains min and max values.
*/
public class RangeList 
{
	int enumLimit = 50; 
	int rangeLimit = 20;

	boolean rangeFlag = false;
	boolean enumerationFlag = false;

	public long[] values = new long[enumLimit];
	public int labelcount = 0;
	public String[] labels = new String[enumLimit];

	/**
	 * max, min and rangetype are parallel: true means the span min[i]..max[i], false means the
	 * single value max[i] with min[i] left at 0.
	 */
	public long[] max = new long[rangeLimit];
	public int rangecount = 0;
	public long[] min = new long[rangeLimit];
	public boolean[] rangetype = new boolean[rangeLimit];

	public boolean preDefinedRange = false;

	public RangeList( Vector enumerations, Vector ranges, Vector rangetype )
	{
		if ( ranges.size() > 0 )
			addRanges( ranges, rangetype );
		if ( enumerations.size() > 0 )
			addEnums( enumerations );
	}

	public void addEnum( String label, long value ) 
	{
		enumerationFlag = true;
		//if the limit is reached an increment is required.
		if( labelcount >= enumLimit )
		{
			// For example the 51st label grows both arrays from 50 to 100 before it is stored.
			String[] s = new String[ enumLimit + enumLimit ];
			System.arraycopy( labels, 0, s, 0, labelcount );
			long[] l = new long[ enumLimit + enumLimit ];
			System.arraycopy( values, 0, l, 0, labelcount );
			labels = s;
			values = l;
			enumLimit += enumLimit;
		}
		labels[ labelcount ] = label;
		values[ labelcount++ ] = value;
	}

	public void addEnums ( Vector enumerations )
	{
		Enumeration enums = enumerations.elements();
		while( enums.hasMoreElements() )
		{
			// Expects the vector to alternate a String label and a Long value; each pass consumes
			// two elements.
			addEnum( (String)enums.nextElement(), ((Long)enums.nextElement()).longValue() );
		}
	}

	public void addRange( long _max, long _min )
	{
		rangeFlag = true;
		//if the limit is reached an increment is required.
		if( rangecount >= rangeLimit )
		{
			long[] l = new long[ rangeLimit + rangeLimit ];
			System.arraycopy( max, 0, l, 0, rangeLimit );
			long[] lo = new long[ rangeLimit + rangeLimit ];
			System.arraycopy( min, 0, lo, 0, rangeLimit );
			boolean[] t = new boolean[ rangeLimit + rangeLimit ];
			System.arraycopy( rangetype, 0, t, 0, rangeLimit );
			min = lo;
			max = l;
			rangetype = t;
			rangeLimit += rangeLimit;
		}

		max[ rangecount ] = _max;
		min[ rangecount ] = _min;
		rangetype[ rangecount++ ] = true;
	}

	/**
	 * Adds a single-value entry, growing the arrays through addRange when full.
	 */
	public void addRangeItem( long _max )
	{
		addRange( _max, 0 );
		rangetype[ rangecount - 1 ] = false;
	}

	public void addRanges( Vector range, Vector rangecarrier )
	{
		Enumeration rangelist = range.elements();
		Enumeration carrier = rangecarrier.elements();
		// The Boolean vector drives the loop: true consumes a min then a max, false consumes one
		// value, so carrier [true,false] with range [1,10,42] gives the span 1..10 and the single
		// value 42.
		while( carrier.hasMoreElements() )
		{
			boolean b = ((Boolean)carrier.nextElement()).booleanValue();
			if ( b )
			{
				long _min = ((Long)rangelist.nextElement()).longValue();
				addRange( ((Long)rangelist.nextElement()).longValue(), _min );
			}
			else
				addRangeItem( ((Long)rangelist.nextElement()).longValue() );
		}
	}

	/**
	 * Returns the first label whose value matches, or null when there is no enumeration or no
	 * match.
	 */
	public String getLabel(long value)
	{
		if ( isEnumerated() ) 
		{
			for ( int i = 0 ; i < labelcount ; i++ )
			{
				if( values[i] == value )
					return labels[i];
			}
			return null;
		}
		return null;
	}

	public boolean isEnumerated()
	{
		return enumerationFlag;
	}

	public boolean isRanged()
	{
		return rangeFlag;
	}

	/**
	 * Returns true when the value matches an enum or range entry, or when neither is defined.
	 */
	public boolean isValid( long value )
	{
		//If either or both
		if( isEnumerated() )
		{
			for( int i = 0 ; i < labelcount ; i++ )
			{
				if( values[i] == value )
					return true;
			}
		}
		// A value passes if either list accepts it: with enum {1} and range 5..10, 1 and 7 pass
		// but 3 fails; with no constraint at all every value passes.
		if( isRanged() )
		{
			for( int j = 0 ; j < rangecount ; j++ )
			{
				if( rangetype[j] )
				{
					if( value <= max[j] && value >= min[j] )
					{
						return true;
					}
				}
				else if (value == max[j] )
				{
					return true;
				}
			}
		}
		return !isEnumerated() && !isRanged();

	}

	/**
	 * An enumeration decides alone, a range constrains the string length (0..255 accepts "abc"
	 * because its length is 3), and with no constraint the result is false.
	 */
	public boolean isValid( String value )
	{
		//If either or both
		if ( isEnumerated() )
		{
			for( int i = 0 ; i < labelcount ; i++ )
			{
				if( labels[i].equals( value ) )
					return true;
			}
			return false;
		}

		else if( isRanged() )
		{
			int len = value.length();
			for( int i = 0 ; i < rangecount ; i++ )
			{
				if( rangetype[i] )
				{
					if( len <= max[i]  && len >= min[i] )
						return true;
				} 
				else if (len == max[i] )
				{
					return true;
				}
			}
			return false;
		}
		else 
			return false;
	}

	/**
	 * When both flags are set only the enumeration list follows, so a reader must use the flags to
	 * pick which block to parse.
	 */
	public void writeElements( DataOutputStream outp, DataOutputStream stream ) throws IOException
	{
		//Structure : PreDef - Ranged - Enumerated - ( $Labelcount$ Label-Value pairs | $Rangecount$ Type-Max-Min )

		outp.writeBoolean( preDefinedRange );

		outp.writeBoolean( isRanged() );
		outp.writeBoolean( isEnumerated() );

		if ( isEnumerated() )
		{
			outp.writeInt( labelcount );
			for( int i = 0 ; i < labelcount ; i++ )
			{
				outp.writeUTF( labels[i] );
				outp.writeLong( values[i] );
			}
			return;
		} 
		else if( isRanged() )
		{
			outp.writeInt( rangecount );
			for( int i = 0 ; i < rangecount ; i++ )
			{
				outp.writeBoolean( rangetype[i] );
				outp.writeLong( max[i] );
				outp.writeLong( min[i] );
			}
			return;
		}
		return;
	}
}
