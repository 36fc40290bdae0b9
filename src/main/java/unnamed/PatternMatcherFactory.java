/*
 * Turns a RequestUrl's configured pattern strings into match rules, chosen by kind. Kind 0 pairs
 * each prefix pattern with a prefix derived from it. Any other kind converts each path pattern
 * into a PatternRule after trimming slashes and replacing placeholders with "*". Each call builds
 * a new list with one entry per input string, in input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class PatternMatcherFactory extends AbstractFunctionBase implements a27 {

    public final int kind;
    public final RequestUrl requestUrl;

    public PatternMatcherFactory(RequestUrl requestUrl, int i) {
        super(0);
        this.kind = i;
        this.requestUrl = requestUrl;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int i = this.kind;
        RequestUrl requestUrl = this.requestUrl;
        switch (i) {
            case 0:
                Iterable iterable = requestUrl.config.prefixPatterns;
                // The list is sized from the iterable up front with 10 passed as the fallback, so
                // no rule is dropped or merged.
                ArrayList arrayList = new ArrayList(CollectionUtil2.V(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    String pattern = (String) it.next();
                    String prefix = StringUtils.k0(StringUtils.k0(pattern, ".*"), "*");
                    // The original pattern is kept alongside its derived prefix, so later code can
                    // still see both.
                    arrayList.add(new PatternEntry(prefix, pattern));
                }
                return arrayList;
            default:
                Iterable iterable2 = requestUrl.config.pathPatterns;
                ArrayList arrayList2 = new ArrayList(CollectionUtil2.V(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    String path = (String) it2.next();
                    String trimmed = StringUtils.k0(StringUtils.i0(path, "/"), "/");
                    String escaped = RequestUrl.PLACEHOLDER_PATTERN.g(trimmed, "*");
                    // Kind 1 is chosen for patterns matched by the "**" check, kind 2 for those
                    // containing "*", and kind 0 for everything else.
                    if (JsonEscape.y(escaped, "**", false)) {
                        // drop the trailing "**"
                        int end = escaped.length() - 2;
                        obj = new PatternRule(1, StringUtils.k0(StringUtils.C0(end >= 0 ? end : 0, escaped), "/"));
                    } else if (StringUtils.N(escaped, "*", false)) {
                        obj = new PatternRule(2, new Logger5(JsonEscape.F(escaped, "*", "[^/]+")));
                    } else {
                        obj = new PatternRule(0, escaped);
                    }
                    arrayList2.add(obj);
                }
                return arrayList2;
        }
    }
}
