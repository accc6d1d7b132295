/*
 * Fills MPAndroidChart views with event statistics: a pie chart of up to ten groups of likes, a
 * bar chart of counts per weekday and a line chart of counts per hour. Each public setup method
 * returns at once when its data holder is null. Otherwise it styles the chart and builds one data
 * set, counting events by the size of each list in the holder. The line chart needs
 * setupHourlyLineData to run before its styling loop, because that loop reads the data that method
 * installs.
 */
package works.cheers.instastalker.util;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.chart.HourData;
import works.cheers.instastalker.data.model.chart.LikeData;
import works.cheers.instastalker.data.model.chart.WeekData;
import works.cheers.instastalker.data.model.entity.InstaEvent;

public class ChartStyler {
    /**
     * Turns each group of likes into one slice, sized by the group's event count and labelled with
     * the username read from the group's first event.
     */
    public static void setupPieChart(PieChart pieChart, LikeData likeData) {
        if(likeData == null){
            return;
        }

        // With percent values on, slices show shares of the total, and the PercentFormatter set
        // below formats them as percentages.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5.f, 10.f, 5.f, 5.f);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
        // Caps the slices at ten. With 14 groups only the first 10 in list order are drawn, with 3
        // groups all 3 are, and an empty list gives no slices.
        int totalAmount = likeData.getValues().size()<10?likeData.getValues().size():10;

        ArrayList<PieEntry> entries = new ArrayList<>();
        List<List<InstaEvent>> data = likeData.getValues().subList(0,totalAmount);
        for(List<InstaEvent> instagramLikes:data){
            // get(0) needs every group in range to hold at least one event, and the label comes
            // from that first event only.
            entries.add(new PieEntry(instagramLikes.size(),instagramLikes.get(0).realmGet$other().realmGet$username()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "News");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();

        // The pastel and joyful palettes are joined so the slices cycle through a longer colour
        // list.
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data1 = new PieData(dataSet);
        data1.setValueFormatter(new PercentFormatter());
        data1.setValueTextSize(8f);
        data1.setValueTextColor(Color.WHITE);
        pieChart.setData(data1);

        // Passing null clears any slice highlight left from earlier data.
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }


    /**
     * Draws seven bars, one for each weekday number 1 to 7, with heights from countForDay. If the
     * chart already holds data, its first set gets the new entries and the chart is told its data
     * changed. Otherwise a fresh set with colours and integer value labels is created.
     */
    public static void setupBarChart(BarChart chart, WeekData weekData) {

        if(weekData == null){
            return;
        }
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        chart.setMaxVisibleValueCount(60);

        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);

        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Seven labels with granularity 1 keep one label per bar, and WeekDayAxisFormatter turns
        // each into a day name.
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new WeekDayAxisFormatter());


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Counts can't be negative, so the axis starts at zero, and the int cast below shows whole
        // numbers, e.g. 4.0 as "4".
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter((value, axis) -> String.valueOf((int)value));


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        ArrayList<BarEntry> entries = new ArrayList<>();

        // The keys run 1 to 7, matching the formatter's Monday-to-Sunday cases.
        for(int i=1;i<=7;i++){
            entries.add(new BarEntry(i,countForDay(i,weekData)));
        }
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            // The cast assumes the first data set was created as a BarDataSet by the else branch.
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(entries, "Week Days Usage");
            set1.setColors(ColorTemplate.MATERIAL_COLORS);
            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.valueOf((int)value));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f);

            chart.setData(data);
        }
    }

    /**
     * Returns the number of events stored for the day, or 0 when the map has no entry for it. For
     * example, a list of 5 events under key 3 gives a Wednesday bar of 5.
     */
    private static float countForDay(int day, WeekData barChartData){
        return barChartData.getBarChartMap().containsKey(day)?barChartData.getBarChartMap().get(day).size():0;
    }

    /**
     * Maps axis values 1 to 7 to Monday through Sunday. The value is truncated to int first, so
     * 2.6 reads as Tuesday, and anything outside that range returns "no!".
     */
    private static class WeekDayAxisFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            switch ((int) value) {
                case 1:
                    return "Monday";
                case 2:
                    return "Tuesday";
                case 3:
                    return "Wednesday";
                case 4:
                    return "Thursday";
                case 5:
                    return "Friday";
                case 6:
                    return "Saturday";
                case 7:
                    return "Sunday";
                default:
                    return "no!";
            }
        }
    }


    /**
     * Sets up a line chart that does not respond to touch: touch, drag and scaling are off, and
     * zero view-port offsets let the plot fill the view. Data is installed first, then the axes
     * are styled and every data set becomes a filled cubic curve with integer value labels.
     */
    public static void setupLineChart(LineChart chart, HourData hourData) {
        if(hourData == null){
            return;
        }
        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(false);

        chart.setDragDecelerationFrictionCoef(0.9f);

        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);

        chart.setBackgroundColor(Color.WHITE);

        chart.setViewPortOffsets(0f, 0f, 0f, 0f);

        // add data
        setupHourlyLineData(chart, hourData);

        chart.invalidate();

        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(true);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);
        leftAxis.setYOffset(0f);
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // These settings override the ones from setupHourlyLineData. In particular, values are
        // drawn here although that method turned them off.
        for (ILineDataSet set : chart.getData().getDataSets()) {
            LineDataSet dataSet = (LineDataSet) set;
            dataSet.setDrawFilled(true);
            dataSet.setDrawValues(true);

            dataSet.setValueTextColor(ContextCompat.getColor(chart.getContext(), R.color.colorPrimaryDark));
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.valueOf((int)value));
        }

        chart.invalidate();
    }

    /**
     * Builds 24 entries for hours 0 to 23, each the size of that hour's event list, or 0 when the
     * hour is missing. For example, a map holding only key 9 with 3 events gives a flat line at 0
     * with a value of 3 at x = 9.
     */
    private static void setupHourlyLineData(LineChart chart, HourData hourData){
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            float val = (hourData.getHourData().containsKey(i)?hourData.getHourData().get(i).size():0);
            values.add(new Entry(i, val));
        }

        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        chart.setData(data);
    }
}
