/*
 * A function object whose behavior is chosen in invoke by its kind number. Depending on kind, it
 * tests a character, fills in serializer, HTTP client, timeout or logging settings, builds a value
 * from a two-element list, or finds the hosting activity. Most configuring kinds change their
 * input and return UnitValue.INSTANCE, and unmatched kinds return it too. The input is cast to the
 * type each kind expects, so passing the wrong type fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public final class SwitchFunction5 implements UnaryFunction {
   public final int kind;

   public SwitchFunction5(int kind) {
      this.kind = kind;
   }

   /**
    * Both arguments are ignored and kind is fixed to 21, which returns UnitValue.INSTANCE without
    * reading the input.
    */
   public SwitchFunction5(int kind, ModuleConfig config) {
      this.kind = 21;
   }

   /**
    * The scrollable argument is ignored; kind 2 does not read the invoke input either.
    */
   public SwitchFunction5(Scrollable scrollable) {
      this.kind = 2;
   }

   @Override
   public final Object invoke(Object input) {
      int kind = this.kind;
      // Stays false, so the character tests return either true or this false.
      boolean matches = false;
      UnitValue unitValue = UnitValue.INSTANCE;
      switch (kind) {
      case 0: {
         char c = (Character) input;
         // Matches only ':'; for example ':' gives true and '9' gives false.
         return c == ':' ? true : matches;
      }
      case 1: {
         char c = (Character) input;
         // ':' comes right after '9', so this is an ASCII digit test; '5' gives true and ':' gives
         // false.
         return '0' <= c && c < ':' ? true : matches;
      }
      case 2:
         // The adapter load result and the process id are both discarded before a new
         // KeyValueWriter is returned.
         ImplementationLoader.implementation.adapterFor(Scrollable.class).load();
         android.os.Process.myPid();
         return new KeyValueWriter(true);
      case 3: {
         JsonBuilder builder = (JsonBuilder) input;
         CacheConfig factory = new CacheConfig(9);
         // Registers the five JSON element names in this order, each with a delegate built from
         // its own CacheConfig numbered 9 to 13.
         builder.add("JsonPrimitive", new LazyDescriptorDelegate(factory));
         factory = new CacheConfig(10);
         builder.add("JsonNull", new LazyDescriptorDelegate(factory));
         factory = new CacheConfig(11);
         builder.add("JsonLiteral", new LazyDescriptorDelegate(factory));
         factory = new CacheConfig(12);
         builder.add("JsonObject", new LazyDescriptorDelegate(factory));
         factory = new CacheConfig(13);
         builder.add("JsonArray", new LazyDescriptorDelegate(factory));
         return unitValue;
      }
      case 4: {
         Map.Entry entry = (Map.Entry) input;
         String key = (String) entry.getKey();
         SerializedValue2 value = (SerializedValue2) entry.getValue();
         StringBuilder builder = new StringBuilder();
         // Produces key:value text, with the key escaped as a JSON string and the value's toString
         // appended unchanged.
         JsonStringEscaper.appendEscaped(builder, key);
         builder.append(':');
         builder.append(value);
         return builder.toString();
      }
      case 5: {
         SerializerConfig config = (SerializerConfig) input;
         // Lenient preset: defaults are skipped, unknown keys are ignored, structured map keys are
         // allowed, and the output is compact.
         config.skipDefaults = true;
         config.allowStructuredMapKeys = true;
         config.lenient = true;
         config.ignoreUnknownKeys = true;
         config.prettyPrint = false;
         return unitValue;
      }
      case 6: {
         Scalable target = (Scalable) input;
         ((ScalableView) target).scaleTo(0.92F);
         return unitValue;
      }
      case 7: {
         SerializerConfig config = (SerializerConfig) input;
         // Pretty-printed preset that also accepts NaN and infinite floating-point values.
         config.prettyPrint = true;
         config.allowStructuredMapKeys = true;
         config.allowSpecialFloatingPointValues = true;
         return unitValue;
      }
      case 8: {
         RequestBuilder4 request = (RequestBuilder4) input;
         Logger7 logger = LoggerHolder2.logger;
         Dispatcher2 dispatcher = DispatcherHolder.dispatcher;
         LoggerConverter converter = new LoggerConverter(logger);
         ItemMatcher matcher = dispatcher.equals(dispatcher) ? OfflineFormUtils.typeFour : new DispatcherMatcher(dispatcher);
         request.rules.add(new RouteRule(converter, dispatcher, matcher));
         return unitValue;
      }
      case 9: {
         HttpTimeoutConfig timeouts = (HttpTimeoutConfig) input;
         // 30000 ms is 30 seconds; it is validated before being stored as the connect timeout.
         Long connectTimeout = 30000L;
         HttpTimeoutConfig.checkTimeoutValue(connectTimeout);
         timeouts.connectTimeout = connectTimeout;
         return unitValue;
      }
      case 10: {
         OkHttpClient.Builder builder = (OkHttpClient.Builder) input;
         // Allows only TLS 1.3 on top of the MODERN_TLS spec, so servers without TLS 1.3 cannot be
         // reached through this builder.
         ConnectionSpec spec = (new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)).tlsVersions(TlsVersion.TLS_1_3).build();
         builder.connectionSpecs(ListUtils4.listOf(spec));
         return unitValue;
      }
      case 11:
         return unitValue;
      case 12: {
         ConfigurableHost host = (ConfigurableHost) input;
         ((EngineConfig) host).configure(new SwitchFunction5(10));
         return unitValue;
      }
      case 13: {
         HttpTimeoutConfig timeouts = (HttpTimeoutConfig) input;
         TimeUnitEnum minutes = TimeUnitEnum.MINUTES;
         // Five minutes is 300000 ms; the same value is checked and then set as both duration and
         // writeTimeout.
         Long duration = Durations.toMillis(DurationFactory.durationOf(5L, minutes));
         HttpTimeoutConfig.checkTimeoutValue(duration);
         timeouts.duration = duration;
         Long writeTimeout = Durations.toMillis(DurationFactory.durationOf(5L, minutes));
         HttpTimeoutConfig.checkTimeoutValue(writeTimeout);
         timeouts.writeTimeout = writeTimeout;
         return unitValue;
      }
      case 14: {
         NetworkSettings settings = (NetworkSettings) input;
         settings.transport = ComposeHelpers.instanceSix;
         CreatorApiClient client = CreatorApiClient.instance;
         settings.logLevel = LogLevel.NONE;
         return unitValue;
      }
      case 15:
         ((LayoutNode) input).dirty = true;
         return unitValue;
      case 16:
         return null;
      case 17: {
         List list = (List) input;
         // Needs at least two numbers: [3, 7] gives IntRangeBounds(3, 7), and a shorter list
         // throws IndexOutOfBoundsException.
         return new IntRangeBounds(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
      }
      case 18:
         return EmptyResult.INSTANCE;
      case 19:
         return -1;
      case 20: {
         List list = (List) input;
         // Same two-number rule as kind 17, building a FlowState instead.
         return new FlowState(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
      }
      case 21:
         return unitValue;
      case 22:
         return unitValue;
      case 23:
         return unitValue;
      case 24:
         return unitValue;
      case 25: {
         // Walk the wrapper chain to the hosting activity, or null if there is none.
         Context activityContext = null;
         // The loop stops at the first context that is not a ContextWrapper, so a plain Context or
         // a null local yields null.
         for (Context current = (Context) ((ContextProvider) input).resolveValue(CompositionLocals.localContext); current instanceof ContextWrapper; current = ((ContextWrapper) current).getBaseContext()) {
            if (current instanceof Activity) {
               activityContext = current;
               break;
            }
         }

         return (Activity) activityContext;
      }
      case 26: {
         DelegatingSink sink = (DelegatingSink) input;
         // Kinds 26 and 27 differ only in the character: 't' here and 'T' in kind 27.
         CharSetter.apply(sink, 't');
         return unitValue;
      }
      case 27: {
         DelegatingSink sink = (DelegatingSink) input;
         CharSetter.apply(sink, 'T');
         return unitValue;
      }
      case 28: {
         FormatBuilder format = (FormatBuilder) input;
         // Applies '.' first, then gives the same builder, viewed as a Subscriber2, a
         // FormatStructureWrapper around a new ColumnLayoutSpec.
         CharSetter.apply(format, '.');
         ((Subscriber2) format).accept(new FormatStructureWrapper(new ColumnLayoutSpec()));
         return unitValue;
      }
      default:
         return unitValue;
      }
   }
}
