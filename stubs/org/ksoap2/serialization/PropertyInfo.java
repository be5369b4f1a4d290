// Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo: the name, type and value of one property.
package org.ksoap2.serialization;

public class PropertyInfo {

    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class LONG_CLASS = Long.class;

    public String name;
    public Object type;
    public Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Only stored: the stub's envelope writes no xsi:type, which the library writes unless
     * implicitTypes is set.
     */
    public void setType(Object type) {
        this.type = type;
    }
}
