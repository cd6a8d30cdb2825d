/*
 * Wraps Java reflection so callers can load a class by name, construct it, call its methods and
 * set its fields, including non-public members, with each failure turned into a null or false
 * result rather than an exception. initClass must run first to set targetClass, resolved through
 * the classLoader passed to the constructor or through Class.forName when none was given.
 * createInstance, invokeMethod, setField and getField all work on that class, while the static
 * construct accepts any class.
 */
package com.pribenix.nbye.aargxa.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectHelper{

	/**
	 * Returns null when no public constructor matches paramTypes, when clazz is null, or when
	 * instantiation throws; the constructor's own exception is not rethrown.
	 */
	public static Object construct(Class<?> clazz, Class<?>[] paramTypes,
			Object[] arguments) {
		Object newInstance = null;
		try {
			Constructor<?> constructor = findConstructor(clazz, paramTypes);
			if (constructor == null) {
				return newInstance;
			}
			constructor.setAccessible(true);
			newInstance = constructor.newInstance(arguments);
		} catch (Exception e) {
		}
		return newInstance;
	}

	/**
	 * getConstructor sees only public constructors, so a non-public one is never found even though
	 * construct calls setAccessible.
	 */
	private static Constructor<?> findConstructor(Class<?> cls,
			Class<?>[] paramType) {
		Constructor<?> constructor = null;
		try {
			constructor = cls.getConstructor(paramType);
		} catch (NoSuchMethodException e) {
			constructor = null;
		} catch (Exception e2) {
		}
		return constructor;
	}

	private static Field findField(Class<?> cls, String fieldName) {
		Field field;
		try {
			field = cls.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			field = null;
		} catch (Exception e2) {
			field = null;
		}
		return field;
	}

	private static Method findMethod(Class<?> cls, String methodName,
			Class<?>[] methodTypes) {
		Method method;
		try {
			method = cls.getDeclaredMethod(methodName, methodTypes);
		} catch (NoSuchMethodException e) {
			method = null;
		} catch (Exception e2) {
			method = null;
		}
		return method;
	}

	public final Object createInstance() {
		Object obj;
		try {
			obj = targetClass.newInstance();
		} catch (Exception e) {
			obj = null;
		}
		return obj;
	}

	public final Object invokeMethod(Object instance, String methodName,
			Class<?>[] paramTypes, Object[] arguments) {
		Object invoke = null;
		try {
			Method targetMethod = null;
			// Walks from targetClass up the superclass chain because getDeclaredMethod only finds
			// methods declared on that exact class; the first match wins, so a subclass override
			// hides the superclass version.
			for (Class<?> cls = targetClass; cls != null; cls = cls
					.getSuperclass()) {
				targetMethod = findMethod(cls, methodName, paramTypes);
				if (targetMethod != null) {
				
					break;
				}
			}
			if (targetMethod == null) {
				return invoke;
			}
			targetMethod.setAccessible(true);
			// instance may be null for static methods; a null return cannot be told apart from a
			// void method, a null result or a failure.
			invoke = targetMethod.invoke(instance, arguments);
		} catch (Exception e) {

		}
		return invoke;
	}

	public final void setField(Object instance, String fieldName, Object fieldValue) {
		try {
			Field targetField = getField(fieldName);
			if (targetField == null) {
			
				return;
			}
			targetField.setAccessible(true);
			targetField.set(instance, fieldValue);
		} catch (Exception e) {
		}
	}

	public ClassLoader classLoader = null;
	public Class<?> targetClass = null;

	public ReflectHelper() {
	}

	public ReflectHelper(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/**
	 * Returns false and leaves targetClass null when loading fails, after which getField,
	 * invokeMethod and setField find nothing and createInstance returns null.
	 */
	public final boolean initClass(String className) {
		targetClass = loadClass(className);
		if (targetClass != null) {
			return true;
		}
		return false;
	}

	public final Class<?> loadClass(String className) {
		Class<?> cls;
		try {
			if (classLoader != null) {
				cls = classLoader.loadClass(className);
			} else {
				cls = Class.forName(className);
			}
		} catch (Exception e) {
			return null;
		}
		return cls;
	}

	public final Field getField(String fieldName) {
		Field field = null;
		// Searches declared fields from targetClass upward, so private fields of superclasses are
		// found too; the nearest declaration wins.
		for (Class<?> cls = targetClass; cls != null; cls = cls.getSuperclass()) {
			field = findField(cls, fieldName);
			if (field != null) {
				break;
			}
		}
		return field;
	}

}
