/*
 * Public entry points for sending mail. Plain-text content goes directly to EmailBaseSend.send,
 * while template requests are first rendered by Thymeleaf into HTML and then sent with the HTML
 * flag set.
 */
package cn.zenlatec.utils;

import cn.zenlatec.data.vo.EmailContentProperties;
import cn.zenlatec.data.vo.EmailTemplateProperties;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring6.SpringTemplateEngine;

/**
 *
 * 邮件发送工具类
 */
@Component
public class EmailSendUtils extends EmailBaseSend {
    private static SpringTemplateEngine templateEngine;

    @Autowired
    public void setTemplateEngine(SpringTemplateEngine templateEngine) {
        // Stored statically, like the repository in EmailBaseSend, so template rendering works
        // only after Spring has injected this component.
        EmailSendUtils.templateEngine = templateEngine;
    }

    /**
     * 发送基础邮件
     *
     * @param email   接收人
     * @param content 内容
     */
    public static void sendEmail(String email, String content) {
        EmailBaseSend.send(email, content);
    }

    /**
     * 发送基础邮件
     *
     * @param emailContentProperties 邮件内容属性
     */
    public static void sendEmail(EmailContentProperties emailContentProperties) {
        EmailBaseSend.send(emailContentProperties.getReceiveEmail(), emailContentProperties.getContent());
    }

    /**
     * 发送基础邮件
     *
     * @param emailTemplateProperties 邮件模板属性
     */
    public static void sendEmail(EmailTemplateProperties emailTemplateProperties) {
        // Delegates to the template overload, using the object's template name and parameter map.
        sendEmail(emailTemplateProperties.getReceiveEmail(), emailTemplateProperties.getTemplate(), emailTemplateProperties.getParam());
    }

    /**
     * 发送thymeleaf模板邮件
     *
     * @param email        接收人
     * @param templateName 模板名称
     * @param param        模板参数
     */
    public static void sendEmail(String email, String templateName, Map<String, Object> param) {
        // 生成邮件
        Context context = new Context();
        // The param map becomes the Thymeleaf variables, so the template can read each key by
        // name.
        context.setVariables(param);
        String html = templateEngine.process(templateName, context);
        EmailBaseSend.send(email, html, true);
    }
}
