package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxTrapType implements BaseSyntax,MIBConstants
{
	SyntaxOID enterprise=null;
	String identity,description,reference;
	Vector varItem;
	int trapNum;

	SyntaxTrapType()
	{
	}
	public String getDescription()
	{
		return description;
	}
	public SyntaxOID getEnterprise()
	{
		return enterprise;
	}
      /** Get the name of this Object identity.
        Returns the name by which this object is identifies. 
	Null if this is not an identity object.
       */
        public String getName()
        {
                return identity;
        }
    /** Get the number of this Trap
    */
        public int getNumber()
        {
                return trapNum;
        }
	/** Get the range object for this syntax */
	public RangeList getRange()
	{
		return null;
	}
	public String getReference()
	{
		return reference;
	}
/** Get the syntax for this object */
	public BaseSyntax getSyntax()
	{
		return this;
	}
/** Get the type of this syntax */
	public int getType()
	{
		return 3;
	}

/** rerturn the vector consisting of Nodes of varaibles included with this
 * trap
 */
	public Vector getVariables()
	{
		return varItem;
	}
	public void setDescription(String desc)
	{
		description=desc;
	}
	public void setEnterprise(SyntaxOID enterprise)
	{
		this.enterprise=enterprise;
	}
    /** Set the name of this Trap
    */
        public void setName(String iden)
        {
                identity=iden;
        }
    /** Set the number of this Trap
    */
       public void setNumber(int iden)
        {
                trapNum=iden;
        }

/** Set the range object for this syntax */
	public void setRange(RangeList list)
	{}
	public void setReference(String ref)
	{
		reference=ref;
	}
/** set the vector consisting of Nodes of varaibles included with this
 * trap
 */
	public void setVariables(Vector v)
	{
		varItem=v;
	}
	 
	/**
	 * The name, enterprise, variable names and trap number go to out1. The description, reference
	 * and comment text go to out2. The reader must use this exact order. The enterprise,
	 * description, reference, varItem and commentObj must all be non-null here.
	 */
	public void writeElements(DataOutputStream out1,DataOutputStream out2) throws IOException
	{
		out1.writeUTF(getName());
		out2.writeUTF(getDescription()); 
		out2.writeUTF(getReference());
		out1.writeUTF(getEnterprise().getName());
		// The count comes first so the reader knows how many names follow. Each element is cast to
		// String, and any other type throws ClassCastException.
		int size=varItem.size();
		out1.writeInt(size);
		for(int i=0;i<size;i++)
			out1.writeUTF((String)varItem.elementAt(i));
		out1.writeInt(trapNum);
		out2.writeUTF(commentObj.node);
		out2.writeUTF(commentObj.objType);
		out2.writeUTF(commentObj.description);
		out2.writeUTF(commentObj.reference);
		out2.writeUTF(commentObj.commentStr);
	}
	public CommentClass commentObj;
}
