package b.i.a.b.d.n;

import common.editor.filters.adjust.model.AdjustFilter;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

public final class f {
    /**
     * A builder's check that a required part was set.
     */
    public static <T> T v(T instance, Class<T> type) {
        if (instance == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return instance;
    }

    /**
     * Reads one filter from its serialized text (AdjustFilter.serialize()); null when unreadable.
     */
    public static AdjustFilter g1(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return AdjustFilter.fromJson(new JSONObject(scanner.next()));
        } catch (Exception e) {
            return null;
        }
    }
}
