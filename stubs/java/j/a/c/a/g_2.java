package j.a.c.a;

/** Stand-in for the in-app billing helper's purchase. */
public class g_2 {
  private final String orderId;
  private final String packageName;
  private final String sku;
  private final String token;
  private final long purchaseTime;
  private final String payload;

  /**
   * Built from plain fields, unlike the real purchase, which parses signed JSON.
   */
  public g_2(String orderId, String packageName, String sku, String token, long purchaseTime, String payload) {
    this.orderId = orderId;
    this.packageName = packageName;
    this.sku = sku;
    this.token = token;
    this.purchaseTime = purchaseTime;
    this.payload = payload;
  }

  public String c() {
    return orderId;
  }

  public String d() {
    return packageName;
  }

  public long e() {
    return purchaseTime;
  }

  public String f() {
    return sku;
  }

  public String g() {
    return token;
  }

  @Override
  public String toString() {
    return "Purchase(orderId: " + orderId + ", sku: " + sku + ", token: " + token + ", payload: " + payload + ")";
  }
}
