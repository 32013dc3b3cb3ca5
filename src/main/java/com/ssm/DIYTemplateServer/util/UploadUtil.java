/*
 * Saves an uploaded image to a given path after checking its file name, in two forms: uploadImg
 * reports through BaseResponse and uploadImage returns a boolean. Both reject names not ending in
 * jpeg, bmp, jpg, png or gif. They then call deleteFile to remove any existing file at the path,
 * create missing parent folders, and write the upload with transferTo. deleteFile returns false in
 * every case, so the write step always runs once the name passes.
 */
package com.ssm.DIYTemplateServer.util;

import com.ssm.DIYTemplateServer.common.BaseResponse;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;

public class UploadUtil {
	

	private static final Logger log = Logger.getLogger(UploadUtil.class);

	public static BaseResponse uploadImg(MultipartFile multipartFile, String path) throws Exception{ 
		// Returned unchanged on success, so the success response carries whatever BaseResponse's
		// no-argument constructor sets.
		BaseResponse baseResponse=new BaseResponse();
		
		 String fn = multipartFile.getOriginalFilename();
		 if(StringUtils.isNotBlank(fn)){
			 // The match is case-sensitive and needs no dot: "photo.PNG" is rejected while "xpng"
			 // passes.
			 if(!fn.endsWith("jpeg") 
					 && !fn.endsWith("bmp") 
					 && !fn.endsWith("jpg") 
					 && !fn.endsWith("png") 
					 && !fn.endsWith("gif")){
				return new BaseResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.UPLOAD_FORMAT_ERROR.getMsg());
			 }
		// The call's purpose is deleting an old file first so the new upload replaces it; its
		// result is always false, so this block always runs.
		if(!deleteFile(path)){
			   File file = new File(path);
			   if(!file.getAbsoluteFile().getParentFile().exists()){
			      file.getAbsoluteFile().getParentFile().mkdirs();
		   }
		   try {
			   // A failed transfer becomes an UPLOAD_FAIL response and is not rethrown.
			   multipartFile.transferTo(file);
		   } catch (Exception e) {
			  log.error("上传失败！方法：uploadImg", e);
			  return new BaseResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.UPLOAD_FAIL.getMsg());
		   }
	  }
	}else{
		    return new BaseResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.FILE_NULL.getMsg());
	   }
	  return baseResponse;
	}
	
	/**
	 * 上传/更新图片
	 *
	 * @param multipartFile
	 * @param path
	 * @throws Exception
	 */
	public static boolean uploadImage( MultipartFile multipartFile, String path) throws Exception {
			
			// Same checks as uploadImg. A blank name, a rejected suffix or a failed transfer all
			// give false, and only a completed write gives true.
			String fn = multipartFile.getOriginalFilename();
			if (StringUtils.isNotBlank(fn)) {
				if (!fn.endsWith("jpeg") && !fn.endsWith("bmp")
						&& !fn.endsWith("jpg") && !fn.endsWith("png")
						&& !fn.endsWith("gif")) {
					return false;
				}
				if (!deleteFile(path)) {
					File file = new File(path);
					if (!file.getAbsoluteFile().getParentFile().exists()) {
						file.getAbsoluteFile().getParentFile().mkdirs();
					}
					try {
						multipartFile.transferTo(file);
						
					} catch (Exception e) {
						e.printStackTrace();
						log.error("上传失败！方法：uploadImg" + e.getMessage());
						return false;
					}
				}
			} else {
				return false;
			}
			return true;
		}

	
       /**
        * 删除file文件
        *
        * @param sPath 要删除的文件路径
        * @return 始终返回 false
        */
  public static boolean deleteFile(String sPath) {
            // Returns false whether the path was missing, deleted or a directory. Directories are
            // left in place, and delete's own result is ignored.
            boolean flag = false;
            File file = new File(sPath);
            // 路径存在且为文件则进行删除
            if (!file.exists()) {
              return  flag;
            }
            if (file.isFile()) {
              file.delete();
              return flag;
            }
     return  flag;
       }
	}
