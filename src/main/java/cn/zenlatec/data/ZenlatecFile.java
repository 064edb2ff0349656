/*
 * JPA entity recording an uploaded file: its submitted name, the public url it is served from, and
 * its category.
 */
package cn.zenlatec.data;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * 文件; type: its category, one of the ids of FileManageController.type().
 */
@Entity(name = "ZenlatecFile")
public class ZenlatecFile {
    /**
     * Hibernate generates the id as a 32-character UUID hex string when a new record is saved.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32)")
    private String id;

    private String name;

    /**
     * For local files, the url ends with the name on disk, which LocalFileStrategy.delete takes
     * back out to find the file.
     */
    private String url;

    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
