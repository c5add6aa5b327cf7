package b.b.a.a;

import java.util.List;

/** Store stand-in: told of purchases. */
public interface m {
    void d(g billingResult, List<j> purchases);
}
