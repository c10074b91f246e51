/*
 * Marks a ProtoList whose elements are Integer and adds no members of its own.
 */
package ads.internal;

public interface IntegerList extends ProtoList<Integer> {
}
