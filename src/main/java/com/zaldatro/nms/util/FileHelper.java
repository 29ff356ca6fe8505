/*
 * File utilities for recreating an empty file, summing sizes, copying a file or a whole tree, and
 * deleting a tree. The size, tree-copy and delete methods recurse through listFiles, and both copy
 * methods move bytes with a FileChannel transferTo loop.
 */
package com.zaldatro.nms.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileHelper
{
	//创建文件
	public static boolean createFile(File file) throws IOException
	{
		File fileParent = file.getParentFile();
		if (fileParent != null && !fileParent.exists()) 	//建立目录
			fileParent.mkdirs();
		// An existing file is removed first so createNewFile can make a fresh empty one. The
		// returned value is createNewFile's result.
		if(file.exists()) file.delete();					//删除旧文件
		return file.createNewFile();
	}
	
	//获得文件和目录的大小（字节）
    public static long getFileSize(File file)
    {            
        long fileSize=0;
        // A directory's size is the sum of its children's sizes, found by recursing into
        // subdirectories; the directory entry itself adds nothing.
        if(file.isDirectory())		//目录，递归
        {
        	for(File fileChild : file.listFiles())
        		fileSize += getFileSize(fileChild);
            return fileSize;
        }
        else
        {
            fileSize= file.length();
            return fileSize;
        }
    } 
    
    //拷贝文件
    public static boolean copyFile(File input, File output) 
    {  
        if(!input.isFile())  return false;  
        // An existing output that is not a regular file is refused; a missing output is created by
        // the stream.
        if(output.exists() && !output.isFile())   return false;  
      
        FileChannel in = null;  
        FileChannel out = null;  
        try 
        {  
            in = new FileInputStream(input).getChannel();  
            out = new FileOutputStream(output).getChannel();  
            long size = in.size(), pos = 0;
            // transferTo may move fewer bytes than asked, so the loop continues from the new
            // position until the whole size is copied.
            while (pos < size)
                pos += in.transferTo(pos, size - pos, out);
        }
        catch (Exception e) { return false;}
        finally
        {  
            try{if(in != null) in.close();}  
            catch (Exception e){ }

            try{if(out != null) out.close();}  
            catch (Exception e){}  
        }  
        // Errors while closing are ignored, so true is returned once the transfer loop has
        // finished.
        return true;  
    }

    //拷贝文件或目录到目标目录下，返回拷贝的大小
	public static long copyFile2(File copiedFile, File destination) throws Exception
    {
        long copiedFileSize=0;
        // The copy keeps the source's name inside destination, which must therefore be a
        // directory. The return value is the byte total of all copied files, measured on the
        // copies.
        File fileDst = new File(destination.getAbsolutePath() + File.separator + copiedFile.getName());
        if(copiedFile.isDirectory())		//文件夹，递归
        {
            fileDst.mkdir();

            for(File fileChild : copiedFile.listFiles())
            	copiedFileSize += copyFile2(fileChild, fileDst);
        }
        else
        {
	        FileChannel in = null;
	        FileChannel out = null;
	        
	        try
	        {
	            in = new FileInputStream(copiedFile).getChannel();
	            out = new FileOutputStream(fileDst).getChannel();
	            long size = in.size(), pos = 0;
	            while (pos < size)
	                pos += in.transferTo(pos, size - pos, out);
	            copiedFileSize = fileDst.length();
	        }
	        catch (Exception e){throw new Exception(copiedFile.getName());}
	        finally
	        {
	        	// Any failure while copying or closing is rethrown as a plain Exception whose
	        	// message is the source file's name.
	        	try{if(in != null) in.close();}
	        	catch(Exception e){	throw new Exception(copiedFile.getName());}
	        	try{if(out != null) out.close();}
	        	catch(Exception e){	throw new Exception(copiedFile.getName());}
	        }       
        }
        
        return copiedFileSize;
    }
    
  	public static boolean deleteFile(File file)
  	{       
        if (file.isDirectory()) 
        {
            for (File f : file.listFiles()) 
                deleteFile(f);
        }
        // Children are removed first because File.delete fails on a non-empty directory. The
        // result is true when the file still exists, so true means deletion failed.
        file.delete();
        return file.exists();
  	}
    
}
