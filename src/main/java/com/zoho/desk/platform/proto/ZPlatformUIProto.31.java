package com.zoho.desk.platform.proto;
import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import unnamed.d26;
import unnamed.e20;
import unnamed.i02;
import unnamed.i77;
import unnamed.idf;
import unnamed.ih8;
import unnamed.j0c;
import unnamed.jf8;
import unnamed.jj;
import unnamed.n73;
import unnamed.pba;
import unnamed.qba;
import unnamed.r77;
import unnamed.ui;

public final class ZPlatformUIProto {
  public interface ZPAnimationOrBuilder extends qba {
    ZPAnimation.ZPAnimationType getAnimationType();

    int getAnimationTypeValue();

    ZPAnimation.ZPAnimationConfiguration getConfiguration();

    @Override
    pba getDefaultInstanceForType();

    boolean hasConfiguration();

    @Override
    boolean isInitialized();
  }

  public static final class ZPSegment extends
      GeneratedMessageLite implements ZPSegmentOrBuilder {
    private static final ZPSegment DEFAULT_INSTANCE = new ZPSegment();

    public interface ZPSegmentAnimationOrBuilder extends qba {

      /**
       * <code>string key = 1;</code>
       * @return The key.
       */
      String getKey();
      /**
       * <code>string key = 1;</code>
       * @return The bytes for key.
       */
      i02
          getKeyBytes();

      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      List<ZPAnimation>
          getAnimationsList();
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      ZPAnimation getAnimations(int index);
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      int getAnimationsCount();

      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @return A list containing the animationPatterns.
       */
      List<String>
          getAnimationPatternsList();
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @return The count of animationPatterns.
       */
      int getAnimationPatternsCount();
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param index The index of the element to return.
       * @return The animationPatterns at the given index.
       */
      String getAnimationPatterns(int index);
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param index The index of the value to return.
       * @return The bytes of the animationPatterns at the given index.
       */
      i02
          getAnimationPatternsBytes(int index);

      @Override
      pba getDefaultInstanceForType();

      @Override
      boolean isInitialized();
    }

    public  static final class ZPSegmentAnimation extends
        GeneratedMessageLite implements
        ZPSegmentAnimationOrBuilder {
      private ZPSegmentAnimation() {
        key_ = "";
        animations_ = emptyProtobufList();
        animationPatterns_ = emptyProtobufList();
      }
      public static final int KEY_FIELD_NUMBER = 1;
      private String key_;
      /**
       * <code>string key = 1;</code>
       * @return The key.
       */
      @Override
      public String getKey() {
        return key_;
      }
      /**
       * <code>string key = 1;</code>
       * @return The bytes for key.
       */
      @Override
      public i02
          getKeyBytes() {
        return i02.h(key_);
      }
      /**
       * <code>string key = 1;</code>
       * @param value The key to set.
       */
      private void setKey(
          String value) {
        value.getClass();

        key_ = value;
      }
      /**
       * <code>string key = 1;</code>
       */
      private void clearKey() {

        key_ = getDefaultInstance().getKey();
      }
      /**
       * <code>string key = 1;</code>
       * @param value The bytes for key to set.
       */
      private void setKeyBytes(
          i02 value) {
        key_ = idf.m(value, value);

      }

      public static final int ANIMATIONS_FIELD_NUMBER = 2;
      private jf8 animations_;
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      @Override
      public List<ZPAnimation> getAnimationsList() {
        return animations_;
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      public List<? extends ZPAnimationOrBuilder>
          getAnimationsOrBuilderList() {
        return animations_;
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      @Override
      public int getAnimationsCount() {
        return animations_.size();
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      @Override
      public ZPAnimation getAnimations(int index) {
        return (ZPAnimation) animations_.get(index);
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      public ZPAnimationOrBuilder getAnimationsOrBuilder(
          int index) {
        return (ZPAnimationOrBuilder) animations_.get(index);
      }
      // Replaces the list by a mutable copy when it is not mutable yet.
      private void ensureAnimationsIsMutable() {
        jf8 tmp = animations_;
        if (!((jj) tmp).a) {
          animations_ =
              GeneratedMessageLite.mutableCopy(tmp);
         }
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void setAnimations(
          int index, ZPAnimation value) {
        value.getClass();
      ensureAnimationsIsMutable();
        animations_.set(index, value);
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void setAnimations(
          int index, ZPAnimation .Builder builderForValue) {
        ensureAnimationsIsMutable();
        animations_.set(index, (ZPAnimation) builderForValue.build());
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void addAnimations(ZPAnimation value) {
        value.getClass();
      ensureAnimationsIsMutable();
        animations_.add(value);
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void addAnimations(
          int index, ZPAnimation value) {
        value.getClass();
      ensureAnimationsIsMutable();
        animations_.add(index, value);
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void addAnimations(
          ZPAnimation .Builder builderForValue) {
        ensureAnimationsIsMutable();
        animations_.add((ZPAnimation) builderForValue.build());
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void addAnimations(
          int index, ZPAnimation .Builder builderForValue) {
        ensureAnimationsIsMutable();
        animations_.add(index, (ZPAnimation) builderForValue.build());
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void addAllAnimations(
          Iterable<? extends ZPAnimation> values) {
        ensureAnimationsIsMutable();
        ui.addAll(
            values, animations_);
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void clearAnimations() {
        animations_ = emptyProtobufList();
      }
      /**
       * <code>repeated ZPAnimation animations = 2;</code>
       */
      private void removeAnimations(int index) {
        ensureAnimationsIsMutable();
        animations_.remove(index);
      }

      public static final int ANIMATIONPATTERNS_FIELD_NUMBER = 3;
      private jf8 animationPatterns_;
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @return A list containing the animationPatterns.
       */
      @Override
      public List<String>
          getAnimationPatternsList() {
        return animationPatterns_;
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @return The count of animationPatterns.
       */
      @Override
      public int getAnimationPatternsCount() {
        return animationPatterns_.size();
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param index The index of the element to return.
       * @return The animationPatterns at the given index.
       */
      @Override
      public String getAnimationPatterns(int index) {
        return (String) animationPatterns_.get(index);
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param index The index of the value to return.
       * @return The bytes of the animationPatterns at the given index.
       */
      @Override
      public i02
          getAnimationPatternsBytes(int index) {
        return i02.h(
            (String) animationPatterns_.get(index));
      }
      // Replaces the list by a mutable copy when it is not mutable yet.
      private void ensureAnimationPatternsIsMutable() {
        jf8 tmp = animationPatterns_;
        if (!((jj) tmp).a) {
          animationPatterns_ =
              GeneratedMessageLite.mutableCopy(tmp);
         }
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param index The index to set the value at.
       * @param value The animationPatterns to set.
       */
      private void setAnimationPatterns(
          int index,
          String value) {
        value.getClass();
      ensureAnimationPatternsIsMutable();
        animationPatterns_.set(index, value);
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param value The animationPatterns to add.
       */
      private void addAnimationPatterns(
          String value) {
        value.getClass();
      ensureAnimationPatternsIsMutable();
        animationPatterns_.add(value);
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param values The animationPatterns to add.
       */
      private void addAllAnimationPatterns(
          Iterable<String> values) {
        ensureAnimationPatternsIsMutable();
        ui.addAll(
            values, animationPatterns_);
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       */
      private void clearAnimationPatterns() {
        animationPatterns_ = emptyProtobufList();
      }
      /**
       * <code>repeated string animationPatterns = 3;</code>
       * @param value The bytes of the animationPatterns to add.
       */
      private void addAnimationPatternsBytes(
          i02 value) {
        value.getClass();
        ui.checkByteStringIsUtf8(value);
        ensureAnimationPatternsIsMutable();
        animationPatterns_.add(value.v());
      }

      public static ZPSegmentAnimation parseFrom(
          i02 data)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPSegmentAnimation parseFrom(
          i02 data,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPSegmentAnimation parseFrom(byte[] data)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPSegmentAnimation parseFrom(
          byte[] data,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPSegmentAnimation parseFrom(InputStream input)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ZPSegmentAnimation parseFrom(
          InputStream input,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPSegmentAnimation parseDelimitedFrom(InputStream input)
          throws ih8 {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static ZPSegmentAnimation parseDelimitedFrom(
          InputStream input,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPSegmentAnimation parseFrom(
          n73 input)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ZPSegmentAnimation parseFrom(
          n73 input,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPSegmentAnimation parseFrom(ByteBuffer data)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPSegmentAnimation parseFrom(
          ByteBuffer data,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(ZPSegmentAnimation prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder implements
          ZPSegmentAnimationOrBuilder {
        public Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string key = 1;</code>
         * @return The key.
         */
        @Override
        public String getKey() {
          return ((ZPSegmentAnimation) instance).getKey();
        }
        /**
         * <code>string key = 1;</code>
         * @return The bytes for key.
         */
        @Override
        public i02
            getKeyBytes() {
          return ((ZPSegmentAnimation) instance).getKeyBytes();
        }
        /**
         * <code>string key = 1;</code>
         * @param value The key to set.
         * @return This builder for chaining.
         */
        public Builder setKey(
            String value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).setKey(value);
          return this;
        }
        /**
         * <code>string key = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearKey() {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).clearKey();
          return this;
        }
        /**
         * <code>string key = 1;</code>
         * @param value The bytes for key to set.
         * @return This builder for chaining.
         */
        public Builder setKeyBytes(
            i02 value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).setKeyBytes(value);
          return this;
        }

        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        @Override
        public List<ZPAnimation> getAnimationsList() {
          return Collections.unmodifiableList(
              ((ZPSegmentAnimation) instance).getAnimationsList());
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        @Override
        public int getAnimationsCount() {
          return ((ZPSegmentAnimation) instance).getAnimationsCount();
        }/**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        @Override
        public ZPAnimation getAnimations(int index) {
          return ((ZPSegmentAnimation) instance).getAnimations(index);
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder setAnimations(
            int index, ZPAnimation value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).setAnimations(index, value);
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder setAnimations(
            int index, ZPAnimation .Builder builderForValue) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).setAnimations(index,
              builderForValue);
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder addAnimations(ZPAnimation value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAnimations(value);
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder addAnimations(
            int index, ZPAnimation value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAnimations(index, value);
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder addAnimations(
            ZPAnimation .Builder builderForValue) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAnimations(builderForValue);
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder addAnimations(
            int index, ZPAnimation .Builder builderForValue) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAnimations(index,
              builderForValue);
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder addAllAnimations(
            Iterable<? extends ZPAnimation> values) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAllAnimations(values);
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder clearAnimations() {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).clearAnimations();
          return this;
        }
        /**
         * <code>repeated ZPAnimation animations = 2;</code>
         */
        public Builder removeAnimations(int index) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).removeAnimations(index);
          return this;
        }

        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @return A list containing the animationPatterns.
         */
        @Override
        public List<String>
            getAnimationPatternsList() {
          return Collections.unmodifiableList(
              ((ZPSegmentAnimation) instance).getAnimationPatternsList());
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @return The count of animationPatterns.
         */
        @Override
        public int getAnimationPatternsCount() {
          return ((ZPSegmentAnimation) instance).getAnimationPatternsCount();
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @param index The index of the element to return.
         * @return The animationPatterns at the given index.
         */
        @Override
        public String getAnimationPatterns(int index) {
          return ((ZPSegmentAnimation) instance).getAnimationPatterns(index);
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @param index The index of the value to return.
         * @return The bytes of the animationPatterns at the given index.
         */
        @Override
        public i02
            getAnimationPatternsBytes(int index) {
          return ((ZPSegmentAnimation) instance).getAnimationPatternsBytes(index);
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @param index The index to set the value at.
         * @param value The animationPatterns to set.
         * @return This builder for chaining.
         */
        public Builder setAnimationPatterns(
            int index,
            String value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).setAnimationPatterns(index, value);
          return this;
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @param value The animationPatterns to add.
         * @return This builder for chaining.
         */
        public Builder addAnimationPatterns(
            String value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAnimationPatterns(value);
          return this;
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @param values The animationPatterns to add.
         * @return This builder for chaining.
         */
        public Builder addAllAnimationPatterns(
            Iterable<String> values) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAllAnimationPatterns(values);
          return this;
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearAnimationPatterns() {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).clearAnimationPatterns();
          return this;
        }
        /**
         * <code>repeated string animationPatterns = 3;</code>
         * @param value The bytes of the animationPatterns to add.
         * @return This builder for chaining.
         */
        public Builder addAnimationPatternsBytes(
            i02 value) {
          copyOnWrite();
          ((ZPSegmentAnimation) instance).addAnimationPatternsBytes(value);
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          r77 method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ZPSegmentAnimation();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "key_",
              "animations_",
              ZPAnimation.class,
              "animationPatterns_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u0208\u0002" +
                "\u001b\u0003\u021a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            j0c parser = PARSER;
            if (parser == null) {
              synchronized (ZPSegmentAnimation.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new i77();
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return (byte) 1;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            return null;
          }
          default:
            e20.h();
            break;
        }
        return null;
      }


      private static final ZPSegmentAnimation DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new ZPSegmentAnimation();
        GeneratedMessageLite.registerDefaultInstance(
            ZPSegmentAnimation.class, DEFAULT_INSTANCE);
      }

      public static ZPSegmentAnimation getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile j0c PARSER;

      public static j0c parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public static final class ZPSegmentConfiguration extends
        GeneratedMessageLite implements
        ZPSegmentConfigurationOrBuilder {
      public static final int HIDESSEARCHBARWHENSCROLLING_FIELD_NUMBER = 3;
      public static final int ISNATIVE_FIELD_NUMBER = 1;
      private static volatile j0c PARSER;
      public static final int PREFERSLARGETITLES_FIELD_NUMBER = 2;
      private static final ZPSegmentConfiguration DEFAULT_INSTANCE = new ZPSegmentConfiguration();
      private boolean hidesSearchBarWhenScrolling_;
      private boolean isNative_;
      private boolean prefersLargeTitles_;

      static {
        GeneratedMessageLite.registerDefaultInstance(
            ZPSegmentConfiguration.class, DEFAULT_INSTANCE);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }

      public static ZPSegmentConfiguration parseDelimitedFrom(InputStream input)
          throws ih8 {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static ZPSegmentConfiguration parseFrom(
          i02 data)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }

      public static j0c parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          r77 method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ZPSegmentConfiguration();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "isNative_",
              "prefersLargeTitles_",
              "hidesSearchBarWhenScrolling_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002" +
                "\u0007\u0003\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            j0c parser = PARSER;
            if (parser == null) {
              synchronized (ZPSegmentConfiguration.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new i77();
                  PARSER = parser;
                }
              }
            }
            return parser;
          }
          case GET_MEMOIZED_IS_INITIALIZED: {
            return (byte) 1;
          }
          case SET_MEMOIZED_IS_INITIALIZED: {
            return null;
          }
          default:
            e20.h();
            break;
        }
        return null;
      }

      public static Builder newBuilder(ZPSegmentConfiguration prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static ZPSegmentConfiguration parseDelimitedFrom(
          InputStream input,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPSegmentConfiguration parseFrom(
          i02 data,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPSegmentConfiguration parseFrom(
          n73 input)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ZPSegmentConfiguration parseFrom(
          n73 input,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPSegmentConfiguration parseFrom(InputStream input)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static ZPSegmentConfiguration parseFrom(
          InputStream input,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static ZPSegmentConfiguration parseFrom(ByteBuffer data)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPSegmentConfiguration parseFrom(
          ByteBuffer data,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static ZPSegmentConfiguration parseFrom(byte[] data)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static ZPSegmentConfiguration parseFrom(
          byte[] data,
          d26 extensionRegistry)
          throws ih8 {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }

      private ZPSegmentConfiguration() {}

      private void clearHidesSearchBarWhenScrolling() {
        hidesSearchBarWhenScrolling_ = false;
      }

      private void clearIsNative() {
        isNative_ = false;
      }

      private void clearPrefersLargeTitles() {
        prefersLargeTitles_ = false;
      }

      public static ZPSegmentConfiguration getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private void setHidesSearchBarWhenScrolling(boolean value) {
        hidesSearchBarWhenScrolling_ = value;
      }

      private void setIsNative(boolean value) {
        isNative_ = value;
      }

      private void setPrefersLargeTitles(boolean value) {
        prefersLargeTitles_ = value;
      }

      /**
       * <code>bool hidesSearchBarWhenScrolling = 3;</code>
       * @return The hidesSearchBarWhenScrolling.
       */
      @Override
      public boolean getHidesSearchBarWhenScrolling() {
        return hidesSearchBarWhenScrolling_;
      }

      /**
       * <code>bool isNative = 1;</code>
       * @return The isNative.
       */
      @Override
      public boolean getIsNative() {
        return isNative_;
      }

      /**
       * <code>bool prefersLargeTitles = 2;</code>
       * @return The prefersLargeTitles.
       */
      @Override
      public boolean getPrefersLargeTitles() {
        return prefersLargeTitles_;
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder implements
          ZPSegmentConfigurationOrBuilder {
        public Builder() {
          super(DEFAULT_INSTANCE);
        }

        public Builder clearHidesSearchBarWhenScrolling() {
          copyOnWrite();
          ((ZPSegmentConfiguration) instance).clearHidesSearchBarWhenScrolling();
          return this;
        }

        public Builder clearIsNative() {
          copyOnWrite();
          ((ZPSegmentConfiguration) instance).clearIsNative();
          return this;
        }

        public Builder clearPrefersLargeTitles() {
          copyOnWrite();
          ((ZPSegmentConfiguration) instance).clearPrefersLargeTitles();
          return this;
        }

        @Override
        public boolean getHidesSearchBarWhenScrolling() {
          return ((ZPSegmentConfiguration) instance).getHidesSearchBarWhenScrolling();
        }

        @Override
        public boolean getIsNative() {
          return ((ZPSegmentConfiguration) instance).getIsNative();
        }

        @Override
        public boolean getPrefersLargeTitles() {
          return ((ZPSegmentConfiguration) instance).getPrefersLargeTitles();
        }

        public Builder setHidesSearchBarWhenScrolling(boolean value) {
          copyOnWrite();
          ((ZPSegmentConfiguration) instance).setHidesSearchBarWhenScrolling(value);
          return this;
        }

        public Builder setIsNative(boolean value) {
          copyOnWrite();
          ((ZPSegmentConfiguration) instance).setIsNative(value);
          return this;
        }

        public Builder setPrefersLargeTitles(boolean value) {
          copyOnWrite();
          ((ZPSegmentConfiguration) instance).setPrefersLargeTitles(value);
          return this;
        }
      }
    }

    public interface ZPSegmentConfigurationOrBuilder extends qba {
      @Override
      pba getDefaultInstanceForType();

      boolean getHidesSearchBarWhenScrolling();

      boolean getIsNative();

      boolean getPrefersLargeTitles();

      @Override
      boolean isInitialized();
    }

  }
}
