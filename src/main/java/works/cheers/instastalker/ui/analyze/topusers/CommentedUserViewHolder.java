/*
 * Row holder for commented users with an AnalyzeSummaryItemBinding: it injects itself and then
 * binds the inflated view, and the adapter later reads its view model as a CommentedUsersView.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import android.view.View;

import works.cheers.instastalker.binding.AnalyzeSummaryItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

public class CommentedUserViewHolder extends BaseViewHolder<AnalyzeSummaryItemBinding, CommentedUsersContract.CommentedUsersView> implements BaseView {
    
    public CommentedUserViewHolder(View itemView) {
        super(itemView);
        getViewHolderComponent().inject(this);

        bindView(itemView);
    }
}
