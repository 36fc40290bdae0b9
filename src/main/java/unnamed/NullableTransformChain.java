/*
 * Applies up to four optional transform values to a TransformTarget in the fixed order 1 to 4.
 * Each non-null value replaces the target with the result of the matching withTransform call, and
 * that result feeds the next step. Null values are skipped, and the size argument is not read.
 */
package unnamed;

public final class NullableTransformChain implements ImageTransform {
   public final TransformValue transform1NullSale;
   public final TransformValue transform2NullSale;
   public final TransformValue transform3NullSale;
   public final TransformValue transform4NullSale;

   public NullableTransformChain(TransformValue transform1NullSale, TransformValue transform2NullSale, TransformValue transform3NullSale, TransformValue transform4NullSale) {
      this.transform1NullSale = transform1NullSale;
      this.transform2NullSale = transform2NullSale;
      this.transform3NullSale = transform3NullSale;
      this.transform4NullSale = transform4NullSale;
   }

   @Override
   public final TransformTarget apply(TransformTarget context, TransformContext size) {
      // With only the second and fourth values set, the result is
      // context.withTransform2(t2).withTransform4(t4). With all four null, context itself is
      // returned.
      TransformTarget resultNullSale = context;
      if(this.transform1NullSale != null) {
         resultNullSale = context.withTransform1(this.transform1NullSale);
      }

      TransformTarget afterSecond = resultNullSale;
      if(this.transform2NullSale != null) {
         afterSecond = resultNullSale.withTransform2(this.transform2NullSale);
      }

      resultNullSale = afterSecond;
      if(this.transform3NullSale != null) {
         resultNullSale = afterSecond.withTransform3(this.transform3NullSale);
      }

      TransformTarget afterFourth = resultNullSale;
      if(this.transform4NullSale != null) {
         afterFourth = resultNullSale.withTransform4(this.transform4NullSale);
      }

      return afterFourth;
   }
}
