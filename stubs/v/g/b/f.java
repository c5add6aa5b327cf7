package v.g.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in under the minified name that the code calls: hands each check on to Kotlin's Intrinsics.
 */
public final class f {
    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void d() {
        Intrinsics.throwNpe();
    }

    public static void e(String parameterName) {
        Intrinsics.checkNotNullParameter(null, parameterName);
    }

    public static void f(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
