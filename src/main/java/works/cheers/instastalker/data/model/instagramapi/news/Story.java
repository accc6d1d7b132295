/*
 * Gson model for one story entry, holding a string pk, a numeric type and nested args and counts
 * objects. Here pk is a String, while Comment and User read their pk as a long.
 */
package works.cheers.instastalker.data.model.instagramapi.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Story {

    @SerializedName("pk")
    @Expose
    private String pk;
    /**
     * The raw numeric type from JSON, with no mapping to named kinds in this class.
     */
    @SerializedName("type")
    @Expose
    private long   type;
    @SerializedName("args")
    @Expose
    private Args   args;
    @SerializedName("counts")
    @Expose
    private Counts counts;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public Args getArgs() {
        return args;
    }

    public void setArgs(Args args) {
        this.args = args;
    }

    public Counts getCounts() {
        return counts;
    }

    public void setCounts(Counts counts) {
        this.counts = counts;
    }

}
