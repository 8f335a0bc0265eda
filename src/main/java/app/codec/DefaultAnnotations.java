/*
 * Creates the shared singleton at class load. The same static block builds three b_2 annotations,
 * numbered 1 to 3 with d_2.DEFAULT, and puts each into a map keyed by its annotation type. Only
 * the third annotation and its map go on to g0_2.a. The bb.c_2 method a casts its arguments to
 * c0_2 and bb.d_2.
 */
package app.codec;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.codec.b_2;
import app.codec.c0_2;
import app.codec.d_2;
import app.codec.g0_2;

public final class DefaultAnnotations implements bb.c_2 {
    public static final DefaultAnnotations INSTANCE;

    static {
        d_2 encoding = d_2.DEFAULT;
        INSTANCE = new DefaultAnnotations();
        Annotation first = new b_2(1, encoding);
        Map firstMap = new HashMap<>();
        firstMap.put(first.annotationType(), first);
        Collections.unmodifiableMap(new HashMap<>(firstMap));
        Annotation second = new b_2(2, encoding);
        Map secondMap = new HashMap<>();
        secondMap.put(second.annotationType(), second);
        Collections.unmodifiableMap(new HashMap<>(secondMap));
        b_2 third = new b_2(3, encoding);
        HashMap thirdMap = new HashMap<>();
        g0_2.a(third, thirdMap, third, thirdMap);
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        c0_2 value = (c0_2) obj;
        bb.d_2 context = (bb.d_2) obj2;
        throw null;
    }
}
