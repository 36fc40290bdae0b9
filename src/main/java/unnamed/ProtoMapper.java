/*
 * Converts a source proto into a target proto. It copies the version, then turns each source item
 * into a new target item carrying the item's key value as its name, plus its timestamp, prefix
 * type and index. Target items are appended in source order, and a source with no items yields
 * only the version.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.List;

public abstract class ProtoMapper {
    public static final int DEFAULT_FLAGS = 0;

    static {
        // Looks up the UTF-8 charset once, when the class is initialised.
        Charset.forName("UTF-8");
    }

    public static TargetProto convertToProto(SourceProto source) {
        MessageBuilder builder = TargetProto.newBuilder();
        int version = source.getVersion();
        // copyOnWrite comes before each direct write to builder.instance, so the builder mutates a
        // private instance and not a message it may already have handed out.
        builder.copyOnWrite();
        TargetProto.setVersion((TargetProto) builder.instance, version);

        for (SourceItem item : (List<SourceItem>) source.getItems()) {
            MessageBuilder itemBuilder = TargetItem.newBuilder();
            // The item's key value becomes the name.
            String name = item.getKey().getValue();
            itemBuilder.copyOnWrite();
            TargetItem.setName((TargetItem) itemBuilder.instance, name);
            ItemTimestamp timestamp = item.getTimestamp();
            itemBuilder.copyOnWrite();
            TargetItem.setTimestamp((TargetItem) itemBuilder.instance, timestamp);
            PrefixType prefixType = item.getPrefixType();
            itemBuilder.copyOnWrite();
            TargetItem.setPrefixType((TargetItem) itemBuilder.instance, prefixType);
            int index = item.getIndex();
            itemBuilder.copyOnWrite();
            TargetItem.setIndex((TargetItem) itemBuilder.instance, index);

            // Each item is built in full before it is appended to the outer builder.
            TargetItem targetItem = (TargetItem) itemBuilder.build();
            builder.copyOnWrite();
            TargetProto.addItem((TargetProto) builder.instance, targetItem);
        }

        return (TargetProto) builder.build();
    }

}
