/*
 * Walks up from the concrete page class toward base, reading each generic superclass. The first
 * type argument that is a BasePresenter subclass is instantiated through its no-argument
 * constructor.
 */
package com.library.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按页面类声明的泛型参数创建 presenter
 */
class PresenterFactory {

    @SuppressWarnings("unchecked")
    static <T extends BasePresenter> T create(Class<?> cls, Class<?> base) {
        // For a class X extends BaseActivity<P>, the first step finds P. A type argument that is a
        // type variable is skipped, and the search continues with the superclass.
        while (cls != null && cls != base) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (T) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        // Instantiation failures are thrown here rather than returning null.
                        throw new IllegalStateException("cannot create " + arg, e);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
