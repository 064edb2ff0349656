/*
 * Returns notices for the logged-in user's role: JwtUtils supplies the user, and the repository
 * filters by that role id.
 */
package cn.zenlatec.service.impl;

import cn.zenlatec.config.token.JwtUtils;
import cn.zenlatec.dao.NoticeRepository;
import cn.zenlatec.data.Notice;
import cn.zenlatec.data.pojo.user.LoginUser;
import cn.zenlatec.data.result.R;
import cn.zenlatec.service.NoticeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NoticeServiceImpl implements NoticeService {
    @Autowired
    private JwtUtils jwtUtils;
    @Autowired
    private NoticeRepository noticeRepository;
    @Override
    public R<List<Notice>> getNotice() {
        LoginUser yueLoginUser = jwtUtils.getLoginUser();
        // find_in_set matches only a whole entry of the comma-separated roleIds, so role 1 does
        // not match a list "12,13".
        List<Notice> list = noticeRepository.findAllByRoleIdsIsIn(yueLoginUser.getRoleId());
        return R.<List<Notice>>builder().data(list).build();
    }
}
