/*
 * JPA entity in file_config holding the chosen storage type. FileServiceImpl reads it as a single
 * row through findTopByIdNotNull.
 */
package cn.zenlatec.data;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 上传配置; type: the id of the chosen UPLOADTYPE.
 */
@Entity
@Table(name = "file_config")
public class YueFileConfig {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32)")
    private String id;

    /**
     * A new config starts at LOCAL, so a JSON body without a type still selects the local
     * strategy.
     */
    private String type = UPLOADTYPE.LOCAL.getType();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
