package com.norvero.filterly;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps its roots in a static cache, while Robolectric gives each test another files
 * folder: tests that write through it start with the cache empty.
 */
final class FileProviders {
    static void clearCache() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
