package j.a.c.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the in-app billing helper's inventory: the owned, unconsumed purchases. */
public class f_2 {
  /**
   * Unlike the real inventory, repeated skus are kept.
   */
  private final List<g_2> purchases;

  f_2(List<g_2> purchases) {
    this.purchases = new ArrayList<g_2>(purchases);
  }

  public List<g_2> a() {
    return new ArrayList<g_2>(purchases);
  }

  public void b(String sku) {
    purchases.removeIf(p -> p.f().equals(sku));
  }
}
