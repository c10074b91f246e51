/*
 * Declares access to a type's default instance and whether it is initialized.
 */
package ads.internal;

public interface Owner {

  MessageOrBuilder getDefaultInstanceForType();

  boolean isInitialized();
}
