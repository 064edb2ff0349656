package cn.zenlatec.dao;

import cn.zenlatec.dao.utils.YueRepository;
import cn.zenlatec.data.Notice;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * Repository for Notice entities with String ids; the query names the entity YueNotice.
 */
public interface NoticeRepository extends YueRepository<Notice,String> {

    // Notices whose comma-separated roleIds list contains the given role id
    @Query("select notice from YueNotice notice where find_in_set(?1,notice.roleIds)>0")
    List<Notice> findAllByRoleIdsIsIn(String roleId);
}
