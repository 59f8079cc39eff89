/*
 * Connects to an FTP server and uploads one local file, resuming a partial remote copy where it
 * can. connect must run first: it creates the FTPClient kept in the ftpClient field that upload
 * then uses, and sets that field to null when the server's last reply is not positive. upload
 * creates missing remote directories, then compares remote and local sizes to skip the file,
 * delete the remote copy, append from an offset or store a new file. It records the outcome as an
 * UploadResult, and only three outcomes lead to deleting the local file.
 */
package com.bratador.analysis;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketException;

/**
 * 实现文件的上传。
 */
public class FtpUploader {
   /**
    * Written by connect and read by upload; each connect call replaces any earlier client.
    */
   FTPClient ftpClient = null;
   
   public FTPClient connect(String ftpUrl, String ftpUserName, String ftpPassword, int ftpPort) {
        String errorMsg = "";
        SjkUtils.logDebug(FtpUploader.class,
                  "getFTPClient： url = " + ftpUrl
                + "    ftpUserName: " + ftpUserName
                + "    ftpPassword: ******"
                + "    ftpPort: " + ftpPort
        );

        try {
            ftpClient = new FTPClient();
            SjkUtils.logDebug(FtpUploader.class,
                    "start connect ftp server.");

            ftpClient.connect(ftpUrl, ftpPort);
            // Both credentials are trimmed, so leading or trailing spaces in the configured values
            // are not sent.
            ftpClient.login(ftpUserName.trim(), ftpPassword.trim());
            ftpClient.setBufferSize(8192);
            // 3*600000 ms is 1,800,000 ms, thirty minutes, used for the data, connect and default
            // timeouts alike.
            ftpClient.setDataTimeout(3*600000);
            ftpClient.setConnectTimeout(3*600000);
            ftpClient.setDefaultTimeout(3*600000);
            // Passive mode makes the client open the data connections, which works when the device
            // cannot accept incoming connections.
            ftpClient.enterLocalPassiveMode();
            // Binary type sends the bytes unchanged, which the size comparison in upload relies
            // on.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            
            // The reply code checked is that of the last command sent, here the TYPE command from
            // setFileType.
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
               SjkUtils.logInfo("FTP 连接失败！   ftpClient.getReplyCode() = " + ftpClient.getReplyCode());
                ftpClient.logout();
                ftpClient.disconnect();
                // Clearing the field makes connect return null after a non-positive reply.
                ftpClient = null;
            } else {
               SjkUtils.logInfo("");
            }

        } catch (SocketException e) {
            // SocketException is a subclass of IOException, so it must be caught first to get its
            // own message.
            errorMsg = "FTP的IP地址可能错误，请正确配置 ";
            SjkUtils.logExceptionWithMessage(FtpUploader.class, errorMsg, e);
        } catch (IOException e) {
            // errorMsg is still empty on this path.
            SjkUtils.logExceptionWithMessage(FtpUploader.class, errorMsg, e);
        }
        // After an exception the client created in the try is still returned, so a non-null result
        // does not prove a usable connection.
        return ftpClient;
    }
   
    /**
     * 上传文件
     *
     * @param filename 本地文件路径
     * @param remoteFilename 上传到ftp的文件名
     */
    public void upload(String filename, String remoteFilename) {
       FileInputStream remoteFileInput = null;
       File file = null;
       // With no slash in remoteFilename the whole name is used as the remote file name in the
       // current working directory.
       String fileName = remoteFilename;
       SjkUtils.logDebug(FtpUploader.class,
              "local = " + filename + " remote = " + remoteFilename
       );
       UploadResult uploadResult = null;
       try{
           // 判断远程目录是否存在，没有则创建目录。
           if(remoteFilename.contains("/"))
           {
              String pWorkDir = ftpClient.printWorkingDirectory();
              SjkUtils.logDebug(FtpUploader.class,
                     "local = " + filename + " ftpClient.printWorkingDirectory() 1= " + pWorkDir
              );

              // A path with a slash is resolved from the server root, whatever directory the
              // session was in.
              ftpClient.changeWorkingDirectory("/");
              pWorkDir = ftpClient.printWorkingDirectory();
              SjkUtils.logDebug(FtpUploader.class,
                     "local = " + filename + " ftpClient.printWorkingDirectory() 2= " + pWorkDir
              );
              //带路径，先创建目录

              fileName = remoteFilename.substring(remoteFilename.lastIndexOf("/")+1);

              // For remoteFilename "a/b/c.txt" fileName becomes "c.txt" and remoteDir "a/b/",
              // keeping the trailing slash that the segment loop below relies on.
              String remoteDir = remoteFilename.substring(0,remoteFilename.lastIndexOf("/")+1);

              // A remoteDir of exactly "/" means the file sits in the root, which is already the
              // working directory.
              if(!remoteDir.equalsIgnoreCase("/")) {
                 // The whole path is tried in one step first; only if that fails is it walked one
                 // segment at a time.
                 if (!ftpClient.changeWorkingDirectory(remoteDir)) {
                    int start = 0;
                    int end = 0;
                    // A leading slash is skipped so the first segment is not empty.
                    if (remoteDir.startsWith("/")) {
                       start = 1;
                    }
                    end = remoteDir.indexOf("/", start);
                    while (true) {
                       // Indices come from remoteDir but cut remoteFilename, which works because
                       // remoteDir is its prefix. For "/a/b/" the loop takes "a" with start 1 and
                       // end 2, then "b" with start 3 and end 4; each change is relative, so it
                       // moves one level down.
                       String subDirectory = remoteFilename.substring(start, end);
                       if (!ftpClient.changeWorkingDirectory(subDirectory)) {
                          // 远程目录不存在，则先创建目录
                          if(ftpClient.makeDirectory(subDirectory)) {
                             ftpClient.changeWorkingDirectory(subDirectory);
                             SjkUtils.logDebug(
                                    FtpUploader.class,
                                    "local = " + filename + " 创建目录成功"
                             );
                          }else{
                             SjkUtils.logDebug(
                                    FtpUploader.class,
                                    "local = " + filename + ""
                             );
                             // A failed makeDirectory sets a result but the loop still goes on to
                             // the next segment; the non-null result then skips the upload step.
                             uploadResult = UploadResult.Create_Directory_Fail;
                          }
                       }
                       start = end + 1;
                       end = remoteDir.indexOf("/", start);

                       // 检查所有目录是否创建完毕
                       if (end <= start) {
                          break;
                       }
                    }
                 }
              }
           }
           // Upload is tried only when directory setup produced no result.
           if(uploadResult == null)
           {
               // The name is looked up in the current working directory; exactly one match counts
               // as an existing remote copy, and any other count goes to a fresh upload.
               FTPFile[] ftpFiles = ftpClient.listFiles(fileName);
               SjkUtils.logDebug(
                  FtpUploader.class,
                  "local = " + filename + " remoteFileName = " + fileName + "   检查远程是否存在文件" +
                     " files.length = " + ftpFiles.length
               );

               if (ftpFiles.length == 1) { // 远程存在文件.
                 long remoteSize = ftpFiles[0].getSize();
                 File f = new File(filename);
                 long localSize = f.length();
                 SjkUtils.logDebug(
                      FtpUploader.class,
                      "local = " + filename + " 远程文件大小 remoteSize = " + remoteSize + "     localSize = " + localSize
                 );
                 // Equal sizes are treated as a complete copy, so nothing is sent and the local
                 // file is later deleted.
                 if (remoteSize == localSize) {
                    SjkUtils.logDebug(
                          FtpUploader.class,
                          "local = " + filename + " 远程存在  local file 删除成功!  "
                    );
                    uploadResult = UploadResult.File_Exits;
                 }
                 // 远程服务器文件大小 > 当前 需要上传的文件大小, 则不需要断点续传，删除远程文件
                 else if (remoteSize > localSize) {
                     // A remote copy bigger than the local file is deleted and nothing is uploaded
                     // in this call; the local file is kept.
                     boolean remoteDelete = ftpClient.deleteFile(fileName);
                     SjkUtils.logDebug(
                           FtpUploader.class,
                           "local = " + filename + " 远程比本地大  remote file 删除成功!  " + remoteDelete
                     );
                     uploadResult = UploadResult.Remote_Bigger_Local;
                  }
                 else {
                    // 采用断点续传，上传数据
                    remoteFileInput = new FileInputStream(filename);
                    // The bytes already on the server are skipped locally before appending, e.g.
                    // remote 4,000 and local 10,000 bytes leaves 6,000 to send. If skip returns a
                    // different count nothing is sent and uploadResult stays null.
                    if (remoteFileInput.skip(remoteSize) == remoteSize) {
                        ftpClient.setRestartOffset(remoteSize);
                        //上传文件
                        if (ftpClient.appendFile(fileName, remoteFileInput)) {
                            SjkUtils.logDebug(
                                  FtpUploader.class,
                                  "local = " + filename + " FTP断点续传 成功!"
                            );
                            uploadResult = UploadResult.Upload_From_Break_Success;
                        }
                        else {
                            SjkUtils.logDebug(
                                  FtpUploader.class,
                                  "local = " + filename + ""
                            );
                           uploadResult = UploadResult.Upload_From_Break_Failed;
                        }
                    }
                 }
              } else {  // 远程不存在此文件，则直接上传
                  // No matching remote copy, so the whole file is stored as new.
                  remoteFileInput = new FileInputStream(filename);
                  if(ftpClient.storeFile(fileName, remoteFileInput)) {
                     SjkUtils.logInfo("FTP 上传成功 fileName = " + fileName);
                     SjkUtils.logDebug(
                           FtpUploader.class,
                           "local = " + filename + " 远程不存在 local file 上传成功!  "
                     );
                    uploadResult = UploadResult.Upload_New_File_Success;
                  } else {
                      SjkUtils.logDebug(
                           FtpUploader.class,
                           "local = " + filename + " 远程不存在 local file 上传失败!  "
                     );
                     uploadResult = UploadResult.Upload_New_File_Failed;
                  }
                  remoteFileInput.close();
              }
              // 重新上传.
              if (uploadResult == UploadResult.Upload_From_Break_Failed) {
                 // After a failed append the partial remote copy is deleted and the whole file
                 // stored again; if the delete fails the result becomes Delete_Remote_Failed and
                 // nothing is re-sent.
                 if(!ftpClient.deleteFile(fileName)) {
                    uploadResult = UploadResult.Delete_Remote_Failed;
                 }else {
                    remoteFileInput = new FileInputStream(filename);
                    if(ftpClient.storeFile(fileName, remoteFileInput)) {
                      uploadResult = UploadResult.Upload_New_File_Success;
                       SjkUtils.logDebug(
                             FtpUploader.class,
                             "local = " + filename + " 实现断点续传失败后，重新上传成功!"
                       );
                    }else {
                     uploadResult = UploadResult.Upload_New_File_Failed;
                       SjkUtils.logDebug(
                             FtpUploader.class,
                             "local = " + filename + " 实现断点续传失败后， 重新上传失败!  "
                       );
                    }
                    remoteFileInput.close();
                 }
              }
           }
       }
       catch (Exception e) {
           SjkUtils.logExceptionWithMessage(
              FtpUploader.class,
              "local = " + filename + " Upload_File_Failed  = ",
              e
           );
           // Any exception in the steps above replaces whatever result was set before it.
           uploadResult = UploadResult.Upload_File_Failed;
       }
       finally {
          // uploadResult is null only when the skip before resuming returned a short count.
          if(uploadResult != null)
          {
             SjkUtils.logDebug(
                FtpUploader.class,
                "local = " + filename + " upload result  = " + uploadResult
             );
 
             // 以下结果删除本地文件
             switch (uploadResult)
             {
               // The local file is deleted only for these three outcomes, where the server holds a
               // full copy; every other result leaves it on disk.
               case Upload_New_File_Success:
               case File_Exits:
               case Upload_From_Break_Success:
               {
                  file = new File(filename);
                  boolean deleteFile = file.delete();
                  SjkUtils.logDebug(
                     FtpUploader.class,
                     "local = " + filename + " upload result  = " + uploadResult
                        + "  file.delete() =" + deleteFile
                  );
                  break;
               }
             }
          }
          else
          {
             SjkUtils.logDebug(
                FtpUploader.class,
                "local = " + filename + " upload result  ==  null"
             );
          }
       }
    }

    // 上传结果状态
    enum UploadResult {
       Upload_File_Failed,         //上传文件失败. 流程中产生了异常，不能继续处理

       Upload_New_File_Success,    //文件不存在，直接上传,成功
       Upload_New_File_Failed,     //文件不存在，直接上传，失败

       Delete_Remote_Failed,       //远程文件存在，删除失败

       Upload_From_Break_Success,  //断点续传，成功上传
       Upload_From_Break_Failed,   //断点续传，上传失败

       File_Exits,                 //远程文件存在，并且完整，无需重新上传
       /**
        * This outcome does not re-upload in the same call.
        */
       Remote_Bigger_Local,        //远程文件比本地大，已删除远程文件
       Create_Directory_Fail      //在上传  的时候，创建文件夹失败
    }
}
