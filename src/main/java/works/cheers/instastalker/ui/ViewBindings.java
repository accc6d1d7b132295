package works.cheers.instastalker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import works.cheers.instastalker.data.model.chart.HourData;
import works.cheers.instastalker.data.model.chart.LikeData;
import works.cheers.instastalker.data.model.chart.WeekData;
import works.cheers.instastalker.util.ChartStyler;

/**
 * Static helpers for layout bindings. It holds no state.
 */
public final class ViewBindings {

    /**
     * Loads the image given by {@code url} into {@code view}. Without a {@code url},
     * {@code noImageDrawable} is shown if given; otherwise the view is cleared.
     */
    public static void loadImage(ImageView view, CharSequence url, Drawable noImageDrawable) {
        Context context = view.getContext();
        if (url != null) {
            // Only null counts as missing, so an empty url is still passed to the loader and the
            // fallback drawable is not used.
            Glide.with(context)
                    .load(url)
                    .into(view);
        } else if (noImageDrawable != null) {
            // An empty model is loaded so that the request options carrying noImageDrawable decide
            // what the view shows.
            Glide.with(context)
                    .load("")
                    .apply(new RequestOptions().placeholder(noImageDrawable))
                    .into(view);
        } else {
            Glide.with(context)
                    .clear(view);
        }
    }

    /**
     * Like {@link #loadImage(ImageView, CharSequence, Drawable)}, but applies additional
     * request options when loading {@code url}.
     */
    public static void loadImageWithPlaceholder(ImageView view, CharSequence url, Drawable noImageDrawable) {
        Context context = view.getContext();
        if (url != null) {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(view);

        } else if (noImageDrawable != null) {
            Glide.with(context)
                    .load("")
                    .apply(new RequestOptions().placeholder(noImageDrawable))
                    .into(view);
        } else {
            Glide.with(context)
                    .clear(view);
        }

    }

    /**
     * Sets a view to gone in the case of a false value and to visible in the case
     * of a true value.
     */
    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Change the view's height manually.
     */
    public static void setHeight(View view, int height) {
        // The view needs layout params already. They are changed in place, and a layout is
        // requested so that the new height applies.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * Prepares {@code chart} to show given pie {@code data}.
     */
    public static void bindPieChart(PieChart chart, LikeData data) {
        ChartStyler.setupPieChart(chart, data);
    }

    /**
     * Prepares {@code chart} to show given bar {@code data}.
     */
    public static void bindBarChart(BarChart chart, WeekData data) {
        ChartStyler.setupBarChart(chart, data);
    }

    /**
     * Prepares {@code chart} to show given line {@code data}.
     */
    public static void bindLineChart(LineChart chart, HourData data) {
        ChartStyler.setupLineChart(chart, data);
    }

    /**
     * Sets the given drawable, tinted with the given color, as the TextView's left drawable.
     */
    public static void setTintedStartDrawable(TextView image, int startDrawableId, int tintColorId) {
        // mutate() gives this wrapper its own state, so the tint does not spread to other users of
        // the same drawable resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(image.getContext(), startDrawableId))
                .mutate();
        DrawableCompat.setTint(wrappedDrawable, tintColorId);
        // The drawable keeps its intrinsic size and goes in the left slot, with the other three
        // slots cleared.
        image.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null);
    }

    /**
     * A resource id of 0 means nothing is set, and the current image stays.
     */
    public static void setImageResourceIfSet(ImageView view, int resId) {
        timber.log.Timber.tag("mediatype").d("setting media type resource: %d", resId);
        if (resId != 0) {
            view.setImageResource(resId);
        }

    }

}
