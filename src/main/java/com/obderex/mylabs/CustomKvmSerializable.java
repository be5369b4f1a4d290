/*
 * Lets ksoap2 serialize a growable list as one complex value: the list's elements are its
 * properties, so property i is element i and the property count is the list's size. Every property
 * reports the same name and type, fixed when the object is built.
 */
package com.obderex.mylabs;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A list of values that ksoap2 writes as repeated child elements, each named by the name given
 * here (for example an array of strings as string elements).
 */
public class CustomKvmSerializable extends Vector<Object> implements KvmSerializable {

    private final String name;
    private final Class type;

    public CustomKvmSerializable(String name, Class type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public Object getProperty(int index) {
        return get(index);
    }

    @Override
    public int getPropertyCount() {
        return size();
    }

    @Override
    public void setProperty(int index, Object value) {
        set(index, value);
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = name;
        info.type = type;
    }
}
