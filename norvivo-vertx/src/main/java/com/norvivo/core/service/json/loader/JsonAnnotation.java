package com.norvivo.core.service.json.loader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 加载json文件数据
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAnnotation {

    // 加载 json 文件名
    String jsonFileName() default "";

    // json 解析
    Class<? extends JsonLoader> loader() default GeneralJsonLoader.class;

    // 归属 key（必须是都有的属性）
    String[] keys() default {"resId"}; // 目前默认key为resId

    // 解析时过滤不必要的字段
    String[] uncheckFields() default {};

    // 是否卸载
    boolean unload() default false;

    // 保持数值小数点后精度（json字符串）
    String[] bigNumber() default {};
}
