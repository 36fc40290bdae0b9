/*
 * A protocol-buffer message with five optional submessage fields: a header and four sections. The
 * parsing constructor reads tags until input ends, merges a repeated field into its earlier value,
 * records presence in bit flags and collects unrecognized fields into unknownFields. writeTo and
 * getSerializedSize emit and measure only fields whose presence bit is set, with the size cached
 * after the first computation. DEFAULT_INSTANCE has every field at its type's default instance.
 */
package unnamed;

import java.io.IOException;

public final class SettingsMessage extends MergeableMessage {
	public static final MessageParser PARSER = new MessageParser(2);
	public static final SettingsMessage DEFAULT_INSTANCE;
	/**
	 * Cache for isInitialized: -1 not yet checked, 1 true.
	 */
	public byte memoizedIsInitialized = -1;
	/**
	 * -1 means not yet computed; once set, the cached value is returned as is, so a field change
	 * after the first size call is not reflected.
	 */
	public int memoizedSize = -1;
	public HeaderMessage header;
	public SectionMessage body;
	public SectionMessage footer;
	public SectionMessage sidebar;
	public SectionMessage extras;
	public final UnknownFieldSet unknownFields;
	/**
	 * Presence flags: 1 header, 2 body, 4 footer, 8 sidebar, 16 extras.
	 */
	public int presenceBits;

	static {
		// presenceBits stays 0, so nothing is written for the default instance, yet every field
		// points to a default instance rather than null.
		DEFAULT_INSTANCE = new SettingsMessage();
		HeaderMessage headerMessage = HeaderMessage.DEFAULT_INSTANCE;
		SettingsMessage settingsMessage = DEFAULT_INSTANCE;
		settingsMessage.header = headerMessage;
		SectionMessage sectionMessage = SectionMessage.DEFAULT_INSTANCE;
		SettingsMessage settingsMessage2 = DEFAULT_INSTANCE;
		settingsMessage2.body = sectionMessage;
		settingsMessage2.footer = sectionMessage;
		settingsMessage2.sidebar = sectionMessage;
		settingsMessage2.extras = sectionMessage;
	}

	public SettingsMessage() {
		UnknownFieldSet unknownFieldSet = UnknownFieldSet.EMPTY;
		this.unknownFields = unknownFieldSet;
	}

	/**
	 * This constructor itself copies only unknownFields from the builder.
	 */
	public SettingsMessage(ConfigBuilder settingsMessageBuilder) {
		this.unknownFields = settingsMessageBuilder.unknownFields;
	}

	public SettingsMessage(CodedInputStream codedInputStream,
			ExtensionRegistry extensionRegistry) {
		try {
			// Fields start at defaults, so a field missing from the input reads as its default
			// instance, not null.
			this.header = HeaderMessage.DEFAULT_INSTANCE;
			SectionMessage sectionMessage = SectionMessage.DEFAULT_INSTANCE;
			this.body = sectionMessage;
			this.footer = sectionMessage;
			this.sidebar = sectionMessage;
			this.extras = sectionMessage;
			// Unrecognized fields are written into this buffer and become unknownFields when
			// parsing ends.
			ByteArrayBuffer newBuilder = new ByteArrayBuffer();
			MessageWriter newInstance = MessageWriter.newInstance(newBuilder, 1);
			boolean z = false;
			try {
				while (!z) {
					try {
						// A tag of 0 ends the loop.
						int readTag = codedInputStream.readTag();
						if (readTag != 0) {
							ChildBuilder builder = null;
							// Tags follow the protobuf wire format, field number shifted left
							// three bits ORed with wire type 2 (length-delimited): (1<<3)|2 = 10
							// is field 1, 18 field 2, 26 field 3, 34 field 4, 42 field 5.
							if (readTag != 10) {
								if (readTag != 18) {
									if (readTag != 26) {
										if (readTag != 34) {
											if (readTag != 42) {
												// Any other tag is skipped into the unknown-field
												// writer; a false return also ends parsing.
												if (!codedInputStream.skipField(readTag, newInstance)) {
													break;
												}
											} else {
												// If extras was already read, the new value is
												// merged into the old one through a builder instead
												// of replacing it.
												if ((this.presenceBits & 16) == 16) {
													SectionMessage sectionMessage2 = this.extras;
													sectionMessage2.getClass();
													builder = SectionMessage.toBuilder(sectionMessage2);
												}
												SectionMessage sectionMessage3 = (SectionMessage) codedInputStream
														.readMessage(SectionMessage.PARSER, extensionRegistry);
												this.extras = sectionMessage3;
												if (builder != null) {
													builder.mergeSection(sectionMessage3);
													this.extras = builder.buildSection();
												}
												this.presenceBits |= 16;
											}
										} else {
											// Same merge rule for sidebar.
											if ((this.presenceBits & 8) == 8) {
												SectionMessage sectionMessage4 = this.sidebar;
												sectionMessage4.getClass();
												builder = SectionMessage.toBuilder(sectionMessage4);
											}
											SectionMessage sectionMessage5 = (SectionMessage) codedInputStream
													.readMessage(SectionMessage.PARSER, extensionRegistry);
											this.sidebar = sectionMessage5;
											if (builder != null) {
												builder.mergeSection(sectionMessage5);
												this.sidebar = builder.buildSection();
											}
											this.presenceBits |= 8;
										}
									} else {
										// Same merge rule for footer.
										if ((this.presenceBits & 4) == 4) {
											SectionMessage sectionMessage6 = this.footer;
											sectionMessage6.getClass();
											builder = SectionMessage.toBuilder(sectionMessage6);
										}
										SectionMessage sectionMessage7 = (SectionMessage) codedInputStream
												.readMessage(SectionMessage.PARSER, extensionRegistry);
										this.footer = sectionMessage7;
										if (builder != null) {
											builder.mergeSection(sectionMessage7);
											this.footer = builder.buildSection();
										}
										this.presenceBits |= 4;
									}
								} else {
									// Same merge rule for body.
									if ((this.presenceBits & 2) == 2) {
										SectionMessage sectionMessage8 = this.body;
										sectionMessage8.getClass();
										builder = SectionMessage.toBuilder(sectionMessage8);
									}
									SectionMessage sectionMessage9 = (SectionMessage) codedInputStream
											.readMessage(SectionMessage.PARSER, extensionRegistry);
									this.body = sectionMessage9;
									if (builder != null) {
										builder.mergeSection(sectionMessage9);
										this.body = builder.buildSection();
									}
									this.presenceBits |= 2;
								}
							} else {
								// The header merges through a ChildBuilder seeded with the earlier
								// header.
								if ((this.presenceBits & 1) == 1) {
									HeaderMessage headerMessage = this.header;
									headerMessage.getClass();
									builder = new ChildBuilder(0);
									builder.mergeHeader(headerMessage);
								}
								HeaderMessage headerMessage2 = (HeaderMessage) codedInputStream
										.readMessage(HeaderMessage.PARSER, extensionRegistry);
								this.header = headerMessage2;
								if (builder != null) {
									builder.mergeHeader(headerMessage2);
									this.header = builder.buildHeader();
								}
								this.presenceBits |= 1;
							}
						} else {
							z = true;
						}
					} catch (InvalidProtocolBufferException e2) {
						e2.unfinishedMessage = this;
						throw e2;
					} catch (IOException e3) {
						// Any other I/O error is wrapped as InvalidProtocolBufferException
						// carrying the partial message.
						InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(
								e3.getMessage());
						invalidProtocolBufferException.unfinishedMessage = this;
						throw invalidProtocolBufferException;
					}
				}
			} finally {
				// unknownFields is assigned in finally, so it is set even when parsing throws; an
				// error from flush is ignored.
				try {
					newInstance.flush();
				} catch (IOException e4) {
				} finally {
					this.unknownFields = newBuilder.build();
				}
			}
		} catch (Throwable th) {
			// Rethrows any Throwable unchanged, checked ones included, without declaring them.
			throw rethrowUnchecked(th);
		}
	}

	/**
	 * The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
	 * return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable th) throws T {
		throw (T) th;
	}

	@Override
	public final MessageBuilderLite newBuilderForType() {
		return ConfigBuilder.create();
	}

	@Override
	public final MessageBuilderLite toBuilder() {
		ConfigBuilder newBuilder = ConfigBuilder.create();
		newBuilder.mergeFrom(this);
		return newBuilder;
	}

	@Override
	public final void writeTo(MessageWriter codedOutputStream) {
		// Fills memoizedSize before any field is written.
		getSerializedSize();
		// Fields are written in number order 1 to 5 and only when their presence bit is set, then
		// the unknown fields.
		if ((this.presenceBits & 1) == 1) {
			codedOutputStream.writeMessage(1, this.header);
		}
		if ((this.presenceBits & 2) == 2) {
			codedOutputStream.writeMessage(2, this.body);
		}
		if ((this.presenceBits & 4) == 4) {
			codedOutputStream.writeMessage(3, this.footer);
		}
		if ((this.presenceBits & 8) == 8) {
			codedOutputStream.writeMessage(4, this.sidebar);
		}
		if ((this.presenceBits & 16) == 16) {
			codedOutputStream.writeMessage(5, this.extras);
		}
		codedOutputStream.writeUnknownFields(this.unknownFields);
	}

	@Override
	public final int getSerializedSize() {
		int computeMessageSize;
		int i = this.memoizedSize;
		// After the first call the cached size is returned. E.g. with only header and footer
		// present, presenceBits 5 gives the size of field 1 plus field 3 plus
		// unknownFields.size().
		if (i != -1) {
			return i;
		}
		if ((this.presenceBits & 1) == 1) {
			computeMessageSize = MessageWriter.computeMessageSize(1, this.header);
		} else {
			computeMessageSize = 0;
		}
		if ((this.presenceBits & 2) == 2) {
			computeMessageSize += MessageWriter.computeMessageSize(2, this.body);
		}
		if ((this.presenceBits & 4) == 4) {
			computeMessageSize += MessageWriter.computeMessageSize(3, this.footer);
		}
		if ((this.presenceBits & 8) == 8) {
			computeMessageSize += MessageWriter.computeMessageSize(4, this.sidebar);
		}
		if ((this.presenceBits & 16) == 16) {
			computeMessageSize += MessageWriter.computeMessageSize(5, this.extras);
		}
		int size = computeMessageSize + this.unknownFields.size();
		this.memoizedSize = size;
		return size;
	}

	@Override
	public final boolean isInitialized() {
		// There is no check to fail, so this returns true on every call and stores 1 in the cache.
		byte b = this.memoizedIsInitialized;
		if (b == 1) {
			return true;
		}
		this.memoizedIsInitialized = (byte) 1;
		return true;
	}
}
