package com.zoho.creator.framework.utils

import java.io.Reader
import java.nio.charset.Charset

/**
 * An InputStream over the characters of a Reader, encoded in the given charset (commons-io does
 * the encoding).
 */
class ReaderInputStream(reader: Reader, charsetName: String) :
    org.apache.commons.io.input.ReaderInputStream(reader, Charset.forName(charsetName))
