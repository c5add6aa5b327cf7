package b.b.a.a;

/** Store stand-in: told when a purchase is acknowledged. */
public interface b_2 {
    void g(g billingResult);
}
