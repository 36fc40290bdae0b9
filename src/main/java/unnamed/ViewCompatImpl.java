/*
 * View helpers that call platform methods through the ViewUtilsApi29 classes. When a call throws
 * NoSuchMethodError, the helper clears a static flag so later calls skip it without error. Each
 * flag starts true and is shared by all instances. On SDK 28, setTransitionVisibility instead
 * writes View's mViewFlags field by reflection, looking the field up once and caching it in
 * CompatUtils.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewCompatImpl extends CompatUtils {
    public static boolean transformMatrixToGlobalAvailable = true;
    public static boolean transformMatrixToLocalAvailable = true;
    public static boolean setLeftTopRightBottomAvailable = true;
    public static boolean setViewFlagsAvailable = true;

    public void setTransitionVisibility(View view, int i) {
        if (Build.VERSION.SDK_INT == 28) {
            // A missing field leaves viewFlagsField null but still marks it fetched, so the lookup
            // is not retried.
            if (!CompatUtils.viewFlagsFieldFetched) {
                try {
                    Field declaredField = View.class.getDeclaredField("mViewFlags");
                    CompatUtils.viewFlagsField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException unused) {
                }
                CompatUtils.viewFlagsFieldFetched = true;
            }
            Field field = CompatUtils.viewFlagsField;
            if (field != null) {
                try {
                    int flags = field.getInt(view);
                    // Clears the bits in mask 12, then ORs in i; for example, flags 0x1C with i 4
                    // give 0x10 | 4 = 0x14.
                    CompatUtils.viewFlagsField.setInt(view, (flags & (-13)) | i);
                } catch (IllegalAccessException unused2) {
                }
            }
        } else if (setViewFlagsAvailable) {
            try {
                ViewUtilsApi29Flags.setViewFlags(view, i);
            } catch (NoSuchMethodError unused3) {
                // The flag is never set back to true, so after one failure this method does
                // nothing on SDK levels other than 28.
                setViewFlagsAvailable = false;
            }
        }
    }

    public void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        // Once cleared, the flag makes this a no-op for the rest of the process.
        if (setLeftTopRightBottomAvailable) {
            try {
                ViewUtilsApi29.setLeftTopRightBottom(view, i, i2, i3, i4);
            } catch (NoSuchMethodError unused) {
                setLeftTopRightBottomAvailable = false;
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        // Once cleared, this flag turns the global transform into a no-op.
        if (transformMatrixToGlobalAvailable) {
            try {
                ViewUtilsApi29Matrix.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError unused) {
                transformMatrixToGlobalAvailable = false;
            }
        }
    }

    public void transformMatrixToLocal(ViewGroup viewGroup, Matrix matrix) {
        // Once cleared, this flag turns the local transform into a no-op.
        if (transformMatrixToLocalAvailable) {
            try {
                ViewUtilsApi29Matrix.transformMatrixToLocal(viewGroup, matrix);
            } catch (NoSuchMethodError unused) {
                transformMatrixToLocalAvailable = false;
            }
        }
    }
}
