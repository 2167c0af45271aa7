/*
 * A mutable holder. The three scalar properties have setters, while the import set is created once
 * and filled by callers through getClasses.
 */
package com.norvivo.core.model.db.generator;

import com.norvivo.core.model.db.generator.type.AbstractDataType;

import java.util.HashSet;
import java.util.Set;

/**
 * 字段对应的 Java 类型: 全名(可带泛型)、短名、数据类型及需要导入的类
 */
public class FieldClassInfo {

    private String fullName;

    private String shortName;

    private AbstractDataType dataType;

    /**
     * Final and without a setter, so callers add to the returned set directly. As a HashSet it
     * keeps one entry when the same class is added twice, and its iteration order is not defined.
     */
    private final Set<Class<?>> classes = new HashSet<>();

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public AbstractDataType getDataType() {
        return dataType;
    }

    public void setDataType(AbstractDataType dataType) {
        this.dataType = dataType;
    }

    public Set<Class<?>> getClasses() {
        return classes;
    }
}
