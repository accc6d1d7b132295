/*
 * Shows a user's media in a three-column grid and asks the presenter for further pages as
 * scrolling reaches the end. newInstance wraps the user into the arguments, and onViewCreated
 * hands it to the presenter, which starts the first load. A loading flag is set before each page
 * request and cleared by onLoadingFinished. Until then, scrolling cannot ask for another page.
 */
package works.cheers.instastalker.ui.usermedia;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.FrameImageListBinding;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.BaseFragment;
import works.cheers.instastalker.ui.mediagrid.MediaGridAdapter;

public class UserMediaFragment extends BaseFragment<FrameImageListBinding, MediaContract.MediaPresenter> implements MediaContract.MediaView {

    /**
     * Snapshot of the grid's scroll position, refreshed on every scroll event.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * True from a page request until onLoadingFinished. While it is true, scroll events cannot
     * request another page.
     */
    private boolean loading = false;

    /**
     * Package-private so that UserMediaFragmentInjector can set it.
     */
    MediaGridAdapter adapter;

    private static final String ARG_USER = "STALKING";

    public static UserMediaFragment newInstance(InstaUser user) {
        final UserMediaFragment fragment = new UserMediaFragment();

        final Bundle args = new Bundle();
        // Parcels.wrap makes the InstaUser parcelable. onViewCreated unwraps it under the same
        // key.
        args.putParcelable(ARG_USER, Parcels.wrap(user));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before onViewCreated uses the adapter.
        getFragmentComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_grid_items, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);


        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(gridLayoutManager);

        binding.recycler.setAdapter(adapter);

        final InstaUser user = Parcels.unwrap(getArguments().getParcelable(ARG_USER));
        // With UserMediaPresenter this clears the adapter and loads the first page, so each view
        // creation starts the grid over.
        viewModel.setUser(user);

        // listeners
        addPaginationListener(gridLayoutManager);
    }

    private void addPaginationListener(final GridLayoutManager layoutManager) {
        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (!loading) {
                    // True once the last item is in view. For example, 12 items with the first
                    // visible at 3 and 9 visible gives 9 + 3 = 12 >= 12.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        // An empty grid never requests a page from here. The first page comes from
                        // setUser instead.
                        if (adapter.getItemCount() > 0) {
                            // The flag is set before the call, so scroll events that arrive during
                            // the request are ignored.
                            loading = true;
                            viewModel.loadNextPage();
                        }
                    }
                }
            }
        };

        binding.recycler.addOnScrollListener(scrollListener);
    }

    @Override
    public void onLoadingFinished() {
        // Re-enables pagination once the presenter reports that a page ended, whether it succeeded
        // or failed.
        loading = false;
    }
}
