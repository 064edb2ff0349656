/*
 * Serves file records and storage operations. On each call it reads the storage type from the
 * stored config row, using LOCAL when no row exists, and looks up the YueFileStrategy bean of that
 * name. upload hands the request to that strategy. delete asks the strategy to remove each file
 * and only then deletes the records. A type with no bean answers a 500 R instead of throwing.
 */
package cn.zenlatec.service.impl;

import cn.zenlatec.dao.FileConfigRepository;
import cn.zenlatec.dao.FileRepository;
import cn.zenlatec.data.UPLOADTYPE;
import cn.zenlatec.data.YueFileConfig;
import cn.zenlatec.data.ZenlatecFile;
import cn.zenlatec.data.result.R;
import cn.zenlatec.data.to.ListStringRequest;
import cn.zenlatec.service.manage.YueFileManageService;
import cn.zenlatec.service.strategy.YueFileStrategy;
import cn.zenlatec.service.upload.UploadFileService;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Files go through the strategy (by bean name) of the stored storage type, LOCAL when none is stored.
 */
@Service
public class FileServiceImpl implements YueFileManageService, UploadFileService {
    @Autowired
    private FileRepository fileRepository;
    @Autowired
    private FileConfigRepository fileConfigRepository;
    @Autowired
    private Map<String, YueFileStrategy> strategies;

    /**
     * Persists a record built by a strategy; LocalFileStrategy calls this after writing the file.
     */
    @Override
    public void save(ZenlatecFile file) {
        fileRepository.save(file);
    }

    @Override
    public R<String> upload(HttpServletRequest httpServletRequest) {
        // The type is read on every call, so a config change applies to the next upload.
        String type = type();
        YueFileStrategy strategy = strategies.get(type);
        return strategy == null ? unsupported(type) : strategy.upload(httpServletRequest);
    }

    @Override
    public R<String> delete(ListStringRequest stringRequest) {
        String type = type();
        YueFileStrategy strategy = strategies.get(type);
        if (strategy == null) {
            return unsupported(type);
        }
        // Ids that match no record are skipped. The records are removed only after every strategy
        // call succeeds, so one failure keeps all the records, including those whose stored files
        // were already removed.
        List<ZenlatecFile> files = fileRepository.findUrlByIdIn(stringRequest.getIds());
        for (ZenlatecFile file : files) {
            R<String> result = strategy.delete(file);
            if (result.getCode() != 200) {
                return result;
            }
        }
        fileRepository.deleteAll(files);
        return R.<String>builder().success().build();
    }

    private String type() {
        return fileConfigRepository.findTopByIdNotNull().map(YueFileConfig::getType).orElse(UPLOADTYPE.LOCAL.getType());
    }

    private R<String> unsupported(String type) {
        return R.<String>builder().fail("暂不支持该存储方式: " + type).build();
    }
}
