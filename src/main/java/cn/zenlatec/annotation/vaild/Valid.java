package cn.zenlatec.annotation.vaild;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Spring MVC validates a parameter whose annotation name starts with Valid.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Valid {
}
