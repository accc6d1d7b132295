/*
 * Upgrades the on-device Realm schema step by step, from the stored version to the current one. It
 * first logs every class and its field names, then runs one block per old version. The first two
 * blocks each raise oldVersion, so the next block also runs and a version-0 database passes
 * through all three. Schemas looked up early, InstaUser and the newly created InstaComment, are
 * reused as link targets when later classes are built, so those lookups must come before those
 * uses.
 */
package works.cheers.instastalker.data.repository;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import timber.log.Timber;

public class InstaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Timber.tag("migration").d("migration from version %d to new version %d", oldVersion, newVersion);
        final RealmSchema schema = realm.getSchema();
        // Logs the schema as it stands before any change, class by class, under the migration tag.
        for (final RealmObjectSchema objectSchema : schema.getAll()) {
            Timber.tag("migration").d("------------------------class: %s", objectSchema.getClassName());
            for (final String fieldName : objectSchema.getFieldNames()) {
                Timber.tag("migration").d("field: %s", fieldName);
            }
        }

        // Each block upgrades the schema by one version and falls through to the next
        if (oldVersion == 0) {
            Timber.tag("migration").d("get InstaUser");
            // InstaUser is fetched first because InstaComment's owner link, InstaMedia's
            // taggedUsers and InstaMediaStat's user lists all point at it.
            final RealmObjectSchema userSchema = schema.get("InstaUser");

            Timber.tag("migration").d("create InstaComment");
            // The created schema is kept so that InstaMediaStat's comments list below can link to
            // it.
            final RealmObjectSchema commentSchema = schema.create("InstaComment")
                    .addField("pk", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("owner", userSchema)
                    .addField("text", String.class)
                    .addField("created", long.class);

            Timber.tag("migration").d("add index to InstaEvent");
            schema.get("InstaEvent").addIndex("type");
            Timber.tag("migration").d("add fields to InstaMedia");

            schema.get("InstaMedia")
                    .addField("postCreated", long.class)
                    .addField("likeCount", long.class)
                    .addField("commentCount", long.class)
                    .addRealmListField("taggedUsers", userSchema)
                    .transform(object -> {
                        object.setLong("postCreated", 0L);
                        object.setLong("likeCount", 0L);
                        object.setLong("commentCount", 0L);
                        object.setList("taggedUsers", new RealmList<DynamicRealmObject>());
                    });

            Timber.tag("migration").d("get RealmString");
            final RealmObjectSchema stringSchema = schema.get("RealmString");

            Timber.tag("migration").d("create InstaMediaStat");
            // InstaMediaStat starts with no rows, and its hashtags list links to the existing
            // RealmString class fetched above.
            schema.create("InstaMediaStat")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("imageUrl", String.class)
                    .addField("originalWidth", long.class)
                    .addField("originalHeight", long.class)
                    .addField("lastSynced", long.class)
                    .addField("postCreated", long.class)
                    .addRealmListField("likerUsers", userSchema)
                    .addRealmListField("comments", commentSchema)
                    .addRealmListField("taggedUsers", userSchema)
                    .addRealmListField("hashtags", stringSchema);

            // Trace: a database at 0 becomes 1 here, so the version-1 block runs next and raises
            // it to 2, which then runs the Stalker block.
            oldVersion++;
        }

        if (oldVersion == 1) {
            Timber.tag("migration").d("add fields to InstaMedia");
            schema.get("InstaMedia")
                    .addField("mediaType", long.class)
                    .transform(object -> {
                        // Every media row that existed before this field gets mediaType 1.
                        object.setLong("mediaType", 1L);
                    });

            oldVersion++;
        }

        if (oldVersion == 2) {
            Timber.tag("migration").d("add fields to Stalker");
            schema.get("Stalker")
                    .addField("loginRequired", boolean.class)
                    .transform(object -> {
                        // Existing Stalker rows start with loginRequired false; nothing raises
                        // oldVersion after this last block.
                        object.setBoolean("loginRequired", false);
                    });
        }
    }
}
