/*
 * Gson adapter for the empty marker type NoContent: reading returns a new instance without using
 * the reader, and writing always emits a JSON null.
 */
package com.sylemex.shadow.common.vm.model.wrapper;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Deprecated
public class NoContent {

  public static class GsonTypeAdapter extends TypeAdapter<NoContent> {

    @Override
    public NoContent read(JsonReader in) throws IOException {
      return new NoContent();
    }

    @Override
    public void write(JsonWriter out, NoContent value) throws IOException {
      out.nullValue();
    }

  }

}
