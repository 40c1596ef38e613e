// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.bean;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/** Reads and writes JavaBean properties through their getter and setter. */
public class ReflectionTool {
	/** The project passes false; this stand-in ignores the flag and always goes through accessors. */
	public ReflectionTool(boolean flag) {
	}

	public Object getBeanProperty(Object bean, String name) {
		return invoke(bean, accessor(bean, name, false));
	}

	public void setBeanProperty(Object bean, String name, Object value) {
		invoke(bean, accessor(bean, name, true), value);
	}

	Method accessor(Object bean, String name, boolean write) {
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (!property.getName().equals(name)) continue;
				Method method = write ? property.getWriteMethod() : property.getReadMethod();
				if (method != null) return method;
			}
		} catch (IntrospectionException e) {
			throw new RuntimeException(e);
		}
		throw new RuntimeException("no " + (write ? "setter" : "getter") + " for property " + name + " of " + bean.getClass().getName());
	}

	Object invoke(Object bean, Method method, Object... arguments) {
		try {
			return method.invoke(bean, arguments);
		} catch (ReflectiveOperationException | IllegalArgumentException e) {
			throw new RuntimeException("cannot call " + method.getName() + " on " + bean.getClass().getName(), e);
		}
	}
}
