package com.norvivo.actuator.domain.db.sqlite.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * sqlite库字段信息
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SqliteField {

    /**
     * 字段名称
     */
    String fieldName() default "";

    /**
     * 字段类型
     */
    SqliteDataType fieldType() default SqliteDataType.DEFAULT;

    /**
     * 字段长度
     */
    int fieldLength() default 0;
}
