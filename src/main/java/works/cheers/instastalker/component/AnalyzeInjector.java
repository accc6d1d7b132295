package works.cheers.instastalker.component;

import works.cheers.instastalker.ui.analyze.ranking.CommenterViewHolder;
import works.cheers.instastalker.ui.analyze.ranking.LikerViewHolder;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserViewHolder;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUserViewHolder;
import works.cheers.instastalker.ui.analyze.topusers.LikedUserViewHolder;
import works.cheers.instastalker.ui.main.users.UserViewHolder;
import works.cheers.instastalker.ui.news.EventViewHolder;
import works.cheers.instastalker.ui.stalkinglist.StalkingViewHolder;
import works.cheers.instastalker.ui.mediagrid.MediaGridViewHolder;

/**
 * Field-injection entry points for list view holders. Several view holder types share a simple
 * name across packages, so the fully qualified parameter type decides which overload is meant.
 */
public interface AnalyzeInjector {
    void inject(EventViewHolder viewHolder);

    void inject(CommenterViewHolder viewHolder);

    void inject(LikerViewHolder viewHolder);

    void inject(TaggedUserViewHolder viewHolder);

    void inject(CommentedUserViewHolder viewHolder);

    void inject(LikedUserViewHolder viewHolder);

    /**
     * Takes the topusers TaggedUserViewHolder, not the ranking one of the overload above.
     */
    void inject(
            works.cheers.instastalker.ui.analyze.topusers.TaggedUserViewHolder viewHolder);

    /**
     * Takes the stalkingevents item EventViewHolder, not the news one of the first overload.
     */
    void inject(
            works.cheers.instastalker.ui.stalkingevents.item.EventViewHolder viewHolder);

    void inject(MediaGridViewHolder viewHolder);

    void inject(StalkingViewHolder viewHolder);

    /**
     * Takes the stalkingswitch StalkingViewHolder, not the stalkinglist one of the overload above.
     */
    void inject(
            works.cheers.instastalker.ui.stalkingswitch.StalkingViewHolder viewHolder);

    void inject(UserViewHolder viewHolder);
}
