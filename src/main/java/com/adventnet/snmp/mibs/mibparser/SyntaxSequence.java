package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxSequence implements BaseSyntax,MIBConstants
{
	String identity;
	Vector sequence;
	CommentClass commentObj;
      /** Get the name of this Object identity.
	Returns the name by which this object is identifies. 
	Null if this is not an identity object.
       */
	public String getName()
	{
		return identity;
	}

    /** Get the range object for this syntax */
	public RangeList getRange()
	{
		return null;
	}                                   

	public Vector getSequence()
	{
		return sequence;
	}

	public BaseSyntax getSyntax()
	{
		return this;
	}
/** Get the type of this syntax */
	public int getType()
	{
		return 4;
	}
    /** Set the name of this Object identity
    */
	public void setName(String iden)
	{
		identity=iden;
	}

/** Set the range object for this syntax */
	public void setRange(RangeList list)
	{}
	public void setSequence(Vector seq)
	{
		sequence=seq;
	}

	public void writeElements(DataOutputStream out ,DataOutputStream out2) throws IOException
	{
	}

	/**
	 * sequence holds pairs: a String name at each even index and its Integer at the following odd
	 * index. The pair count is written first: 6 elements give 3, then three name/number pairs.
	 */
	void writeSyntaxRelated(DataOutputStream out,DataOutputStream out2) throws IOException
	{
		 out.writeUTF(getName()); 
		int size=sequence.size();
		out.writeInt((size+1)/2);
		for(int i=0;i<size/2;i++)
		{
			out.writeUTF((String)sequence.elementAt(i+i));
			Integer temp=(Integer)sequence.elementAt(i+i+1);
			out.writeInt(temp.intValue());
		}
	}
}
