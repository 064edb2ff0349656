package cn.zenlatec.service.strategy;

import cn.zenlatec.data.ZenlatecFile;
import cn.zenlatec.data.result.R;

import jakarta.servlet.http.HttpServletRequest;

/**
 * upload reads the file from the raw servlet request. delete works from a stored ZenlatecFile
 * entity.
 */
public interface YueFileStrategy {
    R<String> upload(HttpServletRequest httpServletRequest);

    R<String> delete(ZenlatecFile file);
}
