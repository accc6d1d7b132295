package works.cheers.instastalker.component;

import works.cheers.instastalker.ui.analyze.ranking.CommenterViewHolder;
import works.cheers.instastalker.ui.analyze.ranking.LikerViewHolder;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserViewHolder;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUserViewHolder;
import works.cheers.instastalker.ui.analyze.topusers.LikedUserViewHolder;
import works.cheers.instastalker.ui.main.users.UserViewHolder;
import works.cheers.instastalker.ui.news.EventViewHolder;
import works.cheers.instastalker.ui.stalking.list.StalkingViewHolder;
import works.cheers.instastalker.ui.mediagrid.MediaGridViewHolder;

/**
 * Field-injection entry points for list view holders. Several view holder types share a simple
 * name across packages, so the fully qualified parameter type decides which overload is meant.
 */
public interface AnalyzeInjector {
    void injectEventViewHolder(EventViewHolder viewHolder);

    void injectCommenterViewHolder(CommenterViewHolder viewHolder);

    void injectLikerViewHolder(LikerViewHolder viewHolder);

    void injectTaggedUserViewHolder(TaggedUserViewHolder viewHolder);

    void injectCommentedUserViewHolder(CommentedUserViewHolder viewHolder);

    void injectLikedUserViewHolder(LikedUserViewHolder viewHolder);

    /**
     * Takes the topusers TaggedUserViewHolder, not the ranking one used by
     * injectTaggedUserViewHolder.
     */
    void injectTopTaggedUserViewHolder(
            works.cheers.instastalker.ui.analyze.topusers.TaggedUserViewHolder viewHolder);

    /**
     * Takes the stalkingevents adapter EventViewHolder, not the news one used by
     * injectEventViewHolder.
     */
    void injectStatsEventViewHolder(
            works.cheers.instastalker.ui.stalkingevents.adapter.EventViewHolder viewHolder);

    void injectMediaGridViewHolder(MediaGridViewHolder viewHolder);

    void injectStalkingViewHolder(StalkingViewHolder viewHolder);

    /**
     * Takes the stalkingswitch StalkingViewHolder, not the stalking.list one used by
     * injectStalkingViewHolder.
     */
    void injectStalkingSwitchViewHolder(
            works.cheers.instastalker.ui.stalkingswitch.StalkingViewHolder viewHolder);

    void injectUserViewHolder(UserViewHolder viewHolder);
}
