/*
 * Declares one upload operation that takes the raw servlet request and returns a String result.
 */
package cn.zenlatec.service.upload;

import cn.zenlatec.data.result.R;

import jakarta.servlet.http.HttpServletRequest;

public interface UploadFileService {

    /**
     * 文件上传服务
     */
    R<String> upload(HttpServletRequest httpServletRequest);

}
