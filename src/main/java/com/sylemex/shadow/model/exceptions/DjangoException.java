/*
 * Carries an error read from JSON as a numeric code and a text message. The constructor is
 * private, so the nested Gson TypeAdapter is the only way to build one. The adapter converts to
 * and from an object with err_code and err keys. getMessage and getLocalizedMessage both return
 * the err text.
 */
package com.sylemex.shadow.model.exceptions;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DjangoException extends Exception {
    static final long serialVersionUID = 354015754054L;

    private final static int CODE_GENERIC = 0;
    private final static int CODE_USER_NOT_FOUND = 1;

    private final int err_code;
    private final String err;

    /**
     * Only GsonTypeAdapter.read calls this.
     */
    private DjangoException(int err_code, String err) {
        this.err_code = err_code;
        this.err = err;
    }

    @Override
    public String getMessage() {
        return err;
    }

    @Override
    public String getLocalizedMessage() {
        // An unknown code falls through default into the CODE_GENERIC branch, and every branch
        // returns the raw err text.
        switch (err_code) {
            default:
            case CODE_GENERIC:
                return err;
            case CODE_USER_NOT_FOUND:
                return err;
        }
    }

    static public class GsonTypeAdapter extends TypeAdapter<DjangoException> {
        @Override
        public DjangoException read(JsonReader reader) throws IOException {
            // A JSON null gives a null exception rather than an object.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            reader.beginObject();
            String err = null;
            // If the key is missing, err_code stays 0, which is CODE_GENERIC, and err stays null,
            // so getMessage returns null.
            int err_code = 0;
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "err_code":
                        err_code = reader.nextInt();
                        break;
                    case "err":
                        err = reader.nextString();
                        break;
                    default:
                        // Extra keys are skipped, so additional fields in the payload do not break
                        // parsing.
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            return new DjangoException(err_code, err);
        }

        @Override
        public void write(JsonWriter out, DjangoException value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("err_code").value(value.err_code);
            // Gson's JsonWriter writes a JSON null here when err is null.
            out.name("err").value(value.err);
            out.endObject();
        }
    }
}
