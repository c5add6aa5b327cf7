package b.b.a.a;

/** Store stand-in: told when a purchase is consumed. */
public interface i {
    void l(g billingResult, String purchaseToken);
}
