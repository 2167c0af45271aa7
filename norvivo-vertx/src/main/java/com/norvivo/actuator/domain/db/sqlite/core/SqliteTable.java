/*
 * Runtime class marker whose presence makes TableScanner register the class and create its table
 * during initialization.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SqliteTable {
    /**
     * 表名，为空时使用类名
     */
    String tableName() default "";
}
