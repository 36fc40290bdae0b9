/*
 * Groups unrelated helpers behind one class whose final int kind, fixed in the constructor,
 * selects what some instance methods do. The static helpers either return a platform accessibility
 * action constant or always throw. parseKey turns a serialized key record into an AES-CMAC,
 * AES-EAX or AES-GCM key, chosen by kind (27, 28 or anything else), after checking the type URL,
 * the key version and the sizes. createPrimitive builds a CMAC primitive from a key, and
 * getKeyFactories returns one factory chosen by kind (8, 9 or anything else). The class keeps no
 * mutable state.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import com.zoho.creator.ui.form.AdjustLocationForAddressActivity;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;

public final class ErrorLogger
  implements ResultFactory2, KeyParserContract, PrimitiveContract, FactoryContract
{
  /**
   * Shared instances for kinds 0 to 5. For each of them, parseKey takes its default AES-GCM branch
   * and getKeyFactories returns the default extractor.
   */
  public static final ErrorLogger kindZero = new ErrorLogger(0);
  public static final ErrorLogger kindOne = new ErrorLogger(1);
  public static final ErrorLogger kindTwo = new ErrorLogger(2);
  public static final ErrorLogger kindThree = new ErrorLogger(3);
  public static final ErrorLogger kindFour = new ErrorLogger(4);
  public static final ErrorLogger kindFive = new ErrorLogger(5);
  /**
   * Read only by parseKey and getKeyFactories. Every other method behaves the same whatever its
   * value.
   */
  public final int kind;
  
  public ErrorLogger(int paramInt)
  {
    kind = paramInt;
  }
  
  /**
   * Each static getter from here on returns one shared AccessibilityAction constant from the
   * platform, with no logic or state of its own.
   */
  public static AccessibilityNodeInfo.AccessibilityAction pageUpAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
  }
  
  public static void throwUnsupported()
  {
    // Never returns normally: every call throws an ErrorCodeException built from 17 and false.
    throw new ErrorCodeException(17, false);
  }
  
  public static void throwIllegalState(Object paramObject)
  {
    // The message comes from the argument's toString. A null argument therefore raises
    // NullPointerException rather than IllegalStateException.
    throw new IllegalStateException(paramObject.toString());
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction pressAndHoldAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction moveWindowAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction showTooltipAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction hideTooltipAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction extendedSelectionAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_EXTENDED_SELECTION;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction imeEnterAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction dragStartAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction dragDropAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction dragCancelAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction showTextSuggestionsAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction pageDownAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction pageLeftAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
  }
  
  public static AccessibilityNodeInfo.AccessibilityAction pageRightAction()
  {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
  }
  
  public List splitRecords(String paramString, boolean paramBoolean1, boolean paramBoolean2)
    throws RecordSplitException
  {
    // Passes the string and both flags to RecordSplitter.split unchanged, and lets its
    // RecordSplitException propagate. kind plays no part here.
    return RecordSplitter.split(paramString, paramBoolean1, paramBoolean2);
  }
  
  /**
   * Each branch first requires an exact type URL match, then parses the record value with an empty
   * extension registry and requires version 0. It validates sizes, builds parameters using a
   * variant taken from the record's output prefix type, and builds the key with the record's
   * idRequirement. localObject stays null unless build succeeds.
   */
  @Override
  public ContextHelpers parseKey(ProtoKeyRecord paramRecord)
    throws GeneralSecurityException
  {
    int kind = this.kind;
    ContextHelpers localObject = null;
    switch (kind) {
    case 27: 
      // On a URL mismatch, failArgument is called. If that call returns, the null localObject is
      // returned.
      if (((String)paramRecord.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
        try
        {
          AesCmacKeyProto localCmacKey = AesCmacKeyProto.parseFrom((ByteString)paramRecord.value, ExtensionRegistryLite.getEmptyRegistry());
          if (localCmacKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // The builder's fields are cleared and the variant defaults to NO_PREFIX before the real
          // values are set. The key size is the length of the key bytes, for example 16 for a
          // 16-byte key.
          CmacParametersBuilder localParametersBuilder = new CmacParametersBuilder(3);
          localParametersBuilder.keySizeBytes = null;
          localParametersBuilder.tagSizeBytes = null;
          localParametersBuilder.variant = CmacVariant.NO_PREFIX;
          localParametersBuilder.setKeySizeBytes(localCmacKey.getKeyValue().size());
          int j = localCmacKey.getParams().getTagSize();
          // Tag sizes from 10 to 16 bytes inclusive are accepted. For example, 12 passes, while 9
          // or 17 throws with the number appended to the message.
          if ((j < 10) || (16 < j)) {
            throw new GeneralSecurityException(StringFormatter.concatWithInt(j, "Invalid tag size for AesCmacParameters: "));
          }
          localParametersBuilder.tagSizeBytes = j;
          // Replaces the NO_PREFIX default with the variant mapped from the record's output prefix
          // type.
          localParametersBuilder.variant = CmacProtoConverter.toVariant((OutputPrefixType)paramRecord.outputPrefixType);
          CmacParameters localParameters = localParametersBuilder.build();
          CmacKeyBuilder localKeyBuilder = new CmacKeyBuilder(3, false);
          localKeyBuilder.keyBytes = null;
          localKeyBuilder.idRequirement = null;
          localKeyBuilder.parameters = localParameters;
          byte[] arrayOfByte = localCmacKey.getKeyValue().toByteArray();
          // The raw key bytes pass through ByteBlob.copyOf and are wrapped in a ServiceHolder
          // tagged 9. The EAX and GCM branches store their key bytes the same way.
          localKeyBuilder.keyBytes = new ServiceHolder(ByteBlob.copyOf(arrayOfByte), 9);
          localKeyBuilder.idRequirement = ((Integer)paramRecord.idRequirement);
          localObject = localKeyBuilder.build();
        }
        catch (ParseException3|IllegalArgumentException localException)
        {
          // Protobuf parse errors and IllegalArgumentException from the builders are both reported
          // as a security failure naming AES-CMAC.
          MultiFunctionAdapter.failSecurity("Parsing AesCmacKey failed");
        }
      } else {
        Logger8.failArgument("Wrong type URL in call to AesCmacParameters.parseParameters");
      }
      return localObject;
    case 28: 
      if (((String)paramRecord.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
        try
        {
          AesEaxKeyProto localEaxKey = AesEaxKeyProto.parseFrom((ByteString)paramRecord.value, ExtensionRegistryLite.getEmptyRegistry());
          if (localEaxKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          int i = localEaxKey.getKeyValue().size();
          // Only 16, 24 or 32-byte keys pass. A 20-byte key, for instance, throws
          // InvalidAlgorithmParameterException, which is a GeneralSecurityException.
          if ((i != 16) && (i != 24) && (i != 32)) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[] { Integer.valueOf(i) }));
          }
          int j = localEaxKey.getParams().getIvSize();
          // The IV size must be 12 or 16 bytes. Any other value, such as 8, is rejected.
          if ((j != 12) && (j != 16)) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", new Object[] { Integer.valueOf(j) }));
          }
          EaxVariant localVariant = EaxProtoConverter.toVariant((OutputPrefixType)paramRecord.outputPrefixType);
          // Passes the checked key size and IV size, followed by a fixed 16.
          EaxParameters localParameters = new EaxParameters(i, j, 16, localVariant);
          ThemeWrapper localThemeWrapper = new ThemeWrapper();
          localThemeWrapper.keyBytes = null;
          localThemeWrapper.idRequirement = null;
          localThemeWrapper.parameters = localParameters;
          byte[] arrayOfByte = localEaxKey.getKeyValue().toByteArray();
          localThemeWrapper.keyBytes = new ServiceHolder(ByteBlob.copyOf(arrayOfByte), 9);
          localThemeWrapper.idRequirement = ((Integer)paramRecord.idRequirement);
          localObject = localThemeWrapper.build();
        }
        catch (ParseException3 localParseException)
        {
          // Unlike the CMAC branch, only ParseException3 is caught here. An
          // IllegalArgumentException from construction propagates unchanged.
          MultiFunctionAdapter.failSecurity("Parsing AesEaxcKey failed");
        }
      } else {
        Logger8.failArgument("Wrong type URL in call to AesEaxParameters.parseParameters");
      }
      return localObject;
    default: 
      // Taken for every kind other than 27 and 28, which includes the shared instances 0 to 5.
      if (((String)paramRecord.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
        try
        {
          VersionedKeyValue localGcmKey = VersionedKeyValue.parseFrom((ByteString)paramRecord.value, ExtensionRegistryLite.getEmptyRegistry());
          if (localGcmKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          int i = localGcmKey.getKeyValue().size();
          if ((i != 16) && (i != 24) && (i != 32)) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[] { Integer.valueOf(i) }));
          }
          GcmVariant localVariant = AesGcmKeyTemplates.outputPrefixFor((OutputPrefixType)paramRecord.outputPrefixType);
          // The record carries no IV size here. The fixed 12 and 16 stand where the EAX branch
          // passes its checked IV size and 16.
          GcmParameters localParameters = new GcmParameters(i, 12, 16, localVariant);
          MultiRoleTask localTask = new MultiRoleTask(3, false);
          localTask.keyBytes = null;
          localTask.idRequirement = null;
          localTask.parameters = localParameters;
          byte[] arrayOfByte = localGcmKey.getKeyValue().toByteArray();
          localTask.keyBytes = new ServiceHolder(ByteBlob.copyOf(arrayOfByte), 9);
          localTask.idRequirement = ((Integer)paramRecord.idRequirement);
          localObject = localTask.build();
        }
        catch (ParseException3 localParseException)
        {
          MultiFunctionAdapter.failSecurity("Parsing AesGcmKey failed");
        }
      } else {
        Logger8.failArgument("Wrong type URL in call to AesGcmParameters.parseParameters");
      }
      return localObject;
    }
  }
  
  @Override
  public boolean isSupported(ActionListener3 paramActionListener3)
  {
    // The static flag is read but unused. The method returns true for any argument, including
    // null.
    int i = AdjustLocationForAddressActivity.DEFAULT_FLAGS;
    return true;
  }
  
  @Override
  public Object createPrimitive(ContextHelpers paramContextHelpers)
  {
    // A key that is not a CmacKey fails the cast with ClassCastException. A new primitive is
    // returned only when FIPS.isCompatible() holds. Otherwise failSecurity is called, and null is
    // returned if that call returns.
    Object localObject = CmacPrimitive.FIPS;
    CmacKey localCmacKey = (CmacKey)paramContextHelpers;
    CmacPrimitive localCmacPrimitive = new CmacPrimitive();
    if (CmacPrimitive.FIPS.isCompatible()) {
      return localCmacPrimitive;
    }
    MultiFunctionAdapter.failSecurity("Can not use AES-CMAC in FIPS-mode.");
    return null;
  }
  
  @Override
  public SampleExtractor[] getKeyFactories()
  {
    // Each call returns a new one-element array holding a new extractor instance.
    switch (kind) {
    case 8: 
      return new SampleExtractor[] { new KindEightExtractor() };
    case 9: 
      return new SampleExtractor[] { new KindNineExtractor() };
    default: 
      return new SampleExtractor[] { new DefaultExtractor() };
    }
  }
  
  public void noOp() {}
}
