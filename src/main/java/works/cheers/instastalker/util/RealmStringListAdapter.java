/*
 * Gson adapter that converts between a JSON array of strings and a RealmList of RealmString
 * wrappers. readStrings builds one wrapper per non-null string, and writeStrings emits each
 * wrapper's value. The single shared instance is wrapped by nullSafe, which handles a null list or
 * a JSON null itself, so these methods only ever see a real array or a non-null list.
 */
package works.cheers.instastalker.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Iterator;

import works.cheers.instastalker.data.model.entity.RealmString;

public class RealmStringListAdapter extends TypeAdapter<RealmList<RealmString>> {
    public static final TypeAdapter<RealmList<RealmString>> adapter;
    
    /**
     * The constructor is private, so callers use the static adapter field.
     */
    private RealmStringListAdapter() {}
    
    public RealmList<RealmString> read(final JsonReader jsonReader) throws IOException {
        return this.readStrings(jsonReader);
    }
    
    public void write(final JsonWriter jsonWriter, final RealmList<RealmString> list) throws IOException {
        this.writeStrings(jsonWriter, list);
    }
    
    public void writeStrings(final JsonWriter jsonWriter, final RealmList<RealmString> list) throws IOException {
        jsonWriter.beginArray();
        final Iterator<RealmString> iterator = list.iterator();
        while (iterator.hasNext()) {
            // A RealmString whose value is null is written as a JSON null element.
            jsonWriter.value(iterator.next().realmGet$value());
        }
        jsonWriter.endArray();
    }
    
    public RealmList<RealmString> readStrings(final JsonReader jsonReader) throws IOException {
        final RealmList<RealmString> list = new RealmList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // Null elements are consumed and dropped, so ["a", null, "b"] reads as a two-element
            // list.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
            }
            else {
                final RealmString realmString = new RealmString();
                // nextString also accepts a number and returns it as text, so 5 reads as "5". A
                // nested array or object here throws.
                realmString.realmSet$value(jsonReader.nextString());
                list.add(realmString);
            }
        }
        jsonReader.endArray();
        return list;
    }
    
    static {
        // nullSafe makes the shared adapter map a null list to JSON null and back.
        adapter = new RealmStringListAdapter().nullSafe();
    }
}
