/*
 * Checks two server-layer rules without Android. XMLParser.getValue must find a tag's text
 * anywhere under an element. Each KvmSerializable bean must map every property index to one public
 * field that getProperty reads back. Each index is set on a fresh instance, and all public fields
 * are compared before and after; every fault is collected so that one run reports them all.
 */
package com.obderex.mylabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obderex.mylabs.servercalls.XMLParser;

import org.junit.Test;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.w3c.dom.Element;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RulesTest {

    @Test
    public void getValueReadsTheFirstSuchElementAtAnyDepth() {
        XMLParser parser = new XMLParser();
        // The first Name is nested inside x and comes before the direct child, so document order
        // decides over depth. A tag that is absent reads as the empty string.
        Element root = parser.getDomElement("<r><x><Name>Ravi</Name></x><Name>Mira</Name><regId>7</regId></r>")
                .getDocumentElement();
        assertEquals("Ravi", parser.getValue(root, "Name"));
        assertEquals("7", parser.getValue(root, "regId"));
        assertEquals("", parser.getValue(root, "relationId"));
    }

    /** Setting index i changes one field, which getProperty(i) reads back; indices share a wire name only as aliases. */
    @Test
    public void kvmPropertiesAgreeByIndex() throws Exception {
        List<String> faults = new ArrayList<>();
        for (Class<? extends KvmSerializable> type : Arrays.asList(Bean.class,
                com.obderex.mylabs.beans.Bean.class, Registrationparams.class)) {
            Map<String, Integer> names = new HashMap<>();
            for (int i = 0; i < type.getDeclaredConstructor().newInstance().getPropertyCount(); i++) {
                // A fresh instance for each index keeps an earlier setProperty out of the next
                // diff.
                KvmSerializable bean = type.getDeclaredConstructor().newInstance();
                PropertyInfo info = new PropertyInfo();
                bean.getPropertyInfo(i, new Hashtable(), info);
                Map<String, Object> before = fields(bean);
                // i + 1 gives each index its own value; for example, index 2 is set to "3".
                String value = String.valueOf(i + 1);
                bean.setProperty(i, value);
                int changed = 0;
                for (Map.Entry<String, Object> field : fields(bean).entrySet()) {
                    if (!Objects.equals(field.getValue(), before.get(field.getKey()))) {
                        changed++;
                    }
                }
                // put returns the index that already had this wire name, so a repeated name counts
                // only if reading through the earlier index also returns the new value, meaning
                // both address one field.
                Integer alias = names.put(info.name, i);
                // An index fails if it has no name, changes more than one field, or changes one
                // field that getProperty, or its alias, does not read back. An index that changes
                // no field passes.
                if (info.name == null || changed > 1 || changed == 1 && (!value.equals(read(bean, i))
                        || alias != null && !value.equals(read(bean, alias)))) {
                    faults.add(type.getName() + "[" + i + "] named " + info.name + " set changed " + changed
                            + ", get read " + bean.getProperty(i));
                }
            }
        }
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    private static String read(KvmSerializable bean, int index) {
        // Drops a trailing .0 so that a number read back as 3.0 matches the string 3 that was set.
        return String.valueOf(bean.getProperty(index)).replaceAll("\\.0$", "");
    }

    private static Map<String, Object> fields(Object bean) throws IllegalAccessException {
        Map<String, Object> values = new HashMap<>();
        // getFields sees only public fields, inherited ones included, so a change to a non-public
        // field does not appear in the diff.
        for (Field field : bean.getClass().getFields()) {
            values.put(field.getName(), field.get(bean));
        }
        return values;
    }
}
