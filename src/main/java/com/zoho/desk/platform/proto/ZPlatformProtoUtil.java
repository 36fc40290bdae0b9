package com.zoho.desk.platform.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads the UI definition. A definition may come in several files: each is a ZPApp, and since a
 * ZPApp holds only lists, reading them one after another into one builder joins their screens,
 * colours, fonts, patterns, navigations, states, styles and animations.
 */
public final class ZPlatformProtoUtil {

    private ZPlatformProtoUtil() {
    }

    public static ZPlatformUIProto.ZPApp parseProtoBufInputStream(List<InputStream> streams) {
        ZPlatformUIProto.ZPApp.Builder app = ZPlatformUIProto.ZPApp.newBuilder();
        for (InputStream stream : streams) {
            try {
                app.mergeFrom(ZPlatformUIProto.ZPApp.parseFrom(stream));
            } catch (IOException e) {
                throw new IllegalStateException("The UI definition can't be read", e);
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return app.build();
    }

    public static ZPlatformUIProto.ZPApp parseProtoBufInputStream(byte[] data) {
        try {
            return ZPlatformUIProto.ZPApp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException("The UI definition can't be read", e);
        }
    }
}
