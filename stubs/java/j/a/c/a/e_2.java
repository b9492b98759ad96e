package j.a.c.a;

/** Stand-in for the in-app billing helper's result: a response code (0 is success) and a message. */
public class e_2 {
  private final int response;
  private final String message;

  public e_2(int response, String message) {
    this.response = response;
    this.message = message;
  }

  /**
   * Message unchanged; the real one appends a response description.
   */
  public String a() {
    return message;
  }

  public boolean b() {
    return !c();
  }

  public boolean c() {
    return response == 0;
  }

  @Override
  public String toString() {
    return "IabResult: " + message + " (response " + response + ")";
  }
}
