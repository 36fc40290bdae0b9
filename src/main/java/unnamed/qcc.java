/*
 * Holds a point list, width, color, z-index, three flags, two caps, a joint type, a pattern and
 * spans, and writes them to a Parcel. The parcel fields are numbered 2 to 13 and placed between
 * the kmi header and footer calls. Writing rebuilds each span's style so that it carries this
 * object's width and the flag in e.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class qcc extends uj {
    public static final Parcelable.Creator<qcc> CREATOR = new kri(12);
    public boolean g;
    public dn2 i;
    public boolean f;
    public int j;
    public List k;
    public final List a;
    public List l;
    public dn2 h;
    public boolean e;
    /**
     * Field initializers run before either constructor body, so these defaults last only when the
     * no-argument constructor is used.
     */
    public int c = -16777216;
    public float d = 0.0f;
    public float b = 10.0f;

    public qcc(ArrayList points, float width, int color, float zIndex, boolean visible, boolean geodesic, boolean clickable, dn2 startCap, dn2 endCap, int jointType, ArrayList pattern, ArrayList spans) {
        this.e = true;
        this.f = false;
        this.g = false;
        this.h = new rw1(0);
        this.i = new rw1(0);
        this.j = 0;
        this.k = null;
        this.l = new ArrayList();
        this.a = points;
        this.b = width;
        this.c = color;
        this.d = zIndex;
        this.e = visible;
        this.f = geodesic;
        this.g = clickable;
        // A null startCap, endCap or spans keeps the default rw1(0) or empty list, but pattern is
        // stored as given and may stay null.
        if (startCap != null) {
            this.h = startCap;
        }
        if (endCap != null) {
            this.i = endCap;
        }
        this.j = jointType;
        this.k = pattern;
        if (spans != null) {
            this.l = spans;
        }
    }

    public qcc() {
        this.e = true;
        this.f = false;
        this.g = false;
        this.h = new rw1(0);
        this.i = new rw1(0);
        this.j = 0;
        this.k = null;
        this.l = new ArrayList();
        this.a = new ArrayList();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position returned here must reach w0 after the last field so that the section
        // can be closed out.
        int headerPosition = kmi.t0(parcel, 20293);
        kmi.q0(parcel, 2, this.a, false);
        // Each fixed-size field is preceded by s0 with its field number and a size of 4. Booleans
        // are written as int 1 or 0.
        kmi.s0(parcel, 3, 4);
        parcel.writeFloat(this.b);
        kmi.s0(parcel, 4, 4);
        parcel.writeInt(this.c);
        kmi.s0(parcel, 5, 4);
        parcel.writeFloat(this.d);
        kmi.s0(parcel, 6, 4);
        parcel.writeInt(this.e ? 1 : 0);
        kmi.s0(parcel, 7, 4);
        parcel.writeInt(this.f ? 1 : 0);
        kmi.s0(parcel, 8, 4);
        parcel.writeInt(this.g ? 1 : 0);
        kmi.l0(parcel, 9, this.h.a(), flags, false);
        kmi.l0(parcel, 10, this.i.a(), flags, false);
        kmi.s0(parcel, 11, 4);
        parcel.writeInt(this.j);
        // k is passed to q0 as is, including null.
        kmi.q0(parcel, 12, this.k, false);
        List list = this.l;
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        // each span is rewritten with this object's width and visibility
        while (it.hasNext()) {
            i9f span = (i9f) it.next();
            m7f style = span.a;
            Pair pair = new Pair(style.b, Integer.valueOf(style.c));
            // For example, width 12, e false and a style with b 5, c 2 give new m7f(12, 5, 2,
            // false, style.e). Only the parcel gets these copies; l itself is left unchanged.
            arrayList.add(new i9f(new m7f(this.b, ((Integer) pair.first).intValue(), ((Integer) pair.second).intValue(), this.e, style.e), span.b));
        }
        kmi.q0(parcel, 13, arrayList, false);
        kmi.w0(parcel, headerPosition);
    }
}
