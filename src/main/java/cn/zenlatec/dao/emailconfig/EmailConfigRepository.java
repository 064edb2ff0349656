/*
 * Spring Data repository for EmailConfig rows keyed by their String id.
 */
package cn.zenlatec.dao.emailconfig;

import cn.zenlatec.dao.utils.YueRepository;
import cn.zenlatec.data.pojo.EmailConfig;

public interface EmailConfigRepository extends YueRepository<EmailConfig, String> {
}
