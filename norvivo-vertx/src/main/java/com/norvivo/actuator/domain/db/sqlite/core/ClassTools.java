/*
 * Passes an always-true predicate to ResolverUtils.find, so every class it resolves for the
 * package is returned unfiltered.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import com.norvivo.core.service.util.ResolverUtils;

import java.util.Set;

/**
 * 获取包(含子包)下所有的类
 */
public class ClassTools {

    public static Set<Class<?>> getClasses(String packageName) {
        return ResolverUtils.find(packageName, c -> true);
    }
}
