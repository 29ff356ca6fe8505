/*
 * Holds the parsed attributes of one MIB object definition (status, access, description,
 * reference, units, default value, and an index list or table sequence) and serializes them in
 * writeSyntaxRelated. The setters fill the fields during parsing. writeSyntaxRelated then reads
 * them back through the getters. It writes structural values to out and free text to out2, so a
 * reader must consume both streams in the same order and branch on the same flags.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class SyntaxObjectType extends SyntaxOID implements MIBConstants
{
	/**
	 * status starts at 1 until setStatus runs; access starts at 0.
	 */
	int status=1,access;
	String description=NullString,units,reference=NullString;
	Vector indices=new Vector();
	String defVal=NullString;
	boolean isimplied=false;
	String sequenceOf=null;
        public SyntaxOID augments=null;

	/** Method to addIndexs */
	public void addIndex(BaseSyntax value)
	{
		indices.addElement(value);
	}
	public void addIndex(Object value)
	{
		indices.addElement(value);
	}
	public int getAccess()
	{
		return access;
	}
	public String getDefVal()
	{
		return defVal;
	}
	public String getDescription()
	{
		// Substitutes "NULL" so writeSyntaxRelated never hands null to writeUTF, which throws
		// NullPointerException on a null string.
		if(description==null) return "NULL" ;
		return description;
	}
	public Vector getIndices()
	{
		return indices;
	}
	public String getName()
	{
		return identity;
	}
	/** Method to get a property value */
	public Properties getProperties()
	{
		return new Properties();
	}
      /** Get the range object for this syntax */
	public RangeList getRange()
	{
		return null;
	}   
	public String getReference()
	{
		if(reference==null) 
			System.err.println("Errors mqhndkjwahkjd");
		return reference;
	}
	public String getSequence()
	{
		return sequenceOf;
	}
	public int getStatus()
	{
		return status;
	}
	public BaseSyntax getSyntax()
	{
		// Follows the assigned syntax to its own resolved syntax; with none assigned, this object
		// stands as its own syntax.
		return syntax!=null?syntax.getSyntax():this;
	}
/** Get the type of this syntax */
	public int getType()
	{
		return 32;
	}
	
	public String getUnits()
	{
		if(units==null) return NullString;
		return units;
	}
	/** Method to get isImplied */
	public boolean isImplied()
	{
		return isimplied;
	}
	public void setAccess(int temp)
	{
		access = temp;
	}
	/** Method to set augments */
	public void setAugments(SyntaxOID temp)
	{
		augments=temp;
	}
	public void setDefVal(String temp)
	{
		defVal=temp;
	}
	public void setDescription(String temp)
	{
		description = temp;
	}

	public void setName(String temp)
	{
		identity=temp;
	}

/** Set the range object for this syntax */
	public void setRange(RangeList ranges)
	{
	}

	public void setReference(String temp) throws ParseException
	{
		// Rejecting null here keeps reference non-null, since it starts as NullString;
		// getReference only warns when it finds null.
		if(temp==null) throw new ParseException("Errors hidjklwe");
		reference=temp;
	}
	public void setSequence(String seq)
	{
		sequenceOf=seq;
	}
	public void setStatus(int temp)
	{
		status = temp;
	}
	public void setSyntax(BaseSyntax temp)
	{
		syntax=temp;
	}
	public void setUnits(String temp)
	{
		units=temp;
	}
	void writeSyntaxRelated(DataOutputStream out,DataOutputStream out2) throws IOException
	{
		out.writeInt(getStatus());
		out.writeInt(getAccess());
		out2.writeUTF(getDescription());
		out2.writeUTF(getReference());
		out.writeUTF(getUnits());
		out.writeUTF(getDefVal());
		// The flags set the layout. A sequence name stands alone. Otherwise an index flag follows,
		// then either an augments flag with the implied flag, index count and each index's
		// toString, or the augmented object's name; with no indices the underlying type is written
		// instead.
		boolean isthere=null!=getSequence();
		out.writeBoolean(isthere);
		if(isthere)
		{
			out.writeUTF(getSequence());
		}
		else
		{
			boolean isthere1=getIndices().size()>0;
			out.writeBoolean(isthere1);
			
			if(isthere1)
			{
				isthere=augments!=null;
				out.writeBoolean(isthere);
				if(isthere==false)
				{
					out.writeBoolean(isImplied());
					Vector indeces=getIndices();
					out.writeInt(indeces.size());
					for(Enumeration e=indeces.elements();e.hasMoreElements();)
						out.writeUTF(e.nextElement().toString());
				}
				else
				{
					out.writeUTF(augments.getName());
				}
			}
			else
			{
				SyntaxTextualConvention.writeType(getSyntax(),out,out2);
			}
		} 
		// Ten comment strings close the record on out2, whichever branch ran above.
		out2.writeUTF(commentObj.node);
		out2.writeUTF(commentObj.objType);
		out2.writeUTF(commentObj.syntax);
		out2.writeUTF(commentObj.units);
		out2.writeUTF(commentObj.access);
		out2.writeUTF(commentObj.status);
		out2.writeUTF(commentObj.description);
		out2.writeUTF(commentObj.reference);
		out2.writeUTF(commentObj.defval);
		out2.writeUTF(commentObj.commentStr);
	}
}
