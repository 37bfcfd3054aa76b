/*
 * Provides two shared one-argument functions, noOpHandler (kind 0) and noOpHandlerAlt (kind 1),
 * that accept a Throwable and return null without acting on it. Both kinds behave the same: a
 * non-null throwable is ignored, and a null argument throws a NullPointerException with the
 * message "it".
 */
package unnamed;

/** One-argument function that rejects a null throwable and otherwise ignores it. */
public final class ThrowableIgnoringFunction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final ThrowableIgnoringFunction noOpHandlerAlt = new ThrowableIgnoringFunction(1);

    public static final ThrowableIgnoringFunction noOpHandler = new ThrowableIgnoringFunction(0);

    public final int kind;

    @Override // Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            Throwable throwable = (Throwable) obj;
            if (throwable != null) {
                return null;
            }
            java.util.Objects.requireNonNull(throwable, "it");
            throw null;
        } else if (kind != 1) {
            throw null;
        } else {
            Throwable throwable = (Throwable) obj;
            if (throwable != null) {
                return null;
            }
            java.util.Objects.requireNonNull(throwable, "it");
            throw null;
        }
    }

    public ThrowableIgnoringFunction(int kind) {
        super(1);
        this.kind = kind;
    }
}
