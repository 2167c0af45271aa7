package com.norvivo.core.common.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * BeanUtils converter for the nested info objects, lists and arrays of an info bean.
 * Registered per type through CoreConvertUtils, it lets BeanUtils.copyProperties copy
 * between an info object and its web-service counterpart: a list (CoreList) becomes an
 * array of the element type and back, and a bean of another class becomes a new
 * instance of the target type with the properties of the same name copied.
 */
public class CoreConverter implements Converter {

    /**
     * A null value or a null type converts to null.
     */
    @Override
    public Object convert(Class type, Object value) {
        if (value == null || type == null) {
            return null;
        }
        try {
            // An array target is always rebuilt, even from an array of the same type, and each
            // element is converted, e.g. a list of 3 beans gives a new array of length 3.
            if (type.isArray()) {
                Collection source = toCollection(value);
                Class componentType = type.getComponentType();
                Object array = Array.newInstance(componentType, source.size());
                int i = 0;
                for (Iterator it = source.iterator(); it.hasNext(); i++) {
                    Array.set(array, i, convertElement(componentType, it.next()));
                }
                return array;
            }
            // A value that already has the target type is returned as it is, not copied.
            if (type.isInstance(value)) {
                return value;
            }
            if (Collection.class.isAssignableFrom(type)) {
                // Interface types get an ArrayList. A concrete class needs a public no-arg
                // constructor. The elements are added without conversion.
                Collection target = type.isInterface() ? new ArrayList() : (Collection) type.newInstance();
                target.addAll(toCollection(value));
                return target;
            }
            return convertElement(type, value);
        } catch (ConversionException e) {
            // This is rethrown as it is, so its message is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            throw new ConversionException("Cannot convert " + value.getClass().getName() + " to " + type.getName(), e);
        }
    }

    /**
     * The elements of a collection or an array, as a collection.
     */
    private Collection toCollection(Object value) {
        if (value instanceof Collection) {
            return (Collection) value;
        }
        if (value.getClass().isArray()) {
            List list = new ArrayList();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
            return list;
        }
        throw new ConversionException("Not a list or an array: " + value.getClass().getName());
    }

    /**
     * Returns the value itself when it already has the type, else a new instance of the
     * type holding the value's properties.
     */
    private Object convertElement(Class type, Object value) throws Exception {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        // The type needs a public no-arg constructor. Properties are copied by name, and nested
        // values go through the registered converters again.
        Object target = type.newInstance();
        BeanUtils.copyProperties(target, value);
        return target;
    }
}
