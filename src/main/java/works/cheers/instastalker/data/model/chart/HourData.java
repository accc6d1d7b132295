/*
 * Wraps a map from Integer keys to InstaEvent lists, and getHourData hands back that stored map
 * itself, so edits by callers change it.
 */
package works.cheers.instastalker.data.model.chart;

import java.util.List;
import java.util.Map;

import works.cheers.instastalker.data.model.entity.InstaEvent;

public class HourData {

    private Map<Integer, List<InstaEvent>> hourMap;

    public HourData(Map<Integer, List<InstaEvent>> hourMap) {
        this.hourMap = hourMap;
    }

    public Map<Integer, List<InstaEvent>> getHourData() {
        return hourMap;
    }
}
