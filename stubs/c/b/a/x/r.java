// Stand-in for the 2D framework's JSON (de)serializer, written from the game's calls: m(object, class) writes an
// object as plain JSON, d(class, text) reads one back, both by reflection over the declared fields (private ones
// too). Rules:
// - An object is {"field":value,...} over its class's and superclasses' non-static, non-transient fields, in
//   declaration order (superclass first), named exactly as declared; no class tags.
// - A field whose value equals the one a freshly constructed object of the same class has (0, false, null for the
//   game's beans) is left out; readers take a missing field as that value.
// - With e = true, long and double values (also inside arrays) are written as JSON strings ("seed":"123"); ints,
//   floats and booleans are plain. Reading accepts numbers and numeric strings for every number type.
// - Primitive arrays, String[], bean arrays, nested beans and the framework arrays (c.b.a.x.a_2 /
//   com.badlogic.gdx.utils.Array, element type from the field's generic signature; read back as c.b.a.x.a_2, which
//   both names accept) are JSON arrays. Enums are their names.
// - Reading ignores JSON members with no matching field; empty text or "null" reads as null; malformed JSON throws.
package c.b.a.x;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class r {
    /** The output type (only plain JSON is written). */
    public u.b_2 d = u.b_2.json;
    /** Whether long and double values are written as JSON strings. */
    public boolean e;

    private final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();
    private final Map<Class<?>, Object> prototypes = new HashMap<>();

    // ------------------------------------------------------------------ writing

    /** The object as JSON text (shrunk name of toJson). */
    public <T> String m(Object object, Class<T> knownType) {
        StringBuilder out = new StringBuilder();
        write(out, object, null);
        return out.toString();
    }

    private void write(StringBuilder out, Object value, Type elementType) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof CharSequence || value instanceof Character) {
            quote(out, value.toString());
        } else if (value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Long || value instanceof Double) {
            String text = number(value);
            if (e || !isFinite(value)) {
                quote(out, text);
            } else {
                out.append(text);
            }
        } else if (value instanceof Number) {
            if (!isFinite(value)) {
                quote(out, number(value));
            } else {
                out.append(number(value));
            }
        } else if (value instanceof Enum) {
            quote(out, ((Enum<?>) value).name());
        } else if (value.getClass().isArray()) {
            out.append('[');
            int n = Array.getLength(value);
            for (int i = 0; i < n; i++) {
                if (i > 0) {
                    out.append(',');
                }
                write(out, Array.get(value, i), null);
            }
            out.append(']');
        } else if (value instanceof com.badlogic.gdx.utils.Array) {
            com.badlogic.gdx.utils.Array<?> array = (com.badlogic.gdx.utils.Array<?>) value;
            out.append('[');
            for (int i = 0; i < array.b; i++) {
                if (i > 0) {
                    out.append(',');
                }
                write(out, array.a[i], null);
            }
            out.append(']');
        } else {
            writeObject(out, value);
        }
    }

    private void writeObject(StringBuilder out, Object object) {
        Object prototype = prototype(object.getClass());
        out.append('{');
        boolean first = true;
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (prototype != null ? same(value, get(field, prototype)) : value == null) {
                continue;
            }
            if (!first) {
                out.append(',');
            }
            first = false;
            quote(out, field.getName());
            out.append(':');
            write(out, value, null);
        }
        out.append('}');
    }

    private static boolean isFinite(Object number) {
        if (number instanceof Double) {
            return !((Double) number).isNaN() && !((Double) number).isInfinite();
        }
        if (number instanceof Float) {
            return !((Float) number).isNaN() && !((Float) number).isInfinite();
        }
        return true;
    }

    private static String number(Object number) {
        if (number instanceof Float) {
            float f = (Float) number;
            if (f == (long) f && Math.abs(f) < 1e15f) {
                return Long.toString((long) f);
            }
        } else if (number instanceof Double) {
            double v = (Double) number;
            if (v == (long) v && Math.abs(v) < 1e15) {
                return Long.toString((long) v);
            }
        }
        return number.toString();
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            return Arrays.deepEquals(new Object[] {a}, new Object[] {b});
        }
        if (a instanceof com.badlogic.gdx.utils.Array || b instanceof com.badlogic.gdx.utils.Array) {
            return false;
        }
        if (a instanceof Number || a instanceof Boolean || a instanceof CharSequence || a instanceof Character
                || a instanceof Enum) {
            return Objects.equals(a, b);
        }
        return false;
    }

    private static void quote(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    // ------------------------------------------------------------------ reading

    /** Reads JSON text as an object of the class (shrunk name of fromJson). */
    @SuppressWarnings("unchecked")
    public <T> T d(Class<T> type, String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        Parser parser = new Parser(json);
        Object tree = parser.value();
        parser.end();
        return (T) convert(tree, type, type);
    }

    /** A JSON number kept as its text until the target type is known. */
    private static final class Num {
        final String text;

        Num(String text) {
            this.text = text;
        }
    }

    private Object convert(Object node, Class<?> type, Type generic) {
        if (node == null) {
            return null;
        }
        if (type == Object.class) {
            return natural(node);
        }
        if (type == String.class || type == CharSequence.class) {
            return node instanceof Num ? ((Num) node).text : node instanceof String ? node : String.valueOf(natural(node));
        }
        if (type == int.class || type == Integer.class) {
            return (int) toLong(node);
        }
        if (type == long.class || type == Long.class) {
            return toLong(node);
        }
        if (type == short.class || type == Short.class) {
            return (short) toLong(node);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) toLong(node);
        }
        if (type == float.class || type == Float.class) {
            return (float) toDouble(node);
        }
        if (type == double.class || type == Double.class) {
            return toDouble(node);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (node instanceof Boolean) {
                return node;
            }
            if (node instanceof String) {
                return Boolean.parseBoolean((String) node);
            }
            throw new IllegalArgumentException("Expected a boolean, got " + describe(node));
        }
        if (type == char.class || type == Character.class) {
            String s = (String) convert(node, String.class, String.class);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (type.isEnum()) {
            return enumValue(type, (String) convert(node, String.class, String.class));
        }
        if (type.isArray()) {
            List<?> list = asList(node);
            Class<?> component = type.getComponentType();
            Object array = Array.newInstance(component, list.size());
            for (int i = 0; i < list.size(); i++) {
                Object item = convert(list.get(i), component, component);
                if (item != null || !component.isPrimitive()) {
                    Array.set(array, i, item);
                }
            }
            return array;
        }
        if (com.badlogic.gdx.utils.Array.class.isAssignableFrom(type)) {
            List<?> list = asList(node);
            com.badlogic.gdx.utils.Array<Object> array = newArray(type);
            Type elementType = Object.class;
            if (generic instanceof ParameterizedType) {
                elementType = ((ParameterizedType) generic).getActualTypeArguments()[0];
            }
            Class<?> elementClass = rawClass(elementType);
            for (Object item : list) {
                array.add(convert(item, elementClass, elementType));
            }
            return array;
        }
        if (!(node instanceof Map)) {
            throw new IllegalArgumentException("Expected an object for " + type.getName() + ", got " + describe(node));
        }
        Object object = newInstance(type);
        Map<String, Field> byName = new HashMap<>();
        for (Field field : fields(type)) {
            byName.putIfAbsent(field.getName(), field);
        }
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            Field field = byName.get(entry.getKey());
            if (field == null) {
                continue; // unknown member
            }
            Object value = convert(entry.getValue(), field.getType(), field.getGenericType());
            if (value == null && field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.set(object, value);
            } catch (IllegalAccessException ex) {
                throw new RuntimeException("Cannot set field " + field.getName() + " of " + type.getName(), ex);
            }
        }
        return object;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    @SuppressWarnings("unchecked")
    private com.badlogic.gdx.utils.Array<Object> newArray(Class<?> type) {
        if (type.isAssignableFrom(a_2.class)) {
            return new a_2<>();
        }
        return (com.badlogic.gdx.utils.Array<Object>) newInstance(type);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static List<?> asList(Object node) {
        if (node instanceof List) {
            return (List<?>) node;
        }
        throw new IllegalArgumentException("Expected an array, got " + describe(node));
    }

    private static long toLong(Object node) {
        String text = numberText(node);
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException ex) {
            return (long) Double.parseDouble(text);
        }
    }

    private static double toDouble(Object node) {
        return Double.parseDouble(numberText(node));
    }

    private static String numberText(Object node) {
        if (node instanceof Num) {
            return ((Num) node).text;
        }
        if (node instanceof String) {
            return ((String) node).trim();
        }
        throw new IllegalArgumentException("Expected a number, got " + describe(node));
    }

    private static String describe(Object node) {
        return node instanceof Map ? "an object" : node instanceof List ? "an array" : String.valueOf(natural(node));
    }

    /** A tree node as plain Java values (numbers as Long when whole, else Double). */
    private static Object natural(Object node) {
        if (node instanceof Num) {
            String text = ((Num) node).text;
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException ex) {
                return Double.parseDouble(text);
            }
        }
        return node;
    }

    // ------------------------------------------------------------------ reflection

    private List<Field> fields(Class<?> type) {
        List<Field> cached = fieldsByClass.get(type);
        if (cached != null) {
            return cached;
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> result = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        fieldsByClass.put(type, result);
        return result;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("Cannot read field " + field.getName(), ex);
        }
    }

    private Object prototype(Class<?> type) {
        if (prototypes.containsKey(type)) {
            return prototypes.get(type);
        }
        Object prototype;
        try {
            prototype = newInstance(type);
        } catch (RuntimeException ex) {
            prototype = null;
        }
        prototypes.put(type, prototype);
        return prototype;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName(), ex);
        }
    }

    // ------------------------------------------------------------------ parsing

    /** Strict JSON parser to a tree of LinkedHashMap, ArrayList, String, Num, Boolean and null. */
    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        private RuntimeException error(String what) {
            return new IllegalArgumentException("Error parsing JSON at " + pos + ": " + what);
        }

        private void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        void end() {
            skip();
            if (pos != s.length()) {
                throw error("unexpected text after the value");
            }
        }

        Object value() {
            skip();
            if (pos >= s.length()) {
                throw error("unexpected end");
            }
            char c = s.charAt(pos);
            switch (c) {
                case '{':
                    return object();
                case '[':
                    return array();
                case '"':
                    return string();
                case 't':
                    return literal("true", Boolean.TRUE);
                case 'f':
                    return literal("false", Boolean.FALSE);
                case 'n':
                    return literal("null", null);
                default:
                    if (c == '-' || (c >= '0' && c <= '9')) {
                        return number();
                    }
                    throw error("unexpected character '" + c + "'");
            }
        }

        private Object literal(String word, Object value) {
            if (!s.startsWith(word, pos)) {
                throw error("expected " + word);
            }
            pos += word.length();
            return value;
        }

        private Map<String, Object> object() {
            Map<String, Object> map = new LinkedHashMap<>();
            pos++;
            skip();
            if (pos < s.length() && s.charAt(pos) == '}') {
                pos++;
                return map;
            }
            while (true) {
                skip();
                if (pos >= s.length() || s.charAt(pos) != '"') {
                    throw error("expected a member name");
                }
                String name = string();
                skip();
                if (pos >= s.length() || s.charAt(pos) != ':') {
                    throw error("expected ':'");
                }
                pos++;
                map.put(name, value());
                skip();
                if (pos >= s.length()) {
                    throw error("unexpected end in object");
                }
                char c = s.charAt(pos++);
                if (c == '}') {
                    return map;
                }
                if (c != ',') {
                    throw error("expected ',' or '}'");
                }
            }
        }

        private List<Object> array() {
            List<Object> list = new ArrayList<>();
            pos++;
            skip();
            if (pos < s.length() && s.charAt(pos) == ']') {
                pos++;
                return list;
            }
            while (true) {
                list.add(value());
                skip();
                if (pos >= s.length()) {
                    throw error("unexpected end in array");
                }
                char c = s.charAt(pos++);
                if (c == ']') {
                    return list;
                }
                if (c != ',') {
                    throw error("expected ',' or ']'");
                }
            }
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= s.length()) {
                    throw error("unterminated string");
                }
                char c = s.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                if (pos >= s.length()) {
                    throw error("unterminated escape");
                }
                char esc = s.charAt(pos++);
                switch (esc) {
                    case '"':
                    case '\\':
                    case '/':
                        sb.append(esc);
                        break;
                    case 'b':
                        sb.append('\b');
                        break;
                    case 'f':
                        sb.append('\f');
                        break;
                    case 'n':
                        sb.append('\n');
                        break;
                    case 'r':
                        sb.append('\r');
                        break;
                    case 't':
                        sb.append('\t');
                        break;
                    case 'u':
                        if (pos + 4 > s.length()) {
                            throw error("bad unicode escape");
                        }
                        try {
                            sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw error("bad unicode escape");
                        }
                        pos += 4;
                        break;
                    default:
                        throw error("bad escape '\\" + esc + "'");
                }
            }
        }

        private Num number() {
            int start = pos;
            if (s.charAt(pos) == '-') {
                pos++;
            }
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if ((c >= '0' && c <= '9') || c == '.' || c == 'e' || c == 'E' || c == '+' || c == '-') {
                    pos++;
                } else {
                    break;
                }
            }
            String text = s.substring(start, pos);
            try {
                Double.parseDouble(text);
            } catch (NumberFormatException ex) {
                throw error("bad number '" + text + "'");
            }
            return new Num(text);
        }
    }
}
