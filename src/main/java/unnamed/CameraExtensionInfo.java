/*
 * Describes one camera extension by camera id, extension type and its characteristics, and answers
 * lookups that ask for the characteristics by type. Several values are set up lazily through
 * ExtensionInitializer, each told apart by its index.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionCharacteristics;

import java.util.LinkedHashMap;

public final class CameraExtensionInfo implements Unwrappable {
    public final String cameraId;
    public final int extensionType;
    public final CameraExtensionCharacteristics characteristics;
    /**
     * Computed on first access by initializer index 2, under the PUBLICATION mode.
     */
    public final LazyValue extensionSizes;

    public CameraExtensionInfo(String str, int i, CameraExtensionCharacteristics cameraExtensionCharacteristics) {
        str.getClass();
        this.cameraId = str;
        this.extensionType = i;
        this.characteristics = cameraExtensionCharacteristics;
        new LinkedHashMap();
        new LinkedHashMap();
        new LinkedHashMap();
        LazyMode lazyMode = LazyMode.PUBLICATION;
        DragCallback.lazy(lazyMode, new ExtensionInitializer(this, 0));
        DragCallback.lazy(lazyMode, new ExtensionInitializer(this, 1));
        this.extensionSizes = DragCallback.lazy(lazyMode, new ExtensionInitializer(this, 2));
        DragCallback.lazy(lazyMode, new ExtensionInitializer(this, 3));
    }

    @Override
    public final Object lookup(ReflectType reflectType) {
        reflectType.getClass();
        // Only a request for the CameraExtensionCharacteristics type returns a value; any other
        // type gets null, and a null type fails the check above.
        if (reflectType.equals(ImplementationLoader.implementation.getReflectType(CameraExtensionCharacteristics.class))) {
            return this.characteristics;
        }
        return null;
    }
}
