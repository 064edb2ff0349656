package cn.zenlatec.dao;

import cn.zenlatec.dao.utils.YueRepository;
import cn.zenlatec.data.ZenlatecFile;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface FileRepository extends YueRepository<ZenlatecFile, String> {
    /**
     * Returns whole ZenlatecFile entities whose id is in the list. Ids with no matching row are
     * simply absent from the result.
     */
    @Query("select file from ZenlatecFile file where file.id in ?1")
    List<ZenlatecFile> findUrlByIdIn(List<String> ids);
}
