/*
 * Row holder for tagged users with an AnalyzeRankItemBinding: it injects itself and then binds the
 * inflated view, and the adapter reads its view model as a TaggedUsersView.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import android.view.View;

import works.cheers.instastalker.binding.AnalyzeRankItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

public class TaggedUserViewHolder extends BaseViewHolder<AnalyzeRankItemBinding, TaggedUsersContract.TaggedUsersView> implements BaseView {
    
    public TaggedUserViewHolder(View itemView) {
        super(itemView);
        getViewHolderComponent().inject(this);

        bindView(itemView);
    }
}
