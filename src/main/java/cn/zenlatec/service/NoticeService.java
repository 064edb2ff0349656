/*
 * Declares one call that returns a list of notices wrapped in R.
 */
package cn.zenlatec.service;

import cn.zenlatec.data.Notice;
import cn.zenlatec.data.result.R;

import java.util.List;

public interface NoticeService {
    R<List<Notice>> getNotice();
}
