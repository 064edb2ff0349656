/*
 * JPA entity for the notice table, named YueNotice in queries. Hibernate generates its id on save
 * as a 32-character UUID hex string. There is no id setter.
 */
package cn.zenlatec.data;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 通知; roleIds: the comma-separated ids of the roles that see it.
 */
@Entity(name = "YueNotice")
@Table(name = "notice")
public class Notice {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32)")
    private String id;

    private String title;

    private String content;

    /**
     * A role sees the notice when its id equals a whole entry of this list. As the test shows,
     * "1,2,3" and "2" match role 2, but "12,22" does not.
     */
    private String roleIds;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }
}
