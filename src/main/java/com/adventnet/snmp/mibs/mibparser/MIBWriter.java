package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class writes the mib structures parsed to a binary flat file.
 */

public class MIBWriter implements MIBConstants
{
	/**
	 * Main structure stream; every section below writes counts, names and 10 (newline) separators
	 * here in a fixed order.
	 */
	DataOutputStream outp;
	/**
	 * Side stream for comments and descriptions, kept apart from the main structure stream.
	 */
	DataOutputStream descOutp;

	/**
	 * Two-byte format version, written first so a reader can check the layout before parsing
	 * anything else.
	 */
	static final byte[] ver = new byte[]{ 0, 1};

    Hashtable trapTable;
	Hashtable tcTable;
	Hashtable sequenceList;

	Hashtable importSequenceList;

	Hashtable primaryOidTable;

	Hashtable importsOIDTable;
	Hashtable importsTCTable;

	Hashtable oidTable;

	//Additional Information
	String moduleName;
	String modComments;
	String importList ="";

	public MIBWriter()
	{
	}

	public void setDescFileStream( OutputStream stream )
	{
		descOutp = new DataOutputStream( stream );
	}

	public void setFileStream( OutputStream stream )
	{
		outp = new DataOutputStream( stream );
	}

	public void setImports ( String imports )
	{
		importList = imports;
	}

	public void setImportsOIDTable( Hashtable imports )
	{
		importsOIDTable = imports;
	}

	public void setImportsTCTable( Hashtable imports )
	{
		importsTCTable = imports;
	}

	public void setModuleName( String name )
	{
		moduleName = name;
	}

	public void setOIDTable( Hashtable oidTable )
	{
		this.oidTable = oidTable;
	}

	public void setPreModComments( String comment )
	{
		modComments = comment;
	}

	public void setSequenceList( Hashtable seqList )
	{
		sequenceList = seqList;
	}

	public void setTCTable( Hashtable tctable )
	{
		tcTable = tctable;
	}

	public void setTrapList( Hashtable traplist )
	{
		trapTable = traplist;
	}

	/**
	 * Section order is fixed: version, module, imported OIDs, imported TCs, TCs, traps, sequences,
	 * root OIDs, false end marker. Any reader depends on this order.
	 */
	public void writeFile ()
	{
		// Filled by writeImportedOid before the root OIDs are written, so imported parents are
		// emitted along with iso, ccitt and joint-iso-ccitt.
		primaryOidTable = new Hashtable();
		try {
			outp.write( ver );

			writeMibModule(); //mibmodule name...

			writeImportedOid( importsOIDTable ); //OID

			writeImportedTC();

			writeTheTC ();

			writeTraps();

			writeSequences ();

			//Then the primary baseoid of the table... lke iso...

			SyntaxOID isooid = (SyntaxOID)oidTable.get("iso");
			SyntaxOID cciioid = (SyntaxOID)oidTable.get("ccitt");
			SyntaxOID jioid = (SyntaxOID)oidTable.get("joint-iso-ccitt");
			if ( isooid != null )
				primaryOidTable.put( "iso", isooid );
			if ( cciioid != null )
				primaryOidTable.put( "ccitt", cciioid );
			if( jioid != null )
				primaryOidTable.put( "joint-iso-ccitt", jioid );

			// Count of root trees; each tree then writes itself recursively through
			// SyntaxOID.writeElements.
			outp.writeInt( primaryOidTable.size() );
			outp.write( 10 );

			Enumeration oids = primaryOidTable.keys();
			while( oids.hasMoreElements() )
			{
				((SyntaxOID)primaryOidTable.get (oids.nextElement ())).writeElements( outp, descOutp );
			}

			//End marker
			outp.writeBoolean( false );

		}catch( IOException ioe ) {
			// An IOException is only printed, so a failed write can leave a truncated file behind.
			System.err.println ("IOException : "+ ioe.getMessage () );
		}

		// Cleared so the next writeFile starts with an empty root table.
		primaryOidTable = null;
	}

	/**
	 * Needs primaryOidTable to be non-null, so it can only be called from writeFile.
	 */
	void writeImportedOid( Hashtable importsOIDTable ) throws IOException
	{
		//Get the parent OIDs...

		//Structure : $MOD$ $NoOfOids$ $OIDNamet$ $NoC$ $Childoids$
		outp.writeInt( importsOIDTable.size() );
		outp.write( 10 );

		Enumeration mods = importsOIDTable.keys();
		while( mods.hasMoreElements() )
		{
			String mod = (String)mods.nextElement();

			outp.writeUTF( mod );

			Vector oids = (Vector) importsOIDTable.get( mod );

			// Count of OIDs taken from this module; each one is followed by the names of its
			// direct children.
			outp.writeInt( oids.size() );

			Enumeration oidlist = oids.elements();
			while( oidlist.hasMoreElements() )
			{
				SyntaxOID oid = (SyntaxOID)oidlist.nextElement();

				// Imported OIDs are added as extra roots, keyed by name, so a later root of the
				// same name replaces them.
				primaryOidTable.put( oid.getName(), oid );

				outp.writeUTF( oid.getName());//The prime ref name
				outp.writeInt( oid.childOIDList.size() );

				//Only the names of the direct children are written

				Enumeration kids = oid.childOIDList.elements();
				while( kids.hasMoreElements() )
				{
					outp.writeUTF((((SyntaxOID)kids.nextElement()).getName() ) );
				}
			}
			outp.write( 10 );
		}
	}

	/**
	 * writes the Imported tcs...
	 */

	void writeImportedTC() throws IOException
	{
		//Structure : $MOD$ $NoOfTCs$ $TCName$

		outp.writeInt( importsTCTable.size() );
		outp.write( 10 );

		Enumeration mods = importsTCTable.keys();
		while( mods.hasMoreElements() )
		{
			String mod = (String)mods.nextElement();
			outp.writeUTF( mod );

			Vector tcs = (Vector) importsTCTable.get( mod );
			int tcCount = 0;
			for ( int i = 0; i < tcs.size(); i++ )
				if ( tcs.elementAt( i ) != null )
					tcCount++;
			outp.writeInt( tcCount );
			Enumeration tclist = tcs.elements();
			while( tclist.hasMoreElements() )
			{
				//null entries are skipped
				SyntaxTextualConvention tc = (SyntaxTextualConvention)tclist.nextElement();
				// The count excludes null entries, and nulls are not written, so the count matches
				// the number of names that follow.
				if ( tc != null )
					outp.writeUTF(tc.getName());
			}

			outp.write( 10 );
		}
	}

	void writeMibModule() throws IOException
	{
		// writeUTF throws NullPointerException on a null string, so moduleName, modComments and
		// importList must be set first.
		outp.writeUTF( moduleName );
		outp.write( 10 );

		//Full String with the $NL$ included... Get it processed on the Other side.
		descOutp.writeUTF( modComments );
		//Simple String
		descOutp.writeUTF( importList );
	}

	void writeSequences() throws IOException
	{
		//Writes the sequence List
		//Structure:
		// $NoS$
		// $SeqName$ $Desc$ $NoESes$
		// $ESeqName$
		// .
		// .
		// ----- More Structures

		outp.writeInt( sequenceList.size() );
		outp.write( 10 );
		Enumeration sequences = sequenceList.keys ();
		while( sequences.hasMoreElements() )
		{
			((SyntaxSequence)sequenceList.get( (String)sequences.nextElement() )).writeSyntaxRelated( outp, descOutp );
			outp.write( 10 );
		}
	}

	//SyntaxTextualConventions

	void writeTheTC() throws IOException
	{
		//NoOfTC
		//TCName $EnumFlag$ $Enumlabels$ $LabelSizes$
		outp.writeInt( tcTable.size() );
		outp.write( 10 );
		Enumeration tcs = tcTable.keys();
		while( tcs.hasMoreElements() )
		{
			((SyntaxTextualConvention)tcTable.get( (String)tcs.nextElement() )).writeElements( outp, descOutp );
			outp.write( 10 );
		}
	}

	////Traps
	void writeTraps() throws IOException
	{
		//NoOfTraps
		//TrapDesc $VBNames$-$Brackets$ $VBDesc$-$B$
		outp.writeInt( trapTable.size() );
		outp.write( 10 );
		Enumeration traps = trapTable.keys();
		while( traps.hasMoreElements() )
		{
			((SyntaxTrapType)trapTable.get( (String)traps.nextElement() )).writeElements( outp, descOutp );
			outp.write( 10 );
		}
	}
}
