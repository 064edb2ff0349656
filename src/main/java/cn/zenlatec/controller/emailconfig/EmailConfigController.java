/*
 * Exposes the single stored email configuration over REST under /manage/emailconfig. GET reads the
 * configuration and PUT replaces it, and both handlers pass straight to the generic
 * SingleModelController logic and carry @Log descriptions.
 */
package cn.zenlatec.controller.emailconfig;

import cn.zenlatec.annotation.log.Log;
import cn.zenlatec.annotation.vaild.Valid;
import cn.zenlatec.dao.emailconfig.EmailConfigRepository;
import cn.zenlatec.data.pojo.EmailConfig;
import cn.zenlatec.data.result.R;
import cn.zenlatec.model.controller.SingleModelController;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 邮件系统配置 控制器
 *
 */
@RequestMapping(value = "/manage/emailconfig")
@RestController("EmailConfigController")
public class EmailConfigController extends SingleModelController<EmailConfig, EmailConfigRepository> {


    @Override
    @Log("获取邮件配置详情")
    @GetMapping("")
    public R get() {
        return super.get();
    }

    @Override
    @PutMapping("")
    @Log("修改邮件配置")
    public R edit(@Valid @RequestBody EmailConfig request) {
        return super.edit(request);
    }
}
