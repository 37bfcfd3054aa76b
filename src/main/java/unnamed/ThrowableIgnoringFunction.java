package unnamed;

/** One-argument function that rejects a null throwable and otherwise ignores it. */
public final class ThrowableIgnoringFunction extends d.e.b.i_2 implements d.e.a.b_2 {
    public static final ThrowableIgnoringFunction noOpHandlerAlt = new ThrowableIgnoringFunction(1);

    public static final ThrowableIgnoringFunction noOpHandler = new ThrowableIgnoringFunction(0);

    public final int kind;

    @Override // d.e.a.b_2
    public final Object a(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            Throwable throwable = (Throwable) obj;
            if (throwable != null) {
                return null;
            }
            d.e.b.h_2.a("it");
            throw null;
        } else if (kind != 1) {
            throw null;
        } else {
            Throwable throwable = (Throwable) obj;
            if (throwable != null) {
                return null;
            }
            d.e.b.h_2.a("it");
            throw null;
        }
    }

    public ThrowableIgnoringFunction(int kind) {
        super(1);
        this.kind = kind;
    }
}
