/*
 * Binds an EventListContract.Presenter to a coordinator screen that holds a list, a floating
 * action button, a placeholder image and a swipe refresher. setPage and change events from the
 * page set dirty bits, and the base class then calls executeBindings. That method reads every page
 * value once and applies all of them together. A null page gives hidden views, no adapter and no
 * FAB listener. FAB clicks go through one lazily made PageClickListener, which is rebound to the
 * current page on every pass.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.main.events.EventListContract;

public class CoordinatorSwipeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresher is found by its id at slot 4 of the five-slot array, so it is the one view
        // whose tag the constructor leaves alone; the other four are found by binding tags and
        // have those tags cleared.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
    }

    @Nullable
    private EventListContract.Presenter mPage;
    /**
     * Created on the first pass that has a non-null page and reused after that; bindPage points it
     * at whichever page is current.
     */
    private CoordinatorSwipeBinding.PageClickListener mClickListener;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    private final ImageView placeholder;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresher;
    // bit 0: page changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public CoordinatorSwipeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 is the number of observed local fields; the page is the only one, registered as
        // field 0 in setPage.
        super(bindingComponent, view, 1);
        // Slot order is 0 coordinator, 1 recycler, 2 placeholder, 3 FAB and 4 refresher.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.coordinator = (android.support.design.widget.CoordinatorLayout)bindings[0];
        this.coordinator.setTag(null);
        this.fab = (android.support.design.widget.FloatingActionButton)bindings[3];
        this.fab.setTag(null);
        this.placeholder = (android.widget.ImageView)bindings[2];
        this.placeholder.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView)bindings[1];
        this.recycler.setTag(null);
        this.refresher = (android.support.v4.widget.SwipeRefreshLayout)bindings[4];
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it replaces the initial -1 with bit 1 alone, which
            // still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and the cast throws ClassCastException for a value that
        // is not an EventListContract.Presenter; any other id returns false and changes nothing.
        if (3 == variableId) {
            setPage((works.cheers.instastalker.ui.main.events.EventListContract.Presenter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable works.cheers.instastalker.ui.main.events.EventListContract.Presenter page) {
        // Re-registering local field 0 stops listening to any previous page, so later change
        // events come only from this page.
        updateRegistration(0, page);
        this.mPage = page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangePage((works.cheers.instastalker.ui.main.events.EventListContract.Presenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePage(works.cheers.instastalker.ui.main.events.EventListContract.Presenter Page, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the page dirty, and returning true lets the base class
            // schedule a rebind; other field ids return false and are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives during the
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pageIsFabVisible = false;
        RecyclerView.Adapter pagegetAdapter = null;
        works.cheers.instastalker.ui.main.events.EventListContract.Presenter page = mPage;
        boolean pageHasMoreItems = false;
        CoordinatorSwipeBinding.PageClickListener pagebindPageComWorksCheersInstastalkerBindingCoordinatorSwipeBindingPageClickListener = null;

        // Example: after setPage the flags are 1, and after invalidateAll they are 2; 1 & 3 and 2
        // & 3 are both non-zero, so either bit re-reads every page value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null page, each local keeps its default of false or null, and that
                // default reaches the views below.
                if (page != null) {
                    // read page.hasStalkings()
                    pageIsFabVisible = page.hasStalkings();
                    // read page.getAdapter()
                    pagegetAdapter = page.getAdapter();


                    if(mClickListener == null) {
                        mClickListener = new CoordinatorSwipeBinding.PageClickListener();
                    }
                    pagebindPageComWorksCheersInstastalkerBindingCoordinatorSwipeBindingPageClickListener = mClickListener.bindPage(page);
                        // read page.hasMoreItems()
                    pageHasMoreItems = page.hasMoreItems();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.fab, pageIsFabVisible);
            this.fab.setOnClickListener(pagebindPageComWorksCheersInstastalkerBindingCoordinatorSwipeBindingPageClickListener);
            ViewBindings.setVisible(this.placeholder, pageHasMoreItems);
            this.recycler.setAdapter(pagegetAdapter);
        }
    }
    /**
     * Forwards FAB clicks to onChangeUserClicked. bindPage returns null for a null page, so the FAB
     * never holds this listener while its page is null.
     */
    public static class PageClickListener implements android.view.View.OnClickListener{
        private works.cheers.instastalker.ui.main.events.EventListContract.Presenter page;
        public PageClickListener bindPage(works.cheers.instastalker.ui.main.events.EventListContract.Presenter page) {
            this.page = page;
            return (page == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.page.onChangeUserClicked(arg0);
        }
    }
}
