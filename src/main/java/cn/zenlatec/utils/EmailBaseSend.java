/*
 * Sends one email per call, using SMTP settings loaded from the stored EmailConfig each time. A
 * Spring-injected repository is kept in a static field so that the static send methods, which
 * EmailSendUtils also uses, can reach it. Each message gets a new JavaMailSenderImpl with SSL
 * socket settings, and the configured account is used as both sender and blind copy under a fixed
 * subject.
 */
package cn.zenlatec.utils;

import cn.zenlatec.dao.emailconfig.EmailConfigRepository;
import cn.zenlatec.data.pojo.EmailConfig;

import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Date;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;

/**
 *
 * 邮件发送工具类
 */
@Component
public class EmailBaseSend {

    private static EmailConfigRepository emailConfigRepository;

    @Autowired
    public void setEmailConfigRepository(EmailConfigRepository emailConfigRepository) {
        // Copying the bean into a static field lets static callers use it, but only after Spring
        // has created this component; a call to send before then finds the field null.
        EmailBaseSend.emailConfigRepository = emailConfigRepository;
    }

    protected static void send(String email, String content) {
        send(email, content, false);
    }

    protected static void send(String email, String content, Boolean isHtml) {

        // 读取后台数据
        EmailConfig emailConfig = EmailBaseSend.emailConfigRepository.findTopByIdNotNull().orElse(new EmailConfig());
        // 构建发送器
        JavaMailSenderImpl senderImpl = new JavaMailSenderImpl();
        // 邮件主机
        senderImpl.setHost(emailConfig.getEmailSmtp());
        // Any exception from building or sending the message is caught and dropped at the end of
        // this block, so send returns normally whether or not delivery succeeded.
        try {
            // 邮箱配置
            Properties properties = new Properties();
            // When no config row exists, the fallback EmailConfig has a null host, and
            // Properties.setProperty rejects null values with a NullPointerException. The catch
            // below absorbs that exception, so no mail is sent.
            properties.setProperty("mail.smtp.host", emailConfig.getEmailSmtp());
            properties.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            properties.setProperty("mail.smtp.socketFactory.fallback", "false");
            // mail.smtp.port is fixed at 465, while the socket factory that carries the SSL
            // connection uses the stored port value.
            properties.setProperty("mail.smtp.port", "465");
            properties.setProperty("mail.smtp.socketFactory.port", emailConfig.getPort());
            // 是否开启用户认证
            properties.setProperty("mail.smtp.auth", emailConfig.getAuth() ? "true" : "false");
            senderImpl.setJavaMailProperties(properties);
            // 发件人账号
            senderImpl.setUsername(emailConfig.getUsername());
            // 发件人密码
            senderImpl.setPassword(emailConfig.getPassword());
            // 构建信封
            MimeMessage mimeMessage = senderImpl.createMimeMessage();
            // 邮件信息
            MimeMessageHelper helper = new MimeMessageHelper(mimeMessage, true, "utf-8");
            // 邮件发送人
            helper.setFrom(new InternetAddress(emailConfig.getUsername(), emailConfig.getName(), "UTF-8"));
            // 邮件接收人
            helper.setTo(email);
            // 密送
            helper.setBcc(new InternetAddress(emailConfig.getUsername(), emailConfig.getName(), "UTF-8"));
            // 邮件标题
            helper.setSubject("新消息提醒");
            // 邮件发送日期
            helper.setSentDate(new Date());
            // 邮件内容
            helper.setText(content, isHtml);
            // 发送消息
            senderImpl.send(mimeMessage);
        } catch (Exception e) {
        }
    }
}
