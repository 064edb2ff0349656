/*
 * JPA entity for the outgoing mail server settings, kept in table email_config and declared
 * through @CurdModelObject as a SINGLE-type object. The controller reads and edits it.
 * EmailBaseSend loads the first row with a non-null id on every send and uses it for the SMTP
 * host, port, login, sender name and authentication flag.
 */
package cn.zenlatec.data.pojo;

import cn.zenlatec.annotation.model.CurdModel;
import cn.zenlatec.annotation.model.CurdModelObject;
import cn.zenlatec.annotation.model.CurdTrusteeShipObject;
import cn.zenlatec.annotation.model.PermissionTrusteeShipObject;
import cn.zenlatec.annotation.vaild.Email;
import cn.zenlatec.annotation.vaild.NotBlank;
import cn.zenlatec.data.enums.ObjectColumnType;
import cn.zenlatec.data.enums.ObjectType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 *
 * 邮件配置
 */
@Entity(name = "EmailConfig")
@Table(name = "email_config")
@EntityListeners(AuditingEntityListener.class)
@CurdModelObject(value = "邮件服务", permission = @PermissionTrusteeShipObject(key = "email", parent = "服务管理"),
        trusteeship = @CurdTrusteeShipObject(type = ObjectType.SINGLE))
public class EmailConfig {
    /**
     * Hibernate's uuid generator fills the id on insert with a 32-character hex string, which fits
     * the varchar(32) column.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32)")
    private String id;

    @Column(columnDefinition = "varchar(32)")
    @CurdModel(value = "邮件主机", group = "邮件服务")
    @NotBlank(message = "邮件主机不能为空")
    private String emailSmtp;

    /**
     * Kept as text with a default of 465; EmailBaseSend passes it as the SSL socket factory port.
     */
    @Column(columnDefinition = "varchar(32)")
    @CurdModel(value = "邮件端口", group = "邮件服务")
    @NotBlank(message = "邮件端口不能为空")
    private String port = "465";

    @Column(columnDefinition = "varchar(32)")
    @CurdModel(value = "发件人邮箱", group = "邮件服务")
    @NotBlank(message = "发件人邮箱不能为空")
    @Email
    private String username;

    @Column(columnDefinition = "varchar(32)")
    @CurdModel(value = "发件人密码", group = "邮件服务")
    @NotBlank(message = "发件人密码不能为空")
    private String password;

    @Column(columnDefinition = "varchar(32)")
    @CurdModel(value = "发件人名称", group = "邮件服务")
    @NotBlank(message = "发件人名称不能为空")
    private String name;

    @CurdModel(value = "开启认证", group = "邮件服务", type = ObjectColumnType.BOOLEAN)
    @NotBlank(message = "认证状态不能为空")
    private Boolean auth;

    /**
     * Treats null as false, so a fresh EmailConfig or a row without the value yields false rather
     * than a null that would fail when unboxed in EmailBaseSend's ternary.
     */
    public Boolean getAuth() {
        return this.auth != null && auth;
    }

    public void setAuth(Boolean auth) {
        this.auth = auth;
    }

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

    public String getEmailSmtp() {
        return emailSmtp;
    }

    public void setEmailSmtp(String emailSmtp) {
        this.emailSmtp = emailSmtp;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
