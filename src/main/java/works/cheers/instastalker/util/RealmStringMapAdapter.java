/*
 * Gson adapter that converts between a flat JSON object of string values and a RealmList of
 * key/value entries. readMap walks the object's members in order and creates one entry per member.
 * writeMap writes each entry back as a member name and value. The shared nullSafe instance handles
 * a whole-null object, so these methods only see an actual object or a non-null list.
 */
package works.cheers.instastalker.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Iterator;

import works.cheers.instastalker.data.model.entity.RealmStringMapEntry;

public class RealmStringMapAdapter extends TypeAdapter<RealmList<RealmStringMapEntry>> {
    public static final TypeAdapter<RealmList<RealmStringMapEntry>> adapter;
    
    private RealmStringMapAdapter() {}
    
    public RealmList<RealmStringMapEntry> read(final JsonReader jsonReader) throws IOException {
        return this.readMap(jsonReader);
    }
    
    public void write(final JsonWriter jsonWriter, final RealmList<RealmStringMapEntry> list) throws IOException {
        this.writeMap(jsonWriter, list);
    }
    
    public void writeMap(final JsonWriter jsonWriter, final RealmList<RealmStringMapEntry> list) throws IOException {
        jsonWriter.beginObject();
        final Iterator<RealmStringMapEntry> iterator = list.iterator();
        while (iterator.hasNext()) {
            final RealmStringMapEntry realmStringMapEntry = iterator.next();
            // Entries are written in list order, and two entries with the same key are both
            // emitted under that name.
            jsonWriter.name(realmStringMapEntry.realmGet$key());
            // An entry whose value is null is written as a JSON null.
            jsonWriter.value(realmStringMapEntry.realmGet$value());
        }
        jsonWriter.endObject();
    }
    
    public RealmList<RealmStringMapEntry> readMap(final JsonReader jsonReader) throws IOException {
        final RealmList<RealmStringMapEntry> list = new RealmList<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final RealmStringMapEntry realmStringMapEntry = new RealmStringMapEntry();
            // Every member produces an entry, including null-valued ones, unlike the list adapter,
            // which drops nulls. For example, {"a":"x","b":null} gives two entries, the second
            // with value null.
            realmStringMapEntry.realmSet$key(jsonReader.nextName());
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                realmStringMapEntry.realmSet$value(null);
            }
            else {
                // A number value is read back as text. A nested object or array as a value throws.
                realmStringMapEntry.realmSet$value(jsonReader.nextString());
            }
            list.add(realmStringMapEntry);
        }
        jsonReader.endObject();
        return list;
    }
    
    static {
        // nullSafe makes the shared adapter map a null list to JSON null and back.
        adapter = new RealmStringMapAdapter().nullSafe();
    }
}
