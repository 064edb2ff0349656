/*
 * Holds a message that LogAspect writes at info level before the annotated method runs.
 */
package cn.zenlatec.annotation.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Log {
    String value();
}
