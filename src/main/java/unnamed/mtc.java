/*
 * Key pairing a qualifier class a with a type class b. The static a() builds an unqualified key by
 * using ltc as the qualifier. equals and hashCode use both classes.
 */
package unnamed;

public final class mtc {

    public final Class a;

    public final Class b;

    public mtc(Class cls, Class cls2) {

        this.a = cls;

        this.b = cls2;

    }

    public static mtc a(Class cls) {

        return new mtc(ltc.class, cls);

    }

    @Override // java.lang.Object

    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        if (obj == null || mtc.class != obj.getClass()) {

            return false;

        }

        mtc other = (mtc) obj;

        return this.b.equals(other.b) && this.a.equals(other.a);

    }

    @Override // java.lang.Object

    public final int hashCode() {

        // Hash is a plus 31 times b, consistent with equals comparing both fields.
        return this.a.hashCode() + (this.b.hashCode() * 31);

    }

    @Override // java.lang.Object

    public final String toString() {

        Class cls = this.b;

        Class cls2 = this.a;

        if (cls2 == ltc.class) {

            return cls.getName();

        }

        // A qualified key prints as @, the qualifier name, a space and the type name.
        return '@' + cls2.getName() + ' ' + cls.getName();

    }

}
