package works.cheers.instastalker.data.repository;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import timber.log.Timber;

/**
 * Upgrades stored data one step at a time starting from oldVersion; newVersion is only logged.
 */
public class InstaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Timber.tag("migration").a("migration from version %d to new version %d", oldVersion, newVersion);
        final RealmSchema schema = realm.j();
        // Runs before any upgrade step, so it lists classes and fields as they were at oldVersion.
        for (final RealmObjectSchema objectSchema : schema.c()) {
            Timber.tag("migration").a("------------------------class: %s", objectSchema.b());
            for (final String fieldName : objectSchema.e()) {
                Timber.tag("migration").a("field: %s", fieldName);
            }
        }

        // Each block upgrades the schema by one version and falls through to the next
        if (oldVersion == 0) {
            Timber.tag("migration").a("get InstaUser");
            final RealmObjectSchema userSchema = schema.a("InstaUser");

            Timber.tag("migration").a("create InstaComment");
            // Must be built before InstaMediaStat, whose comments list refers to it. Its owner
            // field points at the InstaUser schema fetched just above.
            final RealmObjectSchema commentSchema = schema.b("InstaComment")
                    .b("pk", String.class, FieldAttribute.PRIMARY_KEY)
                    .d("owner", userSchema)
                    .b("text", String.class)
                    .b("created", long.class);

            Timber.tag("migration").a("add index to InstaEvent");
            schema.a("InstaEvent").b("type");
            Timber.tag("migration").a("add fields to InstaMedia");

            schema.a("InstaMedia")
                    .b("postCreated", long.class)
                    .b("likeCount", long.class)
                    .b("commentCount", long.class)
                    .c("taggedUsers", userSchema)
                    .transform(object -> {
                        // Media rows that already exist get zero counts, a zero post time and an
                        // empty tagged list, since the new fields have no earlier value.
                        object.setLong("postCreated", 0L);
                        object.setLong("likeCount", 0L);
                        object.setLong("commentCount", 0L);
                        object.setList("taggedUsers", new RealmList<DynamicRealmObject>());
                    });

            Timber.tag("migration").a("get RealmString");
            final RealmObjectSchema stringSchema = schema.a("RealmString");

            Timber.tag("migration").a("create InstaMediaStat");
            schema.b("InstaMediaStat")
                    .b("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .b("imageUrl", String.class)
                    .b("originalWidth", long.class)
                    .b("originalHeight", long.class)
                    .b("lastSynced", long.class)
                    .b("postCreated", long.class)
                    .c("likerUsers", userSchema)
                    .c("comments", commentSchema)
                    .c("taggedUsers", userSchema)
                    .c("hashtags", stringSchema);

            oldVersion++;
        }

        if (oldVersion == 1) {
            Timber.tag("migration").a("add fields to InstaMedia");
            schema.a("InstaMedia")
                    .b("mediaType", long.class)
                    .transform(object -> {
                        // Every media row that existed before this step gets mediaType 1.
                        object.setLong("mediaType", 1L);
                    });

            oldVersion++;
        }

        // This last step leaves oldVersion unchanged. A step for version 3 needs an increment
        // added here first, or it will never run.
        if (oldVersion == 2) {
            Timber.tag("migration").a("add fields to Stalker");
            schema.a("Stalker")
                    .b("loginRequired", boolean.class)
                    .transform(object -> {
                        // Stalkers stored before this step start with loginRequired false.
                        object.setBoolean("loginRequired", false);
                    });
        }
    }
}
