/*
 * A function object that receives an fme builder and adds entries for label through its a, c and b
 * methods. The fixed kind picks which calls run. It always returns vlg.a, so callers use it only
 * for its effect on the builder.
 */
package unnamed;

// Each kind registers a fixed set of entries for the given label on the builder.
public final class SchemaFieldApplier implements c27 {
  /**
   * Chosen at construction and never changed. Values outside 0 through 28, negatives included,
   * fall to the default branch.
   */
  public final int kind;
  public final String label;

  public SchemaFieldApplier(String label, int kind) {
    this.kind = kind;
    this.label = label;
  }

  /**
   * A non-fme argument fails the cast. A null builder fails at getClass before any entry is added.
   */
  @Override
  public final Object invoke(Object schemaBuilder) {
    int kind = this.kind;
    vlg unit = vlg.a;
    String label = this.label;
    fme builder = (fme) schemaBuilder;
    switch (kind) {
      case 0:
        builder.getClass();
        // One a call with two sfc.b entries differs from kinds that make two separate single-entry
        // a calls.
        builder.a(label, new il8[] { sfc.b, sfc.b });
        return unit;
      case 1:
        builder.getClass();
        // Kinds 1, 2, 5, 6 and 25 make identical calls, as do kinds 3, 4, 7, 8, 9 and 10.
        builder.a(label, sfc.b);
        return unit;
      case 2:
        builder.getClass();
        builder.a(label, sfc.b);
        return unit;
      case 3:
        builder.getClass();
        builder.c(label, sfc.b);
        return unit;
      case 4:
        builder.getClass();
        builder.c(label, sfc.b);
        return unit;
      case 5:
        builder.getClass();
        builder.a(label, sfc.b);
        return unit;
      case 6:
        builder.getClass();
        builder.a(label, sfc.b);
        return unit;
      case 7:
        builder.getClass();
        builder.c(label, sfc.b);
        return unit;
      case 8:
        builder.getClass();
        builder.c(label, sfc.b);
        return unit;
      case 9:
        builder.getClass();
        builder.c(label, sfc.b);
        return unit;
      case 10:
        builder.getClass();
        builder.c(label, sfc.b);
        return unit;
      case 11:
        builder.getClass();
        builder.a(label, sfc.b, sfc.b, sfc.b);
        return unit;
      case 12:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        // Kinds 12, 13, 16 and 18 share this pattern: two single a calls, then c with sfc.a rather
        // than sfc.b.
        builder.c(label, sfc.a);
        return unit;
      case 13:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        builder.c(label, sfc.a);
        return unit;
      case 14:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        // Besides this kind, 17, 23 and 24 also end with b(iq8.BOOLEAN), after their a calls.
        builder.b(iq8.BOOLEAN);
        return unit;
      case 15:
        builder.getClass();
        builder.a(label, sfc.b, sfc.b, sfc.b,
            sfc.b);
        return unit;
      case 16:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        builder.c(label, sfc.a);
        return unit;
      case 17:
        builder.getClass();
        builder.a(label, sfc.b, sfc.b);
        builder.b(iq8.BOOLEAN);
        return unit;
      case 18:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        builder.c(label, sfc.a);
        return unit;
      case 19:
        builder.getClass();
        // Kinds 19 through 21 are the only ones that use sfc.c.
        builder.c(label, sfc.b, sfc.c);
        return unit;
      case 20:
        builder.getClass();
        builder.c(label, sfc.c);
        return unit;
      case 21:
        builder.getClass();
        builder.a(label, sfc.b, sfc.c);
        return unit;
      case 22:
        builder.getClass();
        builder.c(label, sfc.a);
        return unit;
      case 23:
        builder.getClass();
        builder.a(label, sfc.b);
        builder.b(iq8.BOOLEAN);
        return unit;
      case 24:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        builder.b(iq8.BOOLEAN);
        return unit;
      case 25:
        builder.getClass();
        builder.a(label, sfc.b);
        return unit;
      case 26:
        builder.getClass();
        builder.c(label, sfc.b, sfc.b);
        return unit;
      case 27:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        return unit;
      case 28:
        builder.getClass();
        builder.a(label, new il8[] { sfc.b });
        builder.c(label, new il8[] { sfc.b });
        return unit;
      default:
        builder.getClass();
        // The default adds two single a entries and one c entry, all with sfc.b.
        builder.a(label, new il8[] { sfc.b });
        builder.a(label, new il8[] { sfc.b });
        builder.c(label, new il8[] { sfc.b });
        return unit;
    }
  }
}
