package h.a;

/** Stand-in for the transport runtime's provider type: get() gives the provided instance. */
public interface a<T> {
  T get();
}
