package works.cheers.instastalker.ui.analyze;

import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import works.cheers.instastalker.data.model.chart.HourData;
import works.cheers.instastalker.data.model.chart.LikeData;
import works.cheers.instastalker.data.model.chart.WeekData;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.base.view.BaseView;

/**
 * MVP contract for {@link AnalyzeUserActivity} activity.
 */
public interface AnalyzeUserContract {

    /**
     * Implemented by {@link AnalyzeUserActivity}.
     */
    interface View extends BaseView {
    }

    /**
     * Presenter of the user statistics screen.
     */
    interface Presenter extends works.cheers.instastalker.ui.base.presenter.Presenter<AnalyzeUserContract.View> {

        /**
         * Getters for RecyclerView adapters.
         */
        RecyclerView.Adapter getLikersAdapter();

        RecyclerView.Adapter getCommentersAdapter();

        RecyclerView.Adapter getTaggedUserAdapter();

        RecyclerView.Adapter getLikedUsersAdapter();

        RecyclerView.Adapter getCommentedUsersAdapter();

        RecyclerView.Adapter getTaggedUsersAdapter();

        /**
         * Setup stalking object to be shown.
         */
        void showStalking(InstaStalking stalking);

        CharSequence getEventsTitle();

        CharSequence getWeekTitle();

        CharSequence getHourTitle();

        CharSequence getLikersTitle();

        CharSequence getCommentersTitle();

        CharSequence getTaggedUserTitle();

        CharSequence getLikedUsersTitle();

        CharSequence getCommentedUsersTitle();

        CharSequence getTaggedUsersTitle();

        /**
         * Getter for the pie chart data.
         */
        LikeData getLikeData();

        /**
         * Getter for the bar chart data.
         */
        WeekData getWeekData();

        /**
         * Getter for the line chart data.
         */
        HourData getHourData();

        int getChartHeight();

        boolean isLikersVisible();

        boolean isCommentersVisible();

        boolean isTaggedUserVisible();

        boolean isLikedUsersVisible();

        boolean isCommentedUsersVisible();

        boolean isTaggedUsersVisible();

        OnChartValueSelectedListener getChartValueSelectedListener();

    }

}
