package com.adventnet.utils;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * This class parses a text file with the following format.
 *
 *   <keyword>
 *     <param name="property_name" value="value">
 *     <param name="property_name" value="value">
 *   </keyword>
 *
 *   Note:
 *   - KeyWords must be in lowercase(recommended).
 *   - KeyWord's vectors are returned as an array.
 *   - An attribute of the KeyWord can be referenced by the propertyName.
 */
public class ParseConfig {
      //Name of the file to be parsed from URL(if in applet) or from disk(if in application)
      private String fileNameAbsPath		= null;
      //In case of an applet, the reference to the instace of the applet.
      private Applet applet = null;
          /**
           * Set true only after load finishes without an exception.
           */
          private boolean inited = false;
      private String[] keyWords;
      public Vector[] keyWordVectors;        //Array of vectors of hashtables
      //Identifies a parmeter value that is of the multiple line type
      public static String multiLine = "__MULTILINE__";


	  /**
	   * Identifies the version that is contained in the loaded config file.
	   * The version string is set to a single space if the parsed file does not
	   * contain it.
	   *
	   */
	  public static String version  = " ";


      /**
       * Parses straight away. Check isInited, because failures are swallowed.
       */
      public ParseConfig (Applet applet, String file, String[] keyWords){
	initParse(applet,file,keyWords);
      }

      public ParseConfig (String file, String[] keyWords){
	initParse(null,file,keyWords);
      }

      private void cout(String type){
      }

      private void cout(String type,Exception ex) {
      }


      void eofError(StreamTokenizer  st)
      {
	System.err.println ("Unexpected end of file while reading File: "+fileNameAbsPath
                            +" Line: "+st.lineno());
      }

      String error(String msg,StreamTokenizer  st) throws IOException
      {
	throw new IOException( "Error reading map: " +msg	+ "\n"
			       + "File: "  + fileNameAbsPath +" Line: "+st.lineno());
      }

      /**
       * Itr the each sub-markup that comes below the keyword markup.
       *
       */
      private void fillUpVector(int key_index,StreamTokenizer  st) throws IOException{
	// pname, pvalue and obj in load are never read.
	String 	pname		 = "",
	  pvalue		 = "";
	String str;

	Hashtable sym_to_wptr	= new Hashtable();
	// The table is added before any of its params are read, so a truncated section still leaves an
	// entry.
	keyWordVectors[key_index].addElement(sym_to_wptr);

	// skip the rest of the keyword tag
	if( (str = nextToken(st)) == null) return;

	// start reading parameter
	if( (str = nextToken(st)) == null){
	  eofError(st);
	  return;
	}
	do{
	  // End of node section
	  if (str.equals("/"+keyWords[key_index] )) return;
	  // node param
	  else if (str.equals("param")) {
	    String  name = null;
	    String  value = null;
	    String token;

	    // read name and value
	    while ((token = nextToken(st)) != null) {
	      if (token.equals("name")) name = param(st);
	      else if (token.equals("value")){
		value = param(st);

		// When the file declares a version, a value equal to the multi-line marker is replaced by
		// the lines up to its close tag, joined with "\n".
		if(!version .equals(" ")){
		    //if value is multiline, read it until encounter the close
		    if (value.equalsIgnoreCase (multiLine)) {

			String multi_str = "";
			String lsep = "";
			// Skips the '/' and '>' that end the param tag.
			nextToken(st); nextToken(st);  //don't process the param's close tag

			//iterate until we encounter the close tag
			// Line ends are read as tokens, so the words of a line are joined with a space and
			// the lines with "\n"; words keep their case.
			st.eolIsSignificant(true);
			String last_token = nextToken(st);
			String close_tag = "/"+multiLine;
			// Throws a NullPointerException if the file ends before the close tag.
			for ( ; !last_token.equalsIgnoreCase (close_tag); last_token = nextToken(st)){
			  multi_str		= multi_str + (last_token.equals("\n") ? "" : lsep)
			      + (st.ttype == StreamTokenizer.TT_WORD ? st.sval : last_token);
			  lsep 			= last_token.equals("\n") ? "" : " ";
			}
			st.eolIsSignificant(false);

			value = multi_str.trim();

			break;
		      }
		    // In versioned files, ordinary values go back to the while loop and are read past. The
		    // param then ends when the next token is neither name nor value.
		    continue;
		}
		else{

		  //ensure that the $ char gets to '\n'
		  String temp			= "";
		  String char_substr		= "";

		  for (int si			= 0; si<value.length(); si++){
		    char_substr 			= value.substring(si, si+1);
		    if(char_substr.equals("$")){
		      temp 		+= "\n";
		    }else{
		      temp		+= char_substr;
		    }
		  }
		  value = temp;
		}

		break;
	      }
	      else { 
	    	  // The first token that is neither name nor value ends the param.
	    	  break;
	      }
	    }
	    ParseHolder parseHold = new ParseHolder( name, value);
	    // store in hashtable
	    sym_to_wptr.put(parseHold.propertyName,parseHold);
	  }
	  // Read the next token
	  str = nextToken(st);
	} while(str != null);

	eofError(st);
      }


	/**
	 * Keywords are matched exactly, while tokens arrive lowercased, so a keyword with capitals
	 * never matches.
	 */
	private int getKeyWordIndex(String key){

        for(int i=0;i<keyWords.length;i++){
	    if (key.equals(keyWords[i]))
	    	return i;
        }
        return -1;
    }

	public Vector getKeyWordVector(String key){

    	for(int i=0;i<keyWords.length;i++){
        	if (key.equals(keyWords[i]))
			return keyWordVectors[i];
        }

        return null;
    }


    public String[] getKeyWords(){
        return keyWords;
    }

    public void initParse (Applet applet, String file, String[] theKeyWords){
        this.applet = applet;
	setKeyWords(theKeyWords);
        fileNameAbsPath = file;
        try{
            load(fileNameAbsPath);
            inited = true;
        }catch (Exception e){
        }
    }


    public boolean isInited(){
        return inited;
    }

    /**
     * Examine the file's keyWords.
     */
    void load (StreamTokenizer st)  throws IOException {
	// Initialize token stream
	st.wordChars ('!', '}');
	st.quoteChar ('\"');
	st.ordinaryChar('=');
	st.ordinaryChar('<');
	st.ordinaryChar('>');

	// Parse file
	String 	str;
	StringBuffer buf = new StringBuffer ();
	Object obj		= null;
	int keyWord_index	= 0;


        // version is static, so every parse resets it for all instances.
        ParseConfig.version = " ";

	// Read tokens until the end of the file
	while ((str = nextToken (st)) != null)
        {
	     //check if it is the version tag
	   if (str.equals("version"))
	      {
		 nextToken (st);
		 // Skips the '=' and reads the version value.
		 ParseConfig.version = nextToken (st);

		 // Read the next token
		 str = nextToken (st);
	   }


	   //Determine the keyWord and the keyWord index in the array of keyWords.
	   keyWord_index	= getKeyWordIndex(str);
	   // Unknown tags are skipped one token at a time.
	   if(keyWord_index != -1){
	     fillUpVector( keyWord_index, st);
	   }
	}//end while
    }



    /**
     * Examine the file's keyWords.
     */
    void load (String theFile)  throws Exception{

	// Each keyword gets its own vector, so results line up by index with keyWords.
	keyWordVectors = new Vector[keyWords.length];
	for(int i=0;i<keyWords.length;i++)
            keyWordVectors[i] = new Vector();


	StreamTokenizer st;

	// Open map file
  	if(applet != null){
	  try{
	    InputStream in;
            in = (new URL (applet.getCodeBase() + fileNameAbsPath)).openStream ();
	    InputStreamReader  inR = new InputStreamReader(in);
	    st = new StreamTokenizer (new BufferedReader(inR));
	  }catch (Exception e){
	    try{
		InputStream in;
                in = (new URL (applet.getDocumentBase().getProtocol(),
                               applet.getDocumentBase().getHost(),
                               applet.getDocumentBase().getPort(),
                               "/" + fileNameAbsPath)).openStream ();

		InputStreamReader  inR = new InputStreamReader(in);
		st = new StreamTokenizer (new BufferedReader(inR));
	    }catch (Exception ee) {
		System.err.println ("Cannot open file: "+fileNameAbsPath+": "+ee);
		throw ee;
	    }//try-catch


	  }//try-catch

	}else{
	  try
          {
	      InputStream in;
              in = (new URL ("file","","//" + fileNameAbsPath) ).openStream();
	      InputStreamReader  inR = new InputStreamReader(in);
	      BufferedReader aBufferedReader = new BufferedReader(inR);
	      st = new StreamTokenizer (aBufferedReader);
          }catch (Exception e) {
	      System.err.println ("Cannot open file: "+fileNameAbsPath+": "+e);
	      throw e;
          }//try-catch

      }//end if-else

      //Load the st and extract all the elements that are of interest
      try {
	  load(st);
      }
      catch (IOException e){
	  System.err.println ("Reading map file: "+fileNameAbsPath+": "+e);
	  throw e;
      }//try-catch

    }

    /**------------------------------------------------------------------------------------**/

    String nextToken(StreamTokenizer st) throws IOException {

	// Reads one logical token. A tag returns its lowercased name, with "/" in front for a closing
	// tag. Words are lowercased, and quoted strings keep their case.
	if(st.nextToken() == StreamTokenizer.TT_EOF){
	  return null;
	}
	if (st.ttype == '<') {
	  st.nextToken();

	  if (st.ttype == StreamTokenizer.TT_WORD){

	      if (st.sval.equals("/") == false) return st.sval.toLowerCase();
	      else {
		  st.nextToken();
		  if (st.ttype == StreamTokenizer.TT_WORD) return ("/" 
		          + st.sval.toLowerCase());
		  else error( "< / ? in map",st);
	      }
	  }else{
	      error( "< ? in map",st);
	  }
	}


	if (st.ttype == StreamTokenizer.TT_WORD){
	    return st.sval.toLowerCase();
	}else if (st.ttype == StreamTokenizer.TT_NUMBER){

	    // Numbers are cut to ints, so "1.5" becomes "1".
	    return Integer.toString((int) (st.nval));
	}else if(st.ttype == '"'){
	    return st.sval;
	}else{
            char c = (char)st.ttype;

	    return ((new Character(c)).toString());
        }
    }//end method

/*-------------------------------------------------------------------------------------*/

      String param(StreamTokenizer st) throws IOException{
	String		tok = nextToken(st);

	// error always throws, so a missing '=' ends the parse.
	if (tok == null || !tok.equals("=")) error("Invalid parameter",st);


	String value = nextToken(st);
	if (value==null) error("Premature EOF?",st);



	return value;
      }//end method



    private void setKeyWords(String []keywords){
        keyWords = keywords;
    }

}
