/*
 * Wraps a map from Integer keys to InstaEvent lists, and getBarChartMap returns the stored map
 * itself, not a copy, so caller edits show through.
 */
package works.cheers.instastalker.data.model.chart;

import java.util.List;
import java.util.Map;

import works.cheers.instastalker.data.model.entity.InstaEvent;

public class WeekData {

    private Map<Integer, List<InstaEvent>> weekMap;

    public WeekData(Map<Integer, List<InstaEvent>> weekMap) {
        this.weekMap = weekMap;
    }

    public Map<Integer, List<InstaEvent>> getBarChartMap() {
        return weekMap;
    }

}
