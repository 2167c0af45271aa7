/*
 * Runtime field marker that TableScanner collects into a table mapping's index field list.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SqliteIndex {
}
