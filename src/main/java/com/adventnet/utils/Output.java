/*
 * Routes line output and error output through two static, swappable streams that start as standard
 * out and standard err. put and err append a newline, encode the text with the platform default
 * charset, then write and flush. Any write or close failure is reported on System.out rather than
 * thrown.
 */
package com.adventnet.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  Class Output
 *  Purpose 		Static class for writing to an output stream
 *  				to the user. Default is STDOUT.
 **/

public class Output{
    static OutputStream output_stream		= System.out;
    static OutputStream error_stream	= System.err;
    
    public static void close(){
	try{
	    // If closing the output stream throws, the error stream is left open.
	    Output.output_stream.close();
	    Output.error_stream.close();
	}
	catch(Exception anException){
	    System.out.println("Error in writing to Stream :"+anException.toString());
	}
    }
    
    public static void closeErrorStream(){
	
	try{
	    Output.error_stream.close();
	}
	catch(Exception anException){
	    System.out.println("Error in closing error Stream :"+anException.toString());
	}
    }
    
    public static void closeOutputStream(){
	try{
	    Output.output_stream.close();
	}
	catch(Exception anException){
	    System.out.println("Error in closing output Stream :"+anException.toString());
	}
    }
    
    public static void err(String aLineBuffer){
	if(aLineBuffer==null) return;
	
	byte []aByte	= (aLineBuffer+"\n").getBytes();
	try{
	    Output.error_stream.write(aByte);
	    Output.error_stream.flush();
	}
	catch(Exception anException){
	    System.out.println("Error in writing to error Stream :"+anException.toString());
	}
    }
    
    public static void put(String aLineBuffer){
	// A null line is dropped, while an empty one still writes a bare newline.
	if(aLineBuffer==null) return;
	
	byte []aByte	= (aLineBuffer+"\n").getBytes();
	
	try{
	    Output.output_stream.write(aByte);
	    Output.output_stream.flush();
	}
	catch(Exception anException){
	    System.out.println("Error in writing to output Stream :"+anException.toString());
	}
    }
    
    public static void setErrorFile(String aFileName)
    throws IOException{
	try{
	    // The new FileOutputStream replaces the current stream without closing it and truncates an
	    // existing file. If the open fails, the old stream stays in place and the exception goes
	    // to the caller.
	    Output.error_stream = new FileOutputStream(aFileName);
	}	
	catch(IOException anException){
	    throw anException;
	}
    }
    
    public static void setErrorStream(OutputStream aStream){
	Output.error_stream = aStream;
    }
    
    public static void setOutputFile(String aFileName)
    throws IOException{
	try{
	    Output.output_stream = new FileOutputStream(aFileName);
	}	
	catch(IOException anException){
	    throw anException;
	}
    }
    
    public static void setOutputStream(OutputStream aStream){
	Output.output_stream = aStream;
    }
}
