/*
 * Rethrows a throwable unchanged when it is an Error or RuntimeException, and otherwise wraps it
 * in a new RuntimeException; a null argument fails requireNonNull before any type check.
 */
package com.facebook.common.internal;

/**
 * Methods for propagating exceptions.
 */
public final class k {
    public static <X extends Throwable> void a(Throwable t, Class<X> exClass) throws X {
        if (t != null && exClass.isInstance(t)) {
            throw exClass.cast(t);
        }
    }

    public static void b(Throwable t) {
        a(t, Error.class);
        a(t, RuntimeException.class);
    }

    public static RuntimeException a(Throwable t) {
        java.util.Objects.requireNonNull(t);
        b(t);
        throw new RuntimeException(t);
    }
}
