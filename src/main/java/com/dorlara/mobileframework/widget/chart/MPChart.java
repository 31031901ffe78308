package com.dorlara.mobileframework.widget.chart;

import android.widget.LinearLayout;

import com.dorlara.mobileframework.data.dataset.DataSet;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Builds a chart from a DataSet into a parent layout. The set's name, "类型$标题$高度", picks the
 * chart type by its first part; the tables hold the data and the optional 配置, 颜色 and 标签
 * tables (see BaseChart).
 */
public class MPChart {

    /**
     * Each constant's name is the type word compared with the first "$" part of a set name.
     */
    public enum ChartType {
        PIE("饼状图"), BAR("柱状图"), LINE("折线图");

        private final String name;

        ChartType(String name) {
            this.name = name;
        }

        /** The type named by the first "$" part of a set name; null when there is none. */
        static ChartType of(String setName) {
            // The regex "[$]" is needed because a bare "$" is an end anchor. "饼状图$销售$300" gives
            // "饼状图"; a name with no "$" is compared whole.
            String type = setName == null ? "" : setName.split("[$]")[0];
            for (ChartType chartType : values()) {
                if (chartType.name.equals(type)) {
                    return chartType;
                }
            }
            return null;
        }

        MPChartBuilder newBuilder() {
            switch (this) {
                case BAR:
                    return new SealineBarChart();
                case LINE:
                    return new SealineLineChart();
                // PIE comes here; of() only ever gives one of the three constants.
                default:
                    return new SealinePieChart();
            }
        }
    }

    public interface MPChartBuilder {
        void init(LinearLayout parentView, DataSet dataSet);

        void setLiChartValueSelectedListener(OnChartValueSelectedListener listener);

        void reload(DataSet dataSet);

        Chart getView();

        void setView();
    }

    public static class Builder {
        private LinearLayout parentView;
        private DataSet dataSet;

        public Builder(LinearLayout parentView) {
            this.parentView = parentView;
        }

        /**
         * With this constructor, setParentView must run before create, or create throws on the
         * null parent.
         */
        public Builder() {
        }

        public Builder setParentView(LinearLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setDataSet(DataSet dataSet) {
            this.dataSet = dataSet;
            return this;
        }

        /**
         * Replaces whatever the parent shows with a chart of the current set; a set whose name
         * names no chart type leaves the parent empty and gives null.
         */
        public MPChartBuilder create() {
            parentView.removeAllViews();
            // A null set, or create before setDataSet, throws here after the parent has already
            // been cleared.
            ChartType type = ChartType.of(dataSet.getName());
            if (type == null) {
                return null;
            }
            MPChartBuilder chart = type.newBuilder();
            // init gets the parent and the set before setView builds the chart.
            chart.init(parentView, dataSet);
            chart.setView();
            return chart;
        }
    }
}
