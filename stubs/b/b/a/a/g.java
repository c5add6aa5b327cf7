package b.b.a.a;

/**
 * Store stand-in: the result of a billing call. Code 0 is OK, 1 the user's cancel.
 */
public class g {
    public final int a;

    public g(int responseCode) {
        this.a = responseCode;
    }
}
