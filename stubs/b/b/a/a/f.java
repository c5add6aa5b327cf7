package b.b.a.a;

/**
 * Store stand-in: what a purchase flow is started for.
 */
public class f {
    public final n details;

    public f(n details) {
        this.details = details;
    }
}
