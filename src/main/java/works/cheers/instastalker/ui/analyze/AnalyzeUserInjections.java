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
     * These write the activity's fields directly. The fields must stay non-private and this class
     * must stay in the same package.
     */
    public static void injectHeaderAdapter(AnalyzeUserActivity activity, LikerAdapter headerAdapter) {
        activity.headerAdapter = headerAdapter;
    }

    public static void injectStatsAdapter(AnalyzeUserActivity activity, CommenterAdapter statsAdapter) {
        activity.statsAdapter = statsAdapter;
    }

    public static void injectMediaAdapter(AnalyzeUserActivity activity, TaggedUserAdapter mediaAdapter) {
        activity.mediaAdapter = mediaAdapter;
    }

    public static void injectLikeChartAdapter(AnalyzeUserActivity activity, LikedUsersAdapter likeChartAdapter) {
        activity.likeChartAdapter = likeChartAdapter;
    }

    public static void injectWeekChartAdapter(AnalyzeUserActivity activity, CommentedUsersAdapter weekChartAdapter) {
        activity.weekChartAdapter = weekChartAdapter;
    }

    public static void injectHourChartAdapter(AnalyzeUserActivity activity, TaggedUsersAdapter hourChartAdapter) {
        activity.hourChartAdapter = hourChartAdapter;
    }

}
