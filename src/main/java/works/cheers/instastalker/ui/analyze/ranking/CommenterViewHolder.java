/*
 * Holds one commenter row whose layout is bound through AnalyzeDetailItemBinding, and it serves as
 * the BaseView for a CommenterView. Injection from the view holder component runs first, and after
 * that bindView is given the inflated row view.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import android.view.View;

import works.cheers.instastalker.binding.AnalyzeDetailItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

@SuppressWarnings("WeakerAccess")
public class CommenterViewHolder extends BaseViewHolder<AnalyzeDetailItemBinding, CommenterContract.CommenterView>
        implements BaseView {

    public CommenterViewHolder(View itemView) {
        super(itemView);

        getViewHolderComponent().inject(this);
        bindView(itemView);
    }
}
