package com.zoho.desk.platform.proto;

import com.google.protobuf.b;
import com.google.protobuf.d;

import java.io.InputStream;
import java.nio.ByteBuffer;
import unnamed.ByteStringValue;
import unnamed.CodedInputStream2;
import unnamed.Errors;
import unnamed.ExtensionRegistryLite2;
import unnamed.MessageLite2;
import unnamed.MessageStateOrBuilder;
import unnamed.MethodToInvoke;
import unnamed.ParseException;
import unnamed.ProtoParser;
import unnamed.ProtoParserImpl;

public final class ZPlatformUIProto {

    public interface ZPScrollStyleOrBuilder extends MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        ZPDirection getDirection();

        int getDirectionValue();

        boolean getIsPagingEnabled();

        boolean getIsPullToRefreshEnabled();

        boolean getIsScrollEnabled();

        boolean getIsShowHorizontalScrollIndicator();

        boolean getIsShowVerticalScrollIndicator();

        boolean getIsZoomEnabled();

        ZPScrollStyle.ZPParentScroll getParentScroll();

        boolean hasParentScroll();

        @Override
        boolean isInitialized();
    }

    public static final class ZPScrollStyle extends d
            implements ZPScrollStyleOrBuilder {
        private static final ZPScrollStyle DEFAULT_INSTANCE = new ZPScrollStyle();

        public static final class Builder extends b implements ZPScrollStyleOrBuilder {
            public Builder setParentScroll(ZPParentScroll.Builder builderForValue) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setParentScroll(builderForValue);
                return this;
            }

            public Builder setParentScroll(ZPParentScroll value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setParentScroll(value);
                return this;
            }

            public Builder() {
                super(ZPScrollStyle.DEFAULT_INSTANCE);
            }

            public Builder clearDirection() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearDirection();
                return this;
            }

            public Builder clearIsPagingEnabled() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearIsPagingEnabled();
                return this;
            }

            public Builder clearIsPullToRefreshEnabled() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearIsPullToRefreshEnabled();
                return this;
            }

            public Builder clearIsScrollEnabled() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearIsScrollEnabled();
                return this;
            }

            public Builder clearIsShowHorizontalScrollIndicator() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearIsShowHorizontalScrollIndicator();
                return this;
            }

            public Builder clearIsShowVerticalScrollIndicator() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearIsShowVerticalScrollIndicator();
                return this;
            }

            public Builder clearIsZoomEnabled() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearIsZoomEnabled();
                return this;
            }

            public Builder clearParentScroll() {
                copyOnWrite();
                ((ZPScrollStyle) instance).clearParentScroll();
                return this;
            }

            @Override
            public ZPDirection getDirection() {
                return ((ZPScrollStyle) instance).getDirection();
            }

            @Override
            public int getDirectionValue() {
                return ((ZPScrollStyle) instance).getDirectionValue();
            }

            @Override
            public boolean getIsPagingEnabled() {
                return ((ZPScrollStyle) instance).getIsPagingEnabled();
            }

            @Override
            public boolean getIsPullToRefreshEnabled() {
                return ((ZPScrollStyle) instance).getIsPullToRefreshEnabled();
            }

            @Override
            public boolean getIsScrollEnabled() {
                return ((ZPScrollStyle) instance).getIsScrollEnabled();
            }

            @Override
            public boolean getIsShowHorizontalScrollIndicator() {
                return ((ZPScrollStyle) instance).getIsShowHorizontalScrollIndicator();
            }

            @Override
            public boolean getIsShowVerticalScrollIndicator() {
                return ((ZPScrollStyle) instance).getIsShowVerticalScrollIndicator();
            }

            @Override
            public boolean getIsZoomEnabled() {
                return ((ZPScrollStyle) instance).getIsZoomEnabled();
            }

            @Override
            public ZPParentScroll getParentScroll() {
                return ((ZPScrollStyle) instance).getParentScroll();
            }

            @Override
            public boolean hasParentScroll() {
                return ((ZPScrollStyle) instance).hasParentScroll();
            }

            public Builder mergeParentScroll(ZPParentScroll value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).mergeParentScroll(value);
                return this;
            }

            public Builder setDirection(ZPDirection value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setDirection(value);
                return this;
            }

            public Builder setDirectionValue(int value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setDirectionValue(value);
                return this;
            }

            public Builder setIsPagingEnabled(boolean value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setIsPagingEnabled(value);
                return this;
            }

            public Builder setIsPullToRefreshEnabled(boolean value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setIsPullToRefreshEnabled(value);
                return this;
            }

            public Builder setIsScrollEnabled(boolean value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setIsScrollEnabled(value);
                return this;
            }

            public Builder setIsShowHorizontalScrollIndicator(boolean value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setIsShowHorizontalScrollIndicator(value);
                return this;
            }

            public Builder setIsShowVerticalScrollIndicator(boolean value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setIsShowVerticalScrollIndicator(value);
                return this;
            }

            public Builder setIsZoomEnabled(boolean value) {
                copyOnWrite();
                ((ZPScrollStyle) instance).setIsZoomEnabled(value);
                return this;
            }
        }

        public static final class ZPParentScroll extends d
                implements ZPParentScrollOrBuilder {
            public static final int CANSCROLLBOTTOM_FIELD_NUMBER = 3;
            public static final int CANSCROLLLEFT_FIELD_NUMBER = 2;
            public static final int CANSCROLLRIGHT_FIELD_NUMBER = 4;
            public static final int CANSCROLLTOP_FIELD_NUMBER = 1;
            private static volatile ProtoParser PARSER;
            private static final ZPParentScroll DEFAULT_INSTANCE = new ZPParentScroll();
            private boolean canScrollBottom_;
            private boolean canScrollLeft_;
            private boolean canScrollRight_;
            private boolean canScrollTop_;

            static {
                d.registerDefaultInstance(ZPParentScroll.class, DEFAULT_INSTANCE);
            }

            private ZPParentScroll() {
            }

            @Override
            public boolean getCanScrollTop() {
                return canScrollTop_;
            }

            private void setCanScrollTop(boolean value) {
                canScrollTop_ = value;
            }

            private void clearCanScrollTop() {
                canScrollTop_ = false;
            }

            @Override
            public boolean getCanScrollLeft() {
                return canScrollLeft_;
            }

            private void setCanScrollLeft(boolean value) {
                canScrollLeft_ = value;
            }

            private void clearCanScrollLeft() {
                canScrollLeft_ = false;
            }

            @Override
            public boolean getCanScrollBottom() {
                return canScrollBottom_;
            }

            private void setCanScrollBottom(boolean value) {
                canScrollBottom_ = value;
            }

            private void clearCanScrollBottom() {
                canScrollBottom_ = false;
            }

            @Override
            public boolean getCanScrollRight() {
                return canScrollRight_;
            }

            private void setCanScrollRight(boolean value) {
                canScrollRight_ = value;
            }

            private void clearCanScrollRight() {
                canScrollRight_ = false;
            }

            public static ZPParentScroll parseFrom(ByteBuffer data)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPParentScroll parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPParentScroll parseFrom(ByteStringValue data)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPParentScroll parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPParentScroll parseFrom(byte[] data)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static ZPParentScroll parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static ZPParentScroll parseFrom(InputStream input)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPParentScroll parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPParentScroll parseDelimitedFrom(InputStream input)
                    throws ParseException {
                return d.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPParentScroll parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                    throws ParseException {
                return d.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static ZPParentScroll parseFrom(CodedInputStream2 input)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static ZPParentScroll parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry)
                    throws ParseException {
                return d.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(ZPParentScroll prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            @Override
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0,
                    Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new ZPParentScroll();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "canScrollTop_",
                                "canScrollLeft_",
                                "canScrollBottom_",
                                "canScrollRight_",
                        };
                        String info =
                                "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0007";
                        return d.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER: {
                        // Parser is created lazily, guarded by double-checked locking
                        ProtoParser parser = PARSER;
                        if (parser == null) {
                            synchronized (ZPParentScroll.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    PARSER = parser = new ProtoParserImpl();
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        break;
                    default:
                        Errors.unsupportedOperation();
                        break;
                }
                return null;
            }

            public static ZPParentScroll getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static ProtoParser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static final class Builder extends b implements ZPParentScrollOrBuilder {
                public Builder() {
                    super(ZPParentScroll.DEFAULT_INSTANCE);
                }

                @Override
                public boolean getCanScrollTop() {
                    return ((ZPParentScroll) instance).getCanScrollTop();
                }

                public Builder setCanScrollTop(boolean value) {
                    copyOnWrite();
                    ((ZPParentScroll) instance).setCanScrollTop(value);
                    return this;
                }

                public Builder clearCanScrollTop() {
                    copyOnWrite();
                    ((ZPParentScroll) instance).clearCanScrollTop();
                    return this;
                }

                @Override
                public boolean getCanScrollLeft() {
                    return ((ZPParentScroll) instance).getCanScrollLeft();
                }

                public Builder setCanScrollLeft(boolean value) {
                    copyOnWrite();
                    ((ZPParentScroll) instance).setCanScrollLeft(value);
                    return this;
                }

                public Builder clearCanScrollLeft() {
                    copyOnWrite();
                    ((ZPParentScroll) instance).clearCanScrollLeft();
                    return this;
                }

                @Override
                public boolean getCanScrollBottom() {
                    return ((ZPParentScroll) instance).getCanScrollBottom();
                }

                public Builder setCanScrollBottom(boolean value) {
                    copyOnWrite();
                    ((ZPParentScroll) instance).setCanScrollBottom(value);
                    return this;
                }

                public Builder clearCanScrollBottom() {
                    copyOnWrite();
                    ((ZPParentScroll) instance).clearCanScrollBottom();
                    return this;
                }

                @Override
                public boolean getCanScrollRight() {
                    return ((ZPParentScroll) instance).getCanScrollRight();
                }

                public Builder setCanScrollRight(boolean value) {
                    copyOnWrite();
                    ((ZPParentScroll) instance).setCanScrollRight(value);
                    return this;
                }

                public Builder clearCanScrollRight() {
                    copyOnWrite();
                    ((ZPParentScroll) instance).clearCanScrollRight();
                    return this;
                }
            }
        }

        public interface ZPParentScrollOrBuilder extends MessageStateOrBuilder {

            boolean getCanScrollBottom();

            boolean getCanScrollLeft();

            boolean getCanScrollRight();

            boolean getCanScrollTop();

            @Override
            MessageLite2 getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }
    }

    public interface ZPListStyleOrBuilder extends MessageStateOrBuilder {

        @Override
        MessageLite2 getDefaultInstanceForType();

        boolean getIsDraggable();

        float getGridColumnCount();

        ZPListStyle.ZPListLayoutType getLayoutType();

        int getLayoutTypeValue();

        boolean hasListInset();

        ZPListStyle.ZPListInset getListInset();

        boolean hasItemSpacing();

        ZPListStyle.ZPListItemSpacing getItemSpacing();

        ZPAlignment getAlignment();

        int getAlignmentValue();

        boolean hasSheetStyle();

        ZPListStyle.ZPListSheetStyle getSheetStyle();

        @Override
        boolean isInitialized();
    }

    public static final class ZPListStyle extends d
            implements ZPListStyleOrBuilder {
        private static volatile ProtoParser PARSER;
        private static final ZPListStyle DEFAULT_INSTANCE = new ZPListStyle();

        static {
            d.registerDefaultInstance(ZPListStyle.class, DEFAULT_INSTANCE);
        }

        private ZPListStyle() {
        }

        public static final int ISDRAGGABLE_FIELD_NUMBER = 1;
        private boolean isDraggable_;

        private void clearIsDraggable() {
            isDraggable_ = false;
        }

        public static final int GRIDCOLUMNCOUNT_FIELD_NUMBER = 2;
        private float gridColumnCount_;

        private void clearGridColumnCount() {
            gridColumnCount_ = 0F;
        }

        public static final int LAYOUTTYPE_FIELD_NUMBER = 3;
        private int layoutType_;

        private void clearLayoutType() {
            layoutType_ = 0;
        }

        public static final int LISTINSET_FIELD_NUMBER = 4;
        private ZPListInset listInset_;

        private void setListInset(ZPListInset value) {
            value.getClass();
            listInset_ = value;

        }

        private void setListInset(
                ZPListInset.Builder builderForValue) {
            listInset_ = (ZPListInset) builderForValue.build();

        }

        private void mergeListInset(ZPListInset value) {
            value.getClass();
            if (listInset_ != null &&
                    listInset_ != ZPListInset.getDefaultInstance()) {
                listInset_ =
                        (ZPListInset) ((ZPListInset.Builder) ZPListInset.newBuilder(listInset_).mergeFrom(value)).buildPartial();
            } else {
                listInset_ = value;
            }

        }

        private void clearListInset() {
            listInset_ = null;

        }


        public static final int ITEMSPACING_FIELD_NUMBER = 5;
        private ZPListItemSpacing itemSpacing_;

        private void setItemSpacing(ZPListItemSpacing value) {
            value.getClass();
            itemSpacing_ = value;

        }

        private void setItemSpacing(
                ZPListItemSpacing.Builder builderForValue) {
            itemSpacing_ = (ZPListItemSpacing) builderForValue.build();

        }

        private void mergeItemSpacing(ZPListItemSpacing value) {
            value.getClass();
            if (itemSpacing_ != null &&
                    itemSpacing_ != ZPListItemSpacing.getDefaultInstance()) {
                itemSpacing_ =
                        (ZPListItemSpacing) ((ZPListItemSpacing.Builder) ZPListItemSpacing.newBuilder(itemSpacing_).mergeFrom(value)).buildPartial();
            } else {
                itemSpacing_ = value;
            }

        }

        private void clearItemSpacing() {
            itemSpacing_ = null;

        }


        public static final int ALIGNMENT_FIELD_NUMBER = 6;
        private int alignment_;

        private void clearAlignment() {

            alignment_ = 0;
        }

        public static final int SHEETSTYLE_FIELD_NUMBER = 7;
        private ZPListSheetStyle sheetStyle_;

        private void setSheetStyle(
                ZPListSheetStyle value) {
            value.getClass();
            sheetStyle_ = value;

        }

        private void setSheetStyle(
                ZPListSheetStyle.Builder builderForValue) {
            sheetStyle_ = (ZPListSheetStyle) builderForValue.build();

        }

        private void mergeSheetStyle(ZPListSheetStyle value) {
            value.getClass();
            if (sheetStyle_ != null &&
                    sheetStyle_ != ZPListSheetStyle.getDefaultInstance()) {
                sheetStyle_ =
                        (ZPListSheetStyle) ((ZPListSheetStyle.Builder) ZPListSheetStyle.newBuilder(sheetStyle_).mergeFrom(value)).buildPartial();
            } else {
                sheetStyle_ = value;
            }

        }

        private void clearSheetStyle() {
            sheetStyle_ = null;

        }

        public static ZPListStyle parseFrom(ByteBuffer data)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPListStyle parseFrom(ByteBuffer data, ExtensionRegistryLite2 extensionRegistry)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPListStyle parseFrom(ByteStringValue data)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPListStyle parseFrom(ByteStringValue data, ExtensionRegistryLite2 extensionRegistry)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPListStyle parseFrom(byte[] data)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZPListStyle parseFrom(byte[] data, ExtensionRegistryLite2 extensionRegistry)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZPListStyle parseFrom(InputStream input)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPListStyle parseFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPListStyle parseDelimitedFrom(InputStream input)
                throws ParseException {
            return d.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPListStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite2 extensionRegistry)
                throws ParseException {
            return d.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZPListStyle parseFrom(CodedInputStream2 input)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZPListStyle parseFrom(CodedInputStream2 input, ExtensionRegistryLite2 extensionRegistry)
                throws ParseException {
            return d.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZPListStyle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ZPListStyle();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "isDraggable_",
                            "gridColumnCount_",
                            "layoutType_",
                            "listInset_",
                            "itemSpacing_",
                            "alignment_",
                            "sheetStyle_",
                    };
                    String info =
                            "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0007\u0002\u0001\u0003\f\u0004\t\u0005\t\u0006\f\u0007\t";
                    return d.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Parser is created lazily, guarded by double-checked locking
                    ProtoParser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZPListStyle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new ProtoParserImpl();
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    break;
                default:
                    Errors.unsupportedOperation();
                    break;
            }
            return null;
        }

        public static ZPListStyle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ProtoParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
