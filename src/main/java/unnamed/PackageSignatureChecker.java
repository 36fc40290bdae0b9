/*
 * Combines three roles: a process-wide singleton created from a context, static checks of whether
 * a package's signing certificates match a built-in known list, and a MagnifierController that
 * forwards calls to an android.widget.Magnifier. What the magnifier field holds depends on the
 * constructor: the context constructor stores the application context, the Magnifier constructor
 * stores the Magnifier. The magnifier methods cast the field to Magnifier.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.widget.Magnifier;

import com.google.android.gms.internal.common.zzad;
import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.common.zzr;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PackageSignatureChecker implements MagnifierController {
    public static PackageSignatureChecker instance;
    public final Object magnifier;

    public PackageSignatureChecker(Context context) {
        this.magnifier = context.getApplicationContext();
    }

    public static PackageSignatureChecker getInstance(Context context) {
        BaseAuthHandler.checkNotNull(context);
        // The class lock ensures the singleton is created once. Inside it, the CertificateRegistry
        // class lock guards the shared appContext, which this method sets only while it is null.
        synchronized (PackageSignatureChecker.class) {
            PackageSignatureChecker packageSignatureChecker = instance;
            if (packageSignatureChecker == null) {
                RegistryLock lock = CertificateRegistry.lock;
                synchronized (CertificateRegistry.class) {
                    if (CertificateRegistry.appContext == null) {
                        CertificateRegistry.appContext = context.getApplicationContext();
                    }
                }
                PackageSignatureChecker packageSignatureChecker2 = new PackageSignatureChecker(context);
                instance = packageSignatureChecker2;
                return packageSignatureChecker2;
            }
            return packageSignatureChecker;
        }
    }

    public static final boolean isGoogleSigned(PackageInfo packageInfo, boolean z) {
        CertificateData[] candidates;
        if (packageInfo == null) {
            return false;
        }
        if (z && ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName))) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // For the two listed package names, z stays true, and the wider allCertificateBytes
            // set is used, only for a system app: mask 129 is FLAG_SYSTEM (1) plus
            // FLAG_UPDATED_SYSTEM_APP (128).
            z = applicationInfo != null && (applicationInfo.flags & 129) != 0;
        }
        try {
            zzah knownCertificates = z ? KnownCertificates.allCertificateBytes : KnownCertificates.releaseCertificateBytes;
            int sdkInt = Build.VERSION.SDK_INT;
            zzah certificateHistory;
            // Before API 28 only the legacy signatures array exists. It is used only when it holds
            // exactly one signature; otherwise the history is empty.
            if (sdkInt < 28) {
                byte[] bytes = null;
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length == 1) {
                    bytes = signatures[0].toByteArray();
                }
                certificateHistory = bytes != null ? zzah.zzk(bytes) : zzah.zzj();
            } else {
                zzr.zza(sdkInt >= 28);
                SigningInfo signingInfo = MultiTaskDispatcher.getSigningInfo(packageInfo);
                // On API 28 and later the full signing-certificate history is used, but only for a
                // single signer. Multiple signers or a missing history give an empty list.
                if (signingInfo != null && !signingInfo.hasMultipleSigners() && signingInfo.getSigningCertificateHistory() != null) {
                    int unusedSize = zzah.zzd;
                    zzad builder = new zzad();
                    for (Signature signature : signingInfo.getSigningCertificateHistory()) {
                        builder.zzb(signature.toByteArray());
                    }
                    certificateHistory = builder.zzd();
                } else {
                    certificateHistory = zzah.zzj();
                }
            }
            // An empty history is turned into an IllegalArgumentException, so the catch below
            // falls back to comparing the legacy signature.
            if (certificateHistory.isEmpty()) {
                throw new IllegalArgumentException("Unable to obtain package certificate history.");
            }
            List list = certificateHistory.zzh();
            int size = list.size();
            // Returns true as soon as any history certificate equals any known certificate byte
            // for byte. A package whose current certificate is unknown still passes if an earlier
            // one in its history is known.
            for (int i = 0; i < size; i++) {
                byte[] certificate = (byte[]) list.get(i);
                Iterator it = knownCertificates.listIterator(0);
                while (it.hasNext()) {
                    if (Arrays.equals(certificate, (byte[]) it.next())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IllegalArgumentException unused) {
            // Fallback: with z set, every entry of allCertificates is a candidate; otherwise only
            // its first entry is.
            if (z) {
                candidates = KnownCertificates.allCertificates;
            } else {
                candidates = new CertificateData[]{KnownCertificates.allCertificates[0]};
            }
            return findMatchingCertificate(packageInfo, candidates) != null;
        }
    }

    /**
     * Returns the first candidate equal, by CertificateData.equals, to the package's signing
     * certificate. It returns null when there is not exactly one legacy signature or nothing
     * matches.
     */
    public static CertificateData findMatchingCertificate(PackageInfo packageInfo, CertificateData... certificates) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null && signatures.length == 1) {
            ByteCertificateData signingCertificate = new ByteCertificateData(packageInfo.signatures[0].toByteArray());
            for (int i = 0; i < certificates.length; i++) {
                if (certificates[i].equals(signingCertificate)) {
                    return certificates[i];
                }
            }
            return null;
        }
        return null;
    }

    /**
     * sourceCenter packs two floats as raw bits, x in the high 32 bits and y in the low 32.
     */
    @Override
    public void show(long sourceCenter, long magnifierCenter) {
        ((Magnifier) this.magnifier).show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 4294967295L)));
    }

    public void dismiss2() {
        ((Magnifier) this.magnifier).dismiss();
    }

    /**
     * Packs width into the high 32 bits and height into the low 32. Masking the height keeps a
     * negative int from filling the high bits.
     */
    public long getSize() {
        return (((Magnifier) this.magnifier).getHeight() & 4294967295L) | (((long) ((Magnifier) this.magnifier).getWidth()) << 32);
    }

    public void update2() {
        ((Magnifier) this.magnifier).update();
    }

    public PackageSignatureChecker(Magnifier magnifier) {
        this.magnifier = magnifier;
    }
}
