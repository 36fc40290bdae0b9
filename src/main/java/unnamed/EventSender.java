/*
 * Turns a pending event into an event record and hands it to the scheduler's executor. The record
 * is built from the sender's backend name, encoder and transformer together with the runtime's two
 * clocks, and the send context is built from this sender's context plus the event's priority.
 */
package unnamed;

import java.util.HashMap;

public final class EventSender {
    public final String backendName;
    public final SendContext context;
    public final DeliveryRuntime dependencies;
    public final PayloadFormat encoder;
    public final EventTransformer transformer;

    public EventSender(SendContext sendContext, String str, PayloadFormat payloadFormat, EventTransformer eventTransformer, DeliveryRuntime runtime) {
        this.context = sendContext;
        this.backendName = str;
        this.encoder = payloadFormat;
        this.transformer = eventTransformer;
        this.dependencies = runtime;
    }


    /**
     * A null event, a null transformer or a null priority is passed to NullChecks.fail, and no
     * record is scheduled. Otherwise the record is timestamped from the event and uptime clocks,
     * and its payload is the transformer's bytes wrapped with the encoder. The product id is set
     * only when the event has product data, and the record is then scheduled on the executor, not
     * sent inline.
     */
    public final void send(PendingEvent event) {
        ThrowingFactory throwingFactory = new ThrowingFactory(14);

        if (event == null) {
            NullChecks.fail("Null event");
        } else {
            EventTransformer eventTransformer = this.transformer;
            if (eventTransformer == null) {
                NullChecks.fail("Null transformer");
            } else {
                DeliveryRuntime runtime = this.dependencies;
                EventScheduler scheduler = runtime.scheduler;
                SimpleEvent simpleEvent = (SimpleEvent) event;
                EventPriority priority = simpleEvent.priority;
                // The new context copies the backend name and extras from this sender's context
                // but takes the priority from the event.
                ContextLauncherHolder builder = SendContext.defaultBuilder();
                SendContext sendContext = this.context;

                builder.setBackendName(sendContext.backendName);

                if (priority != null) {
                    builder.priority = priority;
                    builder.extras = sendContext.extras;
                    SendContext built = builder.build();

                    EventRecordBuilder recordBuilder = new EventRecordBuilder(3);
                    HashMap hashMap = new HashMap();
                    recordBuilder.metadata = hashMap;
                    recordBuilder.eventMillis = runtime.eventClock.now();
                    recordBuilder.uptimeMillis = runtime.uptimeClock.now();
                    String str3 = this.backendName;
                    recordBuilder.transportName = str3;
                    EncodedBody body = new EncodedBody(this.encoder, (byte[]) eventTransformer.apply(simpleEvent.payload));
                    recordBuilder.encodedPayload = body;
                    recordBuilder.code = null;
                    ProductInfo productInfo = simpleEvent.productData;
                    if (productInfo != null) {
                        recordBuilder.productId = productInfo.id;
                    }

                    EventRecord record = recordBuilder.build();

                    scheduler.executor.execute(new ScheduleTask(scheduler, built, throwingFactory, record));
                } else {
                    NullChecks.fail("Null priority");
                }
            }
        }
    }
}
