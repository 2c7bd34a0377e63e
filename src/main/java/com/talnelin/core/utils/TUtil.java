/*
 * Finds a generic superclass's type argument at runtime by walking up the class chain.
 */
package com.talnelin.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TUtil {

    private TUtil() {
    }

    /**
     * @return the class given as type argument {@code index} by the nearest generic superclass
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getClassT(Object o, int index) {
        Class<?> cls = o.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Example: for class A extends Base<Foo, Bar>, index 1 gives Bar. An argument that
                // is not a plain class, such as List<String>, is skipped and the walk goes up; an
                // index past the arguments throws.
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
