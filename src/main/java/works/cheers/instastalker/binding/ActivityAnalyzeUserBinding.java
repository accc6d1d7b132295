/*
 * Binds the analyze screen's views to an AnalyzeUserContract.Presenter. The constructor splits the
 * inflated root into 26 view slots, stores the root tag and marks everything dirty. setViewModel
 * and the presenter's own whole-object change notices set bits in mDirtyFlags, guarded by the
 * instance lock, and each requests a rebind. executeBindings then snapshots and clears the bits,
 * reads every title, visibility, chart dataset, chart height and listener from the presenter, and
 * writes them to the views. Either dirty bit redraws the whole screen, because both bits drive the
 * same two blocks.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.chart.HourData;
import works.cheers.instastalker.data.model.chart.LikeData;
import works.cheers.instastalker.data.model.chart.WeekData;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.analyze.AnalyzeUserContract;

/**
 * Binding for the analyze layout. Six ranked sections (title and list, shown only while enabled and
 * filled) and three charts are filled from one AnalyzeUserContract.Presenter, bound through
 * setViewModel. The lists get their adapters from the activity.
 */
public class ActivityAnalyzeUserBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings is given no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices for views that carry no binding tag, so mapBindings can place
     * them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 19 to 25 are views located by id. Slots 1 to 18 are found by binding tag, and slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with R.id.toolbar at index 19 of the array it returns.
        sViewsWithIds.put(R.id.toolbar, 19);
        // The lists follow in section order, likers 20 through tagged users 25. The constructor
        // reads them back by these same numbers, so a change on one side must be made on the other
        // too.
        sViewsWithIds.put(R.id.liker_list, 20);
        sViewsWithIds.put(R.id.commenter_list, 21);
        sViewsWithIds.put(R.id.tagged_user_list, 22);
        sViewsWithIds.put(R.id.liked_users_list, 23);
        sViewsWithIds.put(R.id.commented_users_list, 24);
        sViewsWithIds.put(R.id.tagged_users_list, 25);
    }

    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The section containers and titles stay private, since only executeBindings writes to them.
     */
    @NonNull
    private final LinearLayout likersSection;
    @NonNull
    private final TextView likersTitle;
    /**
     * The binding never touches the lists after the constructor.
     */
    @NonNull
    public final RecyclerView likerList;
    @NonNull
    private final LinearLayout commentersSection;
    @NonNull
    private final TextView commentersTitle;
    @NonNull
    public final RecyclerView commenterList;
    @NonNull
    private final LinearLayout taggedUserSection;
    @NonNull
    private final TextView taggedUserTitle;
    @NonNull
    public final RecyclerView taggedUserList;
    @NonNull
    private final LinearLayout likedUsersSection;
    @NonNull
    private final TextView likedUsersTitle;
    @NonNull
    public final RecyclerView likedUsersList;
    @NonNull
    private final LinearLayout commentedUsersSection;
    @NonNull
    private final TextView commentedUsersTitle;
    @NonNull
    public final RecyclerView commentedUsersList;
    @NonNull
    private final LinearLayout taggedUsersSection;
    @NonNull
    private final TextView taggedUsersTitle;
    @NonNull
    public final RecyclerView taggedUsersList;
    @NonNull
    private final TextView eventsTitle;
    /**
     * The binding sets each chart's height and data on every pass; only the pie chart also gets a
     * listener.
     */
    @NonNull
    public final PieChart pieChart;
    @NonNull
    private final TextView weekTitle;
    @NonNull
    public final BarChart barChart;
    @NonNull
    private final TextView hourTitle;
    @NonNull
    public final LineChart lineChart;
    // variables
    @Nullable
    private AnalyzeUserContract.Presenter mViewModel;
    // bit 0: view model changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityAnalyzeUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed slots. Slot 0 holds the presenter, registered in
        // setViewModel.
        super(bindingComponent, root, 1);
        // 26 slots cover indices 0 to 25, the last being the tagged users list.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing the binding tag that located this view keeps the tag from lingering on it.
        this.coordinatorLayout.setTag(null);
        this.likersSection = (LinearLayout) bindings[1];
        this.likersSection.setTag(null);
        this.likersTitle = (TextView) bindings[2];
        this.likersTitle.setTag(null);
        this.commentersSection = (LinearLayout) bindings[3];
        this.commentersSection.setTag(null);
        this.commentersTitle = (TextView) bindings[4];
        this.commentersTitle.setTag(null);
        this.taggedUserSection = (LinearLayout) bindings[5];
        this.taggedUserSection.setTag(null);
        this.taggedUserTitle = (TextView) bindings[6];
        this.taggedUserTitle.setTag(null);
        this.likedUsersSection = (LinearLayout) bindings[7];
        this.likedUsersSection.setTag(null);
        this.likedUsersTitle = (TextView) bindings[8];
        this.likedUsersTitle.setTag(null);
        this.commentedUsersSection = (LinearLayout) bindings[9];
        this.commentedUsersSection.setTag(null);
        this.commentedUsersTitle = (TextView) bindings[10];
        this.commentedUsersTitle.setTag(null);
        this.taggedUsersSection = (LinearLayout) bindings[11];
        this.taggedUsersSection.setTag(null);
        this.taggedUsersTitle = (TextView) bindings[12];
        this.taggedUsersTitle.setTag(null);
        this.eventsTitle = (TextView) bindings[13];
        this.eventsTitle.setTag(null);
        this.pieChart = (PieChart) bindings[14];
        this.pieChart.setTag(null);
        this.weekTitle = (TextView) bindings[15];
        this.weekTitle.setTag(null);
        this.barChart = (BarChart) bindings[16];
        this.barChart.setTag(null);
        this.hourTitle = (TextView) bindings[17];
        this.hourTitle.setTag(null);
        this.lineChart = (LineChart) bindings[18];
        this.lineChart.setTag(null);
        // Views taken by id keep their tags.
        this.toolbar = (Toolbar) bindings[19];
        this.likerList = (RecyclerView) bindings[20];
        this.commenterList = (RecyclerView) bindings[21];
        this.taggedUserList = (RecyclerView) bindings[22];
        this.likedUsersList = (RecyclerView) bindings[23];
        this.commentedUsersList = (RecyclerView) bindings[24];
        this.taggedUsersList = (RecyclerView) bindings[25];
        // Stores this binding on the root, so a later lookup on the same root returns this binding
        // instead of building another.
        setRootTag(root);
        // Sets bit 1, so the first pass runs even before any presenter is set. That pass writes
        // null titles, hides every section and gives the charts no data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops bit 0, which loses nothing: bit 1 alone already forces the full
            // pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, such as 0x1 after setViewModel or 0x2 after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the only variable id, the view model.
        if (3 == variableId) {
            // An object that is not a Presenter, passed under id 3, throws ClassCastException
            // here.
            setViewModel((AnalyzeUserContract.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AnalyzeUserContract.Presenter viewModel) {
        // Slot 0 observes the view model, so its notifyChange reaches onFieldChange.
        updateRegistration(0, viewModel);
        // A null presenter is accepted; the next pass then clears every title and hides every
        // section.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        // requestRebind schedules a pass instead of binding at once, so several changes in a row
        // are drawn together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is registered, so any other local id returns false and causes no
                // rebind.
                return onChangeViewModel((AnalyzeUserContract.Presenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AnalyzeUserContract.Presenter viewModel, int fieldId) {
        // Only field id 0, a change of the whole view model, marks it dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the library schedule a rebind.
            return true;
        }
        // A notice for a single property id leaves the flags alone and redraws nothing. The
        // presenter must report a change of the whole object to refresh this screen.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during binding sets its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one presenter even if setViewModel runs
        // meanwhile.
        AnalyzeUserContract.Presenter viewModel = mViewModel;
        CharSequence likersText = null;
        CharSequence commentersText = null;
        CharSequence taggedUserText = null;
        CharSequence likedUsersText = null;
        CharSequence commentedUsersText = null;
        CharSequence taggedUsersText = null;
        CharSequence eventsText = null;
        CharSequence weekText = null;
        CharSequence hourText = null;
        boolean likersVisible = false;
        boolean commentersVisible = false;
        boolean taggedUserVisible = false;
        boolean likedUsersVisible = false;
        boolean commentedUsersVisible = false;
        boolean taggedUsersVisible = false;
        LikeData likeData = null;
        WeekData weekData = null;
        HourData hourData = null;
        int chartHeight = 0;
        OnChartValueSelectedListener chartValueSelectedListener = null;

        // With a null view model, every title is null, every section hidden and the charts get no
        // data.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // top likers (100)
                likersText = viewModel.getLikersTitle();
                likersVisible = viewModel.isLikersVisible();
                // top commenters (103)
                commentersText = viewModel.getCommentersTitle();
                commentersVisible = viewModel.isCommentersVisible();
                // users the stalked user tagged (101)
                taggedUserText = viewModel.getTaggedUserTitle();
                taggedUserVisible = viewModel.isTaggedUserVisible();
                // users whose posts the stalked user liked (1, 2)
                likedUsersText = viewModel.getLikedUsersTitle();
                likedUsersVisible = viewModel.isLikedUsersVisible();
                // users the stalked user commented on (47)
                commentedUsersText = viewModel.getCommentedUsersTitle();
                commentedUsersVisible = viewModel.isCommentedUsersVisible();
                // users who tagged the stalked user (926)
                taggedUsersText = viewModel.getTaggedUsersTitle();
                taggedUsersVisible = viewModel.isTaggedUsersVisible();
                // charts: events by user, by weekday and by hour
                eventsText = viewModel.getEventsTitle();
                weekText = viewModel.getWeekTitle();
                hourText = viewModel.getHourTitle();
                likeData = viewModel.getLikeData();
                weekData = viewModel.getWeekData();
                hourData = viewModel.getHourData();
                // All three charts share this one height.
                chartHeight = viewModel.getChartHeight();
                chartValueSelectedListener = viewModel.getChartValueSelectedListener();
            }
        }
        // This tests the same 0x3 mask as the read block, so a change to either bit rewrites every
        // view, not only the parts that changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.likersTitle, likersText);
            // Visibility is set on the whole section, so its title and list show or hide together.
            ViewBindings.setVisible(this.likersSection, likersVisible);
            TextViewBindingAdapter.setText(this.commentersTitle, commentersText);
            ViewBindings.setVisible(this.commentersSection, commentersVisible);
            TextViewBindingAdapter.setText(this.taggedUserTitle, taggedUserText);
            ViewBindings.setVisible(this.taggedUserSection, taggedUserVisible);
            TextViewBindingAdapter.setText(this.likedUsersTitle, likedUsersText);
            ViewBindings.setVisible(this.likedUsersSection, likedUsersVisible);
            TextViewBindingAdapter.setText(this.commentedUsersTitle, commentedUsersText);
            ViewBindings.setVisible(this.commentedUsersSection, commentedUsersVisible);
            TextViewBindingAdapter.setText(this.taggedUsersTitle, taggedUsersText);
            ViewBindings.setVisible(this.taggedUsersSection, taggedUsersVisible);
            TextViewBindingAdapter.setText(this.eventsTitle, eventsText);
            // Each chart gets the shared height, then its data, through ViewBindings. The data is
            // null when there is no presenter.
            ViewBindings.setHeight(this.pieChart, chartHeight);
            ViewBindings.bindPieChart(this.pieChart, likeData);
            // A tapped slice opens the user it stands for.
            this.pieChart.setOnChartValueSelectedListener(chartValueSelectedListener);
            // Only the pie chart gets a tap listener; the bar and line charts have no tap handling
            // here.
            TextViewBindingAdapter.setText(this.weekTitle, weekText);
            ViewBindings.setHeight(this.barChart, chartHeight);
            // The bar chart shows the weekday data, and the line chart below shows the hourly
            // data.
            ViewBindings.bindBarChart(this.barChart, weekData);
            TextViewBindingAdapter.setText(this.hourTitle, hourText);
            ViewBindings.setHeight(this.lineChart, chartHeight);
            ViewBindings.bindLineChart(this.lineChart, hourData);
        }
    }
}
