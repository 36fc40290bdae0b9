/*
 * Produces one lazily built value per classId: a size-bounded disk cache setting, an enum
 * serializer, a window-layout backend, date formatters, empty lists, marker icon size presets, a
 * filled Paint, and a few constants or class-initializing reads. Most cases build a new object;
 * case 2 returns a shared instance and some cases return unit or false. classId 5 always throws
 * IllegalStateException.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.StatFs;
import android.util.LruCache;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.io.File;
import java.lang.annotation.Annotation;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.List;

public final class LazyProvider implements Function0 {
    public final int classId;

    public LazyProvider( int i ) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        LayoutBackend backend = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch( i ) {
            case 0:
                FileSystem fileSystem = FileSystem.SYSTEM;
                FilePath filePath = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve( "coil3_disk_cache" );
                // Fallback of 10 MB, kept if reading the volume size throws.
                long j = 10485760;
                try {
                    File file = filePath.toFile();
                    file.mkdir();
                    StatFs statFs = new StatFs( file.getAbsolutePath() );
                    // Total volume bytes: block count times block size.
                    long blockCountLong = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
                    double d = 0.02d;
                    // 2% of the volume, kept between 10 MB and 250 MB
                    long j2 = (long) ( blockCountLong * d );
                    if( j2 < 10485760 ) {
                        j2 = 10485760;
                    }
                    if( j2 <= 262144000 ) {
                        j = j2;
                    } else {
                        j = 262144000;
                    }
                } catch( Exception unused ) {
                }
                return new DiskCacheSettings( fileSystem, filePath, j );
            case 1:
                // Serialized names are paired with VerticalAlignment.values() by position, so the
                // string array must keep the enum's order and length.
                return FlowConvert.enumSerializer( "com.zoho.designstudio.model.VerticalAlignment", VerticalAlignment.values(), new String[]{ "flex-start", "top", "center", "bottom" }, new Annotation[][]{ null, null, null, null } );
            case 2:
                return NullResultFactory.INSTANCE;
            case 3:
                try {
                    ClassLoader classLoader = WindowTracker.class.getClassLoader();
                    LayoutComponentProvider provider;
                    // Without a class loader no provider is built and this case returns null.
                    if( classLoader != null ) {
                        provider = new LayoutComponentProvider( classLoader, new LoaderConsumerAdapter( classLoader ) );
                    } else {
                        provider = null;
                    }
                    if( provider != null ) {
                        WindowLayoutComponent component = provider.getWindowLayoutComponent();
                        if( component != null ) {
                            LoaderConsumerAdapter adapter = new LoaderConsumerAdapter( classLoader );
                            // pick the backend that matches the vendor extension level
                            int level = ExtensionLevel.vendorApiLevel();
                            // For example, vendor level 7 selects LayoutBackendV6, level 1 selects
                            // LayoutBackendV1, and level 0 or below gives a plain LayoutBackend.
                            backend = level >= 9 ? new LayoutBackendV9( component, adapter )
                                    : level >= 6 ? new LayoutBackendV6( component, adapter )
                                    : level >= 2 ? new LayoutBackendV2( component, adapter ) : level == 1 ? new LayoutBackendV1( component, adapter ) : new LayoutBackend();
                        }
                    }
                } catch( Throwable ignored ) {
                }
                return backend;
            case 4:
                return new CustomerPortalHelper( 0 );
            case 5:
                throw new IllegalStateException( "Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`" );
            case 6:
                // Builds a year-month format: the leading field, a '-' literal, then the trailing
                // field.
                YearMonthFormatBuilder builder = new YearMonthFormatBuilder( new FormRepository( 0, false ) );
                ZeroHubCallbacks.appendLeadingField( builder );
                CharSetter.appendLiteral( builder, '-' );
                ZeroHubCallbacks.appendTrailingField( builder );
                return new YearMonthFormat( builder.build() );
            case 7:
                // Case-insensitive year of 4 to 10 digits, '-', then a two-digit month; with
                // EXCEEDS_PAD, a year wider than four digits is printed with a sign.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendValue( ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD ).appendLiteral( '-' ).appendValue( ChronoField.MONTH_OF_YEAR, 2 ).toFormatter();
            case 8:
                return new ArrayList( 0 );
            case 9:
                return new ArrayList();
            case 10:
                return new ArrayList();
            case 11:
                // Reading the static field initializes its class; the value is discarded and unit
                // is returned.
                List list = com.zoho.creator.ui.page.EmbedPageHelper.componentPrefixes;
                return unitValue;
            case 12:
                return new ArrayList();
            case 13:
                // getClass() only null-checks the static tracker before false is returned.
                CreatorApiClient.analyticsTracker.getClass();
                return Boolean.FALSE;
            case 14:
                return new ColorDrawable( 0 );
            case 15:
                // The static read initializes RichTextEditor, and unit is returned.
                LruCache lruCache = RichTextEditor.memoryCache;
                return unitValue;
            case 16:
                return new MarkerIconSizeSpec();
            case 17:
                // Two fixed presets; the one for classId 18 uses a larger value in every argument.
                return new MarkerIconSizeSpec( 42, 46, 30, 30, 15, 4.0f, 3.0f );
            case 18:
                return new MarkerIconSizeSpec( 66, 72, 44, 44, 22, 7.0f, 4.0f );
            // Any classId not matched above, negative ones included, yields an anti-aliased fill
            // Paint.
            default:
                Paint paint = new Paint();
                paint.setAntiAlias( true );
                paint.setStyle( Paint.Style.FILL );
                return paint;
        }
    }

    /**
     * The first argument is ignored; only classId is stored.
     */
    public LazyProvider( Object obj, int i ) {
        this.classId = i;
    }
}
