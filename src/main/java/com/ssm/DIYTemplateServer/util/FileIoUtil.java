/*
 * Streams a local PDF or MP4 file into the servlet response, with one small helper that reads any
 * stream into bytes. Both streaming methods map the type number to a content type, check that the
 * file exists and is readable, then read the whole file into one byte array and write it to the
 * response. Streams are closed in finally through safeClose. getFileIo resolves a name under a
 * relative "icons/" folder and writes errors as HTML text through ResponseUtils, while
 * getFileIoByUrl takes a full path and reports the outcome as a BaseResponse.
 */
package com.ssm.DIYTemplateServer.util;

import com.ssm.DIYTemplateServer.common.BaseResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**  
 * FileIoUtil  
 */
public class FileIoUtil {
	
  /**
   * Used only by the safeClose overloads to record close failures.
   */
  private static final Logger log = LoggerFactory.getLogger(FileIoUtil.class);
	  /**
	   * @throws IOException 
	   * getFileIo  
	   */  
	  public static void getFileIo(String category,int type,HttpServletRequest request,HttpServletResponse response)
			                         throws IOException {
		    // Type 1 (PDF_STATUS_TYPE) gives ".pdf" and "application/pdf", and type 0
		    // (MP4_STATUS_TYPE) gives ".mp4" and "video/mp4". Any other number writes the
		    // format-error text and returns before any file is touched.
		    String suffix = "";
		    String contentType="";
		    if(type == ParamUtil.PDF_STATUS_TYPE) {
		    	suffix = ParamUtil.PDF_TYPE;
		    	contentType = ParamUtil.PDF_CONTENTTYPE;
		    }else if(type == ParamUtil.MP4_STATUS_TYPE) {
		    	suffix = ParamUtil.MP4_TYPE;
		    	contentType = ParamUtil.MP4_CONTENTTYPE;
		    }else {
		    	ResponseUtils.renderHtmlText(response, EnumStatus.UPLOAD_FORMAT_ERROR.getMsg());
		    	return;
		    }
		    // The suffix is added before trim, so "report" with type 1 becomes "icons/report.pdf",
		    // resolved against the process working directory.
		    category=category+suffix ;
			File file =new  File("icons/" + category.trim());
	   		// A missing or unreadable file produces the FILE_NULL message as the body, and the
	   		// method returns without opening a stream.
	   		if(!file.exists() || !file.canRead()){
	   			ResponseUtils.renderHtmlText(response, EnumStatus.FILE_NULL.getMsg());
	   			return;
	   		}
	   		
		   		byte[] data = new byte[0];
		   		FileInputStream inputStream = null;
		   		OutputStream stream = null;
		   		try{
		   		  inputStream = new FileInputStream(file);
		   		  // The buffer is sized from the file length, so the whole file is held in memory
		   		  // before anything is written.
		   		  data = new byte[(int)file.length()];
		   		  inputStream.read(data);
		   		  // The content type is set before getOutputStream and the write, because headers
		   		  // cannot change once the body starts being sent.
		   		  response.setContentType(contentType);
		   		  stream=response.getOutputStream();
		   		  stream.write(data);
		   		  stream.flush();
		   		}finally {
	   		      // safeClose already checks each stream for null on its own, so this guard only
	   		      // skips a call where both are null.
	   		      if(inputStream!=null || stream!=null) {
	   			      safeClose(inputStream, stream);
	   		      }    
		   		}
	   		}
	  
	   /**
	     * getFileIoByUrl  
	     */  
	    public static BaseResponse getFileIoByUrl(String pdfUrl,int type,HttpServletRequest request,HttpServletResponse response) 
	    		             throws Exception {
		    // Same type mapping as getFileIo, but errors come back as BaseResponse values with
		    // OPERATION_FAIL's code. The type is checked first, so a bad type with a blank path
		    // reports the format error.
		    String contentType="";
		    if(type == ParamUtil.PDF_STATUS_TYPE) {
		    	contentType = ParamUtil.PDF_CONTENTTYPE;
		    }else if(type == ParamUtil.MP4_STATUS_TYPE) {
		    	contentType = ParamUtil.MP4_CONTENTTYPE;
		    }else {
		    	return new BaseResponse(EnumStatus.OPERATION_FAIL.getCode(),
	  	                              EnumStatus.UPLOAD_FORMAT_ERROR.getMsg());
		    }
	    	if(StringUtils.isBlank(pdfUrl)) {
	    		return new BaseResponse(EnumStatus.OPERATION_FAIL.getCode(),
                                EnumStatus.DATA_NULL.getMsg());
	    	}
	    	// pdfUrl is used as a local file path; no network request is made here.
	    	File file =  new File(pdfUrl);
	    	if(!file.exists() || !file.canRead()){
	    		return new BaseResponse(EnumStatus.OPERATION_FAIL.getCode(),
	                                   EnumStatus.FILE_NULL.getMsg());
			    }
	    	
	    		FileInputStream inputStream = null;
		   		OutputStream outStream = null;
		   		byte[] data=new byte[0];
	    		try {
	    			inputStream = new FileInputStream(file);  
		            // Only inputStream goes to safeClose; closing it releases the file that the
		            // buffered wrapper reads from.
		            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
			        data = new byte[(int)file.length()];
		            bufferedInputStream.read(data);
		  		    response.setContentType(contentType);
		  		    outStream=response.getOutputStream();
		  		    outStream.write(data);
		  		    outStream.flush();
					}finally {
		  		    safeClose(inputStream, outStream);
					}
	    	// Reached only after the data has been written and flushed. An exception propagates to
	    	// the caller after finally has closed the streams.
	    	return new BaseResponse(EnumStatus.OPERATION_SUCCESS.getCode(),
                                 EnumStatus.OPERATION_SUCCESS.getMsg());
	    		}
			  	    /**
	     * 将输入流读取为字节数组
	     * @throws IOException 
	     */  
	    public static byte[] readInputStream(InputStream inputStream) 
	    		        throws IOException {
			// Reads in 1024-byte chunks until read returns -1, so a 2500-byte stream takes reads
			// of 1024, 1024 and 452 bytes. The caller's stream is left open.
			byte[] buffer = new byte[1024];  
	        int len = 0;  
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        while ((len = inputStream.read(buffer)) != -1) {
	        	bos.write(buffer, 0, len);
	        }
	        bos.close();
	        return bos.toByteArray();
	    } 
	    
	    /**
	     *  safeClose  at log 
	     * @param stream 
	     * @param fis 
	     */  
	    public static void safeClose(FileInputStream fis,OutputStream stream){
	        if (fis != null) {
	            try {
	            	fis.close();
	            } catch (IOException e) {
	                log.error("文件流关闭失败" + e);
	            }
	        }
	        if(stream != null){
	        	try {
	        		stream.close();
	        		}catch (IOException e) {
	                  log.error("输出流关闭失败" + e);
	                }
	        }
	    }
	    
	    /**
	     *  safeClose  at log 
	     */  
	    public static void safeClose(InputStream fis,OutputStream stream){
	        if (fis != null) {
	            try {
	            	fis.close();
	            } catch (IOException e) {
	                log.error("文件流关闭失败" + e);
	            }
	        }
	        if(stream != null){
	        	try {
	        		stream.close();
	        		}catch (IOException e) {
	                  log.error("输出流关闭失败" + e);
	                }
	        }
	    }
	}
