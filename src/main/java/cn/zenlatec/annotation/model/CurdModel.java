/*
 * Runtime metadata of a value, a group and a column type, which is TEXT unless given.
 */
package cn.zenlatec.annotation.model;

import cn.zenlatec.data.enums.ObjectColumnType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CurdModel {
    String value();

    String group();

    ObjectColumnType type() default ObjectColumnType.TEXT;
}
