/*
 * Backs the per-user notification settings screen. setUser stores the user, opens shared
 * preferences and tells the view to refresh. Each title and sample getter formats a string
 * resource with the user's username and styles it through SpannableUtils. Each toggle setter and
 * is-getter reads or writes one boolean preference, whose key NotificationPrefs derives from the
 * user. A delete click asks for confirmation, then flags the user's stalking as deleted, saves it
 * and notifies listeners.
 */
package works.cheers.instastalker.ui.stalkingsettings;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import timber.log.Timber;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.util.NotificationPrefs;
import works.cheers.instastalker.util.SpannableUtils;

public class StalkingSettingsPresenterImpl extends BasePresenter<StalkingSettingsContract.StalkingSettingsView> implements StalkingSettingsContract.StalkingSettingsPresenter {
    private final InstaRepository dataManager;
    /**
     * Stays null until setUser runs, so any toggle setter called before then fails on this field.
     */
    private RxSharedPreferences preferences;
    private Context context;
    /**
     * Null until setUser; every getter checks it first and returns null or false while it is
     * unset.
     */
    private InstaUser user;

    public StalkingSettingsPresenterImpl(Context context, InstaRepository dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    @Override
    public void setUser(InstaUser user) {
        this.user = user;
        // Created here rather than in the constructor, so preferences exist only once a user has
        // been set.
        preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context));
        // Tells the bound view to re-read every getter, now that texts and toggles can be
        // resolved.
        notifyChange();
    }

    @Override
    public CharSequence getNotificationsTitle() {
        if (user == null) return null;
        // For a username "alice", the resource is formatted with "alice", and "alice" is passed as
        // the text to color with text_color_primary.
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_notifications, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getUsersLikesTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_users_likes, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getUsersLikesSample() {
        if (user == null) return null;
        // Samples have no explicit list of words to color; highlighting is left to
        // highlightUsernames.
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_users_likes, user.realmGet$username()));
    }

    @Override
    public CharSequence getUsersCommentsTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_users_comments, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getUsersCommentsSample() {
        if (user == null) return null;
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_users_comments, user.realmGet$username()));
    }

    @Override
    public CharSequence getLikesCommentTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_likes_a_comment, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getLikesCommentSample() {
        if (user == null) return null;
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_likes_a_comment, user.realmGet$username()));
    }

    @Override
    public CharSequence getUsersFollowsTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_users_follows, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getUsersFollowsSample() {
        if (user == null) return null;
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_users_follows, user.realmGet$username()));
    }

    @Override
    public CharSequence getIncomingLikesTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_incoming_likes, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getIncomingLikesSample() {
        if (user == null) return null;
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_incoming_likes, user.realmGet$username()));
    }

    @Override
    public CharSequence getIncomingCommentsTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_incoming_comments, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getIncomingCommentsSample() {
        if (user == null) return null;
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_incoming_comments, user.realmGet$username()));
    }

    @Override
    public CharSequence getTaggedTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_tagged_by_someone, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getTaggedSample() {
        if (user == null) return null;
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_tagged_by_someone, user.realmGet$username()));
    }

    @Override
    public CharSequence getTagsTitle() {
        if (user == null) return null;
        return SpannableUtils.colorSpans(context, context.getString(R.string.settings_title_tags_somoeone, user.realmGet$username()), R.color.text_color_primary, new String[]{user.realmGet$username()});
    }

    @Override
    public CharSequence getTagsSample() {
        if (user == null) return null;
        return SpannableUtils.highlightUsernames(context, context.getString(R.string.settings_sample_tags_somoeone, user.realmGet$username()));
    }

    @Override
    public void setUsersLikesEnabled(boolean enabled) {
        // Each setter writes under a key built from the current user, so settings are kept per
        // user. There is no null check on user here.
        preferences.getBoolean(NotificationPrefs.getLikesKey(user)).set(enabled);
    }

    @Override
    public void setUsersLikesSampleEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getCommentsKey(user)).set(enabled);
    }

    @Override
    public void setLikesCommentEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getTagsKey(user)).set(enabled);
    }

    @Override
    public void setLikesCommentSampleEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getFollowsKey(user)).set(enabled);
    }

    @Override
    public void setUsersFollowsEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getLikersKey(user)).set(enabled);
    }

    @Override
    public void setTaggedEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getCommentersKey(user)).set(enabled);
    }

    @Override
    public void setTagsEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getTaggersKey(user)).set(enabled);
    }

    @Override
    public void onDeleteClick(View v) {
        Timber.d("deleting stalking");
        // The dialog is built with the presenter's context. Only the positive button does
        // anything; cancel just closes it.
        new MaterialDialog.Builder(context)
                .title(R.string.dialog_title_delete_stalking)
                .content(context.getString(R.string.dialog_content_delete_stalking, user.realmGet$username()))
                .positiveText(R.string.dialog_button_delete)
                .negativeText(R.string.dialog_button_cancel)
                .onPositive((dialog, which) -> deleteStalking())
                .show();
    }

    private void deleteStalking() {
        // The stalking is marked as deleted and saved, not removed from the repository.
        InstaStalking stalking = dataManager.getStalkingByUserId(user.realmGet$id(), true);
        stalking.realmSet$deleted(true);
        dataManager.saveStalking(stalking);
        // Listeners are told only after the save, so anything they read reflects the deleted flag.
        StalkingDeletionNotifier.getInstance().notifyDeleted();
    }

    @Override
    public void setUsersCommentsEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getLikedCommentsKey(user)).set(enabled);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        preferences.getBoolean(NotificationPrefs.getPushNotificationsKey(user)).set(enabled);
    }

    @Override
    public boolean isNotificationsEnabled() {
        // The user check comes before preferences are touched; setUser assigns both, so a set user
        // means the preferences exist.
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getPushNotificationsKey(user)).get();
    }

    @Override
    public boolean isUsersLikesEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getLikesKey(user)).get();
    }

    @Override
    public boolean isUsersLikesSampleEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getCommentsKey(user)).get();
    }

    @Override
    public boolean isUsersCommentsEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getLikedCommentsKey(user)).get();
    }

    @Override
    public boolean isLikesCommentEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getTagsKey(user)).get();
    }

    @Override
    public boolean isLikesCommentSampleEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getCommentersKey(user)).get();
    }

    @Override
    public boolean isUsersFollowsEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getFollowsKey(user)).get();
    }

    @Override
    public boolean isTaggedEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getLikersKey(user)).get();
    }

    @Override
    public boolean isTagsEnabled() {
        if (user == null) return false;
        return preferences.getBoolean(NotificationPrefs.getTaggersKey(user)).get();
    }
}
