/*
 * Carries a value together with its status and, for failures only, the error. The factories fix
 * the status, and error() keeps its data argument, so a failure can still hold a value.
 */
package shared.modules.common;

import com.norvero.sixhandssocialnetwork.enums.Status;

/**
 * A value on its way: loading, arrived, or failed with the reason.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final Throwable error;

    public Resource(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(Throwable exception, T data) {
        return new Resource<>(Status.ERROR, data, exception);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }
}
