/*
 * Turns a value into a JSON HTTP request body. The Gson type adapter writes the value through a
 * UTF-8 writer into an in-memory byte chain, and those bytes become the body with the JSON media
 * type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter implements BodyConverter {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter adapter;
    public final Gson gson;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ByteChain buffer = new ByteChain(0);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new ByteChainOutputStream(buffer, 0), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter into the buffer.
        // Reading before the close could miss characters still held in the writer.
        jsonWriter.close();
        // buffer.size is read after the close, so it counts every written byte.
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readBytes(buffer.size));
    }
}
