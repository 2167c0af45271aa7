/*
 * Finds which concrete classes a subclass bound to a generic superclass's named type parameters by
 * walking the inheritance chain. The public method builds the chain ordered from superclass down
 * to aClass. The private method then follows each type variable down through getGenericSuperclass
 * until a concrete Class appears.
 */
package com.norvivo.core.service.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

public class GenericsUtils {

    /**
     * 获取 aClass继承superclass时，superclass中指定name的泛型的实际类型
     *
     * @param aClass
     * @param superclass
     * @param name
     * @param <S>
     * @return
     */
    public static <S> Class[] getParameterizedType(Class<? extends S> aClass, Class<S> superclass, String... name) {

        // For C extends B<String> and B<X> extends A<X>, the chain is [A, B, C]. superclass must
        // be a strict ancestor of aClass; otherwise the walk runs past Object, getSuperclass
        // returns null, and equals throws NullPointerException.
        List<Class> linkClasses = new ArrayList<>();
        linkClasses.add(0, aClass);
        Class<?> s = aClass;
        do {
            s = s.getSuperclass();
            linkClasses.add(0, s);
        } while (!s.equals(superclass));

        // One result per requested name, in the same order. A name that cannot be resolved gives
        // null in its slot.
        Class[] array = new Class[name.length];
        for (int i = 0; i < name.length; i++) {
            // Each lookup removes entries from the list it is given, so each gets its own copy
            // of the full chain.
            array[i] = getParameterizedType(new ArrayList<>(linkClasses), name[i]);
        }
        return array;
    }

    private static Class<?> getParameterizedType(List<Class> linkClasses, String name) {
        // The first element is the superclass, and index becomes the position of name among its
        // type parameters.
        Class aClass = linkClasses.remove(0);

        TypeVariable[] typeParameters = aClass.getTypeParameters();

        int index = -1;
        for (int i = 0, len = typeParameters.length; i < len; i++) {
            TypeVariable typeVariable = typeParameters[i];
            if (typeVariable.getName().equals(name)) {
                index = i;
                break;
            }
        }
        // Trace for A's "T" at index 0: B's generic superclass A<X> gives TypeVariable X, whose
        // position in B is 0. C's generic superclass B<String> then gives String, which is
        // returned.
        if (index > -1) {
            while (linkClasses.size() > 0) {
                aClass = linkClasses.remove(0);
                // The cast requires every class below the superclass to declare type arguments on
                // its parent; a raw extends clause gives a Class here and a ClassCastException.
                ParameterizedType parameterizedType = (ParameterizedType) aClass.getGenericSuperclass();
                // An argument that is itself parameterized or a wildcard is neither a Class nor a
                // TypeVariable, so it is never returned, and the walk goes on with the old name.
                Type type = parameterizedType.getActualTypeArguments()[index];
                if (type instanceof Class) {
                    return (Class) type;
                } else if (type instanceof TypeVariable) {
                    name = ((TypeVariable) type).getName();
                }

                typeParameters = aClass.getTypeParameters();
                for (int i = 0, len = typeParameters.length; i < len; i++) {
                    TypeVariable typeVariable = typeParameters[i];
                    if (typeVariable.getName().equals(name)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        // Null is returned when name is not a type parameter of superclass or the chain ends
        // without a concrete class.
        return null;
    }
}
