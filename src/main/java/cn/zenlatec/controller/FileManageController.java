/*
 * Serves file-management endpoints under /manage/file, extending a generic CRUD controller typed
 * by ZenlatecFile and FileRepository. It adds a fixed catalogue of file categories and a bulk
 * delete whose result comes entirely from YueFileManageService. The three overrides return the
 * URL, name and parent values declared by the base class.
 */
package cn.zenlatec.controller;

import cn.zenlatec.annotation.log.Log;
import cn.zenlatec.annotation.vaild.Valid;
import cn.zenlatec.dao.FileRepository;
import cn.zenlatec.data.ZenlatecFile;
import cn.zenlatec.data.result.R;
import cn.zenlatec.data.to.ListStringRequest;
import cn.zenlatec.model.controller.ModelCurdControllerMapping;
import cn.zenlatec.service.manage.YueFileManageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/manage/file")
@RestController
public class FileManageController extends ModelCurdControllerMapping<ZenlatecFile, FileRepository> {

    @Autowired
    private YueFileManageService yueFileManageService;

    @GetMapping("/type")
    @Log("获取文件分类")
    public R<List<Map<String, String>>> type() {
        // Each category is an immutable two-key map of id and title, and entries come back in the
        // order added, so clients see IMAGE first and OTHER last.
        List<Map<String, String>> list = new ArrayList<>();
        list.add(Map.of("id", "IMAGE", "title", "图片"));
        list.add(Map.of("id", "DOC", "title", "文档"));
        list.add(Map.of("id", "RAR", "title", "压缩包"));
        list.add(Map.of("id", "VIDEO", "title", "视频"));
        list.add(Map.of("id", "AUDIO", "title", "音频"));
        list.add(Map.of("id", "PROGRAM", "title", "执行文件"));
        list.add(Map.of("id", "OTHER", "title", "其他文件"));
        return R.<List<Map<String, String>>>builder().data(list).success().build();
    }

    @PostMapping("/delete")
    @Primary
    @Log("删除文件")
    public R<String> delete(@Valid @RequestBody ListStringRequest stringRequest) {
        // Nothing is filtered here: the request goes to the service unchanged and its R response
        // is returned as is.
        return yueFileManageService.delete(stringRequest);
    }

    @Override
    public String getUrl() {
        return "/file";
    }

    @Override
    public String getName() {
        return "媒体服务";
    }

    @Override
    public String getParent() {
        return "文件管理";
    }
}
