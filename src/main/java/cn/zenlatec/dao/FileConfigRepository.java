/*
 * Repository for YueFileConfig keyed by String ids; it adds no methods of its own.
 */
package cn.zenlatec.dao;

import cn.zenlatec.dao.utils.YueRepository;
import cn.zenlatec.data.YueFileConfig;

public interface FileConfigRepository extends YueRepository<YueFileConfig, String> {

}
