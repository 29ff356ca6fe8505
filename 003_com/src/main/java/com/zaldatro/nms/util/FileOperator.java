/*
 * Creates, measures and copies files and whole directory trees. Both copyFile overloads recurse
 * into directories and move file bytes through FileChannel.transferTo. The first reports problems
 * to the user through UIMessage and returns false. The second throws an Exception carrying the
 * file's name and returns the number of bytes copied.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileOperator {

    public FileOperator() {
    }


    /**
     * 建立fh，若已存在則先刪除，並建立其上層目錄.
     * @param fh File
     * @return boolean
     * @throws IOException 有可能無法創建
     */
    public static boolean createFile(File fh)
        throws IOException {
        // Missing parent directories are created first, and any existing file is deleted, so the
        // result is a new empty file.
        if (!fh.getParentFile().exists()) {
            fh.getParentFile().mkdirs();
        }

        if (fh.exists()) {
            fh.delete();
        }

        return fh.createNewFile();
    }

    /**
     * @param fh 要被檢查大小的檔案或資料夾
     * @return long
     */
    public static long getFileSize(File fh) {
        long fileSize = 0;

        // Sums file lengths recursively; directories themselves add nothing.
        if (fh.isDirectory()) {
            for (File fileChild : fh.listFiles()) {
                fileSize += FileOperator.getFileSize(fileChild);
            }
        } else {
            fileSize = fh.length();
        }

        return fileSize;
    }

    /**
     * @param msgShownComponent 異常時顯示訊息的元件
     * @param fileSrc 要複製的檔或資料夾
     * @param fileDst 目的地的檔案或目錄
     * @return boolean
     */
    public static boolean copyFile(Component msgShownComponent, File fileSrc, File fileDst) {
        // 不能從檔案夾複製到一個檔案
        if (fileSrc.isDirectory() && !fileDst.isDirectory()) {
            String msg = "cannot copy folder to file!!";

            UIMessage.showErrorMsg(msgShownComponent, msg);
            return false;
        }

        // A directory target means copying into it under the source's own name, e.g. "a.txt"
        // copied into "out" writes "out/a.txt".
        if (fileDst.isDirectory()) {
            fileDst = new File(fileDst.getAbsolutePath() + File.separator + fileSrc.getName());
        }

        if (fileSrc.isDirectory()) {
            // The new folder is a directory, so each child is copied into it under its own name;
            // the children's return values are not combined.
            fileDst.mkdir();

            for (final File fileChild : fileSrc.listFiles()) {
                FileOperator.copyFile(msgShownComponent, fileChild, fileDst);
            }

            return true;
        } else {
            FileChannel in, out;

            try {
                in = new FileInputStream(fileSrc).getChannel();
                out = new FileOutputStream(fileDst).getChannel();
                long size = in.size(), pos = 0;
                // transferTo may move fewer bytes than asked, so it repeats until the whole size
                // is written.
                while (pos < size)
                    pos += in.transferTo(pos, size - pos, out);
                in.close();
                out.close();
            } catch (Exception e) {
                String msg = Language.MsgSystem_File3 + "\n" + Language.Filename +
                             " : " + fileSrc.getName();

                UIMessage.showErrorMsg(msgShownComponent, msg);
                return false;
            }
        }

        return true;
    }

    /**
     * @param copiedFile 要複製的檔或資料夾
     * @param destination 目的地的目錄
     * @return long 檔案大小
     */
   public static long copyFile(File copiedFile, File destination) throws Exception {
       long copiedFileSize = 0;

       // destination must be a directory; the copy keeps the source's name.
       File fileDst = new File(destination.getAbsolutePath() + File.separator + copiedFile.getName());

       if (copiedFile.isDirectory()) {
           fileDst.mkdir();

           for (final File fileChild : copiedFile.listFiles()) {
               copiedFileSize += FileOperator.copyFile(fileChild, fileDst);
           }
       } else {
         FileChannel in = null, out = null;

         try {
           in = new FileInputStream(copiedFile).getChannel();
           out = new FileOutputStream(fileDst).getChannel();
           long size = in.size(), pos = 0;
           while (pos < size)
               pos += in.transferTo(pos, size - pos, out);

           // The count for a file is the destination's length after the transfer; a directory
           // returns the sum over its files.
           copiedFileSize = fileDst.length();
         } catch(Exception ex) {
           // Open, transfer and close errors all surface as an Exception whose message is only the
           // source file's name.
           throw new Exception(copiedFile.getName());
         } finally {
           try {if (in != null) in.close();}
           catch(Exception ex) { throw new Exception(copiedFile.getName()); }
           try {if (out != null) out.close();}
           catch(Exception ex) { throw new Exception(copiedFile.getName()); }
         }
       }
       return copiedFileSize;
   }


}
