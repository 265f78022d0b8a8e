/*
 * Keeps one lazily created instance per class, made through its no-arg constructor on the first
 * getBean call and returned on later calls, with all access synchronized on the class; getFactory
 * separately hands out a lazily created singleton of the factory itself.
 */
package galmeren.com.haiLive.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：bean 的管理工厂 提供返回 中间过程使用的bean
 **/
public class BeanFactory {

    private static Map<Class<?>, Object> classObjectMap = new HashMap<>(10);


    private static BeanFactory factory = null;

    public static synchronized <T> T getBean(Class<T> clazz) {
        if (classObjectMap.get(clazz) == null) {
            initBean(clazz);
        }
        // If construction threw, the error is only printed and null is returned; the next call
        // tries again.
        return (T) classObjectMap.get(clazz);
    }

    private static synchronized <T> void initBean(Class<T> clazz) {
        if (classObjectMap.get(clazz) != null) {
            //说明已经初始化完了
            return;
        }
        try {
            classObjectMap.put(clazz, clazz.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BeanFactory() {
    }

    public static synchronized BeanFactory getFactory() {
        if (factory == null) {
            factory = new BeanFactory();
        }
        return factory;
    }

}
