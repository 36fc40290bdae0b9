/*
 * Parcelable holder extending uj whose writeToParcel writes its fields as numbered entries between
 * a header from kmi.t0 and a closing kmi.w0 call. CREATOR is a kri instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public class e1a extends uj {
    public static final Parcelable.Creator<e1a> CREATOR = new kri(4);
    public LatLng a;
    public String b;
    public String c;
    public sl1 d;
    public float e;
    public float f;
    public boolean g;
    public boolean h;
    public boolean i;
    public float j;
    public float k;
    public float l;
    public float m;
    public float n;
    public int o;
    public View p;
    public int q;
    public String r;

    /**
     * Sets non-zero defaults for e (0.5), f (1), k (0.5) and m (1), and sets h to true. All other
     * fields stay zero, null or false.
     */
    public e1a() {
        this.e = 0.5f;
        this.f = 1.0f;
        this.h = true;
        this.i = false;
        this.j = 0.0f;
        this.k = 0.5f;
        this.l = 0.0f;
        this.m = 1.0f;
        this.o = 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value t0 returns must be passed to w0 at the end, so every write goes between those
        // two calls.
        int header = kmi.t0(dest, 20293);
        kmi.l0(dest, 2, this.a, flags, false);
        kmi.m0(dest, 3, this.b, false);
        kmi.m0(dest, 4, this.c, false);
        sl1 descriptor = this.d;
        // A null d writes a null binder; otherwise the binder of d.a is written.
        kmi.i0(dest, 5, descriptor == null ? null : descriptor.a.asBinder());
        float f = this.e;
        // Each fixed-size value is preceded by kmi.s0 with its id and size 4, then written raw.
        // Booleans go out as ints 0 or 1.
        kmi.s0(dest, 6, 4);
        dest.writeFloat(f);
        f = this.f;
        kmi.s0(dest, 7, 4);
        dest.writeFloat(f);
        int intValue = this.g ? 1 : 0;
        kmi.s0(dest, 8, 4);
        dest.writeInt(intValue);
        intValue = this.h ? 1 : 0;
        kmi.s0(dest, 9, 4);
        dest.writeInt(intValue);
        intValue = this.i ? 1 : 0;
        kmi.s0(dest, 10, 4);
        dest.writeInt(intValue);
        f = this.j;
        kmi.s0(dest, 11, 4);
        dest.writeFloat(f);
        f = this.k;
        kmi.s0(dest, 12, 4);
        dest.writeFloat(f);
        f = this.l;
        kmi.s0(dest, 13, 4);
        dest.writeFloat(f);
        f = this.m;
        kmi.s0(dest, 14, 4);
        dest.writeFloat(f);
        f = this.n;
        kmi.s0(dest, 15, 4);
        dest.writeFloat(f);
        intValue = this.o;
        // Ids run 2 to 15 and then 17 to 20; id 16 is not written.
        kmi.s0(dest, 17, 4);
        dest.writeInt(intValue);
        View view = this.p;
        // p is always wrapped in a new qfb, even when null, so id 18 is always written.
        kmi.i0(dest, 18, new qfb(view).asBinder());
        intValue = this.q;
        kmi.s0(dest, 19, 4);
        dest.writeInt(intValue);
        kmi.m0(dest, 20, this.r, false);
        kmi.w0(dest, header);
    }

    /**
     * Leaves every field at its Java default, without the non-zero values set by the no-argument
     * constructor.
     */
    public e1a(int i) {}
}
