/*
 * Models a node of the OID tree: each node keeps its full numeric path, its parent, and its
 * children with their arc values. Nodes are built from the root down with getInstance and
 * addChild, grafted or replaced with merge and assign, detached with removeInstance, and written
 * depth-first by writeElements to the main stream while their comments go to the second stream.
 * childOIDList and childoids are parallel vectors, and addChild relies on the same index in both.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SyntaxOID implements BaseSyntax, MIBConstants 
{
	SyntaxOID parentOIDSyntax;
	public Vector childOIDList;
	/**
	 * Full arc path from the root including this node's own arc; it must be set before addChild or
	 * merge, which extend it.
	 */
	int[] oid_tree;
	/**
	 * Integer arc values of the children, at the same indexes as childOIDList.
	 */
	Vector childoids;
	int value = -1;
	String identity;
	BaseSyntax syntax; //In case the oid is constituted with 2 Indentifiers. SyntaxOID | BaseSyntax | SyntaxOID

	public CommentClass commentObj;

	/**
	 * Leaves oid_tree null; getInstance or addChild set it.
	 */
	SyntaxOID ()
	{
		childoids = new Vector ();
		childOIDList = new Vector ();

		commentObj = new CommentClass ();
	}

	/**
	 * A repeated arc returns the existing child instead of adding a duplicate; otherwise the new
	 * child gets this path plus the arc, e.g. .1.3 with 6 gives .1.3.6.
	 */
	public SyntaxOID addChild( int value )
	{
		if( childOIDList == null ) childOIDList = new Vector ();
		if( childoids == null ) childoids = new Vector ();
		Integer val = new Integer (value);
		if ( childoids.contains( val ) )
		{
			return ( (SyntaxOID)childOIDList.elementAt( childoids.indexOf( val ) ) );
		}
		else
		{
			SyntaxOID soid = new SyntaxOID ();

			int len = oid_tree.length;

			soid.oid_tree = new int[ len + 1 ];

			System.arraycopy( oid_tree, 0, soid.oid_tree, 0, len );
			soid.oid_tree[ len ] = value;

			soid.parentOIDSyntax = this;
			soid.value = value;

			childOIDList.addElement( soid );
			childoids.addElement( val );
			return soid;
		}
	}

	/**
	 * This node takes over assignOID's slot in the parent's child list and shares, without
	 * copying, its child vectors and path; syntax and commentObj are not taken over.
	 */
	public void assign( SyntaxOID assignOID)
	{
		this.parentOIDSyntax = assignOID.parentOIDSyntax;

		//Take the place of assignOID in the parent's child list
		if ( parentOIDSyntax != null )
		{
			int i = parentOIDSyntax.childOIDList.indexOf( assignOID );
			parentOIDSyntax.childOIDList.setElementAt( this, i );
		}
		else System.err.println(" Got a null Parent ");

		//Remaining attributes...

		this.childOIDList = assignOID.childOIDList;
		this.oid_tree = assignOID.oid_tree;
		this.childoids = assignOID.childoids;
		this.value = assignOID.value;
		this.identity = assignOID.identity;
	}

	SyntaxOID[] detectRoot()
	{
		//This returns the base Module(SEE MANY)

		int size = MIBParser.phantomOidList.size ();
		SyntaxOID[] phantomOids;

		// With no phantom roots, the "iso" entry of the parser's oid list is returned as the only
		// root.
		if ( size == 0 ) //Shownig that they are not many...
		{
			phantomOids = new SyntaxOID[1];
			phantomOids[0] = (SyntaxOID)MIBParser.oidList.get( "iso" );
		}
		else
		{
			phantomOids = new SyntaxOID[size];
			int i = 0;

			Enumeration phantoms = MIBParser.phantomOidList.elements ();
			while ( phantoms.hasMoreElements() )
			{
				phantomOids[i++] = (SyntaxOID)phantoms.nextElement();
			}
		}
		return phantomOids;
	}

	/**
	 * With a parent, an existing child on the same arc is reused and renamed to s.
	 */
	public static SyntaxOID getInstance( SyntaxOID oid, String s, int value )
	{
		SyntaxOID soid = null;
		if ( oid != null )
		{
			soid = oid.addChild( value );
		}
		else
		{
			soid = new SyntaxOID();
			soid.oid_tree = new int[1];
			soid.oid_tree[0] = value;
			soid.childOIDList = new Vector ();
			soid.childoids = new Vector ();
		}

		soid.identity = s;
		soid.value = value;

		return soid;
	}

	public String getName()
	{
		return identity;
	}

	/**
	 * Returns a copy so callers cannot change this node's path.
	 */
	public int[] getOIDValue()
	{
		int len = oid_tree.length;
		int[] temp = new int[len];
		System.arraycopy( oid_tree, 0, temp, 0, len );
		return temp;
	}

	public RangeList getRange() {return null;}

	/**
	 * Follows the assigned syntax, so a chain of SyntaxOIDs resolves to the last one with no
	 * syntax set.
	 */
	public BaseSyntax getSyntax()
	{
		if( syntax == null )
		{
			return this;
		}
		else
			return syntax.getSyntax();
	}

	public int getType(){ return 1; }

	public int getValue() { return value; }

	public boolean isChild( SyntaxOID soid ){ return childOIDList.contains( soid ); }

	/**
	 * Moves the children of soid under this node and recomputes each direct child's path as this
	 * path plus its own arc; arc values are appended in the same order to keep both vectors
	 * aligned.
	 */
	public void merge( SyntaxOID soid )
	{
		if( soid.childOIDList == null ) return;

		Enumeration sons = soid.childOIDList.elements();

		while ( sons.hasMoreElements() )
		{
			SyntaxOID gcOID = (SyntaxOID)sons.nextElement ();

			childOIDList.addElement( gcOID );
			gcOID.parentOIDSyntax = this;
			gcOID.oid_tree = new int[ oid_tree.length + 1 ];
			System.arraycopy( oid_tree, 0, gcOID.oid_tree, 0, oid_tree.length );
			gcOID.oid_tree[gcOID.oid_tree.length - 1] = gcOID.value;
		}

		Enumeration values = soid.childoids.elements();

		while ( values.hasMoreElements() )
		{
			Integer val = (Integer)values.nextElement ();
			childoids.addElement( val );
		}
	}

	public SyntaxOID removeInstance()
	{
		// Iterates a clone because each child's recursive call removes it from childOIDList;
		// children are detached before this node.
		Enumeration kids = ( (Vector)childOIDList.clone() ).elements();
		while( kids.hasMoreElements() ) ( (SyntaxOID)kids.nextElement() ).removeInstance();

		if( parentOIDSyntax != null )
		{
			parentOIDSyntax.childOIDList.removeElement( this );
			parentOIDSyntax.childoids.removeElement( new Integer( value )  );
		}

		return this;
	}

	public void setName( String name )
	{
		identity = name;
	}

	public void setRange( RangeList _range ) {}

	public void setSyntax( BaseSyntax s )
	{
		syntax = s;
	}

	public void setValue( int value )
	{
		this.value = value;
	}

	int size()
	{
		int i = 0;

		Enumeration kids = childOIDList.elements ();
		while( kids.hasMoreElements() ) i += ( (SyntaxOID)kids.nextElement() ).size ();
		return i++;
	}

	public String toBigString()
	{
		StringBuffer tree = new StringBuffer();
		toBigString( tree );
		return tree.toString();
	}

	/**
	 * Recurses to the root first so names come out root-first, e.g. ".iso.org".
	 */
	private void toBigString( StringBuffer sb )
	{
		//Since we use the Tree move Recursively Back
		if( parentOIDSyntax != null )
		{
			parentOIDSyntax.toBigString( sb );
		}
		sb.append( "." + identity );

		return;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		// Gives the numeric path such as ".1.3.6", or an empty string when no path is set.
		if ( oid_tree != null ) 
		{
			for( int i = 0 ; i < oid_tree.length ; i++ )
			{
				sb.append( "." + oid_tree[i] );
			}
		}

		return sb.toString ();
	}

	/**
	 * Writes the node, then its child count, then each child the same way, so a reader knows how
	 * many subtrees follow.
	 */
	public void writeElements( DataOutputStream outp, DataOutputStream stream ) throws IOException
	{
		//Whole Stream
		//Structure : $Name$$Value$$Type$$NoC$$CList

		outp.writeUTF( identity );
		outp.writeInt( value );
		outp.writeInt( getType() );
		writeSyntaxRelated( outp, stream );
		outp.write( 10 );
		outp.writeInt( childOIDList.size () );
		outp.write( 10 );


		//The children are written recursively
		Enumeration childs = childOIDList.elements();
		while( childs.hasMoreElements() )
		{
			SyntaxOID syn = (SyntaxOID)childs.nextElement();
			syn.writeElements( outp, stream );
		}
	}

	//The SyntaxObjects which can have Comment...!

	void writeSyntaxRelated( DataOutputStream outp, DataOutputStream stream ) throws IOException
	{
		//Send out the Comment for the OID....
		stream.writeUTF( commentObj.node );
		stream.writeUTF( commentObj.commentStr );
	}
}
