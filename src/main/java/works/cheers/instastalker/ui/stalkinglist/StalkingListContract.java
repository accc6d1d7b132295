/*
 * Declares the presenter a stalking list row binds to. bind supplies the stalking, selection and
 * listener, the four click handlers take the clicked view, and the getters give the row's avatar,
 * names, status text and icon, and its selected and expired state.
 */
package works.cheers.instastalker.ui.stalkinglist;

import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface StalkingListContract {

  interface StalkingItemView extends Presenter<BaseView> {
    void bind(InstaStalking stalking, boolean selected, StalkingItemPresenter.StalkingActionListener listener);

    void onItemClick(View view);

    void onAnalyzeClick(View view);

    void onSettingsClick(View view);

    void onPurchaseClick(View view);

    CharSequence getAvatarUrl();

    CharSequence getUsername();

    CharSequence getFullname();

    CharSequence getStatusText();

    int getStatusIcon();

    boolean isSelected();

    boolean isExpired();
  }

}
