/*
 * Empty type for Story's counts, so Gson keeps none of that object's members.
 */
package works.cheers.instastalker.data.model.instagramapi.news;

public class Counts {

}
