/*
 * Holds one liker row bound through AnalyzeUserItemBinding and acts as the BaseView for a
 * LikerView. The constructor asks the view holder component to inject it and then calls bindView
 * on the row view.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import android.view.View;

import works.cheers.instastalker.binding.AnalyzeUserItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

@SuppressWarnings("WeakerAccess")
public class LikerViewHolder extends BaseViewHolder<AnalyzeUserItemBinding, LikerContract.LikerView>
        implements BaseView {

    public LikerViewHolder(View itemView) {
        super(itemView);

        getViewHolderComponent().inject(this);
        bindView(itemView);
    }
}
