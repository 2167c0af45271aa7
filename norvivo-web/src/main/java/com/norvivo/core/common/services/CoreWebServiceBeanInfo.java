package com.norvivo.core.common.services;

import java.beans.BeanDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Axis2 reads and writes a bean of a web service by its java.beans properties, but names their
 * elements (in the WSDL and in answers) with a lower-case first letter, so a property whose name
 * begins with two capitals (SMTCode, JLocat) was left out of both. The BeanInfo of such a bean
 * (the bean's class name followed by BeanInfo) extends this class: it gives each of those
 * properties under its element's name too (sMTCode, jLocat), so the bean keeps its own names.
 */
public class CoreWebServiceBeanInfo extends SimpleBeanInfo {

	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(getBeanClass());
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// IGNORE_ALL_BEANINFO is required here: without it the Introspector would find this
			// BeanInfo again and call back into this method without end.
			PropertyDescriptor[] own = Introspector.getBeanInfo(getBeanClass(), Introspector.IGNORE_ALL_BEANINFO).getPropertyDescriptors();
			List properties = new ArrayList(Arrays.asList(own));
			for (int i = 0; i < own.length; i++) {
				PropertyDescriptor property = own[i];
				String name = property.getName();
				// Example: SMTCode is also offered as sMTCode, sharing its read and write methods;
				// one-letter names and names such as Code are left alone.
				if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) {
					properties.add(new PropertyDescriptor(name.substring(0, 1).toLowerCase() + name.substring(1), property.getReadMethod(), property.getWriteMethod()));
				}
			}
			return (PropertyDescriptor[]) properties.toArray(new PropertyDescriptor[properties.size()]);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Class getBeanClass() {
		String name = getClass().getName();
		try {
			// Strips the BeanInfo suffix, so a subclass must be named exactly after its bean and
			// be visible to the same class loader; the bean class is loaded but not initialised.
			return Class.forName(name.substring(0, name.length() - "BeanInfo".length()), false, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
