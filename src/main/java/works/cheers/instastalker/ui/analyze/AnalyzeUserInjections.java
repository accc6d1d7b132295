/*
 * Member injectors for AnalyzeUserActivity: each static method writes one adapter into the
 * activity's matching package-private field. Nothing is checked, so a null argument leaves that
 * field null, and a repeated call replaces the earlier adapter.
 */
package works.cheers.instastalker.ui.analyze;

import works.cheers.instastalker.ui.analyze.ranking.CommenterAdapter;
import works.cheers.instastalker.ui.analyze.ranking.LikerAdapter;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapter;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.LikedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.TaggedUsersAdapter;

/**
 * Injects the adapters of the {@link AnalyzeUserActivity}.
 */
public final class AnalyzeUserInjections {

    /**
     * Must run before the activity attaches its lists in onCreate, because each list takes the
     * field's value at that moment; a later assignment would not reach the list.
     */
    public static void injectLikersAdapter(AnalyzeUserActivity activity, LikerAdapter likersAdapter) {
        activity.likersAdapter = likersAdapter;
    }

    public static void injectCommentersAdapter(AnalyzeUserActivity activity, CommenterAdapter commentersAdapter) {
        activity.commentersAdapter = commentersAdapter;
    }

    public static void injectTaggedUserAdapter(AnalyzeUserActivity activity, TaggedUserAdapter taggedUserAdapter) {
        activity.taggedUserAdapter = taggedUserAdapter;
    }

    public static void injectLikedUsersAdapter(AnalyzeUserActivity activity, LikedUsersAdapter likedUsersAdapter) {
        activity.likedUsersAdapter = likedUsersAdapter;
    }

    public static void injectCommentedUsersAdapter(AnalyzeUserActivity activity, CommentedUsersAdapter commentedUsersAdapter) {
        activity.commentedUsersAdapter = commentedUsersAdapter;
    }

    public static void injectTaggedUsersAdapter(AnalyzeUserActivity activity, TaggedUsersAdapter taggedUsersAdapter) {
        activity.taggedUsersAdapter = taggedUsersAdapter;
    }

}
