/*
 * Wraps a list of InstaEvent lists, and getValues returns the stored ArrayList itself, so callers
 * that edit it change this object's data.
 */
package works.cheers.instastalker.data.model.chart;

import java.util.ArrayList;
import java.util.List;

import works.cheers.instastalker.data.model.entity.InstaEvent;

public class LikeData {

    private ArrayList<List<InstaEvent>> values;

    public LikeData(ArrayList<List<InstaEvent>> values) {
        this.values = values;
    }

    public ArrayList<List<InstaEvent>> getValues() {
        return values;
    }


}
