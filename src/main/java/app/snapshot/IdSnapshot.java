/*
 * Holds one Thrift struct with a string identity, a long ts and an int version, and serializes it
 * through Thrift's scheme mechanism. Because ts and version are primitives, the byte issetBitfield
 * records whether they were assigned: bit 0 is ts and bit 1 is version. write and read look up a
 * factory in SCHEME_FACTORIES by the protocol's scheme class. They delegate either to the standard
 * scheme, which writes tagged fields and checks required ones on read, or to the tuple scheme,
 * which writes the three values by position. The nested field enum maps Thrift ids 1 to 3 to names
 * and drives the generic accessors isSet, getFieldValue and setFieldValue.
 */
package app.snapshot;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class IdSnapshot implements TBase<IdSnapshot, IdSnapshot.IdSnapshotField>, Serializable, Cloneable {
   public String identity;
   public long ts;
   public int version;
   /**
    * Bit 0 tracks ts and bit 1 tracks version; identity needs no bit because null means unset,
    * while setting ts to 0 still leaves its bit clear.
    */
   public byte issetBitfield;
   /**
    * The type bytes below are Thrift's wire codes for string (11), i64 (10) and i32 (8), and the
    * shorts are the field ids matched by the enum and by the standard scheme's read switch.
    */
   public static final TStruct STRUCT_DESC = new TStruct("IdSnapshot");
   public static final TField IDENTITY_FIELD_DESC = new TField("identity", (byte)11, (short)1);
   public static final TField TS_FIELD_DESC = new TField("ts", (byte)10, (short)2);
   public static final TField VERSION_FIELD_DESC = new TField("version", (byte)8, (short)3);
   public static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
   /**
    * Filled once in the static block and wrapped as unmodifiable, so callers cannot change it.
    */
   public static final Map<IdSnapshot.IdSnapshotField, FieldMetaData> META_DATA_MAP;

   /**
    * A new instance has identity null, so validate, and with it a standard-scheme write, fails
    * until identity is assigned.
    */
   public IdSnapshot() {
      this.issetBitfield = 0;
   }

   // Writes this struct with the scheme registered for the protocol's scheme class.
   @Override
   public void write(TProtocol prot) throws TException {
      ((SchemeFactory)SCHEME_FACTORIES.get(prot.getScheme())).getScheme().write(prot, this);
   }

   // Reads this struct with the scheme registered for the protocol's scheme class.
   public void read(TProtocol prot) throws TException {
      ((SchemeFactory)SCHEME_FACTORIES.get(prot.getScheme())).getScheme().read(prot, this);
   }

   @Override
   public IdSnapshot.IdSnapshotField fieldForId(int fieldId) {
      // Does a linear scan over the three constants; fieldForId(2) returns TS, while any id
      // outside 1 to 3 returns null.
      for (IdSnapshot.IdSnapshotField field : IdSnapshot.IdSnapshotField.values()) {
         if (field.thriftId == fieldId) {
            return field;
         }
      }
      return null;
   }

   @Override
   public boolean isSet(IdSnapshot.IdSnapshotField field) {
      // The default branch serves VERSION, and a null argument makes the enum switch throw
      // NullPointerException.
      switch(field) {
      case IDENTITY:
         return this.identity != null;
      case TS:
         return EncodingUtils.testBit(this.issetBitfield, 0);
      default:
         return EncodingUtils.testBit(this.issetBitfield, 1);
      }
   }

   @Override
   public Object getFieldValue(IdSnapshot.IdSnapshotField field) {
      // ts and version come back autoboxed as Long and Integer.
      switch(field) {
      case IDENTITY:
         return this.identity;
      case TS:
         return this.ts;
      default:
         return this.version;
      }
   }

   @Override
   public void setFieldValue(IdSnapshot.IdSnapshotField field, Object value) {
      switch(field) {
      case IDENTITY:
         // Assigning null here is how identity becomes unset again.
         this.identity = (String)value;
         break;
      case TS:
         // The cast needs a Long: an Integer throws ClassCastException and null throws
         // NullPointerException on unboxing, both before the set bit changes.
         this.ts = (Long)value;
         this.setTsIsSet(true);
         break;
      default:
         this.version = (Integer)value;
         this.setVersionIsSet(true);
      }
   }

   @Override
   public IdSnapshot deepCopy() {
      IdSnapshot copy = new IdSnapshot();
      // The identity reference is shared with the copy, which is harmless because String is
      // immutable.
      copy.identity = this.identity;
      copy.ts = this.ts;
      copy.version = this.version;
      // Copying the bitfield carries the set flags, so the copy reports the same isSet results.
      copy.issetBitfield = this.issetBitfield;
      return copy;
   }

   @Override
   public void clear() {
      this.identity = null;
      this.ts = 0L;
      this.version = 0;
      this.issetBitfield = 0;
   }

   // Orders by identity (null first), then ts, then version.
   @Override
   public int compareTo(IdSnapshot other) {
      // Ignores the set bits. For example, a null identity against "a" gives -1, two null
      // identities fall through to ts, and equal identities with ts 5 against 7 give -1.
      if (this.identity == null || other.identity == null) {
         if (this.identity != other.identity) {
            return this.identity == null ? -1 : 1;
         }
      } else if (!this.identity.equals(other.identity)) {
         return this.identity.compareTo(other.identity);
      }
      return this.ts != other.ts ? Long.compare(this.ts, other.ts) : Integer.compare(this.version, other.version);
   }

   public void setTsIsSet(boolean value) {
      // EncodingUtils.setBit returns a new byte with the given bit set or cleared, and it must be
      // stored back because bytes are values.
      this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
   }

   public void setVersionIsSet(boolean value) {
      this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, value);
   }

   /**
    * Checks only identity; the standard scheme's read does the checks for ts and version through
    * the bitfield.
    */
   public void validate() throws TProtocolException {
      if (this.identity == null) {
         throw new TProtocolException("Required field 'identity' was not present! Struct: " + this.toString());
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("IdSnapshot(");
      builder.append("identity:");
      // ts and version are printed even when their bits are clear, and then they show their
      // default 0.
      String identity = this.identity;
      if (identity == null) {
         builder.append("null");
      } else {
         builder.append(this.identity);
      }

      builder.append(", ");
      builder.append("ts:");
      builder.append(this.ts);
      builder.append(", ");
      builder.append("version:");
      builder.append(this.version);
      builder.append(")");
      return builder.toString();
   }

   static {
      // read and write pick a factory by prot.getScheme(); a scheme class not registered here yields null
      // and a NullPointerException.
      SCHEME_FACTORIES.put(StandardScheme.class, new IdSnapshot.IdSnapshotStandardSchemeFactory());
      SCHEME_FACTORIES.put(TupleScheme.class, new IdSnapshot.IdSnapshotTupleSchemeFactory());
      // The map is keyed by the enum, and requirement byte 1 marks each field as required in
      // Thrift's metadata.
      EnumMap metaDataMap = new EnumMap(IdSnapshot.IdSnapshotField.class);
      metaDataMap.put(IdSnapshot.IdSnapshotField.IDENTITY, new FieldMetaData("identity", (byte)1, new FieldValueMetaData((byte)11)));
      metaDataMap.put(IdSnapshot.IdSnapshotField.TS, new FieldMetaData("ts", (byte)1, new FieldValueMetaData((byte)10)));
      metaDataMap.put(IdSnapshot.IdSnapshotField.VERSION, new FieldMetaData("version", (byte)1, new FieldValueMetaData((byte)8)));
      META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);
      // The unmodifiable map is also published in FieldMetaData under IdSnapshot.class.
      FieldMetaData.addStructMetaDataMap(IdSnapshot.class, META_DATA_MAP);
   }

   /**
    * Each getScheme call builds a fresh scheme object.
    */
   public static class IdSnapshotTupleSchemeFactory implements SchemeFactory {
      private IdSnapshotTupleSchemeFactory() {
      }

      @Override
      public IScheme getScheme() {
         return new IdSnapshot.IdSnapshotTupleScheme();
      }

   }

   public static class IdSnapshotStandardSchemeFactory implements SchemeFactory {
      private IdSnapshotStandardSchemeFactory() {
      }

      @Override
      public IScheme getScheme() {
         return new IdSnapshot.IdSnapshotStandardScheme();
      }

   }

   /**
    * Writes the values by position with no field headers or stop marker, so read and write must
    * keep the same order: identity, ts, version.
    */
   public static class IdSnapshotTupleScheme extends TupleScheme {
      private IdSnapshotTupleScheme() {
      }

      @Override
      public void write(TProtocol prot, TBase base) throws TException {
         IdSnapshot struct = (IdSnapshot)base;
         // The cast holds when this scheme was chosen through the protocol's getScheme, since
         // tuple schemes are registered for the tuple protocol.
         TTupleProtocol tuple = (TTupleProtocol)prot;
         tuple.writeString(struct.identity);
         tuple.writeI64(struct.ts);
         tuple.writeI32(struct.version);
      }

      @Override
      public void read(TProtocol prot, TBase base) throws TException {
         IdSnapshot struct = (IdSnapshot)base;
         TTupleProtocol tuple = (TTupleProtocol)prot;
         struct.identity = tuple.readString();
         struct.ts = tuple.readI64();
         // Both bits are set without condition because the positional format always carries all
         // three values.
         struct.setTsIsSet(true);
         struct.version = tuple.readI32();
         struct.setVersionIsSet(true);
      }

   }

   public static class IdSnapshotStandardScheme extends StandardScheme {
      private IdSnapshotStandardScheme() {
      }

      @Override
      public void write(TProtocol prot, TBase base) throws TException {
         IdSnapshot struct = (IdSnapshot)base;
         // Validation comes first, so nothing reaches the protocol when identity is null.
         struct.validate();
         prot.writeStructBegin(IdSnapshot.STRUCT_DESC);
         if (struct.identity != null) {
            prot.writeFieldBegin(IdSnapshot.IDENTITY_FIELD_DESC);
            prot.writeString(struct.identity);
            prot.writeFieldEnd();
         }

         // ts and version are always written, whatever their set bits say.
         prot.writeFieldBegin(IdSnapshot.TS_FIELD_DESC);
         prot.writeI64(struct.ts);
         prot.writeFieldEnd();
         prot.writeFieldBegin(IdSnapshot.VERSION_FIELD_DESC);
         prot.writeI32(struct.version);
         prot.writeFieldEnd();
         // The stop marker is what ends the reader's loop below on type 0.
         prot.writeFieldStop();
         prot.writeStructEnd();
      }

      @Override
      public void read(TProtocol prot, TBase base) {
         try {
            IdSnapshot struct = (IdSnapshot)base;
            prot.readStructBegin();
            // Reads one field header each pass until the STOP header of type 0 arrives.
            while(true) {
               TField field = prot.readFieldBegin();
               if (field.type == 0) {
                  prot.readStructEnd();
                  // ts and version are primitives, so validate() cannot tell whether they were read
                  if (!EncodingUtils.testBit(struct.issetBitfield, 0)) {
                     throw new TProtocolException("Required field 'ts' was not found in serialized data! Struct: " + struct.toString());
                  }

                  if (!EncodingUtils.testBit(struct.issetBitfield, 1)) {
                     throw new TProtocolException("Required field 'version' was not found in serialized data! Struct: " + struct.toString());
                  }

                  // The ts error is checked first, then version, and only then a missing identity,
                  // so the first missing field in that order is the one reported.
                  struct.validate();
                  return;
               }

               // For example, id 2 with type 10 reads an i64 into ts and sets bit 0, while id 2
               // with type 8 is skipped.
               switch(field.id) {
               case 1:
                  if (field.type == 11) {
                     struct.identity = prot.readString();
                  } else {
                     // A known id with an unexpected type byte goes to TProtocolUtil.skip and is not stored, so
                     // for ts or version the bit stays clear and a required-field error follows.
                     TProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
                  }
                  break;
               case 2:
                  if (field.type == 10) {
                     struct.ts = prot.readI64();
                     struct.setTsIsSet(true);
                  } else {
                     TProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
                  }
                  break;
               case 3:
                  if (field.type == 8) {
                     struct.version = prot.readI32();
                     struct.setVersionIsSet(true);
                  } else {
                     TProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
                  }
                  break;
               default:
                  // Unknown field ids go to TProtocolUtil.skip and set nothing on the struct.
                  TProtocolUtil.skip(prot, field.type, Integer.MAX_VALUE);
                  break;
               }

               // Runs after every field, whether it was stored or skipped, to keep the protocol in
               // step.
               prot.readFieldEnd();
            }
         } catch (Throwable thrown) {
            // Any failure, including the TProtocolException thrown above, leaves the struct with whatever fields
            // were already assigned.
            throw rethrow(thrown);
         }
      }

      // Rethrows checked exceptions from the protocol without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         throw (T)thrown;
      }

   }

   /**
    * The ids 1, 2 and 3 must match the field descriptors and the read switch of the standard
    * scheme.
    */
   public static enum IdSnapshotField implements TFieldIdEnum {
      IDENTITY((short)1, "identity"),
      TS((short)2, "ts"),
      VERSION((short)3, "version");

      /**
       * Maps each field's name string to its constant; it is filled by the enum's static block.
       */
      public static final Map<String, IdSnapshot.IdSnapshotField> BY_NAME = new HashMap();
      public final short thriftId;
      public final String fieldName;

      private IdSnapshotField(short id, String fieldName) {
         this.thriftId = id;
         this.fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
         return this.thriftId;
      }

      @Override
      public String getFieldName() {
         return this.fieldName;
      }

      static {
         // The enum's static initializer runs after all constants are built, so every fieldName is
         // already set when the names are put in the map.
         for (IdSnapshot.IdSnapshotField field : EnumSet.allOf(IdSnapshot.IdSnapshotField.class)) {
            BY_NAME.put(field.fieldName, field);
         }
      }
   }
}
