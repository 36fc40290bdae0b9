/*
 * Encoder that writes values into a Sink2 under one field name, in two modes. Mode 0 comes from
 * the three-argument constructor: it keeps a descriptor and writes strings as StringSink elements
 * tagged with it. Mode 1 comes from the two-argument constructor: it keeps the format's module and
 * writes bytes, shorts, ints and longs as unsigned decimal text through writeRaw. Every other call
 * goes to the superclass.
 */
package unnamed;

public final class TokenWriter extends AnimationSpecFactory {
   public final Sink2 sink;
   public final String fieldName;
   public final int kind;
   /**
    * Holds a descriptor in mode 0 and the module in mode 1. getModule returns it only in mode 1.
    */
   public final Object typeInfo;

   public TokenWriter(Sink2 sink, String fieldName, SerialDescriptor typeInfo) {
      super();
      this.kind = 0;
      this.sink = sink;
      this.fieldName = fieldName;
      this.typeInfo = typeInfo;
   }

   public TokenWriter(Sink2 sink, String fieldName) {
      super();
      this.kind = 1;
      this.sink = sink;
      this.fieldName = fieldName;
      this.typeInfo = sink.format.module;
   }

   @Override
   public final ApiRequestHandler getModule() {
      switch(this.kind) {
      case 0:
         return this.sink.format.module;
      default:
         return (ApiRequestHandler)this.typeInfo;
      }
   }

   @Override
   public void writeByte(byte value) {
      switch(this.kind) {
      case 0:
         super.writeByte(value);
         break;
      case 1:
         // Masking with 255 prints the unsigned value, so byte -1 becomes "255".
         this.writeRaw(String.valueOf(value & 255));
         break;
      default:
         super.writeByte(value);
      }

   }

   @Override
   public void writeInt(int value) {
      switch(this.kind) {
      case 0:
         super.writeInt(value);
         break;
      case 1:
         // Masking to 32 bits prints the unsigned value, so int -1 becomes "4294967295".
         this.writeRaw(Long.toString((long)value & 4294967295L, 10));
         break;
      default:
         super.writeInt(value);
      }

   }

   @Override
   public void writeLong(long value) {
      switch(this.kind) {
      case 0:
         super.writeLong(value);
         break;
      case 1:
         String text;
         if(value == 0L) {
            text = "0";
         } else if(value > 0L) {
            text = Long.toString(value, 10);
         } else {
            // Negative values are printed as unsigned 64-bit numbers.
            char[] digits = new char[64];
            // Shifting right one bit and dividing by 5 equals the unsigned value divided by 10
            // without overflow. The wrapped difference gives the last digit. For -1, the quotient
            // is 1844674407370955161 and the digit is 5, giving 18446744073709551615.
            long quotient = (value >>> 1) / 5L;
            char lastDigit = Character.forDigit((int)(value - quotient * 10L), 10);
            int position = 63;
            digits[63] = lastDigit;
            // The rest of the quotient is positive, so plain division fills the digits right to
            // left. position ends on the first digit used.
            for(; quotient > 0L; quotient /= 10L) {
               --position;
               digits[position] = Character.forDigit((int)(quotient % 10L), 10);
            }

            text = new String(digits, position, 64 - position);
         }

         this.writeRaw(text);
         break;
      default:
         super.writeLong(value);
      }

   }

   public void writeRaw(String text) {
      text.getClass();
      // Every mode-1 number arrives here and is sent as a StringSink with no descriptor under
      // fieldName.
      StringSink element = new StringSink(text, false, null);
      this.sink.write(element, this.fieldName);
   }

   @Override
   public void writeShort(short value) {
      switch(this.kind) {
      case 0:
         super.writeShort(value);
         break;
      case 1:
         // Masking to 16 bits prints the unsigned value, so short -1 becomes "65535".
         this.writeRaw(String.valueOf(value & '\uffff'));
         break;
      default:
         super.writeShort(value);
      }

   }

   @Override
   public void writeString(String value) {
      switch(this.kind) {
      case 0:
         // getClass() throws NullPointerException when value is null.
         value.getClass();
         StringSink element = new StringSink(value, false, (SerialDescriptor)this.typeInfo);
         this.sink.write(element, this.fieldName);
         break;
      case 1:
         super.writeString(value);
         break;
      default:
         super.writeString(value);
      }

   }
}
