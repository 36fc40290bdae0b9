/*
 * Runs a strong-biometric prompt bound to an Android Keystore AES key and updates an icon, title
 * and status view to match. startAuthentication gets the key store and has createKey generate a
 * CBC/PKCS7 key that requires user authentication. It then initialises a cipher with that key. If
 * strong biometrics and a secure lock screen are present, it builds a BiometricPrompt, stores it
 * on the host and authenticates with the cipher as crypto object. showError shows the error icon
 * and warning text, then schedules retryRunnable. The cipher, key store, cancellation signal and
 * authenticating flag are instance state shared across these calls.
 */
package unnamed;

import android.app.KeyguardManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintAuthenticator extends BaseAuthHandler {
   public boolean authenticating;
   public CancellationSignal cancellationSignal;
   public KeyGenerator keyGenerator;
   public final PromptHolder host;

   /**
    * Built with this instance and posted on statusView by showError; it is removed before each
    * post, so at most one is pending.
    */
   public final FingerprintHintUpdater retryRunnable = new FingerprintHintUpdater(this);
   public final ZCCustomTextView titleView;
   public final TextView statusView;
   public final HostActivity callbacks;
   public final ImageView iconView;
   public Cipher cipher;
   public KeyStore keyStore;

   public FingerprintAuthenticator(PromptHolder host, ImageView iconView, ZCCustomTextView titleView, TextView statusView, HostActivity callbacks) {
      this.host = host;
      this.statusView = statusView;
      this.callbacks = callbacks;
      this.titleView = titleView;
      this.iconView = iconView;
   }

   /**
    * Generates the key under the alias my_key, the same alias startAuthentication reads back;
    * requiring user authentication means the key can only be used after the user authenticates. If
    * the generator cannot be obtained or initialised, the exception goes to
    * MultiTaskDispatcher.wrapInRuntime and no key is generated.
    */
   public final void createKey() {
      GeneralSecurityException e;
      try {
         this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
      } catch (NoSuchProviderException | NoSuchAlgorithmException ex) {
         e = ex;
         MultiTaskDispatcher.wrapInRuntime(e);
         return;
      }

      try {
         this.keyGenerator.init((new KeyGenParameterSpec.Builder("my_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
      } catch (InvalidAlgorithmParameterException ex) {
         e = ex;
         MultiTaskDispatcher.wrapInRuntime(e);
         return;
      }

      this.keyGenerator.generateKey();
   }

   public final boolean isFingerprintAvailable() {
      HostActivity activity = this.host.activity;
      // Status 12 or -2 returns false at once; any other status is queried again, must equal 0,
      // and the device must also report a secure lock screen.
      int status = BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
      switch (status) {
         case 12:
         case -2:
            return false;
         default:
            return BiometricManager.from(this.host.activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == 0 && ((KeyguardManager)this.iconView.getContext().getSystemService("keyguard")).isDeviceSecure();
      }
   }

   public final void showError(CharSequence message) {
      this.iconView.setVisibility(View.VISIBLE);
      this.titleView.setVisibility(View.GONE);
      this.iconView.setImageResource(R.drawable.lollipin_ic_fingerprint_error);
      this.statusView.setText(message);
      this.statusView.setTextColor(this.statusView.getResources().getColor(R.color.lp_warning_color, null));
      FingerprintHintUpdater retry = this.retryRunnable;
      this.statusView.removeCallbacks(retry);
      this.statusView.postDelayed(retry, 1600L);
   }

   public final void startAuthentication() {
      Cipher cipher;
      try {
         if (this.keyStore == null) {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
         }

         // createKey runs on every call, before the store is loaded and the key read back by
         // alias.
         this.createKey();
         this.keyStore.load(null);
         SecretKey key = (SecretKey)this.keyStore.getKey("my_key", null);
         this.cipher = cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
         // Mode 1 is Cipher.ENCRYPT_MODE; any key-store or cipher exception above ends the method
         // silently without showing a prompt.
         cipher.init(1, key);
      } catch (NoSuchPaddingException  | KeyStoreException  | CertificateException  | UnrecoverableKeyException  | IOException  | NoSuchAlgorithmException  | InvalidKeyException e) {
         return;
      }

      cipher = this.cipher;
      if (this.isFingerprintAvailable()) {
         CancellationSignal signal = new CancellationSignal();
         this.cancellationSignal = signal;
         // The flag is reset to false before each new prompt.
         this.authenticating = false;
         PromptHolder promptHolder = this.host;
         HostActivity activity = promptHolder.activity;
         Executor executor = CursorUtils.mainExecutor(activity);
         promptHolder.prompt = new BiometricPrompt(activity, executor, new FingerprintAuthCallback(this));
         BiometricPrompt.PromptInfo info = (new BiometricPrompt.PromptInfo.Builder()).setTitle(activity.getString(R.string.passcodescreen_label_fingerprint)).setNegativeButtonText(activity.getString(17039360)).setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG).build();
         // The cancel listener is given the host that holds the new prompt.
         signal.setOnCancelListener(new CancelSignalListener(promptHolder, 1));
         promptHolder.prompt.authenticate(info, new BiometricPrompt.CryptoObject(cipher));
         // The icon is hidden and the title shown only after authenticate has been called.
         this.iconView.setVisibility(View.GONE);
         this.titleView.setVisibility(View.VISIBLE);
      }
   }
}
