/*
 * List contract adding raw element access, a list view, mutable copying and encoded appends.
 */
package ads.internal;

import java.util.List;

public interface ProtoList2 extends List {
    Object getRaw(int i);

    List<?> asListView();

    ProtoList2 copyMutable();

    void addEncoded(ByteString byteString);
}
