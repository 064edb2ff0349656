/*
 * Serves the upload-configuration management endpoints under /manage/file/config, with the base
 * controller typed by YueFileConfig and FileConfigRepository. It adds one endpoint that lists the
 * selectable storage types.
 */
package cn.zenlatec.controller;

import cn.zenlatec.dao.FileConfigRepository;
import cn.zenlatec.data.UPLOADTYPE;
import cn.zenlatec.data.YueFileConfig;
import cn.zenlatec.data.result.R;
import cn.zenlatec.model.controller.SingleModelController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manage/file/config")
public class FileConfigController extends SingleModelController<YueFileConfig, FileConfigRepository> {

    @GetMapping("/type")
    public R<List<Map<String, String>>> type() {
        // Map.of builds immutable entries and throws on null, so a null getType() would fail here;
        // the order of the adds is the order the client receives.
        List<Map<String, String>> list = new ArrayList<>();
        list.add(Map.of("id", UPLOADTYPE.LOCAL.getType(), "title", "本地存储"));
        list.add(Map.of("id", UPLOADTYPE.ALYOSS.getType(), "title", "阿里云OSS"));
        list.add(Map.of("id", UPLOADTYPE.HWOBS.getType(), "title", "华为OBS"));
        list.add(Map.of("id", UPLOADTYPE.MINIO.getType(), "title", "Minio云存储"));
        // The four entries go back as the data of a success result.
        return R.<List<Map<String, String>>>builder().success().data(list).build();
    }

    /**
     * These overrides return the path, display name and parent group text that the base class
     * declares.
     */
    @Override
    public String getUrl() {
        return "/file/config";
    }

    @Override
    public String getName() {
        return "上传配置";
    }

    @Override
    public String getParent() {
        return "文件管理";
    }
}
