/*
 * Tables that turn an enum constant's ordinal into a fixed case number for switch statements over
 * ResourceEncodeStrategy, DecodeStage and DecodeRunReason, so a switch sees DecodeStage.SOURCE as
 * 3 whatever its ordinal is. Each array is sized by values().length, and any ordinal not listed
 * stays 0.
 */
package unnamed;

public abstract class DecodeSwitchMaps {
   public static final int[] $SwitchMap$unnamed$ResourceEncodeStrategy = new int[ResourceEncodeStrategy.values().length];
   public static final int[] $SwitchMap$unnamed$DecodeStage;
   public static final int[] $SwitchMap$unnamed$DecodeRunReason;

   static {
      // Each store is caught separately on NoSuchFieldError, so a constant absent at run time
      // leaves its slot at 0 instead of failing class initialization.
      try {
         $SwitchMap$unnamed$ResourceEncodeStrategy[ResourceEncodeStrategy.SOURCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$ResourceEncodeStrategy[ResourceEncodeStrategy.TRANSFORMED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$DecodeStage = new int[DecodeStage.values().length];
      try {
         $SwitchMap$unnamed$DecodeStage[DecodeStage.RESOURCE_CACHE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$DecodeStage[DecodeStage.DATA_CACHE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$DecodeStage[DecodeStage.SOURCE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$DecodeStage[DecodeStage.FINISHED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$DecodeStage[DecodeStage.INITIALIZE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$DecodeRunReason = new int[DecodeRunReason.values().length];
      try {
         $SwitchMap$unnamed$DecodeRunReason[DecodeRunReason.INITIALIZE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$DecodeRunReason[DecodeRunReason.SWITCH_TO_SOURCE_SERVICE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$DecodeRunReason[DecodeRunReason.DECODE_DATA.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
