/*
 * Declares a single get method that returns a value of type V.
 */
package ads.internal;

public interface Supplier2<V> {
  
  public abstract V get();

}
