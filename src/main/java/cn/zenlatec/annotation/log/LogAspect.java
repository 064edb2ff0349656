/*
 * Logs the @Log value at info level before any Spring-proxied method carrying @Log runs. The
 * parameter name log binds the annotation instance to the advice.
 */
package cn.zenlatec.annotation.log;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class LogAspect {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogAspect.class);

    @Before("@annotation(log)")
    public void log(Log log) {
        LOGGER.info(log.value());
    }
}
