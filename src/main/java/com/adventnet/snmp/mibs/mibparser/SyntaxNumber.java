/*
 * Represents a numeric MIB type whose valid values come from an attached RangeList when one is
 * set, and otherwise from the bounds chosen by setType. The enumeration and range queries and both
 * isValid methods delegate to that RangeList when present.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
* SyntaxNumber represents the type Number of mib
*/
public class SyntaxNumber implements BaseSyntax, MIBConstants
{
	int enumLimit = 50; 
	int rangeLimit = 20;

	long[] values = new long[enumLimit];
	int labelcount = 0;
	String[] labels = new String[enumLimit];

	long[] max = new long[rangeLimit];
	int rangecount = 0;
	long[] min = new long[rangeLimit];
	boolean[] rangetype = new boolean[rangeLimit];

	RangeList rangeObject = null;

	long maxValue;
	long minValue;

	int Type = -1;

  /**
   * Stores a single value in this object's own arrays, doubling them when full, e.g. from 20 to 40
   * slots on the 21st item.
   */
  public void addRangeItem( long _max )
  {
		//if the limit is reached an increment is required.
		if( rangecount >= rangeLimit )
		{
			rangeLimit += rangeLimit;
			max = Arrays.copyOf( max, rangeLimit );
			min = Arrays.copyOf( min, rangeLimit );
			rangetype = Arrays.copyOf( rangetype, rangeLimit );
		}
		max[ rangecount ] = _max;
		rangetype[ rangecount++ ] = false;
  }

  public RangeList getRange() {

    return rangeObject;

  }

	public BaseSyntax getSyntax()
	{
		return this;
	}

	public int getType()
	{
		return Type;
	}

	public boolean isEnumerated()
	{
		if( rangeObject != null ) 
			return rangeObject.isEnumerated();
		return false;
	}

	public boolean isRanged()
	{
		if( rangeObject != null ) 
			return rangeObject.isRanged();
		return false;
	}

	/**
	 * Without a RangeList the inclusive type bounds apply: after setType(66) the value -1 is
	 * rejected and 4294967295 is accepted.
	 */
	public boolean isValid( long value )
	{
		if( rangeObject == null )
		{
			// Both bounds are inclusive, so maxValue and minValue themselves are accepted.
			if( value <= maxValue && value >= minValue )
				return true;
			return false;
		}
		return rangeObject.isValid(value);
	}

	/**
	 * A string is never valid without a RangeList.
	 */
	public boolean isValid( String value )
	{
		if ( rangeObject == null )
		{
			return false;
		}
		return rangeObject.isValid(value);
	}

	public void setRange( RangeList range )
	{
		rangeObject = range;
	}

	public void setType( int type )
	{
		// Codes 64 and 65 get signed 32-bit bounds, 66 to 71 get 0..4294967295 and 72 the full
		// long range; any other code still sets Type but leaves the bounds unchanged, which is 0
		// and 0 on a fresh instance.
		switch ( type )
		{
			case 64:
			case 65:
				maxValue = 2147483647;
				minValue = -2147483648;
				break;

			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
				maxValue = 4294967295L;
				minValue = 0;
				break;

			case 72:
				maxValue = Long.MAX_VALUE;
				minValue = Long.MIN_VALUE;
				break;

			default:
				System.err.println ("An internal error occurred");
		}
		Type = type;
	}

	/**
	 * Terminates the process with exit status 1 instead of writing anything.
	 */
	public void writeElements( DataOutputStream  x, DataOutputStream y ) throws IOException
	{
		System.err.println("Shouldn't have come here : SyntaxNumber");
		System.exit (1);
	}
}
