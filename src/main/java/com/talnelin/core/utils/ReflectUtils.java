/*
 * Looks up and calls public no-argument methods by name through reflection.
 */
package com.talnelin.core.utils;

import java.lang.reflect.Method;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * @return the public no-argument method, or null when the target has none of that name
     */
    public static Method getMethod(Object target, String name) {
        try {
            // Also finds public methods declared in superclasses and interfaces.
            return target.getClass().getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, Method method) {
        try {
            // Gives null both when the call throws and when the method returns null or is void.
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
