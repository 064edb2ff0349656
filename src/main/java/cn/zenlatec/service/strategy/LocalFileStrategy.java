/*
 * Stores uploads on the local disk and records them. upload takes the first multipart part that
 * has a submitted file name, writes it under a random UUID name plus the lower-cased original
 * extension, and saves a ZenlatecFile with its category and url. It then answers that url. delete
 * removes the disk file named by the url's last segment. Any exception becomes a 500 R instead of
 * propagating.
 */
package cn.zenlatec.service.strategy;

import cn.zenlatec.data.ZenlatecFile;
import cn.zenlatec.data.result.R;
import cn.zenlatec.service.manage.YueFileManageService;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.Part;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 本地存储: files lie in file.local.path, served at file.local.url. The bean name is the UPLOADTYPE id.
 */
@Component("LOCAL")
public class LocalFileStrategy implements YueFileStrategy {
    /**
     * Each list is padded with spaces so that a lookup of " ext " matches only whole extensions:
     * "png" finds IMAGE, while "pn" finds nothing and falls to OTHER.
     */
    private static final Map<String, String> CATEGORIES = Map.of("IMAGE", " jpg jpeg png gif bmp webp ",
            "DOC", " txt doc docx xls xlsx ppt pptx pdf ", "RAR", " zip rar 7z gz ", "VIDEO", " mp4 avi mov mkv ",
            "AUDIO", " mp3 wav flac ", "PROGRAM", " exe msi apk jar ");

    @Value("${file.local.path}")
    private String path;
    @Value("${file.local.url}")
    private String url;
    @Lazy
    @Autowired
    private YueFileManageService yueFileManageService;

    @Override
    public R<String> upload(HttpServletRequest httpServletRequest) {
        try {
            // A request with no file part throws here, and the catch turns that into the upload
            // failure message.
            Part part = httpServletRequest.getParts().stream().filter(p -> p.getSubmittedFileName() != null).findFirst().orElseThrow();
            // For example, "photo.PNG" gives "png". A name without an extension yields null, which
            // String.valueOf turns into "null", so the file gets category OTHER.
            String extension = String.valueOf(StringUtils.getFilenameExtension(part.getSubmittedFileName())).toLowerCase();
            String name = UUID.randomUUID() + "." + extension;
            // Creating the directory on every call lets the first upload work when file.local.path
            // does not exist yet.
            Files.createDirectories(Path.of(path));
            try (InputStream in = part.getInputStream()) {
                Files.copy(in, Path.of(path, name));
            }
            ZenlatecFile file = new ZenlatecFile();
            file.setName(part.getSubmittedFileName());
            file.setUrl(url + name);
            // CATEGORIES is an unordered Map.of, but each extension appears in only one list, so
            // the first match is the only one.
            file.setType(CATEGORIES.keySet().stream().filter(type -> CATEGORIES.get(type).contains(" " + extension + " "))
                    .findFirst().orElse("OTHER"));
            yueFileManageService.save(file);
            return R.<String>builder().success().data(file.getUrl()).build();
        } catch (Exception e) {
            return R.<String>builder().fail("上传失败").build();
        }
    }

    @Override
    public R<String> delete(ZenlatecFile file) {
        try {
            // getFilename returns the url's last path segment, which is the disk name upload
            // chose. A file already gone still counts as success.
            Files.deleteIfExists(Path.of(path, StringUtils.getFilename(file.getUrl())));
            return R.<String>builder().success().build();
        } catch (Exception e) {
            return R.<String>builder().fail("删除失败").build();
        }
    }
}
