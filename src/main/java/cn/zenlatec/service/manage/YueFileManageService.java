package cn.zenlatec.service.manage;

import cn.zenlatec.data.ZenlatecFile;
import cn.zenlatec.data.result.R;
import cn.zenlatec.data.to.ListStringRequest;

/**
 * File records management. delete takes a list of ids and reports its outcome through R, not by
 * throwing.
 */
public interface YueFileManageService {

    /**
     * 保存文件
     *
     * @param file 文件
     */
    void save(ZenlatecFile file);

    /**
     * 删除文件
     *
     * @param stringRequest 要删除的文件
     * @return 删除结果
     */
    R<String> delete(ListStringRequest stringRequest);

}
