package app.snapshot;

import eb.b0_2;
import eb.c0_2;
import eb.d0_2;
import eb.f_2;
import eb.i_2;
import eb.j_2;
import eb.k_2;
import eb.m_2;
import eb.n_2;
import eb.o_2;
import eb.p_2;
import eb.q_2;
import eb.r_2;
import eb.z_2;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Field ids 1, 2 and 3 appear in the field descriptors, the standard read switch and
 * IdSnapshotField; change them together.
 */
public class IdSnapshot implements z_2<IdSnapshot, IdSnapshot.IdSnapshotField>, Serializable, Cloneable {
   public String identity;
   public long ts;
   public int version;
   /**
    * Bit 0 records that ts was read and bit 1 that version was; the setters and the standard read
    * checks must use the same positions.
    */
   public byte issetBitfield;
   public static final m_2 STRUCT_DESC = new m_2("IdSnapshot");
   public static final f_2 IDENTITY_FIELD_DESC = new f_2("identity", (byte)11, (short)1);
   public static final f_2 TS_FIELD_DESC = new f_2("ts", (byte)10, (short)2);
   public static final f_2 VERSION_FIELD_DESC = new f_2("version", (byte)8, (short)3);
   public static final Map<Class<? extends o_2>, p_2> SCHEME_FACTORIES = new HashMap();
   public static final Map<IdSnapshot.IdSnapshotField, c0_2> META_DATA_MAP;

   public IdSnapshot() {
      // A new instance starts with both bits clear, so a standard read that never sees ts or
      // version fails.
      this.issetBitfield = 0;
   }

   // Writes this struct with the scheme registered for the protocol's scheme class.
   @Override
   public void a(i_2 prot) throws b0_2 {
      ((p_2)SCHEME_FACTORIES.get(prot.a())).a().a(prot, this);
   }

   // Reads this struct with the scheme registered for the protocol's scheme class.
   public void read(i_2 prot) {
      ((p_2)SCHEME_FACTORIES.get(prot.a())).a().b(prot, this);
   }

   public void setTsIsSet(boolean value) {
      this.issetBitfield = b.a.a(this.issetBitfield, 0, value);
   }

   public void setVersionIsSet(boolean value) {
      this.issetBitfield = b.a.a(this.issetBitfield, 1, value);
   }

   /**
    * Only identity is checked here; ts and version are primitives, so their presence is tracked in
    * issetBitfield instead.
    */
   public void validate() throws j_2 {
      if (this.identity == null) {
         throw new j_2("Required field 'identity' was not present! Struct: " + this.toString());
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("IdSnapshot(");
      builder.append("identity:");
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
      // read and write pick a factory by prot.a(); a scheme class not registered here yields null
      // and a NullPointerException.
      SCHEME_FACTORIES.put(q_2.class, new IdSnapshot.IdSnapshotStandardSchemeFactory());
      SCHEME_FACTORIES.put(r_2.class, new IdSnapshot.IdSnapshotTupleSchemeFactory());
      EnumMap metaDataMap = new EnumMap(IdSnapshot.IdSnapshotField.class);
      metaDataMap.put(IdSnapshot.IdSnapshotField.IDENTITY, new c0_2("identity", (byte)1, new d0_2((byte)11)));
      metaDataMap.put(IdSnapshot.IdSnapshotField.TS, new c0_2("ts", (byte)1, new d0_2((byte)10)));
      metaDataMap.put(IdSnapshot.IdSnapshotField.VERSION, new c0_2("version", (byte)1, new d0_2((byte)8)));
      META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);
      // The unmodifiable map is also published in c0_2.a under IdSnapshot.class.
      c0_2.a.put(IdSnapshot.class, META_DATA_MAP);
   }

   public static class IdSnapshotTupleSchemeFactory implements p_2 {
      private IdSnapshotTupleSchemeFactory() {
      }

      @Override
      public o_2 a() {
         return new IdSnapshot.IdSnapshotTupleScheme();
      }

   }

   public static class IdSnapshotStandardSchemeFactory implements p_2 {
      private IdSnapshotStandardSchemeFactory() {
      }

      @Override
      public o_2 a() {
         return new IdSnapshot.IdSnapshotStandardScheme();
      }

   }

   /**
    * The tuple form writes no field ids, so its write and read must keep the same order: identity,
    * ts, version.
    */
   public static class IdSnapshotTupleScheme extends r_2 {
      private IdSnapshotTupleScheme() {
      }

      @Override
      public void a(i_2 prot, z_2 base) throws b0_2 {
         IdSnapshot struct = (IdSnapshot)base;
         n_2 tuple = (n_2)prot;
         tuple.a(struct.identity);
         tuple.a(struct.ts);
         tuple.a(struct.version);
      }

      @Override
      public void b(i_2 prot, z_2 base) {
         IdSnapshot struct = (IdSnapshot)base;
         n_2 tuple = (n_2)prot;
         struct.identity = tuple.a_4();
         struct.ts = tuple.a_9();
         // Every field is read unconditionally here, so both bits are set with no presence check.
         struct.setTsIsSet(true);
         struct.version = tuple.a_8();
         struct.setVersionIsSet(true);
      }

   }

   public static class IdSnapshotStandardScheme extends q_2 {
      private IdSnapshotStandardScheme() {
      }

      @Override
      public void a(i_2 prot, z_2 base) throws b0_2 {
         IdSnapshot struct = (IdSnapshot)base;
         // Runs first so a null identity throws before anything is written.
         struct.validate();
         prot.a(IdSnapshot.STRUCT_DESC);
         if (struct.identity != null) {
            prot.a(IdSnapshot.IDENTITY_FIELD_DESC);
            prot.a(struct.identity);
            prot.c();
         }

         prot.a(IdSnapshot.TS_FIELD_DESC);
         prot.a(struct.ts);
         prot.c();
         prot.a(IdSnapshot.VERSION_FIELD_DESC);
         prot.a(struct.version);
         prot.c();
         prot.d();
         prot.b();
      }

      @Override
      public void b(i_2 prot, z_2 base) {
         try {
            IdSnapshot struct = (IdSnapshot)base;
            prot.a_14();
            while(true) {
               f_2 field = prot.a_10();
               // A type byte of 0 ends the field list, and only then are the required fields
               // checked.
               if (field.a_4 == 0) {
                  prot.g();
                  // ts and version are primitives, so validate() cannot tell whether they were read
                  if (!b.a.a(struct.issetBitfield, 0)) {
                     throw new j_2("Required field 'ts' was not found in serialized data! Struct: " + struct.toString());
                  }

                  if (!b.a.a(struct.issetBitfield, 1)) {
                     throw new j_2("Required field 'version' was not found in serialized data! Struct: " + struct.toString());
                  }

                  struct.validate();
                  return;
               }

               switch(field.a_5) {
               case 1:
                  if (field.a_4 == 11) {
                     struct.identity = prot.a_4();
                  } else {
                     // A known id with an unexpected type byte goes to k_2.a and is not stored, so
                     // for ts or version the bit stays clear and a required-field error follows.
                     k_2.a(prot, field.a_4, Integer.MAX_VALUE);
                  }
                  break;
               case 2:
                  if (field.a_4 == 10) {
                     struct.ts = prot.a_9();
                     struct.setTsIsSet(true);
                  } else {
                     k_2.a(prot, field.a_4, Integer.MAX_VALUE);
                  }
                  break;
               case 3:
                  if (field.a_4 == 8) {
                     struct.version = prot.a_8();
                     struct.setVersionIsSet(true);
                  } else {
                     k_2.a(prot, field.a_4, Integer.MAX_VALUE);
                  }
                  break;
               default:
                  // Unknown field ids go to k_2.a and set nothing on the struct.
                  k_2.a(prot, field.a_4, Integer.MAX_VALUE);
                  break;
               }

               prot.h();
            }
         } catch (Throwable thrown) {
            // Any failure, including the j_2 thrown above, leaves the struct with whatever fields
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

   public static enum IdSnapshotField {
      IDENTITY((short)1, "identity"),
      TS((short)2, "ts"),
      VERSION((short)3, "version");

      public static final Map<String, IdSnapshot.IdSnapshotField> BY_NAME = new HashMap();
      public final String fieldName;

      private IdSnapshotField(short id, String fieldName) {
         this.fieldName = fieldName;
      }

      static {
         // Keys are the fieldName strings, so BY_NAME maps "identity", "ts" and "version".
         for (IdSnapshot.IdSnapshotField field : EnumSet.allOf(IdSnapshot.IdSnapshotField.class)) {
            BY_NAME.put(field.fieldName, field);
         }
      }
   }
}
