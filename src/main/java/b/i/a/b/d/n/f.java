package b.i.a.b.d.n;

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
}
