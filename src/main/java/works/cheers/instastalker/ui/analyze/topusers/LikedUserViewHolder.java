/*
 * Row holder for liked users with an AnalyzeStatsItemBinding: it injects itself and then binds the
 * inflated view, and the adapter reads its view model as a LikedUsersView.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import android.view.View;

import works.cheers.instastalker.binding.AnalyzeStatsItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

public class LikedUserViewHolder extends BaseViewHolder<AnalyzeStatsItemBinding, LikedUsersContract.LikedUsersView> implements BaseView {
    
    public LikedUserViewHolder(View itemView) {
        super(itemView);
        getViewHolderComponent().inject(this);

        bindView(itemView);
    }
}
