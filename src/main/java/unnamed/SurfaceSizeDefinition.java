/*
 * Value object holding the analysis, preview and record sizes plus six LinkedHashMaps (720p,
 * 1440p, maximum, maximum 4x3, maximum 16x9, ultra maximum). Only analysisSize is null-checked at
 * construction. equals and hashCode use all nine fields, so hashCode throws NullPointerException
 * if any field is null, and equals throws when a field on this object is null. hashCode mixes the
 * fields in the same order equals compares them, so equal objects hash alike.
 */
package unnamed;

import android.util.Size;

import java.util.LinkedHashMap;

public final class SurfaceSizeDefinition {
   public final Size analysisSize;
   public final LinkedHashMap s720pSizeMap;
   public final Size previewSize;
   public final LinkedHashMap s1440pSizeMap;
   public final Size recordSize;
   public final LinkedHashMap maximumSizeMap;
   public final LinkedHashMap maximum4x3SizeMap;
   public final LinkedHashMap maximum16x9SizeMap;
   public final LinkedHashMap ultraMaximumSizeMap;

   public SurfaceSizeDefinition(Size analysisSize, LinkedHashMap s720pSizeMap, Size previewSize, LinkedHashMap s1440pSizeMap, Size recordSize, LinkedHashMap maximumSizeMap, LinkedHashMap maximum4x3SizeMap, LinkedHashMap maximum16x9SizeMap, LinkedHashMap ultraMaximumSizeMap) {
      // A null analysisSize is rejected here. throw null guarantees the constructor ends with an
      // exception even if the helper returns.
      if (analysisSize == null) {
         ErrorHelper.nullPointer("Null analysisSize");
         throw null;
      } else {
         this.analysisSize = analysisSize;
         this.s720pSizeMap = s720pSizeMap;
         this.previewSize = previewSize;
         this.s1440pSizeMap = s1440pSizeMap;
         this.recordSize = recordSize;
         this.maximumSizeMap = maximumSizeMap;
         this.maximum4x3SizeMap = maximum4x3SizeMap;
         this.maximum16x9SizeMap = maximum16x9SizeMap;
         this.ultraMaximumSizeMap = ultraMaximumSizeMap;
      }
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once. Otherwise the fields are compared in declaration
      // order, and the first mismatch falls through to return false.
      if (other == this) {
         return true;
      } else {
         if (other instanceof SurfaceSizeDefinition) {
            SurfaceSizeDefinition that = (SurfaceSizeDefinition)other;
            if (this.analysisSize.equals(that.analysisSize)) {
               // other is reused to hold the peer's field for each comparison in turn.
               other = that.s720pSizeMap;
               if (this.s720pSizeMap.equals(other)) {
                  other = that.previewSize;
                  if (this.previewSize.equals(other)) {
                     other = that.s1440pSizeMap;
                     if (this.s1440pSizeMap.equals(other)) {
                        other = that.recordSize;
                        if (this.recordSize.equals(other)) {
                           other = that.maximumSizeMap;
                           if (this.maximumSizeMap.equals(other)) {
                              other = that.maximum4x3SizeMap;
                              if (this.maximum4x3SizeMap.equals(other)) {
                                 other = that.maximum16x9SizeMap;
                                 if (this.maximum16x9SizeMap.equals(other)) {
                                    other = that.ultraMaximumSizeMap;
                                    if (this.ultraMaximumSizeMap.equals(other)) {
                                       return true;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int analysisHash = this.analysisSize.hashCode();
      int s720pHash = this.s720pSizeMap.hashCode();
      int previewHash = this.previewSize.hashCode();
      int s1440pHash = this.s1440pSizeMap.hashCode();
      int recordHash = this.recordSize.hashCode();
      int maximumHash = this.maximumSizeMap.hashCode();
      int maximum4x3Hash = this.maximum4x3SizeMap.hashCode();
      int maximum16x9Hash = this.maximum16x9SizeMap.hashCode();
      // The accumulator starts as analysisHash ^ 1000003, and each later field does h = (h *
      // 1000003) ^ fieldHash with int overflow wrapping. With analysisHash 0 the start is 1000003,
      // and the next value is 1000003 * 1000003, wrapped to int, XOR s720pHash.
      return ((((((((analysisHash ^ 1000003) * 1000003 ^ s720pHash) * 1000003 ^ previewHash) * 1000003 ^ s1440pHash) * 1000003 ^ recordHash) * 1000003 ^ maximumHash) * 1000003 ^ maximum4x3Hash) * 1000003 ^ maximum16x9Hash) * 1000003 ^ this.ultraMaximumSizeMap.hashCode();
   }

   @Override
   public final String toString() {
      // Lists all nine fields in declaration order, each through its own toString.
      return "SurfaceSizeDefinition{analysisSize=" + this.analysisSize + ", s720pSizeMap=" + this.s720pSizeMap + ", previewSize=" + this.previewSize + ", s1440pSizeMap=" + this.s1440pSizeMap + ", recordSize=" + this.recordSize + ", maximumSizeMap=" + this.maximumSizeMap + ", maximum4x3SizeMap=" + this.maximum4x3SizeMap + ", maximum16x9SizeMap=" + this.maximum16x9SizeMap + ", ultraMaximumSizeMap=" + this.ultraMaximumSizeMap + "}";
   }
}
